/*
 * Checks that TestListAdapter reports its list's size and items, binds an item's text into
 * textView1, and reuses a convertView instead of inflating again.
 */
package com.tn.omg.common.app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tn.omg.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseListAdapterTest {

    @Test
    public void aRecycledRowKeepsItsViewAndShowsTheNewItem() {
        Application app = RuntimeEnvironment.getApplication();
        TestListAdapter adapter = new TestListAdapter(app, Arrays.asList("第一行", "第二行"));
        FrameLayout parent = new FrameLayout(app);

        assertEquals(2, adapter.getCount());
        assertEquals("第二行", adapter.getItem(1));
        // With no convertView, getView builds a new row for position 0.
        View row = adapter.getView(0, null, parent);
        assertEquals("第一行", ((TextView) row.findViewById(R.id.textView1)).getText().toString());

        // Passing the first row back as convertView must return that same view, now showing item
        // 1.
        View recycled = adapter.getView(1, row, parent);
        assertSame(row, recycled);
        assertEquals("第二行", ((TextView) recycled.findViewById(R.id.textView1)).getText().toString());
    }
}
