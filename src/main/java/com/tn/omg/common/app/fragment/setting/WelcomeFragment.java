/*
 * Splash screen that decides where the app goes after launch by combining three asynchronous
 * inputs: a fade-in followed by an optional cached start-up advertisement with a skip countdown, a
 * location fix whose city is checked with the server, and a fallback timer message. initViews
 * starts all of them, afterLocation feeds cityIsEnable, and their callbacks funnel into
 * tryToJumpPage, where the hasJumped flag lets navigation happen only once. The destination
 * depends on the city state and the per-version isOpenAgain flag. Push tags for the user and the
 * located city are kept in sync, with retries driven by gotResult.
 */
package com.tn.omg.common.app.fragment.setting;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import cn.jpush.android.api.JPushMessage;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.LocationFragment;
import com.tn.omg.common.app.fragment.MainFragment;
import com.tn.omg.common.app.fragment.SelectCityFragment;
import com.tn.omg.common.constants.Constants;
import com.tn.omg.common.databinding.FragmentWelcomeBinding;
import com.tn.omg.common.jpush.JPushUtils;
import com.tn.omg.common.jpush.JpushConfig;
import com.tn.omg.common.jpush.JpushHelper;
import com.tn.omg.common.model.Advertisement;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.index.AdvertisementGroup;
import com.tn.omg.common.model.request.CityBody;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.AdvertisementOpenUtil;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.NetUtil;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.VersionHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 显示广告信息
 *
 */
public class WelcomeFragment extends LocationFragment implements View.OnClickListener, JpushHelper.TagAliasCallback {
    /**
     * User tag read in initViews; gotResult compares result tags against it to decide whether to
     * re-add it.
     */
    private String addUserTag;
    private String deleteUserTag;
    /**
     * Push tag for the newly located city; it is set only after a successful city check and stays
     * null until then.
     */
    private String newCityTag;
    /**
     * Push tag for the previously cached city; it is set only when such a city exists, before its
     * deletion is requested.
     */
    private String oldCityTag;
    FragmentWelcomeBinding binding;
    /**
     * True when the stored flag for the current version code is set; it selects MainFragment or
     * SelectCityFragment over GuideFragment.
     */
    private boolean isOpenAgain;
    /**
     * Skip-ad countdown; it is non-null only while an ad is shown, and is cancelled by a skip
     * click or view teardown.
     */
    private CountDownTimer mCountDownTimer;

    /**
     *已进入下一步
     */
    private boolean hasJumped;
    /**
     * 城市是否未检查
     */
    private final int cityIsNotCheck = 0;
    /**
     * 城市是否未开通
     */
    private final int cityIsNotOpen = 1;
    /**
     * 城市已经开通
     */
    private final int cityIsOpen = 2;
    /**
     * 城市开通情况 (0:未检查 1:未开通 2:已经开通)
     */
    private int cityIsEnable = cityIsNotCheck;
    private AlphaAnimation alphaAnimation;
    /**
     * Message id for the fallback jump that initViews posts, so the page leaves even if location
     * or the city check never answers.
     */
    private final int MESSAGE_FORCE = 0x123;
    private boolean fromNotice = false;
    /**
     * Set when the user taps the ad; it stops the countdown from leaving the page, and
     * onSupportVisible jumps instead once this fragment is visible again.
     */
    private boolean openAds = false;

