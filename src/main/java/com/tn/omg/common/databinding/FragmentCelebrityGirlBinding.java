/*
 * Binds the celebrity-girl fragment layout to typed fields: a CoordinatorLayout root with an app
 * bar, collapsing toolbar, banner, grid view, custom toolbar with title and city text, a
 * swipe-refresh container and a recycler view. mapBindings fills a ten-slot array from the id
 * table, and the constructor casts each slot into a final field before calling invalidateAll.
 * There are no includes, variables or observed fields. The single dirty bit therefore only records
 * invalidateAll, and executeBindings just clears it.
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
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.app.view.BannerView;
import com.tn.omg.common.app.view.VGridView4SV;
import com.tn.omg.common.app.view.VToolbar;

public class FragmentCelebrityGirlBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // With no included layouts, mapBindings finds the non-root views through sViewsWithIds
        // alone.
        sIncludes = null;
        // Each view id maps to its array slot; slot 0, the root, is found by its layout tag rather
        // than by an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.common.R.id.appbar, 1);
        sViewsWithIds.put(com.tn.omg.common.R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(com.tn.omg.common.R.id.bannerView, 3);
        sViewsWithIds.put(com.tn.omg.R.id.gridView, 4);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 5);
        sViewsWithIds.put(com.tn.omg.common.R.id.app_title, 6);
        sViewsWithIds.put(com.tn.omg.R.id.tvCity, 7);
        sViewsWithIds.put(com.tn.omg.common.R.id.swipeRefreshLayout, 8);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 9);
    }

    @NonNull
    public final TextView appTitle;
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final BannerView bannerView;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final VGridView4SV gridView;
    @NonNull
    public final CoordinatorLayout mainContent;
    @NonNull
    public final AutoLoadRecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final VToolbar toolbar;
    @NonNull
    public final TextView tvCity;
    /**
     * The only bit used, 0x1, stands for a full invalidation; -1 marks everything dirty until
     * invalidateAll runs in the constructor.
     */
    private long mDirtyFlags = -1;

    public FragmentCelebrityGirlBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields are registered, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // Ten slots: the root plus nine id-mapped views. An id that is absent from the inflated
        // layout leaves its slot null.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.appTitle = (TextView) bindings[6];
        this.appbar = (AppBarLayout) bindings[1];
        this.bannerView = (BannerView) bindings[3];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[2];
        this.gridView = (VGridView4SV) bindings[4];
        // The root is exposed publicly as mainContent, and its mapping tag is cleared on the next
        // line.
        this.mainContent = (CoordinatorLayout) bindings[0];
        this.mainContent.setTag(null);
        this.recyclerView = (AutoLoadRecyclerView) bindings[9];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[8];
        this.toolbar = (VToolbar) bindings[5];
        this.tvCity = (TextView) bindings[7];
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentCelebrityGirlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCelebrityGirlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Attaches to root only when attachToRoot is true; otherwise the caller adds the view.
        return DataBindingUtil.<FragmentCelebrityGirlBinding>inflate(inflater, com.tn.omg.R.layout.fragment_celebrity_girl, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCelebrityGirlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCelebrityGirlBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then runs the tag check in bind before building the
        // binding.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_celebrity_girl, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCelebrityGirlBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCelebrityGirlBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout has a different tag and is rejected here, so its children
        // are never cast to this layout's field types.
        if (!"layout/fragment_celebrity_girl_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCelebrityGirlBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With just one bit in use, assigning it is the same as ORing it in.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is declined.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change notice is declined and no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing under the lock means an invalidateAll that runs after this point schedules
            // another pass. Nothing else is bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
