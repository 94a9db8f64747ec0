/*
 * Exposes the views of the fragment_submit_order layout as typed public fields and attaches the
 * layout's included toolbar as a nested LayoutToolbarBinding. Two static tables drive mapBindings.
 * sIncludes says the root in slot 0 contains one include that goes to slot 1, and sViewsWithIds
 * puts the identified views in slots 2 to 42. The constructor casts each slot to its field and
 * registers the toolbar binding as a contained child. From then on, invalidateAll,
 * hasPendingBindings and executeBindings all forward to that child, and a change reported by the
 * child sets dirty bit 0. No variables are declared; bit 1 stands for a full invalidation.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tn.omg.common.R;

public class FragmentSubmitOrderBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 43 slots that mapBindings fills. setIncludes(0, ...) says that the view in
        // slot 0 holds one include tagged layout_toolbar, to be bound as R.layout.layout_toolbar
        // into slot 1, so that slot receives a binding object and not a raw view.
        sIncludes = new ViewDataBinding.IncludedLayouts(43);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        // Maps view ids to slots 2 through 42. Slot 0 (the root) and slot 1 (the include) are left
        // out. Ids are read from both com.tn.omg.common.R and com.tn.omg.R, so each must exist in
        // the R class named on its line.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.R.id.ll_parent, 2);
        sViewsWithIds.put(com.tn.omg.R.id.tv_name, 3);
        sViewsWithIds.put(com.tn.omg.R.id.tv_price, 4);
        sViewsWithIds.put(com.tn.omg.R.id.tv_minus, 5);
        sViewsWithIds.put(com.tn.omg.R.id.tv_num, 6);
        sViewsWithIds.put(com.tn.omg.R.id.tv_add, 7);
        sViewsWithIds.put(com.tn.omg.R.id.tv_price_total, 8);
        sViewsWithIds.put(com.tn.omg.R.id.ll_point, 9);
        sViewsWithIds.put(R.id.checkBox3, 10);
        sViewsWithIds.put(R.id.checkBoxNoCharge, 11);
        sViewsWithIds.put(R.id.checkBoxBalance, 12);
        sViewsWithIds.put(R.id.checkBoxOperatorRevenue, 13);
        sViewsWithIds.put(R.id.ll_point_parent, 14);
        sViewsWithIds.put(R.id.tv_total_money, 15);
        sViewsWithIds.put(com.tn.omg.R.id.tvPoint, 16);
        sViewsWithIds.put(R.id.et_point, 17);
        sViewsWithIds.put(R.id.ll_pointNoCharge_parent, 18);
        sViewsWithIds.put(R.id.tv_total_moneyNoCharge, 19);
        sViewsWithIds.put(com.tn.omg.R.id.tvPointNoCharge, 20);
        sViewsWithIds.put(R.id.et_pointNoCharge, 21);
        sViewsWithIds.put(com.tn.omg.R.id.ll_balance_parent, 22);
        sViewsWithIds.put(R.id.tv_total_balance, 23);
        sViewsWithIds.put(com.tn.omg.R.id.tvBalance, 24);
        sViewsWithIds.put(R.id.et_balance, 25);
        sViewsWithIds.put(R.id.ll_operator_revenue_parent, 26);
        sViewsWithIds.put(R.id.tv_operator_revenue_balance, 27);
        sViewsWithIds.put(com.tn.omg.R.id.tvOperatorRevenue, 28);
        sViewsWithIds.put(R.id.et_operator_revenue, 29);
        sViewsWithIds.put(R.id.tv_realAmount, 30);
        sViewsWithIds.put(R.id.ll_hint3, 31);
        sViewsWithIds.put(com.tn.omg.R.id.tv_hintNum, 32);
        sViewsWithIds.put(R.id.tv_extraPrice, 33);
        sViewsWithIds.put(com.tn.omg.R.id.ll_hint2, 34);
        sViewsWithIds.put(R.id.tv_enterPrice, 35);
        sViewsWithIds.put(R.id.ll_enter, 36);
        sViewsWithIds.put(R.id.ll_enter_child, 37);
        sViewsWithIds.put(R.id.tv_hintBottom3, 38);
        sViewsWithIds.put(R.id.ll_enter_child2, 39);
        sViewsWithIds.put(R.id.tv_hintBottom, 40);
        sViewsWithIds.put(R.id.tv_hintBottom2, 41);
        sViewsWithIds.put(com.tn.omg.R.id.button, 42);
    }
    // views
    public final android.widget.Button button;
    public final android.widget.CheckBox checkBox3;
    public final android.widget.CheckBox checkBoxBalance;
    public final android.widget.CheckBox checkBoxNoCharge;
    public final android.widget.CheckBox checkBoxOperatorRevenue;
    public final android.widget.EditText etBalance;
    public final android.widget.EditText etOperatorRevenue;
    public final android.widget.EditText etPoint;
    public final android.widget.EditText etPointNoCharge;
    public final LayoutToolbarBinding includeToolbar;
    public final android.widget.RelativeLayout llBalanceParent;
    public final LinearLayout llEnter;
    public final LinearLayout llEnterChild;
    public final LinearLayout llEnterChild2;
    public final LinearLayout llHint2;
    public final LinearLayout llHint3;
    public final android.widget.RelativeLayout llOperatorRevenueParent;
    public final LinearLayout llParent;
    public final LinearLayout llPoint;
    public final android.widget.RelativeLayout llPointNoChargeParent;
    public final android.widget.RelativeLayout llPointParent;
    /**
     * The root CoordinatorLayout is held privately; this class uses it only to clear its tag.
     */
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    public final TextView tvAdd;
    public final TextView tvBalance;
    public final TextView tvEnterPrice;
    public final TextView tvExtraPrice;
    public final TextView tvHintBottom;
    public final TextView tvHintBottom2;
    public final TextView tvHintBottom3;
    public final TextView tvHintNum;
    public final TextView tvMinus;
    public final TextView tvName;
    public final EditText tvNum;
    public final TextView tvOperatorRevenue;
    public final TextView tvOperatorRevenueBalance;
    public final TextView tvPoint;
    public final TextView tvPointNoCharge;
    public final TextView tvPrice;
    public final TextView tvPriceTotal;
    public final TextView tvRealAmount;
    public final TextView tvTotalBalance;
    public final TextView tvTotalMoney;
    public final TextView tvTotalMoneyNoCharge;
    // Control Flags
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * mDirtyFlags starts with every bit set, so the binding counts as pending until the first
     * executeBindings. The 1 passed to super reserves one observed-field slot, local field id 0,
     * which onFieldChange maps to the toolbar binding. Each cast below throws ClassCastException
     * if the layout's view at that slot has another class; for example, tvNum must be an EditText.
     */
    public FragmentSubmitOrderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Fills 43 slots from the view tree using both static tables.
        final Object[] bindings = mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds);
        this.button = (android.widget.Button) bindings[42];
        this.checkBox3 = (android.widget.CheckBox) bindings[10];
        this.checkBoxBalance = (android.widget.CheckBox) bindings[12];
        this.checkBoxNoCharge = (android.widget.CheckBox) bindings[11];
        this.checkBoxOperatorRevenue = (android.widget.CheckBox) bindings[13];
        this.etBalance = (android.widget.EditText) bindings[25];
        this.etOperatorRevenue = (android.widget.EditText) bindings[29];
        this.etPoint = (android.widget.EditText) bindings[17];
        this.etPointNoCharge = (android.widget.EditText) bindings[21];
        // Slot 1 already holds a LayoutToolbarBinding because sIncludes declared it.
        // setContainedBinding makes this binding its container, so the toolbar's rebind requests
        // are routed through this one.
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        setContainedBinding(this.includeToolbar);
        this.llBalanceParent = (android.widget.RelativeLayout) bindings[22];
        this.llEnter = (LinearLayout) bindings[36];
        this.llEnterChild = (LinearLayout) bindings[37];
        this.llEnterChild2 = (LinearLayout) bindings[39];
        this.llHint2 = (LinearLayout) bindings[34];
        this.llHint3 = (LinearLayout) bindings[31];
        this.llOperatorRevenueParent = (android.widget.RelativeLayout) bindings[26];
        this.llParent = (LinearLayout) bindings[2];
        this.llPoint = (LinearLayout) bindings[9];
        this.llPointNoChargeParent = (android.widget.RelativeLayout) bindings[18];
        this.llPointParent = (android.widget.RelativeLayout) bindings[14];
        // The root's layout tag is cleared after mapping, so bind on the same view a second time
        // would throw.
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAdd = (TextView) bindings[7];
        this.tvBalance = (TextView) bindings[24];
        this.tvEnterPrice = (TextView) bindings[35];
        this.tvExtraPrice = (TextView) bindings[33];
        this.tvHintBottom = (TextView) bindings[40];
        this.tvHintBottom2 = (TextView) bindings[41];
        this.tvHintBottom3 = (TextView) bindings[38];
        this.tvHintNum = (TextView) bindings[32];
        this.tvMinus = (TextView) bindings[5];
        this.tvName = (TextView) bindings[3];
        this.tvNum = (EditText) bindings[6];
        this.tvOperatorRevenue = (TextView) bindings[28];
        this.tvOperatorRevenueBalance = (TextView) bindings[27];
        this.tvPoint = (TextView) bindings[16];
        this.tvPointNoCharge = (TextView) bindings[20];
        this.tvPrice = (TextView) bindings[4];
        this.tvPriceTotal = (TextView) bindings[8];
        this.tvRealAmount = (TextView) bindings[30];
        this.tvTotalBalance = (TextView) bindings[23];
        this.tvTotalMoney = (TextView) bindings[15];
        this.tvTotalMoneyNoCharge = (TextView) bindings[19];
        // Links the root to this binding so the runtime can look the binding up from the view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning the value (rather than OR-ing it) clears bit 0 and sets bit 1, which
                // marks a full rebind.
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated before requestRebind, so the one scheduled pass also redoes
        // the included layout.
        includeToolbar.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for the parent. For example, right after
        // this binding's own flags are cleared, this still returns true while the toolbar has
        // flags set.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the only observed slot and belongs to the toolbar binding; any other
        // id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        // Only field id 0 marks this binding dirty. It sets bit 0 (0x1) and returns true so the
        // runtime schedules a rebind, and any other field id of the toolbar is ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The toolbar's bindings run on every pass, whichever bits were set, so the parent's
        // rebind always brings the included layout up to date as well.
        executeBindingsOn(includeToolbar);
    }

    @NonNull
    public static FragmentSubmitOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSubmitOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, following LayoutInflater's attachToRoot
        // rule, and builds this binding through the registered mapper, including the nested
        // toolbar binding.
        return (FragmentSubmitOrderBinding)DataBindingUtil.<FragmentSubmitOrderBinding>inflate(inflater, com.tn.omg.R.layout.fragment_submit_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSubmitOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSubmitOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout without a parent, then runs the result through bind's tag check.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_submit_order, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSubmitOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSubmitOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a freshly inflated root of this layout carries this tag. A view with any other tag,
        // or with null, such as a root already bound once, causes a RuntimeException that includes
        // the tag found.
        if (!"layout/fragment_submit_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSubmitOrderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): includeToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
