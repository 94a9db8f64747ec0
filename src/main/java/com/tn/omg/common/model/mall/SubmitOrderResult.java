/*
 * Carries the submitted order's number and seller id, plus productId and skuId, which identify an
 * item that ran short of stock. productId stays 0 and the strings stay null when not filled.
 */
package com.tn.omg.common.model.mall;

/**
 * 提交订单的结果：平台订单号、卖家，以及库存不足时的商品。
 */
public class SubmitOrderResult {

    private String tnOrderNo;

    private String sellerId;

    /**
     * 库存不足的商品
     */
    private int productId;

    /**
     * Narrows productId to one specification of that product.
     */
    private String skuId;

    public String getTnOrderNo() {
        return tnOrderNo;
    }

    public void setTnOrderNo(String tnOrderNo) {
        this.tnOrderNo = tnOrderNo;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
