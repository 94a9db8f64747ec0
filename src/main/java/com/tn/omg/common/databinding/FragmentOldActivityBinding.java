/*
 * Gives callers the toolbar binding, the pull-to-refresh container and the auto-loading list of
 * the past-activity screen as fields. The factories inflate the layout, or accept an inflated view
 * whose tag matches, and hand it to the constructor. The constructor reads each view from the slot
 * array built by mapBindings, links the toolbar binding as a child, and requests the first bind.
 * Dirty flags are the only state, shared under the instance lock by invalidateAll, the toolbar
 * callback and executeBindings. Binding work consists of forwarding to the toolbar binding.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tn.omg.common.app.view.AutoLoadListView;
import com.tn.omg.common.R;

/**
 * fragment_old_activity 的绑定：往期活动列表（标题栏、下拉刷新、自动加载的列表），无变量。
 */
public class FragmentOldActivityBinding extends ViewDataBinding {
    /**
     * Slot 0, the root, contains layout_toolbar; its binding lands in slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * refreshLayout goes to slot 2 and listView to slot 3, so the slot array needs four entries.
     */
    private static final SparseIntArray sViewsWithIds;

    public final LayoutToolbarBinding includeToolbar;
    public final AutoLoadListView listView;
    private final LinearLayout mboundView0;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Bit 0x1 records a toolbar change and 0x2 a full invalidate; any non-zero value means a bind
     * is pending.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.R.id.refreshLayout, 2);
        sViewsWithIds.put(com.tn.omg.R.id.listView, 3);
    }

    public FragmentOldActivityBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, the toolbar binding, which onFieldChange receives as id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Links the toolbar binding to this one so its rebind requests go through this binding.
        setContainedBinding(this.includeToolbar);
        this.listView = (AutoLoadListView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag has already been read by mapBindings, so it is cleared here.
        this.mboundView0.setTag(null);
        this.refreshLayout = (SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        // Sets the flags to 0x2 and asks for the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since a full invalidate covers a pending toolbar
                // bit.
                mDirtyFlags = 0x2L;
        }
        // The toolbar binding tracks its own flags and is invalidated on its own.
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
        // A pending change in the toolbar also makes this binding report pending work.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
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
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            // Id 0 means the whole toolbar binding changed; bit 0x1 is set and true tells the
            // caller to rebind.
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing together under the lock keeps a change that arrives mid-bind for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Nothing in this layout has expressions, so only the toolbar binding is executed.
        executeBindingsOn(includeToolbar);
    }
    public static FragmentOldActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentOldActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaches only when attachToRoot is true, and returns
        // the binding created for the layout.
        return (FragmentOldActivityBinding)DataBindingUtil.<FragmentOldActivityBinding>inflate(inflater, com.tn.omg.R.layout.fragment_old_activity, root, attachToRoot, bindingComponent);
    }
    public static FragmentOldActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentOldActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no LayoutParams from its layout_ attributes.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_old_activity, null, false), bindingComponent);
    }
    public static FragmentOldActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentOldActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or a tag from another layout fails this check and throws a RuntimeException.
        if (!"layout/fragment_old_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOldActivityBinding(bindingComponent, view);
    }
}
