/*
 * Builds the mall home screen: a two-column product grid whose header holds a search box, a top
 * image, function icons, a banner and promotion groups, all loaded from the mall API. initViews
 * loads the saved city, shows a progress dialog and starts two requests, doGetTopIcon for the
 * icons and doGetAds for the ads; only a successful ad response goes on to doGetPageGoods, which
 * fills the shared product list. Swipe-to-refresh and the member-level and login EventBus events
 * all run onRefresh, which repeats the same chain. Search, product taps and back presses hand
 * navigation off through fragments or EventBus events.
 */
package com.tn.omg.common.app.fragment.mall;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.index.AdvertisementGroupAdapter;
import com.tn.omg.common.app.adapter.mall.MallProductAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.listener.AdvertisementOpenListener;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentMallIndexBinding;
import com.tn.omg.common.databinding.HeaderMallIndexBinding;
import com.tn.omg.common.event.StartFragmentEvent;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own click, refresh, ad-open and product-tap listener, so the header views, the
 * banner, the ad groups and the product adapter all call back into the methods below.
 */
public class MallIndexFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, AdvertisementOpenListener, MallProductAdapter.ItemOnClickListener{

    /**
     * Root layout binding; it holds the toolbar, the refresh layout, the coordinator and the
     * auto-loading grid, and is assigned in onCreateView before anything else touches it.
     */
    FragmentMallIndexBinding binding;
    /**
     * Binding for the header inflated in initHeaderView and given to the adapter as its header
     * view; every network callback writes into it, so it must exist before the first request goes
     * out.
     */
    HeaderMallIndexBinding headerBinding;
    //首页功能图标
    private IndexTopIcon indexTopIcon;
    /**
     * Product adapter created in initHeaderView with recommendGoodsList and the header view;
     * setAdapter only rebuilds it if this field is null.
     */
    private MallProductAdapter mallProductAdapter;
    /**
     * City read from shared preferences in initViews; its id goes into both the icon and the ad
     * request URLs, so it has to be loaded before either request is sent.
     */
    private City mCity;
    /**
     * The list passed to MallProductAdapter; doGetPageGoods clears or extends this same object and
     * then notifies the adapter, so replacing the reference would leave the adapter on the old
     * list.
     */
    List<HomePageProducts> recommendGoodsList;

    /**
     * Two-column vertical staggered grid used by the product list.
     */
    StaggeredGridLayoutManager layoutManager;


