/*
 * Runs the pay-a-merchant screen: the user enters a total and an optional non-discount part, sees
 * the merchant's discount or full-reduction rule applied, may offset the payable amount from one
 * balance source, then confirms and posts an order before moving on to choosing a pay method.
 * Loading is a chain: initData calls doGetFpy for the merchant, whose success calls doGetPoint for
 * balances, whose success calls showData, showPointBalance and showBaseNumHint. The fields amount,
 * exceptionAmount, totalAmount and realAmount are written by calcAmount and read by the balance
 * watchers, toSubmit and doCreateOrder. The fragment registers on EventBus in initViews and
 * unregisters in onDestroyView; its subscribers clear inputs, refetch data or pop the screen.
 */
package com.tn.omg.common.app.fragment.alliance;

import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.app.fragment.favorablepay.DiscountPayLimitDialogFragment;
import com.tn.omg.common.app.fragment.member.MemberApplyFragment;
import com.tn.omg.common.app.fragment.order.ChoosePayWayFragment;
import com.tn.omg.common.app.view.AlertDialogView;
import com.tn.omg.common.databinding.FragmentAlliancePayBinding;
import com.tn.omg.common.event.FavoralePayCleanEvent;
import com.tn.omg.common.event.PaySuccessEvent;
import com.tn.omg.common.event.SnackBarEvent;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.common.event.account.LoginViewCloseEvent;
import com.tn.omg.common.event.member.MemberLevelChangeEvent;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.MembershipModel;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.member.ApplayPrivilegeMemberBody;
import com.tn.omg.common.model.point.PointForPay;
import com.tn.omg.common.model.point.SysSetting;
import com.tn.omg.common.model.promotion.FavorablePay;
import com.tn.omg.common.model.promotion.Merchant;
import com.tn.omg.common.model.push.DiscountPayBody;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.ConsumeDialogBuilder;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.NumRangeInputFilter;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.T;
import com.tn.omg.common.utils.mapUtil.ToastUtil;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 联盟商家优惠买单
 */
