/*
 * Shows a paged list of group-buy products for the activity id passed in the arguments, loaded
 * from "api/activitygroup/productList" into dataList, which the adapter displays. Pull-to-refresh
 * and a tap on the empty view both reload from the first page, and the recycler's load callback
 * appends the next page. Paging state (pageNo, pageSize, haveMore, loadingMore) lives on the
 * AutoLoadRecyclerView and is read and adjusted by the response callbacks. Tapping an item posts a
 * StartFragmentEvent for the product detail screen. A dialog builds a second paged list of group
 * orders in the same way, using dialogDataList.
 */
package com.tn.omg.common.app.fragment.mall.wholesale;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.mall.wholesale.BrandWholesaleAdapter;
import com.tn.omg.common.app.adapter.mall.wholesale.DialogBrandWholesaleAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.mall.ProductDetailsMainFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentBrandWholesaleListBinding;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.mall.wholesale.ActivityGroupOrderList;
import com.tn.omg.common.model.mall.wholesale.BrandWholesale;
import com.tn.omg.common.model.mall.wholesale.BrandWholesaleList;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:品牌拼团列表
 */
public class BrandWholesaleListFragment extends BaseFragment implements BrandWholesaleAdapter.ItemOnClickListener
        , SwipeRefreshLayout.OnRefreshListener {
    /**
     * Assigned in onCreateView; every other method dereferences it, so none of them may run before
     * the view is created.
     */
    FragmentBrandWholesaleListBinding binding;
    private String title;// 标题
    private BrandWholesaleAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * The same list instance is handed to the adapter in setAdapter, so it is only ever cleared
     * and appended in place; assigning a new list would leave the adapter showing the old one.
     */
    private List<BrandWholesale> dataList = new ArrayList<>();// 商品列表
    private int activityId;
    /**
     * Shared with each dialog's adapter and kept as a field, so its contents outlive a dialog and
     * are still present when the dialog is opened again.
     */
    private List<ActivityGroupOrderList> dialogDataList = new ArrayList<>();// 拼团信息
    private AutoLoadRecyclerView recycler_brand_dialog;
    /**
     * Sent as the "activityId" and "productId" query parameters of the group order request in
     * doGetWholesaleGroup.
     */
    private int groupActivityId;// 拼团活动Id
    private int groupProductId;// 拼团商品Id

    /**
     * The bundle is expected to hold an int "activityId" and may hold a "title" string; initViews
     * reads both.
     */
    public static BrandWholesaleListFragment newInstance(Bundle bundle) {
        BrandWholesaleListFragment fragment = new BrandWholesaleListFragment();
        fragment.setArguments(bundle);
        return fragment;

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_brand_wholesale_list, container, false);
        // initViews runs before the view is returned, so the first page request is already issued
        // while the view is being created.
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // getArguments() is dereferenced without a null check, so the fragment needs arguments, as
        // newInstance provides; a missing "activityId" key reads as 0.
        activityId =
                getArguments().getInt("activityId");
        if (getArguments().containsKey("title")) {
            title = getArguments().getString("title");
        }
        // A missing or empty title falls back to the default "拼团".
        if (!TextUtils.isEmpty(title)) {
            binding.includeToolbar.toolbar.setTitle(title);
        } else {
            binding.includeToolbar.toolbar.setTitle("拼团");
        }

        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });

        //设置刷新时动画的颜色，可以设置4个
        binding.swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light
        );
        // The fragment itself is the listener, so a pull gesture calls onRefresh.
        binding.swipeRefreshLayout.setOnRefreshListener(this);

        // The adapter is created before the first request, so the setAdapter call in onSuccess
        // only has to notify it.
        setAdapter();
        doGetPageData(false);

        //空状态页面点击刷新
        binding.stateLayoutWholesale.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        // Each load callback requests the following page with isMore true; the response callbacks
        // decrement pageNo again if that page fails.
        binding.recyclerViewWholesale.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetPageData(true);
            }
        });

        binding.recyclerViewWholesale.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The top of the first attached row is 0 when the list rests at its top or is
                // empty, and negative once that row is partly scrolled off. For example, a top of
                // -40 disables refresh, so a downward drag scrolls the list instead of starting a
                // refresh.
                int firstVisibleItemTemp = 0;
                if (recyclerView == null || recyclerView.getChildCount() == 0) firstVisibleItemTemp = 0;
                else
                    firstVisibleItemTemp = recyclerView.getChildAt(0).getTop();

                binding.swipeRefreshLayout.setEnabled(firstVisibleItemTemp >= 0);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * The first call builds the layout manager and an adapter bound to dataList; later calls only
     * notify, because the adapter already holds the same list.
     */
    private void setAdapter() {
        if (adapter == null) {
            layoutManager = new LinearLayoutManager(_mActivity);
            binding.recyclerViewWholesale.setLayoutManager(layoutManager);
            adapter = new BrandWholesaleAdapter(_mActivity, dataList);
            binding.recyclerViewWholesale.setAdapter(adapter);
            adapter.setOnclickListener(this);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void doGetPageData(final boolean isMore) {
        // The spinner shows for every request, load-more included; both callbacks turn it off
        // again.
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recyclerViewWholesale.loadData(isMore);

        RequestUrlParams params = new RequestUrlParams();
        params.put("activityId", activityId);
        // pageNo and pageSize are read only after loadData(isMore) has run, so the request uses
        // the recycler's updated paging state.
        params.put("pageNo", binding.recyclerViewWholesale.pageNo);
        params.put("pageSize", binding.recyclerViewWholesale.pageSize);
        HttpHelper.getHelper().httpsMallAppShopGet("api/activitygroup/productList", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (binding.stateLayoutWholesale != null) {
                    binding.stateLayoutWholesale.showContentView();
                }
                // Cleared on every response, successful or not, as onFailed also does.
                binding.recyclerViewWholesale.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);
                if (result.getErrcode() == 0) {
                    BrandWholesaleList listResult = JsonUtil.toObject(result.getData(), BrandWholesaleList.class);
                    if (listResult != null) {
                        // For example, currentPageNo 2 of totalPageCount 3 leaves haveMore true,
                        // while 3 of 3 sets it false.
                        binding.recyclerViewWholesale.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();
                        List<BrandWholesale> list = listResult.getData();
                        // A first-page load replaces the list and shows the empty hint when
                        // nothing comes back; a load-more only appends, so an empty later page
                        // changes nothing.
                        if (!isMore) {
                            dataList.clear();
                            if (list == null || list.size() == 0) {
                                showHint("暂无数据！");
                            }
                        }
                        if (list != null && list.size() > 0) {
                            dataList.addAll(list);
                        }
                        setAdapter();
                    } else {
                        // When the data cannot be parsed, a load-more's pageNo steps back, the same
                        // as in onFailed, because no page was added to dataList.
                        if (isMore) {
                            binding.recyclerViewWholesale.pageNo--;
                        }
                        showHint("暂无数据！");
                    }
                } else if (isMore) {
                    binding.recyclerViewWholesale.pageNo--;
                }
            }

            @Override
            public void onFailed(int status) {
                binding.recyclerViewWholesale.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);
                if (isMore) {
                    binding.recyclerViewWholesale.pageNo--;
                }
                // The failure hint replaces the content on refresh and load-more alike; tapping it
                // reaches onRefresh through the empty action set in initViews.
                showHint("加载失败，请轻触屏幕重试！");
            }
        });
    }

    @Override
    public void itemClick(View v, BrandWholesale brandWholesale) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("product", brandWholesale);
        EventBus.getDefault().post(new StartFragmentEvent(ProductDetailsMainFragment.newInstance(bundle)));
    }

    @Override
    public void onRefresh() {
        binding.swipeRefreshLayout.setRefreshing(true);
        doGetPageData(false);
    }

    /**
     * The null check lets a late response arrive without touching a missing state layout; the
     * dialog loader also reports its empty first page here, on the fragment's layout.
     */
    private void showHint(String s) {
        if (binding.stateLayoutWholesale != null) {
            binding.stateLayoutWholesale.showEmptyView(s);
        }

    }

    // 我要拼团弹框
    private void showWholesaleGroupDialog() {
        // Each call builds a new dialog, recycler and adapter; only dialogDataList carries over
        // between calls.
        final Dialog groupDialog = new Dialog(_mActivity, R.style.OrderCustomDialog);
        View dialogView = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_brand_wholesale_list, null);
        groupDialog.setContentView(dialogView);
        Window dialogWindow = groupDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setBackgroundDrawableResource(R.drawable.dialog_delivery_storage);
        // The layout params are read only after setContentView, because a view inflated with a
        // null parent has none until it is added to a container, which supplies the margin params
        // the cast relies on.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) dialogView
                .getLayoutParams();
        // Sized from the screen: on a 1080×1920 display the dialog becomes 864 wide and 960 high.
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        lp.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.5);
        dialogView.setLayoutParams(lp);
        if (groupDialog != null && !groupDialog.isShowing()) {
            groupDialog.show();
        }
        ImageView iv_close = (ImageView) dialogView.findViewById(R.id.iv_close);
        // Kept as a final local so the anonymous listeners below can capture it together with the
        // adapter.
        final AutoLoadRecyclerView recycler_brand_dialog = (AutoLoadRecyclerView) dialogView.findViewById(R.id.recycler_brand_dialog);
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        recycler_brand_dialog.setLayoutManager(layoutManager);
        final DialogBrandWholesaleAdapter adapter = new DialogBrandWholesaleAdapter(_mActivity, dialogDataList);
        recycler_brand_dialog.setAdapter(adapter);
        adapter.setOnclickListener(new DialogBrandWholesaleAdapter.DialogItemOnClickListener() {
            @Override
            public void dialogItemClick(View view, ActivityGroupOrderList bean) {
                // 立即拼团操作
            }

            // Reloads the order list from the first page, replacing dialogDataList.
            @Override
            public void onTimeFinish(View v, int position) {
                doGetWholesaleGroup(false, recycler_brand_dialog, adapter);
            }
        });

        recycler_brand_dialog.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetWholesaleGroup(true, recycler_brand_dialog, adapter);
            }
        });

        TextView tv_spell_group = (TextView) dialogView.findViewById(R.id.tv_spell_group);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupDialog.dismiss();
            }
        });
        tv_spell_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The first request is issued only after the load and click listeners are in place.
        doGetWholesaleGroup(false, recycler_brand_dialog, adapter);
        LinearLayout ll_group_hint = (LinearLayout) dialogView.findViewById(R.id.ll_group_hint);
        // Counts dialogDataList at the moment the dialog opens, before this request's callback
        // runs; 10 entries show the hint and 9 hide it.
        if (dialogDataList.size() >= 10) {// 如果集合达到10条，即出现提示信息
            ll_group_hint.setVisibility(View.VISIBLE);
        } else {
            ll_group_hint.setVisibility(View.GONE);
        }
    }

    // 获取商品详情批发标签显示发起拼团信息
    private void doGetWholesaleGroup(final boolean isMore, final AutoLoadRecyclerView
            recyclerView, final DialogBrandWholesaleAdapter adapter) {
        recyclerView.loadData(isMore);
        RequestUrlParams params = new RequestUrlParams();
        params.put("activityId", groupActivityId);
        params.put("productId", groupProductId);
        params.put("pageNo", recyclerView.pageNo);
        params.put("pageSize", recyclerView.pageSize);
        HttpHelper.getHelper().httpsMallAppShopGet("api/activitygroup/orderList", HeaderHelper.getHeader(), params
                , new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        recyclerView.loadingMore = false;
                        if (result.getErrcode() == 0) {
                            ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                            if (listResult != null) {
                                recyclerView.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();
                                List<ActivityGroupOrderList> list = JsonUtil.toList(listResult.getData(), ActivityGroupOrderList.class);
                                // A first-page load replaces dialogDataList; when it comes back
                                // empty, the hint appears on the fragment's state layout, not in
                                // the dialog.
                                if (!isMore) {
                                    dialogDataList.clear();
                                    if (list == null || list.size() == 0) {
                                        showHint("暂无数据！");
                                    }
                                }
                                if (list != null && list.size() > 0) {
                                    dialogDataList.addAll(list);
                                }
                                adapter.notifyDataSetChanged();
                            } else if (isMore) {
                                recyclerView.pageNo--;
                            }
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        recyclerView.loadingMore = false;
                        if (isMore) {
                            recyclerView.pageNo--;
                        }
                    }
                });
    }
}
