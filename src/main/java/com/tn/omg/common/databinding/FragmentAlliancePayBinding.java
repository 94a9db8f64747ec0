/*
 * Builds the view binding for the `fragment_alliance_pay` layout: it walks the inflated tree once,
 * stores 64 views in public final fields, and nests a `LayoutToolbarBinding` for the included
 * toolbar. The static tables tell `mapBindings` which array slot each view goes in; the
 * constructor then casts each slot to its field. Every view field is plain, not bound to an
 * expression, so the update cycle only tracks dirty flags and forwards rebinding to the toolbar.
 * `inflate` and `bind` are the entry points, and both end in the constructor after the root's tag
 * has been checked.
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

public class FragmentAlliancePayBinding extends ViewDataBinding {
    /**
     * Describes the include inside this layout. The root (slot 0) holds one `layout_toolbar`
     * include, whose binding is placed in slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id in the layout to the slot of the `bindings` array where `mapBindings`
     * stores that view. Ids come from both `com.tn.omg.common.R` and `com.tn.omg.R`, and lookup is
     * by the int value alone.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button button;
    public final CheckBox checkBox1;
    public final CheckBox checkBox2;
    public final CheckBox checkBox3;
    public final CheckBox checkBoxBalance;
    public final CheckBox checkBoxNoCharge;
    public final CheckBox checkBoxOperatorRevenue;
    public final CheckBox checkBoxReduse;
    public final EditText etAmount;
    public final EditText etBalance;
    public final EditText etException;
    public final EditText etOperatorRevenue;
    public final EditText etPoint;
    public final EditText etPointNoCharge;
    public final CircleImageView imageLogo;
    /**
     * Dirty bits, read and written only under `synchronized (this)`. Value 1 is set when the
     * toolbar binding reports field 0 changed, and value 2 is set by `invalidateAll`. Any nonzero
     * value means a rebind is pending.
     */
    private long mDirtyFlags;
    /**
     * Child binding for the included toolbar. This binding forwards invalidation, pending checks
     * and execution to it.
     */
    public final LayoutToolbarBinding includeToolbar;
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
     * The layout's root `CoordinatorLayout` (slot 0), kept private because only its tag is
     * touched.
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
    public final Button tvUserULogin;

    static {
        // The size must equal the slot count passed to `mapBindings` (65: slots 0 to 64), or
        // include indexes past the end could not be stored.
        sIncludes = new ViewDataBinding.IncludedLayouts(65);
        // Reads as: in the view at slot 0, the include tagged `layout_toolbar` goes to slot 1 and
        // is inflated from `R.layout.layout_toolbar`. The constructor reads it back as
        // `bindings[1]`.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 64 follow in order. Slot 1 is reserved for the toolbar include, and slot 0
        // for the root.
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

    public FragmentAlliancePayBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 tells the base class there is one observed local field, id 0. That field is the
        // toolbar binding handled in `onFieldChange`.
        super(bindingComponent, root, 1);
        // Starts with every bit set so the binding counts as dirty before `invalidateAll` narrows
        // the flags to 2.
        this.mDirtyFlags = -1;
        // Fills a 65-entry array in one tree walk. Views whose ids are not in `sViewsWithIds`, and
        // slots with nothing found, stay null.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 65, sIncludes, sViewsWithIds);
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
        // Registers the toolbar binding under local field 0, so its change notifications reach
        // `onFieldChange`.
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
        // Clears the root's plain tag (the `layout/..._0` marker checked in `bind`). Afterwards
        // `getTag()` on this view returns null, so passing it to `bind` again fails that check.
        this.mboundView0.setTag((Object) null);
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
        // Stores this binding on the root view so the library can find it from the view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    /**
     * Replaces the flags with 2 instead of OR-ing them, which drops any pending toolbar bit; the
     * toolbar is invalidated directly instead. It then asks the base class to schedule
     * `executeBindings`.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.includeToolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's own flags first, under the lock, and the toolbar's state only
     * afterwards. Either one pending is enough to return true.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The layout declares no variables, so every id is rejected with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Only local field 0 (the toolbar) is observed. Any other id is reported as unhandled.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 of the toolbar marks this binding dirty, by OR-ing in bit 1. Other field ids
     * return false and leave the flags alone.
     */
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Snapshots and clears the flags under the lock, so a change arriving during the run sets
     * fresh bits for the next pass. No views here are set from the flags; the only work is running
     * the toolbar binding's pending bindings.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includeToolbar);
    }

    /**
     * Goes through `DataBindingUtil` with the default component, so the parent's layout params
     * apply and `attachToRoot` decides whether the view is added to `root`.
     */
    public static FragmentAlliancePayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAlliancePayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentAlliancePayBinding) DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_alliance_pay, root, attachToRoot, bindingComponent);
    }

    public static FragmentAlliancePayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, then runs the same tag check as `bind`.
     */
    public static FragmentAlliancePayBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_alliance_pay, (ViewGroup) null, false), bindingComponent);
    }

    public static FragmentAlliancePayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a view whose tag is exactly `layout/fragment_alliance_pay_0`. A null or
     * different tag throws `RuntimeException` with that tag in the message.
     */
    public static FragmentAlliancePayBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_alliance_pay_0".equals(view.getTag())) {
            return new FragmentAlliancePayBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
