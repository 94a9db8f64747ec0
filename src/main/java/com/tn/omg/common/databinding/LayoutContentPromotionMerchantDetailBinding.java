/*
 * Wraps the promotion merchant detail layout in a binding that finds 22 views and two nested
 * bindings in one pass over the view tree, and exposes them as final fields. The swipe-refresh
 * root holds a linear layout, and that layout contains two included sub-layouts, shop info and
 * comments, whose bindings this one owns and drives. Invalidation, change callbacks from the two
 * children and the execute pass all meet in one dirty-flag word. Each execute pass forwards to
 * both children, so they rebind together with this binding.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.IntroduceLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class LayoutContentPromotionMerchantDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final TextView btnGrab;
    public final CircleImageView civHead;
    public final ImageView imageView;
    public final ImageView imgMp3Amin;
    public final LayoutMerchentCommentBinding includeComment;
    public final LayoutGrabShopInfoBinding includeShopInfo;
    public final IntroduceLinearLayout introduceLinearLayout;
    public final ImageView ivMore;
    public final LinearLayout llJoin;
    //mp3播放
    public final LinearLayout llMp3;
    //购买须知
    public final LinearLayout llPurchaseNotes;
    /**
     * Bit 1 means shop info changed, bit 2 means comments changed and bit 4 means a full rebind
     * was requested; zero means nothing is pending. Every read and write is guarded by
     * synchronized(this).
     */
    private long mDirtyFlags;
    public final LinearLayout llRoot;
    public final RecyclerView recyclerView;
    public final RelativeLayout rlFavorablePayTop;
    public final RelativeLayout rlGrab;
    public final RelativeLayout rlMore;
    //mp3播放
    public final RelativeLayout rlMp3;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView textView;
    public final TextView tvBrief;
    public final TextView tvFavorablePay;
    public final TextView tvMore;
    //购买须知
    public final TextView tvRule;
    public final TextView txtMp3Time;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(1, new String[]{"layout_grab_shop_info", "layout_merchent_comment"}, new int[]{2, 3}, new int[]{R.layout.layout_grab_shop_info, R.layout.layout_merchent_comment});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.R.id.imageView, 4);
        sViewsWithIds.put(com.tn.omg.R.id.rl_favorablePay_top, 5);
        sViewsWithIds.put(com.tn.omg.R.id.textView, 6);
        sViewsWithIds.put(com.tn.omg.R.id.tv_favorablePay, 7);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 8);
        sViewsWithIds.put(com.tn.omg.R.id.rlMore, 9);
        sViewsWithIds.put(R.id.tvMore, 10);
        sViewsWithIds.put(R.id.ivMore, 11);
        sViewsWithIds.put(R.id.tvBrief, 12);
        sViewsWithIds.put(R.id.rlGrab, 13);
        sViewsWithIds.put(com.tn.omg.R.id.btnGrab, 14);
        sViewsWithIds.put(R.id.llMp3, 15);
        sViewsWithIds.put(com.tn.omg.R.id.civ_head, 16);
        sViewsWithIds.put(com.tn.omg.R.id.rl_mp3, 17);
        sViewsWithIds.put(R.id.img_mp3_amin, 18);
        sViewsWithIds.put(R.id.txt_mp3_time, 19);
        sViewsWithIds.put(R.id.ll_purchaseNotes, 20);
        sViewsWithIds.put(com.tn.omg.R.id.tvRule, 21);
        sViewsWithIds.put(R.id.introduceLinearLayout, 22);
        sViewsWithIds.put(com.tn.omg.R.id.llJoin, 23);
    }

    public LayoutContentPromotionMerchantDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves two observer slots for the nested bindings, matching localFieldId 0 and 1
        // in onFieldChange.
        super(bindingComponent, root, 2);
        // Starts with every bit set, so the binding counts as pending until invalidateAll narrows
        // the word to the full-rebind bit.
        this.mDirtyFlags = -1;
        // Fills 24 slots: the root at 0, llRoot at 1, the nested bindings at 2 and 3, and the id'd
        // views at 4 to 23.
        Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.btnGrab = (TextView) bindings[14];
        this.civHead = (CircleImageView) bindings[16];
        this.imageView = (ImageView) bindings[4];
        this.imgMp3Amin = (ImageView) bindings[18];
        this.includeComment = (LayoutMerchentCommentBinding) bindings[3];
        setContainedBinding(this.includeComment);
        this.includeShopInfo = (LayoutGrabShopInfoBinding) bindings[2];
        setContainedBinding(this.includeShopInfo);
        this.introduceLinearLayout = (IntroduceLinearLayout) bindings[22];
        this.ivMore = (ImageView) bindings[11];
        this.llJoin = (LinearLayout) bindings[23];
        this.llMp3 = (LinearLayout) bindings[15];
        this.llPurchaseNotes = (LinearLayout) bindings[20];
        this.llRoot = (LinearLayout) bindings[1];
        // Clears the tag that was used to locate this view while mapping.
        this.llRoot.setTag(null);
        this.recyclerView = (RecyclerView) bindings[8];
        this.rlFavorablePayTop = (RelativeLayout) bindings[5];
        this.rlGrab = (RelativeLayout) bindings[13];
        this.rlMore = (RelativeLayout) bindings[9];
        this.rlMp3 = (RelativeLayout) bindings[17];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
        this.swipeRefreshLayout.setTag(null);
        this.textView = (TextView) bindings[6];
        this.tvBrief = (TextView) bindings[12];
        this.tvFavorablePay = (TextView) bindings[7];
        this.tvMore = (TextView) bindings[10];
        this.tvRule = (TextView) bindings[21];
        this.txtMp3Time = (TextView) bindings[19];
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces any partial change bits with the full-rebind bit alone, because a full pass
            // covers them.
            this.mDirtyFlags = 4;
        }
        // Both children are invalidated outside the lock, and then a single rebind request
        // schedules the pass that runs executeBindings.
        this.includeShopInfo.invalidateAll();
        this.includeComment.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in either child counts even when this binding's own flags are clear,
        // because only this binding's execute pass flushes the children.
        if (this.includeShopInfo.hasPendingBindings() || this.includeComment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot reserved in the constructor: 0 for shop info and 1 for
        // comments. Any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeShopInfo((LayoutGrabShopInfoBinding) object, fieldId);
            case 1:
                return onChangeIncludeComment((LayoutMerchentCommentBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeShopInfo(LayoutGrabShopInfoBinding IncludeShopInfo, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 1. For example, flags of 2 from a pending comment change
            // become 3. Returning true reports that the change needs a rebind.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeIncludeComment(LayoutMerchentCommentBinding IncludeComment, int fieldId) {
        switch (fieldId) {
            // Sets bit 2 in the same way: flags of 1 become 3, and flags already holding 2 stay
            // unchanged.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            // The flags are read and reset under the lock, so a change arriving during the pass
            // sets a fresh bit for the next pass and is not wiped out.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The layout has no expressions of its own, so the pass only flushes the two included
        // bindings, shop info first.
        executeBindingsOn(this.includeShopInfo);
        executeBindingsOn(this.includeComment);
    }

    public static LayoutContentPromotionMerchantDetailBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates through DataBindingUtil with the optional parent and the attachToRoot choice.
     */
    public static LayoutContentPromotionMerchantDetailBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutContentPromotionMerchantDetailBinding) DataBindingUtil.inflate(inflater, R.layout.layout_content_promotion_merchant_detail, root, attachToRoot, bindingComponent);
    }

    public static LayoutContentPromotionMerchantDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutContentPromotionMerchantDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, and then bind checks the root tag before
        // building the binding.
        return bind(inflater.inflate(R.layout.layout_content_promotion_merchant_detail, null, false), bindingComponent);
    }

    public static LayoutContentPromotionMerchantDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutContentPromotionMerchantDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, including null, ends in a
        // RuntimeException.
        if ("layout/layout_content_promotion_merchant_detail_0".equals(view.getTag())) {
            return new LayoutContentPromotionMerchantDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
