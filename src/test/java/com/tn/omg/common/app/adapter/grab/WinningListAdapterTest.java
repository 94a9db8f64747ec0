/*
 * Robolectric test for WinningListAdapter, a getView-based adapter. Its rows show a grant button
 * labelled by the prize state and open a detail page when tapped. Each case builds a WinningRecord
 * from flags. The test checks the label and enabled state per record and that a reused row becomes
 * clickable again. It also checks that tapping a row posts a StartFragmentEvent on EventBus's
 * default bus, whose fragment kind follows the delivery flag and whose arguments carry the record
 * id. The test registers itself as a subscriber around each test method so those events are
 * collected.
 */
package com.tn.omg.common.app.adapter.grab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.grab.WinningInfoAddressFragment;
import com.tn.omg.common.app.fragment.grab.WinningInfoConsumeFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.grab.WinningRecord;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WinningListAdapterTest {

    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    /**
     * Collects every StartFragmentEvent posted while this instance is registered, in posting
     * order.
     */
    private final List<StartFragmentEvent> started = new ArrayList<>();

    @Subscribe
    public void onStart(StartFragmentEvent e) {
        started.add(e);
    }

    @Before
    public void register() {
        // Registers before each test so that row clicks reach onStart.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        // Unregistering after each test keeps the default bus from holding this instance and
        // delivering events to it later.
        EventBus.getDefault().unregister(this);
    }

    /** 一条中奖记录：delivery 邮寄奖品；transfer 已赠予、receive 已收货(兑换)、shipped 已发货、overdue 已失效 */
    private static WinningRecord record(long id, boolean delivery, boolean transfer, boolean receive,
                                        boolean shipped, boolean overdue) {
        WinningRecord r = new WinningRecord();
        r.setActivityParticipationRecordId(id);
        r.setActivityTitle("双人火锅套餐 0 元抢");
        // Fixed dates keep each record's input the same from run to run.
        r.setAcceptDeadline(new Date(1767312000000L));
        r.setWinningDate(new Date(1767225600000L));
        r.setDelivery(delivery);
        r.setIsTransfer(transfer);
        r.setIsReceive(receive);
        r.setShipped(shipped);
        r.setOverdue(overdue);
        return r;
    }

    @Test
    public void theGrantButtonFollowsThePrizeStateAndARowOpensTheDetailOfItsKind() {
        List<WinningRecord> records = new ArrayList<>();
        records.add(record(1, true, true, true, false, false));   // 赠予过的优先于收货
        records.add(record(2, true, false, true, false, false));
        records.add(record(3, true, false, false, true, false));
        records.add(record(4, true, false, false, false, true));
        records.add(record(5, false, false, true, false, false));  // 到店奖品收下就是兑换
        records.add(record(6, false, false, false, false, true));
        records.add(record(7, false, false, false, false, false));
        WinningListAdapter adapter = new WinningListAdapter(context, records);
        FrameLayout parent = new FrameLayout(context);

        // Expected label for each record above, in order; only the last record, with no flag set,
        // keeps the grant label.
        String[] labels = {"已赠予", "已收货", "已发货", "已失效", "已兑换", "已失效", "赠予"};
        for (int i = 0; i < labels.length; i++) {
            // A null convertView makes the adapter inflate a new row for each record.
            Button grant = adapter.getView(i, null, parent).findViewById(R.id.personwinner_grantbtn);
            assertEquals(labels[i], grant.getText().toString());
            // 只有还能赠予的奖品可以点
            assertEquals(i == 6, grant.isEnabled());
        }

        // 复用的行换成可赠予的记录，按钮重新可点
        View row = adapter.getView(0, null, parent);
        // Passing row as convertView rebinds it from record 1, whose button was disabled, to
        // record 7.
        adapter.getView(6, row, parent);
        assertTrue(row.findViewById(R.id.personwinner_grantbtn).isEnabled());

        // 邮寄奖品打开填地址页，到店奖品打开兑换码页，都带这条抢单记录的 id
        adapter.getView(3, null, parent).findViewById(R.id.root).performClick();
        adapter.getView(6, null, parent).findViewById(R.id.root).performClick();
        assertTrue(started.get(0).targetFragment instanceof WinningInfoAddressFragment);
        // The record id is carried in the fragment arguments under the key record.
        assertEquals(4L, started.get(0).targetFragment.getArguments().getLong("record"));
        assertTrue(started.get(1).targetFragment instanceof WinningInfoConsumeFragment);
        assertEquals(7L, started.get(1).targetFragment.getArguments().getLong("record"));
    }
}
