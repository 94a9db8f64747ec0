/*
 * Checks MyRecommendAdapter's rows for referred users: a month heading taken from the referral
 * time, a member-level label, and a click that posts a StartFragmentEvent for
 * RecommentUserListFragment. The test registers itself on the default EventBus around each test
 * and collects every StartFragmentEvent in started, so clicks can be checked by counting events.
 */
package com.tn.omg.common.app.adapter.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.account.RecommentUserListFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.User;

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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyRecommendAdapterTest {

    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final FrameLayout parent = new FrameLayout(context);
    private final List<Object> started = new ArrayList<>();

    @Before
    public void register() {
        // Subscribes before the clicks so their events reach onStart.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        // Unsubscribes so this test instance receives no events from later tests.
        EventBus.getDefault().unregister(this);
    }

    /**
     * With EventBus's default POSTING thread mode, this runs inside performClick, so started is
     * filled before the next assertion.
     */
    @Subscribe
    public void onStart(StartFragmentEvent event) {
        started.add(event);
    }

    private RecyclerHolder bindAt(RecyclerView.Adapter<RecyclerHolder> adapter, int position) {
        RecyclerHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /**
     * Sets the referral time to noon on the given day of 2024, with month converted to Calendar's
     * 0-based value; for example, month 3 becomes March.
     */
    private static User user(String uid, int month, int day, int memberLevel, int recommendNum) {
        Calendar c = Calendar.getInstance();
        c.set(2024, month - 1, day, 12, 0, 0);
        User u = new User();
        u.setUid(uid);
        u.setUpdateReferrerTime(new Date(c.getTimeInMillis()));
        u.setMemberLevel(memberLevel);
        u.setRecommendNum(recommendNum);
        return u;
    }

    @Test
    public void aMonthHeadingStartsEachMonthAndOnlyShopManagersWithReferralsOpenTheirList() {
        // Users are TN11 (20 March, level 3, 2 referrals), TN12 (5 March, level 0, 4 referrals)
        // and TN13 (28 February, level 3, 0 referrals).
        MyRecommendAdapter adapter = new MyRecommendAdapter(context, Arrays.asList(
                user("TN11", 3, 20, 3, 2), user("TN12", 3, 5, 0, 4), user("TN13", 2, 28, 3, 0)), 1);

        RecyclerHolder first = bindAt(adapter, 0);
        RecyclerHolder second = bindAt(adapter, 1);
        RecyclerHolder third = bindAt(adapter, 2);
        TextView heading = first.$(R.id.tv_time1);
        assertEquals(View.VISIBLE, heading.getVisibility());
        assertEquals("2024年03月", heading.getText().toString());
        // TN12 is in the same month as TN11 above it, so its heading is hidden; TN13 starts
        // February and its heading reads 2024年02月.
        assertEquals(View.GONE, second.$(R.id.tv_time1).getVisibility());
        assertEquals("2024年02月", ((TextView) third.$(R.id.tv_time1)).getText().toString());
        // Level 3 shows "店长" and level 0 shows "会员".
        assertEquals("店长", ((TextView) first.$(R.id.tv_member_level)).getText().toString());
        assertEquals("会员", ((TextView) second.$(R.id.tv_member_level)).getText().toString());

        // TN12 has referrals but level 0, and TN13 has level 3 but no referrals, so neither click
        // posts an event. Only TN11's does.
        second.$(R.id.root).performClick();
        third.$(R.id.root).performClick();
        assertTrue(started.isEmpty());
        first.$(R.id.root).performClick();
        assertEquals(1, started.size());
        assertTrue(((StartFragmentEvent) started.get(0)).targetFragment instanceof RecommentUserListFragment);

        // A list shown again scrolled down binds a row before the row above it: the month comes from the list.
        MyRecommendAdapter scrolled = new MyRecommendAdapter(context, Arrays.asList(
                user("TN11", 3, 20, 3, 2), user("TN12", 3, 5, 0, 4)), 1);
        // Row 1 is bound on a fresh adapter with no row 0 bound first, and TN12 shares March with
        // TN11, so its heading stays hidden.
        assertEquals(View.GONE, bindAt(scrolled, 1).$(R.id.tv_time1).getVisibility());
    }
}
