/*
 * Lets the user turn referral earnings into a withdrawal to a bank card, working through one
 * server fetch, checks on the user's input and one request. On creation it registers with
 * EventBus, shows a progress dialog and loads preparation data; showData then fills the bank card
 * panel and the withdrawable balance. Submitting runs checkData, which checks the amount and pay
 * password, works out the fee and withholding tax, and either asks for confirmation or calls
 * doWithdraw directly. Card-deletion and withdrawal-success events reload the preparation data,
 * and the EventBus registration made in initView is undone in onDestroyView.
 */
package com.tn.omg.common.app.fragment.point;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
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
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.MyUtils;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WithdrawalRecommendPrepareFragment extends BaseFragment implements View.OnClickListener {

    FragmentWithdrawalPrepareBinding binding;
    /**
     * Stays null until a prepare request succeeds; checkData refuses to submit while it is null.
     */
    WithdrawPrepare prepare;
    /**
     * Whole amount parsed in checkData and sent unchanged by doWithdraw.
     */
    private int money;
    private String pwd;
    private User user;
    /**
     * Available balance minus the locked amount, at full precision; stays null if the server sent
     * no available balance, which makes checkData reject every amount.
     */
    private BigDecimal canCarryPoint;
    /**
     * Starts at zero so checkData and doWithdraw can call doubleValue on it without a null check.
     */
    private BigDecimal poundage = BigDecimal.ZERO;
    private double withholdingTax;
    /**
     * Set only by the back arrow, so this fragment's own BankCardCloseEvent handler does not pop a
     * second time.
     */
    private boolean closing;

    public static WithdrawalRecommendPrepareFragment newInstance() {
        WithdrawalRecommendPrepareFragment fragment = new WithdrawalRecommendPrepareFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // initView needs the binding, so it runs after inflation and before the wrapped root is
        // returned.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_withdrawal_prepare, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        // Paired with the unregister in onDestroyView; without it the subscriber methods below
        // would never run.
        EventBus.getDefault().register(this);
        binding.toolbar.setTitle("兑换");
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This fragment also subscribes to BankCardCloseEvent; the closing flag makes its
                // own handler skip the delayed hide-and-pop, since the pop happens here.
                closing = true;
                EventBus.getDefault().post(new BankCardCloseEvent());
                InputUtil.hide(_mActivity, binding.etOmgMoney);
                pop();
            }
        });

        // The menu opens the withdrawal notice page in a WebViewFragment and passes the notice id
        // as a string.
        binding.toolbar.inflateMenu(R.menu.withdraw_notice);
        binding.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Bundle bundle = new Bundle();
                WebPageType webPageType = new WebPageType();
                webPageType.setTitle(WebViewPageType.WITHDRAW_NOTICE.title);
                webPageType.setId(WebViewPageType.WITHDRAW_NOTICE.id + "");
                bundle.putSerializable("webPageType", webPageType);
                start(WebViewFragment.newInstance(bundle));
                return false;
            }
        });
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        // The progress dialog shown above is closed in both callbacks of this request.
        doGetPrepare();
        user = AppContext.getUser_2();
        // The watcher is added only if the user had no pay password when the view was created. It
        // checks again on each change because onAddPayPwdSuccessEvent may replace user, after
        // which typing no longer prompts.
        if (!user.isHasPayPwd()) {
            binding.etOmgPwd.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!user.isHasPayPwd()) {
                        showDialog();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        binding.submitButton.setOnClickListener(this);
        binding.textView.setText("可兑换推荐收益");
    }

    /**
     * On a non-zero errcode or a failure, nothing is redrawn and prepare keeps its earlier value.
     */
    private void doGetPrepare() {
        HttpHelper.getHelper().httpsAppUserGet(
                "api/point/withdrawal/prepare", HeaderHelper.getHeader(),
                new ObjectHttpResponseHandler() {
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

                        ((BaseActivity) _mActivity).closeProgressDialog();
                    }
                });
    }

    private void showData() {
        // Both card panels open BankCardFragment; the one with no card shows when the server sent
        // none.
        if (prepare.getBankCard() == null) {
            binding.rlNoCard.setVisibility(View.VISIBLE);
            binding.llHasCard.setVisibility(View.GONE);
            binding.rlNoCard.setOnClickListener(this);
        } else {
            binding.rlNoCard.setVisibility(View.GONE);
            binding.llHasCard.setVisibility(View.VISIBLE);
            binding.tvBankName.setText(prepare.getBankCard().getBankName());
            binding.tvBankCard.setText(prepare.getBankCard().getAccount());
            Glide.with(_mActivity).load(prepare.getBankCard().getBank().getIcon()).into(binding.imgBank);
            binding.llHasCard.setOnClickListener(this);
        }
        if (prepare.getCanCarryPoint() != null) {
            // Example: available 1000.50 and locked 200 give 800.50. A missing locked amount
            // counts as zero.
            canCarryPoint = prepare.getCanCarryPoint().subtract(prepare.getLockedPayingCanCarryPoint() == null
                    ? new BigDecimal(0) : prepare.getLockedPayingCanCarryPoint());
            // Rounding to two places is for display only; canCarryPoint keeps its full value for
            // the check in checkData.
            binding.tvCanUsePoint.setText("" + canCarryPoint.setScale(2, BigDecimal.ROUND_HALF_EVEN));
        } else {
            binding.tvCanUsePoint.setText("0");
        }
        binding.tvPoundage.setVisibility(View.VISIBLE);
        // The doubled percent sign prints a literal "%" after the fee rate.
        if (prepare.getPoundageRecommendIncome() != null) {
            binding.tvPoundage.setText(String.format("填写兑换推荐收益(提取%s%%手续费)", MyUtils.getBigDecimalVal(prepare.getPoundageRecommendIncome())));
        }
    }

    @Override
    public void onClick(View v) {
        // The two card panels go to the same card list screen; the submit button hides the
        // keyboard before checking.
        if (v.getId() == R.id.ll_hasCard) {
            start(BankCardFragment.newInstance(null));
        } else if (v.getId() == R.id.rl_noCard) {
            start(BankCardFragment.newInstance(null));
        } else if (v.getId() == R.id.submit_button) {
            InputUtil.hide(_mActivity, binding.etOmgMoney);
            checkData();
        }
    }

    /**
     * The checks run in order and stop at the first failure with a Snackbar: data loaded, card
     * present, amount given, multiple of 100, within balance, then password.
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
        String moneyStr = binding.etOmgMoney.getText().toString().trim();
        if (TextUtils.isEmpty(moneyStr)) {
            Snackbar.make(binding.etOmgMoney, "请输入兑换米", 2000).show();
            return;
        } else {
            money = Integer.parseInt(moneyStr);
            // Example: 250 leaves 50 and is rejected; 300 passes.
            if (money % 100 != 0) {
                Snackbar.make(binding.etOmgMoney, "只能提100的整数倍", 2000).show();
                return;
            }
            // The comparison uses doubles. With a balance of 800.50, 900 is rejected and 800
            // passes.
            if (canCarryPoint == null || money > canCarryPoint.doubleValue()) {

                Snackbar.make(binding.etOmgMoney, "可提现米不足！", 2000).show();
                return;
            }
        }
        pwd = binding.etOmgPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            Snackbar.make(binding.etOmgMoney, "请输入支付密码", 2000).show();
            return;
        } else if (pwd.length() < 6) {
            Snackbar.make(binding.etOmgMoney, "请输入正确的支付密码", 2000).show();
            return;
        } else {
            if (prepare.getPoundageRecommendIncome() != null && prepare.getPoundageRecommendIncome().doubleValue() > 0.0) {
                // The rate is a percentage. With rate 2 and money 300: 2/100 = 0.02, and 300 ×
                // 0.02 = 6. Dividing by 100 always gives a finite decimal, so the unbounded divide
                // cannot throw.
                poundage = new BigDecimal(money).multiply(prepare.getPoundageRecommendIncome().divide(new BigDecimal(100)));
            }
            if (prepare.getWithholdingTaxRate() != null && prepare.getWithholdingTaxRate().doubleValue() > 0.0) {
                // The rate is a percentage. With rate 5 and money 300 the raw tax is 15.0, which
                // is then passed through MyUtils.getOrderPrice.
                withholdingTax = new Double(MyUtils.getOrderPrice(money * (prepare.getWithholdingTaxRate().doubleValue() / 100)));
            }
            // A confirmation dialog appears only when some charge applies; otherwise the
            // withdrawal is sent at once.
            if (poundage.doubleValue() > 0.0 || withholdingTax > 0.0) {
                showDialogTex();
            } else {
                doWithdraw();
            }
        }
    }

    /**
     * Sends the user to CheckPhoneFragment with IsLoginPass false to set a pay password.
     * Cancelling only closes the dialog.
     */
    private void showDialog() {
        android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(_mActivity).setMessage("您还没有设置支付密码").setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("IsLoginPass", false);
                start(CheckPhoneFragment.newInstance(bundle));
            }
        }).setNegativeButton("取消", null)
                .setCancelable(true).create();
        dialog.show();
        // getButton returns the buttons only after show() has built the dialog, so the colours are
        // set after showing it.
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary));
        dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary));
    }

    private void showDialogTex() {
        // Tax comes first, then the fee rounded half-up to two places; for example, 6.005 shows as
        // 6.01.
        StringBuffer buffer = new StringBuffer();
        if (withholdingTax > 0.0) {
            buffer.append("代扣税费:" + withholdingTax + "米\n");
        }
        if (poundage.doubleValue() > 0.0) {
            buffer.append("手续费:" + poundage.setScale(2, BigDecimal.ROUND_HALF_UP) + "米");
        }
        // Only the positive button goes on to doWithdraw; cancelling leaves the form unchanged.
        android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(_mActivity)
                .setTitle("提示")
                .setMessage(buffer.toString())
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doWithdraw();
                    }
                }).setNegativeButton("取消", null)
                .setCancelable(true).create();
        dialog.show();
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary));
        dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary));
    }

    @Subscribe
    public void onAddPayPwdSuccessEvent(AddPayPwdSuccessEvent event) {
        // Reloads the user so the password watcher stops prompting once a pay password exists.
        user = AppContext.getUser_2();
    }

    @Subscribe
    public void onDeleteBankCardEvent(BankCardDeleteEvent event) {
        // Reloads so the card panel and balance match the server after a card is deleted.
        doGetPrepare();
    }

    @Subscribe
    public void onDeleteBankCardEvent(BankCardCloseEvent event) {
        // Returns early when the back arrow posted this event, because that handler pops the
        // fragment itself.
        if (closing) {
            return;
        }
        // The hide and pop run 10 ms later on the toolbar's message queue rather than inside the
        // event dispatch.
        binding.toolbar.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputUtil.hide(_mActivity, binding.etOmgMoney);
                pop();
            }
        }, 10);
    }

    /**
     * This fragment posts this event itself after a successful withdrawal, so the balance reloads
     * without leaving the screen.
     */
    @Subscribe
    public void onWithdrawalSuccessEvent(WithdrawalSuccessEvent event) {
        doGetPrepare();
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view goes away keeps later events from touching a released
        // binding.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void doWithdraw() {
        ((BaseActivity) _mActivity).showProgressDialog("兑换中...");
        // The fee and tax are put in the body only when positive; otherwise the body leaves them
        // unset.
        WithdrawBody body = new WithdrawBody();
        body.setBcId(prepare.getBankCard().getId());
        body.setPayPwd(pwd);
        body.setPoint(money);
        if (poundage.doubleValue() > 0.0) {
            body.setPoundage(poundage);
        }
        // BigDecimal.valueOf(double) uses the double's shortest decimal form, so a value such as
        // 15.0 is sent as 15.0.
        if (withholdingTax > 0.0) {
            // BigDecimal.valueOf(double) uses the double's shortest decimal form, so a value such
            // as 0.1 stays 0.1.
            body.setWithholdingTax(BigDecimal.valueOf(withholdingTax));
        }
        HttpHelper.getHelper().httpsAppUserPost(
                "api/point/withdrawal", HeaderHelper.getHeader(), body,
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        if (result.getErrcode() == 0) {
                            // This fragment also receives the event and reloads its preparation
                            // data.
                            EventBus.getDefault().post(new WithdrawalSuccessEvent());
                            // The response data is parsed as an int, widened to long, and passed
                            // to the detail screen under the key "bank_card".
                            long id = Integer.parseInt(result.getData());
                            Bundle bundle = new Bundle();
                            bundle.putLong("bank_card", id);
                            start(WithdrawalInfoFragment.newInstance(bundle));
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                    }
                });
    }
}
