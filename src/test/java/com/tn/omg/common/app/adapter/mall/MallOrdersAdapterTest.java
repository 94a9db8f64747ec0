/*
 * Robolectric tests for the order-level buttons of MallOrdersAdapter, which depend on the order
 * status and on the delivery status of every item. Rows are bound the way the order list binds
 * them: the order first, then each nested item, because item rows call back into the order row.
 * The shared helpers order and bindRow are also used by the item and detail adapter tests. Cases
 * cover completed, waiting-to-ship and waiting-to-receive orders, and orders with a null item
 * list.
 */
package com.tn.omg.common.app.adapter.mall;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.mall.MallOrderInfo;
import com.tn.omg.common.model.mall.OrderItemsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MallOrdersAdapterTest {

    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /** 一笔单：订单状态 status，每件商品的售后状态 deliveries。 */
    static MallOrderInfo order(int status, int... deliveries) {
        List<OrderItemsBean> items = new ArrayList<>();
        for (int delivery : deliveries) {
            OrderItemsBean item = new OrderItemsBean();
            item.setProductsName("湄潭翠芽 250g");
            item.setQuantity(1);
            item.setDeliveryStatus(delivery);
            items.add(item);
        }
        MallOrderInfo order = new MallOrderInfo();
        order.setOrderStatus(status);
        order.setOrderType(1);
        order.setOrderItems(items);
        return order;
    }

    /** 像订单列表那样绑定这一行：先绑订单，再绑它里面的每件商品（商品行会回调改订单行的按钮）。 */
    static RecyclerHolder bindRow(ContextThemeWrapper context, MallOrderInfo order) {
        // Wraps the single order in a list and binds it at position 0 into a fresh holder.
        MallOrdersAdapter adapter = new MallOrdersAdapter(context, Collections.singletonList(order));
        RecyclerHolder row = adapter.createViewHolder(new FrameLayout(context), adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        // The nested item adapter is read back from the row's product RecyclerView after the order
        // bind.
        RecyclerView.Adapter<RecyclerHolder> items = ((RecyclerView) row.$(R.id.product_recycler)).getAdapter();
        for (int i = 0; i < items.getItemCount(); i++) {
            // Binds each item into its own throwaway holder; what matters is the callbacks these
            // binds fire into the order row.
            items.bindViewHolder(items.createViewHolder(new FrameLayout(context), items.getItemViewType(i)), i);
        }
        return row;
    }

    /**
     * Builds a new adapter and row on each call, so no check sees state left by another.
     */
    private int shown(MallOrderInfo order, int viewId) {
        return bindRow(context, order).$(viewId).getVisibility();
    }

    /**
     * 订单一级的按钮看每件商品：已完成的单，每件商品都在 0、2、6、12、14 时才给删除；待发货的单，多件商品都没进售后
     * 才能整单退款（有一件在售后就没有）；待收货的单，有没发货的商品才给确认收货。
     */
    @Test
    public void orderButtonsFollowTheDeliveryStatusOfEveryItem() {
        // Items at 0 and 12 are both in the allowed set, so delete and its button layout are
        // shown.
        assertEquals(View.VISIBLE, shown(order(5, 0, 12), R.id.tv_order_delete));
        assertEquals(View.VISIBLE, shown(order(5, 0, 12), R.id.status_button_layout));
        // One item at 3 is enough to hide delete, whichever position it holds.
        assertEquals(View.GONE, shown(order(5, 0, 3), R.id.tv_order_delete));
        assertEquals(View.GONE, shown(order(5, 3, 0), R.id.tv_order_delete));

        assertEquals(View.VISIBLE, shown(order(3, 0, 0), R.id.tv_refund));
        // A single item at 0 gets no whole-order refund, because the rule needs several items.
        assertEquals(View.GONE, shown(order(3, 0), R.id.tv_refund));
        assertEquals(View.GONE, shown(order(3, 0, 1), R.id.tv_refund));
        // With no button left to show, the whole button layout is hidden.
        assertEquals(View.GONE, shown(order(3, 0, 1), R.id.status_button_layout));

        assertEquals(View.VISIBLE, shown(order(4, 0), R.id.tv_confirm));
        // With the only item shipped (13), there is nothing left to confirm, so the button and its
        // layout are hidden.
        assertEquals(View.GONE, shown(order(4, 13), R.id.tv_confirm));
        assertEquals(View.GONE, shown(order(4, 13), R.id.status_button_layout));
    }

    /** 没带商品列表（orderItems 为 null）的待收货、已完成订单也能显示，只是没有整单退款和删除。 */
    @Test
    public void anOrderWithoutItemsIsShownWithoutItemButtons() {
        MallOrderInfo toReceive = order(3);
        // Replacing the item list with null checks that binding still works without items for both
        // statuses.
        toReceive.setOrderItems(null);
        assertEquals(View.GONE, shown(toReceive, R.id.tv_refund));
        MallOrderInfo done = order(5);
        done.setOrderItems(null);
        assertEquals(View.GONE, shown(done, R.id.tv_order_delete));
    }
}
