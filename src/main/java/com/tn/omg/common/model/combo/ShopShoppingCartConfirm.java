/*
 * Serializable wrapper for the cart items of a cart confirmation, each item covering one merchant
 * id; the list reference is stored and returned as is.
 */
package com.tn.omg.common.model.combo;

import java.io.Serializable;
import java.util.List;

public class ShopShoppingCartConfirm implements Serializable {

    private static final long serialVersionUID = 4284116953455249675L;

    private List<ShopShoppingCartItem> cartItems;

    public List<ShopShoppingCartItem> getCartItems() {
        return cartItems;
    }

    public void setCartItems(List<ShopShoppingCartItem> cartItems) {
        this.cartItems = cartItems;
    }
}
