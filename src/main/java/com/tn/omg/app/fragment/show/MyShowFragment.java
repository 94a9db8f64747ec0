package com.tn.omg.app.fragment.show;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.l;
import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.adapter.show.MyShowAdapter;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.app.view.AutoLoadListView;
import com.tn.omg.model.account.User;
import com.tn.omg.model.request.GetMyShowBody;
import com.tn.omg.model.show.MyShowModel;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiListResult;
import com.tn.omg.net.ApiResult;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.ToastUtils;
import com.tn.omg.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's shows page by page under a name and avatar header. An entry is dropped when its
 * deletion is broadcast.
 */
public class MyShowFragment extends XXXFragment {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.listView)
    AutoLoadListView listView;

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    // 列表头部
    private ImageView headImageView;
    private TextView nameView;

    private List<MyShowModel> shows = new ArrayList<MyShowModel>();
    private MyShowAdapter adapter;

    private User user;
    private GetMyShowBody requestBody;

    public MyShowFragment() {
        super(R.layout.fragment_my_show);
    }

    @Override
    public void initData() {
        // Requires a logged-in user. user is dereferenced here and in addHeaderView.
        user = AppContext.getUser();

        requestBody = new GetMyShowBody();
        requestBody.setUid(user.getId());
        // Eight shows per request. The page number is set on each call in loadShows.
        requestBody.setPageSize(8);

        activity2.showLoading("请稍候...");

        loadShows(false);
    }

    @Override
    public void initView() {
        toolbar.setTitle("我的晒单");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity2.goBack();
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

        // The header is added here, while the adapter is only set later in refreshAdapter. Older
        // ListView versions reject headers added after setAdapter.
        addHeaderView();
    }

    /**
     * 添加头部视图
     */
    private void addHeaderView() {
        View headerView = LayoutInflater.from(activity2)
                .inflate(R.layout.header_headimg, null);
        nameView = (TextView) ViewUtils.findView(headerView, R.id.tv_name);
        headImageView = (ImageView) ViewUtils.findView(headerView, R.id.headimg);

        nameView.setText(user.getNickName());
        l.a(activity2)
                .a(user.getHeadPic())
                .j(R.drawable.ic_no_login)
                .e(200, 200)
                .a(headImageView);
        listView.addHeaderView(headerView);
    }

    /**
     * 加载晒单
     */
    private void loadShows(final boolean loadMore) {
        swipeRefreshLayout.setRefreshing(true);
        // The page advances before the request and is rolled back with page-- on an error code or
        // failure, so the next load retries the same page.
        listView.updatePageIndex(loadMore);

        requestBody.setPageNo(listView.page);
        ApiClient.getInstance().requestWithBody("myBaskSinglePaging@BaskRecordAction.action",
                AppContext.getToken(), requestBody, new ApiCallback() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        activity2.hideLoading();
                        listView.loading = false;
                        swipeRefreshLayout.setRefreshing(false);
                        if (result.getErrcode() == 0) {
                            // 解析晒单列表数据
                            ApiListResult listResult = JsonUtils.parseObject(result.getData(), ApiListResult.class);
                            // If parsing returns null, both the list and the page index stay as
                            // they are.
                            if (listResult != null) {
                                // Example: page 2 of 3 gives hasMore true; page 3 of 3 gives
                                // false.
                                listView.hasMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount() ? true : false;

                                List<MyShowModel> list = JsonUtils.parseArray(listResult.getData(), MyShowModel.class);
                                // Clearing happens only after a successful response, so a failed
                                // refresh keeps the old rows.
                                if (!loadMore) {
                                    shows.clear();
                                }
                                if (list != null) {
                                    shows.addAll(list);
                                }
                                // This still runs when list is null, so a refresh with no data
                                // shows an empty list.
                                refreshAdapter();
                            }
                        } else {
                            listView.page--;
                        }
                    }

                    @Override
                    public void onFailure(int code) {
                        activity2.hideLoading();
                        swipeRefreshLayout.setRefreshing(false);
                        listView.loading = false;
                        listView.page--;
                    }
                });
    }

    /**
     * 刷新适配器
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new MyShowAdapter(activity2, shows);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The toast appears on every refresh while the list is empty, load-more included.
        if (shows.isEmpty()) {
            ToastUtils.show("您还没有晒过单哦");
        }
    }

    private ShowDeleteReceiver deleteReceiver;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 注册广播
        if (deleteReceiver == null) {
            deleteReceiver = new ShowDeleteReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tn.omg.show.SHOW_DELETE_SUCCESS");
        context.registerReceiver(deleteReceiver, filter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 注销广播
        if (deleteReceiver != null) {
            activity2.unregisterReceiver(deleteReceiver);
        }
    }

    private class ShowDeleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action string must match the one used by the sender.
            if ("com.tn.omg.show.SHOW_DELETE_SUCCESS".equals(intent.getAction())) {
                for (MyShowModel model : shows) {
                    // Only the first matching show is removed. An intent without "record" compares
                    // against 0.
                    if (model.getBaskRecordId() == intent.getLongExtra("record", 0)) {
                        shows.remove(model);
                        // The break is needed because continuing a for-each after remove would
                        // throw ConcurrentModificationException.
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
}
