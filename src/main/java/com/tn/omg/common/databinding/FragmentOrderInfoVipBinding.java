/*
 * Binds the views of the fragment_order_info_vip layout to typed fields so callers can reach them
 * without findViewById. The layout's root CoordinatorLayout, an included toolbar layout and eleven
 * views with IDs are mapped into a 13-slot array, and the constructor casts each slot into its
 * field. The layout has no variables of its own, so each rebind only clears the dirty flags and
 * passes the rebind to the included toolbar binding. The static inflate and bind methods are the
 * entry points; bind rejects any view whose layout tag does not match this layout.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tn.omg.common.app.view.VListView4SV;

public class FragmentOrderInfoVipBinding extends ViewDataBinding {
    /**
     * Describes the one include: the layout_toolbar binding placed under the root (slot 0) is
     * stored in slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final Button button1;
    public final Button button2;
    public final FrameLayout flGoods;
    public final ImageView imageView;
    public final ImageView imgRight;
    public final LayoutToolbarBinding includeToolbar;
    public final VListView4SV listView;
    private long mDirtyFlags;
    private final CoordinatorLayout mboundView0;
    public final NestedScrollView nestedScrollView;
    public final RecyclerView recyclerView;
    public final TextView tvName;
    public final TextView tvPriceNow;
    public final TextView tvSub;

    static {
        // Sized 13 to match the bindings array: slot 0 is the root, slot 1 the toolbar include,
        // slots 2 to 12 the views with IDs.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{com.tn.omg.common.R.layout.layout_toolbar});
        // Maps each view's resource ID to its slot in the bindings array; lookup uses only the
        // integer ID, so each key must equal the ID of a view in the inflated layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.common.R.id.nestedScrollView, 2);
        sViewsWithIds.put(com.tn.omg.R.id.fl_goods, 3);
        sViewsWithIds.put(com.tn.omg.R.id.imageView, 4);
        sViewsWithIds.put(com.tn.omg.R.id.tv_name, 5);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_sub, 6);
        sViewsWithIds.put(com.tn.omg.R.id.tv_price_now, 7);
        sViewsWithIds.put(com.tn.omg.R.id.img_right, 8);
        sViewsWithIds.put(com.tn.omg.R.id.button1, 9);
        sViewsWithIds.put(com.tn.omg.common.R.id.listView, 10);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 11);
        sViewsWithIds.put(com.tn.omg.R.id.button2, 12);
    }

    public FragmentOrderInfoVipBinding(DataBindingComponent bindingComponent, View root) {
        // One observable local field is declared: the included toolbar binding, which
        // onFieldChange receives as localFieldId 0.
        super(bindingComponent, root, 1);
        // All bits set, so everything starts out dirty; invalidateAll below replaces this with the
        // full-rebind bit.
        this.mDirtyFlags = -1;
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.button1 = (Button) bindings[9];
        this.button2 = (Button) bindings[12];
        this.flGoods = (FrameLayout) bindings[3];
        this.imageView = (ImageView) bindings[4];
        this.imgRight = (ImageView) bindings[8];
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Registers the toolbar as a child binding so that its changes reach onFieldChange and it
        // is rebound along with this one.
        setContainedBinding(this.includeToolbar);
        this.listView = (VListView4SV) bindings[10];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the layout tag on the root once the slots are mapped, leaving setRootTag to
        // attach this binding to the root.
        this.mboundView0.setTag(null);
        this.nestedScrollView = (NestedScrollView) bindings[2];
        this.recyclerView = (RecyclerView) bindings[11];
        this.tvName = (TextView) bindings[5];
        this.tvPriceNow = (TextView) bindings[7];
        this.tvSub = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit value 2 is the full-rebind flag; bit value 1 is set only by
            // onChangeIncludeToolbar.
            this.mDirtyFlags = 2;
        }
        // The included binding keeps its own dirty state, so it has to be invalidated separately.
        this.includeToolbar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, even when this binding's own flags
        // are 0.
        if (this.includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variables are declared, so every variableId is rejected and false is returned.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 is treated as a change: it sets bit value 1 and returns true so that
            // a rebind is scheduled; any other fieldId is ignored.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            // The flags are read and reset under the lock so that a change flagged during the
            // rebind is not lost; no view here depends on them.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The toolbar's bindings run only through this call, so skipping it would leave the
        // toolbar unbound.
        ViewDataBinding.executeBindingsOn(this.includeToolbar);
    }

    public static FragmentOrderInfoVipBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOrderInfoVipBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentOrderInfoVipBinding) DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_order_info_vip, root, attachToRoot, bindingComponent);
    }

    public static FragmentOrderInfoVipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOrderInfoVipBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and not attached, then goes through bind, so the layout-tag
        // check still applies.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_order_info_vip, null, false), bindingComponent);
    }

    public static FragmentOrderInfoVipBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOrderInfoVipBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag is set on the root when the layout is inflated; a view from any other layout, or
        // one whose tag is already cleared, fails this check and throws, with the actual tag in
        // the message.
        if ("layout/fragment_order_info_vip_0".equals(view.getTag())) {
            return new FragmentOrderInfoVipBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
