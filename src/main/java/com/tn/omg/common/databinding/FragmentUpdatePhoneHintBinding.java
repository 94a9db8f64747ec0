/*
 * Exposes the screen that explains a phone change (toolbar include, hint TextView and a button) as
 * typed fields on one binding object. mapBindings fills a four-slot array from the static include
 * and id tables, and the constructor casts the slots, links the toolbar as a contained binding and
 * invalidates so a first pass is scheduled. Later toolbar changes reach onFieldChange, mark a
 * dirty bit and lead to executeBindings, which forwards to the toolbar. All reads and writes of
 * mDirtyFlags are done while holding the object's lock.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binds fragment_update_phone_hint (更换手机号说明): the hint text and the change button.
 */
public class FragmentUpdatePhoneHintBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: 0 is the root, 1 the toolbar include inside the root, and 2 and 3 the two
        // views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {1}, new int[] {com.tn.omg.common.R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the casts in the constructor, where tv_hint is read from
        // slot 2 and button from slot 3.
        sViewsWithIds.put(com.tn.omg.R.id.tv_hint, 2);
        sViewsWithIds.put(com.tn.omg.R.id.button, 3);
    }

    public final Button button;
    public final LayoutToolbarBinding includeToolbar;
    private final LinearLayout mboundView0;
    public final TextView tvHint;
    /**
     * The value -1 sets every bit, so hasPendingBindings reports true from construction until the
     * first executeBindings zeroes the mask.
     */
    private long mDirtyFlags = -1L;

    public FragmentUpdatePhoneHintBinding(DataBindingComponent bindingComponent, View root) {
        // One local field is observed, id 0, which is the included toolbar.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[3];
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Links the toolbar binding to this one as its container.
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag from the root now that the binding exists; setRootTag below stores
        // this binding on the root.
        this.mboundView0.setTag(null);
        this.tvHint = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the mask with bit 0x2, the whole-layout flag, and the toolbar is
            // invalidated as well so its views rebind in the same pass.
            mDirtyFlags = 0x2L;
        }
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero own flags answer true at once; otherwise the toolbar's pending state
            // decides.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id because the layout has none to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar; every other id returns false.
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            // Field id 0 means every property changed; bit 0x1 is ORed in and true is returned so
            // the base class requests a rebind.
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
            // Taking and clearing the flags in one locked block keeps a concurrent invalidation
            // for the next pass rather than wiping it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Nothing in this layout is evaluated, so the pass consists of running the toolbar's
        // bindings.
        executeBindingsOn(includeToolbar);
    }

    public static FragmentUpdatePhoneHintBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUpdatePhoneHintBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentUpdatePhoneHintBinding>inflate(inflater, com.tn.omg.R.layout.fragment_update_phone_hint, root, attachToRoot, bindingComponent);
    }
    public static FragmentUpdatePhoneHintBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUpdatePhoneHintBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, so no container layout params apply; bind then validates the
        // tag.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_update_phone_hint, null, false), bindingComponent);
    }
    public static FragmentUpdatePhoneHintBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUpdatePhoneHintBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for fragment_update_phone_hint passes; a null tag or one from another
        // layout throws RuntimeException.
        if (!"layout/fragment_update_phone_hint_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUpdatePhoneHintBinding(bindingComponent, view);
    }
}
