/*
 * Walks the shop-manager income pages for user 1, who recommended member 2. A membership
 * application and a balance-paid order are seeded on the same morning two days back. One test
 * moves from the earnings summary into the shop-manager page, then through three branches. It
 * drills bind income by month, day and detail, opens the first-recommend reward pages, and checks
 * the recommend bonus by month and day, backing out to the shop-manager page between branches.
 */
package com.tn.omg.common.app.fragment.point.recommend;

import static com.tn.omg.common.AppHost.assertShows;
import static com.tn.omg.common.AppHost.back;
import static com.tn.omg.common.AppHost.tap;
import static com.tn.omg.common.app.fragment.point.PointScreens.await;
import static com.tn.omg.common.app.fragment.point.PointScreens.member;
import static com.tn.omg.common.app.fragment.point.PointScreens.openMe;
import static com.tn.omg.common.app.fragment.point.PointScreens.paidOrder;
import static com.tn.omg.common.app.fragment.point.PointScreens.tapFirstRow;
import static com.tn.omg.common.app.fragment.point.PointScreens.tapId;

import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.point.rebate.EarningsMainFragment;
import com.tn.omg.stub.Store;

import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 店长收益：总账 → 店长收益 → 直推绑定收益（按月、按日、明细）；直推奖励（昨日、累计、最新账单）；推荐奖金（按月、按日）
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, qualifiers = "w360dp-h1200dp")
public class ShopManagerIncomeFragmentTest {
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
     * 店长（用户 1）推荐的小李两天前交了 199 的会员申请，又用预存款付了一单 500
     */
    @Test
    public void bindIncomeRecommendRewardsAndBonusesOfAShopManager() throws Exception {
        Store store = host.server.store();
        member(store, 2, "小李", "TN1");
        // 两天前上午：两单同一天付，次日一起生效
        long paid = LocalDate.now().minusDays(2).atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // A store id of -1 with type 12 and intoRewardAmount 0 makes this a membership application
        // that adds to the recommend bonus (199 × 10% = 19.90) but not to rebate income.
        JsonObject apply = paidOrder(store, 2, -1, "会员申请", 199, paid);
        apply.addProperty("type", 12);
        apply.addProperty("intoRewardAmount", 0);
        // The second order is paid an hour later (3,600,000 ms), still on the same day.
        JsonObject byBalance = paidOrder(store, 2, 101, "老遵义火锅", 500, paid + 3600000);
        // realAmount 0 with payBalance 500 makes the whole order a prepaid-balance payment, which
        // is what the bind income counts: 500 × 10% = 50.
        byBalance.addProperty("realAmount", 0);
        byBalance.addProperty("payBalance", 500);

        activity = openMe(host, "13800000001", "店长累计总资产");
        tapId(activity, R.id.ll_point);
        await(activity, EarningsMainFragment.class, "店长收益");
        tapId(activity, R.id.rl_shop_manager);
        await(activity, ShopManagerIncomeFragment.class, "推荐奖金");
        // 绑定收益：预存款付的 500 × 直推比例 10%；直推奖励同为 50；推荐奖金含会员申请 199 × 10%
        assertShows(activity, "已绑定50元", "已直推1个店长", "直推奖励", "50.00", "1019.90");

        tapId(activity, R.id.rl_direct);
        await(activity, BindIncomeMonthFragment.class, "直推店长绑定金额");
        tapFirstRow(activity);
        await(activity, BindIncomeDayFragment.class, "ID:TN2");
        assertShows(activity, "50");
        tapFirstRow(activity);
        await(activity, BindIncomeDetailFragment.class, "充值500X10%");
        back(activity);
        // Three backs leave detail, day and month, returning to the shop-manager page whose "直推奖励"
        // row is tapped next.
        back(activity);
        back(activity);

        tap(activity, "直推奖励");
        await(activity, FirstRecommendMainFragment.class, "累计已收到");
        tap(activity, "昨日到账");
        await(activity, FirstYesterdayIncomeFragment.class, "进入折返金额：500");
        assertShows(activity, "昨日收益(直推奖励)", "50");
        back(activity);
        tap(activity, "总收益");
        await(activity, FirstGrandTotalFragment.class, "进入折返金额：500");
        tapFirstRow(activity);
        await(activity, FirstIncomeDetailsFragment.class, "收益详情");
        assertShows(activity, "进入折返总额", "500", "佣金", "50");
        back(activity);
        back(activity);
        back(activity);

        tap(activity, "推荐奖金");
        await(activity, RecommendBonusFragment.class, "直推奖金");
        assertShows(activity, "19.90");
        tapId(activity, R.id.rl_direct);
        await(activity, RecommendBonusMonthFragment.class, "19.90");
        tapFirstRow(activity);
        await(activity, RecommendBonusDayFragment.class, "ID:TN2");
        // The day row shows the 19.90 bonus as settled. "己结算" is matched exactly as the page
        // spells it.
        assertShows(activity, "19.90", "(己结算)");
    }
}
