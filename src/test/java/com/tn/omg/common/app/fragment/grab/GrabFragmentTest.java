/*
 * Tests the timed-grab list reached from the empty prize-records screen, and the all-activities
 * list opened from its header. openGrab is the shared navigation step that GrabDetailFragmentTest
 * also uses. The second test breaks the server during a pull-to-refresh, reconnects, and then
 * checks that scrolling to the end adds the second page without repeating the first.
 */
package com.tn.omg.common.app.fragment.grab;

import static com.tn.omg.common.AppHost.find;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.settle;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.order.OrderScreens.binding;
import static com.tn.omg.common.app.fragment.order.OrderScreens.prizeRecords;
import static com.tn.omg.common.app.fragment.order.OrderScreens.startSignedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.databinding.FragmentWinningListBinding;
import com.tn.omg.common.model.grab.Activity;
import com.tn.omg.stub.Store;
import com.tn.omg.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 限时抢：从“我的”里的奖品记录进入限时抢列表，列表头进入全部活动（含已结束的）
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class GrabFragmentTest {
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

    /** 登录后点“我的”里的奖品记录：还没有奖品时点“去抢”打开限时抢 */
    static void openGrab(MainActivity activity) throws Exception {
        // Works only while the user has no prize records, because it waits for the empty-state
        // view and taps its go-to-grab button.
        prizeRecords(activity);
        FragmentWinningListBinding records = binding(activity);
        idleUntil(() -> records.winninglistNoDataShow.getVisibility() == View.VISIBLE);
        records.winninglistGotoMain.performClick();
        idleUntil(() -> top(activity) instanceof GrabFragment);
    }

    @Test
    public void grabListShowsTheCityActivitiesAndAllActivitiesIncludeEndedOnes() throws Exception {
        MainActivity activity = startSignedIn(host);
        openGrab(activity);
        idleUntil(() -> visibleTexts(screen(activity)).contains("湄潭翠芽 250g 9.9 元抢"));
        List<String> texts = visibleTexts(screen(activity));
        assertTrue(texts.toString(), texts.contains("双人火锅套餐 0 元抢"));
        // The ended activity must be absent from the city list; it appears only in the
        // all-activities list opened below.
        assertTrue(texts.toString(), !texts.contains("火锅底料礼盒 1 元抢"));

        // 列表头（最近中奖的走马灯）进入全部活动：进行中的在前，已结束的在后
        ((GrabFragment) top(activity)).headerBinding.headerRoot.performClick();
        idleUntil(() -> top(activity) instanceof ActivityListFragment
                && visibleTexts(screen(activity)).contains("双人火锅套餐 0 元抢"));
        RecyclerView all = find(top(activity).getView(), RecyclerView.class);
        // Scrolls to the last row, where ended activities sit after the running ones.
        all.scrollToPosition(all.getAdapter().getItemCount() - 1);
        idleUntil(() -> visibleTexts(screen(activity)).contains("火锅底料礼盒 1 元抢"));
    }

    /** 下拉刷新时连不上服务器，之后滑到底：接上第二页，不再把第一页重复一遍 */
    @Test
    public void aFailedRefreshThenScrollingToTheEndAddsTheSecondPageOnce() throws Exception {
        // 遵义再加 10 个进行中的活动：共 14 个，每页 10 个
        JsonObject tea = host.server.store().where("activities", a -> Store.lng(a, "id", -1) == 5002).get(0);
        // Copies activity 5002 ten times with ids 5100 to 5109 and distinct titles. Added to the
        // existing four, this gives 14, which is more than one page of 10.
        for (int i = 0; i < 10; i++) {
            JsonObject extra = tea.deepCopy();
            extra.addProperty("id", 5100 + i);
            extra.addProperty("title", "加场活动 " + i);
            host.server.store().table("activities").add(extra);
        }
        MainActivity activity = startSignedIn(host);
        openGrab(activity);
        GrabFragment grab = (GrabFragment) top(activity);
        // The first page holds exactly 10 entries before the refresh is broken.
        idleUntil(() -> grab.activityList.size() == 10);

        // Starting on port 0 and stopping at once yields an address with nothing listening, so
        // requests made through it fail.
        StubServer down = StubServer.start(0);
        down.stop();
        AppHost.pointAt(down);
        grab.binding.swipeRefreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(grab.binding.swipeRefreshLayout,
                "mListener")).onRefresh();
        settle();
        // Points back at the working server before scrolling, so the load-more request succeeds.
        AppHost.pointAt(host.server);

        grab.binding.recyclerView.scrollToPosition(grab.binding.recyclerView.getAdapter().getItemCount() - 1);
        idleUntil(() -> grab.activityList.size() > 10);
        settle();
        Set<String> titles = new HashSet<>();
        for (Activity a : grab.activityList) {
            titles.add(a.getTitle());
        }
        assertEquals(14, grab.activityList.size());
        // 14 entries with 14 distinct titles. A repeated first page would show up as more entries
        // than distinct titles.
        assertEquals(14, titles.size());
    }
}
