/*
 * Shows one merchant's detail page. doGetMerchantDetail fetches the merchant by id, optional
 * promotion id and city, stores it in the merchant field and calls showData, which fills the video
 * or image banner, the shop info and member reward row, purchase notes, recommended packages,
 * comments with a star rating, and a bottom bar for dishes and discounted payment. Almost every
 * other method reads merchant without a null check, so it can only run after a successful load;
 * click listeners are attached during rendering for that reason. The EventBus registration in
 * initViews pairs with the unregister in onDestroyView. Login, promotion refresh and member-level
 * events re-render or reload the page, and pause or hide stops the audio and video players.
 */
package com.tn.omg.common.app.fragment.promotion;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.alliance.BusinessScopeAdapter;
import com.tn.omg.common.app.adapter.comment.CommentRecyclerAdapter;
import com.tn.omg.common.app.adapter.comment.CommentStarAdapter;
import com.tn.omg.common.app.adapter.promotion.ActivityAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.app.fragment.alliance.AllianceMerchantListFragment;
import com.tn.omg.common.app.fragment.comment.CommentListFragment;
import com.tn.omg.common.app.fragment.dishes.DishesMainFragment;
import com.tn.omg.common.app.fragment.favorablepay.FavorablePayFragment;
import com.tn.omg.common.app.fragment.grab.GrabListPageFragment;
import com.tn.omg.common.app.fragment.member.MemberApplyFragment;
import com.tn.omg.common.app.fragment.member.MemberPreApplyFragment;
import com.tn.omg.common.app.fragment.order.OrderListFragment;
import com.tn.omg.common.app.fragment.order.SubmitOrderFragment;
import com.tn.omg.common.app.fragment.setting.CooperationFragment;
import com.tn.omg.common.app.listener.AdvertisementOpenListener;
import com.tn.omg.common.app.popup.CenterAdsPopupWin;
import com.tn.omg.common.app.route.RouteActivity;
import com.tn.omg.common.app.view.AminMediaPlayer;
import com.tn.omg.common.databinding.FragmentPromotionMerchantDetail2Binding;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.event.VideoFullCloseEvent;
import com.tn.omg.common.event.VideoFullEvent;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.common.event.member.MemberLevelChangeEvent;
import com.tn.omg.common.event.promotion.PromotionRefreshEvent;
import com.tn.omg.common.exoplayer.PlayerToggleEvent;
import com.tn.omg.common.jiecaovideoplayer.MyJCVideoPlayerStandard;
import com.tn.omg.common.model.Advertisement;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.ItIntroduce;
import com.tn.omg.common.model.MyLocation;
import com.tn.omg.common.model.ShareShopInfo;
import com.tn.omg.common.model.ShareUrlInfo;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.VideoModel;
import com.tn.omg.common.model.comment.Comment;
import com.tn.omg.common.model.merchant.MerchantDynamicData;
import com.tn.omg.common.model.promotion.FavorablePay;
import com.tn.omg.common.model.promotion.Merchant;
import com.tn.omg.common.model.promotion.Promotion;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.utils.AdvertisementOpenUtil;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.NetUtil;
import com.tn.omg.common.utils.PicAdapterUtil;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.ShareDialogUtils;
import com.tn.omg.common.utils.T;
import com.tn.omg.common.utils.mapUtil.ToastUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商家详情
 */

public class PromotionMerchantDetailFragment2 extends BaseFragment implements View.OnClickListener, AdvertisementOpenListener {

    /**
     * Inflated in onCreateView before initViews runs; every view in the page, including the
     * included content, shop-info, comment and discount layouts, is reached through this binding.
     */
    FragmentPromotionMerchantDetail2Binding binding;
    /**
     * Stays null unless the argument bundle has the key, so only ids the caller really supplied
     * are sent as the "spaId" and "id" query parameters.
     */
    private Long promotionId = null;
    private Long merchantId = null;
    /**
     * Null until the first successful detail response, then replaced as a whole on every reload;
     * doCollect and doGetDynamicData change its collected flag in place.
     */
    private Merchant merchant;
    /**
     * Read once from shared preferences in initViews; when null the detail request simply omits
     * cityId.
     */
    City mCity;
    CenterAdsPopupWin dialog;
    /**
     * After initRecommend this is the merchant's own list object, sorted in place, not a copy.
     */
    private List<Promotion> promotionActivityListAll = new ArrayList<>();//商家下所有套餐
    /**
     * Built only when there are more than three packages, and holds the first three of the sorted
     * list.
     */
    private List<Promotion> promotionActivityList;
    /**
     * True while the recommendation list is expanded; initRecommend resets it to false whenever
     * the collapse toggle is shown.
     */
    private boolean showMore = false;//更多的展示
    /**
     * 播放器
     */
    VideoModel model;
    /**
     * Assigned only when the merchant has a video URL, which is why onHiddenChanged and onPause
     * check it for null.
     */
    MyJCVideoPlayerStandard jcVideoPlayerStandard;
    /**
     * Created lazily on the first tap of the audio row, and released and nulled in onDestroyView.
     */
    AminMediaPlayer mediaPlayer;
    /**
     * Height of the video holder, scaled from the cover image's aspect ratio to the screen width.
     */
    private int videoHeight;//视频图片的高度
    /**
     * Mirrors the flag carried by the last VideoFullCloseEvent.
     */
    private boolean isFull;

    /**
     * Checked before video autoplay; a true value keeps the video from starting on its own.
     */
    private boolean isShowDialog;

