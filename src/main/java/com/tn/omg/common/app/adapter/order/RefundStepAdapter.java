/*
 * Renders a vertical timeline of refund steps, one row per Steps item, through the base list
 * adapter's convert callback. Each row shows the step name, option text and formatted time. The
 * status icon and the connector lines turn gold when the step's result is true and grey otherwise.
 * The connectors above the first row and below the last row are hidden, so the line starts and
 * ends at the outer steps. The payment, amount and order setters only store values on the adapter.
 */
package com.tn.omg.common.app.adapter.order;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.BaseListAdapter;
import com.tn.omg.common.app.adapter.ViewHolder;
import com.tn.omg.common.model.order.Order;
import com.tn.omg.common.model.order.Payment;
import com.tn.omg.common.model.order.Steps;
import com.tn.omg.common.utils.DateUtil;

import java.util.List;

public class RefundStepAdapter extends BaseListAdapter<Steps> {
    private Payment payment;

    private double amount;
    private Order order;

    public RefundStepAdapter(Context mContext, List<Steps> mList) {
        super(mContext, mList, R.layout.item_refund_step);
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    @Override
    protected void convert(ViewHolder holder, Steps t, int position) {

        TextView tv_title = holder.$(R.id.tv_title);
        TextView tv_content = holder.$(R.id.tv_content);
        TextView tv_time = holder.$(R.id.tv_time);

        // The first row has nothing above it, so its top connector is hidden with INVISIBLE, which
        // keeps its space so the row layout stays aligned.
        if (position == 0) {
            holder.setVisibility(R.id.view_top, View.INVISIBLE);
        } else {
            holder.setVisibility(R.id.view_top, View.VISIBLE);
        }
        tv_title.setText(t.getName());
        tv_content.setText(t.getOption());
        // A null time sets an empty string instead of calling format.
        if (t.getTime() != null) {
            tv_time.setText(DateUtil.format(t.getTime(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            tv_time.setText("");
        }


        // A true result gives a finished step its gold title, gold icon and gold top line. Any
        // other step gets grey text and grey lines on both sides.
        if (t.getResult()) {
            tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.member_gold_2));
            tv_content.setTextColor(0xff666666);
            holder.setImage(R.id.iv_status, R.drawable.ic_step_done_gold);
            holder.setBackgroundColor(R.id.view_top, ContextCompat.getColor(mContext, R.color.member_gold_2));
            //设置下面一根线的颜色
            if (mList.size() > position + 1 && mList.get(position + 1).getTime() != null) {
                // The bottom connector turns gold only when a next step exists and already has a
                // time. For example, with three steps where only the first two have times, row 0
                // gets a gold bottom line and row 1 gets a grey one.
                holder.setBackgroundColor(R.id.view_bottom, ContextCompat.getColor(mContext, R.color.member_gold_2));

            } else {
                holder.setBackgroundColor(R.id.view_bottom, 0xffe5e5e5);
            }

        } else {
            tv_title.setTextColor(0xff999999);
            tv_content.setTextColor(0xff999999);
            holder.setImage(R.id.iv_status, R.drawable.ic_step_nor);
            //灰色
            holder.setBackgroundColor(R.id.view_top, 0xffe5e5e5);
            holder.setBackgroundColor(R.id.view_bottom, 0xffe5e5e5);

        }

        // This runs after the colour logic, so on the last row the bottom connector is hidden
        // whatever colour was set above.
        if (position == mList.size() - 1) {
            holder.setVisibility(R.id.view_bottom, View.INVISIBLE);
        } else {
            holder.setVisibility(R.id.view_bottom, View.VISIBLE);
        }
    }
}
