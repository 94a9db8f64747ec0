package com.tn.omg.common.app.fragment.point.recommend;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.visibleTexts;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;

import android.support.v7.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.MainFragment;
import com.tn.omg.common.app.fragment.point.rebate.EarningsMainFragment;
import com.tn.omg.stub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * 店长收益：总账 → 店长收益 → 直推绑定收益（按月、按日、明细）；直推奖励（昨日、累计、最新账单）；推荐奖金（按月、按日）
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, qualifiers = "w360dp-h1200dp")
public class ShopManagerIncomeFragmentTest {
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
     * 店长（用户 1）推荐的小李两天前交了 199 的会员申请，又用预存款付了一单 500
     */
    @Test
    public void bindIncomeRecommendRewardsAndBonusesOfAShopManager() throws Exception {
        Store store = host.server.store();
        JsonObject friend = new JsonObject();
        friend.addProperty("nickName", "小李");
        friend.addProperty("memberLevel", 2);
        friend.addProperty("recommendUserUid", "TN1");
        store.addUser(2, "13800000002", "123456", friend);
        long paid = System.currentTimeMillis() - 2 * DAY;
        paidOrder(store, 2, 12, "会员申请", 199, 0, paid);
        paidOrder(store, 2, 1, "老遵义火锅", 500, 500, paid + 3600000);

        activity = host.startToMain();
        AppHost.signIn(activity, "13800000001", "123456");
        idleUntil(() -> top(activity) instanceof MainFragment);
        tap("我的");
        idleUntil(() -> visibleTexts(screen(activity)).contains("店长累计总资产"));
        tapId(R.id.ll_point);
        await(EarningsMainFragment.class, "店长收益");
        tapId(R.id.rl_shop_manager);
        await(ShopManagerIncomeFragment.class, "推荐奖金");
        // 绑定收益：预存款付的 500 × 直推比例 10%；直推奖励同为 50；推荐奖金含会员申请 199 × 10%
        assertShows("已绑定50元", "已直推1个店长", "直推奖励", "50.00", "1019.90");

        tapId(R.id.rl_direct);
        await(BindIncomeMonthFragment.class, "直推店长绑定金额");
        tapFirstRow();
        await(BindIncomeDayFragment.class, "ID:TN2");
        assertShows("50");
        tapFirstRow();
        await(BindIncomeDetailFragment.class, "充值500X10%");
        back();
        back();
        back();

        tap("直推奖励");
        await(FirstRecommendMainFragment.class, "累计已收到");
        tap("昨日到账");
        await(FirstYesterdayIncomeFragment.class, "进入折返金额：500");
        assertShows("昨日收益(直推奖励)", "50");
        back();
        tap("总收益");
        await(FirstGrandTotalFragment.class, "进入折返金额：500");
        tapFirstRow();
        await(FirstIncomeDetailsFragment.class, "收益详情");
        assertShows("进入折返总额", "500", "佣金", "50");
        back();
        back();
        back();

        tap("推荐奖金");
        await(RecommendBonusFragment.class, "直推奖金");
        assertShows("19.90");
        tapId(R.id.rl_direct);
        await(RecommendBonusMonthFragment.class, "19.90");
        tapFirstRow();
        await(RecommendBonusDayFragment.class, "ID:TN2");
        assertShows("19.90", "(己结算)");
    }

    /** 点列表的第一行 */
    private void tapFirstRow() throws Exception {
        idleUntil(() -> {
            RecyclerView list = AppHost.find(top(activity).getView(), RecyclerView.class);
            return list != null && list.getChildCount() > 0;
        });
        View row = AppHost.find(top(activity).getView(), RecyclerView.class).getChildAt(0);
        clickable(row).performClick();
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = clickable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void paidOrder(Store store, long userId, int type, String name, int amount, int balance, long payTime) {
        JsonObject o = new JsonObject();
        long id = store.newId();
        o.addProperty("id", id);
        o.addProperty("orderNo", "" + payTime + id);
        o.addProperty("userId", userId);
        o.addProperty("type", type);
        o.addProperty("status", 5);
        o.addProperty("sys", "app");
        o.addProperty("merchantId", type == 12 ? -1 : 101);
        o.addProperty("merchantName", name);
        o.addProperty("orderName", name);
        o.addProperty("cityId", 1);
        o.addProperty("payableAmount", amount);
        o.addProperty("realAmount", amount - balance);
        o.addProperty("payBalance", balance);
        o.addProperty("intoRewardAmount", type == 12 ? 0 : amount);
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
