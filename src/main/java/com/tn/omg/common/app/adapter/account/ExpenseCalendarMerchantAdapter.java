package com.tn.omg.common.app.adapter.account;

import android.content.Context;
import android.text.TextUtils;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.account.ExpenseCalendarMerchantReset;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.MyUtils;

import java.util.List;

/**
 * 用餐记录子项
 */

public class ExpenseCalendarMerchantAdapter extends RecyclerAdapter<ExpenseCalendarMerchantReset> {
    /**
     * Rows of the list nested in ExpenseCalendarAdapter: merchant name, time and amount paid.
     */
    public ExpenseCalendarMerchantAdapter(Context context, List<ExpenseCalendarMerchantReset> mData) {
        super(context, mData, R.layout.item_expense_calendar_merchant);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, ExpenseCalendarMerchantReset data) {
        /** 商家名称*/
       if(!TextUtils.isEmpty(data.getName())){
           holder.setText(R.id.tv_name,data.getName());
       }else{
           holder.setText(R.id.tv_name,"");
       }
        /** 时间*/
        if(null!=data.getTime()){
            holder.setText(R.id.tv_time,DateUtil.getTime(data.getTime()));
        }else{
            holder.setText(R.id.tv_time,"");
        }
        /** 支付金额*/
        if(null!=data.getPayBalance()){
            // Amounts are shown as spending with a leading "- ". An empty name or a null time or
            // amount clears that field.
            holder.setText(R.id.tv_price,"- "+MyUtils.getBigDecimalVal(data.getPayBalance()));
        }else{
            holder.setText(R.id.tv_price,"");
        }
    }
}
