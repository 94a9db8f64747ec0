/*
 * Binds daily store earnings rows showing the statistics date, order count, order total, award
 * money and an earnings cell whose content depends on status. Row taps are forwarded with the
 * bound item to an optional OnItemListener set through setOnItemListener.
 */
package com.tn.omg.common.app.adapter.operator;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.operator.StoresEarningsInfo;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.MyUtils;

import java.util.List;

public class StoresEarningsAdapter extends RecyclerAdapter<StoresEarningsInfo> {
    private OnItemListener onItemListener;

    public StoresEarningsAdapter(Context context, List<StoresEarningsInfo> mList) {
        super(context, mList, R.layout.item_stores_earnings);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final StoresEarningsInfo info) {
        // DateUtil.getDate turns the statistics date into display text, and every money field goes
        // through MyUtils.getBigDecimalVal.
        holder.setText(R.id.tv_time , DateUtil.getDate(info.getStatisticsDate()));
        // The %d conversion needs getNum to return an integral value, because String.format throws
        // IllegalFormatConversionException for other types. A count of 12 renders as "12(单)".
        holder.setText(R.id.tv_order_number , String.format("%d(单)" , info.getNum()));
        holder.setText(R.id.tv_orderTotal , MyUtils.getBigDecimalVal(info.getAmount()));
        holder.setText(R.id.tv_turnAmount , MyUtils.getBigDecimalVal(info.getAwardMoney()));

        TextView tv_earnings = holder.$(R.id.tv_earnings);
        // Status 1 shows "待生效" in black, and status 2 shows the share amount in tip_text. Other
        // statuses clear the text. Colors here come from AppContext, not
        // mContext.
        if(info.getStatus() == 1){
            tv_earnings.setText("待生效");
            tv_earnings.setTextColor(AppContext.getContext().getResources().getColor(R.color.black));
        }else if(info.getStatus() == 2){
            tv_earnings.setText(MyUtils.getBigDecimalVal(info.getShareAmount()));
            tv_earnings.setTextColor(AppContext.getContext().getResources().getColor(R.color.tip_text));
        }else{
            // Only the text is cleared here; the text color keeps whatever the last bind set.
            tv_earnings.setText("");
        }

        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, and taps are ignored while it is null.
                if(onItemListener != null){
                    onItemListener.onItemClick(v , info);
                }
            }
        });

    }


    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public interface OnItemListener{
        void onItemClick(View v,StoresEarningsInfo info);
    }
}
