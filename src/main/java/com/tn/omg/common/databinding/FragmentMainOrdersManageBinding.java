/*
 * Gives typed access to the views of the orders-management screen: a not-logged-in panel with its
 * text and button, plus tabs and a pager. The constructor maps the inflated layout into six slots
 * and assigns the fields from them. The binding has no variables, observed fields or includes. Its
 * state is one dirty bit that invalidateAll sets and executeBindings clears. It is created through
 * inflate, or through bind on a view carrying this layout's tag.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FragmentMainOrdersManageBinding extends ViewDataBinding {

    public final Button button;
    public final RelativeLayout rlNotLogin;
    public final TabLayout tabLayout;
    public final TextView textView;
    public final ViewPager vp;
    private final LinearLayout rootLayout;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 1 through 5. Slot 0 is the root LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * One bit, 0x1, is meaningful. The -1 start leaves the binding dirty until bindings first run.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.common.R.id.rl_notLogin, 1);
        sViewsWithIds.put(com.tn.omg.R.id.textView, 2);
        sViewsWithIds.put(com.tn.omg.R.id.button, 3);
        sViewsWithIds.put(com.tn.omg.common.R.id.tabLayout, 4);
        sViewsWithIds.put(com.tn.omg.common.R.id.vp, 5);
    }

    public FragmentMainOrdersManageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five id-matched views. A view added to sViewsWithIds also
        // needs this count raised.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Dropping the marker tag makes a second bind on this root fail.
        this.rootLayout.setTag(null);
        this.rlNotLogin = (RelativeLayout) bindings[1];
        this.tabLayout = (TabLayout) bindings[4];
        this.textView = (TextView) bindings[2];
        this.vp = (ViewPager) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces any pending bits with the single refresh bit.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value, including the initial -1, counts as pending.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so this always returns false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed objects, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flag under the lock. No views carry bound values, so nothing else happens.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static FragmentMainOrdersManageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMainOrdersManageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentMainOrdersManageBinding) DataBindingUtil.<FragmentMainOrdersManageBinding>inflate(inflater, com.tn.omg.R.layout.fragment_main_orders_manage, root, attachToRoot, bindingComponent);
    }
    public static FragmentMainOrdersManageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMainOrdersManageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then validates the result in bind.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_main_orders_manage, null, false), bindingComponent);
    }
    public static FragmentMainOrdersManageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMainOrdersManageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, for example a root already
        // consumed by the constructor.
        if (!"layout/fragment_main_orders_manage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMainOrdersManageBinding(bindingComponent, view);
    }
}
