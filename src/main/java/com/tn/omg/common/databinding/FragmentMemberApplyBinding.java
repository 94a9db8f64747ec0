/*
 * Binds the member-apply fragment layout to typed view fields. A static table gives each of
 * eighteen view ids a slot, and the constructor walks the inflated tree once through mapBindings
 * and casts each slot to its field. The static inflate and bind factories all end in that
 * constructor. The layout declares no variables and observes nothing, so setVariable,
 * onFieldChange and executeBindings never touch a view. The only mutable state is the dirty-flag
 * word, guarded by the instance lock.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;

public class FragmentMemberApplyBinding extends ViewDataBinding {

    /**
     * Null because the layout contains no included layouts that need their own binding objects.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each resource id to its slot in the array mapBindings fills; slot 0 is reserved for the
     * root, so ids start at 1. Ids are read from both the common and the app R classes, and each
     * id must exist in the class it is read from.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(com.tn.omg.R.id.imageView2, 3);
        sViewsWithIds.put(com.tn.omg.R.id.textView1, 4);
        sViewsWithIds.put(com.tn.omg.R.id.title, 5);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 6);
        sViewsWithIds.put(com.tn.omg.R.id.img_right, 7);
        sViewsWithIds.put(com.tn.omg.R.id.tv_title, 8);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 9);
        sViewsWithIds.put(R.id.tv_note_title, 10);
        sViewsWithIds.put(R.id.tv_purchaseNotes, 11);
        sViewsWithIds.put(R.id.tv_platinum, 12);
        sViewsWithIds.put(com.tn.omg.R.id.ll_recomment, 13);
        sViewsWithIds.put(R.id.et_recomment, 14);
        sViewsWithIds.put(com.tn.omg.R.id.imageView, 15);
        sViewsWithIds.put(com.tn.omg.R.id.bottom_bar, 16);
        sViewsWithIds.put(com.tn.omg.R.id.tv_amount, 17);
        sViewsWithIds.put(com.tn.omg.R.id.button, 18);
    }
    // views
    public final android.support.design.widget.AppBarLayout appbar;
    public final android.widget.RelativeLayout bottomBar;
    public final android.widget.Button button;
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    public final android.widget.EditText etRecomment;
    public final android.widget.ImageView imageView;
    public final android.widget.ImageView imageView2;
    public final android.widget.ImageView imgRight;
    public final android.widget.FrameLayout llRecomment;
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    public final android.support.v4.widget.NestedScrollView swipeRefreshLayout;
    public final android.widget.TextView textView1;
    public final android.widget.TextView title;
    public final com.tn.omg.common.app.view.VToolbar toolbar;
    public final android.widget.TextView tvAmount;
    public final android.widget.TextView tvNoteTitle;
    public final android.widget.TextView tvPlatinum;
    public final android.widget.TextView tvPurchaseNotes;
    public final android.widget.TextView tvTitle;
    /**
     * Starts with every bit set so a new binding counts as pending; the constructor's
     * invalidateAll then narrows it to bit 0, the only bit used here.
     */
    private long mDirtyFlags = -1L;

    public FragmentMemberApplyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 19 is the slot count: the root at 0 plus the 18 ids above. For example, R.id.tv_amount
        // maps to 17, so the TextView with that id lands in bindings[17] and becomes tvAmount; a
        // view whose real type differs from its cast fails here with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.appbar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.bottomBar = (android.widget.RelativeLayout) bindings[16];
        this.button = (android.widget.Button) bindings[18];
        this.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) bindings[2];
        this.etRecomment = (android.widget.EditText) bindings[14];
        this.imageView = (android.widget.ImageView) bindings[15];
        this.imageView2 = (android.widget.ImageView) bindings[3];
        this.imgRight = (android.widget.ImageView) bindings[7];
        this.llRecomment = (android.widget.FrameLayout) bindings[13];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the layout marker tag that bind checked on the root.
        this.mboundView0.setTag(null);
        this.swipeRefreshLayout = (android.support.v4.widget.NestedScrollView) bindings[9];
        this.textView1 = (android.widget.TextView) bindings[4];
        this.title = (android.widget.TextView) bindings[5];
        this.toolbar = (com.tn.omg.common.app.view.VToolbar) bindings[6];
        this.tvAmount = (android.widget.TextView) bindings[17];
        this.tvNoteTitle = (android.widget.TextView) bindings[10];
        this.tvPlatinum = (android.widget.TextView) bindings[12];
        this.tvPurchaseNotes = (android.widget.TextView) bindings[11];
        this.tvTitle = (android.widget.TextView) bindings[8];
        // Stores this binding on the root so DataBindingUtil.getBinding can find it from the view.
        setRootTag(root);
        // Marks bit 0 dirty and schedules a rebind, which later runs executeBindings.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then requests the rebind after releasing it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction or invalidateAll until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No layout variables exist, so every variableId gets false and the value is dropped.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            return variableSet;
    }

    /**
     * Nothing is observed (the constructor passed 0 local fields), so no field change ever
     * triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the dirty bits under the lock; with no expressions to evaluate, a rebind
     * only makes hasPendingBindings return false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Uses the app-wide default component; if attachToRoot is true, the inflated layout is added
     * to root.
     */
    public static FragmentMemberApplyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMemberApplyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentMemberApplyBinding)DataBindingUtil.<FragmentMemberApplyBinding>inflate(inflater, com.tn.omg.R.layout.fragment_member_apply, root, attachToRoot, bindingComponent);
    }
    public static FragmentMemberApplyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so layout_ attributes on the root element are not resolved; bind
     * then checks the root's tag.
     */
    public static FragmentMemberApplyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_member_apply, null, false), bindingComponent);
    }
    public static FragmentMemberApplyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMemberApplyBinding bind(View view, DataBindingComponent bindingComponent) {
        // The data binding compiler tags this layout's root with this exact string; any other
        // view, including one with a null tag, is refused with a RuntimeException instead of being
        // mapped to the wrong slots.
        if (!"layout/fragment_member_apply_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMemberApplyBinding(bindingComponent, view);
    }
}