    /**
     * Stores position in the arguments; initViews reads it back with getArguments(), so the
     * fragment is expected to be created through this factory.
     */
    public static MallIndexFragment newInstance(int position) {
        MallIndexFragment fragment = new MallIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens, even though the header contains a
        // text field.
        _mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mall_index, container, false);
        // initViews runs before the root is returned, so the header, the adapter, the listeners
        // and the first requests are all in place when the view is attached.
        initViews();
        return binding.getRoot();
    }

    private void initViews() {
        //注册EventBus
        EventBus.getDefault().register(this);
        // A position of 1 adds a back arrow to the toolbar; any other value leaves the toolbar
        // without that icon.
        final int position = getArguments().getInt("position");
        // Runs before the requests below, because their callbacks write into headerBinding and the
        // adapter it creates.
        initHeaderView();

        binding.includeToolbar.toolbar.setTitle("示例商店");
        if (position == 1){
            //设置toolBar左箭头(返回键)图标
            binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        }

        // The handler is set whatever position is, and it goes through onBackPressedSupport, so a
        // toolbar tap and a system back press do the same thing.
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressedSupport();
            }
        });
        //刷新动画
        binding.swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light
        );
        //设置刷新监听器
        binding.swipeRefreshLayout.setOnRefreshListener(this);

        //获取城市
        mCity = SPUtil.getObjFromShare("city",City.class);
        ((BaseActivity)_mActivity).showProgressDialog("请稍候...");

        // A fresh holder, so doGetTopIcon always has an object to fill; icons survive only when
        // the response carries at least one entry.
        indexTopIcon = new IndexTopIcon();
        doGetTopIcon();
        // Both requests run in parallel; the product page is requested only from doGetAds' success
        // path, so a failed ad request also leaves the grid empty.
        doGetAds();
        // Turns pull-to-refresh on only when the grid is scrolled to the top, so a downward drag
        // in the middle of the list scrolls it instead of starting a refresh.
        binding.recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //top负数顶部
                int top = (recyclerView == null || recyclerView.getChildCount() == 0) ?
                        0 : recyclerView.getChildAt(0).getTop();
                // top is the y offset of the first visible child: 0 or more means the list is at
                // its start (for example 0), a negative value such as -120 means it is scrolled
                // past the start, which disables refreshing.
                binding.swipeRefreshLayout.setEnabled(top >= 0);
            }
        });
    }

    private void initHeaderView() {
        // Inflated without a parent, because the adapter places this root as its header row rather
        // than it being added to a layout here.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.header_mall_index, null, false);
        recommendGoodsList = new ArrayList<>();
        mallProductAdapter = new MallProductAdapter(_mActivity, recommendGoodsList);
        mallProductAdapter.setmHeaderView(headerBinding.getRoot());
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(mallProductAdapter);
        mallProductAdapter.setOnclickListener(this);

        // Fired by the auto-loading grid when it wants more rows; it asks for the next page and
        // appends it instead of replacing the list.
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetPageGoods(true);
            }
        });

        // Lets the coordinator pass focus to its children again, then focuses the search field and
        // opens the keyboard; returning false lets the field handle the touch normally as well.
        headerBinding.searchLayout.etSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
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
                // When the search field loses focus, the coordinator blocks child focus again, so
                // the field does not take focus back on its own during later layout or scrolling.
                if (!hasFocus){
                    binding.coordinator.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                }
            }
        });
        headerBinding.searchLayout.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean ret = false;
                // Only the keyboard's search action is handled: it hides the keyboard and runs the
                // search, and returning true consumes the action; any other action returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(_mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    searchProduct();
                    ret = true;
                }
                return ret;
            }
        });

        // The search icon reaches searchProduct through onClick, so tapping it and pressing the
        // keyboard's search key behave the same.
        headerBinding.searchLayout.ivSearch.setOnClickListener(this);
    }

    /**
     * An empty field shows a prompt and stays on this screen; otherwise the keyboard is hidden and
     * the keyword is passed to MallSearchProductFragment.
     */
    private void searchProduct() {
        String searchKey = headerBinding.searchLayout.etSearch.getText().toString();
        if (TextUtils.isEmpty(searchKey)) {
            ToastUtil.show(_mActivity, "请输入搜索内容！");
        } else {
            InputUtil.hide(_mActivity, headerBinding.searchLayout.etSearch);
            Bundle data = new Bundle();
            data.putString("keyword", searchKey);
            nextFragment(MallSearchProductFragment.newInstance(data));
        }
    }

    /**
     * 首页功能图标
     */
    private void doGetTopIcon() {
        // Requests the function icons (type 1) for the saved city; each returned AppFunction is
        // copied into an Advertisement so the icon view can show it with the same fields as the
        // ads.
        HttpHelper.getHelper().httpsMallAppShopGet(String.format("api/icon/listIcons?type=%s&cityId=%s", 1, mCity.getId()), HeaderHelper.getHeader(),
                null, new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        // Each response, whatever its error code, ends the refresh spinner.
                        binding.swipeRefreshLayout.setRefreshing(false);
                        if (result.getErrcode() == 0) {
                            //转成AppFunction List,并转Advertisement
                            List<AppFunction> list = JsonUtil.toList(result.getData(), AppFunction.class);
                            List<Advertisement> indexTopIcons = new ArrayList<>();
                            // indexTopIcon is only replaced when the list has at least one entry,
                            // so an empty list or an error code keeps the icons from an earlier
                            // load and the visibility check below still sees them.
                            if (list != null && list.size() > 0){
                                for (AppFunction appFunction:list){
                                    Advertisement bean = new Advertisement();
                                    bean.setId(appFunction.getId().intValue());
                                    bean.setTitle(appFunction.getName());
                                    bean.setImgUrl(appFunction.getIcon());
                                    bean.setContent(appFunction.getContent());
                                    bean.setOpenWay(appFunction.getOpenWay());
                                    bean.setOpenUrlType(appFunction.getOpenUrlType());
                                    bean.setUrl(appFunction.getUrl());
                                    indexTopIcons.add(bean);
                                }
                                indexTopIcon.setIndexTopIcons(indexTopIcons);
                            }
                        }
                        //处理top icon
                        if (indexTopIcon == null || indexTopIcon.getIndexTopIcons() == null || indexTopIcon.getIndexTopIcons().size() == 0) {
                            headerBinding.holder.setVisibility(View.GONE);
                        } else {
                            headerBinding.holder.setVisibility(View.VISIBLE);
                            List<Advertisement> bannerAdList = indexTopIcon.getIndexTopIcons();
                            if (bannerAdList == null || bannerAdList.isEmpty()) {
                                headerBinding.iconView.setVisibility(View.GONE);
                            } else {
                                headerBinding.iconView.setmDatas(bannerAdList);
                                headerBinding.iconView.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        binding.swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }


    /**
     * 广告位
     */
    private void doGetAds() {

        // -1代表:商城-顶部图片,1代表:商城-banner,2代表:商城-推广位
        String str = "-1,1,2";

        // Asks for the three ad positions in one request as a comma-separated list; on success the
        // header is filled and only then is the first product page requested.
        HttpHelper.getHelper().httpsMallAppShopGet(String.format("/api/poster/list?cityId=%s&position=%s", mCity.getId(),str), HeaderHelper.getHeader(),
                null, new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity)_mActivity).closeProgressDialog();
                        if (result.getErrcode() == 0) {
                            List<AdvertisePojo> advertisePojos = JsonUtil.toList(result.getData(), AdvertisePojo.class);

                            showAds(advertisePojos);
                            // A fresh product load (isMore false) clears the list, so each refresh
                            // shows first-page results instead of adding them to the old ones.
                            doGetPageGoods(false);
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity)_mActivity).closeProgressDialog();
                    }
                });
    }

    /**
     * First gathers the positions that came back; if -1 is missing, the top image is hidden and
     * the holder falls back to wrap_content, even when the list is null or empty.
     */
    private void showAds(List<AdvertisePojo> advertisePojos) {
        List<String> positionList = new ArrayList<>();
        if (advertisePojos != null && advertisePojos.size() > 0){
            for (AdvertisePojo bean : advertisePojos) {
                positionList.add(String.valueOf(bean.getPosition()));
            }
        }

        if (!positionList.contains("-1")) {
            headerBinding.holder.getLayoutParams().height= ViewGroup.LayoutParams.WRAP_CONTENT;
            headerBinding.imgIcon.setVisibility(View.GONE);
        }

        if (advertisePojos == null) {
            return;
        }

        // Each entry is handled by its position: -1 fills the top image, 1 fills the banner, 2
        // fills the promotion groups, and any other value is ignored.
        for (int i = 0; i < advertisePojos.size(); i++) {
            AdvertisePojo advertisePojo = advertisePojos.get(i);
            switch (advertisePojo.getPosition()) {
                case -1:{
                    List<Advertisement> adList = advertisePojo.getAds();
                    if (adList != null && adList.size() > 0){
                        // Only the first ad in the top slot is used; an empty list, a null ad or a
                        // missing image URL collapses the holder just as a missing -1 position
                        // does.
                        Advertisement advertisement = adList.get(0);
                        if ((advertisement != null) && (advertisement.getImgUrl() != null)){
                            Glide.with(_mActivity).load(advertisement.getImgUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    // 按屏幕宽度等比例计算顶部图片高度
                                    int width = resource.getWidth();
                                    int height = resource.getHeight();
                                    int measureWidth = DisplayUtils.getScreenWidth();
                                    // Scales the image to the screen width while keeping its
                                    // aspect ratio, using integer division: a 750x300 bitmap on a
                                    // 1080-pixel-wide screen gives 1080*300/750 = 432.
                                    int measureHeight = (measureWidth*height)/width;

                                    headerBinding.holder.getLayoutParams().height = measureHeight;
                                    headerBinding.imgIcon.getLayoutParams().height = measureHeight;
                                }
                            });
                            // A second load puts the image into the view, while the bitmap target
                            // above only sizes the holder and the image view once the bitmap has
                            // decoded.
                            Glide.with(_mActivity).load(advertisement.getImgUrl()).into(headerBinding.imgIcon);
                            headerBinding.holder.setVisibility(View.VISIBLE);
                            headerBinding.imgIcon.setVisibility(View.VISIBLE);
                        }else {
                            headerBinding.holder.getLayoutParams().height= ViewGroup.LayoutParams.WRAP_CONTENT;
                            headerBinding.imgIcon.setVisibility(View.GONE);
                        }
                    } else {
                        headerBinding.holder.getLayoutParams().height= ViewGroup.LayoutParams.WRAP_CONTENT;
                        headerBinding.imgIcon.setVisibility(View.GONE);
                    }
                    break;}
                case 1:{
                    List<Advertisement> bannerAdList = advertisePojo.getAds();
                    showBannerAds(bannerAdList);
                    break;}
                // A new group adapter and a vertical linear layout manager are attached on every
                // load, so a refresh replaces the old promotion groups instead of adding to them.
                case 2:{
                    List<AdvertisementGroup> groupList = advertisePojo.getGroups();
                    AdvertisementGroupAdapter adapter = new AdvertisementGroupAdapter(_mActivity,groupList);
                    headerBinding.rViewIndexAds.setLayoutManager(new LinearLayoutManager(_mActivity));
                    headerBinding.rViewIndexAds.setAdapter(adapter);
                    adapter.setAdvertisementOpenListener(this);
                    break;}
            }
        }
    }



    /**
     * Banner广告
     */
    private void showBannerAds(List<Advertisement> bannerAdList) {
        // A null or empty list hides the banner; otherwise its height comes from the first ad's
        // image scaled to the screen width, so every slide shares that first image's height.
        if ((bannerAdList == null) || (bannerAdList.isEmpty())) {
            headerBinding.bannerView.setVisibility(View.GONE);
        } else {
            int screenWidth = DisplayUtils.getScreenWidth();
            int imgHeight = PicAdapterUtil.getHeight4Width(bannerAdList.get(0).getImgUrl(), screenWidth);
            headerBinding.bannerView.setVisibility(View.VISIBLE);
            headerBinding.bannerView.getLayoutParams().height = imgHeight;
            headerBinding.bannerView.setAdvertisements(bannerAdList);
            headerBinding.bannerView.setAdvertisementOpenListener(this);
        }
    }

    /**
     * 分页加载首页商品
     */
    private void doGetPageGoods(final boolean isMore) {
        // Shows the spinner and lets the grid set up its paging state for a fresh load or an
        // append before pageNo and pageSize are read into the URL below.
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recyclerView.loadData(isMore);
        HttpHelper.getHelper().httpsMallAppShopPost(
                String.format("api/products/homePageProducts?pageNo=%s&pageSize=%s",
                        binding.recyclerView.pageNo, binding.recyclerView.pageSize), HeaderHelper.getHeader(), null, new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        // Clears the grid's loading flag on success and on failure, so the
                        // auto-load listener can ask for another page.
                        binding.recyclerView.loadingMore = false;
                        binding.swipeRefreshLayout.setRefreshing(false);
                        if (result.getErrcode() == 0) {
                            ApiListResult data = JsonUtil.toObject(result.getData(), ApiListResult.class);
                            if (data != null) {
                                // More pages remain while the current page is below the total:
                                // page 2 of 3 keeps auto-loading on, and page 3 of 3 turns it off.
                                binding.recyclerView.haveMore = data.getCurrentPageNo() < data.getTotalPageCount();
                                List<HomePageProducts> proList = JsonUtil.toList(data.getData(), HomePageProducts.class);
                                if (! isMore){
                                    recommendGoodsList.clear();
                                }
                                if (proList != null && proList.size() > 0){
                                    recommendGoodsList.addAll(proList);
                                }

                                setAdapter();

                                //你可能喜欢
                                showGuessLikeYou();
                            } else {
                                // A response without a data object is treated like a failure:
                                // pageNo is lowered by one so the grid's page count matches what
                                // was actually added.
                                binding.recyclerView.pageNo = binding.recyclerView.pageNo - 1;
                                showGuessLikeYou();
                            }
                        } else {
                            // An error code lowers pageNo by one, as the empty-data path above
                            // does.
                            binding.recyclerView.pageNo = binding.recyclerView.pageNo - 1;
                            showGuessLikeYou();
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        binding.recyclerView.loadingMore = false;
                        binding.swipeRefreshLayout.setRefreshing(false);
                        // A failed request also lowers pageNo by one and refreshes the
                        // guess-you-like label from whatever the list already holds.
                        binding.recyclerView.pageNo = binding.recyclerView.pageNo - 1;
                        showGuessLikeYou();
                    }
                });
    }


    /**
     * The adapter is normally created in initHeaderView, so this mostly just calls
     * notifyDataSetChanged; the rebuild branch makes a new grid manager and adapter around the
     * same list and header.
     */
    private void setAdapter() {
        if (mallProductAdapter == null) {
            StaggeredGridLayoutManager layoutmanager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
            binding.recyclerView.setLayoutManager(layoutmanager);
            mallProductAdapter = new MallProductAdapter(_mActivity, recommendGoodsList);
            mallProductAdapter.setmHeaderView(headerBinding.getRoot());
            binding.recyclerView.setAdapter(mallProductAdapter);
        } else {
            mallProductAdapter.notifyDataSetChanged();
        }
    }

    //有数据时 显示你可能喜欢
    private void showGuessLikeYou() {
        // The label is shown only while the product list has at least one item, so an empty result
        // hides it.
        if(recommendGoodsList != null && recommendGoodsList.size() > 0){
            headerBinding.tvGuessLikeYou.setVisibility(View.VISIBLE);
        }
        else {
            headerBinding.tvGuessLikeYou.setVisibility(View.GONE);
        }
    }


    //监听方法
    @Override
    public void onClick(View view) {
        // Only the search icon is dispatched here; clicks from any other view are ignored.
        int id = view.getId();
        if (id == R.id.iv_search) {
            searchProduct();
        }
    }

    //EventBus传值
    @Subscribe
    public void onMemberLevelChangeEvent(MemberLevelChangeEvent event){
        // A change in member level reloads the icons, the ads and the products.
        onRefresh();
    }

    //EventBus传值
    @Subscribe
    public void onLoginStatusEvent(LoginStatusEvent event){
        // Logging in or out triggers the same full reload.
        onRefresh();
    }

    //EventBus注销
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initViews, which runs in onCreateView, so each created
        // view registers exactly once and unregisters when it is destroyed.
        EventBus.getDefault().unregister(this);
        InputUtil.hide(_mActivity, headerBinding.searchLayout.etSearch);
    }

    @Override
    public void onRefresh() {
        // Sets the spinner straight away; it is cleared again by the icon and product callbacks.
        binding.swipeRefreshLayout.setRefreshing(true);
        doGetTopIcon();//功能按钮
        doGetAds();//广告位
        // Also asks the bottom bar to refresh, so a pull-to-refresh or a login change updates the
        // cart indicator as well.
        EventBus.getDefault().post(new MallMainBottomIconRefreshEvent());//购物车底bar刷新
    }

    @Override
    public void openWayListener(Context context, Advertisement advertisement) {
        // Every ad tap from the banner or the promotion groups goes through the mall's open-way
        // handling.
        AdvertisementOpenUtil.mallOpenWay(context,advertisement);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Posts events to close the mall screen and switch to tab 0, and returns true so the back
        // press is treated as handled here.
        EventBus.getDefault().post(new MallMainCloseEvent());
        EventBus.getDefault().post(new TabChangeEvent(0));
        return true;
    }

    @Override
    public void itemClick(HomePageProducts data) {
        //商品
        Bundle bundle = new Bundle();
        // Only the product id is passed on; the details fragment is started by whoever receives
        // the StartFragmentEvent.
        bundle.putInt("productId", data.getId());
        EventBus.getDefault().post(new StartFragmentEvent(ProductDetailsMainFragment.newInstance(bundle)));
    }
}
