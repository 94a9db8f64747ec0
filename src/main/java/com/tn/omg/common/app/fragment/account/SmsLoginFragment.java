/*
 * Runs sign-in with a phone number and a one-time code. The user enters a number, asks for an SMS
 * or voice code, types the code and submits. On success the returned user is saved, login events
 * are posted and the fragment pops itself. Text watchers copy both fields into the phone and code
 * fields, and checkInput/checkCode validate them before any request. Each code request starts a
 * 60-second countdown on its own button. Any non-zero server reply resets that button through the
 * matching recover method, and onDetach cancels both timers. A QR scan can fill the recommender
 * field from a uid query parameter.
 */
package com.tn.omg.common.app.fragment.account;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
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
import com.tn.omg.common.databinding.FragmentLoginSmsBinding;
import com.tn.omg.common.event.account.LoginSmsEvent;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.common.jpush.JPushUtils;
import com.tn.omg.common.model.MyLocation;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.account.PhoneRegister;
import com.tn.omg.common.model.request.LoginEntity;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MyTimerCountDown;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.SystemUtils;
import com.tn.omg.common.utils.T;
import com.tn.omg.common.utils.VersionHelper;
import com.tn.omg.common.zxing.decode.DecodeActivity;

import org.greenrobot.eventbus.EventBus;

