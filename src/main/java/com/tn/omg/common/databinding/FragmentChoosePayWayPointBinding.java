/*
 * Binds the points-payment screen. It has an order header, five payment rows that each pair a
 * checkbox with a parent layout, totals, a label and an amount field, then a password input, a
 * list and a bottom bar with the final button. The constructor maps 40 slots: the LinearLayout
 * root at 0, the included toolbar at 1, and id-bearing views from 2 to 39. The layout has no
 * variables, so the only binding work is to forward invalidation, the pending-state check and
 * execution to the toolbar, with the instance lock guarding the shared mDirtyFlags mask.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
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

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.VListView4SV;

public class FragmentChoosePayWayPointBinding extends ViewDataBinding {
    public final Button button;
    /**
     * Checkbox fields for the five payment rows; they sit in slots 7 to 11, ahead of the rows they
     * belong to.
     */
    public final CheckBox checkBox3;
    public final CheckBox checkBoxBalance;
    public final CheckBox checkBoxNoCharge;
    public final CheckBox checkBoxOperatorRevenue;
    public final CheckBox checkBoxUFull;
    /**
     * The amount inputs of the rows and the password input; each sits in the last slot of its
     * group, for example et_balance at 15.
     */
    public final EditText etBalance;
    public final EditText etOmgPwd;
    public final EditText etOperatorRevenue;
    public final EditText etPoint;
    public final EditText etPointNoCharge;
    public final EditText etUFull;
    public final LayoutToolbarBinding includeToolbar;
    public final VListView4SV listView;
    /**
     * Parent layouts of the five rows; each starts a four-slot group at 12, 16, 20, 24 or 28.
     */
    public final RelativeLayout llBalanceParent;
    public final RelativeLayout llOperatorRevenueParent;
    public final LinearLayout llPoint;
    public final RelativeLayout llPointNoChargeParent;
    public final RelativeLayout llPointParent;
    public final RelativeLayout llUFullParent;
    /**
     * All bits start set, so a new binding is pending; invalidateAll then narrows the mask to 2.
     */
    private long mDirtyFlags = -1;
    /**
     * The LinearLayout root in slot 0, which has no id of its own and is reached only through the
     * slot array.
     */
    private final LinearLayout mboundView0;
    public final LinearLayout payBottomLayout;
    public final TextInputLayout pwdInput;
    public final LinearLayout rlPwdInput;
    public final NestedScrollView scrollView;
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView tvBalance;
    public final TextView tvConsumerTips;
    public final TextView tvOperatorRevenue;
    public final TextView tvOperatorRevenueBalance;
    public final TextView tvOrderNo;
    public final TextView tvPayIntegral;
    public final TextView tvPoint;
    public final TextView tvPointNoCharge;
    public final TextView tvPrice;
    public final TextView tvRealAmount;
    public final TextView tvTotalBalance;
    public final TextView tvTotalMoney;
    public final TextView tvTotalMoneyNoCharge;
    public final TextView tvUFull;
    public final TextView tvUFullBalance;

    static {
        // Size 40 covers slots 0 to 39; the toolbar include sits under the root at slot 1.
        sIncludes = new IncludedLayouts(40);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 hold the price, points and order-number texts, and slot 6 holds ll_point,
        // the container for the row checkboxes in slots 7 to 11.
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(com.tn.omg.R.id.tv_price, 3);
        sViewsWithIds.put(R.id.tv_payIntegral, 4);
        sViewsWithIds.put(R.id.tv_orderNo, 5);
        sViewsWithIds.put(com.tn.omg.R.id.ll_point, 6);
        sViewsWithIds.put(R.id.checkBox3, 7);
        sViewsWithIds.put(R.id.checkBoxNoCharge, 8);
        sViewsWithIds.put(R.id.checkBoxBalance, 9);
        sViewsWithIds.put(R.id.checkBoxOperatorRevenue, 10);
        sViewsWithIds.put(R.id.checkBoxUFull, 11);
        // Each row takes four consecutive slots in the order parent, total text, label, amount
        // input; for example, the balance row uses 12 to 15 and the points row uses 16 to 19.
        sViewsWithIds.put(com.tn.omg.R.id.ll_balance_parent, 12);
        sViewsWithIds.put(R.id.tv_total_balance, 13);
        sViewsWithIds.put(com.tn.omg.R.id.tvBalance, 14);
        sViewsWithIds.put(R.id.et_balance, 15);
        sViewsWithIds.put(R.id.ll_point_parent, 16);
        sViewsWithIds.put(R.id.tv_total_money, 17);
        sViewsWithIds.put(com.tn.omg.R.id.tvPoint, 18);
        sViewsWithIds.put(R.id.et_point, 19);
        sViewsWithIds.put(R.id.ll_pointNoCharge_parent, 20);
        sViewsWithIds.put(R.id.tv_total_moneyNoCharge, 21);
        sViewsWithIds.put(com.tn.omg.R.id.tvPointNoCharge, 22);
        sViewsWithIds.put(R.id.et_pointNoCharge, 23);
        sViewsWithIds.put(R.id.ll_operator_revenue_parent, 24);
        sViewsWithIds.put(R.id.tv_operator_revenue_balance, 25);
        sViewsWithIds.put(com.tn.omg.R.id.tvOperatorRevenue, 26);
        sViewsWithIds.put(R.id.et_operator_revenue, 27);
        sViewsWithIds.put(R.id.ll_UFull_parent, 28);
        sViewsWithIds.put(R.id.tv_UFull_balance, 29);
        sViewsWithIds.put(com.tn.omg.R.id.tvUFull, 30);
        sViewsWithIds.put(R.id.et_UFull, 31);
        // After the rows, slots 32 to 34 hold the password container, TextInputLayout and field,
        // slot 35 the list, and slots 36 to 39 the bottom bar, its tips text, the real-amount text
        // and the button.
        sViewsWithIds.put(R.id.rl_pwdInput, 32);
        sViewsWithIds.put(R.id.pwdInput, 33);
        sViewsWithIds.put(R.id.et_omg_pwd, 34);
        sViewsWithIds.put(R.id.listView, 35);
        sViewsWithIds.put(R.id.pay_bottom_layout, 36);
        sViewsWithIds.put(R.id.tv_consumer_tips, 37);
        sViewsWithIds.put(R.id.tv_realAmount, 38);
        sViewsWithIds.put(com.tn.omg.R.id.button, 39);
    }

    public FragmentChoosePayWayPointBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The size passed here must equal the highest index, 39, plus one, or the cast for button
        // would go out of bounds.
        Object[] bindings = mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[39];
        this.checkBox3 = (CheckBox) bindings[7];
        this.checkBoxBalance = (CheckBox) bindings[9];
        this.checkBoxNoCharge = (CheckBox) bindings[8];
        this.checkBoxOperatorRevenue = (CheckBox) bindings[10];
        this.checkBoxUFull = (CheckBox) bindings[11];
        this.etBalance = (EditText) bindings[15];
        this.etOmgPwd = (EditText) bindings[34];
        this.etOperatorRevenue = (EditText) bindings[27];
        this.etPoint = (EditText) bindings[19];
        this.etPointNoCharge = (EditText) bindings[23];
        this.etUFull = (EditText) bindings[31];
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Makes the toolbar binding local field 0, the only field that onFieldChange recognizes.
        setContainedBinding(this.includeToolbar);
        this.listView = (VListView4SV) bindings[35];
        this.llBalanceParent = (RelativeLayout) bindings[12];
        this.llOperatorRevenueParent = (RelativeLayout) bindings[24];
        this.llPoint = (LinearLayout) bindings[6];
        this.llPointNoChargeParent = (RelativeLayout) bindings[20];
        this.llPointParent = (RelativeLayout) bindings[16];
        this.llUFullParent = (RelativeLayout) bindings[28];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the plain marker tag on the root; bind() reads it only before construction.
        this.mboundView0.setTag(null);
        this.payBottomLayout = (LinearLayout) bindings[36];
        this.pwdInput = (TextInputLayout) bindings[33];
        this.rlPwdInput = (LinearLayout) bindings[32];
        this.scrollView = (NestedScrollView) bindings[2];
        this.tvBalance = (TextView) bindings[14];
        this.tvConsumerTips = (TextView) bindings[37];
        this.tvOperatorRevenue = (TextView) bindings[26];
        this.tvOperatorRevenueBalance = (TextView) bindings[25];
        this.tvOrderNo = (TextView) bindings[5];
        this.tvPayIntegral = (TextView) bindings[4];
        this.tvPoint = (TextView) bindings[18];
        this.tvPointNoCharge = (TextView) bindings[22];
        this.tvPrice = (TextView) bindings[3];
        this.tvRealAmount = (TextView) bindings[38];
        this.tvTotalBalance = (TextView) bindings[13];
        this.tvTotalMoney = (TextView) bindings[17];
        this.tvTotalMoneyNoCharge = (TextView) bindings[21];
        this.tvUFull = (TextView) bindings[30];
        this.tvUFullBalance = (TextView) bindings[29];
        setRootTag(root);
        // Starts with a full rebind so the toolbar's bindings run once after the fields are set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment of 2 replaces any pending toolbar bit, because a full rebind
            // includes that work.
            this.mDirtyFlags = 2;
        }
        this.includeToolbar.invalidateAll();
        // The invalidation goes down to the toolbar first, so its own pass also runs when the
        // rebind is carried out.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // The mask is read inside the lock so a concurrent onChangeIncludeToolbar write is
            // seen as a whole.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar's own pending state also counts, even after this mask has been cleared.
        if (this.includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variable id applies to this layout, so false is returned in every case.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local field 0, the toolbar, is observed; the cast holds because
                // setContainedBinding registered that object for this index.
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Bit 0 records the toolbar change; returning true tells the base class to
                    // schedule a rebind.
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing happens before the toolbar pass, so changes flagged during it leave the
            // binding pending again.
            this.mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings; this layout has no binding expressions of its own
        // to apply.
        executeBindingsOn(this.includeToolbar);
    }

    public static FragmentChoosePayWayPointBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChoosePayWayPointBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates the app layout fragment_choose_pay_way_point through DataBindingUtil, attaching
        // to root only when attachToRoot is true.
        return (FragmentChoosePayWayPointBinding) DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_choose_pay_way_point, root, attachToRoot, bindingComponent);
    }

    public static FragmentChoosePayWayPointBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChoosePayWayPointBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent, so root layout parameters from the XML are not
        // applied, then checks the result through bind().
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_choose_pay_way_point, null, false), bindingComponent);
    }

    public static FragmentChoosePayWayPointBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChoosePayWayPointBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must carry this layout's marker tag; any other tag or a null tag throws a
        // RuntimeException that includes the tag's value.
        if ("layout/fragment_choose_pay_way_point_0".equals(view.getTag())) {
            return new FragmentChoosePayWayPointBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
