/*
 * Gives the code-entry step of changing the phone typed access to its toolbar include, phone
 * TextView, code EditText, two buttons and a second TextView. The static tables place these views
 * into a seven-slot array, and the constructor then casts each slot into its field. The only
 * observed thing is the included toolbar: a change in it sets a dirty bit, the base class
 * schedules a pass, and executeBindings runs the toolbar's own bindings. invalidateAll,
 * hasPendingBindings and executeBindings all coordinate through mDirtyFlags under the object's
 * lock.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binds fragment_update_phone_code (更换手机号验证码): the phone the code goes to, the code with its SMS and voice
 * buttons and the done button.
 */
public class FragmentUpdatePhoneCodeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots in total: slot 0 is the root LinearLayout, slot 1 is the toolbar include
        // declared inside that root, and slots 2 to 6 follow from the id table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {1}, new int[] {com.tn.omg.common.R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot the constructor reads, for example btn_code to 4 and btn_next
        // to 6, so reordering here without changing the casts would put views in the wrong fields
        // or throw ClassCastException.
        sViewsWithIds.put(com.tn.omg.R.id.tv_phone, 2);
        sViewsWithIds.put(com.tn.omg.R.id.et_code, 3);
        sViewsWithIds.put(com.tn.omg.R.id.btn_code, 4);
        sViewsWithIds.put(com.tn.omg.R.id.tv_video_code, 5);
        sViewsWithIds.put(com.tn.omg.R.id.btn_next, 6);
    }

    public final Button btnCode;
    public final Button btnNext;
    public final EditText etCode;
    public final LayoutToolbarBinding includeToolbar;
    private final LinearLayout mboundView0;
    public final TextView tvPhone;
    public final TextView tvVideoCode;
    /**
     * Every bit is set at construction; invalidateAll narrows it to 0x2 and a toolbar change adds
     * 0x1, so any nonzero value means a pass is due.
     */
    private long mDirtyFlags = -1L;

    public FragmentUpdatePhoneCodeBinding(DataBindingComponent bindingComponent, View root) {
        // Observes one local field, the toolbar binding, which is why onFieldChange only handles
        // id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnCode = (Button) bindings[4];
        this.btnNext = (Button) bindings[6];
        this.etCode = (EditText) bindings[3];
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Registers the toolbar as a child binding of this one before the root tag is set and the
        // first invalidation runs.
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is no longer needed once the binding is built, so it is cleared.
        this.mboundView0.setTag(null);
        this.tvPhone = (TextView) bindings[2];
        this.tvVideoCode = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the full-invalidation bit and also invalidating the toolbar means
            // hasPendingBindings returns true from either check until the next pass.
            mDirtyFlags = 0x2L;
        }
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This check under the lock covers this binding only; the toolbar's state is asked
            // separately below.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar; other ids fall through to false, which means no
                // rebind.
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            // Only an all-properties change (field id 0) marks bit 0x1 and asks for a rebind; any
            // other field id is ignored.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is copied and cleared together under the lock, so a flag set by another
            // thread after this point survives to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings as part of this pass, since this layout has no
        // expressions of its own.
        executeBindingsOn(includeToolbar);
    }

    public static FragmentUpdatePhoneCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUpdatePhoneCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which inflates the layout under root and creates the
        // binding from the layout id.
        return DataBindingUtil.<FragmentUpdatePhoneCodeBinding>inflate(inflater, com.tn.omg.R.layout.fragment_update_phone_code, root, attachToRoot, bindingComponent);
    }
    public static FragmentUpdatePhoneCodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUpdatePhoneCodeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating with a null parent and attachToRoot false leaves the view detached, and bind
        // then checks its tag.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_update_phone_code, null, false), bindingComponent);
    }
    public static FragmentUpdatePhoneCodeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUpdatePhoneCodeBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is null or names another layout fails here, and the RuntimeException
        // message includes whatever tag it had.
        if (!"layout/fragment_update_phone_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUpdatePhoneCodeBinding(bindingComponent, view);
    }
}
