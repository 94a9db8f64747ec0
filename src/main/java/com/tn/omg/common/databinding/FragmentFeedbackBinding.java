/*
 * Binds the feedback layout, a CoordinatorLayout holding a LinearLayout that contains an included
 * layout_toolbar and a ListView. The included LayoutToolbarBinding is the one observed local
 * field, and this class forwards invalidation, pending checks and execution to it. Change reports
 * from the toolbar with field id 0 set a dirty bit. Apart from that, executeBindings has no views
 * of its own to update.
 */
package com.tn.omg.common.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tn.omg.common.R;

public class FragmentFeedbackBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots in all. The entry says the view in slot 1, the inner LinearLayout, contains
        // one include of layout_toolbar whose binding is stored in slot 2.
        sIncludes =
                new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[]{"layout_toolbar"},
                new int[]{2}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The ListView is the one id-mapped view and takes the last slot, 3.
        sViewsWithIds.put(R.id.listView, 3);
    }

    public final LayoutToolbarBinding includeToolbar;
    public final ListView listView;
    private final CoordinatorLayout mboundView0;
    private final LinearLayout mboundView1;
    /**
     * 0x1 records a toolbar change and 0x2 a full invalidation. The -1 start value has both bits
     * set until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    public FragmentFeedbackBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed local field, the included toolbar, which is localFieldId 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.includeToolbar = (LayoutToolbarBinding) bindings[2];
        // Links the included binding to this one, so its lifecycle follows this binding's.
        setContainedBinding(this.includeToolbar);
        this.listView = (ListView) bindings[3];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Both tagged containers, the root and the inner LinearLayout, have their tags cleared
        // after mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Also invalidates the toolbar binding, so a full rebind covers its views too.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // An outstanding toolbar pass counts as pending here even when this binding's own flags
        // are 0.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any variableId, since no variable is accepted.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Routes localFieldId 0 to the toolbar handler. Any other id returns false.
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        // For example, with the flags at 0 after a pass, a fieldId 0 report sets them to 0x1 and
        // returns true. Other field ids leave them at 0.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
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
        // Zeroes the flags in one locked step, then runs the included toolbar's bindings through
        // executeBindingsOn.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeToolbar);
    }

    public static FragmentFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentFeedbackBinding>inflate(inflater, com.tn.omg.R.layout.fragment_feedback, root, attachToRoot, bindingComponent);
    }
    public static FragmentFeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then checks the root tag through bind.
     */
    public static FragmentFeedbackBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_feedback, null, false), bindingComponent);
    }
    public static FragmentFeedbackBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFeedbackBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view not tagged as fragment_feedback, or with no tag, triggers a RuntimeException
        // showing the tag found.
        if (!"layout/fragment_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFeedbackBinding(bindingComponent, view);
    }
}
