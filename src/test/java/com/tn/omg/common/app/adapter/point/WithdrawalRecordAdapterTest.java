/*
 * Binds WithdrawalRecordAdapter on one withdrawal at a time and checks the status text, its
 * colour, and the amount shown for each point type. The withdraw builder fixes the amount parts at
 * 100 plain, 20.5 recommend income and 30 no-charge. Each test changes one field before binding
 * through a new one-item adapter.
 */
package com.tn.omg.common.app.adapter.point;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.point.Withdraw;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class WithdrawalRecordAdapterTest {

    /**
     * Expected colours are looked up from this same themed context, so the expected and actual
     * values come from the same resources.
     */
    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    private static Withdraw withdraw(int status) {
        Withdraw w = new Withdraw();
        w.setId(9);
        w.setWithdrawalNo("TX1");
        w.setCreateTime(new Date(0));
        w.setStatus(status);
        w.setAmount(new BigDecimal("100"));
        w.setAmountRecommendIncome(new BigDecimal("20.5"));
        w.setAmountNoCharge(new BigDecimal("30"));
        return w;
    }

    /**
     * pointType is fixed when the adapter is built, so each bind creates a new adapter and no two
     * cases share one.
     */
    private RecyclerHolder bind(Withdraw w, int pointType) {
        WithdrawalRecordAdapter adapter = new WithdrawalRecordAdapter(context, Arrays.asList(w), pointType);
        RecyclerHolder holder = adapter.createViewHolder(new FrameLayout(context), adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        return holder;
    }

    private static String text(RecyclerHolder holder, int id) {
        return ((TextView) holder.$(id)).getText().toString();
    }

    /** 状态 0、1 为申请中，2 已完成，3 提现失败，各有颜色。 */
    @Test
    public void statusShowsTextAndColour() {
        // Status 1 is expected to take main_text_1 and status 3 colorPrimary; status 0 is only
        // used by the amount tests below.
        RecyclerHolder applying = bind(withdraw(1), 0);
        assertEquals("申请中", text(applying, R.id.tv_status));
        assertEquals(context.getResources().getColor(R.color.main_text_1),
                ((TextView) applying.$(R.id.tv_status)).getCurrentTextColor());
        assertEquals("已完成", text(bind(withdraw(2), 0), R.id.tv_status));
        RecyclerHolder failed = bind(withdraw(3), 0);
        assertEquals("提现失败", text(failed, R.id.tv_status));
        assertEquals(context.getResources().getColor(R.color.colorPrimary),
                ((TextView) failed.$(R.id.tv_status)).getCurrentTextColor());
    }

    /** 普通提现的金额是点米加推荐收益，无手续费的只看无手续费点米。 */
    @Test
    public void amountFollowsPointType() {
        // For type 0 the amount is 100 + 20.5, shown as 120.50; for type 1 it is only the
        // no-charge 30, shown as 30.
        assertEquals("120.50", text(bind(withdraw(0), 0), R.id.tv_amount));
        assertEquals("30", text(bind(withdraw(0), 1), R.id.tv_amount));
        // 没有推荐收益的提现只算点米
        Withdraw noRecommend = withdraw(0);
        noRecommend.setAmountRecommendIncome(null);
        // With the recommend income null, the type-0 sum is just the 100, shown without decimals.
        assertEquals("100", text(bind(noRecommend, 0), R.id.tv_amount));
    }

    /** 只提了推荐收益（没有点米金额）的一笔：金额就是推荐收益。 */
    @Test
    public void recommendIncomeOnlyWithdrawalShowsItsAmount() {
        Withdraw w = withdraw(0);
        w.setAmount(null);
        // With the plain amount null, the type-0 value is the recommend income alone: 20.5, shown
        // as 20.50.
        assertEquals("20.50", text(bind(w, 0), R.id.tv_amount));
    }
}
