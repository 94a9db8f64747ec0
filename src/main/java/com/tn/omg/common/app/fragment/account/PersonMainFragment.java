/*
 * Builds the account screen: it shows the cached user's header, then loads the dynamic account
 * figures, the guide classes and the latest logistics over the network, and shows or hides
 * sections by login state, member level and point status. The fields user, point and operators are
 * shared state. Network callbacks write them, and the view-building methods and onClick read them.
 * On a successful account response, doGetData assigns point before it calls showData. showData
 * then runs viewFlipperTipView and userRoleView, which calls pointView and, for higher levels,
 * doGetOperatorsData and later agencyView. EventBus subscriptions registered in initView refresh
 * the header, the unread badge and the data when login or notice state changes, and onDestroyView
 * unregisters them.
 */
package com.tn.omg.common.app.fragment.account;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.index.OmgClassroomAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.WebViewFragment;
import com.tn.omg.common.app.fragment.comment.MyCommentFragment;
import com.tn.omg.common.app.fragment.enums.ShopManagerTypeEnum;
import com.tn.omg.common.app.fragment.grab.WinningListFragment;
import com.tn.omg.common.app.fragment.index.NewbieGuideClassifyMainFragment;
import com.tn.omg.common.app.fragment.mall.LogisticsInformationFragment;
import com.tn.omg.common.app.fragment.member.MemberApplyFragment;
import com.tn.omg.common.app.fragment.member.MemberPreApplyFragment;
import com.tn.omg.common.app.fragment.member.MyPrivilegesFragment;
import com.tn.omg.common.app.fragment.notice.NoticeInfoManageFragment;
import com.tn.omg.common.app.fragment.operator.ProvincialOperatorsMainFragment;
import com.tn.omg.common.app.fragment.order.OrderMainFragment;
import com.tn.omg.common.app.fragment.order.ShopWebViewFragment;
import com.tn.omg.common.app.fragment.point.WithdrawalMainFragment;
import com.tn.omg.common.app.fragment.point.rebate.EarningsMainFragment;
import com.tn.omg.common.app.fragment.point.total.BalanceAccountFragment;
import com.tn.omg.common.app.fragment.point.total.CarryPointFragment;
import com.tn.omg.common.app.fragment.point.total.IncomeUnRewardTotalFragment;
import com.tn.omg.common.app.fragment.point.total.YesterdayIncomeTotalFragment;
import com.tn.omg.common.app.fragment.setting.CooperationFragment;
import com.tn.omg.common.app.fragment.setting.FeedbackFragment;
import com.tn.omg.common.app.fragment.setting.SettingFragment;
import com.tn.omg.common.app.popup.ExchangeShopPopupWin;
import com.tn.omg.common.constants.SystemConstants;
import com.tn.omg.common.databinding.FragmentPersonMainBinding;
import com.tn.omg.common.db.util.DbUtil;
import com.tn.omg.common.enums.WebViewPageType;
import com.tn.omg.common.event.NoticeInfoTabCountRefreshEvent;
import com.tn.omg.common.event.NoticeReceiveEvent;
import com.tn.omg.common.event.NoticeStatusChangeEvent;
import com.tn.omg.common.event.ShopNoticeReceiveEvent;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.event.UserInfoChangeEvent;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.model.index.NewbieGuideClassify;
import com.tn.omg.common.model.mall.logistics.LogisticsGoodsInfo;
import com.tn.omg.common.model.mall.logistics.NewestLogistics;
import com.tn.omg.common.model.operator.ProvincialOperators;
import com.tn.omg.common.model.point.Point;
import com.tn.omg.common.model.point.RewardConfig;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.OrderDialogBuilder;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.T;
import com.tn.omg.common.utils.ViewHelper;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The fragment is its own click listener: every view wired in setOnClickListener and toolBarView
 * lands in onClick, which picks the action by view id.
 */
