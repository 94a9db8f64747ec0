/*
 * Runs the order payment screen. It loads an order and the user's stored-value accounts from the
 * server, lets the user apply one of three stored-value sources against the price, and pays any
 * remainder through Alipay or WeChat. initViews registers for EventBus and starts getOrderInfo,
 * whose success runs showData and then doGetPoint. The text watchers and checkboxes update shared
 * BigDecimal fields and call calcAmount to recompute realAmount. The pay button runs
 * selectPayment, which validates and hands a SelectPaymentBody to doSubmit; third-party results
 * come back through mHandler or onWXPayResult and end in onPaySuccess, while leaving unpaid asks
 * the server to reverse the order.
 */
package com.tn.omg.common.app.fragment.order;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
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
import com.tn.omg.common.databinding.FragmentChoosePayWayPointBinding;
import com.tn.omg.common.db.service.ShopDishesService;
import com.tn.omg.common.db.util.DbUtil;
import com.tn.omg.common.enums.WebViewPageType;
import com.tn.omg.common.event.FavoralePayCleanEvent;
import com.tn.omg.common.event.OrderStatusChangeEvent;
import com.tn.omg.common.event.PaySuccessEvent;
import com.tn.omg.common.event.StartFragmentWithPopEvent;
import com.tn.omg.common.event.WXPayRespEvent;
import com.tn.omg.common.event.account.AddPayPwdSuccessEvent;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.model.order.Order;
import com.tn.omg.common.model.order.OrderInfo;
import com.tn.omg.common.model.order.PayStatus;
import com.tn.omg.common.model.order.Payment;
import com.tn.omg.common.model.order.SelectPaymentBody;
import com.tn.omg.common.model.order.WepayBody;
import com.tn.omg.common.model.pay.ReverseOrderBody;
import com.tn.omg.common.model.point.PointForPay;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.NumRangeInputFilter;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.T;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择支付方式页面,包括 支付宝 微信 米币等多种支付方式选择
 */
