/*
 * Verifies the account's phone number with an SMS or voice code, then opens a password-reset or
 * account-change screen. A logged-in user's phone comes from AppContext and is shown masked; a
 * guest (null user) types it into etPhone, and every action re-validates it. Requesting a code
 * starts a 60-second countdown on the tapped button and, once the server answers, sets isGetCode.
 * Typing exactly four characters posts the code for checking and sets codeIsRight on success.
 * doNext requires both flags and forwards phone and code in a bundle to a screen chosen by the
 * argument flags.
 */
package com.tn.omg.common.app.fragment.account;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.setting.AccountAppealFragment;
import com.tn.omg.common.databinding.FragmentCheckPhoneBinding;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.request.SmsValidate;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.MyTimerCountDown;

/**
 * 验证手机
 */
public class CheckPhoneFragment extends BaseFragment implements View.OnClickListener {

    FragmentCheckPhoneBinding binding;
    /**
     * Reassigned at the start of each of the four user actions, either from the stored user or
     * from etPhone, before any validation or request uses it.
     */
    String phone = "";
    /**
     * timer drives the btnCode countdown and videoTimer the tvVideoCode one; both are created per
     * request and cancelled in onDetach.
     */
    private MyTimerCountDown timer, videoTimer;
    /**
     * Trimmed text of etCode, refreshed on every text change; null until the first change, a case
     * doNext's isEmpty check covers.
     */
    private String code;
    /**
     * Set true by either code-request callback's onSuccess before errcode is inspected; doNext
     * refuses to continue while it is false.
     */
    private boolean isGetCode = false;
    /**
     * Only a zero errcode from checkCode sets this; any code length other than four resets it, so
     * an edited code never keeps an earlier verification.
     */
    private boolean codeIsRight = false;
    private User user;
    //是否是修改登陆密码
    private boolean isLoginPass = true;

    /**
     * Read from the "isOpenAgain" argument; when true the appeal link is hidden and doNext routes
     * to UpdateRecommendUIDFragment.
     */
    private boolean isFromChargeUID = false;
    /**
     * Read from the "mainJumpType" argument; it hides the appeal link and routes like
     * isFromChargeUID.
     */
    private boolean fromUpdatePhone = false;

    public static CheckPhoneFragment newInstance(Bundle args) {
        CheckPhoneFragment fragment = new CheckPhoneFragment();
        // Callers pass null for the login-password flow: an empty bundle gives the defaults.
        fragment.setArguments(args != null ? args : new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_check_phone, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // 初始化toolbar
        binding.includeToolbar.toolbar.setTitle("验证手机");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        // A null user switches every action into guest mode, where the phone is taken from the
        // input box instead.
        user = AppContext.getUser_2();
        // Defaults to true, so a missing key (e.g. from the null-bundle factory call) means the
        // login-password flow.
        isLoginPass = getArguments().getBoolean("IsLoginPass", true);
        isFromChargeUID = getArguments().getBoolean("isOpenAgain");
        fromUpdatePhone = getArguments().getBoolean("mainJumpType");
        // The appeal link is shown only in the plain password flows, not when either
        // account-change flag is set.
        if (!isFromChargeUID && !fromUpdatePhone) {
            String hint = AppContext.getContext().getString(R.string.hint_check_phone);
            SpannableString span = new SpannableString(hint);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.main_text_1));
            // The first eight characters use the main text color and the rest the primary color;
            // the indexes require the hint string to have at least eight characters, or setSpan
            // throws.
            span.setSpan(colorSpan, 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.colorPrimary));
            span.setSpan(colorSpan2, 8, hint.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvAppeal.setText(span);
            binding.tvAppeal.setVisibility(View.VISIBLE);
        } else {
            binding.tvAppeal.setVisibility(View.GONE);
        }

        if (user != null) {
            phone = user.getPhone();
            // Masks the middle four digits: 13812345678 becomes 138****5678. A value without
            // eleven consecutive digits is shown unchanged.
            binding.tvPhone.setText(phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            // The input box is hidden because the phone is already known for a logged-in user.
            binding.etPhone.setVisibility(View.GONE);
        } else {
            binding.tvPhone.setVisibility(View.GONE);
        }
        binding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                code = binding.etCode.getText().toString().trim();
                // Each time the field reaches four characters a new server check is sent; a
                // five-character code also clears the flag, so only a four-character code can
                // pass.
                if (code.length() == 4) {    //校验验证码
                    checkCode();
                } else {
                    codeIsRight = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.btnCode.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        binding.tvVideoCode.setOnClickListener(this);
        binding.tvAppeal.setOnClickListener(this);
    }

    /**
     * 校验验证码
     *
     */
    private void checkCode() {
        // Guest phone check shared by all actions: empty or shorter than 11 characters sets an
        // error on etPhone and returns before any request, leaving codeIsRight unchanged.
        if (user == null) {  //游客
            phone = binding.etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                binding.etPhone.requestFocus();
                binding.etPhone.setError("请输入手机号", null);
                return;
            }
            if (phone.length() < 11) {
                binding.etPhone.requestFocus();
                binding.etPhone.setError("请输入正确手机号", null);
                return;
            }
        } else {
            // Re-reads the phone from AppContext rather than the cached user field.
            phone = AppContext.getUser_2().getPhone();
        }
        SmsValidate smsValidate = new SmsValidate();
        smsValidate.setPhone(phone);
        smsValidate.setValidateCode(code);

        // Asynchronous; only a zero errcode changes state, so a rejected code or network failure
        // leaves codeIsRight false from the earlier length check.
        HttpHelper.getHelper().post("smsValidate@ValidateAction.action", HeaderHelper.getHeader(), smsValidate, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    codeIsRight = true;
                }
            }

