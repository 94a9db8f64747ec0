/*
 * Shows past activities for the city saved in shared preferences, fetched page by page through a
 * CityPageBody. initViews builds the request with the city id and a page size of ten, then loads
 * the first page. It then sends both pull-to-refresh (isMore false) and load-more (isMore true)
 * through doGetMyGrapList. Responses clear or extend the shared data list, and setAdapter builds
 * one adapter over it and afterwards only notifies it.
 */
package com.tn.omg.common.app.fragment.grab;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.grab.ActivityOldListAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.AutoLoadListView;
import com.tn.omg.common.databinding.FragmentOldActivityBinding;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.CityPageBody;
import com.tn.omg.common.model.grab.Activity;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 往期活动页面
 */
public class OldActivityFragment extends BaseFragment implements View.OnClickListener {

    FragmentOldActivityBinding binding;
    /**
     * The adapter keeps this list object, so refreshes clear it and load-mores append to it in
     * place.
     */
    private List<Activity> data = new ArrayList<>();
    private ActivityOldListAdapter adapter;
    private City mCity;
    private CityPageBody requestBody;

    public static OldActivityFragment newInstance() {
        return new OldActivityFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_old_activity, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // The stored "city" object is dereferenced right away, so it must be saved before this
        // page opens.
        mCity = SPUtil.getObjFromShare("city", City.class);

        requestBody = new CityPageBody();
        requestBody.setCityId(mCity.getId());
        // Ten rows per page; pageNo is set on each request in doGetMyGrapList.
        requestBody.setPageSize(10);

        // The first page is requested before the refresh and load listeners are attached.
        doGetMyGrapList(false);

        binding.includeToolbar.toolbar.setTitle("往期活动");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });

        binding.refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetMyGrapList(false);
            }
        });
        binding.listView.setOnLoadListener(new AutoLoadListView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetMyGrapList(true);
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    private void doGetMyGrapList(boolean isMore) {
        // Both callbacks turn the spinner off again, including after a load-more.
        binding.refreshLayout.setRefreshing(true);
        binding.listView.loadData(isMore);
        // Read after loadData(isMore) so the request uses the page it set. onFailed and a non-zero
        // error code each undo a load-more's step with pageNo--.
        requestBody.setPageNo(binding.listView.pageNo);
        HttpHelper.getHelper().post("pastPaging@ActivityAction.action", HeaderHelper.getHeader(), requestBody, new ObjectHttpResponseHandler() {

            @Override
            public void onSuccess(ApiResult result) {
                // Resetting loadingMore lets the list ask for another page whether or not errcode
                // is 0.
                binding.listView.loadingMore = false;
                binding.refreshLayout.setRefreshing(false);
                if (result.getErrcode() == 0) {
                    // Here the paging result sits directly in data, with no wrapping model around
                    // it.
                    ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    if (listResult != null) {
                        // haveMore stays true while pages remain: currentPageNo 1 of
                        // totalPageCount 4 gives true, and 4 of 4 gives false.
                        binding.listView.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();
                        List<Activity> list = JsonUtil.toList(listResult.getData(), Activity.class);
                        // A refresh replaces the list, while a load-more appends the new page to
                        // it.
                        if (!isMore) {
                            data.clear();
                        }
                        if (list != null) {
                            data.addAll(list);
                        }
                        setAdapter();
                    }
                } else if (isMore) {
                    binding.listView.pageNo--;
                }
            }

            @Override
            public void onFailed(int status) {
                // Both flags are reset on a network failure, so a later pull or scroll can start a
                // new request.
                binding.refreshLayout.setRefreshing(false);
                binding.listView.loadingMore = false;
                if (isMore) {
                    binding.listView.pageNo--;
                }
            }
        });
    }

    /**
     * The first successful page creates the adapter over data; later pages only notify it, because
     * the list object never changes.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new ActivityOldListAdapter(_mActivity, data);
            binding.listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

}
