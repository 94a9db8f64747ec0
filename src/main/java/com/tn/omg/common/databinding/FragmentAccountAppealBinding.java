/*
 * Binds the account appeal fragment layout to typed view fields. Static tables map view ids, and
 * an included toolbar layout, to array slots that ViewDataBinding.mapBindings fills, and the
 * constructor casts each slot to a field. The inflate and bind factories lead to that constructor,
 * and bind first checks the root's layout tag. Dirty bits guarded by synchronized (this) record
 * pending work, and executeBindings clears them and forwards the rebind to the included toolbar
 * binding.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.VGridView4SV;

public class FragmentAccountAppealBinding extends ViewDataBinding {
    /**
     * Describes one include: the view in slot 1 holds the layout_toolbar layout, and that layout's
     * binding lands in slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to the slot it fills in the bindings array built in the constructor; for
     * example, R.id.et_name goes to slot 4, which becomes etName.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final EditText etName;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etPhoneOld;
    @NonNull
    public final VGridView4SV gridAddPics;
    @Nullable
    public final LayoutToolbarBinding includeToolbar;
    @NonNull
    public final Button showButton;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvHint1;

    @NonNull
    public final TextView tvHint2;

    @NonNull
    public final TextView txtShowTitle;
    /**
     * Bit set of pending work, touched only inside synchronized (this): 0x1 means the toolbar
     * binding reported a change, and 0x2 means everything was invalidated.
     */
    private long mDirtyFlags;
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1,
                new String[]{"layout_toolbar"},
                new int[]{2},
                new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_hint1, 3);
        sViewsWithIds.put(R.id.et_name, 4);
        sViewsWithIds.put(R.id.tv_hint2, 5);
        sViewsWithIds.put(R.id.et_phone, 6);
        sViewsWithIds.put(com.tn.omg.R.id.txt_show_title, 7);
        sViewsWithIds.put(R.id.et_content, 8);
        sViewsWithIds.put(R.id.et_phone_old, 9);
        sViewsWithIds.put(R.id.tv_hint, 10);
        sViewsWithIds.put(R.id.grid_add_pics, 11);
        sViewsWithIds.put(com.tn.omg.R.id.show_button, 12);
    }

    public FragmentAccountAppealBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of locally observed fields; field 0 is the included toolbar, which
        // onFieldChange handles.
        super(bindingComponent, root, 1);
        // Walks the root's view tree and puts each view or include binding in the slot given by
        // the tables above, so the casts below depend on those indexes matching.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.etContent = (EditText) bindings[8];
        this.etName = (EditText) bindings[4];
        this.etPhone = (EditText) bindings[6];
        this.etPhoneOld = (EditText) bindings[9];
        this.gridAddPics = (VGridView4SV) bindings[11];
        this.includeToolbar = (LayoutToolbarBinding) bindings[2];
        // Records this binding as the toolbar binding's container, so the toolbar's rebind
        // requests go through this binding.
        setContainedBinding(this.includeToolbar);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.showButton = (Button) bindings[12];
        this.tvHint = (TextView) bindings[10];
        this.tvHint1 = (TextView) bindings[3];
        this.tvHint2 = (TextView) bindings[5];
        this.txtShowTitle = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentAccountAppealBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAccountAppealBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentAccountAppealBinding>inflate(inflater, com.tn.omg.R.layout.fragment_account_appeal, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAccountAppealBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAccountAppealBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_account_appeal, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentAccountAppealBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static FragmentAccountAppealBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views not inflated from this layout, such as a view whose tag is null or belongs
        // to another layout, by throwing a RuntimeException that carries the tag in its message.
        if (!"layout/fragment_account_appeal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAccountAppealBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the 0x2 bit, overwriting any pending 0x1, then invalidates the toolbar and
            // asks for a rebind, which later runs executeBindings.
            this.mDirtyFlags = 2;
        }
        this.includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        // Field id 0 from the toolbar sets bit 0x1 and returns true; other field ids are ignored
        // and return false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits in one locked step, so a change that arrives during the rebind
        // sets fresh bits instead of being lost; for example, 3 (0x2 | 0x1) is read and the field
        // becomes 0.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Nothing in this layout is set from bindings here; the only step is running the toolbar
        // binding's pending work.
        executeBindingsOn(includeToolbar);
    }
}
