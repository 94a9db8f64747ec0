/*
 * Binds a layout whose only view is its root LinearLayout, so no view is written during a bind
 * pass. The constructor maps the root, moves its tag onto the binding and invalidates. The inflate
 * and bind factories lead here, and bind rejects views without this layout's tag. The dirty flag
 * is read and written only under the instance lock.
 */
package com.wuxiaolong.module1.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.R;
import android.widget.LinearLayout;

/**
 * Binds module1_activity_main, a LinearLayout root with no other views. It has no includes,
 * no variables and no observed fields.
 */
public class Module1ActivityMainBinding extends ViewDataBinding {
    /**
     * Set to null in the static block: there are no included layouts and no views with ids.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    public Module1ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // -1 marks every bit dirty; invalidateAll just below narrows this to the single flag 1.
        this.mDirtyFlags = -1L;
        // The 1 is the size of the bindings array, which has room only for the root at index 0.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared and the binding is kept on the root by setRootTag.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag used; requestRebind then schedules executeBindings.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True between invalidateAll and the next executeBindings.
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * No variables exist, so any id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // Reading and resetting the flags is the whole pass, as no expression writes to a view.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    public static Module1ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static Module1ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The caller's root and attachToRoot go to DataBindingUtil, which inflates and creates the
        // binding.
        return (Module1ActivityMainBinding) DataBindingUtil.inflate(inflater, R.layout.module1_activity_main, root, attachToRoot, bindingComponent);
    }

    public static Module1ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static Module1ActivityMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with a null parent and not attached, then checked by bind.
        return bind(inflater.inflate(R.layout.module1_activity_main, null, false), bindingComponent);
    }

    public static Module1ActivityMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static Module1ActivityMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying the "layout/module1_activity_main_0" tag is accepted; any other
        // view throws RuntimeException.
        if (!"layout/module1_activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new Module1ActivityMainBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
