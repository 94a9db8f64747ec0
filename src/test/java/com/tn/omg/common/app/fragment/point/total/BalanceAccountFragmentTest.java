/*
 * Checks the recharge bill and the me tab's totals after one order three days back, 100 of which
 * was paid from prepaid balance. The first part goes through the earnings summary to the recharge
 * bill. The second part finds the me tab's PersonMainFragment among the main page's child
 * fragments and clicks its rows directly. open() and personMain() exist for that second part.
 */
package com.tn.omg.common.app.fragment.point.total;

import static com.tn.omg.common.AppHost.assertShows;
import static com.tn.omg.common.AppHost.back;
import static com.tn.omg.common.AppHost.tap;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.app.fragment.point.PointScreens.DAY;
import static com.tn.omg.common.app.fragment.point.PointScreens.await;
import static com.tn.omg.common.app.fragment.point.PointScreens.openMe;
import static com.tn.omg.common.app.fragment.point.PointScreens.paidOrder;
import static com.tn.omg.common.app.fragment.point.PointScreens.tapId;

import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.account.PersonMainFragment;
import com.tn.omg.common.app.fragment.point.rebate.EarningsMainFragment;
import com.tn.omg.stub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 总账各项：总账 → 充值账单（余额账户）；我的 → 可提现点米明细、昨日收益、未到账收益
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, qualifiers = "w360dp-h1200dp")
public class BalanceAccountFragmentTest {
    private AppHost host;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        ShadowAMapLocationClient.setCity("遵义市", 27.72, 106.92, "贵州省遵义市汇川区");
        host = new AppHost();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /** 三天前用户 1 在老遵义火锅消费 1000，其中 100 用预存款付 */
    @Test
    public void balanceAccountAndTheTotalsOfTheMeTab() throws Exception {
        Store store = host.server.store();
        // Only the 100 paid by balance should appear as a recharge bill entry.
        paidOrder(store, 1, 101, "老遵义火锅", 1000, System.currentTimeMillis() - 3 * DAY).addProperty("payBalance", 100);

        activity = openMe(host, "13800000001", "店长累计总资产");
        // 用预存款付的 100 记在充值账单里
        tapId(activity, R.id.ll_point);
        await(activity, EarningsMainFragment.class, "充值账单");
        tap(activity, "充值账单");
        await(activity, BalanceAccountFragment.class, "支付");
        assertShows(activity, "充值账单明细", "100");
        back(activity);
        // Two backs leave the recharge bill and the earnings summary, returning to the main page
        // that hosts the me tab.
        back(activity);

        // 我的页的几项总账（这几行的点击由我的页的 onClick 处理）：
        // 三天的折返 30 按 60% / 30% 分成可提现、不可提现，加运营送的 20、平台股份的 10
        PersonMainFragment me = personMain();
        // Withdrawable is 30 × 60% = 18, plus the gift of 20 and the platform share of 10: 48.
        // Non-withdrawable is 30 × 30% = 9. The total is 48 + 9 = 57.
        open(me, R.id.ll_point1, CarryPointFragment.class, "可提现可消费");
        assertShows(activity, "57.00", "9.00", "48.00");
        back(activity);
        // Yesterday's rebate is one day's 10 of the 1000 × 5% rebate.
        open(me, R.id.ll_point2, YesterdayIncomeTotalFragment.class, "昨日到账消费折返收益");
        assertShows(activity, "10.00");
        back(activity);
        // Two of the five days, 20, are not yet paid.
        open(me, R.id.ll_point6, IncomeUnRewardTotalFragment.class, "未到账消费折返收益");
        assertShows(activity, "20.00");
    }

    /**
     * Clicks a row on the me tab's own view rather than on the screen's top view, since the rows
     * belong to that child fragment, then waits for the given page to show the text.
     */
    private void open(PersonMainFragment me, int row, Class<?> page, String text) throws Exception {
        me.getView().findViewById(row).performClick();
        await(activity, page, text);
    }

    /** 我的（主页面的一页） */
    private PersonMainFragment personMain() {
        // The me tab is a child fragment of the main page on top, so it is searched there. Finding
        // none fails the test with an AssertionError.
        for (android.support.v4.app.Fragment f : top(activity).getChildFragmentManager().getFragments()) {
            if (f instanceof PersonMainFragment) {
                return (PersonMainFragment) f;
            }
        }
        throw new AssertionError("no PersonMainFragment");
    }
}
