/*
 * Binds the pay-password check fragment layout: a CoordinatorLayout root holding a LinearLayout
 * with an included toolbar, a password field and a button. mapBindings fills a five-slot array
 * using the include table and id table, and the constructor casts the slots, links the toolbar as
 * a child and calls invalidateAll. A toolbar change sets bit 0x1 and invalidateAll sets 0x2;
 * hasPendingBindings checks both this binding and the toolbar. executeBindings clears the bits and
 * runs the toolbar's pending bindings.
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

import com.tn.omg.common.R;

public class FragmentCheckPaypwdBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots: 0 the root, 1 the inner LinearLayout, 2 the toolbar include, 3 the password
        // field and 4 the button.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include is nested inside slot 1, not the root, and its binding is stored in slot 2.
        sIncludes.setIncludes(1, new String[]{"layout_toolbar"}, new int[]{2}, new int[]{com.tn.omg.common.R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.common.R.id.et_pass, 3);
        sViewsWithIds.put(com.tn.omg.R.id.button, 4);
    }

    @NonNull
    public final Button button;
    @NonNull
    public final EditText etPass;
    @NonNull
    public final LayoutToolbarBinding includeToolbar;
    /**
     * -1 keeps every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public FragmentCheckPaypwdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A single observed local field, the included toolbar, which onFieldChange receives as id
        // 0.
        super(bindingComponent, root, 1);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[4];
        this.etPass = (EditText) bindings[3];
        this.includeToolbar = (LayoutToolbarBinding) bindings[2];
        // Sends the toolbar's rebind requests through this binding.
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        // The LinearLayout holds the include, so it carries a tag that mapBindings uses to reach
        // it; the tag is cleared here like the root's.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs last, since invalidateAll needs includeToolbar assigned.
        invalidateAll();
    }

    @NonNull
    public static FragmentCheckPaypwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCheckPaypwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Attaches to root only when attachToRoot is true.
        return DataBindingUtil.<FragmentCheckPaypwdBinding>inflate(inflater, com.tn.omg.R.layout.fragment_check_paypwd, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCheckPaypwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCheckPaypwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked by tag in bind.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_check_paypwd, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCheckPaypwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCheckPaypwdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not inflated from this layout has a different tag and throws here.
        if (!"layout/fragment_check_paypwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCheckPaypwdBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full invalidation replaces any pending toolbar bit rather than adding to it.
            mDirtyFlags = 0x2L;
        }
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
        // Reports work still waiting in the toolbar even when this binding's own flags are clear.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is declined.
        return false;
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
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Marks the toolbar as changed; the true result makes the base class request a
                    // rebind.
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
            // Clearing under the same lock that writers use means a change arriving mid-pass sets
            // new bits for the next pass.
            mDirtyFlags = 0;
        }
        // No expressions are bound here; only the toolbar's bindings run.
        executeBindingsOn(includeToolbar);
    }
}
