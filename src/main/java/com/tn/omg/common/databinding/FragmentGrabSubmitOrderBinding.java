/*
 * Binds the fragment_grab_submit_order layout. It exposes about forty views (check boxes, input
 * fields, text fields, containers and a button) and an included toolbar binding. The factories
 * inflate the layout or check the tag on an existing root, then the constructor resolves each view
 * from a 40-slot array built by mapBindings. The layout declares no variables. The only observed
 * dependency is the toolbar include, whose change bit and invalidation cascade through
 * invalidateAll, hasPendingBindings and executeBindings. Callers use the public view fields
 * directly and set their state from code outside this class.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FragmentGrabSubmitOrderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sized to all 40 binding slots. The root, in slot 0, includes layout_toolbar into slot 1.
        // Slots 2 to 39 are filled from sViewsWithIds below.
        sIncludes = new ViewDataBinding.IncludedLayouts(40);
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"},
            new int[] {1}, new int[] {com.tn.omg.common.R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each resource id maps to the slot the constructor reads. For example, ll_parent goes to
        // slot 2 and is read back as bindings[2] into llParent. The ids come from both the common
        // and the app R classes. Changing any slot number here requires the matching change in the
        // constructor.
        sViewsWithIds.put(com.tn.omg.R.id.ll_parent, 2);
        sViewsWithIds.put(com.tn.omg.R.id.tv_name, 3);
        sViewsWithIds.put(com.tn.omg.R.id.tv_price, 4);
        sViewsWithIds.put(com.tn.omg.R.id.tv_price_total, 5);
        sViewsWithIds.put(com.tn.omg.R.id.ll_point, 6);
        // Slots 7 to 10 hold the four check boxes. Each check box has its own container, total
        // text, label text and input field further down the table, from slot 11 to slot 26.
        sViewsWithIds.put(com.tn.omg.common.R.id.checkBox3, 7);
        sViewsWithIds.put(com.tn.omg.common.R.id.checkBoxNoCharge, 8);
        sViewsWithIds.put(com.tn.omg.common.R.id.checkBoxBalance, 9);
        sViewsWithIds.put(com.tn.omg.common.R.id.checkBoxOperatorRevenue, 10);
        sViewsWithIds.put(com.tn.omg.common.R.id.ll_point_parent, 11);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_total_money, 12);
        sViewsWithIds.put(com.tn.omg.R.id.tvPoint, 13);
        sViewsWithIds.put(com.tn.omg.common.R.id.et_point, 14);
        sViewsWithIds.put(com.tn.omg.common.R.id.ll_pointNoCharge_parent, 15);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_total_moneyNoCharge, 16);
        sViewsWithIds.put(com.tn.omg.R.id.tvPointNoCharge, 17);
        sViewsWithIds.put(com.tn.omg.common.R.id.et_pointNoCharge, 18);
        sViewsWithIds.put(com.tn.omg.R.id.ll_balance_parent, 19);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_total_balance, 20);
        sViewsWithIds.put(com.tn.omg.R.id.tvBalance, 21);
        sViewsWithIds.put(com.tn.omg.common.R.id.et_balance, 22);
        sViewsWithIds.put(com.tn.omg.common.R.id.ll_operator_revenue_parent, 23);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_operator_revenue_balance, 24);
        sViewsWithIds.put(com.tn.omg.R.id.tvOperatorRevenue, 25);
        sViewsWithIds.put(com.tn.omg.common.R.id.et_operator_revenue, 26);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_realAmount, 27);
        sViewsWithIds.put(com.tn.omg.common.R.id.ll_hint3, 28);
        sViewsWithIds.put(com.tn.omg.R.id.tv_hintNum, 29);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_extraPrice, 30);
        sViewsWithIds.put(com.tn.omg.R.id.ll_hint2, 31);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_enterPrice, 32);
        sViewsWithIds.put(com.tn.omg.common.R.id.ll_enter, 33);
        sViewsWithIds.put(com.tn.omg.common.R.id.ll_enter_child, 34);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_hintBottom3, 35);
        sViewsWithIds.put(com.tn.omg.common.R.id.ll_enter_child2, 36);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_hintBottom, 37);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_hintBottom2, 38);
        // The button takes the highest slot, 39. That is why mapBindings is asked for exactly 40
        // slots.
        sViewsWithIds.put(com.tn.omg.R.id.button, 39);
    }

    @NonNull
    public final Button button;
    @NonNull
    public final CheckBox checkBox3;
    @NonNull
    public final CheckBox checkBoxBalance;
    @NonNull
    public final CheckBox checkBoxNoCharge;
    @NonNull
    public final CheckBox checkBoxOperatorRevenue;
    @NonNull
    public final EditText etBalance;
    @NonNull
    public final EditText etOperatorRevenue;
    @NonNull
    public final EditText etPoint;
    @NonNull
    public final EditText etPointNoCharge;
    /**
     * Annotated as nullable, but invalidateAll, hasPendingBindings and executeBindings call it
     * unchecked, so the toolbar include must be present in the layout.
     */
    @Nullable
    public final LayoutToolbarBinding includeToolbar;
    @NonNull
    public final RelativeLayout llBalanceParent;
    @NonNull
    public final LinearLayout llEnter;
    @NonNull
    public final LinearLayout llEnterChild;
    @NonNull
    public final LinearLayout llEnterChild2;
    @NonNull
    public final LinearLayout llHint2;
    @NonNull
    public final LinearLayout llHint3;
    @NonNull
    public final RelativeLayout llOperatorRevenueParent;
    @NonNull
    public final LinearLayout llParent;
    @NonNull
    public final LinearLayout llPoint;
    @NonNull
    public final RelativeLayout llPointNoChargeParent;
    @NonNull
    public final RelativeLayout llPointParent;
    /**
     * The root is kept private. Callers reach it through getRoot, which the superclass provides.
     */
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    public final TextView tvBalance;
    @NonNull
    public final TextView tvEnterPrice;
    @NonNull
    public final TextView tvExtraPrice;
    @NonNull
    public final TextView tvHintBottom;
    @NonNull
    public final TextView tvHintBottom2;
    @NonNull
    public final TextView tvHintBottom3;
    @NonNull
    public final TextView tvHintNum;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvOperatorRevenue;
    @NonNull
    public final TextView tvOperatorRevenueBalance;
    @NonNull
    public final TextView tvPoint;
    @NonNull
    public final TextView tvPointNoCharge;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvPriceTotal;
    @NonNull
    public final TextView tvRealAmount;
    @NonNull
    public final TextView tvTotalBalance;
    @NonNull
    public final TextView tvTotalMoney;
    @NonNull
    public final TextView tvTotalMoneyNoCharge;

    public FragmentGrabSubmitOrderBinding(@Nullable DataBindingComponent component, @NonNull android.view.View root) {
        // Passes 1 because only local field 0, the toolbar include, is observed.
        super(component, root, 1);
        // Resolves the tagged views, the id-mapped views and the included toolbar binding into one
        // array. Slot 0 is always the root, because bind accepts only a root carrying the layout
        // marker.
        final Object[] bindings = mapBindings(component, root, 40, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[39];
        this.checkBox3 = (CheckBox) bindings[7];
        this.checkBoxBalance = (CheckBox) bindings[9];
        this.checkBoxNoCharge = (CheckBox) bindings[8];
        this.checkBoxOperatorRevenue = (CheckBox) bindings[10];
        this.etBalance = (EditText) bindings[22];
        this.etOperatorRevenue = (EditText) bindings[26];
        this.etPoint = (EditText) bindings[14];
        this.etPointNoCharge = (EditText) bindings[18];
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Registers the toolbar binding as a child, so its rebinds follow this binding.
        setContainedBinding(this.includeToolbar);
        this.llBalanceParent = (RelativeLayout) bindings[19];
        this.llEnter = (LinearLayout) bindings[33];
        this.llEnterChild = (LinearLayout) bindings[34];
        this.llEnterChild2 = (LinearLayout) bindings[36];
        this.llHint2 = (LinearLayout) bindings[31];
        this.llHint3 = (LinearLayout) bindings[28];
        this.llOperatorRevenueParent = (RelativeLayout) bindings[23];
        this.llParent = (LinearLayout) bindings[2];
        this.llPoint = (LinearLayout) bindings[6];
        this.llPointNoChargeParent = (RelativeLayout) bindings[15];
        this.llPointParent = (RelativeLayout) bindings[11];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the layout marker tag from the root so that setRootTag can attach this binding
        // for DataBindingUtil.getBinding.
        this.mboundView0.setTag(null);
        this.tvBalance = (TextView) bindings[21];
        this.tvEnterPrice = (TextView) bindings[32];
        this.tvExtraPrice = (TextView) bindings[30];
        this.tvHintBottom = (TextView) bindings[37];
        this.tvHintBottom2 = (TextView) bindings[38];
        this.tvHintBottom3 = (TextView) bindings[35];
        this.tvHintNum = (TextView) bindings[29];
        this.tvName = (TextView) bindings[3];
        this.tvOperatorRevenue = (TextView) bindings[25];
        this.tvOperatorRevenueBalance = (TextView) bindings[24];
        this.tvPoint = (TextView) bindings[13];
        this.tvPointNoCharge = (TextView) bindings[17];
        this.tvPrice = (TextView) bindings[4];
        this.tvPriceTotal = (TextView) bindings[5];
        this.tvRealAmount = (TextView) bindings[27];
        this.tvTotalBalance = (TextView) bindings[20];
        this.tvTotalMoney = (TextView) bindings[12];
        this.tvTotalMoneyNoCharge = (TextView) bindings[16];
        setRootTag(root);
        // Schedules the first rebind and marks the included toolbar dirty, so hasPendingBindings
        // is true right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 sits above the toolbar flag 0x1. It means "rebind everything" and keeps that
            // case apart from a toolbar-only change.
            mDirtyFlags = 0x2L;
        }
        // The cascade makes the toolbar rebind in the same pass as the parent.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A parent with clean flags still reports pending work while the toolbar binding has some.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No layout variables exist, so every id is refused with false. The caller has to set
        // values on the exposed views directly.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar include, is handled. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding includeToolbar, int fieldId) {
        switch (fieldId) {
            // field id 0 means every field changed
            case 0: {
                synchronized (this) {
                    // Records the toolbar change in bit 0x1 and returns true so that the
                    // superclass requests a rebind. Other field ids fall through to false.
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
        // The flags are zeroed under the lock before the child runs. A change raised during the
        // toolbar's own binding then marks this binding dirty again instead of being cleared.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Delegates all real work to the included toolbar, since this layout evaluates no
        // expressions itself.
        executeBindingsOn(includeToolbar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static FragmentGrabSubmitOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, then behaves like the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGrabSubmitOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id selects the binding class inside DataBindingUtil. The cast holds as long
        // as that id maps to this class.
        return (FragmentGrabSubmitOrderBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, com.tn.omg.R.layout.fragment_grab_submit_order,
                root, attachToRoot, bindingComponent);
    }

    public static FragmentGrabSubmitOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGrabSubmitOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the result is detached. bind then
        // checks the tag.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_grab_submit_order, null, false), bindingComponent);
    }

    public static FragmentGrabSubmitOrderBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGrabSubmitOrderBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_grab_submit_order carries this marker. A view from
        // another layout, or one with a null tag, fails here with a RuntimeException that includes
        // the tag, rather than with a ClassCastException in the constructor.
        if (!"layout/fragment_grab_submit_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGrabSubmitOrderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): includeToolbar
        flag mapping end
        */
}
