/*
 * Binds award bill rows, each showing payment time, completion time, the paid amount and the
 * amount moved into rewards, with leading spaces padding the labels so they line up.
 */
package com.tn.omg.common.app.adapter.point;

import android.content.Context;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.point.AwardBill;
import com.tn.omg.common.utils.DateUtil;

import java.math.BigDecimal;
import java.util.List;

public class AwardBillListAdapter extends RecyclerAdapter<AwardBill> {

    public AwardBillListAdapter(Context context, List<AwardBill> datas) {
        super(context, datas, R.layout.item_award_bill_list);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, AwardBill awardBill) {
        holder.setText(R.id.tv_payTime, "         支付时间: " + DateUtil.format(awardBill.getPayTime(), "yyyy年MM月dd日 HH:mm:ss"));
        holder.setText(R.id.tv_done_time, "         完成时间: " + DateUtil.format(awardBill.getCompleteTime(), "yyyy年MM月dd日 HH:mm:ss"));
        // Amounts are cut to two decimals with ROUND_DOWN rather than rounded, so 12.349 shows as
        // ¥12.34.
        holder.setText(R.id.tv_payAmount, "         支付金额: ¥" + awardBill.getPayMoney().setScale(2, BigDecimal.ROUND_DOWN));
        holder.setText(R.id.tv_intoRewardAmount, "进入折返金额: ¥" + awardBill.getIntoAwardMoney().setScale(2, BigDecimal.ROUND_DOWN));


    }


}
