/*
 * Tests scan-to-pay with a merchant discount against the stub server: how the amount due is worked
 * out from the entered sum, the discount or full reduction, the part excluded from the discount,
 * balance and operator revenue; the Alipay and balance payment paths; and the pages after payment,
 * through to a refund. setUp gives user 1 a pay password and 500 in noWithdrawBalance before every
 * test. Most tests reach the pay page by scanning a "#/fpPay/<id>" code for merchant 101, while
 * the alliance tests tap through the home "联盟" entry to merchant 102 via allianceShopPay. Each
 * test changes store rows before startSignedIn, except where a test deliberately changes an order
 * row while the app is running.
 */
package com.tn.omg.common.app.fragment.favorablepay;

import static com.tn.omg.common.AppHost.find;
import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.settle;
import static com.tn.omg.common.AppHost.tap;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.until;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.order.OrderScreens.account;
import static com.tn.omg.common.app.fragment.order.OrderScreens.binding;
import static com.tn.omg.common.app.fragment.order.OrderScreens.row;
import static com.tn.omg.common.app.fragment.order.OrderScreens.scan;
import static com.tn.omg.common.app.fragment.order.OrderScreens.startSignedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.MainFragment;
import com.tn.omg.common.app.fragment.alliance.AllianceFavorablePayFragment;
import com.tn.omg.common.app.fragment.alliance.AllianceShopInfoFragment;
import com.tn.omg.common.app.fragment.order.ChoosePayWayFragment;
import com.tn.omg.common.app.fragment.order.OrderInfoFragment;
import com.tn.omg.common.app.fragment.order.PaySuccessFragment;
import com.tn.omg.common.app.fragment.order.RefundInfoFragment;
import com.tn.omg.common.app.fragment.setting.FeedbackFragment;
import com.tn.omg.common.databinding.FragmentAlliancePayBinding;
import com.tn.omg.common.databinding.FragmentChoosePayWayBinding;
import com.tn.omg.common.databinding.FragmentDiscountPayBinding;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.order.PayStatus;
import com.tn.omg.stub.Store;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * 优惠买单：扫商家的买单码付款（支付宝替身答未付款，充值余额付清），付款结果、订单详情、常见问题、申请退款；
 * 联盟商家的买单
 */
