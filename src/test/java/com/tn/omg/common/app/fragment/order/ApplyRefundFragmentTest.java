/*
 * Checks the refund form of an order whose first code was already refunded. A seeded refund record
 * took 64 of cash, so the form may offer only the rest of the cash and must move the remainder to
 * the earnings balance. The test opens the order from its list through the OrderScreens helpers
 * and checks that submitting without a code or without a reason is refused. It then changes the
 * stored order status while the form is open and checks that the refused submit keeps the form and
 * adds no refund row.
 */
package com.tn.omg.common.app.fragment.order;

import static com.tn.omg.common.AppHost.find;
import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.until;
import static com.tn.omg.common.app.fragment.order.OrderScreens.binding;
import static com.tn.omg.common.app.fragment.order.OrderScreens.listedOrder;
import static com.tn.omg.common.app.fragment.order.OrderScreens.openOrders;
import static com.tn.omg.common.app.fragment.order.OrderScreens.order;
import static com.tn.omg.common.app.fragment.order.OrderScreens.startSignedIn;
import static com.tn.omg.common.app.fragment.order.OrderScreens.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.databinding.FragmentOrderRefundBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 申请退款：选码、选原因的检查；退款先退现金（不超过订单实付减去已退的），余下的退回收益余额；后台拒绝时留在本页
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class ApplyRefundFragmentTest {
    /**
     * Built in setUp and stopped in tearDown, so each test starts from a fresh store.
     */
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

    /**
     * 两份双人火锅套餐（每份 64）实付现金 100、收益余额 28；第一个消费码早先已退款（退了现金 64），
     * 再退第二个：现金只剩 36 可退，另 28 退回收益余额
     */
    @Test
    public void cashIsRefundedFirstAndTheRestGoesBackAsPoints() throws Exception {
        // Two sets at 64 make 128, paid below as 100 in cash plus 28 in points.
        JsonObject paid = order(host, 1004, 2, 2);
        paid.addProperty("realAmount", 100);
        paid.addProperty("payPoint", 28);
        JsonObject earlier = new JsonObject();
        earlier.addProperty("refundNo", "R202601011004-1");
        earlier.addProperty("orderId", 1004);
        earlier.addProperty("userId", 1);
        JsonArray codeIds = new JsonArray();
        codeIds.add(10041);
        earlier.add("codeIds", codeIds);
        earlier.addProperty("amount", 64);
        // Every other refund part of the earlier record is zero, so the earlier refund took only
        // its 64 in cash.
        for (String none : new String[]{"point", "pointNoCharge", "balance", "refundIntoAwardAmount", "storekeeperManagerIncomeBalance"}) {
            earlier.addProperty(none, 0);
        }
        earlier.addProperty("status", 1);
        host.server.store().insert("refunds", earlier);

        MainActivity activity = startSignedIn(host);
        openOrders(activity, "待付款");
        state(activity, 1);
        listedOrder(activity, "订单号：202601011004");
        until(activity, () -> top(activity) instanceof OrderInfoFragment && findText(screen(activity), "付款时间：2026-01-01 01:00") != null);
        top(activity).getView().findViewById(R.id.btn_refund).performClick();
        until(activity, () -> top(activity) instanceof ApplyRefundFragment && findText(screen(activity), "计划有变，没时间消费") != null);
        FragmentOrderRefundBinding refund = binding(activity);

        // 没选消费码、没选原因都不提交
        refund.button.performClick();
        until(activity, () -> findText(screen(activity), "至少选择一个消费码") != null);
        // The code is ticked through the CheckBox in the same parent as its number text.
        find((View) findText(screen(activity), "100000000002").getParent(), CheckBox.class).performClick();
        // The refundable cash is 100 − 64 = 36; the chosen code is worth 64, so 64 − 36 = 28 goes
        // back to the earnings balance.
        assertEquals("¥36.00", refund.tvAmount.getText().toString());
        assertEquals("¥28.00", refund.tvPhont.getText().toString());
        assertEquals("收益余额:", refund.tvPoint2.getText().toString());
        refund.button.performClick();
        until(activity, () -> findText(screen(activity), "至少选择一个原因") != null);

        // 这期间订单已在别处申请了退款：后台答“订单退款中”，仍在本页，没有新的退款单
        paid.addProperty("status", 6);
        find((View) findText(screen(activity), "计划有变，没时间消费").getParent(), CheckBox.class).performClick();
        refund.button.performClick();
        until(activity, () -> findText(screen(activity), "订单退款中") != null);
        assertTrue(top(activity) instanceof ApplyRefundFragment);
        // The single row is the seeded earlier refund, so the refused submit created none.
        assertEquals(1, host.server.store().table("refunds").size());
    }
}
