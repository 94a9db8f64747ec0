/*
 * Drives the app's debug screen end to end under Robolectric. A shadowed location client is given
 * a fixed city before AppHost is built, AppHost starts the app to MainActivity, and an EventBus
 * StartFragmentEvent pushes DebugFragment on top. The test picks the test-server row and dismisses
 * the restart prompt with its negative button. It then starts a new process and checks that the
 * static base URLs in Urls follow the saved choice. tearDown stops the host so the next test
 * begins from a fresh app.
 */
package com.tn.omg.common.debug;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.tn.omg.common.AppHost;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.net.Urls;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * 测试模式：选一个数据源，保存下来，下次启动应用时用它（本次不再请求，所选主机不会被访问）
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class DebugFragmentTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // The city is set before AppHost is created, so the shadow already reports it when the app
        // asks for a location during startup.
        ShadowAMapLocationClient.setCity("遵义市", 27.72, 106.92, "贵州省遵义市汇川区");
        host = new AppHost();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void theChosenHostIsUsedOnTheNextStart() throws Exception {
        MainActivity activity = host.startToMain();
        EventBus.getDefault().post(new StartFragmentEvent(DebugFragment.newInstance()));
        // Fragment transactions run on the main looper, so the test idles until the debug fragment
        // is on top and its list has rendered the test-server row, not just until the fragment
        // exists.
        idleUntil(() -> top(activity) instanceof DebugFragment && findText(screen(activity), "测试服") != null);
        // All four labels must be visible: the title, both built-in servers and the extra host
        // entry.
        assertTrue(visibleTexts(screen(activity)).containsAll(List.of("测试模式", "正式服", "测试服", "李华电脑")));

        ((View) findText(screen(activity), "测试服").getParent()).performClick();
        // The prompt is taken as the most recently shown dialog, which ShadowDialog records, so no
        // view lookup is needed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("已将数据源至测试服，重启生效，是否立即重启？",
                ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // “确定”会结束进程；点“取消”，所选数据源已保存
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idleUntil(() -> !dialog.isShowing());

        // The URLs are only replaced at startup, so the check needs a new process. The grab base
        // URL is expected to equal the HTTPS one.
        host.newProcess(false);
        assertEquals("http://192.168.0.183:8081/Tn/", Urls.HEAD_URL);
        assertEquals("http://192.168.0.183:8082/tn-order-api/", Urls.HEAD_URL_HTTPS);
        assertEquals(Urls.HEAD_URL_HTTPS, Urls.HEAD_URL_GRAB);
    }
}
