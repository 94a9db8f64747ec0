/*
 * Shows a plain list of strings, one per row, and reports taps on a row's root view by position to
 * an optional OnClickListener. setData replaces the list reference and redraws all rows.
 */
package com.tn.omg.common.app.adapter.mall;

import android.content.Context;
import android.view.View;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;

import java.util.List;

public class DeliveryStorageAdapter extends RecyclerAdapter<String> {

    private OnClickListener mOnClickListener;
    public DeliveryStorageAdapter(Context context, List<String> mList) {
        super(context, mList, R.layout.item_delivery_storage);
    }

    public void setData(List<String> list){
        this.mList = list;
        notifyDataSetChanged();
    }


    @Override
    public void onBind(RecyclerHolder holder, int position, String s) {
        holder.setText(R.id.tv_storage_value, s);
        // Taps do nothing while no listener is set. The reported position is the one the row was
        // last bound with.
        holder.setOnClickListener(R.id.root_delivery,new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnClickListener != null){
                    mOnClickListener.onClickListener(position);
                }
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener){
        this.mOnClickListener = onClickListener;
    }

    public interface OnClickListener{
        void onClickListener(int position);
    }
}
