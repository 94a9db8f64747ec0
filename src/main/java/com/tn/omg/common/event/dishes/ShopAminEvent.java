/*
 * Event carrying a drawable and a start location for the cart animation, both stored by reference
 * as passed.
 */
package com.tn.omg.common.event.dishes;

import android.graphics.drawable.Drawable;

/**
 * 购物车动画
 */
public class ShopAminEvent {

    public Drawable drawable;

    /**
     * The array is not copied, so a caller that changes it after posting changes what subscribers
     * read.
     */
    public int[] start_location;

    public ShopAminEvent(Drawable drawable, int[] start_location){
        this.drawable = drawable;
        this.start_location = start_location;
    }
}
