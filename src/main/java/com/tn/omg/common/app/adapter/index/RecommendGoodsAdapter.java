/*
 * Shows recommended goods as fixed-size cards with a thumbnail and a price. Tapping a card opens
 * the product detail page in ShopWebViewFragment through a StartFragmentEvent.
 */
package com.tn.omg.common.app.adapter.index;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.order.ShopWebViewFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.model.index.RecommendGoods;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.utils.DisplayUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecommendGoodsAdapter extends RecyclerAdapter<RecommendGoods> {

    public RecommendGoodsAdapter(Context context, List<RecommendGoods> mList) {
        super(context, mList, R.layout.item_recommend_goods);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final RecommendGoods recommendGoods) {

        ImageView goodsImage = (ImageView) holder.$(R.id.goodsImage);
        // Root size is set on every bind: 180dp high and a third of the screen wide, so three
        // cards fit across. For example, 1080 px gives 360 px.
        holder.$(R.id.root).getLayoutParams().height = DisplayUtils.dp2px(180);
        holder.$(R.id.root).getLayoutParams().width = DisplayUtils.getScreenWidth()/3;

        String imgUrl = "";
        // A thumbnail containing "http" is used as-is. Otherwise HEAD_URL_UFULL is prefixed to
        // make it a full URL.
        if (recommendGoods.getThumbnailUrl310().contains("http")) {
            imgUrl = recommendGoods.getThumbnailUrl310();
        } else {
            imgUrl = Urls.HEAD_URL_UFULL + recommendGoods.getThumbnailUrl310();
        }

        Glide.with(mContext).load(imgUrl).into(goodsImage);
        // The sale price is appended to the yuan sign exactly as the model returns it, with no
        // formatting.
        holder.setText(R.id.goodsPrice, "¥" + recommendGoods.getSalePrice());

        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                WebPageType webPageType = new WebPageType();
                // The product is identified by the productId query parameter on the detail page
                // URL.
                webPageType.setUrl(Urls.HEAD_URL_UFULL + "wapshop/ProductDetails?productId=" + recommendGoods.getProductId());
                bundle.putSerializable("webPageType", webPageType);
                EventBus.getDefault().post(new StartFragmentEvent(ShopWebViewFragment.newInstance(bundle)));
            }
        });




    }
}
