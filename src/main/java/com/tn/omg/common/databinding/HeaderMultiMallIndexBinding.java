/*
 * Wraps the header_multi_mall_index view tree, exposing the banner, holder and icon views and a
 * nested binding for the included search layout. The constructor maps seven slots, registers
 * searchLayout as its contained binding and invalidates both itself and the child. Dirty state
 * lives in mDirtyFlags under a lock on this: invalidateAll sets bit 0x2, and a field-0 change
 * reported from searchLayout sets bit 0x1. executeBindings clears those bits and then runs the
 * child's pending bindings, so the parent and the include refresh in one pass.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.BannerView;
import com.tn.omg.common.app.view.IconView;

/**
 * Binds header_multi_mall_index and owns the binding of the included include_search_layout, which is
 * observed as local field 0.
 */
public class HeaderMultiMallIndexBinding extends ViewDataBinding {
    /**
     * Sized 7 to match the slot count passed to mapBindings.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The view in slot 1 holds one include of include_search_layout, whose binding lands in
        // slot 2. mapBindings creates that child binding itself.
        sIncludes.setIncludes(1, new String[] {"include_search_layout"},
            new int[] {2},
            new int[] {com.tn.omg.common.R.layout.include_search_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bannerView, 3);
        sViewsWithIds.put(com.tn.omg.R.id.holder, 4);
        sViewsWithIds.put(R.id.img_icon, 5);
        sViewsWithIds.put(R.id.iconView, 6);
    }
    public final BannerView bannerView;
    public final FrameLayout holder;
    public final IconView iconView;
    public final ImageView imgIcon;
    public final IncludeSearchLayoutBinding searchLayout;
    private final RelativeLayout mboundView0;
    private final LinearLayout mboundView1;
    private long mDirtyFlags = -1;

    public HeaderMultiMallIndexBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, index 0, which onFieldChange maps to
        // searchLayout.
        super(bindingComponent, root, 1);
        // The count 7 is one more than the highest slot (6). Slots 0 and 1 are the two container
        // views, and slot 2 is the include.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bannerView = (BannerView) bindings[3];
        this.holder = (FrameLayout) bindings[4];
        this.iconView = (IconView) bindings[6];
        this.imgIcon = (ImageView) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        // Both container views lose the tags mapBindings matched on, since neither carries
        // bindings of its own.
        this.mboundView1.setTag(null);
        this.searchLayout = (IncludeSearchLayoutBinding) bindings[2];
        // Makes this binding the container of searchLayout, so a rebind requested by the child is
        // routed through this binding.
        setContainedBinding(this.searchLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidate, and 0x1 is kept for searchLayout changes. A fresh
                // invalidate therefore starts with only 0x2 set.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child too, so a full refresh also covers the included views.
        searchLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Still reports work when this binding's flags are 0 but the include is dirty.
        if (searchLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            // No variables exist, so every id leaves variableSet false.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field. Any other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchLayout((IncludeSearchLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchLayout(IncludeSearchLayoutBinding SearchLayout, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0x1 and returns true to ask for a rebind. Any other field
            // id returns false and changes nothing.
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags under the lock. This binding has no views of its own to
        // update, so the pass only serves the child.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings in this same pass instead of leaving them for a
        // separate frame.
        executeBindingsOn(searchLayout);
    }
    public static HeaderMultiMallIndexBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderMultiMallIndexBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it only if attachToRoot is true, and
        // returns this binding for it.
        return DataBindingUtil.<HeaderMultiMallIndexBinding>inflate(inflater, com.tn.omg.R.layout.header_multi_mall_index, root, attachToRoot, bindingComponent);
    }
    public static HeaderMultiMallIndexBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderMultiMallIndexBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout params stay unresolved, then goes
        // through the tag check in bind.
        return bind(inflater.inflate(com.tn.omg.R.layout.header_multi_mall_index, null, false), bindingComponent);
    }
    public static HeaderMultiMallIndexBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only a view tagged "layout/header_multi_mall_index_0" is accepted. Any other or null tag throws,
     * and the message shows the tag found.
     */
    public static HeaderMultiMallIndexBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/header_multi_mall_index_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderMultiMallIndexBinding(bindingComponent, view);
    }
}
