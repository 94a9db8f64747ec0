/*
 * Binds the cooperation form fragment layout. It caches the form's text fields, spinners, address
 * row, name input layout and submit button by id, and wraps the included toolbar as the child
 * binding includeToolbar under the root. No data is bound, so the binding only records toolbar
 * changes in mDirtyFlags and hands rebinding to that child. All inflate and bind paths construct
 * the binding, which maps views once and schedules an initial rebind.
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
import android.widget.Spinner;
import android.widget.TextView;

import com.tn.omg.common.R;

public class FragmentCooperationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Fifteen slots: the root at 0, the toolbar include at 1, and thirteen views at 2 to 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The toolbar layout is included directly under the root (slot 0), and its binding lands
        // in slot 1.
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {1}, new int[] {R.layout.layout_toolbar});
        // Slot numbers here are the indexes the constructor reads back from the bindings array, so
        // each slot must match the cast applied to it there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.submit_layout, 2);
        sViewsWithIds.put(R.id.til_name, 3);
        sViewsWithIds.put(R.id.et_name, 4);
        sViewsWithIds.put(R.id.edt_seller_name, 5);
        sViewsWithIds.put(R.id.edt_seller_phone, 6);
        sViewsWithIds.put(R.id.seller_spinner_range, 7);
        sViewsWithIds.put(R.id.edt_type_content, 8);
        sViewsWithIds.put(R.id.sp_cooperation_range, 9);
        sViewsWithIds.put(com.tn.omg.R.id.address_layout_provice, 10);
        sViewsWithIds.put(R.id.address_txt_provice, 11);
        sViewsWithIds.put(R.id.address_edt_detail, 12);
        sViewsWithIds.put(R.id.edt_seller_content, 13);
        sViewsWithIds.put(com.tn.omg.R.id.seller_button, 14);
    }

    public final EditText addressEdtDetail;
    public final LinearLayout addressLayoutProvice;
    public final TextView addressTxtProvice;
    public final EditText edtSellerContent;
    public final EditText edtSellerName;
    public final EditText edtSellerPhone;
    public final EditText edtTypeContent;
    public final EditText etName;
    public final com.tn.omg.common.databinding.LayoutToolbarBinding includeToolbar;
    /**
     * Bit 0x1 marks a toolbar change and 0x2 a full invalidate. It starts at -1L until the
     * constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    public final Button sellerButton;
    public final Spinner sellerSpinnerRange;
    public final Spinner spCooperationRange;
    public final LinearLayout submitLayout;
    public final TextInputLayout tilName;

    public FragmentCooperationBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed local fields; only the toolbar child, id 0, is observed.
        super(bindingComponent, root, 1);
        // mapBindings walks the inflated tree once and fills the 15-slot array, creating the
        // toolbar child binding as it goes.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.addressEdtDetail = (EditText) bindings[12];
        this.addressLayoutProvice = (LinearLayout) bindings[10];
        this.addressTxtProvice = (TextView) bindings[11];
        this.edtSellerContent = (EditText) bindings[13];
        this.edtSellerName = (EditText) bindings[5];
        this.edtSellerPhone = (EditText) bindings[6];
        this.edtTypeContent = (EditText) bindings[8];
        this.etName = (EditText) bindings[4];
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Registering the toolbar as a contained binding routes its change callbacks into
        // onFieldChange here.
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clearing the root's layout tag leaves room for setRootTag to store this binding on the
        // root.
        this.mboundView0.setTag(null);
        this.sellerButton = (Button) bindings[14];
        this.sellerSpinnerRange = (Spinner) bindings[7];
        this.spCooperationRange = (Spinner) bindings[9];
        this.submitLayout = (LinearLayout) bindings[2];
        this.tilName = (TextInputLayout) bindings[3];
        setRootTag(root);
        // This runs after every field is set, because invalidateAll touches includeToolbar.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with the full-invalidate bit, dropping any pending toolbar bit,
            // before invalidating the child and scheduling a rebind.
            mDirtyFlags = 0x2L;
        }
        includeToolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's flags under the lock first, then asks the toolbar child; either one
     * being dirty returns true.
     */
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
     * Setting a variable always fails here: every id returns false and nothing is stored.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }

    /**
     * A callback with field id 0 ORs in 0x1, turning 0x2 into 0x3 for example, and returns true;
     * other field ids return false.
     */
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeToolbar);
    }

    public static FragmentCooperationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout into root, attaching it only if attachToRoot is true,
     * and builds this binding.
     */
    public static FragmentCooperationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentCooperationBinding)DataBindingUtil.<FragmentCooperationBinding>inflate(inflater, com.tn.omg.R.layout.fragment_cooperation, root, attachToRoot, bindingComponent);
    }

    public static FragmentCooperationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses a null parent, so the view is not attached, and routes it through bind and its tag
     * check.
     */
    public static FragmentCooperationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_cooperation, null, false), bindingComponent);
    }

    public static FragmentCooperationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCooperationBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's tag, including a null tag, with a
        // RuntimeException naming the tag it found.
        if (!"layout/fragment_cooperation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCooperationBinding(bindingComponent, view);
    }
}
