/*
 * Builds the app's home screen: a pull-to-refresh list whose header holds city-specific ads,
 * icons, headlines, a newbie guide and recommended merchants, followed by a two-column grid of
 * recommended products that loads more pages as the user scrolls. initViews starts four requests
 * at once. The doGetAds request begins a chain: its callback starts the second ad batch, which
 * starts both merchant lists, and the first of those then starts the hot types and the specials,
 * which finally loads the first product page. Ad and merchant responses clear the shared isBlank
 * flags, and showModelTitle reads them after a delay to show or hide three entry rows. The
 * fragment also routes scan results, reloads on city change or relocation, and posts bottom-bar
 * counts over EventBus.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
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
import com.tn.omg.common.app.adapter.index.AdvertisementGroupAdapter;
import com.tn.omg.common.app.adapter.index.EatTypeAdapter;
import com.tn.omg.common.app.adapter.index.OmgClassroomIndexAdapter;
import com.tn.omg.common.app.adapter.index.RecommendBrandAdapter;
import com.tn.omg.common.app.adapter.index.RecommendGoodsAdapter;
import com.tn.omg.common.app.adapter.index.RecommendMerchantAdapter;
import com.tn.omg.common.app.adapter.index.SpecialGalleryAdapter;
import com.tn.omg.common.app.adapter.mall.MallProductAdapter;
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
import com.tn.omg.common.databinding.HeaderIndexBinding;
import com.tn.omg.common.db.util.DbUtil;
import com.tn.omg.common.event.BottomIconEvent;
import com.tn.omg.common.event.ChangeCityEvent;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.common.event.member.MemberLevelChangeEvent;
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
import com.tn.omg.common.model.index.RecommendGoods;
import com.tn.omg.common.model.index.Special;
import com.tn.omg.common.model.mall.HomePageProducts;
import com.tn.omg.common.model.order.OrderNum;
import com.tn.omg.common.model.promotion.Merchant;
import com.tn.omg.common.model.promotion.Middle;
import com.tn.omg.common.model.promotion.TypeModel;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.ApiUFullResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.ObjectHttpResponseNoInterceptorHandler;
import com.tn.omg.common.net.ObjectUFullHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.utils.AdvertisementOpenUtil;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.PicAdapterUtil;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.T;
import com.tn.omg.common.utils.ViewHelper;
import com.tn.omg.common.zxing.decode.DecodeActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the single listener for view clicks, swipe refresh, ad taps from the header adapters and
 * banner, and product taps from the grid adapter, so all of these callbacks are methods of this
 * class.
 */
public class IndexFragment extends LocationFragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, AdvertisementOpenListener, MallProductAdapter.ItemOnClickListener {

    /**
     * Root binding for the fragment layout; it is set in onCreateView before initViews runs, and
     * every later callback writes into it.
     */
    private FragmentIndexBinding binding;
    /**
     * Header and footer are inflated on their own and handed to the grid adapter, so they scroll
     * with the product cells rather than sitting outside the list.
     */
    private HeaderIndexBinding headerBinding;
    private FooterIndexBinding footerBinding;
    /**
     * City read from shared preferences under "city"; every request builds its cityId from this
     * object, and onCityChange and afterLocation replace or update it.
     */
    private City mCity;
    /**
     * The adapter and recommendGoodsList share one list instance, so doGetUFullPageGoods changes
     * the list in place and then only notifies the adapter.
     */
    private MallProductAdapter guessYouLikeAdapter;
    List<HomePageProducts> recommendGoodsList;
    private String TAG = "IndexFragment";
    private MyLocation location;
    /**
     * Query parameters shared by both merchant requests, afterLocation and onCityChange; each put
     * overwrites the key, so the "sys" value is whatever the last merchant method put before its
     * request.
     */
    private RequestUrlParams params = new RequestUrlParams();

    /**
     * 页面显示广告(首页弹窗)
     */
    PopupWindow topAdsPopupWindow;
    AdsIndexTxtPopupWin txtPopupWin;

    /**
     * The three flags start true, are reset to true in onRefresh, and become false as soon as any
     * response for their section carries at least one item; showModelTitle turns them into row
     * visibility.
     */
    private boolean isBlankUfunll = true;
    private boolean isBlankEat = true;
    private boolean isBlankCityWide = true;
    /**
     * Merchant id parsed from the last scanned payment link in onActivityResult.
     */
    private Long merchantId;
    /**
     * Last parsed top-icon response, kept after the callback finishes.
     */
    private IndexTopIcon indexTopIcon;
    /**
     * Guide list from doGetTopInfo; showNewbieGuide cuts it to its first three entries before
     * showing them.
     */
    private List<NewbieGuide> newbieGuides;
    /**
     * 获取订单量
     */
    RequestUrlParams orderNumParams = new RequestUrlParams();

    /**
     * Returns a new fragment with no arguments; all state is loaded in initViews.
     */
    public static IndexFragment newInstance() {
        return new IndexFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root view itself and the
        // container attaches it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_index, container, false);
        // initViews must run after the binding is set, because it registers listeners on binding
        // views and starts requests whose callbacks write into them.
        initViews();
        return binding.getRoot();
    }

