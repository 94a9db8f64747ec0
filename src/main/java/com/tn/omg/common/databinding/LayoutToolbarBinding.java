/*
 * Wraps the inflated layout_toolbar tree and exposes the root AppBarLayout as appbar and the
 * custom VToolbar as toolbar. The bind methods check the root's tag and construct the binding. The
 * constructor maps a two-slot array, with slot 0 for the root and slot 1 for the view with the
 * toolbar id. It then records the binding on the root and marks itself dirty. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under this object's lock.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.app.view.VToolbar;

/**
 * Binds layout_toolbar. Slot 0 holds the root, then 1 view with ids.
 * The layout declares no variables, so nothing is evaluated in executeBindings.
 */
public class LayoutToolbarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 here must match the index cast to VToolbar in the constructor.
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 1);
    }

    public final AppBarLayout appbar;
    public final VToolbar toolbar;
    /**
     * -1 makes the binding count as pending from the start; invalidateAll later narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public LayoutToolbarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 2 slots: the root plus the one id above.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[0];
        // Only the root's tag is cleared, since it is the tag bind checked; the toolbar is found
        // by id and its tag is left alone.
        this.appbar.setTag(null);
        this.toolbar = (VToolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single flag bit under the lock, then schedules a rebind outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Nonzero flags mean a pass is pending, which holds from construction or invalidation until
     * executeBindings runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variable is accepted, so every id returns false.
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
     * Takes and clears the flags together, so an invalidation that arrives later is not
     * overwritten.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Overloads without a component use DataBindingUtil's default; those without a parent inflate
     * standalone and validate through bind.
     */
    public static LayoutToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutToolbarBinding>inflate(inflater, com.tn.omg.R.layout.layout_toolbar, root, attachToRoot, bindingComponent);
    }
    public static LayoutToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutToolbarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.layout_toolbar, null, false), bindingComponent);
    }
    public static LayoutToolbarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutToolbarBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root tagged other than "layout/layout_toolbar_0", or untagged, makes bind throw a
        // RuntimeException that includes the tag found.
        if (!"layout/layout_toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutToolbarBinding(bindingComponent, view);
    }
}
