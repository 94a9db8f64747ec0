/*
 * Maps the twenty-five identified views of the layout_common_point_info layout onto public final
 * fields, most of them layouts, text views and buttons, and keeps the root LinearLayout in a
 * private field. The static table gives each view id an array slot. mapBindings fills the array
 * from the inflated tree, and the constructor casts each slot into its field. No variables are
 * declared and executeBindings changes no view, so the class gives callers field access to the
 * views while the dirty-flag cycle runs empty. Instances come only through the inflate and bind
 * factories, which check the root's layout tag before constructing.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.R;

public class LayoutCommonPointInfoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots follow the order of this table, not the numbers in the field names. textView0
        // takes slot 2 while textView takes slot 3, and ll_point3 takes slot 7 before ll_point2 at
        // slot 9. For example, the id ll_withdraw is sent to slot 25, which becomes llWithdraw.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_point, 1);
        sViewsWithIds.put(com.tn.omg.common.R.id.textView0, 2);
        sViewsWithIds.put(R.id.textView, 3);
        sViewsWithIds.put(R.id.img_right, 4);
        sViewsWithIds.put(R.id.ll_point1, 5);
        sViewsWithIds.put(R.id.textView1, 6);
        sViewsWithIds.put(R.id.ll_point3, 7);
        sViewsWithIds.put(com.tn.omg.common.R.id.textView3, 8);
        sViewsWithIds.put(R.id.ll_point2, 9);
        sViewsWithIds.put(R.id.textView2, 10);
        sViewsWithIds.put(com.tn.omg.common.R.id.ll_point4, 11);
        sViewsWithIds.put(com.tn.omg.common.R.id.textView4, 12);
        sViewsWithIds.put(R.id.ll_point6, 13);
        sViewsWithIds.put(R.id.ll_point6_1, 14);
        sViewsWithIds.put(com.tn.omg.common.R.id.textView6, 15);
        sViewsWithIds.put(R.id.rl_recomment, 16);
        sViewsWithIds.put(R.id.ll_recomment, 17);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_recommend, 18);
        sViewsWithIds.put(R.id.tv_button, 19);
        sViewsWithIds.put(R.id.ll_upgrade_old, 20);
        sViewsWithIds.put(R.id.btn_upgrade2, 21);
        sViewsWithIds.put(R.id.ll_balance_parent, 22);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_member_balance, 23);
        sViewsWithIds.put(R.id.tv_balance, 24);
        sViewsWithIds.put(R.id.ll_withdraw, 25);
    }
    /**
     * Begins with every bit set. invalidateAll then stores 0x1 and executeBindings stores zero,
     * and hasPendingBindings reports any nonzero value.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.Button btnUpgrade2;
    public final android.widget.ImageView imgRight;
    public final android.widget.LinearLayout llBalanceParent;
    public final android.widget.LinearLayout llPoint;
    public final android.widget.LinearLayout llPoint1;
    public final android.widget.LinearLayout llPoint2;
    public final android.widget.LinearLayout llPoint3;
    public final android.widget.LinearLayout llPoint4;
    public final android.widget.LinearLayout llPoint6;
    public final android.widget.LinearLayout llPoint61;
    public final android.widget.LinearLayout llRecomment;
    public final android.widget.LinearLayout llUpgradeOld;
    public final android.widget.TextView llWithdraw;
    /**
     * Holds the root from slot 0. Being private, it is reached from outside only through the root
     * the base class exposes.
     */
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.LinearLayout rlRecomment;
    public final android.widget.TextView textView;
    public final android.widget.TextView textView0;
    public final android.widget.TextView textView1;
    public final android.widget.TextView textView2;
    public final android.widget.TextView textView3;
    public final android.widget.TextView textView4;
    public final android.widget.TextView textView6;
    public final android.widget.TextView tvBalance;
    public final android.widget.Button tvButton;
    public final android.widget.TextView tvMemberBalance;
    public final android.widget.TextView tvRecommend;

    public LayoutCommonPointInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 26 slots: the root at 0 and the 25 mapped views at 1 through 25. The highest index in
        // sViewsWithIds must stay below this count.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.btnUpgrade2 = (android.widget.Button) bindings[21];
        this.imgRight = (android.widget.ImageView) bindings[4];
        this.llBalanceParent = (android.widget.LinearLayout) bindings[22];
        this.llPoint = (android.widget.LinearLayout) bindings[1];
        this.llPoint1 = (android.widget.LinearLayout) bindings[5];
        this.llPoint2 = (android.widget.LinearLayout) bindings[9];
        this.llPoint3 = (android.widget.LinearLayout) bindings[7];
        this.llPoint4 = (android.widget.LinearLayout) bindings[11];
        this.llPoint6 = (android.widget.LinearLayout) bindings[13];
        this.llPoint61 = (android.widget.LinearLayout) bindings[14];
        this.llRecomment = (android.widget.LinearLayout) bindings[17];
        this.llUpgradeOld = (android.widget.LinearLayout) bindings[20];
        // Slot 25 is cast to TextView here, so the view carrying that id in the layout has to be a
        // TextView or this cast throws.
        this.llWithdraw = (android.widget.TextView) bindings[25];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag has done its job once bind has matched it, so it is cleared.
        // setRootTag then ties this binding to the root view.
        this.mboundView0.setTag(null);
        this.rlRecomment = (android.widget.LinearLayout) bindings[16];
        this.textView = (android.widget.TextView) bindings[3];
        this.textView0 = (android.widget.TextView) bindings[2];
        this.textView1 = (android.widget.TextView) bindings[6];
        this.textView2 = (android.widget.TextView) bindings[10];
        this.textView3 = (android.widget.TextView) bindings[8];
        this.textView4 = (android.widget.TextView) bindings[12];
        this.textView6 = (android.widget.TextView) bindings[15];
        this.tvBalance = (android.widget.TextView) bindings[24];
        this.tvButton = (android.widget.Button) bindings[19];
        this.tvMemberBalance = (android.widget.TextView) bindings[23];
        this.tvRecommend = (android.widget.TextView) bindings[18];
        setRootTag(root);
        // Leaves a pending flag and asks for a rebind right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag this binding ever sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing can be set on this binding, so any variableId yields false.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask in one locked step so a racing invalidateAll is not lost.
        // With nothing bound, the copy is not used afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static LayoutCommonPointInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutCommonPointInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout into the given parent and build the binding from
        // it.
        return (LayoutCommonPointInfoBinding)DataBindingUtil.<LayoutCommonPointInfoBinding>inflate(inflater, com.tn.omg.common.R.layout.layout_common_point_info, root, attachToRoot, bindingComponent);
    }
    public static LayoutCommonPointInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutCommonPointInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(com.tn.omg.common.R.layout.layout_common_point_info, null, false), bindingComponent);
    }
    public static LayoutCommonPointInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutCommonPointInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker passes. Any other tag, including null,
        // makes this throw a RuntimeException that names the tag found.
        if (!"layout/layout_common_point_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCommonPointInfoBinding(bindingComponent, view);
    }
}
