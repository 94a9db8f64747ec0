/*
 * Exposes the views of the layout_bottom_pay layout as public fields and binds no variables or
 * expressions. mapBindings places each identified view in the array slot given by the static id
 * table, and the constructor casts those slots, with the root RelativeLayout at slot 0. The dirty
 * flags are set by invalidateAll and consumed by executeBindings, but no view is ever written.
 * Callers get an instance through the inflate or bind factories.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.omg.R;

public class LayoutBottomPayBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each put sends a view id to an array slot. For example, the id of tvBuy goes to slot 6,
        // which the constructor casts into tvBuy. Slot 0 is left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(com.tn.omg.common.R.id.tvCount, 2);
        sViewsWithIds.put(com.tn.omg.common.R.id.tvDiscount, 3);
        sViewsWithIds.put(com.tn.omg.common.R.id.tvTime, 4);
        sViewsWithIds.put(com.tn.omg.common.R.id.tvCount2, 5);
        sViewsWithIds.put(R.id.tvBuy, 6);
        sViewsWithIds.put(R.id.tvSales, 7);
    }
    /**
     * All bits set at first, 0x1 after invalidateAll, and zero once executeBindings has run.
     */
    private long mDirtyFlags = -1L;
    // views
    public final RelativeLayout disountRoot;
    public final TextView tvBuy;
    public final TextView tvCount;
    public final TextView tvCount2;
    public final TextView tvDiscount;
    public final TextView tvName;
    public final TextView tvSales;
    public final TextView tvTime;

    public LayoutBottomPayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 8 slots: the root at 0 plus the seven mapped views at 1 through 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.disountRoot = (RelativeLayout) bindings[0];
        // Removes the layout marker that bind checked, then setRootTag links this binding to the
        // root view.
        this.disountRoot.setTag(null);
        this.tvBuy = (TextView) bindings[6];
        this.tvCount = (TextView) bindings[2];
        this.tvCount2 = (TextView) bindings[5];
        this.tvDiscount = (TextView) bindings[3];
        this.tvName = (TextView) bindings[1];
        this.tvSales = (TextView) bindings[7];
        this.tvTime = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist for this layout, so false is returned for any id.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps the mask for zero inside the lock. The copied value goes unused because there
            // are no expressions to apply.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static LayoutBottomPayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutBottomPayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutBottomPayBinding)DataBindingUtil.<LayoutBottomPayBinding>inflate(inflater, com.tn.omg.common.R.layout.layout_bottom_pay, root, attachToRoot, bindingComponent);
    }
    public static LayoutBottomPayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutBottomPayBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the root comes back detached.
        return bind(inflater.inflate(com.tn.omg.common.R.layout.layout_bottom_pay, null, false), bindingComponent);
    }
    public static LayoutBottomPayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutBottomPayBinding bind(View view, DataBindingComponent bindingComponent) {
        // A tag other than this layout's marker, including a null tag, ends in a RuntimeException.
        if (!"layout/layout_bottom_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutBottomPayBinding(bindingComponent, view);
    }
}
