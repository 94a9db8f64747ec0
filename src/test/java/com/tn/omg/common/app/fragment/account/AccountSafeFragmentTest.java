package com.tn.omg.common.app.fragment.account;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.top;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.MainFragment;
import com.tn.omg.common.app.fragment.setting.SettingFragment;
import com.tn.omg.common.databinding.FragmentCheckPhoneBinding;
import com.tn.omg.common.databinding.FragmentListBinding;
import com.tn.omg.common.databinding.FragmentLoginBinding;
import com.tn.omg.common.databinding.FragmentPersonMainBinding;
import com.tn.omg.common.databinding.FragmentSettingBinding;
import com.tn.omg.common.databinding.FragmentUpdatePassBinding;
import com.tn.omg.common.databinding.FragmentUpdatePassForgotBinding;
import com.tn.omg.common.databinding.FragmentUpdatePaypassBinding;
import com.tn.omg.common.databinding.FragmentUpdatePaypassForgotBinding;
import com.tn.omg.common.model.PersonalModel;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.stub.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * 密码：登录页忘记密码（短信验证后重设）；设置 → 账户安全里修改登录密码，设置、修改支付密码，忘记支付密码后重设
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class AccountSafeFragmentTest {
    private static final String PHONE = "13800000001";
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

    /** 点在这个文字上：由接收点击的那一层（它自己或外层的标签）处理 */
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

    /** 列表里点“key”这一行 */
    private static void row(ListView list, String key) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (key.equals(((PersonalModel) list.getAdapter().getItem(i)).getKey())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("没有这一行: " + key);
    }

    /** 验证手机页：（未登录时填手机号）取短信验证码，填上，下一步 */
    private void verifyPhone(MainActivity activity, boolean typePhone) throws Exception {
        FragmentCheckPhoneBinding check = page(activity, CheckPhoneFragment.class);
        if (typePhone) {
            check.etPhone.setText(PHONE);
        }
        check.btnCode.performClick();
        idleUntil(() -> host.server.lastSmsCode(PHONE) != null);
        check.etCode.setText(host.server.lastSmsCode(PHONE));
        settle();
        check.btnNext.performClick();
    }

    @Test
    public void forgottenChangedAndPayPasswords() throws Exception {
        MainActivity activity = host.startToMain();
        idleUntil(() -> top(activity) instanceof MainFragment);
        tap(findText(screen(activity), "我的"));
        idleUntil(() -> person(activity) != null);
        settle();
        Account me = host.server.store().userByPhone(PHONE);

        // 忘记密码：验证手机后设新密码，用它登录
        person(activity).rlPerson.performClick();
        FragmentLoginBinding login = page(activity, LoginFragment.class);
        login.tvForgot.performClick();
        verifyPhone(activity, true);
        FragmentUpdatePassForgotBinding forgot = page(activity, UpdatePass4ForgotFragment.class);
        forgot.etPassNew.setText("654321");
        forgot.etPassSure.setText("654321");
        forgot.button.performClick();
        login = page(activity, LoginFragment.class);
        assertEquals("654321", me.password);
        login.etAccount.setText(PHONE);
        login.ecPassword.setText("654321");
        login.button.performClick();
        idleUntil(() -> AppContext.getUser_2() != null && top(activity) instanceof MainFragment);
        settle();

        // 设置 → 账户安全 → 登录密码（修改）
        person(activity).imgSetting.performClick();
        FragmentSettingBinding setting = page(activity, SettingFragment.class);
        row(setting.listView, "账户安全");
        FragmentListBinding safe = page(activity, AccountSafeFragment.class);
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
        verifyPhone(activity, false);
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
        verifyPhone(activity, false);
        setPay = page(activity, UpdatePayPass4ForgotFragment.class);
        setPay.etPassNew.setText("444444");
        setPay.etPassSure.setText("444444");
        setPay.button.performClick();
        idleUntil(() -> "444444".equals(me.payPassword));
    }
}
