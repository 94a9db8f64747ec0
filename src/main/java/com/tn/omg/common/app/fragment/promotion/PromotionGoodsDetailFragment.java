/*
 * Shows one promotion's goods detail page and starts its order, share, collect, call, map and
 * comment flows. doGetGoodsDetail fetches the promotion from api/spa/detail, and showData then
 * fills the header, shop, package, notes and pay-bar views. showData also starts a comment request
 * and a dynamic-data request, and the dynamic one closes the progress dialog. The loaded
 * promotion, the dynamic snapshot and the package row lists are shared fields that later clicks
 * and EventBus handlers read, so most handlers assume a promotion has already loaded. The fragment
 * registers on EventBus when its views are built and unregisters in onDestroyView; login,
 * member-level and refresh events trigger reloads.
 */
package com.tn.omg.common.app.fragment.promotion;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.taobao.accs.ACCSManager;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.comment.CommentRecyclerAdapter;
import com.tn.omg.common.app.adapter.comment.CommentStarAdapter;
import com.tn.omg.common.app.adapter.promotion.PackageDetailsAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.WebViewFragment;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.app.fragment.comment.CommentListFragment;
import com.tn.omg.common.app.fragment.grab.MerchantListFragment;
import com.tn.omg.common.app.fragment.member.MemberPreApplyFragment;
import com.tn.omg.common.app.fragment.order.OrderListFragment;
import com.tn.omg.common.app.fragment.order.SubmitOrderFragment;
import com.tn.omg.common.app.fragment.setting.CooperationFragment;
import com.tn.omg.common.app.listener.AdvertisementOpenListener;
import com.tn.omg.common.app.route.RouteActivity;
import com.tn.omg.common.constants.Constants;
import com.tn.omg.common.databinding.FragmentPromotionGoodsDetailBinding;
import com.tn.omg.common.enums.WebViewPageType;
import com.tn.omg.common.event.SnackBarEvent;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.event.VideoFullEvent;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.common.event.member.MemberLevelChangeEvent;
import com.tn.omg.common.event.promotion.PromotionRefreshEvent;
import com.tn.omg.common.jiecaovideoplayer.MyJCVideoPlayerStandard;
import com.tn.omg.common.model.Advertisement;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.ItIntroduce;
import com.tn.omg.common.model.ShareShopInfo;
import com.tn.omg.common.model.ShareUrlInfo;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.model.comment.Comment;
import com.tn.omg.common.model.promotion.Merchant;
import com.tn.omg.common.model.promotion.Promotion;
import com.tn.omg.common.model.promotion.SelectDetailType;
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
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 活动商品详情
 */
