/*
 * Wraps a confirmed dish cart as a list of ShopDishes items.
 */
package com.tn.omg.common.model.dishes;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车确认的结果：带上菜品信息的购物车
 */
public class SubmitShopCarResult implements Serializable {

    private static final long serialVersionUID = -2931761503862230515L;

    private List<ShopDishes> cartItems;

    /**
     * Returns the list as stored, or null if never set.
     */
    public List<ShopDishes> getCartItems() {
        return cartItems;
    }

    public void setCartItems(List<ShopDishes> cartItems) {
        this.cartItems = cartItems;
    }
}
