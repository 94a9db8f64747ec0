/*
 * Binds the combo-goods detail content layout: it walks a 7-slot tree rooted at a NestedScrollView
 * once and exposes six views as public fields, while the scroll root stays private. There are no
 * includes, variables or observed fields. The only state is a one-bit dirty mask that
 * invalidateAll sets and executeBindings clears. bind accepts only a root whose plain tag names
 * this layout.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tn.omg.R;
import com.tn.omg.common.app.view.IntroduceLinearLayout;

public class LayoutContentComboGoodsDetailBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final IntroduceLinearLayout introduceLinearLayout;
    public final LinearLayout llPurchaseNotes;
    private long mDirtyFlags;
    /**
     * Slot 0, the root view itself; outside this class it is reachable through getRoot().
     */
    private final NestedScrollView nestedScrollView;
    public final TextView tvCurrentPrice;
    public final TextView tvName;
    public final TextView tvPrice;
    public final TextView tvRule;

    public LayoutContentComboGoodsDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Fills a 7-element array; sViewsWithIds puts ids into slots 1 to 6. For example, tv_name
        // goes to 1, which is read below as tvName.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.introduceLinearLayout = (IntroduceLinearLayout) bindings[4];
        this.llPurchaseNotes = (LinearLayout) bindings[5];
        this.nestedScrollView = (NestedScrollView) bindings[0];
        // Clears the plain tag that bind checked; the other six views were found by id.
        this.nestedScrollView.setTag(null);
        this.tvCurrentPrice = (TextView) bindings[2];
        this.tvName = (TextView) bindings[1];
        this.tvPrice = (TextView) bindings[3];
        this.tvRule = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Single dirty bit: a pass stays pending until executeBindings resets it to 0.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Resetting the mask is the entire pass, as this layout binds no expressions.
            this.mDirtyFlags = 0;
        }
    }

    public static LayoutContentComboGoodsDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutContentComboGoodsDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutContentComboGoodsDetailBinding) DataBindingUtil.inflate(inflater, com.tn.omg.common.R.layout.layout_content_combo_goods_detail, root, attachToRoot, bindingComponent);
    }

    public static LayoutContentComboGoodsDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutContentComboGoodsDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the returned binding's root stays detached until the
        // caller adds it.
        return bind(inflater.inflate(com.tn.omg.common.R.layout.layout_content_combo_goods_detail, null, false), bindingComponent);
    }

    public static LayoutContentComboGoodsDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutContentComboGoodsDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for any other tag, including a missing one.
        if ("layout/layout_content_combo_goods_detail_0".equals(view.getTag())) {
            return new LayoutContentComboGoodsDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // With no includes, mapBindings creates no nested bindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_currentPrice, 2);
        sViewsWithIds.put(R.id.tv_price, 3);
        sViewsWithIds.put(com.tn.omg.common.R.id.introduceLinearLayout, 4);
        sViewsWithIds.put(com.tn.omg.common.R.id.ll_purchaseNotes, 5);
        sViewsWithIds.put(R.id.tvRule, 6);
    }
}
