/*
 * Binds each store-credit detail record into one row of item_stores_order_details. onBind runs
 * once per visible position and fills four text views from the record's times and amounts,
 * formatted through DateUtil and MyUtils.
 */
package com.tn.omg.common.app.adapter.operator;

import android.content.Context;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.operator.StoresOrderDetails;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.MyUtils;

import java.util.List;

/**
* 门店门店入账每条详情
*/

public class StoresOrderDetailsAdapter extends RecyclerAdapter<StoresOrderDetails> {

    public StoresOrderDetailsAdapter(Context context, List<StoresOrderDetails> mList) {
        super(context, mList, R.layout.item_stores_order_details);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, StoresOrderDetails data) {
        holder.setText(R.id.tv_create_time,String.format("支付时间：%s",DateUtil.getDateTime(data.getPayTime())));
        holder.setText(R.id.tv_pay_amount,String.format("支付金额：%s", MyUtils.getBigDecimalVal(data.getPayMoney())));
        // The finish-time label reads getCreateTime, while the pay-time label above reads
        // getPayTime.
        holder.setText(R.id.tv_finish_time,String.format("完成时间：%s",DateUtil.getDateTime(data.getCreateTime())));
        // Unlike the three labelled rows, the credited amount is written with no prefix text.
        holder.setText(R.id.tv_turn_amount_value,MyUtils.getBigDecimalVal(data.getIntoAwardAmount()));
    }
}
