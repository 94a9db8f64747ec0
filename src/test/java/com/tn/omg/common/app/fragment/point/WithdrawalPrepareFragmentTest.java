/*
 * Drives the withdrawal screens end to end against an in-process stub server, using the "me" tab,
 * the withdrawal main page, the plain, no-charge and storekeeper-income prepare pages, the confirm
 * dialogs and the detail and record pages. Each test first seeds a Store through arrange() or by
 * hand, then opens the app signed in and walks the screens. It checks both what is shown and the
 * rows the server wrote to the "withdrawals" table. withdraw() fills the amount and pay password
 * and waits for a new confirm dialog, so the tests pass amounts through it rather than typing
 * directly.
 */
package com.tn.omg.common.app.fragment.point;

import static com.tn.omg.common.AppHost.assertShows;
import static com.tn.omg.common.AppHost.back;
import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.tap;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.point.PointScreens.DAY;
import static com.tn.omg.common.app.fragment.point.PointScreens.await;
import static com.tn.omg.common.app.fragment.point.PointScreens.member;
import static com.tn.omg.common.app.fragment.point.PointScreens.openMe;
import static com.tn.omg.common.app.fragment.point.PointScreens.paidOrder;
import static com.tn.omg.common.app.fragment.point.PointScreens.tapId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.point.rebate.EarningsMainFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.stub.Store;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * 提现：我的 → 提现 → 普通提现（填金额和支付密码，确认手续费）→ 提现详情；提现记录；无手续费提现
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, qualifiers = "w360dp-h1200dp")
public class WithdrawalPrepareFragmentTest {
    /**
     * Created fresh before each test and stopped after it, so no stub-server state or started
     * activity leaks between tests.
     */
    private AppHost host;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // The location shadow is given a fixed city before the host starts, so any location lookup
        // made while the app launches sees the same place in every run.
        ShadowAMapLocationClient.setCity("遵义市", 27.72, 106.92, "贵州省遵义市汇川区");
        host = new AppHost();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /**
     * 用户 1 早先设了支付密码、绑了工商银行卡；推荐的小李两天前消费 1200（推荐收益 120），
     * 种子里运营另送了 20；万达店（店面股份）两天前有订单
     */
    @Test
    public void withdrawPointsAndNoChargePointsAndSeeTheRecords() throws Exception {
        // arrange() must run before openMe, so the balances the me tab loads already include the
        // seeded card, orders and pay password.
        Store store = arrange();
        activity = openMe(host, "13800000001", "店长累计总资产");
        tapId(activity, R.id.ll_withdraw);
        // 可提现：推荐收益 1200 × 10% + 5000 × 10% 加运营送的 20；无手续费的是店面股份 5000 × 10% × 2/10
        await(activity, WithdrawalMainFragment.class, "640.00");
        // The no-charge balance 100 is the shop-share income: 5000 × 10% × 2/10.
        assertShows(activity, "100.00");

        // 普通提现 100：确认 1% 手续费，提现详情
        tapId(activity, R.id.ll_point);
        // The seeded card number appears only once the prepare page has loaded the default bank
        // card, so waiting for it means the page's data has arrived.
        await(activity, WithdrawalPrepareFragment.class, "6222020000001234");
        assertShows(activity, "中国工商银行", "640.00");
        withdraw("100");
        // withdraw() has already waited for a new showing dialog, so the latest dialog here is the
        // fee confirmation.
        Dialog fee = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(fee.getWindow().getDecorView()).contains("手续费:1.00米"));
        findText(fee.getWindow().getDecorView(), "确定").performClick();
        // The server writes the row asynchronously after the confirm tap, so the test idles until
        // the table is non-empty before reading it.
        idleUntil(() -> !store.table("withdrawals").isEmpty());
        JsonObject first = store.table("withdrawals").get(0);
        // The real amount is the amount minus the 1% fee: 100 − 1.00 = 99.
        assertEquals(99.0, first.get("realAmount").getAsDouble(), 0.001);
        await(activity, WithdrawalInfoFragment.class, first.get("withdrawalNo").getAsString());
        assertShows(activity, "申请中", "天呐推荐官");
        // Two backs leave the detail and prepare pages. The main page then shows 640 − 100 = 540,
        // which proves the balance was reloaded.
        back(activity);
        back(activity);
        await(activity, WithdrawalMainFragment.class, "540.00");

