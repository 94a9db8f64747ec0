/*
 * Gives callers typed references to the views of the item_submit_order_product layout and binds no
 * data to them. The static id table tells mapBindings which array slot each identified view goes
 * into. The constructor then casts those slots into the public final fields, with slot 0 holding
 * the layout's root. The dirty-flag cycle still runs from invalidateAll through executeBindings,
 * but setVariable, onFieldChange and executeBindings never touch a view. Every inflate and bind
 * factory ends in the constructor.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.omg.common.R;

public class ItemSubmitOrderProductBinding extends ViewDataBinding {

    /**
     * Passed to mapBindings as null, so there are no included layouts for it to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Pairs each view id with its slot in the array that mapBindings fills. For example, the
        // id of tv_product_name is paired with slot 5, and the constructor casts slot 5 into
        // tvProductName. No id uses slot 0, which holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.order_product_image, 1);
        sViewsWithIds.put(com.tn.omg.R.id.iv_product_image, 2);
        sViewsWithIds.put(R.id.product_layout, 3);
        sViewsWithIds.put(R.id.product_info_layout, 4);
        sViewsWithIds.put(com.tn.omg.R.id.tv_product_name, 5);
        sViewsWithIds.put(com.tn.omg.R.id.tv_sku_value, 6);
        sViewsWithIds.put(com.tn.omg.R.id.tv_highestRewardRate, 7);
        sViewsWithIds.put(R.id.amount_layout, 8);
        sViewsWithIds.put(com.tn.omg.R.id.tv_product_price, 9);
        sViewsWithIds.put(com.tn.omg.R.id.tv_product_number, 10);
        sViewsWithIds.put(com.tn.omg.R.id.tv_refund_status, 11);
        sViewsWithIds.put(com.tn.omg.R.id.bottom_layout, 12);
        sViewsWithIds.put(com.tn.omg.R.id.tv_after_sale, 13);
        sViewsWithIds.put(com.tn.omg.R.id.tv_product_refund, 14);
        sViewsWithIds.put(com.tn.omg.R.id.tv_check_logistics, 15);
        sViewsWithIds.put(com.tn.omg.R.id.tv_evaluate, 16);
        sViewsWithIds.put(com.tn.omg.R.id.tv_product_confirm, 17);
    }
    /**
     * Bit mask of pending work: it starts with every bit set, invalidateAll narrows it to 0x1, and
     * executeBindings resets it to zero.
     */
    private long mDirtyFlags = -1L;
    // views
    public final LinearLayout amountLayout;
    public final LinearLayout bottomLayout;
    public final ImageView ivProductImage;
    public final CardView orderProductImage;
    public final LinearLayout orderProductLayout;
    public final RelativeLayout productInfoLayout;
    public final LinearLayout productLayout;
    public final TextView tvAfterSale;
    public final TextView tvCheckLogistics;
    public final TextView tvEvaluate;
    public final TextView tvHighestRewardRate;
    public final TextView tvProductConfirm;
    public final TextView tvProductName;
    public final TextView tvProductNumber;
    public final TextView tvProductPrice;
    public final TextView tvProductRefund;
    public final TextView tvRefundStatus;
    public final TextView tvSkuValue;

    public ItemSubmitOrderProductBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 18 covers slots 0 through 17, the root plus the 17 ids in sViewsWithIds, so it
        // has to grow whenever that table does.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.amountLayout = (LinearLayout) bindings[8];
        this.bottomLayout = (LinearLayout) bindings[12];
        this.ivProductImage = (ImageView) bindings[2];
        this.orderProductImage = (CardView) bindings[1];
        this.orderProductLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag, which bind checked before calling here. setRootTag below
        // attaches this binding to the root view, so the binding can later be looked up from that
        // view.
        this.orderProductLayout.setTag(null);
        this.productInfoLayout = (RelativeLayout) bindings[4];
        this.productLayout = (LinearLayout) bindings[3];
        this.tvAfterSale = (TextView) bindings[13];
        this.tvCheckLogistics = (TextView) bindings[15];
        this.tvEvaluate = (TextView) bindings[16];
        this.tvHighestRewardRate = (TextView) bindings[7];
        this.tvProductConfirm = (TextView) bindings[17];
        this.tvProductName = (TextView) bindings[5];
        this.tvProductNumber = (TextView) bindings[10];
        this.tvProductPrice = (TextView) bindings[9];
        this.tvProductRefund = (TextView) bindings[14];
        this.tvRefundStatus = (TextView) bindings[11];
        this.tvSkuValue = (TextView) bindings[6];
        setRootTag(root);
        // Leaves the binding dirty and schedules a pass, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever set, and any nonzero mask counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variableId is refused and false comes back.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is bound, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags under the lock, so an invalidateAll racing with this pass is
        // either consumed here or left for the next pass. With no expressions to evaluate, nothing
        // is then written to the views.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemSubmitOrderProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSubmitOrderProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemSubmitOrderProductBinding)DataBindingUtil.<ItemSubmitOrderProductBinding>inflate(inflater, com.tn.omg.R.layout.item_submit_order_product, root, attachToRoot, bindingComponent);
    }
    public static ItemSubmitOrderProductBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSubmitOrderProductBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // to a container itself.
        return bind(inflater.inflate(com.tn.omg.R.layout.item_submit_order_product, null, false), bindingComponent);
    }
    public static ItemSubmitOrderProductBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSubmitOrderProductBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must equal this layout's marker string. A view from another layout, or one whose
        // tag is null, fails the equals test and throws, while a null view throws from getTag.
        if (!"layout/item_submit_order_product_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSubmitOrderProductBinding(bindingComponent, view);
    }
}