public class AllianceFavorablePayFragment extends BaseFragment
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Generated view binding; every method here reaches the views through it, so it must be
     * inflated in onCreateView before anything else runs.
     */
    FragmentAlliancePayBinding binding;
    /**
     * Merchant returned by doGetFpy; null until that call succeeds, and showData, doCreateOrder
     * and showBaseNumHint all read it.
     */
    Merchant merchantDetail;// 商家详情
    private Long merchantId;
    /**
     * Taken from merchantDetail in showData; type 1 is full reduction, type 0 is discount, any
     * other type disables both. calcAmount reads it without a null check.
     */
    FavorablePay favorablePay;// 优惠类型
    /**
     * Pay fraction for a discount rule: showData sets it to getDiscount() / 100, so 88 gives 0.88
     * and the label "8.80折". It stays 0 for other rule types.
     */
    private double discount = 0d;// 折扣
    /**
     * Parsed from etAmount by calcAmount; 0 when the field is empty.
     */
    double amount;// 输入框总额
    /**
     * Parsed from etException by calcAmount, but only while checkBox1 is checked; otherwise 0 even
     * if the field still holds text.
     */
    double exceptionAmount;// 不优惠金额
    /**
     * amount after the reduction or discount; calcAmount sets it to amount when no rule applies or
     * when amount is below exceptionAmount.
     */
    double totalAmount;// 计算出的实付款
    /**
     * Always equal to totalAmount at the end of calcAmount. The balance watchers show realAmount
     * minus the entered offset without changing this field, so doCreateOrder subtracts the offset
     * again itself.
     */
    double realAmount;// 实付
    /**
     * Spendable points, built in showPointBalance from three credit fields minus four locked or
     * cancelled fields; null until that runs.
     */
    private BigDecimal totalOmgMoney;// 可用余额
    private BigDecimal totalOmgMoneyNoCharge;// 可用非消费额
    private BigDecimal totalBalance;// 可用充值余额
    /**
     * Operator revenue minus its locked part, set in showPointBalance; unlike the other totals it
     * starts at zero rather than null.
     */
    private BigDecimal totalOperatorRevenue = BigDecimal.valueOf(0);// 可用运营商收益
    BigDecimal point = BigDecimal.valueOf(0);// 输入的米
    BigDecimal pointNoCharge = BigDecimal.valueOf(0);// 输入的非消费额
    private BigDecimal payingOperatorRevenue = BigDecimal.valueOf(0);// 使用运营商收益
    private BigDecimal reduseAmount = BigDecimal.valueOf(0);// 满减金额
    private BigDecimal payingBalance = BigDecimal.valueOf(0);// 使用充值余额
    /**
     * Millisecond stamp set when an offset passes validation and when toSubmit passes; showDialog
     * joins it with the user id to form the order-number header.
     */
    private long lastTime;// 上次输入或提交时间
    private User user;
    /**
     * realAmount minus exceptionAmount, recomputed by calcAmount; showBaseNumHint lowers it to the
     * merchant's award limit when it exceeds that limit, and doCreateOrder reads the result.
     */
    private double enterPrice;
    /**
     * Balance data from doGetPoint; showPointBalance, showBaseNumHint and doCreateOrder read it.
     */
    private PointForPay pointForPay;// 余额数据
    /**
     * Read from the arguments as a long and copied into the order body.
     */
    private Long accountId;

    /**
     * The arguments bundle must carry merchantId and accountId as longs; initData reads both from
     * it.
     */
    public static AllianceFavorablePayFragment newInstance(Bundle arguments) {
        AllianceFavorablePayFragment fragment = new AllianceFavorablePayFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews runs before initData so that every listener and the EventBus registration are
        // in place before the network chain starts and fires checkbox changes.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_alliance_pay, container, false);
        initViews();
        initData();
        return attachToSwipeBack(binding.getRoot());
    }

    MembershipModel membershipModel;

    /**
     * Shows either a login prompt or the payment layout, depending on whether a user is stored.
     * With a user, it opens a progress dialog that the callbacks of doGetFpy or doGetPoint close
     * later.
     */
    private void initData() {
        membershipModel = AppContext.getMembershipModel("app");
        user = AppContext.getUser_2();
        // Bundle.getLong returns 0 for a missing key, so both ids are always non-null here after
        // autoboxing.
        merchantId = getArguments().getLong("merchantId");
        accountId = getArguments().getLong("accountId");
        if (user == null) {
            binding.llParent.setVisibility(View.GONE);
            binding.llMerchant.setVisibility(View.GONE);
            binding.llNoData.setVisibility(View.VISIBLE);
            binding.tvHint.setVisibility(View.GONE);
            binding.tvUserULogin.setVisibility(View.VISIBLE);
            // The merchant id is handed to the login screen while this screen stays in the no-data
            // state; onLoginStatusChange later reloads the data.
            LoginFragment loginFragment = LoginFragment.newInstance();
            loginFragment.setMerchantId(merchantId);
            start(loginFragment);
        } else {
            binding.llParent.setVisibility(View.VISIBLE);
            binding.llMerchant.setVisibility(View.VISIBLE);
            binding.llNoData.setVisibility(View.GONE);
            binding.tvHint.setVisibility(View.VISIBLE);
            binding.tvUserULogin.setVisibility(View.GONE);

            ((BaseActivity)_mActivity).showProgressDialog("请稍候...");
            doGetFpy();
        }
    }

    /**
     * Wires the toolbar, checkboxes and tap targets, and gives each amount field a
     * NumRangeInputFilter plus a watcher. Because EventBus rejects a second registration of the
     * same subscriber, the unregister in onDestroyView must stay.
     */
    private void initViews() {
        EventBus.getDefault().register(this);

        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);

        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops this screen and then hides the keyboard that may still be open on the form.
                pop();
                InputUtil.hide(_mActivity, binding.button);
            }
        });
        binding.checkBox1.setOnCheckedChangeListener(this);
        binding.checkBox2.setOnCheckedChangeListener(this);
        binding.checkBox3.setOnCheckedChangeListener(this);
        binding.checkBoxReduse.setOnCheckedChangeListener(this);
        binding.checkBoxNoCharge.setOnCheckedChangeListener(this);
        binding.checkBoxBalance.setOnCheckedChangeListener(this);
        binding.checkBoxOperatorRevenue.setOnCheckedChangeListener(this);
        binding.tvLimit.setOnClickListener(this);
        binding.tvAmount.setOnClickListener(this);
        binding.tvUserULogin.setOnClickListener(this);

        // Both the total field and the non-discount field feed afterTextChanged2, which ends in
        // calcAmount, so each keystroke recomputes every derived amount.
        binding.etAmount.setFilters(new InputFilter[]{new NumRangeInputFilter()});
        binding.etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                afterTextChanged2(binding.tvAmount, binding.etAmount, s);
            }
        });

        binding.tvException.setOnClickListener(this);

        binding.etException.setFilters(new InputFilter[]{new NumRangeInputFilter()});

        binding.etException.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                afterTextChanged2(binding.tvException, binding.etException, s);
            }
        });

        binding.tvPoint.setOnClickListener(this);

        binding.etPoint.setFilters(new InputFilter[]{new NumRangeInputFilter()});

        binding.etPoint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //以下是幫助控制小數點的位數,可忽略不看
                if (s.toString().contains(".")) {
                    // Counts the digits after the dot: for "12.345", 6 - 1 - 2 = 3 > 2, so the
                    // text is cut to index 5, giving "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        binding.etPoint.setText(s);
                        binding.etPoint.setSelection(s.length());
                        //调整光标位置

                    }
                }
                // A lone "." becomes "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    binding.etPoint.setText(s);
                    binding.etPoint.setSelection(2);
                }
                // A leading zero followed by anything but a dot is collapsed: "05" becomes "0",
                // while "0.5" is kept.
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
                // The text is read back from the field rather than from s, because onTextChanged
                // may already have replaced it.
                String text = binding.etPoint.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    binding.tvPoint.setText("请输入支付米");
                    binding.etPoint.setCompoundDrawables(null, null, null, null);
                    point = BigDecimal.valueOf(0);
                    binding.tvRealAmount.setText("实付款：¥" + MyUtils.getOrderPrice(realAmount));
                } else {
                    // A bare dot is cleared; the resulting empty-text pass resets point and the
                    // shown payable amount.
                    if (".".equals(text.trim())) {
                        binding.etPoint.setText("");
                        return;
                    } else {
                        binding.tvPoint.setText("");
                    }
                    // Each limit failure removes the last typed character, which fires the watcher
                    // again and re-checks the shorter value. For example, with realAmount 50,
                    // typing "501" becomes "50", which passes and shows a payable amount of 0.00.
                    point = BigDecimal.valueOf(Double.parseDouble(text));
                    L.v("输入米：" + point.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() + "," + realAmount);
                    // The input is rounded to two places before both caps: no more than the
                    // payable amount and no more than the spendable points.
                    if (point.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() > realAmount) {
                        T.l("不能超过支付金额¥:" + MyUtils.getOrderPrice(realAmount));
                        binding.etPoint.setText(text.substring(0, text.length() - 1));
                        binding.etPoint.setSelection(binding.etPoint.getText().toString().length());

                    } else if (point.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() > MyUtils.getOrderPriceForBigDecimal(totalOmgMoney).doubleValue()) {
                        T.l("不能超过可用米:" + MyUtils.getOrderPriceForBigDecimal(totalOmgMoney));
                        binding.etPoint.setText(text.substring(0, text.length() - 1));
                        binding.etPoint.setSelection(binding.etPoint.getText().toString().length());
                    } else {
                        // Only the label changes here; realAmount keeps the pre-offset value, and
                        // the stamp records that a valid offset was entered.
                        binding.tvRealAmount.setText("实付款：¥" + MyUtils.getOrderPrice(realAmount - point.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue()));
                        lastTime = System.currentTimeMillis();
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

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //以下是幫助控制小數點的位數,可忽略不看
                if (s.toString().contains(".")) {
                    // Same two-decimal, lone-dot and leading-zero normalisation as the points
                    // field, applied to the no-charge field.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        binding.etPointNoCharge.setText(s);
                        binding.etPointNoCharge.setSelection(s.length());
                        //调整光标位置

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
                // Mirrors the points watcher, but validates against totalOmgMoneyNoCharge and
                // stores the value in pointNoCharge.
                String text = binding.etPointNoCharge.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    binding.tvPointNoCharge.setText("请输入支付金额");
                    binding.etPointNoCharge.setCompoundDrawables(null, null, null, null);
                    pointNoCharge = BigDecimal.valueOf(0);
                    binding.tvRealAmount.setText("实付款：¥" + MyUtils.getOrderPrice(realAmount));
                } else {
                    if (".".equals(text.trim())) {
                        binding.etPointNoCharge.setText("");
                        return;
                    } else {
                        binding.tvPointNoCharge.setText("");
                    }
                    pointNoCharge = BigDecimal.valueOf(Double.parseDouble(text));
                    if (pointNoCharge.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() > realAmount) {
                        T.l("不能超过支付金额¥:" + MyUtils.getOrderPrice(realAmount));
                        binding.etPointNoCharge.setText(text.substring(0, text.length() - 1));
                        binding.etPointNoCharge.setSelection(binding.etPointNoCharge.getText().toString().length());

                    } else if (pointNoCharge.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() > MyUtils.getOrderPriceForBigDecimal(totalOmgMoneyNoCharge).doubleValue()) {
                        T.l("不能超过可用米:" + MyUtils.getOrderPriceForBigDecimal(totalOmgMoneyNoCharge));
                        binding.etPointNoCharge.setText(text.substring(0, text.length() - 1));
                        binding.etPointNoCharge.setSelection(binding.etPointNoCharge.getText().toString().length());
                    } else {
                        binding.tvRealAmount.setText("实付款：¥" + MyUtils.getOrderPrice(realAmount - pointNoCharge.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue()));
                        lastTime = System.currentTimeMillis();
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

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //以下是幫助控制小數點的位數,可忽略不看
                if (s.toString().contains(".")) {
                    // Same normalisation as the points field, applied to the top-up balance field.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        binding.etBalance.setText(s);
                        binding.etBalance.setSelection(s.length());
                        //调整光标位置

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
                // Mirrors the points watcher, capping the top-up amount at realAmount and at
                // totalBalance, and stores the value in payingBalance.
                String text = binding.etBalance.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    binding.tvBalance.setText("请输入支付金额");
                    binding.etBalance.setCompoundDrawables(null, null, null, null);
                    payingBalance = BigDecimal.valueOf(0);
                    binding.tvRealAmount.setText("实付款：¥" + MyUtils.getOrderPrice(realAmount));
                } else {
                    if (".".equals(text.trim())) {
                        binding.etBalance.setText("");
                        return;
                    } else {
                        binding.tvBalance.setText("");
                    }
                    payingBalance = BigDecimal.valueOf(Double.parseDouble(text));

                    L.v("输入米：" + payingBalance.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() + "," + realAmount);
                    if (payingBalance.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() > realAmount) {
                        T.l("不能超过支付金额¥:" + MyUtils.getOrderPrice(realAmount));
                        binding.etBalance.setText(text.substring(0, text.length() - 1));
                        binding.etBalance.setSelection(binding.etBalance.getText().toString().length());

                    } else if (payingBalance.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() > MyUtils.getOrderPriceForBigDecimal(totalBalance).doubleValue()) {
                        T.l("不能超过可用充值余额:" + MyUtils.getOrderPriceForBigDecimal(totalBalance));
                        binding.etBalance.setText(text.substring(0, text.length() - 1));
                        binding.etBalance.setSelection(binding.etBalance.getText().toString().length());
                    } else {
                        binding.tvRealAmount.setText("实付款：¥" + MyUtils.getOrderPrice(realAmount - payingBalance.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue()));
                        lastTime = System.currentTimeMillis();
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

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //以下是幫助控制小數點的位數,可忽略不看
                if (s.toString().contains(".")) {
                    // Same normalisation as the points field, applied to the operator-revenue
                    // field.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        binding.etOperatorRevenue.setText(s);
                        binding.etOperatorRevenue.setSelection(s.length());
                        //调整光标位置

                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    binding.etOperatorRevenue.setText(s);
                    binding.etOperatorRevenue.setSelection(2);
                }
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        binding.etOperatorRevenue.setText(s.subSequence(0, 1));
                        binding.etOperatorRevenue.setSelection(1);
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the entry at realAmount as the other watchers do. The cap against available
                // revenue compares the unrounded BigDecimal values directly rather than going
                // through getOrderPriceForBigDecimal.
                String text = binding.etOperatorRevenue.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    binding.tvOperatorRevenue.setText("请输入支付金额");
                    binding.etOperatorRevenue.setCompoundDrawables(null, null, null, null);
                    payingOperatorRevenue = BigDecimal.valueOf(0);
                    binding.tvRealAmount.setText(String.format("实付款：¥%s", MyUtils.getOrderPrice(realAmount)));
                } else {
                    if (".".equals(text.trim())) {
                        binding.etOperatorRevenue.setText("");
                        return;
                    } else {
                        binding.tvOperatorRevenue.setText("");
                    }
                    payingOperatorRevenue = BigDecimal.valueOf(Double.parseDouble(text));
                    if (payingOperatorRevenue.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() > realAmount) {
                        T.l("不能超过支付金额¥:" + MyUtils.getOrderPrice(realAmount));
                        binding.etOperatorRevenue.setText(text.substring(0, text.length() - 1));
                        binding.etOperatorRevenue.setSelection(binding.etOperatorRevenue.getText().toString().length());
                    } else {
                        L.v(payingOperatorRevenue + "," + totalOperatorRevenue);
                        // BigDecimal.compareTo returns -1, 0 or 1, so == 1 means strictly greater.
                        // For example, 10.005 against 10.00 is rejected.
                        if (payingOperatorRevenue.compareTo(totalOperatorRevenue) == 1) {
                            T.s("已超过可用运营商收益:" + totalOperatorRevenue.setScale(2, BigDecimal.ROUND_HALF_DOWN));
                            binding.etOperatorRevenue.setText(text.substring(0, text.length() - 1));
                            binding.etOperatorRevenue.setSelection(binding.etOperatorRevenue.getText().toString().length());
                        } else {
                            binding.tvRealAmount.setText("实付款：¥" + MyUtils.getOrderPrice(realAmount - payingOperatorRevenue.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue()));
                            lastTime = System.currentTimeMillis();
                        }
                    }
                }
            }
        });

        // Both the submit button and the feedback link go through onClick, which dispatches on the
        // view.
        binding.button.setOnClickListener(this);
        binding.tvFeedback.setOnClickListener(this);
    }

    /**
     * Fills the merchant header and sets up the promotion rows from favorablePay. Type 1 shows the
     * full-reduction rule, type 0 shows the discount, and any other type disables both. A missing
     * or disabled rule shows the no-data view, and a null merchant shows the offline hint.
     */
    private void showData() {
        if (merchantDetail != null) {
            binding.includeToolbar.toolbar.setTitle(merchantDetail.getName());
            Glide.with(_mActivity).load(merchantDetail.getCoverImg())
                    .error(R.drawable.ic_merchant).override(200, 200)
                    .into(binding.imageLogo);

            String text = "你正在向商家\"" + merchantDetail.getName() + "\"付款";
            SpannableString spannableString = new SpannableString(text);
            // Colours the first 6 characters and the last 2 in the main text colour and the span
            // between them in gold; that span is the quoted merchant name.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.main_text_1)), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.member_gold_pay)), 6, text.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.main_text_1)), text.length() - 2, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvName.setText(spannableString);
            // Falls back to the landline field when the mobile phone field is null.
            binding.tvPhone.setText("商家电话：" + (merchantDetail.getPhone() == null ? merchantDetail.getTelPhone() : merchantDetail.getPhone()));
            binding.tvAddress.setText("商家地址：" + merchantDetail.getAddress());

            // Must be assigned before the setChecked calls below. Those calls fire
            // onCheckedChanged, which runs calcAmount, and calcAmount dereferences favorablePay.
            favorablePay = merchantDetail.getFavorablePay();
            if (favorablePay != null && favorablePay.isEnable()) {
                binding.llNoData.setVisibility(View.GONE);
                binding.llParent.setVisibility(View.VISIBLE);

                // For a full-reduction rule the reduction box starts checked, and the discount row
                // and total row are hidden.
                if (favorablePay.getType() == 1) {// 满减类型优惠
                    binding.checkBox2.setChecked(false);
                    binding.checkBoxReduse.setChecked(true);
                    binding.rlDiscount.setVisibility(View.GONE);
                    binding.llTotal.setVisibility(View.GONE);
                    if (favorablePay.isForFirst()) {// 只限于首单
                        StringBuffer sb = new StringBuffer();
                        // The rule text is built only for a positive step price. For a step of 100
                        // and a reduction of 10 with a cap of 30, it reads "首单每满100减10,最高减30".
                        if (favorablePay.getFullReductionPrice() != null && favorablePay.getFullReductionPrice().compareTo(BigDecimal.valueOf(0)) == 1) {
                            sb.append("首单每满" + MyUtils.getBigDecimalVal(favorablePay.getFullReductionPrice()) + "减" + MyUtils.getBigDecimalVal(favorablePay.getFullReductionAmount()));
                            if (favorablePay.getHighestReduceAmount() != null) {
                                sb.append(",最高减" + MyUtils.getBigDecimalVal(favorablePay.getHighestReduceAmount()));
                            }
                            binding.rlReduse.setVisibility(View.VISIBLE);
                            binding.tvReduse.setText(sb.toString());
                        } else {
                            binding.checkBoxReduse.setEnabled(false);
                            binding.checkBoxReduse.setChecked(false);
                        }

                        // The server-side limit decides eligibility: if this is not the user's
                        // first order, the reduction box is disabled whatever the rule text says.
                        if (!favorablePay.getFpLimit().isFirstOrder()) {
                            binding.checkBoxReduse.setEnabled(false);
                            binding.checkBoxReduse.setChecked(false);
                            binding.tvReduseAmount.setText("不可用[限平台首单]");
                            binding.tvReduseAmount.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_3));
                        }
                    } else {
                        StringBuffer sb = new StringBuffer();
                        if (favorablePay.getFullReductionPrice() != null && favorablePay.getFullReductionPrice().compareTo(BigDecimal.valueOf(0)) == 1) {
                            sb.append("每满" + MyUtils.getBigDecimalVal(favorablePay.getFullReductionPrice()) + "减" + MyUtils.getBigDecimalVal(favorablePay.getFullReductionAmount()) + "元");
                            if (favorablePay.getHighestReduceAmount() != null) {
                                sb.append(",最高减" + MyUtils.getBigDecimalVal(favorablePay.getHighestReduceAmount()) + "元");
                            }
                            binding.tvReduse.setText(sb.toString());
                        } else {
                            binding.checkBoxReduse.setEnabled(false);
                            binding.checkBoxReduse.setChecked(false);
                            binding.tvReduseAmount.setText("不可用");
                            binding.tvReduseAmount.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_3));
                        }

                        // A limitNum of 0 means there is no cap. Otherwise, once the used count
                        // reaches the cap the box is disabled; with limit 3 and 3 uses it shows
                        // "不可用[限3单]".
                        if (favorablePay.getLimitNum() != 0 && favorablePay.getFpLimit().getHaveFavourableNum() >= favorablePay.getLimitNum()) {
                            binding.checkBoxReduse.setEnabled(false);
                            binding.checkBoxReduse.setChecked(false);
                            binding.tvReduseAmount.setText("不可用[限" + favorablePay.getLimitNum() + "单]");

                            binding.tvReduseAmount.setEnabled(false);
                            binding.tvReduseAmount.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_3));
                        }
                    }

                } else if (favorablePay.getType() == 0) {// 折扣类型优惠
                    binding.checkBoxReduse.setChecked(false);
                    binding.checkBoxReduse.setEnabled(false);
                    binding.rlReduse.setVisibility(View.GONE);

                    // A discount of 100 means paying in full (100 / 100 = 1), so the discount and
                    // total rows are hidden.
                    if (favorablePay.getDiscount() == 100) {
                        binding.rlDiscount.setVisibility(View.GONE);
                        binding.llTotal.setVisibility(View.GONE);
                    }

                    discount = favorablePay.getDiscount() / 100D;
                    binding.tvDiscount.setText(String.format("%s折",
                            BigDecimal.valueOf(discount * 10D).setScale(2, BigDecimal.ROUND_HALF_DOWN)));

                    // Eligibility for a discount follows the same first-order and use-count rules
                    // as a full reduction, but here it toggles checkBox2.
                    if (favorablePay.isForFirst()) {// 只限于首单

                        if (!favorablePay.getFpLimit().isFirstOrder()) {
                            binding.checkBox2.setEnabled(false);
                            binding.checkBox2.setChecked(false);
                            binding.tvDiscountAmount.setText("不可用[限平台首单]");
                            binding.tvDiscountAmount.setEnabled(false);
                            binding.tvDiscountAmount.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_3));

                        } else {
                            binding.checkBox2.setEnabled(true);
                        }
                    } else {

                        if (favorablePay.getLimitNum() != 0 && favorablePay.getFpLimit().getHaveFavourableNum() >= favorablePay.getLimitNum()) {
                            binding.checkBox2.setEnabled(false);
                            binding.checkBox2.setChecked(false);
                            binding.tvDiscountAmount.setText("不可用[限" + favorablePay.getLimitNum() + "单]");
                            binding.tvDiscountAmount.setEnabled(false);
                            binding.tvDiscountAmount.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_3));
                        } else {
                            binding.checkBox2.setEnabled(true);
                        }
                    }
                } else {
                    binding.checkBoxReduse.setChecked(false);
                    binding.checkBoxReduse.setEnabled(false);
                    binding.rlReduse.setVisibility(View.GONE);

                    binding.checkBox2.setChecked(false);
                    binding.checkBox2.setEnabled(false);
                    binding.rlDiscount.setVisibility(View.GONE);
                }
                // Raises the keyboard on the total field once a usable rule has been set up.
                InputUtil.enterViewShow(_mActivity, binding.etAmount);
            } else {
                binding.llNoData.setVisibility(View.VISIBLE);
                binding.llParent.setVisibility(View.GONE);
            }

        } else {
            binding.llNoData.setVisibility(View.VISIBLE);
            binding.tvHint.setText("该商家已下线或不存在");
            binding.llMerchant.setVisibility(View.GONE);
            binding.llParent.setVisibility(View.GONE);
        }
    }

    // 输入为空时显示提示，否则在输入框前显示人民币符号，然后重新计算金额
    private void afterTextChanged2(TextView tvAmount, EditText etAmount, Editable s) {
        if (TextUtils.isEmpty(s)) {
            tvAmount.setText("询问服务员后输入");
            etAmount.setCompoundDrawables(null, null, null, null);
        } else {
            if (".".equals(s.toString().trim())) {
                etAmount.setText("");
                return;
            } else {
                tvAmount.setText("");
            }
            Drawable drawable = ContextCompat.getDrawable(_mActivity, R.drawable.ic_rmb);
            drawable.setColorFilter(0xFFF87208, PorterDuff.Mode.SRC_IN);
            drawable.setBounds(0, 0, DisplayUtils.sp2px(14), DisplayUtils.sp2px(14));
            etAmount.setCompoundDrawables(drawable, null, null, null);
        }
        calcAmount();
    }

    /**
     * The submit button re-checks the stored user and opens login instead of submitting when there
     * is none.
     */
    @Override
    public void onClick(View v) {
        if (v == binding.button) { // 提交
            if (AppContext.getUser_2() != null) {
                toSubmit();
            } else {
                start(LoginFragment.newInstance());
            }
        } else if (v == binding.tvLimit) {
            // Needs merchantDetail and its favorablePay to be loaded; the dialog receives the rule
            // text and the merchant.
            DiscountPayLimitDialogFragment.newInstance(merchantDetail.getFavorablePay().getRule(),merchantDetail)
                    .show(getFragmentManager(), "DiscountPayLimitDialogFragment");
        } else if (v == binding.tvAmount) {
            binding.etAmount.requestFocus();
            InputUtil.show(_mActivity, binding.etAmount);
        } else if (v == binding.tvException) {// 不优惠金额
            binding.etException.requestFocus();
            InputUtil.show(_mActivity, binding.etException);
        } else if (v == binding.tvFeedback) {
            Snackbar.make(binding.button, "", Snackbar.LENGTH_LONG).show();
        } else if (v == binding.tvPoint) {
            binding.etPoint.requestFocus();
            InputUtil.show(_mActivity, binding.etPoint);
        } else if (v == binding.tvUserULogin) {
            LoginFragment loginFragment = LoginFragment.newInstance();
            loginFragment.setMerchantId(merchantId);
            start(loginFragment);
        } else if (v == binding.tvPointNoCharge) {
            binding.etPointNoCharge.requestFocus();
            InputUtil.show(_mActivity, binding.etPointNoCharge);
        } else if (v == binding.tvBalance) {
            binding.etBalance.requestFocus();
            InputUtil.show(_mActivity, binding.etBalance);
        } else if (v.getId() == R.id.tvOperatorRevenue) {
            binding.etOperatorRevenue.requestFocus();
            InputUtil.show(_mActivity, binding.etOperatorRevenue);
        }
    }

    /**
     * The four offset sources (points, no-charge, top-up balance and operator revenue) are
     * mutually exclusive. Checking one unchecks the others, and each such setChecked(false) fires
     * this listener again for that box, which hides its row and recalculates. Values left in the
     * hidden fields are ignored, because doCreateOrder reads only checked boxes.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == binding.checkBox1) {
            binding.space1.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            binding.rlException.setVisibility(isChecked ? View.VISIBLE : View.GONE);

            calcAmount();
        } else if (buttonView == binding.checkBox2) {
            // The saving label is toggled only while the box is enabled, so a disabled box keeps
            // its "不可用" text visible.
            if (binding.checkBox2.isEnabled() && binding.checkBox2.isChecked()) {
                binding.tvDiscountAmount.setVisibility(View.VISIBLE);
            } else if (binding.checkBox2.isEnabled() && !binding.checkBox2.isChecked()) {
                binding.tvDiscountAmount.setVisibility(View.GONE);
            }
            calcAmount();
        } else if (buttonView == binding.checkBox3) {
            binding.llPointParent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            // calcAmount runs before the other offset boxes are unchecked, so it may still prefill
            // their fields once; the later unchecking then hides those rows.
            calcAmount();
            if (isChecked && binding.checkBoxNoCharge.isChecked()) {
                binding.checkBoxNoCharge.setChecked(false);
            }
            if (isChecked && binding.checkBoxBalance.isChecked()) {
                binding.checkBoxBalance.setChecked(false);
            }
            if (isChecked && binding.checkBoxOperatorRevenue.isChecked()) {
                binding.checkBoxOperatorRevenue.setChecked(false);
            }

        } else if (buttonView == binding.checkBoxReduse) {
            if (binding.checkBoxReduse.isEnabled() && binding.checkBoxReduse.isChecked()) {
                binding.tvReduseAmount.setVisibility(View.VISIBLE);
            } else if (binding.checkBoxReduse.isEnabled() && !binding.checkBoxReduse.isChecked()) {
                binding.tvReduseAmount.setVisibility(View.GONE);
            }
            calcAmount();
        } else if (buttonView == binding.checkBoxNoCharge) {
            binding.llPointNoChargeParent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            calcAmount();
            if (isChecked && binding.checkBox3.isChecked()) {
                binding.checkBox3.setChecked(false);
            }
            if (isChecked && binding.checkBoxBalance.isChecked()) {
                binding.checkBoxBalance.setChecked(false);
            }
            if (isChecked && binding.checkBoxOperatorRevenue.isChecked()) {
                binding.checkBoxOperatorRevenue.setChecked(false);
            }
        } else if (buttonView == binding.checkBoxBalance) {
            binding.llBalanceParent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            calcAmount();
            if (isChecked && binding.checkBox3.isChecked()) {
                binding.checkBox3.setChecked(false);
            }
            if (isChecked && binding.checkBoxNoCharge.isChecked()) {
                binding.checkBoxNoCharge.setChecked(false);
            }
            if (isChecked && binding.checkBoxOperatorRevenue.isChecked()) {
                binding.checkBoxOperatorRevenue.setChecked(false);
            }
        } else if (buttonView == binding.checkBoxOperatorRevenue) {// 运营商收益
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

            calcAmount();
        }
    }

    // 计算金额
    public void calcAmount() {
        amount = TextUtils.isEmpty(binding.etAmount.getText()) ? 0 : Double.parseDouble(binding.etAmount.getText().toString());
        exceptionAmount = !binding.checkBox1.isChecked() || TextUtils.isEmpty(binding.etException.getText()) ?
                0 : Double.parseDouble(binding.etException.getText().toString());
        L.v("输入总金额：" + amount + ",不优惠金额:" + exceptionAmount);
        // When the non-discount part exceeds the total, both promotions and the submit button are
        // disabled and no reduction is applied. The button comes back on the next call where
        // amount is not below exceptionAmount.
        if (amount < exceptionAmount) {
            T.l("不折返金额大于消费总额¥" + MyUtils.getOrderPriceToDouble(amount));
            binding.checkBox2.setEnabled(false);
            binding.tvDiscountAmount.setTextColor(ContextCompat.getColor(_mActivity, android.R.color.tertiary_text_light));
            binding.tvDiscountAmount.setText("不可用");
            binding.tvDiscountAmount.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_3));
            binding.checkBoxReduse.setEnabled(false);
            binding.tvReduseAmount.setTextColor(ContextCompat.getColor(_mActivity, android.R.color.tertiary_text_light));
            binding.tvReduseAmount.setText("不可用");
            binding.tvReduseAmount.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_3));

            totalAmount = amount;
            realAmount = totalAmount;
            binding.button.setEnabled(false);
        } else {
            binding.button.setEnabled(true);

            // Full-reduction path. The reduction is recomputed only while the user is eligible;
            // otherwise reduseAmount keeps its last value, but the box is then disabled, so it is
            // not subtracted.
            if (favorablePay.getType() == 1 && favorablePay.getFullReductionPrice() != null && favorablePay.getFullReductionPrice().compareTo(BigDecimal.valueOf(0)) == 1) {
                binding.checkBox2.setEnabled(false);

                // Example: amount 250, no non-discount part, step 100, reduction 10, cap 15.
                // calculateReduse gives 2 × 10 = 20, capped to 15, so with the box checked
                // totalAmount is 235.
                totalAmount = amount;

                if (favorablePay.isForFirst()) {// 只限于首单
                    if (favorablePay.getFpLimit().isFirstOrder()) {
                        calculateReduse();
                        binding.tvReduseAmount.setText(String.format("- ¥ %s", reduseAmount));
                        binding.tvReduseAmount.setTextColor(ContextCompat.getColor(_mActivity, R.color.qamaster_orange));
                    }
                } else {
                    if (favorablePay.getLimitNum() == 0 ||
                            (favorablePay.getLimitNum() != 0 && favorablePay.getFpLimit().getHaveFavourableNum() < favorablePay.getLimitNum())) {
                        calculateReduse();
                        binding.tvReduseAmount.setText(String.format("- ¥ %s", reduseAmount));
                        binding.tvReduseAmount.setTextColor(ContextCompat.getColor(_mActivity, R.color.qamaster_orange));
                    }
                }

                if (binding.checkBoxReduse.isEnabled() && binding.checkBoxReduse.isChecked()) {// 实付款
                    totalAmount -= reduseAmount.doubleValue();
                } else {
                    totalAmount = amount;
                }
                realAmount = totalAmount;

            } else if (favorablePay.getType() == 0) {
                binding.checkBoxReduse.setEnabled(false);

                double discountAmount = 0;

                if (favorablePay.isForFirst()) {// 只限于首单
                    if (favorablePay.getFpLimit().isFirstOrder()) {
                        // Re-enabling here undoes the disable from the amount-below-exception
                        // branch once the input is valid again.
                        binding.checkBox2.setEnabled(true);
                        double payAmount = BigDecimal.valueOf((amount - exceptionAmount) * discount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        discountAmount = amount - exceptionAmount - payAmount;
                        binding.tvDiscountAmount.setText(String.format("- ¥ %s", MyUtils.getOrderPrice(discountAmount)));
                        binding.tvDiscountAmount.setTextColor(ContextCompat.getColor(_mActivity, R.color.qamaster_orange));
                    }
                } else {
                    if (favorablePay.getLimitNum() == 0 ||
                            (favorablePay.getLimitNum() != 0 && favorablePay.getFpLimit().getHaveFavourableNum() < favorablePay.getLimitNum())) {
                        binding.checkBox2.setEnabled(true);
                        double payAmount = BigDecimal.valueOf((amount - exceptionAmount) * discount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        discountAmount = amount - exceptionAmount - payAmount;
                        binding.tvDiscountAmount.setText(String.format("- ¥ %s", MyUtils.getOrderPrice(discountAmount)));
                        binding.tvDiscountAmount.setTextColor(ContextCompat.getColor(_mActivity, R.color.qamaster_orange));
                    }
                }

                if (binding.checkBox2.isEnabled() && binding.checkBox2.isChecked()) {// 实付款
                    totalAmount = MyUtils.getOrderPriceToDouble(amount - discountAmount);// 实付款
                } else {
                    totalAmount = amount;
                }
                realAmount = totalAmount;
            } else {
                totalAmount = amount;
                realAmount = totalAmount;
            }
        }
        binding.tvTotal.setText(String.format("¥ %s", MyUtils.getOrderPrice(totalAmount)));

        // 总实付
        binding.tvRealAmount.setText("实付款：¥" + MyUtils.getOrderPrice(realAmount));

        // For the checked offset box, prefills the smaller of totalAmount and the available
        // amount. For example, a total of 90.4 with 50 available writes "50". The setText fires
        // that field's watcher, which trims it to two decimals, validates it and updates the
        // payable label.
        if (!binding.checkBox3.isChecked() && !binding.checkBoxNoCharge.isChecked()
                && !binding.checkBoxBalance.isChecked() && !binding.checkBoxOperatorRevenue.isChecked()) {
            binding.tvRealAmount.setText("实付款：¥" + MyUtils.getOrderPrice(realAmount));
        } else {
            if (binding.checkBox3.isChecked()) {
                if (totalAmount >= totalOmgMoney.doubleValue()) {
                    binding.etPoint.setText("" + totalOmgMoney);
                } else {
                    binding.etPoint.setText("" + totalAmount);
                }
            }
            if (binding.checkBoxNoCharge.isChecked()) {
                if (totalAmount >= totalOmgMoneyNoCharge.doubleValue()) {
                    binding.etPointNoCharge.setText("" + totalOmgMoneyNoCharge);
                } else {
                    binding.etPointNoCharge.setText("" + totalAmount);
                }
            }
            if (binding.checkBoxBalance.isChecked()) {
                if (totalAmount >= totalBalance.doubleValue()) {
                    binding.etBalance.setText("" + totalBalance);
                } else {
                    binding.etBalance.setText("" + totalAmount);
                }
            }
            if (binding.checkBoxOperatorRevenue.isChecked()) {// 运营商收益
                if (totalAmount >= totalOperatorRevenue.doubleValue()) {
                    binding.etOperatorRevenue.setText("" + totalOperatorRevenue);
                } else {
                    binding.etOperatorRevenue.setText("" + totalAmount);
                }
            }
        }
        // The reward-base amount excludes the non-discount part; showBaseNumHint then shows it and
        // may lower it to the merchant's limit.
        enterPrice = realAmount - exceptionAmount;
        showBaseNumHint();
    }

    // 计算满减金额
    private void calculateReduse() {
        if (BigDecimal.valueOf(amount - exceptionAmount).compareTo(favorablePay.getFullReductionPrice()) == 1
                || BigDecimal.valueOf(amount - exceptionAmount).compareTo(favorablePay.getFullReductionPrice()) == 0) {
            // The quotient is cut to two places and intValue then drops the fraction, so only
            // whole steps count. 250 over a step of 100 gives 2.50, so n = 2.
            int n = BigDecimal.valueOf(amount - exceptionAmount).divide(favorablePay.getFullReductionPrice(), 2, BigDecimal.ROUND_DOWN).intValue();
            reduseAmount = BigDecimal.valueOf(n).multiply(favorablePay.getFullReductionAmount());
            // The cap applies only when one is configured: 3 steps of 10 with a cap of 25 give 25.
            if (favorablePay.getHighestReduceAmount() != null && reduseAmount.compareTo(favorablePay.getHighestReduceAmount()) == 1) {
                reduseAmount = favorablePay.getHighestReduceAmount();
            }
        } else {
            reduseAmount = BigDecimal.valueOf(0);
        }
        binding.checkBox2.setEnabled(false);
        binding.checkBoxReduse.setEnabled(true);
    }

    // 提交
    public void toSubmit() {
        if (amount == 0) {
            Snackbar.make(binding.button, "请输入消费总额", Snackbar.LENGTH_LONG).show();
        } else if (binding.checkBox3.isChecked() && point.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() > realAmount) {
            T.l("不能超过支付金额¥:" + MyUtils.getOrderPrice(realAmount));
        } else if (binding.checkBox3.isChecked() && point.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() > MyUtils.getOrderPriceForBigDecimal(totalOmgMoney).doubleValue()) {
            T.l("不能超过可用收益余额:" + MyUtils.getOrderPriceForBigDecimal(totalOmgMoney));
        } else if (binding.checkBoxNoCharge.isChecked() && pointNoCharge.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() > realAmount) {
            T.l("不能超过支付金额¥:" + MyUtils.getOrderPrice(realAmount));
        } else if (binding.checkBoxNoCharge.isChecked() && pointNoCharge.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() > MyUtils.getOrderPriceForBigDecimal(totalOmgMoneyNoCharge).doubleValue()) {
            T.l("不能超过可用合伙人收益余额:" + MyUtils.getOrderPriceForBigDecimal(totalOmgMoneyNoCharge));
        } else if (binding.checkBoxBalance.isChecked() && payingBalance.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() > realAmount) {
            T.l("不能超过支付金额¥:" + MyUtils.getOrderPrice(realAmount));
        } else if (binding.checkBoxBalance.isChecked() && payingBalance.compareTo(totalBalance) == 1) {
            T.l("不能超过可用充值余额:" + MyUtils.getOrderPriceForBigDecimal(totalBalance));
        } else if (!TextUtils.isEmpty(binding.etException.getText().toString())
                && Double.parseDouble(binding.etException.getText().toString()) > realAmount) {
            T.l("不优惠金额超过总金额");
        } else if (binding.checkBoxOperatorRevenue.isChecked() && payingOperatorRevenue.compareTo(totalOperatorRevenue) == 1) {
            T.l("不能超过可用运营商收益余额:" + MyUtils.getOrderPriceForBigDecimal(totalOperatorRevenue));
        } else if (!TextUtils.isEmpty(binding.etException.getText().toString())
                && Double.parseDouble(binding.etException.getText().toString()) > realAmount) {
            T.l("不优惠金额超过总金额");
        } else {
            lastTime = System.currentTimeMillis();
            doCreateOrder();
        }
    }

    /**
     * Fetches the level-3 membership application data and, on success, hands the current
     * totalAmount and the required recharge amount to submitOrder. Error code 208809 shows an
     * order-failure toast, and any other non-zero code only closes the dialog.
     */
    private void getMemberApplayInfo() {
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/member/apply?level=%s", 3), HeaderHelper.getHeader(true), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();

                if (result.getErrcode() == 0) {
                    ApplayPrivilegeMemberBody applayPrivilegeMemberBody = JsonUtil.toObject(result.getData(), ApplayPrivilegeMemberBody.class);
                    if (applayPrivilegeMemberBody != null) {
                        submitOrder(BigDecimal.valueOf(totalAmount), applayPrivilegeMemberBody.getRechargeAmount());
                    }
                } else if (result.getErrcode() == 208809) {
                    ToastUtil.show(_mActivity, "创建订单失败！");
                }
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });
    }

    /**
     * A null or non-positive recharge amount shows a failure toast. If the order total reaches the
     * recharge amount (for example 500 against 300), a dialog offers an upgrade: cancel still
     * creates the order, while confirm opens MemberApplyFragment with mainJumpType 3. A smaller
     * total creates the order directly.
     */
    private void submitOrder(BigDecimal totalAmount, BigDecimal rechargeAmount) {
        if (rechargeAmount == null || rechargeAmount.doubleValue() <= 0) {
            ToastUtil.show(_mActivity, "创建订单失败！");
        } else {
            if (totalAmount.doubleValue() >= rechargeAmount.doubleValue()) {// 达到升级额度
                new ConsumeDialogBuilder(_mActivity)
                        .message(String.format(AppContext.getContext().getResources().getString(R.string.consume_hint), MyUtils.getBigDecimalVal(rechargeAmount)))
                        .cancelText("取消").sureText("去升级").setCancelable(true)
                        .setCancelOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                doCreateOrder();
                            }
                        })
                        .setSureOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("mainJumpType", 3);
                                start(MemberApplyFragment.newInstance(bundle));
                            }
                        })
                        .build().show();
            } else {
                doCreateOrder();
            }

        }
    }

    /**
     * Shows a warning first; its confirm button chains into the normal confirmation dialog, so the
     * order is posted only after two confirmations.
     */
    public void showFrostDialog(String content, final DiscountPayBody body) {
        AlertDialogView alertDialogView = new AlertDialogView(_mActivity);
        alertDialogView.showDialog("温馨提示",
                content, "确认支付", "取消");
        alertDialogView.setNegativeButtonOnClickListener(null);
        alertDialogView.setPositiveButtonOnClickListener(new AlertDialogView.PositiveButtonOnClickListener() {
            @Override
            public void onClick() {
                showDialog(String.format(getString(R.string.merchant_sure), merchantDetail.getName()), body);
            }
        });
    }

    /**
     * The colour spans assume the text has 5 leading characters and 6 trailing characters around
     * the merchant name, so merchant_sure must keep that shape; a shorter text would make setSpan
     * throw.
     */
    public void showDialog(String content, final DiscountPayBody body) {
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.main_text_1)), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.member_gold_pay)), 5, content.length() - 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.main_text_1)), content.length() - 6, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AlertDialogView alertDialogView = new AlertDialogView(_mActivity);
        alertDialogView.showDialog("温馨提示",
                spannableString, "确认付款", "取消");
        alertDialogView.setNegativeButtonOnClickListener(null);
        alertDialogView.setPositiveButtonOnClickListener(new AlertDialogView.PositiveButtonOnClickListener() {
            @Override
            public void onClick() {
                // The order-number header is the user id, a dot and lastTime; repeated taps
                // without new input or a new submit send the same value.
                doSubmit(AppContext.getUser_2().getId() + "." + lastTime, body);
            }
        });
    }

    // 创建订单
    private void doCreateOrder() {
        DiscountPayBody body = new DiscountPayBody();
        body.setFpId(merchantDetail.getFavorablePay().getId());
        body.setTotalAmount(amount);// 总消费
        body.setUnFavorableAmount(exceptionAmount);// 不优惠金额

        L.v("" + binding.checkBox2.isEnabled() + binding.checkBox2.isChecked() + binding.checkBoxReduse.isEnabled() + binding.checkBoxReduse.isChecked());
        L.v((binding.checkBox2.isEnabled() && binding.checkBox2.isChecked()) + ""
                + (binding.checkBoxReduse.isEnabled() && binding.checkBoxReduse.isChecked()));
        body.setFavorable((binding.checkBox2.isEnabled() && binding.checkBox2.isChecked())
                || (binding.checkBoxReduse.isEnabled() && binding.checkBoxReduse.isChecked()));// 享受优惠

        // The reward amount is capped at the merchant's limit: with a limit of 200 and enterPrice
        // 350 it sends 200; otherwise it sends realAmount minus exceptionAmount.
        if (merchantDetail.getLimitIntoAwardAmount() != null && enterPrice > merchantDetail.getLimitIntoAwardAmount().doubleValue()) {
            body.setIntoRewardAmount(merchantDetail.getLimitIntoAwardAmount().doubleValue());// 核算金额
        } else {
            body.setIntoRewardAmount(realAmount - exceptionAmount);// 核算金额
        }

        // Each checked source overwrites realAmout with realAmount minus its own amount. An
        // unchecked source resets it to realAmount only when no earlier source had a positive
        // entry. Since the boxes are exclusive, at most one subtraction survives: for example,
        // realAmount 90.4 with 50 of top-up balance sends 40.4.
        boolean isInputPoint = false;
        if (binding.checkBox3.isEnabled() && binding.checkBox3.isChecked()) {
            if (point.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() > 0) {
                body.setPoint(point.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue());// 总米
                isInputPoint = true;
            }
            body.setRealAmout(realAmount - point.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue());
        } else {
            body.setRealAmout(realAmount);// 实付款
        }

        if (binding.checkBoxNoCharge.isEnabled() && binding.checkBoxNoCharge.isChecked()) {
            if (pointNoCharge.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() > 0) {
                body.setPointNoCharge(pointNoCharge.setScale(2, BigDecimal.ROUND_HALF_DOWN));// 总米
                isInputPoint = true;
            }
            body.setRealAmout(realAmount - pointNoCharge.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue());// 实付款
        } else if (!isInputPoint) {
            body.setRealAmout(realAmount);// 实付款
        }

        if (binding.checkBoxBalance.isEnabled() && binding.checkBoxBalance.isChecked()) {
            if (payingBalance.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() > 0) {
                body.setTotalBalance(payingBalance.setScale(2, BigDecimal.ROUND_HALF_DOWN));// 总米
                isInputPoint = true;
            }
            body.setRealAmout(realAmount - payingBalance.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue());// 实付款
        } else if (!isInputPoint) {
            body.setRealAmout(realAmount);// 实付款
        }

        if (binding.checkBoxOperatorRevenue.isEnabled() && binding.checkBoxOperatorRevenue.isChecked()) {
            if (payingOperatorRevenue.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() > 0) {
                // 运营商
                body.setStorekeeperManagerIncomeBalance(payingOperatorRevenue.setScale(2, BigDecimal.ROUND_HALF_DOWN));// 总金额
                isInputPoint = true;
            }
            body.setRealAmout(realAmount - payingOperatorRevenue.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue());// 实付款
        } else if (!isInputPoint) {
            body.setRealAmout(realAmount);// 实付款
        }

        body.setMerchantId(merchantDetail.getId());
        body.setMerchantName(merchantDetail.getName());
        body.setAccountId(accountId);

        // The city must already be stored under "city" in shared preferences; its id goes into the
        // body.
        City mCity = SPUtil.getObjFromShare("city", City.class);
        body.setCityId(mCity.getId());
        // The warning dialog appears only when the balance data reports a point status of 0 and no
        // offset was entered; every other case goes straight to the normal confirmation.
        if (pointForPay != null && pointForPay.getPointStatus() != null && pointForPay.getPointStatus() == 0 && !isInputPoint) {
            showFrostDialog(getString(R.string.point_frost_pay), body);
        } else {
            showDialog(String.format(getString(R.string.merchant_sure), merchantDetail.getName()), body);
        }
    }

    /**
     * Posts the order with the order number as a header. On error code 0 the data must parse as a
     * long, since Long.parseLong throws otherwise. A positive id opens the pay-method screen,
     * while 0 or less shows a failure snackbar; a non-zero error code only closes the dialog.
     */
    private void doSubmit(String orderNumber, DiscountPayBody body) {
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        HttpHelper.getHelper().httpsOrderPost("api/order/addFp", HeaderHelper.getHeader(orderNumber), body, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (result.getErrcode() == 0) {
                    long orderId = Long.parseLong(result.getData());
                    if (orderId > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("orderId", orderId);
                        bundle.putBoolean("mainJumpType", true);
                        nextFragment(ChoosePayWayFragment.newInstance(bundle));
                    } else {
                        Snackbar.make(binding.button, "订单提交失败", Snackbar.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                Snackbar.make(binding.button, "订单提交失败", Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Second step of the load chain. It needs merchantDetail for the reward config id and a stored
     * city. On success it calls showData first, so favorablePay is set before showPointBalance and
     * showBaseNumHint run.
     */
    private void doGetPoint() {
        City city =SPUtil.getObjFromShare("city", City.class);
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/user/pointAccountForPay?cityId=%s&rewardCfgId=" + merchantDetail.getRewardConfigId(), city.getId()), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (result.getErrcode() == 0) {
                    pointForPay = JsonUtil.toObject(result.getData(), PointForPay.class);
                    showData();
                    if(pointForPay != null){
                        showPointBalance();

                        // calcAmount keeps totalAmount equal to realAmount, so this matches the
                        // reward base that calcAmount itself computes.
                        enterPrice = totalAmount - exceptionAmount;
                        showBaseNumHint();
                    }
                }
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });
    }

    /**
     * Copies the password flags from the response onto the stored user and saves it, then derives
     * the four spendable totals shown next to their boxes.
     */
    private void showPointBalance() {
        user = AppContext.getUser_2();
        user.setHasPwd(pointForPay.getUser().isHasPwd());
        user.setHasPayPwd(pointForPay.getUser().isHasPayPwd());
        AppContext.saveUser(user);

        // Spendable points are three credits minus four locked or cancelled amounts, with nulls
        // skipped. For example, 100 + 20 + 5 − (10 + 3 + 0 + 2) = 110.
        totalOmgMoney = pointForPay.getCanCarryPoint() == null ? BigDecimal.valueOf(0) : pointForPay.getCanCarryPoint();
        if (pointForPay.getNotWithdrawPoint() != null) {
            totalOmgMoney = totalOmgMoney.add(pointForPay.getNotWithdrawPoint());
        }
        if (pointForPay.getRecommendIncomeCanCarryPoint() != null) {
            totalOmgMoney = totalOmgMoney.add(pointForPay.getRecommendIncomeCanCarryPoint());
        }

        BigDecimal minusPint = BigDecimal.valueOf(0);
        if (pointForPay.getLockedPayingCanCarryPoint() != null) {
            minusPint = minusPint.add(pointForPay.getLockedPayingCanCarryPoint());
        }
        if (pointForPay.getLockedPayingNotWithdrawPoint() != null) {
            minusPint = minusPint.add(pointForPay.getLockedPayingNotWithdrawPoint());
        }
        if (pointForPay.getCancelRewardPoint() != null) {
            minusPint = minusPint.add(pointForPay.getCancelRewardPoint());
        }
        if (pointForPay.getLockedPayingRecommendIncomeCanCarryPoint() != null) {
            minusPint = minusPint.add(pointForPay.getLockedPayingRecommendIncomeCanCarryPoint());
        }
        totalOmgMoney = totalOmgMoney.subtract(minusPint);
        binding.tvTotalMoney.setText("现有" + totalOmgMoney.setScale(2, BigDecimal.ROUND_HALF_DOWN) + AppContext.getContext().getString(R.string.tnBalance));

        totalOmgMoneyNoCharge = pointForPay.getCanCarryPointNoCharge() == null ? BigDecimal.valueOf(0) : pointForPay.getCanCarryPointNoCharge();
        // The zero test runs before the locked part is subtracted, so a balance of 30 with 30
        // locked still shows the box, with 0.00 available.
        if (totalOmgMoneyNoCharge != null && totalOmgMoneyNoCharge.compareTo(BigDecimal.valueOf(0)) == 0) {
            binding.checkBoxNoCharge.setVisibility(View.GONE);
        } else {
            binding.checkBoxNoCharge.setVisibility(View.VISIBLE);
            if (pointForPay.getLockedPayingCanCarryPointNoCharge() != null) {
                totalOmgMoneyNoCharge = totalOmgMoneyNoCharge.subtract(pointForPay.getLockedPayingCanCarryPointNoCharge());
            }
            binding.tvTotalMoneyNoCharge.setText("现有" + totalOmgMoneyNoCharge.setScale(2, BigDecimal.ROUND_HALF_DOWN) + AppContext.getContext().getString(R.string.tnBalance));
        }
        // 可用充值余额
        totalBalance = BigDecimal.valueOf(0);
        // Only positive parts are added, while both locked parts are always subtracted; the box
        // appears only when the result is above zero.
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
            binding.tvTotalBalance.setText("现有" + totalBalance.setScale(2, BigDecimal.ROUND_HALF_DOWN) + AppContext.getContext().getString(R.string.tnBalance));
        } else {
            binding.checkBoxBalance.setVisibility(View.GONE);
        }
        // 运营商收益
        totalOperatorRevenue = pointForPay.getStorekeeperManagerIncomeBalance() == null ? BigDecimal.valueOf(0) : pointForPay.getStorekeeperManagerIncomeBalance();
        if (pointForPay.getLockedPayingStorekeeperManagerIncomeBalance() != null) {
            totalOperatorRevenue = totalOperatorRevenue.subtract(pointForPay.getLockedPayingStorekeeperManagerIncomeBalance());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in initViews, so a recreated view can register again.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onFavoralePayCleanEvent(FavoralePayCleanEvent event) {
        // Clearing etAmount fires its watcher and so calcAmount, which resets the derived totals.
        // The keyboard is hidden after 500 ms, and doGetPoint then reloads the balances and calls
        // showData again.
        binding.etException.setText("");
        binding.etPoint.setText("");
        binding.etPointNoCharge.setText("");
        binding.etAmount.setText("");
        binding.button.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputUtil.hide(_mActivity, binding.etAmount);
                InputUtil.hide(_mActivity, binding.etPoint);
                InputUtil.hide(_mActivity, binding.etPointNoCharge);
                InputUtil.hide(_mActivity, binding.etException);
            }
        }, 500);

        doGetPoint();
    }

    @Subscribe
    public void onFavoralePayCleanEvent(PaySuccessEvent event) {
        binding.etException.setText("");
        binding.etPoint.setText("");
        binding.etPointNoCharge.setText("");
        binding.etAmount.setText("");
        binding.button.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputUtil.hide(_mActivity, binding.etAmount);
                InputUtil.hide(_mActivity, binding.etPoint);
                InputUtil.hide(_mActivity, binding.etPointNoCharge);
                InputUtil.hide(_mActivity, binding.etException);
            }
        }, 500);

        doGetFpy();
    }

    /**
     * Shows the reward preview for members. Level 0 or a null or zero subsidy ratio hides it.
     * Otherwise it needs pointForPay with its settings and cumulative amounts, and it may lower
     * enterPrice to the merchant's award limit.
     */
    private void showBaseNumHint() {
        if (user.getMemberLevel() == 0) {
            binding.checkBox1.setText("不参与优惠金额(如酒水、特价菜)");
            binding.tvUnFavorableAmount.setText("不优惠金额");
            binding.llEnter.setVisibility(View.GONE);
            binding.llIntoRewardAmount.setVisibility(View.GONE);
        } else {
            BigDecimal subsidyRatio = merchantDetail.getSubsidyRatio();
            if (subsidyRatio == null || subsidyRatio.compareTo(BigDecimal.ZERO) == 0) {
                binding.llEnter.setVisibility(View.GONE);
                binding.llIntoRewardAmount.setVisibility(View.GONE);

            } else {
                SysSetting sysSetting = pointForPay.getSysSetting();
                BigDecimal totalCanCarryPoint = pointForPay.getCanCumulativePointAmount()
                        .add(pointForPay.getPayingCumulativePointAmount());

                // 商家设置的最高奖励金额
                if (merchantDetail.getLimitIntoAwardAmount() != null && enterPrice > merchantDetail.getLimitIntoAwardAmount().doubleValue()) {
                    binding.tvHighestRewardRate.setText("¥" + merchantDetail.getLimitIntoAwardAmount().setScale(2, BigDecimal.ROUND_HALF_DOWN));
                    binding.tvExtraPrice.setText("¥" + MyUtils.getOrderPrice(enterPrice - merchantDetail.getLimitIntoAwardAmount().doubleValue()));
                    binding.tvIntoRewardAmount.setText("¥" + merchantDetail.getLimitIntoAwardAmount().setScale(2, BigDecimal.ROUND_HALF_DOWN));
                    binding.llHint.setVisibility(View.VISIBLE);
                    enterPrice = merchantDetail.getLimitIntoAwardAmount().setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
                } else {
                    binding.llHint.setVisibility(View.GONE);
                    binding.tvIntoRewardAmount.setText("¥" + MyUtils.getOrderPrice(realAmount - exceptionAmount));
                }

                binding.tvIntoRewardAmount.setVisibility(View.VISIBLE);

                // Java evaluates % before +, so this tests enterPrice plus the remainder of
                // cumulative points over the threshold. With threshold 100, cumulative 250 and
                // enterPrice 60, 60 + 50 = 110 ≥ 100. That gives 1 step, and with ratio 10 the
                // income is 1 × 100 × 10 / 100 = 10.
                if (enterPrice + totalCanCarryPoint.doubleValue() % sysSetting.getGenBaseThreshold().doubleValue() >= sysSetting.getGenBaseThreshold().setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue()) {
                    binding.llEnterChild.setVisibility(View.VISIBLE);
                    binding.llEnterChild2.setVisibility(View.GONE);

                    double price = ((enterPrice + totalCanCarryPoint.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() % sysSetting.getGenBaseThreshold().setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue()));
                    int peopleNum = (int) (price / sysSetting.getGenBaseThreshold().setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue());
                    double genBasicIncome = peopleNum * (sysSetting.getGenBaseThreshold().doubleValue() * (subsidyRatio.doubleValue() / 100));

                    binding.tvHintBottom3.setText(MyUtils.getOrderPrice(genBasicIncome) + "元");
                } else {
                    binding.llEnterChild.setVisibility(View.GONE);
                    binding.llEnterChild2.setVisibility(View.VISIBLE);

                    // The shortfall to the next step uses the sum before %: cumulative 250 plus
                    // enterPrice 30 is 280, so 100 − 80 = 20 is still needed. The per-step income
                    // with ratio 10 is 10.
                    double money = sysSetting.getGenBaseThreshold().doubleValue() - (totalCanCarryPoint.doubleValue() + enterPrice) % sysSetting.getGenBaseThreshold().doubleValue();
                    binding.tvHintBottom.setText(MyUtils.getOrderPrice(money) + "元");
                    double peopleNum = sysSetting.getGenBaseThreshold().doubleValue() * (subsidyRatio.doubleValue() / 100);
                    binding.tvHintBottom2.setText(MyUtils.getOrderPrice(peopleNum) + "元");
                }
            }
        }

    }

    /**
     * First step of the load chain. On success it stores the merchant and calls doGetPoint, which
     * closes the progress dialog. On a non-zero code it shows the no-data view, posts an offline
     * snackbar event and closes the dialog itself.
     */
    private void doGetFpy() {
        HttpHelper.getHelper().httpsAppUserGet(String.format("/api/alliance/merchant/getForFp?id=%s", merchantId), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    merchantDetail = JsonUtil.toObject(result.getData(), Merchant.class);
                    doGetPoint();
                } else {
                    binding.llNoData.setVisibility(View.VISIBLE);
                    binding.llMerchant.setVisibility(View.GONE);
                    binding.llParent.setVisibility(View.GONE);
                    EventBus.getDefault().post(new SnackBarEvent("商家已下线"));
                    ((BaseActivity) _mActivity).closeProgressDialog();
                }
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });
    }

    /**
     * Repeats initData's login split when the login state changes. With a merchant already loaded,
     * it redraws from it at once and also refreshes the balances; without one, it starts the load
     * chain from doGetFpy.
     */
    @Subscribe
    public void onLoginStatusChange(LoginStatusEvent loginStatusEvent) {
        user = AppContext.getUser_2();
        if (user == null) {
            binding.llParent.setVisibility(View.GONE);
            binding.llMerchant.setVisibility(View.GONE);
            binding.llNoData.setVisibility(View.VISIBLE);
            binding.tvHint.setVisibility(View.GONE);
            binding.tvUserULogin.setVisibility(View.VISIBLE);
            LoginFragment loginFragment = LoginFragment.newInstance();
            loginFragment.setMerchantId(merchantId);
            start(loginFragment);
        } else {
            binding.llParent.setVisibility(View.VISIBLE);
            binding.llMerchant.setVisibility(View.VISIBLE);
            binding.llNoData.setVisibility(View.GONE);
            binding.tvHint.setVisibility(View.VISIBLE);
            binding.tvUserULogin.setVisibility(View.GONE);
            if (merchantDetail == null && merchantId == null) {
                // 没有商家信息，无需加载
            } else if (merchantDetail == null && merchantId != null) {
                ((BaseActivity)_mActivity).showProgressDialog("请稍候...");
                doGetFpy();
            } else if (merchantDetail != null) {
                ((BaseActivity)_mActivity).showProgressDialog("请稍候...");
                doGetPoint();
                showData();
            }

        }
    }

    @Subscribe
    public void onPaySuccessEvent(PaySuccessEvent paySuccessEvent) {
        // The pop is posted to the view's queue rather than called inside event delivery.
        binding.button.postDelayed(new Runnable() {
            @Override
            public void run() {
                pop();
            }
        }, 1);
    }

    @Subscribe
    public void onLoginViewCloseEvent(LoginViewCloseEvent event) {
        binding.button.postDelayed(new Runnable() {
            @Override
            public void run() {
                pop();
            }
        }, 1);
    }

    /**
     * Reloads the user and refetches the merchant so that the member-level-dependent reward
     * preview is redrawn at the end of the chain.
     */
    @Subscribe
    public void onMemberLevelChangeEvent(MemberLevelChangeEvent event) {
        user = AppContext.getUser_2();
        doGetFpy();
    }

}
