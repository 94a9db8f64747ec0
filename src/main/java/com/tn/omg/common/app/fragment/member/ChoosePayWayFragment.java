/*
 * Shows the payment page for a membership or store-manager application order. It loads the order
 * by id, lists its payment methods, and sends the chosen method to the pay gateway. The gateway
 * reply is then passed to the Alipay SDK on a background thread, to the WeChat SDK, or, for cash,
 * straight to the success page. Alipay results come back through a Handler message and WeChat
 * results through an EventBus event; both end in onPaySuccess, which opens PaySuccessFragment. The
 * arguments must carry orderId and typeId, and the EventBus subscription lasts from onCreateView
 * until onDestroyView.
 */
package com.tn.omg.common.app.fragment.member;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.alipay.PayResult;
import com.tn.omg.common.app.adapter.order.PaymentMemberAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentMemberPayBinding;
import com.tn.omg.common.event.FavoralePayCleanEvent;
import com.tn.omg.common.event.PaySuccessViewCloseEvent;
import com.tn.omg.common.event.WXPayRespEvent;
import com.tn.omg.common.model.member.UserAudit;
import com.tn.omg.common.model.order.Order;
import com.tn.omg.common.model.order.OrderInfo;
import com.tn.omg.common.model.order.Payment;
import com.tn.omg.common.model.order.SelectPaymentBody;
import com.tn.omg.common.model.order.WepayBody;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.T;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择支付方式
 */

