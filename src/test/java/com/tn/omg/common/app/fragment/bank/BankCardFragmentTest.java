/*
 * Adds, selects and deletes bank cards through the withdrawal screens, checking the server store
 * after each step. The shared navigation helper reaches the card list through the empty-card
 * entry, and addCard runs the three-page flow of name and number, phone, then SMS code, reading
 * the code back from the server. The `first` and `second` objects are live store records, so the
 * default flag can be re-read from them after the app changes it.
 */
package com.tn.omg.common.app.fragment.bank;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.settle;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.app.fragment.account.AccountScreens.hostInZunyi;
import static com.tn.omg.common.app.fragment.account.AccountScreens.openMine;
import static com.tn.omg.common.app.fragment.account.AccountScreens.page;
import static com.tn.omg.common.app.fragment.account.AccountScreens.person;
import static com.tn.omg.common.app.fragment.account.AccountScreens.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.point.WithdrawalMainFragment;
import com.tn.omg.common.app.fragment.point.WithdrawalPrepareFragment;
import com.tn.omg.common.databinding.FragmentBankAddBinding;
import com.tn.omg.common.databinding.FragmentBankAddPhoneBinding;
import com.tn.omg.common.databinding.FragmentCheckBankPhoneBinding;
import com.tn.omg.common.databinding.FragmentRecyclerNorefreshBinding;
import com.tn.omg.common.databinding.FragmentWithdrawalMainBinding;
import com.tn.omg.common.databinding.FragmentWithdrawalPrepareBinding;
import com.tn.omg.stub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * 银行卡：我的 → 提现 → 积分提现 → 银行卡列表；添加（支持的银行、卡号、预留手机、短信验证），第二张设为默认，删除
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class BankCardFragmentTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = hostInZunyi();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    private List<JsonObject> cards() {
        // Counts only user 1's cards that are validated and not flagged deleted, so a card marked
        // deleted but still in the table no longer counts.
        return host.server.store().where("bankCards", c -> Store.lng(c, "userId", -1) == 1
                && Store.bool(c, "validated") && !Store.bool(c, "deleted"));
    }

    /** 我的 → 提现 → 点米提现 → 还没有银行卡 → 银行卡列表 */
    static FragmentRecyclerNorefreshBinding openBankCards(MainActivity activity) throws Exception {
        openMine(activity);
        person(activity).llWithdraw.performClick();
        FragmentWithdrawalMainBinding withdrawal = page(activity, WithdrawalMainFragment.class);
        withdrawal.llPoint.performClick();
        FragmentWithdrawalPrepareBinding prepare = page(activity, WithdrawalPrepareFragment.class);
        // This entry is the one shown while the user has no card.
        prepare.rlNoCard.performClick();
        FragmentRecyclerNorefreshBinding list = page(activity, BankCardFragment.class);
        return list;
    }

    /** 列表页右上角“添加”：姓名、卡号 → 预留手机 → 短信验证码 */
    private void addCard(MainActivity activity, FragmentRecyclerNorefreshBinding list, String account) throws Exception {
        list.includeToolbar.toolbar.getMenu().performIdentifierAction(R.id.action_add, 0);
        FragmentBankAddBinding add = page(activity, AddBankFragment.class);
        // The supported-bank hint must match exactly.
        assertEquals("目前支持中国工商银行,中国建设银行,中国农业银行", add.tvBank.getText().toString());
        add.etName.setText("天呐推荐官");
        add.etAccount.setText(account);
        add.button.performClick();
        FragmentBankAddPhoneBinding phone = page(activity, AddBankPhoneFragment.class);
        phone.etPhone.setText("13800000001");
        phone.button.performClick();
        FragmentCheckBankPhoneBinding check = page(activity, CheckBankPhoneFragment.class);
        check.btnCode.performClick();
        // settle lets the SMS request reach the server before the code is read back.
        settle();
        check.etCode.setText(host.server.lastSmsCode("13800000001"));
        check.btnNext.performClick();
        // Waits until the app is back on the list and the server no longer holds a code for this
        // phone, so the next addCard asks for a fresh one.
        idleUntil(() -> top(activity) instanceof BankCardFragment && host.server.lastSmsCode("13800000001") == null);
    }

    @Test
    public void addVerifySetDefaultAndDeleteCards() throws Exception {
        MainActivity activity = host.startToMain();
        FragmentRecyclerNorefreshBinding list = openBankCards(activity);

        // 19 digits; the server maps this number to the first listed bank.
        addCard(activity, list, "6222021234567890123");
        list = page(activity, BankCardFragment.class);
        rowOf(list.recyclerView, "6222021234567890123");
        assertEquals(1, cards().size());
        JsonObject first = cards().get(0);
        assertEquals("中国工商银行", Store.str(first, "bankName"));
        // The first card becomes the default.
        assertTrue(Store.bool(first, "isDefault"));

        // 第二张（建设银行），点它设为默认，回到提现页
        addCard(activity, list, "6217001234567890");
        list = page(activity, BankCardFragment.class);
        // Tapping a row selects the card and returns to the withdrawal page.
        rowOf(list.recyclerView, "6217001234567890").performClick();
        FragmentWithdrawalPrepareBinding prepare = page(activity, WithdrawalPrepareFragment.class);
        // Index 1 relies on the store keeping insertion order.
        JsonObject second = cards().get(1);
        assertTrue(Store.bool(second, "isDefault"));
        // `first` is the live record, so this shows the default moved away from it.
        assertFalse(Store.bool(first, "isDefault"));

        // 提现页点银行卡，删除第一张
        prepare.llHasCard.performClick();
        list = page(activity, BankCardFragment.class);
        rowOf(list.recyclerView, "6222021234567890123").findViewById(R.id.tv_delete).performClick();
        // The store count is checked after settle, but the row's removal is awaited separately
        // because the list refreshes asynchronously.
        settle();
        assertEquals(1, cards().size());
        // A local copy that the lambda can capture.
        FragmentRecyclerNorefreshBinding shown = list;
        idleUntil(() -> findText(shown.recyclerView, "6222021234567890123") == null);
    }
}
