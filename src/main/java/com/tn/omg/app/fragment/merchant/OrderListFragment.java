/*
 * Shows the merchant's paid orders, filtered by goods through a one-tab drop-down menu and by
 * order type through a radio group, and loads them page by page. loadData starts fetching the
 * goods names and inflates the list, header and refresh views. It also installs those views as the
 * menu's content and runs the first order load. initView wires listeners onto views that loadData
 * created, so loadData must run before initView. Every filter change, refresh or scroll-to-end
 * ends in loadOrders, which builds new params from goodsId and qtype and merges results into one
 * list shown by refreshAdapter.
 */
package com.tn.omg.app.fragment.merchant;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.adapter.merchart.DropDownAdapter;
import com.tn.omg.app.adapter.merchart.OrderListAdapter;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.app.view.AutoLoadListView;
import com.tn.omg.app.view.DropDownMenu;
import com.tn.omg.model.Merchant;
import com.tn.omg.model.merchart.GrapDown;
import com.tn.omg.model.merchart.Order;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiListResult;
import com.tn.omg.net.ApiResult;
import com.tn.omg.net.RequestParams;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.KeyboardUtils;
import com.tn.omg.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Callback;

/**
 * <br/>描述：全部订单
 */
public class OrderListFragment extends XXXFragment {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;

    private Merchant merchant;
    /**
     * This single label names the only tab and is the tab text shown when the first drop-down row
     * is picked.
     */
    private String[] allLabels = {"全部"};
    /**
     * setDropDownMenu pairs this with allLabels, so it holds one view per tab: here only
     * dropDownListView.
     */
    private List<View> dropDownViews = new ArrayList<>();
    private ListView dropDownListView;
    private DropDownAdapter dropDownAdapter;
    /**
     * The response in loadGoodsNames replaces this list, and index 0 is always the "全部" entry
     * inserted locally.
     */
    private List<GrapDown> goodsNames = new ArrayList<>();

    private View filterView;
    /**
     * These two views are not bound by ButterKnife. loadData looks them up inside filterView, so
     * they stay null until loadData runs.
     */
    SwipeRefreshLayout refreshLayout;
    AutoLoadListView listView;

    private View headerView;
    private RadioGroup radioGroup;

    private List<Order> orders = new ArrayList<>();
    /**
     * A null goodsId means no goods filter, and loadOrders then sends no goodsId.
     */
    private Long goodsId;
    /**
     * A value of -1 means all types: loadOrders sends qtype only when it is 0 or above.
     */
    private int qtype = -1;
    private OrderListAdapter orderAdapter;

    /**
     * loadOrders replaces this object on every call.
     */
    RequestParams params;

    public OrderListFragment() {
        super(R.layout.fragment_merchart_orderlist);
    }

