package com.tn.omg.common.app.fragment.order;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.account.PersonMainFragment;
import com.tn.omg.common.app.view.BottomBarTabView;
import com.tn.omg.stub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * 我的订单：我的 → 全部订单，按状态看订单列表、订单详情；取消待付款的订单；已支付的订单选消费码和原因申请退款，看退款详情；
 * 搜索订单
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class OrderMainFragmentTest {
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

    @Test
    public void ordersAreListedByStateCancelledAndRefunded() throws Exception {
        // 早先在老遵义火锅买的双人火锅套餐：一单未付款，一单已付款（两个消费码）
        JsonObject unpaid = order(1001, 1, 1);
        JsonObject paid = order(1002, 2, 2);

        MainActivity activity = host.startToMain();
        AppHost.signIn(activity, "13800000001", "123456");
        View mine = findText(screen(activity), "我的");
        while (!(mine instanceof BottomBarTabView)) {
            mine = (View) mine.getParent();
        }
        mine.performClick();
        idleUntil(() -> activity.findViewById(R.id.rl_order_all) != null && activity.findViewById(R.id.rl_order_all).isShown());
        activity.findViewById(R.id.rl_order_all).performClick();
        until(activity, () -> top(activity) instanceof OrderMainFragment && findText(screen(activity), "待付款") != null);

        // 待付款：订单详情里取消
        ListView rows = top(activity).getView().findViewById(R.id.listView);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        until(activity, () -> top(activity) instanceof OrderListFragment && findText(screen(activity), "订单号：202601011001") != null);
        tap(findText(screen(activity), "订单号：202601011001"));
        until(activity, () -> top(activity) instanceof OrderInfoFragment && findText(screen(activity), "老遵义火锅") != null);
        Toolbar toolbar = top(activity).getView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_cancel, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // 取消后回到列表，待付款里没有它了
        until(activity, () -> top(activity) instanceof OrderListFragment && findText(screen(activity), "订单号：202601011001") == null);
        assertEquals(3, Store.lng(unpaid, "status", 0));

        // 待使用：申请退款一个消费码
        activity.onBackPressed();
        until(activity, () -> top(activity) instanceof OrderMainFragment);
        ListView rows2 = top(activity).getView().findViewById(R.id.listView);
        rows2.performItemClick(rows2.getChildAt(1), 1, 1);
        until(activity, () -> top(activity) instanceof OrderListFragment && findText(screen(activity), "订单号：202601011002") != null);
        tap(findText(screen(activity), "订单号：202601011002"));
        until(activity, () -> top(activity) instanceof OrderInfoFragment && findText(screen(activity), "付款时间：2026-01-01 01:00") != null);
        top(activity).getView().findViewById(R.id.btn_refund).performClick();
        until(activity, () -> top(activity) instanceof ApplyRefundFragment && findText(screen(activity), "计划有变，没时间消费") != null);
        View reason = (View) findText(screen(activity), "计划有变，没时间消费").getParent();
        AppHost.find(reason, CheckBox.class).performClick();
        View code = (View) findText(screen(activity), "100000000001").getParent();
        AppHost.find(code, CheckBox.class).performClick();
        top(activity).getView().findViewById(R.id.button).performClick();
        until(activity, () -> top(activity) instanceof RefundInfoFragment && findText(screen(activity), "提交退款申请") != null);
        assertTrue(visibleTexts(screen(activity)).toString(), visibleTexts(screen(activity)).contains("¥64.00"));
        JsonObject refund = host.server.store().table("refunds").get(0);
        assertEquals("计划有变，没时间消费", Store.str(refund, "reason"));
        assertEquals(2, Store.lng(paid, "status", 0));
    }

    /** 我的订单右上角搜索：按订单号搜到这一单 */
    @Test
    public void ordersAreSearchedByKeyword() throws Exception {
        order(1001, 1, 1);
        order(1002, 2, 1);
        MainActivity activity = host.startToMain();
        AppHost.signIn(activity, "13800000001", "123456");
        View mine = findText(screen(activity), "我的");
        while (!(mine instanceof BottomBarTabView)) {
            mine = (View) mine.getParent();
        }
        mine.performClick();
        idleUntil(() -> activity.findViewById(R.id.rl_order_all) != null && activity.findViewById(R.id.rl_order_all).isShown());
        activity.findViewById(R.id.rl_order_all).performClick();
        until(activity, () -> top(activity) instanceof OrderMainFragment && findText(screen(activity), "待付款") != null);
        Toolbar toolbar = top(activity).getView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        until(activity, () -> top(activity) instanceof SearchFragment);
        ((EditText) top(activity).getView().findViewById(R.id.editText)).setText("1002");
        top(activity).getView().findViewById(R.id.tvSearch).performClick();
        until(activity, () -> top(activity) instanceof OrderListFragment && findText(screen(activity), "订单号：202601011002") != null);
        assertTrue(visibleTexts(screen(activity)).contains("订单搜索"));
        assertTrue(findText(screen(activity), "订单号：202601011001") == null);
    }

    /** 全部订单里已关闭的商城订单：点“删除”，确认后订单删掉、列表里没有了 */
    @Test
    public void aClosedMallOrderIsDeleted() throws Exception {
        JsonObject mall = new JsonObject();
        mall.addProperty("id", 5002);
        mall.addProperty("orderNo", "M202601015002");
        mall.addProperty("userId", 1);
        mall.addProperty("sellerId", 2);
        mall.addProperty("orderStatus", 8);
        mall.addProperty("amount", 88);
        mall.addProperty("orderDate", 1767225600000L);
        mall.add("orderItems", new JsonArray());
        host.server.store().insert("mallOrders", mall);
        MainActivity activity = host.startToMain();
        AppHost.signIn(activity, "13800000001", "123456");
        View mine = findText(screen(activity), "我的");
        while (!(mine instanceof BottomBarTabView)) {
            mine = (View) mine.getParent();
        }
        mine.performClick();
        idleUntil(() -> activity.findViewById(R.id.rl_order_all) != null && activity.findViewById(R.id.rl_order_all).isShown());
        activity.findViewById(R.id.rl_order_all).performClick();
        until(activity, () -> top(activity) instanceof OrderMainFragment && findText(screen(activity), "查看全部订单") != null);
        ListView rows = top(activity).getView().findViewById(R.id.listView);
        rows.performItemClick(rows.getChildAt(4), 4, 4);
        until(activity, () -> top(activity) instanceof OrderListFragment && findText(screen(activity), "已关闭") != null);
        top(activity).getView().findViewById(R.id.tv_order_delete1).performClick();
        top(activity).getView().findViewById(R.id.iv_order_delete).performClick();
        android.app.Dialog sure = ShadowDialog.getLatestDialog();
        sure.findViewById(R.id.btn_confirm).performClick();
        until(activity, () -> host.server.store().table("mallOrders").isEmpty() && findText(screen(activity), "已关闭") == null);
    }

    /** 我的 → 收益 → 置换记录：用置换米付过的商城订单 */
    @Test
    public void exchangeOrdersAreListed() throws Exception {
        JsonObject mall = new JsonObject();
        mall.addProperty("id", 5003);
        mall.addProperty("orderNo", "M202601015003");
        mall.addProperty("userId", 1);
        mall.addProperty("sellerId", 2);
        mall.addProperty("orderStatus", 5);
        mall.addProperty("amount", 30);
        mall.addProperty("exchangePoint", 30);
        mall.addProperty("orderDate", 1767225600000L);
        mall.add("orderItems", new JsonArray());
        host.server.store().insert("mallOrders", mall);
        MainActivity activity = host.startToMain();
        AppHost.signIn(activity, "13800000001", "123456");
        View mine = findText(screen(activity), "我的");
        while (!(mine instanceof BottomBarTabView)) {
            mine = (View) mine.getParent();
        }
        mine.performClick();
        idleUntil(() -> activity.findViewById(R.id.ll_point) != null && activity.findViewById(R.id.ll_point).isShown());
        activity.findViewById(R.id.ll_point).performClick();
        until(activity, () -> findText(screen(activity), "置换记录") != null);
        ListView records = top(activity).getView().findViewById(R.id.listView2);
        records.performItemClick(records.getChildAt(2), 2, 2);
        until(activity, () -> top(activity) instanceof ExchangeOrderListFragment && findText(screen(activity), "已完成") != null);
    }

    /** 点一行：点在行里的字上，由接着点击的那一层（行本身或它的外层）响应。 */
    private static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static void until(MainActivity activity, java.util.concurrent.Callable<Boolean> c) throws Exception {
        try {
            idleUntil(c);
        } catch (AssertionError e) {
            throw new AssertionError(top(activity) + " " + visibleTexts(screen(activity)), e);
        }
    }

    /** 替身里用户 1 早先下的推广套餐单（状态 1 待付款、2 已付款，已付款的每份一个消费码）。 */
    private JsonObject order(long id, int status, int num) {
        JsonObject spa = host.server.store().find("promotions", 2001);
        JsonObject goods = spa.getAsJsonObject("goodsInfo");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("orderNo", "20260101" + id);
        o.addProperty("userId", 1);
        o.addProperty("type", 4);
        o.addProperty("status", status);
        o.addProperty("payStatus", status == 1 ? 0 : 1);
        o.addProperty("sys", "app");
        o.addProperty("merchantId", 101);
        o.addProperty("sellerId", 101);
        o.addProperty("merchantName", "老遵义火锅");
        o.addProperty("activeId", 2001);
        o.addProperty("goodsId", 3001);
        o.addProperty("goodsNums", num);
        o.addProperty("orderName", "双人火锅套餐");
        o.add("orderImg", goods.get("img"));
        o.addProperty("currentPrice", 64);
        o.add("goods", goods);
        o.addProperty("payableAmount", 64 * num);
        o.addProperty("orderAmount", 64 * num);
        o.addProperty("realAmount", 64 * num);
        o.addProperty("payPoint", 0);
        o.addProperty("payPointNoCharge", 0);
        o.addProperty("payBalance", 0);
        o.addProperty("intoRewardAmount", 0);
        o.addProperty("createTime", 1767225600000L + id);
        if (status == 2) {
            o.addProperty("bankPayWay", "Alipay");
            o.addProperty("payTime", 1767229200000L);
            JsonArray codes = new JsonArray();
            for (int i = 1; i <= num; i++) {
                JsonObject c = new JsonObject();
                c.addProperty("id", id * 10 + i);
                c.addProperty("code", String.format("%012d", 100000000000L + i));
                c.addProperty("amount", 64);
                c.addProperty("intoAwardAmount", 0);
                c.addProperty("used", false);
                codes.add(c);
            }
            o.add("qrCodes", codes);
        }
        return host.server.store().insert("orders", o);
    }
}
