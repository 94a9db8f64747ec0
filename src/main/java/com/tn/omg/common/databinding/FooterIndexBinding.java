/*
 * Wraps an inflated footer_index view tree and exposes its single id-bearing TextView as tvMore.
 * Both the static inflate overloads and bind end in the constructor: either DataBindingUtil
 * creates the binding from the layout id, or bind checks the root tag and calls it directly. The
 * constructor fills the fields from the mapBindings array, attaches this binding to the root and
 * marks it dirty. With nothing to observe or set, the only shared state is mDirtyFlags, read and
 * written under the binding's own lock.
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
import android.widget.TextView;

/**
 * Binds footer_index. Slot 0 holds the root, then 1 view with ids.
 * The layout declares no variables, so nothing is evaluated in executeBindings.
 */
public class FooterIndexBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.R.id.tv_more, 1);
    }

    public final TextView tvMore;
    /**
     * The initializer runs before the constructor body, so the -1 is replaced by 0x1 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public FooterIndexBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The length 2 must stay one above the highest slot in sViewsWithIds (tv_more is 1), or
        // mapBindings has no room for that view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMore = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // This only schedules executeBindings, so hasPendingBindings keeps returning true until
        // that pass clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There is nothing to assign, so every variable id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FooterIndexBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FooterIndexBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FooterIndexBinding>inflate(inflater, com.tn.omg.R.layout.footer_index, root, attachToRoot, bindingComponent);
    }
    public static FooterIndexBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FooterIndexBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated with no parent, so it comes back detached, and bind must still find
        // the layout tag on it.
        return bind(inflater.inflate(com.tn.omg.R.layout.footer_index, null, false), bindingComponent);
    }
    public static FooterIndexBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FooterIndexBinding bind(View view, DataBindingComponent bindingComponent) {
        // Calling equals on the literal means a view with a null tag fails the check and throws
        // this RuntimeException rather than a NullPointerException.
        if (!"layout/footer_index_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FooterIndexBinding(bindingComponent, view);
    }
}
