/*
 * Robolectric test for the row states of GrabAdapter. Each activity is bound with a time
 * difference to the server clock. The test checks the button and progress texts for four grabs:
 * one not yet started, one open, one ended, and one the phone's clock sees as upcoming but the
 * server clock sees as open. The main looper is idled after binding so that posted work runs
 * before the assertions.
 */
package com.tn.omg.common.app.adapter.grab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.Prize;
import com.tn.omg.common.model.grab.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GrabAdapterTest {

    /**
     * One hour in milliseconds, 3,600,000.
     */
    private static final long HOUR = 3600 * 1000L;
    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /** 一个活动：state 1 进行中（含未开始），其他是已结束；开抢时间按后台的钟 */
    private static Activity activity(int state, long startTime) {
        Prize prize = new Prize();
        prize.setPrizeAmount(20);
        prize.setRemainingPrizeAmount(5);
        prize.setMerchantName("老遵义火锅");
        Activity a = new Activity();
        a.setTitle("双人火锅套餐 0 元抢");
        a.setState(state);
        a.setStartTime(new Date(startTime));
        a.setPrizes(Collections.singletonList(prize));
        return a;
    }

    private static String text(RecyclerHolder holder, int id) {
        return ((TextView) holder.$(id)).getText().toString();
    }

    @Test
    public void aRowShowsWhetherItsGrabIsComingOpenOrEndedByTheServerClock() {
        // Start times are set relative to the phone's clock when the test begins, so each row
        // lands a fixed distance from now.
        long now = System.currentTimeMillis();
        List<Activity> list = new ArrayList<>();
        list.add(activity(1, now + HOUR));
        list.add(activity(1, now - HOUR));
        list.add(activity(3, now - 2 * HOUR));
        // 后台的钟比手机快 2 小时：开抢时间比手机的钟晚一小时，按后台的钟已经开抢了
        list.add(activity(1, now + HOUR));
        GrabAdapter adapter = new GrabAdapter(context, list);
        List<RecyclerHolder> holders = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // The difference is set before each bind, because rows bound with different values are
            // expected to differ. Only row 3 is bound with the server 2 hours ahead, which moves
            // its start from one hour ahead to one hour past.
            adapter.setTimeDifference(i == 3 ? 2 * HOUR : 0);
            RecyclerHolder holder = adapter.createViewHolder(new FrameLayout(context), adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            holders.add(holder);
        }
        // Runs anything the binds posted to the main looper, so texts set from posted work are in
        // place.
        shadowOf(Looper.getMainLooper()).idle();

        // 未到开抢时间：倒计时（时:分:秒）
        assertEquals("即将开抢", text(holders.get(0), R.id.index_listview_qiang_image));
        // The start is one hour away minus the few milliseconds since now was read, so the
        // countdown reads 00:59 and some seconds.
        assertTrue(text(holders.get(0), R.id.index_listview_progressbar_text).matches("00:59:\\d\\d"));
        // 已开抢：显示剩余名额，进度条是剩下的部分
        assertEquals("立即开抢", text(holders.get(1), R.id.index_listview_qiang_image));
        assertEquals("剩余5名额", text(holders.get(1), R.id.index_listview_progressbar_text));
        ProgressBar bar = (ProgressBar) holders.get(1).$(R.id.index_listview_progressbar);
        // The bar's max is the prize amount, 20, and its progress is the remaining amount, 5.
        assertEquals(20, bar.getMax());
        assertEquals(5, bar.getProgress());
        assertEquals("已结束", text(holders.get(2), R.id.index_listview_qiang_image));
        assertEquals("立即开抢", text(holders.get(3), R.id.index_listview_qiang_image));
    }
}
