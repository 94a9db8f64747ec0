/*
 * Shows one tab of search results for a keyword. It reads the tab label, keyword and system name
 * from the arguments and the saved city from shared preferences, builds one SearchRequestBody, and
 * posts it to "api/search" one page at a time. doGetSearchData either replaces the results (first
 * load, pull-to-refresh, empty-view tap) or appends the next page (auto-load on scroll), filling
 * the data list that the adapter shares. The page number lives on the AutoLoadRecyclerView, and a
 * failed load-more moves it back one page.
 */
package com.tn.omg.common.app.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.search.SearchResultMainAdapter;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentSearchResultChildBinding;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.search.SearchRequestBody;
import com.tn.omg.common.model.search.SearchResultBody;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchResultChildFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    FragmentSearchResultChildBinding binding;
    /**
     * This is the same list instance handed to the adapter, so it is only cleared and refilled in
     * place; notifyDataSetChanged then shows the new contents.
     */
    private List<SearchResultBody> data = new ArrayList<>();
    private SearchResultMainAdapter adapter;
    private String searchType;
    private String keyword;
    private String noResultHint = "";
    private SearchRequestBody requestBody;
    private City mCity;
    private String sysName;

    public static SearchResultChildFragment newInstance(Bundle bundle) {
        SearchResultChildFragment fragment = new SearchResultChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_result_child, container, false);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        // Arguments must be set through newInstance, and "dynamicType" must be non-null, because
        // equals is called on it below.
        searchType = getArguments().getString("dynamicType");
        keyword = getArguments().getString("searchKeyword");
        // The store branch and the fallback branch call mCity.getId(), so they need a city saved
        // under "city". The goods branch never reads it.
        mCity = SPUtil.getObjFromShare("city", City.class);
        sysName = getArguments().getString("SYS_NAME");
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        requestBody = new SearchRequestBody();
        requestBody.setKeyword(keyword);
        List<Integer> types = new ArrayList<>();
        // Example: the label "商城商品" sends types [5] and no city id, while any unmatched label
        // sends no types but the city id.
        if (searchType.equals("商家门店")) {
            types.add(2);
            requestBody.setTypes(types);
            requestBody.setCityId(mCity.getId());
            noResultHint = "暂无相关商家信息";
        } else if (searchType.equals("商城商品")) {
            types.add(5);
            requestBody.setTypes(types);
            noResultHint = "暂无相关商品信息";
        } else {
            noResultHint = "暂无相关商品和商家信息";
            requestBody.setCityId(mCity.getId());
        }
        // Sys is set only for these two exact names; any other non-empty name leaves it unset on
        // the request.
        if(!TextUtils.isEmpty(sysName)) {
            if (sysName.equals("merchant_alliance")) {
                requestBody.setSys("merchant_alliance");
            } else if (sysName.equals("app")) {
                requestBody.setSys("app");
            }
        }
        requestBody.setPageSize(10);
        // Auto-load on scroll passes isMore true, so the next page is appended instead of
        // replacing the list.
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetSearchData(true);
            }
        });
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        // The first page is requested from onCreateView, before the view is returned.
        doGetSearchData(false);
        // Tapping the empty view reloads from the first page through onRefresh.
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    /**
     * Sends the shared request with the page number read from the recycler view. It resets the
     * refresh and loading flags in both outcomes, and on success replaces or appends results
     * depending on isMore.
     */
    private void doGetSearchData(final boolean isMore) {
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recyclerView.loadData(isMore);
        // The page is read after loadData(isMore) has run, so the request uses whatever page
        // number the view holds for this load.
        requestBody.setPageNo(binding.recyclerView.pageNo);
        HttpHelper.getHelper().httpsAppUserPost("api/search", HeaderHelper.getHeader(true), requestBody, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                binding.swipeRefreshLayout.setRefreshing(false);
                // Clearing loadingMore here and in onFailed lets the recycler view start another
                // auto-load.
                binding.recyclerView.loadingMore = false;
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (result.getErrcode() == 0) {
                    ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    if (listResult != null) {
                        // Example: current page 2 of 3 total gives true and allows another load.
                        // Page 3 of 3 gives false.
                        binding.recyclerView.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();
                        List<SearchResultBody> list = JsonUtil.toList(listResult.getData(), SearchResultBody.class);
                        // The empty hint appears only when a fresh load is empty, and a fresh load
                        // with results brings the list back; an empty later page just adds nothing.
                        if (!isMore) {
                            data.clear();
                            if (list == null || list.size() == 0) {
                                showHint(noResultHint);
                            } else {
                                binding.stateLayout.showContentView();
                            }
                        }
                        if (list != null) {
                            data.addAll(list);
                        }
                        setAdapter();
                    }
                } else if (isMore) {
                    // Rolls a load-more's page back so the next load asks for that page again;
                    // onFailed does the same.
                    binding.recyclerView.pageNo--;
                }
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.recyclerView.loadingMore = false;
                if (isMore) {
                    binding.recyclerView.pageNo--;
                }
            }
        });
    }

    /**
     * The adapter and layout manager are created on the first successful result only. Later
     * results just notify the existing adapter.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new SearchResultMainAdapter(_mActivity, data);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void showHint(String message) {
        // Guards the empty view in case the binding has no state layout.
        if (binding.stateLayout != null) {
            binding.stateLayout.showEmptyView(message);
        }
    }

    /**
     * Runs for the swipe gesture and the empty-view action. Both always restart from the first
     * page.
     */
    @Override
    public void onRefresh() {
        binding.swipeRefreshLayout.setRefreshing(true);
        doGetSearchData(false);
    }

}
