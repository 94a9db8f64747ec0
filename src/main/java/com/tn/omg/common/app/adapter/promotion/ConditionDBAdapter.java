/*
 * Shows the BD entries of one Condition.District as selectable rows. A tap unchecks every entry,
 * checks the tapped one and refreshes the list. Every tap then posts
 * ConditionDistrictSelectedEvent with the isTypeMain flag, the district from setDistrict and the
 * tapped BD. Both setters should run before taps, because the event carries whatever they hold
 * when the tap happens.
 */
package com.tn.omg.common.app.adapter.promotion;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.event.promotion.ConditionDistrictSelectedEvent;
import com.tn.omg.common.model.promotion.Condition;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConditionDBAdapter extends RecyclerAdapter<Condition.District.BD> {

    /**
     * Passed unchanged in each event, so listeners can tell which condition panel the selection
     * came from.
     */
    private boolean isTypeMain;
    private Condition.District district;

    public ConditionDBAdapter(Context context, List<Condition.District.BD> list) {
        super(context, list, R.layout.item_type_attribute);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final Condition.District.BD t) {

        TextView tvKey = holder.$(R.id.tv_key);
        TextView tvValue = holder.$(R.id.tv_value);

        // Only the key text is filled; tv_value keeps its layout text and only its color changes.
        tvKey.setText(t.getName());

        //选中效果
        if(t.isChecked()){
            // Both branches set the background and both text colors, so a recycled row never keeps
            // the look of its previous item.
            holder.setBackgroundColor(R.id.root, 0xffEEEEEE);
            tvKey.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            tvValue.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        }else{
            holder.setBackground(R.id.root, android.R.color.white);
            tvKey.setTextColor(ContextCompat.getColor(mContext, android.R.color.secondary_text_light));
            tvValue.setTextColor(ContextCompat.getColor(mContext, android.R.color.secondary_text_light));
        }

        //选择改变事件
        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //数据选中改变
                if(!t.isChecked()){
                    //所有数据清除选中，目前同时仅支持一项选中
                    for (Condition.District.BD bd : mList){
                        bd.setChecked(false);
                    }
                    t.setChecked(true);
                    // The refresh runs only when the selection changes, unlike in the district and
                    // type adapters, which refresh on every tap.
                    notifyDataSetChanged();
                }
                //发出变化通知
                EventBus.getDefault().post(new ConditionDistrictSelectedEvent(isTypeMain, district,t));
            }
        });
    }

    public void setDistrict(Condition.District district) {
        this.district = district;
    }

    public void setTypeMain(boolean typeMain) {
        isTypeMain = typeMain;
    }
}
