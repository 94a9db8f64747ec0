/*
 * Shows one grab activity and runs the tap-to-grab flow for it. Creating the view registers for
 * events, starts location and fetches the detail by the id given to newInstance; a successful
 * reply fills grabInfo, which every render and click handler then reads. Pressing the open button
 * checks login, location and city, fetches an advertisement and shows a code dialog; the returned
 * code lets the goods image open a popup where each tap on the progress ring advances one frame,
 * while a background timer walks frames back after a pause. Reaching the last frame posts the grab
 * with the code, location, tap count and timing, and the reply opens a winning, no-winning or
 * luck-list screen or resets the code state. onDestroyView cancels the timers and queued messages
 * and dismisses any open popup or dialog.
 */
package com.tn.omg.common.app.fragment.grab;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.promotion.PackageDetailsAdapter;
import com.tn.omg.common.app.fragment.LocationFragment;
import com.tn.omg.common.app.fragment.WebViewFragment;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.app.fragment.promotion.PromotionMerchantDetailFragment2;
import com.tn.omg.common.app.listener.AdvertisementOpenListener;
import com.tn.omg.common.app.popup.GrapAnimPopupWindow;
import com.tn.omg.common.app.popup.GrapCodeDialog;
import com.tn.omg.common.app.route.RouteActivity;
import com.tn.omg.common.app.view.RoundProgressBar;
import com.tn.omg.common.databinding.FragmentGrabDetailBinding;
import com.tn.omg.common.enums.WebViewPageType;
import com.tn.omg.common.event.GrabSuccessEvent;
import com.tn.omg.common.event.GrabTimeCountDownEvent;
import com.tn.omg.common.event.SnackBarEvent;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.common.model.Advertisement;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.ItIntroduce;
import com.tn.omg.common.model.MyLocation;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.model.grab.GrabInfo;
import com.tn.omg.common.model.grab.GrapResult;
import com.tn.omg.common.model.promotion.SelectDetailType;
import com.tn.omg.common.model.request.GrapInfoBody;
import com.tn.omg.common.model.request.LuckPreBody;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.ErrCode;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.utils.AdvertisementOpenUtil;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MillisecondTimerCountDown;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.PicAdapterUtil;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.ShareDialogUtils;
import com.tn.omg.common.utils.SystemUtils;
import com.tn.omg.common.utils.T;
import com.tn.omg.common.utils.VersionHelper;
import com.tn.omg.common.utils.ViewHelper;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 抢单活动详情
 */
public class GrabDetailFragment extends LocationFragment implements View.OnClickListener, AdvertisementOpenListener {
    /**
     * Message what-value the decay timer sends to handler, so the frame at the current index is
     * drawn on the handler's thread rather than on the Timer thread.
     */
    private static final int rediuseImg = 111;
    private FragmentGrabDetailBinding binding;
    private AnimationDrawable danceAnimationDrawable;
    protected City city;
    private User user;
    /**
     * Validation code returned by the code dialog; popupwindow refuses to open while it is empty,
     * and submitGrap sends it with the grab.
     */
    protected String code;
    /**
     * Set from the fix in afterLocation, then replaced in doGetCode by the location stored under
     * "location"; popupwindow and submitGrap both require it to be non-null.
     */
    private MyLocation myLocation;
    /**
     * Null until the detail request succeeds; the listeners wired in showData and initBottom all
     * read it, so none of them is attached before it exists.
     */
    private GrabInfo grabInfo;
    /**
     * Set only by a successful grab reply; the complete-view branch of itemsOnClick reads it.
     */
    private GrapResult grapResult;
    private long grabId;
    private List<Advertisement> banner_adList;
    private GrapAnimPopupWindow grapPopupWindow;//抢吧弹出框
    /**
     * Created in showData only for state 1 with a start time still ahead of the server time;
     * onGrabTimeCountDownStart with type 1 calls into it.
     */
    public MillisecondTimerCountDown countDowntimer;
    private GrapCodeDialog grapCodeDialog;
    private RoundProgressBar pop_progressBar;
    private ImageView pop_img_goods_bottom;
    private ImageView pop_img_anim;
    /**
     * Current frame position, from 0 to images.length; taps raise it and the decay timer lowers
     * it, and equality with images.length triggers the submit.
     */
    int index = 0;
    protected TypedArray ar;
    private int[] images;
    /**
     * Set when the server rejects the code as expired and cleared when a new code arrives, so an
     * old code cannot reopen the popup.
     */
    protected boolean codeIsDated = false;//验证码是否过期
    protected Timer rediuseTimer;
    protected TimerTask timerTask;
    /**
     * endRobTime and startRobTime are wall-clock millis sent with the grab: popup creation and the
     * tap that reaches the last frame.
     */
    long endRobTime;
    long startRobTime;
    /**
     * clickNUM counts every accepted tap, preClickTime holds the latest tap time that the decay
     * timer compares against.
     */
    int clickNUM;
    long preClickTime;

