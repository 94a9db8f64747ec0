/*
 * Lists mall products for a keyword search, optionally narrowed to one brand, in a two-column
 * staggered grid with pull-to-refresh, load-more paging and four sort buttons. loadData reads the
 * arguments before initViews builds the list and issues the first request. Every fetch goes
 * through doGetPageGoods, which posts keyword, brand, sort and paging parameters to
 * api/products/search and merges the returned page into the shared product list. Sort buttons
 * update orderByType and orderBy and then call onRefresh, so each new sort triggers a fetch that
 * is not a load-more. Tapping a brand opens another instance of this fragment for that brand, and
 * tapping a product posts a StartFragmentEvent for its details page.
 */
package com.tn.omg.common.app.fragment.mall;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.mall.BrandClassificationAdapter;
import com.tn.omg.common.app.adapter.mall.MallProductAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentBrandClassificationBinding;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.mall.BrandList;
import com.tn.omg.common.model.mall.HomePageProducts;
import com.tn.omg.common.model.mall.ProductsList;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 关键字搜索  品牌搜索
 */
public class MallSearchProductFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,View .OnClickListener ,BrandClassificationAdapter.BrandOnClickListener,MallProductAdapter.ItemOnClickListener {

    StaggeredGridLayoutManager layoutManager;

    FragmentBrandClassificationBinding binding;
    /**
     * Passed to mallProductAdapter when it is built; doGetPageGoods clears it on a fresh load,
     * appends each page, and then setAdapter notifies the adapter.
     */
    List<HomePageProducts> recommendGoodsList;
    private MallProductAdapter mallProductAdapter;
    private BrandClassificationAdapter adapter;
    private List<BrandList> dataListBeans = new ArrayList<>();
    private String keyword;
    /**
     * Read only when the arguments contain brandId; otherwise it stays 0 and is not sent with the
     * request.
     */
    private int brandId;
    private int brandTag;//0代表有品牌id 1代表只有关键字搜索
    private String  price_sort = "";
    private String sales_sort= "";
    private String added_sort= "";
    private String pageView_sort= "";
    private int priceTag = 0;//0,默认1，正序2，反序
    private int addedTag = 0;//0,默认1，正序2，反序
    private int orderByType = 0;//	排序条件(1.销量,2.价格,3.上架时间,4.访问量)
    private int orderBy = 0;//排序(	1 desc,默认0 asc)
    private int brandRefresh = 0;

    public static MallSearchProductFragment newInstance(Bundle bundle){
        MallSearchProductFragment fragment = new MallSearchProductFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_brand_classification, container, false);
        loadData();
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void loadData() {
        keyword = getArguments().getString("keyword");
        // The presence of the key, not its value, decides brand mode, so a brandId of 0 passed
        // explicitly still counts as a brand search.
        if(getArguments().containsKey("brandId")){
            brandId = getArguments().getInt("brandId");
            brandTag = 0;
        }else{
            brandTag = 1;
        }
    }

