/*
 * Exercises RecyclerAdapter subclasses without a RecyclerView: bindAt creates and binds a holder
 * for one position the way a RecyclerView would. The first test checks that SearchHistoryAdapter
 * binds each SearchHistory's text and reports the clicked row's position. The second checks that a
 * header view takes position 0 and moves every list item down by one.
 */
package com.tn.omg.common.app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.model.SearchHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecyclerAdapterTest {

    /**
     * Rows are inflated with the app theme so their layouts resolve its attributes.
     */
    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final FrameLayout parent = new FrameLayout(context);

    /**
     * Creates the holder for the view type of that position, so position 0 of an adapter with a
     * header gets the header's type, and then binds it.
     */
    private RecyclerHolder bindAt(RecyclerView.Adapter<RecyclerHolder> adapter, int position) {
        RecyclerHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static List<SearchHistory> histories(String... texts) {
        List<SearchHistory> list = new ArrayList<>();
        for (String text : texts) {
            SearchHistory history = new SearchHistory();
            history.setText(text);
            list.add(history);
        }
        return list;
    }

    @Test
    public void eachRowIsBoundFromItsItemAndAClickReportsThatRowsPosition() {
        SearchHistoryAdapter adapter = new SearchHistoryAdapter(context, histories("火锅", "咖啡", "电影"));
        final List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemClickListener(new SearchHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                clicked.add(position);
            }
        });

        assertEquals(3, adapter.getItemCount());
        RecyclerHolder second = bindAt(adapter, 1);
        RecyclerHolder third = bindAt(adapter, 2);
        assertEquals("咖啡", ((TextView) second.$(R.id.textView)).getText().toString());
        assertEquals("电影", ((TextView) third.$(R.id.textView)).getText().toString());

        // The third row is clicked before the second, and the result [2, 1] shows that each click
        // reports its own row's position in click order.
        third.$(R.id.fl_item).performClick();
        second.$(R.id.fl_item).performClick();
        assertEquals(Arrays.asList(2, 1), clicked);
    }

    @Test
    public void aHeaderTakesTheFirstRowAndShiftsItemsByOne() {
        final List<String> bound = new ArrayList<>();
        // onBind records the position and item it receives, which shows how the adapter maps
        // adapter positions to list items.
        RecyclerAdapter<String> adapter = new RecyclerAdapter<String>(context, Arrays.asList("a", "b"), R.layout.item) {
            @Override
            public void onBind(RecyclerHolder holder, int position, String item) {
                bound.add(position + ":" + item);
                holder.setText(R.id.textView1, item);
            }
        };
        TextView header = new TextView(context);
        adapter.setHeaderView(header);

        // Three rows: the header plus the two items.
        assertEquals(3, adapter.getItemCount());
        assertSame(header, adapter.getHeaderView());
        // The header row's holder wraps the header view itself.
        assertSame(header, bindAt(adapter, 0).itemView);
        RecyclerHolder first = bindAt(adapter, 1);
        bindAt(adapter, 2);
        // The header row binds nothing; row 1 is item 0 of the list.
        assertEquals(Arrays.asList("0:a", "1:b"), bound);
        assertEquals("a", ((TextView) first.$(R.id.textView1)).getText().toString());
    }
}
