/*
 * Holds typed references to the views of the header_index_multi layout, a smaller header that
 * keeps the icon, headline, flipper and newbie guide views. mapBindings fills an 11-slot array
 * using the id table in the static block, and the constructor casts each slot to a field. The
 * inflate overloads inflate the layout and end in bind, which checks the root's layout tag before
 * constructing. With no variables or observed fields, the only state is mDirtyFlags, which marks a
 * pending rebind until executeBindings clears it.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.IconView;

public class HeaderIndexMultiBinding extends ViewDataBinding {
    /**
     * Null because no data-bound include layouts appear in this layout.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root and is not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout holder;
    public final IconView iconView;
    public final ImageView imgHeadline;
    public final ImageView imgIcon;
    public final View lineNewbieGuide;
    public final RelativeLayout llHeadline;
    public final LinearLayout llRoot;
    private final RelativeLayout mboundView0;
    public final RecyclerView rViewNewbieGuide;
    public final View view;
    public final ViewFlipper viewFlipper;
    /**
     * All bits set initially, so hasPendingBindings is true before the first binding pass.
     */
    private long mDirtyFlags = -1;

    static {
        // Slot numbers here must match the indexes read in the constructor, e.g. R.id.viewFlipper
        // to slot 8 and then bindings[8].
        sViewsWithIds.put(R.id.llRoot, 1);
        sViewsWithIds.put(com.tn.omg.R.id.holder, 2);
        sViewsWithIds.put(R.id.img_icon, 3);
        sViewsWithIds.put(R.id.iconView, 4);
        sViewsWithIds.put(R.id.ll_headline, 5);
        sViewsWithIds.put(com.tn.omg.R.id.view, 6);
        sViewsWithIds.put(R.id.img_headline, 7);
        sViewsWithIds.put(R.id.viewFlipper, 8);
        sViewsWithIds.put(R.id.rView_newbieGuide, 9);
        sViewsWithIds.put(R.id.line_newbieGuide, 10);
    }

    public HeaderIndexMultiBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 11 slots: the 10 ids above plus the root in slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.holder = (FrameLayout) bindings[2];
        this.iconView = (IconView) bindings[4];
        this.imgHeadline = (ImageView) bindings[7];
        this.imgIcon = (ImageView) bindings[3];
        this.lineNewbieGuide = (View) bindings[10];
        this.llHeadline = (RelativeLayout) bindings[5];
        this.llRoot = (LinearLayout) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // With its tag cleared the root no longer passes the check in bind, so binding the same
        // view twice throws.
        this.mboundView0.setTag(null);
        this.rViewNewbieGuide = (RecyclerView) bindings[9];
        this.view = (View) bindings[6];
        this.viewFlipper = (ViewFlipper) bindings[8];
        // Stores this binding on the root so the library can look it up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Single dirty bit; setting it under the lock keeps it consistent with the reset
                // in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Remains true until executeBindings has reset the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every variable id is reported as not handled.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a concurrent invalidateAll is
            // picked up by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    public static HeaderIndexMultiBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderIndexMultiBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // root supplies layout params; attachToRoot controls whether the view is added to it.
        return DataBindingUtil.<HeaderIndexMultiBinding>inflate(inflater, com.tn.omg.R.layout.header_index_multi, root, attachToRoot, bindingComponent);
    }

    public static HeaderIndexMultiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderIndexMultiBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and routes through bind, so the tag check applies to this path
        // too.
        return bind(inflater.inflate(com.tn.omg.R.layout.header_index_multi, null, false), bindingComponent);
    }

    public static HeaderIndexMultiBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderIndexMultiBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not "layout/header_index_multi_0", including one already bound and
        // cleared, throws with the tag it carried.
        if (!"layout/header_index_multi_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderIndexMultiBinding(bindingComponent, view);
    }
}
