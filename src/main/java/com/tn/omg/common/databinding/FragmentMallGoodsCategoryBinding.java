/*
 * Binds the views of the mall goods category layout to typed public fields: a toolbar, a row of
 * action layouts with icons, and a swipe-refresh layout holding a state layout and an auto-loading
 * list. Static tables assign each view a slot in a 12-entry array; the constructor fills that
 * array through the library and casts each slot, keeping the included toolbar as a nested binding.
 * Dirty bits in a long, guarded by synchronizing on this instance, record whether this binding or
 * the toolbar needs a rebind, and the static inflate and bind methods create instances.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lufficc.stateLayout.StateLayout;
import com.tn.omg.common.R;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;

public class FragmentMallGoodsCategoryBinding extends ViewDataBinding {

    /**
     * Places layout_toolbar at slot 1 inside the root at slot 0, so bindings[1] is a
     * LayoutToolbarBinding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table for slots 2 to 11; for example R.id.iv_price maps to 6, which becomes
     * ivPrice.
     */
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout actionAdded;
    public final LinearLayout actionPageView;
    public final LinearLayout actionPrice;
    public final LinearLayout actionSalesVolume;
    /**
     * The root view at slot 0, exposed publicly here rather than held in a private field.
     */
    public final CoordinatorLayout coordinator;
    public final LayoutToolbarBinding includeToolbar;
    public final ImageView ivAdded;
    public final ImageView ivPrice;
    public final LinearLayout llSortParent;
    /**
     * Bit value 1 flags a toolbar change, value 2 a full rebind; the -1 start is overwritten by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    public final AutoLoadRecyclerView recyclerView;
    public final StateLayout stateLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;

    static {
        // 12 slots: the root, the toolbar and the ten views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.ll_sort_parent, 3);
        sViewsWithIds.put(com.tn.omg.R.id.action_sales_volume, 4);
        sViewsWithIds.put(com.tn.omg.R.id.action_price, 5);
        sViewsWithIds.put(R.id.iv_price, 6);
        sViewsWithIds.put(com.tn.omg.R.id.action_added, 7);
        sViewsWithIds.put(R.id.iv_added, 8);
        sViewsWithIds.put(com.tn.omg.R.id.action_page_view, 9);
        sViewsWithIds.put(R.id.stateLayout, 10);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 11);
    }

    public FragmentMallGoodsCategoryBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, the toolbar, at local id 0.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.actionAdded = (LinearLayout) bindings[7];
        this.actionPageView = (LinearLayout) bindings[9];
        this.actionPrice = (LinearLayout) bindings[5];
        this.actionSalesVolume = (LinearLayout) bindings[4];
        this.coordinator = (CoordinatorLayout) bindings[0];
        // Clears the layout tag bind() checked before setRootTag stores this binding on the root.
        this.coordinator.setTag(null);
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        setContainedBinding(this.includeToolbar);
        this.ivAdded = (ImageView) bindings[8];
        this.ivPrice = (ImageView) bindings[6];
        this.llSortParent = (LinearLayout) bindings[3];
        this.recyclerView = (AutoLoadRecyclerView) bindings[11];
        this.stateLayout = (StateLayout) bindings[10];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        // Schedules the first rebind rather than applying anything now.
        invalidateAll();
    }

    /**
     * Sets bit 2, invalidates the toolbar too, then asks for one rebind covering both.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.includeToolbar.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding has dirty bits or the toolbar reports pending work.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeToolbar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * No variables are declared, so every id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Dispatches only the toolbar's local id 0; other ids report no change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 adds bit 1 (2 becomes 3) and returns true; other ids return false.
     */
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Clears the dirty bits under the lock and rebinds the toolbar; nothing else here has bound
     * expressions.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includeToolbar);
    }

    public static FragmentMallGoodsCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMallGoodsCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil returning the binding registered for this layout id.
        return (FragmentMallGoodsCategoryBinding) DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_mall_goods_category, root, attachToRoot, bindingComponent);
    }

    public static FragmentMallGoodsCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMallGoodsCategoryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then binds; bind throws if the root tag does not
        // match.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_mall_goods_category, null, false), bindingComponent);
    }

    public static FragmentMallGoodsCategoryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMallGoodsCategoryBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view without exactly this tag, null included, raises a RuntimeException.
        if ("layout/fragment_mall_goods_category_0".equals(view.getTag())) {
            return new FragmentMallGoodsCategoryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
