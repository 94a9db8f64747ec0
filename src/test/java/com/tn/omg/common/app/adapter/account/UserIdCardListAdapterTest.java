/*
 * Robolectric tests for UserIdCardListAdapter, binding rows as a RecyclerView would and driving
 * them with clicks and raw touch events. The first test checks three things. Opening the operation
 * bar on one card clears the other card's click flag. A rejected card raises a toast instead of
 * reaching the item listener. A row rebound to another card resets its update button. The second
 * test attaches a row to an activity window so that a long press can fire, then checks that it
 * reports only the delete view.
 */
package com.tn.omg.common.app.adapter.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.UserIdCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserIdCardListAdapterTest {

    /**
     * The app theme is applied so that rows inflate with the same attributes they have in the app;
     * the parent below gives inflated rows their layout params.
     */
    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final FrameLayout parent = new FrameLayout(context);

    /**
     * Creates a holder for the view type at the position and binds it, as RecyclerView does. Each
     * call builds a fresh holder, so an assertion on a new bind reads the state the adapter keeps
     * in the card list, not state left in an old view.
     */
    private RecyclerHolder bindAt(RecyclerView.Adapter<RecyclerHolder> adapter, int position) {
        RecyclerHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static UserIdCard card(String name, int verifyStatus) {
        UserIdCard card = new UserIdCard();
        card.setName(name);
        card.setVerifyStatus(verifyStatus);
        return card;
    }

    @Test
    public void onlyOneCardHasItsBarOpenAndARejectedCardCannotBeChosen() {
        List<UserIdCard> cards = new ArrayList<>();
        cards.add(card("张三", 3));
        cards.add(card("李四", 4));
        UserIdCardListAdapter adapter = new UserIdCardListAdapter(context, cards);
        final List<String> chosen = new ArrayList<>();
        adapter.setItemListener(new UserIdCardListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, UserIdCard userIdCard) {
                chosen.add(userIdCard.getName());
            }
        });

        // Opening the second card's bar after the first must clear the first card's flag, so at
        // most one card is open at a time.
        bindAt(adapter, 0).$(R.id.tv_user_id_card_edit).performClick();
        bindAt(adapter, 1).$(R.id.tv_user_id_card_edit).performClick();
        assertFalse(cards.get(0).isClick());
        assertTrue(cards.get(1).isClick());
        assertEquals(View.VISIBLE, bindAt(adapter, 1).$(R.id.ll_operator).getVisibility());
        assertEquals(View.GONE, bindAt(adapter, 0).$(R.id.ll_operator).getVisibility());

        // A tap on the open card only closes its bar; the next tap on the rejected card is refused.
        bindAt(adapter, 1).$(R.id.rl_content).performClick();
        // The first tap has already closed the bar, so this tap on card 1 is checked against its
        // status and shows the toast without calling the listener.
        bindAt(adapter, 1).$(R.id.rl_content).performClick();
        assertEquals("不能使用审核未通过的身份证信息", ShadowToast.getTextOfLatestToast());
        // Card 0's bar was closed when card 1 opened, and card 0 is verified, so this tap reaches
        // the listener and chosen holds exactly its name.
        bindAt(adapter, 0).$(R.id.rl_content).performClick();
        assertEquals(1, chosen.size());
        assertEquals("张三", chosen.get(0));

        // A row that showed the verified card (which has no update) offers update again for the rejected one.
        RecyclerHolder reused = bindAt(adapter, 0);
        // Rebinding the same holder from position 0 to position 1 checks that the update button is
        // made visible again, not left hidden from the verified card.
        adapter.bindViewHolder(reused, 1);
        assertEquals(View.VISIBLE, reused.$(R.id.tv_user_id_card_update).getVisibility());
    }

    /** Pressing a card long and letting go asks to delete it, and does not also choose it. */
    @Test
    public void aLongPressOnACardOnlyAsksToDeleteIt() {
        List<UserIdCard> cards = new ArrayList<>();
        cards.add(card("张三", 3));
        UserIdCardListAdapter adapter = new UserIdCardListAdapter(context, cards);
        final List<Integer> clicked = new ArrayList<>();
        // The listener records the id of the view it receives, which tells which view triggered
        // the call.
        adapter.setItemListener((v, userIdCard) -> clicked.add(v.getId()));
        RecyclerHolder holder = bindAt(adapter, 0);
        // Attaching the row to a started activity's window lets the view post its delayed
        // long-press check and have it run on the main looper.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(holder.itemView);
        View content = holder.$(R.id.rl_content);

        long down = SystemClock.uptimeMillis();
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state; the press
        // lands at (1, 1).
        content.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Advancing the main looper by twice the long-press timeout lets the pending long-press
        // callback run before the finger lifts.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() * 2L, TimeUnit.MILLISECONDS);
        // The up event reuses the down time, so the view treats it as the end of the same gesture;
        // having handled a long press, it must not also perform a click.
        content.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        // Runs anything the up event posted, such as a click, so that the assertions would see it.
        ShadowLooper.idleMainLooper();
        assertEquals(1, clicked.size());
        assertEquals(R.id.tv_user_id_card_delete, (int) clicked.get(0));
    }
}
