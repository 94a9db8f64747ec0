/*
 * Shows a paged list of merchants for the saved city, under a header with type shortcuts, ad
 * groups and recommended specials, and below a collapsing banner. On creation it reads the city
 * from shared preferences and builds one shared set of request params. Offline, it first tries the
 * disk cache. Online, it starts location, and afterLocation loads the first page together with the
 * types, ads and specials. Each merchant page fetched from the network is cached under a key made
 * of the path, page number and city id, and refreshData merges it into the list the adapter
 * shares. A scanned code comes back through onActivityResult and opens a pay screen, a browser or
 * a plain result screen.
 */
package com.tn.omg.common.app.fragment.promotion;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.index.AdvertisementGroupAdapter;
import com.tn.omg.common.app.adapter.index.SpecialGalleryAdapter;
import com.tn.omg.common.app.adapter.promotion.MerchantAdapter;
import com.tn.omg.common.app.fragment.LocationFragment;
import com.tn.omg.common.app.fragment.SearchNoAminFragment;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.app.fragment.favorablepay.FavorablePayFragment;
import com.tn.omg.common.app.fragment.notice.NoticeTypeFragment;
import com.tn.omg.common.app.fragment.setting.ScanResultFragment;
import com.tn.omg.common.app.listener.AdvertisementOpenListener;
import com.tn.omg.common.app.listener.OnDoubleClickListener;
import com.tn.omg.common.app.popup.IndexAdsDialog;
import com.tn.omg.common.app.popup.TopAdsPopupWindow;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.app.view.TypeView;
import com.tn.omg.common.constants.Constants;
import com.tn.omg.common.databinding.FragmentPromotionBinding;
import com.tn.omg.common.databinding.HeaderPromotionIndexBinding;
import com.tn.omg.common.event.DrawerStatusEvent;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.event.UserInfoChangeEvent;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.common.event.member.MemberLevelChangeEvent;
import com.tn.omg.common.model.Advertisement;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.MyLocation;
import com.tn.omg.common.model.cache.MerchantKey;
import com.tn.omg.common.model.index.AdvertisePojo;
import com.tn.omg.common.model.index.AdvertisementGroup;
import com.tn.omg.common.model.index.Special;
import com.tn.omg.common.model.promotion.GirlRecommend;
import com.tn.omg.common.model.promotion.Merchant;
import com.tn.omg.common.model.promotion.TypeModel;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.utils.AdvertisementOpenUtil;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.NetUtil;
import com.tn.omg.common.utils.PicAdapterUtil;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.disklrucache.DiskCacheManager;
import com.tn.omg.common.zxing.decode.DecodeActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PromotionFragment extends LocationFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, AdvertisementOpenListener {

    private FragmentPromotionBinding binding;
    /**
     * Header view inflated once and handed to the adapter as its header. Later network callbacks
     * fill its type view, ad groups and specials, so it must exist before any request is sent.
     */
    private HeaderPromotionIndexBinding headerBinding;

    private MerchantAdapter adapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * The same list instance is given to MerchantAdapter, so it is cleared and appended in place
     * rather than replaced, and notifyDataSetChanged is enough to show changes.
     */
    private List<Merchant> merchantList = new ArrayList<>();
    private List<GirlRecommend> girlRecommendList;
    /**
     * Shared query params for the merchant list. Location updates overwrite lng and lat, and every
     * load overwrites pageNo, so later requests keep the last values put here.
     */
    private RequestUrlParams params;

    /**
     * mCity supplies the city id for every request through getCityId; offline it is replaced by
     * the city stored under CITY_CACHE.
     */
    private City mCity, mCityCache;
    private MyLocation location;
    private List<TypeModel> typeList;
    /**
     * Set only when a scanned pay code yields a numeric merchant id.
     */
    private Long merchantId;
    /**
     * Last disk-cache key built for the merchant list, in the form
     * "api/merchant/list.<pageNo>.<cityId>"; page 2 in city 5 gives "api/merchant/list.2.5".
     */
    private String cackeKey;
    /**
     * Checked and cleared in onHiddenChanged; when true, the next time the fragment is shown the
     * top ad popup is offered.
     */
    private boolean isGoToPont = false;

    SparseArray<List<Advertisement>> mapAds;

    IndexAdsDialog dialog;
    TopAdsPopupWindow topAdsPopupWindow;
    /**
     * Set on the first successful pass through showTopAds, so the popup is created at most once
     * per fragment instance.
     */
    private boolean isShowTop;
    private boolean isShowDialog;

    public static PromotionFragment newInstance() {
        return new PromotionFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated here and populated by initViews; the root is wrapped by
        // attachToSwipeBack from the parent fragment before it is returned.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_promotion, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a recreated
        // view from failing; onDestroyView undoes this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must run before any request is sent, because the success callbacks write into
        // headerBinding without a null check.
        initHeaderView();
        mCity = SPUtil.getObjFromShare("city", City.class);
        params = new RequestUrlParams();
        // With no saved city, cityId is 0 and lng and lat become empty strings. They stay Strings,
        // which loadDataForNet relies on when it reads them back.
        params.put("cityId", mCity == null ? 0L : mCity.getId());
        params.put("lng", mCity == null ? "" : mCity.getLongitude() == null ? "" : "" + mCity.getLongitude());
        params.put("lat", mCity == null ? "" : mCity.getLatitude() == null ? "" : "" + mCity.getLatitude());
        // pageSize and pageNo come from the AutoLoadRecyclerView; pageNo is put again before each
        // network request.
        params.put("pageSize", binding.recyclerView.pageSize);
        params.put("pageNo", binding.recyclerView.pageNo);
        mapAds = new SparseArray<>();
        // Offline, mCity switches to the cached city so that cache keys use its id, while the
        // cityId already in params keeps the value taken from the "city" preference.
        if (!NetUtil.isNetworkConnected(_mActivity)) {
            mCity = SPUtil.getObjFromShare(Constants.IntentExtra.CITY_CACHE, City.class);
            loadDataForCache(false);
        } else {
            // Online, location is started instead of loading at once; the afterLocation override
            // is where the result is handled and the data loaded.
            doLocation();
        }
        binding.title.setText("吃喝玩");
        // Kept hidden until the banner's offset listener decides the app bar has collapsed far
        // enough.
        binding.title.setVisibility(View.GONE);

        binding.imgSearch.setOnClickListener(this);
        binding.imgInfo.setOnClickListener(this);
        binding.imgScan.setOnClickListener(this);

        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        // Takes the top offset of the first visible row and scrolls to position 0 with that
        // offset. If no holder is found for that position, nothing moves.
        binding.toolbar.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // linearLayoutManager is null until the first page of data reaches setAdapter.
                if(linearLayoutManager != null) {
                    int position = linearLayoutManager.findFirstVisibleItemPosition();
                    RecyclerView.ViewHolder holder = binding.recyclerView.findViewHolderForAdapterPosition(position);
                    if (holder != null) {
                        int top = holder.itemView.getTop();
                        linearLayoutManager.scrollToPositionWithOffset(0, top);
                    }
                }
            }
        });

        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                // A load-more fetches only the next merchant page, without reloading the types,
                // ads or specials.
                doGetDatas(true);
            }
        });
    }

    private void showIndexAds() {
        // Only forwards to showTopAds.
        showTopAds();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The flag is cleared before showing, so one pending request produces one attempt.
        if (!hidden && isGoToPont) {
            isGoToPont = false;
            showTopAds();
        }
    }

    private void showTopAds() {
        // Runs only while the stored OPEN_COUNT_TOP value is 2 or less and this instance has not
        // shown the popup yet.
        if (SPUtil.getInt("OPEN_COUNT_TOP") <= 2 && !isShowTop) {
            isShowTop = true;
            topAdsPopupWindow = new TopAdsPopupWindow(_mActivity);
            topAdsPopupWindow.setClippingEnabled(false);
            // The popup is built now but shown 2000 ms later, posted on the recycler view, and
            // anchored to the right edge of mainContent.
            binding.recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    topAdsPopupWindow.showAtLocation(binding.mainContent, Gravity.RIGHT, 0, 0);
                }
            }, 2000);
        }
    }

    private void initHeaderView() {
        // Inflated with no parent; it is attached later when setAdapter sets it as the adapter
        // header.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.header_promotion_index, null, false);

    }

    @Override
    public void onClick(View view) {
        // Branches on the clicked view id. Request code 262 for the scanner is the one
        // onActivityResult checks.
        if (view.getId() == R.id.civ_head) {
            // With no logged-in user this opens the login screen; otherwise it posts an event
            // asking for the drawer to open.
            if (AppContext.getUser_2() == null) {
                nextFragment(LoginFragment.newInstance());
            } else {
                EventBus.getDefault().post(new DrawerStatusEvent(true));
            }
        } else if (view.getId() == R.id.imgSearch) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("mainFragmentReady",true);
            bundle.putString("SYS_NAME", "app");
            nextFragment(SearchNoAminFragment.newInstance(bundle));

        } else if (view.getId() == R.id.imgInfo) {
            nextFragment(NoticeTypeFragment.newInstance());

        } else if (view.getId() == R.id.imgScan) {
            Intent intent = new Intent(_mActivity, DecodeActivity.class);
            intent.putExtra("jumpToChildMessage", "扫码付钱");
            startActivityForResult(intent, 262);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reruns location rather than reloading directly, so coordinates are
        // refreshed and the first page, types, ads and specials are fetched again.
        binding.swipeRefreshLayout.setRefreshing(true);
        doLocation();
    }

    private void doGetBannerAdForNet() {
        doGetAds();
    }

    private long getCityId() {
        // 0 when no city is known, matching the default put into params in initViews.
        return mCity == null ? 0L : mCity.getId();
    }

    /**
     * A location fix updates the request coordinates and the saved city, if any. Without a fix the
     * previous coordinates stay. Both paths reload the first page and the specials.
     */
    @Override
    protected void afterLocation(AMapLocation loc) {
        if (null != loc) {
            location = new MyLocation(loc);
            // The fix is saved under "location". Coordinates go into params as Strings, the type
            // loadDataForNet casts them back to.
            SPUtil.saveObjToShare("location", location);
            params.put("lng", "" + location.getLongitude());
            params.put("lat", "" + location.getLatitude());
            // The saved city takes the new coordinates and is written back under "city", so the
            // next start reads them.
            if (mCity != null) {
                mCity.setLatitude(location.getLatitude());
                mCity.setLongitude(location.getLongitude());
            }
            L.e("当前获取到的位置：" + "+经度：" + location.getLongitude());
            L.e("当前获取到的位置：" + "+纬度" + location.getLatitude());
            if (mCity != null) {
                SPUtil.saveObjToShare("city", mCity);
            }

            doGetDatas(false);
            doGetSpecialsForRec();
        } else {
            doGetDatas(false);
            doGetSpecialsForRec();
        }
    }

    /**
     * Kept so a repeated banner load can remove the previous listener before adding a new one;
     * without that, listeners would pile up on each refresh.
     */
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener;

    private void showBannerAds(final List<Advertisement> banner_adList) {
         // The caller passes only a non-empty list. The banner height comes from the first image
         // scaled to the screen width.
         int bannerViewHeight = PicAdapterUtil.getHeight4Width(banner_adList.get(0).getImgUrl(), DisplayUtils.getScreenWidth());
         int toolBarHeight = DisplayUtils.dp2px(56);
         // Trigger in pixels: status bar height if enterStatusEnable is set, plus the 56 dp
         // toolbar, plus a raw 50 px. For example, 72 + 168 + 50 = 290 at density 3.
         int scrimVisibleHeightTrigger = (SPUtil.getBoolean("enterStatusEnable") == true ? DisplayUtils.getStatusHeight() : 0) + toolBarHeight + 50;
         binding.bannerView.setVisibility(View.VISIBLE);
        binding.bannerView.getLayoutParams().height = bannerViewHeight;

        binding.bannerView.setAdvertisements(banner_adList);
        binding.bannerView.setAdvertisementOpenListener(this);
        binding.collapsingToolbar.setScrimVisibleHeightTrigger(scrimVisibleHeightTrigger);
        if (offsetChangedListener != null) {
            binding.appbar.removeOnOffsetChangedListener(offsetChangedListener);
        }
        offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when expanded and negative while collapsing. With a 600 px
                // banner and a trigger of 290, an offset of -320 gives 280, so the title shows; an
                // offset of -300 gives 300, so the title hides. An exact tie leaves it unchanged.
                if (scrimVisibleHeightTrigger < verticalOffset + bannerViewHeight) {
                    binding.title.setVisibility(View.GONE);
                } else if (scrimVisibleHeightTrigger > verticalOffset + bannerViewHeight) {
                    binding.title.setVisibility(View.VISIBLE);
                }
            }
        };
        binding.appbar.addOnOffsetChangedListener(offsetChangedListener);
    }

    private void doGetPromotionType() {

    }

    private void doGetPromotionTypesForNet() {
        // A local params object shadows the field, so this request sends only all=true, with no
        // city or paging.
        RequestUrlParams params = new RequestUrlParams();
        params.put("all", "true");
        HttpHelper.getHelper().httpsAppUserGet("api/type/list", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    typeList = JsonUtil.toList(result.getData(), TypeModel.class);
                    // A null or empty list hides the type row.
                    if (typeList == null || typeList.isEmpty()){
                        headerBinding.typeView.setVisibility(View.GONE);
                    }else {
                        headerBinding.typeView.setmDatas(typeList);
                        headerBinding.typeView.setVisibility(View.VISIBLE);
                    }

                    // The listener is set again on every success and reads typeList at click time,
                    // so the position indexes the latest list.
                    headerBinding.typeView.setOnItemClickListener(new TypeView.onItemClickListener() {
                        @Override
                        public void OnClick(int position, long subjectId) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("typeId", subjectId);
                            bundle.putString("dynamicType", typeList.get(position).getName());
                            EventBus.getDefault().post(new StartFragmentEvent(PromotionTypeFragment.newInstance(bundle)));
                        }
                    });
                }
            }

            @Override
            public void onFailed(int status) {

            }
        });
    }

    private void doGetDatas(boolean isMore) {

        // Only a first-page load also refreshes the type row and the ads.
        if (!isMore) {
            doGetPromotionTypesForNet();
            doGetBannerAdForNet();
        }
        MerchantKey merchantKey = SPUtil.getObjFromShare(Constants.IntentExtra.INDEXMERCHANTS, MerchantKey.class);
        loadDataForNet(isMore);
    }

    private void loadDataForCache(boolean isMore) {
        if (isMore) {
            // The page number changes before the key is built, so the key names the page being
            // requested.
            binding.recyclerView.pageNo++;
        } else{
            binding.recyclerView.pageNo = 1;
        }
        // Same key format as loadDataForNet writes, so a page cached online can be read offline
        // for the same page and city.
        cackeKey = "api/merchant/list" + "."+ binding.recyclerView.pageNo +  "." + getCityId();
        L.v("cache_omg","获取 key："+cackeKey);
        ApiListResult listResult = (ApiListResult) DiskCacheManager.getInstance().getSerializable(cackeKey);
        // A missing entry or an empty data string counts as a miss.
        if (null != listResult && !TextUtils.isEmpty(listResult.getData())){
            L.v("cache_omg","----------来自cache:---");
            binding.recyclerView.loadingMore = false;
            binding.swipeRefreshLayout.setRefreshing(false);
            refreshData(isMore, listResult);
        }else {
            // Undoes the page change, so loadDataForNet works from the same page number as the
            // online path.
            binding.recyclerView.pageNo--;
            loadDataForNet(isMore);
        }
    }

    private void loadDataForNet(final boolean isMore) {
        // recyclerView.loadData runs before pageNo is copied into params, so whatever page it
        // leaves is the one requested.
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recyclerView.loadData(isMore);
        params.put("pageNo", binding.recyclerView.pageNo);
        HttpHelper.getHelper().httpsAppUserGet("api/merchant/list", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.recyclerView.loadingMore = false;
                if (result.getErrcode() == 0) {
                    ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    if (listResult != null) {
                       // Rebuilt from the current page and city so the entry matches the key
                       // loadDataForCache builds.
                       cackeKey = "api/merchant/list"  + "." +
                                binding.recyclerView.pageNo +  "." + getCityId();
                        L.v("cache_omg"," 列表磁盘缓存key:"+cackeKey);
                        DiskCacheManager.getInstance().put(cackeKey,listResult);
                        refreshData(isMore, listResult);
                        // For the first page only, the time, coordinates and city id of this load
                        // are saved under INDEXMERCHANTS. The casts assume lat and lng were put as
                        // Strings.
                        if (!isMore){
                            MerchantKey data = new MerchantKey();
                            data.setDate(new Date());
                            data.setLatitude((String) params.getUrlParams().get("lat"));
                            data.setLongitude((String) params.getUrlParams().get("lng"));
                            data.setCityId(getCityId());
                            L.v("cache_omg","第一页缓存key信息--------"+data);
                            SPUtil.saveObjToShare(Constants.IntentExtra.INDEXMERCHANTS, data);

                        }
                    }

                }else if (isMore) {
                    // On an error code or a failed load-more the page number is rolled back, so the
                    // next load asks for the same page again.
                    binding.recyclerView.pageNo--;
                }
            }

            @Override
            public void onFailed(int status) {
                // Same cleanup as the error path: stop the spinner, clear loadingMore, and for a
                // load-more roll the page back.
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.recyclerView.loadingMore = false;
                if (isMore) {
                    binding.recyclerView.pageNo--;
                }
            }
        });
    }

    private void refreshData(boolean isMore, ApiListResult listResult) {
        // More pages exist while the current page is below the total; page 2 of 3 gives true, page
        // 3 of 3 gives false.
        binding.recyclerView.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();
        List<Merchant> list = JsonUtil.toList(listResult.getData(), Merchant.class);
        // A first-page load clears the list first. If parsing yields null, a first page leaves the
        // list empty and a load-more leaves it unchanged.
        if (!isMore){
            merchantList.clear();
        }
        if (list != null) {
            merchantList.addAll(list);
        }
        setAdapter();
    }

    private void setAdapter() {
        // On the first call this creates the adapter with its header and the layout manager. Later
        // calls only notify, because the adapter already holds merchantList.
        if (adapter == null) {
            adapter = new MerchantAdapter(_mActivity, merchantList);
            adapter.setHeaderView(headerBinding.getRoot());
            linearLayoutManager = new LinearLayoutManager(_mActivity);
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the parent tears down the view, pairing with the guarded register in
        // initViews so a recreated view can register again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onUserInfoChange(UserInfoChangeEvent event) {
    }

    @Subscribe
    public void onLoginStatusEvent(LoginStatusEvent event) {
        // With nothing loaded yet the first page is fetched; otherwise the existing rows are
        // redrawn.
        if (merchantList == null || merchantList.isEmpty()) {
            doGetDatas(false);
        } else  {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 262 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getStringExtra("scan_result") != null) {
                String resultContent = data.getStringExtra("scan_result");
                if (!resultContent.contains("#") || (!resultContent.contains("http") && !resultContent.contains("HTTP"))) {
                    if (resultContent.contains("http") || resultContent.contains("HTTP")) {
                        gotoURL(resultContent);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("notice", resultContent);
                    nextFragment(ScanResultFragment.newInstance(bundle));
                } else {
                    // The part before the first '#' is compared to Urls.HEAD_URL_H5. With
                    // "BASE#/fpPay/42", url is "BASE", feture is "#/fpPay" and id is "42", which
                    // opens FavorablePayFragment for merchant 42. A matching base with any other
                    // feature, or an id that does not parse as a long, opens nothing.
                    String url = resultContent.substring(0, resultContent.indexOf("#"));
                    if (url.equals(Urls.HEAD_URL_H5)) {
                        int featureStart = resultContent.indexOf("#/");
                        // "#/" itself holds a slash, so the last '/' is never before featureStart
                        // and the substring bounds hold. "BASE#/fpPay" with no id yields "#" and
                        // opens nothing.
                        String feture = featureStart < 0 ? "" : resultContent.substring(featureStart, resultContent.lastIndexOf("/"));
                        if (feture.equals("#/fpPay")) {
                            String id = resultContent.substring(resultContent.lastIndexOf("/") + 1, resultContent.length());
                            try {
                                // The parsed id is kept in the field and passed to the pay screen.
                                merchantId = Long.parseLong(id);
                            } catch (NumberFormatException e) {
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putLong("merchantId", merchantId);
                            nextFragment(FavorablePayFragment.newInstance(bundle));
                        }
                    } else {
                        gotoURL(resultContent);
                    }
                }
            }
        }
    }

    private void gotoURL(String resultContent) {
        // Opens the text as a view intent; if no app can handle it, the raw text is shown on the
        // result screen instead.
        Uri uri = Uri.parse(resultContent);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Bundle bundle = new Bundle();
            bundle.putString("notice", resultContent);
            nextFragment(ScanResultFragment.newInstance(bundle));
        }
    }

    private void doGetAds() {
        // Requests ad positions 1 and 25 for the current city; showAds routes each returned
        // position.
        String aids = "1,25";
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/adv/listByTypesForNew?cityId=%s&types=%s&sysName=%s", getCityId(),aids,"app"),
                HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        if (result.getErrcode() == 0) {
                            List<AdvertisePojo> advertisePojos = JsonUtil.toList(result.getData(), AdvertisePojo.class);
                            showAds( advertisePojos);
                        }
                    }

                    @Override
                    public void onFailed(int status) {

                    }
                }
        );
    }

    /**
     * 展示广告
     */
    private void showAds( List<AdvertisePojo> advertisePojos) {
        for (int i = 0; i < advertisePojos.size(); i++) {
            AdvertisePojo advertisePojo = advertisePojos.get(i);
            // Position 1 fills the banner only if it has ads. Position 25 gets a new group adapter
            // on every call, even when groups is null. Other positions are ignored.
            switch (advertisePojo.getPosition()) {
                case 1:
                    List<Advertisement> ads = advertisePojo.getAds();
                    if (ads != null && !ads.isEmpty()) {
                        showBannerAds(ads);
                    }

                    break;
                case 25:
                    List<AdvertisementGroup>  groups = advertisePojo.getGroups();
                    L.v("广告位:" + advertisePojo.getPosition() + ",广告组："+(groups == null? 0: groups.size()));
                    // This local adapter shadows the merchant adapter field; it is used only for
                    // the ad groups in the header.
                    AdvertisementGroupAdapter adapter = new AdvertisementGroupAdapter(_mActivity, groups);
                    headerBinding.rViewEatAds.setLayoutManager(new LinearLayoutManager(_mActivity));
                    headerBinding.rViewEatAds.setAdapter(adapter);
                    adapter.setAdvertisementOpenListener(this);
                    break;


            }
        }
    }

    private void doGetSpecialsForRec() {
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/special/listForRec?cityId=%s&sysName=%s"
                , getCityId(), "app"), HeaderHelper.getHeader(true), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    List<Special> specials = JsonUtil.toList(result.getData(), Special.class);
                    // The specials section is shown only for a non-empty list. An error code
                    // leaves its visibility as it was.
                    if (specials != null && specials.size() != 0) {
                        headerBinding.llSpecial.setVisibility(View.VISIBLE);
                        //创建默认的线性LayoutManager
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
                        // 设置布局管理器
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        headerBinding.recyclerviewSpecial.setLayoutManager(linearLayoutManager);
                        // 设置Adapter
                        SpecialGalleryAdapter mAdapter = new SpecialGalleryAdapter(_mActivity, specials);
                        headerBinding.recyclerviewSpecial.setAdapter(mAdapter);
                    } else {
                        headerBinding.llSpecial.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailed(int status) {
            }
        });
    }

    @Override
    public void openWayListener(Context mContext, Advertisement advertisement) {
        // The banner and the ad group adapter call back here with the clicked ad, and the opening
        // is delegated to AdvertisementOpenUtil.
        AdvertisementOpenUtil.openWay(mContext,advertisement);
    }

    @Subscribe
    public void onMemberLevelChangeEvent(MemberLevelChangeEvent event) {
        // Redraws the existing rows; before the first page has loaded there is no adapter and
        // nothing happens.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
