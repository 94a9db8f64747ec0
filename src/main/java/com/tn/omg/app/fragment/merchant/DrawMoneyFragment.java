/*
 * Withdrawal screen for the logged-in merchant. initData fetches preparation data (bank card,
 * balance, royalty rate) into drawPrepare, and showDrawPrepare fills the card and balance views
 * and precomputes the largest amount whose fee still fits the balance. A text watcher on the
 * amount field keeps serviceFee and the fee label in step with the typed amount, and the
 * withdraw-all link and the insufficient-funds dialog fill in the precomputed maximum. submitDraw
 * checks the amount against drawPrepare and serviceFee and posts the withdrawal. On success it
 * reloads the preparation data, broadcasts an action and offers to open DrawMoneyInfoFragment for
 * the new record.
 */
package com.tn.omg.app.fragment.merchant;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.model.Merchant;
import com.tn.omg.model.merchart.BankCard;
import com.tn.omg.model.merchart.DrawMomeyBody;
import com.tn.omg.model.merchart.DrawMomeyRecord;
import com.tn.omg.model.merchart.DrawPrepare;
import com.tn.omg.net.ApiResult;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.utils.ImageLoader;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.KeyboardUtils;
import com.tn.omg.utils.MoneyUtils;
import com.tn.omg.utils.ToastUtils;

import okhttp3.Callback;

/**
 * 提现
 */
