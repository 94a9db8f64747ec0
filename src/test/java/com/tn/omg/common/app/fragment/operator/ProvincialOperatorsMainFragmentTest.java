/*
 * Follows a city operator's earnings screens from the Me page, with finished orders seeded in the
 * stub store. The first test checks the city bill, the per-district offline and online earnings, a
 * store's earnings and its finished orders. It then adds a province role for user 1 and checks the
 * province bill, its cities and the user count screen. The second test gives user 1 a second city
 * role and opens one city's districts from the city bill list. Navigation goes through the
 * PointScreens helpers, and the back calls pair with the screens opened before them.
 */
package com.tn.omg.common.app.fragment.operator;

import static com.tn.omg.common.AppHost.assertShows;
import static com.tn.omg.common.AppHost.back;
import static com.tn.omg.common.AppHost.tap;
import static com.tn.omg.common.app.fragment.point.PointScreens.DAY;
import static com.tn.omg.common.app.fragment.point.PointScreens.await;
import static com.tn.omg.common.app.fragment.point.PointScreens.openMe;
import static com.tn.omg.common.app.fragment.point.PointScreens.paidOrder;
import static com.tn.omg.common.app.fragment.point.PointScreens.tapId;
import static com.tn.omg.common.app.fragment.point.PointScreens.tapIn;

import com.google.gson.JsonObject;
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
 * 运营商收益：我的 → 运营商收益 → 城市账单 → 各区线下、线上收益 → 门店收益 → 完成订单明细；省账单 → 各市；用户人数
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class ProvincialOperatorsMainFragmentTest {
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

    /** 种子里用户 1 是遵义市的城市运营商（分成 2%）；两天前在汇川区、红花岗区的商家各有一笔完成的订单 */
    @Test
    public void aCityOperatorWalksFromTheCityBillToTheOrdersOfAStore() throws Exception {
        Store store = host.server.store();
        // The payment time is two days in the past, measured in DAY units from PointScreens.
        long paid = System.currentTimeMillis() - 2 * DAY;
        paidOrder(store, 1, 101, "老遵义火锅", 1500, paid);
        // Only the second order carries sys merchant_alliance; the assertions expect it under a
        // district's offline earnings, while the first order shows under online earnings.
        paidOrder(store, 1, 102, "湄潭翠芽茶庄", 300, paid).addProperty("sys", "merchant_alliance");

        activity = openMe(host, "13800000001", "运营商收益");
        tapId(activity, R.id.ll_agency);
        await(activity, ProvincialOperatorsMainFragment.class, "遵义市运营商收益账单");
        // 36 is the city total at the 2% share: 1500 × 0.02 = 30 plus 300 × 0.02 = 6.
        assertShows(activity, "运营商收益账单", "36", "(当前身份)", "用户人数");

        tap(activity, "遵义市运营商收益账单");
        // The expected row texts put two spaces between the district name and its earnings, so the
        // awaited strings must keep that spacing.
        await(activity, DistrictReturnsListFragment.class, "红花岗区  6");
        assertShows(activity, "总收益：", "36", "汇川区  30");

        // 红花岗区的线下收益（联盟商家）→ 门店收益 → 当天的完成订单明细
        tapIn(activity, "红花岗区  6", R.id.rl_offlineIncome);
        // 300 is the store's order amount, and its 2% share is the 6 asserted next.
        await(activity, StoresEarningsFragment.class, "300");
        assertShows(activity, "门店收益：", "6", "(红花岗区)");
        tap(activity, "300");
        await(activity, StoresOrderDetailsFragment.class, "支付金额：300");
        assertShows(activity, "完成订单明细", "订单数：1(单)", "待生效");
        back(activity);
        // The two backs leave the order details and the store earnings, returning to the district
        // list.
        back(activity);

        // 汇川区的线上收益 → 天呐APP 的门店收益
        tapIn(activity, "汇川区  30", R.id.rl_onlineIncome);
        await(activity, OnlineIncomeFragment.class, "天呐APP");
        assertShows(activity, "线上收益：", "30", "(汇川区)");
        tap(activity, "天呐APP");
        await(activity, StoresEarningsFragment.class, "1500");
        back(activity);
        back(activity);
        // The three backs leave the store earnings, the online earnings and the district list,
        // returning to the operator main screen.
        back(activity);

        // 运营另设用户 1 为贵州省的省运营商：省账单 → 各市 → 遵义市的各区
        JsonObject province = new JsonObject();
        province.addProperty("userId", 1);
        province.addProperty("memberLevel", 7);
        province.addProperty("provinceId", 52);
        province.addProperty("shareRate", 0.02);
        // The role is inserted while the app is open; the back and the second tap on ll_agency
        // reopen the operator screen after the insert.
        store.insert("agencyOperators", province);
        back(activity);
        tapId(activity, R.id.ll_agency);
        await(activity, ProvincialOperatorsMainFragment.class, "贵州省运营商收益账单");
        // The expected 72 is twice the city total of 36.
        assertShows(activity, "72", "遵义市运营商收益账单", "(当前身份)");
        tap(activity, "贵州省运营商收益账单");
        await(activity, ProvinceReturnsListFragment.class, "遵义市");
        // The city row repeats the city total of 36.
        assertShows(activity, "市区域收益账单", "36");
        tap(activity, "遵义市");
        await(activity, DistrictReturnsListFragment.class, "红花岗区  6");
        back(activity);
        // The two backs return from the district list and the province list to the operator main
        // screen before the user count is opened.
        back(activity);

        tap(activity, "用户人数");
        await(activity, StoresUserNumberFragment.class, "ID：TN1");
        assertShows(activity, "用户总数:", "13800000001", "店长");
    }

    /** 用户 1 另是贵阳市的城市运营商：市运营商收益账单列出两个市，点遵义市进它的各区 */
    @Test
    public void anOperatorOfTwoCitiesOpensTheDistrictsOfOne() throws Exception {
        JsonObject city = new JsonObject();
        city.addProperty("userId", 1);
        city.addProperty("memberLevel", 6);
        city.addProperty("cityId", 2);
        city.addProperty("shareRate", 0.02);
        // cityId 2 with memberLevel 6 adds a second city role next to the seeded one, which makes
        // the city bill open a list of cities.
        host.server.store().insert("agencyOperators", city);
        paidOrder(host.server.store(), 1, 101, "老遵义火锅", 1500, System.currentTimeMillis() - 2 * DAY);

        activity = openMe(host, "13800000001", "运营商收益");
        tapId(activity, R.id.ll_agency);
        await(activity, ProvincialOperatorsMainFragment.class, "市运营商收益账单");
        tap(activity, "市运营商收益账单");
        await(activity, ProvinceReturnsListFragment.class, "遵义市");
        tap(activity, "遵义市");
        // Only the total label is awaited, since no amounts are checked in this test.
        await(activity, DistrictReturnsListFragment.class, "总收益：");
    }
}
