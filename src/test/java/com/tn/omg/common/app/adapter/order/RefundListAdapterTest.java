/*
 * Binds RefundListAdapter over three refund documents and checks each row's cash amount, the
 * single refund part it shows, and its status text. It also checks that tapping a row posts a
 * StartFragmentEvent for the refund detail page. A builder gives every refund the same cash amount
 * and a chosen mix of the three parts. The test is subscribed to the default EventBus only while
 * each test runs.
 */
package com.tn.omg.common.app.adapter.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.order.RefundInfoFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.order.RefundMentDoc;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RefundListAdapterTest {

    /**
     * Collects page-start events; its size after the click shows that exactly one page was
     * requested.
     */
    private final List<StartFragmentEvent> started = new ArrayList<>();

    @Subscribe
    public void onStart(StartFragmentEvent event) {
        started.add(event);
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Null parts stay null instead of becoming zero, so the rows can cover both missing and zero
     * parts. The refund number is derived from the id, and time 0 gives the date a fixed input.
     */
    private static RefundMentDoc refund(long id, String point, String pointNoCharge, String balance, int status) {
        RefundMentDoc r = new RefundMentDoc();
        r.setId(id);
        r.setRefundNo("R" + id);
        // 12.349 is expected to show as 12.34, so the amount is cut to two places; rounding would
        // give 12.35.
        r.setAmount(new BigDecimal("12.349"));
        r.setPoint(point == null ? null : new BigDecimal(point));
        r.setPointNoCharge(pointNoCharge == null ? null : new BigDecimal(pointNoCharge));
        r.setBalance(balance == null ? null : new BigDecimal(balance));
        r.setStatus(status);
        r.setTime(0);
        return r;
    }

    private static RecyclerHolder bindAt(RefundListAdapter adapter, int position) {
        RecyclerHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static String text(RecyclerHolder holder, int id) {
        return ((TextView) holder.$(id)).getText().toString();
    }

    /** 退款行只显示第一个为正的退回项（可消费米、悠全米、预存款依次），金额截到两位；点开退款详情。 */
    @Test
    public void aRefundShowsItsFirstPositivePartAndOpensItsDetail() {
        // In row 7, point 0 is not positive, so the next part, pointNoCharge 5.5, is shown as
        // 5.50. Row 8 has only a balance of 9.999, shown as 9.99. Row 9 has no parts, so its text
        // is a single space.
        RefundListAdapter adapter = new RefundListAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(
                refund(7, "0", "5.5", "9", 1),
                refund(8, null, null, "9.999", 3),
                refund(9, null, null, null, 2)));

        RecyclerHolder first = bindAt(adapter, 0);
        assertEquals("退款现金:12.34", text(first, R.id.tv_amount));
        assertEquals("退款悠全米:5.50", text(first, R.id.tv_point));
        assertEquals("退款中", text(first, R.id.tv_status));
        RecyclerHolder second = bindAt(adapter, 1);
        assertEquals("退款预存款:9.99", text(second, R.id.tv_point));
        assertEquals("已退款", text(second, R.id.tv_status));
        RecyclerHolder third = bindAt(adapter, 2);
        assertEquals(" ", text(third, R.id.tv_point));
        assertEquals("退款失败", text(third, R.id.tv_status));

        // The click lands on the root of the first row, whose document id is 7, and the detail
        // fragment must carry that id under refundId.
        first.$(R.id.root).performClick();
        assertEquals(1, started.size());
        assertTrue(started.get(0).targetFragment instanceof RefundInfoFragment);
        assertEquals(7L, started.get(0).targetFragment.getArguments().getLong("refundId"));
    }
}
