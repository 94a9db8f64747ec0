/*
 * Wraps the header_base_list view tree so a list header can reach its total TextView, tvTotlal, as
 * a typed field. The inflate overloads either let DataBindingUtil build the binding or inflate
 * without a parent and pass through bind. bind accepts only a root carrying the expected layout
 * tag, then runs the constructor. The constructor maps two slots, retags the root and marks
 * everything dirty under a lock on this.
 */
package com.tn.omg.common.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.tn.omg.common.R;

/**
 * Holds the views of header_base_list by id: the total above the list of generated base
 * numbers. The layout declares no variables, so this class only exposes views.
 */
public class HeaderBaseListBinding extends ViewDataBinding {

    /**
     * There are no include tags, so no nested bindings are created.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot index of each view id in the mapBindings array. The root takes slot 0, so these run
     * from 1 to 1.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_totlal, 1);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tvTotlal;

    public HeaderBaseListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The third argument 0 means no observable fields are registered for this layout.
        super(bindingComponent, root, 0);
        // 2 = 1 mapped ids + the root. This must stay one above the highest index in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout tag used for matching, so setRootTag can reuse the root's tag for this
        // binding.
        this.mboundView0.setTag(null);
        this.tvTotlal = (android.widget.TextView) bindings[1];
        setRootTag(root);
        // Leaves the binding pending until the first scheduled executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the -1 start value with the single bit 0x1 and does not OR it in. A
                // repeated invalidate leaves the same value.
                mDirtyFlags = 0x1L;
        }
        // Defers the actual pass to the next frame. Several invalidates before then cause one
        // pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the dirty word decides this, because no included bindings exist to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is known here, so the result is always false.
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
            // The swap happens under the lock, so hasPendingBindings sees either the old flags or
            // 0 and never a partial value.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    public static HeaderBaseListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HeaderBaseListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<HeaderBaseListBinding>inflate(inflater, com.tn.omg.R.layout.header_base_list, root, attachToRoot, bindingComponent);
    }
    public static HeaderBaseListBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HeaderBaseListBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The null parent and false attach leave the view detached. bind then verifies its tag.
        return bind(inflater.inflate(com.tn.omg.R.layout.header_base_list, null, false), bindingComponent);
    }
    public static HeaderBaseListBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HeaderBaseListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or one with no tag, is refused here with its actual
        // tag in the message.
        if (!"layout/header_base_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderBaseListBinding(bindingComponent, view);
    }
}
