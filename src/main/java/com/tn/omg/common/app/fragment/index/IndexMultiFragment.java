/*
 * Builds and refreshes a home screen made of a header (banner, icon strip, headlines, newbie
 * guides), a two-column grid list, and a footer, all filled from HTTP requests. The list sections
 * come from a chain in which each callback starts the next request: ads (26, 21, 23), goods ads
 * (28), eat ads (22), hot types, specials, eat merchants, alliance ads (24), alliance merchants,
 * then the first page of recommended products. While start is true, each section is appended to
 * items as soon as it arrives. Otherwise sections are parked in arrayMap and dataConversion
 * rebuilds items in a fixed order when the product page returns. setAdapter must run before any
 * request, because the callbacks write into the header and footer bindings it creates. City-change
 * events, location results, login events and pull-to-refresh restart parts of the chain, and QR
 * scan results are routed to a pay screen, a browser or a text screen.
 */
package com.tn.omg.common.app.fragment.index;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.index.OmgClassroomIndexAdapter;
import com.tn.omg.common.app.adapter.index.multi.MultiItemEatTypeBodyAdapter;
import com.tn.omg.common.app.adapter.index.multi.MultiItemRecommendMerchantBodyAdapter;
import com.tn.omg.common.app.adapter.index.multi.MultiItemSpecialGalleryBodyAdapter;
import com.tn.omg.common.app.adapter.mall.MallProductAdapter;
import com.tn.omg.common.app.adapter.mall.index.AdsItemViews;
import com.tn.omg.common.app.adapter.mall.index.HeaderAndFooterWrapper;
import com.tn.omg.common.app.adapter.mall.index.MallProductItemView;
import com.tn.omg.common.app.adapter.mall.index.TextItemView;
import com.tn.omg.common.app.fragment.LocationFragment;
import com.tn.omg.common.app.fragment.SearchNoAminFragment;
import com.tn.omg.common.app.fragment.SelectCityFragment;
import com.tn.omg.common.app.fragment.alliance.AllianceListFragment;
import com.tn.omg.common.app.fragment.favorablepay.FavorablePayFragment;
import com.tn.omg.common.app.fragment.mall.MallMainFragment;
import com.tn.omg.common.app.fragment.mall.ProductDetailsMainFragment;
import com.tn.omg.common.app.fragment.promotion.PromotionFragment;
import com.tn.omg.common.app.fragment.setting.ScanResultFragment;
import com.tn.omg.common.app.listener.AdvertisementOpenListener;
import com.tn.omg.common.app.listener.OnDoubleClickListener;
import com.tn.omg.common.app.popup.AdsIndexImgPopupWin;
import com.tn.omg.common.app.popup.AdsIndexTxtPopupWin;
import com.tn.omg.common.app.popup.AdsIndexVideoPopupWin;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FooterIndexBinding;
import com.tn.omg.common.databinding.FragmentIndexBinding;
import com.tn.omg.common.databinding.HeaderIndexMultiBinding;
import com.tn.omg.common.db.util.DbUtil;
import com.tn.omg.common.event.BottomIconEvent;
import com.tn.omg.common.event.ChangeCityEvent;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.common.model.Advertisement;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.MyLocation;
import com.tn.omg.common.model.index.AdvertisePojo;
import com.tn.omg.common.model.index.AdvertisementGroup;
import com.tn.omg.common.model.index.BottomIcon;
import com.tn.omg.common.model.index.IndexTopIcon;
import com.tn.omg.common.model.index.IndexTopInfo;
import com.tn.omg.common.model.index.NewbieGuide;
import com.tn.omg.common.model.index.RecommendBrand;
import com.tn.omg.common.model.index.RecommendGoodsBody;
import com.tn.omg.common.model.index.RecommendMerchentBody;
import com.tn.omg.common.model.index.Special;
import com.tn.omg.common.model.index.SpecialMutilBody;
import com.tn.omg.common.model.index.TypeModelBody;
import com.tn.omg.common.model.mall.HomePageProducts;
import com.tn.omg.common.model.promotion.Merchant;
import com.tn.omg.common.model.promotion.Middle;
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
import com.tn.omg.common.utils.PicAdapterUtil;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.T;
import com.tn.omg.common.utils.ViewHelper;
import com.tn.omg.common.zxing.decode.DecodeActivity;
import com.wenld.multitypeadapter.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//主页 使用multitype
public class IndexMultiFragment extends LocationFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, AdvertisementOpenListener,
                                                                    MallProductAdapter.ItemOnClickListener {

    /**
     * Keys into arrayMap, one per list section, used only while start is false; dataConversion
     * reads them back in the fixed order 1 to 9, not in map iteration order.
     */
    private static int POSITION_1_INDEX = 1;//首页广告位
    private static int POSITION_2_SHOP = 2;//商家广告位
    private static int POSITION_3_INDEX_GOODS = 3;//首页中部广告位(商品)
    private static int POSITION_4_INDEX_EAT = 4;//首页吃饭广告位
    private static int POSITION_5_EatHotTop = 5;//吃饭灵活类型
    private static int POSITION_6_Specials = 6;//吃饭下面的专场
    private static int POSITION_7_RMForEat = 7;//吃饭下面的推荐商家
    private static int POSITION_8_INDEX_ALLIANCE = 8;//首页联盟的广告位
    private static int POSITION_9_RMForALLIANCE = 9;//首页联盟的推荐商家
    private String TAG = "IndexFragment";
    /**
     * Root layout binding holding the toolbar, city text, banner, app bar, swipe layout and the
     * auto-loading list.
     */
    private FragmentIndexBinding binding;
    /**
     * Header binding, created in initHeaderView on the first setAdapter call; every top icon,
     * headline and guide callback writes into it, so it must exist before those requests return.
     */
    private HeaderIndexMultiBinding headerBinding;
    private FooterIndexBinding footerBinding;
    /**
     * Last parsed top icon payload; replaced on every successful icon response.
     */
    private IndexTopIcon indexTopIcon;
    /**
     * Current city read from shared preferences under "city"; most request URLs dereference it
     * without a null check, so a saved city is a precondition for initViews.
     */
    private City mCity;
    private MyLocation location;
    /**
     * Store id parsed from the last fast-pay QR code and forwarded to FavorablePayFragment.
     */
    private Long merchantId;
    /**
     * Query parameters shared by both recommended-merchant requests and written by afterLocation
     * and onCityChange; keys persist between calls, so a value put once, such as pageNo or lat, is
     * sent with every later request that uses this object.
     */
    private RequestUrlParams params = new RequestUrlParams();
    /**
     * Backing list for the multi-type adapter: ad groups, section bodies, the recommendation label
     * string and products, in display order.
     */
    private List<Object> items = new ArrayList<>();
    private GridLayoutManager layoutManager;
    private HeaderAndFooterWrapper wrapper;
    /**
     * Raw map from the POSITION_* keys to a section's data; it is cleared only in onCityChange, so
     * an entry from an earlier load stays until the same key is written again.
     */
    private ArrayMap arrayMap;
    /**
     * When true, each section is appended to items and shown at once; when false, sections go to
     * arrayMap and appear together through dataConversion after the product request.
     */
    private boolean start = false;
    /**
     * Set on city change so the next load-more call is skipped once and the flag reset, instead of
     * fetching another product page.
     */
    private boolean isFromCityChange = false;
    List<HomePageProducts> recommendGoodsList;
    private MultiTypeAdapter adapter;
    private List<NewbieGuide> newbieGuides;  //新手指南实体
    Advertisement popAdvertisement;
    RequestUrlParams orderNumParams = new RequestUrlParams();
    /**
     * Popup chosen by the pop-ad showType; kept in a field so the delayed Runnable can show it.
     */
    PopupWindow topAdsPopupWindow;

    public static IndexMultiFragment newInstance() {
        return new IndexMultiFragment();
    }

    /**
     * Inflates the layout without attaching it to the container; the container adds the returned
     * root itself, and initViews wires everything before that root is returned.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_index, container, false);
        initViews();
        return binding.getRoot();
    }

    /**
     * Setup order matters here: the adapter and header are built before the first requests go out,
     * because their callbacks write into the header binding and the list adapter.
     */
    private void initViews() {
        // Guards against a second registration when the view is recreated, since registering the
        // same subscriber twice is rejected by EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mCity = SPUtil.getObjFromShare("city", City.class);
        arrayMap = new ArrayMap<>();
        // The initial load runs in append mode, so sections show one by one as their requests
        // finish.
        start = true;
        // On this first call wrapper is null, so this builds the adapter, grid, header, footer and
        // load-more listener rather than refreshing data.
        setAdapter();//首次设置数据
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        // Top icons, pop ad, top info, the ad chain and system info start in parallel; only
        // doGetAds begins the sequential section chain.
        doGetTopIcon();
        doGetPopAds();
        doGetTopInfo();
        doGetAds();
        doGetSysInfo();
        // Four colours that the pull-to-refresh spinner cycles through while it is shown.
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                                                           android.R.color.holo_green_light,
                                                           android.R.color.holo_red_light,
                                                           android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        // Spinner scales in as it appears, starting at -20 px from the top and resting at 10 px.
        binding.swipeRefreshLayout.setProgressViewOffset(true, -20, 10);
        // Recomputed on each scroll, this keeps pull-to-refresh from firing while the list is
        // scrolled away from its top.
        binding.recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reads the top edge of the first visible child; an empty or missing list counts
                // as top 0, so refresh stays allowed.
                int top = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(
                        0).getTop();
                // A negative top means the first row is partly scrolled off, so refresh is turned
                // off; for example, top -40 disables it and top 0 enables it.
                binding.swipeRefreshLayout.setEnabled(top >= 0);
            }
        });
        // Tapping the toolbar jumps the list back to the first item; layoutManager is set by the
        // first setAdapter call, and the null check covers a tap before that.
        binding.toolbar.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
            }
        });
        // Dereferences mCity directly, so a missing saved city fails here.
        binding.tvCity.setText(mCity.getName());
        binding.tvCity.setOnClickListener(this);
        binding.imgSearch.setOnClickListener(this);
        binding.imgScan.setOnClickListener(this);
    }

    /**
     * Called only from the first setAdapter call, after wrapper exists, because the header and
     * footer views are added to that wrapper.
     */
    private void initHeaderView() {
        // 头部
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.header_index_multi, null, false);
        // The header is registered with the wrapper, not the inner adapter, so wrapper positions
        // are offset from items positions by the header count.
        wrapper.addHeaderView(headerBinding.getRoot());
        //尾部
        footerBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.footer_index, null, false);
        // The footer holds tvMore, which stays hidden until the first product page loads and then
        // opens the mall screen.
        wrapper.addFootView(footerBinding.getRoot());
        recommendGoodsList = new ArrayList<>();
        headerBinding.holder.setOnClickListener(this);
        headerBinding.imgIcon.setOnClickListener(this);
        footerBinding.tvMore.setOnClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 各个控件的点击方法
     */
    @Override
    public void onClick(View view) {
        // Dispatches by view id; the city and search screens get mainFragmentReady true, and the
        // scan launches DecodeActivity for a result.
        L.v("点击的控件Id:" + view.getId());
        if (view.getId() == R.id.tvCity) { //选择城市
            Bundle bundle = new Bundle();
            bundle.putBoolean("mainFragmentReady", true);
            nextFragment(SelectCityFragment.newInstance(bundle));
        } else if (view.getId() == R.id.imgSearch) {   //搜索图标
            Bundle bundle = new Bundle();
            bundle.putBoolean("mainFragmentReady", true);
            nextFragment(SearchNoAminFragment.newInstance(bundle));
        } else if (view.getId() == R.id.imgScan) {  //扫码图标
            Intent i = new Intent(_mActivity, DecodeActivity.class);
            i.putExtra("jumpToChildMessage", "扫码付钱");
            // Request code 262 must match the check in onActivityResult, or the scan text is
            // ignored.
            startActivityForResult(i, 262);
        } else if (view.getId() == R.id.rl_top_alliance) {//联盟
            nextFragment(AllianceListFragment.newInstance());
        } else if (view.getId() == R.id.rl_top_eat) {//吃
            nextFragment(PromotionFragment.newInstance());
        } else if (view.getId() == R.id.rl_top_ufull || view.getId() == R.id.tv_more) {//用
            nextFragment(MallMainFragment.newInstance());
        }
    }

    /**
     * Pull-to-refresh empties the list right away so old sections disappear while data reloads.
     */
    @Override
    public void onRefresh() {
        // 刷新 清楚数据
        items.clear();
        // Notifies the wrapper, not the inner adapter, so header and footer positions stay
        // consistent with the cleared list.
        wrapper.notifyDataSetChanged();
        binding.swipeRefreshLayout.setRefreshing(true);
        // Content is not re-requested here; the top icons, top info and ad chain are requested
        // again in afterLocation below.
        doLocation();
        // Bottom icons are refreshed only from this path in this class.
        doGetBottomIcon();
    }

    /**
     * Reloads the screen in collect mode: start becomes false, so every section is parked in
     * arrayMap and the list is rebuilt in one pass once the product page returns.
     */
    @Override
    protected void afterLocation(AMapLocation loc) {
        // Clears items and refreshes so the list is empty until dataConversion repopulates it.
        items.clear();
        wrapper.notifyDataSetChanged();
        start = false;
        binding.swipeRefreshLayout.setRefreshing(false);
        // With a location, coordinates are saved both as "location" and inside the saved city, and
        // then copied into params for the merchant requests; without one, the same three loads run
        // with whatever params already held.
        if (loc != null) {
            location = new MyLocation(loc);
            SPUtil.saveObjToShare("location", location);
            mCity.setLatitude(location.getLatitude());
            mCity.setLongitude(location.getLongitude());
            SPUtil.saveObjToShare("city", mCity);    // 保存经纬度信息
            // Longitude and latitude are sent as text; a null coordinate becomes an empty string
            // instead of "null".
            params.put("lng", mCity == null ? "" : mCity.getLongitude() == null ? "" : (mCity.getLongitude() + ""));
            params.put("lat", mCity == null ? "" : mCity.getLatitude() == null ? "" : (mCity.getLatitude() + ""));
            doGetTopIcon();
            doGetTopInfo();
            doGetAds();
        } else {
            doGetTopIcon();
            doGetTopInfo();
            doGetAds();
        }
    }

    /**
     * City change from elsewhere in the app: resets both item stores, goes back to append mode,
     * and reloads from the newly saved city, including the pop ad.
     */
    @Subscribe
    public void onCityChange(ChangeCityEvent event) {
        // arrayMap is emptied only here, so parked sections from the old city cannot reappear in a
        // later dataConversion.
        arrayMap.clear();
        items.clear();
        start = true;
        // Makes the first load-more after this change a no-op; doGetUFullPageGoods consumes the
        // flag.
        isFromCityChange = true;
        mCity = SPUtil.getObjFromShare("city", City.class);
        // If no city is saved, nothing is reloaded and items stay empty.
        if (mCity != null) {
            binding.tvCity.setText(mCity.getName());
            // pageNo 1 is stored in the shared params, so it also goes out with later merchant
            // recommendation requests.
            params.put("cityId", mCity.getId());
            params.put("pageNo", 1);
            doGetPopAds();
            doGetTopIcon();
            doGetTopInfo();
            doGetAds();
        }
    }

    /**
     * Handles only the 262 scan with RESULT_OK; a cancelled scan or a missing scan_result extra
     * does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 262 && resultCode == Activity.RESULT_OK) {//二维码识别结果
            if (data == null || data.getStringExtra("scan_result") == null) {
                return;
            }
            String resultContent = data.getStringExtra("scan_result");
            L.v("扫码返回结果： --- " + resultContent);

            // Text containing '#' plus "http" or "HTTP" anywhere (not only at the start) is
            // treated as a link with a fragment; mixed case such as "Http" falls through to the
            // plain-text branch.
            if (resultContent.contains("#") && (resultContent.contains("http") || resultContent.contains("HTTP"))) {//http 开头的#URL
                // The part before the first '#' is compared with the app's H5 base URL to decide
                // between an in-app pay screen and an outside browser.
                String url = resultContent.substring(0, resultContent.indexOf("#"));
                L.v("扫码返回URL" + url);
                if (url.equals(Urls.HEAD_URL_H5)) {
                    // Only a "#/fpPay" fragment on the app's own H5 base is handled; any other
                    // fragment on that base does nothing.
                    if (resultContent.contains("#/fpPay")) {//跳转到快捷支付界面
                        Bundle bundle = new Bundle();
                        String mid, accountId = "";
                        // Trace for a text ending in "#/fpPay/123/accountId/45": the store id
                        // begins 6 characters after the last "fpPay" (the word plus one separator)
                        // and ends one character before the last "accountId", giving "123"; the
                        // account id is everything after the last '/', giving "45".
                        if (resultContent.contains("accountId")) {//二维码含有accountId
                            //获取这个商户的Id
                            int midStart = resultContent.lastIndexOf("fpPay") + 6;
                            int midEnd = resultContent.lastIndexOf("accountId") - 1;
                            // If the markers overlap and the start passes the end, mid becomes ""
                            // and the parse below fails into the error toast.
                            mid = midStart <= midEnd ? resultContent.substring(midStart, midEnd) : "";
                            //获取子账户的ID
                            accountId = resultContent.substring(resultContent.lastIndexOf("/") + 1, resultContent.length());
                            L.v("子账户ID," + accountId);
                        } else {
                            // Without accountId the store id is the last path segment; for
                            // "#/fpPay/123" that is "123".
                            mid = resultContent.substring(resultContent.lastIndexOf("/") + 1, resultContent.length());
                        }
                        L.v("门店ID：" + mid);
                        // Both ids must be decimal longs; any parse failure skips navigation and
                        // shows a toast.
                        try {
                            merchantId = Long.parseLong(mid);
                            if (!TextUtils.isEmpty(accountId)) {
                                bundle.putLong("accountId", Long.parseLong(accountId));
                            }
                            bundle.putLong("merchantId", merchantId);
                            nextFragment(FavorablePayFragment.newInstance(bundle));
                        } catch (Exception e) {
                            T.l("扫码失败，请更新版本或咨询平台");
                        }
                    }
                } else {
                    gotoURL(resultContent);
                }
            } else if (resultContent.contains("http") || resultContent.contains("HTTP")) {//http 开头的URL
                // Any other text containing "http" or "HTTP" goes to an external viewer.
                gotoURL(resultContent);
            } else {//其他字符 直接显示出来
                // Non-link text is shown as-is on the scan result screen.
                Bundle bundle = new Bundle();
                bundle.putString("notice", resultContent);
                nextFragment(ScanResultFragment.newInstance(bundle));
            }
        }
    }

    //打开浏览器
    private void gotoURL(String resultContent) {
        // Opens the text with ACTION_VIEW; if no installed app handles it, the text is shown on
        // the scan result screen instead.
        Uri uri = Uri.parse(resultContent);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(it);
        } catch (ActivityNotFoundException e) {
            Bundle bundle = new Bundle();
            bundle.putString("notice", resultContent);
            nextFragment(ScanResultFragment.newInstance(bundle));
        }
    }

    /**
     * 首页APP的顶部Icon
     */
    private void doGetTopIcon() {
        // Fills the header icon area; it runs outside the section chain, so it may finish before
        // or after list sections.
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/index/top/icon?cityId=%s&sysName=%s", mCity.getId(), "app"),
                                               HeaderHelper.getHeader(),
                                               new ObjectHttpResponseHandler() {
                                                   @Override
                                                   public void onSuccess(ApiResult result) {
                                                       // Stops the refresh spinner on any answer, including
                                                       // a non-zero errcode.
                                                       binding.swipeRefreshLayout.setRefreshing(false);
                                                       if (result.getErrcode() == 0) {
                                                           indexTopIcon = JsonUtil.toObject(result.getData(), IndexTopIcon.class);
                                                           // With no icons at all, the whole holder is hidden
                                                           // and the top image is skipped as well.
                                                           if (indexTopIcon == null || indexTopIcon.getIndexTopIcons() == null || indexTopIcon.getIndexTopIcons().size() == 0) {
                                                               headerBinding.holder.setVisibility(View.GONE);
                                                           } else {
                                                               // With a top image, the holder and image both get
                                                               // the height returned by
                                                               // PicAdapterUtil.getHeight4Width for that image URL
                                                               // and the screen width.
                                                               if (indexTopIcon.getAdvertisement() != null && indexTopIcon.getAdvertisement().getImgUrl() != null) {
                                                                   int videoHeight = PicAdapterUtil.getHeight4Width(indexTopIcon.getAdvertisement().getImgUrl(),
                                                                                                                    DisplayUtils.getScreenWidth());
                                                                   headerBinding.holder.getLayoutParams().height = videoHeight;
                                                                   headerBinding.imgIcon.getLayoutParams().height = videoHeight;
                                                                   Glide.with(_mActivity).load(indexTopIcon.getAdvertisement().getImgUrl()).into(headerBinding.imgIcon);
                                                                   headerBinding.imgIcon.setVisibility(View.VISIBLE);
                                                               } else {
                                                                   // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so
                                                                   // without an image the holder sizes to the icon
                                                                   // strip alone.
                                                                   headerBinding.holder.getLayoutParams().height = -2;
                                                                   headerBinding.imgIcon.setVisibility(View.GONE);
                                                               }
                                                               List<Advertisement> icons = indexTopIcon.getIndexTopIcons();
                                                               if (icons == null || icons.isEmpty()) {
                                                                   headerBinding.iconView.setVisibility(View.GONE);
                                                               } else {
                                                                   headerBinding.iconView.setmDatas(icons);
                                                                   headerBinding.iconView.setVisibility(View.VISIBLE);
                                                               }
                                                               // The holder is made visible again here because an
                                                               // earlier response with no icons may have hidden it.
                                                               headerBinding.holder.setVisibility(View.VISIBLE);
                                                           }
                                                       }
                                                   }

                                                   @Override
                                                   public void onFailed(int status) {
                                                       binding.swipeRefreshLayout.setRefreshing(false);
                                                   }
                                               });
    }

    //首页APP的顶部Info
    private void doGetTopInfo() {
        // Loads headlines and newbie guides for the header; a failed call leaves the header as it
        // was.
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/index/topInfo?cityId=%s&sysName=%s", mCity.getId(), "app"),
                                               HeaderHelper.getHeader(true),
                                               new ObjectHttpResponseHandler() {
                                                   @Override
                                                   public void onSuccess(ApiResult result) {
                                                       if (result.getErrcode() == 0) {
                                                           IndexTopInfo topInfo = JsonUtil.toObject(result.getData(), IndexTopInfo.class);
                                                           if (topInfo == null) {
                                                               return;
                                                           }
                                                           // Headlines are always processed; guides are stored
                                                           // in the field first because showNewbieGuide reads
                                                           // the field rather than a parameter.
                                                           showHeadline(topInfo.getHeadlines());
                                                           newbieGuides = topInfo.getNewbieGuides();
                                                           showNewbieGuide();
                                                       }
                                                   }

                                                   @Override
                                                   public void onFailed(int status) {

                                                   }
                                               });
    }

    //新手指南推荐课程显示
    private void showNewbieGuide() {
        // Guides show only while the saved OPEN_COUNT_TOP value is at most 3; above that, the
        // guide row keeps whatever visibility it already had.
        if (SPUtil.getInt("OPEN_COUNT_TOP") <= 3) { //APP次数小于4才显示
            // Fewer than three guides hides the row, so the row shows either exactly three guides
            // or nothing.
            if (newbieGuides == null || newbieGuides.size() < 3) {
                headerBinding.lineNewbieGuide.setVisibility(View.GONE);
            } else {
                // Keeps only the first three; subList is a view over the parsed list, so the field
                // then refers to that view.
                newbieGuides = newbieGuides.subList(0, 3);//3条
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
                //设置为横向滑动
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                headerBinding.rViewNewbieGuide.setLayoutManager(linearLayoutManager);
                OmgClassroomIndexAdapter mAdapter = new OmgClassroomIndexAdapter(_mActivity, newbieGuides);
                headerBinding.rViewNewbieGuide.setAdapter(mAdapter);
                headerBinding.lineNewbieGuide.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 轮换显示新闻
     *
     * @param headlines {List<Advertisement>}
     */
    private void showHeadline(final List<Advertisement> headlines) {
        // A null or empty list hides the headline bar.
        if (headlines == null || headlines.size() <= 0) {//没有头条新闻隐藏
            headerBinding.llHeadline.setVisibility(View.GONE);
        } else {//有头条新闻
            headerBinding.llHeadline.setVisibility(View.VISIBLE);
            // Old flipper pages are removed first so a reload does not add pages on top of the
            // earlier set.
            headerBinding.viewFlipper.removeAllViews();
            // Each flipper page holds two headlines, so i steps by 2; for 5 headlines, pages start
            // at 0, 2 and 4, and the last page has an empty second line.
            for (int i = 0; i < headlines.size(); i += 2) {
                Advertisement headline = headlines.get(i);
                View view = headerBinding.viewFlipper.getChildAt(i);
                if (view != null) {
                    showViewFlipper(view, headlines, headline, i);
                } else {
                    // Each page is inflated from viewfipper_headline and appended at the end, so
                    // page order follows headline order.
                    View adsView1 = View.inflate(_mActivity, R.layout.viewfipper_headline, null);
                    showViewFlipper(adsView1, headlines, headline, i);
                    headerBinding.viewFlipper.addView(adsView1, headerBinding.viewFlipper.getChildCount());
                }
            }
            // The flipper begins cycling pages automatically once attached.
            headerBinding.viewFlipper.setAutoStart(true);
        }
    }

    /**
     * Binds one flipper page: headline i fills the text, image and first label, and headline i+1,
     * when present, fills only the second text and label, with no image.
     */
    private void showViewFlipper(View view, final List<Advertisement> headlines, final Advertisement headline, int i) {
        TextView textView1 = ViewHelper.$(view, R.id.textView);
        textView1.setText(headline.getTitle());
        ImageView imageView = ViewHelper.$(view, R.id.imageView);
        // The text and the image both open the same headline.
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAdsOpen(headline);
            }
        });
        Glide.with(_mActivity).load(headline.getImgUrl()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAdsOpen(headline);
            }
        });
        //===========标签===========
        TextView label1 = ViewHelper.$(view, R.id.tv_label1);
        // An empty label hides its tag instead of showing a blank badge.
        if (TextUtils.isEmpty(headline.getLabel())) {
            label1.setVisibility(View.GONE);
        } else {
            label1.setText(headline.getLabel());
            label1.setVisibility(View.VISIBLE);
        }
        TextView textView2 = ViewHelper.$(view, R.id.textView2);
        TextView label2 = ViewHelper.$(view, R.id.tv_label2);
        // The second slot is cleared when the list ends at i or the entry at i+1 is null, because
        // the page view may carry text from an earlier binding.
        if (headlines.size() > i + 1) {
            final Advertisement headline2 = headlines.get(i + 1);
            if (headline2 != null) {
                textView2.setText(headline2.getTitle());
                textView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToAdsOpen(headline2);
                    }
                });
                if (TextUtils.isEmpty(headline2.getLabel())) {
                    label2.setVisibility(View.GONE);
                } else {
                    label2.setText(headline2.getLabel());
                    label2.setVisibility(View.VISIBLE);
                }
            } else {
                textView2.setText("");
                label2.setVisibility(View.GONE);
            }
        } else {
            textView2.setText("");
            label2.setVisibility(View.GONE);
        }
    }

    /**
     * Headlines with openWay 4 do nothing on click; every other value goes to
     * AdvertisementOpenUtil.openWay.
     */
    private void goToAdsOpen(Advertisement headline) {
        if (headline.getOpenWay() != 4) {
            AdvertisementOpenUtil.openWay(_mActivity, headline);
        }
    }

    /**
     * 推荐专场
     */
    private void doGetSpecialsForRec() {
        // Chain step 6: loads recommended specials, then moves on to the eat merchants.
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/special/listForRec?cityId=%s&sysName=%s", mCity.getId(), "app"),
                                               HeaderHelper.getHeader(true),
                                               new ObjectHttpResponseHandler() {
                                                   @Override
                                                   public void onSuccess(ApiResult result) {
                                                       if (result.getErrcode() == 0) {
                                                           List<Special> specials = JsonUtil.toList(result.getData(),
                                                                                                    Special.class);
                                                           SpecialMutilBody body = new SpecialMutilBody();
                                                           body.setList(specials);
                                                           // In append mode the body is shown at once;
                                                           // otherwise it is parked under POSITION_6_Specials
                                                           // for dataConversion.
                                                           if (start) {
                                                               items.add(body);
                                                               setAdapter();
                                                           } else {
                                                               arrayMap.put(POSITION_6_Specials, body);
                                                           }
                                                           // The next step runs on success with errcode 0 and
                                                           // in onFailed, but not when the server answers with
                                                           // a non-zero errcode, which ends the chain at this
                                                           // point.
                                                           doGetRecommendMerchantForEat();
                                                       }
                                                   }

                                                   @Override
                                                   public void onFailed(int status) {
                                                       doGetRecommendMerchantForEat();
                                                   }
                                               });
    }

    /**
     * 获取热点类型：eat热点
     */
    private void doGetEatHotTop() {
        // Chain step 5: loads hot types as one TypeModelBody, then requests the specials.
        HttpHelper.getHelper().httpsAppUserGet("api/type/listForHot", HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    List<TypeModel> typeModels = JsonUtil.toList(result.getData(), TypeModel.class);
                    TypeModelBody body = new TypeModelBody();
                    body.setModels(typeModels);
                    // Append mode shows the body at once; collect mode parks it under
                    // POSITION_5_EatHotTop.
                    if (start) {
                        items.add(body);
                        setAdapter();
                    } else {
                        arrayMap.put(POSITION_5_EatHotTop, body);
                    }
                    doGetSpecialsForRec();
                }
            }

            @Override
            public void onFailed(int status) {
                doGetSpecialsForRec();
            }
        });
    }

    /**
     * 获取首页推荐商家 api/merchant/listForRecommend  吃
     */
    private void doGetRecommendMerchantForEat() {
        // Rewrites the shared params before each call; a missing city sends cityId 0 and empty
        // coordinates.
        params.put("cityId", mCity == null ? 0L : mCity.getId());
        params.put("lng", mCity == null ? "" : mCity.getLongitude() == null ? "" : (mCity.getLongitude() + ""));
        params.put("lat", mCity == null ? "" : mCity.getLatitude() == null ? "" : (mCity.getLatitude() + ""));
        // sys "app" selects the eat recommendations; doGetRecommendMerchantForMA reuses the same
        // params with sys "merchant_alliance", and the two never overlap because one is requested
        // only after the other's callback.
        params.put("sys", "app");
        HttpHelper.getHelper().httpsAppUserGet("api/merchant/listForRecommend", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    List<Merchant> merchants = JsonUtil.toList(result.getData(), Merchant.class);

                    RecommendMerchentBody body = new RecommendMerchentBody();
                    body.setRecommendMerchent(merchants);
                    if (start) {
                        items.add(body);
                        setAdapter();
                    } else {
                        arrayMap.put(POSITION_7_RMForEat, body);
                    }
                    // Chain step 7 done: continues to the alliance ad position 24.
                    doGetAdsMerchantAlliance();
                }
            }

            @Override
            public void onFailed(int status) {
                doGetAdsMerchantAlliance();
            }
        });
    }

    /**
     * 获取首页推荐商家 api/merchant/listForRecommend 联盟
     */
    private void doGetRecommendMerchantForMA() {
        // Chain step 9: same request as the eat merchants but with sys "merchant_alliance", parked
        // under POSITION_9_RMForALLIANCE in collect mode.
        params.put("cityId", mCity == null ? 0L : mCity.getId());
        params.put("lng", mCity == null ? "" : mCity.getLongitude() == null ? "" : (mCity.getLongitude() + ""));
        params.put("lat", mCity == null ? "" : mCity.getLatitude() == null ? "" : (mCity.getLatitude() + ""));
        params.put("sys", "merchant_alliance");
        HttpHelper.getHelper().httpsAppUserGet("api/merchant/listForRecommend", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    List<Merchant> merchants = JsonUtil.toList(result.getData(), Merchant.class);
                    RecommendMerchentBody body = new RecommendMerchentBody();
                    body.setRecommendMerchent(merchants);
                    if (start) {
                        items.add(body);
                        setAdapter();
                    } else {
                        arrayMap.put(POSITION_9_RMForALLIANCE, body);
                    }
                    // Last section step: requests the first product page with isMore false, which
                    // adds the recommendation label and, in collect mode, rebuilds items.
                    doGetUFullPageGoods(false);
                }
            }

            @Override
            public void onFailed(int status) {
                doGetUFullPageGoods(false);
            }
        });
    }

    /**
     * 首页广告位
     */
    private void doGetAds() {
        // Chain step 1: one call asks for ad types 26, 21 and 23; showAds routes each returned
        // entry by its position field.
        String ids = "26,21,23";
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/adv/listByTypesForNew?cityId=%s&types=%s&sysName=%s", mCity.getId(), ids, "app"),
                                               HeaderHelper.getHeader(),
                                               new ObjectHttpResponseHandler() {
                                                   @Override
                                                   public void onSuccess(ApiResult result) {
                                                       if (result.getErrcode() == 0) {
                                                           List<AdvertisePojo> advertisePojos = JsonUtil.toList(result.getData(),
                                                                                                                AdvertisePojo.class);
                                                           showAds(advertisePojos);
                                                           // Goods ads follow only after this call returns, so
                                                           // position 21 and 23 sections are placed before
                                                           // position 28 in append mode.
                                                           doGetAdsGoods();
                                                       }
                                                   }

                                                   @Override
                                                   public void onFailed(int status) {
                                                       doGetAdsGoods();
                                                   }
                                               });
    }

    /**
     * 吃饭的广告位
     */
    private void doGetAdsByEat() {
        // Chain step 3: eat ad type 22, then the hot types.
        String ids = "22";
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/adv/listByTypesForNew?cityId=%s&types=%s&sysName=%s", mCity.getId(), ids, "app"),
                                               HeaderHelper.getHeader(),
                                               new ObjectHttpResponseHandler() {
                                                   @Override
                                                   public void onSuccess(ApiResult result) {
                                                       ((BaseActivity) _mActivity).closeProgressDialog();
                                                       // The progress dialog is closed by whichever of
                                                       // several callbacks returns first; later closes
                                                       // repeat the call.
                                                       if (result.getErrcode() == 0) {
                                                           List<AdvertisePojo> advertisePojos = JsonUtil.toList(result.getData(),
                                                                                                                AdvertisePojo.class);
                                                           showAds(advertisePojos);
                                                           //获取热点类型
                                                           doGetEatHotTop();
                                                       }
                                                   }

                                                   @Override
                                                   public void onFailed(int status) {
                                                       ((BaseActivity) _mActivity).closeProgressDialog();
                                                       doGetEatHotTop();
                                                   }
                                               });
    }

    /**
     * 首页 联盟的广告位
     */
    private void doGetAdsMerchantAlliance() {
        // Chain step 8: alliance ad type 24, then the alliance merchants.
        String ids = "24";
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/adv/listByTypesForNew?cityId=%s&types=%s&sysName=%s", mCity.getId(), ids, "app"),
                                               HeaderHelper.getHeader(),
                                               new ObjectHttpResponseHandler() {
                                                   @Override
                                                   public void onSuccess(ApiResult result) {
                                                       ((BaseActivity) _mActivity).closeProgressDialog();
                                                       if (result.getErrcode() == 0) {
                                                           List<AdvertisePojo> advertisePojos = JsonUtil.toList(result.getData(),
                                                                                                                AdvertisePojo.class);
                                                           showAds(advertisePojos);
                                                           doGetRecommendMerchantForMA();
                                                       }
                                                   }

                                                   @Override
                                                   public void onFailed(int status) {
                                                       ((BaseActivity) _mActivity).closeProgressDialog();
                                                       doGetRecommendMerchantForMA();
                                                   }
                                               });
    }

    /**
     * 商品广告位
     */
    private void doGetAdsGoods() {
        // Chain step 2: goods ad type 28, then the eat ads.
        String ids = "28";
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/adv/listByTypesForNew?cityId=%s&types=%s&sysName=%s", mCity.getId(), ids, "app"),
                                               HeaderHelper.getHeader(),
                                               new ObjectHttpResponseHandler() {
                                                   @Override
                                                   public void onSuccess(ApiResult result) {
                                                       ((BaseActivity) _mActivity).closeProgressDialog();
                                                       if (result.getErrcode() == 0) {
                                                           List<AdvertisePojo> advertisePojos = JsonUtil.toList(result.getData(),
                                                                                                                AdvertisePojo.class);
                                                           showAds(advertisePojos);
                                                           //获取首页吃饭的广告位
                                                           doGetAdsByEat();
                                                       }
                                                   }

                                                   @Override
                                                   public void onFailed(int status) {
                                                       ((BaseActivity) _mActivity).closeProgressDialog();
                                                       doGetAdsByEat();
                                                   }
                                               });
    }

    /**
     * 显示共用的广告页
     */
    private void showAds(List<AdvertisePojo> advertisePojos) {
        // Routes each ad block by position: 21, 22, 23, 24 and 28 become list sections, 26 goes to
        // the banner, and others are ignored; null or empty group lists add nothing.
        for (int i = 0; i < advertisePojos.size(); i++) {
            AdvertisePojo advertisePojo = advertisePojos.get(i);
            // In append mode, groups are added in response order; in collect mode each position
            // replaces its arrayMap entry, so a repeated position keeps only the last list.
            switch (advertisePojo.getPosition()) {
                case 21:  //首页广告位
                    List<AdvertisementGroup> list1 = advertisePojo.getGroups();
                    if (list1 != null && list1.size() > 0) {
                        // setAdapter after each append refreshes the whole list, so sections
                        // appear one request at a time.
                        if (start) {
                            items.addAll(list1);
                            setAdapter();
                        } else {
                            arrayMap.put(POSITION_1_INDEX, list1);
                        }
                    }
                    break;
                case 22:   //首页吃饭广告位
                    List<AdvertisementGroup> list4 = advertisePojo.getGroups();
                    if (list4 != null && list4.size() > 0) {
                        if (start) {
                            items.addAll(list4);
                            setAdapter();
                        } else {
                            arrayMap.put(POSITION_4_INDEX_EAT, list4);
                        }
                    }
                    break;
                case 23://商家广告位
                    List<AdvertisementGroup> list2 = advertisePojo.getGroups();
                    if (list2 != null && list2.size() > 0) {
                        if (start) {
                            items.addAll(list2);
                            setAdapter();
                        } else {
                            arrayMap.put(POSITION_2_SHOP, list2);
                        }
                    }
                    break;
                case 24:   //首页联盟的广告位
                    List<AdvertisementGroup> list8 = advertisePojo.getGroups();
                    if (list8 != null && list8.size() > 0) {
                        if (start) {
                            items.addAll(list8);
                            setAdapter();
                        } else {
                            arrayMap.put(POSITION_8_INDEX_ALLIANCE, list8);
                        }
                    }
                    break;
                case 26:  //首页轮播广告
                    List<Advertisement> list0 = advertisePojo.getAds();
                    // The banner is drawn in every mode, even with a null list, which hides it; it
                    // never goes into items.
                    showBannerAds(list0);
                    break;
                case 28:   //首页中部广告位(商品)
                    List<AdvertisementGroup> list3 = advertisePojo.getGroups();
                    if (list3 != null && list3.size() > 0) {
                        if (start) {
                            items.addAll(list3);
                            setAdapter();
                        } else {
                            arrayMap.put(POSITION_3_INDEX_GOODS, list3);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Kept so the previous app bar listener can be removed before a new one is added on each
     * banner load, instead of stacking listeners.
     */
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener;

    /**
     * 显示主页广告图区域
     */
    private void showBannerAds(List<Advertisement> banner_adList) {
        // Index 2 is the end (right) compound drawable of the city text; mutate keeps its colour
        // filter from changing other users of the same drawable.
        final Drawable drawable = binding.tvCity.getCompoundDrawables()[2].mutate();
        // The arrow is sized to 14 sp square so it matches the text size.
        drawable.setBounds(0, 0, DisplayUtils.sp2px(14), DisplayUtils.sp2px(14));
        // Without banners the city text and arrow use the primary colour and are marked selected;
        // the selected flag records which colour is active.
        if (banner_adList == null || banner_adList.isEmpty()) {
            binding.tvCity.setSelected(true);
            binding.tvCity.setTextColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary));
            drawable.setColorFilter(ContextCompat.getColor(_mActivity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            binding.bannerView.setVisibility(View.GONE);
        } else {
            binding.tvCity.setSelected(false);
            binding.tvCity.setTextColor(ContextCompat.getColor(_mActivity, android.R.color.white));
            drawable.setColorFilter(ContextCompat.getColor(_mActivity, android.R.color.white), PorterDuff.Mode.SRC_IN);
            // Banner height is the value PicAdapterUtil.getHeight4Width returns for the first
            // banner's image at screen width; the other banners share that height.
            final int bannerViewHeight = PicAdapterUtil.getHeight4Width(banner_adList.get(0).getImgUrl(),
                                                                        DisplayUtils.getScreenWidth());
            // Trigger height is 56 dp plus 50 px, plus the status bar when enterStatusEnable is
            // set; at 3x density that is 168 + 50 = 218 px, or 290 px with a 72 px status bar.
            int minHeight = DisplayUtils.dp2px(56);
            int addHight = 50;
            if (SPUtil.getBoolean("enterStatusEnable")) {
                addHight += DisplayUtils.getStatusHeight();
            }
            // The same value is handed to the collapsing toolbar as its scrim trigger, so the
            // colour switch and the scrim use one threshold.
            final int scrimVisibleHeightTrigger = minHeight + addHight;     // 显示文字标题的高

            binding.bannerView.setVisibility(View.VISIBLE);
            binding.bannerView.getLayoutParams().height = bannerViewHeight;
            binding.bannerView.setAdvertisements(banner_adList);
            binding.bannerView.setAdvertisementOpenListener(this);
            binding.collapsingToolbar.setScrimVisibleHeightTrigger(scrimVisibleHeightTrigger);
            //做文字标题的颜色切换显示和恢复
            if (offsetChangedListener != null) {
                // Removes the listener from a previous banner load so only one listener reacts to
                // offsets.
                binding.appbar.removeOnOffsetChangedListener(offsetChangedListener);
            }
            // verticalOffset is 0 when the bar is fully expanded and negative as it collapses, so
            // bannerViewHeight + verticalOffset is the banner height still visible.
            offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // With a 600 px banner and a 218 px trigger, offset -300 leaves 300 px visible
                    // and switches to white, while offset -400 leaves 200 px and switches back to
                    // primary; an exact 218 changes nothing, and the selected checks make each
                    // change happen once per crossing.
                    if (binding.tvCity.isSelected() && scrimVisibleHeightTrigger < bannerViewHeight + verticalOffset) {
                        //仅进行一次UI变更：切换为白色
                        binding.tvCity.setSelected(false);
                        binding.tvCity.setTextColor(ContextCompat.getColor(_mActivity, android.R.color.white));
                        drawable.setColorFilter(ContextCompat.getColor(_mActivity, android.R.color.white),
                                                PorterDuff.Mode.SRC_IN);
                    } else if (!binding.tvCity.isSelected() && scrimVisibleHeightTrigger > bannerViewHeight + verticalOffset) {
                        //仅进行一次UI变更：切换为主题色
                        binding.tvCity.setSelected(true);
                        binding.tvCity.setTextColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary));
                        drawable.setColorFilter(ContextCompat.getColor(_mActivity, R.color.colorPrimary),
                                                PorterDuff.Mode.SRC_IN);
                    }
                    // Pull-to-refresh is allowed only while the bar is fully expanded; this and
                    // the list scroll listener both set the same enabled state, so the latest
                    // event wins.
                    if (verticalOffset >= 0) {
                        binding.swipeRefreshLayout.setEnabled(true);
                    } else {
                        binding.swipeRefreshLayout.setEnabled(false);
                    }
                }
            };
            binding.appbar.addOnOffsetChangedListener(offsetChangedListener);
        }
    }


    /**
     * 取客服电话
     */
    private void doGetSysInfo() {
        // Fetches the middle info only to cache the service phone number; nothing on this screen
        // is drawn from it.
        HttpHelper.getHelper().get(String.format("api/index/middle?cityId=%s", mCity.getId()), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    Middle middle = JsonUtil.toObject(result.getData(), Middle.class);
                    showMiddle(middle);
                }
            }

            @Override
            public void onFailed(int status) {

            }
        });
    }

    private void showMiddle(Middle middle) {
        // Saves the service phone under OMG_serviceTel only when it is non-empty, so an empty
        // answer keeps the earlier saved number.
        if (middle != null && middle.getSysInfo() != null && !TextUtils.isEmpty(middle.getSysInfo().getServiceTel())) {
            SPUtil.saveString("OMG_serviceTel", middle.getSysInfo().getServiceTel());
        }
    }

    /**
     * 获取底部图标数据
     */
    private void doGetBottomIcon() {
        // Stops the spinner as soon as the bottom icon request starts.
        binding.swipeRefreshLayout.setRefreshing(false);
        // Reads the city from preferences again instead of using the field, so it uses the latest
        // saved city; a missing city fails on getId.
        City mCity = SPUtil.getObjFromShare("city", City.class);
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/public/bottomIcon?cityId=%s&sysName=%s", mCity.getId(), "app"),
                                               HeaderHelper.getHeader(true),
                                               new ObjectHttpResponseHandler() {
                                                   @Override
                                                   public void onSuccess(ApiResult result) {
                                                       if (result.getErrcode() == 0) {
                                                           BottomIcon bottomIcon = JsonUtil.toObject(result.getData(), BottomIcon.class);
                                                           // A success with errcode 0 leads to a
                                                           // BottomIconEvent; other answers post nothing.
                                                           doGetOrderNum(bottomIcon);
                                                       }
                                                   }

                                                   @Override
                                                   public void onFailed(int status) {

                                                   }
                                               });
    }

    private void updateBottomIconNum(BottomIcon bottomIcon, int orderNum) {
        //未读通知数量
        int noticeNum = DbUtil.getNoticeService().countUnRead();
        // Sends the icons with the order count and the unread notice count from the local notice
        // store; subscribers elsewhere redraw the bottom bar.
        EventBus.getDefault().post(new BottomIconEvent(bottomIcon, orderNum, noticeNum));
    }

    private void doGetOrderNum(final BottomIcon bottomIcon) {
        // Passes an order count of 0 in both branches of the user check.
        if (AppContext.getUser_2() == null) {
            updateBottomIconNum(bottomIcon, 0);
        } else {
            updateBottomIconNum(bottomIcon, 0);
        }
    }

    /**
     * 获取弹出广告
     */
    private void doGetPopAds() {
        // Fetches the pop-up ad; the chosen popup is shown over the list after a short delay.
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/adv/costPerPopup?cityId=%s&sysName=%s", mCity.getId(), "app"),
                                               HeaderHelper.getHeader(),
                                               new ObjectHttpResponseHandler() {
                                                   @Override
                                                   public void onSuccess(ApiResult result) {
                                                       ((BaseActivity) _mActivity).closeProgressDialog();
                                                       // The dialog is closed before the errcode check, so
                                                       // even an error answer removes it.
                                                       if (result.getErrcode() == 0) {
                                                           popAdvertisement = JsonUtil.toObject(result.getData(),
                                                                                                Advertisement.class);
                                                           if (popAdvertisement != null) {
                                                               // The show time is saved as soon as an ad arrives,
                                                               // before showType is checked, so a type that ends in
                                                               // return still records a time.
                                                               SPUtil.saveLong("showIndexPopWinAdsTime", System.currentTimeMillis());
                                                               // showType 0, 1 and 2 choose the image, text and
                                                               // video popups; any other value returns without
                                                               // showing anything.
                                                               if (popAdvertisement.getShowType() == 0) {
                                                                   topAdsPopupWindow = new AdsIndexImgPopupWin(_mActivity,
                                                                                                               popAdvertisement);
                                                               } else if (popAdvertisement.getShowType() == 1) {
                                                                   topAdsPopupWindow = new AdsIndexTxtPopupWin(_mActivity,
                                                                                                               popAdvertisement);
                                                               } else if (popAdvertisement.getShowType() == 2) {
                                                                   topAdsPopupWindow = new AdsIndexVideoPopupWin(_mActivity,
                                                                                                                 popAdvertisement);
                                                               } else {
                                                                   return;
                                                               }
                                                               // Clipping is off so the popup may extend past the
                                                               // screen edges.
                                                               topAdsPopupWindow.setClippingEnabled(false);
                                                               // Posted to the list and delayed 200 ms rather than
                                                               // shown in the callback, so the swipe layout anchor
                                                               // is attached to its window when showAtLocation
                                                               // runs.
                                                               binding.recyclerView.postDelayed(new Runnable() {
                                                                   @Override
                                                                   public void run() {
                                                                       topAdsPopupWindow.showAtLocation(binding.swipeRefreshLayout,
                                                                                                        Gravity.RIGHT,
                                                                                                        0,
                                                                                                        0);
                                                                   }
                                                               }, 200);

                                                           }
                                                       }
                                                   }

                                                   @Override
                                                   public void onFailed(int status) {
                                                       ((BaseActivity) _mActivity).closeProgressDialog();
                                                   }
                                               });
    }

    /**
     * Loads one page of recommended products; isMore false is the first page after the section
     * chain, and isMore true comes from the list's load-more listener.
     */
    private void doGetUFullPageGoods(boolean isMore) {
        // After a city change, the first load-more request is dropped and the flag cleared; a
        // first-page call with isMore false does not consume it.
        if (isFromCityChange && isMore) {
            //切换城市不需要加载更多
            isFromCityChange = false;
        } else {
            binding.swipeRefreshLayout.setRefreshing(true);
            // The list updates its own pageNo and pageSize from isMore; the URL below reads them
            // right after.
            binding.recyclerView.loadData(isMore);
            String url = String.format("api/products/queryForRecommend?pageNo=%s&pageSize=%s", binding.recyclerView.pageNo, binding.recyclerView.pageSize);
            HttpHelper.getHelper().httpsMallAppShopGet(url, HeaderHelper.getHeader(), null, new ObjectHttpResponseHandler() {
                @Override
                public void onSuccess(ApiResult result) {
                    // loadingMore is reset on every reply so the list can ask for the next page
                    // again.
                    binding.recyclerView.loadingMore = false;
                    binding.swipeRefreshLayout.setRefreshing(false);
                    if (result.getErrcode() == 0) {
                        ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                        if (listResult != null) {
                            // More pages exist while the current page is below the total; page 2
                            // of 5 keeps loading, and page 5 of 5 stops.
                            binding.recyclerView.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();
                            List<HomePageProducts> list = JsonUtil.toList(listResult.getData(), HomePageProducts.class);
                            // The first page finishes the section phase: in collect mode items is
                            // rebuilt from arrayMap, then the "-为您推荐-" label goes after the
                            // sections and before any product.
                            if (!isMore) {//刷新时处理一下数据
                                if (!start) {
                                    dataConversion();
                                }
                                items.add("-为您推荐-");
                                footerBinding.tvMore.setVisibility(View.VISIBLE);
                            }
                            // A null or empty product page still refreshes the list so the label
                            // and sections show.
                            if (list != null && list.size() > 0) {
                                items.addAll(list);
                            }
                            setAdapter();
                        } else {
                            // A null list wrapper steps pageNo back by one, even on the first
                            // page.
                            binding.recyclerView.pageNo -= 1;
                        }
                    } else {
                        // On a non-zero errcode, pageNo steps back only for load-more, and a first
                        // page in collect mode still rebuilds the sections without the label.
                        if (isMore) {
                            binding.recyclerView.pageNo -= 1;
                        } else if (!start) {
                            dataConversion();
                        }
                        setAdapter();
                    }
                }

                @Override
                public void onFailed(int status) {
                    binding.recyclerView.loadingMore = false;
                    binding.swipeRefreshLayout.setRefreshing(false);
                    // A network failure always steps pageNo back, and a first page in collect mode
                    // still shows the parked sections.
                    binding.recyclerView.pageNo -= 1;
                    if (!isMore && !start) {
                        dataConversion();
                    }
                    setAdapter();
                }
            });
        }
    }

    /**
     * Rebuilds items from arrayMap in a fixed order: positions 1, 2, 3 and 4 ad groups, hot types,
     * specials, eat merchants, position 8 ad groups, then alliance merchants; whatever items held
     * before is discarded.
     */
    private void dataConversion() {
        //请注意顺序！
        items.clear();

        // The casts rely on each key being written only with its matching type: ad group lists for
        // 1, 2, 3, 4 and 8, and body objects for 5, 6, 7 and 9; a missing key reads as null and is
        // skipped.
        Object value1 = arrayMap.get(POSITION_1_INDEX);
        List<AdvertisementGroup> list1 = (List<AdvertisementGroup>) value1;
        if (list1 != null && list1.size() > 0) {
            items.addAll(list1);
        }

        Object value2 = arrayMap.get(POSITION_2_SHOP);
        List<AdvertisementGroup> list2 = (List<AdvertisementGroup>) value2;
        if (list2 != null && list2.size() > 0) {
            items.addAll(list2);
        }

        Object value3 = arrayMap.get(POSITION_3_INDEX_GOODS);
        List<AdvertisementGroup> list3 = (List<AdvertisementGroup>) value3;
        if (list3 != null && list3.size() > 0) {
            items.addAll(list3);
        }

        Object value4 = arrayMap.get(POSITION_4_INDEX_EAT);
        List<AdvertisementGroup> list4 = (List<AdvertisementGroup>) value4;
        if (list4 != null && list4.size() > 0) {
            items.addAll(list4);
        }

        Object value5 = arrayMap.get(POSITION_5_EatHotTop);
        TypeModelBody body5 = (TypeModelBody) value5;
        if (body5 != null) {
            items.add(body5);
        }

        Object value6 = arrayMap.get(POSITION_6_Specials);
        SpecialMutilBody body6 = (SpecialMutilBody) value6;
        if (body6 != null) {
            items.add(body6);
        }

        Object value7 = arrayMap.get(POSITION_7_RMForEat);
        RecommendMerchentBody body7 = (RecommendMerchentBody) value7;
        if (body7 != null) {
            items.add(body7);
        }

        Object value8 = arrayMap.get(POSITION_8_INDEX_ALLIANCE);
        List<AdvertisementGroup> list8 = (List<AdvertisementGroup>) value8;
        if (list8 != null && list8.size() > 0) {
            items.addAll(list8);
        }

        Object value9 = arrayMap.get(POSITION_9_RMForALLIANCE);
        RecommendMerchentBody body9 = (RecommendMerchentBody) value9;
        if (body9 != null) {
            items.add(body9);
        }
    }

    /**
     * On the first call this builds the adapter, grid, wrapper, header, footer and load-more hook;
     * on later calls it hands items to the adapter, refreshes the wrapper, and closes the progress
     * dialog.
     */
    private void setAdapter() {
        if (wrapper == null) {//首次设置数据
            adapter = new MultiTypeAdapter();
            // Each item class is bound to one view binder, so only these classes may be put into
            // items; ad groups get this fragment for their click callbacks.
            adapter.register(AdvertisementGroup.class, new AdsItemViews(_mActivity, this));
            adapter.register(TypeModelBody.class, new MultiItemEatTypeBodyAdapter(_mActivity));
            adapter.register(SpecialMutilBody.class, new MultiItemSpecialGalleryBodyAdapter(_mActivity));
            adapter.register(RecommendMerchentBody.class, new MultiItemRecommendMerchantBodyAdapter(_mActivity));
            // Strings render as a centred text row; the only string added here is the
            // recommendation label.
            adapter.register(String.class, new TextItemView());
            adapter.register(HomePageProducts.class, new MallProductItemView(_mActivity));
            // Two-column grid: products take one span so two fit per row, and every other item
            // spans both columns.
            layoutManager = new GridLayoutManager(_mActivity, 2);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Positions below the last index of items are sized by item type; that last
                    // index and any later position, such as header or footer rows beyond items,
                    // get one span. With 10 items, position 9 gets 1.
                    if (position < items.size() - 1) {//最后一个是占位位置
                        Object item = items.get(position);
                        if (item instanceof AdvertisementGroup) {
                            return 2;
                        } else if (item instanceof HomePageProducts) {
                            return 1;
                        } else if (item instanceof String) {
                            return 2;
                        } else if (item instanceof SpecialMutilBody) {
                            return 2;
                        } else if (item instanceof RecommendGoodsBody) {
                            return 2;
                        } else if (item instanceof RecommendBrand) {
                            return 2;
                        } else if (item instanceof RecommendMerchentBody) {
                            return 2;
                        }
                        return 2;
                    }
                    return 1;
                }
            });
            // The list has a fixed size, so item changes do not trigger a size relayout of the
            // RecyclerView itself.
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setHasFixedSize(true);
            // The wrapper is what the list displays; every refresh must go through it so header
            // and footer positions stay in step.
            wrapper = new HeaderAndFooterWrapper(adapter);
            // Must follow wrapper creation, since initHeaderView adds its views to the wrapper.
            initHeaderView();
            binding.recyclerView.setAdapter(wrapper);
            // Scrolling to the end asks for the next product page.
            binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
                @Override
                public void onLoad() {
                    doGetUFullPageGoods(true);
                }
            });
        } else {
            ((BaseActivity) _mActivity).closeProgressDialog();
            // Passes the current items to the adapter before refreshing, since items may have been
            // cleared or rebuilt since the last call.
            adapter.setItems(items);
            wrapper.notifyDataSetChanged();//刷新列表
        }
    }

    //登陆注销事件响应
    @Subscribe
    public void onLoginStatusEvent(LoginStatusEvent event) {
        // After login or logout, the icons, top info and the whole section chain reload in collect
        // mode, so the list is rebuilt in one pass at the product step.
        start = false;
        doGetTopIcon();
        doGetTopInfo();
        doGetAds();
    }

    /**
     * Ad clicks from the banner, and from list items that call back here, all go through
     * AdvertisementOpenUtil.openWay.
     */
    @Override
    public void openWayListener(Context context, Advertisement ads) {
        AdvertisementOpenUtil.openWay(context, ads);
    }

    //首页底部推荐商品点击事件
    @Override
    public void itemClick(HomePageProducts data) {
        // Opens product details for the tapped recommended product through a StartFragmentEvent,
        // so the hosting screen, not this fragment, performs the navigation.
        Bundle bundle = new Bundle();
        bundle.putInt("productId", data.getId());
        bundle.putInt("closeTag", 1);//返回上一层 不返回主页
        EventBus.getDefault().post(new StartFragmentEvent(ProductDetailsMainFragment.newInstance(bundle)));
    }
}
