/*
 * Binds the fragment_order_refund_info layout. It finds the included toolbar and 10 views with ids
 * in one tree walk and keeps them as final fields. With no layout variables, the only state is
 * mDirtyFlags: bit 1 for a toolbar field change and bit 2 for a full invalidation. executeBindings
 * clears both and forwards to the toolbar binding. Build instances through inflate, or bind on a
 * view tagged as this layout's root.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.VListView4SV;

public class FragmentOrderRefundInfoBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Reserves 12 slots. The toolbar include lives inside the root at slot 0 and its binding
        // lands in slot 1.
        sIncludes = new IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        // Slots 2 to 11 are views found by id. For example R.id.btn_pill maps to 3, cast to
        // btnPill below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.R.id.tv_amount, 2);
        sViewsWithIds.put(R.id.btn_pill, 3);
        sViewsWithIds.put(R.id.tv_account, 4);
        sViewsWithIds.put(com.tn.omg.R.id.tv_time, 5);
        sViewsWithIds.put(R.id.ll_point_parent, 6);
        sViewsWithIds.put(R.id.tv_amount2, 7);
        sViewsWithIds.put(R.id.tv_account2, 8);
        sViewsWithIds.put(com.tn.omg.R.id.tv_time2, 9);
        sViewsWithIds.put(com.tn.omg.R.id.ll_help, 10);
        sViewsWithIds.put(R.id.listView, 11);
    }

    @NonNull
    public final Button btnPill;
    @NonNull
    public final LayoutToolbarBinding includeToolbar;
    @NonNull
    public final VListView4SV listView;
    @NonNull
    public final LinearLayout llHelp;
    @NonNull
    public final LinearLayout llPointParent;
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    public final TextView tvAccount;
    @NonNull
    public final TextView tvAccount2;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvAmount2;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTime2;
    /**
     * Bit 1 means the toolbar changed, bit 2 that all is invalid, and 0 that nothing is pending.
     */
    private long mDirtyFlags;

    public FragmentOrderRefundInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the one observed local field, the toolbar binding.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Each cast below depends on these slot numbers staying in step with the static tables.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnPill = (Button) bindings[3];
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Registers this binding as the toolbar binding's container, so the toolbar's rebind
        // requests go through it.
        setContainedBinding(this.includeToolbar);
        this.listView = (VListView4SV) bindings[11];
        this.llHelp = (LinearLayout) bindings[10];
        this.llPointParent = (LinearLayout) bindings[6];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAccount = (TextView) bindings[4];
        this.tvAccount2 = (TextView) bindings[8];
        this.tvAmount = (TextView) bindings[2];
        this.tvAmount2 = (TextView) bindings[7];
        this.tvTime = (TextView) bindings[5];
        this.tvTime2 = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-invalidation bit replaces any toolbar bit; the lock matches the one in
            // onChangeIncludeToolbar.
            this.mDirtyFlags = 2;
        }
        this.includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's flags first, then the toolbar's pending state.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the toolbar; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets bit 1 and asks for a rebind.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags = 0;
        // Clearing inside the lock lets a change made during the pass queue the next one. Example:
        // 2 becomes 3 after a toolbar change, and this sets 0.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includeToolbar);
    }

    @NonNull
    public static FragmentOrderRefundInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOrderRefundInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentOrderRefundInfoBinding) DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_order_refund_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentOrderRefundInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOrderRefundInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and hands the root to bind for the tag check.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_order_refund_info, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentOrderRefundInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOrderRefundInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, or none, throws a RuntimeException quoting the tag.
        if ("layout/fragment_order_refund_info_0".equals(view.getTag())) {
            return new FragmentOrderRefundInfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
