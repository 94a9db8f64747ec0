/*
 * Exposes the image and name views of header_headimg by id so callers can set them directly. The
 * parentless inflate overloads and bind check the root's layout tag before the constructor runs.
 * The overloads with a parent pass the layout to DataBindingUtil.inflate. The constructor maps the
 * tree, stores the two views and requests a first rebind. With no variables and no observed
 * fields, the single dirty flag is set by invalidateAll, read by hasPendingBindings and reset by
 * executeBindings, each under the binding's own lock.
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
import android.widget.TextView;

/**
 * Binds header_headimg. Slot 0 holds the root, then 2 views with ids.
 * The layout declares no variables, so nothing is evaluated in executeBindings.
 */
public class HeaderHeadimgBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.R.id.headimg, 1);
        sViewsWithIds.put(com.tn.omg.R.id.tv_name, 2);
    }

    public final ImageView headimg;
    public final TextView tvName;
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public HeaderHeadimgBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class there are no local fields to observe, which is why
        // onFieldChange can always return false.
        super(bindingComponent, root, 0);
        // The root fills slot 0, headimg slot 1 and tvName slot 2, so the array needs 3 entries.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.headimg = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's plain tag is cleared after mapping; bind reads that plain tag.
        this.mboundView0.setTag(null);
        this.tvName = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by this, so a flag write cannot interleave with executeBindings reading and
        // zeroing the flag.
        synchronized (this) {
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
        // This layout knows no variable ids, so every id is reported as not set.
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
            // Reads and clears the flags in one locked step; nothing is then applied to the views.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static HeaderHeadimgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderHeadimgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The parent supplies layout params; whether the view is also added to it follows
        // attachToRoot.
        return DataBindingUtil.<HeaderHeadimgBinding>inflate(inflater, com.tn.omg.R.layout.header_headimg, root, attachToRoot, bindingComponent);
    }
    public static HeaderHeadimgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderHeadimgBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.header_headimg, null, false), bindingComponent);
    }
    public static HeaderHeadimgBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderHeadimgBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag fails this check just like a wrong one, and both throw.
        if (!"layout/header_headimg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderHeadimgBinding(bindingComponent, view);
    }
}
