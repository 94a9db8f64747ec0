/*
 * Keeps typed references to the views of the fragment_recommend_users layout, tied to one inflated
 * view tree. The static inflate and bind factories are the entry points, and both end in the
 * constructor. The constructor has mapBindings walk the tree once and fill an 11-slot array: slot
 * 0 is the root, and slots 1 to 10 come from the id table. Each slot is then cast into a final
 * field. The layout binds no variables and no observable fields, so the dirty-flag methods only
 * record whether a rebind has been requested and then cleared.
 */
package com.tn.omg.common.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.tn.omg.common.R;

public class FragmentRecommendUsersBinding extends ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root,
     * which needs no id entry, so the numbers here start at 1.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.tv_value1, 3);
        sViewsWithIds.put(R.id.tv_value2, 4);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 5);
        sViewsWithIds.put(com.tn.omg.R.id.img_right, 6);
        sViewsWithIds.put(com.tn.omg.R.id.tv_title, 7);
        sViewsWithIds.put(com.tn.omg.R.id.textView7, 8);
        sViewsWithIds.put(R.id.stateLayout, 9);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 10);
    }
    // views
    public final android.support.design.widget.AppBarLayout appbar;
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    public final android.widget.ImageView imgRight;
    public final com.tn.omg.common.app.view.AutoLoadRecyclerView recyclerView;
    public final com.lufficc.stateLayout.StateLayout stateLayout;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final android.widget.TextView textView7;
    public final com.tn.omg.common.app.view.VToolbar toolbar;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvValue1;
    public final android.widget.TextView tvValue2;

    public FragmentRecommendUsersBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 11 is one more than the highest slot in sViewsWithIds (10). With a smaller
        // count, reading bindings[10] below would run past the end of the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.appbar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) bindings[2];
        this.imgRight = (android.widget.ImageView) bindings[6];
        this.recyclerView = (com.tn.omg.common.app.view.AutoLoadRecyclerView) bindings[10];
        this.stateLayout = (com.lufficc.stateLayout.StateLayout) bindings[9];
        // The SwipeRefreshLayout is the root view, so it takes slot 0 without any id-table entry.
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[0];
        // Clears the plain tag that bind() has just checked. A later bind() on the same view then
        // fails the tag comparison and throws.
        this.swipeRefreshLayout.setTag(null);
        this.textView7 = (android.widget.TextView) bindings[8];
        this.toolbar = (com.tn.omg.common.app.view.VToolbar) bindings[5];
        this.tvTitle = (android.widget.TextView) bindings[7];
        this.tvValue1 = (android.widget.TextView) bindings[3];
        this.tvValue2 = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 1 and asks for a rebind. From
        // here, hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
     * Returns false for every id, because the layout declares no variables to accept.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Always returns false; the constructor passed 0 as the number of observable fields to the
     * superclass.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Swaps the flags to zero under the lock. There are no expressions to evaluate, so the copied
     * value goes unused, and the only effect is that hasPendingBindings returns false afterwards.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    public static FragmentRecommendUsersBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentRecommendUsersBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentRecommendUsersBinding>inflate(inflater, com.tn.omg.R.layout.fragment_recommend_users, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and no attachment, then goes through bind(), so the inflated root
     * must still carry the layout tag string.
     */
    public static FragmentRecommendUsersBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentRecommendUsersBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_recommend_users, null, false), bindingComponent);
    }
    public static FragmentRecommendUsersBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException unless the tag equals the layout tag string exactly. A null tag
     * also throws, because equals on a string literal returns false for null.
     */
    public static FragmentRecommendUsersBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_recommend_users_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRecommendUsersBinding(bindingComponent, view);
    }
}
