/*
 * Shows a shop home screen as a two-column grid of grouped ads, a section label and paged
 * products, under a header that holds an image, an icon strip, a banner carousel and a search box.
 * Creating the view builds the adapter and header once through setData, then requests the icons
 * and the ads. A successful ad response rebuilds the shared items list and triggers the first
 * product page, whose result is appended to the same list and pushed to the adapter by setData
 * again. Pull-to-refresh, member-level changes and login changes rerun that chain, reaching the
 * list end loads more products, and the search box opens a product search screen.
 */
package com.tn.omg.common.app.fragment.mall;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.mall.index.AdsItemViews;
import com.tn.omg.common.app.adapter.mall.index.HeaderAndFooterWrapper;
import com.tn.omg.common.app.adapter.mall.index.MallProductItemView;
import com.tn.omg.common.app.adapter.mall.index.TextItemView;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.listener.AdvertisementOpenListener;
import com.tn.omg.common.app.listener.OnDoubleClickListener;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentIndexMultiMallBinding;
import com.tn.omg.common.databinding.HeaderMultiMallIndexBinding;
import com.tn.omg.common.event.TabChangeEvent;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.common.event.mall.MallMainBottomIconRefreshEvent;
import com.tn.omg.common.event.mall.MallMainCloseEvent;
import com.tn.omg.common.event.member.MemberLevelChangeEvent;
import com.tn.omg.common.model.Advertisement;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.index.AdvertisePojo;
import com.tn.omg.common.model.index.AdvertisementGroup;
import com.tn.omg.common.model.index.AppFunction;
import com.tn.omg.common.model.index.IndexTopIcon;
import com.tn.omg.common.model.mall.HomePageProducts;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.AdvertisementOpenUtil;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.PicAdapterUtil;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.mapUtil.ToastUtil;
import com.wenld.multitypeadapter.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as its own refresh listener, banner open listener and search-icon click handler; its
 * EventBus subscriber methods receive events between initViews and onDestroyView.
 */
public class MallIndexMultiFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,AdvertisementOpenListener,View.OnClickListener {

    FragmentIndexMultiMallBinding binding;

    /**
     * Inflated in initHeaderView, which runs only during the first setData; every network callback
     * below dereferences it, so it must exist before any request is sent.
     */
    HeaderMultiMallIndexBinding headerBinding;
    private MultiTypeAdapter adapter;
    /**
     * Null until setData builds it; setData uses that null check to choose between building the
     * list and refreshing it.
     */
    private HeaderAndFooterWrapper wrapper;
    private GridLayoutManager layoutManager;
    /**
     * The list shown in the grid: ad groups first, then a label string, then products. showAds
     * rebuilds it and doGetPageGoods appends to it.
     */
    private List<Object> items;
    private City mCity;
    /**
     * Keeps the last mapped icon list across refreshes, because doGetTopIcon replaces it only when
     * a response carries at least one function.
     */
    private IndexTopIcon indexTopIcon;

