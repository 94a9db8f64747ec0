/*
 * Shows the latest stored notices from NoticeDao.findLatest as the top-level message list, with no
 * network access. initData, pull-to-refresh, re-showing the fragment and a NEW_NOTICE broadcast
 * each do the same refill: clear the shared notices list, add the DAO result, then call
 * showNotices. The adapter is built once in type mode. The receiver is registered in onAttach and
 * removed in onDetach.
 */
package com.tn.omg.app.fragment.notice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.tn.omg.R;
import com.tn.omg.app.adapter.recycler.NoticeAdapter;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.db.dao.NoticeDao;
import com.tn.omg.db.factory.DaoFactory;
import com.tn.omg.model.push.Notice;

import java.util.ArrayList;
import java.util.List;

public class NoticeTypeFragment extends XXXFragment {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private NoticeDao noticeDao;
    private NoticeAdapter adapter;

    private NoticeTypeReceiver receiver;
    /**
     * The adapter holds this same instance, so each refill changes it in place.
     */
    private List<Notice> notices = new ArrayList<>();

    public NoticeTypeFragment(){
        super(R.layout.fragment_recyclerview);
    }

    @Override
    public void initData() {
        noticeDao = DaoFactory.getNoticeDao();
        // Clearing first keeps a repeated initData from doubling the rows; showNotices needs
        // recyclerView to be bound by this point.
        notices.clear();
        notices.addAll(noticeDao.findLatest());
        showNotices();
    }

    @Override
    public void initView() {
        toolbar.setTitle("消息");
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
                notices.clear();
                notices.addAll(noticeDao.findLatest());
                showNotices();

                // findLatest returns its list directly, so the spinner stops as soon as the list
                // is rebuilt.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Refills only when the fragment becomes visible; hiding it does nothing.
        if(!hidden){
            notices.clear();
            notices.addAll(noticeDao.findLatest());
            showNotices();
        }
    }

    /**
     * 适配
     */
    private void showNotices(){
        if (adapter == null) {
            adapter = new NoticeAdapter(activity2, notices);
            // This fragment passes true where NoticeListFragment passes false; the same adapter
            // class serves both lists.
            adapter.setTypeMode(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity2));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.f();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created once and reused on later attachments; it is registered on the attach context.
        if (receiver == null) {
            receiver = new NoticeTypeReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tn.omg.notice.NEW_NOTICE");
        context.registerReceiver(receiver, filter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(receiver != null){
            activity2.unregisterReceiver(receiver);
        }
    }

    /**
     * 最新的消息
     */
    private class NoticeTypeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The constant-first comparison keeps a null action from throwing.
            if ("com.tn.omg.notice.NEW_NOTICE".equals(intent.getAction())) {
                notices.clear();
                notices.addAll(noticeDao.findLatest());
                showNotices();
            }
        }
    }
}
