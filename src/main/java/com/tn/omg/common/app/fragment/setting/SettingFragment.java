/*
 * Builds the settings screen: a six-row list whose row position picks the action, plus a bottom
 * button that either opens login or confirms and performs logout. initViews fills the list, with
 * the version name in row 4 and the cache size in row 5, and onItemClick dispatches by those same
 * indexes. The update path runs doCheckVersion, then showUpdateDialog, then checkNeedPermission.
 * On Android 8.0 and later it may detour through the system unknown-sources screen and resume in
 * onActivityResult using the fileName and filePath fields it saved. Logout sends the server
 * request and clears local user state in afterLogout without waiting for the reply.
 */
package com.tn.omg.common.app.fragment.setting;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.account.PersonalAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.WebViewFragment;
import com.tn.omg.common.app.fragment.account.AccountSafeFragment;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.app.fragment.account.PersonalFragment;
import com.tn.omg.common.app.view.AlertDialogView;
import com.tn.omg.common.databinding.FragmentSettingBinding;
import com.tn.omg.common.enums.WebViewPageType;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.common.jpush.JPushUtils;
import com.tn.omg.common.jpush.JpushConfig;
import com.tn.omg.common.model.PersonalModel;
import com.tn.omg.common.model.VersionInfo;
import com.tn.omg.common.model.VersionPojo;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.utils.DataCleanManager;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.ShareDialogUtils;
import com.tn.omg.common.utils.T;
import com.tn.omg.common.utils.VersionHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Rows in display order; each entry's index is the position onItemClick switches on, so
     * reordering these adds means changing the switch cases and the getCacheSize(5) calls as well.
     */
    private List<PersonalModel> personalModelList;
    private PersonalAdapter adapter;
    /**
     * 缓存
     */
    private String totalCache;

    /**
     * Assigned in onCreateView; every method that touches a view goes through it, so none of them
     * may run before the view exists.
     */
    FragmentSettingBinding binding;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the inflated root is returned through attachToSwipeBack
        // rather than added to container here.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // The button text reflects login state at creation only; onHiddenChanged and afterLogout
        // update it later.
        if (AppContext.getUser_2() == null) {
            binding.tvLogout.setText("点击登录");
        } else {
            binding.tvLogout.setText("退出登录");
        }

        personalModelList = new ArrayList<>();
        personalModelList.add(new PersonalModel("个人资料", null));
        personalModelList.add(new PersonalModel("账户安全", null));
        personalModelList.add(new PersonalModel("用户帮助", null));
        personalModelList.add(new PersonalModel("软件分享", null));
        // Row 4 starts out showing the installed version name as its value.
        personalModelList.add(new PersonalModel("检测更新", VersionHelper.getVersionName(_mActivity)));
        personalModelList.add(new PersonalModel("清除缓存", null));

        binding.includeToolbar.toolbar.setTitle("设置");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        adapter = new PersonalAdapter(_mActivity, personalModelList);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(this);
        // Must come after the adapter is created, because getCacheSize calls
        // adapter.notifyDataSetChanged.
        getCacheSize(5);
        binding.tvLogout.setOnClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only switches the text to logout when a user is present, covering a return from the
        // login screen; the opposite case is handled by afterLogout, which sets the login text
        // itself.
        if (!hidden && AppContext.getUser_2() != null) {
            binding.tvLogout.setText("退出登录");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_logout) {
            loginOrLogout();
        }
    }

    /**
     * Stores the size string in totalCache, which the clear-cache branch of onItemClick compares
     * later, and writes it as the value of the row at position; exceptions are caught and handed
     * to L.e instead of propagating.
     */
    private void getCacheSize(int position) {
        try {
            totalCache = DataCleanManager.getTotalCacheSize(_mActivity);
            personalModelList.get(position).setValue(totalCache);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Cases follow the row order built in initViews: 0 profile, 1 account security, 2 help, 3
        // share, 4 update check, 5 clear cache.
        switch (position) {
            case 0:
                // Without a logged-in user the profile row opens login instead.
                if (AppContext.getUser_2() == null) {
                    nextFragment(LoginFragment.newInstance());
                } else {
                    nextFragment(PersonalFragment.newInstance(new Bundle()));
                }
                break;
            case 1:
                start(AccountSafeFragment.newInstance());
                break;
            case 2:
                Bundle bundle = new Bundle();
                WebPageType pageType = new WebPageType();
                pageType.setTitle(WebViewPageType.HELP.title);
                // Concatenation turns the numeric id into a String; the page type reaches
                // WebViewFragment as a Serializable under the key webPageType.
                pageType.setId("" + WebViewPageType.HELP.id);
                bundle.putSerializable("webPageType", pageType);
                start(WebViewFragment.newInstance(bundle));
                break;
            case 3:
                shareMsg("天呐", "示例企业", "http://img-host.example/Public/Images/logo.png", Urls.HEAD_URL);
                break;
            case 4:
                doCheckVersion();
                break;
            case 5:
                // Compares against the exact text the size helper gives for an empty cache; any
                // other text clears the cache, and getCacheSize(5) then re-reads the size so the
                // row shows the new value.
                if (totalCache.equals("0K")) {
                    Snackbar.make(binding.tvLogout, "没有缓存数据", Snackbar.LENGTH_LONG).show();
                } else {
                    DataCleanManager.clearAllCache(_mActivity);
                    Snackbar.make(binding.tvLogout, "已清空", Snackbar.LENGTH_LONG).show();
                    getCacheSize(5);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 登录登出操作
     */
    private void loginOrLogout() {
        if (AppContext.getUser_2() == null) {
            start(LoginFragment.newInstance());
        } else {
            // 登出操作
            AlertDialogView alert = new AlertDialogView(_mActivity);
            alert.showDialog("退出", "是否立即退出", "确定", "取消");
            // The confirmation callback runs doLogout and afterLogout back to back; doLogout only
            // fires the request, so local state is cleared without waiting for the server's
            // answer.
            alert.setPositiveButtonOnClickListener(new AlertDialogView.PositiveButtonOnClickListener() {
                @Override
                public void onClick() {
                    // 执行登出操作
                    doLogout();
                    afterLogout();
                }
            });

            alert.setNegativeButtonOnClickListener(null);
        }
    }

    /**
     * info is captured by the callback, so the download URL and version number are read when the
     * user taps download; for versionNo 2.1.0 the saved file name becomes omg_2.1.0.apk.
     */
    private void showUpdateDialog(VersionInfo info) {
        final AlertDialogView alertDialog = new AlertDialogView(_mActivity);
        alertDialog.showDialog("发现新版本", info.getDescription(), "下载", "忽略");
        alertDialog.setNegativeButtonOnClickListener(null);
        alertDialog.setPositiveButtonOnClickListener(new AlertDialogView.PositiveButtonOnClickListener() {
            @Override
            public void onClick() {
                checkNeedPermission(info.getDownLoadUrl(),"omg_" + info.getVersionNo() + ".apk");
            }
        });
    }

    /**
     * 版本检查
     */
    private void doCheckVersion() {
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        // The installed version name goes into the query, so a version name of 1.0.3 requests
        // api/version?type=0&versionNo=1.0.3; both callbacks close the progress dialog opened just
        // before.
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/version?type=0&versionNo=%s", VersionHelper.getVersionName(_mActivity)),
                HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        // A non-zero errcode closes the progress dialog and shows nothing further.
                        if (result.getErrcode() == 0) {
                            VersionPojo pojo = JsonUtil.toObject(result.getData(), VersionPojo.class);
                            if (pojo != null) {
                                VersionInfo info = pojo.getNewestVersion();
                                // The comparison uses the numeric version code, not the name: a
                                // local code of 12 against a server code of 13 opens the update
                                // dialog, while 13 against 13 reports the app is current.
                                if (info != null && VersionHelper.getVersionCode(_mActivity) < info.getVersionCode()) {
                                    showUpdateDialog(info);
                                } else {
                                    Snackbar.make(binding.tvLogout, "当前已是最新版本了", Snackbar.LENGTH_LONG).show();
                                }
                            } else {
                                Snackbar.make(binding.tvLogout, "当前已是最新版本了", Snackbar.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        Snackbar.make(binding.tvLogout, "获取新版本失败", Snackbar.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 退出后做的操作
     */
    private void afterLogout() {
        // The order below matters: the alias is removed only while AppContext still returns a
        // user, so it must run before AppContext.clearUser.
        binding.tvLogout.setText("点击登录");
        //通过别名抹去别名
        if (AppContext.getUser_2() != null)
            JpushConfig.getInstance().deleteAlias();
        //清空通知栏
        JPushUtils.clearAllNotifications(_mActivity);
        AppContext.clearUser();
        // Other subscribers learn of the logout through this event before the fragment pops
        // itself.
        EventBus.getDefault().post(new LoginStatusEvent(false));
        pop();
    }

    /**
     * 执行登出操作
     */
    private void doLogout() {
        // Both callbacks are empty, so the server's logout result never affects the screen.
        HttpHelper.getHelper().httpsAppUserGet("logout@LogoutAction.action", HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {

            }

            @Override
            public void onFailed(int status) {

            }
        });
    }

    /**
     * Saved by checkNeedPermission so that onActivityResult can start the same download after the
     * user returns from the settings screen.
     */
    private String fileName;
    private String filePath;

    public void shareMsg(String title, String content, String img, String url) {
        L.v("imagePath --- " + url);
        // Sharing is gated on login; without a user it shows a prompt and opens the login screen
        // instead of the share dialog.
        if (AppContext.getUser_2() == null) {
            Snackbar.make(binding.tvLogout, "请先登录", Snackbar.LENGTH_LONG).show();
            start(LoginFragment.newInstance());
        } else {
            ShareDialogUtils shareDialog = new ShareDialogUtils(_mActivity);
            shareDialog.showShareDialog(title, content, 0, img, url);
        }

    }


    /**
     * Ties the unknown-sources settings request to its result in onActivityResult.
     */
    private static final int INSTALL_PACKAGES_REQUEST_CODE = 1;

    /**
     * Records the URL and file name first. Below Android 8.0 it downloads directly. On 8.0 and
     * later, canRequestPackageInstalls decides between downloading at once and a dialog leading to
     * the settings screen, from which the download resumes in onActivityResult.
     */
    private void checkNeedPermission(String filePath, String fileName) {
        this.fileName = fileName;
        this.filePath = filePath;
        //Android 8.0安装时候要检查是否开启了安装权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //先获取是否有安装未知来源应用的权限
            boolean haveInstallPermission = _mActivity.getPackageManager().canRequestPackageInstalls();
            if (haveInstallPermission) {
                //有权限，开始下载应用程序
                VersionHelper.downloadApk(_mActivity, filePath, fileName);
            } else {
                AlertDialogView showDialog = new AlertDialogView(_mActivity);
                showDialog.setCancel(false);
                showDialog.showDialog("温馨提示", "安装应用需要打开未知来源权限，请去设置中开启权限", "去设置", "取消");
                showDialog.setNegativeButtonOnClickListener(null);
                showDialog.setPositiveButtonOnClickListener(new AlertDialogView.PositiveButtonOnClickListener() {
                    @Override
                    public void onClick() {
                        //跳转未知来源页面去开启权限
                        startInstallPermissionSettingActivity();
                    }
                });
            }
        } else {
            //直接下载
            VersionHelper.downloadApk(_mActivity, filePath, fileName);
        }
    }

    /**
     * 申请安装权限
     */
    private void startInstallPermissionSettingActivity() {
        // The package: URI opens the settings screen on this app's own entry rather than the
        // general list.
        Uri packageURI = Uri.parse("package:" + _mActivity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, INSTALL_PACKAGES_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return on this request code resumes the download with the saved fields;
        // any other result for the same code passes the reminder text to T.l, and other request
        // codes are ignored here.
        if (resultCode == Activity.RESULT_OK && requestCode == INSTALL_PACKAGES_REQUEST_CODE) {
            VersionHelper.downloadApk(_mActivity, filePath, fileName);
        } else if (requestCode == INSTALL_PACKAGES_REQUEST_CODE) {
            T.l("您未设置打开未知来源权限，请去设置中开启权限");
        }
    }
}
