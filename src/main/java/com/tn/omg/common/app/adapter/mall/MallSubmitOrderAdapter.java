/*
 * Shows one row per shop in the order being submitted, each with the shop's name and a nested list
 * of that shop's goods.
 */
package com.tn.omg.common.app.adapter.mall;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.mall.ShoppingCartShop;

import java.util.List;

/**
 * 商城提交订单适配器
 */

public class MallSubmitOrderAdapter extends RecyclerAdapter<ShoppingCartShop> {

    public MallSubmitOrderAdapter(Context mContext, List<ShoppingCartShop> mList) {
        super(mContext, mList, R.layout.item_mall_submit_order);
    }

    @Override
    public void onBind(RecyclerHolder holder, final int position, ShoppingCartShop shoppingCartShop) {

        // A null or empty shop name leaves the text view as it already is.
        if(!TextUtils.isEmpty(shoppingCartShop.getShop_name())){
            holder.setText(R.id.tv_shop_name, shoppingCartShop.getShop_name());
        }

        RecyclerView recyclerView = holder.$(R.id.product_recycler);//商品列表
        // A new SubmitOrderProductAdapter is built on every bind from this shop's goods list and
        // attached to the row's nested RecyclerView.
        SubmitOrderProductAdapter adapter = new SubmitOrderProductAdapter(mContext, shoppingCartShop.getGoods_list());
        recyclerView.setAdapter(adapter);
    }
}
