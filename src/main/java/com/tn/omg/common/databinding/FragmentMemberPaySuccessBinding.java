/*
 * Maps the views of the member-pay-success fragment layout, whose root is a LinearLayout, into
 * typed fields. A static table assigns each of seven view ids a slot. The constructor fills those
 * slots with one mapBindings pass and casts them. Factories inflate or accept a view and construct
 * the binding after checking the root tag. Because the layout has no variables, the dirty flag is
 * the only state and rebinding writes nothing.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.R;

public class FragmentMemberPaySuccessBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot table for mapBindings; most ids come from the app R class imported above, and ivRefresh
     * comes from the common R class.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_right, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(com.tn.omg.common.R.id.ivRefresh, 3);
        sViewsWithIds.put(R.id.framelayout, 4);
        sViewsWithIds.put(R.id.imageView, 5);
        sViewsWithIds.put(R.id.button, 6);
        sViewsWithIds.put(R.id.textView, 7);
    }
    // views
    public final android.widget.Button button;
    public final android.widget.FrameLayout framelayout;
    public final android.widget.ImageView imageView;
    public final android.widget.ImageView imgRight;
    public final android.widget.ImageView ivRefresh;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView textView;
    public final android.widget.TextView tvTitle;
    /**
     * Starts fully set and is reduced to bit 0 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentMemberPaySuccessBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 8 slots: the LinearLayout root at 0 and ids 1 to 7. R.id.button maps to 6, so
        // bindings[6] becomes button.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.button = (android.widget.Button) bindings[6];
        this.framelayout = (android.widget.FrameLayout) bindings[4];
        this.imageView = (android.widget.ImageView) bindings[5];
        this.imgRight = (android.widget.ImageView) bindings[1];
        this.ivRefresh = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout marker tag; setRootTag then records this binding on the root.
        this.mboundView0.setTag(null);
        this.textView = (android.widget.TextView) bindings[7];
        this.tvTitle = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True until executeBindings has cleared the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared, so every call returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            return variableSet;
    }

    /**
     * No fields are observed, so changes never trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the dirty flags; no view is written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentMemberPaySuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMemberPaySuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentMemberPaySuccessBinding)DataBindingUtil.<FragmentMemberPaySuccessBinding>inflate(inflater, R.layout.fragment_member_pay_success, root, attachToRoot, bindingComponent);
    }
    public static FragmentMemberPaySuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent, so the root's layout_ attributes are not resolved, and then
     * verifies the tag through bind.
     */
    public static FragmentMemberPaySuccessBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_member_pay_success, null, false), bindingComponent);
    }
    public static FragmentMemberPaySuccessBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMemberPaySuccessBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses any view whose tag differs from this layout's marker string, including a null
        // tag, with a RuntimeException.
        if (!"layout/fragment_member_pay_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMemberPaySuccessBinding(bindingComponent, view);
    }
}
