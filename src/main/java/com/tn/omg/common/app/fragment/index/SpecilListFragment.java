/*
 * Shows a paged list of specials for the saved city, refreshed by pulling down and extended by the
 * list's auto-load callback. initView builds one shared parameter set (coordinates, optional
 * cityId, sysName), and doGetList adds the current page number to it before each GET to
 * api/special/list. A response replaces the list on a refresh or appends to it on a load-more, and
 * setAdapter binds the list the first time and only notifies the adapter after that. The
 * recycler's pageNo, haveMore and loadingMore fields carry the paging state from one call to the
 * next.
 */
package com.tn.omg.common.app.fragment.index;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.index.SpecialAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentRecyclerBinding;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.index.Special;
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

public class SpecilListFragment extends BaseFragment {
    FragmentRecyclerBinding binding;
    RequestUrlParams params;
    private City mCity;
    /**
     * This list is never reassigned, only cleared and appended to, so the list handed to the
     * adapter when it is first created stays the one being filled.
     */
    private List<Special> data = new ArrayList<>();
    private SpecialAdapter adapter;

    public static SpecilListFragment newInstance(){
        SpecilListFragment fragment = new SpecilListFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        binding.includeToolbar.toolbar.setTitle("专题中心");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });

        mCity = SPUtil.getObjFromShare("city", City.class);
        // params lives as long as the fragment. doGetList overwrites pageNo on each call, while
        // the location keys set here stay fixed.
        params = new RequestUrlParams();
        params.put("lng",mCity == null ? "" : mCity.getLongitude() == null ? "" : mCity.getLongitude()+"");
        params.put("lat",mCity == null ? "" : mCity.getLatitude() == null ? "" : mCity.getLatitude()+"");
        // cityId is sent only when a city is stored. The coordinates are still sent in that case,
        // as empty strings.
        if (mCity != null) {
            params.put("cityId",mCity.getId());
        }
        params.put("sysName","app");
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetList(false);
            }
        });

        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetList(true);
            }
        });

        // The initial load runs with isMore false, so its result replaces data instead of being
        // appended.
        doGetList(false);
    }

    /**
     * isMore true appends the response to data; false clears data first. loadData is told which
     * case applies before pageNo is read, so the page number sent follows that choice.
     */
    private void doGetList(final boolean isMore) {
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recyclerView.loadData(isMore);
        params.put("pageNo",binding.recyclerView.pageNo);
        HttpHelper.getHelper().httpsAppUserGet("api/special/list", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                binding.recyclerView.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);
                if (result.getErrcode() == 0) {
                    ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    // When errcode is 0 but no list result can be parsed, both spinners are
                    // already cleared and pageNo is left unchanged.
                    if (listResult != null) {
                        // haveMore becomes false once the current page reaches the total, for
                        // example page 3 of 3, and stays true for page 2 of 3.
                        binding.recyclerView.haveMore = listResult.getCurrentPageNo() >= listResult.getTotalPageCount() ? false : true;
                        List<Special> list = JsonUtil.toList(listResult.getData(), Special.class);
                        if (!isMore) {
                            data.clear();
                        }
                        if (list != null) {
                            data.addAll(list);
                        }
                        setAdapter();
                    }
                } else {
                    // A non-zero errcode lowers pageNo by one, the same correction onFailed makes.
                    // loadingMore and the refresh spinner are already cleared above.
                    binding.recyclerView.pageNo -= 1;
                }
            }

            @Override
            public void onFailed(int status) {
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.recyclerView.loadingMore = false;
                binding.recyclerView.pageNo -= 1;
            }
        });
    }

    /**
     * Creates the adapter and layout manager only once. Later calls just notify, because the
     * adapter was built over the same data list that is cleared and refilled.
     */
    private void setAdapter(){
        if(adapter == null){
            adapter = new SpecialAdapter(_mActivity,data);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            binding.recyclerView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }

    }
}
