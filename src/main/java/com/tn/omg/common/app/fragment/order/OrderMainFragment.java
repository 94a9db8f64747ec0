/*
 * Shows the "my orders" menu: five fixed entries whose counts come from the api/order/queryNum
 * request. Each entry opens an order list filtered by status, and the search action also needs a
 * logged-in user. getNum fetches the counts into orderNum, and showData rebuilds the list adapter
 * from it. Counts are fetched again on swipe-to-refresh, when the fragment is shown again, on
 * login changes and on order, payment or comment events.
 */
package com.tn.omg.common.app.fragment.order;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.order.OrderStatusAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.databinding.FragmentListBinding;
import com.tn.omg.common.event.CommentSubmitSuccessEvent;
import com.tn.omg.common.event.OrderStatusChangeEvent;
import com.tn.omg.common.event.PaySuccessEvent;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.common.model.order.OrderNum;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderMainFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    FragmentListBinding binding;
    /**
     * Shared by every getNum call; the isQueryAllBiz flag is added once in initViews.
     */
    RequestUrlParams params = new RequestUrlParams();
    /**
     * Count data passed to OrderStatusAdapter; null before the first response and after logout.
     */
    private OrderNum orderNum;

    public static OrderMainFragment newInstance() {
        return new OrderMainFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_list, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        EventBus.getDefault().register(this);
        binding.includeToolbar.toolbar.setTitle("我的订单");
        binding.includeToolbar.toolbar.inflateMenu(R.menu.search);
        binding.includeToolbar.toolbar.setOnMenuItemClickListener(
            new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (item.getItemId() == R.id.action_search) {
                        // Logged-out users are sent to login instead of search.
                        if (AppContext.getUser_2() == null) {
                            nextFragment(LoginFragment.newInstance());
                        }else{
                            nextFragment(SearchFragment.newInstance(null));
                        }
                    }
                    return false;
                }
            });
        params.put("isQueryAllBiz", true);
        // Shows the five entries at once with null counts, so the menu is usable before or without
        // the count request.
        showData();
        if(AppContext.getUser_2()!= null) {
            ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
            getNum();
        }
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(AppContext.getUser_2()!= null) {
                    ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
                    getNum();
                }else{
                    // No request is made when logged out, so the refresh spinner has to be stopped
                    // here.
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        L.v("~~~~~~~~~~onItemClick");
        if (AppContext.getUser_2() == null) {
            nextFragment(LoginFragment.newInstance());
        }else {
            Bundle bundle = new Bundle();
            // Positions follow the label order in showData and map to orderStatus values 1, 2, 5,
            // 6 and -1. Reordering the labels means changing this mapping too.
            switch (position) {
                case 0:
                    bundle.putInt("orderStatus", 1);
                    nextFragment(OrderListFragment.newInstance(bundle));
                    break;
                case 1:
                    bundle.putInt("orderStatus", 2);
                    nextFragment(OrderListFragment.newInstance(bundle));
                    break;
                case 2:
                    bundle.putInt("orderStatus", 5);
                    nextFragment(OrderListFragment.newInstance(bundle));
                    break;
                case 3:
                    bundle.putInt("orderStatus", 6);
                    nextFragment(OrderListFragment.newInstance(bundle));
                    break;
                case 4:
                    bundle.putInt("orderStatus", -1);
                    nextFragment(OrderListFragment.newInstance(bundle));
                    break;
            }
        }
    }

    /**
     * Both callbacks close the progress dialog and stop the refresh spinner. On a non-zero errcode
     * the previous counts stay on screen.
     */
    private void getNum() {

        HttpHelper.getHelper().httpsOrderGet("api/order/queryNum" , HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {

            @Override
            public void onSuccess(ApiResult apiResult) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                binding.swipeRefreshLayout.setRefreshing(false);
                if (apiResult.getErrcode() == 0) {
                    orderNum = JsonUtil.toObject(apiResult.getData(), OrderNum.class);
                    showData();
                }
            }

            @Override
            public void onFailed(int statusCode) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                binding.swipeRefreshLayout.setRefreshing(false);

            }
        });
    }


    /**
     * Builds a new adapter on every call; orderNum may be null here.
     */
    private void showData() {
        List<String> list = new ArrayList<>();
        list.add("待付款");
        list.add("待使用");
        list.add("待评价");
        list.add("退款/售后");
        list.add("查看全部订单");
        OrderStatusAdapter adapter = new OrderStatusAdapter(_mActivity,list,orderNum);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(this);
    }

    @Override
    public  void onDestroyView(){
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onLoginStatusChange(LoginStatusEvent event){
        // On logout the counts are cleared and the list redrawn without them, instead of sending a
        // request.
        if(AppContext.getUser_2() != null){
            getNum();
        }else{
            orderNum = null;
            showData();
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs only when the fragment becomes visible again, using the same login check as
        // onLoginStatusChange.
        if (!hidden) {
            if(AppContext.getUser_2() != null){
                getNum();
            }else{
                orderNum = null;
                showData();
            }
        }
        super.onHiddenChanged(hidden);
    }

    @Subscribe
    public void onOrderStatusChangeEvent(OrderStatusChangeEvent event){
        getNum();
    }

    @Subscribe
    public void onPaySuccessEvent(PaySuccessEvent event){
        getNum();
    }

    @Subscribe
    public void onCommentSubmitSuccessEvent(CommentSubmitSuccessEvent event){
        getNum();
    }
}
