/*
 * Lists the logged-in user's grab records page by page. initData builds a request with the user's
 * id and a page size of 15 and loads the first page. Pulling down reloads from the start, and
 * reaching the end of the list loads the next page. Every load goes through loadRecords, which
 * posts with the login token, replaces or extends records, and updates the adapter.
 */
package com.tn.omg.app.fragment.grab;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.adapter.grab.WinningRecordAdapter;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.app.view.AutoLoadRecyclerView;
import com.tn.omg.model.account.WinningRecord;
import com.tn.omg.model.request.UidPageBody;
import com.tn.omg.net.ApiListResult;
import com.tn.omg.net.ApiResult;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class GrabListFragment extends XXXFragment {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerView)
    AutoLoadRecyclerView recyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;

    private WinningRecordAdapter adapter;
    private UidPageBody requestBody;
    /**
     * The one list passed to the adapter. Each load clears or extends it and then calls
     * updateAdapter.
     */
    private List<WinningRecord> records=new ArrayList<>();

    public GrabListFragment() {
        super(R.layout.fragment_recyclerview);
    }

    @Override
    public void initData() {
        requestBody=new UidPageBody();
        // Needs a logged-in user. The uid is set once and kept for every later page.
        requestBody.setUid(AppContext.getUser().getId());
        requestBody.setPageSize(15);
        // The blocking progress dialog appears only for this first load. Later loads show just the
        // refresh spinner.
        activity2.showProgressDialog("加载中...");
        loadRecords(false);
    }

    @Override
    public void initViews() {
        toolbar.setTitle("抢单记录");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity2.popFragment();
            }
        });
        // 下拉刷新
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRecords(false);
            }
        });
        // 列表
        recyclerView.setLayoutManager(new LinearLayoutManager(activity2));
        // 列表滚动监听
        recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadRecords(true);
            }
        });
    }

    /**
     * 加载抢单记录
     *
     * @param hasMore 是否为加载更多
     */
    private void loadRecords(final boolean hasMore) {
        refreshLayout.setRefreshing(true);
        // The list view moves its page index for a refresh or a load-more before the index is
        // copied into the request. A failed request restores the index from before it, so the
        // next load asks for the same page again.
        final int prevPage = recyclerView.page;
        recyclerView.updatePageIndex(hasMore);
        requestBody.setPageNo(recyclerView.page);
        ApiClient.getInstance().postWithToken("myGrobList@ActivityParticipateAction.action", AppContext.getToken(), requestBody, new ApiCallback() {
            @Override
            public void onSuccess(ApiResult result) {
                activity2.dismissProgressDialog();
                // Clearing loading lets the list fire onLoad again.
                recyclerView.loading = false;
                refreshLayout.setRefreshing(false);
                if (result.getErrcode() == 0) {
                    ApiListResult listResult = JsonUtils.parseObject(result.getData(), ApiListResult.class);
                    if (listResult != null) {
                        // For example, page 2 of 3 leaves more to load, while page 3 of 3 stops
                        // further onLoad calls.
                        recyclerView.hasMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();
                        List<WinningRecord> _records = JsonUtils.parseArray(listResult.getData(), WinningRecord.class);
                        // A refresh clears before adding. If the page fails to parse, a refresh
                        // leaves the list empty, while a load-more leaves it unchanged.
                        if (!hasMore) {
                            records.clear();
                        }
                        if(_records!=null){
                            records.addAll(_records);
                        }
                        updateAdapter();
                    }
                } else {
                    // 加载失败回滚页码
                    recyclerView.page = prevPage;
                }
            }

            @Override
            public void onFailure(int errorCode) {
                activity2.dismissProgressDialog();
                refreshLayout.setRefreshing(false);
                recyclerView.loading = false;
                // 加载失败回滚页码
                recyclerView.page = prevPage;
            }
        });
    }

    /**
     * Creates the adapter on the first successful load. After that it only notifies it, since
     * records is already the list it holds.
     */
    private void updateAdapter() {
        if (adapter == null) {
            adapter = new WinningRecordAdapter(activity2, records);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
