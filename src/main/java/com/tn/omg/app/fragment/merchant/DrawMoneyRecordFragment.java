/*
 * Shows the current merchant's withdrawal records as a paged list fetched from the server.
 * loadInitialData builds the shared request parameters and starts the first load. initViews wires
 * the toolbar, pull-to-refresh and scroll-to-end loading to loadData, which fetches one page and
 * then either replaces or extends the records list. The page counter lives on the list view: it is
 * moved before each request and put back when a request fails while rows are shown. params must be
 * set by loadInitialData before any call to loadData.
 */
package com.tn.omg.app.fragment.merchant;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.adapter.merchart.DrawMoneyRecordAdapter;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.app.view.AutoLoadRecyclerView;
import com.tn.omg.model.merchart.DrawMomeyRecord;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiListResult;
import com.tn.omg.net.ApiResult;
import com.tn.omg.net.RequestParams;
import com.tn.omg.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 */
public class DrawMoneyRecordFragment extends XXXFragment {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerView)
    AutoLoadRecyclerView recyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private List<DrawMomeyRecord> records = new ArrayList<>();
    private DrawMoneyRecordAdapter adapter;
    RequestParams params;

    public DrawMoneyRecordFragment() {
        super(R.layout.fragment_recyclerview);
    }

    @Override
    public void loadInitialData() {
        // Built once and reused, so the merchant id and the limit of 15 go with every request.
        // Each loadData call only adds the page number to this same object.
        params = new RequestParams();
        params.put("merchantId", AppContext.getUser().getMerchant().getId());
        params.put("limit", 15);
        // The blocking dialog is shown only here. Refresh and load-more use the swipe indicator,
        // and both callbacks dismiss the dialog.
        activity2.showLoading("加载中，请稍候...");
        loadData(false);
    }

    @Override
    public void initViews() {
        toolbar.setTitle("提现记录");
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
        recyclerView.setLayoutManager(new LinearLayoutManager(activity2));
        recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadData(true);
            }
        });
    }

    /**
     * isAdd true appends the next page to records. False replaces records with the page the list
     * view picks after updatePageIndex.
     */
    private void loadData(final boolean isAdd) {
        swipeRefreshLayout.setRefreshing(true);
        // Saved before updatePageIndex moves the counter, so a failed request can put it back.
        final int lastPage = recyclerView.page;
        recyclerView.updatePageIndex(isAdd);
        params.put("page",recyclerView.page);
        ApiClient.getInstance().requestApi("api/merchant/withdrawRecord", AppContext.getToken(), params, new ApiCallback() {
            @Override
            public void onResult(ApiResult hzrResult) {
                swipeRefreshLayout.setRefreshing(false);
                // Reset on success and on failure alike, so the list is never left marked as
                // loading.
                recyclerView.loading = false;
                activity2.dismissLoading();
                if (hzrResult.getErrcode() == 0) {
                    ApiListResult listResult = JsonUtils.parseObject(hzrResult.getData(),
                            ApiListResult.class);
                    if (listResult != null) {
                        // Example: current page 2 of 3 gives hasMore true, and page 3 of 3 gives
                        // false.
                        recyclerView.hasMore = listResult.getCurrentPageNo() < listResult
                                .getTotalPageCount();
                        List<DrawMomeyRecord> temp = JsonUtils.parseArray(listResult.getData(),
                                DrawMomeyRecord.class);
                        // A refresh drops the old rows and a load-more keeps them. If a refresh
                        // returns no parsable rows, the list ends up empty.
                        if (!isAdd) {
                            records.clear();
                        }
                        if (temp != null) {
                            records.addAll(temp);
                        }
                        refreshAdapter();
                    }
                } else {
                    // Restore the page of the rows still shown so the next load asks for that page.
                    if (isAdd || !records.isEmpty()) {
                        recyclerView.page = lastPage;
                    }
                }
            }

            @Override
            public void onError(int i) {
                activity2.dismissLoading();
                swipeRefreshLayout.setRefreshing(false);
                recyclerView.loading = false;
                // Same rule as for a failed server reply: on a refresh with nothing shown, the
                // advanced page is kept.
                if (isAdd || !records.isEmpty()) {
                    recyclerView.page = lastPage;
                }
            }
        });
    }

    /**
     * The adapter is created over the shared records list on the first successful load and only
     * notified after that, because it reads that same list.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new DrawMoneyRecordAdapter(activity2, records);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
