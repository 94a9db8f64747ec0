package com.tn.omg.common.app.fragment;

import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.top;

import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.event.StartFragmentEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 带揭露动画的搜索页：点返回箭头关掉这页
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class SearchFragmentTest {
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
    public void theBackArrowClosesThePage() throws Exception {
        MainActivity activity = host.startToMain();
        EventBus.getDefault().post(new StartFragmentEvent(SearchFragment.newInstance(null)));
        idleUntil(() -> top(activity) instanceof SearchFragment);
        top(activity).getView().findViewById(R.id.iv_back).performClick();
        idleUntil(() -> top(activity) instanceof MainFragment);
    }
}