        // 无手续费提现 100
        tapId(activity, R.id.ll_pointNoCharge_parent);
        await(activity, WithdrawalNoChargePrepareFragment.class, "6222020000001234");
        assertShows(activity, "100.00");
        withdraw("100");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The second withdrawal is the only new row, so it is at index 1 once the size reaches 2.
        idleUntil(() -> store.table("withdrawals").size() == 2);
        JsonObject second = store.table("withdrawals").get(1);
        // pointType 1 marks this row as a no-charge withdrawal. The record list checked later must
        // leave it out.
        assertEquals(1, second.get("pointType").getAsInt());
        await(activity, WithdrawalInfoFragment.class, second.get("withdrawalNo").getAsString());
        assertShows(activity, "申请免手续费积分提现", "99");
        // Three backs leave the detail, the no-charge prepare page and the withdrawal main page,
        // returning to the me tab so ll_point can be tapped there.
        back(activity);
        back(activity);
        back(activity);

        // 提现记录（积分提现）：普通提现的那一笔，点开是它的详情
        tapId(activity, R.id.ll_point);
        await(activity, EarningsMainFragment.class, "提现记录");
        tap(activity, "提现记录");
        String no = "订单号：" + first.get("withdrawalNo").getAsString();
        await(activity, WithdrawalRecordManageFragment.class, no);
        // The record list must show the plain withdrawal's number and not the no-charge one's, so
        // the list is filtered by point type.
        assertTrue(visibleTexts(screen(activity)).stream().noneMatch(t -> t.equals("订单号：" + second.get("withdrawalNo").getAsString())));
        tap(activity, no);
        await(activity, WithdrawalInfoFragment.class, first.get("withdrawalNo").getAsString());
    }

    /** 提现金额须是 100 的整数倍（不发请求）；支付密码不对时后台不记提现，余额不变 */
    @Test
    public void aWithdrawalNeedsWholeHundredsAndTheRightPayPassword() throws Exception {
        Store store = arrange();
        activity = openMe(host, "13800000001", "店长累计总资产");
        tapId(activity, R.id.ll_withdraw);
        await(activity, WithdrawalMainFragment.class, "640.00");
        tapId(activity, R.id.ll_point);
        await(activity, WithdrawalPrepareFragment.class, "6222020000001234");

        // The dialog that is latest before submitting is kept so the test can check that
        // validation failures open no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        ((EditText) top(activity).getView().findViewById(R.id.et_omg_money)).setText("150");
        ((EditText) top(activity).getView().findViewById(R.id.et_omg_pwd)).setText("654321");
        tapId(activity, R.id.submit_button);
        // 150 is not a multiple of 100. The page rejects it with a message and sends no request,
        // so no confirm dialog appears.
        idleUntil(() -> findText(screen(activity), "只能提100的整数倍") != null);
        assertTrue(ShadowDialog.getLatestDialog() == before);

        ((EditText) top(activity).getView().findViewById(R.id.et_omg_money)).setText("100");
        ((EditText) top(activity).getView().findViewById(R.id.et_omg_pwd)).setText("111111");
        tapId(activity, R.id.submit_button);
        // Unlike the 150 case, 100 passes local checks, so a confirm dialog opens. The wrong
        // password is only caught by the server after "确定".
        idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        idleUntil(() -> findText(screen(activity), "支付密码错误") != null);
        // After the server refuses the password, the app stays on the prepare page, writes no
        // withdrawal row and leaves the balance at 640.
        assertTrue(top(activity) instanceof WithdrawalPrepareFragment);
        assertTrue(store.table("withdrawals").isEmpty());
        assertShows(activity, "640.00");
    }

    /**
     * 运营另送的改为 220（可提现共 840，其中推荐收益 620），设了 20% 代扣税：超过 840 的不提交、不弹确认框；
     * 确认框先列税、再列 1% 手续费，取消后改提金额时都按这次的金额重算，后台按应用算的这两项记实际到账
     */
    @Test
    public void moreThanTheBalanceIsRefusedAndTaxAndFeeFollowEachAmount() throws Exception {
        Store store = arrange();
        // Raising the gift from 20 to 220 makes the withdrawable total 120 + 500 + 220 = 840.
        store.find("pointGifts", 1).addProperty("canCarryPoint", 220);
        // A 20% withholding tax rate makes the confirm dialog list the tax line above the fee
        // line.
        store.table("withdrawSettings").get(0).addProperty("withholdingTaxRate", 20);
        activity = openMe(host, "13800000001", "店长累计总资产");
        tapId(activity, R.id.ll_withdraw);
        await(activity, WithdrawalMainFragment.class, "840.00");
        tapId(activity, R.id.ll_point);
        await(activity, WithdrawalPrepareFragment.class, "6222020000001234");

        Dialog before = ShadowDialog.getLatestDialog();
        ((EditText) top(activity).getView().findViewById(R.id.et_omg_money)).setText("900");
        ((EditText) top(activity).getView().findViewById(R.id.et_omg_pwd)).setText("654321");
        tapId(activity, R.id.submit_button);
        idleUntil(() -> findText(screen(activity), "可提现积分不足！") != null);
        // 900 exceeds 840, so the page shows the shortage message and opens no dialog.
        assertTrue(ShadowDialog.getLatestDialog() == before);

        // 提 700：推荐收益 620 和其余 80 各按 1%，手续费 7；税 140
        withdraw("700");
        // For 700 the tax is 700 × 20% = 140. The fee is 1% of the 620 recommend-income part plus
        // 1% of the remaining 80: 6.20 + 0.80 = 7.00.
        View first = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(visibleTexts(first).toString(), visibleTexts(first).contains("代扣税费:140.0米\n手续费:7.00米"));
        // Cancelling must not keep the previous amount's split. The next dialog is checked for
        // values computed from 100 alone.
        findText(first, "取消").performClick();
        // 改提 100（都在推荐收益里）：不带上次那 80 的手续费，也不带上次的提示
        withdraw("100");
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // 100 lies entirely in recommend income, so tax is 20 and the fee is 1.00. No extra fee
        // line for the 80 from the cancelled attempt may appear.
        assertTrue(visibleTexts(confirm).toString(), visibleTexts(confirm).contains("代扣税费:20.0米\n手续费:1.00米"));
        findText(confirm, "确定").performClick();
        idleUntil(() -> !store.table("withdrawals").isEmpty());
        JsonObject w = store.table("withdrawals").get(0);
        assertEquals(20.0, w.get("withholdingTax").getAsDouble(), 0.001);
        // The server stores the tax and fee the app computed: 100 − 20 − 1 = 79.
        assertEquals(79.0, w.get("realAmount").getAsDouble(), 0.001);
    }

    /** 只提了推荐收益的一笔（没有点米金额、手续费 0、没有推荐收益手续费）：详情照常显示金额 */
    @Test
    public void aRecommendIncomeOnlyWithdrawalShowsItsDetail() throws Exception {
        // No arrange() here: the test builds the withdrawal row by hand, so no card, orders or pay
        // password are needed.
        activity = openMe(host, "13800000001");
        JsonObject w = new JsonObject();
        w.addProperty("userId", 1);
        w.addProperty("withdrawalNo", "TX0001");
        w.addProperty("status", 0);
        w.addProperty("amountRecommendIncome", 120);
        w.addProperty("poundage", 0);
        w.addProperty("withholdingTax", 0);
        w.addProperty("realAmount", 120);
        // An empty bank-card object keeps the detail page from getting a missing field while
        // leaving the card fields blank.
        w.add("pointBankCard", new JsonObject());
        host.server.store().insert("withdrawals", w);
        Bundle args = new Bundle();
        // The id is read from w after insert, relying on the store's insert to write the new id
        // into this object. The "bank_card" key is the argument the detail page reads the
        // withdrawal id from.
        args.putLong("bank_card", w.get("id").getAsLong());
        // Posting a StartFragmentEvent pushes the detail page directly, skipping the navigation
        // that would need a real withdrawal.
        EventBus.getDefault().post(new StartFragmentEvent(WithdrawalInfoFragment.newInstance(args)));
        await(activity, WithdrawalInfoFragment.class, "TX0001");
        // Although the point amount and both fees are zero or absent, the detail still shows
        // status and the 120 recommend income.
        assertShows(activity, "申请中", "120");
    }

    /** 店长收益提现，费率 0.333%：取消后再提，确认框只列一次手续费，且就是记下的 0.34 */
    @Test
    public void storekeeperIncomeFeeConfirmedIsTheFeeCharged() throws Exception {
        Store store = arrange();
        JsonObject account = new JsonObject();
        account.addProperty("userId", 1);
        account.addProperty("storekeeperManagerIncomeBalance", 500);
        // A points account with 500 storekeeper-manager income gives the storekeeper prepare page
        // a balance to withdraw from.
        store.insert("pointAccounts", account);
        // A 0.333% rate on 100 gives 0.333. The test expects 0.34, so the fee is rounded up to the
        // next cent, not to the nearest.
        store.table("withdrawSettings").get(0).addProperty("poundageStorekeeperManagerIncome", 0.333);
        activity = openMe(host, "13800000001");
        EventBus.getDefault().post(new StartFragmentEvent(WithdrawalStorekeeperIncomePrepareFragment.newInstance()));
        await(activity, WithdrawalStorekeeperIncomePrepareFragment.class, "6222020000001234");
        withdraw("100");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        withdraw("100");
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // After a cancel and a second submit, the dialog must list the fee once and with the same
        // rounded value.
        assertTrue(visibleTexts(confirm).toString(), visibleTexts(confirm).contains("手续费:0.34米"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> !store.table("withdrawals").isEmpty());
        // The stored fee must equal the 0.34 the user confirmed, not the unrounded 0.333.
        assertEquals(0.34, store.table("withdrawals").get(0).get("poundageStorekeeperManagerIncome").getAsDouble(), 0.001);
    }

    /**
     * 用户 1 早先设了支付密码、绑了工商银行卡；推荐的小李两天前消费 1200（推荐收益 120）和 5000（在万达店，
     * 用户 1 有店面股份）
     */
    private Store arrange() {
        // The store is the live stub-server store, so these changes are visible to the app's
        // requests.
        Store store = host.server.store();
        store.user(1).payPassword = "654321";
        JsonObject bank = new JsonObject();
        bank.addProperty("name", "中国工商银行");
        JsonObject card = new JsonObject();
        card.addProperty("userId", 1);
        card.addProperty("account", "6222020000001234");
        card.addProperty("name", "天呐推荐官");
        card.addProperty("bankName", "中国工商银行");
        card.addProperty("cardType", "借记卡");
        card.add("bank", bank);
        card.addProperty("validated", true);
        card.addProperty("isDefault", true);
        card.addProperty("deleted", false);
        store.insert("bankCards", card);
        member(store, 2, "小李", "TN1");
        // Two days ago leaves both orders far enough back that their rebate, recommend and share
        // income count toward the withdrawable balance the tests expect.
        long paid = System.currentTimeMillis() - 2 * DAY;
        paidOrder(store, 2, 103, "筑城羊肉粉", 1200, paid);
        paidOrder(store, 2, 104, "老遵义火锅（万达店）", 5000, paid);

        return store;
    }

    /** 填金额和支付密码，点提交，等确认框 */
    private void withdraw(String amount) throws Exception {
        // The current latest dialog is kept so the wait below ends only on a dialog opened by this
        // submit, not on a cancelled earlier one.
        Dialog before = ShadowDialog.getLatestDialog();
        ((EditText) top(activity).getView().findViewById(R.id.et_omg_money)).setText(amount);
        ((EditText) top(activity).getView().findViewById(R.id.et_omg_pwd)).setText("654321");
        tapId(activity, R.id.submit_button);
        // Both conditions are needed: a new dialog object, and that it is actually showing.
        idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
    }
}
