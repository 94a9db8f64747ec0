/*
 * Holds typed references to the views of the fragment_spell_group_details layout, found in one
 * walk of the tree when the binding is built. Each static inflate and bind method ends in the
 * constructor. The constructor maps the tree into an array, casts each slot into a public final
 * field, registers the binding on the root and marks it dirty. The layout binds no variables or
 * expressions, so the dirty flag only records that a rebind was asked for, and executeBindings
 * writes nothing to the views.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lufficc.stateLayout.StateLayout;
import com.tn.omg.common.R;
import com.tn.omg.common.app.view.TimeTextView;

public class FragmentSpellGroupDetailsBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no include
     * table to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slots 1 to 23 are used
     * here, and slot 0 is left for the root view, which needs no id entry.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 2);
        sViewsWithIds.put(com.tn.omg.R.id.tv_refresh, 3);
        sViewsWithIds.put(R.id.stateLayout, 4);
        sViewsWithIds.put(R.id.product_card_view, 5);
        sViewsWithIds.put(com.tn.omg.R.id.iv_pay_product, 6);
        sViewsWithIds.put(com.tn.omg.R.id.pay_product_name, 7);
        sViewsWithIds.put(com.tn.omg.R.id.pay_spec, 8);
        sViewsWithIds.put(com.tn.omg.R.id.tv_activity_price, 9);
        sViewsWithIds.put(com.tn.omg.R.id.tv_pay_product_number, 10);
        sViewsWithIds.put(com.tn.omg.R.id.tv_group_rule, 11);
        sViewsWithIds.put(com.tn.omg.R.id.recycler_view_header, 12);
        sViewsWithIds.put(com.tn.omg.R.id.iv_footer_group_header, 13);
        sViewsWithIds.put(R.id.tv_time_tag, 14);
        sViewsWithIds.put(com.tn.omg.R.id.time_text_view, 15);
        sViewsWithIds.put(com.tn.omg.R.id.tv_time, 16);
        sViewsWithIds.put(R.id.ll_group_diff, 17);
        sViewsWithIds.put(com.tn.omg.R.id.tv_group_diff_price, 18);
        sViewsWithIds.put(R.id.time_text_diff, 19);
        sViewsWithIds.put(R.id.tv_group_hint, 20);
        sViewsWithIds.put(com.tn.omg.R.id.btn_share, 21);
        sViewsWithIds.put(com.tn.omg.R.id.btn_another_list, 22);
        sViewsWithIds.put(R.id.ll_hint_group, 23);
    }
    public final android.support.design.widget.AppBarLayout appbar;
    public final android.widget.Button btnAnotherList;
    public final android.widget.Button btnShare;
    public final android.widget.ImageView ivFooterGroupHeader;
    public final android.widget.ImageView ivPayProduct;
    public final android.widget.LinearLayout llGroupDiff;
    public final android.widget.LinearLayout llHintGroup;
    /**
     * The root LinearLayout from slot 0; it stays private and is reached from outside through
     * getRoot.
     */
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView payProductName;
    public final android.widget.TextView paySpec;
    public final android.support.v7.widget.CardView productCardView;
    public final android.support.v7.widget.RecyclerView recyclerViewHeader;
    public final StateLayout stateLayout;
    public final TimeTextView timeTextDiff;
    public final TimeTextView timeTextView;
    public final com.tn.omg.common.app.view.VToolbar toolbar;
    public final android.widget.TextView tvActivityPrice;
    public final android.widget.TextView tvGroupDiffPrice;
    public final android.widget.TextView tvGroupHint;
    public final android.widget.TextView tvGroupRule;
    public final android.widget.TextView tvPayProductNumber;
    public final android.widget.ImageView tvRefresh;
    public final android.widget.TextView tvTime;
    public final android.widget.TextView tvTimeTag;

    public FragmentSpellGroupDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class there are no observable fields to watch, which is why
        // onFieldChange has nothing to do.
        super(bindingComponent, root, 0);
        // Walks the tree under root once and fills a 24-slot array: slot 0 for the root plus the
        // 23 mapped ids. If a mapped id is absent from the inflated tree, its slot stays null and
        // so does the field. A view of an unexpected type makes its cast below throw
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.appbar = ((android.support.design.widget.AppBarLayout) bindings[1]);
        this.btnAnotherList = ((android.widget.Button) bindings[22]);
        this.btnShare = ((android.widget.Button) bindings[21]);
        this.ivFooterGroupHeader = ((android.widget.ImageView) bindings[13]);
        this.ivPayProduct = ((android.widget.ImageView) bindings[6]);
        this.llGroupDiff = ((android.widget.LinearLayout) bindings[17]);
        this.llHintGroup = ((android.widget.LinearLayout) bindings[23]);
        this.mboundView0 = ((android.widget.LinearLayout) bindings[0]);
        // Clears the layout tag that bind checked. This runs before setRootTag, so the clear
        // cannot wipe what setRootTag stores.
        this.mboundView0.setTag(null);
        this.payProductName = ((android.widget.TextView) bindings[7]);
        this.paySpec = ((android.widget.TextView) bindings[8]);
        this.productCardView = ((android.support.v7.widget.CardView) bindings[5]);
        this.recyclerViewHeader = ((android.support.v7.widget.RecyclerView) bindings[12]);
        this.stateLayout = ((StateLayout) bindings[4]);
        this.timeTextDiff = ((TimeTextView) bindings[19]);
        this.timeTextView = ((TimeTextView) bindings[15]);
        this.toolbar = ((com.tn.omg.common.app.view.VToolbar) bindings[2]);
        this.tvActivityPrice = ((android.widget.TextView) bindings[9]);
        this.tvGroupDiffPrice = ((android.widget.TextView) bindings[18]);
        this.tvGroupHint = ((android.widget.TextView) bindings[20]);
        this.tvGroupRule = ((android.widget.TextView) bindings[11]);
        this.tvPayProductNumber = ((android.widget.TextView) bindings[10]);
        this.tvRefresh = ((android.widget.ImageView) bindings[3]);
        this.tvTime = ((android.widget.TextView) bindings[16]);
        this.tvTimeTag = ((android.widget.TextView) bindings[14]);
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // Starts with a rebind pending, so hasPendingBindings reports true until executeBindings
        // first runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only bit 0 is used, because no variables exist that would need bits of their
                // own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means invalidateAll ran after the last executeBindings. Sharing the lock
            // with those two methods makes a flag set on another thread visible here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so every id is rejected and false tells the caller nothing
     * was set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and resets the flags under the lock so that a concurrent invalidateAll is not
            // lost. With no expressions to evaluate, the copied value goes unused and no view is
            // written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    public static FragmentSpellGroupDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent and delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSpellGroupDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, attaching it only when attachToRoot is
        // true, and returns the binding for the inflated view, cast to this type.
        return (FragmentSpellGroupDetailsBinding)DataBindingUtil.<FragmentSpellGroupDetailsBinding>inflate(inflater, com.tn.omg.R.layout.fragment_spell_group_details, root, attachToRoot, bindingComponent);
    }
    public static FragmentSpellGroupDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSpellGroupDetailsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root gets no layout params from a
        // parent. The view then goes to bind for the tag check.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_spell_group_details, null, false), bindingComponent);
    }
    public static FragmentSpellGroupDetailsBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSpellGroupDetailsBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag equals this layout's root tag string. A null or different
        // tag throws, with the tag in the message. That includes a root already bound once,
        // because the constructor replaces its tag.
        if (!"layout/fragment_spell_group_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSpellGroupDetailsBinding(bindingComponent, view);
    }
}
