/*
 * Shows one mall order: it loads the order named by the "orderNo" argument, then fills the product
 * list, the label/value info rows, the delivery or pickup address, the group-buy panel and the
 * status text from that one response. The product adapter calls back into this fragment through
 * onRefresh, which sets which bottom buttons are visible, and through the click callbacks for each
 * product row. The loaded order is kept in mallOrderInfo and read by every bottom-button handler.
 * Those handlers open other screens with nextFragment or by posting a StartFragmentEvent, or they
 * post to the order endpoints and then reload. The fragment registers on EventBus when its view is
 * built and unregisters in onDestroyView, so a close event either pops the page or reloads it.
 */
package com.tn.omg.common.app.fragment.mall;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.adapter.mall.MallBlurbAdapter;
import com.tn.omg.common.app.adapter.mall.MallOrdersDetailAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.mall.wholesale.MallGroupPaySuccessFragment;
import com.tn.omg.common.app.fragment.mall.wholesale.SpellGroupDetailsFragment;
import com.tn.omg.common.databinding.FragmentMallOrdersDetailBinding;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.event.mall.MallOrdersDetailCloseEvent;
import com.tn.omg.common.event.mall.MallOrdersRefreshEvent;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.mall.MallBlurb;
import com.tn.omg.common.model.mall.MallOrderInfo;
import com.tn.omg.common.model.mall.OrderItemsBean;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.OrderDialogBuilder;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.mapUtil.ToastUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商城  订单详情
 */

public class MallOrdersDetailFragment extends BaseFragment implements MallOrdersDetailAdapter.ButtonOnClickListener, MallOrdersDetailAdapter.OnRefreshListener, View.OnClickListener {
    /**
     * Read from the arguments in initViews and used only to build the detail request URL; the
     * cancel and confirm dialogs take their order number from mallOrderInfo instead.
     */
    private String orderNo;
    /**
     * Shared with ordersDetailAdapter; each successful load clears it and adds the one returned
     * order, so it holds at most one entry.
     */
    private List<MallOrderInfo> orderInfoList = new ArrayList<>();
    private MallOrdersDetailAdapter ordersDetailAdapter;
    /**
     * Shows the label/value rows in mallBlurbs; setOrderInfoList hands it each new list through
     * setData.
     */
    private MallBlurbAdapter blurbAdapter;
    /**
     * Read once in initViews; only its member level is used, to pick the confirm-receipt dialog
     * text.
     */
    private User user;

    /**
     * setOrderInfoList replaces this with a fresh list rather than editing it in place, so the
     * adapter sees the new rows only through setData.
     */
    private List<MallBlurb> mallBlurbs = new ArrayList<>();

