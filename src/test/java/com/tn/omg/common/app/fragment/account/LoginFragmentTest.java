/*
 * Robolectric flows over sign-in on a host located in Zunyi. The main flow registers a new phone
 * with an SMS code, a password and a referrer, checks the stub account and the ID on the mine
 * page, and logs out through settings. It then signs in by password as the seeded user, by SMS as
 * the newly registered user, and finally tries WeChat login with a fake installed WeChat package,
 * which leaves nobody signed in. The other tests cover local checks on a short phone or password,
 * a wrong password, a reload that cannot reach a server, and a logistics entry with empty item
 * info. Sign-in state is read through AppContext.getUser_2.
 */
package com.tn.omg.common.app.fragment.account;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.settle;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.account.AccountScreens.PHONE;
import static com.tn.omg.common.app.fragment.account.AccountScreens.hostInZunyi;
import static com.tn.omg.common.app.fragment.account.AccountScreens.mine;
import static com.tn.omg.common.app.fragment.account.AccountScreens.openMine;
import static com.tn.omg.common.app.fragment.account.AccountScreens.page;
import static com.tn.omg.common.app.fragment.account.AccountScreens.person;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.google.gson.JsonObject;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.MainFragment;
import com.tn.omg.common.app.fragment.setting.SettingFragment;
import com.tn.omg.common.databinding.FragmentLoginBinding;
import com.tn.omg.common.databinding.FragmentLoginSmsBinding;
import com.tn.omg.common.databinding.FragmentRegisterBinding;
import com.tn.omg.common.databinding.FragmentSettingBinding;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.stub.Account;
import com.tn.omg.stub.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * 登录注册：我的页点头像进登录页；注册（手机号、短信验证码、密码、推荐人）、设置里退出登录、密码登录、短信登录、
 * 第三方登录（友盟替身答没有安装客户端）；登录状态变了以后我的页重新加载
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class LoginFragmentTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = hostInZunyi();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /** 我的页：点“我的”标签，再点头像一栏（未登录时打开登录页） */
    private static FragmentLoginBinding openLogin(MainActivity activity) throws Exception {
        // Meant for a signed-out app, where tapping the person row opens the login page.
        mine(activity);
        person(activity).rlPerson.performClick();
        return page(activity, LoginFragment.class);
    }

    /** 我的页右上角设置 → 退出登录 → 确定 */
    private static void logout(MainActivity activity) throws Exception {
        // After a sign-in the mine page reloads, so the helper settles and waits for it to be
        // visible before tapping settings.
        settle();
        idleUntil(() -> person(activity) != null);
        person(activity).imgSetting.performClick();
        FragmentSettingBinding setting = page(activity, SettingFragment.class);
        assertEquals("退出登录", setting.tvLogout.getText().toString());
        setting.tvLogout.performClick();
        // The latest dialog is the logout confirmation, and its positive button confirms.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> AppContext.getUser_2() == null && top(activity) instanceof MainFragment);
    }

    @Test
    public void registerLogoutAndLogInByPasswordSmsOrThirdParty() throws Exception {
        MainActivity activity = host.startToMain();

        // 注册：取短信验证码，填密码和推荐人
        FragmentLoginBinding login = openLogin(activity);
        // button2 on the login page opens registration.
        login.button2.performClick();
        FragmentRegisterBinding register = page(activity, RegisterFragment.class);
        register.etPhone.setText("13912345678");
        register.btnCode.performClick();
        idleUntil(() -> host.server.lastSmsCode("13912345678") != null);
        register.etCode.setText(host.server.lastSmsCode("13912345678"));
        register.etPass.setText("abc123");
        // The referrer is typed as "1", and the stub stores it as "TN1" in recommendUserUid, as
        // the later assertion checks.
        register.etRecomment.setText("1");
        // The checkbox is clicked only when it is unchecked, so it always ends checked; clicking
        // unconditionally would turn off a box that was already checked.
        if (!register.checkbox.isChecked()) {
            register.checkbox.performClick();
        }
        register.btnRegister.performClick();
        idleUntil(() -> AppContext.getUser_2() != null && top(activity) instanceof MainFragment);
        assertEquals("13912345678", AppContext.getUser_2().getPhone());
        Account registered = host.server.store().userByPhone("13912345678");
        assertEquals("TN1", registered.profile.get("recommendUserUid").getAsString());
        // The mine page shows the uid without its "TN" prefix, so a uid of "TN42" would read
        // "ID:42".
        idleUntil(() -> person(activity) != null && person(activity).tvIds.getText().toString().equals("ID:" + registered.uid().replace("TN", "")));

        logout(activity);
        // After logout the name field falls back to "登录".
        assertEquals("登录", person(activity).tvName.getText().toString());

        // 密码登录
        login = openLogin(activity);
        login.etAccount.setText("13800000001");
        login.ecPassword.setText("123456");
        login.button.performClick();
        idleUntil(() -> AppContext.getUser_2() != null && top(activity) instanceof MainFragment);
        // "天呐推荐官" is the name the stub holds for the seeded user, and it appears once the mine
        // page has reloaded.
        idleUntil(() -> person(activity).tvName.getText().toString().equals("天呐推荐官"));
        logout(activity);

        // 短信登录
        login = openLogin(activity);
        login.tvTogoSMS.performClick();
        FragmentLoginSmsBinding sms = page(activity, SmsLoginFragment.class);
        sms.etPhone.setText("13912345678");
        sms.btnCode.performClick();
        // The success text shows the request went through before the code is read from the stub.
        idleUntil(() -> findText(screen(activity), "验证码发送成功") != null);
        sms.etCode.setText(host.server.lastSmsCode("13912345678"));
        sms.btnNext.performClick();
        idleUntil(() -> AppContext.getUser_2() != null && top(activity) instanceof MainFragment);
        // The cast selects the long overload of assertEquals for the two ids.
        assertEquals(registered.id, (long) AppContext.getUser_2().getId());
        logout(activity);

        // 第三方登录：装了微信，友盟替身取不到微信的用户信息
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weixin);
        login = openLogin(activity);
        login.imgWeixin.performClick();
        idleUntil(() -> visibleTexts(screen(activity)).contains("该手机未安装微信"));
        assertTrue(top(activity) instanceof LoginFragment);
        assertNull(AppContext.getUser_2());
    }

    /**
     * 密码登录的检查：手机号不足 11 位、密码不足 6 位时只在输入框上提示，不发请求；
     * 密码不对时显示后台的话，仍在登录页，不保存用户
     */
    @Test
    public void aShortPhoneOrPasswordIsRefusedAndAWrongPasswordSignsNobodyIn() throws Exception {
        MainActivity activity = host.startToMain();
        FragmentLoginBinding login = openLogin(activity);
        String wrong = "您输入的密码和账户名不匹配，请重新输入";

        // Ten digits fail the local phone check, and the error is set on the input field.
        login.etAccount.setText("1380000000");
        login.ecPassword.setText("654321");
        login.button.performClick();
        assertEquals("请输入正确手机号", String.valueOf(login.etAccount.getError()));

        login.etAccount.setText(PHONE);
        // Five characters fail the local password length check.
        login.ecPassword.setText("65432");
        login.button.performClick();
        assertEquals("密码不能少于6位", String.valueOf(login.ecPassword.getError()));
        settle();
        // 没有发出去：后台不会答“密码不对”
        assertFalse(visibleTexts(screen(activity)).contains(wrong));

        login.ecPassword.setText("654321");
        login.button.performClick();
        idleUntil(() -> visibleTexts(screen(activity)).contains(wrong));
        settle();
        assertTrue(top(activity) instanceof LoginFragment);
        assertNull(AppContext.getUser_2());
    }

    /** 登录状态变了，重新取我的信息时连不上服务器：内容区照样显示，不留一片空白 */
    @Test
    public void theContentShowsAgainWhenTheReloadAfterALoginChangeFails() throws Exception {
        MainActivity activity = host.startToMain();
        openMine(activity);

        // Starting a stub on port 0 takes a free port, and stopping it at once leaves an address
        // with nothing listening, which pointAt then routes the app to.
        StubServer down = StubServer.start(0);
        down.stop();
        AppHost.pointAt(down);
        EventBus.getDefault().post(new LoginStatusEvent(true));
        settle();
        // The app is pointed back at the working stub before the check, so later calls and
        // teardown reach it.
        AppHost.pointAt(host.server);
        assertEquals(View.VISIBLE, person(activity).llCenter.getVisibility());
    }

    /** 最新物流里没有商品信息（itemInfo 为空）：我的页照样显示这条物流，不崩溃 */
    @Test
    public void aLogisticsEntryWithoutGoodsStillShowsOnTheMinePage() throws Exception {
        // The entry for user 1 is inserted before the app starts, so the mine page loads it with
        // an empty itemInfo object.
        JsonObject news = new JsonObject();
        news.addProperty("userId", 1);
        news.addProperty("status", 2);
        news.addProperty("traceTop", "快件已到达遵义转运中心");
        news.add("itemInfo", new JsonObject());
        host.server.store().insert("logisticsNews", news);
        MainActivity activity = host.startToMain();
        openMine(activity);
        assertEquals(View.VISIBLE, person(activity).vfLogistics.getVisibility());
    }
}
