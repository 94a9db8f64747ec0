/*
 * Serializable description of the prize in a winning record: identity, texts and image, an
 * original and a current price, a delivery flag, a points-payment flag, a reward config id and a
 * ratio. By the field comments, currentPrice decides what must be paid after winning, and delivery
 * decides whether an address is needed or the prize is used in store. All members are plain
 * accessors, so these rules are applied by callers.
 */
package com.tn.omg.common.model.grab;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * @Title: 中奖信息里的奖品商品
 * @Package com.tn.omg.common.model.grab
 */
public class WinningInfoPrize implements Serializable {

    /**
     * Changing this value makes previously serialized prizes fail to deserialize.
     */
    private static final long serialVersionUID = -1672508466360217763L;

    /**商品ID*/
    private Long id;
    /**商品名称*/
    private String name;
    /**副标题*/
    private String subName;
    /**图片*/
    private String img;
    /**原价*/
    private double price;
    /**现价（抢中后下单要付的钱，0 为免费）*/
    private double currentPrice;
    /**是否邮寄（true 填收货地址，false 到店消费）*/
    private boolean delivery;
    /**是否可用积分支付*/
    private boolean allowPointPay;
    /**奖励配置ID*/
    private Long rewardConfigId;
    /**让利比例*/
    private BigDecimal subsidyRatio;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Prices are primitive doubles, so an unset currentPrice reads 0.0. That is the same value the
     * field comment gives for a free prize, so unset and free cannot be told apart.
     */
    public double getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public boolean isDelivery() {
        return delivery;
    }

    public void setDelivery(boolean delivery) {
        this.delivery = delivery;
    }

    public boolean isAllowPointPay() {
        return allowPointPay;
    }

    public void setAllowPointPay(boolean allowPointPay) {
        this.allowPointPay = allowPointPay;
    }

    /**
     * Boxed Long, so null means no reward config is attached.
     */
    public Long getRewardConfigId() {
        return rewardConfigId;
    }

    public void setRewardConfigId(Long rewardConfigId) {
        this.rewardConfigId = rewardConfigId;
    }

    /**
     * Held as BigDecimal, unlike the double prices, so it keeps exact decimal digits. Compare it
     * with compareTo, because equals also checks scale: 0.1 and 0.10 are not equal.
     */
    public BigDecimal getSubsidyRatio() {
        return subsidyRatio;
    }

    public void setSubsidyRatio(BigDecimal subsidyRatio) {
        this.subsidyRatio = subsidyRatio;
    }

    /**
     * Prints id, name, current price and delivery only, which is enough to see what was won and
     * how it is fulfilled.
     */
    @Override
    public String toString() {
        return "WinningInfoPrize{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", currentPrice=" + currentPrice +
                ", delivery=" + delivery +
                '}';
    }
}
