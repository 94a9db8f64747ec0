/*
 * Checks AutoLoadRecyclerView's paging: reaching the last row calls the load listener once and
 * sets loadingMore, no further call is made until loadingMore is cleared, nothing happens when
 * haveMore is false, and loadData steps pageNo. Scrolls are applied by scrollToPosition followed
 * by a hand-run measure and layout at 400 by 500 px, over twenty 100 px rows from RowsAdapter.
 */
package com.tn.omg.common.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AutoLoadRecyclerViewTest {

    private AutoLoadRecyclerView recyclerView;
    /**
     * Counts calls to the load listener within one test.
     */
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new AutoLoadRecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new RowsAdapter(20));
        recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                loads++;
            }
        });
        // 500 px high with 100 px rows: rows 0..4 are visible at first.
        activity.setContentView(recyclerView, new ViewGroup.LayoutParams(400, 500));
        // The first layout pass places the initial rows, so later scrolls start from a laid-out
        // view.
        layout();
    }

    private void layout() {
        // Idles the main looper first, then runs the measure and layout a frame would, so the
        // scroll is applied and reported.
        shadowOf(Looper.getMainLooper()).idle();
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 400, 500);
    }

    private void scrollTo(int position) {
        recyclerView.scrollToPosition(position);
        layout();
    }

    @Test
    public void reachingTheLastRowAsksForTheNextPageOnceWhileItLoads() {
        recyclerView.haveMore = true;
        // Position 10 brings rows near the middle into view while row 19 stays out of sight, so no
        // load is asked for.
        scrollTo(10);
        assertEquals("not at the end yet", 0, loads);

        scrollTo(19);
        assertEquals(1, loads);
        assertTrue("the view marks itself loading before asking", recyclerView.loadingMore);

        // Still loading: coming back to the end asks for nothing more.
        scrollTo(0);
        scrollTo(19);
        // Leaving and reaching the end again while loadingMore is still true adds no call.
        assertEquals(1, loads);

        // The page arrived (the caller clears loadingMore): the end asks again.
        recyclerView.loadingMore = false;
        scrollTo(0);
        scrollTo(19);
        // Once loadingMore is false and haveMore is still true, the end asks again, giving a
        // second call.
        assertEquals(2, loads);
    }

    @Test
    public void withoutMorePagesTheEndAsksForNothing() {
        recyclerView.haveMore = false;
        scrollTo(19);
        assertEquals(0, loads);
        // With haveMore false the view does not mark itself loading either.
        assertFalse(recyclerView.loadingMore);
    }

    @Test
    public void loadDataStepsToTheNextPageOrBackToTheFirst() {
        // loadData(false) resets pageNo to 1; each loadData(true) adds one, so two calls go 1 to 2
        // to 3, and false returns it to 1.
        recyclerView.loadData(false);
        assertEquals(1, recyclerView.pageNo);
        recyclerView.loadData(true);
        recyclerView.loadData(true);
        assertEquals(3, recyclerView.pageNo);
        recyclerView.loadData(false);
        assertEquals(1, recyclerView.pageNo);
    }

    /**
     * Gives count rows, each an empty FrameLayout 100 px high; with 20 rows the content is 2000 px
     * against the 500 px view.
     */
    private static class RowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int count;

        RowsAdapter(int count) {
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = new FrameLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            // ViewHolder is abstract, so an empty anonymous subclass is made.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
