/*
 * Robolectric test for MallOrdersItemAdapter, the item rows nested in each order of the order
 * list. Each adapter is obtained by binding an order row with the shared bindRow helper. One row
 * holder is then rebound across items, as scrolling does. This checks that the refund, confirm,
 * logistics, evaluate and after-sale buttons, and the after-sale status text, follow the order
 * status and each item's own status and are reset on every bind.
 */
package com.tn.omg.common.app.adapter.mall;

import static com.tn.omg.common.app.adapter.mall.MallOrdersAdapterTest.bindRow;
import static com.tn.omg.common.app.adapter.mall.MallOrdersAdapterTest.order;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.mall.MallOrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MallOrdersItemAdapterTest {

    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /** 订单列表里这笔单的商品（订单行把订单状态抄给每件商品）。 */
    private RecyclerView.Adapter<RecyclerHolder> items(MallOrderInfo order) {
        // Binding the order row first is what copies the order status into the items.
        return ((RecyclerView) bindRow(context, order).$(R.id.product_recycler)).getAdapter();
    }

    /**
     * Rebinds an existing holder at the position and returns it, so one view can move from item to
     * item.
     */
    private static RecyclerHolder bindAt(RecyclerView.Adapter<RecyclerHolder> items, RecyclerHolder row, int position) {
        items.bindViewHolder(row, position);
        return row;
    }

    private RecyclerHolder newRow(RecyclerView.Adapter<RecyclerHolder> items) {
        // Uses the view type of position 0 for every new row; all the test's items are bound into
        // holders of that type.
        return items.createViewHolder(new FrameLayout(context), items.getItemViewType(0));
    }

    private static int shown(RecyclerHolder row, int viewId) {
        return row.$(viewId).getVisibility();
    }

    /**
     * 列表里每件商品的按钮看订单状态和它的售后状态（滑动时同一行视图复用给下一件商品）：待发货没发的商品可申请退款，
     * 拼团中的单不行；待收货已发货（13）的商品给确认收货、查看物流，列表里从不给申请售后；可评价（14）的商品评过就
     * 不再给评价；售后中的商品不给按钮，显示售后状态。
     */
    @Test
    public void itemButtonsFollowTheOrderAndItemStatus() {
        // Order 3 holds an item at 1, which shows the after-sale text, and one at 0, which can
        // still be refunded.
        RecyclerView.Adapter<RecyclerHolder> toShip = items(order(3, 1, 0));
        RecyclerHolder row = bindAt(toShip, newRow(toShip), 0);
        assertEquals(View.GONE, shown(row, R.id.tv_product_refund));
        assertEquals("退款中", ((TextView) row.$(R.id.tv_refund_status)).getText().toString());
        // Rebinding from the after-sale item checks that the refund button comes back and the
        // status text is hidden again.
        bindAt(toShip, row, 1);
        assertEquals(View.VISIBLE, shown(row, R.id.tv_product_refund));
        assertEquals(View.GONE, shown(row, R.id.tv_refund_status));
        MallOrderInfo pinning = order(3, 0);
        // Changing the type and pin status means its item at 0, which is refundable in the plain
        // order above, must get no refund button.
        pinning.setOrderType(2);
        pinning.setPinStatus(0);
        RecyclerView.Adapter<RecyclerHolder> pin = items(pinning);
        assertEquals(View.GONE, shown(bindAt(pin, newRow(pin), 0), R.id.tv_product_refund));
        // 同一行视图从可退款的商品复用给已发货（13）的商品：只给确认收货，不再给申请退款
        RecyclerView.Adapter<RecyclerHolder> shipped = items(order(3, 0, 13));
        row = bindAt(shipped, newRow(shipped), 0);
        bindAt(shipped, row, 1);
        assertEquals(View.VISIBLE, shown(row, R.id.tv_product_confirm));
        assertEquals(View.GONE, shown(row, R.id.tv_product_refund));

        // Order 4 holds one item in after-sale, one shipped and two open to review.
        MallOrderInfo received = order(4, 1, 13, 14, 14);
        // Marks the fourth item as reviewed, so it must lose the evaluate button that the third
        // item shows.
        received.getOrderItems().get(3).setReviewsStatus(1);
        RecyclerView.Adapter<RecyclerHolder> items = items(received);
        row = bindAt(items, newRow(items), 0);
        assertEquals(View.GONE, shown(row, R.id.bottom_layout));
        assertEquals(View.VISIBLE, shown(row, R.id.tv_refund_status));
        bindAt(items, row, 1);
        assertEquals(View.VISIBLE, shown(row, R.id.bottom_layout));
        assertEquals(View.VISIBLE, shown(row, R.id.tv_product_confirm));
        assertEquals(View.VISIBLE, shown(row, R.id.tv_check_logistics));
        // Unlike the detail page, the list never offers after-sale, even for a shipped item.
        assertEquals(View.GONE, shown(row, R.id.tv_after_sale));
        assertEquals(View.GONE, shown(row, R.id.tv_evaluate));
        bindAt(items, row, 2);
        assertEquals(View.VISIBLE, shown(row, R.id.tv_evaluate));
        assertEquals(View.GONE, shown(row, R.id.tv_product_confirm));
        assertEquals(View.GONE, shown(bindAt(items, row, 3), R.id.tv_evaluate));
    }
}
