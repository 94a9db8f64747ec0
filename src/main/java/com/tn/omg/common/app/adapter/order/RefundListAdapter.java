/*
 * Binds each refund record into item_refund_list: the refund number, the cash amount, one
 * secondary refunded balance, the application time and the status. Tapping a row posts a
 * StartFragmentEvent that carries the refund id and the cash amount and opens RefundInfoFragment.
 */
package com.tn.omg.common.app.adapter.order;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.order.RefundInfoFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.order.RefundMentDoc;
import com.tn.omg.common.utils.DateUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 退款列表
 */
public class RefundListAdapter extends RecyclerAdapter<RefundMentDoc> {

    public RefundListAdapter(Context context, List<RefundMentDoc> mList) {
        super(context, mList, R.layout.item_refund_list);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final RefundMentDoc t) {
        holder.setText(R.id.tv_code, t.getRefundNo());
        // ROUND_DOWN truncates toward zero at two decimals, so 12.349 becomes 12.34.
        holder.setText(R.id.tv_amount, "退款现金:" + t.getAmount().setScale(2, BigDecimal.ROUND_DOWN));

        // Only the first positive amount among point, pointNoCharge and balance is shown, checked
        // in that order. A record with point 5 and balance 10 shows only the point line. If none
        // is positive, the label gets a single space.
        if (t.getPoint()!=null&&t.getPoint().compareTo(new BigDecimal(0))==1){
            holder.setText(R.id.tv_point, "退款可消费米:" + t.getPoint().setScale(2, BigDecimal.ROUND_DOWN));
        }else if (t.getPointNoCharge()!=null&&t.getPointNoCharge().compareTo(new BigDecimal(0))==1){
            holder.setText(R.id.tv_point, "退款悠全米:" + t.getPointNoCharge().setScale(2, BigDecimal.ROUND_DOWN));
        }else if (t.getBalance()!=null&&t.getBalance().compareTo(BigDecimal.valueOf(0))==1){
            holder.setText(R.id.tv_point, "退款预存款:" + t.getBalance().setScale(2, BigDecimal.ROUND_DOWN));
        }else {
            holder.setText(R.id.tv_point, " ");
        }

        // getTime is passed to java.util.Date as epoch milliseconds and shown to the minute.
        holder.setText(R.id.tv_time, "申请退款时间:" + DateUtil.format(new Date(t.getTime()), "yyyy-MM-dd HH:mm"));

        // These are the same status codes as in the refund branch of OrderCodeAdapter: 1
        // refunding, 3 refunded, 2 failed.
        if (t.getStatus() == 1) {
            holder.setText(R.id.tv_status, "退款中");
        } else if (t.getStatus() == 3 ) {
            holder.setText(R.id.tv_status, "已退款");
        } else if (t.getStatus() == 2){
            holder.setText(R.id.tv_status, "退款失败");
        }

        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("refundId", t.getId());
                // The passed amount rounds down like the label, so 12.346 shows
                // 12.34 and passes 12.34.
                bundle.putDouble("refundAmount", t.getAmount().setScale(2, BigDecimal.ROUND_DOWN).doubleValue());
                EventBus.getDefault().post(new StartFragmentEvent(RefundInfoFragment.newInstance(bundle)));
            }
        });
    }
}
