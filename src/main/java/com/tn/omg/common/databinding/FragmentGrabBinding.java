/*
 * Gives typed access to the views of the fragment_grab layout through the Android data binding
 * library. The static inflate and bind factories either inflate the layout or check the tag on an
 * existing root view, then call the constructor. The constructor resolves every view into a final
 * field with mapBindings and the sViewsWithIds table. The layout declares no variables,
 * observables or included layouts, so the dirty-flag cycle only tracks whether the first rebind
 * has run.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.app.view.BannerView;
import com.tn.omg.common.app.view.VToolbar;

public class FragmentGrabBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view resource id to its slot in the array that mapBindings returns, and the
        // constructor reads the same slots. For example, appbar is put in slot 1, so the
        // constructor casts bindings[1]. Slot 0 is the root and is not listed. The ids come from
        // two R classes, and each slot must match the cast the constructor applies to it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.tn.omg.common.R.id.appbar, 1);
        sViewsWithIds.put(com.tn.omg.common.R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(com.tn.omg.common.R.id.bannerView, 3);
        sViewsWithIds.put(com.tn.omg.common.R.id.tvCount, 4);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 5);
        sViewsWithIds.put(com.tn.omg.R.id.title, 6);
        sViewsWithIds.put(com.tn.omg.R.id.tv_menu, 7);
        sViewsWithIds.put(com.tn.omg.common.R.id.swipeRefreshLayout, 8);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 9);
    }

    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final BannerView bannerView;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final CoordinatorLayout mainContent;
    @NonNull
    public final AutoLoadRecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TextView title;
    @NonNull
    public final VToolbar toolbar;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvMenu;

    /**
     * Passes 0 to the superclass because this layout has no observable fields to watch.
     */
    public FragmentGrabBinding(@Nullable DataBindingComponent component, @NonNull android.view.View root) {
        super(component, root, 0);
        // Asks for 10 slots, one more than the highest slot index (9, recyclerView), so that every
        // entry in sViewsWithIds fits.
        final Object[] bindings = mapBindings(component, root, 10, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[1];
        this.bannerView = (BannerView) bindings[3];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[2];
        this.mainContent = (CoordinatorLayout) bindings[0];
        // The root's tag holds the layout marker that bind checks. It is cleared here so that
        // setRootTag can attach this binding to the root, where DataBindingUtil.getBinding can
        // find it.
        this.mainContent.setTag(null);
        this.recyclerView = (AutoLoadRecyclerView) bindings[9];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[8];
        this.title = (TextView) bindings[6];
        this.toolbar = (VToolbar) bindings[5];
        this.tvCount = (TextView) bindings[4];
        this.tvMenu = (TextView) bindings[7];
        setRootTag(root);
        // Marks the binding dirty and schedules its first rebind, so hasPendingBindings returns
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, the single bit 0x1 stands for "everything needs binding".
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the same lock that executeBindings uses to clear them, so a
            // check cannot see a half-done reset.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every variable id is refused with false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads the flags and sets them to zero under the lock, so hasPendingBindings reports
        // false once this runs. There are no expressions to evaluate.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static FragmentGrabBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent and otherwise behaves like the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGrabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates fragment_grab under root, attaching it when
        // attachToRoot is true, and returns the binding it maps to that layout id.
        return (FragmentGrabBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, com.tn.omg.R.layout.fragment_grab,
                root, attachToRoot, bindingComponent);
    }

    public static FragmentGrabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGrabBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the layout params of the root view are not resolved. bind
        // then checks the tag and builds the binding.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_grab, null, false), bindingComponent);
    }

    public static FragmentGrabBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGrabBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_grab carries this marker tag. Any other view,
        // including one whose tag is null, is rejected with a RuntimeException before the
        // constructor's casts could fail.
        if (!"layout/fragment_grab_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGrabBinding(bindingComponent, view);
    }
}
