package com.tn.omg.common.app.fragment.point;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.visibleTexts;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;

import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.MainFragment;
import com.tn.omg.common.app.fragment.point.rebate.EarningsMainFragment;
import com.tn.omg.common.app.fragment.point.rebate.RebateMainFragment;
import com.tn.omg.stub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.List;

/**
 * 点米：总账 → 折返收益 → 某一折返的点米记录（每日奖励列表、我的基数饼图、基数明细）；其他收益、收益消费记录、老用户推荐收益
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, qualifiers = "w360dp-h1200dp")
public class PointRecordMainFragmentTest {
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
     * 三天前用户 1 消费 1000（进折返 5%，分 5 天，基数门槛 100），并用 20 点米付了一单；他推荐的小李两天前消费 800。
     * 种子里运营另送了他 20 点米
     */
    @Test
    public void pointRecordsBaseNumbersOtherIncomeConsumeRecordsAndRecommendIncome() throws Exception {
        Store store = host.server.store();
        JsonObject friend = new JsonObject();
        friend.addProperty("nickName", "小李");
        friend.addProperty("memberLevel", 2);
        friend.addProperty("recommendUserUid", "TN1");
        store.addUser(2, "13800000002", "123456", friend);
        long now = System.currentTimeMillis();
        paidOrder(store, 1, 101, "老遵义火锅", 1000, 0, now - 3 * DAY);
        paidOrder(store, 1, 104, "老遵义火锅（万达店）", 0, 20, now - 2 * DAY);
        paidOrder(store, 2, 101, "老遵义火锅", 800, 0, now - 2 * DAY);

        activity = host.startToMain();
        AppHost.signIn(activity, "13800000001", "123456");
        idleUntil(() -> top(activity) instanceof MainFragment);
        tap("我的");
        idleUntil(() -> visibleTexts(screen(activity)).contains("店长累计总资产"));
        tapId(R.id.ll_point);
        await(EarningsMainFragment.class, "其他收益");
        tapId(R.id.rl_rebate);
        await(RebateMainFragment.class, "5%折返收益");
        tap("5%折返收益");
        // 每日奖励：三天各 10 点米，按 60% / 30% / 10% 分成可兑换、不可兑换、可置换
        await(PointRecordMainFragment.class, "可兑换米");
        assertShows("消费折返折返收益", "30.00", "18.0", "9.0", "3.0", "补贴中的基数",
                LocalDate.now().minusDays(1).toString(), "6.00");

        // 我的基数：饼图和基数明细（1000 / 100 = 10 个基数，还在补贴中）
        tapId(R.id.ll_my);
        idleUntil(() -> AppHost.find(top(activity).getView(), PieChart.class) != null);
        tapId(R.id.rl_base);
        await(BaseGenerateListFragment.class, "累计基数总数");
        idleUntil(() -> visibleTexts(screen(activity)).size() > 2);
        assertShows("10", LocalDate.now().minusDays(3).toString() + " " + new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date(now - 3 * DAY)));
        back();
        tapId(R.id.rl_done);
        await(BaseDoneListFragment.class, "已完成折返基数");
        back();
        back();
        back();

        tap("其他收益");
        await(OtherGiveFragment.class, "2024-01-02");
        assertShows("20");
        back();

        tap("收益消费记录");
        await(ConsumeRecordFragment.class, "老遵义火锅（万达店）");
        assertShows("消费记录", "收益余额:¥20.00");
        back();

        // 小李的 800 按店长的直推比例 10% 记推荐收益，一天后到账
        tap("老用户推荐收益");
        await(RecommentListFragment.class, "小李");
        assertShows("累计推荐收益", "80.00", "+80.00");
    }

    /** 会员（等级 2）的老用户推荐收益先到推荐收益概况（升级店长的提示），再进列表 */
    @Test
    public void aMemberSeesTheRecommendSummaryBeforeTheList() throws Exception {
        Store store = host.server.store();
        JsonObject member = new JsonObject();
        member.addProperty("nickName", "小李");
        member.addProperty("memberLevel", 2);
        store.addUser(2, "13800000002", "123456", member);
        JsonObject friend = new JsonObject();
        friend.addProperty("nickName", "小王");
        friend.addProperty("memberLevel", 2);
        friend.addProperty("recommendUserUid", store.user(2).uid());
        store.addUser(3, "13800000003", "123456", friend);
        paidOrder(store, 3, 101, "老遵义火锅", 1000, 0, System.currentTimeMillis() - 2 * DAY);

        activity = host.startToMain();
        AppHost.signIn(activity, "13800000002", "123456");
        idleUntil(() -> top(activity) instanceof MainFragment);
        tap("我的");
        idleUntil(() -> top(activity).getView().findViewById(R.id.ll_point).isShown());
        tapId(R.id.ll_point);
        await(EarningsMainFragment.class, "老用户推荐收益");
        tap("老用户推荐收益");
        // 小王的 1000 按会员的直推比例记 50；推荐了 1 人
        await(RecommentYesterDayListFragment.class, "50.00");
        assertShows("1");
        tapId(R.id.btn_enter);
        await(RecommentListFragment.class, "小王");
        assertShows("+50.00");
    }

    private static void paidOrder(Store store, long userId, long merchantId, String merchantName, int intoReward, int point,
                                  long payTime) {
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
        o.addProperty("payableAmount", intoReward + point);
        o.addProperty("realAmount", intoReward);
        o.addProperty("payPoint", point);
        o.addProperty("intoRewardAmount", intoReward);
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
