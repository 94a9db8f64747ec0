/*
 * Binds each withdrawal record to a list row: order number, submit time, a type label and an
 * amount chosen by the point type given at construction, a colored status text, and a click that
 * opens the detail page. The point type is fixed for the adapter, so every row of one list shows
 * the same label and the same amount field. The detail page is opened by posting a
 * StartFragmentEvent on the default EventBus, carrying only the record id.
 */
package com.tn.omg.common.app.adapter.point;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tn.omg.common.AppContext;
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

/**
 * 提现记录列表适配器
 */
public class WithdrawalRecordAdapter extends RecyclerAdapter<Withdraw> {

    /**
     * Point type set by the caller; null is treated the same as 0, and any value other than 0, 1
     * or 2 sets neither the type label nor the amount, leaving those views as the layout or an
     * earlier bind left them.
     */
    Integer pointType;

    /**
     * Every row is inflated from item_withdrawal_record; the point type is stored as given, null
     * included.
     */
    public WithdrawalRecordAdapter(Context context, List<Withdraw> mList, Integer pointType) {
        super(context, mList, R.layout.item_withdrawal_record);
        this.pointType = pointType;
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final Withdraw withdraw) {
        //订单号
        if (!TextUtils.isEmpty(withdraw.getWithdrawalNo())) {
            // An order number such as W88 shows as "订单号：W88"; a null or empty number takes the
            // else branch and shows the label alone.
            holder.setText(R.id.tv_order_no, String.format("订单号：%s", withdraw.getWithdrawalNo()));
        } else {
            holder.setText(R.id.tv_order_no, "订单号：");
        }
        //提交时间
        holder.setText(R.id.tv_time, String.format("提交时间：%s", DateUtil.getDateTime(withdraw.getCreateTime())));
        // Each branch below overwrites this starting zero before it is shown, so the zero itself
        // is never displayed.
        BigDecimal amount = BigDecimal.valueOf(0L);
        // Type 0 or null shows the sum of the base amount and the recommend income. For example,
        // 100.00 plus 20.00 gives 120.00. A missing base amount or recommend income counts as
        // zero, because BigDecimal.add throws on a null argument.
        if (pointType == null || pointType == 0) {
            //积分类型
            holder.setText(R.id.tv_pointType, AppContext.getContext().getString(R.string.turn_back_earnings));
            BigDecimal recommendIncome = withdraw.getAmountRecommendIncome();
            amount = (withdraw.getAmount() == null ? BigDecimal.ZERO : withdraw.getAmount()).add(recommendIncome == null ? BigDecimal.ZERO : recommendIncome);
            holder.setText(R.id.tv_amount, MyUtils.getBigDecimalVal(amount));
        }else if(pointType == 1){
            holder.setText(R.id.tv_pointType, AppContext.getContext().getString(R.string.PayPointNoCharge_withdraw_one));
            // Type 1 shows the no-charge amount on its own, with no recommend income added.
            amount = withdraw.getAmountNoCharge();
            holder.setText(R.id.tv_amount, MyUtils.getBigDecimalVal(amount));
        }else if(pointType == 2){
            holder.setText(R.id.tv_pointType, AppContext.getContext().getString(R.string.operator_revenue_withdraw_one));
            // Type 2 shows the storekeeper manager income on its own.
            amount = withdraw.getAmountStorekeeperManagerIncome();
            holder.setText(R.id.tv_amount, MyUtils.getBigDecimalVal(amount));
        }

        // Status 0 and 1 both show as applying, 2 as done and 3 as failed, each with its own color
        // read from the application resources.
        TextView tv_status = holder.$(R.id.tv_status);
        //状态
        if (withdraw.getStatus() == 0 || withdraw.getStatus() == 1) {
            tv_status.setText("申请中");
            tv_status.setTextColor(AppContext.getContext().getResources().getColor(R.color.main_text_1));
        } else if (withdraw.getStatus() == 2) {
            tv_status.setText("已完成");
            tv_status.setTextColor(AppContext.getContext().getResources().getColor(R.color.tip_text));
        } else if (withdraw.getStatus() == 3) {
            tv_status.setText("提现失败");
            tv_status.setTextColor(AppContext.getContext().getResources().getColor(R.color.colorPrimary));
        }

        // The listener is set again on every bind and captures this bind's record, so a reused row
        // opens the record it currently shows.
        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The record id travels under the key "bank_card", which the detail fragment has
                // to read with that same key.
                bundle.putLong("bank_card", withdraw.getId());
                EventBus.getDefault().post(new StartFragmentEvent(WithdrawalInfoFragment.newInstance(bundle)));
            }
        });
    }
}
