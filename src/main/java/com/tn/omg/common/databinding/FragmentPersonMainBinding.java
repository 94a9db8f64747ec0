/*
 * Binds the views of the fragment_person_main layout to typed fields so fragment code can reach
 * each view without looking it up by id. A static table gives each view id a slot number, and the
 * constructor has mapBindings walk the inflated tree once, filling a 75-slot array that is then
 * cast into the public final fields. The static inflate and bind methods are the entry points, and
 * each ends in the constructor. The layout declares no variables or observed fields, so the
 * dirty-flag methods only track whether a rebind is pending and never write to views.
 */
package com.tn.omg.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;

public class FragmentPersonMainBinding extends android.databinding.ViewDataBinding {
    /**
     * A null include table tells mapBindings that this layout embeds no included layouts needing
     * their own bindings.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its index in the array mapBindings returns; index 0 is kept for the root
     * view, so the ids here use 1 upward.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 74 are each used once, which with root slot 0 gives the 75 entries passed to
        // mapBindings; adding a view means a new unique slot and raising that count.
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        // Ids come from both com.tn.omg.common.R and com.tn.omg.R, so every id named here must
        // exist in the class it is taken from or the build fails.
        sViewsWithIds.put(com.tn.omg.R.id.framelayout, 3);
        sViewsWithIds.put(com.tn.omg.R.id.imageView, 4);
        sViewsWithIds.put(R.id.ll_center, 5);
        sViewsWithIds.put(com.tn.omg.R.id.rl_person, 6);
        sViewsWithIds.put(com.tn.omg.R.id.headimg, 7);
        sViewsWithIds.put(R.id.imgVip, 8);
        sViewsWithIds.put(com.tn.omg.R.id.tv_name, 9);
        sViewsWithIds.put(com.tn.omg.R.id.tv_member_level, 10);
        sViewsWithIds.put(R.id.imgSponor, 11);
        sViewsWithIds.put(R.id.imgShareholder, 12);
        sViewsWithIds.put(R.id.tv_ids, 13);
        sViewsWithIds.put(com.tn.omg.R.id.img_right, 14);
        sViewsWithIds.put(com.tn.omg.R.id.ll_upgrade, 15);
        sViewsWithIds.put(com.tn.omg.R.id.btn_upgrade, 16);
        sViewsWithIds.put(com.tn.omg.R.id.ll_point, 17);
        sViewsWithIds.put(R.id.tv_point_role, 18);
        sViewsWithIds.put(com.tn.omg.R.id.textView, 19);
        sViewsWithIds.put(R.id.img_right2, 20);
        sViewsWithIds.put(R.id.textView0, 21);
        sViewsWithIds.put(R.id.ll_balance, 22);
        sViewsWithIds.put(com.tn.omg.R.id.tv_balance, 23);
        sViewsWithIds.put(com.tn.omg.R.id.ll_freeze, 24);
        sViewsWithIds.put(com.tn.omg.R.id.tv_business_card, 25);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 26);
        sViewsWithIds.put(com.tn.omg.R.id.tv_title, 27);
        sViewsWithIds.put(com.tn.omg.R.id.imgInfo, 28);
        sViewsWithIds.put(com.tn.omg.R.id.tv_unread, 29);
        sViewsWithIds.put(com.tn.omg.R.id.imgTel, 30);
        sViewsWithIds.put(com.tn.omg.R.id.imgSetting, 31);
        sViewsWithIds.put(R.id.ll_point_bottom, 32);
        sViewsWithIds.put(R.id.img_bg2, 33);
        sViewsWithIds.put(R.id.ll_point_bottom_child, 34);
        sViewsWithIds.put(com.tn.omg.R.id.ll_point1, 35);
        sViewsWithIds.put(R.id.tv_point_type, 36);
        sViewsWithIds.put(com.tn.omg.R.id.textView1, 37);
        sViewsWithIds.put(com.tn.omg.R.id.ll_point3, 38);
        sViewsWithIds.put(R.id.textView3, 39);
        sViewsWithIds.put(com.tn.omg.R.id.ll_point2, 40);
        sViewsWithIds.put(com.tn.omg.R.id.textView2, 41);
        sViewsWithIds.put(com.tn.omg.R.id.ll_point6, 42);
        sViewsWithIds.put(com.tn.omg.R.id.ll_point6_1, 43);
        sViewsWithIds.put(R.id.textView6, 44);
        sViewsWithIds.put(com.tn.omg.R.id.rl_recomment, 45);
        sViewsWithIds.put(com.tn.omg.R.id.ll_recomment, 46);
        sViewsWithIds.put(R.id.tv_recommend, 47);
        sViewsWithIds.put(com.tn.omg.R.id.ll_upgrade_old, 48);
        sViewsWithIds.put(com.tn.omg.R.id.ll_withdraw, 49);
        sViewsWithIds.put(com.tn.omg.R.id.ll_agency, 50);
        sViewsWithIds.put(R.id.img_agency, 51);
        sViewsWithIds.put(R.id.tv_agency_role, 52);
        sViewsWithIds.put(R.id.tv_agency, 53);
        sViewsWithIds.put(R.id.tv_agency_amount, 54);
        sViewsWithIds.put(com.tn.omg.R.id.rl_order_all, 55);
        sViewsWithIds.put(com.tn.omg.R.id.tv_order1, 56);
        sViewsWithIds.put(com.tn.omg.R.id.tv_order2, 57);
        sViewsWithIds.put(R.id.tv_order2_tip, 58);
        sViewsWithIds.put(com.tn.omg.R.id.tv_order3, 59);
        sViewsWithIds.put(com.tn.omg.R.id.tv_order4, 60);
        sViewsWithIds.put(R.id.vf_logistics, 61);
        sViewsWithIds.put(com.tn.omg.R.id.ll_address, 62);
        sViewsWithIds.put(com.tn.omg.R.id.tv_collect, 63);
        sViewsWithIds.put(com.tn.omg.R.id.tv_evaluate, 64);
        sViewsWithIds.put(com.tn.omg.R.id.tv_grab, 65);
        sViewsWithIds.put(com.tn.omg.R.id.imageView2, 66);
        sViewsWithIds.put(com.tn.omg.R.id.tv_aboutus, 67);
        sViewsWithIds.put(com.tn.omg.R.id.tv_feedback, 68);
        sViewsWithIds.put(com.tn.omg.R.id.ll_law, 69);
        sViewsWithIds.put(com.tn.omg.R.id.tv_cooperation, 70);
        sViewsWithIds.put(com.tn.omg.R.id.rl_omg_class, 71);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 72);
        sViewsWithIds.put(R.id.viewFlipperBar, 73);
        sViewsWithIds.put(R.id.viewFlipper, 74);
    }
    // views
    public final android.support.design.widget.AppBarLayout appbar;
    public final android.widget.Button btnUpgrade;
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    public final android.widget.FrameLayout framelayout;
    public final de.hdodenhof.circleimageview.CircleImageView headimg;
    public final android.widget.ImageView imageView;
    public final android.widget.ImageView imageView2;
    public final android.widget.ImageView imgAgency;
    public final android.widget.ImageView imgBg2;
    public final android.widget.ImageView imgInfo;
    public final android.widget.ImageView imgRight;
    public final android.widget.ImageView imgRight2;
    public final android.widget.ImageView imgSetting;
    public final android.widget.ImageView imgShareholder;
    public final android.widget.ImageView imgSponor;
    public final android.widget.ImageView imgTel;
    public final android.widget.ImageView imgVip;
    public final android.widget.LinearLayout llAddress;
    public final android.widget.RelativeLayout llAgency;
    public final android.widget.LinearLayout llBalance;
    public final android.widget.LinearLayout llCenter;
    public final android.widget.LinearLayout llFreeze;
    public final android.widget.LinearLayout llLaw;
    public final android.widget.LinearLayout llPoint;
    public final android.widget.LinearLayout llPoint1;
    public final android.widget.LinearLayout llPoint2;
    public final android.widget.LinearLayout llPoint3;
    public final android.widget.LinearLayout llPoint6;
    public final android.widget.LinearLayout llPoint61;
    public final android.widget.FrameLayout llPointBottom;
    public final android.widget.LinearLayout llPointBottomChild;
    public final android.widget.LinearLayout llRecomment;
    public final android.widget.LinearLayout llUpgrade;
    public final android.widget.LinearLayout llUpgradeOld;
    /**
     * This field is typed TextView, so the layout element with id ll_withdraw must be a TextView
     * or the cast in the constructor fails.
     */
    public final android.widget.TextView llWithdraw;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.RelativeLayout rlOmgClass;
    public final android.widget.RelativeLayout rlOrderAll;
    public final android.widget.RelativeLayout rlPerson;
    public final android.widget.RelativeLayout rlRecomment;
    /**
     * Holds the root of the layout, taken from slot 0 rather than from the id table.
     */
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final android.widget.TextView textView;
    public final android.widget.TextView textView0;
    public final android.widget.TextView textView1;
    public final android.widget.TextView textView2;
    public final android.widget.TextView textView3;
    public final android.widget.TextView textView6;
    public final com.tn.omg.common.app.view.VToolbar toolbar;
    public final android.widget.LinearLayout tvAboutus;
    public final android.widget.TextView tvAgency;
    public final android.widget.TextView tvAgencyAmount;
    public final android.widget.TextView tvAgencyRole;
    public final android.widget.TextView tvBalance;
    public final android.widget.TextView tvBusinessCard;
    public final android.widget.LinearLayout tvCollect;
    public final android.widget.LinearLayout tvCooperation;
    public final android.widget.LinearLayout tvEvaluate;
    public final android.widget.LinearLayout tvFeedback;
    public final android.widget.LinearLayout tvGrab;
    public final android.widget.TextView tvIds;
    public final android.widget.TextView tvMemberLevel;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvOrder1;
    public final android.widget.TextView tvOrder2;
    public final android.widget.TextView tvOrder2Tip;
    public final android.widget.TextView tvOrder3;
    public final android.widget.TextView tvOrder4;
    public final android.widget.TextView tvPointRole;
    public final android.widget.TextView tvPointType;
    public final android.widget.TextView tvRecommend;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvUnread;
    public final android.widget.ViewFlipper vfLogistics;
    public final android.widget.ViewFlipper viewFlipper;
    public final android.widget.LinearLayout viewFlipperBar;

