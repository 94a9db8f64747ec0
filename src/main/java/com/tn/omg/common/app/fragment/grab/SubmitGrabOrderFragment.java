/*
 * Drives the order-submission screen for a won grab prize. It reads the prize and record id from
 * the fragment arguments and fetches the user's spendable amounts from the server. It then lets
 * the user cover part of the price from one of four sources, whose check boxes exclude each other,
 * showing the remaining amount to pay as they type. On submit it checks the typed amount against
 * the price and the available total, builds a GrabOrderBody and posts it, asking for confirmation
 * first when the point account reports status 0 and nothing is deducted. On success it replaces
 * itself with ChoosePayWayFragment. The available totals and the typed amounts live in BigDecimal
 * fields: the text watchers write them, and the submit path reads them.
 */
package com.tn.omg.common.app.fragment.grab;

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
import com.tn.omg.common.app.fragment.order.ChoosePayWayFragment;
import com.tn.omg.common.databinding.FragmentGrabSubmitOrderBinding;
import com.tn.omg.common.event.OrderStatusChangeEvent;
import com.tn.omg.common.event.SnackBarEvent;
import com.tn.omg.common.event.member.MemberLevelChangeEvent;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.MembershipModel;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.grab.GrabOrderBody;
import com.tn.omg.common.model.grab.WinningInfo;
import com.tn.omg.common.model.member.ApplayPrivilegeMemberBody;
import com.tn.omg.common.model.point.PointForPay;
import com.tn.omg.common.model.point.PointLimit;
import com.tn.omg.common.model.point.SysSetting;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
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
 * 提交订单
 */
public class SubmitGrabOrderFragment extends BaseFragment implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{


    /**
     * Set in onCreateView before initViews runs, so every listener registered below can rely on it
     * being non-null.
     */
    FragmentGrabSubmitOrderBinding binding;

    /**
     * The bundle must carry a serializable WinningInfo under "goods" and a long under "record",
     * because initViews reads both without checking.
     */
    public static SubmitGrabOrderFragment newInstance(Bundle bundle) {
        SubmitGrabOrderFragment fragment = new SubmitGrabOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Inflates the data-binding layout and wires every view through initViews before handing the
     * root to attachToSwipeBack.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_grab_submit_order, container, false);
        // Must run after the binding exists, since initViews touches the toolbar, the check boxes
        // and the edit fields through it.
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    /**
     * The won prize from the arguments; its prize goods supply the name, the price, the
     * allowPointPay flag, the reward config id and the subsidy ratio used across the fragment.
     */
    private WinningInfo winningInfo;
    /**
     * Sent as the aprId of the order body in createOrder.
     */
    private long recordId;
    private City mCity;
    /**
     * Millisecond timestamp used as the suffix of the id that createOrder and doSubmit pass to
     * HeaderHelper.getHeader. It is renewed after each failed submission and whenever calcAmount
     * runs, so a retry carries a different value.
     */
    private long lastTime;

