/*
 * Loads withdrawal preparation data for the storekeeper manager income balance and lets the user
 * withdraw part of it to a bank card. doGetPrepare fetches the data into prepare, and showData
 * renders the card, the withdrawable amount and the fee and activity hints. On submit, checkData
 * validates the input and computes the fee and withholding tax into shared fields; showDialogTex
 * asks for confirmation when any charge applies, and doWithdraw posts the request and opens the
 * result page. The fragment registers with EventBus in initView and unregisters in onDestroyView;
 * card, password and withdrawal events refresh its state or close it.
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
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.OrderDialogBuilder;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WithdrawalStorekeeperIncomePrepareFragment extends BaseFragment implements View.OnClickListener {

    FragmentWithdrawalPrepareBinding binding;
    /**
     * Null until the first successful prepare response; checkData refuses to go on while it is
     * null.
     */
    WithdrawPrepare prepare;

    /**
     * Whole amount parsed by checkData, already checked to be a multiple of 100 and within the
     * withdrawable balance; doWithdraw sends it.
     */
    private int money;
    private String pwd;
    /**
     * Reloaded on AddPayPwdSuccessEvent so the text watcher stops prompting once a payment
     * password exists.
     */
    private User user;
    /**
     * Zero means no withholding tax; checkData resets it on each submit attempt.
     */
    private double withholdingTax;
    /**
     * Null or zero means no fee; it is recomputed on each submit attempt and rounded up to two
     * places only when shown or sent.
     */
    private BigDecimal poundage;
    /**
     * Confirmation text. checkData sets it to the activity notice or null, and showDialogTex then
     * puts the fee lines in front of it.
     */
    private String warmPrompt;
    /**
     * True when the current time is past the activity end time. showData reassigns it only when
     * the response carries an end time, so it stays true if none was ever given.
     */
    private boolean whether = true; // 活动时间

    /**
     * Income minus the locked paying balance. It stays null when the server gives no income, and
     * checkData then rejects every amount.
     */
    private BigDecimal canCarryStorekeeperManagerIncome;

    public static WithdrawalStorekeeperIncomePrepareFragment newInstance() {
        WithdrawalStorekeeperIncomePrepareFragment fragment = new WithdrawalStorekeeperIncomePrepareFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView runs before the root is returned, so the click listeners and the EventBus
        // registration are in place as soon as the view exists.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_withdrawal_prepare, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        // Paired with the unregister in onDestroyView; the subscriber methods below touch binding
        // and so rely on the view being alive.
        EventBus.getDefault().register(this);
        binding.tvTitle.setText("提现");
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back does not pop directly. It posts BankCardCloseEvent, which this fragment's
                // own subscriber receives, hiding the keyboard and popping after a short delay.
                EventBus.getDefault().post(new BankCardCloseEvent());
            }
        });
        binding.tvEdit.setOnClickListener(this);
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        doGetPrepare();
        user = AppContext.getUser_2();
        // The watcher is attached only if the user had no payment password when the view was
        // built.
        if (!user.isHasPayPwd()) {
            // 添加支付密码
            binding.etOmgPwd.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Rechecks the field, which onAddPayPwdSuccessEvent refreshes, so typing stops
                    // raising the dialog once a password is set; until then every keystroke shows
                    // it again.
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

        binding.textView.setText(AppContext.getContext().getString(R.string.operator_revenue_withdrawal_can));

    }


    private void doGetPrepare() {
        RequestUrlParams params = new RequestUrlParams();
        params.put("type", 2);
        HttpHelper.getHelper().httpsAppUserGet("api/point/withdrawal/prepare", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                // A non-zero errcode only closes the progress dialog; prepare and the screen keep
                // their previous values.
                if (apiResult.getErrcode() == 0) {
                    prepare = JsonUtil.toObject(apiResult.getData(), WithdrawPrepare.class);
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
        // No card shows the add-card row and hides the card details; either row opens
        // BankCardFragment through onClick.
        if (prepare.getBankCard() == null) {
            binding.rlNoCard.setVisibility(View.VISIBLE);
            binding.llHasCard.setVisibility(View.GONE);
            //无银行卡，点击去设置
            binding.rlNoCard.setOnClickListener(this);
        } else {
            binding.rlNoCard.setVisibility(View.GONE);
            binding.llHasCard.setVisibility(View.VISIBLE);
            binding.tvBankName.setText(prepare.getBankCard().getBankName());
            binding.tvBankCard.setText(prepare.getBankCard().getAccount());
            Glide.with(_mActivity).load(prepare.getBankCard().getBank().getIcon()).into(binding.imgBank);
            //有银行卡，点击查看
            binding.llHasCard.setOnClickListener(this);
        }

        // 可提现的金额
        if (prepare.getStorekeeperManagerIncome() != null) {
            // For example, an income of 1000 with 250 locked gives 750, and a null locked balance
            // counts as 0. The label uses HALF_DOWN to two places, so 750.005 shows as 750.00.
            canCarryStorekeeperManagerIncome = prepare.getStorekeeperManagerIncome()
                    .subtract(prepare.getLockedPayingStorekeeperManagerIncomeBalance() == null ? new BigDecimal(0)
                            : prepare.getLockedPayingStorekeeperManagerIncomeBalance());
            binding.tvCanUsePoint.setText("" + canCarryStorekeeperManagerIncome.setScale(2, BigDecimal.ROUND_HALF_DOWN));
        } else {
            // Only the label is reset; the field keeps whatever value it already had.
            binding.tvCanUsePoint.setText("0");
        }

        // The hint reads getPoundagePoint, while the fee that checkData computes uses
        // getPoundageStorekeeperManagerIncome.
        binding.tvPoundage.setVisibility(View.VISIBLE);
        // 提现手续费提示
        if (prepare.getPoundagePoint() != null)
            binding.tvPoundage.setText(String.format("填写提现%s(提取%s%%手续费)", AppContext.getContext().getString(R.string.operator_revenue_two), MyUtils.getBigDecimalVal(prepare.getPoundagePoint())));

        // 判断活动时间
        if (prepare.getManagerIncomeWithdrawalActivityEndTime() != null) {
            // 活动提示语
            String time = DateUtil.getDateTime(prepare.getManagerIncomeWithdrawalActivityEndTime());
            // Passed together with the formatted end time to isCurrentLarge, which decides the
            // value of whether.
            String format = "yyyy-MM-dd HH:mm:ss";
            // 为true表示当前时间大于活动结束时间
            whether = DateUtil.isCurrentLarge(time, format);
            if (!whether) {
                // The activity banner appears only inside the activity period and only when
                // something can be withdrawn; every other path hides it.
                if (canCarryStorekeeperManagerIncome != null && canCarryStorekeeperManagerIncome.doubleValue() > 0) {
                    binding.tvMarkedWords.setVisibility(View.VISIBLE);
                    String markedWords;
                    // A positive rate shows the percentage; a zero or missing rate shows the
                    // fee-free wording.
                    if (prepare.getPoundageStorekeeperManagerIncome() != null && prepare.getPoundageStorekeeperManagerIncome().doubleValue() > 0) {
                        markedWords = String.format("活动期间，%s为%s提现的手续费为%s%%",
                                MyUtils.getBigDecimalVal(canCarryStorekeeperManagerIncome),
                                AppContext.getContext().getString(R.string.operator_revenue_two),
                                MyUtils.getBigDecimalVal(prepare.getPoundageStorekeeperManagerIncome()));
                    } else {
                        markedWords = String.format("活动期间，%s为%s提现免手续费",
                                MyUtils.getBigDecimalVal(canCarryStorekeeperManagerIncome),
                                AppContext.getContext().getString(R.string.operator_revenue_two));
                    }
                    binding.tvMarkedWords.setText(markedWords);
                } else {
                    binding.tvMarkedWords.setVisibility(View.GONE);
                }
            } else {
                binding.tvMarkedWords.setVisibility(View.GONE);
            }
        } else {
            binding.tvMarkedWords.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Both card rows open BankCardFragment with the same isTypeMain value of 2.
        Bundle bundle = new Bundle();
        bundle.putInt("isTypeMain", 2);
        if (view.getId() == R.id.ll_hasCard) {
            start(BankCardFragment.newInstance(bundle));
        } else if (view.getId() == R.id.rl_noCard) {
            start(BankCardFragment.newInstance(bundle));
        } else if (view.getId() == R.id.submit_button) {
            // 隐藏软键盘
            InputUtil.hide(_mActivity, binding.etOmgMoney);
            // All validation and the fee calculation run only from the submit button.
            checkData();
        } else if (view.getId() == R.id.tv_edit) {
            // 提现说明
            Bundle bundle2 = new Bundle();
            WebPageType pageType = new WebPageType();
            // The page id is passed as a string built from the enum's numeric id.
            pageType.setTitle(WebViewPageType.WITHDRAW_NOTICE.title);
            pageType.setId(WebViewPageType.WITHDRAW_NOTICE.id + "");
            bundle2.putSerializable("webPageType", pageType);
            start(WebViewFragment.newInstance(bundle2));
        }
    }

    private void checkData() {
        // Checks run in a fixed order and stop at the first failure: data loaded, card present,
        // amount entered, multiple of 100, within balance, password entered, at least 6
        // characters.
        if (prepare == null) {
            Snackbar.make(binding.etOmgMoney, "获取数据失败，请重试", 2 * 1000).show();
        } else if (prepare.getBankCard() == null) {
            Snackbar.make(binding.etOmgMoney, "请添加银行卡", 2 * 1000).show();
        } else {
            //提现金额
            String moneyStr = binding.etOmgMoney.getText().toString().trim();
            if (TextUtils.isEmpty(moneyStr)) {
                Snackbar.make(binding.etOmgMoney, "请输入提现金额", 2 * 1000).show();
            } else {
                money = Integer.parseInt(moneyStr);

                // For example, 250 is rejected and 300 passes; an entry of 0 also passes this
                // test.
                if (money % 100 != 0) {
                    Snackbar.make(binding.etOmgMoney, "只能提100的整数倍", 2 * 1000).show();
                } else if (canCarryStorekeeperManagerIncome == null || money > canCarryStorekeeperManagerIncome.doubleValue()) {
                    Snackbar.make(binding.etOmgMoney, "可提现米不足！", 2 * 1000).show();
                } else {
                    //支付密码
                    pwd = binding.etOmgPwd.getText().toString().trim();
                    if (TextUtils.isEmpty(pwd)) {
                        Snackbar.make(binding.etOmgMoney, "请输入支付密码", 2 * 1000).show();
                    } else if (pwd.length() < 6) {
                        Snackbar.make(binding.etOmgMoney, "请输入正确的支付密码", 2 * 1000).show();
                    } else {
                        // Cleared so that a fee, tax or notice from an earlier attempt cannot leak
                        // into this one.
                        poundage = null;
                        withholdingTax = 0;
                        warmPrompt = null;
                        // 有手续费并且不是免手续费才会走这里
                        if (prepare.getPoundageStorekeeperManagerIncome() != null && prepare.getPoundageStorekeeperManagerIncome().doubleValue() > 0) {
                            //计算 手续费，手续费 = 金额 * poundage / 100
                            poundage = new BigDecimal(money).multiply(prepare.getPoundageStorekeeperManagerIncome().divide(new BigDecimal(100)));
                            // The fee above is the amount times rate / 100; for example, 1000 at
                            // 0.6 gives 1000 × 0.006 = 6.000. The activity notice is added only
                            // while the activity is running.
                            if (!whether) {
                                // 在活动期
                                // 有手续费
                                if (prepare.getPoundageStorekeeperManagerIncome().doubleValue() > 0) {
                                    // For example, 1000 at a rate of 0.6 reads as 1000 followed by
                                    // the income label and a fee of 0.60%.
                                    warmPrompt = String.format("活动期间，%d%s提现的手续费为%s%%", money, AppContext.getContext().getString(R.string.operator_revenue_two), "" + prepare.getPoundageStorekeeperManagerIncome().setScale(2, BigDecimal.ROUND_UP));
                                } else {
                                    // 免手续费
                                    warmPrompt = String.format("活动期间，%ds提现免手续费", money, AppContext.getContext().getString(R.string.operator_revenue_two));

                                }
                            }
                        }
                        // 是否有代扣税
                        if (prepare.getWithholdingTaxRate() != null && prepare.getWithholdingTaxRate().doubleValue() > 0) {
                            //计算 代扣税 代扣税 = 米* WithholdingTaxRate / 100
                            withholdingTax = new Double(MyUtils.getOrderPrice(money * (prepare.getWithholdingTaxRate().doubleValue() / 100)));
                        }
                        // 有代扣税或手续费时先弹窗确认
                        if ((poundage != null && poundage.doubleValue() > 0) || withholdingTax > 0) {
                            // Confirmation is needed only when a positive fee or tax applies. The
                            // tax is the amount times WithholdingTaxRate / 100, passed through
                            // MyUtils.getOrderPrice.
                            showDialogTex();
                        } else {
                            // With no charges the withdrawal is sent at once, without a dialog.
                            doWithdraw();
                        }

                    }
                }
            }
        }
    }

    private void showDialog() {
        // Not cancelable; cancel only closes the dialog, and confirm goes to phone verification to
        // set the payment password.
        new OrderDialogBuilder(_mActivity)
                .title("温馨提示")
                .message("您还没有设置支付密码")
                .cancelText("取消")
                .sureText("去设置")
                .setCancelable(false)
                .setCancelOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // False tells CheckPhoneFragment that the flow is for the payment
                        // password, not the login password.
                        bundle.putBoolean("IsLoginPass", false);
                        start(CheckPhoneFragment.newInstance(bundle));
                    }
                })
                .build()
                .show();
    }

    private void showDialogTex() {

        // The tax line ends with a newline and the fee line does not, so the tax always comes
        // first.
        StringBuffer stringBuffer = new StringBuffer();

        if (withholdingTax > 0) {
            // For example, a tax of 5.0 shows as 代扣税费:5.0米.
            stringBuffer.append("代扣税费:" + withholdingTax + "米" + "\n");
        }
        if (poundage != null && poundage.doubleValue() > 0) {
            stringBuffer.append("手续费:" + poundage.setScale(2, BigDecimal.ROUND_UP) + "米");
        }

        if (!TextUtils.isEmpty(warmPrompt)) {
            // Fee lines go before any activity prompt. The result is written back into warmPrompt,
            // which checkData clears before each new attempt.
            warmPrompt = stringBuffer.toString() + "\n" + warmPrompt;
        } else {
            // With no activity notice, the dialog shows only the fee lines.
            warmPrompt = stringBuffer.toString();
        }

        // Only the positive button sends the withdrawal; cancel just closes the dialog, and the
        // fields stay set until the next checkData.
        AlertDialog dlg = new AlertDialog.Builder(_mActivity)
                .setTitle("提示")
                .setMessage(warmPrompt)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        doWithdraw();
                    }
                })
                .setNegativeButton("取消", null)
                .setCancelable(true)
                .create();
        dlg.show();

        // The buttons are looked up after show(), since AlertDialog creates them when the dialog
        // is shown.
        dlg.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
        dlg.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
    }

    @Subscribe
    public void onAddPayPwdSuccessEvent(AddPayPwdSuccessEvent event) {
        // Refreshes the cached user so the text watcher sees the new payment password state.
        user = AppContext.getUser_2();
    }

    /**
     * 删除银行卡，就重新获取数据
     */
    @Subscribe
    public void onDeleteBankCardEvent(BankCardDeleteEvent event) {
        // Refetches so a deleted card switches the screen back to the add-card row.
        doGetPrepare();
    }

    @Subscribe
    public void onDeleteBankCardEvent(BankCardCloseEvent event) {
        // After a 10 ms delay, hides the keyboard and then pops this fragment; the back arrow also
        // arrives here.
        binding.toolbar.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 隐藏软键盘
                InputUtil.hide(_mActivity, binding.etOmgMoney);
                pop();
            }
        }, 10);
    }

    @Subscribe
    public void onWithdrawalSuccessEvent(WithdrawalSuccessEvent event) {
        // doWithdraw posts this event itself, so every successful withdrawal refetches the
        // balances.
        doGetPrepare();
    }

    @Override
    public void onDestroyView() {
        // Matches the register call in initView, so the subscribers stop before binding is
        // released.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 提现
     */
    private void doWithdraw() {
        ((BaseActivity) _mActivity).showProgressDialog("兑换中...");
        // Built entirely from the state left by checkData: the card from prepare, pwd, money,
        // poundage and withholdingTax.
        WithdrawBody withdrawBody = new WithdrawBody();
        withdrawBody.setBcId(prepare.getBankCard().getId());
        withdrawBody.setPayPwd(pwd);
        withdrawBody.setManagerIncome(new BigDecimal(money));
        if (poundage != null && poundage.doubleValue() > 0) {
            // Rounded up to two places, so 10.005 is sent as 10.01. The dialog text uses the same
            // rounding for the same value.
            withdrawBody.setPoundage(poundage.setScale(2, BigDecimal.ROUND_UP));
        }
        if (withholdingTax > 0) {
            // Sent only when positive; BigDecimal.valueOf uses the double's decimal string form.
            withdrawBody.setWithholdingTax(BigDecimal.valueOf(withholdingTax));
        }

        HttpHelper.getHelper().httpsAppUserPost("api/point/withdrawal", HeaderHelper.getHeader(), withdrawBody, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (apiResult.getErrcode() == 0) {
                    // Posted before navigating, which triggers this fragment's own refetch of the
                    // prepare data.
                    EventBus.getDefault().post(new WithdrawalSuccessEvent());
                    // The response data is parsed as an int and passed to WithdrawalInfoFragment
                    // under the bank_card key.
                    long id = Integer.parseInt(apiResult.getData());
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
