/*
 * Binds the ID card add layout, which contains an included toolbar layout. The static tables tell
 * mapBindings to build a LayoutToolbarBinding for the include in slot 1 and to put seven id'd
 * views in slots 2 to 8, and the constructor casts those slots into fields. The toolbar binding is
 * registered as a contained binding, and executeBindings, hasPendingBindings and invalidateAll
 * each also reach it. Two dirty bits are used: value 2 from invalidateAll and value 1 when the
 * toolbar reports a whole-object change through onFieldChange on local field 0.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tn.omg.common.R;

public class FragmentIdCardAddBinding extends ViewDataBinding {
    /**
     * Declares one include inside the root (index 0) tagged layout_toolbar, whose binding goes to
     * slot 1 and is built from R.layout.layout_toolbar; the constructor reads that binding from
     * slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LayoutToolbarBinding includeToolbar;
    @NonNull
    public final ImageView ivIdCardFront;
    @NonNull
    public final ImageView ivIdCardFrontAdd;
    @NonNull
    public final ImageView ivIdCardReverse;
    @NonNull
    public final ImageView ivIdCardReverseAdd;
    /**
     * Bit value 1 is set by a toolbar change and value 2 by invalidateAll; the constructor's -1 is
     * replaced by exactly 2 once invalidateAll runs.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvAddIdCardSumbit;
    @NonNull
    public final TextView tvIdCardFront;
    @NonNull
    public final TextView tvIdCardReverse;
    
    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(9)).setIncludes(0, new String[] { "layout_toolbar" }, new int[] { 1 }, new int[] { R.layout.layout_toolbar });
        sViewsWithIds = new SparseIntArray();
        FragmentIdCardAddBinding.sViewsWithIds.put(R.id.iv_id_card_front, 2);
        FragmentIdCardAddBinding.sViewsWithIds.put(R.id.iv_id_card_front_add, 3);
        FragmentIdCardAddBinding.sViewsWithIds.put(R.id.tv_id_card_front, 4);
        FragmentIdCardAddBinding.sViewsWithIds.put(R.id.iv_id_card_reverse, 5);
        FragmentIdCardAddBinding.sViewsWithIds.put(R.id.iv_id_card_reverse_add, 6);
        FragmentIdCardAddBinding.sViewsWithIds.put(R.id.tv_id_card_reverse, 7);
        FragmentIdCardAddBinding.sViewsWithIds.put(R.id.tv_add_id_card_sumbit, 8);
    }
    
    public FragmentIdCardAddBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Reserves one local field slot, id 0, which onFieldChange maps to the toolbar binding.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Size 9 covers the root at 0, the toolbar binding at 1 and the views at 2 to 8.
        final Object[] mapBindings = mapBindings(bindingComponent, root, 9, FragmentIdCardAddBinding.sIncludes, FragmentIdCardAddBinding.sViewsWithIds);
        this.includeToolbar = (LayoutToolbarBinding)mapBindings[1];
        // Makes this binding the toolbar binding's container, so the toolbar's rebind requests go
        // through this binding.
        this.setContainedBinding(this.includeToolbar);
        this.ivIdCardFront = (ImageView)mapBindings[2];
        this.ivIdCardFrontAdd = (ImageView)mapBindings[3];
        this.ivIdCardReverse = (ImageView)mapBindings[5];
        this.ivIdCardReverseAdd = (ImageView)mapBindings[6];
        this.mboundView0 = (LinearLayout)mapBindings[0];
        // The root's layout tag is cleared, so a later call to the static bind on this view fails
        // its tag check.
        this.mboundView0.setTag((Object)null);
        this.tvAddIdCardSumbit = (TextView)mapBindings[8];
        this.tvIdCardFront = (TextView)mapBindings[4];
        this.tvIdCardReverse = (TextView)mapBindings[7];
        this.setRootTag(root);
        // Sets flags to 2, invalidates the toolbar binding too, and schedules the first pass.
        this.invalidateAll();
    }
    
    @NonNull
    public static FragmentIdCardAddBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentIdCardAddBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Only a root carrying this exact layout tag is accepted; null or any other tag throws.
        if (!"layout/fragment_id_card_add_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentIdCardAddBinding(dataBindingComponent, view);
    }
    
    @NonNull
    public static FragmentIdCardAddBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentIdCardAddBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        return bind(layoutInflater.inflate(com.tn.omg.R.layout.fragment_id_card_add, (ViewGroup)null, false), dataBindingComponent);
    }
    
    @NonNull
    public static FragmentIdCardAddBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentIdCardAddBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        return (FragmentIdCardAddBinding)DataBindingUtil.inflate(layoutInflater, com.tn.omg.R.layout.fragment_id_card_add, viewGroup, attachToRoot, dataBindingComponent);
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Runs the toolbar binding's pending bindings in the same pass, after this binding's own
        // flags are cleared.
        this.executeBindingsOn(this.includeToolbar);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked under the lock; if they are 0 the answer comes from the
            // toolbar, so flags 0 with a dirty toolbar still gives true.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.includeToolbar.hasPendingBindings();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // The toolbar is invalidated before requestRebind, so the scheduled pass finds it dirty
        // when executeBindingsOn runs.
        this.includeToolbar.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only localFieldId 0, the toolbar slot, is handled; any other id returns false and
        // requests no rebind.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeIncludeToolbar((LayoutToolbarBinding)object, fieldId);
            }
        }
    }
    
    private boolean onChangeIncludeToolbar(final LayoutToolbarBinding includeToolbarBinding, final int fieldId) {
        // fieldId 0 is data binding's id for a change to the whole object: it sets bit 1 and
        // returns true so a rebind follows; any other fieldId returns false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }
}
