/*
 * Checks that OrderAdapter in comment mode refuses to open a comment page for an order that has no
 * merchant. Around each test the class subscribes itself to the default EventBus, so every
 * StartFragmentEvent is recorded. It then binds one order, clicks its button, and asserts the
 * toast text and that no navigation event was posted.
 */
package com.tn.omg.common.app.adapter.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.FrameLayout;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.order.Order;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderAdapterTest {

    /**
     * Filled by onStart from EventBus; if it is still empty after the click, no page was
     * requested.
     */
    private final List<StartFragmentEvent> started = new ArrayList<>();

    @Subscribe
    public void onStart(StartFragmentEvent event) {
        started.add(event);
    }

    /**
     * The default EventBus is one shared instance, so the test subscribes before the click and
     * unsubscribes after each test; a leftover subscriber would collect events from other tests.
     */
    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /** 待评价列表里一张没有商家的已完成订单点“去评价”：提示暂时不能评价，不打开评价页。 */
    @Test
    public void commentingAnOrderWithoutAMerchantSaysItCannotBeCommentedYet() {
        // Only type, status and source are set, and no merchant is attached, which is the
        // condition under which the button is expected to refuse.
        Order order = new Order();
        order.setType(3);
        order.setStatus(5);
        order.setSys("app");
        Application app = RuntimeEnvironment.getApplication();
        OrderAdapter adapter = new OrderAdapter(app, Arrays.asList(order));
        // Comment mode is switched on before binding, so the button bound below follows the
        // comment path.
        adapter.setCommtent(true);
        RecyclerHolder holder = adapter.createViewHolder(new FrameLayout(app), adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);

        holder.$(R.id.button).performClick();
        // ShadowToast returns the text of the last toast shown in this Robolectric run.
        assertEquals("该订单暂时不能评价", ShadowToast.getTextOfLatestToast());
        assertTrue(started.isEmpty());
    }
}
