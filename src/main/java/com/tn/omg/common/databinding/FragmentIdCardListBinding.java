/*
 * Binds the ID card list layout: an included toolbar plus an add-card text view, a
 * SwipeRefreshLayout, a StateLayout and an AutoLoadRecyclerView. mapBindings fills a six-slot
 * array, with the toolbar binding in slot 1 and the views in slots 2 to 5, and the constructor
 * casts each slot into a field. The toolbar binding is registered as contained, and invalidation,
 * pending checks and binding passes all also reach it. Dirty value 2 stands for invalidateAll and
 * value 1 for a whole-object toolbar change reported through local field 0.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lufficc.stateLayout.StateLayout;
import com.tn.omg.common.R;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;

public class FragmentIdCardListBinding extends ViewDataBinding {
    /**
     * Tells mapBindings that the root (index 0) holds one include tagged layout_toolbar, to be
     * bound into slot 1 from R.layout.layout_toolbar.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 2 to 5 for the id'd views; tv_add_id_card's key comes from com.tn.omg.R while the
     * others come from com.tn.omg.common.R.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LayoutToolbarBinding includeToolbar;
    /**
     * Value 2 is set by invalidateAll and bit 1 by a toolbar change; -1 from the constructor lasts
     * only until invalidateAll.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final AutoLoadRecyclerView rcvIcCard;
    @NonNull
    public final StateLayout stateLayout;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TextView tvAddIdCard;
    
    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(6)).setIncludes(0, new String[] { "layout_toolbar" }, new int[] { 1 }, new int[] { R.layout.layout_toolbar });
        sViewsWithIds = new SparseIntArray();
        FragmentIdCardListBinding.sViewsWithIds.put(com.tn.omg.R.id.tv_add_id_card, 2);
        FragmentIdCardListBinding.sViewsWithIds.put(R.id.swipeRefreshLayout, 3);
        FragmentIdCardListBinding.sViewsWithIds.put(R.id.stateLayout, 4);
        FragmentIdCardListBinding.sViewsWithIds.put(R.id.rcv_ic_card, 5);
    }
    
    public FragmentIdCardListBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // One local field slot is reserved for the toolbar binding, handled as id 0 in
        // onFieldChange.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Size 6 is the root at 0, the toolbar at 1 and four views at 2 to 5; a new id'd view
        // needs this count raised.
        final Object[] mapBindings = mapBindings(bindingComponent, root, 6, FragmentIdCardListBinding.sIncludes, FragmentIdCardListBinding.sViewsWithIds);
        this.includeToolbar = (LayoutToolbarBinding)mapBindings[1];
        // Registers the toolbar binding as contained, so its rebind requests are routed through
        // this binding.
        this.setContainedBinding(this.includeToolbar);
        this.mboundView0 = (LinearLayout)mapBindings[0];
        this.mboundView0.setTag((Object)null);
        // Cast to AutoLoadRecyclerView, so the view in slot 5 must be that type or construction
        // throws ClassCastException.
        this.rcvIcCard = (AutoLoadRecyclerView)mapBindings[5];
        this.stateLayout = (StateLayout)mapBindings[4];
        this.swipeRefreshLayout = (SwipeRefreshLayout)mapBindings[3];
        this.tvAddIdCard = (TextView)mapBindings[2];
        this.setRootTag(root);
        // Leaves flags at 2, marks the toolbar dirty and schedules the first pass.
        this.invalidateAll();
    }
    
    @NonNull
    public static FragmentIdCardListBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentIdCardListBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // A root without this exact tag, including a null tag or an already-bound root whose tag
        // was cleared, throws.
        if (!"layout/fragment_id_card_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentIdCardListBinding(dataBindingComponent, view);
    }
    
    @NonNull
    public static FragmentIdCardListBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentIdCardListBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates detached with no parent, then applies the same tag check as bind.
        return bind(layoutInflater.inflate(com.tn.omg.R.layout.fragment_id_card_list, (ViewGroup)null, false), dataBindingComponent);
    }
    
    @NonNull
    public static FragmentIdCardListBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentIdCardListBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        return (FragmentIdCardListBinding)DataBindingUtil.inflate(layoutInflater, com.tn.omg.R.layout.fragment_id_card_list, viewGroup, attachToRoot, dataBindingComponent);
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // This binding sets nothing on its own views; the pass exists to run the toolbar binding's
        // pending work.
        this.executeBindingsOn(this.includeToolbar);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true early when own flags are set; otherwise the toolbar binding decides.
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
        // The toolbar is marked dirty before scheduling, so the next pass also rebinds it.
        this.includeToolbar.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Any localFieldId other than 0 is unknown here and returns false, so no rebind is
        // requested.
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
        // Only fieldId 0, a whole-object change, sets bit 1 and returns true; a single-property
        // change returns false and is ignored.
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
        // Refuses every variable id, since this binding declares none.
        return false;
    }
}
