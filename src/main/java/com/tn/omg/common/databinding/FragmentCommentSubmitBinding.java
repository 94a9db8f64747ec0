/*
 * Binds the comment submit fragment layout. It caches seven views by id and wraps the included
 * toolbar layout as the child binding includeToolbar, which sits inside the LinearLayout under the
 * root. Nothing is bound from data, so the class only tracks whether the toolbar child reported a
 * change and forwards rebinding to it. Every inflate and bind path ends in the constructor, which
 * maps the views and schedules a first rebind.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.VGridView4SV;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentCommentSubmitBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots: the root at 0, the LinearLayout at 1, the toolbar include at 2, and the
        // id-mapped views at 3 to 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include belongs to slot 1, not the root, so the toolbar binding is created from
        // inside the LinearLayout held in mboundView1.
        sIncludes.setIncludes(1, new String[]{"layout_toolbar"}, new int[]{2}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.R.id.image_logo, 3);
        sViewsWithIds.put(com.tn.omg.R.id.tv_name, 4);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 5);
        sViewsWithIds.put(com.tn.omg.R.id.edt_content, 6);
        sViewsWithIds.put(R.id.tv_edit_num, 7);
        sViewsWithIds.put(R.id.grid_add_pics, 8);
        sViewsWithIds.put(com.tn.omg.R.id.submit_button, 9);
    }

    public final EditText edtContent;
    public final VGridView4SV gridAddPics;
    public final CircleImageView imageLogo;
    public final com.tn.omg.common.databinding.LayoutToolbarBinding includeToolbar;
    /**
     * Bit 0x1 marks a toolbar change and 0x2 a full invalidate. The starting value -1L is replaced
     * with 0x2 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    public final RecyclerView recyclerView;
    public final Button submitButton;
    public final TextView tvEditNum;
    public final TextView tvName;

    public FragmentCommentSubmitBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, id 0, is the toolbar child that onFieldChange checks for.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.edtContent = (EditText) bindings[6];
        this.gridAddPics = (VGridView4SV) bindings[8];
        this.imageLogo = (CircleImageView) bindings[3];
        this.includeToolbar = (LayoutToolbarBinding) bindings[2];
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Both private views have their layout tags cleared here, and setRootTag below then stores
        // this binding on the root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView = (RecyclerView) bindings[5];
        this.submitButton = (Button) bindings[9];
        this.tvEditNum = (TextView) bindings[7];
        this.tvName = (TextView) bindings[4];
        setRootTag(root);
        // This call must come after includeToolbar is assigned, since invalidateAll invalidates
        // that child directly.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending toolbar bit with the full-invalidate bit; requestRebind then
            // schedules executeBindings instead of running it here.
            mDirtyFlags = 0x2L;
        }
        includeToolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true while this binding has any dirty bit or the toolbar child still has pending
     * work.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variable is accepted here: every id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 marks the toolbar bit and returns true. For example, flags of 0x2 become
     * 0x3; other ids change nothing.
     */
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Takes and clears the bits under the lock so a concurrent toolbar change is kept for the next
     * pass, then runs the toolbar's pending bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeToolbar);
    }

    public static FragmentCommentSubmitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCommentSubmitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentCommentSubmitBinding)DataBindingUtil.<FragmentCommentSubmitBinding>inflate(inflater, com.tn.omg.R.layout.fragment_comment_submit, root, attachToRoot, bindingComponent);
    }

    public static FragmentCommentSubmitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and passes the view to bind, so the tag check there applies.
     */
    public static FragmentCommentSubmitBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_comment_submit, null, false), bindingComponent);
    }

    public static FragmentCommentSubmitBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCommentSubmitBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root view without this exact tag, including a null tag, makes bind throw a
        // RuntimeException that names the tag found.
        if (!"layout/fragment_comment_submit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCommentSubmitBinding(bindingComponent, view);
    }
}
