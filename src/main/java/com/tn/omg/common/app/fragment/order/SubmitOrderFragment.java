/*
 * Shows one goods item for ordering, lets the user set a quantity and optionally pay part of the
 * price from one of four sources (two kinds of points, recharge balance, operator revenue), then
 * creates the order and moves on to choosing a payment method. initViews reads the arguments and
 * starts a request chain: doGetFpy loads the merchant, then doGetPoint loads the user's accounts,
 * and showPointBalance and showBaseNumHint turn that data into the available totals and the reward
 * hint. Text watchers on the quantity and amount fields keep totalPrice, enterPrice and the
 * pay-now label in step, and checking one deduction box unchecks the other three. The submit
 * button runs doSubmitPre, createOrder, an optional confirm dialog and then doSubmit, which sends
 * an id built from the user id and lastTime. The EventBus registration made in initViews is paired
 * with onDestroyView.
 */
package com.tn.omg.common.app.fragment.order;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.member.MemberApplyFragment;
import com.tn.omg.common.databinding.FragmentSubmitOrderBinding;
import com.tn.omg.common.event.OrderStatusChangeEvent;
import com.tn.omg.common.event.PaySuccessEvent;
import com.tn.omg.common.event.SnackBarEvent;
import com.tn.omg.common.event.member.MemberLevelChangeEvent;
import com.tn.omg.common.event.promotion.PromotionRefreshEvent;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.MembershipModel;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.member.ApplayPrivilegeMemberBody;
import com.tn.omg.common.model.point.PointForPay;
import com.tn.omg.common.model.point.PointLimit;
import com.tn.omg.common.model.point.SysSetting;
import com.tn.omg.common.model.promotion.GoodsInfo;
import com.tn.omg.common.model.promotion.Merchant;
import com.tn.omg.common.model.request.CreateOrderBody;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.ConsumeDialogBuilder;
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
 * Implements both listener interfaces so that a single onClick and a single onCheckedChanged serve
 * every button, label and checkbox wired up in initViews; each one tells the views apart by id or
 * by reference.
 */
