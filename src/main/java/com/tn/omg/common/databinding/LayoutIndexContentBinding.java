/*
 * Gives typed access to the views of the home content layout, whose root is a SwipeRefreshLayout
 * holding the headline flipper, newbie guide texts and several RecyclerViews. The constructor has
 * the base class map the view tree into a 26-slot array using the static id table. It then casts
 * each slot into a public field. Nothing is bound from data, so the dirty-flag cycle of
 * invalidateAll, hasPendingBindings and executeBindings only tracks and clears a single bit.
 * Static inflate and bind overloads create instances, and all of them funnel into the constructor
 * after a tag check or library inflation.
 */
package com.tn.omg.common.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.tn.omg.common.R;

public class LayoutIndexContentBinding extends ViewDataBinding {

    /**
     * No include tags exist in this layout, so no slot holds a nested binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Pairs each view id with its slot in the constructor's bindings array, from 1 to 25. Slot 0
     * stays for the SwipeRefreshLayout root, which needs no id entry because mapBindings always
     * puts the root there.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llRoot, 1);
        // This one id is taken from the com.tn.omg R class while the rest use the imported common
        // R, so it must resolve to the id on the FrameLayout in this layout.
        sViewsWithIds.put(com.tn.omg.R.id.holder, 2);
        sViewsWithIds.put(R.id.img_icon, 3);
        sViewsWithIds.put(R.id.iconView, 4);
        sViewsWithIds.put(R.id.ll_headline, 5);
        sViewsWithIds.put(R.id.viewFlipper, 6);
        sViewsWithIds.put(R.id.ll_newbieGuide, 7);
        sViewsWithIds.put(R.id.tv_newbieGuide01, 8);
        sViewsWithIds.put(R.id.tv_newbieGuide02, 9);
        sViewsWithIds.put(R.id.tv_newbieGuide03, 10);
        sViewsWithIds.put(R.id.rView_index_ads, 11);
        sViewsWithIds.put(R.id.tv_020, 12);
        sViewsWithIds.put(R.id.rView_020_ads, 13);
        sViewsWithIds.put(R.id.tv_eat, 14);
        sViewsWithIds.put(R.id.rView_eat_ads, 15);
        sViewsWithIds.put(R.id.tv_eat_01, 16);
        sViewsWithIds.put(R.id.tv_eat_02, 17);
        sViewsWithIds.put(R.id.tv_eat_03, 18);
        sViewsWithIds.put(R.id.ll_special, 19);
        sViewsWithIds.put(R.id.recyclerview_special, 20);
        sViewsWithIds.put(R.id.rView_eat_merchants, 21);
        sViewsWithIds.put(R.id.tv_alliance, 22);
        sViewsWithIds.put(R.id.rView_alliance_ads, 23);
        sViewsWithIds.put(R.id.rView_alliance_merchants, 24);
        sViewsWithIds.put(R.id.rView_recommend, 25);
    }
    /**
     * Starts with every bit set so the binding reports pending work before the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.FrameLayout holder;
    public final com.tn.omg.common.app.view.IconView iconView;
    public final android.widget.ImageView imgIcon;
    public final android.widget.LinearLayout llHeadline;
    public final android.widget.LinearLayout llNewbieGuide;
    public final android.widget.LinearLayout llRoot;
    public final android.widget.LinearLayout llSpecial;
    public final android.support.v7.widget.RecyclerView rView020Ads;
    public final android.support.v7.widget.RecyclerView rViewAllianceAds;
    public final android.support.v7.widget.RecyclerView rViewAllianceMerchants;
    public final android.support.v7.widget.RecyclerView rViewEatAds;
    public final android.support.v7.widget.RecyclerView rViewEatMerchants;
    public final android.support.v7.widget.RecyclerView rViewIndexAds;
    public final android.support.v7.widget.RecyclerView rViewRecommend;
    public final android.support.v7.widget.RecyclerView recyclerviewSpecial;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final android.widget.TextView tv020;
    public final android.widget.TextView tvAlliance;
    public final android.widget.TextView tvEat;
    public final android.widget.TextView tvEat01;
    public final android.widget.TextView tvEat02;
    public final android.widget.TextView tvEat03;
    public final android.widget.TextView tvNewbieGuide01;
    public final android.widget.TextView tvNewbieGuide02;
    public final android.widget.TextView tvNewbieGuide03;
    public final android.widget.ViewFlipper viewFlipper;

    public LayoutIndexContentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable local fields, consistent with onFieldChange never reporting a change.
        super(bindingComponent, root, 0);
        // 26 slots are needed: the root at index 0 plus indices 1 to 25 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.holder = (android.widget.FrameLayout) bindings[2];
        // The cast expects the project's own IconView class at that id; a different view type
        // there would throw ClassCastException while constructing.
        this.iconView = (com.tn.omg.common.app.view.IconView) bindings[4];
        this.imgIcon = (android.widget.ImageView) bindings[3];
        this.llHeadline = (android.widget.LinearLayout) bindings[5];
        this.llNewbieGuide = (android.widget.LinearLayout) bindings[7];
        this.llRoot = (android.widget.LinearLayout) bindings[1];
        this.llSpecial = (android.widget.LinearLayout) bindings[19];
        this.rView020Ads = (android.support.v7.widget.RecyclerView) bindings[13];
        this.rViewAllianceAds = (android.support.v7.widget.RecyclerView) bindings[23];
        this.rViewAllianceMerchants = (android.support.v7.widget.RecyclerView) bindings[24];
        this.rViewEatAds = (android.support.v7.widget.RecyclerView) bindings[15];
        this.rViewEatMerchants = (android.support.v7.widget.RecyclerView) bindings[21];
        this.rViewIndexAds = (android.support.v7.widget.RecyclerView) bindings[11];
        this.rViewRecommend = (android.support.v7.widget.RecyclerView) bindings[25];
        this.recyclerviewSpecial = (android.support.v7.widget.RecyclerView) bindings[20];
        // Slot 0 is the root itself, so the public swipeRefreshLayout field and the binding's root
        // view are the same view.
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[0];
        // Removes the marker tag that bind tests; after this, a second bind on the same root
        // throws.
        this.swipeRefreshLayout.setTag(null);
        this.tv020 = (android.widget.TextView) bindings[12];
        this.tvAlliance = (android.widget.TextView) bindings[22];
        this.tvEat = (android.widget.TextView) bindings[14];
        this.tvEat01 = (android.widget.TextView) bindings[16];
        this.tvEat02 = (android.widget.TextView) bindings[17];
        this.tvEat03 = (android.widget.TextView) bindings[18];
        this.tvNewbieGuide01 = (android.widget.TextView) bindings[8];
        this.tvNewbieGuide02 = (android.widget.TextView) bindings[9];
        this.tvNewbieGuide03 = (android.widget.TextView) bindings[10];
        this.viewFlipper = (android.widget.ViewFlipper) bindings[6];
        // Attaches this binding to the root view so DataBindingUtil can look it up from that view.
        setRootTag(root);
        // Comes after all field assignments so a scheduled rebind never sees unset fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding has.
                mDirtyFlags = 0x1L;
        }
        // Hands scheduling of executeBindings to the base class instead of binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Synchronized with the writers of mDirtyFlags so the check sees either the old value
            // or the new one in full.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variable is defined, so false is returned for any id and the call has no effect.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is nothing to trigger a rebind, so every notification is
        // ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset are one locked step; because no view is updated afterwards,
            // clearing the flag is all this pass does.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static LayoutIndexContentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutIndexContentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Library inflation both inflates and binds, optionally attaching to the given parent.
        return android.databinding.DataBindingUtil.<LayoutIndexContentBinding>inflate(inflater, R.layout.layout_index_content, root, attachToRoot, bindingComponent);
    }
    public static LayoutIndexContentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutIndexContentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflating against a null parent means no parent layout params; bind then validates the
        // tag before constructing.
        return bind(inflater.inflate(R.layout.layout_index_content, null, false), bindingComponent);
    }
    public static LayoutIndexContentBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutIndexContentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag is missing or different, such as a view from another layout or a root
        // already bound once, ends in a RuntimeException that names the tag it found.
        if (!"layout/layout_index_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutIndexContentBinding(bindingComponent, view);
    }
}
