/*
 * Two Robolectric flows over club cards for the test user, signed in and located in Zunyi. The
 * first opens mine → cards, taps the "老遵义火锅" card, and checks the card number and balance. It
 * opens the pay-code page, checks the code image, and checks that the stub stored one pay code for
 * card 9001, then backs out and opens the expense calendar, waiting for its entries. The second
 * opens the pay-code page, sets card 9001's balance to 0 in the stub store, and refreshes,
 * expecting the spinner to be gone and a short-balance message to show.
 */
package com.tn.omg.common.app.fragment.account;

import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.settle;
import static com.tn.omg.common.AppHost.tap;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.account.AccountScreens.hostInZunyi;
import static com.tn.omg.common.app.fragment.account.AccountScreens.openMine;
import static com.tn.omg.common.app.fragment.account.AccountScreens.page;
import static com.tn.omg.common.app.fragment.account.AccountScreens.person;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tn.omg.common.AppHost;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.databinding.FragmentClubCardBinding;
import com.tn.omg.common.databinding.FragmentClubCardInfoBinding;
import com.tn.omg.common.databinding.FragmentClubCardQrCodeBinding;
import com.tn.omg.stub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * 会员卡：我的 → 会员卡列表 → 详情（余额、卡号）→ 会员码（出码，商家未扫）→ 消费记录
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class ClubCardListFragmentTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = hostInZunyi();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void cardInfoPayCodeAndExpenseCalendar() throws Exception {
        MainActivity activity = host.startToMain();
        openMine(activity);
        person(activity).tvBusinessCard.performClick();
        FragmentClubCardBinding list = page(activity, ClubCardListFragment.class);
        tap(activity, "老遵义火锅");

        FragmentClubCardInfoBinding info = page(activity, ClubCardInfoFragment.class);
        assertEquals("VIP1010001", info.tvCardValue.getText().toString());
        // Only the leading digits of the balance are checked, so its decimal formatting does not
        // matter.
        assertTrue(info.tvBalanceValue.getText().toString().startsWith("450"));

        // 会员码：出一张码，商家还没扫
        info.ivCode.performClick();
        FragmentClubCardQrCodeBinding code = page(activity, ClubCardQrCodeFragment.class);
        assertEquals(View.VISIBLE, code.btnSurePay.getVisibility());
        assertTrue(code.ivClubCardCode.getDrawable() != null);
        // Store.lng returns -1 when a code has no cardId, so only codes for card 9001 are counted,
        // and exactly one is expected after the page opens.
        assertEquals(1, host.server.store().where("payCodes", c -> Store.lng(c, "cardId", -1) == 9001).size());
        // Going back returns to the card info page, which page waits for below.
        activity.onBackPressed();

        // 消费记录
        info = page(activity, ClubCardInfoFragment.class);
        info.tvExpenseCalendar.performClick();
        page(activity, ExpenseCalendarFragment.class);
        // The wait needs some visible text containing "30" before the check for a text containing
        // "20" runs against the same screen.
        idleUntil(() -> visibleTexts(screen(activity)).stream().anyMatch(t -> t.contains("30")));
        List<String> texts = visibleTexts(screen(activity));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("20")));
    }

    /** 会员码页开着时卡上的余额用完了，刷新：提示余额不足，不再转圈 */
    @Test
    public void refreshingThePayCodeOfAnEmptiedCardSaysTheBalanceIsShort() throws Exception {
        MainActivity activity = host.startToMain();
        openMine(activity);
        person(activity).tvBusinessCard.performClick();
        page(activity, ClubCardListFragment.class);
        tap(activity, "老遵义火锅");
        // The type witness is needed because the result is not assigned, so T cannot be inferred
        // from an assignment target.
        AccountScreens.<FragmentClubCardInfoBinding>page(activity, ClubCardInfoFragment.class).ivCode.performClick();
        FragmentClubCardQrCodeBinding code = page(activity, ClubCardQrCodeFragment.class);

        // The balance is changed in the stub store while the code page is open, so the refresh
        // sees the emptied card.
        host.server.store().find("clubCards", 9001).addProperty("balance", 0);
        code.tvRefresh.performClick();
        // settle lets the refresh request and the view update finish before the spinner and
        // message are checked.
        settle();
        assertEquals(View.GONE, code.loading.getVisibility());
        assertEquals("会员卡余额不足", code.tvState.getText().toString());
    }
}
