/*
 * Covers the native pay screen for a reordered set. A shared setup seeds a used order 1003, a pay
 * password and 500 of recharge balance, and openOrder and orderAgain bring each test from the
 * order list to the submit screen. The first test tries the Alipay and WeChat paths, which the
 * assertions expect to leave the order unpaid, checks that leaving the pay screen cancels it, then
 * pays 128 fully from the balance. The second counts wrong pay passwords kept in shared
 * preferences, and the third needs both a pay way and a six-digit password before any pay request.
 */
package com.tn.omg.common.app.fragment.order;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.tap;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.until;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.order.OrderScreens.account;
import static com.tn.omg.common.app.fragment.order.OrderScreens.listedOrder;
import static com.tn.omg.common.app.fragment.order.OrderScreens.openOrders;
import static com.tn.omg.common.app.fragment.order.OrderScreens.order;
import static com.tn.omg.common.app.fragment.order.OrderScreens.payWith;
import static com.tn.omg.common.app.fragment.order.OrderScreens.startSignedIn;
import static com.tn.omg.common.app.fragment.order.OrderScreens.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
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

import java.util.List;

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
        JsonObject account = usedOrderAndBalance();

        MainActivity activity = startSignedIn(host);
        openOrder(activity);
        orderAgain(activity);

        // 不抵扣，支付宝付款：替身不付款
        top(activity).getView().findViewById(R.id.button).performClick();
        until(activity, () -> top(activity) instanceof ChoosePayWayFragment && findText(screen(activity), "支付宝支付") != null);
        // 128 is the full order total with nothing deducted.
        assertTrue(visibleTexts(screen(activity)).contains("实付:¥128.00"));
        payWith(activity, "支付宝支付");
        // Every order except the seeded 1003 is the one just submitted, so get(0) takes it; this
        // holds only while one new order exists.
        JsonObject alipay = host.server.store().where("orders", o -> Store.lng(o, "id", 0) != 1003).get(0);
        // bankPayWay set to Alipay on the stored order shows the pay request reached the server,
        // while status stays 1.
        idleUntil(() -> "Alipay".equals(Store.str(alipay, "bankPayWay")));
        assertEquals(1, Store.lng(alipay, "status", 0));
        until(activity, () -> findText(screen(activity), "支付失败") != null);
        // 改用微信：替身的微信没有客户端，不付款
        payWith(activity, "微信支付");
        // The WeChat attempt updates the same stored order's bankPayWay instead of creating a new
        // order.
        idleUntil(() -> "Wepay".equals(Store.str(alipay, "bankPayWay")));
        assertEquals(1, Store.lng(alipay, "status", 0));
        // 离开支付页：订单取消，回到订单详情
        activity.onBackPressed();
        // Leaving the pay screen must return to the order details with the order at status 3.
        until(activity, () -> top(activity) instanceof OrderInfoFragment && Store.lng(alipay, "status", 0) == 3);

        // 再来一单，充值余额抵扣全款
        orderAgain(activity);
        ((CheckBox) top(activity).getView().findViewById(R.id.checkBoxBalance)).setChecked(true);
        // With the balance box ticked and no amount typed, the whole 128 is deducted, so the cash
        // due is 0.00.
        top(activity).getView().findViewById(R.id.button).performClick();
        until(activity, () -> top(activity) instanceof ChoosePayWayFragment && findText(screen(activity), "实付:¥0.00") != null);
        ((EditText) top(activity).getView().findViewById(R.id.et_omg_pwd)).setText("123456");
        top(activity).getView().findViewById(R.id.button).performClick();
        until(activity, () -> top(activity) instanceof PaySuccessFragment && findText(screen(activity), "付款成功，请到店使用") != null);
        // The paid order is found by status 2, since the earlier attempt now holds 3.
        JsonObject paid = host.server.store().where("orders", o -> Store.lng(o, "status", 0) == 2).get(0);
        // payBalance is 128, and 500 − 128 = 372 is left in noWithdrawBalance.
        assertEquals(128, Store.lng(paid, "payBalance", 0));
        assertEquals(372, Store.lng(account, "noWithdrawBalance", 0));
    }

    /** 支付密码错了：订单不付、余额不动；第二次错起提示剩余机会（24 小时内共 5 次） */
    @Test
    public void wrongPayPasswordsAreCounted() throws Exception {
        JsonObject account = usedOrderAndBalance();

        MainActivity activity = startSignedIn(host);
        openOrder(activity);
        orderAgain(activity);
        ((CheckBox) top(activity).getView().findViewById(R.id.checkBoxBalance)).setChecked(true);
        top(activity).getView().findViewById(R.id.button).performClick();
        until(activity, () -> top(activity) instanceof ChoosePayWayFragment && findText(screen(activity), "实付:¥0.00") != null);
        JsonObject submitted = host.server.store().where("orders", o -> Store.lng(o, "id", 0) != 1003).get(0);
        // Two wrong attempts with the same wrong password.
        for (int i = 0; i < 2; i++) {
            ((EditText) top(activity).getView().findViewById(R.id.et_omg_pwd)).setText("654321");
            top(activity).getView().findViewById(R.id.button).performClick();
            // errors copies i + 1 because a lambda can capture only effectively final locals, not
            // the loop variable.
            int errors = i + 1;
            idleUntil(() -> {
                // The counter is read back from shared preferences under this key as a
                // PayPwdErrorRecord.
                PayPwdErrorRecord record = SPUtil.getObjFromShare("PAY_PWD_ERR_COUNT1", PayPwdErrorRecord.class);
                return record != null && record.getErrCount() == errors;
            });
        }
        // After two errors out of 5 allowed, 5 − 2 = 3 chances remain, the count the dialog
        // message must end with.
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        idleUntil(tip::isShowing);
        assertTrue(((android.widget.TextView) tip.findViewById(android.R.id.message)).getText().toString().endsWith("还剩3次机会"));
        // Neither wrong attempt paid: the order stays at status 1 and the balance stays at 500.
        assertEquals(1, Store.lng(submitted, "status", 0));
        assertEquals(500, Store.lng(account, "noWithdrawBalance", 0));
    }

    /**
     * 充值余额只抵 100、余下 28 要付现金：先要选支付方式，再要 6 位支付密码，都不对时不发付款请求；
     * 都对了才按支付宝付（替身不付款，余额不动）
     */
    @Test
    public void partOfTheOrderInCashNeedsAPayWayAndASixDigitPassword() throws Exception {
        JsonObject account = usedOrderAndBalance();

        MainActivity activity = startSignedIn(host);
        openOrder(activity);
        orderAgain(activity);
        ((CheckBox) top(activity).getView().findViewById(R.id.checkBoxBalance)).setChecked(true);
        ((EditText) top(activity).getView().findViewById(R.id.et_balance)).setText("100");
        // Typing 100 into et_balance caps the deduction, leaving 128 − 100 = 28 to pay in cash.
        top(activity).getView().findViewById(R.id.button).performClick();
        until(activity, () -> top(activity) instanceof ChoosePayWayFragment && findText(screen(activity), "支付宝支付") != null);
        assertTrue(visibleTexts(screen(activity)).containsAll(List.of("实付:¥28.00", "消耗充值余额:¥100.00")));
        JsonObject submitted = host.server.store().where("orders", o -> Store.lng(o, "id", 0) != 1003).get(0);

        ((EditText) top(activity).getView().findViewById(R.id.et_omg_pwd)).setText("123456");
        top(activity).getView().findViewById(R.id.button).performClick();
        // A correct password without a chosen pay way only brings the prompt to choose one.
        until(activity, () -> findText(screen(activity), "请选择支付方式") != null);
        tap(findText(screen(activity), "支付宝支付"));
        ((EditText) top(activity).getView().findViewById(R.id.et_omg_pwd)).setText("12345");
        top(activity).getView().findViewById(R.id.button).performClick();
        // Five digits bring the password error, and the stored bankPayWay stays null, so no pay
        // request reached the server.
        until(activity, () -> findText(screen(activity), "支付米密码错误") != null);
        assertNull(Store.str(submitted, "bankPayWay"));

        ((EditText) top(activity).getView().findViewById(R.id.et_omg_pwd)).setText("123456");
        top(activity).getView().findViewById(R.id.button).performClick();
        // Only with a pay way and six digits does the order get Alipay as its pay way; the status
        // stays 1 and the balance stays 500, so no deduction was taken.
        idleUntil(() -> "Alipay".equals(Store.str(submitted, "bankPayWay")));
        assertEquals(1, Store.lng(submitted, "status", 0));
        assertEquals(500, Store.lng(account, "noWithdrawBalance", 0));
    }

    /** 早先买过、已用完的双人火锅套餐（订单 1003）；用户设过支付密码，充值余额 500：他的账户 */
    private JsonObject usedOrderAndBalance() {
        // type is overwritten with 0 on the order that order builds for 1003.
        JsonObject done = order(host, 1003, 5, 1);
        done.addProperty("type", 0);
        host.server.store().user(1).payPassword = "123456";
        // Returns the account object, which the tests read for noWithdrawBalance after paying.
        return account(host, "noWithdrawBalance", 500);
    }

    /** 订单详情里点“再来一单”，到提交订单页 */
    private static void orderAgain(MainActivity activity) throws Exception {
        top(activity).getView().findViewById(R.id.button1).performClick();
        // The submit screen must show the 500 balance before any test ticks or types into it.
        until(activity, () -> top(activity) instanceof SubmitOrderFragment && findText(screen(activity), "现有500.00元") != null);
    }

    /** 我的 → 全部订单 → 查看全部订单 → 点订单 1003 */
    private static void openOrder(MainActivity activity) throws Exception {
        openOrders(activity, "查看全部订单");
        state(activity, 4);
        listedOrder(activity, "名称：双人火锅套餐");
        // The details screen must show the order number of 1003 before a test acts on it.
        until(activity, () -> top(activity) instanceof OrderInfoFragment && findText(screen(activity), "订单号：202601011003") != null);
    }
}
