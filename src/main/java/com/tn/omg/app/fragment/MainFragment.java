/*
 * Home screen that hosts three tab fragments in a non-swipeable pager driven by a bottom
 * navigation bar. initData builds the tab list, broadcasts that the screen is ready, and asks the
 * server for a newer app version unless an update was already offered today. initViews then gives
 * the list to the adapter and links menu clicks to pages. While attached, a receiver lets other
 * screens switch tabs, and the host's drawer is unlocked only while this fragment is shown.
 */
package com.tn.omg.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.r;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.e;

import butterknife.Bind;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.activity.MainActivity;
import com.tn.omg.app.adapter.FragmentListAdapter;
import com.tn.omg.app.fragment.celebrity.CelebrityFragment;
import com.tn.omg.app.fragment.grab.GrabFragment;
import com.tn.omg.app.fragment.show.ShowFragment;
import com.tn.omg.app.view.VViewPager;
import com.tn.omg.model.account.VersionInfo;
import com.tn.omg.net.ApiResult;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.utils.DateUtils;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.PreferenceUtils;
import com.tn.omg.utils.AppUtil;

import it.sephiroth.android.library.bottomnavigation.BottomNavigation;

import java.util.ArrayList;
import java.util.Date;

/**
 * Desc: 主页面
 */
public class MainFragment extends XXXFragment {
    @Bind(R.id.viewpager)
    public VViewPager viewPager;
    @Bind(R.id.bottomNavigation)
    public BottomNavigation bottomNavigation;

    /**
     * List order fixes page positions: 0 grab, 1 celebrity, 2 show. The receiver's hard-coded 2
     * relies on this order.
     */
    public ArrayList<XXXFragment> fragments;
    /**
     * Created once and reused across attaches; registered in onAttach and unregistered in
     * onDetach.
     */
    private PagerChangeReceiver receiver;

    public MainFragment() {
        super(R.layout.fragment_main);
    }

    @Override
    public void initData() {
        fragments = new ArrayList<>();
        fragments.add(new GrabFragment());
        fragments.add(new CelebrityFragment());
        fragments.add(new ShowFragment());
        // Sent from initData, so only once the activity is created.
        Intent intent = new Intent("com.tn.omg.main.APP_READY"); // main 界面可以操作了，发送广播
        activity.sendBroadcast(intent);

        // 检查版本
        Date date = new Date(PreferenceUtils.getLong("checkVersionTime"));
        // checkVersionTime is written only when the update dialog is shown, so on days without a
        // dialog the check runs on every initData.
        if (!DateUtils.isToday(date)) {
            checkVersion();
        }
    }

    @Override
    public void initViews() {
        FragmentListAdapter adapter = new FragmentListAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // A limit of 5 exceeds the three pages, so every tab stays alive once created.
        viewPager.setOffscreenPageLimit(5);
        // Swiping is off, so pages change only through the bottom bar or the broadcast.
        viewPager.setSlideable(false);

        bottomNavigation.setOnMenuItemClickListener(new BottomNavigation.a() {
            @Override
            public void a(@r int itemId, int position) {
                // false skips the page-scroll animation.
                viewPager.setCurrentItem(position, false);
            }

            @Override
            public void b(@r int itemId, int position) {
            }
        });

        ((MainActivity) activity).drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void setup() {
        // Forwards setup to each tab, so initData must already have built the list.
        for (XXXFragment fragment : fragments) {
            fragment.setup();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (receiver == null) {
            receiver = new PagerChangeReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tn.omg.main.MAIN_PAGER_CHANGE");
        filter.addAction("com.tn.omg.show.SHOW_UPLOAD_SUCCESS");
        // Listens for both actions through the attach context until onDetach unregisters the
        // receiver.
        context.registerReceiver(receiver, filter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Locks the drawer closed on leaving, the opposite of the unlock in initViews and
        // onHiddenChanged.
        if (activity != null && activity instanceof MainActivity) {
            if (((MainActivity) activity).drawer != null) {
                ((MainActivity) activity).drawer
                        .setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        }
        if (receiver != null && activity != null) {
            activity.unregisterReceiver(receiver); // 必须先 onAttach 再 onDetach,否则 receiver = null 了
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The drawer is unlocked only while this fragment is visible; the cast requires a
        // MainActivity host.
        if (hidden) {
            ((MainActivity) activity).drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            ((MainActivity) activity).drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    /**
     * 检查新版本
     */
    private void checkVersion() {
        ApiClient.getInstance().post("check@AppVersionAction.action", AppContext.getToken(), new ApiCallback() {
            @Override
            public void onSuccess(ApiResult result) {
                // The dialog needs errcode 0, parsable data and a newer server versionCode. For
                // example, installed 12 against server 13 shows it, while 13 against 13 does not.
                if (result.getErrcode() == 0) {
                    final VersionInfo info = JsonUtils.parseObject(result.getData(), VersionInfo.class);
                    if (info != null) {
                        if (AppUtil.getVersionCode(activity) < info.getVersionCode()) {
                            showUpdateDialog(info);
                            // Stamped only after offering an update, so later initData calls today
                            // skip the check.
                            PreferenceUtils.putLong("checkVersionTime", System.currentTimeMillis());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
            }
        });

    }

    private void showUpdateDialog(final VersionInfo info) {
        e.a builder = new e.a(activity);
        builder.a("发现新版本").b(info.getDescribe())
                .b("忽略", null).a("下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The file name is built from the version number; for example, versionNo 2.1 gives
                // tianna-2.1.apk.
                AppUtil.downloadApk(activity, info.getDownLoadUrl(), "tianna-"
                        + info.getVersionNo() + ".apk");
            }
        });
        builder.c();
    }


    /**
     * 页面切换的广播接收器
     */
    private class PagerChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // mainChangePosition defaults to 0 when the extra is missing. The bar and the pager
            // are both moved so they stay in step.
            if ("com.tn.omg.main.MAIN_PAGER_CHANGE".equals(intent.getAction())) {
                int position = intent.getIntExtra("mainChangePosition", 0);
                bottomNavigation.a(position, true);
                viewPager.setCurrentItem(position, false);
            } else if ("com.tn.omg.show.SHOW_UPLOAD_SUCCESS".equals(intent.getAction())) {
                // Upload success jumps to position 2, the ShowFragment tab in initData's order.
                bottomNavigation.a(2, true);
                viewPager.setCurrentItem(2, false);
            }
        }
    }
}
