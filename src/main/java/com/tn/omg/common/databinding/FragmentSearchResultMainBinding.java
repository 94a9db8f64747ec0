/*
 * Gives typed access to the back button, search label, tab strip and pager of
 * fragment_search_result_main, under a private LinearLayout root. The static factories inflate or
 * accept a view, check its layout tag, and build the binding. The constructor fills five slots in
 * one walk of the tree and copies them into fields. It then sets a dirty bit and schedules a pass,
 * which only clears that bit.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binds fragment_search_result_main. Slot 0 holds the root, then 4 views with ids.
 * The layout declares no variables, so nothing is evaluated in executeBindings.
 */
public class FragmentSearchResultMainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Four ids, in slots 1 to 4; the root takes slot 0 through its layout tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.R.id.img_back, 1);
        sViewsWithIds.put(com.tn.omg.R.id.imgSearch, 2);
        sViewsWithIds.put(com.tn.omg.R.id.tab, 3);
        sViewsWithIds.put(com.tn.omg.R.id.viewPager, 4);
    }

    public final ImageView imgBack;
    public final TextView imgSearch;
    public final TabLayout tab;
    public final ViewPager viewPager;
    /**
     * Starts fully set, so the binding is pending until its first pass runs.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public FragmentSearchResultMainBinding(DataBindingComponent bindingComponent, View root) {
        // No local fields are observed, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // 5 slots: the root plus four ids; a slot whose id is missing from the layout stays null.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imgBack = (ImageView) bindings[1];
        this.imgSearch = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removing the tag makes bind reject this root if it is passed in again.
        this.mboundView0.setTag(null);
        // The tab strip and pager are separate views; this binding only hands them out and does
        // not connect them.
        this.tab = (TabLayout) bindings[3];
        this.viewPager = (ViewPager) bindings[4];
        setRootTag(root);
        // Forces one initial pass by raising the dirty bit and scheduling a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules the pass; the flag set above keeps hasPendingBindings true until it runs.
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
        // No variables are declared, so every id is refused with false.
        return false;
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
            // Resetting here ends the pending state started by invalidateAll.
            mDirtyFlags = 0;
        }
    }

    public static FragmentSearchResultMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSearchResultMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflation and binding both go through DataBindingUtil with the given parent and
        // component.
        return DataBindingUtil.<FragmentSearchResultMainBinding>inflate(inflater, com.tn.omg.R.layout.fragment_search_result_main, root, attachToRoot, bindingComponent);
    }
    public static FragmentSearchResultMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSearchResultMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // No parent is given, so the root's layout_ attributes get no parent LayoutParams; the
        // view is then checked by bind.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_search_result_main, null, false), bindingComponent);
    }
    public static FragmentSearchResultMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSearchResultMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatched or null tag, including that of a view already bound, throws with the tag in
        // the message.
        if (!"layout/fragment_search_result_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSearchResultMainBinding(bindingComponent, view);
    }
}
