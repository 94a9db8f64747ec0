/*
 * Binds per-district income rows, each with a header of district name and total income plus two
 * tappable areas for the offline and online income values. Both areas report taps to one optional
 * OnItemListener that the owner sets through setOnItemListener. setData swaps in a new list and
 * redraws it.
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

public class DistrictReturnsListAdapter extends RecyclerAdapter<ProvinceReturnsList> {
    private OnItemListener onItemListener;
    public DistrictReturnsListAdapter(Context context, List<ProvinceReturnsList> mList) {
        super(context, mList, R.layout.item_district_returns_list);
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes the caller makes
     * to it show up when rows rebind.
     */
    public void setData(List<ProvinceReturnsList> lists){
        this.mList = lists;
        notifyDataSetChanged();
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final ProvinceReturnsList data) {
        // Two spaces separate the name from the formatted total in the header.
        holder.setText(R.id.tv_district_returns , String.format("%s  %s" , data.getName() , MyUtils.getBigDecimalVal(data.getIncomeTotal())));

        holder.setText(R.id.tv_offlineIncome_value , MyUtils.getBigDecimalVal(data.getOfflineIncomeTotal()));
        holder.setText(R.id.tv_onlineIncome_value , MyUtils.getBigDecimalVal(data.getOnlineIncomeTotal()));

        holder.setOnClickListener(R.id.rl_offlineIncome, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemListener != null){
                    // Both areas send the same item, so the listener tells offline from online by
                    // the clicked view's id. With no listener set, taps do nothing.
                    onItemListener.onItemClick(v , data);
                }
            }
        });

        holder.setOnClickListener(R.id.rl_onlineIncome, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemListener != null){
                    onItemListener.onItemClick(v , data);
                }
            }
        });
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public interface OnItemListener{
        void onItemClick(View v,ProvinceReturnsList data);
    }
}
