/*
 * Binds the account appeal hint fragment layout, which holds an included toolbar and a button, to
 * typed fields through the same slot tables and constructor pattern as the appeal binding. The
 * inflate and bind factories lead to the constructor, and bind accepts only a root carrying this
 * layout's tag. Toolbar changes and invalidations set dirty bits under a lock, and executeBindings
 * clears them and runs the toolbar binding's pending work.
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
import android.widget.LinearLayout;

import com.tn.omg.common.R;

public class FragmentAccountAppealHintBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button button;
    /**
     * The root view in slot 0; unlike in the appeal binding it is public, and its layout tag is
     * cleared in the constructor.
     */
    @NonNull
    public final CoordinatorLayout coordinator;
    @Nullable
    public final LayoutToolbarBinding includeToolbar;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView1;

    static {
        // Four slots: root 0, LinearLayout 1 holding the toolbar include in slot 2, and the button
        // in 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1,
                new String[]{"layout_toolbar"},
                new int[]{2},
                new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.R.id.button, 3);
    }

    public FragmentAccountAppealHintBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[3];
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.includeToolbar = (LayoutToolbarBinding) bindings[2];
        setContainedBinding(this.includeToolbar);
        this.mDirtyFlags = -1L;
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can return it
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentAccountAppealHintBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAccountAppealHintBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding; with attachToRoot true, it
        // also adds the view to root.
        return DataBindingUtil.<FragmentAccountAppealHintBinding>inflate(inflater, com.tn.omg.R.layout.fragment_account_appeal_hint, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAccountAppealHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAccountAppealHintBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflating with a null parent means the root's XML layout params are not applied; bind
        // then checks the tag.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_account_appeal_hint, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentAccountAppealHintBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static FragmentAccountAppealHintBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_account_appeal_hint_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAccountAppealHintBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The toolbar is invalidated before requestRebind, so its own dirty state is already set
        // when executeBindings forwards to it.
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
        // Reports pending work if any local bit is set or if the toolbar still has work of its
        // own.
        if (this.includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is handled, so every call returns false and nothing is stored.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar binding, is observed; any other id returns false and
        // needs no rebind.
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
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // executeBindingsOn runs the toolbar's pending bindings; this layout sets no view values
        // of its own here.
        executeBindingsOn(includeToolbar);
    }
}
