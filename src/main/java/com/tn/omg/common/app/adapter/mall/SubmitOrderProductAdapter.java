/*
 * Binds a read-only item row for order submission: image, name, spec text, unit price and "x
 * quantity", with no listeners and no editing. Prices are formatted as in the cart row: the spec
 * price wins, and whole amounts drop their decimals.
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
import com.tn.omg.common.model.mall.ShoppingCartProducts;

import java.math.BigDecimal;
import java.util.List;

/**提交订单使用此商品展示*/
public class SubmitOrderProductAdapter extends RecyclerAdapter<ShoppingCartProducts> {

    public SubmitOrderProductAdapter(Context context, List<ShoppingCartProducts> mList) {
        super(context, mList, R.layout.item_submit_order_product);
    }

    @Override
    public void onBind(RecyclerHolder holder, int RealPosition, final ShoppingCartProducts shoppingCartProducts) {

        //商品的图片
        ImageView iv_product_image = holder.$(R.id.iv_product_image);
        // Uses the same placeholder and error drawable, and the same on-disk caching of the
        // original data, as the cart rows.
        Glide.with(mContext).load(shoppingCartProducts.getImageUrl()).
                placeholder(R.drawable.bg_snatch_record)
                .error(R.drawable.bg_snatch_record)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(iv_product_image);


        //商品的名称
        TextView tv_product_name = holder.$(R.id.tv_product_name);
        // An empty or null name hides the name view instead of showing blank text.
        if (!TextUtils.isEmpty(shoppingCartProducts.getProductName())) {
            tv_product_name.setVisibility(View.VISIBLE);
            tv_product_name.setText(shoppingCartProducts.getProductName());
        } else {
            tv_product_name.setVisibility(View.GONE);
        }

        //商品规格
        TextView tv_sku_value = (TextView) holder.$(R.id.tv_sku_value);
        if (!TextUtils.isEmpty(shoppingCartProducts.getSkuAttrValue())) {
            tv_sku_value.setVisibility(View.VISIBLE);
            tv_sku_value.setText("规格：" + shoppingCartProducts.getSkuAttrValue());
        } else {
            tv_sku_value.setVisibility(View.GONE);
        }

        //最高折返率
        shoppingCartProducts.getTnRewardRate();
        TextView tv_highestRewardRate = (TextView) holder.$(R.id.tv_highestRewardRate);
        // The reward rate view is always hidden here, and its value is never displayed.
        tv_highestRewardRate.setVisibility(View.GONE);

        //售价，优先使用规格售价
        BigDecimal productSalePrice = shoppingCartProducts.getProductSalePrice();
        Number price = productSalePrice;
        BigDecimal skuSalePrice = shoppingCartProducts.getSkuSalePrice();
        Number salePrice = skuSalePrice;
        // A spec price of 8.00 prints "¥ 8" and 8.90 prints "¥ 8.90"; with neither price present,
        // the text is left as it was from the layout or an earlier bind.
        if (salePrice != null) {
            String salePriceStr = skuSalePrice.compareTo(new BigDecimal(skuSalePrice.intValue())) == 0 ? skuSalePrice.intValue() + "" : salePrice + "";
            holder.setText(R.id.tv_product_price, "¥ " + salePriceStr);
        } else {
            if (price != null) {
                String productSalePriceStr = productSalePrice.compareTo(new BigDecimal(productSalePrice.intValue())) == 0 ? productSalePrice.intValue() + "" : price + "";
                holder.setText(R.id.tv_product_price, "¥ " + productSalePriceStr);
            }
        }

        // Shows the quantity after the multiplication sign, for example "x 3".
        holder.setText(R.id.tv_product_number, "x " + shoppingCartProducts.getQuantity());
    }

}
