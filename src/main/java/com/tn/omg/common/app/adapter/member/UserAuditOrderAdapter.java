/*
 * Binds orders into a list for reviewing offline payments. Each row shows the payment method,
 * order number, amount, creation time and a status-dependent block of pay time and refund link.
 * Tapping the row posts a StartFragmentEvent with an OrderBaseInfoFragment for the order's id.
 * Tapping the refund link posts one with a RefundInfoFragment for the order's refund id. Both go
 * through the default EventBus to whatever subscriber opens fragments.
 */
package com.tn.omg.common.app.adapter.member;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.order.OrderBaseInfoFragment;
import com.tn.omg.common.app.fragment.order.RefundInfoFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.order.Order;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.MyUtils;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 线下支付审核
 */
public class UserAuditOrderAdapter extends RecyclerAdapter<Order> {

    public UserAuditOrderAdapter(Context context, List<Order> list) {
        super(context, list, R.layout.item_member_order);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final Order order) {
        // Only the three codes "Cash", "Alipay" and "Wepay" are mapped to a label; any other code
        // leaves tv_name_m with whatever text it already had.
        if(order.getBankPayWay().equals("Cash")){
            holder.setText(R.id.tv_name_m,"现金支付");
        }else if(order.getBankPayWay().equals("Alipay")){
            holder.setText(R.id.tv_name_m,"支付宝支付");
        }else if(order.getBankPayWay().equals("Wepay")){
            holder.setText(R.id.tv_name_m,"微信支付");
        }
        holder.setText(R.id.tv_name_g,"订单号："+order.getOrderNo());
        // The amount comes from MyUtils.getOrderPrice with a ¥ prefix. Creation and pay times are
        // millisecond values wrapped in Date and formatted as yyyy/MM/dd HH:mm.
        holder.setText(R.id.tv_price , "消费：¥"+MyUtils.getOrderPrice(order.getRealAmount()));
        holder.setText(R.id.tv_time,"下单："+ DateUtil.format(new Date(order.getCreateTime()) , "yyyy/MM/dd HH:mm"));

        // Status codes 1 to 8 each set the status label and the visibility of the pay time,
        // divider line and refund link. Codes 1, 3 and 4 hide all three, codes 2 and 5 show only
        // the pay time, and codes 6, 7 and 8 show all three. Codes outside 1–8 change none of
        // these views.
        if(order.getStatus() == 1){
            holder.setText(R.id.tv_status,"待支付");
            holder.setVisibility(R.id.tv_payTime , View.GONE);
            holder.setVisibility(R.id.line , View.GONE);
            holder.setVisibility(R.id.tv_refund , View.GONE);
        }else if(order.getStatus() == 2){
            holder.setText(R.id.tv_status,"已支付");
            holder.setText(R.id.tv_payTime , "支付："+ DateUtil.format(new Date(order.getPayTime()) , "yyyy/MM/dd HH:mm"));
            holder.setVisibility(R.id.tv_payTime , View.VISIBLE);
            holder.setVisibility(R.id.line , View.GONE);
            holder.setVisibility(R.id.tv_refund , View.GONE);
        }else if(order.getStatus() == 3){
            holder.setText(R.id.tv_status,"已取消");
            holder.setVisibility(R.id.tv_payTime , View.GONE);
            holder.setVisibility(R.id.line , View.GONE);
            holder.setVisibility(R.id.tv_refund , View.GONE);
        }else if(order.getStatus() == 4){
            holder.setText(R.id.tv_status,"已作废");
            holder.setVisibility(R.id.tv_payTime , View.GONE);
            holder.setVisibility(R.id.line , View.GONE);
            holder.setVisibility(R.id.tv_refund , View.GONE);
        }else if(order.getStatus() == 5){
            holder.setText(R.id.tv_status,"已完成");
            // The pay time ends up visible here because the VISIBLE set at the end of the branch
            // overrides this GONE; the refund branches below follow the same pattern.
            holder.setVisibility(R.id.tv_payTime , View.GONE);
            holder.setVisibility(R.id.line , View.GONE);
            holder.setVisibility(R.id.tv_refund , View.GONE);
            holder.setText(R.id.tv_payTime , "支付："+ DateUtil.format(new Date(order.getPayTime()) , "yyyy/MM/dd HH:mm"));
            holder.setVisibility(R.id.tv_payTime , View.VISIBLE);

        }else if(order.getStatus() == 6){
            holder.setText(R.id.tv_status,"退款中");
            holder.setVisibility(R.id.tv_payTime , View.GONE);
            holder.setVisibility(R.id.line , View.VISIBLE);
            holder.setVisibility(R.id.tv_refund , View.VISIBLE);
            holder.setText(R.id.tv_payTime , "支付："+ DateUtil.format(new Date(order.getPayTime()) , "yyyy/MM/dd HH:mm"));
            holder.setVisibility(R.id.tv_payTime , View.VISIBLE);
        }else if(order.getStatus() == 7){
            holder.setText(R.id.tv_status,"已退款");
            holder.setVisibility(R.id.tv_payTime , View.GONE);
            holder.setVisibility(R.id.line , View.VISIBLE);
            holder.setVisibility(R.id.tv_refund , View.VISIBLE);
            holder.setText(R.id.tv_payTime , "支付："+ DateUtil.format(new Date(order.getPayTime()) , "yyyy/MM/dd HH:mm"));
            holder.setVisibility(R.id.tv_payTime , View.VISIBLE);
        }else if(order.getStatus() == 8){
            holder.setText(R.id.tv_status,"退款失败");
            holder.setVisibility(R.id.tv_payTime , View.GONE);
            holder.setVisibility(R.id.line , View.VISIBLE);
            holder.setVisibility(R.id.tv_refund , View.VISIBLE);
            holder.setText(R.id.tv_payTime , "支付："+ DateUtil.format(new Date(order.getPayTime()) , "yyyy/MM/dd HH:mm"));
            holder.setVisibility(R.id.tv_payTime , View.VISIBLE);
        }

        // Listeners are set on every bind, so each reused row captures the order currently bound
        // to it. The refund listener is attached even when tv_refund is GONE, and a GONE view
        // cannot be tapped.
        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putLong("orderId", order.getId());
                EventBus.getDefault().post(new StartFragmentEvent(OrderBaseInfoFragment.newInstance(bundle)));
            }
        });

        holder.setOnClickListener(R.id.tv_refund, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putLong("refundId", order.getRefundId());
                EventBus.getDefault().post(new StartFragmentEvent(RefundInfoFragment.newInstance(bundle)));
            }
        });
    }


}
