/*
 * Tests the fourth bottom tab of the main page: it lists the find adverts from the stub server,
 * and tapping an advert opens the page that matches its open way, here a special page. The second
 * test takes the position-29 adverts out of the store before start-up, expects the empty hint,
 * puts them back, and taps the hint to reload. Each test gets a new AppHost from setUp and tears
 * it down afterwards.
 */
package com.tn.omg.common.app.fragment.find;

import static com.tn.omg.common.AppHost.find;
import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.visibleTexts;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.MainFragment;
import com.tn.omg.common.app.fragment.index.SpecialInfoFragment;
import com.tn.omg.common.app.view.AdImageView;
import com.tn.omg.common.app.view.BottomBarTabView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现：底部第四个标签页显示后台的发现广告，点广告按它的打开方式打开（这里是专场）；没有广告时的提示和重新加载
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class FindFragmentTest {
    /**
     * Created anew in setUp and stopped in tearDown; the second test edits its adverts table
     * directly.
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
    public void findTabShowsTheFindAdvertsAndOpensThem() throws Exception {
        MainActivity activity = host.startToMain();
        // The tab bar is found as the parent of a BottomBarTabView and indexed with
        // MainFragment.FOURTH.
        ViewGroup bar = (ViewGroup) find(screen(activity), BottomBarTabView.class).getParent();
        bar.getChildAt(MainFragment.FOURTH).performClick();
        idleUntil(() -> {
            FindFragment page = ((MainFragment) top(activity)).findChildFragment(FindFragment.class);
            // The find page is a child fragment that may exist before its tab is shown, so
            // visibility is checked before its list is inspected.
            if (!page.isVisible()) {
                return false;
            }
            RecyclerView list = find(page.getView(), RecyclerView.class);
            // Waits for exactly two adapter items and a laid-out AdImageView, so the tap below has
            // an advert to hit.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                    && find(list, AdImageView.class) != null;
        });
        FindFragment page = ((MainFragment) top(activity)).findChildFragment(FindFragment.class);
        find(page.getView(), AdImageView.class).performClick();
        // The special page shows the advert's title and subtitle once its data has loaded.
        idleUntil(() -> top(activity) instanceof SpecialInfoFragment
                && visibleTexts(screen(activity)).containsAll(List.of("遵义火锅地图", "冬天就该吃火锅")));
    }

    /** 还没有发现广告：提示“暂无数据！”，运营加了广告后点提示重新加载 */
    @Test
    public void withoutFindAdvertsAHintIsShownAndTappingItLoadsAgain() throws Exception {
        List<JsonObject> adverts = host.server.store().table("adverts");
        List<JsonObject> find = new ArrayList<>();
        for (JsonObject ad : adverts) {
            // Position 29 marks the find adverts; every advert row needs a position field, or
            // getAsInt fails on null.
            if (ad.get("position").getAsInt() == 29) {
                find.add(ad);
            }
        }
        // The table is edited while holding the store's monitor, so the change cannot interleave
        // with other code that locks the store.
        synchronized (host.server.store()) {
            adverts.removeAll(find);
        }
        MainActivity activity = host.startToMain();
        ViewGroup bar = (ViewGroup) find(screen(activity), BottomBarTabView.class).getParent();
        bar.getChildAt(MainFragment.FOURTH).performClick();
        idleUntil(() -> findText(screen(activity), "暂无数据！") != null);

        synchronized (host.server.store()) {
            // The removed adverts go back before the reload, so the next request returns them.
            adverts.addAll(find);
        }
        ((View) findText(screen(activity), "暂无数据！").getParent()).performClick();
        // The hint text going away and an advert image appearing together show that the reload
        // replaced the empty state.
        idleUntil(() -> findText(screen(activity), "暂无数据！") == null
                && find(screen(activity), AdImageView.class) != null);
    }
}
