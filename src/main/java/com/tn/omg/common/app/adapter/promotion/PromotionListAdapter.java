/*
 * Fills each row of a promotion list with one Promotion's goods data: image, name, a sub-label,
 * sales count, current and struck-through original price, and a rebate label. Each row decision is
 * made fresh in onBind, and visibility is set in both branches so a recycled row does not keep
 * another item's state. Tapping a row does not switch screens itself; it posts a
 * StartFragmentEvent carrying a PromotionGoodsDetailFragment built with the promotion id, and the
 * EventBus subscriber for that event does the switch.
 */
package com.tn.omg.common.app.adapter.promotion;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.promotion.PromotionGoodsDetailFragment;
import com.tn.omg.common.constants.Constants;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.MyLocation;
import com.tn.omg.common.model.promotion.Promotion;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.SPUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 特惠列表适配器
 */
public class PromotionListAdapter extends RecyclerAdapter<Promotion> {

    private City city;
    private MyLocation myLocation;

    private long time = System.currentTimeMillis();

    /**
     * Reads the city saved under the "city" key and, when that is absent, falls back to the cached
     * city under Constants.IntentExtra.CITY_CACHE; the saved location is read once here and not
     * refreshed later.
     */
    public PromotionListAdapter(Context context, List<Promotion> mList) {
        super(context, mList, R.layout.item_group_purchase);
        city = SPUtil.getObjFromShare("city", City.class);
        if (city == null) {//若城市定位失败就读取上次定位的城市缓存
            city = SPUtil.getObjFromShare(Constants.IntentExtra.CITY_CACHE, City.class);
        }
        myLocation = SPUtil.getObjFromShare("location", MyLocation.class);
    }

    @Override
    public void onBind(RecyclerHolder holder, int realPosition, Promotion t) {
        // A limited-purchase item makes tv_num visible without setting its text here. Otherwise
        // the goods sub-name fills it, and an empty sub-name makes it INVISIBLE so the row keeps
        // its spacing.
        if (t.isLimitPurchase()) {
            holder.setVisibility(R.id.tv_num, View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(t.getGoodsInfo().getSubName())) {
                holder.setText(R.id.tv_num, t.getGoodsInfo().getSubName());
                holder.setVisibility(R.id.tv_num, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.tv_num, View.INVISIBLE);
            }
        }
        // With 12 sold the label reads "已售12"; zero or fewer removes the view with GONE.
        if (t.getSalesQuantity() > 0) {
            holder.setVisibility(R.id.tvSales, View.VISIBLE);
            holder.setText(R.id.tvSales, "已售" + t.getSalesQuantity());
        } else {
            holder.setVisibility(R.id.tvSales, View.GONE);
        }
        Glide.with(mContext).load(t.getGoodsInfo().getImg()).into((ImageView) holder.$(R.id.imageView));
        holder.setText(R.id.tv_name, t.getGoodsInfo().getName());
        //特惠商品优惠价格
        if (!MyUtils.getBigDecimalVal(t.getGoodsInfo().getCurrentPrice()).equals("0")) {
            // The price is shown only when the formatted current price differs from the string
            // "0", so a zero price leaves an empty gap rather than "¥0".
            holder.setVisibility(R.id.tv_price_now, View.VISIBLE);
            holder.setText(R.id.tv_price_now, "¥" + MyUtils.getBigDecimalVal(t.getGoodsInfo().getCurrentPrice()));
        } else {
            holder.setVisibility(R.id.tv_price_now, View.INVISIBLE);
        }
        TextView tv_price_old = holder.$(R.id.tv_price_old);
        if (t.getGoodsInfo().getPrice() > 0) {
            // OR-ing in the strike-through bit keeps any existing paint flags, and repeating it on
            // a recycled row changes nothing.
            tv_price_old.getPaint().setFlags(tv_price_old.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            holder.setText(R.id.tv_price_old, "原价¥" + MyUtils.getOrderPrice(t.getGoodsInfo().getPrice()));
            tv_price_old.setVisibility(View.VISIBLE);
        } else {
            tv_price_old.setVisibility(View.INVISIBLE);
        }
        TextView rateView = holder.$(R.id.tv_rewardRate);
        // A logged-in user at member level 0, or goods without a subsidy ratio, get the fixed
        // "暂不享受折返" text; a null user with a ratio still sees the rebate tip.
        if ((AppContext.getUser_2() != null && AppContext.getUser_2().getMemberLevel() == 0)
                || t.getGoodsInfo().getSubsidyRatio() == null) {
            rateView.setText("暂不享受折返");
        } else {
            rateView.setText(MyUtils.getRewardTip(t.getGoodsInfo().getSubsidyRatio()));
        }
        rateView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_btn_black_img));
        rateView.setVisibility(View.VISIBLE);
        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.e("即将跳转");
                Bundle b = new Bundle();
                b.putLong("promotionId", t.getId());
                EventBus.getDefault().post(new StartFragmentEvent(PromotionGoodsDetailFragment.newInstance(b)));
            }
        });
    }
}
