/*
 * End-to-end Robolectric test of the picture viewer on a stub host whose location shadow is pinned
 * to a city. It opens the celebrity picture wall by posting a StartFragmentEvent, taps the second
 * of its two tiles, and waits for ImageBrowseFragment. It then checks the page counter, moves back
 * one page, and long-presses the loaded picture with raw touch events. It taps save in the popup
 * that appears and reads the toast to confirm that a non-empty file landed in the "ohmgd" folder
 * of external storage. Loading and fragment changes run on the main looper, so each step waits
 * with idleUntil before it looks at views.
 */
package com.tn.omg.common.app.fragment;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.celebrity.CelebrityGirlFragment;
import com.tn.omg.common.event.StartFragmentEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/**
 * 图片浏览：在网红图片墙点一张图进大图浏览，翻页显示页码，长按图片弹出保存，点保存把图存到手机
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class ImageBrowseFragmentTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // The location answer is set before the host is built, so startup sees a located city and
        // does not stop at the city picker.
        ShadowAMapLocationClient.setCity("遵义市", 27.72, 106.92, "贵州省遵义市汇川区");
        host = new AppHost();
    }

    @After
    public void tearDown() throws Exception {
        // Stopping the host after each test keeps one test's server and app state out of the next.
        host.stop();
    }

    /** The picture of the pager's current page, once it has loaded, or null. */
    private static ImageView currentPicture(ViewPager pages) {
        // Instantiating the current position through the pager's adapter yields that page's
        // fragment. Its view, its image view, or the drawable may not exist yet, and any of these
        // gives null, so idleUntil keeps waiting.
        Fragment page = (Fragment) pages.getAdapter().instantiateItem(pages, pages.getCurrentItem());
        ImageView image = page.getView() == null ? null : page.getView().findViewById(R.id.image);
        return image == null || image.getDrawable() == null ? null : image;
    }

    /** A finger held on the view past the long-press time. */
    private static void longPress(View view) {
        // Both events share one down time so they form a single gesture, and the centre point
        // keeps the touch inside the view.
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the paused main looper past the long-press timeout fires the pending
        // long-press callback before the finger lifts; a 500 ms timeout, for example, moves the
        // clock 600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aPictureIsBrowsedAndSaved() throws Exception {
        MainActivity activity = host.startToMain();
        EventBus.getDefault().post(new StartFragmentEvent(CelebrityGirlFragment.newInstance()));
        // The wall must be the top fragment and must show exactly two tiles before one can be
        // tapped.
        idleUntil(() -> top(activity) instanceof CelebrityGirlFragment
                && ((RecyclerView) top(activity).getView().findViewById(R.id.recyclerView)).getChildCount() == 2);
        RecyclerView wall = top(activity).getView().findViewById(R.id.recyclerView);
        // Tapping the second tile opens the viewer at index 1, which the next check confirms along
        // with its "2/2" counter.
        wall.getChildAt(1).findViewById(R.id.root).performClick();
        idleUntil(() -> top(activity) instanceof ImageBrowseFragment);
        ViewPager pages = top(activity).getView().findViewById(R.id.viewPager);
        assertEquals(1, pages.getCurrentItem());
        // 一打开就显示页码
        assertTrue(findText(screen(activity), "2/2") != null);

        // 翻到第一张：页码 1/2；图片载入后长按，点“保存”
        pages.setCurrentItem(0);
        // Paging is asynchronous, so the test waits for the counter to change and then separately
        // for the new page's picture to load.
        idleUntil(() -> findText(screen(activity), "1/2") != null);
        idleUntil(() -> currentPicture(pages) != null);
        longPress(currentPicture(pages));
        // The save popup is found through the application shadow's latest popup window.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.llayout_download).performClick();

        // The toast text is a fixed prefix followed by the saved path, so stripping the prefix
        // leaves the file to check.
        String saved = ShadowToast.getTextOfLatestToast();
        assertTrue(saved, saved.startsWith("图片已保存到:"));
        File file = new File(saved.substring("图片已保存到:".length()));
        assertTrue(file.getPath(), file.length() > 0);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "ohmgd"), file.getParentFile());
    }
}
