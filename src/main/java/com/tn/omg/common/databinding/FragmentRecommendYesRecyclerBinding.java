/*
 * Binds the views of the fragment_recommend_yes_recycler layout, which has the most slots of these
 * layouts: fifteen. A caller obtains an instance through inflate or bind. Both paths check or
 * produce the expected root and then run the constructor. The constructor resolves all fifteen
 * views in one mapBindings pass and stores them as final fields. With no variables in the layout,
 * rebinding only clears a one-bit dirty flag that the constructor sets.
 */
package com.tn.omg.common.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.tn.omg.R;

public class FragmentRecommendYesRecyclerBinding extends ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table covering slots 1 to 14. For example, R.id.button maps to 14, so the
     * constructor reads bindings[14] and casts it to Button. The root is absent because it always
     * occupies slot 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coordinatorLayout, 1);
        sViewsWithIds.put(com.tn.omg.common.R.id.appbar, 2);
        sViewsWithIds.put(com.tn.omg.common.R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.textView, 4);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_recommend, 5);
        sViewsWithIds.put(com.tn.omg.common.R.id.btn_enter, 6);
        sViewsWithIds.put(R.id.ll_recomment, 7);
        sViewsWithIds.put(R.id.imageView, 8);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_recommendNum, 9);
        sViewsWithIds.put(R.id.imageView2, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.img_right, 12);
        sViewsWithIds.put(R.id.tv_title, 13);
        sViewsWithIds.put(R.id.button, 14);
    }
    // views
    public final android.support.design.widget.AppBarLayout appbar;
    public final android.widget.Button btnEnter;
    public final android.widget.Button button;
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    public final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    public final android.widget.ImageView imageView;
    public final android.widget.ImageView imageView2;
    public final android.widget.ImageView imgRight;
    public final android.widget.RelativeLayout llRecomment;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final android.widget.TextView textView;
    public final com.tn.omg.common.app.view.VToolbar toolbar;
    public final android.widget.TextView tvRecommend;
    public final android.widget.TextView tvRecommendNum;
    public final android.widget.TextView tvTitle;

    public FragmentRecommendYesRecyclerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 15 gives indices 0 to 14, which exactly covers the largest value in the
        // table. Adding a view with slot 15 would need this count raised to 16.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.appbar = (android.support.design.widget.AppBarLayout) bindings[2];
        this.btnEnter = (android.widget.Button) bindings[6];
        this.button = (android.widget.Button) bindings[14];
        this.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) bindings[3];
        // The CoordinatorLayout is an inner view in slot 1. The root here is the
        // SwipeRefreshLayout in slot 0.
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[1];
        this.imageView = (android.widget.ImageView) bindings[8];
        this.imageView2 = (android.widget.ImageView) bindings[10];
        this.imgRight = (android.widget.ImageView) bindings[12];
        this.llRecomment = (android.widget.RelativeLayout) bindings[7];
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[0];
        // Clears the root's tag after bind() matched it. A repeated bind() on this view no longer
        // finds the expected string and throws.
        this.swipeRefreshLayout.setTag(null);
        this.textView = (android.widget.TextView) bindings[4];
        this.toolbar = (com.tn.omg.common.app.view.VToolbar) bindings[11];
        this.tvRecommend = (android.widget.TextView) bindings[5];
        this.tvRecommendNum = (android.widget.TextView) bindings[9];
        this.tvTitle = (android.widget.TextView) bindings[13];
        // setRootTag associates this binding with the root view. It runs after every field is
        // assigned, so the object is fully built when attached.
        setRootTag(root);
        // Sets mDirtyFlags to 1, overriding the all-ones field initializer, which has already run
        // by this point. It then requests a rebind, so hasPendingBindings is true until
        // executeBindings clears it.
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
        // Any nonzero value counts as pending; only bit 0 is ever set by invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rejects every variable id by returning false, since the layout has none.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Nothing to observe: the superclass was constructed with 0 local fields, and this method
     * reports no change for any input.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and zeroes the dirty flags atomically with respect to invalidateAll. No view is
     * updated, because the layout has no binding expressions.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    public static FragmentRecommendYesRecyclerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentRecommendYesRecyclerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil with the caller's parent and attach choice, and a
        // caller-supplied binding component.
        return android.databinding.DataBindingUtil.<FragmentRecommendYesRecyclerBinding>inflate(inflater, R.layout.fragment_recommend_yes_recycler, root, attachToRoot, bindingComponent);
    }
    public static FragmentRecommendYesRecyclerBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached with a null parent, then validates and binds through bind().
     */
    public static FragmentRecommendYesRecyclerBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_recommend_yes_recycler, null, false), bindingComponent);
    }
    public static FragmentRecommendYesRecyclerBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The tag check ensures the view came from fragment_recommend_yes_recycler. Any other tag, or
     * null, throws a RuntimeException that includes the actual tag.
     */
    public static FragmentRecommendYesRecyclerBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_recommend_yes_recycler_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRecommendYesRecyclerBinding(bindingComponent, view);
    }
}
