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
import com.tn.omg.common.databinding.FragmentClubCardBinding;
import com.tn.omg.common.databinding.FragmentClubCardInfoBinding;
import com.tn.omg.common.databinding.FragmentClubCardQrCodeBinding;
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
import java.util.List;

/**
 * 会员卡：我的 → 会员卡列表 → 详情（余额、卡号）→ 会员码（出码，商家未扫）→ 消费记录
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class ClubCardListFragmentTest {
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
    public void cardInfoPayCodeAndExpenseCalendar() throws Exception {
        MainActivity activity = host.startToMain();
        openMine(activity);
        person(activity).tvBusinessCard.performClick();
        FragmentClubCardBinding list = page(activity, ClubCardListFragment.class);
        idleUntil(() -> findText(screen(activity), "老遵义火锅") != null);
        tap(findText(screen(activity), "老遵义火锅"));

        FragmentClubCardInfoBinding info = page(activity, ClubCardInfoFragment.class);
        assertEquals("VIP1010001", info.tvCardValue.getText().toString());
        assertTrue(info.tvBalanceValue.getText().toString().startsWith("450"));

        // 会员码：出一张码，商家还没扫
        info.ivCode.performClick();
        FragmentClubCardQrCodeBinding code = page(activity, ClubCardQrCodeFragment.class);
        assertEquals(View.VISIBLE, code.btnSurePay.getVisibility());
        assertTrue(code.ivClubCardCode.getDrawable() != null);
        assertEquals(1, host.server.store().where("payCodes", c -> Store.lng(c, "cardId", -1) == 9001).size());
        activity.onBackPressed();

        // 消费记录
        info = page(activity, ClubCardInfoFragment.class);
        info.tvExpenseCalendar.performClick();
        page(activity, ExpenseCalendarFragment.class);
        idleUntil(() -> visibleTexts(screen(activity)).stream().anyMatch(t -> t.contains("30")));
        List<String> texts = visibleTexts(screen(activity));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("20")));
    }
}
