/*
 * Builds the settings screen and handles its actions: row clicks open web pages, the about page,
 * sharing, an update check or cache clearing. initData sets the login label and fills a six-row
 * menu, and initView puts the rows in the list and wires the clicks. onItemClick picks an action
 * by row position, and refreshCacheSize writes to index 5, so both rely on the row order set in
 * initData. A LoginReceiver, registered in onAttach and removed in onDetach, keeps the logout
 * label in step with the current user whenever a login-change broadcast arrives, including the one
 * clearLoginState sends after logout.
 */
package com.tn.omg.app.fragment.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.adapter.account.PersonalAdapter;
import com.tn.omg.app.fragment.WebViewFragment;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.enums.WebViewPageType;
import com.tn.omg.model.account.PersonalModel;
import com.tn.omg.model.account.VersionInfo;
import com.tn.omg.model.account.WebPageType;
import com.tn.omg.net.ApiResult;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.utils.CacheUtil;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.LogUtils;
import com.tn.omg.utils.ToastUtils;
import com.tn.omg.utils.ShareUtils;
import com.tn.omg.utils.PrefUtil;
import com.tn.omg.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class SettingFragment extends XXXFragment implements AdapterView.OnItemClickListener{

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.tv_logout)
    TextView tv_logout;

    private List<PersonalModel> personalItems;
    private PersonalAdapter menuAdapter;
    /**
     * Last size string read from CacheUtil; onItemClick compares it with "0K" to decide whether
     * there is anything to clear.
     */
    private String cacheSize;
    /**
     * Created on the first attach and kept, so later attaches register the same instance.
     */
    private LoginReceiver loginReceiver;

    public SettingFragment() {
        super(R.layout.fragment_setting);
    }

    @Override
    public void initData() {
        // With no user the label invites login; otherwise it offers logout with the user's phone,
        // the same text LoginReceiver sets on each change.
        if(AppContext.getUser() == null){
            tv_logout.setText("点击登录");
        }else{
            tv_logout.setText("退出登录(" + AppContext.getUser().getPhone() + ")");
        }

        // Positions match the cases in onItemClick: 0 statement, 1 help, 2 about, 3 share, 4
        // update check, 5 cache. The update row shows the installed version name, and the cache
        // row gets its value later from refreshCacheSize.
        personalItems = new ArrayList<>();
        personalItems.add(new PersonalModel("特别声明", null));
        personalItems.add(new PersonalModel("用户帮助", null));
        personalItems.add(new PersonalModel("关于天呐", null));
        personalItems.add(new PersonalModel("软件分享", null));
        personalItems.add(new PersonalModel("检测更新", AppUtil.getVersionName(activity)));
        personalItems.add(new PersonalModel("清除缓存", null));
    }

    @Override
    public void initView() {
        toolbar.setTitle("设置");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.goBack();
            }
        });

        // Uses personalItems built in initData, so initData must have run before this.
        menuAdapter = new PersonalAdapter(activity, personalItems);
        listView.setAdapter(menuAdapter);
        listView.setOnItemClickListener(this);
        // Runs after the adapter is set so notifyDataSetChanged reaches the list that shows the
        // cache row.
        refreshCacheSize();

        tv_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogoutDialog();
            }
        });
    }

    /**
     * Repeats the label logic of initData so the button text follows logins and logouts made
     * elsewhere that send the login-change action.
     */
    private class LoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if("com.tn.omg.user.LOGIN_CHANGE".equals(intent.getAction())){
                if (AppContext.getUser() == null) {
                    tv_logout.setText("点击登录");
                } else {
                    tv_logout.setText("退出登录(" + AppContext.getUser().getPhone() + ")");
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reusing the receiver means the instance registered here is the one onDetach unregisters.
        if(loginReceiver == null){
            loginReceiver = new LoginReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tn.omg.user.LOGIN_CHANGE");
        //注册广播
        context.registerReceiver(loginReceiver,filter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(loginReceiver != null){
            // The receiver object is kept after unregistering, so the next onAttach registers it
            // again.
            activity.unregisterReceiver(loginReceiver);
        }
    }

    //刷新缓存大小
    private void refreshCacheSize(){
        // Any failure while measuring the cache is only logged, leaving the previous cacheSize and
        // row value in place.
        try {
            cacheSize = CacheUtil.getCacheSize(activity);
            // Index 5 is the cache row, added last in initData; reordering that list must keep
            // this index in step.
            personalItems.get(5).setValue(cacheSize);
            menuAdapter.notifyDataSetChanged();
        }catch (Exception e){
            LogUtils.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is the row index in personalItems, so each case must match the order in which
        // initData added the items.
        switch (position) {
            case 0://特别声明
                // Rows 0 and 1 both open WebViewFragment with a serializable WebPageType under the
                // key webPageType. They take the title and id from the matching WebViewPageType
                // constant, and the id becomes a string by concatenation.
                Bundle bundle = new Bundle();
                WebPageType webPageType = new WebPageType();
                webPageType.setTitle(WebViewPageType.ANNOUNCEMENT.title);
                webPageType.setId(WebViewPageType.ANNOUNCEMENT.id + "");
                bundle.putSerializable("webPageType", webPageType);
                activity.startFragment(new WebViewFragment(), bundle);
                break;
            case 1://用户帮助
                bundle = new Bundle();
                webPageType = new WebPageType();
                webPageType.setTitle(WebViewPageType.HELP.title);
                webPageType.setId(WebViewPageType.HELP.id + "");
                bundle.putSerializable("webPageType", webPageType);
                activity.startFragment(new WebViewFragment(), bundle);
                break;
            case 2://关于天呐
                activity.startFragment(new AboutUsFragment(), null);
                break;
            case 3://软件分享
                // Goes through shareApp, which sends the user to login when nobody is signed in.
                this.shareApp("天呐", "示例软件工作室", "http://static.example/Public/Images/logo.png", "http://www.site.example/");
                break;
            case 4://检测更新
                this.checkUpdate();
                break;
            case 5:
                // Only the exact text "0K" counts as empty. Any other size string clears the
                // cache, then re-reads the size so the row shows the new value.
                if(cacheSize.equals("0K")){
                    ToastUtils.showMessage("没有缓存数据");
                }else {
                    //清除缓存
                    CacheUtil.clearCache(activity);
                    ToastUtils.showMessage("已清空");
                    refreshCacheSize();
                }
                break;
        }
    }

    //退出登录确认
    private void showLogoutDialog() {
        // The logout button doubles as a login entry when nobody is signed in; only a signed-in
        // user sees the confirmation dialog.
        if (AppContext.getUser() == null) {
            activity.startFragment(new LoginFragment(), null);
        } else {
            new AlertDialog.Builder(this.activity)
                    .setTitle("退出")
                    .setMessage("是否立即退出")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        // requestLogout runs first, so the server call uses the token read while
                        // the user is still set. clearLoginState then clears local state,
                        // broadcasts and leaves the screen without waiting for the response.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //请求退出接口
                            requestLogout();
                            //清除登录信息
                            clearLoginState();
                        }
                    })
                    .show();
        }
    }

    /**
     * A null negative listener just dismisses the dialog. The download file name is built from the
     * server's version number, so version 3 gives a name ending in "-3.apk".
     */
    private void showUpdateDialog(final VersionInfo versionInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("发现新版本");
        builder.setMessage(versionInfo.getDescribe());
        builder.setNegativeButton("忽略", null);
        builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppUtil.downloadApk(activity, versionInfo.getDownLoadUrl(), "tianna-" + versionInfo.getVersionNo() + ".apk");
            }
        });
        builder.show();
    }

    /**
     * Shows a loading overlay and fetches the latest version record; the update dialog opens only
     * when the server's version code is higher than the installed one.
     */
    private void checkUpdate() {
        activity.showLoading("请稍候...");

        ApiClient.getInstance().get("check@AppVersionAction.action", AppContext.getToken(), new ApiCallback() {
            @Override
            public void onResponse(ApiResult result) {
                activity.dismissLoading();
                // On a non-zero errcode the overlay is dismissed and nothing else is shown.
                if (result.getErrcode() == 0) {
                    VersionInfo versionInfoNew = JsonUtils.parseObject(result.getData(), VersionInfo.class);

                    // For example, installed code 12 with server code 13 opens the dialog, while
                    // equal codes or a null parse result fall through to the up-to-date toast.
                    if (versionInfoNew != null
                        && AppUtil.getVersionCode(activity) < versionInfoNew.getVersionCode()) {
                        showUpdateDialog(versionInfoNew);
                    } else
                        ToastUtils.showMessage("当前已是最新版本了");
                }
            }

            @Override
            public void onError(int errcode) {
                // A network error also dismisses the overlay, so the loading state does not stay
                // on screen.
                activity.dismissLoading();
                ToastUtils.showMessage("获取新版本失败");
            }
        });
    }

    // 安全退出，清除登录信息
    private void clearLoginState(){
        // Must run while AppContext still holds the user, because the per-user preferences are
        // cleared by the user's phone.
        PrefUtil.clearUserPrefs(AppContext.getUser().getPhone());
        PrefUtil.remove("MERCHANT_TAG");
        AppContext.clearUser();

        // The login-change broadcast reaches this fragment's LoginReceiver and any other listener
        // for that action, so their login display resets.
        Intent intent = new Intent("com.tn.omg.user.LOGIN_CHANGE");
        activity.sendBroadcast(intent);

        activity.goBack();
    }

    // 请求退出接口
    private void requestLogout(){
        // Both callbacks are empty, so the local logout goes ahead whatever the server answers.
        ApiClient.getInstance().get("logout@LogoutAction.action", AppContext.getToken(), new ApiCallback() {
            @Override
            public void onResponse(ApiResult result) {
            }

            @Override
            public void onError(int errcode) {

            }
        });
    }

    public void shareApp(String title, String content, String imagePath, String url) {
        LogUtils.a("imagePath --- " + url);
        // Sharing needs a signed-in user; otherwise a prompt is shown and the login screen opens
        // instead.
        if(null==AppContext.getUser()){
            ToastUtils.showMessage("请先登录");
            activity.startFragment(new LoginFragment(), null);
        }else{
            ShareUtils shareUtil = new ShareUtils(activity);
            shareUtil.share(title, content, imagePath, url);
        }
    }
}
