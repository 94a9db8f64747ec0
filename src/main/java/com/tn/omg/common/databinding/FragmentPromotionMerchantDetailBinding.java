/*
 * Holds typed references to the views of the fragment_promotion_merchant_detail layout, which
 * embeds the content and discount-pay included layouts beside an app bar, toolbar and icons.
 * mapBindings fills an 11-entry array using the include table and the id table, and the
 * constructor casts each slot into a field. In mDirtyFlags, bit 1 tracks the discount include, bit
 * 2 the content include and bit 4 a full invalidation. executeBindings resets these bits and runs
 * the includes' bindings. Instances come from the inflate and bind helpers, which require the
 * root's layout tag.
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
import com.tn.omg.common.app.view.VToolbar;

public class FragmentPromotionMerchantDetailBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AppBarLayout appbar;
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
     * -1L sets every bit, so the binding is pending until its first executeBindings; the
     * constructor's invalidateAll replaces it with 4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final CoordinatorLayout mainContent;
    @NonNull
    public final VToolbar toolbar;

    static {
        // 11 slots: the root at 0, the includes at 1 and 2, and the eight id-only views at 3
        // through 10.
        sIncludes = new IncludedLayouts(11);
        // Both includes are children of slot 0, mainContent;
        // layout_content_promotion_merchant_detail goes to slot 1 and layout_discount_pay to slot
        // 2.
        sIncludes.setIncludes(0, new String[]{"layout_content_promotion_merchant_detail", "layout_discount_pay"}, new int[]{1, 2}, new int[]{R.layout.layout_content_promotion_merchant_detail, R.layout.layout_discount_pay});
        // Id-to-slot table; for example, toolbar is slot 6 here, so the constructor reads
        // bindings[6] into toolbar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.collapsing_toolbar, 4);
        sViewsWithIds.put(com.tn.omg.R.id.holder, 5);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 6);
        sViewsWithIds.put(com.tn.omg.R.id.img_collect, 7);
        sViewsWithIds.put(com.tn.omg.R.id.img_share, 8);
        sViewsWithIds.put(com.tn.omg.R.id.img_report, 9);
        sViewsWithIds.put(R.id.ivElevation, 10);
    }

    public FragmentPromotionMerchantDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed local fields, one per include: 0 for the discount include and 1 for the
        // content include in onFieldChange.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[3];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[4];
        this.holder = (FrameLayout) bindings[5];
        this.imgCollect = (ImageView) bindings[7];
        this.imgReport = (ImageView) bindings[9];
        this.imgShare = (ImageView) bindings[8];
        this.includeContent = (LayoutContentPromotionMerchantDetailBinding) bindings[1];
        // Links the include to this binding so the include's rebinding is driven from here.
        setContainedBinding(this.includeContent);
        this.includeDiscount = (LayoutDiscountPayBinding) bindings[2];
        setContainedBinding(this.includeDiscount);
        this.ivElevation = (ImageView) bindings[10];
        this.mainContent = (CoordinatorLayout) bindings[0];
        // Removes the layout tag used by bind, so calling bind again on this root fails.
        this.mainContent.setTag(null);
        this.toolbar = (VToolbar) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any include bits with just 4; the two includes are invalidated separately
            // below before one rebind is requested.
            this.mDirtyFlags = 4;
        }
        this.includeContent.invalidateAll();
        this.includeDiscount.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if the own flags are non-zero, or if either include still has pending bindings.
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

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Dispatches by observed field: 0 goes to the discount handler and 1 to the content handler;
     * anything else is not a change for this binding.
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
     * fieldId 0 sets bit 1 and reports a change; every other id returns false without touching the
     * flags.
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

    /**
     * Same rule for the content include, using bit 2.
     */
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
        // Reading and zeroing the flags under one lock keeps a concurrent change from being wiped
        // out after it is recorded.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Includes are executed in order, content first, then discount.
        executeBindingsOn(this.includeContent);
        executeBindingsOn(this.includeDiscount);
    }

    @NonNull
    public static FragmentPromotionMerchantDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPromotionMerchantDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout resource is taken from the common R class, and the result is cast to this
        // binding type.
        return (FragmentPromotionMerchantDetailBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_promotion_merchant_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPromotionMerchantDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPromotionMerchantDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and not attached; the new root then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_promotion_merchant_detail, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentPromotionMerchantDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPromotionMerchantDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged layout/fragment_promotion_merchant_detail_0; for example, a
        // root tagged for detail2 throws the RuntimeException below.
        if ("layout/fragment_promotion_merchant_detail_0".equals(view.getTag())) {
            return new FragmentPromotionMerchantDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
