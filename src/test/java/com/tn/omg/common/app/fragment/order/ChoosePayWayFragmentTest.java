package com.tn.omg.common.app.fragment.order;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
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
import com.tn.omg.common.app.view.BottomBarTabView;
import com.tn.omg.common.model.account.PayPwdErrorRecord;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.stub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * 付款：订单详情“再来一单”提交订单，选支付宝、微信付款（替身都不付款，订单仍待付款），退出支付页时订单取消；
 * 再来一单用充值余额抵扣全款，输入支付密码付清，到付款成功页；支付密码输错的计数
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class ChoosePayWayFragmentTest {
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
    public void aSubmittedOrderStaysUnpaidWithAlipayAndIsPaidWithTheBalance() throws Exception {
        // 早先买过、已用完的双人火锅套餐；用户设过支付密码，充值余额 500
        JsonObject done = order(1003, 5, 1);
        done.addProperty("type", 0);
        host.server.store().user(1).payPassword = "123456";
        JsonObject account = new JsonObject();
        account.addProperty("userId", 1);
        account.addProperty("noWithdrawBalance", 500);
        host.server.store().insert("pointAccounts", account);

        MainActivity activity = host.startToMain();
        AppHost.signIn(activity, "13800000001", "123456");
        openOrder(activity);
        top(activity).getView().findViewById(R.id.button1).performClick();
        until(activity, () -> top(activity) instanceof SubmitOrderFragment && findText(screen(activity), "现有500.00元") != null);

        // 不抵扣，支付宝付款：替身不付款
        top(activity).getView().findViewById(R.id.button).performClick();
        until(activity, () -> top(activity) instanceof ChoosePayWayFragment && findText(screen(activity), "支付宝支付") != null);
        assertTrue(visibleTexts(screen(activity)).contains("实付:¥128.00"));
        tap(findText(screen(activity), "支付宝支付"));
        top(activity).getView().findViewById(R.id.button).performClick();
        JsonObject alipay = host.server.store().where("orders", o -> Store.lng(o, "id", 0) != 1003).get(0);
        idleUntil(() -> "Alipay".equals(Store.str(alipay, "bankPayWay")));
        assertEquals(1, Store.lng(alipay, "status", 0));
        until(activity, () -> findText(screen(activity), "支付失败") != null);
        // 改用微信：替身的微信没有客户端，不付款
        tap(findText(screen(activity), "微信支付"));
        top(activity).getView().findViewById(R.id.button).performClick();
        idleUntil(() -> "Wepay".equals(Store.str(alipay, "bankPayWay")));
        assertEquals(1, Store.lng(alipay, "status", 0));
        // 离开支付页：订单取消，回到订单详情
        activity.onBackPressed();
        until(activity, () -> top(activity) instanceof OrderInfoFragment && Store.lng(alipay, "status", 0) == 3);

        // 再来一单，充值余额抵扣全款
        top(activity).getView().findViewById(R.id.button1).performClick();
        until(activity, () -> top(activity) instanceof SubmitOrderFragment && findText(screen(activity), "现有500.00元") != null);
        ((CheckBox) top(activity).getView().findViewById(R.id.checkBoxBalance)).setChecked(true);
        top(activity).getView().findViewById(R.id.button).performClick();
        until(activity, () -> top(activity) instanceof ChoosePayWayFragment && findText(screen(activity), "实付:¥0.00") != null);
        ((EditText) top(activity).getView().findViewById(R.id.et_omg_pwd)).setText("123456");
        top(activity).getView().findViewById(R.id.button).performClick();
        until(activity, () -> top(activity) instanceof PaySuccessFragment && findText(screen(activity), "付款成功，请到店使用") != null);
        JsonObject paid = host.server.store().where("orders", o -> Store.lng(o, "status", 0) == 2).get(0);
        assertEquals(128, Store.lng(paid, "payBalance", 0));
        assertEquals(372, Store.lng(account, "noWithdrawBalance", 0));
    }

    /** 支付密码错了：订单不付、余额不动；第二次错起提示剩余机会（24 小时内共 5 次） */
    @Test
    public void wrongPayPasswordsAreCounted() throws Exception {
        JsonObject done = order(1003, 5, 1);
        done.addProperty("type", 0);
        host.server.store().user(1).payPassword = "123456";
        JsonObject account = new JsonObject();
        account.addProperty("userId", 1);
        account.addProperty("noWithdrawBalance", 500);
        host.server.store().insert("pointAccounts", account);

        MainActivity activity = host.startToMain();
        AppHost.signIn(activity, "13800000001", "123456");
        openOrder(activity);
        top(activity).getView().findViewById(R.id.button1).performClick();
        until(activity, () -> top(activity) instanceof SubmitOrderFragment && findText(screen(activity), "现有500.00元") != null);
        ((CheckBox) top(activity).getView().findViewById(R.id.checkBoxBalance)).setChecked(true);
        top(activity).getView().findViewById(R.id.button).performClick();
        until(activity, () -> top(activity) instanceof ChoosePayWayFragment && findText(screen(activity), "实付:¥0.00") != null);
        JsonObject submitted = host.server.store().where("orders", o -> Store.lng(o, "id", 0) != 1003).get(0);
        for (int i = 0; i < 2; i++) {
            ((EditText) top(activity).getView().findViewById(R.id.et_omg_pwd)).setText("654321");
            top(activity).getView().findViewById(R.id.button).performClick();
            int errors = i + 1;
            idleUntil(() -> {
                PayPwdErrorRecord record = SPUtil.getObjFromShare("PAY_PWD_ERR_COUNT1", PayPwdErrorRecord.class);
                return record != null && record.getErrCount() == errors;
            });
        }
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        idleUntil(tip::isShowing);
        assertTrue(((android.widget.TextView) tip.findViewById(android.R.id.message)).getText().toString().endsWith("还剩3次机会"));
        assertEquals(1, Store.lng(submitted, "status", 0));
        assertEquals(500, Store.lng(account, "noWithdrawBalance", 0));
    }

    /** 我的 → 全部订单 → 查看全部订单 → 点订单 1003 */
    private static void openOrder(MainActivity activity) throws Exception {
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
        until(activity, () -> top(activity) instanceof OrderListFragment && findText(screen(activity), "名称：双人火锅套餐") != null);
        tap(findText(screen(activity), "名称：双人火锅套餐"));
        until(activity, () -> top(activity) instanceof OrderInfoFragment && findText(screen(activity), "订单号：202601011003") != null);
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
