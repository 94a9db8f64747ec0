/*
 * Holds typed references to the views of the fragment_rebate_main layout, a SwipeRefreshLayout
 * root with seven mapped views. Callers get it through inflate, which inflates and then binds, or
 * through bind on an already inflated view; both reach the constructor, which casts each slot
 * once. Nothing is bound from data, so the dirty flag set by invalidateAll and cleared by
 * executeBindings is the only changing state.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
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

public class FragmentRebateMainBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the slot for each id passed to mapBindings: slots 1 to 7 here, with slot 0 kept for
     * the root.
     */
    private static final SparseIntArray sViewsWithIds;

    public final AppBarLayout appbar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ImageView imgRight;
    public final VListView4SV listView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView textView7;
    public final VToolbar toolbar;
    public final TextView tvTitle;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 3);
        sViewsWithIds.put(com.tn.omg.R.id.img_right, 4);
        sViewsWithIds.put(com.tn.omg.R.id.tv_title, 5);
        sViewsWithIds.put(com.tn.omg.R.id.textView7, 6);
        sViewsWithIds.put(R.id.listView, 7);
    }

    public FragmentRebateMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 8 slots: the root at 0 and the seven ids above. The root comes back at slot 0 even
        // though it has no entry in the table.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.appbar = ((AppBarLayout) bindings[1]);
        this.collapsingToolbar = ((CollapsingToolbarLayout) bindings[2]);
        this.imgRight = ((ImageView) bindings[4]);
        this.listView = ((VListView4SV) bindings[7]);
        this.swipeRefreshLayout = ((SwipeRefreshLayout) bindings[0]);
        // The root's layout tag is not needed once mapping is done. Clearing it also makes a
        // repeat bind on this view throw.
        this.swipeRefreshLayout.setTag(null);
        this.textView7 = ((TextView) bindings[6]);
        this.toolbar = ((VToolbar) bindings[3]);
        this.tvTitle = ((TextView) bindings[5]);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Only schedules the pass; the flag stays 1 until executeBindings runs.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given zero observable fields, so no field change can ask for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static FragmentRebateMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRebateMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent, the root's layout params are resolved against it, and attachToRoot
        // decides whether the root is added to it.
        return DataBindingUtil.<FragmentRebateMainBinding>inflate(inflater, com.tn.omg.R.layout.fragment_rebate_main, root, attachToRoot, bindingComponent);
    }

    public static FragmentRebateMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRebateMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // No parent is given, so the root's layout params are not applied; bind then still checks
        // the tag.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_rebate_main, null, false), bindingComponent);
    }

    public static FragmentRebateMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRebateMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view from another layout, whose slots would not match the casts in the
        // constructor.
        if (!"layout/fragment_rebate_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRebateMainBinding(bindingComponent, view);
    }
}
