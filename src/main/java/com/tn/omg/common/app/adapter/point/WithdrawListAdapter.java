/*
 * Shows each Withdraw record as a row with its withdrawal number, its creation date and an amount.
 * Which amount is shown depends on the pointType given at construction. The point icon is always
 * shown. Tapping a row posts a StartFragmentEvent on the default EventBus that opens
 * WithdrawalInfoFragment, with the record's id placed in its bundle.
 */
package com.tn.omg.common.app.adapter.point;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.point.WithdrawalInfoFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.point.Withdraw;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.MyUtils;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WithdrawListAdapter extends RecyclerAdapter<Withdraw> {
    /**
     * 1 selects the no-charge amount and 2 the storekeeper manager income. Any value other than
     * null, 0, 1 or 2 leaves tv_point unchanged.
     */
    Integer pointType;
    public WithdrawListAdapter(Context context, List<Withdraw> mList,Integer pointType) {
        super(context, mList, R.layout.item_withdraw_list);
        this.pointType = pointType;
    }


    @Override
    public void onBind(RecyclerHolder holder, int position, final Withdraw withdraw) {
        // tv_time holds the withdrawal number and tv_num holds the date, the reverse of what their
        // ids suggest.
        holder.setText(R.id.tv_time, withdraw.getWithdrawalNo());//提现流水号
        holder.setText(R.id.tv_num, DateUtil.format(withdraw.getCreateTime(), "yyyy/MM/dd"));
        // A null pointType is treated like 0, showing amount plus recommend income. A null amount
        // or income counts as 0.
        if (pointType==null||pointType==0){
            // Worked example: an amount of 10.50 with a null recommend income gives a total of
            // 10.50 + 0 = 10.50.
            BigDecimal totalAmount = (withdraw.getAmount()==null?new BigDecimal(0):withdraw.getAmount()).add(withdraw.getAmountRecommendIncome()==null?new BigDecimal(0):withdraw.getAmountRecommendIncome());
            holder.setText(R.id.tv_point, MyUtils.getBigDecimalVal(totalAmount));
        }else {
            if (pointType==1){
                // Unlike the sum branch, these fields are passed to MyUtils.getBigDecimalVal as
                // they are, with no null replaced by zero first.
                holder.setText(R.id.tv_point, MyUtils.getBigDecimalVal(withdraw.getAmountNoCharge()));
            }else{
                if (pointType==2){
                    holder.setText(R.id.tv_point, MyUtils.getBigDecimalVal(withdraw.getAmountStorekeeperManagerIncome()));
                }
            }
        }

        holder.setVisibility(R.id.imageView, View.VISIBLE);

        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The record's id goes into the bundle under the key "bank_card".
                bundle.putLong("bank_card", withdraw.getId());
                EventBus.getDefault().post(new StartFragmentEvent(WithdrawalInfoFragment.newInstance(bundle)));
            }
        });

    }
}
