/*
 * Holds direct references to the views of the shop-info layout so callers can use them without
 * calling findViewById. The constructor asks the data binding base class to walk the inflated tree
 * once. It fills a slot array using the id-to-slot table, then casts each slot into a public final
 * field. There are no variables or observable fields, so the rebind cycle (invalidateAll, then
 * executeBindings) only sets and clears a dirty flag. The static inflate and bind methods are the
 * entry points, and every path ends in the constructor.
 */
package com.tn.omg.common.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.tn.omg.R;

public class LayoutGrabShopInfoBinding extends ViewDataBinding {

    /**
     * Null means this layout has no include tags, so mapBindings treats no child view as the root
     * of a nested binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to the index it must occupy in the bindings array; indices 1 to 17 are
     * used and 0 is left for the root, so a changed index here needs the matching cast in the
     * constructor changed too.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_merchant_name, 1);
        sViewsWithIds.put(R.id.tv_consumePerson, 2);
        sViewsWithIds.put(com.tn.omg.common.R.id.view1, 3);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_shopType, 4);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_salesQuantity, 5);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_salesLine, 6);
        sViewsWithIds.put(R.id.tv_merchant_distance, 7);
        sViewsWithIds.put(R.id.tv_rewardRate, 8);
        sViewsWithIds.put(R.id.applicant_member, 9);
        sViewsWithIds.put(R.id.ll_merchant_location, 10);
        sViewsWithIds.put(R.id.tv_merchant_address, 11);
        sViewsWithIds.put(R.id.imgLocation, 12);
        sViewsWithIds.put(R.id.iv_call, 13);
        sViewsWithIds.put(R.id.llMerchantMore, 14);
        sViewsWithIds.put(R.id.tv_merchant_more, 15);
        sViewsWithIds.put(com.tn.omg.common.R.id.bSRecyclerView, 16);
        sViewsWithIds.put(com.tn.omg.common.R.id.tvTime, 17);
    }
    /**
     * All bits set, so the binding counts as having pending work from the moment it exists, even
     * before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.Button applicantMember;
    public final android.support.v7.widget.RecyclerView bSRecyclerView;
    public final android.widget.ImageView imgLocation;
    public final android.widget.ImageView ivCall;
    public final android.widget.LinearLayout llMerchantLocation;
    public final android.widget.LinearLayout llMerchantMore;
    /**
     * The layout's root view at slot 0; kept private because callers reach it through the base
     * class root accessor.
     */
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tvConsumePerson;
    public final android.widget.TextView tvMerchantAddress;
    public final android.widget.TextView tvMerchantDistance;
    public final android.widget.TextView tvMerchantMore;
    public final android.widget.TextView tvMerchantName;
    public final android.widget.TextView tvRewardRate;
    public final android.view.View tvSalesLine;
    public final android.widget.TextView tvSalesQuantity;
    public final android.widget.TextView tvShopType;
    public final android.widget.TextView tvTime;
    public final android.view.View view1;

    public LayoutGrabShopInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class there are no observable local fields to watch, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0);
        // The size 18 is the root slot 0 plus the 17 slots from sViewsWithIds; it must exceed the
        // highest index or the largest slot would not fit.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.applicantMember = (android.widget.Button) bindings[9];
        this.bSRecyclerView = (android.support.v7.widget.RecyclerView) bindings[16];
        this.imgLocation = (android.widget.ImageView) bindings[12];
        this.ivCall = (android.widget.ImageView) bindings[13];
        this.llMerchantLocation = (android.widget.LinearLayout) bindings[10];
        this.llMerchantMore = (android.widget.LinearLayout) bindings[14];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker tag that bind checks, so calling bind again on this same root
        // view fails the tag check and throws.
        this.mboundView0.setTag(null);
        this.tvConsumePerson = (android.widget.TextView) bindings[2];
        this.tvMerchantAddress = (android.widget.TextView) bindings[11];
        this.tvMerchantDistance = (android.widget.TextView) bindings[7];
        this.tvMerchantMore = (android.widget.TextView) bindings[15];
        this.tvMerchantName = (android.widget.TextView) bindings[1];
        this.tvRewardRate = (android.widget.TextView) bindings[8];
        this.tvSalesLine = (android.view.View) bindings[6];
        this.tvSalesQuantity = (android.widget.TextView) bindings[5];
        this.tvShopType = (android.widget.TextView) bindings[4];
        this.tvTime = (android.widget.TextView) bindings[17];
        this.view1 = (android.view.View) bindings[3];
        // Lets DataBindingUtil find this binding again from the root view later.
        setRootTag(root);
        // Done last so that every field is assigned before a rebind can be scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever used, because nothing else can become dirty in this binding.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the base class rather than running it on this thread
        // now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use to write the
            // flag, so a half-finished update is never seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every variable id is rejected, since the layout binds no variables; a caller setting one
        // gets false and nothing changes.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable object is registered, so no change is ever reported as needing a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing happen together under the lock, so an invalidateAll racing with
            // this call is either cleared now or left for the next pass. No view is written here,
            // so the only effect is that hasPendingBindings turns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static LayoutGrabShopInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default component, which stays null unless one was registered with
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutGrabShopInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LayoutGrabShopInfoBinding>inflate(inflater, com.tn.omg.common.R.layout.layout_grab_shop_info, root, attachToRoot, bindingComponent);
    }
    public static LayoutGrabShopInfoBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutGrabShopInfoBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no parent layout params; the view goes through
        // bind, so the tag check applies on this path.
        return bind(inflater.inflate(com.tn.omg.common.R.layout.layout_grab_shop_info, null, false), bindingComponent);
    }
    public static LayoutGrabShopInfoBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutGrabShopInfoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The literal comes first, so a view with a null tag also fails and throws instead of
        // causing a NullPointerException.
        if (!"layout/layout_grab_shop_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutGrabShopInfoBinding(bindingComponent, view);
    }
}