@RunWith(RobolectricTestRunner.class)
// 高屏：页面下部的常见问题也排在屏上，测试不必先滚动
@Config(shadows = ShadowAMapLocationClient.class, qualifiers = "w360dp-h4000dp")
public class FavorablePayFragmentTest {
    /**
     * Created anew in setUp and stopped in tearDown; orders are read back live from its store's
     * tables.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        ShadowAMapLocationClient.setCity("遵义市", 27.72, 106.92, "贵州省遵义市汇川区");
        host = new AppHost();
        // 用户设过支付密码，账户里有 500 元充值余额
        host.server.store().user(1).payPassword = "654321";
        // The balance-paid order later in the scan test draws its 90 from this 500, and the pay
        // password set above is the one entered on the pay page.
        account(host, "noWithdrawBalance", 500);
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /**
     * 底部栏“扫码买单”扫老遵义火锅的买单码：输入 200 元按九折实付 180 元，看优惠限制条件；用支付宝付款，
     * 替身答未付款，订单仍待支付，返回时取消。再输入 100 元用充值余额付清 90 元，付款结果→订单详情
     * （常见问题里“意见反馈”打开反馈页）→常见问题“商家不给优惠”→申请退款，订单转为退款中
     */
    @Test
    public void aMerchantIsPaidByScanningItsCodeAndTheOrderIsRefunded() throws Exception {
        MainActivity activity = startSignedIn(host);
        // 商家详情的码少了结尾的“/”：只提示扫码失败，仍在主页
        scan(activity, host.server.baseUrl() + "#/merchant/detail/id/101");
        // Without the trailing "/" the merchant-detail route is rejected with this toast and the
        // main page stays on top.
        assertEquals("扫码失败，请更新版本或咨询平台", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(top(activity) instanceof MainFragment);
        scan(activity, host.server.baseUrl() + "#/fpPay/101");
        idleUntil(() -> top(activity) instanceof FavorablePayFragment
                && findText(screen(activity), "商家地址：贵州省遵义市汇川区上海路 8 号") != null);
        FragmentDiscountPayBinding pay = binding(activity);
        pay.etAmount.setText("200");
        // 200 at a 9.00 discount gives 200 × 0.9 = 180, shown as 20.00 off.
        assertTrue(visibleTexts(screen(activity)).containsAll(List.of("9.00折", "- ¥ 20.00", "实付款：¥180.00")));

        pay.tvLimit.performClick();
        // The limit sheet is a DialogFragment found by its tag; the test waits until it is
        // attached before reading its text.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("DiscountPayLimitDialogFragment") != null);
        DialogFragment limit = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DiscountPayLimitDialogFragment");
        assertTrue(visibleTexts(limit.getDialog().getWindow().getDecorView()).toString().contains("• 使用规则：全单九折"));
        limit.dismiss();

        confirm(pay);
        idleUntil(() -> top(activity) instanceof ChoosePayWayFragment && findText(screen(activity), "支付宝支付") != null);
        assertTrue(visibleTexts(screen(activity)).contains("实付:¥180.00"));
        // The row object is kept and read again later, because the stub server updates this same
        // object as the payment changes state.
        JsonObject first = host.server.store().table("orders").get(0);
        row(activity, "支付宝支付", R.id.root).performClick();
        top(activity).getView().findViewById(R.id.button).performClick();
        // Waits until the stub has recorded the Alipay attempt on the first order before checking
        // its status.
        idleUntil(() -> "Alipay".equals(Store.str(first, "bankPayWay")));
        // As the class comment states, the Alipay reply is "not paid", so the order stays at
        // status 1 (awaiting payment).
        assertEquals(1, Store.lng(first, "status", 0));
        activity.onBackPressed();
        // Going back from the pay-way page cancels the unpaid order, which moves it to status 3.
        idleUntil(() -> top(activity) instanceof FavorablePayFragment && Store.lng(first, "status", 0) == 3);

        pay.etAmount.setText("100");
        pay.checkBoxBalance.setChecked(true);
        // 100 at 90% is 90, and the 500 balance covers all of it, so 0.00 is left to pay.
        assertTrue(visibleTexts(screen(activity)).contains("实付款：¥0.00"));
        confirm(pay);
        idleUntil(() -> top(activity) instanceof ChoosePayWayFragment && findText(screen(activity), "消耗充值余额:¥90.00") != null);
        FragmentChoosePayWayBinding choose = binding(activity);
        // Paying from balance needs the pay password that setUp gave user 1.
        choose.etOmgPwd.setText("654321");
        choose.button.performClick();
        idleUntil(() -> top(activity) instanceof PaySuccessFragment);
        JsonObject second = host.server.store().table("orders").get(1);
        assertEquals(2, Store.lng(second, "status", 0));
        // compareTo is used instead of equals so that 90 and 90.00 count as the same amount
        // whatever their BigDecimal scale.
        assertEquals(0, second.get("payBalance").getAsBigDecimal().compareTo(java.math.BigDecimal.valueOf(90)));

        top(activity).getView().findViewById(R.id.button).performClick();
        idleUntil(() -> top(activity) instanceof OrderInfoFragment && findText(screen(activity), "商家不给优惠") != null);
        assertTrue(visibleTexts(screen(activity)).contains("充值余额支付：¥90.00"));
        findText(screen(activity), "意见反馈").performClick();
        idleUntil(() -> top(activity) instanceof FeedbackFragment);
        activity.onBackPressed();
        idleUntil(() -> top(activity) instanceof OrderInfoFragment);
        findText(screen(activity), "商家不给优惠").performClick();
        idleUntil(() -> top(activity) instanceof DiscountQuestionFragment);
        assertTrue(visibleTexts(screen(activity)).contains("商家未按约定给予优惠，可申请退款。"));
        findText(screen(activity), "申请退款").performClick();
        idleUntil(() -> top(activity) instanceof DiscountApplyRefundFragment && find(screen(activity), CheckBox.class) != null);
        // The first checkbox on the refund page is the reason "买多了/买错了" that the refund row is
        // later checked for.
        find(screen(activity), CheckBox.class).performClick();
        top(activity).getView().findViewById(R.id.button).performClick();
        // Waits through until(activity, …) for the refund detail page showing the submitted step.
        until(activity, () -> top(activity) instanceof RefundInfoFragment && findText(screen(activity), "提交退款申请") != null);
        // Status 6 is the refunding state named in the test's comment.
        assertEquals(6, Store.lng(second, "status", 0));
        assertEquals("买多了/买错了", Store.str(host.server.store().table("refunds").get(0), "reason"));
    }

    /**
     * 联盟商家买单：首页“联盟”进湄潭翠芽茶庄的店铺信息点买单，输入 100 元按九五折实付 95 元，确认后去支付
     */
    @Test
    public void anAllianceMerchantIsPaidFromItsShopInfo() throws Exception {
        // 运营把首页顶部的“联盟”图标设为打开联盟商家（openWay 7）
        host.server.store().find("adverts", 3103).addProperty("openWay", 7);
        // allianceShopPay returns once the alliance pay page shows the 9.50 discount.
        MainActivity activity = allianceShopPay("9.50折");
        FragmentAlliancePayBinding pay = binding(activity);
        pay.etAmount.setText("100");
        // 100 at 9.50 gives 100 × 0.95 = 95.00.
        assertTrue(visibleTexts(screen(activity)).toString(), visibleTexts(screen(activity)).contains("实付款：¥95.00"));
        pay.button.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> top(activity) instanceof ChoosePayWayFragment && findText(screen(activity), "实付:¥95.00") != null);
        JsonObject order = host.server.store().table("orders").get(0);
        // merchantId 102 is the alliance shop reached through the home entry, not the scanned
        // merchant 101.
        assertEquals(102, Store.lng(order, "merchantId", 0));
        assertEquals(1, Store.lng(order, "status", 0));
        // The favorable flag marks the order as paid through the discount flow.
        assertTrue(Store.bool(order, "favorable"));
    }

