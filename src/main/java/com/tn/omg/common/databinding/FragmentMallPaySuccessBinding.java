/*
 * Keeps typed references to the views of the fragment_mall_pay_success layout: an AppBarLayout, a
 * VToolbar, two ImageViews and three TextViews. The layout has no includes, no variables and no
 * observed fields, so there is nothing to compute. mapBindings fills an 8-slot array, the
 * constructor copies it into fields, and the binding methods only keep a single dirty flag in
 * step.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.VToolbar;

public class FragmentMallPaySuccessBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts, mapBindings gets null for the include table.
        sIncludes = null;
        // Slots 1 to 7 follow; for example, tv_refresh maps to 3, and the constructor reads
        // bindings[3] as an ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 2);
        sViewsWithIds.put(com.tn.omg.R.id.tv_refresh, 3);
        sViewsWithIds.put(R.id.iv_pay_status, 4);
        sViewsWithIds.put(R.id.tv_pay_status, 5);
        sViewsWithIds.put(com.tn.omg.R.id.tv_order_review, 6);
        sViewsWithIds.put(com.tn.omg.R.id.tv_back_homepage, 7);
    }
    // views
    public final AppBarLayout appbar;
    public final ImageView ivPayStatus;
    private final LinearLayout mboundView0;
    public final VToolbar toolbar;
    public final TextView tvBackHomepage;
    public final TextView tvOrderReview;
    public final TextView tvPayStatus;
    public final ImageView tvRefresh;

    public FragmentMallPaySuccessBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, which is why onFieldChange below returns false for every
        // call.
        super(bindingComponent, root, 0);
        // Eight slots: the root in 0 plus the seven mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[1];
        this.ivPayStatus = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag has served its purpose once bind checked it, so it is cleared
        // before setRootTag links this binding to the root.
        this.mboundView0.setTag(null);
        this.toolbar = (VToolbar) bindings[2];
        this.tvBackHomepage = (TextView) bindings[7];
        this.tvOrderReview = (TextView) bindings[6];
        this.tvPayStatus = (TextView) bindings[5];
        this.tvRefresh = (ImageView) bindings[3];
        setRootTag(root);
        // Moves the flags from all ones to 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag and carries no variable; it just marks the binding as
                // needing a pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flag decides, since there is no child binding to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            // No layout variables, so any id is refused.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clears the flag under the lock. No view is updated, so a pass only makes
            // hasPendingBindings return false afterward.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
    public static FragmentMallPaySuccessBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMallPaySuccessBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentMallPaySuccessBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.tn.omg.R.layout.fragment_mall_pay_success, root, attachToRoot, bindingComponent);
    }
    public static FragmentMallPaySuccessBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMallPaySuccessBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then validated and wrapped by bind.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_mall_pay_success, null, false), bindingComponent);
    }
    public static FragmentMallPaySuccessBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMallPaySuccessBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a view whose tag is null or belongs to another layout.
        if (!"layout/fragment_mall_pay_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMallPaySuccessBinding(bindingComponent, view);
    }
}
