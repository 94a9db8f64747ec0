/*
 * Renders mixed search results whose kind comes from SearchResultBody.getType: 2 is a merchant, 5
 * is a mall product, and any other value hides the row's root view. For the two known kinds, the
 * JSON in getBizContent is parsed with JsonUtil into Merchant or MallProductInfo on every bind.
 * The title, subtitle and price are filled from that object, and the tag button is styled per
 * kind. A tap posts a StartFragmentEvent for the matching detail fragment.
 */
package com.tn.omg.common.app.adapter.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.alliance.AllianceShopInfoFragment;
import com.tn.omg.common.app.fragment.mall.ProductDetailsMainFragment;
import com.tn.omg.common.app.fragment.promotion.PromotionMerchantDetailFragment2;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.mall.MallProductInfo;
import com.tn.omg.common.model.promotion.Merchant;
import com.tn.omg.common.model.search.SearchResultBody;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.MyUtils;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索结果
 */
public class SearchResultMainAdapter extends RecyclerAdapter<SearchResultBody> {

    public SearchResultMainAdapter(Context mContext, List<SearchResultBody> mList) {
        super(mContext, mList, R.layout.item_search_result);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final SearchResultBody body) {
        ImageView imageView = holder.$(R.id.imageView);
        Glide.with(mContext).load(body.getImgUrl()).into(imageView);
        final Button typeBtn = holder.$(R.id.typeView);
        // An empty title tag hides the tag button; otherwise the button shows the tag text, with
        // its colours set below by result kind.
        if (TextUtils.isEmpty(body.getTitleTag())) {
            typeBtn.setVisibility(View.GONE);
        } else {
            typeBtn.setVisibility(View.VISIBLE);
            typeBtn.setText(body.getTitleTag());
        }
        if (body.getType() == 2) {//商家
            // Root visibility is set in every branch because a recycled row may have been hidden
            // by an earlier unknown-type result.
            holder.setVisibility(R.id.root, View.VISIBLE);
            typeBtn.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_btn_gold));
            typeBtn.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            final Merchant merchant = JsonUtil.toObject(body.getBizContent(), Merchant.class);
            holder.setText(R.id.tv_title, merchant.getName());
            holder.setText(R.id.tv_subTitle, merchant.getBriefIntroduction());
            // compareTo(...) == 1 means strictly above zero, so a null or zero per-person spend
            // leaves the price blank. A spend of 58 shows as "人均/¥" followed by the
            // MyUtils-formatted 58.
            if (merchant.getPerPersonConsumption() != null && merchant.getPerPersonConsumption().compareTo(BigDecimal.ZERO) == 1) {
                holder.setText(R.id.tv_price, "人均/¥" + MyUtils.getBigDecimalVal(merchant.getPerPersonConsumption()));
            } else {
                holder.setText(R.id.tv_price, "");
            }
            holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Merchants whose sys is "merchant_alliance" open AllianceShopInfoFragment,
                    // and every other value opens PromotionMerchantDetailFragment2; both pass
                    // merchantId as a long.
                    if (merchant.getSys().equals("merchant_alliance")) {
                        final Bundle b = new Bundle();
                        b.putLong("merchantId", merchant.getId());
                        EventBus.getDefault().post(new StartFragmentEvent(AllianceShopInfoFragment.newInstance(b)));
                    } else {
                        final Bundle b = new Bundle();
                        b.putLong("merchantId", merchant.getId());
                        EventBus.getDefault().post(new StartFragmentEvent(PromotionMerchantDetailFragment2.newInstance(b)));
                    }
                }
            });
        } else if (body.getType() == 5) {//商城
            holder.setVisibility(R.id.root, View.VISIBLE);
            typeBtn.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_btn_black));
            typeBtn.setTextColor(ContextCompat.getColor(mContext, R.color.member_gold_2));
            final MallProductInfo productInfo = JsonUtil.toObject(body.getBizContent(), MallProductInfo.class);
            holder.setText(R.id.tv_title, productInfo.getProductName());
            holder.setText(R.id.tv_subTitle, productInfo.getShortDescription());
            holder.setText(R.id.tv_price, "¥" + MyUtils.getBigDecimalVal(productInfo.getSalePrice()));
            holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Bundle productBundle = new Bundle();
                    // Products pass "productId" as an int, unlike the long ids used for merchants.
                    productBundle.putInt("productId", productInfo.getId());
                    EventBus.getDefault().post(new StartFragmentEvent(ProductDetailsMainFragment.newInstance(productBundle)));
                }
            });
        } else {
            // Unknown result types keep their row but hide its root, so nothing is shown and no
            // click listener is set for them.
            holder.setVisibility(R.id.root, View.GONE);
        }
    }
}