public class SubmitOrderFragment extends BaseFragment implements View.OnClickListener,
                                                                 CompoundButton.OnCheckedChangeListener {

    /**
     * Merchant parsed from the getForFp response in doGetFpy; null until that request succeeds.
     */
    private Merchant           merchant;
    private GoodsInfo          goods;
    /**
     * Read from the "promotionId" argument and sent as the order's spaId; Bundle.getLong gives 0
     * when the key is missing.
     */
    private Long               promotionId;
    /**
     * Unit price times quantity, truncated to two decimals; every deduction amount is checked
     * against it as an upper bound, and it is 0.00 while the quantity field is empty.
     */
    private BigDecimal         totalPrice;
    /**
     * Highest quantity allowed, from the "goodsLimit" argument with 99 as the default; doSubmit
     * posts a refresh event only when this is below 99.
     */
    private int                goodsLimit;
    /**
     * Sent as the "id" parameter of the getForFp request.
     */
    private Long               merchantId;
    /**
     * Account data from pointAccountForPay; null until doGetPoint succeeds, and showBaseNumHint
     * and the frost-dialog check both test it for null before use.
     */
    private PointForPay        pointForPay;
    /**
     * Purchase limit taken from pointForPay; its reward threshold caps how many units count toward
     * enterPrice in the quantity watcher.
     */
    private PointLimit         limit;
    /**
     * Millisecond timestamp joined with the user id to form the jwtId header of the order request;
     * it is renewed on every quantity edit and after every failed submission, so the next attempt
     * sends a different id.
     */
    private long               lastTime;
    /**
     * Current user, read again from AppContext when the member level changes; a member level of 0
     * hides the reward hint.
     */
    private User               user;
    /**
     * Part of totalPrice that counts toward the reward pool: equal to totalPrice unless the
     * quantity exceeds the limit's threshold, in which case only the threshold units count; sent
     * as intoRewardAmount.
     */
    private BigDecimal         enterPrice;

    /**
     * Points available for deduction, computed in showPointBalance as the sum of the carry
     * balances minus the locked amounts; null until the points request succeeds.
     */
    private BigDecimal         totalOmgMoney;
    /**
     * Amount typed into etPoint, parsed in its watcher; reset to zero when the field is cleared.
     */
    private BigDecimal         omg_money;            //消费者支付的米金额


    /**
     * Available no-charge points, computed in showPointBalance; when zero its checkbox is hidden.
     */
    private BigDecimal         totalOmgMoneyNoCharge;
    /**
     * Amount typed into etPointNoCharge; reset to zero when the field is cleared.
     */
    private BigDecimal         omg_moneyNoCharge;    //消费者支付的米金额

    /**
     * Starts as null and is filled by showPointBalance from the positive balances minus the locked
     * ones.
     */
    private BigDecimal         totalBalance; //可抵扣充值余额
    private BigDecimal         omg_moneyBalance; //充值余额支付

    /**
     * Unlike the other totals this starts at zero, so before the points request finishes any
     * positive operator-revenue entry exceeds it and is trimmed by its watcher.
     */
    private BigDecimal         totalOperatorRevenue = new BigDecimal(0); //可用运营商收益
    private BigDecimal         payingOperatorRevenue = new BigDecimal(0); //运营商收益支付

    MembershipModel            membershipModel;

    /**
     * Android recreates fragments through a public no-argument constructor, so arguments go
     * through newInstance and setArguments instead.
     */
    public SubmitOrderFragment() {}

    /**
     * The Bundle must hold a Serializable GoodsInfo under "goods", because initViews reads its
     * name and price straight away; "promotionId", "merchantId" and "goodsLimit" are optional.
     */
    public static SubmitOrderFragment newInstance(Bundle args) {
        SubmitOrderFragment fragment = new SubmitOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflated in onCreateView; every handler and network callback in this class reads and writes
     * views through it.
     */
    FragmentSubmitOrderBinding binding;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding has to exist before initViews, which wires listeners onto its views and
        // starts the first request.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_submit_order, container, false);
        initViews();

        return attachToSwipeBack(binding.getRoot());
    }
    private void initViews() {
        // Registered each time the view is created and unregistered in onDestroyView, so events
        // reach this fragment only while its view exists.
        EventBus.getDefault().register(this);
        membershipModel = AppContext.getMembershipModel("app");
        // Gives the order id a starting timestamp even if the quantity is never edited.
        lastTime = System.currentTimeMillis();
        user = AppContext.getUser_2();
        goods = (GoodsInfo) getArguments().getSerializable("goods");

        promotionId = getArguments().getLong("promotionId");
        merchantId = getArguments().getLong("merchantId");
        goodsLimit = getArguments().getInt("goodsLimit", 99);

        ((BaseActivity)_mActivity).showProgressDialog("请稍候...");
        doGetFpy();

        binding.includeToolbar.toolbar.setTitle("提交订单");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        // The totals below use the unit price as the total, which matches a quantity of one.
        binding.tvName.setText(goods.getName());

        binding.tvPrice.setText(String.format("¥%s", goods.getCurrentPrice()));

        totalPrice = goods.getCurrentPrice();
        enterPrice = totalPrice;
        binding.tvPriceTotal.setText(String.format("¥%s", totalPrice));
        binding.tvRealAmount.setText("实付款：¥" + totalPrice);


        // Recomputes totalPrice, enterPrice and the hint rows whenever the quantity changes; the
        // clamping branches call setText on tvNum, which runs this watcher again with the
        // corrected text.
        binding.tvNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any quantity change gives the next order attempt a new id.
                lastTime = System.currentTimeMillis();
                // An empty quantity sets the total to zero and clears both point fields; clearing
                // them runs their watchers, which reset omg_money and omg_moneyNoCharge to zero.
                if (TextUtils.isEmpty(s)) {
                    totalPrice = BigDecimal.valueOf(0.00);
                    enterPrice = totalPrice;
                    binding.tvPriceTotal.setText(String.format("¥%s", totalPrice));
                    binding.tvRealAmount.setText("实付款：¥" + String.valueOf(totalPrice));
                    //清空可抵
                    binding.etPoint.setText(null);
                    binding.etPointNoCharge.setText(null);
                    binding.llHint2.setVisibility(View.GONE);
                    binding.llHint3.setVisibility(View.GONE);

                } else {
                    try {

                        // Both a non-numeric value and one too large for an int throw
                        // NumberFormatException and end in the catch block, which resets the
                        // quantity to 1.
                        int num = Integer.parseInt(binding.tvNum.getText().toString());
                        // With goodsLimit 5, typing 8 sets the text to 5; the nested watcher call
                        // then takes the else branch and computes 5 times the price, so this outer
                        // pass skips the price update and goes on with num = 5.
                        if (num > goodsLimit) {
                            num = goodsLimit;
                            binding.tvNum.setText(String.valueOf(goodsLimit));
                            binding.tvNum.setSelection(String.valueOf(goodsLimit).length());
                        } else {
                            // Truncates rather than rounds: a unit price of 3.333 and quantity 3
                            // give 9.999, shown as 9.99.
                            totalPrice = goods.getCurrentPrice().multiply(BigDecimal.valueOf(num)).setScale(2, BigDecimal.ROUND_DOWN);
                            binding.tvPriceTotal.setText(String.format("¥%s", totalPrice));
                            // Refills whichever deduction field is checked so it follows the new
                            // total.
                            calcAmount();
                        }
                        // limit is null until doGetPoint succeeds, so before then enterPrice
                        // always equals totalPrice. Example: price 10, threshold 3, quantity 5
                        // shows ¥20.00 as the extra amount and sets enterPrice to 30.
                        if (limit != null && num > limit.getRewardPaNumThreshold()) {
                            binding.llHint2.setVisibility(View.VISIBLE);
                            binding.llHint3.setVisibility(View.VISIBLE);
                            binding.tvHintNum.setText(limit.getRewardPaNumThreshold() + "");
                            binding.tvExtraPrice
                                    .setText("¥" + goods.getCurrentPrice()
                                                        .multiply(BigDecimal.valueOf(num - limit.getRewardPaNumThreshold()))
                                                        .setScale(2, BigDecimal.ROUND_DOWN));
                            // Left unrounded here; it is scaled for display below and again when
                            // the order body is built.
                            enterPrice = goods.getCurrentPrice().multiply(BigDecimal.valueOf(limit.getRewardPaNumThreshold()));
                        } else {
                            enterPrice = totalPrice;
                            binding.llHint2.setVisibility(View.GONE);
                            binding.llHint3.setVisibility(View.GONE);
                        }
                        binding.tvEnterPrice
                                .setText("¥" + enterPrice.setScale(2, BigDecimal.ROUND_DOWN));
                    } catch (NumberFormatException e) {
                        binding.tvNum.setText("1");
                        binding.tvNum.setSelection(1);
                        totalPrice = goods.getCurrentPrice();
                        enterPrice = totalPrice;
                        binding.tvPriceTotal.setText(String.format("¥%s", totalPrice));
                        binding.tvRealAmount.setText("实付款：¥" + String.valueOf(totalPrice));
                        //清空可抵
                        binding.etPoint.setText(null);
                        binding.etPointNoCharge.setText(null);
                        binding.llHint2.setVisibility(View.GONE);
                        binding.llHint3.setVisibility(View.GONE);
                    }

                }
                // Runs after every branch so the reward hint follows the new enterPrice.
                showBaseNumHint();

            }
        });
        binding.tvMinus.setOnClickListener(this);
        binding.tvAdd.setOnClickListener(this);
        binding.button.setOnClickListener(this);

        binding.tvPoint.setOnClickListener(this);
        binding.etPoint.setFilters(new InputFilter[] { new NumRangeInputFilter() });
        // Keeps etPoint a plain amount with at most two decimals and recomputes the pay-now label;
        // the edits in onTextChanged call setText, which re-enters this watcher with the corrected
        // text.
        binding.etPoint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Counts the digits after the point: for "1.234" the length 5 minus 1 minus
                    // index 1 is 3, which is above 2, so the text becomes "1.23".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        binding.etPoint.setText(s);
                        binding.etPoint.setSelection(s.length());
                    }
                }
                //以"."为第一个字符的处理
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    binding.etPoint.setText(s);
                    binding.etPoint.setSelection(2);
                }
                //不能以0开头
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        binding.etPoint.setText(s.subSequence(0, 1));
                        binding.etPoint.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field again because onTextChanged may already have replaced the text.
                String str = binding.etPoint.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    binding.tvPoint.setText("请输入支付米");
                    binding.etPoint.setCompoundDrawables(null, null, null, null);
                    omg_money = BigDecimal.valueOf(0);
                    binding.tvRealAmount.setText("实付款：¥" + String.valueOf(totalPrice));
                } else {
                    // A lone point is cleared, which runs this watcher again through the empty
                    // branch.
                    if (".".equals(s.toString().trim())) {
                        binding.etPoint.setText("");
                    } else {
                        binding.tvPoint.setText("");
                        // Goes through Double and BigDecimal.valueOf, so "12.5" becomes 12.5 with
                        // the double's shortest decimal form.
                        omg_money = BigDecimal.valueOf(Double.parseDouble(str));
                        // compareTo returning 1 means the entry is larger. Each rejection drops
                        // the last character and the resulting setText checks again, so with
                        // totalPrice 30 typing "305" leaves "30".
                        if (omg_money.compareTo(totalPrice) == 1) {
                            T.l("不能超过支付金额¥:" + totalPrice.setScale(2, BigDecimal.ROUND_DOWN));
                            binding.etPoint.setText(str.substring(0, str.length() - 1));
                            binding.etPoint.setSelection(binding.etPoint.getText().toString().length());
                        } else if (omg_money.compareTo(totalOmgMoney) == 1) {
                            T.l("不能超过可用米:" + totalOmgMoney.setScale(2, BigDecimal.ROUND_DOWN));
                            binding.etPoint.setText(str.substring(0, str.length() - 1));
                            binding.etPoint.setSelection(binding.etPoint.getText().toString().length());
                        } else {
                            // The label shows the total minus the points, truncated: 59.97 minus
                            // 20 shows 39.97.
                            binding.tvRealAmount
                                .setText("实付款：¥" + totalPrice.subtract(omg_money).setScale(2, BigDecimal.ROUND_DOWN));
                        }
                    }
                }
            }
        });
        binding.tvPointNoCharge.setOnClickListener(this);
        binding.etPointNoCharge.setFilters(new InputFilter[] { new NumRangeInputFilter() });
        // Same input cleanup and bound checks as the etPoint watcher, applied to no-charge points
        // and omg_moneyNoCharge with totalOmgMoneyNoCharge as the available limit.
        binding.etPointNoCharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        binding.etPointNoCharge.setText(s);
                        binding.etPointNoCharge.setSelection(s.length());
                    }
                }
                //以"."为第一个字符的处理
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    binding.etPointNoCharge.setText(s);
                    binding.etPointNoCharge.setSelection(2);
                }
                //不能以0开头
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        binding.etPointNoCharge.setText(s.subSequence(0, 1));
                        binding.etPointNoCharge.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = binding.etPointNoCharge.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    binding.tvPointNoCharge.setText("请输入支付米");
                    binding.etPointNoCharge.setCompoundDrawables(null, null, null, null);
                    omg_moneyNoCharge = BigDecimal.valueOf(0);
                    // Unlike the etPoint empty branch, this label truncates the total to two
                    // decimals before showing it.
                    binding.tvRealAmount
                        .setText("实付款：¥" + totalPrice.setScale(2, BigDecimal.ROUND_DOWN));
                } else {
                    // Returns right after clearing, because the nested call has already handled
                    // the empty text.
                    if (".".equals(s.toString().trim())) {
                        binding.etPointNoCharge.setText("");
                        return;
                    }
                    binding.tvPointNoCharge.setText("");
                    omg_moneyNoCharge = BigDecimal.valueOf(Double.parseDouble(str));
                    if (omg_moneyNoCharge.compareTo(totalPrice) == 1) {
                        T.l("不能超过支付金额¥:" + totalPrice.setScale(2, BigDecimal.ROUND_DOWN));
                        binding.etPointNoCharge.setText(str.substring(0, str.length() - 1));
                        binding.etPointNoCharge.setSelection(binding.etPointNoCharge.getText().toString().length());
                    } else if (omg_moneyNoCharge.compareTo(totalOmgMoneyNoCharge)==1){
                        T.l("不能超过可用米:" + totalOmgMoneyNoCharge.setScale(2, BigDecimal.ROUND_DOWN));
                        binding.etPointNoCharge.setText(str.substring(0, str.length() - 1));
                        binding.etPointNoCharge.setSelection(binding.etPointNoCharge.getText().toString().length());
                    } else {
                        binding.tvRealAmount.setText(
                            "实付款：¥" + totalPrice.subtract(omg_moneyNoCharge)
                                .setScale(2, BigDecimal.ROUND_DOWN)
                        );
                    }
                }
            }
        });

        binding.tvBalance.setOnClickListener(this);
        binding.etBalance.setFilters(new InputFilter[] { new NumRangeInputFilter() });
        // Same cleanup pattern for the recharge balance; these labels and messages use
        // ROUND_HALF_DOWN, so 12.345 shows as 12.34 and 12.346 as 12.35.
        binding.etBalance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        binding.etBalance.setText(s);
                        binding.etBalance.setSelection(s.length());
                    }
                }
                //以"."为第一个字符的处理
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    binding.etBalance.setText(s);
                    binding.etBalance.setSelection(2);
                }
                //不能以0开头
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        binding.etBalance.setText(s.subSequence(0, 1));
                        binding.etBalance.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = binding.etBalance.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    binding.tvBalance.setText("请输入支付充值余额");
                    binding.etBalance.setCompoundDrawables(null, null, null, null);
                    omg_moneyBalance = BigDecimal.valueOf(0);
                    binding.tvRealAmount.setText("实付款：¥" + String.valueOf(totalPrice));
                } else {
                    if (".".equals(s.toString().trim())) {
                        binding.etBalance.setText("");
                    } else {
                        binding.tvBalance.setText("");
                        // The amount is checked first against totalPrice and then against
                        // totalBalance, which showPointBalance leaves at zero or above.
                        omg_moneyBalance = BigDecimal.valueOf(Double.parseDouble(str));
                        if (omg_moneyBalance.compareTo(totalPrice) == 1) {
                            T.l("不能超过支付金额¥:" + totalPrice.setScale(2, BigDecimal.ROUND_HALF_DOWN));
                            binding.etBalance.setText(str.substring(0, str.length() - 1));
                            binding.etBalance.setSelection(binding.etBalance.getText().toString().length());
                        } else if (omg_moneyBalance.compareTo(totalBalance)==1){
                            T.l("不能超过充值余额余额:" + totalBalance.setScale(2, BigDecimal.ROUND_HALF_DOWN));
                            binding.etBalance.setText(str.substring(0, str.length() - 1));
                            binding.etBalance.setSelection(binding.etBalance.getText().toString().length());
                        } else {
                            binding.tvRealAmount.setText(
                                "实付款：¥" + totalPrice.subtract(omg_moneyBalance)
                                    .setScale(2, BigDecimal.ROUND_HALF_DOWN)
                            );
                        }
                    }
                }
            }
        });

        //运营商收益
        binding.tvOperatorRevenue.setOnClickListener(this);
        binding.etOperatorRevenue.setFilters(new InputFilter[] { new NumRangeInputFilter() });
        // Same cleanup for operator revenue, stored in payingOperatorRevenue; the total check and
        // the available-revenue check are nested instead of chained, with the same effect.
        binding.etOperatorRevenue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        binding.etOperatorRevenue.setText(s);
                        binding.etOperatorRevenue.setSelection(s.length());
                    }
                }
                //以"."为第一个字符的处理
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    binding.etOperatorRevenue.setText(s);
                    binding.etOperatorRevenue.setSelection(2);
                }
                //不能以0开头
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        binding.etOperatorRevenue.setText(s.subSequence(0, 1));
                        binding.etOperatorRevenue.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = binding.etOperatorRevenue.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    binding.tvOperatorRevenue.setText("请输入支付余额");
                    binding.etOperatorRevenue.setCompoundDrawables(null, null, null, null);
                    payingOperatorRevenue = BigDecimal.valueOf(0);
                    binding.tvRealAmount.setText(String.format("实付款：¥%s", MyUtils.getBigDecimalVal(totalPrice)));
                } else {
                    if (".".equals(s.toString().trim())) {
                        binding.etOperatorRevenue.setText("");
                    } else {
                        binding.tvOperatorRevenue.setText("");
                        // An entry above totalPrice is trimmed first; only an entry within the
                        // total is compared with totalOperatorRevenue.
                        payingOperatorRevenue = BigDecimal.valueOf(Double.parseDouble(str));
                        if (payingOperatorRevenue.compareTo(totalPrice) == 1) {
                            T.l("不能超过支付金额¥:" + MyUtils.getBigDecimalVal(totalPrice));
                            binding.etOperatorRevenue.setText(str.substring(0, str.length() - 1));
                            binding.etOperatorRevenue.setSelection(binding.etOperatorRevenue.getText().toString().length());
                        } else {
                            L.v(payingOperatorRevenue+","+totalOperatorRevenue);
                            if (payingOperatorRevenue.compareTo(totalOperatorRevenue) == 1) {
                                T.s("已超过可用运营商收益:" + totalOperatorRevenue.setScale(2, BigDecimal.ROUND_HALF_DOWN));
                                binding.etOperatorRevenue.setText(str.substring(0, str.length() - 1));
                                binding.etOperatorRevenue.setSelection(binding.etOperatorRevenue.getText().toString().length());
                            } else {
                                binding.tvRealAmount.setText(
                                        "实付款：¥" + totalPrice.subtract(payingOperatorRevenue)
                                                .setScale(2, BigDecimal.ROUND_HALF_DOWN)
                                );
                            }
                        }
                    }
                }
            }
        });

        // All four boxes go through onCheckedChanged, which keeps at most one of them checked and
        // refills the checked field.
        binding.checkBox3.setOnCheckedChangeListener(this);
        binding.checkBoxNoCharge.setOnCheckedChangeListener(this);
        binding.checkBoxBalance.setOnCheckedChangeListener(this);
        binding.checkBoxOperatorRevenue.setOnCheckedChangeListener(this);
    }

    /**
     * Loads the merchant for this goods item and, on success, starts doGetPoint, which closes the
     * progress dialog; errcode 1 shows the server's message, any other non-zero code shows a fixed
     * message, and both hide the order form.
     */
    private void doGetFpy() {
        RequestUrlParams urlParams = new RequestUrlParams();
        // merchantId comes from Bundle.getLong and is never null, so unboxing cannot fail here; a
        // missing key sends 0.
        urlParams.put("id", merchantId.longValue());
        urlParams.put("goodsId", goods.getId());

        HttpHelper.getHelper().httpsAppUserGet("api/merchant/getForFp", HeaderHelper.getHeader(), urlParams,
            new ObjectHttpResponseHandler() {
                @Override
                public void onSuccess(ApiResult result) {
                    if (result.getErrcode() == 0) {
                        binding.llParent.setVisibility(View.VISIBLE);
                        merchant = JsonUtil.toObject(result.getData(), Merchant.class);
                        // Chaining here means the account totals are only loaded for a merchant
                        // that was returned.
                        doGetPoint();
                    } else if (result.getErrcode() == 1) {
                        binding.llParent.setVisibility(View.GONE);
                        EventBus.getDefault().post(new SnackBarEvent(result.getErrmsg()));
                        ((BaseActivity)_mActivity).closeProgressDialog();
                    } else {
                        binding.llParent.setVisibility(View.GONE);
                        EventBus.getDefault().post(new SnackBarEvent("商家已下线"));
                        ((BaseActivity)_mActivity).closeProgressDialog();
                    }
                }

                // A network failure only closes the dialog; llParent keeps whatever visibility it
                // had.
                @Override
                public void onFailed(int status) {
                    ((BaseActivity)_mActivity).closeProgressDialog();
                }
            });
    }

    /**
     * Quantity changes go through tvNum.setText, so the quantity watcher does all the price work;
     * the label clicks only move focus to their field and open the keyboard.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_minus) {
            // An empty quantity counts as 0, so minus does nothing and plus sets it to 1. Minus
            // stops at 1 and plus stops at goodsLimit.
            int num = TextUtils.isEmpty(binding.tvNum.getText()) ? 0 :
                      Integer.parseInt(binding.tvNum.getText().toString());
            if (num > 1)
                binding.tvNum.setText(String.valueOf(num - 1));
        } else if (v.getId() == R.id.tv_add) {
            int num = TextUtils.isEmpty(binding.tvNum.getText()) ? 0 :
                      Integer.parseInt(binding.tvNum.getText().toString());
            if (num < goodsLimit)
                binding.tvNum.setText(String.valueOf(++num));
        } else if (v.getId() == R.id.button) {
            InputUtil.hide(_mActivity, binding.button);
            // The quantity watcher keeps tvNum empty or an integer, so parsing here is safe once
            // the empty case is rejected; "0" is caught by the num < 1 check.
            if (TextUtils.isEmpty(binding.tvNum.getText())) {
                Snackbar.make(binding.button, "数量不能为空", Snackbar.LENGTH_LONG).show();
                return;
            }
            int num = Integer.parseInt(binding.tvNum.getText().toString());
            if (num < 1) {
                Snackbar.make(binding.button, "数量不能为空", Snackbar.LENGTH_LONG).show();
                return;
            }
            doSubmitPre();
        } else if (v.getId() == R.id.tvPointNoCharge) {
            binding.etPointNoCharge.requestFocus();
            InputUtil.show(_mActivity, binding.etPointNoCharge);
        } else if (v.getId() == R.id.tvPoint) {
            binding.etPoint.requestFocus();
            InputUtil.show(_mActivity, binding.etPoint);
        } else if (v == binding.tvBalance) {
            binding.etBalance.requestFocus();
            InputUtil.show(_mActivity, binding.etBalance);
        } else if (v.getId()==R.id.tvOperatorRevenue){
            binding.etOperatorRevenue.requestFocus();
            InputUtil.show(_mActivity,binding.etOperatorRevenue);
        }
    }

    /**
     * Checking a box unchecks the other three. Each setChecked(false) calls this method again for
     * that box, which hides its panel and runs calcAmount. Unchecking does not clear the field or
     * the stored amount; createOrder sends an amount only for a box that is checked.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == binding.checkBox3) {
            binding.llPointParent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            if (isChecked) {
                if (binding.checkBoxNoCharge.isChecked())
                    binding.checkBoxNoCharge.setChecked(false);
                if (binding.checkBoxBalance.isChecked())
                    binding.checkBoxBalance.setChecked(false);
                if (binding.checkBoxOperatorRevenue.isChecked())
                    binding.checkBoxOperatorRevenue.setChecked(false);
            }
            calcAmount();
        } else if (buttonView == binding.checkBoxNoCharge) {
            binding.llPointNoChargeParent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            if (isChecked) {
                if (binding.checkBox3.isChecked())
                    binding.checkBox3.setChecked(false);
                if (binding.checkBoxBalance.isChecked())
                    binding.checkBoxBalance.setChecked(false);
                if (binding.checkBoxOperatorRevenue.isChecked())
                    binding.checkBoxOperatorRevenue.setChecked(false);
            }
            calcAmount();
        } else if (buttonView == binding.checkBoxBalance) {
            binding.llBalanceParent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            if (isChecked) {
                if (binding.checkBox3.isChecked())
                    binding.checkBox3.setChecked(false);
                if (binding.checkBoxNoCharge.isChecked())
                    binding.checkBoxNoCharge.setChecked(false);
                if (binding.checkBoxOperatorRevenue.isChecked())
                    binding.checkBoxOperatorRevenue.setChecked(false);
            }
            calcAmount();
        } else if (buttonView == binding.checkBoxOperatorRevenue) {
            binding.llOperatorRevenueParent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            if (isChecked) {
                if (binding.checkBox3.isChecked())
                    binding.checkBox3.setChecked(false);
                if (binding.checkBoxNoCharge.isChecked())
                    binding.checkBoxNoCharge.setChecked(false);
                if (binding.checkBoxBalance.isChecked())
                    binding.checkBoxBalance.setChecked(false);
            }
            calcAmount();
        }
    }

    /**
     * With no box checked the label shows the plain total. Otherwise the checked field is filled
     * with the smaller of totalPrice and the available amount, and that field's watcher updates
     * the label. Example: total 50 and 20 points available give "20" in etPoint and a label of
     * 30.00.
     */
    private void calcAmount() {
        if (!binding.checkBoxNoCharge.isChecked() && !binding.checkBox3.isChecked() && !binding.checkBoxBalance.isChecked() && !binding.checkBoxOperatorRevenue.isChecked()) {
            binding.tvRealAmount.setText("实付款：¥" + totalPrice.setScale(2, BigDecimal.ROUND_DOWN));
        } else {
            if (binding.checkBox3.isChecked()) {
                if (totalPrice.compareTo(totalOmgMoney) >= 0)
                    binding.etPoint.setText("" + totalOmgMoney);
                else
                    binding.etPoint.setText("" + totalPrice);

            }
            if (binding.checkBoxNoCharge.isChecked()) {
                if (totalPrice.compareTo(totalOmgMoneyNoCharge) >= 0) {
                    binding.etPointNoCharge.setText("" + totalOmgMoneyNoCharge);
                } else {
                    binding.etPointNoCharge.setText("" + totalPrice);
                }
            }

            if (binding.checkBoxBalance.isChecked()) {
                if (totalPrice.compareTo(totalBalance) >= 0) {
                    binding.etBalance.setText("" + totalBalance);
                } else {
                    binding.etBalance.setText("" + totalPrice);
                }
            }

            if (binding.checkBoxOperatorRevenue.isChecked()) {
                if (totalPrice.compareTo(totalOperatorRevenue) >= 0) {
                    binding.etOperatorRevenue.setText("" + totalOperatorRevenue);
                } else {
                    binding.etOperatorRevenue.setText("" + totalPrice);
                }
            }
        }
    }

    /**
     * Checks the checked deduction again against both the total and its available amount, since
     * the quantity may have changed after the amount was typed; the first failed check shows a
     * message and stops the submission.
     */
    private void doSubmitPre() {
        if (binding.checkBox3.isChecked() && omg_money.compareTo(totalPrice) == 1) {
            Snackbar.make(binding.etPoint, "已超过需要支付的金额¥:" + totalPrice.setScale(2, BigDecimal.ROUND_DOWN), 3000).show();
            return;
        }
        if (binding.checkBox3.isChecked() && omg_money.compareTo(totalOmgMoney) == 1) {
            Snackbar.make(binding.etPoint, "已超过可用米:" + totalOmgMoney.setScale(2, BigDecimal.ROUND_DOWN), 3000).show();
            return;
        }
        if (binding.checkBoxNoCharge.isChecked() && omg_moneyNoCharge.compareTo(totalPrice) == 1) {
            Snackbar.make(binding.etPointNoCharge, "已超过需要支付的金额¥:" + totalPrice.setScale(2, BigDecimal.ROUND_DOWN), 3000).show();
            return;
        }
        if (binding.checkBoxNoCharge.isChecked() && omg_moneyNoCharge.compareTo(totalOmgMoneyNoCharge) == 1) {
            Snackbar.make(binding.etPointNoCharge, "已超过悠全米:" + totalOmgMoneyNoCharge.setScale(2, BigDecimal.ROUND_DOWN), 3000).show();
            return;
        }

        if (binding.checkBoxBalance.isChecked() && omg_moneyBalance.compareTo(totalPrice) == 1) {
            Snackbar.make(binding.checkBoxBalance, "已超过需要支付的金额¥:" + totalPrice.setScale(2, BigDecimal.ROUND_DOWN), 3000).show();
            return;
        }

        if (binding.checkBoxBalance.isChecked() && omg_moneyBalance.compareTo(totalBalance) == 1) {
            Snackbar.make(binding.checkBoxBalance, "已超过悠全米:" + totalBalance.setScale(2, BigDecimal.ROUND_DOWN), 3000).show();
            return;
        }

        if (binding.checkBoxOperatorRevenue.isChecked() && payingOperatorRevenue.compareTo(totalPrice) == 1) {
            T.l("不能超过支付金额¥:" + MyUtils.getBigDecimalVal(totalPrice));
            return;
        }

        if (binding.checkBoxOperatorRevenue.isChecked() && payingOperatorRevenue.compareTo(totalOperatorRevenue) == 1) {     //输入的运营商收益 大于 可用总额
            T.l("不能超过可用运营商收益余额:" + MyUtils.getOrderPriceForBigDecimal(totalOperatorRevenue));
            return;
        }

        // The order id is the user id, a point and lastTime: user id 42 with lastTime 123456 gives
        // "42.123456".
        createOrder(AppContext.getUser_2().getId() + "." + lastTime);
    }

    /**
     * Asks for level 3 membership terms and passes the current total and the required recharge
     * amount to submitOrder; a null body ends quietly, and error code 208809 shows the
     * order-failure toast.
     */
    private void getMemberApplayInfo() {
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/member/apply?level=%s", 3),
            HeaderHelper.getHeader(true), new ObjectHttpResponseHandler() {
                @Override
                public void onSuccess(ApiResult result) {
                    ((BaseActivity)_mActivity).closeProgressDialog();
                    if (result.getErrcode() == 0) {
                        ApplayPrivilegeMemberBody applyBody = JsonUtil.toObject(result.getData(),
                                ApplayPrivilegeMemberBody.class);
                        if (applyBody == null) {
                            return;
                        }
                        submitOrder(totalPrice, applyBody.getRechargeAmount());
                    } else if (result.getErrcode()==208809){
                        ToastUtil.show(_mActivity,"创建订单失败！");
                    }
                }

                @Override
                public void onFailed(int status) {
                    ((BaseActivity)_mActivity).closeProgressDialog();
                }
            });
    }

    /**
     * With no positive required amount the order is not created. With a total at or above it a
     * dialog offers an upgrade: total 500 against 300 shows it, total 200 goes straight to
     * createOrder. Cancel still creates the order; confirm opens MemberApplyFragment with
     * mainJumpType 3.
     */
    private void submitOrder(BigDecimal totalMoney, BigDecimal reChargeNeedMoney) {
        if (reChargeNeedMoney == null || reChargeNeedMoney.doubleValue() <= 0) {
            ToastUtil.show(_mActivity, "创建订单失败！");
            return;
        }
        // Compares as doubles, so equal amounts also show the dialog.
        if (totalMoney.doubleValue() >= reChargeNeedMoney.doubleValue()) {

            ConsumeDialogBuilder builder = new ConsumeDialogBuilder(_mActivity);
            String hint = AppContext.getContext()
                    .getResources()
                    .getString(R.string.consume_hint);
            builder.message(String.format(hint, MyUtils.getBigDecimalVal(reChargeNeedMoney)))
                    .cancelText("取消")
                    .sureText("去升级")
                    .setCancelable(true)
                    .setCancelOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            createOrder(AppContext.getUser_2().getId() + "." + lastTime);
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
                    .build()
                    .show();
        } else {
            createOrder(AppContext.getUser_2().getId() + "." + lastTime);
        }
    }

    /**
     * Builds the order body from the current fields. A deduction is included only when its box is
     * enabled, checked and its amount is above zero, and any included deduction sets isUserPoint.
     */
    private void createOrder(String jwtId) {
        boolean isUserPoint = false;
        CreateOrderBody body = new CreateOrderBody();
        body.setGoodsId(goods.getId());
        // On the submit path doSubmitPre has already checked the quantity is an integer of 1 or
        // more.
        body.setGoodsNum(Integer.parseInt(binding.tvNum.getText().toString()));
        body.setSpaId(promotionId);
        // ROUND_HALF_DOWN keeps 2 decimals, turning 12.345 into 12.34.
        body.setIntoRewardAmount(enterPrice.setScale(2, BigDecimal.ROUND_HALF_DOWN));
        // The city id comes from the "city" object saved in shared preferences, the same one
        // doGetPoint uses.
        body.setCityId(SPUtil.getObjFromShare("city", City.class).getId());
        if (binding.checkBox3.isEnabled() && binding.checkBox3.isChecked() &&
            omg_money.compareTo(BigDecimal.valueOf(0)) == 1) {
            body.setPoint(omg_money.setScale(2, BigDecimal.ROUND_HALF_DOWN));
            isUserPoint = true;
        }

        if (binding.checkBoxNoCharge.isEnabled() && binding.checkBoxNoCharge.isChecked() &&
                omg_moneyNoCharge.compareTo(BigDecimal.valueOf(0)) == 1) {
            body.setPointNoCharge(omg_moneyNoCharge.setScale(2, BigDecimal.ROUND_HALF_DOWN));
            isUserPoint = true;
        }

        if (binding.checkBoxBalance.isEnabled() && binding.checkBoxBalance.isChecked() &&
            omg_moneyBalance.compareTo(BigDecimal.valueOf(0)) == 1) {
            body.setTotalBalance(omg_moneyBalance.setScale(2, BigDecimal.ROUND_HALF_DOWN));
            isUserPoint = true;
        }

        if (binding.checkBoxOperatorRevenue.isEnabled() && binding.checkBoxOperatorRevenue.isChecked() &&
                payingOperatorRevenue.compareTo(BigDecimal.valueOf(0)) == 1) {
            body.setStorekeeperManagerIncomeBalance(payingOperatorRevenue.setScale(2, BigDecimal.ROUND_HALF_DOWN));
            isUserPoint = true;
        }

        // With a point status of 0 and no deduction chosen, the user must confirm in
        // showFrostDialog before the order is sent; in every other case it is sent directly.
        if (pointForPay != null && pointForPay.getPointStatus() != null && pointForPay.getPointStatus() == 0 && !isUserPoint) {
            showFrostDialog(getString(R.string.point_frost_pay), jwtId, body);
        } else {
            doSubmit(jwtId, body);
        }

    }

    /**
     * Posts the order with jwtId as header; only errcode 0 with a positive numeric order id moves
     * on to ChoosePayWayFragment, replacing this fragment. Every other result renews lastTime so
     * the next attempt sends a different id.
     */
    private void doSubmit(String jwtId, CreateOrderBody body) {
        ((BaseActivity)_mActivity).showNoCancelProgressDialog("请稍候...");
        HttpHelper.getHelper()
                .httpsOrderPost("api/order/addPaOrder", HeaderHelper.getHeader(jwtId),
                        body, new ObjectHttpResponseHandler() {
                            @Override
                            public void onSuccess(final ApiResult result) {
                                ((BaseActivity)_mActivity).closeProgressDialog();
                                if (result.getErrcode() == 0) {
                                    final long orderId = Long.parseLong(result.getData());
                                    if (orderId>0) {
                                        Bundle bundle = new Bundle();
                                        bundle.putLong("orderId", orderId);
                                        bundle.putBoolean("mainJumpType", true);
                                        // The pay screen gets the order id and a mainJumpType flag
                                        // of true.
                                        startWithPop(ChoosePayWayFragment.newInstance(bundle));
                                        L.v("商品限购数量：" + goodsLimit);
                                        // Listeners get a promotion refresh only when a quantity
                                        // limit below the default 99 was passed in.
                                        if (goodsLimit<99) {
                                            EventBus.getDefault().post(new PromotionRefreshEvent());
                                        }

                                        EventBus.getDefault().post(new OrderStatusChangeEvent());

                                    } else {
                                        lastTime = System.currentTimeMillis();
                                        Snackbar.make(binding.button, "订单提交失败", Snackbar.LENGTH_LONG).show();
                                    }
                                } else {
                                    // A non-zero errcode shows no message here; only the id is
                                    // renewed.
                                    lastTime = System.currentTimeMillis();

                                }
                            }

                            @Override
                            public void onFailed(int status) {
                                ((BaseActivity)_mActivity).closeProgressDialog();
                                Snackbar.make(binding.button, "订单提交失败", Snackbar.LENGTH_LONG).show();
                                lastTime = System.currentTimeMillis();
                            }
                        });
    }

    /**
     * Confirm submits with the jwtId and body already built, so the id does not change while the
     * dialog is open; cancel only dismisses it.
     */
    public void showFrostDialog(String content, final String jwtId, final CreateOrderBody body) {
        final AlertDialog alertDialog = new AlertDialog.Builder(_mActivity)
                .setTitle("温馨提示")
                .setMessage(content)
                .setPositiveButton("确认支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doSubmit(jwtId, body);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        alertDialog.show();

        // The buttons are looked up after show(), once the dialog's views exist, and both get the
        // same color.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(_mActivity, R.color.member_gold_pay));

        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
    }

    /**
     * Loads the user's accounts for the stored city, adding rewardCfgId only when the goods item
     * has one. On success it stores the password flags, the purchase limit and the totals, then
     * redraws the hint; on error or failure it hides llPoint. Either way it closes the progress
     * dialog opened in initViews.
     */
    private void doGetPoint() {
        City mCity = SPUtil.getObjFromShare("city", City.class);
        RequestUrlParams params = new RequestUrlParams();
        String url = String.format("api/user/pointAccountForPay?cityId=%s", mCity.getId());
        if (goods.getRewardConfigId()!=null){
            url += "&rewardCfgId="+goods.getRewardConfigId();
        }
        HttpHelper.getHelper().httpsAppUserGet(url,
                HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {

                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity)_mActivity).closeProgressDialog();
                        if (result.getErrcode() == 0) {
                            pointForPay = JsonUtil.toObject(result.getData(), PointForPay.class);

                            // Returning here leaves limit and all available totals unchanged, so
                            // the amount fields keep comparing against the old values.
                            if (pointForPay == null || pointForPay.getCanCarryPoint() == null) {
                                return;
                            }
                            //本地保存用户的密码设置状态
                            user = AppContext.getUser_2();
                            user.setHasPwd(pointForPay.getUser().isHasPwd());
                            user.setHasPayPwd(pointForPay.getUser().isHasPayPwd());
                            // Saves the updated flags so other screens read the same password
                            // state.
                            AppContext.saveUser(user);

                            limit = pointForPay.getPurchaseLimit();
                            showPointBalance();
                            showBaseNumHint();
                        } else {
                            binding.llPoint.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailed(final int status) {
                        ((BaseActivity)_mActivity).closeProgressDialog();
                        binding.llPoint.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * Works out each available amount from pointForPay, counting null parts as zero, and shows or
     * hides the balance and no-charge boxes. Example points: carry 100 plus not-withdraw 20 plus
     * recommend 5, minus locked 10, 0, cancel 3 and locked recommend 2, gives 110.
     */
    private void showPointBalance() {
        totalOmgMoney = pointForPay.getCanCarryPoint() == null ? BigDecimal.valueOf(0) :
                        pointForPay.getCanCarryPoint();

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

        //冻结取消
        if (pointForPay.getCancelRewardPoint() != null) {
            subtractPint = subtractPint.add(pointForPay.getCancelRewardPoint());
        }

        //冻结直推
        if (pointForPay.getLockedPayingRecommendIncomeCanCarryPoint() != null) {
            subtractPint = subtractPint.add(pointForPay.getLockedPayingRecommendIncomeCanCarryPoint());
        }

        //冻结的
        totalOmgMoney = totalOmgMoney.subtract(subtractPint);
        // The points total is truncated for display, while the later totals use ROUND_HALF_DOWN.
        binding.tvTotalMoney.setText(
                "现有" + totalOmgMoney.setScale(2, BigDecimal.ROUND_DOWN) + AppContext.getContext().getString(R.string.tnBalance));


        // When the no-charge amount is zero the box is hidden and the locked amount is not
        // subtracted; otherwise 50 with 8 locked gives 42.
        totalOmgMoneyNoCharge = pointForPay.getCanCarryPointNoCharge() == null ? BigDecimal.valueOf(0) : pointForPay.getCanCarryPointNoCharge();
        if (totalOmgMoneyNoCharge!=null && totalOmgMoneyNoCharge.compareTo(new BigDecimal(0)) == 0){
            binding.checkBoxNoCharge.setVisibility(View.GONE);
        } else {
            binding.checkBoxNoCharge.setVisibility(View.VISIBLE);
            if (pointForPay.getLockedPayingCanCarryPointNoCharge() != null) {
                totalOmgMoneyNoCharge = totalOmgMoneyNoCharge.subtract(pointForPay.getLockedPayingCanCarryPointNoCharge());
            }
            binding.tvTotalMoneyNoCharge.setText(
                    "现有" + totalOmgMoneyNoCharge.setScale(2, BigDecimal.ROUND_HALF_DOWN) + AppContext.getContext().getString(R.string.tnBalance));
        }



        totalBalance = BigDecimal.valueOf(0);
        // Only positive balances are added, but both locked amounts are always subtracted: 30 plus
        // 0 minus 5 gives 25 and shows the box, while 5 minus 5 gives 0 and hides it.
        if (pointForPay.getNoWithdrawBalance()!=null && pointForPay.getNoWithdrawBalance().compareTo(BigDecimal.valueOf(0))==1) {
            totalBalance = pointForPay.getNoWithdrawBalance();
        }

        if (pointForPay.getCanWithdrawBalance()!=null && pointForPay.getCanWithdrawBalance().compareTo(BigDecimal.valueOf(0))==1) {
            totalBalance = totalBalance.add(pointForPay.getCanWithdrawBalance());
        }

        if (pointForPay.getLockedPayingCanWithdrawBalance() != null) {
            totalBalance = totalBalance.subtract(pointForPay.getLockedPayingCanWithdrawBalance());
        }
        //冻结的不可提现
        if (pointForPay.getLockedPayingNoWithdrawBalance()!=null) {
            totalBalance = totalBalance.subtract(pointForPay.getLockedPayingNoWithdrawBalance());
        }

        if (totalBalance.compareTo(BigDecimal.valueOf(0)) == 1) {//充值余额大于0时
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

    /**
     * Shows the reward-pool hint for the current enterPrice. Until pointForPay is loaded, only the
     * visibility toggles run. The figures below are computed and set even when llEnter
     * is hidden.
     */
    private void showBaseNumHint() {
        // The hint area is hidden for member level 0, goods without a reward config, or a missing
        // or zero subsidy ratio; the figures below are still computed in those cases.
        if (user.getMemberLevel() == 0 || goods.getRewardConfigId() == null ||
            goods.getSubsidyRatio() == null || goods.getSubsidyRatio().compareTo(BigDecimal.ZERO) == 0) {
            binding.llEnter.setVisibility(View.GONE);
            binding.llHint2.setVisibility(View.GONE);
            binding.llHint3.setVisibility(View.GONE);
        } else {
            binding.llEnter.setVisibility(View.VISIBLE);
        }

        if (pointForPay == null) {
            return;
        }
        // Both sysSetting and the two cumulative amounts are used without null checks, so they are
        // expected in every successful points response.
        SysSetting sysSetting = pointForPay.getSysSetting();

        // RATE is a percentage and is divided by 100 below.
        BigDecimal RATE;
        if (goods.getSubsidyRatio() == null) {
            RATE = sysSetting.getHighestRewardRate();
        } else {
            RATE = goods.getSubsidyRatio();
        }
        // Cumulative amount counted toward the threshold, both settled and in payment.
        BigDecimal cumulativeSum = pointForPay.getCanCumulativePointAmount()
                .add(pointForPay.getPayingCumulativePointAmount());
        //进入倍数奖励池的金额 大于等于 "倍数起购线"
        if ((enterPrice.doubleValue()+
                cumulativeSum.doubleValue() % sysSetting.getGenBaseThreshold().doubleValue())
                >= sysSetting.getGenBaseThreshold().setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue()) {
            binding.llEnterChild.setVisibility(View.VISIBLE);
            binding.llEnterChild2.setVisibility(View.GONE);

            double lowfoor = enterPrice.doubleValue() + cumulativeSum.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() %
                             sysSetting.getGenBaseThreshold().setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
            // Cast to int keeps the whole number of thresholds reached: 110 / 100 gives 1, and
            // with RATE 20 the hint shows 1 × 100 × 0.20 = 20.
            int basenum = (int) (lowfoor / sysSetting.getGenBaseThreshold().setScale(2,
                    BigDecimal.ROUND_HALF_DOWN).doubleValue());

            L.v(basenum +"~~" +(sysSetting.getGenBaseThreshold().doubleValue() * (RATE.doubleValue() / 100d)));

            binding.tvHintBottom3.setText(MyUtils.getOrderPrice(basenum * (
						sysSetting.getGenBaseThreshold().doubleValue() * (RATE.doubleValue() / 100d))) + "元");
        } else {
			binding.llEnterChild.setVisibility(View.GONE);
			binding.llEnterChild2.setVisibility(View.VISIBLE);
			// Here the modulo applies to the sum: cumulative 250 and enterPrice 30 give 280 % 100
			// = 80, so 20 more is still needed, and the second line shows the reward for one full
			// threshold, 100 × 0.20 = 20.
			double middleDouble = sysSetting.getGenBaseThreshold().doubleValue() -
					(cumulativeSum.doubleValue() + enterPrice.doubleValue()) %
					sysSetting.getGenBaseThreshold().doubleValue();
			binding.tvHintBottom.setText(MyUtils.getOrderPrice(middleDouble) + "元");
			binding.tvHintBottom2.setText(MyUtils.getOrderPrice(
					(sysSetting.getGenBaseThreshold().doubleValue() * (RATE.doubleValue() / 100d))) + "元");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initViews.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the posting thread; posting through the button's view moves pop() onto the main
     * thread after the current dispatch finishes.
     */
    @Subscribe
    public void onPaySuccessEvent(PaySuccessEvent event) {
        binding.button.postDelayed(new Runnable() {
            @Override
            public void run() {
                pop();
            }
        }, 1);
    }

    /**
     * A changed member level can change the hint and the totals, so the user is read again and the
     * whole merchant-then-points request chain runs again.
     */
    @Subscribe
    public void onMemberLevelChangeEvent(MemberLevelChangeEvent event) {
        user = AppContext.getUser_2();
        // No progress dialog is shown for this reload, so the closeProgressDialog calls in its
        // callbacks have nothing of this reload's to close.
        doGetFpy();

    }
}
