/*
 * Second step of adding a bank card: shows the bank and card type of the card created in the
 * previous step, takes a phone number, and asks the server to validate it for that card. On
 * success it replaces itself with CheckBankPhoneFragment, passing the phone, the card id and the
 * forwarded "isTypeMain" origin code. A separate link opens the withdrawal protocol in a web view.
 */
package com.tn.omg.common.app.fragment.bank;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.WebViewFragment;
import com.tn.omg.common.databinding.FragmentBankAddPhoneBinding;
import com.tn.omg.common.enums.WebViewPageType;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.model.account.BankCard;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.InputUtil;

/**
 * @describe 绑定手机号
 */

public class AddBankPhoneFragment extends BaseFragment {
    FragmentBankAddPhoneBinding binding;
    private BankCard bankCard;
    private String phone;
    private int from = 0;

    public static AddBankPhoneFragment newInstance(Bundle bundle) {
        AddBankPhoneFragment fragment = new AddBankPhoneFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bank_add_phone, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        // The arguments must hold a BankCard under "bank_card", as AddBankFragment supplies;
        // without it the label line below fails.
        bankCard = (BankCard) getArguments().getSerializable("bank_card");
        from = getArguments().getInt("isTypeMain", 0);
        // Label is the bank name followed by the card type in brackets, e.g. bank "X" with type
        // "Y" shows "X(Y)".
        binding.tvType.setText(bankCard.getBankName() + "(" + bankCard.getCardType() + ")");
        binding.includeToolbar.toolbar.setTitle("添加银行卡信息");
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

        binding.tvProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toProtocol();
            }
        });
    }


    private void toProtocol() {
        Bundle bundle = new Bundle();
        WebPageType type = new WebPageType();
        type.setTitle(WebViewPageType.WITHDRAW_PROTOCAL.title);
        // The numeric enum id is converted to a String for setId by concatenation.
        type.setId("" + WebViewPageType.WITHDRAW_PROTOCAL.id);
        bundle.putSerializable("webPageType", type);
        nextFragment(WebViewFragment.newInstance(bundle));
    }

    private void checkData() {
        InputUtil.hide(_mActivity, binding.button);
        phone = binding.etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Snackbar.make(binding.button, "请输入手机号码", 2000).show();
            return;
        }
        // Only the length is checked: 11 characters pass, 10 or 12 show an error; no digit or
        // prefix check is made.
        if (phone.length() != 11) {
            Snackbar.make(binding.button, "请输入正确手机号", 2000).show();
        } else {
            // doSubmit reads the phone field set above, so it only runs after this check passes.
            doSubmit();
        }
    }


    private void doSubmit() {
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        RequestUrlParams params = new RequestUrlParams();
        params.put("phone", phone);
        // bcId is the server-assigned id of the card created in the previous step; a null id would
        // throw when unboxed.
        params.put("bcId", bankCard.getId().longValue());
        HttpHelper.getHelper().httpsAppUserGet("api/bankCard/validation", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                // A non-zero errcode only closes the dialog, keeping the user here to edit the
                // number.
                if (result.getErrcode() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", phone);
                    // Under "bank_card" this step passes just the id as a long, not the BankCard
                    // object the previous step passed under the same key.
                    bundle.putLong("bank_card", bankCard.getId());
                    bundle.putInt("isTypeMain", from);
                    startWithPop(CheckBankPhoneFragment.newInstance(bundle));
                }
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });
    }


}
