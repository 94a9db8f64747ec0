/*
 * Shows each City name in a list and reports the tapped position to the OnItemClickListener passed
 * to setListener.
 */
package com.tn.omg.common.app.adapter;

import android.content.Context;
import android.view.View;

import com.tn.omg.common.R;
import com.tn.omg.common.model.City;

import java.util.List;

public class CityAdapter extends RecyclerAdapter<City> {
    private OnItemClickListener listener;

    public CityAdapter(Context context, List<City> mList) {
        super(context, mList, R.layout.item_city);
    }

    @Override
    public void onBind(RecyclerHolder holder, final int position, City t) {
        holder.setText(R.id.tv_name, t.getName());

        // Only the name view is clickable. The position is the one captured when the row was
        // bound, and taps are ignored while no listener is set.
        holder.setOnClickListener(R.id.tv_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onItemClick(position);
                }
            }
        });
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
