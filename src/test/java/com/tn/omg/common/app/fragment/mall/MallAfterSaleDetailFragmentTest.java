package com.tn.omg.common.app.fragment.mall;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.settle;
import static com.tn.omg.common.AppHost.tap;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.until;
import static com.tn.omg.common.app.fragment.account.AccountScreens.hostInZunyi;
import static com.tn.omg.common.app.fragment.mall.MallScreens.firstItem;
import static com.tn.omg.common.app.fragment.mall.MallScreens.openOrderDetail;
import static com.tn.omg.common.app.fragment.mall.MallScreens.shippedOrder;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * 售后单详情：商城订单详情里点这件商品的售后状态
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class MallAfterSaleDetailFragmentTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = hostInZunyi();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /** 退货详情还没取回就按返回：之后到的答复不让应用崩溃，回到订单详情 */
    @Test
    public void leavingBeforeTheReturnDetailArrivesKeepsTheOrderDetail() throws Exception {
        JsonObject order = shippedOrder();
        firstItem(order).addProperty("deliveryStatus", 4);
        host.server.store().insert("mallOrders", order);
        JsonObject ret = new JsonObject();
        ret.addProperty("id", 66);
        ret.addProperty("userId", 1);
        ret.addProperty("returnNo", "R66");
        ret.addProperty("orderNo", "M9000");
        ret.addProperty("orderItemId", 9001);
        ret.addProperty("productId", 501);
        ret.addProperty("skuId", "501_1");
        ret.addProperty("quantity", 1);
        ret.addProperty("returnReason", "商品破损");
        ret.addProperty("refundType", 2);
        ret.addProperty("applyForTime", 1797500000000L);
        ret.addProperty("handleStatus", 2);
        host.server.store().insert("mallReturns", ret);

        MainActivity activity = openOrderDetail(host, "张三");
        until(activity, () -> findText(screen(activity), "待买家发货") != null);
        settle();
        // 替身答复前离开详情页
        synchronized (host.server.store()) {
            tap(findText(screen(activity), "待买家发货"));
            until(activity, () -> top(activity) instanceof MallAfterSaleDetailFragment);
            Fragment detail = top(activity);
            activity.onBackPressed();
            for (int i = 0; i < 200 && detail.getActivity() != null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            }
        }
        settle();
        assertTrue(top(activity) instanceof MallOrdersDetailFragment);
    }
}
