/*
 * Shows one status tab of the user's mall orders as a paged list fetched from
 * "api/order/listOrders", with pull-to-refresh and automatic load-more, and turns taps on the
 * adapter's buttons into dialogs, server calls or navigation to other fragments. onCreateView
 * inflates the binding and then runs initViews, which reads the tab position, wires the adapter to
 * the shared orderInfoList and starts the first load. doGetPageOrders keeps its paging state
 * (pageNo, haveMore, loadingMore) on the AutoLoadRecyclerView and fills orderInfoList in place.
 * Each cancel, confirm or delete that the server accepts ends in onRefresh, which reloads from the
 * first page. EventBus registration in initViews is paired with unregistration in onDestroyView.
 */
package com.tn.omg.common.app.fragment.mall;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.mall.MallOrdersAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.mall.wholesale.MallGroupPaySuccessFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentMallOrdersBinding;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.event.mall.MallOrdersRefreshEvent;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.mall.MallOrderInfo;
import com.tn.omg.common.model.mall.OrderItemsBean;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.OrderDialogBuilder;
import com.tn.omg.common.utils.mapUtil.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Handles three adapter callbacks: onclick for order-level buttons, onProductClick for buttons on
 * a single item row, and onRefundClick for an item's after-sale entry. Swipe refreshes arrive
 * through onRefresh.
 */
public class MallOrdersFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MallOrdersAdapter.ButtonOnClickListener {

    /**
     * Assigned in onCreateView. Every other method reaches the views through it, so none of them
     * may run before the view is created.
     */
    FragmentMallOrdersBinding binding;

    /**
     * Created once in the constructor and handed to the adapter, so loads change this same list
     * and then call notifyDataSetChanged. Assigning a new list here would cut the adapter off from
     * later loads.
     */
    private List<MallOrderInfo> orderInfoList;
    private MallOrdersAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Read once in initViews. showConfirmOrderDialog is its only reader, and it picks the dialog
     * text from the member level.
     */
    private User user;
    /**
     * Tab index read from the arguments. It is sent as queryType unless it is 0, and at 6 it turns
     * off the adapter's action buttons and blocks opening order details.
     */
    private int position;

