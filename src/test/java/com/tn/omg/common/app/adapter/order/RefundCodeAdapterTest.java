/*
 * Binds RefundCodeAdapter over three consumption codes and checks which check boxes are enabled,
 * what a tick does to the model, and how often the page listener fires. Helpers build the codes
 * and bind a holder per position. The cases are a used code, a code already tied to a refund
 * document, and a free code; one holder is then bound to another position to catch listener calls
 * caused by rebinding.
 */
package com.tn.omg.common.app.adapter.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.order.QrCode;
import com.tn.omg.common.model.order.RefundMentDoc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RefundCodeAdapterTest {

    private static QrCode code(String code, boolean used, RefundMentDoc refund) {
        QrCode c = new QrCode();
        c.setCode(code);
        c.setUsed(used);
        c.setRefundMentDoc(refund);
        return c;
    }

    /**
     * Each call creates its own holder, so the boxes returned here are separate views.
     */
    private static CheckBox box(RefundCodeAdapter adapter, int position) {
        RecyclerHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.$(R.id.checkBox);
    }

    /** 已消费或已在退款的消费码不能选；选一个可退的码，它记为选中并通知页面重算。 */
    @Test
    public void onlyUnusedCodesWithoutRefundCanBeTicked() {
        // Code 111 is used and code 222 has a refund document, which leaves 333 at position 2 as
        // the only code that can be ticked.
        List<QrCode> codes = Arrays.asList(code("111", true, null), code("222", false, new RefundMentDoc()), code("333", false, null));
        RefundCodeAdapter adapter = new RefundCodeAdapter(RuntimeEnvironment.getApplication(), codes);
        // A one-element array serves as a counter the anonymous listener can increment.
        final int[] changes = {0};
        adapter.setOnCheckChangeListener(new RefundCodeAdapter.OnCheckChangeListener() {
            @Override
            public void onChange() {
                changes[0]++;
            }
        });

        assertFalse(box(adapter, 0).isEnabled());
        assertFalse(box(adapter, 1).isEnabled());
        CheckBox free = box(adapter, 2);
        assertTrue(free.isEnabled());
        // One click should mark the model as checked and fire onChange once, taking the count from
        // 0 to 1.
        free.performClick();

        assertTrue(codes.get(2).isChecked());
        assertEquals(1, changes[0]);

        // 这一行视图复用给另一个码：勾过的码仍是选中，也不多报一次变化
        RecyclerHolder row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(2));
        // Binding position 2 first leaves the box ticked. Binding position 0 next must set the
        // box's state without it being taken as a user change, or the count would move past 1.
        adapter.bindViewHolder(row, 2);
        adapter.bindViewHolder(row, 0);
        assertTrue(codes.get(2).isChecked());
        assertEquals(1, changes[0]);
    }
}
