/*
 * Top level of the three-level category tree: a name, an ad image, its second-level children, and
 * a flag for the left-hand list.
 */
package com.tn.omg.common.model.mall;

import java.util.List;

/**
 * 全部分类的一级分类：名称、广告图、二级分类，以及是否选中（只在本地用）。
 */
public class MallAllCategories {

    private String name;

    /**
     * 分类广告图
     */
    private String adImg;

    /**
     * 二级分类
     */
    private List<AllCategoriesSecondChildren> children;

    /**
     * 左侧列表是否选中
     */
    private boolean seleted;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdImg() {
        return adImg;
    }

    public void setAdImg(String adImg) {
        this.adImg = adImg;
    }

    /**
     * Null until set, so check it before iterating.
     */
    public List<AllCategoriesSecondChildren> getChildren() {
        return children;
    }

    public void setChildren(List<AllCategoriesSecondChildren> children) {
        this.children = children;
    }

    /**
     * Spelled seleted in both the field and the accessors, so bean tools expose the property as
     * seleted; renaming it changes that property name.
     */
    public boolean isSeleted() {
        return seleted;
    }

    public void setSeleted(boolean seleted) {
        this.seleted = seleted;
    }
}
