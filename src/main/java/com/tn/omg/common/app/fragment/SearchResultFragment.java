/*
 * Lists the merchants that match a search, fetched page by page from api/search for the saved
 * city. The "searchKeyword" argument is read as a String keyword or, when that gives null, as a
 * SearchIndex whose type and related id are sent instead. The first load and pull-to-refresh call
 * doGetSerachData with isMore false, which clears merchants before adding results; the recycler's
 * load callback passes true to append. All requests share params, merchants and the recycler's
 * pageNo, haveMore and loadingMore fields. The toolbar back icon and the keyword text both pop
 * back.
 */
package com.tn.omg.common.app.fragment;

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
import com.tn.omg.common.app.adapter.search.SearchResultAdapter;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentSearchResultBinding;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.promotion.Merchant;
import com.tn.omg.common.model.search.SearchIndex;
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

public class SearchResultFragment extends BaseFragment{
    FragmentSearchResultBinding binding;
    /**
     * Cleared and extended in place, never reassigned, because setAdapter builds the adapter over
     * this instance once.
     */
    private List<Merchant> merchants = new ArrayList<Merchant>();
    private SearchResultAdapter adapter;
    /**
     * Reused for every request: cityId and isQueryAllBiz keep their first values, while pageNo and
     * keyword are overwritten on each call.
     */
    private RequestUrlParams params;
    private City mCity;
    private String keyword;
    /**
     * Set only when the argument is not a String; it then supplies the keyword and type
     * parameters.
     */
    private SearchIndex searchIndex;

    public static SearchResultFragment newInstance(Bundle bundle){
        SearchResultFragment searchResultFragment = new SearchResultFragment();
        searchResultFragment.setArguments(bundle);
        return searchResultFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_result, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView(){
        // Bundle.getString returns null when the value under the key isn't a String, which is how
        // a SearchIndex sent under the same key is told apart.
        keyword = getArguments().getString("searchKeyword");
        if(keyword == null){
            searchIndex = (SearchIndex) getArguments().getSerializable("searchKeyword");
        }
        mCity = SPUtil.getObjFromShare("city", City.class);
        ((BaseActivity)_mActivity). showProgressDialog("请稍候...");
        // The progress dialog shown just above is closed by either response callback.
        params = new RequestUrlParams();
        params.put("cityId",mCity.getId());
        // The first page is requested at once; results reach the list only through setAdapter in
        // the response.
        doGetSerachData(false);
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);

        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetSerachData(false);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetSerachData(true);
            }
        });
        // With a SearchIndex argument, keyword is null, so the box shows no text.
        binding.imgSearch.setText(keyword);
        binding.imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
    }


    /**
     * 加载商家列表
     */
    private void doGetSerachData(final boolean isMore) {
        // pageNo is read only after recyclerView.loadData(isMore), so whatever page that call
        // leaves is the one sent.
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recyclerView.loadData(isMore);
        params.put("pageNo", binding.recyclerView.pageNo);
        // With a SearchIndex, keyword carries its relateId as a number and type is added;
        // otherwise the typed text is sent and type is not put.
        if(searchIndex != null){
            params.put("type", searchIndex.getType().intValue());
            params.put("keyword", searchIndex.getRelateId().longValue());
        }else{
            params.put("keyword",keyword);
        }
        params.put("isQueryAllBiz",true);
        HttpHelper.getHelper().httpsGet("api/search", HeaderHelper.getHeader(true),
                params, new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        // Loading state is cleared before errcode is checked, so every successful
                        // callback ends the spinner, the load flag and the dialog.
                        binding.swipeRefreshLayout.setRefreshing(false);
                        binding.recyclerView.loadingMore = false;
                        ((BaseActivity)_mActivity).closeProgressDialog();
                        if (result.getErrcode() == 0) {
                            // A SearchIndex response's data is a bare merchant array with no page
                            // counts, so haveMore is left as it was; a keyword response is an
                            // ApiListResult page.
                            if(searchIndex != null) {
                                List<Merchant> list = JsonUtil.toList(result.getData(), Merchant.class);
                                // A first or refreshed load empties merchants and switches between
                                // llNoData and the list; a load-more only appends, so an empty
                                // extra page changes nothing visible.
                                if(!isMore){
                                    merchants.clear();
                                    if(list == null || list.isEmpty()){
                                        binding.llNoData.setVisibility(View.VISIBLE);
                                        binding.recyclerView.setVisibility(View.GONE);
                                    }else {
                                        binding.llNoData.setVisibility(View.GONE);
                                        binding.recyclerView.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (list != null) {
                                    merchants.addAll(list);
                                }
                                setAdapter();
                            }else {
                                ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                                if (listResult != null) {
                                    // True while pages remain: currentPageNo 2 of totalPageCount 3
                                    // gives true, while 3 of 3 gives false.
                                    binding.recyclerView.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();
                                    List<Merchant> list = JsonUtil.toList(listResult.getData(), Merchant.class);
                                    if(!isMore){
                                        merchants.clear();
                                        if(list == null || list.isEmpty()){
                                            binding.llNoData.setVisibility(View.VISIBLE);
                                            binding.recyclerView.setVisibility(View.GONE);
                                        }else {
                                            binding.llNoData.setVisibility(View.GONE);
                                            binding.recyclerView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    if (list != null) {
                                        merchants.addAll(list);
                                    }
                                    setAdapter();
                                }
                            }
                        } else if (isMore) {
                            // A rejected or failed load-more rolls pageNo back, so the next load
                            // asks for the same page again.
                            binding.recyclerView.pageNo--;
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity)_mActivity).closeProgressDialog();
                        binding.swipeRefreshLayout.setRefreshing(false);
                        // Failure resets the same loading state and rolls back a load-more's page,
                        // as a non-zero errcode does.
                        binding.recyclerView.loadingMore = false;
                        if (isMore) {
                            binding.recyclerView.pageNo--;
                        }
                    }
                });
    }


    private void setAdapter() {
        // The first call builds the adapter over merchants with its own LinearLayoutManager; later
        // calls only notify after merchants has been changed in place.
        if (adapter == null) {
            adapter = new SearchResultAdapter(_mActivity, merchants);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }
}
