/*
 * Data-binding class for dialog_discount_pay_limit that exposes its tvRule TextView and keeps the
 * root LinearLayout private. sViewsWithIds maps tvRule's id to slot 1, mapBindings fills a
 * two-slot array, and the constructor casts slot 0 and slot 1 before clearing the root tag and
 * calling invalidateAll. No variables exist, so the binding only tracks one dirty flag, which
 * executeBindings resets.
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

/**
 * Binds dialog_discount_pay_limit (优惠限制条件对话框). Slot 0 holds the root, then 1 view with ids.
 */
public class DialogDiscountPayLimitBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 because slot 0 is always the root; the size passed to mapBindings must stay one
        // above the highest slot here.
        sViewsWithIds.put(com.tn.omg.R.id.tvRule, 1);
    }

    public final TextView tvRule;
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public DialogDiscountPayLimitBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 2 slots: the root plus tvRule.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; tvRule's own tag is left as it is.
        this.mboundView0.setTag(null);
        this.tvRule = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that executeBindings uses to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused because the layout declares none.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static DialogDiscountPayLimitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogDiscountPayLimitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Unlike the parentless overloads, this passes root, so the layout's own layout parameters
        // are kept and the view is attached when attachToRoot is true.
        return DataBindingUtil.<DialogDiscountPayLimitBinding>inflate(inflater, com.tn.omg.R.layout.dialog_discount_pay_limit, root, attachToRoot, bindingComponent);
    }
    public static DialogDiscountPayLimitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DialogDiscountPayLimitBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With a null parent the inflated root's layout parameters are dropped; bind then checks
        // its tag.
        return bind(inflater.inflate(com.tn.omg.R.layout.dialog_discount_pay_limit, null, false), bindingComponent);
    }
    public static DialogDiscountPayLimitBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogDiscountPayLimitBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/dialog_discount_pay_limit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogDiscountPayLimitBinding(bindingComponent, view);
    }
}
