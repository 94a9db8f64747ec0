/*
 * Represents one cart line that ties a dish id and quantity to a merchant and a user, with an
 * optional loaded Dishes object. Identity rests on id: equals needs both id and dishes to match,
 * while hashCode hashes id alone, which stays consistent because equal objects always share an id.
 */
package com.tn.omg.common.model.dishes;

import java.io.Serializable;
import java.util.Objects;

/**
 * 购物车菜品D
 *
 */

public class ShopDishes implements Serializable {

    /**
     * 默认序列号
     */
    private static final long serialVersionUID = -505493735294071602L;
    /**
     * Boxed, so a line not yet stored can carry null; two such lines whose dishes are also null
     * compare equal.
     */
    private Long id;
    /**
     * 菜品数量
     */
    private int dishesNum;
    /**
     * 菜品id
     */
    private long dishesId;
    /**
     * 商家ID
     */
    private Long merchantId;

    private Long userId;
    /**
     * 关联菜品
     */
    private Dishes dishes;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public long getDishesId() {
        return dishesId;
    }

    public void setDishesId(long dishesId) {
        this.dishesId = dishesId;
    }

    public int getDishesNum() {
        return dishesNum;
    }

    public void setDishesNum(int dishesNum) {
        this.dishesNum = dishesNum;
    }

    public Long getId() {
        return id;
    }


    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The constructor leaves dishes null; equals treats an unset dishes as matching only
     * another unset dishes.
     */
    public ShopDishes(Long id, int dishesNum, long dishesId,Long merchantId, Long userId) {
        this.id = id;
        this.dishesNum = dishesNum;
        this.dishesId = dishesId;
        this.merchantId = merchantId;
        this.userId = userId;
    }

    public ShopDishes() {

    }

    /**
     * get：关联菜品.
     *
     */
    public Dishes getDishes() {
        return dishes;
    }

    /**
     * set：关联菜品.
     *
     */
    public void setDishes(Dishes dishes) {
        this.dishes = dishes;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ShopDishes){
            ShopDishes o = (ShopDishes) obj;
            // Objects.equals treats two nulls as a match, so new ShopDishes() equals another new
            // ShopDishes(); dishesNum, dishesId, merchantId and userId play no part in the result.
            return Objects.equals(this.id, o.id) && Objects.equals(this.dishes, o.dishes);
        }
        // Reached for null or any other type; Object.equals is identity, and such an obj can never
        // be this, so the result is false.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode maps a null id to 0.
        return Objects.hashCode(this.id);
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
