/*
 * Binds the group-booking notice detail layout. A static table gives each id'd view an array slot,
 * and the constructor has mapBindings walk the inflated tree into a 23-slot array, then casts each
 * slot into a public final field. The bind and inflate factories all end in that constructor, the
 * direct bind path after checking the root's layout tag. No variables or observed fields exist, so
 * setVariable and onFieldChange always return false, and executeBindings only clears the dirty
 * flags. invalidateAll sets one dirty bit and schedules executeBindings, and hasPendingBindings
 * reports whether any bit is still set.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class FragmentGroupBookingNoticeDetailBinding extends ViewDataBinding {
    /**
     * Null because mapBindings is told there are no included layouts here, so no nested binding is
     * created.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 1 to 22 of the array mapBindings fills; slot 0 is taken by the root.
     * Keys come from both com.tn.omg.common.R and com.tn.omg.R, and each must match an id in the
     * inflated layout for its slot to be filled.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final Button btnAnotherList;
    @NonNull
    public final ImageView ivFooterGroupHeader;
    @NonNull
    public final ImageView ivPayProduct;
    @NonNull
    public final LinearLayout llGroupDiff;
    @NonNull
    public final LinearLayout llHintGroup;
    /**
     * Value 1 means everything must be rebound; the constructor first sets -1 (all bits), and
     * invalidateAll then replaces it with 1.
     */
    private long mDirtyFlags;
    /**
     * Root LinearLayout from slot 0; it has no public field, so callers reach it through
     * getRoot().
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView payProductName;
    @NonNull
    public final TextView paySpec;
    @NonNull
    public final CardView productCardView;
    @NonNull
    public final RecyclerView recyclerViewHeader;
    @NonNull
    public final StateLayout stateLayout;
    @NonNull
    public final TimeTextView timeTextDiff;
    @NonNull
    public final TimeTextView timeTextView;
    @NonNull
    public final VToolbar toolbar;
    @NonNull
    public final TextView tvActivityPrice;
    @NonNull
    public final TextView tvGroup;
    @NonNull
    public final TextView tvGroupDiffPrice;
    @NonNull
    public final TextView tvGroupHint;
    @NonNull
    public final TextView tvPayProductNumber;
    /**
     * Typed ImageView, so the view in slot 3 must be an ImageView or the cast in the constructor
     * throws ClassCastException.
     */
    @NonNull
    public final ImageView tvRefresh;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTimeTag;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        FragmentGroupBookingNoticeDetailBinding.sViewsWithIds.put(R.id.appbar, 1);
        FragmentGroupBookingNoticeDetailBinding.sViewsWithIds.put(com.tn.omg.R.id.toolbar, 2);
        FragmentGroupBookingNoticeDetailBinding.sViewsWithIds.put(com.tn.omg.R.id.tv_refresh, 3);
        FragmentGroupBookingNoticeDetailBinding.sViewsWithIds.put(R.id.stateLayout, 4);
        FragmentGroupBookingNoticeDetailBinding.sViewsWithIds.put(R.id.product_card_view, 5);
        FragmentGroupBookingNoticeDetailBinding.sViewsWithIds.put(com.tn.omg.R.id.iv_pay_product, 6);
        FragmentGroupBookingNoticeDetailBinding.sViewsWithIds.put(com.tn.omg.R.id.pay_product_name, 7);
        FragmentGroupBookingNoticeDetailBinding.sViewsWithIds.put(com.tn.omg.R.id.pay_spec, 8);
        FragmentGroupBookingNoticeDetailBinding.sViewsWithIds.put(com.tn.omg.R.id.tv_activity_price, 9);
        FragmentGroupBookingNoticeDetailBinding.sViewsWithIds.put(com.tn.omg.R.id.tv_pay_product_number, 10);
        FragmentGroupBookingNoticeDetailBinding.sViewsWithIds.put(com.tn.omg.R.id.recycler_view_header, 11);
        FragmentGroupBookingNoticeDetailBinding.sViewsWithIds.put(com.tn.omg.R.id.iv_footer_group_header, 12);
        FragmentGroupBookingNoticeDetailBinding.sViewsWithIds.put(R.id.tv_time_tag, 13);
        FragmentGroupBookingNoticeDetailBinding.sViewsWithIds.put(com.tn.omg.R.id.time_text_view, 14);
        FragmentGroupBookingNoticeDetailBinding.sViewsWithIds.put(com.tn.omg.R.id.tv_time, 15);
        FragmentGroupBookingNoticeDetailBinding.sViewsWithIds.put(R.id.ll_group_diff, 16);
        FragmentGroupBookingNoticeDetailBinding.sViewsWithIds.put(com.tn.omg.R.id.tv_group_diff_price, 17);
        FragmentGroupBookingNoticeDetailBinding.sViewsWithIds.put(R.id.time_text_diff, 18);
        FragmentGroupBookingNoticeDetailBinding.sViewsWithIds.put(R.id.tv_group_hint, 19);
        FragmentGroupBookingNoticeDetailBinding.sViewsWithIds.put(com.tn.omg.R.id.tv_group, 20);
        FragmentGroupBookingNoticeDetailBinding.sViewsWithIds.put(com.tn.omg.R.id.btn_another_list, 21);
        FragmentGroupBookingNoticeDetailBinding.sViewsWithIds.put(R.id.ll_hint_group, 22);
    }
    
    public FragmentGroupBookingNoticeDetailBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Passes 0 observable local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Size 23 is one more than the highest slot, 22 (ll_hint_group); a new entry in
        // sViewsWithIds needs this count raised to fit.
        final Object[] mapBindings = mapBindings(bindingComponent, root, 23, FragmentGroupBookingNoticeDetailBinding.sIncludes, FragmentGroupBookingNoticeDetailBinding.sViewsWithIds);
        this.appbar = (AppBarLayout)mapBindings[1];
        this.btnAnotherList = (Button)mapBindings[21];
        this.ivFooterGroupHeader = (ImageView)mapBindings[12];
        this.ivPayProduct = (ImageView)mapBindings[6];
        this.llGroupDiff = (LinearLayout)mapBindings[16];
        this.llHintGroup = (LinearLayout)mapBindings[22];
        this.mboundView0 = (LinearLayout)mapBindings[0];
        // Clearing the root's tag means that after construction getTag() no longer equals the
        // layout string, so the static bind below rejects this same view.
        this.mboundView0.setTag((Object)null);
        this.payProductName = (TextView)mapBindings[7];
        this.paySpec = (TextView)mapBindings[8];
        this.productCardView = (CardView)mapBindings[5];
        this.recyclerViewHeader = (RecyclerView)mapBindings[11];
        this.stateLayout = (StateLayout)mapBindings[4];
        this.timeTextDiff = (TimeTextView)mapBindings[18];
        this.timeTextView = (TimeTextView)mapBindings[14];
        this.toolbar = (VToolbar)mapBindings[2];
        this.tvActivityPrice = (TextView)mapBindings[9];
        this.tvGroup = (TextView)mapBindings[20];
        this.tvGroupDiffPrice = (TextView)mapBindings[17];
        this.tvGroupHint = (TextView)mapBindings[19];
        this.tvPayProductNumber = (TextView)mapBindings[10];
        this.tvRefresh = (ImageView)mapBindings[3];
        this.tvTime = (TextView)mapBindings[15];
        this.tvTimeTag = (TextView)mapBindings[13];
        // Stores this binding on the root view so DataBindingUtil can find it from the view later.
        this.setRootTag(root);
        // Replaces the -1 flags with 1 and schedules the first executeBindings pass.
        this.invalidateAll();
    }
    
    @NonNull
    public static FragmentGroupBookingNoticeDetailBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentGroupBookingNoticeDetailBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // A null tag or one from another layout, such as layout/fragment_index_0, fails equals and
        // throws with the tag that was found.
        if (!"layout/fragment_group_booking_notice_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGroupBookingNoticeDetailBinding(dataBindingComponent, view);
    }
    
    @NonNull
    public static FragmentGroupBookingNoticeDetailBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentGroupBookingNoticeDetailBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root gets no layout params from a
        // parent, then goes through the tag check in bind.
        return bind(layoutInflater.inflate(com.tn.omg.R.layout.fragment_group_booking_notice_detail, (ViewGroup)null, false), dataBindingComponent);
    }
    
    @NonNull
    public static FragmentGroupBookingNoticeDetailBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentGroupBookingNoticeDetailBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        // DataBindingUtil inflates into viewGroup and builds the binding for this layout id; the
        // cast expects it to return this class for that id.
        return (FragmentGroupBookingNoticeDetailBinding)DataBindingUtil.inflate(layoutInflater, com.tn.omg.R.layout.fragment_group_booking_notice_detail, viewGroup, attachToRoot, dataBindingComponent);
    }
    
    @Override
    protected void executeBindings() {
        // Reading and zeroing under one lock means an invalidateAll that lands after the clear
        // leaves the flag at 1 for another pass; no view is written from the snapshot.
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Called outside the lock; requestRebind schedules executeBindings instead of running it
        // inline.
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No local field was registered, so no field change can request a rebind.
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns false for every variableId, meaning this binding accepts no variable.
        return false;
    }
}
