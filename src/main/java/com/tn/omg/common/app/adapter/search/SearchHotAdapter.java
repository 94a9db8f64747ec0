/*
 * Shows hot search keywords and forwards a tap on a keyword to an optional OnItemClickListener as
 * the row position.
 */
package com.tn.omg.common.app.adapter.search;

import android.content.Context;
import android.view.View;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.search.SearchHot;

import java.util.List;

/**
 * 热门搜索
 */
public class SearchHotAdapter extends RecyclerAdapter<SearchHot> {

    private OnItemClickListener listener;

    public SearchHotAdapter(Context context, List<SearchHot> mList) {
        super(context, mList, R.layout.item_search_hot);
    }

    @Override
    public void onBind(RecyclerHolder holder, final int position, SearchHot t) {
        holder.setText(R.id.tv_name,t.getKeyword());
        holder.setOnClickListener(R.id.tv_name, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set through setListener, taps are ignored.
                if (listener!=null){
                    listener.onItemClick(position);
                }
            }
        });
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the position bound for the tapped keyword; the caller maps it back to its own
     * SearchHot list.
     */
    public interface OnItemClickListener{
        public void onItemClick(int position);
    }
}
