/*
 * Holds typed references to the views of the fragment_withdrawal_info layout, with the
 * layout_toolbar include nested as its own binding, so callers use the views directly instead of
 * looking them up by id. The static tables tell mapBindings which slot of a 17-entry array each
 * view lands in, and the constructor casts those slots into the public fields. Pending work is
 * tracked in mDirtyFlags under this object's lock: invalidateAll or a toolbar change sets bits,
 * and executeBindings clears them and passes the work on to the toolbar binding. Callers enter
 * through the static inflate and bind methods, and bind rejects a view whose tag is not this
 * layout's marker.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.omg.common.R;

public class FragmentWithdrawalInfoBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots: 0 is the root, 1 is the included toolbar, and 2 to 16 are the views
        // with ids, so the size stays one above the highest index used.
        sIncludes = new IncludedLayouts(17);
        // The include sits inside the view at slot 0 and its binding goes to slot 1; the three
        // arrays are parallel, one entry per include.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        // Maps each view id to its slot; the constructor casts the same slots, so an index changed
        // here must change there too. Ids come from both com.tn.omg.common.R and com.tn.omg.R.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.tv_withdrawNo, 3);
        sViewsWithIds.put(com.tn.omg.R.id.tv_status, 4);
        sViewsWithIds.put(com.tn.omg.R.id.tv_nickName, 5);
        sViewsWithIds.put(com.tn.omg.R.id.tv_phone, 6);
        sViewsWithIds.put(com.tn.omg.R.id.tv_bank_name, 7);
        sViewsWithIds.put(com.tn.omg.R.id.textView, 8);
        sViewsWithIds.put(com.tn.omg.R.id.tv_point, 9);
        sViewsWithIds.put(R.id.ll_poundage, 10);
        sViewsWithIds.put(R.id.tv_poundage, 11);
        sViewsWithIds.put(R.id.ll_withholdingTax, 12);
        sViewsWithIds.put(R.id.tv_withholdingTax, 13);
        sViewsWithIds.put(R.id.tv_realPoint, 14);
        sViewsWithIds.put(R.id.ll_reason, 15);
        sViewsWithIds.put(R.id.tv_reason, 16);
    }
    // views
    public final CoordinatorLayout coordinatorLayout;
    public final LayoutToolbarBinding includeToolbar;
    public final RelativeLayout llPoundage;
    public final LinearLayout llReason;
    public final RelativeLayout llWithholdingTax;
    public final NestedScrollView swipeRefreshLayout;
    public final TextView textView;
    public final TextView tvBankName;
    public final TextView tvNickName;
    public final TextView tvPhone;
    public final TextView tvPoint;
    public final TextView tvPoundage;
    public final TextView tvRealPoint;
    public final TextView tvReason;
    public final TextView tvStatus;
    public final TextView tvWithdrawNo;
    public final TextView tvWithholdingTax;

    /**
     * Starts with every bit set so work is pending before the first pass; bit 0x1 marks a toolbar
     * change and 0x2 is what invalidateAll writes.
     */
    private long mDirtyFlags = -1L;
    public FragmentWithdrawalInfoBinding(DataBindingComponent bindingComponent, View root) {
        // The count 1 reserves one observed local field, id 0, which onFieldChange routes to the
        // toolbar.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // Clears the tag that mapBindings read from the root; setRootTag below attaches this
        // binding to the root instead.
        this.coordinatorLayout.setTag(null);
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        setContainedBinding(this.includeToolbar);
        this.llPoundage = (RelativeLayout) bindings[10];
        this.llReason = (LinearLayout) bindings[15];
        this.llWithholdingTax = (RelativeLayout) bindings[12];
        this.swipeRefreshLayout = (NestedScrollView) bindings[2];
        this.textView = (TextView) bindings[8];
        this.tvBankName = (TextView) bindings[7];
        this.tvNickName = (TextView) bindings[5];
        this.tvPhone = (TextView) bindings[6];
        this.tvPoint = (TextView) bindings[9];
        this.tvPoundage = (TextView) bindings[11];
        this.tvRealPoint = (TextView) bindings[14];
        this.tvReason = (TextView) bindings[16];
        this.tvStatus = (TextView) bindings[4];
        this.tvWithdrawNo = (TextView) bindings[3];
        this.tvWithholdingTax = (TextView) bindings[13];
        setRootTag(root);
        // Must run after every field is assigned, because invalidateAll calls includeToolbar and
        // would throw on a null field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the constructor turns the starting -1 into exactly
                // 0x2.
                mDirtyFlags = 0x2L;
        }
        // The toolbar binding keeps its own flags, so it is invalidated separately.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's flags are checked first, then the toolbar's; pending work in either
            // one returns true.
            if (mDirtyFlags != 0) {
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
        // No variable is bound here, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included toolbar, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only field id 0 sets bit 0x1 and reports a change; other field ids are
                        // ignored.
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
            // Reading and resetting under the lock means a change that arrives during the pass
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Nothing else is written in this pass; it only runs the toolbar binding's pending work.
        executeBindingsOn(includeToolbar);
    }
    public static FragmentWithdrawalInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentWithdrawalInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentWithdrawalInfoBinding>inflate(inflater, com.tn.omg.R.layout.fragment_withdrawal_info, root, attachToRoot, bindingComponent);
    }
    public static FragmentWithdrawalInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentWithdrawalInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, then its tag is checked through bind.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_withdrawal_info, null, false), bindingComponent);
    }
    public static FragmentWithdrawalInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentWithdrawalInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's marker string is accepted; any other tag, null
        // included, throws a RuntimeException that names the tag.
        if (!"layout/fragment_withdrawal_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWithdrawalInfoBinding(bindingComponent, view);
    }
}
