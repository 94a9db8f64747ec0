/*
 * Lets the user pay an order whose id comes in the arguments. readArguments loads the order's
 * payment info, bindOrderInfo fills the header and the payment list, and the button handler
 * validates the choice and posts it. The server's reply is then handled according to the chosen
 * method's class name. One path is a background-thread call whose result returns through the
 * handler; the other is an IWXAPI pay request whose outcome arrives as a broadcast. Both success
 * paths open PaySuccessFragment with the order id and goods name and remove this fragment, and the
 * receiver is registered in onAttach and unregistered in onDetach.
 */
package com.tn.omg.app.fragment.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.b;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.alipay.AlipayResult;
import com.tn.omg.app.adapter.PaymentAdapter;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.model.celebrity.Order;
import com.tn.omg.model.celebrity.OrderInfo;
import com.tn.omg.model.celebrity.Payment;
import com.tn.omg.model.request.SelectPaymentBody;
import com.tn.omg.model.request.WepayBody;
import com.tn.omg.net.ApiResult;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.utils.ImageLoader;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.LogUtils;
import com.tn.omg.utils.MoneyUtils;
import com.tn.omg.utils.ToastUtils;

/**
 * 选择支付方式
 */
public class ChoosePayWayFragment extends XXXFragment {

    /**
     * Message code the background payment thread uses when it posts its result string to handler.
     */
    private static final int MSG_ALIPAY_RESULT = 1;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.civ_head)
    ImageView civ_head;

    @Bind(R.id.tv_price)
    TextView tv_price;

    @Bind(R.id.tv_name)
    TextView tv_name;

    @Bind(R.id.listView)
    ListView listView;

    /**
     * Alipay支付消息处理Handler
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A Handler built without a Looper uses the Looper of the thread that creates the
            // fragment, so this result is handled there and not on the payment thread.
            switch (msg.what) {
                case MSG_ALIPAY_RESULT: {
                    AlipayResult alipayResult = new AlipayResult((String) msg.obj);

                    String resultStatus = alipayResult.getResultStatus();
                    LogUtils.e(alipayResult);
                    // Status "9000" opens PaySuccessFragment with the order id, goods name and raw
                    // result, then removes this fragment. "8000" only shows a pending toast, and
                    // any other status, including null, shows a failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.show("支付成功");
                        Bundle bundle = new Bundle();
                        bundle.putLong("orderId", orderId);
                        bundle.putString("goodsName", order.getGoods().getName());
                        bundle.putString("payResult", alipayResult.getResult());// 支付宝返回的支付结果信息
                        activity2.startFragment(new PaySuccessFragment(), bundle);
                        activity2.removeFragment(ChoosePayWayFragment.this);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtils.show("支付结果确认中");
                    } else {
                        ToastUtils.show("支付失败");
                    }
                    break;
                }
            }
            // Returning false lets the Handler also run its own handleMessage after this callback.
            return false;
        }
    });

    /**
     * 订单ID
     */
    private long orderId;

    /**
     * 订单信息
     */
    private OrderInfo orderInfo;

    /**
     * 订单信息
     */
    private Order order;

    /**
     * 微信支付结果广播接收器
     */
    private PayResultReceiver payResultReceiver;

    /**
     * 选中的支付方式
     */
    private Payment selectedPayment;

    public ChoosePayWayFragment() {
        super(R.layout.fragment_choose_pay_way);
    }

    @Override
    public void readArguments() {
        // getLong returns 0 for a missing key, and the check below treats that as no order, so
        // nothing is loaded.
        orderId = getArguments().getLong("orderId");

        if (orderId > 0) {
            loadOrderInfo();
        }
    }

    @Override
    public void setupToolbar() {
        toolbar.setTitle("支付订单");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity2.onBackPressed();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // One receiver instance is reused across attaches; it is registered on the attaching
        // context for the pay result action and unregistered in onDetach.
        if (payResultReceiver == null) {
            payResultReceiver = new PayResultReceiver();
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tn.omg.order.WXPAY_RESULT");
        context.registerReceiver(payResultReceiver, intentFilter);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (payResultReceiver != null) {
            activity2.unregisterReceiver(payResultReceiver);
        }
    }

    @OnClick({R.id.button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button:
                selectedPayment = findSelectedPayment();
                // The checks run in order: a payment must be selected, then the real amount must
                // be at least 0.01 (0.005, for example, is rejected with a snackbar), and only
                // then is the selection posted.
                if (selectedPayment == null) {
                    Snackbar.make(toolbar, "请选择支付方式", Snackbar.LENGTH_LONG).show();

                } else if (order.getRealAmount() < 0.01f) {
                    Snackbar.make(toolbar, "支付金额必须大于0.01", Snackbar.LENGTH_LONG).show();

                } else {
                    submitPaymentSelection();
                }
                break;
        }
    }

    /**
     * 查找选中的支付方式
     */
    private Payment findSelectedPayment() {
        // Returns the first payment flagged as selected, or null when the info, its list or any
        // selection is missing.
        if (orderInfo != null && orderInfo.getPayments() != null && !orderInfo.getPayments().isEmpty()) {
            for (Payment p : orderInfo.getPayments()) {
                if (p.isSelected()) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * 加载订单
     */
    private void bindOrderInfo() {
        if (orderInfo != null) {
            // order is assigned only here; onClick and both payment success paths read it, so they
            // rely on this load having succeeded.
            order = orderInfo.getOrder();
            ImageLoader.display(civ_head, order.getGoods().getImg());
            LogUtils.log(order);
            // Shows ¥ followed by the formatted real amount, and the goods name with its count, as
            // in "Tea x 2".
            tv_price.setText("¥" + MoneyUtils.formatAmount(order.getRealAmount()));
            tv_name.setText(order.getGoods().getName() + " x " + order.getGoodsNums());

            PaymentAdapter adapter = new PaymentAdapter(activity2, orderInfo.getPayments());
            listView.setAdapter(adapter);
        }
    }

    /**
     * 向服务器请求订单
     */
    private void loadOrderInfo() {
        activity2.showLoading("请稍候...");

        // orderId is a long formatted with %s, so id 15 requests api/payment?orderId=15.
        String url = String.format("api/payment?orderId=%s", orderId);
        ApiClient.getInstance().load(url, AppContext.getToken(), new ApiCallback() {
            @Override
            public void onSuccess(ApiResult result) {
                activity2.hideLoading();
                // A nonzero errcode only hides the loading indicator, which leaves the header and
                // list empty.
                if (result.getErrcode() == 0) {
                    orderInfo = JsonUtils.toObject(result.getData(), OrderInfo.class);
                    bindOrderInfo();
                }
            }

            @Override
            public void onFailure(int code) {
                activity2.hideLoading();
                Snackbar.make(toolbar, "获取订单信息失败", Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 提交支付方式
     */
    private void submitPaymentSelection() {
        activity2.showLoading("请稍候...");

        SelectPaymentBody body = new SelectPaymentBody();
        body.setOrderId(orderId);
        body.setPaymentId(selectedPayment.getId());

        ApiClient.getInstance().post("api/payment", AppContext.getToken(), body, new ApiCallback() {
            @Override
            public void onSuccess(ApiResult result) {
                activity2.hideLoading();
                if (result.getErrcode() == 0) {
                    // The response data is read according to the chosen method's class name: as a
                    // raw string for "Alipay" and as WepayBody JSON for "Wepay". Any other class
                    // name does nothing further.
                    if ("Alipay".equals(selectedPayment.getClassName())) {
                        payWithAlipay(result.getData());
                    } else if ("Wepay".equals(selectedPayment.getClassName())) {
                        WepayBody body = JsonUtils.toObject(result.getData(), WepayBody.class);
                        payWithWechat(body);
                    }
                } else {
                    Snackbar.make(toolbar, "提交支付方式失败", Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int code) {
                activity2.hideLoading();
                Snackbar.make(toolbar, "提交支付方式失败", Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 支付宝支付
     *
     * @param payInfo 支付信息
     */
    private void payWithAlipay(final String payInfo) {
        // The call on b runs on a new thread, and its returned string is posted to handler as
        // MSG_ALIPAY_RESULT so it is handled on the handler's thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造支付对象
                b alipay = new b(activity2);
                // 调用支付接口，获取支付结果
                String result = alipay.a(payInfo, true);

                Message msg = new Message();
                msg.what = MSG_ALIPAY_RESULT;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     *
     * @param wepayBody 支付信息
     */
    private void payWithWechat(WepayBody wepayBody) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(activity2, wepayBody.getAppId());
        wxapi.registerApp(wepayBody.getAppId());

        // The pay request is built and sent only when getWXAppSupportAPI reports at least this
        // value; otherwise the method returns with nothing shown.
        boolean supportPay = wxapi.getWXAppSupportAPI() >= 570425345;
        if (supportPay) {
            // This loading indicator stays up until PayResultReceiver gets the result broadcast
            // and hides it.
            activity2.showLoading("请稍候...");
            PayReq req = new PayReq();
            // Every field from the server's WepayBody is copied as is; only extData is set
            // locally.
            req.appId = wepayBody.getAppId();
            req.partnerId = wepayBody.getPartnerId();
            req.prepayId = wepayBody.getPrepayId();
            req.nonceStr = wepayBody.getNonceStr();
            req.timeStamp = wepayBody.getTimeStamp();
            req.packageValue = wepayBody.getPkg();
            req.sign = wepayBody.getPaySign();
            req.extData = "app data";
            wxapi.sendReq(req);
        }
    }

    /**
     * 微信支付结果广播接收器
     */
    private class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.tn.omg.order.WXPAY_RESULT".equals(intent.getAction())) {
                activity2.hideLoading();

                // A missing extra defaults to -1 and falls to the failure branch; 0 means success
                // and -2 gives a not-paid toast.
                int wxpayResult = intent.getIntExtra("wxpayResult", -1);
                LogUtils.log("ChoosePayWayFragment - onReceive() " + wxpayResult);

                if (wxpayResult == 0) {
                    ToastUtils.show("支付成功");
                    // Unlike the handler's success path, this bundle carries no payResult entry.
                    Bundle bundle = new Bundle();
                    bundle.putLong("orderId", orderId);
                    bundle.putString("goodsName", order.getGoods().getName());
                    activity2.startFragment(new PaySuccessFragment(), bundle);
                    activity2.removeFragment(ChoosePayWayFragment.this);
                } else if (wxpayResult == -2) {
                    ToastUtils.show("未支付");
                } else {
                    ToastUtils.show("支付失败");
                }
            }
        }
    }
}
