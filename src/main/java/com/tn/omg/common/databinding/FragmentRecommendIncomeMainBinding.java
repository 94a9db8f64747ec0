/*
 * Gives typed fields for the views of the fragment_recommend_income_main layout, a
 * SwipeRefreshLayout root with seventeen mapped views. Inflate and bind lead to the constructor,
 * which maps and casts every view once. The layout binds no data, so invalidateAll and
 * executeBindings only set and clear a dirty flag. Callers fill the views themselves through the
 * public fields.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.VListView4SV;
import com.tn.omg.common.app.view.VToolbar;

public class FragmentRecommendIncomeMainBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids for slots 1 to 17, with slot 0 being the root. Eight keys come from the common R class
     * and nine from the app R class. Each must equal the id used in the inflated layout, or its
     * slot, and so its field, stays null.
     */
    private static final SparseIntArray sViewsWithIds;
    public final AppBarLayout appbar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ImageView imageView;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final ImageView imgRight;
    public final VListView4SV listView;
    public final LinearLayout llPoint;
    public final RelativeLayout rlDirect;
    public final RelativeLayout rlGrant;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView textView7;
    public final VToolbar toolbar;
    public final TextView tvAmount1;
    public final TextView tvAmount2;
    public final TextView tvNum1;
    public final TextView tvNum2;
    public final TextView tvTitle;
    /**
     * Marks a pending pass and is guarded by the instance lock; any non-zero value means a pass is
     * due.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(com.tn.omg.R.id.imageView, 3);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 4);
        sViewsWithIds.put(com.tn.omg.R.id.img_right, 5);
        sViewsWithIds.put(com.tn.omg.R.id.tv_title, 6);
        sViewsWithIds.put(com.tn.omg.R.id.textView7, 7);
        sViewsWithIds.put(com.tn.omg.R.id.ll_point, 8);
        sViewsWithIds.put(com.tn.omg.R.id.rl_direct, 9);
        sViewsWithIds.put(R.id.imageView1, 10);
        sViewsWithIds.put(R.id.tv_amount1, 11);
        sViewsWithIds.put(R.id.tv_num1, 12);
        sViewsWithIds.put(com.tn.omg.R.id.rl_grant, 13);
        sViewsWithIds.put(com.tn.omg.R.id.imageView2, 14);
        sViewsWithIds.put(R.id.tv_amount2, 15);
        sViewsWithIds.put(R.id.tv_num2, 16);
        sViewsWithIds.put(R.id.listView, 17);
    }

    public FragmentRecommendIncomeMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Set before invalidateAll so the binding already counts as dirty during mapping.
        this.mDirtyFlags = -1;
        // 18 slots: the root plus the 17 ids. The casts below take them in field order, not slot
        // order, which works because each reads a fixed index.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.appbar = ((AppBarLayout)bindings[1]);
        this.collapsingToolbar = ((CollapsingToolbarLayout)bindings[2]);
        // If the view under an id has a different class, its cast throws ClassCastException, so
        // changing a view's type in the layout needs the field type changed too.
        this.imageView = ((ImageView)bindings[3]);
        this.imageView1 = ((ImageView)bindings[10]);
        this.imageView2 = ((ImageView)bindings[14]);
        this.imgRight = ((ImageView)bindings[5]);
        this.listView = ((VListView4SV)bindings[17]);
        this.llPoint = ((LinearLayout)bindings[8]);
        this.rlDirect = ((RelativeLayout)bindings[9]);
        this.rlGrant = ((RelativeLayout)bindings[13]);
        this.swipeRefreshLayout = ((SwipeRefreshLayout)bindings[0]);
        // Removes the layout tag after mapping, so a later bind call on this root throws because
        // the tag check fails.
        this.swipeRefreshLayout.setTag(null);
        this.textView7 = ((TextView)bindings[7]);
        this.toolbar = ((VToolbar)bindings[4]);
        this.tvAmount1 = ((TextView)bindings[11]);
        this.tvAmount2 = ((TextView)bindings[15]);
        this.tvNum1 = ((TextView)bindings[12]);
        this.tvNum2 = ((TextView)bindings[16]);
        this.tvTitle = ((TextView)bindings[6]);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Queues a pass instead of running it now, so several calls before the next frame collapse
        // into one pass.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            // Snapshots and clears the flag in one locked step, so a concurrent invalidateAll is
            // not lost between the read and the reset.
            this.mDirtyFlags = 0;
        }
    }

    public static FragmentRecommendIncomeMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRecommendIncomeMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentRecommendIncomeMainBinding>inflate(inflater, com.tn.omg.R.layout.fragment_recommend_income_main, root, attachToRoot, bindingComponent);
    }

    public static FragmentRecommendIncomeMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRecommendIncomeMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent means the root's layout params are ignored; the result goes through bind
        // for the tag check.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_recommend_income_main, null, false), bindingComponent);
    }

    public static FragmentRecommendIncomeMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRecommendIncomeMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // For example, a view inflated from fragment_rebate_main carries that layout's tag, fails
        // this equals test and throws.
        if (!"layout/fragment_recommend_income_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRecommendIncomeMainBinding(bindingComponent, view);
    }
}
