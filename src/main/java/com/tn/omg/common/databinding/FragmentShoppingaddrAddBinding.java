/*
 * Binds the add-address form layout to typed fields. The layout has a CoordinatorLayout root with
 * an included toolbar binding and a NestedScrollView holding person, phone and detail EditTexts, a
 * province row with its text, a SwitchCompat and a submit button. The include table and id table
 * direct mapBindings into a 10-slot array that the constructor casts into fields, registering the
 * toolbar as a contained binding. Dirty state is a two-bit mask guarded by the instance monitor,
 * and both invalidation and binding passes are forwarded to the toolbar. Instances come from the
 * static inflate and bind methods.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tn.omg.common.R;

public class FragmentShoppingaddrAddBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    public final Button addressAddBtn;
    public final EditText addressAddEdtDetail;
    public final EditText addressAddEdtPerson;
    public final EditText addressAddEdtPhone;
    public final LinearLayout addressAddLayoutProvice;
    public final TextView addressAddTxtProvice;
    public final LayoutToolbarBinding includeToolbar;
    private final CoordinatorLayout mboundView0;
    public final NestedScrollView scrollView;
    public final SwitchCompat switchCompat;

    /**
     * Bit 0x1 means the toolbar reported a change and bit 0x2 comes from invalidateAll; starting
     * at -1 keeps every bit set until the constructor's invalidateAll resets the mask to 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        // The capacity of 10 equals the binding count; the root in slot 0 includes layout_toolbar,
        // whose binding occupies slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        // Ids map to slots 2 to 9, leaving 0 and 1 for the root and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.addressAdd_edt_person, 3);
        sViewsWithIds.put(R.id.addressAdd_edt_phone, 4);
        sViewsWithIds.put(com.tn.omg.R.id.addressAdd_layout_provice, 5);
        sViewsWithIds.put(R.id.addressAdd_txt_provice, 6);
        sViewsWithIds.put(R.id.addressAdd_edt_detail, 7);
        sViewsWithIds.put(R.id.switchCompat, 8);
        sViewsWithIds.put(com.tn.omg.R.id.addressAdd_btn, 9);
    }

    public FragmentShoppingaddrAddBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed local field, id 0, which is the included toolbar binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.addressAddBtn = (Button) bindings[9];
        this.addressAddEdtDetail = (EditText) bindings[7];
        this.addressAddEdtPerson = (EditText) bindings[3];
        this.addressAddEdtPhone = (EditText) bindings[4];
        this.addressAddLayoutProvice = (LinearLayout) bindings[5];
        this.addressAddTxtProvice = (TextView) bindings[6];
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Registers the toolbar as a child of this binding, so rebind requests from it are routed
        // through this one.
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // The root's layout tag is dropped after mapping; setRootTag then stores this binding on
        // the root view.
        this.mboundView0.setTag(null);
        this.scrollView = (NestedScrollView) bindings[2];
        this.switchCompat = (SwitchCompat) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Cascades so the toolbar's views are rebound in the same pass.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty toolbar makes this binding pending even when its own mask is zero.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included toolbar; any other id returns false.
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets the toolbar bit, so a mask of 0 becomes 0x1, and returning true
            // requests a rebind.
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the flags under the lock, so concurrent changes set new
            // bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the toolbar binding's pending work; the form views themselves have no expressions.
        executeBindingsOn(includeToolbar);
    }
    public static FragmentShoppingaddrAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentShoppingaddrAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentShoppingaddrAddBinding)DataBindingUtil.<FragmentShoppingaddrAddBinding>inflate(inflater, com.tn.omg.R.layout.fragment_shoppingaddr_add, root, attachToRoot, bindingComponent);
    }
    public static FragmentShoppingaddrAddBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentShoppingaddrAddBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so bind sees the raw root and its tag.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_shoppingaddr_add, null, false), bindingComponent);
    }
    public static FragmentShoppingaddrAddBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentShoppingaddrAddBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged layout/fragment_shoppingaddr_add_0 is accepted; a view from another
        // layout throws with its actual tag in the message.
        if (!"layout/fragment_shoppingaddr_add_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentShoppingaddrAddBinding(bindingComponent, view);
    }
}
