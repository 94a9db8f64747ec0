/*
 * Shows each SearchHot keyword in an item_search_hot row and forwards taps on that keyword's text
 * view, as the bound position, to a listener that may be absent.
 */
package com.tn.omg.common.app.adapter;

import android.content.Context;
import android.view.View;

import com.tn.omg.common.R;
import com.tn.omg.common.model.SearchHot;

import java.util.List;

public class SearchHotAdapter extends RecyclerAdapter<SearchHot> {
    private OnItemClickListener listener;

    public SearchHotAdapter(Context context, List<SearchHot> list) {
        super(context, list, R.layout.item_search_hot);
    }

    @Override
    public void onBind(RecyclerHolder holder, final int position, SearchHot t) {
        holder.setText(R.id.tv_name, t.getKeyword());
        holder.setOnClickListener(R.id.tv_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set through setListener, a tap does nothing.
                if (listener != null) listener.onItemClick(position);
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