public class ChoosePayWayFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Message code that tags the Alipay result sent from the pay thread to mHandler; handleMessage
     * ignores any other code.
     */
    private static final int SDK_PAY_FLAG = 1;
    FragmentMemberPayBinding binding;
    /**
     * Suffix of the gateway request header. It starts at 0 and is reset to the current time after
     * every failed or unsuccessful attempt, so a retry sends a different header value than the
     * attempt before it.
     */
    long lastTime;
    /**
     * Set only when PaySuccessViewCloseEvent arrives; while false, a back press asks the server to
     * cancel the order.
     */
    private boolean paySuccess;
    UserAudit userAudit;
    /**
     * Read from the typeId argument: 2 gives the member styling, 3 the store-manager styling, and
     * any other value keeps the layout defaults.
     */
    private int type;
    private long orderId;

    public static ChoosePayWayFragment newInstance(Bundle bundle) {
        ChoosePayWayFragment fragment = new ChoosePayWayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews runs here, so the EventBus registration and the order request are made each
        // time the view is built, matching the unregister in onDestroyView.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_member_pay, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // Must happen before any payment starts, because WXPayRespEvent and
        // PaySuccessViewCloseEvent reach this fragment only through the bus.
        EventBus.getDefault().register(this);

        // Missing keys give 0 from the Bundle getters, so the order request would use orderId 0
        // and type would match neither styling.
        orderId = getArguments().getLong("orderId");
        type = getArguments().getInt("typeId");
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");

        // The progress dialog shown just above is closed in both callbacks of this request.
        getOrderInfo();

        binding.button.setOnClickListener(this);
        binding.tvAmount.setOnClickListener(this);
        binding.imgRight.setOnClickListener(this);

        // With the immersive status bar enabled, the header image is swapped and textView1 and the
        // title are pushed down 16dp and 48dp so they clear the status bar.
        if (SPUtil.getBoolean("enterStatusEnable")) { // 是否启用沉浸式状态栏
            binding.imageView.setImageResource(R.drawable.bg_member_apply2);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.textView1.getLayoutParams();
            lp.setMargins(DisplayUtils.dp2px(0),
                    DisplayUtils.dp2px(16),
                    DisplayUtils.dp2px(0),
                    0);
            binding.textView1.setLayoutParams(lp);

            FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) binding.title.getLayoutParams();
            lp1.setMargins(DisplayUtils.dp2px(0),
                    DisplayUtils.dp2px(48),
                    DisplayUtils.dp2px(0),
                    0);

            binding.title.setLayoutParams(lp1);
        }

    }

    private void getOrderInfo() {
        // On errcode 0 this fills orderInfo and builds the page; any other errcode only closes the
        // dialog, so payments stays null and a pay tap reports that no method is chosen.
        HttpHelper.getHelper().httpsOrderGet(String.format("api/pay?orderId=%s", orderId), HeaderHelper.getHeader(),
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        if (result.getErrcode() == 0) {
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

    private List<Payment> payments;
    private OrderInfo orderInfo;

    private void showData() {
        // The adapter gets this same list, so the selection it marks is what getCheckedPayWay
        // later reads back.
        payments = orderInfo.getPayments();
        PaymentMemberAdapter adapter = new PaymentMemberAdapter(_mActivity, payments);
        binding.listView.setAdapter(adapter);

        if (type == 2) {
            binding.tvTitle.setText("会员申请");
            // The amount label is clickable and starts payment just like the button; see onClick.
            binding.tvAmount.setText("会员" + MyUtils.getOrderPrice2(orderInfo.getOrder().getRealAmount()) + "元");
            binding.tvName.setText("会员");
            binding.tvName.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
            Drawable icon1 = ContextCompat.getDrawable(_mActivity, R.drawable.ic_member_white_left);
            Drawable icon2 = ContextCompat.getDrawable(_mActivity, R.drawable.ic_member_white_right);
            icon1.setBounds(0, 0, icon1.getMinimumWidth(), icon1.getMinimumHeight());
            icon2.setBounds(0, 0, icon1.getMinimumWidth(), icon1.getMinimumHeight());
            binding.tvName.setCompoundDrawables(icon1, null, icon2, null);
            binding.tvAmount.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.white));
            binding.button.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.white));
        } else if (type == 3) {
            binding.tvTitle.setText("店长申请");
            binding.tvAmount.setText("店长" + MyUtils.getOrderPrice2(orderInfo.getOrder().getRealAmount()) + "元");
            binding.tvName.setText("店长");
            binding.tvName.setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_1));
            Drawable icon1 = ContextCompat.getDrawable(_mActivity, R.drawable.ic_member_gold_left);
            Drawable icon2 = ContextCompat.getDrawable(_mActivity, R.drawable.ic_member_gold_right);
            icon1.setBounds(0, 0, icon1.getMinimumWidth(), icon1.getMinimumHeight());
            icon2.setBounds(0, 0, icon1.getMinimumWidth(), icon1.getMinimumHeight());
            binding.tvName.setCompoundDrawables(icon1, null, icon2, null);
            binding.tvAmount.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.member_gold_1));
            binding.button.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.member_gold_1));
        }
        // The bottom bar is shown only after the order loads, for every type, which keeps the pay
        // button hidden until there are methods to choose from.
        binding.bottomBar.setVisibility(View.VISIBLE);
        toolBarView();
    }

    /**
     * 界面顶部内容跟着滑动
     */
    private void toolBarView() {
        // Title colour switches when the visible banner height, bannerViewHeight plus the negative
        // verticalOffset, crosses the trigger. Example at 1px per dp with no status bar: the
        // trigger is 56+50=106 and the banner is 180, so the title turns dark once the offset
        // drops below -74 and turns white again above -74. At exactly -74 nothing changes.
        int bannerViewHeight = DisplayUtils.dp2px(180);
        int otherView = DisplayUtils.dp2px(56);
        int scrimVisibleHeightTrigger = otherView + 50 + (SPUtil.getBoolean("enterStatusEnable") ? DisplayUtils.getStatusHeight() : 0);
        binding.tvTitle.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
        binding.appbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // The title's selected flag records the current state, so colours and icons are reset
            // only when the threshold is crossed, not on every scroll step.
            if (binding.tvTitle.isSelected() && scrimVisibleHeightTrigger < bannerViewHeight + verticalOffset) {
                binding.tvTitle.setSelected(false);
                binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
            } else if (!binding.tvTitle.isSelected() && scrimVisibleHeightTrigger > bannerViewHeight + verticalOffset) {
                binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                binding.tvTitle.setSelected(true);
                binding.imgRight.setImageResource(R.drawable.ic_arrow_back_white_2x);
            }
        });
        // The back icon keeps its listener from initViews; setting it again here replaces it with
        // the same handler.
        binding.imgRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.button || v == binding.tvAmount) {
            doPrePay();
        } else if (v == binding.imgRight) {
            onBackPressedSupport();
        }
    }

    @Nullable
    private Payment getCheckedPayWay() {
        // Returns the first selected method, or null when payments has not loaded yet, is empty,
        // or has no selection.
        if (payments == null || payments.isEmpty()) {
            return null;
        }
        for (Payment payment : payments) {
            if (payment.isSelected()) {
                return payment;
            }
        }
        return null;
    }

    Payment selectedPayment;

    /**
     * The chosen method is kept in selectedPayment because the gateway callback in doPay reads its
     * class name to decide how to pay.
     */
    private void doPrePay() {
        selectedPayment = getCheckedPayWay();
        if (selectedPayment == null) {
            Snackbar.make(binding.button, "请选择支付方式", Snackbar.LENGTH_LONG).show();
        } else {
            doPay();
        }
    }

    private void doPay() {
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        SelectPaymentBody requestBody = new SelectPaymentBody();
        requestBody.setPaymentId(selectedPayment.getId());
        requestBody.setClassName(selectedPayment.getClassName());
        requestBody.setOrderId(orderId);
        // The header key joins the current user's id and lastTime with a dot.
        HttpHelper.getHelper().httpsOrderPost("api/pay/gateway", HeaderHelper.getHeader(AppContext.getUser_2().getId() + "." + lastTime, true), requestBody, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                // Posted on every HTTP success, before errcode is checked.
                EventBus.getDefault().post(new FavoralePayCleanEvent());
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (result.getErrcode() == 0) {
                    // The data field is treated according to the class name: the raw string for
                    // Alipay, a WepayBody for WeChat, and an Order for cash. An unrecognised class
                    // name does nothing further.
                    if ("Alipay".equals(selectedPayment.getClassName())) {
                        doAlipay(result.getData());
                    } else if ("Wepay".equals(selectedPayment.getClassName())) {
                        WepayBody wepayBody = JsonUtil.toObject(result.getData(), WepayBody.class);
                        doWepay(wepayBody);
                    } else if ("Cash".equals(selectedPayment.getClassName())) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("order", JsonUtil.toObject(result.getData(), Order.class));
                        // userAudit is never assigned in this class, so this entry holds null.
                        bundle.putSerializable("USER_AUDIT", userAudit);
                        onPaySuccess(bundle);
                    }
                } else {
                    lastTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onFailed(int status) {
                T.s("提交订单失败，请重试");
                ((BaseActivity) _mActivity).closeProgressDialog();
                lastTime = System.currentTimeMillis();
            }
        });
    }

    /**
     * The callback runs on the looper of the thread that built the fragment, so the Alipay result
     * computed on the pay thread is handled there before any view is touched.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    L.e(payResult);
                    // Only status 9000 counts as success and passes the raw result to the success
                    // page. Status 8000 shows a "result being confirmed" notice, and anything else
                    // shows a failure notice; both refresh lastTime.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("alipayResult", payResult.getResult());
                        onPaySuccess(bundle);
                    } else {
                        lastTime = System.currentTimeMillis();
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Snackbar.make(binding.button, "支付结果确认中", Snackbar.LENGTH_LONG).show();
                        } else {
                            Snackbar.make(binding.button, "支付失败", Snackbar.LENGTH_LONG).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread and sends its
     * result string back through mHandler under SDK_PAY_FLAG.
     */
    private void doAlipay(final String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(_mActivity);
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void doWepay(WepayBody wepayBody) { // 微信支付
        IWXAPI api = WXAPIFactory.createWXAPI(_mActivity, wepayBody.getAppId());
        api.registerApp(wepayBody.getAppId());
        // The request is sent only when the installed WeChat reports an API level at least this
        // constant. Otherwise nothing happens and no message is shown.
        boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
        if (isPaySupported) {
            ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
            PayReq req = new PayReq();
            req.appId = wepayBody.getAppId();
            req.partnerId = wepayBody.getPartnerId();
            req.prepayId = wepayBody.getPrepayId();
            req.nonceStr = wepayBody.getNonceStr();
            req.timeStamp = wepayBody.getTimeStamp();
            req.packageValue = wepayBody.getPkg();
            req.sign = wepayBody.getPaySign();
            req.extData = "app data";
            api.sendReq(req);
        }
    }

    @Subscribe
    public void onWXPayResult(WXPayRespEvent event) {
        L.v("微信支付回调：" + event.errCode);
        ((BaseActivity) _mActivity).closeProgressDialog();
        lastTime = System.currentTimeMillis();
        if (event.errCode == 0) {
            onPaySuccess(new Bundle());
        } else if (event.errCode == -1) {
            Snackbar.make(binding.button, "支付结果未知，请到订单查看", Snackbar.LENGTH_LONG).show();
        }
    }

    private void onPaySuccess(Bundle bundle) {
        // Every success path goes through here, and orderId and typeId are added so
        // PaySuccessFragment gets them whatever the payment method was.
        bundle.putLong("orderId", orderId);
        bundle.putInt("typeId", type);
        start(PaySuccessFragment.newInstance(bundle));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onPaySuccessViewCloseEvent(PaySuccessViewCloseEvent event) {
        // Marking success first means a later back press will not send the cancel request. The
        // short delay runs the pop after this event handler has returned.
        paySuccess = true;
        binding.button.postDelayed(new Runnable() {
            @Override
            public void run() {
                pop();
            }
        }, 10);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Cancellation is attempted only when the order had loaded and no success event arrived.
        // The reply is ignored and the page closes at once without waiting for it.
        if (!paySuccess && orderInfo != null) {
            HttpHelper.getHelper().httpsOrderGet(String.format("api/order/cancel/%s", orderId), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
                @Override
                public void onSuccess(ApiResult result) {

                }

                @Override
                public void onFailed(int status) {

                }
            });
        }

        pop();
        // Returning true consumes the back press, so the pop above is the only navigation that
        // happens.
        return true;
    }
}
