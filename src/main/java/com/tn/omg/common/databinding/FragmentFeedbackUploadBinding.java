/*
 * Binds the feedback upload layout so a fragment can reach its two text inputs, picture grid,
 * title, button and included toolbar through typed fields. An inflate or bind entry point produces
 * or checks the view. The constructor then maps the view tree into an eight-slot array, casts each
 * slot into a field and marks everything dirty. This binding's dirty bits live in mDirtyFlags
 * under the object's lock. The included toolbar binding keeps its own state, so invalidateAll,
 * hasPendingBindings and executeBindings each forward to it after handling this binding's bits.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.ContainsEmojiEditText;
import com.tn.omg.common.app.view.VGridView4SV;

public class FragmentFeedbackUploadBinding extends ViewDataBinding {

    /**
     * Tells mapBindings that the view in slot 1 holds an include of layout_toolbar, whose binding
     * is placed in slot 2 of the eight-slot array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots 3 to 7; the constructor casts those slots into the matching
     * public fields.
     */
    private static final SparseIntArray sViewsWithIds;

    public final EditText edtShowContact;
    public final ContainsEmojiEditText edtShowContent;
    public final VGridView4SV gridAddPics;
    public final LayoutToolbarBinding includeToolbar;
    private final CoordinatorLayout mboundView0;
    private final LinearLayout mboundView1;
    public final Button showButton;
    public final TextView txtShowTitle;

    /**
     * Starts with every bit set, so hasPendingBindings is true from the start; the constructor's
     * invalidateAll then sets it to 0x2. Bit 0x1 marks a toolbar change and 0x2 marks a full
     * refresh.
     */
    private long mDirtyFlags = -1L;
    
    static
    {
    	sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[] {"layout_toolbar"}, new int[] {2}, new int[] { R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.R.id.txt_show_title, 3);
        sViewsWithIds.put(R.id.edt_show_content, 4);
        sViewsWithIds.put(R.id.grid_add_pics, 5);
        sViewsWithIds.put(R.id.edt_show_contact, 6);
        sViewsWithIds.put(com.tn.omg.R.id.show_button, 7);
    }
    
    public FragmentFeedbackUploadBinding(final android.databinding.DataBindingComponent bindingComponent, final View root) {
        // The last argument is the number of observed local fields: one, the included toolbar
        // binding, which reaches onFieldChange as local field 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        edtShowContact = (EditText) bindings[6];
        edtShowContent = (ContainsEmojiEditText) bindings[4];
        gridAddPics = (VGridView4SV) bindings[5];
        setContainedBinding(includeToolbar = (LayoutToolbarBinding) bindings[2]);
        mboundView0 = (CoordinatorLayout) bindings[0];
        // The tags on the root and slot-1 views were only read while mapBindings walked the tree,
        // so they are cleared once the slots are filled.
        mboundView0.setTag(null);
        mboundView1 = (LinearLayout) bindings[1];
        mboundView1.setTag(null);
        showButton = (Button) bindings[7];
        txtShowTitle = (TextView) bindings[3];
        // Records this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // Queues the first binding pass; it runs for both this binding and the included toolbar.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        // Takes the same lock as executeBindings and onChangeIncludeToolbar, so a bit set from
        // another thread is not lost.
        synchronized(this) {
                mDirtyFlags = 2;
        }
        // The toolbar binding keeps separate dirty state, so it must be invalidated here as well
        // or it would skip the pass.
        includeToolbar.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, because executeBindings runs it.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    /**
     * No variable ids are handled, so every call returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        
        return false;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar binding, the one field counted by the constructor's
                // super call.
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Field id 0 sets bit 0x1. For example, mDirtyFlags is 2 after
                        // construction; a toolbar change makes it 2 | 1 = 3 until executeBindings
                        // clears it. Any other field id returns false and leaves the flags
                        // unchanged.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the bits in one locked step, so a change raised while bindings
            // run sets fresh bits instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included toolbar's pending bindings as part of this pass.
        executeBindingsOn(includeToolbar);
    }

    public static FragmentFeedbackUploadBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFeedbackUploadBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final android.databinding.DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil does the inflating and attaches the view to root only
        // when attachToRoot is true.
        return (FragmentFeedbackUploadBinding)DataBindingUtil.<FragmentFeedbackUploadBinding>inflate(inflater, com.tn.omg.R.layout.fragment_feedback_upload, root, attachToRoot, bindingComponent);
    }
    public static FragmentFeedbackUploadBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFeedbackUploadBinding inflate(final LayoutInflater inflater, final android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, then checks and wraps the view through bind.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_feedback_upload, null, false), bindingComponent);
    }
    public static FragmentFeedbackUploadBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFeedbackUploadBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // A tag other than this layout's marker fails with a RuntimeException that names the tag
        // found. A null tag also fails, because equals is called on the literal.
        if (!"layout/fragment_feedback_upload_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFeedbackUploadBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): includeToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
