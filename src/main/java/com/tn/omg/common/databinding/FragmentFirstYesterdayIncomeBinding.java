/*
 * Binds the first yesterday income layout so a fragment gets typed fields for its collapsing app
 * bar, toolbar, income and retrace labels, a header view, a state layout and an auto-loading
 * recycler list. The constructor walks the view tree into fourteen slots and casts each one to its
 * field, with the header kept as a plain View. It then triggers a binding pass. No variables or
 * observed fields exist, so the dirty state is a single bit: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reports it. Every static inflate or bind path
 * reaches the constructor, and bind rejects views without this layout's tag.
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
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.app.view.VToolbar;

public class FragmentFirstYesterdayIncomeBinding extends ViewDataBinding {

    /**
     * Null because this layout has no includes; mapBindings receives it unchanged.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps thirteen view ids to slots 1 to 13; slot 0 holds the root SwipeRefreshLayout.
     */
    private static final SparseIntArray sViewsWithIds;

    public final AppBarLayout appbar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final View headerView;
    public final ImageView imgRight;
    public final AutoLoadRecyclerView recyclerView;
    public final StateLayout stateLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView textView7;
    public final VToolbar toolbar;
    public final TextView tvCanChangePoint;
    public final TextView tvIncomeName;
    public final TextView tvRetraceName;
    public final TextView tvRetraceValue;
    public final TextView tvTitle;

    /**
     * Every bit is set at construction, so a binding is reported as pending before invalidateAll
     * narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;
    
    static
    {
    	sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.tv_income_name, 3);
        sViewsWithIds.put(com.tn.omg.R.id.tv_canChangePoint, 4);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 5);
        sViewsWithIds.put(com.tn.omg.R.id.img_right, 6);
        sViewsWithIds.put(com.tn.omg.R.id.tv_title, 7);
        sViewsWithIds.put(com.tn.omg.R.id.textView7, 8);
        sViewsWithIds.put(R.id.tv_retrace_name, 9);
        sViewsWithIds.put(R.id.tv_retrace_value, 10);
        sViewsWithIds.put(R.id.header_view, 11);
        sViewsWithIds.put(R.id.stateLayout, 12);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 13);
    }
    
    public FragmentFirstYesterdayIncomeBinding(final android.databinding.DataBindingComponent bindingComponent, final View root) {
        // Zero observed local fields; that is why onFieldChange has no cases.
        super(bindingComponent, root, 0);
        // The size 14 is one root slot plus the thirteen id entries.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        appbar = (AppBarLayout) bindings[1];
        collapsingToolbar = (CollapsingToolbarLayout) bindings[2];
        // Typed as a plain View, so only View methods are available on the header without a cast.
        headerView = (View) bindings[11];
        imgRight = (ImageView) bindings[6];
        recyclerView = (AutoLoadRecyclerView) bindings[13];
        stateLayout = (StateLayout) bindings[12];
        swipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
        // The root's tag was only read while mapping and is cleared before setRootTag stores this
        // binding on it.
        swipeRefreshLayout.setTag(null);
        textView7 = (TextView) bindings[8];
        toolbar = (VToolbar) bindings[5];
        tvCanChangePoint = (TextView) bindings[4];
        tvIncomeName = (TextView) bindings[3];
        tvRetraceName = (TextView) bindings[9];
        tvRetraceValue = (TextView) bindings[10];
        tvTitle = (TextView) bindings[7];
        // Records this binding on the root view so it can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Taken under the lock that executeBindings uses, so the set and the reset cannot
                // interleave.
                mDirtyFlags = 0x1L;
        }
        // Schedules a pass that only resets the flag.
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until the first pass clears bit 0x1.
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
        // The empty switch returns false for every local field id, so no observed change ever
        // dirties this binding.
        switch (localFieldId) {
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flags in one locked step; no view values are set in the pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentFirstYesterdayIncomeBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        // Uses the default component and forwards to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFirstYesterdayIncomeBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final android.databinding.DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates, and attachToRoot decides whether the view joins
        // root.
        return (FragmentFirstYesterdayIncomeBinding)DataBindingUtil.<FragmentFirstYesterdayIncomeBinding>inflate(inflater, com.tn.omg.R.layout.fragment_first_yesterday_income, root, attachToRoot, bindingComponent);
    }
    public static FragmentFirstYesterdayIncomeBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFirstYesterdayIncomeBinding inflate(final LayoutInflater inflater, final android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then hands the view to bind for the tag check.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_first_yesterday_income, null, false), bindingComponent);
    }
    public static FragmentFirstYesterdayIncomeBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFirstYesterdayIncomeBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // A missing or different tag throws a RuntimeException naming it; a null tag fails too,
        // since equals is called on the literal.
        if (!"layout/fragment_first_yesterday_income_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFirstYesterdayIncomeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
