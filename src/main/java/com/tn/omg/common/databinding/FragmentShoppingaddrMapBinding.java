/*
 * Gives callers typed access to each view of a fragment layout: a city label, a keyword field, a
 * map, two auto-loading lists and an included toolbar. The static inflate and bind factories
 * produce a root view that carries the layout's tag. The constructor then resolves every view in
 * one tree walk, using the index tables built in the static block. No layout variables exist.
 * mDirtyFlags only records whether this binding or its toolbar needs a rebind, and executeBindings
 * clears it and forwards to the toolbar.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.tn.omg.common.R;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;

public class FragmentShoppingaddrMapBinding extends ViewDataBinding {

    /**
     * Slot 0, the root, holds one include; its binding is stored at array index 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array mapBindings returns; the constructor reads the
     * same slots back, so a changed index here must change there too.
     */
    private static final SparseIntArray sViewsWithIds;
    public final EditText etKeyword;
    public final ImageView imageUp;
    public final LayoutToolbarBinding includeToolbar;
    public final MapView map;
    public final LinearLayout parentLayout;
    public final AutoLoadRecyclerView recyclerView;
    public final AutoLoadRecyclerView recyclerViewSearch;
    public final LinearLayout rlSearchLayout;
    public final TextView tvCity;
    private final CoordinatorLayout coordinatorLayout;
    /**
     * Bit 0x1 marks a change reported by the toolbar binding and 0x2 a full invalidation; starting
     * at -1 sets every bit, so a rebind is pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    static {
        // Ten slots: 0 is the root coordinator layout, 1 the toolbar binding, 2 to 9 the id-mapped
        // views.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parent_layout, 2);
        sViewsWithIds.put(R.id.tv_city, 3);
        sViewsWithIds.put(R.id.et_keyword, 4);
        sViewsWithIds.put(R.id.map, 5);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.rl_search_layout, 7);
        sViewsWithIds.put(R.id.image_up, 8);
        sViewsWithIds.put(R.id.recyclerView_search, 9);
    }

    public FragmentShoppingaddrMapBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, which onFieldChange receives as localFieldId 0.
        super(bindingComponent, root, 1);
        // Each cast below assumes the layout holds that view type at that slot; a mismatch fails
        // with ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.etKeyword = (EditText) bindings[4];
        this.imageUp = (ImageView) bindings[8];
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Links the toolbar binding to this one, so a rebind it requests is routed through this
        // binding.
        setContainedBinding(this.includeToolbar);
        this.map = (MapView) bindings[5];
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // The root held the layout's tag only so bind could check it; clearing it frees the tag,
        // and setRootTag then stores this binding on the root.
        this.coordinatorLayout.setTag(null);
        this.parentLayout = (LinearLayout) bindings[2];
        this.recyclerView = (AutoLoadRecyclerView) bindings[6];
        this.recyclerViewSearch = (AutoLoadRecyclerView) bindings[9];
        this.rlSearchLayout = (LinearLayout) bindings[7];
        this.tvCity = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, leaving only the full-invalidate bit; the toolbar is
        // invalidated too so both rebind in the same pass.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Local flags are checked first under the lock; the toolbar is asked outside it, since it
        // guards its own state.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // With no layout variables, every id is rejected and false tells the caller nothing
            // was set.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId 0 is the only observed field, the toolbar binding; any other id
                // falls through to false.
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0x1 and returns true so a rebind follows; any other id
            // returns false and changes nothing.
            case 0:
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshotting and resetting under the lock means a change arriving mid-rebind sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no expressions of its own, the rebind only runs the toolbar's pending bindings.
        executeBindingsOn(includeToolbar);
    }
    public static FragmentShoppingaddrMapBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the application-wide default component when none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentShoppingaddrMapBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentShoppingaddrMapBinding)DataBindingUtil.<FragmentShoppingaddrMapBinding>inflate(inflater, com.tn.omg.R.layout.fragment_shoppingaddr_map, root, attachToRoot, bindingComponent);
    }
    public static FragmentShoppingaddrMapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentShoppingaddrMapBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, and then goes through bind
        // and its tag check.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_shoppingaddr_map, null, false), bindingComponent);
    }
    public static FragmentShoppingaddrMapBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentShoppingaddrMapBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag this layout was built with; a view from another layout, or
        // one with no tag, throws instead of being bound to the wrong views.
        if (!"layout/fragment_shoppingaddr_map_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentShoppingaddrMapBinding(bindingComponent, view);
    }
}
