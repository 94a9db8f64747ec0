/*
 * Bundles what an order details view needs into one serializable object: the order, its merchant,
 * the number of branches that accept the package, the goods and the list of payment options. Every
 * field is set and read directly with no derived values, so callers fill each part separately.
 */
package com.tn.omg.common.model.order;

import com.tn.omg.common.model.promotion.GoodsInfo;
import com.tn.omg.common.model.promotion.Merchant;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情：订单、商家、商品和可选的支付方式
 */
public class OrderInfo implements Serializable {

    private static final long serialVersionUID = 5385961537188796439L;

    /** 订单 */
    private Order order;

    /** 商家 */
    private Merchant merchant;

    /** 可用此套餐的分店数 */
    private int merchantCount;

    /** 商品 */
    private GoodsInfo goods;

    /** 可选的支付方式 */
    private List<Payment> payments;

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }

    public int getMerchantCount() {
        return merchantCount;
    }

    public void setMerchantCount(int merchantCount) {
        this.merchantCount = merchantCount;
    }

    public GoodsInfo getGoods() {
        return goods;
    }

    public void setGoods(GoodsInfo goods) {
        this.goods = goods;
    }

    public List<Payment> getPayments() {
        return payments;
    }

    public void setPayments(List<Payment> payments) {
        this.payments = payments;
    }
}
