/*
 * Holds typed references to every id-bearing view of the fragment_mall_group_pay_success layout:
 * toolbar, product card, group-buy header list, countdown, pay-status area and buttons. The layout
 * has no includes, no variables and no observed fields, so all real work is the one-time view
 * lookup in the constructor. A static inflate or bind call yields a root whose tag is checked
 * before the constructor runs. After that, mDirtyFlags only records whether a rebind is pending,
 * and executeBindings clears it without touching any view.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lufficc.stateLayout.StateLayout;
import com.tn.omg.common.R;
import com.tn.omg.common.app.view.TimeTextView;
import com.tn.omg.common.app.view.VToolbar;

public class FragmentMallGroupPaySuccessBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings resolves views only through the id table below.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the 26-entry array; slot 0 is the root LinearLayout, which
     * needs no entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AppBarLayout appbar;
    public final Button btnBackHome;
    public final Button btnOrderList;
    public final Button btnShare;
    public final ImageView ivFooterGroupHeader;
    public final ImageView ivPayProduct;
    public final ImageView ivPayStatus;
    public final LinearLayout llButton;
    public final LinearLayout llGroupDiff;
    public final LinearLayout llLayoutHeader;
    public final LinearLayout llPayError;
    private final LinearLayout mboundView0;
    public final CardView payProductCardView;
    public final TextView payProductName;
    public final TextView paySpec;
    public final RecyclerView recyclerViewHeader;
    public final StateLayout stateLayout;
    public final TimeTextView timeTextView;
    public final VToolbar toolbar;
    public final TextView tvActivityPrice;
    public final TextView tvGroupDiffPrice;
    public final TextView tvGroupHint;
    public final TextView tvGroupRule;
    public final TextView tvPayProductNumber;
    public final TextView tvPayStatus;
    public final ImageView tvRefresh;
    /**
     * -1 marks the binding pending from construction; invalidateAll then uses only bit 0 (value
     * 1).
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.appbar, 1);
        // Ids come from both com.tn.omg.common.R and com.tn.omg.R; each only supplies the key that
        // places its view, for example toolbar into slot 2.
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 2);
        sViewsWithIds.put(com.tn.omg.R.id.tv_refresh, 3);
        sViewsWithIds.put(R.id.stateLayout, 4);
        sViewsWithIds.put(R.id.pay_product_card_view, 5);
        sViewsWithIds.put(com.tn.omg.R.id.iv_pay_product, 6);
        sViewsWithIds.put(com.tn.omg.R.id.pay_product_name, 7);
        sViewsWithIds.put(com.tn.omg.R.id.pay_spec, 8);
        sViewsWithIds.put(com.tn.omg.R.id.tv_activity_price, 9);
        sViewsWithIds.put(com.tn.omg.R.id.tv_pay_product_number, 10);
        sViewsWithIds.put(com.tn.omg.R.id.tv_group_rule, 11);
        sViewsWithIds.put(R.id.ll_layout_header, 12);
        sViewsWithIds.put(com.tn.omg.R.id.recycler_view_header, 13);
        sViewsWithIds.put(com.tn.omg.R.id.iv_footer_group_header, 14);
        sViewsWithIds.put(R.id.ll_group_diff, 15);
        sViewsWithIds.put(com.tn.omg.R.id.tv_group_diff_price, 16);
        sViewsWithIds.put(com.tn.omg.R.id.time_text_view, 17);
        sViewsWithIds.put(R.id.tv_group_hint, 18);
        sViewsWithIds.put(R.id.ll_pay_error, 19);
        sViewsWithIds.put(R.id.iv_pay_status, 20);
        sViewsWithIds.put(R.id.tv_pay_status, 21);
        sViewsWithIds.put(R.id.ll_button, 22);
        sViewsWithIds.put(com.tn.omg.R.id.btn_order_list, 23);
        sViewsWithIds.put(com.tn.omg.R.id.btn_share, 24);
        sViewsWithIds.put(com.tn.omg.R.id.btn_back_home, 25);
    }

    public FragmentMallGroupPaySuccessBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local fields: nothing observable is registered, which is why onFieldChange can
        // always return false.
        super(bindingComponent, root, 0);
        // Walks the tree once, putting the root in slot 0 and each view whose id is in
        // sViewsWithIds in its listed slot, e.g. btn_back_home in slot 25.
        Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[1];
        // Each cast must match the view type in the layout; a mismatch throws ClassCastException
        // while the binding is built.
        this.btnBackHome = (Button) bindings[25];
        this.btnOrderList = (Button) bindings[23];
        this.btnShare = (Button) bindings[24];
        this.ivFooterGroupHeader = (ImageView) bindings[14];
        this.ivPayProduct = (ImageView) bindings[6];
        this.ivPayStatus = (ImageView) bindings[20];
        this.llButton = (LinearLayout) bindings[22];
        this.llGroupDiff = (LinearLayout) bindings[15];
        this.llLayoutHeader = (LinearLayout) bindings[12];
        this.llPayError = (LinearLayout) bindings[19];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the marker tag mapBindings used to find the root.
        this.mboundView0.setTag(null);
        this.payProductCardView = (CardView) bindings[5];
        this.payProductName = (TextView) bindings[7];
        this.paySpec = (TextView) bindings[8];
        this.recyclerViewHeader = (RecyclerView) bindings[13];
        this.stateLayout = (StateLayout) bindings[4];
        this.timeTextView = (TimeTextView) bindings[17];
        this.toolbar = (VToolbar) bindings[2];
        this.tvActivityPrice = (TextView) bindings[9];
        this.tvGroupDiffPrice = (TextView) bindings[16];
        this.tvGroupHint = (TextView) bindings[18];
        this.tvGroupRule = (TextView) bindings[11];
        this.tvPayProductNumber = (TextView) bindings[10];
        this.tvPayStatus = (TextView) bindings[21];
        this.tvRefresh = (ImageView) bindings[3];
        setRootTag(root);
        // Leaves one pass pending so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag in use, as there are no variables or includes to track.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True from each invalidation until the next executeBindings resets the flags to 0.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected and the caller learns the value went unused.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever requests a rebind.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clears the flags under the lock; no view is updated, so a pass only marks the
            // binding clean.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static FragmentMallGroupPaySuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMallGroupPaySuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the layout resource and returns it cast
        // to this type.
        return (FragmentMallGroupPaySuccessBinding) DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_mall_group_pay_success, root, attachToRoot, bindingComponent);
    }

    public static FragmentMallGroupPaySuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMallGroupPaySuccessBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated detached from any parent, then bound through the tag check below.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_mall_group_pay_success, null, false), bindingComponent);
    }

    public static FragmentMallGroupPaySuccessBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMallGroupPaySuccessBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's variant 0 is accepted; any other view, including
        // one with a null tag, raises a RuntimeException.
        if ("layout/fragment_mall_group_pay_success_0".equals(view.getTag())) {
            return new FragmentMallGroupPaySuccessBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
