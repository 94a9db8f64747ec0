/*
 * Binds each per-day binding income record to a row with user id, date and amount, and opens the
 * detail page with the whole record when the row is tapped. The amount depends on status: a
 * refunded record (status 1) shows only its reward amount plus a refunded suffix, while any other
 * status shows the reward amount plus the recharge-consume reward.
 */
package com.tn.omg.common.app.adapter.point.recommend;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.point.recommend.BindIncomeDetailFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.point.shopManager.BindingIncomeDetail;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.MyUtils;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 收益日统计页adapter
 */
public class BindingIncomeDayAdapter extends RecyclerAdapter<BindingIncomeDetail> {

    public BindingIncomeDayAdapter(Context context, List<BindingIncomeDetail> list) {
        super(context, list, R.layout.item_binding_income_detail);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final BindingIncomeDetail item) {
        holder.setText(R.id.tv_uid, "ID:" + item.getUserUid());
        holder.setText(R.id.tv_point_name, DateUtil.format(item.getCreateTime(), "yyyy-MM-dd"));

        // Missing parts count as zero: a reward of 5.00 with a null recharge-consume reward shows
        // 5.00, and 5.00 with 2.50 shows 7.50.
        BigDecimal amout = BigDecimal.valueOf(0);
        if(item.getStatus() == 1){//退款
            if (item.getRewardAmount() != null) {
                amout = item.getRewardAmount();
            }
            // For a refunded record the recharge-consume reward is not added even when present.
            holder.setText(R.id.tv_point_value,MyUtils.getBigDecimalVal(amout) + "(已退款)");
        } else{
            if (item.getRewardAmount() != null) {
                amout = item.getRewardAmount();
            }
            if(item.getRechargeConsumeRewardAmount() != null){
                amout = amout.add(item.getRechargeConsumeRewardAmount());
            }
            holder.setText(R.id.tv_point_value, MyUtils.getBigDecimalVal(amout));
        }

        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The whole record goes under "balance"; putSerializable requires the record type
                // to implement Serializable.
                bundle.putSerializable("balance", item);
                EventBus.getDefault().post(new StartFragmentEvent(BindIncomeDetailFragment.newInstance(bundle)));
            }
        });
    }
}
