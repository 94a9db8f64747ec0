/*
 * Item view for a multi-type list that renders a RecommendMerchentBody as a horizontally scrolling
 * row of merchant cards, inside the shared horizontal RecyclerView layout.
 */
package com.tn.omg.common.app.adapter.index.multi;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.index.RecommendMerchantAdapter;
import com.tn.omg.common.model.index.RecommendMerchentBody;
import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

public class MultiItemRecommendMerchantBodyAdapter extends MultiItemView<RecommendMerchentBody> {

    private Context mContext;
    public MultiItemRecommendMerchantBodyAdapter(Context context) {
        this.mContext=context;
    }

    @Override
    @NonNull
    public int getLayoutId() {
        return R.layout.item_horizontal_recyclerview;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull RecommendMerchentBody recommendMerchantBody, int i) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView recyclerView = viewHolder.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A new RecommendMerchantAdapter is built on every bind, and its constructor reads the
        // city and the location from preferences. A changed location therefore shows up in
        // distances the next time this row is bound. It also replaces any adapter left on a
        // recycled holder.
        RecommendMerchantAdapter mAdapter = new RecommendMerchantAdapter(mContext, recommendMerchantBody.getRecommendMerchent());
        recyclerView.setAdapter(mAdapter);
    }


}
