/*
 * Checks that BaseActivity carries out the navigation events a page posts on the default EventBus
 * by changing its fragment stack. HostActivity is the smallest BaseActivity that can hold pages:
 * it loads MainPage as the root. stack() turns the fragment manager's current pages into one
 * string, so each assertion compares the whole stack at once. The stack is read straight after
 * each post, so the tests depend on the event having been handled and its fragment transaction
 * applied by then.
 */
package com.tn.omg.common.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import com.tn.omg.common.event.PopFragmentEvent;
import com.tn.omg.common.event.PopToMainEvent;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.event.StartFragmentWithPopEvent;
import com.tn.omg.common.event.TokenConflictEvent;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * 页面发出的跳转事件由 BaseActivity 在页面栈上执行
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityTest {

    /**
     * The content view is one FrameLayout that serves as the fragment container, and MainPage,
     * loaded into it, is the bottom of every stack the tests check.
     */
    public static class HostActivity extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout holder = new FrameLayout(this);
            // loadRootFragment takes a container id, and a FrameLayout built in code has none
            // until one is set.
            holder.setId(View.generateViewId());
            setContentView(holder);
            loadRootFragment(holder.getId(), new MainPage());
        }
    }

    public static class MainPage extends SupportFragment {
    }

    public static class Page extends SupportFragment {
    }

    /**
     * Lists pages in the fragment manager's order and marks the one that is not hidden with "*".
     * For example, "[MainPage, Page, Page*]" means two Pages above MainPage, with only the top one
     * shown.
     */
    private List<String> stack(HostActivity activity) {
        List<String> names = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A page being popped can still be listed while its removal runs, so it is skipped
            // here.
            if (f instanceof SupportFragment && !f.isRemoving()) {
                names.add(f.getClass().getSimpleName() + (f.isHidden() ? "" : "*"));
            }
        }
        return names;
    }

    @Test
    public void navigationEventsChangeThePageStack() {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        HostActivity activity = controller.get();
        EventBus bus = EventBus.getDefault();

        bus.post(new StartFragmentEvent(new Page()));
        bus.post(new StartFragmentEvent(new Page()));
        assertEquals("[MainPage, Page, Page*]", stack(activity).toString());

        // The top Page is replaced by a new one, so the stack keeps the same length and names.
        bus.post(new StartFragmentWithPopEvent(new Page()));
        assertEquals("[MainPage, Page, Page*]", stack(activity).toString());

        bus.post(new PopFragmentEvent());
        assertEquals("[MainPage, Page*]", stack(activity).toString());

        bus.post(new StartFragmentEvent(new Page()));
        bus.post(new PopToMainEvent());
        assertEquals("[MainPage*]", stack(activity).toString());

        controller.destroy();
    }

    /**
     * A TokenConflictEvent must push LoginFragment above MainPage and show it.
     */
    @Test
    public void expiredLoginOpensTheLoginPage() {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();

        EventBus.getDefault().post(new TokenConflictEvent());

        assertEquals("[MainPage, LoginFragment*]", stack(controller.get()).toString());
        controller.destroy();
    }
}
