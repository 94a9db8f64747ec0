/*
 * Draws a fixed menu of order categories. The list supplies only the titles, and the position
 * picks the icon and which OrderNum counter feeds the badge. Positions 0, 4 and 5 also show a
 * header above the row. A position beyond 5 gets only its title and header visibility set.
 */
package com.tn.omg.common.app.adapter.order;

import android.content.Context;
import android.view.View;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.BaseListAdapter;
import com.tn.omg.common.app.adapter.ViewHolder;
import com.tn.omg.common.model.order.OrderNum;

import java.util.List;

public class OrderStatusAdapter extends BaseListAdapter<String> {

    /**
     * May be null. Every counter read checks it first and hides the badge when it is absent.
     */
    OrderNum orderNum;

    public OrderStatusAdapter(Context context, List<String> list, OrderNum orderNum) {
        super(context, list, R.layout.item_order_status);
        this.orderNum = orderNum;
    }

    @Override
    protected void convert(ViewHolder holder, String t, int position) {
        holder.setText(R.id.title, t);

        // Header visibility depends only on the position, not on the title text.
        if (position == 0 || position == 4 || position == 5) {
            holder.setVisibility(R.id.header, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.header, View.GONE);
        }

        switch (position) {
            case 0:
                holder.setImage(R.id.icon, R.drawable.ic_order_0);

                // Position 0 shows the pending-payment count in full, without the 99+ cap used at
                // positions 1 to 3.
                if (orderNum != null && orderNum.getWaitForPay() > 0) {
                    holder.setText(R.id.tv_unread, "" + orderNum.getWaitForPay());
                    holder.setVisibility(R.id.tv_unread, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.tv_unread, View.GONE);
                }
                break;
            case 1:
                holder.setImage(R.id.icon, R.drawable.ic_order_1);

                if (orderNum != null && orderNum.getWaitForUsed() > 0) {
                    // Counts above 99 are capped for display, so 120 shows 99+ and 99 shows 99.
                    holder.setText(R.id.tv_unread, orderNum.getWaitForUsed() > 99 ? "99+" : "" + orderNum.getWaitForUsed());
                    holder.setVisibility(R.id.tv_unread, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.tv_unread, View.GONE);
                }
                break;
            case 2:
                holder.setImage(R.id.icon, R.drawable.ic_order_2);

                if (orderNum != null && orderNum.getWaitForComment() > 0) {
                    holder.setText(R.id.tv_unread, orderNum.getWaitForComment() > 99 ? "99+" : "" + orderNum.getWaitForComment());
                    holder.setVisibility(R.id.tv_unread, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.tv_unread, View.GONE);
                }
                break;
            case 3:
                holder.setImage(R.id.icon, R.drawable.ic_order_3);

                if (orderNum != null && orderNum.getRefunding() > 0) {
                    holder.setText(R.id.tv_unread, orderNum.getRefunding() > 99 ? "99+" : "" + orderNum.getRefunding());
                    holder.setVisibility(R.id.tv_unread, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.tv_unread, View.GONE);
                }
                break;
            case 4:
                holder.setImage(R.id.icon, R.drawable.ic_order_4);
                // Positions 4 and 5 never have a badge. Hiding it explicitly clears any badge left
                // on a reused view.
                holder.setVisibility(R.id.tv_unread, View.GONE);
                break;
            case 5:
                holder.setImage(R.id.icon, R.drawable.ic_order_shop);
                holder.setVisibility(R.id.tv_unread, View.GONE);
                break;
            default:
                break;
        }
    }
}
