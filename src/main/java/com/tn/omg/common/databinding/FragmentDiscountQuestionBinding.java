/*
 * Holds typed references to the views of the fragment_discount_question layout, including a nested
 * toolbar binding, and tracks whether a rebind is pending. Instances come from bind or one of the
 * inflate overloads; bind checks the root view's layout tag, then mapBindings fills a five-slot
 * array whose entries are cast into the public fields. A dirty-flag word, guarded by synchronizing
 * on the instance, is set by invalidateAll and by change reports from the toolbar binding, and
 * cleared by executeBindings, which then rebinds the toolbar. The layout declares no variables, so
 * setVariable accepts none.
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
import android.widget.TextView;

import com.tn.omg.common.R;

public class FragmentDiscountQuestionBinding extends ViewDataBinding {
    /**
     * Describes the one included layout: the view in slot 0 includes layout_toolbar, whose binding
     * object is placed in slot 1.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expressions to their slot in the mapBindings array, for
     * example tvTitle to slot 2 and button to slot 4.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView button;
    public final LayoutToolbarBinding includeToolbar;
    /**
     * Starting at -1L sets every bit, so the binding counts as pending before invalidateAll first
     * runs; afterwards bit value 1 means the toolbar reported a change and 2 means a full
     * invalidation.
     */
    private long mDirtyFlags = -1L;
    private final CoordinatorLayout mboundView0;
    public final TextView tvMessage;
    public final TextView tvTitle;

    static {
        // The size 5 must match the slot count later passed to mapBindings.
        sIncludes = new IncludedLayouts(5);
        // Arguments are the including view's slot 0, the include's layout name, the slot 1 that
        // receives its binding, and its layout resource.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvMessage, 3);
        sViewsWithIds.put(com.tn.omg.R.id.button, 4);
    }

    public FragmentDiscountQuestionBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed local fields; the toolbar binding is local field 0,
        // whose changes arrive through onFieldChange.
        super(bindingComponent, root, 1);
        // One walk of the view tree returns an array indexed by slot: plain views for tagged ids,
        // and a binding object for the included toolbar.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.button = (TextView) bindings[4];
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Registers the toolbar binding as a child of this one, so its pending work is run through
        // this binding's rebind cycle.
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // The root's layout tag has already been checked by bind, so it is cleared before
        // setRootTag stores this binding on the view.
        this.mboundView0.setTag(null);
        this.tvMessage = (TextView) bindings[3];
        this.tvTitle = (TextView) bindings[2];
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR, so any earlier toolbar-change bit (value 1) is replaced
            // by the full-invalidation value 2.
            this.mDirtyFlags = 2;
        }
        // The included toolbar is invalidated as well, so both levels rebind in the next pass.
        this.includeToolbar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1L, counts as pending work.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with this object's flags at 0, pending work in the toolbar makes the answer true.
        if (this.includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist for this layout, so every id returns false.
        return false;
    }

    /**
     * Runs when an observed local field reports a change; a true result tells the caller a rebind
     * is needed.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 ORs in bit value 1 and returns true; every other fieldId returns false and
     * requests no rebind.
     */
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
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
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and zeroed under the lock, so a change that lands during the rebind
            // sets fresh bits and causes another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The only work here is running the included toolbar's pending bindings; this layout's own
        // views carry no expressions.
        executeBindingsOn(this.includeToolbar);
    }

    public static FragmentDiscountQuestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDiscountQuestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which looks up the binding class for the layout and
        // attaches to root when attachToRoot is true.
        return (FragmentDiscountQuestionBinding) DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_discount_question, root, attachToRoot, bindingComponent);
    }

    public static FragmentDiscountQuestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDiscountQuestionBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the returned root is detached and gets no layout params from
        // a container.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_discount_question, null, false), bindingComponent);
    }

    public static FragmentDiscountQuestionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDiscountQuestionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other tag, null included,
        // throws.
        if ("layout/fragment_discount_question_0".equals(view.getTag())) {
            return new FragmentDiscountQuestionBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
