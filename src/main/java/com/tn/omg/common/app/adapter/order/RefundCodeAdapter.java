/*
 * Lists an order's consumption codes with a checkbox each, for choosing which ones to refund.
 * Checking a box writes the choice back onto the QrCode and then calls the optional
 * OnCheckChangeListener, so the caller can read the current selection.
 */
package com.tn.omg.common.app.adapter.order;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.order.QrCode;

import java.util.List;

/**
 * 退款消费码
 */
public class RefundCodeAdapter extends RecyclerAdapter<QrCode> {

    private OnCheckChangeListener onCheckChangeListener;

    public interface OnCheckChangeListener {
        void onChange();
    }

    public RefundCodeAdapter(Context context, List<QrCode> mList) {
        super(context, mList, R.layout.item_refund_code);
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final QrCode t) {
        holder.setText(R.id.tv_code, t.getCode());
        CheckBox checkBox = holder.$(R.id.checkBox);
        // A code can be toggled only when it is unused and has no refund document.
        checkBox.setEnabled(!t.isUsed() && t.getRefundMentDoc() == null);
        // The old listener is removed before setChecked. Otherwise, restoring the state on a
        // recycled checkbox would fire the previous row's listener and write this value into
        // another QrCode.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(t.isChecked());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                t.setChecked(isChecked);
                if (onCheckChangeListener != null)
                    onCheckChangeListener.onChange();
            }
        });
    }
}
