/*
 * Robolectric tests of the submit-order page, reached by reordering a seeded order. Each test
 * seeds order 1003 and a points account for user 1, signs in, and walks through the orders screens
 * to the reorder button via orderAgain. It then ticks deduction checkboxes on the page's data
 * binding and checks the real-amount text. The first test also submits the order and reads the new
 * row from the stub store, to check that only the chosen balance went into it.
 */
package com.tn.omg.common.app.fragment.order;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.until;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.order.OrderScreens.account;
import static com.tn.omg.common.app.fragment.order.OrderScreens.binding;
import static com.tn.omg.common.app.fragment.order.OrderScreens.listedOrder;
import static com.tn.omg.common.app.fragment.order.OrderScreens.openOrders;
import static com.tn.omg.common.app.fragment.order.OrderScreens.order;
import static com.tn.omg.common.app.fragment.order.OrderScreens.startSignedIn;
import static com.tn.omg.common.app.fragment.order.OrderScreens.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.databinding.FragmentSubmitOrderBinding;
import com.tn.omg.stub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 提交订单：米、充值余额只能选一种抵扣，选中的按“订单金额与现有的较小者”填好并算出实付款；下单只带选中的那种
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class SubmitOrderFragmentTest {
    /**
     * A fresh host per test, built in setUp and stopped in tearDown, so store contents do not leak
     * between tests.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // The location shadow is configured before the host is built, so any location lookup from
        // the app sees this city.
        ShadowAMapLocationClient.setCity("遵义市", 27.72, 106.92, "贵州省遵义市汇川区");
        host = new AppHost();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /** 再来一单 128 元：用户有 50 米、100 元充值余额 */
    @Test
    public void onlyOneKindOfBalanceIsDeductedUpToWhatIsOwned() throws Exception {
        // type is changed to 0 after insertion, on the row insert returned, replacing the 4 that
        // order() sets.
        order(host, 1003, 5, 1).addProperty("type", 0);
        // 100 of recharge balance and 50 of canCarryPoint for user 1.
        account(host, "noWithdrawBalance", 100).addProperty("canCarryPoint", 50);

        MainActivity activity = startSignedIn(host);
        // Waiting for the 100.00 balance text means the account has loaded before any checkbox is
        // touched.
        FragmentSubmitOrderBinding submit = orderAgain(activity, "现有100.00元");

        // 米抵扣：50 加上种子里运营送的 20，共 70，实付 58
        submit.checkBox3.setChecked(true);
        // Worked number: 128 minus 70 of points gives 58.
        assertEquals("实付款：¥58.00", submit.tvRealAmount.getText().toString());
        // 改用充值余额：米的勾去掉、输入框收起，余额 100 全抵，实付 28
        submit.checkBoxBalance.setChecked(true);
        // Ticking the balance box unticks the points box, so only one kind of deduction is ever
        // active at a time.
        assertFalse(submit.checkBox3.isChecked());
        assertEquals(View.GONE, submit.llPointParent.getVisibility());
        // Worked number: 128 minus the full 100 balance gives 28.
        assertEquals("实付款：¥28.00", submit.tvRealAmount.getText().toString());

        submit.button.performClick();
        // Waits for the pay-way page showing the 100.00 balance spent, so the submit request has
        // been answered.
        until(activity, () -> top(activity) instanceof ChoosePayWayFragment && findText(screen(activity), "消耗充值余额:¥100.00") != null);
        assertTrue(visibleTexts(screen(activity)).contains("实付:¥28.00"));
        // The new order is the first stored order whose id is not 1003. This assumes the submit
        // inserted exactly one order.
        JsonObject submitted = host.server.store().where("orders", o -> Store.lng(o, "id", 0) != 1003).get(0);
        assertEquals(100, Store.lng(submitted, "payBalance", 0));
        assertEquals(0, Store.lng(submitted, "payPoint", 0));
        assertEquals(28, Store.lng(submitted, "realAmount", 0));
    }

    /** 再来一单 128 元：用户有 300 元运营商收益，勾选后按订单金额填好 128，实付 0 */
    @Test
    public void operatorRevenuePaysTheOrder() throws Exception {
        order(host, 1003, 5, 1).addProperty("type", 0);
        account(host, "storekeeperManagerIncomeBalance", 300).addProperty("canCarryPoint", 50);

        // 70.00 is the 50 points plus the 20 the seed grants, and is shown before the operator
        // revenue is chosen.
        FragmentSubmitOrderBinding submit = orderAgain(startSignedIn(host), "现有70.00元");

        submit.checkBoxOperatorRevenue.setChecked(true);
        // The deduction is min(order 128, revenue 300) = 128, leaving 0 to pay.
        assertEquals("实付款：¥0.00", submit.tvRealAmount.getText().toString());
    }

    /** 我的订单 → 查看全部订单 → 订单 1003 的详情 → 再来一单，等提交页显示 shown */
    private static FragmentSubmitOrderBinding orderAgain(MainActivity activity, String shown) throws Exception {
        openOrders(activity, "查看全部订单");
        // Row 4 is the "view all orders" entry, so order 1003 appears whatever its status.
        state(activity, 4);
        listedOrder(activity, "名称：双人火锅套餐");
        // The detail page counts as loaded only when it shows order 1003's number.
        until(activity, () -> top(activity) instanceof OrderInfoFragment && findText(screen(activity), "订单号：202601011003") != null);
        // button1 on the detail page starts the reorder.
        top(activity).getView().findViewById(R.id.button1).performClick();
        until(activity, () -> top(activity) instanceof SubmitOrderFragment && findText(screen(activity), shown) != null);
        // Returned as FragmentSubmitOrderBinding through the generic binding helper, so the tests
        // reach the checkboxes directly.
        return binding(activity);
    }
}
