/*
 * Shows the user's saved items, each either a promotion or a plain merchant, with an optional
 * checkbox column for picking entries. isShow controls the checkbox on every bind, so after
 * setShow the caller has to refresh the list. A promotion row shows the goods image, title and
 * current and struck original price, and opens the goods detail page. A merchant row hides the
 * subtitle and prices and opens one of two merchant pages chosen by the merchant's sys value.
 * Navigation is posted as a StartFragmentEvent on the default EventBus, and checkbox taps go to
 * the OnCheckListener with the row position.
 */
package com.tn.omg.common.app.adapter.account;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.alliance.AllianceShopInfoFragment;
import com.tn.omg.common.app.fragment.promotion.PromotionGoodsDetailFragment;
import com.tn.omg.common.app.fragment.promotion.PromotionMerchantDetailFragment2;
import com.tn.omg.common.app.listener.OnCheckListener;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.account.Collect;
import com.tn.omg.common.model.promotion.GoodsInfo;
import com.tn.omg.common.model.promotion.Promotion;
import com.tn.omg.common.utils.MyUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 收藏列表的适配器
 */

public class CollectListAdapter extends RecyclerAdapter<Collect> {

    /**
     * Read on every bind to show or hide the checkbox column.
     */
    private boolean isShow;
    private OnCheckListener onCheckListener;

    /**
     * Only stores the flag; rows change once the adapter is notified.
     */
    public void setShow(boolean show) {
        this.isShow = show;
    }

    public boolean isShow() {
        return this.isShow;
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    public CollectListAdapter(Context context, List<Collect> list) {
        super(context, list, R.layout.item_collect_list);
    }

    /**
     * Replaces the list reference and redraws all rows.
     */
    public void setData(List<Collect> collectList) {
        this.mList = collectList;
        notifyDataSetChanged();
    }

    @Override
    public void onBind(final RecyclerHolder holder, final int position, final Collect data) {
        // The checked state comes from the item on each bind, so a reused holder never keeps
        // another row's tick.
        if (isShow) {
            holder.setVisibility(R.id.checkBox, View.VISIBLE);
            ((CheckBox) holder.$(R.id.checkBox)).setChecked(data.isCheck());
        } else
            holder.setVisibility(R.id.checkBox, View.GONE);
        ImageView imageView = (ImageView) holder.$(R.id.imageView);
        TextView tvPrice = (TextView) holder.$(R.id.tv_price);
        TextView tv_price_current = (TextView) holder.$(R.id.tv_price_current);

        // A non-null promotion picks the promotion layout; otherwise the row is treated as a
        // merchant.
        if (data.getPromotionActivity() != null) {

            final Promotion promotion = data.getPromotionActivity();
            GoodsInfo goodsInfo = promotion.getGoodsInfo();
            // The image reaches the same GoodsInfo again through the promotion, so the promotion's
            // goods info must be present.
            Glide.with(mContext).load(data.getPromotionActivity().getGoodsInfo().getImg())
                    .placeholder(R.drawable.bg_snatch_record)
                    .error(R.drawable.bg_snatch_record)
                    .into(imageView);
            holder.setText(R.id.tv_name, data.getMerchant().getName());
            holder.setText(R.id.tv_subTitle, promotion.getTitle());
            holder.setVisibility(R.id.tv_subTitle, View.VISIBLE);

            tv_price_current.setVisibility(View.VISIBLE);
            // Prices are prefixed with "¥" and no space, so a current price of 9.9 shows as
            // "¥9.9".
            tv_price_current.setText("¥"+goodsInfo.getCurrentPrice());
            tvPrice.setText("¥"+goodsInfo.getPrice());
            // The strike stays on the view, which the merchant branch hides.
            tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvPrice.setVisibility(View.VISIBLE);
            // A null distance shows an empty string instead of calling the formatter.
            holder.setText(R.id.tv_merchant_distance,data.getMerchant().getDistance() == null ? "" : MyUtils.getDisNum(data.getMerchant().getDistance()));
            holder.setOnClickListener(R.id.cv_root, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Bundle bundle = new Bundle();
                    // Both ids are needed by the goods detail page; the merchant must be present
                    // in this branch too.
                    bundle.putLong("promotionId", data.getPromotionActivity().getId());
                    bundle.putLong("merchantId", data.getMerchant().getId());
                    EventBus.getDefault().post(new StartFragmentEvent(PromotionGoodsDetailFragment.newInstance(bundle)));
                }
            });
        } else {
            Glide.with(mContext).load(data.getMerchant().getCoverImg())
                    .placeholder(R.drawable.bg_snatch_record)
                    .error(R.drawable.bg_snatch_record)
                    .into(imageView);
            holder.setText(R.id.tv_name, data.getMerchant().getName());
            holder.setText(R.id.tv_merchant_distance,data.getMerchant().getDistance() == null ? "" : MyUtils.getDisNum(data.getMerchant().getDistance()));
            // The subtitle is removed with GONE, while the prices use INVISIBLE so their space
            // stays in the layout.
            holder.setVisibility(R.id.tv_subTitle, View.GONE);
            tv_price_current.setVisibility(View.INVISIBLE);
            tvPrice.setVisibility(View.INVISIBLE);

            holder.setOnClickListener(R.id.cv_root,new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a sys of exactly "merchant_alliance" opens the alliance shop page; null
                    // or any other value opens PromotionMerchantDetailFragment2.
                    if (data.getMerchant().getSys()!=null&&data.getMerchant().getSys().equals("merchant_alliance")){
                        Bundle bundle = new Bundle();
                        bundle.putLong("merchantId", data.getMerchant().getId());
                        EventBus.getDefault().post(new StartFragmentEvent(AllianceShopInfoFragment.newInstance(bundle)));
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putLong("merchantId", data.getMerchant().getId());
                        EventBus.getDefault().post(new StartFragmentEvent(PromotionMerchantDetailFragment2.newInstance(bundle)));
                    }

                }
            });
        }

        // The handler reads the checkbox after the tap has toggled it, and it needs
        // onCheckListener to be set before the box is shown.
        holder.setOnClickListener(R.id.checkBox, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCheckListener.onChenk(position, ((CheckBox) holder.$(R.id.checkBox)).isChecked());
            }
        });

    }
}
