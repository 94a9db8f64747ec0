/*
 * Gives a fragment direct typed references to the views of the fragment_point_myself layout. A
 * static map assigns each view with an id a slot. The constructor has mapBindings fill a ten-slot
 * array in one walk of the tree, then casts each slot into a public field. No variables or
 * observables are bound, so the dirty flag only records whether a rebind pass is still pending.
 * Every factory method ends in the tag-checked bind.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.tn.omg.common.R;

public class FragmentPointMyselfBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is reserved for the root, so these ids take slots 1 to 9 and the array length passed
     * to mapBindings is 10; the ids come from both R classes but share one slot numbering.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_chart, 1);
        sViewsWithIds.put(R.id.pieChart, 2);
        sViewsWithIds.put(R.id.legendLayout, 3);
        sViewsWithIds.put(com.tn.omg.R.id.rl_base, 4);
        sViewsWithIds.put(com.tn.omg.R.id.textView1, 5);
        sViewsWithIds.put(com.tn.omg.R.id.rl_done, 6);
        sViewsWithIds.put(com.tn.omg.R.id.textView2, 7);
        sViewsWithIds.put(R.id.textView3, 8);
        sViewsWithIds.put(R.id.textView4, 9);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    public final LinearLayout legendLayout;
    public final LinearLayout llChart;
    public final PieChart pieChart;
    public final RelativeLayout rlBase;
    public final RelativeLayout rlDone;
    public final NestedScrollView swipeRefreshLayout;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;

    public FragmentPointMyselfBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.legendLayout = (LinearLayout) bindings[3];
        this.llChart = (LinearLayout) bindings[1];
        this.pieChart = (PieChart) bindings[2];
        this.rlBase = (RelativeLayout) bindings[4];
        this.rlDone = (RelativeLayout) bindings[6];
        // The root, a NestedScrollView, is exposed under the name swipeRefreshLayout; its layout
        // tag is cleared after mapping, and setRootTag then attaches this binding to the root.
        this.swipeRefreshLayout = (NestedScrollView) bindings[0];
        this.swipeRefreshLayout.setTag(null);
        this.textView1 = (TextView) bindings[5];
        this.textView2 = (TextView) bindings[7];
        this.textView3 = (TextView) bindings[8];
        this.textView4 = (TextView) bindings[9];
        setRootTag(root);
        // The flags start at -1, with every bit set, so a rebind counts as pending from the start;
        // invalidateAll narrows them to 0x1 and schedules executeBindings through requestRebind.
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables, so every id is rejected with false.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the same lock invalidateAll uses; afterwards
        // hasPendingBindings returns false, and no view is written.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentPointMyselfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPointMyselfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates under the given parent, attaching only when attachToRoot is true, and casts the
        // binding that DataBindingUtil returns.
        return (FragmentPointMyselfBinding)DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_point_myself, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPointMyselfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPointMyselfBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the result goes through bind's tag
        // test.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_point_myself, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentPointMyselfBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPointMyselfBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; a child view, another layout's root or an
        // untagged view throws, and the message shows the tag actually found.
        if (!"layout/fragment_point_myself_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPointMyselfBinding(bindingComponent, view);
    }
}
