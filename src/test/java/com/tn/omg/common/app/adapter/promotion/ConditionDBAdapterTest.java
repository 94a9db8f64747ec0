/*
 * Checks that ConditionDBAdapter makes a tapped business district the only checked entry in its
 * list and posts a ConditionDistrictSelectedEvent naming it. The test records those events from
 * the default EventBus between register and unregister. It builds a district whose
 * business-district list is also handed to the adapter, and sets the main-type flag and the owning
 * district before binding.
 */
package com.tn.omg.common.app.adapter.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.event.promotion.ConditionDistrictSelectedEvent;
import com.tn.omg.common.model.promotion.Condition;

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
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConditionDBAdapterTest {

    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    /**
     * Receives every selection event; a size of 1 shows a single post for the tap.
     */
    private final List<ConditionDistrictSelectedEvent> events = new ArrayList<>();

    @Subscribe
    public void onSelected(ConditionDistrictSelectedEvent e) {
        events.add(e);
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void aTapChecksOnlyThatBusinessDistrictAndReportsItWithItsDistrict() {
        // District and BD are inner classes, so each needs an enclosing instance, created here
        // with the qualified new syntax.
        Condition.District district = new Condition().new District();
        district.setName("汇川区");
        List<Condition.District.BD> bds = new ArrayList<>();
        bds.add(district.new BD(111L, "上海路", true));
        bds.add(district.new BD(112L, "万达广场", false));
        district.setBds(bds);
        // The adapter receives the same list object stored in the district, so flags read from bds
        // are the ones the district holds.
        ConditionDBAdapter adapter = new ConditionDBAdapter(context, bds);
        // Both setters run before binding, and the event is expected to carry their values: the
        // main flag true and this exact district.
        adapter.setTypeMain(true);
        adapter.setDistrict(district);

        // Position 1 is the unchecked entry, so the tap must move the check away from position 0.
        RecyclerHolder holder = adapter.createViewHolder(new FrameLayout(context), adapter.getItemViewType(1));
        adapter.bindViewHolder(holder, 1);
        holder.$(R.id.root).performClick();

        assertFalse(bds.get(0).isChecked());
        assertTrue(bds.get(1).isChecked());
        assertEquals(1, events.size());
        assertTrue(events.get(0).isTypeMain);
        // assertSame shows the event carries the original district and entry objects, not copies.
        assertSame(district, events.get(0).district);
        assertSame(bds.get(1), events.get(0).db);
    }
}
