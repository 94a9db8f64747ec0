/*
 * Binds a layout that nests the address layout through an include and adds three info text views.
 * The included part is a LayoutWinningAddressBinding held in a field and registered as a contained
 * binding, so invalidation, pending checks and rebinds on this object are passed down to it.
 * Changes reported by the child arrive through onFieldChange as local field 0 and set the low
 * dirty bit. No variables are accepted, so executeBindings only clears the flag and runs the
 * child.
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

public class LayoutWinninginfoAddressBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final LayoutWinningAddressBinding includeAddress;
    public final LinearLayout llAddressParent;
    private long mDirtyFlags;
    private final LinearLayout mboundView1;
    public final TextView tvInfo1;
    public final TextView tvInfo2;
    public final TextView tvInfo3;

    static {
        // Six slots in all; the include is declared on slot 1, the inner LinearLayout, and its
        // binding is placed in slot 2.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"layout_winning_address"}, new int[]{2}, new int[]{R.layout.layout_winning_address});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.R.id.tv_info1, 3);
        sViewsWithIds.put(com.tn.omg.R.id.tv_info2, 4);
        sViewsWithIds.put(com.tn.omg.R.id.tv_info3, 5);
    }

    public LayoutWinninginfoAddressBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the single observed field, the included binding, which reaches onFieldChange as
        // localFieldId 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.includeAddress = (LayoutWinningAddressBinding) bindings[2];
        // Registering the child lets executeBindingsOn below run its bindings as part of this
        // binding's pass.
        setContainedBinding(this.includeAddress);
        this.llAddressParent = (LinearLayout) bindings[0];
        this.llAddressParent.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvInfo1 = (TextView) bindings[3];
        this.tvInfo2 = (TextView) bindings[4];
        this.tvInfo3 = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is the bit for a full invalidation, kept apart from bit 1, which
            // onChangeIncludeAddress sets.
            this.mDirtyFlags = 2;
        }
        // Invalidates the child too, so after construction this flag (2) and the child's (1) stay
        // set until the first pass.
        this.includeAddress.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Only reached with this flag at 0; the child is queried after this lock is released, and
        // its own pending state decides the result.
        return this.includeAddress.hasPendingBindings();
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeAddress((LayoutWinningAddressBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeAddress(LayoutWinningAddressBinding IncludeAddress, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 is handled: it sets bit 1 and returns true so the base class asks for
            // a rebind; any other id returns false.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Runs the child's pending bindings after this flag is cleared; since the child's
        // executeBindings zeroes its own flag, both then report nothing pending.
        executeBindingsOn(this.includeAddress);
    }

    public static LayoutWinninginfoAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutWinninginfoAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutWinninginfoAddressBinding) DataBindingUtil.inflate(inflater, R.layout.layout_winninginfo_address, root, attachToRoot, bindingComponent);
    }

    public static LayoutWinninginfoAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutWinninginfoAddressBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_winninginfo_address, null, false), bindingComponent);
    }

    public static LayoutWinninginfoAddressBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutWinninginfoAddressBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/layout_winninginfo_address_0".equals(view.getTag())) {
            return new LayoutWinninginfoAddressBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
