package com.tn.omg.common.app.fragment.point.total;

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
import com.tn.omg.common.app.fragment.account.PersonMainFragment;
import com.tn.omg.common.app.fragment.point.rebate.EarningsMainFragment;
import com.tn.omg.stub.Store;
import com.tn.omg.common.app.fragment.point.rebate.EarningsMainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * 总账各项：总账 → 充值账单（余额账户）；我的 → 可提现点米明细、昨日收益、未到账收益
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, qualifiers = "w360dp-h1200dp")
public class BalanceAccountFragmentTest {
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

    /** 三天前用户 1 在老遵义火锅消费 1000，其中 100 用预存款付 */
    @Test
    public void balanceAccountAndTheTotalsOfTheMeTab() throws Exception {
        Store store = host.server.store();
        paidOrder(store, 1, 101, "老遵义火锅", 1000, System.currentTimeMillis() - 3 * DAY);
        store.table("orders").get(store.table("orders").size() - 1).addProperty("payBalance", 100);

        activity = host.startToMain();
        AppHost.signIn(activity, "13800000001", "123456");
        idleUntil(() -> top(activity) instanceof MainFragment);
        tap("我的");
        idleUntil(() -> visibleTexts(screen(activity)).contains("店长累计总资产"));
        // 用预存款付的 100 记在充值账单里
        tapId(R.id.ll_point);
        await(EarningsMainFragment.class, "充值账单");
        tap("充值账单");
        await(BalanceAccountFragment.class, "支付");
        assertShows("充值账单明细", "100");
        back();
        back();

        // 我的页的几项总账（这几行的点击由我的页的 onClick 处理，首个提交里没有给它们挂上监听）：
        // 三天的折返 30 按 60% / 30% 分成可提现、不可提现，加运营送的 20、平台股份的 10
        PersonMainFragment me = personMain();
        open(me, R.id.ll_point1, CarryPointFragment.class, "可提现可消费");
        assertShows("57.00", "9.00", "48.00");
        back();
        open(me, R.id.ll_point2, YesterdayIncomeTotalFragment.class, "昨日到账消费折返收益");
        assertShows("10.00");
        back();
        open(me, R.id.ll_point6, IncomeUnRewardTotalFragment.class, "未到账消费折返收益");
        assertShows("20.00");
    }

    private void open(PersonMainFragment me, int row, Class<?> page, String text) throws Exception {
        me.getView().findViewById(row).performClick();
        await(page, text);
    }

    /** 我的（主页面的一页） */
    private PersonMainFragment personMain() {
        for (android.support.v4.app.Fragment f : top(activity).getChildFragmentManager().getFragments()) {
            if (f instanceof PersonMainFragment) {
                return (PersonMainFragment) f;
            }
        }
        throw new AssertionError("no PersonMainFragment");
    }

    private static void paidOrder(Store store, long userId, long merchantId, String merchantName, int amount, long payTime) {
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
        o.addProperty("payableAmount", amount);
        o.addProperty("realAmount", amount);
        o.addProperty("intoRewardAmount", amount);
        o.addProperty("rewardConfigId", 1);
        o.addProperty("payTime", payTime);
        o.addProperty("createTime", payTime);
        store.insert("orders", o);
    }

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
