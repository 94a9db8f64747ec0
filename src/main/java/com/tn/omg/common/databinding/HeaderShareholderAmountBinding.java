/*
 * Exposes the views of the header_shareholder_amount layout: an ImageView and five TextViews under
 * a RelativeLayout root. Each static inflate overload supplies the default DataBindingComponent if
 * needed and ends in DataBindingUtil.inflate or in bind. bind accepts only a root that carries
 * this layout's tag, then constructs the binding. The constructor sorts the views into final
 * fields using the slot table sViewsWithIds. With no variables declared, the binding pass only
 * clears the dirty bit set during construction.
 */
package com.tn.omg.common.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;

public class HeaderShareholderAmountBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 to 6 to the six views; slot 0 is the root, hence the size 7 passed to
     * mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvDone, 1);
        sViewsWithIds.put(com.tn.omg.R.id.img_help, 2);
        sViewsWithIds.put(com.tn.omg.R.id.tv_totlal, 3);
        sViewsWithIds.put(R.id.textView11, 4);
        sViewsWithIds.put(R.id.textView12, 5);
        sViewsWithIds.put(R.id.textView13, 6);
    }
    // views
    public final android.widget.ImageView imgHelp;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView textView11;
    public final android.widget.TextView textView12;
    public final android.widget.TextView textView13;
    public final android.widget.TextView tvDone;
    public final android.widget.TextView tvTotlal;

    /**
     * Set to all ones at first, 0x1 after invalidateAll, and 0 once executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public HeaderShareholderAmountBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // For example, img_help is stored under 2, so bindings[2] is the ImageView kept in
        // imgHelp, and textView13 comes from slot 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.imgHelp = ((android.widget.ImageView) bindings[2]);
        this.rootLayout = ((android.widget.RelativeLayout) bindings[0]);
        // Drops the layout tag that bind checked, so setRootTag can link this binding to the root
        // view.
        this.rootLayout.setTag(null);
        this.textView11 = ((android.widget.TextView) bindings[4]);
        this.textView12 = ((android.widget.TextView) bindings[5]);
        this.textView13 = ((android.widget.TextView) bindings[6]);
        this.tvDone = ((android.widget.TextView) bindings[1]);
        this.tvTotlal = ((android.widget.TextView) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock is shared with hasPendingBindings and executeBindings, so the flag is never
        // read half-updated.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Requests a later binding pass, which for this layout only resets the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending from construction or invalidateAll until executeBindings zeroes the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The layout declares no variables, so the result is false for every id.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, since super received 0, so nothing is ever reported as
        // changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so an invalidation that comes after this
        // point is handled by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    public static HeaderShareholderAmountBinding inflate(LayoutInflater inflater,
                                              ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HeaderShareholderAmountBinding inflate(LayoutInflater inflater,
                                              ViewGroup root, boolean attachToRoot,
                                              android.databinding.DataBindingComponent bindingComponent) {
        // The view is attached to root only when attachToRoot is true; DataBindingUtil returns the
        // typed binding.
        return android.databinding.DataBindingUtil.<HeaderShareholderAmountBinding>inflate(inflater, com.tn.omg.R.layout.header_shareholder_amount, root, attachToRoot, bindingComponent);
    }
    public static HeaderShareholderAmountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HeaderShareholderAmountBinding inflate(LayoutInflater inflater,
                                              android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and sends the result through bind, which checks the
        // tag.
        return bind(inflater.inflate(com.tn.omg.R.layout.header_shareholder_amount, null, false), bindingComponent);
    }
    public static HeaderShareholderAmountBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HeaderShareholderAmountBinding bind(View view,
                                              android.databinding.DataBindingComponent bindingComponent) {
        // A root with no tag or with another layout's tag throws a RuntimeException showing that
        // tag; calling equals on the literal avoids a NullPointerException.
        if (!"layout/header_shareholder_amount_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderShareholderAmountBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
