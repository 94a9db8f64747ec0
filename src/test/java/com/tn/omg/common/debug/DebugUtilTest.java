/*
 * Checks DebugUtil.initHost, which sets the static base URLs in Urls at startup. A HostModel saved
 * under "hostModel" through SPUtil overrides them, and when nothing is saved the build's MODE
 * picks them. The ARouter class-utils shadow, with its package instrumented, lets the application
 * start under Robolectric.
 */
package com.tn.omg.common.debug;

import static org.junit.Assert.assertEquals;

import com.tn.omg.common.ShadowARouterClassUtils;
import com.tn.omg.common.constants.SystemConstants;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 测试模式中选定的数据源（HostAdapter 保存在 "hostModel"）在下次启动（initHost）时生效
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class DebugUtilTest {

    @Test
    public void savedHostReplacesTheBaseUrlsAtTheNextStart() {
        HostModel host = new HostModel();
        host.setName("本机");
        host.setHost("http://127.0.0.1:8081/Tn/");
        host.setHttpsHost("http://127.0.0.1:8082/tn-order-api/");
        // Saved before initHost runs, as the debug screen would have done on an earlier run.
        SPUtil.saveObjToShare("hostModel", host);

        DebugUtil.initHost();

        assertEquals("http://127.0.0.1:8081/Tn/", Urls.HEAD_URL);
        assertEquals("http://127.0.0.1:8082/tn-order-api/", Urls.HEAD_URL_HTTPS);
        // Grab requests share the HTTPS base rather than having a host of their own.
        assertEquals(Urls.HEAD_URL_HTTPS, Urls.HEAD_URL_GRAB);
    }

    @Test
    public void withoutSavedHostTheModeDecides() {
        // A non-production URL is seeded first, so the assertion below proves that initHost
        // overwrote it and that the value was not already production.
        Urls.HEAD_URL = "http://127.0.0.1:8081/Tn/";
        // Saving null leaves no usable host stored, so initHost falls back to MODE.
        SPUtil.saveObjToShare("hostModel", null);

        DebugUtil.initHost();

        // MODE 9：线上
        assertEquals(9, SystemConstants.MODE);
        assertEquals("https://passport.app.example/Tn/", Urls.HEAD_URL);
    }
}
