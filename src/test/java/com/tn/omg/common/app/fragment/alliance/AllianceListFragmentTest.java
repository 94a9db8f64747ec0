/*
 * Walks the alliance merchant screens, starting from the home-page icon that setUp reconfigures to
 * open them. Each step presses a visible text, then waits with idleUntil for both the expected
 * fragment on top and a text from its loaded data, because the lists fill asynchronously. The test
 * moves through category and sub-category filtering, shop info, photo browsing and the album. The
 * photo helper climbs the view tree to reach the clickable image under a caption.
 */
package com.tn.omg.common.app.fragment.alliance;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.order.OrderScreens.press;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * 联盟商家：分类与二级分类、商家列表、店铺信息、相册、浏览图片与大图
 */
@RunWith(RobolectricTestRunner.class)
// 高屏：列表下部的行也排在屏上，测试不必先滚动
@Config(shadows = ShadowAMapLocationClient.class, qualifiers = "w360dp-h6000dp")
public class AllianceListFragmentTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // The shadow location client reports this city and coordinates to the app.
        ShadowAMapLocationClient.setCity("遵义市", 27.72, 106.92, "贵州省遵义市汇川区");
        host = new AppHost();
        // 运营把首页顶部的“联盟”图标设为打开联盟商家（openWay 7）
        host.server.store().find("adverts", 3103).addProperty("openWay", 7);
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /**
     * 首页“联盟”进联盟商家：列出分类和两家商家；点分类“茶酒特产”只剩茶庄，再点二级分类“茶叶”；
     * 进茶庄的店铺信息看经营范围和相册，点图片“茶室”浏览；点“全部图片”进相册，切到“茶品”点“明前翠芽”看大图
     */
    @Test
    public void allianceMerchantsAreListedByTypeDownToTheirPhotos() throws Exception {
        MainActivity activity = host.startToMain();
        press(activity, "联盟");
        // Waits for the second merchant as well, because the category step later asserts that it
        // drops out.
        idleUntil(() -> top(activity) instanceof AllianceListFragment && findText(screen(activity), "洁净洗衣") != null);
        assertTrue(visibleTexts(screen(activity)).containsAll(List.of("茶酒特产", "生活服务", "湄潭翠芽茶庄")));
        press(activity, "茶酒特产");
        idleUntil(() -> top(activity) instanceof AllianceTypeFragment && findText(screen(activity), "湄潭翠芽茶庄") != null);
        // Filtering by category must leave out the laundry merchant.
        assertTrue(findText(screen(activity), "洁净洗衣") == null);
        press(activity, "茶叶");
        idleUntil(() -> top(activity) instanceof AllianceTypeSecondFragment && findText(screen(activity), "湄潭翠芽茶庄") != null);

        press(activity, "湄潭翠芽茶庄");
        // The newline is part of the album entry's label, which carries the photo count.
        idleUntil(() -> top(activity) instanceof AllianceShopInfoFragment && findText(screen(activity), "全部图片\n3张") != null);
        assertTrue(visibleTexts(screen(activity)).toString(), visibleTexts(screen(activity)).containsAll(
                List.of("贵州省遵义市红花岗区中华路 66 号", "茶具", "品茶", "湄潭明前翠芽，产地直供。", "茶室", "上班时间：09:00-22:00")));
        photo(activity, "茶室");
        idleUntil(() -> top(activity) instanceof PhotoBrowseFragment && findText(screen(activity), "茶室") != null);
        activity.onBackPressed();
        photo(activity, "全部图片\n3张");
        idleUntil(() -> top(activity) instanceof PhotoAlbumFragment && findText(screen(activity), "茶品") != null);
        assertTrue(visibleTexts(screen(activity)).containsAll(List.of("所有图片", "店内环境")));
        press(activity, "茶品");
        photo(activity, "明前翠芽");
        idleUntil(() -> top(activity) instanceof PhotoBrowseFragment && findText(screen(activity), "明前翠芽") != null);
    }

    /** 点相册里这张图片（文字在图片上） */
    private static void photo(MainActivity activity, String text) throws Exception {
        // The caption text is usually not clickable itself.
        idleUntil(() -> findText(screen(activity), text) != null);
        View v = findText(screen(activity), text);
        // Climbs parent by parent until a view has a click listener, but at each level first
        // checks for a child imageView with a listener and clicks that instead.
        while (!v.hasOnClickListeners()) {
            View image = v.findViewById(R.id.imageView);
            if (image != null && image.hasOnClickListeners()) {
                v = image;
                break;
            }
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
