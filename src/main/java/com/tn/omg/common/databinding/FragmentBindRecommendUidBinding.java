/*
 * Binds a fragment layout with an edit text, three image views, a text view, a button and an
 * included toolbar, exposed as public final fields. The constructor pulls each view from the
 * inflated tree by slot index, links the toolbar's binding as a child, and requests a first pass.
 * Because no variables are declared, a pass only resets the dirty flags and runs the toolbar
 * binding. Pending state is the union of this binding's flags and the toolbar's own pending check.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tn.omg.common.R;

public class FragmentBindRecommendUidBinding extends ViewDataBinding {
    /**
     * Records the toolbar include's position; set once in the static block.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * View id to slot index table used while mapping the tree.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button btnNext;
    public final EditText etRecomment;
    public final ImageView imageView;
    public final ImageView imgClean;
    public final ImageView imgHelp;
    public final LayoutToolbarBinding includeToolbar;
    private final CoordinatorLayout mboundView0;
    public final TextView textView;
    /**
     * -1L has every bit set, so the binding stays dirty until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentBindRecommendUidBinding(DataBindingComponent bindingComponent, View root) {
        // 1 observed local field, the included toolbar at id 0.
        super(bindingComponent, root, 1);
        // Eight slots: 0 is the root, 1 is the toolbar include, and 2 to 7 are the views in
        // sViewsWithIds. For example, slot 4 is cast to EditText for etRecomment, so the layout
        // must put an EditText under et_recomment.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnNext = (Button)bindings[7];
        this.etRecomment = (EditText)bindings[4];
        this.imageView = (ImageView)bindings[6];
        this.imgClean = (ImageView)bindings[5];
        this.imgHelp = (ImageView)bindings[3];
        this.includeToolbar = (LayoutToolbarBinding)bindings[1];
        // Links the toolbar binding so it shares this binding's lifecycle and rebinding.
        this.setContainedBinding(this.includeToolbar);
        this.mboundView0 = (CoordinatorLayout)bindings[0];
        // Clears the root tag that bind looked for, now that mapping is done.
        this.mboundView0.setTag(null);
        this.textView = (TextView)bindings[2];
        // Saves this binding on the root view for later lookup through DataBindingUtil.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Sets the full-refresh bit (2), replacing any earlier bits.
            this.mDirtyFlags = 2L;
        }

        // Passes the refresh down so the toolbar is rebound in the same cycle.
        this.includeToolbar.invalidateAll();
        this.requestRebind();
    }

    /**
     * True if own flags are nonzero; otherwise the answer is the toolbar binding's.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.includeToolbar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Always false, since the layout declares no variables.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Only localFieldId 0, the toolbar, is observed; everything else returns false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeIncludeToolbar((LayoutToolbarBinding)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * A field id of 0 signals that the whole toolbar binding changed; that sets bit 0 and returns
     * true so a rebind is scheduled. Other field ids return false.
     */
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * Snapshot and reset happen together under the lock, so no change is lost between them.
     */
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Runs the toolbar's pending bindings as part of this pass.
        executeBindingsOn(this.includeToolbar);
    }

    public static FragmentBindRecommendUidBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBindRecommendUidBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate and bind in one step, adding to root only when attachToRoot
        // is true.
        return (FragmentBindRecommendUidBinding)DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_bind_recommend_uid, root, attachToRoot, bindingComponent);
    }

    public static FragmentBindRecommendUidBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBindRecommendUidBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then validates through bind.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_bind_recommend_uid, (ViewGroup)null, false), bindingComponent);
    }

    public static FragmentBindRecommendUidBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBindRecommendUidBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged "layout/fragment_bind_recommend_uid_0"; otherwise it throws.
        // For example, a view inflated from fragment_bind_phone carries a different tag and is
        // rejected.
        if (!"layout/fragment_bind_recommend_uid_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentBindRecommendUidBinding(bindingComponent, view);
        }
    }

    static {
        // 8 entries, the same as the slot count.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The toolbar include lives under the root and is mapped to slot 1.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 2 to 7 in the order the constructor reads them; img_clean at 5 becomes
        // imgClean.
        sViewsWithIds.put(com.tn.omg.R.id.textView, 2);
        sViewsWithIds.put(com.tn.omg.R.id.img_help, 3);
        sViewsWithIds.put(R.id.et_recomment, 4);
        sViewsWithIds.put(R.id.img_clean, 5);
        sViewsWithIds.put(com.tn.omg.R.id.imageView, 6);
        sViewsWithIds.put(com.tn.omg.R.id.btn_next, 7);
    }
}
