/*
 * Checks that the new-address form rejects each bad field in turn with its hint and never submits.
 * Fields are fixed one at a time so the next check is reached: name, then phone, then region, then
 * a detail address filled from a map pick. submitAndSee taps save and waits for the hint text to
 * appear on screen. At the end the add page is still on top and the addresses table is empty.
 */
package com.tn.omg.common.app.fragment.account;

import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.settle;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.account.AccountScreens.hostInZunyi;
import static com.tn.omg.common.app.fragment.account.AccountScreens.openMine;
import static com.tn.omg.common.app.fragment.account.AccountScreens.page;
import static com.tn.omg.common.app.fragment.account.AccountScreens.person;
import static com.tn.omg.common.app.fragment.account.AccountScreens.scrollToAndTap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.databinding.FragmentShoppingAddressBinding;
import com.tn.omg.common.databinding.FragmentShoppingaddrAddBinding;
import com.tn.omg.common.databinding.FragmentShoppingaddrMapBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 新建收货地址的检查：收货人、电话、所在地区、详细地址不合要求时提示，不提交
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class ShoppingAddressAddFragmentTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = hostInZunyi();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /** 点保存，等提示出现 */
    private static void submitAndSee(MainActivity activity, FragmentShoppingaddrAddBinding add, String hint) throws Exception {
        add.addressAddBtn.performClick();
        // Waits instead of asserting at once, because the hint may appear only after pending
        // main-thread work.
        idleUntil(() -> visibleTexts(screen(activity)).contains(hint));
    }

    @Test
    public void aBadNamePhoneRegionOrDetailIsRefusedWithItsHint() throws Exception {
        MainActivity activity = host.startToMain();
        openMine(activity);
        person(activity).llAddress.performClick();
        FragmentShoppingAddressBinding list = page(activity, ShoppingAddressListFragment.class);
        // The add page is opened through the toolbar menu's action_add item, as on the list page.
        list.includeToolbar.toolbar.getMenu().performIdentifierAction(R.id.action_add, 0);
        FragmentShoppingaddrAddBinding add = page(activity, ShoppingAddressAddFragment.class);

        // Padded with spaces to three characters yet still refused, so the 2-to-15 length is
        // measured without the spaces.
        add.addressAddEdtPerson.setText(" 张 ");
        submitAndSee(activity, add, "收货人在2到15个字符");
        add.addressAddEdtPerson.setText("张三");
        // Ten digits, one short of an 11-digit mobile number.
        add.addressAddEdtPhone.setText("1380000000");
        submitAndSee(activity, add, "请输入正确的手机号码");
        add.addressAddEdtPhone.setText("13800000001");
        add.addressAddEdtDetail.setText("天呐大厦 8 楼 801");
        // Name, phone and detail are valid, so the only missing piece is the region.
        submitAndSee(activity, add, "请选择所属省市区");

        // 地图页选的地点名（4 个字）填作详细地址，太短
        add.addressAddLayoutProvice.performClick();
        FragmentShoppingaddrMapBinding map = page(activity, ShoppingAddrassMapFragment.class);
        // Nearby places load asynchronously; the tap waits until the adapter has items.
        idleUntil(() -> map.recyclerView.getAdapter().getItemCount() > 0);
        scrollToAndTap(map.recyclerView, "天呐大厦");
        FragmentShoppingaddrAddBinding picked = page(activity, ShoppingAddressAddFragment.class);
        assertEquals("天呐大厦", picked.addressAddEdtDetail.getText().toString());
        // The picked place name is 4 characters, one under the 5-character minimum.
        submitAndSee(activity, picked, "详细地址在5-50个字符");
        settle();
        assertTrue(top(activity) instanceof ShoppingAddressAddFragment);
        // An empty table shows that none of the refused forms reached the server.
        assertTrue(host.server.store().table("addresses").isEmpty());
    }
}
