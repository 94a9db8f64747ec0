/*
 * Drives the signed-in app through buying a VIP combo and checks both the screens and the order
 * rows on the host's in-process server. Each test navigates by tapping views, then polls with
 * until until the expected fragment is on top and the expected text is on screen, because screens
 * and server replies arrive asynchronously. After submitting, the test reads the order straight
 * from the server store and checks its fields. A fresh AppHost is built before each test, after
 * the location shadow is given a city, and is stopped after it.
 */
package com.tn.omg.common.app.fragment.vipcombo;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.tap;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.until;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.order.OrderScreens.binding;
import static com.tn.omg.common.app.fragment.order.OrderScreens.defaultAddress;
import static com.tn.omg.common.app.fragment.order.OrderScreens.listedOrder;
import static com.tn.omg.common.app.fragment.order.OrderScreens.mineRow;
import static com.tn.omg.common.app.fragment.order.OrderScreens.payWith;
import static com.tn.omg.common.app.fragment.order.OrderScreens.startSignedIn;
import static com.tn.omg.common.app.fragment.order.OrderScreens.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.MainFragment;
import com.tn.omg.common.app.fragment.index.NewbieGuideInfoFragment;
import com.tn.omg.common.app.fragment.order.ChoosePayWayFragment;
import com.tn.omg.common.app.fragment.order.OrderMainFragment;
import com.tn.omg.common.app.fragment.order.VipOrderInfoFragment;
import com.tn.omg.common.databinding.FragmentSubmitOrderComboBinding;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.stub.Store;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.time.Duration;

