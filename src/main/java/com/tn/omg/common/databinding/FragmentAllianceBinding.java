/*
 * Binds the alliance fragment layout, whose views include an app bar, a banner, a toolbar, images,
 * texts and a swipe-refresh list, to typed public fields. It has no includes and no observed
 * fields: the constructor casts the fifteen array slots filled by ViewDataBinding.mapBindings, and
 * the factories reach it, with bind first checking the root's tag. The dirty flag only records
 * that an invalidation happened, and executeBindings clears it without touching any view.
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

public class FragmentAllianceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final BannerView bannerView;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final ImageView imgGov;
    @NonNull
    public final ImageView imgInfo;
    @NonNull
    public final ImageView imgScan;
    @NonNull
    public final ImageView imgSearch;
    @NonNull
    public final CoordinatorLayout mainContent;
    @NonNull
    public final AutoLoadRecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rlInfo;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final VToolbar toolbar;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvUnread;
    /**
     * Single bit 0x1 set by invalidateAll, where 0 means nothing is pending; it is accessed only
     * under synchronized (this).
     */
    private long mDirtyFlags;

    static {
        // There are no included layouts, so mapBindings gets null and no child binding is
        // registered.
        sIncludes = null;
        // Fourteen ids map to slots 1 to 14, and slot 0 is the tagged CoordinatorLayout root,
        // which gives the 15 slots used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.tvCount, 3);
        sViewsWithIds.put(R.id.bannerView, 4);
        // This id and several below come from com.tn.omg.R, while others use com.tn.omg.common.R;
        // each must equal the id in the inflated layout for its slot to be filled.
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 5);
        sViewsWithIds.put(com.tn.omg.R.id.title, 6);
        sViewsWithIds.put(com.tn.omg.R.id.imgSearch, 7);
        sViewsWithIds.put(com.tn.omg.R.id.imgScan, 8);
        sViewsWithIds.put(R.id.rl_info, 9);
        sViewsWithIds.put(R.id.imgGov, 10);
        sViewsWithIds.put(com.tn.omg.R.id.imgInfo, 11);
        sViewsWithIds.put(com.tn.omg.R.id.tv_unread, 12);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 13);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 14);
    }

    public FragmentAllianceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero locally observed fields, which matches onFieldChange never triggering a rebind.
        super(bindingComponent, root, 0);
        // Fills bindings by view id through sViewsWithIds; for example, the recyclerView id lands
        // in slot 14 and becomes the recyclerView field.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[1];
        this.bannerView = (BannerView) bindings[4];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[2];
        this.imgGov = (ImageView) bindings[10];
        this.imgInfo = (ImageView) bindings[11];
        this.imgScan = (ImageView) bindings[8];
        this.imgSearch = (ImageView) bindings[7];
        // Starts fully dirty; invalidateAll at the end then sets the flag to 1.
        this.mDirtyFlags = -1L;
        this.mainContent = (CoordinatorLayout) bindings[0];
        // Clears the layout tag that was used to find the root; from here on the root is reached
        // through this field.
        this.mainContent.setTag(null);
        this.recyclerView = (AutoLoadRecyclerView) bindings[14];
        this.rlInfo = (RelativeLayout) bindings[9];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[13];
        this.title = (TextView) bindings[6];
        this.toolbar = (VToolbar) bindings[5];
        this.tvCount = (TextView) bindings[3];
        this.tvUnread = (TextView) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentAllianceBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAllianceBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentAllianceBinding>inflate(inflater, com.tn.omg.R.layout.fragment_alliance, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAllianceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAllianceBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_alliance, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentAllianceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static FragmentAllianceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag, such as an untagged view or one from a different
        // layout, is rejected with a RuntimeException.
        if (!"layout/fragment_alliance_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAllianceBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x1 and schedules a rebind; with no child bindings there is nothing else to
            // invalidate.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True after construction or invalidateAll, and false once executeBindings has run.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, because the binding holds no variables.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Only resets the flag to 0, which makes hasPendingBindings return false; no view is
            // updated.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
