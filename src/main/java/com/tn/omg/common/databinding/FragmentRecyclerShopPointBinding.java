/*
 * Binds fragment_recycler_shop_point to ten id-mapped views, from the app bar with its texts and
 * icons down to the swipe-refresh layout and the auto-loading recycler view. The static setup
 * fills the id-to-slot table once. Each constructor call maps the root into an 11-slot array,
 * casts the slots into public fields, clears the root's layout tag and calls invalidateAll. With
 * no variables and no observed fields, the single dirty bit only tracks whether executeBindings
 * has run since the last invalidateAll.
 */
package com.tn.omg.common.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.tn.omg.common.R;

/**
 * Holds the views of fragment_recycler_shop_point by id: the collapsing banner of a shop's
 * award list (icon, name, total, help and the bills link) and the refreshable list. The layout
 * declares no variables, so this class only exposes views.
 */
public class FragmentRecyclerShopPointBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the mapBindings array. The root holds slot 0, so these run
     * from 1 to 10.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_totlal, 4);
        sViewsWithIds.put(R.id.img_help, 5);
        sViewsWithIds.put(R.id.img_right, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.textView2, 8);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 9);
        sViewsWithIds.put(R.id.recyclerView, 10);
    }
    // views
    public final android.support.design.widget.AppBarLayout appbar;
    public final android.widget.ImageView imageView;
    public final android.widget.ImageView imgHelp;
    public final android.widget.ImageView imgRight;
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    public final com.tn.omg.common.app.view.AutoLoadRecyclerView recyclerView;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final android.widget.TextView textView2;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvTotlal;

    public FragmentRecyclerShopPointBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 11 is the 10 mapped ids plus the root. This count has to stay one above the highest slot
        // index put into sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.appbar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.imageView = (android.widget.ImageView) bindings[2];
        this.imgHelp = (android.widget.ImageView) bindings[5];
        this.imgRight = (android.widget.ImageView) bindings[6];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the layout tag on the root, so bind refuses this view afterwards.
        this.mboundView0.setTag(null);
        // The layout must declare these exact classes, or subclasses of them, at these ids for the
        // casts to succeed.
        this.recyclerView = (com.tn.omg.common.app.view.AutoLoadRecyclerView) bindings[10];
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[9];
        this.textView2 = (android.widget.TextView) bindings[8];
        this.tvName = (android.widget.TextView) bindings[3];
        this.tvTitle = (android.widget.TextView) bindings[7];
        this.tvTotlal = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 replaces the all-ones initial value; it is the only bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means invalidateAll has run and executeBindings has not yet cleared the
            // flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Setting the flags to zero under the lock ends the pending state; no views are bound
            // from them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    public static FragmentRecyclerShopPointBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentRecyclerShopPointBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Hands the parent to the inflater so the root gets layout params from it; attachToRoot
        // decides whether the view is also added.
        return android.databinding.DataBindingUtil.<FragmentRecyclerShopPointBinding>inflate(inflater, com.tn.omg.R.layout.fragment_recycler_shop_point, root, attachToRoot, bindingComponent);
    }
    public static FragmentRecyclerShopPointBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentRecyclerShopPointBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent, then passed through bind so the tag is checked as for any
        // other view.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_recycler_shop_point, null, false), bindingComponent);
    }
    public static FragmentRecyclerShopPointBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentRecyclerShopPointBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws for views from other layouts, and for a root that already has this binding,
        // because its tag was cleared.
        if (!"layout/fragment_recycler_shop_point_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRecyclerShopPointBinding(bindingComponent, view);
    }
}
