/*
 * Lists payment methods as single-choice rows. Each Payment carries its own selected flag, and
 * convert copies it onto the radio button. A tap on a row clears every flag through clearCheck,
 * selects the tapped method and redraws the list.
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
public class PaymentAdapter extends BaseListAdapter<Payment> {

    public PaymentAdapter(Context context, List<Payment> list) {
        super(context, list, R.layout.item_payment);
    }

    @Override
    protected void convert(ViewHolder holder, final Payment t, int position) {
        // A className other than Wepay, Alipay or Cash leaves the icon untouched, so a reused view
        // keeps its previous image.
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
                // Tapping the row that is already selected skips clearing, so it stays selected.
                // Tapping never deselects a method.
                if (!t.isSelected()) {
                    clearCheck();
                }

                t.setSelected(true);
                notifyDataSetChanged();
            }
        });
    }

    private void clearCheck() {
        for (Payment model : mList) {
            model.setSelected(false);
        }
    }
}