    /** 满减只按满了的整档减：老遵义火锅每满 100 减 10，消费 199.99 元只减 10 元 */
    @Test
    public void aFullReductionCountsOnlyWholeSteps() throws Exception {
        // Switches merchant 101 to "every 100 take off 10" before the app loads it.
        fullReduction(101);
        MainActivity activity = startSignedIn(host);
        scan(activity, host.server.baseUrl() + "#/fpPay/101");
        idleUntil(() -> top(activity) instanceof FavorablePayFragment && findText(screen(activity), "商家地址：贵州省遵义市汇川区上海路 8 号") != null);
        FragmentDiscountPayBinding pay = binding(activity);
        pay.etAmount.setText("199.99");
        // 199.99 holds one whole 100 (199.99 / 100 rounded down is 1), so only 10 comes off:
        // 199.99 − 10 = 189.99.
        assertTrue(visibleTexts(screen(activity)).toString(), visibleTexts(screen(activity)).containsAll(List.of("- ¥ 10", "实付款：¥189.99")));
    }

    /** 联盟商家的满减也只按整档减：湄潭翠芽茶庄每满 100 减 10，消费 199.99 元实付 189.99 元 */
    @Test
    public void anAllianceFullReductionCountsOnlyWholeSteps() throws Exception {
        fullReduction(102);
        host.server.store().find("adverts", 3103).addProperty("openWay", 7);
        // The pay page shows the full-reduction text instead of a discount, which confirms the
        // rule was picked up.
        MainActivity activity = allianceShopPay("每满100减10元");
        FragmentAlliancePayBinding pay = binding(activity);
        pay.etAmount.setText("199.99");
        // Same whole-step rule for the alliance page: one full step of 100 in 199.99, so 10 off.
        assertTrue(visibleTexts(screen(activity)).toString(), visibleTexts(screen(activity)).containsAll(List.of("- ¥ 10", "实付款：¥189.99")));
    }

    /** 联盟商家也能用运营商收益：300 元收益，100 元按九五折实付 95 元，用运营商收益付 50 元，实付款还剩 45 元 */
    @Test
    public void operatorRevenuePaysPartOfAnAllianceBill() throws Exception {
        // Writes the balance straight into the first pointAccounts row, the same field that the
        // account helper sets in other tests.
        host.server.store().table("pointAccounts").get(0).addProperty("storekeeperManagerIncomeBalance", 300);
        host.server.store().find("adverts", 3103).addProperty("openWay", 7);
        MainActivity activity = allianceShopPay("9.50折");
        FragmentAlliancePayBinding pay = binding(activity);
        pay.etAmount.setText("100");
        pay.checkBoxOperatorRevenue.setChecked(true);
        pay.etOperatorRevenue.setText("50");
        // 100 × 0.95 = 95, minus 50 of operator revenue, leaves 45.00.
        assertTrue(visibleTexts(screen(activity)).toString(), visibleTexts(screen(activity)).contains("实付款：¥45.00"));
    }

