/*
 * Wraps the collect list fragment layout in typed view references. The root CoordinatorLayout is
 * exposed as a public field rather than kept private, and the other fields cover an app bar with
 * toolbar, title and edit texts, a two-button radio group, a refreshable auto-loading list, a
 * no-data panel and a delete button. With no include tags and no variables, only the id-to-slot
 * table feeds mapBindings, and the constructor casts each slot into its field. A single dirty bit
 * marks a pending invalidation, and executeBindings clears it without touching any view. The
 * factories check the root tag before construction.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.omg.common.R;

public class FragmentCollectListBinding extends ViewDataBinding {

    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds;

    static {
        // No include tags, so no include table is passed to mapBindings.
        sIncludes = null;
        // Fifteen slots: 0 is the root CoordinatorLayout and 1 to 14 come from this table. For
        // example, R.id.btn_del goes to 14, which the constructor casts to btnDel.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 2);
        sViewsWithIds.put(com.tn.omg.R.id.tv_title, 3);
        sViewsWithIds.put(com.tn.omg.R.id.tv_edit, 4);
        sViewsWithIds.put(com.tn.omg.R.id.tv_calcel, 5);
        sViewsWithIds.put(R.id.radioGroup, 6);
        sViewsWithIds.put(com.tn.omg.R.id.radioButton1, 7);
        sViewsWithIds.put(com.tn.omg.R.id.radioButton2, 8);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 9);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 10);
        sViewsWithIds.put(R.id.rl_no_data, 11);
        sViewsWithIds.put(com.tn.omg.R.id.textView2, 12);
        sViewsWithIds.put(com.tn.omg.R.id.ll_parent, 13);
        sViewsWithIds.put(com.tn.omg.R.id.btn_del, 14);
    }

    public final Button btnDel;
    public final android.support.design.widget.AppBarLayout appbar;
    public final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    public final android.widget.RelativeLayout llParent;
    public final android.widget.RadioButton radioButton1;
    public final android.widget.RadioButton radioButton2;
    public final android.widget.RadioGroup radioGroup;
    public final com.tn.omg.common.app.view.AutoLoadRecyclerView recyclerView;
    public final android.widget.RelativeLayout rlNoData;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final android.widget.TextView textView2;
    public final com.tn.omg.common.app.view.VToolbar toolbar;
    public final TextView tvCalcel;
    public final TextView tvEdit;
    public final TextView tvTitle;
    /**
     * Only bit 0x1 is used; -1 sets every bit until invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;
    public FragmentCollectListBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observer slots, since nothing here is observed for changes.
        super(bindingComponent, root, 0);
        // 15 covers slot 0 for the root plus slots 1 to 14.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.appbar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.btnDel = (Button) bindings[14];
        // Slot 0 is the root view itself, kept here as a public field instead of a private one.
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Once cleared, the root's plain tag is no longer the layout string, so a second bind on
        // this view throws.
        this.coordinatorLayout.setTag(null);
        this.llParent = (RelativeLayout) bindings[13];
        this.radioButton1 = (android.widget.RadioButton) bindings[7];
        this.radioButton2 = (android.widget.RadioButton) bindings[8];
        this.radioGroup = (android.widget.RadioGroup) bindings[6];
        this.recyclerView = (com.tn.omg.common.app.view.AutoLoadRecyclerView) bindings[10];
        this.rlNoData = (RelativeLayout) bindings[11];
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[9];
        this.textView2 = (android.widget.TextView) bindings[12];
        this.toolbar = (com.tn.omg.common.app.view.VToolbar) bindings[2];
        this.tvCalcel = (TextView) bindings[5];
        this.tvEdit = (TextView) bindings[4];
        this.tvTitle = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the single bit and schedules a rebind, which only clears it again.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after any
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observers are registered, so any reported change is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing under the lock is the entire rebind, since no view takes a bound value;
            // hasPendingBindings then returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentCollectListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCollectListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout and create this binding, attaching to root only
        // when attachToRoot is true.
        return (FragmentCollectListBinding)DataBindingUtil.<FragmentCollectListBinding>inflate(inflater, com.tn.omg.R.layout.fragment_collect_list, root, attachToRoot, bindingComponent);
    }
    public static FragmentCollectListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCollectListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then hands the view to bind for the tag check.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_collect_list, null, false), bindingComponent);
    }
    public static FragmentCollectListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCollectListBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root tag other than this layout's string, including null, raises a RuntimeException
        // that shows the tag found.
        if (!"layout/fragment_collect_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    return new FragmentCollectListBinding(bindingComponent, view);
  }
}
/* flag mapping
    flag 0 (0x1L): null
flag mapping end*/
