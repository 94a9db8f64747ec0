/*
 * Runs the app's MainActivity end to end through AppHost: each test launches it, idles the main
 * looper until a condition on the top fragment or the visible texts holds, then clicks and
 * asserts. setUp places the device in 遵义市 before each AppHost is built, and tearDown stops the
 * host. Between launches the tests call newProcess(true), and they rely on what was saved through
 * SPUtil, such as the start advert, still being there afterwards. Push payloads are Notice objects
 * serialized to JSON under the "extraMap" extra. They go on a launch intent for a cold start and
 * through controller.newIntent while the app is running.
 */
package com.tn.omg.common.app.activity;

import static com.tn.omg.common.AppHost.find;
import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;

import com.tn.omg.common.AppHost;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.fragment.MainFragment;
import com.tn.omg.common.app.fragment.notice.SystemNoticeDetailFragment;
import com.tn.omg.common.app.fragment.order.ShopWebViewFragment;
import com.tn.omg.common.app.fragment.promotion.PromotionMerchantDetailFragment2;
import com.tn.omg.common.app.fragment.setting.GuideFragment;
import com.tn.omg.common.model.Advertisement;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.model.push.Notice;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * 启动：权限检查 → 欢迎页（定位、启动页广告）→ 首次启动的引导页 → 主页面；通知（extraMap）打开对应页面
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class MainActivityTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // The shadow reads this position when the posted location callback runs, so it has to be
        // set before the launch. From this address it takes the province "贵州省" (up to 省) and the
        // district "汇川区" (after 市).
        ShadowAMapLocationClient.setCity("遵义市", 27.72, 106.92, "贵州省遵义市汇川区");
        host = new AppHost();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /**
     * 首次启动：定位到已开通的城市，引导页翻到最后一页点“立即体验”进主页面，底部栏取自后台；
     * 主页面就绪后取下启动页广告，再次启动时欢迎页显示它，点“跳过广告”进主页面
     */
    @Test
    public void firstStartGuidesToTheMainScreenAndTheNextStartShowsTheStartAdvert() throws Exception {
        MainActivity activity = host.launch();
        // The wait includes the adapter because the next lines call getAdapter() on the pager.
        idleUntil(() -> top(activity) instanceof GuideFragment && find(screen(activity), ViewPager.class) != null
                && find(screen(activity), ViewPager.class).getAdapter() != null);
        ViewPager pager = find(screen(activity), ViewPager.class);
        // count - 1 is the last page's index, where the "立即体验" button is clicked.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        findText(screen(activity), "立即体验").performClick();

        // "商城" is one of the bottom-bar tabs, which come from the back end, so it appears only
        // once that reply has been applied.
        idleUntil(() -> top(activity) instanceof MainFragment && visibleTexts(screen(activity)).contains("商城"));
        List<String> texts = visibleTexts(screen(activity));
        assertTrue(texts.toString(), texts.containsAll(List.of("遵义市", "首页", "商城", "扫码买单", "发现", "我的")));
        assertEquals("遵义市", SPUtil.getObjFromShare("city", City.class).getName());
        // The next launch can show the advert only once it has been stored under
        // "advertisement_start".
        idleUntil(() -> SPUtil.getString("advertisement_start") != null);

        host.newProcess(true);
        MainActivity again = host.launch();
        // The skip label is matched by its prefix because its full text is not fixed. The exact
        // current text is then used to find the view to click.
        idleUntil(() -> visibleTexts(screen(again)).stream().anyMatch(t -> t.startsWith("跳过广告")));
        String skip = visibleTexts(screen(again)).stream().filter(t -> t.startsWith("跳过广告")).findFirst().get();
        findText(screen(again), skip).performClick();
        idleUntil(() -> top(again) instanceof MainFragment);
    }

    /** 拒绝权限：提示缺少必要权限，点“设置”打开本应用的系统设置页 */
    @Test
    public void deniedPermissionsAreAskedForAgainInSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The denial is set on the application before launch, so MainActivity's permission check
        // finds CAMERA missing.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        MainActivity activity = host.launch();
        idleUntil(() -> shadowOf(activity).getLastRequestedPermission() != null);
        assertTrue(List.of(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));

        // Clearing the recorded intents makes the next started activity the one the dialog opens.
        shadowOf(activity).clearNextStartedActivities();
        // The denial result is handed straight to the top fragment; -1 is
        // PackageManager.PERMISSION_DENIED.
        top(activity).onRequestPermissionsResult(260, new String[] {Manifest.permission.CAMERA}, new int[] {-1});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("应用缺少必要权限", ((android.widget.TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> !dialog.isShowing());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent names this app through a "package:" URI, so the system page opens
        // for it.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    /**
     * 通知：冷启动带系统消息时，主页面就绪后打开消息详情；运行中收到商户广告打开商户详情；
     * 已登录时收到商城订单消息打开订单页
     */
    @Test
    public void pushPayloadsOpenTheirPages() throws Exception {
        host.startToMain();
        host.newProcess(true);

        Notice system = new Notice();
        system.setId(9501);
        system.setType(0);
        system.setTitle("限时抢上线了");
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The system notice travels as JSON in "extraMap", which the activity reads when it
        // starts.
        intent.putExtra("extraMap", JsonUtil.toJson(system));
        MainActivity activity = host.launch(intent);
        idleUntil(() -> top(activity) instanceof SystemNoticeDetailFragment
                && visibleTexts(screen(activity)).contains("限时抢上线了，每天都有 0 元好礼等你来抢。"));
        assertTrue(visibleTexts(screen(activity)).contains("星辰运营中心"));

        Advertisement advert = new Advertisement();
        advert.setOpenWay(5);
        advert.setUrl("101");
        advert.setTitle("老遵义火锅");
        Notice merchantAdvert = new Notice();
        merchantAdvert.setType(12);
        merchantAdvert.setContent(JsonUtil.toJson(advert));
        // Copying the launch intent keeps its component, and only the payload changes. The
        // advert's title is then expected on the merchant detail page.
        host.controller.newIntent(new Intent(intent).putExtra("extraMap", JsonUtil.toJson(merchantAdvert)));
        idleUntil(() -> top(activity) instanceof PromotionMerchantDetailFragment2
                && visibleTexts(screen(activity)).contains("老遵义火锅"));

        Notice order = new Notice();
        order.setType(8);
        order.setContent("42");
        host.controller.newIntent(new Intent(intent).putExtra("extraMap", JsonUtil.toJson(order)));
        // Idling once runs whatever the order notice triggers, so the unchanged top fragment shows
        // that nothing opened.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // 未登录：订单消息不打开页面
        assertTrue(top(activity) instanceof PromotionMerchantDetailFragment2);

        AppHost.signIn(activity, "13800000001", "123456");

        host.controller.newIntent(new Intent(intent).putExtra("extraMap", JsonUtil.toJson(order)));
        idleUntil(() -> top(activity) instanceof ShopWebViewFragment);
        WebPageType page = (WebPageType) top(activity).getArguments().getSerializable("webPageType");
        // The order id comes from the notice content: content "42" gives baseUrl +
        // "shop/index.html#/order/detail/id/42".
        assertEquals(host.server.baseUrl() + "shop/index.html#/order/detail/id/42", page.getUrl());

        // 团购消息的内容没写来自哪个系统：不打开页面，应用照常运行
        Notice groupBuy = new Notice();
        groupBuy.setType(16);
        groupBuy.setContent("{\"bizType\":1,\"bizId\":7}");
        host.controller.newIntent(new Intent(intent).putExtra("extraMap", JsonUtil.toJson(groupBuy)));
        // After idling, the order page is still on top, so the group-buy notice opened nothing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(top(activity) instanceof ShopWebViewFragment);
    }
}
