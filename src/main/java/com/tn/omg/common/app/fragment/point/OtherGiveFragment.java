/*
 * Shows a paged list of award records fetched from api/myPoint/listGivePoint, under a toolbar
 * whose back icon pops the fragment. The first load and each pull-to-refresh reload the list
 * through doGetData(false), and reaching the end of the list appends the next page through
 * doGetData(true). Each response is written into the data list, which the adapter holds.
 * setAdapter creates the adapter and its header on the first result and afterwards only notifies
 * it of changes.
 */
package com.tn.omg.common.app.fragment.point;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.point.AwardListAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentRecyclerBinding;
import com.tn.omg.common.databinding.HeaderPiontAwardBinding;
import com.tn.omg.common.model.point.Award;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class OtherGiveFragment extends BaseFragment {

    FragmentRecyclerBinding binding;
    HeaderPiontAwardBinding headerBinding;
    AwardListAdapter awardListAdapter;
    /**
     * The same list instance is passed to the adapter, so clearing or adding here followed by
     * notifyDataSetChanged is what updates the screen.
     */
    private List<Award> data = new ArrayList<>();


    public OtherGiveFragment() { }

    public static OtherGiveFragment newInstance() {
        return new OtherGiveFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler, container, false);
        initData(); // InitView
        return attachToSwipeBack(binding.getRoot());
    }

    private void initData() {
        binding.includeToolbar.toolbar.setTitle("其他收益");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });

        // Inflated with no parent, because it is attached later as the adapter's header view in
        // setAdapter.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.header_piont_award, null, false);
        doGetData(false);   //初始化数据

        //下拉刷新事件
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetData(false);
            }
        });
        //上拉加载事件
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetData(true);
            }
        });
    }



    /**
     * isMore=false replaces the list and isMore=true appends to it. The page number is read from
     * the recycler view after loadData(isMore), so the request uses whatever page that call leaves
     * set.
     */
    private void doGetData(final boolean isMore){
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recyclerView.loadData(isMore);

        HttpHelper.getHelper().httpsAppUserGet(String.format("api/myPoint/listGivePoint?pageNo=%s", binding.recyclerView.pageNo),
                HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult apiResult) {
                        binding.swipeRefreshLayout.setRefreshing(false);
                        binding.recyclerView.loadingMore = false;
                        ((BaseActivity)_mActivity).closeProgressDialog();
                        if (apiResult.getErrcode() == 0){
                            ApiListResult listResult = JsonUtil.toObject(apiResult.getData(), ApiListResult.class);
                            if (listResult != null){
                                // More pages remain only while the current page is below the
                                // total: 2 < 3 allows another load, and 3 < 3 stops it.
                                binding.recyclerView.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();
                                List<Award> list = JsonUtil.toList(listResult.getData(), Award.class);
                                // A refresh empties the list first. If the page then parses to
                                // null, the list ends up empty and the adapter is still notified.
                                if (!isMore){
                                    data.clear();
                                }
                                if (list != null){
                                    data.addAll(list);
                                }
                                setAdapter();
                            }
                        }else{
                            // A rejected request steps pageNo back by one, as a network failure
                            // does, so the page count is not left advanced by a load that returned
                            // nothing.
                            binding.recyclerView.pageNo -= 1;
                        }
                    }

                    @Override
                    public void onFailed(int statusCode) {
                        ((BaseActivity)_mActivity).closeProgressDialog();
                        binding.swipeRefreshLayout.setRefreshing(false);
                        binding.recyclerView.loadingMore = false;
                        binding.recyclerView.pageNo -= 1;
                    }
                });
    }


    /**
     * The layout manager and header are set only once, together with the adapter. Later calls rely
     * on data being the adapter's own list.
     */
    private void setAdapter(){
        if (awardListAdapter == null){
            awardListAdapter = new AwardListAdapter(_mActivity,data);

            awardListAdapter.setHeaderView(headerBinding.getRoot());
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            binding.recyclerView.setAdapter(awardListAdapter);

        }else{
            awardListAdapter.notifyDataSetChanged();
        }
    }


}
