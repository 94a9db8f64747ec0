/*
 * Verifies a bank card by SMS or voice code sent to the card's phone, then replaces itself with
 * the bank card list. The arguments bundle supplies the phone number, the card id ("bank_card")
 * and an "isTypeMain" flag. An SMS request goes out as soon as the view is built. The SMS button
 * and the voice-code link each run their own 60-second countdown and send their own request, and a
 * rejected request resets that control. The typed code is posted with the card id. On errcode 0 a
 * toast is shown and this screen is replaced. Both timers are cancelled on detach.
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
import com.tn.omg.common.databinding.FragmentCheckBankPhoneBinding;
import com.tn.omg.common.model.account.BankCode;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.MyTimerCountDown;
import com.tn.omg.common.utils.T;

public class CheckBankPhoneFragment extends BaseFragment implements View.OnClickListener {

    FragmentCheckBankPhoneBinding binding;

    String phone;

    private long bankId;

    private String code;
    /**
     * Read from "isTypeMain" (default 0) and passed unchanged to BankCardFragment after a
     * successful check.
     */
    private int from = 0;

    /**
     * The timers live in fields so the reset helpers and onDetach can cancel them; timer drives
     * btnCode, videoTimer drives tvVideoCode.
     */
    private MyTimerCountDown timer;
    private MyTimerCountDown videoTimer;

    /**
     * The bundle must be non-null and hold a non-null "phone", because initViews reads it and runs
     * replaceAll on it; "bank_card" and "isTypeMain" fall back to 0 when absent.
     */
    public static CheckBankPhoneFragment newInstance(Bundle bundle) {
        CheckBankPhoneFragment instance = new CheckBankPhoneFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_check_bank_phone, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        from = getArguments().getInt("isTypeMain", 0);
        binding.includeToolbar.toolbar.setTitle("验证手机");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        phone = getArguments().getString("phone");
        bankId = getArguments().getLong("bank_card");
        // The regex matches 3+4+4 digits and hides the middle four, so "13812345678" is shown as
        // "138****5678"; a number with fewer than 11 consecutive digits is shown unmasked.
        binding.tvPhone.setText(phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        // The first SMS is sent as soon as the view is built, so the button starts disabled and
        // counting down.
        toCode();
        binding.btnCode.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        binding.tvVideoCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before any of the three actions runs.
        InputUtil.hide(_mActivity, binding.btnCode);
        if (v.getId() == R.id.btn_code) {
            toCode();
        } else if (v.getId() == R.id.btn_next) {
            doSubmit();
        } else if (v.getId() == R.id.tv_video_code) {
            // 60 000 ms in 1 000 ms ticks. A new timer is made on every click, and disabling the
            // link stops a second voice request while one is counting down.
            videoTimer = new MyTimerCountDown(60 * 1000, 1000, binding.tvVideoCode);
            videoTimer.start();
            binding.tvVideoCode.setEnabled(false);
            retrievePwdSmsValidateVideoCode(phone);
        }
    }

    private void doSubmit() {
        // The code is trimmed and then checked: empty input and input shorter than 4 characters
        // (e.g. "123") get a field error; "1234" or longer is submitted.
        code = binding.etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            binding.etCode.requestFocus();
            binding.etCode.setError("请输入验证码");
        } else if (code.length() < 4) {
            binding.etCode.requestFocus();
            binding.etCode.setError("请输入正确验证码");
        } else {
            BankCode bankCode = new BankCode();
            bankCode.setBcId(bankId);
            bankCode.setCode(code);
            // The request body is a BankCode carrying the card id as bcId and the typed code.
            HttpHelper.getHelper().httpsAppUserPost("api/bankCard/completeValidation",
                    HeaderHelper.getHeader(),
                    bankCode,
                    new ObjectHttpResponseHandler() {
                        @Override
                        public void onSuccess(ApiResult result) {
                            // Only errcode 0 acts. Any other errcode, and onFailed, leave the
                            // screen unchanged with no message.
                            if (result.getErrcode() == 0) {
                                T.l("添加成功");
                                Bundle bundle = new Bundle();
                                bundle.putInt("isTypeMain", from);
                                // startWithPop removes this screen as it opens the card list, so
                                // Back does not return to verification; the entry flag is
                                // forwarded.
                                startWithPop((BankCardFragment.newInstance(bundle)));
                            }
                        }

                        @Override
                        public void onFailed(int status) {

                        }
                    });
        }
    }

    /**
     * The countdown starts and the button is disabled before the request goes out, so repeated
     * taps cannot send duplicate SMS requests.
     */
    private void toCode() {
        InputUtil.hide(_mActivity, binding.etCode);
        timer = new MyTimerCountDown(60 * 1000, 1000, binding.btnCode);
        timer.start();
        binding.btnCode.setEnabled(false);
        retrievePwdSmsValidateCode(phone);
    }

    private void retrievePwdSmsValidateCode(String phone) {
        ((BaseActivity) _mActivity).showProgressDialog("正在发送...");
        // The check and regist query parameters are always sent as "false".
        HttpHelper.getHelper().httpsAppUserGet(
                String.format("api/user/requestSmsValidateCode?phone=%s&check=%s&regist=%s&version=4.3",
                        phone,
                        false,
                        false),
                HeaderHelper.getHeader(),
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        if (result.getErrcode() == 0) {
                            Snackbar.make(binding.etCode, "验证码发送成功", Snackbar.LENGTH_LONG).show();
                        } else {
                            Snackbar.make(binding.etCode, "短信发送失败", Snackbar.LENGTH_LONG).show();
                            // A non-zero errcode resets the button so the user can retry at once.
                            // Network failure only closes the dialog, and the countdown keeps
                            // running.
                            timerViewRecover();
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                    }
                });
    }

    private void retrievePwdSmsValidateVideoCode(String phone) {
        ((BaseActivity) _mActivity).showProgressDialog("正在发送...");
        HttpHelper.getHelper().httpsAppUserGet(
                String.format("api/user/requestVoiceValidateCode?phone=%s&check=%s&regist=%s&version=4.3",
                        phone,
                        false,
                        false),
                HeaderHelper.getHeader(),
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        if (result.getErrcode() == 0) {
                            Snackbar.make(binding.etCode, "验证码发送成功", Snackbar.LENGTH_LONG).show();
                        } else {
                            Snackbar.make(binding.etCode, "短信发送失败", Snackbar.LENGTH_LONG).show();
                            // Same recovery as the SMS path, applied to the voice-code link and
                            // its timer.
                            videoTimerViewRecover();
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                    }
                });
    }

    /**
     * Restores the SMS button's label and enabled state, moves focus to the code field and stops
     * the countdown.
     */
    private void timerViewRecover() {
        binding.btnCode.setText("获取验证码");
        binding.btnCode.setEnabled(true);
        binding.etCode.requestFocus();
        if (timer != null) {
            timer.cancel();
        }
    }

    private void videoTimerViewRecover() {
        binding.tvVideoCode.setText("获取语音验证码");
        binding.tvVideoCode.setEnabled(true);
        if (videoTimer != null) {
            videoTimer.cancel();
        }
    }

    /**
     * Cancelling stops ticks from touching views after the fragment is gone. Nulling the fields
     * lets the null checks in the reset helpers skip them.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (videoTimer != null) {
            videoTimer.cancel();
            videoTimer = null;
        }
    }
}
