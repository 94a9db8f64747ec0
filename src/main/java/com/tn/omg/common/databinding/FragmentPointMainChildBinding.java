/*
 * Wraps the inflated fragment_point_main_child layout and gives typed, final references to its
 * root and 11 child views, resolved in one walk of the view tree. The static id-to-slot table
 * places each view in an array that mapBindings fills with the root at slot 0, and the constructor
 * casts each slot into its field. The inflate and bind methods all reach the constructor, which
 * tags the root and marks the binding dirty. With no layout variables, the rebind methods only
 * manage the dirty flag.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.R;

public class FragmentPointMainChildBinding extends ViewDataBinding {

    /**
     * No included layouts, so there are no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot, for example R.id.ll_enter to 9, which the constructor reads
     * back as bindings[9]. Slot 0 is kept for the root and is not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_award, 1);
        sViewsWithIds.put(R.id.textView1, 2);
        sViewsWithIds.put(R.id.rl_recomment, 3);
        sViewsWithIds.put(R.id.textView2, 4);
        sViewsWithIds.put(R.id.rl_withdraw, 5);
        sViewsWithIds.put(com.tn.omg.common.R.id.textView3, 6);
        sViewsWithIds.put(R.id.rl_consume, 7);
        sViewsWithIds.put(com.tn.omg.common.R.id.textView4, 8);
        sViewsWithIds.put(com.tn.omg.common.R.id.ll_enter, 9);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_hintBottom, 10);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_hintBottom2, 11);
    }
    // runtime
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public final android.widget.LinearLayout llEnter;
    @NonNull
    public final android.widget.RelativeLayout rlAward;
    @NonNull
    public final android.widget.RelativeLayout rlConsume;
    @NonNull
    public final android.widget.RelativeLayout rlRecomment;
    @NonNull
    public final android.widget.RelativeLayout rlWithdraw;
    /**
     * Despite its name, this holds the root NestedScrollView from slot 0.
     */
    @NonNull
    public final android.support.v4.widget.NestedScrollView swipeRefreshLayout;
    @NonNull
    public final android.widget.TextView textView1;
    @NonNull
    public final android.widget.TextView textView2;
    @NonNull
    public final android.widget.TextView textView3;
    @NonNull
    public final android.widget.TextView textView4;
    @NonNull
    public final android.widget.TextView tvHintBottom;
    @NonNull
    public final android.widget.TextView tvHintBottom2;

    /**
     * Expects root to be the root of fragment_point_main_child; bind checks the tag before it
     * calls this.
     */
    public FragmentPointMainChildBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 12 is the array length: slot 0 plus mapped slots 1 to 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.llEnter = (android.widget.LinearLayout) bindings[9];
        this.rlAward = (android.widget.RelativeLayout) bindings[1];
        this.rlConsume = (android.widget.RelativeLayout) bindings[7];
        this.rlRecomment = (android.widget.RelativeLayout) bindings[3];
        this.rlWithdraw = (android.widget.RelativeLayout) bindings[5];
        this.swipeRefreshLayout = (android.support.v4.widget.NestedScrollView) bindings[0];
        // Clears the plain tag that bind matched on, so binding the same view again throws.
        this.swipeRefreshLayout.setTag(null);
        this.textView1 = (android.widget.TextView) bindings[2];
        this.textView2 = (android.widget.TextView) bindings[4];
        this.textView3 = (android.widget.TextView) bindings[6];
        this.textView4 = (android.widget.TextView) bindings[8];
        this.tvHintBottom = (android.widget.TextView) bindings[10];
        this.tvHintBottom2 = (android.widget.TextView) bindings[11];
        // Stores this binding on the root so that DataBindingUtil can find it from the view later.
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Guarded by the instance lock shared with hasPendingBindings and executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
            // No variables exist in this layout, so every id returns false.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flags under the lock. No view is updated because nothing is bound.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so a change never triggers a rebind.
        return false;
    }
    //region PUBLIC STATIC METHODS
    // 1.INFLATE
    @NonNull
    public static FragmentPointMainChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    // 2.INFLATE
    @NonNull
    public static FragmentPointMainChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding, using root for layout
        // params and attaching the view when attachToRoot is true.
        return (FragmentPointMainChildBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_point_main_child, root, attachToRoot, bindingComponent);
    }
    // 3.INFLATE
    @NonNull
    public static FragmentPointMainChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    // 4.INFLATE
    @NonNull
    public static FragmentPointMainChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then applies bind's tag check.
        return bind(inflater.inflate(R.layout.fragment_point_main_child, null, false), bindingComponent);
    }
    // 5.BIND
    @NonNull
    public static FragmentPointMainChildBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    // 6.BIND
    @NonNull
    public static FragmentPointMainChildBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view other than this layout's unbound root throws and shows the tag found, for
        // example null after the view has already been bound.
        if (!"layout/fragment_point_main_child_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPointMainChildBinding(bindingComponent, view);
    }
    //endregion
}
