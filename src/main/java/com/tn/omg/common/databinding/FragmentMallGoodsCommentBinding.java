/*
 * Binds the views of the mall goods comment layout to typed public fields: three text views, a
 * swipe-refresh layout, a state layout and an auto-loading list. It includes no other layouts and
 * declares no variables, so the constructor needs only the static id table and a 7-slot array
 * filled by the library. Its dirty bits only record whether the first rebind pass has run, and
 * executeBindings just clears them. The static inflate and bind methods create instances after
 * checking the root's layout tag.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lufficc.stateLayout.StateLayout;
import com.tn.omg.common.R;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;

public class FragmentMallGoodsCommentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Only value 1 is ever set, meaning a full rebind is pending; -1 is replaced by invalidateAll
     * in the constructor.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    public final AutoLoadRecyclerView recycler;
    public final StateLayout stateLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView tvAllEvaluation;
    public final TextView tvGoodsInfoReviews;
    public final TextView tvPeopleEvaluation;

    static {
        // Null because this layout includes no other layouts.
        sIncludes = null;
        // Slots 1 to 6 for the views with ids; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_goods_info_reviews, 1);
        sViewsWithIds.put(R.id.tv_people_evaluation, 2);
        sViewsWithIds.put(R.id.tv_all_evaluation, 3);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 4);
        sViewsWithIds.put(R.id.stateLayout, 5);
        sViewsWithIds.put(R.id.recycler, 6);
    }

    public FragmentMallGoodsCommentBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, as there is no included binding.
        super(bindingComponent, root, 0);
        // Fills 7 slots; a slot holding a view of another type than its cast below throws
        // ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag bind() matched; setRootTag then attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.recycler = (AutoLoadRecyclerView) bindings[6];
        this.stateLayout = (StateLayout) bindings[5];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[4];
        this.tvAllEvaluation = (TextView) bindings[3];
        this.tvGoodsInfoReviews = (TextView) bindings[1];
        this.tvPeopleEvaluation = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 1 and schedules a rebind; there is no child binding to invalidate.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Pending only while dirty bits are set, that is until executeBindings next runs.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Nothing is observed, so every change is ignored.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty bits; the layout has no expressions to apply.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static FragmentMallGoodsCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMallGoodsCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentMallGoodsCommentBinding) DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_mall_goods_comment, root, attachToRoot, bindingComponent);
    }

    public static FragmentMallGoodsCommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMallGoodsCommentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so the root is not attached anywhere, then runs the tag
        // check in bind.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_mall_goods_comment, null, false), bindingComponent);
    }

    public static FragmentMallGoodsCommentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMallGoodsCommentBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with a null or different tag is rejected with a RuntimeException.
        if ("layout/fragment_mall_goods_comment_0".equals(view.getTag())) {
            return new FragmentMallGoodsCommentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
