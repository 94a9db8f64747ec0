/*
 * Runs MallRefundReasonAdapter under Robolectric and checks that choosing a reason works as a
 * single choice on the backing list. One helper creates and binds a holder for a position the way
 * RecyclerView would, and another builds reason models. The test clicks a row's layout, then
 * inspects both the shared list and the positions that reached the listener.
 */
package com.tn.omg.common.app.adapter.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.mall.MallRefundReason;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MallRefundReasonAdapterTest {

    /**
     * Layouts are inflated with this themed context rather than the bare application, so they are
     * resolved under R.style.AppTheme.
     */
    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final FrameLayout parent = new FrameLayout(context);

    /**
     * The view type is asked for first, so createViewHolder gets the same type a real list would
     * pass; bindViewHolder then fills the holder for that position.
     */
    private RecyclerHolder bindAt(RecyclerView.Adapter<RecyclerHolder> adapter, int position) {
        RecyclerHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static MallRefundReason reason(String text, boolean select) {
        MallRefundReason reason = new MallRefundReason();
        reason.setReason(text);
        reason.setSelect(select);
        return reason;
    }

    /** 原因单选：点一行，它成为唯一选中的，再回调这一行的位置。 */
    @Test
    public void tappingARowMakesItTheOnlySelectedReason() {
        List<MallRefundReason> reasons = new ArrayList<>();
        reasons.add(reason("不想要了", true));
        reasons.add(reason("商品质量问题", false));
        MallRefundReasonAdapter adapter = new MallRefundReasonAdapter(context, reasons);
        // Records every position handed to the callback, so the test can check that the click was
        // reported once and with the right index.
        final List<Integer> clicked = new ArrayList<>();
        adapter.setOnclickListener(new MallRefundReasonAdapter.ButtonOnClickListener() {
            @Override
            public void onClick(View view, int position) {
                clicked.add(position);
            }
        });

        // Position 1 starts unselected while position 0 starts selected, so the click has to clear
        // the other row as well as set its own flag.
        RecyclerHolder second = bindAt(adapter, 1);
        assertEquals("商品质量问题", ((TextView) second.$(R.id.tv_refund_reason)).getText().toString());
        second.$(R.id.reason_layout).performClick();

        // The flags are read straight from the model objects in reasons, the same list that was
        // passed to the adapter.
        assertFalse(reasons.get(0).isSelect());
        assertTrue(reasons.get(1).isSelect());
        assertEquals(1, clicked.size());
        assertEquals(1, (int) clicked.get(0));
    }
}
