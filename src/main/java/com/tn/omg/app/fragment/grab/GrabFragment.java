/*
 * Builds the grab home screen for the city saved in preferences: a banner of advertisements, a
 * header with recent winners, a follower count and four entry icons, and a paged list of
 * activities with pull-to-refresh and load-more. setup runs initData before initView, so the
 * banner, header and list requests start right away; each callback fills its part only on a zero
 * errcode. Pull-to-refresh repeats all three requests. The activity list is shared with the
 * adapter, which receives a server-to-device time offset after every list update.
 */
package com.tn.omg.app.fragment.grab;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.l;
import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.activity.MainActivity;
import com.tn.omg.app.activity.XXXActivity;
import com.tn.omg.app.adapter.grab.ActivityAdapter;
import com.tn.omg.app.fragment.SearchFragment;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.app.fragment.account.SelectCityFragment;
import com.tn.omg.app.view.AutoLoadRecyclerView;
import com.tn.omg.app.view.BannerView;
import com.tn.omg.app.view.MarqueeTextView;
import com.tn.omg.model.Advertisement;
import com.tn.omg.model.City;
import com.tn.omg.model.Middle;
import com.tn.omg.model.MyLocation;
import com.tn.omg.model.account.AppFunction;
import com.tn.omg.model.account.IndexRecentWinningRecords;
import com.tn.omg.model.account.User;
import com.tn.omg.model.grab.Activity;
import com.tn.omg.model.grab.HomeBorwser;
import com.tn.omg.model.request.ActivityResultBody;
import com.tn.omg.model.request.CityPageBody;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiListResult;
import com.tn.omg.net.ApiResult;
import com.tn.omg.utils.ImageLoader;
import com.tn.omg.utils.DateUtils;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.PreferenceUtils;
import com.tn.omg.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢奖 首页
 */
public class GrabFragment extends XXXFragment {

