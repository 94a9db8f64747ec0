/*
 * Binds the header_pro_comment layout, a RelativeLayout root that holds a LinearLayout, two
 * TextViews, a RecyclerView and a grade TextView, and exposes them as public final fields. The
 * static inflate overloads fill in the default DataBindingComponent and delegate to
 * DataBindingUtil.inflate or to bind. bind rejects any root whose tag is not this layout's tag,
 * then builds the binding. With no variables or observables declared, the binding pass only clears
 * the single dirty bit that the constructor set.
 */
package com.tn.omg.common.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.R;

public class HeaderProCommentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers 1 to 5 index into the array that mapBindings fills; slot 0 is the root, so the
     * array size passed to mapBindings is 6.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_header, 1);
        sViewsWithIds.put(R.id.textView, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.tv_grade, 4);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_goodRate, 5);
    }
    // views
    public final android.widget.LinearLayout llHeader;
    public final android.support.v7.widget.RecyclerView recyclerView;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView textView;
    public final android.widget.TextView tvGoodRate;
    public final android.widget.TextView tvGrade;

    /**
     * Set to all ones at construction and to 0x1 by invalidateAll. Only a zero value means nothing
     * is pending.
     */
    private long mDirtyFlags = -1L;

    public HeaderProCommentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // For example, tv_goodRate is stored under 5, so bindings[5] becomes tvGoodRate.
        // recyclerView is slot 3 even though its field is declared second, because the cast
        // follows the slot number, not the field order.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.llHeader = ((android.widget.LinearLayout) bindings[1]);
        this.rootLayout = ((android.widget.RelativeLayout) bindings[0]);
        // Removes the layout tag from the root before setRootTag links the root to this binding.
        this.rootLayout.setTag(null);
        this.recyclerView = ((android.support.v7.widget.RecyclerView) bindings[3]);
        this.textView = ((android.widget.TextView) bindings[2]);
        this.tvGoodRate = ((android.widget.TextView) bindings[5]);
        this.tvGrade = ((android.widget.TextView) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes the flag under the same lock that executeBindings uses to read and clear it.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a binding pass, which here does nothing beyond clearing the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true after construction or invalidateAll, and false once executeBindings has
        // run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // With no layout variables, every call returns false.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since super received 0, so there is never a change to
        // report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags together means an invalidation that arrives during the
        // pass is kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    public static HeaderProCommentBinding inflate(LayoutInflater inflater,
                                              ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HeaderProCommentBinding inflate(LayoutInflater inflater,
                                              ViewGroup root, boolean attachToRoot,
                                              android.databinding.DataBindingComponent bindingComponent) {
        // Inflates header_pro_comment into root, attaching it only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<HeaderProCommentBinding>inflate(inflater, R.layout.header_pro_comment, root, attachToRoot, bindingComponent);
    }
    public static HeaderProCommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HeaderProCommentBinding inflate(LayoutInflater inflater,
                                              android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then relies on bind to check the tag.
        return bind(inflater.inflate(R.layout.header_pro_comment, null, false), bindingComponent);
    }
    public static HeaderProCommentBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HeaderProCommentBinding bind(View view,
                                              android.databinding.DataBindingComponent bindingComponent) {
        // A null or foreign tag fails this check and throws a RuntimeException that reports the
        // actual tag.
        if (!"layout/header_pro_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderProCommentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