    //拿到Bundle传递过来的值
    public static MallOrdersDetailFragment newInstance(Bundle args) {
        // The bundle must carry "orderNo"; initViews reads it through getArguments() without a
        // null check.
        MallOrdersDetailFragment fragment = new MallOrdersDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Assigned in onCreateView; every method that touches a view goes through it, so none of them
     * may run before the view is inflated.
     */
    FragmentMallOrdersDetailBinding binding;

    /**
     * Inflates the data-binding layout, wires and loads everything in initViews, and returns the
     * root wrapped by attachToSwipeBack so the page can be swiped away.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mall_orders_detail, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {//获取用户
        // The user is fetched here and the EventBus registration that follows pairs with the
        // unregister in onDestroyView, so each view creation registers exactly once and
        // onMallOrdersDetailCloseEvent receives events only while the view exists.
        user = AppContext.getUser_2();

        //注册订阅者
        EventBus.getDefault().register(this);

        // The toolbar back arrow pops this fragment off the stack.
        binding.includeToolbar.toolbar.setTitle("订单详情");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        // Must be read before getOrderDetails runs below, because the request URL is formatted
        // from it.
        orderNo = getArguments().getString("orderNo");
        // The adapter shares orderInfoList and reports product-row clicks and its refresh back to
        // this fragment through the two listeners set next.
        ordersDetailAdapter = new MallOrdersDetailAdapter(_mActivity, orderInfoList);
        binding.productRecycler.setAdapter(ordersDetailAdapter);
        ordersDetailAdapter.setOnclickListener(this);
        ordersDetailAdapter.setOnRefreshListener(this);

        // The info-row adapter starts on the empty mallBlurbs list and is filled once the detail
        // arrives.
        blurbAdapter = new MallBlurbAdapter(_mActivity, mallBlurbs);
        binding.orderInfoRecycler.setAdapter(blurbAdapter);

        // Starts the detail request; its success callback fills both lists, the status text and
        // the address panels.
        getOrderDetails();

        binding.btnPay.setOnClickListener(this);  //支付
        binding.btnConfirm.setOnClickListener(this);  //确认收货
        binding.btnCancel.setOnClickListener(this);//取消订单
        binding.btnApplyRefund.setOnClickListener(this);//申请退款
        binding.btnService.setOnClickListener(this);   //客服

        binding.btnShare.setOnClickListener(this);   //分享
        binding.llGroupInfo.setOnClickListener(this);   //拼团详情
        // Drawable alpha runs from 0 to 255, so 80 leaves the bottom bar background about 31%
        // opaque (80 / 255).
        binding.bottomLayout.getBackground().setAlpha(80);
    }

    /**
     * Shows a progress dialog, requests the order detail, and on success stores the order and
     * redraws status, info rows and address; failure only closes the dialog.
     */
    private void getOrderDetails() {
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        // GET request with the order number in the query string and the shared headers from
        // HeaderHelper.
        HttpHelper.getHelper().httpsMallAppShopGet(String.format("api/order/detail?orderNo=%s", orderNo), HeaderHelper.getHeader(),
                null, new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        // Only errcode 0 updates the page; any other code closes the dialog and
                        // leaves what was shown before.
                        if (result.getErrcode() == 0) {
                            MallOrderInfo orderInfo = JsonUtil.toObject(result.getData(), MallOrderInfo.class);
                            // The field is set before setOrderStatus because that method reads
                            // mallOrderInfo as well as its parameter; a null result is stored too,
                            // and setOrderInfoList and setAddress then skip their work.
                            mallOrderInfo = orderInfo;
                            if (orderInfo != null) {
                                if (orderInfoList != null) {
                                    orderInfoList.clear();
                                }
                                orderInfoList.add(orderInfo);
                                // Clearing and re-adding keeps the list at a single order, so a
                                // reload replaces the product rows instead of appending a second
                                // copy.
                                ordersDetailAdapter.setData(orderInfoList);
                                setOrderStatus(orderInfo.getOrderStatus());
                            }
                            // These run even when the parsed order was null; both check
                            // mallOrderInfo first.
                            setOrderInfoList();
                            setAddress();
                        }
                    }

                    // A network failure only closes the progress dialog; the previous content
                    // stays on screen.
                    @Override
                    public void onFailed(int errorCode) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                    }
                });
    }

    //订单状态
    private void setOrderStatus(int status) {
        // The base label comes from MyUtils; an empty result keeps whatever text the view already
        // had.
        String orderStatus = MyUtils.getOrderDetailStatus(status);
        if (!TextUtils.isEmpty(orderStatus)) {
            binding.tvOrderStatus.setText(orderStatus);
        }
        // For group-buy orders (orderType 2) in status 3, 4 or 5, pinStatus replaces the base
        // text: for example status 4 with pinStatus 1 gives "平台已发货", pinStatus 0 gives "拼团中"
        // whatever the status, and pinStatus 3 keeps the MyUtils text.
        if ((mallOrderInfo.getOrderStatus() == 3 || mallOrderInfo.getOrderStatus() == 4 || mallOrderInfo.getOrderStatus() == 5) && mallOrderInfo.getOrderType() == 2) {
            if (mallOrderInfo.getPinStatus() == 0) {
                binding.tvOrderStatus.setText("拼团中");
            } else if (mallOrderInfo.getPinStatus() == 1) {
                if (mallOrderInfo.getOrderStatus() == 4) {
                    binding.tvOrderStatus.setText("平台已发货");
                } else if (mallOrderInfo.getOrderStatus() == 5) {
                    binding.tvOrderStatus.setText("交易完成");
                } else {
                    binding.tvOrderStatus.setText("拼团完成");
                }
            } else if (mallOrderInfo.getPinStatus() == 2) {
                binding.tvOrderStatus.setText("拼团失败");
            }
        }
        // A closed group-buy order whose group failed (status 8, type 2, pinStatus 2) shows "已关闭",
        // overriding the earlier text.
        if (mallOrderInfo.getOrderStatus() == 8 && mallOrderInfo.getOrderType() == 2 && mallOrderInfo.getPinStatus() == 2) {
            binding.tvOrderStatus.setText("已关闭");
        }
        // The return amount is hidden for statuses 1, 2 and 8; in every other status it is shown,
        // with "0" when the amount is null, e.g. status 5 with no amount shows "进入折返金额：¥ 0".
        if (status == 1 || status == 2 || status == 8) {
            binding.tvTurnAmount.setVisibility(View.GONE);
        } else {
            binding.tvTurnAmount.setVisibility(View.VISIBLE);
            if (mallOrderInfo.getEnterRewardAmount() != null) {

                binding.tvTurnAmount.setText(String.format("进入折返金额：¥ %s", MyUtils.getBigDecimalVal(mallOrderInfo.getEnterRewardAmount())));
            } else {
                binding.tvTurnAmount.setText(String.format("进入折返金额：¥ %s", "0"));
            }
        }
    }


    /**
     * Chooses between the pickup address and the delivery address, and shows or hides the
     * group-buy panel with its avatars and state.
     */
    private void setAddress() {
        if (mallOrderInfo != null) {
            String shippingModeName = mallOrderInfo.getShippingModeName();
            // A non-null real mode name takes precedence over the shipping mode name; the result
            // decides pickup versus delivery.
            if (mallOrderInfo.getRealModeName() != null) {
                shippingModeName = mallOrderInfo.getRealModeName();
            }
            if (shippingModeName.equals("自提")) {
                //收货地址
                binding.orderAddressLayout.setVisibility(View.GONE);
                //自提地址
                binding.storeAddressLayout.setVisibility(View.VISIBLE);
                //自提地址
                binding.tvStoreAddress.setText("自提地址：" + mallOrderInfo.getStoreAddress());
            } else {
                //收货地址
                binding.orderAddressLayout.setVisibility(View.VISIBLE);
                //自提地址
                binding.storeAddressLayout.setVisibility(View.GONE);
                // Each delivery field is written only when non-empty, so a blank value leaves the
                // layout's existing text.
                if (!TextUtils.isEmpty(mallOrderInfo.getShipTo())) {
                    binding.tvAddressee.setText(mallOrderInfo.getShipTo());
                }
                if (!TextUtils.isEmpty(mallOrderInfo.getCellPhone())) {
                    binding.tvAddressPhone.setText(mallOrderInfo.getCellPhone());
                }
                if (!TextUtils.isEmpty(mallOrderInfo.getShippingRegion())) {
                    // The shown address is the region followed directly by the street address,
                    // written only when the region is non-empty.
                    binding.tvAddress.setText(mallOrderInfo.getShippingRegion() + mallOrderInfo.getAddress());
                }
            }
            // The group panel is shown only for group-buy orders in statuses 3 to 7; pinStatus 3
            // hides it again, and any pinStatus outside 0 to 3 leaves it visible with an unchanged
            // label.
            if (mallOrderInfo.getOrderStatus() == 3 || mallOrderInfo.getOrderStatus() == 4 || mallOrderInfo.getOrderStatus() == 5 || mallOrderInfo.getOrderStatus() == 6 || mallOrderInfo.getOrderStatus() == 7) {
                if (mallOrderInfo.getOrderType() == 2) {
                    binding.llGroupInfo.setVisibility(View.VISIBLE);
                    // The cast holds only if MyUtils.getList returns an ArrayList at runtime.
                    List<String> strings = MyUtils.getList(mallOrderInfo.getHeadPics());
                    binding.groupAvatar.initDatas((ArrayList<String>) strings);
                    if (mallOrderInfo.getPinStatus() == 0) {
                        binding.tvGroupState.setText("拼团中");
                    } else if (mallOrderInfo.getPinStatus() == 1) {
                        binding.tvGroupState.setText("拼团完成");
                    } else if (mallOrderInfo.getPinStatus() == 2) {
                        binding.tvGroupState.setText("拼团失败");
                    } else if (mallOrderInfo.getPinStatus() == 3) {
                        binding.llGroupInfo.setVisibility(View.GONE);
                    }
                } else {
                    binding.llGroupInfo.setVisibility(View.GONE);
                }
            } else {
                binding.llGroupInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 各种操作
     * 评价，查看物流...
     */
    @Override
    public void onProductClick(View v, MallOrderInfo orderInfo, final OrderItemsBean orderItems) {
        // Dispatches a click on one product row by the clicked view's id; each branch works on the
        // single item passed in.
        int id = v.getId();
        if (id == R.id.tv_evaluate) {  //提交评价
            Bundle bundle = new Bundle();
            // The evaluation screen receives only the item, not the order.
            bundle.putSerializable("OrderItemsBean", orderItems);
            nextFragment(MallSubmitEvaluationFragment.newInstance(bundle));
        } else if (id == R.id.tv_after_sale) {   //申请售后

            applyAfterSale(orderInfo, orderItems);
        } else if (id == R.id.tv_product_refund) { //申请退款
            Bundle bundle = new Bundle();
            // numberTag 3 marks a refund for one item, unlike the bottom refund button, which
            // sends numberTag 1 with the whole order.
            bundle.putInt("numberTag", 3);
            bundle.putInt("refundType", 1);
            List<OrderItemsBean> orderItemsBeans = new ArrayList<>();
            orderItemsBeans.add(orderItems);
            // This replaces the item list on a copy of the order, so the copy carries only the
            // clicked item and the displayed order keeps all of its items.
            MallOrderInfo refundOrder = copyOrder(orderInfo);
            refundOrder.setOrderItems(orderItemsBeans);
            bundle.putSerializable("MallOrderInfo", refundOrder);
            nextFragment(MallApplyRefundFragment.newInstance(bundle));
        } else if (id == R.id.tv_product_confirm) { //确认收货
            // Per-item receipt confirmation; the dialog cannot be dismissed by back or outside
            // touch, and its cancel button does nothing beyond closing it.
            new OrderDialogBuilder(_mActivity)
                    .title("提示")
                    .message("确认收货后进入折返,7天后不能退换商品！")
                    .cancelText("取消")
                    .sureText("确定")
                    .setCancelable(false)
                    .setCancelOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    })
                    .setSureOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The receipt call identifies the item by order number plus its
                            // courier code and shipment number.
                            Map<String, Object> map = new HashMap<>();
                            map.put("orderNo", orderItems.getOrderNo());
                            map.put("expressCompanyAbb", orderItems.getExpressCompanyAbb());
                            map.put("shipOrderNumber", orderItems.getShipOrderNumber());
                            HttpHelper.getHelper().httpsMallAppShopPost("api/order/orderItemReceipt", HeaderHelper.getHeader(), map, new ObjectHttpResponseHandler() {
                                @Override
                                public void onSuccess(ApiResult result) {
                                    if (result.getErrcode() == 0) {
                                        ToastUtil.show(getActivity(), "收货成功!");
                                        // On success this page is popped and a new instance for
                                        // the same order is started through EventBus, so the
                                        // reopened detail loads fresh data instead of updating in
                                        // place.
                                        getActivity().getSupportFragmentManager().popBackStack();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("orderNo", orderItems.getOrderNo());
                                        EventBus.getDefault().post(new StartFragmentEvent(MallOrdersDetailFragment.newInstance(bundle)));

                                    } else {
                                        ToastUtil.show(getActivity(), "收货失败，请重试！");
                                    }
                                }

                                @Override
                                public void onFailed(int errorCode) {
                                    ToastUtil.show(getActivity(), "收货失败，请重试！");
                                }
                            });
                        }
                    })
                    .build()
                    .show();
        } else if (id == R.id.tv_check_logistics) { //查看物流
            // Only non-empty logistics values are put in the bundle; the item also goes in as a
            // one-element list, with version 1 and type 1 for the logistics screen.
            Bundle bundle1 = new Bundle();
            if (!TextUtils.isEmpty(orderItems.getOrderNo())) {
                bundle1.putString("orderNo", orderItems.getOrderNo());
            }
            if (!TextUtils.isEmpty(orderItems.getExpressCompanyAbb())) {
                bundle1.putString("expressCompanyAbb", orderItems.getExpressCompanyAbb());
            }
            if (!TextUtils.isEmpty(orderItems.getShipOrderNumber())) {
                bundle1.putString("shipOrderNumber", orderItems.getShipOrderNumber());
            }
            ArrayList<OrderItemsBean> itemsBeans = new ArrayList<>();
            itemsBeans.add(orderItems);
            bundle1.putSerializable("newOrderItems", itemsBeans);
            bundle1.putInt("version", 1);
            bundle1.putInt("type", 1);
            // This screen is started by posting a StartFragmentEvent rather than through
            // nextFragment.
            EventBus.getDefault().post(new StartFragmentEvent(LogisticsInformationFragment.newInstance(bundle1)));
        }

    }

    /**
     * 申请售后
     */
    private void applyAfterSale(MallOrderInfo orderInfo, OrderItemsBean orderItems) {
        // Opens the after-sale type screen with an order narrowed to the one item chosen.
        Bundle bundle = new Bundle();
        List<OrderItemsBean> orderItemsBeans = new ArrayList<>();
        orderItemsBeans.add(orderItems);
        // Same narrowing on a copy as the refund path: the order passed on lists just this one
        // item.
        MallOrderInfo afterSaleOrder = copyOrder(orderInfo);
        afterSaleOrder.setOrderItems(orderItemsBeans);
        bundle.putSerializable("MallOrderInfo", afterSaleOrder);
        nextFragment(SelectAftermarketTypeFragment.newInstance(bundle));
    }

    /**
     * Copies the order by writing it to a byte array with Java serialization and reading it back,
     * which yields an independent copy of every serializable field.
     */
    private static MallOrderInfo copyOrder(MallOrderInfo source) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(source);
            // Closing flushes the stream's internal buffer; without it toByteArray could miss the
            // tail of the data and readObject would fail.
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            return (MallOrderInfo) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // If writing or reading fails, the original object comes back, so the caller's
            // setOrderItems then changes the order this page displays.
            return source;
        }
    }


    /**
     * 退款
     */
    @Override
    public void onRefundClick(View v, final MallOrderInfo orderInfo, OrderItemsBean orderItems) {
        // Chooses the follow-up screen from the item's delivery status: 1 or 2 opens after-sale
        // detail with refundTag 1, 3 to 6 opens it with refundTag 2, 7 to 12 opens the exchange
        // detail, and any other value does nothing.
        final Bundle bundle;
        int deliveryStatus = orderItems.getDeliveryStatus();  //单项商品的发货状态
        if (deliveryStatus == 1 || deliveryStatus == 2) {
            //订单只有一个商品时不带商品信息，多个商品时带上 skuId 和 productId
            if (orderInfo.getOrderItems().size() == 1) {
                bundle = new Bundle();
                bundle.putString("orderNo", orderInfo.getOrderNo());
                bundle.putInt("refundTag", 1);
            } else {
                bundle = new Bundle();
                bundle.putString("orderNo", orderInfo.getOrderNo());
                bundle.putInt("refundTag", 1);
                if (!TextUtils.isEmpty(orderItems.getSkuId())) {
                    bundle.putString("skuId", orderItems.getSkuId());
                }
                // productId is always sent as a string, whether or not a skuId is present.
                bundle.putString("productId", String.valueOf(orderItems.getProductId()));
            }
            EventBus.getDefault().post(new StartFragmentEvent(MallAfterSaleDetailFragment.newInstance(bundle)));
        } else if (deliveryStatus == 3 || deliveryStatus == 4 || deliveryStatus == 5 || deliveryStatus == 6) {
            //售后单详情页面
            bundle = new Bundle();
            // Unlike the 1 and 2 case, the order number, skuId and productId are sent here even
            // when the order has a single item.
            bundle.putString("orderNo", orderInfo.getOrderNo());
            bundle.putInt("refundTag", 2);
            if (!TextUtils.isEmpty(orderItems.getSkuId())) {
                bundle.putString("skuId", orderItems.getSkuId());
            }
            bundle.putString("productId", String.valueOf(orderItems.getProductId()));
            EventBus.getDefault().post(new StartFragmentEvent(MallAfterSaleDetailFragment.newInstance(bundle)));
        } else if (deliveryStatus == 7 || deliveryStatus == 8 || deliveryStatus == 9 || deliveryStatus == 10 || deliveryStatus == 11 || deliveryStatus == 12) {
            //退换货详情页面
            bundle = new Bundle();
            // No refundTag is sent to the exchange detail screen.
            bundle.putString("orderNo", orderInfo.getOrderNo());
            if (!TextUtils.isEmpty(orderItems.getSkuId())) {
                bundle.putString("skuId", orderItems.getSkuId());
            }
            bundle.putString("productId", String.valueOf(orderItems.getProductId()));
            EventBus.getDefault().post(new StartFragmentEvent(OrderExchangeDetailFragment.newInstance(bundle)));
        }
    }

    @Override
    public void showApplyRefund(View v, OrderItemsBean orderItems) {
        // Despite its name, this callback hides the whole-order refund button; a later onRefresh
        // sets the button again from the order status.
        binding.btnApplyRefund.setVisibility(View.GONE);
    }

    @Override
    public void showConfirm(View v, OrderItemsBean orderItems) {
        // Shows the bottom confirm button; onRefresh hides it again for every status it handles.
        binding.btnConfirm.setVisibility(View.VISIBLE);
    }


    @Override
    public void onRefresh(RecyclerHolder holder, MallOrderInfo orderInfo) {
        // Sets the bottom buttons from the order status: status 1 shows pay and cancel, status 5
        // and status 7 show customer service, and every other status, 2 included, hides all
        // buttons except as the share rule below decides.
        final int status = orderInfo.getOrderStatus();
        if (status == 1) {  //待支付
            binding.btnPay.setVisibility(View.VISIBLE);
            binding.btnCancel.setVisibility(View.VISIBLE);
            binding.btnConfirm.setVisibility(View.GONE);
            binding.btnApplyRefund.setVisibility(View.GONE);
            binding.btnService.setVisibility(View.GONE);
            binding.btnShare.setVisibility(View.GONE);
        } else if (status == 3) { //已付款
            binding.btnPay.setVisibility(View.GONE);
            binding.btnCancel.setVisibility(View.GONE);
            binding.btnConfirm.setVisibility(View.GONE);
            // Example: a paid order with three items all at delivery status 1 shows whole-order
            // refund, but if any item has delivery status 2 or above the loop hides it; a
            // single-item order never shows it here.
            if (orderInfo.getOrderItems().size() > 1) {
                binding.btnApplyRefund.setVisibility(View.VISIBLE);   //整单退款
            } else {
                binding.btnApplyRefund.setVisibility(View.GONE);
            }

            for (OrderItemsBean orderItems : orderInfo.getOrderItems()) {
                //有商品的发货状态大于1时隐藏整单退款按钮
                if (orderItems.getDeliveryStatus() > 1) {
                    L.e("设置整单退款为不可见");
                    binding.btnApplyRefund.setVisibility(View.GONE);
                    break;
                }
            }
            // The status 3 branch leaves the share button alone; the block at the end of the
            // method sets it.
            binding.btnService.setVisibility(View.GONE);
        } else if (status == 4) {//已发货
            binding.btnPay.setVisibility(View.GONE);
            binding.btnCancel.setVisibility(View.GONE);
            binding.btnConfirm.setVisibility(View.GONE);
            binding.btnApplyRefund.setVisibility(View.GONE);
            binding.btnService.setVisibility(View.GONE);
            binding.btnShare.setVisibility(View.GONE);
        } else if (status == 5) {//已收货
            binding.btnPay.setVisibility(View.GONE);
            binding.btnCancel.setVisibility(View.GONE);
            binding.btnConfirm.setVisibility(View.GONE);
            binding.btnApplyRefund.setVisibility(View.GONE);
            binding.btnService.setVisibility(View.VISIBLE);  //客服
            binding.btnShare.setVisibility(View.GONE);
        } else {
            if (status == 7) {
                binding.btnPay.setVisibility(View.GONE);
                binding.btnCancel.setVisibility(View.GONE);
                binding.btnConfirm.setVisibility(View.GONE);
                binding.btnApplyRefund.setVisibility(View.GONE);
                binding.btnService.setVisibility(View.VISIBLE);
            } else {
                binding.btnPay.setVisibility(View.GONE);
                binding.btnCancel.setVisibility(View.GONE);
                binding.btnConfirm.setVisibility(View.GONE);
                binding.btnApplyRefund.setVisibility(View.GONE);
                binding.btnService.setVisibility(View.GONE);
            }
            binding.btnShare.setVisibility(View.GONE);
        }
        // Runs after the branches above and overrides them for sharing: the share button is
        // visible only for a group-buy order in status 3, 4 or 5 whose group is still forming
        // (pinStatus 0).
        if (status == 3 || status == 4 || status == 5) {
            if (orderInfo.getOrderType() == 2) {
                if (orderInfo.getPinStatus() == 0) {
                    binding.btnShare.setVisibility(View.VISIBLE);
                } else {
                    binding.btnShare.setVisibility(View.GONE);
                }
            } else {
                binding.btnShare.setVisibility(View.GONE);
            }
        } else {
            binding.btnShare.setVisibility(View.GONE);
        }
    }

    /**
     * 设置订单详情条目
     */
    private void setOrderInfoList() {
        // Builds the label/value rows for the current status and hands them to blurbAdapter; each
        // status lists its own fields in a fixed order.
        if (mallOrderInfo != null) {
            int orderStatus = mallOrderInfo.getOrderStatus();
            // Only the real mode name is used here, with no fallback to the shipping mode name as
            // in setAddress.
            String shippingModeName = mallOrderInfo.getRealModeName();
            if (orderStatus == 1) {  //待付款

                List<MallBlurb> list = new ArrayList<>();

                MallBlurb bean = new MallBlurb();
                bean.setName("订单编号：");
                bean.setValue(mallOrderInfo.getOrderNo());
                list.add(bean);

                MallBlurb bean1 = new MallBlurb();
                bean1.setName("下单时间：");
                bean1.setValue(DateUtil.getDateTime(mallOrderInfo.getOrderDate()));
                list.add(bean1);

                MallBlurb bean7 = new MallBlurb();
                bean7.setName("用户备注：");
                bean7.setValue(mallOrderInfo.getUserRemark());
                list.add(bean7);

                mallBlurbs = list;
            } else if (orderStatus == 3) {   //已付款
                List<MallBlurb> list = new ArrayList<>();

                MallBlurb bean = new MallBlurb();
                bean.setName("订单编号：");
                bean.setValue(mallOrderInfo.getOrderNo());
                list.add(bean);

                MallBlurb bean1 = new MallBlurb();
                bean1.setName("下单时间：");
                bean1.setValue(DateUtil.getDateTime(mallOrderInfo.getOrderDate()));
                list.add(bean1);

                MallBlurb bean7 = new MallBlurb();
                bean7.setName("用户备注：");
                bean7.setValue(mallOrderInfo.getUserRemark());
                list.add(bean7);

                MallBlurb bean3 = new MallBlurb();
                bean3.setName("付款时间：");
                bean3.setValue(DateUtil.getDateTime(mallOrderInfo.getPayDate()));
                list.add(bean3);

                mallBlurbs = list;
            } else if (orderStatus == 4) { //已发货

                List<MallBlurb> list = new ArrayList<>();

                MallBlurb bean = new MallBlurb();
                bean.setName("订单编号：");
                bean.setValue(mallOrderInfo.getOrderNo());
                list.add(bean);

                MallBlurb bean1 = new MallBlurb();
                bean1.setName("下单时间：");
                bean1.setValue(DateUtil.getDateTime(mallOrderInfo.getOrderDate()));
                list.add(bean1);

                MallBlurb bean4 = new MallBlurb();
                bean4.setName("发货时间：");
                bean4.setValue(DateUtil.getDateTime(mallOrderInfo.getShippingDate()));
                list.add(bean4);

                MallBlurb bean7 = new MallBlurb();
                bean7.setName("用户备注：");
                bean7.setValue(mallOrderInfo.getUserRemark());
                list.add(bean7);


                MallBlurb bean5 = new MallBlurb();
                bean5.setName("配送方式：");
                bean5.setValue(shippingModeName);
                list.add(bean5);

                MallBlurb bean3 = new MallBlurb();
                bean3.setName("付款时间：");
                bean3.setValue(DateUtil.getDateTime(mallOrderInfo.getPayDate()));
                list.add(bean3);

                // The time-slot row is added only when the delivery mode is exactly "同城配送".
                if (!"快递配送".equals(shippingModeName) && "同城配送".equals(shippingModeName)) {
                    MallBlurb bean6 = new MallBlurb();
                    bean6.setName("配送时间段：");
                    bean6.setValue(mallOrderInfo.getShipToTime());
                    list.add(bean6);
                }

                mallBlurbs = list;

            } else if (orderStatus == 5) {//已收货
                List<MallBlurb> list = new ArrayList<>();

                MallBlurb bean = new MallBlurb();
                bean.setName("订单编号：");
                bean.setValue(mallOrderInfo.getOrderNo());
                list.add(bean);

                MallBlurb bean1 = new MallBlurb();
                bean1.setName("下单时间：");
                bean1.setValue(DateUtil.getDateTime(mallOrderInfo.getOrderDate()));
                list.add(bean1);
                MallBlurb bean14 = new MallBlurb();
                bean14.setName("用户备注：");
                bean14.setValue(mallOrderInfo.getUserRemark());
                list.add(bean14);
                MallBlurb bean5 = new MallBlurb();
                bean5.setName("配送方式：");
                bean5.setValue(shippingModeName);
                list.add(bean5);
                MallBlurb bean3 = new MallBlurb();
                bean3.setName("付款时间：");
                bean3.setValue(DateUtil.getDateTime(mallOrderInfo.getPayDate()));
                list.add(bean3);
                // Same rule as the shipped case: the time-slot row appears only for "同城配送".
                if (!"快递配送".equals(shippingModeName) && !"自提".equals(shippingModeName) && "同城配送".equals(shippingModeName)) {
                    MallBlurb bean6 = new MallBlurb();
                    bean6.setName("配送时间段：");
                    bean6.setValue(mallOrderInfo.getShipToTime());
                    list.add(bean6);
                }

                MallBlurb bean8 = new MallBlurb();
                bean8.setName("总价：");
                // The received-order view adds the price breakdown: total first, then a cash row
                // that is always present.
                bean8.setValue(MyUtils.getBigDecimalVal(mallOrderInfo.getOrderTotal()));
                list.add(bean8);
                // A null or non-positive cash amount is shown as "0.00" rather than omitted.
                if (mallOrderInfo.getTnRealAmount() != null && mallOrderInfo.getTnRealAmount().doubleValue() > 0) {
                    MallBlurb bean9 = new MallBlurb();
                    bean9.setName("现金支付：");
                    bean9.setValue(MyUtils.getBigDecimalVal(mallOrderInfo.getTnRealAmount()));
                    list.add(bean9);
                } else {
                    MallBlurb bean9 = new MallBlurb();
                    bean9.setName("现金支付：");
                    bean9.setValue("0.00");
                    list.add(bean9);
                }
                // Each remaining payment channel gets a row only when its amount is non-null and
                // above zero, so a zero balance adds nothing.
                if (mallOrderInfo.getTnPayPoint() != null && mallOrderInfo.getTnPayPoint().doubleValue() > 0) {
                    MallBlurb bean10 = new MallBlurb();
                    // The channel name comes from the string resources and is followed by "支付：".
                    bean10.setName(String.format("%s支付：", AppContext.getContext().getString(R.string.tnPayPoint)));
                    bean10.setValue(MyUtils.getBigDecimalVal(mallOrderInfo.getTnPayPoint()));
                    list.add(bean10);
                }

                if (mallOrderInfo.getTnPayPointNoCharge() != null && mallOrderInfo.getTnPayPointNoCharge().doubleValue() > 0) {
                    MallBlurb bean11 = new MallBlurb();
                    bean11.setName(String.format("%s支付：", AppContext.getContext().getString(R.string.tnPayPointNoCharge)));
                    bean11.setValue(MyUtils.getBigDecimalVal(mallOrderInfo.getTnPayPointNoCharge()));
                    list.add(bean11);
                }
                if (mallOrderInfo.getTnPayPrestoreAmount() != null && mallOrderInfo.getTnPayPrestoreAmount().doubleValue() > 0) {
                    MallBlurb bean12 = new MallBlurb();
                    bean12.setName(String.format("%s支付：", AppContext.getContext().getString(R.string.tnPayPrestoreAmount)));
                    bean12.setValue(MyUtils.getBigDecimalVal(mallOrderInfo.getTnPayPrestoreAmount()));
                    list.add(bean12);
                }
                if (mallOrderInfo.getTnPayStorekeeperManagerIncomeBalance() != null && mallOrderInfo.getTnPayStorekeeperManagerIncomeBalance().doubleValue() > 0) {
                    MallBlurb bean13 = new MallBlurb();
                    bean13.setName(String.format("%s支付：", AppContext.getContext().getString(R.string.operator_revenue)));
                    bean13.setValue(MyUtils.getBigDecimalVal(mallOrderInfo.getTnPayStorekeeperManagerIncomeBalance()));
                    list.add(bean13);
                }
                if (mallOrderInfo.getTnPayExchangePoint() != null && mallOrderInfo.getTnPayExchangePoint().doubleValue() > 0) {
                    MallBlurb bean13 = new MallBlurb();
                    bean13.setName(String.format("%s支付：", AppContext.getContext().getString(R.string.uf_revenue)));
                    bean13.setValue(MyUtils.getBigDecimalVal(mallOrderInfo.getTnPayExchangePoint()));
                    list.add(bean13);
                }
                mallBlurbs = list;
            } else if (orderStatus == 6 || orderStatus == 7) {
                List<MallBlurb> list = new ArrayList<>();

                MallBlurb bean = new MallBlurb();
                bean.setName("订单编号：");
                bean.setValue(mallOrderInfo.getOrderNo());
                list.add(bean);

                MallBlurb bean1 = new MallBlurb();
                bean1.setName("下单时间：");
                bean1.setValue(DateUtil.getDateTime(mallOrderInfo.getOrderDate()));
                list.add(bean1);

                MallBlurb bean7 = new MallBlurb();
                bean7.setName("用户备注：");
                bean7.setValue(mallOrderInfo.getUserRemark());
                list.add(bean7);

                MallBlurb bean3 = new MallBlurb();
                bean3.setName("付款时间：");
                bean3.setValue(DateUtil.getDateTime(mallOrderInfo.getPayDate()));
                list.add(bean3);

                MallBlurb bean4 = new MallBlurb();
                bean4.setName("退款单号：");
                bean4.setValue("");
                list.add(bean4);

                MallBlurb bean5 = new MallBlurb();
                bean5.setName("退款金额：");
                bean5.setValue("");
                list.add(bean5);

                MallBlurb bean6 = new MallBlurb();
                bean6.setName("申请退款时间：");
                bean6.setValue("");
                list.add(bean6);

                mallBlurbs = list;
            } else if (orderStatus == 8) {   //已关闭
                // Closed orders show the close time in place of the payment time.
                List<MallBlurb> list = new ArrayList<>();

                MallBlurb bean = new MallBlurb();
                bean.setName("订单编号：");
                bean.setValue(mallOrderInfo.getOrderNo());
                list.add(bean);

                MallBlurb bean1 = new MallBlurb();
                bean1.setName("下单时间：");
                bean1.setValue(DateUtil.getDateTime(mallOrderInfo.getOrderDate()));
                list.add(bean1);

                MallBlurb bean3 = new MallBlurb();
                bean3.setName("关闭时间：");
                bean3.setValue(DateUtil.getDateTime(mallOrderInfo.getCloseTime()));
                list.add(bean3);

                MallBlurb bean7 = new MallBlurb();
                bean7.setName("用户备注：");
                bean7.setValue(mallOrderInfo.getUserRemark());
                list.add(bean7);

                mallBlurbs = list;
            }

            // Runs for any status; a status with no branch above passes on the list from the
            // previous load unchanged.
            blurbAdapter.setData(mallBlurbs);
        }
    }

    /**
     * Null until the first successful detail response; every bottom-button branch in onClick
     * dereferences it.
     */
    private MallOrderInfo mallOrderInfo = null;

    private String[] mTitles = null;

    @Override
    public void onClick(View view) {
        // Handles the bottom buttons and the group-info panel, all acting on mallOrderInfo.
        int id = view.getId();
        if (id == R.id.btn_pay) {//付款
            tnPayWay(mallOrderInfo);
        } else if (id == R.id.btn_cancel) {//取消订单
            showCancelOrderDialog(mallOrderInfo.getOrderNo());
        } else if (id == R.id.btn_confirm) {   //确认收货
            // Confirms receipt for the whole order, unlike the per-item confirm in onProductClick,
            // which posts to a different endpoint.
            showConfirmOrderDialog(mallOrderInfo.getOrderNo());
        } else if (id == R.id.btn_apply_refund) { //退款
            Bundle bundle = new Bundle();
            // numberTag 1 marks a whole-order refund; the full order is passed, not a copy
            // narrowed to one item.
            bundle.putInt("numberTag", 1);
            bundle.putInt("refundType", 1);
            bundle.putSerializable("MallOrderInfo", mallOrderInfo);

            nextFragment(MallApplyRefundFragment.newInstance(bundle));
        } else if (id == R.id.btn_service) {
            showDialog("是否拨打客服电话");
        } else if (id == R.id.btn_share) { //分享
            Bundle bundle2 = new Bundle();
            bundle2.putString("orderNo", mallOrderInfo.getOrderNo());
            // The share screen is told it was opened from an order ("come" = "order").
            bundle2.putString("come", "order");
            bundle2.putString("title", "拼团详情");
            nextFragment(MallGroupPaySuccessFragment.newInstance(bundle2));
        } else if (id == R.id.ll_group_info) { //拼团详情
            Bundle bundle3 = new Bundle();
            bundle3.putString("orderNo", mallOrderInfo.getOrderNo());
            // The group-details title follows pinStatus for group-buy orders, e.g. 1 gives "拼团成功"
            // and 3 gives "待支付"; other order types keep "拼团详情".
            String title = "拼团详情";
            if (mallOrderInfo.getOrderType() == 2) {
                if (mallOrderInfo.getPinStatus() == 0) {
                    title = "拼团中";
                } else if (mallOrderInfo.getPinStatus() == 1) {
                    title = "拼团成功";
                } else if (mallOrderInfo.getPinStatus() == 2) {
                    title = "拼团失败";
                } else if (mallOrderInfo.getPinStatus() == 3) {
                    title = "待支付";
                }
            }
            bundle3.putString("title", title);
            nextFragment(SpellGroupDetailsFragment.newInstance(bundle3));
        }
    }

    /**
     * 选择支付方式
     */
    private void tnPayWay(MallOrderInfo data) {
        //查询订单里是否有可使用返点卡的商品
        boolean furnitureMall = false;
        // canUFCoin ends true only when the order has at least one item and every item has
        // useExchangePoint 1: items [1, 1] give true, [1, 0] give false, and an empty or null list
        // gives false.
        boolean supermarket = false;
        boolean canUFCoin = false;

        List<OrderItemsBean> goods_list = data.getOrderItems();
        if (goods_list != null && goods_list.size() > 0) {
            for (OrderItemsBean products : goods_list) {
                if (products.getUseExchangePoint() == 1) {
                    furnitureMall = true;
                } else {
                    supermarket = true;
                }
            }
        }

        if (!furnitureMall) {  //不能参与 返点卡 活动
            canUFCoin = false;   //不能用UF币了
        } else {//有支持返点卡的商品
            if (supermarket) {  //存在 一般商品
                canUFCoin = false;   //不能用UF币了
            } else {
                canUFCoin = true;   //可以用UF币了
            }
        }

        // The seller id goes through its string form and is parsed back with Long.valueOf for the
        // bundle.
        String sellerId = String.valueOf(data.getSellerId());
        String tnOrderNo = data.getOrderNo();

        Bundle bundle = new Bundle();
        bundle.putString("orderId", tnOrderNo);
        bundle.putLong("merchantId", Long.valueOf(sellerId));
        bundle.putBoolean("mainJumpType", true);
        // The pay screen is told its caller; onMallOrdersDetailCloseEvent compares the event's
        // come field with "MallChoosePayWayPointFragment" to decide whether to pop.
        bundle.putString("come", "MallOrdersDetailFragment");
        bundle.putBoolean("canUFCoin", canUFCoin);
        // groupBooking is put only for group-buy orders; for other orders the key is absent.
        if (data.getOrderType() == 2) {
            bundle.putBoolean("groupBooking", true);
        }
        nextFragment(MallChoosePayWayPointFragment.newInstance(bundle));


    }


    /**
     * Asks before cancelling; on confirmation posts the order number to the cancel endpoint under
     * a progress dialog.
     */
    private void showCancelOrderDialog(final String orderNo) {
        new OrderDialogBuilder(_mActivity)
                .title("温馨提示")
                .message("你确定取消该订单吗？")
                .cancelText("取消")
                .sureText("确定")
                .setCancelable(false)
                .setCancelOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((BaseActivity) _mActivity).showProgressDialog("请稍等...");

                        // The cancel request body carries only the order number.
                        Map<String, Object> map = new HashMap<>();
                        map.put("orderNo", orderNo);

                        HttpHelper.getHelper().httpsMallAppShopPost("api/order/cancelOrder", HeaderHelper.getHeader(), map,
                                new ObjectHttpResponseHandler() {
                                    @Override
                                    public void onSuccess(ApiResult result) {
                                        ((BaseActivity) _mActivity).closeProgressDialog();
                                        if (result.getErrcode() == 0) {
                                            ToastUtil.show(_mActivity, "成功取消订单！");
                                            // After a successful cancel, the order list is told to
                                            // refresh with tag 0, and this page reloads its own
                                            // detail. A nonzero errcode leaves the page unchanged
                                            // apart from the message the response handler shows.
                                            EventBus.getDefault().post(new MallOrdersRefreshEvent(0));
                                            getOrderDetails();
                                        }
                                    }

                                    @Override
                                    public void onFailed(int errorCode) {
                                        ((BaseActivity) _mActivity).closeProgressDialog();
                                    }
                                });
                    }
                })
                .build()
                .show();
    }

    /**
     * Members at level 0 get the plain warning text; every other level is told confirmation starts
     * the return period.
     */
    private void showConfirmOrderDialog(final String orderNo) {
        String sz = "";
        if (user.getMemberLevel() == 0) {  //是普通用户
            sz = "确认收货后，7天后不能退换商品！";
        } else {
            sz = "确认收货后进入折返，7天后不能退换商品！";
        }
        new OrderDialogBuilder(_mActivity)
                .title("温馨提示")
                .message(sz)
                .cancelText("取消")
                .sureText("确定")
                .setCancelable(false)
                .setCancelOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");

                        Map<String, Object> map = new HashMap<>();
                        map.put("orderNo", orderNo);
                        // On errcode 0 it shows a toast, tells the order list to refresh with tag
                        // 0, and reloads this page; any other result only closes the progress
                        // dialog.
                        HttpHelper.getHelper().httpsMallAppShopPost("api/order/confirmOrder", HeaderHelper.getHeader(), map,
                                new ObjectHttpResponseHandler() {
                                    @Override
                                    public void onSuccess(ApiResult result) {
                                        ((BaseActivity) _mActivity).closeProgressDialog();
                                        if (result.getErrcode() == 0) {
                                            ToastUtil.show(_mActivity, "收货成功！");
                                            EventBus.getDefault().post(new MallOrdersRefreshEvent(0));
                                            getOrderDetails();
                                        }
                                    }

                                    @Override
                                    public void onFailed(int errorCode) {
                                        ((BaseActivity) _mActivity).closeProgressDialog();
                                    }
                                });

                    }
                })
                .build()
                .show();

    }

    //提示是否拨打客服电话
    public void showDialog(String content) {
        // Confirms with the user before dialling; only the "拨打" button leads on to callService.
        new OrderDialogBuilder(_mActivity)
                .title("温馨提示")
                .message(content)
                .cancelText("取消")
                .sureText("拨打")
                .setCancelable(false)
                .setCancelOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callService();
                    }
                })
                .build()
                .show();
    }

    /**
     * 拨打客服电话
     */
    private void callService() {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.DIAL");

        // The service number comes from the "OMG_serviceTel" preference.
        intent.setData(Uri.parse("tel:" + SPUtil.getString("OMG_serviceTel")));
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // Unregistering here matches the registration in initViews, so a view built again can
        // register without being registered twice.
        super.onDestroyView();
        //在界面销毁的时候解注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * With the default thread mode the handler runs on the posting thread; the event's come field
     * must be non-null, because equals is called on it.
     */
    @Subscribe
    public void onMallOrdersDetailCloseEvent(MallOrdersDetailCloseEvent event) {
        // Returning from the payment screen closes this detail page; a close event from any other
        // source only reloads the order.
        if (event.come.equals("MallChoosePayWayPointFragment")) {
            pop();
        } else {
            getOrderDetails();
        }
    }
}
