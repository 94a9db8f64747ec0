package com.tn.omg.common.app.fragment.order;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.model.push.Notice;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.stub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        JsonObject mall = new JsonObject();
        mall.addProperty("id", 5001);
        mall.addProperty("orderNo", "M202601015001");
        mall.addProperty("userId", 1);
        mall.addProperty("sellerId", 2);
        mall.addProperty("orderStatus", 1);
        mall.addProperty("amount", 88);
        mall.addProperty("orderDate", 1767225600000L);
        mall.add("orderItems", new JsonArray());
        host.server.store().insert("mallOrders", mall);
        host.server.store().user(1).payPassword = "123456";
        JsonObject account = new JsonObject();
        account.addProperty("userId", 1);
        account.addProperty("canCarryPoint", 200);
        host.server.store().insert("pointAccounts", account);

        MainActivity activity = host.startToMain();
        AppHost.signIn(activity, "13800000001", "123456");
        Notice notice = new Notice();
        notice.setType(8);
        notice.setContent("5001");
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        host.controller.newIntent(intent.putExtra("extraMap", JsonUtil.toJson(notice)));
        until(activity, () -> top(activity) instanceof ShopWebViewFragment);

        // 网页里点付款：网页转到云支付链接（卖家 2），应用拦下它
        WebView web = top(activity).getView().findViewById(R.id.web);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, host.server.baseUrl()
                + "pay/cloudPay/payKey/eyJzZWxsZXJfaWQiOjIsInVzZXJfaWQiOjF9/outTradeNo/M202601015001");
        until(activity, () -> top(activity) instanceof ChoosePayWayAPointFragment
                && visibleTexts(screen(activity)).stream().anyMatch(t -> t.startsWith("现有") && t.endsWith("米")));
        assertTrue(visibleTexts(screen(activity)).toString(), visibleTexts(screen(activity)).contains("订单号：M202601015001"));

        ((CheckBox) top(activity).getView().findViewById(R.id.checkBox3)).setChecked(true);
        ((EditText) top(activity).getView().findViewById(R.id.et_omg_pwd)).setText("123456");
        long before = Store.lng(account, "canCarryPoint", 0);
        top(activity).getView().findViewById(R.id.button).performClick();
        until(activity, () -> top(activity) instanceof PaySuccessFragment);
        assertEquals(3, Store.lng(mall, "orderStatus", 0));
        assertEquals(88, Store.lng(mall, "payPoint", 0));
        assertEquals(before - 88, Store.lng(account, "canCarryPoint", 0));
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

}
