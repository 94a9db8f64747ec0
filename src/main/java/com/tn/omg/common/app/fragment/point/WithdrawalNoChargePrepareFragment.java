/*
 * Collects and submits a no-charge point withdrawal to the user's bank card. Creating the view
 * registers on the EventBus, shows a progress dialog and requests preparation data with type 3.
 * showData then draws either the bank card or an add-card row, plus the net no-charge balance. On
 * submit, checkData validates the input in a fixed order and works out the handling fee and
 * withheld tax from rates in the reply. It then either asks for confirmation in showDialogTex or
 * calls doWithdraw directly. doWithdraw sends a body built from the fields those steps set, and on
 * success posts WithdrawalSuccessEvent and opens the result screen.
 */
package com.tn.omg.common.app.fragment.point;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.WebViewFragment;
import com.tn.omg.common.app.fragment.account.CheckPhoneFragment;
import com.tn.omg.common.app.fragment.bank.BankCardFragment;
import com.tn.omg.common.databinding.FragmentWithdrawalPrepareBinding;
import com.tn.omg.common.enums.WebViewPageType;
import com.tn.omg.common.event.BankCardCloseEvent;
import com.tn.omg.common.event.BankCardDeleteEvent;
import com.tn.omg.common.event.account.AddPayPwdSuccessEvent;
import com.tn.omg.common.event.point.WithdrawalSuccessEvent;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.model.point.WithdrawBody;
import com.tn.omg.common.model.point.WithdrawPrepare;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.OrderDialogBuilder;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WithdrawalNoChargePrepareFragment extends BaseFragment implements View.OnClickListener {

    public static WithdrawalNoChargePrepareFragment newInstance() {
        WithdrawalNoChargePrepareFragment fragment = new WithdrawalNoChargePrepareFragment();
        return fragment;
    }

    FragmentWithdrawalPrepareBinding binding;
    WithdrawPrepare prepare;
    /**
     * Net no-charge balance from the last reply, zero when the reply has none; checkData compares
     * the entered amount against it.
     */
    private BigDecimal canCarryPointNoCharge;
    /**
     * Amount entered by the user; checkData sets it and doWithdraw sends it.
     */
    private BigDecimal moneyNoCharge;
    /**
     * Starts at zero, so checkData and doWithdraw can test it even when no fee rate applies.
     */
    private BigDecimal poundageNoCharge = new BigDecimal(0);//提现手续费
    /**
     * Payment password; checkData reads it and doWithdraw sends it.
     */
    private String pwd;
    /**
     * Reloaded on AddPayPwdSuccessEvent, so the password prompt stops once a password exists.
     */
    private User user;
    /**
     * Kept as a double and turned back into a BigDecimal only when it is sent.
     */
    private double withholdingTax; //代扣税费
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_withdrawal_prepare, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        EventBus.getDefault().register(this);
        binding.tvTitle.setText("提现");
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow does not pop directly. It posts BankCardCloseEvent, and this
                // fragment's own handler for that event hides the keyboard and pops.
                EventBus.getDefault().post(new BankCardCloseEvent());
            }
        });
        binding.tvEdit.setOnClickListener(this);
        ((BaseActivity)_mActivity).showProgressDialog("请稍候...");
        // doGetPrepare closes the progress dialog opened just above, on both success and failure.
        doGetPrepare();
        user = AppContext.getUser_2();
        // The watcher is added only when the user has no pay password at view creation. The inner
        // check lets it stop prompting once onAddPayPwdSuccessEvent reloads the user.
        if(!user.isHasPayPwd()){
            binding.etOmgPwd.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    if(!user.isHasPayPwd()){
                        // Runs on every text change, so each keystroke in the password field opens
                        // the prompt while no password is set.
                        showDialog();
                    }
                }
                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }
        binding.submitButton.setOnClickListener(this);
        binding.textView.setText(AppContext.getContext().getString(R.string.PayPointNoCharge_withdrawal_can));
    }

    private void doGetPrepare() {
        RequestUrlParams params = new RequestUrlParams();
        // Unlike the main screen's request, this one sends type 3.
        params.put("type", 3);
        HttpHelper.getHelper().httpsAppUserGet("api/point/withdrawal/prepare",
                HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        if (result.getErrcode() == 0) {
                            prepare = JsonUtil.toObject(result.getData(), WithdrawPrepare.class);
                            showData();
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity)_mActivity).closeProgressDialog();
                    }
                }
        );
    }

    private void showData() {
        // A missing card shows the add-card row, otherwise the card row; both rows open
        // BankCardFragment through onClick.
        if(prepare.getBankCard() == null){
            binding.rlNoCard.setVisibility(View.VISIBLE);
            binding.llHasCard.setVisibility(View.GONE);
            binding.rlNoCard.setOnClickListener(this);
        }else {
            binding.rlNoCard.setVisibility(View.GONE);
            binding.llHasCard.setVisibility(View.VISIBLE);
            binding.tvBankName.setText(prepare.getBankCard().getBankName());
            binding.tvBankCard.setText(prepare.getBankCard().getAccount());
            // Glide loads the bank icon asynchronously into imgBank.
            Glide.with(_mActivity).load(prepare.getBankCard().getBank().getIcon()).into(binding.imgBank);
            binding.llHasCard.setOnClickListener(this);
        }
        if (prepare.getCanCarryPointNoCharge() != null){
            // A null locked amount counts as zero. Example: 500 no-charge with 200 locked gives
            // 300, shown as 300.00. ROUND_HALF_DOWN turns 12.345 into 12.34, unlike the main
            // screen's ROUND_UP.
            canCarryPointNoCharge = prepare.getCanCarryPointNoCharge().subtract(prepare.getLockedPayingCanCarryPointNoCharge()==null? new BigDecimal(0) : prepare.getLockedPayingCanCarryPointNoCharge());
            binding.tvCanUsePoint.setText(canCarryPointNoCharge.setScale(2, BigDecimal.ROUND_HALF_DOWN)+"");
        }else{
            // Zero rather than null, so checkData's compareTo always has a value to compare
            // against.
            canCarryPointNoCharge = new BigDecimal(0);
            binding.tvCanUsePoint.setText("0");
        }

    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The bundle with isTypeMain = 1 is used only by the two branches that open
        // BankCardFragment.
        bundle.putInt("isTypeMain",1);
        if(v.getId() == R.id.ll_hasCard)
            start(BankCardFragment.newInstance(bundle));
        else if(v.getId() == R.id.rl_noCard)
            start(BankCardFragment.newInstance(bundle));
        else if(v.getId() == R.id.submit_button) {
            // Hides the keyboard, then validates; checkData either shows a Snackbar, opens the
            // confirmation dialog or submits.
            InputUtil.hide(_mActivity, binding.etOmgMoney);
            checkData();
        } else if (v.getId() == R.id.tv_edit) {
            // Opens the withdrawal notice page in a WebViewFragment, identified by the
            // WITHDRAW_NOTICE title and id.
            Bundle args = new Bundle();
            WebPageType webPageType = new WebPageType();
            webPageType.setTitle(WebViewPageType.WITHDRAW_NOTICE.title);
            webPageType.setId(WebViewPageType.WITHDRAW_NOTICE.id + "");
            args.putSerializable("webPageType", webPageType);
            start(WebViewFragment.newInstance(args));
        }
    }

    /**
     * Checks run in order, and the first failure shows a Snackbar and stops: missing data, missing
     * card, empty amount, amount not a multiple of 100, amount above the balance, empty password,
     * password shorter than 6 characters.
     */
    private void checkData() {
        if (prepare == null) {
            Snackbar.make(binding.etOmgMoney, "获取数据失败，请重试", 2000).show();
            return;
        }
        if (prepare.getBankCard() == null) {
            Snackbar.make(binding.etOmgMoney, "请添加银行卡", 2000).show();
            return;
        }
        String point = binding.etOmgMoney.getText().toString().trim();
        if (TextUtils.isEmpty(point)) {
            Snackbar.make(binding.etOmgMoney, String.format("请输入%s",AppContext.getContext().getString(R.string.PayPointNoCharge_withdrawal_can)), 2000).show();
            return;
        }
        moneyNoCharge = new BigDecimal(point);
        // remainder compares by value, so 300 and 300.00 pass, while 250 leaves 50 and is
        // rejected.
        if(moneyNoCharge.remainder(new BigDecimal(100)).compareTo(new BigDecimal(0)) != 0){
            Snackbar.make(binding.etOmgMoney, "只能提100的整数倍", 2000).show();
            return;
        }
        // compareTo == 1 means strictly greater, so withdrawing exactly the whole balance is
        // allowed.
        if (moneyNoCharge.compareTo(canCarryPointNoCharge) == 1) {
            Snackbar.make(binding.etOmgMoney, String.format("%s不足！",AppContext.getContext().getString(R.string.PayPointNoCharge_withdrawal_can)), 2000).show();
            return;
        }
        pwd = binding.etOmgPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            Snackbar.make(binding.etOmgMoney, "请输入支付密码", 2000).show();
            return;
        }
        if (pwd.length() < 6) {
            Snackbar.make(binding.etOmgMoney, "请输入正确的支付密码", 2000).show();
            return;
        }
        //费率
        if(prepare.getPoundageRateNoCharge() != null && prepare.getPoundageRateNoCharge().doubleValue() >0 ){
            // The rate is a percentage. Example: 300 at rate 0.6 gives 300 * 0.006 = 1.800,
            // rounded up to 1.80.
            poundageNoCharge = moneyNoCharge.multiply(prepare.getPoundageRateNoCharge().divide(new BigDecimal(100))).setScale(2, BigDecimal.ROUND_UP);//手续费
        }
        //计算代扣个税
        if(prepare.getWithholdingTaxRate() != null && prepare.getWithholdingTaxRate().doubleValue()>0){
            // Also a percentage, but kept unrounded as a double: 300 at rate 20 gives 60.0.
            withholdingTax = moneyNoCharge.multiply(prepare.getWithholdingTaxRate().divide(new BigDecimal(100))).doubleValue();
        }
        // A confirmation is shown only when a fee or tax applies; otherwise the withdrawal is sent
        // at once.
        if (poundageNoCharge.doubleValue() > 0 || withholdingTax > 0) {
            showDialogTex();
        } else {
            doWithdraw();
        }
    }
    private void showDialog() {
        // The dialog is not cancelable; the cancel listener does nothing of its own, and the
        // confirm button opens CheckPhoneFragment with IsLoginPass false.
        new OrderDialogBuilder(_mActivity).title("温馨提示").message("您还没有设置支付密码").cancelText("取消").sureText("去设置")
                .setCancelable(false)
                .setCancelOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).setSureOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//去设置
                Bundle bundle = new Bundle();
                bundle.putBoolean("IsLoginPass", false);
                start(CheckPhoneFragment.newInstance(bundle));
            }
        }).build().show();
    }

    /**
     * 展示代扣税费与手续费的确认提示框
     */
    private void showDialogTex() {
        // Lists only the items above zero, the tax first and then the fee.
        StringBuffer msg = new StringBuffer();
        if(withholdingTax > 0){
            msg.append("代扣税费:"+withholdingTax+"米\n");
        }
        if(poundageNoCharge.doubleValue() >0){
            msg.append("手续费:"+poundageNoCharge+"米");
        }
        AlertDialog dialog = new AlertDialog.Builder(_mActivity)
                .setTitle("提示")
                .setMessage(msg.toString())
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doWithdraw();
                    }
                })
                .setNegativeButton("取消", null)
                .setCancelable(true)
                .create();
        dialog.show();
        // AlertDialog.getButton returns the buttons only after show(), so the colours are set
        // afterwards.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
    }

    @Subscribe
    public void onAddPayPwdSuccessEvent(AddPayPwdSuccessEvent addPayPwdSuccessEvent){
        // Reloading the user lets the text watcher's isHasPayPwd check see the new password.
        user = AppContext.getUser_2();
    }

    @Subscribe
    public void onDeleteBankCardEvent(BankCardDeleteEvent bankCardDeleteEvent) {
        // A deleted card can change which card row is shown, so the data is fetched again.
        doGetPrepare();
    }
    @Subscribe
    public void onDeleteBankCardEvent(BankCardCloseEvent bankCardCloseEvent) {
        // The keyboard is hidden and the fragment popped 10 ms later, posted through the toolbar.
        binding.toolbar.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputUtil.hide(_mActivity, binding.etOmgMoney);
                pop();
            }
        }, 10);
    }
    @Subscribe
    public void onWithdrawalSuccessEvent(WithdrawalSuccessEvent event) {
        // This fragment posts this event itself after a successful withdrawal, so it also
        // refreshes its own balance.
        doGetPrepare();
    }
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void doWithdraw() {
        ((BaseActivity) _mActivity).showProgressDialog("提现中...");
        WithdrawBody body = new WithdrawBody();
        // prepare and its bank card are non-null here, because checkData returns early otherwise.
        body.setBcId(prepare.getBankCard().getId());
        body.setPayPwd(pwd);
        body.setPointNoCharge(moneyNoCharge);
        // The fee and tax are set on the body only when positive; otherwise they stay unset.
        if(poundageNoCharge.doubleValue() > 0){
            body.setPoundage(poundageNoCharge);
        }
        if (withholdingTax > 0){//需要扣除税费
            body.setWithholdingTax(BigDecimal.valueOf(withholdingTax));
        }
        HttpHelper.getHelper().httpsAppUserPost("api/point/withdrawal",
                HeaderHelper.getHeader(), body, new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        if (result.getErrcode() == 0) {
                            // Inputs are cleared before the result screen opens, so the form is
                            // empty if the user comes back.
                            binding.etOmgMoney.setText("");
                            binding.etOmgPwd.setText("");
                            EventBus.getDefault().post(new WithdrawalSuccessEvent());
                            // The response data must be a decimal integer within int range; it is
                            // passed to WithdrawalInfoFragment under the key bank_card.
                            long id = Integer.parseInt(result.getData());
                            Bundle bundle = new Bundle();
                            bundle.putLong("bank_card",id);
                            start(WithdrawalInfoFragment.newInstance(bundle));
                        }
                    }
                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity)_mActivity).closeProgressDialog();
                    }
                }
        );
    }
}
