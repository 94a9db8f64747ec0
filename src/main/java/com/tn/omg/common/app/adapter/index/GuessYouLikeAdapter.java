/*
 * Binds recommended goods into a recycler list that can carry a footer view. Each cell shows a
 * square product image, the name, price, sold count and the highest member reward rate. A tap
 * posts an event that opens a web view fragment on the product's detail page.
 */
package com.tn.omg.common.app.adapter.index;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerFootViewAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.order.ShopWebViewFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.model.index.RecommendGoods;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.utils.DisplayUtils;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 推荐商品列表-- 猜你喜欢
 */
public class GuessYouLikeAdapter extends RecyclerFootViewAdapter<RecommendGoods> {

    public GuessYouLikeAdapter(Context context, List<RecommendGoods> mList) {
        super(context, mList, R.layout.item_guess_you_like);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, RecommendGoods recommendGoods) {

        ImageView goodImage = (ImageView) holder.$(R.id.goodsImage);

        // The image is a square of (screen width - 24) / 2 pixels, with 24 in raw pixels rather
        // than dp; on a 1080-pixel screen that is 528 by 528.
        goodImage.getLayoutParams().width = (DisplayUtils.getScreenWidth() - 24) / 2;
        goodImage.getLayoutParams().height = (DisplayUtils.getScreenWidth() - 24) / 2;
        goodImage.setPadding(0, 0, DisplayUtils.dp2px(4), 0);

        goodImage.setMaxWidth(goodImage.getLayoutParams().width);
        goodImage.setMaxHeight(goodImage.getLayoutParams().width);
        String img;
        // A thumbnail path containing http is used as a full URL, and any other path is treated as
        // relative and prefixed with Urls.HEAD_URL_UFULL.
        if (recommendGoods.getThumbnailUrl310().contains("http")) {
            img = recommendGoods.getThumbnailUrl310();
        } else {
            img = Urls.HEAD_URL_UFULL + recommendGoods.getThumbnailUrl310();
        }
        Glide.with(mContext)
                .load(img)
                .error(R.drawable.bg_snatch_record)
                .into(goodImage);

        holder.setText(R.id.goodsName, recommendGoods.getProductName());
        holder.setText(R.id.goodsPrice, "¥" + recommendGoods.getSalePrice());
        if (recommendGoods.getSaleCounts() > 0) {
            holder.setText(R.id.sellCount, "已售" + recommendGoods.getSaleCounts() + "件");
        } else {
            holder.setText(R.id.sellCount, " ");
        }
        BigDecimal highestRewardRate = recommendGoods.getHighestRewardRate();
        // Whole rates drop their decimals. 12.00 compares equal to 12 because compareTo ignores
        // scale, so it prints as 12, while 12.5 truncates to 12, compares unequal and prints as
        // 12.5.
        String highestRewardRate_format = highestRewardRate.compareTo(new BigDecimal(highestRewardRate.intValue())) == 0 ? highestRewardRate.intValue() + "" : highestRewardRate + "";
        holder.setText(R.id.tv_highestRewardRate, "会员折返至" + highestRewardRate_format + "%");

        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                WebPageType webPageType = new WebPageType();
                // Unlike the image path, the detail URL is always built on Urls.HEAD_URL_UFULL
                // from the product id.
                webPageType.setUrl(Urls.HEAD_URL_UFULL + "WapShop/ProductDetails?productId=" + recommendGoods.getProductId());
                bundle.putSerializable("webPageType", webPageType);
                EventBus.getDefault().post(new StartFragmentEvent(ShopWebViewFragment.newInstance(bundle)));
            }
        });

    }
}