    @Bind(R.id.recyclerView)
    AutoLoadRecyclerView recyclerView;

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.app_title)
    TextView app_title;

    private View headerView;
    private TextView attentionNumView;
    private ActivityAdapter adapter;
    private City city;
    private CityPageBody pageBody;

    /**
     * Server time from the latest page response. It is combined with the device clock to give the
     * adapter its time offset.
     */
    private long sysCurrentTime;

    private List<Advertisement> advertisements = new ArrayList<>();
    /**
     * Shared by reference with the adapter. It is only cleared and refilled in place, never
     * reassigned, so the adapter always sees this same list.
     */
    List<Activity> activities = new ArrayList<>();

    public GrabFragment() {
        super(R.layout.fragment_grab);
    }

    @Override
    public void initData() {
        // The city must already be saved in preferences, because every request uses its id and the
        // title shows its name.
        city = PreferenceUtils.getObject("city", City.class);
        loadAdvertisements();

        loadMiddle();

        // The page size is fixed at 15. The page number is set for each request in loadActivities.
        pageBody = new CityPageBody();

        pageBody.setCityId(city.getId());

        pageBody.setPageSize(15);
        // false means a fresh load: on success the list is cleared before the new page is added.
        loadActivities(false);

        recordBrowse();
    }

    @Override
    public void initView() {

        toolbar.setNavigationIcon(R.drawable.ic_menu_white_2x);
        //标题栏漢堡按钮点击监听器
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) activity2).drawer.openDrawer(Gravity.START);
            }
        });

        app_title.setText(city.getName());
        app_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity2.pushFragment(new SelectCityFragment(), new Bundle());
            }
        });

        //标题栏的菜单按钮点击监听器
        toolbar.a(R.menu.search);
        // The search item adds a SearchFragment and installs a one-shot back listener. That
        // listener removes itself and forwards back presses to the topmost fragment. The listener
        // returns false for every item.
        toolbar.setOnMenuItemClickListener(new Toolbar.c() {
            @Override
            public boolean a(MenuItem item) {
                if (item.getItemId() == R.id.action_search) {
                    activity2.addFragment(new SearchFragment(), null);
                    activity2.setBackPressListener(new XXXActivity.BackPressListener() {
                        @Override
                        public void onBack() {
                            activity2.setBackPressListener(null);
                            SearchFragment fragment = (SearchFragment) activity2.fragments.get(activity2.fragments.size() - 1);
                            if (fragment != null) {
                                fragment.onBackPressed();
                            }
                        }
                    });
                }
                return false;
            }
        });

        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        // A pull reloads the first page of activities along with the banner and header data.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadActivities(false);
                loadAdvertisements();
                loadMiddle();
            }
        });

        // The header is inflated without a parent and handed to the adapter, so its child views
        // are found through headerView rather than through the fragment's layout.
        headerView = LayoutInflater.from(activity2).inflate(R.layout.header_grab, null);

        HeaderClickListener listener = new HeaderClickListener();
        ViewUtils.findView(headerView, R.id.iv_girl).setOnClickListener(listener);
        ViewUtils.findView(headerView, R.id.iv_grab).setOnClickListener(listener);
        ViewUtils.findView(headerView, R.id.iv_chou).setOnClickListener(listener);
        ViewUtils.findView(headerView, R.id.iv_buy).setOnClickListener(listener);

        adapter = new ActivityAdapter(activity2, activities);
        adapter.setHeaderView(headerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity2));
        recyclerView.setAdapter(adapter);
        // Reaching the end of the list appends the next page.
        recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadActivities(true);
            }
        });

        // applyMiddle writes to these header views, so they must be assigned before a header
        // response is applied.
        winnerLayout = (RelativeLayout) headerView.findViewById(R.id.rlayout_grab_winner);
        winnerMarquee = (MarqueeTextView) headerView.findViewById(R.id.txt_winnerInfo);
        attentionNumView = (TextView) headerView.findViewById(R.id.index_listview_attentionNum_txt_view);
        winnerImage = (ImageView) headerView.findViewById(R.id.img_grab_winner);

        winnerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入的奖品活动列表
                activity2.pushFragment(new ActivityListFragment(), null);
            }
        });
    }

    //最新中奖的
    private List<IndexRecentWinningRecords> winningRecords;
    private RelativeLayout winnerLayout;
    private MarqueeTextView winnerMarquee;
    private ImageView winnerImage;


    /**
     * Fills the header from one header response: the winner marquee, the follower count, the icons
     * for the four entry points, and the saved service phone number.
     */
    private void applyMiddle(Middle middle) {
        //最新中奖滚动
        winningRecords = middle.getRecentWinningRecords();
        // With no records, the marquee's list is cleared and a fixed "no winners today" message is
        // shown instead.
        if (winningRecords == null || winningRecords.isEmpty()) {
            winnerMarquee.setTextList(null);
            winnerMarquee.setText("今日没有中奖信息");
        } else {
            List<String> marqueueInfos = new ArrayList();
            for (IndexRecentWinningRecords record : winningRecords) {
                // Each line joins nickname, goods name, phone and winning time, with the time
                // formatted down to seconds.
                String info = "中奖用户: " + record.getUserNickName() + "  商品名称:" + record.getWinningGoodsName() + "  电话:" + record.getUserPhone() + "  中奖时间:" + DateUtils.format(record.getWinningTime(), "yyyy年MM月dd日 HH:mm:ss");
                marqueueInfos.add(info);
            }
            winnerMarquee.setTextList(marqueueInfos);

            // The marquee reports the index of the line it switches to. winningRecords matches the
            // marquee list line for line, so the same index picks that winner's head picture for
            // winnerImage.
            winnerMarquee.setOnTextChangeListener(new MarqueeTextView.OnTextChangeListener() {
                @Override
                public void onTextChange(int position) {
                    IndexRecentWinningRecords record = winningRecords.get(position);
                    l.a(activity2).a(record.getUserHeadpic()).j(R.drawable.ic_no_login).e(50, 50).a(winnerImage);
                }
            });
        }

        //用户关注数
        attentionNumView.setText(middle.getAttentionNum() + "");

        // Types 0 to 3 choose which of the four header icons gets the server icon. Any other type
        // is ignored.
        if (middle.getAppFunctions() != null) {
            for (AppFunction appFunction : middle.getAppFunctions()) {
                switch (appFunction.getType()) {
                    case 0: //妞
                        ImageLoader.load((ImageView) ViewUtils.findView(headerView, R.id.iv_girl), (appFunction.getIcon()));
                        break;
                    case 1://抢
                        ImageLoader.load((ImageView) ViewUtils.findView(headerView, R.id.iv_grab), (appFunction.getIcon()));
                        break;
                    case 2://抽
                        ImageLoader.load((ImageView) ViewUtils.findView(headerView, R.id.iv_chou), (appFunction.getIcon()));
                        break;
                    case 3://购
                        ImageLoader.load((ImageView) ViewUtils.findView(headerView, R.id.iv_buy), (appFunction.getIcon()));
                        break;
                }
            }
        }

        // The number is saved only when it is present, so an earlier saved value survives a
        // response without one.
        if (middle.getSysInfo() != null && !TextUtils.isEmpty(middle.getSysInfo().getServiceTel())) {
            PreferenceUtils.putString("serviceTel", middle.getSysInfo().getServiceTel());
        }
    }

    /**
     * The first icon switches the main pager to position 1 by broadcast. The second opens the grab
     * list, and the last two only show the same message text.
     */
    class HeaderClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_girl:
                    Intent intent = new Intent("com.tn.omg.main.MAIN_PAGER_CHANGE");
                    intent.putExtra("mainChangePosition", 1);
                    activity2.sendBroadcast(intent);
                    break;
                case R.id.iv_grab:
                    activity2.pushFragment(new GrabListPageFragment(), null);
                    break;
                case R.id.iv_chou:
                    Snackbar.a(toolbar, "敬请期待...", 0).c();
                    break;
                case R.id.iv_buy:
                    Snackbar.a(toolbar, "敬请期待...", 0).c();
                    break;
            }
        }
    }

    // 轮播
    private void loadAdvertisements() {
        // A non-zero errcode and a failure are both ignored, which leaves any earlier banner in
        // place.
        ApiClient.getInstance().get("list@AdvertisementAction.action?cityId=" + city.getId() + "&type=1", AppContext.getToken(), new ApiCallback() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    advertisements = JsonUtils.parseList(result.getData(), Advertisement.class);
                    showBanner();
                }
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    /**
     * A null or empty list leaves the banner view untouched.
     */
    private void showBanner() {
        if (advertisements != null && !advertisements.isEmpty()) {
            BannerView bannerView = (BannerView) findView(R.id.bannerView);
            bannerView.setAdvertisements(activity2, advertisements);
        }
    }

    private void loadMiddle() {
        // On a non-zero errcode or a failure, the header keeps its previous content.
        ApiClient.getInstance().get("middle@IndexAction.action?cityId=" + city.getId(), AppContext.getToken(), new ApiCallback() {
            @Override
            public void onSuccess(ApiResult result) {

                if (result.getErrcode() == 0) {
                    Middle middle = JsonUtils.parseObject(result.getData(), Middle.class);
                    applyMiddle(middle);
                }
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    // 抢奖列表
    private void loadActivities(final boolean loadMore) {
        // The current page is saved before updatePageIndex moves it, so an unsuccessful request
        // can roll it back.
        swipeRefreshLayout.setRefreshing(true);
        final int lastPage = recyclerView.page;
        recyclerView.updatePageIndex(loadMore);
        pageBody.setPageNo(recyclerView.page);

        ApiClient.getInstance().post("pagingByCityId@ActivityAction.action", AppContext.getToken(), pageBody, new ApiCallback() {
            @Override
            public void onSuccess(ApiResult result) {
                swipeRefreshLayout.setRefreshing(false);
                recyclerView.loading = false;
                if (result.getErrcode() == 0) {
                    ActivityResultBody resultBody = JsonUtils.parseObject(result.getData(), ActivityResultBody.class);
                    if (resultBody != null) {
                        ApiListResult apiListResult = resultBody.getPage();
                        // Example: current page 2 of 3 gives true; page 3 of 3 gives false, which
                        // stops load-more.
                        recyclerView.hasMore = apiListResult.getCurrentPageNo() < apiListResult.getTotalPageCount();
                        List<Activity> activities = JsonUtils.parseList(apiListResult.getData(), Activity.class);
                        sysCurrentTime = resultBody.getSysCurrentTime();
                        // A fresh load clears the list only after a successful response, so a
                        // failed refresh keeps the old items on screen.
                        if (!loadMore) {
                            GrabFragment.this.activities.clear();
                        }
                        if (activities != null) {
                            GrabFragment.this.activities.addAll(activities);
                        }
                        refreshActivityList();
                    }
                } else {
                    // The page is rolled back when loading more or when items are already shown. A
                    // first load that fails with an empty list keeps the advanced page.
                    if (loadMore || !activities.isEmpty()) {
                        recyclerView.page = lastPage;
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                swipeRefreshLayout.setRefreshing(false);
                recyclerView.loading = false;
                if (loadMore || !activities.isEmpty()) {
                    recyclerView.page = lastPage;
                }
            }
        });
    }

    /**
     * Notifies the adapter if initView has created one; otherwise it builds the adapter and
     * attaches it here. The offset is server time minus device time: server 1,000,500 against
     * device 1,000,000 gives 500 ms.
     */
    private void refreshActivityList() {
        onListUpdated();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new ActivityAdapter(activity2, activities);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity2));
            recyclerView.setAdapter(adapter);
        }
        adapter.setTimeDiff(sysCurrentTime - System.currentTimeMillis());
    }

    private void onListUpdated() {

    }

    //记录首页浏览
    private void recordBrowse() {
        // Reports a home page visit with the city, the user id when logged in and the saved
        // location's address when present. The response is ignored.
        HomeBorwser homeBorwser = new HomeBorwser();
        homeBorwser.setCityId(city.getId());
        User user = AppContext.getUser();
        if (user != null) {
            homeBorwser.setUid(user.getId());
        }
        location = PreferenceUtils.getObject("location", MyLocation.class);
        if (location != null) {
            homeBorwser.setUserCurrentLocation(location.getAddress());
        }

        ApiClient.getInstance().post("homeRecord@BrowserRecordAction.action", AppContext.getToken(), homeBorwser, new ApiCallback() {
            @Override
            public void onSuccess(ApiResult result) {

            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    private MyLocation location;

    @Override
    public void setup() {
        super.setup();
        initData();
        initView();
    }
}
