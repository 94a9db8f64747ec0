package com.tn.omg.common.app.fragment.point;

import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.settle;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.app.fragment.point.PointScreens.openMe;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.event.account.LoginStatusEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 我的收益页
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class PointMainFragmentTest {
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

    /** 收益还在加载时退出登录：之前那次请求的答复到了也不崩溃，收益页还在（上面是登录页） */
    @Test
    public void theEarningsPageOutlivesASignOutDuringItsLoad() throws Exception {
        MainActivity activity = openMe(host, "13800000001");
        settle();
        Fragment page;
        // 替身答复前先退出登录（同设置页退出时做的）
        synchronized (host.server.store()) {
            EventBus.getDefault().post(new StartFragmentEvent(PointMainFragment.newInstance()));
            idleUntil(() -> top(activity) instanceof PointMainFragment);
            page = top(activity);
            AppContext.clearUser();
            EventBus.getDefault().post(new LoginStatusEvent(false));
        }
        settle();
        assertTrue(page.isAdded());
    }
}
