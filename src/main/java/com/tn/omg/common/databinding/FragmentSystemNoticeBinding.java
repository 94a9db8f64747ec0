/*
 * Binds the system-notice fragment layout to its two views: a toolbar include in slot 1 and an
 * IntroduceLinearLayout in slot 2, under the root in slot 0. With no variables, the binding only
 * keeps a dirty mask and passes invalidation, pending checks and execution to the toolbar binding.
 * The constructor calls invalidateAll, so a first rebind pass is always scheduled. The inflate
 * overloads and bind all lead to the constructor, and bind checks the root tag first.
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

import com.tn.omg.common.app.view.IntroduceLinearLayout;

public class FragmentSystemNoticeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final IntroduceLinearLayout introduceLinearLayout;       private long mDirtyFlags = -1L;
    public final LayoutToolbarBinding includeToolbar;
    private final CoordinatorLayout mboundView0;

    static {
        // Three slots: the root at 0 includes layout_toolbar, stored at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {1}, new int[] {com.tn.omg.common.R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The IntroduceLinearLayout takes slot 2, read back by the cast of bindings[2].
        sViewsWithIds.put(com.tn.omg.common.R.id.introduceLinearLayout, 2);
    }

    public FragmentSystemNoticeBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 matches the single observed object, the toolbar, handled as localFieldId 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Makes the toolbar a child binding, so its rebinds run through this binding's
        // executeBindings.
        setContainedBinding(this.includeToolbar);
        this.introduceLinearLayout = (IntroduceLinearLayout) bindings[2];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty mask and asks for the first rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 comes from toolbar changes and 0x2 is set only here. Assigning replaces
                // any pending bits.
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
        // Even with no bits of its own, this binding reports pending work while the toolbar has
        // some.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // The layout declares no variables, so every id returns false.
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
        // Only toolbar field id 0 sets bit 0x1 and returns true. Other ids are ignored.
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
        // Reading and clearing the mask under the lock means bits set during the pass survive for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeToolbar);
    }

    public static FragmentSystemNoticeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSystemNoticeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        return (FragmentSystemNoticeBinding)DataBindingUtil.<FragmentSystemNoticeBinding>inflate(inflater, com.tn.omg.R.layout.fragment_system_notice, root, attachToRoot, bindingComponent);
    }
    public static FragmentSystemNoticeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSystemNoticeBinding inflate(LayoutInflater inflater,
        DataBindingComponent bindingComponent) {
        // Inflated with no parent and sent through bind, so the tag check applies.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_system_notice, null, false), bindingComponent);
    }
    public static FragmentSystemNoticeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSystemNoticeBinding bind(View view,
        DataBindingComponent bindingComponent) {
        // A root tag other than this layout's, null included, throws a RuntimeException that shows
        // the tag found.
        if (!"layout/fragment_system_notice_0".equals(view.getTag())) {
          throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSystemNoticeBinding(bindingComponent, view);
    }
}
