/*
 * Shows each shop in the cart as one row with its own nested list of items, and keeps shop
 * checkboxes, item quantities and a cart-wide all-selected flag in step. Each bind builds a fresh
 * ShoppingCartProductAdapter for the shop's items and wires its selection, plus/minus and
 * tap-to-edit callbacks back into this adapter. Quantity changes from the buttons and from the
 * counter dialog both go through updateNumber, which posts to the server and, on errcode 0, writes
 * the new quantity into the matching items and redraws. The dialog's confirm button reads the
 * count that the shared callback last stored in num. After each bind and each successful update,
 * shopCartRefresh reports the all-selected state to the registered listener.
 */
package com.tn.omg.common.app.adapter.mall;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.listener.IChangeCountCallback;
import com.tn.omg.common.app.view.CounterView;
import com.tn.omg.common.model.mall.ShoppingCartProducts;
import com.tn.omg.common.model.mall.ShoppingCartShop;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingCartAdapter extends RecyclerAdapter<ShoppingCartShop>{

    /**
     * Receives the all-selected result; while it is null, shopCartRefresh does nothing.
     */
    private OnAutoRefreshListener mOnAutoRefreshListener;
    /**
     * One-element array so the anonymous callback can write it and the confirm button can read it;
     * it starts at 0, is shared by every row and is not reset when a dialog opens.
     */
    final int[] num = {0};


    public ShoppingCartAdapter(Context context, List<ShoppingCartShop> list) {
        super(context, list, R.layout.item_shop_cart);
    }

    /**
     * Replaces the list reference rather than copying it, then redraws every shop row.
     */
    public void setData(List<ShoppingCartShop> list){
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBind(final RecyclerHolder holder, int RealPosition, final ShoppingCartShop shoppingCartShop) {
        //店铺选中的状态
        ImageView iv_shop_select = holder.$(R.id.iv_shop_select);
        if (shoppingCartShop.isShopSelect()) {
            iv_shop_select.setBackground(mContext.getResources().getDrawable(R.drawable.ic_identity_selected));
        } else {
            iv_shop_select.setBackground(mContext.getResources().getDrawable(R.drawable.ic_checkbox_unchecked));
        }
        //店铺的全选和全不选
        iv_shop_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the shop flag first, then copies the new value to every item, so the shop
                // checkbox selects or clears all of its items.
                shoppingCartShop.setShopSelect(!shoppingCartShop.isShopSelect());
                if (shoppingCartShop.getGoods_list() != null && shoppingCartShop.getGoods_list().size() > 0) {
                    for (ShoppingCartProducts product : shoppingCartShop.getGoods_list()) {
                        product.setSelect(shoppingCartShop.isShopSelect());
                    }
                    // With a null or empty item list the flag still flips, but the row is not
                    // redrawn.
                    notifyDataSetChanged();
                }
            }
        });

        //店铺的名称
        if (!TextUtils.isEmpty(shoppingCartShop.getShop_name())) {
            holder.setText(R.id.tv_shop_name, shoppingCartShop.getShop_name());
        }

        //处理哪些商品的数量超出库存
        final List<ShoppingCartProducts> goodsList = shoppingCartShop.getGoods_list();
        // Holds the same item objects as the shop's list, so canBuy flags set here are seen
        // through both lists.
        List<ShoppingCartProducts> newGoodsList = new ArrayList<>();
        if (goodsList != null && goodsList.size() > 0) {
            for (ShoppingCartProducts entity : goodsList) {
                //多规格
                if (!TextUtils.isEmpty(entity.getSkuAttrValue())) {//多规格中商品数量
                    // Items with non-empty spec text are checked against the spec stock: quantity
                    // 5 with stock 3 gives canBuy false, while quantity 3 with stock 3 stays
                    // buyable.
                    if (entity.getQuantity() > entity.getSkuStock()) {//商品的数量大于库存数量
                        entity.setCanBuy(false);
                    } else {
                        entity.setCanBuy(true);
                    }
                } else { //单规格中商品数量
                    // Items without spec text are checked against the product stock in the same
                    // way.
                    if (entity.getQuantity() > entity.getProductStock()) {//商品的数量大于库存数量
                        entity.setCanBuy(false);
                    } else {
                        entity.setCanBuy(true);
                    }
                }
                newGoodsList.add(entity);
            }
        }
        RecyclerView recyclerView = holder.$(R.id.product_recycler);
        // A new nested adapter is created on every bind, so the listeners below are set on that
        // new instance each time.
        final ShoppingCartProductAdapter shoppingCartProductAdapter = new ShoppingCartProductAdapter(mContext, newGoodsList);
        recyclerView.setAdapter(shoppingCartProductAdapter);
        //商品选中状态的回调，控制店铺的全选和全不选
        shoppingCartProductAdapter.setOnSelectRefreshListener(new ShoppingCartProductAdapter.OnSelectRefreshListener() {
            @Override
            public void onSelectRefresh(List<ShoppingCartProducts> mList) {
                // Sets the shop flag to true for each selected item and stops at the first
                // unselected one: for items [selected, unselected] it becomes true, then false,
                // then the loop breaks.
                if (mList != null && mList.size() > 0) {
                    for (ShoppingCartProducts productEntity : mList) {
                        if (!productEntity.isSelect()) {
                            shoppingCartShop.setShopSelect(false);
                            break;
                        } else {
                            shoppingCartShop.setShopSelect(true);
                        }
                    }
                    // Redrawing the shop list rebinds this row, which builds a new nested adapter
                    // and recomputes canBuy.
                    notifyDataSetChanged();
                }
            }
        });

        //回调处理编辑数量
        shoppingCartProductAdapter.setOnEditClickListener(new ShoppingCartProductAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(final ShoppingCartProducts model, int number) {
                // The product row already limits number to 1..200. Here the update is sent only
                // when the stored quantity is positive.
                if (model.getQuantity() > 0) {
                   updateNumber(model, shoppingCartProductAdapter, shoppingCartShop, number);
                }
            }
        });

        //点击编辑商品数量
        shoppingCartProductAdapter.setOnTouchEditNumberListener(new ShoppingCartProductAdapter.OnTouchEditNumberListener() {
            @Override
            public void onTouchEditNumber(final ShoppingCartProducts model) {
                // Tapping the quantity text opens the counter dialog for that item.
                counterViewDialog(model, shoppingCartProductAdapter, shoppingCartShop);
            }
        });
        //刷新
        shopCartRefresh();
    }

    /**
     * The counter is capped at 200 and starts at the item's quantity; confirm sends the value last
     * stored in num if it is positive, and always closes the dialog.
     */
    private void counterViewDialog(final ShoppingCartProducts model, final ShoppingCartProductAdapter adapter, final ShoppingCartShop shoppingCartShop){
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        //显示Builder
        final AlertDialog dialog = builder.create();
        View view = View.inflate(mContext, R.layout.dialog_counter_view, null);
        // Sets the dialog view with zero spacing on all four sides.
        dialog.setView(view, 0, 0, 0, 0);
        final CounterView counterView = (CounterView) view.findViewById(R.id.cv_counter);
        Button sureButton = (Button) view.findViewById(R.id.btn_sure);
        dialog.setCanceledOnTouchOutside(true);
        counterView.setMaxValue(200);
        counterView.setCountValue(model.getQuantity());
        // The counter reports changes through the shared callback, which stores them in num.
        counterView.setCallback(callback);
        counterView.etCount.setText(String.valueOf(model.getQuantity()));
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A count of 0, including the initial value before any counter has reported a
                // change, skips the update and only closes the dialog.
                if(num[0]>0){
                    updateNumber(model,adapter,shoppingCartShop,num[0]);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shared by every dialog; its only effect is to store the latest count in num.
     */
    private   IChangeCountCallback callback = new IChangeCountCallback() {
        @Override
        public void changeNum(int count) {
            num[0] = count;
        }
    };




    /**
     * Posts productId, an optional skuId and the new quantity; local items change only after a
     * response with errcode 0, and a failed request leaves them as they were.
     */
    private void updateNumber(final ShoppingCartProducts model, final ShoppingCartProductAdapter adapter, final ShoppingCartShop shoppingCartShop, final int number) {
        Map<String, Object> params = new HashMap<>();
        params.put("productId", model.getProductId());
        // skuId is sent only for items that have one, so single-spec items are identified by
        // productId alone.
        if (!TextUtils.isEmpty(model.getSkuId())) {
            params.put("skuId", model.getSkuId());
        }
        params.put("quantity", number);
        // String.format with no arguments returns the path unchanged.
        HttpHelper.getHelper().httpsMallAppShopPost(String.format("api/shoppingcarts/update")
                , HeaderHelper.getHeader()
                , params
                , new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult response) {
                        if (response.getErrcode() == 0) {
                            List<ShoppingCartProducts> goodsList = shoppingCartShop.getGoods_list();
                            if(goodsList!=null&&goodsList.size()>0){
                                for(ShoppingCartProducts products:goodsList){
                                      // Without a skuId, every item in this shop with the same
                                      // productId gets the new quantity.
                                      if(TextUtils.isEmpty(model.getSkuId())){
                                          if(products.getProductId()==model.getProductId()){
                                              products.setQuantity(number);
                                          }

                                      }else{
                                          // With a skuId, both productId and skuId must match, so
                                          // other specs of the same product keep their quantities.
                                          if(products.getProductId()==model.getProductId()&&products.getSkuId().equals(model.getSkuId())){
                                              products.setQuantity(number);
                                          }

                                      }
                                }
                                shoppingCartShop.setGoods_list(goodsList);
                                // Hands the same updated list to the nested adapter, which redraws
                                // its rows with the new quantities.
                                adapter.setData(goodsList);
                                // Rebinding the shop row also rechecks stock, so canBuy follows
                                // the new quantity.
                                notifyDataSetChanged();
                                //更新总金额和全选
                                shopCartRefresh();
                            }

                        }
                    }

                    @Override
                    public void onFailed(int error) {

                    }
                });
    }

    /**
     * Reports true only when every item in every shop that has items is selected; shops with no
     * items are skipped, and a cart with no items at all reports false.
     */
    private void shopCartRefresh() {
        if (mOnAutoRefreshListener != null) {
            boolean isSelect = false;
            //任一商品未选中即不是全选
            shops:
            for (ShoppingCartShop model : mList) {
                List<ShoppingCartProducts> productsList = model.getGoods_list();
                if (productsList != null && productsList.size() > 0) {
                    for (ShoppingCartProducts products : productsList) {
                        if (products.isSelect()) {
                            isSelect = true;
                        } else {
                            isSelect = false;
                            // The label exits both loops at the first unselected item, so later
                            // shops cannot set the flag back to true; for shops [A all selected, B
                            // with one unselected, C all selected] the result is false.
                            break shops;
                        }
                    }
                }
            }
            mOnAutoRefreshListener.onRefresh(isSelect);
        }
    }

    /**
     * Callback that receives the cart-wide all-selected state computed by shopCartRefresh.
     */
    public interface OnAutoRefreshListener{
        void onRefresh(boolean isSelect);
    }

    public void setOnAutoRefreshListener(OnAutoRefreshListener onAutoRefreshListener) {
        this.mOnAutoRefreshListener = onAutoRefreshListener;
    }
}
