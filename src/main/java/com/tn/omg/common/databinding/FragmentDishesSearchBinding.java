/*
 * Wraps the inflated fragment_dishes_search layout and exposes 23 of its views as typed final
 * fields, but it binds no variables, so its binding pass has nothing to write. Every static
 * inflate and bind method ends in the constructor. The constructor asks mapBindings to walk the
 * view tree once and fill an array indexed by the slot numbers in sViewsWithIds, then casts each
 * slot into its field. The dirty-flag word is the only mutable state: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, each under the instance lock.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.tn.omg.common.R;

public class FragmentDishesSearchBinding extends ViewDataBinding {
    /**
     * The layout has no included layouts, so mapBindings gets null here and finds views by id
     * only.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchBox, 1);
        sViewsWithIds.put(com.tn.omg.R.id.iv_back, 2);
        sViewsWithIds.put(com.tn.omg.R.id.editText, 3);
        sViewsWithIds.put(com.tn.omg.R.id.iv_clear, 4);
        sViewsWithIds.put(com.tn.omg.R.id.tvSearch, 5);
        sViewsWithIds.put(com.tn.omg.R.id.ll_parent, 6);
        sViewsWithIds.put(com.tn.omg.R.id.line, 7);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.ll_NoData, 9);
        sViewsWithIds.put(R.id.shop_parent, 10);
        sViewsWithIds.put(R.id.toolBar, 11);
        sViewsWithIds.put(com.tn.omg.R.id.tv_status, 12);
        sViewsWithIds.put(com.tn.omg.R.id.shopping_cart, 13);
        sViewsWithIds.put(com.tn.omg.R.id.shoppingNum, 14);
        sViewsWithIds.put(R.id.shoppingPrise, 15);
        sViewsWithIds.put(com.tn.omg.R.id.settlement, 16);
        sViewsWithIds.put(R.id.cardLayout, 17);
        sViewsWithIds.put(com.tn.omg.R.id.bg_layout, 18);
        sViewsWithIds.put(R.id.cardShopLayout, 19);
        sViewsWithIds.put(com.tn.omg.R.id.tv_clean, 20);
        sViewsWithIds.put(R.id.defaultText, 21);
        sViewsWithIds.put(R.id.shopproductListView, 22);
    }
    // views
    @NonNull
    public final android.view.View bgLayout;
    @NonNull
    public final android.widget.RelativeLayout cardLayout;
    @NonNull
    public final android.widget.LinearLayout cardShopLayout;
    @NonNull
    public final android.widget.TextView defaultText;
    @NonNull
    public final android.widget.EditText editText;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivClear;
    @NonNull
    public final android.view.View line;
    @NonNull
    public final android.widget.LinearLayout llNoData;
    @NonNull
    public final android.widget.LinearLayout llParent;
    @NonNull
    public final FrameLayout mainContent;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.RelativeLayout searchBox;
    @NonNull
    public final android.widget.TextView settlement;
    @NonNull
    public final android.widget.RelativeLayout shopParent;
    @NonNull
    public final android.widget.ImageView shoppingCart;
    @NonNull
    public final android.widget.TextView shoppingNum;
    @NonNull
    public final android.widget.TextView shoppingPrise;
    @NonNull
    public final android.support.v7.widget.RecyclerView shopproductListView;
    @NonNull
    public final android.widget.LinearLayout toolBar;
    @NonNull
    public final android.widget.TextView tvClean;
    @NonNull
    public final android.widget.TextView tvSearch;
    @NonNull
    public final android.widget.TextView tvStatus;

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;
    public FragmentDishesSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 23 must be at least the highest slot in sViewsWithIds plus one. For example,
        // editText is mapped to slot 3, so bindings[3] below holds it.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.bgLayout = (android.view.View) bindings[18];
        this.cardLayout = (android.widget.RelativeLayout) bindings[17];
        this.cardShopLayout = (android.widget.LinearLayout) bindings[19];
        this.defaultText = (android.widget.TextView) bindings[21];
        this.editText = (android.widget.EditText) bindings[3];
        this.ivBack = (android.widget.ImageView) bindings[2];
        this.ivClear = (android.widget.ImageView) bindings[4];
        this.line = (android.view.View) bindings[7];
        this.llNoData = (android.widget.LinearLayout) bindings[9];
        this.llParent = (android.widget.LinearLayout) bindings[6];
        // Slot 0 is the root that was passed in, a FrameLayout. Its tag is cleared after bind has
        // checked it, and setRootTag then ties this binding to the root view.
        this.mainContent = (FrameLayout) bindings[0];
        this.mainContent.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[8];
        this.searchBox = (android.widget.RelativeLayout) bindings[1];
        this.settlement = (android.widget.TextView) bindings[16];
        this.shopParent = (android.widget.RelativeLayout) bindings[10];
        this.shoppingCart = (android.widget.ImageView) bindings[13];
        this.shoppingNum = (android.widget.TextView) bindings[14];
        this.shoppingPrise = (android.widget.TextView) bindings[15];
        this.shopproductListView = (android.support.v7.widget.RecyclerView) bindings[22];
        this.toolBar = (android.widget.LinearLayout) bindings[11];
        this.tvClean = (android.widget.TextView) bindings[20];
        this.tvSearch = (android.widget.TextView) bindings[5];
        this.tvStatus = (android.widget.TextView) bindings[12];
        setRootTag(root);
        // Schedules a first rebind through requestRebind; with no variables, that rebind only
        // resets the flags.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the read-and-clear in executeBindings
        // on another thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means work is pending. The only bit used is 0x1, so this holds from
            // construction or invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public static FragmentDishesSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDishesSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return (FragmentDishesSearchBinding)DataBindingUtil.<FragmentDishesSearchBinding>inflate(inflater, com.tn.omg.R.layout.fragment_dishes_search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentDishesSearchBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDishesSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_dishes_search, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentDishesSearchBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDishesSearchBinding bind(@NonNull android.view.View view, @NonNull DataBindingComponent bindingComponent) {
        if (!"layout/fragment_dishes_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDishesSearchBinding(bindingComponent, view);
    }

}
