/*
 * Shows the signed-in user's group-booking notices as a paged list with pull-to-refresh and
 * load-more, and shows a login panel when no user is present. initViews registers on the EventBus,
 * binds the adapter over the shared dataList and calls userInfoChange, which either loads the
 * first page or shows the login panel. doGetData fetches one page: a refresh clears dataList
 * before appending, a load-more appends, and every response ends the refreshing and loading-more
 * states. Login-status and refresh events re-enter this flow, and tapping an item opens its detail
 * with a flag saying whether it was unread.
 */
package com.tn.omg.common.app.fragment.notice;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.GroupBookingNoticeAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentGroupBookingNoticeBinding;
import com.tn.omg.common.event.NoticeInfoListRefreshEvent;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.common.model.push.GroupBookingNotice;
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
 * 拼团消息
 */

public class GroupBookingNoticeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, GroupBookingNoticeAdapter.ItemOnClickListener {

    FragmentGroupBookingNoticeBinding binding;
    private LinearLayoutManager layoutManager;

    private GroupBookingNoticeAdapter adapter;
    /**
     * One list shared with the adapter and changed only in place by clear and addAll. Because of
     * this, notifyDataSetChanged on the existing adapter sees new pages.
     */
    private List<GroupBookingNotice> dataList = new ArrayList<>();

    public static GroupBookingNoticeFragment newInstance() {
        GroupBookingNoticeFragment fragment = new GroupBookingNoticeFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_group_booking_notice, container, false);
        initViews();
        return binding.getRoot();
    }

    private void initViews() {
        // Registration is paired with unregister in onDestroyView, so the subscribers below run
        // while this fragment's views exist.
        EventBus.getDefault().register(this);
        setAdapter();
        // Runs after setAdapter, so any load started here has an adapter to fill.
        userInfoChange();
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The top of the first attached child stands for the scroll position; an empty
                // list counts as 0.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ?
                        0 : recyclerView.getChildAt(0).getTop();
                // Pull-to-refresh is enabled only while that top is at or below the list's top
                // edge. For example, a top of 0 enables it, and a top of -40 after scrolling
                // disables it.
                binding.swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Tapping the empty or error view retries through onRefresh, which reloads with isMore
        // false.
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    private void userInfoChange() {
        // The user from getUser_2 decides between the list and the login panel; when a user is
        // present, the first load starts here.
        if (AppContext.getUser_2() != null) {
            binding.rlNotLogin.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
            doGetData(false);
        } else {
            binding.rlNotLogin.setVisibility(View.VISIBLE);
            binding.swipeRefreshLayout.setVisibility(View.GONE);
            binding.button.setOnClickListener(this);
        }
    }

    private void setAdapter() {
        if (adapter == null || binding.recyclerView.getAdapter() != adapter) {
            layoutManager = new LinearLayoutManager(_mActivity);
            binding.recyclerView.setLayoutManager(layoutManager);
            adapter = new GroupBookingNoticeAdapter(_mActivity, dataList);
            binding.recyclerView.setAdapter(adapter);
            adapter.setOnclickListener(this);
            // The load listener is attached together with each new adapter, and it requests the
            // next page through doGetData(true).
            binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
                @Override
                public void onLoad() {
                    doGetData(true);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void doGetData(boolean isMore) {
        // 刷新状态
        binding.swipeRefreshLayout.setRefreshing(true);
        // loadData receives isMore before the request is built. The pageNo and pageSize read just
        // after are the values it leaves on the view.
        binding.recyclerView.loadData(isMore);

        RequestUrlParams urlParams = new RequestUrlParams();
        urlParams.put("pageNo", binding.recyclerView.pageNo);
        urlParams.put("pageSize", binding.recyclerView.pageSize);

        HttpHelper.getHelper().httpsMallAppShopGet("api/orderMessage/list", HeaderHelper.getHeader(), urlParams, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (binding.stateLayout != null) {
                    binding.stateLayout.showContentView();
                }
                // Loading-more and refreshing are reset before the error code is checked, so every
                // successful response clears both states.
                binding.recyclerView.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);
                if (result.getErrcode() == 0) {
                    ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    // haveMore is true when the current page is below the total page count. For
                    // example, page 2 of 3 gives true, and page 3 of 3 gives false.
                    if (listResult != null) {
                        //判断当前是否还有更多数据
                        binding.recyclerView.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();

                        List<GroupBookingNotice> noticeList = JsonUtil.toList(listResult.getData(), GroupBookingNotice.class);
                        // Only a refresh clears the list, so a load-more appends after the
                        // existing items. The empty hint appears only when a refresh returns
                        // nothing.
                        if (!isMore) {
                            dataList.clear();
                            if (noticeList == null || noticeList.size() == 0) {
                                showHint("暂无拼团信息！");
                            }
                        }
                        if (noticeList != null && noticeList.size() > 0) {
                            dataList.addAll(noticeList);
                        }
                        // Usually finds the adapter still bound, so it only notifies it about the
                        // changed dataList.
                        setAdapter();
                    } else {
                        // A load-more's pageNo is stepped back so the next load requests it again.
                        // The failure path below does the same.
                        if (isMore) {
                            binding.recyclerView.pageNo--;
                        }
                        showHint("暂无拼团信息！");
                    }
                } else if (isMore) {
                    // A nonzero error code only steps back a load-more's page; no hint is shown
                    // and dataList is kept.
                    binding.recyclerView.pageNo--;
                }
            }

            @Override
            public void onFailed(int status) {
                binding.recyclerView.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);
                if (isMore) {
                    binding.recyclerView.pageNo--;
                }
                // This hint is shown for refresh and load-more alike; its empty action retries
                // with a full refresh.
                showHint("加载失败，请轻触屏幕重试！");
            }
        });
    }

    private void showHint(String hint) {
        if (binding.stateLayout != null) {
            binding.stateLayout.showEmptyView(hint);
        }
    }
    @Override
    public void onRefresh() {
        binding.swipeRefreshLayout.setRefreshing(true);
        doGetData(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button) {//未登录，前去登录
            nextFragment(LoginFragment.newInstance());
        }
    }

    /**
     * Re-checks the login state, so signing in loads the first page and signing out shows the
     * login panel.
     */
    @Subscribe
    public void onLoginStatusChange(LoginStatusEvent event) {
        userInfoChange();
    }

    @Subscribe
    public void onNoticeInfoListRefreshEvent(NoticeInfoListRefreshEvent event) {
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void itemClick(View view, GroupBookingNotice notice) {
        // A readStatus of 0 marks an unread notice, and that state is passed on to the detail
        // fragment as updateUnread.
        boolean updateUnread = false;
        //阅读状态 0 未阅读
        if (notice.getReadStatus() == 0){
            updateUnread = true;
        }

        Bundle mBundle = new Bundle();
        // The notice id is cast to int for the messageId argument.
        mBundle.putInt("messageId", (int)notice.getId());
        mBundle.putBoolean("updateUnread", updateUnread);

        nextFragment(GroupBookingNoticeDetailFragment.newInstance(mBundle));
    }
}
