/*
 * Lists a merchant's promotions in item_search_result_child rows, each showing the goods' current
 * price after a ¥ sign and the goods' name. Tapping a row posts a StartFragmentEvent for the goods
 * detail fragment with the promotion id and the merchant id held by this adapter.
 */
package com.tn.omg.common.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.promotion.PromotionGoodsDetailFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.promotion.Promotion;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchResultChildAdapter extends RecyclerAdapter<Promotion>{
    /**
     * Set by the parent adapter after construction; if it is never set it stays 0, and that value
     * is sent on click.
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
        holder.setText(R.id.tv_num,"¥"+promotion.getGoodsInfo().getCurrentPrice());
        holder.setText(R.id.tv_title,promotion.getGoodsInfo().getName());
        holder.setOnClickListener(R.id.ll_parent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putLong("promotionId",promotion.getId());
                bundle.putLong("merchantId",merchantId);
                EventBus.getDefault().post(new StartFragmentEvent(PromotionGoodsDetailFragment.newInstance(bundle)));
            }
        });
    }
}
