/*
 * Binds the fragment_order_recharge layout. One pass over the inflated tree finds each view with
 * an id, plus the toolbar and promotion shop info includes, and exposes them as final fields. The
 * layout declares no variables, so binding work only keeps the two included bindings in step:
 * their field changes set bits in mDirtyFlags, and executeBindings clears the bits and runs their
 * pending work. Instances come from the inflate overloads, or from bind on a view that carries
 * this layout's root tag.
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
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.VListView4SV;

public class FragmentOrderRechargeBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Reserves 23 slots. The shop info include sits inside slot 1 (mboundView1) with its
        // binding in slot 3; the toolbar include sits inside the root, slot 0, with its binding in
        // slot 2.
        sIncludes = new IncludedLayouts(23);
        sIncludes.setIncludes(1, new String[]{"layout_promotion_shop_info"}, new int[]{3}, new int[]{R.layout.layout_promotion_shop_info});
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{2}, new int[]{R.layout.layout_toolbar});
        // Maps each view id to its slot in the mapBindings array. For example R.id.tv_sub maps to
        // 8, which the constructor casts to tvSub. Ids come from both com.tn.omg.R and this
        // module's R.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nestedScrollView, 4);
        sViewsWithIds.put(com.tn.omg.R.id.fl_goods, 5);
        sViewsWithIds.put(com.tn.omg.R.id.imageView, 6);
        sViewsWithIds.put(com.tn.omg.R.id.tv_name, 7);
        sViewsWithIds.put(R.id.tv_sub, 8);
        sViewsWithIds.put(com.tn.omg.R.id.tv_price_now, 9);
        sViewsWithIds.put(com.tn.omg.R.id.img_right, 10);
        sViewsWithIds.put(com.tn.omg.R.id.button1, 11);
        sViewsWithIds.put(R.id.tv_detailTitle, 12);
        sViewsWithIds.put(com.tn.omg.R.id.tvRule, 13);
        sViewsWithIds.put(R.id.ll_Fpay_amout, 14);
        sViewsWithIds.put(com.tn.omg.R.id.tv_name2, 15);
        sViewsWithIds.put(R.id.tvOrderAmount, 16);
        sViewsWithIds.put(R.id.tv_Fpprice_total, 17);
        sViewsWithIds.put(R.id.webView_goodsDetails, 18);
        sViewsWithIds.put(R.id.listView, 19);
        sViewsWithIds.put(R.id.listView_right, 20);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 21);
        sViewsWithIds.put(com.tn.omg.R.id.button2, 22);
    }

    @NonNull
    public final Button button1;
    @NonNull
    public final Button button2;
    @NonNull
    public final FrameLayout flGoods;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView imgRight;
    @NonNull
    public final LayoutPromotionShopInfoBinding includeShopInfo;
    @NonNull
    public final LayoutToolbarBinding includeToolbar;
    @NonNull
    public final VListView4SV listView;
    @NonNull
    public final VListView4SV listViewRight;
    @NonNull
    public final LinearLayout llFpayAmout;
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvDetailTitle;
    @NonNull
    public final TextView tvFppriceTotal;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvName2;
    @NonNull
    public final TextView tvOrderAmount;
    @NonNull
    public final TextView tvPriceNow;
    @NonNull
    public final TextView tvRule;
    @NonNull
    public final TextView tvSub;
    @NonNull
    public final WebView webViewGoodsDetails;
    /**
     * Bit 1 marks a toolbar change, bit 2 a shop info change and bit 4 a full invalidation; 0
     * means nothing waits to bind.
     */
    private long mDirtyFlags;

    public FragmentOrderRechargeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the count of observed local fields, matching localFieldId 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1L;
        // Fills all 23 slots from the two static tables. Each cast below depends on those slot
        // numbers, so a table change needs the matching cast change.
        Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.button1 = (Button) bindings[11];
        this.button2 = (Button) bindings[22];
        this.flGoods = (FrameLayout) bindings[5];
        this.imageView = (ImageView) bindings[6];
        this.imgRight = (ImageView) bindings[10];
        this.includeShopInfo = (LayoutPromotionShopInfoBinding) bindings[3];
        // Makes this binding the container of the included one, so the include's rebind requests
        // go through this binding.
        setContainedBinding(this.includeShopInfo);
        this.includeToolbar = (LayoutToolbarBinding) bindings[2];
        setContainedBinding(this.includeToolbar);
        this.listView = (VListView4SV) bindings[19];
        this.listViewRight = (VListView4SV) bindings[20];
        this.llFpayAmout = (LinearLayout) bindings[14];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Drops the tag mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.nestedScrollView = (NestedScrollView) bindings[4];
        this.recyclerView = (RecyclerView) bindings[21];
        this.tvDetailTitle = (TextView) bindings[12];
        this.tvFppriceTotal = (TextView) bindings[17];
        this.tvName = (TextView) bindings[7];
        this.tvName2 = (TextView) bindings[15];
        this.tvOrderAmount = (TextView) bindings[16];
        this.tvPriceNow = (TextView) bindings[9];
        this.tvRule = (TextView) bindings[13];
        this.tvSub = (TextView) bindings[8];
        this.webViewGoodsDetails = (WebView) bindings[18];
        setRootTag(root);
        // Replaces the all-set start value with the invalidation flag and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so any per-include bits are folded into the full invalidation.
        // It uses the same lock as the change handlers.
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        this.includeToolbar.invalidateAll();
        this.includeShopInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this binding's flags are set, else if the toolbar or then the shop info binding
        // has work pending.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeToolbar.hasPendingBindings()) {
            return true;
        }
        return this.includeShopInfo.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is rejected because the layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
            case 1:
                return onChangeIncludeShopInfo((LayoutPromotionShopInfoBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the toolbar dirty, ORing in bit 1. True asks for a rebind, and
            // any other field reports no change.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeIncludeShopInfo(LayoutPromotionShopInfoBinding IncludeShopInfo, int fieldId) {
        switch (fieldId) {
            // Same rule for the shop info include, using bit 2.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a change during the pass sets fresh
        // bits for the next one. Example: invalidateAll gives 4, a toolbar change ORs 1 to make 5,
        // and this resets it to 0.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // With no expressions of its own, the pass only runs the toolbar's pending bindings, then
        // the shop info's.
        executeBindingsOn(this.includeToolbar);
        executeBindingsOn(this.includeShopInfo);
    }

    @NonNull
    public static FragmentOrderRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOrderRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentOrderRechargeBinding) DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_order_recharge, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentOrderRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOrderRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then goes through bind, so the root tag check still
        // applies.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_order_recharge, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentOrderRechargeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOrderRechargeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws with the tag in the message.
        if ("layout/fragment_order_recharge_0".equals(view.getTag())) {
            return new FragmentOrderRechargeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
