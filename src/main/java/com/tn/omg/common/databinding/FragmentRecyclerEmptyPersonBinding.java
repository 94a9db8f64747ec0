/*
 * Binds the fragment_recycler_empty_person layout to typed fields: a coordinator root, an included
 * toolbar binding, a swipe-refresh container, a state layout and an auto-loading list. Views come
 * in through inflate, or through bind after it checks the root's layout tag. The constructor maps
 * them into five slots using the static tables. Dirty tracking in mDirtyFlags is combined with the
 * toolbar's own state, so invalidation, pending checks and execution all reach the child binding.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lufficc.stateLayout.StateLayout;
import com.tn.omg.common.R;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;

public class FragmentRecyclerEmptyPersonBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 2 to 4; the root holds slot 0 and the toolbar include holds slot 1.
     */
    private static final SparseIntArray sViewsWithIds;
    public final CoordinatorLayout coordinatorLayout;
    public final LayoutToolbarBinding includeToolbar;
    public final AutoLoadRecyclerView recyclerView;
    public final StateLayout stateLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Value 1 marks a toolbar change and value 2 a full invalidation; zero means clean.
     */
    private long mDirtyFlags;

    public FragmentRecyclerEmptyPersonBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves one observed-field slot, the toolbar, reported to onFieldChange as localFieldId
        // 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Five slots, matching the IncludedLayouts size; the list sits in slot 4 and the state
        // layout in slot 3.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Makes the toolbar a child binding, so it is executed together with this one.
        this.setContainedBinding(this.includeToolbar);
        this.recyclerView = (AutoLoadRecyclerView) bindings[4];
        this.stateLayout = (StateLayout) bindings[3];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the constructor's -1 with just the full-invalidation bit before a rebind is
            // requested.
            this.mDirtyFlags = 2L;
        }

        // The toolbar is invalidated as well, so both levels redraw on the next pass.
        this.includeToolbar.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Even with clean flags here, a toolbar that is still pending keeps this binding pending.
        return this.includeToolbar.hasPendingBindings();
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so any id yields false.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local field 0 is observed; other ids report no change.
                return this.onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // fieldId 0 sets bit value 1 and returns true so that a rebind is scheduled;
                    // other field ids change nothing.
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reads and resets the flags in one locked step, so bits set while executing survive
            // to the next run.
            this.mDirtyFlags = 0L;
        }

        // The only bound work is delegating to the toolbar's pending bindings.
        ViewDataBinding.executeBindingsOn(this.includeToolbar);
    }

    public static FragmentRecyclerEmptyPersonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRecyclerEmptyPersonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentRecyclerEmptyPersonBinding) DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_recycler_empty_person, root, attachToRoot, bindingComponent);
    }

    public static FragmentRecyclerEmptyPersonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRecyclerEmptyPersonBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent, then routes through bind so the tag is verified.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_recycler_empty_person, null, false), bindingComponent);
    }

    public static FragmentRecyclerEmptyPersonBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRecyclerEmptyPersonBinding bind(View view, DataBindingComponent bindingComponent) {
        // For example, a view inflated from fragment_recycler carries a different tag and is
        // rejected here with that tag in the message.
        if (!"layout/fragment_recycler_empty_person_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentRecyclerEmptyPersonBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = new IncludedLayouts(5);
        // The single include, layout_toolbar, hangs under slot 0 and fills slot 1.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.stateLayout, 3);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 4);
    }
}
