/*
 * Gives typed access to the views of the province returns list layout, which shows operator, store
 * earnings and online income values, a title area and a list. Every factory ends in bind(), which
 * checks the root's layout tag and then calls the constructor. The constructor gathers the root
 * and fourteen id-bearing views into a fifteen-slot array through mapBindings, casts each into a
 * public final field and asks for a first rebind. Since there are no variables or observed fields,
 * that rebind only clears the dirty flag.
 */
package com.tn.omg.common.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.tn.omg.common.R;

public class FragmentProvinceReturnsListBinding extends ViewDataBinding {
    
    /**
     * Null because no bound include tags appear in this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Table from view id to array slot, where slots 1 to 14 go to id views and slot 0 to the root.
     * For example, tv_online_income_value maps to 8, so bindings[8] becomes tvOnlineIncomeValue.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.tv_provincial_operators, 3);
        sViewsWithIds.put(R.id.tv_provincial_operators_value, 4);
        sViewsWithIds.put(com.tn.omg.R.id.tv_stores_earnings_name, 5);
        sViewsWithIds.put(R.id.tv_stores_earnings_value, 6);
        sViewsWithIds.put(com.tn.omg.R.id.tv_online_income_name, 7);
        sViewsWithIds.put(R.id.tv_online_income_value, 8);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 9);
        sViewsWithIds.put(com.tn.omg.R.id.img_right, 10);
        sViewsWithIds.put(com.tn.omg.R.id.tv_title, 11);
        sViewsWithIds.put(com.tn.omg.R.id.tv_title_type, 12);
        sViewsWithIds.put(R.id.stateLayout, 13);
        sViewsWithIds.put(com.tn.omg.R.id.recycler_view, 14);
    }
    /**
     * Starts at -1 so the object reads as having pending bindings at once. Only bit 0x1 is ever
     * set afterwards, and access is synchronized on this.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.support.design.widget.AppBarLayout appbar;
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    public final android.widget.ImageView imgRight;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final com.lufficc.stateLayout.StateLayout stateLayout;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final com.tn.omg.common.app.view.VToolbar toolbar;
    public final android.widget.TextView tvOnlineIncomeName;
    public final android.widget.TextView tvOnlineIncomeValue;
    public final android.widget.TextView tvProvincialOperators;
    public final android.widget.TextView tvProvincialOperatorsValue;
    public final android.widget.TextView tvStoresEarningsName;
    public final android.widget.TextView tvStoresEarningsValue;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvTitleType;

    public FragmentProvinceReturnsListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fifteen slots hold the root at index 0 plus the fourteen ids, whose highest index is 14.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.appbar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) bindings[2];
        this.imgRight = (android.widget.ImageView) bindings[10];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[14];
        // StateLayout comes from an outside library. The cast needs the view with R.id.stateLayout
        // to be of that type, or a ClassCastException is thrown.
        this.stateLayout = (com.lufficc.stateLayout.StateLayout) bindings[13];
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[0];
        // The root's layout tag has already served bind() and mapBindings, so it is cleared here.
        this.swipeRefreshLayout.setTag(null);
        this.toolbar = (com.tn.omg.common.app.view.VToolbar) bindings[9];
        this.tvOnlineIncomeName = (android.widget.TextView) bindings[7];
        this.tvOnlineIncomeValue = (android.widget.TextView) bindings[8];
        this.tvProvincialOperators = (android.widget.TextView) bindings[3];
        this.tvProvincialOperatorsValue = (android.widget.TextView) bindings[4];
        this.tvStoresEarningsName = (android.widget.TextView) bindings[5];
        this.tvStoresEarningsValue = (android.widget.TextView) bindings[6];
        this.tvTitle = (android.widget.TextView) bindings[11];
        this.tvTitleType = (android.widget.TextView) bindings[12];
        // Saves this binding on the root view so the library can look it up again later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later instead of running it on the calling thread now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true between an invalidation and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // There are no layout variables, so every variable id is rejected.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so any change notice is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and resets them to zero in one step under the lock. With no expressions
        // in the layout, no view is updated afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentProvinceReturnsListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. When attachToRoot is true the inflated layout
        // is added to root.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentProvinceReturnsListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentProvinceReturnsListBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.tn.omg.R.layout.fragment_province_returns_list, root, attachToRoot, bindingComponent);
    }
    public static FragmentProvinceReturnsListBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentProvinceReturnsListBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The root is inflated detached, with a null parent, before bind() checks its tag.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_province_returns_list, null, false), bindingComponent);
    }
    public static FragmentProvinceReturnsListBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentProvinceReturnsListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view that does not carry this layout's tag, and puts the tag it found into
        // the exception message.
        if (!"layout/fragment_province_returns_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentProvinceReturnsListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
