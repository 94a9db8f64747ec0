/*
 * Shows a paged, pull-to-refresh list of guides for one classification passed in the arguments.
 * initViews reads that classification, wires the refresh and load-more listeners, builds the
 * shared request params with its classifyId and makes the first request. doGetList fetches one
 * page into the data field. A refresh replaces the list and a load-more appends to it. setAdapter
 * then either creates the adapter over that list or tells it the list changed. The recycler's
 * pageNo, loadingMore and haveMore fields carry the paging state between requests.
 */
package com.tn.omg.common.app.fragment.index;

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
import com.tn.omg.common.app.adapter.index.NewbieGuideIconAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentRecyclerEmptyPersonBinding;
import com.tn.omg.common.model.index.NewbieGuide;
import com.tn.omg.common.model.index.NewbieGuideClassify;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class NewbieGuideListFragment extends BaseFragment {

    private FragmentRecyclerEmptyPersonBinding binding;
    private NewbieGuideIconAdapter adapter;
    /**
     * Backing list handed to the adapter when it is first built; later pages go into this same
     * list and the adapter is notified instead of being rebuilt.
     */
    private List<NewbieGuide> data = new ArrayList<>();
    /**
     * Created once in initViews with classifyId; each doGetList call overwrites only its pageNo
     * entry.
     */
    private RequestUrlParams params;
    private NewbieGuideClassify newbieGuideClassify;
    private Long currentId;

    public static NewbieGuideListFragment newInstance(Bundle args) {

        NewbieGuideListFragment fragment = new NewbieGuideListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler_empty_person, container, false);
        initViews();
        return binding.getRoot();
    }

    private void initViews() {

        // The arguments must carry a NewbieGuideClassify under this key. Its name becomes the
        // toolbar title, and its id and show type drive the request and the adapter.
        newbieGuideClassify = (NewbieGuideClassify) getArguments().getSerializable("NEWGUIDE_ID");
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);

        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetList(false);
            }
        });
        binding.includeToolbar.toolbar.setTitle(newbieGuideClassify.getName());
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });


        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetList(true);
            }
        });


        // params must exist before the first doGetList, which writes pageNo into it.
        params = new RequestUrlParams();
        params.put("classifyId", newbieGuideClassify.getId());
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        // Only this first load shows the progress dialog; refreshes and load-mores rely on the
        // swipe spinner, while both reply paths close the dialog.
        doGetList(false);
    }

    private void doGetList(final boolean isMore) {


        binding.swipeRefreshLayout.setRefreshing(true);
        // The pageNo sent below is read after loadData(isMore) has run on the recycler.
        binding.recyclerView.loadData(isMore);
        params.put("pageNo", binding.recyclerView.pageNo);
        HttpHelper.getHelper().httpsAppUserGet("api/newbie/guide/listByClassifyId", HeaderHelper.getHeader(),
                params, new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {

                        // loadingMore is reset on every reply, success or failure, so the recycler
                        // is not left marked as loading.
                        binding.recyclerView.loadingMore = false;
                        binding.swipeRefreshLayout.setRefreshing(false);
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        if (result.getErrcode() == 0) {
                            ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                            if (listResult != null) {
                                // haveMore is true while pages remain: page 2 of 3 gives true,
                                // page 3 of 3 gives false.
                                binding.recyclerView.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();
                                List<NewbieGuide> list = JsonUtil.toList(listResult.getData(), NewbieGuide.class);
                                // A refresh replaces the list; a load-more keeps earlier pages and
                                // appends. A null page list adds nothing but still refreshes the
                                // adapter.
                                if (!isMore) {
                                    data.clear();
                                }
                                if (list != null)
                                    data.addAll(list);
                                setAdapter();
                            }
                        } else {

                            // A load-more's page is rolled back so the next load requests the same
                            // page again. onFailed does the same.
                            if (isMore) {
                                binding.recyclerView.pageNo--;
                            }
                        }

                    }

                    @Override
                    public void onFailed(int status) {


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
        // The first successful reply builds the adapter, layout manager and show type; later
        // replies only notify the existing adapter.
        if (adapter == null) {
            adapter = new NewbieGuideIconAdapter(_mActivity, data);
            adapter.setShowType(newbieGuideClassify.getShowType());
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
