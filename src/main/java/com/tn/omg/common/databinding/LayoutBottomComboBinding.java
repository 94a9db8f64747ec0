/*
 * Connects the layout_bottom_combo view tree to a binding object that exposes tvPrice and tvBuy as
 * TextViews beside the root LinearLayout. A static block fills the id-to-slot map that the
 * constructor passes to mapBindings, and the constructor then casts the slots, clears the root's
 * tag and schedules a rebind. bind tests the tag positively and throws only after the match fails.
 * executeBindings resets the flags without reading them, so a rebind only turns hasPendingBindings
 * false.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tn.omg.common.R;

/**
 * Binding for layout_bottom_combo (套餐详情底部的价格与购买栏). It has no variables and no tracked
 * fields, so it only exposes the mapped views.
 */
public class LayoutBottomComboBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The map is created here before the static block fills it, since static initialization
     * follows source order; both finish before any constructor runs.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 sets every bit, so hasPendingBindings is true until the first rebind.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final TextView tvBuy;
    public final TextView tvPrice;

    static {
        sViewsWithIds.put(R.id.tvPrice, 1);
        sViewsWithIds.put(R.id.tvBuy, 2);
    }

    public LayoutBottomComboBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the root at 0, tvPrice at 1 and tvBuy at 2, matching the static table.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBuy = (TextView) bindings[2];
        this.tvPrice = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value counts as pending, so 1 is enough here.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            // The answer is returned inside the lock, so it reflects the flags as read under
            // synchronization.
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Zeroing is all that is needed, because no bound expression depends on which bits
            // were set.
            this.mDirtyFlags = 0;
        }
    }

    public static LayoutBottomComboBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutBottomComboBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast narrows the binding DataBindingUtil returns for this layout id.
        return (LayoutBottomComboBinding) DataBindingUtil.inflate(inflater, R.layout.layout_bottom_combo, root, attachToRoot, bindingComponent);
    }

    public static LayoutBottomComboBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutBottomComboBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the returned root is not attached anywhere.
        return bind(inflater.inflate(R.layout.layout_bottom_combo, null, false), bindingComponent);
    }

    public static LayoutBottomComboBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutBottomComboBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the exact layout tag passes; any other tag, including null, falls through to the
        // exception.
        if ("layout/layout_bottom_combo_0".equals(view.getTag())) {
            return new LayoutBottomComboBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
