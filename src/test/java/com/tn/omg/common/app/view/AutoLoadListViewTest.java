/*
 * Checks that AutoLoadListView calls its load listener when the last row comes into view, and only
 * while haveMore is true and loadingMore is false. The test scrolls by selecting a position and
 * then running a measure and layout pass by hand, since that pass is when ListView reports the
 * scroll to the listener it installed on attach.
 */
package com.tn.omg.common.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AutoLoadListViewTest {

    private AutoLoadListView listView;
    /**
     * Counts calls to the load listener within one test.
     */
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        listView = new AutoLoadListView(activity);
        List<String> rows = new ArrayList<>();
        // Twenty rows are more than a 500 px high list shows at once, so position 0 leaves the
        // last row out of sight.
        for (int i = 0; i < 20; i++) {
            rows.add("row " + i);
        }
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        listView.setOnLoadListener(new AutoLoadListView.OnLoadListener() {
            @Override
            public void onLoad() {
                loads++;
            }
        });
        // Attaching installs the view's own scroll listener.
        activity.setContentView(listView, new ViewGroup.LayoutParams(400, 500));
    }

    /**
     * Shows the rows from position on, as a scroll would; ListView reports the scroll on layout.
     */
    private void scrollTo(int position) {
        listView.setSelection(position);
        // Runs pending main-looper work before the layout pass that applies the selection.
        shadowOf(Looper.getMainLooper()).idle();
        listView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        listView.layout(0, 0, 400, 500);
    }

    @Test
    public void theLastRowInSightAsksForTheNextPageOnlyWithMoreAndNotLoading() {
        // Set directly, as the owning page would after a page with more data arrives.
        listView.haveMore = true;
        scrollTo(0);
        assertEquals("first rows only: not at the end", 0, loads);

        // Row 19 is the last of the twenty, so it is the first scroll that reaches the end.
        scrollTo(19);
        assertEquals(1, loads);
        assertTrue(listView.loadingMore);

        scrollTo(0);
        scrollTo(19);
        assertEquals("still loading", 1, loads);

        // Clearing loadingMore alone would allow another load; haveMore false is what keeps the
        // count at 1.
        listView.loadingMore = false;
        listView.haveMore = false;
        scrollTo(0);
        scrollTo(19);
        assertEquals("no more pages", 1, loads);
    }
}
