/*
 * Groups dishes under one menu category name, with a local selected flag for the category list.
 */
package com.tn.omg.common.model.dishes;

import java.io.Serializable;
import java.util.List;

/**
 * 菜单的一个分类及其菜品
 */
public class DishesTypeMap implements Serializable {

    private static final long serialVersionUID = -8057196315620745320L;

    /**
     * 分类名称
     */
    private String name;

    /**
     * 分类下的菜品
     */
    private List<Dishes> dishesList;

    /**
     * 左侧分类列表中是否选中（本地）
     */
    private boolean seleted;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, or null if never set.
     */
    public List<Dishes> getDishesList() {
        return dishesList;
    }

    public void setDishesList(List<Dishes> dishesList) {
        this.dishesList = dishesList;
    }

    /**
     * seleted defaults to false; nothing here ensures only one category is selected at a time.
     */
    public boolean isSeleted() {
        return seleted;
    }

    public void setSeleted(boolean seleted) {
        this.seleted = seleted;
    }
}
