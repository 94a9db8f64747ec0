package com.tn.omg.common.app.fragment.mall;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.visibleTexts;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.MainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * 商城订单：我的 → 全部订单 → 查看全部订单，点开商城单（卖家 2 为自营商城）看商城订单详情；已发货的单确认收货
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class MallOrdersDetailFragmentTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        ShadowAMapLocationClient.setCity("遵义市", 27.72, 106.92, "贵州省遵义市汇川区");
        host = new AppHost();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /** 点文字：点击落在它外面接收点击的那个视图上。 */
    private static void tap(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static boolean shows(View view, String text) {
        return visibleTexts(view).contains(text);
    }

    private void waitFor(MainActivity activity, Callable<Boolean> condition) throws Exception {
        try {
            idleUntil(condition);
        } catch (AssertionError e) {
            throw new AssertionError(top(activity) + " " + visibleTexts(screen(activity)), e);
        }
    }

    /** 用户 1 付过款的一笔商城单（一件湄潭翠芽 250g），平台已用顺丰发货。 */
    private JsonObject shippedOrder() {
        JsonObject item = new JsonObject();
        item.addProperty("id", 9001);
        item.addProperty("orderNo", "M9000");
        item.addProperty("productId", 501);
        item.addProperty("productsName", "湄潭翠芽 250g");
        item.addProperty("skuId", "501_1");
        item.addProperty("attributes", "250g");
        item.addProperty("salePrice", 88);
        item.addProperty("quantity", 1);
        item.addProperty("deliveryStatus", 0);
        item.addProperty("reviewsStatus", 0);
        item.addProperty("shipOrderNumber", "SF1001");
        item.addProperty("expressCompanyAbb", "SF");
        item.addProperty("expressCompanyName", "顺丰速运");
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject o = new JsonObject();
        o.addProperty("id", 9000);
        o.addProperty("userId", 1);
        o.addProperty("orderNo", "M9000");
        o.addProperty("tnOrderNo", "M9000");
        o.addProperty("sellerId", 2);
        o.addProperty("orderStatus", 4);
        o.addProperty("orderType", 1);
        o.addProperty("orderDate", 1797400000000L);
        o.addProperty("payDate", 1797400060000L);
        o.addProperty("orderTotal", 88);
        o.addProperty("freight", 0);
        o.addProperty("amount", 88);
        o.addProperty("shippingModeName", "快递配送");
        o.addProperty("realModeName", "快递配送");
        o.addProperty("shipTo", "张三");
        o.addProperty("cellPhone", "13800000001");
        o.addProperty("address", "上海路 8 号");
        o.add("orderItems", items);
        return o;
    }

    @Test
    public void aShippedMallOrderOpensItsDetailAndIsConfirmed() throws Exception {
        host.server.store().insert("mallOrders", shippedOrder());

        MainActivity activity = host.startToMain();
        AppHost.signIn(activity, "13800000001", "123456");
        idleUntil(() -> top(activity) instanceof MainFragment);
        // 我的 → 全部订单 → 查看全部订单
        tap(findText(top(activity).getView().findViewById(R.id.bottomBar), "我的"));
        idleUntil(() -> activity.findViewById(R.id.rl_order_all) != null && activity.findViewById(R.id.rl_order_all).isShown());
        activity.findViewById(R.id.rl_order_all).performClick();
        waitFor(activity, () -> top(activity) instanceof com.tn.omg.common.app.fragment.order.OrderMainFragment
                && findText(screen(activity), "查看全部订单") != null);
        android.widget.ListView rows = top(activity).getView().findViewById(R.id.listView);
        int all = rows.getPositionForView(findText(rows, "查看全部订单"));
        rows.performItemClick(rows.getChildAt(all), all, all);
        waitFor(activity, () -> top(activity) instanceof com.tn.omg.common.app.fragment.order.OrderListFragment
                && shows(screen(activity), "共1件商品"));
        tap(findText(screen(activity), "共1件商品"));
        waitFor(activity, () -> top(activity) instanceof MallOrdersDetailFragment && shows(screen(activity), "张三"));
        assertTrue(visibleTexts(screen(activity)).containsAll(List.of("订单详情", "平台已发货", "张三", "13800000001")));
        tap(top(activity).getView().findViewById(R.id.btn_confirm));
        waitFor(activity, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确认收货后进入折返，7天后不能退换商品！"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(activity, () -> host.server.store().table("mallOrders").get(0).get("orderStatus").getAsInt() == 5);
    }
}
