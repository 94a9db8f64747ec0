/*
 * Collects a cardholder name and card number, checks them locally, and posts them to the server to
 * create a bank card. On success it hands the created card to the phone-binding step and removes
 * itself from the stack. While the view is built it also fetches the banks that support withdrawal
 * and lists their names in a text view. The "isTypeMain" origin value is read from the arguments
 * on creation and passed on unchanged, so later steps know which withdrawal screen to return to.
 * checkData must run before doSubmit, because it fills the name and account fields that the
 * request reads.
 */
package com.tn.omg.common.app.fragment.bank;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentBankAddBinding;
import com.tn.omg.common.model.account.Bank;
import com.tn.omg.common.model.account.BankCard;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.JsonUtil;

import java.util.List;

/**
 * @describe 添加银行卡
 */

public class AddBankFragment extends BaseFragment {
    FragmentBankAddBinding binding;
    private String name;
    private String account;
    private BankCard bankCard;
    /**
     * Origin code forwarded to AddBankPhoneFragment; BankCardFragment maps 0, 1 and 2 to its three
     * withdrawal screens.
     */
    private int from = 0;

    public static AddBankFragment newInstance(Bundle bundle) {
        AddBankFragment fragment = new AddBankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bank_add, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        // getArguments() is read without a null check, so newInstance must receive a non-null
        // bundle; a missing key gives 0.
        from = getArguments().getInt("isTypeMain", 0);
        // The supported-bank request is asynchronous: the toolbar and listeners are set up while
        // it is in flight, and its callback writes only to tvBank.
        doGetSupportBanks();
        binding.includeToolbar.toolbar.setTitle("添加银行卡");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkData();
            }
        });
        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    private void checkData() {
        InputUtil.hide(_mActivity, binding.button);
        name = binding.etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Snackbar.make(binding.button, "请输入持卡人姓名", 2000).show();
            return;
        }
        account = binding.etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            Snackbar.make(binding.button, "请输入卡号", 2000).show();
            return;
        }
        // Only the length of the trimmed text is checked: a 16-character number passes, while 14
        // or 20 characters are rejected; digits are not verified here.
        if (account.length() < 15 || account.length() > 19) {
            Snackbar.make(binding.button, "请输入正确卡号", 2000).show();
            return;
        }
        doSubmit();
    }

    private void doSubmit() {
        // The current time in milliseconds is joined to the user id with a dot to form the
        // argument for HeaderHelper.getHeader.
        long time = System.currentTimeMillis();
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        // A new card carrying only account and name is posted; the card passed on is parsed from
        // the response, not this one.
        BankCard card = new BankCard();
        card.setAccount(account);
        card.setName(name);
        HttpHelper.getHelper().httpsAppUserPost("api/bankCard/add", HeaderHelper.getHeader(AppContext.getUser_2().getId() + "." + time), card, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                // A non-zero errcode only closes the dialog, leaving the user on this form with
                // their input intact.
                if (result.getErrcode() == 0) {
                    BankCard card = JsonUtil.toObject(result.getData(), BankCard.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bank_card", card);
                    // The server's card is forwarded because AddBankPhoneFragment reads its id,
                    // bank name and card type.
                    bundle.putInt("isTypeMain", from);
                    // startWithPop removes this form from the back stack, so backing out of the
                    // phone step does not return here.
                    startWithPop(AddBankPhoneFragment.newInstance(bundle));
                }
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });
    }

    private void showDialog() {
        AlertDialog dialog = new AlertDialog.Builder(_mActivity)
                .setTitle("持卡人说明")
                .setMessage("为保证账户资金安全，只能绑定用户本人的银行卡")
                .setPositiveButton("知道了", null)
                .setCancelable(true)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
    }

    private void doGetSupportBanks() {
        HttpHelper.getHelper().httpsAppUserGet("api/bank/listSupportWithdrawBank", HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {

            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    List<Bank> banks = JsonUtil.toList(result.getData(), Bank.class);
                    if (banks != null) {
                        StringBuffer buffer = new StringBuffer();
                        // Names are joined with commas and no trailing separator: banks A, B and C
                        // give "A,B,C"; an empty list leaves only the prefix text.
                        for (int i = 0; i < banks.size(); i++) {
                            Bank bank = banks.get(i);
                            if (i == 0) {
                                buffer.append(bank.getName());
                            } else {
                                buffer.append("," + bank.getName());
                            }
                        }
                        binding.tvBank.setText("目前支持" + buffer.toString());
                    }
                }
            }

            // On failure nothing is shown and tvBank keeps its layout text.
            @Override
            public void onFailed(int status) {

            }
        });
    }
}
