/*
 * Binds a layout with a submit button, a code image and text, and a TimeTextView, exposing them as
 * fields while keeping the root LinearLayout private. Slots come from the static id table and are
 * read into fields after the library maps the views. Construction marks the binding dirty, and
 * executeBindings only resets the flag because the layout has no variables or expressions. Every
 * inflate and bind route ends in the constructor once the root's tag has been checked.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.TimeTextView;

public class LayoutWinninginfoCodeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Built at declaration and filled by the static block below, which runs after it in textual
     * order; ids map to slots 1 to 5, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnSubmitOrder;
    public final ImageView imgCode;
    public final LinearLayout llCode;
    /**
     * Starts at -1 from the field initializer, which runs before the constructor body;
     * invalidateAll then sets it to 1.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final TimeTextView timeTextView;
    public final TextView tvCode;

    static {
        sViewsWithIds.put(R.id.timeTextView, 1);
        sViewsWithIds.put(com.tn.omg.R.id.btn_submitOrder, 2);
        sViewsWithIds.put(R.id.ll_code, 3);
        sViewsWithIds.put(com.tn.omg.R.id.tv_code, 4);
        sViewsWithIds.put(R.id.img_code, 5);
    }

    public LayoutWinninginfoCodeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 6 slots: the root in 0 plus the five ids in the table.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnSubmitOrder = (Button) bindings[2];
        this.imgCode = (ImageView) bindings[5];
        this.llCode = (LinearLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag once it is mapped, so calling bind again on the same root
        // throws.
        this.mboundView0.setTag(null);
        this.timeTextView = (TimeTextView) bindings[1];
        this.tvCode = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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

    /**
     * Returns false for any id, so setting a variable on this binding has no effect.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public static LayoutWinninginfoCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Hands the parent to the library's inflate, which attaches the view only when attachToRoot is
     * true and returns the binding for this layout, cast here.
     */
    public static LayoutWinninginfoCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutWinninginfoCodeBinding) DataBindingUtil.inflate(inflater, R.layout.layout_winninginfo_code, root, attachToRoot, bindingComponent);
    }

    public static LayoutWinninginfoCodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutWinninginfoCodeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_winninginfo_code, null, false), bindingComponent);
    }

    public static LayoutWinninginfoCodeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only a view tagged with this layout's name is bound; otherwise a RuntimeException carries
     * the tag that was found.
     */
    public static LayoutWinninginfoCodeBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/layout_winninginfo_code_0".equals(view.getTag())) {
            return new LayoutWinninginfoCodeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
