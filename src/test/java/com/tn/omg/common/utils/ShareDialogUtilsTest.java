/*
 * Drives the whole app under Robolectric from launch to the share panel. AppHost starts
 * MainActivity and signs in; the test then opens the 我的 tab and the settings page, picks the share
 * row and taps WeChat. Each step waits with idleUntil for the screen it needs before the next
 * click, because fragment changes happen asynchronously. Location comes from
 * ShadowAMapLocationClient with a fixed city.
 */
package com.tn.omg.common.utils;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.account.PersonMainFragment;
import com.tn.omg.common.app.fragment.setting.SettingFragment;
import com.tn.omg.common.app.view.BottomBarTabView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 分享：设置页“软件分享”弹出分享面板，点微信经友盟分享（替身：本机没有微信客户端），面板关闭并提示结果
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class ShareDialogUtilsTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // The city is set before AppHost is created, so the app already sees it when it starts.
        ShadowAMapLocationClient.setCity("遵义市", 27.72, 106.92, "贵州省遵义市汇川区");
        host = new AppHost();
    }

    @After
    public void tearDown() throws Exception {
        // Stops the host after every test, including failed ones.
        host.stop();
    }

    @Test
    public void theAppIsSharedThroughTheShareDialog() throws Exception {
        MainActivity activity = host.startToMain();
        AppHost.signIn(activity, "13800000001", "123456");

        View mine = findText(screen(activity), "我的");
        // findText returns the label, so the loop walks up the parents to the tab view that takes
        // the click. It assumes such an ancestor exists.
        while (!(mine instanceof BottomBarTabView)) {
            mine = (View) mine.getParent();
        }
        mine.performClick();
        // PersonMainFragment sits in a child fragment manager, so each top-level fragment's
        // children are searched for a visible instance.
        idleUntil(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getChildFragmentManager().getFragments().stream()
                        .anyMatch(c -> c instanceof PersonMainFragment && !c.isHidden())));
        activity.findViewById(R.id.imgSetting).performClick();
        idleUntil(() -> top(activity) instanceof SettingFragment && findText(screen(activity), "软件分享") != null);

        ListView items = top(activity).getView().findViewById(R.id.listView);
        // Position 3 is the fourth row, the 软件分享 entry; the same number is passed as the row id.
        items.performItemClick(items.getChildAt(3), 3, 3);
        // The panel is found as the most recent Dialog that Robolectric recorded.
        Dialog share = ShadowDialog.getLatestDialog();
        idleUntil(share::isShowing);
        share.findViewById(R.id.rl_share_wechat).performClick();
        idleUntil(() -> !share.isShowing());
        // No WeChat client exists in the test device, so the share fails and the toast reports it.
        assertEquals("失败没有安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isShowing());
    }
}
