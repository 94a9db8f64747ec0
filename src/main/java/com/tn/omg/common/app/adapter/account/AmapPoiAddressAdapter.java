/*
 * Binds each point-of-interest entry into an item_poi_address row with its name and address, and
 * passes a tap on the row root to a listener as the position captured at bind time. A listener
 * must be set through setOnItemClickListener before any row is tapped, because the click handler
 * calls it without a null check.
 */
package com.tn.omg.common.app.adapter.account;

import android.content.Context;
import android.view.View;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.amap.PoiEntity;

import java.util.List;

public class AmapPoiAddressAdapter extends RecyclerAdapter<PoiEntity> {

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public AmapPoiAddressAdapter(Context context, List<PoiEntity> data) {
        super(context, data, R.layout.item_poi_address);
    }

    @Override
    public void onBind(RecyclerHolder holder, final int position, PoiEntity item) {
        holder.setText(R.id.tv_name, item.getName());
        // District and address are joined with no separator, so a district "A" and an address "B"
        // show as "AB".
        holder.setText(R.id.tv_address, item.getDistrict() + item.getAddress());
        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
