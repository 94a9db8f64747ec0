/*
 * Lists the current merchant's goods page by page from the server. loadInitialData fills the
 * shared params and starts the first load. initViews creates the adapter over the goods list and
 * routes pull-to-refresh to a replacing load and scroll-to-end to an appending one. loadData
 * advances the page counter kept on the list view, sends it as pageNo through requestAction, and
 * restores the counter if the call fails while goods are on screen. The same goods list is read by
 * the adapter, so each change is followed by a notify.
 */
package com.tn.omg.app.fragment.merchant;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.adapter.merchart.GoodsListAdapter;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.app.view.AutoLoadRecyclerView;
import com.tn.omg.model.merchart.Goods;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiListResult;
import com.tn.omg.net.ApiResult;
import com.tn.omg.net.RequestParams;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的商品
 */
public class GoodsListFragment extends XXXFragment {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerView)
    AutoLoadRecyclerView recyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private List<Goods> goods = new ArrayList<>();
    private GoodsListAdapter adapter;
    RequestParams params;

    public GoodsListFragment() {
        super(R.layout.fragment_recyclerview);
    }

    @Override
    public void loadInitialData() {
        // Created here and reused by every loadData call. loadData must not run before this, since
        // it writes pageNo into this object.
        params = new RequestParams();
        params.put("merchantId", AppContext.getUser().getMerchant().getId());
        params.put("pageSize", 15);
        // Only the first load shows this dialog. Both callbacks dismiss it regardless of outcome.
        activity2.showLoading("请稍候...");
        loadData(false);
    }

    @Override
    public void initViews() {
        toolbar.setTitle("我的商品");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity2.back();
            }
        });
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(false);
            }
        });
        // The adapter is bound to the goods list before any data arrives, so later loads only need
        // to notify it.
        adapter = new GoodsListAdapter(activity2,goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity2));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadData(true);
            }
        });
    }

    /**
     * isAdd true asks for the next page and appends it. False replaces the goods with the page set
     * by updatePageIndex.
     */
    private void loadData(final boolean isAdd) {
        swipeRefreshLayout.setRefreshing(true);
        // Taken before updatePageIndex changes the counter, so a failure can roll it back.
        final int lastPage = recyclerView.page;
        recyclerView.updatePageIndex(isAdd);
        params.put("pageNo",recyclerView.page);
        ApiClient.getInstance().requestAction("list@GoodsAction.action", AppContext.getToken(), params, new ApiCallback() {
            @Override
            public void onResult(ApiResult hzrResult) {
                activity2.dismissLoading();
                recyclerView.loading = false;
                swipeRefreshLayout.setRefreshing(false);
                if(hzrResult.getErrcode() == 0){
                    ApiListResult listResult = JsonUtils.parseObject(hzrResult.getData(), ApiListResult.class);
                    if (listResult != null) {
                        // Example: pageNo 1 of 4 sets hasMore true, and pageNo 4 of 4 sets it
                        // false.
                        recyclerView.hasMore = listResult.getCurrentPageNo() < listResult
                                .getTotalPageCount();
                        List<Goods> temp = JsonUtils.parseArray(listResult.getData(),
                                Goods.class);
                        // On refresh the old goods are cleared even when the reply holds no rows,
                        // which leaves an empty list.
                        if (!isAdd) {
                            goods.clear();
                        }
                        if (temp != null) {
                            goods.addAll(temp);
                        }
                        refreshAdapter();
                    }
                } else {
                    // Restore the page of the rows still shown so the next load asks for that page.
                    if (isAdd || !goods.isEmpty()) {
                        recyclerView.page = lastPage;
                    }
                }
            }

            @Override
            public void onError(int i) {
                activity2.dismissLoading();
                swipeRefreshLayout.setRefreshing(false);
                recyclerView.loading = false;
                // When a refresh fails with no goods shown, the advanced page stays as it is.
                if (isAdd || !goods.isEmpty()) {
                    recyclerView.page = lastPage;
                }
            }
        });
    }

    /**
     * The null branch creates and attaches an adapter if none exists yet. Otherwise the existing
     * adapter is told the goods list changed.
     */
    private void refreshAdapter(){
        LogUtils.log("  setAdapter   "+goods.size());
        if(adapter == null){
            adapter = new GoodsListAdapter(activity2, goods);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity2));
            recyclerView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

}