    private void initViews() {
        // A null or empty keyword falls back to a generic search title.
        if(!TextUtils.isEmpty(keyword)){
            binding.toolbar.setTitle(keyword);
        }else{
            binding.toolbar.setTitle("搜索");
        }
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        //产品列表
        recommendGoodsList = new ArrayList<>();
        mallProductAdapter = new MallProductAdapter(_mActivity, recommendGoodsList);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(mallProductAdapter);
        // AutoLoadRecyclerView calls onLoad when more items are wanted; the fetched page is
        // appended to the list instead of replacing it.
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetPageGoods(true);
            }
        });
        mallProductAdapter.setOnclickListener(this);
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(this);

        binding.actionSalesVolume.setOnClickListener(this);
        binding.actionPrice.setOnClickListener(this);
        binding.actionAdded.setOnClickListener(this);
        binding.actionPageView.setOnClickListener(this);

        //点击重新加载
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        // The first request is a fresh load (isMore false), so it clears the list before filling
        // it.
        doGetPageGoods(false);
    }

    /**
     * Sizes the brand GridView to a single row wide enough for every brand: with 5 brands the
     * width is 5 × (dp2px(80) + dp2px(4)) pixels, and the column count equals the brand count, so
     * no item wraps to a second row.
     */
    private void changeGridView() {
        int itemWidth = DisplayUtils.dp2px(80);
        int itemPaddingH = DisplayUtils.dp2px(4);
        int size = adapter.getCount();
        int gridViewWidth = size * (itemWidth + itemPaddingH);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridViewWidth, LinearLayout.LayoutParams.FILL_PARENT);
        binding.gridview.setLayoutParams(params);
        binding.gridview.setColumnWidth(itemWidth);
        binding.gridview.setHorizontalSpacing(itemPaddingH);
        binding.gridview.setStretchMode(GridView.NO_STRETCH);
        binding.gridview.setNumColumns(size);
        adapter.setBrandOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        // The spinner is started here because onRefresh is also called from the sort buttons and
        // the empty action, not only from a swipe.
        binding.swipeRefreshLayout.setRefreshing(true);
        doGetPageGoods(false);
    }

    //获取当前是  关键字搜索   还是品牌搜索的产品列表
    private void doGetPageGoods(boolean isMore) {
        binding.swipeRefreshLayout.setRefreshing(true);
        // pageNo and pageSize are read after this call, so the request carries whatever paging
        // state loadData sets for a fresh load or a load-more.
        binding.recyclerView.loadData(isMore);
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        if(brandTag == 0){
            //品牌搜索方式
            params.put("brandId",brandId);
        }

        // A zero orderByType or orderBy is left out of the request; for example, descending price
        // sends orderByType 2 and orderBy 1, while ascending price sends only orderByType 2.
        if(orderByType != 0){
            params.put("orderByType", orderByType);
        }
        if(orderBy != 0){
            params.put("orderBy", orderBy);
        }
        params.put("pageNo", binding.recyclerView.pageNo);
        params.put("pageSize",binding.recyclerView.pageSize);

        String url = String.format("api/products/search");
        HttpHelper.getHelper().httpsMallAppShopPost(url, HeaderHelper.getHeader(true), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult throughData) {
                if (binding.stateLayout != null) binding.stateLayout.showContentView();
                binding.recyclerView.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);
                if (throughData.getErrcode() == 0) {
                    ProductsList list = (ProductsList) JsonUtil.JSONToObject(throughData.getData(), ProductsList.class);
                    if (list != null) {
                        // On page 2 of 3, haveMore stays true; on page 3 of 3, it becomes false.
                        binding.recyclerView.haveMore = (list.getCurrentPageNo() < list.getTotalPageCount());
                        List<HomePageProducts> listProducts = list.getData();
                        // A fresh load replaces the list and shows the empty hint when no products
                        // come back; on a load-more, an empty page keeps the items already shown.
                        if (!isMore) {
                            recommendGoodsList.clear();
                            if (listProducts == null || listProducts.size() == 0)
                                showHint("暂无相关商品！");
                        }
                        if (listProducts != null && listProducts.size() > 0) {
                            recommendGoodsList.addAll(listProducts);
                        }
                        setAdapter();
                    } else {
                        // A load-more's pageNo steps back so the next load asks for it again.
                        if (isMore) {
                            binding.recyclerView.pageNo--;
                        }
                        showHint("暂无相关商品！");
                    }
                } else {
                    // A load-more's pageNo steps back so the next load asks for the same page again.
                    if (isMore) {
                        binding.recyclerView.pageNo--;
                    }
                }
            }

            @Override
            public void onFailed(int status) {
                binding.recyclerView.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);
                if (isMore) {
                    binding.recyclerView.pageNo--;
                }
                // This hint is shown for both fresh and load-more failures; its empty action calls
                // onRefresh to try again.
                showHint("加载失败，请轻触屏幕重试！");
            }
        });
    }

    private void setAdapter() {
        // mallProductAdapter is created in initViews, so normally only notifyDataSetChanged runs;
        // the creation branch rebuilds the grid and adapter if it is null.
        if (mallProductAdapter == null) {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            binding.recyclerView.setLayoutManager(layoutManager);
            mallProductAdapter = new MallProductAdapter(_mActivity, recommendGoodsList);
            binding.recyclerView.setAdapter(mallProductAdapter);
        } else {
            mallProductAdapter.notifyDataSetChanged();
        }
    }

    //排序切换
    //价格和上架时间有默认  升  降  三种状态
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.action_sales_volume) {
            binding.actionSalesVolume.setSelected(true);
            binding.actionPrice.setSelected(false);
            binding.actionAdded.setSelected(false);
            binding.actionPageView.setSelected(false);

            // Sales volume is always sorted descending; both toggle tags are reset so their arrow
            // icons return to neutral.
            priceTag = 0;
            addedTag = 0;
            setPrice_sort(priceTag,addedTag);
            orderByType = 1;//销量
            orderBy = 1;//desc
            onRefresh();
        } else if (id == R.id.action_price) {
            binding.actionPrice.setSelected(true);
            binding.actionAdded.setSelected(false);
            binding.actionSalesVolume.setSelected(false);
            binding.actionPageView.setSelected(false);
            addedTag = 0;
            // Price cycles 0, 1, 2, 1, 2: the first tap sorts ascending, then each tap flips
            // between descending and ascending and never returns to 0; tapping any other sort
            // button resets priceTag to 0.
            if(priceTag == 0){
                priceTag = 1;
                orderBy = 0;//asc
            }else if(priceTag == 1){
                priceTag =2;
                orderBy = 1;//desc
            }else if(priceTag == 2){
                priceTag = 1;
                orderBy = 0;//asc
            }
            setPrice_sort(priceTag,addedTag);
            orderByType = 2;//价格
            onRefresh();
        } else if (id == R.id.action_added) {
            binding.actionAdded.setSelected(true);
            binding.actionSalesVolume.setSelected(false);
            binding.actionPageView.setSelected(false);
            binding.actionPrice.setSelected(false);

            priceTag = 0;
            // Listing time follows the same cycle as price: the first tap is ascending, then taps
            // alternate between descending and ascending, and the other buttons reset addedTag to
            // 0.
            if(addedTag == 0 ){
                addedTag = 1;
                orderBy = 0;//asc
            }else if(addedTag == 1 ){
                addedTag = 2;
                orderBy = 1;//desc
            }else if(addedTag == 2){
                addedTag =1;
                orderBy = 0;//asc
            }
            setPrice_sort(priceTag, addedTag);
            orderByType = 3;//上架时间
            onRefresh();
        } else if (id == R.id.action_page_view) {
            binding.actionPageView.setSelected(true);
            binding.actionAdded.setSelected(false);
            binding.actionSalesVolume.setSelected(false);
            binding.actionPrice.setSelected(false);

            // Page views are always sorted descending, and both toggle icons are reset to neutral.
            priceTag = 0;
            addedTag = 0;
            setPrice_sort(priceTag, addedTag);
            orderByType = 4;//访问量
            orderBy = 1;//desc
            onRefresh();
        }
    }

    /**
     * Draws the price and listing-time arrow icons from their tags (0 neutral, 1 up, 2 down) and
     * stores matching strings in price_sort and added_sort; doGetPageGoods sends orderByType and
     * orderBy, not these strings.
     */
    private void setPrice_sort(int priceTag, int addedTag) {

        if (priceTag == 0){
            binding.ivPrice.setImageResource(R.drawable.ic_down_up_unselected);
            price_sort = "";
        }else if(priceTag == 1 ){
            binding.ivPrice.setImageResource(R.drawable.ic_up_selected);
            price_sort = "asc";
        }else if(priceTag == 2){
            binding.ivPrice.setImageResource(R.drawable.ic_down_selected);
            price_sort = "desc";
        }

        if (addedTag == 0){
            binding.ivAdded.setImageResource(R.drawable.ic_down_up_unselected);
            added_sort = "";
        }else if(addedTag == 1 ){
            binding.ivAdded.setImageResource(R.drawable.ic_up_selected);
            added_sort = "asc";
        }else if(addedTag == 2){
            binding.ivAdded.setImageResource(R.drawable.ic_down_selected);
            added_sort = "desc";
        }
    }

    //显示空视图提示
    private void showHint(String message) {
        // The check keeps a callback from calling into a state layout that is null in the binding.
        if (binding.stateLayout != null) {
            binding.stateLayout.showEmptyView(message);
        }
    }

    @Override
    public void brandOnClick(BrandList dataListBean) {
        Bundle bundle = new Bundle();
        bundle.putString("keyword",keyword);
        bundle.putInt("brandId",dataListBean.getId());
        nextFragment(MallSearchProductFragment.newInstance(bundle));
    }

    @Override
    public void itemClick(HomePageProducts data) {
        Bundle bundle = new Bundle();
        bundle.putInt("productId", data.getId());
        EventBus.getDefault().post(new StartFragmentEvent(ProductDetailsMainFragment.newInstance(bundle)));
    }
}
