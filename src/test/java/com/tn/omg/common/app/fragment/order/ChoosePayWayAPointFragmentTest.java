/*
 * Pays a mall order from its web page with points. The test seeds an unpaid mall order of 88 and
 * an account with 200 carry points, opens the order's web page through a notice, and feeds a
 * cloud-pay URL straight into the WebView's client to reach the native pay screen. It then ticks
 * points, types the pay password and checks the order's status, its paid points and the drop in
 * the account's points.
 */
package com.tn.omg.common.app.fragment.order;

import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.until;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.order.OrderScreens.account;
import static com.tn.omg.common.app.fragment.order.OrderScreens.mallOrder;
import static com.tn.omg.common.app.fragment.order.OrderScreens.notice;
import static com.tn.omg.common.app.fragment.order.OrderScreens.startSignedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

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

/**
 * 商城网页付款：商城订单消息打开订单网页，网页的付款链接（pay/cloudPay）被拦下，转到原生的米支付页；
 * 用米抵扣全款、输入支付密码付清，到付款成功页
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class ChoosePayWayAPointFragmentTest {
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
    public void aMallOrderIsPaidWithPointsFromItsWebPage() throws Exception {
        // 用户 1 在商城网页下的待付款订单；他设过支付密码，有 200 米
        JsonObject mall = mallOrder(host, 5001, 1, 88);
        // The stored user's pay password is set directly, and the same value is typed into the
        // form later.
        host.server.store().user(1).payPassword = "123456";
        JsonObject account = account(host, "canCarryPoint", 200);

        MainActivity activity = startSignedIn(host);
        // newIntent on the Robolectric activity controller hands the notice to the already running
        // activity.
        host.controller.newIntent(notice(8, "5001"));
        until(activity, () -> top(activity) instanceof ShopWebViewFragment);

        // 网页里点付款：网页转到云支付链接（卖家 2），应用拦下它
        WebView web = top(activity).getView().findViewById(R.id.web);
        // shouldOverrideUrlLoading is called on the client that Robolectric's shadow recorded, so
        // no page load is needed; the URL is built from the stub server's base URL and ends in the
        // trade number checked next.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, host.server.baseUrl()
                + "pay/cloudPay/payKey/eyJzZWxsZXJfaWQiOjIsInVzZXJfaWQiOjF9/outTradeNo/M202601015001");
        // The total label must already start with its prefix for existing points, so the account
        // figures have loaded before any check.
        until(activity, () -> top(activity) instanceof ChoosePayWayAPointFragment
                && ((TextView) top(activity).getView().findViewById(R.id.tv_total_money)).getText().toString().startsWith("现有"));
        assertTrue(visibleTexts(screen(activity)).toString(), visibleTexts(screen(activity)).contains("订单号：M202601015001"));

        // 勾上米：它那一栏显示出现有的米
        ((CheckBox) top(activity).getView().findViewById(R.id.checkBox3)).setChecked(true);
        assertTrue(visibleTexts(screen(activity)).stream().anyMatch(t -> t.startsWith("现有") && t.endsWith("米")));
        ((EditText) top(activity).getView().findViewById(R.id.et_omg_pwd)).setText("123456");
        // before is read just ahead of paying, so the final check does not depend on the seeded
        // amount.
        long before = Store.lng(account, "canCarryPoint", 0);
        top(activity).getView().findViewById(R.id.button).performClick();
        until(activity, () -> top(activity) instanceof PaySuccessFragment);
        // The stored mall order must hold orderStatus 3 and 88 paid points once the payment goes
        // through.
        assertEquals(3, Store.lng(mall, "orderStatus", 0));
        assertEquals(88, Store.lng(mall, "payPoint", 0));
        // With 200 seeded, 200 − 88 = 112 points remain.
        assertEquals(before - 88, Store.lng(account, "canCarryPoint", 0));
    }
}
