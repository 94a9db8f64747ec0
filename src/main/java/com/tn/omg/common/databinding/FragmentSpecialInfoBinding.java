/*
 * Exposes the views of a collapsing-header layout as public final fields: an app bar, a collapsing
 * toolbar, a custom toolbar, a header with an image and two text lines, an introduce section and a
 * merchant list. A factory inflates the layout or checks an existing view's tag. The constructor
 * then fills the fields in one tree walk guided by sViewsWithIds. Nothing is observed and no
 * variables exist, so the dirty flag only records that a first pass is owed. executeBindings just
 * clears it.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.IntroduceLinearLayout;
import com.tn.omg.common.app.view.VToolbar;

public class FragmentSpecialInfoBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Links view ids to slots 1 to 9 of the array the constructor reads back.
     */
    private static final SparseIntArray sViewsWithIds;
    public final AppBarLayout appbar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ImageView imageView;
    public final IntroduceLinearLayout introduceLinearLayout;
    public final CoordinatorLayout mainContent;
    public final RecyclerView recyclerviewMerchant;
    public final RelativeLayout relativeLayout;
    public final VToolbar toolbar;
    public final TextView tvSubTitle;
    public final TextView tvTitle;
    /**
     * Only bit 0x1 is ever set here, by invalidateAll; starting at -1 marks a pass pending from
     * construction.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 3);
        sViewsWithIds.put(com.tn.omg.R.id.relativeLayout, 4);
        sViewsWithIds.put(com.tn.omg.R.id.imageView, 5);
        sViewsWithIds.put(com.tn.omg.R.id.tv_title, 6);
        sViewsWithIds.put(com.tn.omg.R.id.tv_subTitle, 7);
        sViewsWithIds.put(R.id.introduceLinearLayout, 8);
        sViewsWithIds.put(R.id.recyclerview_merchant, 9);
    }

    public FragmentSpecialInfoBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observed local fields, since no variables or included bindings exist.
        super(bindingComponent, root, 0);
        // Ten slots: 0 is the root coordinator (mainContent), found by its layout tag, and 1 to 9
        // come from the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[1];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[2];
        this.imageView = (ImageView) bindings[5];
        this.introduceLinearLayout = (IntroduceLinearLayout) bindings[8];
        this.mainContent = (CoordinatorLayout) bindings[0];
        // The root's layout tag was needed only to find it and for bind's check; clearing it lets
        // setRootTag attach this binding instead.
        this.mainContent.setTag(null);
        this.recyclerviewMerchant = (RecyclerView) bindings[9];
        this.relativeLayout = (RelativeLayout) bindings[4];
        this.toolbar = (VToolbar) bindings[3];
        this.tvSubTitle = (TextView) bindings[7];
        this.tvTitle = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, since there is nothing finer-grained to mark.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Without a contained binding, pending work reduces to this one flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // No variables exist, so every id yields false.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can ever mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing under the lock ends the pending state; there are no expressions or child
            // bindings to run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentSpecialInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component when the caller gives none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSpecialInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentSpecialInfoBinding)DataBindingUtil.<FragmentSpecialInfoBinding>inflate(inflater, com.tn.omg.R.layout.fragment_special_info, root, attachToRoot, bindingComponent);
    }
    public static FragmentSpecialInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSpecialInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then passes the view through bind.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_special_info, null, false), bindingComponent);
    }
    public static FragmentSpecialInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSpecialInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag differs from this layout's throws here, so the casts in the constructor
        // only ever run on this layout's views.
        if (!"layout/fragment_special_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSpecialInfoBinding(bindingComponent, view);
    }
}
