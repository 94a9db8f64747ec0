/*
 * Loads one order by the id in the fragment arguments and shows it as two lists: the order's
 * detail lines and its summed refund amounts, plus a list of refund records. initViews builds the
 * city-based request params and starts doGetOrderInfo. Each successful response replaces orderInfo
 * and calls showData, which runs showRefunds before orderInfo() because the refund totals it
 * computes are read when the red refund lines are built. Order status and comment events trigger
 * the same reload, and the EventBus registration made in initViews is dropped in onDestroyView.
 */
package com.tn.omg.common.app.fragment.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.order.OrderInfoAdapter;
import com.tn.omg.common.app.adapter.order.RefundListAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentOrderBaseInfoBinding;
import com.tn.omg.common.event.CommentSubmitSuccessEvent;
import com.tn.omg.common.event.OrderStatusChangeEvent;
import com.tn.omg.common.event.promotion.PromotionRefreshEvent;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.order.OrderInfo;
import com.tn.omg.common.model.order.RefundMentDoc;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.SPUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment for one order's details, with a button that opens the phone dialer for customer
 * service.
 */
public class OrderBaseInfoFragment extends BaseFragment implements View.OnClickListener {
    FragmentOrderBaseInfoBinding binding;
    /**
     * Latest parsed server response, or null until the first successful load; showData does
     * nothing while it is null.
     */
    private OrderInfo orderInfo;
    private long orderId;
    private RequestUrlParams params;
    /**
     * Refund totals over the order's refund records, recomputed by showRefunds on every load and
     * read by orderInfo() to build the refund lines.
     */
    private BigDecimal refundIntoAwardAmount = new BigDecimal(0);
    private BigDecimal refundAmount = BigDecimal.valueOf(0);
    private BigDecimal refundPoint = BigDecimal.valueOf(0);
    private BigDecimal refundPointNoCharge = BigDecimal.valueOf(0);
    private BigDecimal refundBalance = BigDecimal.valueOf(0);

    public static OrderBaseInfoFragment newInstance(Bundle args) {
        OrderBaseInfoFragment fragment = new OrderBaseInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_base_info, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // Registered here and unregistered in onDestroyView, so each created view gets exactly one
        // subscription.
        EventBus.getDefault().register(this);
        // Reads 0 if the bundle has no "orderId" entry, which would request order 0.
        orderId = getArguments().getLong("orderId");
        // The stored city is used without a null check, so a city must already be saved under
        // "city" before this screen opens.
        City _city = SPUtil.getObjFromShare("city", City.class);
        params = new RequestUrlParams();
        params.put("cityId", _city.getId());
        // Missing coordinates are sent as empty strings rather than left out of the request.
        params.put("lat", _city.getLatitude() == null ? "" : _city.getLatitude() + "");
        params.put("lng", _city.getLongitude() == null ? "" : _city.getLongitude() + "");

        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        doGetOrderInfo();

        binding.includeToolbar.toolbar.setTitle("订单详情");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        binding.button2.setOnClickListener(this);
    }

