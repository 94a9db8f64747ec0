/*
 * Shows the paged review list for one mall product, with pull-to-refresh and load-more on scroll.
 * initViews reads the product id from the arguments, hands the shared mallGoodsComments list to
 * the adapter, and requests the first page. Scrolling to the end, pulling down and tapping the
 * empty view all go through doGetPageComment, which either replaces or appends to that list and
 * then refreshes the adapter. onCreateView must inflate the binding before initViews runs, since
 * every step dereferences it.
 */
package com.tn.omg.common.app.fragment.mall;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.mall.MallGoodsCommentAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentMallGoodsCommentBinding;
import com.tn.omg.common.event.mall.MallLoadCompleteEvent;
import com.tn.omg.common.model.mall.MallGoodsComment;
import com.tn.omg.common.model.mall.MallProductDetails;
import com.tn.omg.common.model.mall.MallProductInfo;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MallGoodsCommentFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    FragmentMallGoodsCommentBinding binding;
    private MallGoodsCommentAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * The adapter holds this same list object, so it is changed in place and then
     * notifyDataSetChanged is called rather than being replaced.
     */
    private List<MallGoodsComment> mallGoodsComments = new ArrayList<>();

    private MallProductDetails productDetails;
    private MallProductInfo productInfo;
    /**
     * Stays 0 when the product is absent, and the request is still sent with productId=0.
     */
    private int productId = 0;

    public static MallGoodsCommentFragment newInstance(Bundle args) {
        MallGoodsCommentFragment fragment = new MallGoodsCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mall_goods_comment, container, false);
        initViews();
        return binding.getRoot();
    }

    private void initViews() {
        // The "productInfo" key carries a MallProductDetails, and the id comes from its nested
        // product. A missing product only shows the hint, and loading continues below.
        if (getArguments().containsKey("productInfo")) {
            productDetails = (MallProductDetails) getArguments().getSerializable("productInfo");
            if (productDetails != null) {
                productInfo = productDetails.getProduct();
                if (productInfo != null) {
                    productId = productInfo.getId();
                } else {
                    showHint("暂无评论！");
                }
            } else {
                showHint("暂无评论！");
            }
        }
        adapter = new MallGoodsCommentAdapter(_mActivity, mallGoodsComments);
        layoutManager = new LinearLayoutManager(_mActivity);
        binding.recycler.setLayoutManager(layoutManager);
        binding.recycler.setAdapter(adapter);
        // Reaching the end of the list asks for more, which appends to the current comments.
        binding.recycler.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetPageComment(true);
            }
        });

        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        // The first load uses isMore false, so the list is cleared before results are added.
        doGetPageComment(false);
        // Tapping the empty or error view runs the same reload as a pull-down.
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    private void doGetPageComment(final boolean isMore) {
        binding.swipeRefreshLayout.setRefreshing(true);
        // Called before the URL is built because the URL reads pageNo and pageSize afterwards. For
        // example, productId 12, pageNo 2 and pageSize 10 give
        // api/reviews/queryForProductId?productId=12&pageNo=2&pageSize=10.
        binding.recycler.loadData(isMore);
        HttpHelper.getHelper().httpsMallAppShopGet(String.format("api/reviews/queryForProductId?productId=%s&pageNo=%s&pageSize=%s",
                productId, binding.recycler.pageNo, binding.recycler.pageSize),
                HeaderHelper.getHeader(), null, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (binding.stateLayout != null) {
                    binding.stateLayout.showContentView();
                }
                // Cleared so that the next scroll to the end can start another load.
                binding.recycler.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);
                // A non-zero errcode leaves the list unchanged apart from the content view and the
                // spinner.
                if (result.getErrcode() == 0) {
                    ApiListResult	listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    if(listResult != null) {

                        // With current page 2 of 3 this is true. With page 3 of 3 it is false, so
                        // no further pages are requested.
                        binding.recycler.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();
                        List<MallGoodsComment> list = JsonUtil.toList(listResult.getData(), MallGoodsComment.class);
                        // An empty first page shows the hint, but setAdapter still runs so the
                        // cleared list is redrawn.
                        if (!isMore) {
                            mallGoodsComments.clear();
                            if((list == null || list.size() == 0)){
                                showHint("暂无评论！");
                            }
                        }
                        if (list != null && list.size() > 0) {
                            mallGoodsComments.addAll(list);
                        }
                        setAdapter();
                    }else{
                        if (isMore) {
                            // Lowers pageNo by one because no page arrived, so a later load-more
                            // does not build on the number just requested.
                            binding.recycler.pageNo--;
                        }
                        showHint("暂无评论！");
                    }
                }
                // Posted after every successful HTTP response, whatever the errcode, and never
                // from onFailed.
                EventBus.getDefault().post(new MallLoadCompleteEvent());
            }

            @Override
            public void onFailed(int errorCode) {
                binding.recycler.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);
                // A failed load-more lowers pageNo the same way. A failed refresh leaves it as is.
                if (isMore) {
                    binding.recycler.pageNo--;
                }
                showHint("加载失败，请轻触屏幕重试！");
            }
        });
    }

    @Override
    public void onRefresh() {
        binding.swipeRefreshLayout.setRefreshing(true);
        doGetPageComment(false);
    }

    private void setAdapter() {
        // initViews already creates the adapter, so normally only the notify branch runs.
        if (adapter == null) {
            layoutManager = new LinearLayoutManager(_mActivity);
            binding.recycler.setLayoutManager(layoutManager);
            adapter = new MallGoodsCommentAdapter(_mActivity, mallGoodsComments);
            binding.recycler.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void showHint(String message) {
        // Guarded because stateLayout may be null. In that case the hint is silently skipped.
        if (binding.stateLayout != null) {
            binding.stateLayout.showEmptyView(message);
        }
    }
}
