/*
 * Carries an order submission: merchant and city, a remark, a cart list of ShopDishes, a meal
 * count and several payment amounts. Amounts come in two types: Double for point, pointNoCharge
 * and totalBalance, and BigDecimal for totalAmount, intoRewardAmount and
 * storekeeperManagerIncomeBalance, so code that combines them must convert. Every field is boxed
 * or a reference and starts as null, so an absent value stays distinct from zero.
 */
package com.tn.omg.common.model.dishes;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SubmitDishesBody  implements Serializable{

    /**
     * 默认序列号
     */
    private static final long serialVersionUID = 6443750861747315103L;
    /**
     * 商家名称
     */
    private String merchantName;
    /**
     * 备注
     */
    private String remark;
    /**
     * 商家ID
     */
    private Long merchantId;
    /**
     * 城市ID
     */
    private Long cityId;
    /**
     * 积分消费
     */
    private Double point;
    /**
     * 道数
     */
    private Integer mealsNum;
    /**
     * 购物车菜品列表
     */
    private List<ShopDishes> cartItems;

    /**
     * 非用餐金下单
     */
    private Double pointNoCharge;

    /**
     * 合计费用
     */
    private BigDecimal totalAmount;

    /**
     * 需要支付现金
     */
    private BigDecimal intoRewardAmount;
    
    /**
     * 组合支付(余额部分)
     */
    private Double totalBalance;
    /**
     * 输入自定义金额
     */
    private BigDecimal storekeeperManagerIncomeBalance;


    /**
     * Returned as stored; nothing here checks it against the cart lines or the other amounts.
     */
    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public BigDecimal getIntoRewardAmount() {
        return intoRewardAmount;
    }

    public void setIntoRewardAmount(BigDecimal intoRewardAmount) {
        this.intoRewardAmount = intoRewardAmount;
    }

    /**
     * A Double cannot hold 0.1 exactly: BigDecimal.valueOf(0.1) yields 0.1, while new
     * BigDecimal(0.1) carries the binary error into any sum with the BigDecimal amounts.
     */
    public Double getPoint() {
        return point;
    }

    public void setPoint(Double point) {
        this.point = point;
    }

    public Integer getMealsNum() {
        return mealsNum;
    }

    public void setMealsNum(Integer mealsNum) {
        this.mealsNum = mealsNum;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getCityId() {
        return cityId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    /**
     * Returns the list held, not a copy, so the caller's changes show in this body; it is null if
     * never set.
     */
    public List<ShopDishes> getCartItems() {
        return cartItems;
    }

    public void setCartItems(List<ShopDishes> cartItems) {
        this.cartItems = cartItems;
    }

    public Double getPointNoCharge() {
        return pointNoCharge;
    }

    public void setPointNoCharge(Double pointNoCharge) {
        this.pointNoCharge = pointNoCharge;
    }

	/**
	 * A Double here, while the grab order body keeps its totalBalance as a BigDecimal.
	 */
	public Double getTotalBalance() {
		return totalBalance;
	}

	public void setTotalBalance(Double totalBalance) {
		this.totalBalance = totalBalance;
	}

    public BigDecimal getStorekeeperManagerIncomeBalance() {
        return storekeeperManagerIncomeBalance;
    }

    public void setStorekeeperManagerIncomeBalance(BigDecimal storekeeperManagerIncomeBalance) {
        this.storekeeperManagerIncomeBalance = storekeeperManagerIncomeBalance;
    }
}
