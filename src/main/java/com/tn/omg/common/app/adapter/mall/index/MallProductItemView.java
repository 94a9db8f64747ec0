/*
 * Binds one HomePageProducts entry into a product card: a square image, the name with an optional
 * title tag, sale and struck-through market prices, an exchange-point row and a reward-rate label.
 * Image size and every visibility choice are worked out again on each bind from the product fields
 * and the current user from AppContext. A click on the root posts a StartFragmentEvent on the
 * default EventBus that opens ProductDetailsMainFragment for the product id.
 */
package com.tn.omg.common.app.adapter.mall.index;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.mall.ProductDetailsMainFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.mall.HomePageProducts;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.TagTextView;
import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MallProductItemView extends MultiItemView<HomePageProducts> {

    private Context context;

    public MallProductItemView(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public int getLayoutId() {
        return R.layout.item_guess_like_mall;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,
                                 @NonNull final HomePageProducts recommendGoods, int position) {
        ImageView goodsImage = holder.getView(R.id.goodsImage);
        // The side is (screen width - 24) / 2, e.g. (1080 - 24) / 2 = 528 for a screen width of
        // 1080, and width and height are equal, so the image is square.
        goodsImage.getLayoutParams().width = (DisplayUtils.getScreenWidth() - 24) / 2;
        goodsImage.getLayoutParams().height = (DisplayUtils.getScreenWidth() - 24) / 2;

        // Both max bounds use the width, matching the square LayoutParams above.
        goodsImage.setMaxWidth(goodsImage.getLayoutParams().width);
        goodsImage.setMaxHeight(goodsImage.getLayoutParams().width);

        //非完整地址时补上前缀
        String imgUrl = null;
        if (!TextUtils.isEmpty(recommendGoods.getImageUrl())) {
            // Any URL containing "http" anywhere, https included, is used as is; "img/a.jpg"
            // becomes Urls.HEAD_URL_UFULL + "img/a.jpg". A null or empty URL leaves imgUrl null.
            if (recommendGoods.getImageUrl().contains("http")) {
                imgUrl = recommendGoods.getImageUrl();
            } else {
                imgUrl = Urls.HEAD_URL_UFULL + recommendGoods.getImageUrl();
            }
        }

        TagTextView tagTextView = holder.getView(R.id.goodsName);
        // The name is set plainly first and then set again through the TagTextView below, with the
        // title tag as its single tag when one is present.
        holder.setText(R.id.goodsName, recommendGoods.getProductName());
        if (!TextUtils.isEmpty(recommendGoods.getTitleTag())) {
            List<String> tags = new ArrayList<>();
            tags.add(recommendGoods.getTitleTag());
            tagTextView.setContentAndTag(recommendGoods.getProductName(), tags);
        } else {
            tagTextView.setText(recommendGoods.getProductName());
        }

        Glide.with(context).load(imgUrl).placeholder(R.drawable.bg_snatch_record)
                .error(R.drawable.bg_snatch_record).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(goodsImage);
        holder.setText(R.id.goodsPrice, "¥" + MyUtils.getBigDecimalVal(recommendGoods.getSalePrice()));

        LinearLayout ll_UFull_parent = holder.getView(R.id.ll_uf_coin_parent);
        // Only a value of exactly 1 shows the exchange-point row; every other value hides it.
        if (recommendGoods.getUseExchangePoint() == 1) {
            ll_UFull_parent.setVisibility(View.VISIBLE);
        } else {
            ll_UFull_parent.setVisibility(View.GONE);
        }
        TextView original_price = holder.getView(R.id.original_price);

        // OR-ing in the flag keeps the paint's other flags, and repeating it on each bind changes
        // nothing further.
        original_price.getPaint().setFlags(original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // A null, zero or negative market price makes the label INVISIBLE, so it keeps its space
        // in the card.
        if (recommendGoods.getMarketPrice() != null &&
                recommendGoods.getMarketPrice().doubleValue() > 0) {
            original_price.setVisibility(View.VISIBLE);
            original_price.setText("¥" + MyUtils.getBigDecimalVal(recommendGoods.getMarketPrice()));
        } else {
            original_price.setVisibility(View.INVISIBLE);
        }
        TextView tv_highestRewardRate = holder.getView(R.id.tv_highestRewardRate);
        // Member level 0 gets the no-reward text and no background; a null user falls to the else
        // branch and gets the reward rate.
        if (AppContext.getUser_2() != null && AppContext.getUser_2().getMemberLevel() == 0) {
            tv_highestRewardRate.setText("非会员无折返");
            tv_highestRewardRate.setBackground(null);
        } else {
            tv_highestRewardRate.setText("折返至" + MyUtils.getBigDecimalVal(recommendGoods.getTnRewardRate()) + "%");
            tv_highestRewardRate.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_black));
        }
        // The text and background are chosen above, but the label is then set GONE on every bind.
        tv_highestRewardRate.setVisibility(View.GONE);
        holder.setOnClickListener(R.id.root, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // recommendGoods is final, so the click uses the product bound here; only its id
                // goes into the Bundle, under the key productId.
                Bundle bundle = new Bundle();
                bundle.putInt("productId", recommendGoods.getId());
                EventBus.getDefault().post(new StartFragmentEvent(ProductDetailsMainFragment.newInstance(bundle)));
            }

        });
    }
}
