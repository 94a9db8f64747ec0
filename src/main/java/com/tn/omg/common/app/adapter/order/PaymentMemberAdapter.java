/*
 * Works the same single-choice way as PaymentAdapter but inflates item_payment_member. The
 * selected flag lives on each Payment and the radio button reflects it. Tapping a row clears every
 * flag, marks the tapped method and refreshes all rows.
 */
package com.tn.omg.common.app.adapter.order;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.BaseListAdapter;
import com.tn.omg.common.app.adapter.ViewHolder;
import com.tn.omg.common.model.order.Payment;

import java.util.List;

/**
 * 支付方式
 */
public class PaymentMemberAdapter extends BaseListAdapter<Payment> {

    public PaymentMemberAdapter(Context context, List<Payment> list) {
        super(context, list, R.layout.item_payment_member);
    }

    @Override
    protected void convert(ViewHolder holder, final Payment t, int position) {
        // Only Wepay, Alipay and Cash set an icon. Any other className keeps whatever image the
        // reused view last held.
        if ("Wepay".equals(t.getClassName())) {
            holder.setImage(R.id.imageView, R.drawable.ic_pay_weixin);
        } else if ("Alipay".equals(t.getClassName())) {
            holder.setImage(R.id.imageView, R.drawable.ic_pay_alipay);
        } else if ("Cash".equals(t.getClassName())) {
            holder.setImage(R.id.imageView, R.drawable.ic_pay_cash);
        }

        holder.setText(R.id.tv_name, t.getName());
        holder.setText(R.id.tv_remark, t.getNote());

        RadioButton radioButton = holder.$(R.id.radioButton);
        radioButton.setChecked(t.isSelected());

        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing runs only when the tapped item was not already selected.
                // notifyDataSetChanged then redraws every row, so the previously checked radio
                // button turns off.
                if (!t.isSelected()) {
                    clearCheck();
                }

                t.setSelected(true);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Resets every Payment in mList, including rows off screen, so exactly one stays selected once
     * the tap handler sets the tapped item.
     */
    private void clearCheck() {
        for (Payment model : mList) {
            model.setSelected(false);
        }
    }
}
