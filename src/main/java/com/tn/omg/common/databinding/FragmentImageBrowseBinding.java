/*
 * Gives typed access to the image-browse layout's root frame, its pager and its text view, all
 * found once when the binding is built. Callers get an instance from inflate, which creates the
 * view tree, or from bind, which accepts an already inflated root only if its tag matches; both
 * paths end in the constructor. The constructor fills a three-slot array, keeps the views in final
 * fields and queues a first rebind, whose pass only reads and clears the dirty flags.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Binds fragment_image_browse. Slot 0 holds the root, then 2 views with ids.
 * The layout declares no variables, so nothing is evaluated in executeBindings.
 */
public class FragmentImageBrowseBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The pager goes to slot 1 and the text view to slot 2, and the casts in the constructor
        // must use these same indices.
        sViewsWithIds.put(com.tn.omg.R.id.viewPager, 1);
        sViewsWithIds.put(com.tn.omg.R.id.textView, 2);
    }

    public final TextView textView;
    public final ViewPager viewPager;
    /**
     * The value -1 sets all bits, so hasPendingBindings returns true until the first
     * executeBindings clears the flags to 0.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout mboundView0;

    public FragmentImageBrowseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A count of 3 must exceed the highest slot index, here 2; too small a count would leave
        // no room for a mapped view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView = (TextView) bindings[2];
        this.viewPager = (ViewPager) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so the flag set
        // above stays visible to hasPendingBindings until that pass runs.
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
        // Returns false for every id because the layout declares no variables, so a caller that
        // sets one learns it was not accepted.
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
            mDirtyFlags = 0;
        }
    }

    public static FragmentImageBrowseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentImageBrowseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentImageBrowseBinding>inflate(inflater, com.tn.omg.R.layout.fragment_image_browse, root, attachToRoot, bindingComponent);
    }
    public static FragmentImageBrowseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentImageBrowseBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then goes through bind, so this root's tag is
        // checked like any other view's.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_image_browse, null, false), bindingComponent);
    }
    public static FragmentImageBrowseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentImageBrowseBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_image_browse_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentImageBrowseBinding(bindingComponent, view);
    }
}
