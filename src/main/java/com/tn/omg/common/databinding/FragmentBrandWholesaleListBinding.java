/*
 * Binds the wholesale-list fragment layout to typed view fields: a LinearLayout root holding an
 * included toolbar, a swipe-refresh container, a state layout and an auto-loading recycler view.
 * The static tables tell mapBindings which array slot each view goes into, and the constructor
 * casts those slots into fields, links the toolbar as a child binding and calls invalidateAll.
 * From then on mDirtyFlags drives the cycle: invalidateAll or a toolbar change sets bits,
 * hasPendingBindings reports them, and executeBindings clears them and runs the toolbar's own
 * pending bindings.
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
import android.widget.LinearLayout;

import com.lufficc.stateLayout.StateLayout;
import com.tn.omg.common.R;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;

public class FragmentBrandWholesaleListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots: 0 is the root, 1 the toolbar include, and 2 to 4 the id-mapped views; the
        // constructor passes the same count to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits directly under slot 0, and its binding is stored in slot 1.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{com.tn.omg.common.R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.common.R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(com.tn.omg.common.R.id.state_layout_wholesale, 3);
        sViewsWithIds.put(com.tn.omg.common.R.id.recycler_view_wholesale, 4);
    }

    @NonNull
    public final LayoutToolbarBinding includeToolbar;
    @NonNull
    public final AutoLoadRecyclerView recyclerViewWholesale;
    @NonNull
    public final StateLayout stateLayoutWholesale;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Bit 0x1 marks a toolbar change and bit 0x2 a full invalidation; the starting value -1 sets
     * every bit until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentBrandWholesaleListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields; the included toolbar is local field 0,
        // which onFieldChange switches on.
        super(bindingComponent, root, 1);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Makes the toolbar's rebind requests go through this binding, so both refresh in one
        // pass.
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that let mapBindings find the root.
        this.mboundView0.setTag(null);
        this.recyclerViewWholesale = (AutoLoadRecyclerView) bindings[4];
        this.stateLayoutWholesale = (StateLayout) bindings[3];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        // Stores this binding on the root so DataBindingUtil.getBinding can return it later.
        setRootTag(root);
        // Must come after every field is assigned, because invalidateAll calls into
        // includeToolbar.
        invalidateAll();
    }

    @NonNull
    public static FragmentBrandWholesaleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBrandWholesaleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id and attaches to root only
        // when attachToRoot is true.
        return DataBindingUtil.<FragmentBrandWholesaleListBinding>inflate(inflater, com.tn.omg.R.layout.fragment_brand_wholesale_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentBrandWholesaleListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBrandWholesaleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply; the view still goes through
        // the tag check in bind.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_brand_wholesale_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentBrandWholesaleListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBrandWholesaleListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; a view from another layout has a
        // different tag and throws here instead of having its views cast wrongly.
        if (!"layout/fragment_brand_wholesale_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBrandWholesaleListBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x2 already forces a full pass and makes a pending
            // 0x1 redundant.
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so its views also refresh on the next pass.
        includeToolbar.invalidateAll();
        // Schedules executeBindings for later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with no bits set here, work is pending if the toolbar still has changes to apply.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Sets only the toolbar bit; returning true tells the base class to request a
                    // rebind.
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
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives during the
            // pass sets fresh bits for another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No expressions are bound at this level; the pass only runs the toolbar's pending
        // bindings.
        executeBindingsOn(includeToolbar);
    }
}
