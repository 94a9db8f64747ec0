/*
 * Shows the grab-activity screen for the city saved under "city" in shared preferences. On view
 * creation it registers with EventBus and starts four requests: the banner ads, the marquee of
 * recent winners, the first page of activities and a browse record. Pull-to-refresh repeats the
 * first three, and auto-load asks for the next page. A ChangeCityEvent re-reads the city and
 * repeats all four. activityList is handed to the adapter once and then cleared or appended in
 * place, and requestBody is reused across requests, so only its city and page change.
 */
package com.tn.omg.common.app.fragment.grab;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.grab.GrabAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.SelectCityFragment;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.app.listener.AdvertisementOpenListener;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.app.view.MarqueeTextView;
import com.tn.omg.common.databinding.FragmentGrabBinding;
import com.tn.omg.common.databinding.HeaderGrabBinding;
import com.tn.omg.common.event.ChangeCityEvent;
import com.tn.omg.common.event.DrawerStatusEvent;
import com.tn.omg.common.model.Advertisement;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.CityPageBody;
import com.tn.omg.common.model.MyLocation;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.grab.Activity;
import com.tn.omg.common.model.grab.IndexRecentWinningRecords;
import com.tn.omg.common.model.request.ActivityResultBody;
import com.tn.omg.common.model.request.HomeBorwser;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.AdvertisementOpenUtil;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.PicAdapterUtil;
import com.tn.omg.common.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GrabFragment extends BaseFragment implements View.OnClickListener,AdvertisementOpenListener{

    FragmentGrabBinding binding;
    HeaderGrabBinding headerBinding;

    /**
     * The adapter holds this same list instance, so it is changed in place and never replaced,
     * then followed by a notify.
     */
    List<Activity> activityList = new ArrayList<>();
    private GrabAdapter adapter;

    private City mCity;

    /**
     * Built once in initViews with page size 10. Its cityId is updated on city change and its
     * pageNo before each request.
     */
    private CityPageBody requestBody;
    /**
     * Server clock from the last successful page, used in setAdapter to derive the
     * device-to-server time offset.
     */
    private long sysCurrentTime;

    private MyLocation myLocation;

    /**
     * Kept so that showAds can detach the previous listener before adding one with fresh heights.
     */
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener;

    public static GrabFragment newInstance() {
        return new GrabFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_grab, container, false);

        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {

        // Paired with the unregister in onDestroyView, so each created view registers exactly
        // once.
        EventBus.getDefault().register(this);

        mCity = SPUtil.getObjFromShare("city", City.class);

        //广告
        doGetBannerAd();
        //走马灯
        doGetMarqueeText();

        // Page size 10. pageNo is filled per request from the recycler view's own counter.
        requestBody = new CityPageBody();
        requestBody.setCityId(mCity.getId());
        requestBody.setPageSize(10);
        doGetPagingByCityId(false);

        homeBrowserRecord();

        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        binding.tvMenu.setOnClickListener(this);

        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light);

        // A refresh reloads the first page and replaces the list. It also refetches the banner and
        // marquee but does not send another browse record.
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                doGetPagingByCityId(false);

                //广告
                doGetBannerAd();
                //走马灯
                doGetMarqueeText();

            }
        });

        initHeaderView();
    }

    private void initHeaderView(){

        // Inflated with no parent because the adapter, not this layout, places it as the list
        // header. The marquee and avatar views it holds are what initMarqueeText updates.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity),R.layout.header_grab,null,false);
        adapter = new GrabAdapter(_mActivity,activityList);
        adapter.setHeaderView(headerBinding.getRoot());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        binding.recyclerView.setAdapter(adapter);

        // Fired by the recycler near the end of the list, and appends the next page.
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetPagingByCityId(true);
            }
        });

        headerBinding.headerRoot.setOnClickListener(this);

        binding.recyclerView.setBackgroundColor(0xffeeeeee);
    }


    @Override
    public void onClick(View view) {
        // Only headerRoot and tvMenu get this listener in this class. The civ_head and tv_menu
        // branches both send a logged-out user to LoginFragment first.
        if (view.getId() == R.id.headerRoot) {
            nextFragment(ActivityListFragment.newInstance());
        } else if (view.getId() == R.id.civ_head) {
            if (AppContext.getUser_2() == null) {
                nextFragment(LoginFragment.newInstance());
            } else {
                // A logged-in user tapping the avatar gets a request posted to open the drawer,
                // with no navigation.
                EventBus.getDefault().post(new DrawerStatusEvent(true));
            }
        } else if (view.getId() == R.id.tvCity) {
            Bundle bundle = new Bundle();
            // Tells SelectCityFragment it was opened with the main screen already in place.
            bundle.putBoolean("mainFragmentReady", true);
            nextFragment(SelectCityFragment.newInstance(bundle));
        }else if(view.getId()== R.id.tv_menu){
            if (AppContext.getUser_2() == null) {
                nextFragment(LoginFragment.newInstance());
            } else {
                nextFragment(GrabListFragment.newInstance());
            }
        }
    }

    /**
     * A non-empty list becomes one marquee line per record, and the avatar follows whichever line
     * is showing. A null or empty list clears the lines and shows a fixed no-winners text.
     */
    private void initMarqueeText(List<IndexRecentWinningRecords> recentWinningRecords){

        if(recentWinningRecords!=null && !recentWinningRecords.isEmpty()){

            List<String> stringList = new ArrayList<>();

            for (IndexRecentWinningRecords r : recentWinningRecords) {
                String temp = "中奖用户: " + r.getUserNickName() + "  商品名称:" + r.getWinningGoodsName() + "  电话:" + r.getUserPhone() + "  中奖时间:" + DateUtil.format(r.getWinningTime(), "yyyy年MM月dd日 HH:mm:ss");
                stringList.add(temp);
            }

            headerBinding.marqueeTextView.setTextList(stringList);
            headerBinding.marqueeTextView.setOnTextChangeListener(new MarqueeTextView.OnTextChangeListener() {
                @Override
                public void onTextChange(int position) {
                    // Skips the avatar load while the host activity is not resumed. The position
                    // indexes the same list the lines were built from, so line n shows record n's
                    // head picture.
                    if(((BaseActivity)_mActivity).isResumed){
                        Glide.with(_mActivity).load(recentWinningRecords.get(position).getUserHeadpic())
                                .error(R.drawable.ic_no_login).override(50,50).into(headerBinding.civHead);
                    }
                }
            });

        }else{
            headerBinding.marqueeTextView.setTextList(null);
            headerBinding.marqueeTextView.setText("今日没有中奖信息");
        }


    }
    //region请求广告
    private void doGetBannerAd() {
        String ids = "11";

        // Requests ads of the types in ids for the current city and the "user_app" system. A
        // non-zero errcode or a failed call leaves the banner as it was.
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/adv/listByTypes?cityId=%s&types=%s&sysName=%s", mCity.getId(), ids, "user_app"), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {

                if(result.getErrcode() == 0){

                    List<Advertisement> adList = JsonUtil.toList(result.getData(), Advertisement.class);

                    // Only an empty or unparseable result hides the banner. Any ads go to showAds.
                    if (adList != null && !adList.isEmpty()) {

                        showAds(adList);

                    }else{
                        binding.bannerView.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailed(int status) {

            }
        });
    }


    private void showAds(List<Advertisement> banner_adList) {
        // The banner height is scaled from the first ad image to the full screen width.
        int bannerViewHeight = PicAdapterUtil.getHeight4Width(banner_adList.get(0).getImgUrl(), DisplayUtils.getScreenWidth());
        int headerHeight = DisplayUtils.dp2px(56);
        int scrimVisibleHeightTrigger;
        // With the status-bar option on, the trigger also covers the status bar. For example, with
        // a 56dp toolbar of 168px and a 72px status bar, the trigger is 168+72+50=290px, against
        // 218px without it.
        if (SPUtil.getBoolean("enterStatusEnable")) {
            scrimVisibleHeightTrigger = headerHeight + DisplayUtils.getStatusHeight() + 50;
        } else {
            scrimVisibleHeightTrigger = headerHeight + 50;
        }
        binding.bannerView.setVisibility(View.VISIBLE);
        binding.bannerView.getLayoutParams().height = bannerViewHeight;
        binding.bannerView.setAdvertisements(banner_adList);
        binding.bannerView.setAdvertisementOpenListener(this);
        binding.collapsingToolbar.setScrimVisibleHeightTrigger(scrimVisibleHeightTrigger);
        // showAds runs again on every refresh and city change. Without this removal, the listeners
        // would pile up, each holding old heights.
        if (offsetChangedListener != null) {
            binding.appbar.removeOnOffsetChangedListener(offsetChangedListener);
        }
        offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // verticalOffset is 0 when expanded and goes negative as the bar collapses. With a
                // 600px banner and a 290px trigger, an offset of -200 gives 400, so the title is
                // hidden. An offset of -350 gives 250, so it is shown. At exactly 290 the
                // visibility is left unchanged.
                if (scrimVisibleHeightTrigger < (bannerViewHeight + verticalOffset)) {
                    binding.title.setVisibility(View.GONE);
                } else if (scrimVisibleHeightTrigger > (bannerViewHeight + verticalOffset)){
                    binding.title.setVisibility(View.VISIBLE);
                }

            }
        };
        binding.appbar.addOnOffsetChangedListener(offsetChangedListener);
    }
    //endregion

    //跑马灯
    private void doGetMarqueeText(){
        HttpHelper.getHelper().get(String.format("api/index/marquees?cityId=%s",mCity.getId()),HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {

                if(result.getErrcode()==0){
                    List<IndexRecentWinningRecords> recentWinningRecords = JsonUtil.toList(result.getData(),IndexRecentWinningRecords.class);

                    initMarqueeText(recentWinningRecords);
                }

            }

            @Override
            public void onFailed(int status) {
            }
        });
    }

    /**
     * isMore false restarts from the first page and replaces activityList. isMore true requests
     * the following page and appends to it.
     */
    private void doGetPagingByCityId(final boolean isMore) {
        // The request page is read from the recycler view after loadData(isMore). Every failure
        // path below decrements a load-more's pageNo, so the next attempt asks for it again.
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recyclerView.loadData(isMore);

        requestBody.setPageNo(binding.recyclerView.pageNo);

        HttpHelper.getHelper().post("pagingByCityId@ActivityAction.action", HeaderHelper.getHeader(), requestBody, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                binding.swipeRefreshLayout.setRefreshing(false);
                // Clears the in-flight flag so the recycler may trigger the next load.
                binding.recyclerView.loadingMore = false;
                if (result.getErrcode() == 0) {
                    ActivityResultBody resultBody = JsonUtil.toObject(result.getData(), ActivityResultBody.class);
                    if (resultBody != null) {
                        ApiListResult listResult = resultBody.getPage();

                        // More pages remain while the current page is below the total. For
                        // example, page 2 of 3 gives true and page 3 of 3 gives false.
                        binding.recyclerView.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount() ? true : false;

                        List<Activity> list = JsonUtil.toList(listResult.getData(), Activity.class);
                        sysCurrentTime = resultBody.getSysCurrentTime();
                        // A refresh or city change clears the old rows before the new page is
                        // added. A load-more keeps them.
                        if(!isMore) activityList.clear();
                        if (list != null) activityList.addAll(list);
                        setAdapter();
                    }
                } else if (isMore) {
                    binding.recyclerView.pageNo--;
                }
            }

            @Override
            public void onFailed(int status) {
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.recyclerView.loadingMore = false;
                if (isMore) {
                    binding.recyclerView.pageNo--;
                }
            }
        });
    }

    /**
     * Notifies the existing adapter after each page. The branch that creates an adapter runs only
     * when none exists yet.
     */
    private void setAdapter() {

        modifyRecyclerData();

        if (adapter == null) {
            adapter = new GrabAdapter(_mActivity,activityList);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Passes the server's lead over the device clock. For example, a server time of 1,000,500
        // ms against a device time of 1,000,000 ms gives +500.
        adapter.setTimeDifference(sysCurrentTime - System.currentTimeMillis());
    }

    private void modifyRecyclerData() {
    }


    /**
     * 记录首页浏览记录
     */
    private void homeBrowserRecord(){

        // Reports this screen view for the current city. The user id and the saved location
        // address are added only when present, and the response is ignored either way.
        HomeBorwser homeBorwser = new HomeBorwser();

        homeBorwser.setCityId(mCity.getId());

        User user = AppContext.getUser_2();
        if(user!=null) {
            homeBorwser.setUid(user.getId());
        }

        myLocation=SPUtil.getObjFromShare("location",MyLocation.class);
        if(myLocation!=null)homeBorwser.setUserCurrentLocation(myLocation.getAddress());

        HttpHelper.getHelper().post("homeRecord@BrowserRecordAction.action", HeaderHelper.getHeader(), homeBorwser, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
            }
            @Override
            public void onFailed(int status) {
            }
        });
    }
    @Override
    public void onDestroyView() {
        // Stops event delivery once the view is gone. A later onCreateView then registers again
        // through initViews.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onCitiChange(ChangeCityEvent event){
        // The new city is read back from shared preferences rather than from the event.
        mCity = SPUtil.getObjFromShare("city", City.class);
        //广告
        doGetBannerAd();
        //走马灯
        doGetMarqueeText();

        // The reused requestBody must carry the new city id, or the page request would still
        // target the old city.
        requestBody.setCityId(mCity.getId());
        requestBody.setPageNo(1);
        doGetPagingByCityId(false);

        homeBrowserRecord();
    }

    @Override
    public void openWayListener(Context context,Advertisement advertisement) {
        // Called by the banner view, which showAds wires to this fragment, when an ad is tapped.
        AdvertisementOpenUtil.openWay(context,advertisement);
    }

}