    /**
     * The bundle may carry a "promotionId" and/or a "merchantId" long; initViews reads whichever
     * keys are present.
     */
    public static PromotionMerchantDetailFragment2 newInstance(Bundle bundle){
        PromotionMerchantDetailFragment2 fragment = new PromotionMerchantDetailFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before initViews, because initViews sets up the toolbar and swipe
        // layout and starts the first load.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_promotion_merchant_detail2, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews(){
        // Registering here and unregistering in onDestroyView keeps exactly one registration per
        // created view, since greenrobot EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);

        // getArguments() must be non-null, which newInstance guarantees. containsKey is needed
        // because getLong returns 0 for a missing key, and that 0 would otherwise be sent as an
        // id.
        if (getArguments().containsKey("promotionId")) {
            promotionId = getArguments().getLong("promotionId");
        }
        if (getArguments().containsKey("merchantId")) {
            merchantId = getArguments().getLong("merchantId");
        }
        mCity = SPUtil.getObjFromShare("city", City.class);
        //ToolBar设置
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        // A pull-to-refresh reruns the full detail load, so the whole page is rebuilt from the
        // fresh response.
        binding.includeContent.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.includeContent.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetMerchantDetail();
            }
        });
        // First load; its success callback drives all of the rendering.
        doGetMerchantDetail();
    }

    @Override
    public boolean onBackPressedSupport() {
        // JCVideoPlayer.backPress returns true when the player consumes the press itself, for
        // example to leave full screen. Only otherwise is the fragment popped, and in both cases
        // true is returned so the activity does not handle the press again.
        if (JCVideoPlayer.backPress()) {
            return true;
        }
        pop();
        return true;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Most of these listeners are attached only by the render methods
        // after merchant has loaded, which is why most branches use merchant without checking it.
        if (v.getId() == R.id.tvBuy) {
            goToPay();
        }else if (v.getId() == R.id.iv_call) {
            showDialog();
        } else if (v.getId() == R.id.ll_merchant_location || v.getId() == R.id.imgLocation) {
            goToMap();
        } else if (v.getId() == R.id.rlMore) {
            // Collapsed shows the three-item list and expanded shows the full list. The label and
            // arrow are swapped and a new adapter is built each time.
            if (showMore) {//已展示更多
                binding.includeContent.tvMore.setText("查看更多推荐");
                binding.includeContent.ivMore.setImageResource(R.drawable.down);
                setRecommentAdapter(promotionActivityList);
            } else {//展示3个
                binding.includeContent.tvMore.setText("收起");
                binding.includeContent.ivMore.setImageResource(R.drawable.up);
                setRecommentAdapter(promotionActivityListAll);
            }
            // Flipped after rendering so that the next tap does the opposite.
            showMore = !showMore;
        } else if (v.getId() == R.id.btnGrab) {//跳转抢购列表
            Bundle grabBundle = new Bundle();
            grabBundle.putLong("merchantId", merchant.getId());
            start(GrabListPageFragment.newInstance(grabBundle));
        } else if (v.getId() == R.id.rl_mp3) {//语音播放
            mp3Play();
        } else if (v.getId() == R.id.llJoin) {//商业合作 招募加盟
            if (AppContext.getUser_2() == null) {
                start(LoginFragment.newInstance());
            } else {
                start(CooperationFragment.newInstance());
            }
        } else if (v.getId() == R.id.tvDishes) {//点菜
            Bundle dishesBundle = new Bundle();
            dishesBundle.putSerializable("merchant", merchant);
            start(DishesMainFragment.newInstance(dishesBundle));
        } else if (v.getId() == R.id.img_share) {
            L.v("--+++++++++++share");
            // Checked in order: merchant loaded, user logged in, then the share payload is built;
            // a failed check stops the branch.
            if (merchant == null) {
                ToastUtil.show(getActivity(),"未获取到商家信息，请刷新重试！");
            }else if (AppContext.getUser_2() == null) {
                nextFragment(LoginFragment.newInstance());
            }else {

                // The loop breaks on the first item of type "img", so imgs holds at most one URL;
                // items before it are skipped.
                final ArrayList<String> imgs = new ArrayList<>();
                if(merchant.getItIntroduce() != null){
                    for(ItIntroduce itIntroduce : merchant.getItIntroduce()){
                        if(itIntroduce.getType().equals("img")){
                            imgs.add(itIntroduce.getUrl());
                            break;
                        }else{
                            L.e("吃喝玩商家页面添加图片路径："+itIntroduce.getUrl());
                        }
                    }
                }
                // Re-read from preferences into a local that shadows the field, so sharing aborts
                // with a toast when no city is stored, even though the detail load itself works
                // without one.
                City mCity = SPUtil.getObjFromShare("city", City.class);
                if (mCity == null) {
                    ToastUtil.show(getActivity(),"未获取到城市信息，请刷新重试！");
                    return;
                }
                // Per-person consumption becomes an empty string when its formatted value is "0",
                // and the subsidy label appears only when the ratio is above zero. The link joins
                // the H5 base, the merchant id, the sharer's uid and the city id. The last text is
                // 300 × ratio / 100 to two decimals: ratio 5 gives 1500 / 100 = 15.00, and a null
                // ratio counts as 0, giving 0.00.
                ShareShopInfo shareShopInfo = new ShareShopInfo(AppContext.getUser_2().getUid(), imgs,merchant.getName(),
                        ""
                        , MyUtils.getBigDecimalVal(merchant.getPerPersonConsumption()).equals("0") ? "": MyUtils.getBigDecimalVal(merchant.getPerPersonConsumption()),
                        merchant.getSubsidyRatio() != null && merchant.getSubsidyRatio().compareTo(BigDecimal.ZERO) == 1 ? "折返至\n" + MyUtils.getBigDecimalVal(merchant.getSubsidyRatio()) + "%" : "",
                        Urls.HEAD_URL_H5 + "#/merchant/detail/id/" + merchant.getId() + "/recommendUserUid/" + AppContext.getUser_2().getUid() +
                                "/cityId/" + mCity.getId(), "累计消费满300元\n“折返至" + new BigDecimal(300).setScale(0).multiply(
                        merchant.getSubsidyRatio() != null ? merchant.getSubsidyRatio() : new BigDecimal(0)).divide(new BigDecimal(100)).setScale(2) + "元”",1);
                // A blank address becomes null instead of a bare "地址:" label.
                shareShopInfo.setGoodAddress(TextUtils.isEmpty(merchant.getAddress()) ? null : "地址:" + merchant.getAddress());
                String shareTitle = "天呐带你去\"" + merchant.getName() + "\"";
                // Each part drops out on its own: the "¥…/人均" prefix is left out when the
                // consumption formats as "0", and the bracketed ratio only appears when the ratio
                // is positive. The tagline line is always appended.
                String shareContent = (MyUtils.getBigDecimalVal(merchant.getPerPersonConsumption()).equals("0") ? "" : ("¥" + MyUtils.getBigDecimalVal(merchant.getPerPersonConsumption()) +"/人均")) +
                        ((merchant.getSubsidyRatio() != null && merchant.getSubsidyRatio().compareTo(BigDecimal.ZERO) == 1) ? ("   【折返至" + MyUtils.getBigDecimalVal(merchant.getSubsidyRatio()) + "%】") : "") + "\n天呐同城-越购越省";
                // Uses the same deep link as the shop card, with the image taken from
                // MyUtils.getFirstImgURL over the intro list.
                ShareUrlInfo shareUrlInfo = new ShareUrlInfo(shareTitle,shareContent,0, MyUtils.getFirstImgURL(merchant.getItIntroduce()), Urls.HEAD_URL_H5 + "#/merchant/detail/id/" + merchant.getId() + "/recommendUserUid/" + AppContext.getUser_2().getUid() +
                "/cityId/" + mCity.getId(),"");
                new ShareDialogUtils(_mActivity).showShareDialog(shareShopInfo, shareUrlInfo);
            }
        }else if (v.getId() == R.id.img_collect) {
            // Collecting requires a logged-in user, because doCollect builds its header from the
            // user id.
            if (AppContext.getUser_2() == null) {
                nextFragment(LoginFragment.newInstance());
            }else {
                doCollect();
            }
        }else if (v.getId() == R.id.img_report) {//举报
            T.l("举报");
        } else if (v.getId() == R.id.rl_favorablePay_top) {//特惠套餐
            goToPay();
        } else if (v.getId() == R.id.rl_comment_bottom) {//查看评论
            // Passes the merchant id and the merchant object along with mainJumpType=true to the
            // comment list.
            Bundle bundle = new Bundle();
            bundle.putSerializable("merchantId", merchant.getId());
            bundle.putBoolean("mainJumpType",true);
            bundle.putSerializable("merchant", merchant);
            start(CommentListFragment.newInstance(bundle));
        } else if (v.getId() == R.id.llMerchantMore) {//多家门店
            Bundle bm = new Bundle();
            bm.putLong("merchantId", merchant.getId());
            bm.putString("searchKeyword", "app");//搜索门店时区分商家是否从商家详情页面跳转
            start(AllianceMerchantListFragment.newInstance(bm));
        } else if(v.getId() == R.id.applicant_member){
            if (AppContext.getUser_2() == null) {
                nextFragment(LoginFragment.newInstance());
            }else {
                // Member level 2 opens MemberApplyFragment; every other level opens
                // MemberPreApplyFragment.
                if(AppContext.getUser_2().getMemberLevel() == 2)
                    nextFragment(MemberApplyFragment.newInstance(null));
                else
                    nextFragment(MemberPreApplyFragment.newInstance(null));
            }
        }
    }

    /**
     * A logged-out user goes to login, which carries the merchant id. Otherwise businessStatus
     * picks the action: 0 opens the discounted payment page, 1 to 3 each show a closed-state
     * Snackbar, and any other value does nothing.
     */
    private void goToPay(){
        if (AppContext.getUser_2() == null) {
            LoginFragment loginFragment = LoginFragment.newInstance();
            loginFragment.setMerchantId(merchant.getId());
            start(loginFragment);
        } else if (merchant.getBusinessStatus() == 0) {
            Bundle bundle = new Bundle();
            bundle.putLong("merchantId", merchant.getId());
            L.v("商家ID  MERCHANT_ID:"  + merchant.getId());
            start(FavorablePayFragment.newInstance(bundle));
        }else if (merchant.getBusinessStatus() == 1) {
            Snackbar.make(binding.toolbar, "商家已关门", Snackbar.LENGTH_LONG).show();
        } else if (merchant.getBusinessStatus() ==  2) {
            Snackbar.make(binding.toolbar, "商家筹建中", Snackbar.LENGTH_LONG).show();
        } else if (merchant.getBusinessStatus() == 3) {
            Snackbar.make(binding.toolbar, "商家暂停营业", Snackbar.LENGTH_LONG).show();
        }
    }

    private void initRecommend(){
        // When the merchant has no packages, nothing here runs, so the recommendation list and the
        // more-toggle keep whatever an earlier render left.
        if (merchant.getPromotionActivities() != null && !merchant.getPromotionActivities().isEmpty()) {
            // Sorting this reference also reorders merchant.getPromotionActivities(), since they
            // are the same list.
            promotionActivityListAll = merchant.getPromotionActivities();
            // Comparing o2 to o1 puts main items (true) before the rest. Collections.sort is
            // stable, so items with equal flags keep the server order: [A false, B true, C false]
            // becomes [B, A, C].
            Collections.sort(promotionActivityListAll, new Comparator<Promotion>() {
                @Override
                public int compare(Promotion o1, Promotion o2) {
                    //倒序
                    return Boolean.valueOf(o2.getGoodsInfo().isMain()).compareTo(Boolean.valueOf(o1.getGoodsInfo().isMain()));
                }
            });
            // Only lists longer than three get the collapse toggle; a list of exactly three is
            // shown in full with the toggle hidden.
            if(promotionActivityListAll.size() > 3){
                promotionActivityList = new ArrayList<>();
                for(int i=0;i<3;i++){
                    promotionActivityList.add(promotionActivityListAll.get(i));
                }
                showMore = false;
                binding.includeContent.tvMore.setText("查看更多推荐");
                binding.includeContent.ivMore.setImageResource(R.drawable.down);
                binding.includeContent.rlMore.setVisibility(View.VISIBLE);
                binding.includeContent.rlMore.setOnClickListener(this);
                setRecommentAdapter(promotionActivityList);
            }else{
                binding.includeContent.rlMore.setVisibility(View.GONE);
                // Clearing the listener as well as hiding the row keeps a stale toggle from
                // switching lists after a reload.
                binding.includeContent.rlMore.setOnClickListener(null);
                setRecommentAdapter(promotionActivityListAll);
            }
        }
    }

    /**
     * Builds a fresh adapter and layout manager on every call. Nested scrolling is turned off so
     * the list moves with the page's outer scroll, and an item tap first runs the live stock and
     * limit check in doGetDynamicDataToPro.
     */
    private void setRecommentAdapter(List<Promotion> list){
        ActivityAdapter adapter = new ActivityAdapter(_mActivity,list);
        adapter.setMerchant(merchant);
        adapter.setOnItemClickListener(new ActivityAdapter.onItemClickListener() {
            @Override
            public void onClick(View view, Promotion p) {
                doGetDynamicDataToPro(p);
            }
        });
        binding.includeContent.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        binding.includeContent.recyclerView.setAdapter(adapter);
        binding.includeContent.recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Runs after every successful detail response. A null merchant, for example when the data
     * cannot be parsed into a Merchant, hides the whole content root instead of rendering.
     */
    private void showData() {
        if(merchant == null) {
            T.l("该商家已下线或不存在");
            binding.includeContent.llRoot.setVisibility(View.GONE);
            return;
        }else{
            binding.includeContent.llRoot.setVisibility(View.VISIBLE);
        }
        // The comment request is asynchronous, so the comment block fills in after the rest of
        // this method has finished.
        doGetCommtent();
        binding.toolbar.setTitle(merchant.getName());
        initMenu();

        //播放器
        initVideoFragment();

        //商家信息 电话 地址
        shopInfo();


        initNote();
        initRecommend();

        //商家简介
        binding.includeContent.tvBrief.setText(merchant.getBriefIntroduction());

        //抢购入口
        if (merchant.isHasGrab()) {
            // The grab entry is only made visible and clickable here; nothing in this method hides
            // it again.
            binding.includeContent.rlGrab.setVisibility(View.VISIBLE);
            binding.includeContent.btnGrab.setOnClickListener(this);
        }
        //语音
        if (!TextUtils.isEmpty(merchant.getAudioUrl())) {
            // The audio row only appears when there is an audio URL; it shows the head picture, a
            // static icon frame and the formatted duration.
            binding.includeContent.llMp3.setVisibility(View.VISIBLE);
            binding.includeContent.rlMp3.setOnClickListener(this);
            Glide.with(_mActivity).load(merchant.getHeadpic()).into(binding.includeContent.civHead);
            binding.includeContent.imgMp3Amin.setBackgroundResource(R.drawable.ic_mp3_playing3);
            binding.includeContent.txtMp3Time.setText(getPlayerTime());
        }
        //商家介绍
        binding.includeContent.introduceLinearLayout.setItIntroduceList(merchant.getItIntroduce());

        //加盟代理入口
        binding.includeContent.llJoin.setOnClickListener(this);
        // Syncs the toolbar collect icon with the collected flag from the response.
        if (merchant.isCollected()) {
            binding.imgCollect.setImageResource(R.drawable.ic_collect_done);
        } else {
            binding.imgCollect.setImageResource(R.drawable.ic_collect);
        }

        bottomPay();

        // Business scopes are shown as a horizontal strip inside the shop-info block.
        BusinessScopeAdapter adapter = new BusinessScopeAdapter(_mActivity, merchant.getBusinessScopes());
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(_mActivity);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.includeContent.includeShopInfo.bSRecyclerView.setLayoutManager(layoutManager1);
        binding.includeContent.includeShopInfo.bSRecyclerView.setAdapter(adapter);
    }

    private void shopInfo() {
        //商家信息
        binding.includeContent.includeShopInfo.tvMerchantName.setText(merchant.getName());
        binding.includeContent.includeShopInfo.tvMerchantAddress.setText(merchant.getAddress());
        // The distance is absent when the server has no location to measure from;
        // MyUtils.getDisNum formats it otherwise.
        if (merchant.getDistance() != null) {
            binding.includeContent.includeShopInfo.tvMerchantDistance
                    .setText(String.format("离我%s", MyUtils.getDisNum(merchant.getDistance().doubleValue())));
        } else {
            binding.includeContent.includeShopInfo.tvMerchantDistance.setText("尚未定位");
        }
        //多家门店
        if (merchant.getMerchantCount() > 1) {
            binding.includeContent.includeShopInfo.llMerchantMore.setVisibility(View.VISIBLE);
            binding.includeContent.includeShopInfo.tvMerchantMore.setText(String.format("其他%s个门店",
                    merchant.getMerchantCount()));
            binding.includeContent.includeShopInfo.llMerchantMore.setOnClickListener(this);
        }
        binding.includeContent.includeShopInfo.ivCall.setOnClickListener(this);
        binding.includeContent.includeShopInfo.llMerchantLocation.setOnClickListener(this);
        binding.includeContent.includeShopInfo.imgLocation.setOnClickListener(this);
        binding.includeContent.includeShopInfo.tvShopType.setText(merchant.getShopType());
        // The reward row depends on the logged-in user, which is why it lives in its own method
        // that MemberLevelChangeEvent can rerun.
        memberLevelView();
        // A zero sales count hides both the count and the divider next to it.
        if (merchant.getSalesQuantity() == 0) {
            binding.includeContent.includeShopInfo.tvSalesQuantity.setVisibility(View.GONE);//销量
            binding.includeContent.includeShopInfo.tvSalesLine.setVisibility(View.GONE);
        } else {
            binding.includeContent.includeShopInfo.tvSalesQuantity.setVisibility(View.VISIBLE);//销量
            binding.includeContent.includeShopInfo.tvSalesLine.setVisibility(View.VISIBLE);
            binding.includeContent.includeShopInfo.tvSalesQuantity.setText("销售" + merchant.getSalesQuantity() + "单");
        }
        // intValue truncates, so 35.8 shows as "人均:¥35". A null or non-positive value hides the
        // label and the view1 divider.
        if (merchant.getPerPersonConsumption() != null && merchant.getPerPersonConsumption().doubleValue() > 0) {
            binding.includeContent.includeShopInfo.tvConsumePerson.setText("人均:¥" + merchant.getPerPersonConsumption().intValue());//人均消费
            binding.includeContent.includeShopInfo.tvConsumePerson.setVisibility(View.VISIBLE);
        } else {
            binding.includeContent.includeShopInfo.tvConsumePerson.setVisibility(View.GONE);//人均消费
            binding.includeContent.includeShopInfo.view1.setVisibility(View.GONE);
        }
        // Always hidden here; opening hours are shown in the bottom bar instead.
        binding.includeContent.includeShopInfo.tvTime.setVisibility(View.GONE);
    }

    /**
     * Has three states: logged out shows the reward tip and a login button; member level 0 shows
     * the no-reward text and an upgrade button with the merchant's ratio; any other level shows
     * the reward tip with the button hidden. The applicant button's click is routed through
     * onClick's applicant_member branch.
     */
    private void memberLevelView(){
        User user = AppContext.getUser_2();
        binding.includeContent.includeShopInfo.tvRewardRate.setVisibility(View.VISIBLE);
        binding.includeContent.includeShopInfo.applicantMember.setOnClickListener(this);
        if(user == null){
            binding.includeContent.includeShopInfo.tvRewardRate.setText(MyUtils.getRewardTip(merchant.getSubsidyRatio()));
            binding.includeContent.includeShopInfo.tvRewardRate.setBackground(ContextCompat.getDrawable(_mActivity,R.drawable.bg_btn_black_img));
            binding.includeContent.includeShopInfo.applicantMember.setText("登   录");
            binding.includeContent.includeShopInfo.applicantMember.setVisibility(View.VISIBLE);
        }else if(user.getMemberLevel() == 0){//非会员
            binding.includeContent.includeShopInfo.tvRewardRate.setText("非会员无折返");
            binding.includeContent.includeShopInfo.tvRewardRate.setBackground(null);
            binding.includeContent.includeShopInfo.tvRewardRate.setVisibility(View.VISIBLE);
            binding.includeContent.includeShopInfo.applicantMember.setText("升级店长享受"+MyUtils.getBigDecimalVal(merchant.getSubsidyRatio())+"%折返");
            binding.includeContent.includeShopInfo.applicantMember.setVisibility(View.VISIBLE);
        }else{//店长
            binding.includeContent.includeShopInfo.tvRewardRate.setText(MyUtils.getRewardTip(merchant.getSubsidyRatio()));
            binding.includeContent.includeShopInfo.tvRewardRate.setBackground(ContextCompat.getDrawable(_mActivity,R.drawable.bg_btn_black_img));
            binding.includeContent.includeShopInfo.applicantMember.setVisibility(View.GONE);
        }
    }

    /**
     * 购买须知
     */
    private void initNote(){
        if (merchant.getPurchaseNotesList() != null && !merchant.getPurchaseNotesList().isEmpty()) {
            binding.includeContent.llPurchaseNotes.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < merchant.getPurchaseNotesList().size(); i++) {
                // Notes are numbered from 1 and separated by newlines; trim removes the final
                // newline, so two notes give "1. a\n2. b".
                sb.append(i + 1).append(". ").append(merchant.getPurchaseNotesList().get(i).getContent()).append("\n");
            }
            binding.includeContent.tvRule.setText(sb.toString().trim());
        } else {
            binding.includeContent.llPurchaseNotes.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the bottom action bar from two independent flags, dishes and discounted pay, and
     * hides the whole bar only when both are off.
     */
    private void bottomPay() {
        //点菜
        boolean isGoneForDishes = false;
        long time = System.currentTimeMillis();
        // Dishes are offered only when enabled and the current time lies strictly between the sign
        // start and end times; both times must be non-null whenever enableDishes is true.
        if (merchant.isEnableDishes() && ((time < merchant.getSignEndTime().getTime()) && (time > merchant.getSignStartTime().getTime()))) {
            binding.includeDiscount.tvDishes.setVisibility(View.VISIBLE);
            binding.includeDiscount.tvDishes.setOnClickListener(this);
        } else {
            isGoneForDishes = true;
            binding.includeDiscount.tvDishes.setVisibility(View.GONE);
        }

        //特惠买单
        boolean isGoneForBuy = false;
        final FavorablePay favorablePay = merchant.getFavorablePay();
        // Without an enabled discounted-pay config, the bottom buy button, its elevation shadow
        // and the top pay row are all hidden.
        if (favorablePay == null || !favorablePay.isEnable()) {
            isGoneForBuy = true;
            binding.includeDiscount.tvBuy.setVisibility(View.GONE);
            binding.ivElevation.setVisibility(View.GONE);
            binding.includeContent.rlFavorablePayTop.setVisibility(View.GONE);
        } else {
            binding.includeDiscount.tvBuy.setVisibility(View.VISIBLE);
            binding.ivElevation.setVisibility(View.VISIBLE);
            binding.includeDiscount.tvBuy.setOnClickListener(this);
            binding.includeContent.rlFavorablePayTop.setOnClickListener(this);
            StringBuffer buffer = new StringBuffer();
            // First-order offers start with a fixed prefix; otherwise nothing is prepended.
            if (favorablePay.isForFirst())
                buffer.append("平台首单");
            else
                buffer.append("");
            // Type 0 is a percentage discount where 100 and 0 produce no text. Otherwise the value
            // is shown in tenths: 85 gives 85 / 100.0 × 10 = 8.5, rendered as "立享8.50折".
            if (favorablePay.getType() == 0) {
                if (favorablePay.getDiscount() != 100 && favorablePay.getDiscount() != 0)
                    buffer.append("立享" + new BigDecimal((favorablePay.getDiscount() / 100.0) * 10).setScale(2, BigDecimal.ROUND_HALF_DOWN) + "折");
            } else if (favorablePay.getType() == 1 && favorablePay.getFullReductionPrice() != null
                    && favorablePay.getFullReductionPrice().compareTo(new BigDecimal(0)) == 1) {
                // Type 1 is applied only with a positive threshold and reads as "every X off Y",
                // with a cap appended when a highest reduction is set.
                buffer.append("每满" + MyUtils.getBigDecimalVal(favorablePay.getFullReductionPrice()) + "减" + MyUtils.getBigDecimalVal(favorablePay.getFullReductionAmount()) + "元");
                if (favorablePay.getHighestReduceAmount() != null)
                    buffer.append(",最高减" + MyUtils.getBigDecimalVal(favorablePay.getHighestReduceAmount()) + "元");
            }

            binding.includeContent.tvFavorablePay.setText(buffer.toString());
        }

        // Both actions absent means no bar, so the bottom padding is removed; otherwise the 60dp
        // padding keeps the last content from sitting under the bar.
        if (isGoneForBuy && isGoneForDishes) {
            binding.includeDiscount.disountRoot.setVisibility(View.GONE);
            binding.includeContent.llRoot.setPadding(0, 0, 0, 0);
        } else {
            String format = "营业时间 %s - %s";
            // businessTime is split on single spaces, and each non-blank piece goes on its own
            // line, indented to line up under the first. "09:00-14:00 17:00-22:00" gives two
            // lines. The text is set again on each pass, and the last pass leaves the full string.
            if(!TextUtils.isEmpty(merchant.getBusinessTime())){
                String [] times = merchant.getBusinessTime().split(" ");
                StringBuffer buffer = new StringBuffer();
                buffer.append("营业时间 ");
                for(int i =0 ;i < times.length;i++){
                    if(!TextUtils.isEmpty(times[i].trim())) {
                        if (i == 0) {
                            buffer.append(times[i]);
                        } else {
                            buffer.append("\n                    " + times[i]);
                        }
                    }
                    binding.includeDiscount.tvTime.setText(buffer.toString());
                }
            }else{
                // Without a business time string, the start and end epoch millis are formatted as
                // HH:mm; when either is missing the bar shows 00:00 - 23:59.
                if((merchant.getBusinessStartTime() != null && merchant.getBusinessEndTime() != null)){
                    binding.includeDiscount.tvTime.setText(String.format(format, DateUtil.format(new Date(merchant.getBusinessStartTime()),"HH:mm"), DateUtil.format(new Date(merchant.getBusinessEndTime()),"HH:mm")));
                }else{
                    binding.includeDiscount.tvTime.setText(String.format(format,"00:00","23:59"));
                }
            }
            binding.includeContent.llRoot.setPadding(0, 0, 0, DisplayUtils.dp2px(60));
            binding.includeDiscount.disountRoot.setVisibility(View.VISIBLE);
            binding.includeDiscount.disountRoot.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.whitesmoke));
        }
    }

    /**
     * 初始化菜单
     */
    private void initMenu() {
        // Share, collect and report are wired only after a load, so their handlers can rely on a
        // merchant being present, apart from the extra check in the share branch.
        binding.imgShare.setVisibility(View.VISIBLE);
        binding.imgShare.setOnClickListener(this);
        binding.imgCollect.setOnClickListener(this);
        binding.imgReport.setOnClickListener(this);
    }
    /**
     * 播放器
     */
    private void initVideoFragment() {
        // A video URL selects the player; otherwise the player is hidden and the image banner is
        // shown.
        if (!TextUtils.isEmpty(merchant.getVideoUrl())) {
            // The holder is resized only when PicAdapterUtil can report a real height for the
            // cover; a result of -1 leaves the layout height unchanged.
            if (!TextUtils.isEmpty(merchant.getVideoCover()) && PicAdapterUtil.getRealHeight(merchant.getVideoCover()) != -1) {
                videoHeight = PicAdapterUtil.getHeight4Width(merchant.getVideoCover(), DisplayUtils.getScreenWidth());
                binding.holder.getLayoutParams().height = videoHeight;
            }
            jcVideoPlayerStandard =  binding.videoplayer;
            // May pass null when the page was opened with only a promotion id.
            jcVideoPlayerStandard.setMerchantId(merchantId);
            jcVideoPlayerStandard.setUp(merchant.getVideoUrl(), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
            // Autoplay only on Wi-Fi while isShowDialog is false; otherwise the user starts the
            // video.
            if (NetUtil.getNetworkType(_mActivity) == NetUtil.NETWORK_WIFI && !isShowDialog){
                // Autoplay needs Wi-Fi as well as isShowDialog being false.
                jcVideoPlayerStandard.startVideo();
            }
            jcVideoPlayerStandard.videoBrCountView.setText(merchant.getVideoBrCount() + "次播放");
            Glide.with(_mActivity).load(merchant.getVideoCover()).into(jcVideoPlayerStandard.thumbImageView);
        } else {
            binding.videoplayer.setVisibility(View.GONE);
            binding.bannerView.setVisibility(View.VISIBLE);
            initBannerView();
        }
    }

    private void initBannerView() {
        // Only items of type "img" go into the banner.
        if (merchant.getImgs() != null && merchant.getImgs().size() > 0) {
            final ArrayList<String> bannerModelList = new ArrayList<>();
            for (ItIntroduce pic : merchant.getImgs()) {
                if ("img".equals(pic.getType())) {
                    bannerModelList.add(pic.getUrl());
                }
            }
            binding.bannerView.setImgs(bannerModelList);
            binding.bannerView.setAdvertisementOpenListener(this);
            if(!bannerModelList.isEmpty()){
                int height = PicAdapterUtil.getHeight4Width(bannerModelList.get(0), DisplayUtils.getScreenWidth());
                // When the helper's scaled height is anything other than exactly the screen width,
                // it is used directly. When it equals the screen width, the first image is
                // downloaded as a bitmap and its real size is used instead.
                if(height != DisplayUtils.getScreenWidth()){
                    binding.bannerView.getLayoutParams().height = height;
                }else{
                    Glide.with(_mActivity).load(bannerModelList.get(0)).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            int imageWidth = resource.getWidth();
                            int imageHeight = resource.getHeight();
                            int screenWidth = DisplayUtils.getScreenWidth();
                            // Multiplying before dividing keeps integer precision: on a 1080-pixel
                            // screen an 800×600 image gives 1080 × 600 / 800 = 810.
                            int height = screenWidth * imageHeight / imageWidth;
                            binding.bannerView.getLayoutParams().height = height;

                        }
                    });
                }
            }
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Going hidden, for example when another fragment is started on top, stops the audio and
        // releases this page's player.
        if (hidden) {
            mp3PlayerStop();
            if (jcVideoPlayerStandard != null)
                jcVideoPlayerStandard.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops the audio and, when this page set up a player, releases every
        // JCVideoPlayer video.
        mp3PlayerStop();
        if (jcVideoPlayerStandard != null)
            JCVideoPlayer.releaseAllVideos();
    }

    /**
     * 去地图
     */
    private void goToMap() {
        L.d("商家经纬度:" + merchant.getLatitude() + " ,  " + merchant.getLongitude());
        // Only the latitude is checked; the longitude is passed to RouteActivity as it is.
        if (merchant.getLatitude() == null) {
            Snackbar.make(binding.toolbar, "商家未定位", Snackbar.LENGTH_LONG).show();
            return;
        } else {
            Intent intent = new Intent();
            intent.putExtra("Latitude", merchant.getLatitude());
            intent.putExtra("Longitude", merchant.getLongitude());
            intent.putExtra("storeName", merchant.getName());
            intent.putExtra("storeAddress", merchant.getAddress());
            intent.setClass(_mActivity, RouteActivity.class);
            startActivity(intent);
        }
    }

    private void showDialog() {
        final List<String> list = new ArrayList<>();
        // Lists the landline first and the mobile second, skipping empty ones; with neither, the
        // dialog has no items.
        if (!TextUtils.isEmpty(merchant.getTelPhone())){
            list.add(merchant.getTelPhone());
        }
        if (!TextUtils.isEmpty(merchant.getPhone())){
            list.add(merchant.getPhone());
        }
        new AlertDialog.Builder(_mActivity)
                .setItems(list.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        // ACTION_DIAL with a tel: URI opens the dialer prefilled, leaving the user
                        // to place the call.
                        Uri data = Uri.parse("tel:" + list.get(which));
                        intent.setData(data);
                        startActivity(intent);
                    }
                }).show().getWindow().setLayout((int) (DisplayUtils.getScreenWidth() * 0.95), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    //播放
    public void mp3Play(){
        // The first tap builds the player, starts asynchronous preparation and starts playback
        // from onPrepared; completion resets it. Later taps reset a playing player to stop it, or
        // prepare again otherwise. Any exception is caught here so a failed tap does not crash the
        // page.
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new AminMediaPlayer(binding.includeContent.imgMp3Amin, merchant.getAudioUrl());
                mediaPlayer.setDataSource(merchant.getAudioUrl());
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mediaPlayer.start();
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mediaPlayer.reset();
                    }
                });
            }else if (mediaPlayer.isPlay()) {
                mediaPlayer.reset();
            } else{
                mediaPlayer.prepareAsync();
            }
            // Posted on every tap. This page's own onTogglePlayer stops the audio only for events
            // whose video flag is false and close flag is true.
            EventBus.getDefault().post(new PlayerToggleEvent(true, true));
        }catch (Exception e){
            L.e(Log.getStackTraceString(e));
        }
    }
    //停止
    public void mp3PlayerStop(){
        // Resets only while playing, so calls from onPause and onHiddenChanged are harmless when
        // nothing plays.
        if (mediaPlayer != null && mediaPlayer.isPlay()) {
            mediaPlayer.reset();
        }
    }

    /**
     * 语音时间
     */
    private String getPlayerTime(){
        // Seconds to m:ss: 75 gives 1:15" and 65 gives 1:05".
        int musicTime = (int)merchant.getAudioPlayTime();
        return String.format("%d:%02d\"", musicTime / 60, musicTime % 60);
    }

    /**
     * 获取商家详情
     */
    private void doGetMerchantDetail(){
        ((BaseActivity)_mActivity).showProgressDialog("请稍候...");
        // The progress dialog opened here is closed in both the success and failure callbacks of
        // the request.
        doGetMerchantDetailForNet();
    }

    /**
     * 缓存读取(未启用)
     */
    private void doGetMerchantDetailForCache() {
    }

    private void doGetMerchantDetailForNet() {
        RequestUrlParams params = new RequestUrlParams();
        if (mCity != null)
            params.put("cityId", mCity.getId());
        if(promotionId != null)
            params.put("spaId",promotionId.longValue());
        if(merchantId != null)
            params.put("id", merchantId.longValue());
        // Sends only the parameters that are known; the response's data field is parsed into a
        // Merchant.
        HttpHelper.getHelper().httpsAppUserGet("api/merchant/detail", HeaderHelper.getHeader(true), params,
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        // The spinner and dialog close before the error code is checked, so a
                        // non-zero errcode leaves the previous content on screen with no message.
                        binding.includeContent.swipeRefreshLayout.setRefreshing(false);
                        ((BaseActivity)_mActivity).closeProgressDialog();
                        if (result.getErrcode() == 0) {
                            // Replaces the whole merchant, then re-renders everything through
                            // showData.
                            merchant = JsonUtil.toObject(result.getData(), Merchant.class);
                            showData();
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        binding.includeContent.swipeRefreshLayout.setRefreshing(false);
                        ((BaseActivity)_mActivity).closeProgressDialog();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view goes away, so no event handler touches a destroyed binding;
        // the audio player is released and nulled so a new view starts fresh.
        EventBus.getDefault().unregister(this);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroyView();
    }

    @Subscribe
    public void onFullChange(VideoFullEvent event){
    }

    @Subscribe
    public void onTogglePlayer(PlayerToggleEvent event) {
        // Reacts only to non-video close events, by stopping the audio.
        if (!event.video && event.close) {
            mp3PlayerStop();
        }
    }
    @Subscribe
    public void onVideoFullCloseEvent(VideoFullCloseEvent event) {
        // Keeps the full-screen state reported by the video player.
        isFull = event.isFull;
    }

    @Subscribe
    public void onPromotionRefreshEvent(PromotionRefreshEvent event) {
        // An outside change to promotions reloads the whole page.
        doGetMerchantDetail();
    }

    @Subscribe
    public void onLoginStatusEvent(LoginStatusEvent event) {
        // Login or logout changes the collected state, the reward row and the share eligibility,
        // so the page is reloaded.
        doGetMerchantDetail();
    }

    /**
     * Backs the comment adapter; doGetCommtent replaces it with a new list on each call.
     */
    private List<Comment> comments;
    private CommentRecyclerAdapter adapter;

    /**
     * Requests one page of up to three comments for this merchant. The response wraps an
     * ApiListResult whose data field holds the comments; a failure leaves the comment block as it
     * was.
     */
    private void doGetCommtent() {
        comments = new ArrayList<>();
        RequestUrlParams params = new RequestUrlParams();
        params.put("merchantStoreId",merchant.getId());
        params.put("pageSize",3);
        HttpHelper.getHelper().httpsAppUserGet("api/order/comment/queryPage", HeaderHelper.getHeader(), params,
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        if (result.getErrcode() == 0) {
                            ApiListResult listResult = JsonUtil.toObject(result.getData(),ApiListResult.class);
                            if (listResult != null) {
                                List<Comment> list = JsonUtil.toList(listResult.getData(),Comment.class);
                                comments.clear();
                                if (list != null) {
                                    comments.addAll(list);
                                }
                                showCommtent();
                            }
                        }
                    }

                    @Override
                    public void onFailed(int status) {}
                });
    }

    private void showCommtent() {
        // The adapter is rebuilt on each call, and the bottom row opens the full comment list.
        adapter = new CommentRecyclerAdapter(_mActivity,comments);
        adapter.setShow(true);
        binding.includeContent.includeComment.recyclerViewComment.setLayoutManager(new LinearLayoutManager(_mActivity));
        binding.includeContent.includeComment.recyclerViewComment.setAdapter(adapter);
        binding.includeContent.includeComment.rlCommentBottom.setOnClickListener(this);
        if(comments == null || comments.size() == 0){
            binding.includeContent.includeComment.textView2.setText("暂无评论");
        }else{
            // The total comes from merchant.getCommentNum(), not from the size of the loaded page,
            // which is at most three.
            binding.includeContent.includeComment.textView2.setText("查看全部评论(" + merchant.getCommentNum() + ")");
        }
        // Builds five star codes: 1 for each whole point, then one code for a fraction (below .5
        // gives 2, exactly .5 gives 4, above .5 gives 3), and 0 for the rest. 3.5 gives
        // [1,1,1,4,0], 4.2 gives [1,1,1,1,2] and 5.0 gives [1,1,1,1,1].
        if(merchant.getAverageScore() != null && merchant.getAverageScore().compareTo(new BigDecimal(0)) == 1){
            List<Integer> list = new ArrayList<>();
            for(int i = 0; i < merchant.getAverageScore().intValue(); i++){
                list.add(i,1);//红色星
            }
            if(merchant.getAverageScore().doubleValue()%1 > 0){
                if(merchant.getAverageScore().doubleValue()%1 < 0.50){
                    list.add(2);
                }else if(merchant.getAverageScore().doubleValue()%1 == 0.50){
                    list.add(4);//半颗星
                }else{
                    list.add(3);
                }
            }
            if(list.size() < 5){
                for(int i = list.size(); i < 5; i++){
                    list.add(i,0);
                }
            }
            CommentStarAdapter starAdapter = new CommentStarAdapter(_mActivity,list);
            starAdapter.setSmall(true);
            // Five grid columns lay the five codes out in a single row.
            binding.includeContent.includeComment.recyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 5));
            binding.includeContent.includeComment.recyclerView.setAdapter(starAdapter);
            binding.includeContent.includeComment.tvGrade.setText(merchant.getAverageScore() + "");
            binding.includeContent.includeComment.tvGrade2.setText(merchant.getAverageScore() + "分");
            //好评率
            binding.includeContent.includeComment.tvGoodRate.setText("好评率" + merchant.getApplauseRate().multiply(new BigDecimal(100)).setScale(2,BigDecimal.ROUND_HALF_DOWN) + "%");
        }else{
            // A missing or zero score hides the whole rating header.
            binding.includeContent.includeComment.llHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Sends merchant id and type 0. On success the icon and the local flag flip based on the
     * flag's previous value, so the server is expected to toggle the collection too. The header is
     * built from the user id and the current time, so this needs a logged-in user.
     */
    private void doCollect() {
        long lastTime = System.currentTimeMillis();
        RequestUrlParams params = new RequestUrlParams();
        params.put("merchantId", merchant.getId());
        params.put("type", 0);//类型:0商家
        HttpHelper.getHelper().httpsAppUserGet("api/collection/add", HeaderHelper.getHeader(AppContext.getUser_2().getId() + "." + lastTime), params,
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        if (result.getErrcode() == 0) {
                            if (merchant.isCollected()) {
                                T.l("取消收藏");
                                binding.imgCollect.setImageResource(R.drawable.ic_collect);
                                merchant.setCollected(false);
                            } else {
                                T.l("收藏成功");
                                binding.imgCollect.setImageResource(R.drawable.ic_collect_done);
                                merchant.setCollected(true);
                            }
                        }
                    }

                    @Override
                    public void onFailed(int status) {}
                });
    }

    /**
     * 刷新商家信息
     */
    private void doGetDynamicData(){
        // Sends the merchant id and, when a stored location exists, its longitude and latitude as
        // strings.
        MerchantDynamicData data = new MerchantDynamicData();
        data.setId(merchant.getId());
        MyLocation myLocation = SPUtil.getObjFromShare("location", MyLocation.class);
        if (myLocation != null){
            data.setLng(myLocation.getLongitude() + "");
            data.setLat(myLocation.getLatitude() + "");
        }
        HttpHelper.getHelper().httpsAppUserPost("api/merchant/detailForDynamic", HeaderHelper.getHeader(), data,
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        if (result.getErrcode() == 0) {
                            // This local shadows the field, which is why the updates below name
                            // the enclosing instance. Only the collected flag and the distance are
                            // copied onto the loaded merchant.
                            Merchant merchant = JsonUtil.toObject(result.getData(), Merchant.class);
                            PromotionMerchantDetailFragment2.this.merchant.setCollected(merchant.isCollected());
                            PromotionMerchantDetailFragment2.this.merchant.setDistance(merchant.getDistance());
                            if (PromotionMerchantDetailFragment2.this.merchant.isCollected()) {
                                PromotionMerchantDetailFragment2.this.binding.imgCollect.setImageResource(R.drawable.ic_collect_done);
                            } else {
                                PromotionMerchantDetailFragment2.this.binding.imgCollect.setImageResource(R.drawable.ic_collect);
                            }
                        } else {
                            T.l("请重试");
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        T.l("请重试");
                    }
                });
    }

    /**
     * 套餐详情
     */
    private void doGetDynamicDataToPro(final Promotion promotion){
        // getLimitPurchaseNum() and getPromotionProject() must be non-null, because they are
        // unboxed or dereferenced before the request is built.
        RequestUrlParams params = new RequestUrlParams();
        params.put("id", promotion.getId());
        params.put("limitPurchase", promotion.isLimitPurchase());
        params.put("limitPurchaseNum", promotion.getLimitPurchaseNum().intValue());
        params.put("projectId", promotion.getPromotionProject().getId());
        HttpHelper.getHelper().httpsAppUserGet("api/spa/detailForDynamic", HeaderHelper.getHeader(), params,
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        if (result.getErrcode() == 0) {
                            Promotion promotion1 = JsonUtil.toObject(result.getData(), Promotion.class);
                            // The original promotion supplies the static limits and the response
                            // supplies the user's live counts and stock; showDynamicData compares
                            // the two.
                            showDynamicData(promotion,promotion1);
                        } else {
                            T.l("请重试");
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        T.l("请重试");
                    }
                });
    }

    /**
     * 动态套餐信息后的操作
     * @param promotion
     * @param promotion1
     */
    private void showDynamicData(Promotion promotion, Promotion promotion1){
        // The checks run in order and the first match wins: an unpaid order links to the pending
        // order list, then the project-wide limit, then stock, then the per-package limit. Only
        // when all pass is the order page opened.
        if (promotion1.getUserPurchasingNum() > 0) {//未支付订单
            Snackbar.make(binding.appbar, "您有未支付的订单，请先支付", Snackbar.LENGTH_LONG).setAction("去支付", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("orderStatus", 1);
                    // Posts a StartFragmentEvent instead of calling start directly, and opens the
                    // order list filtered with orderStatus 1.
                    EventBus.getDefault().post(new StartFragmentEvent(OrderListFragment.newInstance(bundle)));
                }
            }).setActionTextColor(ContextCompat.getColor(_mActivity, android.R.color.holo_orange_light)).show();
        }else if (promotion1.getPromotionProject().getUserPurchasedNum() >= promotion.getPromotionProject().getLimitPerBuyNum()) {//商家或套餐限购
            Snackbar.make(binding.appbar, "该商家限购活动仅限购买" + promotion.getPromotionProject().getLimitPerBuyNum() + "份", Snackbar.LENGTH_LONG).show();
        }  else if (promotion1.getStockNum() <= 0) {
            Snackbar.make(binding.appbar, "已售罄", Snackbar.LENGTH_LONG).show();
        }  else if (promotion1.getUserPurchasedNum() >= promotion.getLimitPerPurchaseNum()){
            Snackbar.make(binding.appbar, "此套餐仅限购买" + promotion.getLimitPerPurchaseNum() + "份", Snackbar.LENGTH_LONG).show();
        } else {
            Bundle bundle = new Bundle();
            bundle.putLong("promotionId", promotion.getId());
            bundle.putSerializable("goods",promotion.getGoodsInfo());
            bundle.putLong("merchantId",merchant.getId());
            //商家套餐都有限购,取个套餐小值
            if (promotion.isLimitPurchase()) {
                // goodsLimit is the smallest of the project room left, the package room left and
                // the stock. Limit 5 with 1 bought and 1 pending gives 3; package limit 2 with 0
                // bought gives 2; stock 1 gives a final 1. Without limitPurchase, no goodsLimit
                // key is sent.
                int goodsLimit = 0;
                int i = promotion.getPromotionProject().getLimitPerBuyNum() - (promotion1.getPromotionProject().getUserPurchasedNum() + promotion1.getPromotionProject().getUserPurchasingNum());
                int y = promotion.getLimitPerPurchaseNum() - promotion1.getUserPurchasedNum();
                goodsLimit = i > y ? y : i;
                if (goodsLimit > promotion1.getStockNum())
                    goodsLimit = promotion1.getStockNum();
                bundle.putInt("goodsLimit", goodsLimit);
            }
            start(SubmitOrderFragment.newInstance(bundle));
        }
    }

    @Override
    public void openWayListener(Context context, Advertisement advertisement) {
        // Banner taps arrive here through setAdvertisementOpenListener and are handled by
        // AdvertisementOpenUtil.
        AdvertisementOpenUtil.openWay(context, advertisement);
    }

    @Subscribe
    public void onMemberLevelChangeEvent(MemberLevelChangeEvent event) {
        // Only the reward row depends on member level, so it is redrawn without reloading the
        // page; merchant must already be loaded.
        memberLevelView();
    }
}
