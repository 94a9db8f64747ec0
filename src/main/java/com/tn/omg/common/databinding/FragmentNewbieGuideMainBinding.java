/*
 * Binds a fragment_newbie_guide_main tree to five typed fields: a VToolbar, a SwipeRefreshLayout,
 * two plain RecyclerViews and an AutoLoadRecyclerView. The static inflate and bind methods all
 * lead to the constructor. It walks the tree once into a six-slot array, casts each slot to its
 * field, and stores the binding on the root. One long guarded by the instance lock tracks pending
 * work, and executeBindings only clears it because nothing is bound.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.app.view.VToolbar;

/**
 * Binds fragment_newbie_guide_main. Slot 0 holds the root, then 5 views with ids.
 * The layout declares no variables, so nothing is evaluated in executeBindings.
 */
public class FragmentNewbieGuideMainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because there are no include tags to expand.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the id order: toolbar 1, swipeRefreshLayout 2, recyclerView1 3,
        // recyclerView2 4, recyclerView 5.
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 1);
        sViewsWithIds.put(com.tn.omg.R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView1, 3);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView2, 4);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 5);
    }

    public final AutoLoadRecyclerView recyclerView;
    public final RecyclerView recyclerView1;
    public final RecyclerView recyclerView2;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final VToolbar toolbar;
    /**
     * -1 marks every bit, so the binding starts out pending.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public FragmentNewbieGuideMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Length 6 covers the root in slot 0 and the five id slots up to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then puts this binding in its place.
        this.mboundView0.setTag(null);
        // The recyclerView field is declared first but reads slot 5, the last one, because slots
        // come from the id table.
        this.recyclerView = (AutoLoadRecyclerView) bindings[5];
        this.recyclerView1 = (RecyclerView) bindings[3];
        this.recyclerView2 = (RecyclerView) bindings[4];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        this.toolbar = (VToolbar) bindings[1];
        setRootTag(root);
        // Schedules the first pass with the dirty bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single flag bit this class uses; earlier bits are overwritten.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction or invalidateAll until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no fields are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Resetting the flags completes the pass, and afterwards hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }

    public static FragmentNewbieGuideMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNewbieGuideMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates into the given parent through DataBindingUtil and yields this binding type.
        return DataBindingUtil.<FragmentNewbieGuideMainBinding>inflate(inflater, com.tn.omg.R.layout.fragment_newbie_guide_main, root, attachToRoot, bindingComponent);
    }
    public static FragmentNewbieGuideMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNewbieGuideMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then passes the root through bind's tag check.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_newbie_guide_main, null, false), bindingComponent);
    }
    public static FragmentNewbieGuideMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNewbieGuideMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not tagged for this layout; a missing tag fails too, and the message
        // shows "null".
        if (!"layout/fragment_newbie_guide_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNewbieGuideMainBinding(bindingComponent, view);
    }
}
