/*
 * Leaf of the category tree, and the only level of it that carries a numeric id.
 */
package com.tn.omg.common.model.mall;

/**
 * 全部分类的三级分类：编号、名称和图标，点开后按此分类查商品。
 */
public class AllCategoriesThirdChildren {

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
