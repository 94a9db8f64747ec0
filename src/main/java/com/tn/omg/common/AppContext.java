/*
 * Sets up the process-wide libraries at startup and gives static access to the application
 * instance and its context. It also stores the user and the membership list through SPUtil under
 * the fixed keys "user" and "MembershipModel". getMemberPoints reads both stored values to work
 * out a member level and its reward rate for one sys. Memory-trim and low-memory callbacks clear
 * Glide's memory cache and the app caches. The static getters return null until onCreate has run.
 */
package com.tn.omg.common;

import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.tn.omg.common.alipush.AliPushUtils;
import com.tn.omg.common.db.util.DbCore;
import com.tn.omg.common.debug.DebugUtil;
import com.tn.omg.common.model.MembershipModel;
import com.tn.omg.common.model.RewardConfigsBean;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.mall.MemberPoints;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.utils.BitmapUtils;
import com.tn.omg.common.utils.DataCleanManager;
import com.tn.omg.common.utils.SPUtil;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.List;

public class AppContext extends Application {
    /**
     * Assigned in onCreate, so getApplication and everything that depends on it return null before
     * the application is created.
     */
    private static AppContext application;
    private static Context context;
    private String tag = "AppContext";

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any library is initialized, so the static accessors work for everything
        // that runs later in this method.
        application = this;
        context = getApplicationContext();
        //初始化arouter
        ARouter.init(AppContext.this);

        //视频播放设置
        JCVideoPlayer.ACTION_BAR_EXIST = false;// 无actionbar
        JCVideoPlayer.TOOL_BAR_EXIST = false;// 无toolbar
        JCVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;//全屏时横屏
        JCVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;//屏蔽wifi提示

        //debug
        DebugUtil.initHost();

        //real
        HttpHelper.init();
        //初始化Bitmap，防止OOM
        BitmapUtils.init(getApplicationContext(), R.drawable.bg_snatch_record, R.drawable.ic_no_login);

