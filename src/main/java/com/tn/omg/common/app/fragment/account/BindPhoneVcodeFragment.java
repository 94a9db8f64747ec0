/*
 * Runs the code-verification step of binding a phone number to a third-party login. It reads the
 * phone, login data and a registered flag from the fragment arguments, and sends an SMS code as
 * soon as the view is built. The user can ask for another SMS or a voice code, and each kind has
 * its own 60-second countdown. When four digits are in and Next is tapped, the code needs a
 * location: either the one saved in shared preferences by afterLocation, or an area picked in the
 * address picker. It then posts the bind request, and on success saves the user, sets the push
 * alias, posts login events and pops.
 */
package com.tn.omg.common.app.fragment.account;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.amap.api.location.AMapLocation;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.fragment.LocationFragment;
import com.tn.omg.common.app.listener.AddressProviceListener;
import com.tn.omg.common.app.view.picker.AddressInitTask;
import com.tn.omg.common.databinding.FragmentBindPhoneVcodeBinding;
import com.tn.omg.common.event.account.LoginOpenIdEvent;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.common.jpush.JPushUtils;
import com.tn.omg.common.model.MyLocation;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.promotion.Merchant;
import com.tn.omg.common.model.request.LoginEntity;
import com.tn.omg.common.model.request.RegisterBody;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.ErrCode;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MyTimerCountDown;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.SystemUtils;
import com.tn.omg.common.utils.T;
import com.tn.omg.common.utils.VersionHelper;
import com.tuo.customview.VerificationCodeView;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the address picker callback so that onResult can feed the picked area back into
 * doBindOpenId.
 */
public class BindPhoneVcodeFragment extends LocationFragment implements View.OnClickListener, AddressProviceListener{

    FragmentBindPhoneVcodeBinding binding;
    /**
     * Countdown for the SMS button. toCode replaces it on every call, and timerViewRecover or
     * onDetach cancel it.
     */
    private MyTimerCountDown timer;

    //语音验证码倒计时
    private MyTimerCountDown videoTimer;

    /**
     * Read from the "user" argument. It supplies the phone, profile, openId, unionId, type and
     * merchant id for every request here. initViews reads its phone at once, so the argument must
     * be present.
     */
    private LoginEntity loginEntity;

    //判断手机号是否注册
    private boolean phoneIsRegist = false;
    /**
     * Sent as the recommender only when the phone is not registered and the value is non-empty.
     */
    private String recommendUserID;

    /**
     * The four-digit code captured when Next is tapped. It is kept in a field so that onResult can
     * resend it after the picker returns.
     */
    String code;
    /**
     * Area set in onResult. It is used when no location is saved, and it also seeds the picker on
     * later openings.
     */
    private String currentProvice;
    private String currentCity;
    private String currentRegion;
    /**
     * Merchant details cached by doGetMerchantDetail. While this is null, each showProvice call
     * fetches them again.
     */
    private Merchant merchant = null;


    /**
     * Expected bundle keys: "user" (a serialized LoginEntity), "mainJumpType" (whether the phone
     * is already registered) and "userId" (the recommender).
     */
    public static BindPhoneVcodeFragment newInstance(Bundle bundle) {
        BindPhoneVcodeFragment fragment = new BindPhoneVcodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_bind_phone_vcode, container, false);
        initViews();

