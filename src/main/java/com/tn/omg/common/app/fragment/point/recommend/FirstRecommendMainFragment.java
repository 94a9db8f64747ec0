/*
 * Shows a recommendation-reward income summary for the level passed in the arguments bundle. It
 * fetches statistics from "api/recIncome/statistics", turns them into up to five labelled rows in
 * a list, and opens a detail fragment when a row is tapped. initViews runs from onCreateView and
 * wires the title, the toolbar colour switching, pull-to-refresh and the empty-view retry, and all
 * of these reload through doGetData. showData sets the fetched IncomeStatistics and the derived
 * fields receivedReward, minReward and value, so getReward and the newest-order dialog read
 * whatever the last successful load left. The earnings-information action opens a dialog that
 * loads a web page chosen by level and user type.
 */
package com.tn.omg.common.app.fragment.point.recommend;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.point.RecommendPointAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.enums.ShopManagerTypeEnum;
import com.tn.omg.common.databinding.FragmentFirstRecommendMainBinding;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.point.IncomeStatistics;
import com.tn.omg.common.model.point.RecommendPoint;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.SPUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements View.OnClickListener itself, so the back image and the earnings-information text
 * share one onClick that dispatches on view id.
 */
public class FirstRecommendMainFragment extends BaseFragment implements View.OnClickListener {

    private int level = 1;  //1：一级推荐奖励；2：二级推荐奖励；4：商家收益
    /**
     * These five tags are both the row names shown in the list and the keys the item-click handler
     * matches with equals, so editing one changes both the display and the routing.
     */
    public final static String TAG_INCOME_YESTERDAY = "昨日到账";
    public final static String TAG_INCOME_NEWEST = "最新推荐销售订单";
    public final static String TAG_INCOME_TOTAL = "总收益";
    public final static String TAG_INCOME_RECEIVED = "累计已收到";
    public final static String TAG_INCOME_UNRECEIVED = "未到账";
    FragmentFirstRecommendMainBinding binding;
    List<RecommendPoint> pointList = new ArrayList<>();
    private IncomeStatistics statistics;
    /**
     * Per-order figure shown for the newest order: receivedReward when getReward passes, otherwise
     * minReward. It is assigned only in showData, for reward ways 2 and 3.
     */
    private BigDecimal value;
    /**
     * Order amount split evenly over rewardDayNum days and rounded down to two decimals; null when
     * the split can't be computed.
     */
    private BigDecimal receivedReward;
    private BigDecimal minReward;

    /**
     * Read from AppContext in initViews and may be null; the title and the dialog choice both
     * treat null as not a merchant.
     */
    User user;
    public FirstRecommendMainFragment() {
    }

