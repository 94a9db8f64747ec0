/*
 * Binds the text-view fragment layout, with a toolbar include, a TextView and a Button under a
 * CoordinatorLayout root, to public fields. With no variables to bind, its rebind work is a dirty
 * bit mask and forwarding to the toolbar binding. The constructor finishes with invalidateAll to
 * schedule the first pass. bind validates the root tag before construction, and each inflate
 * overload ends at either DataBindingUtil or bind.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class FragmentTextviewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final Button button;       private long mDirtyFlags = -1L;
    public final LayoutToolbarBinding includeToolbar;
    private final CoordinatorLayout mboundView0;
    public final TextView textView;

    static {
        // Four slots: the root at 0 includes layout_toolbar into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {1}, new int[] {com.tn.omg.common.R.layout.layout_toolbar});
        // The TextView takes slot 2 and the Button slot 3, matching the constructor's casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.R.id.textView, 2);
        sViewsWithIds.put(com.tn.omg.R.id.button, 3);
    }

    public FragmentTextviewBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed objects and corresponds to localFieldId 0, the toolbar.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[3];
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Removes the root's layout tag; setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        this.textView = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is set only by invalidation, while toolbar changes set 0x1. Assignment
                // replaces earlier bits.
                mDirtyFlags = 0x2L;
        }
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
        // Pending work in the toolbar counts as pending here too.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // Every variable id is rejected because none is declared.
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
        // Toolbar field id 0 sets bit 0x1 and asks for a rebind, and other ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask under the lock lets changes made during execution schedule a
        // fresh pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeToolbar);
    }

    public static FragmentTextviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTextviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_textview and attaches it to root only when
        // attachToRoot is true.
        return (FragmentTextviewBinding)DataBindingUtil.<FragmentTextviewBinding>inflate(inflater, com.tn.omg.R.layout.fragment_textview, root, attachToRoot, bindingComponent);
    }
    public static FragmentTextviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTextviewBinding inflate(LayoutInflater inflater,
        DataBindingComponent bindingComponent) {
        // Inflates without a parent, then relies on bind to check the tag and build the binding.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_textview, null, false), bindingComponent);
    }
    public static FragmentTextviewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTextviewBinding bind(View view,
        DataBindingComponent bindingComponent) {
        // Only this layout's root tag is accepted. Anything else, null included, throws a
        // RuntimeException naming the tag found.
        if (!"layout/fragment_textview_0".equals(view.getTag())) {
          throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTextviewBinding(bindingComponent, view);
    }
}
