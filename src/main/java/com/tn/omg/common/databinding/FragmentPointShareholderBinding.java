/*
 * Provides typed fields for the views of the fragment_point_shareholder layout, among them a
 * collapsing app bar, a toolbar, a swipe-refresh container and a RecyclerView. One mapBindings
 * pass over the inflated tree fills an eleven-slot array, which the constructor casts into fields.
 * Slot 0 is the CoordinatorLayout root, held privately as mboundView0. With no variables or
 * observed fields, the only state is the dirty flag that invalidateAll sets and executeBindings
 * clears. Every factory reaches the constructor through the tag check in bind.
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
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.VToolbar;

public class FragmentPointShareholderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ten ids in slots 1 to 10, plus the root in slot 0, give the array length of 11 used below;
     * ids from the library R and from the com.tn.omg R share one slot numbering.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(com.tn.omg.R.id.tv_totlal, 3);
        sViewsWithIds.put(com.tn.omg.R.id.tv_intoRewardAmount, 4);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 5);
        sViewsWithIds.put(com.tn.omg.R.id.img_right, 6);
        sViewsWithIds.put(com.tn.omg.R.id.tv_title, 7);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 8);
        sViewsWithIds.put(com.tn.omg.R.id.imageView, 9);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 10);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    public final AppBarLayout appbar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ImageView imageView;
    public final ImageView imgRight;
    @NonNull
    private final CoordinatorLayout mboundView0;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final VToolbar toolbar;
    public final TextView tvIntoRewardAmount;
    public final TextView tvTitle;
    public final TextView tvTotlal;

    public FragmentPointShareholderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each entry is the view whose id maps to that slot, or the root at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[1];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[2];
        this.imageView = (ImageView) bindings[9];
        this.imgRight = (ImageView) bindings[6];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Drops the root's layout tag now that mapping is done; setRootTag then stores this
        // binding on the root instead.
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[10];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[8];
        this.toolbar = (VToolbar) bindings[5];
        this.tvIntoRewardAmount = (TextView) bindings[4];
        this.tvTitle = (TextView) bindings[7];
        this.tvTotlal = (TextView) bindings[3];
        setRootTag(root);
        // The flags start at -1, so a rebind counts as pending even before this call;
        // invalidateAll sets them to 1 and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
            // Returns false for every id, because the layout has no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The swap happens under the lock shared with invalidateAll and hasPendingBindings;
            // after it, no rebind is pending and no view changes.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentPointShareholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component for the three-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPointShareholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentPointShareholderBinding)DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_point_shareholder, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPointShareholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPointShareholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent, so no layout params from a container apply; bind
        // then checks the tag.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_point_shareholder, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentPointShareholderBinding bind(@NonNull View view) {
        // Takes the default component, then defers to the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPointShareholderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's root tag, a null tag included, makes bind throw
        // before any binding is built.
        if (!"layout/fragment_point_shareholder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPointShareholderBinding(bindingComponent, view);
    }
}
