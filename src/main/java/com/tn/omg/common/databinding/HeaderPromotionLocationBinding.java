/*
 * Gives code direct access to the location row of header_promotion_location, its text and its two
 * refresh indicators, so they can be updated by hand. Creation reaches the constructor either
 * through bind, after the root's layout tag is checked, or through DataBindingUtil.inflate. The
 * constructor maps four slots and schedules a first rebind. The dirty flag is the only state and
 * is guarded by the binding's lock. No variables or observed fields exist, so executeBindings just
 * clears the flag.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Binds header_promotion_location (当前位置栏). The root has the id root, then 3 views with ids.
 */
public class HeaderPromotionLocationBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tvLocation, ivRefresh and pbRefresh take slots 1 to 3; the root is slot 0.
        sViewsWithIds.put(com.tn.omg.R.id.tvLocation, 1);
        sViewsWithIds.put(com.tn.omg.R.id.ivRefresh, 2);
        sViewsWithIds.put(com.tn.omg.R.id.pbRefresh, 3);
    }

    public final ImageView ivRefresh;
    public final ProgressBar pbRefresh;
    /**
     * Slot 0 of the mapping, the layout's top-level row. Inside the constructor, the View
     * parameter named root hides this field, so the field is reached as this.root.
     */
    public final LinearLayout root;
    public final TextView tvLocation;
    private long mDirtyFlags = -1L;

    public HeaderPromotionLocationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 is the root plus three id slots, one above the highest index in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivRefresh = (ImageView) bindings[2];
        this.pbRefresh = (ProgressBar) bindings[3];
        this.root = (LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping; bind checks that tag.
        this.root.setTag(null);
        this.tvLocation = (TextView) bindings[1];
        // Passes the parameter, not the field, to the base class.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because no expressions are bound.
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
        // This layout has no variables, so every id is refused.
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
            // Flags are consumed under the lock; nothing is written to the views.
            mDirtyFlags = 0;
        }
    }

    public static HeaderPromotionLocationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderPromotionLocationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HeaderPromotionLocationBinding>inflate(inflater, com.tn.omg.R.layout.header_promotion_location, root, attachToRoot, bindingComponent);
    }
    public static HeaderPromotionLocationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderPromotionLocationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so bind's tag check runs on the new root.
        return bind(inflater.inflate(com.tn.omg.R.layout.header_promotion_location, null, false), bindingComponent);
    }
    public static HeaderPromotionLocationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderPromotionLocationBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag fails this check in the same way as a wrong one and throws.
        if (!"layout/header_promotion_location_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderPromotionLocationBinding(bindingComponent, view);
    }
}
