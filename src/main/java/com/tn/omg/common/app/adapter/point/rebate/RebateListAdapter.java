/*
 * Binds each stored-value rebate item to a row with entry time, entry amount, due amount and
 * received amount, then picks the large amount and which detail lines to show from the type given
 * at construction. The type is fixed for the adapter, so every row in one list takes the same
 * branch.
 */
package com.tn.omg.common.app.adapter.point.rebate;

import android.content.Context;
import android.view.View;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.point.RebateItem;
import com.tn.omg.common.utils.DateUtil;

import java.util.List;

/**
 *  储值折返列表显示
 */
public class RebateListAdapter extends RecyclerAdapter<RebateItem> {

    /**
     * 1 shows yesterday's earnings, 2 the amount not yet returned, 3 the highest reward, 4 the
     * amount already received; any other value leaves the large amount and both lines' visibility
     * unchanged.
     */
    int type;

    public RebateListAdapter(Context context, List<RebateItem> list, int type) {
        super(context, list, R.layout.item_rebate_list);
        this.type = type;
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final RebateItem item) {
        // Only the day is shown, in yyyy-MM-dd form.
        holder.setText(R.id.tv_time,"进入折返时间："+ DateUtil.format(item.getIntoRewardTime(),"yyyy-MM-dd"));
        holder.setText(R.id.tv_intoRewardAmount,"进入折返金额："+item.getIntoRewardAmount());
        holder.setText(R.id.tv_rewardAmount,"应折返金额："+item.getHighestRewardPoint());
        // A null received amount shows as "0" rather than the text "null" that string
        // concatenation would produce.
        holder.setText(R.id.tv_rewardedAmount,"已到账："+ (item.getRewardedPoint()==null ? "0" : ""+item.getRewardedPoint()));
        switch (type){
            case 1:
                holder.setText(R.id.tv_amount,""+item.getEarningsYesterday());
                holder.setVisibility(R.id.tv_rewardAmount,View.VISIBLE);
                holder.setVisibility(R.id.tv_rewardedAmount,View.VISIBLE);
                break;
            case 2:
                holder.setText(R.id.tv_amount,""+item.getNotRewardPoint());
                holder.setVisibility(R.id.tv_rewardAmount,View.VISIBLE);
                holder.setVisibility(R.id.tv_rewardedAmount,View.GONE);
                break;
            // The large number is the highest reward here, the same value as the due line, so both
            // detail lines are hidden.
            case 3:
                holder.setText(R.id.tv_amount,""+item.getHighestRewardPoint());
                holder.setVisibility(R.id.tv_rewardAmount,View.GONE);
                holder.setVisibility(R.id.tv_rewardedAmount,View.GONE);
                break;
            // The large number is the received amount, so only the received line is hidden.
            case 4:
                holder.setText(R.id.tv_amount,""+item.getRewardedPoint());
                holder.setVisibility(R.id.tv_rewardedAmount,View.GONE);
                holder.setVisibility(R.id.tv_rewardAmount,View.VISIBLE);
                break;
        }
    }
}
