/*
 * Shows a paged list of generated base records for one reward config. A header shows the total
 * passed in as "point". initView reads the arguments, wires the toolbar and pull-to-refresh, and
 * builds the header and adapter around data through initHeaderView. It then creates params with
 * rewardCfgId and asks for the first page. Pull-to-refresh and auto-load both go through
 * doGetData, which clears or appends to data and notifies the adapter. The header total comes only
 * from the arguments and is never refetched here.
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
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.point.BaseNumListAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.listener.OnDoubleClickListener;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentRecyclerBinding;
import com.tn.omg.common.databinding.HeaderBaseListBinding;
import com.tn.omg.common.model.point.BaseGenerate;
import com.tn.omg.common.model.point.RewardConfig;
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
 * 生成基数列表
 */
public class BaseGenerateListFragment extends BaseFragment{

    FragmentRecyclerBinding binding;
    HeaderBaseListBinding headerBinding;
    private BaseNumListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * This stays null until initHeaderView assigns it. The adapter holds the same list, so replies
     * refill it in place rather than reassigning it.
     */
    private List<BaseGenerate> data;
    RequestUrlParams params;
    private long point;
    private RewardConfig rewardConfig;

    public static BaseGenerateListFragment newInstance(Bundle bundle) {
        BaseGenerateListFragment fragment = new BaseGenerateListFragment();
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

    private void initView(){
        // A missing "point" reads as 0, but REWARDCONFIG must be present because its id is put
        // into params below.
        point = getArguments().getLong("point");
        rewardConfig = (RewardConfig) getArguments().getSerializable("REWARDCONFIG");
        binding.includeToolbar.toolbar.setTitle("累计基数总数");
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
                // A refresh reloads page one only; the header total stays as passed in.
                doGetData(false);
            }
        });

        // This must run before the first doGetData, which refills data and notifies the adapter
        // created here.
        initHeaderView();

        params = new RequestUrlParams();
        params.put("rewardCfgId",rewardConfig.getId());
        doGetData(false);
    }

    private void initHeaderView(){
        // The header is inflated without a parent because the adapter shows it as a header row.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.header_base_list, null, false);
        headerBinding.tvTotlal.setText(point + "");
        data = new ArrayList<>();
        adapter = new BaseNumListAdapter(_mActivity, data);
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
     * 获取基数数据
     */
    private void doGetData(final boolean isMore){
        binding.swipeRefreshLayout.setRefreshing(true);
        // This runs before pageNo is read, so the request carries whatever page loadData leaves in
        // the view.
        binding.recyclerView.loadData(isMore);
        // Only rewardCfgId and pageNo go into this query; no status filter is added here.
        params.put("pageNo",binding.recyclerView.pageNo);
        HttpHelper.getHelper().httpsAppUserGet("api/base/queryPage", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                // Both reply paths reset the spinner and loadingMore; the dialog call needs a
                // BaseActivity host for the cast.
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.recyclerView.loadingMore = false;
                ((BaseActivity)_mActivity).closeProgressDialog();
                if (result.getErrcode() == 0){
                    ApiListResult apiListResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    if (apiListResult != null){
                        // For example, currentPageNo 1 of totalPageCount 4 gives haveMore true,
                        // and page 4 of 4 gives false.
                        binding.recyclerView.haveMore = apiListResult.getCurrentPageNo() < apiListResult.getTotalPageCount();
                        List<BaseGenerate> listData = JsonUtil.toList(apiListResult.getData(), BaseGenerate.class);

                        // A fresh load replaces the list and a load-more appends, so a refresh
                        // whose page list parses to null leaves the list empty.
                        if (!isMore){
                            data.clear();
                        }
                        if (listData != null){
                            data.addAll(listData);
                        }
                        // The adapter was created in initHeaderView, so this call only notifies
                        // it.
                        setAdapter();
                    }
                }else if (isMore) {
                    // An error code steps a load-more's page back, matching the failure path, so
                    // a rejected page is not counted as loaded.
                    binding.recyclerView.pageNo--;
                }
            }

            @Override
            public void onFailed(int requestCode) {
                ((BaseActivity)_mActivity).closeProgressDialog();
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.recyclerView.loadingMore = false;
                // Only a load-more rolls the page back; a failed refresh leaves pageNo as loadData
                // set it.
                if (isMore) {
                    binding.recyclerView.pageNo--;
                }
            }
        });
    }

    private void setAdapter(){
        if (adapter == null){
            adapter = new BaseNumListAdapter(_mActivity, data);
            linearLayoutManager = new LinearLayoutManager(_mActivity);
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            binding.recyclerView.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }

}
