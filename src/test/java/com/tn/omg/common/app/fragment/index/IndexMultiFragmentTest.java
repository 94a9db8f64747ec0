/*
 * Robolectric tests that drive the home screen of MainActivity through the AppHost helpers against
 * the stub server's data, with the location shadow placed in Zunyi, so each expected special and
 * merchant belongs to that city. Each test starts the app with host.startToMain() or
 * startSignedIn, taps views found by text or id, and hands a condition over the top fragment and
 * the visible texts to until before the next step. Going back is done by calling pop() on the top
 * SupportFragment and waiting until it has left the top. The tall h6000dp qualifier gives the home
 * page room to lay out its rows, and no test here scrolls it.
 */
package com.tn.omg.common.app.fragment.index;

import static com.tn.omg.common.AppHost.find;
import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.settle;
import static com.tn.omg.common.AppHost.tap;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.until;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.order.OrderScreens.mineRow;
import static com.tn.omg.common.app.fragment.order.OrderScreens.startSignedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.SelectCityFragment;
import com.tn.omg.common.app.fragment.WebViewFragment;
import com.tn.omg.common.app.fragment.favorablepay.FavorablePayFragment;
import com.tn.omg.common.app.fragment.mall.MallMainFragment;
import com.tn.omg.common.net.Urls;

