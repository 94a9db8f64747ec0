/*
 * Holds typed references to the views of the fragment_dishes_comment layout, which has no included
 * layouts and no variables. bind and the inflate overloads check the root's layout tag, then
 * mapBindings fills a six-slot array cast into the public fields. A single dirty flag, guarded by
 * synchronizing on the instance, is set by invalidateAll and cleared by executeBindings, which
 * does no other view work.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tn.omg.R;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;

public class FragmentDishesCommentBinding extends ViewDataBinding {
    /**
     * Null because this layout includes no other layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each id to its slot in the mapBindings array, for example ll_header to slot 1 and
     * recyclerView_comment to slot 5; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout llHeader;
    /**
     * Starts with every bit set so the binding is pending until the first executeBindings;
     * afterwards only value 1 is used.
     */
    private long mDirtyFlags = -1L;
    public final RecyclerView recyclerView;
    public final AutoLoadRecyclerView recyclerViewComment;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView tvGoodRate;
    public final TextView tvGrade;

    static {
        // Ids come from two R classes; mapBindings only needs each id paired with its slot number.
        sViewsWithIds.put(R.id.ll_header, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.tv_grade, 3);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_goodRate, 4);
        sViewsWithIds.put(com.tn.omg.common.R.id.recyclerView_comment, 5);
    }

    public FragmentDishesCommentBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no local fields are observed, so onFieldChange never has a case to handle.
        super(bindingComponent, root, 0);
        // Six slots: the root swipeRefreshLayout at 0 plus the five mapped ids.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.llHeader = (LinearLayout) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerViewComment = (AutoLoadRecyclerView) bindings[5];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
        // Clears the layout tag bind already checked, before setRootTag stores this binding on the
        // root view.
        this.swipeRefreshLayout.setTag(null);
        this.tvGoodRate = (TextView) bindings[4];
        this.tvGrade = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 1 is the only dirty bit; setting it makes hasPendingBindings true until the
            // next pass.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever any bit is set, including the initial -1L.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables exist for this layout, so every variable id is rejected with false.
        return false;
    }

    /**
     * With no observed fields, every change report returns false and requests no rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    protected void executeBindings() {
        // Clearing the flag is the whole pass, since no view in this layout carries a binding
        // expression.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public static FragmentDishesCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDishesCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which picks the binding class for the layout and attaches
        // to root when attachToRoot is true.
        return (FragmentDishesCommentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_dishes_comment, root, attachToRoot, bindingComponent);
    }

    public static FragmentDishesCommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDishesCommentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the returned root is detached.
        return bind(inflater.inflate(R.layout.fragment_dishes_comment, null, false), bindingComponent);
    }

    public static FragmentDishesCommentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDishesCommentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other tag, null included,
        // throws with the tag in the message.
        if ("layout/fragment_dishes_comment_0".equals(view.getTag())) {
            return new FragmentDishesCommentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
