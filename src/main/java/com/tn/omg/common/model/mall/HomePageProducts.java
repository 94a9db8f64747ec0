/*
 * Mall product list item: an int id, a name and an image, sale and market prices and a reward rate
 * as BigDecimal, a title tag, and an int exchange-points flag. GoodsCollection nests this type as
 * its product.
 */
package com.tn.omg.common.model.mall;

import java.math.BigDecimal;

/**
 * 商城列表里的商品（首页推荐、分类、搜索、品牌）。
 */
public class HomePageProducts {

    private int id;

    private String productName;

    private String imageUrl;

    /**
     * 售价
     */
    private BigDecimal salePrice;

    /**
     * 市场价
     */
    private BigDecimal marketPrice;

    /**
     * 标题前的标签
     */
    private String titleTag;

    /**
     * 奖励比例
     */
    private BigDecimal tnRewardRate;

    /**
     * 1 可用兑换积分
     */
    private int useExchangePoint;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Prices are BigDecimal and null until set; compare them with compareTo, because equals treats
     * 9.9 and 9.90 as different.
     */
    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getTitleTag() {
        return titleTag;
    }

    public void setTitleTag(String titleTag) {
        this.titleTag = titleTag;
    }

    /**
     * Null until set, so a caller formatting the rate must handle null.
     */
    public BigDecimal getTnRewardRate() {
        return tnRewardRate;
    }

    public void setTnRewardRate(BigDecimal tnRewardRate) {
        this.tnRewardRate = tnRewardRate;
    }

    /**
     * An int rather than a boolean: by the field comment, 1 allows exchange points, and an unset
     * field reads 0.
     */
    public int getUseExchangePoint() {
        return useExchangePoint;
    }

    public void setUseExchangePoint(int useExchangePoint) {
        this.useExchangePoint = useExchangePoint;
    }
}
