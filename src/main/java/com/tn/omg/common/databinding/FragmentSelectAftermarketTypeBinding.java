/*
 * Binds fragment_select_aftermarket_type to two include bindings, the toolbar and the product
 * block, and to three choice rows. The constructor maps six slots, registers both includes as
 * contained bindings and invalidates all three bindings. Dirty state uses three bits: 0x1 when the
 * product include reports a change, 0x2 for the toolbar include, and 0x4 for invalidateAll.
 * executeBindings clears the bits under the lock, then runs each include's pending bindings.
 * hasPendingBindings stays true while this binding or either include still has work.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;

/**
 * Binds fragment_select_aftermarket_type together with its two included layouts, the toolbar and
 * the product block, and the three after-sale choices (refund only, return and refund, exchange).
 */
public class FragmentSelectAftermarketTypeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Both includes hang directly off the root (index 0). Their bindings go to slots 1 and 2
        // in the order the names are listed, and the id-mapped views follow from slot 3.
        sIncludes.setIncludes(0, new String[] {"layout_toolbar", "include_aftermarket_product"}, new int[] {1, 2}, new int[] {R.layout.layout_toolbar, com.tn.omg.R.layout.include_aftermarket_product});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.only_refund_layout, 3);
        sViewsWithIds.put(R.id.refund_return_layout, 4);
        sViewsWithIds.put(R.id.barter_layout, 5);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    // views
    public final android.widget.RelativeLayout barterLayout;
    public final IncludeAftermarketProductBinding includeProduct;
    public final LayoutToolbarBinding includeToolbar;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.RelativeLayout onlyRefundLayout;
    public final android.widget.RelativeLayout refundReturnLayout;

    public FragmentSelectAftermarketTypeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed local fields: id 0 is the product include and id 1 is the toolbar include,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // 6 slots: the root, the two include bindings, and the three ids in slots 3 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.barterLayout = (android.widget.RelativeLayout) bindings[5];
        this.includeProduct = (IncludeAftermarketProductBinding) bindings[2];
        // Each include is registered right after its cast, so both are linked to this binding
        // before invalidateAll calls into them.
        setContainedBinding(this.includeProduct);
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the layout tag makes a later bind on this root throw.
        this.mboundView0.setTag(null);
        this.onlyRefundLayout = (android.widget.RelativeLayout) bindings[3];
        this.refundReturnLayout = (android.widget.RelativeLayout) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit, kept apart from the per-include bits 0x1 and 0x2.
                mDirtyFlags = 0x4L;
        }
        // Both includes are invalidated as well, so their own views are rebound in the same pass.
        includeToolbar.invalidateAll();
        includeProduct.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are clear, so pending work can only come from an include; the
        // toolbar is checked first, then the product.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        if (includeProduct.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the default case exists, so every variable id ends as false.
        boolean variableSet = true;
        switch(variableId) {
                default:
                    variableSet = false;
                break;
            }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            // Example: a field 0 change reported by the product include lands in
            // onChangeIncludeProduct and sets 0x1.
            case 0 :
                return onChangeIncludeProduct((IncludeAftermarketProductBinding) object, fieldId);
            case 1 :
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeProduct(IncludeAftermarketProductBinding IncludeProduct, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the include as a whole changed; returning true asks the base class
            // for a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x2 is the toolbar's bit and differs from the product's 0x1, so the two
                        // changes can be told apart.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing under the lock matches the locked writes in invalidateAll and in
            // both change handlers.
            mDirtyFlags = 0;
        }
        // The includes run after the flags are reset, toolbar first, then product.
        executeBindingsOn(includeToolbar);
        executeBindingsOn(includeProduct);
    }

    @NonNull
    public static FragmentSelectAftermarketTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSelectAftermarketTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes the parent so the root gets layout params from it; attachToRoot decides whether
        // the root is also added.
        return (FragmentSelectAftermarketTypeBinding) DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_select_aftermarket_type, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSelectAftermarketTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSelectAftermarketTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind and its tag check.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_select_aftermarket_type, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSelectAftermarketTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSelectAftermarketTypeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the view came from fragment_select_aftermarket_type and has not been bound
        // yet.
        if (!"layout/fragment_select_aftermarket_type_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSelectAftermarketTypeBinding(bindingComponent, view);
    }
}
