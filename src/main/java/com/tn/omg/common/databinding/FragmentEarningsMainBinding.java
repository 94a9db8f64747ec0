/*
 * Keeps typed references to the 24 id-bearing views of the earnings main layout, plus the root, so
 * the owning fragment can reach lists, text and layout rows directly. The static id-to-slot table
 * feeds one mapBindings walk in the constructor, and every field is then cast from its fixed slot.
 * The inflate overloads end either in DataBindingUtil or in bind, and bind checks the root tag
 * before calling the constructor. Pending work is tracked by one lock-guarded flag word that
 * invalidateAll sets and executeBindings clears, with no views updated in between.
 */
package com.tn.omg.common.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.VListView4SV;
import com.tn.omg.common.app.view.VToolbar;

public class FragmentEarningsMainBinding extends ViewDataBinding {
    /**
     * Null because no included sub-layouts are mapped.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers run from 1 to 24 in declaration order. For example, R.id.tv_shopAwards is
        // 24 and R.id.appbar is 1, and slot 0 is left for the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        // Ids are drawn from two R classes, com.tn.omg.R and the imported common R. A wrong id
        // leaves its slot null, and the field then holds null.
        sViewsWithIds.put(com.tn.omg.R.id.imageView, 3);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 4);
        sViewsWithIds.put(com.tn.omg.R.id.img_right, 5);
        sViewsWithIds.put(com.tn.omg.R.id.tv_title, 6);
        sViewsWithIds.put(com.tn.omg.R.id.textView7, 7);
        sViewsWithIds.put(com.tn.omg.R.id.ll_point, 8);
        sViewsWithIds.put(com.tn.omg.R.id.rl_rebate, 9);
        sViewsWithIds.put(R.id.imageView1, 10);
        sViewsWithIds.put(com.tn.omg.R.id.textView1, 11);
        sViewsWithIds.put(R.id.tv_rebate, 12);
        sViewsWithIds.put(com.tn.omg.R.id.rl_shop_manager, 13);
        sViewsWithIds.put(com.tn.omg.R.id.imageView2, 14);
        sViewsWithIds.put(com.tn.omg.R.id.textView2, 15);
        sViewsWithIds.put(R.id.tv_shop_owner, 16);
        sViewsWithIds.put(R.id.listView0, 17);
        sViewsWithIds.put(R.id.listView1, 18);
        sViewsWithIds.put(R.id.listView2, 19);
        sViewsWithIds.put(com.tn.omg.R.id.textView, 20);
        sViewsWithIds.put(com.tn.omg.R.id.bottom_bar, 21);
        sViewsWithIds.put(com.tn.omg.R.id.ll_shop, 22);
        sViewsWithIds.put(R.id.tv_bottom, 23);
        sViewsWithIds.put(R.id.tv_shopAwards, 24);
    }

    public final AppBarLayout appbar;
    public final RelativeLayout bottomBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ImageView imageView;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final ImageView imgRight;
    public final VListView4SV listView0;
    public final VListView4SV listView1;
    public final VListView4SV listView2;
    public final LinearLayout llPoint;
    public final RelativeLayout llShop;
    public final RelativeLayout rlRebate;
    public final RelativeLayout rlShopManager;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView textView;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView7;
    public final VToolbar toolbar;
    public final TextView tvBottom;
    public final TextView tvRebate;
    public final TextView tvShopAwards;
    public final TextView tvShopOwner;
    public final TextView tvTitle;
    /**
     * Starts with all bits set until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1;

    public FragmentEarningsMainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, so no change listeners are registered for this binding.
        super(bindingComponent, root, 0);
        // 25 slots cover indices 0 to 24. Lowering that size below the highest mapped index plus
        // one would make storing that view overflow the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[1];
        // Field order is alphabetical, not slot order. For example, bottomBar reads slot 21, while
        // collapsingToolbar reads slot 2.
        this.bottomBar = (RelativeLayout) bindings[21];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[2];
        this.imageView = (ImageView) bindings[3];
        this.imageView1 = (ImageView) bindings[10];
        this.imageView2 = (ImageView) bindings[14];
        this.imgRight = (ImageView) bindings[5];
        // The three VListView4SV fields read consecutive slots 17, 18 and 19, matching listView0,
        // listView1 and listView2 in the table.
        this.listView0 = (VListView4SV) bindings[17];
        this.listView1 = (VListView4SV) bindings[18];
        this.listView2 = (VListView4SV) bindings[19];
        this.llPoint = (LinearLayout) bindings[8];
        this.llShop = (RelativeLayout) bindings[22];
        this.rlRebate = (RelativeLayout) bindings[9];
        this.rlShopManager = (RelativeLayout) bindings[13];
        // The root is taken from slot 0 and has its layout tag cleared after mapping.
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
        this.swipeRefreshLayout.setTag(null);
        this.textView = (TextView) bindings[20];
        this.textView1 = (TextView) bindings[11];
        this.textView2 = (TextView) bindings[15];
        this.textView7 = (TextView) bindings[7];
        this.toolbar = (VToolbar) bindings[4];
        this.tvBottom = (TextView) bindings[23];
        this.tvRebate = (TextView) bindings[12];
        this.tvShopAwards = (TextView) bindings[24];
        this.tvShopOwner = (TextView) bindings[16];
        this.tvTitle = (TextView) bindings[6];
        // Stores this binding on the root so the same instance can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Delegates to the four-argument form with the default component. That form inflates
     * fragment_earnings_main into root through DataBindingUtil.
     */
    public static FragmentEarningsMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentEarningsMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentEarningsMainBinding>inflate(inflater, com.tn.omg.R.layout.fragment_earnings_main, root, attachToRoot, bindingComponent);
    }
    public static FragmentEarningsMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so the caller must attach the root view.
     */
    public static FragmentEarningsMainBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_earnings_main, null, false), bindingComponent);
    }
    public static FragmentEarningsMainBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The tag check stops a view from another layout, or one with no tag, from being cast into
     * this binding, and throws a RuntimeException showing the tag found.
     */
    public static FragmentEarningsMainBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_earnings_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentEarningsMainBinding(bindingComponent, view);
    }
}
