/*
 * Tests the prize records under the 我的 tab. won() inserts a winning participation for user 1
 * straight into the stub store, so records exist without going through a grab. openPrizeRecords
 * signs in and opens the records, and open taps a row by its title. Beyond listing and the
 * grab-records menu entry, the tests cover reopening the give-away dialog, a merchant without
 * latitude and binding a delivery prize to the default address.
 */
package com.tn.omg.common.app.fragment.grab;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.order.OrderScreens.binding;
import static com.tn.omg.common.app.fragment.order.OrderScreens.defaultAddress;
import static com.tn.omg.common.app.fragment.order.OrderScreens.prizeRecords;
import static com.tn.omg.common.app.fragment.order.OrderScreens.row;
import static com.tn.omg.common.app.fragment.order.OrderScreens.startSignedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.databinding.FragmentWinningListBinding;
import com.tn.omg.common.databinding.FragmentWinninginfoAddressBinding;
import com.tn.omg.common.databinding.FragmentWinninginfoConsumeBinding;
import com.tn.omg.stub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * 奖品记录：“我的”里的奖品记录列出中的奖，点开看兑换码；菜单里的“我的抢单”列出参与过的活动
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class WinningListFragmentTest {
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

    @Test
    public void prizeRecordsShowTheWonPrizeWithItsCodeAndTheGrabRecords() throws Exception {
        // 用户 1 早先抢中了双人火锅套餐（后台记下的抢单记录）
        won(5001, "20240102");

        MainActivity activity = openPrizeRecords();
        // Each won row shows its code after the 中奖编码： prefix.
        idleUntil(() -> visibleTexts(screen(activity)).contains("中奖编码：20240102"));
        assertTrue(visibleTexts(screen(activity)).contains("双人火锅套餐 0 元抢"));

        open(activity, "双人火锅套餐 0 元抢");
        idleUntil(() -> top(activity) instanceof WinningInfoConsumeFragment
                && visibleTexts(screen(activity)).contains("20240102"));

        activity.onBackPressed();
        idleUntil(() -> top(activity) instanceof WinningListFragment);
        FragmentWinningListBinding records = binding(activity);
        // Fires the toolbar's action_grab menu item as if it were tapped, opening the list of
        // activities the user took part in.
        records.includeToolbar.toolbar.getMenu().performIdentifierAction(R.id.action_grab, 0);
        idleUntil(() -> top(activity) instanceof GrabListFragment
                && visibleTexts(screen(activity)).contains("双人火锅套餐 0 元抢"));
    }

    /** 到店兑换的奖品：打开赠送框，关掉，再点赠送又能打开 */
    @Test
    public void theGiveAwayDialogOpensAgainAfterItIsClosed() throws Exception {
        MainActivity activity = openWonConsumePrize();
        FragmentWinninginfoConsumeBinding info = binding(activity);
        info.includeToolbar.toolbar.getMenu().performIdentifierAction(R.id.winginginfo_send, 0);
        // Taken as the give-away dialog because it is the latest one shown.
        Dialog give = ShadowDialog.getLatestDialog();
        assertTrue(give.isShowing());
        give.dismiss();
        info.includeToolbar.toolbar.getMenu().performIdentifierAction(R.id.winginginfo_send, 0);
        // Asserts on the same dialog object, so the second menu tap must reshow this instance
        // rather than build a new one.
        assertTrue(give.isShowing());
    }

    /** 商家没有纬度：点商家位置，提示商家未定位 */
    @Test
    public void aMerchantWithoutLatitudeIsShownAsNotLocated() throws Exception {
        // Merchant 101 loses its latitude before the prize opens.
        host.server.store().find("merchants", 101).remove("latitude");
        MainActivity activity = openWonConsumePrize();
        top(activity).getView().findViewById(R.id.ll_merchant_location).performClick();
        idleUntil(() -> visibleTexts(screen(activity)).contains("商家未定位"));
    }

    /** 用户 1 抢中了双人火锅套餐（到店兑换）：奖品记录里打开它，等兑换码显示 */
    private MainActivity openWonConsumePrize() throws Exception {
        won(5001, "20240102");
        MainActivity activity = openPrizeRecords();
        open(activity, "双人火锅套餐 0 元抢");
        idleUntil(() -> top(activity) instanceof WinningInfoConsumeFragment
                && visibleTexts(screen(activity)).contains("20240102"));
        return activity;
    }

    /** 用户 1 抢中了这个活动的奖品（后台记下的抢单记录） */
    private JsonObject won(long activityId, String code) {
        JsonObject won = new JsonObject();
        // cityId 1 with creation and winning times set to now, so the row counts as a fresh win.
        won.addProperty("uid", 1);
        won.addProperty("activityId", activityId);
        won.addProperty("cityId", 1);
        won.addProperty("winning", true);
        won.addProperty("createTime", System.currentTimeMillis());
        won.addProperty("winningDate", System.currentTimeMillis());
        won.addProperty("winningVerificationCode", code);
        // aWonDeliveryPrizeIsBoundToTheDefaultAddress watches the returned object for
        // shippingAddress, so it expects insert to hand back the stored row itself.
        return host.server.store().insert("participations", won);
    }

    /** 登录，点“我的”里的奖品记录 */
    private MainActivity openPrizeRecords() throws Exception {
        MainActivity activity = startSignedIn(host);
        prizeRecords(activity);
        return activity;
    }

    private static void open(MainActivity activity, String title) throws Exception {
        // Waits for the title before looking up its row, then clicks the view with id root in that
        // row.
        idleUntil(() -> findText(screen(activity), title) != null);
        row(activity, title, R.id.root).performClick();
    }

    /** 要邮寄的奖品还没填地址：点开记录，用默认收货地址提交，之后地址只读、待支付 */
    @Test
    public void aWonDeliveryPrizeIsBoundToTheDefaultAddress() throws Exception {
        JsonObject record = won(5002, "20240103");
        // Payment expires 30 × 60 × 1000 = 1,800,000 ms, 30 minutes, from now.
        record.addProperty("payExpire", System.currentTimeMillis() + 30 * 60 * 1000L);
        defaultAddress(host, "上海路 100 号");

        MainActivity activity = openPrizeRecords();
        open(activity, "湄潭翠芽 250g 9.9 元抢");
        idleUntil(() -> top(activity) instanceof WinningInfoAddressFragment
                && visibleTexts(screen(activity)).contains("张三"));
        FragmentWinninginfoAddressBinding info = binding(activity);
        info.btnSubmit.performClick();
        // After submitting, the address submit button hides, the pay button shows and the stored
        // row gains the address.
        idleUntil(() -> record.has("shippingAddress") && !info.btnSubmit.isShown() && info.includeCode.btnSubmitOrder.isShown());
        assertEquals("张三", Store.str(record.getAsJsonObject("shippingAddress"), "consignee"));
        // Once an address is bound, the order button offers payment.
        assertEquals("支付", info.includeCode.btnSubmitOrder.getText().toString());
    }
}
