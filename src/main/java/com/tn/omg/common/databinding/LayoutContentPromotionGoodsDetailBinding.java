/*
 * Binds the promotion goods-detail content layout. The root is a SwipeRefreshLayout around a
 * LinearLayout, which contains two included layouts (shop info and merchant comments) along with
 * the goods-detail header, detail and recommend lists, the "more" row, the purchase-notes section
 * with its WebView, the introduce layout and the join row. Static tables place the includes and
 * the id-keyed views into a 20-entry array. The constructor fills that array with mapBindings and
 * casts its entries into public fields. No variables are bound here: the dirty flags only note
 * changes from the two includes, and each pass executes shop info and then comments.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.IntroduceLinearLayout;

public class LayoutContentPromotionGoodsDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twenty slots: 0 is the root, 1 is the LinearLayout that hosts the includes, 2 and 3 are
        // the included bindings, and 4 to 19 are the views keyed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The parallel arrays put layout_promotion_shop_info in slot 2 and layout_merchent_comment
        // in slot 3; the constructor reads these as includeShopInfo and includeComment.
        sIncludes.setIncludes(1, new String[] {"layout_promotion_shop_info", "layout_merchent_comment"}, new int[] {2, 3}, new int[] {R.layout.layout_promotion_shop_info, R.layout.layout_merchent_comment});
        // Each entry maps a view id to its slot; ids are drawn from both the com.tn.omg and
        // com.tn.omg.common R classes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_goodsDetails, 4);
        sViewsWithIds.put(com.tn.omg.R.id.img_right, 5);
        sViewsWithIds.put(R.id.ll_goodsDetails, 6);
        sViewsWithIds.put(R.id.recyclerDetails, 7);
        sViewsWithIds.put(com.tn.omg.R.id.llMore, 8);
        sViewsWithIds.put(R.id.tvMore, 9);
        sViewsWithIds.put(R.id.ivMore, 10);
        sViewsWithIds.put(R.id.ll_purchaseNotes, 11);
        sViewsWithIds.put(R.id.tvTime, 12);
        sViewsWithIds.put(com.tn.omg.R.id.tvRule, 13);
        // R.id.TvVip and R.id.tvVip are separate ids in slots 14 and 15, which back the fields
        // TvVip and tvVip respectively.
        sViewsWithIds.put(R.id.TvVip, 14);
        sViewsWithIds.put(R.id.tvVip, 15);
        sViewsWithIds.put(R.id.webView_purchaseNotes, 16);
        sViewsWithIds.put(R.id.recyclerRecommend, 17);
        sViewsWithIds.put(R.id.introduceLinearLayout, 18);
        sViewsWithIds.put(com.tn.omg.R.id.llJoin, 19);
    }
    // views
    public final TextView TvVip;
    public final ImageView imgRight;
    public final LayoutMerchentCommentBinding includeComment;
    public final LayoutPromotionShopInfoBinding includeShopInfo;
    public final IntroduceLinearLayout introduceLinearLayout;
    public final ImageView ivMore;
    public final LinearLayout llGoodsDetails;
    public final LinearLayout llJoin;
    public final LinearLayout llMore;
    public final LinearLayout llPurchaseNotes;
    /**
     * Kept private because it is used only to clear its tag.
     */
    private final LinearLayout mboundView1;
    public final RecyclerView recyclerDetails;
    public final RecyclerView recyclerRecommend;
    public final RelativeLayout rlGoodsDetails;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView tvMore;
    public final TextView tvRule;
    public final TextView tvTime;
    public final TextView tvVip;
    public final WebView webViewPurchaseNotes;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Wraps a view inflated from layout_content_promotion_goods_detail once bind has checked its
     * tag.
     */
    public LayoutContentPromotionGoodsDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves two local field ids, 0 and 1, for observing the included bindings.
        super(bindingComponent, root, 2);
        // A single tree walk returns the 20 slots described by the static tables.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.TvVip = (TextView) bindings[14];
        this.imgRight = (ImageView) bindings[5];
        this.includeComment = (LayoutMerchentCommentBinding) bindings[3];
        // Makes this binding the container of the comment include.
        setContainedBinding(this.includeComment);
        this.includeShopInfo = (LayoutPromotionShopInfoBinding) bindings[2];
        setContainedBinding(this.includeShopInfo);
        this.introduceLinearLayout = (IntroduceLinearLayout) bindings[18];
        this.ivMore = (ImageView) bindings[10];
        this.llGoodsDetails = (LinearLayout) bindings[6];
        this.llJoin = (LinearLayout) bindings[19];
        this.llMore = (LinearLayout) bindings[8];
        this.llPurchaseNotes = (LinearLayout) bindings[11];
        this.mboundView1 = (LinearLayout) bindings[1];
        // The layout tags on the host LinearLayout and the root are cleared; setRootTag then
        // records the binding on the root.
        this.mboundView1.setTag(null);
        this.recyclerDetails = (RecyclerView) bindings[7];
        this.recyclerRecommend = (RecyclerView) bindings[17];
        this.rlGoodsDetails = (RelativeLayout) bindings[4];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
        this.swipeRefreshLayout.setTag(null);
        this.tvMore = (TextView) bindings[9];
        this.tvRule = (TextView) bindings[13];
        this.tvTime = (TextView) bindings[12];
        this.tvVip = (TextView) bindings[15];
        this.webViewPurchaseNotes = (WebView) bindings[16];
        setRootTag(root);
        // Sets the flags and requests the first rebind, so both includes bind right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        includeShopInfo.invalidateAll();
        includeComment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeShopInfo.hasPendingBindings()) {
            return true;
        }
        if (includeComment.hasPendingBindings()) {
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
            case 0 :
                return onChangeIncludeShopInfo((LayoutPromotionShopInfoBinding) object, fieldId);
            case 1 :
                return onChangeIncludeComment((LayoutMerchentCommentBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 ORs in 0x1 and returns true to trigger a rebind. For example, flags 0x2 become
     * 0x3; other field ids return false with the flags unchanged.
     */
    private boolean onChangeIncludeShopInfo(LayoutPromotionShopInfoBinding IncludeShopInfo, int fieldId) {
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
    /**
     * Field id 0 ORs in 0x2 and returns true; other ids return false.
     */
    private boolean onChangeIncludeComment(LayoutMerchentCommentBinding IncludeComment, int fieldId) {
        switch (fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeShopInfo);
        executeBindingsOn(includeComment);
    }
    /* flag mapping
        flag 0 (0x1L): includeShopInfo
        flag 1 (0x2L): includeComment
        flag 2 (0x4L): null
    flag mapping end*/
    @NonNull
    public static LayoutContentPromotionGoodsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutContentPromotionGoodsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutContentPromotionGoodsDetailBinding)DataBindingUtil.<LayoutContentPromotionGoodsDetailBinding>inflate(inflater, R.layout.layout_content_promotion_goods_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutContentPromotionGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutContentPromotionGoodsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_content_promotion_goods_detail, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutContentPromotionGoodsDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutContentPromotionGoodsDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/layout_content_promotion_goods_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutContentPromotionGoodsDetailBinding(bindingComponent, view);
    }
}
