/*
 * Checks the rebate income pages reached from the earnings summary against paid orders seeded two
 * or more days back. rebateIncomeByDayAndByConfig traces two rebate configs through the summary,
 * the rebate main page, each of its four total rows and the instalment page. The second test
 * removes every config but id 2 and expects the summary row to skip the rebate main page.
 */
package com.tn.omg.common.app.fragment.point.rebate;

import static com.tn.omg.common.AppHost.assertShows;
import static com.tn.omg.common.AppHost.back;
import static com.tn.omg.common.AppHost.idleUntil;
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
import com.tn.omg.stub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 折返收益：总账 → 折返收益总账 → 昨日到账、未到账、累计总额、累计已到账；分期折返的收益
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, qualifiers = "w360dp-h1200dp")
public class EarningsMainFragmentTest {
    /**
     * A new host per test keeps each test's seeded orders out of the other.
     */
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

    /**
     * 三天前消费 1000 进 5% 折返（分 5 天），四天前消费 200 进 30% 的分期折返（分 10 天）
     */
    @Test
    public void rebateIncomeByDayAndByConfig() throws Exception {
        Store store = host.server.store();
        long now = System.currentTimeMillis();
        // 1000 at the default 5% config gives a rebate of 50 over 5 days, 10 a day. Three days
        // have passed, so 30 has been paid and 20 is pending.
        paidOrder(store, 1, 101, "老遵义火锅", 1000, now - 3 * DAY);
        // Config id 2 is the 30% one: 200 × 30% = 60 over 10 days, 6 a day. After four days 24 has
        // been paid and 36 is pending.
        paidOrder(store, 1, 104, "老遵义火锅（万达店）", 200, now - 4 * DAY).addProperty("rewardConfigId", 2);

        activity = openMe(host, "13800000001", "店长累计总资产");
        tapId(activity, R.id.ll_point);
        await(activity, EarningsMainFragment.class, "其他收益");
        // 折返资金收益：两笔可折返的合计 50 + 60
        assertShows(activity, "总账", "110.00");

        // 每天发一份：5% 的每天 10，30% 的每天 6
        tapId(activity, R.id.rl_rebate);
        await(activity, RebateMainFragment.class, "30%折返收益");
        // Yesterday 10 + 6 = 16, pending 20 + 36 = 56, total 50 + 60 = 110, received 30 + 24 = 54.
        assertShows(activity, "折返收益总账", "16", "56", "110", "54", "5%折返收益", "30", "24");
        String[][] rows = {{"昨日到账", "16"}, {"未到账", "56"}, {"累计折返收益总额", "110"}, {"累计已到账", "54"}};
        for (String[] row : rows) {
            tap(activity, row[0]);
            // Each row may open a different page class, so the test waits for the top to change
            // and then waits on whatever class is now on top.
            idleUntil(() -> !(top(activity) instanceof RebateMainFragment));
            await(activity, top(activity).getClass(), "进入折返数据");
            assertShows(activity, row[1]);
            back(activity);
        }

        // 分期折返：200 × 30% = 60，分 10 天，已发 4 天
        tap(activity, "30%折返收益");
        await(activity, InstallmentRebateIncomeFragment.class, "累计已到账");
        assertShows(activity, "总收益", "60.00", "6.00", "36.00", "24.00");
    }

    /** 运营只留一个 30% 的折返配置时，总账的折返收益直接进它的分期收益 */
    @Test
    public void aSingleThirtyPercentConfigOpensItsInstalmentsDirectly() throws Exception {
        Store store = host.server.store();
        // After this only config id 2 is left, which is the condition for the summary row to open
        // the instalment page directly.
        store.table("rewardConfigs").removeIf(c -> c.get("id").getAsLong() != 2);
        paidOrder(store, 1, 104, "老遵义火锅（万达店）", 200, System.currentTimeMillis() - 4 * DAY)
                .addProperty("rewardConfigId", 2);

        activity = openMe(host, "13800000001", "店长累计总资产");
        tapId(activity, R.id.ll_point);
        await(activity, EarningsMainFragment.class, "60.00");
        tapId(activity, R.id.rl_rebate);
        await(activity, InstallmentRebateIncomeFragment.class, "累计已到账");
        assertShows(activity, "60.00", "24.00");
    }
}
