/*
 * Robolectric test walking the mall home from the bottom bar: it checks the loaded icons, ad group
 * and recommended goods, then opens an ad, a category icon, a third-level category and a search in
 * turn, going back with onBackPressed after each. Every step waits through idleUntil on the top
 * fragment type and on texts matched by the local shows helper.
 */
package com.tn.omg.common.app.fragment.mall;

import static com.tn.omg.common.AppHost.find;
import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.tap;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.account.AccountScreens.hostInZunyi;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.MainFragment;
import com.tn.omg.common.app.fragment.mall.wholesale.BrandWholesaleListFragment;
import com.tn.omg.common.app.view.AdImageView;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 商城首页（底部栏“商城”）：顶部图标、广告组、为您推荐的商品；图标和广告打开分类商品、品牌拼团列表；
 * 全部分类里点三级分类看品牌分类商品；搜索商品
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class MallIndexMultiFragmentTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = hostInZunyi();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /**
     * True only if the text is exactly one of the visible texts of the current screen.
     */
    private static boolean shows(MainActivity activity, String text) {
        return visibleTexts(screen(activity)).contains(text);
    }

    @Test
    public void theMallHomeLeadsToCategoriesBrandsWholesaleAndSearch() throws Exception {
        MainActivity activity = host.startToMain();
        idleUntil(() -> top(activity) instanceof MainFragment
                && findText(top(activity).getView().findViewById(R.id.bottomBar), "商城") != null);
        tap(findText(top(activity).getView().findViewById(R.id.bottomBar), "商城"));
        idleUntil(() -> top(activity) instanceof MallMainFragment && shows(activity, "茶叶") && shows(activity, "品牌拼团"));
        // 往下翻：广告组下面是为您推荐的商品
        AutoLoadRecyclerView list = find(top(activity).getView(), AutoLoadRecyclerView.class);
        // Scrolls the list 100 pixels per check until the recommended gift box is in view; once it
        // shows, no further scroll is made.
        idleUntil(() -> {
            if (!shows(activity, "商城 火锅底料礼盒")) {
                list.scrollBy(0, 100);
            }
            return shows(activity, "商城 火锅底料礼盒");
        });
        assertTrue(visibleTexts(screen(activity)).containsAll(java.util.List.of("-为您推荐-", "商城 湄潭翠芽 250g", "¥88")));
        // Back to the top so the ad group is laid out again before the AdImageView lookup.
        list.scrollToPosition(0);

        // 广告组的广告：品牌拼团列表
        idleUntil(() -> find(top(activity).getView(), AdImageView.class) != null);
        // The first AdImageView found is clicked, and it must lead to the brand group-buy list.
        find(top(activity).getView(), AdImageView.class).performClick();
        idleUntil(() -> top(activity) instanceof BrandWholesaleListFragment && shows(activity, "火锅底料礼盒"));
        assertTrue(visibleTexts(screen(activity)).containsAll(java.util.List.of("拼团特惠", "拼团价 ¥ 39.9", "2人团,包邮")));
        activity.onBackPressed();

        // 顶部图标“茶叶”：这个分类（含下级）的商品
        idleUntil(() -> top(activity) instanceof MallMainFragment && shows(activity, "茶叶"));
        tap(findText(screen(activity), "茶叶"));
        idleUntil(() -> top(activity) instanceof MallGoodsCategoryFragment && shows(activity, "商城 湄潭翠芽 250g"));
        // The gift box is a hotpot base and not tea, so the tea category page must not list it.
        assertFalse(shows(activity, "商城 火锅底料礼盒"));
        activity.onBackPressed();

        // 全部分类：点三级分类“火锅底料”，看这个分类的品牌和商品
        idleUntil(() -> top(activity) instanceof MallMainFragment);
        // 全部分类 is a tab of the mall's own bottom bar, found inside the top fragment's view.
        tap(findText(top(activity).getView().findViewById(R.id.bottomBar), "全部分类"));
        idleUntil(() -> shows(activity, "地方特产") && shows(activity, "火锅底料"));
        tap(findText(screen(activity), "火锅底料"));
        idleUntil(() -> top(activity) instanceof BrandClassificationFragment && shows(activity, "商城 火锅底料礼盒"));
        assertTrue(shows(activity, "老遵义"));
        // The third-level category lists only its own goods, so the tea is absent.
        assertFalse(shows(activity, "商城 湄潭翠芽 250g"));
        activity.onBackPressed();

        // 首页搜索“火锅”
        idleUntil(() -> top(activity) instanceof MallMainFragment);
        // The 首页 tab brings back the mall home with its search box.
        tap(findText(top(activity).getView().findViewById(R.id.bottomBar), "首页"));
        idleUntil(() -> shows(activity, "茶叶"));
        // The first EditText in the mall home view is taken as the search box.
        EditText search = find(top(activity).getView(), EditText.class);
        search.setText("火锅");
        tap(top(activity).getView().findViewById(R.id.iv_search));
        idleUntil(() -> top(activity) instanceof MallSearchProductFragment && shows(activity, "商城 火锅底料礼盒"));
        assertFalse(shows(activity, "商城 湄潭翠芽 250g"));
    }
}
