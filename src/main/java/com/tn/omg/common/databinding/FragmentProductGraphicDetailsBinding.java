/*
 * Wraps the inflated product detail-picture layout, exposing the state layout and the picture
 * container as fields. The factories inflate the layout, or take an inflated view whose tag
 * matches, and pass it to the constructor. The constructor fills the fields from the slot array
 * built by mapBindings and requests a first bind. With no variables and no includes, the binding's
 * only state is a dirty flag, which invalidateAll sets and executeBindings clears.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lufficc.stateLayout.StateLayout;
import com.tn.omg.common.R;

/**
 * Binds fragment_product_graphic_details: the product's detail pictures, stacked in llImage inside
 * a state layout. The layout declares no variables.
 */
public class FragmentProductGraphicDetailsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so every slot holds a plain view.
        sIncludes = null;
        // stateLayout takes slot 1 and ll_image slot 2, after the root in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stateLayout, 1);
        sViewsWithIds.put(R.id.ll_image, 2);
    }

    public final LinearLayout llImage;
    public final StateLayout stateLayout;
    /**
     * The constructor replaces this -1 with 0x1 through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public FragmentProductGraphicDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields: nothing here reports changes to onFieldChange.
        super(bindingComponent, root, 0);
        // Three slots: the root plus the two id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.llImage = (LinearLayout) bindings[2];
        this.stateLayout = (StateLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit serves because nothing is bound; any non-zero value means pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Example: straight after construction the flag is 0x1, so this returns true until the
            // first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flag is all the bind does, since the layout has no expressions.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentProductGraphicDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentProductGraphicDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaches only when attachToRoot is true, and returns
        // the binding made for the layout.
        return DataBindingUtil.<FragmentProductGraphicDetailsBinding>inflate(inflater, com.tn.omg.R.layout.fragment_product_graphic_details, root, attachToRoot, bindingComponent);
    }
    public static FragmentProductGraphicDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentProductGraphicDetailsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root's layout_ attributes give no LayoutParams.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_product_graphic_details, null, false), bindingComponent);
    }
    public static FragmentProductGraphicDetailsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentProductGraphicDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Fails with a RuntimeException for a view whose tag is null or belongs to another layout.
        if (!"layout/fragment_product_graphic_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentProductGraphicDetailsBinding(bindingComponent, view);
    }
}
