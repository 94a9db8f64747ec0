/*
 * Binds the after-sale detail fragment layout to typed view fields and to an included toolbar
 * binding. A static table gives each view ID a slot in a 33-entry array. The constructor has the
 * binding library walk the inflated tree into that array and casts each slot into a public field.
 * No layout variables exist, so the only binding work is keeping the toolbar in step:
 * invalidateAll and toolbar field changes set dirty bits, and executeBindings clears them and runs
 * the toolbar's pending bindings. The static inflate and bind methods create instances, and bind
 * first checks the root view's tag.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.omg.common.R;

public class FragmentMallAfterSaleDetailBinding extends ViewDataBinding {
    /**
     * Sized 33 to match the binding array: slot 0 holds the root, slot 1 the included toolbar and
     * slots 2 to 32 the views with IDs. Adding a view means raising this count and the count
     * passed to mapBindings, and adding a table entry, all together.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(33);
    /**
     * Maps a view's resource ID to the array slot mapBindings stores it in. Each slot number must
     * agree with the cast in the constructor, or the cast throws ClassCastException or a field
     * receives the wrong view.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    public final ImageView addressIcon;
    public final RelativeLayout addressLayout;
    public final LinearLayout backAccountLayout;
    public final LinearLayout bottomLayout;
    public final Button btnConfirm;
    public final Button btnService;
    public final Button btnTrackingNumber;
    public final LinearLayout deliveryAddressLayout;
    public final LayoutToolbarBinding includeToolbar;
    public final ImageView ivArrow;
    public final ImageView ivShopIcon;
    public final RelativeLayout orderAddressLayout;
    public final RecyclerView orderInfoRecycler;
    public final RecyclerView productRecycler;
    public final LinearLayout refundAmountLayout;
    public final TextView refundInfoTitle;
    public final RelativeLayout refundMoneyLayout;
    public final TextView tvAddress;
    public final TextView tvAddressPhone;
    public final TextView tvAddressee;
    public final TextView tvConsignee;
    public final TextView tvDeliveryAddress;
    public final TextView tvIntegralName;
    public final TextView tvIntegralNumber;
    public final TextView tvOrderInfo;
    public final TextView tvOrderStatus;
    public final TextView tvPhone;
    public final TextView tvRefundAccountName;
    public final TextView tvRefundAccountValue;
    public final TextView tvRefundAmount;
    public final TextView tvRefundAmountName;
    public final TextView tvShopName;
    /**
     * Bit 1 records a toolbar field change and bit 2 a full invalidation. Starting at -1 sets
     * every bit, but the constructor's invalidateAll replaces it with 2 straight away.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    static {
        // The root view (index 0) includes the layout_toolbar layout, and that layout's binding is
        // stored in slot 1 of the array.
        includes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        // For example, the view with ID tv_order_status lands in bindings[2] and becomes
        // tvOrderStatus; the remaining entries fill slots 3 to 32 the same way.
        viewsWithIds.put(com.tn.omg.R.id.tv_order_status, 2);
        viewsWithIds.put(R.id.delivery_address_layout, 3);
        viewsWithIds.put(R.id.tv_consignee, 4);
        viewsWithIds.put(com.tn.omg.R.id.tv_phone, 5);
        viewsWithIds.put(com.tn.omg.R.id.tv_address, 6);
        viewsWithIds.put(R.id.refund_amount_layout, 7);
        viewsWithIds.put(R.id.refund_money_layout, 8);
        viewsWithIds.put(R.id.tv_refund_amount_name, 9);
        viewsWithIds.put(com.tn.omg.R.id.tv_refund_amount, 10);
        viewsWithIds.put(R.id.tv_integral_number, 11);
        viewsWithIds.put(R.id.tv_integral_name, 12);
        viewsWithIds.put(R.id.back_account_layout, 13);
        viewsWithIds.put(R.id.tv_refund_account_name, 14);
        viewsWithIds.put(R.id.tv_refund_account_value, 15);
        viewsWithIds.put(com.tn.omg.R.id.order_address_layout, 16);
        viewsWithIds.put(R.id.address_icon, 17);
        viewsWithIds.put(com.tn.omg.R.id.address_layout, 18);
        viewsWithIds.put(R.id.tv_addressee, 19);
        viewsWithIds.put(R.id.tv_address_phone, 20);
        viewsWithIds.put(R.id.tv_delivery_address, 21);
        viewsWithIds.put(com.tn.omg.R.id.iv_arrow, 22);
        viewsWithIds.put(R.id.tv_order_info, 23);
        viewsWithIds.put(R.id.iv_shop_icon, 24);
        viewsWithIds.put(com.tn.omg.R.id.tv_shop_name, 25);
        viewsWithIds.put(com.tn.omg.R.id.product_recycler, 26);
        viewsWithIds.put(R.id.refund_info_title, 27);
        viewsWithIds.put(R.id.order_info_recycler, 28);
        viewsWithIds.put(com.tn.omg.R.id.bottom_layout, 29);
        viewsWithIds.put(com.tn.omg.R.id.btn_tracking_number, 30);
        viewsWithIds.put(com.tn.omg.R.id.btn_confirm, 31);
        viewsWithIds.put(com.tn.omg.R.id.btn_service, 32);
    }

    public FragmentMallAfterSaleDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, which onFieldChange receives as localFieldId 0.
        super(bindingComponent, root, 1);
        // Walks the tree under root once, filling each slot by view ID or include. A view the
        // layout lacks leaves its slot, and so its field, null.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 33, includes, viewsWithIds);
        this.addressIcon = (ImageView) bindings[17];
        this.addressLayout = (RelativeLayout) bindings[18];
        this.backAccountLayout = (LinearLayout) bindings[13];
        this.bottomLayout = (LinearLayout) bindings[29];
        this.btnConfirm = (Button) bindings[31];
        this.btnService = (Button) bindings[32];
        this.btnTrackingNumber = (Button) bindings[30];
        this.deliveryAddressLayout = (LinearLayout) bindings[3];
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Makes this binding the parent of the toolbar binding, so the toolbar's rebinding can be
        // driven from here.
        setContainedBinding(this.includeToolbar);
        this.ivArrow = (ImageView) bindings[22];
        this.ivShopIcon = (ImageView) bindings[24];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root is matched through its layout tag rather than an ID, and that tag is cleared
        // once the view sits in slot 0.
        this.mboundView0.setTag(null);
        this.orderAddressLayout = (RelativeLayout) bindings[16];
        this.orderInfoRecycler = (RecyclerView) bindings[28];
        this.productRecycler = (RecyclerView) bindings[26];
        this.refundAmountLayout = (LinearLayout) bindings[7];
        this.refundInfoTitle = (TextView) bindings[27];
        this.refundMoneyLayout = (RelativeLayout) bindings[8];
        this.tvAddress = (TextView) bindings[6];
        this.tvAddressPhone = (TextView) bindings[20];
        this.tvAddressee = (TextView) bindings[19];
        this.tvConsignee = (TextView) bindings[4];
        this.tvDeliveryAddress = (TextView) bindings[21];
        this.tvIntegralName = (TextView) bindings[12];
        this.tvIntegralNumber = (TextView) bindings[11];
        this.tvOrderInfo = (TextView) bindings[23];
        this.tvOrderStatus = (TextView) bindings[2];
        this.tvPhone = (TextView) bindings[5];
        this.tvRefundAccountName = (TextView) bindings[14];
        this.tvRefundAccountValue = (TextView) bindings[15];
        this.tvRefundAmount = (TextView) bindings[10];
        this.tvRefundAmountName = (TextView) bindings[9];
        this.tvShopName = (TextView) bindings[25];
        // Stores this binding on the root view so the library can find it from the view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * For field id 0 it ORs in bit 1, so flags of 2 become 3, and returns true so the library
     * schedules a rebind. Other field ids are ignored.
     */
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding to, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includeToolbar);
    }

    /**
     * Same as the four-argument form with the default binding component.
     */
    public static FragmentMallAfterSaleDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates through DataBindingUtil and adds the view to root when attachToRoot is true. The
     * cast assumes this layout yields this binding type.
     */
    public static FragmentMallAfterSaleDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentMallAfterSaleDetailBinding) DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_mall_after_sale_detail, root, attachToRoot, bindingComponent);
    }

    public static FragmentMallAfterSaleDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMallAfterSaleDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the layout_ attributes on the XML root
        // are not applied, then hands the view to bind.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_mall_after_sale_detail, null, false), bindingComponent);
    }

    public static FragmentMallAfterSaleDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMallAfterSaleDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag equals this layout's tag string. Any other tag, null
        // included, throws a RuntimeException that names the tag.
        if ("layout/fragment_mall_after_sale_detail_0".equals(view.getTag())) {
            return new FragmentMallAfterSaleDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
