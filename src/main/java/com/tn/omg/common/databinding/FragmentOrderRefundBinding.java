/*
 * Binds the fragment_order_refund layout: a coordinator root, one included toolbar and 13 views
 * with ids, all found in a single tree walk and held in final fields. No variables are declared,
 * so the class only tracks the toolbar binding. A toolbar field change sets bit 1 of mDirtyFlags,
 * invalidateAll sets bit 2, and executeBindings clears both and runs the toolbar's pending
 * bindings. Bind accepts only a view tagged as this layout's root.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.VListView4SV;

public class FragmentOrderRefundBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Reserves 15 slots. The toolbar include sits inside the root (slot 0) and its binding
        // goes to slot 1.
        sIncludes = new IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        // Slots 2 to 14 are plain views keyed by id. For example R.id.et_content maps to 13, cast
        // below to etContent.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.rlCode, 3);
        sViewsWithIds.put(com.tn.omg.R.id.tv_code, 4);
        sViewsWithIds.put(R.id.recycler, 5);
        sViewsWithIds.put(R.id.tv_amount2, 6);
        sViewsWithIds.put(com.tn.omg.R.id.tv_amount, 7);
        sViewsWithIds.put(R.id.tv_point2, 8);
        sViewsWithIds.put(R.id.tv_phont, 9);
        sViewsWithIds.put(R.id.tv_way, 10);
        sViewsWithIds.put(R.id.listView, 11);
        sViewsWithIds.put(R.id.til_name, 12);
        sViewsWithIds.put(R.id.et_content, 13);
        sViewsWithIds.put(com.tn.omg.R.id.button, 14);
    }

    @NonNull
    public final Button button;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final LayoutToolbarBinding includeToolbar;
    @NonNull
    public final VListView4SV listView;
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final RelativeLayout rlCode;
    @NonNull
    public final TextInputLayout tilName;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvAmount2;
    @NonNull
    public final TextView tvCode;
    @NonNull
    public final TextView tvPhont;
    @NonNull
    public final TextView tvPoint2;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvWay;
    /**
     * Bit 1 is a toolbar field change, bit 2 a full invalidation and 0 is clean.
     */
    private long mDirtyFlags;

    public FragmentOrderRefundBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the single observed local field, the toolbar binding, which onFieldChange
        // handles as localFieldId 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // The casts below rely on these slot numbers; a changed table entry needs the matching
        // cast changed.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[14];
        this.etContent = (EditText) bindings[13];
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Makes this binding the container of the toolbar binding, so toolbar rebind requests go
        // through here.
        setContainedBinding(this.includeToolbar);
        this.listView = (VListView4SV) bindings[11];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycler = (RecyclerView) bindings[5];
        this.rlCode = (RelativeLayout) bindings[3];
        this.tilName = (TextInputLayout) bindings[12];
        this.tvAmount = (TextView) bindings[7];
        this.tvAmount2 = (TextView) bindings[6];
        this.tvCode = (TextView) bindings[4];
        this.tvPhont = (TextView) bindings[9];
        this.tvPoint2 = (TextView) bindings[8];
        this.tvTitle = (TextView) bindings[2];
        this.tvWay = (TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending toolbar bit with the full-invalidation bit, under the lock
            // shared with onChangeIncludeToolbar.
            this.mDirtyFlags = 2;
        }
        // Invalidates the toolbar too, so the next pass refreshes its views.
        this.includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding's flags are nonzero or the toolbar still has work.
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
        // Rejects every id; there are no variables to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0 is known; any other reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            // fieldId 0 ORs in bit 1 and returns true to request a rebind; other fields are
            // ignored.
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
        // Snapshot and clear happen together under the lock, so a change during the pass marks the
        // next one. Example: 2 after invalidateAll, 3 after a toolbar change, then 0.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only the toolbar has bindings to run.
        executeBindingsOn(this.includeToolbar);
    }

    @NonNull
    public static FragmentOrderRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOrderRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentOrderRefundBinding) DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_order_refund, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentOrderRefundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOrderRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the root through bind and its tag check.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_order_refund, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentOrderRefundBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOrderRefundBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or different tag fails here with a RuntimeException naming the tag.
        if ("layout/fragment_order_refund_0".equals(view.getTag())) {
            return new FragmentOrderRefundBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
