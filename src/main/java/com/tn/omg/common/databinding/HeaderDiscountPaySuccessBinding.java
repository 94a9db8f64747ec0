/*
 * Gives typed access to the nine views with ids in header_discount_pay_success. The constructor
 * maps the tree once into ten slots and copies each slot into its field, then tags the root with
 * this binding and flags a rebind. With no variables or includes, the dirty flag only tells
 * hasPendingBindings whether executeBindings has run since the last invalidation.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binds header_discount_pay_success (优惠买单支付结果). Slot 0 holds the root, then 9 views with ids.
 */
public class HeaderDiscountPaySuccessBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There is no include table, because the layout pulls in no other layouts.
        sIncludes = null;
        // The slots follow the order of this table, not the field order: tvDone is 1 and rlInfo is
        // 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.R.id.tvDone, 1);
        sViewsWithIds.put(com.tn.omg.R.id.tvDoneMsg, 2);
        sViewsWithIds.put(com.tn.omg.R.id.rlInfo, 3);
        sViewsWithIds.put(com.tn.omg.R.id.textView11, 4);
        sViewsWithIds.put(com.tn.omg.R.id.textView12, 5);
        sViewsWithIds.put(com.tn.omg.R.id.textView13, 6);
        sViewsWithIds.put(com.tn.omg.R.id.textView21, 7);
        sViewsWithIds.put(com.tn.omg.R.id.textView22, 8);
        sViewsWithIds.put(com.tn.omg.R.id.textView23, 9);
    }

    public final RelativeLayout rlInfo;
    public final TextView textView11;
    public final TextView textView12;
    public final TextView textView13;
    public final TextView textView21;
    public final TextView textView22;
    public final TextView textView23;
    public final TextView tvDone;
    public final TextView tvDoneMsg;
    /**
     * -1 sets every bit, so the binding counts as pending from creation until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public HeaderDiscountPaySuccessBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no local fields are observed, so onFieldChange has nothing to route.
        super(bindingComponent, root, 0);
        // 10 is the root plus nine ids. This must stay one above the highest index in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's layout tag means bind() cannot wrap this view a second time.
        this.mboundView0.setTag(null);
        this.rlInfo = (RelativeLayout) bindings[3];
        this.textView11 = (TextView) bindings[4];
        this.textView12 = (TextView) bindings[5];
        this.textView13 = (TextView) bindings[6];
        this.textView21 = (TextView) bindings[7];
        this.textView22 = (TextView) bindings[8];
        this.textView23 = (TextView) bindings[9];
        // tvDone reads slot 1, as mapped above, even though it is assigned last.
        this.tvDone = (TextView) bindings[1];
        this.tvDoneMsg = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks a rebind as pending, so 0x1 is enough.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The check and the reset in executeBindings share the lock, so a reader never sees a
            // half-updated value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flag is cleared and nothing else happens, because no expression writes to these
            // views.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static HeaderDiscountPaySuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderDiscountPaySuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HeaderDiscountPaySuccessBinding>inflate(inflater, com.tn.omg.R.layout.header_discount_pay_success, root, attachToRoot, bindingComponent);
    }
    public static HeaderDiscountPaySuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderDiscountPaySuccessBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With no parent the layout inflates detached, and the result must still pass the tag
        // check in bind.
        return bind(inflater.inflate(com.tn.omg.R.layout.header_discount_pay_success, null, false), bindingComponent);
    }
    public static HeaderDiscountPaySuccessBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderDiscountPaySuccessBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag throws a RuntimeException that names the tag it
        // found.
        if (!"layout/header_discount_pay_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderDiscountPaySuccessBinding(bindingComponent, view);
    }
}
