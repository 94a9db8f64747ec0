/*
 * Binds the fragment_merchant_recharge_pay view tree, exposing its merchant, order and bottom-bar
 * views as fields and embedding a toolbar binding. Static tables assign each view or include a
 * slot that mapBindings fills and the constructor casts. A single synchronized dirty-bit long is
 * shared by invalidateAll, hasPendingBindings, the toolbar change handler and executeBindings, and
 * each of them also drives the toolbar binding. Callers reach the constructor only through the
 * inflate and bind factories, which check the layout's root tag.
 */
package com.tn.omg.common.databinding;

public class FragmentMerchantRechargePayBinding extends android.databinding.ViewDataBinding {

    /**
     * Sized 14 to match the slot count passed to mapBindings; the root's one include is
     * layout_toolbar, bound into slot 1.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 2 to 13; for example the tvOrderAmount id maps to 7, so bindings[7]
     * becomes tvOrderAmount, and listView maps to 9.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    public final android.widget.RelativeLayout bottomBar;
    public final android.widget.Button button;
    public final de.hdodenhof.circleimageview.CircleImageView imageLogo;
    public final com.tn.omg.common.databinding.LayoutToolbarBinding includeToolbar;
    public final com.tn.omg.common.app.view.VListView4SV listView;
    public final android.widget.LinearLayout llBottom;
    public final android.widget.LinearLayout llMerchant;
    /**
     * Slot 0, the root CoordinatorLayout, kept private rather than offered as a public field.
     */
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    public final android.widget.TextView tvAddress;
    public final android.widget.TextView tvAmount;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvOrderAmount;
    public final android.widget.TextView tvOrderNo;
    public final android.widget.TextView tvPhone;

    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {com.tn.omg.common.R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.tn.omg.common.R.id.ll_merchant, 2);
        sViewsWithIds.put(com.tn.omg.R.id.image_logo, 3);
        sViewsWithIds.put(com.tn.omg.R.id.tv_name, 4);
        sViewsWithIds.put(com.tn.omg.R.id.tv_phone, 5);
        sViewsWithIds.put(com.tn.omg.R.id.tv_address, 6);
        sViewsWithIds.put(com.tn.omg.common.R.id.tvOrderAmount, 7);
        sViewsWithIds.put(com.tn.omg.common.R.id.tvOrderNo, 8);
        sViewsWithIds.put(com.tn.omg.common.R.id.listView, 9);
        sViewsWithIds.put(com.tn.omg.R.id.bottom_bar, 10);
        sViewsWithIds.put(com.tn.omg.R.id.ll_bottom, 11);
        sViewsWithIds.put(com.tn.omg.R.id.tv_amount, 12);
        sViewsWithIds.put(com.tn.omg.R.id.button, 13);
    }
    /**
     * Dirty bits: 0x2 means invalidate everything, 0x1 means the toolbar reported a change; -1
     * starts with all set.
     */
    private long mDirtyFlags = -1L;

    public FragmentMerchantRechargePayBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 1);
        // Fills the 14-entry array by walking the views under root; a slot the layout has no view
        // for is left null.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.bottomBar = ((android.widget.RelativeLayout) bindings[10]);
        this.button = ((android.widget.Button) bindings[13]);
        this.imageLogo = ((de.hdodenhof.circleimageview.CircleImageView) bindings[3]);
        this.includeToolbar = (com.tn.omg.common.databinding.LayoutToolbarBinding) bindings[1];
        // Ties the toolbar binding to this one in the base class, making it the only change source
        // this binding listens to.
        setContainedBinding(this.includeToolbar);
        this.listView = ((com.tn.omg.common.app.view.VListView4SV) bindings[9]);
        this.llBottom = ((android.widget.LinearLayout) bindings[11]);
        this.llMerchant = ((android.widget.LinearLayout) bindings[2]);
        this.mboundView0 = ((android.support.design.widget.CoordinatorLayout) bindings[0]);
        // Drops the _0 tag bind checked on this root, so a second direct bind on the same view
        // throws.
        this.mboundView0.setTag(null);
        this.tvAddress = ((android.widget.TextView) bindings[6]);
        this.tvAmount = ((android.widget.TextView) bindings[12]);
        this.tvName = ((android.widget.TextView) bindings[4]);
        this.tvOrderAmount = ((android.widget.TextView) bindings[7]);
        this.tvOrderNo = ((android.widget.TextView) bindings[8]);
        this.tvPhone = ((android.widget.TextView) bindings[5]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2, discarding any pending 0x1, since a full pass
                // covers the toolbar change as well.
                mDirtyFlags = 0x2L;
        }
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags may be clear while the toolbar still has work, so the toolbar is asked as
        // well.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id falls to the default branch and returns false; this binding takes no
        // variables.
        switch(variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((com.tn.omg.common.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(com.tn.omg.common.databinding.LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            // Only the whole-object field id 0 marks bit 0x1 and returns true; other field ids
            // return false without touching the flags.
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags inside the lock keeps a change reported mid-pass from
            // being lost; it simply dirties the binding again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only work done: the toolbar's bindings run, and this layout's own views are left as
        // inflated.
        executeBindingsOn(includeToolbar);
    }

    public static FragmentMerchantRechargePayBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMerchantRechargePayBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Uses DataBindingUtil, which inflates with the given parent and attachToRoot and returns
        // the binding for that root.
        return (FragmentMerchantRechargePayBinding)android.databinding.DataBindingUtil.<FragmentMerchantRechargePayBinding>inflate(inflater, com.tn.omg.R.layout.fragment_merchant_recharge_pay, root, attachToRoot, bindingComponent);
    }
    public static FragmentMerchantRechargePayBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMerchantRechargePayBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflation with a null parent and no attachment, followed by bind's tag check.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_merchant_recharge_pay, null, false), bindingComponent);
    }
    public static FragmentMerchantRechargePayBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMerchantRechargePayBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not fragment_merchant_recharge_pay's _0 tag, reporting the
        // tag actually found.
        if (!"layout/fragment_merchant_recharge_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMerchantRechargePayBinding(bindingComponent, view);
    }
}