    /**
     * The position argument is read in initViews, where a value of 1 adds a back arrow to the
     * toolbar.
     */
    public static MallIndexMultiFragment newInstance(int position) {

        MallIndexMultiFragment fragment = new MallIndexMultiFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_index_multi_mall, container, false);
        initViews();
        return binding.getRoot();
    }

    private void initViews() {
        // Paired with the unregister in onDestroyView, so registration follows the view's lifetime
        // rather than the fragment's.
        EventBus.getDefault().register(this);
        int position = getArguments().getInt("position");
        binding.includeToolbar.toolbar.setTitle("悠全商城");
        if (position == 1) {
            binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        }
        // The arrow tap runs the same back handling as the system back key, which posts close and
        // tab-change events instead of popping this fragment.
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        // Keeps pull-to-refresh from stealing downward drags while the list is scrolled.
        binding.recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first attached child's top edge tells how far the list is scrolled: a top of
                // -40 disables refresh, while 0, or having no children, enables it.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                MallIndexMultiFragment.this.binding.swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }
        });
        // A toolbar tap jumps the grid back to the first row; the null check covers taps before
        // setData has created the layout manager.
        binding.includeToolbar.toolbar.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(layoutManager!=null){
                    layoutManager.scrollToPositionWithOffset(0,0);
                }
            }
        });
        // The saved city's id goes into both request URLs, so it has to be read before those
        // requests run.
        mCity = SPUtil.getObjFromShare("city", City.class);
        indexTopIcon = new IndexTopIcon();
        // Forces the next setData to build a fresh adapter, wrapper and header for this newly
        // inflated view rather than reuse ones tied to an old view.
        wrapper = null;
        // Must run before the two requests, because it creates headerBinding and the layout
        // manager that their callbacks use.
        setData();
        // Assigned after setData because the building branch never reads the list; the span lookup
        // reads it only once rows are laid out.
        items = new ArrayList<>();
        doGetTopIcon();
        doGetAds();
    }
    private void initHeaderView( ) {
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.header_multi_mall_index, null, false);
        wrapper.addHeaderView(headerBinding.getRoot());
        // The coordinator normally blocks focus from reaching its children, so a touch first lifts
        // that block, then focuses the box and opens the keyboard.
        headerBinding.searchLayout.etSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                binding.coordinator.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                headerBinding.searchLayout.etSearch.setFocusable(true);
                headerBinding.searchLayout.etSearch.setFocusableInTouchMode(true);
                headerBinding.searchLayout.etSearch.requestFocus();
                headerBinding.searchLayout.etSearch.findFocus();
                InputUtil.show(_mActivity, headerBinding.searchLayout.etSearch);
                // Returning false lets the text box still handle the touch itself, such as placing
                // the cursor.
                return false;
            }
        });
        headerBinding.searchLayout.etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the box loses focus the block is restored, so focus does not move into
                // other children of the coordinator.
                if(!hasFocus){
                    binding.coordinator.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                }
            }
        });


        headerBinding.searchLayout.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed; other actions return false and
                // keep their default handling. The keyboard is hidden through the currently
                // focused view's window token before searching.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager)_mActivity.getSystemService(_mActivity.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow( _mActivity.getCurrentFocus()
                                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    searchProduct();
                    return true;
                }
                return false;
            }
        });
        headerBinding.searchLayout.ivSearch.setOnClickListener(this);
    }

    /**
     * Requests the icon strip, opening the progress dialog that doGetAds later closes, and ends
     * any running refresh spinner on both success and failure.
     */
    private void doGetTopIcon() {
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        HttpHelper.getHelper().httpsMallAppShopGet(String.format("api/icon/listIcons?type=%s&cityId=%s", 1, mCity.getId()), HeaderHelper.getHeader(), null, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                binding.swipeRefreshLayout.setRefreshing(false);
                if (result.getErrcode() == 0) {
                    // Each function is copied into an Advertisement so the icon view can be fed
                    // the same type the banner uses.
                    List<AppFunction> appFunctionList = JsonUtil.toList(result.getData(), AppFunction.class);
                    List<Advertisement> indexTopIcons = new ArrayList<>();
                    if (appFunctionList != null && appFunctionList.size() > 0) {
                        for (AppFunction appFunction : appFunctionList) {
                            Advertisement advertisement = new Advertisement();
                            advertisement.setId(appFunction.getId().intValue());
                            advertisement.setTitle(appFunction.getName());
                            advertisement.setImgUrl(appFunction.getIcon());
                            advertisement.setContent(appFunction.getContent());
                            advertisement.setOpenWay(appFunction.getOpenWay());
                            advertisement.setOpenUrlType(appFunction.getOpenUrlType());
                            advertisement.setUrl(appFunction.getUrl());
                            indexTopIcons.add(advertisement);
                        }
                        indexTopIcon.setIndexTopIcons(indexTopIcons);
                    }
                }
                // With no known icons the whole header holder is hidden; otherwise the strip is
                // filled and shown.
                if (indexTopIcon == null || indexTopIcon.getIndexTopIcons() == null || indexTopIcon.getIndexTopIcons().size() == 0) {
                    headerBinding.holder.setVisibility(View.GONE);
                } else {
                    headerBinding.holder.setVisibility(View.VISIBLE);
                    List<Advertisement> icons = indexTopIcon.getIndexTopIcons();
                    if (icons != null && !icons.isEmpty()) {
                        headerBinding.iconView.setmDatas(icons);
                        headerBinding.iconView.setVisibility(View.VISIBLE);
                    } else {
                        headerBinding.iconView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailed(int status) {
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    private void doGetAds() {
        // Three poster positions are requested at once: -1 feeds the header image, 1 the banner
        // and 2 the ad groups placed in the grid.
        String ids = "-1,1,2";
        HttpHelper.getHelper().httpsMallAppShopGet(String.format("/api/poster/list?cityId=%s&position=%s", mCity.getId(), ids), HeaderHelper.getHeader(), null, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (result.getErrcode() == 0) {
                    List<AdvertisePojo> advertisePojos = JsonUtil.toList(result.getData(), AdvertisePojo.class);
                    // Ads are laid out before the first product page is requested, so the label
                    // and products are added after the ad groups in items.
                    showAds(advertisePojos);
                    doGetPageGoods(false);
                }
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });

    }

    /**
     * 展示图片
     *
     * @param advertisePojos
     */
    private void showAds(List<AdvertisePojo> advertisePojos) {
        // Collected only to detect whether the response included a -1 entry; without one, the
        // header image is hidden and the holder wraps its content.
        List<String> position = new ArrayList<>();
        if (advertisePojos != null && advertisePojos.size() > 0) {
            for (AdvertisePojo bean : advertisePojos) {
                position.add(String.valueOf(bean.getPosition()));
            }
        }
        if (!position.contains("-1")) {
            headerBinding.holder.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            headerBinding.imgIcon.setVisibility(View.GONE);
        }
        // Clearing and calling setData pushes an empty list to the adapter, so old rows vanish
        // before the new response is applied.
        if (items != null) {
            items.clear();
            setData();
        }
        for (int i = 0; advertisePojos != null && i < advertisePojos.size(); i++) {
            AdvertisePojo advertisePojo = advertisePojos.get(i);
            switch (advertisePojo.getPosition()) {
                case -1:
                    List<Advertisement> ads = advertisePojo.getAds();
                    if (ads != null && ads.size() > 0) {
                        Advertisement advertisement = ads.get(0);
                        if (advertisement != null && advertisement.getImgUrl() != null) {
                            // The image is loaded twice: once as a bitmap only to read its size,
                            // and once straight into the view for display.
                            Glide.with(_mActivity).load(advertisement.getImgUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                    int imageWidth = bitmap.getWidth();
                                    int imageHeight = bitmap.getHeight();
                                    int screenWidth = DisplayUtils.getScreenWidth();
                                    // Scales height to screen width, multiplying first to keep
                                    // integer precision: a 750x300 image on a 1080-pixel screen
                                    // gives 1080*300/750 = 432.
                                    int height = screenWidth * imageHeight / imageWidth;
                                    headerBinding.holder.getLayoutParams().height = height;
                                    headerBinding.imgIcon.getLayoutParams().height = height;
                                }
                            });
                            Glide.with(_mActivity).load(advertisement.getImgUrl()).into(headerBinding.imgIcon);
                            headerBinding.holder.setVisibility(View.VISIBLE);
                            headerBinding.imgIcon.setVisibility(View.VISIBLE);
                        } else {
                            headerBinding.holder.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            headerBinding.imgIcon.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 1:
                    List<Advertisement> banners = advertisePojo.getAds();
                    showBannerAds(banners);
                    break;
                case 2:
                    List<AdvertisementGroup> groups = advertisePojo.getGroups();
                    // The list is cleared again here, so only the latest groups entry survives
                    // when a response holds several.
                    if (items != null) {
                        items.clear();
                        setData();
                    }
                    if (groups != null && groups.size() > 0) {
                        items.addAll(groups);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 滚动图片
     *
     * @param banner_adList
     */
    private void showBannerAds(List<Advertisement> banner_adList) {
        if (banner_adList != null && !banner_adList.isEmpty()) {
            // The height is worked out from the first banner's image at full screen width and
            // applies to every banner in the carousel.
            int bannerViewHeight = PicAdapterUtil.getHeight4Width(banner_adList.get(0).getImgUrl(), DisplayUtils.getScreenWidth());
            headerBinding.bannerView.setVisibility(View.VISIBLE);
            headerBinding.bannerView.getLayoutParams().height = bannerViewHeight;
            headerBinding.bannerView.setAdvertisements(banner_adList);
            // Banner taps come back to openWayListener, which hands them to the shop open helper.
            headerBinding.bannerView.setAdvertisementOpenListener(this);
        } else {
            headerBinding.bannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is set explicitly so refreshes started by events, not by a pull, also show
        // it.
        binding.swipeRefreshLayout.setRefreshing(true);
        doGetTopIcon();
        doGetAds();
        // Lets the screen that owns the bottom icons refresh them alongside this list.
        EventBus.getDefault().post(new MallMainBottomIconRefreshEvent());
    }


    /**
     * isMore is false for the first page requested after ads, which also adds the label, and true
     * for end-of-list loads, which only append products.
     */
    private void doGetPageGoods(boolean isMore) {
        binding.swipeRefreshLayout.setRefreshing(true);
        // pageNo and pageSize are read after loadData(isMore), so the URL uses whatever page that
        // call leaves set.
        binding.recyclerView.loadData(isMore);
        HttpHelper.getHelper().httpsMallAppShopPost(String.format("api/products/homePageProducts?pageNo=%s&pageSize=%s",
                binding.recyclerView.pageNo, binding.recyclerView.pageSize),
                HeaderHelper.getHeader(), null, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                // Cleared on every outcome so the list can start another load.
                binding.recyclerView.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);
                if (result.getErrcode() == 0) {
                    ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    if (listResult != null) {
                        // With currentPageNo 2 of totalPageCount 3 more pages remain; at 3 of 3
                        // loading stops.
                        binding.recyclerView.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();
                        List<HomePageProducts> list = JsonUtil.toList(listResult.getData(), HomePageProducts.class);
                        if (!isMore) {
                            // The label string is registered to the text row view and spans both
                            // columns.
                            items.add("-为您推荐-");
                        }
                        if (list != null && list.size() > 0) {
                            items.addAll(list);
                        }
                        setData();

                    } else if (isMore) {
                        // A load-more's page number is stepped back so the next load asks for it
                        // again.
                        binding.recyclerView.pageNo--;
                    }

                } else {
                    // An error code also steps a load-more's page back, as the empty-result path
                    // does.
                    if (isMore) {
                        binding.recyclerView.pageNo--;
                    }
                    setData();
                }
            }

            @Override
            public void onFailed(int status) {
                binding.recyclerView.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);
                if (isMore) {
                    binding.recyclerView.pageNo--;
                }
                setData();
            }
        });
    }


    /**
     * On the first call, while wrapper is null, it builds the grid, header and load listener
     * without touching items; every later call closes the progress dialog and shows the current
     * items.
     */
    private void setData(){
        if(wrapper==null) {
            adapter = new MultiTypeAdapter();
            adapter.register(AdvertisementGroup.class, new AdsItemViews(_mActivity, this));
            adapter.register(String.class, new TextItemView());
            adapter.register(HomePageProducts.class, new MallProductItemView(_mActivity));
            layoutManager = new GridLayoutManager(_mActivity, 2);
            // Products take one column so two share a row, while ad groups, the label and any
            // other type take the full width of 2.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int spanSize = 1;
                    // Positions from the last item onward keep the default of 1.
                    if (position < items.size() - 1) {
                        Object item = items.get(position);
                        if (item instanceof AdvertisementGroup) {
                            spanSize = 2;
                        } else if (item instanceof HomePageProducts) {
                            spanSize = 1;
                        } else if (item instanceof String) {
                            spanSize = 2;
                        } else {
                            spanSize = 2;
                        }
                    }
                    return spanSize;
                }
            });
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setHasFixedSize(true);
            // The adapter is wrapped so the header view can sit above the typed rows;
            // notifications go to the wrapper, not the inner adapter.
            wrapper = new HeaderAndFooterWrapper(adapter);
            initHeaderView();
            binding.recyclerView.setAdapter(wrapper);
            // Reaching the end of the list triggers a load-more page.
            binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
                @Override
                public void onLoad() {
                    doGetPageGoods(true);
                }
            });
        }else{
            ((BaseActivity) _mActivity).closeProgressDialog();
            // The adapter is handed the same list object that the request callbacks fill.
            adapter.setItems(items);
            wrapper.notifyDataSetChanged();

        }
    }


    @Override
    public void onStop() {
        // Closes any dialog left open by a request still pending when the screen stops.
        super.onStop();
        ((BaseActivity) _mActivity).closeProgressDialog();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back closes the shop screen and switches to tab 0; returning true consumes the key.
        EventBus.getDefault().post(new MallMainCloseEvent());
        EventBus.getDefault().post(new TabChangeEvent(0));
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Hides a keyboard that the search box may still hold open when the view goes away.
        InputUtil.hide(_mActivity, headerBinding.searchLayout.etSearch);
    }

    @Override
    public void openWayListener(Context context, Advertisement advertisement) {
        // Delegated to the shop-specific open helper, which receives the tapped advertisement and
        // the caller's context.
        AdvertisementOpenUtil.mallOpenWay(context, advertisement);
    }


    /**
     * A member-level change reloads icons, ads and products through the same path as a pull.
     */
    @Subscribe
    public void onMemberLevelChangeEvent(MemberLevelChangeEvent event){
        onRefresh();
    }

    @Subscribe
    public void  onLoginStatusEvent(LoginStatusEvent event){
        // A login change reloads the screen the same way.
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        // Only the search icon is handled; clicks from any other view are ignored.
        int id = v.getId();
        if (id == R.id.iv_search) {
            searchProduct();
        }

    }

    private void searchProduct() {
        String content = headerBinding.searchLayout.etSearch.getText().toString();
        // An empty box shows a prompt instead of opening the search screen.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(_mActivity, "请输入搜索内容！");
        } else {
            InputUtil.hide(_mActivity, headerBinding.searchLayout.etSearch);
            Bundle bundle = new Bundle();
            // The typed text is passed under the key "keyword" to the search screen.
            bundle.putString("keyword", content);
            nextFragment(MallSearchProductFragment.newInstance(bundle));
        }
    }

}
