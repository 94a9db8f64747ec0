/*
 * Item view for a multi-type list that renders a RecommendGoodsBody as a horizontally scrolling
 * row of recommended goods, inside the shared horizontal RecyclerView layout.
 */
package com.tn.omg.common.app.adapter.index.multi;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.index.RecommendGoodsAdapter;
import com.tn.omg.common.model.index.RecommendGoodsBody;
import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

public class MultiItemRecommendGoodsBodyAdapter extends MultiItemView<RecommendGoodsBody> {

    private Context context;
    public MultiItemRecommendGoodsBodyAdapter(Context context) {
        this.context=context;
    }

    @Override
    @NonNull
    public int getLayoutId() {
        return R.layout.item_horizontal_recyclerview;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull RecommendGoodsBody recommendGoodsBody, int i) {
        // Each bind makes a new horizontal layout manager and a new RecommendGoodsAdapter over
        // getRecommendGoods(). These replace any layout manager and adapter left on a recycled
        // holder, so a reused row shows only the current body's goods.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView recyclerView = viewHolder.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
        RecommendGoodsAdapter mAdapter = new RecommendGoodsAdapter(context, recommendGoodsBody.getRecommendGoods());
        recyclerView.setAdapter(mAdapter);
    }


}
