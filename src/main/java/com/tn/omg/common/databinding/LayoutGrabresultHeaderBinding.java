/*
 * Holds the inflated layout_grabresult_header tree, with its root LinearLayout kept privately and
 * no public view fields. The bind methods check the root's tag and then construct the binding. The
 * constructor maps the tree into a single-slot array, clears the root's layout tag, stores the
 * binding on the root and requests the first pass. mDirtyFlags is the only mutable state:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings tests it, each under the
 * lock on this object.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds layout_grabresult_header. Slot 0 holds the root.
 * The layout declares no variables, so nothing is evaluated in executeBindings.
 */
public class LayoutGrabresultHeaderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // A null id table tells mapBindings to look up no child views by id.
        sViewsWithIds = null;
    }

    /**
     * Begins as -1 rather than 0, so the binding counts as pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public LayoutGrabresultHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The slot count 1 covers only the root; it must equal the highest slot used plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first binding pass at once, so hasPendingBindings is true until that pass
        // runs.
        invalidateAll();
    }

    /**
     * Overwrites any earlier flags with 0x1 and schedules a rebind through the base class.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Any nonzero flag word means work is pending, for example -1 at construction or 0x1 after
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returning false tells the caller that this layout has no variable with that id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and clears the flags in one synchronized step, so an invalidation that comes in
     * afterwards leaves the binding pending again.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Overloads without a DataBindingComponent use the default from DataBindingUtil; the
     * parentless forms inflate with a null parent and check the result in bind.
     */
    public static LayoutGrabresultHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutGrabresultHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutGrabresultHeaderBinding>inflate(inflater, com.tn.omg.R.layout.layout_grabresult_header, root, attachToRoot, bindingComponent);
    }
    public static LayoutGrabresultHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutGrabresultHeaderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.layout_grabresult_header, null, false), bindingComponent);
    }
    public static LayoutGrabresultHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutGrabresultHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/layout_grabresult_header_0" is accepted; any other tag, or
        // none, throws a RuntimeException that names the tag found.
        if (!"layout/layout_grabresult_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutGrabresultHeaderBinding(bindingComponent, view);
    }
}
