/*
 * Shows a paged list of earnings rows for one region and business type, fetched from
 * api/agencyIncome/queryPageForBill. onCreateView inflates the binding and calls initViews, which
 * reads the arguments into fields, sets up the collapsing title bar and the adapter, wires
 * pull-to-refresh, the app bar and the empty-view retry, and then loads the first page. doGetData
 * sends the stored filter fields with the list's pageNo and pageSize; its callback edits dataList,
 * which the adapter holds, and then setAdapter refreshes the list. Tapping a row passes its date,
 * its totals and the filters to StoresOrderDetailsFragment through an EventBus StartFragmentEvent.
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
import com.tn.omg.common.app.adapter.operator.StoresEarningsAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentStoresEarningsBinding;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.operator.StoresEarningsInfo;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 门店收益
 */
public class StoresEarningsFragment extends BaseFragment implements View.OnClickListener, StoresEarningsAdapter.OnItemListener {

    /**
     * Set in onCreateView before initViews runs; every other method reaches the views through it
     * and assumes it is already set.
     */
    FragmentStoresEarningsBinding binding;
    private StoresEarningsAdapter adapter;
    /**
     * The first setAdapter call replaces this list with a fresh one and hands that list to the
     * adapter. The callbacks must keep editing this same field in place with clear and addAll,
     * never reassigning it, or the adapter would stop seeing the rows.
     */
    private List<StoresEarningsInfo> dataList = new ArrayList<>();
    private LinearLayoutManager layoutManager;

    private String districtsName;//区域名称
    private String incomeTotal;//总收益
    private int bizType;//生意类型
    /**
     * Boxed so that a missing argument stays null and doGetData leaves that filter out of the
     * request; the same holds for cityId and districtsId.
     */
    private Long provinceId;//省id
    private Long cityId;//市id
    private Long districtsId;//区县id
    /**
     * Sent as the sys filter only when non-empty, and forwarded to the details screen on a row
     * tap.
     */
    private String sys;//来源
    /**
     * When non-empty it prefixes the title and the summary label; otherwise fixed store-earnings
     * text is used.
     */
    private String sysName;//标题


