package com.tn.omg.common.app.fragment.mall;

import static com.tn.omg.common.AppHost.find;
import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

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
import java.util.concurrent.Callable;

/**
 * 商品详情：商品信息、图文详情、评价；收藏；选规格（SKU 的价格、库存）加入购物车
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class ProductDetailsMainFragmentTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        ShadowAMapLocationClient.setCity("遵义市", 27.72, 106.92, "贵州省遵义市汇川区");
        host = new AppHost();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /** 点文字：点击落在它外面接收点击的那个视图上。 */
    private static void tap(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** 手指点一下这个标签（标签栏按触摸的位置认标签）。 */
    private static void touch(View tag) {
        View bar = (View) tag.getParent();
        float x = tag.getLeft() + tag.getWidth() / 2f;
        float y = tag.getTop() + tag.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    private static boolean shows(View view, String text) {
        return visibleTexts(view).contains(text);
    }

    private static void waitFor(MainActivity activity, Callable<Boolean> condition) throws Exception {
        try {
            idleUntil(condition);
        } catch (AssertionError e) {
            throw new AssertionError(top(activity) + " " + visibleTexts(screen(activity)), e);
        }
    }

    /** 登录后从底部栏“商城”进商城首页，往下翻到这件商品点开。 */
    static void openProduct(MainActivity activity, String name) throws Exception {
        idleUntil(() -> top(activity) instanceof MainFragment
                && findText(top(activity).getView().findViewById(R.id.bottomBar), "商城") != null);
        AppHost.signIn(activity, "13800000001", "123456");
        idleUntil(() -> top(activity) instanceof MainFragment);
        tap(findText(top(activity).getView().findViewById(R.id.bottomBar), "商城"));
        idleUntil(() -> top(activity) instanceof MallMainFragment && shows(screen(activity), "茶叶"));
        AutoLoadRecyclerView list = find(top(activity).getView(), AutoLoadRecyclerView.class);
        idleUntil(() -> {
            if (!shows(screen(activity), "商城 " + name)) {
                list.scrollBy(0, 100);
            }
            return shows(screen(activity), "商城 " + name);
        });
        tap(findText(screen(activity), "商城 " + name));
        idleUntil(() -> top(activity) instanceof ProductDetailsMainFragment && shows(screen(activity), name));
    }

    @Test
    public void aProductShowsItsPagesIsKeptAsFavouriteAndGoesToTheCartWithItsSpecification() throws Exception {
        // 别的买家评价过这件商品
        JsonObject review = new JsonObject();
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
        assertTrue(visibleTexts(screen(activity)).containsAll(List.of("¥ 88", "折返至5%", "加入购物车")));

        // 收藏
        tap(findText(screen(activity), "收藏"));
        waitFor(activity, () -> !host.server.store().table("favorites").isEmpty());
        assertEquals(501, host.server.store().table("favorites").get(0).get("productId").getAsLong());

        // 详情、评价
        com.tn.omg.common.databinding.FragmentProductDetailsMainBinding page = android.databinding.DataBindingUtil.getBinding(top(activity).getView());
        tap(findText(screen(activity), "详情"));
        waitFor(activity, () -> page.vpContent.getCurrentItem() == 1);
        tap(findText(screen(activity), "评价"));
        waitFor(activity, () -> shows(screen(activity), "茶香很正"));

        // 加入购物车：选规格 500g，价格和库存换成这个规格的
        tap(findText(screen(activity), "加入购物车"));
        waitFor(activity, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View sheet = dialog.getWindow().getDecorView();
        waitFor(activity, () -> shows(sheet, "500g"));
        touch(findText(sheet, "500g"));
        waitFor(activity, () -> shows(sheet, "¥ 168.00"));
        assertTrue(visibleTexts(sheet).containsAll(List.of("库存3件", "已选择 500g")));
        tap(sheet.findViewById(R.id.tv_sure));
        waitFor(activity, () -> !host.server.store().table("cartItems").isEmpty());
        JsonObject item = host.server.store().table("cartItems").get(0);
        assertEquals("501_2", item.get("skuId").getAsString());
        assertEquals(1, item.get("quantity").getAsInt());
    }
}
