/*
 * Second step of the phone change: sends a verification code to the number passed in and submits
 * the change once a typed code has been validated. initViews reads the "phone" argument and calls
 * toCode at its end, so an SMS request and a countdown start as soon as the view is built. When
 * the input reaches exactly 4 characters, the text watcher posts it for validation and sets
 * codeIsRight on an errcode 0 reply. Any other length clears the flag. The next button needs both
 * checkCode and codeIsRight before doChangePhone runs. The voice-code link follows the same
 * request-and-countdown pattern with its own timer. Each failed request resets its own control.
 */
package com.tn.omg.common.app.fragment.account;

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

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentUpdatePhoneCodeBinding;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.account.ChangePhoneRequestBody;
import com.tn.omg.common.model.request.SmsValidate;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.MyTimerCountDown;

public class UpdatePhoneVcodeFragment extends BaseFragment implements View.OnClickListener {
    private User user;
    private String code;
    /**
     * Set only from the asynchronous validation reply, so pressing next before that reply arrives
     * shows the wrong-code snackbar even for a correct code.
     */
    private boolean codeIsRight = false;
    /**
     * timer drives btnCode and videoTimer drives tvVideoCode; each is rebuilt on every request,
     * and both are cancelled in onDetach.
     */
    private MyTimerCountDown timer;
    private MyTimerCountDown videoTimer;
    String phone = "";

    FragmentUpdatePhoneCodeBinding binding;

