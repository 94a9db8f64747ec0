/*
 * Binds the home index layout, a CoordinatorLayout root with an app bar, a collapsing toolbar, a
 * banner, a toolbar with city text and search and scan icons, and a SwipeRefreshLayout around an
 * AutoLoadRecyclerView. The static id table puts these nine views in slots 1 to 9, and the
 * constructor has mapBindings fill a ten-slot array and casts each slot into a public field. There
 * are no includes, variables or observed fields, so the binding pass only clears a single dirty
 * bit, which invalidateAll sets before scheduling a pass.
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
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.app.view.BannerView;
import com.tn.omg.common.app.view.VToolbar;

public class FragmentIndexBinding extends ViewDataBinding {
    /**
     * Null: no included layouts, so mapBindings creates no nested binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 9 for the views; keys mix com.tn.omg.common.R and com.tn.omg.R ids, and each must
     * match an id in fragment_index.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final BannerView bannerView;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final ImageView imgScan;
    @NonNull
    public final ImageView imgSearch;
    /**
     * Holds 1 after invalidateAll and 0 after a binding pass; -1 only between constructor start
     * and invalidateAll.
     */
    private long mDirtyFlags;
    /**
     * Root CoordinatorLayout from slot 0, reachable only through getRoot().
     */
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    public final AutoLoadRecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final VToolbar toolbar;
    @NonNull
    public final TextView tvCity;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        FragmentIndexBinding.sViewsWithIds.put(R.id.appbar, 1);
        FragmentIndexBinding.sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        FragmentIndexBinding.sViewsWithIds.put(R.id.bannerView, 3);
        FragmentIndexBinding.sViewsWithIds.put(com.tn.omg.R.id.toolbar, 4);
        FragmentIndexBinding.sViewsWithIds.put(com.tn.omg.R.id.tvCity, 5);
        FragmentIndexBinding.sViewsWithIds.put(com.tn.omg.R.id.imgSearch, 6);
        FragmentIndexBinding.sViewsWithIds.put(com.tn.omg.R.id.imgScan, 7);
        FragmentIndexBinding.sViewsWithIds.put(R.id.swipeRefreshLayout, 8);
        FragmentIndexBinding.sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 9);
    }
    
    public FragmentIndexBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // No observable local fields, so onFieldChange never has a slot to handle.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Size 10 is the highest slot, 9 (recyclerView), plus one for the root at 0.
        final Object[] mapBindings = mapBindings(bindingComponent, root, 10, FragmentIndexBinding.sIncludes, FragmentIndexBinding.sViewsWithIds);
        this.appbar = (AppBarLayout)mapBindings[1];
        this.bannerView = (BannerView)mapBindings[3];
        this.collapsingToolbar = (CollapsingToolbarLayout)mapBindings[2];
        this.imgScan = (ImageView)mapBindings[7];
        this.imgSearch = (ImageView)mapBindings[6];
        this.mboundView0 = (CoordinatorLayout)mapBindings[0];
        // Clears the root's layout tag, so calling the static bind on this view again fails its
        // tag check.
        this.mboundView0.setTag((Object)null);
        this.recyclerView = (AutoLoadRecyclerView)mapBindings[9];
        this.swipeRefreshLayout = (SwipeRefreshLayout)mapBindings[8];
        this.toolbar = (VToolbar)mapBindings[4];
        this.tvCity = (TextView)mapBindings[5];
        this.setRootTag(root);
        // Sets flags to 1 and schedules the first binding pass.
        this.invalidateAll();
    }
    
    @NonNull
    public static FragmentIndexBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentIndexBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // The root must carry exactly this layout tag; null or a tag from another layout throws
        // and reports the tag found.
        if (!"layout/fragment_index_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentIndexBinding(dataBindingComponent, view);
    }
    
    @NonNull
    public static FragmentIndexBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentIndexBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with a null parent and attachToRoot false, then applies the tag check in bind.
        return bind(layoutInflater.inflate(com.tn.omg.R.layout.fragment_index, (ViewGroup)null, false), dataBindingComponent);
    }
    
    @NonNull
    public static FragmentIndexBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentIndexBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflation and binding lookup go through DataBindingUtil for this layout id, with the
        // result cast to this class.
        return (FragmentIndexBinding)DataBindingUtil.inflate(layoutInflater, com.tn.omg.R.layout.fragment_index, viewGroup, attachToRoot, dataBindingComponent);
    }
    
    @Override
    protected void executeBindings() {
        // Clears the flags under the lock so hasPendingBindings turns false; no view is updated
        // from the snapshot.
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the first pass runs after construction or after any invalidateAll.
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Called outside the lock; it schedules executeBindings rather than running it
        // immediately.
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No field was registered, so every change is reported as not needing a rebind.
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns false for any variable id, as this binding has no variables.
        return false;
    }
}
