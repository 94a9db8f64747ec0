/*
 * Lists past search entries by their text and reports a tap on the fl_item view to an
 * OnItemClickListener as the row position, leaving the lookup of the entry to the caller.
 */
package com.tn.omg.common.app.adapter.search;

import android.content.Context;
import android.view.View;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.search.SearchHistory;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerAdapter<SearchHistory> {

    private OnItemClickListener onItemClickListener;

    public SearchHistoryAdapter(Context mContext, List<SearchHistory> mList) {
        super(mContext, mList, R.layout.item_search_history);
    }

    @Override
    public void onBind(RecyclerHolder holder, final int position, final SearchHistory searchHistory) {
        holder.setText(R.id.textView, searchHistory.getText());
        // The position passed on is the one captured at bind time, and the listener must already
        // be set through setOnItemClickListener when a row is tapped.
        holder.setOnClickListener(R.id.fl_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
