/*
 * Robolectric test for the per-item buttons of MallOrdersDetailItemAdapter on the order detail
 * page. Items are reached through MallOrdersDetailAdapter, which copies the order status to them.
 * One row holder is rebound across items to check that every button's visibility is reset on each
 * bind. A separate adapter, built straight from the order's items with the logistics flag set,
 * shows no buttons.
 */
package com.tn.omg.common.app.adapter.mall;

import static com.tn.omg.common.app.adapter.mall.MallOrdersAdapterTest.order;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.mall.MallOrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MallOrdersDetailItemAdapterTest {

    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /**
     * Creates a holder for the view type at the position and binds it into a new parent.
     */
    private RecyclerHolder bindAt(RecyclerView.Adapter<RecyclerHolder> adapter, int position) {
        RecyclerHolder holder = adapter.createViewHolder(new FrameLayout(context), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** 像订单详情那样绑定：详情行把订单状态抄给商品，答它里面的商品列表。 */
    private RecyclerView.Adapter<RecyclerHolder> detailItems(MallOrderInfo order) {
        // Binding the detail row at position 0 is what hands the order to the nested item adapter
        // read back below.
        RecyclerHolder detail = bindAt(new MallOrdersDetailAdapter(context, Collections.singletonList(order)), 0);
        return ((RecyclerView) detail.$(R.id.product_recycler)).getAdapter();
    }

    private static int shown(RecyclerHolder row, int viewId) {
        return row.$(viewId).getVisibility();
    }

    /**
     * 详情里的商品按钮和列表不同（同一行视图复用给下一件商品）：可评价（14）的商品给评价和申请售后，已发货（13）的
     * 给确认收货、查看物流和申请售后，售后中的不给按钮。物流页用同一种行只看商品，不给任何按钮。
     */
    @Test
    public void detailItemButtonsOfferAfterSaleAndTheLogisticsPageNone() {
        // Order status 4 with items at 1, 14 and 13: one in after-sale, one open to review, and
        // one shipped.
        MallOrderInfo received = order(4, 1, 14, 13);
        RecyclerView.Adapter<RecyclerHolder> items = detailItems(received);
        RecyclerHolder row = bindAt(items, 0);
        assertEquals(View.GONE, shown(row, R.id.bottom_layout));
        assertEquals(View.GONE, shown(row, R.id.tv_after_sale));
        // Rebinding the same row from the after-sale item, whose bottom layout was hidden, checks
        // that the layout is shown again.
        items.bindViewHolder(row, 1);
        assertEquals(View.VISIBLE, shown(row, R.id.bottom_layout));
        assertEquals(View.VISIBLE, shown(row, R.id.tv_evaluate));
        assertEquals(View.VISIBLE, shown(row, R.id.tv_after_sale));
        assertEquals(View.GONE, shown(row, R.id.tv_product_confirm));
        assertEquals(View.GONE, shown(row, R.id.tv_check_logistics));
        // Moving to the shipped item must swap evaluate for confirm and logistics while keeping
        // after-sale.
        items.bindViewHolder(row, 2);
        assertEquals(View.VISIBLE, shown(row, R.id.tv_product_confirm));
        assertEquals(View.VISIBLE, shown(row, R.id.tv_check_logistics));
        assertEquals(View.VISIBLE, shown(row, R.id.tv_after_sale));
        assertEquals(View.GONE, shown(row, R.id.tv_evaluate));

        // 物流页：订单里的商品原样传过去
        MallOrdersDetailItemAdapter logistics = new MallOrdersDetailItemAdapter(context, received.getOrderItems());
        // The flag is set before any bind, so the first bind already uses the logistics layout of
        // buttons.
        logistics.setLofistics(true);
        // Position 2 is the shipped item, which shows buttons in the detail list, so its hidden
        // bottom layout comes from the flag alone.
        assertEquals(View.GONE, shown(bindAt(logistics, 2), R.id.bottom_layout));
    }
}
