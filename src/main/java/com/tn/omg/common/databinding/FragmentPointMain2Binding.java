/*
 * Wraps the inflated fragment_point_main2 layout and gives typed, final references to its root
 * plus 23 child views, all found in one walk of the view tree. The static id-to-slot table drives
 * that walk: mapBindings fills an array where slot 0 is the root and each listed id lands in its
 * mapped slot, and the constructor casts each slot into its field. Every static inflate and bind
 * method ends in the constructor, which tags the root with this binding and marks it dirty. The
 * layout binds no variables, so setVariable, executeBindings and onFieldChange only keep the dirty
 * flag.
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

public class FragmentPointMain2Binding extends ViewDataBinding {

    /**
     * Null because the layout has no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings, for example R.id.appbar to
     * 1, which the constructor reads back as bindings[1]. Slot 0 is kept for the root, so the root
     * has no entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.tv_canUsePoint, 3);
        // Ids in this table come from both com.tn.omg.common.R and com.tn.omg.R; only the slot
        // number matters to the constructor.
        sViewsWithIds.put(com.tn.omg.R.id.tv_canChangePoint, 4);
        sViewsWithIds.put(com.tn.omg.R.id.textView, 5);
        sViewsWithIds.put(com.tn.omg.R.id.img_help, 6);
        sViewsWithIds.put(R.id.tv_allPoint, 7);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 8);
        sViewsWithIds.put(com.tn.omg.R.id.img_right, 9);
        sViewsWithIds.put(com.tn.omg.R.id.tv_title, 10);
        sViewsWithIds.put(com.tn.omg.R.id.textView2, 11);
        sViewsWithIds.put(R.id.tvTest, 12);
        sViewsWithIds.put(R.id.tv_yesterdayReward, 13);
        sViewsWithIds.put(R.id.tv_yesterday, 14);
        sViewsWithIds.put(R.id.tv_dailyValue, 15);
        sViewsWithIds.put(R.id.tv_myBaseNum, 16);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 17);
        sViewsWithIds.put(R.id.listView1, 18);
        sViewsWithIds.put(R.id.listView2, 19);
        sViewsWithIds.put(com.tn.omg.R.id.bottom_bar, 20);
        sViewsWithIds.put(com.tn.omg.R.id.ll_shop, 21);
        sViewsWithIds.put(R.id.tv_bottom, 22);
        sViewsWithIds.put(R.id.tv_shopAwards, 23);
    }
    // views
    @NonNull
    public final android.support.design.widget.AppBarLayout appbar;
    @NonNull
    public final android.widget.RelativeLayout bottomBar;
    @NonNull
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final android.widget.ImageView imgHelp;
    @NonNull
    public final android.widget.ImageView imgRight;
    @NonNull
    public final com.tn.omg.common.app.view.VListView4SV listView1;
    @NonNull
    public final com.tn.omg.common.app.view.VListView4SV listView2;
    @NonNull
    public final android.widget.RelativeLayout llShop;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final android.widget.TextView textView;
    @NonNull
    public final android.widget.TextView textView2;
    @NonNull
    public final com.tn.omg.common.app.view.VToolbar toolbar;
    @NonNull
    public final android.widget.TextView tvAllPoint;
    @NonNull
    public final android.widget.TextView tvBottom;
    @NonNull
    public final android.widget.TextView tvCanChangePoint;
    @NonNull
    public final android.widget.TextView tvCanUsePoint;
    @NonNull
    public final android.widget.TextView tvDailyValue;
    @NonNull
    public final android.widget.TextView tvMyBaseNum;
    @NonNull
    public final android.widget.TextView tvShopAwards;
    /**
     * Holds a LinearLayout, not a TextView, so callers must treat it as a container.
     */
    @NonNull
    public final android.widget.LinearLayout tvTest;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvYesterday;
    @NonNull
    public final android.widget.TextView tvYesterdayReward;
    // runtime
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Expects root to be the root of fragment_point_main2; bind checks the tag before it calls
     * this.
     */
    public FragmentPointMain2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 24 is the array length: slot 0 for the root plus the 23 mapped slots, 1 to 23. A mapped
        // slot of 24 or more would fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.appbar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.bottomBar = (android.widget.RelativeLayout) bindings[20];
        this.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) bindings[2];
        this.imgHelp = (android.widget.ImageView) bindings[6];
        this.imgRight = (android.widget.ImageView) bindings[9];
        this.listView1 = (com.tn.omg.common.app.view.VListView4SV) bindings[18];
        this.listView2 = (com.tn.omg.common.app.view.VListView4SV) bindings[19];
        this.llShop = (android.widget.RelativeLayout) bindings[21];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[17];
        // Slot 0 is the root view itself, the SwipeRefreshLayout.
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[0];
        // Clears the plain tag that bind matched on. After this, a second bind on the same view
        // finds a null tag and throws.
        this.swipeRefreshLayout.setTag(null);
        this.textView = (android.widget.TextView) bindings[5];
        this.textView2 = (android.widget.TextView) bindings[11];
        this.toolbar = (com.tn.omg.common.app.view.VToolbar) bindings[8];
        this.tvAllPoint = (android.widget.TextView) bindings[7];
        this.tvBottom = (android.widget.TextView) bindings[22];
        this.tvCanChangePoint = (android.widget.TextView) bindings[4];
        this.tvCanUsePoint = (android.widget.TextView) bindings[3];
        this.tvDailyValue = (android.widget.TextView) bindings[15];
        this.tvMyBaseNum = (android.widget.TextView) bindings[16];
        this.tvShopAwards = (android.widget.TextView) bindings[23];
        this.tvTest = (android.widget.LinearLayout) bindings[12];
        this.tvTitle = (android.widget.TextView) bindings[10];
        this.tvYesterday = (android.widget.TextView) bindings[14];
        this.tvYesterdayReward = (android.widget.TextView) bindings[13];
        // Stores this binding on the root so that DataBindingUtil can find it from the view later.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings returns true right
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The instance lock guards mDirtyFlags and is shared with hasPendingBindings and
        // executeBindings. The value 1 replaces the all-ones starting value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings next clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is rejected and false is returned.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. No view is updated because nothing is bound,
        // so a pass only ends the pending state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a change to an observed field never triggers a rebind.
        return false;
    }
    //region PUBLIC STATIC METHODS
    // 1.INFLATE
    @NonNull
    public static FragmentPointMain2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the app-wide default component and delegates to the four-argument inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    // 2.INFLATE
    @NonNull
    public static FragmentPointMain2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding for it. root supplies layout
        // params, and it also becomes the parent when attachToRoot is true.
        return (FragmentPointMain2Binding)DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_point_main2, root, attachToRoot, bindingComponent);
    }
    // 3.INFLATE
    @NonNull
    public static FragmentPointMain2Binding inflate(@NonNull LayoutInflater inflater) {
        // Fills in the default component and delegates to the parentless inflate.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    // 4.INFLATE
    @NonNull
    public static FragmentPointMain2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, then goes
        // through bind and its tag check.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_point_main2, null, false), bindingComponent);
    }
    // 5.BIND
    @NonNull
    public static FragmentPointMain2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    // 6.BIND
    @NonNull
    public static FragmentPointMain2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the layout's root carries this tag. Any other view, or a root already bound, throws
        // with the tag it actually found, for example "view tag isn't correct on view:null".
        if (!"layout/fragment_point_main2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPointMain2Binding(bindingComponent, view);
    }
    //endregion
}
