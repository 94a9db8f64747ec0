/*
 * Wraps the club card QR code fragment layout in eighteen public typed view fields plus a private
 * root LinearLayout: an app bar and toolbar, an avatar and code image, a payment state area with a
 * progress bar, three buttons and an order list. The layout has no include tags and no variables,
 * so the static id-to-slot table alone drives mapBindings, and the constructor casts each slot
 * into its field. Dirty tracking uses a single bit that only records whether an invalidation is
 * pending; executeBindings clears it and writes nothing to any view. The inflate and bind
 * factories check the root tag before constructing.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tn.omg.common.R;

public class FragmentClubCardQrCodeBinding extends ViewDataBinding {

    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds;

    static {
        // With no include tags, mapBindings gets null here and every slot is a plain view.
        sIncludes = null;
        // Nineteen slots: 0 is the root, and 1 to 18 come from this table. For example,
        // R.id.appbar goes to 1 and R.id.recycler_order to 18, matching bindings[1] and
        // bindings[18] in the constructor, so the two lists must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 2);
        sViewsWithIds.put(com.tn.omg.R.id.tv_title, 3);
        sViewsWithIds.put(com.tn.omg.R.id.tv_refresh, 4);
        sViewsWithIds.put(com.tn.omg.R.id.img_avatar, 5);
        sViewsWithIds.put(com.tn.omg.R.id.tv_business_name, 6);
        sViewsWithIds.put(R.id.iv_club_card_code, 7);
        sViewsWithIds.put(R.id.ll_pay_state, 8);
        sViewsWithIds.put(com.tn.omg.R.id.loading, 9);
        sViewsWithIds.put(R.id.iv_state, 10);
        sViewsWithIds.put(R.id.tv_state, 11);
        sViewsWithIds.put(R.id.tv_club_card_number, 12);
        sViewsWithIds.put(R.id.tv_hint, 13);
        sViewsWithIds.put(com.tn.omg.R.id.btn_sure_pay, 14);
        sViewsWithIds.put(com.tn.omg.R.id.btn_another_list, 15);
        sViewsWithIds.put(com.tn.omg.R.id.btn_click_retry, 16);
        sViewsWithIds.put(R.id.ll_order_list, 17);
        sViewsWithIds.put(R.id.recycler_order, 18);
    }

    public final android.support.design.widget.AppBarLayout appbar;
    public final android.widget.Button btnAnotherList;
    public final android.widget.Button btnClickRetry;
    public final android.widget.Button btnSurePay;
    public final de.hdodenhof.circleimageview.CircleImageView imgAvatar;
    public final android.widget.ImageView ivClubCardCode;
    public final android.widget.ImageView ivState;
    public final android.widget.LinearLayout llOrderList;
    public final android.widget.LinearLayout llPayState;
    public final android.widget.ProgressBar loading;
    public final android.support.v7.widget.RecyclerView recyclerOrder;
    public final com.tn.omg.common.app.view.VToolbar toolbar;
    public final TextView tvBusinessName;
    public final TextView tvClubCardNumber;
    public final TextView tvHint;
    public final TextView tvRefresh;
    public final TextView tvState;
    public final TextView tvTitle;
    /**
     * Only bit 0x1 is used; the initial -1 is replaced by 0x1 in the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public FragmentClubCardQrCodeBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observer slots: nothing in this layout is watched for field changes.
        super(bindingComponent, root, 0);
        // 19 is the root plus the eighteen slots named in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.appbar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.btnAnotherList = (android.widget.Button) bindings[15];
        this.btnClickRetry = (android.widget.Button) bindings[16];
        this.btnSurePay = (android.widget.Button) bindings[14];
        this.imgAvatar = (de.hdodenhof.circleimageview.CircleImageView) bindings[5];
        this.ivClubCardCode = (android.widget.ImageView) bindings[7];
        this.ivState = (android.widget.ImageView) bindings[10];
        this.llOrderList = (android.widget.LinearLayout) bindings[17];
        this.llPayState = (android.widget.LinearLayout) bindings[8];
        this.loading = (android.widget.ProgressBar) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        // After clearing, the root's plain tag no longer holds the layout string, so bind on this
        // same view would throw.
        this.mboundView0.setTag(null);
        this.recyclerOrder = (android.support.v7.widget.RecyclerView) bindings[18];
        this.toolbar = (com.tn.omg.common.app.view.VToolbar) bindings[2];
        this.tvBusinessName = (TextView) bindings[6];
        this.tvClubCardNumber = (TextView) bindings[12];
        this.tvHint = (TextView) bindings[13];
        this.tvRefresh = (TextView) bindings[4];
        this.tvState = (TextView) bindings[11];
        this.tvTitle = (TextView) bindings[3];
        // Stores this binding on the root view so the view can be traced back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag and requesting a rebind schedules executeBindings, whose only
            // effect is clearing the flag.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observers are registered, so no field change can mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and cleared under the lock; no view takes a bound value, so this pass ends with
        // hasPendingBindings returning false.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentClubCardQrCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default DataBindingComponent to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentClubCardQrCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentClubCardQrCodeBinding)DataBindingUtil.<FragmentClubCardQrCodeBinding>inflate(inflater, com.tn.omg.R.layout.fragment_club_card_qr_code, root, attachToRoot, bindingComponent);
    }
    public static FragmentClubCardQrCodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentClubCardQrCodeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates unattached with no parent, then verifies and wraps the view through bind.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_club_card_qr_code, null, false), bindingComponent);
    }
    public static FragmentClubCardQrCodeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentClubCardQrCodeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, raises a RuntimeException that shows the tag found.
        if (!"layout/fragment_club_card_qr_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentClubCardQrCodeBinding(bindingComponent, view);
    }
}
/* flag mapping
    flag 0 (0x1L): null
flag mapping end*/
