/*
 * Wraps the header_promotion_index layout: under the RelativeLayout root sit a LinearLayout (held
 * in the field named root), a TypeView, two RecyclerViews, a second LinearLayout and a TextView.
 * The factory methods add the default DataBindingComponent, inflate the layout, and pass through
 * bind's tag check before the constructor runs. The constructor uses mapBindings to fill a
 * seven-slot array and casts each slot into its field. Because no variables exist, invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one dirty bit.
 */
package com.tn.omg.common.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.R;

public class HeaderPromotionIndexBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps six view ids to slots 1 to 6. Slot 0 is always the root, which gives the array size of
     * 7 used by mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.root, 1);
        sViewsWithIds.put(R.id.typeView, 2);
        sViewsWithIds.put(com.tn.omg.common.R.id.rView_eat_ads, 3);
        sViewsWithIds.put(com.tn.omg.common.R.id.ll_special, 4);
        sViewsWithIds.put(R.id.textView, 5);
        sViewsWithIds.put(com.tn.omg.common.R.id.recyclerview_special, 6);
    }
    // views
    public final android.widget.LinearLayout llSpecial;
    private final android.widget.RelativeLayout rootLayout;
    public final android.support.v7.widget.RecyclerView rViewEatAds;
    public final android.support.v7.widget.RecyclerView recyclerviewSpecial;
    /**
     * This public field is the LinearLayout in slot 1, not the RelativeLayout at the top of the
     * layout, which is held in rootLayout.
     */
    public final android.widget.LinearLayout root;
    public final android.widget.TextView textView;
    public final com.tn.omg.common.app.view.TypeView typeView;

    /**
     * Set to all ones at construction, 0x1 after invalidateAll, and 0 after a binding pass.
     */
    private long mDirtyFlags = -1L;

    public HeaderPromotionIndexBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // For example, recyclerview_special is stored under 6, so bindings[6] is cast to
        // RecyclerView for recyclerviewSpecial.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.llSpecial = ((android.widget.LinearLayout) bindings[4]);
        this.rootLayout = ((android.widget.RelativeLayout) bindings[0]);
        // Clears the layout tag on the root so setRootTag can attach this binding to it.
        this.rootLayout.setTag(null);
        this.rViewEatAds = ((android.support.v7.widget.RecyclerView) bindings[3]);
        this.recyclerviewSpecial = ((android.support.v7.widget.RecyclerView) bindings[6]);
        this.root = ((android.widget.LinearLayout) bindings[1]);
        this.textView = ((android.widget.TextView) bindings[5]);
        // The cast to the app's own TypeView class fails with ClassCastException if the view in
        // slot 2 is of any other type.
        this.typeView = ((com.tn.omg.common.app.view.TypeView) bindings[2]);
        // Inside the constructor, root refers to the View parameter, which hides the LinearLayout
        // field of the same name; that is why the field is assigned through this.root, and why
        // this call receives the outer view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guards the flag with the same lock used by hasPendingBindings and executeBindings.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than calling it directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending; after construction the value is 0x1, so this
            // returns true until the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are declared, so no id is accepted.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered with super, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags in one locked step, so a later invalidateAll sets a new bit
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    public static HeaderPromotionIndexBinding inflate(LayoutInflater inflater,
                                              ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HeaderPromotionIndexBinding inflate(LayoutInflater inflater,
                                              ViewGroup root, boolean attachToRoot,
                                              android.databinding.DataBindingComponent bindingComponent) {
        // Returns the binding built by DataBindingUtil and attaches the view to root only when
        // attachToRoot is true.
        return android.databinding.DataBindingUtil.<HeaderPromotionIndexBinding>inflate(inflater, R.layout.header_promotion_index, root, attachToRoot, bindingComponent);
    }
    public static HeaderPromotionIndexBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HeaderPromotionIndexBinding inflate(LayoutInflater inflater,
                                              android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then runs bind so that the tag is still verified.
        return bind(inflater.inflate(R.layout.header_promotion_index, null, false), bindingComponent);
    }
    public static HeaderPromotionIndexBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HeaderPromotionIndexBinding bind(View view,
                                              android.databinding.DataBindingComponent bindingComponent) {
        // Calling equals on the literal makes a null tag fail the check too; a mismatch throws a
        // RuntimeException that names the tag found.
        if (!"layout/header_promotion_index_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderPromotionIndexBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
