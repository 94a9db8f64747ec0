/*
 * Binds the expense calendar layout, whose toolbar comes from an included layout_toolbar with its
 * own LayoutToolbarBinding. The included binding is tracked as one observed local field. Its
 * change reports set a dirty bit here, and invalidation, pending checks and execution are all
 * passed down to it. Besides that, the class keeps references to the refresh layout, the state
 * layout and the recycler, resolved from ids in one mapBindings walk.
 */
package com.tn.omg.common.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lufficc.stateLayout.StateLayout;
import com.tn.omg.common.R;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;

public class FragmentExpenseCalendarBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Table sized for 5 slots. The entry says the view in slot 0 contains one include of
        // layout_toolbar, whose binding is stored in slot 1.
        sIncludes =
                new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"},
                new int[]{1}, new int[]{R.layout.layout_toolbar});
        // Plain id-mapped views take slots 2 to 4, after the root and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.stateLayout, 3);
        sViewsWithIds.put(R.id.recycler, 4);
    }

    public final LayoutToolbarBinding includeToolbar;
    public final AutoLoadRecyclerView recycler;
    public final StateLayout stateLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Root LinearLayout in slot 0, private because only its tag is touched.
     */
    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 means the included toolbar reported a change, and bit 0x2 means everything was
     * invalidated. Starting at -1 sets both until invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    public FragmentExpenseCalendarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed local field: the included toolbar binding, which becomes localFieldId 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Links the included binding to this one, so its lifecycle follows this binding's.
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycler = (AutoLoadRecyclerView) bindings[4];
        this.stateLayout = (StateLayout) bindings[3];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Cascades invalidation so the toolbar's own views are rebound as well.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work is reported if either this binding's flags or the included toolbar has
            // anything outstanding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are accepted, so every variableId returns false.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, the toolbar, is handled, and any other id is declined.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        // Only fieldId 0 marks the binding dirty. For example, after invalidateAll the flags hold
        // 0x2, and a report with fieldId 0 makes them 0x3. Other field ids return false without
        // touching the flags.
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
        // Clears the flags under the lock, then runs the included toolbar's pending pass. That
        // pass is this binding's only view work.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeToolbar);
    }

    public static FragmentExpenseCalendarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates into root through DataBindingUtil, attaching only when attachToRoot is true.
     */
    public static FragmentExpenseCalendarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentExpenseCalendarBinding>inflate(inflater, com.tn.omg.R.layout.fragment_expense_calendar, root, attachToRoot, bindingComponent);
    }
    public static FragmentExpenseCalendarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentExpenseCalendarBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_expense_calendar, null, false), bindingComponent);
    }
    public static FragmentExpenseCalendarBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentExpenseCalendarBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException for any root not tagged as this layout, including an untagged
        // view.
        if (!"layout/fragment_expense_calendar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentExpenseCalendarBinding(bindingComponent, view);
    }
}
