/*
 * Keeps typed references to one screen's views: an app bar with toolbar, title, search icon and a
 * three-button radio group, a location row with refresh icon and progress bar, a pull-to-refresh
 * list, a no-data panel and a join area. The constructor maps the view tree once into 17 slots and
 * casts each to its field. Nothing is included, observed or bound to variables, so the only state
 * is a dirty flag. invalidateAll sets that flag and requests a pass, and executeBindings clears
 * it. The static inflate and bind methods create instances.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.app.view.VToolbar;

public class FragmentAllianceTypeSecondBinding extends ViewDataBinding {
    /**
     * Null since this layout includes no others.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot indexes 1 to 16 for the id-carrying views; the root takes slot 0 without needing an id.
     */
    private static final SparseIntArray sViewsWithIds;
    public final AppBarLayout appbar;
    public final ImageView imgSearch;
    public final ImageView ivRefresh;
    public final LinearLayout llJoin;
    /**
     * The top-level view from slot 0, held privately unlike the id-mapped views.
     */
    private final CoordinatorLayout mboundView0;
    /**
     * One meaningful bit (1); the starting -1 is overwritten by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;
    public final ProgressBar pbRefresh;
    public final RadioButton radioButton1;
    public final RadioButton radioButton2;
    public final RadioButton radioButton3;
    public final RadioGroup radioGroup;
    public final AutoLoadRecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final RelativeLayout rlNoData;
    /**
     * A RelativeLayout whose id is root; inside the constructor the View parameter of the same
     * name shadows it, so only this.root means this field.
     */
    public final RelativeLayout root;
    public final TextView title;
    public final VToolbar toolbar;
    public final TextView tvLocation;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 2);
        sViewsWithIds.put(com.tn.omg.R.id.title, 3);
        sViewsWithIds.put(com.tn.omg.R.id.imgSearch, 4);
        sViewsWithIds.put(R.id.radioGroup, 5);
        sViewsWithIds.put(com.tn.omg.R.id.radioButton1, 6);
        sViewsWithIds.put(com.tn.omg.R.id.radioButton2, 7);
        sViewsWithIds.put(com.tn.omg.R.id.radioButton3, 8);
        sViewsWithIds.put(com.tn.omg.R.id.root, 9);
        sViewsWithIds.put(R.id.tvLocation, 10);
        sViewsWithIds.put(R.id.ivRefresh, 11);
        sViewsWithIds.put(R.id.pbRefresh, 12);
        sViewsWithIds.put(R.id.refreshLayout, 13);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 14);
        sViewsWithIds.put(R.id.rl_no_data, 15);
        sViewsWithIds.put(com.tn.omg.R.id.llJoin, 16);
    }

    public FragmentAllianceTypeSecondBinding(DataBindingComponent bindingComponent, View root) {
        // No observed fields are reserved, matching the onFieldChange that always returns false.
        super(bindingComponent, root, 0);
        // 17 slots: the root at 0 and the 16 mapped views at 1 to 16.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[1];
        this.imgSearch = (ImageView) bindings[4];
        this.ivRefresh = (ImageView) bindings[11];
        this.llJoin = (LinearLayout) bindings[16];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the marker tag from the top-level view after mapping.
        this.mboundView0.setTag(null);
        this.pbRefresh = (ProgressBar) bindings[12];
        this.radioButton1 = (RadioButton) bindings[6];
        this.radioButton2 = (RadioButton) bindings[7];
        this.radioButton3 = (RadioButton) bindings[8];
        this.radioGroup = (RadioGroup) bindings[5];
        this.recyclerView = (AutoLoadRecyclerView) bindings[14];
        this.refreshLayout = (SwipeRefreshLayout) bindings[13];
        this.rlNoData = (RelativeLayout) bindings[15];
        // Written through this. because the plain name root here is the constructor parameter, the
        // whole tree's top view, not slot 9.
        this.root = (RelativeLayout) bindings[9];
        this.title = (TextView) bindings[3];
        this.toolbar = (VToolbar) bindings[2];
        this.tvLocation = (TextView) bindings[10];
        // This root is the parameter, the top-level view, not the RelativeLayout field; the
        // binding is stored there before the first invalidate.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the lone dirty bit to 1 and requests a rebind; there are no children to pass the
     * invalidation to.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Reports pending work only while the flag is nonzero; the read uses the lock that guards
     * every write.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Every variable id is refused with false, as the layout declares none.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No field is observed, so no change can mark this binding dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flag under the lock; since no view updates follow, a pass only clears the pending
     * state.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Delegates with the default binding component.
     */
    public static FragmentAllianceTypeSecondBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout into root, attaching it when attachToRoot is true; the
     * cast holds only if this layout resolves to this binding class.
     */
    public static FragmentAllianceTypeSecondBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentAllianceTypeSecondBinding) DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_alliance_type_second, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent, using the default component.
     */
    public static FragmentAllianceTypeSecondBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Without a parent the top element's layout parameters are not resolved; the inflated view
     * then goes through bind's tag check.
     */
    public static FragmentAllianceTypeSecondBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_alliance_type_second, null, false), bindingComponent);
    }

    /**
     * Binds an already-inflated view with the default component.
     */
    public static FragmentAllianceTypeSecondBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Builds the binding only when the view carries this layout's marker tag; a wrong or null tag
     * throws a RuntimeException quoting what was found.
     */
    public static FragmentAllianceTypeSecondBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_alliance_type_second_0".equals(view.getTag())) {
            return new FragmentAllianceTypeSecondBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
