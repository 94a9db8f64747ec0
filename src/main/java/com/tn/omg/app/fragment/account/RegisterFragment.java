/*
 * Drives user registration through a chain of local checks that ends in a PUT to api/user.
 * Requesting a code starts a 60-second countdown on btn_code and posts the phone number. The
 * server's reply sets the shared flags phoneRegistered and smsCodeSent, which submitRegister
 * checks before it calls doRegister. Editing the phone clears phoneRegistered so that another
 * number can be tried. On a successful reply the returned user is saved as logged in, the account
 * is remembered, a login-change broadcast is sent and the app switches to MainFragment.
 */
package com.tn.omg.app.fragment.account;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.fragment.MainFragment;
import com.tn.omg.app.fragment.WebViewFragment;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.enums.WebViewPageType;
import com.tn.omg.model.MyLocation;
import com.tn.omg.model.account.User;
import com.tn.omg.model.account.WebPageType;
import com.tn.omg.model.request.RegisterBody;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiResult;
import com.tn.omg.net.RequestParams;
import com.tn.omg.utils.AppUtil;
import com.tn.omg.utils.DateUtils;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.KeyboardUtils;
import com.tn.omg.utils.MessageUtils;
import com.tn.omg.utils.PrefUtil;
import com.tn.omg.utils.PreferenceUtils;
import com.tn.omg.utils.ScreenUtils;
import com.tn.omg.utils.SmsCountDownTimer;
import com.tn.omg.utils.ToastUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 用户注册
 *
 */

