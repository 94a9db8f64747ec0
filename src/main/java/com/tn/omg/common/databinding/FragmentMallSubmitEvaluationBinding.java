/*
 * Holds typed references to the views of the fragment_mall_submit_evaluation layout and keeps its
 * included toolbar binding in step with it. The static tables tell mapBindings which slot each
 * view fills: slot 0 is the root, slot 1 is the included toolbar, and slots 2 to 8 are views
 * matched by id. The constructor copies those slots into fields, then invalidateAll sets the dirty
 * flags and requests a rebind. executeBindings later clears the flags and only forwards to the
 * toolbar, because this layout declares no variables of its own.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.VGridView4SV;

public class FragmentMallSubmitEvaluationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final CardView cardProductImage;
    @NonNull
    public final EditText edtShowContent;
    @NonNull
    public final VGridView4SV gridAddPics;
    @NonNull
    public final LayoutToolbarBinding includeToolbar;
    @NonNull
    public final ImageView ivProductImage;
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final AppCompatRatingBar rbDescribe;
    @NonNull
    public final TextView tvProductName;
    @NonNull
    public final TextView tvSubmit;

    static {
        // Nine slots in all; setIncludes records that the root (slot 0) contains layout_toolbar,
        // whose binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        // Ids come from two different R classes, so each id must exist in the class named on its
        // line.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_product_image, 2);
        sViewsWithIds.put(com.tn.omg.R.id.iv_product_image, 3);
        sViewsWithIds.put(com.tn.omg.R.id.tv_product_name, 4);
        sViewsWithIds.put(R.id.rb_describe, 5);
        sViewsWithIds.put(R.id.edt_show_content, 6);
        sViewsWithIds.put(R.id.grid_add_pics, 7);
        sViewsWithIds.put(com.tn.omg.R.id.tv_submit, 8);
    }

    public FragmentMallSubmitEvaluationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields; only includeToolbar, as local field 0, is
        // watched.
        super(bindingComponent, root, 1);
        // Walks the view tree once and returns 9 entries indexed by slot; each cast below throws
        // ClassCastException if the layout's view type differs from the field type.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.cardProductImage = (CardView) bindings[2];
        this.edtShowContent = (EditText) bindings[6];
        this.gridAddPics = (VGridView4SV) bindings[7];
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Registers the toolbar as a child binding, so it is rebound together with this one.
        setContainedBinding(this.includeToolbar);
        this.ivProductImage = (ImageView) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked; setRootTag then stores this binding on the root
        // view instead.
        this.mboundView0.setTag(null);
        this.rbDescribe = (AppCompatRatingBar) bindings[5];
        this.tvProductName = (TextView) bindings[4];
        this.tvSubmit = (TextView) bindings[8];
        setRootTag(root);
        // Must come after includeToolbar is assigned, because invalidateAll calls into it.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is a separate bit from the 1 set by onChangeIncludeToolbar, so a full
            // invalidation and a toolbar change never share a bit.
            this.mDirtyFlags = 2;
        }
        this.includeToolbar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts too, even when this binding's own flags are 0.
        if (this.includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is rejected with false.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 1 and returns true so a rebind is scheduled; any other field id
            // is ignored.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Flags are read and reset under the lock, so a change that arrives during the binding
            // pass leaves its bit set for the next pass.
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includeToolbar);
    }

    @NonNull
    public static FragmentMallSubmitEvaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMallSubmitEvaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // May attach the inflated view to root when attachToRoot is true; the cast relies on the
        // layout mapping to this class.
        return (FragmentMallSubmitEvaluationBinding) DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_mall_submit_evaluation, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMallSubmitEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMallSubmitEvaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through the tag check in bind.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_mall_submit_evaluation, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMallSubmitEvaluationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMallSubmitEvaluationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag; a view from any other layout throws instead
        // of being cast into the wrong fields.
        if ("layout/fragment_mall_submit_evaluation_0".equals(view.getTag())) {
            return new FragmentMallSubmitEvaluationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
