/*
 * Keeps typed references to one screen's views: a collapsing app bar with banner, header and type
 * view, a toolbar with title and search icon, a three-button radio group, a pull-to-refresh list,
 * a no-data panel and a join area. The constructor resolves the view tree once into 17 slots and
 * casts each slot to its field. There are no included layouts, variables or observed fields. As a
 * result, the only state is a one-bit dirty flag that invalidateAll sets and executeBindings
 * clears. The static inflate and bind methods create instances.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.app.view.BannerView;
import com.tn.omg.common.app.view.TypeView;
import com.tn.omg.common.app.view.VToolbar;

public class FragmentAllianceTypeBinding extends ViewDataBinding {
    /**
     * Null because no other layouts are included, so mapBindings fills the slots with views only.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the 16 id-carrying views slot indexes 1 to 16, with ids drawn from both R classes;
     * slot 0 is the root, found without an id.
     */
    private static final SparseIntArray sViewsWithIds;
    public final AppBarLayout appbar;
    public final BannerView bannerView;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ImageView imgSearch;
    public final LinearLayout llHeader;
    public final LinearLayout llJoin;
    /**
     * The root view, reached through slot 0 rather than an id, and not exposed outside the class
     * as the other views are.
     */
    private final CoordinatorLayout mboundView0;
    /**
     * Only bit 1 is ever set, by invalidateAll; the initial -1 (all bits set) is replaced with 1
     * in the constructor.
     */
    private long mDirtyFlags = -1;
    public final RadioButton radioButton1;
    public final RadioButton radioButton2;
    public final RadioButton radioButton3;
    public final RadioGroup radioGroup;
    public final AutoLoadRecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final RelativeLayout rlNoData;
    public final TextView title;
    public final VToolbar toolbar;
    public final TypeView typeView;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.llHeader, 3);
        sViewsWithIds.put(R.id.bannerView, 4);
        sViewsWithIds.put(com.tn.omg.R.id.typeView, 5);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 6);
        sViewsWithIds.put(com.tn.omg.R.id.title, 7);
        sViewsWithIds.put(com.tn.omg.R.id.imgSearch, 8);
        sViewsWithIds.put(R.id.radioGroup, 9);
        sViewsWithIds.put(com.tn.omg.R.id.radioButton1, 10);
        sViewsWithIds.put(com.tn.omg.R.id.radioButton2, 11);
        sViewsWithIds.put(com.tn.omg.R.id.radioButton3, 12);
        sViewsWithIds.put(R.id.refreshLayout, 13);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 14);
        sViewsWithIds.put(R.id.rl_no_data, 15);
        sViewsWithIds.put(com.tn.omg.R.id.llJoin, 16);
    }

    public FragmentAllianceTypeBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // 17 slots: the root plus the 16 id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[1];
        this.bannerView = (BannerView) bindings[4];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[2];
        this.imgSearch = (ImageView) bindings[8];
        this.llHeader = (LinearLayout) bindings[3];
        this.llJoin = (LinearLayout) bindings[16];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Drops the marker tag from the root once the tree has been mapped.
        this.mboundView0.setTag(null);
        this.radioButton1 = (RadioButton) bindings[10];
        this.radioButton2 = (RadioButton) bindings[11];
        this.radioButton3 = (RadioButton) bindings[12];
        this.radioGroup = (RadioGroup) bindings[9];
        this.recyclerView = (AutoLoadRecyclerView) bindings[14];
        this.refreshLayout = (SwipeRefreshLayout) bindings[13];
        this.rlNoData = (RelativeLayout) bindings[15];
        this.title = (TextView) bindings[7];
        this.toolbar = (VToolbar) bindings[6];
        this.typeView = (TypeView) bindings[5];
        // Records this binding on the root view, then the following call marks it dirty and
        // schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit and requests a rebind; with no child bindings there is nothing
     * else to invalidate.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True exactly when the flag is nonzero, read under the same lock as the writes.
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
     * No variables exist for this layout, so every id is rejected with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Always false: with no registered observers, no change ever marks this binding dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag under the lock; no view updates follow, so a pass only resets the pending
     * state.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Forwards to the four-argument form with the default binding component.
     */
    public static FragmentAllianceTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout into root, attaching it when attachToRoot is true; the
     * cast depends on this layout resolving to this binding class.
     */
    public static FragmentAllianceTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentAllianceTypeBinding) DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_alliance_type, root, attachToRoot, bindingComponent);
    }

    /**
     * Parentless inflation using the default component.
     */
    public static FragmentAllianceTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the top element's layout parameters are not applied to one,
     * then binds the view through bind's tag check.
     */
    public static FragmentAllianceTypeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_alliance_type, null, false), bindingComponent);
    }

    /**
     * Binds an already-inflated view with the default component.
     */
    public static FragmentAllianceTypeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Constructs the binding only when the view's tag equals this layout's marker; any other tag,
     * including null, raises a RuntimeException that names the tag.
     */
    public static FragmentAllianceTypeBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_alliance_type_0".equals(view.getTag())) {
            return new FragmentAllianceTypeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
