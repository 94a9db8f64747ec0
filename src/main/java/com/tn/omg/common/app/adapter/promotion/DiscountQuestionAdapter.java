/*
 * Lists question strings as rows and routes a tap on a row's text by its position. Row 0 opens the
 * merchant complaint upload page, row 1 opens general feedback, and any later row opens the
 * question page for the current order. The order of the supplied strings therefore has to match
 * this position mapping. Rows from index 2 onward need setOrderInfo to have been called first.
 */
package com.tn.omg.common.app.adapter.promotion;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.favorablepay.DiscountQuestionFragment;
import com.tn.omg.common.app.fragment.setting.FeedbackFragment;
import com.tn.omg.common.app.fragment.setting.FeedbackUploadFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.order.OrderInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 常见问题适配器.
 */
public class DiscountQuestionAdapter extends RecyclerAdapter<String> {

    /**
     * The order handed to the question page; while it is null, taps on rows 2 and beyond do
     * nothing.
     */
    private OrderInfo orderInfo;

    public DiscountQuestionAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_discount_question);
    }

    @Override
    public void onBind(RecyclerHolder holder, final int position, String t) {

        holder.setText(R.id.textView, t);

        // Only the text view takes clicks, not the whole row.
        holder.setOnClickListener(R.id.textView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position comes from bind time and is captured by the listener, so jump
                // always sees the index this row was bound at.
                jump(position);
            }
        });
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    private void jump(int position) {
        Bundle bundle = new Bundle();

        switch (position) {
            case 0:
                // The upload page is opened with type 4 and the complaint title.
                bundle.putInt("type", 4);
                bundle.putString("title", "投诉商家");

                EventBus.getDefault().post(new StartFragmentEvent(FeedbackUploadFragment.newInstance(bundle)));

                break;
            case 1:
                EventBus.getDefault().post(new StartFragmentEvent(FeedbackFragment.newInstance()));
                break;
            // Rows from index 2 onward open the question page of that type for the order, which
            // offers a refund for types 2 and 3 and the service phone for type 4.
            default:
                if (orderInfo != null) {
                    bundle.putSerializable("orderInfo", orderInfo);
                    // The question type is simply the row index; e.g. the third row sends 2.
                    bundle.putInt("discountQuestionType", position);
                    EventBus.getDefault().post(new StartFragmentEvent(DiscountQuestionFragment.newInstance(bundle)));
                }
                break;
        }
    }
}
