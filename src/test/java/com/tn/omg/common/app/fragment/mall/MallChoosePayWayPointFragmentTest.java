package com.tn.omg.common.app.fragment.mall;

import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.tap;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.until;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.account.AccountScreens.hostInZunyi;
import static com.tn.omg.common.app.fragment.mall.MallScreens.addTeaToCart;
import static com.tn.omg.common.app.fragment.mall.MallScreens.defaultAddress;
import static com.tn.omg.common.app.fragment.mall.MallScreens.openOrderDetail;
import static com.tn.omg.common.app.fragment.mall.MallScreens.shows;
import static com.tn.omg.common.app.fragment.mall.MallScreens.submitCartOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.mall.wholesale.MallGroupPaySuccessFragment;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.widget.CheckBox;
import android.widget.EditText;

import java.util.List;

/**
 * 商城支付：购物车结算下单后的支付页，用米付清（输支付密码），显示支付成功；支付宝、微信这两个替身答未付款
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class MallChoosePayWayPointFragmentTest {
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
    public void aSubmittedMallOrderIsPaidWithPointsAndShowsPaySuccess() throws Exception {
        // 这位用户早先存了默认收货地址，设过支付密码，有 200 米
        defaultAddress(host.server.store());
        host.server.store().user(1).payPassword = "123456";
        JsonObject account = new JsonObject();
        account.addProperty("userId", 1);
        account.addProperty("canCarryPoint", 200);
        host.server.store().insert("pointAccounts", account);
        MainActivity activity = host.startToMain();
        addTeaToCart(host, activity);
        submitCartOrder(activity);
        JsonObject order = host.server.store().table("mallOrders").get(0);

        // 勾上米、输支付密码、付款：米付清，支付成功
        ((CheckBox) top(activity).getView().findViewById(R.id.checkBox3)).setChecked(true);
        ((EditText) top(activity).getView().findViewById(R.id.et_omg_pwd)).setText("123456");
        top(activity).getView().findViewById(R.id.button).performClick();
        until(activity, () -> top(activity) instanceof MallPaySuccessFragment && shows(screen(activity), "支付成功！"));
        assertEquals(3, order.get("orderStatus").getAsInt());
        assertEquals(88, order.get("payPoint").getAsInt());
        assertEquals(0, order.get("realAmount").getAsInt());
    }

    @Test
    public void anUnpaidGroupOrderIsPaidFromItsDetailAndShowsTheGroup() throws Exception {
        // 用户 1（有头像）下了一笔还没付款的拼团单（火锅底料礼盒，拼团价 39.9，2 人团）；有 200 米
        host.server.store().user(1).profile.addProperty("headPic", host.server.baseUrl() + "files/icon-home-on.png");
        JsonObject item = new JsonObject();
        item.addProperty("orderNo", "M7000");
        item.addProperty("productId", 502);
        item.addProperty("productsName", "火锅底料礼盒");
        item.addProperty("salePrice", 39.9);
        item.addProperty("quantity", 1);
        item.addProperty("deliveryStatus", 0);
        item.addProperty("reviewsStatus", 0);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject order = new JsonObject();
        order.addProperty("userId", 1);
        order.addProperty("orderNo", "M7000");
        order.addProperty("tnOrderNo", "M7000");
        order.addProperty("sellerId", 2);
        order.addProperty("orderStatus", 1);
        order.addProperty("orderType", 2);
        order.addProperty("activityId", 1);
        order.addProperty("groupPersonsNum", 2);
        order.addProperty("orderDate", host.server.store().now() - 60000);
        order.addProperty("orderTotal", 39.9);
        order.addProperty("freight", 0);
        order.addProperty("amount", 39.9);
        order.addProperty("shippingModeName", "快递配送");
        order.addProperty("shipTo", "张三");
        order.addProperty("cellPhone", "13800000001");
        order.addProperty("address", "上海路 8 号");
        order.add("orderItems", items);
        host.server.store().insert("mallOrders", order);
        host.server.store().user(1).payPassword = "123456";
        JsonObject account = new JsonObject();
        account.addProperty("userId", 1);
        account.addProperty("canCarryPoint", 200);
        host.server.store().insert("pointAccounts", account);

        // 我的 → 全部订单 → 查看全部订单 → 这笔拼团单的详情 → 付款
        MainActivity activity = openOrderDetail(host, "张三");
        tap(top(activity).getView().findViewById(R.id.btn_pay));
        until(activity, () -> top(activity) instanceof MallChoosePayWayPointFragment
                && shows(screen(activity), "实付款：¥39.90"));

        ((CheckBox) top(activity).getView().findViewById(R.id.checkBox3)).setChecked(true);
        ((EditText) top(activity).getView().findViewById(R.id.et_omg_pwd)).setText("123456");
        top(activity).getView().findViewById(R.id.button).performClick();
        // 拼团的付款结果：开了团，已拼 1 件
        until(activity, () -> top(activity) instanceof MallGroupPaySuccessFragment && shows(screen(activity), "已拼1件"));
        assertTrue(visibleTexts(screen(activity)).containsAll(List.of("支付成功", "火锅底料礼盒")));
        assertEquals(3, order.get("orderStatus").getAsInt());
        String pinOrderNo = order.get("pinOrderNo").getAsString();
        assertEquals(1, host.server.store().where("pinGroups", p -> pinOrderNo.equals(p.get("pinOrderNo").getAsString())).size());
    }
}
