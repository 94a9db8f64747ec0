/*
 * Shows a server-paged list of notices for the noticeType argument and, unless that type is 0, for
 * one senderId. initData builds the request params that every later request reuses, then loads the
 * first page. Pull-to-refresh and a TRANSFER broadcast reload from scratch, while the recycler's
 * load listener appends the next page. loadNotices fills the notices list that the adapter shares.
 * After each fresh load it marks the sender's stored notices read and broadcasts
 * UPDATE_NOTICE_STATUS.
 */
package com.tn.omg.app.fragment.notice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.adapter.recycler.NoticeInfoAdapter;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.app.view.AutoLoadRecyclerView;
import com.tn.omg.db.dao.NoticeDao;
import com.tn.omg.db.factory.DaoFactory;
import com.tn.omg.model.push.Notice;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiListResult;
import com.tn.omg.net.ApiResult;
import com.tn.omg.net.RequestCallback;
import com.tn.omg.net.RequestParams;
import com.tn.omg.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级消息
 */
public class NoticeInfoFragment extends XXXFragment {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recyclerView)
    AutoLoadRecyclerView recyclerView;

    private NoticeInfoAdapter adapter;
    private RequestParams requestParams;

    /**
     * 0 drops the senderId filter. The values 0, 2 and 3 each pick a toolbar title; any other
     * value leaves the title unset.
     */
    private int noticeType;
    /**
     * Defaults to -1 when absent. It is sent to the server only for non-zero types but is always
     * passed to updateReadStatus.
     */
    private long senderId;
    private NoticeDao noticeDao;

    private NoticeTransferReceiver receiver;
    /**
     * The adapter holds this same instance, so it is changed in place and never reassigned.
     */
    private List<Notice> notices = new ArrayList<>();

    public NoticeInfoFragment(){
        super(R.layout.fragment_notice_info);
    }

    @Override
    public void initData() {
        noticeDao = DaoFactory.getNoticeDao();
        noticeType = getArguments().getInt("noticeType");
        senderId = getArguments().getLong("senderId", -1L);

        requestParams = new RequestParams();
        // Reads recyclerView, so the views must be bound before initData runs. pageSize and type
        // stay fixed; only pageNo changes later.
        requestParams.put("pageSize", recyclerView.pageSize);
        requestParams.put("type", noticeType);
        if(noticeType != 0){
            requestParams.put("senderId", senderId);
        }

        loadNotices(false);
    }

    @Override
    public void initView() {
        // noticeType comes from initData, which must run first for a title to be set.
        if(noticeType == 0){
            toolbar.setTitle("示例运营中心");
        }else if(noticeType == 2){
            toolbar.setTitle("索取消息");
        }else if(noticeType == 3){
            toolbar.setTitle("赠予消息");
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity2.back();
            }
        });

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNotices(false);
            }
        });

        recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadNotices(true);
            }
        });

    }

    /**
     * Sends the page index the recycler holds after updatePageIndex as pageNo. The earlier index
     * is kept so a failure can restore it: if page was 3 before a failing load-more, it is set
     * back to 3, whatever index the request used.
     */
    private void loadNotices(final boolean loadMore){
        swipeRefreshLayout.setRefreshing(true);
        final int previousPage = recyclerView.page;
        recyclerView.updatePageIndex(loadMore);
        requestParams.put("pageNo", recyclerView.page);

        ApiClient.getInstance().request("paging@MsgAction.action", AppContext.getToken(), requestParams, new RequestCallback() {
            @Override
            public void onSuccess(final ApiResult result) {
                swipeRefreshLayout.setRefreshing(false);
                recyclerView.loading = false;

                if (result.getErrcode() == 0) {
                    ApiListResult apiListResult = JsonUtil.parseObject(result.getData(), ApiListResult.class);
                    if (apiListResult != null) {
                        // True only while the current page is below the total: page 1 of 2 gives
                        // true, page 2 of 2 gives false.
                        recyclerView.hasMore = apiListResult.getCurrentPageNo() < apiListResult.getTotalPageCount() ? true : false;

                        List<Notice> result2 = JsonUtil.parseList(apiListResult.getData(), Notice.class);
                        // A fresh load empties the list even when the page parses to null, so an
                        // empty reply clears the screen.
                        if (!loadMore) {
                            notices.clear();
                        }
                        if (result2 != null) {
                            notices.addAll(result2);
                            for (Notice notice : result2) {
                                notice.setType(noticeType);
                            }

                        }
                        showNotices();

                        // Appended pages skip this step; only fresh loads mark notices read and
                        // send the broadcast.
                        if (!loadMore) {
                            noticeDao.updateReadStatus(senderId, noticeType);
                            Intent intent = new Intent("com.tn.omg.notice.UPDATE_NOTICE_STATUS");
                            activity2.sendBroadcast(intent);
                        }
                    }
                } else {
                    // A non-zero errcode restores the page index from before this request, as onError does.
                    recyclerView.page = previousPage;
                }
            }

            @Override
            public void onError(int errcode) {
                swipeRefreshLayout.setRefreshing(false);
                recyclerView.loading = false;
                recyclerView.page = previousPage;
            }
        });
    }



    /**
     * The first call builds the adapter and layout manager around the shared list; later calls use
     * adapter.f() instead.
     */
    private void showNotices() {
        if (adapter == null) {
            adapter = new NoticeInfoAdapter(activity2, notices);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity2));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.f();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created once and reused if the fragment attaches again.
        if (receiver == null) {
            receiver = new NoticeTransferReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tn.omg.notice.TRANSFER");
        context.registerReceiver(receiver, filter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(receiver != null){
            activity2.unregisterReceiver(receiver);
        }
    }

    private class NoticeTransferReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads from the first page, which also repeats the read-status update and its
            // broadcast.
            if (intent.getAction().equals("com.tn.omg.notice.TRANSFER")){
                loadNotices(false);
            }
        }
    }
}
