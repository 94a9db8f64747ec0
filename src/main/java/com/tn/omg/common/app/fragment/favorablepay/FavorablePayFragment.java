/*
 * Runs the checkout screen where a logged-in user enters a bill total for one merchant, applies
 * that merchant's discount or threshold-reduction offer, and may pay part of it from one
 * stored-funds account. Loading is chained: initData calls doGetFpy for the merchant, its success
 * calls doGetPoint for the user's accounts, and that success calls showData, showPointBalance and
 * showBaseNumHint. Text watchers and checkbox listeners feed calcAmount, which writes the shared
 * amount fields that the wallet watchers, toSubmit and doCreateOrder read. Submitting goes through
 * toSubmit, doCreateOrder, one or two confirmation dialogs and doSubmit, which posts the order and
 * opens ChoosePayWayFragment.
 */
package com.tn.omg.common.app.fragment.favorablepay;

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
import com.tn.omg.common.app.fragment.member.MemberApplyFragment;
import com.tn.omg.common.app.fragment.order.ChoosePayWayFragment;
import com.tn.omg.common.app.view.AlertDialogView;
import com.tn.omg.common.databinding.FragmentDiscountPayBinding;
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
import com.tn.omg.common.net.RequestUrlParams;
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
 * Acts as the click listener and the checked-change listener for its own widgets. Both callbacks
 * find the source by comparing it with the binding's view instances, so a new clickable view or
 * checkbox needs its own branch there as well as a registration in initViews.
 */
