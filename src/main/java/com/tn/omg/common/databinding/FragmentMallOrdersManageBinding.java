/*
 * Keeps typed references to the views of the fragment_mall_orders_manage layout, including a
 * TabLayout, a ViewPager, a Button and a TextView, plus a child binding for the included toolbar.
 * The static tables place these in a 7-slot array that the constructor reads back with casts.
 * Because the layout has no variables and the toolbar binding is the only observed field,
 * invalidation, pending checks and rebinding just pass through to that toolbar binding.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.omg.common.R;

public class FragmentMallOrdersManageBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: root in 0, the toolbar include in 1, and slots 2 to 6 for the ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {com.tn.omg.common.R.layout.layout_toolbar});
        // Slot numbers must match the constructor's casts: vp maps to 6, and the constructor reads
        // bindings[6] as a ViewPager.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_notLogin, 2);
        sViewsWithIds.put(com.tn.omg.R.id.textView, 3);
        sViewsWithIds.put(com.tn.omg.R.id.button, 4);
        sViewsWithIds.put(R.id.tabLayout, 5);
        sViewsWithIds.put(R.id.vp, 6);
    }
    // views
    public final Button button;
    public final LayoutToolbarBinding includeToolbar;
    private final LinearLayout mboundView0;
    public final RelativeLayout rlNotLogin;
    public final TabLayout tabLayout;
    public final TextView textView;
    public final ViewPager vp;

    public FragmentMallOrdersManageBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, the toolbar binding at local id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[4];
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's identifying tag is cleared now that bind has checked it, and setRootTag then
        // ties this binding to the root.
        this.mboundView0.setTag(null);
        this.rlNotLogin = (RelativeLayout) bindings[2];
        this.tabLayout = (TabLayout) bindings[5];
        this.textView = (TextView) bindings[3];
        this.vp = (ViewPager) bindings[6];
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) means rebind everything. The toolbar is refreshed by its own
                // invalidateAll below, not through bit 0x1.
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
        // A change only inside the toolbar still counts as pending.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            // No variables in this layout, so every id returns false.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            // Field id 0 on the toolbar sets bit 0x1 and returns true to request a rebind; other
            // ids change nothing.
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
            // Taking and resetting the flags under the lock means a change during binding
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Binding here only runs the toolbar's pending bindings.
        executeBindingsOn(includeToolbar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeToolbar
        flag 1 (0x2L): null
        flag mapping end*/
    public static FragmentMallOrdersManageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMallOrdersManageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentMallOrdersManageBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.tn.omg.R.layout.fragment_mall_orders_manage, root, attachToRoot, bindingComponent);
    }
    public static FragmentMallOrdersManageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMallOrdersManageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then checked and wrapped by bind.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_mall_orders_manage, null, false), bindingComponent);
    }
    public static FragmentMallOrdersManageBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMallOrdersManageBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is null or belongs to another layout throws here.
        if (!"layout/fragment_mall_orders_manage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMallOrdersManageBinding(bindingComponent, view);
    }
}
