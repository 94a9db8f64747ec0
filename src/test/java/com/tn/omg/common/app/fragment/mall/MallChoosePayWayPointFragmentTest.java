/*
 * Robolectric tests for mall checkout payment: each seeds the stub store (address, pay password,
 * points, ID card, orders), drives MainActivity through the MallScreens helpers to the pay page,
 * then checks both the screen and the store rows the stub server changed. Points cover the whole
 * price in these cases, so paid orders end in status 3 with no cash. The group-buy test runs two
 * users in turn: the first opens a group, host.newProcess(true) starts a second app run where the
 * product is opened with user 2's phone number, and the pinGroups row fetched in the first run is
 * read again after the second payment.
 */
package com.tn.omg.common.app.fragment.mall;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.tap;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.until;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.account.AccountScreens.hostInZunyi;
import static com.tn.omg.common.app.fragment.mall.MallScreens.addTeaToCart;
import static com.tn.omg.common.app.fragment.mall.MallScreens.chooseIdCardAndSubmit;
import static com.tn.omg.common.app.fragment.mall.MallScreens.defaultAddress;
import static com.tn.omg.common.app.fragment.mall.MallScreens.expressAndSubmit;
import static com.tn.omg.common.app.fragment.mall.MallScreens.idCard;
import static com.tn.omg.common.app.fragment.mall.MallScreens.openOrderDetail;
import static com.tn.omg.common.app.fragment.mall.MallScreens.payPasswordAndPoints;
import static com.tn.omg.common.app.fragment.mall.MallScreens.payWithPoints;
import static com.tn.omg.common.app.fragment.mall.MallScreens.shows;
import static com.tn.omg.common.app.fragment.mall.MallScreens.submitCartOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.mall.wholesale.MallGroupPaySuccessFragment;
import com.tn.omg.stub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * 商城支付：购物车结算下单后的支付页，用米付清（输支付密码），显示支付成功；支付宝、微信这两个替身答未付款；
 * 拼团单（从订单详情付款，或在商品详情一键拼团下单）付清后到拼团的支付结果页，开了团；另一位用户在商品页参这个团，付清后两人成团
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
    @Config(qualifiers = "w360dp-h4000dp")
    public void aSubmittedMallOrderIsPaidWithPointsAndShowsPaySuccess() throws Exception {
        // 这位用户早先存了默认收货地址，设过支付密码，有 200 米
        defaultAddress(host.server.store());
        payPasswordAndPoints(host.server.store());
        MainActivity activity = host.startToMain();
        addTeaToCart(host, activity);
        submitCartOrder(activity);
        // This is the store's own row; the asserts after payment read it again, so they see what
        // the server wrote when the order was paid.
        JsonObject order = host.server.store().table("mallOrders").get(0);

        // 勾上米、输支付密码、付款：米付清，支付成功
        payWithPoints(activity);
        until(activity, () -> top(activity) instanceof MallPaySuccessFragment && shows(screen(activity), "支付成功！"));
        // Status 3 with payPoint 88 and realAmount 0: the 88 price is covered by points out of the
        // 200 held, leaving no cash to pay.
        assertEquals(3, order.get("orderStatus").getAsInt());
        assertEquals(88, order.get("payPoint").getAsInt());
        assertEquals(0, order.get("realAmount").getAsInt());

        // 平台发货、用户收了货：订单详情里现金支付 0，88 是消费积分付的
        order.addProperty("orderStatus", 5);
        // Order review on the success page leads to the order manager, where the tea row opens the
        // order detail.
        top(activity).getView().findViewById(R.id.tv_order_review).performClick();
        until(activity, () -> top(activity) instanceof MallOrdersManageFragment && shows(screen(activity), "湄潭翠芽 250g"));
        tap(findText(screen(activity), "湄潭翠芽 250g"));
        until(activity, () -> top(activity) instanceof MallOrdersDetailFragment && shows(screen(activity), "现金支付："));
        // blurb reads the value beside each label; 0.00 cash and 88 points match what was stored
        // at payment.
        assertEquals("0.00", blurb(activity, "现金支付："));
        assertEquals("88", blurb(activity, "消费积分支付："));
    }

    @Test
    public void clearingThePointAmountShowsThePaymentMethodsAgain() throws Exception {
        defaultAddress(host.server.store());
        payPasswordAndPoints(host.server.store());
        MainActivity activity = host.startToMain();
        addTeaToCart(host, activity);
        submitCartOrder(activity);

        // 勾上米：88 米付清，不用选支付方式；再把米的金额删掉：88 元又要现金付，支付方式重新出现
        View page = top(activity).getView();
        ((CheckBox) page.findViewById(R.id.checkBox3)).setChecked(true);
        // Visibility is checked right after setChecked with no wait, so the page must switch the
        // methods list within that call.
        assertEquals(View.GONE, page.findViewById(R.id.listView).getVisibility());
        ((EditText) page.findViewById(R.id.et_point)).setText("");
        assertEquals(View.VISIBLE, page.findViewById(R.id.listView).getVisibility());
    }

    /** 订单详情里这一项的值 */
    private static String blurb(MainActivity activity, String name) {
        // The label's parent row holds the value view tv_value; findText gives null if the label
        // is not on screen.
        View row = (View) findText(screen(activity), name).getParent();
        return ((TextView) row.findViewById(R.id.tv_value)).getText().toString();
    }

    @Test
    public void anUnpaidGroupOrderIsPaidFromItsDetailAndShowsTheGroup() throws Exception {
        // 用户 1（有头像）下了一笔还没付款的拼团单（火锅底料礼盒，拼团价 39.9，2 人团）；有 200 米
        host.server.store().user(1).profile.addProperty("headPic", host.server.baseUrl() + "files/icon-home-on.png");
        // Order M7000 for user 1 on product 502 at 39.9; orderType 2 with activityId 1 and
        // groupPersonsNum 2 make it a two-person group order, dated one minute before the store's
        // clock.
        JsonObject order = MallScreens.order("M7000", 1, 502, "火锅底料礼盒", 39.9);
        order.addProperty("orderType", 2);
        order.addProperty("activityId", 1);
        order.addProperty("groupPersonsNum", 2);
        order.addProperty("orderDate", host.server.store().now() - 60000);
        order.addProperty("shippingModeName", "快递配送");
        host.server.store().insert("mallOrders", order);
        payPasswordAndPoints(host.server.store());

        // 我的 → 全部订单 → 查看全部订单 → 这笔拼团单的详情 → 付款
        MainActivity activity = openOrderDetail(host, "张三");
        // Paying from the detail opens the pay page for the order's full 39.90.
        tap(top(activity).getView().findViewById(R.id.btn_pay));
        until(activity, () -> top(activity) instanceof MallChoosePayWayPointFragment
                && shows(screen(activity), "实付款：¥39.90"));

        payWithPoints(activity);
        // 拼团的付款结果：开了团，已拼 1 件
        until(activity, () -> top(activity) instanceof MallGroupPaySuccessFragment && shows(screen(activity), "已拼1件"));
        assertTrue(visibleTexts(screen(activity)).containsAll(List.of("支付成功", "火锅底料礼盒")));
        assertEquals(3, order.get("orderStatus").getAsInt());
        String pinOrderNo = order.get("pinOrderNo").getAsString();
        // Exactly one pinGroups row carries the order's pinOrderNo, so paying opened one group and
        // added no duplicate.
        assertEquals(1, host.server.store().where("pinGroups", p -> pinOrderNo.equals(p.get("pinOrderNo").getAsString())).size());
    }

    @Test
    @Config(qualifiers = "w360dp-h4000dp")
    public void aGroupBuyStartedFromTheProductIsPaidWithPointsAndOpensTheGroup() throws Exception {
        // 用户 1（没有头像）存了默认收货地址和审核过的身份证（火锅底料礼盒是跨境商品），设过支付密码，有 200 米
        defaultAddress(host.server.store());
        JsonObject card = idCard(host.server.store());
        payPasswordAndPoints(host.server.store());
        MainActivity activity = host.startToMain();
        ProductDetailsMainFragmentTest.openProduct(activity, "火锅底料礼盒");

        // 选 2 人团，底部换成一键拼团；数量 1 件，确认
        tap(activity, "立即参团¥39.9");
        until(activity, () -> shows(screen(activity), "一键拼团"));
        tap(findText(screen(activity), "一键拼团"));
        until(activity, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        // 确认订单：实付拼团价；选分享方式、快递配送，提交；再选身份证提交
        until(activity, () -> top(activity) instanceof MallSubmitOrderFragment && shows(screen(activity), "¥ 39.90"));
        tap(activity, "拼团分享方式");
        tap(activity, "分享给好友省钱");
        expressAndSubmit(activity);
        chooseIdCardAndSubmit(activity);
        until(activity, () -> top(activity) instanceof MallChoosePayWayPointFragment
                && shows(screen(activity), "实付款：¥39.90"));

        // 用米付：开了团，已拼 1 件；团在拼，还差 1 个名额，倒计时
        payWithPoints(activity);
        // heads must count one avatar for the starter; waiting on it too makes sure the member
        // grid is filled before the texts are checked.
        until(activity, () -> top(activity) instanceof MallGroupPaySuccessFragment && shows(screen(activity), "已拼1件") && heads(activity) == 1);
        assertTrue(visibleTexts(screen(activity)).containsAll(List.of("支付成功", "火锅底料礼盒", "¥ 39.90", "还差1名额，", "人满发货，人不满退款。")));
        // The countdown is read as two-digit hours, minutes and seconds.
        assertTrue(text(activity, R.id.time_text_view).matches("\\d\\d:\\d\\d:\\d\\d"));
        JsonObject order = host.server.store().table("mallOrders").get(0);
        assertEquals(2, order.get("orderType").getAsInt());
        assertEquals(3, order.get("orderStatus").getAsInt());
        // The order must point at the ID card seeded above, needed for this cross-border product.
        assertEquals(card.get("id").getAsLong(), order.get("userCardId").getAsLong());
        String pinOrderNo = order.get("pinOrderNo").getAsString();
        // The group row keeps size 2 and one member so far; the same pin object is read again
        // after user 2 pays.
        JsonObject pin = host.server.store().where("pinGroups", p -> pinOrderNo.equals(p.get("pinOrderNo").getAsString())).get(0);
        assertEquals(2, pin.get("groupPersonsNum").getAsInt());
        assertEquals(1, pin.getAsJsonArray("members").size());

        // 用户 2（也没有头像）在另一台手机上，也存了地址、身份证，设过支付密码，有米
        Store store = host.server.store();
        // User 2 is added with its own phone number and pay password 123456.
        store.addUser(2, "13800000002", "123456", new JsonObject()).payPassword = "123456";
        // Each of user 1's first address, ID card and point account rows is deep-copied, so user
        // 1's rows stay unchanged, then stripped of its id and given to user 2 before insert.
        for (String table : List.of("addresses", "idCards", "pointAccounts")) {
            JsonObject row = store.table(table).get(0).deepCopy();
            row.remove("id");
            row.addProperty("userId", 2);
            store.insert(table, row);
        }
        // A new app process on the same stub server acts as the second phone, and openProduct is
        // given user 2's phone number.
        host.newProcess(true);
        MainActivity second = host.startToMain();
        ProductDetailsMainFragmentTest.openProduct(second, "火锅底料礼盒", "13800000002");

        // 选 2 人团：商品页列出用户 1 开的团，点它的参团，在团的弹窗里参与拼团；数量 1 件，确认
        tap(second, "立即参团¥39.9");
        // The product page must list user 1's open group with one person waiting and show its join
        // button tv_group_goods.
        until(second, () -> shows(screen(second), "1人正在等您拼团，可直接参与") && screen(second).findViewById(R.id.tv_group_goods) != null);
        tap(screen(second).findViewById(R.id.tv_group_goods));
        until(second, () -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "参与拼团"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_group));
        // Choosing 参与拼团 in the group dialog leads to the quantity step, whose tv_sure shows in the
        // latest dialog.
        until(second, () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        // 参团不选分享方式：快递配送，提交；选身份证提交；用米付
        until(second, () -> top(second) instanceof MallSubmitOrderFragment && shows(screen(second), "¥ 39.90"));
        expressAndSubmit(second);
        chooseIdCardAndSubmit(second);
        until(second, () -> top(second) instanceof MallChoosePayWayPointFragment
                && shows(screen(second), "实付款：¥39.90"));
        payWithPoints(second);

        // 用户 2 的拼团结果页：团长旁边是他，团成了
        until(second, () -> top(second) instanceof MallGroupPaySuccessFragment && heads(second) == 2);
        assertTrue(text(second, R.id.tv_group_hint).startsWith("拼团成功\n完成拼团时间:"));
        // pinStatus 1 on the group row fetched in the first run shows the group completed once the
        // second member paid.
        assertEquals(1, pin.get("pinStatus").getAsInt());
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) top(activity).getView().findViewById(id)).getText().toString();
    }

    /** 拼团结果页团里的成员头像数。 */
    private static int heads(MainActivity activity) {
        // Counts children of the member grid that contain an avatar view; children without
        // img_avatar_info add nothing, so the result is the number of members shown.
        ViewGroup grid = top(activity).getView().findViewById(R.id.recycler_view_header);
        int n = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            n += grid.getChildAt(i).findViewById(R.id.img_avatar_info) != null ? 1 : 0;
        }
        return n;
    }
}
