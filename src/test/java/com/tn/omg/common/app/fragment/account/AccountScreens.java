/*
 * Shared steps for the account tests. They cover starting a host with the location pinned to
 * Zunyi, going to the mine tab, settings and account safety, and getting a fragment's data binding
 * once it is on top. They also tap rows in ListView and RecyclerView lists and verify a phone with
 * the SMS code read from the stub server. Most helpers wait with until, idleUntil or settle before
 * touching views, so calls can be chained. person returns null when the mine page is not visible.
 * Two helpers point the JVM-wide http and https proxy properties at the stub server and clear them
 * again.
 */
package com.tn.omg.common.app.fragment.account;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.settle;
import static com.tn.omg.common.AppHost.tap;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.until;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tn.omg.common.AppHost;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.MainFragment;
import com.tn.omg.common.app.fragment.setting.SettingFragment;
import com.tn.omg.common.databinding.FragmentCheckPhoneBinding;
import com.tn.omg.common.databinding.FragmentListBinding;
import com.tn.omg.common.databinding.FragmentPersonMainBinding;
import com.tn.omg.common.databinding.FragmentSettingBinding;
import com.tn.omg.common.model.PersonalModel;
import com.tn.omg.stub.StubServer;

/**
 * 我的、设置、账户安全这几块的测试共用的几步：在遵义启动、打开“我的”、页面的绑定、列表里的那一行、验证手机
 */
public final class AccountScreens {
    /** 测试账号（种子数据里的 1 号用户） */
    public static final String PHONE = "13800000001";
    /**
     * The password that openMine pairs with PHONE to sign in.
     */
    public static final String PASSWORD = "123456";

    private AccountScreens() {
    }

    /** 人在遵义市汇川区（定位答这里）时启动替身和宿主 */
    public static AppHost hostInZunyi() throws Exception {
        // The location is set before the host is built so startup sees a located city.
        ShadowAMapLocationClient.setCity("遵义市", 27.72, 106.92, "贵州省遵义市汇川区");
        return new AppHost();
    }

    /** OSS 的上传地址经代理到替身；它的 HTTPDNS 查询（https）也只到替身 */
    public static void proxyToStandIn(AppHost host) {
        // The http and https proxy system properties apply to the whole JVM and stay set after the
        // host stops, until noProxy clears them.
        for (String scheme : new String[] {"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(host.server.port()));
        }
    }

    /** 不再经代理 */
    public static void noProxy() {
        // Clears both schemes so later connections in the same JVM no longer go through the stub.
        for (String scheme : new String[] {"http", "https"}) {
            System.clearProperty(scheme + ".proxyHost");
            System.clearProperty(scheme + ".proxyPort");
        }
    }

    /** 我的页（主页里看得见的那一页）的绑定，没在显示时为 null */
    public static FragmentPersonMainBinding person(FragmentActivity activity) {
        // Searches the top fragment's child fragments for a visible PersonMainFragment and returns
        // the binding attached to its root view.
        for (Fragment f : top(activity).getChildFragmentManager().getFragments()) {
            if (f instanceof PersonMainFragment && f.isVisible()) {
                return DataBindingUtil.getBinding(f.getView());
            }
        }
        return null;
    }

    /** 等这一页到了最上面、加载完，它的绑定 */
    public static <T extends ViewDataBinding> T page(FragmentActivity activity, Class<?> type) throws Exception {
        // Waits until the top fragment is an instance of type, then settles so its loading
        // finishes. T is unchecked, so a caller that expects the wrong binding type gets a
        // ClassCastException where the result is assigned.
        until(activity, () -> type.isInstance(top(activity)));
        settle();
        return DataBindingUtil.getBinding(top(activity).getView());
    }

    /** 主页上点“我的”标签，等我的页加载完（登录与否都行） */
    public static void mine(FragmentActivity activity) throws Exception {
        until(activity, () -> top(activity) instanceof MainFragment);
        // The tab is found by its visible text "我的".
        tap(activity, "我的");
        until(activity, () -> person(activity) != null);
        settle();
    }

    /** 用测试账号登录后打开“我的” */
    public static void openMine(MainActivity activity) throws Exception {
        AppHost.signIn(activity, PHONE, PASSWORD);
        mine(activity);
    }

    /** 我的页右上角设置 → 账户安全 */
    public static FragmentListBinding openAccountSafe(FragmentActivity activity) throws Exception {
        // Expects the mine page to be visible; otherwise person returns null and this line throws.
        person(activity).imgSetting.performClick();
        FragmentSettingBinding setting = page(activity, SettingFragment.class);
        row(setting.listView, "账户安全");
        return page(activity, AccountSafeFragment.class);
    }

    /** 返回到主页（我的），等它加载完 */
    public static void backToMain(FragmentActivity activity) throws Exception {
        // Waits for MainFragment after the back press because popping the page is not immediate.
        activity.onBackPressed();
        until(activity, () -> top(activity) instanceof MainFragment);
        settle();
    }

    /** 设置、账户安全这类列表里点“key”这一行 */
    public static void row(ListView list, String key) {
        // Compares each item's PersonalModel key, so the adapter's items must be PersonalModel.
        // performItemClick is given a freshly built row view, and position and id are both i, so
        // the list's click listener fires even when the row is not on screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (key.equals(((PersonalModel) list.getAdapter().getItem(i)).getKey())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("没有这一行: " + key);
    }

    /** 含这段文字的那一行（列表的直接子项），等它出现 */
    public static View rowOf(ViewGroup list, String text) throws Exception {
        // Waits until the text appears anywhere in the list, then returns the direct child that
        // contains it.
        AppHost.idleUntil(() -> findText(list, text) != null);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** 列表里一行一行滑下去，点含这段文字的那一行 */
    public static void scrollToAndTap(RecyclerView list, String text) throws Exception {
        // Scrolls one position at a time and waits for layout to finish, so findViewByPosition can
        // see the row. It taps the matching text view itself and fails with an AssertionError if
        // no position matches.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppHost.idleUntil(() -> !list.isLayoutRequested());
            View row = list.getLayoutManager().findViewByPosition(i);
            if (row != null && findText(row, text) != null) {
                tap(findText(row, text));
                return;
            }
        }
        throw new AssertionError("没有这一行: " + text);
    }

    /** 验证手机页：（未登录时填手机号）取发给 phone 的短信验证码，填上，下一步 */
    public static void verifyPhone(FragmentActivity activity, StubServer server, String phone, boolean typePhone)
            throws Exception {
        // The phone is typed only when typePhone is set. The helper then waits until the stub has
        // recorded a code for that phone and settles after filling it in, before tapping next.
        FragmentCheckPhoneBinding check = page(activity, CheckPhoneFragment.class);
        if (typePhone) {
            check.etPhone.setText(phone);
        }
        check.btnCode.performClick();
        until(activity, () -> server.lastSmsCode(phone) != null);
        check.etCode.setText(server.lastSmsCode(phone));
        settle();
        check.btnNext.performClick();
    }
}