public class PromotionGoodsDetailFragment extends BaseFragment implements View.OnClickListener,
        AdvertisementOpenListener {

    /**
     * Data-binding root inflated in onCreateView; every view reference in this fragment, including
     * nested includes, goes through it.
     */
    FragmentPromotionGoodsDetailBinding binding;

    /**
     * Full promotion detail from api/spa/detail. It is null until the first response and is
     * replaced on every reload; clicks, refreshes and events dereference it without a null check,
     * except the share branch.
     */
    private Promotion promotion;
    /**
     * 评论列表适配器
     */
    private CommentRecyclerAdapter adapter;
    /**
     * True while the package list shows every row with prices. It is flipped by the llMore click
     * after the list is swapped.
     */
    private boolean showMore = false;
    /**
     * Latest api/spa/detailForDynamic snapshot (stock, user purchase counts). prepareToBuy applies
     * the purchase-limit checks only once this is non-null.
     */
    private Promotion dynamicData;
    /**
     * Read from the "promotionId" argument; Bundle.getLong yields 0 when the key is absent.
     */
    private Long promotionId;
    /**
     * Stays null unless the "merchantId" argument exists; when null, the detail request omits
     * "mid".
     */
    private Long merchantId;
    /**
     * Backing list for the comment adapter, recreated at the start of every comment request.
     */
    private List<Comment> comments;
    /**
     * Assigned only in initVideoFragment, so it stays null for goods without a video;
     * onHiddenChanged and onPause check it before releasing playback.
     */
    MyJCVideoPlayerStandard jcVideoPlayerStandard;
    /**
     * Collapsed package view: the first four rows of goodsSelectDetailsListAll, built only when
     * there are more than four.
     */
    List<SelectDetailType.GoodsSelectDetails> goodsSelectDetailsList;
    /**
     * Flattened package rows: a header row per detail type followed by its items, plus an optional
     * trailing remark row.
     */
    List<SelectDetailType.GoodsSelectDetails> goodsSelectDetailsListAll;
    /**
     * Items from VIP detail types only; reset to null on each initPackageDetails call, and
     * initVipNote hides the VIP section while it is null.
     */
    List<SelectDetailType.GoodsSelectDetails> goodsSelectDetailsListVip;
    /**
     * City read from shared preferences once in initViews; when null the detail request is sent
     * without "cityId".
     */
    City mCity;
    /**
     * Header height computed from the video cover or the first banner image at screen width; 0
     * means none was computed, and onFullChange then falls back to 220dp.
     */
    private int videoHeight;

    public static PromotionGoodsDetailFragment newInstance(Bundle bundle) {
        // Arguments carry "promotionId" (required) and optionally "merchantId"; both are read in
        // initViews.
        PromotionGoodsDetailFragment sf = new PromotionGoodsDetailFragment();
        sf.setArguments(bundle);
        return sf;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_promotion_goods_detail, container, false);
        initViews();

        // The root is wrapped by attachToSwipeBack so the page can be swiped away; the wrapper,
        // not the binding root, is returned.
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // Registered here and unregistered in onDestroyView; the @Subscribe handlers below only
        // receive events between those two points.
        EventBus.getDefault().register(this);
        promotionId = getArguments().getLong("promotionId");
        // The key check keeps merchantId null instead of 0 when the caller gave no merchant.
        if (getArguments().containsKey("merchantId")) {
            merchantId = getArguments().getLong("merchantId");
        }
        mCity = SPUtil.getObjFromShare("city", City.class);

        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        binding.includeContent.swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        // Pull-to-refresh needs promotion to be loaded already.
        binding.includeContent.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Limit-purchase promotions with a project refresh only the stock and purchase
                // counts; all others reload the whole detail, which shows the progress dialog
                // again.
                if (promotion.isLimitPurchase() && promotion.getPromotionProject() != null) {
                    doGetDynamicData();
                } else {
                    doGetGoodsDetail();
                }
            }
        });
        // Initial load; showData runs when the response arrives.
        doGetGoodsDetail();
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.iv_call) {
            showDialog();
        } else if (view.getId() == R.id.ll_merchant_location) {
            //打开地图
            goToMap();
        } else if (view.getId() == R.id.llMerchantMore) {
            //分店列表
            Bundle bm = new Bundle();
            bm.putLong("promotionId", promotionId);
            start(MerchantListFragment.newInstance(bm));

        } else if (view.getId() == R.id.llMore) {
            // Expanded state collapses back to the first four rows with prices hidden; collapsed
            // state shows every row with prices. The flag is flipped after the swap.
            if (showMore) {
                binding.includeContent.tvMore.setText("展开");
                binding.includeContent.ivMore.setImageResource(R.drawable.down);
                setPackageDetailsAdapter(goodsSelectDetailsList, false);
            } else {
                binding.includeContent.tvMore.setText("收起");
                binding.includeContent.ivMore.setImageResource(R.drawable.up);
                setPackageDetailsAdapter(goodsSelectDetailsListAll, true);
            }
            showMore = !showMore;

        } else if (view.getId() == R.id.llJoin) {
            // Joining requires a logged-in user; otherwise the login page opens instead.
            if (AppContext.getUser_2() == null) {
                start(LoginFragment.newInstance());

            } else {
                start(CooperationFragment.newInstance());
            }

        } else if (view.getId() == R.id.tvBuy) {
            prepareToBuy();

        } else if (view.getId() == R.id.img_share) {
            final Merchant merchant = promotion.getMerchant();
            // Share needs the merchant and goods info; without them only a message asking to
            // refresh is shown.
            if (promotion == null || promotion.getMerchant() == null || promotion.getGoodsInfo() == null) {
                ToastUtil.show(getActivity(), "未获取到商品信息，请刷新重试！");
            } else {
                // Because of the break, at most one image is shared: the first brief entry of type
                // "img".
                final ArrayList<String> imgs = new ArrayList<String>();
                if (promotion.getGoodsInfo() != null && promotion.getGoodsInfo().getBrief() != null) {
                    for (ItIntroduce itIntroduce : promotion.getGoodsInfo().getBrief()) {
                        if (itIntroduce.getType().equals("img")) {
                            imgs.add(itIntroduce.getUrl());
                            L.e("吃喝玩商家团购商品页面添加图片路径：" + itIntroduce.getUrl());
                            break;
                        }
                    }
                }
                // Re-read from preferences rather than using the field, so the share link uses the
                // city stored now.
                final City mCity = SPUtil.getObjFromShare("city", City.class);
                if (AppContext.getUser_2() == null) {
                    start(LoginFragment.newInstance());
                } else if (mCity == null) {
                    ToastUtil.show(getActivity(), "未获取到城市信息，请刷新重试！");
                } else {

                    // Zero prices become empty strings. The H5 link is built from promotion id,
                    // user uid and city id. The last text computes 300 × subsidyRatio / 100 to two
                    // decimals, so a ratio of 5 gives 300 × 5 = 1500, / 100 = 15, shown as 15.00;
                    // a null ratio uses 0 and gives 0.00.
                    ShareShopInfo shareShopInfo = new ShareShopInfo(AppContext.getUser_2().getUid(), imgs,
                            "【" + merchant.getName() + "】" + promotion.getGoodsInfo().getName(),
                            promotion.getGoodsInfo().getPrice() == 0.00 ? "" : promotion.getGoodsInfo().getPrice() + "",
                            MyUtils.getBigDecimalVal(promotion.getGoodsInfo().getCurrentPrice()).equals("0") ? "" : promotion.getGoodsInfo().getCurrentPrice() + "",
                            promotion.getGoodsInfo().getSubsidyRatio() != null ? "折返至\n" + MyUtils.getBigDecimalVal(promotion.getGoodsInfo().getSubsidyRatio()) + "%" : "",
                            Urls.HEAD_URL_H5 + "#/spa/index/id/" + promotion.getId() + "/recommendUserUid/" + AppContext.getUser_2().getUid() + "/cityId/" + mCity.getId(),
                            "累计消费满" + 300 + "元\n“折返至" + new BigDecimal(300).setScale(0).multiply(promotion.getGoodsInfo().getSubsidyRatio() != null ? promotion.getGoodsInfo().getSubsidyRatio() : new BigDecimal(0)).divide(new BigDecimal(100)).setScale(2) + "元”",
                            true);

                    if (promotion.getMerchant() != null) {
                    }
                    // An empty address is passed as null instead of an empty "地址:" label.
                    shareShopInfo.setGoodAddress(TextUtils.isEmpty(promotion.getMerchant().getAddress()) ? null : "地址:" + promotion.getMerchant().getAddress());
                    // Activity period formatted like the notes section, start and end dates as
                    // yyyy.MM.dd joined by " - ".
                    shareShopInfo.setActivityTime(DateUtil.format(new Date(promotion.getSpStartTime()), "yyyy.MM.dd") + " - " + DateUtil.format(new Date(promotion.getSpEndTime()), "yyyy.MM.dd"));
                    // Second argument is the link card: its description joins current price,
                    // original price and subsidy ratio, leaving out any zero or missing part, and
                    // uses the same H5 link as the shop card.
                    new ShareDialogUtils(_mActivity).showShareDialog(shareShopInfo,
                            new ShareUrlInfo("乐享带你去\n\"" + merchant.getName() + "\"" + promotion.getGoodsInfo().getName(),
                                    (MyUtils.getBigDecimalVal(promotion.getGoodsInfo().getCurrentPrice()).equals("0") ? "" : "现价:¥" + promotion.getGoodsInfo().getCurrentPrice())
                                            + (promotion.getGoodsInfo().getPrice() == 0.0 ? "" : "   原价:¥" + promotion.getGoodsInfo().getPrice())
                                            + (promotion.getGoodsInfo().getSubsidyRatio() != null ? "   【折返至" + MyUtils.getBigDecimalVal(promotion.getGoodsInfo().getSubsidyRatio()) + "%】" : "")
                                            + "\n乐享同城-越购越省",
                                    0, MyUtils.getFirstImgURL(promotion.getGoodsInfo().getBrief()),
                                    Urls.HEAD_URL_H5 + "#/spa/index/id/" + promotion.getId() + "/recommendUserUid/" + AppContext.getUser_2().getUid() + "/cityId/" + mCity.getId(), ""));
                }
            }
        } else if (view.getId() == R.id.img_collect) {
            // Collect requires login; doCollect reads the user id for its request header.
            if (AppContext.getUser_2() == null) {
                nextFragment(LoginFragment.newInstance());
            } else {
                doCollect();
            }
        } else if (view.getId() == R.id.rl_comment_bottom) {
            // Opens the full comment list for this merchant and this promotion.
            Bundle bundle = new Bundle();
            bundle.putSerializable("merchantId", promotion.getMerchant().getId());
            bundle.putBoolean("mainJumpType", false);
            bundle.putSerializable("merchant", promotion.getMerchant());
            bundle.putLong("activityId", promotionId);
            start(CommentListFragment.newInstance(bundle));
        } else if (view.getId() == R.id.applicant_member) {
            // Applying for membership also requires login; the same button doubles as the login
            // entry in memberLevelView.
            if (AppContext.getUser_2() == null) {
                nextFragment(LoginFragment.newInstance());
            } else {
                nextFragment(MemberPreApplyFragment.newInstance(null));
            }
        }
    }

    /**
     * Gates purchase on login and merchant business status, then either applies the limit-purchase
     * checks or opens order submission directly.
     */
    private void prepareToBuy() {
        if (AppContext.getUser_2() == null) {
            start(LoginFragment.newInstance());
        } else {
            // Status codes 1, 2 and 3 each block buying with their own Snackbar message; any other
            // value lets the purchase continue.
            if (promotion.getMerchant().getBusinessStatus() == 1) {
                Snackbar.make(binding.toolbar, "商家已关门", Snackbar.LENGTH_LONG).show();
            } else if (promotion.getMerchant().getBusinessStatus() == 2) {
                Snackbar.make(binding.toolbar, "商家筹建中", Snackbar.LENGTH_LONG).show();
            } else if (promotion.getMerchant().getBusinessStatus() == 3) {
                Snackbar.make(binding.toolbar, "商家暂停营业", Snackbar.LENGTH_LONG).show();
            } else {
                // Until dynamicData has arrived, a limit-purchase promotion falls through to the
                // direct path, which passes no "goodsLimit" to SubmitOrderFragment.
                if (promotion.isLimitPurchase() && promotion.getPromotionProject() != null && dynamicData != null) {
                    showDynamicData(promotion, dynamicData);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putLong("promotionId", promotionId);
                    bundle.putSerializable("goods", promotion.getGoodsInfo());
                    bundle.putLong("merchantId", promotion.getMerchant().getId());
                    start(SubmitOrderFragment.newInstance(bundle));
                }
            }
        }
    }

    private void initRecommend() {
    }

    private void showData() {
        // A null promotion, such as an empty data field on errcode 0, closes the progress dialog
        // here and posts a Snackbar event saying the activity does not exist or is offline.
        if (promotion == null) {
            ((BaseActivity) _mActivity).closeProgressDialog();
            EventBus.getDefault().post(new SnackBarEvent("该活动不存在或已下线"));
        } else {
            binding.includeContent.swipeRefreshLayout.setVisibility(View.VISIBLE);
            // On this path the progress dialog stays open until the dynamic-data callback closes
            // it.
            doGetDynamicData();
            // The collect icon mirrors the server's collected flag; doCollect toggles it locally
            // afterwards.
            if (promotion.isCollected()) {
                binding.imgCollect.setImageResource(R.drawable.ic_collect_done);
            } else {
                binding.imgCollect.setImageResource(R.drawable.ic_collect);
            }

            //评论
            doGetCommtent();

            initMenu();

            // An empty video URL shows the image banner; otherwise the video player replaces it.
            if (TextUtils.isEmpty(promotion.getGoodsInfo().getVideoUrl())) {
                binding.videoplayer.setVisibility(View.GONE);
                binding.bannerView.setVisibility(View.VISIBLE);
                initBannerView();
            } else {
                binding.videoplayer.setVisibility(View.VISIBLE);
                binding.bannerView.setVisibility(View.GONE);
                initVideoFragment();
            }
            //标题
            binding.toolbar.setTitle(promotion.getGoodsInfo().getName());


            //商家信息
            binding.includeContent.includeShopInfo.tvMerchantName.setText(promotion.getMerchant().getName());
            binding.includeContent.includeShopInfo.tvMerchantAddress.setText(promotion.getMerchant().getAddress());
            // Without a distance from the server, a "not located" label is shown instead.
            if (promotion.getMerchant().getDistance() != null) {
                binding.includeContent.includeShopInfo.tvMerchantDistance.setText(String.format("离我%s", MyUtils.getDisNum(promotion.getMerchant().getDistance().doubleValue())));
            } else {
                binding.includeContent.includeShopInfo.tvMerchantDistance.setText("尚未定位");
            }

            // The branch-list row appears only when more than one merchant offers this package; it
            // is never hidden again on reload.
            if (promotion.getMerchantCount() > 1) {
                binding.includeContent.includeShopInfo.llMerchantMore.setVisibility(View.VISIBLE);
                binding.includeContent.includeShopInfo.tvMerchantMore.setText(String.format("%s家分店可用此套餐", promotion.getMerchantCount()));
                binding.includeContent.includeShopInfo.llMerchantMore.setOnClickListener(this);
            }
            binding.includeContent.includeShopInfo.ivCall.setOnClickListener(this);
            binding.includeContent.includeShopInfo.llMerchantLocation.setOnClickListener(this);
            memberLevelView();
            //费用明细
            initPackageDetails();

            //产品介绍
            binding.includeContent.introduceLinearLayout.setItIntroduceList(promotion.getGoodsInfo().getBrief());

            //活动时间 购买须知 会员套餐说明
            initNote();
            initVipNote();

            initRecommend();

            binding.includeContent.llJoin.setOnClickListener(this);

            binding.includePay.disountRoot.setVisibility(View.VISIBLE);
            binding.includePay.tvName.setText(promotion.getGoodsInfo().getName());
            binding.includePay.tvCount.setText(String.format("浏览量：%s", promotion.getBrowseCount()));
            // Current price ends with "/" and the original price follows struck through, forming
            // "¥current/¥original".
            binding.includePay.tvDiscount.setText(String.format("¥%s/", MyUtils.getOrderPrice(promotion.getGoodsInfo().getCurrentPrice().doubleValue())));
            binding.includePay.tvTime.setText(String.format("¥%s", MyUtils.getOrderPrice(promotion.getGoodsInfo().getPrice())));
            // OR-ing the strike-through flag keeps the paint's existing flags.
            binding.includePay.tvTime.getPaint().setFlags(binding.includePay.tvTime.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Remaining stock is shown only for limit-purchase promotions, otherwise the label is
            // cleared.
            binding.includePay.tvCount2.setText(promotion.isLimitPurchase() ? String.format("余：%s", promotion.getStockNum()) : "");
            binding.includePay.tvBuy.setText("立即购买");
            binding.includePay.tvBuy.setOnClickListener(this);

            //已售
            if (!promotion.isLimitPurchase()) {
                binding.includePay.tvSales.setText(promotion.getSalesQuantity() > 0 ? "已售" + promotion.getSalesQuantity() : "");
            }
        }
    }


    /**
     * Sets the reward label and member button for three cases: guest, logged-in user with member
     * level 0, and any other level.
     */
    private void memberLevelView() {
        User user = AppContext.getUser_2();
        binding.includeContent.includeShopInfo.applicantMember.setOnClickListener(this);
        binding.includeContent.includeShopInfo.tvRewardRate.setVisibility(View.VISIBLE);

        // Guests see the normal reward tip and a login button; clicking it goes through the login
        // branch of onClick.
        if (user == null) {
            binding.includeContent.includeShopInfo.tvRewardRate.setText(MyUtils.getRewardTip(promotion.getGoodsInfo().getSubsidyRatio()));
            binding.includeContent.includeShopInfo.tvRewardRate.setBackground(ContextCompat.getDrawable(_mActivity, R.drawable.bg_btn_black_img));
            binding.includeContent.includeShopInfo.applicantMember.setText("登   录");
            binding.includeContent.includeShopInfo.applicantMember.setVisibility(View.VISIBLE);
        } else if (user.getMemberLevel() == 0) {
            //非会员
            binding.includeContent.includeShopInfo.tvRewardRate.setText("非会员无折返");
            binding.includeContent.includeShopInfo.tvRewardRate.setBackground(null);
            // Level-0 members see an upgrade offer quoting the subsidy percentage.
            binding.includeContent.includeShopInfo.applicantMember.setText("升级店长享受" + MyUtils.getBigDecimalVal(promotion.getGoodsInfo().getSubsidyRatio()) + "%折返");
            binding.includeContent.includeShopInfo.applicantMember.setVisibility(View.VISIBLE);
        } else {
            //已登录且为店长
            binding.includeContent.includeShopInfo.tvRewardRate.setText(MyUtils.getRewardTip(promotion.getGoodsInfo().getSubsidyRatio()));
            binding.includeContent.includeShopInfo.tvRewardRate.setBackground(ContextCompat.getDrawable(_mActivity, R.drawable.bg_btn_black_img));
            // Higher levels need no call to action, so the button is hidden.
            binding.includeContent.includeShopInfo.applicantMember.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the share button and wires share and collect clicks; done only after a promotion has
     * loaded, since both handlers read it.
     */
    private void initMenu() {
        //分享
        binding.imgShare.setVisibility(View.VISIBLE);
        //点击事件
        binding.imgShare.setOnClickListener(this);
        binding.imgCollect.setOnClickListener(this);
    }

    private void initVideoFragment() {
        // The cover decides the header height only when PicAdapterUtil reports a real height (not
        // -1); otherwise flHolder and videoHeight keep their current values.
        if (!TextUtils.isEmpty(promotion.getGoodsInfo().getVideoCover()) &&
                PicAdapterUtil.getRealHeight(promotion.getGoodsInfo().getVideoCover()) != -1) {
            videoHeight = PicAdapterUtil.getHeight4Width(promotion.getGoodsInfo().getVideoCover(), DisplayUtils.getScreenWidth());
            binding.flHolder.getLayoutParams().height = videoHeight;
        }

        jcVideoPlayerStandard = binding.videoplayer;
        // Merchant id may be null here when no "merchantId" argument was given.
        jcVideoPlayerStandard.setMerchantId(merchantId);
        jcVideoPlayerStandard.setGid(promotion.getGoodsInfo().getId());
        jcVideoPlayerStandard.setUp(promotion.getGoodsInfo().getVideoUrl(),
                JCVideoPlayer.SCREEN_LAYOUT_NORMAL,
                "");

        // Auto-play starts only on Wi-Fi. Otherwise the cover image stays until the user starts
        // playback.
        if (NetUtil.getNetworkType(_mActivity) == NetUtil.NETWORK_WIFI) {
            jcVideoPlayerStandard.startVideo();
        }

        // Play count label, e.g. a count of 12 reads "12次播放".
        jcVideoPlayerStandard.videoBrCountView.setText(promotion.getGoodsInfo().getVideoBrCount() + "次播放");

        // The cover loads into the player's thumbnail view whether or not playback started.
        Glide.with(_mActivity)
                .load(promotion.getGoodsInfo().getVideoCover())
                .into(jcVideoPlayerStandard.thumbImageView);
    }

    /**
     * Builds the banner from the goods images of type "img" and sizes it from the first one.
     */
    private void initBannerView() {
        if (promotion.getGoodsInfo().getImgs() != null) {
            ArrayList<String> imageList = new ArrayList<>();
            for (ItIntroduce it : promotion.getGoodsInfo().getImgs()) {
                if ("img".equals(it.getType())) {
                    imageList.add(it.getUrl());
                }
            }

            binding.bannerView.setImgs(imageList);
            binding.bannerView.setAdvertisementOpenListener(this);

            // With no images the banner keeps its layout height.
            if (!imageList.isEmpty()) {
                videoHeight = PicAdapterUtil.getHeight4Width(imageList.get(0), DisplayUtils.getScreenWidth());
                // When the helper's height differs from the screen width it is used directly; when
                // they match, the first image is downloaded and the height computed from its real
                // size.
                if (videoHeight != DisplayUtils.getScreenWidth()) {
                    binding.bannerView.getLayoutParams().height = videoHeight;
                } else {
                    Glide.with(_mActivity)
                            .load(imageList.get(0))
                            .asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            // 按图片宽高比计算横幅高度
                            int imageWidth = bitmap.getWidth();
                            int imageHeight = bitmap.getHeight();

                            int screenWidth = DisplayUtils.getScreenWidth();

                            // Multiplying before dividing keeps integer precision: on a 1080-pixel
                            // screen a 750×500 image gives 1080 × 500 / 750 = 720.
                            int height = screenWidth * imageHeight / imageWidth;

                            binding.bannerView.getLayoutParams().height = height;
                        }
                    });
                }
            }

        }
    }

    private void goToMap() {
        L.d("商家经纬度:" + promotion.getMerchant().getLatitude() + " ,  " + promotion.getMerchant().getLongitude());
        // Only latitude is checked; when it is present, longitude is passed along as is.
        if (promotion.getMerchant().getLatitude() == null) {
            Snackbar.make(binding.toolbar, "商家未定位", Snackbar.LENGTH_LONG).show();
        } else {
            // The route screen receives coordinates, name and address as extras.
            Intent intent = new Intent();
            intent.putExtra("Latitude", promotion.getMerchant().getLatitude());
            intent.putExtra("Longitude", promotion.getMerchant().getLongitude());
            intent.putExtra("storeName", promotion.getMerchant().getName());
            intent.putExtra("storeAddress", promotion.getMerchant().getAddress());
            intent.setClass(_mActivity, RouteActivity.class);
            startActivity(intent);
        }
    }


    /**
     * Offers the merchant's landline and mobile numbers, skipping empty ones; when both are empty
     * the dialog has no items.
     */
    private void showDialog() {
        final List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(promotion.getMerchant().getTelPhone())) {
            list.add(promotion.getMerchant().getTelPhone());
        }

        if (!TextUtils.isEmpty(promotion.getMerchant().getPhone())) {
            list.add(promotion.getMerchant().getPhone());
        }

        AlertDialog dialog = new AlertDialog.Builder(_mActivity)
                .setItems(list.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call.
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + list.get(which)));
                        startActivity(intent);
                    }
                }).show();


        // Applied after show() so the 95%-of-screen width replaces the dialog window's default
        // size.
        dialog.getWindow().setLayout((int) (DisplayUtils.getScreenWidth() * 0.95),
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void initPackageDetails() {
        // Cleared first so a reload with no VIP types hides the VIP note instead of keeping stale
        // items.
        goodsSelectDetailsListVip = null;
        List<SelectDetailType> selectDetailTypes = promotion.getGoodsInfo().getSelectDetailTypes();
        // When the list is empty or its first detail type is missing, the inline package list is
        // hidden and the row opens the detail URL in a web view instead.
        if (selectDetailTypes == null || selectDetailTypes.isEmpty() || selectDetailTypes.get(0) == null || selectDetailTypes.get(0).getDetailType() == null) {
//            无套餐详情内容显示webview

            binding.includeContent.llGoodsDetails.setVisibility(View.GONE);
            binding.includeContent.imgRight.setVisibility(View.VISIBLE);

            // In web mode the whole row opens the goods detail URL in a web view.
            binding.includeContent.rlGoodsDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle c = new Bundle();
                    WebPageType webPageType = new WebPageType();
                    webPageType.setTitle(WebViewPageType.GOODS_DETAILES.title);
                    webPageType.setUrl(promotion.getGoodsInfo().getDetailUrl());
                    c.putSerializable("webPageType", webPageType);
                    start(WebViewFragment.newInstance(c));
                }
            });


        } else {

            binding.includeContent.llGoodsDetails.setVisibility(View.VISIBLE);
            binding.includeContent.imgRight.setVisibility(View.GONE);

            // Example: two detail types with 2 and 3 items give 2 headers + 5 items = 7 rows,
            // which is more than four, so the collapsed view and the expand row are used.
            goodsSelectDetailsListAll = new ArrayList<>();

            //取出所有套餐详情
            for (SelectDetailType sdt : promotion.getGoodsInfo().getSelectDetailTypes()) {
                // Types without a detail type or with no items add no header and no rows.
                if (sdt.getDetailType() != null && sdt.getGoodsSelectDetails() != null && !sdt.getGoodsSelectDetails().isEmpty()) {
                    // GoodsSelectDetails is an inner class, so each new row needs an enclosing
                    // SelectDetailType instance.
                    SelectDetailType.GoodsSelectDetails type = new SelectDetailType().new GoodsSelectDetails();
                    // Header row: it carries the type name, selection way and item count instead
                    // of an item.
                    type.setType(true);
                    type.setTypeName(sdt.getDetailType().getName());
                    type.setTypeSelectWay(sdt.getSelectWay());
                    type.setTypeChildCount(sdt.getGoodsSelectDetails().size());
                    goodsSelectDetailsListAll.add(type);
                    for (SelectDetailType.GoodsSelectDetails gsd : sdt.getGoodsSelectDetails()) {
                        // Marks each item with its type's VIP flag, changing the objects held by
                        // the promotion.
                        gsd.setOmgVip(sdt.getDetailType().isOmgVip());
                    }
                    if (sdt.getDetailType().isOmgVip()) {
                        if (goodsSelectDetailsListVip == null) {
                            goodsSelectDetailsListVip = new ArrayList<>();
                        }
                        goodsSelectDetailsListVip.addAll(sdt.getGoodsSelectDetails());
                    }
                    goodsSelectDetailsListAll.addAll(sdt.getGoodsSelectDetails());
                }
            }

            //套餐详情补充
            if (!TextUtils.isEmpty(promotion.getGoodsInfo().getDetailComplement())) {
                // Remark row is neither header nor item, and it is always last, so it is the row
                // most likely cut from the collapsed view.
                SelectDetailType.GoodsSelectDetails remark = new SelectDetailType().new GoodsSelectDetails();
                remark.setType(false);
                remark.setRemark(true);
                remark.setTypeName(promotion.getGoodsInfo().getDetailComplement());
                goodsSelectDetailsListAll.add(remark);
            }

            //只取出前四条详情
            if (goodsSelectDetailsListAll.size() > 4) {
                goodsSelectDetailsList = new ArrayList<>();
                for (int i = 0; i < 4; i++) {
                    goodsSelectDetailsList.add(goodsSelectDetailsListAll.get(i));
                }
                setPackageDetailsAdapter(goodsSelectDetailsList, false);
                binding.includeContent.llMore.setVisibility(View.VISIBLE);
                binding.includeContent.llMore.setOnClickListener(this);

            } else {
                setPackageDetailsAdapter(goodsSelectDetailsListAll, true);
            }
        }


    }

    /**
     * A new adapter is built on every call, so expanding and collapsing rebuild the list from the
     * given rows.
     */
    private void setPackageDetailsAdapter(List<SelectDetailType.GoodsSelectDetails> list, boolean showPrice) {
        PackageDetailsAdapter adapter = new PackageDetailsAdapter(_mActivity, list);
        if (showPrice) {
            // Original and current price are passed only when showPrice is true.
            adapter.setPrice(promotion.getGoodsInfo().getPrice(),
                    promotion.getGoodsInfo().getCurrentPrice().doubleValue());
        }
        binding.includeContent.recyclerDetails.setLayoutManager(new LinearLayoutManager(_mActivity));
        binding.includeContent.recyclerDetails.setAdapter(adapter);
        // Nested scrolling is off so the list scrolls with the surrounding page instead of on its
        // own.
        binding.includeContent.recyclerDetails.setNestedScrollingEnabled(false);
    }

    /**
     * 显示活动时间与购买须知
     */
    private void initNote() {
        //活动时间
        binding.includeContent.tvTime.setText(String.format("%s - %s",
                DateUtil.format(new Date(promotion.getSpStartTime()), "yyyy.MM.dd"),
                DateUtil.format(new Date(promotion.getSpEndTime()), "yyyy.MM.dd")));

        // Validity supplement goes on a new line below the date range.
        if (!TextUtils.isEmpty(promotion.getValidityComplement())) {
            binding.includeContent.tvTime.append(String.format("\n%s", promotion.getValidityComplement()));
        }

        //购买须知
        if (promotion.getGoodsInfo().getPurchaseNotes() != null && !promotion.getGoodsInfo().getPurchaseNotes().isEmpty()) {
            binding.includeContent.llPurchaseNotes.setVisibility(View.VISIBLE);
            binding.includeContent.webViewPurchaseNotes.setVisibility(View.GONE);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < promotion.getGoodsInfo().getPurchaseNotes().size(); i++) {
                sb.append((i + 1)).append(". ").append(promotion.getGoodsInfo().getPurchaseNotes().get(i).getContent()).append("\n");
            }
            binding.includeContent.tvRule.setText(sb.toString().trim());
        } else if (promotion.getGoodsInfo().getOldPurchaseNotes() != null) {
            //购买须知内容--webview显示富文本
            binding.includeContent.llPurchaseNotes.setVisibility(View.GONE);
            binding.includeContent.webViewPurchaseNotes.setVisibility(View.VISIBLE);
            // Older notes are HTML rendered in a web view with no base URL.
            binding.includeContent.webViewPurchaseNotes.loadDataWithBaseURL(null, promotion.getGoodsInfo().getOldPurchaseNotes(), "text/html", "UTF-8", null);
        } else {
            binding.includeContent.llPurchaseNotes.setVisibility(View.GONE);
            binding.includeContent.webViewPurchaseNotes.setVisibility(View.GONE);
        }
    }

    /**
     * 会员套餐说明
     */
    private void initVipNote() {
        if (goodsSelectDetailsListVip == null) {
            binding.includeContent.TvVip.setVisibility(View.GONE);
            binding.includeContent.tvVip.setVisibility(View.GONE);
        } else {
            binding.includeContent.TvVip.setVisibility(View.VISIBLE);
            binding.includeContent.tvVip.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < goodsSelectDetailsListVip.size(); i++) {
                sb.append((i + 1)).append(". ").append(goodsSelectDetailsListVip.get(i).getGoodsDetail().getName()).append(goodsSelectDetailsListVip.get(i).getAmount()).append(goodsSelectDetailsListVip.get(i).getGoodsDetail().getUnit()).append("\n");
            }
            binding.includeContent.tvVip.setText(sb.toString().trim());
        }
    }

    /**
     * 获取详情数据
     */
    private void doGetGoodsDetail() {
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        doGetGoodsDetailForNet();
    }

    private void doGetGoodsDetailForCache() {
    }

    private void doGetGoodsDetailForNet() {
        // Request carries the promotion id plus the city and merchant ids when they are known.
        RequestUrlParams params = new RequestUrlParams();
        params.put("id", promotionId.longValue());
        if (mCity != null) {
            params.put("cityId", mCity.getId());
        }

        if (merchantId != null) {
            params.put("mid", merchantId.longValue());
        }

        // HeaderHelper.getHeader(true) differs from the plain header the other requests here use.
        HttpHelper.getHelper().httpsAppUserGet("api/spa/detail", HeaderHelper.getHeader(true), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                // The refresh spinner stops on every response; a non-zero errcode only closes the
                // dialog and leaves the old UI in place.
                binding.includeContent.swipeRefreshLayout.setRefreshing(false);
                if (result.getErrcode() == 0) {
                    // Replaces the shared promotion before showData rebuilds the page from it.
                    promotion = JsonUtil.toObject(result.getData(), Promotion.class);
                    showData();
                } else {
                    ((BaseActivity) _mActivity).closeProgressDialog();
                }
            }

            @Override
            public void onFailed(int status) {
                binding.includeContent.swipeRefreshLayout.setRefreshing(false);
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });


    }


    @Override
    public void onDestroyView() {
        // The check avoids unregistering a subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe
    public void onFullChange(VideoFullEvent event) {
        if (event.full) {
            binding.toolbar.setVisibility(View.GONE);
            binding.flHolder.getLayoutParams().height = DisplayUtils.getScreenWidth();
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) binding.collapsingToolbar.getLayoutParams();
            //取消滚动
            params.setScrollFlags(0);
        } else {
            binding.toolbar.setVisibility(View.VISIBLE);
            // Restores the computed header height, or 220dp when none was computed.
            binding.flHolder.getLayoutParams().height = videoHeight > 0 ? videoHeight : DisplayUtils.dp2px(220f);
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) binding.collapsingToolbar.getLayoutParams();
            //恢复滚动
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        }
    }

    /**
     * Fetches up to three group-purchase comments for this merchant and promotion, then redraws
     * the comment block.
     */
    private void doGetCommtent() {
        comments = new ArrayList<>();
        RequestUrlParams params = new RequestUrlParams();
        params.put("merchantStoreId", promotion.getMerchant().getId());
        params.put("businessType", Constants.BusinessType.GROUP_PURCHASE.intValue());
        params.put("pageSize", 3);
        params.put("paId", promotion.getId());

        HttpHelper.getHelper().httpsAppUserGet("api/order/comment/queryPage",
                HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        if (result.getErrcode() == 0) {
                            ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                            // A null list hides the comment block, though showCommtent still runs
                            // to build the adapter and the rating header.
                            List<Comment> list = JsonUtil.toList(listResult.getData(), Comment.class);
                            // Cleared before adding so the adapter list never holds two pages of
                            // results.
                            comments.clear();
                            if (list != null) {
                                comments.addAll(list);
                            } else {

                                binding.includeContent.includeComment.llComment.setVisibility(View.GONE);
                            }
                            showCommtent();
                        }
                    }

                    // A failed request leaves the comment block as the layout defines it.
                    @Override
                    public void onFailed(int status) {

                    }
                });
    }

    /**
     * Builds the comment list and the star-rating header; the header hides unless averageScore is
     * above zero.
     */
    private void showCommtent() {

        adapter = new CommentRecyclerAdapter(_mActivity, comments);
        adapter.setShow(true);
        binding.includeContent.includeComment.recyclerViewComment.setLayoutManager(new LinearLayoutManager(_mActivity));
        binding.includeContent.includeComment.recyclerViewComment.setAdapter(adapter);

        binding.includeContent.includeComment.rlCommentBottom.setOnClickListener(this);

        if (comments == null || comments.size() == 0) {
            binding.includeContent.includeComment.textView2.setText("暂无评论");
        } else {
            binding.includeContent.includeComment.textView2.setText("查看全部评论");
        }

        if (promotion.getMerchant().getAverageScore() == null ||
                promotion.getMerchant().getAverageScore().compareTo(new BigDecimal(0)) != 1) {
            binding.includeContent.includeComment.llHeader.setVisibility(View.GONE);
        } else {
            List<Integer> list = new ArrayList();

            //商家评分星级
            for (int i = 0; i < promotion.getMerchant().getAverageScore().intValue(); i++) {
                list.add(i, 1);
            }
            // The fractional part is taken with double % 1; exactly half compares equal to 0.5f
            // because 0.5 is exact in both float and double.
            if (promotion.getMerchant().getAverageScore().doubleValue() % 1 > 0) {//小数点后有数
                if (promotion.getMerchant().getAverageScore().doubleValue() % 1 < 0.5f) {
                    list.add(2);
                } else if (promotion.getMerchant().getAverageScore().doubleValue() % 1 == 0.5f){
                    list.add(4);
                } else {
                    list.add(3);
                }
            }

            // Pads with 0 up to five entries; adding at index size() appends.
            if (list.size() < 5) {
                for (int i = list.size(); i < 5; i++) {
                    list.add(i, 0);
                }
            }

            CommentStarAdapter adapter = new CommentStarAdapter(_mActivity, list);
            adapter.setSmall(true);
            // Five columns give one cell per star entry.
            binding.includeContent.includeComment.recyclerView.setLayoutManager(new GridLayoutManager(ACCSManager.mContext, 5));
            binding.includeContent.includeComment.recyclerView.setAdapter(adapter);

            binding.includeContent.includeComment.tvGrade.setText(promotion.getMerchant().getAverageScore() + "");
            binding.includeContent.includeComment.tvGrade2.setText(promotion.getMerchant().getAverageScore() + "分");
            // Applause rate is scaled to a percentage with two decimals, rounding half down:
            // 0.98765 becomes 98.765 and then 98.76.
            binding.includeContent.includeComment.tvGoodRate.setText("好评率" + promotion.getMerchant().getApplauseRate().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_DOWN) + "%");
        }
    }

    /**
     * Sends one request that toggles collection; on success the icon and the local flag flip
     * according to the previous collected state.
     */
    private void doCollect() {
        long lastTime = System.currentTimeMillis();

        RequestUrlParams params = new RequestUrlParams();
        params.put("merchantId", promotion.getMerchant().getId());
        params.put("type", 1);
        params.put("paId", promotion.getId());

        HttpHelper.getHelper().httpsAppUserGet("api/collection/add",
                HeaderHelper.getHeader(AppContext.getUser_2().getId() + "." + lastTime), params, new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        if (result.getErrcode() == 0) {
                            if (promotion.isCollected()) {
                                T.l("取消收藏");
                                binding.imgCollect.setImageResource(R.drawable.ic_collect);
                                promotion.setCollected(false);
                            } else {
                                T.l("收藏成功");
                                binding.imgCollect.setImageResource(R.drawable.ic_collect_done);
                                promotion.setCollected(true);
                            }
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                    }
                });
    }

    @Override
    public boolean onBackPressedSupport() {
        if (!JCVideoPlayer.backPress()) {
            pop();
        }
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stops playback when another fragment hides this one.
        if (hidden && jcVideoPlayerStandard != null) {
            jcVideoPlayerStandard.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing releases every player, not only this page's.
        if (jcVideoPlayerStandard != null) {
            JCVideoPlayer.releaseAllVideos();
        }
    }

    @Subscribe
    public void onPromotionRefreshEvent(PromotionRefreshEvent event) {
        // Only limit-purchase promotions with a project have dynamic counts to refresh.
        if (promotion.isLimitPurchase() && promotion.getPromotionProject() != null) {
            doGetDynamicData();
        }
    }

    @Subscribe
    public void onLoginStatusEvent(LoginStatusEvent event) {
        doGetGoodsDetail();
    }

    /**
     * Fetches stock and per-user purchase counts; project-specific parameters are sent only when
     * the promotion has a project.
     */
    private void doGetDynamicData() {
        RequestUrlParams params = new RequestUrlParams();
        params.put("id", promotion.getId());
        params.put("limitPurchase", promotion.isLimitPurchase());
        if (promotion.getPromotionProject() != null) {
            // Needs a non-null limitPurchaseNum whenever a project exists.
            params.put("limitPurchaseNum", promotion.getLimitPurchaseNum().intValue());
            params.put("projectId", promotion.getPromotionProject().getId());
        }

        HttpHelper.getHelper().httpsAppUserGet("api/spa/detailForDynamic", HeaderHelper.getHeader(),
                params, new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        binding.includeContent.swipeRefreshLayout.setRefreshing(false);
                        if (result.getErrcode() == 0) {
                            // Stored so prepareToBuy can check the limits without waiting for
                            // another request.
                            dynamicData = JsonUtil.toObject(result.getData(), Promotion.class);
                            showDynamicData(dynamicData);
                        } else {
                            T.l("请重试");
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        T.l("请重试");
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        binding.includeContent.swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Refreshes only the pay-bar counters from a dynamic snapshot; the parameter shadows the
     * field.
     */
    private void showDynamicData(Promotion promotion) {
        binding.includePay.tvCount.setText(String.format("浏览量：%s", promotion.getBrowseCount()));
        binding.includePay.tvCount2.setText(promotion.isLimitPurchase() ? String.format("余：%s", promotion.getStockNum()) : "");
        if (!promotion.isLimitPurchase()) {
            binding.includePay.tvSales.setText(promotion.getSalesQuantity() > 0 ? "已售" + promotion.getSalesQuantity() : "");
        }
    }

    /**
     * Checks the buy limits in order, showing the first that applies: an unpaid order, the project
     * limit reached, sold out, the per-package limit reached; otherwise it opens order submission.
     */
    private void showDynamicData(Promotion promotion, final Promotion dynamicData) {
        if (dynamicData.getUserPurchasingNum() > 0) {
            Snackbar.make(binding.appbar, "您有未支付的订单，请先支付", Snackbar.LENGTH_LONG)
                    .setAction("去支付", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("orderStatus", 1);
                            // Opens the order list filtered by status 1 through a posted event
                            // instead of starting it from here.
                            EventBus.getDefault().post(new StartFragmentEvent(OrderListFragment.newInstance(bundle)));
                        }
                    }).setActionTextColor(ContextCompat.getColor(_mActivity,
                    android.R.color.holo_orange_light)).show();
        } else if (dynamicData.getPromotionProject() != null && dynamicData.getPromotionProject().getUserPurchasedNum() >= promotion.getPromotionProject().getLimitPerBuyNum()) {
            Snackbar.make(binding.appbar, String.format("该商家限购活动仅限购买%s份", promotion.getPromotionProject().getLimitPerBuyNum()), Snackbar.LENGTH_LONG).show();
        } else if (dynamicData.getStockNum() <= 0) {
            Snackbar.make(binding.appbar, "已售罄", Snackbar.LENGTH_LONG).show();
        } else if (dynamicData.getUserPurchasedNum() >= promotion.getLimitPerPurchaseNum()) {
            Snackbar.make(binding.appbar, String.format("此套餐仅限购买%s份", promotion.getLimitPerPurchaseNum()), Snackbar.LENGTH_LONG).show();
        } else {
            Bundle bundle = new Bundle();
            bundle.putLong("promotionId", promotion.getId());
            bundle.putSerializable("goods", promotion.getGoodsInfo());
            bundle.putLong("merchantId", promotion.getMerchant().getId());
            if (promotion.isLimitPurchase()) {
                // Example: project limit 5 with 1 bought and 0 pending leaves 4; package limit 3
                // with 1 bought leaves 2; the smaller, 2, is then capped by stock, so 10 in stock
                // keeps goodsLimit at 2.
                int merchantMaxCount = promotion.getPromotionProject().getLimitPerBuyNum() - (dynamicData.getPromotionProject().getUserPurchasedNum() + dynamicData.getPromotionProject().getUserPurchasingNum());
                int maxCount = promotion.getLimitPerPurchaseNum() - dynamicData.getUserPurchasedNum();

                merchantMaxCount = merchantMaxCount <= maxCount ? merchantMaxCount : maxCount;

                if (merchantMaxCount > dynamicData.getStockNum()) {
                    merchantMaxCount = dynamicData.getStockNum();
                }

                // goodsLimit is passed only for limit-purchase promotions; others reach
                // SubmitOrderFragment without a cap.
                bundle.putInt("goodsLimit", merchantMaxCount);
            }
            start(SubmitOrderFragment.newInstance(bundle));
        }
    }

    @Override
    public void openWayListener(Context context, Advertisement advertisement) {
        AdvertisementOpenUtil.openWay(context, advertisement);
    }

    @Subscribe
    public void onMemberLevelChangeEvent(MemberLevelChangeEvent event) {
        doGetGoodsDetailForNet();
    }
}
