/*
 * Gives callers the views of layout_promotion_shop_info: a reward-rate label, an applicant button,
 * the merchant name, address and distance, a call icon and a "more" row. inflate and bind create
 * the binding. The constructor asks mapBindings to fill a 10-slot array from the root, placing the
 * root at 0 and the nine ids of sViewsWithIds at 1 to 9, then stores each slot in a public final
 * field, the root included. With no variables to apply, executeBindings only resets mDirtyFlags,
 * the flag set by invalidateAll and read by hasPendingBindings.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.R;

public class LayoutPromotionShopInfoBinding extends ViewDataBinding {

    /**
     * Null, so no included-layout bindings are collected.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Id-to-index table. Slots 1 to 9 are assigned here, and slot 0 is always the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_rewardRate, 1);

        sViewsWithIds.put(R.id.applicant_member, 2);

        sViewsWithIds.put(R.id.ll_merchant_location, 3);

        sViewsWithIds.put(R.id.tv_merchant_name, 4);

        sViewsWithIds.put(R.id.tv_merchant_address, 5);

        sViewsWithIds.put(R.id.tv_merchant_distance, 6);

        sViewsWithIds.put(R.id.iv_call, 7);

        sViewsWithIds.put(R.id.llMerchantMore, 8);

        sViewsWithIds.put(R.id.tv_merchant_more, 9);
    }

    /**
     * Every bit set initially, so the binding reads as pending before its first pass.
     */
    private long mDirtyFlags = -1L;

    // views
    public final android.widget.Button applicantMember;

    public final android.widget.ImageView ivCall;

    /**
     * Unlike the other three layouts, this one exposes its root publicly, so callers can change
     * the outer layout directly.
     */
    public final android.widget.LinearLayout llMerchant;

    public final android.widget.LinearLayout llMerchantLocation;

    public final android.widget.LinearLayout llMerchantMore;

    public final android.widget.TextView tvMerchantAddress;

    public final android.widget.TextView tvMerchantDistance;

    public final android.widget.TextView tvMerchantMore;

    public final android.widget.TextView tvMerchantName;

    public final android.widget.TextView tvRewardRate;

    public LayoutPromotionShopInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Array size 10 is the root plus nine mapped views. For example, tvMerchantMore takes
        // index 9, the last slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);

        this.applicantMember = (android.widget.Button) bindings[2];

        this.ivCall = (android.widget.ImageView) bindings[7];

        this.llMerchant = (android.widget.LinearLayout) bindings[0];

        // Clearing the layout tag means a second bind on this root sees null and throws.
        this.llMerchant.setTag(null);

        this.llMerchantLocation = (android.widget.LinearLayout) bindings[3];

        this.llMerchantMore = (android.widget.LinearLayout) bindings[8];

        this.tvMerchantAddress = (android.widget.TextView) bindings[5];

        this.tvMerchantDistance = (android.widget.TextView) bindings[6];

        this.tvMerchantMore = (android.widget.TextView) bindings[9];

        this.tvMerchantName = (android.widget.TextView) bindings[4];

        this.tvRewardRate = (android.widget.TextView) bindings[1];

        // Stores the binding on the root under the library's tag key, separate from the plain tag
        // just cleared.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {

                // After construction, only bit 0x1 marks pending work.
                mDirtyFlags = 0x1L;

        }

        // Schedules a pass of executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

                // Any set bit, from -1L or from 0x1L, counts as pending.
                if (mDirtyFlags != 0) {

                    return true;
                }

        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing is bound by variable, so every id is rejected.
        boolean variableSet = false;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {

            dirtyFlags = mDirtyFlags;

            // Zeroing under the lock makes hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    public static LayoutPromotionShopInfoBinding inflate(LayoutInflater inflater, ViewGroup root,  boolean attachToRoot) {
        // Fills in the default component and delegates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutPromotionShopInfoBinding inflate(LayoutInflater inflater, ViewGroup root,  boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates into root, attaching only when attachToRoot is true, and returns the binding
        // DataBindingUtil builds for the result.
        return (LayoutPromotionShopInfoBinding)DataBindingUtil.<LayoutPromotionShopInfoBinding>inflate(inflater, com.tn.omg.common.R.layout.layout_promotion_shop_info, root, attachToRoot, bindingComponent);
    }

    public static LayoutPromotionShopInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutPromotionShopInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so no container layout params apply, and leaves the tag
        // check to bind.
        return bind(inflater.inflate(com.tn.omg.common.R.layout.layout_promotion_shop_info, null, false), bindingComponent);
    }

    public static LayoutPromotionShopInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutPromotionShopInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view still carrying this exact layout tag passes. A foreign layout or an
        // already-bound root makes it throw a RuntimeException that shows the tag it saw.
        if (!"layout/layout_promotion_shop_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutPromotionShopInfoBinding(bindingComponent, view);
    }
}
