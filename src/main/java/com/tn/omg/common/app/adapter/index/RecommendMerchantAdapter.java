/*
 * Binds merchant cards in a recommendation list: the cover image, the name, an optional per-person
 * spend, the road with an optional distance, a five-slot star row, and a tap that opens the
 * merchant detail page. The usage city and the located city are read from shared preferences once,
 * when the adapter is built. On every bind they decide whether the distance is shown. Taps do not
 * navigate directly; they post a StartFragmentEvent on the default EventBus, and a subscriber
 * opens the fragment.
 */
package com.tn.omg.common.app.adapter.index;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.adapter.comment.CommentWhiteStarAdapter;
import com.tn.omg.common.app.fragment.promotion.PromotionMerchantDetailFragment2;
import com.tn.omg.common.constants.Constants;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.MyLocation;
import com.tn.omg.common.model.promotion.Merchant;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.SPUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecommendMerchantAdapter extends RecyclerAdapter<Merchant>{
    /**
     * Read in the field initializer, which runs before the constructor body, so the constructor
     * can test it for null and fall back to the cache key.
     */
    private City city = SPUtil.getObjFromShare("city", City.class);//使用的城市
    private MyLocation myLocation;//当前定位城市
    public RecommendMerchantAdapter(Context context, List<Merchant> mList) {
        super(context, mList, R.layout.item_recommend_merchant);
        // If nothing is stored under "city", the city cached under
        // Constants.IntentExtra.CITY_CACHE is tried; both may be null, and then no distance is
        // shown.
        if(city==null){
            city = SPUtil.getObjFromShare(Constants.IntentExtra.CITY_CACHE, City.class);
        }
        myLocation = SPUtil.getObjFromShare("location", MyLocation.class);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final Merchant t) {
        ImageView imageView = (ImageView) holder.$(R.id.imageView);
        Glide.with(mContext).load(t.getCoverImg()).into(imageView);
        holder.setText(R.id.tv_name,t.getName());

        // Only a positive spend is shown, and intValue truncates it, so 35.8 becomes "¥35/人均"; a
        // null or zero spend hides the view.
        if(t.getPerPersonConsumption()!=null&&t.getPerPersonConsumption().doubleValue()>0){
            holder.setText(R.id.tv_consumePerson,"¥"+t.getPerPersonConsumption().intValue()+"/人均");
            holder.setVisibility(R.id.tv_consumePerson,View.VISIBLE);
        }else{
            holder.setVisibility(R.id.tv_consumePerson,View.GONE);
        }
        // Distance is appended only when the chosen city's name equals the located city's name and
        // the merchant has a distance; a road R and distance d give "R • " plus
        // MyUtils.getDisNum(d), and a null road gives just the distance.
        if(myLocation!=null&&city!=null&&city.getName()!=null&&city.getName().equals(myLocation.getCityName())&&t.getDistance()!=null){//如果当前城市等于定位城市，显示距离
            holder.setText(R.id.tv_road,(t.getRoad()==null?"":t.getRoad()+" • ")+ MyUtils.getDisNum(t.getDistance().doubleValue()));
        }else {
            holder.setText(R.id.tv_road,t.getRoad()==null?"":t.getRoad());
        }

        // compareTo returning 1 means the score is above zero; a missing or zero score clears the
        // star adapter so a recycled row shows no stars. The list gets one 1 per whole point, then
        // one code for the fraction (2 below .5, 4 at exactly .5, 3 above), then 0s up to five
        // entries: 3.5 gives [1,1,1,4,0], 3.2 gives [1,1,1,2,0], and 5 gives [1,1,1,1,1].
        if(t.getAverageScore()!=null&&t.getAverageScore().compareTo(new BigDecimal(0))==1){//评分大于0
            List<Integer> list = new ArrayList<>();
            for (int j = 0; j < t.getAverageScore().intValue(); j++) {
                list.add(j, 1);
            }
            if (t.getAverageScore().doubleValue()%1> 0) {
                if (t.getAverageScore().doubleValue()%1 < 0.5) {
                    list.add(2);
                }else if(t.getAverageScore().doubleValue()%1 == 0.5){
                    list.add(4);
                }else{
                    list.add(3);
                }
            }

            // A score above 5 leaves more than five entries and adds no padding, so the
            // five-column grid wraps onto a second line.
            if (list.size()<5){
                for (int j=list.size(); j<5; j++) {
                    list.add(j, 0);
                }
            }

            RecyclerView recyclerView = (RecyclerView) holder.$(R.id.recyclerView);
            CommentWhiteStarAdapter adapter = new CommentWhiteStarAdapter(mContext, list);
            adapter.setSmall(true);
            // A new layout manager and star adapter are set on every bind, which replaces whatever
            // a recycled holder still held.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext,5));
            recyclerView.setAdapter(adapter);
        }else{
            ((RecyclerView) holder.$(R.id.recyclerView)).setAdapter(null);
        }
        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.e("RecommendMerchantAdapter");
                Bundle bundle = new Bundle();
                // t is final, so the listener opens the merchant bound at this position; the
                // detail fragment reads its id under "merchantId".
                bundle.putLong("merchantId",t.getId());
                EventBus.getDefault().post(new StartFragmentEvent(PromotionMerchantDetailFragment2.newInstance(bundle)));
            }
        });
    }
}
