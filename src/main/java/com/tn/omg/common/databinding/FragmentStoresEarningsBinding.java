/*
 * Gives typed, final references to the views of the fragment_stores_earnings layout, resolved in a
 * single tree walk when the binding is built. Every static inflate or bind call reaches the
 * constructor, which maps the tree into a 15-slot array, casts each slot into its field and
 * registers the binding on the root. The layout has no variables or expressions, so the dirty flag
 * only records that a rebind was requested, and executeBindings just clears it.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lufficc.stateLayout.StateLayout;
import com.tn.omg.common.R;

public class FragmentStoresEarningsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Pairs the ids of the 14 views to capture with array slots 1 to 14; the root takes slot 0
     * without an entry.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.tv_provincial_operators, 3);
        sViewsWithIds.put(R.id.tv_provincial_operators_value, 4);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 5);
        sViewsWithIds.put(com.tn.omg.R.id.img_right, 6);
        sViewsWithIds.put(com.tn.omg.R.id.tv_title, 7);
        sViewsWithIds.put(com.tn.omg.R.id.tv_title_type, 8);
        sViewsWithIds.put(R.id.tv_retrace_name, 9);
        sViewsWithIds.put(R.id.tv_retrace_value, 10);
        sViewsWithIds.put(R.id.tv_earnings_value, 11);
        sViewsWithIds.put(R.id.header_view, 12);
        sViewsWithIds.put(R.id.stateLayout, 13);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 14);
    }
    public final android.support.design.widget.AppBarLayout appbar;
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    public final android.view.View headerView;
    public final android.widget.ImageView imgRight;
    public final com.tn.omg.common.app.view.AutoLoadRecyclerView recyclerView;
    public final StateLayout stateLayout;
    /**
     * The outermost view of the layout, taken from slot 0 rather than looked up by id.
     */
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final com.tn.omg.common.app.view.VToolbar toolbar;
    public final android.widget.TextView tvEarningsValue;
    public final android.widget.TextView tvProvincialOperators;
    public final android.widget.TextView tvProvincialOperatorsValue;
    public final android.widget.TextView tvRetraceName;
    public final android.widget.TextView tvRetraceValue;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvTitleType;

    public FragmentStoresEarningsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size is the highest slot in the table, 14, plus one, so adding an id entry means
        // raising this number as well.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.appbar = ((android.support.design.widget.AppBarLayout) bindings[1]);
        this.collapsingToolbar = ((android.support.design.widget.CollapsingToolbarLayout) bindings[2]);
        this.headerView = ((android.view.View) bindings[12]);
        this.imgRight = ((android.widget.ImageView) bindings[6]);
        this.recyclerView = ((com.tn.omg.common.app.view.AutoLoadRecyclerView) bindings[14]);
        this.stateLayout = ((StateLayout) bindings[13]);
        this.swipeRefreshLayout = ((android.support.v4.widget.SwipeRefreshLayout) bindings[0]);
        // Removes the layout tag from the root once bind has verified it. This happens before
        // setRootTag attaches the binding.
        this.swipeRefreshLayout.setTag(null);
        this.toolbar = ((com.tn.omg.common.app.view.VToolbar) bindings[5]);
        this.tvEarningsValue = ((android.widget.TextView) bindings[11]);
        this.tvProvincialOperators = ((android.widget.TextView) bindings[3]);
        this.tvProvincialOperatorsValue = ((android.widget.TextView) bindings[4]);
        this.tvRetraceName = ((android.widget.TextView) bindings[9]);
        this.tvRetraceValue = ((android.widget.TextView) bindings[10]);
        this.tvTitle = ((android.widget.TextView) bindings[7]);
        this.tvTitleType = ((android.widget.TextView) bindings[8]);
        // Attaches this binding to the root view so it can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0 alone means a rebind is pending. The field's all-ones start value is
                // replaced by 1 when the constructor calls this method.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the base class instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until the next executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so any variableId returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the constructor registered zero observable fields, so no field
        // change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the flags and zeroes them together under the lock. The copy is left unused
            // because no view is bound to an expression.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    public static FragmentStoresEarningsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentStoresEarningsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil, so the parent and the attach choice are honoured
        // and the result comes back typed.
        return (FragmentStoresEarningsBinding)DataBindingUtil.<FragmentStoresEarningsBinding>inflate(inflater, com.tn.omg.R.layout.fragment_stores_earnings, root, attachToRoot, bindingComponent);
    }
    public static FragmentStoresEarningsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentStoresEarningsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // No parent is given, so the view is built detached and then passed to bind for the tag
        // check.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_stores_earnings, null, false), bindingComponent);
    }
    public static FragmentStoresEarningsBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentStoresEarningsBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root of this layout must carry exactly this tag. Any other value, null included,
        // ends in a RuntimeException that names the tag found.
        if (!"layout/fragment_stores_earnings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentStoresEarningsBinding(bindingComponent, view);
    }
}
