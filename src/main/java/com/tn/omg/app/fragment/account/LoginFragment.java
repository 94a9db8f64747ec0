/*
 * Runs the phone-and-password login screen. When it opens, it signs out any current user and
 * broadcasts a login change. While the phone number is typed, a valid 11-digit number triggers a
 * request for that account's avatar; any other length shows the app logo instead. The login button
 * validates both fields and posts the credentials. A parsed User is stored in AppContext, push
 * phone and tag are bound, the change is broadcast, and the screen is popped or replaced by
 * MainFragment. initData must run before any phone text changes, because the phone watcher writes
 * into phoneBody.
 */
package com.tn.omg.app.fragment.account;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.l;
import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.fragment.MainFragment;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.model.account.User;
import com.tn.omg.model.request.LoginEntity;
import com.tn.omg.model.request.PhoneBody;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiResult;
import com.tn.omg.utils.AppUtil;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.KeyboardUtils;
import com.tn.omg.utils.PrefUtil;
import com.tn.omg.utils.PreferenceUtils;
import com.tn.omg.utils.ScreenUtils;
import com.tn.omg.utils.ToastUtils;

import java.util.regex.Pattern;

public class LoginFragment extends XXXFragment {
    // Mainland China mobile number, optionally prefixed with 0, 86 or 17951
    private static final String PHONE_REGEX = "^(0|86|17951)?(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$";
    /**
     * Sent both when a user is signed out in initData and after a successful login, so receivers
     * see both changes.
     */
    private static final String ACTION_LOGIN_CHANGE = "com.tn.omg.user.LOGIN_CHANGE";

