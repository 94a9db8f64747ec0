package com.tn.omg.common;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.databinding.FragmentLoginBinding;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.utils.ButtonUtils;
import com.tn.omg.stub.Router;
import com.tn.omg.stub.StubServer;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The host's part for tests and the start example: starts the stand-in backend, points the app's base
 * URLs at it (the app set them in AppContext.onCreate, so its HTTP helper is built again), grants the
 * permissions a user would, launches MainActivity from the manifest and runs the main looper.
 */
public final class AppHost {
    private static final Duration FRAME = Duration.ofMillis(16);

    public final StubServer server;
    public ActivityController<MainActivity> controller;

    public AppHost() throws Exception {
        // Each test is a new process of the app: no screens of an earlier test stay subscribed.
        resetEventBus();
        // The clock starts again with each test, so no tap of an earlier test counts as a double tap.
        ReflectionHelpers.setStaticField(ButtonUtils.class, "lastClickTime", 0L);
        // Frames (animations such as the splash fade) come on the clock like everything else.
        ShadowChoreographer.setPaused(true);
        server = StubServer.start(0);
        pointAt(server);
        // A phone with its storage mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Sets the app's base URLs to the stand-in's and builds the app's HTTP helper again. */
    public static void pointAt(StubServer server) throws Exception {
        Urls.HEAD_URL = server.url(Router.TN);
        Urls.HEAD_URL_HTTPS = server.url(Router.HTTPS);
        Urls.HEAD_URL_GRAB = server.url(Router.HTTPS);
        Urls.HEAD_URL_APPUSER = server.url(Router.APPUSER);
        Urls.HEAD_URL_ORDER = server.url(Router.ORDER);
        Urls.HEAD_URL_SHOP = server.url(Router.SHOP);
        Urls.HEAD_URL_UFULL = server.url(Router.UFULL);
        Urls.HEAD_URL_UFULL_HTTP = server.url(Router.UFULL);
        Urls.HEAD_URL_Mall = server.url(Router.MALL);
        Urls.HEAD_URL_H5 = server.baseUrl();
        Urls.HEAD_URL_Mall_H5 = server.baseUrl() + "wap/";
        resetHttpHelper();
        HttpHelper.init();
    }

    private static void resetEventBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Drops the app's HTTP helper, as a new process has none (it reads the base URL when built). */
    public static void resetHttpHelper() throws Exception {
        Field helper = HttpHelper.class.getDeclaredField("helper");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    /** The person taps the app's icon: MainActivity starts from the manifest's launcher entry. */
    public MainActivity launch() {
        return launch(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    public MainActivity launch(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Starts the app and goes on to its main screen as a person would: through the guide on a first
     * start (swiped to its last page, "立即体验"), or past the start advert ("跳过广告"). Stops at the
     * city choice when the start found no served city.
     */
    public MainActivity startToMain() throws Exception {
        MainActivity activity = launch();
        idleUntil(() -> {
            Fragment top = top(activity);
            if (top instanceof com.tn.omg.common.app.fragment.MainFragment
                    || top instanceof com.tn.omg.common.app.fragment.SelectCityFragment) {
                return true;
            }
            ViewPager pager = find(screen(activity), ViewPager.class);
            View enter = findText(screen(activity), "立即体验");
            View skip = null;
            for (String text : visibleTexts(screen(activity))) {
                if (text.startsWith("跳过广告")) {
                    skip = findText(screen(activity), text);
                }
            }
            if (skip != null) {
                skip.performClick();
            } else if (enter != null) {
                enter.performClick();
            } else if (pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() > 0) {
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            }
            return false;
        });
        return activity;
    }

    /** Signs in through the app's login page (opened the way the app opens it), and returns to the page below. */
    public static void signIn(MainActivity activity, String phone, String password) throws Exception {
        EventBus.getDefault().post(new StartFragmentEvent(LoginFragment.newInstance()));
        idleUntil(() -> top(activity) instanceof LoginFragment);
        FragmentLoginBinding login = DataBindingUtil.getBinding(top(activity).getView());
        login.etAccount.setText(phone);
        login.ecPassword.setText(password);
        login.button.performClick();
        idleUntil(() -> AppContext.getUser_2() != null && !(top(activity) instanceof LoginFragment));
    }

    /** The person leaves the app: the activity is finished and destroyed (stored data stays). */
    public void close() throws Exception {
        if (controller != null) {
            // The answers the screen still waits for arrive first (a frame at least, as a pending
            // layout pass holds the messages behind it).
            long deadline = System.currentTimeMillis() + 30000;
            do {
                shadowOf(Looper.getMainLooper()).idleFor(FRAME);
            } while ((HttpHelper.getHelper().getClient().dispatcher().runningCallsCount() > 0
                    || !shadowOf(Looper.getMainLooper()).isIdle()) && System.currentTimeMillis() < deadline);
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    /**
     * The app's process ends and a new one starts, as after the person closed the app: the old screens
     * and their event subscriptions go with it, and AppContext.onCreate runs again (settings and the
     * database stay). The base URLs are pointed at the stand-in again unless told otherwise.
     */
    public void newProcess(boolean pointAtStandIn) throws Exception {
        close();
        resetEventBus();
        resetHttpHelper();
        RuntimeEnvironment.getApplication().onCreate();
        if (pointAtStandIn) {
            pointAt(server);
        }
    }

    public void stop() throws Exception {
        close();
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds, or fails after 30 s. The app's clock moves on
     * only while no request of the app is under way, as if the network answered at once, so a delay
     * the app sets (a splash, a countdown) never overtakes an answer it waits for.
     */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not reached in time");
            }
            if (HttpHelper.getHelper().getClient().dispatcher().runningCallsCount() > 0) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            } else {
                // One frame at a time: an animation steps only on the frame clock.
                shadowOf(Looper.getMainLooper()).idleFor(FRAME);
            }
        }
    }

    /** Like idleUntil; a failure names the page on top and the texts on the screen. */
    public static void until(FragmentActivity activity, Callable<Boolean> condition) throws Exception {
        try {
            idleUntil(condition);
        } catch (AssertionError e) {
            throw new AssertionError(top(activity) + " " + visibleTexts(screen(activity)), e);
        }
    }

    /** The person waits for the page to finish loading: no request under way for 30 frames. */
    public static void settle() throws Exception {
        for (int quiet = 0; quiet < 30; ) {
            shadowOf(Looper.getMainLooper()).idleFor(FRAME);
            boolean idle = HttpHelper.getHelper().getClient().dispatcher().runningCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle();
            quiet = idle ? quiet + 1 : 0;
            if (!idle) {
                Thread.sleep(5);
            }
        }
    }

    /** A tap on this view: the row of a list, or the nearest layer that answers clicks. */
    public static void tap(View view) {
        while (true) {
            ViewParent parent = view.getParent();
            if (view.hasOnClickListeners() || !(parent instanceof View)) {
                view.performClick();
                return;
            }
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = (View) parent;
        }
    }

    /** Waits until this text shows, then taps it. */
    public static void tap(FragmentActivity activity, String text) throws Exception {
        until(activity, () -> findText(screen(activity), text) != null);
        tap(findText(screen(activity), text));
    }

    /** The back key: waits until the page on top has changed. */
    public static void back(FragmentActivity activity) throws Exception {
        Object page = top(activity);
        activity.onBackPressed();
        idleUntil(() -> top(activity) != page);
    }

    /** The screen shows every one of these texts. */
    public static void assertShows(FragmentActivity activity, String... texts) {
        List<String> shown = visibleTexts(screen(activity));
        if (!shown.containsAll(java.util.Arrays.asList(texts))) {
            throw new AssertionError(shown.toString());
        }
    }

    /** The page on top of the activity's page stack. */
    public static Fragment top(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** The window's views. */
    public static View screen(FragmentActivity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The shown view whose text is exactly this, or null. */
    public static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown view of this type, or null. */
    public static <V extends View> V find(View view, Class<V> type) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts a person sees on the screen, in view order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