public class DrawMoneyFragment extends XXXFragment {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.img_bank)
    ImageView imgBank;

    @Bind(R.id.txt_bank)
    TextView txtBank;

    @Bind(R.id.txt_cartNum)
    TextView txtCartNum;

    @Bind(R.id.edt_amount)
    EditText edtAmount;

    @Bind(R.id.txt_amount)
    TextView txtAmount;

    @Bind(R.id.tv_royaltyRate)
    TextView tvRoyaltyRate;

    @Bind(R.id.ll_royaltyRate)
    LinearLayout llRoyaltyRate;

    @Bind(R.id.tv_royaltyRate0)
    TextView tv_royaltyRate0;

    /**
     * Set only by a successful prepare response and read by the watcher, submitDraw and
     * showDrawPrepare.
     */
    private DrawPrepare drawPrepare;
    /**
     * Taken from the logged-in user in initData; its id goes into the prepare query and the
     * withdrawal body.
     */
    private Merchant merchant;

    /**
     * Copied from drawPrepare; while it is null, submitDraw returns without doing anything.
     */
    private BankCard bankCard;

    /**
     * Fee text for the last parsable amount typed, written by the text watcher; submitDraw parses
     * it back to compare amount plus fee with the balance.
     */
    String serviceFee;

    // 可提现的最大金额
    private String maxAmountText;
    // 可提现的最大金额对应手续费金额
    private String maxRoyaltyText;

    /**
     * Parsed from the withdrawal response; the success dialog passes its id to the detail screen.
     */
    private DrawMomeyRecord drawRecord;

    public DrawMoneyFragment() {
        super(R.layout.fragment_merchart_drawmoney);
    }


    @Override
    public void initData() {
        // merchant must be set before loadDrawPrepare builds its query. The progress dialog is
        // opened here rather than inside loadDrawPrepare, so the reload after a withdrawal runs
        // without one, and both load callbacks close it.
        merchant = AppContext.getUser().getMerchant();
        activity2.showProgressDialog("请稍候...");
        loadDrawPrepare();
    }

    @Override
    public void initView() {
        toolbar.setTitle("我要提现");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity2.popFragment();
            }
        });

        toolbar.inflateMenu(R.menu.help);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Any item of the help menu opens HelpListFragment; returning false reports the
                // click as not consumed.
                activity2.startFragment(new HelpListFragment(), null);
                return false;
            }
        });

        edtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The field is read and trimmed instead of using s. Empty or unparseable text
                // returns early, so serviceFee and the label keep the values of the last valid
                // amount. Example: with royaltyRate 0.006, typing 500 gives a fee of 500 × 0.006 =
                // 3 before formatting.
                String strAmount = edtAmount.getText().toString().trim();
                if (!TextUtils.isEmpty(strAmount)) {
                    Double money;
                    try {
                        money = Double.parseDouble(strAmount);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // The same product is formatted twice, once into serviceFee and once for the
                    // label, so the two always agree.
                    serviceFee = MoneyUtils.format(money * drawPrepare.getRoyaltyRate());
                    tvRoyaltyRate.setText("平台服务费¥" + MoneyUtils.format(money * drawPrepare.getRoyaltyRate()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.txt_all, R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_all: // 全部提现
                // setText fires the text watcher, which recomputes serviceFee from maxAmountText.
                // The label is then overwritten with maxRoyaltyText, and the cursor is moved to
                // the end of the new text.
                edtAmount.setText(maxAmountText);
                edtAmount.setSelection(edtAmount.getText().toString().trim().length());
                tvRoyaltyRate.setText("平台服务费¥" + maxRoyaltyText);
                break;
            case R.id.btn_submit: // 提交
                KeyboardUtils.hideSoftInput(activity2, activity2.getCurrentFocus());
                submitDraw();
                break;
        }
    }

    /**
     * 加载提现准备信息
     */
    private void loadDrawPrepare() {
        // Requests preparation data for the merchant's id with the stored token, passing the
        // ApiCallback through a cast to okhttp3's Callback. A non-zero errcode or an error status
        // only closes the dialog, leaving drawPrepare and the views unchanged.
        ApiClient.getInstance().get(String.format("api/merchant/drawPrepare?merchantId=%s", merchant.getId()), AppContext.getToken(), (Callback) new ApiCallback() {
            @Override
            public void onResult(ApiResult apiResult) {
                activity2.closeProgressDialog();
                // 成功
                if (apiResult.getErrcode() == 0) {
                    drawPrepare = JsonUtils.parseObject(apiResult.getData(), DrawPrepare.class);
                    showDrawPrepare();
                }
            }

            @Override
            public void onError(int statusCode) {
                activity2.closeProgressDialog();
            }
        });
    }

    /**
     * Runs after every successful load, including the reload after each withdrawal, so the balance
     * and maximum amounts are recomputed each time.
     */
    private void showDrawPrepare() {
        bankCard = drawPrepare.getBankCard();
        // Without a card the message is shown both as a toast and in the bank name view, and the
        // icon and card number are hidden.
        if (bankCard != null) {
            ImageLoader.load(imgBank, bankCard.getIcon());
            txtBank.setText(bankCard.getName());
            txtCartNum.setText("尾号" + bankCard.getAccount() + "储蓄卡");
        } else {
            ToastUtils.show("您还没有银行卡信息，请联系客服完善！");
            txtBank.setText("您还没有银行卡信息，请联系客服完善！");
            imgBank.setVisibility(View.GONE);
            txtCartNum.setVisibility(View.GONE);
        }

        txtAmount.setText("可用余额" + MoneyUtils.format(drawPrepare.getBalance()));
        // Largest amount whose fee still fits: amount × (1 + rate) ≤ balance. Example: balance 101
        // and rate 0.01 give 101 / 1.01 = 100, and the next line gives a fee of 100 × 0.01 = 1,
        // totalling exactly 101.
        maxAmountText = MoneyUtils.format(drawPrepare.getBalance() / (1 + drawPrepare.getRoyaltyRate()));
        // The fee is computed from the formatted amount parsed back, so it matches the amount the
        // user is shown; this needs MoneyUtils.format to return text Double.parseDouble accepts.
        maxRoyaltyText = MoneyUtils.format(Double.parseDouble(maxAmountText) * drawPrepare.getRoyaltyRate());

        // The rate is shown as a percentage, so 0.006 becomes 0.6 before formatting.
        tv_royaltyRate0.setText("提现到银行卡，平台收取提成费率" + MoneyUtils.format(drawPrepare.getRoyaltyRate() * 100) + "%");

        // 显示布局
        findView(R.id.ll_parent).setVisibility(View.VISIBLE);
    }

    /**
     * Checks in order: a missing card or empty or unparseable input does nothing, and amounts
     * below 1 or above the balance show toasts. An amount that fits on its own but not together
     * with serviceFee opens the insufficient dialog; otherwise the request is posted. Example:
     * balance 100, rate 0.01 and amount 100 give a fee of 1, and 101 > 100 opens the dialog.
     */
    private void submitDraw() {
        if (bankCard != null) {
            String strAmount = edtAmount.getText().toString().trim();
            if (!TextUtils.isEmpty(strAmount)) {
                Double money;
                try {
                    money = Double.parseDouble(strAmount);
                } catch (NumberFormatException e) {
                    return;
                }
                if (money < 1) {
                    ToastUtils.show("提款金额不能小于1元");
                } else if (money > drawPrepare.getBalance()) {
                    ToastUtils.show("余额不足");
                } else if (money + Double.parseDouble(serviceFee) > drawPrepare.getBalance()) {
                    showInsufficientDialog(serviceFee);
                } else {
                    // Only amount, card id and merchant id are sent; the fee is not part of the
                    // body.
                    DrawMomeyBody body = new DrawMomeyBody();
                    body.setAmount(money);
                    body.setBankCardId(bankCard.getId());
                    body.setMerchantId(merchant.getId());

                    activity2.showProgressDialog("正在提交...");
                    ApiClient.getInstance().post("api/merchant/withdrawal", AppContext.getToken(), body, new ApiCallback() {
                        @Override
                        public void onResult(ApiResult apiResult) {
                            activity2.closeProgressDialog();
                            // 成功
                            if (apiResult.getErrcode() == 0) {
                                // Reloads the balance and maximums so the next withdrawal is
                                // checked against the new balance.
                                loadDrawPrepare();

                                drawRecord = JsonUtils.parseObject(apiResult.getData(), DrawMomeyRecord.class);
                                // 更新金额发生了变化
                                Intent intent = new Intent("com.tn.omg.marchert.DRAWMONEY_SUCCESS");
                                // The broadcast carries only its action, with no extras.
                                activity2.sendBroadcast(intent);

                                // 清空输入
                                edtAmount.setText("");
                                // Clearing the field fires the watcher, which ignores empty text,
                                // so the fee label is reset to 0 explicitly.
                                tvRoyaltyRate.setText("平台服务费¥" + 0);
                                // 跳转到转账申请成功
                                showSuccessDialog();
                            }
                        }

                        @Override
                        public void onError(int statusCode) {
                            activity2.closeProgressDialog();
                        }
                    });
                }
            }
        }
    }

    private void showSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity2);
        builder.setMessage("转账申请成功，24小时内到账");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Bundle bundle = new Bundle();
                // DrawMoneyInfoFragment reads this key with getLong, so the record id has to be
                // stored as a long value under "record".
                bundle.putSerializable("record", drawRecord.getId());
                activity2.startFragment(new DrawMoneyInfoFragment(), bundle);
            }
        });
        builder.create().show();
    }

    private void showInsufficientDialog(String royalty) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity2);
        // royalty is the fee for the amount just rejected, and maxAmountText is the maximum
        // prepared in showDrawPrepare.
        builder.setMessage("剩余零钱不足以支付平台费用¥" + royalty + "\n当前最大可提现金额为¥" + maxAmountText);
        builder.setPositiveButton("全部提现", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // As with the withdraw-all link, setText updates serviceFee through the watcher
                // before the label is set to maxRoyaltyText.
                edtAmount.setText(maxAmountText);
                tvRoyaltyRate.setText("平台服务费¥" + maxRoyaltyText);
            }
        });
        // A null listener only dismisses the dialog, leaving the typed amount in place.
        builder.setNegativeButton("取消", null);
        builder.setCancelable(true);
        builder.create().show();
    }
}
