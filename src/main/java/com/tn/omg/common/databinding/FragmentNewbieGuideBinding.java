/*
 * Wraps a fragment_newbie_guide tree: a VToolbar, a TabLayout and a ViewPager, each held in a
 * typed final field so that callers such as a fragment can wire tabs to pages without lookups. The
 * static methods inflate or bind and end in the constructor. It maps the tree into four slots once
 * and tags the root with the binding. A lock-guarded long tracks whether the rebind pass, which
 * only clears it, is still due.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tn.omg.common.app.view.VToolbar;

/**
 * Binds fragment_newbie_guide. Slot 0 holds the root, then 3 views with ids.
 * The layout declares no variables, so nothing is evaluated in executeBindings.
 */
public class FragmentNewbieGuideBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because no layouts are included.
        sIncludes = null;
        // toolbar goes to slot 1, tab to slot 2 and viewPager to slot 3, with slot 0 reserved for
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 1);
        sViewsWithIds.put(com.tn.omg.R.id.tab, 2);
        sViewsWithIds.put(com.tn.omg.R.id.viewPager, 3);
    }

    public final TabLayout tab;
    public final VToolbar toolbar;
    public final ViewPager viewPager;
    /**
     * -1 makes the binding dirty from the start.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public FragmentNewbieGuideBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Length 4 is the root plus three id slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the root's layout tag; setRootTag then replaces it with this binding.
        this.mboundView0.setTag(null);
        this.tab = (TabLayout) bindings[2];
        // Slot 1 holds the toolbar even though the field is assigned after tab, since slots follow
        // the id table and not field order.
        this.toolbar = (VToolbar) bindings[1];
        this.viewPager = (ViewPager) bindings[3];
        setRootTag(root);
        // Sets the single dirty bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x1, the only bit in use here.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending until executeBindings sets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock completes the pass because there is nothing to
            // bind.
            mDirtyFlags = 0;
        }
    }

    public static FragmentNewbieGuideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNewbieGuideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentNewbieGuideBinding>inflate(inflater, com.tn.omg.R.layout.fragment_newbie_guide, root, attachToRoot, bindingComponent);
    }
    public static FragmentNewbieGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNewbieGuideBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ parameters go unresolved, and then bind
        // checks the tag.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_newbie_guide, null, false), bindingComponent);
    }
    public static FragmentNewbieGuideBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNewbieGuideBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view lacking this layout's tag, including one with a null tag, throws instead of being
        // bound.
        if (!"layout/fragment_newbie_guide_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNewbieGuideBinding(bindingComponent, view);
    }
}
