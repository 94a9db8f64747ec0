/*
 * Drives the My Collections screen for user 1 under Robolectric. It seeds one product favorite and
 * one merchant collection in the server store, opens the screen from the Mine page, and deletes
 * each entry through edit mode, its row checkbox and the delete button. Each tab is checked twice:
 * in the store, where the user's rows must be gone, and on screen, where the name must disappear.
 * rowParent finds the RecyclerView that holds a given text, so that rowOf can pick the item view
 * inside it.
 */
package com.tn.omg.common.app.fragment.account;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.settle;
import static com.tn.omg.common.app.fragment.account.AccountScreens.hostInZunyi;
import static com.tn.omg.common.app.fragment.account.AccountScreens.openMine;
import static com.tn.omg.common.app.fragment.account.AccountScreens.page;
import static com.tn.omg.common.app.fragment.account.AccountScreens.person;
import static com.tn.omg.common.app.fragment.account.AccountScreens.rowOf;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.databinding.FragmentMyCollectManageBinding;
import com.tn.omg.stub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 我的收藏：商品（商城收藏）和店铺两页，编辑 → 勾选 → 删除
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class MyCollectManageFragmentTest {
    /**
     * Created anew in setUp and stopped in tearDown, so the test runs against its own server
     * store.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = hostInZunyi();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void goodsAndMerchantCollectionsAreListedAndDeleted() throws Exception {
        // 此前在商城收藏了一件商品，在商家页收藏了一家店
        JsonObject favorite = new JsonObject();
        // userId 1 matches the filter in the later assertion, so this is the row expected to
        // vanish after deletion.
        favorite.addProperty("userId", 1);
        favorite.addProperty("productId", 501);
        // Inserted before the app starts, so the first list request already returns it.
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
        // settle runs the pending main-thread work from the edit toggle before the checkbox is
        // tapped.
        settle();
        goods.findViewById(R.id.checkBox).performClick();
        manage.btnDel.performClick();
        settle();
        // Rows without a userId fall back to -1 and never match 1, so an empty result means every
        // favorite of user 1 was deleted on the server.
        assertTrue(host.server.store().where("favorites", f -> Store.lng(f, "userId", -1) == 1).isEmpty());
        // The server-side deletion alone is not enough; this waits until the refreshed list no
        // longer shows the product.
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
        // Blocks until the text is on screen, so the lookup on the next line finds a view to start
        // the walk from.
        idleUntil(() -> findText(screen(activity), text) != null);
        View v = findText(screen(activity), text);
        // Climbs from the matched text view one parent at a time; the text must sit inside a
        // RecyclerView item for the loop to stop.
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        // Returns the RecyclerView itself rather than the item, because rowOf searches within a
        // parent.
        return (View) v.getParent();
    }
}