    @Override
    public void loadData() {
        merchant = AppContext.getUser().getMerchant();
        // The request is asynchronous, so the drop-down list gets its adapter only once the names
        // arrive.
        loadGoodsNames();

        dropDownListView = new ListView(activity2);
        dropDownViews.add(dropDownListView);
        dropDownListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows exist only after loadGoodsNames has set the adapter, so goodsNames and
                // dropDownAdapter are filled here and positions match goodsNames indices.
                GrapDown grapDown = goodsNames.get(position);
                dropDownAdapter.setSelectedPosition(position);
                mDropDownMenu.setTabText(position == 0 ? allLabels[0] : grapDown.getTitle());
                mDropDownMenu.closeMenu();
                // An id of 0 clears the goods filter; any other id becomes goodsId. Both branches
                // reload from the start.
                if (grapDown.getId() == 0L) {
                    goodsId = null;
                    loadOrders(false);
                } else {
                    goodsId = grapDown.getId();
                    loadOrders(false);
                }
            }
        });

        // filterView holds the refresh layout and order list and becomes the menu's content view
        // below.
        filterView = LayoutInflater.from(activity2).inflate(R.layout.layout_merchart_grabvalidate, null);
        refreshLayout = (SwipeRefreshLayout) ViewUtils.findView(filterView, R.id.swipeRefreshLayout);
        listView = (AutoLoadListView) ViewUtils.findView(filterView, R.id.listView);

        headerView = LayoutInflater.from(activity2).inflate(R.layout.header_merchart_groupvalidate, null);
        // The header holding the type radio group is added before refreshAdapter ever sets an
        // adapter on the list.
        listView.addHeaderView(headerView);

        mDropDownMenu.setDropDownMenu(Arrays.asList(allLabels), dropDownViews, refreshLayout);

        loadOrders(false);
    }

    @Override
    public void initView() {
        toolbar.setTitle("全部订单");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity2.popFragment();
            }
        });
        // The first item of the scan menu opens GroupPuyingValidateFragment.
        toolbar.inflateMenu(R.menu.scan);
        toolbar.getMenu().getItem(0).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // 扫码
                activity2.startFragment(new GroupPuyingValidateFragment(), null);
                return false;
            }
        });

        // headerView comes from loadData, which is why initView depends on loadData having run
        // first.
        radioGroup = (RadioGroup) ViewUtils.findView(headerView, R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                KeyboardUtils.hideKeyboard(activity2, activity2.getCurrentFocus());

                // The three buttons map to qtype -1 (filter omitted), 0 and 1, and each choice
                // reloads the list from the start.
                if (checkedId == R.id.radioButton1) {
                    qtype = -1;
                    loadOrders(false);
                } else if (checkedId == R.id.radioButton2) {
                    qtype = 0;
                    loadOrders(false);
                } else if ( checkedId == R.id.radioButton3) {
                    qtype = 1;
                    loadOrders(false);
                }
            }
        });

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOrders(false);
            }
        });
        listView.setOnLoadListener(new AutoLoadListView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadOrders(true);
            }
        });

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // An open drop-down is closed when the fragment is detached.
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        }
    }

    // 加载商品名
    private void loadGoodsNames() {
        ApiClient.getInstance().get(String.format("api/goods/names?merchantId=%s", merchant.getId()),
                AppContext.getToken(),
                (Callback) new ApiCallback() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        if (result.getErrcode() == 0) {
                            // A null parse result becomes an empty list. After the "全部" entry is
                            // inserted at index 0, server item k sits at position k+1, e.g. the
                            // first server item is at position 1.
                            goodsNames = JsonUtils.parseArray(result.getData(), GrapDown.class);
                            if (goodsNames == null) {
                                goodsNames = new ArrayList<>();
                            }
                            GrapDown grapDown = new GrapDown();
                            grapDown.setTitle("全部");
                            grapDown.setExpired(false);
                            goodsNames.add(0, grapDown);

                            // A new adapter is built over the replaced goodsNames list on each
                            // successful response.
                            dropDownAdapter = new DropDownAdapter(activity2, goodsNames);
                            dropDownListView.setDividerHeight(0);
                            dropDownListView.setAdapter(dropDownAdapter);
                        }
                    }

                    @Override
                    public void onFailure(int i) {

                    }
                });
    }

    /**
     * The append flag decides how updatePageIndex moves the page and whether existing orders
     * survive; filters come from goodsId and qtype at call time.
     */
    private void loadOrders(final boolean append) {
        KeyboardUtils.hideKeyboard(activity2, activity2.getCurrentFocus());

        refreshLayout.setRefreshing(true);
        // The page before the move is saved so it can be restored when the request fails.
        final int lastPage = listView.page;
        listView.updatePageIndex(append);
        // A fresh params object means a filter cleared since the last call is really left out of
        // the request.
        params = new RequestParams();
        params.put("merchantId", merchant.getId());
        params.put("limit", 15);
        params.put("page", listView.page);
        if (goodsId != null) {
            params.put("goodsId", goodsId.longValue());
        }
        if (qtype >= 0) {
            params.put("qtype", qtype);
        }
        ApiClient.getInstance().post("api/order/payedOrders",
                AppContext.getToken(),
                params,
                new ApiCallback() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        refreshLayout.setRefreshing(false);
                        listView.loading = false;

                        if (result.getErrcode() == 0) {
                            ApiListResult listResult = JsonUtils.parseObject(result.getData(), ApiListResult.class);
                            if (listResult != null) {
                                // More pages exist while the current page is below the total, e.g.
                                // page 1 of 4 gives true and page 4 of 4 gives false.
                                listView.hasMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();
                                List<Order> temps = JsonUtils.parseArray(listResult.getData(), Order.class);
                                // Rows are cleared only for a non-append load, and only after the
                                // reply arrives, so the old rows stay until then.
                                if (!append) {
                                    orders.clear();
                                }
                                if (temps != null) {
                                    orders.addAll(temps);
                                }
                                refreshAdapter();
                            }
                        } else {
                            // A nonzero errcode puts the page back, so the next auto-load requests
                            // the same page again.
                            listView.page = lastPage;
                        }
                    }

                    @Override
                    public void onFailure(int i) {
                        refreshLayout.setRefreshing(false);
                        listView.loading = false;
                        // A network failure also restores the page and re-enables loading.
                        listView.page = lastPage;
                    }
                });
    }

    /**
     * The adapter is created once over the shared orders list; later calls notify it, because the
     * list is mutated in place.
     */
    private void refreshAdapter() {
        if (orderAdapter == null) {
            orderAdapter = new OrderListAdapter(activity2, orders);
            listView.setAdapter(orderAdapter);
        } else {
            orderAdapter.notifyDataSetChanged();
        }
    }
}