    public static UpdatePhoneVcodeFragment newInstance(Bundle args) {
        UpdatePhoneVcodeFragment fragment = new UpdatePhoneVcodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_update_phone_code, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        binding.includeToolbar.toolbar.setTitle("输入验证码");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        user = AppContext.getUser_2();
        //接受上个页面的电话号码
        phone =getArguments().getString("phone");
        binding.tvPhone.setText("请输入"+phone+"收到的短信验证码");
        binding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                code = binding.etCode.getText().toString().trim();
                // Every change that leaves exactly 4 characters sends a new validation request;
                // typing a 5th character clears codeIsRight without asking the server.
                if (code.length() == 4) {
                    SmsValidate smsValidate = new SmsValidate();
                    if (user != null) {
                        smsValidate.setPhone(phone);
                    } else {
                        smsValidate.setPhone(phone);
                    }
                    smsValidate.setValidateCode(binding.etCode.getText().toString().trim());
                    HttpHelper.getHelper().post("smsValidate@ValidateAction.action", HeaderHelper.getHeader(),
                            smsValidate, new ObjectHttpResponseHandler() {
                        @Override
                        public void onSuccess(ApiResult result) {
                            if (result.getErrcode() == 0) {
                                codeIsRight = true;
                            }
                        }

                        @Override
                        public void onFailed(int errorCode) {
                        }
                    });
                } else {
                    codeIsRight = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.btnCode.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        binding.tvVideoCode.setOnClickListener(this);
        toCode();
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden for every click before the view id is checked.
        InputUtil.hide(_mActivity, binding.btnCode);
        if (v.getId() == R.id.btn_code) {
            toCode();
        } else if (v.getId() == R.id.btn_next) {
            if (checkCode() && codeIsRight) {
                doChangePhone();
            } else {
                Snackbar.make(binding.etCode, "验证码不正确", Snackbar.LENGTH_LONG).show();
            }
        }
        // This is a separate if rather than part of the else-if chain, but the ids differ, so at
        // most one branch runs per click.
        if (v.getId() == R.id.tv_video_code) {
            // The timer is bound to tvVideoCode and started before the request. The link is
            // disabled until videoTimerViewRecover re-enables it on an error reply or failure.
            videoTimer = new MyTimerCountDown(60000, 1000, binding.tvVideoCode);
            videoTimer.start();
            binding.tvVideoCode.setEnabled(false);
            retrievePwdSmsValidateVideoCode(phone);
        }
    }

    /**
     * Sends the number from the arguments and the trimmed code field. On errcode 0 the cached user
     * gets the new phone and is saved, and this screen is replaced by the success screen. Other
     * replies and failures change nothing on screen.
     */
    private void doChangePhone() {
        ChangePhoneRequestBody requestBody=new ChangePhoneRequestBody();
        requestBody.setPhone(phone);
        requestBody.setValidateCode(code);
        HttpHelper.getHelper().httpsAppUserPost("api/user/changePhone", HeaderHelper.getHeader(), requestBody, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    // user was read from AppContext in initViews. Saving it before the hint screen
                    // starts matters because that screen shows the phone from
                    // AppContext.getUser_2().
                    user.setPhone(phone);
                    AppContext.saveUser(user);
                    startWithPop(UpdatePhontHintFragment.newInstance(null));//更换成功页
                }
            }

            @Override
            public void onFailed(int errorCode) {

            }
        });
    }

    /**
     * Called from initViews and from btn_code clicks. Each call builds and starts a new countdown
     * on btnCode, disables the button, and requests an SMS.
     */
    private void toCode() {
        InputUtil.hide(_mActivity, binding.etCode);
        timer = new MyTimerCountDown(60000, 1000, binding.btnCode);
        timer.start();
        binding.btnCode.setEnabled(false);
        retrievePwdSmsValidateCode(phone);
    }

    /**
     * Only checks the local input. Empty input or fewer than 4 characters focuses the field, sets
     * an error and returns false; "12", for example, returns false. Longer input passes here, but
     * codeIsRight is false at any length other than 4.
     */
    public boolean checkCode() {
        boolean isClear = false;
        if (TextUtils.isEmpty(code)) {
            binding.etCode.requestFocus();
            binding.etCode.setError("请输入验证码");
        } else if (code.length() < 4) {
            binding.etCode.requestFocus();
            binding.etCode.setError("请输入正确验证码");
        } else {
            isClear = true;
        }
        return isClear;
    }

    /**
     * On errcode 0 it only shows a snackbar and leaves the countdown running. Every other errcode
     * and every network failure calls timerViewRecover so the user can request again. The progress
     * dialog is closed on both callbacks.
     */
    private void retrievePwdSmsValidateCode(String phone) {
        ((BaseActivity) _mActivity).showProgressDialog("正在发送...");
        // check and regist are formatted as the literal "false", and version is fixed at 4.3. The
        // result is "...?phone=<number>&check=false&regist=false&version=4.3".
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/user/requestSmsValidateCode?phone=%s&check=%s&regist=%s&version=4.3", phone, false, false), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (result.getErrcode() == 0) {
                    Snackbar.make(binding.etCode, "验证码发送成功", Snackbar.LENGTH_LONG).show();
                } else if (result.getErrcode() == 208103) {
                    timerViewRecover();
                    Snackbar.make(binding.etCode, "该手机号未注册", Snackbar.LENGTH_LONG).show();
                } else if (result.getErrcode() == 408110) {
                    Snackbar.make(binding.etCode, "短信发送失败", Snackbar.LENGTH_LONG).show();
                    timerViewRecover();
                } else {
                    timerViewRecover();
                }
            }

            @Override
            public void onFailed(int errorCode) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                timerViewRecover();
            }
        });
    }

    /**
     * Mirrors the SMS request for a voice code, using videoTimer and tvVideoCode. Unlike the SMS
     * version, a network failure here also shows a snackbar.
     */
    private void retrievePwdSmsValidateVideoCode(String phone) {
        ((BaseActivity) _mActivity).showProgressDialog("正在发送...");
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/user/requestVoiceValidateCode?phone=%s&check=%s&regist=%s&version=4.3", phone, false, false), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (result.getErrcode() == 0) {
                    Snackbar.make(binding.etCode, "语音验证码发送成功", Snackbar.LENGTH_LONG).show();
                } else if (result.getErrcode() == 208103) {
                    videoTimerViewRecover();
                    Snackbar.make(binding.etCode, "该手机号未注册", Snackbar.LENGTH_LONG).show();
                } else if (result.getErrcode() == 408110) {
                    Snackbar.make(binding.etCode, "语音发送失败", Snackbar.LENGTH_LONG).show();
                    videoTimerViewRecover();
                } else {
                    videoTimerViewRecover();
                }
            }

            @Override
            public void onFailed(int errorCode) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                videoTimerViewRecover();
                Snackbar.make(binding.etCode, "语音验证码发送失败", Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Restores btnCode's label and enabled state, and stops the countdown so it no longer updates
     * the button.
     */
    private void timerViewRecover() {
        binding.btnCode.setText("获取验证码");
        binding.btnCode.setEnabled(true);

        // timer is only null after onDetach has cleared it.
        if (timer != null) {
            timer.cancel();
        }

        binding.etCode.requestFocus();
    }

    private void videoTimerViewRecover() {
        binding.tvVideoCode.setText("获取语音验证码");
        binding.tvVideoCode.setEnabled(true);

        if (videoTimer != null) {
            videoTimer.cancel();
        }

        binding.etCode.requestFocus();
    }

    /**
     * Cancelling and nulling both timers stops further ticks from updating views after the
     * fragment has detached.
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
