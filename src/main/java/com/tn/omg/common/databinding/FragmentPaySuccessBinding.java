/*
 * Gives typed access to the payment result screen: a result icon and text, a list, a code area, a
 * button and an ad image, plus an included toolbar binding. The constructor maps thirteen slots,
 * registers the toolbar binding as a child, and marks everything dirty. Invalidation, pending
 * checks and execution all forward to the toolbar, and a toolbar change reported through
 * onFieldChange sets one bit. No variables are declared, so executeBindings writes to no view
 * directly.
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
import com.tn.omg.common.app.view.AdImageView;

public class FragmentPaySuccessBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The toolbar is included inside slot 1, the LinearLayout below the root, and its binding
        // fills slot 2. The names, slots and layout ids pair by position.
        sIncludes.setIncludes(1, new String[] {"layout_toolbar"}, new int[] {2}, new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_result, 3);
        sViewsWithIds.put(R.id.tv_result, 4);
        sViewsWithIds.put(com.tn.omg.R.id.tv_name, 5);
        sViewsWithIds.put(R.id.recycler, 6);
        sViewsWithIds.put(R.id.rl_code, 7);
        sViewsWithIds.put(com.tn.omg.R.id.tv_code, 8);
        sViewsWithIds.put(R.id.ll_code, 9);
        sViewsWithIds.put(com.tn.omg.R.id.iv_code, 10);
        sViewsWithIds.put(com.tn.omg.R.id.button, 11);
        sViewsWithIds.put(com.tn.omg.R.id.adImageView, 12);
    }

    /**
     * Bits: 0x1 means the toolbar changed and 0x2 a full invalidation. The initial -1 sets every
     * bit until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    // views
    public final AdImageView adImageView;
    public final android.widget.Button button;
    public final android.support.design.widget.CoordinatorLayout coordinator;
    public final LayoutToolbarBinding includeToolbar;
    public final android.widget.ImageView ivCode;
    public final de.hdodenhof.circleimageview.CircleImageView ivResult;
    public final android.widget.LinearLayout llCode;
    private final android.widget.LinearLayout mboundView1;
    public final android.support.v7.widget.RecyclerView recycler;
    public final android.widget.RelativeLayout rlCode;
    public final android.widget.TextView tvCode;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvResult;

    public FragmentPaySuccessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, id 0, which is the toolbar binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.adImageView = (AdImageView) bindings[12];
        this.button = (android.widget.Button) bindings[11];
        this.coordinator = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // The root CoordinatorLayout occupies slot 0 and holds the layout tag that bind checks;
        // that tag is cleared once mapped.
        this.coordinator.setTag(null);
        this.includeToolbar = (LayoutToolbarBinding) bindings[2];
        setContainedBinding(this.includeToolbar);
        this.ivCode = (android.widget.ImageView) bindings[10];
        this.ivResult = (de.hdodenhof.circleimageview.CircleImageView) bindings[3];
        this.llCode = (android.widget.LinearLayout) bindings[9];
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Slot 1 has no entry in sViewsWithIds, so mapBindings finds it by its tag, which is
        // cleared here.
        this.mboundView1.setTag(null);
        this.recycler = (android.support.v7.widget.RecyclerView) bindings[6];
        this.rlCode = (android.widget.RelativeLayout) bindings[7];
        this.tvCode = (android.widget.TextView) bindings[8];
        this.tvName = (android.widget.TextView) bindings[5];
        this.tvResult = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending toolbar bit with the full-invalidation bit; the toolbar is
                // then invalidated separately because it keeps its own flags.
                mDirtyFlags = 0x2L;
        }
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
        // With no local work pending, pending work in the toolbar still makes the whole screen
        // pending.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch(variableId) {
                default:
                    variableSet = false;
                break;
            }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            // Local id 0 is the only one observed, and its source is the toolbar binding.
            case 0 :
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            // Only property id 0 from the toolbar sets 0x1. For example, flags at 0 become 0x1,
            // and a later invalidateAll overwrites them with 0x2.
            case 0: {
                synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After the reset, the only work is running the toolbar's pending bindings.
        executeBindingsOn(includeToolbar);
    }

    @NonNull
    public static FragmentPaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentPaySuccessBinding) DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_pay_success, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes through bind so the tag check
        // applies.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_pay_success, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentPaySuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPaySuccessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a freshly inflated root of this layout carries this tag. Any other view, or a root
        // whose tag the constructor already cleared, throws a RuntimeException.
        if (!"layout/fragment_pay_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPaySuccessBinding(bindingComponent, view);
    }
}
