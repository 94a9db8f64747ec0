/*
 * Shows the notices returned by the local notice store's queryNewMessage as a list, and reloads
 * them on four triggers: view creation, pull-to-refresh, the fragment being shown again, and each
 * NoticeReceiveEvent from EventBus. Every trigger refills the shared list in place and then calls
 * setAdapter. setAdapter builds the adapter once per view and after that only notifies it.
 * EventBus registration in initViews is paired with unregistration in onDestroyView.
 */
package com.tn.omg.common.app.fragment.notice;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.NoticeAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentRecyclerBinding;
import com.tn.omg.common.db.service.NoticeService;
import com.tn.omg.common.db.util.DbUtil;
import com.tn.omg.common.event.NoticeReceiveEvent;
import com.tn.omg.common.model.push.Notice;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NoticeTypeFragment extends BaseFragment implements View.OnClickListener {
    FragmentRecyclerBinding binding;

    private NoticeService messageService;
    private NoticeAdapter adapter;
    /**
     * The adapter is built on this same list, so reloads must clear and refill it in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<Notice> list = new ArrayList<>();

    public static NoticeTypeFragment newInstance() {
        return new NoticeTypeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler, container, false);
        initViews();

        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // This runs on every view creation, so it depends on onDestroyView unregistering first;
        // EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
        messageService = DbUtil.getNoticeService();

        list.clear();
        list.addAll(messageService.queryNewMessage());
        setAdapter();

        binding.includeToolbar.toolbar.setTitle("消息");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });

        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light
                , android.R.color.holo_green_light
                , android.R.color.holo_red_light
                , android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                list.clear();
                list.addAll(messageService.queryNewMessage());
                setAdapter();

                // The reload above is synchronous, so the spinner can be stopped right away.
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment changes nothing; the list is only reloaded when it becomes visible
        // again.
        if (!hidden) {
            list.clear();
            list.addAll(messageService.queryNewMessage());
            setAdapter();
        }
    }

    private void setAdapter() {
        // The first call for each view builds the adapter and layout manager. Later calls only notify, because
        // the list was already refilled in place.
        if (adapter == null) {
            adapter = new NoticeAdapter(_mActivity, list);
            adapter.setType(true);

            binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Clearing the adapter makes the next view's setAdapter build a new adapter and attach it
        // to the new RecyclerView; otherwise it would only notify the old adapter, and the new
        // list would have none.
        adapter = null;
        super.onDestroyView();
    }

    /**
     * This does the same in-place reload as the other triggers, on the thread that posted the
     * event, because the default EventBus thread mode is used.
     */
    @Subscribe
    public void onNewNotice(NoticeReceiveEvent event) {
        list.clear();
        list.addAll(messageService.queryNewMessage());
        setAdapter();
    }
}
