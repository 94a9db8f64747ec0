/*
 * Binds the fragment_mall_main tree to typed fields for the same four ids that fragment_main uses:
 * tab container, view, image and bottom bar. Only the layout resource and the expected root tag
 * differ. Callers get an instance from inflate or bind. The constructor resolves the views once,
 * and the lock-guarded dirty flag only records whether a rebind pass, which does nothing but clear
 * it, is still pending.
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
import android.widget.LinearLayout;

import com.tn.omg.common.app.view.BottomBar;

/**
 * Binds fragment_mall_main. Slot 0 holds the root, then 4 views with ids.
 * The layout declares no variables, so nothing is evaluated in executeBindings.
 */
public class FragmentMallMainBinding extends ViewDataBinding {

    /**
     * No include tags in this layout, so there are no nested bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Id-to-slot table read by mapBindings; slot 0 is kept free for the root, so the four ids
        // take slots 1 through 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.R.id.fl_tab_container, 1);
        sViewsWithIds.put(com.tn.omg.R.id.view, 2);
        sViewsWithIds.put(com.tn.omg.R.id.imageView, 3);
        sViewsWithIds.put(com.tn.omg.R.id.bottomBar, 4);
    }

    public final BottomBar bottomBar;
    public final FrameLayout flTabContainer;
    public final ImageView imageView;
    public final View view;
    /**
     * -1 sets all bits, so the object reports pending work until its first executeBindings pass.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public FragmentMallMainBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local observable fields, since nothing in this layout is watched.
        super(bindingComponent, root, 0);
        // The array length 5 is the root plus four id slots, and a view whose id is missing from
        // the tree leaves its slot empty.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.bottomBar = (BottomBar) bindings[4];
        this.flTabContainer = (FrameLayout) bindings[1];
        this.imageView = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag from the root before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        this.view = (View) bindings[2];
        setRootTag(root);
        // Sets the dirty bit and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused because none is declared.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and zeroed together under the lock so that an invalidateAll on
            // another thread is not lost between the two steps.
            mDirtyFlags = 0;
        }
    }

    public static FragmentMallMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMallMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMallMainBinding>inflate(inflater, com.tn.omg.R.layout.fragment_mall_main, root, attachToRoot, bindingComponent);
    }
    public static FragmentMallMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMallMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent, then goes through the tag check in bind.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_mall_main, null, false), bindingComponent);
    }
    public static FragmentMallMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMallMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // The expected tag names this layout; binding a view inflated from a different layout
        // throws here rather than failing later on a cast.
        if (!"layout/fragment_mall_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMallMainBinding(bindingComponent, view);
    }
}
