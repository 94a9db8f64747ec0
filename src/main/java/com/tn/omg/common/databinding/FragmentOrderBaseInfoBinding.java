/*
 * Binds the fragment_order_base_info layout to typed view fields. Two static tables say where each
 * view lands in the array that mapBindings fills: one for the included toolbar layout, one for
 * views that carry an id. The constructor casts each array slot into a final field. The layout
 * declares no variables, so the dirty-flag methods only track and forward rebinding to the
 * included toolbar binding. Instances come from the inflate overloads or from bind, which checks
 * the root view's tag before constructing. mDirtyFlags is read and written only under
 * synchronized(this).
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.VListView4SV;

public class FragmentOrderBaseInfoBinding extends ViewDataBinding {

    /**
     * Describes which slot the included toolbar layout occupies, relative to the root view that
     * includes it.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array. Every index here must match the cast in
     * the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button button2;
    public final LayoutToolbarBinding includeToolbar;
    public final VListView4SV listView;
    public final VListView4SV listViewRight;
    private final CoordinatorLayout mboundView0;
    public final NestedScrollView nestedScrollView;
    public final RecyclerView refundOfflineRecycler;

    /**
     * Starts as all bits set, so the binding counts as pending from the moment it exists.
     */
    private long mDirtyFlags = -1L;

    static {
        // Size 7 covers the root (slot 0), the toolbar include (slot 1) and the five id'd views
        // (slots 2 to 6).
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The root view (index 0) includes layout_toolbar, and its binding is stored in slot 1.
        sIncludes.setIncludes(0, new String[] { "layout_toolbar" }, new int[] { 1 }, new int[] { R.layout.layout_toolbar });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nestedScrollView, 2);
        sViewsWithIds.put(R.id.refund_offlineRecycler, 3);
        sViewsWithIds.put(R.id.listView, 4);
        sViewsWithIds.put(R.id.listView_right, 5);
        // This id resolves through com.tn.omg.R, while the other ids here come from
        // com.tn.omg.common.R.
        sViewsWithIds.put(com.tn.omg.R.id.button2, 6);
    }

    public FragmentOrderBaseInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed local fields; the toolbar binding is local field 0 in
        // onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.button2 = (android.widget.Button) bindings[6];
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Registering the include links it to this binding, so toolbar changes reach
        // onFieldChange.
        setContainedBinding(this.includeToolbar);
        this.listView = (VListView4SV) bindings[4];
        this.listViewRight = (VListView4SV) bindings[5];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then stores this binding on the view instead.
        this.mboundView0.setTag(null);
        this.nestedScrollView = (NestedScrollView) bindings[2];
        this.refundOfflineRecycler = (RecyclerView) bindings[3];
        setRootTag(root);
        // Marks everything dirty, so the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "everything" bit, above the toolbar's 0x1. Any nonzero value makes
                // hasPendingBindings return true.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the toolbar as well, so its own bindings rerun when executeBindings
        // delegates to it.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // The layout declares no variables, so every id is rejected with false.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Sets bit 0x1. For example, flags of 0 become 0x1, which
                        // hasPendingBindings then reports as pending.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and clears them in one locked step. A change arriving during
            // execution then sets fresh bits for the next pass; the copied value is never read
            // further.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ViewDataBinding.executeBindingsOn(includeToolbar);
    }

    @NonNull
    public static FragmentOrderBaseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent. The other overloads also fall back to it when
        // none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOrderBaseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        return (FragmentOrderBaseInfoBinding)DataBindingUtil.<FragmentOrderBaseInfoBinding>inflate(inflater, com.tn.omg.R.layout.fragment_order_base_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentOrderBaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOrderBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent. Going through bind means the tag check below still applies.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_order_base_info, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentOrderBaseInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOrderBaseInfoBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // The root of the expected layout carries this tag. Any other view, or one whose tag was
        // already replaced by a binding, fails here with a RuntimeException.
        if (!"layout/fragment_order_base_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOrderBaseInfoBinding(bindingComponent, view);
    }
}
