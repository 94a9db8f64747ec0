/*
 * Lists the group-buy options of a product. Rows with a positive group size show a join offer, and
 * other rows show a direct purchase. The activity price appears on both kinds, and a row tap hands
 * the row view and its ProductDetailActivityView to an optional listener.
 */
package com.tn.omg.common.app.adapter.mall;

import android.content.Context;
import android.view.View;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerFootViewAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.mall.wholesale.ProductDetailActivityView;

import java.util.List;

/**
 * 商品拼团列表
 */

public class MallGoodsGroupListAdpter  extends RecyclerFootViewAdapter<ProductDetailActivityView> {
    /**
     * Same context as passed to the superclass; onBind does not read it.
     */
    private Context context;
    public MallGoodsGroupListAdpter( Context context, List<ProductDetailActivityView> mList) {
        super(context, mList, R.layout.item_mall_goods_group_list);
        this.context=context;
    }

    @Override
    public void onBind(final RecyclerHolder holder, int position, final ProductDetailActivityView data) {
        //有拼团人数时显示拼团信息，否则显示原价购买
        if (data.getGroupPersonsNum()>0){
            // For example, a group size of 3 gives the label "3人团" and the join button with the
            // activity price; a size of 0 or less takes the direct purchase branch.
            holder.setText(R.id.tv_group_type,data.getGroupPersonsNum()+"人团");//拼团人数
            holder.setText(R.id.tv_group_describe,"参团人数越多越优惠");//拼团简述
            holder.setVisibility(R.id.tv_group_describe,View.VISIBLE);
            // Both branches call toString on getActivityPrice, so each item needs a non-null
            // activity price to bind.
            holder.setText(R.id.tv_group_skip,"立即参团"+"¥"+data.getActivityPrice().toString());//拼团价格
        }else {
            holder.setText(R.id.tv_group_type,"无需参团，直接购买");//拼团人数
            holder.setVisibility(R.id.tv_group_describe,View.INVISIBLE);//拼团简述
            holder.setText(R.id.tv_group_skip,"原价购买"+"¥"+data.getActivityPrice().toString());//拼团价格
        }


        // The whole row is clickable, and the tap is ignored while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnclickListener != null) {
                    mOnclickListener.onClick(holder.itemView,data);
                }
            }
        });



    }

    /**
     * Set through setOnclickListener; null by default.
     */
    private ButtonOnClickListener mOnclickListener;


    public void setOnclickListener(ButtonOnClickListener onclickListener) {
        mOnclickListener = onclickListener;
    }

    public interface ButtonOnClickListener {
        void onClick(View view, ProductDetailActivityView data);
    }
}
