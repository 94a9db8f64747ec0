/*
 * Lets the user confirm a phone number by SMS code before resetting a password. The code button
 * checks the number, starts a 60-second countdown and asks the server to send a code. The code
 * field's watcher sends the typed code for validation as soon as it reaches six characters. Two
 * flags carry state between these asynchronous steps: codeSent is set by a successful send and
 * codeValidated by a successful validation. The next button proceeds only when both local checks
 * pass and codeValidated is true, then hands phone and code to the password-update screen.
 */
package com.tn.omg.app.fragment.account;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.model.account.SmsValidate;
import com.tn.omg.net.ApiResult;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.utils.KeyboardUtils;
import com.tn.omg.utils.SmsCountDownTimer;
import com.tn.omg.utils.ToastUtils;
import com.tn.omg.utils.MessageUtils;

public class CheckPhoneFragment extends XXXFragment {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.btn_code)
    Button btn_code;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_code)
    EditText et_code;

    /**
     * phone and code cache the trimmed field text; code is refreshed only by the code field's
     * watcher, and phone only by isPhoneValid.
     */
    private String phone, code;
    private SmsCountDownTimer countDownTimer;//倒计时
    /**
     * Set only after the send request returns errcode 0; until then, typed codes are never sent
     * for validation and isCodeValid refuses.
     */
    private boolean codeSent = false;
    /**
     * Becomes true when the server accepts a six-character code, and is reset by any edit that
     * leaves a different length.
     */
    private boolean codeValidated = false;

    public CheckPhoneFragment() {
        super(R.layout.fragment_check_phone);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        toolbar.setTitle("验证手机");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity2.goBack();
            }
        });
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit re-reads the whole field, so a request goes out on every change that
                // leaves exactly six characters, for example typing the sixth digit or replacing
                // one digit in a full code.
                code = et_code.getText().toString().trim();
                if (code.length() == 6) {
                    if (codeSent) {
                        SmsValidate validate = new SmsValidate();
                        validate.setPhone(et_phone.getText().toString().trim());
                        validate.setValidateCode(et_code.getText().toString().trim());
                        ApiClient.getInstance().post("smsValidate@ValidateAction.action", AppContext.getToken(),
                                validate, new ApiCallback() {
                                    @Override
                                    public void onSuccess(ApiResult result) {
                                        // Only errcode 0 sets the flag; any other result, or
                                        // onError, leaves codeValidated as it was.
                                        if (result.getErrcode() == 0) {
                                            codeValidated = true;
                                        }
                                    }

                                    @Override
                                    public void onError(int errorCode) {

                                    }
                                });
                    }
                } else {
                    // Going below or above six characters drops any earlier server acceptance, so
                    // the next button cannot proceed on it.
                    codeValidated = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.btn_code, R.id.btn_next})
    public void onClick(View v) {
        KeyboardUtils.hide(activity2, activity2.getCurrentFocus());
        switch (v.getId()) {
            case R.id.btn_next:
                //验证手机号和验证码
                if (isPhoneValid() && isCodeValid()) {
                    // With &&, the code check and its error run only once the phone passes.
                    // codeValidated comes from the asynchronous request started in the watcher, so
                    // a tap before that response arrives shows the incorrect-code toast.
                    if (codeValidated) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("phone", et_phone.getText().toString().trim());
                        bundle.putSerializable("validateCode", et_code.getText().toString().trim());
                        activity2.startFragment(new UpdatePass4ForgotFragment(), bundle);
                        activity2.removeFragment(this);
                    } else {
                        ToastUtils.show("验证码不正确");
                    }
                }
                break;
            case R.id.btn_code:
                requestCode();
                break;
            default:
                break;
        }
    }

    /**
     * 获取短信验证码
     */
    private void requestCode() {
        KeyboardUtils.hide(activity2, et_phone);
        if (isPhoneValid()) {
            //启动倒计时
            countDownTimer = new SmsCountDownTimer(60000, 1000, btn_code);
            // A new timer is made on each request, running 60000 ms with 1000 ms ticks and given
            // btn_code to update. The button is then disabled, so it takes no further taps while
            // the send runs.
            countDownTimer.start();
            btn_code.setEnabled(false);
            sendSmsCode();
        }
    }

    /**
     * 验证手机号有效性
     */
    public boolean isPhoneValid() {
        boolean valid = false;
        // Only emptiness and a minimum of 11 characters are checked: 10 characters fail, while 11
        // or more pass with no digit check. The trimmed text is also stored in phone.
        phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            et_phone.requestFocus();
            et_phone.setError("请输入手机号");
        } else if (phone.length() < 11) {
            et_phone.requestFocus();
            et_phone.setError("请输入正确手机号");
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * 验证验证码有效性
     */
    public boolean isCodeValid() {
        boolean valid = false;
        // Checks run in order: a missing send is reported first as a message, then an empty code
        // (including null when the watcher never ran), then fewer than six characters. code is the
        // watcher's cached value and is not re-read here.
        if (!codeSent) {
            MessageUtils.show("请获取短信验证码");
        } else if (TextUtils.isEmpty(code)) {
            et_code.requestFocus();
            et_code.setError("请输入验证码");
        } else if (code.length() < 6) {
            et_code.requestFocus();
            et_code.setError("请输入正确验证码");
        } else {
            valid = true;
        }
        return valid;
    }

    private void sendSmsCode() {
        activity2.showProgressDialog("正在发送...");
        // The phone is read from the field at send time and passed as a query parameter.
        ApiClient.getInstance().get("retrievePwdSmsValidateCode@ValidateAction.action?phone=" + et_phone.getText().toString().trim(),
                new ApiCallback() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        activity2.dismissProgressDialog();
                        // The progress dialog is dismissed on every outcome. errcode 0 sets
                        // codeSent, which opens the validation path. 208103 stops the countdown
                        // and re-enables the button, and the phone field gets an error. Any other
                        // errcode leaves the countdown running and codeSent unchanged.
                        if (result.getErrcode() == 0) {
                            codeSent = true;
                            ToastUtils.show("验证码发送成功");
                        } else if (result.getErrcode() == 208103) {
                            btn_code.setText("重新获取");
                            btn_code.setEnabled(true);
                            countDownTimer.cancel();
                            et_phone.requestFocus();
                            et_phone.setError("该手机号未注册");
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        // On a transport error only the dialog is closed; the button stays
                        // disabled while the countdown runs.
                        activity2.dismissProgressDialog();
                    }

                });
    }
}
