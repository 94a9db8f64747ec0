/*
 * Describes one dish with name, image, price, unit, description and sales count, plus a cart count
 * kept only on the client.
 */
package com.tn.omg.common.model.dishes;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 菜品
 */
public class Dishes implements Serializable {

    private static final long serialVersionUID = 4213577928610334017L;

    /**
     * id is a primitive long, 0 if unset.
     */
    private long id;

    /**
     * 菜品名称
     */
    private String name;

    /**
     * 菜品图片
     */
    private String imgUrl;

    /**
     * 单价
     */
    private BigDecimal price;

    /**
     * 单位（份、盘……）
     */
    private String unit;

    /**
     * 描述
     */
    private String description;

    /**
     * 销量
     */
    private int salesQuantity;

    /**
     * 购物车里的数量（本地，接口不返回）
     */
    private int dishesNum;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * price is an exact BigDecimal, unlike DishesOrder.amount, which is a double.
     */
    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * salesQuantity defaults to 0.
     */
    public int getSalesQuantity() {
        return salesQuantity;
    }

    public void setSalesQuantity(int salesQuantity) {
        this.salesQuantity = salesQuantity;
    }

    /**
     * dishesNum starts at 0 and changes only through the setter, which accepts any int, including
     * negatives.
     */
    public int getDishesNum() {
        return dishesNum;
    }

    public void setDishesNum(int dishesNum) {
        this.dishesNum = dishesNum;
    }
}
