/*
 * Builds the order confirmation screen for a dish shopping cart and turns it into a settlement
 * request. The merchant and cart come in as fragment arguments. initData then starts a chain of
 * calls: doGetFpy fetches the merchant, doGetPoint fetches the user's funds, showPointBalance
 * works out how much of each fund can be spent, and showData with showBaseNumHint sums the cart,
 * splits it into a reward part and an extra part, and reveals the submit button. Four checkboxes
 * pick one funding source at a time, and each source's amount field is limited to both the order
 * total and the amount available. On submit, doSubmitPre checks those amounts, doCreateOrder fills
 * a SubmitDishesBody, and doSubmit posts it with a header built from the user id and lastTime,
 * then moves on to the payment screen.
 */
package com.tn.omg.common.app.fragment.dishes;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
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
import com.tn.omg.common.app.adapter.dishes.ShopSubmitCarAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.member.MemberApplyFragment;
import com.tn.omg.common.app.fragment.order.ChoosePayWayFragment;
import com.tn.omg.common.databinding.FragmentDishesSubmitBinding;
import com.tn.omg.common.event.SnackBarEvent;
import com.tn.omg.common.event.member.MemberLevelChangeEvent;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.MembershipModel;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.dishes.ShopDishes;
import com.tn.omg.common.model.dishes.SubmitDishesBody;
import com.tn.omg.common.model.dishes.SubmitDishesResult;
import com.tn.omg.common.model.dishes.SubmitShopCarResult;
import com.tn.omg.common.model.member.ApplayPrivilegeMemberBody;
import com.tn.omg.common.model.point.PointForPay;
import com.tn.omg.common.model.point.PointLimit;
import com.tn.omg.common.model.point.SysSetting;
import com.tn.omg.common.model.promotion.Merchant;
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
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One onClick handles the submit button and the four tap-to-edit labels, and one onCheckedChanged
 * handles the four funding-source checkboxes, so both dispatch by view id or by identity.
 */
