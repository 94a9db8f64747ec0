/*
 * Shows locally stored notices of type 2 when the jumpToChildMsg argument is true, else type 3,
 * with no network access. initData takes the NoticeDao.findByType result as the list.
 * Pull-to-refresh, re-showing the fragment and a NEW_NOTICE broadcast each clear that list, add a
 * fresh findByType result and call showNotices. setupSwipeDelete lets a row be swiped away in
 * either direction, which deletes that sender's stored notices of the same type and offers an undo
 * action on a snackbar. The draw callbacks turn the background red and show the icon on the
 * uncovered side.
 */
package com.tn.omg.app.fragment.notice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import butterknife.Bind;

import com.tn.omg.R;
import com.tn.omg.app.adapter.holder.CommonViewHolder;
import com.tn.omg.app.adapter.recycler.NoticeAdapter;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.db.dao.NoticeDao;
import com.tn.omg.db.factory.DaoFactory;
import com.tn.omg.model.push.Notice;

import java.util.List;

/**
 * 索取消息
 * 赠予消息
 */
public class NoticeListFragment extends XXXFragment {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private NoticeDao noticeDao;
    /**
     * Comes from the DAO in initData and is handed to the adapter. Later code clears, adds to and
     * removes from it in place, so that result must be modifiable.
     */
    private List<Notice> notices;
    /**
     * getBoolean gives false when the key is absent, which selects type 3 and its title.
     */
    private boolean jumpToChildMsg;
    private NoticeAdapter adapter;

    private NoticeListReceiver receiver;

    public NoticeListFragment(){
        super(R.layout.fragment_recyclerview);
    }

    @Override
    public void initData() {
        jumpToChildMsg = getArguments().getBoolean("jumpToChildMsg");

        noticeDao = DaoFactory.getNoticeDao();
        // showNotices touches recyclerView, so the views must be bound before initData runs.
        notices =  noticeDao.findByType(jumpToChildMsg ? 2 : 3);
        showNotices();
    }

    @Override
    public void initView() {
        if(jumpToChildMsg){
            toolbar.setTitle("索取消息");
        }else{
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
                // The DAO read returns its list directly, so the spinner is stopped as soon as the
                // list is rebuilt.
                List<Notice> result = noticeDao.findByType(jumpToChildMsg ? 2 : 3);
                notices.clear();
                notices.addAll(result);
                showNotices();

                swipeRefreshLayout.setRefreshing(false);
            }
        });

        setupSwipeDelete();
    }

    private void setupSwipeDelete(){
        // Allows no drag directions and swipes both left and right; because onMove returns false,
        // items are never reordered.
        ItemTouchHelper.Callback callback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            /**
             * 删除滑走的消息，可撤销
             */
            @Override
            public void onSwiped(final RecyclerView.ViewHolder viewHolder, int direction) {
                // The position and the notice are captured before removal, so undo can put the
                // notice back at the same index.
                final int position = viewHolder.f();
                final Notice notice = notices.get(position);
                notices.remove(position);
                adapter.e(viewHolder.f());

                // Deletes every stored notice with this notice's sender and type, not only the
                // swiped one, and keeps them so undo can insert them again.
                final List<Notice> deleted = noticeDao.findBySender(notice.getSenderId(), notice.getType());
                noticeDao.delete(deleted);

                Snackbar.a(toolbar, "删除一项", Snackbar.LENGTH_LONG)
                        .a(0xFF009688)
                        .a("撤销", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Undo restores the list entry, the row and the stored records. If
                                // the snackbar closes without the action, the deletion stands.
                                notices.add(position, notice);
                                adapter.d(position);
                                noticeDao.insert(deleted);
                            }
                        })
                        .c();
            }

            /**
             * 选中
             */
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // ItemTouchHelper passes null here when the interaction ends, so the check is
                // needed before the cast. Only the rl_item view is given to the UI util.
                if (viewHolder != null) {
                    CommonViewHolder holder = (CommonViewHolder) viewHolder;
                    getDefaultUIUtil().b(holder.getView(R.id.rl_item));
                }
            }

            /**
             * 复原
             */
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Undoes what onChildDraw set: a transparent background and both icons hidden, so
                // a recycled row starts plain.
                CommonViewHolder holder = (CommonViewHolder) viewHolder;
                getDefaultUIUtil().a(holder.getView(R.id.rl_item));
                holder.setBackgroundRes(R.id.rl_background, android.R.color.transparent);
                holder.setVisibility(R.id.iv_item_left, View.GONE);
                holder.setVisibility(R.id.iv_item_right, View.GONE);
            }

            /**
             * 绘制中
             */
            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                final CommonViewHolder holder = (CommonViewHolder) viewHolder;
                // rl_item, not the whole row, is passed to the UI util; rl_background and the
                // icons are styled separately below.
                final View view = holder.getView(R.id.rl_item);
                getDefaultUIUtil().a(c, recyclerView, view, dX, dY, actionState, isCurrentlyActive);

                // A positive dX (rightward) shows the left icon and a negative dX shows the right
                // one. At exactly 0 neither branch runs, so the last state stays.
                if (dX > 0) {
                    holder.setBackgroundRes(R.id.rl_background, android.R.color.holo_red_light);
                    holder.setVisibility(R.id.iv_item_left, View.VISIBLE);
                    holder.setVisibility(R.id.iv_item_right, View.GONE);
                }
                if (dX < 0) {
                    holder.setBackgroundRes(R.id.rl_background, android.R.color.holo_red_light);
                    holder.setVisibility(R.id.iv_item_left, View.GONE);
                    holder.setVisibility(R.id.iv_item_right, View.VISIBLE);
                }
            }

            /**
             * 绘制完后
             */
            @Override
            public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                final CommonViewHolder holder = (CommonViewHolder) viewHolder;
                final View view = holder.getView(R.id.rl_item);
                getDefaultUIUtil().b(c, recyclerView, view, dX, dY, actionState, isCurrentlyActive);
            }
        };
        new ItemTouchHelper(callback).attachToRecyclerView(recyclerView);
    }

    /**
     * Re-reads the store when the fragment becomes visible again; hiding it does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if(!hidden){
            List<Notice> result = noticeDao.findByType(jumpToChildMsg ? 2 : 3);
            notices.clear();
            notices.addAll(result);
            showNotices();
        }
    }

    /**
     * The first call builds the adapter with setTypeMode(false) plus the layout manager; later
     * calls use adapter.f() instead.
     */
    private void showNotices(){
        if (adapter == null) {
            adapter = new NoticeAdapter(activity2, notices);
            adapter.setTypeMode(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity2));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.f();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created once and reused if the fragment attaches again; it is registered for NEW_NOTICE
        // on the attach context.
        if (receiver == null) {
            receiver = new NoticeListReceiver();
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

    private class NoticeListReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Comparing from the constant side keeps a null action from throwing.
            if ("com.tn.omg.notice.NEW_NOTICE".equals(intent.getAction())) {
                List<Notice> result = noticeDao.findByType(jumpToChildMsg ? 2 : 3);
                notices.clear();
                notices.addAll(result);
                showNotices();
            }
        }
    }
}
