/*
 * Runs the order screens end to end against the stub store. Tests seed orders with
 * OrderScreens.order or mallOrder, sign in, open a list by state or through the search screen, and
 * act on orders through the toolbar menu, buttons and dialogs. Assertions read both the screen
 * texts and the stored JSON objects, whose status fields the server updates. One test changes an
 * order in the store while its details are open, to check that a refused cancel keeps the details
 * screen.
 */
package com.tn.omg.common.app.fragment.order;

import static com.tn.omg.common.AppHost.find;
import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.until;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.order.OrderScreens.listedOrder;
import static com.tn.omg.common.app.fragment.order.OrderScreens.mallOrder;
import static com.tn.omg.common.app.fragment.order.OrderScreens.mineRow;
import static com.tn.omg.common.app.fragment.order.OrderScreens.openOrders;
import static com.tn.omg.common.app.fragment.order.OrderScreens.order;
import static com.tn.omg.common.app.fragment.order.OrderScreens.startSignedIn;
import static com.tn.omg.common.app.fragment.order.OrderScreens.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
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
        JsonObject unpaid = order(host, 1001, 1, 1);
        // The first order is left unpaid and the second is paid, with two codes.
        JsonObject paid = order(host, 1002, 2, 2);

        MainActivity activity = startSignedIn(host);
        openOrders(activity, "待付款");

        // 待付款：订单详情里取消
        state(activity, 0);
        listedOrder(activity, "订单号：202601011001");
        until(activity, () -> top(activity) instanceof OrderInfoFragment && findText(screen(activity), "老遵义火锅") != null);
        Toolbar toolbar = top(activity).getView().findViewById(R.id.toolbar);
        // performIdentifierAction fires the cancel menu item as a tap on it would.
        toolbar.getMenu().performIdentifierAction(R.id.action_cancel, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The newest dialog is the cancel confirmation, and its positive button confirms it.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // 取消后回到列表，待付款里没有它了
        until(activity, () -> top(activity) instanceof OrderListFragment && findText(screen(activity), "订单号：202601011001") == null);
        // 3 is the value the stored order holds once cancelled.
        assertEquals(3, Store.lng(unpaid, "status", 0));

        // 待使用：申请退款一个消费码
        activity.onBackPressed();
        until(activity, () -> top(activity) instanceof OrderMainFragment);
        state(activity, 1);
        listedOrder(activity, "订单号：202601011002");
        until(activity, () -> top(activity) instanceof OrderInfoFragment && findText(screen(activity), "付款时间：2026-01-01 01:00") != null);
        top(activity).getView().findViewById(R.id.btn_refund).performClick();
        until(activity, () -> top(activity) instanceof ApplyRefundFragment && findText(screen(activity), "计划有变，没时间消费") != null);
        // The reason and code CheckBoxes are looked up inside the parent of each text, so text and
        // box must share that parent.
        View reason = (View) findText(screen(activity), "计划有变，没时间消费").getParent();
        find(reason, CheckBox.class).performClick();
        View code = (View) findText(screen(activity), "100000000001").getParent();
        find(code, CheckBox.class).performClick();
        top(activity).getView().findViewById(R.id.button).performClick();
        until(activity, () -> top(activity) instanceof RefundInfoFragment && findText(screen(activity), "提交退款申请") != null);
        // 64 is the worth of one code, the only one chosen.
        assertTrue(visibleTexts(screen(activity)).toString(), visibleTexts(screen(activity)).contains("¥64.00"));
        JsonObject refund = host.server.store().table("refunds").get(0);
        assertEquals("计划有变，没时间消费", Store.str(refund, "reason"));
        // The paid order keeps status 2 after the refund request.
        assertEquals(2, Store.lng(paid, "status", 0));
    }

    /**
     * 搜到的两张待付款订单：商品详情类型是空列表的那张照常打开；它在别处已付了，取消不成，仍在详情页；
     * 另一张取消后回到的仍是搜索结果
     */
    @Test
    public void aSearchedOrderIsShownAndOnlyReallyCancelledOnesLeave() throws Exception {
        JsonObject paidElsewhere = order(host, 2006, 1, 1);
        // deepCopy gives this order its own goods tree before selectDetailTypes is replaced by an
        // empty array.
        JsonObject goods = paidElsewhere.getAsJsonObject("goods").deepCopy();
        goods.add("selectDetailTypes", new JsonArray());
        paidElsewhere.add("goods", goods);
        JsonObject other = order(host, 2007, 1, 1);
        // Order 1001 is seeded so that the search has an unpaid order it must not return.
        order(host, 1001, 1, 1);
        MainActivity activity = startSignedIn(host);
        openOrders(activity, "待付款");
        Toolbar toolbar = top(activity).getView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        until(activity, () -> top(activity) instanceof SearchFragment);
        ((EditText) top(activity).getView().findViewById(R.id.editText)).setText("0101200");
        // The keyword is part of the order numbers of 2006 and 2007 but not of 1001, so the search
        // finds two orders.
        top(activity).getView().findViewById(R.id.tvSearch).performClick();

        listedOrder(activity, "订单号：202601012006");
        until(activity, () -> top(activity) instanceof OrderInfoFragment && findText(screen(activity), "老遵义火锅") != null);
        // Marking the order paid in the store after its details opened makes the cancel below fail
        // on the server.
        paidElsewhere.addProperty("status", 2);
        cancel(activity);
        until(activity, () -> findText(screen(activity), "操作失败") != null);
        assertTrue(top(activity) instanceof OrderInfoFragment);

        activity.onBackPressed();
        listedOrder(activity, "订单号：202601012007");
        until(activity, () -> top(activity) instanceof OrderInfoFragment && findText(screen(activity), "老遵义火锅") != null);
        cancel(activity);
        // The cancelled order stays in the search results, showing its cancelled state, so the
        // list still holds 2 items.
        until(activity, () -> top(activity) instanceof OrderListFragment && findText(screen(activity), "已取消") != null);
        assertEquals(3, Store.lng(other, "status", 0));
        RecyclerView found = top(activity).getView().findViewById(R.id.recyclerView);
        assertEquals(2, found.getAdapter().getItemCount());
    }

    /** 订单详情右上角取消，确认 */
    private static void cancel(MainActivity activity) {
        // Fires the cancel menu item and confirms on the newest dialog; callers then wait for the
        // result themselves.
        Toolbar toolbar = top(activity).getView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_cancel, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** 我的订单右上角搜索：按订单号搜到这一单 */
    @Test
    public void ordersAreSearchedByKeyword() throws Exception {
        order(host, 1001, 1, 1);
        order(host, 1002, 2, 1);
        MainActivity activity = startSignedIn(host);
        openOrders(activity, "待付款");
        Toolbar toolbar = top(activity).getView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        until(activity, () -> top(activity) instanceof SearchFragment);
        ((EditText) top(activity).getView().findViewById(R.id.editText)).setText("1002");
        // Searching 1002 must bring only the matching order into a list titled for order search.
        top(activity).getView().findViewById(R.id.tvSearch).performClick();
        until(activity, () -> top(activity) instanceof OrderListFragment && findText(screen(activity), "订单号：202601011002") != null);
        assertTrue(visibleTexts(screen(activity)).contains("订单搜索"));
        assertTrue(findText(screen(activity), "订单号：202601011001") == null);
    }

    /** 全部订单里已关闭的商城订单：点“删除”，确认后订单删掉、列表里没有了 */
    @Test
    public void aClosedMallOrderIsDeleted() throws Exception {
        // The stored mall order shows in the full list as closed.
        mallOrder(host, 5002, 8, 88);
        MainActivity activity = startSignedIn(host);
        openOrders(activity, "查看全部订单");
        state(activity, 4);
        until(activity, () -> top(activity) instanceof OrderListFragment && findText(screen(activity), "已关闭") != null);
        // tv_order_delete1 is clicked before iv_order_delete, and btn_confirm on the dialog then
        // shown finishes the delete.
        top(activity).getView().findViewById(R.id.tv_order_delete1).performClick();
        top(activity).getView().findViewById(R.id.iv_order_delete).performClick();
        android.app.Dialog sure = ShadowDialog.getLatestDialog();
        sure.findViewById(R.id.btn_confirm).performClick();
        // Passes only when the mallOrders table is empty and the closed text has left the screen.
        until(activity, () -> host.server.store().table("mallOrders").isEmpty() && findText(screen(activity), "已关闭") == null);
    }

    /** 我的 → 收益 → 置换记录：用置换米付过的商城订单 */
    @Test
    public void exchangeOrdersAreListed() throws Exception {
        // exchangePoint 30 covers the full 30 of the mall order.
        mallOrder(host, 5003, 5, 30).addProperty("exchangePoint", 30);
        MainActivity activity = startSignedIn(host);
        mineRow(activity, R.id.ll_point);
        until(activity, () -> findText(screen(activity), "置换记录") != null);
        ListView records = top(activity).getView().findViewById(R.id.listView2);
        // performItemClick on position 2 opens the entry that the next wait expects to show the
        // exchange order list.
        records.performItemClick(records.getChildAt(2), 2, 2);
        until(activity, () -> top(activity) instanceof ExchangeOrderListFragment && findText(screen(activity), "已完成") != null);
    }
}
