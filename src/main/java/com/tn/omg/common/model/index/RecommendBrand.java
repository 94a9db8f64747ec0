/*
 * Serializable brand entry for the home page: an int brand id and a logo image.
 */
package com.tn.omg.common.model.index;

import java.io.Serializable;

/**
 * 推荐品牌
 */
public class RecommendBrand implements Serializable {

    private static final long serialVersionUID = 7348265108473619235L;

    /**
     * Primitive int, so an unset brand id reads 0 rather than null.
     */
    private int brandId; // 品牌Id

    private String logo; // 品牌logo

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
