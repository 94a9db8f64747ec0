/*
 * Tests the merchant's grab-activity list, reached from the home 美食 icon, the 吃喝玩 list and the
 * merchant detail. They check that 抢购 is shown only while the merchant is named by a running
 * activity, and that the list includes both activities it provides and those where it is an
 * available branch. The tap helper climbs from a text view to its first ancestor with a click
 * listener and clicks that.
 */
package com.tn.omg.common.app.fragment.grab;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.visibleTexts;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tn.omg.common.AppHost;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.promotion.PromotionFragment;
import com.tn.omg.common.app.fragment.promotion.PromotionMerchantDetailFragment2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * 商家的抢单活动列表：从商家详情的“抢购”进入
 */
@RunWith(RobolectricTestRunner.class)
// 高屏：列表下部的行也排在屏上，测试不必先滚动
@Config(shadows = ShadowAMapLocationClient.class, qualifiers = "w360dp-h6000dp")
public class GrabListPageFragmentTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        ShadowAMapLocationClient.setCity("遵义市", 27.72, 106.92, "贵州省遵义市汇川区");
        host = new AppHost();
        // 运营把首页顶部的“美食”图标设为打开吃喝玩（openWay 8）
        host.server.store().find("adverts", 3101).addProperty("openWay", 8);
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /**
     * 首页“美食”进吃喝玩，进老遵义火锅（万达店）的详情：城市里有列出它的抢单活动，显示“抢购”；
     * 点它看这家店的活动列表（它自己的和它作可用门店的）
     */
    @Test
    public void merchantWithAnOpenActivityListsItsActivitiesFromGrab() throws Exception {
        MainActivity activity = host.startToMain();
        tap(activity, "美食");
        idleUntil(() -> top(activity) instanceof PromotionFragment && findText(screen(activity), "老遵义火锅（万达店）") != null);
        tap(activity, "老遵义火锅（万达店）");
        // 抢购 must be both found and shown, since the view can exist while hidden.
        idleUntil(() -> top(activity) instanceof PromotionMerchantDetailFragment2 && findText(screen(activity), "抢购") != null
                && findText(screen(activity), "抢购").isShown());

        tap(activity, "抢购");
        idleUntil(() -> top(activity) instanceof GrabListPageFragment
                && findText(screen(activity), "万达店双人套餐 0 元抢（仅 1 份）") != null);
        List<String> texts = visibleTexts(screen(activity));
        assertTrue(texts.toString(), texts.containsAll(List.of("活动列表", "万达店双人套餐 0 元抢（仅 1 份）",
                "由老遵义火锅（万达店）提供", "双人火锅套餐 0 元抢", "由老遵义火锅提供")));
    }

    /** 列出万达店的活动都结束了：它的详情不显示“抢购” */
    @Test
    public void merchantWhoseActivitiesEndedShowsNoGrab() throws Exception {
        // Ends both activities that name the Wanda branch, one second before the store's clock.
        for (long id : new long[]{5001, 5005}) {
            host.server.store().find("activities", id).addProperty("endTime", host.server.store().now() - 1000);
        }
        MainActivity activity = host.startToMain();
        tap(activity, "美食");
        tap(activity, "老遵义火锅（万达店）");
        idleUntil(() -> top(activity) instanceof PromotionMerchantDetailFragment2
                && findText(screen(activity), "贵州省遵义市汇川区万达广场 3 楼") != null);
        assertNull(findText(screen(activity), "抢购"));
    }

    /** 点这段文字所在的、设了点击的格子、行 */
    private static void tap(MainActivity activity, String text) throws Exception {
        idleUntil(() -> findText(screen(activity), text) != null);
        View v = findText(screen(activity), text);
        // Climbs parents until one has a click listener; this assumes such an ancestor exists.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
