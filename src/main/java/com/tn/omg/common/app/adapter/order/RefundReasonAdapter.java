/*
 * Shows refund reasons as checkbox rows in item_refund_reason. Each choice is kept in the
 * RefundReason's flag, so the caller reads the picks from the list itself.
 */
package com.tn.omg.common.app.adapter.order;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.BaseListAdapter;
import com.tn.omg.common.app.adapter.ViewHolder;
import com.tn.omg.common.model.order.RefundReason;

import java.util.List;

/**
 * 退款理由
 */
public class RefundReasonAdapter extends BaseListAdapter<RefundReason> {

    public RefundReasonAdapter(Context context, List<RefundReason> list) {
        super(context, list, R.layout.item_refund_reason);
    }

    @Override
    protected void convert(ViewHolder holder, final RefundReason model, int position) {
        holder.setText(R.id.tv_key, model.getReason());

        CheckBox checkBox = holder.$(R.id.checkBox);
        checkBox.setChecked(model.isFlag());
        // This is a click listener rather than a change listener, so setChecked during binding
        // never flips the flag. Each tap inverts the flag, which lets several reasons be picked at
        // once.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                model.setFlag(!model.isFlag());
            }
        });
    }
}
