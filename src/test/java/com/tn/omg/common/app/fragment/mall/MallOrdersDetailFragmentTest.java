package com.tn.omg.common.app.fragment.mall;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.tap;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.until;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.account.AccountScreens.hostInZunyi;
import static com.tn.omg.common.app.fragment.mall.MallScreens.shippedOrder;
import static com.tn.omg.common.app.fragment.mall.MallScreens.shows;
import static org.junit.Assert.assertTrue;

import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.MainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * 商城订单：我的 → 全部订单 → 查看全部订单，点开商城单（卖家 2 为自营商城）看商城订单详情；已发货的单确认收货
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class MallOrdersDetailFragmentTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = hostInZunyi();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void aShippedMallOrderOpensItsDetailAndIsConfirmed() throws Exception {
        host.server.store().insert("mallOrders", shippedOrder());

        MainActivity activity = host.startToMain();
        AppHost.signIn(activity, "13800000001", "123456");
        idleUntil(() -> top(activity) instanceof MainFragment);
        // 我的 → 全部订单 → 查看全部订单
        tap(findText(top(activity).getView().findViewById(R.id.bottomBar), "我的"));
        idleUntil(() -> activity.findViewById(R.id.rl_order_all) != null && activity.findViewById(R.id.rl_order_all).isShown());
        activity.findViewById(R.id.rl_order_all).performClick();
        until(activity, () -> top(activity) instanceof com.tn.omg.common.app.fragment.order.OrderMainFragment
                && findText(screen(activity), "查看全部订单") != null);
        android.widget.ListView rows = top(activity).getView().findViewById(R.id.listView);
        int all = rows.getPositionForView(findText(rows, "查看全部订单"));
        rows.performItemClick(rows.getChildAt(all), all, all);
        until(activity, () -> top(activity) instanceof com.tn.omg.common.app.fragment.order.OrderListFragment
                && shows(screen(activity), "共1件商品"));
        tap(findText(screen(activity), "共1件商品"));
        until(activity, () -> top(activity) instanceof MallOrdersDetailFragment && shows(screen(activity), "张三"));
        assertTrue(visibleTexts(screen(activity)).containsAll(List.of("订单详情", "平台已发货", "张三", "13800000001")));
        tap(top(activity).getView().findViewById(R.id.btn_confirm));
        until(activity, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确认收货后进入折返，7天后不能退换商品！"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        until(activity, () -> host.server.store().table("mallOrders").get(0).get("orderStatus").getAsInt() == 5);
    }
}
