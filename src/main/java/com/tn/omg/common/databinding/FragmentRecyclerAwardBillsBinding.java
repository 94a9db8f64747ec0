/*
 * Wraps the fragment_recycler_award_bills layout, whose root is a CoordinatorLayout holding a
 * toolbar area, text views and a refreshable list. Construction goes through bind or inflate. The
 * constructor then has mapBindings fill 11 slots in one tree walk and casts each slot into a
 * public final field. The binding carries no variables, so its lifecycle reduces to a dirty flag.
 * The constructor sets the flag, and executeBindings clears it.
 */
package com.tn.omg.common.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.tn.omg.common.R;

public class FragmentRecyclerAwardBillsBinding extends ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 1 to 10 to views by id. For instance, R.id.swipeRefreshLayout maps to 9, so that
     * view is read from bindings[9]. Slot 0 is reserved for the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(com.tn.omg.R.id.tv_time, 3);
        sViewsWithIds.put(R.id.tv_total_money, 4);
        sViewsWithIds.put(com.tn.omg.R.id.tv_intoRewardAmount, 5);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 6);
        sViewsWithIds.put(com.tn.omg.R.id.img_right, 7);
        sViewsWithIds.put(com.tn.omg.R.id.tv_title, 8);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 9);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 10);
    }
    // views
    public final android.support.design.widget.AppBarLayout appbar;
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    public final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    public final android.widget.ImageView imgRight;
    public final com.tn.omg.common.app.view.AutoLoadRecyclerView recyclerView;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final com.tn.omg.common.app.view.VToolbar toolbar;
    public final android.widget.TextView tvIntoRewardAmount;
    public final android.widget.TextView tvTime;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvTotalMoney;

    public FragmentRecyclerAwardBillsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots cover index 0 for the root plus the ten ids above. The count must track the
        // largest slot number.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.appbar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) bindings[2];
        // The root CoordinatorLayout fills slot 0, which is why it needs no id-table entry.
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Removes the root's tag after bind() compared it. Calling bind() again on this root
        // therefore throws instead of creating a second binding.
        this.coordinatorLayout.setTag(null);
        this.imgRight = (android.widget.ImageView) bindings[7];
        this.recyclerView = (com.tn.omg.common.app.view.AutoLoadRecyclerView) bindings[10];
        // Unlike the layouts where SwipeRefreshLayout is the root, here it is a nested view found
        // by id at slot 9.
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[9];
        this.toolbar = (com.tn.omg.common.app.view.VToolbar) bindings[6];
        this.tvIntoRewardAmount = (android.widget.TextView) bindings[5];
        this.tvTime = (android.widget.TextView) bindings[3];
        this.tvTitle = (android.widget.TextView) bindings[8];
        this.tvTotalMoney = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // Marks the binding dirty with value 1 and asks for a rebind. hasPendingBindings stays
        // true until executeBindings resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports whether invalidateAll has run since the last executeBindings. The read is locked so
     * it sees the latest write.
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
     * Always false: no variable id is recognised by this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Returns false for any field, consistent with the 0 observable fields declared in the
     * constructor.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag under the lock. The copy in dirtyFlags drives nothing, because no view
     * values are computed from data.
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
    public static FragmentRecyclerAwardBillsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentRecyclerAwardBillsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentRecyclerAwardBillsBinding>inflate(inflater, com.tn.omg.R.layout.fragment_recycler_award_bills, root, attachToRoot, bindingComponent);
    }
    public static FragmentRecyclerAwardBillsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and false for attach, then routes through bind(), which enforces
     * the layout tag.
     */
    public static FragmentRecyclerAwardBillsBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_recycler_award_bills, null, false), bindingComponent);
    }
    public static FragmentRecyclerAwardBillsBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view whose tag is exactly the layout tag string. Anything else, including a
     * missing tag, raises a RuntimeException naming the tag found.
     */
    public static FragmentRecyclerAwardBillsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_recycler_award_bills_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRecyclerAwardBillsBinding(bindingComponent, view);
    }
}
