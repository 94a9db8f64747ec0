/*
 * Wraps an inflated layout rooted at a CoordinatorLayout that holds an app bar with a collapsing
 * toolbar, a BannerView and a VToolbar, plus a SwipeRefreshLayout and an AutoLoadRecyclerView. The
 * constructor maps the tree once into seven slots, assigns each public field from its slot, and
 * marks the binding dirty. requestRebind then leads to executeBindings, which just clears the
 * flag. With no variables and no observed fields, the dirty flag is the only state, and the
 * object's lock guards it.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.app.view.BannerView;
import com.tn.omg.common.app.view.VToolbar;

/**
 * Binds fragment_show. Slot 0 holds the root, then 6 views with ids.
 * The layout declares no variables, so nothing is evaluated in executeBindings.
 */
public class FragmentShowBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so null is passed to mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id's slot number must agree with the cast in the constructor; for example,
        // bannerView is slot 3 and toolbar is slot 4.
        sViewsWithIds.put(com.tn.omg.R.id.appbar, 1);
        sViewsWithIds.put(com.tn.omg.R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(com.tn.omg.R.id.bannerView, 3);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 4);
        sViewsWithIds.put(com.tn.omg.R.id.swipeRefreshLayout, 5);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 6);
    }

    public final AppBarLayout appbar;
    public final BannerView bannerView;
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * This is the root view. It has no id entry above and is reached as slot 0.
     */
    public final CoordinatorLayout coordinatorLayout;
    public final AutoLoadRecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final VToolbar toolbar;
    /**
     * Bit 0x1 marks a pending full rebind. The initial -1 sets all bits until invalidateAll
     * replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentShowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 7 is slot 0 for the root plus the six ids above; the returned array has exactly this
        // many entries.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[1];
        this.bannerView = (BannerView) bindings[3];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[2];
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // Removes the layout marker tag from the root now that mapBindings has read it.
        this.coordinatorLayout.setTag(null);
        this.recyclerView = (AutoLoadRecyclerView) bindings[6];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[5];
        this.toolbar = (VToolbar) bindings[4];
        // Stores this binding on the root so it can be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit and schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True only while the bit set by invalidateAll has not yet been cleared by executeBindings.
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
     * Every variable id is rejected, because the layout has none.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Nothing is observed, since the superclass was given 0 local fields, so no change marks the
     * binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentShowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentShowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentShowBinding>inflate(inflater, com.tn.omg.R.layout.fragment_show, root, attachToRoot, bindingComponent);
    }
    public static FragmentShowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then relies on bind's tag check.
     */
    public static FragmentShowBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_show, null, false), bindingComponent);
    }
    public static FragmentShowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentShowBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view other than this layout's tagged root, including one whose tag is null, makes
        // bind throw a RuntimeException carrying the tag found.
        if (!"layout/fragment_show_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentShowBinding(bindingComponent, view);
    }
}
