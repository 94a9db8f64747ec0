/*
 * Shows the user's not-yet-credited income: the header amount starts from the Point passed in the
 * arguments, then a request for earnings of type 3 replaces it with the sum of three pending parts
 * and fills a list with one row per part. Pull-to-refresh repeats the same request and is enabled
 * only while the app bar is fully expanded. A second app-bar listener swaps the title colour and
 * back icon as the banner scrolls past a threshold, using the title's selected state as a flag so
 * each switch happens once per crossing. Tapping a row opens a detail screen chosen by matching
 * the row's label text.
 */
package com.tn.omg.common.app.fragment.point.total;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.point.PointStatusListAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.WebViewFragment;
import com.tn.omg.common.app.fragment.point.rebate.NoReceiveIncomeFragment;
import com.tn.omg.common.app.fragment.point.recommend.FirstGrandTotalFragment;
import com.tn.omg.common.databinding.FragmentRebateListBinding;
import com.tn.omg.common.enums.WebViewPageType;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.model.point.AccountEarnings;
import com.tn.omg.common.model.point.BaseDayStatistics;
import com.tn.omg.common.model.point.Point;
import com.tn.omg.common.model.point.PointStatus;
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

/**
 * 积分奖励 界面
 */

public class IncomeUnRewardTotalFragment extends BaseFragment implements View.OnClickListener {
    FragmentRebateListBinding binding;
    /**
     * These label strings are both the row names shown in the list and the keys compared in the
     * item click listener, so editing one text changes both the display and the routing.
     */
    private String TAG_FRINCOME = "未到账直推奖励";
    private String TAG_SRINCOME = "未到账间推奖金";
    private String TAG_REBATEINCOME = "未到账消费折返收益";
    /**
     * Sent as the query parameter of the earnings request; the row click handler passes the
     * literal 3 rather than reading this field.
     */
    private int type = 3;

    private Point point;
    /**
     * Holds the last parsed response; written in onSuccess and read only by showData.
     */
    private AccountEarnings earnings;

