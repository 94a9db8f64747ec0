/*
 * Binds the views of the fragment_merchant_recharge_pay_success layout, including an embedded
 * layout_toolbar, to typed public fields. The static inflate and bind methods create an instance.
 * The constructor walks the view tree once through mapBindings, fills a 13-slot array and casts
 * each slot to its field. The binding takes no variables, so mDirtyFlags tracks only two things:
 * full invalidation and changes reported by the nested toolbar binding. executeBindings clears the
 * flags and passes the rebind on to that nested binding.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tn.omg.common.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentMerchantRechargePaySuccessBinding extends ViewDataBinding {
    /**
     * Thirteen slots match the count passed to mapBindings: slot 0 holds the root and slot 1 the
     * toolbar binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);
    private static final SparseIntArray sViewsWithIds;
    public final Button button1;
    public final Button button2;
    public final CoordinatorLayout coordinator;
    public final CircleImageView imageLogo;
    public final LayoutToolbarBinding includeToolbar;
    public final CircleImageView ivResult;
    public final LinearLayout llBottom;
    public final LinearLayout llMerchant;
    public final TextView tvName;
    public final TextView tvOrderAmount;
    public final TextView tvOrderNo;
    public final TextView tvResult;
    public final TextView tvTime;
    /**
     * Starts with every bit set, so work counts as pending from the start. Bit 0x1 marks a toolbar
     * change and 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1;

    static {
        // The include sits inside the view at slot 0 and is named layout_toolbar. Its binding goes
        // into slot 1 of the mapped array.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.R.id.tvName, 2);
        sViewsWithIds.put(R.id.ll_merchant, 3);
        sViewsWithIds.put(com.tn.omg.R.id.image_logo, 4);
        sViewsWithIds.put(R.id.tvOrderNo, 5);
        sViewsWithIds.put(R.id.tvOrderAmount, 6);
        sViewsWithIds.put(R.id.tvTime, 7);
        sViewsWithIds.put(R.id.iv_result, 8);
        sViewsWithIds.put(R.id.tv_result, 9);
        sViewsWithIds.put(com.tn.omg.R.id.ll_bottom, 10);
        sViewsWithIds.put(com.tn.omg.R.id.button1, 11);
        sViewsWithIds.put(com.tn.omg.R.id.button2, 12);
    }

    public FragmentMerchantRechargePaySuccessBinding(DataBindingComponent bindingComponent, View root) {
        // One locally observed field, the included toolbar binding, which onFieldChange receives
        // as local field 0.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.button1 = (Button) bindings[11];
        this.button2 = (Button) bindings[12];
        this.coordinator = (CoordinatorLayout) bindings[0];
        // Clears the layout tag string that bind checked, so passing this same root to bind again
        // fails that check.
        this.coordinator.setTag(null);
        this.imageLogo = (CircleImageView) bindings[4];
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Links the nested binding to this one, so its rebind requests are handled through this
        // binding.
        setContainedBinding(this.includeToolbar);
        this.ivResult = (CircleImageView) bindings[8];
        this.llBottom = (LinearLayout) bindings[10];
        this.llMerchant = (LinearLayout) bindings[3];
        this.tvName = (TextView) bindings[2];
        this.tvOrderAmount = (TextView) bindings[6];
        this.tvOrderNo = (TextView) bindings[5];
        this.tvResult = (TextView) bindings[9];
        this.tvTime = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 toolbar bit is folded into the full
            // invalidation; for example, flags 0x1 become 2.
            this.mDirtyFlags = 2;
        }
        // Invalidates the nested toolbar too, so both bindings refresh on the next pass.
        this.includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are 0 at this point, so pending work can come only from the nested toolbar
        // binding.
        return (this.includeToolbar.hasPendingBindings());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the toolbar dirty: flags 0 become 0x1 and flags 2 become 3. Any
            // other fieldId returns false and leaves the flags unchanged.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and the reset happen under the same lock, so a flag set during this
            // pass stays for the next one instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs the nested toolbar binding's pending work as part of this pass.
        executeBindingsOn(includeToolbar);
    }

    public static FragmentMerchantRechargePaySuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMerchantRechargePaySuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentMerchantRechargePaySuccessBinding) DataBindingUtil.<FragmentMerchantRechargePaySuccessBinding>inflate(inflater, com.tn.omg.R.layout.fragment_merchant_recharge_pay_success, root, attachToRoot, bindingComponent);
    }

    public static FragmentMerchantRechargePaySuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMerchantRechargePaySuccessBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, so the root view gets no parent layout
        // parameters; bind then validates it.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_merchant_recharge_pay_success, null, false), bindingComponent);
    }

    public static FragmentMerchantRechargePaySuccessBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMerchantRechargePaySuccessBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this exact layout tag is accepted. Any other tag, including null,
        // throws with the found tag in the message.
        if (!"layout/fragment_merchant_recharge_pay_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMerchantRechargePaySuccessBinding(bindingComponent, view);
    }
}
