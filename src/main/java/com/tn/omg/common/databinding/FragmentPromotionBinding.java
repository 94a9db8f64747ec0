/*
 * Gives typed access to the fifteen views of the promotion screen layout, found in one pass over
 * the inflated tree. There are no includes, no observed fields and no variables, so the binding
 * has nothing to evaluate. Its only state is one dirty bit, set by invalidateAll and cleared by
 * executeBindings, which hasPendingBindings reports.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.app.view.BannerView;
import com.tn.omg.common.app.view.VToolbar;

public class FragmentPromotionBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps each view resource id to its slot in the bindings array, slots 1 to 14.
     */
    private static final SparseIntArray sViewsWithIds;

    public final AppBarLayout appbar;
    public final BannerView bannerView;
    public final CollapsingToolbarLayout collapsingToolbar;

    public final ImageView imgGov;
    public final ImageView imgInfo;
    public final ImageView imgScan;

    public final ImageView imgSearch;
    public final CoordinatorLayout mainContent;
    public final AutoLoadRecyclerView recyclerView;
    public final RelativeLayout rlInfo;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView title;
    public final VToolbar toolbar;
    public final TextView tvCount;
    public final TextView tvUnread;
    /**
     * Starts at -1, every bit set, so the binding reports pending work until its first
     * executeBindings; afterwards only bit 0x1 is ever set.
     */
    private long mDirtyFlags = -1L;

    static {
        // Null because this layout contains no included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.tvCount, 3);
        sViewsWithIds.put(R.id.bannerView, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.imgSearch, 7);
        sViewsWithIds.put(R.id.imgScan, 8);
        sViewsWithIds.put(R.id.rl_info, 9);
        sViewsWithIds.put(R.id.imgGov, 10);
        sViewsWithIds.put(R.id.imgInfo, 11);
        sViewsWithIds.put(R.id.tv_unread, 12);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 13);
        sViewsWithIds.put(R.id.recyclerView, 14);
    }

    public FragmentPromotionBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable local fields, so onFieldChange is never given a real field to handle.
        super(bindingComponent, root, 0);
        // 15 slots: the root at 0 plus the fourteen id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[1];
        this.bannerView = (BannerView) bindings[4];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[2];
        this.imgGov = (ImageView) bindings[10];
        this.imgInfo = (ImageView) bindings[11];
        this.imgScan = (ImageView) bindings[8];
        this.imgSearch = (ImageView) bindings[7];
        this.mainContent = (CoordinatorLayout) bindings[0];
        // Removes the layout marker tag from the root once bind has checked it.
        this.mainContent.setTag(null);
        this.recyclerView = (AutoLoadRecyclerView) bindings[14];
        this.rlInfo = (RelativeLayout) bindings[9];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[13];
        this.title = (TextView) bindings[6];
        this.toolbar = (VToolbar) bindings[5];
        this.tvCount = (TextView) bindings[3];
        this.tvUnread = (TextView) bindings[12];
        // Attaches this binding to the root view so that it can be found again from the view.
        setRootTag(root);
        // Sets the dirty bit so that the first rebind pass runs and clears it.
        invalidateAll();
    }

    public static FragmentPromotionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPromotionBinding bind(View view, DataBindingComponent component) {
        // Rejects any view that was not inflated from fragment_promotion, whose root carries this
        // exact tag; a null tag fails too, and the message shows "null".
        if (!"layout/fragment_promotion_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPromotionBinding(component, view);
    }

    public static FragmentPromotionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPromotionBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.fragment_promotion, null, false), bindingComponent);
    }

    public static FragmentPromotionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPromotionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds only because this layout resource maps to this binding class.
        return (FragmentPromotionBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_promotion, root, attachToRoot, bindingComponent);
    }

    /**
     * Assigns rather than OR-ing the flag; with a single bit, the result is the same either way.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True from construction or invalidateAll until the next executeBindings clears the flag.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared, so every variable id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Nothing is observed, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty flags under the lock; with no expressions or includes, there is
     * nothing else to apply.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
