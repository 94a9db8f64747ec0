/*
 * Holds typed references to the views of layout_point_recommend, covering the total, yesterday,
 * month and recommend-count rows. A caller gets an instance from inflate or bind. The constructor
 * has mapBindings place the root at slot 0 and the nine listed views at slots 1 to 9 of a 10-slot
 * array, then copies them into final fields. setVariable and onFieldChange accept nothing, so
 * mDirtyFlags is the only mutable state, and executeBindings just reads and clears it under the
 * lock that invalidateAll also takes.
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

public class LayoutPointRecommendBinding extends ViewDataBinding {

    /**
     * No included layouts are described, so mapBindings fills none.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Tells mapBindings which array slot each id lands in. For example, the ll_num id goes to slot
     * 8, which the constructor then reads into llNum.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_totlal_tip, 1);

        sViewsWithIds.put(R.id.tv_totlal, 2);

        sViewsWithIds.put(R.id.ll_yesterday, 3);

        sViewsWithIds.put(com.tn.omg.common.R.id.tv_yesterday, 4);

        sViewsWithIds.put(com.tn.omg.common.R.id.tv_yesterdayReward, 5);

        sViewsWithIds.put(R.id.ll_month, 6);

        sViewsWithIds.put(com.tn.omg.common.R.id.tv_monthReward, 7);

        sViewsWithIds.put(R.id.ll_num, 8);

        sViewsWithIds.put(com.tn.omg.common.R.id.tv_recommendNum, 9);
    }

    /**
     * All bits set at start, so a binding that has not run yet reports pending work.
     */
    private long mDirtyFlags = -1L;

    // views
    public final android.widget.LinearLayout llMonth;

    public final android.widget.LinearLayout llNum;

    public final android.widget.LinearLayout llYesterday;

    /**
     * Private root reference, the only field kept out of the public set.
     */
    private final android.widget.LinearLayout mboundView0;

    public final android.widget.TextView tvMonthReward;

    public final android.widget.TextView tvRecommendNum;

    public final android.widget.TextView tvTotlal;

    public final android.widget.TextView tvTotlalTip;

    public final android.widget.TextView tvYesterday;

    public final android.widget.TextView tvYesterdayReward;

    public LayoutPointRecommendBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Ten slots: the root at 0 plus indices 1 to 9 from sViewsWithIds. This count must track
        // the highest index.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);

        this.llMonth = (android.widget.LinearLayout) bindings[6];

        this.llNum = (android.widget.LinearLayout) bindings[8];

        this.llYesterday = (android.widget.LinearLayout) bindings[3];

        this.mboundView0 = (android.widget.LinearLayout) bindings[0];

        // Clearing the plain tag makes a later bind on this root fail its layout check.
        this.mboundView0.setTag(null);

        this.tvMonthReward = (android.widget.TextView) bindings[7];

        this.tvRecommendNum = (android.widget.TextView) bindings[9];

        this.tvTotlal = (android.widget.TextView) bindings[2];

        this.tvTotlalTip = (android.widget.TextView) bindings[1];

        this.tvYesterday = (android.widget.TextView) bindings[4];

        this.tvYesterdayReward = (android.widget.TextView) bindings[5];

        // Registers this binding on the root under the library's tag key, so it can be found from
        // the view.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {

                // Overwrites any earlier value; only bit 0x1 is ever used after construction.
                mDirtyFlags = 0x1L;

        }

        // Queues executeBindings rather than calling it directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

                // True for both the starting -1L and the 0x1L set by invalidateAll.
                if (mDirtyFlags != 0) {

                    return true;
                }

        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id matches, so the caller always gets false.
        boolean variableSet = false;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, because nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {

            // Taken and zeroed in one locked step, so an invalidation racing with this pass is not
            // lost.
            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;
        }
    }

    public static LayoutPointRecommendBinding inflate(LayoutInflater inflater, ViewGroup root,  boolean attachToRoot) {
        // Forwards with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutPointRecommendBinding inflate(LayoutInflater inflater, ViewGroup root,  boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil performs the inflation and returns the binding it builds for the
        // inflated view; the view is attached to root only when attachToRoot is true.
        return (LayoutPointRecommendBinding)DataBindingUtil.<LayoutPointRecommendBinding>inflate(inflater, R.layout.layout_point_recommend, root, attachToRoot, bindingComponent);
    }

    public static LayoutPointRecommendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutPointRecommendBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the tag in bind.
        return bind(inflater.inflate(R.layout.layout_point_recommend, null, false), bindingComponent);
    }

    public static LayoutPointRecommendBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutPointRecommendBinding bind(View view, DataBindingComponent bindingComponent) {
        // The comparison is on the exact string, so any other tag, null included, ends in a
        // RuntimeException that shows the tag it found.
        if (!"layout/layout_point_recommend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutPointRecommendBinding(bindingComponent, view);
    }
}
