/*
 * Shows past activities for the city stored in preferences, 15 per page, in an auto-loading list
 * view. initData builds the request body and starts the first load. initView sends the back
 * button, pull-to-refresh and end-of-list loading to loadActivities. Each accepted response
 * replaces or extends the activities list, and updateAdapter shows it. On a rejected or failed
 * response, the earlier page number comes back only when loading more or when rows are already
 * shown.
 */
package com.tn.omg.app.fragment.grab;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.adapter.grab.OldActivityAdapter;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.app.view.AutoLoadListView;
import com.tn.omg.model.City;
import com.tn.omg.model.grab.Activity;
import com.tn.omg.model.request.CityPageBody;
import com.tn.omg.net.ApiListResult;
import com.tn.omg.net.ApiResult;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 往期活动列表 页面
 */
public class ActivityOldListFragment extends XXXFragment {


    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.listview)
    AutoLoadListView listview;


    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;


    /**
     * Read once in initData, and only its id goes into every request.
     */
    private City city;
    private CityPageBody pageBody;
    /**
     * Shared with the adapter. A refresh clears it and a load-more appends to it, only after an
     * accepted response.
     */
    private List<Activity> activities = new ArrayList<>();
    private OldActivityAdapter adapter;


    public ActivityOldListFragment() {
        super(R.layout.fragment_oldactivity_list);
    }

    @Override
    public void initData() {
        city = PreferenceUtils.getObject("city", City.class);

        pageBody = new CityPageBody();
        pageBody.setCityId(city.getId());
        pageBody.setPageSize(15);


        activity2.showProgress("加载中...");
        loadActivities(false);
    }

    @Override
    public void initView() {
        toolbar.setTitle("往期活动");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity2.goBack();
            }
        });

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh passes false, so a good response replaces the rows shown.
                loadActivities(false);
            }
        });

        listview.setOnLoadListener(new AutoLoadListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // The end of the list triggers the following page, appended below the current
                // rows.
                loadActivities(true);
            }
        });
    }


    private void loadActivities(final boolean loadMore) {
        refreshLayout.setRefreshing(true);
        // Kept so the counter can be restored when the request is rejected or fails.
        final int lastPage = listview.page;
        // The counter changes according to loadMore, and the resulting page is what the request
        // asks for.
        listview.updatePageIndex(loadMore);
        pageBody.setPageNo(listview.page);

        ApiClient.getInstance().request("pastPaging@ActivityAction.action", AppContext.getToken(), pageBody, new ApiCallback() {
            @Override
            public void onSuccess(ApiResult result) {
                // Cleared before the error check, so the progress, the loading flag and the
                // spinner stop on every response.
                activity2.dismissProgress();
                listview.loading = false;
                refreshLayout.setRefreshing(false);

                if (result.getErrcode() == 0) {
                    ApiListResult listResult = JsonUtils.parseObject(result.getData(), ApiListResult.class);
                    if (listResult != null) {
                        // For example, current page 1 of total 1 sets hasMore false and stops
                        // further auto-loading requests.
                        listview.hasMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();

                        List<Activity> items = JsonUtils.parseArray(listResult.getData(), Activity.class);

                        if (!loadMore) {
                            activities.clear();
                        }

                        if (items != null) {
                            activities.addAll(items);
                        }

                        updateAdapter();

                    }
                } else {
                    // request rejected: restore the page of the rows still shown
                    if (loadMore || !activities.isEmpty()) {
                        // Example: with loadMore false and nothing shown yet, the counter stays as
                        // updatePageIndex set it. Any load-more, or a refresh with rows on screen,
                        // gets lastPage back.
                        listview.page = lastPage;
                    }
                }
            }

            @Override
            public void onFailure(int code) {
                // Resets the same flags as onSuccess and restores the page of the rows still shown,
                // so the next request asks for the same page again.
                activity2.dismissProgress();
                refreshLayout.setRefreshing(false);
                listview.loading = false;
                // Same rule as the rejected case: a failed first load with an empty list keeps the
                // new counter value.
                if (loadMore || !activities.isEmpty()) {
                    listview.page = lastPage;
                }
            }
        });
    }

    /**
     * The first call creates the adapter over the activities list and sets it on the list view;
     * later calls only notify, since the same list was changed in place.
     */
    private void updateAdapter() {
        if (adapter == null) {
            adapter = new OldActivityAdapter(activity2, activities);
            listview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
