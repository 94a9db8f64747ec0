/*
 * Gives callers direct references to the views of the layout_merchent_comment layout, so they need
 * no lookups. The static inflate and bind methods build an instance from an inflated tree. The
 * constructor passes the root to mapBindings, which uses the sViewsWithIds table to put each
 * matched view at its index in an array of 13, and then copies those entries into the public final
 * fields. The binding holds no variables, so setVariable accepts nothing and executeBindings only
 * clears mDirtyFlags under the object lock. hasPendingBindings reports true from construction
 * until that clear happens.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.R;

public class LayoutMerchentCommentBinding extends ViewDataBinding {

    /**
     * With this left null, mapBindings fills no included-layout bindings and collects only the
     * root and the views listed in sViewsWithIds.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 belongs to the
     * root, so the entries run from 1 to 12.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textView, 1);

        sViewsWithIds.put(R.id.ll_header, 2);

        sViewsWithIds.put(R.id.recyclerView, 3);

        sViewsWithIds.put(R.id.tv_grade, 4);

        sViewsWithIds.put(com.tn.omg.common.R.id.tv_goodRate, 5);

        sViewsWithIds.put(com.tn.omg.common.R.id.recyclerView_comment, 6);

        sViewsWithIds.put(R.id.rl_comment_bottom, 7);

        sViewsWithIds.put(R.id.textView1, 8);

        sViewsWithIds.put(R.id.recyclerView2, 9);

        sViewsWithIds.put(com.tn.omg.common.R.id.tv_grade2, 10);

        sViewsWithIds.put(R.id.textView2, 11);

        sViewsWithIds.put(R.id.imageView, 12);
    }

    /**
     * Each bit marks pending work. Starting at -1L sets every bit, so hasPendingBindings is
     * already true before invalidateAll narrows the value to 0x1L.
     */
    private long mDirtyFlags = -1L;

    // views
    public final android.widget.ImageView imageView;

    public final android.widget.LinearLayout llComment;

    public final android.widget.LinearLayout llHeader;

    public final android.support.v7.widget.RecyclerView recyclerView;

    public final android.support.v7.widget.RecyclerView recyclerView2;

    public final android.support.v7.widget.RecyclerView recyclerViewComment;

    public final android.widget.RelativeLayout rlCommentBottom;

    public final android.widget.TextView textView;

    public final android.widget.TextView textView1;

    public final android.widget.TextView textView2;

    public final android.widget.TextView tvGoodRate;

    public final android.widget.TextView tvGrade;

    public final android.widget.TextView tvGrade2;

    public LayoutMerchentCommentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // The 13 must stay one more than the highest index in sViewsWithIds. For example,
        // imageView sits at index 12, so an array of 12 would have no slot for it and the cast
        // below would fail.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);

        this.imageView = (android.widget.ImageView) bindings[12];

        this.llComment = (android.widget.LinearLayout) bindings[0];

        // Clears the plain tag that bind compared with layout/layout_merchent_comment_0, so a
        // second bind on this same root sees null and throws.
        this.llComment.setTag(null);

        this.llHeader = (android.widget.LinearLayout) bindings[2];

        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[3];

        this.recyclerView2 = (android.support.v7.widget.RecyclerView) bindings[9];

        this.recyclerViewComment = (android.support.v7.widget.RecyclerView) bindings[6];

        this.rlCommentBottom = (android.widget.RelativeLayout) bindings[7];

        this.textView = (android.widget.TextView) bindings[1];

        this.textView1 = (android.widget.TextView) bindings[8];

        this.textView2 = (android.widget.TextView) bindings[11];

        this.tvGoodRate = (android.widget.TextView) bindings[5];

        this.tvGrade = (android.widget.TextView) bindings[4];

        this.tvGrade2 = (android.widget.TextView) bindings[10];

        // Attaches this binding to the root under the library's own tag key, which is separate
        // from the plain tag cleared above.
        setRootTag(root);

        // Sets the dirty bit and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {

                // Assigns the flags rather than OR-ing into them; with a single bit in use, this
                // value is the whole dirty state.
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
        // No variable id is recognised, so every call stores nothing and returns false.
        boolean variableSet = false;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {

            // Reading and zeroing under the same lock as invalidateAll means an invalidation that
            // races with this pass is either consumed here or left set for the next pass.
            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;
        }
    }

    public static LayoutMerchentCommentBinding inflate(LayoutInflater inflater, ViewGroup root,  boolean attachToRoot) {
        // Supplies the default component from DataBindingUtil and delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutMerchentCommentBinding inflate(LayoutInflater inflater, ViewGroup root,  boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding it creates for the inflated view.
        return (LayoutMerchentCommentBinding)DataBindingUtil.<LayoutMerchentCommentBinding>inflate(inflater, com.tn.omg.common.R.layout.layout_merchent_comment, root, attachToRoot, bindingComponent);
    }

    public static LayoutMerchentCommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutMerchentCommentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, then goes
        // through bind for the tag check.
        return bind(inflater.inflate(com.tn.omg.common.R.layout.layout_merchent_comment, null, false), bindingComponent);
    }

    public static LayoutMerchentCommentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutMerchentCommentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views from other layouts and roots that are already bound, throwing a
        // RuntimeException that names the tag it found. For example, a second bind on the same
        // root reports "view tag isn't correct on view:null".
        if (!"layout/layout_merchent_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutMerchentCommentBinding(bindingComponent, view);
    }
}
