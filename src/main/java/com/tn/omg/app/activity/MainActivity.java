/*
 * Main host activity that uses the fragment stack and starts on a permission page with the drawer
 * locked shut. Registering for the APP_READY broadcast defers work until the app is ready. When it
 * arrives, start-screen ads are fetched for the saved city and any pending jump intent is acted
 * on. Jump data comes from the launch intent, which waits for APP_READY, or from onNewIntent,
 * which is handled at once. In both cases handleJumpIntent turns a Notice extra into a pushed
 * fragment. Back presses fall through a listener, the drawer, the fragment stack and finally
 * backgrounding or exiting the app.
 */
package com.tn.omg.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;

import butterknife.Bind;

import com.tn.omg.AppContext;
import com.tn.omg.AppManager;
import com.tn.omg.R;
import com.tn.omg.app.fragment.MainFragment;
import com.tn.omg.app.fragment.PermissionFragment;
import com.tn.omg.app.fragment.merchant.MerchantNoticeFragment;
import com.tn.omg.app.fragment.notice.NoticeInfoFragment;
import com.tn.omg.app.fragment.order.OrderInfoFragment;
import com.tn.omg.model.Advertisement;
import com.tn.omg.model.City;
import com.tn.omg.model.push.Notice;
import com.tn.omg.net.ApiResult;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.RequestParams;
import com.tn.omg.utils.FileDownloader;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.LogUtils;
import com.tn.omg.utils.ToastUtils;
import com.tn.omg.utils.PreferenceUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.utils.Log;

import java.io.File;
import java.util.List;

public class MainActivity extends XXXActivity {

    /**
     * Public so that the generated MainActivity$$ViewBinder can assign it.
     */
    @Bind(R.id.drawer_layout)
    public DrawerLayout drawer;

    /**
     * Created and registered in initData and unregistered in onDestroy.
     */
    private AppReadyReceiver appReadyReceiver;
    /**
     * 1 means open a screen for a Notice extra. Any other value does nothing, and it is reset to 0
     * once handled.
     */
    private int jumpType;
    private Intent jumpIntent;

    public MainActivity() {
        super(R.layout.activity_main);
    }

    @Override
    public void initViews() {
        // 初始化APP上下文
        AppContext.setMainActivity(this);
        // 初始化Fragment容器
        setupContainer(R.id.placeholder);
        // 显示权限授权页面
        showFragment(new PermissionFragment());

        // The launch intent is only stored here. It is acted on later, when the APP_READY
        // broadcast reaches AppReadyReceiver.
        jumpType = getIntent().getIntExtra("mainJumpType", 0);
        jumpIntent = getIntent();

        // 禁止滑动菜单
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        ToastUtils.init(drawer);
    }

    @Override
    public void initData() {
        if (appReadyReceiver == null) {
            appReadyReceiver = new AppReadyReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tn.omg.main.APP_READY");
        registerReceiver(appReadyReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy already removes this activity from AppManager and unbinds views before
        // the receiver is unregistered.
        super.onDestroy();
        if (appReadyReceiver != null) {
            unregisterReceiver(appReadyReceiver);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike the launch intent, a new intent is handled immediately without waiting for
        // APP_READY.
        jumpType = intent.getIntExtra("mainJumpType", 0);
        jumpIntent = intent;
        // 处理跳转
        handleJumpIntent();
    }

    @Override
    public void onBackPressed() {
        // Order matters: a registered listener takes the key outright, then an open drawer is
        // closed, then the stack is popped. With one fragment left, a MainFragment sends the task
        // to the background while anything else, such as the permission page, exits the app. This
        // replaces XXXActivity's handling without calling it.
        if (backPressListener != null) {
            backPressListener.onBack();
        } else if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (fragments.size() > 1) {
            popFragment();
        } else if (fragments.get(0) instanceof MainFragment) {
            moveTaskToBack(true);
        } else {
            AppManager.getAppManager().exitApp();
        }
    }

    private class AppReadyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.tn.omg.main.APP_READY".equals(intent.getAction())) {
                // 获取当前使用的城市
                City city = PreferenceUtils.getObject("city", City.class);
                if (city != null) {
                    loadStartAdvertisements(city.getId());
                }
                handleJumpIntent();
            }
        }
    }

    private void handleJumpIntent() {
        if (jumpIntent != null) {
            switch (jumpType) {
                case 1:
                    Notice notice = (Notice) jumpIntent.getSerializableExtra("notice");
                    if (notice != null) {
                        // Type 0 opens NoticeInfoFragment with senderId -1. Types 2 and 3 open it
                        // with the notice's sender, but only when a user is logged in. Type 4
                        // opens MerchantNoticeFragment only for a logged-in user of type 1. Type 5
                        // opens OrderInfoFragment for a logged-in user. Any other type, including
                        // 1, is ignored.
                        if (notice.getType() == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("noticeType", notice.getType());
                            bundle.putLong("senderId", -1);
                            pushFragment(new NoticeInfoFragment(), bundle);
                        } else if (notice.getType() == 2 || notice.getType() == 3) {
                            if (AppContext.getUser() != null) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("noticeType", notice.getType());
                                bundle.putLong("senderId", notice.getSenderId());
                                pushFragment(new NoticeInfoFragment(), bundle);
                            }
                        } else if (notice.getType() == 4) {
                            if (AppContext.getUser() != null
                                    && AppContext.getUser().getType() == 1) {
                                pushFragment(new MerchantNoticeFragment(), null);
                            }
                        }  else if (notice.getType() == 5) {
                            if (AppContext.getUser() != null) {
                                Bundle bundle = new Bundle();
                                // The notice content must be a decimal order id, or Long.parseLong
                                // throws NumberFormatException.
                                bundle.putLong("orderId", Long.parseLong(notice.getContent()));
                                pushFragment(new OrderInfoFragment(), bundle);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            // Resetting makes a later call with the same stored intent do nothing.
            jumpType = 0;
        }
    }

    /**
     * Failures are ignored. On errcode 0 with a non-empty list, the ads are saved as JSON under
     * "advertisement_start" and each image is downloaded unless a file of the same name already
     * exists under <external storage>/omg/ad/.
     */
    private void loadStartAdvertisements(long cityId) {
        RequestParams params = new RequestParams();
        params.put("cityId", cityId);
        ApiClient.getInstance().request("startAds@CityAction.action",
                AppContext.getToken(), params, new ApiCallback() {
                    @Override
                    public void onFailure(int statusCode) {
                    }
                    @Override
                    public void onResponse(ApiResult response) {
                        if (response.getErrcode() == 0) {
                            List<Advertisement> advertisements = JsonUtils.toList(
                                    response.getData(), Advertisement.class);
                            LogUtils.log("getAppStartAdvertisement() - " + advertisements);
                            if (advertisements != null && !advertisements.isEmpty()) {
                                PreferenceUtils.putString("advertisement_start", JsonUtils.toJson(advertisements));
                                String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
                                for (Advertisement advertisement : advertisements) {
                                    String coverUrl = advertisement.getImgUrl();
                                    if (!TextUtils.isEmpty(coverUrl)) {
                                        String coverFileName = coverUrl.substring(coverUrl.lastIndexOf("/") + 1);
                                        File file = new File(rootDir + "/omg/ad/" + coverFileName);
                                        if (!file.exists()) {
                                            FileDownloader.download(coverUrl, coverFileName);
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding the result to UMShareAPI lets Umeng finish share or login flows that were
        // started from this activity.
        super.onActivityResult(requestCode, resultCode, data);

        /**umengShare*/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Log.d("result", "onActivityResult");
    }

}
