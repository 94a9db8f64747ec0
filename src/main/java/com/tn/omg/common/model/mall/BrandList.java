/*
 * A single brand record despite the plural-sounding name, holding an int id, a brand name and a
 * logo address.
 */
package com.tn.omg.common.model.mall;

/**
 * 品牌：编号、名称和标志图。
 */
public class BrandList {

    /**
     * Primitive int, so an unset id reads 0.
     */
    private int id;

    private String brandName;

    /**
     * 品牌标志图地址
     */
    private String logo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
