/*
 * One test writes a paid group-buy order and its pin group into the server's store, opens that
 * order's detail through openOrderDetail, taps the group-info block and checks the group details
 * screen. groupOrder and pin are linked by the shared pinOrderNo "P7000", activityId 1 and
 * productId 502, and by the member's orderNo "M7000". Times are offsets from store().now(), so
 * they stay in the past or future whenever the test runs.
 */
package com.tn.omg.common.app.fragment.mall.wholesale;

import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.tap;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.until;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.account.AccountScreens.hostInZunyi;
import static com.tn.omg.common.app.fragment.mall.MallScreens.firstItem;
import static com.tn.omg.common.app.fragment.mall.MallScreens.openOrderDetail;
import static com.tn.omg.common.app.fragment.mall.MallScreens.shows;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.mall.MallScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * 拼团详情：拼团单的订单详情里点拼团信息，看团的商品、拼团价、已拼件数和截止时间
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class SpellGroupDetailsFragmentTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = hostInZunyi();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /** 用户 1 付过款、开了团（2 人团，还差 1 人）的一笔拼团单：一件火锅底料礼盒，拼团价 39.9。 */
    private JsonObject groupOrder() {
        JsonObject o = MallScreens.order("M7000", 3, 502, "火锅底料礼盒", 39.9);
        // Fixed ids on the order (7000) and its item (7001), set after MallScreens.order builds
        // the base object.
        firstItem(o).addProperty("id", 7001);
        o.addProperty("id", 7000);
        // orderType 2, activityId and pinOrderNo are the fields that match this order to the row
        // built by pin().
        o.addProperty("orderType", 2);
        o.addProperty("activityId", 1);
        o.addProperty("groupPersonsNum", 2);
        o.addProperty("pinOrderNo", "P7000");
        // The order was placed 60,000 ms (one minute) and paid 30,000 ms before the store's
        // current time.
        o.addProperty("orderDate", host.server.store().now() - 60000);
        o.addProperty("payDate", host.server.store().now() - 30000);
        o.addProperty("shippingModeName", "快递配送");
        o.addProperty("realModeName", "快递配送");
        return o;
    }

    private JsonObject pin() {
        // The single member is user 1 with this order, which is why the group lacks one person.
        JsonObject member = new JsonObject();
        member.addProperty("userId", 1);
        member.addProperty("orderNo", "M7000");
        JsonArray members = new JsonArray();
        members.add(member);
        JsonObject p = new JsonObject();
        p.addProperty("pinOrderNo", "P7000");
        p.addProperty("activityId", 1);
        p.addProperty("productId", 502);
        // groupPersonsNum 2 with one member gives "还差1名额" on the details screen.
        p.addProperty("groupPersonsNum", 2);
        p.addProperty("pinStatus", 0);
        // pinStatus 0 and an end time 3,600,000 ms (one hour) ahead keep the group open, which the
        // detail shows as 拼团中.
        p.addProperty("endTime", host.server.store().now() + 3600000);
        p.add("members", members);
        return p;
    }

    @Test
    public void aGroupOrderShowsItsGroup() throws Exception {
        host.server.store().insert("mallOrders", groupOrder());
        host.server.store().insert("pinGroups", pin());

        // 我的 → 全部订单 → 查看全部订单
        MainActivity activity = openOrderDetail(host, "张三");
        // 团还在拼：订单详情里有拼团信息，拼团中
        View group = top(activity).getView().findViewById(R.id.ll_group_info);
        // The status is checked only inside ll_group_info, before that block is tapped.
        assertTrue(shows(group, "拼团中"));
        tap(group);
        until(activity, () -> top(activity) instanceof SpellGroupDetailsFragment && shows(screen(activity), "火锅底料礼盒"));
        // 39.9 is shown to two decimals as "¥ 39.90"; the one member's single item gives 已拼1件.
        assertTrue(visibleTexts(screen(activity)).containsAll(List.of("拼团详情", "¥ 39.90", "已拼1件", "还差1名额，")));
    }
}
