/*
 * Binds the shopping-address fragment layout to typed view references: a CoordinatorLayout root
 * with an included toolbar binding, a swipe-refresh container, a state layout, a recycler view and
 * a button. The static tables tell mapBindings which array slot each view goes into. The
 * constructor casts those slots into fields, registers the toolbar as a contained binding and
 * marks everything dirty. No variables are declared, so a binding pass only forwards to the
 * toolbar binding, and the only state is a dirty-flag bitmask guarded by the instance monitor. The
 * static inflate and bind methods are the entry points and all end in the constructor.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lufficc.stateLayout.StateLayout;
import com.tn.omg.common.R;

public class FragmentShoppingAddressBinding extends ViewDataBinding {
    /**
     * Slot 0 (the root) includes layout_toolbar, whose binding is stored in slot 1; the capacity
     * of 6 matches the binding count passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to binding-array slots 2 to 5, so mapBindings can place views that have
     * an id but no binding expression; slots 0 and 1 are the root and the include.
     */
    private static final SparseIntArray sViewsWithIds;
    
    public final Button button;
    public final LayoutToolbarBinding includeToolbar;
    private final CoordinatorLayout mboundView0;
    public final RecyclerView recyclerView;
    public final StateLayout stateLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Bit 0x1 marks a change reported by the included toolbar and bit 0x2 is set by invalidateAll;
     * starting at -1 sets every bit, so the object counts as pending until the constructor resets
     * it.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.stateLayout, 3);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 4);
        sViewsWithIds.put(com.tn.omg.R.id.button, 5);
    }

    public FragmentShoppingAddressBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, id 0, which onFieldChange routes to the toolbar
        // handler.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[5];
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has read it; setRootTag then attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.stateLayout = (StateLayout) bindings[3];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidation cascades into the included binding so its views are redone in the same
        // pass.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar's own pending state counts, so this returns true while the included binding
        // is dirty even if this mask is zero.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets the toolbar bit and asks for a rebind by returning true; other
            // ids are ignored.
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked block means a change arriving during the
            // pass sets fresh bits that stay pending instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only binding work is running the included toolbar binding's pending bindings.
        executeBindingsOn(includeToolbar);
    }
    public static FragmentShoppingAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentShoppingAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentShoppingAddressBinding)DataBindingUtil.<FragmentShoppingAddressBinding>inflate(inflater, com.tn.omg.R.layout.fragment_shopping_address, root, attachToRoot, bindingComponent);
    }
    public static FragmentShoppingAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentShoppingAddressBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the view to bind, which checks the layout tag.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_shopping_address, null, false), bindingComponent);
    }
    public static FragmentShoppingAddressBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentShoppingAddressBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view not inflated from this layout lacks this tag; a root tagged for the cart layout,
        // for example, throws here instead of failing later on a cast.
        if (!"layout/fragment_shopping_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentShoppingAddressBinding(bindingComponent, view);
    }
}
