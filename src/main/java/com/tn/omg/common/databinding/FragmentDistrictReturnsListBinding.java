/*
 * Keeps direct references to the views of the district returns list layout, so a fragment can
 * reach them without looking each one up. A static table maps view ids to slots in an array that
 * mapBindings fills once in the constructor, and each public field is cast from its slot. The
 * static inflate and bind methods all end in the constructor. One dirty-flag word, guarded by the
 * object's lock, records whether a pass is pending, and executeBindings has no view updates to
 * make, so it only clears that word.
 */
package com.tn.omg.common.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lufficc.stateLayout.StateLayout;
import com.tn.omg.common.R;
import com.tn.omg.common.app.view.VToolbar;

public class FragmentDistrictReturnsListBinding extends ViewDataBinding {
    /**
     * Null because the layout is mapped without included sub-layouts, so mapBindings has no
     * include table to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. For example, R.id.appbar maps to 1,
        // so the AppBarLayout with that id lands in bindings[1]. Slot 0 holds the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.tv_provincial_operators, 3);
        sViewsWithIds.put(R.id.tv_provincial_operators_value, 4);
        // Some ids come from com.tn.omg.R rather than the imported common R. If an id does not
        // match a view in the inflated layout, its slot stays null and the matching field is null.
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 5);
        sViewsWithIds.put(com.tn.omg.R.id.img_right, 6);
        sViewsWithIds.put(com.tn.omg.R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_withdraw, 8);
        sViewsWithIds.put(R.id.stateLayout, 9);
        sViewsWithIds.put(com.tn.omg.R.id.recycler_view, 10);
    }

    public final AppBarLayout appbar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ImageView imgRight;
    public final RecyclerView recyclerView;
    public final StateLayout stateLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final VToolbar toolbar;
    public final TextView tvProvincialOperators;
    public final TextView tvProvincialOperatorsValue;
    public final TextView tvTitle;
    public final TextView tvWithdraw;
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;

    public FragmentDistrictReturnsListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observed local fields. It is zero here, so no field
        // listeners are set up.
        super(bindingComponent, root, 0);
        // Walks the view tree once into 11 slots, indices 0 to 10. That is the highest index in
        // sViewsWithIds plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[1];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[2];
        this.imgRight = (ImageView) bindings[6];
        this.recyclerView = (RecyclerView) bindings[10];
        this.stateLayout = (StateLayout) bindings[9];
        // The root is the one view in slot 0, and its layout tag is cleared once mapping is done.
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
        this.swipeRefreshLayout.setTag(null);
        this.toolbar = (VToolbar) bindings[5];
        this.tvProvincialOperators = (TextView) bindings[3];
        this.tvProvincialOperatorsValue = (TextView) bindings[4];
        this.tvTitle = (TextView) bindings[7];
        this.tvWithdraw = (TextView) bindings[8];
        // Records this binding on the root view, so later lookups from that view return this
        // instance.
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
     * The shorter overloads pass DataBindingUtil's default component. This one inflates into root,
     * attaching only when attachToRoot is true.
     */
    public static FragmentDistrictReturnsListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentDistrictReturnsListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentDistrictReturnsListBinding>inflate(inflater, com.tn.omg.R.layout.fragment_district_returns_list, root, attachToRoot, bindingComponent);
    }
    public static FragmentDistrictReturnsListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then goes through bind so the root tag is
     * checked.
     */
    public static FragmentDistrictReturnsListBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_district_returns_list, null, false), bindingComponent);
    }
    public static FragmentDistrictReturnsListBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Any view whose tag is not this layout's tag is rejected with a RuntimeException naming the
     * tag found. A view with no tag fails the same way, since equals(null) is false.
     */
    public static FragmentDistrictReturnsListBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_district_returns_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDistrictReturnsListBinding(bindingComponent, view);
    }
}
