/*
 * Lists the user's point consumption orders page by page, with the record kind picked by the
 * "mainJumpType" argument. initViews reads the type into the shared params, sets the title,
 * creates the adapter over orderList and requests the first page. It then wires the toolbar,
 * refresh and auto-load. doGetOrderList serves all three triggers: it writes pageNo into params,
 * then on success clears or appends to orderList and notifies the adapter.
 */
package com.tn.omg.common.app.fragment.point;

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
import com.tn.omg.common.app.adapter.point.ConsumeRecordAdapter;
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
 * 积分消费记录
 */
public class ConsumeRecordFragment extends BaseFragment {

    FragmentRecyclerBinding binding;
    /**
     * The adapter is built over this list, so replies clear and refill it in place.
     */
    private List<Order> orderList = new ArrayList<>();
    private ConsumeRecordAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * 分页请求参数
     */
    private RequestUrlParams params;

    private int type = 0;//0,普通消费，1悠全收益消费，2充值余额消费

    public static ConsumeRecordFragment newInstance(Bundle args) {
        ConsumeRecordFragment fragment = new ConsumeRecordFragment();
        // The point and earnings pages pass null: an empty bundle gives the general record.
        fragment.setArguments(args != null ? args : new Bundle());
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
        params = new RequestUrlParams();

        // A missing key gives 0. For example, type 2 picks the recharge-balance title and sends
        // type=2 with every page, while any value other than 1 or 2 gets the general title but is
        // still sent as is.
        type = getArguments().getInt("mainJumpType",0);
        // type is set once here and is kept in params for every later page, refresh included.
        params.put("type",type);
        if (type == 1){
            binding.includeToolbar.toolbar.setTitle("悠全收益消费记录");
        }else if (type == 2){
            binding.includeToolbar.toolbar.setTitle("充值余额消费记录");
        }else {
            binding.includeToolbar.toolbar.setTitle("消费记录");
        }
        // This must come before the first request: it creates the adapter that onSuccess notifies,
        // and the layout manager that scroll-to-top needs.
        setAdapter();
        // The first page is requested before the toolbar, refresh and load listeners below are
        // attached.
        doGetOrderList(false);
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });

        binding.includeToolbar.toolbar.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //回到顶部
                if (linearLayoutManager != null) {
                    // The list scrolls to the top only when a view holder exists for the first
                    // visible position.
                    int position = linearLayoutManager.findFirstVisibleItemPosition();
                    RecyclerView.ViewHolder viewHolder = binding.recyclerView.findViewHolderForAdapterPosition(position);
                    if (null != viewHolder) {
                        viewHolder.itemView.getTop();
                        linearLayoutManager.scrollToPositionWithOffset(0, 0);
                    }
                }
            }
        });

        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light);

        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads from page one with the same type.
                doGetOrderList(false);
            }
        });

        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Auto-load asks for the next page and appends to orderList.
                doGetOrderList(true);
            }
        });
    }


    private void doGetOrderList(final boolean isMore) {
        binding.swipeRefreshLayout.setRefreshing(true);
        // This runs before pageNo is read, so the request carries whatever page loadData leaves in
        // the view.
        binding.recyclerView.loadData(isMore);
        params.put("pageNo", binding.recyclerView.pageNo);
        // This uses the order host call rather than the app-user call that the base lists use, and
        // neither reply path here closes a progress dialog.
        HttpHelper.getHelper().httpsOrderGet("api/order/pointConsumeRecords", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                // Both reply paths reset loadingMore and the spinner so another load can start.
                binding.recyclerView.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);
                if (result.getErrcode() == 0) {
                    ApiListResult apiListResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    if (apiListResult != null) {
                        // For example, currentPageNo 3 of totalPageCount 3 gives haveMore false,
                        // and page 1 of 3 gives true.
                        binding.recyclerView.haveMore = apiListResult.getCurrentPageNo() < apiListResult.getTotalPageCount() ? true : false;
                        List<Order> orders = JsonUtil.toList(apiListResult.getData(), Order.class);
                        // A fresh load replaces the list and a load-more appends, so a refresh
                        // whose order list parses to null leaves it empty.
                        if (!isMore) {
                            orderList.clear();
                        }
                        if (orders != null) {
                            orderList.addAll(orders);
                        }
                        setAdapter();
                    }
                }else if (isMore) {
                    // An error code steps a load-more's page back one, the same as a network
                    // failure, so a rejected page is not counted as loaded.
                    binding.recyclerView.pageNo--;
                }
            }

            @Override
            public void onFailed(int requestCode) {
                binding.recyclerView.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);
                // Only a load-more rolls the page back; a failed refresh leaves pageNo as loadData
                // set it.
                if (isMore) {
                    binding.recyclerView.pageNo--;
                }
            }
        });
    }

    /**
     * The first call, from initViews, creates the adapter and layout manager; every later call,
     * after a successful page, only notifies.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new ConsumeRecordAdapter(_mActivity, orderList);
            linearLayoutManager = new LinearLayoutManager(_mActivity);
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
