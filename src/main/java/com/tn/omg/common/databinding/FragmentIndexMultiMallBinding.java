/*
 * Binds fragment_index_multi_mall: a coordinator root that holds an included toolbar binding, a
 * swipe-refresh layout and an auto-loading recycler view. The constructor maps four slots,
 * registers the toolbar include as a contained binding and invalidates both itself and the
 * include. Dirty state is split into bits: invalidateAll sets 0x2, and a change reported by the
 * toolbar include sets 0x1. executeBindings clears both bits, then runs the include's own pending
 * bindings.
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

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;

public class FragmentIndexMultiMallBinding extends ViewDataBinding {
    /**
     * Four slots: 0 is the root coordinator, 1 the toolbar include, and 2 and 3 the id-mapped
     * views.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CoordinatorLayout coordinator;
    public final LayoutToolbarBinding includeToolbar;
    public final AutoLoadRecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    private long mDirtyFlags = -1;

    static {
        // The include sits directly under the root (index 0), and its binding lands in slot 1;
        // that slot must match the cast in the constructor.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 3);
    }

    public FragmentIndexMultiMallBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field: id 0 is the toolbar include, which onFieldChange routes to its
        // handler.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Links the include to this binding as its container; invalidateAll, hasPendingBindings
        // and executeBindings below then drive it along with this binding.
        setContainedBinding(this.includeToolbar);
        this.recyclerView = (AutoLoadRecyclerView) bindings[3];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit; bit 0x1 is set separately by onChangeIncludeToolbar.
            this.mDirtyFlags = 2;
        }
        // The include is invalidated as well, so its own views are rebound in the same pass.
        this.includeToolbar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are clear, so any pending work can only come from the include.
        return this.includeToolbar.hasPendingBindings();
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the toolbar include; any other id is not observed here and
                // reports no change.
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole include changed; returning true tells the base class that
            // a rebind is needed.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs the include's pending bindings as part of this pass, after this binding's flags are
        // reset.
        executeBindingsOn(this.includeToolbar);
    }

    public static FragmentIndexMultiMallBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentIndexMultiMallBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentIndexMultiMallBinding) DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_index_multi_mall, root, attachToRoot, bindingComponent);
    }

    public static FragmentIndexMultiMallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentIndexMultiMallBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_index_multi_mall, null, false), bindingComponent);
    }

    public static FragmentIndexMultiMallBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentIndexMultiMallBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag throws, so only views carrying the fragment_index_multi_mall tag can
        // be bound.
        if ("layout/fragment_index_multi_mall_0".equals(view.getTag())) {
            return new FragmentIndexMultiMallBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
