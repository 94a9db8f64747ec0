/*
 * Holds typed references to the item_index_header_ads layout: a root LinearLayout, seven
 * LinearLayout rows and the AdImageViews inside them. The static table assigns each id a slot, and
 * the constructor fills every field from one mapBindings pass. Each row's slot comes just before
 * its images' slots, so the layout's order carries through to the array. With no variables, the
 * dirty-flag methods only record that a pass is pending, and executeBindings writes nothing.
 */
package com.tn.omg.common.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import com.tn.omg.R;

public class ItemIndexHeaderAdsBinding extends ViewDataBinding {

    /**
     * Stays null because no layout is included, so no nested binding is created.
     */
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to bindings-array slots, with 0 reserved for the root. Rows take slots 1, 3,
     * 7, 11, 14, 18 and 23, and their images fill the gaps. For example, llAds06 is 18 and iv06_1
     * to iv06_4 are 19 to 22.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llAds01, 1);
        sViewsWithIds.put(R.id.iv01_1, 2);
        sViewsWithIds.put(R.id.llAds02, 3);
        sViewsWithIds.put(R.id.iv02_1, 4);
        sViewsWithIds.put(R.id.iv02_2, 5);
        sViewsWithIds.put(R.id.iv02_3, 6);
        sViewsWithIds.put(R.id.llAds03, 7);
        sViewsWithIds.put(R.id.iv03_1, 8);
        sViewsWithIds.put(R.id.iv03_2, 9);
        sViewsWithIds.put(R.id.iv03_3, 10);
        sViewsWithIds.put(R.id.llAds04, 11);
        sViewsWithIds.put(R.id.iv04_1, 12);
        sViewsWithIds.put(R.id.iv04_2, 13);
        sViewsWithIds.put(R.id.llAds05, 14);
        sViewsWithIds.put(R.id.iv05_1, 15);
        sViewsWithIds.put(R.id.iv05_2, 16);
        sViewsWithIds.put(R.id.iv05_3, 17);
        sViewsWithIds.put(R.id.llAds06, 18);
        sViewsWithIds.put(R.id.iv06_1, 19);
        sViewsWithIds.put(R.id.iv06_2, 20);
        sViewsWithIds.put(R.id.iv06_3, 21);
        sViewsWithIds.put(R.id.iv06_4, 22);
        sViewsWithIds.put(R.id.llAds07, 23);
        sViewsWithIds.put(R.id.iv07_1, 24);
        sViewsWithIds.put(R.id.iv07_2, 25);
        sViewsWithIds.put(R.id.iv07_3, 26);
        sViewsWithIds.put(R.id.iv07_4, 27);
        // The highest slot is 28, matching the array length of 29 given to mapBindings.
        sViewsWithIds.put(R.id.iv07_5, 28);
    }
    // views
    public final com.tn.omg.common.app.view.AdImageView iv011;
    public final com.tn.omg.common.app.view.AdImageView iv021;
    public final com.tn.omg.common.app.view.AdImageView iv022;
    public final com.tn.omg.common.app.view.AdImageView iv023;
    public final com.tn.omg.common.app.view.AdImageView iv031;
    public final com.tn.omg.common.app.view.AdImageView iv032;
    public final com.tn.omg.common.app.view.AdImageView iv033;
    public final com.tn.omg.common.app.view.AdImageView iv041;
    public final com.tn.omg.common.app.view.AdImageView iv042;
    public final com.tn.omg.common.app.view.AdImageView iv051;
    public final com.tn.omg.common.app.view.AdImageView iv052;
    public final com.tn.omg.common.app.view.AdImageView iv053;
    public final com.tn.omg.common.app.view.AdImageView iv061;
    public final com.tn.omg.common.app.view.AdImageView iv062;
    public final com.tn.omg.common.app.view.AdImageView iv063;
    public final com.tn.omg.common.app.view.AdImageView iv064;
    public final com.tn.omg.common.app.view.AdImageView iv071;
    public final com.tn.omg.common.app.view.AdImageView iv072;
    public final com.tn.omg.common.app.view.AdImageView iv073;
    public final com.tn.omg.common.app.view.AdImageView iv074;
    public final com.tn.omg.common.app.view.AdImageView iv075;
    public final android.widget.LinearLayout llAds01;
    public final android.widget.LinearLayout llAds02;
    public final android.widget.LinearLayout llAds03;
    public final android.widget.LinearLayout llAds04;
    public final android.widget.LinearLayout llAds05;
    public final android.widget.LinearLayout llAds06;
    public final android.widget.LinearLayout llAds07;
    /**
     * Holds the root LinearLayout from slot 0. Inside the constructor, this field shares its name
     * with the View parameter.
     */
    public final android.widget.LinearLayout root;

    public ItemIndexHeaderAdsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills the 29-slot array by matching each view's id against sViewsWithIds. Slots with no
        // matching view stay null, which leaves the corresponding field null.
        final Object[] bindings = mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
        // Each cast assumes the layout declares an AdImageView at that id; any other class throws
        // ClassCastException here.
        this.iv011 = (com.tn.omg.common.app.view.AdImageView) bindings[2];
        this.iv021 = (com.tn.omg.common.app.view.AdImageView) bindings[4];
        this.iv022 = (com.tn.omg.common.app.view.AdImageView) bindings[5];
        this.iv023 = (com.tn.omg.common.app.view.AdImageView) bindings[6];
        this.iv031 = (com.tn.omg.common.app.view.AdImageView) bindings[8];
        this.iv032 = (com.tn.omg.common.app.view.AdImageView) bindings[9];
        this.iv033 = (com.tn.omg.common.app.view.AdImageView) bindings[10];
        this.iv041 = (com.tn.omg.common.app.view.AdImageView) bindings[12];
        this.iv042 = (com.tn.omg.common.app.view.AdImageView) bindings[13];
        this.iv051 = (com.tn.omg.common.app.view.AdImageView) bindings[15];
        this.iv052 = (com.tn.omg.common.app.view.AdImageView) bindings[16];
        this.iv053 = (com.tn.omg.common.app.view.AdImageView) bindings[17];
        this.iv061 = (com.tn.omg.common.app.view.AdImageView) bindings[19];
        this.iv062 = (com.tn.omg.common.app.view.AdImageView) bindings[20];
        this.iv063 = (com.tn.omg.common.app.view.AdImageView) bindings[21];
        this.iv064 = (com.tn.omg.common.app.view.AdImageView) bindings[22];
        this.iv071 = (com.tn.omg.common.app.view.AdImageView) bindings[24];
        this.iv072 = (com.tn.omg.common.app.view.AdImageView) bindings[25];
        this.iv073 = (com.tn.omg.common.app.view.AdImageView) bindings[26];
        this.iv074 = (com.tn.omg.common.app.view.AdImageView) bindings[27];
        this.iv075 = (com.tn.omg.common.app.view.AdImageView) bindings[28];
        this.llAds01 = (android.widget.LinearLayout) bindings[1];
        this.llAds02 = (android.widget.LinearLayout) bindings[3];
        this.llAds03 = (android.widget.LinearLayout) bindings[7];
        this.llAds04 = (android.widget.LinearLayout) bindings[11];
        this.llAds05 = (android.widget.LinearLayout) bindings[14];
        this.llAds06 = (android.widget.LinearLayout) bindings[18];
        this.llAds07 = (android.widget.LinearLayout) bindings[23];
        this.root = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag string on the root after mapping; bind had required that tag.
        this.root.setTag(null);
        // Here the parameter root hides the field, so this call receives the View argument rather
        // than this.root.
        setRootTag(root);
        // Narrows the all-ones initial flags to 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // All access to mDirtyFlags takes the lock on this.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports a pending pass until executeBindings zeroes the flags.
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
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static ItemIndexHeaderAdsBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the item_index_header_ads layout through DataBindingUtil. An optional parent
     * governs the root's layout parameters and whether the new view is attached to it.
     */
    public static ItemIndexHeaderAdsBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemIndexHeaderAdsBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_index_header_ads, root, attachToRoot, bindingComponent);
    }
    public static ItemIndexHeaderAdsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and passes the result to bind for the tag check.
     */
    public static ItemIndexHeaderAdsBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_index_header_ads, null, false), bindingComponent);
    }
    public static ItemIndexHeaderAdsBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects any view whose tag differs from this layout's root tag, null included, by throwing a
     * RuntimeException that reports the tag it found.
     */
    public static ItemIndexHeaderAdsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_index_header_ads_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemIndexHeaderAdsBinding(bindingComponent, view);
    }
}
