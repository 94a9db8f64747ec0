/*
 * Binds the fragment_recycler layout to typed view fields: a coordinator root, an included toolbar
 * with its own binding, a swipe-refresh container, an auto-loading list, a no-data panel and a
 * text view. A view reaches the constructor either through the inflate overloads or through bind,
 * which first checks the root's layout tag. The constructor places views into slots using the
 * static include and id tables, then marks everything dirty. Pending checks, invalidation and
 * execution all pass down to the toolbar binding.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;

public class FragmentRecyclerBinding extends ViewDataBinding {
    /**
     * Declares that slot 1 is filled by the layout_toolbar include; it is set once in the static
     * block.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 2 to 5; slot 0 is the root and slot 1 the include.
     */
    private static final SparseIntArray sViewsWithIds;
    public final CoordinatorLayout coordinatorLayout;
    public final LayoutToolbarBinding includeToolbar;
    public final AutoLoadRecyclerView recyclerView;
    public final RelativeLayout rlNoData;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView textView2;
    /**
     * Bit value 1 records a toolbar change and bit value 2 a full invalidation; 0 means nothing is
     * pending.
     */
    private long mDirtyFlags;

    public FragmentRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument reserves one observed-field slot, which onFieldChange handles as
        // localFieldId 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Fills an array of six slots; the count must match the IncludedLayouts size and the
        // highest slot index, 5, used below.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // Clears the layout tag that mapBindings read from this view.
        this.coordinatorLayout.setTag(null);
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Registers the toolbar as a child binding so its bindings run along with this one's.
        this.setContainedBinding(this.includeToolbar);
        this.recyclerView = (AutoLoadRecyclerView) bindings[3];
        this.rlNoData = (RelativeLayout) bindings[4];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        this.textView2 = (TextView) bindings[5];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the -1 set in the constructor, leaving only the full-invalidation bit.
            this.mDirtyFlags = 2L;
        }

        this.includeToolbar.invalidateAll();
        // Schedules a rebind, so executeBindings runs on the next frame.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Reached only when this binding is clean; a pending toolbar still makes the whole binding
        // pending.
        return this.includeToolbar.hasPendingBindings();
    }

    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variable id is refused with false.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observed field; any other id is ignored.
                return this.onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Only fieldId 0 sets the toolbar bit; returning true asks the caller to
                    // schedule a rebind.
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
            // Snapshots and clears the flags under the lock, so a change that arrives during
            // execution sets fresh bits for the next pass.
            this.mDirtyFlags = 0L;
        }

        // No view here has bound expressions; the only work is running the toolbar's pending
        // bindings.
        ViewDataBinding.executeBindingsOn(this.includeToolbar);
    }

    public static FragmentRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentRecyclerBinding) DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_recycler, root, attachToRoot, bindingComponent);
    }

    public static FragmentRecyclerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRecyclerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the tag check
        // applies.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_recycler, null, false), bindingComponent);
    }

    public static FragmentRecyclerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRecyclerBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from any other layout carries a different tag, and its tag is included
        // in the exception message.
        if (!"layout/fragment_recycler_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentRecyclerBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = new IncludedLayouts(6);
        // Under the view in slot 0, the layout_toolbar include is placed in slot 1.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.rl_no_data, 4);
        sViewsWithIds.put(com.tn.omg.R.id.textView2, 5);
    }
}
