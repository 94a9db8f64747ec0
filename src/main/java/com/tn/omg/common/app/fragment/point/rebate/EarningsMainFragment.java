/*
 * Shows the user's earnings ledger: it requests "api/user/myPoint", parses the reply into a Point,
 * and draws a rebate total, a shop-manager cell, three lists and a bottom bar from it. The same
 * request runs when the view is created, on swipe-to-refresh, and on login or member-level events
 * from the EventBus. Each successful reply is also posted as a PointGetEvent. The fields point,
 * user and the three lists are shared between showData and the click handlers, so a click always
 * reads what the last successful reply set. App-bar scrolling controls both whether refresh is
 * enabled and the toolbar's colours.
 */
package com.tn.omg.common.app.fragment.point.rebate;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.point.AwardPointStatusListAdapter;
import com.tn.omg.common.app.adapter.point.PointStatusListAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.WebViewFragment;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.app.fragment.account.MyQrCodeFragment;
import com.tn.omg.common.app.fragment.member.MemberApplyFragment;
import com.tn.omg.common.app.fragment.member.MemberPreApplyFragment;
import com.tn.omg.common.app.fragment.order.ExchangeOrderListFragment;
import com.tn.omg.common.app.fragment.point.ConsumeRecordFragment;
import com.tn.omg.common.app.fragment.point.OtherGiveFragment;
import com.tn.omg.common.app.fragment.point.RecommentListFragment;
import com.tn.omg.common.app.fragment.point.RecommentYesterDayListFragment;
import com.tn.omg.common.app.fragment.point.WithdrawalRecordManageFragment;
import com.tn.omg.common.app.fragment.point.recommend.FirstRecommendMainFragment;
import com.tn.omg.common.app.fragment.point.recommend.ShopManagerIncomeFragment;
import com.tn.omg.common.app.fragment.point.shareholder.PlatfromShareholderMainFragment;
import com.tn.omg.common.app.fragment.point.shareholder.ShopShareholderMainFragment;
import com.tn.omg.common.app.fragment.point.total.BalanceAccountFragment;
import com.tn.omg.common.databinding.FragmentEarningsMainBinding;
import com.tn.omg.common.enums.WebViewPageType;
import com.tn.omg.common.event.PointGetEvent;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.event.UserInfoChangeEvent;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.common.event.member.MemberLevelChangeEvent;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.model.point.BaseDayStatistics;
import com.tn.omg.common.model.point.Point;
import com.tn.omg.common.model.point.PointStatus;
import com.tn.omg.common.model.point.RecIncomeInfo;
import com.tn.omg.common.model.point.RewardConfig;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.SPUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 总账
 */

