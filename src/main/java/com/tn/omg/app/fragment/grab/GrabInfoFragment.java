/*
 * Shows the details of one grab activity chosen by the "activityId" argument. initData reads that
 * argument, the user and the saved city, posts a findActivityById request and starts a one-shot
 * location fix. A successful reply is parsed into grabInfo and passed to updateViews. updateViews
 * fills the header, starts or replaces the countdown, creates or refreshes the two child pages and
 * adds the toolbar menu once. A login-change broadcast registered in onAttach calls setup, which
 * repeats the request for the current user. onDetach releases the timer, the receiver and the
 * location client.
 */
package com.tn.omg.app.fragment.grab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.adapter.FragmentListAdapter;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.app.fragment.account.LoginFragment;
import com.tn.omg.app.view.BannerView;
import com.tn.omg.app.view.VViewPager;
import com.tn.omg.model.City;
import com.tn.omg.model.MyLocation;
import com.tn.omg.model.account.FindActivityBody;
import com.tn.omg.model.account.User;
import com.tn.omg.model.grab.Activity;
import com.tn.omg.model.grab.GrabInfo;
import com.tn.omg.model.grab.Prize;
import com.tn.omg.net.ApiResult;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.utils.DateUtils;
import com.tn.omg.utils.ScreenUtils;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.LogUtils;
import com.tn.omg.utils.CountDownTimerView;
import com.tn.omg.utils.MoneyUtils;
import com.tn.omg.utils.PreferenceUtils;
import com.tn.omg.utils.ShareUtils;

import java.util.ArrayList;
import java.util.List;

public class GrabInfoFragment extends XXXFragment {
    @Bind(value = R.id.toolbar)
    Toolbar                   toolbar;
    @Bind(R.id.bannerView)
    BannerView                bannerView;
    @Bind(R.id.tv_good_price)
    TextView                  tv_good_price;
    @Bind(R.id.tv_prize_amount)
    TextView                  tv_prize_amount;
    @Bind(R.id.tv_start_time)
    TextView                  tv_start_time;
    @Bind(R.id.radioGroup)
    RadioGroup                radioGroup;
    @Bind(R.id.viewpager2)
    VViewPager                viewPager;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout   collapsingToolbar;
    @Bind(R.id.grap_countDownTime)
    TextView                  grap_countDownTime;
    @Bind(R.id.tv_title)
    TextView                  tv_title;
    /**
     * Re-read in initData and in setup. When it is null, the request is sent without a uid.
     */
    private User              user;
    private City              city;
    private long              activityId;
    /**
     * The last non-null activity from a reply. A later reply without one keeps the old value, and
     * the share menu item reads it at click time.
     */
    private Activity          activity4;
    /**
     * Null until the first reply reaches the child-page step. After that it holds CheapFragment at
     * index 0 and FreeFragment at index 1, the order the radio group, onPause and onHiddenChanged
     * rely on.
     */
    ArrayList<XXXFragment>    fragments;
    /**
     * Replaced on each reply whose start time is still ahead. Whatever instance is current is also
     * handed to both child pages.
     */
    private CountDownTimerView countDownTimer;
    public GrabInfo           grabInfo;

    /**
     * Keeps inflateMenu to a single call, because updateViews runs again after every login change
     * and inflating again would add the items a second time.
     */
    private boolean                menuInitialized              = false; // 菜单是否初始化

    public GrabInfoFragment() {
        super(R.layout.fragment_grab_info);
    }

    @Override
    public void initData() {
        // The arguments must hold a long under "activityId". A missing key yields 0.
        activityId = getArguments().getLong("activityId");
        user = AppContext.getUser();
        city = PreferenceUtils.getObject("city", City.class);
        // Runs after user and city are set, because the request body copies both.
        requestActivityDetail();
        startLocation();
    }

