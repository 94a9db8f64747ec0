/*
 * Binds the member-preapply fragment layout, which has two parallel sections, each with a note
 * title, purchase notes and a button, below a collapsing toolbar. The static table gives fifteen
 * ids their slots. The constructor maps the inflated tree once with mapBindings and casts each
 * slot into a final field. Every inflate and bind factory ends in that constructor after the root
 * tag check. With no variables or observed fields, the dirty flag only records whether a rebind is
 * queued.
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

public class FragmentMemberPreapplyBinding extends ViewDataBinding {

    /**
     * Null since no included layouts carry their own bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table, with slot 0 left for the root; ids are taken from both the common and the
     * app R classes, so each must exist in the class named.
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
        sViewsWithIds.put(R.id.swipeRefreshLayout, 9);
        sViewsWithIds.put(R.id.tv_diamond_note_title, 10);
        sViewsWithIds.put(R.id.tv_purchaseNotes_diamond, 11);
        sViewsWithIds.put(com.tn.omg.R.id.button1, 12);
        sViewsWithIds.put(R.id.tv_gold_note_title, 13);
        sViewsWithIds.put(R.id.tv_purchaseNotes_platinum, 14);
        sViewsWithIds.put(com.tn.omg.R.id.button2, 15);
    }
    // views
    public final android.support.design.widget.AppBarLayout appbar;
    public final android.widget.Button button1;
    public final android.widget.Button button2;
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    public final android.widget.ImageView imageView;
    public final android.widget.ImageView imgRight;
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    public final android.support.v4.widget.NestedScrollView swipeRefreshLayout;
    public final android.widget.TextView textView1;
    public final android.widget.TextView title;
    public final com.tn.omg.common.app.view.VToolbar toolbar;
    public final android.widget.TextView tvDiamondNoteTitle;
    public final android.widget.TextView tvGoldNoteTitle;
    public final android.widget.TextView tvPurchaseNotesDiamond;
    public final android.widget.TextView tvPurchaseNotesPlatinum;
    public final android.widget.TextView tvTitle;
    /**
     * Starts as all ones and is set to 0x1 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentMemberPreapplyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 16 slots: the root plus 15 ids. The two sections sit at 10 to 12 and 13 to 15; for
        // example, R.id.button2 maps to 15, so bindings[15] is cast to Button and becomes button2.
        // A mismatched view type throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.appbar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.button1 = (android.widget.Button) bindings[12];
        this.button2 = (android.widget.Button) bindings[15];
        this.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) bindings[2];
        this.imageView = (android.widget.ImageView) bindings[3];
        this.imgRight = (android.widget.ImageView) bindings[7];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Drops the layout marker tag from the root; setRootTag below attaches this binding to the
        // root instead.
        this.mboundView0.setTag(null);
        this.swipeRefreshLayout = (android.support.v4.widget.NestedScrollView) bindings[9];
        this.textView1 = (android.widget.TextView) bindings[4];
        this.title = (android.widget.TextView) bindings[5];
        this.toolbar = (com.tn.omg.common.app.view.VToolbar) bindings[6];
        this.tvDiamondNoteTitle = (android.widget.TextView) bindings[10];
        this.tvGoldNoteTitle = (android.widget.TextView) bindings[13];
        this.tvPurchaseNotesDiamond = (android.widget.TextView) bindings[11];
        this.tvPurchaseNotesPlatinum = (android.widget.TextView) bindings[14];
        this.tvTitle = (android.widget.TextView) bindings[8];
        setRootTag(root);
        // Queues the first rebind so the binding starts with bit 0 pending.
        invalidateAll();
    }

    /**
     * Sets bit 0 while synchronized and then schedules a rebind through the base class.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True whenever a dirty bit is still set.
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
     * With no variables in the layout, every variableId is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            return variableSet;
    }

    /**
     * Always false: no observables were registered, because the constructor passed 0 local fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the lock; there are no expressions to evaluate, so no view changes.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentMemberPreapplyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates through DataBindingUtil with the given component, adding the layout to root when
     * attachToRoot is true.
     */
    public static FragmentMemberPreapplyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentMemberPreapplyBinding)DataBindingUtil.<FragmentMemberPreapplyBinding>inflate(inflater, com.tn.omg.R.layout.fragment_member_preapply, root, attachToRoot, bindingComponent);
    }
    public static FragmentMemberPreapplyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMemberPreapplyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the view to bind for the tag check.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_member_preapply, null, false), bindingComponent);
    }
    public static FragmentMemberPreapplyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMemberPreapplyBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's marker string, including a null tag, causes a
        // RuntimeException.
        if (!"layout/fragment_member_preapply_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMemberPreapplyBinding(bindingComponent, view);
    }
}
