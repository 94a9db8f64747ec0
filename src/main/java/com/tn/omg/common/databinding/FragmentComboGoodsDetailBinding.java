/*
 * Binds the combo goods detail fragment layout. It looks up the app bar, collapsing toolbar,
 * holder frame, video player, banner and toolbar views once, and wraps two included layouts as the
 * child bindings includeContent and includePay. No data is bound here, so the work is bookkeeping:
 * a change reported by either child sets a bit in mDirtyFlags, and executeBindings clears the bits
 * and runs each child's pending bindings. The static inflate and bind methods all end in the
 * constructor, which maps the views, registers the children and schedules a first rebind.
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

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.BannerView;
import com.tn.omg.common.app.view.VToolbar;
import com.tn.omg.common.jiecaovideoplayer.MyJCVideoPlayerStandard;

public class FragmentComboGoodsDetailBinding extends ViewDataBinding {
    /**
     * Tells mapBindings that the root view, slot 0, holds two included layouts whose child
     * bindings go to slots 1 and 2 of the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The count 9 covers slots 0 through 8 (the root, two includes and six views looked up by
        // id) and matches the count passed to mapBindings in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"layout_content_combo_goods_detail", "layout_bottom_combo"}, new int[] {1, 2}, new int[] {R.layout.layout_content_combo_goods_detail, R.layout.layout_bottom_combo});
        // Each entry maps a view id to its slot in the bindings array, and the constructor casts
        // that slot back to the view's type; slots 3 to 8 follow the two include slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.collapsing_toolbar, 4);
        sViewsWithIds.put(com.tn.omg.R.id.holder, 5);
        sViewsWithIds.put(com.tn.omg.R.id.videoplayer, 6);
        sViewsWithIds.put(R.id.bannerView, 7);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 8);
    }

    public final AppBarLayout appbar;
    public final BannerView bannerView;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final FrameLayout holder;
    public final LayoutContentComboGoodsDetailBinding includeContent;
    public final LayoutBottomComboBinding includePay;
    public final CoordinatorLayout mainContent;
    /**
     * Dirty bits: 0x1 means includeContent changed, 0x2 means includePay changed, and 0x4 means a
     * full invalidate. The field starts at -1L, and the constructor's invalidateAll replaces that
     * with 0x4.
     */
    private long mDirtyFlags = -1L;
    public final VToolbar toolbar;
    public final MyJCVideoPlayerStandard videoplayer;

    public FragmentComboGoodsDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves local field ids 0 and 1, which onFieldChange maps to includeContent and
        // includePay.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[3];
        this.bannerView = (BannerView) bindings[7];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[4];
        this.holder = (FrameLayout) bindings[5];
        this.includeContent = (LayoutContentComboGoodsDetailBinding) bindings[1];
        setContainedBinding(this.includeContent);
        this.includePay = (LayoutBottomComboBinding) bindings[2];
        setContainedBinding(this.includePay);
        this.mainContent = (CoordinatorLayout) bindings[0];
        this.mainContent.setTag(null);
        this.toolbar = (VToolbar) bindings[8];
        this.videoplayer = (MyJCVideoPlayerStandard) bindings[6];
        setRootTag(root);
        // This call comes last because invalidateAll calls into includeContent and includePay, and
        // both fields must already be assigned.
        invalidateAll();
    }

    /**
     * Only field id 0 sets bit 0x1 and returns true; any other id leaves the flags alone and
     * returns false. For example, flags of 0x4 become 0x5.
     */
    private boolean onChangeIncludeContent(LayoutContentComboGoodsDetailBinding IncludeContent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Follows the same rule for includePay with bit 0x2, so flags of 0x1 become 0x3.
     */
    private boolean onChangeIncludePay(LayoutBottomComboBinding IncludePay, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
                // This assigns rather than ORs, so any pending child bits are replaced by the
                // full-invalidate bit; the children are invalidated directly on the next lines.
                mDirtyFlags = 0x4L;
        }
        includeContent.invalidateAll();
        includePay.invalidateAll();
        requestRebind();
    }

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

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Routes a child's change callback by local field id: 0 goes to includeContent, 1 goes to
     * includePay, and any other id returns false with no bit set.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeContent((LayoutContentComboGoodsDetailBinding) object, fieldId);
            case 1 :
                return onChangeIncludePay((LayoutBottomComboBinding) object, fieldId);
        }
        return false;
    }

    /**
     * The bits are read and cleared together under the lock, so a change recorded after that point
     * is kept for the next pass. includeContent then runs before includePay.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeContent);
        executeBindingsOn(includePay);
    }

    public static FragmentComboGoodsDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentComboGoodsDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentComboGoodsDetailBinding)DataBindingUtil.<FragmentComboGoodsDetailBinding>inflate(inflater, com.tn.omg.R.layout.fragment_combo_goods_detail, root, attachToRoot, bindingComponent);
    }

    public static FragmentComboGoodsDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentComboGoodsDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_combo_goods_detail, null, false), bindingComponent);
    }

    public static FragmentComboGoodsDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentComboGoodsDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must carry this layout tag. Any other tag, or none, throws a RuntimeException
        // naming the tag that was found.
        if (!"layout/fragment_combo_goods_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentComboGoodsDetailBinding(bindingComponent, view);
    }
}
