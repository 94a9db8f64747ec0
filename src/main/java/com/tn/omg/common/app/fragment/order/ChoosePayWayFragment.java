/*
 * Shows an order's payment screen and carries out the payment, either fully from account balances
 * or through Alipay or WeChat Pay. initViews reads the order id and options from the arguments and
 * starts getOrderInfo. When the order arrives, showData fills the views, and the pay button then
 * runs selectPayment, which validates the input and posts to the pay gateway. A zero cash amount
 * completes on that response. Alipay results return through mHandler on the main thread, and
 * WeChat results arrive as a WXPayRespEvent; each success path ends in one of the onPaySuccess
 * overloads. Rejected balance passwords are counted in a per-user record in shared preferences,
 * limited to five attempts within a window checked through DateUtil.diffDate.
 */
package com.tn.omg.common.app.fragment.order;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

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
import com.tn.omg.common.app.fragment.account.CheckPhoneFragment;
import com.tn.omg.common.databinding.FragmentChoosePayWayBinding;
import com.tn.omg.common.db.service.ShopDishesService;
import com.tn.omg.common.db.util.DbUtil;
import com.tn.omg.common.enums.WebViewPageType;
import com.tn.omg.common.event.FavoralePayCleanEvent;
import com.tn.omg.common.event.OrderStatusChangeEvent;
import com.tn.omg.common.event.PaySuccessEvent;
import com.tn.omg.common.event.StartFragmentWithPopEvent;
import com.tn.omg.common.event.WXPayRespEvent;
import com.tn.omg.common.event.WinningTransferEvent;
import com.tn.omg.common.event.account.AddPayPwdSuccessEvent;
import com.tn.omg.common.event.dishes.ShopCarCleanEvent;
import com.tn.omg.common.event.promotion.PromotionRefreshEvent;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.model.account.PayPwdErrorRecord;
import com.tn.omg.common.model.order.Order;
import com.tn.omg.common.model.order.OrderInfo;
import com.tn.omg.common.model.order.PayStatus;
import com.tn.omg.common.model.order.Payment;
import com.tn.omg.common.model.order.SelectPaymentBody;
import com.tn.omg.common.model.order.WepayBody;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.SPUtil;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description :选择支付方式并发起支付
 */

