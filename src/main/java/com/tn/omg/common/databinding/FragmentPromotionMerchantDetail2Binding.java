/*
 * Holds typed references to the views of the fragment_promotion_merchant_detail2 layout and passes
 * rebinding on to its two included layouts. Two static tables map each include and each view id to
 * a slot in a 13-entry array, which mapBindings fills from the inflated tree. The constructor then
 * copies those slots into the public fields. Dirty state lives in mDirtyFlags: bit 1 marks a
 * change in the discount include, bit 2 in the content include, and bit 4 a full invalidation.
 * executeBindings clears the flags and runs the includes' pending bindings, while the static
 * inflate and bind helpers create instances after checking the root view's tag.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.BannerView;
import com.tn.omg.common.app.view.VToolbar;
import com.tn.omg.common.jiecaovideoplayer.MyJCVideoPlayerStandard;

public class FragmentPromotionMerchantDetail2Binding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final BannerView bannerView;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final FrameLayout holder;
    @NonNull
    public final ImageView imgCollect;
    @NonNull
    public final ImageView imgReport;
    @NonNull
    public final ImageView imgShare;
    @Nullable
    public final LayoutContentPromotionMerchantDetailBinding includeContent;
    @Nullable
    public final LayoutDiscountPayBinding includeDiscount;
    @NonNull
    public final ImageView ivElevation;
    /**
     * Starts with every bit set, so the binding counts as pending from construction on; the
     * constructor's invalidateAll then narrows it to 4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final CoordinatorLayout mainContent;
    @NonNull
    public final VToolbar toolbar;
    @NonNull
    public final MyJCVideoPlayerStandard videoplayer;

    static {
        // 13 slots: the root at 0, the two includes at 1 and 2, and the ten id-only views at 3
        // through 12.
        sIncludes = new IncludedLayouts(13);
        // Both includes sit under slot 0, the CoordinatorLayout root; they are matched by these
        // layout names and stored in slots 1 and 2, which the constructor reads as includeContent
        // and includeDiscount.
        sIncludes.setIncludes(0, new String[]{"layout_content_promotion_merchant_detail", "layout_discount_pay"}, new int[]{1, 2}, new int[]{R.layout.layout_content_promotion_merchant_detail, R.layout.layout_discount_pay});
        // Each id maps to the slot the constructor reads, e.g. R.id.appbar maps to 3 and is cast
        // from bindings[3] into appbar; the ids come from both the common R class and
        // com.tn.omg.R.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.collapsing_toolbar, 4);
        sViewsWithIds.put(com.tn.omg.R.id.holder, 5);
        sViewsWithIds.put(com.tn.omg.R.id.videoplayer, 6);
        sViewsWithIds.put(R.id.bannerView, 7);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 8);
        sViewsWithIds.put(com.tn.omg.R.id.img_collect, 9);
        sViewsWithIds.put(com.tn.omg.R.id.img_share, 10);
        sViewsWithIds.put(com.tn.omg.R.id.img_report, 11);
        sViewsWithIds.put(R.id.ivElevation, 12);
    }

    public FragmentPromotionMerchantDetail2Binding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of locally observed fields, matching the two include cases in
        // onFieldChange.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[3];
        this.bannerView = (BannerView) bindings[7];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[4];
        this.holder = (FrameLayout) bindings[5];
        this.imgCollect = (ImageView) bindings[9];
        this.imgReport = (ImageView) bindings[11];
        this.imgShare = (ImageView) bindings[10];
        this.includeContent = (LayoutContentPromotionMerchantDetailBinding) bindings[1];
        // Makes this binding the include's container, so the include's rebind requests go through
        // this binding.
        setContainedBinding(this.includeContent);
        this.includeDiscount = (LayoutDiscountPayBinding) bindings[2];
        setContainedBinding(this.includeDiscount);
        this.ivElevation = (ImageView) bindings[12];
        this.mainContent = (CoordinatorLayout) bindings[0];
        // Clears the layout tag that bind checked; setRootTag then records this binding on the
        // root.
        this.mainContent.setTag(null);
        this.toolbar = (VToolbar) bindings[8];
        this.videoplayer = (MyJCVideoPlayerStandard) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment, not an OR, so bits 1 and 2 from earlier include changes are
            // dropped; the includes are invalidated directly on the next lines instead.
            this.mDirtyFlags = 4;
        }
        this.includeContent.invalidateAll();
        this.includeDiscount.invalidateAll();
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    /**
     * True when this binding's own flags are non-zero or either include reports pending work; the
     * own flags are read under the lock, and the includes are asked outside it.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeContent.hasPendingBindings() || this.includeDiscount.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The layout declares no variables, so every id is refused with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * localFieldId 0 is the discount include and 1 the content include; true tells the caller this
     * binding became dirty and needs a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeDiscount((LayoutDiscountPayBinding) object, fieldId);
            case 1:
                return onChangeIncludeContent((LayoutContentPromotionMerchantDetailBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 sets bit 1 and reports a change; any other field id of the include returns
     * false.
     */
    private boolean onChangeIncludeDiscount(LayoutDiscountPayBinding IncludeDiscount, int fieldId) {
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

    private boolean onChangeIncludeContent(LayoutContentPromotionMerchantDetailBinding IncludeContent, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and reset in one locked step, so a change arriving during this pass
            // sets new bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs the content include's pending bindings, then the discount include's.
        executeBindingsOn(this.includeContent);
        executeBindingsOn(this.includeDiscount);
    }

    @NonNull
    public static FragmentPromotionMerchantDetail2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPromotionMerchantDetail2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil looks up the binding for fragment_promotion_merchant_detail2 and
        // inflates it with the given parent and attach choice.
        return (FragmentPromotionMerchantDetail2Binding) DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_promotion_merchant_detail2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPromotionMerchantDetail2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPromotionMerchantDetail2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then passed through the tag check in bind.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_promotion_merchant_detail2, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentPromotionMerchantDetail2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPromotionMerchantDetail2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must still carry this layout tag; a view from another layout, or one already
        // bound (the constructor cleared its tag), leads to the RuntimeException below.
        if ("layout/fragment_promotion_merchant_detail2_0".equals(view.getTag())) {
            return new FragmentPromotionMerchantDetail2Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
