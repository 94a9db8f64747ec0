package com.tn.omg.common.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.wuxiaolong.module1.Module1Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @Test
    public void eachRouteOpensThroughARouter() {
        Application app = RuntimeEnvironment.getApplication();

        ARouter.getInstance().build(RouterConstants.MODULE1_MAIN_ACTIVITY).navigation();
        Intent module1 = shadowOf(app).getNextStartedActivity();
        assertEquals(com.wuxiaolong.module1.MainActivity.class.getName(), module1.getComponent().getClassName());
        Robolectric.buildActivity(com.wuxiaolong.module1.MainActivity.class, module1).setup();

        Object fragment = ARouter.getInstance().build(RouterConstants.MODULE1_MODULE1_FRAGMENT).navigation();
        assertTrue(fragment instanceof Module1Fragment);

        assertTrue(ARouter.getInstance().navigation(Module1Service.class).share());

        ARouter.getInstance().build(RouterConstants.MODULE2_MAIN_ACTIVITY).navigation();
        Intent module2 = shadowOf(app).getNextStartedActivity();
        assertEquals(com.wuxiaolong.module2.MainActivity.class.getName(), module2.getComponent().getClassName());
        com.wuxiaolong.module2.MainActivity activity =
                Robolectric.buildActivity(com.wuxiaolong.module2.MainActivity.class, module2).setup().get();
        TextView text = activity.findViewById(com.wuxiaolong.module2.R.id.module2_textview);
        text.performClick();
        assertEquals("天气测试", text.getText().toString());
    }
}
