/*
 * Drives the notice categories end to end in a Robolectric-run MainActivity. It seeds a
 * participation record and an undelivered ask notice for user 1 in the stub server's store, signs
 * in, and reaches the promotion screen through an advertisement notice. From there it walks the
 * category screen into system notices and back, then into the list of senders, where a swipe on
 * one sender's row must empty the local notice query. The helper item finds a row by its text, and
 * swipe turns that row into one touch gesture on the enclosing RecyclerView.
 */
package com.tn.omg.common.app.fragment.notice;

import static com.tn.omg.common.AppHost.find;
import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.order.OrderScreens.binding;
import static com.tn.omg.common.app.fragment.order.OrderScreens.notice;
import static com.tn.omg.common.app.fragment.order.OrderScreens.row;
import static com.tn.omg.common.app.fragment.order.OrderScreens.startSignedIn;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.promotion.PromotionFragment;
import com.tn.omg.common.databinding.FragmentPromotionBinding;
import com.tn.omg.common.db.util.DbUtil;
import com.tn.omg.common.model.Advertisement;
import com.tn.omg.common.utils.JsonUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 消息分类：活动专区右上角的消息按钮列出三类消息；运营中心打开系统消息，索取消息列出发消息的人，侧滑删除一人的消息
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class NoticeTypeFragmentTest {
    /**
     * Built fresh in setUp and stopped in tearDown, so no store data or activity carries over
     * between tests.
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
    }

    @Test
    public void noticeTypesOpenSystemNoticesAndSendersWhoseNoticesASwipeDeletes() throws Exception {
        // 另一位用户向用户 1 索取他抢中的奖品（后台给用户 1 记下的离线消息）
        JsonObject record = new JsonObject();
        record.addProperty("uid", 1);
        record.addProperty("activityId", 5001);
        record.addProperty("cityId", 1);
        record.addProperty("winning", true);
        record.addProperty("askfor", true);
        host.server.store().insert("participations", record);
        JsonObject ask = new JsonObject();
        ask.addProperty("receiverId", 1);
        ask.addProperty("delivered", false);
        ask.addProperty("type", 2);
        ask.addProperty("title", "索取消息");
        ask.addProperty("content", "想要你的火锅套餐");
        // createTime is the current time in milliseconds, so the notice is always newer than
        // anything seeded before the run.
        ask.addProperty("createTime", System.currentTimeMillis());
        ask.addProperty("senderId", 2);
        ask.addProperty("senderNickName", "小明");
        ask.addProperty("senderPhone", "13800000002");
        // deepCopy gives the notice its own Gson tree of the participation record, so the stored
        // record and the nested one are separate objects.
        ask.add("activityParticipationRecord", record.deepCopy());
        host.server.store().insert("notices", ask);

        // 登录后再次打开应用（取到离线消息），由推送的广告进入活动专区
        startSignedIn(host);
        host.newProcess(true);
        Advertisement advert = new Advertisement();
        advert.setOpenWay(8);
        advert.setTitle("活动专区");
        MainActivity activity = host.launch(notice(12, JsonUtil.toJson(advert)));
        // Besides the promotion screen being on top, the condition needs the local query with
        // arguments (2, 2) to be non-empty, so the later steps only run once the offline ask
        // notice is in the local database.
        idleUntil(() -> top(activity) instanceof PromotionFragment
                && !DbUtil.getNoticeService().query(2, 2).isEmpty());

        FragmentPromotionBinding promotion = binding(activity);
        promotion.imgInfo.performClick();
        // All three category labels must be visible before one of them is tapped.
        idleUntil(() -> top(activity) instanceof NoticeTypeFragment
                && visibleTexts(screen(activity)).containsAll(java.util.List.of("天呐运营中心", "索取消息", "赠予消息")));

        item(activity, "天呐运营中心").performClick();
        idleUntil(() -> top(activity) instanceof NoticeInfoFragment
                && visibleTexts(screen(activity)).contains("每天都有 0 元好礼等你来抢"));
        activity.onBackPressed();
        idleUntil(() -> top(activity) instanceof NoticeTypeFragment);

        item(activity, "索取消息").performClick();
        idleUntil(() -> top(activity) instanceof NoticeListFragment && visibleTexts(screen(activity)).contains("小明"));
        swipe(item(activity, "小明"));
        // The sender's row must be gone and the deletion text shown before the local query is
        // checked.
        idleUntil(() -> findText(screen(activity), "小明") == null && visibleTexts(screen(activity)).contains("删除一项"));
        assertTrue(DbUtil.getNoticeService().query(2, 2).isEmpty());
    }

    /** 这行文字所在的列表项 */
    private static View item(MainActivity activity, String text) {
        // Passes R.id.fl_item to row as the id of the item view that holds the given text.
        return row(activity, text, R.id.fl_item);
    }

    /** 手指按住这一项向右划过整个列表 */
    private static void swipe(View row) throws Exception {
        // The list is searched from the root view, then the loop climbs from the matched view to
        // the list's direct child, because the touch coordinates below use that child's top and
        // height, which are in the list's own coordinates.
        RecyclerView list = find(row.getRootView(), RecyclerView.class);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        // y is the vertical middle of the row: a top of 200 and a height of 100 give y = 250.
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // Every event reuses the same down time, so all of them form one gesture that starts 5 px
        // from the list's left edge.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, y, 0));
        // Ten moves advance x in equal tenths of the list width: with a width of 1080, step i
        // reaches 5 + 108 × i, so the last move lands at 1085.
        for (int i = 1; i <= 10; i++) {
            // The condition is already true, so this call only gives idleUntil a turn between two
            // move events.
            AppHost.idleUntil(() -> true);
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    5 + list.getWidth() * i / 10f, y, 0));
        }
        // The gesture ends at the full list width, at the same height as the row's middle.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                list.getWidth(), y, 0));
    }
}
