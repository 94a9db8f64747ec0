/*
 * Keeps typed references to each id-carrying view of the fragment_mall_orders_detail layout, plus
 * a child binding for the included toolbar, so callers reach views through fields instead of
 * looking them up. The two static tables tell mapBindings which slot of a 27-slot array each view
 * lands in, and the constructor copies those slots into fields with casts. The layout declares no
 * variables, so the only binding work is passing invalidation, pending checks and rebinding down
 * to the toolbar binding. Callers get instances through the inflate and bind factories, and bind
 * checks the root's tag before constructing.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.discussionavatarview.DiscussionAvatarView;
import com.tn.omg.common.R;

public class FragmentMallOrdersDetailBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 27 to match the binding array: slot 0 is the root, slot 1 the included toolbar,
        // and slots 2 to 26 the id-carrying views mapped below.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        // Under the root (slot 0), the layout_toolbar include goes in slot 1 and comes back from
        // mapBindings as a LayoutToolbarBinding, not a plain View.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {com.tn.omg.common.R.layout.layout_toolbar});
        // Maps view id to array slot, and each slot must agree with the cast in the constructor:
        // btn_pay maps to 21, and the constructor reads bindings[21] as a Button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.R.id.tv_order_status, 2);
        sViewsWithIds.put(com.tn.omg.R.id.order_address_layout, 3);
        sViewsWithIds.put(R.id.address_icon, 4);
        sViewsWithIds.put(com.tn.omg.R.id.address_layout, 5);
        sViewsWithIds.put(R.id.tv_addressee, 6);
        sViewsWithIds.put(R.id.tv_address_phone, 7);
        sViewsWithIds.put(com.tn.omg.R.id.tv_address, 8);
        sViewsWithIds.put(com.tn.omg.R.id.iv_arrow, 9);
        sViewsWithIds.put(R.id.store_address_layout, 10);
        sViewsWithIds.put(R.id.store_address_icon, 11);
        sViewsWithIds.put(R.id.tv_store_address, 12);
        sViewsWithIds.put(com.tn.omg.R.id.product_recycler, 13);
        sViewsWithIds.put(com.tn.omg.R.id.ll_group_info, 14);
        sViewsWithIds.put(com.tn.omg.R.id.tv_group_state, 15);
        sViewsWithIds.put(R.id.iv_arrow_group, 16);
        sViewsWithIds.put(R.id.group_avatar, 17);
        sViewsWithIds.put(R.id.order_info_recycler, 18);
        sViewsWithIds.put(R.id.tv_turn_amount, 19);
        sViewsWithIds.put(com.tn.omg.R.id.bottom_layout, 20);
        sViewsWithIds.put(com.tn.omg.R.id.btn_pay, 21);
        sViewsWithIds.put(com.tn.omg.R.id.btn_cancel, 22);
        sViewsWithIds.put(com.tn.omg.R.id.btn_confirm, 23);
        sViewsWithIds.put(com.tn.omg.R.id.btn_apply_refund, 24);
        sViewsWithIds.put(com.tn.omg.R.id.btn_service, 25);
        sViewsWithIds.put(com.tn.omg.R.id.btn_share, 26);
    }
    // views
    public final ImageView addressIcon;
    public final RelativeLayout addressLayout;
    public final LinearLayout bottomLayout;
    public final Button btnApplyRefund;
    public final Button btnCancel;
    public final Button btnConfirm;
    public final Button btnPay;
    public final Button btnService;
    public final Button btnShare;
    public final DiscussionAvatarView groupAvatar;
    public final LayoutToolbarBinding includeToolbar;
    public final ImageView ivArrow;
    public final ImageView ivArrowGroup;
    public final LinearLayout llGroupInfo;
    /**
     * The root from slot 0 stays private; callers reach it through the base class's getRoot.
     */
    private final RelativeLayout mboundView0;
    public final RelativeLayout orderAddressLayout;
    public final RecyclerView orderInfoRecycler;
    public final RecyclerView productRecycler;
    public final ImageView storeAddressIcon;
    public final RelativeLayout storeAddressLayout;
    public final TextView tvAddress;
    public final TextView tvAddressPhone;
    public final TextView tvAddressee;
    public final TextView tvGroupState;
    public final TextView tvOrderStatus;
    public final TextView tvStoreAddress;
    public final TextView tvTurnAmount;

    public FragmentMallOrdersDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 declares one observed local field, the toolbar binding at local id 0, which
        // onFieldChange handles.
        super(bindingComponent, root, 1);
        // Walks the view tree under root once and fills a 27-element array from the two static
        // tables.
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.addressIcon = (ImageView) bindings[4];
        this.addressLayout = (RelativeLayout) bindings[5];
        this.bottomLayout = (LinearLayout) bindings[20];
        this.btnApplyRefund = (Button) bindings[24];
        this.btnCancel = (Button) bindings[22];
        this.btnConfirm = (Button) bindings[23];
        this.btnPay = (Button) bindings[21];
        this.btnService = (Button) bindings[25];
        this.btnShare = (Button) bindings[26];
        this.groupAvatar = (DiscussionAvatarView) bindings[17];
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Links the included toolbar binding to this one as its container.
        setContainedBinding(this.includeToolbar);
        this.ivArrow = (ImageView) bindings[9];
        this.ivArrowGroup = (ImageView) bindings[16];
        this.llGroupInfo = (LinearLayout) bindings[14];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's tag only identified the layout, and bind has already checked it, so it is
        // cleared before setRootTag ties this binding to the root.
        this.mboundView0.setTag(null);
        this.orderAddressLayout = (RelativeLayout) bindings[3];
        this.orderInfoRecycler = (RecyclerView) bindings[18];
        this.productRecycler = (RecyclerView) bindings[13];
        this.storeAddressIcon = (ImageView) bindings[11];
        this.storeAddressLayout = (RelativeLayout) bindings[10];
        this.tvAddress = (TextView) bindings[8];
        this.tvAddressPhone = (TextView) bindings[7];
        this.tvAddressee = (TextView) bindings[6];
        this.tvGroupState = (TextView) bindings[15];
        this.tvOrderStatus = (TextView) bindings[2];
        this.tvStoreAddress = (TextView) bindings[12];
        this.tvTurnAmount = (TextView) bindings[19];
        setRootTag(root);
        // After super returned, the field initializer set mDirtyFlags to all ones. This call
        // narrows it to 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1, which has no variable behind it and stands for a full rebind.
                // The toolbar's bit 0x1 stays clear because the next line invalidates the toolbar
                // directly.
                mDirtyFlags = 0x2L;
        }
        includeToolbar.invalidateAll();
        // Schedules executeBindings to run later instead of binding at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any own flag is set; otherwise the toolbar is asked, so a change only
            // inside the toolbar still reports true.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
            // The layout has no variables, so every id is rejected with false.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the toolbar binding declared by the 1 passed to the super constructor, and
        // any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true, asking for a rebind; other field ids
        // return false and leave the flags as they were.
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
            // Reading and clearing the flags in one locked step means a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no expressions of its own, binding consists of running the toolbar's pending
        // bindings.
        executeBindingsOn(includeToolbar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeToolbar
        flag 1 (0x2L): null
        flag mapping end*/
    public static FragmentMallOrdersDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMallOrdersDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding; attachToRoot decides
        // whether the inflated view is added to root.
        return (FragmentMallOrdersDetailBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.tn.omg.R.layout.fragment_mall_orders_detail, root, attachToRoot, bindingComponent);
    }
    public static FragmentMallOrdersDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMallOrdersDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then hands the view to bind for the tag
        // check.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_mall_orders_detail, null, false), bindingComponent);
    }
    public static FragmentMallOrdersDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMallOrdersDetailBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag equals this layout's marker string. A null tag, or a view
        // inflated from another layout such as fragment_mall_orders_manage, throws here.
        if (!"layout/fragment_mall_orders_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMallOrdersDetailBinding(bindingComponent, view);
    }
}
