/*
 * Shows one order list filtered by the orderStatus argument, fetching pages from api/order into a
 * single orders list that one adapter displays. initData builds the query parameters, creates the
 * adapter and starts the first load. initView sets the title and wires pull-to-refresh and
 * reaching the end of the list to loadOrders. loadOrders moves the list view's page index before
 * each request and puts it back on failure; on success it replaces or appends to orders depending
 * on loadMore. Both initData and loadOrders touch the bound views, so binding must already have
 * happened when they run.
 */
package com.tn.omg.app.fragment.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.adapter.order.OrderAdapter;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.app.view.AutoLoadRecyclerView;
import com.tn.omg.model.celebrity.Order;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiListResult;
import com.tn.omg.net.ApiResult;
import com.tn.omg.net.RequestParams;
import com.tn.omg.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends XXXFragment {

    /**
     * Read from the arguments. It drives both the status filter sent to the server and the toolbar
     * title.
     */
    private int orderStatus;

    /**
     * Reused for every request: limit and the status filter are fixed in initData, while page is
     * overwritten on each load.
     */
    private RequestParams apiParams;

    private OrderAdapter adapter;

    /**
     * The adapter is built over this list object, and the code only clears and refills it in
     * place.
     */
    private List<Order> orders = new ArrayList<>();

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recyclerView)
    AutoLoadRecyclerView recyclerView;

    public OrderListFragment() {
        super(R.layout.fragment_order_list);
    }

    @Override
    public void initData() {
        // For example, orderStatus 6 sends multiStatus[] "6,7,8", 2 sends multiStatus[] 2, and -1
        // sends no status at all, asking for every order, 15 per page.
        orderStatus = getArguments().getInt("orderStatus");
        apiParams = new RequestParams("limit", 15);
        if (orderStatus == 6) {
            //退款
            apiParams.put("multiStatus[]", "6,7,8");
        } else if (orderStatus != -1) {
            apiParams.put("multiStatus[]", orderStatus);
        }
        // Creates the adapter before the first load, so the success callback only has to refresh
        // it.
        refreshAdapter();

        loadOrders(false);
    }

    @Override
    public void initView() {
        // Statuses other than 1, 2, 6 and -1 leave the toolbar title unset here.
        if (orderStatus == 1) {
            toolbar.setTitle("待付款");
        } else if (orderStatus == 2) {
            toolbar.setTitle("待使用");
        } else if (orderStatus == 6) {
            toolbar.setTitle("退款/售后");
        } else if (orderStatus == -1) {
            toolbar.setTitle("全部订单");
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity2.onBackPressed();
            }
        });

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        // Pull-to-refresh loads with loadMore false, replacing the list on success. Reaching the
        // end of the list loads with loadMore true, appending to it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadOrders(false);
            }
        });
        recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {

            @Override
            public void onLoad() {
                loadOrders(true);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment becomes visible, with loadMore false, so a successful
        // reply replaces the shown orders.
        if (!hidden) {
            loadOrders(false);
        }
    }

    private void loadOrders(final boolean loadMore) {
        swipeRefreshLayout.setRefreshing(true);
        // Saved before updatePageIndex moves the index, so a failed request can put it back.
        final int lastPage = recyclerView.page;
        recyclerView.updatePageIndex(loadMore);
        // Sends whatever page updatePageIndex left in recyclerView.page.
        apiParams.put("page", recyclerView.page);

        ApiClient.getInstance().get("api/order", AppContext.getToken(), apiParams, new ApiCallback() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                // Both callbacks clear the loading flag and stop the spinner first, whatever the
                // result.
                recyclerView.loading = false;
                swipeRefreshLayout.setRefreshing(false);
                if (apiResult.getErrcode() == 0) {
                    ApiListResult listResult = JsonUtils.fromJson(apiResult.getData(), ApiListResult.class);
                    // If the data does not parse, nothing changes: orders, hasMore and the moved
                    // page index all stay as they are.
                    if (listResult != null) {
                        // For example, page 2 of 3 sets hasMore true, and page 3 of 3 sets it
                        // false.
                        if (listResult.getCurrentPageNo() < listResult.getTotalPageCount()) {
                            recyclerView.hasMore = true;
                        } else {
                            recyclerView.hasMore = false;
                        }
                        List<Order> data = JsonUtils.fromJsonList(listResult.getData(), Order.class);
                        // Without loadMore, the old orders are dropped before the new page is
                        // added, so a null page leaves the list empty.
                        if (!loadMore) {
                            orders.clear();
                        }
                        if (data != null) {
                            orders.addAll(data);
                        }
                        refreshAdapter();
                    }
                } else {
                    // A failed response restores the page index of the orders still shown, so the
                    // next load asks for the same page.
                    if (loadMore || !orders.isEmpty()) {
                        recyclerView.page = lastPage;
                    }
                }
            }

            @Override
            public void onError(int errcode) {
                recyclerView.loading = false;
                swipeRefreshLayout.setRefreshing(false);
                // Mirrors the errcode branch. For a first load into an empty list, the moved index
                // is kept.
                if (loadMore || !orders.isEmpty()) {
                    recyclerView.page = lastPage;
                }
            }
        });
    }

    /**
     * The first call creates the adapter and the linear layout manager and attaches both. Later
     * calls only call refresh on the adapter built over orders.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new OrderAdapter(activity2, orders);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity2));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.refresh();
        }
    }
}
