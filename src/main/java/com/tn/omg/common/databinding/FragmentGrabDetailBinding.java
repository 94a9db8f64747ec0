/*
 * Binds the fragment_grab_detail layout, which contains two included layouts, each with its own
 * binding: a status section inside a LinearLayout, and a content section under the root. The
 * constructor resolves the views and the included bindings with mapBindings, and registers each
 * included binding as a child of this one. invalidateAll, hasPendingBindings and executeBindings
 * forward to both children, so a parent rebind also rebinds status and then content. The dirty
 * flags track the two children plus one bit for invalidating everything.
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
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tn.omg.common.app.view.BannerView;
import com.tn.omg.common.app.view.VToolbar;

public class FragmentGrabDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // sIncludes is sized to the 8 binding slots. Each setIncludes call gives the slot of the
        // parent view first. Slot 0, the root, includes layout_content_grab_detail into slot 3.
        // Slot 1, the LinearLayout, includes layout_grab_detail_status into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"layout_content_grab_detail"},
            new int[] {3}, new int[] {com.tn.omg.common.R.layout.layout_content_grab_detail});
        sIncludes.setIncludes(1, new String[] {"layout_grab_detail_status"},
            new int[] {2}, new int[] {com.tn.omg.common.R.layout.layout_grab_detail_status});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 7 hold the views found by id. Together with the root, the LinearLayout and
        // the two includes, they fill all 8 slots.
        sViewsWithIds.put(com.tn.omg.common.R.id.appbar, 4);
        sViewsWithIds.put(com.tn.omg.common.R.id.collapsing_toolbar, 5);
        sViewsWithIds.put(com.tn.omg.common.R.id.bannerView, 6);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 7);
    }

    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final BannerView bannerView;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @Nullable
    public final LayoutContentGrabDetailBinding includeContent;
    @Nullable
    public final LayoutGrabDetailStatusBinding includeStatus;
    @NonNull
    public final CoordinatorLayout mainContent;
    @Nullable
    private final LinearLayout mboundView1;
    @NonNull
    public final VToolbar toolbar;

    public FragmentGrabDetailBinding(@Nullable DataBindingComponent component, @NonNull android.view.View root) {
        // Passes 2 because two local field ids are observed: 0 for includeStatus and 1 for
        // includeContent. onFieldChange dispatches on the same ids.
        super(component, root, 2);
        final Object[] bindings = mapBindings(component, root, 8, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[4];
        this.bannerView = (BannerView) bindings[6];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[5];
        // Both included bindings must exist. invalidateAll, hasPendingBindings and executeBindings
        // call into them without a null check.
        this.includeContent = (LayoutContentGrabDetailBinding) bindings[3];
        // Registers the included binding as a child of this one, so that its rebinds follow this
        // binding.
        setContainedBinding(this.includeContent);
        this.includeStatus = (LayoutGrabDetailStatusBinding) bindings[2];
        setContainedBinding(this.includeStatus);
        this.mainContent = (CoordinatorLayout) bindings[0];
        this.mainContent.setTag(null);
        // The LinearLayout that hosts the status include carries a binding tag from the layout. It
        // is cleared here once the view has been resolved, as the root's tag is.
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.toolbar = (VToolbar) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is the one above the two include flags (0x1 and 0x2), so "everything dirty"
            // never collides with a single include change.
            mDirtyFlags = 0x4L;
        }
        // Invalidating the parent cascades to both children before the rebind is requested, so all
        // three bind in the same pass.
        includeStatus.invalidateAll();
        includeContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending for the parent, even when the parent's
        // own flags are zero.
        if (includeStatus.hasPendingBindings()) {
            return true;
        }
        if (includeContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by local field id: 0 is includeStatus and 1 is includeContent, matching
        // the flag mapping at the end of the class. Any other id returns false and triggers no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeStatus((LayoutGrabDetailStatusBinding) object, fieldId);
            case 1 :
                return onChangeIncludeContent((LayoutContentGrabDetailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeStatus(LayoutGrabDetailStatusBinding includeStatus, int fieldId) {
        switch (fieldId) {
            // field id 0 means every field changed
            case 0: {
                synchronized (this) {
                    // Sets bit 0x1 and returns true, which tells the superclass to schedule a
                    // rebind. Any field id other than 0 is ignored.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeContent(LayoutContentGrabDetailBinding includeContent, int fieldId) {
        switch (fieldId) {
            // field id 0 means every field changed
            case 0: {
                synchronized (this) {
                    // Same handling as onChangeIncludeStatus, using bit 0x2 for the content
                    // include.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flags under the lock before running the children, so a change made during
        // their bindings sets fresh bits and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the pending bindings of the status include first and then those of the content
        // include.
        executeBindingsOn(includeStatus);
        executeBindingsOn(includeContent);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static FragmentGrabDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates to the four-argument inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGrabDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil looks up the binding class for fragment_grab_detail, inflates the layout
        // under root, and casts the result to this type.
        return (FragmentGrabDetailBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, com.tn.omg.R.layout.fragment_grab_detail,
                root, attachToRoot, bindingComponent);
    }

    public static FragmentGrabDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGrabDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent, then goes through the tag check in bind.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_grab_detail, null, false), bindingComponent);
    }

    public static FragmentGrabDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGrabDetailBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from fragment_grab_detail, for example a view whose tag is
        // null, before the casts in the constructor run.
        if (!"layout/fragment_grab_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGrabDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): includeStatus
        flag 1 (0x2L): includeContent
        flag mapping end
        */
}
