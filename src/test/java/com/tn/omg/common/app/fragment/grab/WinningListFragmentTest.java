package com.tn.omg.common.app.fragment.grab;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.visibleTexts;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.account.PersonMainFragment;
import com.tn.omg.common.app.view.BottomBarTabView;
import com.tn.omg.common.databinding.FragmentPersonMainBinding;
import com.tn.omg.common.databinding.FragmentWinningListBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 奖品记录：“我的”里的奖品记录列出中的奖，点开看兑换码；菜单里的“我的抢单”列出参与过的活动
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class WinningListFragmentTest {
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

    @Test
    public void prizeRecordsShowTheWonPrizeWithItsCodeAndTheGrabRecords() throws Exception {
        // 用户 1 早先抢中了双人火锅套餐（后台记下的抢单记录）
        JsonObject won = new JsonObject();
        won.addProperty("uid", 1);
        won.addProperty("activityId", 5001);
        won.addProperty("prizeId", 6001);
        won.addProperty("goodsId", 3101);
        won.addProperty("cityId", 1);
        won.addProperty("winning", true);
        won.addProperty("createTime", 1704153600000L);
        won.addProperty("winningDate", 1704153600000L);
        won.addProperty("winningVerificationCode", "20240102");
        host.server.store().insert("participations", won);

        MainActivity activity = host.startToMain();
        AppHost.signIn(activity, "13800000001", "123456");
        View mine = findText(screen(activity), "我的");
        while (!(mine instanceof BottomBarTabView)) {
            mine = (View) mine.getParent();
        }
        mine.performClick();
        idleUntil(() -> person(activity) != null && !person(activity).isHidden());
        FragmentPersonMainBinding me = DataBindingUtil.getBinding(person(activity).getView());
        me.tvGrab.performClick();
        idleUntil(() -> top(activity) instanceof WinningListFragment
                && visibleTexts(screen(activity)).contains("中奖编码：20240102"));
        assertTrue(visibleTexts(screen(activity)).contains("双人火锅套餐 0 元抢"));

        View row = findText(screen(activity), "双人火锅套餐 0 元抢");
        while (row.getId() != R.id.root) {
            row = (View) row.getParent();
        }
        row.performClick();
        idleUntil(() -> top(activity) instanceof WinningInfoConsumeFragment
                && visibleTexts(screen(activity)).contains("20240102"));

        activity.onBackPressed();
        idleUntil(() -> top(activity) instanceof WinningListFragment);
        FragmentWinningListBinding records = DataBindingUtil.getBinding(top(activity).getView());
        records.includeToolbar.toolbar.getMenu().performIdentifierAction(R.id.action_grab, 0);
        idleUntil(() -> top(activity) instanceof GrabListFragment
                && visibleTexts(screen(activity)).contains("双人火锅套餐 0 元抢"));
    }

    private static PersonMainFragment person(MainActivity activity) {
        for (Fragment f : top(activity).getChildFragmentManager().getFragments()) {
            if (f instanceof PersonMainFragment) {
                return (PersonMainFragment) f;
            }
        }
        return null;
    }
}
