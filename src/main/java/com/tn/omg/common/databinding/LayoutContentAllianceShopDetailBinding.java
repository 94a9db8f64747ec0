/*
 * Binds the shop-detail content layout: it walks a 16-slot view tree once and exposes each slot as
 * a typed public field. There are no includes, variables or observed fields. The only state is a
 * one-bit dirty mask that invalidateAll sets and executeBindings clears, so a pass does nothing
 * beyond marking the binding clean. The bind methods accept only a root whose plain tag names this
 * layout.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.IntroduceLinearLayout;

public class LayoutContentAllianceShopDetailBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 1 to 15, so every view except the root is located by id; llRoot, for
     * example, is slot 1.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView btnGrab;
    public final RecyclerView businessScopesRecyclerView;
    public final IntroduceLinearLayout introduceLinearLayout;
    public final ImageView ivCall;
    public final LinearLayout llJoin;
    public final LinearLayout llMerchantLocation;
    public final LinearLayout llMerchantMore;
    public final LinearLayout llRoot;
    /**
     * Holds 1 after invalidateAll and 0 after a pass; it is -1 only before the constructor's
     * invalidateAll call.
     */
    private long mDirtyFlags;
    public final RelativeLayout rlGrab;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView tvBrief;
    public final TextView tvMerchantAddress;
    public final TextView tvMerchantDistance;
    public final TextView tvMerchantMore;
    public final TextView tvMerchantName;
    public final TextView tvRewardRate;

    public LayoutContentAllianceShopDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Passes zero observed fields, which matches onFieldChange refusing every change.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Builds the 16-element slot array. sIncludes is null, so no slot holds a nested binding.
        // Each cast throws ClassCastException if a view's type differs from its field.
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.btnGrab = (TextView) bindings[13];
        this.businessScopesRecyclerView = (RecyclerView) bindings[10];
        this.introduceLinearLayout = (IntroduceLinearLayout) bindings[14];
        this.ivCall = (ImageView) bindings[7];
        this.llJoin = (LinearLayout) bindings[15];
        this.llMerchantLocation = (LinearLayout) bindings[5];
        this.llMerchantMore = (LinearLayout) bindings[8];
        this.llRoot = (LinearLayout) bindings[1];
        this.rlGrab = (RelativeLayout) bindings[12];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
        // Clears the root's plain tag, which bind checked. setRootTag then stores the binding
        // under a separate key.
        this.swipeRefreshLayout.setTag(null);
        this.tvBrief = (TextView) bindings[11];
        this.tvMerchantAddress = (TextView) bindings[6];
        this.tvMerchantDistance = (TextView) bindings[3];
        this.tvMerchantMore = (TextView) bindings[9];
        this.tvMerchantName = (TextView) bindings[2];
        this.tvRewardRate = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit and schedules a pass; there is no nested binding to
            // invalidate.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero only between invalidateAll and the next executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused with false.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Clearing the mask is the whole pass, because there are no expressions to evaluate.
            this.mDirtyFlags = 0;
        }
    }

    public static LayoutContentAllianceShopDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutContentAllianceShopDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutContentAllianceShopDetailBinding) DataBindingUtil.inflate(inflater, R.layout.layout_content_alliance_shop_detail, root, attachToRoot, bindingComponent);
    }

    public static LayoutContentAllianceShopDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutContentAllianceShopDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent or attaching, then checks the root's tag through bind.
        return bind(inflater.inflate(R.layout.layout_content_alliance_shop_detail, null, false), bindingComponent);
    }

    public static LayoutContentAllianceShopDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutContentAllianceShopDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including none, throws rather than binding an unrelated view tree.
        if ("layout/layout_content_alliance_shop_detail_0".equals(view.getTag())) {
            return new LayoutContentAllianceShopDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // This static block comes after the methods, but class initialization finishes before the
        // first constructor runs, so mapBindings always sees both values set.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llRoot, 1);
        sViewsWithIds.put(com.tn.omg.R.id.tv_merchant_name, 2);
        sViewsWithIds.put(com.tn.omg.R.id.tv_merchant_distance, 3);
        sViewsWithIds.put(R.id.tv_RewardRate, 4);
        sViewsWithIds.put(com.tn.omg.R.id.ll_merchant_location, 5);
        sViewsWithIds.put(com.tn.omg.R.id.tv_merchant_address, 6);
        sViewsWithIds.put(com.tn.omg.R.id.iv_call, 7);
        sViewsWithIds.put(com.tn.omg.R.id.llMerchantMore, 8);
        sViewsWithIds.put(com.tn.omg.R.id.tv_merchant_more, 9);
        sViewsWithIds.put(R.id.businessScopesRecyclerView, 10);
        sViewsWithIds.put(R.id.tvBrief, 11);
        sViewsWithIds.put(R.id.rlGrab, 12);
        sViewsWithIds.put(com.tn.omg.R.id.btnGrab, 13);
        sViewsWithIds.put(R.id.introduceLinearLayout, 14);
        sViewsWithIds.put(com.tn.omg.R.id.llJoin, 15);
    }
}
