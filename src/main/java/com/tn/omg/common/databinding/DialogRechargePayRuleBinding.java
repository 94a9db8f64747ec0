/*
 * Data-binding class for dialog_recharge_pay_rule that exposes its WebView and keeps the root
 * LinearLayout private. The static block puts webView's id at slot 1, and the constructor fills a
 * two-slot array through mapBindings, casts both slots, clears the root tag and marks one dirty
 * flag. Nothing is bound, so executeBindings just clears that flag. Every inflate path ends in
 * bind or DataBindingUtil, and bind accepts only a view tagged with this layout.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.tn.omg.common.R;

/**
 * Binding for dialog_recharge_pay_rule (充值规则说明对话框). It has no variables and no tracked
 * fields, so it only exposes the mapped views.
 */
public class DialogRechargePayRuleBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with all bits set so the binding counts as pending; the constructor's invalidateAll
     * narrows it to 1.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final WebView webView;

    static {
        // Static initializers run in textual order, so this runs after the field initializer above
        // and the array already exists here.
        sViewsWithIds.put(R.id.webView, 1);
    }

    public DialogRechargePayRuleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 2 = the root plus the one mapped id; it must stay one above the highest index put into
        // sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Nothing in this class loads content into the WebView.
        this.webView = (WebView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // The check and the return both happen under the lock, so a concurrent executeBindings
            // cannot clear the flag during the check.
            if (this.mDirtyFlags != 0) {
                return true;
            }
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
            this.mDirtyFlags = 0;
        }
    }

    public static DialogRechargePayRuleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogRechargePayRuleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The generic DataBindingUtil.inflate result is cast to this class.
        return (DialogRechargePayRuleBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_recharge_pay_rule, root, attachToRoot, bindingComponent);
    }

    public static DialogRechargePayRuleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogRechargePayRuleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_recharge_pay_rule, null, false), bindingComponent);
    }

    public static DialogRechargePayRuleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogRechargePayRuleBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/dialog_recharge_pay_rule_0".equals(view.getTag())) {
            return new DialogRechargePayRuleBinding(bindingComponent, view);
        }
        // Reached for any other tag, including null.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
