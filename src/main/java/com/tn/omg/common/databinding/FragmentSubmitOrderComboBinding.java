/*
 * Binds the combo order-submission fragment layout to typed view fields. The static tables
 * describe 30 view slots, two of which hold the toolbar and winning-address included layouts, and
 * the constructor reads each field out of the array that mapBindings returns. The class declares
 * no bindable variables, so its rebind work is a dirty bit mask plus forwarding invalidation,
 * pending checks and execution to the two contained bindings. The constructor ends with
 * invalidateAll, which schedules a first pass through executeBindings. Instances come from the
 * inflate overloads or from bind, which rejects a view whose tag does not name this layout.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FragmentSubmitOrderComboBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final Button button;
    public final CheckBox checkBox3;
    public final CheckBox checkBoxNoCharge;
    public final EditText etPoint;
    public final EditText etPointNoCharge;       private long mDirtyFlags = -1L;
    public final LayoutWinningAddressBinding includeAddress;
    private final CoordinatorLayout mboundView0;
    private final LinearLayout mboundView1;
    public final TextView tvEnterPrice;
    public final TextView tvExtraPrice;
    public final LayoutToolbarBinding includeToolbar;
    public final LinearLayout llEnter;
    public final LinearLayout llEnterChild;
    public final LinearLayout llEnterChild2;
    public final LinearLayout llHint2;
    public final LinearLayout llHint3;
    public final RelativeLayout llPointNoChargeParent;
    public final RelativeLayout llPointParent;
    public final TextView tvHintBottom;
    public final TextView tvHintBottom2;
    public final TextView tvHintBottom3;
    public final TextView tvHintNum;
    public final TextView tvName;
    public final TextView tvPoint;
    public final TextView tvPointNoCharge;
    public final TextView tvPrice;
    public final TextView tvPriceTotal;
    public final TextView tvRealAmount;
    public final TextView tvTotalMoney;
    public final TextView tvTotalMoneyNoCharge;

    static {
        // The table is sized to the same 30 slots later passed to mapBindings. The toolbar layout
        // is included under slot 0 (the root) and stored in slot 2, and the address layout sits
        // under slot 1 and goes to slot 3, matching the casts of bindings[2] and bindings[3] in
        // the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {2}, new int[] {com.tn.omg.common.R.layout.layout_toolbar});
        sIncludes.setIncludes(1, new String[] {"layout_winning_address"}, new int[] {3}, new int[] {com.tn.omg.common.R.layout.layout_winning_address});
        // Maps each view id to its index in the bindings array, covering slots 4 through 29. The
        // constructor casts those same indexes, so a renumbering here must be matched there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.R.id.tv_name, 4);
        sViewsWithIds.put(com.tn.omg.R.id.tv_price, 5);
        sViewsWithIds.put(com.tn.omg.R.id.tv_price_total, 6);
        sViewsWithIds.put(com.tn.omg.common.R.id.checkBox3, 7);
        sViewsWithIds.put(com.tn.omg.common.R.id.checkBoxNoCharge, 8);
        sViewsWithIds.put(com.tn.omg.common.R.id.ll_point_parent, 9);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_total_money, 10);
        sViewsWithIds.put(com.tn.omg.R.id.tvPoint, 11);
        sViewsWithIds.put(com.tn.omg.common.R.id.et_point, 12);
        sViewsWithIds.put(com.tn.omg.common.R.id.ll_pointNoCharge_parent, 13);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_total_moneyNoCharge, 14);
        sViewsWithIds.put(com.tn.omg.R.id.tvPointNoCharge, 15);
        sViewsWithIds.put(com.tn.omg.common.R.id.et_pointNoCharge, 16);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_realAmount, 17);
        sViewsWithIds.put(com.tn.omg.common.R.id.ll_hint3, 18);
        sViewsWithIds.put(com.tn.omg.R.id.tv_hintNum, 19);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_extraPrice, 20);
        sViewsWithIds.put(com.tn.omg.R.id.ll_hint2, 21);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_enterPrice, 22);
        sViewsWithIds.put(com.tn.omg.common.R.id.ll_enter, 23);
        sViewsWithIds.put(com.tn.omg.common.R.id.ll_enter_child, 24);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_hintBottom3, 25);
        sViewsWithIds.put(com.tn.omg.common.R.id.ll_enter_child2, 26);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_hintBottom, 27);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_hintBottom2, 28);
        sViewsWithIds.put(com.tn.omg.R.id.button, 29);
    }

    public FragmentSubmitOrderComboBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the count of locally observed objects and matches the two localFieldId cases in
        // onFieldChange: 0 for the toolbar and 1 for the address.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[29];
        this.checkBox3 = (CheckBox) bindings[7];
        this.checkBoxNoCharge = (CheckBox) bindings[8];
        this.etPoint = (EditText) bindings[12];
        this.etPointNoCharge = (EditText) bindings[16];
        this.includeAddress = (LayoutWinningAddressBinding) bindings[3];
        // Registers the included binding as a child of this one, so its rebind requests go through
        // this binding instead of being scheduled separately.
        setContainedBinding(this.includeAddress);
        this.includeToolbar = (LayoutToolbarBinding) bindings[2];
        setContainedBinding(this.includeToolbar);
        this.llEnter = (LinearLayout) bindings[23];
        this.llEnterChild = (LinearLayout) bindings[24];
        this.llEnterChild2 = (LinearLayout) bindings[26];
        this.llHint2 = (LinearLayout) bindings[21];
        this.llHint3 = (LinearLayout) bindings[18];
        this.llPointNoChargeParent = (RelativeLayout) bindings[13];
        this.llPointParent = (RelativeLayout) bindings[9];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the layout tags from the root and slot-1 views. setRootTag then stores this
        // binding on the root so it can be found from the view later.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvEnterPrice = (TextView) bindings[22];
        this.tvExtraPrice = (TextView) bindings[20];
        this.tvHintBottom = (TextView) bindings[27];
        this.tvHintBottom2 = (TextView) bindings[28];
        this.tvHintBottom3 = (TextView) bindings[25];
        this.tvHintNum = (TextView) bindings[19];
        this.tvName = (TextView) bindings[4];
        this.tvPoint = (TextView) bindings[11];
        this.tvPointNoCharge = (TextView) bindings[15];
        this.tvPrice = (TextView) bindings[5];
        this.tvPriceTotal = (TextView) bindings[6];
        this.tvRealAmount = (TextView) bindings[17];
        this.tvTotalMoney = (TextView) bindings[10];
        this.tvTotalMoneyNoCharge = (TextView) bindings[14];
        setRootTag(root);
        // Marks everything dirty, so the first scheduled pass runs executeBindings here and in
        // both children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x1 is set when the toolbar binding reports a change, bit 0x2 when the address
        // binding does, and 0x4 only here. Plain assignment replaces any bits that were already
        // pending.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Both children are invalidated first, and a single requestRebind then schedules one pass
        // for the whole tree.
        includeToolbar.invalidateAll();
        includeAddress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left in the mask counts as pending, even one set by a child change. After
            // that the toolbar is checked, then the address, and the first true result is
            // returned.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        if (includeAddress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // No variables exist in this layout, so every id is rejected with false.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Other local ids fall through to false, meaning no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
            case 1 :
                return onChangeIncludeAddress((LayoutWinningAddressBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            // Only field id 0 from the toolbar binding marks this binding dirty with bit 0x1. Any
            // other field id returns false and is ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeAddress(LayoutWinningAddressBinding IncludeAddress, int fieldId) {
        switch (fieldId) {
            // Same rule as for the toolbar, but it sets bit 0x2 for the address binding.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and cleared under the lock. A change that arrives during the pass sets
        // new bits and leads to another pass rather than being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each included binding's pending work, toolbar before address.
        executeBindingsOn(includeToolbar);
        executeBindingsOn(includeAddress);
    }

    public static FragmentSubmitOrderComboBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The overloads that take no component fill in DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSubmitOrderComboBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and, when attachToRoot is true, attaches the result
        // to root.
        return (FragmentSubmitOrderComboBinding)DataBindingUtil.<FragmentSubmitOrderComboBinding>inflate(inflater, com.tn.omg.R.layout.fragment_submit_order_combo, root, attachToRoot, bindingComponent);
    }
    public static FragmentSubmitOrderComboBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSubmitOrderComboBinding inflate(LayoutInflater inflater,
        DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then hands the view to bind
        // for the tag check.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_submit_order_combo, null, false), bindingComponent);
    }
    public static FragmentSubmitOrderComboBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSubmitOrderComboBinding bind(View view,
        DataBindingComponent bindingComponent) {
        // The layout's root carries exactly this tag. Any other tag, including null, means the
        // view came from a different layout, and a RuntimeException naming the actual tag is
        // thrown.
        if (!"layout/fragment_submit_order_combo_0".equals(view.getTag())) {
          throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSubmitOrderComboBinding(bindingComponent, view);
    }
}
