/*
 * Wraps an upload form layout as public view fields: a title, a grant label with a switch, a
 * content field, a picture grid, a button and an included toolbar. A view arrives through one of
 * the inflate or bind factories. The constructor fills every field from one tree walk driven by
 * the static index tables, then schedules a first rebind. Observing the toolbar is the only
 * binding work. Its changes and full invalidations set bits in mDirtyFlags, and executeBindings
 * clears those bits and runs the toolbar's bindings.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.SwitchCompat;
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

public class FragmentShowUploadBinding extends ViewDataBinding {

    /**
     * The include sits inside slot 1, the inner linear layout, not the root; its binding is stored
     * at index 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids, values are array slots; the constructor's reads must use the same
     * numbers.
     */
    private static final SparseIntArray sViewsWithIds;
    public final EditText edtShowContent;
    public final VGridView4SV gridAddPics;
    public final LayoutToolbarBinding includeToolbar;
    public final SwitchCompat sbGrant;
    public final Button showButton;
    public final TextView tvGrant;
    public final TextView txtShowTitle;
    private final CoordinatorLayout coordinatorLayout;
    private final LinearLayout linearLayout;
    /**
     * -1 sets every bit, so a rebind is pending from construction; later, 0x1 tracks toolbar
     * changes and 0x2 full invalidation.
     */
    private long mDirtyFlags = -1L;

    static {
        // Nine slots: 0 the coordinator root, 1 the linear layout holding the include, 2 the
        // toolbar binding, 3 to 8 the id-mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[]{"layout_toolbar"}, new int[]{2}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.R.id.txt_show_title, 3);
        sViewsWithIds.put(R.id.tv_grant, 4);
        sViewsWithIds.put(R.id.sb_grant, 5);
        sViewsWithIds.put(R.id.edt_show_content, 6);
        sViewsWithIds.put(R.id.grid_add_pics, 7);
        sViewsWithIds.put(com.tn.omg.R.id.show_button, 8);
    }

    public FragmentShowUploadBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field is reserved, reported to onFieldChange as localFieldId 0.
        super(bindingComponent, root, 1);
        // One walk of the tree fills all nine slots; each cast below depends on the layout's view
        // type at that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.edtShowContent = (EditText) bindings[6];
        this.gridAddPics = (VGridView4SV) bindings[7];
        this.includeToolbar = (LayoutToolbarBinding) bindings[2];
        // Registers the toolbar as a child binding, so its rebind requests go through this
        // binding.
        setContainedBinding(this.includeToolbar);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // Slots 0 and 1 have no id mapping but were found by their layout tags; once found, the
        // tags are cleared so those views carry no binding marker.
        this.coordinatorLayout.setTag(null);
        this.linearLayout = (LinearLayout) bindings[1];
        this.linearLayout.setTag(null);
        this.sbGrant = (SwitchCompat) bindings[5];
        this.showButton = (Button) bindings[8];
        this.tvGrant = (TextView) bindings[4];
        this.txtShowTitle = (TextView) bindings[3];
        setRootTag(root);
        // Ensures the first frame runs executeBindings even though no variable was ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with the full-invalidate bit, then invalidates the
            // toolbar so it rebinds in the same pass.
            mDirtyFlags = 0x2L;
        }
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any unbound toolbar change also counts as pending work for this binding.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // The layout declares no variables, so false is returned for every id.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only localFieldId 0, the toolbar, is observed; other ids return false.
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the only change that marks this binding dirty (bit 0x1) and asks for a
            // rebind.
            case 0:
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Take-and-clear under the lock: updates that land during the rebind set new bits and
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Nothing else is bound here; the rebind only forwards to the toolbar.
        executeBindingsOn(includeToolbar);
    }
    public static FragmentShowUploadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentShowUploadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaching it to root, and creates this
        // binding from the result.
        return (FragmentShowUploadBinding)DataBindingUtil.<FragmentShowUploadBinding>inflate(inflater, com.tn.omg.R.layout.fragment_show_upload, root, attachToRoot, bindingComponent);
    }
    public static FragmentShowUploadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentShowUploadBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then relies on bind to check the tag.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_show_upload, null, false), bindingComponent);
    }
    public static FragmentShowUploadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentShowUploadBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's, so views of another layout are never cast
        // into these fields.
        if (!"layout/fragment_show_upload_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentShowUploadBinding(bindingComponent, view);
    }
}
