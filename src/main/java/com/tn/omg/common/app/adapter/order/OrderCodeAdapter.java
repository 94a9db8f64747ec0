/*
 * Binds each consumption code of an order into item_order_code. A code with no refund document
 * shows its formatted code, whether it is used, and whether its amount counts toward the rebate. A
 * code with a refund document shows the refund codes and status, and a tap on root2 posts a
 * StartFragmentEvent that opens RefundInfoFragment. The type passed to the constructor decides
 * root2's visibility last.
 */
package com.tn.omg.common.app.adapter.order;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.order.RefundInfoFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.order.QrCode;
import com.tn.omg.common.utils.MyUtils;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单二维码
 */
public class OrderCodeAdapter extends RecyclerAdapter<QrCode> {

    /**
     * type is checked at the end of every bind and overrides the root2 visibility set by either
     * branch.
     */
    private int status, type;

    public OrderCodeAdapter(Context context, List<QrCode> mList, int status, int type) {
        super(context, mList, R.layout.item_order_code);
        this.status = status;
        this.type = type;
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final QrCode t) {
        TextView tv_status = holder.$(R.id.tv_status);

        // Holders are recycled, so each branch sets visibility and click listeners explicitly.
        // Passing null clears any refund-info listener left on the view by an earlier refunded
        // row.
        if (t.getRefundMentDoc() == null) {
            holder.setText(R.id.tv_code, MyUtils.formatCode(t.getCode()));
            if (!t.isUsed()) {
                tv_status.setText("未消费");
                tv_status.setEnabled(false);
            } else {
                tv_status.setText("已消费");
                tv_status.setEnabled(false);
            }

            // compareTo returning 1 means the amount is strictly above zero. A null or zero amount
            // takes the not-counted branch, which shows root2.
            if (t.getIntoAwardAmount()!=null&&t.getIntoAwardAmount().compareTo(BigDecimal.valueOf(0))==1){
                holder.setText(R.id.tvStatus,"该消费码金额计入折返");
                holder.setVisibility(R.id.root2, View.GONE);
            }else {
                holder.setText(R.id.tvStatus,"该消费码金额不计入折返");
                holder.setVisibility(R.id.root2, View.VISIBLE);
            }

            holder.setVisibility(R.id.imageView, View.GONE);
            holder.setOnClickListener(R.id.root, null);
            holder.setOnClickListener(R.id.root2, null);
        } else {
            holder.setVisibility(R.id.root2, View.VISIBLE);
            holder.setVisibility(R.id.imageView, View.VISIBLE);

            // The listener captures t, so a tap sends the refund id and amount of the code bound
            // at this position.
            holder.setOnClickListener(R.id.root2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("refundId", t.getRefundMentDoc().getId());
                    bundle.putDouble("refundAmount", t.getAmount());
                    EventBus.getDefault().post(new StartFragmentEvent(RefundInfoFragment.newInstance(bundle)));
                }
            });

            holder.setText(R.id.tv_code, t.getRefundMentDoc().getCodes());

            // Status 1 shows refunding, 3 refunded and 2 failed. Each case enables the view, while
            // the branch without a refund disables it.
            if (t.getRefundMentDoc().getStatus() == 1) {
                tv_status.setText("退款中");
                tv_status.setEnabled(true);
            } else if (t.getRefundMentDoc().getStatus() == 3 ) {
                tv_status.setText("已退款");
                tv_status.setEnabled(true);
            } else if (t.getRefundMentDoc().getStatus() == 2){
                tv_status.setText("退款失败");
                tv_status.setEnabled(true);
            }

            holder.setOnClickListener(R.id.root, null);
        }

        // This runs last, so it overrides root2 from both branches. Type 8 always hides root2, and
        // with it the refund-info tap target.
        if (type == 8) {
            holder.setVisibility(R.id.root2, View.GONE);
        } else {
            holder.setVisibility(R.id.root2, View.VISIBLE);
        }
    }
}
