/*
 * Lists locally stored notices of one type, taken from the "jumpToChildMessage" argument, and
 * gives types 9, 2 and 3 their own titles. The rows are read with queryNewMessage and refilled in
 * place on pull-to-refresh, when the fragment is shown again and on each NoticeReceiveEvent, so
 * the adapter bound once in setAdapter keeps seeing them. Swiping a row either way removes it and
 * deletes the stored notices with the same sender and type, and the Snackbar's undo puts the row
 * back at its old position and saves those notices again. The swipe drawing moves only the row's
 * foreground view over a red background with a side icon.
 */
package com.tn.omg.common.app.fragment.notice;

import android.databinding.DataBindingUtil;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.NoticeAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentRecyclerBinding;
import com.tn.omg.common.db.service.NoticeService;
import com.tn.omg.common.db.util.DbUtil;
import com.tn.omg.common.event.NoticeReceiveEvent;
import com.tn.omg.common.model.push.Notice;
import com.tn.omg.common.utils.L;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 支付助手、索取消息、赠予消息
 */
public class NoticeListFragment extends BaseFragment {

    FragmentRecyclerBinding binding;

    /**
     * Shared with the adapter; refilled with clear and addAll rather than reassigned, because the
     * adapter keeps this instance.
     */
    private List<Notice> list;

    private NoticeService service;

    private NoticeAdapter adapter;

    /**
     * A missing argument reads as 0, which gets no title here.
     */
    private int type;//消息类型

    public static NoticeListFragment newInstance(Bundle bundle) {
        NoticeListFragment fragment = new NoticeListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    /**
     * 初始化组件
     */
    private void initViews() {
        EventBus.getDefault().register(this);
        type = getArguments().getInt("jumpToChildMessage");
        L.v("消息类型：" + type);
        service = DbUtil.getNoticeService();
        // Assigned directly because the adapter does not exist yet; the setAdapter call below
        // binds it to this list.
        list = service.queryNewMessage(type);
        L.v("list:" + list);
        setAdapter();

        if (type == 9) {
            binding.includeToolbar.toolbar.setTitle("支付助手");
        } else if (type == 2) {
            binding.includeToolbar.toolbar.setTitle("索取消息");
        } else if (type == 3) {
            binding.includeToolbar.toolbar.setTitle("赠予消息");
        }

        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The query returns its rows directly, so the list is refilled in place and the
                // spinner can be stopped right away.
                List<Notice> tempList = service.queryNewMessage(type);
                list.clear();
                list.addAll(tempList);
                setAdapter();
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
        // Adds swipe-to-delete to the recycler view set up above.
        initTouchHelper();
    }

    /**
     * 初始化侧滑删除
     */
    private void initTouchHelper() {
        // 0 drag directions and swipes both left and right; onMove returning false keeps rows from
        // being reordered.
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // Position and item are captured before removal so the undo action can put the
                // same item back at the same index.
                final int pos = viewHolder.getAdapterPosition();
                final Notice item = list.get(pos);
                list.remove(pos);
                adapter.notifyItemRemoved(viewHolder.getAdapterPosition());
                // The query result is kept so undo can save the same stored notices back after
                // delete removes them.
                final List<Notice> messageList = service.query(item.getSenderId(), item.getType());
                service.delete(messageList);
                String message;
                if (direction == ItemTouchHelper.RIGHT) {
                    message = "删除一项";
                } else {
                    message = "删除一项";
                }
                // Anchored to the toolbar; the undo action is offered for Snackbar.LENGTH_LONG,
                // and if it is not tapped the deletion stays.
                Snackbar.make(binding.includeToolbar.toolbar, message, Snackbar.LENGTH_LONG)
                        .setActionTextColor(0xFF009688)
                        .setAction("撤销", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Reinserts at the saved index, e.g. a row swiped away at position
                                // 2 comes back at 2, then writes the deleted notices back to the
                                // store.
                                list.add(pos, item);
                                adapter.notifyItemInserted(pos);
                                service.save(messageList);
                            }
                        }).show();
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // The casts require every holder to be a RecyclerHolder whose layout has fl_item,
                // rl_background and both side icons.
                RecyclerHolder recyclerHolder = (RecyclerHolder) viewHolder;
                // Resets the foreground the swipe moved, then clears the red background and hides
                // both icons so a reused row looks normal.
                getDefaultUIUtil().clearView(recyclerHolder.$(R.id.fl_item));
                recyclerHolder.setBackground(R.id.rl_background, android.R.color.transparent);
                recyclerHolder.setVisibility(R.id.iv_item_left, View.GONE);
                recyclerHolder.setVisibility(R.id.iv_item_right, View.GONE);
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                if (viewHolder != null) {
                    RecyclerHolder recyclerHolder = (RecyclerHolder) viewHolder;
                    // Only fl_item gets the default lift effect, so the background stays in place.
                    getDefaultUIUtil().onSelected(recyclerHolder.$(R.id.fl_item));
                }
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                RecyclerHolder recyclerHolder = (RecyclerHolder) viewHolder;
                // The default drawing translates only fl_item by dX, so rl_background behind it is
                // uncovered as the row slides.
                getDefaultUIUtil().onDraw(c, recyclerView, recyclerHolder.$(R.id.fl_item),
                        dX, dY, actionState, isCurrentlyActive);

                // Swiping right (dX > 0) shows the left icon and swiping left the right one; at dX
                // 0 neither branch runs and the row keeps its current look.
                if (dX > 0) {
                    recyclerHolder.setBackground(R.id.rl_background, android.R.color.holo_red_light);
                    recyclerHolder.setVisibility(R.id.iv_item_left, View.VISIBLE);
                    recyclerHolder.setVisibility(R.id.iv_item_right, View.GONE);
                }
                if (dX < 0) {
                    recyclerHolder.setBackground(R.id.rl_background, android.R.color.holo_red_light);
                    recyclerHolder.setVisibility(R.id.iv_item_left, View.GONE);
                    recyclerHolder.setVisibility(R.id.iv_item_right, View.VISIBLE);
                }
            }

            @Override
            public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                RecyclerHolder recyclerHolder = (RecyclerHolder) viewHolder;
                // Also applied to fl_item, matching onChildDraw.
                getDefaultUIUtil().onDrawOver(c, recyclerView, recyclerHolder.$(R.id.fl_item),

                        dX, dY, actionState, isCurrentlyActive);
            }
        });
        mItemTouchHelper.attachToRecyclerView(binding.recyclerView);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again the rows are reread, since notices may have
        // changed while it was hidden.
        if (!hidden) {
            List<Notice> tempList = service.queryNewMessage(type);
            list.clear();
            list.addAll(tempList);
            setAdapter();
        }
    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        // First call creates the adapter and layout manager; later calls only redraw from list.
        if (adapter == null) {
            adapter = new NoticeAdapter(_mActivity, list);
            adapter.setType(false);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // initViews registers on each onCreateView, and EventBus rejects registering the same
        // fragment twice.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onNewNotice(NoticeReceiveEvent event) {
        // Any received notice rereads this fragment's type from the store, whatever the event
        // carries.
        List<Notice> tempList = service.queryNewMessage(type);
        list.clear();
        list.addAll(tempList);
        setAdapter();
    }
}
