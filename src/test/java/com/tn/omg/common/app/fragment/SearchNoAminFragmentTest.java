/*
 * Three Robolectric flows around search, each on a fresh stub host located in Zunyi. The first
 * opens search from the main page and checks the hot words. It searches "火锅", checks the result
 * tabs, and checks that the keyword is stored in the database search history. It then pops back to
 * the main page, reopens search, finds the history row, and deletes it with a simulated swipe,
 * checking that both the adapter and the database are empty. The second searches a keyword with no
 * hits, inserts a matching merchant into the stub store, and taps the empty hint to retry. The
 * third closes the animated SearchFragment with its back arrow.
 */
package com.tn.omg.common.app.fragment;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.db.util.DbUtil;
import com.tn.omg.common.event.PopFragmentEvent;
import com.tn.omg.common.event.StartFragmentEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 搜索：热词；搜关键字得商家和商品，关键字记入数据库的搜索历史，再进搜索页时列出，左右滑动删掉；
 * 带揭露动画的搜索页点返回箭头关掉这页
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class SearchNoAminFragmentTest {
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
    public void searchFindsMerchantsAndGoodsAndKeepsTheHistory() throws Exception {
        MainActivity activity = host.startToMain();
        activity.findViewById(R.id.imgSearch).performClick();
        // Waiting for a hot word, not just for the fragment, ensures the hot words have loaded
        // before the check.
        idleUntil(() -> top(activity) instanceof SearchNoAminFragment && findText(screen(activity), "羊肉粉") != null);
        assertTrue(visibleTexts(screen(activity)).containsAll(List.of("火锅", "羊肉粉", "茶叶")));

        ((EditText) top(activity).getView().findViewById(R.id.editText)).setText("火锅");
        top(activity).getView().findViewById(R.id.tvSearch).performClick();
        idleUntil(() -> top(activity) instanceof SearchResultMainFragment && findText(screen(activity), "老遵义火锅") != null);
        assertTrue(visibleTexts(screen(activity)).containsAll(List.of("全部", "商家门店", "商城商品")));
        // With a single search done, the first history entry must be that keyword.
        assertEquals("火锅", DbUtil.getSearchHistoryService().queryIndexHistory().get(0).getText());

        // Two pops remove the result page and then the search page, leaving MainFragment on top.
        EventBus.getDefault().post(new PopFragmentEvent());
        EventBus.getDefault().post(new PopFragmentEvent());
        idleUntil(() -> top(activity) instanceof MainFragment);
        activity.findViewById(R.id.imgSearch).performClick();
        // "火锅" is also a hot word, so this wait does not prove the history has loaded; the one-row
        // wait on the history list below does that.
        idleUntil(() -> top(activity) instanceof SearchNoAminFragment && findText(screen(activity), "火锅") != null
                && findText(screen(activity), "羊肉粉") != null);
        RecyclerView history = top(activity).getView().findViewById(R.id.listView);
        idleUntil(() -> history.getChildCount() == 1);

        // 左右滑动历史一项：手势的结果交给页面的 ItemTouchHelper
        swipe(history, history.findViewHolderForAdapterPosition(0));
        idleUntil(() -> history.getAdapter().getItemCount() == 0);
        assertTrue(DbUtil.getSearchHistoryService().queryIndexHistory().isEmpty());
    }

    /** 搜不到时显示空提示；新店上线后点提示再搜一次，结果列表回来 */
    @Test
    public void aRetryAfterAnEmptySearchShowsTheResults() throws Exception {
        MainActivity activity = host.startToMain();
        activity.findViewById(R.id.imgSearch).performClick();
        idleUntil(() -> top(activity) instanceof SearchNoAminFragment);
        ((EditText) top(activity).getView().findViewById(R.id.editText)).setText("新店");
        top(activity).getView().findViewById(R.id.tvSearch).performClick();
        idleUntil(() -> findText(screen(activity), "暂无相关商品和商家信息") != null);

        // The copy of merchant 101 drops its id and takes a name containing the searched keyword
        // "新店", so the retried search can match it.
        JsonObject shop = host.server.store().find("merchants", 101).deepCopy();
        shop.remove("id");
        shop.addProperty("name", "新店火锅");
        host.server.store().insert("merchants", shop);
        // Tapping the empty hint runs the same search again against the changed store.
        AppHost.tap(findText(screen(activity), "暂无相关商品和商家信息"));
        idleUntil(() -> findText(screen(activity), "新店火锅") != null);
    }

    @Test
    public void theBackArrowClosesTheAnimatedSearchPage() throws Exception {
        MainActivity activity = host.startToMain();
        // The animated SearchFragment is opened through the event bus with a null argument, not
        // through the search icon.
        EventBus.getDefault().post(new StartFragmentEvent(SearchFragment.newInstance(null)));
        idleUntil(() -> top(activity) instanceof SearchFragment);
        top(activity).getView().findViewById(R.id.iv_back).performClick();
        idleUntil(() -> top(activity) instanceof MainFragment);
    }

    /**
     * Looks for an ItemTouchHelper among the list's item decorations, reads its private mCallback
     * by reflection, and calls onSwiped with LEFT, skipping the touch gesture. Only the first
     * helper found is used, and the test fails with an AssertionError if the list has none.
     */
    private static void swipe(RecyclerView list, RecyclerView.ViewHolder row) throws Exception {
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
                callback.setAccessible(true);
                ((ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(i))).onSwiped(row, ItemTouchHelper.LEFT);
                return;
            }
        }
        throw new AssertionError("no ItemTouchHelper on the list");
    }
}
