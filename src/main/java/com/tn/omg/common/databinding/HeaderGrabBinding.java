/*
 * Holds the views of the header_grab layout, found by id, so other code can fill them in directly.
 * The inflate overloads without a parent go through bind, which checks the root's layout tag and
 * then calls the constructor. The overloads with a parent hand the layout to
 * DataBindingUtil.inflate. The constructor maps the view tree into a three-slot array, casts each
 * slot to its field and requests a first rebind. With no variables or observed fields, the dirty
 * flag is the only state: invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it, each under the binding's lock.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tn.omg.common.app.view.MarqueeTextView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * header_grab 的绑定：限时抢列表的头部（中奖用户头像和中奖信息走马灯，点击进入往期活动），无变量。
 */
public class HeaderGrabBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other layouts, so mapBindings only looks for the ids
     * listed below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final CircleImageView civHead;
    public final LinearLayout headerRoot;
    public final MarqueeTextView marqueeTextView;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.R.id.civ_head, 1);
        sViewsWithIds.put(com.tn.omg.R.id.marqueeTextView, 2);
    }

    public HeaderGrabBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 is one above the highest slot in sViewsWithIds (2); a slot at or past the count would
        // not fit in the returned array.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.civHead = (CircleImageView) bindings[1];
        this.headerRoot = (LinearLayout) bindings[0];
        // Clears the root's plain tag once it has been mapped; bind checks that same plain tag.
        this.headerRoot.setTag(null);
        this.marqueeTextView = (MarqueeTextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings, after the lock above has been released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static HeaderGrabBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderGrabBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (HeaderGrabBinding)DataBindingUtil.<HeaderGrabBinding>inflate(inflater, com.tn.omg.R.layout.header_grab, root, attachToRoot, bindingComponent);
    }
    public static HeaderGrabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderGrabBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the root's tag is
        // checked before mapping.
        return bind(inflater.inflate(com.tn.omg.R.layout.header_grab, null, false), bindingComponent);
    }
    public static HeaderGrabBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderGrabBinding bind(View view, DataBindingComponent bindingComponent) {
        // Calling equals on the literal makes a null tag fail the check instead of raising
        // NullPointerException. Any tag other than this one throws a RuntimeException that names
        // the tag it found.
        if (!"layout/header_grab_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderGrabBinding(bindingComponent, view);
    }
}
