/*
 * Item view for a multi-type list that renders a SpecialMutilBody as a horizontal gallery of
 * specials. It passes along a merchant set by the caller.
 */
package com.tn.omg.common.app.adapter.index.multi;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.index.SpecialGalleryAdapter;
import com.tn.omg.common.model.index.SpecialMutilBody;
import com.tn.omg.common.model.promotion.Merchant;
import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

public class MultiItemSpecialGalleryBodyAdapter extends MultiItemView<SpecialMutilBody> {


    private Context context;
    private Merchant merchant;

    /**
     * The merchant is copied into the gallery adapter only when a row is bound. It has to be set
     * before binding to reach a row, and a later change reaches only rows bound after it.
     */
    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }

    public MultiItemSpecialGalleryBodyAdapter(Context context) {
        this.context=context;
    }

    @Override
    @NonNull
    public int getLayoutId() {
        return R.layout.item_horizontal_recyclerview;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull SpecialMutilBody specialMutilBody, int i) {
        // Each bind makes a new horizontal layout manager and a new SpecialGalleryAdapter over
        // getList(). These replace any layout manager and adapter left on a recycled holder, which
        // also re-places the "more" link on the new last card.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView recyclerView = viewHolder.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
        SpecialGalleryAdapter mAdapter = new SpecialGalleryAdapter(context, specialMutilBody.getList());
        mAdapter.setMerchant(merchant);
        recyclerView.setAdapter(mAdapter);
    }


}
