/*
 * Robolectric tests of the points and earnings pages. The first two tests seed members and paid
 * orders in the stub store, sign in with openMe, and walk into the earnings, rebate, point-record,
 * base, other-income, consumption and recommendation pages, checking the texts each shows. The
 * last three open PointMainFragment with an EventBus StartFragmentEvent while synchronized on the
 * store. Inside that block they sign out, change login status or go back, so these steps come
 * before the stub's reply. After settle, they check that the page survived or that the main page
 * is on top.
 */
package com.tn.omg.common.app.fragment.point;

import static com.tn.omg.common.AppHost.assertShows;
import static com.tn.omg.common.AppHost.back;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.settle;
import static com.tn.omg.common.AppHost.tap;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.point.PointScreens.DAY;
import static com.tn.omg.common.app.fragment.point.PointScreens.await;
import static com.tn.omg.common.app.fragment.point.PointScreens.member;
import static com.tn.omg.common.app.fragment.point.PointScreens.openMe;
import static com.tn.omg.common.app.fragment.point.PointScreens.paidOrder;
import static com.tn.omg.common.app.fragment.point.PointScreens.tapId;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.JsonObject;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.MainFragment;
import com.tn.omg.common.app.fragment.point.rebate.EarningsMainFragment;
import com.tn.omg.common.app.fragment.point.rebate.RebateMainFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.stub.Store;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

