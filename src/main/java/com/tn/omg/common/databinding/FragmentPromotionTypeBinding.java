/*
 * Holds typed references to the views of the fragment_promotion_type layout, which has no includes
 * and no variables. mapBindings fills a 12-entry array from the id table, with the
 * SwipeRefreshLayout root in slot 0, and the constructor casts each slot into a field. A single
 * dirty bit, 1, is set by invalidateAll and cleared by executeBindings, which has nothing else to
 * bind. Instances come from the inflate and bind helpers, which require the root's layout tag.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.app.view.BannerView;
import com.tn.omg.common.app.view.TypeView;
import com.tn.omg.common.app.view.VToolbar;
import com.tn.omg.common.app.view.VViewPager;

public class FragmentPromotionTypeBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final BannerView bannerView;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final ImageView imgSearch;
    @NonNull
    public final LinearLayout llHeader;
    /**
     * -1L marks the binding pending until the first pass; invalidateAll then sets only bit 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final AutoLoadRecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView title;
    @NonNull
    public final VToolbar toolbar;
    @NonNull
    public final TypeView typeView;
    @NonNull
    public final VViewPager viewPager;

    static {
        // No included layouts, so mapBindings works from the id table alone.
        sIncludes = null;
        // Eleven id-only views take slots 1 through 11; slot 0 is the root, giving the 12 passed
        // to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.llHeader, 3);
        sViewsWithIds.put(R.id.bannerView, 4);
        sViewsWithIds.put(com.tn.omg.R.id.typeView, 5);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 6);
        sViewsWithIds.put(com.tn.omg.R.id.title, 7);
        sViewsWithIds.put(com.tn.omg.R.id.imgSearch, 8);
        sViewsWithIds.put(R.id.tabLayout, 9);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 10);
        sViewsWithIds.put(R.id.viewPager, 11);
    }

    public FragmentPromotionTypeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, so onFieldChange has nothing to route.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[1];
        this.bannerView = (BannerView) bindings[4];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[2];
        this.imgSearch = (ImageView) bindings[8];
        this.llHeader = (LinearLayout) bindings[3];
        this.recyclerView = (AutoLoadRecyclerView) bindings[10];
        this.refreshLayout = (SwipeRefreshLayout) bindings[0];
        // Drops the layout tag that bind checked; setRootTag then stores this binding on the root.
        this.refreshLayout.setTag(null);
        this.tabLayout = (TabLayout) bindings[9];
        this.title = (TextView) bindings[7];
        this.toolbar = (VToolbar) bindings[6];
        this.typeView = (TypeView) bindings[5];
        this.viewPager = (VViewPager) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Pending exactly when the flag word is non-zero.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * No variables are declared, so every id is refused.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * With no observed fields, no change can dirty this binding.
     */
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Reset under the lock so the next invalidateAll starts a fresh pass; no views here have
        // expressions to update.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentPromotionTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPromotionTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout resource comes from com.tn.omg.R, and DataBindingUtil picks the matching
        // binding class.
        return (FragmentPromotionTypeBinding) DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_promotion_type, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPromotionTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPromotionTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent or attachment, then checked by bind.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_promotion_type, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentPromotionTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPromotionTypeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged layout/fragment_promotion_type_0 is accepted; a root already bound
        // has no such tag because the constructor cleared it, and any mismatch throws.
        if ("layout/fragment_promotion_type_0".equals(view.getTag())) {
            return new FragmentPromotionTypeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
