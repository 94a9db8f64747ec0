/*
 * Binds the merchant-detail content layout. It walks the inflated view tree once into 31 slots and
 * exposes each slot as a typed public field, and slot 2 holds a nested binding for the comment
 * section. There are no variables or expressions. The only state is a dirty-bit mask that records
 * either a full invalidation or a change reported by the nested binding. invalidateAll and
 * executeBindings each also drive the nested binding after their own flags. hasPendingBindings
 * checks the nested binding whenever this binding's own mask is zero. The bind methods accept only
 * a root whose plain tag names this layout.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.IntroduceLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class LayoutContentAllianceMerchantDetailBinding extends ViewDataBinding {
    /**
     * Describes the one include: the view in slot 1 (llRoot) hosts layout_merchent_comment, and
     * its binding object goes into slot 2. The size 31 matches the slot array that mapBindings
     * builds.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each view id to the slot mapBindings stores it in. For example, the tv_merchant_name id
     * maps to 3, which is why the constructor reads bindings[3] as tvMerchantName. Slots 0 to 2
     * have no entry: slot 0 is the root, and slots 1 and 2 come from the include description.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button applicantMember;
    public final RecyclerView bSRecyclerView;
    public final TextView btnGrab;
    public final CircleImageView civHead;
    public final ImageView imgLocation;
    public final ImageView imgMp3Amin;
    public final LayoutMerchentCommentBinding includeComment;
    public final IntroduceLinearLayout introduceLinearLayout;
    public final ImageView ivCall;
    public final LinearLayout llJoin;
    public final LinearLayout llMerchantLocation;
    public final LinearLayout llMerchantMore;
    public final LinearLayout llMp3;
    public final LinearLayout llRoot;
    public final LinearLayout llRule;
    /**
     * Value 1 means the nested comment binding reported a change, value 2 means a full
     * invalidation, and 0 means nothing is pending. It is -1 (all bits) only until the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags;
    public final RecyclerView photoRecyclerview;
    public final RelativeLayout rlGrab;
    public final RelativeLayout rlMp3;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView tvBrief;
    public final TextView tvMerchantAddress;
    public final TextView tvMerchantDistance;
    public final TextView tvMerchantMore;
    public final TextView tvMerchantName;
    public final TextView tvPhotoAlbum;
    public final TextView tvRewardRate;
    public final TextView tvRule;
    public final View tvSalesLine;
    public final TextView tvSalesQuantity;
    public final TextView tvShopType;
    public final TextView txtMp3Time;

    static {
        sIncludes = new IncludedLayouts(31);
        sIncludes.setIncludes(1, new String[]{"layout_merchent_comment"}, new int[]{2}, new int[]{R.layout.layout_merchent_comment});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.R.id.tv_merchant_name, 3);
        sViewsWithIds.put(R.id.tv_shopType, 4);
        sViewsWithIds.put(R.id.tv_salesQuantity, 5);
        sViewsWithIds.put(R.id.tv_salesLine, 6);
        sViewsWithIds.put(com.tn.omg.R.id.tv_merchant_distance, 7);
        sViewsWithIds.put(com.tn.omg.R.id.tv_rewardRate, 8);
        sViewsWithIds.put(com.tn.omg.R.id.applicant_member, 9);
        sViewsWithIds.put(com.tn.omg.R.id.ll_merchant_location, 10);
        sViewsWithIds.put(com.tn.omg.R.id.tv_merchant_address, 11);
        sViewsWithIds.put(com.tn.omg.R.id.imgLocation, 12);
        sViewsWithIds.put(com.tn.omg.R.id.iv_call, 13);
        sViewsWithIds.put(com.tn.omg.R.id.llMerchantMore, 14);
        sViewsWithIds.put(com.tn.omg.R.id.tv_merchant_more, 15);
        sViewsWithIds.put(R.id.bSRecyclerView, 16);
        sViewsWithIds.put(R.id.tvBrief, 17);
        sViewsWithIds.put(R.id.tv_photoAlbum, 18);
        sViewsWithIds.put(R.id.photoRecyclerview, 19);
        sViewsWithIds.put(R.id.rlGrab, 20);
        sViewsWithIds.put(com.tn.omg.R.id.btnGrab, 21);
        sViewsWithIds.put(R.id.llMp3, 22);
        sViewsWithIds.put(com.tn.omg.R.id.civ_head, 23);
        sViewsWithIds.put(com.tn.omg.R.id.rl_mp3, 24);
        sViewsWithIds.put(R.id.img_mp3_amin, 25);
        sViewsWithIds.put(R.id.txt_mp3_time, 26);
        sViewsWithIds.put(R.id.introduceLinearLayout, 27);
        sViewsWithIds.put(R.id.llRule, 28);
        sViewsWithIds.put(com.tn.omg.R.id.tvRule, 29);
        sViewsWithIds.put(com.tn.omg.R.id.llJoin, 30);
    }

    public LayoutContentAllianceMerchantDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves one observed local field; onFieldChange treats local field 0 as the nested
        // comment binding.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Fills a 31-element array by slot, with slot 2 holding a binding object rather than a
        // view. Each cast below relies on the layout's view types matching the slots, and a
        // mismatch fails here with ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds);
        this.applicantMember = (Button) bindings[9];
        this.bSRecyclerView = (RecyclerView) bindings[16];
        this.btnGrab = (TextView) bindings[21];
        this.civHead = (CircleImageView) bindings[23];
        this.imgLocation = (ImageView) bindings[12];
        this.imgMp3Amin = (ImageView) bindings[25];
        this.includeComment = (LayoutMerchentCommentBinding) bindings[2];
        // Links the nested binding to this one, so its rebind requests and passes are driven
        // through this binding.
        setContainedBinding(this.includeComment);
        this.introduceLinearLayout = (IntroduceLinearLayout) bindings[27];
        this.ivCall = (ImageView) bindings[13];
        this.llJoin = (LinearLayout) bindings[30];
        this.llMerchantLocation = (LinearLayout) bindings[10];
        this.llMerchantMore = (LinearLayout) bindings[14];
        this.llMp3 = (LinearLayout) bindings[22];
        this.llRoot = (LinearLayout) bindings[1];
        // Clears the plain tag on this view; slots 0 and 1 are the only views whose tags are
        // reset.
        this.llRoot.setTag(null);
        this.llRule = (LinearLayout) bindings[28];
        this.photoRecyclerview = (RecyclerView) bindings[19];
        this.rlGrab = (RelativeLayout) bindings[20];
        this.rlMp3 = (RelativeLayout) bindings[24];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
        this.swipeRefreshLayout.setTag(null);
        this.tvBrief = (TextView) bindings[17];
        this.tvMerchantAddress = (TextView) bindings[11];
        this.tvMerchantDistance = (TextView) bindings[7];
        this.tvMerchantMore = (TextView) bindings[15];
        this.tvMerchantName = (TextView) bindings[3];
        this.tvPhotoAlbum = (TextView) bindings[18];
        this.tvRewardRate = (TextView) bindings[8];
        this.tvRule = (TextView) bindings[29];
        this.tvSalesLine = (View) bindings[6];
        this.tvSalesQuantity = (TextView) bindings[5];
        this.tvShopType = (TextView) bindings[4];
        this.txtMp3Time = (TextView) bindings[26];
        // Stores this binding on the root under a separate key from the plain tag, then schedules
        // the first pass.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so a pending value-1 bit becomes 2; either nonzero value
            // counts as pending. The nested binding is invalidated too, so both rebuild together.
            this.mDirtyFlags = 2;
        }
        this.includeComment.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Takes the same lock the writers take. Any nonzero mask, such as 1 or 2, means work
            // is pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts, because executeBindings runs it.
        if (this.includeComment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id is refused.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeComment((LayoutMerchentCommentBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeComment(LayoutMerchentCommentBinding IncludeComment, int fieldId) {
        switch (fieldId) {
            // Field id 0 from the nested binding ORs in 1 and returns true, so the base class
            // requests a rebind. For example, a clean mask of 0 becomes 1 and hasPendingBindings
            // turns true. Other field ids are ignored.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            // The mask is read and cleared under the lock, so changes that arrive afterwards set
            // fresh bits for the next pass. The only remaining work is the nested binding's pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includeComment);
    }

    public static LayoutContentAllianceMerchantDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutContentAllianceMerchantDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutContentAllianceMerchantDetailBinding) DataBindingUtil.inflate(inflater, R.layout.layout_content_alliance_merchant_detail, root, attachToRoot, bindingComponent);
    }

    public static LayoutContentAllianceMerchantDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutContentAllianceMerchantDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_content_alliance_merchant_detail, null, false), bindingComponent);
    }

    public static LayoutContentAllianceMerchantDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutContentAllianceMerchantDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other tag, or none, throws instead of casting
        // an unrelated view tree.
        if ("layout/layout_content_alliance_merchant_detail_0".equals(view.getTag())) {
            return new LayoutContentAllianceMerchantDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
