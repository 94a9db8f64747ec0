/*
 * Checks that the first step of adding a bank card stores nothing when the input is wrong. The
 * three cases are a missing holder name, a card number that is too short, and a number the server
 * cannot map to a listed bank. After each click the test waits for the hint text, settles, and
 * checks that the bankCards table is still empty. The list screen is reached through
 * BankCardFragmentTest's shared navigation helper.
 */
package com.tn.omg.common.app.fragment.bank;

import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.settle;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.account.AccountScreens.hostInZunyi;
import static com.tn.omg.common.app.fragment.account.AccountScreens.page;
import static org.junit.Assert.assertTrue;

import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.databinding.FragmentBankAddBinding;
import com.tn.omg.common.databinding.FragmentRecyclerNorefreshBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 添加银行卡第一步：姓名、卡号不合要求时提示，不提交；后台认不出卡的银行时显示它的话，留在本页，不记下卡
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class AddBankFragmentTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = hostInZunyi();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /** 点下一步，等提示出现 */
    private static void nextAndSee(MainActivity activity, FragmentBankAddBinding add, String hint) throws Exception {
        // The hint only has to appear somewhere among the visible texts on screen.
        add.button.performClick();
        idleUntil(() -> visibleTexts(screen(activity)).contains(hint));
    }

    @Test
    public void aMissingNameABadNumberOrAnUnknownBankAddsNoCard() throws Exception {
        MainActivity activity = host.startToMain();
        FragmentRecyclerNorefreshBinding list = BankCardFragmentTest.openBankCards(activity);
        list.includeToolbar.toolbar.getMenu().performIdentifierAction(R.id.action_add, 0);
        FragmentBankAddBinding add = page(activity, AddBankFragment.class);

        // The name is left empty while the number has a valid length, so only the name check can
        // fail.
        add.etAccount.setText("6222021234567890123");
        nextAndSee(activity, add, "请输入持卡人姓名");
        // 卡号 15 到 19 位
        add.etName.setText("天呐推荐官");
        // 14 digits, one below the lower bound.
        add.etAccount.setText("62220212345678");
        nextAndSee(activity, add, "请输入正确卡号");
        // Lets any request started by the click finish before the table is checked.
        settle();
        assertTrue(host.server.store().table("bankCards").isEmpty());

        // 卡号长度对，但不是收录的银行
        add.etAccount.setText("6228001234567890");
        nextAndSee(activity, add, "天呐平台还没有收录此银行，请换张卡试试");
        settle();
        // After the server refuses, the app stays on the add page.
        assertTrue(top(activity) instanceof AddBankFragment);
        assertTrue(host.server.store().table("bankCards").isEmpty());
    }
}
