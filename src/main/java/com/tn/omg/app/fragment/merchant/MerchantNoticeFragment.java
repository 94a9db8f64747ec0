/*
 * Lists stored push notices read from the local database through NoticeDao. loadData runs the
 * first query and builds the adapter. A pull-to-refresh, or a broadcast with action
 * "com.tn.omg.notice.NEW_NOTICE", runs the same query again and swaps the rows into the same list.
 * The receiver is registered on the context in onAttach and unregistered in onDetach.
 */
package com.tn.omg.app.fragment.merchant;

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
import com.tn.omg.app.adapter.notice.NoticeAdapter;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.db.dao.NoticeDao;
import com.tn.omg.db.manager.DatabaseManager;
import com.tn.omg.model.push.Notice;

import java.util.List;

public class MerchantNoticeFragment extends XXXFragment {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private NoticeDao noticeDao;
    /**
     * The adapter holds this list instance, so refreshes replace its contents instead of assigning
     * a new list.
     */
    private List<Notice> notices;
    private NoticeAdapter adapter;
    private NoticeReceiver receiver;

    public MerchantNoticeFragment() {
        super(R.layout.fragment_recyclerview);
    }

    @Override
    public void loadData() {
        noticeDao = DatabaseManager.getNoticeDao();
        // The refresh listener and the receiver repeat this exact query, so all three paths show
        // the same set of notices.
        notices = noticeDao.findNotices(-1l, 4);
        refreshAdapter();
    }

    @Override
    public void initView() {
        toolbar.setTitle("消息");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity2.popFragment();
            }
        });

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The database read runs synchronously on this callback, so the spinner can be
                // stopped right after the adapter is refreshed.
                List<Notice> temps = noticeDao.findNotices(-1l, 4);
                notices.clear();
                notices.addAll(temps);
                refreshAdapter();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * The layout manager is set only on the first call, when the adapter is created; later calls
     * just notify the adapter of changed data.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new NoticeAdapter(activity2, notices);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity2));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    // 接收新消息广播
    private class NoticeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Broadcasts with any other action are ignored.
            if ("com.tn.omg.notice.NEW_NOTICE".equals(action)) {
                List<Notice> temps = noticeDao.findNotices(-1l, 4);
                notices.clear();
                notices.addAll(temps);
                refreshAdapter();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The receiver instance is reused if the fragment is attached again, so registration and
        // unregistration act on the same object.
        if (receiver == null) {
            receiver = new NoticeReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tn.omg.notice.NEW_NOTICE");
        context.registerReceiver(receiver, filter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (receiver != null) {
            // This undoes the registration made in onAttach.
            activity2.unregisterReceiver(receiver);
        }
    }
}
