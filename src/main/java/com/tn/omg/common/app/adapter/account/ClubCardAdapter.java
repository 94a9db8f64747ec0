/*
 * Lists club cards, each row showing the merchant's small cover image, the merchant name, the card
 * number and the balance. A tap anywhere on the row is passed, with the bound card, to a listener
 * that can be set or replaced at any time, because the click handler reads the field only when
 * tapped.
 */
package com.tn.omg.common.app.adapter.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.account.ClubCard;
import com.tn.omg.common.utils.MyUtils;

import java.util.List;

/**
 * 会员卡List适配器
 */

public class ClubCardAdapter extends RecyclerAdapter<ClubCard> {
    private ItemOnClickListener listener;

    public ClubCardAdapter(Context context, List<ClubCard> mData) {
        super(context, mData, R.layout.item_club_card);
    }

    /**
     * The avatar request is resized to 200 by 200, falls back to ic_merchant on error and caches
     * the source image on disk; getMerchant() must not be null here.
     */
    @Override
    public void onBind(RecyclerHolder holder, int position, final ClubCard data) {
        /** 头像*/
        Glide.with(mContext).load(data.getMerchant().getSmallCoverImg())
                .error(R.drawable.ic_merchant)
                .override(200, 200)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(((ImageView) holder.$(R.id.img_avatar)));
        // Name, number and balance are each written only when present; otherwise the text view
        // keeps whatever it last held.
        if (!TextUtils.isEmpty(data.getMerchant().getMerchantName())) {
            holder.setText(R.id.tv_name_cart, data.getMerchant().getMerchantName());
        }
        /** 主标题*/
        if (!TextUtils.isEmpty(data.getClubCardNo())) {
            holder.setText(R.id.club_card_title, data.getClubCardNo());
        }
        /** 余额*/
        if (null != data.getBalance()) {
            holder.setText(R.id.tv_balance_value, MyUtils.getBigDecimalVal(data.getBalance()));
        }
        /**
         * item点击事件
         * */
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setOnclickListener is called are dropped by this check.
                if (listener != null) {
                    listener.itemClick(v, data);
                }
            }
        });
    }

    public void setOnclickListener(ItemOnClickListener onclickListener) {
        this.listener = onclickListener;
    }

    /**
     * 自定义item回调方法
     */

    public interface ItemOnClickListener {
        void itemClick(View v, ClubCard data);
    }
}
