/*
 * Tests the dish-order submit page against the server's answers: a merchant that closes after
 * dishes are chosen gets no submit button and no order, and operator revenue can pay part of the
 * bill. Both tests go through chooseOneTofu, which scans merchant 101, opens the menu and adds one
 * 10.00 tofu, and then tap settlement so the submit page loads fresh merchant and account data.
 * tearDown stops the host and also empties merchant 101's local cart.
 */
package com.tn.omg.common.app.fragment.dishes;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.order.OrderScreens.account;
import static com.tn.omg.common.app.fragment.order.OrderScreens.binding;
import static com.tn.omg.common.app.fragment.order.OrderScreens.scan;
import static com.tn.omg.common.app.fragment.order.OrderScreens.startSignedIn;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.promotion.PromotionMerchantDetailFragment2;
import com.tn.omg.common.databinding.FragmentDishesSubmitBinding;
import com.tn.omg.common.db.util.DbUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 提交点餐订单：后台对商家信息的答复决定能否下单
 */
@RunWith(RobolectricTestRunner.class)
// 高屏：列表下部的行也排在屏上，测试不必先滚动
@Config(shadows = ShadowAMapLocationClient.class, qualifiers = "w360dp-h6000dp")
public class SubmitDishesFragmentTest {
    /**
     * Created anew in setUp and stopped in tearDown; the tests change the stub store's rows
     * through host.server.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        ShadowAMapLocationClient.setCity("遵义市", 27.72, 106.92, "贵州省遵义市汇川区");
        host = new AppHost();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
        // 本机数据库在同一进程的测试之间留着：清掉这家的购物车，别的点餐测试从空购物车开始
        DbUtil.getShopDishesService().clean(101);
    }

    /** 点好菜后商家关门了：去结算时后台答“商家已关门”，提交订单页提示它、不给提交按钮，不建订单 */
    @Test
    public void aMerchantClosedAfterTheDishesWereChosenGetsNoSubmitButton() throws Exception {
        MainActivity activity = startSignedIn(host);
        chooseOneTofu(activity);

        // The merchant row is changed only after the menu has loaded, so only the settlement
        // request sees the closed status that the page shows as "商家已关门".
        host.server.store().find("merchants", 101).addProperty("businessStatus", 1);
        top(activity).getView().findViewById(R.id.settlement).performClick();
        idleUntil(() -> top(activity) instanceof SubmitDishesFragment
                && visibleTexts(screen(activity)).contains("商家已关门"));
        FragmentDishesSubmitBinding form = binding(activity);
        // A hidden submit button and an empty orders table together show that no order can be
        // placed.
        assertTrue(form.submitButton.getVisibility() == View.GONE);
        assertTrue(host.server.store().table("orders").isEmpty());
    }

    /** 用户有 300 元运营商收益：点一份 10 元的嫩豆腐去结算，勾选运营商收益付 5 元，实付款还剩 5 元 */
    @Test
    public void operatorRevenuePaysPartOfTheDishes() throws Exception {
        // The balance is seeded before sign-in so the submit page reads 300 from the account.
        account(host, "storekeeperManagerIncomeBalance", 300);
        MainActivity activity = startSignedIn(host);
        chooseOneTofu(activity);
        top(activity).getView().findViewById(R.id.settlement).performClick();
        // Waiting for tvTotalMoney to start with "现有" ensures the account balance is shown before
        // the operator-revenue box is ticked.
        idleUntil(() -> top(activity) instanceof SubmitDishesFragment
                && ((FragmentDishesSubmitBinding) binding(activity)).tvTotalMoney.getText().toString().startsWith("现有"));
        FragmentDishesSubmitBinding form = binding(activity);
        form.checkBoxOperatorRevenue.setChecked(true);
        form.etOperatorRevenue.setText("5");
        // 10.00 for the tofu minus 5 of operator revenue leaves 5.00; the list of visible texts
        // serves as the failure message.
        assertTrue(visibleTexts(screen(activity)).toString(), visibleTexts(screen(activity)).contains("实付款：¥5.00"));
    }

    /** 扫码进商家 101 → 点餐 → 加一份 10 元的嫩豆腐 */
    private void chooseOneTofu(MainActivity activity) throws Exception {
        scan(activity, host.server.baseUrl() + "#/merchant/detail/id/101/");
        idleUntil(() -> top(activity) instanceof PromotionMerchantDetailFragment2 && findText(screen(activity), "双人火锅套餐") != null);
        top(activity).getView().findViewById(R.id.tvDishes).performClick();
        idleUntil(() -> top(activity) instanceof DishesMainFragment && findText(screen(activity), "嫩豆腐") != null);
        // Same climb as in DishesMainFragmentTest's add helper, but over the whole screen: from
        // the tofu text up to the first ancestor that has an increase button.
        View v = findText(screen(activity), "嫩豆腐");
        while (v.findViewById(R.id.increase) == null) {
            v = (View) v.getParent();
        }
        v.findViewById(R.id.increase).performClick();
        idleUntil(() -> findText(screen(activity), "¥ 10.00") != null);
    }
}
