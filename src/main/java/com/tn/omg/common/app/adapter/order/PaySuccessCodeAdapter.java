/*
 * Shows each consumption code issued after a successful payment as one row of
 * item_pay_success_code, with the text formatted by MyUtils.formatCode.
 */
package com.tn.omg.common.app.adapter.order;

import android.content.Context;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.order.QrCode;
import com.tn.omg.common.utils.MyUtils;

import java.util.List;

/**
 * 支付成功二维码
 */
public class PaySuccessCodeAdapter extends RecyclerAdapter<QrCode> {

    public PaySuccessCodeAdapter(Context context, List<QrCode> mList) {
        super(context, mList, R.layout.item_pay_success_code);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, QrCode t) {
        // Only the code text is bound here. The used state and refund details in QrCode are not
        // shown.
        holder.setText(R.id.tv_code, MyUtils.formatCode(t.getCode()));
    }
}
