/*
 * Lists the items of an order on the after-sales screen. Each row shows the thumbnail, name, spec
 * text, price and quantity, and the reward-rate label is hidden on every bind. setData swaps in a
 * new list and redraws every row. Taps on a row's aftermarket_layout pass the view and its
 * OrderItemsBean to the AddOnClick set through setOnClick, if there is one.
 */
package com.tn.omg.common.app.adapter.mall;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.mall.OrderItemsBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 商城退换货商品列表适配器
 */

public class MallRefundOrdersItemAdapter extends RecyclerAdapter<OrderItemsBean> {

    /**
     * Null until setOnClick is called; taps are ignored while it is null.
     */
    private AddOnClick mOnClick;

    public MallRefundOrdersItemAdapter(Context mContext, List<OrderItemsBean> mList) {
        super(mContext, mList, R.layout.include_aftermarket_product);
    }

    /**
     * Stores the given list reference itself, so later changes to that list show up on the next
     * redraw.
     */
    public void setData(List<OrderItemsBean> list){
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final OrderItemsBean orderItemsBean) {

        ImageView productImage = holder.$(R.id.iv_product_image);//商品图片
        // The thumbnail URL is loaded exactly as given, with SOURCE caching of the downloaded
        // original.
        Glide.with(mContext).load(orderItemsBean.getThumbnailsUrl())
                .placeholder(R.drawable.bg_snatch_record)//占位图
                .error(R.drawable.bg_snatch_record)//错误图
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(productImage);

        TextView tv_product_name = holder.$(R.id.tv_product_name);//商品名称
        // A null or empty name hides the view with GONE instead of leaving blank space.
        if (!TextUtils.isEmpty(orderItemsBean.getProductsName())){
            tv_product_name.setVisibility(View.VISIBLE);
            tv_product_name.setText(orderItemsBean.getProductsName());
        }else {
            tv_product_name.setVisibility(View.GONE);
        }

        TextView tv_highestRewardRate = holder.$(R.id.tv_highestRewardRate);//商品最高返利
        tv_highestRewardRate.setVisibility(View.GONE);

        TextView tv_sku_value = holder.$(R.id.tv_sku_value);//sku值
        // Spec text is shown after a "规格：" label and is hidden when null or empty.
        if (!TextUtils.isEmpty(orderItemsBean.getAttributes())){
            tv_sku_value.setVisibility(View.VISIBLE);
            tv_sku_value.setText("规格："+orderItemsBean.getAttributes());
        }else {
            tv_sku_value.setVisibility(View.GONE);
        }

        // Whole-number prices drop their decimals: 12.00 shows as "12", while 12.50 stays "12.50".
        // compareTo ignores scale, so 12.00 equals 12. A null price clears the text view.
        BigDecimal big = orderItemsBean.getSalePrice();
        // num starts as the BigDecimal itself and is replaced by an Integer only for whole values;
        // the string concatenation below then prints whichever form it holds.
        Number num = big;
        if(big!=null){
            if(big.compareTo(new BigDecimal(big.intValue()))==0){
                num = big.intValue();
            }
            String price = num + "";
            holder.setText(R.id.tv_product_price, "¥ "+ price);//商品价格
        }else {
            holder.setText(R.id.tv_product_price, "");
        }

        // The quantity follows an "x " prefix, so 3 shows as "x 3".
        holder.setText(R.id.tv_product_number, "x "+ orderItemsBean.getQuantity());//商品数量

        // orderItemsBean is final, so each click reports the item bound to this row.
        holder.setOnClickListener(R.id.aftermarket_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnClick != null){
                    mOnClick.onProductClick(v, orderItemsBean);
                }
            }
        });

    }

    public void setOnClick(AddOnClick onClick){
        this.mOnClick = onClick;
    }

    public interface AddOnClick{
        void onProductClick(View v, OrderItemsBean orderItem);
    }
}
