/*
 * Wraps the inflated fragment_withdrawal_record_manage view tree so callers reach its title bar,
 * tabs and record pager as typed fields instead of looking views up by id. Every static inflate
 * and bind path ends in the constructor. The constructor maps views into slots by sViewsWithIds,
 * casts each slot to its field, tags the root with this binding and invalidates once. A single
 * dirty-flag word, guarded by synchronizing on this, links invalidateAll, hasPendingBindings and
 * executeBindings. With no variables, a rebind only clears that word.
 */
package com.tn.omg.common.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.tn.omg.common.R;

/**
 * Holds the views of fragment_withdrawal_record_manage by id: the collapsing title bar, the tabs
 * and the pager of withdrawal records. The layout declares no variables, so this class only
 * exposes views.
 */
public class FragmentWithdrawalRecordManageBinding extends ViewDataBinding {

    /**
     * The layout has no include tags, so mapBindings has no nested bindings to create.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot index of each view id in the mapBindings array. The root takes slot 0, so these run
     * from 1 to 6.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.img_right, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.textView7, 4);
        sViewsWithIds.put(R.id.tabLayout, 5);
        sViewsWithIds.put(R.id.vp, 6);
    }
    // views
    public final android.support.design.widget.AppBarLayout appbar;
    public final android.widget.ImageView imgRight;
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    public final android.support.design.widget.TabLayout tabLayout;
    public final android.widget.TextView textView7;
    public final android.widget.TextView tvTitle;
    public final android.support.v4.view.ViewPager vp;

    public FragmentWithdrawalRecordManageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 is the count of observed local fields. With none, onFieldChange never has a field
        // to track.
        super(bindingComponent, root, 0);
        // 7 = 6 mapped ids + the root. This must stay one above the highest index in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Each cast must match the view class declared in the layout. A changed widget type fails
        // here with a ClassCastException during construction.
        this.appbar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.imgRight = (android.widget.ImageView) bindings[2];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the layout tag that mapBindings matched on, so the root's tag can then hold this
        // binding.
        this.mboundView0.setTag(null);
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[5];
        this.textView7 = (android.widget.TextView) bindings[4];
        this.tvTitle = (android.widget.TextView) bindings[3];
        this.vp = (android.support.v4.view.ViewPager) bindings[6];
        // Stores this binding on the root, so a later DataBindingUtil lookup on the same view
        // returns it rather than binding the view again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag. Setting it replaces the all-ones start value, because
                // field initializers run right after super() and before this call in the
                // constructor.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the word back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the same lock as invalidateAll, so a concurrent
        // invalidate is either taken here or stays set for the next pass. No views are updated
        // afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    public static FragmentWithdrawalRecordManageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentWithdrawalRecordManageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root only when attachToRoot is
        // true, and builds this binding for the inflated view.
        return android.databinding.DataBindingUtil.<FragmentWithdrawalRecordManageBinding>inflate(inflater, com.tn.omg.R.layout.fragment_withdrawal_record_manage, root, attachToRoot, bindingComponent);
    }
    public static FragmentWithdrawalRecordManageBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentWithdrawalRecordManageBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params are not resolved against any
        // container. The result then goes through the tag check in bind.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_withdrawal_record_manage, null, false), bindingComponent);
    }
    public static FragmentWithdrawalRecordManageBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentWithdrawalRecordManageBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Calling equals on the literal means a null tag fails the check and throws this
        // RuntimeException, not a NullPointerException.
        if (!"layout/fragment_withdrawal_record_manage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWithdrawalRecordManageBinding(bindingComponent, view);
    }
}