    /**
     * Holds the trimmed phone text from the last change to the phone field. attemptLogin matches
     * the regex against this copy, not the live text.
     */
    private String phone;
    @Bind(R.id.et_account)
    EditText mPhoneView;
    @Bind(R.id.ec_password)
    EditText mPasswordView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.avator_img)
    ImageView avatorImg;

    /**
     * One request body, reused for every avatar lookup and given a new phone before each post.
     */
    private PhoneBody phoneBody;

    public LoginFragment() {
        super(R.layout.fragment_login);
    }

    @Override
    public void initData() {
        phoneBody = new PhoneBody();
        // Entering this screen while logged in logs the user out. The phone is read before
        // clearUser, because getUser is needed to get it.
        if (AppContext.getUser() != null) {
            PrefUtil.unbindPhone(AppContext.getUser().getPhone());
            PrefUtil.unbindTag("MERCHANT_TAG");
            AppContext.clearUser();

            Intent intent = new Intent(ACTION_LOGIN_CHANGE);
            activity2.sendBroadcast(intent);
        }
    }

    @Override
    public void initView() {
        toolbar.setTitle("登录");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity2.onBackPressed();
            }
        });

        mPasswordView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The height is only saved when it is above 100, so a smaller reading never
                // replaces the stored value.
                int softKeyboardHeight = ScreenUtils.getSoftKeyboardHeight(activity2);
                if (ScreenUtils.getSoftKeyboardHeight(activity2) > 100) {
                    PreferenceUtils.putInt("softKeyboardHeight", softKeyboardHeight);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPhoneView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The regex only runs at exactly 11 characters, so only numbers without a prefix
                // can match here. For example, 13812345678 matches and the avatar is requested.
                // 16012345678 matches no prefix group and shows the error toast. A 0 prefix would
                // make the number 12 characters long.
                phone = mPhoneView.getText().toString().trim();
                if (phone.length() == 11) {
                    if (!Pattern.compile(PHONE_REGEX).matcher(phone).matches()) {
                        ToastUtils.show("手机号不正确");
                    } else {
                        phoneBody.setPhone(phone);
                        // Uses the current token, which is still the pre-login one at this point.
                        ApiClient.getInstance().post("requestHeadpic@UserAction.action", AppContext.getToken(), phoneBody, new ApiCallback() {
                            @Override
                            public void onResult(ApiResult result) {
                                if (result.getErrcode() == 0) {
                                    // On errcode 0 the returned data is passed to the image chain
                                    // aimed at avatorImg. Other errcodes and failures leave the
                                    // current image as it is.
                                    l.a(activity2).a(result.getData()).j(R.drawable.ic_no_login).e(200, 200).a(avatorImg);
                                }
                            }

                            @Override
                            public void onFailure(int code) {

                            }
                        });
                    }
                } else {
                    // Any length other than 11 resets the image to the logo. An 11-digit number
                    // that does not match leaves the image unchanged.
                    avatorImg.setImageResource(R.drawable.ic_logo);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The keyboard is hidden before the switch, whichever of the three views was clicked.
     */
    @OnClick({R.id.button, R.id.button2, R.id.tv_forgot})
    public void onClick(View view) {
        KeyboardUtils.hideSoftInput(activity2, activity2.getCurrentFocus());
        switch (view.getId()) {
            case R.id.button:
                attemptLogin();
                break;
            case R.id.button2:
                activity2.startFragment(new RegisterFragment(), null);
                break;
            case R.id.tv_forgot:
                activity2.startFragment(new CheckPhoneFragment(), null);
                break;
        }
    }

    private void attemptLogin() {
        // The first failing check stops the chain, focuses its field and shows an inline error.
        // The checks are phone length (untrimmed), then the regex on the trimmed phone, then a
        // password of at least 6 characters. For example, a 10-digit phone fails the first check.
        // A valid phone with password 12345 fails the third.
        if (mPhoneView.getText().toString().length() < 11) {
            mPhoneView.requestFocus();
            mPhoneView.setError("请输入正确手机号");
        } else if (!Pattern.compile(PHONE_REGEX).matcher(phone).matches()) {
            mPhoneView.requestFocus();
            mPhoneView.setError("请输入正确手机号");
        } else if (mPasswordView.getText().toString().length() < 6) {
            mPasswordView.requestFocus();
            mPasswordView.setError("密码不能少于6位");
        } else {
            KeyboardUtils.hideSoftInput(activity2, activity2.getCurrentFocus());
            requestLogin();
        }
    }

    private void onLoginSuccess(User user) {
        PrefUtil.bindPhone(user.getPhone());
        PrefUtil.bindTag("MERCHANT_TAG");

        Intent intent = new Intent(ACTION_LOGIN_CHANGE);
        activity2.sendBroadcast(intent);

        // If other fragments are on the stack, this one is finished to return below it. If login
        // is the only fragment, it is replaced by MainFragment so a screen remains.
        if (activity2.fragmentStack.size() > 1) {
            activity2.finishFragment(this);
        } else {
            activity2.replaceFragment(new MainFragment());
        }
    }

    private void requestLogin() {
        // Both callbacks below dismiss this dialog before handling the result.
        activity2.showProgressDialog("正在登录...");

        // getDeviceId needs the READ_PHONE_STATE permission. Its value is sent as the channel id.
        TelephonyManager telephonyManager = (TelephonyManager) activity2.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = telephonyManager.getDeviceId();

        LoginEntity entity = new LoginEntity();
        // The phone is sent trimmed, but the password is sent exactly as typed.
        entity.setPhone(mPhoneView.getText().toString().trim());
        entity.setUserPwd(mPasswordView.getText().toString());
        entity.setDeviceType(1);
        entity.setAppVersion(AppUtil.getVersionName(activity2));
        entity.setChannelId(deviceId);
        ApiClient.getInstance().postJson("api/login", AppContext.getToken(), entity, new ApiCallback() {
            @Override
            public void onResult(ApiResult result) {
                activity2.dismissProgressDialog();
                // A non-zero errcode shows the server's message. Data that does not parse into a
                // User only closes the dialog.
                if (result.getErrcode() == 0) {
                    User user = JsonUtils.fromJson(result.getData(), User.class);
                    if (user != null) {
                        // Marking the user as logged in matters, because PersonalFragment shows
                        // nothing for a user whose isLogined is false.
                        user.setLogined(true);
                        AppContext.setUser(user);
                        onLoginSuccess(user);
                    }
                } else {
                    ToastUtils.show(result.getErrmsg());
                }
            }

            @Override
            public void onFailure(int code) {
                activity2.dismissProgressDialog();
                ToastUtils.show("登录失败");
            }
        });
    }
}
