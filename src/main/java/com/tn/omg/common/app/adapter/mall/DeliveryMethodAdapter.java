/*
 * Lists shipping options as a single-choice list. Each row shows a selection mark driven by the
 * item's select flag, the mode name, the freight in yuan, an optional distance, and a promotion
 * line whose text depends on the current user's member level. Tapping either the mark or the row
 * clears the flag on every item, sets it on the tapped one, redraws, then passes the view and
 * position to an optional ButtonOnClickListener. The selection is kept on the DeliveryMethods
 * objects themselves, so callers read it back from the list.
 */
package com.tn.omg.common.app.adapter.mall;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.BaseListAdapter;
import com.tn.omg.common.app.adapter.ViewHolder;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.mall.DeliveryMethods;
import com.tn.omg.common.utils.MyUtils;

import java.util.List;

/**
 * 配送方式
 */
public class DeliveryMethodAdapter extends BaseListAdapter<DeliveryMethods> {

    private ButtonOnClickListener mOnclickListener;

    public DeliveryMethodAdapter(Context mContext, List<DeliveryMethods> mList) {
        super(mContext, mList, R.layout.item_delivery_method);
    }

    public void setData(List<DeliveryMethods> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, DeliveryMethods deliveryMethods, int position) {
        ImageView ic_select = holder.$(R.id.ic_select);

        if(deliveryMethods.isSelect()){
            ic_select.setBackground(mContext.getResources().getDrawable(R.drawable.ic_identity_selected));
        }else {
            ic_select.setBackground(mContext.getResources().getDrawable(R.drawable.ic_checkbox_unchecked));
        }

        holder.setText(R.id.tv_shippingModeName,deliveryMethods.getShippingModeName());
        // Freight is formatted by MyUtils.getBigDecimalVal, then the yuan suffix is appended.
        String freight = MyUtils.getBigDecimalVal(deliveryMethods.getFreight()) + "元";
        holder.setText(R.id.tv_freight,freight);
        // Distance is shown with two decimals only when it is positive. For example, 3.456 shows
        // as "3.46km"; zero or less hides the field.
        if (deliveryMethods.getDistance() > 0) {
            holder.setVisibility(R.id.tv_distance, View.VISIBLE);
            holder.setText(R.id.tv_distance, String.format("%.2fkm", deliveryMethods.getDistance()));
        } else {
            holder.setVisibility(R.id.tv_distance, View.GONE);
        }

        User user = AppContext.getUser_2();
        TextView tv_consume = holder.$(R.id.tv_consume);
        // On the first bind of a view, its layout text colors are stored in a tag, and every bind
        // restores them first. The shop-owner branch below overrides the color, and without the
        // restore a recycled row would keep that color.
        if (tv_consume.getTag(R.id.tv_consume) == null) {
            tv_consume.setTag(R.id.tv_consume, tv_consume.getTextColors());
        }
        tv_consume.setTextColor((ColorStateList) tv_consume.getTag(R.id.tv_consume));
        // When getUser_2 returns null, the promotion line's text and visibility are left as they
        // were.
        if (user != null) {
            if (deliveryMethods.getShippingModeName().equals("同城配送") || deliveryMethods.getShippingModeName().equals("快递配送")) {
                // Levels below 3 use the member free-shipping threshold. Level 3 and up use the
                // shop-owner threshold; when that has no value, they show a shop-owner
                // free-shipping note in the tip color.
                if (user.getMemberLevel() < 3) {
                    // The amount is parsed with Double.valueOf, so a non-numeric string throws
                    // NumberFormatException. A value such as "99" shows the threshold text, while
                    // "0" hides the line.
                    if(deliveryMethods.getMemberExpressFreeAmount() != null && Double.valueOf(deliveryMethods.getMemberExpressFreeAmount()) > 0){
                        tv_consume.setText(String.format("消费满%s免邮", deliveryMethods.getMemberExpressFreeAmount()));
                        tv_consume.setVisibility(View.VISIBLE);
                    }else {
                        tv_consume.setVisibility(View.GONE);
                    }
                } else {
                    if(deliveryMethods.getShopOwnerExpressFreeAmount() != null && Double.valueOf(deliveryMethods.getShopOwnerExpressFreeAmount()) > 0){
                        tv_consume.setVisibility(View.VISIBLE);
                        tv_consume.setText(String.format("消费满%s免邮", deliveryMethods.getShopOwnerExpressFreeAmount()));
                    }else {
                        tv_consume.setVisibility(View.VISIBLE);
                        tv_consume.setText("店长免邮");
                        tv_consume.setTextColor(mContext.getResources().getColor(R.color.tip_text));
                    }
                }
            } else {
                tv_consume.setVisibility(View.GONE);
            }
            // For same-city delivery this runs after the block above and overrides its text. A
            // member below level 3 within the free distance sees the free-within-distance note
            // instead; for example, distance 2.5 with free distance "3" shows "3km之内免费".
            if (deliveryMethods.getShippingModeName().equals("同城配送")) {
                if (deliveryMethods.getDistance() <= Double.valueOf(deliveryMethods.getFreeDistance()) && user.getMemberLevel() < 3) {
                    tv_consume.setText(String.format("%skm之内免费", deliveryMethods.getFreeDistance()));
                    tv_consume.setVisibility(View.VISIBLE);
                }
            }
        }

        ic_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every flag before setting the tapped one leaves exactly one item
                // selected. The position used is the one captured when this row was bound.
                for (DeliveryMethods methods : mList) {
                    methods.setSelect(false);
                }
                mList.get(position).setSelect(true);
                notifyDataSetChanged();
                if (mOnclickListener != null) {
                    mOnclickListener.onClick(view, position);
                }
            }
        });

        // The whole row repeats the mark's selection logic, so tapping either one selects the
        // option.
        holder.setOnClickListener(R.id.delivery_root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (DeliveryMethods methods : mList) {
                    methods.setSelect(false);
                }
                mList.get(position).setSelect(true);
                notifyDataSetChanged();
                if (mOnclickListener != null) {
                    mOnclickListener.onClick(view, position);
                }
            }
        });

    }

    public void setOnclickListener(ButtonOnClickListener onclickListener) {
        this.mOnclickListener = onclickListener;
    }

    public interface ButtonOnClickListener {
        void onClick(View view, int position);
    }
}
