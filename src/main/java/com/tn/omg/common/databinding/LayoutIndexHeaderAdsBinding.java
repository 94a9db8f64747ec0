/*
 * Binds the home header ad layout, which is six LinearLayout rows of custom ad image views, to
 * public fields for direct access. The base class fills a 23-slot array from the id table and the
 * constructor casts each slot to its field. The slot order follows the layout rather than the row
 * numbers, so llAds03 is slot 1 and llAds01 is slot 3. No data is bound, so the dirty-flag methods
 * only mark a rebind as due and clear it, and the static inflate and bind overloads all reach the
 * constructor.
 */
package com.tn.omg.common.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.tn.omg.R;

public class LayoutIndexHeaderAdsBinding extends ViewDataBinding {

    /**
     * Null since the layout has no include tags to turn into nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Links each view id to its bindings array slot, 1 to 22; the numbering follows tree order, so
     * the rows and images are not in name order (llAds03 gets 1, iv01_1 gets 4). Slot 0 is kept
     * for the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llAds03, 1);
        sViewsWithIds.put(R.id.iv03_1, 2);
        sViewsWithIds.put(R.id.llAds01, 3);
        sViewsWithIds.put(R.id.iv01_1, 4);
        sViewsWithIds.put(com.tn.omg.common.R.id.iv01_2, 5);
        sViewsWithIds.put(com.tn.omg.common.R.id.iv01_3, 6);
        sViewsWithIds.put(R.id.llAds02, 7);
        sViewsWithIds.put(R.id.iv02_1, 8);
        sViewsWithIds.put(R.id.iv02_2, 9);
        sViewsWithIds.put(R.id.iv02_3, 10);
        sViewsWithIds.put(R.id.llAds05, 11);
        sViewsWithIds.put(R.id.iv05_1, 12);
        sViewsWithIds.put(R.id.iv05_2, 13);
        sViewsWithIds.put(R.id.llAds04, 14);
        sViewsWithIds.put(R.id.iv04_1, 15);
        sViewsWithIds.put(R.id.iv04_2, 16);
        sViewsWithIds.put(com.tn.omg.common.R.id.iv04_3, 17);
        sViewsWithIds.put(R.id.llAds06, 18);
        sViewsWithIds.put(R.id.iv06_1, 19);
        sViewsWithIds.put(R.id.iv06_2, 20);
        sViewsWithIds.put(R.id.iv06_3, 21);
        sViewsWithIds.put(R.id.iv06_4, 22);
    }
    /**
     * All bits set at creation so pending work is reported even before invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    public final com.tn.omg.common.app.view.AdImageView iv011;
    public final com.tn.omg.common.app.view.AdImageView iv012;
    public final com.tn.omg.common.app.view.AdImageView iv013;
    public final com.tn.omg.common.app.view.AdImageView iv021;
    public final com.tn.omg.common.app.view.AdImageView iv022;
    public final com.tn.omg.common.app.view.AdImageView iv023;
    public final com.tn.omg.common.app.view.AdImageView iv031;
    public final com.tn.omg.common.app.view.AdImageView iv041;
    public final com.tn.omg.common.app.view.AdImageView iv042;
    public final com.tn.omg.common.app.view.AdImageView iv043;
    public final com.tn.omg.common.app.view.AdImageView iv051;
    public final com.tn.omg.common.app.view.AdImageView iv052;
    public final com.tn.omg.common.app.view.AdImageView iv061;
    public final com.tn.omg.common.app.view.AdImageView iv062;
    public final com.tn.omg.common.app.view.AdImageView iv063;
    public final com.tn.omg.common.app.view.AdImageView iv064;
    public final android.widget.LinearLayout llAds01;
    public final android.widget.LinearLayout llAds02;
    public final android.widget.LinearLayout llAds03;
    public final android.widget.LinearLayout llAds04;
    public final android.widget.LinearLayout llAds05;
    public final android.widget.LinearLayout llAds06;
    /**
     * The root LinearLayout from slot 0; its name matches the constructor parameter, so inside the
     * constructor only this.root means this field.
     */
    public final android.widget.LinearLayout root;

    public LayoutIndexHeaderAdsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No observable fields are tracked, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0);
        // 23 slots cover index 0 for the root plus the 22 ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        // Each ad view cast needs the view at that id to be the project's AdImageView, or
        // construction throws ClassCastException.
        this.iv011 = (com.tn.omg.common.app.view.AdImageView) bindings[4];
        this.iv012 = (com.tn.omg.common.app.view.AdImageView) bindings[5];
        this.iv013 = (com.tn.omg.common.app.view.AdImageView) bindings[6];
        this.iv021 = (com.tn.omg.common.app.view.AdImageView) bindings[8];
        this.iv022 = (com.tn.omg.common.app.view.AdImageView) bindings[9];
        this.iv023 = (com.tn.omg.common.app.view.AdImageView) bindings[10];
        this.iv031 = (com.tn.omg.common.app.view.AdImageView) bindings[2];
        this.iv041 = (com.tn.omg.common.app.view.AdImageView) bindings[15];
        this.iv042 = (com.tn.omg.common.app.view.AdImageView) bindings[16];
        this.iv043 = (com.tn.omg.common.app.view.AdImageView) bindings[17];
        this.iv051 = (com.tn.omg.common.app.view.AdImageView) bindings[12];
        this.iv052 = (com.tn.omg.common.app.view.AdImageView) bindings[13];
        this.iv061 = (com.tn.omg.common.app.view.AdImageView) bindings[19];
        this.iv062 = (com.tn.omg.common.app.view.AdImageView) bindings[20];
        this.iv063 = (com.tn.omg.common.app.view.AdImageView) bindings[21];
        this.iv064 = (com.tn.omg.common.app.view.AdImageView) bindings[22];
        this.llAds01 = (android.widget.LinearLayout) bindings[3];
        this.llAds02 = (android.widget.LinearLayout) bindings[7];
        this.llAds03 = (android.widget.LinearLayout) bindings[1];
        this.llAds04 = (android.widget.LinearLayout) bindings[14];
        this.llAds05 = (android.widget.LinearLayout) bindings[11];
        this.llAds06 = (android.widget.LinearLayout) bindings[18];
        this.root = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag bind relies on, so the same view cannot pass bind a second time.
        this.root.setTag(null);
        // Here root is the View parameter, not the field; it registers this binding on the
        // inflated root so DataBindingUtil can retrieve it.
        setRootTag(root);
        // Runs after every field is set, so the scheduled rebind starts from a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag bit exists because nothing in the layout depends on data.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to run executeBindings later instead of binding on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock matches the writers in invalidateAll and executeBindings, so this never
            // reads a torn update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The layout declares no variables that this class accepts, so every id is refused with
        // false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flag is taken and zeroed atomically; no view is changed afterward, so the pass
            // only leaves hasPendingBindings false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static LayoutIndexHeaderAdsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil when the caller gives none.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutIndexHeaderAdsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The library path inflates and binds in one call and honours attachToRoot for the given
        // parent.
        return android.databinding.DataBindingUtil.<LayoutIndexHeaderAdsBinding>inflate(inflater, com.tn.omg.common.R.layout.layout_index_header_ads, root, attachToRoot, bindingComponent);
    }
    public static LayoutIndexHeaderAdsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutIndexHeaderAdsBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached with no parent layout params, then goes through bind and its tag
        // check.
        return bind(inflater.inflate(com.tn.omg.common.R.layout.layout_index_header_ads, null, false), bindingComponent);
    }
    public static LayoutIndexHeaderAdsBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutIndexHeaderAdsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A missing tag fails here too, because equals is called on the literal; the exception
        // text includes whatever tag was found.
        if (!"layout/layout_index_header_ads_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutIndexHeaderAdsBinding(bindingComponent, view);
    }
}
