/*
 * Sub-category icon with an int id, a name and an icon address, the same shape as
 * AllCategoriesThirdChildren.
 */
package com.tn.omg.common.model.mall;

/**
 * 商品分类页顶部的子分类图标。
 */
public class MallGoodsCategoryIcon {

    /**
     * Primitive int, so an unset id reads 0.
     */
    private int id;

    private String name;

    /**
     * 图标地址
     */
    private String icon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
