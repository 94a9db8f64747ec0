/*
 * Shows the paged winner list for one prize, under a header with the prize's image, title and
 * count. The arguments must carry a LuckPreBody under "LUCK_PRE", and initData copies its ids,
 * amount and status into a LuckBody that every page request reuses. Pull-to-refresh and setup
 * reload from the first page, and reaching the list's end appends the next one. Each good reply
 * updates the shared winners list and the grabbed count. A receiver registered while the fragment
 * is attached calls setup when the login-change broadcast arrives.
 */
package com.tn.omg.app.fragment.grab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.adapter.account.WinnerListAdapter;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.app.view.AutoLoadRecyclerView;
import com.tn.omg.model.account.LuckListModel;
import com.tn.omg.model.account.WinningUserList;
import com.tn.omg.model.request.LuckBody;
import com.tn.omg.model.request.LuckPreBody;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiListResult;
import com.tn.omg.net.ApiResult;
import com.tn.omg.utils.ImageLoader;
import com.tn.omg.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class LuckListFragment extends XXXFragment {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.listView)
    AutoLoadRecyclerView listView;

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;

    @Bind(R.id.imageView)
    ImageView bannerView;
    @Bind(R.id.goodsName)
    TextView goodsName;
    @Bind(R.id.goodsNums)
    TextView goodsNums;
    @Bind(R.id.goodsGrapNum)
    TextView goodsGrapNum;

    private WinnerListAdapter adapter;
    private LuckPreBody preBody;
    private LuckBody luckBody;
    /**
     * When true, tapping the banner opens GrabInfoFragment for the prize's activity; when false,
     * the banner has no click handler.
     */
    private boolean jumpForMarquee = false;
    private List<WinningUserList> winners = new ArrayList<>();

    public LuckListFragment() {
        super(R.layout.fragment_lucklist);
    }

    @Override
    public void initData() {
        // Without these arguments or this key, preBody is null and the luckBody setup below
        // throws.
        preBody = (LuckPreBody) getArguments().getSerializable("LUCK_PRE");
        jumpForMarquee = getArguments().getBoolean("JUMP_FOR_Marquee",false);

        // The prize's fields are copied once; after this, only the page number changes between
        // requests.
        luckBody = new LuckBody();
        luckBody.setPageSize(15);
        luckBody.setPrizeId(preBody.getPrizeId());
        luckBody.setPrizeAmount(preBody.getPrizeAmount());
        luckBody.setGoodsId(preBody.getGoodsId());
        luckBody.setActivityId(preBody.getActivityId());
        luckBody.setState(preBody.getStatus());
        activity2.showLoading("加载中...");
        loadWinners(false);

    }

    @Override
    public void initViews() {
        toolbar.setTitle("中奖名单");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity2.popBack();
            }
        });

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadWinners(false);
            }
        });

        // The layout manager is set here rather than in updateAdapter, so the list has one before
        // the first reply.
        listView.setLayoutManager(new LinearLayoutManager(activity2));

        listView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadWinners(true);
            }
        });
        // bindHeader reads preBody, so it depends on initData having set it first.
        bindHeader();
    }

    private void bindHeader() {
        ImageLoader.display(bannerView, preBody.getImageUrl());
        if (jumpForMarquee)
        {
            bannerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle data = new Bundle();
                    data.putLong("activityId", preBody.getActivityId());
                    activity2.addFragment(new GrabInfoFragment(), data);
                }
            });
        }
        goodsName.setText(preBody.getTitle());
        // Shows the total number of prizes taken from the arguments; the grabbed count is filled
        // in later from each reply.
        goodsNums.setText("共" + preBody.getPrizeAmount() + "个");
    }

    /**
     * Full reload from the first page, with the loading dialog; the login-change receiver calls
     * this.
     */
    @Override
    public void setup() {
        activity2.showLoading("加载中...");
        loadWinners(false);
    }

    /**
     * Same paging scheme as the activity list: the page is saved before updatePageIndex and put
     * back on failure when loading more or when winners are already shown.
     */
    private void loadWinners(boolean loadMore) {
        refreshLayout.setRefreshing(true);
        final int lastPage = listView.page;
        listView.updatePageIndex(loadMore);

        luckBody.setPageNo(listView.page);

        ApiClient.getInstance().post("lookThemPaging@ActivityParticipateAction.action", AppContext.getHeaders(), luckBody, new ApiCallback() {
            @Override
            public void onSuccess(ApiResult result) {

                activity2.hideLoading();
                listView.loading = false;
                refreshLayout.setRefreshing(false);
                if (result.getErrcode() == 0) {
                    LuckListModel luckListModel = JsonUtils.fromJson(result.getData(), LuckListModel.class);
                    // The page arrives as JSON nested inside the reply's data, so it is parsed a
                    // second time.
                    ApiListResult listResult = JsonUtils.fromJson(luckListModel.getPage(),ApiListResult.class);
                    if (listResult != null) {
                        listView.hasMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();
                        List<WinningUserList> list = JsonUtils.toList(listResult.getData(), WinningUserList.class);
                        if (!loadMore) {
                            winners.clear();
                        }
                        if (list != null) {
                            winners.addAll(list);
                        }
                        updateAdapter();

                        // Updated only when the page parses, so a failed load keeps the previous
                        // count.
                        goodsGrapNum.setText("已抢" + luckListModel.getGrabedPrizeAmount() + "个");
                    }
                }else {
                    // Restore the page of the winners still shown so a retry asks for that page.
                    if (loadMore || !winners.isEmpty()) {
                        listView.page = lastPage;
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                activity2.hideLoading();
                refreshLayout.setRefreshing(false);
                listView.loading = false;
                if (loadMore || !winners.isEmpty()) {
                    listView.page = lastPage;
                }
            }
        });
    }

    /**
     * Builds the adapter on the first reply, and only refreshes it on later replies.
     */
    private void updateAdapter() {
        if (adapter == null) {
            adapter = new WinnerListAdapter(activity2, winners);
            listView.setAdapter(adapter);
        } else {
            adapter.refresh();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (loginReceiver == null) {
            loginReceiver = new LoginChangeReceiver();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tn.omg.user.LOGIN_CHANGE");
        context.registerReceiver(loginReceiver, filter);

    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (loginReceiver != null) {
            activity2.unregisterReceiver(loginReceiver);
        }
    }

    /**
     * Reacts only to the login-change action and ignores any other intent that reaches it.
     */
    private class LoginChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.tn.omg.user.LOGIN_CHANGE".equals(action)) {
                // 用户登录状态发生改变
                setup();
            }
        }
    }

    /**
     * Set lazily in onAttach; it stays null until the first attach.
     */
    private LoginChangeReceiver loginReceiver;
}