public class PersonMainFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Used only as the log tag for the verbose reward-tip log in viewFlipperTipView.
     */
    private String TAG = "PersonMainFragment";
    /**
     * Re-read from AppContext in initView, doGetData, upgradeOrRecommend and updateUserInfo, so it
     * follows the cached user; it is null while logged out, and the logged-out branches rely on
     * that.
     */
    private User user;
    /**
     * Null until the first successful account response; pointView shows dashes while it is null,
     * and several click branches pass it on to the next screen as a Serializable.
     */
    private Point point;
    FragmentPersonMainBinding binding;
    /**
     * Replaced on each successful guide response and handed straight to a new adapter; it is not
     * read anywhere else.
     */
    private List<NewbieGuideClassify> newbieGuides;
    /**
     * Written only by the success path of doGetOperatorsData, which then calls agencyView to read
     * it.
     */
    private ProvincialOperators operators;

    /**
     * All three heights are in dp and go through DisplayUtils.dp2px at each use; heightBg01 also
     * sets the banner height that toolBarView uses to decide when the toolbar turns gray.
     */
    private int heightBg01 = 220;        //头部背景高度(dp)
    /**
     * The taller point-area height, used when the agency income row is visible (agencyView default
     * and the level-3 positive case).
     */
    private int heightBg02 = 260;        //积分区域背景高度(dp)，含运营商收益
    /**
     * The shorter point-area height, used for plain members and for level-3 users whose agency
     * total is not positive.
     */
    private int heightBg02_02 = 212;        //积分区域背景高度(dp)，不含运营商收益

    /**
     * Takes no arguments; all data is loaded from AppContext and the network once the view exists.
     */
    public static PersonMainFragment newInstance() {
        PersonMainFragment fragment = new PersonMainFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_person_main, container, false);
        // initView writes to binding, so it must run after the inflate above and before the root
        // view is returned.
        initView();
        return binding.getRoot();
    }

    private void initView() {
        // Registered once per view creation and unregistered in onDestroyView; EventBus throws if
        // the same subscriber is registered twice, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        user = AppContext.getUser_2();

        // Runs before any network data arrives; the badge uses the local notice database and the
        // stored group count only.
        updateUnRead();
        toolBarView();

        if (user != null) {
            binding.tvName.setText(user.getNickName());
            // A null uid gives an empty label; otherwise every occurrence of the fixed prefix is
            // removed from the uid before "ID:" is added in front.
            binding.tvIds.setText(user.getUid() == null ? "" : ("ID:" + user.getUid().replace("TN", "")));
            // Glide loads the avatar at 200x200 pixels and shows the no-login drawable if the load
            // fails.
            Glide.with(this).load(user.getHeadPic()).error(R.drawable.ic_no_login).override(200, 200).into(binding.headimg);
        } else {
            binding.tvName.setText("登录");
            binding.tvIds.setText("");
            Glide.with(this).load(R.drawable.ic_no_login).override(200, 200).into(binding.headimg);
        }

        // The three requests run in parallel. Only doGetData closes the progress dialog shown on
        // the next line, so the dialog stays up until the account info returns, fails, or the
        // logged-out branch closes it at once.
        doGetNewGiudes();
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        doGetData();
        doGetNewsLogistics();
        setOnClickListener();

        // With the immersive status bar preference on, the content is pushed down by 32dp so it
        // does not sit under the status bar.
        if (SPUtil.getBoolean("enterStatusEnable")) {      //沉浸式状态栏
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.llCenter.getLayoutParams();
            lp.setMargins(DisplayUtils.dp2px(0), DisplayUtils.dp2px(32), DisplayUtils.dp2px(0), 0);
            binding.llCenter.setLayoutParams(lp);
        }

        // The spinner scales in and travels from -20 to 100 pixels; these values are in pixels,
        // not dp.
        binding.swipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        // A pull-to-refresh repeats the three initial loads without the progress dialog; the
        // refreshing indicator is cleared only by the doGetData callbacks or by its logged-out
        // branch.
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetNewGiudes();
                doGetData();
                doGetNewsLogistics();
            }
        });

        // verticalOffset is 0 when the app bar is fully expanded and negative as it collapses, so
        // pull-to-refresh is allowed only at the top. Otherwise a downward drag inside collapsed
        // content would start a refresh instead of expanding the bar.
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    binding.swipeRefreshLayout.setEnabled(true);
                } else {
                    binding.swipeRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    /**
     * Each view set here is dispatched by id in onClick; imgInfo is wired again in toolBarView,
     * which only replaces the same listener.
     */
    private void setOnClickListener() {
        binding.rlPerson.setOnClickListener(this);
        binding.tvAboutus.setOnClickListener(this);
        binding.tvFeedback.setOnClickListener(this);
        binding.tvCollect.setOnClickListener(this);
        binding.tvEvaluate.setOnClickListener(this);
        binding.tvGrab.setOnClickListener(this);
        binding.llLaw.setOnClickListener(this);
        binding.tvCooperation.setOnClickListener(this);
        binding.imgInfo.setOnClickListener(this);
        binding.imgSetting.setOnClickListener(this);
        binding.imgTel.setOnClickListener(this);
        binding.llFreeze.setOnClickListener(this);
        binding.llAddress.setOnClickListener(this);
        binding.rlOrderAll.setOnClickListener(this);

        binding.tvOrder1.setOnClickListener(this);
        binding.tvOrder2.setOnClickListener(this);
        binding.tvOrder3.setOnClickListener(this);
        binding.tvOrder4.setOnClickListener(this);

        binding.llRecomment.setOnClickListener(this);
        binding.llUpgrade.setOnClickListener(this);
        binding.btnUpgrade.setOnClickListener(this);

        binding.llUpgradeOld.setOnClickListener(this);
        binding.llWithdraw.setOnClickListener(this);
        binding.llPoint.setOnClickListener(this);
        binding.llPoint61.setOnClickListener(this);
        binding.llPoint1.setOnClickListener(this);
        binding.llPoint2.setOnClickListener(this);
        binding.llPoint3.setOnClickListener(this);
        binding.llPoint6.setOnClickListener(this);
        binding.tvBalance.setOnClickListener(this);
        binding.llAgency.setOnClickListener(this);
        binding.rlOmgClass.setOnClickListener(this);
        binding.tvBusinessCard.setOnClickListener(this);
    }

    /**
     * Posting to the avatar view's queue defers the count and badge update to the UI thread after
     * pending layout work, so event handlers from other threads can call this.
     */
    public void updateUnRead() {
        binding.headimg.post(new Runnable() {
            @Override
            public void run() {
                // The badge total is the local unread notice count plus the group count stored by
                // getGroupNoReadCount, for example 3 + 2 shows "5".
                int number = DbUtil.getNoticeService().countUnRead() + SPUtil.getInt("groupNoReadCount");

                if (number == 0) {
                    // INVISIBLE keeps the badge's space in the layout, so the toolbar icons do not
                    // shift when the count drops to zero.
                    binding.tvUnread.setVisibility(View.INVISIBLE);
                } else {
                    binding.tvUnread.setVisibility(View.VISIBLE);
                    binding.tvUnread.setText(number + "");
                }
            }
        });
    }

    /**
     * On entry the user is re-read, so a logout between calls takes the first branch. That branch
     * resets the layout and clears every loading indicator, including the content hidden by
     * onLoginStatusChange.
     */
    private void doGetData() {
        user = AppContext.getUser_2();
        if (user == null) {
            noLoginView();
            ((BaseActivity) _mActivity).closeProgressDialog();
            binding.swipeRefreshLayout.setRefreshing(false);
            binding.llCenter.setVisibility(View.VISIBLE);
        } else {
            // Both callbacks stop the spinner, show the content and close the dialog before
            // anything else, so a non-zero errcode leaves the previous figures on screen rather
            // than hiding them.
            HttpHelper.getHelper().httpsAppUserGet("api/user/simpleDynamicInfo", HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
                @Override
                public void onSuccess(ApiResult result) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                    binding.llCenter.setVisibility(View.VISIBLE);
                    ((BaseActivity) _mActivity).closeProgressDialog();
                    if (result.getErrcode() == 0) {
                        // point is replaced only on errcode 0; the user is read again because the
                        // cached user may have changed while the request was in flight.
                        point = JsonUtil.toObject(result.getData(), Point.class);
                        user = AppContext.getUser_2();
                        // The server's copy of member level, recommender data, password flags, uid
                        // and shop manager type is written into the cached user and saved. Later
                        // getUser_2 calls, such as the one in upgradeOrRecommend, then see the
                        // fresh member level.
                        if (point.getUser() != null && user != null) {
                            user.setMemberLevel(point.getUser().getMemberLevel());
                            user.setCanChangeRecommendUID(point.getUser().getCanChangeRecommendUID());
                            user.setSponsor(point.getUser().getSponsor());
                            user.setShareholder(point.getUser().getShareholder());
                            user.setRecommendNum(point.getUser().getRecommendNum());
                            user.setRecommendUserUid(point.getUser().getRecommendUserUid());
                            user.setHasPayPwd(point.getUser().isHasPayPwd());
                            user.setHasPwd(point.getUser().isHasPwd());
                            user.setUid(point.getUser().getUid());
                            user.setShopManagerType(point.getUser().getShopManagerType());
                            AppContext.saveUser(user);
                        }
                        // A missing shop URL is replaced by the built-in default before it is
                        // stored, so the preference always holds a URL after a successful
                        // response.
                        if (point.getPointShopUrl() == null) {
                            point.setPointShopUrl("http://pointshop.example:84/");
                        }

                        SPUtil.saveString("PointShopURL", point.getPointShopUrl());
                        // Draws from the point just parsed and the refreshed user.
                        showData();
                    }
                }

                @Override
                public void onFailed(int status) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                    binding.llCenter.setVisibility(View.VISIBLE);
                    ((BaseActivity) _mActivity).closeProgressDialog();
                }
            });
        }
    }

    /**
     * Reached only from the success path of doGetData after point has been assigned;
     * viewFlipperTipView reads point without a null check and depends on that order.
     */
    private void showData() {
        if (user != null) {
            viewFlipperTipView();
            userRoleView();
        } else {
            noLoginView();
        }
    }

    /**
     * Resets the header to heightBg01 and then fills the point figures; a null point shows a dash
     * in each of the five figures.
     */
    private void pointView() {
        binding.imageView.getLayoutParams().height = DisplayUtils.dp2px(heightBg01);
        binding.framelayout.getLayoutParams().height = DisplayUtils.dp2px(heightBg01);

        binding.textView.setVisibility(View.VISIBLE);
        binding.imgRight.setVisibility(View.GONE);
        if (point == null) {
            binding.textView0.setText("-");
            binding.textView1.setText("-");
            binding.textView2.setText("-");
            binding.textView3.setText("-");
            binding.textView6.setText("-");
        } else {
            //积分总计 = (可提现积分 + 不可提现积分 + 直推收益可提现积分) - (待付可提现积分 + 待付不可提现积分 + 撤销收益点值 + 待付直推收益可提现积分)
            BigDecimal result = BigDecimal.valueOf(0);
            // cancelTotal collects every deduction and is subtracted once at the end;
            // notWithdrawPoint separately tracks the non-withdrawable part minus its locked part,
            // and only picks the balance label below.
            BigDecimal cancelTotal = new BigDecimal(0);
            BigDecimal notWithdrawPoint = BigDecimal.valueOf(0);
            //总计
            if (point.getCanCarryPoint() != null) {
                if (point.getCanCarryPoint() == null) {
                    result = new BigDecimal(0);
                } else {
                    result = point.getCanCarryPoint();
                }
            }

            if (point.getNotWithdrawPoint() != null) {
                notWithdrawPoint = point.getNotWithdrawPoint();
                result = result.add(point.getNotWithdrawPoint());
            }

            if (point.getLockedPayingCanCarryPoint() != null) {
                cancelTotal = cancelTotal.add(point.getLockedPayingCanCarryPoint());
            }

            if (point.getLockedPayingNotWithdrawPoint() != null) {
                // The locked non-withdrawable amount counts twice: once against notWithdrawPoint
                // for the label and once in cancelTotal for the total.
                notWithdrawPoint = notWithdrawPoint.subtract(point.getLockedPayingNotWithdrawPoint());
                cancelTotal = cancelTotal.add(point.getLockedPayingNotWithdrawPoint());
            }

            if (point.getCancelRewardPoint() != null) {
                cancelTotal = cancelTotal.add(point.getCancelRewardPoint());
            }

            if (point.getRecommendIncomeCanCarryPoint() != null) {
                result = result.add(point.getRecommendIncomeCanCarryPoint());
            }

            if (point.getLockedPayingRecommendIncomeCanCarryPoint() != null) {  //待付积分直推收益可提现积分
                cancelTotal = cancelTotal.add(point.getLockedPayingRecommendIncomeCanCarryPoint());
            }
            // Worked example: withdrawable 100, non-withdrawable 50, recommend income 10 gives
            // 160; deductions 20 + 5 + 3 cancelled + 2 recommend locked give 30; the total is 130.
            result = result.subtract(cancelTotal);

            // The total is shown with two decimals using HALF_DOWN, so 1.005 becomes 1.00 while
            // 1.006 becomes 1.01.
            binding.textView1.setText(result.setScale(2, BigDecimal.ROUND_HALF_DOWN) + "");
            // compareTo returning 1 means strictly greater; in the example 50 - 5 = 45 is
            // positive, so the consumable label shows, while zero or a negative value shows the
            // withdrawable label.
            if (notWithdrawPoint.compareTo(BigDecimal.valueOf(0)) == 1) {
                binding.tvPointType.setText("可消费余额");
            } else {
                binding.tvPointType.setText("可提现余额");
            }

            // A null yesterday reward shows the settlement placeholder in 12sp; onClick checks
            // textView2 for that placeholder to block the yesterday-income page.
            if (point.getNewYesterdayReward() != null) {
                binding.textView2.setText("" + MyUtils.getBigDecimalVal(point.getNewYesterdayReward()));
                binding.textView2.setTextSize(14);
            } else {
                binding.textView2.setText("结算中");
                binding.textView2.setTextSize(12);
            }

            //消费积分 = 可兑换额度 - 待付积分可消费积分
            BigDecimal value = BigDecimal.valueOf(0);
            if (point.getCanExchangePoint() != null) {
                value = point.getCanExchangePoint();
            }
            if (point.getLockedPayingExchangePoint() != null) {
                value = value.subtract(point.getLockedPayingExchangePoint());
            }
            binding.textView3.setText(value + "");

            //已入账金额
            BigDecimal totalAssets = BigDecimal.valueOf(0);
            if (point.getEnteredAccountAmount() != null) {
                totalAssets = point.getEnteredAccountAmount();
            }

            //已公示余额 = 不可提现奖励 + 可提现奖励 - 待付积分不可提现奖励 - 待付积分可提现奖励
            BigDecimal subtractPint = BigDecimal.valueOf(0);
            if (point.getNoWithdrawBalance() != null) {
                subtractPint = point.getNoWithdrawBalance();
            }
            if (point.getCanWithdrawBalance() != null) {
                subtractPint = subtractPint.add(point.getCanWithdrawBalance());
            }
            if (point.getLockedPayingNoWithdrawBalance() != null) {
                subtractPint = subtractPint.subtract(point.getLockedPayingNoWithdrawBalance());
            }
            if (point.getLockedPayingCanWithdrawBalance() != null) {
                subtractPint = subtractPint.subtract(point.getLockedPayingCanWithdrawBalance());
            }
            binding.tvBalance.setText("" + subtractPint);
            // The balance row appears only for a strictly positive balance; zero or negative hides
            // it.
            if (subtractPint.compareTo(BigDecimal.ZERO) == 1) {
                binding.llBalance.setVisibility(View.VISIBLE);
            } else {
                binding.llBalance.setVisibility(View.GONE);
            }

            // A null not-entered amount shows the placeholder in 12sp instead of a number.
            if (point.getNoEnterAccountAmount() != null) {
                totalAssets = totalAssets.add(point.getNoEnterAccountAmount());

                binding.textView6.setText("" + point.getNoEnterAccountAmount());
                binding.textView6.setTextSize(14);
            } else {
                binding.textView6.setText("结算中");
                binding.textView6.setTextSize(12);
            }

            // The total follows textView6: if that shows the placeholder, the total shows it too.
            // Otherwise it is entered plus not-entered, for example 120 + 30 = 150 at 24sp.
            // onClick checks textView0 for the placeholder before opening the earnings page.
            if (binding.textView6.getText().toString().contains("结算中")) {
                binding.textView0.setText("结算中");
                binding.textView0.setTextSize(12);
            } else {
                binding.textView0.setTextSize(24);
                binding.textView0.setText("" + totalAssets);
            }
        }
    }

    /**
     * Rebuilds the tip flipper from point's reward configs: all pages are removed, then one page
     * is appended in config order for each config whose showTip is true.
     */
    private void viewFlipperTipView() {
        boolean show = false;
        // A null or empty config list hides both the flipper and its bar.
        if (point.getRewardConfigs() != null && point.getRewardConfigs().size() > 0) {
            binding.viewFlipper.removeAllViews();
            for (int i = 0; i < point.getRewardConfigs().size(); i++) {
                RewardConfig rewardConfig = point.getRewardConfigs().get(i);
                // showTip is a nullable Boolean; null counts as false, so the config is skipped.
                if (rewardConfig.getShowTip() != null && rewardConfig.getShowTip()) {
                    L.v(TAG, rewardConfig.getTipTpl() + "," + rewardConfig.getName());
                    show = true;
                    View view = binding.viewFlipper.getChildAt(i);
                    if (view != null) {
                        TextView textView = ViewHelper.$(view, R.id.textView);
                        textView.setText("");
                        textView.setText(showBaseNumHint(rewardConfig, rewardConfig.getTipTpl()));
                    } else {
                        View v = View.inflate(_mActivity, R.layout.viewfipper_ads, null);
                        TextView textView = ViewHelper.$(v, R.id.textView);
                        textView.setText("");
                        textView.setText(showBaseNumHint(rewardConfig, rewardConfig.getTipTpl()));
                        binding.viewFlipper.addView(v, binding.viewFlipper.getChildCount());
                    }
                }
            }
            // Only when at least one config was shown does the flipper auto-start and become
            // visible; otherwise it is hidden even though the list was not empty.
            if (show) {
                binding.viewFlipper.setAutoStart(true);
                binding.viewFlipper.setVisibility(View.VISIBLE);
                binding.viewFlipperBar.setVisibility(View.VISIBLE);
            } else {
                binding.viewFlipper.setVisibility(View.GONE);
                binding.viewFlipperBar.setVisibility(View.GONE);
            }
        } else {
            binding.viewFlipper.setVisibility(View.GONE);
            binding.viewFlipperBar.setVisibility(View.GONE);
        }
    }

    /**
     * Branches on member level: 1 or 2 is a member, 3 and above is a store owner or operator, and
     * anything else, such as 0, is a plain user. The point-status block and the shop-manager check
     * after it then override some of the visibilities set here.
     */
    private void userRoleView() {       //用户角色
        if (user.getMemberLevel() == 1 || user.getMemberLevel() == 2) {        //会员
            pointView();

            binding.llPoint.setVisibility(View.VISIBLE);
            binding.llPointBottom.setVisibility(View.VISIBLE);
            binding.llUpgrade.setVisibility(View.GONE);
            binding.tvIds.setVisibility(View.GONE);
            binding.rlRecomment.setVisibility(View.VISIBLE);
            binding.llRecomment.setVisibility(View.GONE);
            binding.llUpgradeOld.setVisibility(View.VISIBLE);
            binding.tvMemberLevel.setVisibility(View.VISIBLE);
            binding.tvMemberLevel.setText("会员");
            binding.tvMemberLevel.setBackground(ContextCompat.getDrawable(_mActivity, R.drawable.bg_btn_member));
            binding.tvPointRole.setText("累计总资产");
            // Members never show the agency row, so both point-area views use the shorter height.
            binding.imgBg2.getLayoutParams().height = DisplayUtils.dp2px(heightBg02_02);
            binding.llPointBottom.getLayoutParams().height = DisplayUtils.dp2px(heightBg02_02);
        } else if (user.getMemberLevel() >= 3) {           //店长及运营商
            // The agency request is asynchronous; pointView below draws the point area at once,
            // and agencyView later changes labels and heights when the response arrives.
            doGetOperatorsData();

            binding.llPoint.setVisibility(View.VISIBLE);
            binding.llPointBottom.setVisibility(View.VISIBLE);
            binding.tvIds.setVisibility(View.VISIBLE);
            binding.llUpgrade.setVisibility(View.GONE);
            binding.rlRecomment.setVisibility(View.VISIBLE);
            binding.llRecomment.setVisibility(View.VISIBLE);
            binding.tvMemberLevel.setVisibility(View.VISIBLE);
            binding.llUpgradeOld.setVisibility(View.GONE);
            binding.tvMemberLevel.setBackground(ContextCompat.getDrawable(_mActivity, R.drawable.bg_btn_gold));

            // The span indices assume a four-character fixed prefix and a one-character suffix.
            // With 12 recommendations the tip has 7 characters: 0–3 are white, 4–5 (the number)
            // are orange and 6 is white.
            if (user.getRecommendNum() > 0) {
                String tip = "您已帮助" + user.getRecommendNum() + "人";
                SpannableString ss = new SpannableString(tip);
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.white)), 0, 4, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.darkorange)), 4, tip.length() - 1, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.white)), tip.length() - 1, tip.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvRecommend.setText(ss);
            } else {
                binding.tvRecommend.setText("暂无推荐人");
            }
            pointView();
        } else {
            // Plain users skip pointView, so the header height is reset here directly.
            binding.imageView.getLayoutParams().height = DisplayUtils.dp2px(heightBg01);
            binding.framelayout.getLayoutParams().height = DisplayUtils.dp2px(heightBg01);

            binding.llUpgrade.setVisibility(View.VISIBLE);
            binding.rlRecomment.setVisibility(View.GONE);
            binding.tvMemberLevel.setVisibility(View.GONE);
            normalUserView();
        }

        // Point status overrides the role layout: 0 hides the point, agency, recommend and upgrade
        // areas and shows the frozen row, and 1 hides the frozen row.
        if (point != null) {
            if (point.getPointStatus() != null && point.getPointStatus() == 0) {
                binding.llPoint.setVisibility(View.GONE);
                binding.llPointBottom.setVisibility(View.GONE);
                binding.llAgency.setVisibility(View.GONE);
                binding.rlRecomment.setVisibility(View.GONE);
                binding.llUpgrade.setVisibility(View.GONE);
                binding.llFreeze.setVisibility(View.VISIBLE);
                binding.imageView.getLayoutParams().height = DisplayUtils.dp2px(heightBg01);
                binding.framelayout.getLayoutParams().height = DisplayUtils.dp2px(heightBg01);
                binding.tvBusinessCard.setVisibility(View.GONE);
            } else if (point.getPointStatus() != null && point.getPointStatus() == 1) {
                binding.llFreeze.setVisibility(View.GONE);
                binding.tvBusinessCard.setVisibility(View.VISIBLE);
            }
        }
        // This final check alone decides the business card's visibility: it is shown only for the
        // merchant-recharge shop manager type, whatever the point-status block set just above.
        if (user != null && user.getShopManagerType() != null && user.getShopManagerType().intValue() == ShopManagerTypeEnum.MERCHANT_RECHARGE.value()) {
            binding.tvBusinessCard.setVisibility(View.VISIBLE);
        } else {
            binding.tvBusinessCard.setVisibility(View.GONE);
        }
    }

    /**
     * Sums the store-owner, city and province agency amounts; when the statistics object is absent
     * the total stays zero. When it is present, all three amounts must be non-null, because
     * BigDecimal.add throws on null.
     */
    private void agencyView() {
        BigDecimal result = BigDecimal.valueOf(0);
        if (operators.getStorekeeperAgencyIncomeStatistics() != null) {
            result = operators.getStorekeeperAgencyIncomeStatistics()
                    .getStorekeeperAgencyTotalDueAmount()
                    .add(operators.getStorekeeperAgencyIncomeStatistics().getCityStorekeeperAgencyTotalDueAmount())
                    .add(operators.getStorekeeperAgencyIncomeStatistics().getProvinceStorekeeperAgencyTotalDueAmount());
        }

        // The defaults below apply to every level: agency row shown, tall heights and the
        // store-owner asset label. The level branches then adjust them.
        binding.tvAgencyAmount.setText("" + MyUtils.getBigDecimalVal(result));
        binding.llAgency.setVisibility(View.VISIBLE);
        binding.tvAgency.setVisibility(View.VISIBLE);
        binding.tvAgencyAmount.setVisibility(View.VISIBLE);
        // Clearing the strike-through bit with AND NOT undoes the flag that the level-3 branch may
        // have set on an earlier render, since the paint flags persist on the view.
        binding.tvAgencyRole.setPaintFlags(binding.tvAgencyRole.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        binding.imgBg2.getLayoutParams().height = DisplayUtils.dp2px(heightBg02);
        binding.llPointBottom.getLayoutParams().height = DisplayUtils.dp2px(heightBg02);
        binding.tvPointRole.setText("店长累计总资产");

        // Level 3 keeps the agency row, with a struck-through label, only for a positive total. A
        // total of 0, for example, hides the row and returns both heights to 212dp.
        if (user.getMemberLevel() == 3) {
            binding.tvMemberLevel.setText("店长");
            if (result.compareTo(BigDecimal.valueOf(0)) == 1) {
                binding.tvPointRole.setText("店长累计总资产");
                binding.llAgency.setVisibility(View.VISIBLE);
                binding.tvAgencyRole.setText("运营商收益");
                binding.tvAgencyRole.getPaint().setFlags(binding.tvAgencyRole.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                binding.imgBg2.getLayoutParams().height = DisplayUtils.dp2px(heightBg02);
                binding.llPointBottom.getLayoutParams().height = DisplayUtils.dp2px(heightBg02);
            } else {
                binding.tvPointRole.setText("累计总资产");
                binding.llAgency.setVisibility(View.GONE);
                binding.imgBg2.getLayoutParams().height = DisplayUtils.dp2px(heightBg02_02);
                binding.llPointBottom.getLayoutParams().height = DisplayUtils.dp2px(heightBg02_02);
            }
        } else if (user.getMemberLevel() == 4) {
            binding.tvMemberLevel.setText("区域运营商");
            binding.tvAgencyRole.setText("区运营商收益账单");
        } else if (user.getMemberLevel() == 5) {
            binding.tvMemberLevel.setText("区域运营商");
            binding.tvAgencyRole.setText("区运营商收益账单");
        } else if (user.getMemberLevel() == 6) {
            binding.tvMemberLevel.setText("城市运营商");
            binding.tvAgencyRole.setText("城市运营商收益账单");
        } else if (user.getMemberLevel() == 7) {
            binding.tvMemberLevel.setText("省运营商");
            binding.tvAgencyRole.setText("省运营商收益账单");
        }
    }

    /**
     * Shareholder and sponsor flags are nullable Booleans; null is treated as false and hides the
     * badge.
     */
    private void shareholderView() {
        if (user.getShareholder() != null && user.getShareholder()) {
            binding.imgShareholder.setVisibility(View.VISIBLE);
        } else {
            binding.imgShareholder.setVisibility(View.GONE);
        }

        if (user.getSponsor() != null && user.getSponsor()) {
            binding.imgSponor.setVisibility(View.VISIBLE);
        } else {
            binding.imgSponor.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the same VIP badge as glodMemberView; the two differ only in name.
     */
    private void platinumMemberView() {     //白金
        binding.imgVip.setVisibility(View.VISIBLE);
    }

    private void glodMemberView() {     //金牌
        binding.imgVip.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the id, VIP badge, both point areas and the agency row for a logged-in user below
     * member level.
     */
    private void normalUserView() {
        binding.tvIds.setVisibility(View.GONE);
        binding.imgVip.setVisibility(View.GONE);

        binding.llPoint.setVisibility(View.GONE);
        binding.llPointBottom.setVisibility(View.GONE);
        binding.llAgency.setVisibility(View.GONE);
    }

    /**
     * Returns the screen to its logged-out layout, hiding every account-specific section including
     * the logistics flipper, the order count badge and all three badges.
     */
    private void noLoginView() {
        binding.imageView.getLayoutParams().height = DisplayUtils.dp2px(heightBg01);
        binding.framelayout.getLayoutParams().height = DisplayUtils.dp2px(heightBg01);

        binding.llUpgrade.setVisibility(View.VISIBLE);
        binding.tvMemberLevel.setVisibility(View.GONE);
        binding.tvName.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.llPoint.setVisibility(View.GONE);
        binding.llPointBottom.setVisibility(View.GONE);
        binding.llAgency.setVisibility(View.GONE);
        binding.llFreeze.setVisibility(View.GONE);
        binding.rlRecomment.setVisibility(View.GONE);
        binding.viewFlipperBar.setVisibility(View.GONE);
        binding.viewFlipper.setVisibility(View.GONE);
        binding.vfLogistics.setVisibility(View.GONE);
        binding.tvOrder2Tip.setVisibility(View.GONE);
        binding.imgVip.setVisibility(View.GONE);
        binding.imgSponor.setVisibility(View.GONE);
        binding.imgShareholder.setVisibility(View.GONE);
        binding.tvBusinessCard.setVisibility(View.GONE);
    }

    //处理toolbar随折叠切换标题颜色和图标
    private void toolBarView() {
        // Both heights are converted to pixels so they can be compared with the pixel
        // verticalOffset the app bar reports.
        int bannerViewHeight = DisplayUtils.dp2px(heightBg01);        //背景View高度
        int toolbarViewHeight = DisplayUtils.dp2px(56);               //toolbar高度
        int scrimVisibleHeightTrigger;
        if (SPUtil.getBoolean("enterStatusEnable")) {     //沉浸式状态栏方案
            int statusBarHeight = DisplayUtils.getStatusHeight();
            // Example at density 3 without the immersive bar: the banner is 660px and the trigger
            // is 168 + 50 = 218px, so the gray set takes over once 660 + offset drops below 218,
            // that is, once the offset falls below -442.
            scrimVisibleHeightTrigger = toolbarViewHeight + statusBarHeight + 50;
        } else {
            scrimVisibleHeightTrigger = toolbarViewHeight + 50;
        }

        binding.tvTitle.setText("");
        // The title's selected state records which icon set is showing: false means white
        // (expanded) and true means gray (collapsed). It is reset here so the listener below
        // starts from the expanded state.
        binding.tvTitle.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.tvUnread.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.tvUnread.setBackgroundResource(R.drawable.shape_msg_red_small);

        // Only the mail icon is wrapped. Each icon is mutated, so the white and gray sets keep
        // their own tint.
        final Drawable mailIcon = DrawableCompat.wrap(ContextCompat.getDrawable(_mActivity, R.drawable.ic_mail_white).mutate());
        final Drawable settingIcon = ContextCompat.getDrawable(_mActivity, R.drawable.ic_setting_white).mutate();
        final Drawable telIcon = ContextCompat.getDrawable(_mActivity, R.drawable.ic_service).mutate();

        DrawableCompat.setTintList(mailIcon, ContextCompat.getColorStateList(_mActivity, R.color.white));
        DrawableCompat.setTintList(settingIcon, ContextCompat.getColorStateList(_mActivity, R.color.white));
        DrawableCompat.setTintList(telIcon, ContextCompat.getColorStateList(_mActivity, R.color.white));

        final Drawable mailIcon_gray = DrawableCompat.wrap(ContextCompat.getDrawable(_mActivity, R.drawable.ic_mail_white).mutate());
        final Drawable settingIcon_gray = ContextCompat.getDrawable(_mActivity, R.drawable.ic_setting_white).mutate();
        final Drawable telIcon_gray = ContextCompat.getDrawable(_mActivity, R.drawable.ic_service).mutate();

        // The gray set uses separately mutated drawables, so tinting it does not change the white
        // icons already placed on the toolbar.
        DrawableCompat.setTintList(mailIcon_gray, ContextCompat.getColorStateList(_mActivity, R.color.main_text_2));
        DrawableCompat.setTintList(settingIcon_gray, ContextCompat.getColorStateList(_mActivity, R.color.main_text_2));
        DrawableCompat.setTintList(telIcon_gray, ContextCompat.getColorStateList(_mActivity, R.color.main_text_2));

        binding.imgInfo.setImageDrawable(mailIcon);
        binding.imgTel.setImageDrawable(telIcon);
        binding.imgSetting.setImageDrawable(settingIcon);

        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Checking the selected flag first makes each swap happen once per crossing rather
                // than on every offset event; with strict comparisons, an offset landing exactly
                // on the trigger changes nothing.
                if (binding.tvTitle.isSelected() && scrimVisibleHeightTrigger < bannerViewHeight + verticalOffset) {
                    binding.tvTitle.setSelected(false);
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.imgInfo.setImageDrawable(mailIcon);
                    binding.imgTel.setImageDrawable(telIcon);
                    binding.imgSetting.setImageDrawable(settingIcon);
                } else if (!binding.tvTitle.isSelected() && scrimVisibleHeightTrigger > bannerViewHeight + verticalOffset) {
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.tvTitle.setSelected(true);
                    binding.imgInfo.setImageDrawable(mailIcon_gray);
                    binding.imgTel.setImageDrawable(telIcon_gray);
                    binding.imgSetting.setImageDrawable(settingIcon_gray);
                }
            }
        });

        binding.imgInfo.setOnClickListener(this);
        binding.tvUnread.setOnClickListener(this);
        // The toolbar lies over the header content, so touches on it are forwarded to llCenter,
        // and its dispatch result decides whether the toolbar consumed the event.
        binding.toolbar.setOnTouchListener(new View.OnTouchListener() {     //toolbar区域的触摸事件转交给llCenter
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return binding.llCenter.dispatchTouchEvent(event);
            }
        });
    }

    /**
     * Most branches check AppContext.getUser_2 on every click rather than the user field, so a
     * logged-out user is sent to LoginFragment even if the field is stale.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_aboutus) {
            nextFragment(AboutFragment.newInstance());
        } else if (v.getId() == R.id.tv_feedback) {
            nextFragment(FeedbackFragment.newInstance());
        } else if (v.getId() == R.id.tv_collect) {
            if (AppContext.getUser_2() == null) {
                nextFragment(LoginFragment.newInstance());
            } else {
                nextFragment(MyCollectManageFragment.newInstance());
            }
        } else if (v.getId() == R.id.tv_evaluate) {
            if (AppContext.getUser_2() == null) {
                nextFragment(LoginFragment.newInstance());
            } else {
                nextFragment(MyCommentFragment.newInstance());
            }
        } else if (v.getId() == R.id.tv_grab) {
            if (AppContext.getUser_2() == null) {
                nextFragment(LoginFragment.newInstance());
            } else {
                nextFragment(WinningListFragment.newInstance());
            }
        } else if (v.getId() == R.id.rl_person) {
            if (AppContext.getUser_2() == null) {
                nextFragment(LoginFragment.newInstance());
            } else {
                nextFragment(PersonalFragment.newInstance(new Bundle()));
            }
        } else if (v.getId() == R.id.imgInfo || v.getId() == R.id.tv_unread) {
            // The tab-count event carries the stored group unread count; the notice manager is
            // then opened with notice type 0 and sender id -1.
            EventBus.getDefault().post(new NoticeInfoTabCountRefreshEvent(1, SPUtil.getInt("groupNoReadCount")));
            Bundle bundle = new Bundle();
            bundle.putInt("noticeType", 0);
            bundle.putLong("senderId", -1);
            nextFragment(NoticeInfoManageFragment.newInstance(bundle));
        } else if (v.getId() == R.id.imgSetting) {
            nextFragment(SettingFragment.newInstance());
        } else if (v.getId() == R.id.tv_cooperation) {
            nextFragment(CooperationFragment.newInstance());
        } else if (v.getId() == R.id.ll_parent1) {
            if (AppContext.getUser_2() == null) {
                nextFragment(LoginFragment.newInstance());
            } else {
                // Dev builds always open earnings; otherwise the total-assets text is checked and
                // the tip dialog is shown while it holds the settlement placeholder.
                if (SystemConstants.isDev() || !binding.textView0.getText().toString().contains("结算中")) {
                    nextFragment(EarningsMainFragment.newInstance());
                } else {
                    showTipDialog();
                }
            }
        } else if (v.getId() == R.id.ll_withdraw) {
            if (AppContext.getUser_2() == null) {
                nextFragment(LoginFragment.newInstance());
            } else {
                // Withdrawal opens when no point data or status is known. Only status 0 shows the
                // frozen-account toast, and every other status opens the page.
                if (point == null || point.getPointStatus() == null) {
                    nextFragment(WithdrawalMainFragment.newInstance());
                } else {
                    if (point.getPointStatus() == 0) {
                        T.l("您的积分账户已被冻结！");
                    } else {
                        nextFragment(WithdrawalMainFragment.newInstance());
                    }
                }
            }

        } else if (v.getId() == R.id.ll_recomment
                || v.getId() == R.id.ll_upgrade_old
                || v.getId() == R.id.tv_button) {
            // The recommend row, the old-upgrade row and the tv_button id share one handler, whose
            // target page depends on the member level.
            upgradeOrRecommend();
        } else if (v.getId() == R.id.ll_point) {
            if (AppContext.getUser_2() == null) {
                nextFragment(LoginFragment.newInstance());
            } else {
                if (SystemConstants.isDev() || !binding.textView0.getText().toString().contains("结算中")) {
                    nextFragment(EarningsMainFragment.newInstance());
                } else {
                    showTipDialog();
                }
            }
        } else if (v.getId() == R.id.imgTel) {
            callService();
        } else if (v.getId() == R.id.ll_freeze) {
            showDialog("是否拨打客服电话");
        } else if (v.getId() == R.id.tv_balance) {
            // MyPrivilegesFragment is opened with null arguments.
            nextFragment(MyPrivilegesFragment.newInstance(null));
        } else if (v.getId() == R.id.ll_upgrade
                || v.getId() == R.id.btn_upgrade
                || v.getId() == R.id.btn_upgrade2) {

            upgradeOrRecommend();
        } else if (v.getId() == R.id.rl_order_all) {
            // All order entries lead to the same order screen; none of them passes a tab position.
            skipAllOrder();
        } else if (v.getId() == R.id.tv_order1) {
            skipAllOrder();
        } else if (v.getId() == R.id.tv_order2) {
            skipAllOrder();
        } else if (v.getId() == R.id.tv_order3) {
            skipAllOrder();
        } else if (v.getId() == R.id.tv_order4) {
            skipAllOrder();
        } else if (v.getId() == R.id.ll_address) {
            if (AppContext.getUser_2() == null) {
                nextFragment(LoginFragment.newInstance());
            } else {
                nextFragment(ShoppingAddressListFragment.newInstance(null));
            }
        } else if (v.getId() == R.id.ll_point1) {      //跳转积分明细页面
            // point is passed as is and may still be null if the account info has not loaded.
            Bundle bundle = new Bundle();
            bundle.putSerializable("point", point);
            nextFragment(CarryPointFragment.newInstance(bundle));
        } else if (v.getId() == R.id.ll_point2) {       //跳转昨日收益页面
            // As with the total, dev builds skip the placeholder check on yesterday's income.
            if (SystemConstants.isDev() || !binding.textView2.getText().toString().contains("结算中")) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("point", point);
                nextFragment(YesterdayIncomeTotalFragment.newInstance(bundle));
            } else {
                showTipDialog();
            }
        } else if (v.getId() == R.id.ll_point3) {       //跳转兑换页面
            goToExchangeShop();
        } else if (v.getId() == R.id.ll_balance_parent) {        //跳转已公示余额
            // Same formula as the published balance in pointView, recomputed from point at click
            // time; it reads point without a null check.
            BigDecimal balance = BigDecimal.valueOf(0);
            if (point.getNoWithdrawBalance() != null) {
                balance = point.getNoWithdrawBalance();
            }
            if (point.getCanWithdrawBalance() != null) {
                balance = balance.add(point.getCanWithdrawBalance());
            }
            if (point.getLockedPayingNoWithdrawBalance() != null) {
                balance = balance.subtract(point.getLockedPayingNoWithdrawBalance());
            }
            if (point.getLockedPayingCanWithdrawBalance() != null) {
                balance = balance.subtract(point.getLockedPayingCanWithdrawBalance());
            }
            Bundle bundle = new Bundle();
            // The balance is passed as a double, so any precision beyond what a double holds is
            // lost.
            bundle.putDouble("point", balance.doubleValue());
            nextFragment(BalanceAccountFragment.newInstance(bundle));
        } else if (v.getId() == R.id.ll_point6) {       //跳转未到账收益页面
            if (SystemConstants.isDev() || !binding.textView6.getText().toString().contains("结算中")) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("point", point);
                nextFragment(IncomeUnRewardTotalFragment.newInstance(bundle));
            } else {
                showTipDialog();
            }
        } else if (v.getId() == R.id.ll_point6_1) {      //显示开发中提示
            showNoAccountDialog();
        } else if (v.getId() == R.id.ll_agency) {
            nextFragment(ProvincialOperatorsMainFragment.newInstance());
        } else if (v.getId() == R.id.rl_omg_class) {
            Bundle bundle = new Bundle();
            bundle.putInt("NEWGUIDE_ID", 0);
            // The guide page is opened through StartFragmentEvent with guide id 0, so whichever
            // subscriber handles that event starts it instead of this fragment.
            EventBus.getDefault().post(new StartFragmentEvent(NewbieGuideClassifyMainFragment.newInstance(bundle)));
        } else if (v.getId() == R.id.ll_law) {
            Bundle bundle = new Bundle();
            WebPageType webPageType = new WebPageType();
            // The web page's title and id both come from the ANNOUNCEMENT enum entry; the id is
            // passed as a string.
            webPageType.setTitle(WebViewPageType.ANNOUNCEMENT.title);
            webPageType.setId(WebViewPageType.ANNOUNCEMENT.id + "");
            bundle.putSerializable("webPageType", webPageType);
            nextFragment(WebViewFragment.newInstance(bundle));
        } else if (v.getId() == R.id.tv_business_card) {
            nextFragment(ClubCardListFragment.newInstance());
        }
    }

    //跳转置换商城
    private void goToPointShop() {
        Bundle bundle = new Bundle();
        WebPageType webPageType = new WebPageType();
        webPageType.setTitle("置换商城");
        // A MODE value other than the two listed selects the local address; for those two, the
        // shop URL from point is used, falling back to the built-in default when point or its URL
        // is null.
        if (SystemConstants.MODE != -3 && SystemConstants.MODE != 9) {
            //本地
            webPageType.setUrl("http://192.168.0.203/pointShop/");
        } else {
            if (point != null && point.getPointShopUrl() != null) {
                webPageType.setUrl(point.getPointShopUrl());
            } else {
                webPageType.setUrl("http://pointshop.example:84/");
            }
        }
        bundle.putSerializable("webPageType", webPageType);
        EventBus.getDefault().post(new StartFragmentEvent(ShopWebViewFragment.newInstance(bundle)));
    }

    //前往订单
    private void skipAllOrder() {
        // Logged-out users go to login first; logged-in users always reach the order screen.
        if (AppContext.getUser_2() == null) {
            nextFragment(LoginFragment.newInstance());
        } else {
            nextFragment(OrderMainFragment.newInstance());
        }
    }

    //升级会员或推荐
    private void upgradeOrRecommend() {
        if (AppContext.getUser_2() == null) {
            nextFragment(LoginFragment.newInstance());
        } else {

            // The user is re-read so that the member level saved by doGetData decides the target.
            // Level 0 goes to pre-apply, 1 and 2 to apply with jump type 3, and 3 and above to the
            // QR code. Negative levels do nothing.
            user = AppContext.getUser_2();
            if (user.getMemberLevel() == 0) {
                nextFragment(MemberPreApplyFragment.newInstance(null));
            } else if (user.getMemberLevel() == 1 || user.getMemberLevel() == 2) {
                Bundle bundle = new Bundle();
                bundle.putInt("mainJumpType", 3);
                nextFragment(MemberApplyFragment.newInstance(bundle));
            } else if (user.getMemberLevel() >= 3) {
                nextFragment(MyQrCodeFragment.newInstance());
            }
        }
    }

    //跳转兑换
    private void goToExchangeShop() {
        // Reads four fields from point, so it needs the account info to be loaded; the popup is
        // built at once but shown later.
        final ExchangeShopPopupWin shopPopupWin = new ExchangeShopPopupWin(_mActivity, point.getCanExchangePoint(),
                point.getAllExchangePoint(), point.getPointShopUrl(), point.getLockedPayingExchangePoint());
        // With clipping disabled, the popup may extend past the screen edges; not focusable and
        // not outside-touchable means touches outside it do not dismiss it.
        shopPopupWin.setClippingEnabled(false);
        shopPopupWin.setFocusable(false);
        shopPopupWin.setOutsideTouchable(false);

        // The popup is shown 200 ms later through the recycler view's queue, anchored on the swipe
        // layout at the right edge with no offset.
        binding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                shopPopupWin.showAtLocation(binding.swipeRefreshLayout, Gravity.RIGHT, 0, 0);
            }
        }, 200);
    }

    /**
     * Builds an order-list bundle with a tab position and the isClose flag set to true.
     */
    private Bundle getOrderBundle(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putBoolean("isClose", true);
        return bundle;
    }

    /**
     * The dialog cannot be cancelled by back or outside touch; the sure button dials customer
     * service and the cancel listener adds no action of its own.
     */
    public void showDialog(String content) {
        new OrderDialogBuilder(_mActivity)
                .title("温馨提示")
                .message(content)
                .cancelText("取消")
                .sureText("拨打")
                .setCancelable(false)
                .setCancelOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callService();
                    }
                })
                .build()
                .show();
    }

    //联系客服
    private void callService() {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call;
        // the number comes from the stored service-phone preference.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + SPUtil.getString("OMG_serviceTel")));
        startActivity(intent);
    }

    @Subscribe
    public void onLoginStatusChange(LoginStatusEvent event) {
        // The header is refreshed first; the content stays hidden until a doGetData callback or
        // its logged-out branch shows it again.
        updateUserInfo();
        //先隐藏内容区域，数据加载完成后再显示
        binding.llCenter.setVisibility(View.GONE);
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        doGetData();
        if (AppContext.getUser_2() != null) {
            // Logistics are reloaded only for a logged-in user; after a logout, doGetData's call
            // to noLoginView has already hidden the logistics flipper.
            doGetNewsLogistics();
        }
    }

    @Subscribe
    public void onUserInfoChangeEvent(UserInfoChangeEvent event) {
        // Only the header and toolbar are redrawn; the point figures are not reloaded here.
        updateUserInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, so a recreated view registers again without a
        // duplicate.
        EventBus.getDefault().unregister(this);
    }

    //修改用户资料后更新用户信息
    public void updateUserInfo() {
        // Rebuilds the toolbar icons and header from the cached user; on logout it also hides the
        // three badges and both point areas, which the header-only path would otherwise leave up.
        user = AppContext.getUser_2();
        toolBarView();

        if (user != null) {
            binding.tvName.setText(user.getNickName());
            binding.tvIds.setText(user.getUid() == null ? "" : ("ID:" + user.getUid().replace("TN", "")));
            Glide.with(this).load(user.getHeadPic()).error(R.drawable.ic_no_login).override(200, 200).into(binding.headimg);
        } else {
            binding.tvName.setText("登录");
            binding.tvIds.setText("");
            Glide.with(this).load(R.drawable.ic_no_login).override(200, 200).into(binding.headimg);
            binding.imgVip.setVisibility(View.GONE);
            binding.imgSponor.setVisibility(View.GONE);
            binding.imgShareholder.setVisibility(View.GONE);
            binding.llPointBottom.setVisibility(View.GONE);
            binding.llPoint.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onNoticeReceive(NoticeReceiveEvent event) {
        // A new notice only changes the local count, so the badge is recomputed without a network
        // call.
        updateUnRead();
    }

    @Subscribe
    public void onShopNoticeReceive(ShopNoticeReceiveEvent event) {
        // A shop notice refetches the group unread count from the server, and that response
        // updates the badge.
        getGroupNoReadCount();
    }

    @Subscribe
    public void onNoticeStatusChange(NoticeStatusChangeEvent event) {
        updateUnRead();
    }

    /**
     * Remaining spend is the threshold minus the accumulated total modulo the threshold. With
     * threshold 500 and total 1200: 1200 % 500 = 200, so 300 remains; an exact multiple such as
     * 1000 gives the full 500. The reward is threshold × rate / 100, for example 500 × 10 / 100 =
     * 50.
     */
    private String showBaseNumHint(RewardConfig rewardConfig, String tips) {
        BigDecimal total = BigDecimal.valueOf(0);
        //总金额
        if (rewardConfig.getCfgCumulativeAmount() != null) {
            // When the cumulative config is present, its inner amount replaces the zero start; if
            // the config is absent, only the paying amount counts.
            total = rewardConfig.getCfgCumulativeAmount().getCanCumulativePointAmount();
        }
        if (rewardConfig.getPayingCumulativePointAmount() != null) {
            total = total.add(rewardConfig.getPayingCumulativePointAmount());
        }

        // The threshold and rate must be non-null; a zero threshold makes the remainder NaN,
        // because a double remainder by zero is NaN.
        double hint = rewardConfig.getGenBaseThreshold().doubleValue() - (total.doubleValue() % rewardConfig.getGenBaseThreshold().doubleValue());

        String tip = "";

        // With no template, a fixed sentence is used. Otherwise the {{0}} placeholder gets the
        // remaining spend and {{1}} gets the reward followed by the currency unit, and any
        // placeholder missing from the template is simply not filled.
        if (TextUtils.isEmpty(tips)) {
            tip = "再消费" + MyUtils.getOrderPrice(hint) + "，可再获得" + MyUtils.getOrderPrice(rewardConfig.getGenBaseThreshold().doubleValue()
                    * (rewardConfig.getHighestRewardRate().doubleValue() / 100)) + "元收益";
        } else {
            tip = tips.replace("{{0}}", MyUtils.getOrderPrice(hint));
            tip = tip.replace("{{1}}", MyUtils.getOrderPrice(rewardConfig.getGenBaseThreshold().doubleValue()
                    * (rewardConfig.getHighestRewardRate().doubleValue() / 100)) + "元");
        }
        return tip;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Every time the fragment becomes visible the account info is reloaded, so figures changed
        // on other screens show on return; no progress dialog is shown on this path.
        doGetData();
        if (AppContext.getUser_2() != null) {
            doGetNewsLogistics();
        }

        // Flippers resume only if they are visible and stopped, matching the stop calls in
        // onSupportInvisible.
        if (binding.viewFlipper.getVisibility() == View.VISIBLE && !binding.viewFlipper.isFlipping()) {
            binding.viewFlipper.startFlipping();
        }
        if (binding.vfLogistics.getVisibility() == View.VISIBLE && !binding.vfLogistics.isFlipping()) {
            binding.vfLogistics.startFlipping();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Hides the soft keyboard and stops both flippers so they do not animate while the screen
        // is hidden.
        InputUtil.hide(_mActivity, binding.appbar);

        if (binding.viewFlipper.isFlipping()) {
            binding.viewFlipper.stopFlipping();
        }
        if (binding.vfLogistics.isFlipping()) {
            binding.vfLogistics.stopFlipping();
        }
    }

    private void doGetNewGiudes() {
        // Each success installs a new horizontal layout manager and adapter; a failure is ignored
        // and leaves the previous list in place.
        HttpHelper.getHelper().httpsAppUserGet("api/newbie/guide/classify", HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    newbieGuides = JsonUtil.toList(result.getData(), NewbieGuideClassify.class);

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    binding.recyclerView.setLayoutManager(linearLayoutManager);
                    OmgClassroomAdapter mAdapter = new OmgClassroomAdapter(_mActivity, newbieGuides);
                    binding.recyclerView.setAdapter(mAdapter);
                }
            }

            @Override
            public void onFailed(int status) {

            }
        });
    }

    private void showTipDialog() {
        final Dialog earningsDialog = new Dialog(_mActivity, R.style.OrderCustomDialog);
        View contentView = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_earnings_settle_tip, null);
        earningsDialog.setContentView(contentView);
        earningsDialog.getWindow().setGravity(Gravity.CENTER);
        earningsDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_delivery_storage);
        // The layout params are read after setContentView has attached the view to the dialog
        // window; the view was inflated without a parent, so it had none before.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // The dialog takes 60% of the screen width and 25% of the height, for example 648 × 480
        // pixels on a 1080 × 1920 screen.
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.6);
        params.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.25);
        contentView.setLayoutParams(params);

        if (earningsDialog != null && !earningsDialog.isShowing()) {
            earningsDialog.show();
        }

        // The dismiss listener is wired after show; the dialog is local, so each call builds and
        // shows a new one.
        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                earningsDialog.dismiss();
            }
        });
    }

    /**
     * Builds the same dialog as showTipDialog but replaces its message with the
     * feature-in-development text.
     */
    private void showNoAccountDialog() {
        final Dialog earningsDialog = new Dialog(_mActivity, R.style.OrderCustomDialog);
        View contentView = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_earnings_settle_tip, null);
        earningsDialog.setContentView(contentView);
        earningsDialog.getWindow().setGravity(Gravity.CENTER);
        earningsDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_delivery_storage);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.6);
        params.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.25);
        contentView.setLayoutParams(params);

        if (earningsDialog != null && !earningsDialog.isShowing()) {
            earningsDialog.show();
        }

        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView textView = (TextView) contentView.findViewById(R.id.textView);
        textView.setText("系统开发中\n敬请期待...");
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                earningsDialog.dismiss();
            }
        });
    }

    private void doGetOperatorsData() {
        // This request goes to the order host rather than the user host. Only errcode 0 with a
        // parsed object calls agencyView; any other result leaves the layout from userRoleView and
        // pointView.
        HttpHelper.getHelper().httpsOrderGet("api/agencyIncome/info", HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    operators = JsonUtil.toObject(result.getData(), ProvincialOperators.class);
                    if (operators != null) {
                        agencyView();
                    }
                }
            }

            @Override
            public void onFailed(int status) {

            }
        });
    }

    private void getGroupNoReadCount() {
        // A logged-out user, a non-zero errcode or a failed request all store 0. The success path
        // also refreshes the badge, while the failure path only stores the value and leaves the
        // badge unchanged.
        if (AppContext.getUser_2() != null) {
            HttpHelper.getHelper().httpsMallAppShopGet("api/orderMessage/countNoRead", HeaderHelper.getHeader(), null, new ObjectHttpResponseHandler() {
                @Override
                public void onSuccess(ApiResult result) {
                    if (result.getErrcode() == 0) {
                        // The response data must parse as an integer, since Integer.valueOf throws
                        // on non-numeric text.
                        int data = Integer.valueOf(result.getData());
                        SPUtil.saveInt("groupNoReadCount", data);
                    } else {
                        SPUtil.saveInt("groupNoReadCount", 0);
                    }
                    updateUnRead();
                }

                @Override
                public void onFailed(int status) {
                    SPUtil.saveInt("groupNoReadCount", 0);
                }
            });
        } else {
            SPUtil.saveInt("groupNoReadCount", 0);
        }
    }

    private void doGetNewsLogistics() {
        // The response nests a list result inside the data field, so the list is parsed in two
        // steps; any error or empty wrapper hides the logistics flipper.
        HttpHelper.getHelper().httpsMallAppShopGet("api/logistics/news", HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    if (listResult != null) {
                        List<NewestLogistics> list = JsonUtil.toList(listResult.getData(), NewestLogistics.class);
                        showNewestLogisticsTipView(list);
                    } else {
                        binding.vfLogistics.setVisibility(View.GONE);
                    }
                } else {
                    binding.vfLogistics.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(int status) {
                binding.vfLogistics.setVisibility(View.GONE);
            }
        });
    }

    private void showNewestLogisticsTipView(List<NewestLogistics> list) {
        // One page is added for each non-null entry. The order badge shows the full list size, so
        // a list of 3 shows "3" even if some entries were null.
        boolean show = false;
        // A null or empty list hides both the flipper and the order badge.
        if (list != null && list.size() > 0) {
            binding.vfLogistics.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                NewestLogistics newestLogistics = list.get(i);
                if (newestLogistics != null) {
                    show = true;
                    View view = binding.vfLogistics.getChildAt(i);
                    if (view != null) {
                        showNewestLogisticsInfo(view, newestLogistics);
                    } else {
                        View v = View.inflate(_mActivity, R.layout.viewfipper_logistics, null);
                        showNewestLogisticsInfo(v, newestLogistics);
                        binding.vfLogistics.addView(v, binding.vfLogistics.getChildCount());
                    }
                }
            }
            if (show) {
                binding.vfLogistics.setAutoStart(true);
                binding.vfLogistics.setVisibility(View.VISIBLE);
            } else {
                binding.vfLogistics.setVisibility(View.GONE);
            }
            binding.tvOrder2Tip.setText("" + list.size());
            binding.tvOrder2Tip.setVisibility(View.VISIBLE);
        } else {
            binding.vfLogistics.setVisibility(View.GONE);
            binding.tvOrder2Tip.setVisibility(View.GONE);
        }
    }

    private void showNewestLogisticsInfo(View view, final NewestLogistics newestLogistics) {
        TextView tv_status = ViewHelper.$(view, R.id.tv_status);
        // Status 1 and 2 use the delivery icon and 3 and 4 the checked icon; any other status sets
        // no text or icon here.
        if (newestLogistics.getStatus() == 1) {
            tv_status.setText("待揽件");
            tv_status.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_order_delivery_25px), null, null, null);
        } else if (newestLogistics.getStatus() == 2) {
            tv_status.setText("运输中");
            tv_status.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_order_delivery_25px), null, null, null);
        } else if (newestLogistics.getStatus() == 3) {
            tv_status.setText("已签收");
            tv_status.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_uf_checked), null, null, null);
        } else if (newestLogistics.getStatus() == 4) {
            tv_status.setText("已确认收货");
            tv_status.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_uf_checked), null, null, null);
        }

        TextView tv_info = ViewHelper.$(view, R.id.tv_info);
        tv_info.setText(newestLogistics.getTraceTop());

        ImageView imageView = ViewHelper.$(view, R.id.imageView);
        LogisticsGoodsInfo goodsInfo = null;
        // Takes the first non-null goods entry in the map's iteration order; the map itself must
        // be non-null. An empty map leaves goodsInfo null, so the error drawable and an empty name
        // are shown.
        for (Map.Entry<String, LogisticsGoodsInfo> entry : newestLogistics.getItemInfo().entrySet()) {
            goodsInfo = entry.getValue();
            if (goodsInfo != null) {
                break;
            }
        }

        Glide.with(_mActivity).load(goodsInfo == null ? null : goodsInfo.getImage()).error(R.drawable.bg_snatch_record).into(imageView);
        TextView textView = ViewHelper.$(view, R.id.tv_name);
        textView.setText(goodsInfo == null ? null : goodsInfo.getProductName());

        TextView tv_time = ViewHelper.$(view, R.id.tv_time);
        // The trace time is shown as month-day and hours:minutes, without the year.
        tv_time.setText(DateUtil.format(newestLogistics.getTraceTopTime(), "MM-dd HH:mm"));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Only non-empty identifiers are added, so the logistics page gets just the keys
                // it can use; version 1 and the entry's type are always set, and the page is
                // opened through StartFragmentEvent.
                if (!TextUtils.isEmpty(newestLogistics.getOrderNo()))
                    bundle.putString("orderNo", newestLogistics.getOrderNo());
                if (!TextUtils.isEmpty(newestLogistics.getReplaceNo()))
                    bundle.putString("replaceNo", newestLogistics.getReplaceNo());
                if (!TextUtils.isEmpty(newestLogistics.getExpressCompanyAbb()))
                    bundle.putString("expressCompanyAbb", newestLogistics.getExpressCompanyAbb());
                if (!TextUtils.isEmpty(newestLogistics.getShipOrderNumber()))
                    bundle.putString("shipOrderNumber", newestLogistics.getShipOrderNumber());
                bundle.putInt("version", 1);
                bundle.putInt("type", newestLogistics.getType());
                EventBus.getDefault().post(new StartFragmentEvent(LogisticsInformationFragment.newInstance(bundle)));
            }
        });
    }

}
