/*
 * Wraps the inflated guide layout in a binding whose final fields expose its pager, its dot row, a
 * text view and the back image, each looked up once when the binding is built. The static inflate
 * and bind factories both end in the constructor. The constructor maps each view into a slot
 * array, stores the binding on the root and queues a first rebind. The layout has no variables,
 * includes or observed fields, so a rebind pass only reads and clears the dirty flags and touches
 * no view.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binds fragment_guide (引导页): the pager, the row of page dots, the enter button and the back image.
 */
public class FragmentGuideBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Values are slot indices in the array that mapBindings fills, not view ids. Slot 0 is
        // kept for the root, so the four ids take slots 1 to 4.
        sViewsWithIds.put(com.tn.omg.R.id.viewpager, 1);
        sViewsWithIds.put(com.tn.omg.R.id.linear, 2);
        sViewsWithIds.put(com.tn.omg.R.id.textView, 3);
        sViewsWithIds.put(com.tn.omg.R.id.img_back, 4);
    }

    public final ImageView imgBack;
    public final LinearLayout linear;
    private final FrameLayout mboundView0;
    public final TextView textView;
    public final ViewPager viewpager;
    /**
     * Starting at -1 sets every bit, so the binding counts as pending from the moment it exists,
     * before invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = -1L;

    public FragmentGuideBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A count of 5 must exceed the highest slot index used, which is 4 here, leaving slot 0
        // for the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imgBack = (ImageView) bindings[4];
        this.linear = (LinearLayout) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout's marker tag from the root once it has been matched. setRootTag then
        // attaches this binding to the root so the binding can be found from the view.
        this.mboundView0.setTag(null);
        this.textView = (TextView) bindings[3];
        this.viewpager = (ViewPager) bindings[1];
        setRootTag(root);
        // Marks the whole binding dirty and requests a rebind, so a first pass runs even though it
        // has nothing to evaluate.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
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

    public static FragmentGuideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentGuideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentGuideBinding>inflate(inflater, com.tn.omg.R.layout.fragment_guide, root, attachToRoot, bindingComponent);
    }
    public static FragmentGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentGuideBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_guide, null, false), bindingComponent);
    }
    public static FragmentGuideBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentGuideBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag. A null tag fails equals as well, so
        // anything else throws here instead of mapping slots from a view built from another
        // layout.
        if (!"layout/fragment_guide_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGuideBinding(bindingComponent, view);
    }
}
