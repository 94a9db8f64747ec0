/*
 * Binds the provincial stores earnings layout so its views are available as typed fields. The
 * layout has a collapsing app bar with operator text, a title row, a state layout and a
 * RecyclerView. Each factory reaches bind(), which checks the layout tag on the root and then
 * calls the constructor. The constructor asks mapBindings for eleven slots, casts them into the
 * public finals and requests the first pass. That pass only clears the dirty flag, because the
 * binding has no variables or observables.
 */
package com.tn.omg.common.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.tn.omg.common.R;

public class FragmentProvincialStoresEarningsBinding extends ViewDataBinding {
    
    /**
     * No bound includes, so mapBindings is given null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Gives each id its slot in the bindings array, with slot 0 reserved for the root. For
     * example, R.id.tv_title_type maps to 8, which fills tvTitleType.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.tv_provincial_operators, 3);
        sViewsWithIds.put(R.id.tv_provincial_operators_value, 4);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 5);
        sViewsWithIds.put(com.tn.omg.R.id.img_right, 6);
        sViewsWithIds.put(com.tn.omg.R.id.tv_title, 7);
        sViewsWithIds.put(com.tn.omg.R.id.tv_title_type, 8);
        sViewsWithIds.put(R.id.stateLayout, 9);
        sViewsWithIds.put(com.tn.omg.R.id.recycler_view, 10);
    }
    /**
     * Starts at -1, so the binding is pending until the first executeBindings. Later values are
     * only 0x1 or 0, each written while holding the lock on this.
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
    public final android.widget.TextView tvProvincialOperators;
    public final android.widget.TextView tvProvincialOperatorsValue;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvTitleType;

    public FragmentProvincialStoresEarningsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root plus ten ids fill indices 0 through 10, which needs eleven slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.appbar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) bindings[2];
        this.imgRight = (android.widget.ImageView) bindings[6];
        // The view with the recycler_view id is cast to a plain RecyclerView, so it must be of
        // that type or a subclass.
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[10];
        this.stateLayout = (com.lufficc.stateLayout.StateLayout) bindings[9];
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[0];
        // Clears the layout tag, which is no longer needed once the root is bound.
        this.swipeRefreshLayout.setTag(null);
        this.toolbar = (com.tn.omg.common.app.view.VToolbar) bindings[5];
        this.tvProvincialOperators = (android.widget.TextView) bindings[3];
        this.tvProvincialOperatorsValue = (android.widget.TextView) bindings[4];
        this.tvTitle = (android.widget.TextView) bindings[7];
        this.tvTitleType = (android.widget.TextView) bindings[8];
        // Stores this binding on the root so it can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag bit stands for a full rebind, and there are no per-field bits.
                mDirtyFlags = 0x1L;
        }
        // Runs executeBindings later instead of right away in this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True as long as the flag set by invalidateAll has not yet been cleared by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // Every variable id is refused because the layout declares none.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch means no field change ever asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags out and zeroes them under one lock. With no bound expressions, the pass
        // ends there.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentProvincialStoresEarningsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Passes on DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentProvincialStoresEarningsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentProvincialStoresEarningsBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.tn.omg.R.layout.fragment_provincial_stores_earnings, root, attachToRoot, bindingComponent);
    }
    public static FragmentProvincialStoresEarningsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentProvincialStoresEarningsBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false, then goes through the tag check in
        // bind().
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_provincial_stores_earnings, null, false), bindingComponent);
    }
    public static FragmentProvincialStoresEarningsBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentProvincialStoresEarningsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag must equal this layout's tag exactly. Otherwise a RuntimeException is thrown
        // that names the tag it found.
        if (!"layout/fragment_provincial_stores_earnings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentProvincialStoresEarningsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
