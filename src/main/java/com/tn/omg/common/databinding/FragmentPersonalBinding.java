/*
 * Binds the views of the fragment_personal layout to typed fields, using the same flow as the
 * other binding. A static table maps each view id to a slot, the constructor fills a 13-slot array
 * through mapBindings and casts the slots into fields, and inflate or bind produce instances. The
 * layout has no variables or observed fields, so the flag methods only record whether a rebind is
 * pending.
 */
package com.tn.omg.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;

public class FragmentPersonalBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 12 are each used once, and root slot 0 makes up the 13 passed to mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(com.tn.omg.R.id.headimg, 3);
        sViewsWithIds.put(com.tn.omg.R.id.tv_name, 4);
        sViewsWithIds.put(com.tn.omg.R.id.tv_uid, 5);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 6);
        sViewsWithIds.put(R.id.listView, 7);
        sViewsWithIds.put(com.tn.omg.R.id.ll_recomment, 8);
        sViewsWithIds.put(R.id.tv_recommend_UID, 9);
        sViewsWithIds.put(com.tn.omg.R.id.tv_member_level, 10);
        sViewsWithIds.put(R.id.tv_recommend_nickName, 11);
        sViewsWithIds.put(R.id.tv_recommend_phone, 12);
    }
    // views
    public final android.support.design.widget.AppBarLayout appbar;
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    public final de.hdodenhof.circleimageview.CircleImageView headimg;
    public final android.support.v7.widget.RecyclerView listView;
    public final android.widget.LinearLayout llRecomment;
    /**
     * The root view is kept private here, unlike the public view fields, so callers can reach it
     * only through the base class.
     */
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    public final com.tn.omg.common.app.view.VToolbar toolbar;
    public final android.widget.TextView tvMemberLevel;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvRecommendNickName;
    public final android.widget.TextView tvRecommendPhone;
    public final android.widget.TextView tvRecommendUID;
    public final android.widget.TextView tvUid;

    public FragmentPersonalBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Any mapped view that is missing from the inflated tree leaves its slot, and the field
        // cast from it, null.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.appbar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) bindings[2];
        this.headimg = (de.hdodenhof.circleimageview.CircleImageView) bindings[3];
        this.listView = (android.support.v7.widget.RecyclerView) bindings[7];
        this.llRecomment = (android.widget.LinearLayout) bindings[8];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the layout marker on the root, so calling bind again on this view throws.
        this.mboundView0.setTag(null);
        this.toolbar = (com.tn.omg.common.app.view.VToolbar) bindings[6];
        this.tvMemberLevel = (android.widget.TextView) bindings[10];
        this.tvName = (android.widget.TextView) bindings[4];
        this.tvRecommendNickName = (android.widget.TextView) bindings[11];
        this.tvRecommendPhone = (android.widget.TextView) bindings[12];
        this.tvRecommendUID = (android.widget.TextView) bindings[9];
        this.tvUid = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // Sets the flags to 1, replacing the all-ones initializer, and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static FragmentPersonalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPersonalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates fragment_personal through DataBindingUtil, which builds this class for the
        // tagged root.
        return android.databinding.DataBindingUtil.<FragmentPersonalBinding>inflate(inflater, com.tn.omg.R.layout.fragment_personal, root, attachToRoot, bindingComponent);
    }
    public static FragmentPersonalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPersonalBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent, layout params on the root element are not applied until the view is
        // added to a container.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_personal, null, false), bindingComponent);
    }
    public static FragmentPersonalBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPersonalBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws if the view is not an unbound root of fragment_personal, for example when its tag
        // was already cleared by an earlier binding.
        if (!"layout/fragment_personal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPersonalBinding(bindingComponent, view);
    }
}
