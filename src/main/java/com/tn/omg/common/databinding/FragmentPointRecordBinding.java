/*
 * Binds the views of the fragment_point_record layout into typed public fields: an app bar and
 * toolbar, text views inside nested linear layouts, two plain View entries, an image and a
 * VViewPager. The constructor walks the inflated tree once through mapBindings into a
 * seventeen-slot array and casts each slot to its field. The root sits in slot 0 and is kept
 * private as mboundView0. No variables or observables are bound, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear a dirty flag. Every inflate
 * overload and bind(View) leads to bind(View, DataBindingComponent), which checks the root's tag
 * first.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.VToolbar;
import com.tn.omg.common.app.view.VViewPager;

public class FragmentPointRecordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Sixteen ids occupy slots 1 to 16, and with the root in slot 0 that gives the count of 17
     * passed to mapBindings; that count must grow with any id added here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 3);
        sViewsWithIds.put(com.tn.omg.R.id.ll_parent1, 4);
        sViewsWithIds.put(com.tn.omg.R.id.ll_child, 5);
        sViewsWithIds.put(com.tn.omg.R.id.textView1, 6);
        sViewsWithIds.put(R.id.tv_allPoint, 7);
        sViewsWithIds.put(R.id.id_view1, 8);
        sViewsWithIds.put(com.tn.omg.R.id.ll_my, 9);
        sViewsWithIds.put(com.tn.omg.R.id.textView2, 10);
        sViewsWithIds.put(R.id.tv_rewardingBaseNum, 11);
        sViewsWithIds.put(R.id.id_view2, 12);
        sViewsWithIds.put(R.id.ll_parent2, 13);
        sViewsWithIds.put(com.tn.omg.R.id.textView, 14);
        sViewsWithIds.put(com.tn.omg.R.id.iv_call, 15);
        sViewsWithIds.put(R.id.viewpager2, 16);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    public final AppBarLayout appbar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final View idView1;
    public final View idView2;
    public final ImageView ivCall;
    public final LinearLayout llChild;
    public final LinearLayout llMy;
    public final LinearLayout llParent1;
    public final LinearLayout llParent2;
    @NonNull
    private final CoordinatorLayout mboundView0;
    public final TextView textView;
    public final TextView textView1;
    public final TextView textView2;
    public final VToolbar toolbar;
    public final TextView tvAllPoint;
    public final TextView tvRewardingBaseNum;
    public final VViewPager viewpager2;

    public FragmentPointRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings returns the views it found, indexed by the slot numbers from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[1];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[2];
        // idView1 and idView2 are cast only to View, so any view type in the layout fits them.
        this.idView1 = (View) bindings[8];
        this.idView2 = (View) bindings[12];
        this.ivCall = (ImageView) bindings[15];
        this.llChild = (LinearLayout) bindings[5];
        this.llMy = (LinearLayout) bindings[9];
        this.llParent1 = (LinearLayout) bindings[4];
        this.llParent2 = (LinearLayout) bindings[13];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the layout tag on the root once it has been matched; setRootTag below then ties
        // this binding to the root view.
        this.mboundView0.setTag(null);
        this.textView = (TextView) bindings[14];
        this.textView1 = (TextView) bindings[6];
        this.textView2 = (TextView) bindings[10];
        this.toolbar = (VToolbar) bindings[3];
        this.tvAllPoint = (TextView) bindings[7];
        this.tvRewardingBaseNum = (TextView) bindings[11];
        this.viewpager2 = (VViewPager) bindings[16];
        setRootTag(root);
        // Schedules the first rebind, and hasPendingBindings stays true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True whenever the flags are nonzero, which includes the initial -1 before the
        // constructor calls invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared for this layout, so nothing is stored and every id returns
        // false.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero observed fields, so there is nothing to react to and false
        // is returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock is all this pass does; the views keep
            // whatever values callers have set on them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentPointRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPointRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the inflated root is added to root; the result is cast from
        // the binding DataBindingUtil returns.
        return (FragmentPointRecordBinding)DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_point_record, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPointRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPointRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent, so the root is not attached, and bind verifies its tag.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_point_record, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentPointRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPointRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view other than this layout's root, including one with a null tag, throws a
        // RuntimeException that names the tag it actually had.
        if (!"layout/fragment_point_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPointRecordBinding(bindingComponent, view);
    }
}
