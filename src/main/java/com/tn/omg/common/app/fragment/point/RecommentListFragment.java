/*
 * Lists the user's recommendation rewards page by page, under a header that shows the total passed
 * in as "point". initView sets up the toolbar, header, adapter and refresh listener, then makes
 * the first load. doGetData serves both pull-to-refresh (isMore false, which replaces the list)
 * and the recycler view's auto-load (isMore true, which appends). Both paths change the same list
 * the adapter holds and then notify it through setAdapter.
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
import com.tn.omg.common.app.adapter.point.RecommentListAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.listener.OnDoubleClickListener;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentRecyclerBinding;
import com.tn.omg.common.databinding.HeaderPiontRecommendBinding;
import com.tn.omg.common.model.point.RecommentUserAward;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommentListFragment extends BaseFragment {

    FragmentRecyclerBinding binding;
    HeaderPiontRecommendBinding headerBinding;
    private RecommentListAdapter adapter;
    /**
     * Replaced in initHeaderView before the adapter is built; from then on the adapter holds this
     * same list, so the callbacks change it in place rather than reassigning it.
     */
    private List<RecommentUserAward> data = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    RequestUrlParams params;
    /**
     * Total shown in the header, read from the "point" argument with 0.0 when absent.
     */
    private double point;

    public static RecommentListFragment newInstance(Bundle bundle) {
        RecommentListFragment fragment = new RecommentListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView(){
        point = getArguments().getDouble("point", 0.0);
        binding.includeToolbar.toolbar.setTitle("累计推荐收益");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        // Tapping the toolbar jumps back to the first row, keeping the current first visible row's
        // top offset, e.g. a top of -40 places row 0 forty pixels above the list's start.
        binding.includeToolbar.toolbar.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(linearLayoutManager != null){
                    int position =  linearLayoutManager.findFirstVisibleItemPosition();
                    RecyclerView.ViewHolder view =
                            binding.recyclerView.findViewHolderForAdapterPosition(position);
                    // The holder is null when that row is not laid out; the tap then does nothing.
                    if (view!= null) {
                        int top = view.itemView.getTop(); //表示view上边缘到child上边缘的距离
                        linearLayoutManager.scrollToPositionWithOffset(0, top);
                    }
                }
            }
        });

        initHeaderView();

        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                doGetData(false);
            }
        });
        // Must exist before the first doGetData, which writes pageNo into it.
        params = new RequestUrlParams();
        ((BaseActivity)_mActivity).showProgressDialog("加载中,请稍候...");
        doGetData(false);

    }

    private void initHeaderView() {
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.header_piont_recommend, null, false);
        headerBinding.llHeader.setVisibility(View.GONE);
        // The header is hidden, but its total text is still set from point.
        headerBinding.tvTotalMoney.setText(MyUtils.getOrderPrice(point) + "");
        // Fresh list created before the adapter so that both share it.
        data = new ArrayList<>();
        adapter = new RecommentListAdapter(_mActivity, data);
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

    private void doGetData(final boolean isMore) {

        binding.swipeRefreshLayout.setRefreshing(true);
        binding.swipeRefreshLayout.setRefreshing(true);

        // pageNo is read from the recycler view after loadData(isMore) has run, so the page
        // requested depends on that call.
        binding.recyclerView.loadData(isMore);
        params.put("pageNo", binding.recyclerView.pageNo);
        HttpHelper.getHelper().httpsAppUserGet("api/myPoint/recommendPoint",HeaderHelper.getHeader(),
                params,
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {

                        binding.swipeRefreshLayout.setRefreshing(false);
                        binding.recyclerView.loadingMore = false;
                        ((BaseActivity)_mActivity).closeProgressDialog();

                        if (result.getErrcode() == 0) {
                            ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                            if (listResult != null) {
                                // More pages remain while the current page is below the total,
                                // e.g. page 2 of 3 gives true and page 3 of 3 gives false.
                                binding.recyclerView.haveMore =
                                        listResult.getCurrentPageNo() < listResult.getTotalPageCount();
                                List<RecommentUserAward> list = JsonUtil.toList(listResult.getData(), RecommentUserAward.class);

                                // A refresh clears old rows first; an empty or missing first page
                                // shows the no-data view and hides the list, otherwise the list is
                                // shown.
                                if (!isMore) {
                                    data.clear();
                                    if (list == null || list.size() == 0) {
                                        binding.rlNoData.setVisibility(View.VISIBLE);
                                        binding.swipeRefreshLayout.setVisibility(View.GONE);
                                    } else {
                                        binding.rlNoData.setVisibility(View.GONE);
                                        binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
                                    }
                                }

                                // A load-more that returns no list adds nothing, but the adapter
                                // is still notified.
                                if (list != null) {
                                    data.addAll(list);
                                }
                                setAdapter();
                            }

                        } else if (isMore) {
                            // A nonzero errcode moves a load-more's pageNo back, the same as a
                            // network failure, so the next load asks for that page again.
                            binding.recyclerView.pageNo--;
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity)_mActivity).closeProgressDialog();
                        // The same cleanup as on success; since nothing arrived, a failed
                        // load-more steps pageNo back so the next load retries that page, and a
                        // failed refresh keeps the rows already shown.
                        binding.swipeRefreshLayout.setRefreshing(false);
                        binding.recyclerView.loadingMore = false;
                        if (isMore) {
                            binding.recyclerView.pageNo--;
                        }
                    }
                });
    }

    private void setAdapter(){
        // initHeaderView always creates the adapter before any load, so in this flow only the
        // notify branch runs.
        if(adapter == null) {
            adapter = new RecommentListAdapter(_mActivity, data);
            linearLayoutManager = new LinearLayoutManager(_mActivity);
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            binding.recyclerView.setAdapter(adapter);

        }else {
            adapter.notifyDataSetChanged();
        }
    }
}