    /**
     * The bundle must carry an int "level". initViews reads it with getInt, which gives 0 when the
     * key is absent, and 0 matches no title or dialog branch.
     */
    public static FirstRecommendMainFragment newInstance(Bundle bundle) {
        FirstRecommendMainFragment fragment = new FirstRecommendMainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before initViews, which works entirely through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_first_recommend_main, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // level and user must be set before toolBarView, which picks the title from them.
        level = getArguments().getInt("level");
        user = AppContext.getUser_2();
        toolBarView();
        // First load; the refresh listener and the empty-view action below call the same method.
        doGetData();
        // Scale the spinner and move it from 20 px above the top to 100 px down.
        binding.swipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetData();
            }
        });
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Refresh is allowed only while the app bar is fully expanded (offset 0). Any
                // collapse gives a negative offset and disables it, so a downward drag while the
                // bar is collapsed is not taken as a refresh.
                if (verticalOffset >= 0) {
                    binding.swipeRefreshLayout.setEnabled(true);
                } else {
                    binding.swipeRefreshLayout.setEnabled(false);
                }
            }
        });
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGetData();
            }
        });
    }

    private void toolBarView() {
        // Worked example with no status bar on a 2x density screen: banner 300 px, toolbar 112 px,
        // trigger 162 px. The title turns dark once 300 + offset < 162, that is offset below -138
        // px, and turns white again above it.
        final int bannerViewHeight = DisplayUtils.dp2px(150);
        int toolBar = DisplayUtils.dp2px(56);
        // The status bar height counts only when the "enterStatusEnable" preference is true.
        final int status = SPUtil.getBoolean("enterStatusEnable") ? DisplayUtils.getStatusHeight() : 0;
        final int scrimVisibleHeightTrigger = status + toolBar + 50;
        if (level == 1) {
            if(user !=null && user.getShopManagerType() != null && user.getShopManagerType()==ShopManagerTypeEnum.MERCHANT.value()){
                binding.tvTitle.setText("接单奖励");
            }else{
                binding.tvTitle.setText("直推奖励");
            }
        } else if (level == 4) {
            binding.tvTitle.setText("商家收益");
        } else if (level == 2) {
            binding.tvTitle.setText("间推奖励");
        }
        // The title's selected flag holds the toolbar state: false means the white, expanded look,
        // and the listener below relies on this starting value.
        binding.tvTitle.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.tvEarningsInformation.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.tvEarningsInformation.setText("收益须知");
        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Each branch fires only when the state actually changes, so colours and icon are
                // set once per crossing, not on every offset callback. At exact equality neither
                // branch runs.
                if (binding.tvTitle.isSelected() && (scrimVisibleHeightTrigger < bannerViewHeight + verticalOffset)) {
                    binding.tvTitle.setSelected(false);
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.tvEarningsInformation.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
                } else if ((!binding.tvTitle.isSelected()) && (scrimVisibleHeightTrigger > bannerViewHeight + verticalOffset)) {
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.tvEarningsInformation.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.tvTitle.setSelected(true);
                    binding.imgRight.setImageResource(R.drawable.ic_arrow_back_white_2x);
                }
            }
        });
        binding.imgRight.setOnClickListener(this);
        binding.tvEarningsInformation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back image pops this fragment; the earnings text opens the information dialog.
        if (v.getId() == R.id.img_right) {
            pop();
        } else if (v.getId() == R.id.tv_earnings_information) {
            // The number passed becomes the "type" query parameter of the page URL. Level-1
            // merchants and level 4 share the same value.
            if(level==1){
                // Like the title logic, a null user or a null type falls back to the default type.
                if(user != null && user.getShopManagerType() !=null && user.getShopManagerType()==ShopManagerTypeEnum.MERCHANT.value()){
                    showEarningsInformationDialog(20);
                }else{
                    showEarningsInformationDialog(14);
                }
            }else if(level==2){
                showEarningsInformationDialog(15);
            }else if(level==4){
                showEarningsInformationDialog(20);
            }
        }
    }

    /**
     * 获取5种类型统计数据
     */
    private void doGetData() {
        // The spinner starts before the request, and both callbacks stop it.
        binding.swipeRefreshLayout.setRefreshing(true);
        RequestUrlParams params = new RequestUrlParams();
        // Sending level makes the server return the statistics for this fragment's reward level.
        params.put("level", level);
        params.put("v", 1);
        HttpHelper.getHelper().httpsAppUserGet("api/recIncome/statistics", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                // The content view is shown on any response; the empty view replaces it below only
                // when the data is missing.
                if (binding.stateLayout != null) {
                    binding.stateLayout.showContentView();
                }
                binding.swipeRefreshLayout.setRefreshing(false);
                // For a non-zero errcode the spinner stops, the content view stays and nothing
                // else changes.
                if (result.getErrcode() == 0) {
                    // A null parse result shows the empty view, and tapping it retries through
                    // doGetData.
                    statistics = JsonUtil.toObject(result.getData(), IncomeStatistics.class);
                    if (statistics != null) {
                        showData();
                    } else {
                        showHint("暂无数据，请轻触屏幕重试！");
                    }
                }
            }

            @Override
            public void onFailed(int status) {
                binding.swipeRefreshLayout.setRefreshing(false);
                // The failure status is ignored; every failure gets the same retry hint.
                showHint("加载失败，请轻触屏幕重试！");
            }
        });
    }

    private void showData() {
        // The list is rebuilt on every load, so a refresh does not append duplicate rows, and a
        // new adapter is bound to it below.
        pointList = new ArrayList<>();
        // Rows go in order: yesterday, newest, total, received, unreceived. When a newest order
        // exists with a reward way other than 2 or 3, no newest row is added and the list has four
        // rows.
        RecommendPoint point = new RecommendPoint(TAG_INCOME_YESTERDAY, MyUtils.getBigDecimalVal(statistics.getYesterdaySumRewardedAmount()), "");
        pointList.add(point);
        if (statistics.getNewestOrder() != null) {
            BigDecimal amount = statistics.getNewestOrder().getAmount();
            minReward = statistics.getNewestOrder().getMinReward();
            // Reward way 2 example: amount 10.00 over 3 days gives 10/3 = 3.33 after ROUND_DOWN.
            // With minReward 5.00, getReward is false and value becomes 5.00; with minReward 2.00,
            // value is 3.33.
            if (statistics.getNewestOrder().getRewardWay() == 2) {
                // Reset first so a split left over from an earlier load is not reused when the
                // amount or the day count is not positive.
                receivedReward = null;
                if (amount != null && amount.doubleValue() > 0 && statistics.getNewestOrder().getRewardDayNum() > 0) {
                    receivedReward = amount.divide(new BigDecimal(statistics.getNewestOrder().getRewardDayNum()), 2, BigDecimal.ROUND_DOWN);
                }
                if (getReward()) {
                    value = receivedReward;
                } else {
                    value = minReward;
                }
                RecommendPoint first = new RecommendPoint(TAG_INCOME_NEWEST, MyUtils.getBigDecimalVal(amount), MyUtils.getBigDecimalVal(value));
                pointList.add(first);
            } else if (statistics.getNewestOrder().getRewardWay() == 3) {
                value = minReward;
                RecommendPoint first = new RecommendPoint(TAG_INCOME_NEWEST, MyUtils.getBigDecimalVal(amount), "");
                pointList.add(first);
            }
        } else {
            // With no newest order the row keeps its label, so the click routing still works, but
            // both figures are empty.
            RecommendPoint first = new RecommendPoint(TAG_INCOME_NEWEST, "", "");
            pointList.add(first);
        }
        RecommendPoint total = new RecommendPoint(TAG_INCOME_TOTAL, MyUtils.getBigDecimalVal(statistics.getSumAmount()), "");
        pointList.add(total);
        RecommendPoint received = new RecommendPoint(TAG_INCOME_RECEIVED, MyUtils.getBigDecimalVal((statistics.getSumRewardedAmount())), "");
        pointList.add(received);
        RecommendPoint unreceived = new RecommendPoint(TAG_INCOME_UNRECEIVED, MyUtils.getBigDecimalVal(statistics.getSumNotRewardAmount()), "");
        pointList.add(unreceived);
        RecommendPointAdapter adapter = new RecommendPointAdapter(_mActivity, pointList);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the pointList field at click time; it is the list just handed to the
                // adapter, so positions match.
                RecommendPoint object = pointList.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("level", level);
                if (object.getName().equals(TAG_INCOME_YESTERDAY)) {
                    bundle.putInt("buttonTag", 1);
                    start(FirstYesterdayIncomeFragment.newInstance(bundle));
                } else if (object.getName().equals(TAG_INCOME_NEWEST)) {
                    // The newest-orders screen gets recommendType -1 together with the level.
                    bundle.putInt("recommendType", -1);
                    start(NewestBillsFragment.newInstance(bundle));
                } else if (object.getName().equals(TAG_INCOME_TOTAL)) {
                    // Total, received and unreceived all open the same fragment and differ only in
                    // "type" 1, 2 and 3.
                    bundle.putInt("type", 1);
                    bundle.putInt("buttonTag", 1);
                    start(FirstGrandTotalFragment.newInstance(bundle));
                } else if (object.getName().equals(TAG_INCOME_RECEIVED)) {
                    bundle.putInt("type", 2);
                    bundle.putInt("buttonTag", 1);
                    start(FirstGrandTotalFragment.newInstance(bundle));
                } else if (object.getName().equals(TAG_INCOME_UNRECEIVED)) {
                    bundle.putInt("type", 3);
                    bundle.putInt("buttonTag", 1);
                    start(FirstGrandTotalFragment.newInstance(bundle));
                }
            }
        });

    }

    //判断是否不低于最低分配值
    private boolean getReward() {
        // True only when both values are positive and receivedReward >= minReward. For example,
        // 3.33 against 3.33 passes. A null or zero on either side gives false, so value falls back
        // to minReward.
        boolean reward = false;
        if (receivedReward != null && receivedReward.doubleValue() > 0 && minReward != null && minReward.doubleValue() > 0) {
            if (receivedReward.compareTo(minReward) >= 0) {
                reward = true;
            }
        }
        return reward;
    }

    /**
     * Shows the empty view with the message; its action, set in initViews, reloads the data.
     */
    private void showHint(String str) {
        if (binding.stateLayout != null) {
            binding.stateLayout.showEmptyView(str);
        }
    }


    /**
     * 最新推荐销售订单
     */
    private void showIncomeNewestFirstDialog() {
        // Reads statistics.getNewestOrder() with no null check, so this dialog needs a successful
        // load that had a newest order.
        final Dialog incomeNewestFirstDialog = new Dialog(_mActivity, R.style.OrderCustomDialog);
        LayoutInflater inflater = LayoutInflater.from(_mActivity);
        View view = inflater.inflate(R.layout.dialog_income_newest_first, null);
        incomeNewestFirstDialog.setContentView(view);
        incomeNewestFirstDialog.getWindow().setGravity(Gravity.CENTER);
        incomeNewestFirstDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_delivery_storage);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The dialog is 80% of the screen width, and its height wraps the content.
        layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
        if (incomeNewestFirstDialog != null) {
            if (!incomeNewestFirstDialog.isShowing()) {
                incomeNewestFirstDialog.show();
            }
        }
        // The texts are filled after show(), so the views update while the dialog is already
        // visible.
        TextView tv_completion_time = (TextView) view.findViewById(R.id.tv_completion_time);
        TextView tv_retrace_amount = (TextView) view.findViewById(R.id.tv_retrace_amount);
        TextView tv_brokerage = (TextView) view.findViewById(R.id.tv_brokerage);
        TextView tv_daily_account = (TextView) view.findViewById(R.id.tv_daily_account);
        TextView tv_allocation_day = (TextView) view.findViewById(R.id.tv_allocation_day);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        if (statistics.getNewestOrder().getCreateTime() != null) {
            tv_completion_time.setText(DateUtil.getDateTime(statistics.getNewestOrder().getCreateTime()));
        }
        if (statistics.getNewestOrder().getIntoAwardAmount() != null) {
            tv_retrace_amount.setText("进入折返金额：" + MyUtils.getBigDecimalVal(statistics.getNewestOrder().getIntoAwardAmount()));
        }
        // Matches the showData choice: when getReward passes, it shows the commission, the daily
        // amount and the day count; otherwise it shows the commission with the minimum value that
        // will be paid instead.
        if (statistics.getNewestOrder().getRewardWay() == 2) {
            if (getReward()) {
                if (statistics.getNewestOrder().getAmount() != null) {
                    String commission = String.format("佣金：<font color='#B99041'>%s</font>", MyUtils.getBigDecimalVal(statistics.getNewestOrder().getAmount()));
                    tv_brokerage.setText(Html.fromHtml(commission));
                }
                tv_daily_account.setVisibility(View.VISIBLE);
                // value comes from the last showData run, either the daily split or minReward.
                String dailyAccount = String.format("每日到账：<font color='#B99041'>%s</font>", MyUtils.getBigDecimalVal(value));
                tv_daily_account.setText(Html.fromHtml(dailyAccount));
                if (statistics.getNewestOrder().getRewardDayNum() > 0) {
                    tv_allocation_day.setVisibility(View.VISIBLE);
                    tv_allocation_day.setText(statistics.getNewestOrder().getRewardDayNum() + "天分配完成");
                } else {
                    tv_allocation_day.setVisibility(View.GONE);
                }
            } else {
                if (statistics.getNewestOrder().getAmount() != null) {
                    String commission = String.format("佣金：<font color='#B99041'>%s</font>，此订单小于分配数据,按照最低数据<font color='#B99041'>%s</font>分配，分完为止。", MyUtils.getBigDecimalVal(statistics.getNewestOrder().getAmount()), MyUtils.getBigDecimalVal(value));
                    tv_brokerage.setText(Html.fromHtml(commission));
                }
                tv_daily_account.setVisibility(View.GONE);
                tv_allocation_day.setVisibility(View.GONE);
            }
        } else if (statistics.getNewestOrder().getRewardWay() == 3) {
            if (statistics.getNewestOrder().getAmount() != null) {
                String commission = String.format("佣金：<font color='#B99041'>%s</font>", MyUtils.getBigDecimalVal(statistics.getNewestOrder().getAmount()));
                tv_brokerage.setText(Html.fromHtml(commission));
            }
            tv_daily_account.setVisibility(View.GONE);
            // The days to arrival are shown only when both the create and effect times are
            // present.
            if (statistics.getNewestOrder().getCreateTime() != null && statistics.getNewestOrder().getEffectTime() != null) {
                tv_allocation_day.setVisibility(View.VISIBLE);
                tv_allocation_day.setText(getTime(statistics.getNewestOrder().getCreateTime(), statistics.getNewestOrder().getEffectTime()) + "天到账");
            } else {
                tv_allocation_day.setVisibility(View.GONE);
            }
        }
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                incomeNewestFirstDialog.dismiss();
            }
        });
    }

    /**
     * Whole days between the two dates; integer division truncates, so 36 hours gives 1. It is
     * negative when effectData comes before createData.
     */
    private Long getTime(Date createData, Date effectData) {
        return (effectData.getTime() - createData.getTime()) / (24 * 60 * 60 * 1000);
    }


    /**
     * 收益须知对话框
     */
    private void showEarningsInformationDialog(int type) {
        final Dialog earningsDialog = new Dialog(_mActivity, R.style.OrderCustomDialog);
        LayoutInflater inflater = LayoutInflater.from(_mActivity);
        View v = inflater.inflate(R.layout.dialog_earnings_information, null);
        earningsDialog.setContentView(v);
        earningsDialog.getWindow().setGravity(Gravity.CENTER);
        earningsDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_delivery_storage);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        // The dialog is 80% of the screen width and half its height, so the web page scrolls
        // inside it.
        layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.5);
        v.setLayoutParams(layoutParams);
        if (earningsDialog != null) {
            if (!earningsDialog.isShowing()) {
                earningsDialog.show();
            }
        }
        WebView webView = (WebView) v.findViewById(R.id.web);
        TextView tv_sure = (TextView) v.findViewById(R.id.tv_sure);
        WebSettings webSettings = webView.getSettings();
        // setMixedContentMode exists only from API 21, and it is applied from API 21 on.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Network images are allowed and DOM storage is enabled for the statement page.
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        // The page is chosen only by the type value passed from onClick.
        webView.loadUrl(Urls.HEAD_URL + "content@SysStatementAction.action?type=" + type);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the confirm text closes the dialog from inside its layout.
                earningsDialog.dismiss();
            }
        });
    }

}
