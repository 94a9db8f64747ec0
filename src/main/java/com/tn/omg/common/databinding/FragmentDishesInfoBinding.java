/*
 * Holds typed references to the views of the fragment_dishes_info layout: a collapsing app bar
 * with image and toolbar over a scrolling section of name, sales, price and description text. No
 * variables or included layouts exist, so the binding only tracks a single dirty flag. bind and
 * the inflate overloads verify the root view's layout tag, then the constructor lets mapBindings
 * fill a ten-slot array and casts each slot into its field. invalidateAll sets the flag under the
 * instance lock and executeBindings clears it without touching any view.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.VToolbar;

public class FragmentDishesInfoBinding extends ViewDataBinding {
    public final AppBarLayout appbar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ImageView imageView;
    public final NestedScrollView llParent;
    public final CoordinatorLayout mainContent;
    /**
     * Starts with every bit set so the binding counts as pending until the first pass; afterwards
     * only value 1 is used.
     */
    private long mDirtyFlags = -1L;
    public final VToolbar toolbar;
    public final TextView tvDesc;
    public final TextView tvName;
    public final TextView tvPrice;
    public final TextView tvSales;
    /**
     * Null because this layout includes no other layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slot in the mapBindings array; the root mainContent is slot 0 and is
     * not listed here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 9 follow the layout's nesting: app bar pieces first, then the scroll view and
        // its text fields, so tv_desc ends at 9.
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(com.tn.omg.R.id.imageView, 3);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 4);
        sViewsWithIds.put(com.tn.omg.R.id.ll_parent, 5);
        sViewsWithIds.put(com.tn.omg.R.id.tv_name, 6);
        sViewsWithIds.put(com.tn.omg.R.id.tv_sales, 7);
        sViewsWithIds.put(com.tn.omg.R.id.tv_price, 8);
        sViewsWithIds.put(com.tn.omg.R.id.tv_desc, 9);
    }

    public FragmentDishesInfoBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no local fields are observed, so onFieldChange has no cases.
        super(bindingComponent, root, 0);
        // Ten slots: root at 0 plus the nine mapped ids; a smaller count would leave slot 9 out of
        // range.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[1];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[2];
        this.imageView = (ImageView) bindings[3];
        this.llParent = (NestedScrollView) bindings[5];
        this.mainContent = (CoordinatorLayout) bindings[0];
        // The layout tag was already checked by bind, so it is cleared before setRootTag stores
        // this binding on the root.
        this.mainContent.setTag(null);
        // Cast to the VToolbar type named by the layout; a mismatched view type here fails with
        // ClassCastException at construction.
        this.toolbar = (VToolbar) bindings[4];
        this.tvDesc = (TextView) bindings[9];
        this.tvName = (TextView) bindings[6];
        this.tvPrice = (TextView) bindings[8];
        this.tvSales = (TextView) bindings[7];
        setRootTag(root);
        // Schedules the first pass so hasPendingBindings turns false once executeBindings has run.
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

    /**
     * With no observed fields, every change report returns false and no rebind is requested.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    protected void executeBindings() {
        // Clearing the flag is the entire pass, since no view here carries a binding expression.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public static FragmentDishesInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDishesInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which maps the layout to this binding class and attaches
        // to root when attachToRoot is true.
        return (FragmentDishesInfoBinding) DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_dishes_info, root, attachToRoot, bindingComponent);
    }

    public static FragmentDishesInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDishesInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the returned root is detached and gets no container layout
        // params.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_dishes_info, null, false), bindingComponent);
    }

    public static FragmentDishesInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDishesInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other tag, null included,
        // throws.
        if ("layout/fragment_dishes_info_0".equals(view.getTag())) {
            return new FragmentDishesInfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
