/*
 * Loads four income figures for one reward configuration from the server and lists them, and opens
 * a matching detail screen when a row is tapped. onCreateView inflates the binding, then initView
 * reads the "typeId" argument, sets up the toolbar, shows a progress dialog and calls doGetData.
 * Pull-to-refresh calls doGetData again. Each successful response goes through showData, which
 * rebuilds awardConfigList and attaches a new adapter and click listener. The click handler routes
 * by matching each row's name against the TAG constants, so row labels and routing must stay in
 * step.
 */
package com.tn.omg.common.app.fragment.point.rebate;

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
import com.tn.omg.common.databinding.FragmentRebateMainBinding;
import com.tn.omg.common.enums.WebViewPageType;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.model.point.BaseDayStatistics;
import com.tn.omg.common.model.point.PointStatus;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class InstallmentRebateIncomeFragment extends BaseFragment  implements View.OnClickListener{
    /**
     * The TAG constants are both the row labels and the routing keys in the click handler, which
     * tests them with contains() in a fixed order; if one constant's text were contained in
     * another's, the earlier branch would take both rows.
     */
    public static final String TAG_INCOME_TOTAL = "\u603b\u6536\u76ca";
    public static final String TAG_INCOME_YESTERDAY = "\u6628\u65e5\u5230\u8d26";
    public static final String TAG_INCOME_UNRECEIVED = "\u672a\u5230\u8d26";
    public static final String TAG_INCOME_RECEIVED = "\u7d2f\u8ba1\u5df2\u5230\u8d26";
    FragmentRebateMainBinding binding;
    /**
     * Rows currently shown, indexed by list position in the click handler; cleared and refilled on
     * every successful load.
     */
    List<PointStatus> awardConfigList = new ArrayList<>();
    /**
     * Filled from the "typeId" argument; used in the request URL and forwarded to every detail
     * screen.
     */
    private Long rewardConfigId;

    /**
     * The bundle must carry a long "typeId", because initView calls getArguments() without a null
     * check.
     */
    public static InstallmentRebateIncomeFragment newInstance(Bundle bundle) {
        InstallmentRebateIncomeFragment pointFragment = new InstallmentRebateIncomeFragment();
        pointFragment.setArguments(bundle);
        return pointFragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding must be set before initView, since every helper reaches its views through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rebate_main, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        // Bundle.getLong returns 0 when the key is absent, so rewardConfigId is never null here
        // and the request then asks for id 0.
        rewardConfigId = getArguments().getLong("typeId");
        toolBarView();
        //加载对话框
        ((BaseActivity) _mActivity).showProgressDialog("加载中,请稍候...");
        doGetData();
        // The refresh spinner is scaled in and travels from -20 px to 100 px.
        binding.swipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        binding.swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetData();
            }
        });
        // A fully expanded app bar reports offset 0; any collapse gives a negative offset and
        // disables pull-to-refresh. A second offset listener is added in toolBarView, and both run
        // on each change.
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

    private void doGetData() {
        // For example, rewardConfigId 7 produces "api/myPoint/stagingRebate?rewardConfigId=7".
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/myPoint/stagingRebate?rewardConfigId=%s", rewardConfigId), HeaderHelper.getHeader(),
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        // Both callbacks stop the spinner and close the dialog. A nonzero errcode
                        // leaves the previous rows on screen unchanged.
                        binding.swipeRefreshLayout.setRefreshing(false);
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        if (result.getErrcode() == 0) {
                            // If parsing yields null, showData does nothing and the old list
                            // stays.
                            BaseDayStatistics dayStatistics = JsonUtil.toObject(result.getData(), BaseDayStatistics.class);
                            showData(dayStatistics);
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        binding.swipeRefreshLayout.setRefreshing(false);
                    }
                });

    }

    private void showData(BaseDayStatistics dayStatistics) {
        if (dayStatistics != null) {
            awardConfigList.clear();
            // Each row pairs a TAG label with the figure turned into a string. Only the first two
            // rows are flagged with setShowHeader(true).
            PointStatus totalIncome = new PointStatus(TAG_INCOME_TOTAL, dayStatistics.getHighestRewardPointTotal() + "");
            totalIncome.setShowHeader(true);
            awardConfigList.add(totalIncome);
            PointStatus yesterdayIncome = new PointStatus(TAG_INCOME_YESTERDAY, dayStatistics.getSumRewardedPoint() + "");
            yesterdayIncome.setShowHeader(true);
            awardConfigList.add(yesterdayIncome);
            PointStatus unreceivedIncome = new PointStatus(TAG_INCOME_UNRECEIVED, dayStatistics.getNotRewardPoint() + "");
            awardConfigList.add(unreceivedIncome);
            PointStatus receivedIncome = new PointStatus(TAG_INCOME_RECEIVED, dayStatistics.getRewardedPointTotal() + "");
            awardConfigList.add(receivedIncome);
            // A new adapter and listener are attached on every load instead of notifying the
            // existing adapter.
            PointStatusListAdapter listAdapter = new PointStatusListAdapter(_mActivity, awardConfigList);
            binding.listView.setAdapter(listAdapter);
            binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position i indexes awardConfigList directly, so the list must have no header
                    // rows that shift positions.
                    PointStatus pointStatus = awardConfigList.get(i);
                    Bundle bundle = new Bundle();
                    // Detail screens receive the same "typeId" and the shown figure as "point";
                    // NoReceiveIncomeFragment displays that string as its header amount.
                    bundle.putLong("typeId", rewardConfigId);
                    bundle.putString("point", pointStatus.getValue());
                    if (pointStatus.getName().contains(TAG_INCOME_UNRECEIVED)) {
                        start(NoReceiveIncomeFragment.newInstance(bundle));
                    } else if (pointStatus.getName().contains(TAG_INCOME_TOTAL)) {
                        start(TotalIncomeFragment.newInstance(bundle));
                    } else if (pointStatus.getName().contains(TAG_INCOME_RECEIVED)) {
                        start(ReceivedIncomeFragment.newInstance(bundle));
                    } else if (pointStatus.getName().contains(TAG_INCOME_YESTERDAY)) {
                        start(YesterdayIncomeFragment.newInstance(bundle));
                    }
                }
            });
        }
    }

    private void toolBarView() {
        final int bannerViewHeight = DisplayUtils.dp2px(120);
        final int toolBarHeight;
        toolBarHeight = DisplayUtils.dp2px(56);
        // The status bar height counts only when the "enterStatusEnable" preference is true,
        // otherwise 0.
        final int statusBarHeight = SPUtil.getBoolean("enterStatusEnable") ? DisplayUtils.getStatusHeight() : 0;
        // Example: status bar 0, dp2px(56)=168 and dp2px(120)=360 give trigger 218. The title
        // turns dark once 360+offset drops below 218, that is once the offset passes -142.
        final int scrimVisibleHeightTrigger = statusBarHeight + toolBarHeight + 50;
        binding.tvTitle.setText("折返收益");
        binding.tvTitle.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The selected state of tvTitle records which colour scheme is active, so colours
                // and icon change only on a crossing, not on every offset. When the two sides are
                // equal, neither branch runs.
                if (binding.tvTitle.isSelected() && scrimVisibleHeightTrigger < bannerViewHeight + verticalOffset) {
                    binding.tvTitle.setSelected(false);
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
                } else if (!binding.tvTitle.isSelected() && scrimVisibleHeightTrigger > bannerViewHeight + verticalOffset) {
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

    @Override
    public void onClick(View v) {
        // Only textView7 and imgRight register this listener; the back icon pops this screen.
        if (v.getId() == R.id.img_right) {
            pop();
        } else if (v.getId() == R.id.textView7) {
            toRules();
        }
    }

    /**
     * Opens the web page described by WebViewPageType.WITHDRAW_RULE, with its numeric id passed as
     * a string.
     */
    private void toRules() {
        Bundle bundle = new Bundle();
        WebPageType webPageType = new WebPageType();
        webPageType.setTitle(WebViewPageType.WITHDRAW_RULE.title);
        webPageType.setId(WebViewPageType.WITHDRAW_RULE.id + "");
        bundle.putSerializable("webPageType", webPageType);
        nextFragment(WebViewFragment.newInstance(bundle));
    }
}
