/*
 * Drives the dish-ordering flow of the app under Robolectric against the stub server held by
 * AppHost: a signed-in user scans merchant 101's detail code, opens the menu, adds dishes by name,
 * searches, settles and submits, or clears the cart. Each test gets a new AppHost from setUp,
 * whose store first receives one earlier comment on merchant 101, and tearDown stops it. The cart
 * is checked in two places: the total text on screen, and merchant 101's rows in the local
 * database reached through DbUtil's shop-dishes service. The add helper finds a dish by its
 * visible name and taps the increase button of the row that holds it.
 */
package com.tn.omg.common.app.fragment.dishes;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.order.OrderScreens.binding;
import static com.tn.omg.common.app.fragment.order.OrderScreens.scan;
import static com.tn.omg.common.app.fragment.order.OrderScreens.startSignedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.google.gson.JsonObject;

import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.order.ChoosePayWayFragment;
import com.tn.omg.common.app.fragment.promotion.PromotionMerchantDetailFragment2;
import com.tn.omg.common.databinding.FragmentDishesSubmitBinding;
import com.tn.omg.common.db.util.DbUtil;
import com.tn.omg.stub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * 点餐：商家的菜单按分类、搜菜品、本机数据库里的购物车、提交点餐订单、菜品评价
 */
@RunWith(RobolectricTestRunner.class)
// 高屏：列表下部的行也排在屏上，测试不必先滚动
@Config(shadows = ShadowAMapLocationClient.class, qualifiers = "w360dp-h6000dp")
public class DishesMainFragmentTest {
    /**
     * Created anew in setUp and stopped in tearDown; the tests seed and read the stub server's
     * tables through host.server.store().
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // The shadowed map location client reports this city, these coordinates and this address
        // to the app, so no real location fix is needed.
        ShadowAMapLocationClient.setCity("遵义市", 27.72, 106.92, "贵州省遵义市汇川区");
        host = new AppHost();
        // 之前有人评价过老遵义火锅的菜品
        JsonObject comment = new JsonObject();
        comment.addProperty("userId", 1);
        comment.addProperty("merchantStoreId", 101);
        comment.addProperty("businessType", 2);
        comment.addProperty("grade", 5);
        comment.addProperty("content", "毛肚很新鲜，锅底够味");
        comment.addProperty("createTime", 1797000000000L);
        // This single grade-5 row is the only comment for merchant 101, which is why the
        // evaluation tab later shows "5分" and a good rate of exactly 100.00%.
        host.server.store().insert("comments", comment);
    }

    @After
    public void tearDown() throws Exception {
        // Stops the stub server and app so the next test starts from a new host.
        host.stop();
    }

    /**
     * 扫老遵义火锅的商家码进商家详情，点“点菜”：菜单按分类列出；加一份麻辣锅底、两份毛肚，购物车记在本机数据库；
     * 搜“肥牛”加一份；离开再进点菜页，购物车还在。看“评价”里的菜品评价。去结算提交订单，建了一张待支付的点餐订单
     */
    @Test
    public void dishesAreOrderedFromTheMenuAndSearchWithTheCartKeptOnThePhone() throws Exception {
        MainActivity activity = startSignedIn(host);
        scan(activity, host.server.baseUrl() + "#/merchant/detail/id/101/");
        // Waiting for the package text as well as the fragment type makes sure the merchant detail
        // has loaded before tvDishes is tapped.
        idleUntil(() -> top(activity) instanceof PromotionMerchantDetailFragment2 && findText(screen(activity), "双人火锅套餐") != null);
        top(activity).getView().findViewById(R.id.tvDishes).performClick();
        idleUntil(() -> top(activity) instanceof DishesMainFragment && findText(screen(activity), "嫩豆腐") != null);
        // Category headers and dishes from several categories can be checked together only because
        // the tall screen qualifier lays every row out without scrolling.
        assertTrue(visibleTexts(screen(activity)).containsAll(List.of("招牌锅底", "荤菜", "素菜", "麻辣锅底", "毛肚")));
        add(top(activity).getView(), "麻辣锅底");
        add(top(activity).getView(), "毛肚");
        add(top(activity).getView(), "毛肚");
        // 122.00 is one spicy base plus two tripe at the stub's prices; after the fatty beef is
        // added the total becomes 158.00, so that dish costs 158.00 − 122.00 = 36.00.
        idleUntil(() -> findText(screen(activity), "¥ 122.00") != null);
        // The local row keyed 703 for merchant 101 holds a count of 2, matching the only dish that
        // was tapped twice.
        assertEquals(2, DbUtil.getShopDishesService().queryShopDishes(703, 101).getDishesNum());

        top(activity).getView().findViewById(R.id.tvSearch).performClick();
        idleUntil(() -> top(activity) instanceof SearchGoodsFragment);
        SearchGoodsFragment search = (SearchGoodsFragment) top(activity);
        ((EditText) search.getView().findViewById(R.id.editText)).setText("肥牛");
        View results = search.getView().findViewById(R.id.recyclerView);
        // Passing the results RecyclerView limits the name lookup to the search results, so the
        // tap cannot land on a row elsewhere on screen.
        add(results, "肥牛");
        idleUntil(() -> findText(screen(activity), "¥ 158.00") != null);
        // The first back press closes the search page and the second closes the menu, which leaves
        // the merchant detail on top.
        activity.onBackPressed();
        activity.onBackPressed();
        idleUntil(() -> top(activity) instanceof PromotionMerchantDetailFragment2);
        // Three rows, one per distinct dish (base, tripe, beef), even though four portions were
        // chosen: the table keeps one row per dish with a count.
        assertEquals(3, DbUtil.getShopDishesService().queryAll(101).size());

        top(activity).getView().findViewById(R.id.tvDishes).performClick();
        // The 158.00 total reappearing after the menu fragment was closed and reopened shows that
        // the cart outlived the page.
        idleUntil(() -> top(activity) instanceof DishesMainFragment && findText(screen(activity), "¥ 158.00") != null);
        // radioButton2 switches the menu page to its evaluation tab, where the seeded comment
        // appears.
        top(activity).getView().findViewById(R.id.radioButton2).performClick();
        idleUntil(() -> findText(screen(activity), "5分") != null);
        assertTrue(visibleTexts(screen(activity)).containsAll(List.of("好评率100.00%", "天呐推荐官")));

        top(activity).getView().findViewById(R.id.settlement).performClick();
        // Amount paid and total are both 158.00 because nothing is deducted, and "x2" is the tripe
        // line's quantity.
        idleUntil(() -> top(activity) instanceof SubmitDishesFragment && findText(screen(activity), "实付款：¥158.00") != null
                && visibleTexts(screen(activity)).containsAll(List.of("麻辣锅底", "x2", "肥牛", "合计：¥158.00")));
        ((FragmentDishesSubmitBinding) binding(activity)).submitButton.performClick();
        idleUntil(() -> top(activity) instanceof ChoosePayWayFragment && findText(screen(activity), "实付:¥158.00") != null);
        // The order list was empty before this test, so the first row is the order just submitted.
        JsonObject order = host.server.store().table("orders").get(0);
        assertEquals(5, Store.lng(order, "type", 0));
        assertEquals(1, Store.lng(order, "status", 0));
        // goodsNums counts portions, not dishes: 1 base + 2 tripe + 1 beef = 4.
        assertEquals(4, Store.lng(order, "goodsNums", 0));
    }

