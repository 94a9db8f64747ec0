/*
 * Binds a fragment layout that holds three text views, a button, a VerificationCodeView and an
 * included toolbar, each reached through a public final field. Construction maps the inflated tree
 * into seven slots, attaches the toolbar binding as a child, and schedules a first pass. Later
 * passes clear the dirty flags and bind the toolbar, since the layout has no variables of its own.
 * Instances come from the inflate overloads, or from bind, which first checks the root's layout
 * tag.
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
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tuo.customview.VerificationCodeView;

public class FragmentBindPhoneVcodeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView btnCode;
    public final Button btnNext;
    public final VerificationCodeView icv;
    public final LayoutToolbarBinding includeToolbar;
    private final CoordinatorLayout mboundView0;
    public final TextView tvPhone;
    public final TextView tvVideoCode;
    /**
     * All bits are set at start, so hasPendingBindings is true until the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentBindPhoneVcodeBinding(DataBindingComponent bindingComponent, View root) {
        // One observed field: the toolbar binding, local id 0.
        super(bindingComponent, root, 1);
        // Seven slots: the root at 0, the toolbar include at 1, and views 2 to 6 as numbered in
        // sViewsWithIds. The VerificationCodeView is cast from slot 3, so the view under the icv
        // id must be of that type.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnCode = (TextView)bindings[5];
        this.btnNext = (Button)bindings[4];
        this.icv = (VerificationCodeView)bindings[3];
        this.includeToolbar = (LayoutToolbarBinding)bindings[1];
        // Makes the toolbar binding follow this binding's lifecycle and rebinding.
        this.setContainedBinding(this.includeToolbar);
        this.mboundView0 = (CoordinatorLayout)bindings[0];
        // Drops the layout tag that bind matched on the root.
        this.mboundView0.setTag(null);
        this.tvPhone = (TextView)bindings[2];
        this.tvVideoCode = (TextView)bindings[6];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 2 marks a full refresh; 1 is set only when the toolbar object changes as a whole.
            this.mDirtyFlags = 2L;
        }

        // Without this, a full refresh would leave the toolbar views unbound.
        this.includeToolbar.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Reached only when this binding's own flags are already 0.
        if (this.includeToolbar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The layout has no variables, so false is returned for any id.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                // The included toolbar is the only observed field; any other localFieldId returns
                // false and causes no rebind.
                return this.onChangeIncludeToolbar((LayoutToolbarBinding)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    // Field id 0 means the whole toolbar binding changed, so bit 0 is set and true
                    // asks for a rebind.
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            default:
                return false;
        }
    }

    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 under the lock keeps bits set by concurrent changes for the next
            // pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // The only work in the pass: run the toolbar binding in step with this one.
        executeBindingsOn(this.includeToolbar);
    }

    public static FragmentBindPhoneVcodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBindPhoneVcodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the inflated view is added to root or only takes its layout
        // params.
        return (FragmentBindPhoneVcodeBinding)DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_bind_phone_vcode, root, attachToRoot, bindingComponent);
    }

    public static FragmentBindPhoneVcodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBindPhoneVcodeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated detached, then checked by bind.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_bind_phone_vcode, (ViewGroup)null, false), bindingComponent);
    }

    public static FragmentBindPhoneVcodeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBindPhoneVcodeBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/fragment_bind_phone_vcode_0"; any other tag, or a
        // missing tag, throws a RuntimeException that names the tag found.
        if (!"layout/fragment_bind_phone_vcode_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentBindPhoneVcodeBinding(bindingComponent, view);
        }
    }

    static {
        // 7 matches the slot count used by mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Puts the layout_toolbar include under the root (index 0) at slot 1.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 6 here line up with the casts in the constructor; for example, btnCode at 5
        // is read as a TextView.
        sViewsWithIds.put(com.tn.omg.R.id.tv_phone, 2);
        sViewsWithIds.put(R.id.icv, 3);
        sViewsWithIds.put(com.tn.omg.R.id.btn_next, 4);
        sViewsWithIds.put(R.id.btnCode, 5);
        sViewsWithIds.put(com.tn.omg.R.id.tv_video_code, 6);
    }
}