    public static StoresEarningsFragment newInstance(Bundle bundle) {
        StoresEarningsFragment fragment = new StoresEarningsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_stores_earnings, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // Each key is copied only if present, so an absent one leaves its field at the default:
        // null for the strings and ids, 0 for bizType. getArguments() is dereferenced directly, so
        // the fragment must be created through newInstance with a bundle.
        if (getArguments().containsKey("districtsName")) {
            districtsName = getArguments().getString("districtsName");
        }
        if (getArguments().containsKey("incomeTotal")) {
            incomeTotal = getArguments().getString("incomeTotal");
        }
        if (getArguments().containsKey("bizType")) {
            bizType = getArguments().getInt("bizType");
        }
        if (getArguments().containsKey("provinceId")) {
            provinceId = getArguments().getLong("provinceId");
        }
        if (getArguments().containsKey("cityId")) {
            cityId = getArguments().getLong("cityId");
        }
        if (getArguments().containsKey("districtsId")) {
            districtsId = getArguments().getLong("districtsId");
        }
        if (getArguments().containsKey("sys")) {
            sys = getArguments().getString("sys");
        }
        if (getArguments().containsKey("sysName")) {
            sysName = getArguments().getString("sysName");
        }

        // Order matters: the title bar needs the argument fields just read, and setAdapter must
        // attach the adapter before doGetData's callback fills the list.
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
        // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0). Any
        // collapse gives a negative offset and disables it, so the refresh gesture is available
        // only at the top.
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
        // Tapping the empty or failure view starts a fresh, non-appending load.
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
        // The title colours flip when the visible banner height, which is bannerViewHeight plus
        // the negative offset, crosses the trigger height. The trigger is the status bar, the
        // toolbar and 50 extra pixels.
        final int bannerViewHeight = DisplayUtils.dp2px(150.0F);
        int toolBarHeight = DisplayUtils.dp2px(56.0F);
        // The status bar height counts only when the stored enterStatusEnable flag is true.
        int statusBarHeight = SPUtil.getBoolean("enterStatusEnable") ? DisplayUtils.getStatusHeight() : 0;
        final int scrimVisibleHeightTrigger = statusBarHeight + toolBarHeight + 50;

        if (!TextUtils.isEmpty(sysName)) {
            binding.tvTitle.setText(String.format("%s收益", sysName));
            binding.tvProvincialOperators.setText(String.format("%s收益：", sysName));
        } else {
            binding.tvTitle.setText("门店收益");
            binding.tvProvincialOperators.setText("门店收益：");
        }
        binding.tvTitle.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));

        if (!TextUtils.isEmpty(districtsName)) {
            binding.tvTitleType.setVisibility(View.VISIBLE);
            binding.tvTitleType.setText(String.format("(%s)", districtsName));
        }
        binding.tvTitleType.setSelected(false);
        binding.tvTitleType.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));

        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);

        binding.tvProvincialOperatorsValue.setText(incomeTotal);
        // %n inserts the platform line separator, so each of these labels spans two lines.
        binding.tvRetraceName.setText(String.format("完成订单%n总额"));
        binding.tvRetraceValue.setText(String.format("进入折返%n金额"));

        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // tvTitle's selected state records the dark style, so the colours change only when
                // the threshold is crossed. Example at one pixel per dp with no status bar: the
                // trigger is 56+50=106 and the banner is 150. The title turns dark once the offset
                // drops below -44 and white again above -44; at exactly -44 neither branch runs.
                if (binding.tvTitle.isSelected() && scrimVisibleHeightTrigger < bannerViewHeight + verticalOffset) {
                    binding.tvTitle.setSelected(false);
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.tvTitleType.setSelected(false);
                    binding.tvTitleType.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
                } else if (!binding.tvTitle.isSelected() && scrimVisibleHeightTrigger > bannerViewHeight + verticalOffset) {
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.tvTitle.setSelected(true);
                    binding.tvTitleType.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.tvTitleType.setSelected(true);
                    binding.imgRight.setImageResource(R.drawable.ic_arrow_back_white_2x);
                }
            }
        });
        // The right-hand image acts as the back button; onClick pops when its id matches.
        binding.imgRight.setOnClickListener(this);
    }

    /**
     * isMore true appends the next page; false replaces the rows. The spinner starts here, and
     * every callback path turns it off and clears loadingMore.
     */
    private void doGetData(final boolean isMore) {
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recyclerView.loadData(isMore);
        RequestUrlParams params = new RequestUrlParams();
        // bizType is always sent, as 0 when the argument was missing.
        params.put("bizType", bizType);
        if (provinceId != null) {
            params.put("provinceId", provinceId.longValue());
        }
        if (cityId != null) {
            params.put("cityId", cityId.longValue());
        }
        if (districtsId != null) {
            params.put("districtsId", districtsId.longValue());
        }
        if (!TextUtils.isEmpty(sys)) {
            params.put("sys", sys);
        }
        params.put("pageNo", binding.recyclerView.pageNo);
        params.put("pageSize", binding.recyclerView.pageSize);
        // The response data is an ApiListResult whose data field holds the StoresEarningsInfo
        // rows; its page counters drive haveMore.
        HttpHelper.getHelper().httpsOrderGet("api/agencyIncome/queryPageForBill",
                HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        // showContentView runs first, so any showHint below replaces it with the
                        // empty view.
                        if (binding.stateLayout != null) {
                            binding.stateLayout.showContentView();
                        }
                        binding.recyclerView.loadingMore = false;
                        binding.swipeRefreshLayout.setRefreshing(false);
                        // A nonzero errcode shows the hint and keeps the current rows, stepping a
                        // load-more's pageNo back.
                        if (result.getErrcode() == 0) {
                            ApiListResult apiListResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                            if (apiListResult != null) {
                                // More pages exist while the current page is below the total: page
                                // 2 of 3 gives true, and page 3 of 3 gives false.
                                binding.recyclerView.haveMore = apiListResult.getCurrentPageNo() < apiListResult.getTotalPageCount();
                                List<StoresEarningsInfo> infoList = JsonUtil.toList(apiListResult.getData(), StoresEarningsInfo.class);
                                // A fresh load drops the old rows even when the new page is empty,
                                // which leaves an empty list behind the hint.
                                if (!isMore) {
                                    dataList.clear();
                                    if (infoList == null || infoList.size() == 0) {
                                        showHint("暂无数据！");
                                    }
                                }
                                // Appends for load-more; for a fresh load this fills the list just
                                // cleared.
                                if (infoList != null && infoList.size() > 0) {
                                    dataList.addAll(infoList);
                                }
                                // The adapter already exists at this point, so this only notifies
                                // it that dataList changed.
                                setAdapter();
                            } else {
                                // Steps a load-more's pageNo back so the same page is asked for
                                // again on the next load.
                                if (isMore) {
                                    binding.recyclerView.pageNo--;
                                }
                                showHint("暂无数据！");
                            }
                        } else {
                            if (isMore) {
                                binding.recyclerView.pageNo--;
                            }
                            showHint("暂无数据！");
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        binding.recyclerView.loadingMore = false;
                        binding.swipeRefreshLayout.setRefreshing(false);
                        // A network failure on a fresh load keeps the rows already shown; only a
                        // load-more rolls its page back.
                        if (isMore) {
                            binding.recyclerView.pageNo--;
                        }
                        showHint("加载失败，请轻触屏幕重试！");
                    }
                });
    }

    /**
     * The first call builds the layout manager and the adapter over a new dataList and hooks
     * auto-load to doGetData(true). Later calls only notify the adapter of changes to that list.
     */
    private void setAdapter() {
        if (adapter == null) {
            dataList = new ArrayList<>();
            layoutManager = new LinearLayoutManager(_mActivity);
            binding.recyclerView.setLayoutManager(layoutManager);
            adapter = new StoresEarningsAdapter(_mActivity, dataList);
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
                @Override
                public void onLoad() {
                    doGetData(true);
                }
            });
            adapter.setOnItemListener(this);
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

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_right) {
            pop();
        }
    }

    /**
     * Opens the details screen for the tapped row, using the keys StoresOrderDetailsFragment
     * reads. sys and districtsId are forwarded only when set, so the details request uses the same
     * filters.
     */
    @Override
    public void onItemClick(View v, StoresEarningsInfo info) {
        Bundle args = new Bundle();
        // Dates and amounts become display strings here. The details screen shows them as given
        // and sends statisticsDate back as its date filter.
        args.putString("statisticsDate", DateUtil.getDate(info.getStatisticsDate()));
        args.putInt("num", info.getNum());
        args.putString("amount", MyUtils.getBigDecimalVal(info.getAmount()));
        args.putString("awardMoney", MyUtils.getBigDecimalVal(info.getAwardMoney()));
        if (!TextUtils.isEmpty(sys)) {
            args.putString("sys", sys);
        }
        if (districtsId != null) {
            args.putLong("districtsId", districtsId);
        }
        String shareAmountStr;
        // Status 1 shows the fixed text 待生效 in place of the share amount.
        if (info.getStatus() == 1) {
            shareAmountStr = "待生效";
        } else {
            shareAmountStr = MyUtils.getBigDecimalVal(info.getShareAmount());
        }
        args.putString("shareAmount", shareAmountStr);
        // Navigation goes through EventBus: the subscriber to StartFragmentEvent starts the new
        // fragment.
        EventBus.getDefault().post(new StartFragmentEvent(StoresOrderDetailsFragment.newInstance(args)));
    }

}
