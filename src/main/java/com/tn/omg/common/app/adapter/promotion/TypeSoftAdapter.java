/*
 * Single-choice list of attributes, each row showing a name and an optional count, with the
 * checked row highlighted. A tap makes that attribute the only checked one and redraws the whole
 * list. It then posts a ConditionSoftSelectedEvent carrying the attribute and the isTypeMain flag,
 * so a listener can tell which list the choice came from.
 */
package com.tn.omg.common.app.adapter.promotion;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.event.promotion.ConditionSoftSelectedEvent;
import com.tn.omg.common.model.promotion.TypeAttribute;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TypeSoftAdapter extends RecyclerAdapter<TypeAttribute> {

    /**
     * Set from outside through setTypeMain and copied into every posted event; false by default.
     */
    private boolean isTypeMain;

    public TypeSoftAdapter(Context context, List<TypeAttribute> mList) {
        super(context, mList, R.layout.item_type_attribute);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final TypeAttribute t) {
        TextView tvKey = holder.$(R.id.tv_key);
        TextView tvValue = holder.$(R.id.tv_value);
        //text
        tvKey.setText(t.getName());
        // A null count shows an empty string instead of the text "null".
        tvValue.setText(t.getCount() == null ? "" : t.getCount() + "");
        //color
        if (t.isChecked()) {
            // Checked rows get a fixed opaque background and primary-colour text. Unchecked rows
            // are reset to white with secondary text, so recycled rows lose the highlight.
            holder.setBackgroundColor(R.id.root, 0xFFEEEEEE);
            tvKey.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            tvValue.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else {
            holder.setBackground(R.id.root, android.R.color.white);
            tvKey.setTextColor(ContextCompat.getColor(mContext, android.R.color.secondary_text_light));
            tvValue.setTextColor(ContextCompat.getColor(mContext, android.R.color.secondary_text_light));
        }
        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already checked row skips the reset but still redraws the list and
                // posts the event again.
                if (!t.isChecked()) {
                    for (TypeAttribute attribute : mList) {
                        attribute.setChecked(false);
                    }
                    t.setChecked(true);
                }
                notifyDataSetChanged();
                EventBus.getDefault().post(new ConditionSoftSelectedEvent(isTypeMain, t));
            }
        });
    }

    public void setTypeMain(boolean typeMain) {
        isTypeMain = typeMain;
    }
}
