/*
 * Shows one merchant category as a paged list of merchants, with a grid of child types, an
 * optional ad banner and a four-tab filter bar above it. The filter pages sit in a ViewPager that
 * opens like a dropdown. Those pages report choices through EventBus, and the handlers here write
 * them into the shared params before reloading page one. Location, city and filters all feed that
 * one params object, which every list request reuses. initViews must run first: it registers for
 * events, builds the header and params, then starts the list, child-type, filter-data and banner
 * requests in parallel.
 */
package com.tn.omg.common.app.fragment.promotion;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.promotion.MerchantAdapter;
import com.tn.omg.common.app.adapter.promotion.TypeModelAdapter;
import com.tn.omg.common.app.adapter.viewpager.PromotionTypeAdapter;
import com.tn.omg.common.app.fragment.LocationFragment;
import com.tn.omg.common.app.fragment.SearchNoAminFragment;
import com.tn.omg.common.app.listener.AdvertisementOpenListener;
import com.tn.omg.common.app.listener.OnDoubleClickListener;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.app.view.TypeView;
import com.tn.omg.common.databinding.FragmentPromotionTypeBinding;
import com.tn.omg.common.databinding.HeaderPromotionLocationBinding;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.common.event.member.MemberLevelChangeEvent;
import com.tn.omg.common.event.promotion.ConditionDistrictEvent;
import com.tn.omg.common.event.promotion.ConditionDistrictSelectedEvent;
import com.tn.omg.common.event.promotion.ConditionScreenSelectedEvent;
import com.tn.omg.common.event.promotion.ConditionSoftSelectedEvent;
import com.tn.omg.common.event.promotion.ConditionTypeEvent;
import com.tn.omg.common.event.promotion.ConditionTypeSelectedEvent;
import com.tn.omg.common.event.promotion.TypeShowHideEvent;
import com.tn.omg.common.model.Advertisement;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.MyLocation;
import com.tn.omg.common.model.promotion.Condition;
import com.tn.omg.common.model.promotion.Merchant;
import com.tn.omg.common.model.promotion.TypeModel;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.AdvertisementOpenUtil;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.PicAdapterUtil;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.mapUtil.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PromotionTypeFragment extends LocationFragment implements View.OnClickListener, AdvertisementOpenListener {

    FragmentPromotionTypeBinding binding;
    /**
     * Inflated with no parent and never added to the layout directly; setAdapter hands its root to
     * MerchantAdapter as the list header.
     */
    HeaderPromotionLocationBinding headerBinding;

    /**
     * Starts as the location saved in shared preferences and is replaced in afterLocation; may be
     * null when nothing was ever saved.
     */
    private MyLocation location;
    /**
     * Query for api/merchant/list kept across calls, so each filter choice stays in effect until
     * overwritten; only pageNo is rewritten on every request.
     */
    private RequestUrlParams params;
    private City mCity;
    /**
     * Category from the "typeId" argument; also the fallback typeId when the type filter picks an
     * entry without an id.
     */
    private long typeId;
    /**
     * Passed to every condition page and checked in each handler, so events whose isTypeMain is
     * false are ignored here.
     */
    private final boolean isTypeMain = true;
    private String typeName;
    /**
     * Filter data from doSearchCondition; stays null until that request succeeds, and is forwarded
     * as-is when a child type is opened.
     */
    private Condition condition;
    private TypeModelAdapter typeModelAdapter;
    /**
     * Created on the first successful list load in setAdapter; until then the toolbar tap does
     * nothing.
     */
    LinearLayoutManager linearLayoutManager;

    /**
     * args must hold a long "typeId" and a String "dynamicType", both read in initViews.
     */
    public static PromotionTypeFragment newInstance(Bundle args) {
        PromotionTypeFragment fragment = new PromotionTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_promotion_type, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    /**
     * Must run once per view: it registers on EventBus, and a second registration of the same
     * subscriber would throw.
     */
    private void initViews() {
        EventBus.getDefault().register(this);
        typeId = getArguments().getLong("typeId");
        typeName = getArguments().getString("dynamicType");
        L.v("一级分类点击2："+ typeName);
        binding.title.setText(typeName);
        // The title starts hidden; the listener added in showAds shows it once the banner has
        // scrolled mostly out of view.
        binding.title.setVisibility(View.GONE);
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        // Tap on the toolbar jumps back to the top: it takes the current top offset of the first
        // visible row and puts item 0 at that offset. For example, if the first visible row sits
        // at -30px, item 0 is placed at -30px.
        binding.toolbar.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (linearLayoutManager != null) {
                    int position = linearLayoutManager.findFirstVisibleItemPosition();
                    RecyclerView.ViewHolder holder = binding.recyclerView.findViewHolderForAdapterPosition(position);
                    if (holder != null) {
                        int top = holder.itemView.getTop();
                        linearLayoutManager.scrollToPositionWithOffset(0, top);
                    }
                }
            }
        });

        // Collapse scrim trigger = status bar height (only when "enterStatusEnable" is set) + 56dp
        // + 10px. For example, with 168px for 56dp and a 72px status bar, the trigger is 250px.
        // showAds replaces this once a banner is shown.
        int toolBarHeight = DisplayUtils.dp2px(56);
        binding.collapsingToolbar.setScrimVisibleHeightTrigger((SPUtil.getBoolean("enterStatusEnable")?DisplayUtils.getStatusHeight():0)+toolBarHeight + 10);
        // Header must exist before the first list response, because setAdapter attaches
        // headerBinding's root.
        initHeadView();
        initViewPager();
        binding.refreshLayout.setProgressViewOffset(true, -20, 100);
        // verticalOffset is 0 when the app bar is fully expanded and negative while collapsing, so
        // pull-to-refresh only works from the fully expanded state.
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    binding.refreshLayout.setEnabled(true);
                } else {
                    binding.refreshLayout.setEnabled(false);
                }
            }
        });
        // Scrolling to the end of the list appends the next page.
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetPromotions(true);
            }
        });
        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        // Pull-to-refresh reloads page one of the list and re-runs the child-type, filter-data and
        // banner requests.
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetPromotions(false);
                doGetPromotionType();
                doSearchCondition();
                doGetBannerAd();
            }
        });
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetPromotions(true);
            }
        });
        binding.imgSearch.setOnClickListener(this);
        // A City must already be saved under "city", since getId is called on it here and again in
        // doGetBannerAd.
        mCity = SPUtil.getObjFromShare("city", City.class);
        location = SPUtil.getObjFromShare("location", MyLocation.class);
        params = new RequestUrlParams();
        params.put("cityId", mCity.getId());
        // Without a saved location, lng and lat go out as empty strings; afterLocation fills them
        // in later.
        params.put("lng", location == null ? "" : "" + location.getLongitude());
        params.put("lat", location == null ? "" : "" + location.getLatitude());
        params.put("pageSize", binding.recyclerView.pageSize);
        params.put("pageNo", binding.recyclerView.pageNo);
        params.put("typeId", typeId);
        // The four requests run independently and may finish in any order, so condition can still
        // be null when the first list page arrives.
        doGetPromotions(false);
        doGetPromotionType();
        doSearchCondition();
        doGetBannerAd();
    }

    @Override
    public void onClick(View view) {
        // Tapping the location header swaps the refresh icon for a spinner and asks for a new fix;
        // afterLocation swaps them back.
        if (view == headerBinding.root) {
            headerBinding.ivRefresh.setVisibility(View.GONE);
            headerBinding.pbRefresh.setVisibility(View.VISIBLE);
            doLocation();
        } else if (view.getId() == R.id.imgSearch) {
            Bundle args = new Bundle();
            args.putBoolean("mainFragmentReady", true);
            args.putString("SYS_NAME", "app");
            nextFragment(SearchNoAminFragment.newInstance(args));
        }
    }

    @Override
    protected void afterLocation(AMapLocation loc) {
        headerBinding.ivRefresh.setVisibility(View.VISIBLE);
        headerBinding.pbRefresh.setVisibility(View.GONE);
        if (loc != null) {
            location = new MyLocation(loc);
            SPUtil.saveObjToShare("location", location);
            headerBinding.tvLocation.setText("当前：" + location.getAddress());
            params.put("lng", "" + location.getLongitude());
            params.put("lat", "" + location.getLatitude());
            doGetPromotions(false);
            ToastUtil.show2(_mActivity, "定位成功");
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        if (binding.viewPager.getVisibility() == View.VISIBLE) {
            onTypeShowHide(new TypeShowHideEvent(true, false));
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }

    /**
     * This same list instance is given to MerchantAdapter, so doGetPromotions changes it in place
     * and must never assign a new list.
     */
    private List<Merchant> merchantList = new ArrayList<>();
    private void initHeadView() {
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity),
                R.layout.header_promotion_location, null, false);
        location = SPUtil.getObjFromShare("location", MyLocation.class);
        if (location != null) {
            headerBinding.tvLocation.setText(location.getAddress());
        }
        headerBinding.root.setOnClickListener(this);
    }

    /**
     * Tab order is fixed: 0 type, 1 district, 2 sort, 3 screen. The tab indexes used in the
     * selection handlers depend on this order.
     */
    private void initViewPager() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(ConditionTypeFragment.newInstance(isTypeMain));
        fragmentList.add(ConditionDistrictFragment.newInstance(isTypeMain));
        fragmentList.add(ConditionSoftFragment.newInstance(isTypeMain));
        fragmentList.add(ConditionScreenFragment.newInstance(isTypeMain));
        PromotionTypeAdapter pagerAdapter = new PromotionTypeAdapter(getChildFragmentManager(), fragmentList);
        binding.viewPager.setAdapter(pagerAdapter);
        // A limit of 5 with four pages keeps every condition page alive while the fragment is
        // shown.
        binding.viewPager.setOffscreenPageLimit(5);
        binding.viewPager.setSlideable(false);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Each tab gets a custom view whose label comes from getPageTitle.
        for (int i = 0; i < fragmentList.size(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            View customView = LayoutInflater.from(_mActivity).inflate(R.layout.customer_tablayout_item, null);
            TextView cusTv = (TextView) customView.findViewById(R.id.tv_content);
            cusTv.setText(getPageTitle(i));
            tab.setCustomView(customView);
        }
        // Selecting or re-selecting a tab collapses the app bar and opens the dropdown. Re-select
        // is handled too, because tapping the current tab again does not fire onTabSelected.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.appbar.setExpanded(false);
                onTypeShowHide(new TypeShowHideEvent(true, true));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                binding.appbar.setExpanded(false);
                onTypeShowHide(new TypeShowHideEvent(true, true));
            }
        });
    }

    /**
     * Loads one page of merchants into the shared merchantList. isMore=false starts over and
     * replaces the list on success; true appends the next page. Any failure, or a non-zero
     * errcode, steps a load-more's pageNo back so the next load asks for the same page again.
     */
    private void doGetPromotions(boolean isMore) {
        binding.refreshLayout.setRefreshing(true);
        binding.recyclerView.loadData(isMore);
        // pageNo is read after loadData, so the request carries the page the recycler view now
        // points to.
        params.put("pageNo", binding.recyclerView.pageNo);
        HttpHelper.getHelper().httpsAppUserGet("api/merchant/list", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                binding.refreshLayout.setRefreshing(false);
                binding.recyclerView.loadingMore = false;
                if (result.getErrcode() == 0) {
                    ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    if (listResult != null) {
                        // More pages exist while the current page is below the total. Page 2 of 3
                        // keeps loading enabled; page 3 of 3 stops it.
                        binding.recyclerView.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount() ? true : false;
                        List<Merchant> list = JsonUtil.toList(listResult.getData(), Merchant.class);
                        // The old rows are cleared only after a successful first-page response, so
                        // a failed refresh keeps the current list on screen.
                        if (!isMore) {
                            merchantList.clear();
                        }
                        if (list != null) {
                            merchantList.addAll(list);
                        }
                        setAdapter();
                    }
                } else if (isMore) {
                    binding.recyclerView.pageNo--;
                }
            }

            @Override
            public void onFailed(int status) {
                binding.refreshLayout.setRefreshing(false);
                binding.recyclerView.loadingMore = false;
                if (isMore) {
                    binding.recyclerView.pageNo--;
                }
            }
        });
    }

    private MerchantAdapter adapter;

    /**
     * The first call builds the adapter, header and layout manager; later calls only redraw,
     * because the adapter already holds merchantList.
     */
    private void setAdapter() {
        if(adapter==null){
            adapter = new MerchantAdapter(_mActivity, merchantList);
            linearLayoutManager = new LinearLayoutManager(_mActivity);
            adapter.setHeaderView(headerBinding.getRoot());
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fetches the child types of this category (ownerId = typeId, all = true). A local params is
     * used so the list filters in the field are not touched.
     */
    private void doGetPromotionType() {
        RequestUrlParams params = new RequestUrlParams();
        params.put("all", "true");
        params.put("ownerId", typeId);
        HttpHelper.getHelper().httpsAppUserGet("api/type/list", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    final List<TypeModel> typeList = JsonUtil.toList(result.getData(), TypeModel.class);
                    if (typeList != null && !typeList.isEmpty()) {
                        binding.typeView.setmDatas(typeList);
                    } else {
                        // An empty or missing child-type list hides the type grid. A later refresh
                        // that returns types fills the grid but does not make it visible again.
                        binding.typeView.setVisibility(View.GONE);
                    }
                    binding.typeView.setOnItemClickListener(new TypeView.onItemClickListener() {
                        @Override
                        public void OnClick(int position, long typeId) {
                            Bundle args = new Bundle();
                            args.putSerializable("condition", condition);
                            args.putLong("typeId", typeId);
                            args.putSerializable("defaultType", typeList.get(position));
                            EventBus.getDefault().post(new StartFragmentEvent(PromotionTypeSecondFragment.newInstance(args)));
                        }
                    });
                }
            }

            @Override
            public void onFailed(int status) {

            }
        });
    }

    /**
     * Loads the filter options for this category and city. It posts the types and districts with
     * isTypeMain true, so the condition pages of this screen can fill themselves.
     */
    private void doSearchCondition() {
        City city = SPUtil.getObjFromShare("city", City.class);
        HttpHelper.getHelper().httpsGet(String.format("api/spa/searchCondition?typeId=%s&cityId=%s", typeId, city == null ? null : city.getId()), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    condition = JsonUtil.toObject(result.getData(), Condition.class);
                    if(typeModelAdapter != null){
                        typeModelAdapter.setConditionAndTypeId(condition,typeId);
                    }
                    if (condition != null) {
                        EventBus.getDefault().post(new ConditionTypeEvent(true, condition.getTypes(), null));
                        EventBus.getDefault().post(new ConditionDistrictEvent(true, condition.getDistricts()));
                    }
                }
            }

            @Override
            public void onFailed(int status) {

            }
        });
    }

    /**
     * Requests the banner ads for the stored city, with the ad types listed in ids.
     */
    private void doGetBannerAd() {
        String ids = "2";
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/adv/listByTypes?cityId=%s&types=%s&sysName=%s",mCity.getId(),ids, "user_app"),HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode()== 0){
                    List<Advertisement> banner_adList = JsonUtil.toList(result.getData(), Advertisement.class);
                    showAds(banner_adList);
                }
            }

            @Override
            public void onFailed(int status) {

            }
        });
    }

    private AppBarLayout.OnOffsetChangedListener offsetChangedListener;

    private void showAds(List<Advertisement> banner_adList) {
        // With no ads nothing changes here, including the scrim trigger set in initViews.
        if (banner_adList==null || banner_adList.isEmpty()) {
            return;
        }
        // Banner height is the first ad image's height scaled to the full screen width.
        int bannerViewHeight = PicAdapterUtil.getHeight4Width(banner_adList.get(0).getImgUrl(), DisplayUtils.getScreenWidth());
        int toolBarHeight = DisplayUtils.dp2px(56);
        // Trigger = 56dp + 50px, plus the status bar height when "enterStatusEnable" is set.
        int scrimVisibleHeightTrigger = toolBarHeight + 50;
        scrimVisibleHeightTrigger = (SPUtil.getBoolean("enterStatusEnable")?DisplayUtils.getStatusHeight():0) + scrimVisibleHeightTrigger;
        binding.bannerView.setVisibility(View.VISIBLE);
        binding.bannerView.setAdvertisements(banner_adList);
        binding.bannerView.setAdvertisementOpenListener(this);
        binding.bannerView.getLayoutParams().height = bannerViewHeight;
        binding.collapsingToolbar.setScrimVisibleHeightTrigger(scrimVisibleHeightTrigger);
        final int finalScrimVisibleHeightTrigger = scrimVisibleHeightTrigger;
        // Banner loads repeat on every refresh; the previous listener is removed so listeners do
        // not pile up.
        if (offsetChangedListener != null) {
            binding.appbar.removeOnOffsetChangedListener(offsetChangedListener);
        }
        offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // bannerViewHeight + verticalOffset is the part of the banner still showing. The
                // title appears once that drops below the trigger. For example, with a 600px
                // banner and a 218px trigger, offset -400 leaves 200px and shows the title, while
                // offset -300 leaves 300px and hides it. When the two are equal, nothing changes.
                if(finalScrimVisibleHeightTrigger <bannerViewHeight+verticalOffset){
                    binding.title.setVisibility(View.GONE);
                }else if(finalScrimVisibleHeightTrigger >bannerViewHeight+verticalOffset){
                    binding.title.setVisibility(View.VISIBLE);
                }
            }
        };
        binding.appbar.addOnOffsetChangedListener(offsetChangedListener);
    }

    /**
     * Default tab labels: positions 0 to 2 each have their own text, and any other position gets
     * the label of the screen tab.
     */
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "全部";
            case 1:
                return "附近";
            case 2:
                return "智能排序";
            default:
                return "筛选";
        }
    }


    @Override
    public void onDestroyView() {
        // Pairs with the register call in initViews, so this fragment stops getting events once
        // its views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onTypeShowHide(TypeShowHideEvent event) {
        if (event.isTypeMain) {
            if (event.show) {
                binding.viewPager.setVisibility(View.VISIBLE);
                binding.tabLayout.setTabTextColors(ContextCompat.getColor(_mActivity, android.R.color.tertiary_text_light), ContextCompat.getColor(_mActivity, R.color.colorPrimary));
                binding.appbar.setExpanded(false, false);
                binding.llHeader.setVisibility(View.GONE);
            } else {
                binding.viewPager.setVisibility(View.INVISIBLE);
                binding.tabLayout.setTabTextColors(ContextCompat.getColor(_mActivity, android.R.color.tertiary_text_light), ContextCompat.getColor(_mActivity, android.R.color.tertiary_text_light));
                binding.llHeader.setVisibility(View.VISIBLE);
                binding.appbar.setExpanded(false, false);
                binding.collapsingToolbar.setScrimsShown(true, false);
            }
        }
    }

    @Subscribe
    public void onTypeSelected(ConditionTypeSelectedEvent event) {
        if (event.isTypeMain) {
            onTypeShowHide(new TypeShowHideEvent(true, false));
            binding.tabLayout.getTabAt(0).setText(event.type.getName());
            params.put("typeId", event.type.getId() == null ? typeId : event.type.getId());
            doGetPromotions(false);
        }
    }

    @Subscribe
    public void onDistrictSelected(ConditionDistrictSelectedEvent event) {
        if (event.isTypeMain) {
            if (event.db != null && event.district != null) {
                onTypeShowHide(new TypeShowHideEvent(true, false));
                binding.tabLayout.getTabAt(1).setText(event.db.getName());
                if (event.district.getId() == null && event.db.getId() == null) {
                    params.put("did", "");
                    params.put("bdId", "");

                    if (ConditionDistrictFragment.BD_NAME_LIST[0].equals(event.db.getName())) {
                        params.put("distance", "");
                        // Entry 0 also resets the tab label to the default nearby label instead of
                        // the chosen name.
                        binding.tabLayout.getTabAt(1).setText("附近");
                    } else if (ConditionDistrictFragment.BD_NAME_LIST[1].equals(event.db.getName())) {
                        params.put("distance", "1000");
                    } else if (ConditionDistrictFragment.BD_NAME_LIST[2].equals(event.db.getName())) {
                        params.put("distance", "3000");
                    } else if (ConditionDistrictFragment.BD_NAME_LIST[3].equals(event.db.getName())) {
                        params.put("distance", "5000");
                    } else if (ConditionDistrictFragment.BD_NAME_LIST[4].equals(event.db.getName())) {
                        params.put("distance", "10000");
                    } else if (ConditionDistrictFragment.BD_NAME_LIST[5].equals(event.db.getName())) {
                        params.put("distance", "");
                    }
                    doGetPromotions(false);
                } else {
                    params.put("did", event.district.getId() == null ? "" : "" + event.district.getId());
                    params.put("bdId", event.db.getId() == null ? "" : "" + event.db.getId());
                    doGetPromotions(false);
                }
            } else if (event.db == null && event.district != null) {
                if (event.district.getBds() == null || event.district.getBds().isEmpty()) {
                    onTypeShowHide(new TypeShowHideEvent(true, false));
                    binding.tabLayout.getTabAt(1).setText(event.district.getName());
                    params.put("did", event.district.getId() == null ? "" : "" + event.district.getId());
                    params.put("bdId", "");
                    doGetPromotions(false);
                }
            }
        }
    }

    @Subscribe
    public void onSoftSelected(ConditionSoftSelectedEvent event) {
        if (event.isTypeMain) {
            onTypeShowHide(new TypeShowHideEvent(true, false));
            binding.tabLayout.getTabAt(2).setText(event.attr.getName());
            if (ConditionSoftFragment.SOFT_NAME_LIST[0].equals(event.attr.getName())) {
                params.put("sort", 0);
            } else if (ConditionSoftFragment.SOFT_NAME_LIST[1].equals(event.attr.getName())) {
                params.put("sort", 1);
            } else if (ConditionSoftFragment.SOFT_NAME_LIST[2].equals(event.attr.getName())) {
                params.put("sort", 2);
            }
            doGetPromotions(false);
        }
    }

    @Subscribe
    public void onScreenSelected(ConditionScreenSelectedEvent event) {
        if (event.isTypeMain) {
            onTypeShowHide(new TypeShowHideEvent(true, false));
            params.put("period", event.timeId == null ? "" : "" + event.timeId);
            params.put("numType", event.countId == null ? "" : "" + event.countId);
            doGetPromotions(false);
        }
    }

    @Override
    public void openWayListener(Context context, Advertisement advertisement) {
        AdvertisementOpenUtil.openWay(context,advertisement);
    }

    @Subscribe
    public void onLoginStatusEvent(LoginStatusEvent event) {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onMemberLevelChangeEvent(MemberLevelChangeEvent event) {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }
}
