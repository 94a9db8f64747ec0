package com.tn.omg.common.app.fragment.account;

import static com.tn.omg.common.AppHost.settle;
import static com.tn.omg.common.app.fragment.account.AccountScreens.hostInZunyi;
import static com.tn.omg.common.app.fragment.account.AccountScreens.openMine;
import static com.tn.omg.common.app.fragment.account.AccountScreens.person;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.tn.omg.common.AppHost;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.stub.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 我的页：登录状态变了以后重新加载
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class PersonMainFragmentTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = hostInZunyi();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /** 登录状态变了，重新取我的信息时连不上服务器：内容区照样显示，不留一片空白 */
    @Test
    public void theContentShowsAgainWhenTheReloadAfterALoginChangeFails() throws Exception {
        MainActivity activity = host.startToMain();
        openMine(activity);

        StubServer down = StubServer.start(0);
        down.stop();
        AppHost.pointAt(down);
        EventBus.getDefault().post(new LoginStatusEvent(true));
        settle();
        AppHost.pointAt(host.server);
        assertEquals(View.VISIBLE, person(activity).llCenter.getVisibility());
    }
}
