/*
 * Robolectric test for the reward hints of ShopSubmitCarAdapter on a cart. A saved user's member
 * level, plus a PointLimit with a per-dish threshold of 2 and a total threshold of 5, decide how
 * many units of each line are marked as not rewarded. Lines are bound in order. The first line is
 * then bound again to check that its hint does not depend on what was bound after it. Finally, a
 * non-member cart is checked to carry no hint.
 */
package com.tn.omg.common.app.adapter.dishes;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.dishes.Dishes;
import com.tn.omg.common.model.dishes.ShopDishes;
import com.tn.omg.common.model.point.PointLimit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShopSubmitCarAdapterTest {

    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /**
     * Builds one cart line of num units at the given decimal price, with a fixed unit.
     */
    private static ShopDishes line(String name, String price, int num) {
        Dishes dishes = new Dishes();
        dishes.setName(name);
        dishes.setPrice(new BigDecimal(price));
        dishes.setUnit("份");
        ShopDishes shopDishes = new ShopDishes();
        shopDishes.setDishes(dishes);
        shopDishes.setDishesNum(num);
        return shopDishes;
    }

    private static String text(RecyclerHolder holder, int id) {
        return ((TextView) holder.$(id)).getText().toString();
    }

    private ShopSubmitCarAdapter adapter;

    /**
     * Saves the user to AppContext before building the adapter, since the expected hints change
     * with the member level stored there. It then binds each line in order into a fresh holder, as
     * a list does on first display, and keeps the adapter for later rebinds.
     */
    private List<RecyclerHolder> bindAll(List<ShopDishes> lines, int memberLevel) {
        User user = new User();
        user.setId(7L);
        user.setMemberLevel(memberLevel);
        AppContext.saveUser(user);
        PointLimit limit = new PointLimit();
        limit.setRewardTotalNumThreshold(5);
        limit.setRewardDishesNumThreshold(2);
        adapter = new ShopSubmitCarAdapter(context, lines, limit);
        List<RecyclerHolder> holders = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            RecyclerHolder holder = adapter.createViewHolder(new FrameLayout(context), adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            holders.add(holder);
        }
        return holders;
    }

    @Test
    public void unitsPastThePerDishAndTotalThresholdsAreMarkedAsNotRewarded() {
        List<ShopDishes> lines = new ArrayList<>();
        // Worked through with thresholds 2 and 5: the first line rewards 2 and leaves 1 over. The
        // second rewards 2 more, reaching 4, and leaves 2 over. The third has only 5 - 4 = 1 left,
        // so 2 of its 3 units are over.
        lines.add(line("毛肚", "32.00", 3));
        lines.add(line("肥牛", "36.00", 4));
        lines.add(line("土豆片", "8.00", 3));
        List<RecyclerHolder> holders = bindAll(lines, 3);

        // 3 units of the first dish: 2 are rewarded, 1 is over the per-dish threshold.
        assertEquals("¥96.0", text(holders.get(0), R.id.tv_price_total));
        assertEquals(View.VISIBLE, holders.get(0).$(R.id.ll_hint).getVisibility());
        assertEquals("1", text(holders.get(0), R.id.tv_extraNum));
        // The second dish brings the rewarded units to 4 of 5; its other 2 units are over.
        assertEquals(View.VISIBLE, holders.get(1).$(R.id.ll_hint2).getVisibility());
        // tv_hintNum2 carries the total threshold of 5 set on the PointLimit.
        assertEquals("5", text(holders.get(1), R.id.tv_hintNum2));
        assertEquals("2", text(holders.get(1), R.id.tv_extraNum2));
        // Only 1 unit of the third dish still fits in the total.
        assertEquals("2", text(holders.get(2), R.id.tv_extraNum2));
        // Scrolled back up, the first line is bound again and still has 1 unit over the per-dish threshold.
        RecyclerHolder again = adapter.createViewHolder(new FrameLayout(context), adapter.getItemViewType(0));
        adapter.bindViewHolder(again, 0);
        assertEquals(View.VISIBLE, again.$(R.id.ll_hint).getVisibility());
        assertEquals("1", text(again, R.id.tv_extraNum));

        // A non-member gets no reward at all, so no line carries a hint.
        List<RecyclerHolder> nonMember = bindAll(lines, 0);
        assertEquals(View.GONE, nonMember.get(0).$(R.id.ll_hint).getVisibility());
        assertEquals(View.GONE, nonMember.get(0).$(R.id.ll_hint2).getVisibility());
    }
}