        // The root is wrapped for swipe-back before it is returned.
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        binding.includeToolbar.toolbar.setTitle("验证码");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputUtil.hide(_mActivity,binding.icv);
                pop();
            }
        });

        loginEntity = (LoginEntity) getArguments().getSerializable("user");
        phoneIsRegist = getArguments().getBoolean("mainJumpType");
        recommendUserID = getArguments().getString("userId");
        // The "+86" prefix is for display only; every request sends the bare phone from
        // loginEntity.
        binding.tvPhone.setText("+86"+ loginEntity.getPhone());

        // Focus the code field and open the keyboard so the user can type at once.
        binding.icv.requestFocus();
        InputUtil.show(_mActivity,binding.icv);
        binding.btnNext.setOnClickListener(this);
        binding.btnCode.setOnClickListener(this);
        binding.tvVideoCode.setOnClickListener(this);
        binding.icv.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Next turns on only when exactly four digits are present, and any deletion turns
                // it off again.
                if (binding.icv.getInputContent().length() == 4){
                    InputUtil.hide(_mActivity,binding.icv);
                    binding.btnNext.setEnabled(true);
                }
            }

            @Override
            public void deleteContent() {
                binding.btnNext.setEnabled(false);
            }
        });
        // Location is requested before the first code is sent. The result arrives later in
        // afterLocation and is only read when Next is tapped.
        doLocation();
        //打开界面就发送验证码
        toCode();

    }

    @Override
    protected void afterLocation(AMapLocation loc) {
        // A null fix saves nothing, so a missing location falls through to the area picker in
        // onClick.
        if (loc != null) {
            MyLocation location = new MyLocation(loc);
            SPUtil.saveObjToShare("location", location);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnNext){
            // Taps with fewer than four digits do nothing.
            if (binding.icv.getInputContent().length() == 4){
                code = binding.icv.getInputContent();
                MyLocation location = SPUtil.getObjFromShare("location", MyLocation.class);
                // With a saved location, bind. With none but a city already picked, bind.
                // Otherwise show the failure message and open the picker, whose onResult binds
                // afterwards.
                if (location == null){
                    if(!TextUtils.isEmpty(currentCity)){
                        doBindOpenId(code);
                    }else{
                        T.l("你的定位信息获取失败，请选择所在区域");
                        showProvice();
                    }
                }else{
                    doBindOpenId(code);
                }

            }
        }else if (v == binding.btnCode){
            toCode();
        }else if (v == binding.tvVideoCode){
            getVideoCode();
        }
    }

    /**
     * 登录接口
     */
    private void doBindOpenId(String code) {
        ((BaseActivity)_mActivity).showProgressDialog("请稍后...");
        InputUtil.hide(_mActivity,binding.btnCode);
        // The device UUID is sent as the channel id.
        String channelId = SystemUtils.getDeviceIdUUID(_mActivity);
        RegisterBody body = new RegisterBody();
        RegisterBody.UserBody userBody = body.newUserBody();
        userBody.setPhone(loginEntity.getPhone());
        // Device type 1 and sex 0 are the base values; for unregistered phones the sex is replaced
        // below from loginEntity.
        userBody.setDeviceType(1);
        userBody.setChannelId(channelId);
        userBody.setAppVersion(VersionHelper.getVersionName(_mActivity));
        // Birthday is filled with the current date, formatted yyyy-MM-dd.
        userBody.setBirthday(DateUtil.format(new Date(), "yyyy-MM-dd"));
        userBody.setSex(0);
        userBody.setModels(android.os.Build.MODEL);
        userBody.setSdkCode(android.os.Build.VERSION.SDK_INT);
        userBody.setSdkName(android.os.Build.VERSION.RELEASE);
        //手机号未注册时，使用第三方账号的资料
        if (!phoneIsRegist) {

            userBody.setNickName(loginEntity.getNickName());
            userBody.setHeadPic(loginEntity.getHeadPic());
            userBody.setSex(loginEntity.getSex());
            if (!StringUtil.isEmpty(recommendUserID)) {
                userBody.setRecommendUserUid(recommendUserID);
            }
        }
        MyLocation location = SPUtil.getObjFromShare("location", MyLocation.class);
        // A saved location wins over the picked area. With only the picked area, no latitude or
        // longitude is sent, and location is the three names joined. For example, province "A",
        // city "B" and region "C" give "ABC".
        if (location != null){
            userBody.setProvince(location.getProvince());
            userBody.setCity(location.getCityName());
            userBody.setRegion(location.getRegion());
            userBody.setLatitude(location.getLatitude()+"");
            userBody.setLongitude(location.getLongitude()+"");
            userBody.setLocation(location.getAddress());
        }else {
            userBody.setProvince(currentProvice);
            userBody.setCity(currentCity);
            userBody.setRegion(currentRegion);
            userBody.setLocation(currentProvice+currentCity+currentRegion);
        }

        body.setValidateCode(code);
        body.setOpenIdType(loginEntity.getOpenIdType());
        // openId and unionId are set only when non-empty, so empty values are left out of the
        // body.
        if (!StringUtil.isEmpty(loginEntity.getOpenId())) {
            body.setOpenId(loginEntity.getOpenId());
        }
        if (!StringUtil.isEmpty(loginEntity.getUnionId())) {
            body.setUnionId(loginEntity.getUnionId());
        }
        body.setMerchantId(loginEntity.getMerchantId());
        login(body);
    }

    /**
     * 登录
     */
    private void login(RegisterBody body) {
        // Posts the bind request. Both callbacks close the progress dialog that doBindOpenId
        // opened.
        HttpHelper.getHelper().httpsAppUserPost("api/user/bindOpenId", HeaderHelper.getHeader(), body, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity)_mActivity).closeProgressDialog();

                // errcode 0 with a parsable User saves the user and finishes login. errcode 400130
                // only pops this page. Any other code leaves the user here to try again.
                if (result.getErrcode() == 0) {
                    User user = JsonUtil.toObject(result.getData(), User.class);
                    if (user != null) {
                        AppContext.saveUser(user);
                        afterLogin(user);
                    }
                }else if (result.getErrcode() == 400130){
                    pop();
                }
            }

            @Override
            public void onFailed(int errcode) {
                ((BaseActivity)_mActivity).closeProgressDialog();

            }
        });
    }
    //登录成功后的操作
    private void afterLogin(User user) {
        //设置极光别名
        JPushUtils.addAlias(_mActivity, user.getId()+"");
        // Both events are posted before the pop, so listeners for login state and for the
        // third-party bind both hear of it.
        EventBus.getDefault().post(new LoginStatusEvent(true));
        EventBus.getDefault().post(new LoginOpenIdEvent());
        pop();
    }

    /**
     * 发送短信验证码
     */
    private void toCode() {
        InputUtil.hide(_mActivity,binding.btnNext);
        // The countdown runs 60000 ms with 1000 ms ticks on btnCode. The button is disabled until
        // a failure reply or the timer restores it, so repeat taps cannot stack requests.
        timer = new MyTimerCountDown(60000, 1000, binding.btnCode, true);
        timer.start();
        binding.btnCode.setEnabled(false);
        doGetCode();
    }

    private void doGetCode() {
        // check and regist are both sent as false, and version is fixed at 4.3.
        HttpHelper.getHelper().httpsAppUserGet(
                String.format("api/user/requestSmsValidateCode?phone=%s&check=%s&regist=%s&version=4.3", loginEntity.getPhone(),false,false), HeaderHelper.getHeader(),
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        //验证码发送成功
                        if (result.getErrcode() == 0) {
                            // Every nonzero errcode restores the button through timerViewRecover
                            // so the user can retry. The two recognized codes show a message
                            // first.
                            Snackbar.make(binding.btnCode,"验证码发送成功",Snackbar.LENGTH_LONG).show();
                        }else if (result.getErrcode() == ErrCode.phoneBeenRegistered){
                            Snackbar.make(binding.btnCode,"该手机号码已注册",Snackbar.LENGTH_LONG).show();
                            timerViewRecover();
                        }else if (result.getErrcode() == 408110){
                            Snackbar.make(binding.btnCode,"短信发送失败",Snackbar.LENGTH_LONG).show();
                            timerViewRecover();
                        }else{
                            timerViewRecover();
                        }
                    }

                    @Override
                    public void onFailed(int errcode) {
                    }
                });
    }

    /**
     * Resets the SMS button's label and enabled state and stops its countdown.
     * videoTimerViewRecover does the same for tvVideoCode.
     */
    private void timerViewRecover() {
        binding.btnCode.setText("获取短信验证码");
        binding.btnCode.setEnabled(true);
        if (timer != null) timer.cancel();
    }

    private void videoTimerViewRecover() {
        binding.tvVideoCode.setText("获取语音验证码");
        binding.tvVideoCode.setEnabled(true);
        if (videoTimer != null) videoTimer.cancel();
    }
    /**
     * 语音验证码
     */
    private void  getVideoCode(){
        // The voice code uses its own countdown on tvVideoCode, separate from the SMS timer, so
        // both can run at once.
        videoTimer = new MyTimerCountDown(60000, 1000, binding.tvVideoCode);
        videoTimer.start();
        binding.tvVideoCode.setEnabled(false);
        doGetVideoCode();
    }
    private void doGetVideoCode() {
        // Same query as the SMS request but to the voice endpoint. Messages are anchored on
        // btnNext rather than btnCode.
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/user/requestVoiceValidateCode?phone=%s&check=%s&regist=%s&version=4.3", loginEntity.getPhone(),false,false), HeaderHelper.getHeader(),
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        //验证码发送成功
                        if (result.getErrcode() == 0) {
                            Snackbar.make(binding.btnNext,"验证码发送成功",Snackbar.LENGTH_LONG).show();

                        }else if (result.getErrcode() == ErrCode.phoneBeenRegistered){
                            Snackbar.make(binding.btnNext,"该手机号码已注册",Snackbar.LENGTH_LONG).show();
                            videoTimerViewRecover();
                        }else if (result.getErrcode() == 408110){
                            Snackbar.make(binding.btnNext,"短信发送失败",Snackbar.LENGTH_LONG).show();
                            videoTimerViewRecover();
                        }else{
                            videoTimerViewRecover();
                        }
                    }

                    @Override
                    public void onFailed(int errcode) {
                    }
                });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Both countdowns are cancelled and cleared on detach so they stop driving this fragment's
        // views.
        if (timer != null){
            timer.cancel();
            timer = null;
        }
        //取消语音验证码倒计时
        if (videoTimer != null){
            videoTimer.cancel();
            videoTimer =null;
        }
    }

    /**
     * 显示省市区选择器
     */
    private void showProvice() {
        ((BaseActivity)_mActivity).showProgressDialog("加载中,请稍候...");
        // The first call fetches the merchant and opens the picker from that callback; later calls
        // use the cached merchant. Start values are the picked area if a region exists. Otherwise
        // they are the merchant's province, city and district, and a fixed default name replaces
        // each one that is null.
        if (merchant == null){
            doGetMerchantDetail();
        }else {
            if (!TextUtils.isEmpty(currentRegion)){
                new AddressInitTask(getActivity(), this).execute(currentProvice,currentCity,currentRegion);
            }else {
                new AddressInitTask(getActivity(), this).execute(merchant.getProvinceName() == null?"贵州省":merchant.getProvinceName(),
                        merchant.getCityName() == null?"遵义市":merchant.getCityName(), merchant.getDistrictName() == null?"汇川区":merchant.getDistrictName());
            }
            ((BaseActivity)_mActivity).closeProgressDialog();
        }
    }

    /**
     * 加载商户信息
     */
    private void doGetMerchantDetail() {
        // A null merchant id is sent as an empty id.
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/merchant/getBaseInfo?id=%s", loginEntity.getMerchantId()==null?"":loginEntity.getMerchantId()),
                HeaderHelper.getHeader(),
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        if (result.getErrcode() == 0) {
                            // If parsing gives null, the picker does not open and merchant stays
                            // null, so the next showProvice call fetches again.
                            merchant = JsonUtil.toObject(result.getData(), Merchant.class);
                            if (merchant != null) {
                                if (!TextUtils.isEmpty(currentRegion)){
                                    new AddressInitTask(getActivity(), BindPhoneVcodeFragment.this).execute(currentProvice,currentCity,currentRegion);
                                }else {
                                    new AddressInitTask(getActivity(), BindPhoneVcodeFragment.this).execute(merchant.getProvinceName() == null?"贵州省":merchant.getProvinceName(),
                                            merchant.getCityName() == null?"遵义市":merchant.getCityName(), merchant.getDistrictName() == null?"汇川区":merchant.getDistrictName());
                                }
                            }
                            ((BaseActivity)_mActivity).closeProgressDialog();
                        }else {
                            ((BaseActivity)_mActivity).closeProgressDialog();
                        }
                    }

                    @Override
                    public void onFailed(int errcode) {
                        ((BaseActivity)_mActivity).closeProgressDialog();
                    }
                });
    }

    @Override
    public void onResult(String provice, String city, String district) {
        L.v("选择的省市区："+provice+","+city+","+district);
        // Stores the picked area, which doBindOpenId then uses in place of the missing saved
        // location, and retries the bind with the code captured on Next.
        currentCity = city;
        currentProvice = provice;
        currentRegion = district;
        doBindOpenId(code);
    }
}
