/*
 * Binds the bank-phone check fragment layout: a CoordinatorLayout root with an included toolbar, a
 * phone text, a code button, a code entry field, a second code text and a next button. The static
 * tables place each view in a seven-slot array, and the constructor casts the slots, links the
 * toolbar as a child binding and marks everything dirty. Toolbar changes set bit 0x1 through
 * onFieldChange, and invalidateAll sets 0x2. executeBindings then clears both bits and runs the
 * toolbar's pending bindings, since no expressions are bound here.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tn.omg.common.R;

public class FragmentCheckBankPhoneBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: root 0, toolbar include 1, then five id-mapped views at 2 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include is a direct child of the root (slot 0), and its binding goes in slot 1.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{com.tn.omg.common.R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.R.id.tv_phone, 2);
        sViewsWithIds.put(com.tn.omg.R.id.btn_code, 3);
        sViewsWithIds.put(com.tn.omg.common.R.id.et_code, 4);
        sViewsWithIds.put(com.tn.omg.R.id.tv_video_code, 5);
        sViewsWithIds.put(com.tn.omg.R.id.btn_next, 6);
    }

    @NonNull
    public final Button btnCode;
    @NonNull
    public final Button btnNext;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final LayoutToolbarBinding includeToolbar;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvVideoCode;
    /**
     * Starts at -1, all bits dirty; the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final CoordinatorLayout mboundView0;

    public FragmentCheckBankPhoneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field: the included toolbar, handled as local field 0 in
        // onFieldChange.
        super(bindingComponent, root, 1);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnCode = (Button) bindings[3];
        this.btnNext = (Button) bindings[6];
        this.etCode = (EditText) bindings[4];
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Sends the toolbar's rebind requests through this binding, so both update in one pass.
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the layout tag used by mapBindings to find the root.
        this.mboundView0.setTag(null);
        this.tvPhone = (TextView) bindings[2];
        this.tvVideoCode = (TextView) bindings[5];
        // Stores the binding on the root view for DataBindingUtil.getBinding.
        setRootTag(root);
        // Needs includeToolbar already assigned, because invalidateAll calls into it.
        invalidateAll();
    }

    @NonNull
    public static FragmentCheckBankPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCheckBankPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil resolves this class from the layout id.
        return DataBindingUtil.<FragmentCheckBankPhoneBinding>inflate(inflater, com.tn.omg.R.layout.fragment_check_bank_phone, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCheckBankPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCheckBankPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The parentless inflate still goes through bind, so the root's tag is checked.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_check_bank_phone, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCheckBankPhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCheckBankPhoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from a different layout carries a different tag and causes a RuntimeException,
        // rather than a wrong cast later.
        if (!"layout/fragment_check_bank_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCheckBankPhoneBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 drops any pending 0x1, because a full pass covers the toolbar change
            // as well.
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so its views refresh on the next pass.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending toolbar work counts even when this binding's own flags are clear.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so false is returned for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local field 0, the toolbar, is observed; any other id falls through to
                // false.
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Returning true after this tells the base class to request a rebind.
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
            // Taking and clearing the flags in one locked step keeps a change that arrives
            // mid-pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Applies the toolbar's pending bindings as part of this pass.
        executeBindingsOn(includeToolbar);
    }
}
