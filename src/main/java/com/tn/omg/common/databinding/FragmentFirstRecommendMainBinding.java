/*
 * Binds the first recommend main layout so a fragment gets typed fields for its collapsing app
 * bar, toolbar with title and icon, earnings and exchange labels, state layout and list. The
 * constructor fills a ten-slot array from the view tree, casts slots into fields, and queues one
 * binding pass. No variables or observed fields exist, so the only dirty state is bit 0x1:
 * invalidateAll sets it and executeBindings clears it. The static inflate and bind methods all end
 * in the constructor, and bind first checks the root view's layout tag.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lufficc.stateLayout.StateLayout;
import com.tn.omg.common.R;
import com.tn.omg.common.app.view.VListView4SV;
import com.tn.omg.common.app.view.VToolbar;

public class FragmentFirstRecommendMainBinding extends ViewDataBinding {

    /**
     * Null because the layout has no includes; passed to mapBindings unchanged.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the nine view ids to slots 1 to 9, leaving slot 0 for the root SwipeRefreshLayout.
     */
    private static final SparseIntArray sViewsWithIds;

    public final AppBarLayout appbar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ImageView imgRight;
    public final VListView4SV listView;
    public final StateLayout stateLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final VToolbar toolbar;
    public final TextView tvEarningsInformation;
    public final TextView tvExchange;
    public final TextView tvTitle;

    /**
     * Every bit is set until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;
    
    static
    {
    	sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 3);
        sViewsWithIds.put(com.tn.omg.R.id.img_right, 4);
        sViewsWithIds.put(com.tn.omg.R.id.tv_title, 5);
        sViewsWithIds.put(com.tn.omg.R.id.tv_earnings_information, 6);
        sViewsWithIds.put(com.tn.omg.R.id.tv_exchange, 7);
        sViewsWithIds.put(R.id.stateLayout, 8);
        sViewsWithIds.put(R.id.listView, 9);
    }
    
    public FragmentFirstRecommendMainBinding(final android.databinding.DataBindingComponent bindingComponent, final View root) {
        // The count 0 means no observed local fields, so onFieldChange never marks anything dirty.
        super(bindingComponent, root, 0);
        // The size 10 is one root slot plus nine id slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        appbar = (AppBarLayout) bindings[1];
        collapsingToolbar = (CollapsingToolbarLayout) bindings[2];
        imgRight = (ImageView) bindings[4];
        listView = (VListView4SV) bindings[9];
        stateLayout = (StateLayout) bindings[8];
        swipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
        // The root's tag was only read during mapping and is cleared before setRootTag stores the
        // binding on it.
        swipeRefreshLayout.setTag(null);
        toolbar = (VToolbar) bindings[3];
        tvEarningsInformation = (TextView) bindings[6];
        tvExchange = (TextView) bindings[7];
        tvTitle = (TextView) bindings[5];
        setRootTag(root);
        // Queues the first pass, which only clears the dirty bit.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock shared with executeBindings so the reset there cannot
                // race with this set.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until the first pass resets the 0x1 bit to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    public boolean setVariable(int variableId, Object variable) {
        
        return false;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An empty switch, so any local field id returns false.
        switch (localFieldId) {
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The pass sets no view values; it only takes and clears the flags under the lock.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentFirstRecommendMainBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFirstRecommendMainBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final android.databinding.DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil does the inflating; attachToRoot decides whether the view
        // is added to root.
        return (FragmentFirstRecommendMainBinding)DataBindingUtil.<FragmentFirstRecommendMainBinding>inflate(inflater, com.tn.omg.R.layout.fragment_first_recommend_main, root, attachToRoot, bindingComponent);
    }
    public static FragmentFirstRecommendMainBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFirstRecommendMainBinding inflate(final LayoutInflater inflater, final android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, and validates the result through bind.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_first_recommend_main, null, false), bindingComponent);
    }
    public static FragmentFirstRecommendMainBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFirstRecommendMainBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // A tag other than this layout's marker, null included, throws a RuntimeException showing
        // the tag found.
        if (!"layout/fragment_first_recommend_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFirstRecommendMainBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
