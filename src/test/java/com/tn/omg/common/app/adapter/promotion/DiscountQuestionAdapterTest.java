/*
 * Checks that DiscountQuestionAdapter opens DiscountQuestionFragment for a tapped question only
 * once an order has been set. The questions come from the R.array.discount_question resource in
 * list order. Each tap binds a fresh holder at a position and clicks its text view, while the test
 * records StartFragmentEvent posts from the default EventBus between register and unregister.
 */
package com.tn.omg.common.app.adapter.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.favorablepay.DiscountQuestionFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.order.OrderInfo;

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
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiscountQuestionAdapterTest {

    /**
     * The question array is looked up and the layouts are inflated with this themed context.
     */
    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final List<StartFragmentEvent> started = new ArrayList<>();

    @Subscribe
    public void onStart(StartFragmentEvent e) {
        started.add(e);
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
     * Each tap creates and binds its own holder, so the click runs the listener bound for that
     * position.
     */
    private void tap(DiscountQuestionAdapter adapter, int position) {
        RecyclerHolder holder = adapter.createViewHolder(new FrameLayout(context), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.$(R.id.textView).performClick();
    }

    @Test
    public void aRefundQuestionOpensTheQuestionPageOfThatTypeForTheOrder() {
        List<String> questions = Arrays.asList(context.getResources().getStringArray(R.array.discount_question));
        DiscountQuestionAdapter adapter = new DiscountQuestionAdapter(context, questions);

        // Without the order there is nothing to ask about.
        tap(adapter, 2);
        assertTrue(started.isEmpty());

        // An empty OrderInfo is enough here, because only its presence and identity are checked.
        OrderInfo orderInfo = new OrderInfo();
        adapter.setOrderInfo(orderInfo);
        // Tapping position 3 is expected to produce question type 3, so the type passed on equals
        // the tapped position.
        tap(adapter, 3);
        assertEquals(1, started.size());
        assertTrue(started.get(0).targetFragment instanceof DiscountQuestionFragment);
        assertEquals(3, started.get(0).targetFragment.getArguments().getInt("discountQuestionType"));
        // assertSame checks that the fragment's arguments hold this very order object.
        assertSame(orderInfo, started.get(0).targetFragment.getArguments().getSerializable("orderInfo"));
    }
}
