/*
 * Binds a screen layout with two recycler lists and reset and done text buttons, all found by id,
 * to public fields. The layout has no included layouts and no variables, so the only state is the
 * dirty flag: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it,
 * each under the lock on this. Callers get instances from inflate or bind, and both check the root
 * view's layout tag.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tn.omg.R;

public class FragmentTypeScreenBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 keeps the binding pending until the first executeBindings zeroes it.
     */
    private long mDirtyFlags = -1L;
    public final TextView btnDone;
    public final TextView btnReset;
    public final RecyclerView recyclerView;
    public final RecyclerView recyclerView2;
    public final LinearLayout root;

    static {
        // There are no included layouts, so mapBindings fills slots only from the id table below.
        sIncludes = null;
        // Slots 1 to 4 come from these ids and slot 0 is the root LinearLayout, which gives the
        // five slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.recyclerView2, 2);
        sViewsWithIds.put(com.tn.omg.common.R.id.btnReset, 3);
        sViewsWithIds.put(com.tn.omg.common.R.id.btnDone, 4);
    }

    public FragmentTypeScreenBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, so nothing ever reaches onFieldChange to route and it
        // returns false.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnDone = (TextView)bindings[4];
        this.btnReset = (TextView)bindings[3];
        this.recyclerView = (RecyclerView)bindings[1];
        this.recyclerView2 = (RecyclerView)bindings[2];
        this.root = (LinearLayout)bindings[0];
        // Clears the layout tag that mapBindings read from the root.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so every id returns false.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // With no expressions to evaluate, clearing the flags is all a rebind does.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentTypeScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTypeScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentTypeScreenBinding>inflate(inflater, R.layout.fragment_type_screen, root, attachToRoot, bindingComponent);
    }
    public static FragmentTypeScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTypeScreenBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, and bind rejects the view if its root tag does not
        // match.
        return bind(inflater.inflate(R.layout.fragment_type_screen, null, false), bindingComponent);
    }
    public static FragmentTypeScreenBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTypeScreenBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with a null or different tag throws instead of binding.
        if ("layout/fragment_type_screen_0".equals(view.getTag())) {
            return new FragmentTypeScreenBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