public class ChoosePayWayFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Message.what value that the Alipay worker thread sends. handleMessage acts only on this
     * value and ignores any other.
     */
    private static final int SDK_PAY_FLAG = 1;
    FragmentChoosePayWayBinding binding;
    List<Payment> payments;
    /**
     * Part of the pay request key sent in selectPayment. It is reset to the current time after failed
     * attempts and after wallet results.
     */
    long lastTime;
    /**
     * Holds whichever dialog was shown last. showDialog, showPwdErrorDialog and showPwdResetDialog
     * each overwrite it.
     */
    AlertDialog dialog;

    /**
     * Set by selectPayment only when the cash amount is above zero, and read in the gateway
     * response to choose between Alipay and WeChat. For a zero-cash order it is not assigned.
     */
    private Payment selectedPayment;
    private Handler mHandler;

    /**
     * Filled by showData from orderInfo. It stays null until the order request succeeds, and both
     * selectPayment and onBackPressedSupport check for that.
     */
    private Order order;
    private long orderId;
    private long sellerId;
    private OrderInfo orderInfo;
    /**
     * Set by onPaySuccessEvent. Together with isSubmitOrder it decides whether leaving the screen
     * cancels the order.
     */
    private boolean paySuccess;
    /**
     * Mirrors onHiddenChanged so that the focus listener does not open the password dialog while
     * the fragment is hidden.
     */
    boolean hidden;
    /**
     * When this is non-empty and not a grab/winningInfo link, a successful payment opens this page
     * instead of the success screen.
     */
    private String h5JumpUrl;
    private boolean isSubmitOrder;
    private ShopDishesService shopDishesService;
    private User user;
    private String payPwd;
    /**
     * Attempt count for the current window. initPwdErrorRecord reloads it from shared preferences
     * before each check, so the stored record, not this field, carries the count between visits to
     * the screen.
     */
    private int pwdErrorCount = 0;
    PayPwdErrorRecord record;

    /**
     * The arguments are read later by initViews: orderId, merchantId, mainJumpType and
     * jumpToChildMessage.
     */
    public static ChoosePayWayFragment newInstance(Bundle bundle) {
        ChoosePayWayFragment shopFragment = new ChoosePayWayFragment();
        shopFragment.setArguments(bundle);
        return shopFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_choose_pay_way, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // Registered here and unregistered in onDestroyView, so the subscriber methods receive
        // events only while the view exists.
        EventBus.getDefault().register(this);
        user = AppContext.getUser_2();
        shopDishesService = DbUtil.getShopDishesService();
        // A missing orderId or merchantId reads as 0. A merchantId of 0 makes onPaySuccess skip
        // clearing the local shop cart.
        orderId = getArguments().getLong("orderId");
        sellerId = getArguments().getLong("merchantId");
        isSubmitOrder = getArguments().getBoolean("mainJumpType", false);
        h5JumpUrl = getArguments().getString("jumpToChildMessage");
        // The request returns later. The views are filled in showData once the order arrives.
        getOrderInfo();

        binding.includeToolbar.toolbar.setTitle("支付订单");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);

        // When the screen is opened right after an order is submitted, the toolbar arrow goes
        // through onBackPressedSupport, which may cancel the unpaid order. Otherwise the arrow
        // only pops.
        if (isSubmitOrder) {
            binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressedSupport();
                }
            });
        } else {
            binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop();
                }
            });
        }

        binding.button.setOnClickListener(this);
        // Initial value of the gateway request key. It changes only after a failed attempt or a
        // wallet result.
        lastTime = System.currentTimeMillis();

        // The listener is attached only for users who have no payment password at this point. On
        // focus it re-reads the user, so once a password has been set (see
        // onAddPayPwdSuccessEvent) the dialog stops appearing.
        if(!user.isHasPayPwd()){
            binding.etOmgPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus&&!hidden){
                        user = AppContext.getUser_2();
                        if(!user.isHasPayPwd()){
                            showDialog();
                        }
                    }
                }
            });
        }
        // Creates mHandler asynchronously. doAlipay relies on it having run before the Alipay
        // result is posted.
        new HandlerThread().start();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Cancels when the payment has not succeeded, or in every case when the screen followed
        // order submission, provided the order has loaded and is not type 8. Example: paySuccess
        // true with isSubmitOrder false skips the cancel, while paySuccess true with isSubmitOrder
        // true still sends it. The fragment pops without waiting for the reply.
        if ((!paySuccess || isSubmitOrder) && order != null && order.getType() != 8) {
            String url = String.format("api/order/cancel/%s", order.getId());
            HttpHelper.getHelper().httpsOrderGet(url, HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
                @Override
                public void onSuccess(ApiResult result) {
                    // Only order types 4 and 2 trigger a promotion refresh after the cancel
                    // request succeeds.
                    if(order.getType() == 4 || order.getType() == 2){
                        EventBus.getDefault().post(new PromotionRefreshEvent());
                    }else if(result.getErrcode()==408127){
                    }
                }

                @Override
                public void onFailed(int errCode) {

                }
            });
        }
        // Hides the keyboard for the password field before leaving the screen.
        InputUtil.hide(_mActivity, binding.etOmgPwd);
        pop();
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button) {
            InputUtil.hide(_mActivity, binding.etOmgPwd);
            selectPayment();
        }
    }

    /**
     * Returns the first payment marked as selected. It returns null for a null or empty list, or
     * when no payment is selected.
     */
    private Payment getCheckedPayWay() {
        if (payments != null && !payments.isEmpty()) {
            for (Payment m : payments) {
                if (m.isSelected()) {
                    return m;
                }
            }
        }
        return null;
    }

    private void showData() {
        if (orderInfo != null) {
            order = orderInfo.getOrder();
            payments = orderInfo.getPayments();

            // A positive value in any of the four balance components means a password is needed,
            // so the keyboard is raised for the password field.
            if ((order.getPayPoint() > 0.00) || (order.getPayPointNoCharge() > 0.00) || (order.getPayBalance() > 0.00) ||
                    (order.getPayStorekeeperManagerIncomeBalance() != null && order.getPayStorekeeperManagerIncomeBalance().compareTo(new BigDecimal(0)) == 1)) {
                //如果要消耗收益余额
                if (order.getPayPoint() > 0.00) {
                    // The four checks run in order and each overwrites the same text view, so when
                    // several are positive the last one wins. For example, payPoint 5 with
                    // payBalance 3 shows only the recharge-balance line for 3.
                    binding.tvPayIntegral.setText("消耗收益余额:¥" + MyUtils.getOrderPrice(order.getPayPoint()));
                }
                if (order.getPayPointNoCharge() > 0.00){
                    binding.tvPayIntegral.setText("消耗合伙人收益余额:¥" + MyUtils.getOrderPrice(order.getPayPointNoCharge()));
                }
                if (order.getPayBalance() > 0.00){//充值余额
                    binding.tvPayIntegral.setText("消耗充值余额:¥" + MyUtils.getOrderPrice(order.getPayBalance()));
                }

                if (order.getPayStorekeeperManagerIncomeBalance() != null && order.getPayStorekeeperManagerIncomeBalance().compareTo(new BigDecimal(0)) == 1) {//运营商收益余额
                    binding.tvPayIntegral.setText("消耗运营商收益余额:¥" + MyUtils.getBigDecimalVal(order.getPayStorekeeperManagerIncomeBalance()));
                }

                InputUtil.enterViewShow(_mActivity, binding.etOmgPwd);
            } else {
                binding.tvPayIntegral.setText("消耗收益余额:¥0");
            }

            binding.tvPrice.setText(String.format("实付:¥%s", MyUtils.getOrderPrice(order.getRealAmount())));

            // Types 3 and 5 show the plain order name. Type 6 shows a fixed name and a merchant
            // placeholder if the image fails to load. Any other type appends the goods count, for
            // example "name x 2".
            if (order.getType() == 3) {
                binding.tvName.setText(order.getOrderName());
                Glide.with(_mActivity).load(order.getOrderImg()).override(200, 200).into(binding.civHead);
            } else if (order.getType() == 5) {
                binding.tvName.setText(order.getOrderName());
                Glide.with(_mActivity).load(order.getOrderImg()).override(200, 200).into(binding.civHead);
            } else if (order.getType() == 6) {
                binding.tvName.setText("示例商店");
                Glide.with(_mActivity).load(order.getOrderImg()).override(200, 200).error(R.drawable.ic_merchant).into(binding.civHead);
            } else {
                binding.tvName.setText(order.getOrderName() + " x " + order.getGoodsNums());
                Glide.with(_mActivity).load(order.getOrderImg()).override(200, 200).into(binding.civHead);
            }

            // The payment list is filled only when cash is due. This matches selectPayment, which
            // asks for a payment method only when realAmount is above zero.
            if (order.getRealAmount() > 0) {
                PaymentAdapter adapter = new PaymentAdapter(_mActivity, payments);
                binding.listView.setAdapter(adapter);
            }

            // Uses the same condition as the balance check above, so the password row appears exactly when a
            // balance is spent.
            if ((order.getPayPoint() > 0) || (order.getPayPointNoCharge() > 0) || (order.getPayBalance() > 0) ||
                    (order.getPayStorekeeperManagerIncomeBalance() != null && order.getPayStorekeeperManagerIncomeBalance().compareTo(new BigDecimal(0)) == 1)) {
                binding.pwdInput.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Both callbacks close the progress dialog. A response with a non-zero errcode closes it but
     * leaves orderInfo and the views unchanged, with no message.
     */
    private void getOrderInfo() {
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        String url = String.format("api/pay?orderId=%s", orderId);
        HttpHelper.getHelper().httpsOrderGet(url, HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (result.getErrcode() == 0) {
                    orderInfo = JsonUtil.toObject(result.getData(), OrderInfo.class);
                    showData();
                }
            }

            @Override
            public void onFailed(int errCode) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                Snackbar.make(binding.button, "获取订单信息失败", Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Validates the order and input, then posts to the pay gateway. The order of the checks
     * matters: the order must be loaded before its amounts are read, and a payment method is
     * required only when realAmount is above zero.
     */
    private void selectPayment() {
        SelectPaymentBody requestBody = new SelectPaymentBody();
        requestBody.setOrderId(orderId);
        if (order == null) {
            Snackbar.make(binding.button, "订单有误,请重试", Snackbar.LENGTH_LONG).show();
            return;
        }

        if (order.getRealAmount() < 0.00) {
            Snackbar.make(binding.button, "订单金额有误", Snackbar.LENGTH_LONG).show();
            return;
        }

        if (order.getRealAmount() > 0) {
            selectedPayment = getCheckedPayWay();
            if (selectedPayment == null) {
                Snackbar.make(binding.button, "请选择支付方式", Snackbar.LENGTH_LONG).show();
                return;
            }
            requestBody.setPaymentId(selectedPayment.getId());
            requestBody.setClassName(selectedPayment.getClassName());
        }

        // A null storekeeper balance is treated as zero so that it can be summed with the double
        // amounts.
        BigDecimal storekeeperMangerprice = order.getPayStorekeeperManagerIncomeBalance()==null?new BigDecimal(0):order.getPayStorekeeperManagerIncomeBalance();
        // Rejects a total below 0.01 across cash and all balances. Example: realAmount 0 with
        // every balance 0 sums to 0 and is rejected. realAmount 0 with payBalance 10 passes and
        // goes through the password checks.
        if (order.getRealAmount() + order.getPayPoint() + order.getPayPointNoCharge() + order.getPayBalance()+storekeeperMangerprice.doubleValue() <0.01f) {
            Snackbar.make(binding.button, "支付金额必须大于0.01", Snackbar.LENGTH_LONG).show();
            return;
        }

        // A password is required when any balance is spent. Users without one get the set-password
        // dialog, and no request is sent.
        if ((order.getPayPoint() > 0) || (order.getPayPointNoCharge() > 0) || (order.getPayBalance() > 0) || storekeeperMangerprice.doubleValue()>0) {
            // 判断用户是否设置支付密码 提示去设置
            if(!user.isHasPayPwd()){
                showDialog();
                return;
            }

            payPwd = binding.etOmgPwd.getText().toString();
            if (TextUtils.isEmpty(payPwd)) {
                binding.etOmgPwd.requestFocus();
                Snackbar.make(binding.etOmgPwd, "请输入支付米密码", 3000).show();
                return;
            }

            // Only a six-character password is sent. Shorter or longer input is rejected locally
            // and does not count as an attempt.
            if (payPwd.length() != 6) {
                binding.etOmgPwd.requestFocus();
                Snackbar.make(binding.etOmgPwd, "支付米密码错误", 3000).show();
                return;
            }

            //判断是否有5错误 超过5错误 弹窗显示
            if(showPwdErrorFiveHint()){
                // showPwdErrorFiveHint reloads the stored record first, so a limit reached during
                // an earlier visit also blocks here until the window resets the count.
                return;
            }

            //把支付密码传给服务器校验
            requestBody.setPayPwd(payPwd);
        }

        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        // The header key joins the current user id and lastTime; for example, id 42 with lastTime
        // 1000 gives "42.1000". The same key is reused until lastTime is reset, which happens
        // after failures and wallet results but not after errcode 0.
        HttpHelper.getHelper().httpsOrderPost("api/pay/gateway", HeaderHelper.getHeader(AppContext.getUser_2().getId() + "." + lastTime, true), requestBody, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                // FavoralePayCleanEvent is posted on every gateway response, whether the call
                // succeeded or failed.
                EventBus.getDefault().post(new FavoralePayCleanEvent());
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (result.getErrcode() == 0) {
                    //支付成功后清除支付密码错误次数记录
                    SPUtil.saveObjToShare("PAY_PWD_ERR_COUNT"+user.getId(),null);

                    // With no cash part, the response data is a PayStatus and the payment is
                    // already complete. Otherwise selectedPayment is non-null (checked above) and its
                    // className decides how the data is read.
                    if (order.getRealAmount() == 0) {
                        //金额为0，直接付款成功。
                        PayStatus payStatus = JsonUtil.toObject(result.getData(), PayStatus.class);
                        onPaySuccess(payStatus, order);
                        return;
                    }
                    // Alipay data is passed on as the raw string, and Wepay data is parsed into a
                    // WepayBody. Any other className leads to no further action.
                    if ("Alipay".equals(selectedPayment.getClassName())) {
                        doAlipay(result.getData());
                    } else if ("Wepay".equals(selectedPayment.getClassName())) {
                        WepayBody wepayBody = JsonUtil.toObject(result.getData(), WepayBody.class);
                        doWepay(wepayBody);
                    }
                }else if (result.getErrcode() == 208188) {
                    // Counts a rejected password. pwdErrorCount was loaded by showPwdErrorFiveHint
                    // before the request, so this adds to the stored count. Example: a stored 3
                    // becomes 4 and is saved, and pwdErrorBone then shows one chance left.
                    pwdErrorCount++;

                    // record is normally already set by initPwdErrorRecord. This branch covers the
                    // case where it is still null by starting a record at the current time.
                    if(record==null){
                        record = new PayPwdErrorRecord();
                        record.setFirstErrorTime(new Date());
                    }
                    record.setErrCount(pwdErrorCount);
                    // The record is keyed per user id, so each account keeps its own count and
                    // window.
                    SPUtil.saveObjToShare("PAY_PWD_ERR_COUNT" + user.getId(),record);

                    //提示支付米密码错误
                    pwdErrorBone();
                    // After 500 ms the password field regains focus and the keyboard is shown
                    // again, so the user can retype.
                    binding.etOmgPwd.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.etOmgPwd.requestFocus();
                            binding.etOmgPwd.setFocusable(true);
                            binding.etOmgPwd.setFocusableInTouchMode(true);
                            InputUtil.show(_mActivity, binding.etOmgPwd);
                        }
                    },500);
                    // Gives the next attempt a new request key.
                    lastTime = System.currentTimeMillis();
                }else{
                    lastTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onFailed(int errCode) {
                EventBus.getDefault().post(new FavoralePayCleanEvent());
                ((BaseActivity) _mActivity).closeProgressDialog();
                // A network failure also closes the progress dialog and resets the key, without
                // showing a message.
                lastTime = System.currentTimeMillis();
            }
        });
    }

    /**
     * PayTask.pay blocks until the Alipay flow finishes, so it runs on a new thread. The result
     * string is sent to mHandler, which handles it on the main thread.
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

    private void doWepay(WepayBody wepayBody) {
        // The app id from the gateway response is used to create and register the API before the
        // request is sent.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(_mActivity, wepayBody.getAppId());
        msgApi.registerApp(wepayBody.getAppId());
        // Below the fixed support level, nothing is sent and no message is shown.
        boolean isPaySupported = msgApi.getWXAppSupportAPI() >= 0x22000001;
        if (isPaySupported) {
            ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
            PayReq request = new PayReq();
            request.appId = wepayBody.getAppId();
            request.partnerId = wepayBody.getPartnerId();
            request.prepayId = wepayBody.getPrepayId();
            request.nonceStr = wepayBody.getNonceStr();
            request.timeStamp = wepayBody.getTimeStamp();
            request.packageValue = wepayBody.getPkg();
            request.sign = wepayBody.getPaySign();
            request.extData = "app data";
            msgApi.sendReq(request);
        }
    }

    /**
     * Receives the WeChat Pay outcome over EventBus. Every result resets lastTime. Code 0 goes to
     * onPaySuccess with an empty bundle, -2 is silent, -1 reports an unknown result, and any other
     * code only closes the dialog.
     */
    @Subscribe
    public void onWXPayResult(WXPayRespEvent event) {
        ((BaseActivity) _mActivity).closeProgressDialog();
        lastTime = System.currentTimeMillis();
        if (event.errCode == 0) {
            onPaySuccess(new Bundle());
        } else if (event.errCode == -2) {
            // 用户取消支付
        } else if (event.errCode == -1) {
            Snackbar.make(binding.button, "支付结果未知，请到订单查看", Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Used after a wallet payment; it reads the order field and orderId. An empty h5JumpUrl or a
     * grab/winningInfo link counts as having no jump page. Type 6 orders with an upgrade combo
     * open the shop detail page. All other orders notify listeners, clear the local cart when a
     * merchant is known, and open PaySuccessFragment.
     */
    private void onPaySuccess(Bundle bundle) {
        if (TextUtils.isEmpty(h5JumpUrl) || h5JumpUrl.contains("grab/winningInfo?id")) {
            if (order.getType() == 6 && order.getUpgradeCombo()) {
                Bundle args = new Bundle();
                WebPageType page = new WebPageType();
                page.setTitle(WebViewPageType.Shop.title);
                page.setUrl(Urls.HEAD_URL_H5 + "shop/index.html#/pay/detail/orderId/" + order.getId());
                args.putSerializable("webPageType", page);
                EventBus.getDefault().post(new StartFragmentWithPopEvent(ShopWebViewFragment.newInstance(args)));
            } else {
                //商城清空购物车
                EventBus.getDefault().post(new ShopCarCleanEvent());
                EventBus.getDefault().post(new OrderStatusChangeEvent());
                if(order.getType() == 4 || order.getType() == 2){
                    L.v("发送通知刷新团购");
                    EventBus.getDefault().post(new PromotionRefreshEvent());
                }else if(order.getType() == 8){
                    EventBus.getDefault().post(new WinningTransferEvent());
                }
                if (sellerId > 0) {
                    doCleanShopCar();
                }
                // These keys are added to the bundle that was passed in, so an Alipay result
                // stored by the handler reaches PaySuccessFragment along with them.
                bundle.putLong("orderId", orderId);
                bundle.putString("goodsName", order.getOrderName());
                start(PaySuccessFragment.newInstance(bundle));
            }
        } else {
            Bundle args = new Bundle();
            WebPageType page = new WebPageType();
            page.setTitle(WebViewPageType.Shop.title);
            page.setUrl(h5JumpUrl);
            args.putSerializable("webPageType", page);
            // Here the jump page is opened through StartFragmentWithPopEvent, whereas the
            // zero-cash overload calls startWithPop directly.
            EventBus.getDefault().post(new StartFragmentWithPopEvent(ShopWebViewFragment.newInstance(args)));
        }
    }

    /**
     * Used when no cash was due. It routes the same way as the wallet overload, but it takes the
     * order as a parameter, passes the gateway PayStatus to PaySuccessFragment and takes orderId
     * from order.getId().
     */
    private void onPaySuccess(PayStatus payStatus, Order order) {
        if (TextUtils.isEmpty(h5JumpUrl) || h5JumpUrl.contains("grab/winningInfo?id")) {
            if (order.getType() == 6 && order.getUpgradeCombo()) {
                Bundle args = new Bundle();
                WebPageType page = new WebPageType();
                page.setTitle(WebViewPageType.Shop.title);
                page.setUrl(Urls.HEAD_URL_H5 + "shop/index.html#/pay/detail/orderId/" + order.getId());
                args.putSerializable("webPageType", page);
                EventBus.getDefault().post(new StartFragmentWithPopEvent(ShopWebViewFragment.newInstance(args)));
            } else {
                //商城清空购物车
                EventBus.getDefault().post(new ShopCarCleanEvent());
                EventBus.getDefault().post(new OrderStatusChangeEvent());
                if(order.getType() == 4 || order.getType() == 2){
                    L.v("发送通知刷新团购");
                    EventBus.getDefault().post(new PromotionRefreshEvent());
                }else if(order.getType() == 8){
                    EventBus.getDefault().post(new WinningTransferEvent());
                }
                if (sellerId > 0) {
                    doCleanShopCar();
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("PayStatus", payStatus);
                bundle.putLong("orderId", order.getId());
                bundle.putString("goodsName", order.getOrderName());
                start(PaySuccessFragment.newInstance(bundle));
            }
        } else {
            Bundle args = new Bundle();
            WebPageType page = new WebPageType();
            page.setTitle(WebViewPageType.Shop.title);
            page.setUrl(h5JumpUrl);
            args.putSerializable("webPageType", page);
            startWithPop(ShopWebViewFragment.newInstance(args));
        }
    }


    /**
     * Sets mHandler from its own thread, bound to the main looper, then ends. The Alipay result is
     * handled on the main thread. mHandler stays null until run() has set it.
     */
    class HandlerThread extends Thread {
        @Override
        public void run() {
            // Because the handler is bound to the main looper, its callback runs on the UI thread
            // even though it is created on this thread, so handleMessage can touch views.
            mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    switch (msg.what) {
                        case SDK_PAY_FLAG: {
                            PayResult payResult = new PayResult((String) msg.obj);
                            String resultStatus = payResult.getResultStatus();
                            L.e(payResult);
                            // 判断resultStatus 为9000则代表支付成功
                            if (TextUtils.equals(resultStatus, "9000")) {
                                // Only status 9000 counts as success. The raw result text goes to
                                // PaySuccessFragment under the alipayResult key.
                                Bundle bundle = new Bundle();
                                bundle.putString("alipayResult", payResult.getResult());
                                onPaySuccess(bundle);
                            } else {
                                // Any other status resets lastTime so that a retry uses a new key.
                                // Status 8000 shows a pending message, and anything else shows a
                                // failure message.
                                lastTime = System.currentTimeMillis();
                                // "8000"代表支付结果还在等待确认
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
                    // Returning false lets the Handler's own handleMessage run after this
                    // callback.
                    return false;
                }
            });
        }
    }

    /**
     * Another screen reports success. The flag stops onBackPressedSupport from cancelling unless
     * isSubmitOrder is set. Hiding the keyboard and popping are posted to the button's queue
     * instead of running inside the event delivery.
     */
    @Subscribe
    public void onPaySuccessEvent(PaySuccessEvent event) {
        paySuccess = true;
        binding.button.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputUtil.hide(_mActivity, binding.etOmgPwd);
                pop();
            }
        }, 0);
    }

    /**
     * Refreshes the cached user after a password is set, so that selectPayment and the focus
     * listener see the updated isHasPayPwd.
     */
    @Subscribe
    public void onAddPayPwdSuccessEvent(AddPayPwdSuccessEvent event){
        user = AppContext.getUser_2();
    }

    /**
     * Clears the locally stored dishes for this merchant through ShopDishesService.
     */
    private void doCleanShopCar() {
        shopDishesService.clean(sellerId);
    }

    /**
     * Offers to open CheckPhoneFragment with IsLoginPass false, and cancel just closes the dialog.
     * Button colors are set after show because AlertDialog returns its buttons only once the
     * dialog is shown.
     */
    private void showDialog(){
        L.v("showDialog--------");
        dialog = new AlertDialog.Builder(_mActivity)
                .setMessage("您还没有设置支付密码")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //跳转设置支付密码界面
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("IsLoginPass",false);
                        start(CheckPhoneFragment.newInstance(bundle));
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", null)
                .setCancelable(true)
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(_mActivity,R.color.member_gold_pay));
    }

    //支付密码错误弹窗
    private void pwdErrorBone() {
        // Reloads the count that selectPayment has just saved and picks a dialog. A count of 5 or
        // more asks for a reset, 2 to 4 shows the chances left, and a count of 1 shows no dialog.
        initPwdErrorRecord();

        if(pwdErrorCount>=5){
            showPwdResetDialog();
        }else if(pwdErrorCount>=2){//2,3,4次
            showPwdErrorDialog(record);
        }
    }

    /**
     * Returns true and shows the reset dialog when the stored count, after the window check, is 5
     * or more. selectPayment then sends nothing.
     */
    private boolean showPwdErrorFiveHint() {
        initPwdErrorRecord();

        if(pwdErrorCount>=5){
            showPwdResetDialog();
            return true;
        }

        return false;
    }

    private void initPwdErrorRecord() {
        //判断是否有支付密码错误记录  为null 代表没有错误记录
        record = SPUtil.getObjFromShare("PAY_PWD_ERR_COUNT" + user.getId(), PayPwdErrorRecord.class);
        if(record!=null){//有错误记录  判断记录时间 超过24小时  重置错误次数
            pwdErrorCount = record.getErrCount();

            Date startTime = record.getFirstErrorTime();
            Date endTime = new Date();
            // When DateUtil.diffDate reports 24 or more, the count restarts at 0 and the window
            // restarts now. The change is held in memory and reaches storage only with the next
            // saved error.
            int hour = DateUtil.diffDate(startTime,endTime);
            //有错误记录且当前时间与错误记录时间差超过24小时则重置错误次数设为0
            if(hour>=24){
                pwdErrorCount = 0;
                record.setFirstErrorTime(new Date());
            }
        }else{
            // A fresh record starts the window now with a count of 0. It is saved only when an
            // error occurs.
            record = new PayPwdErrorRecord();
            //每个用户第一次记录下当时的时间
            record.setFirstErrorTime(new Date());
            pwdErrorCount = 0;
            record.setErrCount(pwdErrorCount);
            record.setUserId(user.getId());
        }
    }

    /**
     * The deadline is the first error time plus one calendar day. The remaining chances are 5
     * minus the count; for example, a count of 3 gives 2.
     */
    private void showPwdErrorDialog(PayPwdErrorRecord record) {
        record.getFirstErrorTime().getTime();

        Calendar c= Calendar.getInstance();
        c.setTime(record.getFirstErrorTime());
        c.add(Calendar.DATE,1);
        //截止时间 = 第一次错误时间 + 1天 转换为时间格式文本
        String restTimeStr = DateUtil.format(c.getTime(),"yyyy年MM月dd日 HH:mm:ss");
        //还剩次数
        int pwdErrorCountGap = 5-pwdErrorCount;
        dialog = new AlertDialog.Builder(_mActivity)
                .setTitle("支付密码错误")
                .setMessage("截止"+restTimeStr+"\n"+"还剩"+pwdErrorCountGap+"次机会")
                .setPositiveButton("确定", null)
                .setCancelable(true)
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
        // 该弹窗没有取消按钮
        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (negativeButton != null) {
            negativeButton.setTextColor(ContextCompat.getColor(_mActivity,R.color.member_gold_pay));
        }
    }

    //错误达到 5 次提示重置窗口
    private void showPwdResetDialog(){
        // Has only a reset button, which leads to CheckPhoneFragment. Dismissing the dialog leaves
        // the count at 5 or more, so the next attempt shows it again until the window resets.
        dialog = new AlertDialog.Builder(_mActivity)
                .setTitle("账户安全提示")
                .setMessage("支付密码输入错误超过5次，请重置支付密码")
                .setPositiveButton("去重置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //跳转到重置支付密码界面
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("IsLoginPass",false);
                        start(CheckPhoneFragment.newInstance(bundle));
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
        // 该弹窗没有取消按钮
        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (negativeButton != null) {
            negativeButton.setTextColor(ContextCompat.getColor(_mActivity,R.color.member_gold_pay));
        }
    }
}
