/*
 * Binds a fragment layout with no includes and no variables, holding views such as an app bar, a
 * collapsing toolbar, a horizontal scroll view, a grid, a toolbar, four linear layouts, two image
 * views, a swipe-refresh layout, a StateLayout and an AutoLoadRecyclerView. Each view is exposed
 * through a public final field. The constructor fills fifteen slots from the inflated tree and
 * requests a first pass. With nothing observed and nothing bound, a pass only resets the dirty
 * flags. Instances come from the inflate overloads or from bind after the root tag check.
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
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lufficc.stateLayout.StateLayout;
import com.tn.omg.common.R;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.app.view.VGridView4SV;
import com.tn.omg.common.app.view.VToolbar;

public class FragmentBrandClassificationBinding extends ViewDataBinding {
    /**
     * Null because the layout has no include tags to map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot, 1 to 14.
     */
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout actionAdded;
    public final LinearLayout actionPageView;
    public final LinearLayout actionPrice;
    public final LinearLayout actionSalesVolume;
    public final AppBarLayout appbar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final VGridView4SV gridview;
    public final ImageView ivAdded;
    public final ImageView ivPrice;
    private final CoordinatorLayout mboundView0;
    public final AutoLoadRecyclerView recyclerView;
    public final HorizontalScrollView scrollView;
    public final StateLayout stateLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final VToolbar toolbar;
    /**
     * All bits start set, so the binding reports pending work until the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentBrandClassificationBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observed local fields, so onFieldChange never gets an id it handles.
        super(bindingComponent, root, 0);
        // Fifteen slots: 0 is the root, and 1 to 14 are the views in sViewsWithIds. For example,
        // slot 14 is cast to AutoLoadRecyclerView for recyclerView, so the layout must place that
        // view type under the recyclerView id.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.actionAdded = (LinearLayout)bindings[9];
        this.actionPageView = (LinearLayout)bindings[11];
        this.actionPrice = (LinearLayout)bindings[7];
        this.actionSalesVolume = (LinearLayout)bindings[6];
        this.appbar = (AppBarLayout)bindings[1];
        this.collapsingToolbar = (CollapsingToolbarLayout)bindings[2];
        this.gridview = (VGridView4SV)bindings[4];
        this.ivAdded = (ImageView)bindings[10];
        this.ivPrice = (ImageView)bindings[8];
        this.mboundView0 = (CoordinatorLayout)bindings[0];
        // The root's layout tag, already checked by bind, is removed after mapping.
        this.mboundView0.setTag(null);
        this.recyclerView = (AutoLoadRecyclerView)bindings[14];
        this.scrollView = (HorizontalScrollView)bindings[3];
        this.stateLayout = (StateLayout)bindings[13];
        this.swipeRefreshLayout = (SwipeRefreshLayout)bindings[12];
        this.toolbar = (VToolbar)bindings[5];
        // Attaches this binding to the root view so it can be looked up from that view.
        this.setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // With no child binding and no observed fields, a single bit (1) is enough to mean a
            // full refresh.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * Only this binding's own flags matter, as there is no contained binding to ask.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    /**
     * No variables exist, so every id is refused.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No fields are observed, so every change is ignored and no rebind is requested.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Only resets the flags; the layout has no expressions and no includes, so there is nothing
     * else to run.
     */
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Falls back to the default DataBindingComponent.
     */
    public static FragmentBrandClassificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil picks the binding class by layout id; attachToRoot decides whether the view
     * is added to root.
     */
    public static FragmentBrandClassificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentBrandClassificationBinding)DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_brand_classification, root, attachToRoot, bindingComponent);
    }

    public static FragmentBrandClassificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so root layout params are not applied, then binds through the tag
     * check.
     */
    public static FragmentBrandClassificationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_brand_classification, (ViewGroup)null, false), bindingComponent);
    }

    /**
     * Shortcut for binding an already-inflated view with the default component.
     */
    public static FragmentBrandClassificationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBrandClassificationBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must be tagged "layout/fragment_bind_brand_classification_0"; a wrong or
        // missing tag throws a RuntimeException that includes the tag found, and a null view fails
        // at getTag.
        if (!"layout/fragment_brand_classification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentBrandClassificationBinding(bindingComponent, view);
        }
    }

    static {
        // With no include at slot 1, view slots start at 1 here rather than 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.gridview, 4);
        // Ids come from two R classes here; each must resolve to the id that the inflated layout
        // actually uses, or mapBindings leaves that slot null.
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 5);
        sViewsWithIds.put(com.tn.omg.R.id.action_sales_volume, 6);
        sViewsWithIds.put(com.tn.omg.R.id.action_price, 7);
        sViewsWithIds.put(R.id.iv_price, 8);
        sViewsWithIds.put(com.tn.omg.R.id.action_added, 9);
        sViewsWithIds.put(R.id.iv_added, 10);
        sViewsWithIds.put(com.tn.omg.R.id.action_page_view, 11);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 12);
        sViewsWithIds.put(R.id.stateLayout, 13);
        // The highest slot, 14, is one less than the 15 passed to mapBindings, since slot 0 is the
        // root.
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 14);
    }
}
