/*
 * Lists a merchant's promotions under a search result with price and name. A tap opens
 * PromotionGoodsDetailFragment through a posted StartFragmentEvent carrying the promotion id and
 * merchant id.
 */
package com.tn.omg.common.app.adapter.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.promotion.PromotionGoodsDetailFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.promotion.Promotion;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索结果孩子
 */
public class SearchResultChildAdapter extends RecyclerAdapter<Promotion> {

    /**
     * One merchant id, shared by all rows and sent with every tap; it stays 0 until setMerchantId
     * is called.
     */
    private long merchantId;

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public SearchResultChildAdapter(Context mContext, List<Promotion> mList) {
        super(mContext, mList, R.layout.item_search_result_child);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final Promotion promotion) {
        // The current price is joined to "¥" as returned, without the MyUtils formatting used by
        // the other adapters.
        holder.setText(R.id.tv_num, "¥" + promotion.getGoodsInfo().getCurrentPrice());
        holder.setText(R.id.tv_title, promotion.getGoodsInfo().getName());
        holder.setOnClickListener(R.id.ll_parent, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                b.putLong("promotionId",promotion.getId());
                b.putLong("merchantId", merchantId);
                EventBus.getDefault().post(new StartFragmentEvent(PromotionGoodsDetailFragment.newInstance(b)));
            }
        });
    }
}
