/*
 * Binds the birthday-editing layout to typed fields: a toolbar included inside a linear layout,
 * and a list view found by id. The constructor maps the view tree once into four slots, casts each
 * field from its slot and registers the toolbar as a child binding. mDirtyFlags and the toolbar
 * binding are kept in step: invalidateAll marks both, hasPendingBindings asks both, and
 * executeBindings clears this binding's flags before rebinding the toolbar. Callers build it with
 * inflate or bind, and both require the root view to carry this layout's tag.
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
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tn.omg.common.R;

public class FragmentUpdateBirthdayBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so a binding that is not yet executed is pending; the methods
     * touch it only while holding the lock on this.
     */
    private long mDirtyFlags = -1L;
    public final LayoutToolbarBinding includeToolbar;
    public final ListView listView;
    private final CoordinatorLayout mboundView0;
    private final LinearLayout mboundView1;

    static {
        // Slot 0 is the coordinator root, 1 the inner linear layout, 2 the toolbar binding and 3
        // the list.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The toolbar is included inside the slot 1 layout, and its binding is stored in slot 2.
        sIncludes.setIncludes(1, new String[] {"layout_toolbar"}, new int[] {2}, new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listView, 3);
    }

    public FragmentUpdateBirthdayBinding(DataBindingComponent bindingComponent, View root) {
        // The single observed local field, id 0, is the included toolbar.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.includeToolbar = (LayoutToolbarBinding)bindings[2];
        // Links toolbar changes to onFieldChange with local field id 0.
        setContainedBinding(this.includeToolbar);
        this.listView = (ListView)bindings[3];
        this.mboundView0 = (CoordinatorLayout)bindings[0];
        // The root and inner layout both lose the tag that mapBindings used to locate them.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout)bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding in the root's tag so it can be retrieved from the view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Nonzero marks this binding pending; the toolbar is invalidated alongside it
                // because executeBindings rebinds it.
                mDirtyFlags = 2L;
        }
        this.includeToolbar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar also counts, even when this binding's own flags are zero.
        if (this.includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id returns false.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only field id 0 sets bit 0x1 and returns true; any other id is ignored.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Swapping under the lock keeps a change that arrives during the rebind for the next
            // pass.
            mDirtyFlags = 0;
        }
        // Carries pending changes into the included toolbar.
        executeBindingsOn(includeToolbar);
    }

    public static FragmentUpdateBirthdayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUpdateBirthdayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentUpdateBirthdayBinding>inflate(inflater, com.tn.omg.R.layout.fragment_update_birthday, root, attachToRoot, bindingComponent);
    }
    public static FragmentUpdateBirthdayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUpdateBirthdayBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and detached, then validates the tag in bind.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_update_birthday, null, false), bindingComponent);
    }
    public static FragmentUpdateBirthdayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUpdateBirthdayBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, ends in the RuntimeException below.
        if ("layout/fragment_update_birthday_0".equals(view.getTag())) {
            return new FragmentUpdateBirthdayBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
