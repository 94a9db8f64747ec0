/*
 * One merchant's part of a shopping cart: the merchant id, whether self pickup and delivery are
 * offered, optional merchant details, the goods in the cart, their total and a freight fee.
 */
package com.tn.omg.common.model.combo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.tn.omg.common.model.promotion.Merchant;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Jackson leaves every null field out of the serialized JSON, so an unset merchant or freightFee
 * is absent rather than written as null.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class ShopShoppingCartItem implements Serializable {

    private static final long serialVersionUID = 1164053322236852562L;

    private Long merchantId;//商家Id
    /**
     * Held as Long flags, so compare by value rather than with ==, and expect null when the
     * setting was not filled in.
     */
    private Long takeself;// 自提 0不支持 1支持
    private Long distribution;//配送 0不支持 1支持

    // 根据需要返回 起送价与满减政策
    private Merchant merchant;

    /**
     * Set independently of cartGoodsInfos and freightFee; nothing here sums the goods or adds the
     * fee.
     */
    private BigDecimal totalAmount;
    private List<CartGoodsInfo> cartGoodsInfos;
    private BigDecimal freightFee; // 运费

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getTakeself() {
        return takeself;
    }

    public void setTakeself(Long takeself) {
        this.takeself = takeself;
    }

    public Long getDistribution() {
        return distribution;
    }

    public void setDistribution(Long distribution) {
        this.distribution = distribution;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public List<CartGoodsInfo> getCartGoodsInfos() {
        return cartGoodsInfos;
    }

    public void setCartGoodsInfos(List<CartGoodsInfo> cartGoodsInfos) {
        this.cartGoodsInfos = cartGoodsInfos;
    }

    public BigDecimal getFreightFee() {
        return freightFee;
    }

    public void setFreightFee(BigDecimal freightFee) {
        this.freightFee = freightFee;
    }
}