import me.yokeyword.fragmentation.SupportFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * 首页：顶部图标、专场、推荐商家和商品取自后台；专场详情；首页的课堂推荐打开天呐课堂；
 * 我的 → 商学院：分类、分类下的课程、课程详情和网页课程；换城市；课堂推荐只在前三次启动时显示
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, qualifiers = "w360dp-h6000dp")
public class IndexMultiFragmentTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // Set before AppHost is built and before any activity starts, so the home rows expected
        // below (遵义火锅地图, 老遵义火锅) are those of this city.
        ShadowAMapLocationClient.setCity("遵义市", 27.72, 106.92, "贵州省遵义市汇川区");
        host = new AppHost();
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, passing or failing, and setUp builds a new host each time.
        host.stop();
    }

    @Test
    public void homeShowsIconsSpecialsMerchantsAndGoodsAndOpensSpecialsAndClasses() throws Exception {
        MainActivity activity = host.startToMain();
        // The list mixes icon titles, a special, recommended merchants and a mall product, so this
        // one wait covers every home section the class comment names.
        until(activity, () -> visibleTexts(screen(activity)).containsAll(List.of("美食", "课堂", "遵义火锅地图",
                "老遵义火锅（万达店）", "洁净洗衣", "商城 湄潭翠芽 250g")));

        tap(findText(screen(activity), "遵义火锅地图"));
        // The special's detail must be on top and show its title, body text and linked merchant
        // before the test goes on.
        until(activity, () -> top(activity) instanceof SpecialInfoFragment
                && visibleTexts(screen(activity)).containsAll(List.of("冬天就该吃火锅", "汤底用本地辣椒熬制。", "老遵义火锅")));

        ((SupportFragment) top(activity)).pop();
        // Waiting for the detail to leave the top makes the next lookup of 更多 run on the home
        // screen.
        until(activity, () -> !(top(activity) instanceof SpecialInfoFragment));
        tap(findText(screen(activity), "更多"));
        until(activity, () -> top(activity) instanceof SpecilListFragment
                && visibleTexts(screen(activity)).containsAll(List.of("专题中心", "遵义火锅地图", "贵州好茶", "从湄潭到都匀")));

        ((SupportFragment) top(activity)).pop();
        until(activity, () -> !(top(activity) instanceof SpecilListFragment));
        RecyclerView classes = activity.findViewById(R.id.rView_newbieGuide);
        // The stub data gives the classroom row three items; the second child (index 1) is tapped,
        // and the page it opens lists the guides 如何注册天呐 and 如何优惠买单.
        assertEquals(3, classes.getAdapter().getItemCount());
        tap(classes.getChildAt(1));
        until(activity, () -> top(activity) instanceof OmgClassFragment
                && visibleTexts(screen(activity)).containsAll(List.of("天呐课堂", "如何注册天呐", "如何优惠买单")));
    }

    /** 首页的图标、横幅和头条各打开自己的页：商城图标到商城首页，课堂图标和头条到图文，横幅到专题 */
    @Test
    public void homeIconsBannersAndHeadlinesOpenTheirPages() throws Exception {
        MainActivity activity = host.startToMain();
        // icon() answers null until the icon strip exists, so this wait keeps the tap from getting
        // a null view.
        until(activity, () -> icon(activity, "商城") != null);
        tap(icon(activity, "商城"));
        until(activity, () -> top(activity) instanceof MallMainFragment);

        ((SupportFragment) top(activity)).pop();
        until(activity, () -> icon(activity, "课堂") != null);
        tap(icon(activity, "课堂"));
        until(activity, () -> top(activity) instanceof WebViewFragment);
        WebView web = find(top(activity).getView(), WebView.class);
        // The guide page is loaded with loadDataWithBaseURL, so its HTML body is read from the
        // WebView shadow rather than from the visible texts.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("在“我的 → 商学院”里看全部课程。"));

        ((SupportFragment) top(activity)).pop();
        until(activity, () -> !(top(activity) instanceof WebViewFragment));
        // 头条的第一页（Robolectric 的 ViewAnimator 影子把翻页器唯一的一页设成了 GONE，这里直接点它的标题）
        TextView headline = activity.findViewById(R.id.viewFlipper).findViewById(R.id.textView);
        // Waiting for the exact title ties the click below to this headline and not to an empty or
        // earlier one.
        until(activity, () -> "天呐头条：新人注册送积分".equals(headline.getText().toString()));
        headline.performClick();
        until(activity, () -> top(activity) instanceof WebViewFragment);
        web = find(top(activity).getView(), WebView.class);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("用手机号注册。"));

        // 横幅的第一张：贵州好茶专题
        ((SupportFragment) top(activity)).pop();
        until(activity, () -> !(top(activity) instanceof WebViewFragment));
        ViewPager banner = activity.findViewById(R.id.bannerView).findViewById(R.id.viewpager);
        // A ViewPager lays its pages side by side; the page whose left edge equals the current
        // scroll offset is the one in view, and only that one is clicked, so the first banner
        // opens.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                banner.getChildAt(i).performClick();
            }
        }
        until(activity, () -> top(activity) instanceof SpecialInfoFragment
                && visibleTexts(screen(activity)).containsAll(List.of("贵州好茶", "明前茶，一年只有几十天。")));
    }

    @Test
    public void businessSchoolListsClassesAndOpensGuidesAndHtmlPages() throws Exception {
        MainActivity activity = startSignedIn(host);
        mineRow(activity, R.id.rl_omg_class);
        // All three categories show, with the first category's guides listed under them.
        until(activity, () -> top(activity) instanceof NewbieGuideClassifyMainFragment
                && visibleTexts(screen(activity)).containsAll(List.of("商学院", "新手入门", "玩转天呐", "推广素材",
                "注册登录", "如何注册天呐", "如何优惠买单")));

        tap(findText(screen(activity), "如何注册天呐"));
        until(activity, () -> top(activity) instanceof NewbieGuideInfoFragment
                && findText(screen(activity), "打开天呐，点“我的”，用手机号注册。") != null);

        ((SupportFragment) top(activity)).pop();
        until(activity, () -> top(activity) instanceof NewbieGuideClassifyMainFragment);
        tap(findText(screen(activity), "玩转天呐"));
        // Both halves are needed: 积分怎么用 appearing shows the new category loaded, and 如何注册天呐
        // vanishing shows the list was replaced rather than extended.
        until(activity, () -> findText(screen(activity), "积分怎么用") != null
                && findText(screen(activity), "如何注册天呐") == null);
        tap(findText(screen(activity), "积分怎么用"));
        until(activity, () -> top(activity) instanceof NewbieGuideHtmlInfoFragment
                && findText(screen(activity), "积分怎么用") != null);
        WebView web = find(top(activity).getView(), WebView.class);
        // This guide is an HTML course, so its body is checked through the WebView shadow.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("积分可在商城抵扣现金。"));
    }

    /** 换城市：首页各栏换成新城市的（专场、推荐商家按城市取） */
    @Test
    public void changingTheCityReloadsTheHomeForTheNewCity() throws Exception {
        MainActivity activity = host.startToMain();
        until(activity, () -> visibleTexts(screen(activity)).containsAll(List.of("遵义火锅地图", "老遵义火锅（万达店）")));
        activity.findViewById(R.id.tvCity).performClick();
        until(activity, () -> top(activity) instanceof SelectCityFragment
                && findText(screen(activity), "贵阳市") != null);
        findText(screen(activity), "贵阳市").performClick();
        // 贵阳市 in the city label plus a Guiyang merchant mark the reload as done; the mall product
        // stays, since only specials and merchants are chosen by city.
        until(activity, () -> visibleTexts(screen(activity)).containsAll(List.of("贵阳市", "筑城羊肉粉", "商城 湄潭翠芽 250g")));
        List<String> texts = visibleTexts(screen(activity));
        // The visible texts go into the failure message so a leftover Zunyi row is easy to see.
        assertFalse(texts.toString(), texts.contains("遵义火锅地图") || texts.contains("老遵义火锅（万达店）"));
    }

    /** 课堂推荐只在应用的前三次启动时显示 */
    @Test
    public void theClassroomRowShowsOnlyOnTheFirstThreeStarts() throws Exception {
        // Four starts in one test: starts 2 to 4 each follow host.newProcess(true), and the
        // classroom row must show on starts 1 to 3 but not on start 4.
        for (int start = 1; start <= 4; start++) {
            if (start > 1) {
                host.newProcess(true);
            }
            MainActivity activity = host.startToMain();
            if (start <= 3) {
                until(activity, () -> classroomRowShown(activity));
            } else {
                // On start 4 a Zunyi special is awaited first, so the missing classroom row is
                // checked after the home has loaded and not before.
                until(activity, () -> visibleTexts(screen(activity)).contains("遵义火锅地图"));
                assertFalse(classroomRowShown(activity));
            }
        }
    }

    /** 弹窗广告的展示类型不是图片、文字、视频之一：不弹窗，首页照常显示 */
    @Test
    public void aPopupAdOfAnotherShowTypeLeavesTheHomeShowing() throws Exception {
        // Advert 2501 is changed in the stub store before the app starts, so the first home load
        // already gets the unknown show type.
        host.server.store().find("adverts", 2501).addProperty("showType", 3);
        MainActivity activity = host.startToMain();
        until(activity, () -> visibleTexts(screen(activity)).containsAll(List.of("美食", "遵义火锅地图")));
    }

    /** 扫到的买单码在 fpPay 后直接是 accountId、没有门店号：提示扫码失败，不打开买单页 */
    @Test
    public void aScannedPayCodeWithoutAMerchantIdOpensNoPayPage() throws Exception {
        MainActivity activity = host.startToMain();
        until(activity, () -> visibleTexts(screen(activity)).contains("遵义火锅地图"));
        activity.findViewById(R.id.imgScan).performClick();
        // The scan button starts an activity for a result; the test takes that intent from the
        // shadow and answers it with RESULT_OK and a scan_result whose path has accountId right
        // after fpPay.
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("scan_result", Urls.HEAD_URL_H5 + "#/fpPay/accountId/45"));
        // settle lets the result be handled before checking that no pay page went on top.
        settle();
        assertFalse(top(activity) instanceof FavorablePayFragment);
    }

    /** 课堂里下拉刷新一课（有视频），回复到达前页面随活动销毁（如转屏）：迟到的回复不再加载封面，不崩溃 */
    @Test
    public void aGuideReplyAfterTheActivityIsGoneIsDropped() throws Exception {
        // Every guide gets a video and a cover on the stub server, so a refreshed guide carries a
        // cover image to load.
        for (JsonObject guide : host.server.store().table("newbieGuides")) {
            guide.addProperty("videoUrl", host.server.baseUrl() + "files/guide.mp4");
            guide.addProperty("videoCover", host.server.baseUrl() + "files/ad-index-1_720x240.jpg");
        }
        MainActivity activity = host.startToMain();
        // More than one child is awaited because child 1, the second guide, is tapped next.
        until(activity, () -> classroomRowShown(activity)
                && ((RecyclerView) activity.findViewById(R.id.rView_newbieGuide)).getChildCount() > 1);
        tap(((RecyclerView) activity.findViewById(R.id.rView_newbieGuide)).getChildAt(1));
        until(activity, () -> top(activity) instanceof OmgClassFragment && findText(screen(activity), "如何注册天呐") != null);
        settle();
        // The classroom page keeps its guide list in a child fragment; the first one's view holds
        // the SwipeRefreshLayout.
        View page = top(activity).getChildFragmentManager().getFragments().get(0).getView();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(page.findViewById(R.id.swipeRefreshLayout),
                "mListener")).onRefresh();
        // The activity is paused, stopped and destroyed while the refresh reply is still pending.
        host.controller.pause().stop().destroy();
        host.controller = null;
        // Only now can the reply be handled; the test has no assertion and passes when handling
        // the late reply throws nothing.
        settle();
    }

    /** 首页顶部的这个图标（还没显示时为 null） */
    private static View icon(MainActivity activity, String name) {
        View icons = activity.findViewById(R.id.iconView);
        // findText searches only inside the icon strip, so a matching title elsewhere on the home
        // page is not picked.
        return icons == null ? null : findText(icons, name);
    }

    private static boolean classroomRowShown(MainActivity activity) {
        View row = activity.findViewById(R.id.line_newbieGuide);
        // isShown is true only when the row and every ancestor are visible, so a row under a
        // hidden parent counts as not shown.
        return row != null && row.isShown();
    }
}
