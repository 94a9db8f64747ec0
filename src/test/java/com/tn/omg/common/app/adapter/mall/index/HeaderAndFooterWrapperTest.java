/*
 * Wraps a MultiTypeAdapter holding two title strings in HeaderAndFooterWrapper with one header and
 * one footer, then checks how the wrapper maps positions and grid spans. setUp rebuilds the chain
 * before each test: the inner adapter registers TextItemView for String items and is wrapped, and
 * then the wrapper is given its header and footer. The first test walks view types and holders by
 * position. The second attaches the wrapper to a RecyclerView with a two-column GridLayoutManager
 * and reads back the span lookup.
 */
package com.tn.omg.common.app.adapter.mall.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.wenld.multitypeadapter.MultiTypeAdapter;

import org.junit.Before;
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
public class HeaderAndFooterWrapperTest {

    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * The list is a mutable copy, so each test starts from the same two items.
     */
    private final List<Object> items = new ArrayList<>(Arrays.asList("-为您推荐-", "-猜你喜欢-"));
    private View header;
    private View footer;
    private HeaderAndFooterWrapper wrapper;

    @Before
    public void setUp() {
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(String.class, new TextItemView());
        adapter.setItems(items);
        wrapper = new HeaderAndFooterWrapper(adapter);
        header = new View(context);
        footer = new View(context);
        // With one header, wrapper position p maps to inner position p - 1, and the footer follows
        // all inner items.
        wrapper.addHeaderView(header);
        wrapper.addFootView(footer);
    }

    /** 头部在最前、底部在最后，中间的位置减去头部数交给里面的 adapter（TextItemView 画标题行）。 */
    @Test
    public void headerFirstFooterLastItemsShiftedByHeader() {
        FrameLayout parent = new FrameLayout(context);
        // The count is 1 header + 2 items + 1 footer = 4, so position 3 is the footer.
        assertEquals(4, wrapper.getItemCount());

        // assertSame shows that the holder's itemView is the very header instance that was added,
        // not a newly inflated view.
        assertSame(header, wrapper.onCreateViewHolder(parent, wrapper.getItemViewType(0)).itemView);
        assertSame(footer, wrapper.onCreateViewHolder(parent, wrapper.getItemViewType(3)).itemView);

        // Position 2 minus one header gives inner position 1, the second title, which the TextView
        // check below expects.
        int itemType = wrapper.getItemViewType(2);
        assertNotEquals(wrapper.getItemViewType(0), itemType);
        RecyclerView.ViewHolder holder = wrapper.onCreateViewHolder(parent, itemType);
        wrapper.onBindViewHolder(holder, 2);
        assertEquals("-猜你喜欢-", ((TextView) holder.itemView.findViewById(R.id.tv_text)).getText().toString());
    }

    /** 网格里头部、底部占满整行，其他位置仍按页面自己的 SpanSizeLookup。 */
    @Test
    public void headerAndFooterSpanTheGrid() {
        RecyclerView recyclerView = new RecyclerView(context);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        // The page's own lookup gives span 1 to every position, and the wrapper must keep that
        // answer for item rows.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wrapper);

        // The lookup is read back after setAdapter because the wrapper's rule has taken the place
        // of the one set above; the earlier object would answer 1 everywhere.
        GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
        // In a 2-column grid the header at 0 and the footer at 3 take both spans, while item
        // position 1 falls through to the page lookup and gets 1.
        assertEquals(2, lookup.getSpanSize(0));
        assertEquals(1, lookup.getSpanSize(1));
        assertEquals(2, lookup.getSpanSize(3));
    }
}
