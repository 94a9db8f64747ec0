/*
 * Supplies Merchant rows to a RecyclerView through the RecyclerAdapter base class, which is given
 * the item_search_result layout to inflate for each entry; SearchResultFragment builds it over its
 * merchant list.
 */
package com.tn.omg.common.app.adapter.search;

import android.content.Context;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.promotion.Merchant;

import java.util.List;

public class SearchResultAdapter extends RecyclerAdapter<Merchant> {

    public SearchResultAdapter(Context mContext, List<Merchant> mList) {
        super(mContext, mList, R.layout.item_search_result);
    }

    @Override
    public void onBind(RecyclerHolder holder, int posInList, final Merchant item) {
    }
}
