/*
 * Binds the phone-check screen: it gives typed fields for the views of one layout and keeps the
 * included toolbar binding in step with it. The inflate and bind factories build an instance, and
 * the constructor maps the view tree into a slot array and marks everything dirty. Invalidating,
 * checking and executing all share the mDirtyFlags bitmask, guarded by the instance lock, and each
 * step is passed on to the toolbar binding.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tn.omg.common.R;

public class FragmentCheckPhoneBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final Button btnCode;
    public final Button btnNext;
    public final EditText etCode;
    public final EditText etPhone;
    public final LayoutToolbarBinding includeToolbar;
    /**
     * Bit 0 marks a toolbar field change and bit 1 marks a full invalidation; the starting value
     * -1 sets every bit, so the first pass always counts as pending.
     */
    private long mDirtyFlags = -1;
    private final CoordinatorLayout mboundView0;
    public final TextView tvAppeal;
    public final TextView tvPhone;
    public final TextView tvVideoCode;

    static {
        // Slot 0, the root, holds one include, layout_toolbar, whose binding lands in slot 1; the
        // size 9 matches the slot count passed to mapBindings.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        // Places the id-bearing views in slots 2 to 8, matching the casts in the constructor; the
        // ids come from both the common R class and the app R class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_phone, 2);
        sViewsWithIds.put(com.tn.omg.R.id.tv_phone, 3);
        sViewsWithIds.put(com.tn.omg.R.id.btn_code, 4);
        sViewsWithIds.put(R.id.et_code, 5);
        sViewsWithIds.put(com.tn.omg.R.id.tv_video_code, 6);
        sViewsWithIds.put(com.tn.omg.R.id.btn_next, 7);
        sViewsWithIds.put(com.tn.omg.R.id.tv_appeal, 8);
    }

    public FragmentCheckPhoneBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, index 0, which is the included toolbar handled
        // by onFieldChange.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnCode = (Button) bindings[4];
        this.btnNext = (Button) bindings[7];
        this.etCode = (EditText) bindings[5];
        this.etPhone = (EditText) bindings[2];
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Registers the toolbar as a child binding, so its changes come back through onFieldChange
        // with localFieldId 0.
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the plain tag that bind() checked, now that the views are mapped.
        this.mboundView0.setTag(null);
        this.tvAppeal = (TextView) bindings[8];
        this.tvPhone = (TextView) bindings[3];
        this.tvVideoCode = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any pending toolbar bit, because a full rebind
            // already covers it.
            this.mDirtyFlags = 2;
        }
        this.includeToolbar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts even when this binding's own mask is clear.
        if (this.includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is refused with false.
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
            case 0:
                synchronized (this) {
                    // Only field 0 sets the toolbar bit and asks for a rebind by returning true;
                    // any other field id leaves the mask untouched.
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Reading and clearing under the lock means a flag set while the toolbar pass runs
            // stays set for the next round.
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includeToolbar);
    }

    public static FragmentCheckPhoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCheckPhoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentCheckPhoneBinding) DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_check_phone, root, attachToRoot, bindingComponent);
    }

    public static FragmentCheckPhoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCheckPhoneBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, then passes the view to bind(), which checks
        // its tag.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_check_phone, null, false), bindingComponent);
    }

    public static FragmentCheckPhoneBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCheckPhoneBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root carrying this layout's marker tag; any other tag, including null,
        // throws a RuntimeException that names it.
        if ("layout/fragment_check_phone_0".equals(view.getTag())) {
            return new FragmentCheckPhoneBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
