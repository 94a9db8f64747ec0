/*
 * Gathers what a product detail view needs: the product itself, its reviews, a list of
 * subsidy-period values, the SKU attribute map as JSON text and a list of activity views. It only
 * stores and returns these parts.
 */
package com.tn.omg.common.model.mall;

import com.tn.omg.common.model.mall.wholesale.ProductDetailActivityView;

import java.io.Serializable;
import java.util.List;

public class MallProductDetails implements Serializable {

    private static final long serialVersionUID = -7692206411722864341L;


    private MallProductInfo product;

    private List<MallGoodsComment> productReviews;

    /**
     * 返1-3 只取最大的一项
     * 试行情况
     */
    private List<Double> subsidyPeriod;

    /**
     * B2B商品属性列表(JSON格式): {sku_id:{属性组合：值1,值2,...,值7}}
     */
    private String skuIdList;


    /**
     * B2B 红包
     */
    private List<ProductDetailActivityView> productDetailActivityViewList;


    public MallProductInfo getProduct() {
        return product;
    }

    public void setProduct(MallProductInfo product) {
        this.product = product;
    }

    public List<MallGoodsComment> getProductReviews() {
        return productReviews;
    }

    public void setProductReviews(List<MallGoodsComment> productReviews) {
        this.productReviews = productReviews;
    }

    /**
     * Returns the full list as stored. Picking the largest value, as the field comment describes,
     * happens nowhere in this class, and the Doubles may be null.
     */
    public List<Double> getSubsidyPeriod() {
        return subsidyPeriod;
    }

    public void setSubsidyPeriod(List<Double> subsidyPeriod) {
        this.subsidyPeriod = subsidyPeriod;
    }

    public List<ProductDetailActivityView> getProductDetailActivityViewList() {
        return productDetailActivityViewList;
    }

    public void setProductDetailActivityViewList(List<ProductDetailActivityView> productDetailActivityViewList) {
        this.productDetailActivityViewList = productDetailActivityViewList;
    }

    /**
     * Returns the JSON string untouched; it is not parsed or checked here, so malformed text
     * passes through unchanged.
     */
    public String getSkuIdList() {
        return skuIdList;
    }

    public void setSkuIdList(String skuIdList) {
        this.skuIdList = skuIdList;
    }
}
