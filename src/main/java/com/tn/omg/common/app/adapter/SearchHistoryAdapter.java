/*
 * Binds each SearchHistory entry's text into an item_search_history row and reports taps on the
 * row's fl_item view, by list position, to the one listener set through setOnItemClickListener.
 */
package com.tn.omg.common.app.adapter;

import android.content.Context;
import android.view.View;

import com.tn.omg.common.R;
import com.tn.omg.common.model.SearchHistory;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerAdapter<SearchHistory> {
    private OnItemClickListener onItemClickListener;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    public SearchHistoryAdapter(Context mContext, List<SearchHistory> mList) {
        super(mContext, mList, R.layout.item_search_history);
    }

    @Override
    public void onBind(final RecyclerHolder holder, final int position, final SearchHistory item) {
        holder.setText(R.id.textView, item.getText());


        holder.setOnClickListener(R.id.fl_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so it must be set before any row is
                // tapped; position is the value captured when this row was bound.
                onItemClickListener.onItemClick(position);
            }
        });
    }
}
