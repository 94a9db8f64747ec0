/*
 * Robolectric tests of mall after-sales. They seed `shippedOrder` plus an optional return or
 * replace row into the store, walk from the order detail into the after-sale pages, and check both
 * the screens and the stored rows. Each test builds a new host in `setUp`, with proxy settings
 * applied for the image upload, and `tearDown` stops the host and clears the proxy.
 * `openAfterSaleTypes` and `openOrderDetail` are the entry points, and `fillAndSubmit` with
 * `assertUploaded` covers the shared apply-and-upload path.
 */
package com.tn.omg.common.app.fragment.mall;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.settle;
import static com.tn.omg.common.AppHost.tap;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.until;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.account.AccountScreens.hostInZunyi;
import static com.tn.omg.common.app.fragment.account.AccountScreens.noProxy;
import static com.tn.omg.common.app.fragment.account.AccountScreens.proxyToStandIn;
import static com.tn.omg.common.app.fragment.mall.MallScreens.firstItem;
import static com.tn.omg.common.app.fragment.mall.MallScreens.shippedOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.view.imagePager.ImagesGridActivity;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.Urls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * 售后：商城订单详情里一件商品点“申请售后”，选售后类型（退货退款 / 换货），填原因、加图片（传到 OSS）提交；
 * 回到订单详情点这件商品的售后状态，看退货单详情 / 换货单详情；平台同意退货后填寄回的快递单号；平台发出换的新货后
 * 在换货详情里确认收货；退货详情未取回就离开
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class SelectAftermarketTypeFragmentTest {
    /**
     * One host per test; its store is what the app's requests read and write.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = hostInZunyi();
        // 图片经 OSS SDK 上传（http://桶.oss-cn-qingdao.aliyuncs.com）：这台机器的代理设置把它指向替身
        proxyToStandIn(host);
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
        // The proxy is cleared after the host stops so later tests make direct connections.
        noProxy();
    }

    /** 我的 → 全部订单 → 查看全部订单 → 商城单详情 → 这件商品的“申请售后”。 */
    private MainActivity openAfterSaleTypes() throws Exception {
        // Seeds the order and grants the `CAMERA` permission before the order detail opens.
        host.server.store().insert("mallOrders", shippedOrder());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = openOrderDetail();
        // Waits for the item's after-sale button to be shown, not just present in the layout.
        until(activity, () -> top(activity).getView().findViewById(R.id.tv_after_sale) != null
                && top(activity).getView().findViewById(R.id.tv_after_sale).isShown());
        tap(top(activity).getView().findViewById(R.id.tv_after_sale));
        until(activity, () -> top(activity) instanceof SelectAftermarketTypeFragment
                && visibleTexts(screen(activity)).containsAll(List.of("选择售后类型", "湄潭翠芽 250g", "仅退款", "退货退款", "换货")));
        return activity;
    }

    /** 我的 → 全部订单 → 查看全部订单 → 商城单详情。 */
    private MainActivity openOrderDetail() throws Exception {
        // Passes the product name as the text that proves the detail has loaded.
        return MallScreens.openOrderDetail(host, "湄潭翠芽 250g");
    }

    /** 在申请页选一个原因、从相册加一张图片、写说明后提交，确认“提交成功”，回到订单详情。 */
    private void fillAndSubmit(MainActivity activity, String reason, String success) throws Exception {
        // After the reason, it adds one picture through the grid and the picker, writes a note,
        // submits, and confirms the success dialog. It returns with the order detail on top.
        MallScreens.chooseReason(activity, reason);

        GridView pics = top(activity).getView().findViewById(R.id.grid_add_pics);
        // Clears earlier starts so that `getNextStartedActivity` returns the intent from this grid
        // click.
        shadowOf(activity).clearNextStartedActivities();
        pics.performItemClick(pics.getChildAt(0), 0, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagesGridActivity.class.getName(), open.getComponent().getClassName());
        // The picker activity is built by hand from the captured intent, because Robolectric only
        // records the start request.
        ActivityController<ImagesGridActivity> picker = Robolectric.buildActivity(ImagesGridActivity.class, open).setup();
        findText(picker.get().getWindow().getDecorView(), "从相册选择").performClick();
        Intent pick = shadowOf(picker.get()).getNextStartedActivityForResult().intent;
        // Answers the gallery request with the URI of a temporary JPEG, as a gallery would.
        shadowOf(picker.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        // The grid's count rising to 2 shows the picked picture has joined it.
        until(activity, () -> pics.getAdapter().getCount() == 2);

        ((android.widget.EditText) top(activity).getView().findViewById(R.id.et_tease)).setText("茶叶受潮结块");
        tap(findText(screen(activity), "提交"));
        // `success` differs by type, for example `申请退货提交成功` for a return, so the same helper
        // serves both flows.
        until(activity, () -> ShadowDialog.getLatestDialog().isShowing()
                && visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(success));
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.btn_confirm).performClick();
        until(activity, () -> top(activity) instanceof MallOrdersDetailFragment);
    }

    /** 凭证图片：传到 OSS 桶里的文件。 */
    private void assertUploaded(JsonObject afterSale) {
        // The credential URL must sit under `afterSale/` on the bucket's host.
        String certificate = afterSale.get("userCredentials").getAsString();
        String prefix = "https://" + Urls.UFullBucket + ".oss-cn-qingdao.aliyuncs.com/";
        assertTrue(certificate, certificate.startsWith(prefix + "afterSale/"));
        assertTrue(host.server.store().file(certificate.substring("https://".length())).data.length > 0);
    }

    @Test
    public void aReceivedItemIsReturnedWithAPictureAndItsReturnDetailShows() throws Exception {
        MainActivity activity = openAfterSaleTypes();
        tap(findText(screen(activity), "退货退款"));
        until(activity, () -> top(activity) instanceof MallApplyRefundFragment
                && visibleTexts(screen(activity)).containsAll(List.of("申请退货", "退货原因", "湄潭翠芽 250g")));
        fillAndSubmit(activity, "商品质量问题", "申请退货提交成功");

        JsonObject kept = host.server.store().table("mallReturns").get(0);
        assertEquals("商品质量问题", kept.get("returnReason").getAsString());
        // A return-and-refund request is stored with `refundType` 2.
        assertEquals(2, kept.get("refundType").getAsInt());
        assertEquals("茶叶受潮结块", kept.get("userRemark").getAsString());
        assertUploaded(kept);

        // The item's status label changes to `退货中` once the order detail reloads. Tapping it opens
        // the return detail, which must show the stored `returnNo`.
        until(activity, () -> findText(screen(activity), "退货中") != null);
        tap(findText(screen(activity), "退货中"));
        until(activity, () -> top(activity) instanceof MallAfterSaleDetailFragment
                && visibleTexts(screen(activity)).containsAll(List.of("退货单信息", "商品质量问题", kept.get("returnNo").getAsString())));
    }

    @Test
    public void aReceivedItemIsExchangedWithAPictureAndItsExchangeDetailShows() throws Exception {
        MainActivity activity = openAfterSaleTypes();
        tap(findText(screen(activity), "换货"));
        until(activity, () -> top(activity) instanceof MallApplyExchangeFragment
                && visibleTexts(screen(activity)).containsAll(List.of("申请换货", "湄潭翠芽 250g")));
        fillAndSubmit(activity, "尺码不合适", "申请换货提交成功");

        // Exchanges go to `mallReplaces`, keyed by `replaceReason` rather than `returnReason`.
        JsonObject kept = host.server.store().table("mallReplaces").get(0);
        assertEquals("尺码不合适", kept.get("replaceReason").getAsString());
        assertEquals("茶叶受潮结块", kept.get("userRemark").getAsString());
        assertUploaded(kept);

        until(activity, () -> findText(screen(activity), "换货中") != null);
        tap(findText(screen(activity), "换货中"));
        until(activity, () -> top(activity) instanceof OrderExchangeDetailFragment
                && visibleTexts(screen(activity)).containsAll(List.of("尺码不合适", kept.get("replaceNo").getAsString())));
    }

    /** 没选原因不提交：提示选原因，后端没有售后单 */
    @Test
    public void aReturnIsNotSentWithoutAReason() throws Exception {
        MainActivity activity = openAfterSaleTypes();
        tap(findText(screen(activity), "退货退款"));
        until(activity, () -> top(activity) instanceof MallApplyRefundFragment && findText(screen(activity), "提交") != null);
        tap(findText(screen(activity), "提交"));
        // The toast is checked immediately after the tap. The code then waits for the HTTP client
        // to have no running calls, so an empty table cannot be explained by a request still in
        // flight.
        assertEquals("请选择退货原因", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> HttpHelper.getHelper().getClient().dispatcher().runningCallsCount() == 0);
        assertTrue(host.server.store().table("mallReturns").isEmpty());
        assertTrue(top(activity) instanceof MallApplyRefundFragment);
    }

    /** 平台把换的新货发出后（换货单 handleStatus 6），在换货详情里确认收货，换货结束 */
    @Test
    public void theExchangedGoodsAreConfirmedInTheExchangeDetail() throws Exception {
        JsonObject order = shippedOrder();
        // The item's `deliveryStatus` 11 goes with a replace row in `handleStatus` 6. The two are
        // linked by `orderNo` `M9000` and `orderItemId` 9001.
        firstItem(order).addProperty("deliveryStatus", 11);
        host.server.store().insert("mallOrders", order);
        JsonObject replace = new JsonObject();
        replace.addProperty("id", 77);
        replace.addProperty("userId", 1);
        replace.addProperty("replaceNo", "H77");
        replace.addProperty("orderNo", "M9000");
        replace.addProperty("orderItemId", 9001);
        replace.addProperty("productId", 501);
        replace.addProperty("skuId", "501_1");
        replace.addProperty("quantity", 1);
        replace.addProperty("replaceReason", "尺码不合适");
        replace.addProperty("applyForTime", 1797500000000L);
        replace.addProperty("handleStatus", 6);
        replace.addProperty("expressCompanyName", "顺丰速运");
        replace.addProperty("shipOrderNumber", "SF2002");
        host.server.store().insert("mallReplaces", replace);

        MainActivity activity = openOrderDetail();
        until(activity, () -> findText(screen(activity), "待买家收货") != null);
        tap(findText(screen(activity), "待买家收货"));
        until(activity, () -> top(activity) instanceof OrderExchangeDetailFragment
                && visibleTexts(screen(activity)).containsAll(List.of("换货中：平台己发货,待买家收货", "H77", "确认收货")));
        tap(findText(screen(activity), "确认收货"));
        until(activity, () -> ShadowDialog.getLatestDialog().isShowing()
                && visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确认收货！"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        until(activity, () -> findText(screen(activity), "换货结束：换货成功") != null);
        // Confirming receipt moves the replace row to 7 and the order item to `deliveryStatus` 12.
        assertEquals(7, host.server.store().find("mallReplaces", 77).get("handleStatus").getAsInt());
        assertEquals(12, firstItem(host.server.store().table("mallOrders").get(0))
                .get("deliveryStatus").getAsInt());
    }

    /** 平台同意退货后（退货单 handleStatus 2），在退货详情里填寄回的快递公司和单号，转为等平台收货 */
    @Test
    public void anApprovedReturnIsSentBackWithItsTrackingNumber() throws Exception {
        insertApprovedReturn();
        MainActivity activity = openOrderDetail();
        until(activity, () -> findText(screen(activity), "待买家发货") != null);
        tap(findText(screen(activity), "待买家发货"));
        until(activity, () -> top(activity) instanceof MallAfterSaleDetailFragment
                && visibleTexts(screen(activity)).containsAll(List.of("退货中：平台审核通过，待买家发货", "R66", "填写快递单号")));
        tap(findText(screen(activity), "填写快递单号"));
        until(activity, () -> top(activity) instanceof OrderTrackingNumberFragment && findText(screen(activity), "湄潭翠芽 250g") != null);
        // 点“物流公司”：页面取回物流公司列表之前点了不弹出，人会再点一次
        View company = top(activity).getView().findViewById(R.id.logistics_company_layout);
        // The lambda taps again on every poll until the dialog holding the courier list is
        // showing.
        until(activity, () -> {
            tap(company);
            return ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_delivery) != null;
        });
        Dialog companies = ShadowDialog.getLatestDialog();
        // The courier names load after the dialog appears, so the code waits for the name before
        // tapping it.
        until(activity, () -> companies.isShowing() && findText(companies.getWindow().getDecorView(), "中通快递") != null);
        tap(findText(companies.getWindow().getDecorView(), "中通快递"));
        ((android.widget.EditText) top(activity).getView().findViewById(R.id.et_tracking_number)).setText("ZT3003");
        tap(findText(screen(activity), "提交"));
        until(activity, () -> top(activity) instanceof MallAfterSaleDetailFragment
                && findText(screen(activity), "退货中：等待平台收货并退款") != null);
        JsonObject kept = host.server.store().find("mallReturns", 66);
        assertEquals("中通快递", kept.get("expressCompanyName").getAsString());
        assertEquals("ZT3003", kept.get("shipOrderNumber").getAsString());
        // After a tracking number is submitted, the return row goes from `handleStatus` 2 to 4,
        // storing the company and the number.
        assertEquals(4, kept.get("handleStatus").getAsInt());
    }

    /** 退货详情还没取回就按返回：之后到的答复不让应用崩溃，回到订单详情 */
    @Test
    public void leavingBeforeTheReturnDetailArrivesKeepsTheOrderDetail() throws Exception {
        insertApprovedReturn();
        MainActivity activity = openOrderDetail();
        until(activity, () -> findText(screen(activity), "待买家发货") != null);
        // Settles first so earlier requests are finished before the store is locked.
        settle();
        // 替身答复前离开详情页
        synchronized (host.server.store()) {
            tap(findText(screen(activity), "待买家发货"));
            until(activity, () -> top(activity) instanceof MallAfterSaleDetailFragment);
            Fragment detail = top(activity);
            activity.onBackPressed();
            // Idles the main looper in 16 ms steps, at most 200 times (3.2 s of looper time),
            // until the detail fragment is detached.
            for (int i = 0; i < 200 && detail.getActivity() != null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            }
        }
        // Once the lock is released, settling lets the late reply be delivered. The order detail
        // must still be on top afterwards.
        settle();
        assertTrue(top(activity) instanceof MallOrdersDetailFragment);
    }

    /** 已发货订单里这件商品的退货单 66，平台已同意（handleStatus 2） */
    private void insertApprovedReturn() {
        JsonObject order = shippedOrder();
        // The item's `deliveryStatus` 4 goes with return 66 in `handleStatus` 2.
        // `needRefundAmount` 88 equals the item price.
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
        ret.addProperty("needRefundAmount", 88);
        ret.addProperty("applyForTime", 1797500000000L);
        ret.addProperty("handleStatus", 2);
        ret.addProperty("adminShipTo", "商城售后部");
        ret.addProperty("adminCellPhone", "08510000000");
        ret.addProperty("adminShipAddress", "遵义市汇川区仓库 1 号");
        host.server.store().insert("mallReturns", ret);
    }

    private static File picture() throws Exception {
        // Writes a 40×30 bitmap as a JPEG at quality 90 to the app's cache dir. The file is never
        // empty, which `assertUploaded` depends on.
        File file = File.createTempFile("tea", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
