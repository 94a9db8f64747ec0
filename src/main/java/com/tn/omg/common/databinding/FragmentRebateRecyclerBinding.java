/*
 * Exposes the views of the fragment_rebate_recycler layout as typed fields. Here the root is a
 * CoordinatorLayout kept in a private field, and the SwipeRefreshLayout is an ordinary mapped
 * view. Every inflate and bind path reaches the constructor, which looks up seventeen views by id,
 * casts them and then requests one pass. That pass only clears the dirty flag, since the layout
 * binds no data.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lufficc.stateLayout.StateLayout;
import com.tn.omg.common.R;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.app.view.VToolbar;

public class FragmentRebateRecyclerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table: seventeen ids in slots 1 to 17, with slot 0 reserved for the root. Keys
     * come from both the common and the app R classes. Each key must equal the id in the inflated
     * layout, or its slot stays null.
     */
    private static final SparseIntArray sViewsWithIds;
    public final AppBarLayout appbar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ImageView imgRight;
    public final View line2;
    public final LinearLayout llHeader;
    /**
     * Private because callers reach the root through getRoot. The shown code uses it only to clear
     * its tag.
     */
    private final CoordinatorLayout mboundView0;
    public final AutoLoadRecyclerView recyclerView;
    public final StateLayout stateLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView7;
    public final VToolbar toolbar;
    public final TextView tvAmount;
    public final TextView tvNum;
    public final TextView tvTitle;
    public final TextView tvType;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(com.tn.omg.R.id.tv_type, 3);
        sViewsWithIds.put(com.tn.omg.R.id.tv_amount, 4);
        sViewsWithIds.put(com.tn.omg.R.id.tv_num, 5);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 6);
        sViewsWithIds.put(com.tn.omg.R.id.img_right, 7);
        sViewsWithIds.put(com.tn.omg.R.id.tv_title, 8);
        sViewsWithIds.put(com.tn.omg.R.id.textView7, 9);
        sViewsWithIds.put(com.tn.omg.R.id.ll_header, 10);
        sViewsWithIds.put(com.tn.omg.R.id.textView1, 11);
        sViewsWithIds.put(com.tn.omg.R.id.textView2, 12);
        sViewsWithIds.put(com.tn.omg.R.id.line2, 13);
        sViewsWithIds.put(R.id.textView3, 14);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 15);
        sViewsWithIds.put(R.id.stateLayout, 16);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 17);
    }

    public FragmentRebateRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 18 is the 17 mapped ids plus the root at slot 0. An index past 17 below would throw
        // ArrayIndexOutOfBoundsException.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.appbar = ((AppBarLayout) bindings[1]);
        this.collapsingToolbar = ((CollapsingToolbarLayout) bindings[2]);
        this.imgRight = ((ImageView) bindings[7]);
        // Cast to plain View, so this slot accepts any view type the layout puts under that id.
        this.line2 = ((View) bindings[13]);
        this.llHeader = ((LinearLayout) bindings[10]);
        this.mboundView0 = ((CoordinatorLayout) bindings[0]);
        // The tag that bind checked sits on this root, not on swipeRefreshLayout, so this is the
        // view whose tag is cleared.
        this.mboundView0.setTag(null);
        this.recyclerView = ((AutoLoadRecyclerView) bindings[17]);
        this.stateLayout = ((StateLayout) bindings[16]);
        // This refresh layout comes from mapped slot 15 rather than slot 0, so it is null if the
        // inflated layout lacks its id.
        this.swipeRefreshLayout = ((SwipeRefreshLayout) bindings[15]);
        this.textView1 = ((TextView) bindings[11]);
        this.textView2 = ((TextView) bindings[12]);
        this.textView3 = ((TextView) bindings[14]);
        this.textView7 = ((TextView) bindings[9]);
        this.toolbar = ((VToolbar) bindings[6]);
        this.tvAmount = ((TextView) bindings[4]);
        this.tvNum = ((TextView) bindings[5]);
        this.tvTitle = ((TextView) bindings[8]);
        this.tvType = ((TextView) bindings[3]);
        this.setRootTag(root);
        // Sets the flag to 1 and schedules the pass that resets it; until then hasPendingBindings
        // returns true.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            // Only takes and zeroes the flag under the lock; with no expressions, nothing else
            // needs to run.
            this.mDirtyFlags = 0;
        }
    }

    public static FragmentRebateRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRebateRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentRebateRecyclerBinding>inflate(inflater, com.tn.omg.R.layout.fragment_rebate_recycler, root, attachToRoot, bindingComponent);
    }

    public static FragmentRebateRecyclerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRebateRecyclerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating with a null parent means the root's layout params are dropped; bind supplies
        // the tag check.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_rebate_recycler, null, false), bindingComponent);
    }

    public static FragmentRebateRecyclerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRebateRecyclerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Fails fast on a view that is not this layout's root, before any cast in the constructor
        // can fail less clearly.
        if (!"layout/fragment_rebate_recycler_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRebateRecyclerBinding(bindingComponent, view);
    }
}
