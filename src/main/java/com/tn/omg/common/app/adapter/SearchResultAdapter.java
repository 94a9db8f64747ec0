/*
 * Fills each item_search_result row from a Merchant: name, Glide-loaded cover, road and distance,
 * a nested promotion list, a favorable-pay line and a menu entry. Clicks never switch screens
 * themselves; each posts a StartFragmentEvent on the default EventBus with a Bundle holding the
 * merchant id. The merchant's sys value chooses between alliance and regular fragments for the
 * shop and pay entries.
 */
package com.tn.omg.common.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.alliance.AllianceFavorablePayFragment;
import com.tn.omg.common.app.fragment.alliance.AllianceShopInfoFragment;
import com.tn.omg.common.app.fragment.dishes.DishesMainFragment;
import com.tn.omg.common.app.fragment.favorablepay.FavorablePayFragment;
import com.tn.omg.common.app.fragment.promotion.PromotionMerchantDetailFragment2;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.promotion.FavorablePay;
import com.tn.omg.common.model.promotion.Merchant;
import com.tn.omg.common.utils.MyUtils;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchResultAdapter extends RecyclerAdapter<Merchant> {

    public SearchResultAdapter(Context mContext, List<Merchant> mList) {
        super(mContext, mList, R.layout.item_search_result);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final Merchant merchant) {
        holder.setText(R.id.tv_merchant_name, merchant.getName());

        long time = System.currentTimeMillis();
        // The menu row is shown only when dishes are enabled and the current time lies strictly
        // between the sign start and end times; at exactly either bound it is hidden. Both sign
        // times must be non-null here.
        if (!merchant.isEnableDishes() || time >= merchant.getSignEndTime().getTime() ||
                time <= merchant.getSignStartTime().getTime()) {
            holder.setVisibility(R.id.rl_menu, View.GONE);
        } else {
            holder.setVisibility(R.id.rl_menu, View.VISIBLE);
        }


        ImageView imageView = (ImageView) holder.$(R.id.imageView);

        Glide.with(mContext).load(merchant.getCoverImg()).into(imageView);
        // Yields the road, the road plus a bar and formatted distance, the distance alone, or an
        // empty string. A null road with a null distance gives "", while road "A" with a distance
        // gives "A|" followed by MyUtils.getDisNum of that distance.
        holder.setText(R.id.tv_road, merchant.getRoad() == null ?
                merchant.getDistance() == null ? "" : MyUtils.getDisNum(merchant.getDistance().doubleValue())
                : merchant.getRoad() + (merchant.getDistance() == null ? "" : "|" + MyUtils.getDisNum(merchant.getDistance().doubleValue())));
        if (merchant.getPromotionActivities() != null && !merchant.getPromotionActivities().isEmpty()) {
            // A new child adapter and layout manager are made on every bind, so a recycled row
            // never keeps the previous merchant's promotions. The merchant id is passed so child
            // clicks can carry it.
            SearchResultChildAdapter adapter = new SearchResultChildAdapter(mContext, merchant.getPromotionActivities());
            adapter.setMerchantId(merchant.getId());
            RecyclerView recyclerView = (RecyclerView) holder.$(R.id.recyclerView_child);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            holder.setVisibility(R.id.view_child, View.VISIBLE);
            holder.setVisibility(R.id.recyclerView_child, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.view_child, View.GONE);
            holder.setVisibility(R.id.recyclerView_child, View.GONE);
        }

        final FavorablePay favorablePay = merchant.getFavorablePay();
        if (favorablePay!=null){
            holder.setVisibility(R.id.rl_pay, View.VISIBLE);
            StringBuffer sbf = new StringBuffer();
            if(!TextUtils.isEmpty(favorablePay.getTip())) {
                // A non-empty tip is trimmed and followed by five spaces to separate it from the
                // offer text appended after it.
                sbf.append(favorablePay.getTip().trim() + "     ");
            }
            if(favorablePay.isForFirst()) {
                sbf.append("首单");
            } else {
                sbf.append("");
            }
            if(favorablePay.getType()==0) {
                if(favorablePay.getDiscount() != 100 && favorablePay.getDiscount() != 0) {
                    // The discount is read as a percentage and shown on a ten-point scale: 85
                    // gives 85 / 100.0 * 10.0 = 8.5, rounded to scale 2 as 8.50. Values of 100 and
                    // 0 add no discount text.
                    sbf.append("立享" + new BigDecimal(favorablePay.getDiscount() / 100.0 * 10.0).setScale(2, BigDecimal.ROUND_HALF_DOWN) + "折");
                    holder.setText(R.id.tv_payContent, sbf.toString());
                }
            } else if(favorablePay.getType()==1) {
                // compareTo returning 1 means the threshold is above zero; a null or zero
                // threshold adds no reduction text.
                if(favorablePay.getFullReductionPrice()!=null&&favorablePay.getFullReductionPrice().compareTo(new BigDecimal(0))==1) {
                    sbf.append("每满" + MyUtils.getBigDecimalVal(favorablePay.getFullReductionPrice()) + "减" + MyUtils.getBigDecimalVal(favorablePay.getFullReductionAmount()));
                    holder.setText(R.id.tv_payContent, sbf.toString());
                }
            }
            // Set again whatever the type, so a tip or first-order prefix still shows when neither
            // offer branch appended anything.
            holder.setText(R.id.tv_payContent, sbf.toString());
            holder.setOnClickListener(R.id.rl_pay, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pay taps for merchants whose sys is "merchant_alliance" go to the alliance
                    // pay screen; all others go to the regular one.
                    if (merchant.getSys().equals("merchant_alliance")) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("merchantId", merchant.getId());
                        EventBus.getDefault().post(new StartFragmentEvent(AllianceFavorablePayFragment.newInstance(bundle)));
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putLong("merchantId", merchant.getId());
                        EventBus.getDefault().post(new StartFragmentEvent(FavorablePayFragment.newInstance(bundle)));
                    }
                }
            });
        }else{
            holder.setVisibility(R.id.rl_pay, View.GONE);
        }

        holder.setOnClickListener(R.id.ll_merchant, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (merchant.getSys().equals("merchant_alliance")) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("merchantId", merchant.getId());
                    EventBus.getDefault().post(new StartFragmentEvent(AllianceShopInfoFragment.newInstance(bundle)));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putLong("merchantId", merchant.getId());
                    EventBus.getDefault().post(new StartFragmentEvent(PromotionMerchantDetailFragment2.newInstance(bundle)));
                }
            }
        });

        // The listener is attached even when rl_menu was hidden above; the menu screen needs only
        // the merchant id.
        holder.setOnClickListener(R.id.rl_menu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("merchantId", merchant.getId());
                EventBus.getDefault().post(new StartFragmentEvent(DishesMainFragment.newInstance(bundle)));
            }
        });



    }
}