            @Override
            public void onFailed(int status) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Hides the soft keyboard before dispatching any of the click targets.
        InputUtil.hide(_mActivity, binding.btnCode);
        if (view.getId() == R.id.btn_code) {
            toCode();
        } else if (view.getId() == R.id.btn_next) {
            doNext();
        } else if (view.getId() == R.id.tv_video_code) {
            toVideoCode();
        } else if (view.getId() == R.id.tv_appeal){
            // 帐号申诉
            start(AccountAppealFragment.newInstance(null));
        }
    }

    /**
     * 语音验证码
     */
    private void toVideoCode() {
        //判断输入的是否是手机号
        if (user == null) {  //游客
            phone = binding.etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                binding.etPhone.requestFocus();
                binding.etPhone.setError("请输入手机号", null);
                return;
            }
            if (phone.length() < 11) {
                binding.etPhone.requestFocus();
                binding.etPhone.setError("请输入正确手机号", null);
                return;
            }
        } else {
            phone = AppContext.getUser_2().getPhone();
        }
        // 60,000 ms total with a 1,000 ms tick on tvVideoCode; disabling the view blocks repeat
        // requests until videoTimerViewRecover re-enables it.
        videoTimer = new MyTimerCountDown(60 * 1000, 1000, binding.tvVideoCode);
        videoTimer.start();
        binding.tvVideoCode.setEnabled(false);
        // Sent after the countdown starts so a failed response can cancel it and restore the view.
        retrievePwdSmsValidateVideoCode(phone);
    }

    private void doNext() {
        if (user == null) {  //游客
            phone = binding.etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                binding.etPhone.requestFocus();
                binding.etPhone.setError("请输入手机号", null);
                return;
            }
            if (phone.length() < 11) {
                binding.etPhone.requestFocus();
                binding.etPhone.setError("请输入正确手机号", null);
                return;
            }
        } else {
            phone = AppContext.getUser_2().getPhone();
        }
        //输入验证码
        if (!isGetCode) {
            // Checks run in order: phone, code requested, code entered, code length, server
            // verification. For example a typed code "12" stops at the length check with the
            // "正确验证码" error.
            Snackbar.make(binding.btnNext, "请先获取短信验证码", Snackbar.LENGTH_LONG).show();
        } else {
            if (TextUtils.isEmpty(code)) {
                binding.etCode.requestFocus();
                binding.etCode.setError("请输入验证码");
                Snackbar.make(binding.btnNext, "请输入验证码", Snackbar.LENGTH_LONG).show();
            } else {
                // Codes of five or more characters pass this test but are stopped by codeIsRight,
                // which only four-character codes can set.
                if (code.length() < 4) {
                    binding.etCode.requestFocus();
                    binding.etCode.setError("请输入正确验证码");
                    Snackbar.make(binding.btnNext, "请输入正确验证码", Snackbar.LENGTH_LONG).show();
                } else {
                    if (codeIsRight) {
                        // isFromChargeUID wins over fromUpdatePhone, and only when both are false
                        // does isLoginPass pick between login and pay password screens; every
                        // target receives "phone" and "validateCode".
                        if (isFromChargeUID) {
                            Bundle bundle = new Bundle();
                            bundle.putString("phone", phone);
                            bundle.putString("validateCode", code);
                            nextFragmentWithPop(UpdateRecommendUIDFragment.newInstance(bundle));
                        } else if (fromUpdatePhone) {
                            Bundle bundle = new Bundle();
                            bundle.putString("phone", phone);
                            bundle.putString("validateCode", code);
                            nextFragmentWithPop(UpdateRecommendUIDFragment.newInstance(bundle));
                        } else {
                            if (isLoginPass) {  //设置登陆密码
                                Bundle bundle = new Bundle();
                                bundle.putString("phone", phone);
                                bundle.putString("validateCode", code);
                                nextFragmentWithPop(UpdatePass4ForgotFragment.newInstance(bundle));
                            } else {   //修改支付密码
                                Bundle bundle = new Bundle();
                                bundle.putString("phone", phone);
                                bundle.putString("validateCode", code);
                                nextFragmentWithPop(UpdatePayPass4ForgotFragment.newInstance(bundle));
                            }
                        }
                    } else {
                        Snackbar.make(binding.etPhone, "验证码不正确", Snackbar.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    private void toCode() {
        //判断输入的是否是手机号
        InputUtil.hide(_mActivity, binding.etPhone);
        if (user == null) {  //游客
            phone = binding.etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                binding.etPhone.requestFocus();
                binding.etPhone.setError("请输入手机号", null);
                return;
            }
            if (phone.length() < 11) {
                binding.etPhone.requestFocus();
                binding.etPhone.setError("请输入正确手机号", null);
                return;
            }
        } else {
            phone = AppContext.getUser_2().getPhone();
        }
        // Same 60-second, one-second-tick countdown as the voice path, bound to btnCode.
        timer = new MyTimerCountDown(60 * 1000, 1000, binding.btnCode);
        timer.start();
        binding.btnCode.setEnabled(false);
        retrievePwdSmsValidateCode(phone);
    }

    /**
     * Sends a GET with the phone, check=true, regist=false and version=4.3 in the query string;
     * the progress dialog opened here is closed in both callbacks.
     */
    private void retrievePwdSmsValidateCode(String phoneNum) {
        ((BaseActivity) _mActivity).showProgressDialog("正在发送...");
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/user/requestSmsValidateCode?phone=%s&check=%s&regist=%s&version=4.3", phoneNum, true, false), HeaderHelper.getHeader(),
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        // Set before errcode is read, so any server reply counts as having
                        // requested a code.
                        isGetCode = true;
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        // Zero keeps the countdown running; every nonzero errcode calls
                        // timerViewRecover so the button is usable at once, and 208103 and 408110
                        // also show a message.
                        if (result.getErrcode() == 0) {
                            Snackbar.make(binding.etPhone, "验证码发送成功", Snackbar.LENGTH_LONG).show();
                        } else if (result.getErrcode() == 208103) {
                            timerViewRecover();
                            Snackbar.make(binding.etPhone, "该手机号未注册", Snackbar.LENGTH_LONG).show();
                        } else if (result.getErrcode() == 408110) {
                            Snackbar.make(binding.etPhone, "短信发送失败", Snackbar.LENGTH_LONG).show();
                            timerViewRecover();
                        } else {
                            timerViewRecover();
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        // On transport failure the button is restored without a message.
                        timerViewRecover();
                    }
                });
    }

    /**
     * Voice counterpart of the SMS request, using the voice endpoint and tvVideoCode with
     * videoTimer.
     */
    private void retrievePwdSmsValidateVideoCode(String phone) {
        ((BaseActivity) _mActivity).showProgressDialog("正在发送...");
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/user/requestVoiceValidateCode?phone=%s&check=%s&regist=%s&version=4.3", phone, true, false), HeaderHelper.getHeader(),
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        isGetCode = true;
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        // Same errcode handling as the SMS path, applied to the voice button and
                        // its timer.
                        if (result.getErrcode() == 0) {
                            Snackbar.make(binding.etPhone, "语音验证码发送成功", Snackbar.LENGTH_LONG).show();
                        } else if (result.getErrcode() == 208103) {
                            videoTimerViewRecover();
                            Snackbar.make(binding.etPhone, "该手机号未注册", Snackbar.LENGTH_LONG).show();
                        } else if (result.getErrcode() == 408110) {
                            Snackbar.make(binding.etPhone, "语音发送失败", Snackbar.LENGTH_LONG).show();
                            videoTimerViewRecover();
                        } else {
                            videoTimerViewRecover();
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        Snackbar.make(binding.etPhone, "语音验证码发送失败", Snackbar.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Restores the SMS button label and enabled state, stops its countdown if one exists, and
     * returns focus to etPhone so a guest can correct the number.
     */
    private void timerViewRecover() {
        binding.btnCode.setText("获取验证码");
        binding.btnCode.setEnabled(true);
        if (timer != null) {
            timer.cancel();
        }
        binding.etPhone.requestFocus();
    }

    /**
     * Same restoration for the voice button and videoTimer.
     */
    private void videoTimerViewRecover() {
        binding.tvVideoCode.setText("获取语音验证码");
        binding.tvVideoCode.setEnabled(true);
        if (videoTimer != null) {
            videoTimer.cancel();
        }
        binding.etPhone.requestFocus();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancelling and nulling both timers stops their view updates after the fragment leaves;
        // the recover methods already tolerate null timers.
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
