/*
 * Wraps the inflated merchant-detail screen, keeping typed references to its app bar, toolbar,
 * video player, banner, action icons and two included sub-layouts. The constructor resolves the
 * view tree once into 13 slots and casts each slot to its field. The nested bindings for the
 * included layouts are registered as children so their changes reach this object. A dirty-flag
 * word, guarded by locking on this instance, records pending work: invalidateAll and the
 * child-change handlers set bits, requestRebind schedules a pass, and executeBindings clears the
 * bits and runs both children's pending bindings.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.BannerView;
import com.tn.omg.common.app.view.VToolbar;
import com.tn.omg.common.jiecaovideoplayer.MyJCVideoPlayerStandard;

public class FragmentAllianceShopinfoBinding extends ViewDataBinding {
    /**
     * Slot layout for included sub-layouts: 13 is the total slot count, and the entries attached
     * to slot 0 (the root) place the merchant-detail sub-layout in slot 1 and the pay sub-layout
     * in slot 2; the constructor's casts of bindings[1] and bindings[2] depend on this order.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);
    /**
     * Maps view ids to slot indexes 3 to 12; the ids come from two R classes (the common module's
     * and com.tn.omg's), and each must match an id present in the inflated layout.
     */
    private static final SparseIntArray sViewsWithIds;
    public final AppBarLayout appbar;
    public final BannerView bannerView;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final FrameLayout holder;
    public final ImageView imgCollect;
    public final ImageView imgReport;
    public final ImageView imgShare;
    public final LayoutContentAllianceMerchantDetailBinding includeContent;
    public final LayoutAlliancePayBinding includeDiscount;
    public final ImageView ivElevation;
    public final CoordinatorLayout mainContent;
    /**
     * Bit meanings: 1 is a change in the pay sub-layout, 2 a change in the merchant-detail
     * sub-layout, 4 a full rebind request. It starts at -1 (every bit set) until the constructor's
     * invalidateAll overwrites it with 4.
     */
    private long mDirtyFlags = -1;
    public final VToolbar toolbar;
    public final MyJCVideoPlayerStandard videoplayer;

    static {
        sIncludes.setIncludes(0, new String[]{"layout_content_alliance_merchant_detail", "layout_alliance_pay"}, new int[]{1, 2}, new int[]{R.layout.layout_content_alliance_merchant_detail, R.layout.layout_alliance_pay});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.collapsing_toolbar, 4);
        sViewsWithIds.put(com.tn.omg.R.id.holder, 5);
        sViewsWithIds.put(com.tn.omg.R.id.videoplayer, 6);
        sViewsWithIds.put(R.id.bannerView, 7);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 8);
        sViewsWithIds.put(com.tn.omg.R.id.img_collect, 9);
        sViewsWithIds.put(com.tn.omg.R.id.img_share, 10);
        sViewsWithIds.put(com.tn.omg.R.id.img_report, 11);
        sViewsWithIds.put(R.id.ivElevation, 12);
    }

    public FragmentAllianceShopinfoBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves two observed-field slots; these are the localFieldId values 0 and 1
        // handled in onFieldChange.
        super(bindingComponent, root, 2);
        // One walk of the tree fills slot 0 with the root, slots 1 and 2 with the included
        // bindings, and slots 3 to 12 with the views listed in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[3];
        this.bannerView = (BannerView) bindings[7];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[4];
        this.holder = (FrameLayout) bindings[5];
        this.imgCollect = (ImageView) bindings[9];
        this.imgReport = (ImageView) bindings[11];
        this.imgShare = (ImageView) bindings[10];
        this.includeContent = (LayoutContentAllianceMerchantDetailBinding) bindings[1];
        // Registers the included binding as a child of this one, so its changes reach this
        // binding.
        setContainedBinding(this.includeContent);
        this.includeDiscount = (LayoutAlliancePayBinding) bindings[2];
        setContainedBinding(this.includeDiscount);
        this.ivElevation = (ImageView) bindings[12];
        this.mainContent = (CoordinatorLayout) bindings[0];
        // Removes the marker tag that bind checked on the root view, now that the tree has been
        // mapped.
        this.mainContent.setTag(null);
        this.toolbar = (VToolbar) bindings[8];
        this.videoplayer = (MyJCVideoPlayerStandard) bindings[6];
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites all flags with 4 instead of OR-ing, so earlier child-change bits are dropped;
     * both children are also invalidated so a full rebind reaches the included layouts, and the
     * rebind request is made outside the lock.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        this.includeContent.invalidateAll();
        this.includeDiscount.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding has any dirty bit or either included binding reports pending work; only
     * the check of this binding's own flags holds the lock.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeContent.hasPendingBindings() || this.includeDiscount.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Declares no variables: every call returns false, meaning the id was not handled here.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Routes a child change by its observed slot: 0 is the pay sub-layout, 1 the merchant-detail
     * sub-layout; any other slot returns false, so nothing is marked dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeDiscount((LayoutAlliancePayBinding) object, fieldId);
            case 1:
                return onChangeIncludeContent((LayoutContentAllianceMerchantDetailBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 counts: it ORs in bit 1 and returns true so a rebind follows; other ids
     * return false. Example: flags 4 become 5.
     */
    private boolean onChangeIncludeDiscount(LayoutAlliancePayBinding IncludeDiscount, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Same rule as the pay handler but with bit 2; after a full invalidate (4) a content change
     * leaves the flags at 6.
     */
    private boolean onChangeIncludeContent(LayoutContentAllianceMerchantDetailBinding IncludeContent, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Reads and clears the flags under the lock, so changes arriving during the pass set fresh
     * bits for the next one; no views of this layout are updated here, so the pass consists of
     * running both included bindings.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includeContent);
        executeBindingsOn(this.includeDiscount);
    }

    /**
     * Same as the four-argument form, using the default binding component.
     */
    public static FragmentAllianceShopinfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout into root (attaching it when attachToRoot is true) and
     * returns its binding; the cast relies on this layout resolving to this class.
     */
    public static FragmentAllianceShopinfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentAllianceShopinfoBinding) DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_alliance_shopinfo, root, attachToRoot, bindingComponent);
    }

    /**
     * Parentless inflation with the default binding component.
     */
    public static FragmentAllianceShopinfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so layout parameters on the layout's top element are not resolved
     * against one, then passes the view through bind and its tag check.
     */
    public static FragmentAllianceShopinfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_alliance_shopinfo, null, false), bindingComponent);
    }

    /**
     * Binds an already-inflated view using the default component.
     */
    public static FragmentAllianceShopinfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts the view only when its tag equals this layout's marker string; any other tag, null
     * included, throws a RuntimeException naming the tag found.
     */
    public static FragmentAllianceShopinfoBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_alliance_shopinfo_0".equals(view.getTag())) {
            return new FragmentAllianceShopinfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