    private void initViews() {
        // The isRegistered guard matters when the view is created again for the same fragment,
        // because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mCity = SPUtil.getObjFromShare("city", City.class);
        // The header and footer bindings have to exist before any request starts, because every
        // response callback writes into headerBinding or footerBinding.
        initHeaderView();
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        // These four requests run in parallel. doGetAds2 closes the progress dialog shown just
        // above, on both success and failure.
        doGetTopIcon();
        doGetTopInfo();
        doGetAds();
        doGetSysInfo();
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        // A pull calls onRefresh, which relocates and reloads the header and the bottom-bar
        // counts.
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        //自定义下拉顶部反回
        binding.swipeRefreshLayout.setProgressViewOffset(true, -20, 10);
        // A tap on the toolbar jumps the grid back to the first position, which is the header; the
        // null check covers taps that arrive before initHeaderView sets the layout manager.
        binding.toolbar.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (layoutmanager != null) {
                    layoutmanager.scrollToPositionWithOffset(0, 0);
                }
            }
        });

        // Shows the stored city name; a tap opens city selection through onClick.
        binding.tvCity.setText(mCity.getName());
        binding.tvCity.setOnClickListener(this);
        binding.imgSearch.setOnClickListener(this);
        binding.imgScan.setOnClickListener(this);

    }

    private void initHeaderView() {
        // Both views are inflated with no parent, since the adapter places them as its header and
        // footer rows.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.header_index, null, false);
        footerBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.footer_index, null, false);
        recommendGoodsList = new ArrayList<>();
        guessYouLikeAdapter = new MallProductAdapter(_mActivity, recommendGoodsList);
        guessYouLikeAdapter.setmHeaderView(headerBinding.getRoot());
        guessYouLikeAdapter.setmFooterView(footerBinding.getRoot());
        // Two columns in vertical orientation; the reference is kept in the layoutmanager field so
        // the toolbar tap can scroll it to the top.
        layoutmanager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutmanager);
        binding.recyclerView.setAdapter(guessYouLikeAdapter);
        // When the list reaches its end, onLoad asks for the next page with isMore true, which
        // appends to the current items instead of replacing them.
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetUFullPageGoods(true);
            }
        });
        // Product taps reach itemClick, and the header and footer rows below reach onClick.
        guessYouLikeAdapter.setOnclickListener(this);
        headerBinding.rlTopAlliance.setOnClickListener(this);
        headerBinding.rlTopEat.setOnClickListener(this);
        headerBinding.rlTopUfull.setOnClickListener(this);
        headerBinding.holder.setOnClickListener(this);
        headerBinding.imgIcon.setOnClickListener(this);
        footerBinding.tvMore.setOnClickListener(this);
    }

    /**
     * Only delegates to the parent; hiding and showing the fragment does not reload any data.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Dispatches on the view id. City and search open their fragments with the "mainFragmentReady"
     * flag set, the scan icon opens the decoder for a result, and the three entry rows and the
     * footer open their list screens.
     */
    @Override
    public void onClick(View view) {
        L.v("点击的控件Id:" + view.getId());
        if (view.getId() == R.id.tvCity) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("mainFragmentReady", true);
            super.nextFragment(SelectCityFragment.newInstance(bundle));
        } else if (view.getId() == R.id.imgSearch) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("mainFragmentReady", true);
            super.nextFragment(SearchNoAminFragment.newInstance(bundle));
        } else if (view.getId() == R.id.imgScan) {
            Intent intent = new Intent(_mActivity, DecodeActivity.class);
            intent.putExtra("jumpToChildMessage", "扫码付钱");
            // Request code 0x106 is the same value onActivityResult checks before it parses the
            // scan.
            startActivityForResult(intent, 0x106);
        } else if (view.getId() == R.id.rl_top_alliance) {
            super.nextFragment(AllianceListFragment.newInstance());
        } else if (view.getId() == R.id.rl_top_eat) {
            super.nextFragment(PromotionFragment.newInstance());
        } else if (view.getId() == R.id.rl_top_ufull || view.getId() == R.id.tv_more) {
            super.nextFragment(MallMainFragment.newInstance());
        }
    }

    /**
     * Shows the spinner and starts a new location fix; the header requests are issued again from
     * afterLocation rather than here.
     */
    @Override
    public void onRefresh() {
        binding.swipeRefreshLayout.setRefreshing(true);
        doLocation();
        // Bottom-bar icons and counts reload on every pull, but they are not requested in
        // initViews.
        doGetBottomIcon();
        // The flags go back to true so that the next round of responses decides the entry rows
        // from scratch instead of keeping the earlier result.
        isBlankUfunll = true;
        isBlankEat = true;
        isBlankCityWide = true;
    }


    /**
     * Runs when a location fix finishes. Both branches issue the same three header requests, but
     * only a non-null fix stores its coordinates first, so a failed fix reloads with whatever
     * coordinates the city already holds.
     */
    @Override
    protected void afterLocation(AMapLocation loc) {
        // Stops the spinner that onRefresh started, whether or not a fix was obtained.
        binding.swipeRefreshLayout.setRefreshing(false);
        if (loc != null) {
            location = new MyLocation(loc);
            // Both the location and the updated city are saved, so later reads of "city" from
            // preferences, as in doGetBottomIcon and onCityChange, carry these coordinates.
            SPUtil.saveObjToShare("location", location);
            mCity.setLatitude(location.getLatitude());
            mCity.setLongitude(location.getLongitude());
            SPUtil.saveObjToShare("city", mCity);
            // Coordinates become strings, and a missing value becomes an empty string. For
            // example, a longitude of 121.5 is put as "121.5", and a null longitude is put as "".
            params.put("lng", mCity == null ? "" : mCity.getLongitude() == null ? "" : mCity.getLongitude() + "");
            params.put("lat", mCity == null ? "" : mCity.getLatitude() == null ? "" : mCity.getLatitude() + "");
            //首页广告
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
     * Receives city changes over EventBus. The event object itself is not read; the new city is
     * taken again from preferences, and nothing happens if none is stored.
     */
    @Subscribe
    public void onCityChange(ChangeCityEvent changeCityEvent) {

        mCity = SPUtil.getObjFromShare("city", City.class);
        if (mCity != null) {
            binding.tvCity.setText(mCity.getName());
            // The page number is reset to 1 along with the new city id in the shared params.
            params.put("cityId", mCity.getId());
            params.put("pageNo", 1);
            //首页广告 -- 顶部icon
            doGetTopIcon();
            // doGetSysInfo is not issued again here, so the saved service number stays the one
            // from the first load.
            doGetTopInfo();
            doGetAds();
        }
    }

    /**
     * Sorts a scan result into four outcomes. Text holding both '#' and "http" or "HTTP" whose
     * part before '#' equals Urls.HEAD_URL_H5 opens payment, but only for "#/fpPay" links. Such
     * text with any other prefix, or any text holding http without '#', opens as a link. Anything
     * else is shown as plain text.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0x106 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getStringExtra("scan_result") != null) {
                final String resultContent = data.getStringExtra("scan_result");
                L.v("扫码返回结果： --- " + resultContent);
                if (resultContent.contains("#") && (resultContent.contains("http")
                        || resultContent.contains("HTTP"))) {
                    String url = resultContent.substring(0, resultContent.indexOf("#"));
                    L.v("扫码返回URL" + url);
                    // A link that has the expected prefix but no "#/fpPay" part does nothing at
                    // all.
                    if (url.equals(Urls.HEAD_URL_H5)) {
                        if (resultContent.contains("#/fpPay")) {
                            String merchantIdStr;
                            String accountIdStr = "";
                            Bundle bundle = new Bundle();
                            // Example: for a rest of "#/fpPay/123/accountId/45",
                            // lastIndexOf("fpPay") + 6 skips "fpPay/", lastIndexOf("accountId") -
                            // 1 stops before the '/', giving "123", and the text after the last
                            // '/' gives "45". For "#/fpPay/123", the merchant id is the text after
                            // the last '/', which is "123".
                            if (resultContent.contains("accountId")) {
                                merchantIdStr = resultContent.substring(resultContent.lastIndexOf("fpPay") + 6, resultContent.lastIndexOf("accountId") - 1);
                                accountIdStr = resultContent.substring(resultContent.lastIndexOf("/") + 1, resultContent.length());
                                L.v("子账户ID," + accountIdStr);
                            } else {
                                merchantIdStr = resultContent.substring(resultContent.lastIndexOf("/") + 1, resultContent.length());
                            }
                            L.v("门店ID：" + merchantIdStr);
                            // A parse failure of either id, such as a non-numeric segment, shows a
                            // toast instead of opening payment. The account id is put only when
                            // its string is non-empty.
                            try {
                                merchantId = Long.parseLong(merchantIdStr);
                                if (!TextUtils.isEmpty(accountIdStr)) {
                                    bundle.putLong("accountId", Long.parseLong(accountIdStr));
                                }
                                bundle.putLong("merchantId", merchantId);
                                super.nextFragment(FavorablePayFragment.newInstance(bundle));
                            } catch (Exception e) {
                                T.l("扫码失败，请更新版本或咨询平台");
                            }
                        }
                    } else {
                        gotoURL(resultContent);
                    }
                } else if (resultContent.contains("http") || resultContent.contains("HTTP")) {
                    gotoURL(resultContent);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("notice", resultContent);
                    super.nextFragment(ScanResultFragment.newInstance(bundle));
                }
            }
        }
    }

    /**
     * Opens the text as a link with ACTION_VIEW. If no installed activity can handle it, the raw
     * text is shown in the scan result screen instead.
     */
    private void gotoURL(String resultContent) {
        Uri uri = Uri.parse(resultContent);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Bundle bundle = new Bundle();
            bundle.putString("notice", resultContent);
            super.nextFragment(ScanResultFragment.newInstance(bundle));
        }
    }

    /**
     * Loads the header's top icon block for the current city. The whole holder is hidden unless
     * the response has at least one icon. When the response includes an ad image, its height is
     * set from PicAdapterUtil.getHeight4Width for the screen width. The popup ad is then requested
     * only when the time saved by doGetPopAds does not fall on today.
     */
    private void doGetTopIcon() {
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/index/top/icon?cityId=%s&sysName=%s", mCity.getId(), "app"), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                // This callback also ends a pull-to-refresh spinner, on failure as well as
                // success.
                binding.swipeRefreshLayout.setRefreshing(false);
                if (result.getErrcode() == 0) {
                    indexTopIcon = JsonUtil.toObject(result.getData(), IndexTopIcon.class);
                    if (indexTopIcon != null && indexTopIcon.getIndexTopIcons() != null
                            && indexTopIcon.getIndexTopIcons().size() != 0) {
                        if (indexTopIcon.getAdvertisement() != null && indexTopIcon.getAdvertisement().getImgUrl() != null) {
                            int videoHeight = PicAdapterUtil.getHeight4Width(indexTopIcon
                                    .getAdvertisement().getImgUrl(), DisplayUtils.getScreenWidth());
                            // The holder and the image take the same computed height, so the image
                            // fills the holder at the width it was scaled for.
                            headerBinding.holder.getLayoutParams().height = videoHeight;
                            headerBinding.imgIcon.getLayoutParams().height = videoHeight;
                            Glide.with(_mActivity).load(indexTopIcon
                                    .getAdvertisement().getImgUrl()).into(headerBinding.imgIcon);
                            headerBinding.imgIcon.setVisibility(View.VISIBLE);
                        } else {
                            // Without an ad image, the holder wraps its content and the image view
                            // is removed from layout.
                            headerBinding.holder.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            headerBinding.imgIcon.setVisibility(View.GONE);
                        }
                        List<Advertisement> icons = indexTopIcon.getIndexTopIcons();
                        if (icons != null && !icons.isEmpty()) {
                            headerBinding.iconView.setmDatas(icons);
                            headerBinding.iconView.setVisibility(View.VISIBLE);
                        } else {
                            headerBinding.iconView.setVisibility(View.GONE);
                        }
                        headerBinding.holder.setVisibility(View.VISIBLE);
                        // doGetPopAds saves this timestamp only when it receives an ad, so a day
                        // with no popup ad lets every later load ask again.
                        if (!DateUtil.isToday(new Date(SPUtil.getLong("showIndexPopWinAdsTime")))) {
                            doGetPopAds();
                        }
                    } else {
                        headerBinding.holder.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailed(int code) {
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Loads the headlines and the newbie guide for the current city in one request and hands each
     * part to its own display method.
     */
    private void doGetTopInfo() {
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/index/topInfo?cityId=%s&sysName=%s", mCity.getId(), "app"), HeaderHelper.getHeader(true), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    IndexTopInfo topInfo = JsonUtil.toObject(result.getData(), IndexTopInfo.class);
                    showHeadline(topInfo.getHeadlines());
                    newbieGuides = topInfo.getNewbieGuides();
                    showNewbieGuide();
                }
            }

            @Override
            public void onFailed(int code) {

            }
        });
    }

    /**
     * Hides the guide row once the stored "OPEN_COUNT_TOP" value is above 3, or when fewer than
     * three guides came back. Otherwise it shows exactly the first three in a horizontal list. For
     * example, 5 guides show the first 3, and 2 guides hide the row.
     */
    private void showNewbieGuide() {
        if (SPUtil.getInt("OPEN_COUNT_TOP") > 3) {
            headerBinding.lineNewbieGuide.setVisibility(View.GONE);
        } else if (newbieGuides == null || newbieGuides.size() < 3) {
            headerBinding.lineNewbieGuide.setVisibility(View.GONE);
        } else {
            // subList returns a view of the first three entries, and it replaces the field, so
            // later reads see only those three.
            newbieGuides = newbieGuides.subList(0, 3);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            headerBinding.rViewNewbieGuide.setLayoutManager(linearLayoutManager);
            OmgClassroomIndexAdapter mAdapter = new OmgClassroomIndexAdapter(_mActivity, newbieGuides);
            headerBinding.rViewNewbieGuide.setAdapter(mAdapter);

            headerBinding.lineNewbieGuide.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 头条
     */

    private void showHeadline(List<Advertisement> headlines) {
        // Each flipper page holds two headlines, i and i + 1, so the loop steps by 2. For example,
        // 5 headlines give pages (0,1), (2,3) and (4), and the last page's second line is blank.
        if (headlines != null && headlines.size() > 0) {
            headerBinding.llHeadline.setVisibility(View.VISIBLE);
            // All pages are removed first, so a reload does not keep pages from an earlier
            // response.
            headerBinding.viewFlipper.removeAllViews();
            for (int i = 0; i < headlines.size(); i += 2) {
                // 初始化广告头条页
                final Advertisement headline = headlines.get(i);
                View view = headerBinding.viewFlipper.getChildAt(i);
                if (view != null) {
                    showViewFlipper(view, headlines, headline, i);
                } else {
                    View headlineView = View.inflate(_mActivity, R.layout.viewfipper_headline, null);
                    showViewFlipper(headlineView, headlines, headline, i);
                    // Pages are appended at the current child count, which keeps them in headline
                    // order.
                    headerBinding.viewFlipper.addView(headlineView, headerBinding.viewFlipper.getChildCount());
                }
            }
            // Auto-start is set after every page has been added.
            headerBinding.viewFlipper.setAutoStart(true);
        } else {
            headerBinding.llHeadline.setVisibility(View.GONE);
        }
    }

    /**
     * Fills one flipper page. The first slot gets text, image and label from headline, and the
     * second slot gets text and label from the next entry when one exists. Both text and image
     * taps of the first slot open that headline's ad.
     */
    private void showViewFlipper(View view, List<Advertisement> headlines, final Advertisement headline, int i) {
        final TextView textView1 = ViewHelper.$(view, R.id.textView);
        textView1.setText(headline.getTitle());
        ImageView imageView = ViewHelper.$(view, R.id.imageView);
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToAdsOpen(headline);
            }
        });
        Glide.with(_mActivity).load(headline.getImgUrl()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToAdsOpen(headline);
            }
        });
        TextView label1 = ViewHelper.$(view, R.id.tv_label1);
        // An empty label hides its tag view instead of showing an empty one.
        if (TextUtils.isEmpty(headline.getLabel())) {
            label1.setVisibility(View.GONE);
        } else {
            label1.setText(headline.getLabel());
            label1.setVisibility(View.VISIBLE);
        }
        TextView textView2 = ViewHelper.$(view, R.id.textView2);
        TextView label2 = ViewHelper.$(view, R.id.tv_label2);
        // When index i is the last headline, or the next entry is null, the second line is cleared
        // and its label hidden, so a reused view shows nothing stale.
        if (headlines.size() > i + 1) {
            final Advertisement headline2 = headlines.get(i + 1);
            if (headline2 != null) {
                textView2.setText(headline2.getTitle());
                textView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
     * Headlines whose open way is 4 do nothing when tapped; every other value is passed to
     * AdvertisementOpenUtil.
     */
    private void goToAdsOpen(Advertisement headline) {
        if (headline.getOpenWay() == 4) {
            return;
        }
        AdvertisementOpenUtil.openWay(_mActivity, headline);
    }


    /**
     * Loads the recommended specials into a horizontal gallery, and any non-empty result marks the
     * eat section as filled. This success path is the one place in this chain that starts the
     * first product page, with isMore false.
     */
    private void doGetSpecialsForRec() {
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/special/listForRec?cityId=%s&sysName=%s", mCity.getId(), "app"), HeaderHelper.getHeader(true), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    List<Special> specials = JsonUtil.toList(result.getData(), Special.class);
                    if (specials != null && specials.size() > 0) {
                        isBlankEat = false;
                    }
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    headerBinding.recyclerviewSpecial.setLayoutManager(linearLayoutManager);
                    SpecialGalleryAdapter mAdapter = new SpecialGalleryAdapter(_mActivity, specials);
                    headerBinding.recyclerviewSpecial.setAdapter(mAdapter);
                    // The product grid loads only after this request succeeds with errcode 0; if
                    // it fails, the grid stays empty until the user scrolls for more.
                    doGetUFullPageGoods(false);
                }
            }

            @Override
            public void onFailed(int code) {

            }
        });
    }

    /**
     * Loads the hot category types into a horizontal list, and any non-empty result also marks the
     * eat section as filled.
     */
    private void doGetEatHotTop() {
        HttpHelper.getHelper().httpsAppUserGet("api/type/listForHot", HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    List<TypeModel> typeModels = JsonUtil.toList(result.getData(), TypeModel.class);
                    if (typeModels != null && typeModels.size() > 0) {
                        isBlankEat = false;
                    }
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    headerBinding.recyclerviewEatType.setLayoutManager(linearLayoutManager);
                    EatTypeAdapter mAdapter = new EatTypeAdapter(_mActivity, typeModels);
                    headerBinding.recyclerviewEatType.setAdapter(mAdapter);
                }
            }

            @Override
            public void onFailed(int code) {

            }
        });
    }

    /**
     * Loads the recommended merchants for the app's own section. The city id falls back to 0, and
     * the coordinates fall back to empty strings, when no city is set.
     */
    private void doGetRecommendMerchantForEat() {
        params.put("cityId", mCity == null ? 0 : mCity.getId());
        params.put("lng", mCity == null ? "" : mCity.getLongitude() == null ? "" : mCity.getLongitude() + "");
        params.put("lat", mCity == null ? "" : mCity.getLatitude() == null ? "" : mCity.getLatitude() + "");
        params.put("sys", "app");
        HttpHelper.getHelper().httpsAppUserGet("api/merchant/listForRecommend", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                // Hot types and specials are started before errcode is checked, so they run after
                // any successful response, even one carrying an error code, but not after a failed
                // request.
                doGetEatHotTop();
                doGetSpecialsForRec();
                if (result.getErrcode() == 0) {
                    List<Merchant> merchants = JsonUtil.toList(result.getData(), Merchant.class);
                    if (merchants != null && merchants.size() > 0) {
                        isBlankEat = false;
                    }
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    headerBinding.rViewEatMerchants.setLayoutManager(linearLayoutManager);
                    RecommendMerchantAdapter mAdapter = new RecommendMerchantAdapter(_mActivity, merchants);
                    headerBinding.rViewEatMerchants.setAdapter(mAdapter);
                }
            }

            @Override
            public void onFailed(int code) {

            }
        });
    }

    /**
     * Loads the recommended merchants for the alliance section. It uses the same params object and
     * endpoint as doGetRecommendMerchantForEat, and differs only in the "sys" value and the target
     * list, and any non-empty result fills the city-wide flag instead.
     */
    private void doGetRecommendMerchantForMA() {
        params.put("cityId", mCity == null ? 0 : mCity.getId());
        params.put("lng", mCity == null ? "" : mCity.getLongitude() == null ? "" : mCity.getLongitude() + "");
        params.put("lat", mCity == null ? "" : mCity.getLatitude() == null ? "" : mCity.getLatitude() + "");
        params.put("sys", "merchant_alliance");
        HttpHelper.getHelper().httpsAppUserGet("api/merchant/listForRecommend", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    List<Merchant> merchants = JsonUtil.toList(result.getData(), Merchant.class);
                    if (merchants != null && merchants.size() > 0) {
                        isBlankCityWide = false;
                    }
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    headerBinding.rViewAllianceMerchants.setLayoutManager(linearLayoutManager);
                    RecommendMerchantAdapter mAdapter = new RecommendMerchantAdapter(_mActivity, merchants);
                    headerBinding.rViewAllianceMerchants.setAdapter(mAdapter);
                }
            }

            @Override
            public void onFailed(int code) {

            }
        });
    }

    /**
     * 首页广告
     */
    private void doGetAds() {
        // First batch of ad positions for this city; showAds sends each returned position to its
        // own case, and success starts the second batch.
        String ids = "21,26,22";
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/adv/listByTypesForNew?cityId=%s&types=%s&sysName=%s", mCity.getId(), ids, "app"), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    List<AdvertisePojo> advertisePojos = JsonUtil.toList(result.getData(), AdvertisePojo.class);
                    showAds(advertisePojos);
                    doGetAds2();
                }
            }

            @Override
            public void onFailed(int code) {

            }
        });
    }

    /**
     * 首页广告
     */
    private void doGetAds2() {
        // Second batch of ad positions. Its callback closes the progress dialog opened in
        // initViews. On success it starts both merchant requests and schedules the entry row
        // update.
        String ids = "23,24,28";
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/adv/listByTypesForNew?cityId=%s&types=%s&sysName=%s", mCity.getId(), ids, "app"), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (result.getErrcode() == 0) {
                    List<AdvertisePojo> advertisePojos = JsonUtil.toList(result.getData(), AdvertisePojo.class);
                    showAds(advertisePojos);
                    doGetRecommendMerchantForEat();
                    doGetRecommendMerchantForMA();
                    // showModelTitle runs its check one second later, so responses that clear a
                    // flag after that moment are not reflected until the next call.
                    showModelTitle();
                }
            }

            @Override
            public void onFailed(int code) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });
    }


    /**
     * Sends each returned ad block to its header list by position. Groups at positions 22, 23, 24
     * and 28 clear the flag for their section when any group holds at least one ad. Position 26
     * goes to the banner, and positions with no case are ignored.
     */
    private void showAds(List<AdvertisePojo> advertisePojos) {
        for (int i = 0; i < advertisePojos.size(); i++) {
            AdvertisePojo advertisePojo = advertisePojos.get(i);
            switch (advertisePojo.getPosition()) {
                case 21:
                    List<AdvertisementGroup> groups = advertisePojo.getGroups();
                    AdvertisementGroupAdapter adapter = new AdvertisementGroupAdapter(_mActivity, groups);
                    // Each case builds a new adapter and layout manager, so a reload replaces the
                    // list contents rather than adding to them.
                    headerBinding.rViewIndexAds.setLayoutManager(new LinearLayoutManager(_mActivity));
                    headerBinding.rViewIndexAds.setAdapter(adapter);
                    // Ad taps in every list come back to openWayListener on this fragment.
                    adapter.setAdvertisementOpenListener(this);
                    break;
                case 22:
                    List<AdvertisementGroup> eatGroups = advertisePojo.getGroups();
                    if (eatGroups != null && eatGroups.size() > 0) {
                        for (AdvertisementGroup advertisementGroup : eatGroups) {
                            if (advertisementGroup.getAds() != null && advertisementGroup.getAds().size() > 0) {
                                isBlankEat = false;
                            }
                        }
                    }
                    AdvertisementGroupAdapter eatAdapter = new AdvertisementGroupAdapter(_mActivity, eatGroups);
                    headerBinding.rViewEatAds.setLayoutManager(new LinearLayoutManager(_mActivity));
                    headerBinding.rViewEatAds.setAdapter(eatAdapter);
                    eatAdapter.setAdvertisementOpenListener(this);
                    break;
                case 23:
                    List<AdvertisementGroup> ufullGroups = advertisePojo.getGroups();
                    if (ufullGroups != null && ufullGroups.size() > 0) {
                        for (AdvertisementGroup advertisementGroup : ufullGroups) {
                            if (advertisementGroup.getAds() != null && advertisementGroup.getAds().size() > 0) {
                                isBlankUfunll = false;
                            }
                        }
                    }
                    AdvertisementGroupAdapter ufullAdapter = new AdvertisementGroupAdapter(_mActivity, ufullGroups);
                    headerBinding.rView020Ads.setLayoutManager(new LinearLayoutManager(_mActivity));
                    headerBinding.rView020Ads.setAdapter(ufullAdapter);
                    ufullAdapter.setAdvertisementOpenListener(this);
                    break;
                case 24:
                    List<AdvertisementGroup> allianceGroups = advertisePojo.getGroups();
                    if (allianceGroups != null && allianceGroups.size() > 0) {
                        for (AdvertisementGroup advertisementGroup : allianceGroups) {
                            if (advertisementGroup.getAds() != null && advertisementGroup.getAds().size() > 0) {
                                isBlankCityWide = false;
                            }
                        }
                    }
                    AdvertisementGroupAdapter allianceAdapter = new AdvertisementGroupAdapter(_mActivity, allianceGroups);
                    headerBinding.rViewAllianceAds.setLayoutManager(new LinearLayoutManager(_mActivity));
                    headerBinding.rViewAllianceAds.setAdapter(allianceAdapter);
                    allianceAdapter.setAdvertisementOpenListener(this);
                    break;
                case 26:
                    List<Advertisement> bannerAds = advertisePojo.getAds();
                    showBannerAds(bannerAds);
                    break;
                case 28:
                    // Position 28 fills rView020Goods, the same list that doGetUFullRecommendGoods
                    // fills, so whichever response arrives last decides what that list shows.
                    List<AdvertisementGroup> goodsGroups = advertisePojo.getGroups();
                    if (goodsGroups != null && goodsGroups.size() > 0) {
                        for (AdvertisementGroup advertisementGroup : goodsGroups) {
                            if (advertisementGroup.getAds() != null && advertisementGroup.getAds().size() > 0) {
                                isBlankUfunll = false;
                            }
                        }
                    }
                    AdvertisementGroupAdapter goodsAdapter = new AdvertisementGroupAdapter(_mActivity, goodsGroups);
                    headerBinding.rView020Goods.setLayoutManager(new LinearLayoutManager(_mActivity));
                    headerBinding.rView020Goods.setAdapter(goodsAdapter);
                    goodsAdapter.setAdvertisementOpenListener(this);
                    break;
            }
        }
    }

    /**
     * The last offset listener added to the app bar is kept so the next banner load can remove it
     * before adding its own, instead of stacking one listener per load.
     */
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener;

    /**
     * Styles the city label and sets up the banner. With no banners, the label is selected and
     * tinted with the primary colour and the banner is hidden. Otherwise the label starts white,
     * and an app bar listener switches it to the primary colour once the visible banner height
     * drops below the scrim trigger.
     */
    private void showBannerAds(List<Advertisement> banner_adList) {
        // Index 2 is the label's right compound drawable. mutate gives it its own state, so the
        // colour filter does not change other views that share the same drawable.
        final Drawable drawable = binding.tvCity.getCompoundDrawables()[2].mutate();
        drawable.setBounds(0, 0, DisplayUtils.sp2px(14), DisplayUtils.sp2px(14));
        if (banner_adList == null || banner_adList.isEmpty()) {
            binding.tvCity.setSelected(true);
            binding.tvCity.setTextColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary));
            drawable.setColorFilter(ContextCompat.getColor(_mActivity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            binding.bannerView.setVisibility(View.GONE);
        } else {
            binding.tvCity.setSelected(false);
            binding.tvCity.setTextColor(ContextCompat.getColor(_mActivity, android.R.color.white));
            drawable.setColorFilter(ContextCompat.getColor(_mActivity, android.R.color.white), PorterDuff.Mode.SRC_IN);
            // The banner height is scaled from the first banner's image alone, so every banner is
            // shown at that one height.
            final int bannerViewHeight = PicAdapterUtil.getHeight4Width(banner_adList.get(0).getImgUrl(), DisplayUtils.getScreenWidth());
            final int dp2px = DisplayUtils.dp2px(56);
            // The trigger is the 56dp toolbar height in pixels, plus the status bar height when
            // "enterStatusEnable" is set, plus 50 pixels.
            final int scrimVisibleHeightTrigger = dp2px
                    +
                    (SPUtil.getBoolean("enterStatusEnable") ? DisplayUtils.getStatusHeight() : 0) + 50;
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
                    // bannerViewHeight + verticalOffset is the banner height still visible,
                    // because the offset grows more negative as the bar collapses. For example,
                    // with a 600 px banner and a 218 px trigger, an offset below -382 selects the
                    // label and tints it with the primary colour, and an offset above -382 turns
                    // it back to white. The isSelected checks make each switch happen once per
                    // crossing.
                    if (binding.tvCity.isSelected()
                            &&
                            scrimVisibleHeightTrigger < bannerViewHeight + verticalOffset) {
                        binding.tvCity.setSelected(false);
                        binding.tvCity.setTextColor(ContextCompat.getColor(_mActivity, android.R.color.white));
                        drawable.setColorFilter(ContextCompat.getColor(_mActivity, android.R.color.white), PorterDuff.Mode.SRC_IN);
                    } else if (binding.tvCity.isSelected() == false
                            &&
                            scrimVisibleHeightTrigger > bannerViewHeight + verticalOffset) {
                        binding.tvCity.setSelected(true);
                        binding.tvCity.setTextColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary));
                        drawable.setColorFilter(ContextCompat.getColor(_mActivity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                    }
                    // Pull-to-refresh is only enabled while the app bar is fully expanded, so a
                    // downward drag in a collapsed bar scrolls the bar instead of starting a
                    // refresh.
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
     * Loads the middle info for the city through the plain get call rather than httpsAppUserGet.
     * It is only requested from initViews.
     */
    private void doGetSysInfo() {
        HttpHelper.getHelper().get(String.format("api/index/middle?cityId=%s", mCity.getId()), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    showMiddle(JsonUtil.toObject(result.getData(), Middle.class));
                }
            }

            @Override
            public void onFailed(int code) {

            }
        });
    }

    /**
     * Saves the service phone number only when one is present, so an empty value leaves the
     * earlier saved number in place.
     */
    private void showMiddle(Middle middle) {
        if (middle.getSysInfo() != null && !TextUtils.isEmpty(middle.getSysInfo().getServiceTel())) {
            SPUtil.saveString("OMG_serviceTel", middle.getSysInfo().getServiceTel());
        }
    }

    /**
     * Loads the bottom-bar icons and then the order count. The city is read again from preferences
     * into a local variable, so this request uses the stored city rather than the field.
     */
    private void doGetBottomIcon() {
        // The refresh spinner is stopped at once here; afterLocation and doGetTopIcon stop it
        // again later.
        binding.swipeRefreshLayout.setRefreshing(false);
        City mCity = SPUtil.getObjFromShare("city", City.class);
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/public/bottomIcon?cityId=%s&sysName=%s", mCity.getId(), "app"), HeaderHelper.getHeader(true), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    BottomIcon bottomIcon = JsonUtil.toObject(result.getData(), BottomIcon.class);
                    doGetOrderNum(bottomIcon);
                }
            }

            @Override
            public void onFailed(int code) {
            }
        });
    }

    /**
     * Adds the local unread notice count and posts all three values in one BottomIconEvent for
     * whichever views subscribe.
     */
    private void updateBottomIconNum(BottomIcon bottomIcon, int orderNum) {
        int countUnRead = DbUtil.getNoticeService().countUnRead();
        EventBus.getDefault().post(new BottomIconEvent(bottomIcon, orderNum, countUnRead));
    }

    /**
     * A signed-out user gets an order count of 0 with no request. A signed-in user's count comes
     * from the order service with "all" set, and an error code also posts 0. A failed request
     * posts nothing, so the bottom bar keeps its earlier values.
     */
    private void doGetOrderNum(final BottomIcon bottomIcon) {
        if (AppContext.getUser_2() == null) {
            updateBottomIconNum(bottomIcon, 0);
        } else {
            orderNumParams.put("all", true);
            HttpHelper.getHelper().httpsOrderGet("api/order/queryNum", HeaderHelper.getHeader(), orderNumParams,
                    new ObjectHttpResponseNoInterceptorHandler() {
                        @Override
                        public void onSuccess(ApiResult result) {
                            ((BaseActivity) _mActivity).closeProgressDialog();
                            if (result.getErrcode() == 0) {
                                OrderNum orderNum = JsonUtil.toObject(result.getData(), OrderNum.class);
                                updateBottomIconNum(bottomIcon, orderNum.getSumNum());
                            } else {
                                updateBottomIconNum(bottomIcon, 0);
                            }
                        }

                        @Override
                        public void onFailed(int code) {
                            ((BaseActivity) _mActivity).closeProgressDialog();
                        }
                    });
        }
    }

    /**
     * Requests the popup ad for the city. When one arrives, the current time is saved so
     * doGetTopIcon skips this request for the rest of the day. The popup class is chosen by the
     * ad's show type, and the popup is shown 200 ms later from the right edge of the refresh
     * layout.
     */
    private void doGetPopAds() {
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/adv/costPerPopup?cityId=%s&sysName=%s",
                mCity.getId(), "app"), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (result.getErrcode() == 0) {
                    Advertisement advertisement = JsonUtil.toObject(result.getData(), Advertisement.class);
                    if (advertisement != null) {
                        SPUtil.saveLong("showIndexPopWinAdsTime", System.currentTimeMillis());
                        // Show types 0, 1 and 2 pick the image, text and video popup classes.
                        if (advertisement.getShowType() == 0) {
                            topAdsPopupWindow = new AdsIndexImgPopupWin(_mActivity, advertisement);
                        } else if (advertisement.getShowType() == 1) {
                            topAdsPopupWindow = new AdsIndexTxtPopupWin(_mActivity, advertisement);
                        } else if (advertisement.getShowType() == 2) {
                            topAdsPopupWindow = new AdsIndexVideoPopupWin(_mActivity, advertisement);
                        }
                        // Turning clipping off lets the popup window extend past the screen bounds
                        // instead of being fitted inside them.
                        topAdsPopupWindow.setClippingEnabled(false);
                        binding.recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                topAdsPopupWindow.showAtLocation(binding.swipeRefreshLayout, Gravity.RIGHT, 0, 0);
                            }
                        }, 200);
                    }
                }
            }

            @Override
            public void onFailed(int code) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });
    }

    /**
     * 查询UFULL品牌推荐
     */
    private void doGetUFullBrand() {
        // Requests page 1 of the brand list with 4 rows. Any non-empty result fills the product
        // section flag and a horizontal brand list. The entry rows are updated on success and on
        // failure alike.
        HttpHelper.getHelper().httpsAppUFullGet(String.format("OpenAPI/TNAPI/GetHomeBrandInfo?page=%s&rows=%s",
                1, 4), HeaderHelper.getHeader(), new ObjectUFullHttpResponseHandler() {
            @Override
            public void onSuccess(ApiUFullResult result) {
                // The rows come back as a JSON string, and an empty string leaves the brand list
                // as it was.
                if (!TextUtils.isEmpty(result.getRows())) {
                    List<RecommendBrand> recommendBrands = JsonUtil.toList(result.getRows(), RecommendBrand.class);
                    if (recommendBrands != null && recommendBrands.size() > 0) {
                        isBlankUfunll = false;
                    }
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    headerBinding.rView020Brand.setLayoutManager(linearLayoutManager);
                    RecommendBrandAdapter mAdapter = new RecommendBrandAdapter(_mActivity, recommendBrands);
                    headerBinding.rView020Brand.setAdapter(mAdapter);
                }
                showModelTitle();
            }

            @Override
            public void onFailed(int code) {
                showModelTitle();
            }
        });
    }

    /**
     * 查询UFULL推荐商品列表
     */
    private void doGetUFullRecommendGoods() {
        // Requests page 1 of the recommended goods with 6 rows and replaces the layout manager and
        // adapter of rView020Goods with a horizontal goods list. Unlike the brand request, it does
        // not touch any isBlank flag.
        HttpHelper.getHelper().httpsAppUFullGet(String.format("OpenAPI/TNAPI/GetHomeProductInfo?page=%s&rows=%s",
                1, 6), HeaderHelper.getHeader(), new ObjectUFullHttpResponseHandler() {
            @Override
            public void onSuccess(ApiUFullResult result) {
                L.v("返回推荐商品：" + result.getRows());
                if (!TextUtils.isEmpty(result.getRows())) {
                    List<RecommendGoods> recommendGoods = JsonUtil.toList(result.getRows(), RecommendGoods.class);
                    L.v("size:" + recommendGoods);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    headerBinding.rView020Goods.setLayoutManager(linearLayoutManager);
                    RecommendGoodsAdapter recommendGoodsAdapter = new RecommendGoodsAdapter(_mActivity, recommendGoods);
                    headerBinding.rView020Goods.setAdapter(recommendGoodsAdapter);
                }
            }

            @Override
            public void onFailed(int code) {

            }
        });
    }

    /**
     * Shared by initHeaderView and the toolbar tap; the layout manager created in setAdapter is
     * local and is not stored here.
     */
    StaggeredGridLayoutManager layoutmanager;

    /**
     * Loads one page of recommended products into the grid. With isMore false the list is cleared
     * before the new items are added, which is the first load; with isMore true the items are
     * appended. Both callbacks clear loadingMore and stop the spinner so the next scroll can
     * trigger another load.
     */
    private void doGetUFullPageGoods(final boolean isMore) {
        binding.swipeRefreshLayout.setRefreshing(true);
        // loadData runs before the URL reads pageNo and pageSize, so any page change it makes
        // applies to this request.
        binding.recyclerView.loadData(isMore);

        HttpHelper.getHelper().httpsMallAppShopGet(String.format("api/products/queryForRecommend?pageNo=%s&pageSize=%s",
                binding.recyclerView.pageNo, binding.recyclerView.pageSize), HeaderHelper.getHeader(), null, new ObjectHttpResponseHandler() {

            @Override
            public void onSuccess(ApiResult result) {
                binding.recyclerView.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);
                if (result.getErrcode() == 0) {
                    ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    if (listResult != null) {
                        // Example: with current page 2 of 3, haveMore stays true and scrolling
                        // loads page 3; at page 3 of 3 it becomes false.
                        binding.recyclerView.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();
                        List<HomePageProducts> list = JsonUtil.toList(listResult.getData(), HomePageProducts.class);
                        if (!isMore) {
                            recommendGoodsList.clear();
                        }
                        if (list != null && list.size() > 0) {
                            recommendGoodsList.addAll(list);
                        }

                        setAdapter();
                        // On the last page, the footer "more" button appears only if the grid
                        // holds at least one product, so an empty result shows no footer.
                        if (!binding.recyclerView.haveMore) {
                            if (recommendGoodsList != null && recommendGoodsList.size() > 0) {
                                footerBinding.tvMore.setVisibility(View.VISIBLE);
                            } else {
                                footerBinding.tvMore.setVisibility(View.GONE);
                            }
                        }
                    } else if (isMore) {
                        // A response whose body does not parse, like a failed request, steps
                        // pageNo of a load-more back by one.
                        binding.recyclerView.pageNo--;
                    }
                }
            }

            @Override
            public void onFailed(int code) {
                binding.recyclerView.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);
                // A failed load-more steps pageNo back, so the next scroll asks for the same page
                // again; a failed first load leaves pageNo as it is.
                if (isMore) {
                    binding.recyclerView.pageNo--;
                }
            }
        });
    }

    /**
     * The adapter is created in initHeaderView, so this normally only notifies it. The other
     * branch rebuilds the grid with a new two-column layout manager, the same header and footer,
     * and the shared product list.
     */
    private void setAdapter() {
        if (guessYouLikeAdapter == null) {
            StaggeredGridLayoutManager layoutmanager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            binding.recyclerView.setLayoutManager(layoutmanager);
            guessYouLikeAdapter = new MallProductAdapter(_mActivity, recommendGoodsList);
            guessYouLikeAdapter.setmHeaderView(headerBinding.getRoot());
            guessYouLikeAdapter.setmFooterView(footerBinding.getRoot());
            binding.recyclerView.setAdapter(guessYouLikeAdapter);
        } else {
            guessYouLikeAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Shows or hides the three entry rows one second after it is called, each from its isBlank
     * flag, so responses arriving within that second are counted.
     */
    private void showModelTitle() {
        binding.appbar.postDelayed(new Runnable() {
            @Override
            public void run() {
                L.v("isBlankCityWide:" + isBlankCityWide);
                L.v("isBlankEat:" + isBlankEat);
                L.v("isBlankUfunll:" + isBlankUfunll);
                if (isBlankCityWide) {
                    headerBinding.rlTopAlliance.setVisibility(View.GONE);
                } else {
                    headerBinding.rlTopAlliance.setVisibility(View.VISIBLE);
                }
                if (isBlankEat) {
                    headerBinding.rlTopEat.setVisibility(View.GONE);
                } else {
                    headerBinding.rlTopEat.setVisibility(View.VISIBLE);
                }
                if (isBlankUfunll) {
                    headerBinding.rlTopUfull.setVisibility(View.GONE);
                } else {
                    headerBinding.rlTopUfull.setVisibility(View.VISIBLE);
                }
            }
        }, 1000);
    }

    /**
     * A member level change redraws every grid cell from the current list without reloading it.
     */
    @Subscribe
    public void onMemberLevelChangeEvent(MemberLevelChangeEvent event) {
        if (guessYouLikeAdapter != null) {
            guessYouLikeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A login or logout redraws the grid cells in the same way, without a new request.
     */
    @Subscribe
    public void onLoginStatusEvent(LoginStatusEvent event) {
        if (guessYouLikeAdapter != null) {
            guessYouLikeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Ad taps from the header lists and the banner open with the context the adapter passes in,
     * not with this fragment's activity.
     */
    @Override
    public void openWayListener(Context context, Advertisement advertisement) {
        AdvertisementOpenUtil.openWay(context, advertisement);
    }

    /**
     * Opens the product details for the tapped item. Navigation goes through an EventBus
     * StartFragmentEvent instead of nextFragment, with the product id and closeTag 1 in the
     * arguments.
     */
    @Override
    public void itemClick(HomePageProducts data) {
        Bundle bundle = new Bundle();
        bundle.putInt("productId", data.getId());
        // 标记详情页从首页进入
        bundle.putInt("closeTag", 1);
        EventBus.getDefault().post(new StartFragmentEvent(ProductDetailsMainFragment.newInstance(bundle)));
    }

}
