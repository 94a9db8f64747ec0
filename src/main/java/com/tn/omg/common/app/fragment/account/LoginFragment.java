/*
 * Runs the password login screen and the third-party sign-in flows. The phone and password fields
 * are checked, then a LoginEntity is posted with device data and any cached location. On errcode
 * 0, afterLogin stores the returned User, sets a push alias, posts login events and pops the
 * screen. Social logins go through UMShareAPI: the existing authorization is deleted first, then
 * platform info is fetched and handed to doLoginByOpenId. The AuthTask path first fetches a sign
 * from the server and runs the SDK call on a worker thread. Its result goes to mHandler, which
 * lives on a looper thread started in initViews and quit in onDestroyView.
 */
package com.tn.omg.common.app.fragment.account;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;
import com.bumptech.glide.Glide;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.alipay.AuthResult;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.AlertDialogView;
import com.tn.omg.common.databinding.FragmentLoginBinding;
import com.tn.omg.common.event.ShopNoticeReceiveEvent;
import com.tn.omg.common.event.SnackBarEvent;
import com.tn.omg.common.event.account.LoginOpenIdEvent;
import com.tn.omg.common.event.account.LoginSmsEvent;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.common.event.account.LoginViewCloseEvent;
import com.tn.omg.common.jpush.JPushUtils;
import com.tn.omg.common.jpush.JpushConfig;
import com.tn.omg.common.model.MyLocation;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.request.LoginEntity;
import com.tn.omg.common.model.request.PhoneBody;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.ObjectHttpResponseNoInterceptorHandler;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.SystemUtils;
import com.tn.omg.common.utils.T;
import com.tn.omg.common.utils.VersionHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Log tag shared by both UMAuthListener instances and the AuthTask result handler.
     */
    private static String TAG = "ALIPAY-LOGIN";
    FragmentLoginBinding binding;
    /**
     * Trimmed account text, refreshed on every edit of etAccount; attemptLogin reads it after
     * checking the raw text length.
     */
    private String phone;
    /**
     * One request body reused for every avatar lookup; its phone is overwritten each time an
     * 11-character number is typed.
     */
    private PhoneBody phoneBody;
    /**
     * Assigned on the HandlerThread after Looper.prepare, so it stays null until that thread has
     * started running.
     */
    private Handler mHandler;
    /**
     * Optional; when non-null it is forwarded to the register and SMS screens and sent with
     * open-id logins, but not with password logins.
     */
    private Long merchantId;
    /**
     * The what value that marks AuthTask results sent to mHandler; handleMessage ignores every
     * other value.
     */
    private static final int SDK_AUTH_FLAG = 2;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    /**
     * Call before the user taps anything, because onClick and doLoginByOpenId read the field at
     * that moment.
     */
    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window pans instead of resizing when the soft keyboard opens, so the layout keeps
        // its size while the fields are typed in.
        _mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the root is wrapped by attachToSwipeBack
        // before it is returned.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // Registered each time the view is built and unregistered in onDestroyView, so
        // registrations stay paired across view re-creation.
        EventBus.getDefault().register(this);
        phoneBody = new PhoneBody();
        //已经登录的重新登录，改变登录状态：
        if (AppContext.getUser_2() != null) {
            //将别名设置为空，请求极光断开连接。
            JpushConfig.getInstance().deleteAlias();//设置别名为空
            // Opening this screen while logged in logs the user out first: alias removed,
            // notifications cleared, stored user dropped.
            JPushUtils.clearAllNotifications(_mActivity); //清空通知
            AppContext.clearUser();
            // The logged-out event goes through the button's queue 100 ms later, after clearUser,
            // so subscribers already see no user.
            binding.button.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new LoginStatusEvent(false));
                }
            }, 100);
        }

        binding.ecPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Measures the keyboard while the password is typed; only heights above 100 are
                // stored, so a value of 0 from a hidden keyboard never replaces a saved height.
                int h = DisplayUtils.getSoftKeyboardHeight(_mActivity);
                if (DisplayUtils.getSoftKeyboardHeight(_mActivity) > 100)
                    SPUtil.saveInt("softKeyboardHeight", h);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: after the 10th digit the default avatar stays; the 11th digit triggers
                // getHeadPic; a 12th digit resets to the default image.
                phone = binding.etAccount.getText().toString().trim();
                if (phone.length() == 11) {
                    phoneBody.setPhone(phone);
                    getHeadPic();
                } else {
                    binding.avatorImg.setImageResource(R.drawable.ic_no_login);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Every button and icon shares onClick, which dispatches on the view id.
        binding.button.setOnClickListener(this);
        binding.button2.setOnClickListener(this);
        binding.tvForgot.setOnClickListener(this);
        binding.tvTogoSMS.setOnClickListener(this);

        binding.imgBack.setOnClickListener(this);
        binding.imgWeixin.setOnClickListener(this);
        binding.imgWeibo.setOnClickListener(this);
        binding.imgQQ.setOnClickListener(this);
        binding.imgAlipay.setOnClickListener(this);
        // Starts the looper thread that creates mHandler; authV2 results can only be delivered
        // once this thread has run.
        new HandlerThread().start();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the back press, so closeView alone decides how the screen
        // leaves.
        closeView();
        return true;
    }


    private void closeView() {
        // The close event is posted and the keyboard hidden before pop, while the fragment and its
        // binding still exist.
        EventBus.getDefault().post(new LoginViewCloseEvent());
        InputUtil.hide(_mActivity, binding.etAccount);
        pop();
    }

    /**
     * Looks up an avatar URL for the phone in phoneBody; only errcode 0 loads data into avatorImg
     * at 200x200, and failures leave the current image as it is.
     */
    private void getHeadPic() {
        HttpHelper.getHelper()
                .post("requestHeadpic@UserAction.action", HeaderHelper.getHeader(), phoneBody, new ObjectHttpResponseHandler() {

                    @Override
                    public void onSuccess(ApiResult result) {
                        if (result.getErrcode() == 0) {
                            Glide.with(_mActivity)
                                    .load(result.getData())
                                    .error(R.drawable.ic_no_login)
                                    .override(200, 200)
                                    .into(binding.avatorImg);
                        }

                    }

                    @Override
                    public void onFailed(int status) {

                    }

                });

    }

    @Override
    public void onClick(View view) {
        // One bundle serves the register and SMS branches; the other branches ignore it.
        Bundle bundle = new Bundle();
        // The keyboard is hidden before any branch runs, including branches that open dialogs or
        // start other screens.
        InputUtil.hide(_mActivity, binding.button);
        if (view.getId() == R.id.button) {
            attemptLogin();
        } else if (view.getId() == R.id.button2) {
            // The merchant id goes into the bundle only when it was set, so the next screen sees
            // no key rather than a null.
            if (merchantId != null) {
                bundle.putLong("merchantId", merchantId);
            }
            start(RegisterFragment.newInstance(bundle));
        } else if (view.getId() == R.id.tv_forgot) { //检查手机号
            start(CheckPhoneFragment.newInstance(null));
        } else if (view.getId() == R.id.tv_togoSMS) {
            if (merchantId != null) {
                bundle.putLong("merchantId", merchantId);
            }
            start(SmsLoginFragment.newInstance(bundle));
        } else if (view.getId() == R.id.img_back) {
            closeView();
        } else if (view.getId() == R.id.img_weixin) {
            // Each social icon checks for its app package first; when the package is missing it
            // shows the tip dialog instead of starting authorization.
            if (MyUtils.isAppInstall(_mActivity, "com.tencent.mm")) {
                umengDeleteOauth(SHARE_MEDIA.WEIXIN);
            } else {
                showUnInstallTipDialog("\u5fae\u4fe1");
            }
        } else if (view.getId() == R.id.img_weibo) {
            if (MyUtils.isAppInstall(_mActivity, "com.sina.weibo")) {
                umengDeleteOauth(SHARE_MEDIA.SINA);
            } else {
                showUnInstallTipDialog("\u65b0\u6d6a\u5fae\u535a");
            }
        } else if (view.getId() == R.id.img_QQ) {
            if (MyUtils.isAppInstall(_mActivity, "com.tencent.mobileqq")) {
                umengDeleteOauth(SHARE_MEDIA.QQ);
            } else {
                showUnInstallTipDialog("QQ");
            }
        } else if (view.getId() == R.id.img_alipay) {
            // This path uses its own installed check and goes to authV2 rather than through
            // umengDeleteOauth.
            if (MyUtils.checkAliPayInstalled(_mActivity)) {
                authV2();
            } else {
                showUnInstallTipDialog("\u652f\u4ed8\u5b9d");
            }
        }
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    private void attemptLogin() {
        // The raw text must have at least 11 characters, the trimmed phone exactly 11, and the
        // password at least 6. Example: a 12-digit entry passes the first test and fails the
        // second.
        if (binding.etAccount.getText().toString().length() < 11) {
            binding.etAccount.requestFocus();
            binding.etAccount.setError("\u8bf7\u8f93\u5165\u6b63\u786e\u624b\u673a\u53f7", null);
        } else if (phone.length() != 11) {
            binding.etAccount.requestFocus();
            binding.etAccount.setError("\u8bf7\u8f93\u5165\u6b63\u786e\u624b\u673a\u53f7", null);
        } else if (binding.ecPassword.getText().toString().length() < 6) {
            binding.ecPassword.requestFocus();
            binding.ecPassword.setError("\u5bc6\u7801\u4e0d\u80fd\u5c11\u4e8e6\u4f4d", null);
        } else {
            InputUtil.hide(_mActivity, binding.button);
            doLogin();
        }
    }

    private void afterLogin(User user) {
        // Stores the server-minus-device clock offset. Example: server time 1,000,500 and device
        // time 1,000,000 give a value of 500.
        user.setTimeDValue(user.getTime() - System.currentTimeMillis());
        AppContext.saveUser(user);
        // The alias is the user id turned into a string, so pushes can target this account.
        JPushUtils.addAlias(_mActivity, "" + user.getId());
        EventBus.getDefault().post(new LoginStatusEvent(true));
        EventBus.getDefault().post(new ShopNoticeReceiveEvent());
        // The screen closes only after the user is saved and both events are posted.
        pop();
    }

    private void doLogin() {
        ((BaseActivity) _mActivity).showProgressDialog("\u6b63\u5728\u767b\u5f55...");
        // The device UUID is sent as channelId in both login requests.
        String channelId = SystemUtils.getDeviceIdUUID(AppContext.getApplication());
        LoginEntity loginEntity = new LoginEntity();
        // The phone is read again from the field and trimmed; the password is sent untrimmed,
        // exactly as typed.
        loginEntity.setPhone(binding.etAccount.getText().toString().trim());
        loginEntity.setUserPwd(binding.ecPassword.getText().toString());
        // Device type 1 is sent by both the password and open-id paths.
        loginEntity.setDeviceType(1);
        loginEntity.setAppVersion(VersionHelper.getVersionName(_mActivity));
        loginEntity.setChannelId(channelId);
        loginEntity.setTime(System.currentTimeMillis());
        loginEntity.setModels(Build.MODEL);//手机型号
        loginEntity.setSdkCode(Build.VERSION.SDK_INT);
        loginEntity.setSdkName(Build.VERSION.RELEASE);
        // Location comes from SharedPreferences; if none is cached, the province, city,
        // coordinates and address fields are left unset.
        MyLocation location = SPUtil.getObjFromShare("location", MyLocation.class);
        if (location != null) {
            loginEntity.setProvince(location.getProvince());
            loginEntity.setCity(location.getCityName());
            loginEntity.setRegion(location.getRegion());
            loginEntity.setLat(location.getLatitude());
            loginEntity.setLng(location.getLongitude());
            loginEntity.setLocation(location.getAddress());
        }
        HttpHelper.getHelper()
                .httpsAppUserPost("api/login", HeaderHelper.getHeader(), loginEntity, new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        if (result.getErrcode() == 0) {
                            User user = JsonUtil.toObject(result.getData(), User.class);
                            if (user != null) {
                                afterLogin(user);
                            }
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Unregisters the fragment and stops the handler's looper; if the thread has not yet
        // created mHandler, the quit is skipped.
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.getLooper().quit();
        }
        super.onDestroyView();
    }

    @Subscribe
    public void onLoginSmsEvent(LoginSmsEvent event) {
        L.v("\u63a5\u6536\u5230\u901a\u77e5==LoginSmsEvent" + AppContext.getUser_2());
        if (AppContext.getUser_2() != null) {
            pop();
        }
    }

    @Subscribe
    public void onLoginOpenIdEvent(LoginOpenIdEvent event) {
        L.v("LoginFragment\u63a5\u6536\u5230\u901a\u77e5==LoginOpenIdEvent");
        if (AppContext.getUser_2() != null) {
            // A stored user pops this screen 150 ms later on the button's queue, rather than at
            // once.
            binding.button.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pop();
                }
            }, 150);
        }
    }

    private void getOpenId(SHARE_MEDIA share_media_type) {
        // The result arrives in authListener, whose onComplete continues into doLoginByOpenId.
        UMShareAPI.get(_mActivity).getPlatformInfo(_mActivity, share_media_type, authListener);
    }

    /**
     * 友盟
     * 授权监听类
     */
    private UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {  //授权开始的回调
            L.e(TAG, "授权   onStart: ");

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            ((BaseActivity) _mActivity).closeProgressDialog();
            // The progress dialog opened in umengDeleteOauth is closed here, and the platform map
            // is passed with a null userId.
            L.e(TAG, "授权成功  onComplete: " + "uid:" + data.get("uid") + " \n unionid:" + data.get("unionid") + " \n openid:" + data.get("openid") + ",\n " + data.get("iconurl") + ",\n " + data.get("name")
                    + ",\n " + data.get("gender"));
            doLoginByOpenId(platform, data, null);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            L.v(TAG, "失败：" + t.getMessage());
            ((BaseActivity) _mActivity).closeProgressDialog();
            // The error message is checked for a fixed substring to choose between a snackbar
            // naming the platform and a long Toast.
            if (t.getMessage().contains("\u5b89\u88c5")) {
                EventBus.getDefault().post(new SnackBarEvent("\u8be5\u624b\u673a\u672a\u5b89\u88c5" + platform.getName()));
            } else {
                Toast.makeText(_mActivity, "\u5931\u8d25：" + t.getMessage(), Toast.LENGTH_LONG).show();
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            L.v(TAG, "取消了：");
            ((BaseActivity) _mActivity).closeProgressDialog();
            Toast.makeText(_mActivity, "\u60a8\u53d6\u6d88\u4e86\u6388\u6743", Toast.LENGTH_LONG).show();

        }
    };

    /**
     * 取消授权，成功后重新获取平台用户信息
     *
     * @param share_media_type 第三方平台
     */
    private void umengDeleteOauth(SHARE_MEDIA share_media_type) {
        ((BaseActivity) _mActivity).showProgressDialog("\u8bf7\u7a0d\u5019...");
        // Clearing any earlier authorization first makes getPlatformInfo ask the platform again.
        // The dialog shown above is closed by authListener, or here on error or cancel.
        UMShareAPI.get(_mActivity).deleteOauth(_mActivity, share_media_type, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                L.v(TAG, " 开始授权 onStart: ");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                L.e(TAG, "取消授权成功  onComplete: ");
                // The dialog stays open on success, because authListener closes it once platform
                // info returns.
                getOpenId(share_media_type);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                L.e(TAG, "onError: ");
                ((BaseActivity) _mActivity).closeProgressDialog();
                T.l("\u6388\u6743\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\uff01");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                L.e(TAG, "onCancel: ");
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });
    }

    /**
     * Maps the platform to openIdType: WEIXIN 1 with unionid, QQ 2 and SINA 3 with uid, ALIPAY 4
     * with userId. data is null on the ALIPAY path, and the code reads it only for the other
     * platforms.
     */
    private void doLoginByOpenId(SHARE_MEDIA platform, Map<String, String> data, String userId) {
        ((BaseActivity) _mActivity).showProgressDialog("\u6b63\u5728\u767b\u5f55...");
        String channelId = SystemUtils.getDeviceIdUUID(AppContext.getApplication());
        LoginEntity loginEntity = new LoginEntity();
        loginEntity.setDeviceType(1);
        loginEntity.setAppVersion(VersionHelper.getVersionName(_mActivity));
        loginEntity.setChannelId(channelId);
        loginEntity.setTime(System.currentTimeMillis());
        loginEntity.setMerchantId(merchantId);

        loginEntity.setModels(Build.MODEL);//手机型号
        loginEntity.setSdkCode(Build.VERSION.SDK_INT);
        loginEntity.setSdkName(Build.VERSION.RELEASE);
        MyLocation location = SPUtil.getObjFromShare("location", MyLocation.class);
        if (location != null) {
            loginEntity.setProvince(location.getProvince());
            loginEntity.setCity(location.getCityName());
            loginEntity.setRegion(location.getRegion());
            loginEntity.setLat(location.getLatitude());
            loginEntity.setLng(location.getLongitude());
            loginEntity.setLocation(location.getAddress());
        }
        if (platform == SHARE_MEDIA.WEIXIN) {
            loginEntity.setOpenIdType(1);
            loginEntity.setUnionId(data.get("unionid"));
        } else if (platform == SHARE_MEDIA.QQ) {
            loginEntity.setOpenIdType(2);
            loginEntity.setOpenId(data.get("uid"));
        } else if (platform == SHARE_MEDIA.SINA) {
            loginEntity.setOpenIdType(3);
            loginEntity.setOpenId(data.get("uid"));
        } else if (platform == SHARE_MEDIA.ALIPAY) {
            loginEntity.setOpenIdType(4);
            loginEntity.setOpenId(userId);
        }

        HttpHelper.getHelper()
                .httpsAppUserPost("api/login/openId", HeaderHelper.getHeader(), loginEntity, new ObjectHttpResponseNoInterceptorHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        if (result.getErrcode() == 0) {
                            User user = JsonUtil.toObject(result.getData(), User.class);
                            if (user != null) {
                                afterLogin(user);
                            }
                        } else if (result.getErrcode() == 308189) {//手机号不存在则进入注册绑定手机
                            Bundle bundle = new Bundle();
                            if (platform != SHARE_MEDIA.ALIPAY) {
                                loginEntity.setSex(MyUtils.getSexTypeValue(data.get("gender")));
                                loginEntity.setNickName(data.get("name"));
                                loginEntity.setHeadPic(data.get("iconurl"));
                            }
                            bundle.putSerializable("user", loginEntity);
                            start(BindPhoneFragment.newInstance(bundle));
                        }

                    }

                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                    }
                });
    }

    private void showUnInstallTipDialog(String appName) {
        // The app name is formatted into the uninstall_tip string; with null listeners, both
        // buttons only close the dialog.
        AlertDialogView dialogView = new AlertDialogView(_mActivity);
        dialogView.showDialog("\u6e29\u99a8\u63d0\u793a", String.format(getString(R.string.uninstall_tip), appName),
                "\u77e5\u9053\u4e86", null);
        dialogView.setNegativeButtonOnClickListener(null);
        dialogView.setPositiveButtonOnClickListener(null);
    }


    /**
     * 支付宝授权登录
     * 客户端获取授权码，获取结果
     */
    public void authV2() {
        // The sign is fetched with a GET. On errcode 0 the blocking authV2 call runs on a new
        // thread, and its map goes to mHandler tagged SDK_AUTH_FLAG. Any other errcode or a
        // failure only shows the retry message.
        HttpHelper.getHelper()
                .httpsOrderGet("api/aliPay/genSign", HeaderHelper.getHeader(), new ObjectHttpResponseNoInterceptorHandler() {

                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        if (result.getErrcode() == 0) {
                            final String sign = result.getData();
                            Runnable authRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    // 构造AuthTask 对象
                                    AuthTask authTask = new AuthTask(_mActivity);
                                    // 调用授权接口，获取授权结果
                                    Map<String, String> result = authTask.authV2(sign, true);
                                    // The result map goes through a Message so the looper thread
                                    // builds the AuthResult, not the worker thread.
                                    Message msg = new Message();
                                    msg.what = SDK_AUTH_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };

                            // 必须异步调用
                            Thread authThread = new Thread(authRunnable);
                            authThread.start();
                        } else {
                            T.l("\u6388\u6743\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\uff01");
                        }

                    }

                    @Override
                    public void onFailed(int status) {
                        T.l("\u6388\u6743\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\uff01");
                        ((BaseActivity) _mActivity).closeProgressDialog();
                    }
                });

    }

    /**
     * A plain Thread subclass, despite sharing its name with the platform class. Looper.prepare
     * must run before the Handler is built so the Handler binds to this thread. Looper.loop blocks
     * until onDestroyView quits it.
     */
    class HandlerThread extends Thread {
        @Override
        public void run() {
            Looper.prepare();
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case SDK_AUTH_FLAG: {
                            @SuppressWarnings("unchecked")
                            AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                            String resultStatus = authResult.getResultStatus();

                            // 判断resultStatus 为“9000”且result_code
                            // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                            if (TextUtils.equals(resultStatus, "9000") &&
                                    TextUtils.equals(authResult.getResultCode(), "200")) {
                                // 获取用户信息
                                _mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Passes a null map and the user id from the AuthResult,
                                        // which the ALIPAY branch of doLoginByOpenId sends as
                                        // openId.
                                        doLoginByOpenId(SHARE_MEDIA.ALIPAY, null, authResult.getUserId());
                                    }
                                });
                            } else {
                                // 其他状态值则为授权失败
                                L.e(TAG, "授权失败结果" + authResult);
                                // Failure is reported on this looper thread, with no login
                                // attempt.
                                T.l("\u6388\u6743\u5931\u8d25,\u8bf7\u91cd\u8bd5!");
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            };
            Looper.loop();
        }
    }

}
