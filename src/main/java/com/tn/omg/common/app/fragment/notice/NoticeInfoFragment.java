/*
 * Shows one kind of notice, chosen by the "noticeType" argument, in a pull-to-refresh list that
 * can load further pages. For type 0 the rows come page by page from the server through
 * doGetNoticeList. After a first page it updates the stored status for this sender and type and
 * posts NoticeStatusChangeEvent. For type 9 the rows are read from the local notice store, and
 * types 2 and 3 only get a title. setAdapter binds the adapter to messageList once and afterwards
 * only notifies it, so every reload must change that same list, and a NoticeSendEvent reloads page
 * one for type 0.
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
import com.tn.omg.common.app.adapter.NoticeInfoAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentRecyclerBinding;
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

/**
 * 消息模块分页列表
 */
public class NoticeInfoFragment extends BaseFragment {

    FragmentRecyclerBinding binding;

    /**
     * Shared with the adapter once it exists; from then on it is only cleared and refilled,
     * because a new list object would not reach the adapter.
     */
    private List<Notice> messageList = new ArrayList<>();

    private NoticeService messageService;

    private NoticeInfoAdapter adapter;

    /**
     * Query parameters for the server page request, built only for type 0; doGetNoticeList adds
     * the current pageNo on each call.
     */
    private RequestUrlParams params;
    private int noticeType;// 消息类型
    /**
     * Read with a default of -1 when the argument is absent, and passed to updateStatus after a
     * first-page load.
     */
    private long senderId;// 发送者id


    public static NoticeInfoFragment newInstance(Bundle bundle) {
        NoticeInfoFragment fragment = new NoticeInfoFragment();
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
        messageService = DbUtil.getNoticeService();

        // A missing "noticeType" argument reads as 0, which selects the server-paged list.
        noticeType = getArguments().getInt("noticeType");
        senderId = getArguments().getLong("senderId", -1);

        if (noticeType == 0) {
            binding.includeToolbar.toolbar.setTitle("消息");

            params = new RequestUrlParams();
            // pageSize is taken from the recycler view, which also holds the pageNo and haveMore
            // values used for paging.
            params.put("pageSize", binding.recyclerView.pageSize);
            params.put("type", noticeType);
            if (noticeType != 0) {
                params.put("senderId", senderId);
            }
            // isMore false makes the response replace messageList instead of appending to it.
            doGetNoticeList(false);
        } else if (noticeType == 2) {
            binding.includeToolbar.toolbar.setTitle("索取消息");
        } else if (noticeType == 3) {
            binding.includeToolbar.toolbar.setTitle("赠予消息");
        } else if (noticeType == 9) {
            binding.includeToolbar.toolbar.setTitle("支付助手");
            // Plain assignment is fine here only because the adapter is first created in the
            // setAdapter call right after.
            messageList = messageService.queryNewMessage(noticeType);
            setAdapter();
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
                // Refresh uses the same source as initViews: server page one for type 0, the local
                // store for type 9; other types have no source here, so the spinner is just
                // stopped.
                if (noticeType == 0) {
                    doGetNoticeList(false);
                } else if (noticeType == 9) {
                    // Cleared and refilled in place so the adapter keeps showing messageList.
                    messageList.clear();
                    messageList.addAll(messageService.queryNewMessage(noticeType));
                    setAdapter();
                    binding.swipeRefreshLayout.setRefreshing(false);
                } else {
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Asks for the next page; the response is appended to the rows already shown.
                doGetNoticeList(true);
            }
        });
    }

    /**
     * 获取消息列表
     */
    private void doGetNoticeList(final boolean isMore) {
        binding.swipeRefreshLayout.setRefreshing(true);
        // Called before pageNo is read below, so the page number sent is the one the recycler view
        // holds after this call.
        binding.recyclerView.loadData(isMore);

        params.put("pageNo", binding.recyclerView.pageNo);
        HttpHelper.getHelper().get("paging@MsgAction.action", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                binding.swipeRefreshLayout.setRefreshing(false);
                // The load-more flag is cleared on every response, whatever the errcode.
                binding.recyclerView.loadingMore = false;
                if (apiResult.getErrcode() == 0) {
                    ApiListResult result = JsonUtil.toObject(apiResult.getData(), ApiListResult.class);
                    if (result != null) {
                        // haveMore decides whether another load-more may follow, e.g.
                        // currentPageNo 2 of totalPageCount 3 gives true, 3 of 3 gives false.
                        binding.recyclerView.haveMore = result.getCurrentPageNo() < result.getTotalPageCount();

                        List<Notice> list = JsonUtil.toList(result.getData(), Notice.class);
                        // A first-page load replaces the old rows; a load-more keeps them and
                        // appends.
                        if (!isMore) {
                            messageList.clear();
                        }

                        if (list != null) {
                            messageList.addAll(list);
                            // These are the same objects just added to messageList, so the shown
                            // rows also carry the fragment's type.
                            for (Notice msg : list) {
                                msg.setType(noticeType);
                            }
                        }
                        setAdapter();
                        // Only a first-page load updates the stored status for senderId and
                        // noticeType and tells other screens through NoticeStatusChangeEvent.
                        if (!isMore) {
                            messageService.updateStatus(senderId, noticeType);
                            //EventBus通知列表改变状态
                            EventBus.getDefault().post(new NoticeStatusChangeEvent());
                        }
                    }
                } else if (isMore) {
                    // Steps a load-more's pageNo back so the next load asks for that page again.
                    binding.recyclerView.pageNo--;
                }
            }

            @Override
            public void onFailed(int statusCode) {
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.recyclerView.loadingMore = false;
                // A network failure is handled like a nonzero errcode: spinner and load-more flag
                // cleared, and a load-more's page step undone.
                if (isMore) {
                    binding.recyclerView.pageNo--;
                }
            }
        });
    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        // Builds the adapter and layout manager on first use only; later calls just redraw from
        // messageList.
        if (adapter == null) {
            adapter = new NoticeInfoAdapter(_mActivity, messageList);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // initViews registers on each onCreateView and EventBus rejects a second registration of
        // the same subscriber, so the view's teardown must unregister.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * A sent notice reloads the server-paged list (type 0) from page one.
     */
    @Subscribe
    public void onNoticeSend(NoticeSendEvent event) {
        if (noticeType == 0) {
            doGetNoticeList(false);
        }
    }
}
