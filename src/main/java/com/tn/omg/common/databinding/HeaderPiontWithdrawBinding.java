/*
 * Gives typed access to the views of the header_piont_withdraw layout: a RadioGroup and three
 * RadioButtons under a RelativeLayout root. Every inflate and bind overload ends in bind(View,
 * DataBindingComponent), which checks the root's layout tag before running the constructor. The
 * constructor uses mapBindings and the sViewsWithIds table to collect the views into an array,
 * then casts each slot into a final field. The layout declares no variables, so the one dirty bit
 * only tracks whether the first binding pass has run.
 */
package com.tn.omg.common.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;

public class HeaderPiontWithdrawBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the array that mapBindings returns. Slot 0 is the root, so ids
     * start at 1, and the size passed to mapBindings (5) must be one more than the highest slot
     * (4).
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.radioGroup, 1);
        sViewsWithIds.put(com.tn.omg.R.id.radioButton2, 2);
        sViewsWithIds.put(com.tn.omg.R.id.radioButton1, 3);
        sViewsWithIds.put(com.tn.omg.R.id.radioButton3, 4);
    }
    // views
    public final android.widget.RadioButton radioButton1;
    public final android.widget.RadioButton radioButton2;
    public final android.widget.RadioButton radioButton3;
    public final android.widget.RadioGroup radioGroup;
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Starts with every bit set, so bindings count as pending even before invalidateAll narrows it
     * to 0x1. executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public HeaderPiontWithdrawBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // For example, radioGroup's id is stored under 1, so bindings[1] holds the RadioGroup that
        // is cast below. A wrong slot number here would cast the wrong view and fail with
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.radioButton1 = ((android.widget.RadioButton) bindings[3]);
        this.radioButton2 = ((android.widget.RadioButton) bindings[2]);
        this.radioButton3 = ((android.widget.RadioButton) bindings[4]);
        this.radioGroup = ((android.widget.RadioGroup) bindings[1]);
        this.rootLayout = ((android.widget.RelativeLayout) bindings[0]);
        // The root carries the layout tag that bind checked; clearing it here makes room for
        // setRootTag, which associates this binding with the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written only while holding this object's lock, in this method,
        // hasPendingBindings and executeBindings, so a binding pass cannot clear a bit set at the
        // same moment.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings pass, which sets the flag back to
        // 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a copy of the flags and clears them in the same locked step, so a request made
        // after this point sets a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    public static HeaderPiontWithdrawBinding inflate(LayoutInflater inflater,
                                              ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HeaderPiontWithdrawBinding inflate(LayoutInflater inflater,
                                              ViewGroup root, boolean attachToRoot,
                                              android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil attaches the new view to root only when attachToRoot is true, and
        // returns the binding it creates for the layout.
        return android.databinding.DataBindingUtil.<HeaderPiontWithdrawBinding>inflate(inflater, com.tn.omg.R.layout.header_piont_withdraw, root, attachToRoot, bindingComponent);
    }
    public static HeaderPiontWithdrawBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HeaderPiontWithdrawBinding inflate(LayoutInflater inflater,
                                              android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then sends the view through bind so the
        // tag check still applies.
        return bind(inflater.inflate(com.tn.omg.R.layout.header_piont_withdraw, null, false), bindingComponent);
    }
    public static HeaderPiontWithdrawBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HeaderPiontWithdrawBinding bind(View view,
                                              android.databinding.DataBindingComponent bindingComponent) {
        // equals is called on the literal, so a view with a null tag is also rejected rather than
        // causing a NullPointerException. Any tag other than this exact string throws a
        // RuntimeException whose message shows the tag that was found.
        if (!"layout/header_piont_withdraw_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderPiontWithdrawBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
