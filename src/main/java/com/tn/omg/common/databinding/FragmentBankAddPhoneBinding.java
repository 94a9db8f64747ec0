/*
 * Binds fragment_bank_add_phone, whose root includes layout_toolbar alongside the type text, phone
 * field, protocol text and button. One mapBindings pass fills every slot: the root in 0, the
 * included LayoutToolbarBinding in 1, and the plain views in 2 to 5. The toolbar binding is
 * registered as a child, and every invalidate, pending check and execution step is passed on to
 * it. The toolbar is the one observed field, and a change to it sets bit 0x1 so that this binding
 * rebinds as well.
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
 * Binds fragment_bank_add_phone (银行卡预留手机号): the card type, the phone field, the protocol link and the next button.
 */
public class FragmentBankAddPhoneBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized 6 to match the mapBindings slot count. setIncludes then places the layout_toolbar
        // include of root slot 0 into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {1}, new int[] {com.tn.omg.common.R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Starts at 2 because slots 0 and 1 are taken by the root and the included toolbar.
        sViewsWithIds.put(com.tn.omg.R.id.tv_type, 2);
        sViewsWithIds.put(com.tn.omg.R.id.et_phone, 3);
        sViewsWithIds.put(com.tn.omg.R.id.tv_protocol, 4);
        sViewsWithIds.put(com.tn.omg.R.id.button, 5);
    }

    public final Button button;
    public final EditText etPhone;
    public final LayoutToolbarBinding includeToolbar;
    private final LinearLayout mboundView0;
    public final TextView tvProtocol;
    public final TextView tvType;
    private long mDirtyFlags = -1L;

    public FragmentBankAddPhoneBinding(DataBindingComponent bindingComponent, View root) {
        // One observed field, the included toolbar at local id 0.
        super(bindingComponent, root, 1);
        // 6 = root + toolbar include + four id views.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[5];
        this.etPhone = (EditText) bindings[3];
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Without this registration the included binding would not be tied to this parent binding.
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvProtocol = (TextView) bindings[4];
        this.tvType = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidation bit, separate from the 0x1 toolbar-change bit.
            mDirtyFlags = 0x2L;
        }
        // The included toolbar is invalidated too, so a full refresh covers both bindings.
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
        // Also true when only the included toolbar has work pending.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast is safe only because local field 0 is always includeToolbar.
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Only field id 0 for the toolbar sets bit 0x1. For instance, flags 0x2 become
                    // 0x3, and true asks for a rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Lets the child binding apply its own pending work during the same pass.
        executeBindingsOn(includeToolbar);
    }

    public static FragmentBankAddPhoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBankAddPhoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentBankAddPhoneBinding>inflate(inflater, com.tn.omg.R.layout.fragment_bank_add_phone, root, attachToRoot, bindingComponent);
    }
    public static FragmentBankAddPhoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBankAddPhoneBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_bank_add_phone, null, false), bindingComponent);
    }
    public static FragmentBankAddPhoneBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBankAddPhoneBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from fragment_bank_add_phone.
        if (!"layout/fragment_bank_add_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBankAddPhoneBinding(bindingComponent, view);
    }
}
