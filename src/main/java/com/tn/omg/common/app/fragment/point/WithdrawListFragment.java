/*
 * Lists withdrawal records page by page for one point account, chosen by the "typeId" argument. It
 * also offers a header radio filter that sets the "type" query value. Every load goes through
 * doGetData, which writes type and pageNo into the shared params and calls the withdrawalList
 * endpoint. On success it replaces or extends the data list that the adapter was built on.
 * Pull-to-refresh and filter changes reload from the start, while reaching the list end appends
 * the next page.
 */
package com.tn.omg.common.app.fragment.point;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.point.WithdrawListAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.listener.OnDoubleClickListener;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentRecyclerBinding;
import com.tn.omg.common.databinding.HeaderPiontWithdrawBinding;
import com.tn.omg.common.model.point.Withdraw;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class WithdrawListFragment extends BaseFragment {
    private WithdrawListAdapter adapter;
    private List<Withdraw> data = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    FragmentRecyclerBinding binding;
    HeaderPiontWithdrawBinding headerBinding;
    /**
     * Sent as the "type" query value on every request. It starts at 1 until the header radio group
     * sets it to 0, 1 or 2.
     */
    private int type = 1;
    RequestUrlParams params;
    /**
     * Taken from "typeId", defaulting to 0. It picks the title and is passed to both the adapter
     * and the request.
     */
    private Integer pointType = 0;

    public static WithdrawListFragment newInstance(Bundle bundle) {
        WithdrawListFragment fragment = new WithdrawListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        pointType = getArguments().getInt("typeId", 0);
        // A typeId other than 0, 1 or 2 leaves the toolbar title unset.
        if (pointType == 0) {
            binding.includeToolbar.toolbar.setTitle(String.format("%s记录", AppContext.getContext().getString(R.string.PayPoint_withdrawal)));
        } else if (pointType == 1) {
            binding.includeToolbar.toolbar.setTitle(String.format("%s记录", AppContext.getContext().getString(R.string.PayPointNoCharge_withdrawal)));
        } else if (pointType == 2) {
            binding.includeToolbar.toolbar.setTitle(String.format("%s记录", AppContext.getContext().getString(R.string.operator_revenue_withdrawal)));
        }
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        binding.includeToolbar.toolbar.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (linearLayoutManager != null) {
                    int postion = linearLayoutManager.findFirstVisibleItemPosition();
                    RecyclerView.ViewHolder viewHolder = binding.recyclerView.findViewHolderForAdapterPosition(postion);
                    if (viewHolder != null) {
                        // Scrolls back to row 0 but keeps the first visible row's current pixel
                        // offset. If that row's top is -40, row 0 is placed at -40.
                        int top = viewHolder.itemView.getTop();
                        linearLayoutManager.scrollToPositionWithOffset(0, top);
                    }
                }
            }
        });
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetData(false);
            }
        });
        initHeaderView();
        // params must exist before the first doGetData, which writes into it. The only load that
        // could run earlier is a filter change, and that needs user input.
        params = new RequestUrlParams();
        // pointType is fixed for the fragment's lifetime, so it is put once. type and pageNo are
        // rewritten on each request.
        params.put("pointType", pointType.intValue());
        doGetData(false);
    }

    private void initHeaderView() {
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.header_piont_withdraw, null, false);
        headerBinding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.radioButton1) {
                    type = 0;
                } else if (checkedId == R.id.radioButton2) {
                    type = 1;
                } else if (checkedId == R.id.radioButton3) {
                    type = 2;
                }
                // Changing the filter reloads with isMore false, so rows from the old filter are
                // replaced rather than mixed in.
                doGetData(false);
            }
        });
        // The adapter holds this list object, and doGetData clears and fills the same object. That
        // is why notifyDataSetChanged alone is enough to show new rows.
        data = new ArrayList<>();
        adapter = new WithdrawListAdapter(_mActivity, data, pointType);
        adapter.setHeaderView(headerBinding.getRoot());
        linearLayoutManager = new LinearLayoutManager(_mActivity);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetData(true);
            }
        });
    }


    /**
     * isMore false replaces the rows and true appends them. pageNo is read only after
     * loadData(isMore) has adjusted it, and for a load-more it is stepped back on a nonzero
     * errcode or a failed request so the same page is requested again.
     */
    private void doGetData(final boolean isMore) {
        binding.swipeRefreshLayout.setRefreshing(true);
        params.put("type", type);
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recyclerView.loadData(isMore);
        params.put("pageNo", binding.recyclerView.pageNo);
        HttpHelper.getHelper().httpsAppUserGet("api/point/withdrawal/withdrawalList", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                binding.swipeRefreshLayout.setRefreshing(false);
                // Clearing the flag lets the next scroll to the end trigger onLoad again.
                binding.recyclerView.loadingMore = false;
                ((BaseActivity) _mActivity).closeProgressDialog();
                // A nonzero errcode on a refresh keeps the old rows and leaves pageNo alone. Only
                // a load-more rolls the page back.
                if (result.getErrcode() == 0) {
                    ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    if (listResult != null) {
                        // For example, page 2 of 3 gives true, page 3 of 3 gives false, and an
                        // empty result with 0 pages gives false.
                        binding.recyclerView.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();
                        List<Withdraw> list = JsonUtil.toList(listResult.getData(), Withdraw.class);
                        // Rows are cleared only after a successful parse, so a failed or rejected
                        // refresh keeps the previous list on screen.
                        if (!isMore) {
                            data.clear();
                        }
                        // A null page adds nothing, but setAdapter still redraws, so a refresh
                        // that returns no rows shows an empty list.
                        if (list != null) {
                            data.addAll(list);
                        }
                        setAdapter();
                    }
                } else if (isMore) {
                    binding.recyclerView.pageNo--;
                }
            }

            @Override
            public void onFailed(int statusCode) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.recyclerView.loadingMore = false;
                if (isMore) {
                    binding.recyclerView.pageNo--;
                }
            }
        });
    }

    private void setAdapter() {
        // initHeaderView creates the adapter before any request is made, so responses reach
        // notifyDataSetChanged, which redraws from the shared data list.
        if (adapter == null) {
            adapter = new WithdrawListAdapter(_mActivity, data, pointType);
            linearLayoutManager = new LinearLayoutManager(_mActivity);
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
