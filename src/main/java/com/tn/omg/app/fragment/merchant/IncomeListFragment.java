/*
 * Shows the current merchant's paid orders as a list that loads page by page from
 * "api/order/payedOrders". loadData builds the shared request params and starts the first load.
 * initView wires pull-to-refresh to a replacing reload and the recycler's auto-load to an
 * appending one. loadOrders moves the recycler's page counter, posts the request and merges the
 * parsed orders into one list. refreshAdapter then shows that list. Every load path calls
 * params.put, so loadData must create params before any refresh or auto-load fires.
 */
package com.tn.omg.app.fragment.merchant;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.adapter.merchart.OrderIncomeAdapter;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.app.view.AutoLoadRecyclerView;
import com.tn.omg.model.Merchant;
import com.tn.omg.model.merchart.Order;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiListResult;
import com.tn.omg.net.ApiResult;
import com.tn.omg.net.RequestParams;
import com.tn.omg.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <br/>描述：收益记录
 */
public class IncomeListFragment extends XXXFragment {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerView)
    AutoLoadRecyclerView recyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private Merchant merchant;
    /**
     * The adapter holds this same list instance, so it is changed in place with clear and addAll,
     * never reassigned.
     */
    private List<Order> orders = new ArrayList<>();
    private OrderIncomeAdapter adapter;
    /**
     * This object is reused across requests; each loadOrders call overwrites only its "page"
     * entry.
     */
    RequestParams params;

    public IncomeListFragment() {
        super(R.layout.fragment_recyclerview);
    }

    @Override
    public void loadData() {
        merchant = AppContext.getUser().getMerchant();
        params = new RequestParams();
        params.put("merchantId", merchant.getId());
        params.put("limit", 15);
        params.put("qtype", 1);

        // Both callbacks in loadOrders dismiss this dialog, whether the request succeeds or fails.
        activity2.showProgressDialog("加载中，请稍候...");
        loadOrders(false);
    }

    @Override
    public void initView() {
        toolbar.setTitle("收益记录");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity2.popFragment();
            }
        });

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passing false makes a successful response replace the list rather than extend
                // it.
                loadOrders(false);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(activity2));
        recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadOrders(true);
            }
        });
    }

    /**
     * The append flag decides two things: how updatePageIndex moves the page, and whether the
     * current orders are kept before the new page is added.
     */
    private void loadOrders(final boolean append) {
        swipeRefreshLayout.setRefreshing(true);
        // The old page is saved so that the counter can be put back if the server or the network
        // fails.
        final int prevPage = recyclerView.page;
        recyclerView.updatePageIndex(append);
        // The page sent is the value after updatePageIndex, not the saved one.
        params.put("page", recyclerView.page);
        ApiClient.getInstance().post("api/order/payedOrders",
                AppContext.getToken(),
                params,
                new ApiCallback() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        activity2.dismissProgressDialog();
                        swipeRefreshLayout.setRefreshing(false);
                        // The loading flag is cleared before the result is checked, so every
                        // outcome re-enables auto-load.
                        recyclerView.loading = false;
                        if (result.getErrcode() == 0) {
                            ApiListResult listResult = JsonUtils.parseObject(result.getData(), ApiListResult.class);
                            if (listResult != null) {
                                // More pages exist while the current page is below the total, e.g.
                                // page 2 of 3 gives true and page 3 of 3 gives false.
                                recyclerView.hasMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();
                                List<Order> temps = JsonUtils.parseArray(listResult.getData(), Order.class);
                                // The old rows are cleared only after a successful reply, so they
                                // stay visible while a refresh is in flight.
                                if (!append) {
                                    orders.clear();
                                }
                                if (temps != null) {
                                    orders.addAll(temps);
                                }
                                refreshAdapter();
                            }
                        } else {
                            // A nonzero errcode puts the page back, so the next auto-load asks for
                            // the same page again.
                            recyclerView.page = prevPage;
                        }
                    }

                    @Override
                    public void onFailure(int i) {
                        activity2.dismissProgressDialog();
                        swipeRefreshLayout.setRefreshing(false);
                        recyclerView.loading = false;
                        recyclerView.page = prevPage;
                    }
                });
    }

    /**
     * The first call creates the adapter over the shared orders list and attaches it; later calls
     * only notify, because the list was mutated in place.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new OrderIncomeAdapter(activity2, orders);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
