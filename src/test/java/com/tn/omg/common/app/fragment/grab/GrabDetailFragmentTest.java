/*
 * Robolectric tests drive the timed-grab detail screen end to end against the stub server owned by
 * AppHost. Every test signs in, reaches the grab list through the prize-records screen and opens
 * one activity by its title. The helpers run in a fixed order: openDetailOnly navigates and waits
 * for the detail title, openDetail also waits for the open button, grab solves the image-code
 * dialog and then calls tapThrough, which clicks the popup once per animation frame. Results are
 * checked both on screen and in the stub store's participations and orders rows for user 1.
 * Several tests seed or edit store rows first, so the server answers from that state.
 */
package com.tn.omg.common.app.fragment.grab;

import static com.tn.omg.common.AppHost.find;
import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.settle;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.order.OrderScreens.account;
import static com.tn.omg.common.app.fragment.order.OrderScreens.binding;
import static com.tn.omg.common.app.fragment.order.OrderScreens.defaultAddress;
import static com.tn.omg.common.app.fragment.order.OrderScreens.row;
import static com.tn.omg.common.app.fragment.order.OrderScreens.startSignedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.popup.GrapAnimPopupWindow;
import com.tn.omg.common.app.popup.GrapCodeDialog;
import com.tn.omg.common.app.fragment.order.ChoosePayWayFragment;
import com.tn.omg.common.databinding.FragmentGrabDetailBinding;
import com.tn.omg.common.databinding.FragmentGrabSubmitOrderBinding;
import com.tn.omg.common.databinding.FragmentGrabwinningAddressBinding;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.utils.SystemUtils;
import com.tn.omg.stub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/**
 * 限时抢详情：开启活动（图片验证码）、抢单（连点），中奖后的兑换码或收货地址与支付，未中奖的推荐，可用门店，大家手气
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class GrabDetailFragmentTest {
    /**
     * Built in setUp after the location shadow is configured, and stopped in tearDown after each
     * test.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // The shadowed AMap location client reports this city, coordinates and address to the app
        // under test.
        ShadowAMapLocationClient.setCity("遵义市", 27.72, 106.92, "贵州省遵义市汇川区");
        host = new AppHost();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /** 登录，进限时抢，点这个活动进详情（可以开启活动） */
    private MainActivity openDetail(String title) throws Exception {
        MainActivity activity = openDetailOnly(title);
        // The button reads 开启活动 only when the detail has loaded in a startable state. Tests for
        // activities that cannot be started call openDetailOnly instead, because this wait would
        // never end for them.
        idleUntil(() -> detail(activity).includeContent.includeBottom.btnOpen.getText().toString().equals("开启活动"));
        return activity;
    }

    private MainActivity openDetailOnly(String title) throws Exception {
        MainActivity activity = startSignedIn(host);
        GrabFragmentTest.openGrab(activity);
        RecyclerView list = find(top(activity).getView(), RecyclerView.class);
        // Scrolling starts only after the adapter holds more than one item, so the search loop
        // below has loaded rows to walk through.
        idleUntil(() -> list.getAdapter().getItemCount() > 1);
        // Scrolls one position at a time until the title text appears or every position has been
        // tried. The 100 ms idle after each scroll lets the layout bind the newly visible rows
        // before findText looks again.
        for (int i = 0; findText(screen(activity), title) == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        row(activity, title, R.id.root).performClick();
        // Waiting for the toolbar title as well as the fragment type makes sure the detail data
        // has arrived for this activity, so later binding lookups act on it and not on a
        // half-loaded screen.
        idleUntil(() -> top(activity) instanceof GrabDetailFragment && detail(activity) != null
                && title.equals(String.valueOf(detail(activity).toolbar.getTitle())));
        return activity;
    }

    private static FragmentGrabDetailBinding detail(MainActivity activity) {
        // Typed wrapper around OrderScreens.binding, so callers can reach the detail binding's
        // fields directly.
        return binding(activity);
    }

    /** 点“开启活动”，输入图片验证码，再点奖品连点到底 */
    private void grab(MainActivity activity) throws Exception {
        FragmentGrabDetailBinding detail = detail(activity);
        detail.includeContent.includeBottom.btnOpen.performClick();
        // The code is read only after the stub server has issued an image code. Reading it earlier
        // would type null into the dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof GrapCodeDialog
                && ShadowDialog.getLatestDialog().isShowing() && host.server.lastImageCode() != null);
        Dialog code = ShadowDialog.getLatestDialog();
        ((EditText) code.findViewById(R.id.grap_enterCode)).setText(host.server.lastImageCode());
        idleUntil(() -> !code.isShowing());
        // The button text changing to 活动已开启 confirms that the server accepted the code before the
        // grab taps begin.
        assertEquals("活动已开启", detail.includeContent.includeBottom.btnOpen.getText().toString());
        tapThrough(activity);
    }

    /** 点奖品，在弹窗里连点到底（最后一下提交抢单） */
    private void tapThrough(MainActivity activity) throws Exception {
        detail(activity).includeContent.includeBottom.imgGoodsBottom.performClick();
        // The popup is held in the private field grapPopupWindow and is read by reflection, so
        // renaming that field breaks every test that grabs.
        Field f = GrabDetailFragment.class.getDeclaredField("grapPopupWindow");
        f.setAccessible(true);
        GrapAnimPopupWindow popup = (GrapAnimPopupWindow) f.get(top(activity));
        View tap = popup.mMenuView.findViewById(R.id.grappop_mRoundProgressBar);
        // One click for each entry in jump_images: with N frames the round progress bar is clicked
        // N times.
        int frames = activity.getResources().obtainTypedArray(R.array.jump_images).length();
        for (int i = 0; i < frames; i++) {
            tap.performClick();
        }
    }

    private JsonObject participation(long activityId) {
        // Matches the signed-in user, uid 1, on activityId. The default of -1 keeps rows that lack
        // either field from matching. For example, participation(5001) is user 1's row for the
        // hot-pot activity, or null before the grab is stored.
        List<JsonObject> rows = host.server.store().where("participations",
                p -> Store.lng(p, "activityId", -1) == activityId && Store.lng(p, "uid", -1) == 1);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** 免费的到店奖品：抢中后显示兑换码；可用门店列出两家；再点“查看大家手气”看到自己在中奖名单里 */
    @Test
    public void aFreePrizeIsWonWithItsConsumeCodeAndTheLuckListShowsTheWinner() throws Exception {
        MainActivity activity = openDetail("双人火锅套餐 0 元抢");
        // The shop-info block counts the branches where this prize can be used; the merchant list
        // opened next must name them.
        assertTrue(visibleTexts(screen(activity)).contains("2家分店可用此套餐"));
        detail(activity).includeContent.includeShopInfo.llMerchantMore.performClick();
        // Waits on one branch name first, then asserts the second, so both rows have loaded.
        idleUntil(() -> top(activity) instanceof MerchantListFragment
                && visibleTexts(screen(activity)).contains("老遵义火锅"));
        assertTrue(visibleTexts(screen(activity)).contains("老遵义火锅（万达店）"));
        activity.onBackPressed();
        idleUntil(() -> top(activity) instanceof GrabDetailFragment);

        grab(activity);
        // Ties the screen to the store: the code shown on the consume screen must equal the
        // winningVerificationCode saved on user 1's participation.
        idleUntil(() -> top(activity) instanceof GrabWinningConsumeFragment
                && participation(5001) != null
                && visibleTexts(screen(activity)).contains(Store.str(participation(5001), "winningVerificationCode")));
        assertTrue(Store.bool(participation(5001), "winning"));

        activity.onBackPressed();
        idleUntil(() -> top(activity) instanceof GrabDetailFragment);
        // After a win, the open button switches to showing everyone's luck.
        assertEquals("查看大家手气", detail(activity).includeContent.includeBottom.btnOpen.getText().toString());
        detail(activity).includeContent.includeBottom.btnOpen.performClick();
        // The luck list must show a count of 1 together with the winner's display name.
        idleUntil(() -> top(activity) instanceof LuckListFragment
                && visibleTexts(screen(activity)).containsAll(List.of("已抢1个", "天呐推荐官")));
    }

    /** 要付钱的邮寄奖品：抢中后用默认收货地址提交，再提交抢单订单，去选择支付方式；订单待支付 */
    @Test
    public void aPaidDeliveryPrizeGetsTheDefaultAddressAndAnUnpaidOrder() throws Exception {
        // Seeding the default address before the detail opens lets the winning-address screen
        // prefill it; the consignee text it waits for comes from this seed.
        defaultAddress(host, "上海路 100 号");

        MainActivity activity = openDetail("湄潭翠芽 250g 9.9 元抢");
        grab(activity);
        idleUntil(() -> top(activity) instanceof GrabWinningAddressFragment
                && visibleTexts(screen(activity)).contains("张三"));
        FragmentGrabwinningAddressBinding result = binding(activity);
        result.btnSubmit.performClick();
        // The address submit counts as done only once the participation row carries a
        // shippingAddress object.
        idleUntil(() -> participation(5002).has("shippingAddress"));
        assertEquals("上海路 100 号", Store.str(participation(5002).getAsJsonObject("shippingAddress"), "detailedAddress"));

        idleUntil(() -> result.includeCode.btnSubmitOrder.isShown());
        result.includeCode.btnSubmitOrder.performClick();
        idleUntil(() -> top(activity) instanceof SubmitGrabOrderFragment);
        FragmentGrabSubmitOrderBinding order = binding(activity);
        idleUntil(() -> order.button.isEnabled());
        order.button.performClick();
        idleUntil(() -> top(activity) instanceof ChoosePayWayFragment);
        // Orders link to the participation through aprId. Exactly one must exist, and status 1 is
        // the value this test takes as unpaid.
        long recordId = Store.lng(participation(5002), "id", -1);
        List<JsonObject> orders = host.server.store().where("orders", o -> Store.lng(o, "aprId", -1) == recordId);
        assertEquals(1, orders.size());
        assertEquals(1, Store.lng(orders.get(0), "status", -1));
    }

    /** 抢中 9.9 元的邮寄奖品，用户有 300 元运营商收益：提交订单时勾选运营商收益付 5 元，实付款还剩 4.90 元 */
    @Test
    public void operatorRevenuePaysPartOfAPrizeOrder() throws Exception {
        defaultAddress(host, "上海路 100 号");
        // Gives the user an operator-revenue balance of 300, which the submit-order screen offers
        // as part payment.
        account(host, "storekeeperManagerIncomeBalance", 300);
        MainActivity activity = openDetail("湄潭翠芽 250g 9.9 元抢");
        grab(activity);
        idleUntil(() -> top(activity) instanceof GrabWinningAddressFragment && visibleTexts(screen(activity)).contains("张三"));
        FragmentGrabwinningAddressBinding result = binding(activity);
        result.btnSubmit.performClick();
        idleUntil(() -> result.includeCode.btnSubmitOrder.isShown());
        result.includeCode.btnSubmitOrder.performClick();
        // The total line starting with 现有 shows that the balance has loaded. Ticking the box
        // before that could be overwritten by the late answer.
        idleUntil(() -> top(activity) instanceof SubmitGrabOrderFragment
                && ((FragmentGrabSubmitOrderBinding) binding(activity)).tvTotalMoney.getText().toString().startsWith("现有"));
        FragmentGrabSubmitOrderBinding order = binding(activity);
        order.checkBoxOperatorRevenue.setChecked(true);
        order.etOperatorRevenue.setText("5");
        // 9.90 minus the 5 entered from revenue leaves ¥4.90. Passing the visible texts as the
        // message prints what was actually shown if this fails.
        assertTrue(visibleTexts(screen(activity)).toString(), visibleTexts(screen(activity)).contains("实付款：¥4.90"));
    }

    /** 抢单提交时断网：弹窗收起，网通了再点奖品连点到底，抢单重新提交并抢中 */
    @Test
    public void aGrabLostToTheNetworkCanBeSentAgain() throws Exception {
        MainActivity activity = openDetail("双人火锅套餐 0 元抢");
        String grabUrl = Urls.HEAD_URL_GRAB;
        // Port 1 on loopback has nothing listening, so the grab submitted at the end of tapThrough
        // fails to connect.
        Urls.HEAD_URL_GRAB = "http://127.0.0.1:1/";
        grab(activity);
        settle();
        // Restored before the second tap-through, otherwise the retry would fail the same way.
        Urls.HEAD_URL_GRAB = grabUrl;
        // The activity is already open, so the retry goes straight to the prize taps without a new
        // image code.
        tapThrough(activity);
        idleUntil(() -> top(activity) instanceof GrabWinningConsumeFragment && participation(5001) != null);
    }

    /** 抢单的答复到之前就按返回离开详情：答复到了也不崩溃，回到限时抢列表，抢单已记下 */
    @Test
    public void leavingBeforeTheGrabIsAnsweredKeepsTheList() throws Exception {
        MainActivity activity = openDetail("双人火锅套餐 0 元抢");
        grab(activity);
        // Back is pressed right after the last tap, before the grab answer is handled. settle then
        // lets the answer arrive while the detail is gone.
        activity.onBackPressed();
        settle();
        assertTrue(top(activity) instanceof GrabFragment);
        assertTrue(participation(5001) != null);
    }

    /** 活动在点开详情前被撤下：详情答复出错，加载框也关掉，不挡住页面 */
    @Test
    public void aDetailAnsweredWithAnErrorClosesTheProgressDialog() throws Exception {
        MainActivity activity = startSignedIn(host);
        GrabFragmentTest.openGrab(activity);
        idleUntil(() -> findText(screen(activity), "双人火锅套餐 0 元抢") != null);
        // settle lets the list finish loading before the activity is removed, so only the detail
        // request sees it missing.
        settle();
        // Removing activity 5001 from the store makes the detail request come back with an error.
        host.server.store().table("activities").remove(host.server.store().find("activities", 5001));
        row(activity, "双人火锅套餐 0 元抢", R.id.root).performClick();
        settle();
        // The loading dialog is a private field of the activity and is read by reflection.
        ProgressDialog loading = ReflectionHelpers.getField(activity, "progressDialog");
        assertTrue(top(activity) instanceof GrabDetailFragment && !loading.isShowing());
    }

    /** 奖品已被别人抢完：参与了但没抢中，给出附近的推荐 */
    @Test
    public void whenThePrizesAreGoneTheGrabWinsNothingAndRecommendsNearbyOffers() throws Exception {
        // Another user, uid 2, has already won activity 5005, whose single prize leaves nothing
        // for user 1.
        JsonObject other = new JsonObject();
        other.addProperty("uid", 2);
        other.addProperty("activityId", 5005);
        other.addProperty("cityId", 1);
        other.addProperty("winning", true);
        other.addProperty("winningDate", 1704153600000L);
        host.server.store().insert("participations", other);

        MainActivity activity = openDetail("万达店双人套餐 0 元抢（仅 1 份）");
        grab(activity);
        idleUntil(() -> top(activity) instanceof GrabNoWinningFragment
                && visibleTexts(screen(activity)).contains("给您推荐"));
        RecyclerView list = find(top(activity).getView(), RecyclerView.class);
        // Waits for more than one recommendation row before scrolling to the last one, where the
        // branch name is expected.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idleUntil(() -> visibleTexts(screen(activity)).contains("老遵义火锅（万达店）"));
        // The participation must exist and be marked as not winning.
        assertTrue(!Store.bool(participation(5005), "winning"));
    }

    /** 奖品的明细类型是空列表：详情照常打开，明细改由右箭头进网页看 */
    @Test
    public void aPrizeWithAnEmptyDetailTypeListStillOpens() throws Exception {
        // Gives the prize goodsInfo an empty selectDetailTypes array before the detail opens.
        host.server.store().find("activities", 5001).getAsJsonObject("goodsInfo").add("selectDetailTypes", new JsonArray());
        MainActivity activity = openDetail("双人火锅套餐 0 元抢");
        assertEquals(View.VISIBLE, detail(activity).includeContent.imgRight.getVisibility());
    }

    /** 还没到开抢时间：按钮显示倒计时、不能点，点奖品提示开抢时间还没到，后台没有抢单记录 */
    @Test
    public void anActivityNotYetStartedCannotBeGrabbed() throws Exception {
        // openDetailOnly is used because the button of an activity that has not started never
        // reads 开启活动.
        MainActivity activity = openDetailOnly("单人午市套餐限时抢");
        FragmentGrabDetailBinding detail = detail(activity);
        idleUntil(() -> !detail.includeContent.includeBottom.btnOpen.isEnabled()
                && detail.includeContent.includeBottom.btnOpen.getText().toString().matches("\\d+:\\d\\d:\\d\\d:\\d"));
        detail.includeContent.includeBottom.imgGoodsBottom.performClick();
        idleUntil(() -> visibleTexts(screen(activity)).contains("开抢时间还没有到哦"));
        // Tapping the prize before the start time must leave no participation for user 1.
        assertTrue(participation(5003) == null);
    }

    /** 这台手机已有别人抢过这个活动：详情提示该设备已经抢过，按钮只能查看大家手气 */
    @Test
    public void aPhoneThatAlreadyGrabbedTheActivityOnlyShowsTheLuckList() throws Exception {
        // A participation by uid 2 carries this device's id, taken from the Robolectric
        // application, so the server sees the phone as already used on activity 5005.
        JsonObject other = new JsonObject();
        other.addProperty("uid", 2);
        other.addProperty("activityId", 5005);
        other.addProperty("cityId", 1);
        other.addProperty("deviceId", SystemUtils.getDeviceIdUUID(RuntimeEnvironment.getApplication()));
        other.addProperty("winning", false);
        host.server.store().insert("participations", other);

        // openDetailOnly is used because this activity never reaches the 开启活动 state.
        MainActivity activity = openDetailOnly("万达店双人套餐 0 元抢（仅 1 份）");
        FragmentGrabDetailBinding detail = detail(activity);
        idleUntil(() -> "查看大家手气".equals(detail.includeContent.includeBottom.btnOpen.getText().toString())
                && visibleTexts(screen(activity)).contains("该设备已经抢过该活动"));
        detail.includeContent.includeBottom.btnOpen.performClick();
        idleUntil(() -> top(activity) instanceof LuckListFragment && visibleTexts(screen(activity)).contains("已抢0个"));
        // User 1 must have no participation of their own.
        assertTrue(participation(5005) == null);
    }

    /** 开抢过程中活动结束了：后台拒绝这次抢单，提示活动已结束，按钮只能查看大家手气，没有抢单记录 */
    @Test
    public void aGrabAnsweredAsEndedSaysSoAndLeavesOnlyTheLuckList() throws Exception {
        MainActivity activity = openDetail("双人火锅套餐 0 元抢");
        // End time is moved one second before the store's clock only after the detail has opened,
        // so the screen still allows grabbing and the grab is the step that is refused.
        host.server.store().find("activities", 5001).addProperty("endTime", host.server.store().now() - 1000);
        grab(activity);
        FragmentGrabDetailBinding detail = detail(activity);
        idleUntil(() -> "抢单活动已结束".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("查看大家手气", detail.includeContent.includeBottom.btnOpen.getText().toString());
        assertTrue(top(activity) instanceof GrabDetailFragment);
        assertTrue(participation(5001) == null);
        detail.includeContent.includeBottom.btnOpen.performClick();
        idleUntil(() -> top(activity) instanceof LuckListFragment && visibleTexts(screen(activity)).contains("已抢0个"));
    }
}