public class SubmitDishesFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Set in onCreateView before initData runs. Every listener and network callback in this class
     * reaches the views through it.
     */
    FragmentDishesSubmitBinding binding;

    MembershipModel membershipModel;
    /**
     * Read from the "dishes" argument in initData, but its cart items are copied into list only
     * after doGetPoint succeeds.
     */
    private SubmitShopCarResult shopCarResult;          // 下单初始数据
    /**
     * Stays null until doGetPoint succeeds, which is why doSubmitPre checks for null or empty
     * before building a body.
     */
    private List<ShopDishes> list;                      // 菜品列表
    private String remark;                              // 备注信息
    private ShopSubmitCarAdapter adapter;
    private PointLimit limit;                           // 购买限制
    private Merchant merchant;                          // 商家信息
    /**
     * Sum of dish portions across the cart, accumulated with += in showData.
     */
    private int totalNum;                               // 总份数
    /**
     * Counts cart lines, not portions, whose portion count is above the per-dish reward threshold.
     * With a threshold of 3, lines of 5 and 4 portions give 2, however far each line goes over.
     */
    private int extraNum;                               // 超出基数的份数
    /**
     * Portions that count toward the reward in showData, capped at the total reward threshold.
     */
    private int enterNum;                               // 总的进入返圈的份数
    /**
     * Working value for the dish currently in the showData loop: unit price times portions,
     * rounded to two places with ROUND_HALF_DOWN.
     */
    private BigDecimal realPrice = new BigDecimal(0);                          // 单个菜品的价格*份数
    /**
     * The cap that every amount watcher, calcAmount and doSubmitPre check against, and the value
     * sent as totalAmount.
     */
    private BigDecimal totalPrice = new BigDecimal(0);                         // 此次点击消费总价：菜品价格*菜品份数
    /**
     * Built from the portions counted in enterNum, sent as intoRewardAmount, and used in the hint
     * calculations.
     */
    private BigDecimal enterPrice = new BigDecimal(0);                         // 进入返圈的总价：
    /**
     * Parsed from etPoint on every edit; doSubmitPre sends it only while checkBox3 is checked and
     * it is above zero.
     */
    private BigDecimal omg_money = new BigDecimal(0);                          // 抵扣的点米
    private BigDecimal omg_moneyNoCharge = new BigDecimal(0);                  // 抵扣的点米charge
    /**
     * Computed once per load in showPointBalance as the spendable sources minus their locked
     * amounts; it caps etPoint.
     */
    private BigDecimal totalOmgMoney = new BigDecimal(0);                      // 最多可用的点米：点米锁定金额、不可提现点米、可带入点米
    /**
     * Computed in showPointBalance; when it starts at zero, the matching checkbox is hidden.
     */
    private BigDecimal totalOmgMoneyNoCharge = new BigDecimal(0);              // 最多可用的no_charge点米
    /**
     * Parsed from etBalance; it goes into the body as totalBalance.
     */
    private BigDecimal payingBalance = new BigDecimal(0);                      // 抵扣的余额
    /**
     * Net spendable balance from showPointBalance; the balance checkbox is shown only while this
     * is above zero.
     */
    private BigDecimal totalBalance = new BigDecimal(0);                       // 最多可用的余额：余额锁定金额、不可提现余额、可提现余额
    private PointForPay pointForPay;                                // 点米信息
    /**
     * The stored income balance minus its locked-while-paying part; it caps etOperatorRevenue.
     */
    private BigDecimal totalOperatorRevenue = BigDecimal.valueOf(0);        // 运营商收益余额
    /**
     * Parsed through a double, unlike the other paying amounts, and sent to the body as a
     * BigDecimal without rescaling.
     */
    private BigDecimal payingOperatorRevenue = BigDecimal.valueOf(0);       // 使用的运营商收益余额
    /**
     * Millisecond timestamp appended to the user id in the settlement request header. It is
     * refreshed on each edit, on each calcAmount, and after a failed submit, so two taps with no
     * change in between send the same value.
     */
    private long lastTime;
    /**
     * Used by showData and showBaseNumHint to read the member level; doGetPoint and the
     * member-level event reload it from AppContext.
     */
    private User user;

    /**
     * The bundle must hold a Serializable Merchant under "merchant" and a SubmitShopCarResult
     * under "dishes", because initData casts both without checks.
     */
    public static SubmitDishesFragment newInstance(Bundle bundle) {
        SubmitDishesFragment dishesTypeFragment = new SubmitDishesFragment();
        dishesTypeFragment.setArguments(bundle);
        return dishesTypeFragment;
    }

    /**
     * initData has to run before the root is returned, because it wires listeners on the bound
     * views.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dishes_submit, container, false);
        initData();
        return attachToSwipeBack(binding.getRoot());
    }

    /**
     * Reads the arguments, opens a progress dialog that the network callbacks close, starts the
     * doGetFpy to doGetPoint chain, then attaches every view listener.
     */
    private void initData() {
        membershipModel = AppContext.getMembershipModel("app");
        merchant = (Merchant) getArguments().getSerializable("merchant");
        shopCarResult = (SubmitShopCarResult) getArguments().getSerializable("dishes");
        user = AppContext.getUser_2();
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        doGetFpy();// 商家信息接口
        binding.includeToolbar.toolbar.setTitle("提交订单");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeView();
            }
        });
        binding.submitButton.setOnClickListener(this);
        binding.etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the latest remark for doCreateOrder and shows the character count against
                // 100.
                remark = binding.etRemark.getText().toString();
                binding.tvEditNum.setText(remark.length() + "/100");
                // Any remark edit refreshes lastTime, so the next submit carries a new header
                // value.
                lastTime = System.currentTimeMillis();
            }
        });
        binding.etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Order quantity edits only refresh lastTime here; the field is read later in
                // doCreateOrder.
                lastTime = System.currentTimeMillis();
            }
        });
        // Sets an initial value so a submit with no prior edits still has a timestamp.
        lastTime = System.currentTimeMillis();
        binding.checkBox3.setOnCheckedChangeListener(this);
        binding.checkBoxNoCharge.setOnCheckedChangeListener(this);
        binding.checkBoxBalance.setOnCheckedChangeListener(this);
        binding.checkBoxOperatorRevenue.setOnCheckedChangeListener(this);
        binding.tvPoint.setOnClickListener(this);
        binding.etPoint.setFilters(new InputFilter[]{new NumRangeInputFilter()});
        // Watcher for the amount taken from the first funding source. The other three fields use
        // the same pattern with their own caps.
        binding.etPoint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Limits input to two decimal places by cutting after the dot, so "12.345" becomes
                // "12.34". Calling setText here re-enters this watcher with the shorter text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        binding.etPoint.setText(s);
                        binding.etPoint.setSelection(s.length());
                    }
                }
                // A lone dot becomes "0." and the cursor is placed after the dot at index 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    binding.etPoint.setText(s);
                    binding.etPoint.setSelection(2);
                }
                // A leading zero not followed by a dot is cut back to "0", so "07" becomes "0" and
                // multi-digit values can't start with zero.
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
                // Empty text resets omg_money to zero and shows the full total as payable. A bare
                // dot is cleared. Any other value is parsed, then checked first against totalPrice
                // and then against totalOmgMoney. If it is over either cap, the last typed
                // character is dropped, which reruns this method with the shorter value. For
                // example, with a total of 50 and 30 available, typing "35" goes back to "3" and
                // shows 47 payable.
                String string = binding.etPoint.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    binding.tvPoint.setText("请输入支付米");
                    binding.etPoint.setCompoundDrawables(null, null, null, null);
                    omg_money = new BigDecimal(0);
                    binding.tvRealAmount.setText("实付款：¥" + String.valueOf(totalPrice));
                } else if (".".equals(s.toString().trim())) {
                    binding.etPoint.setText("");
                } else {
                    binding.tvPoint.setText("");
                    omg_money = new BigDecimal(string);
                    // compareTo returning 1 means strictly greater, so an amount equal to the cap
                    // is accepted.
                    if (omg_money.compareTo(totalPrice) == 1) {
                        T.l("不能超过支付金额¥:" + totalPrice.setScale(2, BigDecimal.ROUND_DOWN));
                        binding.etPoint.setText(string.substring(0, string.length() - 1));
                        binding.etPoint.setSelection(binding.etPoint.getText().toString().length());
                    } else if (omg_money.compareTo(totalOmgMoney) == 1) {
                        T.l("不能超过可用米:" + totalOmgMoney.setScale(2, BigDecimal.ROUND_DOWN));
                        binding.etPoint.setText(string.substring(0, string.length() - 1));
                        binding.etPoint.setSelection(binding.etPoint.getText().toString().length());
                    } else {
                        binding.tvRealAmount.setText("实付款：¥" + MyUtils.getOrderPriceForBigDecimal(totalPrice.subtract(omg_money)));
                    }
                }
            }
        });

        binding.tvPointNoCharge.setOnClickListener(this);
        binding.etPointNoCharge.setFilters(new InputFilter[]{new NumRangeInputFilter()});
        // Same clean-up and capping as etPoint, but capped by totalOmgMoneyNoCharge and stored in
        // omg_moneyNoCharge.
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
                if (TextUtils.isEmpty(s)) {
                    binding.tvPointNoCharge.setText("请输入支付米");
                    binding.etPointNoCharge.setCompoundDrawables(null, null, null, null);
                    omg_moneyNoCharge = new BigDecimal(0);
                    // Shows totalPrice as it stands, without the formatting helper used in
                    // showData.
                    binding.tvRealAmount.setText("实付款：¥" + String.valueOf(totalPrice));
                } else if (".".equals(s.toString().trim())) {
                    binding.etPointNoCharge.setText("");
                } else {
                    binding.tvPointNoCharge.setText("");
                    omg_moneyNoCharge = new BigDecimal(string);
                    if (omg_moneyNoCharge.compareTo(totalPrice) == 1) {
                        T.l("不能超过支付金额¥:" + totalPrice.setScale(2, BigDecimal.ROUND_DOWN));
                        binding.etPointNoCharge.setText(string.substring(0, string.length() - 1));
                        binding.etPointNoCharge.setSelection(binding.etPointNoCharge.getText().toString().length());
                    } else if (omg_moneyNoCharge.compareTo(totalOmgMoneyNoCharge) == 1) {
                        T.l("不能超过可用悠全米:" + totalOmgMoneyNoCharge.setScale(2, BigDecimal.ROUND_DOWN));
                        binding.etPointNoCharge.setText(string.substring(0, string.length() - 1));
                        binding.etPointNoCharge.setSelection(binding.etPointNoCharge.getText().toString().length());
                    } else {
                        // Payable here is rounded with setScale(2, ROUND_HALF_DOWN) directly
                        // rather than through MyUtils, so 50 minus 12.5 shows as 37.50.
                        binding.tvRealAmount.setText("实付款：¥" + totalPrice.subtract(omg_moneyNoCharge).setScale(2, BigDecimal.ROUND_HALF_DOWN));
                    }
                }
            }
        });

        binding.tvBalance.setOnClickListener(this);
        binding.etBalance.setFilters(new InputFilter[]{new NumRangeInputFilter()});
        // Same pattern for the balance field, capped by totalBalance and stored in payingBalance.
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
                if (TextUtils.isEmpty(s)) {
                    binding.tvBalance.setText("请输入支付金额");
                    binding.etBalance.setCompoundDrawables(null, null, null, null);
                    payingBalance = new BigDecimal(0);
                    binding.tvRealAmount.setText("实付款：¥" + String.valueOf(totalPrice));
                } else if (".".equals(s.toString().trim())) {
                    binding.etBalance.setText("");
                } else {
                    binding.tvBalance.setText("");
                    payingBalance = new BigDecimal(string);
                    if (payingBalance.compareTo(totalPrice) == 1) {
                        T.l("不能超过支付金额¥:" + totalPrice.setScale(2, BigDecimal.ROUND_DOWN));
                        binding.etBalance.setText(string.substring(0, string.length() - 1));
                        binding.etBalance.setSelection(binding.etBalance.getText().toString().length());
                    } else if (payingBalance.compareTo(totalBalance) == 1) {
                        T.l("不能超过可用充值余额:" + totalBalance.setScale(2, BigDecimal.ROUND_DOWN));
                        binding.etBalance.setText(string.substring(0, string.length() - 1));
                        binding.etBalance.setSelection(binding.etBalance.getText().toString().length());
                    } else {
                        binding.tvRealAmount.setText("实付款：¥" + MyUtils.getOrderPriceForBigDecimal(totalPrice.subtract(payingBalance)));
                    }
                }
            }
        });

        binding.tvOperatorRevenue.setOnClickListener(this);
        binding.etOperatorRevenue.setFilters(new InputFilter[]{new NumRangeInputFilter()});
        // Same pattern for the income-balance field, capped by totalOperatorRevenue and stored in
        // payingOperatorRevenue.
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
                String string = binding.etOperatorRevenue.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    binding.tvOperatorRevenue.setText("请输入支付余额");
                    binding.etOperatorRevenue.setCompoundDrawables(null, null, null, null);
                    payingOperatorRevenue = BigDecimal.valueOf(0);
                    binding.tvRealAmount.setText(String.format("实付款：¥%s", MyUtils.getBigDecimalVal(totalPrice)));
                } else if (".".equals(s.toString().trim())) {
                    binding.etOperatorRevenue.setText("");
                } else {
                    binding.tvOperatorRevenue.setText("");
                    // Parsed through Double.parseDouble and BigDecimal.valueOf, so "1.5" becomes a
                    // BigDecimal of scale 1 like the other fields, but the value passes through
                    // double arithmetic first.
                    payingOperatorRevenue = BigDecimal.valueOf(Double.parseDouble(string));
                    if (payingOperatorRevenue.compareTo(totalPrice) == 1) {
                        T.l("不能超过支付金额¥:" + MyUtils.getBigDecimalVal(totalPrice));
                        binding.etOperatorRevenue.setText(string.substring(0, string.length() - 1));
                        binding.etOperatorRevenue.setSelection(binding.etOperatorRevenue.getText().toString().length());
                    } else {
                        L.v(String.valueOf(payingOperatorRevenue) + "," + String.valueOf(totalOperatorRevenue));
                        // The available-amount check runs only after the total check passes, and
                        // it uses a short toast where the other fields use a long one.
                        if (payingOperatorRevenue.compareTo(totalOperatorRevenue) == 1) {
                            T.s("已超过可用运营商收益:" + totalOperatorRevenue.setScale(2, BigDecimal.ROUND_HALF_DOWN));
                            binding.etOperatorRevenue.setText(string.substring(0, string.length() - 1));
                            binding.etOperatorRevenue.setSelection(binding.etOperatorRevenue.getText().toString().length());
                        } else {
                            binding.tvRealAmount.setText("实付款：¥" + totalPrice.subtract(payingOperatorRevenue).setScale(2, BigDecimal.ROUND_HALF_DOWN));
                        }
                    }
                }
            }
        });

    }

    /**
     * Hides the keyboard through etPoint before popping, whichever field had focus.
     */
    private void closeView() {
        InputUtil.hide(_mActivity, binding.etPoint);
        pop();
    }

    @Override
    public boolean onBackPressedSupport() {
        closeView();
        return true;
    }

    /**
     * Fetches the merchant by the id from the arguments. errcode 0 replaces merchant with the
     * server copy and continues to doGetPoint. errcode 1 hides the submit button and posts the
     * server message. Any other code posts an offline message. A request failure only closes the
     * dialog.
     */
    private void doGetFpy() {
        RequestUrlParams params = new RequestUrlParams();
        params.put("id", merchant.getId());
        HttpHelper.getHelper().httpsAppUserGet("api/merchant/getForFp", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    // The server copy replaces the argument object, so the reward config id,
                    // subsidy ratio, id and name read later come from this response.
                    merchant = JsonUtil.toObject(result.getData(), Merchant.class);
                    doGetPoint();
                } else if (result.getErrcode() == 1) {
                    // Hiding the button blocks ordering; only showData makes it visible again, and
                    // showData is not reached on this path.
                    binding.submitButton.setVisibility(View.GONE);
                    EventBus.getDefault().post(new SnackBarEvent(result.getErrmsg()));
                    ((BaseActivity) _mActivity).closeProgressDialog();
                } else {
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

    @Override
    public void onClick(View v) {
        // The submit button starts validation; each label tap moves focus to its amount field and
        // opens the keyboard there.
        if (v.getId() == R.id.submit_button) {
            doSubmitPre();
        } else if (v.getId() == R.id.tvPointNoCharge) {
            binding.etPointNoCharge.requestFocus();
            InputUtil.show(_mActivity, binding.etPointNoCharge);
        } else if (v.getId() == R.id.tvPoint) {
            binding.etPoint.requestFocus();
            InputUtil.show(_mActivity, binding.etPoint);
        } else if (v.getId() == R.id.tvBalance) {
            binding.etBalance.requestFocus();
            InputUtil.show(_mActivity, binding.etBalance);
        } else if (v.getId() == R.id.tvOperatorRevenue) {
            binding.etOperatorRevenue.requestFocus();
            InputUtil.show(_mActivity, binding.etOperatorRevenue);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps at most one funding source checked. Checking a box unchecks the others, and each
        // setChecked(false) re-enters this method for that box, which hides its panel and runs
        // calcAmount again. Fields of unchecked sources keep their text, but doSubmitPre reads
        // only the checked sources.
        if (buttonView == binding.checkBox3) {
            binding.llPointParent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            if (isChecked && binding.checkBoxNoCharge.isChecked())
                binding.checkBoxNoCharge.setChecked(false);
            if (isChecked && binding.checkBoxBalance.isChecked())
                binding.checkBoxBalance.setChecked(false);
            if (isChecked && binding.checkBoxOperatorRevenue.isChecked())
                binding.checkBoxOperatorRevenue.setChecked(false);
            calcAmount();
        } else if (buttonView == binding.checkBoxNoCharge) {
            binding.llPointNoChargeParent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            if (isChecked && binding.checkBox3.isChecked())
                binding.checkBox3.setChecked(false);
            if (isChecked && binding.checkBoxBalance.isChecked())
                binding.checkBoxBalance.setChecked(false);
            if (isChecked && binding.checkBoxOperatorRevenue.isChecked())
                binding.checkBoxOperatorRevenue.setChecked(false);
            calcAmount();
        } else if (buttonView == binding.checkBoxBalance) {
            binding.llBalanceParent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            if (isChecked && binding.checkBox3.isChecked())
                binding.checkBox3.setChecked(false);
            if (isChecked && binding.checkBoxNoCharge.isChecked())
                binding.checkBoxNoCharge.setChecked(false);
            if (isChecked && binding.checkBoxOperatorRevenue.isChecked())
                binding.checkBoxOperatorRevenue.setChecked(false);
            calcAmount();
        } else if (buttonView == binding.checkBoxOperatorRevenue) {
            binding.llOperatorRevenueParent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            if (isChecked && binding.checkBox3.isChecked())
                binding.checkBox3.setChecked(false);
            if (isChecked && binding.checkBoxNoCharge.isChecked())
                binding.checkBoxNoCharge.setChecked(false);
            if (isChecked && binding.checkBoxBalance.isChecked())
                binding.checkBoxBalance.setChecked(false);
            calcAmount();
        }
    }

    /**
     * Prefills each checked source's field with the smaller of totalPrice and that source's
     * available amount. setText fires the field's watcher, which then updates the payable text.
     * For example, a total of 80 with 50 available fills "50" and shows 30 payable. With nothing
     * checked, the full total is shown.
     */
    private void calcAmount() {
        if (binding.checkBoxNoCharge.isChecked() || binding.checkBox3.isChecked() || binding.checkBoxBalance.isChecked() || binding.checkBoxOperatorRevenue.isChecked()) {
            if (binding.checkBox3.isChecked()) {
                // Because of >=, a total equal to the available amount fills the available amount,
                // which has the same value.
                if (totalPrice.compareTo(totalOmgMoney) >= 0) {
                    binding.etPoint.setText(totalOmgMoney + "");
                } else {
                    binding.etPoint.setText(totalPrice + "");
                }

            }
            if (binding.checkBoxNoCharge.isChecked()) {
                if (totalPrice.compareTo(totalOmgMoneyNoCharge) >= 0) {
                    binding.etPointNoCharge.setText(totalOmgMoneyNoCharge + "");
                } else {
                    binding.etPointNoCharge.setText(totalPrice + "");
                }

            }
            if (binding.checkBoxBalance.isChecked()) {
                if (totalPrice.compareTo(totalBalance) >= 0) {
                    binding.etBalance.setText(totalBalance + "");
                } else {
                    binding.etBalance.setText(totalPrice + "");
                }

            }
            if (binding.checkBoxOperatorRevenue.isChecked()) {
                if (totalPrice.compareTo(totalOperatorRevenue) >= 0) {
                    binding.etOperatorRevenue.setText(totalOperatorRevenue + "");
                } else {
                    binding.etOperatorRevenue.setText(totalPrice + "");
                }

            }
        } else {
            binding.tvRealAmount.setText("实付款：¥" + totalPrice);
        }
        lastTime = System.currentTimeMillis();

    }

    /**
     * Needs the cart from doGetPoint. For each checked source it repeats the total and available
     * checks, because the watchers parse a value before trimming it. Any positive amount is
     * written into the body, rounded down to two places (the income balance is passed as is), and
     * sets hasPoint, which later decides whether the frost dialog appears.
     */
    private void doSubmitPre() {
        boolean hasPoint = false;
        InputUtil.hide(_mActivity, binding.etNum);
        if (list != null && !list.isEmpty()) {
            SubmitDishesBody body = new SubmitDishesBody();
            if (binding.checkBox3.isChecked() || binding.checkBoxNoCharge.isChecked() || binding.checkBoxBalance.isChecked() || binding.checkBoxOperatorRevenue.isChecked()) {
                if (binding.checkBox3.isChecked()) {
                    // 与订单价格、可用米有关：
                    if (omg_money.compareTo(totalPrice) == 1) {
                        Snackbar.make(binding.etPoint, "已超过需要支付的金额¥:" + MyUtils.getOrderPriceForBigDecimal(totalPrice), 3000).show();
                        return;
                    }
                    if (omg_money.compareTo(totalOmgMoney) == 1) {
                        Snackbar.make(binding.etPoint, "已超过可用收益余额:" + MyUtils.getOrderPriceForBigDecimal(totalOmgMoney), 3000).show();
                        return;
                    }
                    // A zero amount is left out of the body and does not count toward hasPoint.
                    if (omg_money.compareTo(BigDecimal.valueOf(0)) == 1) {
                        hasPoint = true;
                        body.setPoint(omg_money.setScale(2, BigDecimal.ROUND_DOWN).doubleValue());
                    }
                }
                if (binding.checkBoxNoCharge.isChecked()) {
                    if (omg_moneyNoCharge.compareTo(totalPrice) == 1) {
                        Snackbar.make(binding.etPointNoCharge, "已超过需要支付的金额¥:" + MyUtils.getOrderPriceForBigDecimal(totalPrice), 3000).show();
                        return;
                    }
                    if (omg_moneyNoCharge.compareTo(totalOmgMoneyNoCharge) == 1) {
                        Snackbar.make(binding.etPointNoCharge, "已超过可用合伙人收益余额:" + MyUtils.getOrderPriceForBigDecimal(totalOmgMoneyNoCharge), 3000).show();
                        return;
                    }
                    if (omg_moneyNoCharge.compareTo(BigDecimal.valueOf(0)) == 1) {
                        hasPoint = true;
                        body.setPointNoCharge(omg_moneyNoCharge.setScale(2, BigDecimal.ROUND_DOWN).doubleValue());
                    }
                }

                if (binding.checkBoxBalance.isChecked()) {
                    if (payingBalance.compareTo(totalPrice) == 1) {
                        Snackbar.make(binding.etBalance, "已超过需要支付的金额¥:" + totalPrice.setScale(2, BigDecimal.ROUND_DOWN), 3000).show();
                        return;
                    }
                    if (payingBalance.compareTo(totalBalance) == 1) {
                        Snackbar.make(binding.etBalance, "已超过可用充值余额:" + totalBalance.setScale(2, BigDecimal.ROUND_DOWN), 3000).show();
                        return;
                    }
                    if (payingBalance.compareTo(BigDecimal.valueOf(0)) == 1) {
                        hasPoint = true;
                        body.setTotalBalance(payingBalance.setScale(2, BigDecimal.ROUND_DOWN).doubleValue());
                    }
                }

                if (binding.checkBoxOperatorRevenue.isChecked()) {
                    if (payingOperatorRevenue.compareTo(totalPrice) == 1) {
                        Snackbar.make(binding.etOperatorRevenue, "已超过需要支付的金额¥:" + totalPrice.setScale(2, BigDecimal.ROUND_DOWN), 3000).show();
                        return;
                    }
                    if (payingOperatorRevenue.compareTo(totalOperatorRevenue) == 1) {
                        Snackbar.make(binding.etOperatorRevenue, "已超过可用运用商收益余额:" + totalOperatorRevenue.setScale(2, BigDecimal.ROUND_DOWN), 3000).show();
                        return;
                    }
                    if (payingOperatorRevenue.compareTo(BigDecimal.valueOf(0)) == 1) {
                        hasPoint = true;
                        body.setStorekeeperManagerIncomeBalance(payingOperatorRevenue);
                    }
                }
            }

            doCreateOrder(body, hasPoint);
        } else {
            // Reached when submit is tapped before doGetPoint has filled list, for example after a
            // failed load.
            Snackbar.make(binding.etPoint, "获取数据失败，请重试", 3000).show();
        }
    }

    /**
     * Requests the level-3 apply data and passes its recharge amount to submitOrder. errcode
     * 208809 shows a failure toast; other non-zero codes end silently after the dialog closes.
     */
    private void getMemberApplayInfo(final SubmitDishesBody body, final boolean hasPoint) {
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/member/apply?level=%s", 3),
            HeaderHelper.getHeader(true), new ObjectHttpResponseHandler() {
                @Override
                public void onSuccess(ApiResult result) {
                    ((BaseActivity) _mActivity).closeProgressDialog();
                    if (result.getErrcode() == 0) {
                        ApplayPrivilegeMemberBody memberInfo = JsonUtil.toObject(result.getData(), ApplayPrivilegeMemberBody.class);
                        if (memberInfo != null)
                            submitOrder(totalPrice, memberInfo.getRechargeAmount(), body, hasPoint);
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

    /* 下单
     * @param totalPrice：订单总金额
     * @param rechargeAmount: 成为3级代理所需充值金额
     * @param body
     */
    private void submitOrder(final BigDecimal totalPrice,
                             final BigDecimal rechargeAmount,
                             final SubmitDishesBody body,
                             final boolean hasPoint) {
        // The parameter totalPrice hides the field of the same name. Three outcomes: a missing or
        // non-positive recharge amount shows a failure toast and places no order; a total at or
        // above it, for example 120 against 100, opens an upgrade dialog; a smaller total, for
        // example 80, places the order directly.
        if (rechargeAmount == null || rechargeAmount.doubleValue() <= 0) {
            // 升级金额为空或不大于0，提示创建订单失败
            ToastUtil.show(_mActivity, "创建订单失败！");
        } else if (totalPrice.doubleValue() >= rechargeAmount.doubleValue()) {
            // 订单金额不小于升级所需充值金额，弹窗提示可直接提升会员等级
            ConsumeDialogBuilder builder = new ConsumeDialogBuilder(_mActivity);
            // The hint text takes the recharge amount as its format argument.
            builder.message(String.format(AppContext.getContext().getResources().getString(R.string.consume_hint),
                MyUtils.getBigDecimalVal(rechargeAmount)))
                .cancelText("取消").sureText("去升级").setCancelable(true)
                .setCancelOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing with cancel still places the order with the same body and
                        // hasPoint.
                        doCreateOrder(body, hasPoint);
                    }
                })
                .setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Opens the member application screen instead of ordering; no order is
                        // created on this path.
                        bundle.putInt("mainJumpType", 3);
                        start(MemberApplyFragment.newInstance(bundle));
                    }
                })
                .build().show();
        } else {
            // 订单金额小于升级所需充值金额，正常创建订单
            doCreateOrder(body, hasPoint);
        }
    }

    /**
     * Adds merchant, totals, reward amount, remark, city and a cart copy holding only dish ids and
     * portion counts to the body. mealsNum is set only when etNum has text. The city comes from
     * the same shared-preference key that doGetPoint reads.
     */
    private void doCreateOrder(SubmitDishesBody body, boolean hasPoint) {
        body.setIntoRewardAmount(enterPrice);
        body.setMerchantId(merchant.getId());
        body.setMerchantName(merchant.getName());
        body.setTotalAmount(totalPrice);
        String numStr = binding.etNum.getText().toString();
        if (!TextUtils.isEmpty(numStr))
            body.setMealsNum(Integer.parseInt(numStr));
        body.setRemark(remark);
        body.setCityId(SPUtil.getObjFromShare("city", City.class).getId());
        List<ShopDishes> shopDishes = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ShopDishes dishes = new ShopDishes();
            dishes.setDishesId(list.get(i).getDishesId());
            dishes.setDishesNum(list.get(i).getDishesNum());
            shopDishes.add(dishes);
        }
        body.setCartItems(shopDishes);
        // 当天米锁定，提示
        if (pointForPay != null && pointForPay.getPointStatus() != null && pointForPay.getPointStatus() == 0 && !hasPoint) {
            showFrostDialog(getString(R.string.point_frost_pay), body);
        } else {
            doSubmit(body);
        }
    }

    /**
     * Posts the body to the settlement endpoint with a header of user id, a dot and lastTime. On
     * errcode 0 with a parsed result, it replaces this fragment with the payment chooser. A
     * non-zero errcode only refreshes lastTime and shows nothing. A request failure shows a
     * message and refreshes lastTime, so a retry sends a new header value.
     */
    private void doSubmit(SubmitDishesBody body) {
        ((BaseActivity) _mActivity).showNoCancelProgressDialog("订单提交中，请稍候...");
        // 请求下单
        HttpHelper.getHelper().httpsOrderPost("api/dishes/shoppingCart/settlement", HeaderHelper.getHeader(AppContext.getUser_2().getId() + "." + lastTime), body, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (result.getErrcode() == 0) {
                    SubmitDishesResult submitResult = JsonUtil.toObject(result.getData(), SubmitDishesResult.class);
                    if (submitResult != null) {
                        // These two values are computed only for the log line below.
                        double point = MyUtils.getOrderPriceForBigDecimal(omg_money).doubleValue();
                        double price = MyUtils.getOrderPriceForBigDecimal(totalPrice).doubleValue();
                        L.v("示例支付米：" + point + ",总共需要支付的价格：" + price);
                        // 订单生成后，跳转去支付
                        Bundle bundle = new Bundle();
                        bundle.putLong("orderId", submitResult.getOrder().getId());
                        bundle.putLong("merchantId", merchant.getId());
                        bundle.putBoolean("mainJumpType", true);

                        // startWithPop opens the payment chooser in place of this fragment, so
                        // back from there does not return to this form.
                        startWithPop(ChoosePayWayFragment.newInstance(bundle));
                    } else if (result.getErrcode() == 208182) {
                        Snackbar.make(binding.submitButton, "订单提交失败,请重试", Snackbar.LENGTH_LONG).show();
                        lastTime = System.currentTimeMillis();
                    } else {
                        Snackbar.make(binding.submitButton, "订单提交失败", Snackbar.LENGTH_LONG).show();
                        lastTime = System.currentTimeMillis();
                    }
                } else {
                    lastTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                Snackbar.make(binding.submitButton, "订单提交失败", Snackbar.LENGTH_LONG).show();
                lastTime = System.currentTimeMillis();
            }
        });
    }

    /**
     * Confirm posts the order; the negative button has no listener, so it only dismisses the
     * dialog and no order is sent.
     */
    public void showFrostDialog(String content, final SubmitDishesBody body) {
        AlertDialog alertDialog = new AlertDialog.Builder(_mActivity)
                .setTitle("温馨提示")
                .setMessage(content)
                .setPositiveButton("确认支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doSubmit(body);
                    }
                }).setNegativeButton("取消", null).create();
        alertDialog.show();
        // getButton returns the buttons only after show() has created them, so the colours are set
        // after showing.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
    }


    /**
     * Needs merchant from doGetFpy for the reward config id and the stored "city" object for
     * cityId. Both outcomes close the dialog. On success it copies the password flags into the
     * saved user, keeps the purchase limit, computes the fund caps, loads the cart items and
     * renders them. A non-zero errcode leaves the form unrendered.
     */
    private void doGetPoint() {
        final City mCity = SPUtil.getObjFromShare("city", City.class);
        HttpHelper.getHelper().httpsAppUserGet(
                String.format("api/user/pointAccountForPay?cityId=%s&rewardCfgId=" + merchant.getRewardConfigId(), mCity.getId()),
                HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        if (result.getErrcode() == 0) {
                            pointForPay = JsonUtil.toObject(result.getData(), PointForPay.class);
                            if (pointForPay != null) {
                                user = AppContext.getUser_2();
                                user.setHasPwd(pointForPay.getUser().isHasPwd());
                                user.setHasPayPwd(pointForPay.getUser().isHasPayPwd());
                                AppContext.saveUser(user);
                                limit = pointForPay.getPurchaseLimit();
                                showPointBalance();
                                list = shopCarResult.getCartItems();
                                showData();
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
     * Available amount for the first source: carry-in plus non-withdrawable plus recommend-income
     * carry-in, minus the four locked or cancelled amounts, with nulls counted as zero. For
     * example, 100 + 20 + 5 - (10 + 0 + 3 + 2) gives 110.
     */
    private void showPointBalance() {
        // 可带入点米
        totalOmgMoney = pointForPay.getCanCarryPoint() == null ? BigDecimal.valueOf(0) : pointForPay.getCanCarryPoint();
        // 不可提现点米
        if (pointForPay.getNotWithdrawPoint() != null) {
            totalOmgMoney = totalOmgMoney.add(pointForPay.getNotWithdrawPoint());
        }
        // 推荐收益可带入点米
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

        binding.tvTotalMoney.setText("现有" + totalOmgMoney.setScale(2, BigDecimal.ROUND_HALF_DOWN) +
                AppContext.getContext().getString(R.string.tnBalance));
        // no_charge 点米
        totalOmgMoneyNoCharge = pointForPay.getCanCarryPointNoCharge() == null ? BigDecimal.valueOf(0) : pointForPay.getCanCarryPointNoCharge();
        if (totalOmgMoneyNoCharge != null && totalOmgMoneyNoCharge.compareTo(new BigDecimal(0)) == 0) {
            binding.checkBoxNoCharge.setVisibility(View.GONE);
        } else {
            binding.checkBoxNoCharge.setVisibility(View.VISIBLE);
            if (pointForPay.getLockedPayingCanCarryPointNoCharge() != null) {
                totalOmgMoneyNoCharge = totalOmgMoneyNoCharge.subtract(pointForPay.getLockedPayingCanCarryPointNoCharge());
            }
            binding.tvTotalMoneyNoCharge.setText("现有" + totalOmgMoneyNoCharge.setScale(2, BigDecimal.ROUND_HALF_DOWN) +
                    AppContext.getContext().getString(R.string.tnBalance));
        }
        //余额
        totalBalance = BigDecimal.valueOf(0);
        // 不可提现余额
        if (pointForPay.getNoWithdrawBalance() != null && pointForPay.getNoWithdrawBalance().compareTo(BigDecimal.valueOf(0)) == 1) {
            totalBalance = pointForPay.getNoWithdrawBalance();
        }
        // 可提现余额
        if (pointForPay.getCanWithdrawBalance() != null && pointForPay.getCanWithdrawBalance().compareTo(BigDecimal.valueOf(0)) == 1) {
            totalBalance = totalBalance.add(pointForPay.getCanWithdrawBalance());
        }
        // 支付中锁定的余额
        if (pointForPay.getLockedPayingCanWithdrawBalance() != null) {
            totalBalance = totalBalance.subtract(pointForPay.getLockedPayingCanWithdrawBalance());
        }
        if (pointForPay.getLockedPayingNoWithdrawBalance() != null) {
            totalBalance = totalBalance.subtract(pointForPay.getLockedPayingNoWithdrawBalance());
        }
        if (totalBalance.compareTo(BigDecimal.valueOf(0)) == 1) {
            binding.checkBoxBalance.setVisibility(View.VISIBLE);
            binding.tvTotalBalance.setText("现有" + totalBalance.setScale(2, BigDecimal.ROUND_HALF_DOWN) +
                    AppContext.getContext().getString(R.string.tnBalance));
        } else {
            binding.checkBoxBalance.setVisibility(View.GONE);
        }
        // 运营商收益
        totalOperatorRevenue = pointForPay.getStorekeeperManagerIncomeBalance() == null ? BigDecimal.valueOf(0) : pointForPay.getStorekeeperManagerIncomeBalance();
        if (pointForPay.getLockedPayingStorekeeperManagerIncomeBalance() != null) {
            totalOperatorRevenue = totalOperatorRevenue.subtract(pointForPay.getLockedPayingStorekeeperManagerIncomeBalance());
        }
    }

    /**
     * Binds the cart list, then makes one pass over it to accumulate totalNum, totalPrice,
     * extraNum and the reward part in enterNum and enterPrice. After that it chooses which hint
     * rows to show and finally reveals the content and the submit button.
     */
    private void showData() {
        adapter = new ShopSubmitCarAdapter(_mActivity, list, limit);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        binding.recyclerView.setAdapter(adapter);
        for (int i = 0; i < list.size(); i++) {
            ShopDishes dishes = list.get(i);
            totalNum += dishes.getDishesNum();
            // Unit price times portions, rounded to two places with ROUND_HALF_DOWN before it is
            // added to totalPrice.
            realPrice = dishes.getDishes().getPrice().multiply(new BigDecimal(dishes.getDishesNum())).setScale(2, BigDecimal.ROUND_HALF_DOWN);
            totalPrice = totalPrice.add(realPrice);
            if (limit != null && dishes.getDishesNum() > limit.getRewardDishesNumThreshold()) {
                double offset = dishes.getDishesNum() - limit.getRewardDishesNumThreshold();
                extraNum += 1;
            }
            // Reward allocation, with D as the per-dish threshold and T as the total threshold. A
            // dish adds all its portions if it fits under T and has at most D portions. If it fits
            // under T with more than D, it adds D. If it would pass T, it adds D while that still
            // fits, otherwise only the remaining T minus enterNum. Example with D=3 and T=5: 2
            // portions at 10 adds 2 (20); then 4 at 5 adds 3 (15), bringing enterNum to 5; then 3
            // at 8 adds 0. The result is enterPrice 35 out of a total of 64.
            if (limit != null && enterNum <= limit.getRewardTotalNumThreshold()) {
                if (enterNum + dishes.getDishesNum() <= limit.getRewardTotalNumThreshold()) {
                    if (dishes.getDishesNum() <= limit.getRewardDishesNumThreshold()) {
                        enterNum += dishes.getDishesNum();
                        enterPrice = enterPrice.add(realPrice);
                    } else {
                        enterNum += limit.getRewardDishesNumThreshold();
                        enterPrice = enterPrice.add(dishes.getDishes().getPrice().multiply(new BigDecimal(limit.getRewardDishesNumThreshold()))).setScale(2, BigDecimal.ROUND_HALF_DOWN);
                    }
                } else {
                    // In this branch the dish already pushes past T, so when enterNum is at most T
                    // minus D, adding D still stays within T.
                    if (enterNum <= limit.getRewardTotalNumThreshold() - limit.getRewardDishesNumThreshold()) {
                        enterNum += limit.getRewardDishesNumThreshold();
                        enterPrice = enterPrice.add(dishes.getDishes().getPrice().multiply(new BigDecimal(limit.getRewardDishesNumThreshold()))).setScale(2, BigDecimal.ROUND_HALF_DOWN);
                    } else {
                        int num = limit.getRewardTotalNumThreshold() - enterNum;
                        enterNum += num;
                        enterPrice = enterPrice.add(dishes.getDishes().getPrice().multiply(new BigDecimal(num))).setScale(2, BigDecimal.ROUND_HALF_DOWN);
                    }
                }
            }
        }

        binding.tvTotalNum.setText("" + totalNum);
        binding.tvPriceTotal.setText("合计：¥" + MyUtils.getOrderPriceForBigDecimal(totalPrice));
        binding.tvRealAmount.setText("实付款：¥" + MyUtils.getOrderPriceForBigDecimal(totalPrice));
        // 是否是返圈的数量
        if (limit == null || user == null || user.getMemberLevel() == 0) {
            binding.llHint2.setVisibility(View.GONE);
            binding.llHint.setVisibility(View.GONE);
            binding.llHint3.setVisibility(View.GONE);
        } else {
            // The total threshold is filled and the cart has more portions than T. In the example
            // above, 9 portions against T=5 shows 5 counted, 4 extra, 35 counted and 29 extra.
            if (enterNum >= limit.getRewardTotalNumThreshold() && totalNum - limit.getRewardTotalNumThreshold() > 0) {
                // 存在超出总份数
                binding.llHint3.setVisibility(View.GONE);
                binding.llHint2.setVisibility(View.VISIBLE);
                binding.llHint.setVisibility(View.VISIBLE);
                binding.tvHintNum.setText("" + limit.getRewardTotalNumThreshold());
                binding.tvExtraNum.setText("" + (totalNum - limit.getRewardTotalNumThreshold()));
                binding.tvEnterPrice.setText("¥" + MyUtils.getOrderPriceForBigDecimal(enterPrice));
                binding.tvExtraPrice.setText("¥" + MyUtils.getOrderPriceForBigDecimal(totalPrice.subtract(enterPrice)));

            } else if (extraNum > 0) {
                // 存在超出返圈基数总额 提示
                binding.llHint.setVisibility(View.GONE);
                binding.llHint3.setVisibility(View.VISIBLE);
                binding.llHint2.setVisibility(View.VISIBLE);
                binding.tvEnterPrice.setText("¥" + MyUtils.getOrderPriceForBigDecimal(enterPrice));
                binding.tvHintNum3.setText("" + limit.getRewardDishesNumThreshold());
                binding.tvExtraNum3.setText("" + (extraNum));
                binding.tvExtraPrice3.setText("¥" + MyUtils.getOrderPriceForBigDecimal(totalPrice.subtract(enterPrice)));
            } else {
                binding.llHint2.setVisibility(View.GONE);
                binding.llHint.setVisibility(View.GONE);
                binding.llHint3.setVisibility(View.GONE);
            }
        }
        // showBaseNumHint may hide llHint again, overriding the visibility chosen just above.
        showBaseNumHint();
        binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
        binding.submitButton.setVisibility(View.VISIBLE);
    }

    // 展示当前消费 返圈提升为合伙人进度条
    private void showBaseNumHint() {
        if (user.getMemberLevel() == 0) {
            binding.llHint.setVisibility(View.GONE);
        } else {
            SysSetting sysSetting = pointForPay.getSysSetting();
            BigDecimal subsidyRatio = merchant.getSubsidyRatio();
            if (merchant.getSubsidyRatio() == null || merchant.getSubsidyRatio().compareTo(BigDecimal.ZERO) == 0) {
                binding.llHint.setVisibility(View.GONE);
            } else {
                BigDecimal sum = pointForPay.getCanCumulativePointAmount().add(pointForPay.getPayingCumulativePointAmount());
                if (enterPrice.doubleValue() + sum.doubleValue() % sysSetting.getGenBaseThreshold().doubleValue() >= sysSetting.getGenBaseThreshold().doubleValue()) {
                    binding.llEnterChild.setVisibility(View.VISIBLE);
                    binding.llEnterChild2.setVisibility(View.GONE);
                    double totalPrice2 = enterPrice.doubleValue() + sum.doubleValue() % sysSetting.getGenBaseThreshold().doubleValue();
                    int count = (int) (totalPrice2 / sysSetting.getGenBaseThreshold().doubleValue());
                    binding.tvHintBottom3.setText(MyUtils.getOrderPrice(count * (sysSetting.getGenBaseThreshold().doubleValue() * (subsidyRatio.doubleValue() / 100))) + "元");
                } else {
                    binding.llEnterChild.setVisibility(View.GONE);
                    binding.llEnterChild2.setVisibility(View.VISIBLE);
                    // Remaining amount to the next multiple of G. For example, sum 210 with
                    // enterPrice 30 gives 240 mod 100 = 40, so 60 remains, and the next reward
                    // shown is G times ratio over 100.
                    double e = sysSetting.getGenBaseThreshold().doubleValue() - (sum.doubleValue() + enterPrice.doubleValue()) % sysSetting.getGenBaseThreshold().doubleValue();
                    binding.tvHintBottom.setText(MyUtils.getOrderPrice(e) + "元");
                    binding.tvHintBottom2.setText(MyUtils.getOrderPrice(sysSetting.getGenBaseThreshold().doubleValue() * (subsidyRatio.doubleValue() / 100)) + "元");
                }
                binding.llEnter.setVisibility(View.VISIBLE);
                // Tapping the progress row closes this screen.
                binding.llEnter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pop();
                    }
                });
            }
        }
    }

    /**
     * When this event is delivered, the user is reloaded and the whole load chain runs again from
     * doGetFpy, which reopens none of the dialogs but refreshes the merchant, the funds and the
     * rendered cart.
     */
    @Subscribe
    public void onMemberLevelChangeEvent(MemberLevelChangeEvent event) {
        user = AppContext.getUser_2();
        doGetFpy();
    }

}