    /** 联盟 → 湄潭翠芽茶庄 → 买单，等付款页显示 offer */
    private MainActivity allianceShopPay(String offer) throws Exception {
        // Goes to the alliance shop by tapping visible texts, then waits for the given offer text
        // so callers know the merchant data has loaded.
        MainActivity activity = startSignedIn(host);
        tap(activity, "联盟");
        tap(activity, "湄潭翠芽茶庄");
        idleUntil(() -> top(activity) instanceof AllianceShopInfoFragment && findText(screen(activity), "湄潭明前翠芽，产地直供。") != null);
        top(activity).getView().findViewById(R.id.tvBuy).performClick();
        idleUntil(() -> top(activity) instanceof AllianceFavorablePayFragment && findText(screen(activity), offer) != null);
        return activity;
    }

    /** 运营把这家的优惠买单改成满减：每满 100 减 10 */
    private void fullReduction(long merchantId) {
        // Changes merchant 101's or 102's favorablePay object in place; type 1 selects full
        // reduction, with a step of 100 and 10 off per step.
        JsonObject fp = host.server.store().find("merchants", merchantId).getAsJsonObject("favorablePay");
        fp.addProperty("type", 1);
        fp.addProperty("fullReductionPrice", 100);
        fp.addProperty("fullReductionAmount", 10);
    }

    /**
     * 优惠的规则：不参与优惠的金额不打折，大于消费总额时不能付款；只限首单的优惠，付过这家的优惠买单后不可用；
     * 没在营业的商家只显示原因
     */
    @Test
    public void theDiscountLeavesOutTheUnfavorablePartAndFirstOrderOffersAndClosedMerchants() throws Exception {
        // 老遵义火锅的九折只限首单，用户已在这家付过一单优惠买单；湄潭翠芽茶庄今天已关门
        JsonObject merchant = host.server.store().find("merchants", 101);
        // Limits the discount to the first order; together with the paid row below, the offer is
        // shown as unavailable.
        merchant.getAsJsonObject("favorablePay").addProperty("forFirst", true);
        JsonObject paid = new JsonObject();
        paid.addProperty("userId", 1);
        paid.addProperty("merchantId", 101);
        paid.addProperty("type", 3);
        paid.addProperty("status", 2);
        paid.addProperty("favorable", true);
        // A paid favorable order for user 1 at merchant 101 counts as the earlier order that uses
        // up the first-order offer.
        host.server.store().insert("orders", paid);
        // businessStatus 1 is what the page shows as "商家已关门".
        host.server.store().find("merchants", 102).addProperty("businessStatus", 1);
        MainActivity activity = startSignedIn(host);

        scanAtHome(activity, host.server.baseUrl() + "#/fpPay/101");
        idleUntil(() -> top(activity) instanceof FavorablePayFragment && findText(screen(activity), "不可用[限平台首单]") != null);
        FragmentDiscountPayBinding pay = binding(activity);
        pay.etAmount.setText("200");
        pay.checkBox1.setChecked(true);
        pay.etException.setText("50");
        // With the offer unavailable, 200 is due in full even though 50 is marked as excluded from
        // the discount.
        assertTrue(visibleTexts(screen(activity)).contains("实付款：¥200.00"));
        pay.etException.setText("300");
        // An excluded amount of 300 is more than the 200 total, so payment is blocked.
        assertTrue(!pay.button.isEnabled());
        // Setting the earlier order to status 3, the state reached by the cancelled order in the
        // scan test, stops it from counting, so the next scan offers the first-order discount
        // again.
        paid.addProperty("status", 3);
        activity.onBackPressed();
        idleUntil(() -> top(activity) instanceof MainFragment);

        scan(activity, host.server.baseUrl() + "#/fpPay/101");
        idleUntil(() -> top(activity) instanceof FavorablePayFragment && findText(screen(activity), "商家地址：贵州省遵义市汇川区上海路 8 号") != null);
        FragmentDiscountPayBinding again = binding(activity);
        again.etAmount.setText("200");
        again.checkBox1.setChecked(true);
        again.etException.setText("50");
        // Only 200 − 50 = 150 is discounted at 90%, giving 15 off: 150 × 0.9 + 50 = 185.
        assertTrue(visibleTexts(screen(activity)).toString(), visibleTexts(screen(activity)).containsAll(List.of("- ¥ 15.00", "实付款：¥185.00")));
        activity.onBackPressed();
        idleUntil(() -> top(activity) instanceof MainFragment);

        scan(activity, host.server.baseUrl() + "#/fpPay/102");
        idleUntil(() -> top(activity) instanceof FavorablePayFragment && findText(screen(activity), "商家已关门") != null);
        // A closed merchant shows only the reason; the pay button's text is not on screen at all.
        assertTrue(findText(screen(activity), "确认付款") == null);
    }

