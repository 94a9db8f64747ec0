/*
 * Exposes the root of include_product_details_bottom, a LinearLayout, and its 11 id-bearing
 * TextViews and LinearLayouts as typed fields. The factories inflate or bind a view, and the
 * constructor fills the fields in one mapBindings pass over the id-to-slot table. No layout
 * variables exist, so mDirtyFlags only tracks whether a pass is pending, and executeBindings
 * changes no view.
 */
package com.tn.omg.common.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import com.tn.omg.R;

public class IncludeProductDetailsBottomBinding extends ViewDataBinding {

    /**
     * Stays null because this layout includes no other layouts.
     */
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, with slot 0 reserved for the root. For
     * example, R.id.tv_buy_now maps to 5, so bindings[5] becomes tvBuyNow.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_cart, 1);
        sViewsWithIds.put(R.id.tv_collect, 2);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_sold_out, 3);
        sViewsWithIds.put(R.id.tv_add_cart, 4);
        sViewsWithIds.put(R.id.tv_buy_now, 5);
        sViewsWithIds.put(R.id.ll_group_add_cart, 6);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_group_add_cart_price, 7);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_group_add_cart, 8);
        sViewsWithIds.put(R.id.ll_group_add, 9);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_group_add_price, 10);
        // 11 is the highest slot, so the array length passed to mapBindings is 12. Adding a view
        // means extending both this table and that length.
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_group_add, 11);
    }
    // views
    public final android.widget.LinearLayout llBottomBtn;
    public final android.widget.LinearLayout llGroupAdd;
    public final android.widget.LinearLayout llGroupAddCart;
    public final android.widget.TextView tvAddCart;
    public final android.widget.TextView tvBuyNow;
    public final android.widget.TextView tvCart;
    public final android.widget.TextView tvCollect;
    public final android.widget.TextView tvGroupAdd;
    public final android.widget.TextView tvGroupAddCart;
    public final android.widget.TextView tvGroupAddCartPrice;
    public final android.widget.TextView tvGroupAddPrice;
    public final android.widget.TextView tvSoldOut;

    public IncludeProductDetailsBottomBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Places each view whose id is in the table at its slot, with the root at 0. A slot that
        // no view claims stays null, and its field will then be null.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.llBottomBtn = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag string from the root after mapping; bind needed that tag to
        // accept the view.
        this.llBottomBtn.setTag(null);
        this.llGroupAdd = (android.widget.LinearLayout) bindings[9];
        this.llGroupAddCart = (android.widget.LinearLayout) bindings[6];
        this.tvAddCart = (android.widget.TextView) bindings[4];
        this.tvBuyNow = (android.widget.TextView) bindings[5];
        this.tvCart = (android.widget.TextView) bindings[1];
        this.tvCollect = (android.widget.TextView) bindings[2];
        this.tvGroupAdd = (android.widget.TextView) bindings[11];
        this.tvGroupAddCart = (android.widget.TextView) bindings[8];
        this.tvGroupAddCartPrice = (android.widget.TextView) bindings[7];
        this.tvGroupAddPrice = (android.widget.TextView) bindings[10];
        this.tvSoldOut = (android.widget.TextView) bindings[3];
        // Links this binding to the root view.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // All access to mDirtyFlags takes the lock on this.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static IncludeProductDetailsBottomBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Goes through DataBindingUtil with an optional parent, which controls how the root's layout
     * parameters are resolved and whether the new view is attached.
     */
    public static IncludeProductDetailsBottomBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (IncludeProductDetailsBottomBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.tn.omg.common.R.layout.include_product_details_bottom, root, attachToRoot, bindingComponent);
    }
    public static IncludeProductDetailsBottomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * With no parent, the inflated view is validated and wrapped by bind.
     */
    public static IncludeProductDetailsBottomBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.common.R.layout.include_product_details_bottom, null, false), bindingComponent);
    }
    public static IncludeProductDetailsBottomBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException for any view whose tag is not this layout's root tag, a null tag
     * included.
     */
    public static IncludeProductDetailsBottomBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/include_product_details_bottom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeProductDetailsBottomBinding(bindingComponent, view);
    }
}
