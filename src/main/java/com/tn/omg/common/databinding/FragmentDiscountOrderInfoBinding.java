/*
 * Binds the fragment_discount_order_info layout to typed view fields. A static table maps view ids
 * to slots in an 11-element array, the constructor fills that array from the view tree and casts
 * each slot into a field, and the included toolbar layout gets its own child binding at slot 1.
 * The layout has no variables, so the rebind cycle only tracks the toolbar: invalidateAll and
 * onChangeIncludeToolbar set bits in mDirtyFlags, requestRebind schedules executeBindings, and
 * that pass clears the bits and forwards to the toolbar binding. Instances come from the static
 * inflate and bind factories, which check the root view's tag before construction.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tn.omg.common.R;

public class FragmentDiscountOrderInfoBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root view, so the toolbar include is declared on the root and its binding
        // lands in slot 1. The size 11 must match the count passed to mapBindings in the
        // constructor.
        sIncludes = new IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        // Each id maps to the array slot its view lands in, filling slots 2 to 10; the constructor
        // reads the same slot numbers back.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llStatus, 2);
        sViewsWithIds.put(com.tn.omg.R.id.tvStatus, 3);
        sViewsWithIds.put(com.tn.omg.R.id.tvName, 4);
        sViewsWithIds.put(R.id.tvOrderAmount, 5);
        sViewsWithIds.put(R.id.tvRealAmount, 6);
        sViewsWithIds.put(R.id.tvOrderNo, 7);
        sViewsWithIds.put(R.id.tvTime, 8);
        sViewsWithIds.put(R.id.tvPhone, 9);
        sViewsWithIds.put(R.id.recycler, 10);
    }
    // views
    public final LayoutToolbarBinding includeToolbar;
    public final LinearLayout llStatus;
    private final CoordinatorLayout mboundView0;
    public final RecyclerView recycler;
    public final TextView tvName;
    public final TextView tvOrderAmount;
    public final TextView tvOrderNo;
    public final TextView tvPhone;
    public final TextView tvRealAmount;
    public final TextView tvStatus;
    public final TextView tvTime;

    public FragmentDiscountOrderInfoBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable local field, id 0, which onFieldChange treats as the
        // included toolbar binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Links the toolbar binding to this one, so a rebind the toolbar requests is routed
        // through this binding and its changes reach onFieldChange.
        setContainedBinding(this.includeToolbar);
        this.llStatus = (LinearLayout) bindings[2];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the root's plain layout tag after mapBindings has used it. Lookups of the binding
        // from the view rely on the keyed tag that setRootTag stores instead.
        this.mboundView0.setTag(null);
        this.recycler = (RecyclerView) bindings[10];
        this.tvName = (TextView) bindings[4];
        this.tvOrderAmount = (TextView) bindings[5];
        this.tvOrderNo = (TextView) bindings[7];
        this.tvPhone = (TextView) bindings[9];
        this.tvRealAmount = (TextView) bindings[6];
        this.tvStatus = (TextView) bindings[3];
        this.tvTime = (TextView) bindings[8];
        setRootTag(root);
        // Starts fully dirty, so the first scheduled pass runs executeBindings for the toolbar as
        // well.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation and 0x1 a toolbar change. Assigning instead of
                // OR-ing drops a pending 0x1, which the full pass covers anyway.
                mDirtyFlags = 0x2L;
        }
        // Cascades so the toolbar's own expressions are re-evaluated in the same pass.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means work is pending. After invalidateAll, mDirtyFlags is 0x2, so
            // this returns true until executeBindings zeroes it.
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
        // No variables are declared, so every id falls through, and false tells the caller the
        // variable was not used.
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar registered by the constructor, is observed; any other id
        // is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            // Field id 0 stands for a change to the whole object. Setting 0x1 and returning true
            // makes the base class schedule a rebind; other field ids change nothing.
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
            // Reading and zeroing under the lock means a change arriving during the pass sets
            // fresh bits and triggers a later pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static FragmentDiscountOrderInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentDiscountOrderInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root only supplies layout params for the inflated view.
        return (FragmentDiscountOrderInfoBinding)DataBindingUtil.<FragmentDiscountOrderInfoBinding>inflate(inflater, com.tn.omg.R.layout.fragment_discount_order_info, root, attachToRoot, bindingComponent);
    }
    public static FragmentDiscountOrderInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentDiscountOrderInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's XML layout params are not resolved against a
        // container, then validates and builds through bind.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_discount_order_info, null, false), bindingComponent);
    }
    public static FragmentDiscountOrderInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentDiscountOrderInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must still carry this exact layout tag. A view from another layout fails, and
        // so does a root already bound here, because the constructor set its tag to null.
        if (!"layout/fragment_discount_order_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDiscountOrderInfoBinding(bindingComponent, view);
    }
}
