/*
 * Binds the views of the mall apply-refund layout to typed public fields, so callers reach each
 * view without lookups. The static tables give every view with an id a slot in a 20-entry array;
 * the constructor has the library fill that array from the inflated tree, then casts each slot
 * into its field. The included toolbar layout is held as a nested binding. A long of dirty bits,
 * guarded by synchronizing on this instance, records whether this binding or the toolbar still
 * needs a rebind. The static inflate and bind methods are the entry points, and bind checks the
 * root's tag before constructing.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.ContainsEmojiEditText;
import com.tn.omg.common.app.view.VGridView4SV;

public class FragmentMallApplyRefundBinding extends ViewDataBinding {

    /**
     * Describes the one included layout: inside the root at slot 0, layout_toolbar sits at slot 1,
     * so bindings[1] comes back as a LayoutToolbarBinding rather than a plain View.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; for example R.id.et_tease maps to 17,
     * which the constructor casts to etTease. Ids come from both the common module's R and
     * com.tn.omg.R.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ContainsEmojiEditText etTease;
    public final RelativeLayout freightLayout;
    public final VGridView4SV gridAddPics;
    public final LayoutToolbarBinding includeToolbar;
    /**
     * Bit value 1 means the toolbar reported a change and value 2 means everything must be
     * rebound; the starting -1 has every bit set until the constructor's invalidateAll replaces it
     * with 2.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;
    public final RecyclerView recyclerView;
    public final RelativeLayout refundInstructionsLayout;
    public final RelativeLayout refundMoneyLayout;
    public final RelativeLayout refundReasonLayout;
    public final NestedScrollView scrollView;
    public final TextView tvFreightAmount;
    public final TextView tvFreightName;
    public final TextView tvIntegralName;
    public final TextView tvIntegralNumber;
    public final TextView tvRefundAmount;
    public final TextView tvRefundAmountName;
    public final TextView tvRefundInstructionsName;
    public final TextView tvRefundReason;
    public final TextView tvRefundReasonTitle;
    public final TextView tvSubmit;

    static {
        // Size 20 matches the bindings array: slot 0 is the root, slot 1 the toolbar, slots 2 to
        // 19 the views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(com.tn.omg.R.id.recycler_view, 3);
        sViewsWithIds.put(com.tn.omg.R.id.refund_reason_layout, 4);
        sViewsWithIds.put(R.id.tv_refund_reason_title, 5);
        sViewsWithIds.put(com.tn.omg.R.id.tv_refund_reason, 6);
        sViewsWithIds.put(R.id.refund_money_layout, 7);
        sViewsWithIds.put(R.id.tv_refund_amount_name, 8);
        sViewsWithIds.put(com.tn.omg.R.id.tv_refund_amount, 9);
        sViewsWithIds.put(R.id.tv_integral_number, 10);
        sViewsWithIds.put(R.id.tv_integral_name, 11);
        sViewsWithIds.put(R.id.freight_layout, 12);
        sViewsWithIds.put(R.id.tv_freight_name, 13);
        sViewsWithIds.put(R.id.tv_freight_amount, 14);
        sViewsWithIds.put(R.id.refund_instructions_layout, 15);
        sViewsWithIds.put(R.id.tv_refund_instructions_name, 16);
        sViewsWithIds.put(R.id.et_tease, 17);
        sViewsWithIds.put(R.id.grid_add_pics, 18);
        sViewsWithIds.put(com.tn.omg.R.id.tv_submit, 19);
    }

    public FragmentMallApplyRefundBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed local fields; the toolbar binding is local field 0,
        // which onFieldChange dispatches on.
        super(bindingComponent, root, 1);
        // Walks the view tree once and fills the 20 slots from the two tables; a slot whose view
        // is not of the type cast below makes the constructor throw ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.etTease = (ContainsEmojiEditText) bindings[17];
        this.freightLayout = (RelativeLayout) bindings[12];
        this.gridAddPics = (VGridView4SV) bindings[18];
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Links the toolbar binding to this one as its container.
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind() matched; setRootTag below then attaches this binding
        // to the root view.
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.refundInstructionsLayout = (RelativeLayout) bindings[15];
        this.refundMoneyLayout = (RelativeLayout) bindings[7];
        this.refundReasonLayout = (RelativeLayout) bindings[4];
        this.scrollView = (NestedScrollView) bindings[2];
        this.tvFreightAmount = (TextView) bindings[14];
        this.tvFreightName = (TextView) bindings[13];
        this.tvIntegralName = (TextView) bindings[11];
        this.tvIntegralNumber = (TextView) bindings[10];
        this.tvRefundAmount = (TextView) bindings[9];
        this.tvRefundAmountName = (TextView) bindings[8];
        this.tvRefundInstructionsName = (TextView) bindings[16];
        this.tvRefundReason = (TextView) bindings[6];
        this.tvRefundReasonTitle = (TextView) bindings[5];
        this.tvSubmit = (TextView) bindings[19];
        setRootTag(root);
        // Views are not updated here; invalidateAll only marks everything dirty and schedules the
        // first rebind.
        invalidateAll();
    }

    /**
     * Sets the full-rebind bit under the lock, then invalidates the toolbar as well before
     * scheduling, so both bindings refresh in the same pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.includeToolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding has any dirty bit or the toolbar still has pending work; false
     * only when both are clear.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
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
     * The layout declares no variables, so every id is rejected with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Only local field 0, the toolbar, is observed; any other id is ignored.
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
     * Field id 0 sets dirty bit 1 and returns true so a rebind is scheduled; for example flags of
     * 2 become 3 and stay so until executeBindings clears them. Any other field id returns false.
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

    /**
     * Reads and clears the dirty bits under the lock, then rebinds the toolbar; this layout has no
     * expressions of its own to apply.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includeToolbar);
    }

    public static FragmentMallApplyRefundBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMallApplyRefundBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil looks up the binding class registered for this layout id and returns it
        // as a ViewDataBinding, hence the cast.
        return (FragmentMallApplyRefundBinding) DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_mall_apply_refund, root, attachToRoot, bindingComponent);
    }

    public static FragmentMallApplyRefundBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMallApplyRefundBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root is not attached anywhere, then binds the result.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_mall_apply_refund, null, false), bindingComponent);
    }

    public static FragmentMallApplyRefundBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMallApplyRefundBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view, including one with a
        // null tag, gets a RuntimeException.
        if ("layout/fragment_mall_apply_refund_0".equals(view.getTag())) {
            return new FragmentMallApplyRefundBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
