package com.tn.omg.common.app.fragment.account;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.MainFragment;
import com.tn.omg.common.databinding.FragmentMyCollectManageBinding;
import com.tn.omg.common.databinding.FragmentPersonMainBinding;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.stub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * 我的收藏：商品（商城收藏）和店铺两页，编辑 → 勾选 → 删除
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class MyCollectManageFragmentTest {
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

    private static void tap(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** 页面的请求都有了答复，过场动画后也没有新的请求（人等页面加载完） */
    private static void settle() throws Exception {
        for (int quiet = 0; quiet < 30; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            boolean idle = HttpHelper.getHelper().getClient().dispatcher().runningCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle();
            quiet = idle ? quiet + 1 : 0;
            if (!idle) {
                Thread.sleep(5);
            }
        }
    }

    private static FragmentPersonMainBinding person(MainActivity activity) {
        for (Fragment f : top(activity).getChildFragmentManager().getFragments()) {
            if (f instanceof PersonMainFragment && f.isVisible()) {
                return DataBindingUtil.getBinding(f.getView());
            }
        }
        return null;
    }

    private static <T extends android.databinding.ViewDataBinding> T page(MainActivity activity, Class<?> type) throws Exception {
        idleUntil(() -> type.isInstance(top(activity)));
        settle();
        return DataBindingUtil.getBinding(top(activity).getView());
    }

    /** 登录后打开“我的” */
    private static void openMine(MainActivity activity) throws Exception {
        AppHost.signIn(activity, "13800000001", "123456");
        idleUntil(() -> top(activity) instanceof MainFragment);
        tap(findText(screen(activity), "我的"));
        idleUntil(() -> person(activity) != null);
        settle();
    }

    /** 含这段文字的那一行（列表的直接子项） */
    private static View rowOf(android.view.ViewGroup list, String text) throws Exception {
        idleUntil(() -> findText(list, text) != null);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void goodsAndMerchantCollectionsAreListedAndDeleted() throws Exception {
        // 此前在商城收藏了一件商品，在商家页收藏了一家店
        JsonObject favorite = new JsonObject();
        favorite.addProperty("userId", 1);
        favorite.addProperty("productId", 501);
        host.server.store().insert("favorites", favorite);
        JsonObject collection = new JsonObject();
        collection.addProperty("userId", 1);
        collection.addProperty("type", 0);
        collection.addProperty("merchantId", 101);
        host.server.store().insert("collections", collection);

        MainActivity activity = host.startToMain();
        openMine(activity);
        person(activity).tvCollect.performClick();
        FragmentMyCollectManageBinding manage = page(activity, MyCollectManageFragment.class);

        // 商品页
        View goods = rowOf((android.view.ViewGroup) rowParent(activity, "湄潭翠芽 250g"), "湄潭翠芽 250g");
        manage.tvEdit.performClick();
        settle();
        goods.findViewById(R.id.checkBox).performClick();
        manage.btnDel.performClick();
        settle();
        assertTrue(host.server.store().where("favorites", f -> Store.lng(f, "userId", -1) == 1).isEmpty());
        idleUntil(() -> findText(screen(activity), "湄潭翠芽 250g") == null);

        // 店铺页
        manage.tabLayout.getTabAt(1).select();
        View shop = rowOf((android.view.ViewGroup) rowParent(activity, "老遵义火锅"), "老遵义火锅");
        manage.tvEdit.performClick();
        settle();
        shop.findViewById(R.id.checkBox).performClick();
        manage.btnDel.performClick();
        settle();
        assertTrue(host.server.store().where("collections", c -> Store.lng(c, "userId", -1) == 1).isEmpty());
        idleUntil(() -> findText(screen(activity), "老遵义火锅") == null);
    }

    /** 显示这段文字的列表（RecyclerView） */
    private static View rowParent(MainActivity activity, String text) throws Exception {
        idleUntil(() -> findText(screen(activity), text) != null);
        View v = findText(screen(activity), text);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return (View) v.getParent();
    }
}
