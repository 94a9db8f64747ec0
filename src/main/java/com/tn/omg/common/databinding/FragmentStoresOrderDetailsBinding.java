/*
 * Binds the views of the fragment_stores_order_details layout to typed final fields, looked up
 * once when the binding is created. The static inflate overloads create the view tree and reach
 * bind, and bind checks the root tag before calling the constructor. The constructor spreads the
 * tree over a 17-slot array, casts each slot into its field and tags the root with the binding. No
 * variables or expressions are bound, so the rebind machinery only sets and clears a single flag.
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

public class FragmentStoresOrderDetailsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each captured view id its array slot, 1 through 16. The root is always slot 0 and is
     * not listed.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(com.tn.omg.R.id.tv_time, 3);
        sViewsWithIds.put(R.id.tv_order_total_amount, 4);
        sViewsWithIds.put(R.id.tv_order_total_amount_value, 5);
        sViewsWithIds.put(com.tn.omg.R.id.tv_order_number, 6);
        sViewsWithIds.put(R.id.tv_turn_amount, 7);
        sViewsWithIds.put(com.tn.omg.R.id.tv_turn_amount_value, 8);
        sViewsWithIds.put(R.id.tv_earnings_amount, 9);
        sViewsWithIds.put(R.id.tv_turn_title, 10);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 11);
        sViewsWithIds.put(com.tn.omg.R.id.img_right, 12);
        sViewsWithIds.put(com.tn.omg.R.id.tv_title, 13);
        sViewsWithIds.put(com.tn.omg.R.id.tv_title_type, 14);
        sViewsWithIds.put(R.id.stateLayout, 15);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 16);
    }
    public final android.support.design.widget.AppBarLayout appbar;
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    public final android.widget.ImageView imgRight;
    public final com.tn.omg.common.app.view.AutoLoadRecyclerView recyclerView;
    public final StateLayout stateLayout;
    /**
     * The layout's root, read from slot 0. The constructor clears its tag after the tag check.
     */
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final com.tn.omg.common.app.view.VToolbar toolbar;
    public final android.widget.TextView tvEarningsAmount;
    public final android.widget.TextView tvOrderNumber;
    public final android.widget.TextView tvOrderTotalAmount;
    public final android.widget.TextView tvOrderTotalAmountValue;
    public final android.widget.TextView tvTime;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvTitleType;
    public final android.widget.TextView tvTurnAmount;
    public final android.widget.TextView tvTurnAmountValue;
    public final android.widget.TextView tvTurnTitle;

    public FragmentStoresOrderDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Builds a 17-slot array: the highest slot, 16, plus one. If a listed id is not found in
        // the tree, its slot stays null and the field receiving it is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.appbar = ((android.support.design.widget.AppBarLayout) bindings[1]);
        this.collapsingToolbar = ((android.support.design.widget.CollapsingToolbarLayout) bindings[2]);
        this.imgRight = ((android.widget.ImageView) bindings[12]);
        this.recyclerView = ((com.tn.omg.common.app.view.AutoLoadRecyclerView) bindings[16]);
        this.stateLayout = ((StateLayout) bindings[15]);
        this.swipeRefreshLayout = ((android.support.v4.widget.SwipeRefreshLayout) bindings[0]);
        // Drops the layout tag now that bind has accepted it. This comes before setRootTag so the
        // binding stored there is not erased.
        this.swipeRefreshLayout.setTag(null);
        this.toolbar = ((com.tn.omg.common.app.view.VToolbar) bindings[11]);
        this.tvEarningsAmount = ((android.widget.TextView) bindings[9]);
        this.tvOrderNumber = ((android.widget.TextView) bindings[6]);
        this.tvOrderTotalAmount = ((android.widget.TextView) bindings[4]);
        this.tvOrderTotalAmountValue = ((android.widget.TextView) bindings[5]);
        this.tvTime = ((android.widget.TextView) bindings[3]);
        this.tvTitle = ((android.widget.TextView) bindings[13]);
        this.tvTitleType = ((android.widget.TextView) bindings[14]);
        this.tvTurnAmount = ((android.widget.TextView) bindings[7]);
        this.tvTurnAmountValue = ((android.widget.TextView) bindings[8]);
        this.tvTurnTitle = ((android.widget.TextView) bindings[10]);
        // Records this binding on the root view so it can be looked up from there later.
        setRootTag(root);
        // Marks a rebind as pending right away, so hasPendingBindings returns true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // A value of 1 is enough, since no variables need their own dirty bits.
                mDirtyFlags = 0x1L;
        }
        // Lets the base class schedule executeBindings for a later point rather than running it
        // now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a rebind was requested and not yet executed. The lock matches the one
            // in executeBindings, which zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, because this layout has no variables to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were registered at construction, so no change ever needs handling
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swaps the flags for zero inside the lock so a request arriving meanwhile is kept for
            // the next pass. Nothing is bound, so the copy has no further use.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    public static FragmentStoresOrderDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, then continues in the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentStoresOrderDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it only if attachToRoot is
        // true, and returns the typed binding.
        return (FragmentStoresOrderDetailsBinding)DataBindingUtil.<FragmentStoresOrderDetailsBinding>inflate(inflater, com.tn.omg.R.layout.fragment_stores_order_details, root, attachToRoot, bindingComponent);
    }
    public static FragmentStoresOrderDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentStoresOrderDetailsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Builds the view without a parent or attachment and sends it through bind, so the root
        // tag is checked as well.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_stores_order_details, null, false), bindingComponent);
    }
    public static FragmentStoresOrderDetailsBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentStoresOrderDetailsBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with exactly this layout's root tag is accepted. A null or other tag
        // throws a RuntimeException that shows the tag found.
        if (!"layout/fragment_stores_order_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentStoresOrderDetailsBinding(bindingComponent, view);
    }
}
