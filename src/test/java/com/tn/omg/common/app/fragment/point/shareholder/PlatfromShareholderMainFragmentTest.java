package com.tn.omg.common.app.fragment.point.shareholder;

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
import com.tn.omg.common.app.fragment.point.rebate.EarningsMainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * 合伙人收益：总账 → 合伙人线上收益（平台合伙人：各股份的收益、奖励列表、账单）；店面合伙人收益（商家、奖励列表、账单）
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, qualifiers = "w360dp-h1200dp")
public class PlatfromShareholderMainFragmentTest {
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

    /** 种子里用户 1 在老遵义火锅有 1/10 平台股份，在万达店有 2/10 店面股份（分成 10%）；两家店两天前各有订单 */
    @Test
    public void platformAndShopShareholderAwardsAndBills() throws Exception {
        Store store = host.server.store();
        long paid = System.currentTimeMillis() - 2 * DAY;
        paidOrder(store, 1, 101, "老遵义火锅", 1000, paid);
        paidOrder(store, 1, 104, "老遵义火锅（万达店）", 500, paid);

        activity = host.startToMain();
        AppHost.signIn(activity, "13800000001", "123456");
        idleUntil(() -> top(activity) instanceof MainFragment);
        tap("我的");
        idleUntil(() -> visibleTexts(screen(activity)).contains("店长累计总资产"));
        tapId(R.id.ll_point);
        await(EarningsMainFragment.class, "合伙人线上收益");
        tap("合伙人线上收益");
        // 平台股份：老遵义火锅当天进入折返 1000 × 10% × 1/10 = 10
        await(PlatfromShareholderMainFragment.class, "老遵义火锅");
        assertShows("合伙人收益", "10.00元");
        tapFirstRow();
        await(PlatfromShareHolerAwardListFragment.class, "当日合伙人份额：10");
        assertShows("老遵义火锅合伙人奖励明细", "10.00", "1000");
        tapIn("当日合伙人份额：10", R.id.rl_enter);
        await(ShareHolderAwardBillFragment.class, "线上商城完成订单明细");
        assertShows("支付金额: ¥1000.00", "进入折返金额: ¥1000.00");
        back();
        back();
        back();

        // 店面股份：万达店 500 × 10% × 2/10 = 10，进无手续费点米
        tapId(R.id.ll_shop);
        await(ShopShareholderMainFragment.class, "老遵义火锅（万达店）");
        assertShows("投资收益", "2/10", "10.00");
        tap("老遵义火锅（万达店）");
        await(ShopShareHolerAwardListFragment.class, "当日合伙人份额:10");
        assertShows("店面回报收益", "10.00", "500");
        tap("当日合伙人份额:10");
        await(ShareHolderAwardBillFragment.class, "门店完成订单明细");
        assertShows("进入折返金额: ¥500.00");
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