    /**
     * Puts the tab index in the argument bundle, where initViews reads it back. Arguments are kept
     * when the fragment is recreated.
     */
    public static MallOrdersFragment newInstance(int position) {
        MallOrdersFragment fragment = new MallOrdersFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    //region-----生命周期----------------------------------------
    public MallOrdersFragment() {
        // The list is created before any view exists, so initViews can hand the adapter a non-null
        // list.
        orderInfoList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root itself and the framework
        // attaches it to the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mall_orders, container, false);
        initViews();
        return binding.getRoot();
    }

    private void initViews() {
        //初始化控件
        user = AppContext.getUser_2();
        // Registered here and unregistered in onDestroyView, so each created view gets exactly one
        // registration.
        EventBus.getDefault().register(this);
        // A fragment built without newInstance has no arguments, and this call then throws a
        // NullPointerException.
        position = getArguments().getInt("position");
        adapter = new MallOrdersAdapter(_mActivity, orderInfoList);
        layoutManager = new LinearLayoutManager(_mActivity);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // Position 6 builds the adapter with its buttons hidden; every other tab shows them.
        if (position == 6) {   //已取消
            adapter.setShow(false);
        } else {
            adapter.setShow(true);
        }
        adapter.setOnclickListener(this);
        // Scrolling near the end asks for the next page with isMore true, which appends rows
        // instead of replacing them.
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetPageOrders(true);
            }
        });
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        // The first load starts here, before the scroll and empty-view listeners are attached. Its
        // result comes back asynchronously, after they are in place.
        doGetPageOrders(false);
        binding.recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Takes the top edge of the first visible child; an empty list counts as 0.
                // Example: top -40 after scrolling down gives false, so a downward drag scrolls
                // the list instead of starting a refresh. At the top, 0 enables refresh again.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();
                binding.swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Tapping the empty or error view reloads the first page, which is the retry the error
        // hint asks for.
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
    }
    //endregion

    //region-----请求数据----------------------------------------
    private void doGetPageOrders(final boolean isMore) {
        // isMore false reloads the first page and replaces the list; true requests the next page
        // and appends to it. loadData(isMore) runs before pageNo is read, so the page number sent
        // is the one the view sets for this load.
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recyclerView.loadData(isMore);
        RequestUrlParams params = new RequestUrlParams();
        // Tab 0 sends no queryType. Every other tab sends its own index, e.g. position 3 sends
        // queryType=3.
        if (position != 0) {
            params.put("queryType", position);
        }
        // pageNo and pageSize come from the view, which keeps the paging state between calls.
        params.put("pageNo", binding.recyclerView.pageNo);
        params.put("pageSize", binding.recyclerView.pageSize);
        HttpHelper.getHelper().httpsMallAppShopGet("api/order/listOrders",
                HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        // The empty or error view is cleared before the result is checked. An
                        // empty or failed result below replaces it again with a hint.
                        if (binding.stateLayout != null) {
                            binding.stateLayout.showContentView();
                        }
                        // Clearing loadingMore lets the view ask for another page. Both callbacks
                        // do this so a result never leaves paging blocked.
                        binding.recyclerView.loadingMore = false;
                        binding.swipeRefreshLayout.setRefreshing(false);
                        if (result.getErrcode() == 0) {
                            ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                            if (listResult != null) {
                                // More pages exist only while the current page is below the total.
                                // Example: page 2 of 3 gives true; page 3 of 3 gives false and
                                // stops load-more.
                                binding.recyclerView.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();
                                List<MallOrderInfo> list = JsonUtil.toList(listResult.getData(), MallOrderInfo.class);
                                // A refresh clears the old rows before adding the new ones, so a
                                // reload never repeats rows. The empty hint appears only when the
                                // first page has no orders.
                                if (!isMore) {
                                    orderInfoList.clear();
                                    if (list == null || list.size() == 0) {
                                        showHint("暂无该状态的订单，快去选购吧！");
                                    }
                                }
                                // A null or empty page adds nothing, but setAdapter still runs so
                                // a cleared list shows as empty.
                                if (list != null && list.size() > 0) {
                                    // Logs the whole page as JSON on every successful load.
                                    L.e("订单列表数据：" + new Gson().toJson(list));
                                    orderInfoList.addAll(list);
                                }
                                // The adapter already holds orderInfoList, so a redraw is enough
                                // to show the new rows.
                                setAdapter();
                            } else {
                                // A null page object counts as a failed page, so pageNo is stepped
                                // back for a load-more and the empty hint is shown. The existing
                                // list is left as it was.
                                if (isMore) {
                                    binding.recyclerView.pageNo--;
                                }
                                showHint("暂无该状态的订单，快去选购吧！");
                            }
                        } else {
                            // A non-zero errcode is handled like a failed page. A load-more rolls
                            // pageNo back so the next attempt asks for the same page, and the
                            // retry hint replaces the content.
                            if (isMore) {
                                binding.recyclerView.pageNo--;
                            }
                            showHint("加载失败，请轻触屏幕重试！");
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        binding.recyclerView.loadingMore = false;
                        binding.swipeRefreshLayout.setRefreshing(false);
                        // Any transport failure steps a load-more's pageNo back and replaces the
                        // content with the retry hint. Tapping that view calls onRefresh.
                        if (isMore) {
                            binding.recyclerView.pageNo--;
                        }
                        showHint("加载失败，请轻触屏幕重试！");
                    }
                });
    }

    /**
     * adapter is set in initViews, so a redraw is the usual path. The null branch rebuilds the
     * layout manager and adapter around the same shared list.
     */
    private void setAdapter() {
        if (adapter == null) {
            layoutManager = new LinearLayoutManager(_mActivity);
            binding.recyclerView.setLayoutManager(layoutManager);
            adapter = new MallOrdersAdapter(_mActivity, orderInfoList);
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Any MallOrdersRefreshEvent posted while the view exists reloads the first page. With no
     * thread mode given, EventBus delivers it on the posting thread.
     */
    @Subscribe
    public void onMallOrdersRefreshEvent(MallOrdersRefreshEvent event) {
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering with the view keeps events from reaching a fragment whose binding no
        // longer has a live view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        binding.swipeRefreshLayout.setRefreshing(true);
        doGetPageOrders(false);
    }
    //endregion

    private void showHint(String hint) {
        // The state layout's empty view carries the message, so empty results and errors share one
        // tappable view.
        if (binding.stateLayout != null) {
            binding.stateLayout.showEmptyView(hint);
        }
    }

    @Override
    public void onclick(View view, final MallOrderInfo data) {
        // Buttons are told apart by view id. Ids not listed here do nothing.
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            //取消订单
            showCancelOrderDialog(data.getOrderNo());
        } else if (id == R.id.tv_pay) {
            //tn支付
            tnPayWay(data);
        } else if (id == R.id.tv_confirm) {
            //确定收货
            showConfirmOrderDialog(data.getOrderNo());
        } else if (id == R.id.tv_refund) {
            //申请退款/退款/退货
            Bundle bundle = new Bundle();
            // Whole-order refund: the full order with all its items goes to the refund screen,
            // unlike the single-item refund, which sends a narrowed copy.
            bundle.putInt("numberTag", 1);//1:整单申请
            bundle.putInt("refundType", 1);
            bundle.putSerializable("MallOrderInfo", data);
            nextFragment(MallApplyRefundFragment.newInstance(bundle));
        } else if (id == R.id.tv_group_share) {
            //拼团分享
            Bundle bundle = new Bundle();
            // Opens the group-buying success screen for this order, marked as reached from the
            // order list.
            bundle.putString("orderNo", data.getOrderNo());
            bundle.putString("come", "order");
            bundle.putString("title", "拼团详情");
            nextFragment(MallGroupPaySuccessFragment.newInstance(bundle));
        } else if (id == R.id.tv_order_delete || id == R.id.iv_order_delete) {
            //删除订单
            OrderDialogBuilder dialogBuilder = new OrderDialogBuilder(_mActivity)
                    .title("确认删除订单?")
                    .message("删除之后不可恢复订单")
                    .cancelText("取消")
                    .sureText("确定")
                    .setCancelable(false).setCancelOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }).setSureOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The delete request runs only after the user confirms; the cancel
                            // button just closes the dialog.
                            RequestUrlParams params = new RequestUrlParams();
                            params.put("orderNo", data.getOrderNo());
                            // Deletion is a GET carrying only the order number.
                            HttpHelper.getHelper().httpsMallAppShopGet("api/order/orderDel", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
                                @Override
                                public void onSuccess(ApiResult result) {
                                    if (result.getErrcode() == 0) {
                                        ToastUtil.show(_mActivity, "删除成功");
                                        // On success the first page is reloaded so the deleted
                                        // order disappears. A failed request only shows a toast.
                                        onRefresh();
                                    } else {
                                        ToastUtil.show(_mActivity, "删除失败");
                                    }
                                }

                                @Override
                                public void onFailed(int status) {
                                    ToastUtil.show(getActivity(),"删除失败，请重试！");
                                }
                            });
                        }
                    });
            // The dialog is built with setCancelable(false), so the user has to answer with one of
            // its two buttons.
            Dialog dialog = dialogBuilder.build();
            dialog.show();
        }
    }


    /**
     * The payment screen may offer UF coin only when every item of the order uses exchange points.
     * Example: flags [1,1] allow it, [1,0] or [0] do not. An order with no items has neither flag
     * set, so it is refused.
     */
    private void tnPayWay(MallOrderInfo data) {
        //判断整个订单是否有使用兑换积分的商品
        boolean tag1 =false;
        boolean tag2 =false;
        List<OrderItemsBean> goods_list = data.getOrderItems();
        if(goods_list!=null && goods_list.size()>0) {
            for (OrderItemsBean products : goods_list) {
                // Any value other than 1 counts as an ordinary item.
                if(products.getUseExchangePoint()==1){
                    tag1=true;
                }else{
                    tag2=true;
                }
            }
        }
        // The branches below reduce to tag1 && !tag2.
        boolean canUFCoin=false;
        if(!tag1){
            //没有兑换积分商品，不能用UF币
            canUFCoin=false;
        }else{
            //有兑换积分商品
            if(tag2){
                //有兑换积分商品，也有普通商品，不能用UF币
                canUFCoin=false;
            }else{
                //只有兑换积分商品，可以用UF币
                canUFCoin=true;
            }
        }
        // The seller id is turned into a string and parsed back into a long for the merchantId
        // key.
        String sellerId = String.valueOf(data.getSellerId());
        String tnOrderNo = data.getOrderNo();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", tnOrderNo);
        bundle.putLong("merchantId",Long.valueOf(sellerId));
        bundle.putBoolean("mainJumpType", true);//  true,订单过来
        bundle.putString("come", "MallOrdersFragment");
        bundle.putBoolean("canUFCoin", canUFCoin);
        // groupBooking is put only for orderType 2; for every other order the key is left out.
        if(data.getOrderType()==2){
            //拼团订单
            bundle.putBoolean("groupBooking", true);
        }
        nextFragment(MallChoosePayWayPointFragment.newInstance(bundle));
    }

    @Override
    public void onProductClick(View view, final MallOrderInfo data, final OrderItemsBean orderItemsBean) {
        // Item-row buttons are told apart by view id. They get the whole order and the tapped
        // item.
        int id = view.getId();
        if (id == R.id.tv_evaluate) {
            //评价
            Bundle bundle = new Bundle();
            bundle.putSerializable("OrderItemsBean", orderItemsBean);
            nextFragment(MallSubmitEvaluationFragment.newInstance(bundle));
        } else if (id == R.id.tv_after_sale) {
            //售后
            applyAfterSale(data, orderItemsBean);
        } else if (id == R.id.order_product_layout||id== R.id.order_shop_layout) {
            //跳转订单详情
            if (position == 6) {
                //已取消
                return;
            }
            // Tapping a product or shop row on the tab-6 list does nothing. For orderStatus 7 it
            // opens the after-sale detail with refundTag 1; every other status opens the order
            // detail. These screens open through a StartFragmentEvent post, not nextFragment.
            if (data.getOrderStatus() == 7) {
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", data.getOrderNo());
                bundle.putInt("refundTag", 1);
                EventBus.getDefault().post(new StartFragmentEvent(MallAfterSaleDetailFragment.newInstance(bundle)));
            } else {
                //只做页面跳转
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", data.getOrderNo());
                bundle.putInt("useExchangePoint", data.getUseExchangePoint());
                EventBus.getDefault().post(new StartFragmentEvent(MallOrdersDetailFragment.newInstance(bundle)));
            }
        } else if (id == R.id.tv_product_refund) {
            //退款/退货
            Bundle bundle = new Bundle();
            // numberTag 3 sends a narrowed copy that holds only the tapped item, while the
            // order-level refund sends the full order.
            bundle.putInt("numberTag", 3); //3：单品申请
            bundle.putInt("refundType", 1);
            // setOrderItems changes a copy of data, so the refund screen receives this order holding
            // only the tapped item. numberTag 3 marks a single-item request.
            MallOrderInfo singleOrder = new Gson().fromJson(new Gson().toJson(data), MallOrderInfo.class);
            // The copy made just above is changed here, so the order shown in the list keeps all
            // of its items.
            List<OrderItemsBean> orderItemsBeans = new ArrayList();
            orderItemsBeans.add(orderItemsBean);
            singleOrder.setOrderItems(orderItemsBeans);
            bundle.putSerializable("MallOrderInfo", singleOrder);
            nextFragment(MallApplyRefundFragment.newInstance(bundle));
        } else if (id == R.id.tv_product_confirm) {
            //确定收货
            OrderDialogBuilder dialogBuilder = new OrderDialogBuilder(_mActivity)
                    .title("提示")
                    .message("确认收货后进入折返,7天后不能退换商品！")
                    .cancelText("取消")
                    .sureText("确定")
                    .setCancelable(false).setCancelOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }).setSureOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Confirms receipt of one item only. It sends the item's own order
                            // number with its shipping company and tracking number.
                            Map<String, Object> params = new HashMap<>();
                            params.put("orderNo", orderItemsBean.getOrderNo());//商品订单号
                            params.put("expressCompanyAbb", orderItemsBean.getExpressCompanyAbb());//物流公司简称
                            params.put("shipOrderNumber", orderItemsBean.getShipOrderNumber());//物流单号
                            HttpHelper.getHelper().httpsMallAppShopPost("api/order/orderItemReceipt", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
                                @Override
                                public void onSuccess(ApiResult result) {
                                    if (result.getErrcode() == 0) {
                                        ToastUtil.show(getActivity(), "收货成功!");
                                        Bundle bundle = new Bundle();
                                        bundle.putString("orderNo", orderItemsBean.getOrderNo());
                                        // After an accepted receipt the list reloads from the
                                        // first page. Any other result shows the retry toast.
                                        onRefresh();
                                    } else {
                                        ToastUtil.show(getActivity(), "收货失败，请重试！");
                                    }
                                }

                                @Override
                                public void onFailed(int status) {
                                    ToastUtil.show(getActivity(), "收货失败，请重试！");
                                }
                            });
                        }
                    });
            Dialog dialog = dialogBuilder.build();
            dialog.show();
        } else if (id == R.id.tv_check_logistics) {
            //查看物流
            Bundle bundle = new Bundle();
            // Each key is added only when its value is non-empty, so the logistics screen finds
            // missing fields absent rather than blank.
            if (!TextUtils.isEmpty(orderItemsBean.getOrderNo())) {
                bundle.putString("orderNo", orderItemsBean.getOrderNo());
            }
            if (!TextUtils.isEmpty(orderItemsBean.getExpressCompanyAbb())) {
                bundle.putString("expressCompanyAbb", orderItemsBean.getExpressCompanyAbb());
            }
            if (!TextUtils.isEmpty(orderItemsBean.getShipOrderNumber())) {
                bundle.putString("shipOrderNumber", orderItemsBean.getShipOrderNumber());
            }
            ArrayList<OrderItemsBean> itemsBeans = new ArrayList<>();
            itemsBeans.add(orderItemsBean);
            // The tapped item is wrapped in a one-element list under newOrderItems, alongside the
            // version and type flags.
            bundle.putSerializable("newOrderItems",itemsBeans);
            bundle.putInt("version", 1);
            bundle.putInt("type", 1);//1：商城物流
            EventBus.getDefault().post(new StartFragmentEvent(LogisticsInformationFragment.newInstance(bundle)));
        }
    }

    @Override
    public void onRefundClick(View view, final MallOrderInfo data, final OrderItemsBean orderItemsBean) {
        // Routes by item delivery status. 1–2 open the after-sale detail with refundTag 1, 3–6
        // open it with refundTag 2, 7–12 open the exchange detail with no refundTag. Any other
        // value does nothing.
        int deliveryStatus = orderItemsBean.getDeliveryStatus();
        if(deliveryStatus == 1 || deliveryStatus == 2){
            Bundle bundle = new Bundle();
            bundle.putString("orderNo", data.getOrderNo());
            bundle.putInt("refundTag", 1);//退款
            // skuId is optional and left out when empty. productId is always sent, as the string
            // form of the id.
            if (!TextUtils.isEmpty(orderItemsBean.getSkuId())) {
                bundle.putString("skuId", orderItemsBean.getSkuId());
            }
            bundle.putString("productId", String.valueOf(orderItemsBean.getProductId()));
            EventBus.getDefault().post(new StartFragmentEvent(MallAfterSaleDetailFragment.newInstance(bundle)));
        }else if(deliveryStatus == 3
                || deliveryStatus == 4
                || deliveryStatus == 5
                || deliveryStatus == 6){
            Bundle bundle = new Bundle();
            bundle.putString("orderNo", data.getOrderNo());
            bundle.putInt("refundTag", 2);//退货
            if (!TextUtils.isEmpty(orderItemsBean.getSkuId())) {
                bundle.putString("skuId", orderItemsBean.getSkuId());
            }
            bundle.putString("productId", String.valueOf(orderItemsBean.getProductId()));
            EventBus.getDefault().post(new StartFragmentEvent(MallAfterSaleDetailFragment.newInstance(bundle)));
        }else if(deliveryStatus == 7
        || deliveryStatus == 8
        ||deliveryStatus == 9
        ||deliveryStatus == 10
        ||deliveryStatus == 11
        ||deliveryStatus == 12){
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", data.getOrderNo());
        if (!TextUtils.isEmpty(orderItemsBean.getSkuId())) {
            bundle.putString("skuId", orderItemsBean.getSkuId());
        }
        bundle.putString("productId", String.valueOf(orderItemsBean.getProductId()));
        EventBus.getDefault().post(new StartFragmentEvent(OrderExchangeDetailFragment.newInstance(bundle)));
    }
}

    /**
     * Opens the after-sale type screen for one item. It is reached from the after-sale button in
     * onProductClick.
     */
    private void applyAfterSale(MallOrderInfo data, OrderItemsBean orderItemsBean) {
        Bundle bundle = new Bundle();
        // As with the single-item refund, a copy of data is narrowed to the one chosen item before
        // it is handed to the after-sale type screen.
        MallOrderInfo singleOrder = new Gson().fromJson(new Gson().toJson(data), MallOrderInfo.class);
        List<OrderItemsBean> orderItemsBeans = new ArrayList();
        orderItemsBeans.add(orderItemsBean);
        singleOrder.setOrderItems(orderItemsBeans);
        bundle.putSerializable("MallOrderInfo", singleOrder);
        nextFragment(SelectAftermarketTypeFragment.newInstance(bundle));
    }

    private void showConfirmOrderDialog(final String orderNo) {
        final String hint;
        // Level 0 members see the shorter hint without the 折返 clause; every other level sees the
        // longer one.
        if (user.getMemberLevel() == 0) {
            hint = "确认收货后，7天后不能退换商品！";
        } else {
            hint = "确认收货后进入折返，7天后不能退换商品！";
        }
        OrderDialogBuilder dialogBuilder = new OrderDialogBuilder(_mActivity)
                .title("温馨提示")
                .message(hint)
                .cancelText("取消")
                .sureText("确定")
                .setCancelable(false).setCancelOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((BaseActivity) _mActivity).showProgressDialog("请稍等...");
                        // The progress dialog opened just above is closed in both callbacks. When
                        // the server rejects the confirmation, the dialog closes with no toast and
                        // the list is not refreshed.
                        Map<String, Object> params = new HashMap<>();
                        params.put("orderNo", orderNo);
                        HttpHelper.getHelper().httpsMallAppShopPost("api/order/confirmOrder", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
                            @Override
                            public void onSuccess(ApiResult result) {
                                ((BaseActivity) _mActivity).closeProgressDialog();
                                if (result.getErrcode() == 0) {
                                    ToastUtil.show(_mActivity, "收货成功！");
                                    // A confirmed order changes status, so the first page is
                                    // reloaded to show where the order now belongs.
                                    onRefresh();
                                }
                            }

                            @Override
                            public void onFailed(int status) {
                                ((BaseActivity) _mActivity).closeProgressDialog();
                            }
                        });
                    }
                });
        Dialog dialog = dialogBuilder.build();
        dialog.show();
    }

    private void showCancelOrderDialog(final String orderNo) {
        // Same flow as the confirm dialog: the user confirms, a progress dialog shows, cancelOrder
        // is posted, and the list reloads only on errcode 0.
        OrderDialogBuilder dialogBuilder = new OrderDialogBuilder(_mActivity)
                .title("温馨提示")
                .message("你确定取消该订单吗？")
                .cancelText("取消")
                .sureText("确定")
                .setCancelable(false).setCancelOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((BaseActivity) _mActivity).showProgressDialog("请稍等...");
                        // Cancellation needs only the order number. A rejected or failed request
                        // closes the progress dialog without any message.
                        Map<String, Object> params = new HashMap<>();
                        params.put("orderNo", orderNo);
                        HttpHelper.getHelper().httpsMallAppShopPost("api/order/cancelOrder", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
                            @Override
                            public void onSuccess(ApiResult result) {
                                ((BaseActivity) _mActivity).closeProgressDialog();
                                if (result.getErrcode() == 0) {
                                    ToastUtil.show(_mActivity, "成功取消订单！");
                                    onRefresh();
                                }
                            }

                            @Override
                            public void onFailed(int status) {
                                ((BaseActivity) _mActivity).closeProgressDialog();
                            }
                        });
                    }
                });
        Dialog dialog = dialogBuilder.build();
        dialog.show();
    }
}
