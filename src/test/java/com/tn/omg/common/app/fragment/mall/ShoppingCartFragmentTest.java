/*
 * Robolectric tests that drive MainActivity against the in-process server built by hostInZunyi.
 * Each test first writes rows into the server's store (default address, ID card, cartItems), then
 * starts the app and taps through the cart, confirm-order and pay-way screens. Checks cover both
 * the visible texts and the rows the flow wrote to mallOrders and cartItems. Each test gets a new
 * host in setUp, which tearDown stops, so no test sees another test's store. Almost every tap is
 * followed by until, because the next screen appears asynchronously and an assertion made at once
 * could still see the previous fragment.
 */
package com.tn.omg.common.app.fragment.mall;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.tap;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.until;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.account.AccountScreens.hostInZunyi;
import static com.tn.omg.common.app.fragment.mall.MallScreens.addTeaToCart;
import static com.tn.omg.common.app.fragment.mall.MallScreens.chooseIdCardAndSubmit;
import static com.tn.omg.common.app.fragment.mall.MallScreens.defaultAddress;
import static com.tn.omg.common.app.fragment.mall.MallScreens.expressAndSubmit;
import static com.tn.omg.common.app.fragment.mall.MallScreens.firstItem;
import static com.tn.omg.common.app.fragment.mall.MallScreens.idCard;
import static com.tn.omg.common.app.fragment.mall.MallScreens.settleCart;
import static com.tn.omg.common.app.fragment.mall.MallScreens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * 购物车和提交订单：加入购物车的商品全选结算，带默认收货地址、选快递配送，下单后到支付页（待付款）；
 * 跨境商品下单前要从身份证列表选一张身份证
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class ShoppingCartFragmentTest {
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
    public void theCartIsSettledIntoAnUnpaidOrderWithTheDefaultAddress() throws Exception {
        // 这位用户早先存了默认收货地址
        defaultAddress(host.server.store());
        MainActivity activity = host.startToMain();
        addTeaToCart(host, activity);

        // 购物车：全选、结算
        tap(findText(screen(activity), "购物车"));
        // Waits for both the fragment type and the product name, because the fragment can be on
        // top before its list has loaded.
        until(activity, () -> top(activity) instanceof ShoppingCartFragment && shows(screen(activity), "湄潭翠芽 250g"));
        tap(findText(top(activity).getView(), "全选"));
        // "共1件商品" shows that select-all took effect before 结算 is tapped.
        until(activity, () -> shows(screen(activity), "共1件商品"));
        tap(findText(top(activity).getView(), "结算"));
        until(activity, () -> top(activity) instanceof MallSubmitOrderFragment && shows(screen(activity), "张三"));
        // The default address, the spec line and the 88.00 price all have to be on the
        // confirm-order page together.
        assertTrue(visibleTexts(screen(activity)).containsAll(List.of("贵州省遵义市汇川区上海路 8 号", "规格：250g", "¥ 88.00")));
        // 配送方式：快递配送
        expressAndSubmit(activity);
        // 下单：支付页显示这笔待付款的商城单，购物车里的这件商品拿掉了
        until(activity, () -> top(activity) instanceof MallChoosePayWayPointFragment
                && shows(screen(activity), "实付款：¥88.00"));
        // get(0) assumes this flow created exactly one order, the first row of mallOrders.
        JsonObject order = host.server.store().table("mallOrders").get(0);
        assertTrue(shows(screen(activity), "订单号：" + order.get("orderNo").getAsString()));
        // Status 1 is the unpaid state the class comment describes as 待付款.
        assertEquals(1, order.get("orderStatus").getAsInt());
        assertEquals(2, order.get("sellerId").getAsInt());
        assertEquals("快递配送", order.get("shippingModeName").getAsString());
        assertEquals("张三", order.get("shipTo").getAsString());
        // skuId "501_1" ties the ordered item to the 250g spec of product 501 that addTeaToCart
        // put in the cart.
        assertEquals("501_1", firstItem(order).get("skuId").getAsString());
        // Placing the order has to remove the settled item from the cart table.
        assertTrue(host.server.store().table("cartItems").isEmpty());
    }

    @Test
    public void aCrossBorderProductIsOrderedOnlyWithAChosenIdCard() throws Exception {
        // 默认收货地址，审核过的一张身份证；购物车里早先放了一件跨境商品
        defaultAddress(host.server.store());
        // The card is kept so that its id can later be compared with the order's userCardId.
        JsonObject card = idCard(host.server.store());
        // The cart row has no skuId, the single-spec form that inCart also builds for product 502.
        JsonObject cart = new JsonObject();
        cart.addProperty("userId", 1);
        cart.addProperty("productId", 502);
        cart.addProperty("quantity", 1);
        host.server.store().insert("cartItems", cart);
        MainActivity activity = host.startToMain();
        ProductDetailsMainFragmentTest.openProduct(activity, "火锅底料礼盒");
        // 没选身份证就提交：提示去身份证列表，确认后在列表里点这张身份证，回到确认订单
        settleCart(activity, "火锅底料礼盒");
        // A showing dialog together with an empty mallOrders table means submission stopped before
        // any order was written.
        until(activity, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(host.server.store().table("mallOrders").isEmpty());
        chooseIdCardAndSubmit(activity);
        until(activity, () -> top(activity) instanceof MallChoosePayWayPointFragment);
        JsonObject order = host.server.store().table("mallOrders").get(0);
        // The order has to record the id of the card chosen in the list.
        assertEquals(card.get("id").getAsLong(), order.get("userCardId").getAsLong());
    }

    /** 用户 1 的购物车里早先放了这件商品（skuId 为 null 即单规格）。 */
    private void inCart(long productId, String skuId, int quantity) {
        JsonObject cart = new JsonObject();
        cart.addProperty("userId", 1);
        cart.addProperty("productId", productId);
        // When skuId is null, Gson's addProperty stores JsonNull, which is how a single-spec row
        // is written.
        cart.addProperty("skuId", skuId);
        cart.addProperty("quantity", quantity);
        host.server.store().insert("cartItems", cart);
    }

    /** 购物车里这件商品的一行（按行里看得见的一段文字找）。 */
    private static View cartRow(MainActivity activity, String text) {
        // Takes the parent of the view that matched the text, so this only returns the whole row
        // while that text view is a direct child of the row. Otherwise findViewById on the result
        // would search a nested group instead.
        return (View) findText(top(activity).getView(), text).getParent();
    }

    /**
     * 多规格商品按规格库存算能不能买（商品总库存够也不行）：库存不足的一行标出来、不能再加；合计按选中商品的规格价乘
     * 数量；选着库存不足的商品结算被拦下，取消选它后合计跟着变，只带选中的商品去确认订单
     */
    @Test
    public void anItemOverItsSkuStockBlocksSettlementAndTheTotalFollowsTheSelection() throws Exception {
        // 500g 规格（168 元，规格库存 3，商品库存 20）放了 4 件；火锅底料礼盒（59.9 元，库存 5）放了 2 件
        defaultAddress(host.server.store());
        // Four units of 501_2 exceed its spec stock of 3, even though the product stock of 20
        // would cover them.
        inCart(501, "501_2", 4);
        inCart(502, null, 2);
        MainActivity activity = host.startToMain();
        ProductDetailsMainFragmentTest.openProduct(activity, "火锅底料礼盒");
        tap(findText(screen(activity), "购物车"));
        until(activity, () -> top(activity) instanceof ShoppingCartFragment && shows(screen(activity), "规格：500g"));
        // The out-of-stock label is shown on the over-stock row.
        assertEquals(View.VISIBLE, cartRow(activity, "规格：500g").findViewById(R.id.tv_no_number).getVisibility());
        // The add button is INVISIBLE rather than GONE, so the row keeps its space but more cannot
        // be added.
        assertEquals(View.INVISIBLE, cartRow(activity, "规格：500g").findViewById(R.id.iv_add).getVisibility());
        // The in-stock row hides its out-of-stock label with GONE.
        assertEquals(View.GONE, cartRow(activity, "火锅底料礼盒").findViewById(R.id.tv_no_number).getVisibility());

        tap(findText(top(activity).getView(), "全选"));
        // 4 + 2 = 6 items; 4 × 168 + 2 × 59.9 = 672 + 119.8 = 791.80.
        until(activity, () -> shows(screen(activity), "共6件商品") && shows(screen(activity), "合计：791.80"));
        tap(findText(top(activity).getView(), "结算"));
        // The toast is read right after the tap with no until, so the block happens within the tap
        // and the cart stays on top.
        assertEquals("您选中的商品库存不足哦！", ShadowToast.getTextOfLatestToast());
        assertTrue(top(activity) instanceof ShoppingCartFragment);

        // Tapping the select icon on the selected 500g row deselects it.
        tap(cartRow(activity, "规格：500g").findViewById(R.id.iv_product_select));
        // Only the hotpot box is left: 2 items, 2 × 59.9 = 119.80.
        until(activity, () -> shows(screen(activity), "共2件商品") && shows(screen(activity), "合计：119.80"));
        tap(findText(top(activity).getView(), "结算"));
        until(activity, () -> top(activity) instanceof MallSubmitOrderFragment && shows(screen(activity), "火锅底料礼盒"));
        // The deselected tea must not reach the confirm-order page.
        assertFalse(shows(screen(activity), "湄潭翠芽 250g"));
    }
}
