/*
 * Robolectric test of the mall order manager: it seeds three orders of user 1 in different states,
 * buys one more tea with the recharge balance, then uses the tabbed order list to cancel, delete,
 * track, review and refund, checking the stub store after each action. The helpers work together:
 * row selects a tab and climbs from a product name to that order's row layout, page picks the
 * ViewPager page in view so lookups stay inside the current tab, and sure confirms the dialog an
 * action raises.
 */
package com.tn.omg.common.app.fragment.mall;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.tap;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.until;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.account.AccountScreens.hostInZunyi;
import static com.tn.omg.common.app.fragment.mall.MallScreens.addTeaToCart;
import static com.tn.omg.common.app.fragment.mall.MallScreens.chooseReason;
import static com.tn.omg.common.app.fragment.mall.MallScreens.defaultAddress;
import static com.tn.omg.common.app.fragment.mall.MallScreens.firstItem;
import static com.tn.omg.common.app.fragment.mall.MallScreens.shows;
import static com.tn.omg.common.app.fragment.mall.MallScreens.submitCartOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import com.google.gson.JsonArray;

import java.util.List;

/**
 * 商城订单管理：付款成功页点“订单查看”进线上商城订单，按状态分栏；取消待付款的单、删除已取消的单、
 * 看已发货商品的物流和运单号、给已完成的商品提交评价、给待发货的单申请退款并看退款详情
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, qualifiers = "w360dp-h4000dp")
public class MallOrdersFragmentTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = hostInZunyi();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /** 用户 1 的一笔商城单，一件商品（单号 no，商品名 name，售后/物流状态 delivery）。 */
    private JsonObject order(String no, int status, String name, int delivery) {
        // Each order has one item of product 501 priced 88; MallScreens.order builds it and
        // firstItem gives that single item.
        JsonObject o = MallScreens.order(no, status, 501, name, 88);
        JsonObject item = firstItem(o);
        item.addProperty("skuId", "501_1");
        item.addProperty("attributes", "250g");
        item.addProperty("deliveryStatus", delivery);
        // Shipping fields are set only for a nonzero delivery value, so the unpaid order has no
        // waybill; SF1001 matches the logistics trace seeded in the test.
        if (delivery != 0) {
            item.addProperty("shipOrderNumber", "SF1001");
            item.addProperty("expressCompanyAbb", "SF");
            item.addProperty("expressCompanyName", "顺丰速运");
        }
        // A fixed order date gives every seeded order the same time.
        o.addProperty("orderDate", 1797400000000L);
        // The returned object is the stored row: later steps read its status and the delete check
        // compares it by identity.
        return host.server.store().insert("mallOrders", o);
    }

    /** 订单管理当前这一栏（ViewPager 里正对着屏幕的那页）。 */
    private static View page(MainActivity activity) {
        ViewPager vp = top(activity).getView().findViewById(R.id.vp);
        for (int i = 0; i < vp.getChildCount(); i++) {
            // The page in view is the child whose left edge equals the scroll offset.
            if (vp.getChildAt(i).getLeft() == vp.getScrollX()) {
                return vp.getChildAt(i);
            }
        }
        // If no child lines up, the ViewPager itself is returned, and lookups then search every
        // page.
        return vp;
    }

    /** 选一栏，等它列出这件商品，答这件商品所在的那一行。 */
    private View row(MainActivity activity, int tab, String name) throws Exception {
        TabLayout tabs = top(activity).getView().findViewById(R.id.tabLayout);
        // Tabs by index as the test uses them: 1 待付款, 2 待发货, 3 待收货, 4 待评价, 5 退款/售后, 6 已取消.
        tabs.getTabAt(tab).select();
        until(activity, () -> shows(page(activity), name));
        View v = findText(page(activity), name);
        // Climbs the parents from the name text up to the order row, whose buttons the caller
        // clicks.
        while (v.getId() != R.id.order_shop_layout) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** 确认框里点“确定”。 */
    private static void sure(MainActivity activity) throws Exception {
        // Taps only once a dialog is showing and holds a 确定 text, so the tap never lands on an
        // older or closing dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    @Test
    public void theMallOrderManagerCancelsDeletesTracksAndEvaluates() throws Exception {
        // Statuses 1, 4 and 5 with delivery values 0, 13 and 14; the test later finds these orders
        // under 待付款, 待收货 and 待评价.
        JsonObject unpaid = order("M9200", 1, "赤水晒醋 500ml", 0);
        order("M9000", 4, "遵义红 100g", 13);
        JsonObject finished = order("M9100", 5, "湄潭翠芽 50g", 14);
        JsonObject trace = new JsonObject();
        trace.addProperty("acceptTime", "2026-12-17 08:00:00");
        trace.addProperty("acceptStation", "快件已到达遵义汇川营业点");
        JsonArray traces = new JsonArray();
        traces.add(trace);
        JsonObject logistics = new JsonObject();
        logistics.addProperty("shipOrderNumber", "SF1001");
        logistics.add("traces", traces);
        // The trace is keyed by waybill SF1001, the number set on the shipped items.
        host.server.store().insert("logisticsTraces", logistics);
        // 默认收货地址；设过支付密码，有 100 元充值余额
        defaultAddress(host.server.store());
        host.server.store().user(1).payPassword = "123456";
        JsonObject account = new JsonObject();
        account.addProperty("userId", 1);
        account.addProperty("canWithdrawBalance", 100);
        // A 100 balance covers the 88 tea; this account object is read back after payment.
        host.server.store().insert("pointAccounts", account);

        // 买一件、用余额付清
        MainActivity activity = host.startToMain();
        addTeaToCart(host, activity);
        submitCartOrder(activity);
        ((CheckBox) top(activity).getView().findViewById(R.id.checkBoxBalance)).setChecked(true);
        ((EditText) top(activity).getView().findViewById(R.id.et_omg_pwd)).setText("123456");
        top(activity).getView().findViewById(R.id.button).performClick();
        until(activity, () -> top(activity) instanceof MallPaySuccessFragment && shows(screen(activity), "支付成功！"));
        // 100 minus the 88 price leaves 12.
        assertEquals(12, account.get("canWithdrawBalance").getAsInt());

        // 订单查看：线上商城订单
        top(activity).getView().findViewById(R.id.tv_order_review).performClick();
        until(activity, () -> top(activity) instanceof MallOrdersManageFragment && shows(page(activity), "湄潭翠芽 250g"));
        assertTrue(visibleTexts(page(activity)).toString(), visibleTexts(page(activity)).containsAll(List.of("赤水晒醋 500ml", "遵义红 100g", "湄潭翠芽 50g")));

        // 待付款：取消
        row(activity, 1, "赤水晒醋 500ml").findViewById(R.id.tv_cancel).performClick();
        sure(activity);
        // The cancelled order moves to status 8 and is then found under tab 6.
        until(activity, () -> unpaid.get("orderStatus").getAsInt() == 8);
        // 已取消：删除（先点删除，再点展开的删除确认）
        View closed = row(activity, 6, "赤水晒醋 500ml");
        closed.findViewById(R.id.tv_order_delete).performClick();
        closed.findViewById(R.id.iv_order_delete).performClick();
        sure(activity);
        // Compared by identity with the kept row, so the check passes only once that very row has
        // left the table.
        until(activity, () -> host.server.store().where("mallOrders", o -> o == unpaid).isEmpty());

        // 待收货：查看物流，看到快递公司、运单号、这件商品和物流轨迹
        tap(row(activity, 3, "遵义红 100g").findViewById(R.id.tv_check_logistics));
        until(activity, () -> top(activity) instanceof LogisticsInformationFragment
                && shows(screen(activity), "SF1001") && shows(screen(activity), "快件已到达遵义汇川营业点"));
        assertTrue(visibleTexts(screen(activity)).containsAll(List.of("顺丰速运", "遵义红 100g")));
        activity.onBackPressed();

        // 待评价：打五星、写评价、提交
        until(activity, () -> top(activity) instanceof MallOrdersManageFragment);
        tap(row(activity, 4, "湄潭翠芽 50g").findViewById(R.id.tv_evaluate));
        until(activity, () -> top(activity) instanceof MallSubmitEvaluationFragment && shows(screen(activity), "湄潭翠芽 50g"));
        ((RatingBar) top(activity).getView().findViewById(R.id.rb_describe)).setRating(5);
        ((EditText) top(activity).getView().findViewById(R.id.edt_show_content)).setText("回甘好");
        top(activity).getView().findViewById(R.id.tv_submit).performClick();
        // Waits for any review row, then checks it belongs to M9100 with grade 5 and that the item
        // is marked reviewed.
        until(activity, () -> !host.server.store().table("mallReviews").isEmpty());
        JsonObject review = host.server.store().table("mallReviews").get(0);
        assertEquals("M9100", review.get("orderNo").getAsString());
        assertEquals(5, review.get("grade").getAsInt());
        assertEquals(1, firstItem(finished).get("reviewsStatus").getAsInt());

        // 待发货：申请退款；退款/售后一栏里这笔单退款中，订单详情里点它，看退款编号、原因和金额
        until(activity, () -> top(activity) instanceof MallOrdersManageFragment);
        // The tea just paid is waiting to be shipped, so its refund button is in tab 2.
        tap(row(activity, 2, "湄潭翠芽 250g").findViewById(R.id.tv_refund));
        until(activity, () -> top(activity) instanceof MallApplyRefundFragment);
        chooseReason(activity, "未按约定时间发货");
        tap(findText(screen(activity), "提交"));
        sure(activity);
        until(activity, () -> top(activity) instanceof MallOrdersManageFragment);
        tap(row(activity, 5, "湄潭翠芽 250g"));
        until(activity, () -> top(activity) instanceof MallOrdersDetailFragment && shows(screen(activity), "退款中"));
        tap(findText(screen(activity), "退款中"));
        // The refund number is read from the store's first return row and must show on the
        // after-sale page.
        String refundNo = host.server.store().table("mallReturns").get(0).get("returnNo").getAsString();
        until(activity, () -> top(activity) instanceof MallAfterSaleDetailFragment && shows(screen(activity), refundNo));
        // The chosen reason and the 88 price must both show on the refund detail.
        assertTrue(visibleTexts(screen(activity)).toString(), visibleTexts(screen(activity)).containsAll(List.of("未按约定时间发货", "¥ 88")));
    }
}
