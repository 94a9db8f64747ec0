/*
 * Robolectric tests of the product detail page. Each test seeds rows into `host.server.store()`,
 * signs in and opens a product from the mall home through `openProduct`, and then checks visible
 * texts and the store tables after user actions. `openProduct` is package-visible because
 * `MallScreens.addTeaToCart` also uses it.
 */
package com.tn.omg.common.app.fragment.mall;

import static com.tn.omg.common.AppHost.find;
import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.tap;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.until;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.account.AccountScreens.hostInZunyi;
import static com.tn.omg.common.app.fragment.mall.MallScreens.shows;
import static com.tn.omg.common.app.fragment.mall.MallScreens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.MainFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * 商品详情：商品信息、图文详情、评价；收藏；选规格（SKU 的价格、库存）加入购物车
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class ProductDetailsMainFragmentTest {
    /**
     * Created fresh before each test and stopped after it, so store rows never leak between tests.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = hostInZunyi();
    }

    @After
    public void tearDown() throws Exception {
        // Stopped after every test, pass or fail, so the next test's host starts clean.
        host.stop();
    }

    /** 用户 1 登录后从底部栏“商城”进商城首页，往下翻到这件商品点开。 */
    static void openProduct(MainActivity activity, String name) throws Exception {
        // Uses user 1's phone; the password is always `123456` in both overloads.
        openProduct(activity, name, "13800000001");
    }

    /** 这个手机号的用户登录后从底部栏“商城”进商城首页，往下翻到这件商品点开。 */
    static void openProduct(MainActivity activity, String name, String phone) throws Exception {
        // Waits for the bottom bar's `商城` entry before signing in, so the sign-in runs on a fully
        // built main page.
        idleUntil(() -> top(activity) instanceof MainFragment
                && findText(top(activity).getView().findViewById(R.id.bottomBar), "商城") != null);
        AppHost.signIn(activity, phone, "123456");
        idleUntil(() -> top(activity) instanceof MainFragment);
        tap(findText(top(activity).getView().findViewById(R.id.bottomBar), "商城"));
        // `茶叶` is awaited as the sign that the mall home has loaded its data.
        idleUntil(() -> top(activity) instanceof MallMainFragment && shows(screen(activity), "茶叶"));
        AutoLoadRecyclerView list = find(top(activity).getView(), AutoLoadRecyclerView.class);
        // `idleUntil` reruns this lambda. Each pass where the product label is not yet visible
        // scrolls the list down 100 px, until the label `"商城 " + name` shows.
        idleUntil(() -> {
            if (!shows(screen(activity), "商城 " + name)) {
                list.scrollBy(0, 100);
            }
            return shows(screen(activity), "商城 " + name);
        });
        tap(findText(screen(activity), "商城 " + name));
        // Returns once the detail page is on top and shows the product name.
        idleUntil(() -> top(activity) instanceof ProductDetailsMainFragment && shows(screen(activity), name));
    }

    @Test
    public void aProductShowsItsPagesIsKeptAsFavouriteAndGoesToTheCartWithItsSpecification() throws Exception {
        // 别的买家评价过这件商品
        JsonObject review = new JsonObject();
        // A review of product 501 by user 2, not by the signed-in user.
        review.addProperty("userId", 2);
        review.addProperty("productId", 501);
        review.addProperty("grade", 5);
        // 评价内容按应用提交时的样子存（Base64）
        review.addProperty("reviewText", java.util.Base64.getEncoder().encodeToString("茶香很正".getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        review.addProperty("userNickName", "老茶客");
        review.addProperty("createTime", 1706745600000L);
        host.server.store().insert("mallReviews", review);

        MainActivity activity = host.startToMain();
        openProduct(activity, "湄潭翠芽 250g");
        // `¥ 88` and `折返至5%` come from the default seed data for product 501.
        assertTrue(visibleTexts(screen(activity)).containsAll(List.of("¥ 88", "折返至5%", "加入购物车")));

        // 收藏
        tap(findText(screen(activity), "收藏"));
        until(activity, () -> !host.server.store().table("favorites").isEmpty());
        // The stored favourite must point at product 501.
        assertEquals(501, host.server.store().table("favorites").get(0).get("productId").getAsLong());

        // 详情、评价
        com.tn.omg.common.databinding.FragmentProductDetailsMainBinding page = android.databinding.DataBindingUtil.getBinding(top(activity).getView());
        tap(findText(screen(activity), "详情"));
        // Tapping `详情` must switch the page's pager to index 1.
        until(activity, () -> page.vpContent.getCurrentItem() == 1);
        tap(findText(screen(activity), "评价"));
        // The review was stored as Base64, so seeing the plain text proves the page decodes it.
        until(activity, () -> shows(screen(activity), "茶香很正"));

        // 加入购物车：选规格 500g，价格和库存换成这个规格的
        tap(findText(screen(activity), "加入购物车"));
        until(activity, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View sheet = dialog.getWindow().getDecorView();
        // The specification options arrive after the dialog shows, so the code waits for `500g`
        // before touching it.
        until(activity, () -> shows(sheet, "500g"));
        touch(findText(sheet, "500g"));
        // Choosing 500g switches the price to `¥ 168.00` and the stock to 3. The cart row then
        // gets sku `501_2` with the default quantity of 1.
        until(activity, () -> shows(sheet, "¥ 168.00"));
        assertTrue(visibleTexts(sheet).containsAll(List.of("库存3件", "已选择 500g")));
        tap(sheet.findViewById(R.id.tv_sure));
        until(activity, () -> !host.server.store().table("cartItems").isEmpty());
        JsonObject item = host.server.store().table("cartItems").get(0);
        assertEquals("501_2", item.get("skuId").getAsString());
        assertEquals(1, item.get("quantity").getAsInt());
    }

    @Test
    public void aFractionalRewardRateGivesTheExactRebatePerThreeHundred() throws Exception {
        // 湄潭翠芽 250g 的折返率是 12.5%：每满 300 元折返 37.50 元
        host.server.store().where("mallProductInfo", p -> p.get("productId").getAsLong() == 501).get(0).addProperty("tnRewardRate", 12.5);
        MainActivity activity = host.startToMain();
        openProduct(activity, "湄潭翠芽 250g");
        ListView retrace = screen(activity).findViewById(R.id.retrace_listView);
        // Item 1 is the second line of the rebate rule list.
        assertEquals("根据折返规则：每累计消费满300元折返至37.50元，分300天到账", retrace.getAdapter().getItem(1));
    }

    @Test
    public void aTypedQuantityIsWhatThePlusButtonCountsFrom() throws Exception {
        MainActivity activity = host.startToMain();
        openProduct(activity, "湄潭翠芽 250g");
        tap(findText(screen(activity), "加入购物车"));
        until(activity, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        until(activity, () -> shows(sheet, "250g"));
        touch(findText(sheet, "250g"));
        until(activity, () -> shows(sheet, "库存10件"));
        // 输入 3 件，再点加号
        ((EditText) sheet.findViewById(R.id.et_good_num)).setText("3");
        tap(sheet.findViewById(R.id.iv_add));
        tap(sheet.findViewById(R.id.tv_sure));
        until(activity, () -> !host.server.store().table("cartItems").isEmpty());
        assertEquals(4, host.server.store().table("cartItems").get(0).get("quantity").getAsInt());
    }
}
