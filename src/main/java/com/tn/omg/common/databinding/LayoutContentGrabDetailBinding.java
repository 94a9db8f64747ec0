/*
 * Binds the grab-detail content layout. The root is a NestedScrollView holding a LinearLayout,
 * which contains two included layouts (shop info and a favorable footer) along with the rule text,
 * the purchase-notes WebView, the buy row, the introduce layout, the goods-detail header and the
 * details RecyclerView. Static tables map the includes and the view ids onto a 13-entry array. The
 * constructor fills that array through mapBindings and casts its entries into the public fields.
 * The binding has no variables of its own: its dirty flags only track the two included bindings,
 * and each pass forwards execution to them, shop info first and footer second.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.IntroduceLinearLayout;

public class LayoutContentGrabDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Thirteen slots: 0 is the root, 1 is the LinearLayout that hosts the includes, 2 and 3
        // are the included bindings, and 4 to 12 are the views keyed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The name, slot and layout arrays are parallel, so layout_promotion_shop_info lands in
        // slot 2 and layout_footer_favorable in slot 3; the constructor reads these back as
        // includeShopInfo and includeBottom.
        sIncludes.setIncludes(1, new String[] {"layout_promotion_shop_info", "layout_footer_favorable"}, new int[] {2, 3}, new int[] {com.tn.omg.common.R.layout.layout_promotion_shop_info, com.tn.omg.common.R.layout.layout_footer_favorable});
        // Some ids here come from the com.tn.omg R class and the rest from com.tn.omg.common R,
        // and each must match a view in the layout for its slot to be filled.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.R.id.tvRule, 4);
        sViewsWithIds.put(R.id.webView_purchaseNotes, 5);
        sViewsWithIds.put(R.id.spaceBuy, 6);
        sViewsWithIds.put(R.id.rlBuy, 7);
        sViewsWithIds.put(com.tn.omg.R.id.btnGo, 8);
        sViewsWithIds.put(R.id.introduceLinearLayout, 9);
        sViewsWithIds.put(R.id.rl_goodsDetail, 10);
        sViewsWithIds.put(com.tn.omg.R.id.img_right, 11);
        sViewsWithIds.put(R.id.recyclerDetails, 12);
    }
    // views
    public final TextView btnGo;
    public final ImageView imgRight;
    public final LayoutFooterFavorableBinding includeBottom;
    public final LayoutPromotionShopInfoBinding includeShopInfo;
    public final IntroduceLinearLayout introduceLinearLayout;
    /**
     * Kept private because it is used only to clear its tag in the constructor.
     */
    private final LinearLayout mboundView1;
    public final NestedScrollView nestedScrollView;
    public final RecyclerView recyclerDetails;
    public final RelativeLayout rlBuy;
    public final RelativeLayout rlGoodsDetail;
    public final Space spaceBuy;
    public final TextView tvRule;
    public final WebView webViewPurchaseNotes;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Wraps a view already inflated from layout_content_grab_detail; bind checks the view's tag
     * before it reaches here.
     */
    public LayoutContentGrabDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves two local field ids for watching the included bindings, and onFieldChange
        // receives them as ids 0 and 1.
        super(bindingComponent, root, 2);
        // Walks the view tree once and returns the 13 slots that sIncludes and sViewsWithIds
        // describe.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnGo = (TextView) bindings[8];
        this.imgRight = (ImageView) bindings[11];
        this.includeBottom = (LayoutFooterFavorableBinding) bindings[3];
        // Links the included binding to this one as its container.
        setContainedBinding(this.includeBottom);
        this.includeShopInfo = (LayoutPromotionShopInfoBinding) bindings[2];
        setContainedBinding(this.includeShopInfo);
        this.introduceLinearLayout = (IntroduceLinearLayout) bindings[9];
        this.mboundView1 = (LinearLayout) bindings[1];
        // The inflated view's layout tag is cleared here; the root instead gets its tag from
        // setRootTag below.
        this.mboundView1.setTag(null);
        this.nestedScrollView = (NestedScrollView) bindings[0];
        this.nestedScrollView.setTag(null);
        this.recyclerDetails = (RecyclerView) bindings[12];
        this.rlBuy = (RelativeLayout) bindings[7];
        this.rlGoodsDetail = (RelativeLayout) bindings[10];
        this.spaceBuy = (Space) bindings[6];
        this.tvRule = (TextView) bindings[4];
        this.webViewPurchaseNotes = (WebView) bindings[5];
        setRootTag(root);
        // Sets the flags and schedules the first rebind, so the includes bind as soon as the
        // binding exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        includeShopInfo.invalidateAll();
        includeBottom.invalidateAll();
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
        if (includeBottom.hasPendingBindings()) {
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
                return onChangeIncludeBottom((LayoutFooterFavorableBinding) object, fieldId);
            case 1 :
                return onChangeIncludeShopInfo((LayoutPromotionShopInfoBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts: it ORs in 0x1 and returns true so a rebind follows. For example,
     * flags of 0x2 become 0x3, while any other field id leaves the flags as they are and returns
     * false.
     */
    private boolean onChangeIncludeBottom(LayoutFooterFavorableBinding IncludeBottom, int fieldId) {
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
     * Field id 0 ORs in 0x2 and returns true; any other id returns false.
     */
    private boolean onChangeIncludeShopInfo(LayoutPromotionShopInfoBinding IncludeShopInfo, int fieldId) {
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
        executeBindingsOn(includeBottom);
    }
    /* flag mapping
        flag 0 (0x1L): includeBottom
        flag 1 (0x2L): includeShopInfo
        flag 2 (0x4L): null
    flag mapping end*/
    @NonNull
    public static LayoutContentGrabDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutContentGrabDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutContentGrabDetailBinding)DataBindingUtil.<LayoutContentGrabDetailBinding>inflate(inflater, com.tn.omg.common.R.layout.layout_content_grab_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutContentGrabDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutContentGrabDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, then validates and wraps the view through bind.
        return bind(inflater.inflate(com.tn.omg.common.R.layout.layout_content_grab_detail, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutContentGrabDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutContentGrabDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/layout_content_grab_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutContentGrabDetailBinding(bindingComponent, view);
    }
}