        //----------------友盟相关-----------------//
        //初始化友盟统计
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", "umeng"
                , UMConfigure.DEVICE_TYPE_PHONE, "");
        initSharePlatformConfig();
        //----------------------------------------//

        DbCore.init(this);

        //阿里推送
        AliPushUtils.initCloudChannel(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can load when the initializers in onCreate run.
        MultiDex.install(this);
    }

    public static AppContext getApplication() {
        return application;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Writes to the key "user". getUser_2 reads the same key back, and clearUser overwrites it
     * with null.
     */
    public static void saveUser(User user){
        SPUtil.saveObjToShare("user", user);
    }

    /**
     * Reads from SPUtil on every call and caches nothing here, so callers get whatever was saved
     * last.
     */
    public static User getUser_2() {
        return SPUtil.getObjFromShare("user", User.class);
    }

    public static void clearUser() {
        SPUtil.saveObjToShare("user", null);
    }

    public static void saveMembershipModel(List<MembershipModel> membershipModels){
        SPUtil.saveObjToShare("MembershipModel", membershipModels);
    }

    public static List<MembershipModel> getMembershipModelList() {
       return SPUtil.getListFromShare("MembershipModel", MembershipModel.class);
    }

    /**
     * Returns the first stored entry whose sys equals the argument. If the list is missing or
     * empty, or nothing matches, it returns a freshly constructed MembershipModel instead of null.
     * sys is dereferenced only when the list has entries.
     */
    public static MembershipModel getMembershipModel(String sys) {
        MembershipModel model = new MembershipModel();
        List<MembershipModel> models = SPUtil.getListFromShare("MembershipModel", MembershipModel.class);

        if(models != null && models.size() > 0) {
            for (MembershipModel membershipModel : models) {
                if (sys.equals(membershipModel.getSys())) {
                    model = membershipModel;
                    break;
                }
            }
        }

        return model;
    }

    /**
     * 获取系统会员积分
     * @param sys
     * @return
     */
    public static MemberPoints getMemberPoints(String sys) {
        // Keeps its default level and rate unless membership mode is open for sys and a user is
        // stored.
        MemberPoints memberPoints = new MemberPoints();
        MembershipModel model = getMembershipModel(sys);
        if(model != null) {
            if(model.isOpenMemberPattern()) {
                User user = getUser_2();
                if(user != null) {
                    // The level starts as the user's own memberLevel, and being a shareholder or a
                    // sponsor forces it to 1. For example, a level-3 user who is a sponsor is
                    // matched against configs as level 1.
                    memberPoints.setMemberLevel(user.getMemberLevel());
                    if(user.getShareholder())
                        memberPoints.setMemberLevel(1);
                    if(user.getSponsor())
                        memberPoints.setMemberLevel(1);

                    List<RewardConfigsBean> beans = model.getRewardConfigs();
                    if(beans != null && beans.size() > 0) {
                        // The loop does not break on a match, so if several configs match both sys
                        // and the level, the rewardRate of the last one wins.
                        for (RewardConfigsBean bean : beans) {
                            if(sys.equals(bean.getSys()) && memberPoints.getMemberLevel() == bean.getMemberLevel()) {
                                memberPoints.setRewardRate(bean.getRewardRate());
                            }
                        }
                    }
                }
            }
        }
        return memberPoints;
    }

    public static void clearMembershipModel() {
        SPUtil.saveObjToShare("MembershipModel", null);
    }

    /**
     * Registers each share/login platform's credentials with the Umeng social SDK. onCreate calls
     * it right after UMConfigure.init.
     */
    private void initSharePlatformConfig() {
        /**
         * PlatformConfig.setWeixin(appId, appSecret);
         * PlatformConfig.setSinaWeibo(appKey, appSecret,redirectURL);
         * redirectURL为用户授权后的回调地址，用于获取用户的个人信息，以及access token的回调地址
         * PlatformConfig.setQQZone(appId, appKey);
         */
        //微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WECHAT_APPID", "YOUR_WECHAT_APPSECRET");
        //新浪微博 appkey appsecret
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APPKEY", "YOUR_WEIBO_APPSECRET", "http://sns.whalecloud.com");
        // QQ和Qzone appid appkey
        PlatformConfig.setQQZone("YOUR_QQ_APPID", "YOUR_QQ_APPKEY");
        // 支付宝
        PlatformConfig.setAlipay("YOUR_ALIPAY_APPID");
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static int getAppVersionCode() {
        // Returned unchanged if the package lookup throws NameNotFoundException.
        int versionCode = 1;
        // Relies on the static instance, so calling this before onCreate has assigned it would
        // dereference null.
        Context ctx = getApplication();
        try {
            PackageManager packageManager = ctx.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Most levels are only logged. UI_HIDDEN also drops Glide's memory cache and clears the
        // app caches, since the app's UI is no longer visible.
        switch (level) {
            case TRIM_MEMORY_BACKGROUND:
                Log.e(tag, "TRIM_MEMORY_BACKGROUND");
                break;
            case TRIM_MEMORY_MODERATE:
                Log.e(tag, "TRIM_MEMORY_MODERATE");
                break;
            case TRIM_MEMORY_RUNNING_MODERATE:
                Log.e(tag, "TRIM_MEMORY_RUNNING_MODERATE");
                break;
            case TRIM_MEMORY_RUNNING_LOW:
                Log.e(tag, "TRIM_MEMORY_RUNNING_LOW");
                break;
            case TRIM_MEMORY_RUNNING_CRITICAL:
                Log.e(tag, "TRIM_MEMORY_RUNNING_CRITICAL");
                break;
            case TRIM_MEMORY_COMPLETE:
                Log.e(tag, "TRIM_MEMORY_COMPLETE");
                break;
            case TRIM_MEMORY_UI_HIDDEN:
                Log.e(tag, "TRIM_MEMORY_UI_HIDDEN");
                Glide.get(this).clearMemory();
                DataCleanManager.clearAllCache(this);
                break;
        }
        // Every level, handled by the switch or not, is also passed to Glide so it can shrink its
        // own caches.
        Glide.get(this).trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Does the same cleanup as the UI_HIDDEN trim case.
        Glide.get(this).clearMemory();
        DataCleanManager.clearAllCache(this);
    }
}
