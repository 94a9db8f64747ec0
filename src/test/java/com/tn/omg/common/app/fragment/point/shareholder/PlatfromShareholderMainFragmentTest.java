/*
 * Checks the two partner income paths for user 1, using the seeded platform share in one store and
 * shop share in another. An order is placed in each store two days back, then the test walks
 * summary → platform partner page → award list → bill. After backing out, it walks summary → shop
 * partner page → award list → bill. Both paths should yield 10 from different order amounts and
 * share ratios.
 */
package com.tn.omg.common.app.fragment.point.shareholder;

import static com.tn.omg.common.AppHost.assertShows;
import static com.tn.omg.common.AppHost.back;
import static com.tn.omg.common.AppHost.tap;
import static com.tn.omg.common.app.fragment.point.PointScreens.DAY;
import static com.tn.omg.common.app.fragment.point.PointScreens.await;
import static com.tn.omg.common.app.fragment.point.PointScreens.openMe;
import static com.tn.omg.common.app.fragment.point.PointScreens.paidOrder;
import static com.tn.omg.common.app.fragment.point.PointScreens.tapFirstRow;
import static com.tn.omg.common.app.fragment.point.PointScreens.tapId;
import static com.tn.omg.common.app.fragment.point.PointScreens.tapIn;

import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.point.rebate.EarningsMainFragment;
import com.tn.omg.stub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 合伙人收益：总账 → 合伙人线上收益（平台合伙人：各股份的收益、奖励列表、账单）；店面合伙人收益（商家、奖励列表、账单）
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, qualifiers = "w360dp-h1200dp")
public class PlatfromShareholderMainFragmentTest {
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

    /** 种子里用户 1 在老遵义火锅有 1/10 平台股份，在万达店有 2/10 店面股份（分成 10%）；两家店两天前各有订单 */
    @Test
    public void platformAndShopShareholderAwardsAndBills() throws Exception {
        Store store = host.server.store();
        long paid = System.currentTimeMillis() - 2 * DAY;
        // Store 101 is where user 1 holds the 1/10 platform share, so 1000 × 10% × 1/10 = 10.
        paidOrder(store, 1, 101, "老遵义火锅", 1000, paid);
        // Store 104 is where user 1 holds 2/10 of the shop share, so 500 × 10% × 2/10 = 10.
        paidOrder(store, 1, 104, "老遵义火锅（万达店）", 500, paid);

        activity = openMe(host, "13800000001", "店长累计总资产");
        tapId(activity, R.id.ll_point);
        await(activity, EarningsMainFragment.class, "合伙人线上收益");
        tap(activity, "合伙人线上收益");
        // 平台股份：老遵义火锅当天进入折返 1000 × 10% × 1/10 = 10
        await(activity, PlatfromShareholderMainFragment.class, "老遵义火锅");
        assertShows(activity, "合伙人收益", "10.00元");
        tapFirstRow(activity);
        await(activity, PlatfromShareHolerAwardListFragment.class, "当日合伙人份额：10");
        assertShows(activity, "老遵义火锅合伙人奖励明细", "10.00", "1000");
        // The award row's entry arrow is clicked inside the row containing this text, because
        // tapping the text alone does not open the bill.
        tapIn(activity, "当日合伙人份额：10", R.id.rl_enter);
        await(activity, ShareHolderAwardBillFragment.class, "线上商城完成订单明细");
        assertShows(activity, "支付金额: ¥1000.00", "进入折返金额: ¥1000.00");
        back(activity);
        back(activity);
        // Three backs leave the bill, award list and platform partner page, returning to the
        // summary with the ll_shop row.
        back(activity);

        // 店面股份：万达店 500 × 10% × 2/10 = 10，进无手续费点米
        tapId(activity, R.id.ll_shop);
        await(activity, ShopShareholderMainFragment.class, "老遵义火锅（万达店）");
        assertShows(activity, "投资收益", "2/10", "10.00");
        tap(activity, "老遵义火锅（万达店）");
        await(activity, ShopShareHolerAwardListFragment.class, "当日合伙人份额:10");
        assertShows(activity, "店面回报收益", "10.00", "500");
        // The shop award list writes the label with an ASCII colon, unlike the full-width colon on
        // the platform list, so the text must match exactly.
        tap(activity, "当日合伙人份额:10");
        await(activity, ShareHolderAwardBillFragment.class, "门店完成订单明细");
        assertShows(activity, "进入折返金额: ¥500.00");
    }
}
