/*
 * Sends the chosen user's id with a page size of 8, and loadShows posts it together with the list
 * view's current page number, then merges the parsed page into shows. Pull-to-refresh calls
 * loadShows with loadMore false, which replaces the list, while reaching the end of the list
 * appends the next page. The progress dialog opened in initData and the refresh spinner are both
 * closed by either response callback. The fragment is registered with the default EventBus from
 * onCreateView until onDestroyView, so delete events arrive only while the view exists.
 */
package com.tn.omg.common.app.fragment.show;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.show.MyShowAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.AutoLoadListView;
import com.tn.omg.common.databinding.FragmentMyShowBinding;
import com.tn.omg.common.databinding.HeaderHeadimgBinding;
import com.tn.omg.common.event.DeleteShowEvent;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.show.MyShowModel;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lists a user's shows page by page under a name and avatar header: the user passed as "user",
 * else the logged-in one. An entry is dropped when its deletion is posted (DeleteShowEvent).
 */
public class MyShowFragment extends BaseFragment {

    FragmentMyShowBinding binding;

    /**
     * Shortcut into binding, assigned in onCreateView before initView and initData use it.
     */
    AutoLoadListView listView;

    SwipeRefreshLayout swipeRefreshLayout;

    private List<MyShowModel> shows = new ArrayList<MyShowModel>();
    private MyShowAdapter adapter;

    private User user;
    /**
     * Reused by every request: uid and pageSize are set once in initData and pageNo is overwritten
     * on each load.
     */
    private HashMap<String, Object> requestBody;

    /**
     * args may be null, or carry the User whose shows are listed under "user".
     */
    public static MyShowFragment newInstance(Bundle args) {
        MyShowFragment fragment = new MyShowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_show, container, false);
        listView = binding.listView;
        swipeRefreshLayout = binding.swipeRefreshLayout;
        // Paired with the unregister in onDestroyView; each recreation of the view registers
        // again.
        EventBus.getDefault().register(this);
        initView();
        initData();
        return attachToSwipeBack(binding.getRoot());
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void initData() {
        // Requires a user: the one passed in, else the logged-in one. user is dereferenced here
        // and in addHeaderView.
        if (getArguments() != null && getArguments().getSerializable("user") != null) {
            user = (User) getArguments().getSerializable("user");
        } else {
            user = AppContext.getUser_2();
        }

        requestBody = new HashMap<>();
        requestBody.put("uid", user.getId());
        // Only the page size is fixed here; whether more pages exist is read back from the
        // response's page counts.
        requestBody.put("pageSize", 8);

        // The header is added before the first setAdapter call in refreshAdapter; on platform
        // versions before API 19 ListView rejects headers added after an adapter has been set.
        addHeaderView();

        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");

        // loadMore false makes this first load replace the list rather than append to it.
        loadShows(false);
    }

    public void initView() {
        binding.includeToolbar.toolbar.setTitle("我的晒单");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadShows(false);
            }
        });

        listView.setOnLoadListener(new AutoLoadListView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadShows(true);
            }
        });
    }

    /**
     * 添加头部视图
     */
    private void addHeaderView() {
        // Inflated against listView so it gets layout params, but not attached; addHeaderView
        // attaches it below.
        HeaderHeadimgBinding headerBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity),
                R.layout.header_headimg, listView, false);

        headerBinding.tvName.setText(user.getNickName());
        // The avatar is decoded at 200 by 200, and the no-login drawable is shown if loading
        // fails.
        Glide.with(_mActivity)
                .load(user.getHeadPic())
                .error(R.drawable.ic_no_login)
                .override(200, 200)
                .into(headerBinding.headimg);
        listView.addHeaderView(headerBinding.getRoot());
    }

    /**
     * 加载晒单
     */
    private void loadShows(final boolean loadMore) {
        // The spinner is shown for first loads and load-more alike.
        swipeRefreshLayout.setRefreshing(true);
        // The page advances before the request and is rolled back with pageNo-- on an error code
        // or failure of a load-more, so the next load retries the same page.
        listView.loadData(loadMore);

        // Read after loadData so the request carries the page that loadData selected.
        requestBody.put("pageNo", listView.pageNo);
        HttpHelper.getHelper().post("myBaskSinglePaging@BaskRecordAction.action",
                HeaderHelper.getHeader(), requestBody, new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        // loadingMore and the spinner are reset before the error code is checked,
                        // so a bad response still lets later loads run.
                        listView.loadingMore = false;
                        swipeRefreshLayout.setRefreshing(false);
                        if (result.getErrcode() == 0) {
                            // 解析晒单列表数据
                            ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                            // A null parse leaves shows and haveMore untouched and skips the
                            // adapter refresh.
                            if (listResult != null) {
                                // Example: page 2 of 3 gives haveMore true; page 3 of 3 gives
                                // false.
                                listView.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount() ? true : false;

                                List<MyShowModel> list = JsonUtil.toList(listResult.getData(), MyShowModel.class);
                                // A fresh load discards the old entries; a load-more keeps them
                                // and appends the new page.
                                if (!loadMore) {
                                    shows.clear();
                                }
                                if (list != null) {
                                    shows.addAll(list);
                                }
                                refreshAdapter();
                            }
                        } else if (loadMore) {
                            listView.pageNo--;
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        swipeRefreshLayout.setRefreshing(false);
                        listView.loadingMore = false;
                        if (loadMore) {
                            listView.pageNo--;
                        }
                    }
                });
    }

    /**
     * 刷新适配器
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new MyShowAdapter(_mActivity, shows);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Checked after every successful page load, so the message also appears when the first
        // page is empty.
        if (shows.isEmpty()) {
            T.s("您还没有晒过单哦");
        }
    }

    @Subscribe
    public void onDeleteShow(DeleteShowEvent event) {
        for (MyShowModel model : shows) {
            // Only the first matching show is removed. An event without an id matches nothing.
            if (event.id != null && model.getBaskRecordId() == event.id) {
                // The loop stops right after the removal, so the iterator is not advanced over the
                // modified list, which would throw ConcurrentModificationException.
                shows.remove(model);
                break;
            }
        }
        // The adapter is still null if no page has loaded yet, and there is nothing to redraw.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