    /**
     * Loads the arguments and cached city, starts the balance request, fills the price labels, and
     * installs one input filter plus one TextWatcher per deduction field. Each of the four
     * watchers follows the same pattern but updates its own amount field.
     */
    private void initViews() {
        membershipModel = AppContext.getMembershipModel("app");
        winningInfo = (WinningInfo) getArguments().getSerializable("goods");
        recordId = getArguments().getLong("record");
        // The city is read from SharedPreferences, so createOrder depends on a city having been
        // saved there earlier; doGetPoint reads it again on its own.
        mCity = SPUtil.getObjFromShare("city", City.class);
        lastTime = System.currentTimeMillis();
        user = AppContext.getUser_2();
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        // A progress dialog is shown just before this call, and the success and failure callbacks
        // in doGetPoint close it.
        doGetPoint();
        binding.includeToolbar.toolbar.setTitle("提交订单");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        binding.tvName.setText(winningInfo.getPrizeGoods().getName());
        binding.tvPrice.setText(String.format("¥%s", MyUtils.getOrderPrice(winningInfo.getPrizeGoods().getCurrentPrice())));
        // totalPrice is the cap for every deduction amount and the base that each watcher
        // subtracts from when it updates tvRealAmount.
        totalPrice = BigDecimal.valueOf(winningInfo.getPrizeGoods().getCurrentPrice());
        // Kept as a separate reference so that showBaseNumHint works from the goods price.
        enterPrice = totalPrice;
        binding.tvPriceTotal.setText(String.format("¥%s", totalPrice));
        binding.tvRealAmount.setText("实付款：¥" + totalPrice);

        // This first visibility is provisional: showBaseNumHint later hides llEnter for
        // non-members or when the subsidy ratio is missing or zero.
        if (winningInfo.getPrizeGoods().isAllowPointPay()){
            binding.llEnter.setVisibility(View.VISIBLE);
        }else {
            binding.llEnter.setVisibility(View.GONE);
        }
        binding.button.setOnClickListener(this);

        // The same listener handles all four boxes; onCheckedChanged tells them apart by comparing
        // references.
        binding.checkBox3.setOnCheckedChangeListener(this);
        binding.checkBoxNoCharge.setOnCheckedChangeListener(this);
        binding.checkBoxBalance.setOnCheckedChangeListener(this);
        binding.checkBoxOperatorRevenue.setOnCheckedChangeListener(this);
        binding.tvPoint.setOnClickListener(this);
        // NumRangeInputFilter is applied first, and the watcher below then enforces the
        // two-decimal, leading-zero and upper-bound rules.
        binding.etPoint.setFilters(new InputFilter[]{new NumRangeInputFilter()});
        binding.etPoint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cuts anything past two decimals. For "1.234" the dot is at index 1, so 5 - 1 - 1
                // = 3 > 2, and the text becomes substring(0, 4) = "1.23". Calling setText here
                // fires the watcher again with the shortened text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        binding.etPoint.setText(s);
                        binding.etPoint.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." and the cursor goes after it; substring(0) is the whole
                // trimmed string, so this matches only the single-dot case.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    binding.etPoint.setText(s);
                    binding.etPoint.setSelection(2);
                }
                // A leading zero may be followed only by a dot, so "05" is reset to "0" and the
                // method returns early, leaving the reformatted text to the next watcher pass.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        binding.etPoint.setText(s.subSequence(0, 1));
                        binding.etPoint.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The value is read back from the EditText rather than from s, so it reflects any
                // setText done in onTextChanged.
                String string = binding.etPoint.getText().toString();
                // Clearing the field resets omg_money to zero and shows the full price again,
                // which is what createOrder then sees: the amount only counts when it is positive.
                if (TextUtils.isEmpty(s)) {
                    binding.tvPoint.setText("请输入支付金额");
                    binding.etPoint.setCompoundDrawables(null, null, null, null);
                    omg_money = BigDecimal.valueOf(0);
                    binding.tvRealAmount.setText("实付款：¥" + String.valueOf(totalPrice));
                } else {
                    if (".".equals(s.toString().trim())) {
                        binding.etPoint.setText("");
                        return;
                    }
                    binding.tvPoint.setText("");
                    // This field is parsed through Double and BigDecimal.valueOf, while the
                    // no-charge and balance fields use new BigDecimal(string); the amount shown
                    // and stored may therefore differ in scale between fields.
                    omg_money = BigDecimal.valueOf(Double.parseDouble(string));
                    // compareTo returns 1 only when the amount is greater than the cap. On a price
                    // of 50, typing "500" makes the amount exceed the cap, and the last character
                    // is dropped to give "50".
                    if (omg_money.compareTo(totalPrice)== 1) {
                        T.l("不能超过支付金额¥:" + totalPrice.setScale(2,BigDecimal.ROUND_DOWN));
                        // Removing one character calls setText, which re-enters the watcher with
                        // the shorter value, so the remaining checks and the tvRealAmount update
                        // run again on that value.
                        binding.etPoint.setText(string.substring(0, string.length() - 1));
                        binding.etPoint.setSelection(binding.etPoint.getText()
                                .toString().length());
                    }else if (omg_money.compareTo(totalOmgMoney)== 1) {
                        T.l("不能超过可用米:" + totalOmgMoney.setScale(2,BigDecimal.ROUND_DOWN));
                        binding.etPoint.setText(string.substring(0, string.length() - 1));
                        binding.etPoint.setSelection(binding.etPoint.getText()
                                .toString().length());
                    }
                    else {
                        // ROUND_DOWN truncates the remainder: a price of 10.00 minus 3.456 gives
                        // 6.544, which is shown as 6.54.
                        binding.tvRealAmount.setText("实付款：¥" + totalPrice.subtract(omg_money).setScale(2,BigDecimal.ROUND_DOWN));
                    }


                }

            }
        });
        binding.tvPointNoCharge.setOnClickListener(this);
        binding.etPointNoCharge.setFilters(new InputFilter[]{new NumRangeInputFilter()});
        // Same formatting rules as the etPoint watcher, applied to the no-charge point field and
        // writing omg_moneyNoCharge.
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
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = binding.etPointNoCharge.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    binding.tvPointNoCharge.setText("请输入支付金额");
                    binding.etPointNoCharge.setCompoundDrawables(null, null, null, null);
                    // Unlike the etPoint watcher, this resets through new BigDecimal(0) and shows
                    // the price with ROUND_HALF_DOWN, so 12.346 shows as 12.35 here but 12.34
                    // under ROUND_DOWN.
                    omg_moneyNoCharge = new BigDecimal(0);
                    binding.tvRealAmount.setText("实付款：¥" + totalPrice.setScale(2,BigDecimal.ROUND_HALF_DOWN));
                } else {
                    if (".".equals(s.toString().trim())) {
                        binding.etPointNoCharge.setText("");
                        return;
                    }

                    binding.tvPointNoCharge.setText("");
                    // new BigDecimal(string) keeps the typed scale exactly, so "3.5" stays 3.5
                    // with scale 1.
                    omg_moneyNoCharge = new BigDecimal(string);
                    if (omg_moneyNoCharge.compareTo(totalPrice) == 1) {
                        T.l("不能超过支付金额¥:" + totalPrice.setScale(2,BigDecimal.ROUND_HALF_DOWN));
                        binding.etPointNoCharge.setText(string.substring(0, string.length() - 1));
                        binding.etPointNoCharge.setSelection(binding.etPointNoCharge.getText()
                                .toString().length());
                    }else if (omg_moneyNoCharge.compareTo(totalOmgMoneyNoCharge)== 1) {
                        T.l("不能超过可用米:" + totalOmgMoneyNoCharge.setScale(2,BigDecimal.ROUND_HALF_DOWN));
                        binding.etPointNoCharge.setText(string.substring(0, string.length() - 1));
                        binding.etPointNoCharge.setSelection(binding.etPointNoCharge.getText()
                                .toString().length());
                    }
                    else {
                        binding.tvRealAmount.setText("实付款：¥" + totalPrice.subtract(omg_moneyNoCharge).setScale(2,BigDecimal.ROUND_HALF_DOWN));
                    }
                }
            }
        });
        binding.tvBalance.setOnClickListener(this);
        binding.etBalance.setFilters(new InputFilter[]{new NumRangeInputFilter()});
        // Watcher for the prepaid-balance field; it writes payingBalance and caps it by totalPrice
        // and then by totalBalance.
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
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = binding.etBalance.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    binding.tvBalance.setText("请输入支付金额");
                    binding.etBalance.setCompoundDrawables(null, null, null, null);
                    // A zero amount here means createOrder leaves the balance field of the order
                    // body unset.
                    payingBalance = new BigDecimal(0);
                    binding.tvRealAmount.setText("实付款：¥" + String.valueOf(totalPrice));
                } else {

                    if (".".equals(s.toString().trim())) {
                        binding.etBalance.setText("");
                        return;
                    }
                    binding.tvBalance.setText("");
                    // Parsed without a Double round-trip, so the value compared against
                    // totalBalance is exactly what was typed.
                    payingBalance = new BigDecimal(string);
                    if (payingBalance.compareTo(totalPrice) == 1) {
                        T.l("不能超过支付金额¥:" + totalPrice.setScale(2,BigDecimal.ROUND_DOWN));
                        binding.etBalance.setText(string.substring(0, string.length() - 1));
                        binding.etBalance.setSelection(binding.etBalance.getText()
                                .toString().length());
                    }else if (payingBalance.compareTo(totalBalance)== 1) {
                        T.l("不能超过可用米:" + totalBalance.setScale(2,BigDecimal.ROUND_DOWN));
                        binding.etBalance.setText(string.substring(0, string.length() - 1));
                        binding.etBalance.setSelection(binding.etBalance.getText()
                                .toString().length());
                    }
                    else {
                        binding.tvRealAmount.setText("实付款：¥" + totalPrice.subtract(payingBalance).setScale(2,BigDecimal.ROUND_DOWN));
                    }




                }

            }
        });
        binding.tvOperatorRevenue.setOnClickListener(this);
        binding.etOperatorRevenue.setFilters(new InputFilter[]{new NumRangeInputFilter()});
        // Watcher for the operator revenue field; it writes payingOperatorRevenue, checks it
        // against the price and then against totalOperatorRevenue.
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
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = binding.etOperatorRevenue.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    binding.tvOperatorRevenue.setText("请输入支付金额");
                    binding.etOperatorRevenue.setCompoundDrawables(null, null, null, null);
                    payingOperatorRevenue = BigDecimal.valueOf(0);
                    // The price is formatted through MyUtils.getBigDecimalVal here, while the
                    // other watchers append totalPrice directly.
                    binding.tvRealAmount.setText(String.format("实付款：¥%s", MyUtils.getBigDecimalVal(totalPrice)));
                } else {

                    if (".".equals(s.toString().trim())) {
                        binding.etOperatorRevenue.setText("");
                        return;
                    }
                    binding.tvOperatorRevenue.setText("");
                    payingOperatorRevenue = BigDecimal.valueOf(Double.parseDouble(string));
                    // The price check comes first, so an amount above both caps shows the price
                    // message, not the revenue one.
                    if (payingOperatorRevenue.compareTo(totalPrice) == 1) {
                        T.l("不能超过支付金额¥:" + MyUtils.getBigDecimalVal(totalPrice));
                        binding.etOperatorRevenue.setText(string.substring(0, string.length() - 1));
                        binding.etOperatorRevenue.setSelection(binding.etOperatorRevenue.getText()
                                .toString().length());
                    }else {
                        // Logs the typed amount and the available revenue side by side before they
                        // are compared.
                        L.v(String.valueOf(payingOperatorRevenue)+","+String.valueOf(totalOperatorRevenue));
                        // totalOperatorRevenue starts at zero and is replaced in showPointBalance,
                        // so before the point request succeeds any positive entry is trimmed.
                        if (payingOperatorRevenue.compareTo(totalOperatorRevenue)== 1) {

                            T.s("已超过可用运营商收益:" + totalOperatorRevenue.setScale(2,BigDecimal.ROUND_HALF_DOWN));
                            binding.etOperatorRevenue.setText(string.substring(0, string.length() - 1));
                            binding.etOperatorRevenue.setSelection(binding.etOperatorRevenue.getText()
                                    .toString().length());
                        }
                        else {
                            // The remainder uses ROUND_HALF_DOWN: a price of 20 minus 7.125 gives
                            // 12.875, shown as 12.87.
                            binding.tvRealAmount.setText("实付款：¥" + totalPrice.subtract(payingOperatorRevenue).setScale(2,BigDecimal.ROUND_HALF_DOWN));
                        }

                    }


                }

            }
        });
    }
    /**
     * Stays null until the etPoint watcher first fires; createOrder and doSubmit dereference it
     * only when checkBox3 is checked, and checking that box makes calcAmount write to etPoint,
     * which fires the watcher.
     */
    private BigDecimal omg_money;
    /**
     * The three other typed amounts start at zero, so an unchecked or untouched source contributes
     * nothing to the order body.
     */
    private BigDecimal omg_moneyNoCharge=new BigDecimal(0);
    private BigDecimal payingBalance = BigDecimal.valueOf(0);
    private BigDecimal payingOperatorRevenue=BigDecimal.valueOf(0);

    /**
     * Fills the field of the checked source with the smaller of the price and the available
     * amount. With a price of 100 and 30 available the field gets "30"; with 150 available it gets
     * "100". The setText call drives the watcher, which sets the typed amount and the pay label.
     */
    private void calcAmount(){
        // When nothing is checked the fields are left untouched and only the label is reset; the
        // typed amounts keep their last values, but createOrder ignores them because each is gated
        // by its box.
        boolean allUncheck = !binding.checkBoxNoCharge.isChecked()&&!binding.checkBox3.isChecked()&&!binding.checkBoxBalance.isChecked()&&!binding.checkBoxOperatorRevenue.isChecked();
        if (allUncheck){
            binding.tvRealAmount.setText("实付款：¥" + totalPrice);
        }else {
            if(binding.checkBox3.isChecked()){
                // compareTo >= 0 picks the available total when it is at or below the price, so
                // the prefilled value never exceeds either cap.
                if (totalPrice.compareTo(totalOmgMoney)>=0){
                    binding.etPoint.setText("" + totalOmgMoney);
                }else {
                    binding.etPoint.setText("" + totalPrice);
                }
            }
            if(binding.checkBoxNoCharge.isChecked()){
                if (totalPrice.compareTo(totalOmgMoneyNoCharge)>=0){
                    binding.etPointNoCharge.setText("" + totalOmgMoneyNoCharge);
                }else {
                    binding.etPointNoCharge.setText("" + totalPrice);
                }
            }
            if(binding.checkBoxBalance.isChecked()){
                if (totalPrice.compareTo(totalBalance)>=0){
                    binding.etBalance.setText("" + totalBalance);
                }else {
                    binding.etBalance.setText("" + totalPrice);
                }
            }
            if(binding.checkBoxOperatorRevenue.isChecked()){
                if (totalPrice.compareTo(totalOperatorRevenue)>=0){
                    binding.etOperatorRevenue.setText("" + totalOperatorRevenue);
                }else {
                    binding.etOperatorRevenue.setText("" + totalPrice);
                }
            }
        }
        // Renewing the timestamp here means changing the payment choice also changes the id used
        // for the next submission.
        lastTime = System.currentTimeMillis();


    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard before submitting so the Snackbar messages from doSubmit are not
        // covered.
        if (v.getId() == R.id.button){
            InputUtil.hide(_mActivity, binding.button);
            doSubmit();
        }else if (v.getId() == R.id.tvPointNoCharge){
            binding.etPointNoCharge.requestFocus();
            InputUtil.show(_mActivity,binding.etPointNoCharge);
        }else if (v.getId() == R.id.tvPoint){
            binding.etPoint.requestFocus();
            InputUtil.show(_mActivity,binding.etPoint);
        }else if (v.getId() == R.id.tvBalance){
            binding.etBalance.requestFocus();
            InputUtil.show(_mActivity,binding.etBalance);
        }else if (v.getId() == R.id.tvOperatorRevenue){
            binding.etOperatorRevenue.requestFocus();
            InputUtil.show(_mActivity,binding.etOperatorRevenue);
        }
    }

    /**
     * Keeps at most one deduction source active. Checking a box unchecks the others, and each
     * setChecked(false) re-enters this method for that box, hiding its panel and running
     * calcAmount before the outer call finishes with its own calcAmount.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == binding.checkBox3){
            binding.llPointParent.setVisibility(isChecked?View.VISIBLE:View.GONE);
            // Only checking triggers the exclusion; unchecking a box simply hides its panel and
            // leaves its typed value in place.
            if (isChecked){
                if (binding.checkBoxNoCharge.isChecked())
                    binding.checkBoxNoCharge.setChecked(false);
                if (binding.checkBoxBalance.isChecked())
                    binding.checkBoxBalance.setChecked(false);
                if (binding.checkBoxOperatorRevenue.isChecked())
                    binding.checkBoxOperatorRevenue.setChecked(false);
            }
            // Runs after the other boxes are cleared, so it fills only the field of the box just
            // checked.
            calcAmount();
        }else if (buttonView == binding.checkBoxNoCharge){
            binding.llPointNoChargeParent.setVisibility(isChecked?View.VISIBLE:View.GONE);
            if (isChecked){
                if (binding.checkBox3.isChecked())
                    binding.checkBox3.setChecked(false);
                if (binding.checkBoxBalance.isChecked())
                    binding.checkBoxBalance.setChecked(false);
                if (binding.checkBoxOperatorRevenue.isChecked())
                    binding.checkBoxOperatorRevenue.setChecked(false);
            }
            calcAmount();
        }else if (buttonView == binding.checkBoxBalance){
            binding.llBalanceParent.setVisibility(isChecked?View.VISIBLE:View.GONE);
            if (isChecked){
                if (binding.checkBox3.isChecked())
                    binding.checkBox3.setChecked(false);
                if (binding.checkBoxNoCharge.isChecked())
                    binding.checkBoxNoCharge.setChecked(false);
                if (binding.checkBoxOperatorRevenue.isChecked())
                    binding.checkBoxOperatorRevenue.setChecked(false);
            }
            calcAmount();
        }
        else if (buttonView == binding.checkBoxOperatorRevenue){
            binding.llOperatorRevenueParent.setVisibility(isChecked?View.VISIBLE:View.GONE);
            if (isChecked){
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
     * Validation pass before building the order. Each checked source is tested against the price
     * and then against its available total, and the first failure shows a 3000 ms Snackbar
     * anchored on that field and stops.
     */
    private void doSubmit() {

        // With no box checked, validation is skipped and the order is created without any
        // deduction.
        boolean allUncheck = !binding.checkBoxNoCharge.isChecked()&&!binding.checkBox3.isChecked()&&!binding.checkBoxBalance.isChecked()&&!binding.checkBoxOperatorRevenue.isChecked();
        if(!allUncheck){
            if(binding.checkBox3.isChecked()){
                // This repeats the checks the watchers apply, since the stored amount can be out
                // of range if it was set before the caps were loaded or changed afterwards.
                if (omg_money.compareTo(totalPrice) == 1) {
                    Snackbar.make(binding.etPoint,"已超过需要支付的金额¥:"+totalPrice, 3000).show();
                    return;
                }
                if (omg_money.compareTo(totalOmgMoney) == 1) {
                    Snackbar.make(binding.etPoint, "已超过可用米:"+totalOmgMoney, 3000).show();
                    return;
                }
            }
            if(binding.checkBoxNoCharge.isChecked()){
                if (omg_moneyNoCharge.compareTo(totalPrice) == 1) {
                    Snackbar.make(binding.etPointNoCharge,"已超过需要支付的金额¥:"+totalPrice, 3000).show();
                    return;
                }
                if (omg_moneyNoCharge.compareTo(totalOmgMoneyNoCharge) == 1) {
                    Snackbar.make(binding.etPointNoCharge, "已超过可用米:"+totalOmgMoneyNoCharge, 3000).show();
                    return;
                }
            }
            // The balance and operator revenue checks use else-if, so only one message is shown
            // per field; both reuse the same text for the second cap.
            if(binding.checkBoxBalance.isChecked()){
                if (payingBalance.compareTo(totalPrice) == 1) {
                    Snackbar.make(binding.etBalance, "已超过需要支付的金额¥:"+totalPrice, 3000).show();
                    return;
                } else if (payingBalance.compareTo(totalBalance) == 1) {
                    Snackbar.make(binding.etBalance, "已超过可用预存款:"+totalBalance, 3000).show();
                    return;
                }
            }
            if(binding.checkBoxOperatorRevenue.isChecked()){
                if (payingOperatorRevenue.compareTo(totalPrice) == 1) {
                    Snackbar.make(binding.etOperatorRevenue,"已超过需要支付的金额¥:"+totalPrice, 3000).show();
                    return;
                } else if (payingOperatorRevenue.compareTo(totalOperatorRevenue) == 1) {
                    Snackbar.make(binding.etOperatorRevenue, "已超过可用预存款:"+totalOperatorRevenue, 3000).show();
                    return;
                }
            }
        }

        // The id combines the current user's id with lastTime, for example 42 and 1700000000000
        // give "42.1700000000000".
        createOrder(AppContext.getUser_2().getId() + "." + lastTime);
    }

    /**
     * Set once in initViews from the prize goods price and never changed; it caps every deduction
     * amount.
     */
    private BigDecimal totalPrice;
    /**
     * Same value as totalPrice at start, read only by showBaseNumHint.
     */
    private BigDecimal enterPrice;
    /**
     * Starts at zero so the operator revenue watcher can compare against it before
     * showPointBalance runs.
     */
    private BigDecimal totalOperatorRevenue  = BigDecimal.valueOf(0);
    /**
     * The remaining three available totals stay null until showPointBalance assigns them.
     */
    private BigDecimal totalOmgMoney;
    private BigDecimal totalOmgMoneyNoCharge;
    private BigDecimal totalBalance;

    /**
     * Requests the application terms for member level 3 and passes the price and the returned
     * recharge amount to submitOrder. It closes the progress dialog on every callback but creates
     * nothing itself.
     */
    private void getMemberApplayInfo() {

        HttpHelper.getHelper().httpsAppUserGet(String.format("api/member/apply?level=%s", 3), HeaderHelper.getHeader(true), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                // Only error code 208809 produces a toast; any other non-zero code ends silently
                // with the dialog closed.
                if (result.getErrcode() == 0) {
                    ApplayPrivilegeMemberBody body = JsonUtil.toObject(result.getData(), ApplayPrivilegeMemberBody.class);
                    if (body != null) {
                        submitOrder(totalPrice, body.getRechargeAmount());

                    }
                } else {
                    if (result.getErrcode() == 208809) {
                        ToastUtil.show(_mActivity, "创建订单失败！");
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
     * Decides whether to offer an upgrade before ordering. A null or non-positive max shows a
     * failure toast. A price at or above max opens a dialog, for example a price of 500 against a
     * max of 300. A smaller price orders directly.
     */
    private void submitOrder(BigDecimal totalMoney, BigDecimal max) {
        if (max != null && max.doubleValue() > 0) {
            if (totalMoney.doubleValue() >= max.doubleValue()) {
                ConsumeDialogBuilder builder = new ConsumeDialogBuilder(_mActivity);
                // The consume_hint string is formatted with the max amount, so the resource is
                // expected to contain one format placeholder.
                builder.message(String.format(AppContext.getContext().getResources().getString(R.string.consume_hint), MyUtils.getBigDecimalVal(max))).
                        cancelText("取消")
                        .sureText("去升级")
                        .setCancelable(true)
                        .setCancelOnClickListener(new View.OnClickListener() {

                            // Choosing cancel still places the order, using the current lastTime.
                            @Override
                            public void onClick(View v) {
                                createOrder(AppContext.getUser_2().getId() + "." + lastTime);
                            }
                        }).setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Opens MemberApplyFragment with mainJumpType 3 instead of ordering;
                        // nothing is submitted on this path.
                        bundle.putInt("mainJumpType", 3);
                        start(MemberApplyFragment.newInstance(bundle));
                    }
                }).build().show();
            } else {
                createOrder(AppContext.getUser_2().getId() + "." + lastTime);
            }
        } else {
            ToastUtil.show(_mActivity, "创建订单失败！");
        }


    }
    /**
     * Builds the request body from the prize, the record and the cached city, then adds each
     * selected deduction. Every amount is rounded to two places with ROUND_HALF_DOWN, so 3.125
     * becomes 3.12 and 3.126 becomes 3.13.
     */
    private void createOrder(String id) {
        GrabOrderBody entity = new GrabOrderBody();
        entity.setActivityId(winningInfo.getActivity().getId());
        entity.setAprId(recordId);
        entity.setCityId(mCity.getId());
        entity.setGoodsId(winningInfo.getPrizeGoods().getId());
        // Set when any checked source carries a positive amount; it decides whether the
        // frozen-points confirmation is needed.
        boolean hasPoint = false;
        // A checked box with a zero amount is left out of the body, so the server sees no
        // deduction from that source.
        if (binding.checkBox3.isChecked()&&omg_money.compareTo(BigDecimal.valueOf(0)) == 1) {
            hasPoint = true;
            entity.setPayPoint(omg_money.setScale(2,BigDecimal.ROUND_HALF_DOWN));
        }
        if (binding.checkBoxNoCharge.isChecked()&&omg_moneyNoCharge.compareTo(new BigDecimal(0)) == 1) {
            hasPoint = true;
            entity.setPayPointNoCharge(omg_moneyNoCharge.setScale(2,BigDecimal.ROUND_HALF_DOWN));
        }
        if (binding.checkBoxBalance.isChecked()&&payingBalance.compareTo(new BigDecimal(0)) == 1) {
            hasPoint = true;
            entity.setTotalBalance(payingBalance.setScale(2,BigDecimal.ROUND_HALF_DOWN));
        }
        if (binding.checkBoxOperatorRevenue.isChecked()&&payingOperatorRevenue.compareTo(new BigDecimal(0)) == 1) {
            hasPoint = true;
            entity.setStorekeeperManagerIncomeBalance(payingOperatorRevenue.setScale(2,BigDecimal.ROUND_HALF_DOWN));
        }
        // pointForPay is null when doGetPoint never succeeded, and in that case the order goes
        // straight to submission.
        if (pointForPay != null && pointForPay.getPointStatus() != null && pointForPay.getPointStatus() == 0 && !hasPoint) {
            //积分冻结且未填写任何抵扣金额时先弹窗确认
            showFrostDialog(getString(R.string.point_frost_pay), id, entity);
        } else {
            doSubmit(id, entity);
        }
    }

    /**
     * Posts the order with the built id in the header and shows a progress dialog that cannot be
     * cancelled. A positive id from the server moves on to choosing the payment method; any other
     * outcome renews lastTime so the next attempt uses a fresh id.
     */
    private void doSubmit(String id, GrabOrderBody entity) {
        ((BaseActivity) _mActivity).showNoCancelProgressDialog("请稍候...");
        HttpHelper.getHelper().httpsOrderPost("api/grab/order/add", HeaderHelper.getHeader(id), entity, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (result.getErrcode() == 0) {
                    // The response data is expected to be the new order id as a decimal string.
                    long orderId = Long.parseLong(result.getData());
                    if (orderId > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("orderId", orderId);
                        bundle.putBoolean("mainJumpType", true);
                        // startWithPop replaces this fragment, so going back from the payment
                        // screen does not return to the submit form.
                        startWithPop(ChoosePayWayFragment.newInstance(bundle));
                        // 通知订单状态更新
                        EventBus.getDefault().post(new OrderStatusChangeEvent());
                    } else {
                        // A non-positive id is treated as a failed submission and shows the same
                        // message as a network failure.
                        lastTime = System.currentTimeMillis();
                        Snackbar.make(binding.button, "订单提交失败", Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    // Server errors renew lastTime but show no message from this callback.
                    lastTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                Snackbar.make(binding.button, "订单提交失败", Snackbar.LENGTH_LONG).show();
                // The timestamp is renewed after the message so a retry sends a different header
                // id.
                lastTime = System.currentTimeMillis();
            }
        });
    }

    /**
     * 积分冻结时的支付确认弹窗
     */
    public void showFrostDialog(String content, final String id, final GrabOrderBody entity) {
        // The positive button submits the prepared body unchanged; the negative button has no
        // listener and only dismisses.
        AlertDialog alertDialog = new AlertDialog.Builder(_mActivity).setTitle("温馨提示").setMessage(content).setPositiveButton("确认支付",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doSubmit(id, entity);
                    }
                }).setNegativeButton("取消", null).create();
        alertDialog.show();
        // The button colours are set after show() because AlertDialog creates its buttons only
        // when shown, and getButton returns null before that.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
    }


    /**
     * Holds the last successful point-account response; createOrder reads its point status and
     * showBaseNumHint reads its reward fields.
     */
    private PointForPay pointForPay;
    /**
     * Stored from the response but not read anywhere else in this class.
     */
    private PointLimit limit;
    MembershipModel membershipModel;
    /**
     * Fetches the spendable amounts for the cached city and the prize's reward config, then
     * updates the saved user's password flags, the balance labels, the point row and the reward
     * hint.
     */
    private void doGetPoint() {
        // This local city shadows the mCity field but is read from the same saved preference.
        City mCity = SPUtil.getObjFromShare("city", City.class);
        Long rewardConfigId = winningInfo.getPrizeGoods().getRewardConfigId();
        // The city id goes through String.format while the reward config id is concatenated, so a
        // null reward config id appears as the text null in the query.
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/user/pointAccountForPay?cityId=%s&rewardCfgId=" + rewardConfigId,mCity.getId()), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (result.getErrcode() == 0) {
                    pointForPay = JsonUtil.toObject(result.getData(), PointForPay.class);
                    // A response without a can-carry point value leaves llParent and all totals
                    // untouched.
                    if (pointForPay != null && pointForPay.getCanCarryPoint() != null) {
                        binding.llParent.setVisibility(View.VISIBLE);
                        user = AppContext.getUser_2();
                        // Copies the password flags from the response into the cached user and
                        // saves it, so later screens read them from AppContext.
                        user.setHasPwd(pointForPay.getUser().isHasPwd());
                        user.setHasPayPwd(pointForPay.getUser().isHasPayPwd());
                        AppContext.saveUser(user);
                        limit = pointForPay.getPurchaseLimit();
                        showPointBalance();
                        // The point row follows the goods' allowPointPay flag, like llEnter in
                        // initViews.
                        if (winningInfo.getPrizeGoods().isAllowPointPay()) {
                            binding.llPoint.setVisibility(View.VISIBLE);
                        } else {
                            binding.llPoint.setVisibility(View.GONE);
                        }
                        showBaseNumHint();
                    }
                } else if (result.getErrcode() == 1) {
                    // Code 1 hides the payment panel and forwards the server message as a
                    // SnackBarEvent; any other code hides it with a fixed message.
                    binding.llParent.setVisibility(View.GONE);
                    EventBus.getDefault().post(new SnackBarEvent(result.getErrmsg()));
                    ((BaseActivity) _mActivity).closeProgressDialog();
                } else {
                    binding.llParent.setVisibility(View.GONE);
                    EventBus.getDefault().post(new SnackBarEvent("商家已下线"));
                    ((BaseActivity) _mActivity).closeProgressDialog();
                }
            }

            // On a network failure the progress dialog closes and the totals stay unset.
            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });
    }
    /**
     * Refreshed from AppContext in initViews, doGetPoint and the member-level event;
     * showBaseNumHint reads its member level.
     */
    private User user;
    /**
     * Derives the four available totals from pointForPay and updates their labels and the
     * visibility of their check boxes. It must run before the watchers or calcAmount compare
     * against these totals.
     */
    private void showPointBalance() {
        // The usable point total is the sum of the three point kinds minus the locked and
        // cancelled amounts. For 100 + 20 + 5 with 10 locked and 5 cancelled it is 125 - 15 = 110.
        totalOmgMoney = pointForPay.getCanCarryPoint() == null ? BigDecimal.valueOf(0) : pointForPay.getCanCarryPoint();
        if (pointForPay.getNotWithdrawPoint() != null) {
            totalOmgMoney = totalOmgMoney.add(pointForPay.getNotWithdrawPoint());
        }
        if (pointForPay.getRecommendIncomeCanCarryPoint() != null) {
            totalOmgMoney = totalOmgMoney.add(pointForPay.getRecommendIncomeCanCarryPoint());
        }

        BigDecimal diffMoney = BigDecimal.valueOf(0);
        if(pointForPay.getLockedPayingCanCarryPoint()!=null){
            diffMoney = diffMoney.add(pointForPay.getLockedPayingCanCarryPoint());
        }
        if(pointForPay.getLockedPayingNotWithdrawPoint()!=null){
            diffMoney = diffMoney.add(pointForPay.getLockedPayingNotWithdrawPoint());
        }

        if (pointForPay.getCancelRewardPoint() != null) {
            diffMoney = diffMoney.add(pointForPay.getCancelRewardPoint());
        }

        if(pointForPay.getLockedPayingRecommendIncomeCanCarryPoint()!=null){
            diffMoney = diffMoney.add(pointForPay.getLockedPayingRecommendIncomeCanCarryPoint());
        }
        // No floor is applied, so locks larger than the sum give a negative total, which the
        // watchers then use as the cap.
        totalOmgMoney = totalOmgMoney.subtract(diffMoney);
        // Truncated for display only; the untruncated value remains the cap.
        binding.tvTotalMoney.setText("现有"+totalOmgMoney.setScale(2,BigDecimal.ROUND_DOWN)  + AppContext.getContext().getString(R.string.tnBalance));
        // A null server value becomes zero here, so the zero check below covers both the missing
        // and the zero case.
        totalOmgMoneyNoCharge = pointForPay.getCanCarryPointNoCharge() == null ? BigDecimal.valueOf(0) : pointForPay.getCanCarryPointNoCharge();
        // The no-charge option is hidden only when the server value is exactly zero or missing.
        // Otherwise the locked amount is subtracted from it.
        if(totalOmgMoneyNoCharge!=null&&totalOmgMoneyNoCharge.compareTo(new BigDecimal(0))==0){
            binding.checkBoxNoCharge.setVisibility(View.GONE);
        }else {
            binding.checkBoxNoCharge.setVisibility(View.VISIBLE);
            if(pointForPay.getLockedPayingCanCarryPointNoCharge()!=null){
                totalOmgMoneyNoCharge = totalOmgMoneyNoCharge.subtract(pointForPay.getLockedPayingCanCarryPointNoCharge());
            }
            binding.tvTotalMoneyNoCharge.setText("现有"+totalOmgMoneyNoCharge.setScale(2,BigDecimal.ROUND_HALF_DOWN) + AppContext.getContext().getString(R.string.tnBalance));
        }

//支持预存款支付
        totalBalance = BigDecimal.valueOf(0);
        // Only positive parts are added: 40 not withdrawable and -5 withdrawable give 40, and a
        // lock of 10 then leaves 30.
        if(pointForPay.getNoWithdrawBalance()!=null&& pointForPay.getNoWithdrawBalance().compareTo(BigDecimal.valueOf(0))==1){
            totalBalance = pointForPay.getNoWithdrawBalance();
        }
        if(pointForPay.getCanWithdrawBalance()!=null&& pointForPay.getCanWithdrawBalance().compareTo(BigDecimal.valueOf(0))==1){
            totalBalance = totalBalance.add(pointForPay.getCanWithdrawBalance());
        }
        if(pointForPay.getLockedPayingCanWithdrawBalance()!=null){
            totalBalance = totalBalance.subtract(pointForPay.getLockedPayingCanWithdrawBalance());
        }
        if(pointForPay.getLockedPayingNoWithdrawBalance()!=null){
            totalBalance = totalBalance.subtract(pointForPay.getLockedPayingNoWithdrawBalance());
        }
        // The balance box is shown only for a positive result, so a fully locked or empty balance
        // hides the option.
        if(totalBalance.compareTo(BigDecimal.valueOf(0))==1){
            binding.checkBoxBalance.setVisibility(View.VISIBLE);
            binding.tvTotalBalance.setText("现有"+totalBalance.setScale(2,BigDecimal.ROUND_HALF_DOWN) + AppContext.getContext().getString(R.string.tnBalance));
        }else {
            binding.checkBoxBalance.setVisibility(View.GONE);
        }
//运营商收益
        totalOperatorRevenue = pointForPay.getStorekeeperManagerIncomeBalance() == null ? BigDecimal.valueOf(0) : pointForPay.getStorekeeperManagerIncomeBalance();
        // Operator revenue gets no visibility toggle here; its check box keeps its layout
        // visibility regardless of the amount.
        if(pointForPay.getLockedPayingStorekeeperManagerIncomeBalance()!=null){
            totalOperatorRevenue = totalOperatorRevenue.subtract(pointForPay.getLockedPayingStorekeeperManagerIncomeBalance());
        }
    }
    /**
     * Shows how much reward this purchase earns or how much more spending is needed. The
     * comparisons use doubles, and Java's % binds tighter than +, so the condition is enterPrice +
     * (intoRewardAmount % threshold) >= threshold.
     */
    private void showBaseNumHint() {

        // Member level 0 hides the whole reward row regardless of the goods.
        if (user.getMemberLevel() == 0) {
            binding.llEnter.setVisibility(View.GONE);
        } else {
            // A missing or zero subsidy ratio also hides the row; otherwise the decision rests on
            // the point account's sys settings.
            BigDecimal subsidyRatio = winningInfo.getPrizeGoods().getSubsidyRatio();
            if (subsidyRatio == null || subsidyRatio.compareTo(BigDecimal.ZERO) == 0) {
                binding.llEnter.setVisibility(View.GONE);
            } else {
                // Adds the accumulated and pending reward amounts from pointForPay; both must be
                // non-null when this branch runs.
                BigDecimal intoRewardAmount = pointForPay.getCanCumulativePointAmount().add(pointForPay.getPayingCumulativePointAmount());
                SysSetting sysSetting = pointForPay.getSysSetting();
                // With a threshold of 100, a price of 80 and an accumulated 250: 250 % 100 = 50,
                // and 80 + 50 = 130 >= 100, so the earned-reward row is shown.
                if (enterPrice.doubleValue() + intoRewardAmount.doubleValue() % sysSetting.getGenBaseThreshold().doubleValue() >=
                        sysSetting.getGenBaseThreshold().setScale(2,BigDecimal.ROUND_HALF_DOWN).doubleValue()) {
                    binding.llEnterChild.setVisibility(View.VISIBLE);
                    binding.llEnterChild2.setVisibility(View.GONE);
                    // Same sum as the condition, so for the example the price is 130 and num =
                    // (int)(130 / 100) = 1.
                    double price = enterPrice.doubleValue() + intoRewardAmount.setScale(2,BigDecimal.ROUND_HALF_DOWN).doubleValue() % sysSetting.getGenBaseThreshold().setScale(2,BigDecimal.ROUND_HALF_DOWN).doubleValue();
                    int num = (int) (price / sysSetting
                            .getGenBaseThreshold().setScale(2,BigDecimal.ROUND_HALF_DOWN).doubleValue());
                    // The reward is num times the threshold times the highest rate in percent;
                    // with a rate of 10 the example shows 1 × 100 × 0.10 = 10.
                    binding.tvHintBottom3.setText(MyUtils.getOrderPrice(num * (sysSetting
                            .getGenBaseThreshold().doubleValue() * (sysSetting
                            .getHighestRewardRate().doubleValue() / 100.0))) + "元");
                } else {
                    binding.llEnterChild.setVisibility(View.GONE);
                    binding.llEnterChild2.setVisibility(View.VISIBLE);
                    // The shortfall to the next threshold. A price of 30 with an accumulated 250
                    // fails the test (30 + 50 = 80), and the shortfall is 100 - (280 % 100) = 20.
                    double money = sysSetting.getGenBaseThreshold().doubleValue() - (intoRewardAmount.doubleValue() + enterPrice.doubleValue()) % sysSetting.getGenBaseThreshold().doubleValue();
                    binding.tvHintBottom.setText(MyUtils.getOrderPrice(money) + "元");
                    // Shows the reward for one full threshold, the same formula as above with num
                    // fixed at 1.
                    binding.tvHintBottom2.setText(MyUtils.getOrderPrice(sysSetting.getGenBaseThreshold().doubleValue() * (sysSetting.getHighestRewardRate().doubleValue() / 100.0)) + "元");
                }

            }
        }
    }
    /**
     * When the member level changes, the user is reread and the point request is repeated, so the
     * totals and the reward hint reflect the new level.
     */
    @Subscribe
    public void onMemberLevelChangeEvent(MemberLevelChangeEvent event) {
        user = AppContext.getUser_2();
        doGetPoint();
    }
}
