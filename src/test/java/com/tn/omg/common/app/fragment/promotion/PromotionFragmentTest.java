/*
 * Checks the eat-drink-play promotion pages against the stub server. Setup changes one home advert
 * so the "美食" icon opens the promotion list. The tests cover listing by category, area, filter and
 * sort down to a goods detail, plus detail pages opened directly by event. Those cover the
 * merchant rating, an empty detail-type list, an error answer, sharing with no stored city and
 * reloading after a member-level change. The last test covers a scanned link with no route.
 * openGoodsDetail() settles the home page before opening a detail, because both pages' callbacks
 * touch the same wait dialog.
 */
package com.tn.omg.common.app.fragment.promotion;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.settle;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.order.OrderScreens.press;
import static com.tn.omg.common.app.fragment.order.OrderScreens.startSignedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.event.member.MemberLevelChangeEvent;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.stub.Store;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * 吃喝玩：分类与二级分类，按区县商圈、筛选、排序、分类查商家，商家详情，套餐详情
 */
@RunWith(RobolectricTestRunner.class)
// 高屏：列表下部的行也排在屏上，测试不必先滚动
@Config(shadows = ShadowAMapLocationClient.class, qualifiers = "w360dp-h6000dp")
public class PromotionFragmentTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        ShadowAMapLocationClient.setCity("遵义市", 27.72, 106.92, "贵州省遵义市汇川区");
        // The advert change is made after the host exists but before any activity starts, so the
        // home page loads the changed openWay.
        host = new AppHost();
        // 运营把首页顶部的“美食”图标设为打开吃喝玩（openWay 8）
        host.server.store().find("adverts", 3101).addProperty("openWay", 8);
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /**
     * 首页“美食”进吃喝玩，点分类“火锅”：列出它的二级分类和两家火锅店；离我最近排万达店在前，
     * 选汇川区的万达广场只剩万达店，再筛晚餐双人餐就没有了。点二级分类“牛油火锅”，进老遵义火锅的详情看它的套餐，
     * 点“双人火锅套餐”看套餐详情（浏览量加一）
     */
    @Test
    public void promotionsAreListedByTypeAndConditionsDownToAGoodsDetail() throws Exception {
        MainActivity activity = host.startToMain();
        press(activity, "美食");
        idleUntil(() -> top(activity) instanceof PromotionFragment && findText(screen(activity), "老遵义火锅") != null);
        assertTrue(visibleTexts(screen(activity)).toString(), visibleTexts(screen(activity)).containsAll(List.of("火锅", "小吃", "茶饮", "老遵义火锅（万达店）")));

        press(activity, "火锅");
        idleUntil(() -> top(activity) instanceof PromotionTypeFragment && findText(screen(activity), "老遵义火锅") != null);
        assertTrue(visibleTexts(screen(activity)).toString(), visibleTexts(screen(activity)).containsAll(List.of("牛油火锅", "清汤火锅", "老遵义火锅（万达店）")));
        press(activity, "智能排序");
        press(activity, "离我最近");
        // Sorting by distance is proven by text order: the Wanda store's index must come before
        // the other store's in the visible texts.
        idleUntil(() -> findText(screen(activity), "老遵义火锅（万达店）") != null
                && visibleTexts(screen(activity)).indexOf("老遵义火锅（万达店）") < visibleTexts(screen(activity)).indexOf("老遵义火锅"));
        press(activity, "附近");
        press(activity, "汇川区");
        press(activity, "万达广场");
        // Choosing the Wanda plaza business area leaves only the Wanda store.
        idleUntil(() -> findText(screen(activity), "老遵义火锅") == null && findText(screen(activity), "老遵义火锅（万达店）") != null);
        press(activity, "筛选");
        press(activity, "晚餐");
        press(activity, "双人餐");
        // The filter choices only apply on "done", after which the dinner-for-two filter leaves
        // the Wanda store out.
        top(activity).getView().findViewById(R.id.btnDone).performClick();
        idleUntil(() -> findText(screen(activity), "老遵义火锅（万达店）") == null);

        press(activity, "牛油火锅");
        idleUntil(() -> top(activity) instanceof PromotionTypeSecondFragment && findText(screen(activity), "老遵义火锅") != null);
        press(activity, "老遵义火锅");
        idleUntil(() -> top(activity) instanceof PromotionMerchantDetailFragment2 && findText(screen(activity), "双人火锅套餐") != null);
        assertTrue(visibleTexts(screen(activity)).toString(), visibleTexts(screen(activity)).containsAll(List.of("人均:¥68", "单人午市套餐", "¥39.90", "立享9.00折")));
        press(activity, "双人火锅套餐");
        idleUntil(() -> top(activity) instanceof PromotionGoodsDetailFragment && findText(screen(activity), "麻辣锅底") != null);
        assertTrue(visibleTexts(screen(activity)).toString(), visibleTexts(screen(activity)).containsAll(List.of("双人火锅套餐", "¥128.00/", "立即购买", "浏览量：357")));
        // The page shows 357 and the stored browseCount agrees, so opening the detail increments
        // the count on the server as well as on screen.
        assertEquals(357, Store.lng(host.server.store().find("promotions", 2001), "browseCount", 0));
    }

    /** 老遵义火锅有一条 5 分的评价：双人火锅套餐的详情在评价上方显示商家的评分和好评率 */
    @Test
    public void aGoodsDetailShowsTheMerchantsRating() throws Exception {
        JsonObject comment = new JsonObject();
        comment.addProperty("merchantStoreId", 101);
        comment.addProperty("userId", 1);
        comment.addProperty("grade", 5);
        host.server.store().insert("comments", comment);
        MainActivity activity = host.startToMain();
        Bundle args = new Bundle();
        args.putLong("promotionId", 2001);
        EventBus.getDefault().post(new StartFragmentEvent(PromotionGoodsDetailFragment.newInstance(args)));
        idleUntil(() -> top(activity) instanceof PromotionGoodsDetailFragment && findText(screen(activity), "麻辣锅底") != null);
        // settle() lets the rating request that runs after the detail appears finish before the
        // texts are read.
        settle();
        assertTrue(visibleTexts(screen(activity)).toString(), visibleTexts(screen(activity)).containsAll(List.of("5.0分", "好评率100.00%")));
    }

    /** 套餐的明细类型是空列表：详情照常打开，明细改由右箭头进网页看 */
    @Test
    public void aGoodsWithAnEmptyDetailTypeListStillOpens() throws Exception {
        host.server.store().find("promotions", 2001).getAsJsonObject("goodsInfo").add("selectDetailTypes", new JsonArray());
        MainActivity activity = host.startToMain();
        Bundle args = new Bundle();
        args.putLong("promotionId", 2001);
        EventBus.getDefault().post(new StartFragmentEvent(PromotionGoodsDetailFragment.newInstance(args)));
        idleUntil(() -> top(activity) instanceof PromotionGoodsDetailFragment && findText(screen(activity), "双人火锅套餐") != null);
        settle();
        // With an empty list the detail still opens and shows the right arrow that leads to the
        // web page.
        assertEquals(View.VISIBLE, ((PromotionGoodsDetailFragment) top(activity)).binding.includeContent.imgRight.getVisibility());
    }

    /** 套餐已下线，详情请求答错误码：等候框关掉，页面不再被挡住 */
    @Test
    public void aGoodsDetailAnsweredWithAnErrorClosesTheWaitDialog() throws Exception {
        MainActivity activity = host.startToMain();
        // Promotion 2999 makes the detail request answer with an error code.
        openGoodsDetail(activity, 2999);
        // The activity's private progressDialog field is read by reflection to check the wait
        // dialog was dismissed.
        assertFalse(((ProgressDialog) ReflectionHelpers.getField(activity, "progressDialog")).isShowing());
    }

    /** 已登录却没存城市的用户点分享：不闪退，提示未获取到城市信息 */
    @Test
    public void sharingAGoodsWithoutAStoredCityAsksToRetry() throws Exception {
        MainActivity activity = startSignedIn(host);
        // Clearing the stored city after sign-in reproduces a signed-in user with no city.
        SPUtil.saveObjToShare("city", null);
        openGoodsDetail(activity, 2001);
        ((PromotionGoodsDetailFragment) top(activity)).binding.imgShare.performClick();
        // The share tap must show this toast instead of crashing.
        assertEquals("未获取到城市信息，请刷新重试！", ShadowToast.getTextOfLatestToast());
    }

    /** 锅底是会员明细，会员等级变了详情重载：会员套餐说明仍只列两行 */
    @Test
    public void aReloadedGoodsListsItsVipDetailsOnce() throws Exception {
        host.server.store().find("promotions", 2001).getAsJsonObject("goodsInfo").getAsJsonArray("selectDetailTypes")
                .get(0).getAsJsonObject().getAsJsonObject("detailType").addProperty("omgVip", true);
        MainActivity activity = host.startToMain();
        openGoodsDetail(activity, 2001);
        // A member-level change makes the detail reload, which must rebuild the VIP lines instead
        // of appending to them.
        EventBus.getDefault().post(new MemberLevelChangeEvent());
        settle();
        // Exactly two numbered lines must remain after the reload.
        assertEquals("1. 麻辣锅底1锅\n2. 清汤锅底1锅", ((PromotionGoodsDetailFragment) top(activity)).binding.includeContent.tvVip.getText().toString());
    }

    /** 等首页答完（它的回调也会关等候框），再打开这个套餐的详情，等它答完 */
    private static void openGoodsDetail(MainActivity activity, long promotionId) throws Exception {
        // The first settle lets the home page's requests finish, since their callbacks also close
        // the wait dialog and would otherwise interfere.
        settle();
        Bundle args = new Bundle();
        args.putLong("promotionId", promotionId);
        EventBus.getDefault().post(new StartFragmentEvent(PromotionGoodsDetailFragment.newInstance(args)));
        idleUntil(() -> top(activity) instanceof PromotionGoodsDetailFragment);
        // The second settle waits for the detail request's answer before the caller checks
        // anything.
        settle();
    }

    /** 吃喝玩里扫到本应用的链接，但 # 后没有 “/”：不闪退，仍停在吃喝玩 */
    @Test
    public void aScannedAppLinkWithoutARouteStaysOnPromotions() throws Exception {
        MainActivity activity = host.startToMain();
        press(activity, "美食");
        idleUntil(() -> top(activity) instanceof PromotionFragment && findText(screen(activity), "老遵义火锅") != null);
        top(activity).getView().findViewById(R.id.imgScan).performClick();
        // The scan button starts an activity for result. Its intent is taken so a result can be
        // delivered for that same request.
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The result is the app's H5 head URL followed by "#fpPay", with no "/" after the '#'.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("scan_result", Urls.HEAD_URL_H5 + "#fpPay"));
        settle();
        // The unroutable link is ignored and the promotion page stays on top.
        assertTrue(top(activity) instanceof PromotionFragment);
    }
}
