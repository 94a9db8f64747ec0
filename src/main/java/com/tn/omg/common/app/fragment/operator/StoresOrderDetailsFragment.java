/*
 * Shows the order lines behind one earnings row. The header shows the date, order count, order
 * total, returned amount and share amount passed in as arguments, and the paged list comes from
 * api/agencyIncome/queryForBillDetail. onCreateView inflates the binding and calls initViews,
 * which reads the arguments, fills the header, attaches the adapter, wires the refresh, app-bar
 * and retry listeners, and loads the first page. doGetData filters by the passed date plus the
 * optional sys and districtsId; its callback edits dataList in place before setAdapter notifies
 * the adapter. Further pages come from the auto-load listener.
 */
package com.tn.omg.common.app.fragment.operator;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.operator.StoresOrderDetailsAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentStoresOrderDetailsBinding;
import com.tn.omg.common.model.operator.StoresOrderDetails;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 完成订单明细
 */
public class StoresOrderDetailsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onCreateView before initViews runs; every other method assumes it is already set.
     */
    FragmentStoresOrderDetailsBinding binding;
    private StoresOrderDetailsAdapter adapter;
    /**
     * The first setAdapter call swaps in a fresh list shared with the adapter, so the callbacks
     * must change it in place and never reassign it.
     */
    private List<StoresOrderDetails> dataList = new ArrayList<>();
    private LinearLayoutManager layoutManager;

    /**
     * The formatted date string from the earnings row; it is shown in the header and sent
     * unchanged as the date parameter.
     */
    private String statisticsDate;//统计日期
    private int num;//完成订单数量
    private String amount;//完成订单总额
    private String awardMoney;//返券金额
    /**
     * Either a formatted amount or the pending text the earnings screen sets for status 1; it is
     * shown as-is.
     */
    private String shareAmount;//门店收益

    private String sys;//来源
    /**
     * Null when not passed, in which case the request omits the district filter.
     */
    private Long districtsId;

    /**
     * Expects the bundle built in StoresEarningsFragment.onItemClick.
     */
    public static StoresOrderDetailsFragment newInstance(Bundle bundle) {
        StoresOrderDetailsFragment fragment = new StoresOrderDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_stores_order_details, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    /**
     * Present keys overwrite the defaults. A missing num stays 0, and a missing statisticsDate
     * leaves the date parameter null.
     */
    private void initViews() {
        if (getArguments().containsKey("statisticsDate")) {
            statisticsDate = getArguments().getString("statisticsDate");
        }
        if (getArguments().containsKey("num")) {
            num = getArguments().getInt("num");
        }
        if (getArguments().containsKey("amount")) {
            amount = getArguments().getString("amount");
        }
        if (getArguments().containsKey("awardMoney")) {
            awardMoney = getArguments().getString("awardMoney");
        }
        if (getArguments().containsKey("shareAmount")) {
            shareAmount = getArguments().getString("shareAmount");
        }
        if (getArguments().containsKey("sys")) {
            sys = getArguments().getString("sys");
        }
        if (getArguments().containsKey("districtsId")) {
            districtsId = getArguments().getLong("districtsId");
        }
        // The header needs the fields just read, and the adapter must be attached before the first
        // load's callback fills the list.
        toolBarView();
        setAdapter();

        binding.swipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        binding.swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetData(false);
            }
        });
        // Pull-to-refresh works only while the app bar is fully expanded (offset 0 or above).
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
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doGetData(false);
            }
        });
        // The initial load replaces the rows rather than appending to them.
        doGetData(false);
    }

    private void toolBarView() {
        // The banner is 170 dp here. At one pixel per dp with no status bar the trigger is 106, so
        // the title darkens once the offset falls below -64 and turns white again above it.
        final int bannerViewHeight = DisplayUtils.dp2px(170.0F);
        int toolBarHeight = DisplayUtils.dp2px(56.0F);
        int statusBarHeight = SPUtil.getBoolean("enterStatusEnable") ? DisplayUtils.getStatusHeight() : 0;
        final int scrimVisibleHeightTrigger = statusBarHeight + toolBarHeight + 50;

        binding.tvTitle.setText("完成订单明细");
        binding.tvTitle.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        // This screen has no subtitle, so the scroll listener below restyles only tvTitle and the
        // back icon.
        binding.tvTitleType.setVisibility(View.GONE);
        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);

        binding.tvTime.setText(statisticsDate);
        binding.tvOrderTotalAmountValue.setText(amount);
        // %s formats the int count: 12 becomes 订单数：12(单).
        binding.tvOrderNumber.setText(String.format("订单数：%s(单)", num));
        binding.tvTurnAmountValue.setText(awardMoney);
        binding.tvEarningsAmount.setText(shareAmount);

        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // tvTitle's selected state records the dark style, so colours change only when the
                // trigger is crossed; at exactly the trigger neither branch runs.
                if (binding.tvTitle.isSelected() && scrimVisibleHeightTrigger < bannerViewHeight + verticalOffset) {
                    binding.tvTitle.setSelected(false);
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
                } else if (!binding.tvTitle.isSelected() && scrimVisibleHeightTrigger > bannerViewHeight + verticalOffset) {
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.tvTitle.setSelected(true);
                    binding.imgRight.setImageResource(R.drawable.ic_arrow_back_white_2x);
                }
            }
        });
        binding.imgRight.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_right) {
            pop();
        }
    }

    /**
     * isMore true appends the next page; false replaces the rows. Every callback path stops the
     * spinner and clears loadingMore.
     */
    private void doGetData(final boolean isMore) {
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recyclerView.loadData(isMore);
        RequestUrlParams params = new RequestUrlParams();
        // The date is always sent, even when the argument was missing.
        params.put("date", statisticsDate);
        if (!TextUtils.isEmpty(sys)) {
            params.put("sys", sys);
        }
        if (districtsId != null) {
            params.put("districtsId", districtsId.longValue());
        }
        params.put("pageNo", binding.recyclerView.pageNo);
        params.put("pageSize", binding.recyclerView.pageSize);
        HttpHelper.getHelper().httpsOrderGet("api/agencyIncome/queryForBillDetail",
                HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        if (binding.stateLayout != null) {
                            binding.stateLayout.showContentView();
                        }
                        binding.recyclerView.loadingMore = false;
                        binding.swipeRefreshLayout.setRefreshing(false);
                        if (result.getErrcode() == 0) {
                            ApiListResult apiListResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                            if (apiListResult != null) {
                                // page 2 of 3 gives true, so auto-load stays on; page 3 of 3 gives
                                // false.
                                binding.recyclerView.haveMore = apiListResult.getCurrentPageNo() < apiListResult.getTotalPageCount();
                                List<StoresOrderDetails> infoList = JsonUtil.toList(apiListResult.getData(), StoresOrderDetails.class);
                                // A fresh load drops the old rows even when the new page is empty.
                                if (!isMore) {
                                    dataList.clear();
                                    if (infoList == null || infoList.size() == 0) {
                                        showHint("暂无数据！");
                                    }
                                }
                                if (infoList != null && infoList.size() > 0) {
                                    dataList.addAll(infoList);
                                }
                                // The adapter exists by now, so this only notifies it of the
                                // changed list.
                                setAdapter();
                            } else {
                                // Rolls a load-more's pageNo back so that page is requested again.
                                if (isMore) {
                                    binding.recyclerView.pageNo--;
                                }
                                showHint("暂无数据！");
                            }
                        } else {
                            // A nonzero errcode keeps the rows already shown and steps a
                            // load-more's pageNo back.
                            if (isMore) {
                                binding.recyclerView.pageNo--;
                            }
                            showHint("暂无数据！");
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        // A network failure on a fresh load keeps the rows already shown.
                        binding.recyclerView.loadingMore = false;
                        binding.swipeRefreshLayout.setRefreshing(false);
                        if (isMore) {
                            binding.recyclerView.pageNo--;
                        }
                        showHint("加载失败，请轻触屏幕重试！");
                    }
                });
    }

    /**
     * The first call builds the layout manager and adapter over a new dataList and hooks auto-load
     * to doGetData(true); no item listener is set here. Later calls only notify the adapter.
     */
    private void setAdapter() {
        if (adapter == null) {
            dataList = new ArrayList<>();
            layoutManager = new LinearLayoutManager(_mActivity);
            binding.recyclerView.setLayoutManager(layoutManager);
            adapter = new StoresOrderDetailsAdapter(_mActivity, dataList);
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
                @Override
                public void onLoad() {
                    doGetData(true);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Shows the hint in the empty view, whose tap reloads; it does nothing if the binding has no
     * state view.
     */
    private void showHint(String hint) {
        if (binding.stateLayout != null) {
            binding.stateLayout.showEmptyView(hint);
        }
    }
}
