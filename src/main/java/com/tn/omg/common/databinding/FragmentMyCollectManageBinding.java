/*
 * Binds the views of the fragment_my_collect_manage layout to typed public fields. The constructor
 * maps the view tree once into a 10-slot array: slot 0 is the root RelativeLayout and slots 1 to 9
 * are the views listed in sViewsWithIds. The binding declares no variables and observes no fields,
 * so mDirtyFlags records only invalidation, and executeBindings clears it without touching any
 * view. Instances come from the static inflate methods, or from bind on a root that carries this
 * layout's tag.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.VToolbar;

public class FragmentMyCollectManageBinding extends ViewDataBinding {
    /**
     * Null because this layout embeds no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. The ids come from both com.tn.omg.R and
     * com.tn.omg.common.R.
     */
    private static final SparseIntArray sViewsWithIds;
    public final AppBarLayout appbar;
    public final Button btnDel;
    public final RelativeLayout llBottom;
    public final TabLayout tabLayout;
    public final VToolbar toolbar;
    public final TextView tvCancel;
    public final TextView tvEdit;
    public final TextView tvTitle;
    public final ViewPager vp;
    /**
     * The root is held privately; callers reach it through getRoot.
     */
    private final RelativeLayout rootView;
    /**
     * Starts at -1 with every bit set. The constructor's invalidateAll then sets it to 1, and
     * executeBindings brings it to 0.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 2);
        sViewsWithIds.put(com.tn.omg.R.id.tv_title, 3);
        sViewsWithIds.put(com.tn.omg.R.id.tv_edit, 4);
        sViewsWithIds.put(com.tn.omg.R.id.tv_cancel, 5);
        sViewsWithIds.put(R.id.tabLayout, 6);
        sViewsWithIds.put(R.id.vp, 7);
        sViewsWithIds.put(com.tn.omg.R.id.ll_bottom, 8);
        sViewsWithIds.put(com.tn.omg.R.id.btn_del, 9);
    }

    public FragmentMyCollectManageBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0);
        // Ten slots: the root plus the nine ids mapped in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[1];
        this.btnDel = (Button) bindings[9];
        this.llBottom = (RelativeLayout) bindings[8];
        this.rootView = (RelativeLayout) bindings[0];
        // Removes the layout tag string that bind checked, so passing the same root view to bind
        // again throws.
        this.rootView.setTag(null);
        this.tabLayout = (TabLayout) bindings[6];
        this.toolbar = (VToolbar) bindings[2];
        this.tvCancel = (TextView) bindings[5];
        this.tvEdit = (TextView) bindings[4];
        this.tvTitle = (TextView) bindings[3];
        this.vp = (ViewPager) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single flag value 1 stands for a full refresh; there are no per-field bits to
            // combine.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // With no nested bindings, pending work depends on the flags alone.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The reset happens under the lock, and nothing else runs because the layout has no
            // binding expressions.
            this.mDirtyFlags = 0;
        }
    }

    public static FragmentMyCollectManageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMyCollectManageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding. root is the parent only
        // when attachToRoot is true.
        return (FragmentMyCollectManageBinding) DataBindingUtil.<FragmentMyCollectManageBinding>inflate(inflater, com.tn.omg.R.layout.fragment_my_collect_manage, root, attachToRoot, bindingComponent);
    }

    public static FragmentMyCollectManageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMyCollectManageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent, then passes the root through bind for the tag
        // check.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_my_collect_manage, null, false), bindingComponent);
    }

    public static FragmentMyCollectManageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMyCollectManageBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag differs, or is null, throws a RuntimeException naming the tag it found.
        if (!"layout/fragment_my_collect_manage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyCollectManageBinding(bindingComponent, view);
    }
}
