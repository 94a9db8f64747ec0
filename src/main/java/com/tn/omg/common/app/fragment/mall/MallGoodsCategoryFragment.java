/*
 * Shows one mall product category as a toolbar, an optional header (category icons, search box,
 * banner) and a two-column paged grid of poster groups and products with four sort buttons.
 * initViews starts the icon and poster requests together, and only the poster callback, on success
 * or failure, starts the first goods request. Each goods result rebuilds the shared items list and
 * calls setData, which builds the adapter, header and load listener once and afterwards only
 * rebinds. Sort fields set by the buttons go into every goods request, while pull-to-refresh, the
 * empty-view action and two EventBus events re-run the icon and poster requests.
 */
package com.tn.omg.common.app.fragment.mall;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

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
import com.tn.omg.common.databinding.FragmentMallGoodsCategoryBinding;
import com.tn.omg.common.databinding.HeaderMallGoodsCategoryBinding;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.common.event.member.MemberLevelChangeEvent;
import com.tn.omg.common.model.Advertisement;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.index.AdvertisePojo;
import com.tn.omg.common.model.index.AdvertisementGroup;
import com.tn.omg.common.model.mall.BrandClassification;
import com.tn.omg.common.model.mall.HomePageProducts;
import com.tn.omg.common.model.mall.MallGoodsCategoryIcon;
import com.tn.omg.common.model.mall.ProductsList;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.AdvertisementOpenUtil;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.PicAdapterUtil;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.mapUtil.ToastUtil;
import com.wenld.multitypeadapter.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The fragment is its own click handler for the search icon and the four sort buttons, its own
 * refresh listener, and the open listener for banner ads.
 */
