/*
 * Lets the user pay a mall order by combining one in-app deduction (points, non-charge points,
 * stored balance, operator revenue or exchange points) with an Alipay or WeChat payment for
 * whatever cash remains. Loading is a chain: initViews calls doGetPoint, which fetches the point
 * account and then getOrderInfo, which fetches the order and its payment methods. showData and
 * showPointData then fill the screen and compute the available totals. The check boxes and their
 * amount fields write shared BigDecimal fields, and calcAmount turns these into realAmount, the
 * cash remainder. selectPayment validates that state and the pay password before doSubmit posts to
 * the gateway, and every successful path ends in one of the two onPaySuccess overloads.
 */
package com.tn.omg.common.app.fragment.mall;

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
import com.tn.omg.common.app.fragment.mall.wholesale.MallGroupPaySuccessFragment;
import com.tn.omg.common.app.fragment.order.ShopWebViewFragment;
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
import com.tn.omg.common.event.mall.MallOrdersDetailCloseEvent;
import com.tn.omg.common.event.mall.MallProductRefreshEvent;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.model.account.PayPwdErrorRecord;
import com.tn.omg.common.model.order.Order;
import com.tn.omg.common.model.order.OrderInfo;
import com.tn.omg.common.model.order.PayStatus;
import com.tn.omg.common.model.order.Payment;
import com.tn.omg.common.model.order.SelectPaymentBody;
import com.tn.omg.common.model.order.WepayBody;
import com.tn.omg.common.model.point.PointForPay;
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
import com.tn.omg.common.utils.NumRangeInputFilter;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.T;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MallChoosePayWayPointFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    FragmentChoosePayWayPointBinding binding;

    /**
     * Payment methods delivered with the order. getCheckedPayWay scans this list for the entry the
     * adapter marked selected.
     */
    List<Payment> payments;
    /**
     * Set by selectPayment when a cash remainder needs a method. doSubmit reads its class name to
     * choose between Alipay and WeChat, so it must be set before a payment with a remainder is
     * submitted.
     */
    private Payment selectedPayment;
    private Order order;
    /**
     * Order number from the orderId argument. It keys the payWay query and the gateway request,
     * and it is passed on to the success screen as orderNo.
     */
    private String outTradeNo;
    /**
     * Cash remainder after deductions. getOrderInfo seeds it with totalPrice, and showData
     * subtracts deductions already stored on the order. calcAmount then recomputes it as
     * totalPrice minus the amount of the checked deduction.
     */
    private BigDecimal realAmount;
    private OrderInfo orderInfo;
    private long sellerId;
    private String payPwd;
    /**
     * Pay-password error record, stored in shared preferences under PAY_PWD_ERR_COUNT plus the
     * user id. initPwdErrorRecord reloads it before each check and before each error dialog.
     */
    PayPwdErrorRecord record;
    /**
     * Optional argument that allows paying with exchange points. Without it the checkBoxUFull box
     * stays hidden, and its checked branch skips the balance checks.
     */
    private boolean canUFCoin;
    private boolean groupBooking;
    private ShopDishesService shopDishesService;
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Optional name of the calling screen. It is copied into the success bundle, and when it
     * equals MallOrdersDetailFragment a successful payment also posts an event that closes that
     * screen.
     */
    private String come = null;
    private User user;

    /**
     * omg_money, omg_moneyNoCharge, payingBalance, payingOperatorRevenue and payUFull hold what
     * the user typed into each deduction field. The matching total* fields hold what the account
     * has available, as set by showPointData. Each TextWatcher compares the typed amount against
     * totalPrice and against its available total.
     */
    private BigDecimal omg_money = BigDecimal.valueOf(0L);
    private BigDecimal omg_moneyNoCharge = BigDecimal.valueOf(0L);
    private BigDecimal totalOmgMoney = BigDecimal.valueOf(0L);
    private BigDecimal totalOmgMoneyNoCharge = BigDecimal.valueOf(0L);
    /**
     * Order payable amount, set by getOrderInfo. It is the upper bound for every deduction field
     * and the base from which realAmount is computed.
     */
    private BigDecimal totalPrice = BigDecimal.valueOf(0L);
    private BigDecimal payingBalance = BigDecimal.valueOf(0L);
    private BigDecimal totalBalance = BigDecimal.valueOf(0L);
    private BigDecimal totalOperatorRevenue = BigDecimal.valueOf(0L);
    private BigDecimal payingOperatorRevenue = BigDecimal.valueOf(0L);
    private BigDecimal totalUFull = BigDecimal.valueOf(0L);
    private BigDecimal payUFull = BigDecimal.valueOf(0L);
    /**
     * Wrong pay-password count within the current window. At five or more, a password payment is
     * blocked until the password is reset.
     */
    private int pwdErrorCount = 0;
    /**
     * Page URL from the jumpToChildMessage argument. When it is set and does not contain
     * grab/winningInfo?id, a successful payment opens this page in a web view instead of the
     * success screen.
     */
    private String h5JumpUrl;
    /**
     * Point-account response loaded by doGetPoint. showPointData derives the available totals from
     * it, and selectPayment reads its point status.
     */
    private PointForPay pointForPay;
    private boolean paySuccess;
    /**
     * Set once the gateway accepts a payment. From then on, onSupportVisible reloads the order
     * each time this fragment becomes visible again.
     */
    private boolean submitPay = false;
    /**
     * Set together with submitPay. It makes doGetPoint skip the point-account request and go
     * straight to getOrderInfo.
     */
    private boolean doPay;
    /**
     * Builds the fragment with the bundle that carries orderId and merchantId, plus the optional
     * keys that initViews checks with containsKey.
     */
    public static MallChoosePayWayPointFragment newInstance(Bundle bundle) {
        MallChoosePayWayPointFragment fragment = new MallChoosePayWayPointFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_choose_pay_way_point, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    /**
     * Reads the arguments, starts the data load and wires every listener. It must run after the
     * binding is inflated. It registers on EventBus so that WeChat results, pay-success events and
     * pay-password events reach this fragment.
     */
    private void initViews() {
        EventBus.getDefault().register(this);
        user = AppContext.getUser_2();
        shopDishesService = DbUtil.getShopDishesService();

        // getArguments() is dereferenced without a check, so the fragment has to be created with a
        // bundle, as newInstance does.
        outTradeNo = getArguments().getString("orderId");
        sellerId = getArguments().getLong("merchantId");
        h5JumpUrl = getArguments().getString("jumpToChildMessage");
        if (getArguments().containsKey("canUFCoin")) {
            canUFCoin = getArguments().getBoolean("canUFCoin");
        }
        if (getArguments().containsKey("come")) {
            come = getArguments().getString("come");
        }
        if (getArguments().containsKey("groupBooking")) {
            groupBooking = getArguments().getBoolean("groupBooking");
        }
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        doGetPoint();
        binding.includeToolbar.toolbar.setTitle("支付订单");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackPressedSupport();
            }
        });

        binding.button.setOnClickListener(this);
        // First value for the timestamp that doSubmit appends to the user id in the gateway
        // header.
        lastTime = System.currentTimeMillis();
        // The focus prompt is installed only when the user had no pay password at startup. Inside
        // it the user is re-read, so a password set in the meantime stops the dialog. The hidden
        // check keeps the dialog from opening while this fragment is hidden.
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
        // NumRangeInputFilter limits the raw input first. The watcher below then normalises the
        // text and turns it into omg_money.
        binding.etPoint.setFilters(new InputFilter[]{new NumRangeInputFilter()});
        binding.etPoint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Normalises the text in three steps. More than two decimals are cut off, a lone dot
            // becomes 0., and a leading zero that is not followed by a dot collapses to 0. For
            // example, in 12.345 the dot is at index 2 with three digits after it, so the text is
            // cut to indexOf + 3 characters, which gives 12.34; 05 becomes 0. Each setText
            // re-enters the watcher with the corrected text.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        binding.etPoint.setText(s);
                        binding.etPoint.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    binding.etPoint.setText(s);
                    binding.etPoint.setSelection(2);
                }
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        binding.etPoint.setText(s.subSequence(0, 1));
                        binding.etPoint.setSelection(1);
                        return;
                    }
                }
            }

            // Turns the text into omg_money. Empty text resets the amount to zero, restores the
            // prompt and recalculates, and a lone dot is cleared. A value above totalPrice or
            // above the available points drops the last typed character and returns before
            // calcAmount; the resulting setText runs this watcher again with the shorter text.
            // With totalPrice 50, typing 500 leaves 50.
            @Override
            public void afterTextChanged(Editable s) {
                String inputText = binding.etPoint.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    binding.tvPoint.setText(String.format("请输入支付%s", AppContext.getContext().getString(R.string.tnPayPoint)));
                    binding.etPoint.setCompoundDrawables(null, null, null, null);
                    omg_money = BigDecimal.valueOf(0L);
                    binding.tvRealAmount.setText(String.format("实付款：¥%s", MyUtils.getBigDecimalVal(totalPrice)));
                    calcAmount();
                } else {
                    if (".".equals(s.toString().trim())) {
                        binding.etPoint.setText("");
                    } else {
                        binding.tvPoint.setText("");
                        // Parsing goes through a double, and BigDecimal.valueOf takes the double's
                        // string form, so 12.34 stays 12.34.
                        omg_money = BigDecimal.valueOf(Double.parseDouble(inputText));

                        L.v("输入的积分价格：" + inputText + "," + String.valueOf(omg_money) + "," + String.valueOf(totalPrice) + "," + omg_money.compareTo(totalPrice));
                        if (omg_money.compareTo(totalPrice) == 1) {
                            T.l("已超过需要支付的金额¥:" + totalPrice.setScale(2, BigDecimal.ROUND_HALF_DOWN));
                            binding.etPoint.setText(inputText.substring(0, inputText.length() - 1));
                            binding.etPoint.setSelection(binding.etPoint.getText().toString().length());
                            return;
                        } else if (omg_money.compareTo(totalOmgMoney.setScale(2, BigDecimal.ROUND_HALF_DOWN)) == 1) {
                            T.l("已超过可用米:" + totalOmgMoney.setScale(2, BigDecimal.ROUND_HALF_DOWN));
                            binding.etPoint.setText(inputText.substring(0, inputText.length() - 1));
                            binding.etPoint.setSelection(binding.etPoint.getText().toString().length());
                            return;
                        }

                        calcAmount();

                    }
                }
            }
        });

        binding.tvPointNoCharge.setOnClickListener(this);
        binding.etPointNoCharge.setFilters(new InputFilter[]{new NumRangeInputFilter()});
        binding.etPointNoCharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Same normalisation as the points field, applied to the non-charge points field.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        binding.etPointNoCharge.setText(s);
                        binding.etPointNoCharge.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    binding.etPointNoCharge.setText(s);
                    binding.etPointNoCharge.setSelection(2);
                }
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        binding.etPointNoCharge.setText(s.subSequence(0, 1));
                        binding.etPointNoCharge.setSelection(1);
                        return;
                    }
                }
            }

            // Same flow as the points watcher, except that the available limit,
            // totalOmgMoneyNoCharge, is compared without rounding. Once both limits pass,
            // calcAmount recomputes the remainder.
            @Override
            public void afterTextChanged(Editable s) {
                String inputText = binding.etPointNoCharge.getText().toString();
                L.v("输入的悠全积分价格1：" + inputText);
                if (TextUtils.isEmpty(s)) {
                    binding.tvPointNoCharge.setText(String.format("请输入支付%s", AppContext.getContext().getString(R.string.tnPayPointNoCharge)));
                    binding.etPointNoCharge.setCompoundDrawables(null, null, null, null);
                    omg_moneyNoCharge = BigDecimal.valueOf(0L);
                    binding.tvRealAmount.setText(String.format("实付款：¥%s", MyUtils.getBigDecimalVal(totalPrice)));
                    calcAmount();
                } else {
                    if (".".equals(s.toString().trim())) {
                        binding.etPointNoCharge.setText("");
                    } else {
                        binding.tvPointNoCharge.setText("");
                        omg_moneyNoCharge = BigDecimal.valueOf(Double.parseDouble(inputText));

                        if (omg_moneyNoCharge.compareTo(totalPrice) == 1) {
                            T.l("已超过需要支付的金额¥:" + totalPrice.setScale(2, BigDecimal.ROUND_HALF_DOWN));
                            binding.etPointNoCharge.setText(inputText.substring(0, inputText.length() - 1));
                            binding.etPointNoCharge.setSelection(binding.etPointNoCharge.getText().toString().length());
                            return;
                        } else {
                            L.v(String.valueOf(omg_moneyNoCharge) + "," + String.valueOf(totalOmgMoneyNoCharge));
                            if (omg_moneyNoCharge.compareTo(totalOmgMoneyNoCharge) == 1) {
                                T.s("已超过可用悠全米:" + totalOmgMoneyNoCharge.setScale(2, BigDecimal.ROUND_HALF_DOWN));
                                binding.etPointNoCharge.setText(inputText.substring(0, inputText.length() - 1));
                                binding.etPointNoCharge.setSelection(binding.etPointNoCharge.getText().toString().length());
                                return;
                            }
                        }
                        calcAmount();
                    }
                }
            }
        });

        binding.tvBalance.setOnClickListener(this);
        binding.etBalance.setFilters(new InputFilter[]{new NumRangeInputFilter()});
        binding.etBalance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Same normalisation as the points field, applied to the stored-balance field.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        binding.etBalance.setText(s);
                        binding.etBalance.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    binding.etBalance.setText(s);
                    binding.etBalance.setSelection(2);
                }
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        binding.etBalance.setText(s.subSequence(0, 1));
                        binding.etBalance.setSelection(1);
                        return;
                    }
                }
            }

            // Sets payingBalance and checks it first against totalPrice and then against
            // totalBalance. Either failure drops the last character and returns before calcAmount.
            @Override
            public void afterTextChanged(Editable s) {
                String inputText = binding.etBalance.getText().toString();
                L.v("输入的悠全积分价格1：" + inputText);
                if (TextUtils.isEmpty(s)) {
                    binding.tvBalance.setText(String.format("请输入支付%s", AppContext.getContext().getString(R.string.tnPayPrestoreAmount)));
                    binding.etBalance.setCompoundDrawables(null, null, null, null);
                    payingBalance = BigDecimal.valueOf(0L);
                    binding.tvRealAmount.setText(String.format("实付款：¥%s", MyUtils.getBigDecimalVal(totalPrice)));
                    calcAmount();
                } else {
                    if (".".equals(s.toString().trim())) {
                        binding.etBalance.setText("");
                    } else {
                        binding.tvBalance.setText("");
                        payingBalance = BigDecimal.valueOf(Double.parseDouble(inputText));
                        if (payingBalance.compareTo(totalPrice) == 1) {
                            T.l("已超过需要支付的金额¥:" + totalPrice.setScale(2, BigDecimal.ROUND_HALF_DOWN));
                            binding.etBalance.setText(inputText.substring(0, inputText.length() - 1));
                            binding.etBalance.setSelection(binding.etBalance.getText().toString().length());
                            return;
                        } else {
                            L.v(String.valueOf(payingBalance) + "," + String.valueOf(totalBalance));
                            if (payingBalance.compareTo(totalBalance) == 1) {
                                T.s("已超过可用充值余额:" + totalBalance.setScale(2, BigDecimal.ROUND_HALF_DOWN));
                                binding.etBalance.setText(inputText.substring(0, inputText.length() - 1));
                                binding.etBalance.setSelection(binding.etBalance.getText().toString().length());
                                return;
                            }
                        }
                        calcAmount();
                    }
                }
            }
        });

        binding.tvOperatorRevenue.setOnClickListener(this);
        binding.etOperatorRevenue.setFilters(new InputFilter[]{new NumRangeInputFilter()});
        binding.etOperatorRevenue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Same normalisation as the points field, applied to the operator-revenue field.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        binding.etOperatorRevenue.setText(s);
                        binding.etOperatorRevenue.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    binding.etOperatorRevenue.setText(s);
                    binding.etOperatorRevenue.setSelection(2);
                }
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        binding.etOperatorRevenue.setText(s.subSequence(0, 1));
                        binding.etOperatorRevenue.setSelection(1);
                        return;
                    }
                }
            }

            // Sets payingOperatorRevenue and checks it against totalPrice, then against
            // totalOperatorRevenue. Failures cut the last character, and the shorter text re-runs
            // this watcher.
            @Override
            public void afterTextChanged(Editable s) {
                String inputText = binding.etOperatorRevenue.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    binding.tvOperatorRevenue.setText(String.format("请输入支付%s", AppContext.getContext().getString(R.string.operator_revenue)));
                    binding.etOperatorRevenue.setCompoundDrawables(null, null, null, null);
                    payingOperatorRevenue = BigDecimal.valueOf(0L);
                    binding.tvRealAmount.setText(String.format("实付款：¥%s", MyUtils.getBigDecimalVal(totalPrice)));
                    calcAmount();
                } else {
                    if (".".equals(s.toString().trim())) {
                        binding.etOperatorRevenue.setText("");
                    } else {
                        binding.tvOperatorRevenue.setText("");
                        payingOperatorRevenue = BigDecimal.valueOf(Double.parseDouble(inputText));
                        if (payingOperatorRevenue.compareTo(totalPrice) == 1) {
                            T.l("已超过需要支付的金额¥:" + totalPrice.setScale(2, BigDecimal.ROUND_HALF_DOWN));
                            binding.etOperatorRevenue.setText(inputText.substring(0, inputText.length() - 1));
                            binding.etOperatorRevenue.setSelection(binding.etOperatorRevenue.getText().toString().length());
                            return;
                        } else {
                            L.v(String.valueOf(payingOperatorRevenue) + "," + String.valueOf(totalOperatorRevenue));
                            if (payingOperatorRevenue.compareTo(totalOperatorRevenue) == 1) {
                                T.s("已超过可用运营商收益:" + totalOperatorRevenue.setScale(2, BigDecimal.ROUND_HALF_DOWN));
                                binding.etOperatorRevenue.setText(inputText.substring(0, inputText.length() - 1));
                                binding.etOperatorRevenue.setSelection(binding.etOperatorRevenue.getText().toString().length());
                                return;
                            }
                        }
                        calcAmount();
                    }
                }
            }
        });

        binding.tvUFull.setOnClickListener(this);
        binding.etUFull.setFilters(new InputFilter[]{new NumRangeInputFilter()});
        binding.etUFull.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Same normalisation as the points field, applied to the exchange-point field.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        binding.etUFull.setText(s);
                        binding.etUFull.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    binding.etUFull.setText(s);
                    binding.etUFull.setSelection(2);
                }
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        binding.etUFull.setText(s.subSequence(0, 1));
                        binding.etUFull.setSelection(1);
                        return;
                    }
                }
            }

            // Handles the exchange-point field, which differs from the other four: any entered
            // amount is raised to the full price before the limit checks.
            @Override
            public void afterTextChanged(Editable s) {
                String inputText = binding.etUFull.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    // With empty text, the hint shows the insufficient-balance text whenever
                    // totalPrice is at least totalUFull. onCheckedChanged uses the same condition
                    // to disable the button.
                    if (totalPrice.compareTo(totalUFull) >= 0) {
                        binding.tvUFull.setText("余额不足");
                    } else {
                        binding.tvUFull.setText(String.format("请输入支付%s", AppContext.getContext().getString(R.string.uf_revenue)));
                    }
                    binding.etUFull.setCompoundDrawables(null, null, null, null);
                    payUFull = BigDecimal.valueOf(0L);
                    binding.tvRealAmount.setText(String.format("实付款：¥%s", MyUtils.getBigDecimalVal(totalPrice)));
                    calcAmount();
                } else {
                    if (".".equals(s.toString().trim())) {
                        binding.etUFull.setText("");
                    } else {
                        binding.tvUFull.setText("");
                        payUFull = BigDecimal.valueOf(Double.parseDouble(inputText));

                        // Exchange points can only cover the whole price, so a smaller entry is
                        // replaced by totalPrice. With totalPrice 30, typing 2 sets payUFull and
                        // the field to 30, and that setText re-enters this watcher with an amount
                        // equal to the price.
                        if (payUFull.doubleValue() < totalPrice.doubleValue()) {
                            payUFull = totalPrice;
                            binding.etUFull.setText(MyUtils.getBigDecimalVal(payUFull));
                            binding.etUFull.setSelection(binding.etUFull.getText().toString().length());
                        }


                        if (payUFull.compareTo(totalPrice) == 1) {
                            T.l("已超过需要支付的金额¥:" + totalPrice.setScale(2, BigDecimal.ROUND_HALF_DOWN));
                            binding.etUFull.setText(inputText.substring(0, inputText.length() - 1));
                            binding.etUFull.setSelection(binding.etUFull.getText().toString().length());
                            return;
                        } else {
                            L.v(String.valueOf(payUFull) + "," + String.valueOf(totalUFull));
                            // Above the exchange balance, a toast shows the available amount and
                            // the method returns before calcAmount, so realAmount keeps its
                            // earlier value.
                            if (payUFull.compareTo(totalUFull) == 1) {
                                T.s("已超过可用置换米余额:" + totalUFull.setScale(2, BigDecimal.ROUND_HALF_DOWN));
                                binding.etUFull.setText("余额不足");
                                binding.etUFull.setSelection(binding.etUFull.getText().toString().length());
                                return;
                            }
                        }
                        calcAmount();
                    }
                }
            }
        });

        // All five boxes share onCheckedChanged, which keeps at most one of them checked.
        binding.checkBox3.setOnCheckedChangeListener(this);
        binding.checkBoxNoCharge.setOnCheckedChangeListener(this);
        binding.checkBoxBalance.setOnCheckedChangeListener(this);
        binding.checkBoxOperatorRevenue.setOnCheckedChangeListener(this);
        binding.checkBoxUFull.setOnCheckedChangeListener(this);

        // The listener only logs the action id and returns false, so the keyboard's default action
        // still runs.
        binding.etOmgPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                L.v("键盘的点击事件：" + actionId);
                return false;
            }
        });
    }

    /**
     * Recomputes realAmount and the summary row from the checked deduction box. Each checked
     * branch shows the consumed amount and the password row only when its amount is positive, and
     * it sets realAmount to totalPrice minus that amount. onCheckedChanged keeps one box checked,
     * so one branch normally applies. Example: totalPrice 100 with 30 points gives realAmount 70.
     */
    private void calcAmount() {
        if (binding.checkBoxNoCharge.isChecked() || binding.checkBox3.isChecked() || binding.checkBoxBalance.isChecked() || binding.checkBoxOperatorRevenue.isChecked() || binding.checkBoxUFull.isChecked()) {

            if (binding.checkBoxNoCharge.isChecked()) {
                if (omg_moneyNoCharge.compareTo(BigDecimal.valueOf(0)) == 1) {
                    binding.tvPayIntegral.setText(String.format("消耗%s：%s", AppContext.getContext().getString(R.string.tnPayPointNoCharge), MyUtils.getBigDecimalVal(omg_moneyNoCharge)));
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
                    binding.tvPayIntegral.setText(String.format("消耗%s：%s", AppContext.getContext().getString(R.string.tnPayPoint), MyUtils.getBigDecimalVal(omg_money)));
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
                    binding.tvPayIntegral.setText(String.format("消耗%s：%s", AppContext.getContext().getString(R.string.tnPayPrestoreAmount), MyUtils.getBigDecimalVal(payingBalance)));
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
            if (binding.checkBoxOperatorRevenue.isChecked()) {
                if (payingOperatorRevenue.compareTo(BigDecimal.valueOf(0)) == 1) {
                    binding.tvPayIntegral.setText(String.format("消耗%s：%s", AppContext.getContext().getString(R.string.operator_revenue), MyUtils.getBigDecimalVal(payingOperatorRevenue)));
                    binding.rlPwdInput.setVisibility(View.VISIBLE);
                    binding.tvPayIntegral.setVisibility(View.VISIBLE);
                } else {
                    binding.tvPayIntegral.setText(" ");
                    binding.rlPwdInput.setVisibility(View.GONE);
                    binding.tvPayIntegral.setVisibility(View.GONE);
                }
                realAmount = totalPrice.subtract(payingOperatorRevenue);
                L.v("checkBoxNoCharge订单总价：" + totalPrice + ",实付价格：" + realAmount + ",支付运营商收益:" + payingOperatorRevenue);
            }

            if (binding.checkBoxUFull.isChecked()) {
                if (payUFull.compareTo(BigDecimal.valueOf(0)) == 1) {
                    binding.tvPayIntegral.setText(String.format("消耗%s：%s", AppContext.getContext().getString(R.string.uf_revenue), MyUtils.getBigDecimalVal(payUFull)));
                    binding.rlPwdInput.setVisibility(View.VISIBLE);
                    binding.tvPayIntegral.setVisibility(View.VISIBLE);
                } else {
                    binding.tvPayIntegral.setText(" ");
                    binding.rlPwdInput.setVisibility(View.GONE);
                    binding.tvPayIntegral.setVisibility(View.GONE);
                }
                realAmount = totalPrice.subtract(payUFull);
                L.v("checkBoxUFull：" + totalPrice + ",实付价格：" + realAmount + ",支付置换米收益:" + payUFull);
            } else {
                binding.tvConsumerTips.setVisibility(View.GONE);
                binding.button.setBackgroundColor(_mActivity.getResources().getColor(R.color.black));
                binding.button.setTextColor(_mActivity.getResources().getColor(R.color.member_gold_2));
                binding.button.setEnabled(true);
            }


            // The payment list is shown only while at least one cent of cash is left after
            // truncation, and it stays hidden while exchange points are checked. A remainder of
            // 0.004 rounds down to 0.00 and hides the list.
            if (realAmount.setScale(2, BigDecimal.ROUND_DOWN).compareTo(BigDecimal.valueOf(0)) == 1) {
                if (binding.checkBoxUFull.isChecked()) {
                    binding.listView.setVisibility(View.GONE);
                } else {
                    binding.listView.setVisibility(View.VISIBLE);
                }
            } else {
                binding.listView.setVisibility(View.GONE);
            }
        } else {
            realAmount = totalPrice;
            binding.listView.setVisibility(View.VISIBLE);
            binding.tvPayIntegral.setText("");
            binding.rlPwdInput.setVisibility(View.GONE);
            binding.tvPayIntegral.setVisibility(View.GONE);

            binding.button.setBackgroundColor(_mActivity.getResources().getColor(R.color.black));
            binding.button.setTextColor(_mActivity.getResources().getColor(R.color.member_gold_2));
            binding.button.setEnabled(true);
        }
        // The label uses half-down rounding while the list check truncates. A remainder of 0.006
        // therefore shows ¥0.01 here, while the list stays hidden because 0.006 truncates to 0.00.
        binding.tvRealAmount.setText("实付款：¥" + realAmount.setScale(2, BigDecimal.ROUND_HALF_DOWN));

    }

    /**
     * Handles the five deduction boxes the same way. The password field is cleared, the box's
     * panel follows its state, and checking a box unchecks every other one. Each unchecked box
     * re-enters this method to hide its own panel and recalculate. A newly checked field is
     * pre-filled with the smaller of totalPrice and the available amount; that setText runs the
     * field's TextWatcher, which sets the amount and calls calcAmount before the final call here.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (compoundButton == binding.checkBox3) {
            binding.etOmgPwd.setText("");
            binding.llPointParent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            if (isChecked && binding.checkBoxNoCharge.isChecked()) {
                binding.checkBoxNoCharge.setChecked(false);
            }
            if (isChecked && binding.checkBoxBalance.isChecked()) {
                binding.checkBoxBalance.setChecked(false);
            }
            if (isChecked && binding.checkBoxOperatorRevenue.isChecked()) {
                binding.checkBoxOperatorRevenue.setChecked(false);
            }
            if (isChecked && binding.checkBoxUFull.isChecked()) {
                binding.checkBoxUFull.setChecked(false);
            }

            if (isChecked) {
                // With a price of 80 and 50 points available, the field gets 50. With a price of
                // 40 it gets 40, which leaves nothing to pay in cash.
                if (totalPrice.compareTo(totalOmgMoney) >= 0) {
                    binding.etPoint.setText(totalOmgMoney + "");
                } else {
                    binding.etPoint.setText(totalPrice + "");
                }
            }
            calcAmount();
        } else if (compoundButton == binding.checkBoxNoCharge) {
            binding.etOmgPwd.setText("");
            binding.llPointNoChargeParent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            if (isChecked && binding.checkBox3.isChecked()) {
                binding.checkBox3.setChecked(false);
            }
            if (isChecked && binding.checkBoxBalance.isChecked()) {
                binding.checkBoxBalance.setChecked(false);
            }
            if (isChecked && binding.checkBoxOperatorRevenue.isChecked()) {
                binding.checkBoxOperatorRevenue.setChecked(false);
            }
            if (isChecked && binding.checkBoxUFull.isChecked()) {
                binding.checkBoxUFull.setChecked(false);
            }

            if (isChecked) {
                if (totalPrice.compareTo(totalOmgMoneyNoCharge) >= 0) {
                    binding.etPointNoCharge.setText(totalOmgMoneyNoCharge + "");
                } else {
                    binding.etPointNoCharge.setText(totalPrice + "");
                }
            }

            calcAmount();
        } else if (compoundButton == binding.checkBoxBalance) {
            binding.etOmgPwd.setText("");
            binding.llBalanceParent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            if (isChecked && binding.checkBox3.isChecked()) {
                binding.checkBox3.setChecked(false);
            }
            if (isChecked && binding.checkBoxNoCharge.isChecked()) {
                binding.checkBoxNoCharge.setChecked(false);
            }
            if (isChecked && binding.checkBoxOperatorRevenue.isChecked()) {
                binding.checkBoxOperatorRevenue.setChecked(false);
            }
            if (isChecked && binding.checkBoxUFull.isChecked()) {
                binding.checkBoxUFull.setChecked(false);
            }

            if (isChecked) {
                if (totalPrice.compareTo(totalBalance) >= 0) {
                    binding.etBalance.setText(totalBalance + "");
                } else {
                    binding.etBalance.setText(totalPrice + "");
                }
            }

            calcAmount();
        } else if (compoundButton == binding.checkBoxOperatorRevenue) {
            binding.etOmgPwd.setText("");
            binding.llOperatorRevenueParent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            if (isChecked && binding.checkBox3.isChecked()) {
                binding.checkBox3.setChecked(false);
            }
            if (isChecked && binding.checkBoxNoCharge.isChecked()) {
                binding.checkBoxNoCharge.setChecked(false);
            }
            if (isChecked && binding.checkBoxBalance.isChecked()) {
                binding.checkBoxBalance.setChecked(false);
            }
            if (isChecked && binding.checkBoxUFull.isChecked()) {
                binding.checkBoxUFull.setChecked(false);
            }

            if (isChecked) {
                if (totalPrice.compareTo(totalOperatorRevenue) >= 0) {
                    // This branch formats through MyUtils.getBigDecimalVal, while the three
                    // branches above write the BigDecimal's own toString.
                    binding.etOperatorRevenue.setText(MyUtils.getBigDecimalVal(totalOperatorRevenue));
                } else {
                    binding.etOperatorRevenue.setText(MyUtils.getBigDecimalVal(totalPrice));
                }
            }

            calcAmount();
        } else if (compoundButton == binding.checkBoxUFull) {
            binding.etOmgPwd.setText("");
            binding.llUFullParent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            if (isChecked && binding.checkBox3.isChecked()) {
                binding.checkBox3.setChecked(false);
            }
            if (isChecked && binding.checkBoxNoCharge.isChecked()) {
                binding.checkBoxNoCharge.setChecked(false);
            }
            if (isChecked && binding.checkBoxBalance.isChecked()) {
                binding.checkBoxBalance.setChecked(false);
            }
            if (isChecked && binding.checkBoxOperatorRevenue.isChecked()) {
                binding.checkBoxOperatorRevenue.setChecked(false);
            }

            // Exchange points cover the whole price or nothing. When totalPrice is at least
            // totalUFull, equality included, payUFull is zeroed, the field is cleared and the
            // button is disabled, with a tip showing the balance. Otherwise the field gets the
            // full price and the tip explains the rule. A price of 30 with a balance of 30
            // disables the button; with a balance of 31 the field gets 30.
            if (isChecked) {
                if (canUFCoin) {
                    if (totalPrice.compareTo(totalUFull) >= 0) {
                        payUFull = new BigDecimal(0);
                        binding.tvUFull.setText("余额不足");
                        binding.etUFull.setText("");
                        binding.tvConsumerTips.setText(String.format("置换米不足！当前置换米余额为%s", MyUtils.getBigDecimalVal(totalUFull)));
                        binding.button.setBackgroundColor(_mActivity.getResources().getColor(R.color.main_text_3));
                        binding.button.setTextColor(_mActivity.getResources().getColor(R.color.white));
                        binding.button.setEnabled(false);
                        binding.llUFullParent.setVisibility(View.VISIBLE);
                    } else {
                        binding.etUFull.setText(MyUtils.getBigDecimalVal(totalPrice));
                        binding.tvConsumerTips.setText("当前订单只含有置换米商品，可使用置换米支付，但使用置换米支付时不进入折返");
                        binding.button.setBackgroundColor(_mActivity.getResources().getColor(R.color.black));
                        binding.button.setTextColor(_mActivity.getResources().getColor(R.color.member_gold_2));
                        binding.button.setEnabled(true);
                        binding.llUFullParent.setVisibility(View.VISIBLE);
                    }
                    binding.tvConsumerTips.setVisibility(View.VISIBLE);
                } else {
                    binding.tvConsumerTips.setVisibility(View.GONE);
                    binding.button.setBackgroundColor(_mActivity.getResources().getColor(R.color.black));
                    binding.button.setTextColor(_mActivity.getResources().getColor(R.color.member_gold_2));
                    binding.button.setEnabled(true);
                }

            }

            calcAmount();
        }
    }

    /**
     * Kept up to date by onHiddenChanged so the focus listener in initViews does not open the
     * password dialog while this fragment is hidden.
     */
    boolean hidden;

    @Override
    public void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;
        super.onHiddenChanged(hidden);
    }

    /**
     * Matches the register call that initViews makes during onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The pay button hides the keyboard and runs selectPayment. Each hint label moves focus to its
     * amount field and opens the keyboard there.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button) {
            InputUtil.hide(_mActivity, binding.button);
            selectPayment();
        } else if (view.getId() == R.id.tvPointNoCharge) {
            binding.etPointNoCharge.requestFocus();
            InputUtil.show(_mActivity, binding.etPointNoCharge);

        } else if (view.getId() == R.id.tvPoint) {
            binding.etPoint.requestFocus();
            InputUtil.show(_mActivity, binding.etPoint);
        } else if (view.getId() == R.id.tvBalance) {
            binding.etBalance.requestFocus();
            InputUtil.show(_mActivity, binding.etBalance);
        } else if (view.getId() == R.id.tvOperatorRevenue) {
            binding.etOperatorRevenue.requestFocus();
            InputUtil.show(_mActivity, binding.etOperatorRevenue);
        } else if (view.getId() == R.id.tvUFull) {
            binding.etUFull.requestFocus();
            InputUtil.show(_mActivity, binding.etUFull);
        }
    }

    /**
     * Returns the first payment marked selected, or null when the list is missing, empty or has no
     * selection. selectPayment treats null as no method chosen.
     */
    private Payment getCheckedPayWay() {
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
     * Fills the order section; it does nothing while orderInfo is null. It must run after
     * getOrderInfo has set realAmount, because deductions already stored on the order are
     * subtracted here. With a price of 100 and a stored balance payment of 20, the shown remainder
     * is 80.
     */
    private void showData() {
        OrderInfo info = orderInfo;
        if (info != null) {
            showPointData();

            order = info.getOrder();
            payments = info.getPayments();
            binding.tvPrice.setText(String.format("订单总价:¥%s", MyUtils.getOrderPrice(order.getPayableAmount())));
            binding.tvOrderNo.setText("订单号：" + outTradeNo);
        // An order that carries a bank pay way hides all five deduction boxes and their panels.
        if (order.getBankPayWay() != null) {
            binding.checkBoxBalance.setVisibility(View.GONE);
            binding.checkBox3.setVisibility(View.GONE);
            binding.checkBoxNoCharge.setVisibility(View.GONE);
            binding.llBalanceParent.setVisibility(View.GONE);
            binding.llPointNoChargeParent.setVisibility(View.GONE);
            binding.llPointParent.setVisibility(View.GONE);
            binding.checkBoxOperatorRevenue.setVisibility(View.GONE);
            binding.llOperatorRevenueParent.setVisibility(View.GONE);
            binding.checkBoxUFull.setVisibility(View.GONE);
            binding.llUFullParent.setVisibility(View.GONE);
        }
            // Every stored deduction writes the same summary text, so when several are present the
            // last one checked here is the one shown, while all of them are subtracted.
            if (order.getPayBalance() > 0) {
                binding.tvPayIntegral.setText(String.format("消耗%s：%s", AppContext.getContext().getString(R.string.tnPayPrestoreAmount), String.valueOf(order.getPayBalance())));
                binding.rlPwdInput.setVisibility(View.VISIBLE);
                binding.tvPayIntegral.setVisibility(View.VISIBLE);
                realAmount = realAmount.subtract(BigDecimal.valueOf(order.getPayBalance()));
            }
            if (order.getPayPoint() > 0) {
                binding.tvPayIntegral.setText(String.format("消耗%s：%s", AppContext.getContext().getString(R.string.tnPayPoint), String.valueOf(order.getPayPoint())));
                binding.rlPwdInput.setVisibility(View.VISIBLE);
                binding.tvPayIntegral.setVisibility(View.VISIBLE);
                realAmount = realAmount.subtract(BigDecimal.valueOf(order.getPayPoint()));
            }
            if (order.getPayPointNoCharge() > 0) {
                binding.tvPayIntegral.setText(String.format("消耗%s：%s", AppContext.getContext().getString(R.string.tnPayPointNoCharge), String.valueOf(order.getPayPointNoCharge())));
                binding.rlPwdInput.setVisibility(View.VISIBLE);
                binding.tvPayIntegral.setVisibility(View.VISIBLE);
                realAmount = realAmount.subtract(BigDecimal.valueOf(order.getPayPointNoCharge()));
            }
            if (order.getExchangePoint() != null && order.getExchangePoint().doubleValue() > 0) {
                binding.tvPayIntegral.setText(String.format("消耗%s：%s", AppContext.getContext().getString(R.string.uf_revenue), MyUtils.getBigDecimalVal(order.getExchangePoint())));
                binding.rlPwdInput.setVisibility(View.VISIBLE);
                binding.tvPayIntegral.setVisibility(View.VISIBLE);
                realAmount = realAmount.subtract(order.getExchangePoint());
            }
            // Rounded down to two places here, whereas calcAmount rounds half-down for the same
            // label.
            binding.tvRealAmount.setText(String.format("实付款：¥%s", realAmount.setScale(2, BigDecimal.ROUND_DOWN)));

            // The list gets its adapter only when the payable amount is positive; at zero it stays
            // empty.
            if (order.getPayableAmount() > 0) {
                PaymentAdapter adapter = new PaymentAdapter(_mActivity, payments);
                binding.listView.setAdapter(adapter);
            }
        }
    }

    /**
     * Derives the available totals from pointForPay, treating each missing value as zero, and
     * shows an option only when its total is positive. It also copies the password flags from the
     * response into the stored user, which the password checks read later.
     */
    private void showPointData() {
        if (pointForPay != null) {
            user = AppContext.getUser_2();
            user.setHasPwd(pointForPay.getUser().isHasPwd());
            user.setHasPayPwd(pointForPay.getUser().isHasPayPwd());
            AppContext.saveUser(user);

            // Available points are carry plus not-withdraw plus recommend income, minus the three
            // locked amounts and the cancel reward. With 100, 20 and 5 against 10 locked, the
            // total is 115.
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
            binding.tvTotalMoney.setText(String.format("现有%s%s", MyUtils.getBigDecimalVal(totalOmgMoney), AppContext.getContext().getString(R.string.tnBalance)));

            // Non-charge points are the carry amount minus its locked part. Only a positive result
            // shows the box.
            totalOmgMoneyNoCharge = BigDecimal.valueOf(0);
            if (pointForPay.getCanCarryPointNoCharge() != null) {
                totalOmgMoneyNoCharge = pointForPay.getCanCarryPointNoCharge();
            }
            if (pointForPay.getLockedPayingCanCarryPointNoCharge() != null) {
                totalOmgMoneyNoCharge = totalOmgMoneyNoCharge.subtract(pointForPay.getLockedPayingCanCarryPointNoCharge());
            }

            if (totalOmgMoneyNoCharge.compareTo(BigDecimal.valueOf(0)) == 1) {
                binding.checkBoxNoCharge.setVisibility(View.VISIBLE);
                binding.tvTotalMoneyNoCharge.setText(String.format("现有%s%s", MyUtils.getBigDecimalVal(totalOmgMoneyNoCharge), AppContext.getContext().getString(R.string.tnBalance)));
            } else {
                binding.checkBoxNoCharge.setVisibility(View.GONE);
            }

            // Balance is the not-withdrawable amount plus the withdrawable amount, minus both
            // locked amounts. For example, 50 plus 30 minus 10 gives 70.
            totalBalance = BigDecimal.valueOf(0);
            if (pointForPay.getNoWithdrawBalance() != null) {
                totalBalance = pointForPay.getNoWithdrawBalance();
            }
            if (pointForPay.getCanWithdrawBalance() != null) {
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
                binding.tvTotalBalance.setText(String.format("现有%s%s", MyUtils.getBigDecimalVal(totalBalance), AppContext.getContext().getString(R.string.tnBalance)));
            } else {
                binding.checkBoxBalance.setVisibility(View.GONE);
            }

            // Exchange points are offered only when canUFCoin is set and the balance is positive.
            totalUFull = pointForPay.getCanExchangePoint() == null ? BigDecimal.valueOf(0) : pointForPay.getCanExchangePoint();
            if (canUFCoin) {
                if (totalUFull.compareTo(BigDecimal.valueOf(0)) == 1) {
                    binding.checkBoxUFull.setVisibility(View.VISIBLE);
                    binding.tvUFullBalance.setText(String.format("现有%s%s", MyUtils.getBigDecimalVal(totalUFull), AppContext.getContext().getString(R.string.tnBalance)));
                } else {
                    binding.checkBoxUFull.setVisibility(View.GONE);
                }
            } else {
                binding.checkBoxUFull.setVisibility(View.GONE);

            }
        }
    }


    /**
     * Loads the order and its payment methods for outTradeNo and sellerId. On errcode 0 it sets
     * totalPrice and resets realAmount to it before showData, so the subtraction of stored
     * deductions always starts from the full price. Other errcodes only close the progress dialog;
     * a network failure also shows a snackbar.
     */
    private void getOrderInfo() {
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        HttpHelper.getHelper().httpsOrderGet(String.format("api/pay/payWay?outTradeNo=%s&sellerId=%s", outTradeNo, sellerId), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (result.getErrcode() == 0) {
                    orderInfo = JsonUtil.toObject(result.getData(), OrderInfo.class);
                    totalPrice = BigDecimal.valueOf(orderInfo.getOrder().getPayableAmount());
                    realAmount = totalPrice;
                    L.v("init订单总价：" + String.valueOf(totalPrice) + "," + String.valueOf(realAmount));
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
     * Validates the screen and builds the gateway request in a fixed order: order checks, payment
     * method, amount limits, pay password, deduction amounts, then the frost confirmation or
     * doSubmit. Each failed check shows a message and returns without sending anything.
     */
    private void selectPayment() {

        final SelectPaymentBody requestBody = new SelectPaymentBody();
        requestBody.setOutTradeNo(outTradeNo);
        requestBody.setSellerId(sellerId);
        // order is set only by showData, so tapping pay before the order has loaded stops here.
        if (order == null) {
            Snackbar.make(binding.button, "订单有误,请重试", Snackbar.LENGTH_LONG).show();
            return;
        }
        // Only a negative payable amount is rejected here; a zero amount goes on to the checks
        // below.
        if (order.getPayableAmount() < 0) {
            Snackbar.make(binding.button, "订单金额有误", Snackbar.LENGTH_LONG).show();
            return;
        }

        // A method is required only while the remainder is still at least one cent after
        // truncation, so 0.004 sends null method fields. When realAmount is zero or less, the
        // method fields are not touched.
        if (realAmount.compareTo(BigDecimal.valueOf(0)) == 1) {
            if (realAmount.setScale(2, BigDecimal.ROUND_DOWN).compareTo(BigDecimal.valueOf(0)) == 1) {
                selectedPayment = getCheckedPayWay();
                if (selectedPayment == null) {
                    Snackbar.make(binding.button, "请选择支付方式", Snackbar.LENGTH_LONG).show();
                    return;
                }
                requestBody.setPaymentId(selectedPayment.getId());
                requestBody.setClassName(selectedPayment.getClassName());
            } else {
                requestBody.setPaymentId(null);
                requestBody.setClassName(null);
            }
        }

        // The remainder plus all five entered amounts, truncated to two places, must reach 0.01. A
        // total of 0.009 truncates to 0.00 and is rejected.
        if (realAmount.add(omg_money).add(omg_moneyNoCharge).add(payingBalance).add( payingOperatorRevenue).add( payUFull).setScale(2, BigDecimal.ROUND_DOWN).compareTo(BigDecimal.valueOf(0.01)) == -1) {
            Snackbar.make(binding.button, "支付金额必须大于0.01", Snackbar.LENGTH_LONG).show();
        } else if (binding.checkBox3.isChecked() && omg_money.compareTo(totalPrice) == 1) {
            Snackbar.make(binding.etPoint, "已超过需要支付的金额¥:" + totalPrice.setScale(2, BigDecimal.ROUND_HALF_DOWN), 3000).show();
        } else if (binding.checkBox3.isChecked() && omg_money.compareTo(totalOmgMoney) == 1) {
            Snackbar.make(binding.etPoint, String.format("已超过可用%s：%s", AppContext.getContext().getString(R.string.tnPayPoint), MyUtils.getBigDecimalVal(totalOmgMoney)), 3000).show();
        } else if (binding.checkBoxNoCharge.isChecked() && omg_moneyNoCharge.compareTo(totalPrice) == 1) {
            Snackbar.make(binding.etPointNoCharge, String.format("已超过需要支付的金额¥：%s", MyUtils.getBigDecimalVal(totalPrice)), 3000).show();
        } else if (binding.checkBoxNoCharge.isChecked() && omg_moneyNoCharge.compareTo(totalOmgMoneyNoCharge) == 1) {
            Snackbar.make(binding.etPointNoCharge, String.format("已超过可用%s：%s", AppContext.getContext().getString(R.string.tnPayPointNoCharge), MyUtils.getBigDecimalVal(totalOmgMoneyNoCharge)), 3000).show();
        } else if (binding.checkBoxBalance.isChecked() && payingBalance.compareTo(totalPrice) == 1) {
            Snackbar.make(binding.etBalance, String.format("已超过需要支付的金额¥：%s", MyUtils.getBigDecimalVal(totalPrice)), 3000).show();
        } else if (binding.checkBoxBalance.isChecked() && payingBalance.compareTo(totalBalance) == 1) {
            Snackbar.make(binding.etBalance, String.format("已超过可用%s：%s", AppContext.getContext().getString(R.string.tnPayPrestoreAmount), MyUtils.getBigDecimalVal(totalBalance)), 3000).show();
        } else if (binding.checkBoxOperatorRevenue.isChecked() && payingOperatorRevenue.compareTo(totalPrice) == 1) {
            Snackbar.make(binding.etOperatorRevenue, String.format("已超过需要支付的金额¥：%s", MyUtils.getBigDecimalVal(totalPrice)), 3000).show();
        } else if (binding.checkBoxOperatorRevenue.isChecked() && payingOperatorRevenue.compareTo(totalOperatorRevenue) == 1) {
            Snackbar.make(binding.etOperatorRevenue, String.format("已超过可用%s：%s", AppContext.getContext().getString(R.string.operator_revenue), MyUtils.getBigDecimalVal(totalOperatorRevenue)), 3000).show();
        } else if (binding.checkBoxUFull.isChecked() && payUFull.compareTo(totalPrice) == 1) {
            Snackbar.make(binding.etUFull, String.format("已超过需要支付的金额¥：%s", MyUtils.getBigDecimalVal(totalPrice)), 3000).show();
        } else if (binding.checkBoxUFull.isChecked() && payUFull.compareTo(totalUFull) == 1) {
            Snackbar.make(binding.etUFull, String.format("已超过可用%s：%s", AppContext.getContext().getString(R.string.uf_revenue), MyUtils.getBigDecimalVal(totalUFull)), 3000).show();
        } else {
            // With a bank pay way, the password is required when the order already stores a point,
            // balance, operator-revenue or exchange-point deduction. Otherwise it is required when
            // a checked box holds a positive amount. The checks are the same in both branches: a
            // pay password must exist, the entry must have six characters, and five recorded
            // errors block the request.
            if (order.getBankPayWay() != null) {
                if (order.getPayPoint() > 0 || order.getPayPointNoCharge() > 0 || order.getPayBalance() > 0 || order.getPayStorekeeperManagerIncomeBalance().doubleValue() > 0 || (order.getExchangePoint() != null && order.getExchangePoint().doubleValue() > 0)) {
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
                    // Only the length is checked here. The server judges the password, and
                    // doSubmit counts a rejection when errcode 208188 comes back.
                    if (payPwd.length() != 6) {
                        binding.etOmgPwd.requestFocus();
                        Snackbar.make(binding.etOmgPwd, "支付米密码错误", 3000).show();
                        return;
                    }
                    if (showPwdErrorFiveHint()) {
                        return;
                    }
                    requestBody.setPayPwd(payPwd);
                }
            } else if ((binding.checkBox3.isChecked() && omg_money.compareTo(BigDecimal.valueOf(0)) == 1) || (binding.checkBoxNoCharge.isChecked() && omg_moneyNoCharge.compareTo(BigDecimal.valueOf(0)) == 1) || (binding.checkBoxBalance.isChecked() && payingBalance.compareTo(BigDecimal.valueOf(0)) == 1) || (binding.checkBoxOperatorRevenue.isChecked() && payingOperatorRevenue.compareTo(BigDecimal.valueOf(0)) == 1) || (binding.checkBoxUFull.isChecked() && payUFull.compareTo(BigDecimal.valueOf(0)) == 1)) {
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
                if (payPwd.length() != 6) {
                    binding.etOmgPwd.requestFocus();
                    Snackbar.make(binding.etOmgPwd, "支付米密码错误", 3000).show();
                    return;
                }
                if (showPwdErrorFiveHint()) {
                    return;
                }
                requestBody.setPayPwd(payPwd);
            }

            // hasPoint records whether any deduction goes into the request. Each amount is rounded
            // half-down to two places, so 12.345 would be sent as 12.34.
            boolean hasPoint = false;
            if (binding.checkBox3.isChecked() && omg_money.compareTo(BigDecimal.valueOf(0)) == 1) {
                hasPoint = true;
                requestBody.setTotalPoint(omg_money.setScale(2, BigDecimal.ROUND_HALF_DOWN));
            }
            if (binding.checkBoxNoCharge.isChecked() && omg_moneyNoCharge.compareTo(BigDecimal.valueOf(0)) == 1) {
                hasPoint = true;
                requestBody.setTotalPointNoCharge(omg_moneyNoCharge.setScale(2, BigDecimal.ROUND_HALF_DOWN));
            }
            if (binding.checkBoxBalance.isChecked() && payingBalance.compareTo(BigDecimal.valueOf(0)) == 1) {
                hasPoint = true;
                requestBody.setTotalBalance(payingBalance.setScale(2, BigDecimal.ROUND_HALF_DOWN));
            }
            if (binding.checkBoxOperatorRevenue.isChecked() && payingOperatorRevenue.compareTo(BigDecimal.valueOf(0)) == 1) {
                hasPoint = true;
                requestBody.setStorekeeperManagerIncomeBalance(payingOperatorRevenue.setScale(2, BigDecimal.ROUND_HALF_DOWN));
            }
            if (binding.checkBoxUFull.isChecked() && payUFull.compareTo(BigDecimal.valueOf(0)) == 1) {
                hasPoint = true;
                requestBody.setExchangePoint(payUFull.setScale(2, BigDecimal.ROUND_HALF_DOWN));
            }
            // When the point account's status is 0 and no deduction is used, the user must confirm
            // in showFrostDialog before the same request is sent.
            if (pointForPay.getPointStatus() != null && pointForPay.getPointStatus() == 0 && !hasPoint) {
                showFrostDialog(getString(R.string.point_frost_pay), requestBody);
            } else {
                doSubmit(requestBody);
            }
        }
    }

    /**
     * Timestamp appended to the user id in the gateway header. It is refreshed only after failures
     * and payment results, so every submission in between sends the same value.
     */
    long lastTime;

    /**
     * Posts the request to api/pay/gateway. On errcode 0 it marks the payment as submitted and
     * clears the stored password errors. It then either finishes directly or hands the server data
     * to the Alipay or WeChat SDK. Both callbacks post FavoralePayCleanEvent and close the
     * progress dialog.
     */
    private void doSubmit(final SelectPaymentBody requestBody) {
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        HttpHelper.getHelper().httpsOrderPost("api/pay/gateway", HeaderHelper.getHeader(AppContext.getUser_2().getId() + "." + lastTime, true), requestBody, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                EventBus.getDefault().post(new FavoralePayCleanEvent());
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (result.getErrcode() == 0) {
                    // With these flags set, the next onSupportVisible goes through doGetPoint and
                    // reloads only the order.
                    submitPay = true;
                    SPUtil.saveObjToShare("PAY_PWD_ERR_COUNT" + user.getId(), null);
                    doPay = true;
                    // A cash remainder below one cent means the server response already holds the
                    // pay status, so no external payment app is opened. Otherwise the method picked in
                    // selectPayment decides, and class names other than "Alipay" and "Wepay" start
                    // nothing here.
                    if (realAmount.setScale(2, BigDecimal.ROUND_DOWN).compareTo(BigDecimal.valueOf(0)) <= 0) {
                        PayStatus payStatus = JsonUtil.toObject(result.getData(), PayStatus.class);
                        onPaySuccess(payStatus, order);
                    } else {
                        if ("Alipay".equals(selectedPayment.getClassName())) {
                            doAlipay(result.getData());
                        } else if ("Wepay".equals(selectedPayment.getClassName())) {
                            WepayBody wepayBody = JsonUtil.toObject(result.getData(), WepayBody.class);
                            doWepay(wepayBody);
                        }
                    }
                } else {
                    // The new count is saved before pwdErrorBone runs. pwdErrorBone reloads the
                    // record from preferences, so the reload sees the updated count. The keyboard
                    // is reopened on the password field after 500 ms.
                    if (result.getErrcode() == 208188) {
                        pwdErrorCount++;
                        if (record == null) {
                            record = new PayPwdErrorRecord();
                            record.setFirstErrorTime(new Date());
                        }
                        record.setErrCount(pwdErrorCount);
                        SPUtil.saveObjToShare("PAY_PWD_ERR_COUNT" + user.getId(), record);
                        pwdErrorBone();
                        binding.etOmgPwd.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.etOmgPwd.requestFocus();
                                binding.etOmgPwd.setFocusable(true);
                                binding.etOmgPwd.setFocusableInTouchMode(true);
                                InputUtil.show(_mActivity, binding.etOmgPwd);
                            }
                        }, 500);
                        lastTime = System.currentTimeMillis();
                    } else {
                        lastTime = System.currentTimeMillis();
                    }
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
     * PayTask.pay blocks until the payment flow ends, so it runs on a new thread. The result
     * string goes to mHandler as an SDK_PAY_FLAG message.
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


    /**
     * Registers the app id from the server response. It sends a PayReq built from the server's
     * fields only when the installed app reports an API level at or above the constant; otherwise
     * nothing happens and no message is shown. The result returns through onWXPayResult, which
     * closes the progress dialog opened here.
     */
    private void doWepay(WepayBody wepayBody) {
        IWXAPI api = WXAPIFactory.createWXAPI(_mActivity, wepayBody.getAppId());
        api.registerApp(wepayBody.getAppId());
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

    /**
     * Error code 0 calls onPaySuccess with an empty bundle, and -1 shows an unknown-result
     * message. Any other code only closes the dialog and refreshes lastTime.
     */
    @Subscribe
    public void onWXPayResult(WXPayRespEvent event) {
        ((BaseActivity) _mActivity).closeProgressDialog();
        lastTime = System.currentTimeMillis();
        if (event.errCode == 0) {
            onPaySuccess(new Bundle());
        } else if (event.errCode == -1) {
            Snackbar.make(binding.button, "支付结果未知，请到订单查看", Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Built without a Looper argument, so it uses the Looper of the thread that constructs the
     * fragment, and handleMessage may update views. Status 9000 calls onPaySuccess with the raw
     * result under alipayResult, 8000 shows a pending message, and any other status shows a
     * failure message. Every non-9000 status refreshes lastTime.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);

                    String resultStatus = payResult.getResultStatus();
                    L.e(payResult);

                    if (TextUtils.equals(resultStatus, "9000")) {
                        final Bundle bundle = new Bundle();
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
     * Used after an Alipay or WeChat success. A jump URL without grab/winningInfo?id opens that
     * page, and an order of type 6 with upgradeCombo opens its detail page on the H5 site; both
     * stop there. Otherwise the refresh events are posted, and the caller's bundle gets the order
     * data before the group-buying or normal success screen replaces this fragment.
     */
    private void onPaySuccess(Bundle bundle) {
        if (!TextUtils.isEmpty(h5JumpUrl) && !h5JumpUrl.contains("grab/winningInfo?id")) {
            Bundle bundle1 = new Bundle();
            WebPageType type = new WebPageType();
            type.setTitle(WebViewPageType.Shop.title);
            type.setUrl(h5JumpUrl);
            bundle1.putSerializable("webPageType", type);
            EventBus.getDefault().post(new StartFragmentWithPopEvent(ShopWebViewFragment.newInstance(bundle1)));
            return;
        }
        if (order.getType() == 6 && order.getUpgradeCombo()) {
            Bundle bundle1 = new Bundle();
            WebPageType type = new WebPageType();
            type.setTitle(WebViewPageType.Shop.title);
            type.setUrl(Urls.HEAD_URL_H5 + "shop/index.html#/pay/detail/orderId/" + order.getId());
            bundle1.putSerializable("webPageType", type);
            EventBus.getDefault().post(new StartFragmentWithPopEvent(ShopWebViewFragment.newInstance(bundle1)));
            return;
        }

        EventBus.getDefault().post(new OrderStatusChangeEvent());
        // come is copied into the bundle. A call from the order detail screen also posts
        // MallOrdersDetailCloseEvent naming this fragment.
        if (!TextUtils.isEmpty(come)) {
            bundle.putString("come", come);
            if (come.equals("MallOrdersDetailFragment")) {
                EventBus.getDefault().post(new MallOrdersDetailCloseEvent("MallChoosePayWayPointFragment"));
            }
        }
        bundle.putLong("orderId", order.getId());
        bundle.putString("goodsName", order.getOrderName());
        bundle.putString("orderNo", outTradeNo);
        EventBus.getDefault().post(new MallProductRefreshEvent());
        // Group-buying orders add groupBooking, title and isPay for MallGroupPaySuccessFragment;
        // other orders go to MallPaySuccessFragment with the same order fields.
        if (groupBooking) {
            bundle.putBoolean("groupBooking", groupBooking);
            bundle.putString("title", "支付结果");
            bundle.putBoolean("isPay", true);
            nextFragmentWithPop(MallGroupPaySuccessFragment.newInstance(bundle));
        } else {
            nextFragmentWithPop(MallPaySuccessFragment.newInstance(bundle));
        }
    }


    /**
     * Used when the gateway settles the payment without an external app. It builds its own bundle,
     * adds the PayStatus from the response, and opens the jump URL with startWithPop rather than
     * through StartFragmentWithPopEvent. The order parameter shadows the field, and doSubmit
     * passes the field.
     */
    private void onPaySuccess(PayStatus payStatus, Order order) {
        if (!TextUtils.isEmpty(h5JumpUrl) && !h5JumpUrl.contains("grab/winningInfo?id")) {
            Bundle bundle = new Bundle();
            WebPageType type = new WebPageType();
            type.setTitle(WebViewPageType.Shop.title);
            type.setUrl(h5JumpUrl);
            bundle.putSerializable("webPageType", type);
            startWithPop(ShopWebViewFragment.newInstance(bundle));
            return;
        }
        if (order.getType() == 6 && order.getUpgradeCombo()) {
            Bundle bundle1 = new Bundle();
            WebPageType type = new WebPageType();
            type.setTitle(WebViewPageType.Shop.title);
            type.setUrl(Urls.HEAD_URL_H5 + "shop/index.html#/pay/detail/orderId/" + order.getId());
            bundle1.putSerializable("webPageType", type);
            EventBus.getDefault().post(new StartFragmentWithPopEvent(ShopWebViewFragment.newInstance(bundle1)));
            return;
        }

        EventBus.getDefault().post(new OrderStatusChangeEvent());
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(come)) {
            bundle.putString("come", come);
            if (come.equals("MallOrdersDetailFragment")) {
                EventBus.getDefault().post(new MallOrdersDetailCloseEvent("MallChoosePayWayPointFragment"));
            }
        }
        bundle.putSerializable("PayStatus", payStatus);
        bundle.putLong("orderId", order.getId());
        bundle.putString("goodsName", order.getOrderName());
        bundle.putString("orderNo", outTradeNo);
        EventBus.getDefault().post(new MallProductRefreshEvent());
        if (groupBooking) {
            bundle.putBoolean("groupBooking", groupBooking);
            bundle.putString("title", "支付结果");
            bundle.putBoolean("isPay", true);
            nextFragmentWithPop(MallGroupPaySuccessFragment.newInstance(bundle));
        } else {
            nextFragmentWithPop(MallPaySuccessFragment.newInstance(bundle));
        }

    }


    /**
     * Handles a completed payment: it sets paySuccess, then hides the keyboard and pops this
     * fragment after a 1 ms delay on the button's queue, not inside the event callback itself.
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
        }, 1);
    }

    /**
     * Re-reads the user after a pay password is set, so the isHasPayPwd checks in selectPayment
     * and in the focus listener see the new state.
     */
    @Subscribe
    public void onAddPayPwdSuccessEvent(AddPayPwdSuccessEvent event) {
        user = AppContext.getUser_2();
    }

    AlertDialog dialog;

    /**
     * Prompts for a missing pay password. The positive button opens CheckPhoneFragment with
     * IsLoginPass false, and cancel only closes the dialog. The dialog goes into the shared dialog
     * field, which the error dialogs also overwrite.
     */
    private void showDialog() {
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
                })
                .setNegativeButton("取消", null)
                .setCancelable(true)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
    }

    /**
     * Asks for confirmation when the point account status is 0. Only the confirm button submits,
     * using the body that selectPayment already built.
     */
    public void showFrostDialog(String content, final SelectPaymentBody requestBody) {
        AlertDialog dialog = new AlertDialog.Builder(_mActivity)
                .setTitle("温馨提示")
                .setMessage(content)
                .setPositiveButton("确认支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        doSubmit(requestBody);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
    }

    /**
     * Loads the point account for the city saved in preferences and then getOrderInfo, so
     * pointForPay is set before showData calls showPointData. After a submitted payment, doPay
     * skips the account request and only the order is reloaded. On the first load, a non-zero
     * errcode or a network failure closes the progress dialog without loading the order, so order
     * stays null and selectPayment reports an order error.
     */
    private void doGetPoint() {
        City mCity;

        mCity = SPUtil.getObjFromShare("city", City.class);
        if (doPay) {
            getOrderInfo();
        } else {
            HttpHelper.getHelper().httpsAppUserGet(String.format("api/user/pointAccountForPay?cityId=%s", mCity.getId()), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
                @Override
                public void onSuccess(ApiResult result) {
                    if (result.getErrcode() == 0) {
                        pointForPay = JsonUtil.toObject(result.getData(), PointForPay.class);
                        getOrderInfo();
                    } else {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                    }
                }

                @Override
                public void onFailed(int status) {
                    ((BaseActivity) _mActivity).closeProgressDialog();
                }
            });
        }
    }

    /**
     * Becoming visible triggers a reload only after a payment has been accepted.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (submitPay) {
            doGetPoint();
        }
    }

    /**
     * Also called by the toolbar's navigation button. Returning true consumes the back press after
     * the keyboard is hidden and the fragment is popped.
     */
    @Override
    public boolean onBackPressedSupport() {
        InputUtil.hide(_mActivity, binding.etOmgPwd);
        pop();
        return true;
    }

    /**
     * Runs after the server rejects a password. Five or more errors show the reset dialog, two to
     * four show the remaining-attempts dialog, and a first error shows nothing.
     */
    private void pwdErrorBone() {
        initPwdErrorRecord();
        if (pwdErrorCount >= 5) {
            showPwdResetDialog();
        } else if (pwdErrorCount >= 2) {
            showPwdErrorDialog(record);
        }
    }


    /**
     * Runs before a password is sent. With five or more stored errors it shows the reset dialog
     * and returns true, so selectPayment sends nothing.
     */
    private boolean showPwdErrorFiveHint() {
        initPwdErrorRecord();
        boolean hasError = false;
        if (pwdErrorCount >= 5) {
            hasError = true;
            showPwdResetDialog();
        }
        return hasError;
    }

    /**
     * Reloads the current user's error record. When DateUtil.diffDate from the first error to now
     * reaches 24, the in-memory count drops to 0 and the window restarts, but the record is not
     * saved here. A missing record becomes a fresh one with count 0 and the current time.
     */
    private void initPwdErrorRecord() {
        record = SPUtil.getObjFromShare("PAY_PWD_ERR_COUNT" + user.getId(), PayPwdErrorRecord.class);
        if (record != null) {
            pwdErrorCount = record.getErrCount();
            long diffHours = DateUtil.diffDate(record.getFirstErrorTime(), new Date());
            if (diffHours >= 24) {
                pwdErrorCount = 0;
                record.setFirstErrorTime(new Date());
            }
        } else {
            record = new PayPwdErrorRecord();
            record.setFirstErrorTime(new Date());
            pwdErrorCount = 0;
            record.setErrCount(pwdErrorCount);
            record.setUserId(user.getId());
        }
    }

    /**
     * The deadline is the first error time plus one day, and the remaining attempts are 5 minus
     * the count. With three errors, the message offers 2 more attempts.
     */
    private void showPwdErrorDialog(PayPwdErrorRecord record) {
        record.getFirstErrorTime().getTime();
        Calendar cal = Calendar.getInstance();
        cal.setTime(record.getFirstErrorTime());
        cal.add(Calendar.DAY_OF_MONTH, 1);
        dialog = new AlertDialog.Builder(_mActivity)
                .setTitle("支付密码错误")
                .setMessage("截止" + DateUtil.format(cal.getTime(), "yyyy年MM月dd日 HH:mm:ss") + "\n还剩" + (5 - pwdErrorCount) + "次机会")
                .setPositiveButton("确定", null)
                .setCancelable(true)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
    }


    /**
     * Shown at five or more errors. Its only button opens CheckPhoneFragment so the password can
     * be reset.
     */
    private void showPwdResetDialog() {
        L.v("showDialog--------");
        dialog = new AlertDialog.Builder(_mActivity)
                .setTitle("账户安全提示")
                .setMessage("支付密码输入错误超过5次，请重置支付密码")
                .setPositiveButton("去重置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("IsLoginPass", false);
                        start(CheckPhoneFragment.newInstance(bundle));
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
    }

}
