/*
 * Robolectric tests for a shipped mall order seeded by shippedOrder: openOrderDetail walks the app
 * to that order's detail, and the tests check the detail's texts, the confirm-receipt dialog and
 * the order status the stub server stores.
 */
package com.tn.omg.common.app.fragment.mall;

import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.tap;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.until;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.account.AccountScreens.hostInZunyi;
import static com.tn.omg.common.app.fragment.mall.MallScreens.shippedOrder;
import static com.tn.omg.common.app.fragment.mall.MallScreens.openOrderDetail;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * 商城订单：我的 → 全部订单 → 查看全部订单，点开商城单（卖家 2 为自营商城）看商城订单详情；已发货的单确认收货
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class MallOrdersDetailFragmentTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = hostInZunyi();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void aShippedMallOrderOpensItsDetailAndIsConfirmed() throws Exception {
        // The order is inserted before the app starts, so the order list loads it.
        host.server.store().insert("mallOrders", shippedOrder());

        // 我的 → 全部订单 → 查看全部订单
        MainActivity activity = openOrderDetail(host, "张三");
        assertTrue(visibleTexts(screen(activity)).containsAll(List.of("订单详情", "平台已发货", "张三", "13800000001")));
        // The page's confirm button only opens a dialog; the dialog's own btn_confirm, looked up
        // on the dialog, sends the receipt.
        tap(top(activity).getView().findViewById(R.id.btn_confirm));
        until(activity, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确认收货后进入折返，7天后不能退换商品！"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Status 5 in the store row shows the server recorded the receipt.
        until(activity, () -> host.server.store().table("mallOrders").get(0).get("orderStatus").getAsInt() == 5);
    }

    @Test
    public void aShippedOrderWithoutRealModeNameStillShowsItsDetail() throws Exception {
        JsonObject order = shippedOrder();
        // Without realModeName the detail must still render its shipped status.
        order.remove("realModeName");
        host.server.store().insert("mallOrders", order);

        MainActivity activity = openOrderDetail(host, "张三");
        assertTrue(visibleTexts(screen(activity)).contains("平台已发货"));
    }
}
