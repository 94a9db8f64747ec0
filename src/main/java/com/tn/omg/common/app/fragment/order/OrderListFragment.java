/*
 * Shows a paged list of the user's orders, filtered either by an order status or by a search
 * keyword, both read from the fragment arguments. initViews turns the status into request
 * parameters and a toolbar title, then starts the first load. Pull-to-refresh, the list's
 * load-more callback and two EventBus events all lead back into doGetOrderList or
 * doGetOrderListByKeyword, and the choice between them depends on whether the keyword is empty.
 * Both loaders share the params object and orderList, fill the list in place and then call
 * setAdapter, which builds the adapter once and afterwards only notifies it. The fragment stays
 * subscribed to EventBus from view creation until onDestroyView.
 */
package com.tn.omg.common.app.fragment.order;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.order.OrderAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.listener.OnDoubleClickListener;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentRecyclerBinding;
import com.tn.omg.common.event.CommentSubmitSuccessEvent;
import com.tn.omg.common.event.OrderStatusChangeEvent;
import com.tn.omg.common.model.order.Order;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderListFragment extends BaseFragment {

    /**
     * Only set in onCreateView, and every other method and callback in this class reads it.
     */
    FragmentRecyclerBinding binding;
    private OrderAdapter adapter;
    /**
     * Status code from the "orderStatus" argument. The values 1, 2, 5 and 6 pick a queryType, and
     * these plus -1 pick a toolbar title; 5 also turns on setCommtent in setAdapter.
     */
    private int orderStatus;
    private String keyword;
    /**
     * Backing list handed to the adapter. It is never reassigned: a first-page load clears it and
     * each successful response appends to it.
     */
    private List<Order> orderList = new ArrayList<>();

    /**
     * Request parameters reused by every load. queryType, isQueryAllBiz or keyword are put once in
     * initViews, while pageNo and version are overwritten before each request.
     */
    private RequestUrlParams params=new RequestUrlParams();
    /**
     * Null until setAdapter first runs. In search mode that only happens after the first
     * successful response, which is why the toolbar click checks for null.
     */
    private LinearLayoutManager linearLayoutManager;

    public static OrderListFragment newInstance(Bundle bundle) {
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        EventBus.getDefault().register(this);

        // Dereferences getArguments() directly, so the fragment has to be created with a bundle,
        // as newInstance does. A missing "orderStatus" key reads as 0, which matches no branch
        // below.
        orderStatus = getArguments().getInt("orderStatus");
        keyword = getArguments().getString("searchKeyword");

        // Status mode, used when there is no keyword. Example: orderStatus 5 puts queryType 2 and
        // sets that tab's title; orderStatus -1 puts no queryType at all, so only isQueryAllBiz
        // and the paging fields are sent.
        if (TextUtils.isEmpty(keyword)) {
            if(orderStatus==6){
                params.put("queryType",3);
            }else{
                if (orderStatus == 2) {
                    params.put("queryType", 1);
                } else if (orderStatus == 5) {
                    params.put("queryType", 2);
                } else if (orderStatus == 1 ) {
                    params.put("queryType",0);
                }
            }
            params.put("isQueryAllBiz",true);
            // In status mode the adapter is attached with an empty list before the first request
            // returns.
            setAdapter();
            doGetOrderList(false);

            if (orderStatus == 1) {
                binding.includeToolbar.toolbar.setTitle("待付款");
            } else if (orderStatus == 2) {
                binding.includeToolbar.toolbar.setTitle("待使用");
            } else if (orderStatus == 5) {
                binding.includeToolbar.toolbar.setTitle("待评价");
            } else if (orderStatus == 6) {
                binding.includeToolbar.toolbar.setTitle("退款/售后");
            } else if (orderStatus == -1) {
                binding.includeToolbar.toolbar.setTitle("全部订单");
            }
        } else {
            // Search mode sends only the keyword plus the paging fields, without queryType or
            // isQueryAllBiz. It leaves adapter creation to the first successful response.
            params.put("keyword", keyword);
            doGetOrderListByKeyword(false);
            binding.includeToolbar.toolbar.setTitle("订单搜索");
        }


        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });

        //返回顶部
        binding.includeToolbar.toolbar.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Scrolls the list back to its first item. Nothing happens before the layout
                // manager exists, or when the first visible position has no bound holder.
                if (linearLayoutManager != null) {
                    int index = linearLayoutManager.findFirstVisibleItemPosition();
                    RecyclerView.ViewHolder holder = binding.recyclerView.findViewHolderForAdapterPosition(index);
                    if (holder != null) {
                        int distance = holder.itemView.getTop();
                        linearLayoutManager.scrollToPositionWithOffset(0, 0);
                    }
                }
            }
        });

        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        // Refresh reloads page one in whichever mode is active. keyword is only assigned in
        // initViews, so the mode stays fixed for this view.
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (TextUtils.isEmpty(keyword)) {
                    doGetOrderList(false);
                } else {
                    doGetOrderListByKeyword(false);
                }

            }
        });

        // Load-more calls the active loader with isMore true, which on a failed reply triggers the
        // pageNo rollback.
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                if (TextUtils.isEmpty(keyword)) {
                    doGetOrderList(true);
                } else {
                    doGetOrderListByKeyword(true);
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        // Paired with the register call in initViews, so events stop reaching this fragment once
        // its view is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Both events reload the first page of the current list, chosen by the keyword.
     */
    @Subscribe
    public void onCommentSubmitSuccessEvent(CommentSubmitSuccessEvent event) {
        if (TextUtils.isEmpty(keyword)) {
            doGetOrderList(false);
        } else {
            doGetOrderListByKeyword(false);
        }
    }

    @Subscribe
    public void onOrderStatusChangeEvent(OrderStatusChangeEvent event) {
        if (TextUtils.isEmpty(keyword)) {
            doGetOrderList(false);
        } else {
            doGetOrderListByKeyword(false);
        }
    }

    //用户中心查询
    private void doGetOrderList(boolean isMore) {
        // The spinner is switched on for every load, including load-more, and each callback below
        // switches it off again.
        binding.swipeRefreshLayout.setRefreshing(true);

        // pageNo is read after loadData(isMore), so the page sent is whatever loadData leaves in
        // the recycler view for this kind of load.
        binding.recyclerView.loadData(isMore);
        params.put("pageNo",binding.recyclerView.pageNo);
        params.put("version","4.4");
        HttpHelper.getHelper().httpsOrderGet("api/order/list", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {

            @Override
            public void onSuccess(ApiResult result) {
                // loadingMore and the spinner are reset before the errcode check, so they are
                // cleared on every server reply.
                binding.recyclerView.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);
                if (result.getErrcode() == 0) {
                    ApiListResult apiListResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    if (apiListResult != null) {
                        // Example: currentPageNo 2 with totalPageCount 3 gives haveMore true; 3 of
                        // 3 gives false and stops further load-more.
                        binding.recyclerView.haveMore = apiListResult.getCurrentPageNo() < apiListResult.getTotalPageCount();
                        List<Order> responses = JsonUtil.toList(apiListResult.getData(), Order.class);
                        // A first-page load replaces the list and switches between the no-data
                        // panel and the list. A null or empty page shows rlNoData and hides the
                        // swipe layout.
                        if (!isMore) {
                            orderList.clear();
                            if(responses==null||responses.size()==0){
                                binding.rlNoData.setVisibility(View.VISIBLE);
                                binding.swipeRefreshLayout.setVisibility(View.GONE);
                            }else{
                                binding.rlNoData.setVisibility(View.GONE);
                                binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        // A load-more appends its page to the orders already shown. A null page
                        // adds nothing, but setAdapter still runs.
                        if (responses != null) {
                            orderList.addAll(responses);
                        }
                        setAdapter();
                    }
                }else if (isMore){
                    // On a non-zero errcode a load-more's page steps back, so the next load-more
                    // asks for the same page again.
                    binding.recyclerView.pageNo--;
                }
            }

            @Override
            public void onFailed(int statusCode) {
                // A transport failure clears the loading state in the same way and, for a
                // load-more, rolls pageNo back just as a server error does.
                binding.recyclerView.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);
                if (isMore) {
                    binding.recyclerView.pageNo--;
                }
            }
        });
    }

    //关键词查询
    private void doGetOrderListByKeyword(boolean isMore) {
        // Same flow as doGetOrderList, but against the keyword endpoint. params carries the
        // keyword instead of the status fields, and paging and error handling are identical.
        binding.swipeRefreshLayout.setRefreshing(true);

        binding.recyclerView.loadData(isMore);
        params.put("pageNo",binding.recyclerView.pageNo);
        params.put("version","4.4");
        HttpHelper.getHelper().httpsOrderGet("api/order/listByKeyword", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {

            @Override
            public void onSuccess(ApiResult result) {
                binding.recyclerView.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);
                if (result.getErrcode() == 0) {
                    ApiListResult apiListResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    if (apiListResult != null) {
                        binding.recyclerView.haveMore = apiListResult.getCurrentPageNo() < apiListResult.getTotalPageCount();
                        List<Order> responses = JsonUtil.toList(apiListResult.getData(), Order.class);
                        if (!isMore) {
                            orderList.clear();
                            if(responses==null||responses.size()==0){
                                binding.rlNoData.setVisibility(View.VISIBLE);
                                binding.swipeRefreshLayout.setVisibility(View.GONE);
                            }else{
                                binding.rlNoData.setVisibility(View.GONE);
                                binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        if (responses != null) {
                            orderList.addAll(responses);
                        }
                        setAdapter();
                    }
                }else if (isMore){
                    binding.recyclerView.pageNo--;
                }
            }

            @Override
            public void onFailed(int statusCode) {
                binding.recyclerView.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);
                if (isMore) {
                    binding.recyclerView.pageNo--;
                }
            }
        });
    }

    private void setAdapter() {
        // Only the first call builds the adapter and the layout manager. Later calls only notify,
        // since the loaders change orderList in place instead of passing a new list.
        if (adapter == null) {
            adapter = new OrderAdapter(_mActivity, orderList);
            // setCommtent is turned on only for orderStatus 5, and only when the adapter is
            // created.
            if (orderStatus == 5) {
                adapter.setCommtent(true);
            }

            linearLayoutManager = new LinearLayoutManager(_mActivity);
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
