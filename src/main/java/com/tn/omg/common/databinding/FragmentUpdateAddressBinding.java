/*
 * Binds an address-editing layout to typed fields: a toolbar included inside a linear layout, an
 * old-address text, a province row with its label, a text input layout with its edit field, and a
 * button. The constructor maps the tree once into nine slots, casts each field from its slot and
 * registers the toolbar as a child binding. mDirtyFlags is linked to that toolbar: invalidateAll
 * marks both, hasPendingBindings checks both, and executeBindings clears its own flags before
 * rebinding the toolbar. Instances come from inflate or bind, which require the root view's layout
 * tag.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tn.omg.common.R;

public class FragmentUpdateAddressBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Every bit is set at first, so the binding stays pending until the first executeBindings;
     * later access holds the lock on this.
     */
    private long mDirtyFlags = -1L;
    public final LinearLayout addressLayoutProvice;
    public final TextView addressTxtProvice;
    public final Button button;
    public final EditText etValue;
    public final LayoutToolbarBinding includeToolbar;
    private final CoordinatorLayout mboundView0;
    private final LinearLayout mboundView1;
    public final TextInputLayout textInputLayout;
    public final TextView tvOldAddress;

    static {
        // Nine slots: 0 the coordinator root, 1 the inner linear layout, 2 the toolbar binding,
        // and 3 to 8 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The toolbar is included under the view in slot 1, not the root, and its binding goes in
        // slot 2.
        sIncludes.setIncludes(1, new String[] {"layout_toolbar"}, new int[] {2}, new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_oldAddress, 3);
        sViewsWithIds.put(com.tn.omg.R.id.address_layout_provice, 4);
        sViewsWithIds.put(R.id.address_txt_provice, 5);
        sViewsWithIds.put(R.id.textInputLayout, 6);
        sViewsWithIds.put(R.id.et_value, 7);
        sViewsWithIds.put(com.tn.omg.R.id.button, 8);
    }

    public FragmentUpdateAddressBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, with id 0 for the toolbar, matching the single case in
        // onFieldChange.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.addressLayoutProvice = (LinearLayout)bindings[4];
        this.addressTxtProvice = (TextView)bindings[5];
        this.button = (Button)bindings[8];
        this.etValue = (EditText)bindings[7];
        this.includeToolbar = (LayoutToolbarBinding)bindings[2];
        // Without this registration, changes in the toolbar would not call back into
        // onFieldChange.
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (CoordinatorLayout)bindings[0];
        // Both bound container views have their layout tags cleared after mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout)bindings[1];
        this.mboundView1.setTag(null);
        this.textInputLayout = (TextInputLayout)bindings[6];
        this.tvOldAddress = (TextView)bindings[3];
        // Puts this binding on the root view's tag so it can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value is enough for hasPendingBindings to report true; the toolbar is
                // invalidated too, since this binding drives its rebind.
                mDirtyFlags = 2L;
        }
        this.includeToolbar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar can be pending even when this binding's own flags are zero.
        if (this.includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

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
                synchronized(this) {
                        // Field id 0 from the toolbar sets bit 0x1; other ids leave the flags
                        // alone and return false.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed in one locked step, so a change that lands mid-rebind
            // is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs any pending rebind of the included toolbar.
        executeBindingsOn(includeToolbar);
    }

    public static FragmentUpdateAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUpdateAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentUpdateAddressBinding>inflate(inflater, com.tn.omg.R.layout.fragment_update_address, root, attachToRoot, bindingComponent);
    }
    public static FragmentUpdateAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUpdateAddressBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and detached, then bind checks the root tag before building the
        // binding.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_update_address, null, false), bindingComponent);
    }
    public static FragmentUpdateAddressBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUpdateAddressBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or different tag falls through to the RuntimeException, which reports the tag
        // it found.
        if ("layout/fragment_update_address_0".equals(view.getTag())) {
            return new FragmentUpdateAddressBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
