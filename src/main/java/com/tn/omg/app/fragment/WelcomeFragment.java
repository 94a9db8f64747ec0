/*
 * Splash screen that picks where the app goes after launch from three inputs: a first-launch flag
 * in preferences, a one-shot AMap location followed by a server check that the city is enabled,
 * and an optional cached start-up ad. initData starts a 6-second fallback message and the location
 * request. initView starts a 1-second fade, and when the fade ends it calls loadAd. The location,
 * server and ad callbacks all end in jumpToNext, which reads the shared fields locateState,
 * adUnavailable and openedBefore. The navigated flag lets only the first qualifying call navigate;
 * onDestroy sets it and releases the location client, timer, animation and handler.
 */
package com.tn.omg.app.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.fragment.account.GuideFragment;
import com.tn.omg.app.fragment.account.SelectCityFragment;
import com.tn.omg.model.Advertisement;
import com.tn.omg.model.City;
import com.tn.omg.model.MyLocation;
import com.tn.omg.model.request.CityBody;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiResult;
import com.tn.omg.utils.AppUtil;
import com.tn.omg.utils.DateUtils;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.LogUtils;
import com.tn.omg.utils.PreferenceUtils;
import com.tn.omg.utils.ToastUtils;

import java.io.File;
import java.util.Date;
import java.util.List;

