/*
 * Shows the first prize of a grab activity, with the merchant's name, address and straight-line
 * distance and a goods picture, and lets the user open the activity, get a route to the merchant
 * or call it. The bottom button opens the luck list once the user has taken part or the state is
 * 2; otherwise, once the start time is reached, it fetches an advertisement whose dialog
 * broadcasts a validate code. With a validate code that has not expired, tapping the goods image
 * opens a popup where each tap on the round progress bar moves a jump animation one frame forward,
 * and a timer steps it back when tapping stops. Filling every frame posts the grab request, and
 * its result picks the win or fail animation and where the completion tap leads. setGrabInfo must
 * come before initViews, and initViews before refreshView; onDetach cancels the timer, pending
 * messages, popup, dialog and animation.
 */
package com.tn.omg.app.fragment.grab;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.w;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.app.fragment.account.LoginFragment;
import com.tn.omg.app.route.RouteActivity;
import com.tn.omg.app.view.RoundProgressBar;
import com.tn.omg.app.view.dialog.AdvertisementDialog;
import com.tn.omg.app.view.popupwindow.GrabPopup;
import com.tn.omg.model.Advertisement;
import com.tn.omg.model.City;
import com.tn.omg.model.MyLocation;
import com.tn.omg.model.account.User;
import com.tn.omg.model.grab.Activity;
import com.tn.omg.model.grab.GrabInfo;
import com.tn.omg.model.grab.GrapResult;
import com.tn.omg.model.grab.Prize;
import com.tn.omg.model.request.GrapInfoBody;
import com.tn.omg.model.request.LuckPreBody;
import com.tn.omg.net.ApiResult;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.utils.CacheUtil;
import com.tn.omg.utils.CountDownTimerView;
import com.tn.omg.utils.ImageLoader;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.LogUtils;
import com.tn.omg.utils.MoneyUtils;
import com.tn.omg.utils.PreferenceUtils;
import com.tn.omg.utils.ToastUtils;
import com.tn.omg.utils.AppUtil;
import com.tn.omg.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class FavorableFragment extends XXXFragment {

    /**
     * Message code sent from the timer thread to animHandler, asking it to step the jump animation
     * back one frame.
     */
    private static final int ANIMATION_MSG = 0x6f;
    /**
     * Win or fail animation started after a grab result; both the popup's dismiss listener and
     * onDetach stop it and clear it.
     */
    private AnimationDrawable animation;
    protected GrabInfo grabInfo;
    protected Activity activity3;
    private GrabPopup popup;
    protected CountDownTimerView callback;
    /**
     * The popup and its views are built only while popup is null, and the round counters
     * (frameIndex, robTimes, startRobTime) are reset only then. The completion, expired-code and
     * network-error paths set popup back to null so that the next open starts again from frame 0.
     */
    private void openJumpPopup() {
        if (popup == null) {
            popup = new GrabPopup(getActivity(), popupClickListener);
            animImage = (ImageView) ViewUtils.find(popup.rootView, R.id.grappop_img_anim);
            goodsImage = (ImageView) ViewUtils.find(popup.rootView, R.id.grappop_img_goods_bottom);
            progressBar = (RoundProgressBar) ViewUtils.find(popup.rootView, R.id.grappop_mRoundProgressBar);
            completeLayout = (RelativeLayout) ViewUtils.find(popup.rootView, R.id.grappop_rlayout_clickToComplete);
            completeInfo = (TextView) ViewUtils.find(popup.rootView, R.id.grappop_txt_clickToCompleteInfo);

            // 如果奖品有图片，则显示到PopupWindow大图上
            if (grabInfo.getGoodsPics() != null && grabInfo.getGoodsPics().length > 0) {
                ImageLoader.load(goodsImage, grabInfo.getGoodsPics()[0]);
            }
            frameIndex = 0;
            robTimes = 0;
            startRobTime = System.currentTimeMillis();
            // Dismissing the popup by any route stops a running win or fail animation so it does
            // not keep running off screen.
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (animation != null) {
                        animation.stop();
                        animation = null;
                    }
                }
            });
        }
        // The popup is centred over the host's nestedScrollView, which must exist in activity2's
        // layout.
        popup.showAtLocation(activity2.findViewById(R.id.nestedScrollView), Gravity.CENTER, 0, 0);

        // 读取跳一跳的动画帧
        jumpImages = getResources().obtainTypedArray(R.array.jump_images);
        int length = jumpImages.length();
        frameResIds = new int[length];
        for (int i = 0; i < length; i++) {
            frameResIds[i] = jumpImages.getResourceId(i, 0);
        }
        jumpImages.recycle();
        progressBar.setMax(frameResIds.length);
        // Restarts the timer that steps frames back while the user is idle.
        scheduleAnimation();
    }

    /**
     * Must be called before initViews, which dereferences grabInfo.getActivity() straight away.
     */
    public void setGrabInfo(GrabInfo grabInfo,CountDownTimerView callback) {
        this.grabInfo = grabInfo;
        this.callback = callback;
    }



    /**
     *底部按钮
     */
    private View.OnClickListener mainClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // A user who has already taken part in any of the three ways, or an activity in
                // state 2, goes to the luck list. Otherwise the advertisement is fetched only when
                // sysCurrentTime is -1 or the start time is not later than it; for example, a
                // start 10000 ms after server time does nothing.
                case R.id.btn_open:
                    //前进活动详情
                    if(grabInfo.isRobed()||grabInfo.isTodayRobedOnOtherDevice()||grabInfo.isRobedThisActivieOnThisDevice()||grabInfo.getActivity().getState()==2){
                        openLuckList();
                    }else{
                        //未参与活动时：判断是否已到开始时间
                        if (grabInfo.getSysCurrentTime() == -1 || (activity3.getStartTime().getTime() - grabInfo.getSysCurrentTime() <= 0)) {
                            LogUtils.e("测试倒计时结束后:"+grabInfo.getSysCurrentTime());
                            fetchAdvertisement();
                        }
                    }
                    break;
                case R.id.img_goods_bottom:
                    showGrabPopup();
                    break;
                case R.id.ll_merchant_location:
                    navigateToMerchant();
                    break;
                case R.id.iv_call:
                    callMerchant();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 弹窗上的监听
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The popup is dismissed and dropped before routing, so a later grab builds a new
                // one with reset counters.
                case R.id.grappop_rlayout_clickToComplete:

                    if (popup != null) {
                        popup.dismiss();
                        popup = null;
                    }
                    // A win goes to the address page when the prize needs delivery and to the
                    // consume page when it does not, each passing the result's aprId under
                    // "record"; a loss shows the luck list.
                    if (grapResult.isWinning()) {
                        if (prize.isDelivery()) { // 需要配送，跳转到填写地址页
                            Bundle bundle = new Bundle();
                            bundle.putLong("record", grapResult.getAprId());
                            activity2.startFragment(new WinningInfoAddressFragment(), bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putLong("record", grapResult.getAprId());
                            activity2.startFragment(new WinningInfoConsumeFragment(), bundle);
                        }
                    } else {
                        openLuckList();
                    }
                    break;
                case R.id.grappop_mRoundProgressBar:
                    onProgressTap();
                    break;

                default:
                    break;
            }
        }
    };

    private List<Advertisement> advertisements;
    private AdvertisementDialog advertisementDialog;
    /**
     * The dialog is built once and reused while the reference stays set, so the advertisement
     * argument is used only when it is built. Sending the code clears the reference, so the next
     * fetch builds a new dialog with that fetch's advertisement. The code travels in a broadcast
     * extra named "validateCode".
     */
    private void showAdvertisement(Advertisement advertisement) {
        if (advertisementDialog == null) {
            advertisementDialog = new AdvertisementDialog(activity2, advertisement) {

                @Override
                public void onValidateCode(String code) {
                    // 发送广播，带上验证码
                    Intent intent = new Intent("com.tn.omg.grab.GRAP_CODE_SUCCESS");
                    intent.putExtra("validateCode", code);
                    activity2.sendBroadcast(intent);

                    advertisementDialog = null;
                }
            };
        }
        advertisementDialog.show();
    }

    /**
     * The layout id is handed unchanged to XXXFragment.
     */
    public FavorableFragment(@w int layoutId) {
        super(layoutId);
    }
    protected City city;
    private User user;
    private MyLocation myLocation;

    ListView listView;
    TextView merchantName;
    TextView merchantAddress;
    TextView merchantDistance;
    protected ImageView goodsBottomImage;
    protected Button openButton;

    /**
     * First prize of the activity; it stays null when the prize list is null or empty, and
     * refreshView checks it before showing merchant details.
     */
    protected Prize prize;

    @Override
    public void initViews() {
        // User, city and location are loaded once here; showGrabPopup and fetchAdvertisement load
        // the user again, but the city and myLocation snapshots are kept for the grab request.
        user = AppContext.getUser();
        city = PreferenceUtils.getObject("city", City.class);
        myLocation = PreferenceUtils.getObject("location", MyLocation.class);

        activity3 = grabInfo.getActivity();
        // 取活动里的第一个奖品
        if (activity3.getPrizes() != null && !activity3.getPrizes().isEmpty()) {
            prize = activity3.getPrizes().get(0);
        }

        merchantName = (TextView) findView(R.id.tv_merchant_name);
        merchantAddress = (TextView) findView(R.id.tv_merchant_address);
        merchantDistance = (TextView) findView(R.id.tv_merchant_distance);
        goodsBottomImage = (ImageView) findView(R.id.img_goods_bottom);
        // Made unclickable until refreshView attaches mainClickListener, because
        // View.setOnClickListener makes a view clickable again.
        goodsBottomImage.setClickable(false);

        openButton = (Button) findView(R.id.btn_open);


    }

    @Override
    public void refreshView() {

        if (prize != null) {
            merchantName.setText(prize.getMerchantName());
            merchantAddress.setText(prize.getMerchantAddress());
        }
        findView(R.id.ll_merchant_location).setOnClickListener(mainClickListener);
        findView(R.id.iv_call).setOnClickListener(mainClickListener);
        goodsBottomImage.setOnClickListener(mainClickListener);
        openButton.setOnClickListener(mainClickListener);


        // Distance in metres from AMapUtils.calculateLineDistance, cast to int, so 1234.7 m
        // becomes 1234 before MoneyUtils.formatDistance. The location is read again here, not
        // taken from the myLocation field.
        if (prize != null && prize.getMerchantLatitude()!=null&&prize.getMerchantLongitude() != null) {
            LatLng merchantLatLng = new LatLng(prize.getMerchantLatitude(), prize.getMerchantLongitude());
            // 当前位置到商家距离
            MyLocation location = PreferenceUtils.getObject("location", MyLocation.class);
            if (location != null) {
                int distance = (int) AMapUtils.calculateLineDistance(merchantLatLng,
                        new LatLng(location.getLatitude(), location.getLongitude()));
                merchantDistance.setText("离我" + com.tn.omg.utils.MoneyUtils.formatDistance(distance));
            } else {
                merchantDistance.setText("您未定位");
            }
        } else {
            merchantDistance.setText("商家未定位");
        }
        if (grabInfo.getGoodsPics() != null && grabInfo.getGoodsPics().length > 0) {
            ImageLoader.load(goodsBottomImage, grabInfo.getGoodsPics()[0]);
        }

        // The first matching branch wins: the three already-taken-part checks come first, then a
        // start time still in the future (which broadcasts a countdown start and leaves the button
        // text alone), then state 2, then state 1. In any other state the button keeps its layout
        // text.
        openButton.setEnabled(true);
        if (grabInfo.isRobed()) {
            openButton.setText("查看大家手气");
            ToastUtils.show("您已参与过该活动");
            findView(R.id.grap_backgroundTwo).setVisibility(View.GONE);
        } else if (grabInfo.isRobedThisActivieOnThisDevice()) {
            openButton.setText("查看大家手气");
            ToastUtils.show("该设备已经抢过该活动");
            findView(R.id.grap_backgroundTwo).setVisibility(View.GONE);
        } else if (grabInfo.isTodayRobedOnOtherDevice()) {
            openButton.setText("查看大家手气");
            ToastUtils.show("您今天已经在其他城市抢过,24小时内不能切换城市抢单");
            findView(R.id.grap_backgroundTwo).setVisibility(View.GONE);
        } else if (grabInfo.getSysCurrentTime() != -1 && (activity3.getStartTime().getTime() - grabInfo.getSysCurrentTime() > 0)) {
            Intent intent = new Intent("com.tn.omg.grab.GRAB_TIME_COUNTDOWN_START");
            activity2.sendBroadcast(intent);
        } else if(activity3.getState() == 2){
            openButton.setText("查看大家手气");
            findView(R.id.grap_backgroundTwo).setVisibility(View.GONE);
        }
        else if (activity3.getState() == 1){//开启未开Grap,点击获取验证码--------按钮开启活动
            openButton.setText("开启活动");

        }
    }


    /**
     * 跳转到商家路线页
     */
    private void navigateToMerchant() {
        // A null latitude shows a toast; otherwise coordinates, store name and address go to
        // RouteActivity as intent extras.
        LogUtils.info("商家经纬度:" + prize.getMerchantLatitude() + " ,  " + prize.getMerchantLongitude());
        if (prize.getMerchantLatitude() == null) {
            ToastUtils.show("商家未定位");
        } else {
            Intent intent = new Intent();
            intent.putExtra("Latitude", prize.getMerchantLatitude()); //要去的目标址点纬度
            intent.putExtra("Longitude", prize.getMerchantLongitude()); //要去的目标址点经度
            intent.putExtra("storeName", prize.getMerchantName());//店铺名
            intent.putExtra("storeAddress", prize.getMerchantAddress());//店铺地址
            intent.setClass(activity2, RouteActivity.class);
            activity2.startActivity(intent);
        }
    }

    /**
     * 拨打商家电话
     */
    private void callMerchant() {
        // Collects up to two non-empty numbers, the tel phone first. Choosing one opens the dialer
        // with ACTION_DIAL, which fills in the number but does not place the call; the dialog
        // window is then sized to 400 by 200 pixels.
        final List<String> merchantPhones = new ArrayList<>();
        if (!TextUtils.isEmpty(prize.getMerchantTelPhone())) {
            merchantPhones.add(prize.getMerchantTelPhone());
        }
        if (!TextUtils.isEmpty(prize.getMerchantPhone())) {
            merchantPhones.add(prize.getMerchantPhone());
        }
        AlertDialog dialog = new AlertDialog.Builder(activity2)
                .setItems(merchantPhones.toArray(new String[]{}), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + merchantPhones.get(which)));
                        startActivity(intent);
                    }
                }).b();
        dialog.show();
        dialog.getWindow().setLayout(400, 200);
    }

    private ImageView animImage;
    private ImageView goodsImage;
    private RoundProgressBar progressBar;
    private RelativeLayout completeLayout;
    private TextView completeInfo;
    private GrapResult grapResult;


    /**
     * Checks run in order: login, then location, then a validate code being present, then the code
     * not being expired. An empty code gets a "not started" message while the start time is still
     * ahead, and a "not opened" message otherwise. The cache is cleared only when the popup is
     * about to open.
     */
    private void showGrabPopup() {
        user = AppContext.getUser();
        if (user == null) {
            ToastUtils.show("您未登录");
            activity2.startFragment(new LoginFragment(), null);
        } else if (myLocation == null) {
            ToastUtils.show("定位失败，请重启应用");
        } else if (TextUtils.isEmpty(validateCode)) {
            if (grabInfo.getSysCurrentTime() != -1 && (activity3.getStartTime().getTime() - grabInfo.getSysCurrentTime() > 0)) {
                ToastUtils.show("开抢时间还没有到哦");
            } else {
                ToastUtils.show("您未开启活动");
            }
        }else if (codeExpired){
            ToastUtils.show("验证码已过期，请重新获取");

        }else {
            CacheUtil.clear(activity2);
            openJumpPopup();
        }
    }

    /**
     * 当前动画帧
     */
    int frameIndex = 0;
    /**
     * 验证码是否已过期
     */
    protected boolean codeExpired = false;
    /**
     * 验证码
     */
    protected String validateCode;
    private int[] frameResIds;
    protected TypedArray jumpImages;

    /**
     * The timer runs its task on its own background thread, so view updates go through
     * animHandler.
     */
    protected Timer timer;
    protected TimerTask timerTask;

    /**
     * The no-argument Handler binds to the thread that builds the fragment. The condition is
     * checked again because a tap may change frameIndex between posting and handling. For example,
     * with frameIndex 5 the handler sets the progress to 4 and shows frameResIds[4].
     */
    protected Handler animHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ANIMATION_MSG:
                    // Integer division means at least 2000 ms must pass since the last tap: 1999
                    // ms gives 1, which is not greater than 1.
                    if ((System.currentTimeMillis() - lastFrameTime) / 1000 > 1
                            && frameIndex > 0 && frameIndex < frameResIds.length) {
                        progressBar.setProgress(--frameIndex);
                        animImage.setImageResource(frameResIds[frameIndex]);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Set on each tap and left alone when a frame steps back, so once the user is idle the frames
     * keep draining until frameIndex reaches 0.
     */
    long lastFrameTime;
    /**
     * Counts every accepted tap in the round, including taps that win back frames lost while idle,
     * and is sent with the grab request.
     */
    int robTimes;
    long endRobTime;
    long startRobTime;

    /**
     * 弹窗点击响应
     */
    private void onProgressTap() {
        // Taps after the last frame are ignored. The frame at the current index is shown before
        // the increment, so the progress value always equals the number of frames shown. Reaching
        // the last frame broadcasts the submit, records the end time, disables the bar and sends
        // the request.
        if (frameIndex < frameResIds.length) {
            lastFrameTime = System.currentTimeMillis();
            robTimes++;
            animImage.setImageResource(frameResIds[frameIndex++]);
            progressBar.setProgress(frameIndex);
            if (frameIndex == frameResIds.length) {
                // 发送已提交的广播
                Intent intent = new Intent("com.tn.omg.grab.GRAB_SUBMIT");
                activity2.sendBroadcast(intent);

                // 记录结束时间，提交到服务器进行抢单
                endRobTime = System.currentTimeMillis();

                // 禁止再点击跳一跳
                progressBar.setClickable(false);

                requestGrab();
            }
        }
    }

    /**
     * The body carries city, activity, prize, merchant, app version, device id from
     * TelephonyManager, device type 1, the round's start and end times and tap count, the user's
     * id and phone, the validate code, and the saved location's address and coordinates.
     */
    private void requestGrab() {
        GrapInfoBody grapInfoBody = new GrapInfoBody();
        grapInfoBody.setCityId(city.getId());
        grapInfoBody.setActivityId(grabInfo.getActivity().getActivityId());
        grapInfoBody.setGoodsId(prize.getGoodsId());
        grapInfoBody.setAppVersion(AppUtil.getVersionName(activity2));
        grapInfoBody.setDeviceId(((TelephonyManager) activity2.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
        grapInfoBody.setDeviceType(1);
        grapInfoBody.setEndRobTime(endRobTime);
        grapInfoBody.setStartRobTime(startRobTime);
        grapInfoBody.setGoodsName(prize.getGoodsName());
        grapInfoBody.setMerchantId(prize.getMerchantId());
        grapInfoBody.setPrizeId(prize.getPrizeId());
        grapInfoBody.setGoodsId(prize.getGoodsId());
        grapInfoBody.setRobTimes(robTimes);
        grapInfoBody.setUserCurrentLocation(myLocation.getAddress());
        grapInfoBody.setUid(user.getId());
        grapInfoBody.setValidateCode(validateCode);
        grapInfoBody.setLatitude(myLocation.getLatitude());
        grapInfoBody.setLongitude(myLocation.getLongitude());
        grapInfoBody.setPhone(user.getPhone());

        activity2.showLoading("抢单中...");

        ApiClient.getInstance().post("rob@ActivityAction.action", AppContext.getToken(), grapInfoBody, new ApiCallback() {
            @Override
            public void onResult(ApiResult result) {
                activity2.hideLoading();

                // On errcode 0 the foreground bitmap is cleared so that the background animation
                // shows. The background drawable is cast to AnimationDrawable and started, so both
                // the success and fail drawables must be animation lists. A win also broadcasts
                // GRAB_LATER_SUCCESS, and every parsed result broadcasts GRAP_LATER.
                if (result.getErrcode() == 0) {
                    grapResult = JsonUtils.parseObject(result.getData(),
                            GrapResult.class);
                    LogUtils.debug(result.getData()+" 抢单返回 "+grapResult);
                    animImage.setImageBitmap(null);
                    if (grapResult.isWinning()) {
                        Intent intent = new Intent("com.tn.omg.grab.GRAB_LATER_SUCCESS");
                        activity2.sendBroadcast(intent);

                        animImage.setBackgroundResource(R.drawable.grap_success_amin);
                        if (prize.isDelivery()) {
                            ToastUtils.show("请完善收货地址");
                            completeInfo.setBackgroundResource(R.drawable.ic_grap_delivery);
                        } else {
                            completeInfo.setBackgroundResource(R.drawable.ic_grap_success);
                        }
                    } else {
                        // 成功参与抽奖，虽然没有中奖
                        animImage.setBackgroundResource(R.drawable.grap_fail_amin);
                        completeInfo.setBackgroundResource(R.drawable.ic_grap_fail);
                    }
                    completeLayout.setVisibility(View.VISIBLE);
                    animation = (AnimationDrawable) animImage.getBackground();
                    animation.start();

                    Intent intent = new Intent("com.tn.omg.grab.GRAP_LATER");
                    activity2.sendBroadcast(intent);

                } else if (result.getErrcode() == 208124) { // 优惠码过期
                    popup.dismiss();
                    popup = null;
                    openButton.setText("开启活动");
                    openButton.setEnabled(true);
                    codeExpired=true;
                } else if (result.getErrcode() == 208131) {
                    // 不做处理
                } else if (result.getErrcode() == 208133) {
                    // The activity is marked state 2 locally, so the next button tap goes to the
                    // luck list; the popup is dismissed. Any other error code leaves everything as
                    // it is.
                    popup.dismiss();
                    openButton.setEnabled(true);
                    openButton.setText("查看大家手气");
                    grabInfo.getActivity().setState(2);
                    findView(R.id.grap_backgroundTwo).setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code) {
                // The loading indicator is cleared and the popup is dropped, so the next open
                // starts a fresh round.
                LogUtils.info("抢单失败" + code);
                activity2.hideLoading();
                ToastUtils.show("网络异常，请重试");
                if (popup != null) {
                    popup.dismiss();
                    popup = null;
                }
            }
        });
    }

    /**
     * A cancelled java.util.Timer cannot be scheduled again, so any old timer and task are
     * cancelled and new ones are made. The first run comes after 1000 ms and then every 200 ms, so
     * an idle round loses about five frames a second.
     */
    private void scheduleAnimation() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Once every frame is shown, the task cancels its own timer, so no step back can
                // happen while the grab request is in flight.
                if (frameIndex == frameResIds.length) {// 动画放完，取消timer
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                        timerTask.cancel();
                        timerTask = null;
                    }
                }
                if ((System.currentTimeMillis() - lastFrameTime) / 1000 > 1) {
                    if (frameIndex > 0 && frameIndex < frameResIds.length) {
                        // The step back and the frame image change are done through
                        // animHandler, not directly on the timer thread.
                        animHandler.sendEmptyMessage(ANIMATION_MSG);
                    }
                }
            }
        };
        timer.schedule(timerTask, 1000, 200);
    }

    /**
     * The request is sent only for a logged-in user with a saved location whose city name equals
     * the selected city's name. Any non-zero errcode, like an empty list, still opens the dialog
     * with a null advertisement, while a network error only hides the loading indicator.
     */
    private void fetchAdvertisement() {
        user = AppContext.getUser();
        if (user == null) {
            activity2.startFragment(new LoginFragment(), null);
        } else if (myLocation == null) {
            ToastUtils.show("您未定位");
        } else if (!city.getName().equals(myLocation.getCityName())) {
            ToastUtils.show("定位城市'" + myLocation.getCityName() + "'与所选城市不一致");
        } else {
            activity2.showLoading("加载中...");
            ApiClient.getInstance().get("list@AdvertisementAction.action?cityId=" + city.getId() + "&type=7", AppContext.getToken(), new ApiCallback() {

                @Override
                public void onResult(ApiResult result) {
                    activity2.hideLoading();
                    if (result.getErrcode() == 0) {
                        advertisements = JsonUtils.parseArray(result.getData(), Advertisement.class);
                        if (advertisements != null && advertisements.size() > 0) {
                            showAdvertisement(advertisements.get(0));
                        } else {
                            // 没有广告时传入null
                            showAdvertisement(null);
                        }
                    } else {
                        showAdvertisement(null);
                    }
                }

                @Override
                public void onError(int errno) {
                    activity2.hideLoading();
                }
            });
        }
    }

    /**
     * Packs the activity id, title and state, the prize's ids and amounts (the remaining amount
     * goes in as the grabbed amount) and the first goods picture, if any, into a serialisable body
     * under "LUCK_PRE".
     */
    private void openLuckList() {
        Bundle bundle = new Bundle();
        LuckPreBody m = new LuckPreBody();
        m.setActivityId(activity3.getActivityId());
        m.setGoodsId(prize.getGoodsId());
        m.setGrabedPrizeAmount(prize.getRemainingPrizeAmount());
        if (grabInfo.getGoodsPics() != null && grabInfo.getGoodsPics().length > 0) {
            m.setImageUrl(grabInfo.getGoodsPics()[0]);
        }
        m.setPrizeAmount(prize.getPrizeAmount());
        m.setStatus(activity3.getState());
        m.setPrizeId(prize.getPrizeId());
        m.setTitle(activity3.getTitle());
        bundle.putSerializable("LUCK_PRE", m);
        activity2.startFragment(new LuckListFragment(), bundle);
    }

    @Override
    public void onDetach() {
        // The timer is stopped first so that no new messages are queued, then pending handler
        // messages are removed, then the popup, dialog and animation are released.
        super.onDetach();
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (animHandler != null) {
            animHandler.removeCallbacksAndMessages(null);
        }
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }

        if (advertisementDialog != null) {
            advertisementDialog.dismiss();
            advertisementDialog = null;
        }
        if (animation != null) {
            animation.stop();
            animation = null;
        }
    }
}