public class SmsLoginFragment extends BaseFragment
        implements View.OnClickListener {

    FragmentLoginSmsBinding binding;
    /**
     * Latest trimmed phone text, refreshed by the phone watcher and by checkInput; toCode
     * overwrites it with the stored user's phone when a user was loaded.
     */
    String phone = "";
    /**
     * Set only by the code watcher, so it stays null until the code field is edited; checkCode
     * treats null as empty.
     */
    private String code;

    /**
     * Countdown bound to btnCode, replaced on each SMS request and cancelled by timerViewRecover
     * and onDetach.
     */
    private MyTimerCountDown timer;
    /**
     * Snapshot taken in initViews; when non-null, toCode skips the phone-field check. The login
     * callback declares its own local User and does not update this field.
     */
    private User user;
    /**
     * Countdown bound to tvVideoCode for voice-code requests, cancelled by videoTimerViewRecover
     * and onDetach.
     */
    private MyTimerCountDown videoTimer;
    /**
     * Boxed from getLong, which yields 0 when the argument is absent; goToLogin sends it only when
     * non-zero.
     */
    private Long merchantId;

    String recommendUid ;
    /**
     * Taken from the "mainJumpType" argument and decides which views phoneIsRegister toggles.
     */
    private boolean needCheckRegister = false;

    /**
     * Shared request parameters used by phoneIsRegister.
     */
    RequestUrlParams params = new RequestUrlParams();
    private PhoneRegister phoneRegister;

    /**
     * initViews reads "merchantId" and "mainJumpType" through getArguments(), so the bundle passed
     * here must be non-null.
     */
    public static SmsLoginFragment newInstance(Bundle arg) {
        SmsLoginFragment fragment = new SmsLoginFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must exist before initViews, which reaches every view through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_sms, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        merchantId = getArguments().getLong("merchantId");
        needCheckRegister = getArguments().getBoolean("mainJumpType");
        L.v("商家ID" + "SmsLoginFragment:" + merchantId);

        binding.includeToolbar.toolbar.setTitle("短信验证登录");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        // Read once here; a login completed later does not refresh this field.
        user = AppContext.getUser_2();

        binding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field itself rather than s, trimming surrounding spaces so the stored
                // code never holds them.
                code = binding.etCode.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phone = binding.etPhone.getText().toString().trim();
                // Any length other than 11 hides the recommender row. The row is shown again only
                // by phoneIsRegister, and only for an unregistered number when needCheckRegister
                // is false.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    binding.llRecommend.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.btnCode.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        binding.tvVideoCode.setOnClickListener(this);
        binding.imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click, before dispatching by id.
        InputUtil.hide(_mActivity, binding.btnCode);
        if (v.getId() == R.id.btn_code) {
            toCode();
        } else if (v.getId() == R.id.btn_next) {
            doSubmit();
        }
        // This is a second if-chain, but the ids all differ, so at most one branch runs per click.
        if (v.getId() == R.id.tv_video_code) {
            if (checkInput()) {
                // 60 * 1000L = 60000 ms with 1000 ms ticks, a 60-tick countdown shown on
                // tvVideoCode; the view is disabled so it cannot start a second request.
                videoTimer = new MyTimerCountDown(60 * 1000L, 1000, binding.tvVideoCode);
                videoTimer.start();
                binding.tvVideoCode.setEnabled(false);
                retrievePwdSmsValidateVideoCode(phone);
            }
        }else if (v.getId() == R.id.imageView) {
            // The scan result comes back through onActivityResult under request code 262.
            Intent i = new Intent(_mActivity, DecodeActivity.class);
            i.putExtra("jumpToChildMessage","扫码注册");
            startActivityForResult(i,262);
        }
    }

    /**
     * Because && short-circuits, code errors appear only after the phone passes checkInput.
     */
    private void doSubmit() {
        InputUtil.hide(_mActivity,binding.etRecomment);
        if (checkInput() && checkCode()) {
            goToLogin();
        }
    }

    /**
     * Builds the login body from the phone field, the watched code, device fields and the cached
     * location, if one exists. It then posts to the SMS-login endpoint, and only errcode 0 with a
     * parsable user leads to saving and afterLogin.
     */
    private void goToLogin() {
        ((BaseActivity) _mActivity).showProgressDialog("正在登录...");
        String  channelId = SystemUtils.getDeviceIdUUID(AppContext.getApplication());
        LoginEntity loginEntity = new LoginEntity();
        // A value of 0 means no merchant argument was given, so the merchant id is left unset.
        if (merchantId != null && merchantId != 0) {
            loginEntity.setMerchantId(merchantId);
        }
        // Re-reads the field instead of using phone, so the text sent is exactly what is currently
        // shown.
        loginEntity.setPhone(binding.etPhone.getText().toString().trim());
        loginEntity.setValidateCode(code);
        loginEntity.setDeviceType(1);
        loginEntity.setAppVersion(VersionHelper.getVersionName(_mActivity));
        loginEntity.setChannelId(channelId);
        loginEntity.setTime(System.currentTimeMillis());
        loginEntity.setModels(android.os.Build.MODEL);
        loginEntity.setSdkCode(android.os.Build.VERSION.SDK_INT);
        loginEntity.setSdkName(android.os.Build.VERSION.RELEASE);
        // Location fields are filled only when a location was saved under "location"; otherwise
        // they are left unset.
        MyLocation myLocation = SPUtil.getObjFromShare("location", MyLocation.class);
        if (myLocation != null) {
            loginEntity.setProvince(myLocation.getProvince());
            loginEntity.setCity(myLocation.getCityName());
            loginEntity.setRegion(myLocation.getRegion());
            loginEntity.setLat(myLocation.getLatitude());
            loginEntity.setLng(myLocation.getLongitude());
            loginEntity.setLocation(myLocation.getAddress());
        }
        HttpHelper.getHelper().httpsAppUserPost("api/login/smsLogin", HeaderHelper.getHeader(), loginEntity, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (apiResult.getErrcode() == 0) {
                    User user = JsonUtil.toObject(apiResult.getData(), User.class);
                    if (user != null) {
                        // Stores the server-minus-local clock offset; e.g. server time 5000 with
                        // local time 4000 gives 1000.
                        user.setTimeDValue(user.getTime() - System.currentTimeMillis());
                        AppContext.saveUser(user);
                        afterLogin(user);
                    }
                }
            }

            // A failure only closes the dialog and leaves the form as it was.
            @Override
            public void onFailed(int errorCode) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });
    }

    /**
     * Registers the user's id as the push alias, then posts a logged-in LoginStatusEvent and a
     * LoginSmsEvent before popping, so listeners are notified while this fragment is still on the
     * stack.
     */
    private void afterLogin(User user) {
        JPushUtils.addAlias(_mActivity, user.getId() + "");
        EventBus.getDefault().post(new LoginStatusEvent(true));
        EventBus.getDefault().post(new LoginSmsEvent());
        pop();
    }

    /**
     * Without a cached user, the typed phone is validated first. With a cached user, that user's
     * phone is used and the field is ignored. Both paths start the countdown and disable the
     * button before the request, so repeated taps cannot send twice.
     */
    private void toCode() {
        InputUtil.hide(_mActivity, binding.etPhone);
        if (user == null) {
            if (checkInput()) {
                timer = new MyTimerCountDown(60 * 1000L, 1000, binding.btnCode);
                timer.start();

                binding.btnCode.setEnabled(false);
                retrievePwdSmsValidateCode(phone);
            }
        } else {
            // Reads the user from AppContext again rather than from the cached field.
            phone = AppContext.getUser_2().getPhone();
            timer = new MyTimerCountDown(60 * 1000L, 1000, binding.btnCode);
            timer.start();
            binding.btnCode.setEnabled(false);
            retrievePwdSmsValidateCode(phone);
        }

    }

    /**
     * Also refreshes phone as a side effect. Only empty input or fewer than 11 characters is
     * rejected: 10 digits fail, while 11 or more pass.
     */
    public boolean checkInput() {
        boolean state = false;
        phone = binding.etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            binding.etPhone.requestFocus();
            binding.etPhone.setError("请输入手机号", null);
            return state;
        }
        if (phone.length() < 11) {
            binding.etPhone.requestFocus();
            binding.etPhone.setError("请输入正确手机号", null);
            return state;
        }
        state = true;
        return state;
    }

    /**
     * Accepts any code of at least 4 characters; null is caught by isEmpty before length is read.
     */
    public boolean checkCode() {
        boolean state = false;
        if (TextUtils.isEmpty(code)) {
            binding.etCode.requestFocus();
            binding.etCode.setError("请输入验证码");
            return state;
        }
        if (code.length() < 4) {
            binding.etCode.requestFocus();
            binding.etCode.setError("请输入正确验证码");
            return state;
        }
        state = true;
        return state;
    }

    private void retrievePwdSmsValidateCode(String phone) {
        ((BaseActivity) _mActivity).showProgressDialog("正在发送...");
        // The query fixes check=true, regist=false and version=4.3, and only the phone varies.
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/user/requestSmsValidateCode?phone=%s&check=%s&regist=%s&version=4.3", phone, true, false),
                HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult apiResult) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        // The dialog is closed first so it never lingers, but the views are left
                        // untouched once the fragment is no longer added.
                        if (!isAdded()) {
                            return;
                        }
                        // Errcode 0 keeps the countdown running; every other errcode cancels it
                        // and re-enables the button.
                        if (apiResult.getErrcode() == 0) {
                            Snackbar.make(binding.etPhone, "验证码发送成功", Snackbar.LENGTH_LONG).show();
                        }else if (apiResult.getErrcode() == 208103) {
                            timerViewRecover();
                            Snackbar.make(binding.etPhone, "该手机号未注册", Snackbar.LENGTH_LONG).show();
                        }else if (apiResult.getErrcode() == 408110) {
                            Snackbar.make(binding.etPhone, "短信发送失败", Snackbar.LENGTH_LONG).show();
                            timerViewRecover();
                        }else {
                            timerViewRecover();
                        }
                    }

                    // onFailed does not call timerViewRecover, so the button stays disabled in its
                    // countdown state.
                    @Override
                    public void onFailed(int errorCode) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                    }
                }
        );
    }

    /**
     * Same flow as the SMS request, but it hits the voice-code endpoint and drives videoTimer and
     * tvVideoCode.
     */
    private void retrievePwdSmsValidateVideoCode(String phone) {
        ((BaseActivity) _mActivity).showProgressDialog("正在发送...");
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/user/requestVoiceValidateCode?phone=%s&check=%s&regist=%s&version=4.3", phone, true, false),
                HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult apiResult) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        if (!isAdded()) {
                            return;
                        }
                        if (apiResult.getErrcode() == 0) {
                            Snackbar.make(binding.etPhone, "验证码发送成功", Snackbar.LENGTH_LONG).show();
                        }else if (apiResult.getErrcode() == 208103) {
                            videoTimerViewRecover();
                            Snackbar.make(binding.etPhone, "该手机号未注册", Snackbar.LENGTH_LONG).show();
                        }else if (apiResult.getErrcode() == 408110) {
                            Snackbar.make(binding.etPhone, "短信发送失败", Snackbar.LENGTH_LONG).show();
                            videoTimerViewRecover();
                        }else {
                            videoTimerViewRecover();
                        }
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                    }
                }
        );
    }

    /**
     * Undoes what toCode set up: restores the label, re-enables the button, cancels the countdown
     * and returns focus to the phone field.
     */
    private void timerViewRecover() {
        binding.btnCode.setText("获取验证码");
        binding.btnCode.setEnabled(true);
        if (timer != null){
            timer.cancel();
        }
        binding.etPhone.requestFocus();
    }


    /**
     * Voice-code counterpart of timerViewRecover, acting on tvVideoCode and videoTimer.
     */
    private void videoTimerViewRecover() {

        binding.tvVideoCode.setText("获取语音验证码");
        binding.tvVideoCode.setEnabled(true);
        if (videoTimer != null){
            videoTimer.cancel();
        }
        binding.etPhone.requestFocus();
    }

    /**
     * Stops both countdowns so they do not keep updating buttons after detach; nulling them makes
     * a second detach a no-op.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (timer != null){
            timer.cancel();
            timer = null;
        }
        if (videoTimer != null){
            videoTimer.cancel();
            videoTimer = null;
        }
    }
    /**
     * Asks the server whether phone is registered. With needCheckRegister set, an unregistered
     * number shows tvHint and disables both buttons, and a registered one reverses that. Otherwise
     * only the recommender row is toggled, visible for unregistered numbers.
     */
    private void phoneIsRegister() {
        params.put("phone", phone);
        HttpHelper.getHelper().httpsAppUserGet("api/user/phoneIsRegiste", HeaderHelper.getHeader(),
                params, new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult apiResult) {
                        if (apiResult.getErrcode() == 0) {
                            phoneRegister = JsonUtil.toObject(apiResult.getData(), PhoneRegister.class);
                            if (needCheckRegister) {
                                if (phoneRegister.isRegist()) {
                                    binding.tvHint.setVisibility(View.GONE);
                                    binding.btnCode.setEnabled(true);
                                    binding.btnNext.setEnabled(true);
                                } else {
                                    binding.tvHint.setVisibility(View.VISIBLE);
                                    binding.btnCode.setEnabled(false);
                                    binding.btnNext.setEnabled(false);
                                }
                            } else {
                                if (phoneRegister.isRegist()) {
                                    binding.llRecommend.setVisibility(View.GONE);
                                } else {
                                    binding.llRecommend.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        // A failed check re-enables only btnNext; btnCode keeps whatever state it
                        // had.
                        binding.btnNext.setEnabled(true);
                    }
                });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 262 matches the request code used when the scanner is started in onClick.
        if (requestCode == 262) {
            // Only an OK result is used, so a cancelled scan does nothing.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getStringExtra("scan_result") != null) {
                    String scanResult = data.getStringExtra("scan_result");
                    if (scanResult.contains("?uid=")) {
                        // Keeps the text after the last "?uid=", +5 being that marker's length;
                        // e.g. "a?uid=42" yields "42".
                        scanResult = scanResult.substring(scanResult.lastIndexOf("?uid=") + 5, scanResult.length());
                        binding.etRecomment.setText(scanResult);
                    } else {
                        T.l("二维码不准确");
                    }
                } else {
                    T.l("扫描失败 --- ");
                }
            }
        }
    }
}