public class EarningsMainFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Row labels. The click handlers pick a branch by checking whether a row's name contains one
     * of these strings, so editing a label's text changes which branch runs.
     */
    public static String TAG_RECOMMENT = "老用户推荐收益";
    public static final String TAG_CONSUME_REBATE = "消费折返收益";
    public static final String TAG_SHAREHOLDER = "合伙人线上收益";
    public static final String TAG_FIRST_RECOMMEND = "直推奖励";
    public static final String TAG_SECOMD_RECOMMEND = "间推奖励";

    /**
     * Labels for the record rows in listView2, which onItemClick dispatches on.
     */
    public static final String TAG_WITHDRAW = "提现记录";
    public static final String TAG_CONSUME = "收益消费记录";
    public static final String TAG_CHANGE = "置换记录";
    public static final String TAG_OTHER = "其他收益";
    public static final String TAG_BALANCE = "充值账单";
    public static final String TAG_LIST = "折返收益";


    /**
     * Set in onCreateView before initView runs; every view access in this class goes through it.
     */
    FragmentEarningsMainBinding binding;
    /**
     * list backs listView2, awardList backs listView1 and awardConfigList backs listView0. Each is
     * cleared and refilled on every showData, so click positions line up with the adapters built
     * in the same pass.
     */
    List<PointStatus> list = new ArrayList<>();
    List<PointStatus> awardList = new ArrayList<>();
    List<PointStatus> awardConfigList = new ArrayList<>();
    /**
     * Cached from AppContext and re-read in updateUserInfo, showData and upgradeOrRecommend. A
     * member level of 3 or more selects the shop-manager branches.
     */
    private User user;
    /**
     * Last successfully parsed myPoint reply; it stays null until the first success.
     */
    private Point point;

    public static EarningsMainFragment newInstance() {
        EarningsMainFragment pointFragment = new EarningsMainFragment();
        return pointFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_earnings_main, container, false);
        // Must run after the inflate because every step in initView reads binding.
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        // Paired with the unregister in onDestroyView, so each created view registers exactly
        // once.
        EventBus.getDefault().register(this);
        user = AppContext.getUser_2();
        ((BaseActivity) _mActivity).showProgressDialog("加载中,请稍候...");
        doGetData();
        binding.swipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetData();
            }
        });
        // Refresh is allowed only while the app bar is fully expanded (offset 0). At any collapse,
        // for example an offset of -1, it is disabled, so scrolling the content back up does not
        // start a reload.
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
        // With this flag set, the header image is fixed at 76dp; toolBarView reads the same flag
        // to add the status-bar height.
        if (SPUtil.getBoolean("enterStatusEnable")) {
            binding.imageView.getLayoutParams().height = DisplayUtils.dp2px(76);
        }
        toolBarView();

    }

    @Subscribe
    public void onLoginStatusChange(LoginStatusEvent event) {
        // Posts a PointGetEvent carrying null right away; the success callback of the reload then
        // posts another one carrying the parsed Point.
        updateUserInfo();
        doGetData();
        EventBus.getDefault().post(new PointGetEvent(null));

    }

    @Subscribe
    public void onUserInfoChangeEvent(UserInfoChangeEvent event) {
        updateUserInfo();
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void updateUserInfo() {
        user = AppContext.getUser_2();
    }


    private void doGetData() {
        // Callbacks arrive after the request finishes and touch binding and _mActivity directly.
        HttpHelper.getHelper().httpsAppUserGet("api/user/myPoint", HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {

            @Override
            public void onSuccess(ApiResult result) {
                // Stopping the spinner and dialog before the errcode check means a nonzero errcode
                // still ends the loading state, while point and the lists keep their previous
                // contents.
                binding.swipeRefreshLayout.setRefreshing(false);
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (result.getErrcode() == 0) {
                    point = JsonUtil.toObject(result.getData(), Point.class);
                    // Stores the highest reward rate in shared preferences under "point" before
                    // broadcasting and rendering.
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
        // Re-reads the user so the level-based labels reflect a level change that triggered this
        // reload.
        user = AppContext.getUser_2();
        pointView();
        list.clear();
        awardList.clear();
        awardConfigList.clear();
        // Adds getHighestRewardPointTotal across reward configs, skipping any without statistics.
        // Example: totals 10.005 and 2 give 12.005, which rounds HALF_UP at two places to "12.01".
        BigDecimal rebateAmount = BigDecimal.valueOf(0);
        //折返资金收益
        for (RewardConfig rewardConfig : point.getRewardConfigs()) {
            BaseDayStatistics baseDayStatistics = rewardConfig.getBaseDayStatistics();
            if (baseDayStatistics != null) {
                rebateAmount = rebateAmount.add(baseDayStatistics.getHighestRewardPointTotal());
            }
        }
        binding.tvRebate.setText(rebateAmount.setScale(2, BigDecimal.ROUND_HALF_UP) + "");
        //店长收益
        if (user.getMemberLevel() >= 3) {
            binding.textView2.setText("店长收益");
            binding.tvShopOwner.setText(point.getShopKeeperReward() == null ? "0" : point.getShopKeeperReward() + "");
        } else {
            binding.textView2.setText("升级店长");
            binding.tvShopOwner.setText("拥有推荐收益");
        }
        //其他收益
        PointStatus otherPoint = new PointStatus("其他收益", "");
        otherPoint.setResoueseId(R.drawable.ic_point);
        awardConfigList.add(otherPoint);
        // A new adapter is built on every showData instead of notifying the old one.
        PointStatusListAdapter listAdapter = new PointStatusListAdapter(_mActivity, awardConfigList);
        binding.listView0.setAdapter(listAdapter);
        // Looks up the row by position in awardConfigList and matches by substring. The two
        // recommend branches open the same fragment and differ only by "level", 1 or 2.
        binding.listView0.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PointStatus pointStatus = awardConfigList.get(position);
                if (pointStatus.getName().contains("其他收益")) {
                    start(OtherGiveFragment.newInstance());
                } else if (pointStatus.getName().contains("直推奖励")) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("level", 1);
                    start(FirstRecommendMainFragment.newInstance(bundle));
                } else if (pointStatus.getName().contains("间推奖励")) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("level", 2);
                    start(FirstRecommendMainFragment.newInstance(bundle));
                } else if (pointStatus.getName().contains("消费折返收益")) {
                    start(RebateMainFragment.newInstance());
                }
            }
        });
        //提现记录,收益消费记录,置换记录,充值账单
        list.add(new PointStatus(TAG_WITHDRAW, point.getAllWithdrawal().setScale(2, BigDecimal.ROUND_HALF_UP) + ""));
        list.add(new PointStatus(TAG_CONSUME, point.getAllConsumePoint().setScale(2, BigDecimal.ROUND_HALF_UP) + ""));
        list.add(new PointStatus(TAG_CHANGE, point.getAllExchangePoint().setScale(2, BigDecimal.ROUND_HALF_UP) + ""));
        // The balance row is added only when the consumed balance or the non-withdrawable balance
        // is strictly positive (compareTo returns 1). If both are null or not positive, the list
        // has three rows instead of four.
        if ((point.getAllConsumeBalance() != null && point.getAllConsumeBalance().compareTo(BigDecimal.valueOf(0)) == 1)
                || (point.getNoWithdrawBalance() != null && point.getNoWithdrawBalance().compareTo(BigDecimal.ZERO) == 1)) {
            list.add(new PointStatus(TAG_BALANCE, ""));
        }
        PointStatusListAdapter adapter = new PointStatusListAdapter(_mActivity, list);
        binding.listView2.setAdapter(adapter);
        // Clicks on this list go to this class's onItemClick, which reads list by position.
        binding.listView2.setOnItemClickListener(this);
        //老用户推荐收益
        if (point.getAllRecommendRewards().compareTo(BigDecimal.valueOf(0)) == 1
                ) {
            PointStatus vipPoint = new PointStatus();
            vipPoint.setValue("");
            if (user.getMemberLevel() < 3) {
                if (point.getRecommendIncomeSettings() != null
                        ) {
                    BigDecimal bd = BigDecimal.valueOf(0);
                    // The rate comes from entries with memberLevel 3 and bizType 1; a later match
                    // overwrites an earlier one, and with no match the rate stays 0.
                    for (RecIncomeInfo recIncomeInfo : point.getRecommendIncomeSettings()) {
                        if (recIncomeInfo.getMemberLevel() == 3 && recIncomeInfo.getBizType() == 1) {
                            bd = recIncomeInfo.getRewardRate();
                        }
                    }
                    String tip = String.format(AppContext.getContext().getString(R.string.myQrcode_tip3), MyUtils.getBigDecimalVal(bd) + "%");
                    vipPoint.setTip(tip);
                }
            }

            vipPoint.setName(TAG_RECOMMENT);
            awardList.add(vipPoint);
        }
        //合伙人线上收益
        PointStatus shareholderPoint = new PointStatus();
        // hasSponor stops the shareholder row from being added twice, once for a shareholder user
        // and once for positive shareholder rewards. The bottom-bar decision below reuses it.
        boolean hasSponor = false;
        if (user.getShareholder()) {
            hasSponor = true;
            shareholderPoint.setName(TAG_SHAREHOLDER);
            shareholderPoint.setValue("");
            awardList.add(shareholderPoint);
        }

        if (point.getShareholderRewards().compareTo(new BigDecimal(0)) == 1 && !hasSponor) {
            hasSponor = true;
            shareholderPoint.setName(TAG_SHAREHOLDER);
            shareholderPoint.setValue("");
            awardList.add(shareholderPoint);
        }
        AwardPointStatusListAdapter adapter2 = new AwardPointStatusListAdapter(_mActivity, awardList);
        binding.listView1.setAdapter(adapter2);
        // A recommendation click checks the level of point.getUser(), not the cached user. Level 3
        // or above passes the rounded total as a double; otherwise the whole Point is serialized
        // into the bundle. A shareholder click passes the unrounded shareholder rewards.
        binding.listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PointStatus pointStatus = awardList.get(position);
                if (pointStatus.getName().contains(TAG_RECOMMENT)) {
                    if (point.getUser().getMemberLevel() >= 3) {
                        Bundle bundle = new Bundle();
                        bundle.putDouble("point", point.getAllRecommendRewards().setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                        nextFragment(RecommentListFragment.newInstance(bundle));
                    } else {
                        Bundle bundle = new Bundle();
                        if (point != null && point.getAllRecommendRewards() != null) {
                            bundle.putSerializable("point", point);
                        }
                        nextFragment(RecommentYesterDayListFragment.newInstance(bundle));
                    }

                } else if (pointStatus.getName().contains(TAG_SHAREHOLDER)) {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("SHAREHOLDER", point.getShareholderRewards().doubleValue());
                    nextFragment(PlatfromShareholderMainFragment.newInstance(bundle));
                }

            }
        });
        // The bar is hidden only when both can-carry amounts are at most zero and no shareholder
        // row was added. Example: canCarry 0, allCanCarry 5 and no shareholder row leaves it
        // visible with "5.00". The ll_shop listener is attached only in the visible case.
        if (point.getCanCarryPointNoCharge().compareTo(new BigDecimal(0)) != 1 && point.getAllCanCarryPointNoCharge().compareTo(new BigDecimal(0)) != 1
                && !hasSponor) {
            binding.bottomBar.setVisibility(View.GONE);
        } else {
            binding.bottomBar.setVisibility(View.VISIBLE);
            binding.tvShopAwards.setText(point.getAllCanCarryPointNoCharge().setScale(2, BigDecimal.ROUND_HALF_UP) + "");
            binding.llShop.setOnClickListener(this);
        }
    }


    private void pointView() {
        // These header clicks are wired only after data has arrived, so their handlers in onClick
        // can read point. llPoint also replaces the placeholder textView at this point.
        binding.rlRebate.setOnClickListener(this);
        binding.rlShopManager.setOnClickListener(this);
        binding.llPoint.setVisibility(View.VISIBLE);
        binding.textView.setVisibility(View.GONE);

    }

    private void toolBarView() {
        // Colour switch point: the title turns dark once the banner height plus the negative
        // offset drops below toolbar height + status bar height + 50px, and turns white again
        // above it. Example at density 3 without a status bar: banner 360 and trigger 218; an
        // offset of -150 gives 210 < 218, so it turns dark.
        final int bannerViewHeight = DisplayUtils.dp2px(120);
        int toolBarHeight = DisplayUtils.dp2px(56);
        int statusBarHeight = SPUtil.getBoolean("enterStatusEnable") ? DisplayUtils.getStatusHeight() : 0;
        final int scrimVisibleHeightTrigger = toolBarHeight + statusBarHeight + 50;

        binding.tvTitle.setText("总账");
        // The selected state records the current scheme, false meaning white, so each transition
        // in the listener runs once rather than on every offset.
        binding.tvTitle.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);

        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (binding.tvTitle.isSelected() && scrimVisibleHeightTrigger < (bannerViewHeight + verticalOffset)) {
                    binding.tvTitle.setSelected(false);
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
                } else if (!binding.tvTitle.isSelected() && scrimVisibleHeightTrigger > (bannerViewHeight + verticalOffset)) {
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.tvTitle.setSelected(true);
                    binding.imgRight.setImageResource(R.drawable.ic_arrow_back_white_2x);
                }
            }
        });

        binding.textView7.setOnClickListener(this);
        binding.imgRight.setOnClickListener(this);
    }

    private void toRules() {
        // Opens the withdraw-rule web page by passing the title and string id of WITHDRAW_RULE in
        // a WebPageType under "webPageType".
        Bundle bundle = new Bundle();
        WebPageType webPageType = new WebPageType();
        webPageType.setTitle(WebViewPageType.WITHDRAW_RULE.title);
        webPageType.setId(WebViewPageType.WITHDRAW_RULE.id + "");
        bundle.putSerializable("webPageType", webPageType);
        nextFragment(WebViewFragment.newInstance(bundle));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Looks up the row in list by the clicked position; the branch is then chosen by substring
        // match of its name.
        PointStatus pointStatus = list.get(position);
        if (pointStatus.getName().contains(TAG_WITHDRAW)) {
            Bundle bundle = new Bundle();
            bundle.putInt("pointType", 0);
            nextFragment(WithdrawalRecordManageFragment.newInstance(bundle));
        } else if (pointStatus.getName().contains(TAG_CONSUME)) {
            nextFragment(ConsumeRecordFragment.newInstance(null));
        } else if (pointStatus.getName().contains(TAG_CHANGE)) {
            // Exchange orders open by posting a StartFragmentEvent rather than by calling
            // nextFragment here.
            EventBus.getDefault().post(new StartFragmentEvent(ExchangeOrderListFragment.newInstance(null)));
        } else if (pointStatus.getName().contains(TAG_BALANCE)) {
            // Balance passed on = non-withdrawable + withdrawable − both amounts locked under
            // review; null parts are skipped. Example: 100 + 50 − 20 − null gives 130, sent as
            // 130.0.
            BigDecimal balance = BigDecimal.valueOf(0);
            if (point.getNoWithdrawBalance() != null) {
                balance = point.getNoWithdrawBalance();
            }
            if (point.getCanWithdrawBalance() != null) {
                balance = balance.add(point.getCanWithdrawBalance());
            }
            if (point.getLockedPayingNoWithdrawBalance() != null) {//审核中的不可提现
                balance = balance.subtract(point.getLockedPayingNoWithdrawBalance());
            }
            if (point.getLockedPayingCanWithdrawBalance() != null) {//审核中的可提现
                balance = balance.subtract(point.getLockedPayingCanWithdrawBalance());
            }
            Bundle bundle = new Bundle();
            bundle.putDouble("point", balance.doubleValue());
            nextFragment(BalanceAccountFragment.newInstance(bundle));
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. ll_shop, rl_rebate and rl_shop_manager get listeners only after
        // data has loaded; img_right and textView7 get theirs in toolBarView.
        if (v.getId() == R.id.ll_shop) {
            nextFragment(ShopShareholderMainFragment.newInstance());
        } else if (v.getId() == R.id.img_right) {
            pop();
        } else if (v.getId() == R.id.textView7) {
            toRules();
        } else if (v.getId() == R.id.rl_rebate) {
            // Only a single reward config whose highest rate compares equal to 30 (compareTo, so
            // 30.00 also matches) opens the installment screen with that config's id as "typeId";
            // any other case opens RebateMainFragment.
            if (point.getRewardConfigs().size() == 1 && point.getRewardConfigs().get(0) != null && point.getRewardConfigs().get(0).getHighestRewardRate().compareTo(BigDecimal.valueOf(30)) == 0) {
                Bundle bundle = new Bundle();
                bundle.putLong("typeId", point.getRewardConfigs().get(0).getId());
                start(InstallmentRebateIncomeFragment.newInstance(bundle));
            } else {
                start(RebateMainFragment.newInstance());
            }
        } else if (v.getId() == R.id.rl_shop_manager) {
            // Managers (level 3 and above) see their income; everyone else is sent to the member
            // application with mainJumpType 3.
            if (user.getMemberLevel() >= 3) {
                start(ShopManagerIncomeFragment.newInstance());
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("mainJumpType", 3);
                start(MemberApplyFragment.newInstance(bundle));
            }
        }
    }

    /**
     * With no user, this opens login. Otherwise it caches the user and routes by level: 0 goes to
     * pre-apply, 1 or 2 to the application with mainJumpType 3, and 3 or above to the QR code
     * screen.
     */
    private void upgradeOrRecommend() {
        if (AppContext.getUser_2() == null) {
            nextFragment(LoginFragment.newInstance());
        } else {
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

    private void showTipDialog() {
        // Centered dialog sized to 60% of screen width and 25% of screen height; on a 1080x1920
        // screen that is 648x480. tv_sure dismisses it.
        final Dialog earningsDialog = new Dialog(_mActivity, R.style.OrderCustomDialog);
        View contentView = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_earnings_settle_tip, null);
        earningsDialog.setContentView(contentView);
        earningsDialog.getWindow().setGravity(Gravity.CENTER);
        earningsDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_delivery_storage);

        // The cast relies on the content view having layout params after setContentView has
        // attached it.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.6);
        lp.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.25);
        contentView.setLayoutParams(lp);

        if (earningsDialog != null)
            if (!earningsDialog.isShowing())
                earningsDialog.show();
        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                earningsDialog.dismiss();
            }
        });
    }


    private void showNoAccountDialog() {
        // Same dialog setup as showTipDialog, except the message TextView is replaced with a fixed
        // notice text.
        final Dialog earningsDialog = new Dialog(_mActivity, R.style.OrderCustomDialog);
        View contentView = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_earnings_settle_tip, null);
        earningsDialog.setContentView(contentView);
        earningsDialog.getWindow().setGravity(Gravity.CENTER);
        earningsDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_delivery_storage);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.6);
        lp.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.25);
        contentView.setLayoutParams(lp);

        if (earningsDialog != null)
            if (!earningsDialog.isShowing())
                earningsDialog.show();
        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView tv = (TextView) contentView.findViewById(R.id.textView);
        tv.setText("系统开发中\n敬请期待...");
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                earningsDialog.dismiss();
            }
        });
    }

    @Subscribe
    public void onMemberLevelChangeEvent(MemberLevelChangeEvent event) {
        // Reloading is enough here because showData re-reads the user, so the level-dependent
        // labels, rows and tips refresh with the new data.
        doGetData();

    }
}