public class FavorablePayFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Fraction of the price still paid under a type-0 offer, set in showData as getDiscount() /
     * 100. For example, 85 becomes 0.85. It stays 0 until showData runs, and only the type-0
     * branch of calcAmount multiplies by it.
     */
    private double discount = 0;
    FragmentDiscountPayBinding binding;
    /**
     * Read from the arguments in initData. Bundle.getLong returns 0 for a missing key, so after
     * initData this holds a boxed number rather than null.
     */
    private Long merchantId;
    /**
     * Sent in the order body only when it is greater than zero. An argument bundle without
     * "accountId" yields 0, so the field is left off.
     */
    private Long accountId;
    /**
     * Filled by doGetFpy and null before that. showData, doGetPoint, doCreateOrder,
     * showBaseNumHint and the limit-rule click all dereference it, so they depend on the merchant
     * request having succeeded first.
     */
    Merchant merchantDetail;
    private User user;
    MembershipModel membershipModel;
    /**
     * Taken from merchantDetail in showData. calcAmount shows an error and returns early while it
     * is still null, so amounts typed before loading finishes are not priced.
     */
    FavorablePay favorablePay;
    /**
     * Amount usable through checkBox3, computed in showPointBalance as several credited parts
     * minus locked parts. The etPoint watcher and toSubmit reject a larger entry, and calcAmount
     * prefills etPoint with the smaller of this and totalAmount.
     */
    private BigDecimal totalOmgMoney = BigDecimal.valueOf(0);
    /**
     * Last result of calculateReduse. It is subtracted in calcAmount only while checkBoxReduse is
     * enabled and checked.
     */
    private BigDecimal reduseAmount = BigDecimal.valueOf(0);
    /**
     * Parsed from etBalance by its watcher and reset to zero when the field empties. doCreateOrder
     * sends it, rounded to two places, when it is positive.
     */
    private BigDecimal payingBalance = BigDecimal.valueOf(0);
    /**
     * Stored operator-income balance minus its locked part, from showPointBalance. Unlike the
     * other accounts, no checkbox visibility depends on it here.
     */
    private BigDecimal totalOperatorRevenue = BigDecimal.valueOf(0);
    /**
     * Parsed from etOperatorRevenue by its watcher. toSubmit compares it unrounded against
     * totalOperatorRevenue.
     */
    private BigDecimal payingOperatorRevenue = BigDecimal.valueOf(0);
    /**
     * Account snapshot returned by doGetPoint and null until then. showPointBalance reads it
     * without a null check, and showBaseNumHint does too for users whose member level is not 0.
     */
    private PointForPay pointForPay;
    /**
     * Stays null until showPointBalance runs. Code reading it, such as the NoCharge watcher cap
     * and calcAmount's NoCharge prefill, is reachable only after the account data has loaded.
     */
    private BigDecimal totalOmgMoneyNoCharge;
    /**
     * Sum of positive withdrawable and non-withdrawable balance minus locked balances, set in
     * showPointBalance. It is null before that, and its checkbox shows only when the sum is above
     * zero.
     */
    private BigDecimal totalBalance;
    /**
     * Bill total parsed from etAmount by calcAmount. An empty field gives 0, which makes toSubmit
     * refuse to continue.
     */
    double amount;
    /**
     * Non-discountable part of the bill. It is counted only while checkBox1 is checked and
     * etException is not empty; otherwise calcAmount sets it to 0.
     */
    double exceptionAmount;
    /**
     * Total after the active offer, as computed by calcAmount. It equals amount when no offer
     * applies or when the exception exceeds the bill.
     */
    double totalAmount = 0;
    /**
     * Amount due before any stored-funds payment. calcAmount sets it equal to totalAmount each
     * time, and the wallet watchers cap their entries against it.
     */
    double realAmount = 0;
    /**
     * Value parsed from etPoint. The watcher reassigns it on every edit, including the edit made
     * when an over-limit entry is cut back, so it ends up holding the accepted value.
     */
    BigDecimal point = BigDecimal.valueOf(0);
    BigDecimal pointNoCharge = BigDecimal.valueOf(0);
    /**
     * Amount that counts toward the reward hint, first realAmount minus exceptionAmount.
     * showBaseNumHint lowers it to the merchant's limit when it goes above that limit.
     */
    private double enterPrice;

    /**
     * Expects a bundle with "merchantId" and, optionally, "accountId". Both are read in initData.
     */
    public static FavorablePayFragment newInstance(Bundle bundle) {
        FavorablePayFragment favorablePayFragment = new FavorablePayFragment();
        favorablePayFragment.setArguments(bundle);
        return favorablePayFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       // initViews has to run before initData. The network callbacks started by initData end in
       // showData, whose setChecked calls fire the listeners that initViews attaches.
       binding = DataBindingUtil.inflate(inflater,R.layout.fragment_discount_pay,container,false);
        initViews();
        initData();
        return attachToSwipeBack(binding.getRoot());
    }

    /**
     * Splits on login state. Without a user it shows only the login prompt and pushes
     * LoginFragment with the merchant id. With a user it starts the merchant request behind a
     * progress dialog.
     */
    private void initData() {
        membershipModel = AppContext.getMembershipModel("app");
        user = AppContext.getUser_2();
        merchantId = getArguments().getLong("merchantId");
        accountId = getArguments().getLong("accountId");
        if (user == null) {
            binding.llParent.setVisibility(View.GONE);
            binding.llMerchant.setVisibility(View.GONE);
            binding.llNoData.setVisibility(View.VISIBLE);
            binding.tvHint.setVisibility(View.GONE);
            binding.tvUserULogin.setVisibility(View.VISIBLE);
            LoginFragment fragment = LoginFragment.newInstance();
            fragment.setMerchantId(merchantId);
            start(fragment);
        } else {
            binding.llNoData.setVisibility(View.GONE);
            binding.tvHint.setVisibility(View.VISIBLE);
            binding.tvUserULogin.setVisibility(View.GONE);
            ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
            doGetFpy();
        }
    }

    private void initViews() {
        // Paired with the unregister in onDestroyView. Each new view registers once, and the
        // subscriptions are removed with the view.
        EventBus.getDefault().register(this);
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard before popping so it does not stay over the previous screen.
                InputUtil.hide(_mActivity, binding.etAmount);
                pop();
            }
        });
        // Every checkbox shares onCheckedChanged, which tells them apart by instance.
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
        binding.etAmount.setFilters(new InputFilter[]{new NumRangeInputFilter()});
        // Amount and exception edits both go through afterTextChanged2, which ends in calcAmount.
        // Every change to the bill total therefore reprices the offer.
        binding.etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                afterTextChanged2(binding.tvAmount,binding.etAmount,s);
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
                 afterTextChanged2(binding.tvException,binding.etException,s);
            }
        });
        binding.tvPoint.setOnClickListener(this);
        binding.etPoint.setFilters(new InputFilter[]{new NumRangeInputFilter()});
        // Normalises the point entry in onTextChanged and validates it in afterTextChanged. Each
        // setText call inside this watcher re-enters it with the new text.
        binding.etPoint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two decimals. For "12.345" the dot index is 2 and the length is 6,
                // so 6 - 1 - 2 = 3 > 2, and the text is cut to subSequence(0, 5), which is
                // "12.34".
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        binding.etPoint.setText(s);
                        binding.etPoint.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the dot, at index 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    binding.etPoint.setText(s);
                    binding.etPoint.setSelection(2);

                }
                // Stops a leading zero from being followed by another digit. "05" is cut back to
                // "0", while "0.5" passes because its second character is the dot.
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
                // Reads the field again instead of using s, because onTextChanged may already have
                // replaced the text.
                String inputText = binding.etPoint.getText().toString();
                // An emptied field sets the point amount back to zero and shows realAmount with
                // nothing deducted.
                if (TextUtils.isEmpty(inputText)) {
                    binding.tvPoint.setText("请输入支付米");
                    binding.etPoint.setCompoundDrawables(null, null, null, null);
                    point = BigDecimal.valueOf(0);
                    binding.tvRealAmount.setText("实付款：¥" + MyUtils.getOrderPrice(realAmount));
                } else {
                    if (".".equals(inputText.trim())) {
                        binding.etPoint.setText("");
                        return;
                    }
                    binding.tvPoint.setText("");
                    point = BigDecimal.valueOf(Double.parseDouble(inputText));
                    L.v("输入米：" + point.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() + "," + realAmount);
                    // First cap, the amount due. If the value rounded to two places exceeds
                    // realAmount, the last typed character is removed; with realAmount 50, typing
                    // "500" leaves "50". The setText re-enters the watcher, so the shortened value
                    // is checked again and point is reassigned.
                    if (point.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() > realAmount) {
                        T.l("不能超过支付金额¥:" + MyUtils.getOrderPrice(realAmount));
                        binding.etPoint.setText(inputText.substring(0, inputText.length() - 1));//截取：“123”
                        binding.etPoint.setSelection(binding.etPoint.getText().toString().length());
                        return;
                    }
                    // Second cap, the usable balance, compared unrounded. compareTo returning 1
                    // means point is larger than totalOmgMoney.
                    if (point.compareTo(totalOmgMoney) == 1) {
                        T.l("不能超过可用米:" + MyUtils.getBigDecimalVal(totalOmgMoney));
                        binding.etPoint.setText(inputText.substring(0, inputText.length() - 1));//截取：“123”
                        binding.etPoint.setSelection(binding.etPoint.getText().toString().length());
                        return;
                    }

                    // Shows the amount still due after the accepted point value, rounded to two
                    // places.
                    binding.tvRealAmount.setText("实付款：¥" + MyUtils.getOrderPrice(realAmount - point.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue()));
                    // Stamps the time of the last accepted stored-funds entry. toSubmit stamps it
                    // again before creating the order.
                    lastTime = System.currentTimeMillis();
                }
            }
        });
        binding.tvPointNoCharge.setOnClickListener(this);
        binding.etPointNoCharge.setFilters(new InputFilter[]{new NumRangeInputFilter()});
        // Uses the same normalising and capping steps as etPoint, but for the NoCharge account.
        // The second cap compares against totalOmgMoneyNoCharge as formatted by
        // MyUtils.getOrderPriceForBigDecimal.
        binding.etPointNoCharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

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

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputText = binding.etPointNoCharge.getText().toString();
                if (TextUtils.isEmpty(inputText)) {
                    binding.tvPointNoCharge.setText("请输入支付合伙人收益");
                    binding.etPointNoCharge.setCompoundDrawables(null, null, null, null);
                    pointNoCharge = BigDecimal.valueOf(0);
                    binding.tvRealAmount.setText("实付款：¥" + MyUtils.getOrderPrice(realAmount));
                } else {
                    if (".".equals(inputText.trim())) {
                        binding.etPointNoCharge.setText("");
                        return;
                    }
                    binding.tvPointNoCharge.setText("");
                    pointNoCharge = BigDecimal.valueOf(Double.parseDouble(inputText));
                    L.v("输入米：" + pointNoCharge.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() + "," + realAmount);
                    if (pointNoCharge.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() > realAmount) {
                        T.l("不能超过支付金额¥:" + MyUtils.getOrderPrice(realAmount));
                        binding.etPointNoCharge.setText(inputText.substring(0, inputText.length() - 1));//截取：“123”
                        binding.etPointNoCharge.setSelection(binding.etPointNoCharge.getText().toString().length());
                        return;
                    }
                    // Both sides are rounded before comparing here, unlike the etPoint watcher,
                    // which compares unrounded BigDecimals.
                    if (pointNoCharge.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() > MyUtils.getOrderPriceForBigDecimal(totalOmgMoneyNoCharge).doubleValue()) {
                        T.l("不能超过可用米:" + MyUtils.getOrderPriceForBigDecimal(totalOmgMoneyNoCharge));
                        binding.etPointNoCharge.setText(inputText.substring(0, inputText.length() - 1));//截取：“123”
                        binding.etPointNoCharge.setSelection(binding.etPointNoCharge.getText().toString().length());
                        return;
                    }

                    binding.tvRealAmount.setText("实付款：¥" + MyUtils.getOrderPrice(realAmount - pointNoCharge.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue()));
                    lastTime = System.currentTimeMillis();
                }
            }
        });
        binding.tvBalance.setOnClickListener(this);
        binding.etBalance.setFilters(new InputFilter[]{new NumRangeInputFilter()});
        // Uses the same steps for the stored balance. The second cap is totalBalance formatted
        // through MyUtils.getOrderPriceForBigDecimal.
        binding.etBalance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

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

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputText = binding.etBalance.getText().toString();
                if (TextUtils.isEmpty(inputText)) {
                    binding.tvBalance.setText("请输入支付余额");
                    binding.etBalance.setCompoundDrawables(null, null, null, null);
                    payingBalance = BigDecimal.valueOf(0);
                    binding.tvRealAmount.setText("实付款：¥" + MyUtils.getOrderPrice(realAmount));
                } else {
                    if (".".equals(inputText.trim())) {
                        binding.etBalance.setText("");
                        return;
                    }
                    binding.tvBalance.setText("");
                    payingBalance = BigDecimal.valueOf(Double.parseDouble(inputText));
                    L.v("输入充值余额：" + payingBalance.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() + "," + realAmount);
                    if (payingBalance.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() > realAmount) {
                        T.l("不能超过支付金额¥:" + MyUtils.getOrderPrice(realAmount));
                        binding.etBalance.setText(inputText.substring(0, inputText.length() - 1));//截取：“123”
                        binding.etBalance.setSelection(binding.etBalance.getText().toString().length());
                        return;
                    }
                    if (payingBalance.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() > MyUtils.getOrderPriceForBigDecimal(totalBalance).doubleValue()) {
                        T.l("不能超过可用充值余额:" + MyUtils.getOrderPriceForBigDecimal(totalBalance));
                        binding.etBalance.setText(inputText.substring(0, inputText.length() - 1));//截取：“123”
                        binding.etBalance.setSelection(binding.etBalance.getText().toString().length());
                        return;
                    }

                    binding.tvRealAmount.setText("实付款：¥" + MyUtils.getOrderPrice(realAmount - payingBalance.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue()));
                    lastTime = System.currentTimeMillis();
                }
            }
        });
        binding.tvOperatorRevenue.setOnClickListener(this);
        binding.etOperatorRevenue.setFilters(new InputFilter[]{new NumRangeInputFilter()});
        // Validates operator-revenue entries with an if/else chain instead of early returns.
        // Unlike the other wallet watchers, it does not update lastTime.
        binding.etOperatorRevenue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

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

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputText = binding.etOperatorRevenue.getText().toString();
                if (TextUtils.isEmpty(inputText)) {
                    binding.tvOperatorRevenue.setText("请输入支付余额");
                    binding.etOperatorRevenue.setCompoundDrawables(null, null, null, null);
                    payingOperatorRevenue = BigDecimal.valueOf(0);
                    binding.tvRealAmount.setText(String.format("实付款：¥%s", MyUtils.getOrderPrice(realAmount)));
                } else {
                    if (".".equals(inputText.trim())) {
                        binding.etOperatorRevenue.setText("");
                        return;
                    }
                    binding.tvOperatorRevenue.setText("");
                    payingOperatorRevenue = BigDecimal.valueOf(Double.parseDouble(inputText));
                    // Over the amount due, the last character is dropped and the re-entered
                    // watcher checks the shorter text again.
                    if (payingOperatorRevenue.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() > realAmount) {
                        T.l("不能超过支付金额¥:" + MyUtils.getOrderPrice(realAmount));
                        binding.etOperatorRevenue.setText(inputText.substring(0, inputText.length() - 1));//截取：“123”
                        binding.etOperatorRevenue.setSelection(binding.etOperatorRevenue.getText().toString().length());
                    } else {
                        L.v(payingOperatorRevenue + "," + totalOperatorRevenue);
                        // Only after passing the amount-due check is the entry compared with
                        // totalOperatorRevenue, and only then is the remaining amount shown.
                        if (payingOperatorRevenue.compareTo(totalOperatorRevenue) == 1) {
                            T.s("已超过可用运营商收益:" + totalOperatorRevenue.setScale(2, BigDecimal.ROUND_HALF_DOWN));
                            binding.etOperatorRevenue.setText(inputText.substring(0, inputText.length() - 1));//截取：“123”
                            binding.etOperatorRevenue.setSelection(binding.etOperatorRevenue.getText().toString().length());
                        } else {
                            binding.tvRealAmount.setText("实付款：¥" + MyUtils.getOrderPrice(realAmount - payingOperatorRevenue.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue()));
                        }
                    }
                }
            }
        });
        binding.button.setOnClickListener(this);
        binding.tvFeedback.setOnClickListener(this);
    }

    @Override
    public boolean onBackPressedSupport() {
        InputUtil.hide(_mActivity, binding.etAmount);
        pop();
        return true;
    }

    /**
     * Fills the merchant header and sets up the offer rows from merchantDetail. It runs from
     * doGetPoint's success, after both requests have returned. Its setChecked calls fire
     * onCheckedChanged, and each of those calls calcAmount.
     */
    private void showData() {
        if (merchantDetail != null) {
            binding.llMerchant.setVisibility(View.VISIBLE);
            binding.includeToolbar.toolbar.setTitle(merchantDetail.getName());
            Glide.with(_mActivity).load(merchantDetail.getCoverImg()).error(R.drawable.ic_merchant).override(200, 200).into(binding.imageLogo);
            final String showName = "你正在向商家" + "\"" + merchantDetail.getName() + "\"" + "付款";
            SpannableString ss = new SpannableString(showName);
            // Colours the merchant name. The prefix ends at index 6 and the suffix is the last two
            // characters, so the range 6 to length - 2 covers the quoted name.
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.main_text_1)), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.member_gold_pay)), 6, showName.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.main_text_1)), showName.length() - 2, showName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvName.setText(ss);
            // Falls back to the tel-phone field when the phone field is null.
            binding.tvPhone.setText("商家电话：" + (merchantDetail.getPhone() == null ? merchantDetail.getTelPhone() : merchantDetail.getPhone()));
            binding.tvAddress.setText("商家地址：" + merchantDetail.getAddress());
            favorablePay = merchantDetail.getFavorablePay();
            // The payment form shows only when the merchant has an enabled offer. Otherwise the
            // no-data view replaces it.
            if (favorablePay != null && favorablePay.isEnable()) {
                binding.llNoData.setVisibility(View.GONE);
                binding.llParent.setVisibility(View.VISIBLE);
                // Type 1 configures the reduction row and pre-checks it, and type 0 configures the
                // discount row. Any other type disables both offers.
                if (favorablePay.getType() == 1) {
                    binding.checkBox2.setChecked(false);
                    binding.checkBoxReduse.setChecked(true);
                    binding.rlDiscount.setVisibility(View.GONE);
                    binding.llTotal.setVisibility(View.GONE);
                    if (favorablePay.isForFirst()) {
                        StringBuffer sb = new StringBuffer();
                        // The reduction text is built only when the threshold price is above zero.
                        // A missing or zero threshold disables the reduction checkbox instead.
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
                        // For a first-order-only offer, the reduction is disabled and labelled as
                        // first-order-only when fpLimit reports that this is not the user's first
                        // order.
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
                        // A limitNum of 0 means no per-user cap. With limitNum 3 and
                        // haveFavourableNum 3, the reduction is disabled and labelled with the
                        // cap.
                        if (favorablePay.getLimitNum() != 0 && favorablePay.getFpLimit().getHaveFavourableNum() >= favorablePay.getLimitNum()) {
                            binding.checkBoxReduse.setEnabled(false);
                            binding.checkBoxReduse.setChecked(false);
                            binding.tvReduseAmount.setText("不可用[限" + favorablePay.getLimitNum() + "单]");
                            binding.tvReduseAmount.setEnabled(false);
                            binding.tvReduseAmount.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_3));
                        }
                    }
                } else if (favorablePay.getType() == 0) {
                    binding.checkBoxReduse.setChecked(false);
                    binding.checkBoxReduse.setEnabled(false);
                    binding.rlReduse.setVisibility(View.GONE);
                    // A discount of 100 means paying the full price, so the discount and total
                    // rows are hidden.
                    if (favorablePay.getDiscount() == 100) {
                        binding.rlDiscount.setVisibility(View.GONE);
                        binding.llTotal.setVisibility(View.GONE);
                    }
                    // For a stored discount of 85, discount is 0.85 and the label reads "8.50折",
                    // from 0.85 * 10 at scale 2.
                    discount = ((double) favorablePay.getDiscount()) / 100;
                    binding.tvDiscount.setText(String.format("%s折", BigDecimal.valueOf(discount * 10).setScale(2, BigDecimal.ROUND_HALF_DOWN)));
                    // Uses the same first-order and usage-cap eligibility rules as the reduction
                    // branch, applied here to checkBox2.
                    if (favorablePay.isForFirst()) {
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
                    // For types other than 0 and 1, both offer checkboxes are unchecked and
                    // disabled, and calcAmount then charges the full amount.
                    binding.checkBoxReduse.setChecked(false);
                    binding.checkBoxReduse.setEnabled(false);
                    binding.rlReduse.setVisibility(View.GONE);
                    binding.checkBox2.setChecked(false);
                    binding.checkBox2.setEnabled(false);
                    binding.rlDiscount.setVisibility(View.GONE);
                }
            } else {
                binding.llNoData.setVisibility(View.VISIBLE);
                binding.llParent.setVisibility(View.GONE);
            }
        } else {
            // A null merchant, meaning the merchant response failed to parse, shows the offline
            // hint and hides everything else.
            binding.llNoData.setVisibility(View.VISIBLE);
            binding.tvHint.setText("该商家已下线或不存在");
            binding.llMerchant.setVisibility(View.GONE);
            binding.llParent.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by the amount and exception fields. It switches between the hint and a tinted
     * currency icon, then reprices through calcAmount.
     */
    private void afterTextChanged2(TextView textView,EditText editText,Editable s){
        if (TextUtils.isEmpty(s)) {
            textView.setText("询问服务员后输入");
            editText.setCompoundDrawables(null, null, null, null);
        } else {
            // A lone "." is cleared and the method returns. The cleared text re-enters the watcher
            // through the empty branch, which then runs calcAmount.
            if (".".equals(s.toString().trim())) {
                editText.setText("");
                return;
            }
            textView.setText("");
            Drawable drawable1 = ContextCompat.getDrawable(_mActivity, R.drawable.ic_rmb);
            drawable1.setColorFilter(0xfff87208,
                    PorterDuff.Mode.SRC_IN);
            // Sizes the icon to 14sp on both sides. Compound drawables need bounds set before they
            // are drawn.
            drawable1.setBounds(0, 0, DisplayUtils.sp2px(14), DisplayUtils.sp2px(14));
            editText.setCompoundDrawables(drawable1, null, null, null);
        }
        calcAmount();
    }

    @Override
    public void onClick(View v) {
        // Checks login again at tap time, because the session may have ended after the screen
        // loaded.
        if (v == binding.button) {
            if (AppContext.getUser_2() != null) {
                InputUtil.hide(_mActivity, binding.etAmount);
 toSubmit();
            } else {
                start(LoginFragment.newInstance());
            }
        } else if (v == binding.tvLimit) {
            // Opens the offer's rule dialog. It needs merchantDetail and its offer to be loaded.
            DiscountPayLimitDialogFragment.newInstance(merchantDetail.getFavorablePay().getRule(),merchantDetail).show(getFragmentManager(), "DiscountPayLimitDialogFragment");
        } else if (v == binding.tvAmount) {
            binding.etAmount.requestFocus();
        InputUtil.show(_mActivity, binding.etAmount);

        } else if (v == binding.tvException) {
            binding.etException.requestFocus();
            InputUtil.show(_mActivity, binding.etException);
        }  else if (v == binding.tvFeedback) {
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

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        L.v("binding.checkBoxNoCharge:" + (compoundButton == binding.checkBoxNoCharge) + "--选择状态---" + b);
        if (compoundButton == binding.checkBox1) {
            // checkBox1 shows or hides the exception row. Whether it is checked also decides if
            // calcAmount counts etException.
            binding.space1.setVisibility(b?View.VISIBLE:View.GONE);
            binding.rlException.setVisibility(b?View.VISIBLE:View.GONE);
            calcAmount();
        } else if (compoundButton == binding.checkBox2) {
            // A disabled offer checkbox leaves its amount label as showData or calcAmount set it,
            // so the "unavailable" text stays visible.
            if (binding.checkBox2.isEnabled() && binding.checkBox2.isChecked()) {
                binding.tvDiscountAmount.setVisibility(View.VISIBLE);
            } else if (binding.checkBox2.isEnabled() && !binding.checkBox2.isChecked()) {
                binding.tvDiscountAmount.setVisibility(View.GONE);
            }
            calcAmount();
        } else if (compoundButton == binding.checkBox3) {
            binding.llPointParent.setVisibility(b?View.VISIBLE :View.GONE);
            if (b && binding.checkBoxNoCharge.isChecked()) {
                binding.checkBoxNoCharge.setChecked(false);
            }
            if (b && binding.checkBoxBalance.isChecked()) {
                binding.checkBoxBalance.setChecked(false);
            }
            if (b && binding.checkBoxOperatorRevenue.isChecked()) {
                binding.checkBoxOperatorRevenue.setChecked(false);
            }
            calcAmount();
        }else if (compoundButton == binding.checkBoxReduse) {
            if (binding.checkBoxReduse.isEnabled() && binding.checkBoxReduse.isChecked()) {
                binding.tvReduseAmount.setVisibility(View.VISIBLE);
            } else if (binding.checkBoxReduse.isEnabled() && !binding.checkBoxReduse.isChecked()) {
                binding.tvReduseAmount.setVisibility(View.GONE);
            }
            calcAmount();
        } else if (compoundButton == binding.checkBoxNoCharge) {
            binding.llPointNoChargeParent.setVisibility(b?View.VISIBLE :View.GONE);
            if (b && binding.checkBox3.isChecked()) {
                binding.checkBox3.setChecked(false);
            }
            if (b && binding.checkBoxBalance.isChecked()) {
                binding.checkBoxBalance.setChecked(false);
            }
            if (b && binding.checkBoxOperatorRevenue.isChecked()) {
                binding.checkBoxOperatorRevenue.setChecked(false);
            }
            calcAmount();
        } else if (compoundButton == binding.checkBoxBalance) {
            binding.llBalanceParent.setVisibility(b?View.VISIBLE :View.GONE);
            if (b && binding.checkBox3.isChecked()) {
                binding.checkBox3.setChecked(false);
            }
            if (b && binding.checkBoxNoCharge.isChecked()) {
                binding.checkBoxNoCharge.setChecked(false);
            }
            if (b && binding.checkBoxOperatorRevenue.isChecked()) {
                binding.checkBoxOperatorRevenue.setChecked(false);
            }
            calcAmount();
        } else if (compoundButton == binding.checkBoxOperatorRevenue) {
            binding.llOperatorRevenueParent.setVisibility(b?View.VISIBLE :View.GONE);
            if (b && binding.checkBox3.isChecked()) {
                binding.checkBox3.setChecked(false);
            }
            if (b && binding.checkBoxNoCharge.isChecked()) {
                binding.checkBoxNoCharge.setChecked(false);
            }
            if (b && binding.checkBoxBalance.isChecked()) {
                binding.checkBoxBalance.setChecked(false);
            }
            calcAmount();
        }
    }

    /**
     * Reprices the bill from the current fields and checkboxes. It sets amount, exceptionAmount,
     * totalAmount and realAmount, refreshes the labels, prefills the checked wallet field and
     * updates the reward hint. It is public, and every input change reaches it.
     */
    public void calcAmount() {
        amount = TextUtils.isEmpty(binding.etAmount.getText()) ? 0 : Double.parseDouble(binding.etAmount.getText().toString());
        // The exception amount counts only while checkBox1 is checked. Unchecking keeps the typed
        // text but treats it as 0.
        exceptionAmount = binding.checkBox1.isChecked() && !TextUtils.isEmpty(binding.etException.getText()) ? Double.parseDouble(binding.etException.getText().toString()) : 0;
        L.v("输入总金额：" + amount + ",不优惠金额:" + exceptionAmount);

        // An exception larger than the bill disables both offers and the submit button and charges
        // the bill unchanged.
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
            // Re-enables the button. A null offer stops here, leaving the totals and labels from
            // the previous run.
            binding.button.setEnabled(true);
            if (favorablePay == null) {
                T.s("加载数据出错、请返回重试!");
                return;
            }
            // Reduction path. With amount 250, exception 50, threshold 100, reduction 20 and cap
            // 30, the base is 200, so num is 2 and the raw reduction is 40, capped to 30;
            // totalAmount becomes 220 when the checkbox is checked.
            if (favorablePay.getType() == 1 && favorablePay.getFullReductionPrice() != null && favorablePay.getFullReductionPrice().compareTo(BigDecimal.valueOf(0)) == 1) {
                binding.checkBox2.setEnabled(false);
                totalAmount = amount;
                if (favorablePay.isForFirst()) {
                    if (favorablePay.getFpLimit().isFirstOrder()) {
                        calculateReduse();
                        binding.tvReduseAmount.setText(String.format("- ¥ %s",  reduseAmount));
                        binding.tvReduseAmount.setTextColor(ContextCompat.getColor(_mActivity, R.color.qamaster_orange));
                    }
                } else {
                    if (favorablePay.getLimitNum() == 0 || (favorablePay.getLimitNum() != 0 && favorablePay.getFpLimit().getHaveFavourableNum() < favorablePay.getLimitNum())) {
                        calculateReduse();
                        binding.tvReduseAmount.setText(String.format("- ¥ %s",  reduseAmount));
                        binding.tvReduseAmount.setTextColor(ContextCompat.getColor(_mActivity, R.color.qamaster_orange));
                    }
                }

                // The reduction is subtracted only while its checkbox is enabled and checked.
                // Otherwise the bill stays at amount.
                if (binding.checkBoxReduse.isEnabled() && binding.checkBoxReduse.isChecked()) {
                    totalAmount = totalAmount - reduseAmount.doubleValue();
                } else {
                    totalAmount = amount;
                }
                realAmount = totalAmount;
            } else if (favorablePay.getType() == 0) {
                binding.checkBoxReduse.setEnabled(false);
                double priceChange=0;
                if (favorablePay.isForFirst()) {
                    if (favorablePay.getFpLimit().isFirstOrder()) {
                        binding.checkBox2.setEnabled(true);
                        // With amount 120, exception 20 and discount 0.85, the paid part is 100 *
                        // 0.85 = 85.00 (half-up to two places). The saving is 120 - 20 - 85 = 15,
                        // and totalAmount becomes 105.
                        double priceChange2 = BigDecimal.valueOf((amount - exceptionAmount) * discount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        priceChange = amount - exceptionAmount - priceChange2;
                        binding.tvDiscountAmount.setText(String.format("- ¥ %s", MyUtils.getOrderPrice(priceChange)));
                        binding.tvDiscountAmount.setTextColor(ContextCompat.getColor(_mActivity, R.color.qamaster_orange));
                    }
                } else {
                    if (favorablePay.getLimitNum() == 0 || (favorablePay.getLimitNum() != 0 && favorablePay.getFpLimit().getHaveFavourableNum() < favorablePay.getLimitNum())) {
                        binding.checkBox2.setEnabled(true);
                        double priceChange2 = BigDecimal.valueOf((amount - exceptionAmount) * discount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        priceChange = amount - exceptionAmount - priceChange2;
                        binding.tvDiscountAmount.setText(String.format("- ¥ %s",  MyUtils.getOrderPrice(priceChange)));
                        binding.tvDiscountAmount.setTextColor(ContextCompat.getColor(_mActivity, R.color.qamaster_orange));
                    }
                }
                if (binding.checkBox2.isEnabled() && binding.checkBox2.isChecked()) {
                    totalAmount = MyUtils.getOrderPriceToDouble(amount - priceChange);
                } else {
                    totalAmount = amount;
                }
                realAmount = totalAmount;
            } else {
                totalAmount = amount;
                realAmount = totalAmount;
            }
        }
        binding.tvTotal.setText(String.format("¥ %s",  MyUtils.getOrderPrice(totalAmount)));
        binding.tvRealAmount.setText("实付款：¥" + MyUtils.getOrderPrice(realAmount));
        // Without a stored-funds checkbox the whole realAmount is shown as due.
        if (!binding.checkBox3.isChecked() && !binding.checkBoxNoCharge.isChecked() && !binding.checkBoxBalance.isChecked() && !binding.checkBoxOperatorRevenue.isChecked()) {
            binding.tvRealAmount.setText("实付款：¥" + MyUtils.getOrderPrice(realAmount));
        } else {
            if (binding.checkBox3.isChecked()) {
                // Prefills the field with the smaller of the bill and the available amount.
                // setText runs that field's watcher, which reassigns point and checks it, before
                // the remainder is computed here. The wallet watchers never call calcAmount, so
                // this does not loop.
                if (totalAmount >= totalOmgMoney.doubleValue()) {
                    binding.etPoint.setText(totalOmgMoney + "");
                } else {
                    binding.etPoint.setText(totalAmount + "");
                }
                double price = realAmount - point.doubleValue();
                // Floors the displayed remainder at zero, in case the prefilled amount exceeds
                // what is due.
                if (price < 0) {
                    price = 0;
                }
                binding.tvRealAmount.setText("实付款：¥" + MyUtils.getOrderPrice(price));
            }
            if (binding.checkBoxNoCharge.isChecked()) {
                if (totalAmount >= totalOmgMoneyNoCharge.doubleValue()) {
                    binding.etPointNoCharge.setText(totalOmgMoneyNoCharge + "");
                } else {
                    binding.etPointNoCharge.setText(totalAmount + "");
                }
                double price = realAmount - pointNoCharge.doubleValue();
                if (price < 0) {
                    price = 0;
                }
                binding.tvRealAmount.setText("实付款：¥" + MyUtils.getOrderPrice(price));
            }
            if (binding.checkBoxBalance.isChecked()) {
                if (totalAmount >= totalBalance.doubleValue()) {
                    binding.etBalance.setText(totalBalance + "");
                } else {
                    binding.etBalance.setText(totalAmount + "");
                }
                double price = realAmount - payingBalance.doubleValue();
                if (price < 0) {
                    price = 0;
                }
                binding.tvRealAmount.setText("实付款：¥" + MyUtils.getOrderPrice(price));
            }
            if (binding.checkBoxOperatorRevenue.isChecked()) {
                if (totalAmount >= totalOperatorRevenue.doubleValue()) {
                    binding.etOperatorRevenue.setText(totalOperatorRevenue + "");
                } else {
                    binding.etOperatorRevenue.setText(totalAmount + "");
                }
                double price = realAmount - payingOperatorRevenue.doubleValue();
                if (price < 0) {
                    price = 0;
                }
                binding.tvRealAmount.setText("实付款：¥" + MyUtils.getOrderPrice(price));
            }
        }

        // Sets the reward base before showBaseNumHint, which may lower it to the merchant's limit.
        enterPrice = realAmount - exceptionAmount;
        showBaseNumHint();
    }
    /**
     * Counts how many whole thresholds fit in the discountable part and multiplies that count by
     * the reduction, capped by the highest reduction when one is set. The division keeps two
     * decimals rounded down, and intValue truncates, so 199 / 100 gives 1.99 and then 1. A base
     * below the threshold gives 0. It leaves the reduction checkbox enabled and the discount
     * checkbox disabled.
     */
    private void calculateReduse() {
        if (BigDecimal.valueOf(amount - exceptionAmount).compareTo(favorablePay.getFullReductionPrice()) == 1
                || BigDecimal.valueOf(amount - exceptionAmount).compareTo(favorablePay.getFullReductionPrice()) == 0) {
            int num = BigDecimal.valueOf(amount - exceptionAmount).divide(favorablePay.getFullReductionPrice(), 2, BigDecimal.ROUND_DOWN).intValue();
            reduseAmount = BigDecimal.valueOf(num).multiply(favorablePay.getFullReductionAmount());
            if (favorablePay.getHighestReduceAmount() != null && reduseAmount.compareTo(favorablePay.getHighestReduceAmount()) == 1) {
                reduseAmount = favorablePay.getHighestReduceAmount();
            }
        } else {
            reduseAmount = BigDecimal.valueOf(0);
        }
        binding.checkBox2.setEnabled(false);
        binding.checkBoxReduse.setEnabled(true);
    }
    // Timestamp of the last accepted input, part of the order submit id
    private long lastTime;

    /**
     * Validates the last computed state in a fixed order and stops at the first failure, showing a
     * message. Wallet checks run only for the checked account. When all checks pass, it stamps
     * lastTime and builds the order.
     */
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
            T.l("不能超过合伙人收益余额:" + MyUtils.getOrderPriceForBigDecimal(totalOmgMoneyNoCharge));
        } else if (binding.checkBoxBalance.isChecked() && payingBalance.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() > realAmount) {
            T.l("不能超过支付金额¥:" + MyUtils.getOrderPrice(realAmount));

        } else if (binding.checkBoxBalance.isChecked() && payingBalance.compareTo(totalBalance) == 1) {
            T.l("不能超过可用充值余额:" + MyUtils.getOrderPriceForBigDecimal(totalBalance));
        } else if (binding.checkBoxOperatorRevenue.isChecked() && payingOperatorRevenue.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() > realAmount) {
            T.l("不能超过支付金额¥:" + MyUtils.getOrderPrice(realAmount));
        } else if (binding.checkBoxOperatorRevenue.isChecked() && payingOperatorRevenue.compareTo(totalOperatorRevenue) == 1) {
            T.l("不能超过可用运营商收益余额:" + MyUtils.getOrderPriceForBigDecimal(totalOperatorRevenue));
        } else if (!TextUtils.isEmpty(binding.etException.getText().toString()) && Double.parseDouble(binding.etException.getText().toString()) > realAmount) {
            T.l("不优惠金额超过总金额");
        } else {
            lastTime = System.currentTimeMillis();
            doCreateOrder();
        }
    }

    /**
     * Asks the member-apply endpoint, for level 3, for the recharge threshold and passes it with
     * totalAmount to submitOrder. A specific non-zero error code shows an order-failure toast, and
     * other codes only close the dialog.
     */
    private void getMemberApplayInfo() {
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/member/apply?level=%s", 3), HeaderHelper.getHeader(true), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (result.getErrcode() == 0) {
                    ApplayPrivilegeMemberBody body = JsonUtil.toObject(result.getData(), ApplayPrivilegeMemberBody.class);
                    if (body != null) {
                        submitOrder(BigDecimal.valueOf(totalAmount), body.getRechargeAmount());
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
     * If the bill reaches a positive recharge threshold, it offers an upgrade dialog. Cancel still
     * creates the order, and confirm opens MemberApplyFragment instead. A smaller bill creates the
     * order directly, and a null or non-positive threshold shows a failure toast.
     */
    private void submitOrder(BigDecimal totalMoney, BigDecimal rechargeAmount) {
        if (rechargeAmount != null && rechargeAmount.doubleValue() > 0) {
            if (totalMoney.doubleValue() >= rechargeAmount.doubleValue()) {
                ConsumeDialogBuilder builder = new ConsumeDialogBuilder(_mActivity);
                builder.message(String.format(AppContext.getContext().getResources().getString(R.string.consume_hint), MyUtils.getBigDecimalVal(rechargeAmount)))
                        .cancelText("取消").sureText("去升级").setCancelable(true).setCancelOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doCreateOrder();
                    }
                }).setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("mainJumpType", 3);
                        start(MemberApplyFragment.newInstance(bundle));
                    }
                }).build().show();
            } else {
                doCreateOrder();
            }
        } else {
            ToastUtil.show(_mActivity, "创建订单失败！");
        }
    }

    /**
     * Extra first confirmation shown before the usual merchant confirmation. Its positive button
     * continues to showDialog with the same body, and the negative button just closes it.
     */
    public void showFrostDialog(String content,DiscountPayBody body) {
        AlertDialogView dialogView = new AlertDialogView(_mActivity);
        dialogView.showDialog("温馨提示", content, "确认支付", "取消");
        dialogView.setNegativeButtonOnClickListener(null);
        dialogView.setPositiveButtonOnClickListener(new AlertDialogView.PositiveButtonOnClickListener() {
            @Override
            public void onClick() {
                showDialog(String.format(getString(R.string.merchant_sure), merchantDetail.getName()),body);
            }
        });
    }

    /**
     * Final confirmation before posting. The span indices assume the formatted text has a
     * five-character prefix, then the merchant name, then a six-character suffix; everything
     * between the prefix and suffix is coloured gold.
     */
    public void showDialog(String content,DiscountPayBody body) {
        SpannableString ss = new SpannableString(content);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.main_text_1)), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.member_gold_pay)), 5, content.length() - 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.main_text_1)), content.length() - 6, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AlertDialogView dialogView = new AlertDialogView(_mActivity);
        dialogView.showDialog("温馨提示", ss, "确认付款", "取消");
        dialogView.setNegativeButtonOnClickListener(null);
        dialogView.setPositiveButtonOnClickListener(new AlertDialogView.PositiveButtonOnClickListener() {
            @Override
            public void onClick() {
                // Passes the current user's id and lastTime joined by a dot, for example 42 and
                // 1234567 giving "42.1234567", as the value handed to HeaderHelper.getHeader in
                // doSubmit.
                doSubmit(AppContext.getUser_2().getId() + "." + lastTime,body);
            }
        });
    }

    /**
     * Builds the order body from the state left by calcAmount and the wallet watchers. It then
     * routes through one or two confirmation dialogs, and the body is posted only when the final
     * dialog is confirmed.
     */
    private void doCreateOrder() {
        boolean isUsePoint = false;
        DiscountPayBody body = new DiscountPayBody();
        body.setFpId(merchantDetail.getFavorablePay().getId());
        body.setTotalAmount(amount);
        body.setUnFavorableAmount(exceptionAmount);
        // The order is marked as using the offer when either the discount or the reduction
        // checkbox is enabled and checked.
        body.setFavorable(((binding.checkBox2.isEnabled() && binding.checkBox2.isChecked()) || (binding.checkBoxReduse.isEnabled() && binding.checkBoxReduse.isChecked())));

        // The reward amount uses the merchant limit only when enterPrice is strictly above it.
        // Otherwise it sends realAmount minus exceptionAmount.
        if (merchantDetail.getLimitIntoAwardAmount() != null && enterPrice > merchantDetail.getLimitIntoAwardAmount().doubleValue())
            body.setIntoRewardAmount(merchantDetail.getLimitIntoAwardAmount().doubleValue());
        else
            body.setIntoRewardAmount(realAmount - exceptionAmount);

        // Only the first checked account in this order is applied. onCheckedChanged keeps the four
        // checkboxes exclusive, so at most one matches. A zero entry still sets realAmout but
        // leaves isUsePoint false.
        if (binding.checkBox3.isEnabled() && binding.checkBox3.isChecked()) {
            if (point.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() > 0) {
                body.setPoint(point.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue());
                isUsePoint = true;
            }
            // The amount paid by other means is the amount due minus the account payment rounded
            // to two places.
            body.setRealAmout(realAmount - point.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue());
        } else if (binding.checkBoxNoCharge.isEnabled() && binding.checkBoxNoCharge.isChecked()) {
            if (pointNoCharge.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() > 0) {
                body.setPointNoCharge(pointNoCharge.setScale(2, BigDecimal.ROUND_HALF_DOWN));
                isUsePoint = true;
            }
            body.setRealAmout(realAmount - pointNoCharge.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue());
        } else if (binding.checkBoxBalance.isEnabled() && binding.checkBoxBalance.isChecked()) {
            if (payingBalance.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() > 0) {
                body.setTotalBalance(payingBalance.setScale(2, BigDecimal.ROUND_HALF_DOWN));
                isUsePoint = true;
            }
            body.setRealAmout(realAmount - payingBalance.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue());
        } else if (binding.checkBoxOperatorRevenue.isEnabled() && binding.checkBoxOperatorRevenue.isChecked()) {
            if (payingOperatorRevenue.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() > 0) {
                body.setStorekeeperManagerIncomeBalance(payingOperatorRevenue.setScale(2, BigDecimal.ROUND_HALF_DOWN));
                isUsePoint = true;
            }
            body.setRealAmout(realAmount - payingOperatorRevenue.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue());
        } else {
            body.setRealAmout(realAmount);
        }
        body.setMerchantId(merchantDetail.getId());
        if (accountId > 0) {
            body.setAccountId(accountId);
        }
        body.setMerchantName(merchantDetail.getName());
        // The city comes from shared preferences, and its id is sent with the order.
        City mCity = SPUtil.getObjFromShare("city", City.class);
        body.setCityId(mCity.getId());
            // When the loaded account reports pointStatus 0 and no account payment is used, the
            // extra dialog from showFrostDialog comes first.
            if (pointForPay!=null && pointForPay.getPointStatus() != null && pointForPay.getPointStatus() == 0 && !isUsePoint) {
                showFrostDialog(getString(R.string.point_frost_pay),body);
        } else {
                showDialog(String.format(getString(R.string.merchant_sure), merchantDetail.getName()),body);
        }
    }


    /**
     * Posts the order behind a progress dialog. A positive order id from a zero errcode opens
     * ChoosePayWayFragment with that id. A non-positive id or a failed request shows an error
     * snackbar, while a non-zero errcode only closes the dialog.
     */
    private void doSubmit(String jwt,DiscountPayBody body) {
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        HttpHelper.getHelper().httpsOrderPost("api/order/addFp", HeaderHelper.getHeader(jwt), body, new ObjectHttpResponseHandler() {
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
     * Loads the user's accounts for the current city and the merchant's reward config, so
     * merchantDetail must already be set. On a zero errcode it always calls showData. It updates
     * the saved user's password flags and computes balances and the reward hint only when the
     * parsed account is not null.
     */
    private void doGetPoint() {
        City mCity = SPUtil.getObjFromShare("city", City.class);
        // The city id fills the %s placeholder, and the reward config id is appended to the format
        // string by concatenation.
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/user/pointAccountForPay?cityId=%s&rewardCfgId=" + merchantDetail.getRewardConfigId(), mCity.getId()), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (result.getErrcode() == 0) {
                            pointForPay = JsonUtil.toObject(result.getData(), PointForPay.class);
                            showData();
                            if(pointForPay!=null){
                                user = AppContext.getUser_2();
                                user.setHasPwd(pointForPay.getUser().isHasPwd());
                                user.setHasPayPwd(pointForPay.getUser().isHasPayPwd());
                                AppContext.saveUser(user);
                                showPointBalance();
                                // Seeds the reward base from totalAmount. calcAmount keeps
                                // realAmount equal to totalAmount, so this matches the base it
                                // computes.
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
     * Computes each account's usable amount as its credited parts minus locked or cancelled parts,
     * treating null parts as zero. For example, 100 + 20 + 5 - (10 + 0 + 3 + 2) gives 110 usable
     * for checkBox3.
     */
    private void showPointBalance() {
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
        binding.tvTotalMoney.setText("现有" + totalOmgMoney.setScale(2, BigDecimal.ROUND_HALF_DOWN) + AppContext.getContext().getString(R.string.tnBalance));
        //合伙人米
        totalOmgMoneyNoCharge =  pointForPay.getCanCarryPointNoCharge() == null ? BigDecimal.valueOf(0) : pointForPay.getCanCarryPointNoCharge();
        // A zero NoCharge amount hides its checkbox. Otherwise the locked part is subtracted and
        // the remainder is shown.
        if (totalOmgMoneyNoCharge != null && totalOmgMoneyNoCharge.compareTo(BigDecimal.valueOf(0)) == 0) {
            binding.checkBoxNoCharge.setVisibility(View.GONE);
        } else {
            binding.checkBoxNoCharge.setVisibility(View.VISIBLE);
            if (pointForPay.getLockedPayingCanCarryPointNoCharge() != null) {
                totalOmgMoneyNoCharge = totalOmgMoneyNoCharge.subtract(pointForPay.getLockedPayingCanCarryPointNoCharge());
            }
            binding.tvTotalMoneyNoCharge.setText("现有" + totalOmgMoneyNoCharge.setScale(2, BigDecimal.ROUND_HALF_DOWN) + AppContext.getContext().getString(R.string.tnBalance));
        }
        //系统充值余额
        totalBalance = BigDecimal.valueOf(0);
        // Only positive balance parts are added, then both locked parts are subtracted. For
        // example, 30 + 20 - 5 gives 45, and its checkbox shows only while the result is above
        // zero.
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
        //运营商收益
        totalOperatorRevenue = pointForPay.getStorekeeperManagerIncomeBalance() == null ? BigDecimal.valueOf(0) : pointForPay.getStorekeeperManagerIncomeBalance();
        if (pointForPay.getLockedPayingStorekeeperManagerIncomeBalance() != null) {
            totalOperatorRevenue = totalOperatorRevenue.subtract(pointForPay.getLockedPayingStorekeeperManagerIncomeBalance());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clears the amount, exception and two point fields, which reprices through their watchers,
     * then reloads the accounts. The balance and operator-revenue fields keep their text.
     */
    @Subscribe
    public void onFavoralePayCleanEvent(FavoralePayCleanEvent event) {
        binding.etException.setText("");
        binding.etPoint.setText("");
        binding.etPointNoCharge.setText("");
        binding.etAmount.setText("");
        doGetPoint();
    }
    /**
     * Handles PaySuccessEvent by clearing the same fields and reloading the merchant, which in
     * turn reloads the accounts. onPaySuccessEvent also receives this event and pops the screen.
     */
    @Subscribe
    public void onFavoralePayCleanEvent(PaySuccessEvent event) {
        binding.etException.setText("");
        binding.etPoint.setText("");
        binding.etPointNoCharge.setText("");
        binding.etAmount.setText("");
        doGetFpy();
    }

    /**
     * Level-0 users get plain labels and no reward rows. Other users need pointForPay and
     * merchantDetail to be loaded, and a non-zero merchant subsidy ratio, to see the reward
     * estimate.
     */
    private void showBaseNumHint() {
        if (user.getMemberLevel() == 0) {
            binding.checkBox1.setText("不参与优惠金额(如酒水、特价菜)");
            binding.tvUnFavorableAmount.setText("不优惠金额");
            binding.llEnter.setVisibility(View.GONE);
            binding.llIntoRewardAmount.setVisibility(View.GONE);
        } else {
            SysSetting sysSetting = pointForPay.getSysSetting();
            BigDecimal subsidyRatio=merchantDetail.getSubsidyRatio();
            if (subsidyRatio != null&&subsidyRatio.compareTo(BigDecimal.ZERO)!=0) {
                BigDecimal canCumulativePointAmount = pointForPay.getCanCumulativePointAmount().add(pointForPay.getPayingCumulativePointAmount());
                // When enterPrice is above the merchant limit, it shows the limit, the excess and
                // the capped reward amount, then lowers enterPrice to the limit for the threshold
                // arithmetic below.
                if (merchantDetail.getLimitIntoAwardAmount() != null && enterPrice > merchantDetail.getLimitIntoAwardAmount().doubleValue()) {
                    binding.tvHighestRewardRate.setText("¥" + merchantDetail.getLimitIntoAwardAmount().setScale(2, BigDecimal.ROUND_HALF_DOWN));
                    binding.tvExtraPrice.setText("¥" + MyUtils.getOrderPrice((enterPrice - merchantDetail.getLimitIntoAwardAmount().doubleValue())));
                    binding.tvIntoRewardAmount.setText("¥" + merchantDetail.getLimitIntoAwardAmount().setScale(2, BigDecimal.ROUND_HALF_DOWN));
                    binding.llHint.setVisibility(View.VISIBLE);
                    enterPrice = merchantDetail.getLimitIntoAwardAmount().setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
                } else {
                    binding.llHint.setVisibility(View.GONE);
                    binding.tvIntoRewardAmount.setText("¥" + MyUtils.getOrderPrice(realAmount - exceptionAmount));
                }
                binding.tvIntoRewardAmount.setVisibility(View.VISIBLE);
                // The % binds before +, so the test is enterPrice + (cumulative % threshold) >=
                // threshold. With threshold 100, cumulative 250, enterPrice 80 and ratio 10: 80 +
                // 50 = 130 passes, countTemp is 1, and the label shows 1 * 100 * 0.10 = 10.00.
                if (enterPrice + canCumulativePointAmount.doubleValue() % sysSetting.getGenBaseThreshold().doubleValue() >= sysSetting.getGenBaseThreshold().setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue()) {
                    binding.llEnterChild.setVisibility(View.VISIBLE);
                    binding.llEnterChild2.setVisibility(View.GONE);
                    double priceTemp = enterPrice + canCumulativePointAmount.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() % sysSetting.getGenBaseThreshold().setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
                    int countTemp = (int) (priceTemp / sysSetting.getGenBaseThreshold().setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue());
                    binding.tvHintBottom3.setText(MyUtils.getOrderPrice(countTemp * (sysSetting.getGenBaseThreshold().doubleValue() * (subsidyRatio.doubleValue() / 100)))+ "元");
                } else {
                    binding.llEnterChild.setVisibility(View.GONE);
                    binding.llEnterChild2.setVisibility(View.VISIBLE);
                    // Shows how much more spending reaches the next threshold and what one
                    // threshold earns. With cumulative 210 and enterPrice 30, (210 + 30) % 100 is
                    // 40, so 60 remains; with ratio 10, one threshold earns 10.
                    double money = sysSetting.getGenBaseThreshold().doubleValue() - (canCumulativePointAmount.doubleValue() + enterPrice) % sysSetting.getGenBaseThreshold().doubleValue();
                    binding.tvHintBottom.setText(MyUtils.getOrderPrice(money) + "元");
                    binding.tvHintBottom2.setText(MyUtils.getOrderPrice(sysSetting.getGenBaseThreshold().doubleValue() * (subsidyRatio.doubleValue()/ 100)) + "元");
                }
            } else {
                binding.llEnter.setVisibility(View.GONE);
                binding.llIntoRewardAmount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the merchant and its offer by merchantId. Success chains into doGetPoint, which closes
     * the progress dialog. Errcode 1 shows the server message; other non-zero codes show the
     * offline message and post a snackbar event. A failed request hides the merchant and form but
     * leaves the no-data view as it was.
     */
    private void doGetFpy() {
        RequestUrlParams params = new RequestUrlParams();
        params.put("id", merchantId.longValue());
        HttpHelper.getHelper().httpsAppUserGet("api/merchant/getForFp", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    merchantDetail = JsonUtil.toObject(result.getData(), Merchant.class);
                    doGetPoint();

                } else if(result.getErrcode() == 1){
                    binding.llNoData.setVisibility(View.VISIBLE);
                    binding.tvHint.setText(result.getErrmsg());
                    binding.llMerchant.setVisibility(View.GONE);
                    binding.llParent.setVisibility(View.GONE);
                    EventBus.getDefault().post(new SnackBarEvent(result.getErrmsg()));
                    ((BaseActivity) _mActivity).closeProgressDialog();

                }else {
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
                binding.llMerchant.setVisibility(View.GONE);
                binding.llParent.setVisibility(View.GONE);

            }
        });
    }


    @Subscribe
    public void onLoginStatusChange(LoginStatusEvent event) {
        user = AppContext.getUser_2();
        if (user == null) {
            binding.llParent.setVisibility(View.GONE);
            binding.llMerchant.setVisibility(View.GONE);
            binding.llNoData.setVisibility(View.VISIBLE);
            binding.tvHint.setVisibility(View.GONE);
            binding.tvUserULogin.setVisibility(View.VISIBLE);
            LoginFragment fragment = LoginFragment.newInstance();
            fragment.setMerchantId(merchantId);
            start(fragment);
        } else {
            binding.llNoData.setVisibility(View.GONE);
            binding.tvHint.setVisibility(View.VISIBLE);
            binding.tvUserULogin.setVisibility(View.GONE);

            if (merchantDetail != null || merchantId != null) {
                if (merchantDetail == null && merchantId != null) {
                    ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
                    doGetFpy();
                } else if (merchantDetail != null) {
                    ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
                    doGetPoint();
                }
            }
        }
    }

    @Subscribe
    public void onPaySuccessEvent(PaySuccessEvent event) {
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
    @Subscribe
    public void onMemberLevelChangeEvent(MemberLevelChangeEvent event) {
        user = AppContext.getUser_2();
        doGetFpy();
    }
}
