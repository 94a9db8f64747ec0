/*
 * Checks the My QR code page and the recommended-users list for user 1, using one seeded member
 * who registered with the user's code. That member's recommendUserUid ties them to the logged-in
 * user, so the page counts one recommendation and the list shows the member's phone number.
 */
package com.tn.omg.common.app.fragment.account;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.account.AccountScreens.hostInZunyi;
import static com.tn.omg.common.app.fragment.account.AccountScreens.openMine;
import static com.tn.omg.common.app.fragment.account.AccountScreens.page;
import static com.tn.omg.common.app.fragment.account.AccountScreens.person;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.databinding.FragmentMyqrcodeBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 我的二维码和推荐的用户：我的页“推荐”进二维码页（ID、推广码图片、已推荐人数），点人数看推荐的用户
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class RecommentUserListFragmentTest {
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
    public void myQrCodeAndRecommendedUsers() throws Exception {
        // 一位填了本人推荐码注册的会员
        JsonObject referred = new JsonObject();
        referred.addProperty("nickName", "遵义小王");
        // TN1 links this member to the logged-in user, whose ID shows as 1 and whose QR URL also
        // ends in TN1.
        referred.addProperty("recommendUserUid", "TN1");
        referred.addProperty("memberLevel", 1);
        host.server.store().addUser(9002, "13700000003", "123456", referred);

        MainActivity activity = host.startToMain();
        openMine(activity);
        person(activity).llRecomment.performClick();
        FragmentMyqrcodeBinding qr = page(activity, MyQrCodeFragment.class);
        // Exact text is compared, so the ID: prefix and the count wording are part of what is
        // tested.
        assertEquals("ID:1", qr.tvUid.getText().toString());
        assertEquals("已推荐1人", qr.btnRecommedNum.getText().toString());
        // The QR code URL is the server base URL plus files/qr/ plus TN1, read from the cached
        // user.
        assertEquals(host.server.baseUrl() + "files/qr/TN1", com.tn.omg.common.AppContext.getUser_2().getQrCode());

        qr.btnRecommedNum.performClick();
        page(activity, RecommentUserListFragment.class);
        // The list loads asynchronously, and waiting for the member's phone ensures that the total
        // line is rendered before it is checked.
        idleUntil(() -> findText(screen(activity), "13700000003") != null);
        assertTrue(visibleTexts(screen(activity)).contains("推荐总人数:1人"));
    }
}
