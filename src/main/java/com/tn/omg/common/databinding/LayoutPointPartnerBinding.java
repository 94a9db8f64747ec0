/*
 * Keeps typed references to the views of layout_point_partner, covering the total, detail,
 * yesterday and month rows. inflate and bind produce an instance. The constructor lets mapBindings
 * fill a 9-slot array, using sViewsWithIds for slots 1 to 8 and the root for slot 0, then stores
 * each slot in a final field. No variables or observables exist, so the only shared state is
 * mDirtyFlags, which invalidateAll sets and executeBindings clears under the same lock.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.R;

public class LayoutPointPartnerBinding extends ViewDataBinding {

    /**
     * Null, so mapBindings handles no included layouts for this tree.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Id-to-slot table read by mapBindings. Indices 1 through 8 are taken, and 0 is kept for the
     * root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_totlal_tip, 1);

        sViewsWithIds.put(R.id.tv_totlal, 2);

        sViewsWithIds.put(R.id.tv_detail, 3);

        sViewsWithIds.put(R.id.ll_yesterday, 4);

        sViewsWithIds.put(com.tn.omg.common.R.id.tv_yesterday, 5);

        sViewsWithIds.put(com.tn.omg.common.R.id.tv_yesterdayReward, 6);

        sViewsWithIds.put(R.id.ll_month, 7);

        sViewsWithIds.put(com.tn.omg.common.R.id.tv_monthReward, 8);
    }

    /**
     * Begins with every bit set, so the binding counts as pending from the moment it is created.
     */
    private long mDirtyFlags = -1L;

    // views
    public final android.widget.LinearLayout llMonth;

    public final android.widget.LinearLayout llYesterday;

    /**
     * The root view is kept private, unlike the other fields, so callers reach it only through
     * what ViewDataBinding exposes.
     */
    private final android.widget.LinearLayout mboundView0;

    public final android.widget.TextView tvDetail;

    public final android.widget.TextView tvMonthReward;

    public final android.widget.TextView tvTotlal;

    public final android.widget.TextView tvTotlalTip;

    public final android.widget.TextView tvYesterday;

    public final android.widget.TextView tvYesterdayReward;

    public LayoutPointPartnerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // The size 9 covers the root plus eight mapped views. Raising any index in sViewsWithIds
        // above 8 would need this number raised too.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);

        this.llMonth = (android.widget.LinearLayout) bindings[7];

        this.llYesterday = (android.widget.LinearLayout) bindings[4];

        this.mboundView0 = (android.widget.LinearLayout) bindings[0];

        // Removes the layout tag after mapping, so bind cannot be applied to this root again.
        this.mboundView0.setTag(null);

        this.tvDetail = (android.widget.TextView) bindings[3];

        this.tvMonthReward = (android.widget.TextView) bindings[8];

        this.tvTotlal = (android.widget.TextView) bindings[2];

        this.tvTotlalTip = (android.widget.TextView) bindings[1];

        this.tvYesterday = (android.widget.TextView) bindings[5];

        this.tvYesterdayReward = (android.widget.TextView) bindings[6];

        // Links the binding to the root through the library's keyed tag, not the plain one cleared
        // above.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {

                // A single bit is enough because there is only one kind of pending work.
                mDirtyFlags = 0x1L;

        }

        // Schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

                // Any non-zero value counts, including the initial -1L.
                if (mDirtyFlags != 0) {

                    return true;
                }

        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, because the layout declares no variables to accept.
        boolean variableSet = false;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so nothing observed can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {

            dirtyFlags = mDirtyFlags;

            // After this, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    public static LayoutPointPartnerBinding inflate(LayoutInflater inflater, ViewGroup root,  boolean attachToRoot) {
        // Uses the default component and forwards to the overload that takes one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutPointPartnerBinding inflate(LayoutInflater inflater, ViewGroup root,  boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Attaches the result to root only if attachToRoot is true. With a null root, it simply
        // inflates and binds.
        return (LayoutPointPartnerBinding)DataBindingUtil.<LayoutPointPartnerBinding>inflate(inflater, R.layout.layout_point_partner, root, attachToRoot, bindingComponent);
    }

    public static LayoutPointPartnerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutPointPartnerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent means no container layout params. The tag check then happens in bind.
        return bind(inflater.inflate(R.layout.layout_point_partner, null, false), bindingComponent);
    }

    public static LayoutPointPartnerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutPointPartnerBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or a root whose tag the constructor already
        // cleared, fails here with its tag in the message.
        if (!"layout/layout_point_partner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutPointPartnerBinding(bindingComponent, view);
    }
}
