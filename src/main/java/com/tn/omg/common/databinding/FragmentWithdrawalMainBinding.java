/*
 * Gives typed access to the views of the fragment_withdrawal_main layout, with the layout_toolbar
 * include held as a nested binding. Its static tables place each view in a 12-slot array that
 * mapBindings fills, and the constructor turns those slots into fields, keeping the root private
 * as mboundView0. The dirty-flag cycle is shared with the toolbar: invalidateAll and
 * hasPendingBindings each consult both bindings, onFieldChange sets a bit when the toolbar reports
 * a change, and executeBindings clears the bits and forwards the pass to the toolbar. The static
 * inflate and bind methods create instances, and bind first checks the root view's tag.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tn.omg.common.R;

public class FragmentWithdrawalMainBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: 0 is the root, 1 is the toolbar include, and 2 to 11 are the views with
        // ids below.
        sIncludes = new IncludedLayouts(12);
        // The toolbar layout is included under the slot 0 root and its binding fills slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        // Each id maps to the slot the constructor casts. Ids come from two R classes, and the
        // layout must contain each one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(com.tn.omg.R.id.ll_point, 3);
        sViewsWithIds.put(com.tn.omg.R.id.tv_point, 4);
        sViewsWithIds.put(com.tn.omg.R.id.tv_value, 5);
        sViewsWithIds.put(com.tn.omg.R.id.line, 6);
        sViewsWithIds.put(R.id.ll_pointNoCharge_parent, 7);
        sViewsWithIds.put(R.id.tv_pointNoCharge, 8);
        sViewsWithIds.put(com.tn.omg.R.id.line2, 9);
        sViewsWithIds.put(R.id.ll_storekeeperManagerIncome_parent, 10);
        sViewsWithIds.put(R.id.tv_storekeeperManagerIncome, 11);
    }
    // views
    public final LayoutToolbarBinding includeToolbar;
    public final View line;
    public final View line2;
    public final LinearLayout llPoint;
    public final LinearLayout llPointNoChargeParent;
    public final LinearLayout llStorekeeperManagerIncomeParent;
    /**
     * The root is held privately, so callers reach it through getRoot rather than a field.
     */
    private final CoordinatorLayout mboundView0;
    public final NestedScrollView scrollView;
    public final TextView tvPoint;
    public final TextView tvPointNoCharge;
    public final TextView tvStorekeeperManagerIncome;
    public final TextView tvValue;

    /**
     * Bit 0x1 records a toolbar change and 0x2 is what invalidateAll writes; the starting -1 keeps
     * work pending until then.
     */
    private long mDirtyFlags = -1L;
    public FragmentWithdrawalMainBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field is reserved, index 0 for the toolbar.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Links the toolbar binding to this one as its container.
        setContainedBinding(this.includeToolbar);
        this.line = (View) bindings[6];
        this.line2 = (View) bindings[9];
        this.llPoint = (LinearLayout) bindings[3];
        this.llPointNoChargeParent = (LinearLayout) bindings[7];
        this.llStorekeeperManagerIncomeParent = (LinearLayout) bindings[10];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.scrollView = (NestedScrollView) bindings[2];
        this.tvPoint = (TextView) bindings[4];
        this.tvPointNoCharge = (TextView) bindings[8];
        this.tvStorekeeperManagerIncome = (TextView) bindings[11];
        this.tvValue = (TextView) bindings[5];
        setRootTag(root);
        // Called last because invalidateAll uses includeToolbar, which is null until assigned
        // above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating only this binding would leave the toolbar's own flags untouched.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true if either this binding or the toolbar binding has work pending.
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
        // No variables exist here, so every variable id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the toolbar, is watched; other ids report no change.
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
                        // A change with field id 0 sets bit 0x1 so the next pass runs.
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
        synchronized(this) {
            // The snapshot and reset happen under one lock, so a change that arrives later sets
            // new bits.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only work in this pass is the toolbar binding's.
        executeBindingsOn(includeToolbar);
    }
    public static FragmentWithdrawalMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentWithdrawalMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentWithdrawalMainBinding>inflate(inflater, com.tn.omg.R.layout.fragment_withdrawal_main, root, attachToRoot, bindingComponent);
    }
    public static FragmentWithdrawalMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentWithdrawalMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then validates the tag through bind.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_withdrawal_main, null, false), bindingComponent);
    }
    public static FragmentWithdrawalMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentWithdrawalMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this layout's marker, null included, throws a RuntimeException that
        // names the tag.
        if (!"layout/fragment_withdrawal_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWithdrawalMainBinding(bindingComponent, view);
    }
}
