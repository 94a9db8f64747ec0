/*
 * Binds recommended promotions to RecyclerView rows with the road, the formatted distance and the
 * image. Tapping a row posts a StartFragmentEvent that opens PromotionGoodsDetailFragment, passing
 * the promotion and merchant ids in a Bundle.
 */
package com.tn.omg.common.app.adapter.grab;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.promotion.PromotionGoodsDetailFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.grab.Promotion;
import com.tn.omg.common.utils.BitmapUtils;
import com.tn.omg.common.utils.MyUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *  推荐 未中奖列表
 */
public class NoWinningSpaAdapter extends RecyclerAdapter<Promotion> {


    public NoWinningSpaAdapter(Context context, List<Promotion> list) {
        super(context, list, R.layout.item_recomment_nowinning);
    }


    @Override
    public void onBind(RecyclerHolder holder, int position, final Promotion promotion) {
        holder.setText(R.id.tv_road, promotion.getRoad());
        // The distance is formatted by MyUtils.getDisNum, the same helper the merchant list uses
        // after its prefix.
        holder.setText(R.id.tv_merchant_distance, MyUtils.getDisNum(promotion.getDistance()));
        ImageView imageView = holder.$(R.id.imageView);
        // The image is loaded into the recycled ImageView by BitmapUtils from the promotion's
        // image address.
        BitmapUtils.downloadImage(imageView, promotion.getImg());
        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The detail fragment gets both ids under the keys "promotionId" and "merchantId".
                bundle.putLong("promotionId", promotion.getId());
                bundle.putLong("merchantId", promotion.getMerchantId());
                EventBus.getDefault().post(new StartFragmentEvent(PromotionGoodsDetailFragment.newInstance(bundle)));
            }
        });
    }
}
