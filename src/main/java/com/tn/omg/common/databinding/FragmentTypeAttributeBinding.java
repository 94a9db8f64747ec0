/*
 * Wraps an inflated layout whose root LinearLayout, exposed as root, contains an
 * AutoLoadRecyclerView. The constructor maps two slots, assigns both fields and calls
 * invalidateAll, which sets the one dirty bit and schedules executeBindings. That method only
 * clears the bit. The inflate and bind factories all end in the constructor.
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

import com.tn.omg.common.app.view.AutoLoadRecyclerView;

/**
 * Binds fragment_type_attribute (筛选条件列表). The root has the id root; slot 1 is the list.
 */
public class FragmentTypeAttributeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The list is found by this id and goes into slot 1.
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 1);
    }

    public final AutoLoadRecyclerView recyclerView;
    /**
     * Slot 0, the layout root. This field shares its name with the constructor's View parameter.
     */
    public final LinearLayout root;
    /**
     * Bit 0x1 means a full rebind is pending. -1 sets all bits until invalidateAll narrows it to
     * 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentTypeAttributeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 2 is the root slot plus the list slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.recyclerView = (AutoLoadRecyclerView) bindings[1];
        this.root = (LinearLayout) bindings[0];
        // Removes the layout marker tag now that mapBindings has read it.
        this.root.setTag(null);
        // An unqualified root here is the View parameter, not the field. Both refer to the root
        // view, because bindings[0] is the root.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the one dirty bit and schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from invalidateAll until executeBindings clears the bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every variable id is rejected, since the layout declares none.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No local fields are observed (the superclass got 0), so changes are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags in one locked step; no expressions are left to evaluate.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentTypeAttributeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTypeAttributeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentTypeAttributeBinding>inflate(inflater, com.tn.omg.R.layout.fragment_type_attribute, root, attachToRoot, bindingComponent);
    }
    public static FragmentTypeAttributeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, then passes the view to bind.
     */
    public static FragmentTypeAttributeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_type_attribute, null, false), bindingComponent);
    }
    public static FragmentTypeAttributeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTypeAttributeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only this layout's root marker tag is accepted. Any other tag, including null, raises a
        // RuntimeException naming it.
        if (!"layout/fragment_type_attribute_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTypeAttributeBinding(bindingComponent, view);
    }
}
