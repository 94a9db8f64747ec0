/*
 * Shows a paged list of withdrawal records fetched from "api/point/withdrawal/withdrawalList",
 * with pull-to-refresh, retry by tapping the empty view, and more pages loaded by the recycler's
 * load listener. The "type" and "pointType" arguments are read once in initViews and sent with
 * every request. All three triggers go through doGetData: a refresh (isMore false) clears dataList
 * before appending the response, while a load-more only appends. The adapter is built once over
 * dataList, and later setAdapter calls only notify it, so after that dataList must be changed in
 * place, never reassigned.
 */
package com.tn.omg.common.app.fragment.point;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.point.WithdrawalRecordAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentCollectionBinding;
import com.tn.omg.common.model.point.Withdraw;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalRecordListFragment extends BaseFragment {
    FragmentCollectionBinding binding;
    private WithdrawalRecordAdapter adapter;
    /**
     * Shared by reference with the adapter; onSuccess updates it with clear and addAll so the
     * adapter keeps seeing the same list.
     */
    private List<Withdraw> dataList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * Replaced in initViews by getInt("type"), which returns 0, not this 1, when the argument
     * lacks the key.
     */
    private int type = 1;
    private Integer pointType = 0;

    public static WithdrawalRecordListFragment newInstance(Bundle args) {
        WithdrawalRecordListFragment fragment = new WithdrawalRecordListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_collection, container, false);
        initViews();
        return binding.getRoot();
    }

    private void initViews() {
        // getArguments() must be non-null here; absent keys yield 0 for both values.
        type = getArguments().getInt("type");
        pointType = getArguments().getInt("pointType");
        setAdapter();
        binding.swipeRefreshLayout.setProgressViewOffset(true, -20, 100);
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
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGetData(false);
            }
        });
        // The first load runs as a refresh, so it starts from whatever page loadData(false) sets.
        doGetData(false);
    }

    private void setAdapter() {
        // Only the first call, from initViews, builds the adapter; each call from onSuccess falls
        // to the else branch and just redraws.
        if (adapter == null) {
            dataList = new ArrayList<>();
            layoutManager = new LinearLayoutManager(_mActivity);
            binding.recycler.setLayoutManager(layoutManager);
            adapter = new WithdrawalRecordAdapter(_mActivity, dataList, pointType);
            binding.recycler.setAdapter(adapter);
            binding.recycler.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
                @Override
                public void onLoad() {
                    doGetData(true);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void doGetData(final boolean isMore) {
        // pageNo is read only after loadData(isMore), so the request sends the page that call
        // leaves. For a load-more, both failure paths below decrement it to undo that step.
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recycler.loadData(isMore);
        RequestUrlParams params = new RequestUrlParams();
        // With type 3 the "type" parameter is left out of the request entirely.
        if (type != 3) {
            params.put("type", type);
        }
        params.put("pointType", pointType.intValue());
        params.put("pageNo", binding.recycler.pageNo);
        HttpHelper.getHelper()
                .httpsAppUserGet("api/point/withdrawal/withdrawalList", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        // stateLayout is null-checked here and in showHint before use.
                        if (binding.stateLayout != null) {
                            binding.stateLayout.showContentView();
                        }
                        binding.swipeRefreshLayout.setRefreshing(false);
                        // loadingMore is reset in both callbacks, whatever the outcome of the
                        // request.
                        binding.recycler.loadingMore = false;
                        if (result.getErrcode() == 0) {
                            ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                            // If the data cannot be parsed, nothing changes: the old rows stay and
                            // no hint is shown.
                            if (listResult != null) {
                                // Example: currentPageNo 2 of totalPageCount 3 gives true; page 3
                                // of 3 gives false.
                                binding.recycler.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();
                                List<Withdraw> list = JsonUtil.toList(listResult.getData(), Withdraw.class);
                                // Only a refresh replaces the rows and shows the empty hint; an
                                // empty load-more page appends nothing and leaves the rows shown.
                                if (!isMore) {
                                    dataList.clear();
                                    if (list == null || list.size() == 0)
                                        showHint("暂无数据！");
                                }
                                if (list != null)
                                    dataList.addAll(list);
                                setAdapter();
                            }
                        } else {
                            // On a non-zero errcode dataList is not cleared, so a failed refresh
                            // shows the hint while the old rows stay in the adapter.
                            if (isMore) {
                                binding.recycler.pageNo--;
                            } else {
                                showHint("暂无数据！");
                            }
                        }
                    }

                    // The cast to BaseActivity needs the host activity to be a BaseActivity.
                    @Override
                    public void onFailed(int statusCode) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        binding.swipeRefreshLayout.setRefreshing(false);
                        binding.recycler.loadingMore = false;
                        if (isMore) {
                            binding.recycler.pageNo--;
                        } else {
                            showHint("加载失败，请轻触屏幕重试！");
                        }
                    }
                });
    }

    /**
     * Shows the empty view with the message; tapping it refreshes through the action set in
     * initViews.
     */
    private void showHint(String str) {
        if (binding.stateLayout != null) {
            binding.stateLayout.showEmptyView(str);
        }
    }
}
