/*
 * One long Robolectric flow over passwords for the test phone's account on the stub server. It
 * resets a forgotten login password through SMS verification and signs in with the new one. From
 * settings → account safety it then changes the login password, sets a first pay password after
 * verifying the phone, changes that pay password, and finally resets it through the forgot link on
 * the change page. Each result is checked on the stub's Account object. Every screen's binding is
 * fetched through AccountScreens.page, which waits for that page to reach the top, so the taps
 * must follow the order in which the app moves between pages.
 */
package com.tn.omg.common.app.fragment.account;

import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.settle;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.app.fragment.account.AccountScreens.PHONE;
import static com.tn.omg.common.app.fragment.account.AccountScreens.hostInZunyi;
import static com.tn.omg.common.app.fragment.account.AccountScreens.mine;
import static com.tn.omg.common.app.fragment.account.AccountScreens.openAccountSafe;
import static com.tn.omg.common.app.fragment.account.AccountScreens.page;
import static com.tn.omg.common.app.fragment.account.AccountScreens.person;
import static com.tn.omg.common.app.fragment.account.AccountScreens.row;
import static com.tn.omg.common.app.fragment.account.AccountScreens.verifyPhone;
import static org.junit.Assert.assertEquals;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.MainFragment;
import com.tn.omg.common.databinding.FragmentListBinding;
import com.tn.omg.common.databinding.FragmentLoginBinding;
import com.tn.omg.common.databinding.FragmentUpdatePassBinding;
import com.tn.omg.common.databinding.FragmentUpdatePassForgotBinding;
import com.tn.omg.common.databinding.FragmentUpdatePaypassBinding;
import com.tn.omg.common.databinding.FragmentUpdatePaypassForgotBinding;
import com.tn.omg.stub.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 密码：登录页忘记密码（短信验证后重设）；设置 → 账户安全里修改登录密码，设置、修改支付密码，忘记支付密码后重设
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class AccountSafeFragmentTest {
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
    public void forgottenChangedAndPayPasswords() throws Exception {
        MainActivity activity = host.startToMain();
        mine(activity);
        // The account is looked up once, and every later assertion reads the password fields of
        // this same object.
        Account me = host.server.store().userByPhone(PHONE);

        // 忘记密码：验证手机后设新密码，用它登录
        person(activity).rlPerson.performClick();
        FragmentLoginBinding login = page(activity, LoginFragment.class);
        login.tvForgot.performClick();
        // The phone is typed here because nobody is signed in; the later verifications pass false.
        verifyPhone(activity, host.server, PHONE, true);
        FragmentUpdatePassForgotBinding forgot = page(activity, UpdatePass4ForgotFragment.class);
        forgot.etPassNew.setText("654321");
        forgot.etPassSure.setText("654321");
        forgot.button.performClick();
        login = page(activity, LoginFragment.class);
        // The new password is checked on the stub as soon as the login page is back, before it is
        // used to sign in.
        assertEquals("654321", me.password);
        login.etAccount.setText(PHONE);
        login.ecPassword.setText("654321");
        login.button.performClick();
        // The test waits for both the stored user and MainFragment on top, then settles so the
        // mine page finishes reloading before settings is opened.
        idleUntil(() -> AppContext.getUser_2() != null && top(activity) instanceof MainFragment);
        settle();

        // 设置 → 账户安全 → 登录密码（修改）
        FragmentListBinding safe = openAccountSafe(activity);
        row(safe.listView, "登录密码");
        FragmentUpdatePassBinding change = page(activity, UpdatePassFragment.class);
        change.etPassOld.setText("654321");
        change.etPassNew.setText("111111");
        change.etPassSure.setText("111111");
        change.button.performClick();
        safe = page(activity, AccountSafeFragment.class);
        assertEquals("111111", me.password);

        // 支付密码（设置）：验证本人手机后设
        row(safe.listView, "支付密码");
        verifyPhone(activity, host.server, PHONE, false);
        FragmentUpdatePaypassForgotBinding setPay = page(activity, UpdatePayPass4ForgotFragment.class);
        setPay.etPassNew.setText("222222");
        setPay.etPassSure.setText("222222");
        setPay.button.performClick();
        safe = page(activity, AccountSafeFragment.class);
        assertEquals("222222", me.payPassword);

        // 支付密码（修改）：原支付密码 → 新的
        row(safe.listView, "支付密码");
        FragmentUpdatePaypassBinding changePay = page(activity, UpdatePayPassFragment.class);
        changePay.etPassOld.setText("222222");
        changePay.etPassNew.setText("333333");
        changePay.etPassSure.setText("333333");
        changePay.button.performClick();
        safe = page(activity, AccountSafeFragment.class);
        assertEquals("333333", me.payPassword);

        // 忘记支付密码：修改页上点“忘记密码”，验证手机后重设
        row(safe.listView, "支付密码");
        changePay = page(activity, UpdatePayPassFragment.class);
        changePay.tvForgot.performClick();
        verifyPhone(activity, host.server, PHONE, false);
        setPay = page(activity, UpdatePayPass4ForgotFragment.class);
        setPay.etPassNew.setText("444444");
        setPay.etPassSure.setText("444444");
        setPay.button.performClick();
        // The last step does not wait for a page to return, so the test waits for the stub to
        // record the new pay password.
        idleUntil(() -> "444444".equals(me.payPassword));
    }
}
