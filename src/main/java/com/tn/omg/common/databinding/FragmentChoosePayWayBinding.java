/*
 * Binds the pay-method screen, which has a header image, price and name texts, a list, a password
 * field and a submit button under a scrolling container, plus an included toolbar. The view tree
 * is mapped into an 11-slot array: slot 0 is the CoordinatorLayout root, slot 1 is the toolbar
 * binding, and slots 2 to 10 are the id-bearing views. A single mDirtyFlags mask records pending
 * work under the instance lock. Each call to invalidate, query or execute reaches the toolbar
 * binding, which is all the binding work this layout has, since it declares no variables.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.VListView4SV;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentChoosePayWayBinding extends ViewDataBinding {
    public final Button button;
    public final CircleImageView civHead;
    public final EditText etOmgPwd;
    public final LayoutToolbarBinding includeToolbar;
    public final VListView4SV listView;
    /**
     * -1 marks every bit dirty at construction; bit 1 later means a full rebind, and bit 0 means
     * the toolbar reported a change.
     */
    private long mDirtyFlags = -1;
    private final CoordinatorLayout mboundView0;
    public final TextInputLayout pwdInput;
    public final NestedScrollView scrollView;
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView tvName;
    public final TextView tvPayIntegral;
    public final TextView tvPrice;

    static {
        // An include array of size 11 covers the root, the toolbar and nine mapped views;
        // setIncludes puts layout_toolbar into slot 1 under the root.
        sIncludes = new IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        // The slot numbers here must match the indexes the constructor casts, for example
        // scrollView at 2 and button at 10; a mismatch would cause a ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(com.tn.omg.R.id.civ_head, 3);
        sViewsWithIds.put(com.tn.omg.R.id.tv_price, 4);
        sViewsWithIds.put(R.id.tv_payIntegral, 5);
        sViewsWithIds.put(com.tn.omg.R.id.tv_name, 6);
        sViewsWithIds.put(R.id.listView, 7);
        sViewsWithIds.put(R.id.pwdInput, 8);
        sViewsWithIds.put(R.id.et_omg_pwd, 9);
        sViewsWithIds.put(com.tn.omg.R.id.button, 10);
    }

    public FragmentChoosePayWayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The count 11 has to match the size of sIncludes and the highest slot plus one, 10 + 1.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[10];
        this.civHead = (CircleImageView) bindings[3];
        this.etOmgPwd = (EditText) bindings[9];
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Without this call, changes in the toolbar would not reach onFieldChange and no rebind
        // would be scheduled for them.
        setContainedBinding(this.includeToolbar);
        this.listView = (VListView4SV) bindings[7];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // The root keeps its slot reference, but its plain tag is cleared after bind() has used it
        // for the check.
        this.mboundView0.setTag(null);
        this.pwdInput = (TextInputLayout) bindings[8];
        this.scrollView = (NestedScrollView) bindings[2];
        this.tvName = (TextView) bindings[6];
        this.tvPayIntegral = (TextView) bindings[5];
        this.tvPrice = (TextView) bindings[4];
        setRootTag(root);
        // Sets the mask to 2 and schedules a first rebind, so the toolbar's bindings run once
        // after construction.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.includeToolbar.invalidateAll();
        // requestRebind posts the work instead of running it here, so several invalidations before
        // the next frame still lead to a single pass.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Lets callers such as executePendingBindings see the toolbar's pending state even when
        // this mask is clear.
        if (this.includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variable ids belong to this layout, so false is returned for every id.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the toolbar registered in the constructor; no other local
                // fields exist, so every other index returns false.
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Marks bit 0 so hasPendingBindings reports true until the next
                    // executeBindings clears the mask.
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
            // The mask is cleared before the toolbar runs, so any flag raised during that pass
            // remains pending.
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includeToolbar);
    }

    public static FragmentChoosePayWayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChoosePayWayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the app's fragment_choose_pay_way layout and builds the binding
        // from the inflated view.
        return (FragmentChoosePayWayBinding) DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_choose_pay_way, root, attachToRoot, bindingComponent);
    }

    public static FragmentChoosePayWayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChoosePayWayBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_choose_pay_way, null, false), bindingComponent);
    }

    public static FragmentChoosePayWayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChoosePayWayBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the marker tag for this layout is accepted; otherwise a RuntimeException with the
        // tag's value is thrown.
        if ("layout/fragment_choose_pay_way_0".equals(view.getTag())) {
            return new FragmentChoosePayWayBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
