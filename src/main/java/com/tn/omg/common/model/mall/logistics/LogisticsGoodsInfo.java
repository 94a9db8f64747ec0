/*
 * Gives the name and image of one product shown beside a logistics update. NewestLogistics keys
 * these objects by skuId in its itemInfo map.
 */
package com.tn.omg.common.model.mall.logistics;

/**
 * 最新物流里的商品。
 */
public class LogisticsGoodsInfo {

    private String productName;

    private String image;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
