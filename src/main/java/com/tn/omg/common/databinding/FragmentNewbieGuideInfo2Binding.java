/*
 * Binds the views of the fragment_newbie_guide_info2 layout to typed public fields. The root is a
 * CoordinatorLayout, and the mapped views include an app bar, a collapsing toolbar, a
 * SwipeRefreshLayout, a video player and a bottom bar. The constructor maps the views once into an
 * 11-slot array and casts each slot. With no variables or observed fields, mDirtyFlags tracks only
 * invalidation, and executeBindings just clears it. Entry points are the static inflate methods
 * and bind, which requires this layout's tag on the root.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.IntroduceLinearLayout;
import com.tn.omg.common.app.view.VToolbar;
import com.tn.omg.common.jiecaovideoplayer.MyJCVideoPlayerStandard;

public class FragmentNewbieGuideInfo2Binding extends ViewDataBinding {
    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids, taken from both com.tn.omg.R and com.tn.omg.common.R, to their slots in the
     * bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    public final AppBarLayout appbar;
    public final RelativeLayout bottomBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final FrameLayout holder;
    public final IntroduceLinearLayout introduceLinearLayout;
    public final LinearLayout linearLayout;
    public final CoordinatorLayout mainContent;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final VToolbar toolbar;
    public final TextView tvBottom;
    public final MyJCVideoPlayerStandard videoplayer;
    /**
     * Starts at -1 with every bit set. The constructor's invalidateAll sets it to 1, and the next
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 3);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 4);
        sViewsWithIds.put(R.id.linearLayout, 5);
        sViewsWithIds.put(com.tn.omg.R.id.holder, 6);
        sViewsWithIds.put(com.tn.omg.R.id.videoplayer, 7);
        sViewsWithIds.put(R.id.introduceLinearLayout, 8);
        sViewsWithIds.put(com.tn.omg.R.id.bottom_bar, 9);
        sViewsWithIds.put(R.id.tv_bottom, 10);
    }

    public FragmentNewbieGuideInfo2Binding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // Eleven slots: the root at 0 and the ten mapped ids at 1 to 10.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[1];
        this.bottomBar = (RelativeLayout) bindings[9];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[2];
        this.holder = (FrameLayout) bindings[6];
        this.introduceLinearLayout = (IntroduceLinearLayout) bindings[8];
        this.linearLayout = (LinearLayout) bindings[5];
        this.mainContent = (CoordinatorLayout) bindings[0];
        // Clears the layout tag string, so the same root cannot pass the tag check in bind a
        // second time.
        this.mainContent.setTag(null);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[4];
        this.toolbar = (VToolbar) bindings[3];
        this.tvBottom = (TextView) bindings[10];
        this.videoplayer = (MyJCVideoPlayerStandard) bindings[7];
        // Tags the root with this binding, so DataBindingUtil can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single value 1 means a full refresh; there are no other dirty bits.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // With no nested bindings, pending work depends only on the flags.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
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
            dirtyFlags = this.mDirtyFlags;
            // Reading and resetting under one lock means an invalidateAll racing this pass either
            // lands before the reset and is consumed, or lands after it and stays pending.
            this.mDirtyFlags = 0;
        }
    }

    public static FragmentNewbieGuideInfo2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentNewbieGuideInfo2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding. root is the parent only
        // when attachToRoot is true.
        return (FragmentNewbieGuideInfo2Binding) DataBindingUtil.<FragmentNewbieGuideInfo2Binding>inflate(inflater, com.tn.omg.R.layout.fragment_newbie_guide_info2, root, attachToRoot, bindingComponent);
    }

    public static FragmentNewbieGuideInfo2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentNewbieGuideInfo2Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attach, then runs the root through bind for the tag
        // check.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_newbie_guide_info2, null, false), bindingComponent);
    }

    public static FragmentNewbieGuideInfo2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentNewbieGuideInfo2Binding bind(View view, DataBindingComponent bindingComponent) {
        // Any root whose tag is different or null throws a RuntimeException naming the tag it
        // found.
        if (!"layout/fragment_newbie_guide_info2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNewbieGuideInfo2Binding(bindingComponent, view);
    }
}
