/*
 * Exposes a FrameLayout screen holding an ImageView and a TextView as typed fields, with no
 * includes and no variables. The id table tells mapBindings to put the two views in slots 1 and 2
 * of a three-slot array, and the constructor casts them, clears the root tag, records this binding
 * on the root and invalidates. After that a single dirty bit, guarded by the object's lock, is all
 * the state; invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binds fragment_welcome (启动页): the splash or advert image and the skip button over it.
 */
public class FragmentWelcomeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No includes, so null is passed on to mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // imageView is read from slot 1 and textView from slot 2, the indexes the constructor
        // casts from; slot 0 is the root.
        sViewsWithIds.put(com.tn.omg.R.id.imageView, 1);
        sViewsWithIds.put(com.tn.omg.R.id.textView, 2);
    }

    public final ImageView imageView;
    private final FrameLayout mboundView0;
    public final TextView textView;
    /**
     * All bits are set until the first pass; after that only bit 0x1 is ever used.
     */
    private long mDirtyFlags = -1L;

    public FragmentWelcomeBinding(DataBindingComponent bindingComponent, View root) {
        // No local fields are observed, so onFieldChange never gets a change to handle.
        super(bindingComponent, root, 0);
        // Three slots: the root plus the two views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x1 stands for a full invalidation of this layout.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // No child bindings exist, so a nonzero own mask is the only way to be pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no local field is registered for observation.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Read and reset together under the lock; nothing else is bound in the pass.
            mDirtyFlags = 0;
        }
    }

    public static FragmentWelcomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentWelcomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentWelcomeBinding>inflate(inflater, com.tn.omg.R.layout.fragment_welcome, root, attachToRoot, bindingComponent);
    }
    public static FragmentWelcomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentWelcomeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and then passed to bind for the tag check.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_welcome, null, false), bindingComponent);
    }
    public static FragmentWelcomeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentWelcomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag, or one from another layout such as fragment_webview_0, fails the check and
        // throws RuntimeException showing the tag.
        if (!"layout/fragment_welcome_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWelcomeBinding(bindingComponent, view);
    }
}
