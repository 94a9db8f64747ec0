/*
 * Runs the comment flow end to end on a tall screen, so list rows need no scrolling. A used order
 * is seeded, the user signs in and opens it from the pending-comment list, then scores it, writes
 * text, adds an album picture and submits. The test checks the stored comment, including its
 * encoded text and the uploaded picture, and then finds it in My Comments and in the merchant's
 * comment list. A second test checks that a missing score or blank text stops submission before
 * any comment is stored. Upload traffic is routed to the server through JVM proxy properties set
 * in setUp.
 */
package com.tn.omg.common.app.fragment.comment;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.tap;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.until;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.order.OrderScreens.binding;
import static com.tn.omg.common.app.fragment.order.OrderScreens.openOrders;
import static com.tn.omg.common.app.fragment.order.OrderScreens.pickFromAlbum;
import static com.tn.omg.common.app.fragment.order.OrderScreens.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.MainFragment;
import com.tn.omg.common.app.view.imagePager.ImagesGridActivity;
import com.tn.omg.common.databinding.FragmentCommentSubmitBinding;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.Urls;

import me.yokeyword.fragmentation.SupportFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Base64;
import java.util.List;

/**
 * 评价：我的订单里待评价的单“去评价”，打分、写评价、从相册加图片后提交（图片传到 OSS）；我的评价和商家的全部评价里看到它
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, qualifiers = "w360dp-h3000dp")
public class SubmitCommentFragmentTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        ShadowAMapLocationClient.setCity("遵义市", 27.72, 106.92, "贵州省遵义市汇川区");
        host = new AppHost();
        // 图片经 OSS SDK 上传：这台机器的代理设置把它指向替身
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(host.server.port()));
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        host.stop();
    }

    @Test
    public void aUsedOrderIsCommentedWithScoreAndPictureAndShowsInMyAndTheMerchantsComments() throws Exception {
        // The order is seeded before the app starts, so the order list includes it.
        usedOrder(1101);
        MainActivity activity = host.startToMain();
        openCommentForm(activity);
        FragmentCommentSubmitBinding form = binding(activity);
        // Waits until the rating row has laid out its five items and the picture grid shows its
        // single starting cell.
        until(activity, () -> form.recyclerView.getChildCount() == 5 && form.gridAddPics.getChildCount() == 1);
        // Index 3 gives the score 4 asserted below; index i maps to grade i+1.
        form.recyclerView.getChildAt(3).findViewById(R.id.imageView).performClick();
        form.edtContent.setText("洗得干净，取衣准时");
        // 从相册加一张图片
        shadowOf(activity).clearNextStartedActivities();
        form.gridAddPics.performItemClick(form.gridAddPics.getChildAt(0), 0, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagesGridActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<ImagesGridActivity> picker = pickFromAlbum(open, "dish");
        // The picker must finish itself once the image is chosen.
        assertTrue(picker.get().isFinishing());
        // One more grid item than before means the picked image was added.
        until(activity, () -> form.gridAddPics.getAdapter().getCount() == 2);

        form.submitButton.performClick();
        // Waits until the form leaves the top, meaning the submit completed.
        until(activity, () -> !(top(activity) instanceof SubmitCommentFragment));
        JsonObject kept = host.server.store().table("comments").get(0);
        assertEquals(1101, kept.get("orderId").getAsLong());
        assertEquals(105, kept.get("merchantStoreId").getAsLong());
        assertEquals(4, kept.get("grade").getAsInt());
        // The content is stored Base64-encoded; the MIME decoder also accepts line breaks inside
        // the text.
        assertEquals("洗得干净，取衣准时", new String(Base64.getMimeDecoder().decode(kept.get("content").getAsString()), "UTF-8"));
        String picture = kept.getAsJsonArray("commentImgs").get(0).getAsJsonObject().get("url").getAsString();
        // The URL is an object key relative to the bucket host, and the stored file must contain
        // bytes.
        assertTrue(host.server.store().file(Urls.testBucket + ".oss-cn-hangzhou.aliyuncs.com/" + picture).data.length > 0);
        assertTrue(host.server.store().find("orders", 1101).get("commented").getAsBoolean());

        backToMain(activity);
        // The My Comments entry must be on screen before it can be clicked.
        until(activity, () -> activity.findViewById(R.id.tv_evaluate) != null && activity.findViewById(R.id.tv_evaluate).isShown());
        activity.findViewById(R.id.tv_evaluate).performClick();
        until(activity, () -> top(activity) instanceof MyCommentFragment
                && visibleTexts(screen(activity)).containsAll(List.of("4分", "洗得干净，取衣准时")));

        backToMain(activity);
        tab(activity, "首页");
        tap(activity, "洁净洗衣");
        // The count in this label reflects the newly stored comment.
        until(activity, () -> findText(screen(activity), "查看全部评论(1)") != null);
        top(activity).getView().findViewById(R.id.rl_comment_bottom).performClick();
        until(activity, () -> top(activity) instanceof CommentListFragment
                && visibleTexts(screen(activity)).containsAll(List.of("用户评论(1)", "好评率100.00%", "4分", "洗得干净，取衣准时")));
    }

    /** 我的 → 全部订单 → 待评价 → “去评价”。 */
    private static void openCommentForm(MainActivity activity) throws Exception {
        AppHost.signIn(activity, "13800000001", "123456");
        openOrders(activity, "待评价");
        View row = findText(screen(activity), "待评价");
        // Climbs from the label to the ListView's direct child, so performItemClick gets the row
        // view and its position.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView states = (ListView) row.getParent();
        states.performItemClick(row, states.getPositionForView(row), 0);
        until(activity, () -> findText(screen(activity), "去评价") != null);
        findText(screen(activity), "去评价").performClick();
        until(activity, () -> top(activity) instanceof SubmitCommentFragment && findText(screen(activity), "衣物精洗套餐") != null);
    }

    /** 没打分或没写内容：不提交，提示缺什么 */
    @Test
    public void aCommentNeedsAScoreAndText() throws Exception {
        usedOrder(1101);
        MainActivity activity = host.startToMain();
        openCommentForm(activity);
        FragmentCommentSubmitBinding form = binding(activity);
        until(activity, () -> form.recyclerView.getChildCount() == 5);

        form.edtContent.setText("还不错");
        form.submitButton.performClick();
        assertEquals("请为商家打分", ShadowToast.getTextOfLatestToast());

        // Index 4 sets a score, so only the blank-content check can fail next.
        form.recyclerView.getChildAt(4).findViewById(R.id.imageView).performClick();
        // Whitespace-only text counts as empty.
        form.edtContent.setText("   ");
        form.submitButton.performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        // Waits until the OkHttp dispatcher has no running calls, so any request a click sent has
        // finished before the table is checked.
        idleUntil(() -> HttpHelper.getHelper().getClient().dispatcher().runningCallsCount() == 0);
        assertTrue(host.server.store().table("comments").isEmpty());
        assertTrue(top(activity) instanceof SubmitCommentFragment);
    }

    /** 用户 1 在洁净洗衣买过、已使用、还没评价的套餐单。 */
    private void usedOrder(long id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        // The order number is a fixed prefix followed by the id.
        o.addProperty("orderNo", "20260101" + id);
        o.addProperty("userId", 1);
        o.addProperty("type", 4);
        o.addProperty("status", 5);
        o.addProperty("payStatus", 1);
        o.addProperty("sys", "app");
        o.addProperty("merchantId", 105);
        o.addProperty("sellerId", 105);
        o.addProperty("merchantName", "洁净洗衣");
        o.addProperty("activeId", 2001);
        o.addProperty("goodsId", 3001);
        o.addProperty("goodsNums", 1);
        o.addProperty("orderName", "衣物精洗套餐");
        o.addProperty("currentPrice", 64);
        o.addProperty("payableAmount", 64);
        o.addProperty("orderAmount", 64);
        o.addProperty("realAmount", 64);
        o.addProperty("createTime", 1767225600000L);
        o.addProperty("payTime", 1767229200000L);
        o.addProperty("commented", false);
        host.server.store().insert("orders", o);
    }

    private static void backToMain(MainActivity activity) throws Exception {
        // Pops one fragment at a time and idles the main looper, so each pop completes before the
        // top is checked again.
        while (!(top(activity) instanceof MainFragment)) {
            ((SupportFragment) top(activity)).pop();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
