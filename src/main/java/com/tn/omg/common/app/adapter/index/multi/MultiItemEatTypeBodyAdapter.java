/*
 * Item view for a multi-type list that renders a TypeModelBody as a horizontally scrolling row of
 * its models, inside the shared horizontal RecyclerView layout.
 */
package com.tn.omg.common.app.adapter.index.multi;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.promotion.TypeModelAdapter;
import com.tn.omg.common.model.index.TypeModelBody;
import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

public class MultiItemEatTypeBodyAdapter extends MultiItemView<TypeModelBody> {

    private Context context;
    public MultiItemEatTypeBodyAdapter(Context context) {
        this.context=context;
    }

    @Override
    @NonNull
    public int getLayoutId() {
        return R.layout.item_horizontal_recyclerview;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull TypeModelBody typeModelBody, int i) {
        // Each bind makes a new horizontal layout manager and a new TypeModelAdapter over
        // getModels(). These replace any layout manager and adapter left on a recycled holder, so
        // a reused row never shows the previous body's models.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView recyclerView = viewHolder.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
        TypeModelAdapter mAdapter = new TypeModelAdapter(context, typeModelBody.getModels());
        recyclerView.setAdapter(mAdapter);
    }


}
