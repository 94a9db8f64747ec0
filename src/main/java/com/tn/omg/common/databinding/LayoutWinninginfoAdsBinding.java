/*
 * Binds the inflated layout_winninginfo_ads tree and exposes its root LinearLayout as llAds, an
 * AdImageView and a Button. The bind methods check the root's tag before constructing. The
 * constructor fills a three-slot array, with the root in slot 0 and the two views with ids in
 * slots 1 and 2. It then stores the binding on the root and requests the first pass. The dirty
 * flags are the only mutable state and are read and written only under the lock on this object.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tn.omg.common.app.view.AdImageView;

/**
 * layout_winninginfo_ads 的绑定：中奖详情底部的广告条和“查看中奖列表”按钮，无变量。
 */
public class LayoutWinninginfoAdsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final AdImageView adImageView;
    public final Button btnToWinninglist;
    public final LinearLayout llAds;

    /**
     * Initialized to -1 with every bit set, so the binding reports pending work as soon as it
     * exists.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slots registered here, 1 for the ad image and 2 for the button, must match the casts
        // in the constructor.
        sViewsWithIds.put(com.tn.omg.R.id.adImageView, 1);
        sViewsWithIds.put(com.tn.omg.R.id.btn_to_winninglist, 2);
    }

    public LayoutWinninginfoAdsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the root plus the two ids registered in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.adImageView = (AdImageView) bindings[1];
        this.btnToWinninglist = (Button) bindings[2];
        this.llAds = (LinearLayout) bindings[0];
        // Clears the layout tag on the root, which bind matched before this constructor ran.
        this.llAds.setTag(null);
        setRootTag(root);
        // Invalidating last schedules the first pass only after every view field is assigned.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x1 and asks the base class for a rebind after leaving the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while any flag bit is set, which lasts until executeBindings clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so every id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags in one synchronized step, so an invalidateAll after the copy
     * stays pending.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Component-free overloads use DataBindingUtil's default component; the parentless forms
     * inflate with a null parent and check the result in bind.
     */
    public static LayoutWinninginfoAdsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutWinninginfoAdsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutWinninginfoAdsBinding)DataBindingUtil.<LayoutWinninginfoAdsBinding>inflate(inflater, com.tn.omg.R.layout.layout_winninginfo_ads, root, attachToRoot, bindingComponent);
    }
    public static LayoutWinninginfoAdsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutWinninginfoAdsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.layout_winninginfo_ads, null, false), bindingComponent);
    }
    public static LayoutWinninginfoAdsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutWinninginfoAdsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/layout_winninginfo_ads_0" is accepted; any other tag, or
        // none, throws a RuntimeException that names the tag found.
        if (!"layout/layout_winninginfo_ads_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutWinninginfoAdsBinding(bindingComponent, view);
    }
}
