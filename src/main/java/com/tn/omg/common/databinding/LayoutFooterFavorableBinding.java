/*
 * Wraps the favorable footer layout in a binding: a linear-layout root with five id'd views,
 * namely an open button, a background container, two images and a round progress bar. The layout
 * has no variables, no observed fields and no included layouts. So the binding only locates its
 * views once and keeps a single dirty bit, which each execute pass clears without writing to any
 * view.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tn.omg.R;
import com.tn.omg.common.app.view.RoundProgressBar;

public class LayoutFooterFavorableBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The static block fills this map with view ids and their slots 1 to 5. The root is not listed
     * here; it takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnOpen;
    public final RelativeLayout grapBackgroundTwo;
    public final ImageView grapReadllyButtonTwo;
    public final ImageView imgGoodsBottom;
    public final RoundProgressBar mRoundProgressBarTwo;
    /**
     * A value of 1 means a rebind is pending and 0 means none; it starts at -1, so a new binding
     * counts as pending.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootView;

    static {
        sViewsWithIds.put(R.id.btn_open, 1);
        sViewsWithIds.put(com.tn.omg.common.R.id.grap_backgroundTwo, 2);
        sViewsWithIds.put(R.id.img_goods_bottom, 3);
        sViewsWithIds.put(com.tn.omg.common.R.id.grap_readlly_buttonTwo, 4);
        sViewsWithIds.put(com.tn.omg.common.R.id.mRoundProgressBarTwo, 5);
    }

    public LayoutFooterFavorableBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves no observer slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Builds an array of six slots: the root at 0 and the id'd views at the slots given in
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnOpen = (Button) bindings[1];
        this.grapBackgroundTwo = (RelativeLayout) bindings[2];
        this.grapReadllyButtonTwo = (ImageView) bindings[4];
        this.imgGoodsBottom = (ImageView) bindings[3];
        this.mRoundProgressBarTwo = (RoundProgressBar) bindings[5];
        this.rootView = (LinearLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag attaches this binding to the view.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit and then asks for a rebind pass.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are reset under the lock. No expressions exist, so the pass changes no
            // view.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static LayoutFooterFavorableBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFooterFavorableBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the optional parent and attaches only when
        // attachToRoot is true.
        return (LayoutFooterFavorableBinding) DataBindingUtil.inflate(inflater, com.tn.omg.common.R.layout.layout_footer_favorable, root, attachToRoot, bindingComponent);
    }

    public static LayoutFooterFavorableBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFooterFavorableBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, and then bind validates the root tag.
        return bind(inflater.inflate(com.tn.omg.common.R.layout.layout_footer_favorable, null, false), bindingComponent);
    }

    public static LayoutFooterFavorableBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFooterFavorableBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, or none, throws a
        // RuntimeException.
        if ("layout/layout_footer_favorable_0".equals(view.getTag())) {
            return new LayoutFooterFavorableBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
