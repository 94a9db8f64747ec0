/*
 * Shows the orders tied to one audit record, whose id comes from the arguments, fetched once when
 * the view is created. The response wraps a paged list object whose own data holds the orders.
 * After parsing, setAdapter binds them to the RecyclerView. Error codes, a missing list object and
 * failed requests leave the list as it was.
 */
package com.tn.omg.common.app.fragment.member;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.member.UserAuditOrderAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentRecyclerNorefreshBinding;
import com.tn.omg.common.model.order.Order;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 审核的订单列表
 */

public class UserAuditOrderListFragment extends BaseFragment {
    FragmentRecyclerNorefreshBinding binding;
    /**
     * Record id read as a long from the typeId argument. Bundle.getLong gives 0 when the key is
     * absent, and that 0 is still sent in the query.
     */
    private long id;
    /**
     * Starts as an empty list and is replaced by whatever each successful parse returns.
     */
    private List<Order> orders = new ArrayList<>();
    private UserAuditOrderAdapter adapter;

    public static UserAuditOrderListFragment newInstance(Bundle bundle) {
        UserAuditOrderListFragment fragment = new UserAuditOrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler_norefresh, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        id = getArguments().getLong("typeId");
        // The request is started before the toolbar is set up. Its result arrives later through
        // the callback, which works only through binding, orders and the adapter.
        doGetList();
        binding.includeToolbar.toolbar.setTitle("订单列表");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
    }

    private void doGetList() {
        HttpHelper.getHelper().httpsOrderGet(String.format("api/userAudit/orders?id=%s",id),HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode()==0){
                    // The data is decoded twice: first into an ApiListResult, then that object's
                    // own data field into Order objects.
                    ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    if (listResult!=null){
                        // orders is reassigned before setAdapter is called, so that a newly built
                        // adapter is constructed over the parsed list.
                        orders = JsonUtil.toList(listResult.getData(), Order.class);
                        setAdapter();
                    }
                }
            }

            // Failures are ignored: no message is shown and the list keeps its previous content.
            @Override
            public void onFailed(int status) {

            }
        });
    }

    /**
     * The first call for each view builds the adapter on the current orders list and binds it.
     * Later calls on the same view only notify the existing adapter.
     */
    private void setAdapter() {
        if (adapter == null || binding.recyclerView.getAdapter() != adapter) {
            adapter = new UserAuditOrderAdapter(_mActivity, orders);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            binding.recyclerView.setAdapter(adapter);
        } else adapter.notifyDataSetChanged();
    }

}
