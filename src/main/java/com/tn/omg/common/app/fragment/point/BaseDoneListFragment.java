/*
 * Shows a paged list of completed base records for one reward config. A header at the top first
 * shows the total passed in as "point". initView reads the arguments, wires the toolbar and
 * pull-to-refresh, builds the header and adapter in initHeaderView, then fills the shared params
 * and asks for the first page. doGetData serves both the refresh and the auto-load listener,
 * sharing params, data and the recycler view's paging fields, and each reply replaces or appends
 * to the list the adapter reads. A pull-to-refresh also calls doGetMyBaseNum, which overwrites the
 * header total with the server's rewarded count.
 */
package com.tn.omg.common.app.fragment.point;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.point.BaseDoneListAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.listener.OnDoubleClickListener;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentRecyclerBinding;
import com.tn.omg.common.databinding.HeaderBasenumDoneBinding;
import com.tn.omg.common.model.point.BaseGenerate;
import com.tn.omg.common.model.point.CfgCumulativeAmount;
import com.tn.omg.common.model.point.RewardConfig;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 已完成基数列表
 */
public class BaseDoneListFragment extends BaseFragment{

    FragmentRecyclerBinding binding;
    HeaderBasenumDoneBinding headerBinding;
    private BaseDoneListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The adapter is built around this list in initHeaderView, so later code only clears and
     * refills it in place; assigning a new list after that would leave the adapter showing the old
     * one.
     */
    private List<BaseGenerate> data = new ArrayList<>();
    /**
     * Built once in initView and reused by every page request; rewardCfgId stays fixed while
     * pageNo and status are written again on each call.
     */
    RequestUrlParams params;
    private long point;
    private RewardConfig rewardConfig;

    /**
     * The bundle must carry "point" and "REWARDCONFIG", which initView reads when the view is
     * created.
     */
    public static BaseDoneListFragment newInstance(Bundle bundle) {
        BaseDoneListFragment fragment = new BaseDoneListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView(){
        // A missing "point" reads as 0, but REWARDCONFIG must be present because its id is put
        // into params below and into the summary request.
        point = getArguments().getLong("point");
        rewardConfig = (RewardConfig) getArguments().getSerializable("REWARDCONFIG");
        binding.includeToolbar.toolbar.setTitle("已完成折返基数");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        binding.includeToolbar.toolbar.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //回到顶部
                if (linearLayoutManager != null) {
                    // The list only scrolls to the top when a view holder exists for the first
                    // visible position, so a tap on an empty list does nothing.
                    int position = linearLayoutManager.findFirstVisibleItemPosition();
                    RecyclerView.ViewHolder viewHolder = binding.recyclerView.findViewHolderForAdapterPosition(position);
                    if (null != viewHolder) {
                        viewHolder.itemView.getTop();
                        linearLayoutManager.scrollToPositionWithOffset(0, 0);
                    }
                }
            }
        });
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads from page one and, unlike the first load, also refetches the
                // header total.
                doGetData(false);
                doGetMyBaseNum();
            }
        });

        // This must run before the first doGetData, which refills data and notifies the adapter
        // created here.
        initHeaderView();

        // params is built before the first request because doGetData writes pageNo and status into
        // it.
        params = new RequestUrlParams();
        params.put("rewardCfgId",rewardConfig.getId());
        doGetData(false);
    }

    private void initHeaderView(){
        // The header is inflated without a parent because the adapter hosts it as a header row,
        // not the fragment's own layout.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.header_basenum_done, null, false);
        // The header starts at the passed-in total; only a successful doGetMyBaseNum replaces it.
        headerBinding.tvTotlal.setText(point + "");
        data = new ArrayList<>();
        adapter = new BaseDoneListAdapter(_mActivity, data);
        adapter.setHeaderView(headerBinding.getRoot());
        linearLayoutManager = new LinearLayoutManager(_mActivity);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetData(true);
            }
        });
    }

    /**
     * 获取基数数据
     */
    private void doGetData(final boolean isMore){
        // The spinner also shows for load-more, and both reply paths clear it.
        binding.swipeRefreshLayout.setRefreshing(true);
        // This runs before pageNo is read, so the request carries whatever page loadData leaves in
        // the view.
        binding.recyclerView.loadData(isMore);
        params.put("pageNo",binding.recyclerView.pageNo);
        // Adds a fixed status filter of 4, the only query parameter that differs from the generate
        // list's request.
        params.put("status",4);
        HttpHelper.getHelper().httpsAppUserGet("api/base/queryPage", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                // Both reply paths reset the spinner and loadingMore so another load can start;
                // the dialog call needs the host activity to be a BaseActivity for the cast.
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.recyclerView.loadingMore = false;
                ((BaseActivity)_mActivity).closeProgressDialog();
                if (result.getErrcode() == 0){
                    ApiListResult apiListResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    if (apiListResult != null){
                        // For example, currentPageNo 2 of totalPageCount 3 gives haveMore true,
                        // and page 3 of 3 gives false.
                        binding.recyclerView.haveMore = apiListResult.getCurrentPageNo() < apiListResult.getTotalPageCount();
                        List<BaseGenerate> listData = JsonUtil.toList(apiListResult.getData(), BaseGenerate.class);

                        // A fresh load replaces the list and a load-more appends to it, so a
                        // refresh whose page list parses to null leaves the list empty.
                        if (!isMore){
                            data.clear();
                        }
                        if (listData != null){
                            data.addAll(listData);
                        }
                        // The adapter already exists from initHeaderView, so this call only
                        // notifies it of the change.
                        setAdapter();
                    }
                }else if (isMore) {
                    // An error code moves a load-more's page back one, the same as a network
                    // failure, so a rejected page is not counted as loaded.
                    binding.recyclerView.pageNo--;
                }
            }

            @Override
            public void onFailed(int requestCode) {
                ((BaseActivity)_mActivity).closeProgressDialog();
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.recyclerView.loadingMore = false;
                if (isMore) {
                    // Only a load-more rolls the page back; a failed refresh leaves pageNo as
                    // loadData set it.
                    binding.recyclerView.pageNo--;
                }
            }
        });
    }

    private void setAdapter(){
        if (adapter == null){
            adapter = new BaseDoneListAdapter(_mActivity, data);
            linearLayoutManager = new LinearLayoutManager(_mActivity);
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            binding.recyclerView.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取基数汇总信息
     */
    private void doGetMyBaseNum(){
        // rewardCfgId goes into the query string itself rather than through params, so this call
        // does not touch the paging state.
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/point/cfgCumulativeAmount/detail?rewardCfgId=%s",rewardConfig.getId()), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0){
                    CfgCumulativeAmount cfgCumulativeAmount = JsonUtil.toObject(result.getData(), CfgCumulativeAmount.class);
                    if (cfgCumulativeAmount != null){
                        // Replaces the header total; a failure or an error code leaves the
                        // previous value showing.
                        headerBinding.tvTotlal.setText(cfgCumulativeAmount.getRewardedBaseNum() + "");
                    }
                }
            }

            @Override
            public void onFailed(int requestCode) {
            }
        });
    }
}