    /** 清空购物车：问过后清掉本机数据库里这家的购物车，菜单上的数量归零，空购物车不能结算 */
    @Test
    public void theCartIsEmptiedAfterAskingAndAnEmptyCartIsNotSettled() throws Exception {
        MainActivity activity = startSignedIn(host);
        scan(activity, host.server.baseUrl() + "#/merchant/detail/id/101/");
        idleUntil(() -> top(activity) instanceof PromotionMerchantDetailFragment2 && findText(screen(activity), "双人火锅套餐") != null);
        top(activity).getView().findViewById(R.id.tvDishes).performClick();
        idleUntil(() -> top(activity) instanceof DishesMainFragment && findText(screen(activity), "嫩豆腐") != null);
        add(top(activity).getView(), "嫩豆腐");
        idleUntil(() -> findText(screen(activity), "¥ 10.00") != null);

        // The confirmation dialog is read right after the click, so it has to be shown within the
        // click itself.
        top(activity).getView().findViewById(R.id.tv_clean).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(ask.getWindow().getDecorView()).contains("是否清空购物车内所有商品？"));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The on-screen total falling to 0.00 and the local table for merchant 101 becoming empty
        // are checked separately because they are separate stores.
        idleUntil(() -> findText(screen(activity), "¥ 0.00") != null);
        assertTrue(DbUtil.getShopDishesService().queryAll(101).isEmpty());
        assertTrue(!top(activity).getView().findViewById(R.id.settlement).isEnabled());
        // Tapping the disabled button anyway and then draining the main looper checks that the
        // menu stays on top and no submit page is pushed.
        top(activity).getView().findViewById(R.id.settlement).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(top(activity) instanceof DishesMainFragment);
    }

    /** 点列表里这道菜的“+” */
    private static void add(View list, String name) throws Exception {
        // Waits for the name inside the given view, then climbs from the matching text view to the
        // first ancestor that contains an increase button, which is the row for that dish; if the
        // climb passes the root of the view tree without finding one it throws instead of
        // returning.
        idleUntil(() -> findText(list, name) != null);
        View v = findText(list, name);
        while (v.findViewById(R.id.increase) == null) {
            v = (View) v.getParent();
        }
        v.findViewById(R.id.increase).performClick();
    }
}
