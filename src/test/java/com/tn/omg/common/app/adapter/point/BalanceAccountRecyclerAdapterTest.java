/*
 * Checks how BalanceAccountRecyclerAdapter labels one balance-account entry and formats its value
 * from the account type, the business type and two payment amounts. The bind helper builds a
 * one-item adapter for each case, with a fixed creation time, and binds position 0, so every case
 * gets its own adapter and holder.
 */
package com.tn.omg.common.app.adapter.point;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.point.BalanceAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class BalanceAccountRecyclerAdapterTest {

    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /**
     * Null amounts pass through as null, which lets a case leave out the withdrawable part.
     */
    private RecyclerHolder bind(int accountType, int bizType, String canWithdraw, String noWithdraw) {
        BalanceAccount item = new BalanceAccount();
        // Date(0) only gives the time field a fixed value; none of the assertions reads it.
        item.setCreateTime(new Date(0));
        item.setAccountType(accountType);
        item.setBizType(bizType);
        item.setPaymentCanWithdrawAmount(canWithdraw == null ? null : new BigDecimal(canWithdraw));
        item.setPaymentNoWithdrawAmount(noWithdraw == null ? null : new BigDecimal(noWithdraw));
        BalanceAccountRecyclerAdapter adapter = new BalanceAccountRecyclerAdapter(context, Arrays.asList(item));
        RecyclerHolder holder = adapter.createViewHolder(new FrameLayout(context), adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        return holder;
    }

    private static String text(RecyclerHolder holder, int id) {
        return ((TextView) holder.$(id)).getText().toString();
    }

    /** 账户类型 0 是支付，金额不带符号；其余是入账，业务类型 6 为退款，别的为充值，都带 +。缺的部分按 0 算。 */
    @Test
    public void kindAndSignFollowTheTypes() {
        // 10.50 + 2.00 = 12.50, shown without a sign because account type 0 is a payment.
        RecyclerHolder pay = bind(0, 0, "10.50", "2.00");
        assertEquals("支付", text(pay, R.id.tv_name));
        assertEquals("12.50", text(pay, R.id.tv_value));
        // The missing withdrawable amount counts as 0, so 0 + 8 gives +8, and business type 6
        // selects the refund label.
        RecyclerHolder refund = bind(1, 6, null, "8");
        assertEquals("退款", text(refund, R.id.tv_name));
        assertEquals("+8", text(refund, R.id.tv_value));
        // Business type 1 is not 6, so the entry gets the recharge label, and 0 + 550 is shown as
        // +550 with no decimals added.
        RecyclerHolder recharge = bind(1, 1, null, "550");
        assertEquals("充值", text(recharge, R.id.tv_name));
        assertEquals("+550", text(recharge, R.id.tv_value));
    }
}
