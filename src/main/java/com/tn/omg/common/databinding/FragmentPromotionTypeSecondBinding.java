/*
 * Wraps the promotion-type fragment layout and hands its views to callers as typed fields, with no
 * data expressions to evaluate. A static or inflate factory leads to bind(), which checks the root
 * tag and then calls the constructor. The constructor uses mapBindings to walk the view tree into
 * an eight-slot array, using the id-to-slot table. It then casts each slot into a final field and
 * schedules one rebind pass. That pass only clears the dirty flag, because the class holds no
 * variables or observed fields.
 */
package com.tn.omg.common.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.tn.omg.common.R;

public class FragmentPromotionTypeSecondBinding extends ViewDataBinding {
    
    /**
     * No included layouts take part in binding, so mapBindings gets null and walks only the views
     * of this one layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Links a view id to its slot in the array that mapBindings fills; for example R.id.tabLayout
     * maps to 5, so bindings[5] becomes tabLayout. Slot 0 is left for the tagged root view.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 2);
        sViewsWithIds.put(com.tn.omg.R.id.title, 3);
        sViewsWithIds.put(com.tn.omg.R.id.imgSearch, 4);
        sViewsWithIds.put(R.id.tabLayout, 5);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.viewPager, 7);
    }
    /**
     * Has one bit, 0x1. It starts at -1 (all bits set), so the binding counts as pending until the
     * first executeBindings. Every read and write holds the lock on this.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.support.design.widget.AppBarLayout appbar;
    public final android.widget.ImageView imgSearch;
    public final com.tn.omg.common.app.view.AutoLoadRecyclerView recyclerView;
    public final android.support.v4.widget.SwipeRefreshLayout refreshLayout;
    public final android.support.design.widget.TabLayout tabLayout;
    public final android.widget.TextView title;
    public final com.tn.omg.common.app.view.VToolbar toolbar;
    public final android.support.v4.view.ViewPager viewPager;

    public FragmentPromotionTypeSecondBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 8 covers the root in slot 0 plus the seven id slots 1 to 7; the highest index
        // used here is 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.appbar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.imgSearch = (android.widget.ImageView) bindings[4];
        this.recyclerView = (com.tn.omg.common.app.view.AutoLoadRecyclerView) bindings[6];
        this.refreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[0];
        // Removes the layout tag that bind() checked, once the root has been mapped to slot 0.
        this.refreshLayout.setTag(null);
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[5];
        this.title = (android.widget.TextView) bindings[3];
        this.toolbar = (com.tn.omg.common.app.view.VToolbar) bindings[2];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[7];
        // Attaches this binding to the root view, so the library can find it again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; the library runs executeBindings later instead of inside this
        // call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means an invalidation has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // The layout declares no variables, so every id is turned down.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field id matches and no rebind is ever requested
        // from here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under one lock, so an invalidation that arrives in between is
        // kept for the next pass; nothing is bound afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentPromotionTypeSecondBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the library's default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPromotionTypeSecondBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentPromotionTypeSecondBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.tn.omg.R.layout.fragment_promotion_type_second, root, attachToRoot, bindingComponent);
    }
    public static FragmentPromotionTypeSecondBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPromotionTypeSecondBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then sends the new root through bind() so
        // the tag check still applies.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_promotion_type_second, null, false), bindingComponent);
    }
    public static FragmentPromotionTypeSecondBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPromotionTypeSecondBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag, so a view from any other layout
        // throws here. A null view throws NullPointerException at getTag().
        if (!"layout/fragment_promotion_type_second_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPromotionTypeSecondBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
