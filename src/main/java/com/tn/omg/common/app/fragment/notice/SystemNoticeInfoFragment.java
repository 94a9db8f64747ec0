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
import com.tn.omg.common.app.adapter.NoticeInfoAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentMallOrdersBinding;
import com.tn.omg.common.db.service.NoticeService;
import com.tn.omg.common.db.util.DbUtil;
import com.tn.omg.common.event.NoticeSendEvent;
import com.tn.omg.common.event.NoticeStatusChangeEvent;
import com.tn.omg.common.model.push.Notice;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SystemNoticeInfoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    FragmentMallOrdersBinding binding;

    private RequestUrlParams params;
    private NoticeService messageService;
    private NoticeInfoAdapter adapter;
    private int noticeType;
    private long senderId;

    private List<Notice> messageList = new ArrayList<>();

    public static SystemNoticeInfoFragment newInstance(Bundle bundle) {
        SystemNoticeInfoFragment fragment = new SystemNoticeInfoFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mall_orders, container, false);
        initViews();

        return binding.getRoot();
    }

    private void initViews() {
        EventBus.getDefault().register(this);
        messageService = DbUtil.getNoticeService();

        noticeType = getArguments().getInt("noticeType");
        // When no sender is passed, senderId is -1, and that value is also what updateStatus later
        // receives.
        senderId = getArguments().getLong("senderId", -1);
        // Request params are built for every type; only type 0 loads the first page from the server here.
        params = new RequestUrlParams();
        // Only the page size is fixed here; pageNo is written into the same params object before
        // each request.
        params.put("pageSize", binding.recyclerView.pageSize);
        params.put("type", noticeType);
        if(noticeType != 0) {
            params.put("senderId", senderId);
        }
        if(noticeType == 0) {
            doGetNoticeList(false);
        }

        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light
                , android.R.color.holo_green_light
                , android.R.color.holo_red_light
                , android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(this);

        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetNoticeList(true);
            }
        });

        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
    }

    private void doGetNoticeList(final boolean isMore) {
        binding.swipeRefreshLayout.setRefreshing(true);
        // pageNo is read after loadData, so each request uses the page that loadData leaves. The
        // failure paths below take pageNo back down by one.
        binding.recyclerView.loadData(isMore);

        params.put("pageNo", binding.recyclerView.pageNo);

        HttpHelper.getHelper().get("paging@MsgAction.action", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                // Both the spinner and the loadingMore flag are reset before errcode is checked,
                // so a nonzero errcode also ends the load.
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.recyclerView.loadingMore = false;
                if (binding.stateLayout != null) {
                    binding.stateLayout.showContentView();
                }

                if (result.getErrcode() == 0) {
                    ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    if (listResult != null) {
                        // Example: current page 2 of 3 gives haveMore true; page 3 of 3 gives
                        // false, which ends further load-more requests.
                        binding.recyclerView.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();
                        List<Notice> messageBeanList = JsonUtil.toList(listResult.getData(), Notice.class);
                        // A first-page load replaces the list; load-more appends to it. An empty
                        // first page shows the empty hint, which replaces the content view shown
                        // just above.
                        if(!isMore) {
                            messageList.clear();
                            if (messageBeanList == null || messageBeanList.size() == 0) {
                                showHint("暂无信息！");
                            }
                        }

                        if(messageBeanList != null) {
                            messageList.addAll(messageBeanList);

                            // The type is set after the notices are added, but these are the same
                            // objects as in messageList, so the list shows the new type.
                            for (Notice msg : messageBeanList) {
                                msg.setType(noticeType);
                            }
                        }

                        setAdapter();

                        // Only a successful first-page load marks notices read; load-more pages
                        // never change their status.
                        if(!isMore) {
                            messageService.updateStatus(senderId, noticeType);
                            EventBus.getDefault().post(new NoticeStatusChangeEvent());
                        }
                    }
                } else {
                    // Taking pageNo back down means the next load-more requests the same page
                    // again.
                    binding.recyclerView.pageNo --;
                    showHint("暂无信息！");
                }
            }

            @Override
            public void onFailed(int status) {
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.recyclerView.loadingMore = false;
                binding.recyclerView.pageNo --;
                showHint("加载失败，请轻触屏幕重试！");
            }
        });
    }

    private void setAdapter() {
        // A new adapter is also built when the RecyclerView holds a different one, for example
        // after the view is recreated, because onDestroyView keeps the old adapter reference.
        if (adapter == null || binding.recyclerView.getAdapter() != adapter) {
            adapter = new NoticeInfoAdapter(_mActivity, messageList);

            binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onNoticeSend(NoticeSendEvent event) {
        doGetNoticeList(false);
    }

    @Override
    public void onRefresh() {
        // The spinner is cleared at once; for type 0 doGetNoticeList turns it back on until the
        // request ends.
        binding.swipeRefreshLayout.setRefreshing(false);
        if(noticeType == 0) {
            doGetNoticeList(false);
        } else if(noticeType == 9) {
            messageList.clear();
            messageList.addAll(messageService.queryNewMessage(noticeType));
            setAdapter();
        }
    }

    private void showHint(String message) {
        // The hint is skipped when the binding has no stateLayout.
        if(binding.stateLayout != null) {
            binding.stateLayout.showEmptyView(message);
        }
    }
}
