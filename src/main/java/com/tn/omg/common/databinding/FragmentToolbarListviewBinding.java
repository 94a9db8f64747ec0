/*
 * Binds the fragment layout's views to typed fields: an included toolbar, a swipe-refresh
 * container and an auto-loading list. The constructor walks the view tree once with mapBindings
 * into a four-slot array and casts each field out of a fixed slot. The only binding state is
 * mDirtyFlags, which is linked to the included toolbar binding: invalidateAll marks both dirty,
 * hasPendingBindings asks both, and executeBindings clears its own flags and then rebinds the
 * toolbar. Callers get instances through inflate or bind, and both require the root view to carry
 * this layout's tag.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.AutoLoadListView;

public class FragmentToolbarListviewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, with every bit set, so the binding counts as pending before the constructor
     * calls invalidateAll; every later read and write in the methods holds the lock on this.
     */
    private long mDirtyFlags = -1L;
    public final LayoutToolbarBinding includeToolbar;
    public final AutoLoadListView listView;
    private final CoordinatorLayout mboundView0;
    public final SwipeRefreshLayout swipeRefreshLayout;

    static {
        // Four slots: 0 is the coordinator root, 1 the included toolbar binding, and 2 and 3 the
        // views found by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The layout_toolbar included under the view in slot 0 is bound as its own binding and
        // stored in slot 1.
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {1}, new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.listView, 3);
    }

    public FragmentToolbarListviewBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, and its id 0 is the included toolbar, which is
        // the case onFieldChange routes.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.includeToolbar = (LayoutToolbarBinding)bindings[1];
        // Registers the toolbar as a child binding so that its changes reach onFieldChange as
        // local field 0.
        setContainedBinding(this.includeToolbar);
        this.listView = (AutoLoadListView)bindings[3];
        this.mboundView0 = (CoordinatorLayout)bindings[0];
        // Clears the tag that mapBindings used to find the root view, so the view no longer
        // carries that tag.
        this.mboundView0.setTag(null);
        this.swipeRefreshLayout = (SwipeRefreshLayout)bindings[2];
        // Stores this binding in the root view's tag so it can be looked up later from the view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true; the toolbar is
                // invalidated as well because it is rebound through this binding's
                // executeBindings.
                mDirtyFlags = 2L;
        }
        this.includeToolbar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only field id 0 from the toolbar marks this binding dirty; any other id
                        // changes nothing and returns false.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed under the lock, so a change that arrives during the
            // rebind sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Passes pending work down to the included toolbar binding.
        executeBindingsOn(includeToolbar);
    }

    public static FragmentToolbarListviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentToolbarListviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentToolbarListviewBinding>inflate(inflater, com.tn.omg.R.layout.fragment_toolbar_listview, root, attachToRoot, bindingComponent);
    }
    public static FragmentToolbarListviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentToolbarListviewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so no parent layout params are applied;
        // bind then checks the root tag.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_toolbar_listview, null, false), bindingComponent);
    }
    public static FragmentToolbarListviewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentToolbarListviewBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag fails this equals check and leads to the exception below, which
        // prints the actual tag.
        if ("layout/fragment_toolbar_listview_0".equals(view.getTag())) {
            return new FragmentToolbarListviewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
