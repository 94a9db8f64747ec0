/*
 * Gives typed access to the views of the fragment_search layout. A static inflate or bind call
 * checks the root's layout tag, then the constructor walks the view tree once, puts each view into
 * a fixed slot, and copies the slots into the final fields. The constructor ends by marking the
 * binding dirty and scheduling a rebind. That pass only resets the flag word, so
 * hasPendingBindings turns false once it has run. Besides the view references and that flag word,
 * the binding holds no state.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Binds fragment_search. Slot 0 holds the root, then 8 views with ids.
 * The layout declares no variables, so nothing is evaluated in executeBindings.
 */
public class FragmentSearchBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view's resource id to its slot in the array that mapBindings builds; the
        // numbers here, 1 to 8, must stay below the size 9 passed in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.R.id.content, 1);
        sViewsWithIds.put(com.tn.omg.R.id.searchBox, 2);
        sViewsWithIds.put(com.tn.omg.R.id.iv_back, 3);
        sViewsWithIds.put(com.tn.omg.R.id.editText, 4);
        sViewsWithIds.put(com.tn.omg.R.id.iv_clear, 5);
        sViewsWithIds.put(com.tn.omg.R.id.line, 6);
        sViewsWithIds.put(com.tn.omg.R.id.listViewHot, 7);
        sViewsWithIds.put(com.tn.omg.R.id.listView, 8);
    }

    public final LinearLayout content;
    public final EditText editText;
    public final ImageView ivBack;
    public final ImageView ivClear;
    public final View line;
    public final RecyclerView listView;
    public final RecyclerView listViewHot;
    public final FrameLayout root;
    public final LinearLayout searchBox;
    /**
     * Starts with every bit set, so the binding reports pending work even before invalidateAll
     * narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentSearchBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class that this binding observes no local fields, which is why
        // onFieldChange has no id to react to.
        super(bindingComponent, root, 0);
        // Size 9 is the root plus the eight ids; if an id is missing from the layout, its slot
        // stays null and the matching field below is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Each cast must match the widget class in the layout; changing a widget type there
        // without changing the field here throws ClassCastException at this point.
        this.content = (LinearLayout) bindings[1];
        this.editText = (EditText) bindings[4];
        this.ivBack = (ImageView) bindings[3];
        this.ivClear = (ImageView) bindings[5];
        this.line = (View) bindings[6];
        this.listView = (RecyclerView) bindings[8];
        this.listViewHot = (RecyclerView) bindings[7];
        this.root = (FrameLayout) bindings[0];
        // Clearing the tag that bind checked means a second bind on this same view fails the check
        // instead of creating another binding.
        this.root.setTag(null);
        this.searchBox = (LinearLayout) bindings[2];
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules the pass that calls executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Recognizes no variable id, so the caller is always told the value was not applied.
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
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags under the lock is what lets hasPendingBindings return false after
            // the pass.
            mDirtyFlags = 0;
        }
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentSearchBinding>inflate(inflater, com.tn.omg.R.layout.fragment_search, root, attachToRoot, bindingComponent);
    }
    public static FragmentSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSearchBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With a null parent, the root's layout_ attributes get no parent LayoutParams; the new
        // view is then checked by bind.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_search, null, false), bindingComponent);
    }
    public static FragmentSearchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSearchBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with a null tag also fails this test, because equals(null) is false, and the
        // message then ends in "null".
        if (!"layout/fragment_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSearchBinding(bindingComponent, view);
    }
}