public class ChoosePayWayAPointFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Payment methods from the order response; PaymentAdapter displays them and getCheckedPayWay
     * returns the first one whose isSelected is true.
     */
    List<Payment> payments;
    FragmentChoosePayWayPointBinding binding;
    /**
     * Message.what that doAlipay's worker thread sets so mHandler can recognise the Alipay result;
     * any other what value falls to the default branch and is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    private Order order;
    /**
     * Set by selectPayment only when a third-party remainder of at least one cent is due, and read
     * again in doSubmit's callback to choose between the Alipay and WeChat paths.
     */
    private Payment selectedPayment;
    /**
     * Read from the argument "orderId" and sent with sellerId in the order, gateway and reverse
     * requests.
     */
    private String outTradeNo;//订单交易号
    private String payPwd;//米支付密码
    private User user;
    /**
     * Remainder left for a third-party method. It is set to totalPrice when the order loads,
     * reduced in showData by amounts already on the order, and recomputed by calcAmount as
     * stored-value amounts change.
     */
    private BigDecimal realAmount;//实付款
    /**
     * Amount typed into etPoint; omg_moneyNoCharge and payingBalance follow the same pattern for
     * their own fields. Each resets to zero when its field is emptied, and keeps its last value
     * when its checkbox is unchecked because the field text is not cleared.
     */
    private BigDecimal omg_money = BigDecimal.valueOf(0);
    private BigDecimal omg_moneyNoCharge = BigDecimal.valueOf(0);
    /**
     * The three account limits are set by doGetPoint and stay zero until that request succeeds, so
     * before then any positive entry in an amount field is trimmed back by its watcher.
     */
    private BigDecimal totalOmgMoney = BigDecimal.valueOf(0);//米币总额
    private BigDecimal totalOmgMoneyNoCharge = BigDecimal.valueOf(0);//悠全米总额
    /**
     * Upper bound for every amount field and the base for realAmount, taken from the order's
     * payableAmount in getOrderInfo.
     */
    private BigDecimal totalPrice = BigDecimal.valueOf(0);//订单价格
    private BigDecimal payingBalance = BigDecimal.valueOf(0);//支付充值余额
    private BigDecimal totalBalance = BigDecimal.valueOf(0);//充值余额
    /**
     * Account snapshot from doGetPoint; its pointStatus decides whether selectPayment asks for
     * confirmation through showFrostDialog before submitting.
     */
    private PointForPay pointForPay;
    /**
     * Mirrors onHiddenChanged so the password field's focus listener does not raise the
     * set-password dialog while the fragment is hidden.
     */
    boolean hidden;
    private ShopDishesService shopDishesService;
    /**
     * Holds the most recent set-password dialog built by showDialog; showFrostDialog uses a local
     * dialog instead.
     */
    AlertDialog dialog;
    private OrderInfo orderInfo;
    /**
     * Optional page from the argument "jumpToChildMessage"; when it is non-empty and not a
     * grab/winningInfo link, both onPaySuccess overloads open it instead of the local success
     * page.
     */
    private String h5JumpUrl;
    /**
     * Created without an explicit Looper, so it binds to the thread that constructs the fragment
     * and brings the Alipay result from doAlipay's worker thread back there, where views may be
     * touched. Returning false lets Handler.handleMessage run as well, which adds nothing because
     * it is not overridden.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw result string returned by PayTask.pay.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultStatus = payResult.getResultStatus();
                    L.e(payResult);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("alipayResult", payResult.getResult());
                        onPaySuccess(bundle);
                    } else {
                        // Any non-success result refreshes lastTime, so a retried doSubmit sends a
                        // new value in its header.
                        lastTime = System.currentTimeMillis();
                        // This status only shows a pending message; no success page opens and the
                        // user stays on this screen.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Snackbar.make(binding.button, "支付结果确认中", Snackbar.LENGTH_LONG).show();

                        } else {
                            // 其他值就可以判断为支付失败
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
     * The Bundle must carry "orderId" (String) and "merchantId" (long), with "jumpToChildMessage"
     * optional; initViews reads them through getArguments.
     */
    public static ChoosePayWayAPointFragment newInstance(Bundle args) {
        ChoosePayWayAPointFragment fragment = new ChoosePayWayAPointFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_choose_pay_way_point, container, false);
        // initViews needs the binding, so it runs after inflation; it also starts the order
        // request, whose callback fills the price views later.
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    /**
     * Read from "merchantId" and sent with outTradeNo to identify the order in every server call.
     */
    private long sellerId;

    private void initViews() {
        // Undone in onDestroyView; the subscribers below handle WeChat results, the pay-success
        // event and a newly set pay password.
        EventBus.getDefault().register(this);
        user = AppContext.getUser_2();
        shopDishesService = DbUtil.getShopDishesService();
        outTradeNo = getArguments().getString("orderId");
        sellerId = getArguments().getLong("merchantId");
        h5JumpUrl = getArguments().getString("jumpToChildMessage");
        // The request is asynchronous, so every view listener set up below exists before its
        // callback runs showData.
        getOrderInfo();

        //初始化UI
        binding.includeToolbar.toolbar.setTitle("支付订单");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        binding.button.setOnClickListener(this);

        // Seeds the value that doSubmit places in its request header.
        lastTime = System.currentTimeMillis();
        // The focus listener is attached only when the user had no pay password at creation;
        // inside, the user is read again so a password set meanwhile suppresses the dialog.
        if (!user.isHasPayPwd()) {
            binding.etOmgPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus && !hidden) {
                        user = AppContext.getUser_2();
                        if (!user.isHasPayPwd()) {
                            showDialog();
                        }
                    }
                }
            });
        }

        binding.tvPoint.setOnClickListener(this);

        binding.etPoint.setFilters(new InputFilter[]{new NumRangeInputFilter()});
        // The three amount watchers share one shape: onTextChanged normalises the text, and
        // afterTextChanged parses it into the amount field and enforces the limits. Each setText
        // inside them fires the watcher again with the new text, so corrections apply one step at
        // a time until the text stops changing.
        binding.etPoint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two decimals. For "1.234" the dot is at index 1 and 5 - 1 - 1 = 3
                // digits follow, so the text becomes subSequence(0, 4) = "1.23" with the cursor at
                // the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        binding.etPoint.setText(s);
                        binding.etPoint.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." and the cursor is placed after the dot at position 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    binding.etPoint.setText(s);
                    binding.etPoint.setSelection(2);
                }

                // Blocks a leading zero before another digit: "05" starts with 0 and its second
                // character is not ".", so the text is cut back to "0"; "0.5" passes unchanged.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        binding.etPoint.setText(s.subSequence(0, 1));
                        binding.etPoint.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = binding.etPoint.getText().toString();
                // An empty field means nothing is taken from this account, so the full price is
                // shown directly instead of calling calcAmount.
                if (TextUtils.isEmpty(s)) {
                    binding.tvPoint.setText("请输入支付米");
                    binding.etPoint.setCompoundDrawables(null, null, null, null);
                    omg_money = BigDecimal.valueOf(0);
                    binding.tvRealAmount.setText("实付款：¥" + totalPrice.setScale(2, BigDecimal.ROUND_HALF_DOWN));
                } else {
                    // A bare "." cannot be parsed, so it is cleared, which re-enters this method
                    // through the empty branch.
                    if (".".equals(s.toString().trim())) {
                        binding.etPoint.setText("");
                    } else {
                        binding.tvPoint.setText("");
                        // Going through Double then BigDecimal.valueOf keeps the short decimal
                        // form, so "12.5" becomes 12.5 rather than a long binary expansion.
                        omg_money = BigDecimal.valueOf(Double.parseDouble(string));
                        L.v("输入的积分价格：" + string + "," + omg_money + "," + totalPrice + "," + omg_money.compareTo(totalPrice));
                        // compareTo returning 1 means strictly greater, so an amount equal to the
                        // limit is accepted. Example: totalPrice 50 and text "501" gives 501 > 50;
                        // the last character is dropped to "50", the watcher runs again, and 50
                        // passes through to calcAmount.
                        if (omg_money.compareTo(totalPrice) == 1) {
                            T.l("已超过需要支付的金额¥:" + totalPrice.setScale(2, BigDecimal.ROUND_HALF_DOWN));
                            binding.etPoint.setText(string.substring(0, string.length() - 1));
                            binding.etPoint.setSelection(binding.etPoint.getText().toString().length());
                        } else if (omg_money.compareTo(totalOmgMoney.setScale(2, BigDecimal.ROUND_HALF_DOWN)) == 1) {
                            T.l("已超过可用米:" + totalOmgMoney.setScale(2, BigDecimal.ROUND_HALF_DOWN));
                            binding.etPoint.setText(string.substring(0, string.length() - 1));
                            binding.etPoint.setSelection(binding.etPoint.getText().toString().length());
                        } else {
                            // Only a value within both limits reaches calcAmount and changes
                            // realAmount.
                            calcAmount();
                        }
                    }
                }
            }
        });

        binding.tvPointNoCharge.setOnClickListener(this);

        binding.etPointNoCharge.setFilters(new InputFilter[]{new NumRangeInputFilter()});
        // Same normalisation and limit steps as etPoint, writing omg_moneyNoCharge. Here the
        // account limit totalOmgMoneyNoCharge is compared unrounded, and the empty case shows the
        // price truncated rather than rounded half-down.
        binding.etPointNoCharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        binding.etPointNoCharge.setText(s);
                        binding.etPointNoCharge.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    binding.etPointNoCharge.setText(s);
                    binding.etPointNoCharge.setSelection(2);
                }

                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        binding.etPointNoCharge.setText(s.subSequence(0, 1));
                        binding.etPointNoCharge.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = binding.etPointNoCharge.getText().toString();
                L.v("输入的悠全积分价格1：" + string);
                if (TextUtils.isEmpty(s)) {
                    binding.tvPointNoCharge.setText("请输入支付米");
                    binding.etPointNoCharge.setCompoundDrawables(null, null, null, null);
                    omg_moneyNoCharge = BigDecimal.valueOf(0);
                    binding.tvRealAmount.setText("实付款：¥" + totalPrice.setScale(2, BigDecimal.ROUND_DOWN));
                } else {
                    if (".".equals(s.toString().trim())) {
                        binding.etPointNoCharge.setText("");
                    } else {
                        binding.tvPointNoCharge.setText("");
                        omg_moneyNoCharge = BigDecimal.valueOf(Double.parseDouble(string));

                        if (omg_moneyNoCharge.compareTo(totalPrice) == 1) {
                            T.l("已超过需要支付的金额¥:" + totalPrice.setScale(2, BigDecimal.ROUND_HALF_DOWN));
                            binding.etPointNoCharge.setText(string.substring(0, string.length() - 1));
                            binding.etPointNoCharge.setSelection(binding.etPointNoCharge.getText().toString().length());
                        } else {
                            L.v(omg_moneyNoCharge + "," + totalOmgMoneyNoCharge);
                            // The price check comes first, so when both limits are exceeded only
                            // the price message shows on this pass.
                            if (omg_moneyNoCharge.compareTo(totalOmgMoneyNoCharge) == 1) {
                                T.s("已超过可用悠全米:" + totalOmgMoneyNoCharge.setScale(2, BigDecimal.ROUND_HALF_DOWN));
                                binding.etPointNoCharge.setText(string.substring(0, string.length() - 1));
                                binding.etPointNoCharge.setSelection(binding.etPointNoCharge.getText().toString().length());
                            } else {
                                calcAmount();
                            }
                        }
                    }
                }
            }
        });

        binding.tvBalance.setOnClickListener(this);

        binding.etBalance.setFilters(new InputFilter[]{new NumRangeInputFilter()});
        // Same pattern again for payingBalance, limited first by totalPrice and then by
        // totalBalance.
        binding.etBalance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        binding.etBalance.setText(s);
                        binding.etBalance.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    binding.etBalance.setText(s);
                    binding.etBalance.setSelection(2);
                }

                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        binding.etBalance.setText(s.subSequence(0, 1));
                        binding.etBalance.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = binding.etBalance.getText().toString();
                L.v("输入的悠全积分价格1：" + string);
                if (TextUtils.isEmpty(s)) {
                    binding.tvBalance.setText("请输入支付米");
                    binding.etBalance.setCompoundDrawables(null, null, null, null);
                    payingBalance = BigDecimal.valueOf(0);
                    binding.tvRealAmount.setText("实付款：¥" + totalPrice.setScale(2, BigDecimal.ROUND_DOWN));
                } else {
                    if (".".equals(s.toString().trim())) {
                        binding.etBalance.setText("");
                    } else {
                        binding.tvBalance.setText("");
                        payingBalance = BigDecimal.valueOf(Double.parseDouble(string));

                        if (payingBalance.compareTo(totalPrice) == 1) {
                            T.l("已超过需要支付的金额¥:" + totalPrice.setScale(2, BigDecimal.ROUND_HALF_DOWN));
                            binding.etBalance.setText(string.substring(0, string.length() - 1));
                            binding.etBalance.setSelection(binding.etBalance.getText().toString().length());
                        } else {
                            L.v(payingBalance + "," + totalBalance);
                            if (payingBalance.compareTo(totalBalance) == 1) {
                                T.s("已超过可用悠全米:" + totalBalance.setScale(2, BigDecimal.ROUND_HALF_DOWN));
                                binding.etBalance.setText(string.substring(0, string.length() - 1));
                                binding.etBalance.setSelection(binding.etBalance.getText().toString().length());
                            } else {
                                calcAmount();
                            }
                        }
                    }
                }
            }
        });

        // All three boxes share onCheckedChanged, which keeps them mutually exclusive.
        binding.checkBox3.setOnCheckedChangeListener(this);
        binding.checkBoxNoCharge.setOnCheckedChangeListener(this);
        binding.checkBoxBalance.setOnCheckedChangeListener(this);

        // The editor action is only logged; returning false leaves the keyboard's default action
        // in place.
        binding.etOmgPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                L.v("键盘的点击事件：" + actionId);
                return false;
            }
        });
    }

    /**
     * Recomputes realAmount as totalPrice minus the entered amount of the checked account, and
     * updates the summary label, password row and payment list. onCheckedChanged keeps at most one
     * box checked; if several were checked, each block overwrites realAmount and the last one
     * wins. Because every call starts again from totalPrice, the same inputs always give the same
     * result.
     */
    private void calcAmount() {
        if (binding.checkBoxNoCharge.isChecked() || binding.checkBox3.isChecked() || binding.checkBoxBalance.isChecked()) {
            if (binding.checkBoxNoCharge.isChecked()) {
                // The summary label and password input show only while the active amount is above
                // zero.
                if (omg_moneyNoCharge.compareTo(BigDecimal.valueOf(0)) == 1) {
                    binding.tvPayIntegral.setText("消耗悠全米：" + omg_moneyNoCharge.setScale(2, BigDecimal.ROUND_HALF_DOWN));
                    binding.rlPwdInput.setVisibility(View.VISIBLE);
                    binding.tvPayIntegral.setVisibility(View.VISIBLE);
                } else {
                    binding.tvPayIntegral.setText(" ");
                    binding.rlPwdInput.setVisibility(View.GONE);
                    binding.tvPayIntegral.setVisibility(View.GONE);
                }
                realAmount = totalPrice.subtract(omg_moneyNoCharge);
                L.v("checkBoxNoCharge订单总价：" + totalPrice + ",实付价格：" + realAmount + ",支付悠全米:" + omg_moneyNoCharge);
            }

            if (binding.checkBox3.isChecked()) {
                if (omg_money.compareTo(BigDecimal.valueOf(0)) == 1) {
                    binding.tvPayIntegral.setText("消耗米：" + omg_money.setScale(2, BigDecimal.ROUND_HALF_DOWN));
                    binding.rlPwdInput.setVisibility(View.VISIBLE);
                    binding.tvPayIntegral.setVisibility(View.VISIBLE);
                } else {
                    binding.tvPayIntegral.setText(" ");
                    binding.rlPwdInput.setVisibility(View.GONE);
                    binding.tvPayIntegral.setVisibility(View.GONE);
                }
                realAmount = totalPrice.subtract(omg_money);
                L.v("checkBox3订单总价：" + totalPrice + "," + realAmount + ",支付米:" + omg_money);
            }

            if (binding.checkBoxBalance.isChecked()) {
                if (payingBalance.compareTo(BigDecimal.valueOf(0)) == 1) {
                    binding.tvPayIntegral.setText("消耗充值余额：" + payingBalance.setScale(2, BigDecimal.ROUND_HALF_DOWN));
                    binding.rlPwdInput.setVisibility(View.VISIBLE);
                    binding.tvPayIntegral.setVisibility(View.VISIBLE);
                } else {
                    binding.tvPayIntegral.setText(" ");
                    binding.rlPwdInput.setVisibility(View.GONE);
                    binding.tvPayIntegral.setVisibility(View.GONE);
                }
                realAmount = totalPrice.subtract(payingBalance);
                L.v("checkBoxNoCharge订单总价：" + totalPrice + ",实付价格：" + realAmount + ",支付充值余额:" + payingBalance);
            }

            // Truncating to cents decides whether a third-party payment remains. totalPrice 20
            // with 20 entered gives 0 and hides the list; a remainder of 0.004 also truncates to
            // 0.00 and hides it.
            if (realAmount.setScale(2, BigDecimal.ROUND_DOWN).compareTo(BigDecimal.valueOf(0)) == 1) {
                binding.listView.setVisibility(View.VISIBLE);
            } else {
                binding.listView.setVisibility(View.GONE);
            }
        } else {
            //取消选择,全额
            realAmount = totalPrice;
            // With no box checked the full price is due, and the list is always shown.
            binding.listView.setVisibility(View.VISIBLE);
            binding.tvPayIntegral.setText("");
            binding.rlPwdInput.setVisibility(View.GONE);
            binding.tvPayIntegral.setVisibility(View.GONE);
        }

        // The label rounds half-down to two places.
        binding.tvRealAmount.setText("实付款：¥" + realAmount.setScale(2, BigDecimal.ROUND_HALF_DOWN));
    }

    /**
     * Checking one box unchecks the other two, and each setChecked(false) re-enters this method
     * for that box, which hides its input row and runs calcAmount. Checking then fills the field
     * with the smaller of totalPrice and the account limit; for example, price 30 with 12.5
     * available fills 12.5. That setText runs the field's watcher, which validates the value and
     * calls calcAmount.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == binding.checkBox3) {
            // Unchecking only hides the row; the typed text and its amount field are kept.
            binding.llPointParent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            if (isChecked && binding.checkBoxNoCharge.isChecked()) {
                binding.checkBoxNoCharge.setChecked(false);
            }

            if (isChecked && binding.checkBoxBalance.isChecked()) {
                binding.checkBoxBalance.setChecked(false);
            }

            if (isChecked) {
                if (totalPrice.compareTo(totalOmgMoney) >= 0) {
                    binding.etPoint.setText("" + totalOmgMoney);
                } else {
                    binding.etPoint.setText("" + totalPrice);
                }
            }

            // Runs for both checking and unchecking, even when the watcher has just run
            // calcAmount.
            calcAmount();
        } else if (buttonView == binding.checkBoxNoCharge) {
            binding.llPointNoChargeParent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            if (isChecked && binding.checkBox3.isChecked()) {
                binding.checkBox3.setChecked(false);
            }

            if (isChecked && binding.checkBoxBalance.isChecked()) {
                binding.checkBoxBalance.setChecked(false);
            }

            if (isChecked) {
                if (totalPrice.compareTo(totalOmgMoneyNoCharge) >= 0) {
                    binding.etPointNoCharge.setText("" + totalOmgMoneyNoCharge);
                } else {
                    binding.etPointNoCharge.setText("" + totalPrice);
                }
            }

            calcAmount();
        } else if (buttonView == binding.checkBoxBalance) {
            binding.llBalanceParent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            if (isChecked && binding.checkBox3.isChecked()) {
                binding.checkBox3.setChecked(false);
            }

            if (isChecked && binding.checkBoxNoCharge.isChecked()) {
                binding.checkBoxNoCharge.setChecked(false);
            }

            if (isChecked) {
                if (totalPrice.compareTo(totalBalance) >= 0) {
                    binding.etBalance.setText("" + totalBalance);
                } else {
                    binding.etBalance.setText("" + totalPrice);
                }
            }

            calcAmount();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Stored before the super call so the password focus listener sees the current state.
        this.hidden = hidden;
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button) {
            // Closes the keyboard, then validates the screen and submits.
            InputUtil.hide(_mActivity, binding.button);
            selectPayment();
        } else if (v.getId() == R.id.tvPointNoCharge) {
            binding.etPointNoCharge.requestFocus();
            InputUtil.show(_mActivity, binding.etPointNoCharge);
        } else if (v.getId() == R.id.tvPoint) {
            binding.etPoint.requestFocus();
            InputUtil.show(_mActivity, binding.etPoint);
        } else if (v.getId() == R.id.tvBalance) {
            binding.etBalance.requestFocus();
            InputUtil.show(_mActivity, binding.etBalance);
        }
    }


    /**
     * 获取选中的支付方式
     */
    private Payment getCheckedPayWay() {
        // Returns null for a missing or empty list, or when nothing is selected; selectPayment
        // then asks the user to choose a method.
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

    /**
     * 展示数据
     */
    private void showData() {
        // Does nothing until getOrderInfo has set orderInfo.
        if (orderInfo != null) {
            order = orderInfo.getOrder();
            payments = orderInfo.getPayments();

            binding.tvPrice.setText(String.format("订单总价:¥%s", MyUtils.getOrderPrice(order.getPayableAmount())));
            binding.tvOrderNo.setText("订单号：" + outTradeNo);

            // The stored-value boxes show only when the order has no bankPayWay. doGetPoint, whose
            // reply arrives after this, sets the no-charge and balance boxes again from the
            // account totals.
            if (order.getBankPayWay() == null) {
                binding.checkBoxBalance.setVisibility(View.VISIBLE);
                binding.checkBox3.setVisibility(View.VISIBLE);
                binding.checkBoxNoCharge.setVisibility(View.VISIBLE);
            } else {
                binding.checkBoxBalance.setVisibility(View.GONE);
                binding.checkBox3.setVisibility(View.GONE);
                binding.checkBoxNoCharge.setVisibility(View.GONE);
            }

            // Amounts already recorded on the order are subtracted from realAmount, and the
            // password row is shown. Example: realAmount 100 with payBalance 30 and payPoint 20
            // leaves 50. When several are present, the label keeps the last one set, in the order
            // balance, points, then no-charge points.
            if (order.getPayBalance() > 0) {
                binding.tvPayIntegral.setText("消耗充值余额：" + order.getPayBalance());
                binding.rlPwdInput.setVisibility(View.VISIBLE);
                binding.tvPayIntegral.setVisibility(View.VISIBLE);
                realAmount = realAmount.subtract(BigDecimal.valueOf(order.getPayBalance()));
            }

            if (order.getPayPoint() > 0) {
                binding.tvPayIntegral.setText("消耗米：" + order.getPayPoint());
                binding.rlPwdInput.setVisibility(View.VISIBLE);
                binding.tvPayIntegral.setVisibility(View.VISIBLE);
                realAmount = realAmount.subtract(BigDecimal.valueOf(order.getPayPoint()));
            }
            if (order.getPayPointNoCharge() > 0) {
                binding.tvPayIntegral.setText("消耗悠全米：" + order.getPayPointNoCharge());
                binding.rlPwdInput.setVisibility(View.VISIBLE);
                binding.tvPayIntegral.setVisibility(View.VISIBLE);
                realAmount = realAmount.subtract(BigDecimal.valueOf(order.getPayPointNoCharge()));
            }
            // Shown truncated to cents.
            binding.tvRealAmount.setText(String.format("实付款：¥%s", realAmount.setScale(2, BigDecimal.ROUND_DOWN)));
            // The payment list only gets an adapter when something is payable.
            if (order.getPayableAmount() > 0) {
                PaymentAdapter adapter = new PaymentAdapter(_mActivity, payments);
                binding.listView.setAdapter(adapter);
            }

            if (order.getPayableAmount() > 0) {
                PaymentAdapter adapter = new PaymentAdapter(_mActivity, payments);
                binding.listView.setAdapter(adapter);
            }
        }
    }

    /**
     * 获取订单信息
     */
    private void getOrderInfo() {
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        // Uses the outTradeNo and sellerId read in initViews. A non-zero errcode only closes the
        // progress dialog; the views keep their defaults and order stays as it was.
        HttpHelper.getHelper().httpsOrderGet(String.format("api/pay/payWay?outTradeNo=%s&sellerId=%s", outTradeNo, sellerId), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (result.getErrcode() == 0) {
                    orderInfo = JsonUtil.toObject(result.getData(), OrderInfo.class);
                    // totalPrice and realAmount must be set before showData runs, because showData
                    // subtracts the points and balance already recorded on the order from realAmount.
                    totalPrice = BigDecimal.valueOf(orderInfo.getOrder().getPayableAmount());
                    realAmount = totalPrice;
                    L.v("init订单总价：" + totalPrice + "," + realAmount);
                    showData();
                    doGetPoint();
                }
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                // A failed request leaves order null, so the pay button reports an order error and
                // back press skips the reverse call.
                Snackbar.make(binding.button, "获取订单信息失败", Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 选择支付方式
     */
    private void selectPayment() {
        // Checks run in a fixed order: order present, a non-negative price, a payment method when
        // cents remain, the 0.01 minimum, limits for the checked box, then the pay password. Each
        // failure shows a message and returns without sending a request.
        final SelectPaymentBody requestBody = new SelectPaymentBody();
        requestBody.setOutTradeNo(outTradeNo);
        requestBody.setSellerId(sellerId);
        if (order == null) {
            Snackbar.make(binding.button, "订单有误,请重试", Snackbar.LENGTH_LONG).show();
        } else if (order.getPayableAmount() < 0) {
            Snackbar.make(binding.button, "订单金额有误", Snackbar.LENGTH_LONG).show();
        } else {
            // When realAmount is positive but under a cent (for example 0.004), no method is
            // needed and the body carries null payment fields; when realAmount is zero or less,
            // those fields are left unset.
            if (realAmount.compareTo(BigDecimal.valueOf(0)) == 1) {
                if (realAmount.setScale(2, BigDecimal.ROUND_DOWN).compareTo(BigDecimal.valueOf(0)) == 1) {
                    selectedPayment = getCheckedPayWay();
                    if (selectedPayment == null) {
                        Snackbar.make(binding.button, "请选择支付方式", Snackbar.LENGTH_LONG).show();
                        return;
                    } else {
                        requestBody.setPaymentId(selectedPayment.getId());
                        requestBody.setClassName(selectedPayment.getClassName());
                    }
                } else {
                    requestBody.setPaymentId(null);
                    requestBody.setClassName(null);
                }
            }

            // The remainder plus all three entered amounts, truncated to cents, must reach 0.01.
            // Example: realAmount 0 with omg_money 0 gives 0.00 and is rejected, while realAmount
            // 0 with omg_money 20 passes.
            if (realAmount.add(omg_money).add(omg_moneyNoCharge).add(payingBalance).setScale(2, BigDecimal.ROUND_DOWN).compareTo(BigDecimal.valueOf(0.01)) == -1) {
                Snackbar.make(binding.button, "支付金额必须大于0.01", Snackbar.LENGTH_LONG).show();
            } else if (binding.checkBox3.isChecked() && omg_money.compareTo(totalPrice) == 1) {
                Snackbar.make(binding.etPoint, "已超过需要支付的金额¥:" + totalPrice.setScale(2, BigDecimal.ROUND_HALF_DOWN), 3000).show();
            } else if (binding.checkBox3.isChecked() && omg_money.compareTo(totalOmgMoney) == 1) {
                Snackbar.make(binding.etPoint, "已超过可用米:" + totalOmgMoney.setScale(2, BigDecimal.ROUND_HALF_DOWN), 3000).show();
            } else if (binding.checkBoxNoCharge.isChecked() && omg_moneyNoCharge.compareTo(totalPrice) == 1) {
                Snackbar.make(binding.etPointNoCharge, "已超过需要支付的金额¥:" + totalPrice.setScale(2, BigDecimal.ROUND_HALF_DOWN), 3000).show();
            } else if (binding.checkBoxNoCharge.isChecked() && omg_moneyNoCharge.compareTo(totalOmgMoneyNoCharge) == 1) {
                Snackbar.make(binding.etPointNoCharge, "已超过悠全米:" + totalOmgMoneyNoCharge.setScale(2, BigDecimal.ROUND_HALF_DOWN), 3000).show();
            } else if (binding.checkBoxBalance.isChecked() && payingBalance.compareTo(totalPrice) == 1) {
                Snackbar.make(binding.etBalance, "已超过需要支付的金额¥:" + totalPrice.setScale(2, BigDecimal.ROUND_HALF_DOWN), 3000).show();
            } else if (binding.checkBoxBalance.isChecked() && payingBalance.compareTo(totalBalance) == 1) {
                Snackbar.make(binding.etBalance, "已超过充值余额:" + totalBalance.setScale(2, BigDecimal.ROUND_HALF_DOWN), 3000).show();
            } else {
                // A password is required only when a checked box has a positive amount; without a
                // pay password on the account, showDialog opens instead of submitting.
                if ((binding.checkBox3.isChecked() && omg_money.compareTo(BigDecimal.valueOf(0)) == 1)
                        || (binding.checkBoxNoCharge.isChecked() && omg_moneyNoCharge.compareTo(BigDecimal.valueOf(0)) == 1)
                        || (binding.checkBoxBalance.isChecked() && payingBalance.compareTo(BigDecimal.valueOf(0)) == 1)
                        ) {
                    if (!user.isHasPayPwd()) {
                        showDialog();
                        return;
                    }
                    payPwd = binding.etOmgPwd.getText().toString();
                    if (TextUtils.isEmpty(payPwd)) {
                        binding.etOmgPwd.requestFocus();
                        Snackbar.make(binding.etOmgPwd, "请输入支付米密码", 3000).show();
                        return;
                    }
                    // Only the length of six characters is checked locally; the value itself goes
                    // into the body.
                    if (payPwd.length() != 6) {
                        binding.etOmgPwd.requestFocus();
                        Snackbar.make(binding.etOmgPwd, "支付米密码错误", 3000).show();
                        return;
                    }
                    requestBody.setPayPwd(payPwd);
                }

                // Records whether any stored-value amount goes into the body; each amount is sent
                // rounded half-down to two places.
                boolean isUsePoint = false;
                if (binding.checkBox3.isChecked() && omg_money.compareTo(BigDecimal.valueOf(0)) == 1) {
                    isUsePoint = true;
                    requestBody.setTotalPoint(omg_money.setScale(2, BigDecimal.ROUND_HALF_DOWN));
                }

                if (binding.checkBoxNoCharge.isChecked() && omg_moneyNoCharge.compareTo(BigDecimal.valueOf(0)) == 1) {
                    isUsePoint = true;
                    requestBody.setTotalPointNoCharge(omg_moneyNoCharge.setScale(2, BigDecimal.ROUND_HALF_DOWN));
                }

                if (binding.checkBoxBalance.isChecked() && payingBalance.compareTo(BigDecimal.valueOf(0)) == 1) {
                    isUsePoint = true;
                    requestBody.setTotalBalance(payingBalance.setScale(2, BigDecimal.ROUND_HALF_DOWN));
                }

                // When the server reports pointStatus 0 and no stored value is used, submission
                // waits for confirmation in showFrostDialog; a null pointForPay or null status
                // skips this check.
                if (pointForPay != null && pointForPay.getPointStatus() != null && pointForPay.getPointStatus().intValue() == 0 && !isUsePoint) {
                    //米币不可用,且未选择米币支付
                    showFrostDialog(getString(R.string.point_frost_pay), requestBody);
                    return;
                } else {
                    doSubmit(requestBody);
                }
            }
        }
    }

    /**
     * 提交数据
     */
    private void doSubmit(SelectPaymentBody
                                  requestBody) {
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");

        // The header joins the user id and lastTime with a dot. lastTime only changes at init,
        // after a failed Alipay result, after a rejected or failed submission, or after any WeChat
        // result, so a resubmission after any of those sends a new value.
        HttpHelper.getHelper().httpsOrderPost("api/pay/gateway", HeaderHelper.getHeader(AppContext.getUser_2().getId() + "." + lastTime, true), requestBody, new ObjectHttpResponseHandler() {

            @Override
            public void onSuccess(ApiResult result) {
                // FavoralePayCleanEvent is posted whatever the outcome, before the response is
                // examined.
                EventBus.getDefault().post(new FavoralePayCleanEvent());
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (result.getErrcode() == 0) {
                    // A realAmount that truncates to zero cents means the stored value covered the whole order.
                    // The response is then read as a PayStatus, and the success page opens with no
                    // third-party payment. Otherwise the selected method's className picks the
                    // Alipay or WeChat path.
                    if (realAmount.setScale(2, BigDecimal.ROUND_DOWN).compareTo(BigDecimal.valueOf(0)) == 0) {
                        //0 支付成功
                        PayStatus payStatus = JsonUtil.toObject(result.getData(), PayStatus.class);
                        // This overload also passes the PayStatus on to the success page.
                        onPaySuccess(payStatus, order);
                    } else if ("Alipay".equals(selectedPayment.getClassName())) {
                        //调起支付宝
                        doAlipay(result.getData());
                    } else if ("Wepay".equals(selectedPayment.getClassName())) {
                        // The gateway data is parsed as a WepayBody for the WeChat SDK; a
                        // className matching neither branch ends the request with no further
                        // action.
                        WepayBody wepayBody = JsonUtil.toObject(result.getData(), WepayBody.class);
                        doWepay(wepayBody);
                    }
                } else {
                    // A server-side rejection shows nothing here but refreshes lastTime for the
                    // next attempt.
                    lastTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onFailed(int status) {
                EventBus.getDefault().post(new FavoralePayCleanEvent());
                ((BaseActivity) _mActivity).closeProgressDialog();
                lastTime = System.currentTimeMillis();
            }
        });
    }

    /**
     * 调起支付宝支付
     *
     * @param payInfo 支付信息
     */
    private void doAlipay(final String payInfo) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread; the result
        // string travels back through mHandler as an SDK_PAY_FLAG message.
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

    /**
     * 调起微信支付
     *
     * @param wepayBody 支付信息
     */
    private void doWepay(WepayBody wepayBody) {
        // Creates and registers the WeChat API for the appId sent by the server, checks the
        // installed client's supported API level, and sends a PayReq filled field by field from
        // wepayBody. If the client check fails, the method returns without a message or progress
        // dialog. The progress dialog shown here is closed in onWXPayResult when the response
        // event arrives.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(_mActivity, wepayBody.getAppId());
        // 将该app注册到微信
        msgApi.registerApp(wepayBody.getAppId());
        // 微信客户端是否支持支付
        boolean isPaySupported = msgApi.getWXAppSupportAPI() >= 570425345;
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
            msgApi.sendReq(req);
        }
    }

    /**
     * Runs for every WXPayRespEvent posted while this fragment is registered. Code 0 goes to
     * onPaySuccess with an empty Bundle, and -1 shows a message to check the order; every code
     * refreshes lastTime and closes the progress dialog.
     */
    @Subscribe
    public void onWXPayResult(WXPayRespEvent event) {
        ((BaseActivity) _mActivity).closeProgressDialog();
        lastTime = System.currentTimeMillis();
        if (event.errCode == 0) {
            //支付成功
            onPaySuccess(new Bundle());
        } else {
            if (event.errCode == -2) {
                //用户取消支付
            } else if (event.errCode == -1) {
                //支付结果未知
                Snackbar.make(binding.button, "支付结果未知，请到订单查看", Snackbar.LENGTH_LONG).show();
            }
        }
    }


    //支付成功 --> 支付结果页面
    private void onPaySuccess(Bundle bundle) {
        // Called from the Alipay handler with the SDK result, or from onWXPayResult with an empty
        // Bundle. Precedence: an h5JumpUrl without grab/winningInfo?id opens that page; otherwise
        // an order of type 6 with upgradeCombo opens the shop detail page built from
        // Urls.HEAD_URL_H5 and the order id. Otherwise OrderStatusChangeEvent is posted and
        // PaySuccessFragment starts with the caller's bundle plus orderId and goodsName.
        if (!TextUtils.isEmpty(h5JumpUrl) && !h5JumpUrl.contains("grab/winningInfo?id")) {
            Bundle webBundle = new Bundle();
            WebPageType webPageType = new WebPageType();
            webPageType.setTitle(WebViewPageType.Shop.title);
            webPageType.setUrl(h5JumpUrl);
            webBundle.putSerializable("webPageType", webPageType);
            EventBus.getDefault().post(new StartFragmentWithPopEvent(ShopWebViewFragment.newInstance(webBundle)));
        } else {
            if (order.getType() == 6 && order.getUpgradeCombo()) {
                Bundle webBundle = new Bundle();
                WebPageType webPageType = new WebPageType();
                webPageType.setTitle(WebViewPageType.Shop.title);
                webPageType.setUrl(Urls.HEAD_URL_H5 + "shop/index.html#/pay/detail/orderId/" + order.getId());
                webBundle.putSerializable("webPageType", webPageType);
                EventBus.getDefault().post(new StartFragmentWithPopEvent(ShopWebViewFragment.newInstance(webBundle)));
            } else {
                EventBus.getDefault().post(new OrderStatusChangeEvent());
                bundle.putLong("orderId", order.getId());
                bundle.putString("goodsName", order.getOrderName());
                start(PaySuccessFragment.newInstance(bundle));
            }
        }
    }

    //支付成功 --> 支付结果页面
    private void onPaySuccess(PayStatus payStatus, Order order) {
        // Same precedence as the Bundle overload, used when stored value covered the whole order.
        // Its first branch calls startWithPop directly, and the success page also receives the
        // PayStatus; the order parameter shadows the field of the same name.
        if (!TextUtils.isEmpty(h5JumpUrl) && !h5JumpUrl.contains("grab/winningInfo?id")) {
            Bundle bundle = new Bundle();
            WebPageType webPageType = new WebPageType();
            webPageType.setTitle(WebViewPageType.Shop.title);
            webPageType.setUrl(h5JumpUrl);
            bundle.putSerializable("webPageType", webPageType);
            startWithPop(ShopWebViewFragment.newInstance(bundle));
        } else {
            if (order.getType() == 6 && order.getUpgradeCombo()) {
                Bundle bundle = new Bundle();
                WebPageType webPageType = new WebPageType();
                webPageType.setTitle(WebViewPageType.Shop.title);
                webPageType.setUrl(Urls.HEAD_URL_H5 + "shop/index.html#/pay/detail/orderId/" + order.getId());
                bundle.putSerializable("webPageType", webPageType);
                EventBus.getDefault().post(new StartFragmentWithPopEvent(ShopWebViewFragment.newInstance(bundle)));
            } else {
                EventBus.getDefault().post(new OrderStatusChangeEvent());
                Bundle bundle = new Bundle();
                bundle.putSerializable("PayStatus", payStatus);
                bundle.putLong("orderId", order.getId());
                bundle.putString("goodsName", order.getOrderName());
                start(PaySuccessFragment.newInstance(bundle));
            }
        }
    }

    /**
     * Set by onPaySuccessEvent; while it is false, a back press with a loaded order asks the
     * server to reverse it.
     */
    private boolean paySuccess;

    /**
     * 支付完成后,界面转向
     */
    @Subscribe
    public void onPaySuccessEvent(PaySuccessEvent event) {
        // postDelayed makes the keyboard hide and pop run later from the button's message queue
        // rather than inside the event delivery.
        paySuccess = true;
        binding.button.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputUtil.hide(_mActivity, binding.etOmgPwd);
                pop();
            }
        }, 1);
    }

    @Subscribe
    public void onAddPayPwdSuccessEvent(AddPayPwdSuccessEvent event) {
        // Re-reads the user after a pay password is set, so selectPayment and the focus listener
        // see the new isHasPayPwd value.
        user = AppContext.getUser_2();
    }

    /**
     * 用户还没有设置米支付密码 提示 设置支付密码
     */
    private void showDialog() {
        // The positive button opens CheckPhoneFragment with IsLoginPass false; the negative button
        // and a cancel simply close the dialog.
        dialog = new AlertDialog.Builder(_mActivity)
                .setMessage("您还没有设置支付密码")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("IsLoginPass", false);
                        start(CheckPhoneFragment.newInstance(bundle));
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", null).setCancelable(true).create();
        dialog.show();
        // Buttons are recoloured after show(), because AlertDialog builds its buttons when it is
        // shown and getButton returns null before that.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
    }

    /**
     * 米币不可用时提示,确认后继续提交支付
     *
     * @param content 提示内容
     */
    public void showFrostDialog(String content, final SelectPaymentBody requestBody) {
        // The prepared body is captured by the listener and submitted unchanged on confirm;
        // cancelling drops it and leaves the user on this screen to change the selection.
        AlertDialog dialog = new AlertDialog.Builder(_mActivity).setTitle("温馨提示").setMessage(content)
                .setPositiveButton("确认支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        doSubmit(requestBody);
                    }
                })
                .setNegativeButton("取消", null).create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
    }

    /**
     * 获取积分,充值余额 等
     */
    private void doGetPoint() {
        // Reads the saved city from shared preferences for the cityId parameter. This runs only
        // after getOrderInfo succeeds, so the limits set here arrive after the order is shown.
        City mCity = SPUtil.getObjFromShare("city", City.class);
        //用户请求
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/user/pointAccountForPay?cityId=%s", mCity.getId()), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (result.getErrcode() == 0) {
                    pointForPay = JsonUtil.toObject(result.getData(), PointForPay.class);
                    if (pointForPay != null) {
                        // The user's password flags are copied from the response and saved, so the
                        // pay-password checks use the server's current state.
                        user = AppContext.getUser_2();
                        user.setHasPwd(pointForPay.getUser().isHasPwd());
                        user.setHasPayPwd(pointForPay.getUser().isHasPayPwd());
                        AppContext.saveUser(user);
                        // Usable points are canCarryPoint plus notWithdrawPoint plus
                        // recommendIncomeCanCarryPoint, minus the three locked amounts and
                        // cancelRewardPoint, with any null part counted as zero. Example: 100 + 20
                        // + 5 - (10 + 0 + 3 + 2) = 110.
                        totalOmgMoney = pointForPay.getCanCarryPoint() == null ? BigDecimal.valueOf(0) : pointForPay.getCanCarryPoint();
                        if (pointForPay.getNotWithdrawPoint() != null) {
                            totalOmgMoney = totalOmgMoney.add(pointForPay.getNotWithdrawPoint());
                        }
                        if (pointForPay.getRecommendIncomeCanCarryPoint() != null) {
                            totalOmgMoney = totalOmgMoney.add(pointForPay.getRecommendIncomeCanCarryPoint());
                        }
                        BigDecimal subtractPint = BigDecimal.valueOf(0);
                        if (pointForPay.getLockedPayingCanCarryPoint() != null) {
                            subtractPint = subtractPint.add(pointForPay.getLockedPayingCanCarryPoint());
                        }
                        if (pointForPay.getLockedPayingNotWithdrawPoint() != null) {
                            subtractPint = subtractPint.add(pointForPay.getLockedPayingNotWithdrawPoint());
                        }
                        if (pointForPay.getCancelRewardPoint() != null) {
                            subtractPint = subtractPint.add(pointForPay.getCancelRewardPoint());
                        }
                        if (pointForPay.getLockedPayingRecommendIncomeCanCarryPoint() != null) {
                            subtractPint = subtractPint.add(pointForPay.getLockedPayingRecommendIncomeCanCarryPoint());
                        }
                        totalOmgMoney = totalOmgMoney.subtract(subtractPint);
                        binding.tvTotalMoney.setText("现有" + totalOmgMoney.setScale(2, BigDecimal.ROUND_HALF_DOWN) + "米");
                        //悠全米
                        totalOmgMoneyNoCharge = pointForPay.getCanCarryPointNoCharge() == null ? BigDecimal.valueOf(0) : pointForPay.getCanCarryPointNoCharge();
                        // The no-charge box hides when the raw total is exactly zero; its locked
                        // amount is subtracted only in the visible branch, after this check.
                        if (totalOmgMoneyNoCharge != null && totalOmgMoneyNoCharge.compareTo(BigDecimal.valueOf(0)) == 0) {
                            binding.checkBoxNoCharge.setVisibility(View.GONE);
                        } else {
                            binding.checkBoxNoCharge.setVisibility(View.VISIBLE);
                            if (pointForPay.getLockedPayingCanCarryPointNoCharge() != null) {
                                totalOmgMoneyNoCharge = totalOmgMoneyNoCharge.subtract(pointForPay.getLockedPayingCanCarryPointNoCharge());
                            }
                            binding.tvTotalMoneyNoCharge.setText("现有" + totalOmgMoneyNoCharge.setScale(2, BigDecimal.ROUND_HALF_DOWN) + "店铺收益米");
                        }

                        //充值余额 金额
                        totalBalance = BigDecimal.valueOf(0);
                        if (pointForPay.getNoWithdrawBalance() != null && pointForPay.getNoWithdrawBalance().compareTo(BigDecimal.valueOf(0)) == 1) {
                            totalBalance = pointForPay.getNoWithdrawBalance();
                        }
                        if (pointForPay.getCanWithdrawBalance() != null && pointForPay.getCanWithdrawBalance().compareTo(BigDecimal.valueOf(0)) == 1) {
                            totalBalance = totalBalance.add(pointForPay.getCanWithdrawBalance());
                        }
                        if (pointForPay.getLockedPayingCanWithdrawBalance() != null) {
                            totalBalance = totalBalance.subtract(pointForPay.getLockedPayingCanWithdrawBalance());
                        }
                        if (pointForPay.getLockedPayingNoWithdrawBalance() != null) {
                            totalBalance = totalBalance.subtract(pointForPay.getLockedPayingNoWithdrawBalance());
                        }

                        if (totalBalance.compareTo(BigDecimal.valueOf(0)) == 1) {
                            binding.checkBoxBalance.setVisibility(View.VISIBLE);
                            binding.tvTotalBalance.setText("现有" + totalBalance.setScale(2, BigDecimal.ROUND_HALF_DOWN) + "充值余额");
                        } else {
                            binding.checkBoxBalance.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // On failure only the dialog closes; the limits keep their previous values.
            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });
    }

    /**
     * Millisecond timestamp that doSubmit places in the gateway header.
     */
    long lastTime;

    @Override
    public boolean onBackPressedSupport() {
        // Handles both the system back key and the toolbar arrow. Unless payment succeeded, a
        // loaded order is sent to api/order/reverse with outTradeNo and sellerId; the reply is
        // ignored and the screen pops at once, and returning true consumes the back press.
        if (!paySuccess && order != null) {
            ReverseOrderBody body = new ReverseOrderBody();
            body.setOutTradeNo(outTradeNo);
            body.setSellerId(sellerId);

            HttpHelper.getHelper().httpsOrderPost("api/order/reverse", HeaderHelper.getHeader(), body, new ObjectHttpResponseHandler() {
                @Override
                public void onSuccess(ApiResult result) {

                }

                @Override
                public void onFailed(int status) {

                }
            });
        }
        // Hides the keyboard attached to the password field before leaving the screen.
        InputUtil.hide(_mActivity, binding.etOmgPwd);
        pop();
        return true;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads the order when this screen becomes visible again, for example when
        // CheckPhoneFragment closes. This happens only once an order is loaded and it has no
        // bankPayWay. The reload resets totalPrice and realAmount and runs showData and doGetPoint
        // again, while the typed amounts and checkbox states stay.
        if (order != null && order.getBankPayWay() == null) {
            getOrderInfo();
        }
    }
}
