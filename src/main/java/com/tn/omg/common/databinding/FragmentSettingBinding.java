/*
 * Wraps an inflated settings layout whose root LinearLayout holds an included toolbar layout, a
 * VListView4SV and a TextView, and hands them out as public fields. The constructor maps the view
 * tree into four slots once, links the toolbar's own binding as a child, and marks everything
 * dirty so that requestRebind schedules executeBindings. Dirty flags are set by the field-change
 * callback and cleared by executeBindings, and every read or write of them holds the object's
 * lock. The inflate and bind factories all end in the constructor.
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
import android.widget.TextView;

import com.tn.omg.common.app.view.VListView4SV;

/**
 * Binds fragment_setting (设置): the item list and the log out button.
 */
public class FragmentSettingBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 4 is the slot count that mapBindings also receives: 0 root, 1 toolbar include,
        // 2 listView, 3 tv_logout. setIncludes(0, ...) says the view in slot 0 contains the
        // layout_toolbar include, and its binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {1}, new int[] {com.tn.omg.common.R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // These views are found by id rather than by a binding tag, and each goes into the slot
        // given here.
        sViewsWithIds.put(com.tn.omg.R.id.listView, 2);
        sViewsWithIds.put(com.tn.omg.R.id.tv_logout, 3);
    }

    public final LayoutToolbarBinding includeToolbar;
    public final VListView4SV listView;
    private final LinearLayout mboundView0;
    public final TextView tvLogout;
    /**
     * Bit 0x1 means the toolbar binding reported a change and bit 0x2 means a full rebind.
     * Starting at -1 sets every bit until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentSettingBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed local fields; field 0 is the included toolbar binding,
        // which onFieldChange matches.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Makes this binding the toolbar binding's parent, so the toolbar's rebinds run through
        // executeBindingsOn here.
        setContainedBinding(this.includeToolbar);
        this.listView = (VListView4SV) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout marker tag from the root now that mapBindings has read it.
        this.mboundView0.setTag(null);
        this.tvLogout = (TextView) bindings[3];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only the full-rebind bit, passes the invalidation down to the toolbar binding, then
     * schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        includeToolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if any bit is still set here or if the toolbar binding has pending work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The layout declares no variables, so every variable id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Only local field 0, the toolbar binding, is observed. Field id 0 from it means any of its
     * properties changed: bit 0x1 is set and true is returned so that a rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Takes and clears the flags in one locked step, so a bit set meanwhile from another thread is
     * not lost, then runs the toolbar's pending bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeToolbar);
    }

    /**
     * Overloads without a DataBindingComponent use the default one. The inflater-only forms
     * inflate without a parent and hand the view to bind.
     */
    public static FragmentSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentSettingBinding>inflate(inflater, com.tn.omg.R.layout.fragment_setting, root, attachToRoot, bindingComponent);
    }
    public static FragmentSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSettingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_setting, null, false), bindingComponent);
    }
    public static FragmentSettingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSettingBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root marker tag is accepted. Any other view,
        // including one whose tag is null, throws a RuntimeException that shows the tag it found.
        if (!"layout/fragment_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSettingBinding(bindingComponent, view);
    }
}
