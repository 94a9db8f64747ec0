/*
 * Shows the signed-in user's own comments in a paged list with pull-to-refresh and automatic
 * load-more. initView wires the toolbar, refresh and load listeners, creates params, and then
 * starts the first fetch. doGetData requests the page number held by the AutoLoadRecyclerView, and
 * its callback either replaces or appends to the shared comments list. setAdapter then builds the
 * adapter once or notifies it of the change. The adapter keeps this same list instance, so the
 * list is always changed in place and never reassigned.
 */
package com.tn.omg.common.app.fragment.comment;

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
import com.tn.omg.common.app.adapter.comment.CommentRecyclerAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.listener.OnDoubleClickListener;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentRecyclerBinding;
import com.tn.omg.common.model.comment.Comment;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评价
 */

public class MyCommentFragment extends BaseFragment {
    /**
     * Handed to the adapter in setAdapter, so a refresh must clear and refill this instance rather
     * than assign a new list.
     */
    private List<Comment> comments = new ArrayList<>();
    /**
     * Reused for every request; only pageNo is put, and each call overwrites the previous value.
     */
    private RequestUrlParams params;    // 请求参数
    private CommentRecyclerAdapter adapter;
    /**
     * Stays null until the first successful response reaches setAdapter, so a title tap before
     * then does nothing.
     */
    private LinearLayoutManager linearLayoutManager;
    FragmentRecyclerBinding binding;

    /**
     * 创建我的评论Fragment的实例
     *
     * @return fragment的实例
     */
    public static MyCommentFragment newInstance() {
        MyCommentFragment fragment = new MyCommentFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        binding.includeToolbar.toolbar.setTitle("我的评价");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        binding.includeToolbar.toolbar.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // 点击title,滚动到头部
                if (linearLayoutManager != null) {
                    int position = linearLayoutManager.findFirstVisibleItemPosition();
                    RecyclerView.ViewHolder view = binding.recyclerView.findViewHolderForAdapterPosition(position);
                    if (view != null) {
                        int top = view.itemView.getTop();
                        // Offset 0 places item 0 flush with the top, whatever the current
                        // position; this runs only when a holder for the first visible position is
                        // found.
                        linearLayoutManager.scrollToPositionWithOffset(0, 0);
                    }
                }
            }
        });
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                // isMore true keeps the loaded rows and appends the next page.
                doGetData(true);    // 加载更多
            }
        });
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // isMore false clears the list and rebuilds it from the page loadData sets.
                doGetData(false);
            }
        });
        // 进度条颜色
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        params = new RequestUrlParams();
        // The first load runs only after params exists, because doGetData writes into it.
        doGetData(false);
    }

    private void doGetData(final boolean isMore) {
        binding.swipeRefreshLayout.setRefreshing(true);
        // pageNo is read after loadData, so the request sends whatever page loadData left.
        binding.recyclerView.loadData(isMore);
        params.put("pageNo", binding.recyclerView.pageNo);
        // 请求评价数据
        HttpHelper.getHelper().httpsAppUserGet("api/order/comment/myComments",
                HeaderHelper.getHeader(AppContext.getUser_2().getId() + "." + System.currentTimeMillis()),
                params, new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        // Both flags are cleared before errcode is checked, so error responses
                        // also stop the spinner and allow another load.
                        binding.recyclerView.loadingMore = false;
                        binding.swipeRefreshLayout.setRefreshing(false);
                        if (result.getErrcode() == 0) {
                            ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                            if (listResult != null) {
                                // Page 2 of 3 leaves haveMore true; page 3 of 3 sets it false and
                                // further loads stop.
                                binding.recyclerView.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();
                                List<Comment> list = JsonUtil.toList(listResult.getData(), Comment.class);
                                // Only a refresh toggles the empty view, so a load-more that
                                // returns nothing keeps the existing rows visible.
                                if (!isMore) {  // 加载更多的时候，不清之前的数据
                                    comments.clear();
                                    if (list == null || list.size() == 0) {
                                        // 没有数据
                                        binding.recyclerView.setVisibility(View.GONE);
                                        binding.rlNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        binding.recyclerView.setVisibility(View.VISIBLE);
                                        binding.rlNoData.setVisibility(View.GONE);
                                    }
                                }
                                // A null page appends nothing, but setAdapter still runs below.
                                if (list != null)
                                    comments.addAll(list);
                                setAdapter();
                            }
                        } else if (isMore) {
                            // A non-zero errcode steps a load-more's pageNo back, as onFailed does,
                            // so a retry asks for the same page again.
                            binding.recyclerView.pageNo--;
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        binding.swipeRefreshLayout.setRefreshing(false);
                        binding.recyclerView.loadingMore = false;
                        // Failure clears the refresh spinner and loadingMore just as success does,
                        // and steps a load-more's pageNo back by one.
                        if (isMore) {
                            binding.recyclerView.pageNo--;
                        }
                    }
                });
    }

    // 设置列表adapter
    private void setAdapter() {
        // The first call creates the adapter and layout manager on the shared list. Later calls
        // only notify, because the adapter already holds the changed list.
        if (adapter == null) {
            adapter = new CommentRecyclerAdapter(_mActivity, comments);
            adapter.setShow(true);
            linearLayoutManager = new LinearLayoutManager(_mActivity);
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
