/*
 * Gives typed access to every view of the fragment_mall_submit_order layout and links its included
 * toolbar binding. The static block numbers 53 slots: the root at 0, the toolbar include at 1, and
 * 51 views matched by id at 2 to 52. The constructor asks mapBindings for that array and assigns
 * each field from its slot. It then marks the binding dirty. Rebinds only reset the dirty flags
 * and run the toolbar's bindings, because the layout has no variables. The dirty flags are shared
 * by invalidateAll, the toolbar change callback and executeBindings, and each reads or writes them
 * inside synchronized (this).
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.ContainsEmojiEditText;
import com.tn.omg.common.app.view.VListView4SV;

public class FragmentMallSubmitOrderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView addressIcon;
    @NonNull
    public final RelativeLayout addressLayout;
    @NonNull
    public final LinearLayout deliveryMethodLayout;
    @NonNull
    public final LinearLayout deliveryMethodLayoutError;
    @NonNull
    public final VListView4SV deliveryMethodListView;
    @NonNull
    public final ImageView errorAddressIcon;
    @NonNull
    public final ContainsEmojiEditText etRemark;
    @NonNull
    public final VListView4SV groupMethodListView;
    /**
     * Slot 1; the only child binding and the only observed field, so invalidateAll,
     * hasPendingBindings and executeBindings all reach into it.
     */
    @NonNull
    public final LayoutToolbarBinding includeToolbar;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final ImageView ivErrorAddress;
    @NonNull
    public final ImageView ivIdCardSelect;
    @NonNull
    public final RelativeLayout llDelivery;
    @NonNull
    public final RelativeLayout llErrorAddress;
    @NonNull
    public final LinearLayout llGroupOrder;
    @NonNull
    public final RelativeLayout llNoAddress;
    @NonNull
    public final ImageView noAddressIcon;
    @NonNull
    public final RelativeLayout orderAddressLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rlIdCardLayout;
    /**
     * Slot 0, the layout root; it is the view whose layout tag bind checks and whose tag is later
     * replaced by this binding.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final LinearLayout submitBottomLayout;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvAddressPhone;
    @NonNull
    public final TextView tvAddressee;
    @NonNull
    public final TextView tvAmountName;
    @NonNull
    public final TextView tvAmountPaidName;
    @NonNull
    public final TextView tvAmountPaidValue;
    @NonNull
    public final TextView tvAmountValue;
    @NonNull
    public final TextView tvCity;
    @NonNull
    public final TextView tvConsumerTipsSubmit;
    @NonNull
    public final TextView tvDeliveryMethod;
    @NonNull
    public final TextView tvDeliveryMethodError;
    @NonNull
    public final TextView tvDeliveryName;
    @NonNull
    public final TextView tvDeliveryValue;
    @NonNull
    public final TextView tvErrorAddress;
    @NonNull
    public final TextView tvExpress;
    @NonNull
    public final TextView tvFreightName;
    @NonNull
    public final TextView tvFreightValue;
    @NonNull
    public final TextView tvGroupMethod;
    @NonNull
    public final TextView tvIdCardAddTip;
    @NonNull
    public final TextView tvIdCardInfo;
    @NonNull
    public final TextView tvIdCardInfoTip;
    @NonNull
    public final TextView tvIdCardSelect;
    @NonNull
    public final TextView tvNoAddress;
    @NonNull
    public final TextView tvNoAddressChoose;
    @NonNull
    public final TextView tvNoSupportShipHint;
    @NonNull
    public final TextView tvOnlinePayment;
    @NonNull
    public final TextView tvSubmit;
    @NonNull
    public final TextView tvTake;
    @NonNull
    public final TextView tvUfConsumerTips;
    @NonNull
    public final TextView tvUpgrade;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 2 before
     * any rebind can read it.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 53 equals the highest slot used below (52) plus one; a smaller count would leave later
        // ids without room in the array.
        sIncludes = new ViewDataBinding.IncludedLayouts(53);
        // Root slot 0 includes layout_toolbar; its binding is stored at slot 1 and its layout
        // resource comes from the common R class.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        // Maps each view id to its slot. For example, when the tree walk meets the view with id
        // tv_submit, the table gives 52, so that view ends up in bindings[52] and then in
        // tvSubmit.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(com.tn.omg.R.id.ll_no_address, 3);
        sViewsWithIds.put(R.id.no_address_icon, 4);
        sViewsWithIds.put(R.id.tv_no_address, 5);
        sViewsWithIds.put(R.id.tv_no_address_choose, 6);
        sViewsWithIds.put(com.tn.omg.R.id.ll_error_address, 7);
        sViewsWithIds.put(R.id.error_address_icon, 8);
        sViewsWithIds.put(R.id.tv_error_address, 9);
        sViewsWithIds.put(com.tn.omg.R.id.iv_error_address, 10);
        sViewsWithIds.put(com.tn.omg.R.id.order_address_layout, 11);
        sViewsWithIds.put(R.id.address_icon, 12);
        sViewsWithIds.put(com.tn.omg.R.id.address_layout, 13);
        sViewsWithIds.put(R.id.tv_addressee, 14);
        sViewsWithIds.put(R.id.tv_address_phone, 15);
        sViewsWithIds.put(com.tn.omg.R.id.tv_address, 16);
        sViewsWithIds.put(com.tn.omg.R.id.iv_arrow, 17);
        sViewsWithIds.put(R.id.rl_id_card_layout, 18);
        sViewsWithIds.put(R.id.tv_id_card_select, 19);
        sViewsWithIds.put(R.id.tv_id_card_add_tip, 20);
        sViewsWithIds.put(R.id.tv_id_card_info, 21);
        sViewsWithIds.put(R.id.tv_id_card_info_tip, 22);
        sViewsWithIds.put(R.id.iv_id_card_select, 23);
        sViewsWithIds.put(com.tn.omg.R.id.recycler_view, 24);
        sViewsWithIds.put(R.id.delivery_method_layout, 25);
        sViewsWithIds.put(com.tn.omg.R.id.tv_delivery_method, 26);
        sViewsWithIds.put(com.tn.omg.R.id.tv_no_support_ship_hint, 27);
        sViewsWithIds.put(R.id.delivery_method_listView, 28);
        sViewsWithIds.put(com.tn.omg.R.id.tv_upgrade, 29);
        sViewsWithIds.put(com.tn.omg.R.id.delivery_method_layout_error, 30);
        sViewsWithIds.put(R.id.tv_delivery_method_error, 31);
        sViewsWithIds.put(R.id.tv_express, 32);
        sViewsWithIds.put(R.id.tv_city, 33);
        sViewsWithIds.put(R.id.tv_take, 34);
        sViewsWithIds.put(com.tn.omg.R.id.ll_delivery, 35);
        sViewsWithIds.put(R.id.tv_delivery_name, 36);
        sViewsWithIds.put(R.id.tv_delivery_value, 37);
        sViewsWithIds.put(R.id.ll_group_order, 38);
        sViewsWithIds.put(com.tn.omg.R.id.tv_group_method, 39);
        sViewsWithIds.put(R.id.group_method_listView, 40);
        sViewsWithIds.put(R.id.tv_online_payment, 41);
        sViewsWithIds.put(R.id.et_remark, 42);
        sViewsWithIds.put(R.id.tv_amount_name, 43);
        sViewsWithIds.put(R.id.tv_amount_value, 44);
        sViewsWithIds.put(R.id.tv_freight_name, 45);
        sViewsWithIds.put(com.tn.omg.R.id.tv_freight_value, 46);
        sViewsWithIds.put(R.id.submit_bottom_layout, 47);
        sViewsWithIds.put(R.id.tv_uf_consumer_tips, 48);
        sViewsWithIds.put(R.id.tv_consumer_tips_submit, 49);
        sViewsWithIds.put(R.id.tv_amount_paid_name, 50);
        sViewsWithIds.put(R.id.tv_amount_paid_value, 51);
        // Slot 52 is the last one, which is why the array size above is 53.
        sViewsWithIds.put(com.tn.omg.R.id.tv_submit, 52);
    }

    public FragmentMallSubmitOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 tells the base class to allocate one local field observer, used for includeToolbar
        // as local field 0.
        super(bindingComponent, root, 1);
        // The result is indexed by the slot numbers from the static block; an id that matches no
        // view leaves its slot null.
        Object[] bindings = mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds);
        this.addressIcon = (ImageView) bindings[12];
        this.addressLayout = (RelativeLayout) bindings[13];
        this.deliveryMethodLayout = (LinearLayout) bindings[25];
        this.deliveryMethodLayoutError = (LinearLayout) bindings[30];
        this.deliveryMethodListView = (VListView4SV) bindings[28];
        this.errorAddressIcon = (ImageView) bindings[8];
        this.etRemark = (ContainsEmojiEditText) bindings[42];
        this.groupMethodListView = (VListView4SV) bindings[40];
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Links the toolbar as a child so that running this binding also runs the toolbar's
        // pending bindings.
        setContainedBinding(this.includeToolbar);
        this.ivArrow = (ImageView) bindings[17];
        this.ivErrorAddress = (ImageView) bindings[10];
        this.ivIdCardSelect = (ImageView) bindings[23];
        this.llDelivery = (RelativeLayout) bindings[35];
        this.llErrorAddress = (RelativeLayout) bindings[7];
        this.llGroupOrder = (LinearLayout) bindings[38];
        this.llNoAddress = (RelativeLayout) bindings[3];
        this.noAddressIcon = (ImageView) bindings[4];
        this.orderAddressLayout = (RelativeLayout) bindings[11];
        this.recyclerView = (RecyclerView) bindings[24];
        this.rlIdCardLayout = (RelativeLayout) bindings[18];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the layout tag from the root before setRootTag stores this binding there, so the
        // root can be mapped back to this object.
        this.rootLayout.setTag(null);
        this.scrollView = (ScrollView) bindings[2];
        this.submitBottomLayout = (LinearLayout) bindings[47];
        this.tvAddress = (TextView) bindings[16];
        this.tvAddressPhone = (TextView) bindings[15];
        this.tvAddressee = (TextView) bindings[14];
        this.tvAmountName = (TextView) bindings[43];
        this.tvAmountPaidName = (TextView) bindings[50];
        this.tvAmountPaidValue = (TextView) bindings[51];
        this.tvAmountValue = (TextView) bindings[44];
        this.tvCity = (TextView) bindings[33];
        this.tvConsumerTipsSubmit = (TextView) bindings[49];
        this.tvDeliveryMethod = (TextView) bindings[26];
        this.tvDeliveryMethodError = (TextView) bindings[31];
        this.tvDeliveryName = (TextView) bindings[36];
        this.tvDeliveryValue = (TextView) bindings[37];
        this.tvErrorAddress = (TextView) bindings[9];
        this.tvExpress = (TextView) bindings[32];
        this.tvFreightName = (TextView) bindings[45];
        this.tvFreightValue = (TextView) bindings[46];
        this.tvGroupMethod = (TextView) bindings[39];
        this.tvIdCardAddTip = (TextView) bindings[20];
        this.tvIdCardInfo = (TextView) bindings[21];
        this.tvIdCardInfoTip = (TextView) bindings[22];
        this.tvIdCardSelect = (TextView) bindings[19];
        this.tvNoAddress = (TextView) bindings[5];
        this.tvNoAddressChoose = (TextView) bindings[6];
        this.tvNoSupportShipHint = (TextView) bindings[27];
        this.tvOnlinePayment = (TextView) bindings[41];
        this.tvSubmit = (TextView) bindings[52];
        this.tvTake = (TextView) bindings[34];
        this.tvUfConsumerTips = (TextView) bindings[48];
        this.tvUpgrade = (TextView) bindings[29];
        setRootTag(root);
        // Runs last, after includeToolbar is set, because invalidateAll calls
        // includeToolbar.invalidateAll and would fail on a null field.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Uses bit value 2, kept apart from bit value 1, which onChangeIncludeToolbar sets
            // when the toolbar reports a change.
            this.mDirtyFlags = 2;
        }
        this.includeToolbar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when the toolbar still has unexecuted bindings, even after this
        // object's own flags are cleared.
        if (this.includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No binding variables exist in this layout, so any variable id is refused and the value
        // is not stored.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is includeToolbar; no other local field id is registered, so any
                // other id returns false.
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            // Field id 0 from the toolbar sets bit 1 and returns true, which tells the base class
            // that a rebind is needed.
            case 0:
                synchronized (this) {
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
            // Taking and clearing the flags inside the lock means that a change arriving after
            // this point sets fresh bits, so it is handled on the next pass.
            this.mDirtyFlags = 0;
        }
        // The only binding work here is the toolbar's, run through executeBindingsOn so that it
        // happens within this pass.
        executeBindingsOn(this.includeToolbar);
    }

    @NonNull
    public static FragmentMallSubmitOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMallSubmitOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes parent and attach choice to DataBindingUtil; with attachToRoot false the parent
        // only supplies layout parameters.
        return (FragmentMallSubmitOrderBinding) DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_mall_submit_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMallSubmitOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMallSubmitOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then reuses bind so that the layout tag check still applies.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_mall_submit_order, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMallSubmitOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMallSubmitOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, including null, leads to
        // the RuntimeException that includes the tag found.
        if ("layout/fragment_mall_submit_order_0".equals(view.getTag())) {
            return new FragmentMallSubmitOrderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
