/*
 * Shows the user's point earnings screen. It fetches a Point summary from api/user/myPoint,
 * formats its BigDecimal figures as text, and builds three lists whose rows open detail fragments.
 * A load starts when the view is created, on pull-to-refresh and on each login-status change. Each
 * response with errcode 0 that arrives while the fragment is added replaces the shared point
 * field, is broadcast as a PointGetEvent and triggers showData, which rebuilds every row from
 * scratch. Row clicks are routed by matching each PointStatus name against the TAG constants, so
 * row names and tags must stay in step. The point field stays null until the first response and is
 * reset on login change, and the click handlers check for that.
 */
package com.tn.omg.common.app.fragment.point;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.point.AwardConfigPointStatusListAdapter;
import com.tn.omg.common.app.adapter.point.AwardPointStatusListAdapter;
import com.tn.omg.common.app.adapter.point.PointStatusListAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.WebViewFragment;
import com.tn.omg.common.app.fragment.member.MemberPreApplyFragment;
import com.tn.omg.common.app.fragment.order.ShopWebViewFragment;
import com.tn.omg.common.app.fragment.point.shareholder.PlatfromShareholderMainFragment;
import com.tn.omg.common.app.fragment.point.shareholder.ShopShareholderMainFragment;
import com.tn.omg.common.constants.SystemConstants;
import com.tn.omg.common.databinding.FragmentPointMain2Binding;
import com.tn.omg.common.enums.WebViewPageType;
import com.tn.omg.common.event.PointGetEvent;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.event.UserInfoChangeEvent;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.model.point.Point;
import com.tn.omg.common.model.point.PointStatus;
import com.tn.omg.common.model.point.RewardConfig;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.SPUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PointMainFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * The TAG constants are both the text shown on rows and the keys the click handlers search for
     * with contains, so changing one changes how both the display and the routing behave.
     */
    public static final String TAG_CHANGE = "米置换记录";
    public static final String TAG_WITHDRAW = "米兑换记录";
    public static final String TAG_CONSUME = "米消费记录";
    public static final String TAG_BALANCE = "预存款消费记录";
    public static final String TAG_LIST = "折返收益";
    public static final String TAG_OTHER = "其他收益";
    /**
     * Rows for listView2 (withdraw, consume, exchange and optional balance records); position
     * indexes match this list because the adapter is built from it.
     */
    List<PointStatus> list = new ArrayList<>();
    /**
     * Rows for listView1: the recommend row, then at most one shareholder row.
     */
    List<PointStatus> awardList = new ArrayList<>();
    /**
     * Rows for the two-column recycler: one per reward config in server order, followed by the
     * TAG_OTHER row.
     */
    List<PointStatus> awardConfigList = new ArrayList<>();
    private User user;
    public static final String TAG_SHAREHOLDER = "合伙人线上奖励收益";
    /**
     * Not final; showData assigns it before using it as the recommend row's name, and the
     * listView1 click handler matches against its current value.
     */
    public static String TAG_RECOMMENT = "推荐收益";
    /**
     * Text for the help dialog, chosen in showData depending on whether a shareholder row was
     * added; it is null until the first successful load.
     */
    private String showHelpTip;
    /**
     * Latest server summary; null before the first response and right after a login change.
     */
    private Point point;
    FragmentPointMain2Binding binding;

    public PointMainFragment() {
    }

    public static PointMainFragment newInstance() {
        PointMainFragment fragment = new PointMainFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The binding is kept in a field because the HTTP callbacks and offset listeners created
        // later write to its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_point_main2, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        // Registration here is paired with unregister in onDestroyView, so each created view
        // registers exactly once.
        EventBus.getDefault().register(this);
        user = AppContext.getUser_2();
        ((BaseActivity) _mActivity).showProgressDialog("加载中,请稍候...");
        doGetData();
        binding.imgHelp.setOnClickListener(this);
        // The spinner is drawn from -20 to 100 px so it appears below the collapsing header.
        binding.swipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(() -> doGetData());
        // AppBarLayout reports 0 when fully expanded and negative values while collapsing, so
        // pull-to-refresh only works with the header fully open and cannot steal scroll gestures
        // from the collapsed list.
        binding.appbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset >= 0) {
                binding.swipeRefreshLayout.setEnabled(true);
            } else {
                binding.swipeRefreshLayout.setEnabled(false);
            }
        });
    }

    /**
     * Re-reads the user and starts a fresh load, then posts a null PointGetEvent so subscribers
     * clear old figures; the click handlers return early while point is null until the new
     * response arrives.
     */
    @Subscribe
    public void onLoginStatusChange(LoginStatusEvent event) {
        updateUserInfo();
        doGetData();
        point = null;
        EventBus.getDefault().post(new PointGetEvent(point));
    }

    @Subscribe
    public void onUserInfoChangeEvent(UserInfoChangeEvent event) {
        updateUserInfo();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Only refreshes the cached user; the lists keep their current rows until the next showData
     * call.
     */
    public void updateUserInfo() {
        user = AppContext.getUser_2();
    }

    private void doGetData() {
        // The callback touches binding and _mActivity, so it relies on the view still existing
        // when the response arrives.
        HttpHelper.getHelper().httpsAppUserGet("api/user/myPoint", HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                binding.swipeRefreshLayout.setRefreshing(false);
                ((BaseActivity) _mActivity).closeProgressDialog();
                // Data is only applied while the fragment is attached, so getString and the
                // adapters in showData get a valid context.
                if (!isAdded()) {
                    return;
                }
                if (result.getErrcode() == 0) {
                    point = JsonUtil.toObject(result.getData(), Point.class);
                    // Stores the highest reward rate under the "point" key for other screens; this
                    // runs before the event is posted, so readers triggered by it see the new
                    // value.
                    SPUtil.saveObjToShare("point", point.getSysSetting().getHighestRewardRate());
                    EventBus.getDefault().post(new PointGetEvent(point));
                    showData();
                }
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void showData() {
        toolBarView();
        if (user != null && user.getMemberLevel() != 0) {
            if (point.getPointStatus() == null || point.getPointStatus() != 0) {
                if (point.getPointStatus() != null && point.getPointStatus() == 1) {
                }
            }
        }
        if (point.getYesterdayBaseDailyValue() != null) {
            // Shows whole numbers without decimals and others with two decimals: 5.00 gives "5",
            // 5.125 gives "5.12" because ROUND_HALF_DOWN drops an exact half.
            int intValue = new Double(point.getYesterdayBaseDailyValue().doubleValue()).intValue();
            if (intValue - point.getYesterdayBaseDailyValue().doubleValue() == 0) {
                binding.tvDailyValue.setText(intValue + "");
            } else {
                binding.tvDailyValue.setText(point.getYesterdayBaseDailyValue().setScale(2, BigDecimal.ROUND_HALF_DOWN) + "");
            }
        } else {
            binding.tvDailyValue.setText("0");
        }
        if (point.getYesterdayReward() != null) {
            int intValue = new Double(point.getYesterdayReward().doubleValue()).intValue();
            if (intValue - point.getYesterdayReward().doubleValue() == 0) {
                binding.tvYesterdayReward.setText(intValue + "");
            } else {
                binding.tvYesterdayReward.setText(point.getYesterdayReward().setScale(2, BigDecimal.ROUND_HALF_DOWN) + "");
            }
        } else {
            binding.tvYesterdayReward.setText("0");
        }
        // The withdrawable total is only computed when canCarryPoint is present; the other parts
        // default to zero when missing.
        if (point.getCanCarryPoint() != null) {
            BigDecimal totalOmgMoney = point.getCanCarryPoint() == null ? new BigDecimal(0) : point.getCanCarryPoint();
            if (point.getNotWithdrawPoint() != null) {
                totalOmgMoney = totalOmgMoney.add(point.getNotWithdrawPoint());
            }
            if (point.getRecommendIncomeCanCarryPoint() != null) {
                totalOmgMoney = totalOmgMoney.add(point.getRecommendIncomeCanCarryPoint());
            }
            BigDecimal subtractPint = new BigDecimal(0);
            if (point.getLockedPayingCanCarryPoint() != null) {
                subtractPint = subtractPint.add(point.getLockedPayingCanCarryPoint());
            }
            if (point.getLockedPayingNotWithdrawPoint() != null) {
                subtractPint = subtractPint.add(point.getLockedPayingNotWithdrawPoint());
            }
            if (point.getCancelRewardPoint() != null) {
                subtractPint = subtractPint.add(point.getCancelRewardPoint());
            }
            if (point.getLockedPayingRecommendIncomeCanCarryPoint() != null) {
                subtractPint = subtractPint.add(point.getLockedPayingRecommendIncomeCanCarryPoint());
            }
            // Withdrawable amount is the three available balances minus the four locked or
            // cancelled amounts, e.g. 100 + 20 + 5 − (10 + 0 + 3 + 2) shows "110.00".
            totalOmgMoney = totalOmgMoney.subtract(subtractPint);
            binding.tvCanUsePoint.setText(totalOmgMoney.setScale(2, BigDecimal.ROUND_HALF_DOWN) + "");
        } else {
            binding.tvCanUsePoint.setText("0");
        }
        // Lifetime earnings are consume rewards plus given points plus recommend rewards, rounded
        // to two places; "0" is shown when consume rewards are missing.
        binding.tvAllPoint.setText(point.getAllConsumeRewards() != null ? point.getAllConsumeRewards().add(point.getAllGivePoint()).add(point.getAllRecommendRewards()).setScale(2, BigDecimal.ROUND_HALF_DOWN) + "" : 0 + "");
        BigDecimal canChangePoint = BigDecimal.valueOf(0);
        if (point.getCanExchangePoint() != null) {
            canChangePoint = point.getCanExchangePoint();
        }
        if (point.getLockedPayingExchangePoint() != null) {
            // The exchangeable amount has locked exchange points taken off and is shown without
            // rescaling, so 50.5 − 0.5 displays as "50.0".
            canChangePoint = canChangePoint.subtract(point.getLockedPayingExchangePoint());
        }
        binding.tvCanChangePoint.setText(canChangePoint + "");
        binding.tvMyBaseNum.setText(point.getAllRewardingBaseNum() + "");
        // The lists are cleared before rebuilding because showData runs again on each refresh and
        // would otherwise duplicate rows.
        list.clear();
        awardList.clear();
        awardConfigList.clear();
        // Config rows are added in the same order as getRewardConfigs, which lets the click
        // handler map position i straight back to config i.
        for (RewardConfig rewardConfig : point.getRewardConfigs()) {
            PointStatus pointStatus = new PointStatus(rewardConfig.getName() + TAG_LIST,
                    rewardConfig.getCfgCumulativeAmount() == null ? "0" : (rewardConfig.getCfgCumulativeAmount().getAllConsumeRewards() == null ? "0" : rewardConfig.getCfgCumulativeAmount().getAllConsumeRewards()) + "");
            pointStatus.setResoueseId(R.drawable.ic_point);
            awardConfigList.add(pointStatus);
        }
        PointStatus otherPoint = new PointStatus(TAG_OTHER, point.getAllGivePoint().setScale(2, BigDecimal.ROUND_HALF_DOWN) + "");
        otherPoint.setResoueseId(R.drawable.ic_point);
        awardConfigList.add(otherPoint);
        AwardConfigPointStatusListAdapter listAdapter = new AwardConfigPointStatusListAdapter(_mActivity, awardConfigList);
        listAdapter.setOnItemClick(new AwardConfigPointStatusListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                PointStatus pointStatus = awardConfigList.get(i);
                // Config row names end with TAG_LIST, while the last row is TAG_OTHER, so this
                // test separates the two kinds of rows.
                if (pointStatus.getName().contains(TAG_LIST)) {
                    if (point == null) {
                        return;
                    }
                    RewardConfig rewardConfig = point.getRewardConfigs().get(i);
                    Bundle bundle = new Bundle();
                    if (null != point && point.getAllConsumeRewards() != null) {
                        // The detail screen gets consume rewards plus given points as a double,
                        // rounded to two places; the key is left out when consume rewards are
                        // missing.
                        bundle.putDouble("point", point.getAllConsumeRewards().add(point.getAllGivePoint()).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue());
                    }
                    bundle.putSerializable("REWARDCONFIG", rewardConfig);
                    nextFragment(PointRecordMainFragment.newInstance(bundle));
                } else if (pointStatus.getName().contains(TAG_OTHER)) {
                    nextFragment(OtherGiveFragment.newInstance());
                }
            }
        });
        // Two vertical staggered columns, so cards of different heights pack without gaps.
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.recyclerView.setAdapter(listAdapter);
        list.add(new PointStatus(TAG_WITHDRAW, point.getAllWithdrawal().setScale(2, BigDecimal.ROUND_HALF_DOWN) + ""));
        list.add(new PointStatus(TAG_CONSUME, point.getAllConsumePoint().setScale(2, BigDecimal.ROUND_HALF_DOWN) + ""));
        list.add(new PointStatus(TAG_CHANGE, point.getAllExchangePoint().setScale(2, BigDecimal.ROUND_HALF_DOWN) + ""));
        // compareTo returns 1 only when the balance is above zero, so the balance row is hidden
        // for zero or missing balances.
        if (point.getAllConsumeBalance() != null && point.getAllConsumeBalance().compareTo(BigDecimal.valueOf(0)) == 1) {
            list.add(new PointStatus(TAG_BALANCE, point.getAllConsumeBalance().setScale(2, BigDecimal.ROUND_HALF_DOWN) + ""));
        }
        PointStatusListAdapter adapter = new PointStatusListAdapter(_mActivity, list);
        binding.listView2.setAdapter(adapter);
        binding.listView2.setOnItemClickListener(this);

        PointStatus vipPoint = new PointStatus();
        // Shareholders, sponsors and users with a non-zero member level see their recommend
        // rewards; everyone else sees an apply prompt with the no-vip icon.
        if (user != null && (user.getShareholder() || user.getSponsor() || user.getMemberLevel() != 0)) {
            TAG_RECOMMENT = "推荐收益";
            vipPoint.setValue(point.getAllRecommendRewards().setScale(2, BigDecimal.ROUND_HALF_DOWN) + "");
            vipPoint.setResoueseId(R.drawable.ic_vip);
        } else {
            vipPoint.setValue("您还不是会员 马上申请");
            TAG_RECOMMENT = "推荐收益";
            vipPoint.setResoueseId(R.drawable.ic_no_vip);
        }
        vipPoint.setName(TAG_RECOMMENT);
        awardList.add(vipPoint);

        PointStatus shareholderPoint = new PointStatus();
        // True once the single shareholder row has been added; it also chooses the help tip and
        // keeps the bottom bar visible.
        boolean hasSponor = false;
        // The shareholder row is added for sponsors, otherwise for shareholders, otherwise only
        // when shareholder rewards are above zero; the checks in that order add at most one row.
        if (user != null && user.getSponsor()) {
            hasSponor = true;
            shareholderPoint.setName(TAG_SHAREHOLDER);
            shareholderPoint.setValue(point.getShareholderRewards().setScale(2, BigDecimal.ROUND_HALF_DOWN) + "");
            shareholderPoint.setResoueseId(R.drawable.ic_point_black);
            awardList.add(shareholderPoint);
            showHelpTip = getString(R.string.tip_shareholder_amount);
        } else if (user != null && user.getShareholder()) {
            if (!hasSponor) {
                hasSponor = true;
                shareholderPoint.setName(TAG_SHAREHOLDER);
                shareholderPoint.setValue(point.getShareholderRewards().setScale(2, BigDecimal.ROUND_HALF_DOWN) + "");
                shareholderPoint.setResoueseId(R.drawable.ic_point_black);
                awardList.add(shareholderPoint);
                showHelpTip = getString(R.string.tip_shareholder_amount);
            }
        }
        if (point.getShareholderRewards().compareTo(new BigDecimal(0)) == 1 && !hasSponor) {
            hasSponor = true;
            shareholderPoint.setName(TAG_SHAREHOLDER);
            shareholderPoint.setValue(point.getShareholderRewards().setScale(2, BigDecimal.ROUND_HALF_DOWN) + "");
            shareholderPoint.setResoueseId(R.drawable.ic_point_black);
            awardList.add(shareholderPoint);
            showHelpTip = getString(R.string.tip_shareholder_amount);
        }
        // Without a shareholder row, the help icon shows the general user tip instead of the
        // shareholder tip.
        if (!hasSponor) {
            showHelpTip = getString(R.string.tip_user_amount);
        }
        AwardPointStatusListAdapter adapter2 = new AwardPointStatusListAdapter(_mActivity, awardList);
        binding.listView1.setAdapter(adapter2);
        binding.listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PointStatus pointStatus = awardList.get(position);
                if (point == null) {
                    return;
                }
                if (pointStatus.getName().contains(TAG_RECOMMENT)) {
                    // Eligibility is checked on point.getUser() from the server, not on the cached
                    // user field, so the two can disagree until the next load.
                    if (point.getUser().getMemberLevel() == 0 && !point.getUser().getShareholder() && !point.getUser().getSponsor()) {
                        nextFragment(MemberPreApplyFragment.newInstance(null));
                    } else {
                        Bundle bundle = new Bundle();
                        if (null != point && point.getAllRecommendRewards() != null) {
                            bundle.putDouble("point", point.getAllRecommendRewards().setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue());
                        }
                        nextFragment(RecommentYesterDayListFragment.newInstance(bundle));
                    }
                } else if (pointStatus.getName().contains(TAG_SHAREHOLDER)) {
                    Bundle bundle = new Bundle();
                    // The raw shareholder reward is passed without rounding, unlike the two-place
                    // figure shown on the row.
                    bundle.putDouble("SHAREHOLDER", point.getShareholderRewards().doubleValue());
                    nextFragment(PlatfromShareholderMainFragment.newInstance(bundle));
                }
            }
        });

        // The bottom shop bar appears when either no-charge carry amount is above zero or a
        // shareholder row was shown; its text is the all-time no-charge amount.
        if (point.getCanCarryPointNoCharge().compareTo(new BigDecimal(0)) == 1 || point.getAllCanCarryPointNoCharge().compareTo(new BigDecimal(0)) == 1 || hasSponor) {
            binding.bottomBar.setVisibility(View.VISIBLE);
            binding.tvShopAwards.setText(point.getAllCanCarryPointNoCharge().setScale(2, BigDecimal.ROUND_HALF_DOWN) + "");
            binding.llShop.setOnClickListener(this);
        } else {
            binding.bottomBar.setVisibility(View.GONE);
        }
    }

    private void toolBarView() {
        // The title switches to dark text once the visible banner height (220dp plus the negative
        // offset) drops below the toolbar height plus status bar plus 50 px. For example, if dp2px
        // gives 660 and 168 with no status bar, the trigger is 218, so the switch happens once the
        // offset goes below −442.
        int bannerViewHeight = DisplayUtils.dp2px(220);
        int dp2px = DisplayUtils.dp2px(56);
        int statusHeight = 0;
        // The status bar height is only counted when the app draws under the status bar, as
        // recorded by this preference.
        if (SPUtil.getBoolean("enterStatusEnable")) {
            statusHeight = DisplayUtils.getStatusHeight();
        }
        final int scrimVisibleHeightTrigger = dp2px + statusHeight + 50;
        binding.tvTitle.setText("我的收益");
        binding.tvTitle.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.textView2.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The selected state of tvTitle records which colour scheme is active, so each
                // listener only changes the views when the threshold is crossed, not on every
                // scroll step.
                if (binding.tvTitle.isSelected() &&
                        scrimVisibleHeightTrigger <
                                bannerViewHeight +
                                        verticalOffset) {
                    binding.tvTitle.setSelected(false);
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.textView2.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
                } else if (!binding.tvTitle.isSelected() &&
                        scrimVisibleHeightTrigger >
                                bannerViewHeight +
                                        verticalOffset) {
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.textView2.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.tvTitle.setSelected(true);
                    binding.imgRight.setImageResource(R.drawable.ic_arrow_back_white_2x);
                }
            }
        });
        // textView2 opens the withdrawal rules and imgRight leaves the screen; both go through
        // onClick.
        binding.textView2.setOnClickListener(this);
        binding.imgRight.setOnClickListener(this);
    }

    /**
     * Opens the withdraw-rule web page by passing the enum's title and id inside a WebPageType.
     */
    private void toRules() {
        Bundle arg = new Bundle();
        WebPageType webPageType = new WebPageType();
        webPageType.setTitle(WebViewPageType.WITHDRAW_RULE.title);
        webPageType.setId(WebViewPageType.WITHDRAW_RULE.id + "");
        arg.putSerializable("webPageType", webPageType);
        nextFragment(WebViewFragment.newInstance(arg));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Handles listView2 only; position indexes list, which holds the rows that the adapter was
        // built from.
        PointStatus pointStatus = list.get(position);
        if (pointStatus.getName().contains(TAG_WITHDRAW)) {
            Bundle bundle = new Bundle();
            bundle.putInt("pointType", 0);
            nextFragment(WithdrawalRecordManageFragment.newInstance(bundle));
        } else if (pointStatus.getName().contains(TAG_CONSUME)) {
            nextFragment(ConsumeRecordFragment.newInstance(null));
        } else if (pointStatus.getName().contains(TAG_CHANGE)) {
            Bundle bundle = new Bundle();
            WebPageType webPageType = new WebPageType();
            webPageType.setTitle("置换商城");
            // For MODE −3 or 9 the shop URL comes from the loaded point and needs point to be
            // loaded; other modes use a fixed URL. The page is started through a
            // StartFragmentEvent instead of nextFragment.
            if (SystemConstants.MODE == -3 || SystemConstants.MODE == 9) {
                if (point == null) {
                    return;
                }
                webPageType.setUrl(point.getPointShopUrl() + "/Home/ShopOrder/index");
            } else {
                webPageType.setUrl("http://192.168.0.203/pointShop/Home/ShopOrder/index");
            }
            bundle.putSerializable("webPageType", webPageType);
            EventBus.getDefault().post(new StartFragmentEvent(ShopWebViewFragment.newInstance(bundle)));
        } else if (pointStatus.getName().contains(TAG_BALANCE)) {
            Bundle bundle = new Bundle();
            // The balance row reuses ConsumeRecordFragment and tells it apart through mainJumpType
            // 2, while the consume row passes no arguments.
            bundle.putInt("mainJumpType", 2);
            nextFragment(ConsumeRecordFragment.newInstance(bundle));
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches clicks for the shop bar, back arrow, rules text and help icon by view id.
        if (view.getId() == R.id.ll_shop) {
            nextFragment(ShopShareholderMainFragment.newInstance());
        } else if (view.getId() == R.id.img_right) {
            pop();
        } else if (view.getId() == R.id.textView2) {
            toRules();
        } else if (view.getId() == R.id.img_help) {
            Bundle bundle = new Bundle();
            // Passes the tip chosen in showData; before the first successful load it is null.
            bundle.putString("point_tip", showHelpTip);
            MsgTipDialogFragment.newInstance(bundle).
                    show(getFragmentManager(), "MsgTipDialogFragment");
        }
    }
}