    @Override
    public void initViews() {
        toolbar.setTitle("商品详情");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity2.popFragment();
            }
        });
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a tap on the toolbar body sends this broadcast. The navigation icon has its
                // own listener above.
                Intent intent = new Intent("com.tn.omg.grab.GRAB_INFO_TOP");
                activity2.sendBroadcast(intent);

            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            // radioButton1 selects page 0 and radioButton2 selects page 1. The false argument
            // switches pages without the scroll animation.
            if (checkedId == R.id.radioButton1) {
                viewPager.setCurrentItem(0,false);
            } else if (checkedId == R.id.radioButton2) {
                viewPager.setCurrentItem(1,false);
            }
            }
        });
        // The pager height is the screen height minus the status bar minus 112dp. For example,
        // 1920 − 72 − 336 (112dp at 3x) gives 1512 px.
        viewPager.setSlideable(false);
        //动态设置高度
        viewPager.getLayoutParams().height = ScreenUtils.getScreenHeight() - ScreenUtils.getStatusBarHeight() - ScreenUtils.dp2px(112);
    }


    /**
     * Offers the merchant phone and telephone of the first prize, skipping empty ones. Tapping a
     * number opens the dialer through ACTION_DIAL, which fills in the number without placing the
     * call. It is reached only from the call menu item after grabInfo and its activity are
     * checked.
     */
    private void showCallDialog(){
        final List<String> phones = new ArrayList<String>();
        if (!TextUtils.isEmpty(grabInfo.getActivity().getPrizes().get(0).getMerchantPhone())){
            phones.add(grabInfo.getActivity().getPrizes().get(0).getMerchantPhone());
        }
        if (!TextUtils.isEmpty(grabInfo.getActivity().getPrizes().get(0).getMerchantTelPhone())){
            phones.add(grabInfo.getActivity().getPrizes().get(0).getMerchantTelPhone());
        }
        AlertDialog alertDialog=new AlertDialog.Builder(activity2).setItems(phones.toArray(new String[0]), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phones.get(which)));
                startActivity(intent);
            }
        }).create();
        alertDialog.show();
        // The window size is fixed at 400 by 200 pixels, whether one number or two are listed.
        alertDialog.getWindow().setLayout(400, 200);
    }

    /**
     * Runs after every successful detail reply. The whole body is one try block, so any exception
     * is logged and every step after it is skipped for that reply, including the child pages and
     * the menu.
     */
    private void updateViews() {
        try {
            if (grabInfo.getActivity() != null) {
                activity4 = grabInfo.getActivity();
            }
            tv_title.setText(activity4.getTitle());
            if (grabInfo.getGoodsPics() != null && grabInfo.getGoodsPics().length > 0) {
                ArrayList<String> list = new ArrayList<>();
                for (String picture : grabInfo.getGoodsPics()) {
                    list.add(picture);
                }
                bannerView.setImageUrls(activity2, list);

            }
            // The price, countdown, child pages and menu below are all set up only when the
            // activity has at least one prize. Only the first prize is shown.
            if (activity4.getPrizes() != null && !activity4.getPrizes().isEmpty()) {
                Prize prize = activity4.getPrizes().get(0);
                tv_good_price.setText("¥" + MoneyUtils.format(prize.getGoodsPrice().doubleValue()));
                tv_good_price.getPaint().setFlags(tv_good_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线
                tv_prize_amount.setText(prize.getPrizeAmount() + "个免费名额");
                // A start of 5 March 14:30 is shown as "05/03 14:30开抢".
                tv_start_time.setText(DateUtils.format(activity4.getStartTime(), "dd/MM HH:mm开抢"));

                LogUtils.log("---------------" + activity4.getState());

                // State 2 shows the ended text. State 1 checks the start time. Any other state
                // leaves the countdown text as it was.
                if (activity4.getState() == 2){//state 2 已结束
                    grap_countDownTime.setText("活动已结束");
                } else if (activity4.getState() == 1){//state 1 进行中 预告
                    // The countdown is measured against the server time in the reply, not the
                    // device clock. For example, a start of 1,000,000 ms with sysCurrentTime
                    // 940,000 ms passes 60,000 ms and a 100 ms step to the timer.
                    if (activity4.getStartTime().getTime() - grabInfo.getSysCurrentTime() > 0) {
                        // The old timer is cancelled first so that two timers never write to
                        // grap_countDownTime at once.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        countDownTimer = new CountDownTimerView(activity2, (activity4.getStartTime().getTime() - grabInfo.getSysCurrentTime()), 100, grap_countDownTime,"GRAPINFO");
                        countDownTimer.start();
                    }else{
                        grap_countDownTime.setText("活动已开始");
                    }
                }

                // The first reply builds both pages and the adapter. Later replies reuse the same
                // instances, pushing in the new grabInfo and timer and then calling setup on each.
                if (fragments == null) {
                    fragments = new ArrayList<>();

                    CheapFragment cheapFragment = new CheapFragment();
                    cheapFragment.setData(grabInfo, countDownTimer);
                    fragments.add(cheapFragment);

                    FreeFragment freeFragment = new FreeFragment();
                    freeFragment.setData(grabInfo, countDownTimer);
                    fragments.add(freeFragment);
                    FragmentListAdapter adapter = new FragmentListAdapter(getChildFragmentManager(), fragments);
                    viewPager.setAdapter(adapter);
                } else {
                    ((CheapFragment) fragments.get(0)).setData(grabInfo, countDownTimer);
                    fragments.get(0).setup();
                    ((FreeFragment) fragments.get(1)).setData(grabInfo, countDownTimer);
                    fragments.get(1).setup();
                }

                // 初始化菜单
                if (!menuInitialized) {
                    menuInitialized = true;
                    toolbar.inflateMenu(R.menu.fragment_grab_info);
                    toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {

                                case R.id.action_call:
                                    if (grabInfo != null && grabInfo.getActivity() != null) {
                                        showCallDialog();
                                    }

                                    break;
                                case R.id.action_share:
                                    // Sharing requires a login. Without one, LoginFragment is
                                    // opened, and the login broadcast later reloads this screen
                                    // through setup.
                                    if (AppContext.getUser() == null) {
                                        activity2.startFragment(new LoginFragment(), null);
                                        break;
                                    }
                                    if (activity4.getPrizes() != null && !activity4.getPrizes().isEmpty()) {
                                        new ShareUtils(activity2).share("天呐",activity4.getPrizes().get(0).getMerchantName(), "http://img.shop.example/Public/Images/logo.png",
                                                "http://www.shop.example/" + String.format("introduce@MerchantAction.action?id=%s", activity4.getPrizes().get(0).getMerchantId()));
                                    }

                                    break;
                            }
                            // Returns false for every item, so the click is not reported as
                            // consumed.
                            return false;
                        }
                    });
                }
            }
        } catch (Exception e) {
            // The error is only logged. Views already updated keep their new values.
            LogUtils.e(Log.getStackTraceString(e));
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (loginChangeReceiver != null) {
            activity2.unregisterReceiver(loginChangeReceiver);
        }
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }

    }

    /**
     * The progress dialog is dismissed in both callbacks. The body always carries device type 1
     * and the device id, adds a uid only for a logged-in user, and adds city id, address and
     * coordinates only when a city was saved. A reply with a non-zero errcode changes nothing on
     * screen.
     */
    private void requestActivityDetail() {
        activity2.showProgressDialog("请稍候...");
        final FindActivityBody body = new FindActivityBody();
        body.setActivityId(activityId);
        body.setDeviceType(1);
        TelephonyManager tm = (TelephonyManager) activity2.getSystemService(Context.TELEPHONY_SERVICE);
        body.setDeviceId(tm.getDeviceId());
        if (user != null) {
            body.setUid(user.getId());
        }
        if (city != null) {
            body.setCityId(city.getId());
            body.setUserCurrentLocation(city.getAddress());
            body.setLatitude(city.getLatitude());
            body.setLongitude(city.getLongitude());
        }

        ApiClient.getInstance().post("findActivityById@ActivityAction.action", body, new ApiCallback() {
            @Override
            public void onSuccess(ApiResult result) {
                activity2.dismissProgressDialog();
                if (result.getErrcode() == 0) {
                    // The collapsing toolbar is made visible only after a reply with errcode 0.
                    collapsingToolbar.setVisibility(View.VISIBLE);
                    // 活动信息
                    grabInfo = JsonUtils.parseObject(result.getData(), GrabInfo.class);
                    if (grabInfo != null) {
                        updateViews();
                    }
                }
            }


            @Override
            public void onFailure(int errorCode) {
                activity2.dismissProgressDialog();
            }
        });
    }

    private class LoginChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            // Only the login-change action triggers a reload. Other actions reaching this receiver
            // are ignored.
            if ("com.tn.omg.user.LOGIN_CHANGE".equals(intent.getAction())) {
                setup();
            }
        }
    }

    private LoginChangeReceiver loginChangeReceiver;

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        // One receiver instance is reused across attaches. It is registered on each attach and
        // unregistered in onDetach.
        if (loginChangeReceiver == null) {
            loginChangeReceiver = new LoginChangeReceiver();
        }
        android.content.IntentFilter intentFilter = new android.content.IntentFilter();
        intentFilter.addAction("com.tn.omg.user.LOGIN_CHANGE");
        context.registerReceiver(loginChangeReceiver, intentFilter);
    }

    @Override
    public void setup() {
            this.user = AppContext.getUser();
            requestActivityDetail();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if(fragments != null && fragments.get(0) != null){
                ((CheapFragment) fragments.get(0)).requestGrab();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(fragments != null && fragments.get(0) != null){
            ((CheapFragment) fragments.get(0)).requestGrab();
        }
    }
    private AMapLocationClient locationClient        = null;
    private AMapLocationClientOption locationOption = null;

    /**
     * Asks for a single fix in battery-saving mode. The listener and options are attached before
     * startLocation is called, so the first result goes to locationListener.
     */
    private void startLocation() {
        LogUtils.e("抢单  开始定位了。。。。。。");
        //初始化client
        locationClient = new AMapLocationClient(activity2);
        //设置定位参数
        locationOption = new AMapLocationClientOption();
        locationOption.setOnceLocation(true);
        /**
         * 设置定位模式为低功耗模式
         */
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);

        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 进行一些高级的定位设置
        configureLocationOption();
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * Asks for address details and sets a 1000 ms request interval.
     */
    private void configureLocationOption() {
        // 设置是否需要显示地址信息
        locationOption.setNeedAddress(true);
        String strInterval = "1000";
        if (!TextUtils.isEmpty(strInterval)) {
            // 设置发送定位请求的时间间隔
            locationOption.setInterval(Long.valueOf(strInterval));
        }

        // 设置发送定位请求的时间间隔
        locationOption.setInterval(Long.valueOf("1000"));
    }

    /**
     * 定位监听
     */
    private AMapLocationListener locationListener = new AMapLocationListener() {
        // Only fixes with error code 0 and a city name are kept, stored under the preference key
        // "location". A null location or a failed fix is ignored.
        @Override
        public void onLocationChanged(AMapLocation location) {

            if (location != null) {
                if (location.getCity() != null && location.getErrorCode() == 0) {
                    LogUtils.e("抢单定位地址------：" + location.toString());

                    PreferenceUtils.putObject("location",new MyLocation(location));
                }
            }
        }

    };
}
