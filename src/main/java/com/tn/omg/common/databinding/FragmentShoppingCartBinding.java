/*
 * Binds the shopping-cart fragment layout to typed references for its 21 views with ids. These run
 * from the app bar and toolbar with title, edit and cancel texts, through the not-logged-in panel
 * and the swipe-refresh list area, to the bottom bar with delete and buy rows, totals and submit.
 * mapBindings fills a 22-slot array, with the root at slot 0, using the id-to-slot table, and the
 * constructor casts each slot into a public final field. With no includes, variables or observed
 * fields, the only state is a single dirty bit, and a binding pass just clears it. Callers get
 * instances through the static inflate and bind methods.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lufficc.stateLayout.StateLayout;
import com.tn.omg.common.R;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.app.view.VToolbar;

public class FragmentShoppingCartBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers run from 1 to 21 and must stay below the count of 22 given to mapBindings; slot
     * 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    
    public final AppBarLayout appbar;
    public final Button button;
    public final LinearLayout llBottomCart;
    private final LinearLayout mboundView0;
    public final AutoLoadRecyclerView recyclerView;
    public final RelativeLayout rlBuyNormal;
    public final RelativeLayout rlDelete;
    public final RelativeLayout rlNotLogin;
    public final RelativeLayout shoppingLayout;
    public final StateLayout stateLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView textView;
    public final VToolbar toolbar;
    public final TextView tvCancel;
    public final TextView tvEdit;
    public final TextView tvShopCartAllSelect;
    public final TextView tvShopCartDelete;
    public final TextView tvShopCartDeleteSelect;
    public final TextView tvShopCartSubmit;
    public final TextView tvShopCartTotalNum;
    public final TextView tvShopCartTotalPrice;
    public final TextView tvTitle;

    /**
     * 0x1 is the only bit this class uses; -1 keeps it pending until invalidateAll sets that bit
     * explicitly.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 2);
        sViewsWithIds.put(com.tn.omg.R.id.tv_title, 3);
        sViewsWithIds.put(com.tn.omg.R.id.tv_edit, 4);
        sViewsWithIds.put(com.tn.omg.R.id.tv_cancel, 5);
        sViewsWithIds.put(R.id.rl_notLogin, 6);
        sViewsWithIds.put(com.tn.omg.R.id.textView, 7);
        sViewsWithIds.put(com.tn.omg.R.id.button, 8);
        sViewsWithIds.put(R.id.shopping_layout, 9);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 10);
        sViewsWithIds.put(R.id.stateLayout, 11);
        sViewsWithIds.put(com.tn.omg.R.id.recycler_view, 12);
        sViewsWithIds.put(R.id.ll_bottom_cart, 13);
        sViewsWithIds.put(R.id.rl_delete, 14);
        sViewsWithIds.put(com.tn.omg.R.id.tv_shop_cart_delete_select, 15);
        sViewsWithIds.put(com.tn.omg.R.id.tv_shop_cart_delete, 16);
        sViewsWithIds.put(R.id.rl_buy_normal, 17);
        sViewsWithIds.put(com.tn.omg.R.id.tv_shop_cart_all_select, 18);
        sViewsWithIds.put(R.id.tv_shop_cart_total_price, 19);
        sViewsWithIds.put(R.id.tv_shop_cart_total_num, 20);
        sViewsWithIds.put(com.tn.omg.R.id.tv_shop_cart_submit, 21);
    }

    public FragmentShoppingCartBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, so there is no local field id for onFieldChange to route.
        super(bindingComponent, root, 0);
        // Each view is cast by its slot: slot 12, for example, was keyed by recycler_view, so it
        // holds the AutoLoadRecyclerView. A layout whose view types differ makes the casts below
        // throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[1];
        this.button = (Button) bindings[8];
        this.llBottomCart = (LinearLayout) bindings[13];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared once it has been mapped, leaving setRootTag to link
        // this binding to the root.
        this.mboundView0.setTag(null);
        this.recyclerView = (AutoLoadRecyclerView) bindings[12];
        this.rlBuyNormal = (RelativeLayout) bindings[17];
        this.rlDelete = (RelativeLayout) bindings[14];
        this.rlNotLogin = (RelativeLayout) bindings[6];
        this.shoppingLayout = (RelativeLayout) bindings[9];
        this.stateLayout = (StateLayout) bindings[11];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[10];
        this.textView = (TextView) bindings[7];
        this.toolbar = (VToolbar) bindings[2];
        this.tvCancel = (TextView) bindings[5];
        this.tvEdit = (TextView) bindings[4];
        this.tvShopCartAllSelect = (TextView) bindings[18];
        this.tvShopCartDelete = (TextView) bindings[16];
        this.tvShopCartDeleteSelect = (TextView) bindings[15];
        this.tvShopCartSubmit = (TextView) bindings[21];
        this.tvShopCartTotalNum = (TextView) bindings[20];
        this.tvShopCartTotalPrice = (TextView) bindings[19];
        this.tvTitle = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one dirty bit and schedules a pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending exactly while that bit is set; there are no contained bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only takes and zeroes the flags under the lock, so hasPendingBindings returns
        // false afterwards; there are no expressions to apply.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentShoppingCartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentShoppingCartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout resource and returns its binding, which the cast
        // narrows to this type.
        return (FragmentShoppingCartBinding)DataBindingUtil.<FragmentShoppingCartBinding>inflate(inflater, com.tn.omg.R.layout.fragment_shopping_cart, root, attachToRoot, bindingComponent);
    }
    public static FragmentShoppingCartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentShoppingCartBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Without a parent the view is inflated unattached, then checked and wrapped by bind.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_shopping_cart, null, false), bindingComponent);
    }
    public static FragmentShoppingCartBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentShoppingCartBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag layout/fragment_shopping_cart_0 identifies the root of this layout; any other
        // tag, including null, throws with the actual tag in the message.
        if (!"layout/fragment_shopping_cart_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentShoppingCartBinding(bindingComponent, view);
    }
}
