/*
 * Middle level of the three-level category tree: MallAllCategories holds these, and each one holds
 * its AllCategoriesThirdChildren.
 */
package com.tn.omg.common.model.mall;

import java.util.List;

/**
 * 全部分类的二级分类：名称和其下的三级分类。
 */
public class AllCategoriesSecondChildren {

    private String name;

    /**
     * 三级分类
     */
    private List<AllCategoriesThirdChildren> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Null until set, so check it before iterating.
     */
    public List<AllCategoriesThirdChildren> getChildren() {
        return children;
    }

    public void setChildren(List<AllCategoriesThirdChildren> children) {
        this.children = children;
    }
}
