/*
 * Runs the checkout page for one merchant order. It reads the merchant and order id from the
 * arguments, loads the order and its payment methods, and on a tap asks the server's pay gateway
 * to start payment. The gateway reply is routed by the chosen method's class name to the Alipay
 * SDK on a worker thread or to the WeChat SDK, and a zero-amount order goes straight to the result
 * page. Alipay results come back through mHandler and WeChat results through an EventBus event.
 * This page pops itself when PaySuccessFragment posts its close event.
 */
package com.tn.omg.common.app.fragment.recharge;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.alipay.PayResult;
import com.tn.omg.common.app.adapter.order.PaymentAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentMerchantRechargePayBinding;
import com.tn.omg.common.event.FavoralePayCleanEvent;
import com.tn.omg.common.event.PaySuccessViewCloseEvent;
import com.tn.omg.common.event.WXPayRespEvent;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.order.Order;
import com.tn.omg.common.model.order.OrderInfo;
import com.tn.omg.common.model.order.Payment;
import com.tn.omg.common.model.order.SelectPaymentBody;
import com.tn.omg.common.model.order.WepayBody;
import com.tn.omg.common.model.promotion.Merchant;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChoosePayWayFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Starts at zero and is reset to the current time after any WeChat result and after any Alipay
     * status other than 9000. The gateway header sends it after the user id and a dot, e.g. user
     * 42 on a first try sends 42.0.
     */
    long lastTime;
    FragmentMerchantRechargePayBinding binding;
    /**
     * The what code that ties the worker thread's Alipay message to its case in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private List<Payment> payments;
    private Payment selectedPayment;
    /**
     * Read with Bundle.getLong, so a missing key gives 0. It is used by the order query and the
     * gateway body, and forwarded to the result page.
     */
    private Long orderId;
    private Merchant merchantDetail;
    private OrderInfo orderInfo;
    private boolean paySuccess;
    private Order order;
    private User user;

    public static ChoosePayWayFragment newInstance(Bundle bundle) {
        ChoosePayWayFragment choosePayWayFragment = new ChoosePayWayFragment();
        choosePayWayFragment.setArguments(bundle);
        return choosePayWayFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_merchant_recharge_pay, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // Registered here and unregistered in onDestroyView, so the WeChat result and close events
        // reach this fragment only while its view exists.
        EventBus.getDefault().register(this);
        user = AppContext.getUser_2();
        merchantDetail = (Merchant) getArguments().getSerializable("merchant");
        orderId = getArguments().getLong("orderId");
        binding.llMerchant.setVisibility(View.VISIBLE);
        binding.bottomBar.setVisibility(View.VISIBLE);

        Glide.with(_mActivity).load(merchantDetail.getCoverImg()).error(R.drawable.ic_merchant).override(200, 200)
                .into(binding.imageLogo);
        binding.tvName.setText(merchantDetail.getName());
        // Falls back to getTelPhone only when getPhone is null; an empty phone string is shown as
        // it is.
        binding.tvPhone.setText("联系电话：" + (merchantDetail.getPhone() == null ? merchantDetail.getTelPhone()
                : merchantDetail.getPhone()));
        binding.tvAddress.setText("商家地址：" + merchantDetail.getAddress());

        binding.includeToolbar.toolbar.setTitle("支付订单");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        // The order query runs last, after the merchant header is filled; click handlers are
        // attached only once it succeeds.
        getOrderInfo();
    }

    /**
     * 查订单信息
     */
    private void getOrderInfo() {
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        // The order id is formatted into the query string, e.g. orderId 1234 gives
        // api/pay?orderId=1234.
        HttpHelper.getHelper().httpsOrderGet(String.format("api/pay?orderId=%s", orderId), HeaderHelper.getHeader(),
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        // A non-zero errcode closes the dialog and leaves the page without click
                        // handlers; the response handler has already shown the server's message.
                        if (result.getErrcode() == 0) {
                            // If the data does not parse, orderInfo is null and showData leaves
                            // the page without click handlers.
                            orderInfo = JsonUtil.toObject(result.getData(), OrderInfo.class);
                            showData();
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        Snackbar.make(binding.button, "获取订单信息失败", Snackbar.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Sets the payment list only when the amount is positive; for a zero amount no list is shown
     * and selectPayment sends no payment id.
     */
    private void showData() {
        if (orderInfo != null) {
            order = orderInfo.getOrder();
            payments = orderInfo.getPayments();
            if (order.getRealAmount() > 0) {
                PaymentAdapter paymentAdapter = new PaymentAdapter(_mActivity, payments);
                binding.listView.setAdapter(paymentAdapter);
            }
            binding.tvAmount.setText("实付金额：" + order.getRealAmount() + "元");
            binding.tvOrderAmount.setText("订单总价：" + order.getRealAmount() + "元");
            binding.tvOrderNo.setText("订单号：" + order.getOrderNo());
            // Both the bottom bar and the button start payment, and they are wired only here, so
            // no tap can reach selectPayment before the order has loaded.
            binding.llBottom.setOnClickListener(this);
            binding.button.setOnClickListener(this);
        }
    }


    /**
     * 选择支付
     */
    private void selectPayment() {
        // The body always carries the order id; payment id and class name are added only for a
        // positive amount.
        SelectPaymentBody body = new SelectPaymentBody();
        body.setOrderId(orderId);
        if (order == null) {
            Snackbar.make(binding.button, "订单有误,请重试", Snackbar.LENGTH_LONG).show();
            return;
        } else if (order.getRealAmount() < 0) {
            Snackbar.make(binding.button, "订单金额有误", Snackbar.LENGTH_LONG).show();
            return;
        }
        if (order.getRealAmount() > 0) {
            // Kept in the field so the gateway callback can route on its class name after the
            // request returns.
            selectedPayment = getCheckedPayWay();
            if (selectedPayment == null) {
                Snackbar.make(binding.button, "请选择支付方式", Snackbar.LENGTH_LONG).show();
                return;
            }
            body.setPaymentId(selectedPayment.getId());
            body.setClassName(selectedPayment.getClassName());
        }

        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        // The header joins the stored user's id, a dot and lastTime, so an attempt made after a
        // reset sends a different value.
        HttpHelper.getHelper().httpsOrderPost("api/pay/gateway", HeaderHelper.getHeader(AppContext.getUser_2()
                        .getId() + "." + lastTime, true), body,
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        // The clean event is posted on success and on failure alike, before the
                        // progress dialog closes.
                        EventBus.getDefault().post(new FavoralePayCleanEvent());
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        if (result.getErrcode() == 0) {
                            // The selection stays null only for a zero amount, so that reply opens
                            // the result page with just the order id. A class name other than
                            // Alipay or Wepay does nothing further.
                            if (selectedPayment == null) {
                                onPaySuccess(new Bundle());
                            } else if ("Alipay".equals(selectedPayment.getClassName())) {
                                // For Alipay the reply data is the raw order string handed to
                                // PayTask.
                                doAlipay(result.getData());
                            } else if ("Wepay".equals(selectedPayment.getClassName())) {
                                WepayBody wepayBody = JsonUtil.toObject(result.getData(), WepayBody.class);
                                doWepay(wepayBody);
                            }

                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        EventBus.getDefault().post(new FavoralePayCleanEvent());
                        ((BaseActivity) _mActivity).closeProgressDialog();
                    }
                });

    }

    @Override
    public void onClick(View view) {
        // Both views share this listener, so either one starts the same payment flow.
        if (view.getId() == R.id.button || view.getId() == R.id.ll_bottom) {
            selectPayment();
        }
    }

    /**
     * 拿到选中的支付方式
     */
    private Payment getCheckedPayWay() {
        // A null or empty list yields null, which selectPayment turns into the choose-a-method
        // prompt.
        if (payments == null || payments.isEmpty()) {
            return null;
        }
        for (Payment payment : payments) {
            // The first payment marked selected wins, in list order.
            if (payment.isSelected()) {
                return payment;
            }
        }
        return null;
    }

    // 异步处理
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw string returned by PayTask.pay into its status and
                    // result parts.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultStatus = payResult.getResultStatus();
                    L.e(payResult);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Bundle bundle = new Bundle();
                        // The raw Alipay result is forwarded so that the result page can send it
                        // with its payInfo query.
                        bundle.putString("alipayResult", payResult.getResult());
                        onPaySuccess(bundle);
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        lastTime = System.currentTimeMillis();
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Snackbar.make(binding.button, "支付结果确认中", Snackbar.LENGTH_LONG).show();
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Snackbar.make(binding.button, "支付失败", Snackbar.LENGTH_LONG).show();
                        }
                    }
                    break;
                }
            }
            // Returning false leaves the message unconsumed, so Handler's own handleMessage also
            // runs; for a Handler built only from a callback it does nothing.
            return false;
        }
    });

    /**
     * 支付宝
     */
    private void doAlipay(final String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(_mActivity);
                // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and
                // returns its result through mHandler.
                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信
     */
    private void doWepay(WepayBody wepayBody) {
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(_mActivity, wepayBody.getAppId());
        msgApi.registerApp(wepayBody.getAppId());
        // Payment starts only if the installed WeChat app reports a supported API level at least
        // this constant; otherwise nothing further is shown.
        boolean canWepay = msgApi.getWXAppSupportAPI() >= 0x22000001;
        if (canWepay) {
            ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
            PayReq req = new PayReq();
            req.appId = wepayBody.getAppId();
            req.partnerId = wepayBody.getPartnerId();
            req.prepayId = wepayBody.getPrepayId();
            req.nonceStr = wepayBody.getNonceStr();
            req.timeStamp = wepayBody.getTimeStamp();
            req.packageValue = wepayBody.getPkg();
            req.sign = wepayBody.getPaySign();
            req.extData = "app data"; // optional
            msgApi.sendReq(req);
        }
    }

    /***
     * 微信回调结果
     */
    @Subscribe
    public void onWXPayResult(WXPayRespEvent event) {
        ((BaseActivity) _mActivity).closeProgressDialog();
        // Every WeChat result resets lastTime, including a successful one.
        lastTime = System.currentTimeMillis();
        // Code 0 opens the result page, -2 returns silently and -1 shows an unknown-result notice.
        // Any other code only closes the dialog.
        if (event.errCode == 0) {
            Bundle bundle = new Bundle();
            onPaySuccess(bundle);
        } else if (event.errCode == -2) {
            return;
        } else if (event.errCode == -1) {
            Snackbar.make(binding.button, "支付结果未知，请到订单查看", Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * 支付成功跳转
     */
    private void onPaySuccess(Bundle bundle) {
        // Adds the order id to what the caller already put in the bundle, such as the Alipay
        // result, then pushes the result page above this one.
        bundle.putLong("orderId", orderId);
        start(PaySuccessFragment.newInstance(bundle));
    }

    @Subscribe
    public void onPaySuccessViewCloseEvent(PaySuccessViewCloseEvent event) {
        // Posted by PaySuccessFragment.goBack. Popping here 30 ms later means that leaving the
        // result page also leaves checkout.
        paySuccess = true;
        binding.button.postDelayed(new Runnable() {
            @Override
            public void run() {
                pop();
            }
        }, 30);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters in step with the registration in initViews, so events stop once the view is
        // gone.
        EventBus.getDefault().unregister(this);
    }


}
