/*
 * Shows the current user's prize records as a paged, pull-to-refresh list, with a separate no-data
 * panel when a fresh load returns nothing. initData builds the paging request and starts the first
 * load. In initView, swipe refresh calls loadList(false) and the list's auto-load calls
 * loadList(true). loadList posts the request and then either replaces or appends to records, the
 * list the adapter shares. A receiver registered in onAttach and unregistered in onDetach calls
 * loadList(false) when a transfer broadcast arrives. The go-to-main button broadcasts a pager
 * change and leaves.
 */
package com.tn.omg.app.fragment.grab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.adapter.grab.WinningRecordAdapter;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.app.view.AutoLoadListView;
import com.tn.omg.model.account.User;
import com.tn.omg.model.account.WinningRecord;
import com.tn.omg.model.request.UidPageBody;
import com.tn.omg.net.ApiListResult;
import com.tn.omg.net.ApiResult;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 中奖列表
 */
public class WinningListFragment extends XXXFragment {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.winninglist_listview)
    AutoLoadListView listview;
    /**
     * This exact list instance is handed to the adapter in refreshList, so it is cleared and
     * refilled in place and must never be reassigned.
     */
    private List<WinningRecord> records = new ArrayList<>();
    private WinningRecordAdapter adapter;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.winninglist_listview_layout)
    LinearLayout winninglistListviewLayout;
    @Bind(R.id.winninglist_noData_show)
    RelativeLayout winninglistNoDataShow;
    /**
     * Reused for every request; after initData sets uid and a page size of 15, only the page
     * number changes per load.
     */
    private UidPageBody pageBody;
    private User user;
    private TransferReceiver receiver;

    public WinningListFragment() {
        super(R.layout.fragment_winning_list);
    }

    @Override
    public void initData() {
        user = AppContext.getUser();
        pageBody = new UidPageBody();
        // Assumes AppContext.getUser() returns a logged-in user, since getId is called on it
        // directly.
        pageBody.setUid(AppContext.getUser().getId());
        pageBody.setPageSize(15);
        // The loading dialog is dismissed in both the success and failure callbacks of loadList.
        activity2.showLoading("加载中...");
        loadList(false);
    }

    @Override
    public void initView() {
        toolbar.setTitle("奖品记录");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity2.goBack();
            }
        });
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadList(false);
            }
        });
        listview.setOnLoadListener(new AutoLoadListView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadList(true);
            }
        });
    }

    /**
     * more=true asks for the next page and appends it; more=false also goes through
     * updatePageIndex, and the result replaces the list and decides the empty-state panel.
     */
    private void loadList(final boolean more) {
        refreshLayout.setRefreshing(true);
        // Captured before updatePageIndex changes listview.page, so a failed or rejected request
        // can put the index back.
        final int lastPage = listview.page;
        listview.updatePageIndex(more);
        pageBody.setPageNo(listview.page);
        ApiClient.getInstance().post("winningPaging@ActivityParticipateAction.action", AppContext.getToken(), pageBody,
                new ApiCallback() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        activity2.dismissLoading();
                        refreshLayout.setRefreshing(false);
                        // Clearing loading lets the list's auto-load fire again on the next scroll
                        // to the end.
                        listview.loading = false;
                        if (result.getErrcode() == 0) {
                            ApiListResult apiListResult = JsonUtils.parseObject(result.getData(), ApiListResult.class);
                            if (apiListResult != null) {
                                // For example, current page 2 of 5 gives true and keeps auto-load
                                // going; page 5 of 5 gives false.
                                listview.hasMore = apiListResult.getCurrentPageNo() < apiListResult.getTotalPageCount();
                                List<WinningRecord> list = JsonUtils.parseArray(apiListResult.getData(), WinningRecord.class);
                                // Only a fresh load clears records and toggles the panels; an
                                // appended page with no items leaves the current visibility
                                // unchanged.
                                if (!more) {
                                    records.clear();
                                    if (list == null || list.isEmpty()) {
                                        winninglistNoDataShow.setVisibility(View.VISIBLE);
                                        winninglistListviewLayout.setVisibility(View.GONE);
                                    } else {
                                        winninglistNoDataShow.setVisibility(View.GONE);
                                        winninglistListviewLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                                // A null list on a fresh load still leaves records cleared and the
                                // no-data panel shown.
                                if (list != null) {
                                    records.addAll(list);
                                }
                                // Runs even when nothing was added, so a cleared list is redrawn
                                // empty.
                                refreshList();
                            }
                        } else {
                            // The page index is restored when loading more or when records exist.
                            // After a rejected first load with no records, the index set by
                            // updatePageIndex stays.
                            if (more || !records.isEmpty()) {
                                listview.page = lastPage;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code) {
                        activity2.dismissLoading();
                        refreshLayout.setRefreshing(false);
                        listview.loading = false;
                        if (more || !records.isEmpty()) {
                            listview.page = lastPage;
                        }
                    }
                });
    }

    /**
     * The adapter is created once, on the first successful result. Later calls only notify it,
     * because it reads the shared records list.
     */
    private void refreshList() {
        if (adapter == null) {
            LogUtils.debug("-------" + records);
            adapter = new WinningRecordAdapter(activity2, records);
            listview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.winninglist_goto_main)
    public void onClick() {
        //主页面显示
        Intent intent = new Intent("com.tn.omg.main.MAIN_PAGER_CHANGE");
        // Position 0 is the page the main screen's pager is asked to switch to; goBack then closes
        // this fragment.
        intent.putExtra("mainChangePosition", 0);
        activity2.sendBroadcast(intent);
        activity2.goBack();

    }

    /**
     * The receiver object is created once and reused, but it is registered on every attach. Each
     * attach therefore needs the matching unregister in onDetach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (receiver == null) {
            receiver = new TransferReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tn.omg.grab.TRANSFER");
        context.registerReceiver(receiver, filter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (receiver != null) {
            activity2.unregisterReceiver(receiver);
        }
    }

    private class TransferReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context c, Intent intent) {
            // Any transfer broadcast reloads the list as a fresh load rather than appending.
            if ("com.tn.omg.grab.TRANSFER".equals(intent.getAction())) {
                loadList(false);
            }
        }
    }
}
