/*
 * Lets the user withdraw points to a bank card, loading balances and fee rates from the server and
 * submitting one withdrawal. initView registers for EventBus events, shows a progress dialog and
 * calls doGetPrepare. A successful response is stored in prepare and passed to showData, which
 * fills the card views and sets the balance and rate fields. On submit, checkData reads those
 * fields and validates the input. It then computes the fee and tax and either asks for
 * confirmation in showDialogTex or calls doWithdraw directly. A successful withdrawal posts
 * WithdrawalSuccessEvent, which this fragment also receives, so prepare is fetched again.
 */
package com.tn.omg.common.app.fragment.point;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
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
import com.tn.omg.common.app.fragment.enums.ShopManagerTypeEnum;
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

public class WithdrawalPrepareFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Used from initView onward, so initView must run after the inflate in onCreateView.
     */
    FragmentWithdrawalPrepareBinding binding;
    /**
     * Server response from doGetPrepare; it stays null until a fetch succeeds, and checkData
     * refuses to submit while it is null.
     */
    WithdrawPrepare prepare;
    /**
     * Amount truncated to two decimals by checkData and sent unchanged by doWithdraw.
     */
    private BigDecimal money;
    private String pwd;
    /**
     * Loaded in initView and reloaded when a pay password is added; its shop manager type decides
     * the multiple-of-100 rule.
     */
    private User user;
    /**
     * Sum of poundageAmount and poundageRecommend, rounded up to cents; it is only sent when it is
     * above zero.
     */
    private BigDecimal poundage = BigDecimal.valueOf(0);
    /**
     * Fee on the part of the amount above the recommend-income balance, at poundagePoint percent.
     */
    private BigDecimal poundageAmount = BigDecimal.valueOf(0);
    /**
     * Fee on the part of the amount covered by the recommend-income balance, at
     * poundageRecommendIncome percent.
     */
    private BigDecimal poundageRecommend = BigDecimal.valueOf(0);
    /**
     * Percentage rate, not a fraction: checkData divides it by 100. showData sets it from the
     * activity rate or from the general poundage rate.
     */
    private BigDecimal poundagePoint;
    private BigDecimal poundageRecommendIncome;
    /**
     * Balance available for withdrawal minus the amount locked by pending payments.
     */
    private BigDecimal canCarryPoint;
    private BigDecimal recommendIncomeCanCarryPoint;
    /**
     * Sum of both balances; it stays null if canCarryPoint was never set, and checkData then
     * treats it as zero.
     */
    private BigDecimal canCarryPointTotal;
    /**
     * Set in showData from the recommend-income activity end time; the default true keeps the
     * activity prompts hidden until data arrives.
     */
    private boolean whether = true;
    /**
     * Same as whether, but for the point activity end time; it controls retraceWarmPrompt.
     */
    private boolean retraceWhether = true;
    /**
     * Activity text for the confirmation dialog; showDialogTex overwrites it with the complete
     * dialog message.
     */
    private String warmPrompt;
    private String retraceWarmPrompt;
    /**
     * Only assigned when the server rate is above zero, and compared with zero before it is shown
     * or sent.
     */
    private double withholdingTax;

    public static WithdrawalPrepareFragment newInstance() {
        WithdrawalPrepareFragment fragment = new WithdrawalPrepareFragment();
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflated before initView because initView reads the binding's views.
        binding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_withdrawal_prepare, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    @Override
    public void onClick(View v) {
        // Both the existing-card row and the add-card row open the same card screen with a null
        // argument; only the visible row has a listener.
        if (v.getId() == binding.llHasCard.getId()) {
            start(BankCardFragment.newInstance(null));
        } else if (v.getId() == binding.rlNoCard.getId()) {
            start(BankCardFragment.newInstance(null));
        } else if (v.getId() == binding.submitButton.getId()) {
            // The keyboard is hidden first so it does not cover the Snackbar or dialog that
            // follow.
            InputUtil.hide(_mActivity, binding.etOmgMoney);
            checkData();
        } else if (v.getId() == binding.tvEdit.getId()) {
            Bundle bundle = new Bundle();
            WebPageType wpt = new WebPageType();
            wpt.setTitle(WebViewPageType.WITHDRAW_NOTICE.title);
            // The enum id is turned into a string by concatenation because WebPageType stores it
            // as text.
            wpt.setId(WebViewPageType.WITHDRAW_NOTICE.id + "");
            bundle.putSerializable("webPageType", wpt);
            start(WebViewFragment.newInstance(bundle));
        }
    }

    /**
     * Runs the checks in order and stops at the first failure with a Snackbar. The checks are:
     * data loaded, card present, amount entered, multiple-of-100 rule, balance, then password.
     * After them it computes fees and prompts before any submission.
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
            Snackbar
                    .make(binding.etOmgMoney, String.format("请输入%s", AppContext.getContext().getString(R.string.PayPoint_withdrawal_can)), 2000)
                    .show();
            return;
        }
        // Extra decimals are dropped, not rounded: "123.456" becomes 123.45.
        money = new BigDecimal(moneyStr).setScale(2, BigDecimal.ROUND_DOWN);
        if (user != null) {
            // A user with no shop manager type, or any type other than merchant, must enter whole
            // hundreds. For example 250 leaves remainder 50 and is rejected, while 300.00 passes
            // because compareTo ignores scale.
            if (user.getShopManagerType() == null
                    || user.getShopManagerType() != ShopManagerTypeEnum.MERCHANT.value()) {
                if (money.remainder(new BigDecimal(100)).compareTo(new BigDecimal(0)) != 0) {
                    Snackbar.make(binding.etOmgMoney, "只能提100的整数倍", 2000).show();
                    return;
                }
            }
        }
        // The limit is the total rounded up to cents, so a total of 99.991 becomes 100.00 and
        // allows a withdrawal of 100.
        if (money.compareTo((canCarryPointTotal == null ? new BigDecimal(0) : canCarryPointTotal)
                .setScale(2, BigDecimal.ROUND_UP)) == 1) {
            Snackbar
                    .make(binding.etOmgMoney, String.format("%s不足！", AppContext.getContext().getString(R.string.PayPoint_withdrawal_can)), 2000)
                    .show();
            return;
        }
        pwd = binding.etOmgPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            Snackbar.make(binding.etOmgMoney, "请输入支付密码", 2000).show();
            return;
        } else if (pwd.length() < 6) {
            Snackbar.make(binding.etOmgMoney, "请输入正确的支付密码", 2000).show();
            return;
        }
        // 每次提交都重算：上一次（已取消的）手续费和提示不留下
        poundageAmount = poundageRecommend = BigDecimal.valueOf(0);
        warmPrompt = retraceWarmPrompt = null;
        // Fees are computed only when poundagePoint is set and either rate is above zero;
        // otherwise both parts stay zero from the reset above.
        if (poundagePoint != null && (poundagePoint.doubleValue() > 0
                || (poundageRecommendIncome != null && poundageRecommendIncome.doubleValue() > 0))) {
            // With a recommend-income balance, that balance is charged first at its own rate and
            // only the excess is charged at poundagePoint. Dividing by 100 always terminates, so
            // divide needs no rounding mode.
            if (recommendIncomeCanCarryPoint != null
                    && recommendIncomeCanCarryPoint.doubleValue() > 0) {
                if (money.compareTo(recommendIncomeCanCarryPoint) == 1) {
                    // Example: money 1000, recommend balance 300, poundagePoint 2 and recommend
                    // rate 1 give dePoundage 700. poundageAmount is then 14 and poundageRecommend
                    // is 3, for a total of 17.00.
                    BigDecimal dePoundage = money.subtract(
                            recommendIncomeCanCarryPoint == null ? new BigDecimal(0)
                                    : recommendIncomeCanCarryPoint);
                    poundageAmount = dePoundage.multiply(
                            poundagePoint.divide(new BigDecimal(100)));
                    poundageRecommend = recommendIncomeCanCarryPoint.multiply(
                            poundageRecommendIncome.divide(new BigDecimal(100)));
                    // The activity wording appears only while whether is false and the recommend
                    // balance is positive. It states that balance rounded up to cents and its
                    // rate, or says that part is free when the rate is zero.
                    if (!whether) {
                        if (recommendIncomeCanCarryPoint != null
                                && recommendIncomeCanCarryPoint.doubleValue() > 0) {
                            if (poundageRecommendIncome.doubleValue() > 0) {
                                warmPrompt = String.format("活动期间，其中%s店长收益提现的手续费为%s%%",
                                        ("" + recommendIncomeCanCarryPoint.setScale(2,
                                                BigDecimal.ROUND_UP)),
                                        ("" + poundageRecommendIncome.setScale(2,
                                                BigDecimal.ROUND_UP)));
                            } else {
                                warmPrompt = String.format("活动期间，其中%s店长收益提现免手续费",
                                        ("" + recommendIncomeCanCarryPoint.setScale(2,
                                                BigDecimal.ROUND_UP)));
                            }
                        }
                    } else {
                        warmPrompt = null;
                    }
                    // Describes the retrace part (the excess over the recommend balance) at
                    // poundagePoint percent, only while retraceWhether is false.
                    if (!retraceWhether && dePoundage.doubleValue() > 0) {
                        retraceWarmPrompt = String
                                .format("%s折返收益提现的手续费为%s%%", ("" + dePoundage),
                                        ("" + poundagePoint.setScale(2,
                                                BigDecimal.ROUND_UP)));
                    }
                } else {
                    // The whole amount fits in the recommend balance, so poundageAmount stays
                    // zero. For example, money 200 at rate 1 gives 2.00.
                    poundageRecommend = money.multiply(
                            poundageRecommendIncome.divide(new BigDecimal(100)));
                    if (!whether) {
                        if (poundageRecommendIncome.doubleValue() > 0) {
                            warmPrompt = String.format("活动期间，其中%s店长收益提现的手续费为%s%%",
                                    money.toString(), ("" + poundageRecommendIncome.setScale(2,
                                            BigDecimal.ROUND_UP)));
                        } else {
                            warmPrompt = String
                                    .format("活动期间，其中%s店长收益提现免手续费", money.toString());
                        }
                    }
                }
            } else {
                // With no recommend balance, the whole amount is charged at poundagePoint and no
                // activity wording is shown.
                poundageAmount = money
                        .multiply(poundagePoint.divide(new BigDecimal(100)));
                warmPrompt = null;
                retraceWarmPrompt = null;
            }
        }
        if (prepare.getWithholdingTaxRate() != null && prepare.getWithholdingTaxRate().doubleValue()
                > 0) {
            // The tax is the rate as a percentage of the truncated amount, rounded to cents and
            // held as a double. For example, 1000 at a rate of 20 gives 200.0.
            withholdingTax = money.multiply(
                    prepare.getWithholdingTaxRate().divide(new BigDecimal(100)))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        // Rounded up, so a fee of 14.001 plus 3 becomes 17.01.
        poundage = poundageAmount.add(poundageRecommend).setScale(2, BigDecimal.ROUND_UP);
        // Any fee or tax needs the user's confirmation first; with neither, the withdrawal is sent
        // at once.
        if ((poundage.doubleValue() > 0) || (withholdingTax > 0)) {
            showDialogTex();
        } else {
            doWithdraw();
        }
    }

    /**
     * Fetches balances, card and rates with type 1. The progress dialog is closed in both
     * callbacks, but prepare and the views change only when errcode is 0. On failure the last
     * prepare is kept, or null before the first success.
     */
    private void doGetPrepare() {
        RequestUrlParams params = new RequestUrlParams();
        params.put("type", 1);
        HttpHelper.getHelper()
                .httpsAppUserGet("api/point/withdrawal/prepare", HeaderHelper.getHeader(),
                        params,
                        new ObjectHttpResponseHandler() {
                            @Override
                            public void onSuccess(ApiResult result) {
                                ((BaseActivity) _mActivity).closeProgressDialog();
                                if (result.getErrcode() == 0) {
                                    prepare = JsonUtil
                                            .toObject(result.getData(), WithdrawPrepare.class);
                                    showData();
                                }
                            }

                            @Override
                            public void onFailed(int status) {
                                ((BaseActivity) _mActivity).closeProgressDialog();
                            }
                        });
    }

    private void initView() {
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        binding.tvTitle.setText("提现");
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button does not pop directly; it posts BankCardCloseEvent, and the
                // handler below hides the keyboard and pops.
                EventBus.getDefault().post(new BankCardCloseEvent());
            }
        });
        binding.tvEdit.setOnClickListener(this);
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        doGetPrepare();
        user = AppContext.getUser_2();
        // The watcher is only added for users without a pay password. It re-checks on every
        // keystroke, so once AddPayPwdSuccessEvent refreshes user, typing no longer shows the
        // dialog.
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
        // The hint matches the rule in checkData: merchants may enter any amount, everyone else
        // whole hundreds.
        if (user != null && user.getShopManagerType() != null
                && user.getShopManagerType() == ShopManagerTypeEnum.MERCHANT.value()) {
            binding.tilMoney.setHint("请输入提现金额");
        } else {
            binding.tilMoney.setHint("请输入100的整数倍");
        }
    }

    /**
     * Fills the views from prepare and sets the balance and rate fields that checkData later
     * reads. It must run before a submission can compute fees.
     */
    private void showData() {
        if (prepare.getBankCard() == null) {
            binding.rlNoCard.setVisibility(View.VISIBLE);
            binding.llHasCard.setVisibility(View.GONE);
            binding.rlNoCard.setOnClickListener(this);
        } else {
            binding.rlNoCard.setVisibility(View.GONE);
            binding.llHasCard.setVisibility(View.VISIBLE);
            binding.tvBankName.setText(prepare.getBankCard().getBankName());
            binding.tvBankCard.setText(prepare.getBankCard().getAccount());
            Glide.with(_mActivity).load(prepare.getBankCard().getBank().getIcon())
                    .into(binding.imgBank);
            binding.llHasCard.setOnClickListener(this);
        }
        // Each balance has its locked amount subtracted, with null treated as zero. The recommend
        // balance is only computed when the main balance is present.
        if (prepare.getCanCarryPoint() != null) {
            canCarryPoint = prepare.getCanCarryPoint()
                    .subtract(prepare.getLockedPayingCanCarryPoint() == null ? new BigDecimal(0)
                            : prepare.getLockedPayingCanCarryPoint());
            if (prepare.getRecommendIncomeCanCarryPoint() != null) {
                recommendIncomeCanCarryPoint = prepare.getRecommendIncomeCanCarryPoint()
                        .subtract(
                                prepare.getLockedPayingRecommendIncomeCanCarryPoint() == null ?
                                        new BigDecimal(0)
                                        : prepare.getLockedPayingRecommendIncomeCanCarryPoint());
            }
            canCarryPointTotal = canCarryPoint
                    .add(recommendIncomeCanCarryPoint == null ? new BigDecimal(0)
                            : recommendIncomeCanCarryPoint);
            // The display rounds up to cents, matching the limit used in checkData.
            binding.tvCanUsePoint.setText("" + canCarryPointTotal.setScale(2, BigDecimal.ROUND_UP));
        } else {
            // canCarryPointTotal is left as it was here, so before any data it stays null and
            // checkData treats the limit as zero.
            binding.tvCanUsePoint.setText("0");
        }
        binding.tvPoundage.setVisibility(View.VISIBLE);
        if (prepare.getPoundageRate() != null) {
            binding.tvPoundage.setText(String.format("填写%s(提取%s%%手续费)",
                    AppContext.getContext().getString(R.string.PayPoint_withdrawal),
                    MyUtils.getBigDecimalVal(prepare.getPoundageRate())));
        }
        // With an end time, the recommend rate comes from the activity field whether or not the
        // activity is over. Without one, it falls back to the general poundage rate.
        if (prepare.getRecommendIncomeWithdrawalActivityEndTime() != null) {
            poundageRecommendIncome = prepare.getPoundageRecommendIncome();
            String time = DateUtil
                    .getDateTime(prepare.getRecommendIncomeWithdrawalActivityEndTime());
            String format = "yyyy-MM-dd HH:mm:ss";
            whether = DateUtil.isCurrentLarge(time, format);
            if (!whether) {
                if (recommendIncomeCanCarryPoint != null
                        && recommendIncomeCanCarryPoint.doubleValue() > 0) {
                    binding.tvMarkedWords.setVisibility(View.VISIBLE);
                    String s;
                    if (poundageRecommendIncome != null && poundageRecommendIncome.doubleValue()
                            > 0) {
                        s = String.format("活动期间，其中%s为店长收益提现的手续费为%s%%",
                                MyUtils.getBigDecimalVal(recommendIncomeCanCarryPoint),
                                MyUtils.getBigDecimalVal(poundageRecommendIncome));
                    } else {
                        s = String.format("活动期间，其中%s为店长收益提现免手续费",
                                MyUtils.getBigDecimalVal(recommendIncomeCanCarryPoint));
                    }
                    binding.tvMarkedWords.setText(s);
                } else {
                    binding.tvMarkedWords.setVisibility(View.GONE);
                }
            } else {
                binding.tvMarkedWords.setVisibility(View.GONE);
            }
        } else {
            poundageRecommendIncome = prepare.getPoundageRate();
            binding.tvMarkedWords.setVisibility(View.GONE);
        }
        // With an end time and retraceWhether false, poundagePoint takes the activity rate and the
        // label switches to the original-fee wording. In every other case poundagePoint falls back
        // to the general poundage rate.
        if (prepare.getPointWithdrawalActivityEndTime() != null) {
            poundagePoint = prepare.getPoundagePoint();
            String time = DateUtil.getDateTime(prepare.getPointWithdrawalActivityEndTime());
            String format = "yyyy-MM-dd HH:mm:ss";
            retraceWhether = DateUtil.isCurrentLarge(time, format);
            if (!retraceWhether) {
                if (canCarryPoint != null && canCarryPoint.doubleValue() > 0) {
                    binding.tvMarkedWordsRetrace.setVisibility(View.VISIBLE);
                    String s;
                    if (poundagePoint != null && poundagePoint.doubleValue() > 0) {
                        s = String.format("活动期间，其中%s为折返收益提现的手续费为%s%%",
                                MyUtils.getBigDecimalVal(canCarryPoint),
                                MyUtils.getBigDecimalVal(poundagePoint));
                    } else {
                        s = String.format("活动期间，其中%s为折返收益免手续费",
                                MyUtils.getBigDecimalVal(canCarryPoint));
                    }
                    binding.tvMarkedWordsRetrace.setText(s);
                } else {
                    binding.tvMarkedWordsRetrace.setVisibility(View.GONE);
                }
                binding.tvPoundage.setText(String.format("填写%s(提取%s%%原始手续费)",
                        AppContext.getContext().getString(R.string.PayPoint_withdrawal),
                        MyUtils.getBigDecimalVal(prepare.getPoundageRate())));
            } else {
                poundagePoint = prepare.getPoundageRate();
                binding.tvMarkedWordsRetrace.setVisibility(View.GONE);
            }
        } else {
            poundagePoint = prepare.getPoundageRate();
            binding.tvMarkedWordsRetrace.setVisibility(View.GONE);
        }
    }

    /**
     * Non-cancelable prompt to set a pay password; "cancel" does nothing, and confirming opens
     * phone verification with IsLoginPass false.
     */
    private void showDialog() {
        new OrderDialogBuilder(_mActivity)
                .title("温馨提示")
                .message("您还没有设置支付密码")
                .cancelText("取消")
                .sureText("去设置")
                .setCancelable(false)
                .setCancelOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("IsLoginPass", false);
                        start(CheckPhoneFragment.newInstance(bundle));
                    }
                })
                .build()
                .show();
    }

    /**
     * Builds the message with tax and fee lines first and the activity text after a newline. If
     * both prompts exist, retraceWarmPrompt is joined with a comma. If only the retrace prompt
     * exists, it is prefixed with the activity wording. Confirming submits; cancelling leaves the
     * inputs as they are.
     */
    private void showDialogTex() {
        StringBuffer b = new StringBuffer();
        if (withholdingTax > 0) {
            b.append("代扣税费:" + withholdingTax + "米\n");
        }
        if (poundage.doubleValue() > 0) {
            b.append("手续费:" + poundage.setScale(2, BigDecimal.ROUND_UP) + "米");
        }
        if (!TextUtils.isEmpty(warmPrompt)) {
            warmPrompt = b.toString() + "\n" + warmPrompt;
            if (!TextUtils.isEmpty(retraceWarmPrompt)) {
                warmPrompt = warmPrompt + "," + retraceWarmPrompt;
            }
        } else if (!TextUtils.isEmpty(retraceWarmPrompt)) {
            warmPrompt = b.toString() + "\n活动期间，其中" + retraceWarmPrompt;
        } else {
            warmPrompt = b.toString();
        }
        new OrderDialogBuilder(_mActivity)
                .title("温馨提示")
                .message(warmPrompt)
                .cancelText("取消")
                .sureText("确定")
                .setCancelable(false)
                .setCancelOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doWithdraw();
                    }
                })
                .build()
                .show();
    }

    /**
     * Reloads user so the text watcher in initView stops prompting once a pay password exists.
     */
    @Subscribe
    public void onAddPayPwdSuccessEvent(AddPayPwdSuccessEvent event) {
        user = AppContext.getUser_2();
    }

    /**
     * A removed card changes prepare, so it is fetched again and showData switches to the add-card
     * row if needed.
     */
    @Subscribe
    public void onDeleteBankCardEvent(BankCardDeleteEvent event) {
        doGetPrepare();
    }

    @Subscribe
    public void onDeleteBankCardEvent(BankCardCloseEvent event) {
        // Delayed by 10 ms before the keyboard is hidden and the fragment popped.
        binding.toolbar.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputUtil.hide(_mActivity, binding.etOmgMoney);
                pop();
            }
        }, 10);
    }

    /**
     * Posted by doWithdraw itself, so a successful withdrawal refreshes the balances shown here.
     */
    @Subscribe
    public void onWithdrawalSuccessEvent(WithdrawalSuccessEvent event) {
        doGetPrepare();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Sends the card id, password and truncated amount; fee and tax are added only when above
     * zero. The card is read from prepare, which checkData has already confirmed is present.
     */
    private void doWithdraw() {
        ((BaseActivity) _mActivity).showProgressDialog("提现中...");
        WithdrawBody body = new WithdrawBody();
        body.setBcId(prepare.getBankCard().getId());
        body.setPayPwd(pwd);
        body.setPoint(money);
        if (poundage.doubleValue() > 0) {
            body.setPoundage(poundage.setScale(2, BigDecimal.ROUND_UP));
        }
        if (withholdingTax > 0) {
            // The tax is sent as a decimal amount in cents.
            body.setWithholdingTax(
                    BigDecimal.valueOf(withholdingTax).setScale(2, BigDecimal.ROUND_HALF_UP));
        }
        HttpHelper.getHelper().httpsAppUserPost("api/point/withdrawal",
                HeaderHelper.getHeader(), body, new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        if (result.getErrcode() == 0) {
                            // Both inputs are cleared so the same amount and password are not
                            // submitted again.
                            binding.etOmgMoney.setText("");
                            binding.etOmgPwd.setText("");
                            EventBus.getDefault().post(new WithdrawalSuccessEvent());
                            // The response data is parsed as an int and widened to long, then
                            // passed under the "bank_card" key to the detail screen.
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
