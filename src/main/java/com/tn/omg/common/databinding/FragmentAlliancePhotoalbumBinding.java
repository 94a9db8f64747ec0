/*
 * Builds the view binding for the `fragment_alliance_photoalbum` layout. Its root and nine child
 * views are captured into final fields in one walk of the tree. There are no includes, variables
 * or observed fields, so the update methods only keep a single dirty bit. `inflate` and `bind`
 * reach the constructor only after the root's tag matches the expected value.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.VToolbar;

public class FragmentAlliancePhotoalbumBinding extends ViewDataBinding {
    /**
     * No included layouts, so `mapBindings` only fills slots from the id table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for slots 1 to 9; slot 0 is the root `CoordinatorLayout`. Ids come from
     * both `R` classes and match by int value.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AppBarLayout appbar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final FrameLayout holder;
    public final ImageView imageView;
    private long mDirtyFlags;
    public final CoordinatorLayout mainContent;
    public final TextView name;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TabLayout tab;
    public final VToolbar toolbar;
    public final ViewPager viewPager;

    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(com.tn.omg.R.id.holder, 3);
        sViewsWithIds.put(com.tn.omg.R.id.imageView, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 6);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 7);
        sViewsWithIds.put(R.id.tab, 8);
        sViewsWithIds.put(R.id.viewPager, 9);
    }

    public FragmentAlliancePhotoalbumBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, which is why `onFieldChange` never has anything to handle.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 10 slots: the root plus the nine ids in `sViewsWithIds`. A view whose id is missing from
        // the layout leaves its field null.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[1];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[2];
        this.holder = (FrameLayout) bindings[3];
        this.imageView = (ImageView) bindings[4];
        this.mainContent = (CoordinatorLayout) bindings[0];
        // Clears the `layout/..._0` marker from the root's tag, so this view no longer passes the
        // check in `bind`.
        this.mainContent.setTag((Object) null);
        this.name = (TextView) bindings[5];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[7];
        this.tab = (TabLayout) bindings[8];
        this.toolbar = (VToolbar) bindings[6];
        this.viewPager = (ViewPager) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only dirty bit this binding uses.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observables are registered, so every notification is reported as unhandled.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the lock; no views are updated from them.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static FragmentAlliancePhotoalbumBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAlliancePhotoalbumBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentAlliancePhotoalbumBinding) DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_alliance_photoalbum, root, attachToRoot, bindingComponent);
    }

    public static FragmentAlliancePhotoalbumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAlliancePhotoalbumBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_alliance_photoalbum, (ViewGroup) null, false), bindingComponent);
    }

    public static FragmentAlliancePhotoalbumBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws `RuntimeException` unless the tag equals `layout/fragment_alliance_photoalbum_0`. A
     * null tag fails the same way.
     */
    public static FragmentAlliancePhotoalbumBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_alliance_photoalbum_0".equals(view.getTag())) {
            return new FragmentAlliancePhotoalbumBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
