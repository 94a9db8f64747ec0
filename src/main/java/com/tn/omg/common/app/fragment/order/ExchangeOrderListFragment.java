/*
 * Shows a paged list of exchange orders from api/order/exchangeList in an OrderAdapter with
 * deletion hidden. The first load and pull-to-refresh request with isMore false and replace the
 * rows, while the recycler's load callback requests with isMore true and appends. orderList is the
 * one list the adapter holds, so results are written into it and the adapter is only notified.
 * Tapping the toolbar jumps back to the top.
 */
package com.tn.omg.common.app.fragment.order;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.order.OrderAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.listener.OnDoubleClickListener;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentRecyclerBinding;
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

/**
 * 置换记录列表
 */

public class ExchangeOrderListFragment extends BaseFragment {

    FragmentRecyclerBinding binding;

    /**
     * Shared with the adapter by reference and mutated in place, never reassigned, which is what
     * lets notifyDataSetChanged show new rows.
     */
    private List<Order> orderList = new ArrayList<>();
    /**
     * Reused between requests; only pageNo is put into it, overwriting the previous value.
     */
    private RequestUrlParams params;
    private OrderAdapter adapter;
    private LinearLayoutManager linearLayoutManager;

    public static ExchangeOrderListFragment newInstance(Bundle args) {
        ExchangeOrderListFragment fragment = new ExchangeOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding =  DataBindingUtil.inflate(inflater, R.layout.fragment_recycler, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        //本页默认条件
        params = new RequestUrlParams();
        binding.includeToolbar.toolbar.setTitle("置换记录");
        // Runs before the first request so the adapter and layout manager exist; with the list
        // still empty it only creates them.
        setAdapter();
        doGetOrderList(false);
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        // Scrolls to the top only when a holder exists for the first visible position, that is
        // once rows have been laid out.
        binding.includeToolbar.toolbar.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (linearLayoutManager!=null){
                    int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    RecyclerView.ViewHolder viewHolder = binding.recyclerView.findViewHolderForAdapterPosition(firstPosition);
                    if (viewHolder != null) {
                        int top = viewHolder.itemView.getTop();
                        linearLayoutManager.scrollToPositionWithOffset(0,0);
                    }
                }
            }
        });

        //刷新颜色
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light);

        //刷新事件
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetOrderList(false);
            }
        });

        //加载监听
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetOrderList(true);
            }
        });
    }

    private void doGetOrderList(final boolean isMore) {
        binding.swipeRefreshLayout.setRefreshing(true);
        // loadData(isMore) adjusts pageNo before it is read into the params.
        binding.recyclerView.loadData(isMore);
        params.put("pageNo",binding.recyclerView.pageNo);
        HttpHelper.getHelper().httpsOrderGet("api/order/exchangeList",HeaderHelper.getHeader(),params,
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        // loadingMore is cleared on every reply so the recycler can fire another
                        // load.
                        binding.recyclerView.loadingMore = false;
                        binding.swipeRefreshLayout.setRefreshing(false);
                        //0表示成功
                        if (result.getErrcode()==0){
                            ApiListResult data = JsonUtil.toObject(result.getData(),ApiListResult.class );
                            if (data!=null){
                                // More pages remain while the current page is below the total:
                                // page 2 of 3 keeps loading on, page 3 of 3 stops it.
                                binding.recyclerView.haveMore = data.getCurrentPageNo() < data.getTotalPageCount();
                                List<Order> orders = JsonUtil.toList(data.getData(),Order.class);
                                // Old rows are cleared only after a successful refresh reply, so a
                                // failed refresh leaves the previous list shown.
                                if (!isMore){
                                    orderList.clear();
                                }
                                if (orders!=null){
                                    orderList.addAll(orders);
                                }
                                setAdapter();
                            }
                        }else if (isMore){
                            // A rejected load-more steps pageNo back so the next scroll asks for
                            // the same page again.
                            binding.recyclerView.pageNo--;
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        binding.recyclerView.loadingMore = false;
                        binding.swipeRefreshLayout.setRefreshing(false);
                        if (isMore) {
                            binding.recyclerView.pageNo--;
                        }
                    }
                });
    }

    //设置adapter
    private void setAdapter() {
        // The first call creates the adapter and layout manager; later calls only notify, because
        // the adapter already holds orderList.
        if (adapter==null){
            adapter = new OrderAdapter(_mActivity,orderList);
            //无删除功能
            adapter.setShowDel(false);
            linearLayoutManager = new LinearLayoutManager(_mActivity);
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            binding.recyclerView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }
}
