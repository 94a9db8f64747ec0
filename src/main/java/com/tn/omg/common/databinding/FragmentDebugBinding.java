/*
 * Binds the debug fragment layout: a LinearLayout root holding an included toolbar and a
 * RecyclerView. The constructor maps the three slots once, registers the toolbar as a child
 * binding and schedules a first rebind. With no data of its own, the binding only records toolbar
 * changes in mDirtyFlags and runs the toolbar's pending bindings in executeBindings.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tn.omg.common.R;

public class FragmentDebugBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three slots: the root at 0, the toolbar include at 1 and the RecyclerView at 2. The same
        // count is passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {1}, new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 2);
    }

    public final com.tn.omg.common.databinding.LayoutToolbarBinding includeToolbar;
    /**
     * Bit 0x1 means the toolbar reported a change and 0x2 a full invalidate. The starting -1L
     * gives way to 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout mboundView0;
    public final RecyclerView recyclerView;

    public FragmentDebugBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Making the toolbar a contained binding lets its change callbacks reach onFieldChange
        // with local field id 0.
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        setRootTag(root);
        // This must follow the assignment of includeToolbar, because invalidateAll calls that
        // child.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces, rather than adds to, the current flags; the toolbar is invalidated
            // directly on the next line.
            mDirtyFlags = 0x2L;
        }
        includeToolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if either this binding or its toolbar child still has work queued.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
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

    /**
     * Field id 0 ORs in 0x1, turning 0x2 into 0x3 for example, and returns true; any other id
     * returns false with no change.
     */
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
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

    /**
     * Reads and zeroes the flags in one locked step so no concurrent change is lost, then runs the
     * toolbar's pending bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeToolbar);
    }

    public static FragmentDebugBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDebugBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentDebugBinding)DataBindingUtil.<FragmentDebugBinding>inflate(inflater, com.tn.omg.R.layout.fragment_debug, root, attachToRoot, bindingComponent);
    }

    public static FragmentDebugBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and goes through bind, so the tag check applies.
     */
    public static FragmentDebugBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_debug, null, false), bindingComponent);
    }

    public static FragmentDebugBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDebugBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root view lacking this tag, including one with a null tag, causes a RuntimeException
        // naming the tag it has.
        if (!"layout/fragment_debug_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDebugBinding(bindingComponent, view);
    }
}
