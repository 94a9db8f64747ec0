package com.tn.omg.common.app.fragment.operator;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.visibleTexts;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;

import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.MainFragment;
import com.tn.omg.stub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * 运营商收益：我的 → 运营商收益 → 城市账单 → 各区线下、线上收益 → 门店收益 → 完成订单明细；省账单 → 各市；用户人数
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class ProvincialOperatorsMainFragmentTest {
    private static final long DAY = 24L * 60 * 60 * 1000;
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
        long paid = System.currentTimeMillis() - 2 * DAY;
        paidOrder(store, 1, 101, "老遵义火锅", "app", 1500, paid);
        paidOrder(store, 1, 102, "湄潭翠芽茶庄", "merchant_alliance", 300, paid);

        activity = host.startToMain();
        AppHost.signIn(activity, "13800000001", "123456");
        idleUntil(() -> top(activity) instanceof MainFragment);
        tap("我的");
        idleUntil(() -> visibleTexts(screen(activity)).contains("运营商收益"));
        tapId(R.id.ll_agency);
        await(ProvincialOperatorsMainFragment.class, "遵义市运营商收益账单");
        assertShows("运营商收益账单", "36", "(当前身份)", "用户人数");

        tap("遵义市运营商收益账单");
        await(DistrictReturnsListFragment.class, "红花岗区  6");
        assertShows("总收益：", "36", "汇川区  30");

        // 红花岗区的线下收益（联盟商家）→ 门店收益 → 当天的完成订单明细
        tapIn("红花岗区  6", R.id.rl_offlineIncome);
        await(StoresEarningsFragment.class, "300");
        assertShows("门店收益：", "6", "(红花岗区)");
        tap("300");
        await(StoresOrderDetailsFragment.class, "支付金额：300");
        assertShows("完成订单明细", "订单数：1(单)", "待生效");
        back();
        back();

        // 汇川区的线上收益 → 天呐APP 的门店收益
        tapIn("汇川区  30", R.id.rl_onlineIncome);
        await(OnlineIncomeFragment.class, "天呐APP");
        assertShows("线上收益：", "30", "(汇川区)");
        tap("天呐APP");
        await(StoresEarningsFragment.class, "1500");
        back();
        back();
        back();

        // 运营另设用户 1 为贵州省的省运营商：省账单 → 各市 → 遵义市的各区
        JsonObject province = new JsonObject();
        province.addProperty("userId", 1);
        province.addProperty("memberLevel", 7);
        province.addProperty("provinceId", 52);
        province.addProperty("shareRate", 0.02);
        store.insert("agencyOperators", province);
        back();
        tapId(R.id.ll_agency);
        await(ProvincialOperatorsMainFragment.class, "贵州省运营商收益账单");
        assertShows("72", "遵义市运营商收益账单", "(当前身份)");
        tap("贵州省运营商收益账单");
        await(ProvinceReturnsListFragment.class, "遵义市");
        assertShows("市区域收益账单", "36");
        tap("遵义市");
        await(DistrictReturnsListFragment.class, "红花岗区  6");
        back();
        back();

        tap("用户人数");
        await(StoresUserNumberFragment.class, "ID：TN1");
        assertShows("用户总数:", "13800000001", "店长");
    }

    private static void paidOrder(Store store, long userId, long merchantId, String merchantName, String sys, int amount,
                                  long payTime) {
        JsonObject o = new JsonObject();
        long id = store.newId();
        o.addProperty("id", id);
        o.addProperty("orderNo", "" + payTime + id);
        o.addProperty("userId", userId);
        o.addProperty("type", 1);
        o.addProperty("status", 5);
        o.addProperty("sys", sys);
        o.addProperty("merchantId", merchantId);
        o.addProperty("merchantName", merchantName);
        o.addProperty("cityId", 1);
        o.addProperty("payableAmount", amount);
        o.addProperty("realAmount", amount);
        o.addProperty("intoRewardAmount", amount);
        o.addProperty("rewardConfigId", 1);
        o.addProperty("payTime", payTime);
        o.addProperty("createTime", payTime);
        store.insert("orders", o);
    }

    /** 等到这一页显示出这行字 */
    private void await(Class<?> page, String text) throws Exception {
        try {
            idleUntil(() -> page.isInstance(top(activity)) && findText(screen(activity), text) != null);
        } catch (AssertionError e) {
            throw new AssertionError(top(activity) + " " + visibleTexts(screen(activity)), e);
        }
    }

    private void assertShows(String... texts) {
        List<String> shown = visibleTexts(screen(activity));
        assertTrue(shown.toString(), shown.containsAll(List.of(texts)));
    }

    /** 点有这行字的地方：列表的一行，或能点的那一层 */
    private void tap(String text) throws Exception {
        idleUntil(() -> findText(screen(activity), text) != null);
        View view = findText(screen(activity), text);
        while (true) {
            ViewParent parent = view.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            if (view.hasOnClickListeners() || !(parent instanceof View)) {
                view.performClick();
                return;
            }
            view = (View) parent;
        }
    }

    /** 点有这行字的那一行里的某个部分 */
    private void tapIn(String rowText, int id) throws Exception {
        View view = findText(screen(activity), rowText);
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        view.findViewById(id).performClick();
    }

    private void tapId(int id) {
        top(activity).getView().findViewById(id).performClick();
    }

    private void back() throws Exception {
        Object page = top(activity);
        activity.onBackPressed();
        idleUntil(() -> top(activity) != page);
    }
}
