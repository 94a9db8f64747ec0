/*
 * Exposes every identified view of the fragment_stores_user_number layout as a typed public field
 * and plugs the layout into the Android data binding runtime. The static id table tells
 * mapBindings which slot of an 11-entry array each view fills, and the constructor casts each slot
 * to its field. The layout declares no variables and observes nothing, so the dirty-flag cycle
 * only ever sets and clears one flag. Every inflate and bind factory ends either in
 * DataBindingUtil.inflate or in bind's root-tag check before the constructor runs.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class FragmentStoresUserNumberBinding extends ViewDataBinding  {

    /**
     * Left null because mapBindings is given no included layouts to expand for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. Slots 1 to 10 are listed
        // here, and slot 0 is the root, which is found by its tag rather than by id. Ids come from
        // both com.tn.omg.common.R and com.tn.omg.R, so each must exist in the R class it is read
        // from.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.tv_user_total, 3);
        sViewsWithIds.put(R.id.tv_user_total_value, 4);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 5);
        sViewsWithIds.put(com.tn.omg.R.id.img_right, 6);
        sViewsWithIds.put(com.tn.omg.R.id.tv_title, 7);
        sViewsWithIds.put(com.tn.omg.R.id.tv_title_type, 8);
        sViewsWithIds.put(R.id.stateLayout, 9);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 10);
    }
    // views
    public final android.support.design.widget.AppBarLayout appbar;
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    public final ImageView imgRight;
    public final AutoLoadRecyclerView recyclerView;
    public final StateLayout stateLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final VToolbar toolbar;
    public final TextView tvTitle;
    public final TextView tvTitleType;
    public final TextView tvUserTotal;
    public final TextView tvUserTotalValue;
    // Control Flags
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * mDirtyFlags starts with every bit set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll narrows it to 0x1. The 0 passed to super is the number of
     * observed fields, and each cast below throws ClassCastException if the layout's view at that
     * slot has a different class.
     */
    public FragmentStoresUserNumberBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.appbar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) bindings[2];
        this.imgRight = (ImageView) bindings[6];
        this.recyclerView = (AutoLoadRecyclerView) bindings[10];
        this.stateLayout = (StateLayout) bindings[9];
        // Slot 0 is the root view. Clearing its plain tag removes the layout marker that bind
        // checked, so calling bind on this same view again would throw.
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
        this.swipeRefreshLayout.setTag(null);
        this.toolbar = (VToolbar) bindings[5];
        this.tvTitle = (TextView) bindings[7];
        this.tvTitleType = (TextView) bindings[8];
        this.tvUserTotal = (TextView) bindings[3];
        this.tvUserTotalValue = (TextView) bindings[4];
        // Links the root to this binding so the runtime can find the binding again from the view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 is defined (see the flag mapping at the end), so invalidating means
                // setting just that bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every variable id is reported as not accepted.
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
        // The flags are swapped out under the same lock that invalidateAll uses, so
        // hasPendingBindings turns false once a rebind has run. There are no expressions to apply
        // to the views.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentStoresUserNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentStoresUserNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, following LayoutInflater's attachToRoot
        // rule, and builds the binding through the registered mapper.
        return (FragmentStoresUserNumberBinding)DataBindingUtil.<FragmentStoresUserNumberBinding>inflate(inflater, com.tn.omg.R.layout.fragment_stores_user_number, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentStoresUserNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentStoresUserNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then passes the new root through bind's
        // tag check.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_stores_user_number, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentStoresUserNumberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentStoresUserNumberBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the untouched root of this layout carries this tag. For example, a view whose tag
        // is null, such as a root this class has already bound, throws instead of being wrapped.
        if (!"layout/fragment_stores_user_number_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentStoresUserNumberBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
