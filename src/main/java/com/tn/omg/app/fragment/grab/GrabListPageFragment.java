/*
 * Shows a paged, pull-to-refresh list of activities for the city saved in preferences. initData
 * builds the request body, attaches an empty adapter and fetches the first page. Pulling down
 * reloads from the start, and reaching the list's end loads the next page. Each reply either
 * replaces or extends the shared activities list, records the server's clock and refreshes the
 * adapter. A failed or rejected reply winds the recycler's page back so the next request repeats
 * it.
 */
package com.tn.omg.app.fragment.grab;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.adapter.grab.ActivityAdapter;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.app.view.AutoLoadRecyclerView;
import com.tn.omg.model.City;
import com.tn.omg.model.grab.Activity;
import com.tn.omg.model.request.ActivityResultBody;
import com.tn.omg.model.request.CityPageBody;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiListResult;
import com.tn.omg.net.ApiResult;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on its binder to fill the three view fields before initViews uses them.
 */
public class GrabListPageFragment extends XXXFragment {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.recyclerView)
    AutoLoadRecyclerView recyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created on the first updateAdapter call and reused after that, so the recycler keeps one
     * adapter.
     */
    private ActivityAdapter adapter;
    /**
     * One request body is reused for every load; only its page number changes between calls.
     */
    private CityPageBody cityPageBody;
    /**
     * Cleared on a refresh and appended to on a load-more; the adapter is built over this list.
     */
    private List<Activity> activities = new ArrayList<>();

    /**
     * Server time from the latest successful reply; it stays 0 until then.
     */
    private long sysCurrentTime;

    public GrabListPageFragment() {
        super(R.layout.fragment_recyclerview);
    }

    @Override
    public void initData() {
        cityPageBody = new CityPageBody();
        // Without a saved city, no city id is set and the request goes out without one.
        cityPageBody.setPageSize(15);
        City city = PreferenceUtils.getObject("city", City.class);
        if (city != null) {
            cityPageBody.setCityId(city.getId());
        }

        // Attaches the adapter and layout manager while the list is still empty, so the recycler
        // is set up before any reply arrives.
        updateAdapter();
        // Both callbacks hide this, so it is dismissed however the request ends.
        activity2.showLoading("请稍候...");
        loadActivities(false);
    }

    @Override
    public void initViews() {
        toolbar.setTitle("活动列表");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity2.popBack();
            }
        });

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadActivities(false);
            }
        });


        recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadActivities(true);
            }
        });

    }

    /**
     * loadMore false asks for the first page and replaces the list; true asks for the next page
     * and appends. The recycler's page index is the only paging state.
     */
    private void loadActivities(boolean loadMore) {
        swipeRefreshLayout.setRefreshing(true);
        // Read before updatePageIndex changes it, so a failed request can put it back.
        final int lastPage = recyclerView.page;
        recyclerView.updatePageIndex(loadMore);

        cityPageBody.setPageNo(recyclerView.page);

        // Both callbacks reset the spinner and the recycler's loading flag first, so neither a
        // refresh nor a load-more stays stuck.
        ApiClient.getInstance().post("pagingByCityId@ActivityAction.action", AppContext.getHeaders(), cityPageBody, new ApiCallback() {
            @Override
            public void onSuccess(ApiResult result) {
                activity2.hideLoading();
                swipeRefreshLayout.setRefreshing(false);
                recyclerView.loading = false;

                if (result.getErrcode() == 0) {
                    ActivityResultBody resultBody = JsonUtils.fromJson(result.getData(), ActivityResultBody.class);
                    if (resultBody != null) {

                        ApiListResult listResult = resultBody.getPage();
                        // For example, current page 2 of 3 gives true, so scrolling to the end
                        // loads page 3; page 3 of 3 gives false.
                        recyclerView.hasMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();
                        List<Activity> list = JsonUtils.toList(listResult.getData(), Activity.class);

                        // Read before updateAdapter below, so the new offset uses this reply's
                        // server time.
                        sysCurrentTime = resultBody.getSysCurrentTime();


                        // A refresh clears the list only here, after a good reply, so a failed
                        // refresh leaves the old items on screen.
                        if (!loadMore) {
                            activities.clear();
                        }
                        // A reply with no parsable items still clears the list on a refresh.
                        if (list != null) {
                            activities.addAll(list);
                        }
                        updateAdapter();
                    }
                } else {
                    // Restore the page of the items still shown, so the next load asks for it.
                    if (loadMore || !activities.isEmpty()) {
                        recyclerView.page = lastPage;
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                activity2.hideLoading();
                swipeRefreshLayout.setRefreshing(false);
                recyclerView.loading = false;
                if (loadMore || !activities.isEmpty()) {
                    recyclerView.page = lastPage;
                }
            }
        });
    }

    /**
     * Builds the adapter once; every later call only refreshes it. Both paths then reset the time
     * offset.
     */
    private void updateAdapter() {
        prepareList();

        if (adapter == null) {
            adapter = new ActivityAdapter(activity2, activities);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity2));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.refresh();
        }
        // Offset is server time minus device time, e.g. server 1,000,500 ms and device 1,000,000
        // ms gives +500. Before the first reply sysCurrentTime is 0, so the offset equals minus
        // the device time.
        adapter.setTimeOffset(sysCurrentTime - System.currentTimeMillis());
    }

    // Hook run before the list is shown; currently does nothing.
    private void prepareList() {

    }
}