/**
 * VIP 套餐：新手入门里的“VIP权益”文章点“升级VIP>>”，套餐列表 → 套餐详情 → 立即购买，确认订单（默认收货地址）提交，
 * 选支付宝付款（替身不付款，订单待付款）；离开支付页订单取消，我的订单里看这张 VIP 订单的详情
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class ComboListFragmentTest {
    /**
     * Built anew for each test in setUp, so server tables and app state do not carry over between
     * tests.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // Set before the host is built, so the shadowed location client already holds this city
        // when the app starts.
        ShadowAMapLocationClient.setCity("遵义市", 27.72, 106.92, "贵州省遵义市汇川区");
        host = new AppHost();
    }

    @After
    public void tearDown() throws Exception {
        // Stops the host so the next test starts against a new one.
        host.stop();
    }

    @Test
    public void aVipComboIsOrderedAndStaysUnpaidWithAlipay() throws Exception {
        // 运营在新手入门里发的 VIP 权益文章；用户 1 存过默认收货地址
        JsonObject guide = new JsonObject();
        guide.addProperty("id", 805);
        guide.addProperty("classifyId", 701);
        guide.addProperty("sysName", "app");
        guide.addProperty("title", "VIP权益介绍");
        // The icon URL points at the host's own server, so the guide's image request goes there.
        guide.addProperty("icon", host.server.baseUrl() + "files/spa-2002.jpg");
        guide.addProperty("browse", 0);
        guide.add("picTxt", new JsonArray());
        // Inserted at index 0 so the article heads the newbieGuides table the guide list is served
        // from.
        host.server.store().table("newbieGuides").add(0, guide);
        defaultAddress(host, "上海路 8 号");

        MainActivity activity = startSignedIn(host);
        mineRow(activity, R.id.rl_omg_class);
        tap(activity, "VIP权益介绍");
        // Both conditions must hold, because the fragment can be on top before its article has
        // loaded the upgrade link.
        until(activity, () -> top(activity) instanceof NewbieGuideInfoFragment && findText(screen(activity), "升级VIP>>") != null);
        findText(screen(activity), "升级VIP>>").performClick();
        until(activity, () -> top(activity) instanceof ComboListFragment && findText(screen(activity), "VIP 升级火锅套餐") != null);
        tap(findText(screen(activity), "VIP 升级火锅套餐"));
        until(activity, () -> top(activity) instanceof ComboInfoFragment && findText(screen(activity), "原价398.0") != null);
        top(activity).getView().findViewById(R.id.tvBuy).performClick();
        until(activity, () -> top(activity) instanceof ComboOrderSubmitFragment && findText(screen(activity), "张三") != null);
        // The list of visible texts is the failure message, so a mismatch shows what was on
        // screen; 299 is the payable amount, not the 398 original price.
        assertTrue(visibleTexts(screen(activity)).toString(), visibleTexts(screen(activity)).contains("实付款：¥299"));
        top(activity).getView().findViewById(R.id.button).performClick();
        until(activity, () -> top(activity) instanceof ChoosePayWayFragment && findText(screen(activity), "支付宝支付") != null);
        // Takes the first server order of type 6; the assertions below depend on it being the
        // combo order just submitted.
        JsonObject order = host.server.store().where("orders", o -> Store.lng(o, "type", 0) == 6).get(0);
        assertEquals(299, Store.lng(order, "realAmount", 0));
        payWith(activity, "支付宝支付");
        // Polls the same row object the server updates, until the pay way reads Alipay.
        idleUntil(() -> "Alipay".equals(Store.str(order, "bankPayWay")));
        // The order stays at status 1 because no payment completes.
        assertEquals(1, Store.lng(order, "status", 0));

        // 一路返回主页面（离开支付页时订单取消），我的 → 全部订单 → 查看全部订单，点这张 VIP 套餐订单
        while (!(top(activity) instanceof MainFragment)) {
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Status 3 is the value the order must reach once the pay page is left, and the all-orders
        // row must be shown before it is tapped.
        until(activity, () -> Store.lng(order, "status", 0) == 3 && activity.findViewById(R.id.rl_order_all).isShown());
        activity.findViewById(R.id.rl_order_all).performClick();
        until(activity, () -> top(activity) instanceof OrderMainFragment && findText(screen(activity), "查看全部订单") != null);
        // Switches the order list to state 4 before looking for the order by its number.
        state(activity, 4);
        listedOrder(activity, "订单号：" + Store.str(order, "orderNo"));
        until(activity, () -> top(activity) instanceof VipOrderInfoFragment && findText(screen(activity), "VIP 升级火锅套餐") != null);
        // The detail page shows the amount with two decimals, so 299 appears as ¥299.00.
        assertTrue(visibleTexts(screen(activity)).contains("¥299.00"));
    }

    /** 确认订单里用 0.1 米抵扣：下单带的米就是 0.1，实付 298.9 */
    @Test
    public void aComboIsPaidPartlyWithATenthOfAPoint() throws Exception {
        defaultAddress(host, "上海路 8 号");
        MainActivity activity = startSignedIn(host);
        // Opens the combo list directly by posting a start event on the default EventBus, skipping
        // the guide article path.
        EventBus.getDefault().post(new StartFragmentEvent(ComboListFragment.newInstance()));
        until(activity, () -> top(activity) instanceof ComboListFragment && findText(screen(activity), "VIP 升级火锅套餐") != null);
        tap(findText(screen(activity), "VIP 升级火锅套餐"));
        until(activity, () -> top(activity) instanceof ComboInfoFragment && findText(screen(activity), "原价398.0") != null);
        top(activity).getView().findViewById(R.id.tvBuy).performClick();
        until(activity, () -> top(activity) instanceof ComboOrderSubmitFragment && findText(screen(activity), "张三") != null);
        FragmentSubmitOrderComboBinding form = binding(activity);
        // Waits for the total to be filled in before typing points, so the point amount is entered
        // into a form whose totals have loaded.
        form.checkBox3.setChecked(true);
        until(activity, () -> form.tvTotalMoney.getText().length() > 0);
        form.etPoint.setText("0.1");
        form.button.performClick();
        until(activity, () -> top(activity) instanceof ChoosePayWayFragment);
        JsonObject order = host.server.store().where("orders", o -> Store.lng(o, "type", 0) == 6).get(0);
        // BigDecimal equals also compares scale, so the stored strings must be exactly 0.1 and
        // 298.9; 299 minus 0.1 gives 298.9.
        assertEquals(new BigDecimal("0.1"), new BigDecimal(Store.str(order, "payPoint")));
        assertEquals(new BigDecimal("298.9"), new BigDecimal(Store.str(order, "realAmount")));
    }
}
