/*
 * Shows a paged, vertically scrolling list of promotions for the city stored in shared preferences
 * under "city". View creation runs initView, which wires the toolbar, swipe refresh and
 * empty-state action, then makes the first getDate call. Pull-to-refresh and the empty action
 * reload from the start (getDate(false)), while the recycler view's load callback appends the next
 * page (getDate(true)). Every response updates the one shared data list, and setAdapter either
 * binds it once or tells the existing adapter it changed.
 */
package com.tn.omg.common.app.fragment.promotion;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.promotion.PromotionListAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentRecyclerEmptyPersonBinding;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.promotion.Promotion;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class PromotionListFragment extends BaseFragment implements AutoLoadRecyclerView.OnLoadListener, SwipeRefreshLayout.OnRefreshListener {
    FragmentRecyclerEmptyPersonBinding binding;
    private String title;
    List<Promotion> data = new ArrayList<>();
    PromotionListAdapter adapter;
    City city;

    public static PromotionListFragment newInstance(Bundle bundle) {
        PromotionListFragment fragment = new PromotionListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler_empty_person, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        // getArguments() is dereferenced directly, so the fragment must be created with a bundle,
        // as newInstance does; a missing or empty "title" leaves the toolbar title as it was.
        title = getArguments().getString("title");
        if (!TextUtils.isEmpty(title))
            binding.includeToolbar.toolbar.setTitle(title);
        // Read once and reused by every request; the cityId parameter dereferences it, so a city
        // must already be stored before this fragment opens.
        city = SPUtil.getObjFromShare("city", City.class);
        binding.recyclerView.setOnLoadListener(this);

        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        // First load replaces the list (isMore false), so an empty data list is filled by page
        // one.
        getDate(false);
    }

    @Override
    public void onLoad() {
        L.e("触发加载方法");
        getDate(true);
    }

    @Override
    public void onRefresh() {
        binding.swipeRefreshLayout.setRefreshing(true);
        getDate(false);
    }

    /**
     * Fetches one page from "api/spa/list/all"; isMore true appends to data, false replaces it.
     */
    private void getDate(final boolean isMore) {
        binding.swipeRefreshLayout.setRefreshing(true);
        // Called before pageNo and pageSize are read, so the request carries whatever page number
        // loadData leaves for this kind of load.
        binding.recyclerView.loadData(isMore);

        RequestUrlParams params = new RequestUrlParams();
        params.put("pageNo", binding.recyclerView.pageNo);
        params.put("pageSize", binding.recyclerView.pageSize);
        // Filters by the city read in initView; the request also sends the stored session headers.
        params.put("cityId", city.getId());
        HttpHelper.getHelper().httpsAppUserGet("api/spa/list/all", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                binding.recyclerView.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);
                if (result.getErrcode() == 0) {
                    ApiListResult list = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    if (list != null) {
                        // Sets whether another page exists, e.g. page 2 of 3 gives true and page 3
                        // of 3 gives false.
                        binding.recyclerView.haveMore = list.getCurrentPageNo() < list.getTotalPageCount();
                        List<Promotion> lists = JsonUtil.toList(list.getData(), Promotion.class);
                        // Old rows are cleared only after a refresh has parsed successfully, so a
                        // null or unparseable list keeps the previous rows on screen.
                        if (!isMore) data.clear();
                        if (lists != null) data.addAll(lists);
                        setAdapter();
                    }
                } else if (isMore) {
                    //获取数据失败 当作没得到数据处理 页码恢复
                    binding.recyclerView.pageNo--;
                }
            }

            @Override
            public void onFailed(int status) {
                // A transport failure stops the spinners and restores pageNo for a load-more.
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.recyclerView.loadingMore = false;
                if (isMore) binding.recyclerView.pageNo--;
            }
        });
    }

    /**
     * The adapter is given the data list itself, which is only cleared and appended, so later
     * pages need just a change notification.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new PromotionListAdapter(_mActivity ,data);
            LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
