/*
 * Checks that ARouter routes resolve across modules. Navigating to each module's main activity
 * starts the right class, the fragment route returns a Module1Fragment, the service lookup returns
 * a Module1Service, and module2's main activity updates its text view on click. The per-test reset
 * below clears ARouter's static flags and route tables by reflection, then reruns the
 * application's onCreate.
 */
package com.tn.omg.common.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.wuxiaolong.module1.Module1Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    /**
     * Each test is a new process of the app: ARouter's static state, kept from an earlier test's
     * application, is dropped and the app's onCreate initialises it again with this one.
     */
    @Before
    public void newProcess() throws Exception {
        // Both classes hold their own static hasInit flag, so both are cleared.
        for (String name : new String[]{"com.alibaba.android.arouter.launcher.ARouter",
                "com.alibaba.android.arouter.launcher._ARouter"}) {
            Field hasInit = Class.forName(name).getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.set(null, false);
        }
        // Warehouse.clear drops the route tables loaded for the previous application.
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        // onCreate is run again by hand, so initialisation happens with the current application
        // after the flags are cleared.
        RuntimeEnvironment.getApplication().onCreate();
    }

    @Test
    public void eachRouteOpensThroughARouter() {
        Application app = RuntimeEnvironment.getApplication();

        // navigation() is called without a context, so the started intent is read from the shadow
        // application's queue of started activities.
        ARouter.getInstance().build(RouterConstants.MODULE1_MAIN_ACTIVITY).navigation();
        Intent module1 = shadowOf(app).getNextStartedActivity();
        assertEquals(com.wuxiaolong.module1.MainActivity.class.getName(), module1.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, which checks that it builds
        // from the routed intent.
        Robolectric.buildActivity(com.wuxiaolong.module1.MainActivity.class, module1).setup();

        Object fragment = ARouter.getInstance().build(RouterConstants.MODULE1_MODULE1_FRAGMENT).navigation();
        assertTrue(fragment instanceof Module1Fragment);

        // share() returning true shows that the service route resolved to an implementation.
        assertTrue(ARouter.getInstance().navigation(Module1Service.class).share());

        ARouter.getInstance().build(RouterConstants.MODULE2_MAIN_ACTIVITY).navigation();
        Intent module2 = shadowOf(app).getNextStartedActivity();
        assertEquals(com.wuxiaolong.module2.MainActivity.class.getName(), module2.getComponent().getClassName());
        com.wuxiaolong.module2.MainActivity activity =
                Robolectric.buildActivity(com.wuxiaolong.module2.MainActivity.class, module2).setup().get();
        TextView text = activity.findViewById(com.wuxiaolong.module2.R.id.module2_textview);
        // The click sets the text that is checked below.
        text.performClick();
        assertEquals("天气测试", text.getText().toString());
    }
}
