/*
 * Exercises the registration form's guards in one test: an already registered phone, then a fresh
 * number with a short code, a too-short or too-long password, and an unticked agreement. Each
 * guard shows up as an EditText error or a toast. The end state confirms that no user exists in
 * the store or in AppContext. Finally, leaving the page while a code request is in flight must
 * still record the SMS and return to the login page.
 */
package com.tn.omg.common.app.fragment.account;

import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.settle;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.app.fragment.account.AccountScreens.PHONE;
import static com.tn.omg.common.app.fragment.account.AccountScreens.hostInZunyi;
import static com.tn.omg.common.app.fragment.account.AccountScreens.mine;
import static com.tn.omg.common.app.fragment.account.AccountScreens.page;
import static com.tn.omg.common.app.fragment.account.AccountScreens.person;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.databinding.FragmentLoginBinding;
import com.tn.omg.common.databinding.FragmentRegisterBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 注册页的检查：后台答手机号已注册后不再放行；验证码、密码长度、协议不对时不注册
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class RegisterFragmentTest {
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
    public void aRegisteredPhoneABadCodeOrPasswordOrNoAgreementRegistersNobody() throws Exception {
        MainActivity activity = host.startToMain();
        mine(activity);
        // While logged out, tapping the profile row opens the login page, from which button2 leads
        // to registration.
        person(activity).rlPerson.performClick();
        FragmentLoginBinding login = page(activity, LoginFragment.class);
        login.button2.performClick();
        FragmentRegisterBinding register = page(activity, RegisterFragment.class);

        // 已注册的号码：后台答 208102，按钮恢复，不发短信；再点注册也只提示
        register.etPhone.setText(PHONE);
        register.btnCode.performClick();
        // getError returns a CharSequence that may be null, so it goes through String.valueOf
        // before comparing.
        idleUntil(() -> "该手机号码已注册".equals(String.valueOf(register.etPhone.getError())));
        assertTrue(register.btnCode.isEnabled());
        // No code is recorded for PHONE, so the server sent no SMS.
        assertNull(host.server.lastSmsCode(PHONE));
        register.etCode.setText("1234");
        register.etPass.setText("abc123");
        // performClick toggles the box, so it is clicked only when unticked, which leaves it
        // ticked for the register attempt.
        if (!register.checkbox.isChecked()) {
            register.checkbox.performClick();
        }
        register.btnRegister.performClick();
        // The wording differs from the error given to the code request above.
        assertEquals("该手机号已注册", String.valueOf(register.etPhone.getError()));

        // 换了号码：验证码不足 4 位、密码不足 6 位或多于 20 位
        register.etPhone.setText("13912345678");
        // Three digits, one short of the four required.
        register.etCode.setText("123");
        register.btnRegister.performClick();
        assertEquals("请输入正确验证码", String.valueOf(register.etCode.getError()));
        register.etCode.setText("1234");
        // abc12 has 5 characters, one below the minimum of 6.
        register.etPass.setText("abc12");
        register.btnRegister.performClick();
        assertEquals("密码不能小于6位", String.valueOf(register.etPass.getError()));
        // 10 letters plus 11 digits make 21 characters, one over the maximum of 20.
        register.etPass.setText("abcdefghij01234567890");
        register.btnRegister.performClick();
        assertEquals("密码不能大于20位", String.valueOf(register.etPass.getError()));

        // 没勾同意协议
        register.etPass.setText("abc123");
        // Clicking again unticks the box ticked earlier, so all other fields are now valid and
        // only the agreement blocks registration.
        register.checkbox.performClick();
        register.btnRegister.performClick();
        assertEquals("请查看并同意协议", ShadowToast.getTextOfLatestToast());
        settle();
        assertTrue(top(activity) instanceof RegisterFragment);
        assertNull(host.server.store().userByPhone("13912345678"));
        assertNull(AppContext.getUser_2());

        // 取验证码后不等答复就返回：答复来时注册页已关，不再在它上面提示
        register.btnCode.performClick();
        activity.onBackPressed();
        settle();
        assertTrue(top(activity) instanceof LoginFragment);
        assertTrue(host.server.lastSmsCode("13912345678") != null);
    }
}
