/*
 * Holds one dish line of a placed order: name, quantity and amount.
 */
package com.tn.omg.common.model.dishes;

import java.io.Serializable;

/**
 * 点餐订单里的一个菜品
 */
public class DishesOrder implements Serializable {

    private static final long serialVersionUID = 1638905417721146652L;

    private String dishesName; //菜品名称

    private int num;           //数量

    /**
     * amount is a double stored as given, not computed from num, and sums of such values can show
     * rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double amount;     //金额（单价 x 数量）

    public String getDishesName() {
        return dishesName;
    }

    public void setDishesName(String dishesName) {
        this.dishesName = dishesName;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
