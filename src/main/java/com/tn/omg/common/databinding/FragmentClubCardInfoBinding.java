/*
 * Wraps the club card detail fragment layout in typed view references: an included toolbar
 * binding, refresh and state containers, an avatar, a code image and a set of text views.
 * mapBindings fills a 13-slot array using the include table and the id-to-slot table, and the
 * constructor casts each slot into its field. No variables are declared, so the only tracked
 * change is the toolbar binding, and rebinding means running that binding's pending work.
 * Instances come from the inflate or bind factories, which verify the root tag before
 * construction.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lufficc.stateLayout.StateLayout;
import com.tn.omg.common.R;

public class FragmentClubCardInfoBinding extends ViewDataBinding {

    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds;

    static {
        // Thirteen slots: 0 is the root LinearLayout, 1 is the toolbar include, and 2 to 12 come
        // from the id table below. For example, R.id.iv_code maps to 9, and the constructor reads
        // ivCode from bindings[9].
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0,
                new String[]{"layout_toolbar"},
                new int[]{1},
                new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Each id's slot number must match the index the constructor casts from, or a field would
        // receive the wrong view or a ClassCastException would occur.
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.stateLayout, 3);
        sViewsWithIds.put(com.tn.omg.R.id.img_avatar, 4);
        sViewsWithIds.put(com.tn.omg.R.id.tv_business_name, 5);
        sViewsWithIds.put(R.id.tv_card_value, 6);
        sViewsWithIds.put(R.id.tv_balance_title, 7);
        sViewsWithIds.put(com.tn.omg.R.id.tv_balance_value, 8);
        sViewsWithIds.put(com.tn.omg.R.id.iv_code, 9);
        sViewsWithIds.put(com.tn.omg.R.id.tv_expense_calendar, 10);
        sViewsWithIds.put(com.tn.omg.R.id.tv_merchants_homepage, 11);
        sViewsWithIds.put(com.tn.omg.R.id.tv_platform_statement, 12);
    }

    public final de.hdodenhof.circleimageview.CircleImageView imgAvatar;
    public final LayoutToolbarBinding includeToolbar;
    public final ImageView ivCode;
    public final StateLayout stateLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView tvBalanceTitle;
    public final TextView tvBalanceValue;
    public final TextView tvBusinessName;
    public final TextView tvCardValue;
    public final TextView tvExpenseCalendar;
    public final TextView tvMerchantsHomepage;
    public final TextView tvPlatformStatement;
    /**
     * Bit 0x1 is a toolbar binding change and bit 0x2 is full invalidation; -1 holds every bit
     * until invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public FragmentClubCardInfoBinding(DataBindingComponent bindingComponent, View root) {
        // One observer slot, local field id 0, is reserved for the included toolbar binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.imgAvatar = (de.hdodenhof.circleimageview.CircleImageView) bindings[4];
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Sets this binding as the toolbar binding's container so its rebind requests are routed
        // through here.
        setContainedBinding(this.includeToolbar);
        this.ivCode = (android.widget.ImageView) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Once cleared, the root no longer carries the layout string, so a second bind on this
        // view fails the tag check.
        this.mboundView0.setTag(null);
        this.stateLayout = (StateLayout) bindings[3];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        this.tvBalanceTitle = (TextView) bindings[7];
        this.tvBalanceValue = (TextView) bindings[8];
        this.tvBusinessName = (TextView) bindings[5];
        this.tvCardValue = (TextView) bindings[6];
        this.tvExpenseCalendar = (TextView) bindings[10];
        this.tvMerchantsHomepage = (TextView) bindings[11];
        this.tvPlatformStatement = (TextView) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The toolbar binding is invalidated along with this one so executeBindingsOn has dirty
        // state to run for it.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, since it only runs from this binding's
        // executeBindings.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so every variable id returns false.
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
            // Field id 0 means the whole object changed; it sets bit 0x1 and returns true so a
            // rebind is requested, while other field ids change nothing.
            case 0: {
                synchronized (this) {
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
        synchronized (this) {
            // Reading and clearing under the lock keeps a change flagged mid-rebind for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This layout binds no values of its own; the toolbar binding's pending work is the only
        // thing run.
        executeBindingsOn(includeToolbar);
    }

    public static FragmentClubCardInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentClubCardInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentClubCardInfoBinding)DataBindingUtil.<FragmentClubCardInfoBinding>inflate(inflater, com.tn.omg.R.layout.fragment_club_card_info, root, attachToRoot, bindingComponent);
    }
    public static FragmentClubCardInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentClubCardInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment and routes the view through bind for the tag
        // check.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_club_card_info, null, false), bindingComponent);
    }
    public static FragmentClubCardInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentClubCardInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root tag other than this layout's string, including null, raises a RuntimeException
        // that shows the tag found.
        if (!"layout/fragment_club_card_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentClubCardInfoBinding(bindingComponent, view);
    }
}
/* flag mapping
    flag 0 (0x1L): includeToolbar
    flag 1 (0x2L): null
flag mapping end*/
