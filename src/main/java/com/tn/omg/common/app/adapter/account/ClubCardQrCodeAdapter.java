/*
 * Lists club card QR code orders. Each row shows the merchant's name and cover image when a
 * merchant is attached, then the order number and the paid amount with a "¥ " prefix. setData
 * swaps the backing list and redraws every row.
 */
package com.tn.omg.common.app.adapter.account;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.account.ClubCardQrCodeOrdersList;
import com.tn.omg.common.model.account.ExpenseCalendarMerchant;
import com.tn.omg.common.utils.MyUtils;

import java.util.List;

/**
 * 会员码适配列表
 */

public class ClubCardQrCodeAdapter extends RecyclerAdapter<ClubCardQrCodeOrdersList> {
    public ClubCardQrCodeAdapter(Context context, List<ClubCardQrCodeOrdersList> mData) {
        super(context, mData, R.layout.item_club_card_qr_code);
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list appear
     * after the next refresh.
     */
    public void setData(List<ClubCardQrCodeOrdersList> ordersList) {
        this.mList = ordersList;
        notifyDataSetChanged();
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, ClubCardQrCodeOrdersList data) {
        ExpenseCalendarMerchant merchant = data.getMerchant();

        // Without a merchant, neither the name nor the image is set for this row.
        if (null != merchant) {
            if (!TextUtils.isEmpty(merchant.getName())) {
                /** 商家名称*/
                holder.setText(R.id.tv_business_name, merchant.getName());
            }
            /** 商家头像*/
            Glide.with(mContext).load(merchant.getCoverImg())
                    .error(R.drawable.ic_merchant)
                    .override(200, 200)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(((ImageView) holder.$(R.id.iv_business_icon)));
        }

        /** 订单号*/
        if(!TextUtils.isEmpty(data.getOrderNo())){
            holder.setText(R.id.tv_activity_name,data.getOrderNo());
        }
        if(null!=data.getPayBalance()){
            // If the formatter returns "12.50", the row reads "¥ 12.50"; a null amount leaves the
            // field untouched.
            holder.setText(R.id.tv_activity_price,String.format("¥ %s",
                    MyUtils.getBigDecimalVal(data.getPayBalance())));
        }
    }


}