    @Override
    public boolean onBackPressedSupport() {
        pop();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button2:
                Intent intent = new Intent();
                //系统默认的action，用来打开默认的电话界面
                intent.setAction(Intent.ACTION_DIAL);
                // TextUtils.isEmpty also covers a null value, so an unset or blank stored number
                // falls back to the hard-coded one.
                if(TextUtils.isEmpty(SPUtil.getString("OMG_serviceTel"))){
                    intent.setData(Uri.parse("tel:"+"4000000000"));
                }else{
                    intent.setData(Uri.parse("tel:"+SPUtil.getString("OMG_serviceTel")));
                }
                // ACTION_DIAL only fills in the number in the dialer; the user still has to place
                // the call.
                startActivity(intent);

        }
    }

    private void showData() {
        if (orderInfo != null) {
            showRefunds();
            orderInfo();
        }
    }

    /**
     * Sums the refund amounts and binds every refund record, counted or not, to the refund
     * RecyclerView.
     */
    private void showRefunds() {
        // Reset first so that a reload after an event does not add the same refunds on top of the
        // previous totals.
        refundIntoAwardAmount = BigDecimal.valueOf(0);
        refundAmount = BigDecimal.valueOf(0);
        refundPoint = BigDecimal.valueOf(0);
        refundPointNoCharge = BigDecimal.valueOf(0);
        refundBalance = BigDecimal.valueOf(0);
        if (orderInfo.getOrder().getRefunds() != null && orderInfo.getOrder().getRefunds().size() > 0) {
            for (RefundMentDoc refundMentDoc : orderInfo.getOrder().getRefunds()) {
                // Records with status 2 stay in the list but are left out of all five totals.
                if (refundMentDoc.getStatus() != 2) {
                    refundIntoAwardAmount = refundIntoAwardAmount.add(refundMentDoc.getRefundIntoAwardAmount());
                    refundAmount = refundAmount.add(refundMentDoc.getAmount());
                    refundPoint = refundPoint.add(refundMentDoc.getPoint());
                    refundPointNoCharge = refundPointNoCharge.add(refundMentDoc.getPointNoCharge());
                    refundBalance = refundBalance.add(refundMentDoc.getBalance());
                }
            }
        }
        // The adapter gets the raw list, which may be null or empty when no refunds exist.
        RefundListAdapter adapter = new RefundListAdapter(_mActivity,orderInfo.getOrder().getRefunds());
        binding.refundOfflineRecycler.setLayoutManager(new LinearLayoutManager(_mActivity));
        binding.refundOfflineRecycler.setAdapter(adapter);
        // Nested scrolling is turned off so the RecyclerView scrolls along with the parent scroll
        // view instead of on its own.
        binding.refundOfflineRecycler.setNestedScrollingEnabled(false);
        binding.refundOfflineRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the left list of order detail lines and the right list of refund totals. Which lines
     * appear depends on the order's status, type and which payment parts are positive.
     */
    private void orderInfo() {
        List<String> list = new ArrayList<>();
        list.add("订单号：" + orderInfo.getOrder().getOrderNo());
        // Buyer phone and pay time are left out only for status 1. getPayTime is treated as epoch
        // milliseconds.
        if (orderInfo.getOrder().getStatus() != 1) {
            list.add("购买手机号：" + AppContext.getUser_2().getPhone());
            list.add("付款时间：" + DateUtil.format(new Date(orderInfo.getOrder().getPayTime()), "yyyy-MM-dd HH:mm"));
        }
        if (orderInfo.getOrder().getStatus() == 5) {
            list.add("完成时间：" + DateUtil.format(new Date(orderInfo.getOrder().getCompletionTime()), "yyyy-MM-dd HH:mm"));
        }
        // The quantity line is left out for order types 5, 3 and 10.
        if(orderInfo.getOrder().getType()!= 5 && orderInfo.getOrder().getType()!= 3 && orderInfo.getOrder().getType() != 10){
            list.add("数量：" + orderInfo.getOrder().getGoodsNums());
        }
        // Total = realAmount + payPoint + payPointNoCharge + payBalance + storekeeper balance, with a null
        // storekeeper balance counted as 0. For example 50 + 10 + 5 + 0 + 2.5 = 67.5.
        list.add("总价："+"¥"+ MyUtils.getOrderPrice(orderInfo.getOrder().getRealAmount()+orderInfo.getOrder().getPayPoint()+orderInfo.getOrder().getPayPointNoCharge()+orderInfo.getOrder().getPayBalance()+(orderInfo.getOrder().getPayStorekeeperManagerIncomeBalance() == null? 0 :orderInfo.getOrder().getPayStorekeeperManagerIncomeBalance().doubleValue())));
        // Cash is always listed, even when it is 0. Each of the other payment parts below is
        // listed only when it is above 0.
        list.add("现金支付：¥"+ MyUtils.getOrderPrice(orderInfo.getOrder().getRealAmount()));
        if (orderInfo.getOrder().getPayPoint() > 0) {
            list.add("收益余额：¥"+ MyUtils.getOrderPrice(orderInfo.getOrder().getPayPoint()));
        }
        if (orderInfo.getOrder().getPayPointNoCharge() > 0) {
            list.add("合伙人收益余额：¥"+ MyUtils.getOrderPrice(orderInfo.getOrder().getPayPointNoCharge()));
        }
        if (orderInfo.getOrder().getPayBalance() > 0) {
            list.add("充值余额：¥"+ MyUtils.getOrderPrice(orderInfo.getOrder().getPayBalance()));
        }
        // This balance is a BigDecimal that may be null, so it is null-checked and compared with
        // compareTo, where 1 means strictly greater than zero.
        if (orderInfo.getOrder().getPayStorekeeperManagerIncomeBalance() != null && orderInfo.getOrder().getPayStorekeeperManagerIncomeBalance().compareTo(new BigDecimal(0)) == 1) {
            list.add("运营商收益余额：¥"+ MyUtils.getBigDecimalVal(orderInfo.getOrder().getPayStorekeeperManagerIncomeBalance()));
        }
        if (orderInfo.getOrder().getMealsNum() != null && orderInfo.getOrder().getMealsNum() > 0) {
            list.add("就餐人数：" + orderInfo.getOrder().getMealsNum()+"人");
        }
        // The null check is redundant with TextUtils.isEmpty, which also returns true for null.
        String remark = orderInfo.getOrder().getRemark();
        if(remark!= null && !TextUtils.isEmpty(remark)){
            list.add("备注：" + remark);
        }
        OrderInfoAdapter orderInfoAdapter = new OrderInfoAdapter(_mActivity, list,false);
        binding.listView.setFocusable(false);
        binding.listView.setAdapter(orderInfoAdapter);

        List<String> stringListRed = new ArrayList<>();

        // setScale(2, ROUND_DOWN) truncates instead of rounding, so a total of 3.456 is shown as
        // 3.45.
        if(refundPoint.compareTo(BigDecimal.valueOf(0)) == 1) {
            stringListRed.add("退款可消费米：¥" + refundPoint.setScale(2, BigDecimal.ROUND_DOWN));
        }

        if(refundPointNoCharge.compareTo(new BigDecimal(0)) == 1) {
            stringListRed.add("退款悠全收益：¥" + refundPointNoCharge.setScale(2, BigDecimal.ROUND_DOWN));
        }

        if(refundBalance.compareTo(BigDecimal.valueOf(0)) == 1) {
            stringListRed.add("退款预存款：¥" + refundBalance.setScale(2, BigDecimal.ROUND_DOWN));
        }

        if(refundAmount.compareTo(BigDecimal.valueOf(0)) == 1) {
            stringListRed.add("\u3000退款现金：¥" + refundAmount.setScale(2, BigDecimal.ROUND_DOWN));
        }


        // The same adapter class as the detail list but built with the flag set to true. The
        // refund lines are empty when no counted refund is positive.
        final OrderInfoAdapter orderInfoAdapterRight = new OrderInfoAdapter(_mActivity, stringListRed , true);
        binding.listViewRight.setFocusable(false);
        binding.listViewRight.setAdapter(orderInfoAdapterRight);
    }

    private void doGetOrderInfo() {
        // GET api/order/{orderId} with the city params. It is called on first load and again after
        // each order status or comment event.
        HttpHelper.getHelper().httpsOrderGet(String.format("api/order/%s", orderId) , HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {

            @Override
            public void onSuccess(ApiResult apiResult) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                // A non-zero errcode leaves the previous orderInfo and screen unchanged; only the
                // dialog is closed.
                if (apiResult.getErrcode() == 0) {
                    orderInfo = JsonUtil.toObject(apiResult.getData(), OrderInfo.class);
                    showData();
                }

            }

            @Override
            public void onFailed(int statusCode) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });
    }

    /**
     * Reloads when any order status changes, including the event cancelOrder posts, so the details
     * and refunds stay current.
     */
    @Subscribe
    public void onOrderStatusChangeEvent(OrderStatusChangeEvent event){
        doGetOrderInfo();
    }

    @Subscribe
    public void onCommentSubmitSuccessEvent(CommentSubmitSuccessEvent event){
        doGetOrderInfo();
    }

    @Override
    public  void onDestroyView(){
        // Unregistered before super so no event can call doGetOrderInfo after the view is torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void cancelOrder() {

        HttpHelper.getHelper().httpsOrderGet(String.format("api/order/cancel/%s", orderInfo.getOrder().getId()) , HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {

            @Override
            public void onSuccess(ApiResult apiResult) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                // Types 2 and 4 also send PromotionRefreshEvent. OrderStatusChangeEvent then makes
                // subscribers such as OrderMainFragment reload before this screen pops.
                if(orderInfo.getOrder().getType() == 4 || orderInfo.getOrder().getType() == 2) {
                    EventBus.getDefault().post(new PromotionRefreshEvent());
                }
                EventBus.getDefault().post(new OrderStatusChangeEvent());
                pop();
            }

            @Override
            public void onFailed(int statusCode) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });
    }

    private void showCancelDialog(){
        AlertDialog dialog = new AlertDialog.Builder(_mActivity)
            .setMessage("确定取消该订单吗？")
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
                    cancelOrder();
                }
            }).setNegativeButton("取消",null).setCancelable(true).create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity,R.color.member_gold_pay));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(_mActivity,R.color.member_gold_pay));
    }

}
