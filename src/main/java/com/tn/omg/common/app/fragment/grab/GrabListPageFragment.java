/*
 * Loads a merchant's grab activities page by page into a recycler list, with pull-to-refresh and
 * scroll-to-load-more. initViews builds one RequestUrlParams from the "merchantId" argument and
 * the saved city. doGetPagingByCityId then sends it with the page number held by the
 * AutoLoadRecyclerView. Each successful response replaces or extends activityList and goes through
 * setAdapter, which also hands the adapter the gap between server time and device time. binding
 * must be inflated before initViews, because every step reads views from it.
 */
package com.tn.omg.common.app.fragment.grab;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.grab.GrabAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentRecyclerBinding;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.grab.Activity;
import com.tn.omg.common.model.request.ActivityResultBody;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class GrabListPageFragment extends BaseFragment {

    FragmentRecyclerBinding binding;

    private GrabAdapter adapter;
    /**
     * Rows shown by the adapter. A refresh clears it and a load-more appends to it, so it holds
     * every page fetched since the last refresh.
     */
    private List<Activity> activityList = new ArrayList<>();
    private RequestUrlParams params;
    /**
     * Server clock in milliseconds from the last successful response; it stays 0 until one
     * arrives.
     */
    private long sysCurrentTime;

    public static GrabListPageFragment newInstance(Bundle bundle) {
        GrabListPageFragment fragment = new GrabListPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // getLong returns 0 when "merchantId" is missing, so the request then goes out with mid=0.
        long merchantId = getArguments().getLong("merchantId");
        params = new RequestUrlParams();
        params.put("pageSize", 10);
        params.put("mid", merchantId);
        City mCity = SPUtil.getObjFromShare("city", City.class);
        // cityId is optional: with no saved city the request is sent without it.
        if(mCity!=null) {
            params.put("cityId", mCity.getId());
        }
        // Called before the first request so the list already has an adapter and layout manager
        // while the first page loads.
        setAdapter();
        doGetPagingByCityId(false);

        binding.includeToolbar.toolbar.setTitle("活动列表");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light);

        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetPagingByCityId(false);
            }
        });
        // Scrolling to the end asks for the next page, while pull-to-refresh above asks for the
        // first page again.
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetPagingByCityId(true);
            }
        });
    }

    private void doGetPagingByCityId(final boolean isMore) {
        // pageNo is copied into params only after loadData(isMore), so the request carries the
        // page that loadData leaves set; failure paths undo a load-more's step with pageNo--.
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recyclerView.loadData(isMore);
        params.put("pageNo", binding.recyclerView.pageNo);

        HttpHelper.getHelper()
                .get("api/grabSingle/listByMid", HeaderHelper.getHeader(), params,
                        new ObjectHttpResponseHandler() {
                            @Override
                            public void onSuccess(ApiResult result) {
                                // The spinner and loading flag are reset before the errcode check,
                                // so they clear even for an error reply.
                                binding.swipeRefreshLayout.setRefreshing(false);
                                binding.recyclerView.loadingMore = false;

                                if (result.getErrcode() == 0) {
                                    ActivityResultBody resultBody = JsonUtil.toObject(result.getData(),
                                            ActivityResultBody.class);
                                    if (resultBody != null) {
                                        ApiListResult listResult = resultBody.getPage();
                                        // haveMore governs load-more: page 2 of 3 gives true, and
                                        // page 3 of 3 gives false.
                                        binding.recyclerView.haveMore = listResult.getCurrentPageNo() <
                                                listResult.getTotalPageCount();

                                        List<Activity> list = JsonUtil.toList(listResult.getData(), Activity.class);
                                        sysCurrentTime = resultBody.getSysCurrentTime();
                                        // A refresh or first load replaces the old rows, and a
                                        // load-more keeps them and appends. A null page list adds
                                        // nothing but still updates the adapter.
                                        if (!isMore) {
                                            activityList.clear();
                                        }
                                        if (list != null) {
                                            activityList.addAll(list);
                                        }
                                        setAdapter();
                                    }
                                }else if (isMore) {
                                    // The next scroll then asks for the same page again. An error
                                    // on a refresh leaves the page as loadData set it.
                                    binding.recyclerView.pageNo--;
                                }
                            }

                            @Override
                            public void onFailed(int status) {
                                binding.swipeRefreshLayout.setRefreshing(false);
                                binding.recyclerView.loadingMore = false;
                                if (isMore) {
                                    binding.recyclerView.pageNo--;
                                }
                            }
                        });
    }

    private void setAdapter() {
        modifyRecyclerData();
        // Only the first call builds the adapter and layout manager; later calls notify a data
        // change instead of replacing the adapter.
        if (adapter == null) {
            adapter = new GrabAdapter(_mActivity, activityList);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Offset to add to device time to get server time: a server clock of 1000500 ms and a
        // device clock of 1000000 ms give +500. Before any successful response sysCurrentTime is
        // 0, so the offset equals minus the device clock.
        adapter.setTimeDifference(sysCurrentTime - System.currentTimeMillis());
    }

    private void modifyRecyclerData() {

    }
}
