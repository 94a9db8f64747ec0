/*
 * Registration screen: it collects a phone number, an SMS or voice verification code, a password
 * and an optional referrer id, which can be typed or scanned from a QR code, checks them locally,
 * and then posts a RegisterBody to api/user/register. Location comes from doLocation in initViews,
 * whose result afterLocation saves to shared preferences under "location". If nothing is saved
 * there and no region has been picked, registration waits for an address picker. The picker is
 * seeded from merchant details fetched by showProvice, and its onResult stores the choice and
 * calls doRegister. The phoneIsUsed flag is shared by the phone text watcher, both code-request
 * callbacks and the validators, and a successful registration saves the user, posts login events
 * and closes the screen.
 */
package com.tn.omg.common.app.fragment.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.fragment.LocationFragment;
import com.tn.omg.common.app.fragment.WebViewFragment;
import com.tn.omg.common.app.listener.AddressProviceListener;
import com.tn.omg.common.app.view.picker.AddressInitTask;
import com.tn.omg.common.databinding.FragmentRegisterBinding;
import com.tn.omg.common.enums.WebViewPageType;
import com.tn.omg.common.event.account.LoginSmsEvent;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.common.jpush.JPushUtils;
import com.tn.omg.common.model.MyLocation;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.model.promotion.Merchant;
import com.tn.omg.common.model.request.RegisterBody;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.ErrCode;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MyTimerCountDown;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.SystemUtils;
import com.tn.omg.common.utils.T;
import com.tn.omg.common.utils.VersionHelper;
import com.tn.omg.common.zxing.decode.DecodeActivity;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends LocationFragment so that doLocation and afterLocation supply the device position, and
 * implements AddressProviceListener so that AddressInitTask reports the picked province, city and
 * district back through onResult.
 */
