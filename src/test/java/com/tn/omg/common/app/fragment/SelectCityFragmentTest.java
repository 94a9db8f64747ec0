/*
 * One Robolectric flow over choosing a city. With the location shadow reset so nothing can be
 * located, startup ends on SelectCityFragment. Choosing "贵阳市" returns to MainFragment and stores a
 * City with id 2, not marked as located, under the "city" shared-preference key. Tapping the city
 * name on the main page then switches to "杭州市", id 3. A new process is started with the location
 * set to "遵义市", and the stored city becomes id 1, marked as located, with the latitude and address
 * taken from the location answer.
 */
package com.tn.omg.common.app.fragment;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.model.City;
import com.tn.omg.common.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 城市：定位不到时首次启动从开通城市列表里选；之后定位（高德定位）到开通的城市，启动时用它；主页面点城市名换城市
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class SelectCityFragmentTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // 设备定位不到
        ShadowAMapLocationClient.reset();
        // The host is created only after the reset, so its startup finds no location.
        host = new AppHost();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void aCityIsChosenFromTheListOrLocated() throws Exception {
        MainActivity activity = host.startToMain();
        // 定位不到：引导页后是城市选择
        idleUntil(() -> top(activity) instanceof SelectCityFragment && findText(screen(activity), "贵阳市") != null);
        assertTrue(visibleTexts(screen(activity)).containsAll(java.util.List.of("城市选择", "遵义市", "贵阳市", "杭州市")));
        findText(screen(activity), "贵阳市").performClick();
        idleUntil(() -> top(activity) instanceof MainFragment && visibleTexts(screen(activity)).contains("贵阳市"));
        // The chosen city is read back from shared preferences under the "city" key, where the app
        // keeps it across screens.
        City chosen = SPUtil.getObjFromShare("city", City.class);
        assertEquals(2, chosen.getId());
        assertFalse(chosen.isLocation());

        // 主页面点城市名：换成杭州市，回到主页面
        activity.findViewById(R.id.tvCity).performClick();
        idleUntil(() -> top(activity) instanceof SelectCityFragment && findText(screen(activity), "杭州市") != null);
        findText(screen(activity), "杭州市").performClick();
        idleUntil(() -> top(activity) instanceof MainFragment && visibleTexts(screen(activity)).contains("杭州市"));
        assertEquals(3, SPUtil.getObjFromShare("city", City.class).getId());

        // 下次启动定位到遵义市（已开通）：直接进主页面，城市带定位坐标
        ShadowAMapLocationClient.setCity("遵义市", 27.72, 106.92, "贵州省遵义市汇川区");
        // The location answer is set before the new process starts, so that process's startup sees
        // "遵义市".
        host.newProcess(true);
        MainActivity again = host.startToMain();
        idleUntil(() -> visibleTexts(screen(again)).contains("遵义市"));
        City located = SPUtil.getObjFromShare("city", City.class);
        assertEquals(1, located.getId());
        assertTrue(located.isLocation());
        // Doubles are compared with a 1e-6 tolerance.
        assertEquals(27.72, located.getLatitude(), 1e-6);
        assertEquals("贵州省遵义市汇川区", located.getAddress());
    }
}
