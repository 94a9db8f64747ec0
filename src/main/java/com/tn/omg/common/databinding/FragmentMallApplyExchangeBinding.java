/*
 * Binds the apply-exchange fragment layout to fields for its list, reason and instructions rows,
 * text entry, picture grid and submit view, plus an included toolbar. A static table assigns eight
 * IDs to slots 2 to 9 of a ten-entry array; slot 0 holds the root and slot 1 the toolbar binding.
 * The constructor fills that array through the binding library and casts each slot into a field.
 * Because the layout has no variables, the dirty flags only track invalidation and toolbar
 * changes, and each binding pass just runs the toolbar's bindings.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.ContainsEmojiEditText;
import com.tn.omg.common.app.view.VGridView4SV;

public class FragmentMallApplyExchangeBinding extends ViewDataBinding {
    /**
     * Ten slots: root, toolbar and eight ID-mapped views. Adding a view needs this count, the
     * mapBindings count and a table entry to change together.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(10);
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    public final ContainsEmojiEditText etTease;
    public final VGridView4SV gridAddPics;
    public final LayoutToolbarBinding includeToolbar;
    public final RecyclerView recyclerView;
    public final RelativeLayout refundInstructionsLayout;
    public final RelativeLayout refundReasonLayout;
    public final TextView tvRefundInstructionsName;
    public final TextView tvRefundReason;
    public final TextView tvSubmit;
    /**
     * Bit 1 marks a toolbar change and bit 2 an invalidation. The constructor replaces the
     * starting -1 with 2.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    static {
        includes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        // Each slot number must equal the index cast in the constructor; for example, et_tease is
        // slot 7, cast to ContainsEmojiEditText for etTease.
        viewsWithIds.put(com.tn.omg.R.id.recycler_view, 2);
        viewsWithIds.put(com.tn.omg.R.id.refund_reason_layout, 3);
        viewsWithIds.put(com.tn.omg.R.id.tv_refund_reason, 4);
        viewsWithIds.put(R.id.refund_instructions_layout, 5);
        viewsWithIds.put(R.id.tv_refund_instructions_name, 6);
        viewsWithIds.put(R.id.et_tease, 7);
        viewsWithIds.put(R.id.grid_add_pics, 8);
        viewsWithIds.put(com.tn.omg.R.id.tv_submit, 9);
    }

    public FragmentMallApplyExchangeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // One walk of the tree fills all ten slots, and views the layout lacks stay null.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds);
        this.etTease = (ContainsEmojiEditText) bindings[7];
        // The cast fails with ClassCastException if the view in slot 8 is not a VGridView4SV.
        this.gridAddPics = (VGridView4SV) bindings[8];
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Makes the toolbar binding a child of this one so its rebinding follows from here.
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root is located by its layout tag, which is then removed.
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.refundInstructionsLayout = (RelativeLayout) bindings[5];
        this.refundReasonLayout = (RelativeLayout) bindings[3];
        this.tvRefundInstructionsName = (TextView) bindings[6];
        this.tvRefundReason = (TextView) bindings[4];
        this.tvSubmit = (TextView) bindings[9];
        setRootTag(root);
        // Sets the flags to 2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 ORs in bit 1, so flags of 2 become 3, and returns true to trigger a rebind. Other
     * field ids change nothing.
     */
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding to, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includeToolbar);
    }

    public static FragmentMallApplyExchangeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMallApplyExchangeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentMallApplyExchangeBinding) DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_mall_apply_exchange, root, attachToRoot, bindingComponent);
    }

    public static FragmentMallApplyExchangeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMallApplyExchangeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the XML root's layout_ attributes are
        // dropped before bind checks the tag.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_mall_apply_exchange, null, false), bindingComponent);
    }

    public static FragmentMallApplyExchangeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMallApplyExchangeBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag differs from this layout's tag string, null included, makes bind throw
        // a RuntimeException naming that tag.
        if ("layout/fragment_mall_apply_exchange_0".equals(view.getTag())) {
            return new FragmentMallApplyExchangeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
