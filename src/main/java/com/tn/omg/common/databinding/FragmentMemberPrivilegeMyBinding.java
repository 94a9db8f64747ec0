/*
 * Wraps the fragment_member_privilege_my view tree in a binding object that exposes its views as
 * final fields and passes binding work to an included toolbar binding. The static tables tell
 * mapBindings which array slot each view or include fills, and the constructor casts those slots
 * into the fields. Change tracking is one lock-guarded bit set, mDirtyFlags: invalidateAll and
 * toolbar change notices set bits, hasPendingBindings reads them, and executeBindings clears them
 * and then runs the toolbar's own bindings. Every static inflate and bind path ends in the
 * constructor.
 */
package com.tn.omg.common.databinding;

public class FragmentMemberPrivilegeMyBinding extends android.databinding.ViewDataBinding {

    /**
     * Slot 0 (the root) holds one include, layout_toolbar, whose binding goes into slot 1; the
     * size 10 matches the slot count handed to mapBindings.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; for example the swipeRefreshLayout id
     * maps to 2, so the constructor reads bindings[2] as that view.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    public final android.widget.RelativeLayout bottomBar;
    public final android.widget.Button btnDiamond;
    public final android.widget.Button btnPlatinum;
    public final android.widget.Button btnUp;
    public final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    public final com.tn.omg.common.databinding.LayoutToolbarBinding includeToolbar;
    public final android.widget.LinearLayout llDiamond;
    public final android.widget.LinearLayout llPlatinum;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;

    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {com.tn.omg.common.R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.tn.omg.common.R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 3);
        sViewsWithIds.put(com.tn.omg.R.id.bottom_bar, 4);
        sViewsWithIds.put(com.tn.omg.common.R.id.ll_platinum, 5);
        sViewsWithIds.put(com.tn.omg.R.id.btn_up, 6);
        sViewsWithIds.put(com.tn.omg.R.id.btn_platinum, 7);
        sViewsWithIds.put(com.tn.omg.common.R.id.ll_diamond, 8);
        sViewsWithIds.put(com.tn.omg.R.id.btn_diamond, 9);
    }
    /**
     * Bit 0x1 records a change reported by the toolbar binding and bit 0x2 a full invalidation; -1
     * starts with every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentMemberPrivilegeMyBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 1);
        // Walks the tree under root and fills a 10-entry array by slot; a slot whose id the layout
        // lacks stays null, and so does the matching field.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.bottomBar = ((android.widget.RelativeLayout) bindings[4]);
        this.btnDiamond = ((android.widget.Button) bindings[9]);
        this.btnPlatinum = ((android.widget.Button) bindings[7]);
        this.btnUp = ((android.widget.Button) bindings[6]);
        this.coordinatorLayout = ((android.support.design.widget.CoordinatorLayout) bindings[0]);
        // Clears the plain tag that bind checked; because bindings[0] is root, a second direct
        // bind call on this same view would fail that check and throw.
        this.coordinatorLayout.setTag(null);
        this.includeToolbar = (com.tn.omg.common.databinding.LayoutToolbarBinding) bindings[1];
        setContainedBinding(this.includeToolbar);
        this.llDiamond = ((android.widget.LinearLayout) bindings[8]);
        this.llPlatinum = ((android.widget.LinearLayout) bindings[5]);
        this.recyclerView = ((android.support.v7.widget.RecyclerView) bindings[3]);
        this.swipeRefreshLayout = ((android.support.v4.widget.SwipeRefreshLayout) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, so a pending 0x1 bit is dropped: the full
                // rebind covers it.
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
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled, so every call returns false, telling the caller the variable
        // is not part of this binding.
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
            // Only field id 0, the whole-object change, sets bit 0x1 and returns true to request a
            // rebind; any other field id changes nothing.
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
            // Copy and reset happen under one lock, so a change reported during the pass goes into
            // a fresh set and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view of this layout receives a bound value; the pass only runs the toolbar's pending
        // bindings.
        executeBindingsOn(includeToolbar);
    }

    public static FragmentMemberPrivilegeMyBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMemberPrivilegeMyBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentMemberPrivilegeMyBinding)android.databinding.DataBindingUtil.<FragmentMemberPrivilegeMyBinding>inflate(inflater, com.tn.omg.R.layout.fragment_member_privilege_my, root, attachToRoot, bindingComponent);
    }
    public static FragmentMemberPrivilegeMyBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMemberPrivilegeMyBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_member_privilege_my, null, false), bindingComponent);
    }
    public static FragmentMemberPrivilegeMyBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMemberPrivilegeMyBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root tag must be this layout's name with suffix _0; a view from another layout, or
        // one already bound here, throws.
        if (!"layout/fragment_member_privilege_my_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMemberPrivilegeMyBinding(bindingComponent, view);
    }
}