    /**
     * Runs once per inflated root, either through bind or from DataBindingUtil, and leaves the
     * binding attached to that root.
     */
    public FragmentPersonMainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero tells the base class there are no observable fields to track, which agrees with
        // onFieldChange handling no cases.
        super(bindingComponent, root, 0);
        // Walks the tree under root and puts each view whose id is in sViewsWithIds at its mapped
        // index; an unfilled slot stays null, so the field cast from it is null too.
        final Object[] bindings = mapBindings(bindingComponent, root, 75, sIncludes, sViewsWithIds);
        this.appbar = (android.support.design.widget.AppBarLayout) bindings[1];
        // Each cast must match the actual view class in the layout; a mismatch throws
        // ClassCastException while the binding is being built.
        this.btnUpgrade = (android.widget.Button) bindings[16];
        this.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) bindings[2];
        this.framelayout = (android.widget.FrameLayout) bindings[3];
        this.headimg = (de.hdodenhof.circleimageview.CircleImageView) bindings[7];
        this.imageView = (android.widget.ImageView) bindings[4];
        this.imageView2 = (android.widget.ImageView) bindings[66];
        this.imgAgency = (android.widget.ImageView) bindings[51];
        this.imgBg2 = (android.widget.ImageView) bindings[33];
        this.imgInfo = (android.widget.ImageView) bindings[28];
        this.imgRight = (android.widget.ImageView) bindings[14];
        this.imgRight2 = (android.widget.ImageView) bindings[20];
        this.imgSetting = (android.widget.ImageView) bindings[31];
        this.imgShareholder = (android.widget.ImageView) bindings[12];
        this.imgSponor = (android.widget.ImageView) bindings[11];
        this.imgTel = (android.widget.ImageView) bindings[30];
        this.imgVip = (android.widget.ImageView) bindings[8];
        this.llAddress = (android.widget.LinearLayout) bindings[62];
        this.llAgency = (android.widget.RelativeLayout) bindings[50];
        this.llBalance = (android.widget.LinearLayout) bindings[22];
        this.llCenter = (android.widget.LinearLayout) bindings[5];
        this.llFreeze = (android.widget.LinearLayout) bindings[24];
        this.llLaw = (android.widget.LinearLayout) bindings[69];
        this.llPoint = (android.widget.LinearLayout) bindings[17];
        this.llPoint1 = (android.widget.LinearLayout) bindings[35];
        this.llPoint2 = (android.widget.LinearLayout) bindings[40];
        this.llPoint3 = (android.widget.LinearLayout) bindings[38];
        this.llPoint6 = (android.widget.LinearLayout) bindings[42];
        this.llPoint61 = (android.widget.LinearLayout) bindings[43];
        this.llPointBottom = (android.widget.FrameLayout) bindings[32];
        this.llPointBottomChild = (android.widget.LinearLayout) bindings[34];
        this.llRecomment = (android.widget.LinearLayout) bindings[46];
        this.llUpgrade = (android.widget.LinearLayout) bindings[15];
        this.llUpgradeOld = (android.widget.LinearLayout) bindings[48];
        this.llWithdraw = (android.widget.TextView) bindings[49];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[72];
        this.rlOmgClass = (android.widget.RelativeLayout) bindings[71];
        this.rlOrderAll = (android.widget.RelativeLayout) bindings[55];
        this.rlPerson = (android.widget.RelativeLayout) bindings[6];
        this.rlRecomment = (android.widget.RelativeLayout) bindings[45];
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[0];
        // Clears the plain tag holding the layout marker, so a later bind call on this same root
        // fails the tag check and throws.
        this.swipeRefreshLayout.setTag(null);
        this.textView = (android.widget.TextView) bindings[19];
        this.textView0 = (android.widget.TextView) bindings[21];
        this.textView1 = (android.widget.TextView) bindings[37];
        this.textView2 = (android.widget.TextView) bindings[41];
        this.textView3 = (android.widget.TextView) bindings[39];
        this.textView6 = (android.widget.TextView) bindings[44];
        this.toolbar = (com.tn.omg.common.app.view.VToolbar) bindings[26];
        this.tvAboutus = (android.widget.LinearLayout) bindings[67];
        this.tvAgency = (android.widget.TextView) bindings[53];
        this.tvAgencyAmount = (android.widget.TextView) bindings[54];
        this.tvAgencyRole = (android.widget.TextView) bindings[52];
        this.tvBalance = (android.widget.TextView) bindings[23];
        this.tvBusinessCard = (android.widget.TextView) bindings[25];
        this.tvCollect = (android.widget.LinearLayout) bindings[63];
        this.tvCooperation = (android.widget.LinearLayout) bindings[70];
        this.tvEvaluate = (android.widget.LinearLayout) bindings[64];
        this.tvFeedback = (android.widget.LinearLayout) bindings[68];
        this.tvGrab = (android.widget.LinearLayout) bindings[65];
        this.tvIds = (android.widget.TextView) bindings[13];
        this.tvMemberLevel = (android.widget.TextView) bindings[10];
        this.tvName = (android.widget.TextView) bindings[9];
        this.tvOrder1 = (android.widget.TextView) bindings[56];
        this.tvOrder2 = (android.widget.TextView) bindings[57];
        this.tvOrder2Tip = (android.widget.TextView) bindings[58];
        this.tvOrder3 = (android.widget.TextView) bindings[59];
        this.tvOrder4 = (android.widget.TextView) bindings[60];
        this.tvPointRole = (android.widget.TextView) bindings[18];
        this.tvPointType = (android.widget.TextView) bindings[36];
        this.tvRecommend = (android.widget.TextView) bindings[47];
        this.tvTitle = (android.widget.TextView) bindings[27];
        this.tvUnread = (android.widget.TextView) bindings[29];
        this.vfLogistics = (android.widget.ViewFlipper) bindings[61];
        this.viewFlipper = (android.widget.ViewFlipper) bindings[74];
        this.viewFlipperBar = (android.widget.LinearLayout) bindings[73];
        // Stores this binding on the root view, where DataBindingUtil can later find it for that
        // view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind right after all fields are
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Field initializers run right after super() returns, so the all-ones starting
                // value is replaced with 1 here during construction, and the binding counts as
                // pending until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Uses the default binding component; with attachToRoot false, root supplies only layout
     * params and the view is not added to it.
     */
    public static FragmentPersonMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPersonMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout resource, checks the root tag, and builds this class
        // through the constructor.
        return android.databinding.DataBindingUtil.<FragmentPersonMainBinding>inflate(inflater, com.tn.omg.R.layout.fragment_person_main, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so layout params declared on the root element are not applied until
     * the caller adds the view to a container.
     */
    public static FragmentPersonMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPersonMainBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false, then goes through bind so the tag
        // check runs.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_person_main, null, false), bindingComponent);
    }
    /**
     * Wraps an existing view that was inflated from fragment_person_main and has not yet been
     * bound.
     */
    public static FragmentPersonMainBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPersonMainBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag compared here is the marker placed on the root of this layout. Example: a view
        // from another layout carries a different tag, and a root that was already bound has its
        // tag cleared, so the message ends in ":null"; either case throws RuntimeException.
        if (!"layout/fragment_person_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPersonMainBinding(bindingComponent, view);
    }
}
