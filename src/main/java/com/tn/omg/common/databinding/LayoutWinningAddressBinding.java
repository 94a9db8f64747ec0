/*
 * Wraps an inflated address layout and exposes its views as typed fields, with no variables or
 * expressions to evaluate. The static id table tells the library's view mapping which array slot
 * each view with an id lands in, and the constructor copies those slots into fields. The dirty
 * flag only records whether a rebind is pending: construction marks it dirty, and executeBindings
 * clears it without touching any view. All the static inflate and bind helpers end in the
 * constructor, after bind has checked that the root carries this layout's tag.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tn.omg.R;

public class LayoutWinningAddressBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; slot 0 is kept for the root, so the ids take
     * slots 1 through 11.
     */
    private static final SparseIntArray sViewsWithIds;
    public final EditText addressAddEdtDetail;
    public final EditText addressAddEdtPerson;
    public final EditText addressAddEdtPhone;
    public final LinearLayout addressAddLayoutProvice;
    public final TextView addressAddTxtProvice;
    public final TextView addressAddressTxt;
    public final TextView addressPersonTxt;
    public final TextView addressPhoneTxt;
    public final ImageView imgAddessRight;
    public final LinearLayout llAddress;
    public final LinearLayout llAddressParent;
    /**
     * Nonzero means a rebind is pending: -1 during construction, 1 after invalidateAll, 0 after
     * executeBindings.
     */
    private long mDirtyFlags;
    public final LinearLayout llNoaddress;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_address, 1);
        sViewsWithIds.put(R.id.address_person_txt, 2);
        sViewsWithIds.put(R.id.address_phone_txt, 3);
        sViewsWithIds.put(R.id.address_address_txt, 4);
        sViewsWithIds.put(com.tn.omg.common.R.id.img_addess_right, 5);
        sViewsWithIds.put(com.tn.omg.common.R.id.ll_noaddress, 6);
        sViewsWithIds.put(com.tn.omg.common.R.id.addressAdd_edt_person, 7);
        sViewsWithIds.put(com.tn.omg.common.R.id.addressAdd_edt_phone, 8);
        sViewsWithIds.put(R.id.addressAdd_layout_provice, 9);
        sViewsWithIds.put(com.tn.omg.common.R.id.addressAdd_txt_provice, 10);
        sViewsWithIds.put(com.tn.omg.common.R.id.addressAdd_edt_detail, 11);
    }

    public LayoutWinningAddressBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class there are no observable fields to watch, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 12 is one slot for the root plus the 11 ids in the table; a smaller count would leave
        // the higher indices read below out of range.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.addressAddEdtDetail = (EditText) bindings[11];
        this.addressAddEdtPerson = (EditText) bindings[7];
        this.addressAddEdtPhone = (EditText) bindings[8];
        this.addressAddLayoutProvice = (LinearLayout) bindings[9];
        this.addressAddTxtProvice = (TextView) bindings[10];
        this.addressAddressTxt = (TextView) bindings[4];
        this.addressPersonTxt = (TextView) bindings[2];
        this.addressPhoneTxt = (TextView) bindings[3];
        this.imgAddessRight = (ImageView) bindings[5];
        this.llAddress = (LinearLayout) bindings[1];
        this.llAddressParent = (LinearLayout) bindings[0];
        // Clearing the root's plain tag after mapping means a later bind on this same view finds
        // no layout tag and throws.
        this.llAddressParent.setTag(null);
        this.llNoaddress = (LinearLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings use to write it.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * The layout declares no variables, so every id is rejected with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public static LayoutWinningAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutWinningAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutWinningAddressBinding) DataBindingUtil.inflate(inflater, com.tn.omg.common.R.layout.layout_winning_address, root, attachToRoot, bindingComponent);
    }

    public static LayoutWinningAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and unattached, then passes the view through the tag check in bind.
     */
    public static LayoutWinningAddressBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.common.R.layout.layout_winning_address, null, false), bindingComponent);
    }

    public static LayoutWinningAddressBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts the view only if its tag names this layout; any other tag, null included, ends in a
     * RuntimeException with that tag in the message.
     */
    public static LayoutWinningAddressBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/layout_winning_address_0".equals(view.getTag())) {
            return new LayoutWinningAddressBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
