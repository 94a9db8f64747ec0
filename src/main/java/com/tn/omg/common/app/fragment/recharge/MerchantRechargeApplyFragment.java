/*
 * Loads the details of one merchant recharge activity, named by the "activityId" argument, and
 * shows them. It then collects a phone number and an SMS or voice verification code, and submits
 * an order that leads to ChoosePayWayFragment. The location result from afterLocation sets
 * `location`, and that picks the submit path. With a location, the confirmation dialog goes
 * straight to doSubmit. Without one, the user first picks a province, city and district through
 * AddressInitTask, and onResult feeds that choice to doSubmitNoLocation. The fragment stays
 * registered on EventBus from initViews until onDestroyView.
 */
package com.tn.omg.common.app.fragment.recharge;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.fragment.LocationFragment;
import com.tn.omg.common.app.listener.AddressProviceListener;
import com.tn.omg.common.app.view.AlertDialogView;
import com.tn.omg.common.app.view.picker.AddressInitTask;
import com.tn.omg.common.app.view.picker.AssetsUtils;
import com.tn.omg.common.app.view.picker.picker.AddressPicker;
import com.tn.omg.common.databinding.FragmentMerchantRechargeBinding;
import com.tn.omg.common.event.PaySuccessViewCloseEvent;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.common.jpush.JPushUtils;
import com.tn.omg.common.model.MyLocation;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.order.RechargePayBody;
import com.tn.omg.common.model.order.RechargeSubmitResult;
import com.tn.omg.common.model.promotion.Merchant;
import com.tn.omg.common.model.promotion.MerchantRechargePay;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.ErrCode;
import com.tn.omg.common.net.ErrorCode;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MyTimerCountDown;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.T;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the click listener for the buttons wired in showData, and as the AddressProviceListener
 * that receives the region chosen in the address picker.
 */
public class MerchantRechargeApplyFragment extends LocationFragment implements View.OnClickListener, AddressProviceListener {
    FragmentMerchantRechargeBinding binding;
    /**
     * Count-down timers for the SMS button and the voice-code text; each is recreated on every
     * request and cancelled by its own recover method.
     */
    private MyTimerCountDown timer, videoTimer;
    /**
     * Province list read from assets only when location fails; stays null when a location was
     * obtained.
     */
    ArrayList<AddressPicker.Province> data;
    /**
     * Replaced by each successful getForMrp response and by doGetMerchantDetail; read by
     * showProvice to seed the address picker.
     */
    private Merchant merchantDetail;
    /**
     * Taken from merchantDetail in showData; onClick reads its enable flag, which is safe because
     * the listeners are only attached after it is set.
     */
    private MerchantRechargePay merchantRechargePay;
    /**
     * Read with getLong, so a missing "activityId" argument yields 0 and that value goes into both
     * the query and the order body.
     */
    private Long mrpId;
    /**
     * Non-null only after afterLocation received a location; showDialog and doPreSubmit test it to
     * choose between the located and region-header submit paths.
     */
    MyLocation location;
    private String defaultProvice = "贵州省";
    private String defaultCity = "遵义市";
    /**
     * Current region fields, filled by onResult and sent as extra header values by
     * doSubmitNoLocation; null until the picker returns.
     */
    private String currentProvice;
    private String currentCity;
    private String currentRegion;
    /**
     * Built in doPreSubmit and kept as a field so that onResult, which fires later from the
     * picker, can reopen the dialog with the same body.
     */
    RechargePayBody body;

