/*
 * Represents one option in a filter list, with its name, an optional count and a checked flag.
 */
package com.tn.omg.common.model.promotion;

import java.io.Serializable;

/**
 * 筛选条件里的一项（排序、时间、人数……）
 */
public class TypeAttribute implements Serializable {

    private static final long serialVersionUID = -2286475402357418009L;

    private String name;

    /**
     * 该项下的数量，没有时为空（不显示）
     */
    private Integer count;

    /**
     * 是否选中
     */
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * count has a getter but no setter, so code using only this class's methods cannot assign it;
     * a null count means none is shown.
     */
    public Integer getCount() {
        return count;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
