/*
 * Tests for membership orders. One test signs in a new ordinary user, who goes from the membership
 * explanation through the apply page and terms dialog to a pay-way page. There, an Alipay attempt
 * leaves the order unpaid and cash payment writes a pending row to userAudits. The others open
 * screens through notification intents sent with host.controller.newIntent: type 13 with an order
 * id opens the order's base info, and type 15 opens the member privileges page. Each test sets the
 * location city before building a new AppHost, and tearDown stops it.
 */
package com.tn.omg.common.app.fragment.member;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.until;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.order.OrderScreens.mineRow;
import static com.tn.omg.common.app.fragment.order.OrderScreens.notice;
import static com.tn.omg.common.app.fragment.order.OrderScreens.order;
import static com.tn.omg.common.app.fragment.order.OrderScreens.payWith;
import static com.tn.omg.common.app.fragment.order.OrderScreens.startSignedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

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
 * 会员申请：普通用户在我的页点升级，会员申请说明 → 申请会员（推荐人已有）→ 同意条款下单 → 选支付方式：支付宝（替身不付款）
 * 仍待支付，现金支付记下待审核的申请单，到申请成功页；订单消息打开订单基本信息
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class MemberPreApplyFragmentTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // The location is set before the AppHost is created, so the app starts with this city and
        // these coordinates.
        ShadowAMapLocationClient.setCity("遵义市", 27.72, 106.92, "贵州省遵义市汇川区");
        host = new AppHost();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void anOrdinaryUserAppliesForMembershipAndPaysCash() throws Exception {
        // 用户 1 推荐注册的普通用户
        JsonObject profile = new JsonObject();
        // The recommender uid written here is the one the apply page must show as "推荐人ID：TN1".
        profile.addProperty("recommendUserUid", "TN1");
        profile.addProperty("province", "贵州省");
        profile.addProperty("city", "遵义市");
        profile.addProperty("region", "汇川区");
        host.server.store().addUser(2, "13800000002", "123456", profile);

        MainActivity activity = host.startToMain();
        // Signs in as the newly added user 2 instead of the user that startSignedIn uses
        // elsewhere.
        AppHost.signIn(activity, "13800000002", "123456");
        mineRow(activity, R.id.ll_upgrade);
        until(activity, () -> top(activity) instanceof MemberPreApplyFragment && findText(screen(activity), "会员说明") != null);

        top(activity).getView().findViewById(R.id.button1).performClick();
        until(activity, () -> top(activity) instanceof MemberApplyFragment && findText(screen(activity), "会员199元") != null);
        assertTrue(visibleTexts(screen(activity)).contains("推荐人ID：TN1"));
        top(activity).getView().findViewById(R.id.button).performClick();
        // The latest dialog after the apply click is the terms dialog, and 同意 is found inside its
        // window's decor view.
        Dialog terms = ShadowDialog.getLatestDialog();
        findText(terms.getWindow().getDecorView(), "同意").performClick();
        until(activity, () -> top(activity) instanceof ChoosePayWayFragment && findText(screen(activity), "现金支付") != null);
        // The order row exists before any payment: type 12, and realAmount 199 matches the 会员199元
        // offer.
        JsonObject order = host.server.store().table("orders").get(0);
        assertEquals(12, Store.lng(order, "type", 0));
        assertEquals(199, Store.lng(order, "realAmount", 0));

        // 支付宝：替身不付款
        payWith(activity, "支付宝支付");
        // Re-reads fields of the same object taken earlier, so the wait only ends if the store
        // updates that object in place. bankPayWay records the Alipay attempt while status stays
        // 1.
        idleUntil(() -> "Alipay".equals(Store.str(order, "bankPayWay")));
        assertEquals(1, Store.lng(order, "status", 0));
        until(activity, () -> findText(screen(activity), "支付失败") != null);

        // 现金支付：申请单待运营审核
        payWith(activity, "现金支付");
        until(activity, () -> top(activity) instanceof PaySuccessFragment);
        // Cash payment adds a userAudits row with payWay Cash, status 0 (pending) and memberLevel
        // 2.
        JsonObject audit = host.server.store().table("userAudits").get(0);
        assertEquals("Cash", Store.str(audit, "payWay"));
        assertEquals(0, Store.lng(audit, "status", -1));
        assertEquals(2, Store.lng(audit, "memberLevel", 0));

        // 申请单的订单消息（通知类型 13）：打开订单基本信息
        host.controller.newIntent(notice(13, String.valueOf(Store.lng(order, "id", 0))));
        until(activity, () -> top(activity) instanceof com.tn.omg.common.app.fragment.order.OrderBaseInfoFragment
                && findText(screen(activity), "现金支付：¥199.00") != null);
        assertTrue(visibleTexts(screen(activity)).contains("订单号：" + Store.str(order, "orderNo")));
    }

    /** 现金 44、充值余额 20 付清的会员申请单：订单基本信息的总价是两者之和 */
    @Test
    public void theOrderTotalCountsTheRechargeBalance() throws Exception {
        JsonObject order = order(host, 1007, 2, 1);
        // Type 12 makes this order a membership order like the one created in the first test.
        order.addProperty("type", 12);
        order.addProperty("realAmount", 44);
        order.addProperty("payBalance", 20);
        MainActivity activity = startSignedIn(host);
        host.controller.newIntent(notice(13, "1007"));
        until(activity, () -> top(activity) instanceof com.tn.omg.common.app.fragment.order.OrderBaseInfoFragment
                && findText(screen(activity), "充值余额：¥20.00") != null);
        // The total adds cash and balance: 44 + 20 = 64.00.
        assertTrue(visibleTexts(screen(activity)).contains("总价：¥64.00"));
    }

    /**
     * 店长（用户 1）收到会员消息（通知类型 15）：打开我的会员特权，列出店长的特权。
     * 我的页的余额一栏在 onClick 里会打开这一页，但首个提交没有给它设点击监听，所以从通知进入。
     */
    @Test
    public void aMemberNoticeOpensMyPrivileges() throws Exception {
        MainActivity activity = startSignedIn(host);
        // Type 15 needs no payload, so null is passed.
        host.controller.newIntent(notice(15, null));
        until(activity, () -> top(activity) instanceof MyPrivilegesFragment && findText(screen(activity), "铂金会员享有2大特权") != null);
        assertTrue(visibleTexts(screen(activity)).contains("2024年01月01日-2029年01月01日"));
        // 往下翻到特权列表
        RecyclerView list = top(activity).getView().findViewById(R.id.recyclerView);
        // Rows lower in the list are not on screen until it scrolls, so the privilege texts are
        // searched only after scrolling to position 2.
        list.scrollToPosition(2);
        until(activity, () -> findText(screen(activity), "合作商家消费享专属折扣") != null);
        assertTrue(visibleTexts(screen(activity)).contains("专属折扣"));
    }
}
