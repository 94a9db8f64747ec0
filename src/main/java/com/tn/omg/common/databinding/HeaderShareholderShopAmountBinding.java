/*
 * Wraps the header layout in a binding that has nothing to bind: construction maps the root
 * LinearLayout, stores the binding on it and marks it dirty. Instances come from the static
 * inflate and bind overloads, either through DataBindingUtil or through bind's tag check.
 * mDirtyFlags is guarded by the instance lock: invalidateAll sets it, hasPendingBindings reads it
 * and executeBindings clears it.
 */
package com.tn.omg.common.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.tn.omg.common.R;

/**
 * Holds header_shareholder_shop_amount, the fixed header of a shop's award list. It has no ids
 * and no variables, so this class only keeps the root.
 */
public class HeaderShareholderShopAmountBinding extends ViewDataBinding {

    /**
     * Both are null because the layout has no included layouts and no views with ids, so
     * mapBindings finds only the root.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;

    public HeaderShareholderShopAmountBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 is the count of observed fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // 1 = 0 mapped ids + the root. This must stay one above the highest index in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that bind checked; setRootTag then stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the one dirty flag and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses; it stands for the whole layout.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays nonzero from invalidateAll until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock is the whole pass; there are no
            // expressions to write to the views.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    public static HeaderShareholderShopAmountBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HeaderShareholderShopAmountBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding; attachToRoot decides
        // whether the header is added to root.
        return android.databinding.DataBindingUtil.<HeaderShareholderShopAmountBinding>inflate(inflater, com.tn.omg.R.layout.header_shareholder_shop_amount, root, attachToRoot, bindingComponent);
    }
    public static HeaderShareholderShopAmountBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HeaderShareholderShopAmountBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, then passes
        // through bind's tag check.
        return bind(inflater.inflate(com.tn.omg.R.layout.header_shareholder_shop_amount, null, false), bindingComponent);
    }
    public static HeaderShareholderShopAmountBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HeaderShareholderShopAmountBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The data binding build tags each layout root "layout/<name>_0"; any other view throws
        // here.
        if (!"layout/header_shareholder_shop_amount_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderShareholderShopAmountBinding(bindingComponent, view);
    }
}
