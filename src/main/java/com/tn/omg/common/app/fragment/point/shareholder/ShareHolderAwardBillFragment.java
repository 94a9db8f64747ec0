/*
 * Shows the completed-order details behind one shareholder bill. A collapsing header is filled
 * from a StatisticsAmount passed in the arguments, and below it is a paged list of AwardBill rows
 * fetched from the shareholder order detail endpoint. initView reads the arguments, builds the
 * header and the request params, then starts the first load. Swipe-to-refresh and the list's
 * load-more callback both call doGetData, which fills the shared data list and hands off to
 * setAdapter to create the adapter once or notify it. The params object and the data list are kept
 * across every load.
 */
package com.tn.omg.common.app.fragment.point.shareholder;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.point.AwardBillListAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentRecyclerAwardBillsBinding;
import com.tn.omg.common.model.point.AwardBill;
import com.tn.omg.common.model.point.StatisticsAmount;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.SPUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShareHolderAwardBillFragment extends BaseFragment{
    FragmentRecyclerAwardBillsBinding binding;
    private StatisticsAmount statisticsAmount;


    AwardBillListAdapter adapter;
    private LinearLayoutManager mTeamsLayoutManager;
    private List<AwardBill> data = new ArrayList<>();
    private RequestUrlParams params;
    private Long id;
    private int type = 0;
    public static ShareHolderAwardBillFragment newInstance(Bundle bundle) {
        ShareHolderAwardBillFragment fragment = new ShareHolderAwardBillFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler_award_bills, container, false);
        initView();
        return  attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        // The "point" argument must hold a StatisticsAmount, and it is read first because
        // toolBarView and the sId param both depend on it.
        statisticsAmount = (StatisticsAmount) getArguments().getSerializable("point");
        // Bundle.getInt returns 0 when "typeId" is absent, so a missing type takes the else branch
        // in toolBarView and gets the second title.
        type = getArguments().getInt("typeId");
        toolBarView();
        // Params are built once and reused by every load: sId is set here and doGetData adds
        // pageNo on each call, so this must run before the first doGetData.
        params = new RequestUrlParams();
        params.put("sId",statisticsAmount.getId());
        // The first load passes isMore false, so it replaces data instead of appending.
        doGetData(false);
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetData(false);
            }
        });
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetData(true);
            }
        });
    }
    private void toolBarView(){
        int bannerViewHeight = DisplayUtils.dp2px(150);
        int titleBarHeight = DisplayUtils.dp2px(56);
        int statusBarHeight = SPUtil.getBoolean("enterStatusEnable")? DisplayUtils.getStatusHeight():0;
        // The 50 is added in raw pixels and is not passed through dp2px. For example, if dp2px(56)
        // returns 168 and the status bar is off, the trigger is 0 + 168 + 50 = 218.
        int scrimVisibleHeightTrigger = statusBarHeight + titleBarHeight + 50;
        if(type > 0){
            binding.tvTitle.setText("线上商城完成订单明细");
        }else{
            binding.tvTitle.setText("门店完成订单明细");
        }
        binding.tvTitle.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when expanded and goes negative as the bar collapses. If the
                // banner is 450 px, an offset of -240 gives 210 < 218 and switches to the dark
                // style, and going back above -232 restores white. The selected flag records which
                // style is on, so each style is applied once per crossing, and an exact tie
                // changes nothing.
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

        binding.tvTime.setText(DateUtil.format(statisticsAmount.getBillTime(),"yyyy年MM月dd日"));

        // ROUND_DOWN truncates rather than rounds, so 12.349 shows as 12.34 and 12.3 as 12.30.
        binding.tvTotalMoney.setText("完成订单总额: ¥"+statisticsAmount.getTotalAmount().setScale(2, BigDecimal.ROUND_DOWN));

        binding.tvIntoRewardAmount.setText("进入折返金额: ¥"+statisticsAmount.getIntoAwardAmount().setScale(2, BigDecimal.ROUND_DOWN));

        binding.imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
    }

    private void doGetData(boolean isMore) {
        // The spinner is shown for both refresh and load-more, and both callbacks turn it off.
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recyclerView.loadData(isMore);
        // pageNo is read after loadData(isMore), so the request carries whichever page the view
        // set for this load.
        params.put("pageNo", binding.recyclerView.pageNo);
        HttpHelper.getHelper().httpsAppUserGet("api/user/shareholderOrderDetail", HeaderHelper.getHeader(),params,new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                binding.swipeRefreshLayout.setRefreshing(false);
                // loadingMore is cleared in both callbacks so the list can raise its next onLoad.
                binding.recyclerView.loadingMore = false;
                ((BaseActivity)_mActivity).closeProgressDialog();
                if (result.getErrcode() == 0) {
                    ApiListResult pageResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    if (pageResult != null) {
                        // With current page 2 of 3 haveMore stays true, and at 3 of 3 it becomes
                        // false.
                        binding.recyclerView.haveMore = pageResult.getCurrentPageNo() < pageResult.getTotalPageCount();
                        List<AwardBill> temp = JsonUtil.toList(pageResult.getData(), AwardBill.class);
                        // A refresh clears old rows before adding, and load-more appends; after a
                        // refresh a null temp leaves the list empty.
                        if (!isMore) {
                            data.clear();
                        }
                        if(temp != null){
                            data.addAll(temp);
                        }
                        // Runs even when no rows arrived, so the first successful response always
                        // installs the adapter.
                        setAdapter();
                    }
                } else if (isMore) {
                    // Step a load-more's counter back so the next load asks for that page again.
                    binding.recyclerView.pageNo--;
                }

            }
            @Override
            public void onFailed(int status) {
                ((BaseActivity)_mActivity).closeProgressDialog();
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.recyclerView.loadingMore = false;
                if (isMore) {
                    binding.recyclerView.pageNo--;
                }
            }
        });
    }


    private void setAdapter() {
        // Only the first call builds the adapter and layout manager, and later calls just notify.
        // data is changed in place and never reassigned, so the list given at construction stays
        // the one being filled.
        if (adapter == null) {
            adapter = new AwardBillListAdapter(_mActivity, data);
            mTeamsLayoutManager = new LinearLayoutManager(_mActivity);
            binding.recyclerView.setLayoutManager(mTeamsLayoutManager);
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
