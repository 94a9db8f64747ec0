/*
 * Gives typed references to the 42 id-bearing views of the include_mall_goods_info_title layout
 * and to its root, so callers reach each widget through a field rather than by looking it up. The
 * static inflate and bind factories create an instance. The constructor walks the view tree once
 * through mapBindings, using the id-to-slot table built in the static block, and casts each slot
 * into its field. The layout declares no variables, so the dirty-flag cycle only records whether a
 * pass is pending: invalidateAll sets a bit, executeBindings clears it, and no view is ever
 * written to.
 */
package com.tn.omg.common.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import com.tn.omg.common.R;

public class IncludeMallGoodsInfoTitleBinding extends ViewDataBinding {

    /**
     * Stays null because the layout has no included layouts, so mapBindings creates no nested
     * bindings.
     */
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view's resource id to its slot in the array that mapBindings returns. Slot 0 is kept
     * for the root. For example, R.id.tv_goods_name maps to 7, so bindings[7] becomes tvGoodsName.
     * Slots must be unique and below the length passed to mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.preferential_price, 1);
        sViewsWithIds.put(R.id.tv_preferential_group_person, 2);
        // The lookup matches the integer id found on each view, so an entry fills its slot only
        // when this constant equals the id that the inflated layout actually carries; the same
        // holds for every entry taken from either R class.
        sViewsWithIds.put(com.tn.omg.R.id.original_price, 3);
        sViewsWithIds.put(R.id.nonmember, 4);
        sViewsWithIds.put(com.tn.omg.R.id.tv_highestRewardRate, 5);
        sViewsWithIds.put(R.id.tv_uf_icon, 6);
        sViewsWithIds.put(R.id.tv_goods_name, 7);
        sViewsWithIds.put(R.id.ll_group_person, 8);
        sViewsWithIds.put(com.tn.omg.R.id.tv_group_number, 9);
        sViewsWithIds.put(R.id.tv_have_bought, 10);
        sViewsWithIds.put(R.id.ll_member, 11);
        sViewsWithIds.put(R.id.tv_stone_name, 12);
        sViewsWithIds.put(R.id.iv_stone_selected, 13);
        sViewsWithIds.put(R.id.tv_platinum_name, 14);
        sViewsWithIds.put(R.id.iv_platinum_selected, 15);
        sViewsWithIds.put(com.tn.omg.R.id.applicant_member, 16);
        sViewsWithIds.put(com.tn.omg.R.id.buyer_reading, 17);
        sViewsWithIds.put(R.id.ll_retrace, 18);
        sViewsWithIds.put(com.tn.omg.R.id.tv_retrace, 19);
        sViewsWithIds.put(R.id.retrace_listView, 20);
        sViewsWithIds.put(R.id.goods_info_group_parent, 21);
        sViewsWithIds.put(R.id.view_group, 22);
        sViewsWithIds.put(R.id.tv_have_group_number, 23);
        sViewsWithIds.put(com.tn.omg.R.id.tv_see_all_group, 24);
        sViewsWithIds.put(R.id.view_group2, 25);
        sViewsWithIds.put(R.id.group_recycler_view, 26);
        sViewsWithIds.put(R.id.goods_info_group_promptly, 27);
        sViewsWithIds.put(R.id.view_group_promptly, 28);
        sViewsWithIds.put(R.id.tv_have_group_number_promptly, 29);
        sViewsWithIds.put(R.id.view_group2_promptly, 30);
        sViewsWithIds.put(com.tn.omg.R.id.tv_group_goods_promptly, 31);
        sViewsWithIds.put(R.id.goods_info_group_list, 32);
        sViewsWithIds.put(R.id.iv_guarantee, 33);
        sViewsWithIds.put(com.tn.omg.R.id.comment_layout, 34);
        sViewsWithIds.put(R.id.tv_goods_info_reviews, 35);
        sViewsWithIds.put(R.id.tv_people_evaluation, 36);
        sViewsWithIds.put(R.id.tv_all_evaluation, 37);
        sViewsWithIds.put(R.id.state_layout_comment, 38);
        sViewsWithIds.put(R.id.recycler_comment, 39);
        sViewsWithIds.put(R.id.tv_no_comment, 40);
        sViewsWithIds.put(R.id.recycler_blurb, 41);
        // 42 is the highest slot, which is why the constructor asks mapBindings for an array of
        // length 43.
        sViewsWithIds.put(com.tn.omg.R.id.ll_pull_up, 42);
    }
    // views
    public final android.widget.TextView applicantMember;
    public final android.widget.TextView buyerReading;
    public final android.widget.RelativeLayout commentLayout;
    public final android.support.v7.widget.RecyclerView goodsInfoGroupList;
    public final android.widget.RelativeLayout goodsInfoGroupParent;
    public final android.widget.RelativeLayout goodsInfoGroupPromptly;
    public final android.support.v7.widget.RecyclerView groupRecyclerView;
    public final android.widget.ImageView ivGuarantee;
    public final android.widget.ImageView ivPlatinumSelected;
    public final android.widget.ImageView ivStoneSelected;
    public final android.widget.LinearLayout llGroupPerson;
    public final android.widget.LinearLayout llMember;
    public final android.widget.LinearLayout llPullUp;
    public final android.widget.LinearLayout llRetrace;
    /**
     * The root LinearLayout sits in slot 0. It has no entry in the id table, so it is kept private
     * rather than exposed like the other views.
     */
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView nonmember;
    public final android.widget.TextView originalPrice;
    public final android.widget.TextView preferentialPrice;
    public final android.support.v7.widget.RecyclerView recyclerBlurb;
    public final android.support.v7.widget.RecyclerView recyclerComment;
    /**
     * A custom list view type; the cast below succeeds only if the layout really declares this
     * class at that id.
     */
    public final com.tn.omg.common.app.view.VListView4SV retraceListView;
    public final android.widget.FrameLayout stateLayoutComment;
    public final android.widget.TextView tvAllEvaluation;
    public final android.widget.TextView tvGoodsInfoReviews;
    public final android.widget.TextView tvGoodsName;
    public final android.widget.TextView tvGroupGoodsPromptly;
    public final android.widget.TextView tvGroupNumber;
    public final android.widget.TextView tvHaveBought;
    public final android.widget.TextView tvHaveGroupNumber;
    public final android.widget.TextView tvHaveGroupNumberPromptly;
    public final android.widget.TextView tvHighestRewardRate;
    public final android.widget.TextView tvNoComment;
    public final android.widget.TextView tvPeopleEvaluation;
    public final android.widget.TextView tvPlatinumName;
    public final android.widget.TextView tvPreferentialGroupPerson;
    public final android.widget.TextView tvRetrace;
    public final android.widget.TextView tvSeeAllGroup;
    public final android.widget.TextView tvStoneName;
    public final android.widget.TextView tvUfIcon;
    public final android.view.View viewGroup;
    public final android.view.View viewGroup2;
    public final android.view.View viewGroup2Promptly;
    public final android.view.View viewGroupPromptly;

    /**
     * The 0 passed to super means no observable objects are tracked, which is why onFieldChange
     * has nothing to handle.
     */
    public IncludeMallGoodsInfoTitleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the tree under root once and places each view whose id appears in sViewsWithIds at
        // its mapped index, with the root at index 0. Any index that no view claims stays null.
        final Object[] bindings = mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds);
        // Each cast depends on the view type declared in the layout; a mismatch throws
        // ClassCastException when the binding is built.
        this.applicantMember = (android.widget.TextView) bindings[16];
        this.buyerReading = (android.widget.TextView) bindings[17];
        this.commentLayout = (android.widget.RelativeLayout) bindings[34];
        this.goodsInfoGroupList = (android.support.v7.widget.RecyclerView) bindings[32];
        this.goodsInfoGroupParent = (android.widget.RelativeLayout) bindings[21];
        this.goodsInfoGroupPromptly = (android.widget.RelativeLayout) bindings[27];
        this.groupRecyclerView = (android.support.v7.widget.RecyclerView) bindings[26];
        this.ivGuarantee = (android.widget.ImageView) bindings[33];
        this.ivPlatinumSelected = (android.widget.ImageView) bindings[15];
        this.ivStoneSelected = (android.widget.ImageView) bindings[13];
        this.llGroupPerson = (android.widget.LinearLayout) bindings[8];
        this.llMember = (android.widget.LinearLayout) bindings[11];
        this.llPullUp = (android.widget.LinearLayout) bindings[42];
        this.llRetrace = (android.widget.LinearLayout) bindings[18];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag string on the root, the same tag that bind checked, once the root
        // has been mapped.
        this.mboundView0.setTag(null);
        this.nonmember = (android.widget.TextView) bindings[4];
        this.originalPrice = (android.widget.TextView) bindings[3];
        this.preferentialPrice = (android.widget.TextView) bindings[1];
        this.recyclerBlurb = (android.support.v7.widget.RecyclerView) bindings[41];
        this.recyclerComment = (android.support.v7.widget.RecyclerView) bindings[39];
        this.retraceListView = (com.tn.omg.common.app.view.VListView4SV) bindings[20];
        this.stateLayoutComment = (android.widget.FrameLayout) bindings[38];
        this.tvAllEvaluation = (android.widget.TextView) bindings[37];
        this.tvGoodsInfoReviews = (android.widget.TextView) bindings[35];
        this.tvGoodsName = (android.widget.TextView) bindings[7];
        this.tvGroupGoodsPromptly = (android.widget.TextView) bindings[31];
        this.tvGroupNumber = (android.widget.TextView) bindings[9];
        this.tvHaveBought = (android.widget.TextView) bindings[10];
        this.tvHaveGroupNumber = (android.widget.TextView) bindings[23];
        this.tvHaveGroupNumberPromptly = (android.widget.TextView) bindings[29];
        this.tvHighestRewardRate = (android.widget.TextView) bindings[5];
        this.tvNoComment = (android.widget.TextView) bindings[40];
        this.tvPeopleEvaluation = (android.widget.TextView) bindings[36];
        this.tvPlatinumName = (android.widget.TextView) bindings[14];
        this.tvPreferentialGroupPerson = (android.widget.TextView) bindings[2];
        this.tvRetrace = (android.widget.TextView) bindings[19];
        this.tvSeeAllGroup = (android.widget.TextView) bindings[24];
        this.tvStoneName = (android.widget.TextView) bindings[12];
        this.tvUfIcon = (android.widget.TextView) bindings[6];
        this.viewGroup = (android.view.View) bindings[22];
        this.viewGroup2 = (android.view.View) bindings[25];
        this.viewGroup2Promptly = (android.view.View) bindings[30];
        this.viewGroupPromptly = (android.view.View) bindings[28];
        // Links this binding to the root view, so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // At this point mDirtyFlags already holds all ones from its initializer, because field
        // initializers run before this body. invalidateAll narrows it to 0x1 and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // invalidateAll, hasPendingBindings and executeBindings all read or write mDirtyFlags
        // under the lock on this, so a flag set here cannot be lost to a concurrent clear.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction or any invalidateAll until the next executeBindings
        // zeroes the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout has no variables, so every variableId is rejected with false and nothing is
     * stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are registered, so no change notification ever triggers a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and zeroes the flags under the lock. Because no view is set, a pass only ends the
     * pending state that hasPendingBindings reports.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Uses DataBindingUtil's default component; the other overloads below follow the same
     * convenience pattern.
     */
    public static IncludeMallGoodsInfoTitleBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates through DataBindingUtil with a parent, so the root's layout parameters are resolved
     * against root. If attachToRoot is true, the new view is also added to root.
     */
    public static IncludeMallGoodsInfoTitleBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (IncludeMallGoodsInfoTitleBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.tn.omg.common.R.layout.include_mall_goods_info_title, root, attachToRoot, bindingComponent);
    }
    public static IncludeMallGoodsInfoTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent, so the root's layout_ attributes produce no LayoutParams. The
     * view then goes through bind, which checks its tag.
     */
    public static IncludeMallGoodsInfoTitleBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.common.R.layout.include_mall_goods_info_title, null, false), bindingComponent);
    }
    public static IncludeMallGoodsInfoTitleBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view whose tag equals the layout's root tag. A view from any other layout, or
     * one with a null tag, fails the equals check and throws a RuntimeException whose message
     * includes the tag it found.
     */
    public static IncludeMallGoodsInfoTitleBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/include_mall_goods_info_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeMallGoodsInfoTitleBinding(bindingComponent, view);
    }
}
