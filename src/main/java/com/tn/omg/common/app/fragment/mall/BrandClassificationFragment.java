/*
 * Lists the products of one category, optionally narrowed to one brand, in a two-column staggered
 * grid with pull-to-refresh, auto-load paging and four sort buttons. loadData reads the arguments
 * before initViews wires the views and sends the first request, because that request needs
 * categoriesId and brandTag. A response can carry a brand list, which fills a one-row horizontal
 * brand strip the first time it is non-empty, and a product page, which replaces or extends
 * recommendGoodsList. The sort buttons change orderByType and orderBy and reload, and requestSeq
 * ensures only responses belonging to the newest refresh are applied. Tapping a brand opens
 * another instance of this screen filtered to that brand; tapping a product posts an event for its
 * detail page.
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
import com.tn.omg.common.model.mall.BrandClassification;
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

public class BrandClassificationFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BrandClassificationAdapter.BrandOnClickListener, MallProductAdapter.ItemOnClickListener {

    FragmentBrandClassificationBinding binding;

    List<HomePageProducts> recommendGoodsList;
    private MallProductAdapter mallProductAdapter;
    StaggeredGridLayoutManager layoutManager;

    /**
     * Sent only when brandTag is 0, that is, when the arguments contained brandId.
     */
    private int brandId;
    private int categoriesId;
    /**
     * 0 means orderBy is not sent. It is set to 1 by the sales and popularity buttons and by the
     * second state of the price and listing-time toggles.
     */
    private int orderBy;
    private String price_sort = "";
    private String sales_sort = "";
    private String added_sort = "";
    private String pageView_sort = "";
    /**
     * Toggle state of the price button, mirrored by addedTag for listing time: 0 is unselected, 1
     * ascending, 2 descending. setPrice_sort maps these states to icons and sort strings.
     */
    private int priceTag = 0;
    private int addedTag = 0;
    private int orderByType = 0;

    private BrandClassificationAdapter adapter;
    private List<BrandList> dataListBeans = new ArrayList<>();
    /**
     * 0 when the arguments carry brandId and requests are filtered by it; 1 otherwise.
     */
    private int brandTag;
    /**
     * Flips to 1 the first time a non-empty brand list arrives, so later refreshes and sort
     * changes keep the strip built at that moment.
     */
    private int brandRefresh = 0;
    private String title = null;
    /**
     * Incremented by every first-page request. Each response compares the value it captured
     * against this field.
     */
    private int requestSeq = 0;

    public static BrandClassificationFragment newInstance(Bundle bundle) {
        BrandClassificationFragment fragment = new BrandClassificationFragment();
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


    /**
     * 加载 数据
     */
    private void loadData() {
        // Bundle.getInt returns 0 for a missing key, so arguments without categoriesId query
        // category 0.
        categoriesId = getArguments().getInt("categoriesId");
        title = getArguments().getString("title");
        // brandTag depends on whether the key is present, not on its value, so an explicit brandId
        // of 0 still filters.
        if (getArguments().containsKey("brandId")) {
            brandId = getArguments().getInt("brandId");
            brandTag = 0;
        } else {
            brandTag = 1;
        }
    }


    private void initViews() {
        // An empty or missing title falls back to the generic toolbar text. Instances opened from
        // brandOnClick pass no title, so they always show the fallback.
        if (!TextUtils.isEmpty(title)) {
            binding.toolbar.setTitle(title);
        } else {
            binding.toolbar.setTitle("分类");
        }
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });

        recommendGoodsList = new ArrayList<>();
        // The adapter is bound before any data arrives. recommendGoodsList is only cleared and
        // appended to afterwards, never replaced.
        mallProductAdapter = new MallProductAdapter(_mActivity, recommendGoodsList);
        layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);

        binding.recyclerView.setAdapter(mallProductAdapter);
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetPageGoods(true);
            }
        });
        mallProductAdapter.setOnclickListener(this);
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.actionSalesVolume.setOnClickListener(this);
        binding.actionPrice.setOnClickListener(this);
        binding.actionAdded.setOnClickListener(this);
        binding.actionPageView.setOnClickListener(this);
        // Tapping the empty view reloads from a refresh. This also serves as the retry for the
        // load-failure hints.
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
        doGetPageGoods(false);
    }

    /**
     * 设置品牌制适配器
     */
    private void changeGridView() {
        // Sizes the strip so every brand fits in one row. The width is the count times (80dp +
        // 4dp) in pixels, so 5 brands at 2x density give 5 × (160 + 8) = 840 px, and the column
        // count equals the brand count. adapter must already be set, as onSuccess ensures.
        int itemWidth = DisplayUtils.dp2px(80);// item的宽度
        int itemPaddingH = DisplayUtils.dp2px(4);// item左右间隔
        int size = adapter.getCount();//Gridview中元素条数
        int gridViewWidth = (size) * (itemWidth + itemPaddingH); // GridView的总宽度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridViewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        binding.gridview.setLayoutParams(params);
        binding.gridview.setColumnWidth(itemWidth);//物品(列)宽度
        binding.gridview.setHorizontalSpacing(itemPaddingH); // 列间隔
        binding.gridview.setStretchMode(GridView.NO_STRETCH);
        binding.gridview.setNumColumns(size); // 和上面定义的 Item的宽度，好间隔等，是为了符合ScrollerView的条件
        // The brand click listener is attached only here, so brand taps work only once the strip
        // has been built.
        adapter.setBrandOnClickListener(this);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        binding.swipeRefreshLayout.setRefreshing(true);
        doGetPageGoods(false);
    }


    private void doGetPageGoods(final boolean isMore) {
        // A first-page load starts a new sequence, so responses from earlier requests are ignored.
        final int seq = isMore ? requestSeq : ++requestSeq;
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recyclerView.loadData(isMore);
        // A fresh map is built for each request, so a sort key that has gone back to 0 is simply
        // absent rather than carried over.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("categoriesId", categoriesId);
        if (brandTag == 0) {
            params.put("brandId", brandId);
        }
        //orderByType 0-默认 1-销量，2-价格，3-上架时间 4-人气
        if (orderByType != 0) {
            params.put("orderByType", orderByType);
        }
        // orderBy 0 is left out, which is what the ascending state of price or listing time
        // produces. For example, the first price tap sends orderByType 2 and no orderBy, and the
        // second tap sends orderBy 1.
        if (orderBy != 0) {
            params.put("orderBy", orderBy);
        }
        params.put("pageNo", binding.recyclerView.pageNo);
        params.put("pageSize", binding.recyclerView.pageSize);
        HttpHelper.getHelper().httpsMallAppShopPost(String.format("api/products/getByCategoriesId"), HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                // Drops responses from superseded requests. If a refresh and a load-more are both
                // tagged 1 and a sort tap raises requestSeq to 2, both are ignored; the newer
                // request then clears the spinner and loadingMore.
                if (seq != requestSeq) {
                    return;
                }
                if (binding.stateLayout != null) {
                    binding.stateLayout.showContentView();
                }
                binding.recyclerView.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);
                if (result.getErrcode() == 0) {
                    BrandClassification brandClassification = (BrandClassification) JsonUtil.JSONToObject(result.getData(),
                            BrandClassification.class);
                    List<BrandList> brandList = brandClassification.getBrandList();
                    // The strip is built only from the first non-empty brand list. A null or empty
                    // list leaves it unbuilt, so a later response can still build it.
                    if (brandList != null && brandList.size() > 0) {
                        if (brandRefresh == 0) {
                            brandRefresh = 1;
                            dataListBeans = brandList;
                            adapter = new BrandClassificationAdapter(_mActivity, dataListBeans);
                            binding.gridview.setAdapter(adapter);
                            changeGridView();
                        }
                    }
                    ProductsList listResult = brandClassification.getProductsList();
                    if (listResult != null) {
                        // haveMore becomes false from the last page on, for example page 4 of 4.
                        binding.recyclerView.haveMore = listResult.getCurrentPageNo() >= listResult.getTotalPageCount() ? false : true;
                        List<HomePageProducts> list = listResult.getData();
                        // A refresh response replaces the products and shows the empty hint when
                        // it has none. That hint replaces the content view shown just above.
                        if (!isMore) {
                            recommendGoodsList.clear();
                            if (list == null || list.size() == 0) {
                                showHint("暂无相关商品！");
                            }
                        }
                        if (list != null && list.size() > 0) {
                            recommendGoodsList.addAll(list);
                        }
                        setAdapter();
                    } else {
                        // When errcode is 0 but there is no product page, pageNo is lowered as it
                        // is on an error, but no hint is shown.
                        binding.recyclerView.pageNo -= 1;
                    }
                } else {
                    binding.recyclerView.pageNo -= 1;
                    // The hint asks for a tap, which the empty-view action turns into a full
                    // reload.
                    showHint("加载失败，请轻触屏幕重试！");
                }
            }

            @Override
            public void onFailed(int status) {
                // Uses the same staleness check as onSuccess, so a failure from an older request
                // cannot lower pageNo under a newer one.
                if (seq != requestSeq) {
                    return;
                }
                binding.recyclerView.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.recyclerView.pageNo -= 1;
                showHint("加载失败，请轻触屏幕重试！");
            }
        });
    }

    /**
     * 装配商品数据
     */
    private void setAdapter() {
        // Notifies the existing adapter of changes to recommendGoodsList. A two-column grid and a
        // new adapter are built only when no adapter exists.
        if (mallProductAdapter == null) {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                    StaggeredGridLayoutManager.VERTICAL);
            binding.recyclerView.setLayoutManager(layoutManager);
            mallProductAdapter = new MallProductAdapter(_mActivity, recommendGoodsList);
            binding.recyclerView.setAdapter(mallProductAdapter);
        } else {
            mallProductAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Sales uses a fixed orderBy of 1 and clears both toggle states, so the price and
        // listing-time icons go back to unselected.
        if (id == R.id.action_sales_volume) {  //销量
            binding.actionSalesVolume.setSelected(true);
            binding.actionPrice.setSelected(false);
            binding.actionAdded.setSelected(false);
            binding.actionPageView.setSelected(false);
            priceTag = 0;
            addedTag = 0;
            setPrice_sort(priceTag, addedTag);
            orderByType = 1;
            orderBy = 1;
            onRefresh();
        } else if (id == R.id.action_price) {  //价格
            binding.actionPrice.setSelected(true);
            binding.actionAdded.setSelected(false);
            binding.actionSalesVolume.setSelected(false);
            binding.actionPageView.setSelected(false);
            addedTag = 0;
            // Price cycles 0, 1, 2, 1, 2 and so on: state 1 gives orderBy 0, which is omitted, and
            // state 2 gives orderBy 1. Tapping price never returns it to 0; only another sort
            // button resets it.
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
            onRefresh();
        } else if (id == R.id.action_added) {  //上架时间
            binding.actionAdded.setSelected(true);
            binding.actionSalesVolume.setSelected(false);
            binding.actionPageView.setSelected(false);
            binding.actionPrice.setSelected(false);
            priceTag = 0;
            // Listing time cycles the same way as price, using orderByType 3 and resetting
            // priceTag.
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
            onRefresh();
        } else if (id == R.id.action_page_view) {  //人气
            // Popularity behaves like sales, with orderByType 4 and a fixed orderBy of 1.
            binding.actionPageView.setSelected(true);
            binding.actionAdded.setSelected(false);
            binding.actionSalesVolume.setSelected(false);
            binding.actionPrice.setSelected(false);
            priceTag = 0;
            addedTag = 0;
            setPrice_sort(priceTag, addedTag);
            orderByType = 4;
            orderBy = 1;
            onRefresh();
        }
    }


    private void setPrice_sort(int priceTag, int addedTag) {
        // Each tag selects an icon and a sort string: 0 gives the unselected icon and an empty
        // string, 1 gives the up icon and "asc", 2 gives the down icon and "desc". Values outside
        // 0 to 2 change nothing.
        if (priceTag == 0) {
            binding.ivPrice.setImageResource(R.drawable.ic_down_up_unselected);
            price_sort = "";
        } else if (priceTag == 1) {
            binding.ivPrice.setImageResource(R.drawable.ic_up_selected);
            price_sort = "asc";
        } else if (priceTag == 2) {
            binding.ivPrice.setImageResource(R.drawable.ic_down_selected);
            price_sort = "desc";
        }

        if (addedTag == 0) {
            binding.ivAdded.setImageResource(R.drawable.ic_down_up_unselected);
            added_sort = "";
        } else if (addedTag == 1) {
            binding.ivAdded.setImageResource(R.drawable.ic_up_selected);
            added_sort = "asc";
        } else if (addedTag == 2) {
            binding.ivAdded.setImageResource(R.drawable.ic_down_selected);
            added_sort = "desc";
        }
    }


    private void showHint(String text) {
        // Shows the text in the state layout's empty view. The next accepted response calls
        // showContentView before anything else.
        if (binding.stateLayout != null) {
            binding.stateLayout.showEmptyView(text);
        }
    }


    @Override
    public void brandOnClick(BrandList dataListBean) {
        // Opens a new instance for the same category with brandId set, so that instance filters by
        // the tapped brand.
        Bundle bundle = new Bundle();
        bundle.putInt("categoriesId", categoriesId);
        bundle.putInt("brandId", dataListBean.getId());
        nextFragment(BrandClassificationFragment.newInstance(bundle));
    }


    @Override
    public void itemClick(HomePageProducts data) {
        // The product id is passed under productId, and navigation goes through an EventBus
        // StartFragmentEvent rather than nextFragment.
        Bundle bundle = new Bundle();
        bundle.putInt("productId", data.getId());
        EventBus.getDefault().post(new StartFragmentEvent(ProductDetailsMainFragment.newInstance(bundle)));
    }
}
