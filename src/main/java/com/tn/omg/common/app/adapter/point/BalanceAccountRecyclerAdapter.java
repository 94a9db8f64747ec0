/*
 * Binds balance account records, showing the time, a combined amount, and a name and icon chosen
 * by account type and business type.
 */
package com.tn.omg.common.app.adapter.point;

import android.content.Context;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.point.BalanceAccount;
import com.tn.omg.common.utils.DateUtil;

import java.math.BigDecimal;
import java.util.List;

public class BalanceAccountRecyclerAdapter extends RecyclerAdapter<BalanceAccount> {

    public BalanceAccountRecyclerAdapter(Context context, List<BalanceAccount> datas) {
        super(context, datas, R.layout.item_balance_account);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, BalanceAccount item) {
        holder.setText(R.id.tv_time, DateUtil.format(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        // The shown value sums the withdrawable and non-withdrawable amounts, with a null part
        // counting as zero. For example, null and 2.50 give 2.50.
        BigDecimal value = BigDecimal.valueOf(0);
        if (null != item.getPaymentCanWithdrawAmount()) {
            value = item.getPaymentCanWithdrawAmount();
        }
        if (null != item.getPaymentNoWithdrawAmount()) {
            value = value.add(item.getPaymentNoWithdrawAmount());
        }
        // Account type 0 is shown as a payment with no sign. Any other type gets a plus sign and
        // is labelled a refund when bizType is 6, or a top-up otherwise.
        if (0 == item.getAccountType()) {
            holder.setImage(R.id.imageView, R.drawable.ic_balance3);
            holder.setText(R.id.tv_value, value + "");
            holder.setText(R.id.tv_name, "支付");
        } else {
            if (item.getBizType() == 6) {
                holder.setText(R.id.tv_name, "退款");
                holder.setText(R.id.tv_value, "+" + value);
                holder.setImage(R.id.imageView, R.drawable.ic_balance2);
            } else {
                holder.setText(R.id.tv_name, "充值");
                holder.setText(R.id.tv_value, "+" + value);
                holder.setImage(R.id.imageView, R.drawable.ic_balance1);
            }
        }
    }
}
