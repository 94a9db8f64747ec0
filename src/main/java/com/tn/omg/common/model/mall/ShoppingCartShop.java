/*
 * Groups one shop's cart lines under its id and name, with a shop-wide select flag. The snake_case
 * field and accessor names are kept, so bean-based mapping uses those exact property names.
 */
package com.tn.omg.common.model.mall;

import java.util.List;

/**
 * 购物车里的一家店和它的商品。
 */
public class ShoppingCartShop {

    private int shop_id;

    private String shop_name;

    private List<ShoppingCartProducts> goods_list;

    /**
     * 整店是否勾选
     */
    private boolean shopSelect;

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public List<ShoppingCartProducts> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<ShoppingCartProducts> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * shopSelect is stored on its own. Nothing here updates it when the select flags in goods_list
     * change, or changes them when it does.
     */
    public boolean isShopSelect() {
        return shopSelect;
    }

    public void setShopSelect(boolean shopSelect) {
        this.shopSelect = shopSelect;
    }
}
