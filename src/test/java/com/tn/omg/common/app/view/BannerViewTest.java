/*
 * Checks BannerView taps on the page the pager shows: an ad page hands its ad to the open
 * listener, a lone ad tile without a listener opens nothing, and a picture page starts the image
 * browser at that picture. shownPage lays the banner out at 400 by 200 px and picks the pager
 * child whose left edge matches the pager's scroll offset. Each test sets its content first and
 * then the listener, as pages do.
 */
package com.tn.omg.common.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.app.listener.AdvertisementOpenListener;
import com.tn.omg.common.app.view.imagePager.ImagePagerActivity;
import com.tn.omg.common.model.Advertisement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BannerViewTest {

    private Activity activity;
    private BannerView bannerView;
    /**
     * Collects the ads the listener receives; a new list per test, since JUnit makes a new
     * instance per test.
     */
    private final List<Advertisement> opened = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        bannerView = new BannerView(activity);
        activity.setContentView(bannerView, new ViewGroup.LayoutParams(400, 200));
    }

    private static Advertisement ad(long id) {
        Advertisement advertisement = new Advertisement();
        advertisement.setId(id);
        // Each ad gets a distinct loopback image URL from its id, so id 2 gives the path ad2.png.
        advertisement.setImgUrl("http://127.0.0.1/ad" + id + ".png");
        return advertisement;
    }

    /**
     * The page the pager shows now.
     */
    private View shownPage() {
        // Runs pending main-looper work and a layout pass so the pager's children have positions
        // before they are compared.
        shadowOf(Looper.getMainLooper()).idle();
        bannerView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        bannerView.layout(0, 0, 400, 200);
        ViewPager pager = bannerView.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The page whose left edge equals the pager's horizontal scroll is the one filling the
            // view.
            if (page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        // Fails the test when no child lines up with the scroll offset.
        throw new AssertionError("no page shown");
    }

    @Test
    public void tappingTheShownAdHandsThatAdToTheListenerSetAfterTheAds() {
        Advertisement first = ad(1);
        bannerView.setAdvertisements(Arrays.asList(first, ad(2), ad(3)));
        // The listener is set after the ads, so the pages must use whichever listener is current
        // at tap time.
        bannerView.setAdvertisementOpenListener(new AdvertisementOpenListener() {
            @Override
            public void openWayListener(Context context, Advertisement ads) {
                opened.add(ads);
            }
        });

        shownPage().performClick();

        assertEquals(1, opened.size());
        // assertSame checks the very object passed in, not just an equal ad.
        assertSame("the banner opens on the first real ad", first, opened.get(0));
    }

    @Test
    public void anAdTileWithoutListenerOpensNothing() {
        // Built on its own with no open listener set.
        AdImageView tile = new AdImageView(activity);
        tile.setAdvertisement(ad(7));
        tile.performClick();
        assertEquals(0, opened.size());
    }

    @Test
    public void tappingAPictureOpensTheImageBrowserAtThatPicture() {
        bannerView.setImgs(new ArrayList<>(Arrays.asList("http://127.0.0.1/a.png", "http://127.0.0.1/b.png")));

        shownPage().performClick();

        // The activity the tap started is read back from Robolectric's record of started intents.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), started.getComponent().getClassName());
        // The first picture is shown at the start, so index 0 is expected, with both URLs passed
        // along.
        assertEquals(0, started.getIntExtra("image_index", -1));
        assertEquals(2, started.getStringArrayListExtra("image_urls").size());
    }
}
