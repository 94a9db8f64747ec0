/*
 * Gives typed access to the views of the fragment_rebate_list layout so callers need no view
 * lookups. Every static inflate and bind path ends in the constructor, which fetches each view
 * once through the id-to-slot table and casts it into a final field. The layout has no variables,
 * so the only state is the dirty flag: invalidateAll sets it and schedules a pass, and
 * executeBindings clears it.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.VListView4SV;
import com.tn.omg.common.app.view.VToolbar;

public class FragmentRebateListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array from mapBindings. Slot 0 is the root, so the ids
     * fill slots 1 to 12. An id with no matching view in the inflated tree leaves its slot null.
     */
    private static final SparseIntArray sViewsWithIds;
    public final AppBarLayout appbar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ImageView imgRight;
    public final VListView4SV listView;
    public final LinearLayout llHeader;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView7;
    public final VToolbar toolbar;
    public final TextView tvAmount;
    public final TextView tvTitle;
    public final TextView tvType;
    /**
     * Zero means no rebind is pending and anything else means one is. Every access holds the
     * instance lock, so the flag reads the same from any thread.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(com.tn.omg.R.id.tv_type, 3);
        sViewsWithIds.put(com.tn.omg.R.id.tv_amount, 4);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 5);
        sViewsWithIds.put(com.tn.omg.R.id.img_right, 6);
        sViewsWithIds.put(com.tn.omg.R.id.tv_title, 7);
        sViewsWithIds.put(com.tn.omg.R.id.textView7, 8);
        sViewsWithIds.put(com.tn.omg.R.id.ll_header, 9);
        sViewsWithIds.put(com.tn.omg.R.id.textView1, 10);
        sViewsWithIds.put(com.tn.omg.R.id.textView2, 11);
        sViewsWithIds.put(R.id.listView, 12);
    }

    public FragmentRebateListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Starts non-zero so hasPendingBindings is already true before invalidateAll below sets
        // the flag to 1.
        this.mDirtyFlags = -1;
        // 13 is slot 0 for the root plus the 12 mapped ids. A view whose type differs from its
        // cast below fails with ClassCastException.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.appbar = ((AppBarLayout) bindings[1]);
        this.collapsingToolbar = ((CollapsingToolbarLayout) bindings[2]);
        this.imgRight = ((ImageView) bindings[6]);
        this.listView = ((VListView4SV) bindings[12]);
        this.llHeader = ((LinearLayout) bindings[9]);
        this.swipeRefreshLayout = ((SwipeRefreshLayout) bindings[0]);
        // Clears the layout tag that bind checked, so a second bind on this same root fails the
        // tag test and throws.
        this.swipeRefreshLayout.setTag(null);
        this.textView1 = ((TextView) bindings[10]);
        this.textView2 = ((TextView) bindings[11]);
        this.textView7 = ((TextView) bindings[8]);
        this.toolbar = ((VToolbar) bindings[5]);
        this.tvAmount = ((TextView) bindings[4]);
        this.tvTitle = ((TextView) bindings[7]);
        this.tvType = ((TextView) bindings[3]);
        // Stores this binding on the root so DataBindingUtil.getBinding can later find it from the
        // view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so every id is refused with false.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            // Resetting to zero under the lock makes hasPendingBindings false after the pass. No
            // expressions exist, so no view is changed.
            this.mDirtyFlags = 0;
        }
    }

    public static FragmentRebateListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRebateListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentRebateListBinding>inflate(inflater, com.tn.omg.R.layout.fragment_rebate_list, root, attachToRoot, bindingComponent);
    }

    public static FragmentRebateListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRebateListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_rebate_list, null, false), bindingComponent);
    }

    public static FragmentRebateListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRebateListBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing tag also fails here: for a view with no tag, getTag is null and the message
        // ends in view:null.
        if (!"layout/fragment_rebate_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRebateListBinding(bindingComponent, view);
    }
}