public class WelcomeFragment extends XXXFragment {

    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.text)
    TextView textView;
    private City city;
    
    private CountDownTimer skipTimer;
    private AlphaAnimation fadeAnimation;
    //定位状态
    private final int STATE_ERROR = 0;
    private final int STATE_NO_CITY = 1;
    private final int STATE_LOCATED = 2;
    /**
     * 是否已打开过应用，未打开过则进入引导页
     */
    private boolean openedBefore;
    /**
     * 已处理跳转逻辑
     */
    private boolean navigated;
    /**
     * 广告图不可用
     */
    private boolean adUnavailable;
    //定位状态
    private int locateState = STATE_ERROR;
    /**
     * Code for the delayed fallback message. When it arrives, the handler calls jumpToNext(true),
     * which forces navigation whatever the location and ad state.
     */
    private final int MSG_JUMP = 291;
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_JUMP) {
                jumpToNext(true);
            }
            return false;
        }
    });

    public WelcomeFragment() {
        super(R.layout.fragment_welcome);
    }

    @Override
    public void initData() {
        // The first-launch flag is keyed by device ID. It is only read here; false sends the user
        // to GuideFragment instead of the main or city page.
        openedBefore = PreferenceUtils.getBoolean("isOpenAgain" + AppUtil.getDeviceId(activity));

        handler.sendEmptyMessageDelayed(MSG_JUMP, 6000);
        //清除缓存中的位置
        PreferenceUtils.put("location", (Object) null);
        // The cached location is cleared before a new fix is requested, so an entry from an
        // earlier run is not left behind. The listener writes it again only on a successful fix.
        startLocation();
    }

    @Override
    public void initView() {
        // Fades the root view from 0.6 to 1.0 alpha over 1000 ms. onAnimationEnd calls loadAd, so
        // the ad check starts about one second after the view is set up.
        fadeAnimation = new AlphaAnimation(0.6F, 1.0F);
        fadeAnimation.setDuration(1000);
        findView(R.id.root).startAnimation(fadeAnimation);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationRepeat(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                loadAd();
            }
        });
        // Skipping cancels the countdown so it stops updating the label, then navigates at once.
        // The label is made visible only in loadAd, once an ad is shown.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (skipTimer != null) {
                    skipTimer.cancel();
                    skipTimer = null;
                }
                jumpToNext(true);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting navigated here makes every later location, network, timer or handler callback
        // return early in jumpToNext. This also keeps them from touching the handler nulled below.
        navigated = true;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        if (skipTimer != null) {
            skipTimer.cancel();
            skipTimer = null;
        }
        if (fadeAnimation != null) {
            fadeAnimation.cancel();
            fadeAnimation = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * 跳转到下一页
     * @param adClick 是否直接跳转（跳过、倒计时结束或超时）
     */
    private void jumpToNext(boolean adClick) {
        // When adClick is true (skip, end of the countdown or the 6 s timeout), the method
        // navigates at once. STATE_LOCATED goes to MainFragment, or on first launch to
        // GuideFragment with jump type 1; any other state goes to SelectCityFragment or
        // GuideFragment with type 2. When adClick is false, it navigates only if no ad is shown
        // and locateState is STATE_LOCATED or STATE_NO_CITY.
        if (navigated) return;
        if (adClick) {
            navigated = true;
            if (locateState == STATE_LOCATED) {
                // 定位完成
                if (openedBefore) {
                    //所在城市已开通，进入主页
                    activity.showFragment(new MainFragment());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("navigation_jump_type", 1);
                    activity.pushFragment(new GuideFragment(), bundle);
                    activity.removeFragment(this);
                }
            } else {
                // Reached for both STATE_NO_CITY and STATE_ERROR, so a forced jump after a failed
                // fix still ends on city selection or the guide.
                if (openedBefore) {
                    //未定位到已开通的城市，进入城市选择页
                    activity.showFragment(new SelectCityFragment());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("navigation_jump_type", 2);
                    activity.pushFragment(new GuideFragment(), bundle);
                    activity.removeFragment(this);
                }
            }
        } else if (adUnavailable) {
            // 没有广告
            if (locateState == STATE_LOCATED) {
                // 定位完成
                navigated = true;
                // The pending timeout is removed because navigation has already happened. The
                // adClick branch does not remove it; there, the navigated check stops a later
                // MSG_JUMP from acting.
                handler.removeMessages(MSG_JUMP);
                if (openedBefore) {
                    //所在城市已开通，进入主页
                    activity.showFragment(new MainFragment());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("navigation_jump_type", 1);
                    activity.pushFragment(new GuideFragment(), bundle);
                    activity.removeFragment(this);
                }
            } else if (locateState == STATE_NO_CITY) {
                //所在城市未开通，进入城市选择页
                navigated = true;
                handler.removeMessages(MSG_JUMP);
                if (openedBefore) {
                    activity.showFragment(new SelectCityFragment());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("navigation_jump_type", 2);
                    activity.pushFragment(new GuideFragment(), bundle);
                    activity.removeFragment(this);
                }
            }
        }
    }

    /**
     * 加载广告
     */
    private void loadAd() {
        // The ad list is stored as a JSON string under "advertisement_start". An empty string or
        // an empty parsed list marks the ad unavailable, and the location outcome then decides
        // navigation.
        String ads = PreferenceUtils.getString("advertisement_start");

        if (TextUtils.isEmpty(ads)) {
            //广告为空时不显示广告
            adUnavailable = true;
            jumpToNext(false);
        } else {
            // 判断广告是否在有效期内
            List<Advertisement> list = JsonUtils.parseList(ads, Advertisement.class);
            Advertisement ad = null;
            if (list == null || list.isEmpty()) {
                adUnavailable = true;
                jumpToNext(false);
                return;
            }
            // Each ad with both times set is checked against the current time in yyyy-MM-dd
            // HH:mm:ss. The loop does not break, so the last ad in list order that passes wins.
            for (Advertisement a : list) {
                // 广告时间内
                if (!TextUtils.isEmpty(a.getStartTime()) && !TextUtils.isEmpty(a.getEndTime())
                        && DateUtils.isBefore(DateUtils.format(new Date()), a.getStartTime(), "yyyy-MM-dd HH:mm:ss")
                        && DateUtils.isBefore(a.getEndTime(), DateUtils.format(new Date()), "yyyy-MM-dd HH:mm:ss")) {
                    ad = a;
                }
            }
            // Falls back to the last ad flagged as default, again by list order.
            if (ad == null) {
                // 不在有效期内则查找默认广告，都没有不显示图片
                for (Advertisement a : list) {
                    if (a.isDefault()) {
                        ad = a;
                    }
                }
            }
            if (ad == null) {
                //没有可用广告时不显示广告
                adUnavailable = true;
                jumpToNext(false);
                return;
            }
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            // The image must already be saved under external storage at omg/ad/, named by the part
            // of the image URL after its last slash. For example, "img/2/ad.png" gives
            // omg/ad/ad.png, and a URL without a slash uses the whole string. A missing file
            // counts as no ad.
            File file = new File(path + "/omg/ad/" + ad.getImgUrl().substring(ad.getImgUrl().lastIndexOf("/") + 1));
            if (!file.exists()) {
                adUnavailable = true;
                jumpToNext(false);
                return;
            }
            LogUtils.d(file.getPath());
            //广告图
            Glide.with(activity).load(file).into(imageView);
            if (!TextUtils.isEmpty(ad.getUrl())) {
                final String url = ad.getUrl();
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }
                });
            }
            //跳过
            textView.setVisibility(View.VISIBLE);

            // A six-second countdown that ticks every second. onTick shows whole seconds by
            // integer division (for example, 4999 ms shows 4s), and onFinish forces navigation.
            // The 6 s handler message from initData is still pending, so whichever fires first
            // navigates and the other is ignored.
            skipTimer = new CountDownTimer(6000, 1000L) {
                @Override
                public void onTick(long l) {
                    textView.setText("跳过广告" + l / 1000L + "s");
                }
                @Override
                public void onFinish() {
                    jumpToNext(true);
                }
            };
            skipTimer.start();
        }
    }

    /**
     * 声明AMapLocationClient类对象
     */
    private AMapLocationClient locationClient = null;
    /**
     * 声明AMapLocationClientOption对象
     */
    private AMapLocationClientOption locationOption = null;

    /**
     * 获取设备定位信息
     */
    private void startLocation() {
        LogUtils.d("开始定位了。。。。");
        locationClient = new AMapLocationClient(activity);
        // 初始化定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位一次
        locationOption.setOnceLocation(true);
        // 设置定位模式为低功耗模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // 设置定位回调监听
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // A fix counts only if the location and its city name are non-null and the error
                // code is 0. On success, the fix is saved as "location", and a new City holding
                // coordinates and address is saved as "city". queryCity later fills in this same
                // object, so city must be set before it is called.
                if (null != location && location.getCity() != null && location.getErrorCode() == 0) {
                    LogUtils.d("定位地址------：" + location.toString());
                    //保存地址信息到本地
                    PreferenceUtils.put("location", new MyLocation(location));
                    city = new City();
                    city.setLatitude(location.getLatitude());
                    city.setLongitude(location.getLongitude());
                    city.setAddress(location.getAddress());
                    PreferenceUtils.put("city", city);
                    //查询所在城市是否开通
                    queryCity(location.getCity());
                } else {
                    ToastUtils.show("定位失败");
                    // Example: with no cached ad and a failed fix, locateState stays STATE_ERROR
                    // and this call does nothing. The user then waits for the 6-second timeout,
                    // which calls jumpToNext(true).
                    jumpToNext(false);
                }
            }
        });
        locationClient.setLocationOption(locationOption);
        configLocationOption();
        locationClient.startLocation();
    }

    /**
     * 设置定位参数
     */
    private void configLocationOption() {
        // 设置返回地址信息
        locationOption.setNeedAddress(true);
        // 设置定位间隔,单位毫秒
        if (!TextUtils.isEmpty("1000")) {
            locationOption.setInterval(Long.valueOf("1000"));
        }
        locationOption.setInterval(Long.valueOf("1000"));
    }

    /**
     * 通过城市名称获取城市信息
     *
     * @param cityName 城市名称
     */
    private void queryCity(String cityName) {
        CityBody body = new CityBody();
        body.setCityName(cityName);
        // Asks the server whether the named city is enabled. errcode 0 merges the returned id,
        // name, pinyin and hot flag into the located city, marks it as the current location, saves
        // it again and sets STATE_LOCATED. Any other errcode sets STATE_NO_CITY, and onFailure
        // resets to STATE_ERROR.
        ApiClient.getInstance().request("isEnable@CityAction.action", AppContext.getToken(), body, new ApiCallback() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                if (apiResult.getErrcode() == 0) {
                    City c = JsonUtils.parse(apiResult.getData(), City.class);
                    city.setId(c.getId());
                    city.setName(c.getName());
                    city.setPinyin(c.getPinyin());
                    city.setHot(c.isHot());
                    city.setLocation(true);
                    PreferenceUtils.put("city", city);
                    locateState = STATE_LOCATED;
                    jumpToNext(false);
                } else {
                    locateState = STATE_NO_CITY;
                    jumpToNext(false);
                }
            }
            @Override
            public void onFailure(int i) {
                locateState = STATE_ERROR;
                jumpToNext(false);
            }
        });

    }
}
