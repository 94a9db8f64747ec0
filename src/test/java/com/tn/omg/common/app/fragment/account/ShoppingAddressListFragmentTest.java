/*
 * Drives the shipping-address list through a full life cycle for user 1: an empty list, a first
 * address from a nearby map place, a second found by map search and made default, an edit of the
 * first, and deletion of the default. After each step it checks the list on screen and the
 * addresses rows in the server store, including district, coordinates and isDefault, which come
 * from the place picked on the map. pickOnMap and searchOnMap both start on the add page and
 * return to it after the tap; addresses filters the store by userId.
 */
package com.tn.omg.common.app.fragment.account;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.account.AccountScreens.hostInZunyi;
import static com.tn.omg.common.app.fragment.account.AccountScreens.openMine;
import static com.tn.omg.common.app.fragment.account.AccountScreens.page;
import static com.tn.omg.common.app.fragment.account.AccountScreens.person;
import static com.tn.omg.common.app.fragment.account.AccountScreens.rowOf;
import static com.tn.omg.common.app.fragment.account.AccountScreens.scrollToAndTap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.View;

import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.databinding.FragmentShoppingAddressBinding;
import com.tn.omg.common.databinding.FragmentShoppingaddrAddBinding;
import com.tn.omg.common.databinding.FragmentShoppingaddrMapBinding;
import com.tn.omg.stub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * 收货地址：我的页进列表；新建（在地图页从附近的地点里选，或在搜索框里搜出来选）、第二个设为默认、修改、删除
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class ShoppingAddressListFragmentTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = hostInZunyi();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /** 地址页点“所在地区”进地图页，在附近地点里点 poi */
    private static void pickOnMap(MainActivity activity, FragmentShoppingaddrAddBinding add, String poi) throws Exception {
        add.addressAddLayoutProvice.performClick();
        FragmentShoppingaddrMapBinding map = page(activity, ShoppingAddrassMapFragment.class);
        // Nearby places arrive asynchronously, so the tap waits until the adapter has at least one
        // item.
        idleUntil(() -> map.recyclerView.getAdapter().getItemCount() > 0);
        scrollToAndTap(map.recyclerView, poi);
    }

    /** 地址页点“所在地区”进地图页，搜索框里输入 keyword，在出来的提示里点 place */
    private static void searchOnMap(MainActivity activity, FragmentShoppingaddrAddBinding add, String keyword, String place)
            throws Exception {
        add.addressAddLayoutProvice.performClick();
        FragmentShoppingaddrMapBinding map = page(activity, ShoppingAddrassMapFragment.class);
        // 先搜一个没有结果的词：页面还在，提示列表不出来
        map.etKeyword.setText("无此地点");
        // The looper is idled once instead of waiting on a condition, because the expected outcome
        // is that nothing appears.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(activity) instanceof ShoppingAddrassMapFragment);
        assertEquals(View.GONE, map.rlSearchLayout.getVisibility());
        map.etKeyword.setText(keyword);
        // A matching keyword makes the suggestion layout visible; the tap waits for it.
        idleUntil(() -> map.rlSearchLayout.getVisibility() == View.VISIBLE);
        scrollToAndTap(map.recyclerViewSearch, place);
    }

    private static List<JsonObject> addresses(AppHost host) {
        // Rows without a userId fall back to -1 and so are never counted for user 1.
        return host.server.store().where("addresses", row -> Store.lng(row, "userId", -1) == 1);
    }

    @Test
    public void addPickOnMapSetDefaultEditAndDelete() throws Exception {
        MainActivity activity = host.startToMain();
        openMine(activity);
        person(activity).llAddress.performClick();
        FragmentShoppingAddressBinding list = page(activity, ShoppingAddressListFragment.class);
        assertTrue(visibleTexts(screen(activity)).contains("您还没有添加收货地址，快去添加吧！"));

        // 新建：收货人、电话，地区和详细地址取自地图页选的地点
        list.includeToolbar.toolbar.getMenu().performIdentifierAction(R.id.action_add, 0);
        FragmentShoppingaddrAddBinding add = page(activity, ShoppingAddressAddFragment.class);
        add.addressAddEdtPerson.setText("张三");
        add.addressAddEdtPhone.setText("13800000001");
        pickOnMap(activity, add, "天呐大厦");
        // The binding is fetched anew after the map page closes and the add page is on top again.
        add = page(activity, ShoppingAddressAddFragment.class);
        assertEquals("天呐大厦", add.addressAddEdtDetail.getText().toString());
        // The place name is replaced with a longer detail, while the district and coordinates from
        // the pick stay.
        add.addressAddEdtDetail.setText("天呐大厦 8 楼 801");
        add.addressAddBtn.performClick();
        list = page(activity, ShoppingAddressListFragment.class);
        rowOf(list.recyclerView, "张三");
        assertFalse(visibleTexts(screen(activity)).contains("您还没有添加收货地址，快去添加吧！"));
        assertEquals(1, addresses(host).size());
        JsonObject first = addresses(host).get(0);
        assertEquals("汇川区", Store.str(first, "district"));
        assertEquals("27.7031", Store.str(first, "latitude"));
        // The first address becomes default although its switch was never set.
        assertTrue(Store.bool(first, "isDefault"));

        // 第二个地址（地图页搜“凤凰”，在提示里选的地点），设为默认
        list.includeToolbar.toolbar.getMenu().performIdentifierAction(R.id.action_add, 0);
        add = page(activity, ShoppingAddressAddFragment.class);
        add.addressAddEdtPerson.setText("李四");
        add.addressAddEdtPhone.setText("13900000009");
        searchOnMap(activity, add, "凤凰", "凤凰山公园");
        add = page(activity, ShoppingAddressAddFragment.class);
        assertEquals("凤凰山公园", add.addressAddEdtDetail.getText().toString());
        add.addressAddEdtDetail.setText("凤凰山公园东门");
        // The switch marks the second address as default before saving.
        add.switchCompat.setChecked(true);
        add.addressAddBtn.performClick();
        list = page(activity, ShoppingAddressListFragment.class);
        View li = rowOf(list.recyclerView, "李四");
        assertEquals(View.VISIBLE, li.findViewById(R.id.address_isDefault).getVisibility());
        // first is the row object read earlier; the second address taking the default clears its
        // flag.
        assertFalse(Store.bool(first, "isDefault"));
        JsonObject second = addresses(host).get(1);
        assertEquals("红花岗区", Store.str(second, "district"));
        assertEquals("27.7102", Store.str(second, "latitude"));
        assertEquals("106.9205", Store.str(second, "longitude"));

        // 修改第一个的收货人
        rowOf(list.recyclerView, "张三").findViewById(R.id.address_edit_txt).performClick();
        add = page(activity, ShoppingAddressAddFragment.class);
        add.addressAddEdtPerson.setText("张三丰");
        add.addressAddBtn.performClick();
        list = page(activity, ShoppingAddressListFragment.class);
        rowOf(list.recyclerView, "张三丰");
        assertEquals("张三丰", Store.str(first, "consignee"));
        // The edit updates the existing row, so the count stays at two.
        assertEquals(2, addresses(host).size());

        // 删除默认的那个（李四）：余下的成为默认
        rowOf(list.recyclerView, "李四").findViewById(R.id.address_edit_txt).performClick();
        add = page(activity, ShoppingAddressAddFragment.class);
        Menu menu = add.includeToolbar.toolbar.getMenu();
        // The delete action is reached as the first toolbar item of the edit page rather than by
        // id.
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        list = page(activity, ShoppingAddressListFragment.class);
        // Waits for the store to drop the row before checking that the remaining address inherited
        // isDefault.
        idleUntil(() -> addresses(host).size() == 1);
        assertTrue(Store.bool(first, "isDefault"));
        // Copied to a local that is never reassigned, so the lambda below can capture it; list
        // itself was reassigned.
        FragmentShoppingAddressBinding shown = list;
        // Waits until the list holds exactly one row and the deleted consignee's name is gone.
        idleUntil(() -> shown.recyclerView.getChildCount() == 1 && findText(shown.recyclerView, "李四") == null);
    }
}
