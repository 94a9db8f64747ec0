/*
 * Wraps the grab-detail status layout in a binding: a linear-layout root with five text views for
 * the current price, the price, the prize amount, the start time and a countdown. The layout has
 * no variables, no observed fields and no included layouts. So the binding locates its views once
 * and keeps a single dirty bit, which each execute pass clears without setting any text.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tn.omg.R;

public class LayoutGrabDetailStatusBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The static block fills this map with view ids and their slots 1 to 5; the root takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView grapCountDownTime;
    /**
     * A value of 1 means a rebind is pending and 0 means none; the starting value of -1 marks a
     * new binding as pending.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootView;
    public final TextView tvPrice;
    public final TextView tvPriceCurrent;
    public final TextView tvPrizeAmount;
    public final TextView tvStartTime;

    static {
        sViewsWithIds.put(R.id.tv_price_current, 1);
        sViewsWithIds.put(R.id.tv_price, 2);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_prize_amount, 3);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_start_time, 4);
        sViewsWithIds.put(com.tn.omg.common.R.id.grap_countDownTime, 5);
    }

    public LayoutGrabDetailStatusBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves no observer slots, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Builds an array of six slots that the constructor reads back by the same numbers as
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.grapCountDownTime = (TextView) bindings[5];
        this.rootView = (LinearLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag attaches this binding to the view.
        this.rootView.setTag(null);
        this.tvPrice = (TextView) bindings[2];
        this.tvPriceCurrent = (TextView) bindings[1];
        this.tvPrizeAmount = (TextView) bindings[3];
        this.tvStartTime = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit and then requests a rebind pass.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are reset under the lock. No expressions exist, so callers must set the
            // text views directly through the public fields.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static LayoutGrabDetailStatusBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutGrabDetailStatusBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the optional parent and attaches only when
        // attachToRoot is true.
        return (LayoutGrabDetailStatusBinding) DataBindingUtil.inflate(inflater, com.tn.omg.common.R.layout.layout_grab_detail_status, root, attachToRoot, bindingComponent);
    }

    public static LayoutGrabDetailStatusBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutGrabDetailStatusBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, and then bind validates the root tag.
        return bind(inflater.inflate(com.tn.omg.common.R.layout.layout_grab_detail_status, null, false), bindingComponent);
    }

    public static LayoutGrabDetailStatusBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutGrabDetailStatusBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, or null, throws a
        // RuntimeException.
        if ("layout/layout_grab_detail_status_0".equals(view.getTag())) {
            return new LayoutGrabDetailStatusBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