    /**
     * The args must carry a Serializable "point", because initView reads it and calls a getter on
     * it without a null check.
     */
    public static IncomeUnRewardTotalFragment newInstance(Bundle args) {
        IncomeUnRewardTotalFragment pointFragment = new IncomeUnRewardTotalFragment();
        pointFragment.setArguments(args);
        return pointFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before initView runs, since every step there and in toolBarView
        // goes through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rebate_list, container, false);

        initView();

        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        // A missing arguments bundle or "point" entry throws a NullPointerException here or on the
        // next line.
        point = (Point) getArguments().getSerializable("point");
        // A null amount is shown as "0"; a non-null BigDecimal keeps its scale in toString, so
        // 12.50 shows as "12.50".
        BigDecimal noEnterAmount = BigDecimal.valueOf(0);
        if (point.getNoEnterAccountAmount() != null) {
            noEnterAmount = point.getNoEnterAccountAmount();
        }
        binding.tvAmount.setText(noEnterAmount + "");
        binding.tvType.setText("未到账");

        toolBarView();

        // The request is asynchronous, so the refresh and app-bar listeners below are attached
        // before any response reaches showData.
        doGetData();

        //下拉刷新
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
                // The offset is 0 when the bar is fully expanded and negative once it collapses;
                // allowing refresh only at 0 keeps a downward swipe from triggering a reload while
                // content is scrolled under a collapsed bar.
                if (verticalOffset >= 0) {
                    binding.swipeRefreshLayout.setEnabled(true);
                } else {
                    binding.swipeRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    private void toolBarView() {
        binding.llHeader.setVisibility(View.GONE);
        binding.textView7.setVisibility(View.GONE);

        int bannerViewHeight = DisplayUtils.dp2px(180);
        int toolBarHeight = DisplayUtils.dp2px(56);

        // The status bar height counts toward the trigger only when this stored flag is true;
        // otherwise it stays 0.
        boolean enable = SPUtil.getBoolean("enterStatusEnable");
        int statusBarHeight = 0;
        if (enable) {
            statusBarHeight = DisplayUtils.getStatusHeight();
        }

        // Example: with no status bar and a density of 3, the toolbar is 168 px, so the trigger is
        // 218 px and the banner is 540 px; the toolbar darkens when 540 + offset drops below 218,
        // that is at an offset below -322, and restores above that.
        final int scrimVisibleHeightTrigger = statusBarHeight
                + toolBarHeight
                + 50;
        binding.tvTitle.setText("未到账");

        //初始化时设置默认状态
        binding.tvTitle.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));

        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);

        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Selected means the darkened state is active; an offset that gives exactly the
                // trigger value matches neither comparison and changes nothing.
                if (binding.tvTitle.isSelected()) {
                    if (scrimVisibleHeightTrigger < bannerViewHeight + verticalOffset) {
                        //监听到banner进入距离顶部一定距离后,就将Toolbar还原
                        binding.tvTitle.setSelected(false);
                        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                        binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
                    }
                } else {
                    if (scrimVisibleHeightTrigger > bannerViewHeight + verticalOffset) {
                        //监听到banner完全移上去的话,就将Toolbar颜色改变
                        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                        binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                        binding.tvTitle.setSelected(true);
                        binding.imgRight.setImageResource(R.drawable.ic_arrow_back_white_2x);
                    }
                }
            }
        });

        binding.textView7.setOnClickListener(this);
        binding.imgRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // textView7 is set GONE in toolBarView, so the rules branch only runs if that view becomes
        // visible again.
        int i = v.getId();
        if (i == R.id.img_right) {
            pop();

        } else if (i == R.id.textView7) {
            toRules();
        }
    }

    /**
     * Opens the web page for the withdraw-rule entry, passing its title and its id converted to a
     * string.
     */
    private void toRules() {
        Bundle bundle = new Bundle();
        WebPageType webPageType = new WebPageType();
        webPageType.setTitle(WebViewPageType.WITHDRAW_RULE.title);
        webPageType.setId(WebViewPageType.WITHDRAW_RULE.id + "");
        bundle.putSerializable("webPageType", webPageType);
        nextFragment(WebViewFragment.newInstance(bundle));
    }

    private void doGetData() {
        // With type 3 this requests "api/myPoint/accountEarningsInfo?type=3".
        String url = String.format("api/myPoint/accountEarningsInfo?type=%s", type);
        HttpHelper.getHelper().httpsAppUserGet(url, HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                // Both callbacks stop the spinner and close the progress dialog, so either outcome
                // releases the UI; a nonzero errcode leaves the earlier list and amount as they
                // were.
                binding.swipeRefreshLayout.setRefreshing(false);
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (result.getErrcode() == 0) {
                    // If parsing yields null, showData does nothing and the screen keeps its
                    // previous contents.
                    earnings = JsonUtil.toObject(result.getData(), AccountEarnings.class);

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

    /**
     * Rows for the two recommend incomes appear only when non-zero, while the rebate row is always
     * added, so the list holds one to three rows. Example: first 10, second 0, rebate statistics
     * null gives a total of 10 and rows "10" and "0".
     */
    private void showData() {
        if (earnings != null) {

            BigDecimal total = BigDecimal.valueOf(0);
            List<PointStatus> list = new ArrayList<>();
            BigDecimal firstRecommendIncome = BigDecimal.valueOf(0);
            if (earnings.getOneLevelRecommendIncome() != null) {
                AccountEarnings.RecommendIncome firstIncome = earnings.getOneLevelRecommendIncome();
                if (firstIncome.getSumNotRewardAmount() != null) {
                    firstRecommendIncome = firstRecommendIncome.add(firstIncome.getSumNotRewardAmount());
                }
                // Assigned rather than added because this is the first part counted into the
                // total.
                total = firstRecommendIncome;
            }
            // compareTo ignores scale, so 0.00 counts as zero; equals would treat 0.00 and 0 as
            // different.
            if (firstRecommendIncome.compareTo(BigDecimal.valueOf(0)) != 0) {
                PointStatus pointStatus1 = new PointStatus();
                pointStatus1.setName(TAG_FRINCOME);
                pointStatus1.setValue(firstRecommendIncome + "");
                list.add(pointStatus1);
            }
            BigDecimal secondRecommendIncome = BigDecimal.valueOf(0);
            if (earnings.getTwoLevelRecommendIncome() != null) {
                AccountEarnings.RecommendIncome secondIncome = earnings.getTwoLevelRecommendIncome();
                if (secondIncome.getSumNotRewardAmount() != null) {
                    secondRecommendIncome = secondRecommendIncome.add(secondIncome.getSumNotRewardAmount());
                }
                total = total.add(secondRecommendIncome);
            }
            if (secondRecommendIncome.compareTo(BigDecimal.valueOf(0)) != 0) {
                PointStatus pointStatus2 = new PointStatus();
                pointStatus2.setName(TAG_SRINCOME);
                pointStatus2.setValue(secondRecommendIncome + "");
                list.add(pointStatus2);
            }
            BigDecimal rebateIncome = BigDecimal.valueOf(0);
            if (earnings.getBaseDayStatistics() != null) {
                BaseDayStatistics dayStatistics = earnings.getBaseDayStatistics();
                if (dayStatistics.getNotRewardPoint() != null) {
                    rebateIncome = rebateIncome.add(dayStatistics.getNotRewardPoint());
                }
                total = total.add(rebateIncome);
            }
            PointStatus pointStatus3 = new PointStatus();
            pointStatus3.setName(TAG_REBATEINCOME);
            pointStatus3.setValue(rebateIncome + "");
            list.add(pointStatus3);
            // A new adapter and click listener replace the old ones on every refresh.
            PointStatusListAdapter listAdapter = new PointStatusListAdapter(_mActivity, list);
            binding.listView.setAdapter(listAdapter);
            binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes the same list handed to the adapter, so rows and labels
                    // stay aligned.
                    PointStatus pointStatus = list.get(position);
                    if (pointStatus.getName().equals(TAG_FRINCOME)) {
                        Bundle bundle = new Bundle();
                        // Level 1 opens the detail for the direct recommend income and level 2 for
                        // the indirect one, both with type 3.
                        bundle.putInt("level", 1);
                        bundle.putInt("type", 3);
                        start(FirstGrandTotalFragment.newInstance(bundle));

                    } else if (pointStatus.getName().equals(TAG_SRINCOME)) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("level", 2);
                        bundle.putInt("type", 3);
                        start(FirstGrandTotalFragment.newInstance(bundle));

                    } else if (pointStatus.getName().equals(TAG_REBATEINCOME)) {
                        Bundle bundle = new Bundle();
                        // The detail screen receives the rebate amount as the text shown in the
                        // row, not as a number.
                        bundle.putString("point", pointStatus.getValue());
                        start(NoReceiveIncomeFragment.newInstance(bundle));

                    }
                }
            });

            binding.tvType.setText("未到账");
            // Replaces the initial amount taken from the Point argument with the sum of the parts
            // just counted.
            binding.tvAmount.setText(total + "");

        }

    }
}
