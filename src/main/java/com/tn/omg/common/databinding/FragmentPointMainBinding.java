/*
 * Wraps the inflated fragment_point_main layout and gives typed, final references to its root and
 * 23 child views, resolved once in one walk of the view tree. The static id-to-slot table tells
 * mapBindings where each view goes in an array whose slot 0 is the root, and the constructor casts
 * each slot into its field. Every inflate and bind entry point reaches the constructor, which tags
 * the root with this binding and marks it dirty. The layout declares no variables, so the rebind
 * methods only clear the dirty flag, and the views are read and changed by callers through the
 * public fields.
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

import com.tn.omg.common.R;

public class FragmentPointMainBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings builds no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its array slot, for example R.id.viewpager2 to 23, which the
     * constructor reads back as bindings[23]. Slot 0 is kept for the root and is not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(com.tn.omg.R.id.headimg, 3);
        sViewsWithIds.put(com.tn.omg.R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_yesterday, 5);
        sViewsWithIds.put(R.id.tv_dailyValue, 6);
        sViewsWithIds.put(R.id.tv_yesterdayReward, 7);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 8);
        sViewsWithIds.put(com.tn.omg.R.id.tv_rules, 9);
        sViewsWithIds.put(com.tn.omg.R.id.tv_exchange, 10);
        sViewsWithIds.put(com.tn.omg.R.id.ll_parent1, 11);
        sViewsWithIds.put(com.tn.omg.R.id.ll_child, 12);
        sViewsWithIds.put(com.tn.omg.R.id.textView1, 13);
        sViewsWithIds.put(R.id.tv_canUsePoint, 14);
        sViewsWithIds.put(R.id.id_view1, 15);
        sViewsWithIds.put(com.tn.omg.R.id.ll_my, 16);
        sViewsWithIds.put(com.tn.omg.R.id.textView2, 17);
        sViewsWithIds.put(R.id.tv_myBaseNum, 18);
        sViewsWithIds.put(R.id.id_view2, 19);
        sViewsWithIds.put(R.id.ll_parent2, 20);
        sViewsWithIds.put(com.tn.omg.R.id.textView, 21);
        sViewsWithIds.put(com.tn.omg.R.id.iv_call, 22);
        sViewsWithIds.put(R.id.viewpager2, 23);
    }
    /**
     * Private, unlike the other views: the root CoordinatorLayout from slot 0, whose plain tag the
     * constructor clears.
     */
    @NonNull
    private final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    // runtime
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public final android.support.design.widget.AppBarLayout appbar;
    @NonNull
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView headimg;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final android.view.View idView1;
    @NonNull
    public final android.view.View idView2;
    @NonNull
    public final android.widget.ImageView ivCall;
    @NonNull
    public final android.widget.LinearLayout llChild;
    @NonNull
    public final android.widget.LinearLayout llMy;
    @NonNull
    public final android.widget.LinearLayout llParent1;
    @NonNull
    public final android.widget.LinearLayout llParent2;
    @NonNull
    public final android.widget.TextView textView;
    @NonNull
    public final android.widget.TextView textView1;
    @NonNull
    public final android.widget.TextView textView2;
    @NonNull
    public final com.tn.omg.common.app.view.VToolbar toolbar;
    @NonNull
    public final android.widget.TextView tvCanUsePoint;
    @NonNull
    public final android.widget.TextView tvDailyValue;
    @NonNull
    public final android.widget.TextView tvExchange;
    @NonNull
    public final android.widget.TextView tvMyBaseNum;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvRules;
    @NonNull
    public final android.widget.TextView tvYesterday;
    @NonNull
    public final android.widget.TextView tvYesterdayReward;
    @NonNull
    public final com.tn.omg.common.app.view.VViewPager viewpager2;

    /**
     * Expects root to be the root of fragment_point_main; bind checks the tag before it calls
     * this.
     */
    public FragmentPointMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 24 is the array length: slot 0 plus mapped slots 1 to 23. Any new id must take a slot
        // below this size, or the length must grow with it.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.appbar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) bindings[2];
        // The cast needs the layout's headimg view to be a CircleImageView; any other type throws
        // ClassCastException here.
        this.headimg = (de.hdodenhof.circleimageview.CircleImageView) bindings[3];
        this.idView1 = (android.view.View) bindings[15];
        this.idView2 = (android.view.View) bindings[19];
        this.ivCall = (android.widget.ImageView) bindings[22];
        this.llChild = (android.widget.LinearLayout) bindings[12];
        this.llMy = (android.widget.LinearLayout) bindings[16];
        this.llParent1 = (android.widget.LinearLayout) bindings[11];
        this.llParent2 = (android.widget.LinearLayout) bindings[20];
        // Slot 0 is always the root view, here a CoordinatorLayout.
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the plain tag that bind matched on. After this, a second bind on the same view
        // finds a null tag and throws.
        this.coordinatorLayout.setTag(null);
        this.textView = (android.widget.TextView) bindings[21];
        this.textView1 = (android.widget.TextView) bindings[13];
        this.textView2 = (android.widget.TextView) bindings[17];
        this.toolbar = (com.tn.omg.common.app.view.VToolbar) bindings[8];
        this.tvCanUsePoint = (android.widget.TextView) bindings[14];
        this.tvDailyValue = (android.widget.TextView) bindings[6];
        this.tvExchange = (android.widget.TextView) bindings[10];
        this.tvMyBaseNum = (android.widget.TextView) bindings[18];
        this.tvName = (android.widget.TextView) bindings[4];
        this.tvRules = (android.widget.TextView) bindings[9];
        this.tvYesterday = (android.widget.TextView) bindings[5];
        this.tvYesterdayReward = (android.widget.TextView) bindings[7];
        this.viewpager2 = (com.tn.omg.common.app.view.VViewPager) bindings[23];
        // Stores this binding on the root so that DataBindingUtil can find it from the view later.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The instance lock guards mDirtyFlags and is shared with hasPendingBindings and
        // executeBindings. Setting 1 replaces the all-ones starting value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True after construction or invalidateAll, and false once executeBindings has cleared
            // the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is rejected with false.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. Nothing is bound, so no view changes and the
        // pass only ends the pending state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so changes never trigger a rebind.
        return false;
    }
    //region PUBLIC STATIC METHODS
    // 1.INFLATE
    @NonNull
    public static FragmentPointMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates to the four-argument inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    // 2.INFLATE
    @NonNull
    public static FragmentPointMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding for it. root gives layout
        // params and becomes the parent when attachToRoot is true.
        return (FragmentPointMainBinding)DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_point_main, root, attachToRoot, bindingComponent);
    }
    // 3.INFLATE
    @NonNull
    public static FragmentPointMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Fills in the default component and delegates to the parentless inflate.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    // 4.INFLATE
    @NonNull
    public static FragmentPointMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent or layout params, then runs the result through bind's tag check.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_point_main, null, false), bindingComponent);
    }
    // 5.BIND
    @NonNull
    public static FragmentPointMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    // 6.BIND
    @NonNull
    public static FragmentPointMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the layout's root carries this tag. Any other view, or one already bound whose tag
        // is now null, throws and shows the tag found.
        if (!"layout/fragment_point_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPointMainBinding(bindingComponent, view);
    }
    //endregion
}
