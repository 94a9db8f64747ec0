/*
 * Binds the fragment_merchant_recharge view tree, handing out its 21 views, including a web view,
 * edit fields and a state layout, as fields and embedding a toolbar binding. The constructor
 * relies on the static slot tables: mapBindings fills an array in slot order and each field is
 * cast from its fixed slot. Invalidation, pending checks and rebind passes share one synchronized
 * long of dirty bits and always pass on to the toolbar binding. The inflate and bind factories
 * either inflate the layout or check an existing view's tag before building the binding.
 */
package com.tn.omg.common.databinding;

public class FragmentMerchantRechargeBinding extends android.databinding.ViewDataBinding {

    /**
     * One include at the root, layout_toolbar, bound into slot 1; 22 is the total slot count,
     * covering the root, the include and slots 2 to 21.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table; for example the et_phone id maps to 13, so bindings[13] is cast to the
     * EditText in etPhone, and btn_code maps to 14 for btnCode.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    public final android.widget.RelativeLayout bottomBar;
    public final android.widget.Button btnCode;
    public final android.widget.Button button;
    public final android.widget.EditText etCode;
    public final android.widget.EditText etPhone;
    public final de.hdodenhof.circleimageview.CircleImageView imageLogo;
    public final com.tn.omg.common.databinding.LayoutToolbarBinding includeToolbar;
    public final android.widget.LinearLayout llBottom;
    public final android.widget.LinearLayout llContent;
    public final android.widget.LinearLayout llEdit;
    public final android.widget.LinearLayout llMerchant;
    public final android.widget.LinearLayout llParent001;
    /**
     * The root CoordinatorLayout lives in slot 0 and is kept private; callers get the root through
     * the base class instead.
     */
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    public final android.support.v4.widget.NestedScrollView nestedScrollView;
    public final com.lufficc.stateLayout.StateLayout stateLayout;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final android.widget.TextView tvAddress;
    public final android.widget.TextView tvAmount;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvPhone;
    public final android.widget.TextView tvVideoCode;
    public final android.webkit.WebView webView;

    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {com.tn.omg.common.R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.tn.omg.common.R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(com.tn.omg.common.R.id.stateLayout, 3);
        sViewsWithIds.put(com.tn.omg.common.R.id.nestedScrollView, 4);
        sViewsWithIds.put(com.tn.omg.common.R.id.ll_parent001, 5);
        sViewsWithIds.put(com.tn.omg.common.R.id.ll_merchant, 6);
        sViewsWithIds.put(com.tn.omg.R.id.image_logo, 7);
        sViewsWithIds.put(com.tn.omg.R.id.tv_name, 8);
        sViewsWithIds.put(com.tn.omg.R.id.tv_phone, 9);
        sViewsWithIds.put(com.tn.omg.R.id.tv_address, 10);
        sViewsWithIds.put(com.tn.omg.common.R.id.ll_content, 11);
        sViewsWithIds.put(com.tn.omg.common.R.id.ll_edit, 12);
        sViewsWithIds.put(com.tn.omg.common.R.id.et_phone, 13);
        sViewsWithIds.put(com.tn.omg.R.id.btn_code, 14);
        sViewsWithIds.put(com.tn.omg.common.R.id.et_code, 15);
        sViewsWithIds.put(com.tn.omg.R.id.tv_video_code, 16);
        sViewsWithIds.put(com.tn.omg.R.id.webView, 17);
        sViewsWithIds.put(com.tn.omg.R.id.bottom_bar, 18);
        sViewsWithIds.put(com.tn.omg.R.id.ll_bottom, 19);
        sViewsWithIds.put(com.tn.omg.R.id.tv_amount, 20);
        sViewsWithIds.put(com.tn.omg.R.id.button, 21);
    }
    /**
     * Bit 0x2 stands for invalidate-all and bit 0x1 for a toolbar change; the initial -1 marks
     * everything dirty.
     */
    private long mDirtyFlags = -1L;

    public FragmentMerchantRechargeBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 1);
        // The slot numbers used below come from the two static tables; slot 0 is always root,
        // because bind accepted it by its _0 tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.bottomBar = ((android.widget.RelativeLayout) bindings[18]);
        this.btnCode = ((android.widget.Button) bindings[14]);
        this.button = ((android.widget.Button) bindings[21]);
        this.etCode = ((android.widget.EditText) bindings[15]);
        this.etPhone = ((android.widget.EditText) bindings[13]);
        this.imageLogo = ((de.hdodenhof.circleimageview.CircleImageView) bindings[7]);
        this.includeToolbar = (com.tn.omg.common.databinding.LayoutToolbarBinding) bindings[1];
        // Marks the toolbar binding as held by this one in the base class; the toolbar is the only
        // object that can report changes here.
        setContainedBinding(this.includeToolbar);
        this.llBottom = ((android.widget.LinearLayout) bindings[19]);
        this.llContent = ((android.widget.LinearLayout) bindings[11]);
        this.llEdit = ((android.widget.LinearLayout) bindings[12]);
        this.llMerchant = ((android.widget.LinearLayout) bindings[6]);
        this.llParent001 = ((android.widget.LinearLayout) bindings[5]);
        this.mboundView0 = ((android.support.design.widget.CoordinatorLayout) bindings[0]);
        // Clearing the root's plain tag means a repeated direct bind on this view no longer passes
        // the tag check.
        this.mboundView0.setTag(null);
        this.nestedScrollView = ((android.support.v4.widget.NestedScrollView) bindings[4]);
        this.stateLayout = ((com.lufficc.stateLayout.StateLayout) bindings[3]);
        this.swipeRefreshLayout = ((android.support.v4.widget.SwipeRefreshLayout) bindings[2]);
        this.tvAddress = ((android.widget.TextView) bindings[10]);
        this.tvAmount = ((android.widget.TextView) bindings[20]);
        this.tvName = ((android.widget.TextView) bindings[8]);
        this.tvPhone = ((android.widget.TextView) bindings[9]);
        this.tvVideoCode = ((android.widget.TextView) bindings[16]);
        this.webView = ((android.webkit.WebView) bindings[17]);
        setRootTag(root);
        // Runs last, once every field is set, because it calls includeToolbar and schedules the
        // first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: after a full invalidation only 0x2 remains set.
                mDirtyFlags = 0x2L;
        }
        // Resets the toolbar too, then requestRebind schedules executeBindings instead of running
        // it on this call.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any own bit is set or while the toolbar reports pending work; false
            // only when both are clear.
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
        // Declares no variables, so a setVariable call always returns false and leaves the binding
        // unchanged.
        switch(variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the single observable slot reserved by the super call's count of 1, and it
            // belongs to includeToolbar.
            case 0 :
                return onChangeIncludeToolbar((com.tn.omg.common.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(com.tn.omg.common.databinding.LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-object change; it sets 0x1 and returns true so a rebind
            // follows, while other ids return false.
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
            // Reads and resets the flags in one locked step; a notice arriving after the reset
            // dirties the binding again for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Applies only the toolbar binding's work; none of this layout's own views gets a value
        // here.
        executeBindingsOn(includeToolbar);
    }

    public static FragmentMerchantRechargeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMerchantRechargeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // This path lets DataBindingUtil do the inflation, so the given parent and attachToRoot
        // flag are used.
        return (FragmentMerchantRechargeBinding)android.databinding.DataBindingUtil.<FragmentMerchantRechargeBinding>inflate(inflater, com.tn.omg.R.layout.fragment_merchant_recharge, root, attachToRoot, bindingComponent);
    }
    public static FragmentMerchantRechargeBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMerchantRechargeBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then hands the root to bind for the tag check.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_merchant_recharge, null, false), bindingComponent);
    }
    public static FragmentMerchantRechargeBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMerchantRechargeBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root without the tag for this layout, such as a view inflated from another layout,
        // causes a RuntimeException naming the tag found.
        if (!"layout/fragment_merchant_recharge_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMerchantRechargeBinding(bindingComponent, view);
    }
}
