/*
 * Checks SlideDetailsLayout with a front and a details child: opening moves the details page to
 * the top and the front page up by the layout's height, closing moves it back, and the listener
 * hears only real status changes. Layout passes are run by hand at 400 by 800 px.
 */
package com.tn.omg.common.app.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SlideDetailsLayoutTest {

    /**
     * The pass a frame runs after requestLayout.
     */
    private static void relayout(View layout) {
        // The 800 px height is the distance the front page moves when opened.
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 400, 800);
    }

    @Test
    public void openingShowsTheDetailsPageAndOnlyRealChangesAreReported() {
        SlideDetailsLayout layout = new SlideDetailsLayout(RuntimeEnvironment.getApplication());
        View front = new View(RuntimeEnvironment.getApplication());
        View details = new View(RuntimeEnvironment.getApplication());
        layout.addView(front);
        layout.addView(details);
        // Called by hand because the children were added in code rather than inflated.
        layout.onFinishInflate();
        final List<SlideDetailsLayout.Status> changes = new ArrayList<>();
        layout.setOnSlideDetailsListener(new SlideDetailsLayout.OnSlideDetailsListener() {
            @Override
            public void onStatusChanged(SlideDetailsLayout.Status status) {
                changes.add(status);
            }
        });
        relayout(layout);

        // Closing while already closed must not call the listener.
        layout.smoothClose(false);
        assertEquals("already closed: nothing to report", 0, changes.size());

        layout.smoothOpen(false);
        relayout(layout);
        assertEquals(SlideDetailsLayout.Status.OPEN, layout.getStatus());
        assertEquals("the details page takes the front page's place", 0, details.getTop());
        // The front page sits one layout height above, at minus 800.
        assertEquals(-800, front.getTop());

        layout.smoothClose(false);
        relayout(layout);
        assertEquals(0, front.getTop());
        // The first no-change close reported nothing, so the two real changes give exactly OPEN
        // then CLOSE.
        assertEquals(2, changes.size());
        assertEquals(SlideDetailsLayout.Status.OPEN, changes.get(0));
        assertEquals(SlideDetailsLayout.Status.CLOSE, changes.get(1));
    }
}
