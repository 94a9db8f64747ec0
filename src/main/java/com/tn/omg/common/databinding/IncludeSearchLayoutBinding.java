/*
 * Maps an inflated include_search_layout tree onto typed fields: the root LinearLayout plus the
 * EditText and ImageView that callers reach as etSearch and ivSearch. The static sViewsWithIds
 * table tells mapBindings which slot each id goes to. The constructor casts those slots into the
 * fields, clears the root tag and schedules a first rebind. With no variables, setVariable rejects
 * every id, and executeBindings only clears the dirty flags set by the initial value or
 * invalidateAll.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tn.omg.common.R;

/**
 * Binds include_search_layout: the search box (input and search icon) included at the top of the
 * mall headers. The layout declares no variables.
 */
public class IncludeSearchLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so
        // the ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_search, 1);
        sViewsWithIds.put(R.id.iv_search, 2);
    }

    public final EditText etSearch;
    public final ImageView ivSearch;
    /**
     * All bits stay set until invalidateAll replaces them with 0x1, so hasPendingBindings is true
     * from construction on.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public IncludeSearchLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 is the root plus two mapped ids: et_search lands in bindings[1] and iv_search in
        // bindings[2], so the count must stay one above the highest slot in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.etSearch = (EditText) bindings[1];
        this.ivSearch = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's layout tag is cleared, since that tag served only to find the root
        // during mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value means a rebind is pending, so one bit is enough when nothing is
            // bound.
            mDirtyFlags = 0x1L;
        }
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing the flags under the lock is what makes hasPendingBindings report false after a
        // rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static IncludeSearchLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static IncludeSearchLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<IncludeSearchLayoutBinding>inflate(inflater, com.tn.omg.R.layout.include_search_layout, root, attachToRoot, bindingComponent);
    }
    public static IncludeSearchLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static IncludeSearchLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent, so its root is detached until the caller adds
        // it somewhere.
        return bind(inflater.inflate(com.tn.omg.R.layout.include_search_layout, null, false), bindingComponent);
    }
    public static IncludeSearchLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static IncludeSearchLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with a null tag, fails here with a RuntimeException
        // before the constructor casts its children.
        if (!"layout/include_search_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeSearchLayoutBinding(bindingComponent, view);
    }
}