    /**
     * Arguments must carry the "activityId" long used as mrpId.
     */
    public static MerchantRechargeApplyFragment newInstance(Bundle args) {
        MerchantRechargeApplyFragment fragment = new MerchantRechargeApplyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews runs after inflation because every step in it reads or wires views through
        // binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_merchant_recharge, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    /**
     * Sets up the toolbar, the refresh actions and the phone prefill, then starts location and the
     * first data load in parallel; neither waits for the other.
     */
    private void initViews() {
        // Paired with the unregister in onDestroyView; it is needed for PaySuccessViewCloseEvent
        // to reach this fragment.
        EventBus.getDefault().register(this);
        mrpId = getArguments().getLong("activityId");
        binding.includeToolbar.toolbar.setTitle("申请店长");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputUtil.hide(_mActivity, binding.etCode);
                pop();
            }
        });
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetRechargeInfo();
            }
        });
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGetRechargeInfo();
            }
        });
        // Pre-fills the phone field for a logged-in user; with no stored user the field stays
        // empty for manual entry.
        User user = AppContext.getUser_2();
        if(user != null){
            binding.etPhone.setText(user.getPhone());
        }
        doLocation();
        doGetRechargeInfo();
    }

    /**
     * Both swipe-to-refresh and the empty-view action call this to reload the activity. It also
     * closes the progress dialog that showProvice opens when merchantDetail was still null.
     */
    private void doGetRechargeInfo() {
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/merchant/getForMrp?mrpId=%s", mrpId), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                binding.swipeRefreshLayout.setRefreshing(false);
                ((BaseActivity) _mActivity).closeProgressDialog();
                // Only errcode 0 renders data; 410001, 410002 and 410003 show the message mapped
                // in ErrorCode.codeList. Any other code changes nothing but the refresh and
                // progress indicators.
                if (result.getErrcode() == 0) {
                    merchantDetail = JsonUtil.toObject(result.getData(), Merchant.class);
                    showData();
                } else if (result.getErrcode() == 410001) {
                    showHint(ErrorCode.codeList.get(result.getErrcode()));
                } else if (result.getErrcode() == 410002) {
                    showHint(ErrorCode.codeList.get(result.getErrcode()));
                } else if (result.getErrcode() == 410003) {
                    showHint(ErrorCode.codeList.get(result.getErrcode()));
                }
            }

            // Network failure shows the empty view with a retry message, and tapping it calls
            // doGetRechargeInfo again.
            @Override
            public void onFailed(int status) {
                binding.swipeRefreshLayout.setRefreshing(false);
                ((BaseActivity) _mActivity).closeProgressDialog();
                showHint("加载失败，请轻触屏幕重试！");
            }
        });
    }

    /**
     * Reveals the hidden sections, fills the merchant header and loads the rule HTML. It styles
     * the pay button from the activity's enable flag and attaches the click listeners last, so no
     * click can arrive before merchantRechargePay is set.
     */
    private void showData() {
        binding.llMerchant.setVisibility(View.VISIBLE);
        binding.bottomBar.setVisibility(View.VISIBLE);
        binding.llContent.setVisibility(View.VISIBLE);
        Glide.with(_mActivity).load(merchantDetail.getCoverImg()).error(R.drawable.ic_merchant).override(200, 200).into(binding.imageLogo);
        binding.tvName.setText(merchantDetail.getName());
        // Falls back to the landline number when the mobile phone is null, e.g. phone null and
        // telPhone "0851-1234567" shows the landline.
        binding.tvPhone.setText("联系电话：" + (merchantDetail.getPhone() == null ? merchantDetail.getTelPhone() : merchantDetail.getPhone()));
        binding.tvAddress.setText("商家地址：" + merchantDetail.getAddress());
        merchantRechargePay = merchantDetail.getMerchantRechargePay();
        WebSettings settings = binding.webView.getSettings(); //获取webseting参
        // Mixed content is only allowed on API 22 and above, because the check is strictly greater
        // than 21.
        if (Build.VERSION.SDK_INT > 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);      // 开启 DOM storage API 功能
        // A fixed zoom of 100 keeps the rule text from scaling with the system font size.
        settings.setTextZoom(100);
        // Loaded with a base URL call so that '#' and '%' in the rule HTML stay plain text.
        binding.webView.loadDataWithBaseURL(null, merchantRechargePay.getRule(), "text/html", "UTF-8", null);
        binding.tvAmount.setText("实付金额:" + MyUtils.getBigDecimalVal(merchantRechargePay.getAmount()) + "元");
        // A disabled activity hides the code-entry block and greys the button; onClick then
        // rejects submission with a toast.
        if (merchantRechargePay.isEnable()) {
            binding.llEdit.setVisibility(View.VISIBLE);
            binding.button.setBackground(ContextCompat.getDrawable(_mActivity, R.drawable.bg_btn_gold_2));
        } else {
            binding.llEdit.setVisibility(View.GONE);
            binding.button.setText("已结束");
            binding.button.setBackground(ContextCompat.getDrawable(_mActivity, R.drawable.bg_btn_gray));
        }

        // Listeners are attached here rather than in initViews, so taps do nothing until the first
        // successful load.
        binding.btnCode.setOnClickListener(this);
        binding.llBottom.setOnClickListener(this);
        binding.tvVideoCode.setOnClickListener(this);
        binding.button.setOnClickListener(this);
    }

    /**
     * Guards against a null stateLayout before showing the error text in the empty view.
     */
    private void showHint(String error) {
        if (binding.stateLayout != null)
            binding.stateLayout.showEmptyView(error);
    }

    @Override
    public void onClick(View v) {
        // The bottom bar and the button both lead to the same submit flow, gated by the activity's
        // enable flag.
        if (v == binding.llBottom || v == binding.button) {
            if (!merchantRechargePay.isEnable()) {
                T.l("活动已结束");
                return;
            }
            doPreSubmit();
        } else if (v == binding.btnCode) {
            toCode();
        } else if (v == binding.tvVideoCode) {
            // The voice-code request shares checkInput with the SMS path but uses its own timer
            // and view, so both count-downs can run at once.
            if (checkInput()) {
                // A 60-second count-down with 1-second ticks drives tvVideoCode; disabling it
                // prevents a second request until it ends or videoTimerViewRecover re-enables it.
                videoTimer = new MyTimerCountDown(60000, 1000, binding.tvVideoCode);
                videoTimer.start();
                binding.tvVideoCode.setEnabled(false);
                doGetVideoCode();
            }
        }
    }

    /**
     * Validates the phone and the code, builds the order body and then either confirms directly or
     * opens the region picker first.
     */
    private void doPreSubmit() {
        //申请店长支付
        InputUtil.hide(_mActivity, binding.etCode);
        // The phone is checked untrimmed here, unlike checkInput. Any text of 11 or more
        // characters passes, e.g. "12345678901" passes and "1234567890" is rejected.
        String phone = binding.etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            binding.etPhone.requestFocus();
            binding.etPhone.setError("请输入手机号", null);
            return;
        } else {
            if (phone.length() < 11) {
                binding.etPhone.requestFocus();
                binding.etPhone.setError("请输入正确手机号", null);
                return;
            }
            if (TextUtils.isEmpty(binding.etCode.getText())) {
                binding.etCode.requestFocus();
                binding.etCode.setError("请输入验证码");
                return;
            }
            // The trimmed code must have at least 4 characters, e.g. "123" fails and "1234"
            // passes; the untrimmed text is what goes into the body.
            if (binding.etCode.getText().toString().trim().length() < 4) {
                binding.etCode.requestFocus();
                binding.etCode.setError("请输入正确验证码");
                return;
            }
        }
        //申请店长提交订单
        body = new RechargePayBody();
        body.setMrpId(mrpId);
        body.setPhone(phone);
        body.setValidateCode(binding.etCode.getText().toString());
        // With no location, showProvice opens the picker, and onResult later calls showDialog with
        // this same body.
        if (location != null) {
            showDialog(body);
        } else {
            showProvice();
        }
    }

    /**
     * Hides the keyboard, validates the phone and starts a 60-second lock on btnCode before
     * sending the SMS request.
     */
    private void toCode() {
        InputUtil.hide(_mActivity, binding.btnCode);
        if (checkInput()) {
            timer = new MyTimerCountDown(60000, 1000, binding.btnCode);
            timer.start();
            binding.btnCode.setEnabled(false);
            doGetCode();
        }
    }

    /**
     * Returns true only for a non-empty trimmed phone of at least 11 characters; otherwise it sets
     * an error on the phone field and returns false.
     */
    public boolean checkInput() {
        boolean isCheck = false;
        String phoneNum = binding.etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            binding.etPhone.requestFocus();
            binding.etPhone.setError("请输入手机号", null);
        } else {
            if (phoneNum.length() < 11) {
                binding.etPhone.requestFocus();
                binding.etPhone.setError("请输入正确手机号", null);
            } else {
                isCheck = true;
            }
        }
        return isCheck;
    }

    /**
     * Requests an SMS code. The booleans format as text, e.g. phone "12345678901" gives
     * "phone=12345678901&check=false&regist=false&version=4.3".
     */
    private void doGetCode() {
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/user/requestSmsValidateCode?phone=%s&check=%s&regist=%s&version=4.3",
                binding.etPhone.getText().toString().trim(), false, false),
                HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        // Every non-zero code ends in timerViewRecover, so the button unlocks at
                        // once instead of waiting out the 60 seconds.
                        if (result.getErrcode() == 0) {
                            T.l("验证码发送成功");
                        } else if (result.getErrcode() == ErrCode.phoneBeenRegistered) {
                            T.l("该手机号码已注册");
                            binding.etPhone.setError("该手机号码已注册", null);
                            timerViewRecover();
                        } else if (result.getErrcode() == 408110) {
                            T.l("短信发送失败");
                            binding.etPhone.setError("短信发送失败", null);
                            timerViewRecover();
                        } else {
                            binding.etPhone.setError("短信发送失败", null);
                            timerViewRecover();
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                    }
                });
    }

    /**
     * Same request shape as doGetCode but for a voice code; failures restore tvVideoCode through
     * videoTimerViewRecover.
     */
    private void doGetVideoCode() {
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/user/requestVoiceValidateCode?phone=%s&check=%s&regist=%s&version=4.3",
                binding.etPhone.getText().toString().trim(), false, false),
                HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {

                    @Override
                    public void onSuccess(ApiResult result) {
                        if (result.getErrcode() == 0) {
                            T.l("验证码发送成功");
                        } else if (result.getErrcode() == ErrCode.phoneBeenRegistered) {
                            T.l("该手机号码已注册");
                            binding.etPhone.setError("该手机号码已注册", null);
                            videoTimerViewRecover();
                        } else if (result.getErrcode() == 408110) {
                            T.l("短信发送失败");
                            binding.etPhone.setError("短信发送失败", null);
                            videoTimerViewRecover();
                        } else {
                            binding.etPhone.setError("短信发送失败", null);
                            videoTimerViewRecover();
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                    }
                });
    }

    /**
     * Restores the SMS button's label and enabled state and cancels its timer; the null check
     * covers a call before toCode ever created one.
     */
    private void timerViewRecover() {
        binding.etPhone.requestFocus();
        binding.btnCode.setText("获取验证码");
        binding.btnCode.setEnabled(true);
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Voice-code counterpart of timerViewRecover, acting on tvVideoCode and videoTimer.
     */
    private void videoTimerViewRecover() {
        binding.etPhone.requestFocus();
        binding.tvVideoCode.setText("获取语音验证码");
        binding.tvVideoCode.setEnabled(true);
        if (videoTimer != null) {
            videoTimer.cancel();
        }
    }

    /**
     * Shows the non-refundable notice. Only the positive button submits, and it re-reads location
     * at press time, so a location that arrives while the dialog is open switches the path.
     */
    public void showDialog(final RechargePayBody body) {
        AlertDialogView dialogView = new AlertDialogView(_mActivity);
        dialogView.showDialog("温馨提示", "此款仅限于该商家消费、不能退款!", "同意", "不同意");
        // A null listener on the negative button makes it only dismiss, with no submission.
        dialogView.setNegativeButtonOnClickListener(null);
        dialogView.setPositiveButtonOnClickListener(new AlertDialogView.PositiveButtonOnClickListener() {
            @Override
            public void onClick() {
                if (location != null) {
                    // The jwtId is the current epoch time in milliseconds as a decimal string,
                    // created fresh on each press.
                    doSubmit("" + System.currentTimeMillis(), body);
                } else {
                    doSubmitNoLocation("" + System.currentTimeMillis(), body);
                }

            }
        });
    }

    /**
     * Posts the order with the standard header. On errcode 0 with a parsed result it logs in the
     * returned user if needed and opens ChoosePayWayFragment with the merchant and order id.
     */
    private void doSubmit(final String jwtId, final RechargePayBody body) {
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        // The progress dialog opened above is closed in both callbacks.
        HttpHelper.getHelper().httpsOrderPost("api/order/addMrp", HeaderHelper.getHeader(jwtId, true),
                body, new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        // Non-zero error codes only close the progress dialog, with no message
                        // shown.
                        if (result.getErrcode() == 0) {
                            RechargeSubmitResult object = JsonUtil.toObject(result.getData(),
                                    RechargeSubmitResult.class);
                            if (object != null) {
                                User user = object.getUser();
                                // The returned user is stored only when no user is logged in, so
                                // an existing session is never overwritten by this flow.
                                if (AppContext.getUser_2() == null) {
                                    afterLogin(user);
                                }
                                // ChoosePayWayFragment receives the merchant, the new order id and
                                // mainJumpType true.
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("merchant", merchantDetail);
                                bundle.putLong("orderId", object.getOrderId());
                                bundle.putBoolean("mainJumpType", true);
                                nextFragment(ChoosePayWayFragment.newInstance(bundle));
                            } else {
                                Snackbar.make(binding.button, "订单提交失败", Snackbar.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        Snackbar.make(binding.button, "订单提交失败", Snackbar.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Same as doSubmit, except that the header also carries the province, city and district chosen
     * in the picker.
     */
    private void doSubmitNoLocation(final String jwtId, final RechargePayBody body) {
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        // The current* values come from onResult; on this path they were set just before the
        // dialog reopened.
        HttpHelper.getHelper().httpsOrderPost("api/order/addMrp", HeaderHelper.getHeader(jwtId, true, currentProvice, currentCity, currentRegion),
                body, new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        if (result.getErrcode() == 0) {
                            RechargeSubmitResult object = JsonUtil.toObject(result.getData(),
                                    RechargeSubmitResult.class);
                            if (object != null) {
                                User user = object.getUser();
                                if (AppContext.getUser_2() == null) {
                                    afterLogin(user);
                                }
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("merchant", merchantDetail);
                                bundle.putLong("orderId", object.getOrderId());
                                bundle.putBoolean("mainJumpType", true);
                                nextFragment(ChoosePayWayFragment.newInstance(bundle));
                            } else {
                                Snackbar.make(binding.button, "订单提交失败", Snackbar.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        Snackbar.make(binding.button, "订单提交失败", Snackbar.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Stores the clock offset as server time minus local time, e.g. a server 5000 ms ahead gives
     * +5000. It then saves the user, adds a push alias equal to the user id as a string, and posts
     * LoginStatusEvent(true) so other listeners refresh.
     */
    private void afterLogin(User user) {
        //用户信息保存
        user.setTimeDValue(user.getTime() - System.currentTimeMillis());
        AppContext.saveUser(user);
        // 添加设备极光别名
        JPushUtils.addAlias(_mActivity, "" + user.getId());
        //广播事件
        EventBus.getDefault().post(new LoginStatusEvent(true));
    }

    /**
     * Received when the payment success view closes; pops this fragment so that back navigation
     * skips the application form.
     */
    @Subscribe
    public void PaySuccessViewCloseEvent(PaySuccessViewCloseEvent event) {
        // The pop runs 60 ms later on the button's message queue rather than inside the event
        // delivery.
        binding.button.postDelayed(new Runnable() {
            @Override
            public void run() {
                pop();
            }
        }, 60);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super keeps EventBus from delivering to a fragment whose views are
        // gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Called with the location result from LocationFragment; a non-null result is saved to shared
     * preferences under "location" and selects the located submit path.
     */
    @Override
    protected void afterLocation(AMapLocation amapLocation) {
        if(amapLocation != null) {
            location = new MyLocation(amapLocation);
            SPUtil.saveObjToShare("location", location);
        }else {
            // On failure the bundled city.json is parsed into province entries; a read or parse
            // error is printed and leaves the list empty or partly filled.
            data = new ArrayList<>();
            String json;
            try {
                json = AssetsUtils.readText(_mActivity, "city.json");
                data.addAll(JsonUtil.toList(json, AddressPicker.Province.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the region picker. If the merchant is not loaded yet it reloads instead, and the user
     * must tap submit again after that.
     */
    private void showProvice() {
        ((BaseActivity) _mActivity).showProgressDialog("加载中,请稍候...");
        if (merchantDetail == null) {
            doGetRechargeInfo();
        } else {
            // A merchant with a province name seeds the picker with its own region, with fixed
            // fallbacks for a null city or district. Otherwise the last picked values are used,
            // which are null on the first use.
            if(!TextUtils.isEmpty(merchantDetail.getProvinceName())) {
                new AddressInitTask(getActivity(), this).execute(
                        merchantDetail.getProvinceName() == null ? "贵州省" : merchantDetail.getProvinceName(),
                        merchantDetail.getCityName() == null ? "遵义市" : merchantDetail.getCityName(),
                       merchantDetail.getDistrictName() == null ? "汇川区" : merchantDetail.getDistrictName());
            }else {
                // The progress dialog is closed right after the task starts, so it does not cover
                // the picker.
                new AddressInitTask(getActivity(), this).execute(
                        currentProvice,
                        currentCity,
                        currentRegion);
            }
            ((BaseActivity) _mActivity).closeProgressDialog();
        }
    }


    /**
     * Reloads the merchant's base info by id, replacing merchantDetail, then opens the picker. A
     * previously picked district takes priority over the merchant's own region.
     */
    private void doGetMerchantDetail() {
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/merchant/getBaseInfo?id=%s", merchantDetail.getId()),
                HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        if (result.getErrcode() == 0) {
                            merchantDetail = JsonUtil.toObject(result.getData(), Merchant.class);
                            if (merchantDetail != null) {
                                // An empty currentRegion means nothing has been picked yet, so the
                                // merchant's region, or the fixed fallbacks, seed the picker.
                                if(!TextUtils.isEmpty(currentRegion)) {
                                    new AddressInitTask(getActivity(), MerchantRechargeApplyFragment.this).execute(currentProvice, currentCity, currentRegion);
                                }else {
                                    new AddressInitTask(getActivity(), MerchantRechargeApplyFragment.this).execute(merchantDetail.getProvinceName() == null ? "贵州省" : merchantDetail.getProvinceName(),
                                            merchantDetail.getCityName() == null ? "遵义市" : merchantDetail.getCityName(),
                                            merchantDetail.getDistrictName() == null ? "汇川区" : merchantDetail.getDistrictName());
                                }
                                ((BaseActivity) _mActivity).closeProgressDialog();
                            }
                        } else {
                            ((BaseActivity) _mActivity).closeProgressDialog();
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                    }
                });
    }

    /**
     * Picker callback: stores the chosen region for doSubmitNoLocation and reopens the
     * confirmation dialog with the body built in doPreSubmit.
     */
    @Override
    public void onResult(String provice, String city, String district) {
        L.v("选择的省市区：" + provice + "," + city + "," + district);
        currentCity = city;
        currentProvice = provice;
        currentRegion = district;
        // body was assigned in doPreSubmit before showProvice could start the picker, so it is set
        // here.
        showDialog(body);
    }
}
