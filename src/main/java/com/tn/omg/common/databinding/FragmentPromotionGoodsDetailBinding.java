/*
 * Binds the promotion goods detail layout: a collapsing app bar holding a video player and a
 * banner, plus two included layouts for the page content and the bottom pay bar. The constructor
 * fills the slot array once, keeps each view and include in a final field, and registers both
 * includes as children. The dirty-flag word tracks one bit per include and a third bit for full
 * invalidation. invalidateAll, hasPendingBindings and executeBindings each act on this binding
 * first and then on the content include before the pay include.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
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

public class FragmentPromotionGoodsDetailBinding extends ViewDataBinding {

    /**
     * Slot 0, the root, holds two includes: the content layout, bound into slot 1, and the bottom
     * pay layout, bound into slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Id-mapped views take slots 3 to 10, after the root and the two includes.
     */
    private static final SparseIntArray sViewsWithIds;

    public final AppBarLayout appbar;
    public final BannerView bannerView;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final FrameLayout flHolder;

    public final ImageView imgCollect;
    public final ImageView imgShare;
    public final LayoutContentPromotionGoodsDetailBinding includeContent;

    public final LayoutBottomPayBinding includePay;
    public final CoordinatorLayout mainContent;
    public final VToolbar toolbar;
    public final MyJCVideoPlayerStandard videoplayer;
    /**
     * Bit 0x1 is a content change, 0x2 a pay change and 0x4 a full invalidation; -1 marks
     * everything as unbound.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"layout_content_promotion_goods_detail", "layout_bottom_pay"}, new int[]{1, 2},
                new int[]{R.layout.layout_content_promotion_goods_detail, R.layout.layout_bottom_pay});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.collapsing_toolbar, 4);
        sViewsWithIds.put(R.id.flHolder, 5);
        sViewsWithIds.put(R.id.videoplayer, 6);
        sViewsWithIds.put(R.id.bannerView, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.img_collect, 9);
        sViewsWithIds.put(R.id.img_share, 10);
    }

    public FragmentPromotionGoodsDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable local fields: includeContent is local id 0 and includePay is local id 1,
        // matching the onFieldChange switch.
        super(bindingComponent, root, 2);
        // 11 slots: the root, two includes and eight id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[3];
        this.bannerView = (BannerView) bindings[7];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[4];
        this.flHolder = (FrameLayout) bindings[5];
        this.imgCollect = (ImageView) bindings[9];
        this.imgShare = (ImageView) bindings[10];
        this.includeContent = (LayoutContentPromotionGoodsDetailBinding) bindings[1];
        // Both includes are registered as children so that their rebinds and pending state are
        // tied to this binding.
        setContainedBinding(this.includeContent);
        this.includePay = (LayoutBottomPayBinding) bindings[2];
        setContainedBinding(this.includePay);
        this.mainContent = (CoordinatorLayout) bindings[0];
        // Drops the marker tag that bind checked, so the root's tag is free for the binding.
        this.mainContent.setTag(null);
        this.toolbar = (VToolbar) bindings[8];
        this.videoplayer = (MyJCVideoPlayerStandard) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentPromotionGoodsDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPromotionGoodsDetailBinding bind(View view, DataBindingComponent component) {
        // Rejects any root whose tag is not this layout's marker, including a null tag, with a
        // RuntimeException.
        if (!"layout/fragment_promotion_goods_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPromotionGoodsDetailBinding(component, view);
    }

    public static FragmentPromotionGoodsDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPromotionGoodsDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // No parent is given, so the root is not attached and gets no parent layout params.
        return bind(inflater.inflate(R.layout.fragment_promotion_goods_detail, null, false), bindingComponent);
    }

    public static FragmentPromotionGoodsDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPromotionGoodsDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentPromotionGoodsDetailBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_promotion_goods_detail, root, attachToRoot, bindingComponent);
    }

    /**
     * Assigns 4 rather than OR-ing, discarding any per-include bits, then invalidates both
     * includes so that the whole tree rebinds together.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        includeContent.invalidateAll();
        includePay.invalidateAll();
        requestRebind();
    }

    /**
     * Checks in order and stops at the first true: its own flags, then the content include, then
     * the pay include.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeContent.hasPendingBindings()) {
            return true;
        }
        if (includePay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variables exist, so every id returns false and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Dispatches by local field id to the matching include handler; any other id is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeContent((LayoutContentPromotionGoodsDetailBinding) object, fieldId);
            case 1:
                return onChangeIncludePay((LayoutBottomPayBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 from the content include ORs in bit 0x1 and returns true to request a rebind;
     * other field ids are ignored.
     */
    private boolean onChangeIncludeContent(LayoutContentPromotionGoodsDetailBinding IncludeContent, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    /**
     * Field id 0 from the pay include ORs in 0x2, so after invalidateAll the flags go from 4 to 6;
     * other ids return false.
     */
    private boolean onChangeIncludePay(LayoutBottomPayBinding IncludePay, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    /**
     * Flags are read and zeroed under the lock first, so a change arriving mid-pass stays pending
     * for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the content include's pending bindings before the pay include's.
        executeBindingsOn(includeContent);
        executeBindingsOn(includePay);
    }
}