public class RegisterFragment extends XXXFragment {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.btn_code)
    Button btn_code;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.sp_sex)
    Spinner sp_sex;
    @Bind(R.id.et_pass)
    EditText et_pass;
    @Bind(R.id.checkbox)
    CheckBox checkbox;

    /**
     * Set only by the date picker. submitRegister compares it with now, but the text in tv_date is
     * what gets sent.
     */
    private Date birthday;
    /**
     * A new timer is created for each accepted code request. It is cancelled on some error
     * replies, on network failure and on detach.
     */
    private SmsCountDownTimer countDownTimer;

    /**
     * Becomes true when the server answers the code request with 208102. While true it blocks both
     * validatePhone and submitRegister, until the phone text changes.
     */
    private boolean phoneRegistered;
    /**
     * Becomes true only when a code request returns errcode 0, and submitRegister will not go on
     * while it is false.
     */
    private boolean smsCodeSent = false;

    public RegisterFragment() {
        super(R.layout.fragment_register);
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void initView() {
        toolbar.setTitle("注册");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity2.goBack();
            }
        });

        // 手机号变化后重置已注册标记
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Any edit clears the flag, even one that restores the same number, so the next
                // code request goes back to the server.
                phoneRegistered = false;
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // 记录软键盘高度
        et_pass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The keyboard height is read while the password is being typed, when the keyboard
                // is normally open. Only values above 100 are stored, so a small or zero reading
                // does not overwrite a saved height.
                int h = ScreenUtils.getKeyboardHeight(activity2);
                if (ScreenUtils.getKeyboardHeight(activity2) > 100) {
                    PreferenceUtils.put("softKeyboardHeight", h);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @OnClick({R.id.btn_code, R.id.ll_birthday, R.id.tv_agreement, R.id.btn_register, R.id.btn_login})
    public void onClick(View btn) {
        // One handler serves every clickable view wired in the view binder, and the view id picks
        // the action.
        switch (btn.getId()) {
            case R.id.btn_code:
                requestSmsCode();
                break;
            case R.id.ll_birthday:
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months start at zero, so 1 is added, and the test month < 9
                        // pads single digits. For example, month 8 gives "09", month 9 gives "10"
                        // and day 5 gives "05", so the text is always yyyy-MM-dd.
                        String m = month < 9 ? "0" + (month + 1) : "" + (month + 1);
                        String d = day < 10 ? "0" + day : "" + day;
                        tv_date.setText(year + "-" + m + "-" + d);
                        // The same string is parsed back into birthday, so the displayed date and
                        // the Date used for validation agree.
                        birthday = DateUtils.parse(year + "-" + m + "-" + d, "yyyy-MM-dd");
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
                break;
            case R.id.tv_agreement:
                Bundle bundle = new Bundle();
                WebPageType webPageType = new WebPageType();
                webPageType.setTitle(WebViewPageType.USER_AGREEMENT.title);
                webPageType.setId(WebViewPageType.USER_AGREEMENT.id + "");
                // WebViewFragment receives the agreement's title and its id as a string under the
                // key "webPageType".
                bundle.putSerializable("webPageType", webPageType);
                activity2.startFragment(new WebViewFragment(), bundle);
                break;
            case R.id.btn_register:
                submitRegister();
                break;
            case R.id.btn_login:
                // Opens the login page, then asks the activity to remove this fragment.
                activity2.startFragment(new LoginFragment(), null);
                activity2.removeFragment(this);
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops a running countdown so it no longer updates btn_code after the fragment leaves its
        // activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 发送短信验证码
     */
    private void requestSmsCode() {
        // The countdown starts and the button is disabled before the request is sent, so a second
        // tap cannot start another request while the first is pending. Failure replies re-enable
        // the button.
        if (validatePhone()) {
            countDownTimer = new SmsCountDownTimer(60000L, 1000L, btn_code);
            countDownTimer.start();
            btn_code.setEnabled(false);
            sendSmsCode();
        }
    }

    /**
     * 校验手机号是否可用于注册
     */
    public boolean validatePhone() {
        // The checks run in order and stop at the first failure, each putting focus and an error
        // on the phone field. They reject an empty number, one shorter than 11 characters after
        // trimming, and one already known as registered. For example, "12345" fails the length
        // check.
        boolean valid = false;
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            et_phone.requestFocus();
            et_phone.setError("请输入手机号");
        } else if (phone.length() < 11) {
            et_phone.requestFocus();
            et_phone.setError("请输入正确手机号");
        } else if (phoneRegistered) {
            et_phone.requestFocus();
            et_phone.setError("该手机号已注册");
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode() {
        RequestParams params = new RequestParams();
        params.put("phone", et_phone.getText().toString());
        ApiClient.getInstance().post("registSmsValidateCode@ValidateAction.action", params, new ApiCallback() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                // errcode 0 marks the code as sent. 208102 and 408110 each stop the countdown and
                // reset btn_code so the user can try again, and 208102 also marks the phone as
                // registered. Any other code changes nothing, and the countdown keeps running.
                if (apiResult.getErrcode() == 0) {
                    phoneRegistered = false;
                    smsCodeSent = true;
                    ToastUtils.show("验证码发送成功");
                } else if (apiResult.getErrcode() == 208102) {
                    phoneRegistered = true;
                    ToastUtils.show("该手机号码已注册");
                    et_phone.requestFocus();
                    et_phone.setError("该手机号码已注册");
                    btn_code.setText("重新获取");
                    btn_code.setEnabled(true);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                } else if (apiResult.getErrcode() == 408110) {
                    ToastUtils.show("请输入正确的手机号码");
                    et_phone.requestFocus();
                    et_phone.setError("请输入正确手机号");
                    btn_code.setText("重新获取");
                    btn_code.setEnabled(true);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                }
            }

            @Override
            public void onFailure(int httpCode) {
                // On network failure the countdown stops and the user can request a new code at
                // once.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                ToastUtils.show("验证码发送失败");
                btn_code.setText("重新获取");
                btn_code.setEnabled(true);
            }
        });
    }

    /**
     * 提交注册
     */
    private void submitRegister() {
        // Phone checks come first, then the SMS code, which must have been requested and be at
        // least 6 trimmed characters. Next comes the birthday, which must be chosen and is refused
        // when compareWithNow returns -1. Last come a password of 6 to 20 trimmed characters and
        // the agreement checkbox. Each failure shows an error or message and stops, so doRegister
        // runs only when every check passes.
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            et_phone.requestFocus();
            et_phone.setError("请输入手机号");
        } else if (phoneRegistered) {
            et_phone.requestFocus();
            et_phone.setError("该手机号已注册");
        } else if (phone.length() < 11) {
            et_phone.requestFocus();
            et_phone.setError("请输入正确手机号");
        } else if (!smsCodeSent) {
            MessageUtils.show("请获取短信验证码");
        } else if (TextUtils.isEmpty(et_code.getText())) {
            et_code.requestFocus();
            et_code.setError("请输入验证码");
        } else if (et_code.getText().toString().trim().length() < 6) {
            et_code.requestFocus();
            et_code.setError("请输入正确验证码");
        } else if (TextUtils.isEmpty(tv_date.getText())) {
            MessageUtils.show("请选择生日");
        } else if (DateUtils.compareWithNow(birthday) == -1) {
            MessageUtils.show("生日不能设置为未来时间");
        } else {
            String password = et_pass.getText().toString().trim();
            // For example, "abc12" (5 characters) is refused, "abc123" passes, and a 21-character
            // password is refused.
            if (password.length() < 6) {
                et_pass.requestFocus();
                et_pass.setError("密码不能小于6位");
            } else if (password.length() > 20) {
                et_pass.requestFocus();
                et_pass.setError("密码不能大于20位");
            } else if (!checkbox.isChecked()) {
                MessageUtils.show("请阅读注册协议");
            } else {
                doRegister();
            }
        }
    }

    /**
     * 执行注册
     */
    private void doRegister() {
        // Both callbacks hide this loading dialog. The soft keyboard is hidden from the currently
        // focused view.
        activity2.showLoading("注册中...");
        KeyboardUtils.hide(activity2, activity2.getCurrentFocus());
        TelephonyManager tm = (TelephonyManager) activity2.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();

        RegisterBody body = new RegisterBody();
        RegisterBody.UserBody userBody = body.newUserBody();
        userBody.setPhone(et_phone.getText().toString());
        userBody.setUserPwd(et_pass.getText().toString()); // 密码
        userBody.setDeviceType(1);
        // The device id from TelephonyManager is sent as the channel id.
        userBody.setChannelId(deviceId); // 设备信息
        userBody.setAppVersion(AppUtil.getVersionName(activity2)); // 客户端当前版本号
        userBody.setBirthday(tv_date.getText().toString()); // 用户生日格式：yyyy-MM-dd
        // Sex is sent as the spinner position, so the order of the spinner's items sets the value.
        userBody.setSex(sp_sex.getSelectedItemPosition());

        body.setValidateCode(et_code.getText().toString());
        // Location fields are filled only when a MyLocation was saved under "location"; otherwise
        // they are left unset.
        MyLocation location = PreferenceUtils.get("location", MyLocation.class);
        if (location != null) {
            body.setLat(location.getLatitude());
            body.setLng(location.getLongitude());
            body.setLocation(location.getAddress());
        }

        ApiClient.getInstance().put("api/user", body, new ApiCallback() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                activity2.hideLoading();
                // A non-zero errcode only hides the loading dialog; no message is shown here.
                if (apiResult.getErrcode() == 0) {
                    ToastUtils.show("注册成功");
                    User user = JsonUtils.parse(apiResult.getData(), User.class);
                    // If the data cannot be parsed into a User, the success toast has already
                    // shown, but nothing is saved and the page stays.
                    if (user != null) {
                        // The user is marked logged in before saving, so registration also signs
                        // the user in without a separate login request.
                        user.setLogined(true); // 用户成功登录
                        AppContext.saveUser(user);

                        onRegisterSuccess(user);
                    }
                }
            }

            @Override
            public void onFailure(int httpCode) {
                activity2.hideLoading();
            }
        });
    }

    private void onRegisterSuccess(User user) {
        // 记住登录用户的账号
        PrefUtil.setAccount(user.getPhone());
        // Clears the stored "MERCHANT_TAG" preference after the new phone is remembered as the
        // account.
        PrefUtil.remove("MERCHANT_TAG");

        // 发送刷新广播
        Intent intent = new Intent("com.tn.omg.user.LOGIN_CHANGE");
        // Screens listening for this action can refresh for the new user before the switch to
        // MainFragment.
        activity2.sendBroadcast(intent);

        activity2.switchToFragment(new MainFragment());
    }

}
