/*
 * Shows the stored city's activities as a paged list titled "中奖列表", with pull-to-refresh and
 * automatic load-more. doGetgrapactivity asks the AutoLoadRecyclerView to prepare a fresh or
 * further load through loadData, copies its pageNo into the shared request body, and posts it.
 * Success appends the page to the activities list, or replaces that list for a fresh load, and
 * refreshes the adapter. Both callbacks clear loadingMore and stop the spinner. A failed load-more
 * steps pageNo back. A City must be stored under "city" before the view is created.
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
import com.tn.omg.common.app.adapter.grab.ActivityListAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentRecyclerBinding;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.CityPageBody;
import com.tn.omg.common.model.grab.Activity;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityListFragment extends BaseFragment implements View.OnClickListener {
    FragmentRecyclerBinding binding;

    /**
     * One body is reused for every request. City and page size are set once in initViews, and only
     * pageNo changes per call.
     */
    private CityPageBody requestBody;
    private ActivityListAdapter adapter;

    /**
     * The adapter holds this same list instance, so clear and addAll followed by
     * notifyDataSetChanged update the display. Reassigning the field would break that link.
     */
    private List<Activity> activities = new ArrayList<>();


    public static ActivityListFragment newInstance(){
        return new ActivityListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        City mCity = SPUtil.getObjFromShare("city",City.class);
        requestBody = new CityPageBody();
        requestBody.setCityId(mCity.getId());
        requestBody.setPageSize(10);
        // The first load starts before the refresh and load-more listeners are wired up.
        doGetgrapactivity(false);

        binding.includeToolbar.toolbar.setTitle("中奖列表");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetgrapactivity(false);
            }
        });
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetgrapactivity(true);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    private void doGetgrapactivity(boolean isMore){
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recyclerView.loadData(isMore);
        // pageNo is read right after loadData(isMore), so the request asks for whatever page the
        // view settled on for this load.
        requestBody.setPageNo(binding.recyclerView.pageNo);

        HttpHelper.getHelper().post("grabingAndPastPaging@ActivityAction.action"
                , HeaderHelper.getHeader(), requestBody, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                // Clearing loadingMore lets the list trigger another load-more. Both callbacks do
                // this, whatever the outcome.
                binding.recyclerView.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);
                if (result.getErrcode()==0) {
                    ApiListResult listResult = JsonUtil.toObject(result.getData(),ApiListResult.class);
                    if (listResult!=null) {
                        // There are more pages while the current page number is below the total.
                        // Page 2 of 3 keeps load-more on, and page 3 of 3 turns it off.
                        binding.recyclerView.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();
                        List<Activity> list = JsonUtil.toList(listResult.getData(), Activity.class);
                        // A fresh load empties the list first, so a refresh replaces the entries
                        // rather than appending a duplicate first page.
                        if (!isMore) {
                            activities.clear();
                        }
                        if (list != null) {
                            activities.addAll(list);
                        }
                        // setAdapter still runs when the page parsed to null, which after a
                        // refresh shows an empty list.
                        setAdapter();
                    }
                } else if (isMore) {
                    // Steps a load-more's pageNo back so the next attempt asks for it again. The
                    // failure path below does the same.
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

    private void setAdapter(){
        // The adapter is created on the first successful response. Later responses only notify it,
        // because it already shares the activities list.
        if (adapter==null){
            adapter = new ActivityListAdapter(_mActivity,activities);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
