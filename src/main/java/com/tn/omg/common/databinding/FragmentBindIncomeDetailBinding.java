/*
 * Binds fragment_bind_income_detail to twelve id-mapped views and exposes them as public fields
 * for the calling code to fill in. The static SparseIntArray maps each view id to a slot in an
 * array. The constructor asks mapBindings for an array of that size, casts each slot into its
 * field, clears the root's layout tag and starts a rebind. The layout has no variables and no
 * observed fields, so the dirty flag is set only by invalidateAll and cleared only by
 * executeBindings.
 */
package com.tn.omg.common.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.tn.omg.common.R;

/**
 * Holds the views of fragment_bind_income_detail by id: the collapsing banner with its back
 * button and title, and two income rows (name, value, arrow). The layout declares no variables,
 * so this class only exposes views.
 */
public class FragmentBindIncomeDetailBinding extends ViewDataBinding {

    /**
     * Null because the layout has no include tags, so mapBindings only walks plain views.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot index of each view id in the mapBindings array. The root takes slot 0, so these run
     * from 1 to 12.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.rl_direct, 3);
        sViewsWithIds.put(R.id.tv_point_name, 4);
        sViewsWithIds.put(R.id.tv_point_value, 5);
        sViewsWithIds.put(R.id.imageView1, 6);
        sViewsWithIds.put(R.id.rl_grant, 7);
        sViewsWithIds.put(R.id.tv_point_name2, 8);
        sViewsWithIds.put(R.id.tv_point_value2, 9);
        sViewsWithIds.put(R.id.imageView2, 10);
        sViewsWithIds.put(R.id.img_right, 11);
        sViewsWithIds.put(R.id.tv_title, 12);
    }
    // views
    public final android.support.design.widget.AppBarLayout appbar;
    public final android.widget.ImageView imageView;
    public final android.widget.ImageView imageView1;
    public final android.widget.ImageView imageView2;
    public final android.widget.ImageView imgRight;
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    public final android.widget.RelativeLayout rlDirect;
    public final android.widget.RelativeLayout rlGrant;
    public final android.widget.TextView tvPointName;
    public final android.widget.TextView tvPointName2;
    public final android.widget.TextView tvPointValue;
    public final android.widget.TextView tvPointValue2;
    public final android.widget.TextView tvTitle;

    public FragmentBindIncomeDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The third argument, 0, is the count of observed local fields; this binding registers
        // none.
        super(bindingComponent, root, 0);
        // 13 = 12 mapped ids + the root. This must stay one above the highest index in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        // Each cast has to match the widget type at that id in the layout. If the layout changes a
        // widget's type, construction fails with a ClassCastException.
        this.appbar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.imageView = (android.widget.ImageView) bindings[2];
        this.imageView1 = (android.widget.ImageView) bindings[6];
        this.imageView2 = (android.widget.ImageView) bindings[10];
        this.imgRight = (android.widget.ImageView) bindings[11];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clearing the layout tag makes a second bind on this root throw, since bind requires that
        // tag.
        this.mboundView0.setTag(null);
        this.rlDirect = (android.widget.RelativeLayout) bindings[3];
        this.rlGrant = (android.widget.RelativeLayout) bindings[7];
        this.tvPointName = (android.widget.TextView) bindings[4];
        this.tvPointName2 = (android.widget.TextView) bindings[8];
        this.tvPointValue = (android.widget.TextView) bindings[5];
        this.tvPointValue2 = (android.widget.TextView) bindings[9];
        this.tvTitle = (android.widget.TextView) bindings[12];
        setRootTag(root);
        // Marks the binding dirty and schedules executeBindings, so hasPendingBindings is true
        // right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 stands for invalidate-all and replaces the all-ones value the
                // field started with.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between an invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since there are no layout variables to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered (the local field count is 0), so there is no change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the lock, matching the locked access in
            // invalidateAll and hasPendingBindings.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    public static FragmentBindIncomeDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBindIncomeDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Passes the parent through so the root gets layout params from it; attachToRoot decides
        // whether the root is also added to it.
        return android.databinding.DataBindingUtil.<FragmentBindIncomeDetailBinding>inflate(inflater, com.tn.omg.R.layout.fragment_bind_income_detail, root, attachToRoot, bindingComponent);
    }
    public static FragmentBindIncomeDetailBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBindIncomeDetailBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the layout detached, with no parent, then reuses bind and its tag check.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_bind_income_detail, null, false), bindingComponent);
    }
    public static FragmentBindIncomeDetailBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBindIncomeDetailBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Example: a view inflated from another layout fails here, and so does this root once
        // construction has cleared its tag.
        if (!"layout/fragment_bind_income_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBindIncomeDetailBinding(bindingComponent, view);
    }
}
