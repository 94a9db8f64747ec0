/*
 * Gives typed access to the views of the member-pay fragment layout, including a VListView4SV list
 * and a bottom bar with an amount and a button. The constructor runs mapBindings once over the
 * inflated tree, using the static id-to-slot table, and casts each slot into a final field. The
 * inflate and bind factories funnel into that constructor after the root tag is checked. No
 * variables or observed fields exist, so rebinding only resets the dirty flags.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;

public class FragmentMemberPayBinding extends ViewDataBinding {

    /**
     * Null: the layout has no included layouts with bindings of their own.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table read by mapBindings; slot 0 belongs to the root view, and the ids come from
     * both the common and the app R classes.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(com.tn.omg.R.id.imageView, 3);
        sViewsWithIds.put(com.tn.omg.R.id.textView1, 4);
        sViewsWithIds.put(com.tn.omg.R.id.title, 5);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 6);
        sViewsWithIds.put(com.tn.omg.R.id.img_right, 7);
        sViewsWithIds.put(com.tn.omg.R.id.tv_title, 8);
        sViewsWithIds.put(com.tn.omg.R.id.tv_name, 9);
        sViewsWithIds.put(R.id.listView, 10);
        sViewsWithIds.put(com.tn.omg.R.id.bottom_bar, 11);
        sViewsWithIds.put(com.tn.omg.R.id.tv_amount, 12);
        sViewsWithIds.put(com.tn.omg.R.id.button, 13);
    }
    // views
    public final android.support.design.widget.AppBarLayout appbar;
    public final android.widget.RelativeLayout bottomBar;
    public final android.widget.Button button;
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    public final android.widget.ImageView imageView;
    public final android.widget.ImageView imgRight;
    public final com.tn.omg.common.app.view.VListView4SV listView;
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    public final android.widget.TextView textView1;
    public final android.widget.TextView title;
    public final com.tn.omg.common.app.view.VToolbar toolbar;
    public final android.widget.TextView tvAmount;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvTitle;
    /**
     * All bits set at first, then overwritten to 0x1 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public FragmentMemberPayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 14 slots: the root plus 13 ids. R.id.listView maps to 10, so the view with that id is
        // stored in bindings[10] and cast to VListView4SV for listView; a different view type
        // there throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.appbar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.bottomBar = (android.widget.RelativeLayout) bindings[11];
        this.button = (android.widget.Button) bindings[13];
        this.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) bindings[2];
        this.imageView = (android.widget.ImageView) bindings[3];
        this.imgRight = (android.widget.ImageView) bindings[7];
        this.listView = (com.tn.omg.common.app.view.VListView4SV) bindings[10];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Removes the layout marker tag from the root after mapping; setRootTag below then
        // attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.textView1 = (android.widget.TextView) bindings[4];
        this.title = (android.widget.TextView) bindings[5];
        this.toolbar = (com.tn.omg.common.app.view.VToolbar) bindings[6];
        this.tvAmount = (android.widget.TextView) bindings[12];
        this.tvName = (android.widget.TextView) bindings[9];
        this.tvTitle = (android.widget.TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Raises bit 0 while holding the lock and then asks the base class to schedule
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports work pending whenever any dirty bit remains set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout has no variables, so every id is rejected and false is returned.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            return variableSet;
    }

    /**
     * Returns false for any change, since no observable fields were registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Swaps the dirty flags to 0 under the lock; nothing else runs because no view depends on a
     * variable.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Delegates using DataBindingUtil's default component.
     */
    public static FragmentMemberPayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMemberPayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentMemberPayBinding)DataBindingUtil.<FragmentMemberPayBinding>inflate(inflater, com.tn.omg.R.layout.fragment_member_pay, root, attachToRoot, bindingComponent);
    }
    public static FragmentMemberPayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent or attachment and passes the result through bind's tag check.
     */
    public static FragmentMemberPayBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_member_pay, null, false), bindingComponent);
    }
    public static FragmentMemberPayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMemberPayBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker string is accepted; any other tag,
        // including null, throws a RuntimeException.
        if (!"layout/fragment_member_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMemberPayBinding(bindingComponent, view);
    }
}
