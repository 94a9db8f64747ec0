/*
 * Binds the views of the fragment_order_main layout to typed fields: the root CoordinatorLayout
 * and forty views with IDs, including an app bar, a toolbar, rows of icon entries with unread
 * badges, two radio groups, a refreshable list and a not-logged-in panel. The constructor maps the
 * layout into a 41-slot array through the static ID table and casts each slot into a field. The
 * layout has no includes, variables or observed fields, so the dirty flag only records that a
 * rebind was asked for and executeBindings only clears it. Callers get an instance through the
 * inflate overloads or through bind, which checks the root's layout tag.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lufficc.stateLayout.StateLayout;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.app.view.VToolbar;

import me.shihao.library.XRadioGroup;

public class FragmentOrderMainBinding extends ViewDataBinding {
    /**
     * Left null because the layout includes no other layouts, so mapBindings makes no child
     * bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Only bit value 1 is used, the full-rebind flag set by invalidateAll.
     */
    private long mDirtyFlags;
    public final AppBarLayout appbar;
    public final Button button;
    public final CoordinatorLayout coordinatorLayout;
    public final FrameLayout flContent;
    public final ImageView imgAll;
    public final ImageView imgAlliance;
    public final ImageView imgEat;
    public final ImageView imgOffline;
    public final ImageView imgScan;
    public final ImageView imgShop;
    public final RelativeLayout llAll;
    public final RelativeLayout llAlliance;
    public final RelativeLayout llEat;
    public final RelativeLayout llOffline;
    public final RelativeLayout llScan;
    public final RelativeLayout llShop;
    public final RadioButton radioButton1;
    public final RadioButton radioButton2;
    public final RadioButton radioButton3;
    public final RadioButton radioButton4;
    public final RadioButton radioButton5;
    public final RadioButton radioButton6;
    public final RadioButton radioButton7;
    public final XRadioGroup radioGroup;
    public final XRadioGroup radioGroup2;
    public final AutoLoadRecyclerView recyclerView;
    public final RelativeLayout rlNotLogin;
    public final StateLayout stateLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView textView;
    public final VToolbar toolbar;
    public final TextView tvUnread10;
    public final TextView tvUnread11;
    public final TextView tvUnread12;
    public final TextView tvUnread2;
    public final TextView tvUnread3;
    public final TextView tvUnread4;
    public final TextView tvUnread5;
    public final TextView tvUnread7;
    public final TextView tvUnread8;
    public final TextView tvUnread9;

    static {
        sIncludes = null;
        // Maps each resource ID to its slot in the 41-entry bindings array. Slot numbers, not
        // field names, decide which view a field gets: tvUnread12 is slot 10, right after img_scan
        // at 9, while tvUnread2 is slot 7.
        sViewsWithIds = new SparseIntArray();
        // Keys come from both the common R class and the app R class; lookup uses only the integer
        // value, so each must match the ID of a view in the inflated layout.
        sViewsWithIds.put(com.tn.omg.common.R.id.appbar, 1);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 2);
        sViewsWithIds.put(com.tn.omg.common.R.id.ll_all, 3);
        sViewsWithIds.put(com.tn.omg.common.R.id.img_all, 4);
        sViewsWithIds.put(com.tn.omg.R.id.ll_shop, 5);
        sViewsWithIds.put(com.tn.omg.common.R.id.img_shop, 6);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_unread2, 7);
        sViewsWithIds.put(com.tn.omg.common.R.id.ll_scan, 8);
        sViewsWithIds.put(com.tn.omg.common.R.id.img_scan, 9);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_unread12, 10);
        sViewsWithIds.put(com.tn.omg.common.R.id.ll_eat, 11);
        sViewsWithIds.put(com.tn.omg.common.R.id.img_eat, 12);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_unread3, 13);
        sViewsWithIds.put(com.tn.omg.common.R.id.ll_offline, 14);
        sViewsWithIds.put(com.tn.omg.common.R.id.img_offline, 15);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_unread4, 16);
        sViewsWithIds.put(com.tn.omg.common.R.id.ll_alliance, 17);
        sViewsWithIds.put(com.tn.omg.common.R.id.img_alliance, 18);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_unread5, 19);
        // The second radio group (slot 20) comes before the first (slot 24); its buttons
        // radioButton6 and radioButton7 take slots 21 and 22.
        sViewsWithIds.put(com.tn.omg.common.R.id.radioGroup2, 20);
        sViewsWithIds.put(com.tn.omg.R.id.radioButton6, 21);
        sViewsWithIds.put(com.tn.omg.R.id.radioButton7, 22);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_unread11, 23);
        sViewsWithIds.put(com.tn.omg.common.R.id.radioGroup, 24);
        sViewsWithIds.put(com.tn.omg.R.id.radioButton1, 25);
        sViewsWithIds.put(com.tn.omg.R.id.radioButton2, 26);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_unread7, 27);
        sViewsWithIds.put(com.tn.omg.R.id.radioButton3, 28);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_unread8, 29);
        sViewsWithIds.put(com.tn.omg.R.id.radioButton4, 30);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_unread9, 31);
        sViewsWithIds.put(com.tn.omg.R.id.radioButton5, 32);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_unread10, 33);
        sViewsWithIds.put(com.tn.omg.common.R.id.swipeRefreshLayout, 34);
        sViewsWithIds.put(com.tn.omg.common.R.id.stateLayout, 35);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 36);
        sViewsWithIds.put(com.tn.omg.R.id.fl_content, 37);
        sViewsWithIds.put(com.tn.omg.common.R.id.rl_notLogin, 38);
        sViewsWithIds.put(com.tn.omg.R.id.textView, 39);
        sViewsWithIds.put(com.tn.omg.R.id.button, 40);
    }

    public FragmentOrderMainBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable local fields, so onFieldChange is never given a field to handle.
        super(bindingComponent, root, 0);
        // All bits set, so everything starts out dirty; invalidateAll below replaces this with 1.
        this.mDirtyFlags = -1;
        // Walks the view tree from the root and fills 41 slots: slot 0 is the root and slots 1 to
        // 40 come from sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[1];
        this.button = (Button) bindings[40];
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // Clears the layout tag on the root once mapping is done, leaving setRootTag to attach
        // this binding to the root.
        this.coordinatorLayout.setTag(null);
        this.flContent = (FrameLayout) bindings[37];
        this.imgAll = (ImageView) bindings[4];
        this.imgAlliance = (ImageView) bindings[18];
        this.imgEat = (ImageView) bindings[12];
        this.imgOffline = (ImageView) bindings[15];
        this.imgScan = (ImageView) bindings[9];
        this.imgShop = (ImageView) bindings[6];
        this.llAll = (RelativeLayout) bindings[3];
        this.llAlliance = (RelativeLayout) bindings[17];
        this.llEat = (RelativeLayout) bindings[11];
        this.llOffline = (RelativeLayout) bindings[14];
        this.llScan = (RelativeLayout) bindings[8];
        this.llShop = (RelativeLayout) bindings[5];
        // The radio buttons are spread over slots 21 to 32, with badge text views between them, so
        // the field order does not follow the slot order.
        this.radioButton1 = (RadioButton) bindings[25];
        this.radioButton2 = (RadioButton) bindings[26];
        this.radioButton3 = (RadioButton) bindings[28];
        this.radioButton4 = (RadioButton) bindings[30];
        this.radioButton5 = (RadioButton) bindings[32];
        this.radioButton6 = (RadioButton) bindings[21];
        this.radioButton7 = (RadioButton) bindings[22];
        this.radioGroup = (XRadioGroup) bindings[24];
        this.radioGroup2 = (XRadioGroup) bindings[20];
        this.recyclerView = (AutoLoadRecyclerView) bindings[36];
        this.rlNotLogin = (RelativeLayout) bindings[38];
        this.stateLayout = (StateLayout) bindings[35];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[34];
        this.textView = (TextView) bindings[39];
        this.toolbar = (VToolbar) bindings[2];
        this.tvUnread10 = (TextView) bindings[33];
        this.tvUnread11 = (TextView) bindings[23];
        this.tvUnread12 = (TextView) bindings[10];
        this.tvUnread2 = (TextView) bindings[7];
        this.tvUnread3 = (TextView) bindings[13];
        this.tvUnread4 = (TextView) bindings[16];
        this.tvUnread5 = (TextView) bindings[19];
        this.tvUnread7 = (TextView) bindings[27];
        this.tvUnread8 = (TextView) bindings[29];
        this.tvUnread9 = (TextView) bindings[31];
        // Ties the binding to its root view so that it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the single flag and requests a rebind; executeBindings then clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * With no child bindings to ask, this depends only on the local flag, which is checked under
     * the same lock that executeBindings uses to clear it.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * The layout declares no variables, so every variableId is rejected with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are registered, so no change ever triggers a rebind through this path.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Reading and resetting under the lock returns hasPendingBindings to false; no view is
            // updated, because there are no binding expressions.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Uses the default DataBindingComponent; pass one explicitly through the four-argument
     * overload.
     */
    public static FragmentOrderMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates by layout ID and returns the binding for it; when attachToRoot is
     * true the root is added to the given parent.
     */
    public static FragmentOrderMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentOrderMainBinding) DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_order_main, root, attachToRoot, bindingComponent);
    }

    public static FragmentOrderMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOrderMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout parameters the root would take from a parent are not
        // applied, and the result goes through the tag check in bind.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_order_main, null, false), bindingComponent);
    }

    public static FragmentOrderMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOrderMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from another layout, or one whose tag was already cleared by an earlier bind,
        // does not match.
        if ("layout/fragment_order_main_0".equals(view.getTag())) {
            return new FragmentOrderMainBinding(bindingComponent, view);
        }
        // The exception names the tag actually found, for example null when this view was already
        // bound.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
