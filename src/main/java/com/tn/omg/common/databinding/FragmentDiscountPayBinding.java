/*
 * Binds the fragment_discount_pay layout to typed public fields, one for every view listed in the
 * id table, plus the included toolbar as a child binding. The static tables give each view a slot
 * in a 65-element array, and the constructor walks the inflated tree once through mapBindings,
 * then casts each slot into its field. No layout variables exist and executeBindings sets no view
 * properties, so texts, checked states and visibility on these views are left to whoever holds the
 * binding. The only state is mDirtyFlags: invalidateAll and toolbar changes set bits, and
 * executeBindings clears them and runs the toolbar's pending bindings. The static inflate and bind
 * factories are the entry points, and bind rejects a root without the expected layout tag.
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
import android.widget.Space;
import android.widget.TextView;

import com.tn.omg.common.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentDiscountPayBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 65 slots: the root at 0, the toolbar binding at 1, and 2 to 64 for views with
        // ids. Adding a view id means growing this size and the count passed to mapBindings
        // together.
        sIncludes = new IncludedLayouts(65);
        // Declares the toolbar include on the root, slot 0, and sends its binding to slot 1 using
        // the layout_toolbar resource.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        // Slot numbers follow the views' order in the layout, not field order. For example, the
        // button id maps to 60 and the tvUserULogin id to 64, the last slot, and the constructor
        // reads both back from those exact indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_parent001, 2);
        sViewsWithIds.put(R.id.ll_merchant, 3);
        sViewsWithIds.put(com.tn.omg.R.id.image_logo, 4);
        sViewsWithIds.put(com.tn.omg.R.id.tv_name, 5);
        sViewsWithIds.put(com.tn.omg.R.id.tv_phone, 6);
        sViewsWithIds.put(com.tn.omg.R.id.tv_address, 7);
        sViewsWithIds.put(com.tn.omg.R.id.ll_parent, 8);
        sViewsWithIds.put(com.tn.omg.R.id.tvAmount, 9);
        sViewsWithIds.put(R.id.etAmount, 10);
        sViewsWithIds.put(R.id.checkBox1, 11);
        sViewsWithIds.put(R.id.rlException, 12);
        sViewsWithIds.put(R.id.tv_unFavorableAmount, 13);
        sViewsWithIds.put(R.id.tvException, 14);
        sViewsWithIds.put(R.id.etException, 15);
        sViewsWithIds.put(R.id.space1, 16);
        sViewsWithIds.put(R.id.rl_discount, 17);
        sViewsWithIds.put(R.id.tvDiscount, 18);
        sViewsWithIds.put(com.tn.omg.R.id.tvLimit, 19);
        sViewsWithIds.put(R.id.checkBox2, 20);
        sViewsWithIds.put(R.id.tvDiscountAmount, 21);
        sViewsWithIds.put(R.id.ll_total, 22);
        sViewsWithIds.put(R.id.tvTotal, 23);
        sViewsWithIds.put(R.id.rl_reduse, 24);
        sViewsWithIds.put(R.id.tvReduse, 25);
        sViewsWithIds.put(R.id.checkBoxReduse, 26);
        sViewsWithIds.put(R.id.tvReduseAmount, 27);
        sViewsWithIds.put(R.id.checkBox3, 28);
        sViewsWithIds.put(R.id.checkBoxNoCharge, 29);
        sViewsWithIds.put(R.id.checkBoxBalance, 30);
        sViewsWithIds.put(R.id.checkBoxOperatorRevenue, 31);
        sViewsWithIds.put(R.id.ll_point_parent, 32);
        sViewsWithIds.put(R.id.tv_total_money, 33);
        sViewsWithIds.put(com.tn.omg.R.id.tvPoint, 34);
        sViewsWithIds.put(R.id.et_point, 35);
        sViewsWithIds.put(R.id.ll_pointNoCharge_parent, 36);
        sViewsWithIds.put(R.id.tv_total_moneyNoCharge, 37);
        sViewsWithIds.put(com.tn.omg.R.id.tvPointNoCharge, 38);
        sViewsWithIds.put(R.id.et_pointNoCharge, 39);
        sViewsWithIds.put(com.tn.omg.R.id.ll_balance_parent, 40);
        sViewsWithIds.put(R.id.tv_total_balance, 41);
        sViewsWithIds.put(com.tn.omg.R.id.tvBalance, 42);
        sViewsWithIds.put(R.id.et_balance, 43);
        sViewsWithIds.put(R.id.ll_operator_revenue_parent, 44);
        sViewsWithIds.put(R.id.tv_operator_revenue_balance, 45);
        sViewsWithIds.put(com.tn.omg.R.id.tvOperatorRevenue, 46);
        sViewsWithIds.put(R.id.et_operator_revenue, 47);
        sViewsWithIds.put(R.id.tv_realAmount, 48);
        sViewsWithIds.put(com.tn.omg.R.id.ll_hint, 49);
        sViewsWithIds.put(com.tn.omg.R.id.tv_highestRewardRate, 50);
        sViewsWithIds.put(R.id.tv_extraPrice, 51);
        sViewsWithIds.put(R.id.ll_intoRewardAmount, 52);
        sViewsWithIds.put(com.tn.omg.R.id.tv_intoRewardAmount, 53);
        sViewsWithIds.put(R.id.ll_enter, 54);
        sViewsWithIds.put(R.id.ll_enter_child, 55);
        sViewsWithIds.put(R.id.tv_hintBottom3, 56);
        sViewsWithIds.put(R.id.ll_enter_child2, 57);
        sViewsWithIds.put(R.id.tv_hintBottom, 58);
        sViewsWithIds.put(R.id.tv_hintBottom2, 59);
        sViewsWithIds.put(com.tn.omg.R.id.button, 60);
        sViewsWithIds.put(R.id.tvFeedback, 61);
        sViewsWithIds.put(R.id.ll_NoData, 62);
        sViewsWithIds.put(R.id.tvHint, 63);
        sViewsWithIds.put(R.id.tvUserULogin, 64);
    }
    // views
    public final Button button;
    /**
     * This binding never reads or sets the checked state of these CheckBox fields; it only hands
     * out the instances.
     */
    public final CheckBox checkBox1;
    public final CheckBox checkBox2;
    public final CheckBox checkBox3;
    public final CheckBox checkBoxBalance;
    public final CheckBox checkBoxNoCharge;
    public final CheckBox checkBoxOperatorRevenue;
    public final CheckBox checkBoxReduse;
    /**
     * Like every view field here, these EditText inputs are exposed as found in the layout, and
     * this binding never writes or reads their text.
     */
    public final EditText etAmount;
    public final EditText etBalance;
    public final EditText etException;
    public final EditText etOperatorRevenue;
    public final EditText etPoint;
    public final EditText etPointNoCharge;
    /**
     * Cast from slot 4, so the layout must use this view class there, or construction throws
     * ClassCastException.
     */
    public final CircleImageView imageLogo;
    public final LayoutToolbarBinding includeToolbar;
    /**
     * llBalanceParent, llOperatorRevenueParent, llPointNoChargeParent, llPointParent and llTotal
     * are typed RelativeLayout, matching what the constructor casts. Code that treats them as
     * LinearLayout would fail to compile.
     */
    public final RelativeLayout llBalanceParent;
    public final LinearLayout llEnter;
    public final LinearLayout llEnterChild;
    public final LinearLayout llEnterChild2;
    public final LinearLayout llHint;
    public final LinearLayout llIntoRewardAmount;
    public final LinearLayout llMerchant;
    public final LinearLayout llNoData;
    public final RelativeLayout llOperatorRevenueParent;
    public final LinearLayout llParent;
    public final LinearLayout llParent001;
    public final RelativeLayout llPointNoChargeParent;
    public final RelativeLayout llPointParent;
    public final RelativeLayout llTotal;
    /**
     * The root CoordinatorLayout from slot 0 stays private and is used only to clear its tag in
     * the constructor.
     */
    private final CoordinatorLayout mboundView0;
    public final RelativeLayout rlDiscount;
    public final RelativeLayout rlException;
    public final RelativeLayout rlReduse;
    public final Space space1;
    public final TextView tvAddress;
    public final TextView tvAmount;
    public final TextView tvBalance;
    public final TextView tvDiscount;
    public final TextView tvDiscountAmount;
    public final TextView tvException;
    public final TextView tvExtraPrice;
    public final TextView tvFeedback;
    public final TextView tvHighestRewardRate;
    public final TextView tvHint;
    public final TextView tvHintBottom;
    public final TextView tvHintBottom2;
    public final TextView tvHintBottom3;
    public final TextView tvIntoRewardAmount;
    public final TextView tvLimit;
    public final TextView tvName;
    public final TextView tvOperatorRevenue;
    public final TextView tvOperatorRevenueBalance;
    public final TextView tvPhone;
    public final TextView tvPoint;
    public final TextView tvPointNoCharge;
    public final TextView tvRealAmount;
    public final TextView tvReduse;
    public final TextView tvReduseAmount;
    public final TextView tvTotal;
    public final TextView tvTotalBalance;
    public final TextView tvTotalMoney;
    public final TextView tvTotalMoneyNoCharge;
    public final TextView tvUnFavorableAmount;
    /**
     * Declared as Button although its name starts with tv. Because Button extends TextView, text
     * methods still work on it.
     */
    public final Button tvUserULogin;

    public FragmentDiscountPayBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable local field, id 0, which is the included toolbar binding
        // handled by onFieldChange.
        super(bindingComponent, root, 1);
        // Fills all 65 slots in one tree walk. A slot whose view is not found stays null, and so
        // does the field read from it.
        final Object[] bindings = mapBindings(bindingComponent, root, 65, sIncludes, sViewsWithIds);
        // Fields are assigned in name order while the indices jump around, so each index must
        // equal the slot in the id table. For example, checkBox1 reads 11 and etAmount reads 10.
        this.button = (Button) bindings[60];
        this.checkBox1 = (CheckBox) bindings[11];
        this.checkBox2 = (CheckBox) bindings[20];
        this.checkBox3 = (CheckBox) bindings[28];
        this.checkBoxBalance = (CheckBox) bindings[30];
        this.checkBoxNoCharge = (CheckBox) bindings[29];
        this.checkBoxOperatorRevenue = (CheckBox) bindings[31];
        this.checkBoxReduse = (CheckBox) bindings[26];
        this.etAmount = (EditText) bindings[10];
        this.etBalance = (EditText) bindings[43];
        this.etException = (EditText) bindings[15];
        this.etOperatorRevenue = (EditText) bindings[47];
        this.etPoint = (EditText) bindings[35];
        this.etPointNoCharge = (EditText) bindings[39];
        this.imageLogo = (CircleImageView) bindings[4];
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Registers the toolbar as a contained binding, so its rebind requests run through this
        // binding's cycle.
        setContainedBinding(this.includeToolbar);
        this.llBalanceParent = (RelativeLayout) bindings[40];
        this.llEnter = (LinearLayout) bindings[54];
        this.llEnterChild = (LinearLayout) bindings[55];
        this.llEnterChild2 = (LinearLayout) bindings[57];
        this.llHint = (LinearLayout) bindings[49];
        this.llIntoRewardAmount = (LinearLayout) bindings[52];
        this.llMerchant = (LinearLayout) bindings[3];
        this.llNoData = (LinearLayout) bindings[62];
        this.llOperatorRevenueParent = (RelativeLayout) bindings[44];
        this.llParent = (LinearLayout) bindings[8];
        this.llParent001 = (LinearLayout) bindings[2];
        this.llPointNoChargeParent = (RelativeLayout) bindings[36];
        this.llPointParent = (RelativeLayout) bindings[32];
        this.llTotal = (RelativeLayout) bindings[22];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the root's plain layout tag once read. Calling bind again on the same root then
        // fails its tag check.
        this.mboundView0.setTag(null);
        this.rlDiscount = (RelativeLayout) bindings[17];
        this.rlException = (RelativeLayout) bindings[12];
        this.rlReduse = (RelativeLayout) bindings[24];
        this.space1 = (Space) bindings[16];
        this.tvAddress = (TextView) bindings[7];
        this.tvAmount = (TextView) bindings[9];
        this.tvBalance = (TextView) bindings[42];
        this.tvDiscount = (TextView) bindings[18];
        this.tvDiscountAmount = (TextView) bindings[21];
        this.tvException = (TextView) bindings[14];
        this.tvExtraPrice = (TextView) bindings[51];
        this.tvFeedback = (TextView) bindings[61];
        this.tvHighestRewardRate = (TextView) bindings[50];
        this.tvHint = (TextView) bindings[63];
        this.tvHintBottom = (TextView) bindings[58];
        this.tvHintBottom2 = (TextView) bindings[59];
        this.tvHintBottom3 = (TextView) bindings[56];
        this.tvIntoRewardAmount = (TextView) bindings[53];
        this.tvLimit = (TextView) bindings[19];
        this.tvName = (TextView) bindings[5];
        this.tvOperatorRevenue = (TextView) bindings[46];
        this.tvOperatorRevenueBalance = (TextView) bindings[45];
        this.tvPhone = (TextView) bindings[6];
        this.tvPoint = (TextView) bindings[34];
        this.tvPointNoCharge = (TextView) bindings[38];
        this.tvRealAmount = (TextView) bindings[48];
        this.tvReduse = (TextView) bindings[25];
        this.tvReduseAmount = (TextView) bindings[27];
        this.tvTotal = (TextView) bindings[23];
        this.tvTotalBalance = (TextView) bindings[41];
        this.tvTotalMoney = (TextView) bindings[33];
        this.tvTotalMoneyNoCharge = (TextView) bindings[37];
        this.tvUnFavorableAmount = (TextView) bindings[13];
        this.tvUserULogin = (Button) bindings[64];
        // Stores this binding on the root so it can be found from the view later, then marks
        // everything dirty for the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit and 0x1 the toolbar-change bit. Assigning
                // overwrites both, which is harmless because a full pass includes the toolbar.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child too makes its own dirty state force a pass even if it had nothing
        // pending.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks local bits first under the lock, then the toolbar's pending state. For
            // example, a toolbar change leaves mDirtyFlags at 0x1, so this returns true until the
            // next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables, every id reaches the false return, so setting any variable on this
        // binding has no effect.
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed object, the toolbar binding; changes reported for any
        // other id return false and schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            // Field id 0 denotes a change to the whole toolbar binding. Marking 0x1 and returning
            // true makes the base class request a rebind, while other field ids are ignored.
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and zeroes the bits under the lock. Whether 0x1, 0x2 or both were set, the
            // pass does the same work: running the toolbar's bindings through executeBindingsOn.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static FragmentDiscountPayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentDiscountPayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which creates the binding for this layout. When
        // attachToRoot is false, root only supplies layout params.
        return (FragmentDiscountPayBinding)DataBindingUtil.<FragmentDiscountPayBinding>inflate(inflater, com.tn.omg.R.layout.fragment_discount_pay, root, attachToRoot, bindingComponent);
    }
    public static FragmentDiscountPayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentDiscountPayBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind, so the same tag check applies as for
        // any other view.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_discount_pay, null, false), bindingComponent);
    }
    public static FragmentDiscountPayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentDiscountPayBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag, or a RuntimeException names the tag that
        // was found instead, which may be null.
        if (!"layout/fragment_discount_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDiscountPayBinding(bindingComponent, view);
    }
}