    /**
     * The id is stored under "activityId", the key initViews reads back; building the fragment any
     * other way leaves it without arguments.
     */
    public static GrabDetailFragment newInstance(long grabId) {
        Bundle args = new Bundle();
        args.putLong("activityId", grabId);
        GrabDetailFragment fragment = new GrabDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates the data-binding layout, wires it up and wraps the root for swipe-back; initViews
     * must run here because it uses binding.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_grab_detail, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    /**
     * Registers with EventBus, paired with the unregister in onDestroyView. Location and the
     * detail request start together, so either may finish first; afterLocation does not depend on
     * grabInfo.
     */
    private void initViews() {
        EventBus.getDefault().register(this);
        grabId = getArguments().getLong("activityId");
        user = AppContext.getUser_2();
        // The city saved under "city" may be absent; afterLocation then skips its update, and
        // later code that reads city assumes a value.
        city = SPUtil.getObjFromShare("city", City.class);
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        doLocation();
        doGetGrabDetail();
    }


    /**
     * With both a fix and a city, stores the fix in myLocation and writes its coordinates and
     * address back into the city, saving it under the same key. A null fix leaves myLocation null,
     * which blocks the popup.
     */
    @Override
    protected void afterLocation(AMapLocation loc) {
        if (loc != null && city != null) {
            myLocation = new MyLocation(loc);
            city.setLatitude(loc.getLatitude());
            city.setLongitude(loc.getLongitude());
            city.setAddress(loc.getAddress());
            SPUtil.saveObjToShare("city", city);
        }
    }

    /**
     * Dispatches by view id. The listeners it serves are attached in showData and initBottom after
     * grabInfo is loaded, which is why the branches dereference grabInfo directly.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_call) {
            showDialog();
        } else if (view.getId() == R.id.ll_merchant_location) {
            goToMap();
        } else if (view.getId() == R.id.llMerchantMore) {
            Bundle bm = new Bundle();
            bm.putLong("activityId", grabInfo.getId());
            start(MerchantListFragment.newInstance(bm));
        } else if (view.getId() == R.id.btnGo) {//去哪里买
            Bundle bp = new Bundle();
            bp.putLong("merchantId", grabInfo.getMerchant().getId());
            start(PromotionMerchantDetailFragment2.newInstance(bp));
        } else if (view.getId() == R.id.btn_open) {//开启活动或查看大家手气
            // Any grabbed flag, or a state of 2, 3 or 4 (handled as ended in showData), sends the
            // user to the luck list instead of asking for a code.
            if (grabInfo.isRobed() || grabInfo.isTodayRobedOnOtherDevice() || grabInfo.isRobedOnThisDevice() || grabInfo.getState() == 2 || grabInfo.getState() == 3 || grabInfo.getState() == 4) {
                jump2Luck();
            } else if (grabInfo.getSysTime() == -1 || grabInfo == null || grabInfo.getStartTime() - grabInfo.getSysTime() <= 0) {
                L.e("测试倒计时结束后:" + grabInfo.getSysTime());
                doGetCode();
            }
        } else if (view.getId() == R.id.img_goods_bottom) {
            popupwindow();
        }
    }

    /**
     * Renders every section from grabInfo. It runs after each successful detail request, including
     * the one made after a login change, so each step must tolerate being repeated.
     */
    private void showData() {
        if (grabInfo != null) {
            binding.toolbar.setTitle(grabInfo.getTitle());
            initBannerView();
            binding.includeStatus.tvPriceCurrent.setText(String.format("¥%s", grabInfo.getPrize().getGoodsInfo().getCurrentPrice()));//现价
            binding.includeStatus.tvPrice.setText(String.format("¥%s", MyUtils.getOrderPrice(grabInfo.getPrize().getGoodsInfo().getPrice())));//原价
            // ORs the strike-through flag into the paint's existing flags so the other paint flags
            // are kept.
            binding.includeStatus.tvPrice.getPaint().setFlags(binding.includeStatus.tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // compareTo ignores scale, so both 0 and 0.00 count as a zero price here, which
            // BigDecimal.equals would not do.
            if (grabInfo.getPrize().getGoodsInfo().getCurrentPrice().compareTo(BigDecimal.valueOf(0)) == 0) {
                binding.includeStatus.tvPrizeAmount.setText(String.format("%s个免费名额", grabInfo.getPrize().getPrizeAmount()));//份数
            } else {
                binding.includeStatus.tvPrizeAmount.setText(String.format("%s个名额", grabInfo.getPrize().getPrizeAmount()));//份数
            }
            binding.includeStatus.tvStartTime.setText(DateUtil.format(new Date(grabInfo.getStartTime()), "dd/MM HH:mm开抢"));//时间
            if (grabInfo.getState() == 2 || grabInfo.getState() == 3 || grabInfo.getState() == 4) {//活动已经结束
                binding.includeStatus.grapCountDownTime.setText("活动已结束");
            } else if (grabInfo.getState() == 1) {//活动未开始，显示倒计时
                // The countdown length is the gap between two values from the same reply, ticking
                // every 100 ms; a start 90_000 ms after sysTime gives a 90-second countdown
                // whatever the device clock says.
                if (grabInfo.getStartTime() - grabInfo.getSysTime() > 0) {
                    countDowntimer = new MillisecondTimerCountDown(_mActivity, grabInfo.getStartTime() - grabInfo.getSysTime(), 100, binding.includeStatus.grapCountDownTime, "GRAPINFO");
                    countDowntimer.start();
                } else {//活动已经开启
                    binding.includeStatus.grapCountDownTime.setText("活动已开始");
                }
            }

            binding.includeContent.includeShopInfo.tvMerchantName.setText(grabInfo.getMerchant().getName());
            binding.includeContent.includeShopInfo.tvMerchantAddress.setText(grabInfo.getMerchant().getAddress());
            // A missing distance shows a not-located label instead of a number.
            if (grabInfo.getMerchant().getDistance() != null) {
                binding.includeContent.includeShopInfo.tvMerchantDistance.setText(String.format("离我%s", MyUtils.getDisNum(grabInfo.getMerchant().getDistance())));
            } else {
                binding.includeContent.includeShopInfo.tvMerchantDistance.setText("尚未定位");
            }

            // The more-branches row appears only for two or more merchants and is clickable only
            // then.
            if (grabInfo.getMerchantCount() > 1) {
                binding.includeContent.includeShopInfo.llMerchantMore.setVisibility(View.VISIBLE);
                binding.includeContent.includeShopInfo.tvMerchantMore.setText(String.format("%s家分店可用此套餐", grabInfo.getMerchantCount()));
                binding.includeContent.includeShopInfo.llMerchantMore.setOnClickListener(this);
            }
            binding.includeContent.includeShopInfo.ivCall.setOnClickListener(this);
            binding.includeContent.includeShopInfo.llMerchantLocation.setOnClickListener(this);

            initNote();

            // The buy row and its button are shown and wired only when isHasPa is true.
            if (grabInfo.isHasPa()) {
                binding.includeContent.rlBuy.setVisibility(View.VISIBLE);
                binding.includeContent.spaceBuy.setVisibility(View.VISIBLE);
                binding.includeContent.btnGo.setOnClickListener(this);
            }
            binding.includeContent.introduceLinearLayout.setItIntroduceList(grabInfo.getPrize().getGoodsInfo().getBrief());

            initPackageDetails();
            initBottom();
            initMenu();
        }
    }

    /**
     * Inflates the menu only when the toolbar has no visible items, so repeated showData calls do
     * not add duplicate entries. Sharing requires login; the call entry requires a merchant.
     */
    private void initMenu() {
        if (binding.toolbar.getMenu() == null || !binding.toolbar.getMenu().hasVisibleItems()) {
            binding.toolbar.inflateMenu(R.menu.fragment_grab_info);
            binding.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (item.getItemId() == R.id.action_share) {
                        if (AppContext.getUser_2() == null) {
                            start(LoginFragment.newInstance());
                        } else {
                            // compareTo returning 1 means a price above zero, which picks the
                            // first share wording; zero or below picks the second.
                            if (grabInfo.getPrize().getGoodsInfo().getCurrentPrice().compareTo(BigDecimal.valueOf(0)) == 1) {
                                new ShareDialogUtils(_mActivity).showShareDialog("乐抢助手带你免费抢\"" + grabInfo.getTitle() + "\"", "乐抢助手带你免费抢\"" + grabInfo.getTitle() + "\"",
                                        0, grabInfo.getPrize().getGoodsInfo().getImg(), Urls.HEAD_URL + String.format("introduce@MerchantAction.action?id=%s", grabInfo.getMerchant().getId()));
                            } else {
                                new ShareDialogUtils(_mActivity).showShareDialog("乐抢助手带你抢\"" + grabInfo.getTitle() + "\"", "乐抢助手带你抢\"" + grabInfo.getTitle() + "\"",
                                        0, grabInfo.getPrize().getGoodsInfo().getImg(), Urls.HEAD_URL + String.format("introduce@MerchantAction.action?id=%s", grabInfo.getMerchant().getId()));
                            }
                        }
                    } else if (item.getItemId() == R.id.action_call) {
                        if (grabInfo != null && grabInfo.getMerchant() != null) {
                            showDialog();
                        }
                    }

                    // Returning false reports the click as not consumed, for either item.
                    return false;
                }
            });
        }
    }

    /**
     * Keeps only entries of type "img". The banner height is computed for the full screen width
     * from the first image; a result equal to the screen width leaves the layout height as it is.
     */
    private void initBannerView() {
        if (grabInfo.getPrize().getGoodsInfo().getImgs() != null) {
            ArrayList<String> bannerModelList = new ArrayList<>();
            for (ItIntroduce pic : grabInfo.getPrize().getGoodsInfo().getImgs()) {
                if ("img".equals(pic.getType())) {
                    bannerModelList.add(pic.getUrl());
                }
            }
            binding.bannerView.setImgs(bannerModelList);
            binding.bannerView.setAdvertisementOpenListener(this);
            if (!bannerModelList.isEmpty()) {
                int height = PicAdapterUtil.getHeight4Width(bannerModelList.get(0), DisplayUtils.getScreenWidth());
                if (height != DisplayUtils.getScreenWidth()) {
                    binding.bannerView.getLayoutParams().height = height;
                }
            }
        }
    }

    /**
     * A non-empty notes list gives plain text: the validity deadline, then notes numbered from 1,
     * e.g. "有效时间:…\n1. a\n2. b"; trim drops the last newline. Otherwise the older HTML notes load
     * into the WebView.
     */
    private void initNote() {
        if (grabInfo.getPrize().getGoodsInfo().getPurchaseNotes() != null && !grabInfo.getPrize().getGoodsInfo().getPurchaseNotes().isEmpty()) {
            binding.includeContent.tvRule.setVisibility(View.VISIBLE);
            binding.includeContent.webViewPurchaseNotes.setVisibility(View.GONE);
            StringBuilder sb = new StringBuilder();
            sb.append("有效时间:" + DateUtil.format(new Date(grabInfo.getAcceptDeedLine()), "yyyy-MM-dd HH:mm:ss") + "\n");
            for (int i = 0; i < grabInfo.getPrize().getGoodsInfo().getPurchaseNotes().size(); i++) {
                sb.append(i + 1).append(". ").append(grabInfo.getPrize().getGoodsInfo().getPurchaseNotes().get(i).getContent()).append("\n");
            }
            binding.includeContent.tvRule.setText(sb.toString().trim());
        } else {
            binding.includeContent.tvRule.setVisibility(View.GONE);
            binding.includeContent.webViewPurchaseNotes.setVisibility(View.VISIBLE);
            binding.includeContent.webViewPurchaseNotes.loadDataWithBaseURL(null, grabInfo.getPrize().getGoodsInfo().getOldPurchaseNotes(), "text/html", "UTF-8", null);
        }
    }

    /**
     * Flattens the grouped details into one list for the adapter: a header row per group holding
     * name, select way and child count, then that group's rows, then an optional remark row.
     * Groups without a type or rows are skipped; e.g. A with 2 rows and B with none give [A
     * header, a1, a2].
     */
    private void initPackageDetails() {
        List<SelectDetailType> selectDetailTypes = grabInfo.getPrize().getGoodsInfo().getSelectDetailTypes();
        // Only the first group decides between the list and the web-page link; later groups are
        // filtered inside the loop.
        if (selectDetailTypes != null && !selectDetailTypes.isEmpty() && selectDetailTypes.get(0) != null && selectDetailTypes.get(0).getDetailType() != null) {
            binding.includeContent.imgRight.setVisibility(View.GONE);
            binding.includeContent.recyclerDetails.setVisibility(View.VISIBLE);
            List<SelectDetailType.GoodsSelectDetails> goodsSelectDetailsListAll = new ArrayList<>();
            for (SelectDetailType sdt : selectDetailTypes) {
                if (sdt.getDetailType() != null && sdt.getGoodsSelectDetails() != null && !sdt.getGoodsSelectDetails().isEmpty()) {
                    // GoodsSelectDetails is an inner class, so a new SelectDetailType is made just
                    // to serve as its enclosing instance.
                    SelectDetailType.GoodsSelectDetails type = new SelectDetailType().new GoodsSelectDetails();
                    type.setType(true);//主标题
                    type.setTypeName(sdt.getDetailType().getName());
                    type.setTypeSelectWay(sdt.getSelectWay());
                    type.setTypeChildCount(sdt.getGoodsSelectDetails().size());
                    goodsSelectDetailsListAll.add(type);
                    for (SelectDetailType.GoodsSelectDetails gsd : sdt.getGoodsSelectDetails()) {
                        // Copies the group's VIP flag onto each of its rows, changing the objects
                        // that came from the reply.
                        gsd.setOmgVip(sdt.getDetailType().isOmgVip());
                    }
                    goodsSelectDetailsListAll.addAll(sdt.getGoodsSelectDetails());
                }
            }
            if (!TextUtils.isEmpty(grabInfo.getPrize().getGoodsInfo().getDetailComplement())) {
                SelectDetailType.GoodsSelectDetails remark = new SelectDetailType().new GoodsSelectDetails();//副标题
                remark.setType(false);
                remark.setRemark(true);
                remark.setTypeName(grabInfo.getPrize().getGoodsInfo().getDetailComplement());
                goodsSelectDetailsListAll.add(remark);
            }
            PackageDetailsAdapter adapter = new PackageDetailsAdapter(_mActivity, goodsSelectDetailsListAll);
            binding.includeContent.recyclerDetails.setLayoutManager(new LinearLayoutManager(_mActivity));
            binding.includeContent.recyclerDetails.setAdapter(adapter);
            // Nested scrolling is off so the list scrolls with the enclosing page.
            binding.includeContent.recyclerDetails.setNestedScrollingEnabled(false);
        } else {
            binding.includeContent.imgRight.setVisibility(View.VISIBLE);
            binding.includeContent.recyclerDetails.setVisibility(View.GONE);
            // Without structured details the row opens a web page for the goods detail URL
            // instead.
            binding.includeContent.rlGoodsDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle c = new Bundle();
                    WebPageType webPageType = new WebPageType();
                    webPageType.setTitle(WebViewPageType.GOODS_DETAILES.title);
                    webPageType.setUrl(grabInfo.getPrize().getGoodsInfo().getDetailUrl());
                    c.putSerializable("webPageType", webPageType);
                    start(WebViewFragment.newInstance(c));
                }
            });
        }
    }

    /**
     * Sets the open button by the first matching case, in order: grabbed by this user, on this
     * device, today on another device, not yet started, states 2 to 4, then state 1. The grabbed
     * cases also post a snackbar message.
     */
    private void initBottom() {
        if (grabInfo.getPrize().getGoodsInfo() != null && grabInfo.getPrize().getGoodsInfo().getImg() != null) {
            Glide.with(_mActivity).load(grabInfo.getPrize().getGoodsInfo().getImg()).into(binding.includeContent.includeBottom.imgGoodsBottom);
        }
        binding.includeContent.includeBottom.imgGoodsBottom.setOnClickListener(this);
        binding.includeContent.includeBottom.btnOpen.setOnClickListener(this);
        // Re-enabled on every render because the code-dialog callback disables it.
        binding.includeContent.includeBottom.btnOpen.setEnabled(true);
        //已参与过该活动
        if (grabInfo != null && grabInfo.isRobed()) {
            binding.includeContent.includeBottom.btnOpen.setText("查看大家手气");
            EventBus.getDefault().post(new SnackBarEvent("您已参与过该活动"));
            binding.includeContent.includeBottom.grapBackgroundTwo.setVisibility(View.GONE);
            //该设备已经抢过
        } else if (grabInfo != null && grabInfo.isRobedOnThisDevice()) {
            binding.includeContent.includeBottom.btnOpen.setText("查看大家手气");
            EventBus.getDefault().post(new SnackBarEvent("该设备已经抢过该活动"));
            binding.includeContent.includeBottom.grapBackgroundTwo.setVisibility(View.GONE);
            //今天在其他城市抢过
        } else if (grabInfo != null && grabInfo.isTodayRobedOnOtherDevice()) {
            binding.includeContent.includeBottom.btnOpen.setText("查看大家手气");
            EventBus.getDefault().post(new SnackBarEvent("您今天已经在其他城市抢过,24小时内不能切换城市抢单"));
            binding.includeContent.includeBottom.grapBackgroundTwo.setVisibility(View.GONE);
            //还未到开抢时间
        } else if (grabInfo != null && grabInfo.getStartTime() - grabInfo.getSysTime() > 0) {
            // EventBus's default POSTING mode delivers this to onGrabTimeCountDownStart on the
            // same thread before returning, after showData has set up the countdown.
            EventBus.getDefault().post(new GrabTimeCountDownEvent(1));
        } else if (grabInfo.getState() == 2 || grabInfo.getState() == 3 || grabInfo.getState() == 4) {
            binding.includeContent.includeBottom.btnOpen.setText("查看大家手气");
            binding.includeContent.includeBottom.grapBackgroundTwo.setVisibility(View.GONE);
            //未参与活动
        } else if (grabInfo.getState() == 1) {
            binding.includeContent.includeBottom.btnOpen.setText("开启活动");
        }
    }

    /**
     * Only the latitude is checked; with it present, the merchant's position, name and address go
     * to RouteActivity as extras.
     */
    private void goToMap() {
        L.d("商家经纬度:" + grabInfo.getMerchant().getLatitude() + " ,  " + grabInfo.getMerchant().getLongitude());
        if (grabInfo.getMerchant().getLatitude() == null) {
            Snackbar.make(binding.toolbar, "商家未定位", Snackbar.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.putExtra("Latitude", grabInfo.getMerchant().getLatitude());
            intent.putExtra("Longitude", grabInfo.getMerchant().getLongitude());
            intent.putExtra("storeName", grabInfo.getMerchant().getName());
            intent.putExtra("storeAddress", grabInfo.getMerchant().getAddress());
            intent.setClass(_mActivity, RouteActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Lists the non-empty telephone and phone numbers; the tapped index maps back into that list.
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call.
     */
    private void showDialog() {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(grabInfo.getMerchant().getTelPhone())) {
            list.add(grabInfo.getMerchant().getTelPhone());
        }

        if (!TextUtils.isEmpty(grabInfo.getMerchant().getPhone())) {
            list.add(grabInfo.getMerchant().getPhone());
        }

        AlertDialog dialog = new AlertDialog.Builder(_mActivity).setItems(list.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + list.get(which)));
                startActivity(intent);
            }
        }).show();

        // The width is set after show() so it applies to the dialog window once it exists; 0.95 of
        // a 1080-pixel screen gives 1026 pixels.
        dialog.getWindow().setLayout((int) (DisplayUtils.getScreenWidth() * 0.95), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * GETs the detail by grabId with a progress dialog closed on both outcomes. Only errcode 0
     * replaces grabInfo and renders; any other result or failure keeps what is shown.
     */
    private void doGetGrabDetail() {
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        HttpHelper.getHelper().get(String.format("api/grabSingle/detail?id=%s", grabId), HeaderHelper.getHeader(true), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (result.getErrcode() == 0) {
                    grabInfo = JsonUtil.toObject(result.getData(), GrabInfo.class);
                    showData();
                }
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });
    }

    /**
     * Preconditions for the grab popup, in order: logged in, location known, a code obtained, and
     * that code not expired. The popup is built once per code, and again after a failed send.
     * index, clickNUM and startRobTime are reset only when it is built, so reopening the same
     * popup continues the count.
     */
    private void popupwindow() {
        user = AppContext.getUser_2();
        if (user == null) {
            nextFragment(LoginFragment.newInstance());
        } else if (myLocation == null) {
            Snackbar.make(binding.toolbar, "定位失败，请重启应用", Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(code)) {
            // With no code yet, a start time still ahead of server time gets the not-yet-started
            // message; a sysTime of -1 marks a finished countdown.
            if (grabInfo.getSysTime() != -1 && grabInfo.getStartTime() - grabInfo.getSysTime() > 0) {
                Snackbar.make(binding.toolbar, "开抢时间还没有到哦", Snackbar.LENGTH_SHORT).show();
            } else {
                Snackbar.make(binding.toolbar, "您未开启活动", Snackbar.LENGTH_SHORT).show();
            }
        } else if (codeIsDated) {
            Snackbar.make(binding.toolbar, "验证码已过期，请重新获取", Snackbar.LENGTH_SHORT).show();
        } else {
            // The popup and its views are built only when none is kept; success and the complete
            // view keep or drop it as their branches below show.
            if (grapPopupWindow == null) {
                grapPopupWindow = new GrapAnimPopupWindow(GrabDetailFragment.this.getActivity(), itemsOnClick);
                pop_img_anim = (ImageView) ViewHelper.$(grapPopupWindow.mMenuView, R.id.grappop_img_anim);
                pop_img_goods_bottom = (ImageView) ViewHelper.$(grapPopupWindow.mMenuView, R.id.grappop_img_goods_bottom);
                pop_progressBar = (RoundProgressBar) ViewHelper.$(grapPopupWindow.mMenuView, R.id.grappop_mRoundProgressBar);
                if (grabInfo.getPrize().getGoodsInfo() != null && grabInfo.getPrize().getGoodsInfo().getImg() != null && !grabInfo.getPrize().getGoodsInfo().getImg().isEmpty()) {
                    Glide.with(_mActivity).load(grabInfo.getPrize().getGoodsInfo().getImg()).into(pop_img_goods_bottom);
                }
                index = 0;
                clickNUM = 0;
                startRobTime = System.currentTimeMillis();
                grapPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (danceAnimationDrawable != null) {
                            danceAnimationDrawable.stop();
                            danceAnimationDrawable = null;
                        }
                    }
                });
            }
            grapPopupWindow.showAtLocation(binding.toolbar, Gravity.CENTER, 0, 0);

            // Frame ids are copied out of the jump_images array before recycle(), which must
            // follow reading; the ring's maximum equals the frame count, so ten frames take ten
            // net taps.
            ar = getResources().obtainTypedArray(R.array.jump_images);
            int len = ar.length();
            images = new int[len];
            for (int i = 0; i < len; i++) {
                images[i] = ar.getResourceId(i, 0);
            }
            ar.recycle();
            pop_progressBar.setMax(images.length);
            // Starts the decay timer each time the popup is shown.
            rediuseJumpImage();
        }
    }

    /**
     * The progress ring advances one frame per tap; the complete view closes the popup and routes
     * by the last grab reply, to an address or consume screen on a win and to the luck list
     * otherwise.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.grappop_mRoundProgressBar) {
                imgBottomClick();
            } else if (v.getId() == R.id.grappop_rlayout_clickToComplete) {
                if (grapPopupWindow != null) {
                    grapPopupWindow.dismiss();
                    grapPopupWindow = null;
                }
                if (grapResult.isWinning()) {//中奖
                    if (grabInfo.getPrize().getGoodsInfo().isDelivery()) {//邮寄
                        Bundle bundle = new Bundle();
                        bundle.putLong("record", grapResult.getAprId());
                        nextFragment(GrabWinningAddressFragment.newInstance(bundle));
                    } else {//非邮寄
                        Bundle bundle = new Bundle();
                        bundle.putLong("record", grapResult.getAprId());
                        nextFragment(GrabWinningConsumeFragment.newInstance(bundle));
                    }
                } else {//落败去看看大家手气
                    jump2Luck();
                }
            }
        }
    };

    /**
     * The handler uses the no-argument constructor, so it runs on the Looper of the thread that
     * builds the fragment; it redraws images[index] after the timer has moved index.
     */
    private Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case GrabDetailFragment.rediuseImg:
                    pop_img_anim.setImageResource(images[index]);
                    break;
                default:
                    break;
            }
            return true;
        }
    };
    /**
     * Wraps mCallback in a weak reference; the fragment's own field keeps the callback reachable
     * for as long as the fragment is.
     */
    private Handler handler = new WeakRefHandler(mCallback);

    /**
     * Forwards each message to the callback while it is still reachable; once it has been
     * collected, messages are ignored.
     */
    public class WeakRefHandler extends Handler {
        private WeakReference<Handler.Callback> mWeakReference;

        public WeakRefHandler(Handler.Callback callback) {
            mWeakReference = new WeakReference<Handler.Callback>(callback);
        }

        public WeakRefHandler(Handler.Callback callback, Looper looper) {
            super(looper);
            mWeakReference = new WeakReference<Handler.Callback>(callback);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mWeakReference != null && mWeakReference.get() != null) {
                Handler.Callback callback = mWeakReference.get();
                callback.handleMessage(msg);
            }
        }
    }

    /**
     * Ignores taps once every frame is reached. clickNUM counts all accepted taps while index is
     * net progress, so ten frames with three decays take thirteen taps.
     */
    private void imgBottomClick() {
        if (index < images.length) {
            preClickTime = System.currentTimeMillis();
            clickNUM = clickNUM + 1;
            // Post-increment shows the current frame and then advances, so after the k-th net tap
            // index equals k.
            pop_img_anim.setImageResource(images[index++]);
            pop_progressBar.setProgress(index);
            L.v("dev", "点击次数:" + clickNUM + ",下标" + index + ",图片张数：" + images.length + ",进度条 " + pop_progressBar.getProgress() + ",进度条最大值" + pop_progressBar.getMax());
            // On the last frame the timer and queued messages are cleared first, so a pending
            // decay cannot lower index during the submit; the ring stops accepting taps.
            if (index == images.length) {
                if (rediuseTimer != null) {
                    rediuseTimer.cancel();
                    rediuseTimer = null;
                }
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }
                ar = null;
                if (handler != null)
                    handler.removeCallbacksAndMessages(null);
                endRobTime = System.currentTimeMillis();
                pop_progressBar.setClickable(false);
                submitGrap();
            }
        }
    }

    /**
     * Builds the grab from the city, activity, goods, prize and merchant ids, the device, the tap
     * count and times, the code and the current location and user, and posts it with a progress
     * dialog.
     */
    private void submitGrap() {
        GrapInfoBody requestBody = new GrapInfoBody();
        requestBody.setCityId(city.getId());
        requestBody.setActivityId(grabInfo.getId());
        requestBody.setGoodsId(grabInfo.getPrize().getGoodsInfo().getId());
        requestBody.setAppVersion(VersionHelper.getVersionName(_mActivity));
        requestBody.setDeviceId(SystemUtils.getDeviceIdUUID(_mActivity));
        requestBody.setDeviceType(1);
        requestBody.setEndRobTime(endRobTime);
        requestBody.setStartRobTime(startRobTime);
        requestBody.setGoodsName(grabInfo.getPrize().getGoodsInfo().getName());
        requestBody.setMerchantId(grabInfo.getMerchant().getId());
        requestBody.setPrizeId(grabInfo.getPrize().getId());
        requestBody.setRobTimes(clickNUM);
        requestBody.setUserCurrentLocation(myLocation.getAddress());
        requestBody.setUid(user.getId());
        requestBody.setValidateCode(code);
        requestBody.setLatitude(myLocation.getLatitude());
        requestBody.setLongitude(myLocation.getLongitude());
        requestBody.setPhone(user.getPhone());
        ((BaseActivity) _mActivity).showProgressDialog("抢单中...");
        HttpHelper.getHelper().httpsGrabPost("api/grab", HeaderHelper.getHeader(), requestBody, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                // The reply can arrive after the fragment is detached; the dialog is closed first,
                // then nothing else runs.
                if (!isAdded()) {
                    return;
                }
                if (result.getErrcode() == 0) {
                    grapResult = JsonUtil.toObject(result.getData(), GrapResult.class);
                    L.v(result.getData() + " 抢单返回 " + String.valueOf(grapResult));
                    // Marking the activity grabbed locally makes the open button lead to the luck
                    // list without reloading the detail.
                    grabInfo.setRobed(true);
                    grabInfo.setRobedOnThisDevice(true);
                    binding.includeContent.includeBottom.btnOpen.setEnabled(true);
                    binding.includeContent.includeBottom.btnOpen.setText("查看大家手气");
                    binding.includeContent.includeBottom.grapBackgroundTwo.setVisibility(View.GONE);
                    pop_img_anim.setImageBitmap(null);
                    if (grapResult.isWinning()) {//中奖
                        Snackbar.make(binding.toolbar, "恭喜你，中奖啦！", Snackbar.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new GrabSuccessEvent());
                        if (grabInfo.getPrize().getGoodsInfo().isDelivery()) {//邮寄
                            Bundle bundle = new Bundle();
                            bundle.putLong("record", grapResult.getAprId());
                            nextFragment(GrabWinningAddressFragment.newInstance(bundle));
                        } else {//非邮寄
                            Bundle bundle = new Bundle();
                            bundle.putLong("record", grapResult.getAprId());
                            nextFragment(GrabWinningConsumeFragment.newInstance(bundle));
                        }
                        grapPopupWindow.dismiss();
                    } else {//没抢中
                        Snackbar.make(binding.toolbar, "没抢中，下次再来", Snackbar.LENGTH_SHORT).show();
                        Bundle bundle = new Bundle();
                        // A missing service-type id is sent as 0.
                        bundle.putLong("typeId", grabInfo.getMerchant().getSpTypeId() == null ? 0L : grabInfo.getMerchant().getSpTypeId());
                        nextFragment(GrabNoWinningFragment.newInstance(bundle));
                        grapPopupWindow.dismiss();
                    }
                } else if (result.getErrcode() == ErrCode.CodeIsDated) {//验证码过期
                    T.l("验证码已过期");
                    grapPopupWindow.dismiss();
                    grapPopupWindow = null;
                    binding.includeContent.includeBottom.btnOpen.setText("开启活动");
                    binding.includeContent.includeBottom.btnOpen.setEnabled(true);
                    codeIsDated = true;
                } else if (result.getErrcode() == ErrCode.grapOnlyOnes) {//当前用户已经抢过
                    T.l("每个用户只能参抢一次");
                } else if (result.getErrcode() == 208133) {//该活动已经结束
                    T.l("抢单活动已结束");
                    grapPopupWindow.dismiss();
                    binding.includeContent.includeBottom.btnOpen.setEnabled(true);
                    binding.includeContent.includeBottom.btnOpen.setText("查看大家手气");
                    grabInfo.setState(2);
                    binding.includeContent.includeBottom.grapBackgroundTwo.setVisibility(View.GONE);
                } else {
                    T.l(result.getErrmsg());
                }
            }

            // On a network failure the popup is dropped while the code is kept, so the user can
            // reopen it and start again from frame zero.
            @Override
            public void onFailed(int status) {
                L.d("抢单失败" + status);
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (grapPopupWindow != null) {
                    grapPopupWindow.dismiss();
                    grapPopupWindow = null;
                }
            }
        });
    }

    /**
     * Cancels any previous timer so only one decay task runs. The task starts after 1 s and
     * repeats every 200 ms on the Timer thread.
     */
    private void rediuseJumpImage() {
        if (rediuseTimer != null) {
            rediuseTimer.cancel();
            rediuseTimer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        rediuseTimer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Once the last frame is reached the task cancels its own timer.
                if (index == images.length) {
                    if (rediuseTimer != null) {
                        rediuseTimer.cancel();
                        rediuseTimer = null;
                        timerTask.cancel();
                        timerTask = null;
                    }
                }
                // Integer division makes this wait at least 2000 ms after the last tap: at 1999 ms
                // the quotient is 1, at 2000 ms it is 2. It then removes one frame per run while
                // index is between 1 and images.length minus one.
                if ((System.currentTimeMillis() - preClickTime) / 1000 > 1 && index > 0 && index < images.length) {
                    pop_progressBar.setProgress(--index);
                    handler.sendEmptyMessage(rediuseImg);
                }
            }
        };
        rediuseTimer.schedule(timerTask, 1000, 200);
    }

    /**
     * Requires a logged-in user, a location saved under "location" and a city name equal to that
     * location's city. It then loads the city's advertisements and opens the code dialog with the
     * first one, or with none on an empty list or error code; a failed request only closes the
     * progress dialog.
     */
    private void doGetCode() {
        user = AppContext.getUser_2();
        if (user == null) {
            nextFragment(LoginFragment.newInstance());
        } else {
            myLocation = SPUtil.getObjFromShare("location", MyLocation.class);
            if (myLocation == null) {
                Snackbar.make(binding.toolbar, "您未定位", Snackbar.LENGTH_SHORT).show();
            } else if (!city.getName().equals(myLocation.getCityName())) {
                Snackbar.make(binding.toolbar, "定位城市'" + myLocation.getCityName() + "'与所选城市不一致", Snackbar.LENGTH_SHORT).show();
            } else {
                ((BaseActivity) _mActivity).showProgressDialog("加载中...");
                String ids = "7";
                HttpHelper.getHelper().httpsAppUserGet(String.format("api/adv/listByTypes?cityId=%s&types=%s&sysName=%s", city.getId(), ids, "user_app"), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        if (result.getErrcode() == 0) {
                            banner_adList = JsonUtil.toList(result.getData(), Advertisement.class);
                            if (banner_adList != null && banner_adList.size() > 0) {
                                popupwindowCode(banner_adList.get(0));
                            } else {
                                popupwindowCode(null);
                            }
                        } else {
                            popupwindowCode(null);
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                    }
                });
            }
        }
    }

    /**
     * Reuses a dialog still open from an earlier attempt, ignoring the new advertisement. Its
     * callback stores the code, makes the goods image clickable, disables the open button, clears
     * the expired flag and drops the dialog so the next call builds a new one.
     */
    private void popupwindowCode(Advertisement advertisement) {
        if (grapCodeDialog == null) {
            grapCodeDialog = new GrapCodeDialog(_mActivity, advertisement) {
                @Override
                public void returnListener(String codes) {
                    code = codes;
                    binding.includeContent.includeBottom.imgGoodsBottom.setClickable(true);
                    binding.includeContent.includeBottom.grapReadllyButtonTwo.setImageResource(R.drawable.grap_start_bg);
                    binding.includeContent.includeBottom.btnOpen.setEnabled(false);
                    binding.includeContent.includeBottom.btnOpen.setText("活动已开启");
                    codeIsDated = false;
                    grapCodeDialog = null;
                }
            };
            // Window features must be requested before the dialog's content is set, so this
            // precedes show().
            grapCodeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        grapCodeDialog.show();
    }

    /**
     * Passes the activity summary to the luck list; the grabbed amount is total minus remaining,
     * e.g. 50 and 12 give 38. The image is set only when non-empty.
     */
    private void jump2Luck() {
        Bundle bundle = new Bundle();
        LuckPreBody body = new LuckPreBody();
        body.setActivityId(grabInfo.getId());
        body.setGoodsId(grabInfo.getPrize().getGoodsInfo().getId());
        body.setGrabedPrizeAmount(grabInfo.getPrize().getPrizeAmount() - grabInfo.getPrize().getRemainingPrizeAmmount());
        if (grabInfo.getPrize().getGoodsInfo().getImg() != null && !grabInfo.getPrize().getGoodsInfo().getImg().isEmpty()) {
            body.setImageUrl(grabInfo.getPrize().getGoodsInfo().getImg());
        }
        body.setPrizeAmount(grabInfo.getPrize().getPrizeAmount());
        body.setStatus(grabInfo.getState());
        body.setPrizeId(grabInfo.getPrize().getId());
        body.setTitle(grabInfo.getTitle());
        bundle.putSerializable("LUCK_PRE", body);
        nextFragment(LuckListFragment.newInstance(bundle));
    }


    /**
     * Banner clicks are handed to the shared advertisement opener.
     */
    @Override
    public void openWayListener(Context context, Advertisement advertisement) {
        AdvertisementOpenUtil.openWay(context, advertisement);
    }

    /**
     * Unregisters from EventBus, then cancels the countdown and decay timers, clears queued
     * messages, dismisses the popup and code dialog and drops city and grabInfo.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        if (countDowntimer != null) {
            countDowntimer.cancel();
            countDowntimer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (rediuseTimer != null) {
            rediuseTimer.cancel();
            rediuseTimer = null;
        }

        if (handler != null)
            handler.removeCallbacksAndMessages(null);

        if (grapPopupWindow != null) {
            grapPopupWindow.dismiss();
            grapPopupWindow = null;
        }
        if (grapCodeDialog != null) {
            grapCodeDialog.dismiss();
            grapCodeDialog = null;
        }
        if (danceAnimationDrawable != null) {
            danceAnimationDrawable.stop();
            danceAnimationDrawable = null;
        }
        if (city != null) {
            city = null;
        }

        if (grabInfo != null) {
            grabInfo = null;
        }
    }

    /**
     * Type 1 hands the open button to the countdown timer; type 2 sets sysTime to -1, which
     * onClick and popupwindow take as the start time having been reached.
     */
    @Subscribe
    public void onGrabTimeCountDownStart(GrabTimeCountDownEvent event) {
        if (event.type == 1) {
            countDowntimer.setButtonShow(binding.includeContent.includeBottom.btnOpen, true);
        } else if (event.type == 2) {
            grabInfo.setSysTime(-1);
        }
    }

    /**
     * Refetches the detail so the per-user grabbed flags match the newly logged-in account.
     */
    @Subscribe
    public void onLoginStatusChange(LoginStatusEvent event) {
        doGetGrabDetail();
    }
}
