/*
 * Binds the fragment_update_pass layout. One constructor pass over the inflated tree stores the
 * button, the three password fields, the tvForgot text view and the included toolbar binding in
 * final fields, then marks everything dirty. The layout has no variables, so a rebind only runs
 * pending bindings on the toolbar binding. A toolbar change reported through onFieldChange sets
 * bit 1 of mDirtyFlags and requests another pass. Instances come from the inflate and bind
 * factories, which demand the layout's own root tag.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tn.omg.common.R;

public class FragmentUpdatePassBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final Button button;
    public final EditText etPassNew;
    public final EditText etPassOld;
    public final EditText etPassSure;
    public final LayoutToolbarBinding includeToolbar;
    private long mDirtyFlags;
    private final CoordinatorLayout mboundView0;
    private final LinearLayout mboundView1;
    public final TextView tvForgot;

    static {
        // Eight slots in all; slot 1, the LinearLayout, includes layout_toolbar, and its binding
        // goes to slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{"layout_toolbar"}, new int[]{2}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Views found by id rather than by tag fill slots 3 to 7 in this order, matching the casts
        // in the constructor.
        sViewsWithIds.put(R.id.et_pass_old, 3);
        sViewsWithIds.put(R.id.et_pass_new, 4);
        sViewsWithIds.put(R.id.et_pass_sure, 5);
        sViewsWithIds.put(com.tn.omg.R.id.button, 6);
        sViewsWithIds.put(com.tn.omg.R.id.tv_forgot, 7);
    }

    public FragmentUpdatePassBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // All bits are set here; invalidateAll at the end of the constructor replaces them with 2.
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[6];
        this.etPassNew = (EditText) bindings[4];
        this.etPassOld = (EditText) bindings[3];
        this.etPassSure = (EditText) bindings[5];
        this.includeToolbar = (LayoutToolbarBinding) bindings[2];
        // Links the toolbar binding to this one, so rebinds it requests are run through this
        // binding.
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the plain tag mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvForgot = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.includeToolbar.invalidateAll();
        // Only queues executeBindings rather than running it here.
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        boolean z = true;
        synchronized (this) {
            // A non-zero own flag answers at once; only when it is zero does the toolbar's pending
            // state decide.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (!this.includeToolbar.hasPendingBindings()) {
            z = false;
        }
        return z;
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variable exists in this layout, so every id is refused with false.
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Only field id 0 from the toolbar marks this binding dirty, for example 2
                    // becomes 3; other ids leave the flags alone and return false.
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Zeroed inside the lock, so a change that arrives during the toolbar run stays
            // pending for the next pass.
            this.mDirtyFlags = 0;
        }
        // With nothing of its own bound, the only work is flushing the toolbar binding.
        executeBindingsOn(this.includeToolbar);
    }

    public static FragmentUpdatePassBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentUpdatePassBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentUpdatePassBinding) DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_update_pass, root, attachToRoot, bindingComponent);
    }

    public static FragmentUpdatePassBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentUpdatePassBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Passes null and false so the view is inflated detached, then bind checks its tag.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_update_pass, null, false), bindingComponent);
    }

    public static FragmentUpdatePassBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentUpdatePassBinding bind(View view, DataBindingComponent bindingComponent) {
        // Anything but this layout's tag, null included, lands in the RuntimeException below.
        if ("layout/fragment_update_pass_0".equals(view.getTag())) {
            return new FragmentUpdatePassBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