public class MallGoodsCategoryFragment extends BaseFragment implements AdvertisementOpenListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    FragmentMallGoodsCategoryBinding binding;

    /**
     * Inflated only by initHeaderView, so it stays null when the first setData call found no icons
     * or posters; onDestroyView checks it for that reason.
     */
    HeaderMallGoodsCategoryBinding headerBinding;

    private String title;
    private GridLayoutManager layoutManager;
    /**
     * One list backs both the adapter and the span-size lookup, so every change here must be
     * followed by setData or a notify on the wrapper.
     */
    private List<Object> items;

    private City mCity;
    /**
     * Stays 0 when the arguments carry no categoriesId; it is sent with the icon, poster and goods
     * requests.
     */
    private int categoriesId;

    private MultiTypeAdapter adapter;
    /**
     * Null until the first setData call, and setData uses it to decide whether to build the list
     * or just rebind.
     */
    private HeaderAndFooterWrapper wrapper;
    /**
     * Key under which position-3 poster groups are kept in arrayMap.
     */
    private static int POSITION_1_ADS = 1;
    private List<AdvertisePojo> advertisePojos = new ArrayList<>();
    private List<Advertisement> bannerList = new ArrayList<>();
    /**
     * Holds the latest position-3 poster groups so dataConversion can put them back after items is
     * cleared.
     */
    private ArrayMap arrayMap;
    /**
     * Toggle states 0, 1 and 2 for the price and added buttons; setPrice_sort maps each to an
     * icon.
     */
    private int priceTag = 0;
    private int addedTag = 0;
    /**
     * orderByType 1 to 4 is set by the sales, price, added and page-view buttons; it and orderBy
     * are left out of the request while 0.
     */
    private int orderByType = 0;
    private int orderBy;
    private List<MallGoodsCategoryIcon> indexTopIcon;
    /**
     * True only for the first load after the view is created; onRefresh clears it, and showAds
     * then no longer adds poster groups straight into items.
     */
    private boolean start = false;

    /**
     * The bundle must not be null, because initViews calls containsKey on getArguments() without a
     * check.
     */
    public static MallGoodsCategoryFragment newInstance(Bundle bundle) {
        MallGoodsCategoryFragment fragment = new MallGoodsCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mall_goods_category, container, false);
        initViews();
        // initViews runs on every view creation, so each new view repeats its listener setup,
        // EventBus registration and first requests.
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // Registration here is paired with the unregister in onDestroyView, following the view's
        // lifecycle rather than the fragment's.
        EventBus.getDefault().register(this);
        arrayMap = new ArrayMap();
        start = true;
        if (getArguments().containsKey("title")) {
            title = getArguments().getString("title");
        }
        if (getArguments().containsKey("categoriesId")) {
            categoriesId = getArguments().getInt("categoriesId");
        }
        // An absent or empty title falls back to the fixed default title.
        if (!TextUtils.isEmpty(title)) {
            binding.includeToolbar.toolbar.setTitle(title);
        } else {
            binding.includeToolbar.toolbar.setTitle("分类");
        }
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh is enabled only while the top of the first attached child is at
                // or below the list's top edge; after scrolling 50 px that top is -50 and refresh
                // is disabled, so an upward swipe scrolls the list instead of refreshing.
                int firstChildTop = recyclerView == null || recyclerView.getChildCount() == 0 ? 0 : recyclerView.getChildAt(0).getTop();
                binding.swipeRefreshLayout.setEnabled(firstChildTop >=0);
            }
        });
        binding.includeToolbar.toolbar.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // layoutManager exists only after the first setData call, so a toolbar tap before
                // then does nothing.
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
            }
        });
        // Read from shared preferences; doGetAds calls getId on it without a null check.
        mCity = SPUtil.getObjFromShare("city", City.class);
        indexTopIcon = new ArrayList<>();
        items = new ArrayList<>();
        // The two requests run in parallel with no ordering between them; the goods request waits
        // only on the poster callback.
        doGetTopIcon();
        doGetAds();

        // The empty view's action performs a full refresh, the same as a pull gesture.
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
        binding.actionSalesVolume.setOnClickListener(this);
        binding.actionPrice.setOnClickListener(this);
        binding.actionAdded.setOnClickListener(this);
        binding.actionPageView.setOnClickListener(this);
    }

    /**
     * Builds on the first call and rebinds on later ones; the else branch also closes the progress
     * dialog opened by doGetTopIcon.
     */
    private void setData() {
        if (wrapper == null) {
            adapter = new MultiTypeAdapter();
            adapter.register(AdvertisementGroup.class, new AdsItemViews(_mActivity, this));
            adapter.register(String.class, new TextItemView());
            adapter.register(HomePageProducts.class, new MallProductItemView(_mActivity));
            layoutManager = new GridLayoutManager(_mActivity, 2);
            // Products take one of the two columns and every other item spans both; for items
            // [group, product, product, product] the group fills a row, two products share the
            // next, and the last product sits alone.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    Object item = items.get(position);
                    if (!(item instanceof AdvertisementGroup) && item instanceof HomePageProducts) {
                        return 1;
                    }
                    return 2;
                }
            });
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setHasFixedSize(true);
            wrapper = new HeaderAndFooterWrapper(adapter);
            // Whether a header exists is decided once, here; icons or posters that arrive after
            // the first setData call do not add one.
            if (indexTopIcon != null && indexTopIcon.size() != 0 || (advertisePojos != null && advertisePojos.size() != 0)) {
                initHeaderView();
                setHeaderData();
            }
            binding.recyclerView.setAdapter(wrapper);
            // Scrolling to the end asks for the next page with isMore true, which appends instead
            // of clearing.
            binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
                @Override
                public void onLoad() {
                    doGetPageGoods(true);
                }
            });
            // The adapter holds the same items reference, so later additions or clears show after
            // the next notify.
            adapter.setItems(items);
            wrapper.notifyDataSetChanged();
        } else {
            ((BaseActivity) _mActivity).closeProgressDialog();
            adapter.setItems(items);
            wrapper.notifyDataSetChanged();
        }
    }
    private void initHeaderView() {
        // Inflated without a parent because the wrapper places it as the first row of the list.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.header_mall_goods_category, null, false);
        wrapper.addHeaderView(headerBinding.getRoot());
        headerBinding.searchLayout.etSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Descendant focus is unblocked on touch so the search box can take focus and open
                // the keyboard; returning false lets the normal touch handling run too.
                binding.coordinator.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                headerBinding.searchLayout.etSearch.setFocusable(true);
                headerBinding.searchLayout.etSearch.setFocusableInTouchMode(true);
                headerBinding.searchLayout.etSearch.requestFocus();
                headerBinding.searchLayout.etSearch.findFocus();
                InputUtil.show(_mActivity, headerBinding.searchLayout.etSearch);
                return false;
            }
        });
        headerBinding.searchLayout.etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Blocking descendant focus again once the box loses focus keeps it from grabbing
                // focus on its own.
                if (!hasFocus) {
                    binding.coordinator.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                }
            }
        });
        headerBinding.searchLayout.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action is consumed; any other action returns false
                // and gets default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(_mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    searchProduct();
                    handled = true;
                }
                return handled;
            }
        });
        headerBinding.searchLayout.ivSearch.setOnClickListener(this);
    }

    private void searchProduct() {
        String content = headerBinding.searchLayout.etSearch.getText().toString();
        // Blank input shows a toast and stays on this page; otherwise the keyboard is hidden and a
        // search fragment opens with the text as keyword.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(_mActivity, "请输入搜索内容！");
        } else {
            InputUtil.hide(_mActivity, headerBinding.searchLayout.etSearch);
            Bundle bundle = new Bundle();
            bundle.putString("keyword", content);
            nextFragment(MallSearchProductFragment.newInstance(bundle));
        }
    }

    @Override
    public void onClick(View v) {
        // Sales volume and page view reset both toggles and send orderBy 1. Price and added cycle
        // their own tag and reset the other, so only one of the two ever shows a state icon.
        int i = v.getId();
        if (i == R.id.iv_search) {
            searchProduct();
        } else if (i == R.id.action_sales_volume) {
            binding.actionSalesVolume.setSelected(true);
            binding.actionPrice.setSelected(false);
            binding.actionAdded.setSelected(false);
            binding.actionPageView.setSelected(false);
            priceTag = 0;
            addedTag = 0;
            setPrice_sort(priceTag, addedTag);
            orderByType = 1;
            orderBy = 1;
            getSortData();
        } else if (i == R.id.action_price) {
            binding.actionPrice.setSelected(true);
            binding.actionAdded.setSelected(false);
            binding.actionSalesVolume.setSelected(false);
            binding.actionPageView.setSelected(false);
            addedTag = 0;
            // Tapping price three times gives priceTag 1, 2, 1 and orderBy 0, 1, 0; since 0 is not
            // sent, the first and third taps carry only orderByType 2.
            if (priceTag == 0) {
                priceTag = 1;
                orderBy = 0;
            } else if (priceTag == 1) {
                priceTag = 2;
                orderBy = 1;
            } else if (priceTag == 2) {
                priceTag = 1;
                orderBy = 0;
            }
            setPrice_sort(priceTag, addedTag);
            orderByType = 2;
            getSortData();
        } else if (i == R.id.action_added) {
            binding.actionAdded.setSelected(true);
            binding.actionSalesVolume.setSelected(false);
            binding.actionPageView.setSelected(false);
            binding.actionPrice.setSelected(false);
            priceTag = 0;
            // Same cycle as price: addedTag 1, 2, 1 with orderBy 0, 1, 0, under orderByType 3.
            if (addedTag == 0) {
                addedTag = 1;
                orderBy = 0;
            } else if (addedTag == 1) {
                addedTag = 2;
                orderBy = 1;
            } else if (addedTag == 2) {
                addedTag = 1;
                orderBy = 0;
            }
            setPrice_sort(priceTag, addedTag);
            orderByType = 3;
            getSortData();
        } else if (i == R.id.action_page_view) {
            binding.actionPageView.setSelected(true);
            binding.actionAdded.setSelected(false);
            binding.actionSalesVolume.setSelected(false);
            binding.actionPrice.setSelected(false);
            priceTag = 0;
            addedTag = 0;
            setPrice_sort(priceTag, addedTag);
            orderByType = 4;
            orderBy = 1;
            getSortData();
        }
    }

    /**
     * Tag values other than 0, 1 or 2 leave the matching icon unchanged.
     */
    private void setPrice_sort(int priceSort, int addedSort) {
        if (priceSort == 0) {
            binding.ivPrice.setImageResource(R.drawable.ic_down_up_unselected);
        } else if (priceSort == 1) {
            binding.ivPrice.setImageResource(R.drawable.ic_up_selected);
        } else if (priceSort == 2) {
            binding.ivPrice.setImageResource(R.drawable.ic_down_selected);
        }
        if (addedSort == 0) {
            binding.ivAdded.setImageResource(R.drawable.ic_down_up_unselected);
        } else if (addedSort == 1) {
            binding.ivAdded.setImageResource(R.drawable.ic_up_selected);
        } else if (addedSort == 2) {
            binding.ivAdded.setImageResource(R.drawable.ic_down_selected);
        }
    }

    /**
     * Clearing and rebinding first removes the old order from the screen at once, ad rows
     * included; a successful reload puts the stashed groups back through dataConversion when
     * header data exists.
     */
    private void getSortData() {
        if (items != null) {
            items.clear();
            setData();
        }
        binding.swipeRefreshLayout.setRefreshing(true);
        doGetPageGoods(false);
    }

    private void setHeaderData() {
        // The icon row is shown only for a non-empty icon list; the banner is handled separately
        // from bannerList.
        if (indexTopIcon != null && indexTopIcon.size() > 0) {
            headerBinding.holder.setVisibility(View.VISIBLE);
            headerBinding.iconView.setmDatas(indexTopIcon);
            headerBinding.iconView.setVisibility(View.VISIBLE);
        } else {
            headerBinding.holder.setVisibility(View.GONE);
        }
        showBannerAds(bannerList);
    }

    private void doGetTopIcon() {
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        HttpHelper.getHelper().httpsMallAppShopGet(String.format("api/categories/getById?id=%s", categoriesId), HeaderHelper.getHeader(), null, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                binding.swipeRefreshLayout.setRefreshing(false);
                if (result.getErrcode() == 0) {
                    // The result is only stored; setData and doGetPageGoods read it to decide on
                    // the header, sort bar and empty hint.
                    indexTopIcon = JsonUtil.toList(result.getData(), MallGoodsCategoryIcon.class);
                }
            }

            @Override
            public void onFailed(int status) {
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void doGetAds() {
        // Requests poster positions 3 and 4 for this city and category; showAds acts on exactly
        // these two positions.
        final String ids = "3,4";
        RequestUrlParams params = new RequestUrlParams();
        params.put("cityId", mCity.getId());
        params.put("position", ids);
        params.put("categoriesId", categoriesId);
        HttpHelper.getHelper().httpsMallAppShopGet("/api/poster/list", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (result.getErrcode() == 0) {
                    advertisePojos = JsonUtil.toList(result.getData(), AdvertisePojo.class);
                    showAds(advertisePojos);
                    // The first goods page is requested once the poster call has returned,
                    // whether it succeeded or failed.
                    doGetPageGoods(false);
                } else {
                    doGetPageGoods(false);
                }
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                doGetPageGoods(false);
            }
        });
    }

    private void showAds(List<AdvertisePojo> advertisePojos) {
        List<String> position = new ArrayList<>();
        if (advertisePojos != null && advertisePojos.size() > 0) {
            for (AdvertisePojo bean : advertisePojos) {
                position.add(String.valueOf(bean.getPosition()));
            }
        }
        // Position 3 yields ad groups for the list, position 4 replaces bannerList, and any other
        // position is ignored. With several position-3 entries, arrayMap keeps only the last,
        // while a first load adds all of them to items.
        for (int i = 0; i < advertisePojos.size(); i++) {
            AdvertisePojo advertisePojo = advertisePojos.get(i);
            switch (advertisePojo.getPosition()) {
                case 3:
                    List<AdvertisementGroup> list3 = advertisePojo.getGroups();
                    if (list3 != null && list3.size() > 0) {
                        // While start is true (first load) position-3 groups also go straight into
                        // items; they are always kept in arrayMap under POSITION_1_ADS, and
                        // dataConversion puts them back after the list is cleared for page one.
                        if (start) {
                            items.addAll(list3);
                        }
                        arrayMap.put(POSITION_1_ADS,list3);
                    }
                    break;
                case 4:
                    bannerList = advertisePojo.getAds();
                    break;
                default:
                    break;
            }
        }
    }

    private void showBannerAds(List<Advertisement> banner_adList) {
        // An empty or missing list hides the banner and leaves its listener and ads as they were.
        if (banner_adList == null || banner_adList.isEmpty()) {
            headerBinding.bannerView.setVisibility(View.GONE);
            return;
        }
        // The height comes from PicAdapterUtil using the first ad's image URL and the screen
        // width, so one image sets the size for the whole banner.
        int bannerViewHeight = PicAdapterUtil.getHeight4Width(banner_adList.get(0).getImgUrl(), DisplayUtils.getScreenWidth());
        headerBinding.bannerView.setVisibility(View.VISIBLE);
        headerBinding.bannerView.getLayoutParams().height = bannerViewHeight;
        headerBinding.bannerView.setAdvertisements(banner_adList);
        headerBinding.bannerView.setAdvertisementOpenListener(this);
    }

    private void doGetPageGoods(final boolean isMore) {
        // The sort bar appears only when neither icons nor posters exist, the same case in which
        // setData builds no header.
        if (indexTopIcon != null && indexTopIcon.size() != 0 || (advertisePojos != null && advertisePojos.size() != 0)) {
            binding.llSortParent.setVisibility(View.GONE);
        } else {
            binding.llSortParent.setVisibility(View.VISIBLE);
        }
        binding.swipeRefreshLayout.setRefreshing(true);
        // loadData runs before pageNo is read, so the page number sent is whatever it leaves
        // there.
        binding.recyclerView.loadData(isMore);
        Map<String, Object> params = new HashMap<>();
        params.put("categoriesId", categoriesId);
        // Zero values are left out so the server uses its own default order.
        if (orderByType != 0) {
            params.put("orderByType", orderByType);
        }
        if (orderBy != 0) {
            params.put("orderBy", orderBy);
        }
        params.put("pageNo", binding.recyclerView.pageNo);
        params.put("pageSize", binding.recyclerView.pageSize);
        HttpHelper.getHelper().httpsMallAppShopPost(String.format("api/products/getByCategoriesId"), HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (binding.stateLayout != null) {
                    binding.stateLayout.showContentView();
                }
                binding.recyclerView.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);
                if (result.getErrcode() == 0) {
                    BrandClassification brandClassification = (BrandClassification) JsonUtil.JSONToObject(result.getData(), BrandClassification.class);
                    ProductsList listResult = brandClassification.getProductsList();
                    if (listResult != null) {
                        //判断是否有更多数据在根据总页数判断
                        binding.recyclerView.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();
                        List<HomePageProducts> list = listResult.getData();
                        // A first-page result replaces the list; with no header data and no
                        // products the empty view shows instead.
                        if (!isMore) {
                            items.clear();
                            if ((indexTopIcon == null || indexTopIcon.size() == 0) && (advertisePojos == null || advertisePojos.size() == 0)) {
                                if (list == null || list.size() == 0) {
                                    showHint("暂无相关商品！");
                                }
                            } else {
                                // items was just cleared, so the stashed ad groups are put back
                                // ahead of the products.
                                dataConversion();
                            }
                        }
                        // Products are appended after any ad groups, or after earlier pages when
                        // loading more.
                        if (list != null && list.size() > 0) {
                            items.addAll(list);
                        }
                        setData();
                    } else {
                        // A missing product list undoes the page step for a load-more, so the next
                        // scroll asks for the same page again.
                        if (isMore) {
                            binding.recyclerView.pageNo--;
                        }
                        if ((indexTopIcon == null || indexTopIcon.size() == 0) && (advertisePojos == null || advertisePojos.size() == 0)) {
                            showHint("暂无相关商品！");
                            setData();
                        } else {
                            setData();
                        }
                    }
                }
            }

            @Override
            public void onFailed(int status) {
                binding.recyclerView.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);
                // A failed load-more also steps pageNo back so the page is retried; a failed first
                // load leaves the current items in place.
                if (isMore) {
                    binding.recyclerView.pageNo--;
                }
                // Without icons or posters a failure shows the empty view, whose action refreshes.
                if ((indexTopIcon == null || indexTopIcon.size() == 0) && (advertisePojos == null || advertisePojos.size() == 0)) {
                    showHint("暂无相关商品！");
                    setData();
                } else {
                    setData();
                }
            }
        });
    }

    /**
     * Clears items and puts back the stashed position-3 groups, so ads always precede the first
     * page of products.
     */
    private void dataConversion() {
        items.clear();
        Object o_ads = arrayMap.get(POSITION_1_ADS);
        // The map is untyped, so the value is cast back to the list type that showAds stored under
        // this key.
        List<AdvertisementGroup> list_ads = (List<AdvertisementGroup>) o_ads;
        if (list_ads != null && list_ads.size() > 0) {
            items.addAll(list_ads);
        }
    }

    private void showHint(String content) {
        if (binding.stateLayout != null) {
            binding.stateLayout.showEmptyView(content);
        }
    }

    @Override
    public void onRefresh() {
        // Clearing start stops showAds from adding groups to items; the goods result restores them
        // through dataConversion instead.
        start = false;
        binding.swipeRefreshLayout.setRefreshing(true);
        doGetTopIcon();
        doGetAds();
    }

    /**
     * A change in member level triggers a full refresh.
     */
    @Subscribe
    public void onMemberLevelChangeEvent(MemberLevelChangeEvent event) {
        onRefresh();
    }

    /**
     * A login status change triggers a full refresh.
     */
    @Subscribe
    public void onLoginStatusEvent(LoginStatusEvent event) {
         onRefresh();
    }

    @Override
    public void openWayListener(Context context, Advertisement adv) {
        // Banner taps are passed to AdvertisementOpenUtil's mall handling with the tapped ad.
        AdvertisementOpenUtil.mallOpenWay(context, adv);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the registration in initViews, so events stop once the view
        // is gone.
        EventBus.getDefault().unregister(this);
        // The keyboard is hidden only when a header, and with it the search box, was created.
        if (headerBinding != null) {
            InputUtil.hide(_mActivity, headerBinding.searchLayout.etSearch);
        }
    }
}
