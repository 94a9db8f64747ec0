/*
 * Binds the dialog_point_msg_tip layout to one text view, with no variables and no observed
 * fields. A factory method (inflate or bind) checks the root view's layout tag. The constructor
 * then maps the views into slots, clears that tag and calls invalidateAll, which sets a dirty flag
 * and asks for a rebind. executeBindings later only clears the flag, and hasPendingBindings
 * reports true until it does.
 */
package com.tn.omg.common.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.tn.omg.common.R;

/**
 * Holds the views of dialog_point_msg_tip by id: the text of a point tip dialog. The layout
 * declares no variables, so this class only exposes views.
 */
public class DialogPointMsgTipBinding extends ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot index of each view id in the mapBindings array. The root takes slot 0, so these run
     * from 1 to 1.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_content, 1);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tvContent;

    public DialogPointMsgTipBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class that this binding observes no fields, which is why
        // onFieldChange never has work.
        super(bindingComponent, root, 0);
        // 2 = 1 mapped ids + the root. This must stay one above the highest index in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once the layout tag is cleared, a later bind(root) sees a null tag and throws, so a root
        // view gets only one binding of this kind.
        this.mboundView0.setTag(null);
        this.tvContent = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this layout uses and marks the whole binding stale. It
                // replaces the all-ones start value of the field, which is set before the
                // constructor body runs.
                mDirtyFlags = 0x1L;
        }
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
        // Always false: the layout declares no variables, so no variable id is accepted.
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
            // The flags are read and reset under the same lock as invalidateAll, so a concurrent
            // invalidateAll is either seen here or stays pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    public static DialogPointMsgTipBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogPointMsgTipBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Unlike the overloads that take no parent, this lets DataBindingUtil inflate with the
        // given parent and optionally attach to it.
        return android.databinding.DataBindingUtil.<DialogPointMsgTipBinding>inflate(inflater, com.tn.omg.R.layout.dialog_point_msg_tip, root, attachToRoot, bindingComponent);
    }
    public static DialogPointMsgTipBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogPointMsgTipBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // still applies.
        return bind(inflater.inflate(com.tn.omg.R.layout.dialog_point_msg_tip, null, false), bindingComponent);
    }
    public static DialogPointMsgTipBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogPointMsgTipBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag check rejects views from other layouts, and also a root that was already bound,
        // because the constructor cleared its tag.
        if (!"layout/dialog_point_msg_tip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogPointMsgTipBinding(bindingComponent, view);
    }
}
