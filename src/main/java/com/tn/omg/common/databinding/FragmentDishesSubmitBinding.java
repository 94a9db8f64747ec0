/*
 * Wraps the inflated fragment_dishes_submit layout and exposes its 50 binding slots as typed
 * fields, including a nested LayoutToolbarBinding for the included toolbar. It binds no variables
 * of its own, so its dirty flags only track a full invalidation and changes reported by the
 * toolbar binding. Each binding pass clears those flags and then runs the toolbar binding's
 * bindings. All static inflate and bind overloads lead to the constructor, which fills the fields
 * from one mapBindings pass keyed by sIncludes and sViewsWithIds. Invalidation and pending checks
 * are passed on to the toolbar binding, which keeps parent and child in step.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.ContainsEmojiEditText;

public class FragmentDishesSubmitBinding extends ViewDataBinding {
    /**
     * Describes the included layouts for a 50-slot array: inside the root view at slot 0, the
     * include named layout_toolbar becomes slot 1, built from R.layout.layout_toolbar.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 50 matches the slot count passed to mapBindings, and the single include is
        // registered against parent slot 0, the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(50);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        // Views found by id take slots 2 to 49, after the root at 0 and the toolbar include at 1.
        // Each id here must match the layout's own id for that view to be found.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.tv_total_num, 4);
        sViewsWithIds.put(com.tn.omg.R.id.tv_price_total, 5);
        sViewsWithIds.put(com.tn.omg.R.id.ll_hint, 6);
        sViewsWithIds.put(R.id.imageView3, 7);
        sViewsWithIds.put(com.tn.omg.R.id.tv_hintNum, 8);
        sViewsWithIds.put(com.tn.omg.R.id.tv_extraNum, 9);
        sViewsWithIds.put(R.id.tv_extraPrice, 10);
        sViewsWithIds.put(R.id.ll_hint3, 11);
        sViewsWithIds.put(R.id.tv_extraNum3, 12);
        sViewsWithIds.put(R.id.tv_hintNum3, 13);
        sViewsWithIds.put(R.id.tv_extraPrice3, 14);
        sViewsWithIds.put(com.tn.omg.R.id.ll_hint2, 15);
        sViewsWithIds.put(R.id.tv_enterPrice, 16);
        sViewsWithIds.put(R.id.et_num, 17);
        sViewsWithIds.put(R.id.et_remark, 18);
        sViewsWithIds.put(R.id.tv_edit_num, 19);
        sViewsWithIds.put(com.tn.omg.R.id.ll_point, 20);
        sViewsWithIds.put(R.id.checkBox3, 21);
        sViewsWithIds.put(R.id.checkBoxNoCharge, 22);
        sViewsWithIds.put(R.id.checkBoxBalance, 23);
        sViewsWithIds.put(R.id.checkBoxOperatorRevenue, 24);
        sViewsWithIds.put(R.id.ll_point_parent, 25);
        sViewsWithIds.put(R.id.tv_total_money, 26);
        sViewsWithIds.put(com.tn.omg.R.id.tvPoint, 27);
        sViewsWithIds.put(R.id.et_point, 28);
        sViewsWithIds.put(R.id.ll_pointNoCharge_parent, 29);
        sViewsWithIds.put(R.id.tv_total_moneyNoCharge, 30);
        sViewsWithIds.put(com.tn.omg.R.id.tvPointNoCharge, 31);
        sViewsWithIds.put(R.id.et_pointNoCharge, 32);
        sViewsWithIds.put(com.tn.omg.R.id.ll_balance_parent, 33);
        sViewsWithIds.put(R.id.tv_total_balance, 34);
        sViewsWithIds.put(com.tn.omg.R.id.tvBalance, 35);
        sViewsWithIds.put(R.id.et_balance, 36);
        sViewsWithIds.put(R.id.ll_operator_revenue_parent, 37);
        sViewsWithIds.put(R.id.tv_operator_revenue_balance, 38);
        sViewsWithIds.put(com.tn.omg.R.id.tvOperatorRevenue, 39);
        sViewsWithIds.put(R.id.et_operator_revenue, 40);
        sViewsWithIds.put(R.id.tv_realAmount, 41);
        sViewsWithIds.put(R.id.toolBar, 42);
        sViewsWithIds.put(R.id.ll_enter, 43);
        sViewsWithIds.put(R.id.ll_enter_child, 44);
        sViewsWithIds.put(R.id.tv_hintBottom3, 45);
        sViewsWithIds.put(R.id.ll_enter_child2, 46);
        sViewsWithIds.put(R.id.tv_hintBottom, 47);
        sViewsWithIds.put(R.id.tv_hintBottom2, 48);
        sViewsWithIds.put(com.tn.omg.R.id.submit_button, 49);
    }
    // views
    @NonNull
    public final android.widget.CheckBox checkBox3;
    @NonNull
    public final android.widget.CheckBox checkBoxBalance;
    @NonNull
    public final android.widget.CheckBox checkBoxNoCharge;
    @NonNull
    public final android.widget.CheckBox checkBoxOperatorRevenue;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final android.widget.EditText etBalance;
    @NonNull
    public final android.widget.EditText etNum;
    @NonNull
    public final android.widget.EditText etOperatorRevenue;
    @NonNull
    public final android.widget.EditText etPoint;
    @NonNull
    public final android.widget.EditText etPointNoCharge;
    @NonNull
    public final ContainsEmojiEditText etRemark;
    @NonNull
    public final android.widget.ImageView imageView3;
    @NonNull
    public final com.tn.omg.common.databinding.LayoutToolbarBinding includeToolbar;
    @NonNull
    public final android.widget.RelativeLayout llBalanceParent;
    @NonNull
    public final android.widget.RelativeLayout llEnter;
    @NonNull
    public final android.widget.LinearLayout llEnterChild;
    @NonNull
    public final android.widget.LinearLayout llEnterChild2;
    @NonNull
    public final android.widget.LinearLayout llHint;
    @NonNull
    public final android.widget.LinearLayout llHint2;
    @NonNull
    public final android.widget.LinearLayout llHint3;
    @NonNull
    public final android.widget.RelativeLayout llOperatorRevenueParent;
    @NonNull
    public final android.widget.LinearLayout llPoint;
    @NonNull
    public final android.widget.RelativeLayout llPointNoChargeParent;
    @NonNull
    public final android.widget.RelativeLayout llPointParent;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.Button submitButton;
    @NonNull
    public final android.support.v4.widget.NestedScrollView swipeRefreshLayout;
    @NonNull
    public final android.widget.LinearLayout toolBar;
    @NonNull
    public final android.widget.TextView tvBalance;
    @NonNull
    public final android.widget.TextView tvEditNum;
    @NonNull
    public final android.widget.TextView tvEnterPrice;
    @NonNull
    public final android.widget.TextView tvExtraNum;
    @NonNull
    public final android.widget.TextView tvExtraNum3;
    @NonNull
    public final android.widget.TextView tvExtraPrice;
    @NonNull
    public final android.widget.TextView tvExtraPrice3;
    @NonNull
    public final android.widget.TextView tvHintBottom;
    @NonNull
    public final android.widget.TextView tvHintBottom2;
    @NonNull
    public final android.widget.TextView tvHintBottom3;
    @NonNull
    public final android.widget.TextView tvHintNum;
    @NonNull
    public final android.widget.TextView tvHintNum3;
    @NonNull
    public final android.widget.TextView tvOperatorRevenue;
    @NonNull
    public final android.widget.TextView tvOperatorRevenueBalance;
    @NonNull
    public final android.widget.TextView tvPoint;
    @NonNull
    public final android.widget.TextView tvPointNoCharge;
    @NonNull
    public final android.widget.TextView tvPriceTotal;
    @NonNull
    public final android.widget.TextView tvRealAmount;
    @NonNull
    public final android.widget.TextView tvTotalBalance;
    @NonNull
    public final android.widget.TextView tvTotalMoney;
    @NonNull
    public final android.widget.TextView tvTotalMoneyNoCharge;
    @NonNull
    public final android.widget.TextView tvTotalNum;

    /**
     * All bits are set at first. The constructor's invalidateAll replaces this with 0x2, the flag
     * that the mapping below lists as null: a full rebind with no variable behind it.
     */
    private long mDirtyFlags = -1L;
    public FragmentDishesSubmitBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, id 0, which onFieldChange uses for the included
        // toolbar binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds);
        this.checkBox3 = (android.widget.CheckBox) bindings[21];
        this.checkBoxBalance = (android.widget.CheckBox) bindings[23];
        this.checkBoxNoCharge = (android.widget.CheckBox) bindings[22];
        this.checkBoxOperatorRevenue = (android.widget.CheckBox) bindings[24];
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.etBalance = (android.widget.EditText) bindings[36];
        this.etNum = (android.widget.EditText) bindings[17];
        this.etOperatorRevenue = (android.widget.EditText) bindings[40];
        this.etPoint = (android.widget.EditText) bindings[28];
        this.etPointNoCharge = (android.widget.EditText) bindings[32];
        // etRemark is cast to ContainsEmojiEditText, so the view at slot 18 must be that class or
        // a ClassCastException is thrown here.
        this.etRemark = (ContainsEmojiEditText) bindings[18];
        this.imageView3 = (android.widget.ImageView) bindings[7];
        this.includeToolbar = (com.tn.omg.common.databinding.LayoutToolbarBinding) bindings[1];
        // Marks this binding as the container of the toolbar binding taken from slot 1, so the
        // toolbar's rebind requests go through this binding.
        setContainedBinding(this.includeToolbar);
        this.llBalanceParent = (android.widget.RelativeLayout) bindings[33];
        this.llEnter = (android.widget.RelativeLayout) bindings[43];
        this.llEnterChild = (android.widget.LinearLayout) bindings[44];
        this.llEnterChild2 = (android.widget.LinearLayout) bindings[46];
        this.llHint = (android.widget.LinearLayout) bindings[6];
        this.llHint2 = (android.widget.LinearLayout) bindings[15];
        this.llHint3 = (android.widget.LinearLayout) bindings[11];
        this.llOperatorRevenueParent = (android.widget.RelativeLayout) bindings[37];
        this.llPoint = (android.widget.LinearLayout) bindings[20];
        this.llPointNoChargeParent = (android.widget.RelativeLayout) bindings[29];
        this.llPointParent = (android.widget.RelativeLayout) bindings[25];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[3];
        this.submitButton = (android.widget.Button) bindings[49];
        this.swipeRefreshLayout = (android.support.v4.widget.NestedScrollView) bindings[2];
        this.toolBar = (android.widget.LinearLayout) bindings[42];
        this.tvBalance = (android.widget.TextView) bindings[35];
        this.tvEditNum = (android.widget.TextView) bindings[19];
        this.tvEnterPrice = (android.widget.TextView) bindings[16];
        this.tvExtraNum = (android.widget.TextView) bindings[9];
        this.tvExtraNum3 = (android.widget.TextView) bindings[12];
        this.tvExtraPrice = (android.widget.TextView) bindings[10];
        this.tvExtraPrice3 = (android.widget.TextView) bindings[14];
        this.tvHintBottom = (android.widget.TextView) bindings[47];
        this.tvHintBottom2 = (android.widget.TextView) bindings[48];
        this.tvHintBottom3 = (android.widget.TextView) bindings[45];
        this.tvHintNum = (android.widget.TextView) bindings[8];
        this.tvHintNum3 = (android.widget.TextView) bindings[13];
        this.tvOperatorRevenue = (android.widget.TextView) bindings[39];
        this.tvOperatorRevenueBalance = (android.widget.TextView) bindings[38];
        this.tvPoint = (android.widget.TextView) bindings[27];
        this.tvPointNoCharge = (android.widget.TextView) bindings[31];
        this.tvPriceTotal = (android.widget.TextView) bindings[5];
        this.tvRealAmount = (android.widget.TextView) bindings[41];
        this.tvTotalBalance = (android.widget.TextView) bindings[34];
        this.tvTotalMoney = (android.widget.TextView) bindings[26];
        this.tvTotalMoneyNoCharge = (android.widget.TextView) bindings[30];
        this.tvTotalNum = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // Must come after includeToolbar is assigned, because invalidateAll calls
        // includeToolbar.invalidateAll and would otherwise hit a null field.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2 and drops any 0x1 left from a toolbar change; either way,
                // executeBindings clears the whole word.
                mDirtyFlags = 0x2L;
        }
        // Passes the full invalidation into the toolbar binding before this binding requests its
        // own rebind.
        includeToolbar.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags first: any set bit, such as 0x2 after invalidateAll, reports
            // pending without asking the toolbar.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Otherwise the answer comes from the toolbar binding, so pending work there counts as
        // pending here.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((com.tn.omg.common.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(com.tn.omg.common.databinding.LayoutToolbarBinding IncludeToolbar, int fieldId) {
        // Only fieldId 0 marks the toolbar dirty, by setting bit 0x1 and returning true; other
        // field ids return false. Example: after invalidateAll the flags are 0x2, a fieldId 0
        // change makes them 0x3, and the next executeBindings reads 0x3 and resets them to 0.
        switch (fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeToolbar);
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): includeToolbar
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static FragmentDishesSubmitBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDishesSubmitBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return (FragmentDishesSubmitBinding)DataBindingUtil.<FragmentDishesSubmitBinding>inflate(inflater, com.tn.omg.R.layout.fragment_dishes_submit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentDishesSubmitBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDishesSubmitBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_dishes_submit, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentDishesSubmitBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDishesSubmitBinding bind(@NonNull android.view.View view, @NonNull DataBindingComponent bindingComponent) {
        if (!"layout/fragment_dishes_submit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDishesSubmitBinding(bindingComponent, view);
    }

}