    /**
     * initViews reads the "notice" flag from these arguments, so the bundle passed here is
     * expected to be non-null.
     */
    public static WelcomeFragment newInstance(Bundle args) {
        L.v("AliPushMessage","WelcomeFragment--WelcomeFragment");
        WelcomeFragment fragment = new WelcomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_welcome, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {

        //监听推送
        JpushHelper.getInstance().setOnclickListener(this);
        //判断用户信息
        addUserTag = JPushUtils.getUserTag();
        deleteUserTag = JPushUtils.getDeleteUserTag();
        // Equal tags mean the user tag is added; otherwise all tags are cleared, and a later
        // successful result in gotResult that matches no tracked tag re-adds addUserTag.
        if (addUserTag.equals(deleteUserTag)) {
            //添加用户标签
            JpushConfig.getInstance().addTag(addUserTag);
        } else {
            //删除用户标签
            JpushConfig.getInstance().cleanAllTags();
        }

        fromNotice = getArguments().getBoolean("notice", false);

        binding.imageView.setImageResource(R.drawable.bg_start);
        // Without a network it stops here, before any timer or location starts; the dialog's retry
        // button runs initViews again from the top.
        if (!NetUtil.isNetworkConnected(_mActivity) || !NetUtil.isNetworkAvailable(_mActivity)) {
            showNoNetworkDialog();
            return;
        }

        // The key includes the version code, so a new app version reads this flag as unset until
        // something stores it for that version.
        isOpenAgain = SPUtil.getBoolean("isOpenAgain" + VersionHelper.getVersionCode(_mActivity));

        // A launch from a notification gets a 2 s fallback and skips the ad, while a normal launch
        // waits up to 6 s.
        if (!fromNotice) {
            mHandler.sendEmptyMessageDelayed(MESSAGE_FORCE, 6000);
        } else {
            mHandler.sendEmptyMessageDelayed(MESSAGE_FORCE, 2000);
        }
        // Clears the previously stored location before requesting a fresh one.
        SPUtil.saveObjToShare("location", null);
        doLocation();
        alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
        alphaAnimation.setDuration(1500);
        binding.imageView.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The ad lookup waits for the 1.5 s fade from 0.3 to full opacity, so the
                // countdown starts about 1.5 s after setup.
                if (!fromNotice) {
                    tryToShowAd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        binding.textView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The countdown is cancelled first so its onFinish cannot trigger a second jump attempt.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        tryToJumpPage(true);
    }

    @Override
    public void onDestroyView() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (alphaAnimation != null) {
            alphaAnimation.cancel();
            alphaAnimation = null;
        }
        // The handler is nulled after its queue is cleared, which is why tryToJumpPage checks it
        // for null before removing the fallback message.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroyView();
    }

    Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_FORCE:
                    // The fallback fires 6 s (or 2 s) after initViews, even while an ad countdown
                    // that started after the fade is still running.
                    tryToJumpPage(true);
                    break;
            }
            return false;
        }
    });

    /**
     *尝试跳转页面
     */
    private void tryToJumpPage(boolean forcible) {
        // Several triggers can call this: the fallback message, skip click, countdown end, city
        // callback and return from an opened ad; the flag keeps navigation to one.
        if (hasJumped) return;
        // A forced jump treats any state other than open, including an unanswered city check, like
        // a city that is not open and goes to city selection or guide page 2.
        if (forcible) {
            hasJumped = true;
            if (cityIsEnable == cityIsOpen) {
                if (isOpenAgain) {
                    nextFragmentWithPop(MainFragment.newInstance());
                } else {
                    nextFragmentWithPop(GuideFragment.newInstance(1));
                }
            } else {
                if (isOpenAgain) {
                    nextFragmentWithPop(SelectCityFragment.newInstance(null));
                } else {
                    nextFragmentWithPop(GuideFragment.newInstance(2));
                }
            }
        } else {
            // A non-forced jump needs both the ad phase finished and a decided city state, so
            // whichever of the two arrives second performs the jump. With cityIsNotCheck it does
            // nothing and leaves the exit to the fallback message.
            if (advertisementReady) {

                if (cityIsEnable == cityIsOpen) {
                    hasJumped = true;
                    if (mHandler != null) {
                        // This path cancels the pending fallback message, while the forced path
                        // relies on hasJumped instead.
                        mHandler.removeMessages(MESSAGE_FORCE);
                    }
                    if (isOpenAgain) {
                        nextFragmentWithPop(MainFragment.newInstance());
                    } else {
                        nextFragmentWithPop(GuideFragment.newInstance(1));
                    }
                } else if (cityIsEnable == cityIsNotOpen) {
                    hasJumped = true;
                    if (mHandler != null) {
                        mHandler.removeMessages(MESSAGE_FORCE);
                    }
                    if (isOpenAgain) {
                        nextFragmentWithPop(SelectCityFragment.newInstance(null));
                    } else {
                        nextFragmentWithPop(GuideFragment.newInstance(2));
                    }
                }
            }
        }
    }

    /**
     * The advertisement chosen by tryToShowAd, kept so the image click can read its open action,
     * content and title.
     */
    Advertisement thisAd = null;

    private void tryToShowAd() {
        // Only the first cached group is used, and within it the first ad in list order whose time
        // window holds wins.
        List<AdvertisementGroup> groups = SPUtil.getListFromShare("advertisement_start", AdvertisementGroup.class);
        List<Advertisement> ads = new ArrayList<>();
        if (groups != null && groups.size() > 0) {
            if (groups.get(0) != null) {
                ads = groups.get(0).getAds();
            }
        }
        if (ads != null && !ads.isEmpty()) {
            for (Advertisement advertisement : ads) {
                if (advertisement.getStartTime() != null && advertisement.getEndTime() != null) {
                    // Both checks must pass: the current time compared against the start time,
                    // then the end time compared against the current time, all formatted to the
                    // second. An ad missing either time is skipped here.
                    if (DateUtil.isFirstLagre(DateUtil.getDateTime(new Date()), DateUtil.getDateTime(new Date(advertisement.getStartTime())), "yyyy-MM-dd HH:mm:ss") && DateUtil.isFirstLagre(DateUtil.getDateTime(new Date(advertisement.getEndTime())), DateUtil.getDateTime(new Date()), "yyyy-MM-dd HH:mm:ss")) {
                        thisAd = advertisement;
                        break;
                    }
                }
            }
            // With no ad currently in its window, the first ad marked default is used instead.
            if (thisAd == null) {
                for (Advertisement advertisement : ads) {
                    if (advertisement.isDefault()) {
                        thisAd = advertisement;
                        break;
                    }
                }
            }
            // An ad without an image URL counts as no ad, and the page leaves once the city check answers.
            if (thisAd != null && !TextUtils.isEmpty(thisAd.getImgUrl())) {
                // The image loads only on the main thread with a live activity; the placeholder
                // keeps the splash image showing until the ad loads.
                if (Util.isOnMainThread() && _mActivity != null && _mActivity.getApplicationContext() != null) {
                    Glide.with(_mActivity.getApplicationContext()).load(thisAd.getImgUrl()).placeholder(R.drawable.bg_start).into(binding.imageView);
                }
                binding.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAds = true;
                        AdvertisementOpenUtil.openWay(_mActivity, thisAd.getOpenWay(), thisAd.getContent(), thisAd.getTitle());
                    }
                });
                binding.textView.setVisibility(View.VISIBLE);
                // When this flag is set, the skip label is pushed below the status bar with a top
                // margin of 10 dp plus the status bar height and a right margin of 20 dp.
                if (SPUtil.getBoolean("enterStatusEnable")) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.textView.getLayoutParams();
                    params.setMargins(0, DisplayUtils.dp2px(10) + DisplayUtils.getStatusHeight(), DisplayUtils.dp2px(20), 0);
                }
                // A 6 s countdown ticking each second; the remaining time is floored to whole
                // seconds, so 5400 ms left shows "跳过广告5s".
                mCountDownTimer = new CountDownTimer(6000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        binding.textView.setText("跳过广告" + millisUntilFinished / 1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        // If the ad was opened, leaving here is skipped and handled by
                        // onSupportVisible when the user returns.
                        if (!openAds) {
                            tryToJumpPage(true);
                        }
                    }
                }.start();
            } else {
                // While an ad is shown, advertisementReady stays false, so only forced jumps can
                // leave the page.
                advertisementReady = true;
                tryToJumpPage(false);
            }
        } else {
            advertisementReady = true;
            tryToJumpPage(false);
        }
    }

    /**
     * Set only when no ad will be shown; it is one of the two conditions a non-forced jump waits
     * for.
     */
    private boolean advertisementReady;
    /**
     * City built from the location fix; the city check fills in its server fields before it is
     * stored.
     */
    private City mCity;

    @Override
    protected void afterLocation(AMapLocation loc) {
        L.v("AliPushMessage", "----afterLocation--" + loc);
        if (loc != null) {
            mCity = new City();
            mCity.setLatitude(loc.getLatitude());
            mCity.setLongitude(loc.getLongitude());
            mCity.setAddress(loc.getAddress());
            cityIsEnable(loc.getCity());
        } else {
            // A failed location leaves the state unchecked, so this call cannot jump and the
            // fallback message decides.
            tryToJumpPage(false);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Coming back after opening an ad forces the jump, since the countdown's onFinish skipped
        // it.
        if (openAds) {
            tryToJumpPage(true);
        }
    }

    private void cityIsEnable(String cityName) {
        CityBody cityBody = new CityBody();
        cityBody.setCityName(cityName);
        HttpHelper.getHelper().httpsAppUserPost("isEnable@CityAction.action", HeaderHelper.getHeader(), cityBody, new ObjectHttpResponseHandler() {

            @Override
            public void onSuccess(ApiResult result) {
                // Only errcode 0 with data that parses to a City counts as an open city; any other
                // answer marks it not open.
                if (result.getErrcode() == 0) {
                    City tempCity = JsonUtil.toObject(result.getData(), City.class);
                    if (tempCity != null) {
                        mCity.setId(tempCity.getId());
                        mCity.setName(tempCity.getName());
                        mCity.setPinyin(tempCity.getPinyin());
                        mCity.setHot(tempCity.isHot());
                        mCity.setLocation(true);
                        // The old cache is read before being overwritten two lines below. With an
                        // old city, its tag is deleted first and gotResult adds the new tag once
                        // the deletion succeeds; without one, the new tag is added directly.
                        City OldCity = SPUtil.getObjFromShare(Constants.IntentExtra.CITY_CACHE, City.class);
                        newCityTag = JPushUtils.getAddUserCityTag(String.valueOf(mCity.getId()));
                        if (OldCity != null) {
                            oldCityTag = JPushUtils.getDeleteUserCityTag(String.valueOf(OldCity.getId()));
                            JPushUtils.deleteUserCityTag(oldCityTag);
                        } else {
                            JPushUtils.addUserCityTag(newCityTag);
                        }
                        SPUtil.saveObjToShare("city", mCity);
                        SPUtil.saveObjToShare(Constants.IntentExtra.CITY_CACHE, mCity);
                        cityIsEnable = cityIsOpen;
                        tryToJumpPage(false);
                    } else {
                        cityIsEnable = cityIsNotOpen;
                        tryToJumpPage(false);
                    }
                } else {
                    cityIsEnable = cityIsNotOpen;
                    tryToJumpPage(false);
                }
            }

            @Override
            public void onFailed(int status) {
                // A request failure keeps the state unchecked, so only the forced path can move
                // on.
                cityIsEnable = cityIsNotCheck;
                tryToJumpPage(false);
            }
        });
    }

    private void showNoNetworkDialog() {
        AlertDialog dialog = new AlertDialog.Builder(_mActivity).setMessage("网络连接不可用，请检查网络设置！").setPositiveButton("重新加载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                initViews();
            }
        }).create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
    }

    @Override
    public void gotResult(JPushMessage jPushMessage) {
        // Only the first branch whose tag appears in the result runs, so each result either
        // retries the city tag change or completes it.
        if (jPushMessage.getTags().contains(newCityTag)) {
            if (jPushMessage.getErrorCode() != 0 && !TextUtils.isEmpty(newCityTag)) {
                JPushUtils.addUserCityTag(newCityTag);
            }
        } else if (jPushMessage.getTags().contains(oldCityTag)) {
            // A successful deletion of the old city tag is followed by adding the new one, which
            // completes the city switch. A failed deletion is retried.
            if (jPushMessage.getErrorCode() == 0) {
                if (!TextUtils.isEmpty(newCityTag)) {
                    JPushUtils.addUserCityTag(newCityTag);
                }
            } else {
                if (!TextUtils.isEmpty(oldCityTag)) {
                    JPushUtils.deleteUserCityTag(oldCityTag);
                }
            }
        } else if (jPushMessage.getTags().contains(addUserTag)) {
            // A failed user tag operation is retried by adding the tag again.
            if (jPushMessage.getErrorCode() != 0) {
                //添加用户标签
                JpushConfig.getInstance().addTag(addUserTag);
            }
        } else if (jPushMessage.getErrorCode() == 0) {
            //添加标签
            JpushConfig.getInstance().addTag(addUserTag);
        }
    }
}
