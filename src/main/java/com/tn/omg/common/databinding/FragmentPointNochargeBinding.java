/*
 * Exposes the views of the fragment_point_nocharge layout as typed fields, among them an app bar
 * with a collapsing toolbar, a swipe-refresh container and two VListView4SV lists. The constructor
 * maps the inflated tree into twelve slots in one pass. Slot 0 is the CoordinatorLayout root,
 * which is kept private as mboundView0. The binding carries no variables or observed fields, so
 * its whole lifecycle is: start dirty, schedule one rebind, and clear the flag when that rebind
 * runs.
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
import com.tn.omg.common.app.view.VListView4SV;
import com.tn.omg.common.app.view.VToolbar;

public class FragmentPointNochargeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eleven ids fill slots 1 to 11 after the root in slot 0, which is why the array length below
     * is 12.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(com.tn.omg.R.id.imageView, 3);
        sViewsWithIds.put(com.tn.omg.R.id.tv_canChangePointNoCharge, 4);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 5);
        sViewsWithIds.put(com.tn.omg.R.id.img_right, 6);
        sViewsWithIds.put(com.tn.omg.R.id.tv_title, 7);
        sViewsWithIds.put(com.tn.omg.R.id.textView2, 8);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 9);
        sViewsWithIds.put(R.id.listView2, 10);
        sViewsWithIds.put(R.id.listView, 11);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    public final AppBarLayout appbar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ImageView imageView;
    public final ImageView imgRight;
    public final VListView4SV listView;
    public final VListView4SV listView2;
    @NonNull
    private final CoordinatorLayout mboundView0;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView textView2;
    public final VToolbar toolbar;
    public final TextView tvCanChangePointNoCharge;
    public final TextView tvTitle;

    public FragmentPointNochargeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing 0 observed fields to the superclass matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[1];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[2];
        this.imageView = (ImageView) bindings[3];
        this.imgRight = (ImageView) bindings[6];
        // Slots come from the map above, not from field order: listView takes slot 11 and
        // listView2 takes slot 10.
        this.listView = (VListView4SV) bindings[11];
        this.listView2 = (VListView4SV) bindings[10];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // The root's layout tag has already served bind and mapBindings, so it is cleared before
        // setRootTag stores this binding on the root instead.
        this.mboundView0.setTag(null);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[9];
        this.textView2 = (TextView) bindings[8];
        this.toolbar = (VToolbar) bindings[5];
        this.tvCanChangePointNoCharge = (TextView) bindings[4];
        this.tvTitle = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing finer-grained is tracked; any nonzero
                // value keeps hasPendingBindings true until executeBindings runs.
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
            // Always false, because the layout defines no variables to accept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so no change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags is this pass's only effect; holding the lock keeps it atomic with
            // invalidateAll, so an invalidation that comes afterwards still stands.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentPointNochargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using DataBindingUtil's default component; to use a different component, pass
        // it through the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPointNochargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentPointNochargeBinding)DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_point_nocharge, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPointNochargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPointNochargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is built without a parent, so the caller must add the root to a container
        // itself; bind then checks the tag.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_point_nocharge, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentPointNochargeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPointNochargeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view that is not the root of fragment_point_nocharge, such as a child view
        // or an untagged view; the constructor is reached only after this check passes.
        if (!"layout/fragment_point_nocharge_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPointNochargeBinding(bindingComponent, view);
    }
}
