/*
 * Holds typed references to the many views of the fragment_dishes_main layout: a collapsing header
 * with logo, name and search, a radio group driving a view pager, and a bottom cart bar with
 * count, price, settlement action and an expandable product list. The layout has no variables or
 * includes, so the only state is one dirty flag, set by invalidateAll and cleared by
 * executeBindings under the instance lock. bind and the inflate overloads check the root view's
 * layout tag, after which the constructor lets mapBindings fill a twenty-six-slot array and casts
 * every slot into its field. Callers then use the fields directly to wire up listeners and
 * content.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.VToolbar;
import com.tn.omg.common.app.view.VViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentDishesMainBinding extends ViewDataBinding {
    public final AppBarLayout appbar;
    /**
     * Held as a plain View, so any view type in the layout at bg_layout casts without error.
     */
    public final View bgLayout;
    public final RelativeLayout cardLayout;
    public final LinearLayout cardShopLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final TextView defaultText;
    public final CircleImageView imageLogo;
    public final ImageView imageView;
    public final LinearLayout llParent;
    public final CoordinatorLayout mainContent;
    /**
     * Every bit set at start, so the binding is pending until the first pass; afterwards only
     * value 1 is used.
     */
    private long mDirtyFlags = -1L;
    public final RadioButton radioButton1;
    public final RadioButton radioButton2;
    public final RadioGroup radioGroup;
    public final TextView settlement;
    public final RelativeLayout shopParent;
    public final ImageView shoppingCart;
    public final TextView shoppingNum;
    public final TextView shoppingPrise;
    public final RecyclerView shopproductListView;
    /**
     * toolBar (a LinearLayout at slot 14) and toolbar (a VToolbar at slot 6) are different views
     * that differ only in case.
     */
    public final LinearLayout toolBar;
    public final VToolbar toolbar;
    public final TextView tvClean;
    public final TextView tvName;
    public final TextView tvSearch;
    public final TextView tvStatus;
    public final VViewPager viewpager2;
    /**
     * Null because this layout includes no other layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the mapBindings array; slot 0 is the root mainContent and
     * is not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 25 follow the layout's nesting: header views 1 to 8, radio group and pager 9
        // to 12, cart bar 13 to 19, card overlay 20 to 25.
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(com.tn.omg.R.id.imageView, 3);
        sViewsWithIds.put(com.tn.omg.R.id.image_logo, 4);
        sViewsWithIds.put(com.tn.omg.R.id.tv_name, 5);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 6);
        sViewsWithIds.put(com.tn.omg.R.id.tvSearch, 7);
        sViewsWithIds.put(com.tn.omg.R.id.ll_parent, 8);
        // Ids come from two R classes; mapBindings only needs each id paired with its slot.
        sViewsWithIds.put(R.id.radioGroup, 9);
        sViewsWithIds.put(com.tn.omg.R.id.radioButton1, 10);
        sViewsWithIds.put(com.tn.omg.R.id.radioButton2, 11);
        sViewsWithIds.put(R.id.viewpager2, 12);
        sViewsWithIds.put(R.id.shop_parent, 13);
        sViewsWithIds.put(R.id.toolBar, 14);
        sViewsWithIds.put(com.tn.omg.R.id.tv_status, 15);
        sViewsWithIds.put(com.tn.omg.R.id.shopping_cart, 16);
        sViewsWithIds.put(com.tn.omg.R.id.shoppingNum, 17);
        sViewsWithIds.put(R.id.shoppingPrise, 18);
        sViewsWithIds.put(com.tn.omg.R.id.settlement, 19);
        sViewsWithIds.put(R.id.cardLayout, 20);
        sViewsWithIds.put(com.tn.omg.R.id.bg_layout, 21);
        sViewsWithIds.put(R.id.cardShopLayout, 22);
        sViewsWithIds.put(com.tn.omg.R.id.tv_clean, 23);
        sViewsWithIds.put(R.id.defaultText, 24);
        sViewsWithIds.put(R.id.shopproductListView, 25);
    }

    public FragmentDishesMainBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no local fields are observed, so onFieldChange has no cases.
        super(bindingComponent, root, 0);
        // Twenty-six slots: the root at 0 plus twenty-five mapped ids; the count must exceed the
        // highest slot, 25 for shopproductListView.
        Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[1];
        // Each cast must match the view type in the layout, otherwise construction fails with
        // ClassCastException.
        this.bgLayout = (View) bindings[21];
        this.cardLayout = (RelativeLayout) bindings[20];
        this.cardShopLayout = (LinearLayout) bindings[22];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[2];
        this.defaultText = (TextView) bindings[24];
        this.imageLogo = (CircleImageView) bindings[4];
        this.imageView = (ImageView) bindings[3];
        this.llParent = (LinearLayout) bindings[8];
        this.mainContent = (CoordinatorLayout) bindings[0];
        // The layout tag was already checked by bind, so it is cleared before setRootTag stores
        // this binding on the root.
        this.mainContent.setTag(null);
        this.radioButton1 = (RadioButton) bindings[10];
        this.radioButton2 = (RadioButton) bindings[11];
        this.radioGroup = (RadioGroup) bindings[9];
        this.settlement = (TextView) bindings[19];
        this.shopParent = (RelativeLayout) bindings[13];
        this.shoppingCart = (ImageView) bindings[16];
        this.shoppingNum = (TextView) bindings[17];
        this.shoppingPrise = (TextView) bindings[18];
        this.shopproductListView = (RecyclerView) bindings[25];
        this.toolBar = (LinearLayout) bindings[14];
        this.toolbar = (VToolbar) bindings[6];
        this.tvClean = (TextView) bindings[23];
        this.tvName = (TextView) bindings[5];
        this.tvSearch = (TextView) bindings[7];
        this.tvStatus = (TextView) bindings[15];
        this.viewpager2 = (VViewPager) bindings[12];
        setRootTag(root);
        // Schedules the first pass so pending state clears once executeBindings runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 1 is the only dirty bit this class uses.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1L, counts as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist for this layout, so every id returns false.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change report returns false and no rebind is requested.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    protected void executeBindings() {
        // Clearing the flag is the entire pass; no view here has a binding expression, so content
        // is set by callers through the fields.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public static FragmentDishesMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDishesMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which maps the layout to this binding class and attaches
        // to root when attachToRoot is true.
        return (FragmentDishesMainBinding) DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_dishes_main, root, attachToRoot, bindingComponent);
    }

    public static FragmentDishesMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDishesMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the returned root is detached and gets no container layout
        // params.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_dishes_main, null, false), bindingComponent);
    }

    public static FragmentDishesMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDishesMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other tag, null included,
        // throws with the tag in the message.
        if ("layout/fragment_dishes_main_0".equals(view.getTag())) {
            return new FragmentDishesMainBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
