/*
 * Runs the merchant recharge flow in Robolectric against the AppHost server. Scanning the
 * recharge-code URL for id 1012 opens the apply page. An SMS code read back from the server, plus
 * agreeing to the terms dialog, creates a type 13 order, and choosing Alipay records the pay way
 * while the order stays unpaid. The first test then walks back to the main page, finds the same
 * order under pending payment, and checks its total and rule dialog. The second test seeds an
 * unpaid type 13 order first and expects the apply page to refuse a new one.
 */
package com.tn.omg.common.app.fragment.recharge;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.until;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.order.OrderScreens.listedOrder;
import static com.tn.omg.common.app.fragment.order.OrderScreens.openOrders;
import static com.tn.omg.common.app.fragment.order.OrderScreens.payWith;
import static com.tn.omg.common.app.fragment.order.OrderScreens.scan;
import static com.tn.omg.common.app.fragment.order.OrderScreens.startSignedIn;
import static com.tn.omg.common.app.fragment.order.OrderScreens.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.MainFragment;
import com.tn.omg.common.app.fragment.order.RechargeOrderInfoFragment;
import com.tn.omg.stub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * 商家会员充值：扫商家的充值码，填短信验证码、同意条款下单，选支付宝付款（替身不付款，订单待付款）；
 * 我的订单里看这张充值订单和它的规则说明；有没付的活动订单时不能再下单
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class MerchantRechargeApplyFragmentTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // The location shadow is configured before the AppHost is created, so any location request
        // made during startup already sees this city.
        ShadowAMapLocationClient.setCity("遵义市", 27.72, 106.92, "贵州省遵义市汇川区");
        host = new AppHost();
    }

    @After
    public void tearDown() throws Exception {
        // Each test builds a new host in setUp, so stopping it here keeps one test's server state
        // from reaching the next.
        host.stop();
    }

    @Test
    public void aRechargeOrderIsSubmittedAndStaysUnpaidWithAlipay() throws Exception {
        MainActivity activity = startSignedIn(host);
        // The #/mrpPay/1012 fragment of the scanned URL selects recharge id 1012, the same id the
        // second test seeds as mrpId.
        scan(activity, host.server.baseUrl() + "#/mrpPay/1012");
        until(activity, () -> top(activity) instanceof MerchantRechargeApplyFragment && findText(screen(activity), "老遵义火锅") != null);
        // Passing the visible texts as the assertion message makes a failure show what the page
        // actually displayed.
        assertTrue(visibleTexts(screen(activity)).toString(), visibleTexts(screen(activity)).contains("实付金额:500元"));

        top(activity).getView().findViewById(R.id.btn_code).performClick();
        // The code is read from the server's SMS record for the signed-in phone, so the test must
        // wait until the send request has reached the server.
        idleUntil(() -> host.server.lastSmsCode("13800000001") != null);
        ((EditText) top(activity).getView().findViewById(R.id.et_code)).setText(host.server.lastSmsCode("13800000001"));
        top(activity).getView().findViewById(R.id.button).performClick();
        // Submitting opens a terms dialog, and the pay-way page is only expected after its agree
        // button is clicked.
        Dialog terms = ShadowDialog.getLatestDialog();
        findText(terms.getWindow().getDecorView(), "同意").performClick();
        until(activity, () -> top(activity) instanceof ChoosePayWayFragment && findText(screen(activity), "支付宝支付") != null);
        // Type 13 picks the recharge order out of all orders; index 0 relies on this being the
        // only such order so far, and realAmount 500 matches the 500 yuan shown on the apply page.
        JsonObject order = host.server.store().where("orders", o -> Store.lng(o, "type", 0) == 13).get(0);
        assertEquals(500, Store.lng(order, "realAmount", 0));
        payWith(activity, "支付宝支付");
        // Polling bankPayWay waits for the Alipay choice to be recorded; status 1 afterwards shows
        // the order is still unpaid.
        idleUntil(() -> "Alipay".equals(Store.str(order, "bankPayWay")));
        assertEquals(1, Store.lng(order, "status", 0));

        // 回到主页面，我的 → 全部订单 → 待付款
        activity.onBackPressed();
        // Two back presses are needed: the first returns from the pay-way page to the apply page,
        // the second returns to the main fragment.
        until(activity, () -> top(activity) instanceof MerchantRechargeApplyFragment);
        activity.onBackPressed();
        until(activity, () -> top(activity) instanceof MainFragment);
        openOrders(activity, "待付款");
        state(activity, 0);
        // The order is picked by its order number text, so the list must show the very order the
        // server created.
        listedOrder(activity, "订单号：" + Store.str(order, "orderNo"));
        until(activity, () -> top(activity) instanceof RechargeOrderInfoFragment && findText(screen(activity), "合计：¥500") != null);
        top(activity).getView().findViewById(R.id.tvRule).performClick();
        // Comparing against terms keeps the earlier terms dialog, still the latest until the rule
        // dialog opens, from being mistaken for it.
        idleUntil(() -> ShadowDialog.getLatestDialog() != terms && ShadowDialog.getLatestDialog().isShowing());
        Dialog rule = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(rule.getWindow().getDecorView()).contains("规则说明"));
        WebView page = AppHost.find(rule.getWindow().getDecorView(), WebView.class);
        // The rule text reaches the WebView through loadDataWithBaseURL, so the shadow's last
        // loaded data is compared with the exact HTML.
        assertEquals("<p>充值 500 元赠送 50 元，仅限本店使用。</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
    }

    /** 还有一张没付的该活动订单时，再扫充值码：页面提示有其他待支付的活动订单，不能再下单 */
    @Test
    public void anUnpaidRechargeOrderBlocksAnother() throws Exception {
        // Seeds an unpaid (status 1) recharge order for user 1 on the same mrpId 1012 before the
        // app starts.
        JsonObject unpaid = new JsonObject();
        unpaid.addProperty("userId", 1);
        unpaid.addProperty("type", 13);
        unpaid.addProperty("status", 1);
        unpaid.addProperty("mrpId", 1012);
        unpaid.addProperty("merchantId", 101);
        unpaid.addProperty("realAmount", 500);
        host.server.store().insert("orders", unpaid);
        MainActivity activity = startSignedIn(host);
        scan(activity, host.server.baseUrl() + "#/mrpPay/1012");
        until(activity, () -> top(activity) instanceof MerchantRechargeApplyFragment
                && findText(screen(activity), "有其他待支付的活动订单") != null);
        // The merchant name seen in the normal form stays absent, showing the page displays only
        // the blocking notice.
        assertTrue(findText(screen(activity), "老遵义火锅") == null);
        // Only the seeded order remains, so the page created no second type 13 order.
        assertEquals(1, host.server.store().where("orders", o -> Store.lng(o, "type", 0) == 13).size());
    }
}
