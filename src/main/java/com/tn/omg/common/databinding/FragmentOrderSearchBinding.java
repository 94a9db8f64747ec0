/*
 * Connects the views of the order search layout to typed fields, so calling code can use them
 * without looking them up by id. Every inflate and bind path ends in the constructor, which walks
 * the view tree once, fills a slot array and copies the slots into final fields. The layout holds
 * no variables or observed fields. The cycle of invalidateAll, hasPendingBindings and
 * executeBindings therefore only sets and clears one flag and never writes to a view.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;

public class FragmentOrderSearchBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings. Slot 0 is the root and has
     * no entry here. The highest slot, 8, is why the array size passed in the constructor is 9.
     * The ids come from both the common and the app resource classes.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.searchBox, 1);
        sViewsWithIds.put(com.tn.omg.R.id.iv_back, 2);
        sViewsWithIds.put(com.tn.omg.R.id.editText, 3);
        sViewsWithIds.put(com.tn.omg.R.id.iv_clear, 4);
        sViewsWithIds.put(com.tn.omg.R.id.tvSearch, 5);
        sViewsWithIds.put(com.tn.omg.R.id.ll_parent, 6);
        sViewsWithIds.put(com.tn.omg.R.id.line, 7);
        sViewsWithIds.put(R.id.listView, 8);
    }

    /**
     * Bit set of pending work. Starting at -1 sets every bit, but the constructor's invalidateAll
     * then replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

    // views
    public final android.widget.EditText editText;
    public final android.widget.ImageView ivBack;
    public final android.widget.ImageView ivClear;
    public final android.view.View line;
    public final android.support.v7.widget.RecyclerView listView;
    public final android.widget.LinearLayout llParent;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.LinearLayout searchBox;
    public final android.widget.TextView tvSearch;

    public FragmentOrderSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final 0 is the count of observed local fields; with none observed, onFieldChange has
        // nothing to dispatch.
        super(bindingComponent, root, 0);
        // Reads the tree once, and each slot holds the view whose id maps to it. The casts below
        // must match the view types in the layout, or a ClassCastException is thrown.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.editText = (android.widget.EditText) bindings[3];
        this.ivBack = (android.widget.ImageView) bindings[2];
        this.ivClear = (android.widget.ImageView) bindings[4];
        this.line = (android.view.View) bindings[7];
        this.listView = (android.support.v7.widget.RecyclerView) bindings[8];
        this.llParent = (android.widget.LinearLayout) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root carries the layout tag string that bind checks; it is cleared once the views
        // are mapped.
        this.mboundView0.setTag(null);
        this.searchBox = (android.widget.LinearLayout) bindings[1];
        this.tvSearch = (android.widget.TextView) bindings[5];
        // Stores this binding on the root so it can later be retrieved from the view, for example
        // through DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }




    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock. With no expressions to evaluate, the reset is
        // the whole effect.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentOrderSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOrderSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root when attachToRoot is true, and
        // returns the binding registered for that layout.
        return (FragmentOrderSearchBinding) DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_order_search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentOrderSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOrderSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the tag check
        // below applies.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_order_search, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentOrderSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOrderSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this string when freshly inflated. Any other view fails
        // with a RuntimeException, and so does a view that was already bound, because the
        // constructor cleared its tag.
        if (!"layout/fragment_order_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOrderSearchBinding(bindingComponent, view);
    }
}
