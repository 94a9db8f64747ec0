/*
 * Holds direct references to every view in the logistics-information layout and to the binding of
 * its included toolbar layout. The constructor maps the inflated tree into a 17-slot array and
 * then casts each slot into a public field. No data variables are bound. Refresh work therefore
 * only tracks whether this binding or the nested toolbar is dirty, and passes execution down to
 * the toolbar. Instances come from the static inflate overloads, or from bind on a view that still
 * carries this layout's marker tag.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.omg.common.R;

public class FragmentLogisticsInformationBinding extends ViewDataBinding {


    /**
     * Places the toolbar layout under root slot 0, with its binding in slot 1 of the 17-slot array
     * that the constructor builds.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots 2 through 16. Slot 0 is the root and slot 1 is the toolbar
     * binding, so any new slot must not reuse these numbers.
     */
    private static final SparseIntArray sViewsWithIds;
    public final android.widget.Button btnService;
    public final android.support.v7.widget.CardView cvGoods;
    public final android.support.v7.widget.CardView cvRoot;
    public final android.support.v7.widget.CardView cvTraces;
    /**
     * The only observed child binding. Its changes and its pending work feed into this binding's
     * dirty state.
     */
    public final LayoutToolbarBinding includeToolbar;
    public final android.widget.ImageView ivCopy;
    public final android.widget.ImageView ivLogistics;
    public final android.support.v7.widget.RecyclerView logisticsProductRecycler;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final com.lufficc.stateLayout.StateLayout stateLayout;
    public final TextView tvGoodsTitle;
    public final TextView tvInfoTitle;
    public final TextView tvLogisticsCompany;
    public final TextView tvTrackingNumber;
    public final TextView tvTrackingNumberName;
    public final View view;
    private final RelativeLayout rootLayout;
    /**
     * Bit 0x1 records a change reported by the toolbar and bit 0x2 a full invalidation. Starting
     * at -1 sets every bit, so the binding counts as dirty before anything has run.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(17);
        sIncludes.setIncludes(
                0,
                new String[] {"layout_toolbar"},
                new int[] {1},
                new int[] {com.tn.omg.common.R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.R.id.btn_service, 2);
        sViewsWithIds.put(com.tn.omg.R.id.cv_root, 3);
        sViewsWithIds.put(com.tn.omg.common.R.id.iv_logistics, 4);
        sViewsWithIds.put(R.id.tv_logistics_company, 5);
        sViewsWithIds.put(R.id.tv_tracking_number_name, 6);
        sViewsWithIds.put(R.id.tv_tracking_number, 7);
        sViewsWithIds.put(com.tn.omg.R.id.iv_copy, 8);
        sViewsWithIds.put(com.tn.omg.common.R.id.cv_goods, 9);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_goods_title, 10);
        sViewsWithIds.put(com.tn.omg.common.R.id.logistics_product_recycler, 11);
        sViewsWithIds.put(com.tn.omg.common.R.id.cv_traces, 12);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_info_title, 13);
        sViewsWithIds.put(com.tn.omg.R.id.view, 14);
        sViewsWithIds.put(com.tn.omg.common.R.id.stateLayout, 15);
        sViewsWithIds.put(com.tn.omg.R.id.recycler_view, 16);
    }

    public FragmentLogisticsInformationBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, id 0, which onFieldChange maps to the toolbar
        // binding.
        super(bindingComponent, root, 1);
        // Walks the view tree under root once and fills 17 slots: the root, the included toolbar
        // binding found via sIncludes, and views matched by id via sViewsWithIds. Each cast below
        // depends on this slot layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.btnService = (android.widget.Button) bindings[2];
        this.cvGoods = (android.support.v7.widget.CardView) bindings[9];
        this.cvRoot = (android.support.v7.widget.CardView) bindings[3];
        this.cvTraces = (android.support.v7.widget.CardView) bindings[12];
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Records this binding as the toolbar binding's container, so the nested binding is linked
        // to this one.
        setContainedBinding(this.includeToolbar);
        this.ivCopy = (android.widget.ImageView) bindings[8];
        this.ivLogistics = (android.widget.ImageView) bindings[4];
        this.logisticsProductRecycler = (android.support.v7.widget.RecyclerView) bindings[11];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the layout marker tag from the root, so a later bind call on this same view
        // fails the tag check.
        this.rootLayout.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[16];
        this.stateLayout = (com.lufficc.stateLayout.StateLayout) bindings[15];
        this.tvGoodsTitle = (TextView) bindings[10];
        this.tvInfoTitle = (TextView) bindings[13];
        this.tvLogisticsCompany = (TextView) bindings[5];
        this.tvTrackingNumber = (TextView) bindings[7];
        this.tvTrackingNumberName = (TextView) bindings[6];
        this.view = (View) bindings[14];
        setRootTag(root);
        // Marks everything dirty and schedules the first pass of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, so any pending 0x1 bit is replaced by the full-refresh
                // bit 0x2.
                dirtyFlags = 0x2L;
        }
        // A full refresh here must also refresh the included layout, otherwise the toolbar would
        // keep stale state.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in the toolbar also counts. For example, own flags 0 with a dirty toolbar
        // still returns true.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variableId is rejected.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar registered through super(…, 1). Any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole observed object changed. Flags 0x0 become 0x1, and
            // returning true asks for a rebind.
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the same lock the setters use, so a change arriving
        // during the pass sets fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // No views here are bound to data, so the only work is running the toolbar's own pending
        // bindings.
        executeBindingsOn(includeToolbar);
    }
    /**
     * Delegates with the default binding component.
     */
    public static FragmentLogisticsInformationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLogisticsInformationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentLogisticsInformationBinding)DataBindingUtil.<FragmentLogisticsInformationBinding>inflate(inflater, com.tn.omg.R.layout.fragment_logistics_information, root, attachToRoot, bindingComponent);
    }
    public static FragmentLogisticsInformationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and unattached, then goes through bind and its tag check.
     */
    public static FragmentLogisticsInformationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_logistics_information, null, false), bindingComponent);
    }
    public static FragmentLogisticsInformationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLogisticsInformationBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of a freshly inflated copy of this layout carries this tag. Any other
        // view, or this root once the constructor has cleared its tag, throws.
        if (!"layout/fragment_logistics_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLogisticsInformationBinding(bindingComponent, view);
    }
}
