/*
 * Shows a city-scoped list of merchants under a header with three sort buttons, a category strip,
 * grouped ads and a collapsing banner. onCreateView calls initView, which registers for events,
 * builds the header and calls initData; initData fills the shared params from the saved city and
 * starts three independent requests (merchant list, types, ads). The params object is shared
 * state: the sort buttons, location updates and each page load write into it before the list
 * request reads it. Pull-to-refresh goes through doLocation and afterLocation, which repeat all
 * three requests. The list adapter is created only when the first successful page arrives.
 */
package com.tn.omg.common.app.fragment.alliance;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.amap.api.location.AMapLocation;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.alliance.AllianceAdapter;
import com.tn.omg.common.app.adapter.index.AdvertisementGroupAdapter;
import com.tn.omg.common.app.fragment.LocationFragment;
import com.tn.omg.common.app.fragment.SearchNoAminFragment;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.app.fragment.setting.CooperationFragment;
import com.tn.omg.common.app.listener.AdvertisementOpenListener;
import com.tn.omg.common.app.listener.OnDoubleClickListener;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.app.view.TypeView;
import com.tn.omg.common.databinding.FragmentAllianceBinding;
import com.tn.omg.common.databinding.HeaderAllianceIndexBinding;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.common.event.member.MemberLevelChangeEvent;
import com.tn.omg.common.model.Advertisement;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.MyLocation;
import com.tn.omg.common.model.index.AdvertisePojo;
import com.tn.omg.common.model.index.AdvertisementGroup;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AllianceListFragment extends LocationFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, AdvertisementOpenListener {

    FragmentAllianceBinding binding;
    HeaderAllianceIndexBinding headerBinding;
    /**
     * Loaded from shared preferences under "city" and may be null; null gives cityId 0 and empty
     * lng/lat. afterLocation writes new coordinates into it and saves it back.
     */
    private City mCity;
    /**
     * Query parameters for the merchant list, mutated in place, so each request reuses the last
     * sort, coordinates and pageSize; pageNo is rewritten before every request.
     */
    private RequestUrlParams params;
    /**
     * The same instance is handed to AllianceAdapter, so it is cleared and appended in place and
     * the adapter is only notified, never given a new list.
     */
    private List<Merchant> shops;
    private AllianceAdapter adapter;
    /**
     * Null until the first successful list response reaches setAdapter, so the toolbar tap handler
     * checks it.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Kept so the category click listener can look up the clicked item's name by position.
     */
    private List<TypeModel> typeList;
    SparseArray<List<Advertisement>> mapAds;
    private MyLocation location;
    /**
     * Remembered so a later showBannerAds can remove the previous listener before adding a new
     * one, keeping one title-visibility listener on the app bar.
     */
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener;

    public static AllianceListFragment newInstance() {
        return new AllianceListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView runs before returning, so every listener is attached before the view is shown;
        // the root is passed through attachToSwipeBack and its result becomes the fragment's view.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_alliance, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        // Paired with the unregister in onDestroyView; initView runs on every onCreateView, so
        // each view lifetime registers once and unregisters once.
        EventBus.getDefault().register(this);
        mapAds = new SparseArray<>();
        // The header must exist before initData, because the list callbacks and setAdapter both
        // use headerBinding.
        initHeaderView();
        initData();

        // A tap takes the first visible row, reads its top edge and scrolls to position 0 with
        // that offset. If nothing is laid out yet, the layout manager is null or the holder is
        // null, and nothing happens.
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

        binding.imgSearch.setOnClickListener(this);
        headerBinding.llJoin.setOnClickListener(this);
        // The title text is set now but hidden; the offset listener built in showBannerAds decides
        // later when it appears.
        binding.title.setText("同城服务");
        //解决刚开始进来就显示出来标题
        binding.title.setVisibility(View.GONE);
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light
        );
        binding.swipeRefreshLayout.setOnRefreshListener(this);

        // Each auto-load asks for the next page through doGetDatas(true), which appends to shops
        // instead of replacing it.
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetDatas(true);
            }
        });
    }

    private void initData() {
        mCity = SPUtil.getObjFromShare("city", City.class);
        params = new RequestUrlParams();

        // With no saved city the id falls back to 0. Each coordinate falls back to an empty string
        // when either the city or that coordinate is null, otherwise it is sent as text.
        params.put("cityId", mCity==null?0L:mCity.getId());
        params.put("lng", mCity==null?"":mCity.getLongitude()==null? "":mCity.getLongitude()+"");
        params.put("lat", mCity==null?"":mCity.getLatitude()==null? "":mCity.getLatitude()+"");
        params.put("pageSize", binding.recyclerView.pageSize);
        shops = new ArrayList<>();
        // The three requests are independent and may finish in any order; each callback touches
        // only its own part of the header or list.
        doGetDatas(false);
        doGetTypes();
        doGetAdsMiddle();
    }

    private void initHeaderView() {
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.header_alliance_index, null, false);
        // Each button stores its own sort value (radioButton1 → 0, radioButton2 → 1, radioButton3
        // → 2), reloads from the first page, then tints the checked button's icon orange and the
        // other two main_text_1.
        headerBinding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                if(checkedId == R.id.radioButton1){
                    params.put("sort", 0);
                    doGetDatas(false);

                    // mutate() gives this drawable its own state, so the tint does not change
                    // other users of the same icon resource; new drawables are built on every
                    // change rather than reused.
                    Drawable drawable1 = ContextCompat.getDrawable(_mActivity, R.drawable.ic_alliance_hot).mutate();
                    Drawable wrappedDrawable1 = DrawableCompat.wrap(drawable1);
                    DrawableCompat.setTintList(wrappedDrawable1, ContextCompat.getColorStateList(_mActivity, R.color.qamaster_orange));
                    wrappedDrawable1.setBounds(0, 0, wrappedDrawable1.getMinimumWidth(),wrappedDrawable1.getMinimumHeight());  // 记得设置图片大小，否则图片不显示
                    headerBinding.radioButton1.setCompoundDrawables(wrappedDrawable1, null, null, null);

                    Drawable drawable11 = ContextCompat.getDrawable(_mActivity, R.drawable.ic_alliance_new).mutate();
                    Drawable wrappedDrawable11 = DrawableCompat.wrap(drawable11);
                    DrawableCompat.setTintList(wrappedDrawable11, ContextCompat.getColorStateList(_mActivity, R.color.main_text_1));
                    wrappedDrawable11.setBounds(0, 0, wrappedDrawable11.getMinimumWidth(),wrappedDrawable11.getMinimumHeight());  // 记得设置图片大小，否则图片不显示
                    headerBinding.radioButton3.setCompoundDrawables(wrappedDrawable11, null, null, null);

                    Drawable drawable12 = ContextCompat.getDrawable(_mActivity, R.drawable.ic_alliance_star).mutate();
                    Drawable wrappedDrawable12 = DrawableCompat.wrap(drawable12);
                    DrawableCompat.setTintList(wrappedDrawable12, ContextCompat.getColorStateList(_mActivity, R.color.main_text_1));
                    wrappedDrawable12.setBounds(0, 0, wrappedDrawable12.getMinimumWidth(),wrappedDrawable12.getMinimumHeight());  // 记得设置图片大小，否则图片不显示
                    headerBinding.radioButton2.setCompoundDrawables(wrappedDrawable12, null, null, null);
                }else if(checkedId == R.id.radioButton2){
                    params.put("sort", 1);
                    doGetDatas(false);

                    Drawable drawable2 = ContextCompat.getDrawable(_mActivity, R.drawable.ic_alliance_star).mutate();
                    Drawable wrappedDrawable2 = DrawableCompat.wrap(drawable2);
                    DrawableCompat.setTintList(wrappedDrawable2, ContextCompat.getColorStateList(_mActivity, R.color.qamaster_orange));
                    wrappedDrawable2.setBounds(0, 0, wrappedDrawable2.getMinimumWidth(),wrappedDrawable2.getMinimumHeight());  // 记得设置图片大小，否则图片不显示
                    headerBinding.radioButton2.setCompoundDrawables(wrappedDrawable2, null, null, null);

                    Drawable drawable21 = ContextCompat.getDrawable(_mActivity, R.drawable.ic_alliance_hot).mutate();
                    Drawable wrappedDrawable21 = DrawableCompat.wrap(drawable21);
                    DrawableCompat.setTintList(wrappedDrawable21, ContextCompat.getColorStateList(_mActivity, R.color.main_text_1));
                    wrappedDrawable21.setBounds(0, 0, wrappedDrawable21.getMinimumWidth(),wrappedDrawable21.getMinimumHeight());  // 记得设置图片大小，否则图片不显示
                    headerBinding.radioButton1.setCompoundDrawables(wrappedDrawable21, null, null, null);

                    Drawable drawable22 = ContextCompat.getDrawable(_mActivity, R.drawable.ic_alliance_new).mutate();
                    Drawable wrappedDrawable22 = DrawableCompat.wrap(drawable22);
                    DrawableCompat.setTintList(wrappedDrawable22, ContextCompat.getColorStateList(_mActivity, R.color.main_text_1));
                    wrappedDrawable22.setBounds(0, 0, wrappedDrawable22.getMinimumWidth(),wrappedDrawable22.getMinimumHeight());  // 记得设置图片大小，否则图片不显示
                    headerBinding.radioButton3.setCompoundDrawables(wrappedDrawable22, null, null, null);
                }else if(checkedId == R.id.radioButton3){
                    params.put("sort", 2);
                    doGetDatas(false);

                    Drawable drawable3 = ContextCompat.getDrawable(_mActivity, R.drawable.ic_alliance_new).mutate();
                    Drawable wrappedDrawable3 = DrawableCompat.wrap(drawable3);
                    DrawableCompat.setTintList(wrappedDrawable3, ContextCompat.getColorStateList(_mActivity, R.color.qamaster_orange));
                    wrappedDrawable3.setBounds(0, 0, wrappedDrawable3.getMinimumWidth(),wrappedDrawable3.getMinimumHeight());  // 记得设置图片大小，否则图片不显示
                    headerBinding.radioButton3.setCompoundDrawables(wrappedDrawable3, null, null, null);

                    Drawable drawable31= ContextCompat.getDrawable(_mActivity, R.drawable.ic_alliance_hot).mutate();
                    Drawable wrappedDrawable31 = DrawableCompat.wrap(drawable31);
                    DrawableCompat.setTintList(wrappedDrawable31, ContextCompat.getColorStateList(_mActivity, R.color.main_text_1));
                    wrappedDrawable31.setBounds(0, 0, wrappedDrawable31.getMinimumWidth(),wrappedDrawable31.getMinimumHeight());  // 记得设置图片大小，否则图片不显示
                    headerBinding.radioButton1.setCompoundDrawables(wrappedDrawable31, null, null, null);

                    Drawable drawable32= ContextCompat.getDrawable(_mActivity, R.drawable.ic_alliance_star).mutate();
                    Drawable wrappedDrawable32 = DrawableCompat.wrap(drawable32);
                    DrawableCompat.setTintList(wrappedDrawable32, ContextCompat.getColorStateList(_mActivity, R.color.main_text_1));
                    wrappedDrawable32.setBounds(0, 0, wrappedDrawable32.getMinimumWidth(),wrappedDrawable32.getMinimumHeight());  // 记得设置图片大小，否则图片不显示
                    headerBinding.radioButton2.setCompoundDrawables(wrappedDrawable32, null, null, null);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Search opens SearchNoAminFragment with the "mainFragmentReady" flag and the
        // "merchant_alliance" system name in its bundle.
        if (view.getId() == R.id.imgSearch) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("mainFragmentReady", true);
            bundle.putString("SYS_NAME", "merchant_alliance");
            nextFragment(SearchNoAminFragment.newInstance(bundle));
        }else if (view.getId()==R.id.llJoin){//成为入驻商家
            // A missing user leads to the login screen instead of the cooperation form.
            if(AppContext.getUser_2()==null){
                start(LoginFragment.newInstance());
            } else {
                start(CooperationFragment.newInstance());
            }
        }
    }

    @Override
    public void onRefresh() {
        // The spinner shows while locating; the reload happens in afterLocation once doLocation
        // reports back.
        binding.swipeRefreshLayout.setRefreshing(true);
        doLocation();
    }

    @Override
    protected void afterLocation(AMapLocation loc) {
        // With a fix, the location is saved under "location", params get the new lng/lat and the
        // saved city takes the same coordinates, so a later initData starts from them. Without a
        // fix the previous params stay. Both branches reload the list, types and ads.
        if (loc != null) {
            location = new MyLocation(loc);
            SPUtil.saveObjToShare("location", location);
            params.put("lng", location.getLongitude() + "");
            params.put("lat", location.getLatitude() + "");
            //更新一下经纬度
            if (mCity != null) {
                mCity.setLatitude(location.getLatitude());
                mCity.setLongitude(location.getLongitude());
                SPUtil.saveObjToShare("city", mCity);
            }
            doGetDatas(false);
            doGetTypes();
            doGetAdsMiddle();
        }else{
            doGetDatas(false);
            doGetTypes();
            doGetAdsMiddle();
        }
    }

    private void doGetDatas(boolean isMore) {
        // The spinner is turned on for load-more too; both callbacks turn it off.
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recyclerView.loadData(isMore);
        // pageNo is read after loadData(isMore), so whatever that call sets on the recycler view
        // is the page sent.
        params.put("pageNo", binding.recyclerView.pageNo);
        // Failure paths below decrement a load-more's pageNo, so the page number sent is taken
        // back when no page arrives and the next load asks for the same page again.
        HttpHelper.getHelper().httpsAppUserGet("api/alliance/merchant/list", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                // loadingMore is cleared before anything else, so the next auto-load can fire even
                // when this response is an error.
                binding.recyclerView.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);
                if (result.getErrcode() == 0) {
                    ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    if (listResult != null) {
                        // More pages remain while the current page is below the total: page 2 of 3
                        // keeps haveMore true, page 3 of 3 sets it false.
                        binding.recyclerView.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();
                        List<Merchant> list = JsonUtil.toList(listResult.getData(), Merchant.class);
                        // Only a fresh load clears the list and decides the no-data notice; an
                        // empty load-more page leaves both unchanged.
                        if (!isMore) {
                            shops.clear();
                            if (list == null || list.size() == 0) {
                                headerBinding.rlNoData.setVisibility(View.VISIBLE);
                            } else {
                                headerBinding.rlNoData.setVisibility(View.GONE);
                            }
                        }

                        // A null page adds nothing, but setAdapter still runs, so the first
                        // successful response always creates the adapter.
                        if (list != null) shops.addAll(list);
                        setAdapter(isMore);
                    }
                } else if (isMore) {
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
            }
        });
    }

    private void setAdapter(boolean isMore) {
        // The first call builds the adapter, attaches the header view once and installs the layout
        // manager the toolbar tap depends on. Later calls only notify, because shops was changed
        // in place.
        if (adapter == null) {
            adapter = new AllianceAdapter(_mActivity, shops);
            adapter.setHeaderView(headerBinding.getRoot());
            linearLayoutManager = new LinearLayoutManager(_mActivity);
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void doGetTypes() {
        // The type request sends no parameters, so the strip does not depend on city or sort.
        HttpHelper.getHelper().httpsAppUserGet("api/alliance/type/list", HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    typeList = JsonUtil.toList(result.getData(), TypeModel.class);
                    // A null or empty type list hides the strip; the click listener below is
                    // attached either way.
                    if (typeList == null || typeList.isEmpty()) {
                        headerBinding.typeView.setVisibility(View.GONE);
                    } else {
                        headerBinding.typeView.setVisibility(View.VISIBLE);
                        headerBinding.typeView.setmDatas(typeList);
                    }
                    headerBinding.typeView.setOnItemClickListener(new TypeView.onItemClickListener() {
                        @Override
                        public void OnClick(int position, long typeId) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("typeId", typeId);
                            // typeList is read when the tap happens, so the name comes from the
                            // most recent successful response.
                            bundle.putString("dynamicType", typeList.get(position).getName());
                            // Navigation goes through a posted StartFragmentEvent carrying the
                            // type id and name, not through a direct start call.
                            EventBus.getDefault().post(new StartFragmentEvent(AllianceTypeFragment.newInstance(bundle)));
                        }
                    });
                }
            }

            // A failed type request leaves the strip as it was.
            @Override
            public void onFailed(int status) {

            }
        });
    }

    private void doGetAdsMiddle() {
        String ids = "1,27";
        // The query is built by String.format with cityId (0 when no city), the types "1,27" and
        // the system name; the ad request uses the city id only, not the coordinates.
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/adv/listByTypesForNew?cityId=%s&types=%s&sysName=%s", mCity == null ? 0L : mCity.getId(), ids, "merchant_alliance"), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    List<AdvertisePojo> advertisePojos = JsonUtil.toList(result.getData(), AdvertisePojo.class);
                    showAds(advertisePojos);
                }
            }

            @Override
            public void onFailed(int status) {

            }
        });
    }

    private void showAds(List<AdvertisePojo> advertisePojos) {
        AdvertisePojo advertisePojo;

        List<Advertisement> ads;
        List<AdvertisementGroup> groups;

        // A null response does nothing; entries whose position is neither 1 nor 27 are skipped by
        // the switch.
        if (advertisePojos == null) return;
        for (int i = 0; i < advertisePojos.size(); i++) {
            advertisePojo = advertisePojos.get(i);

            switch (advertisePojo.getPosition()) {
                // Position 1 fills the collapsing banner above the list.
                case 1:
                    ads = advertisePojo.getAds();
                    showBannerAds(ads);
                    break;
                // Position 27 fills the header's grouped-ad list; each response builds a new
                // adapter that replaces the old one, with this fragment as its open listener.
                case 27:
                    groups = advertisePojo.getGroups();
                    L.v("广告位:" + advertisePojo.getPosition() + ",广告组：" + (groups == null ? 0 : groups.size()));
                    AdvertisementGroupAdapter groupAdapter = new AdvertisementGroupAdapter(_mActivity, groups);
                    headerBinding.rViewAllianceAds.setLayoutManager(new LinearLayoutManager(_mActivity));
                    headerBinding.rViewAllianceAds.setAdapter(groupAdapter);
                    groupAdapter.setAdvertisementOpenListener(this);
                    break;
            }
        }
    }

    private void showBannerAds(List<Advertisement> banner_adList) {
        // An empty or missing banner list returns early, leaving the banner, scrim trigger and
        // title listener unchanged.
        if (banner_adList == null || banner_adList.isEmpty()) return;
        //计算banner尺寸，然后决定隐藏toolbar的临界值
        int bannerViewHeight = PicAdapterUtil.getHeight4Width(banner_adList.get(0).getImgUrl(), DisplayUtils.getScreenWidth());
        // The trigger is 56dp, plus the status bar when "enterStatusEnable" is set, plus 50 px. If
        // dp2px(56) is 168 and the status bar is 72, the trigger is 168 + 72 + 50 = 290.
        int trigger = DisplayUtils.dp2px(56);
        if (SPUtil.getBoolean("enterStatusEnable")) {
            trigger += DisplayUtils.getStatusHeight();
        }
        trigger += 50;

        final int scrimVisibleHeightTrigger = trigger;
        binding.bannerView.setVisibility(View.VISIBLE);
        binding.bannerView.getLayoutParams().height = bannerViewHeight;
        binding.bannerView.setAdvertisements(banner_adList);
        binding.bannerView.setAdvertisementOpenListener(this);

        // The same trigger drives both the collapsing toolbar's scrim and the title listener, so
        // the title switches at the point where the scrim starts showing.
        binding.collapsingToolbar.setScrimVisibleHeightTrigger(scrimVisibleHeightTrigger);
        if (offsetChangedListener != null) {
            binding.appbar.removeOnOffsetChangedListener(offsetChangedListener);
        }
        offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // bannerViewHeight + verticalOffset is the banner height still showing. With a 600
                // px banner and a 290 trigger, offset -200 leaves 400 and hides the title, while
                // offset -400 leaves 200 and shows it. At exactly 290 the title keeps its current
                // state.
                if (scrimVisibleHeightTrigger < bannerViewHeight + verticalOffset) {
                    binding.title.setVisibility(View.GONE);
                } else if (scrimVisibleHeightTrigger > bannerViewHeight + verticalOffset) {
                    binding.title.setVisibility(View.VISIBLE);
                }
            }
        };
        binding.appbar.addOnOffsetChangedListener(offsetChangedListener);
    }

    @Override
    public void openWayListener(Context context, Advertisement ad) {
        AdvertisementOpenUtil.openWay(context, ad);
    }

    @Subscribe
    public void onLoginStatusEvent(LoginStatusEvent event) {
        // Login changes redraw the rows; before the first page arrives there is no adapter and the
        // event is ignored.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onMemberLevelChangeEvent(MemberLevelChangeEvent event) {
        // Member level changes redraw the rows the same way, and are ignored until the adapter
        // exists.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters with EventBus, balancing the register in initView.
        EventBus.getDefault().unregister(this);
    }
}