/**
 * 点米：总账 → 折返收益 → 某一折返的点米记录（每日奖励列表、我的基数饼图、基数明细）；其他收益、收益消费记录、老用户推荐收益；
 * 我的收益页在加载时退出登录
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, qualifiers = "w360dp-h1200dp")
public class PointRecordMainFragmentTest {
    /**
     * A new host per test, stopped in tearDown. activity is set by each test through openMe.
     */
    private AppHost host;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Fixed location, set before the host is built.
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
        // User 2 is a member whose recommender uid is "TN1".
        member(store, 2, "小李", "TN1");
        // now is read once, so the seeded pay times and the expected date text come from the same
        // instant.
        long now = System.currentTimeMillis();
        paidOrder(store, 1, 101, "老遵义火锅", 1000, now - 3 * DAY);
        // Inserted with amount 0, then given a payable of 20 paid entirely with 20 points. This is
        // the order that appears in the consumption record.
        JsonObject byPoints = paidOrder(store, 1, 104, "老遵义火锅（万达店）", 0, now - 2 * DAY);
        byPoints.addProperty("payableAmount", 20);
        byPoints.addProperty("payPoint", 20);
        paidOrder(store, 2, 101, "老遵义火锅", 800, now - 2 * DAY);

        // Waits for this text on the "me" page before the points entry is tapped.
        activity = openMe(host, "13800000001", "店长累计总资产");
        tapId(activity, R.id.ll_point);
        await(activity, EarningsMainFragment.class, "其他收益");
        tapId(activity, R.id.rl_rebate);
        await(activity, RebateMainFragment.class, "5%折返收益");
        tap(activity, "5%折返收益");
        // 每日奖励：三天各 10 点米，按 60% / 30% / 10% 分成可兑换、不可兑换、可置换
        await(activity, PointRecordMainFragment.class, "可兑换米");
        // Worked numbers: three days at 10 points make 30.00, split 60/30/10 into 18.0, 9.0 and
        // 3.0.
        assertShows(activity, "消费折返折返收益", "30.00", "18.0", "9.0", "3.0", "补贴中的基数",
                LocalDate.now().minusDays(1).toString(), "6.00");

        // 我的基数：饼图和基数明细（1000 / 100 = 10 个基数，还在补贴中）
        tapId(activity, R.id.ll_my);
        // The chart is drawn only after the base data loads, so the test waits for the PieChart
        // before moving on.
        idleUntil(() -> AppHost.find(top(activity).getView(), PieChart.class) != null);
        tapId(activity, R.id.rl_base);
        await(activity, BaseGenerateListFragment.class, "累计基数总数");
        // Waits for more than two visible texts, so the list has rows beyond its headers.
        idleUntil(() -> visibleTexts(screen(activity)).size() > 2);
        // Worked number: 1000 / 100 gives 10 bases. The row time is the order's pay time,
        // formatted HH:mm in the default time zone.
        assertShows(activity, "10", LocalDate.now().minusDays(3).toString() + " " + new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date(now - 3 * DAY)));
        back(activity);
        tapId(activity, R.id.rl_done);
        await(activity, BaseDoneListFragment.class, "已完成折返基数");
        back(activity);
        back(activity);
        // The three backs leave the base pages and return to the earnings page, where the
        // other-income entry is tapped next.
        back(activity);

        tap(activity, "其他收益");
        // The other-income page counts as loaded only when the seeded grant's date shows. The next
        // assert expects its 20 points.
        await(activity, OtherGiveFragment.class, "2024-01-02");
        assertShows(activity, "20");
        back(activity);

        tap(activity, "收益消费记录");
        await(activity, ConsumeRecordFragment.class, "老遵义火锅（万达店）");
        assertShows(activity, "消费记录", "收益余额:¥20.00");
        back(activity);

        // 小李的 800 按店长的直推比例 10% 记推荐收益，一天后到账
        tap(activity, "老用户推荐收益");
        await(activity, RecommentListFragment.class, "小李");
        // Worked number: 10% of 800 gives 80.00, shown both as the total and as the row amount.
        assertShows(activity, "累计推荐收益", "80.00", "+80.00");
    }

    /** 会员（等级 2）的老用户推荐收益先到推荐收益概况（升级店长的提示），再进列表 */
    @Test
    public void aMemberSeesTheRecommendSummaryBeforeTheList() throws Exception {
        Store store = host.server.store();
        member(store, 2, "小李", null);
        // User 3 is recommended by user 2, using the uid the store assigned to user 2.
        member(store, 3, "小王", store.user(2).uid());
        paidOrder(store, 3, 101, "老遵义火锅", 1000, System.currentTimeMillis() - 2 * DAY);

        // Signs in as user 2, whose phone number member builds from the id.
        activity = openMe(host, "13800000002");
        // This overload has no text to wait for, so the test waits until the points entry is
        // shown.
        idleUntil(() -> top(activity).getView().findViewById(R.id.ll_point).isShown());
        tapId(activity, R.id.ll_point);
        await(activity, EarningsMainFragment.class, "老用户推荐收益");
        tap(activity, "老用户推荐收益");
        // 小王的 1000 按会员的直推比例记 50；推荐了 1 人
        await(activity, RecommentYesterDayListFragment.class, "50.00");
        assertShows(activity, "1", "推荐好友消费可获得10%奖励，去推荐");
        // btn_enter leads from the summary to the list.
        tapId(activity, R.id.btn_enter);
        await(activity, RecommentListFragment.class, "小王");
        assertShows(activity, "+50.00");
    }

    /** 收益还在加载时退出登录：之前那次请求的答复到了也不崩溃，收益页还在（上面是登录页） */
    @Test
    public void theEarningsPageOutlivesASignOutDuringItsLoad() throws Exception {
        activity = openMe(host, "13800000001");
        // Lets startup and sign-in requests finish first, so only the earnings load is pending
        // inside the block.
        settle();
        Fragment page;
        // 替身答复前先退出登录（同设置页退出时做的）
        synchronized (host.server.store()) {
            EventBus.getDefault().post(new StartFragmentEvent(PointMainFragment.newInstance()));
            idleUntil(() -> top(activity) instanceof PointMainFragment);
            // The page is captured before sign-out, so it can still be checked after the top page
            // changes.
            page = top(activity);
            AppContext.clearUser();
            EventBus.getDefault().post(new LoginStatusEvent(false));
        }
        settle();
        // isAdded shows the page is still attached after the late reply arrived.
        assertTrue(page.isAdded());
    }

    /** 登录状态变了、重新加载还没答复时点折返收益：什么也不做，不崩溃，仍在收益页 */
    @Test
    public void aRewardTileTappedWhileTheEarningsReloadAfterALoginChangeDoesNothing() throws Exception {
        activity = openMe(host, "13800000001");
        settle();
        EventBus.getDefault().post(new StartFragmentEvent(PointMainFragment.newInstance()));
        await(activity, PointMainFragment.class, "消费折返折返收益");
        synchronized (host.server.store()) {
            EventBus.getDefault().post(new LoginStatusEvent(true));
            // The tap happens after the login change and before the reload answers, both inside
            // the block.
            tap(activity, "消费折返折返收益");
        }
        settle();
        // The tap must not navigate, so the earnings page stays on top.
        assertTrue(top(activity) instanceof PointMainFragment);
    }

    /** 收益还在加载时就返回：答复到了也不崩溃 */
    @Test
    public void leavingTheEarningsPageBeforeItsLoadAnswers() throws Exception {
        activity = openMe(host, "13800000001");
        settle();
        synchronized (host.server.store()) {
            EventBus.getDefault().post(new StartFragmentEvent(PointMainFragment.newInstance()));
            idleUntil(() -> top(activity) instanceof PointMainFragment);
            // Going back inside the block removes the page before its load is answered.
            back(activity);
        }
        settle();
        // After the reply is processed, the main page is on top again.
        assertTrue(top(activity) instanceof MainFragment);
    }
}
