/*
 * Binds the layout_alliance_pay view tree, exposing its root RelativeLayout as disountRoot beside
 * two TextViews, tvTime and tvBuy. Views are found once, in the constructor: mapBindings walks the
 * tree, puts the root in slot 0 and puts each id listed in sViewsWithIds into its slot. Nothing is
 * bound from data, so the dirty-flag methods only track whether a scheduled rebind has run, and
 * setVariable and onFieldChange return false.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binds layout_alliance_pay (联盟商家详情底部的买单栏). The root has the id disountRoot, then 2 views with ids.
 */
public class LayoutAlliancePayBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tvTime goes to slot 1 and tvBuy to slot 2; the constructor reads them back from exactly
        // these slots, so this table and the casts must change together.
        sViewsWithIds.put(com.tn.omg.R.id.tvTime, 1);
        sViewsWithIds.put(com.tn.omg.R.id.tvBuy, 2);
    }

    public final RelativeLayout disountRoot;
    public final TextView tvBuy;
    public final TextView tvTime;
    private long mDirtyFlags = -1L;

    public LayoutAlliancePayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the root, tvTime and tvBuy.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.disountRoot = (RelativeLayout) bindings[0];
        // Only the root's layout tag is cleared, because that tag is what mapBindings used to
        // recognise it.
        this.disountRoot.setTag(null);
        // The casts throw ClassCastException if the layout turns either view into something other
        // than a TextView.
        this.tvBuy = (TextView) bindings[2];
        this.tvTime = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One set bit is enough to mark the binding pending until executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist for this layout, so every call reports that nothing was set.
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
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock is the only work done, since no view depends on
            // data.
            mDirtyFlags = 0;
        }
    }

    public static LayoutAlliancePayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutAlliancePayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutAlliancePayBinding>inflate(inflater, com.tn.omg.R.layout.layout_alliance_pay, root, attachToRoot, bindingComponent);
    }
    public static LayoutAlliancePayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutAlliancePayBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.layout_alliance_pay, null, false), bindingComponent);
    }
    public static LayoutAlliancePayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutAlliancePayBinding bind(View view, DataBindingComponent bindingComponent) {
        // Checks that the view is the root of layout_alliance_pay before the constructor casts
        // slots from it.
        if (!"layout/layout_alliance_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutAlliancePayBinding(bindingComponent, view);
    }
}
