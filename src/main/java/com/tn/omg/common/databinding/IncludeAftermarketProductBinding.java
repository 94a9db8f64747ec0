/*
 * Binds the include_aftermarket_product layout, whose root is a LinearLayout exposed publicly as
 * aftermarketLayout. Inside it are a CardView holding an ImageView, a RelativeLayout with three
 * TextViews, and a LinearLayout with two more TextViews. The static inflate and bind overloads
 * fill in the default DataBindingComponent and meet at bind(View, DataBindingComponent), which
 * checks the root's tag before constructing. The constructor puts the ten views found by
 * mapBindings into final fields. No variables are declared, so the binding pass only clears the
 * single dirty bit.
 */
package com.tn.omg.common.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;

public class IncludeAftermarketProductBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 to 9 to the nine views below the root; slot 0 is the root, so mapBindings is
     * asked for 10 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.order_product_image, 1);
        sViewsWithIds.put(com.tn.omg.R.id.iv_product_image, 2);
        sViewsWithIds.put(R.id.product_info_layout, 3);
        sViewsWithIds.put(com.tn.omg.R.id.tv_product_name, 4);
        sViewsWithIds.put(com.tn.omg.R.id.tv_sku_value, 5);
        sViewsWithIds.put(com.tn.omg.R.id.tv_highestRewardRate, 6);
        sViewsWithIds.put(R.id.amount_layout, 7);
        sViewsWithIds.put(com.tn.omg.R.id.tv_product_price, 8);
        sViewsWithIds.put(com.tn.omg.R.id.tv_product_number, 9);
    }
    // views
    public final android.widget.LinearLayout aftermarketLayout;
    public final android.widget.LinearLayout amountLayout;
    public final android.widget.ImageView ivProductImage;
    /**
     * The CardView in slot 1, which wraps ivProductImage.
     */
    public final android.support.v7.widget.CardView orderProductImage;
    public final android.widget.RelativeLayout productInfoLayout;
    public final android.widget.TextView tvHighestRewardRate;
    public final android.widget.TextView tvProductName;
    public final android.widget.TextView tvProductNumber;
    public final android.widget.TextView tvProductPrice;
    public final android.widget.TextView tvSkuValue;

    /**
     * Starts with all bits set, becomes 0x1 through invalidateAll, and 0 after a binding pass.
     */
    private long mDirtyFlags = -1L;

    public IncludeAftermarketProductBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // For example, tv_product_number is stored under 9, so bindings[9] becomes
        // tvProductNumber, and amount_layout at 7 becomes amountLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.aftermarketLayout = ((android.widget.LinearLayout) bindings[0]);
        // Unlike the other headers, the root here is a public field, since callers get the
        // LinearLayout itself. Its layout tag is cleared so setRootTag can attach the binding.
        this.aftermarketLayout.setTag(null);
        this.amountLayout = ((android.widget.LinearLayout) bindings[7]);
        this.ivProductImage = ((android.widget.ImageView) bindings[2]);
        // Slot 1 must be a CardView from the v7 support library; any other view class fails this
        // cast.
        this.orderProductImage = ((android.support.v7.widget.CardView) bindings[1]);
        this.productInfoLayout = ((android.widget.RelativeLayout) bindings[3]);
        this.tvHighestRewardRate = ((android.widget.TextView) bindings[6]);
        this.tvProductName = ((android.widget.TextView) bindings[4]);
        this.tvProductNumber = ((android.widget.TextView) bindings[9]);
        this.tvProductPrice = ((android.widget.TextView) bindings[8]);
        this.tvSkuValue = ((android.widget.TextView) bindings[5]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Updates the flag under the lock it shares with hasPendingBindings and executeBindings.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which for this layout only clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first binding pass, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist in the layout, so every id is rejected with false.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // super was told of 0 local fields, so no observable is watched and this always answers
        // false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags together, so an invalidation that comes later sets a fresh
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    public static IncludeAftermarketProductBinding inflate(LayoutInflater inflater,
                                              ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static IncludeAftermarketProductBinding inflate(LayoutInflater inflater,
                                              ViewGroup root, boolean attachToRoot,
                                              android.databinding.DataBindingComponent bindingComponent) {
        // Attaches the inflated view to root only when attachToRoot is true, and returns the
        // binding from DataBindingUtil.
        return android.databinding.DataBindingUtil.<IncludeAftermarketProductBinding>inflate(inflater, com.tn.omg.R.layout.include_aftermarket_product, root, attachToRoot, bindingComponent);
    }
    public static IncludeAftermarketProductBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static IncludeAftermarketProductBinding inflate(LayoutInflater inflater,
                                              android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then routes the view through bind so the tag
        // is verified.
        return bind(inflater.inflate(com.tn.omg.R.layout.include_aftermarket_product, null, false), bindingComponent);
    }
    public static IncludeAftermarketProductBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static IncludeAftermarketProductBinding bind(View view,
                                              android.databinding.DataBindingComponent bindingComponent) {
        // Any tag other than this exact string, including null, throws a RuntimeException that
        // reports the tag found; calling equals on the literal avoids a NullPointerException.
        if (!"layout/include_aftermarket_product_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeAftermarketProductBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
