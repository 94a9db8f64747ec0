/*
 * Drives OrderStatusAdapter through getView for five fixed status rows and reads the unread badge
 * of each one. A single count object feeds all rows, and the badge text is compared with the
 * counts that were set. With a null count object, every badge is expected to be hidden.
 */
package com.tn.omg.common.app.adapter.order;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.model.order.OrderNum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderStatusAdapterTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Row order matters: positions 0 to 3 are the four counted states, and position 4 is the
     * all-orders row.
     */
    private final List<String> rows = Arrays.asList("待付款", "待使用", "待评价", "退款/售后", "查看全部订单");

    /**
     * convertView is null, so each call gets its own view rather than reusing one from an earlier
     * position.
     */
    private TextView badge(OrderStatusAdapter adapter, int position) {
        return adapter.getView(position, null, new FrameLayout(app)).findViewById(R.id.tv_unread);
    }

    /** 待付款的数不封顶，其余超过 99 显示 99+，为 0 的不显示；全部订单一行没有角标。 */
    @Test
    public void badgesShowTheCountsOfEachState() {
        OrderNum num = new OrderNum();
        // Giving 150 to both of the first two rows tells the uncapped first badge (150) apart from
        // the capped second badge (99+).
        num.setWaitForPay(150);
        num.setWaitForUsed(150);
        num.setWaitForComment(3);
        // Refunding is set to 0 to exercise the hide-on-zero rule at position 3.
        num.setRefunding(0);
        OrderStatusAdapter adapter = new OrderStatusAdapter(app, rows, num);

        assertEquals("150", badge(adapter, 0).getText().toString());
        assertEquals("99+", badge(adapter, 1).getText().toString());
        assertEquals("3", badge(adapter, 2).getText().toString());
        assertEquals(View.GONE, badge(adapter, 3).getVisibility());
        assertEquals(View.GONE, badge(adapter, 4).getVisibility());
    }

    /** 未登录（没有数量）时所有角标都隐藏。 */
    @Test
    public void withoutCountsNoBadgeIsShown() {
        OrderStatusAdapter adapter = new OrderStatusAdapter(app, rows, null);
        for (int i = 0; i < rows.size(); i++) {
            assertEquals(View.GONE, badge(adapter, i).getVisibility());
        }
    }
}
