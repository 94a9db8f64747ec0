package com.tn.omg.common.app.adapter.account;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.account.ExpenseCalendarReset;
import com.tn.omg.common.utils.DateUtil;

import java.util.List;

/**
 * 用餐记录适配器
 */

public class ExpenseCalendarAdapter extends RecyclerAdapter<ExpenseCalendarReset> {
    /**
     * Each row is one group: its creation time above a nested list of merchant records.
     */
    public ExpenseCalendarAdapter(Context context, List<ExpenseCalendarReset> mData) {
        super(context, mData, R.layout.item_expense_calendar);
    }

    public void setData(List<ExpenseCalendarReset>resetList){
        this.mList=resetList;
        notifyDataSetChanged();
    }
    @Override
    public void onBind(RecyclerHolder holder, int position, ExpenseCalendarReset data) {
        /** 创建时间*/
        if(null!=data.getCreateTime()){
            holder.setText(R.id.tv_time_create, DateUtil.getDate(data.getCreateTime()));
        }else{
            holder.setText(R.id.tv_time_create, "");
        }

        /** 内嵌RecyclerView*/
        RecyclerView recyclerView=((RecyclerView) holder.$(R.id.recycler_view));
        // A new inner adapter is built on every bind, so a reused row always shows this item's
        // merchant records.
        ExpenseCalendarMerchantAdapter merchantAdapter=new ExpenseCalendarMerchantAdapter(mContext,data.getMerchantResets());
        recyclerView.setAdapter(merchantAdapter);
    }
}
