/*
 * Binds the fragment_order_info layout, a large order-detail screen, to 61 typed view fields plus
 * two included layout bindings. The static sIncludes and sViewsWithIds tables fix each view's slot
 * in the 64-entry array that mapBindings fills. The constructor casts those slots into final
 * fields and registers the toolbar and shop-info includes as contained bindings. The layout
 * declares no variables, so invalidation, pending checks and execution only fan out to the two
 * includes. Change tracking uses mDirtyFlags bits 0x1 (toolbar), 0x2 (shop info) and 0x4 (full
 * invalidation), always under synchronized(this). Instances are obtained through the inflate
 * overloads or through bind, which checks the root tag first.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.VListView4SV;

public class FragmentOrderInfoBinding extends ViewDataBinding {

    /**
     * Records, per including view, which slots hold included layout bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array. Slots 4 to 63 come from here, and each
     * must match the cast in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView btnRefund;
    public final Button button1;
    public final Button button2;
    public final FrameLayout flGoods;
    public final ImageView imageView;
    public final ImageView imgRight;
    public final ImageView imgRightQrcode;
    public final LayoutPromotionShopInfoBinding includeShopInfo;
    public final LayoutToolbarBinding includeToolbar;
    public final ImageView ivCode;
    public final VListView4SV listView;
    public final VListView4SV listViewRight;
    public final LinearLayout llCode;
    public final LinearLayout llCodeDishes;
    public final RelativeLayout llDiscount;
    public final LinearLayout llDishesAmout;
    public final LinearLayout llDishesHint;
    public final LinearLayout llFpayAmout;
    public final LinearLayout llHint;
    public final LinearLayout llHint2;
    public final LinearLayout llHint3;
    public final LinearLayout llHintFp;
    public final LinearLayout llOrderHint;
    public final LinearLayout llOrderHint2;
    public final LinearLayout llOrderHint3;
    public final LinearLayout llPayed;
    public final LinearLayout llRefund;
    public final LinearLayout llTop;
    private final CoordinatorLayout mboundView0;
    /**
     * Slot 1, the LinearLayout that includes the shop-info layout. It has no id, so it is kept
     * privately.
     */
    private final LinearLayout mboundView1;
    public final NestedScrollView nestedScrollView;
    public final RecyclerView recycler;
    public final RecyclerView recyclerDetails;
    public final RecyclerView recyclerView;
    public final RecyclerView refundOfflineRecycler;
    /**
     * This field shares its name with the constructor parameter. Inside the constructor, the bare
     * name root means the parameter.
     */
    public final LinearLayout root;
    public final RelativeLayout root2;
    public final TextView tvCode;
    public final TextView tvDetailTitle;
    public final TextView tvDiscount;
    public final TextView tvDiscountName;
    public final TextView tvEnterPrice;
    public final TextView tvExtraNum;
    public final TextView tvExtraNum3;
    public final TextView tvExtraPrice;
    public final TextView tvExtraPriceFp;
    public final TextView tvFpOrderInfo;
    public final TextView tvFppriceTotal;
    public final TextView tvHighestRewardRate;
    public final TextView tvHintNum;
    public final TextView tvHintNum3;
    public final TextView tvLimit;
    public final TextView tvName;
    public final TextView tvOrderEnterPrice;
    public final TextView tvOrderExtraPrice;
    public final TextView tvOrderHintNum;
    public final TextView tvPriceNow;
    public final TextView tvPriceTotal;
    public final TextView tvStatus;
    public final TextView tvStatus1;
    public final TextView tvSub;
    public final TextView tvTimeEnd;
    public final TextView tvTotalNum;
    public final WebView webViewGoodsDetails;

    /**
     * Starts at -1 (all bits set), so a new binding reports pending work before invalidateAll
     * narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    static {
        // Size 64 holds slots 0 to 63: the root (0), its LinearLayout child (1), the two includes
        // (2 and 3) and sixty id'd views (4 to 63).
        sIncludes = new ViewDataBinding.IncludedLayouts(64);
        // The LinearLayout at index 1 includes layout_promotion_shop_info, and its binding goes to
        // slot 3.
        sIncludes.setIncludes(1, new String[] { "layout_promotion_shop_info" }, new int[] { 3 }, new int[] { R.layout.layout_promotion_shop_info });
        // The root (index 0) includes layout_toolbar, and its binding goes to slot 2.
        sIncludes.setIncludes(0, new String[] { "layout_toolbar" }, new int[] { 2 }, new int[] { R.layout.layout_toolbar });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nestedScrollView, 4);
        // Ids are drawn from both com.tn.omg.R and com.tn.omg.common.R. The mapping depends only
        // on each id's value, not on which R class supplies it.
        sViewsWithIds.put(com.tn.omg.R.id.fl_goods, 5);
        sViewsWithIds.put(com.tn.omg.R.id.imageView, 6);
        sViewsWithIds.put(com.tn.omg.R.id.tv_name, 7);
        sViewsWithIds.put(R.id.tv_sub, 8);
        sViewsWithIds.put(com.tn.omg.R.id.tv_price_now, 9);
        sViewsWithIds.put(com.tn.omg.R.id.img_right, 10);
        sViewsWithIds.put(R.id.ll_top, 11);
        sViewsWithIds.put(R.id.ll_payed, 12);
        sViewsWithIds.put(R.id.ll_refund, 13);
        sViewsWithIds.put(R.id.tv_time_end, 14);
        sViewsWithIds.put(com.tn.omg.R.id.btn_refund, 15);
        sViewsWithIds.put(R.id.recycler, 16);
        sViewsWithIds.put(R.id.ll_code_dishes, 17);
        sViewsWithIds.put(com.tn.omg.R.id.root, 18);
        sViewsWithIds.put(com.tn.omg.R.id.tv_code, 19);
        // Id tv_status fills slot 20, which becomes field tvStatus. The distinct id tvStatus below
        // fills slot 22, which becomes tvStatus1.
        sViewsWithIds.put(com.tn.omg.R.id.tv_status, 20);
        sViewsWithIds.put(com.tn.omg.R.id.root2, 21);
        sViewsWithIds.put(com.tn.omg.R.id.tvStatus, 22);
        sViewsWithIds.put(R.id.img_right_qrcode, 23);
        sViewsWithIds.put(R.id.ll_code, 24);
        sViewsWithIds.put(com.tn.omg.R.id.iv_code, 25);
        sViewsWithIds.put(com.tn.omg.R.id.button1, 26);
        sViewsWithIds.put(R.id.refund_offlineRecycler, 27);
        sViewsWithIds.put(R.id.tv_detailTitle, 28);
        sViewsWithIds.put(R.id.recyclerDetails, 29);
        sViewsWithIds.put(R.id.ll_Fpay_amout, 30);
        sViewsWithIds.put(R.id.ll_discount, 31);
        sViewsWithIds.put(R.id.tvDiscountName, 32);
        sViewsWithIds.put(com.tn.omg.R.id.tvLimit, 33);
        sViewsWithIds.put(R.id.tvDiscount, 34);
        sViewsWithIds.put(R.id.tv_FpOrderInfo, 35);
        sViewsWithIds.put(R.id.tv_Fpprice_total, 36);
        sViewsWithIds.put(R.id.ll_dishes_amout, 37);
        sViewsWithIds.put(R.id.tv_total_num, 38);
        sViewsWithIds.put(com.tn.omg.R.id.tv_price_total, 39);
        sViewsWithIds.put(R.id.ll_dishes_hint, 40);
        sViewsWithIds.put(com.tn.omg.R.id.ll_hint, 41);
        sViewsWithIds.put(com.tn.omg.R.id.tv_hintNum, 42);
        sViewsWithIds.put(com.tn.omg.R.id.tv_extraNum, 43);
        sViewsWithIds.put(R.id.ll_hint3, 44);
        sViewsWithIds.put(R.id.tv_extraNum3, 45);
        sViewsWithIds.put(R.id.tv_hintNum3, 46);
        sViewsWithIds.put(R.id.tv_extraPrice, 47);
        sViewsWithIds.put(com.tn.omg.R.id.ll_hint2, 48);
        sViewsWithIds.put(R.id.tv_enterPrice, 49);
        sViewsWithIds.put(R.id.ll_order_hint, 50);
        sViewsWithIds.put(R.id.ll_order_hint3, 51);
        sViewsWithIds.put(R.id.tv_order_hintNum, 52);
        sViewsWithIds.put(R.id.tv_order_extraPrice, 53);
        sViewsWithIds.put(R.id.ll_order_hint2, 54);
        sViewsWithIds.put(R.id.tv_order_enterPrice, 55);
        sViewsWithIds.put(R.id.ll_hint_fp, 56);
        sViewsWithIds.put(com.tn.omg.R.id.tv_highestRewardRate, 57);
        sViewsWithIds.put(R.id.tv_extraPrice_fp, 58);
        sViewsWithIds.put(R.id.webView_goodsDetails, 59);
        sViewsWithIds.put(R.id.listView, 60);
        sViewsWithIds.put(R.id.listView_right, 61);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 62);
        sViewsWithIds.put(com.tn.omg.R.id.button2, 63);
    }

    public FragmentOrderInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observed local fields: 0 is the toolbar and 1 is the shop info,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds);
        this.btnRefund = (android.widget.TextView) bindings[15];
        this.button1 = (android.widget.Button) bindings[26];
        this.button2 = (android.widget.Button) bindings[63];
        this.flGoods = (android.widget.FrameLayout) bindings[5];
        this.imageView = (android.widget.ImageView) bindings[6];
        this.imgRight = (android.widget.ImageView) bindings[10];
        this.imgRightQrcode = (android.widget.ImageView) bindings[23];
        this.includeShopInfo = (LayoutPromotionShopInfoBinding) bindings[3];
        // Registering each include links it to this binding, so its changes are routed into
        // onFieldChange.
        setContainedBinding(this.includeShopInfo);
        this.includeToolbar = (LayoutToolbarBinding) bindings[2];
        setContainedBinding(this.includeToolbar);
        this.ivCode = (android.widget.ImageView) bindings[25];
        this.listView = (VListView4SV) bindings[60];
        this.listViewRight = (VListView4SV) bindings[61];
        this.llCode = (android.widget.LinearLayout) bindings[24];
        this.llCodeDishes = (android.widget.LinearLayout) bindings[17];
        this.llDiscount = (android.widget.RelativeLayout) bindings[31];
        this.llDishesAmout = (android.widget.LinearLayout) bindings[37];
        this.llDishesHint = (android.widget.LinearLayout) bindings[40];
        this.llFpayAmout = (android.widget.LinearLayout) bindings[30];
        this.llHint = (android.widget.LinearLayout) bindings[41];
        this.llHint2 = (android.widget.LinearLayout) bindings[48];
        this.llHint3 = (android.widget.LinearLayout) bindings[44];
        this.llHintFp = (android.widget.LinearLayout) bindings[56];
        this.llOrderHint = (android.widget.LinearLayout) bindings[50];
        this.llOrderHint2 = (android.widget.LinearLayout) bindings[54];
        this.llOrderHint3 = (android.widget.LinearLayout) bindings[51];
        this.llPayed = (android.widget.LinearLayout) bindings[12];
        this.llRefund = (android.widget.LinearLayout) bindings[13];
        this.llTop = (android.widget.LinearLayout) bindings[11];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Both untagged containers (slots 0 and 1) have their layout tags cleared after mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.nestedScrollView = (NestedScrollView) bindings[4];
        this.recycler = (RecyclerView) bindings[16];
        this.recyclerDetails = (RecyclerView) bindings[29];
        this.recyclerView = (RecyclerView) bindings[62];
        this.refundOfflineRecycler = (RecyclerView) bindings[27];
        this.root = (android.widget.LinearLayout) bindings[18];
        this.root2 = (android.widget.RelativeLayout) bindings[21];
        this.tvCode = (android.widget.TextView) bindings[19];
        this.tvDetailTitle = (android.widget.TextView) bindings[28];
        this.tvDiscount = (android.widget.TextView) bindings[34];
        this.tvDiscountName = (android.widget.TextView) bindings[32];
        this.tvEnterPrice = (android.widget.TextView) bindings[49];
        this.tvExtraNum = (android.widget.TextView) bindings[43];
        this.tvExtraNum3 = (android.widget.TextView) bindings[45];
        this.tvExtraPrice = (android.widget.TextView) bindings[47];
        this.tvExtraPriceFp = (android.widget.TextView) bindings[58];
        this.tvFpOrderInfo = (android.widget.TextView) bindings[35];
        this.tvFppriceTotal = (android.widget.TextView) bindings[36];
        this.tvHighestRewardRate = (android.widget.TextView) bindings[57];
        this.tvHintNum = (android.widget.TextView) bindings[42];
        this.tvHintNum3 = (android.widget.TextView) bindings[46];
        this.tvLimit = (android.widget.TextView) bindings[33];
        this.tvName = (android.widget.TextView) bindings[7];
        this.tvOrderEnterPrice = (android.widget.TextView) bindings[55];
        this.tvOrderExtraPrice = (android.widget.TextView) bindings[53];
        this.tvOrderHintNum = (android.widget.TextView) bindings[52];
        this.tvPriceNow = (android.widget.TextView) bindings[9];
        this.tvPriceTotal = (android.widget.TextView) bindings[39];
        this.tvStatus = (android.widget.TextView) bindings[20];
        this.tvStatus1 = (android.widget.TextView) bindings[22];
        this.tvSub = (android.widget.TextView) bindings[8];
        this.tvTimeEnd = (android.widget.TextView) bindings[14];
        this.tvTotalNum = (android.widget.TextView) bindings[38];
        this.webViewGoodsDetails = (android.webkit.WebView) bindings[59];
        // Uses the constructor parameter root (the inflated view), not the root field assigned
        // from slot 18. The binding is therefore stored on the layout's top view.
        setRootTag(root);
        // Marks the whole binding dirty, so the first frame runs executeBindings and both included
        // layouts bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit above the two per-include bits, so it can never be confused with
                // a single include change.
                mDirtyFlags = 0x4L;
        }
        // Both includes are invalidated as well. Otherwise executeBindingsOn could find them clean
        // and skip their first bind.
        includeToolbar.invalidateAll();
        includeShopInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first, then each include in turn. Any one of them with pending
        // work is enough to return true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        if (includeShopInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // The layout declares no variables, so every id is rejected with false.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the order set up in the constructor: 0 for the toolbar, 1 for the
        // shop info. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
            case 1 :
                return onChangeIncludeShopInfo((LayoutPromotionShopInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // The toolbar sets bit 0x1. After a toolbar change and then a shop-info
                        // change, flags go 0, 0x1, 0x3.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeShopInfo(LayoutPromotionShopInfoBinding IncludeShopInfo, int fieldId) {
        // Only fieldId 0, a change to the whole included binding, is handled. Any other field id
        // returns false and sets no bit.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // The shop info sets bit 0x2, keeping it distinct from the toolbar's 0x1
                        // and the full-invalidation 0x4.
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
        synchronized(this) {
            // Copies and clears the flags in one locked step, so changes made while bindings
            // execute are kept for the next pass. The copy is never read afterward.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The work consists only of executing the includes: first the toolbar, then the shop info.
        android.databinding.ViewDataBinding.executeBindingsOn(includeToolbar);
        android.databinding.ViewDataBinding.executeBindingsOn(includeShopInfo);
    }

    @NonNull
    public static FragmentOrderInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOrderInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil with the given parent and attach flag. Unlike the
        // parentless overload, it does not call bind here.
        return (FragmentOrderInfoBinding)DataBindingUtil.<FragmentOrderInfoBinding>inflate(inflater, com.tn.omg.R.layout.fragment_order_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the view to bind, so the root tag check below applies.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_order_info, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentOrderInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOrderInfoBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // Only a root view still carrying this layout tag is accepted. A view from another layout,
        // or one already bound (its tag now holds a binding), makes this throw a RuntimeException.
        if (!"layout/fragment_order_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOrderInfoBinding(bindingComponent, view);
    }
}
