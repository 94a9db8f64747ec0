/*
 * Wraps an inflated layout whose root LinearLayout holds two RecyclerViews and exposes both as
 * public fields. The constructor maps the tree into three slots and calls invalidateAll, which
 * sets the single dirty bit and schedules executeBindings. executeBindings only clears that bit,
 * because nothing is bound. Instances come from the inflate and bind factories.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds fragment_shoping_car (点餐：左侧分类、右侧菜品). Slot 0 holds the root, then 2 views with ids.
 */
public class FragmentShopingCarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts, so mapBindings gets null for them.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are found by these ids; the count of 3 given to mapBindings adds the root
        // at slot 0.
        sViewsWithIds.put(com.tn.omg.R.id.recyclerview_category, 1);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerview_teams, 2);
    }

    public final RecyclerView recyclerviewCategory;
    public final RecyclerView recyclerviewTeams;
    /**
     * 0x1 is the only flag and means a full rebind is pending. Starting at -1 sets every bit until
     * invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public FragmentShopingCarBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, which matches onFieldChange ignoring every change.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout marker tag that the root carried for mapBindings.
        this.mboundView0.setTag(null);
        this.recyclerviewCategory = (RecyclerView) bindings[1];
        this.recyclerviewTeams = (RecyclerView) bindings[2];
        // Stores this binding on the root view so it can be looked up from that view later.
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

    /**
     * True from invalidateAll until the next executeBindings clears the flag.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist, so every id gets false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the flags under the lock. With no expressions and no child bindings,
     * clearing them is the whole rebind.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentShopingCarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentShopingCarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentShopingCarBinding>inflate(inflater, com.tn.omg.R.layout.fragment_shoping_car, root, attachToRoot, bindingComponent);
    }
    public static FragmentShopingCarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, then goes through bind, so the tag check
     * still applies.
     */
    public static FragmentShopingCarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_shoping_car, null, false), bindingComponent);
    }
    public static FragmentShopingCarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentShopingCarBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's root marker tag, including one whose tag is null, is
        // refused with a RuntimeException that names the tag found.
        if (!"layout/fragment_shoping_car_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentShopingCarBinding(bindingComponent, view);
    }
}
