/*
 * Wraps the confirmed cart as a list of ShopShoppingCartItem groups.
 */
package com.tn.omg.common.model.combo;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车确认结果
 */
public class CartResult implements Serializable {

    private static final long serialVersionUID = 7112950384340765307L;

    /** 按商家分组的购物车项 */
    private List<ShopShoppingCartItem> cartItems;

    /**
     * Returns the list as stored, or null if it was never set.
     */
    public List<ShopShoppingCartItem> getCartItems() {
        return cartItems;
    }

    public void setCartItems(List<ShopShoppingCartItem> cartItems) {
        this.cartItems = cartItems;
    }
}
