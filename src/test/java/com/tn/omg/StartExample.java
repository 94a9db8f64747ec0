package com.tn.omg;

import com.tn.omg.common.AppHost;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Start example (the host's part only): starts the stand-in backend, points the app's base URLs at it,
 * launches MainActivity from the manifest, lets the start chain run (permission check, welcome, guide
 * on a first start) and prints what the main screen shows.
 * Run: mvn -B -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        ShadowAMapLocationClient.setCity("遵义市", 27.72, 106.92, "贵州省遵义市汇川区");
        AppHost host = new AppHost();
        try {
            System.out.println("stand-in backend: " + host.server.baseUrl());
            MainActivity activity = host.startToMain();
            AppHost.idleUntil(() -> AppHost.visibleTexts(AppHost.screen(activity)).contains("商城"));
            System.out.println("screen: " + AppHost.top(activity).getClass().getSimpleName());
            for (String text : AppHost.visibleTexts(AppHost.screen(activity))) {
                System.out.println("  " + text);
            }
        } finally {
            host.stop();
        }
    }
}
