/*
 * Binds income rows that each show a name and its formatted total income. Row taps are forwarded
 * with the bound item to an optional OnItemListener set by the owner, and setData replaces the
 * whole list and redraws it.
 */
package com.tn.omg.common.app.adapter.operator;

import android.content.Context;
import android.view.View;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.operator.ProvinceReturnsList;
import com.tn.omg.common.utils.MyUtils;

import java.util.List;

public class OnlineIncomeAdapter extends RecyclerAdapter<ProvinceReturnsList> {
    private OnItemListener onItemListener;
    public OnlineIncomeAdapter(Context context, List<ProvinceReturnsList> mList) {
        super(context, mList, R.layout.item_online_income);
    }

    public void setData(List<ProvinceReturnsList> list){
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final ProvinceReturnsList info) {

        // These view ids receive the item's name and its overall income total, not offline
        // figures.
        holder.setText(R.id.tv_offlineIncome , info.getName());
        holder.setText(R.id.tv_offlineIncome_value , MyUtils.getBigDecimalVal(info.getIncomeTotal()));
        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at tap time, so one set after binding still receives
                // taps; without one, the tap is ignored.
                if(onItemListener != null){
                    onItemListener.onItemClick(v , info);
                }
            }
        });
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public interface OnItemListener{
        void onItemClick(View v,ProvinceReturnsList info);
    }
}
