/*
 * Binds the first income details layout so a fragment gets typed fields for its app bar,
 * collapsing toolbar, toolbar title and icon, income and commission labels, state layout and list.
 * The constructor maps the view tree into thirteen slots, casts each slot into a field and
 * triggers one binding pass. No variables or observed fields exist here, so the dirty state is one
 * bit: invalidateAll sets it and executeBindings clears it. The static inflate and bind methods
 * are the entry points, and each creation path ends in the constructor.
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

public class FragmentFirstIncomeDetailsBinding extends ViewDataBinding {

    /**
     * Stays null because this layout declares no includes; mapBindings receives the null as is.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 1 to 12; slot 0 is always the root view.
     */
    private static final SparseIntArray sViewsWithIds;

    public final AppBarLayout appbar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ImageView imgRight;
    public final VListView4SV listView;
    public final StateLayout stateLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView textView7;
    public final VToolbar toolbar;
    public final TextView tvCanChangePoint;
    public final TextView tvCommissionName;
    public final TextView tvCommissionValue;
    public final TextView tvIncomeName;
    public final TextView tvTitle;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1, the only flag
     * this binding uses.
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
        sViewsWithIds.put(R.id.tv_commission_name, 5);
        sViewsWithIds.put(R.id.tv_commission_value, 6);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 7);
        sViewsWithIds.put(com.tn.omg.R.id.img_right, 8);
        sViewsWithIds.put(com.tn.omg.R.id.tv_title, 9);
        sViewsWithIds.put(com.tn.omg.R.id.textView7, 10);
        sViewsWithIds.put(R.id.stateLayout, 11);
        sViewsWithIds.put(R.id.listView, 12);
    }
    
    public FragmentFirstIncomeDetailsBinding(final android.databinding.DataBindingComponent bindingComponent, final View root) {
        // Zero observed local fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0);
        // The size 13 is the root slot plus the twelve id entries from the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        appbar = (AppBarLayout) bindings[1];
        collapsingToolbar = (CollapsingToolbarLayout) bindings[2];
        imgRight = (ImageView) bindings[8];
        listView = (VListView4SV) bindings[12];
        stateLayout = (StateLayout) bindings[11];
        swipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
        // The root's tag was only needed while mapBindings walked the tree, so it is cleared
        // before setRootTag stores the binding there.
        swipeRefreshLayout.setTag(null);
        textView7 = (TextView) bindings[10];
        toolbar = (VToolbar) bindings[7];
        tvCanChangePoint = (TextView) bindings[4];
        tvCommissionName = (TextView) bindings[5];
        tvCommissionValue = (TextView) bindings[6];
        tvIncomeName = (TextView) bindings[3];
        tvTitle = (TextView) bindings[9];
        // Records this binding on the root view so it can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the lock that executeBindings also takes, so hasPendingBindings sees a
                // consistent value.
                mDirtyFlags = 0x1L;
        }
        // Schedules a pass; that pass only resets the flags to 0.
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass clears the single 0x1 bit.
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
        // The empty switch makes every local field id fall through to false, so no field change
        // marks this binding dirty.
        switch (localFieldId) {
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // No view values are set here. The pass reads and resets the flags under the lock, so
        // afterwards hasPendingBindings returns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentFirstIncomeDetailsBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        // Supplies the default component and defers to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFirstIncomeDetailsBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final android.databinding.DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil does the inflating and attaches the view to root only
        // when attachToRoot is true.
        return (FragmentFirstIncomeDetailsBinding)DataBindingUtil.<FragmentFirstIncomeDetailsBinding>inflate(inflater, com.tn.omg.R.layout.fragment_first_income_details, root, attachToRoot, bindingComponent);
    }
    public static FragmentFirstIncomeDetailsBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFirstIncomeDetailsBinding inflate(final LayoutInflater inflater, final android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent or attaching, then routes through bind, which checks the tag.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_first_income_details, null, false), bindingComponent);
    }
    public static FragmentFirstIncomeDetailsBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFirstIncomeDetailsBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag throws a RuntimeException naming it, including null, since equals is
        // called on the literal.
        if (!"layout/fragment_first_income_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFirstIncomeDetailsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