public class RegisterFragment extends LocationFragment implements View.OnClickListener
        , AddressProviceListener {
    /**
     * initViews reads "merchantId" from these arguments, so a non-null Bundle is expected. If the
     * key is absent, getLong yields 0, and doRegister then leaves the merchant out of the request.
     */
    public static RegisterFragment newInstance(Bundle args) {
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    FragmentRegisterBinding binding;

    /**
     * Boxed from Bundle.getLong in initViews, so once the view is created it holds a number, with
     * 0 meaning no merchant was passed.
     */
    private Long merchantId;//商家id

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_register, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        merchantId = getArguments().getLong("merchantId");
        L.v("商家ID:" + merchantId);
        binding.includeToolbar.toolbar.setTitle("注册");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit to the phone field clears the registered flag, so a new number isn't
                // blocked by the server's answer for the old one. Only the code-request callbacks
                // set the flag to true again.
                phoneIsUsed = false;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.etPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The keyboard height is measured on each password keystroke. Readings of 100 or
                // less are treated as no keyboard showing and are not stored, so
                // "softKeyboardHeight" keeps the last real measurement.
                int soft = DisplayUtils.getSoftKeyboardHeight(_mActivity);
                if (DisplayUtils.getSoftKeyboardHeight(_mActivity) > 100) {
                    SPUtil.saveInt("softKeyboardHeight", soft);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.btnCode.setOnClickListener(this);
        binding.tvAgreement.setOnClickListener(this);
        binding.btnRegister.setOnClickListener(this);
        binding.btnLogin.setOnClickListener(this);
        binding.imageView.setOnClickListener(this);
        binding.tvVideoCode.setOnClickListener(this);

        // Starts the location lookup from LocationFragment. The result arrives later in
        // afterLocation, which is why registration reads the saved value rather than a field.
        doLocation();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_code) {
            toCode();
        } else if (v.getId() == R.id.tv_agreement) {
            //跳转网页
            Bundle bundle = new Bundle();
            WebPageType webPageType = new WebPageType();
            webPageType.setTitle(WebViewPageType.USER_AGREEMENT.title);
            // The enum id is concatenated with an empty string because WebPageType takes the id as
            // a String.
            webPageType.setId("" + WebViewPageType.USER_AGREEMENT.id);
            bundle.putSerializable("webPageType", webPageType);
            start(WebViewFragment.newInstance(bundle));
        } else if (v.getId() == R.id.btn_register) {
            //注册
            tryToRegister();
        } else if (v.getId() == R.id.btn_login) {
            //登录按钮不做处理
        } else if (v.getId() == R.id.imageView) {
            //跳扫码注册
            Intent intent = new Intent(_mActivity, DecodeActivity.class);
            intent.putExtra("jumpToChildMessage", "扫码注册");
            // Request code 0x106 is what onActivityResult matches to recognise the scanner's
            // reply.
            startActivityForResult(intent, 0x106);
        } else if (v.getId() == R.id.tv_video_code) {
            //获取语音验证码
            if (checkInput()) {
                // A 60-second countdown ticking every second drives the voice-code label. The
                // button is disabled here, and videoTimerViewRecover re-enables it if the request
                // is rejected or fails.
                videoTimer = new MyTimerCountDown(60 * 1000, 1000, binding.tvVideoCode);
                videoTimer.start();
                binding.tvVideoCode.setEnabled(false);
                doGetVideoCode();//获取语音验证码
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only scanner replies are handled, and a cancelled scan (a result that isn't RESULT_OK)
        // is ignored silently.
        if (requestCode == 0x106) {
            if (resultCode == Activity.RESULT_OK) {
                //处理扫描结果（在界面上显示）
                if (null != data && null != data.getStringExtra("scan_result")) {
                    String resultString = data.getStringExtra("scan_result");
                    if (resultString.contains("?uid=")) {
                        // Keeps the text after the last "?uid=" and then strips every "TN". For
                        // example, "abc?uid=TN12345" becomes "TN12345" and then "12345", which is
                        // placed in the referrer field.
                        resultString = resultString.substring(resultString.lastIndexOf("?uid=") + 5, resultString.length());
                        binding.etRecomment.setText(resultString.replace("TN", ""));
                    } else {
                        T.l("二维码不准确");
                    }
                } else {
                    T.l("扫描失败 --- ");
                }
            }
        }
    }

    @Override
    public void onDetach() {
        // Both countdowns are cancelled and released so they stop updating their buttons once the
        // fragment is detached.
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

    /**
     * timer drives the SMS button and videoTimer drives the voice-code label. A new instance is
     * created for each request.
     */
    private MyTimerCountDown timer, videoTimer;

    /**
     * True only after the server has answered a code request with phoneBeenRegistered. It is
     * cleared by a successful code request or any phone edit, and checkInput and tryToRegister
     * both refuse to continue while it is set.
     */
    private boolean phoneIsUsed;

    private void toCode() {
        // The keyboard is hidden first so the Snackbar and field errors from the request are
        // visible.
        InputUtil.hide(_mActivity, binding.btnCode);
        // Validation runs before the countdown starts, so bad input never locks the button for 60
        // seconds.
        if (checkInput()) {
            timer = new MyTimerCountDown(60 * 1000, 1000, binding.btnCode);
            timer.start();
            binding.btnCode.setEnabled(false);
            doGetCode();
        }
    }

    /**
     * Returns true only when the trimmed phone is non-empty, has at least 11 characters and isn't
     * flagged as registered. Otherwise it focuses the phone field and shows the matching error.
     * For example, a 10-digit entry fails the length check, while only a lower bound is applied to
     * the length.
     */
    public boolean checkInput() {
        boolean flag = false;
        String phone = binding.etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            binding.etPhone.requestFocus();
            binding.etPhone.setError("请输入手机号", null);
        } else if (phone.length() < 11) {
            binding.etPhone.requestFocus();
            binding.etPhone.setError("请输入正确手机号", null);
        } else if (phoneIsUsed) {
            binding.etPhone.requestFocus();
            binding.etPhone.setError("该手机号已注册", null);
        } else {
            flag = true;
        }
        return flag;
    }

    private void doGetCode() {
        // Requests an SMS code with check=false, regist=true and version=4.3 fixed, inserting the
        // trimmed phone as typed.
        String url = String.format("api/user/requestSmsValidateCode?phone=%s&check=%s&regist=%s&version=4.3"
                , binding.etPhone.getText().toString().trim(), false, true);
        HttpHelper.getHelper().httpsAppUserGet(url, HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {

            @Override
            public void onSuccess(ApiResult apiResult) {
                // The response can arrive after the fragment has been removed, and the branches
                // below touch binding views, so such late replies are dropped.
                if (!isAdded()) {
                    return;
                }
                if (apiResult.getErrcode() == 0) {
                    phoneIsUsed = false;
                    Snackbar.make(binding.etPhone, "验证码发送成功", Snackbar.LENGTH_SHORT).show();
                } else if (apiResult.getErrcode() == ErrCode.phoneBeenRegistered) {
                    phoneIsUsed = true;
                    Snackbar.make(binding.etPhone, "该手机号码已注册", Snackbar.LENGTH_SHORT).show();
                    binding.etPhone.setError("该手机号码已注册", null);
                    timerViewRecover();
                } else if (apiResult.getErrcode() == 408110) {
                    //短信发送失败
                    Snackbar.make(binding.etPhone, "短信发送失败", Snackbar.LENGTH_SHORT).show();
                    binding.etPhone.setError("短信发送失败", null);
                    timerViewRecover();
                } else {
                    binding.etPhone.setError("短信发送失败", null);
                    timerViewRecover();
                }
            }

            @Override
            public void onFailed(int statusCode) {
                // On a transport failure there is no message, and the button is only restored so
                // the user can retry.
                timerViewRecover();
            }
        });
    }

    private void doGetVideoCode() {
        // Mirrors doGetCode against the voice-code endpoint, but recovers through
        // videoTimerViewRecover and tvVideoCode instead of the SMS button.
        String url = String.format("api/user/requestVoiceValidateCode?phone=%s&check=%s&regist=%s&version=4.3"
                , binding.etPhone.getText().toString().trim(), false, true);
        HttpHelper.getHelper().httpsAppUserGet(url, HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {

            @Override
            public void onSuccess(ApiResult apiResult) {
                if (!isAdded()) {
                    return;
                }
                if (apiResult.getErrcode() == 0) {
                    phoneIsUsed = false;
                    Snackbar.make(binding.etPhone, "验证码发送成功", Snackbar.LENGTH_SHORT).show();
                } else if (apiResult.getErrcode() == ErrCode.phoneBeenRegistered) {
                    phoneIsUsed = true;
                    Snackbar.make(binding.etPhone, "该手机号码已注册", Snackbar.LENGTH_SHORT).show();
                    binding.etPhone.setError("该手机号码已注册", null);
                    videoTimerViewRecover();
                } else if (apiResult.getErrcode() == 408110) {
                    //短信发送失败
                    Snackbar.make(binding.etPhone, "短信发送失败", Snackbar.LENGTH_SHORT).show();
                    binding.etPhone.setError("短信发送失败", null);
                    videoTimerViewRecover();
                } else {
                    binding.etPhone.setError("短信发送失败", null);
                    videoTimerViewRecover();
                }
            }

            @Override
            public void onFailed(int statusCode) {
                //语音验证码发送失败
                videoTimerViewRecover();
            }
        });
    }

    /**
     * Puts the SMS button back to its idle label and state. It is used on server rejections and failed requests.
     */
    private void timerViewRecover() {
        // Cancelling the timer after restoring the label stops later ticks from overwriting the
        // idle text.
        binding.etPhone.requestFocus();
        binding.btnCode.setText("获取验证码");
        binding.btnCode.setEnabled(true);
        if (timer != null)
            timer.cancel();
    }

    private void videoTimerViewRecover() {
        // Voice counterpart of timerViewRecover: it restores tvVideoCode's label and enabled state
        // and stops videoTimer.
        binding.etPhone.requestFocus();
        binding.tvVideoCode.setText("获取语音验证码");
        binding.tvVideoCode.setEnabled(true);
        if (videoTimer != null)
            videoTimer.cancel();
    }

    /**
     * phone, pwd and recommentUserID are captured by tryToRegister and read by doRegister. They
     * are fields because doRegister can run later from onResult, after the address picker closes.
     */
    private String phone;
    private String pwd;
    private String recommentUserID;
    /**
     * Checks run in a fixed order: phone, code (non-empty and at least 4 trimmed characters),
     * password (6 to 20 trimmed characters), agreement checkbox, and then location. The first
     * failure focuses its field or shows a toast and stops. For example, a 5-character password is
     * rejected, 20 characters pass and 21 are rejected. The referrer id is optional and read as
     * typed.
     */
    private void tryToRegister() {
        phone = binding.etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            binding.etPhone.requestFocus();
            binding.etPhone.setError("请输入手机号", null);
            return;
        } else if (phoneIsUsed) {
            binding.etPhone.requestFocus();
            binding.etPhone.setError("该手机号已注册", null);
            return;
        } else if (phone.length() < 11) {
            binding.etPhone.requestFocus();
            binding.etPhone.setError("请输入正确手机号", null);
            return;
        } else if (TextUtils.isEmpty(binding.etCode.getText())) {
            binding.etCode.requestFocus();
            binding.etCode.setError("请输入验证码");
            return;
        } else if (binding.etCode.getText().toString().trim().length() < 4) {
            binding.etCode.requestFocus();
            binding.etCode.setError("请输入正确验证码");
            return;
        }
        pwd = binding.etPass.getText().toString().trim();
        if (pwd.length() < 6) {
            binding.etPass.requestFocus();
            binding.etPass.setError("密码不能小于6位", null);
            return;
        } else if (pwd.length() > 20) {
            binding.etPass.requestFocus();
            binding.etPass.setError("密码不能大于20位", null);
            return;
        }
        recommentUserID = binding.etRecomment.getText().toString().trim();

        if (!binding.checkbox.isChecked()) {
            T.l("请查看并同意协议");
            return;
        }
        MyLocation dfLocation = SPUtil.getObjFromShare("location", MyLocation.class);
        // Registration goes ahead at once if either a saved device location or an earlier picked
        // region exists. Otherwise the picker is shown, and its onResult continues to doRegister.
        if (dfLocation == null && TextUtils.isEmpty(currentRegion)) {
            T.l("你的定位信息获取失败，请选择所在区域");
            showProvice();
        } else {
            doRegister();
        }

    }

    private void doRegister() {
        ((BaseActivity) _mActivity).showProgressDialog("注册中...");
        InputUtil.hide(_mActivity, binding.btnCode);
        // The device UUID is sent as the channel id together with the device model and SDK details
        // below.
        String channelId = SystemUtils.getDeviceIdUUID(_mActivity);
        RegisterBody body = new RegisterBody();
        // Both null and 0 are skipped, so the 0 that getLong returns for a missing argument never
        // reaches the server.
        if (merchantId != null && merchantId != 0) {
            body.setMerchantId(merchantId);
        }
        RegisterBody.UserBody user = body.newUserBody();
        user.setPhone(phone);
        user.setUserPwd(pwd);
        user.setDeviceType(1);
        user.setChannelId(channelId);
        user.setAppVersion(VersionHelper.getVersionName(_mActivity));
        // The birthday field is filled with the current date in yyyy-MM-dd form, and sex is sent
        // as 0.
        user.setBirthday(DateUtil.format(new Date(), "yyyy-MM-dd"));
        user.setSex(0);
        user.setModels(android.os.Build.MODEL);// 设备型号
        user.setSdkCode(android.os.Build.VERSION.SDK_INT);// 设备SDK版本
        user.setSdkName(android.os.Build.VERSION.RELEASE);
        //可能位置获取失败时没有保存到SP
        MyLocation dfLocation = SPUtil.getObjFromShare("location", MyLocation.class);
        // A saved device location takes precedence over a manual pick. Only the saved branch sends
        // coordinates. The picked branch joins the three names into the location string, for
        // example "贵州省" + "遵义市" + "汇川区".
        if (dfLocation != null) {
            user.setProvince(dfLocation.getProvince());
            user.setCity(dfLocation.getCityName());
            user.setRegion(dfLocation.getRegion());
            user.setLatitude(dfLocation.getLatitude() + "");
            user.setLongitude(dfLocation.getLongitude() + "");
            user.setLocation(dfLocation.getAddress());
        } else {
            user.setProvince(currentProvice);//所选省
            user.setCity(currentCity);//所选市
            user.setRegion(currentRegion);//所选区
            user.setLocation(currentProvice + currentCity + currentRegion);//位置信息，所选位置
        }
        // The code is sent as typed, without the trim that tryToRegister applied when checking its
        // length.
        body.setValidateCode(binding.etCode.getText().toString());
        user.setRecommendUserUid(recommentUserID);

        // Despite the method name, this submits the registration request.
        login(body);
    }

    /**
     * Posts the body to api/user/register and closes the progress dialog on every reply. Errcode 0
     * parses the user, saves it and runs afterLogin, and 400130 closes the screen. Any other code
     * leaves the form open with no message.
     */
    private void login(RegisterBody body) {
        HttpHelper.getHelper().httpsAppUserPost("api/user/register", HeaderHelper.getHeader()
                , body, new ObjectHttpResponseHandler() {

                    @Override
                    public void onSuccess(ApiResult apiResult) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        if (apiResult.getErrcode() == 0) {
                            // Only the Snackbar depends on the fragment still being attached;
                            // saving the user and afterLogin run either way.
                            if (isAdded()) {
                                Snackbar.make(binding.etPhone, "注册成功", Snackbar.LENGTH_SHORT).show();
                            }
                            User user = JsonUtil.toObject(apiResult.getData(), User.class);
                            // If the data can't be parsed into a User, nothing is saved and the
                            // screen stays open, even though the success Snackbar was shown.
                            if (user != null) {
                                AppContext.saveUser(user);
                                afterLogin(user);
                            }
                        } else if (apiResult.getErrcode() == 400130) {
                            pop();
                        }
                    }

                    @Override
                    public void onFailed(int statusCode) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                    }
                });
    }


    /**
     * Binds the JPush alias to the user id as a string, posts a LoginStatusEvent(true) and then a
     * LoginSmsEvent for other screens' subscribers, and finally pops this fragment.
     */
    private void afterLogin(User user) {
        //极光绑定别名
        JPushUtils.addAlias(_mActivity, user.getId() + "");
        //发送登录状态事件
        EventBus.getDefault().post(new LoginStatusEvent(true));
        //发送登录事件
        EventBus.getDefault().post(new LoginSmsEvent());
        //关闭当前界面
        pop();
    }


    /**
     * Asks for confirmation before resubmitting. The positive button reopens the progress dialog
     * and posts the same body through login, and the negative button only dismisses.
     */
    private void showDialog(final RegisterBody body) {
        AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity);
        builder.setTitle("推荐人无效！");
        builder.setMessage("该推荐人不是优选会员，注册后仅可修改一次推荐人，确定注册吗？");
        builder.setPositiveButton("继续注册", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((BaseActivity) _mActivity).showProgressDialog("注册中...");
                login(body);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void afterLocation(AMapLocation loc) {
        // A null location saves nothing, so any previously saved value stays in place.
        // tryToRegister and doRegister both read this same "location" key.
        if (loc != null) {
            MyLocation select = new MyLocation(loc);
            //保存位置
            SPUtil.saveObjToShare("location", select);
        }

    }

    /**
     * merchant caches the result of doGetMerchantDetail. The current* fields are set only by
     * onResult and stay null until the user picks an address.
     */
    private Merchant merchant = null;
    private String currentProvice;
    private String currentCity;
    private String currentRegion;

    /**
     * The progress dialog opened here is closed in doGetMerchantDetail's callbacks, or at once
     * when the merchant is already known. The merchant
     * is fetched once and reused on later calls.
     */
    private void showProvice() {
        ((BaseActivity) _mActivity).showProgressDialog("加载中,请稍候...");

        if (merchant == null) {
            doGetMerchantDetail();
        } else {
            ((BaseActivity) _mActivity).closeProgressDialog();
            // An earlier pick seeds the picker again. Otherwise the merchant's names are used,
            // with fixed fallbacks for any that are null.
            if (!TextUtils.isEmpty(currentRegion)) {
                new AddressInitTask(getActivity(), this).execute(currentProvice, currentCity, currentRegion);
            } else {
                new AddressInitTask(getActivity(), this).execute(
                        merchant.getProvinceName() == null ? "贵州省" : merchant.getProvinceName(),
                        merchant.getCityName() == null ? "遵义市" : merchant.getCityName(),
                        merchant.getDistrictName() == null ? "汇川区" : merchant.getDistrictName());
            }
        }
    }

    private void doGetMerchantDetail() {
        // A null merchantId becomes an empty id parameter.
        String url = String.format("api/merchant/getBaseInfo?id=%s", merchantId == null ? "" : merchantId);
        HttpHelper.getHelper().httpsAppUserGet(url, HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                // When errcode is nonzero or the data fails to parse, the dialog closes and no
                // picker appears, so registration stops. merchant stays null, so the next attempt
                // fetches it again.
                if (apiResult.getErrcode() == 0) {
                    merchant = JsonUtil.toObject(apiResult.getData(), Merchant.class);
                    if (merchant != null) {
                        if (!TextUtils.isEmpty(currentRegion)) {
                            new AddressInitTask(getActivity(), RegisterFragment.this).execute(currentProvice, currentCity, currentRegion);
                        } else {
                            new AddressInitTask(getActivity(), RegisterFragment.this).execute(
                                    merchant.getProvinceName() == null ? "贵州省" : merchant.getProvinceName(),
                                    merchant.getCityName() == null ? "遵义市" : merchant.getCityName(),
                                    merchant.getDistrictName() == null ? "汇川区" : merchant.getDistrictName());
                        }
                    }
                    ((BaseActivity) _mActivity).closeProgressDialog();
                } else {
                    ((BaseActivity) _mActivity).closeProgressDialog();
                }
            }

            @Override
            public void onFailed(int statusCode) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });
    }

    @Override
    public void onResult(String provice, String city, String district) {
        L.v("选择的省市区：" + provice + "," + city + "," + district);
        currentCity = city;
        currentProvice = provice;
        currentRegion = district;
        doRegister();
    }
}
