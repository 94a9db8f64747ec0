/*
 * Shows search suggestions as rows in the search-history row layout, each displaying its keyword.
 * A tap on a row is passed on by position to an optional listener. RecyclerAdapter supplies the
 * list and calls onBind for each row.
 */
package com.tn.omg.common.app.adapter.search;

import android.content.Context;
import android.view.View;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.search.SearchIndex;

import java.util.List;

/**
 * 搜索联想词
 */
public class SearchIndexAdapter extends RecyclerAdapter<SearchIndex> {

    /**
     * Stays null until setOnItemClickListener is called, and taps do nothing while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public SearchIndexAdapter(Context mContext, List<SearchIndex> mList) {
        super(mContext, mList, R.layout.item_search_history);
    }

    @Override
    public void onBind(RecyclerHolder holder, final int position, SearchIndex searchIndex) {
        holder.setText(R.id.textView, searchIndex.getKeyword());
        // The click handler keeps the position given at bind time, but it reads the listener field
        // only when clicked, so a listener set after binding still receives taps.
        holder.setOnClickListener(R.id.fl_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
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
