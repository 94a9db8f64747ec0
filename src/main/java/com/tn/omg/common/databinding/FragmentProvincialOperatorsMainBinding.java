/*
 * Exposes the views of the provincial operators main layout, which holds a collapsing app bar with
 * operator text, a withdraw label, a state layout and a list, as public typed fields. The static
 * inflate and bind methods all end in bind(). That method checks the root tag and then calls the
 * constructor. The constructor gets eleven slots from mapBindings, casts each into a field and
 * schedules one rebind. That rebind only clears the single dirty bit, because nothing in the
 * layout is bound to data.
 */
package com.tn.omg.common.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.tn.omg.common.R;

public class FragmentProvincialOperatorsMainBinding extends ViewDataBinding {
    
    /**
     * The layout has no includes that need their own bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Maps each id to a slot of the bindings array. For example, R.id.listView maps to 10, so the
     * tenth slot becomes listView, and slot 0 stays for the root view.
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
        sViewsWithIds.put(R.id.tv_withdraw, 8);
        sViewsWithIds.put(R.id.stateLayout, 9);
        sViewsWithIds.put(R.id.listView, 10);
    }
    /**
     * Set to -1 so hasPendingBindings reports true before the first pass. From then on only 0x1 or
     * 0 is stored, always under the lock on this.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.support.design.widget.AppBarLayout appbar;
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    public final android.widget.ImageView imgRight;
    public final com.tn.omg.common.app.view.VListView4SV listView;
    public final com.lufficc.stateLayout.StateLayout stateLayout;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final com.tn.omg.common.app.view.VToolbar toolbar;
    public final android.widget.TextView tvProvincialOperators;
    public final android.widget.TextView tvProvincialOperatorsValue;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvWithdraw;

    public FragmentProvincialOperatorsMainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots are needed: the root in slot 0 plus the ids in slots 1 to 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.appbar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) bindings[2];
        this.imgRight = (android.widget.ImageView) bindings[6];
        // The cast needs the view with R.id.listView to be a VListView4SV, or a ClassCastException
        // is thrown.
        this.listView = (com.tn.omg.common.app.view.VListView4SV) bindings[10];
        this.stateLayout = (com.lufficc.stateLayout.StateLayout) bindings[9];
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[0];
        // The root view's layout tag is cleared after mapping.
        this.swipeRefreshLayout.setTag(null);
        this.toolbar = (com.tn.omg.common.app.view.VToolbar) bindings[5];
        this.tvProvincialOperators = (android.widget.TextView) bindings[3];
        this.tvProvincialOperatorsValue = (android.widget.TextView) bindings[4];
        this.tvTitle = (android.widget.TextView) bindings[7];
        this.tvWithdraw = (android.widget.TextView) bindings[8];
        // Links the root view back to this binding object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the binding dirty before asking for a rebind, so the pending pass sees
                // work to do.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a rebind was asked for but has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // No variables are declared, so false is returned for every id.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no local field id ever matches.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step. Since the layout has no expressions, the
        // copy is never used.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentProvincialOperatorsMainBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Passes on the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentProvincialOperatorsMainBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentProvincialOperatorsMainBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.tn.omg.R.layout.fragment_provincial_operators_main, root, attachToRoot, bindingComponent);
    }
    public static FragmentProvincialOperatorsMainBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentProvincialOperatorsMainBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the tag through bind().
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_provincial_operators_main, null, false), bindingComponent);
    }
    public static FragmentProvincialOperatorsMainBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentProvincialOperatorsMainBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, fails this equality check and causes a
        // RuntimeException.
        if (!"layout/fragment_provincial_operators_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentProvincialOperatorsMainBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
