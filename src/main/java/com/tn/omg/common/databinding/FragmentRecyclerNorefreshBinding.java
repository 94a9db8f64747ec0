/*
 * Binds the fragment_recycler_norefresh layout to typed fields: a linear-layout root, an included
 * toolbar binding, a swipe-refresh container, a state layout and a plain RecyclerView. Inflate
 * overloads or a tag-checked bind lead to the constructor, which maps five slots from the static
 * include and id tables. mDirtyFlags tracks full invalidation and toolbar changes, and every
 * invalidation, pending check and execution is forwarded to the toolbar binding.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lufficc.stateLayout.StateLayout;
import com.tn.omg.common.R;

public class FragmentRecyclerNorefreshBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Despite its name this field holds a LinearLayout, the root in slot 0.
     */
    public final LinearLayout coordinatorLayout;
    public final LayoutToolbarBinding includeToolbar;
    public final RecyclerView recyclerView;
    public final StateLayout stateLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Bit value 2 stands for full invalidation, bit value 1 for a toolbar change.
     */
    private long mDirtyFlags;

    public FragmentRecyclerNorefreshBinding(DataBindingComponent bindingComponent, View root) {
        // One observed field is reserved, matched by localFieldId 0 in onFieldChange.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Fills five slots; the size must agree with IncludedLayouts(5) and the highest id slot,
        // 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.coordinatorLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings read from this view.
        this.coordinatorLayout.setTag(null);
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Links the toolbar as a child binding so it executes along with this one.
        this.setContainedBinding(this.includeToolbar);
        this.recyclerView = (RecyclerView) bindings[4];
        this.stateLayout = (StateLayout) bindings[3];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Resets the flags from -1 to only the full-invalidation bit.
            this.mDirtyFlags = 2L;
        }

        this.includeToolbar.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // A pending toolbar keeps the whole binding pending even when its own flags are zero.
        return this.includeToolbar.hasPendingBindings();
    }

    public boolean setVariable(int variableId, Object variable) {
        // Without declared variables, every set attempt returns false.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Any localFieldId other than 0 is ignored.
                return this.onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Marks the toolbar bit for fieldId 0 only, and true tells the caller a rebind
                    // is due.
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
            // Taking and clearing the flags under the lock lets changes made during execution
            // queue another pass.
            this.mDirtyFlags = 0L;
        }

        // Nothing else is bound here, so execution just runs the toolbar's pending bindings.
        ViewDataBinding.executeBindingsOn(this.includeToolbar);
    }

    public static FragmentRecyclerNorefreshBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRecyclerNorefreshBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentRecyclerNorefreshBinding) DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_recycler_norefresh, root, attachToRoot, bindingComponent);
    }

    public static FragmentRecyclerNorefreshBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRecyclerNorefreshBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then relies on bind to check the layout tag.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_recycler_norefresh, null, false), bindingComponent);
    }

    public static FragmentRecyclerNorefreshBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRecyclerNorefreshBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root from another layout, such as fragment_recycler, has a different tag and throws
        // here.
        if (!"layout/fragment_recycler_norefresh_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentRecyclerNorefreshBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = new IncludedLayouts(5);
        // Places layout_toolbar, included under slot 0, into slot 1.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.stateLayout, 3);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 4);
    }
}
