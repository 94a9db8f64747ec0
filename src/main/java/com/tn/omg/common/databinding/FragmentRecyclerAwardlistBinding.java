/*
 * Collects the views of the fragment_recycler_awardlist layout, including a chart area, a legend
 * container, a header row and a recycler list, under a CoordinatorLayout root. Instances come from
 * inflate or bind, and both finish in the constructor. The constructor maps the tree into 11 slots
 * and casts them into fields. The root field is private, unlike the other view fields. No data
 * variables exist, so the dirty-flag methods only record and clear a pending rebind.
 */
package com.tn.omg.common.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.tn.omg.common.R;

public class FragmentRecyclerAwardlistBinding extends ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Associates ids with slots 1 to 10. For example, R.id.pieChart maps to 4, so the PieChart
     * field is cast from bindings[4].
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.ll_chart, 3);
        sViewsWithIds.put(R.id.pieChart, 4);
        sViewsWithIds.put(R.id.legendLayout, 5);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 6);
        sViewsWithIds.put(com.tn.omg.R.id.ll_header, 7);
        sViewsWithIds.put(R.id.textView11, 8);
        sViewsWithIds.put(R.id.textView13, 9);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 10);
    }
    // views
    public final android.support.design.widget.AppBarLayout appbar;
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    public final android.widget.LinearLayout legendLayout;
    public final android.widget.LinearLayout llChart;
    public final android.widget.LinearLayout llHeader;
    /**
     * Private, so callers outside the class reach the root through getRoot() rather than this
     * field.
     */
    private final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    public final com.github.mikephil.charting.charts.PieChart pieChart;
    public final com.tn.omg.common.app.view.AutoLoadRecyclerView recyclerView;
    public final android.widget.TextView textView11;
    public final android.widget.TextView textView13;
    public final com.tn.omg.common.app.view.VToolbar toolbar;

    public FragmentRecyclerAwardlistBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot count 11 equals the maximum slot number (10) plus one for the root at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.appbar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) bindings[2];
        this.legendLayout = (android.widget.LinearLayout) bindings[5];
        this.llChart = (android.widget.LinearLayout) bindings[3];
        this.llHeader = (android.widget.LinearLayout) bindings[7];
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the layout tag that bind() verified. A later bind() on the same root sees a
        // non-matching tag and throws.
        this.coordinatorLayout.setTag(null);
        this.pieChart = (com.github.mikephil.charting.charts.PieChart) bindings[4];
        this.recyclerView = (com.tn.omg.common.app.view.AutoLoadRecyclerView) bindings[10];
        this.textView11 = (android.widget.TextView) bindings[8];
        this.textView13 = (android.widget.TextView) bindings[9];
        this.toolbar = (com.tn.omg.common.app.view.VToolbar) bindings[6];
        setRootTag(root);
        // Overwrites the initial all-ones flags with 1 and requests a rebind. This leaves
        // hasPendingBindings true until the next executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True exactly when mDirtyFlags is nonzero; the read happens under the same lock that
     * invalidateAll and executeBindings use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Refuses every variable id with false; the layout defines no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Reports no change for any field; the constructor registered 0 observable fields with the
     * superclass.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the dirty flags to 0 under the lock. No view is touched, since the layout has no
     * binding expressions to apply.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    public static FragmentRecyclerAwardlistBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Delegates to DataBindingUtil, passing the caller's parent, attach flag and binding
     * component.
     */
    public static FragmentRecyclerAwardlistBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentRecyclerAwardlistBinding>inflate(inflater, com.tn.omg.R.layout.fragment_recycler_awardlist, root, attachToRoot, bindingComponent);
    }
    public static FragmentRecyclerAwardlistBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent or attachment and then binds through bind(), so the tag check
     * still applies.
     */
    public static FragmentRecyclerAwardlistBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_recycler_awardlist, null, false), bindingComponent);
    }
    public static FragmentRecyclerAwardlistBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException unless the view's tag is exactly the layout tag string; a null tag
     * fails the check too. On a match, it wraps the view in a new binding.
     */
    public static FragmentRecyclerAwardlistBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_recycler_awardlist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRecyclerAwardlistBinding(bindingComponent, view);
    }
}