    /** 用户有 300 元运营商收益：200 元按九折实付 180 元，勾选运营商收益付 100 元，实付款还剩 80 元 */
    @Test
    public void operatorRevenuePaysPartOfTheBill() throws Exception {
        host.server.store().table("pointAccounts").get(0).addProperty("storekeeperManagerIncomeBalance", 300);
        MainActivity activity = startSignedIn(host);
        scan(activity, host.server.baseUrl() + "#/fpPay/101");
        idleUntil(() -> top(activity) instanceof FavorablePayFragment && findText(screen(activity), "商家地址：贵州省遵义市汇川区上海路 8 号") != null);
        FragmentDiscountPayBinding pay = binding(activity);
        pay.etAmount.setText("200");
        pay.checkBoxOperatorRevenue.setChecked(true);
        pay.etOperatorRevenue.setText("100");
        // 200 × 0.9 = 180, minus 100 of operator revenue, leaves 80.00.
        assertTrue(visibleTexts(screen(activity)).toString(), visibleTexts(screen(activity)).contains("实付款：¥80.00"));
    }

    /** 付款结果页带着付款状态打开：标题是商家名 */
    @Test
    public void aPaymentResultOpensWithTheGivenPayStatus() throws Exception {
        MainActivity activity = startSignedIn(host);
        PayStatus status = new PayStatus();
        status.setMerchantName("老遵义火锅");
        Bundle args = new Bundle();
        // The result page reads its PayStatus from the arguments under the key "PayStatus".
        args.putSerializable("PayStatus", status);
        // Posting StartFragmentEvent on the default EventBus is how the running MainActivity is
        // asked to push the page.
        EventBus.getDefault().post(new StartFragmentEvent(DiscountPaySuccessFragment.newInstance(args)));
        idleUntil(() -> top(activity) instanceof DiscountPaySuccessFragment && findText(screen(activity), "老遵义火锅") != null);
    }

    /** 反馈页打开后留在屏上 */
    @Test
    public void theFeedbackScreenStaysOpen() throws Exception {
        MainActivity activity = startSignedIn(host);
        EventBus.getDefault().post(new StartFragmentEvent(DiscountFeedbackFragment.newInstance()));
        idleUntil(() -> top(activity) instanceof DiscountFeedbackFragment);
        // Settling after the page appears checks that nothing started during loading closes it
        // again.
        settle();
        assertTrue(top(activity) instanceof DiscountFeedbackFragment);
    }

    /** 首页右上角的扫码图标打开扫码页，扫到的是这段文字 */
    private static void scanAtHome(MainActivity activity, String code) {
        // Clearing earlier started activities makes the next one the scanner launched by the scan
        // icon.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.imgScan).performClick();
        ShadowActivity.IntentForResult scanning = shadowOf(activity).getNextStartedActivityForResult();
        // The scan result comes back to the activity as RESULT_OK with the code in the
        // "scan_result" extra.
        shadowOf(activity).receiveResult(scanning.intent, Activity.RESULT_OK, new Intent().putExtra("scan_result", code));
    }

    /** 点付款，在“确认向商家付款吗？”里点“确认付款” */
    private static void confirm(FragmentDiscountPayBinding pay) {
        pay.button.performClick();
        // The confirm dialog is read right after the click, so it must be shown within the click
        // itself.
        AlertDialog sure = (AlertDialog) ShadowDialog.getLatestDialog();
        sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
