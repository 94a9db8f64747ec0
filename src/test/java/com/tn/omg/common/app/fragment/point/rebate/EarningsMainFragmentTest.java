package com.tn.omg.common.app.fragment.point.rebate;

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
 * 折返收益：总账 → 折返收益总账 → 昨日到账、未到账、累计总额、累计已到账；分期折返的收益
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, qualifiers = "w360dp-h1200dp")
public class EarningsMainFragmentTest {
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

    /**
     * 三天前消费 1000 进 5% 折返（分 5 天），四天前消费 200 进 30% 的分期折返（分 10 天）
     */
    @Test
    public void rebateIncomeByDayAndByConfig() throws Exception {
        Store store = host.server.store();
        long now = System.currentTimeMillis();
        paidOrder(store, 1, 101, "老遵义火锅", 1000, 1, now - 3 * DAY);
        paidOrder(store, 1, 104, "老遵义火锅（万达店）", 200, 2, now - 4 * DAY);

        activity = host.startToMain();
        AppHost.signIn(activity, "13800000001", "123456");
        idleUntil(() -> top(activity) instanceof MainFragment);
        tap("我的");
        idleUntil(() -> visibleTexts(screen(activity)).contains("店长累计总资产"));
        tapId(R.id.ll_point);
        await(EarningsMainFragment.class, "其他收益");
        // 折返资金收益：两笔可折返的合计 50 + 60
        assertShows("总账", "110.00");

        // 每天发一份：5% 的每天 10，30% 的每天 6
        tapId(R.id.rl_rebate);
        await(RebateMainFragment.class, "30%折返收益");
        assertShows("折返收益总账", "16", "56", "110", "54", "5%折返收益", "30", "24");
        String[][] rows = {{"昨日到账", "16"}, {"未到账", "56"}, {"累计折返收益总额", "110"}, {"累计已到账", "54"}};
        for (String[] row : rows) {
            tap(row[0]);
            idleUntil(() -> !(top(activity) instanceof RebateMainFragment));
            await(top(activity).getClass(), "进入折返数据");
            assertShows(row[1]);
            back();
        }

        // 分期折返：200 × 30% = 60，分 10 天，已发 4 天
        tap("30%折返收益");
        await(InstallmentRebateIncomeFragment.class, "累计已到账");
        assertShows("总收益", "60.00", "6.00", "36.00", "24.00");
    }

    /** 运营只留一个 30% 的折返配置时，总账的折返收益直接进它的分期收益 */
    @Test
    public void aSingleThirtyPercentConfigOpensItsInstalmentsDirectly() throws Exception {
        Store store = host.server.store();
        store.table("rewardConfigs").removeIf(c -> c.get("id").getAsLong() != 2);
        paidOrder(store, 1, 104, "老遵义火锅（万达店）", 200, 2, System.currentTimeMillis() - 4 * DAY);

        activity = host.startToMain();
        AppHost.signIn(activity, "13800000001", "123456");
        idleUntil(() -> top(activity) instanceof MainFragment);
        tap("我的");
        idleUntil(() -> visibleTexts(screen(activity)).contains("店长累计总资产"));
        tapId(R.id.ll_point);
        await(EarningsMainFragment.class, "60.00");
        tapId(R.id.rl_rebate);
        await(InstallmentRebateIncomeFragment.class, "累计已到账");
        assertShows("60.00", "24.00");
    }

    private static void paidOrder(Store store, long userId, long merchantId, String merchantName, int intoReward,
                                  long rewardConfigId, long payTime) {
        JsonObject o = new JsonObject();
        long id = store.newId();
        o.addProperty("id", id);
        o.addProperty("orderNo", "" + payTime + id);
        o.addProperty("userId", userId);
        o.addProperty("type", 1);
        o.addProperty("status", 5);
        o.addProperty("sys", "app");
        o.addProperty("merchantId", merchantId);
        o.addProperty("merchantName", merchantName);
        o.addProperty("orderName", merchantName);
        o.addProperty("cityId", 1);
        o.addProperty("payableAmount", intoReward);
        o.addProperty("realAmount", intoReward);
        o.addProperty("intoRewardAmount", intoReward);
        o.addProperty("rewardConfigId", rewardConfigId);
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
        // 再过几帧：列表按新的数据排好
        int[] frames = {0};
        idleUntil(() -> frames[0]++ > 5);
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
