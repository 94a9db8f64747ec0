/*
 * Serializable row bean holding a key, a value and a flag. Both constructors set flag to true, so
 * the arrow shows unless setFlag(false) is called.
 */
package com.tn.omg.common.model;

import java.io.Serializable;

/**
 * 个人信息、设置等列表的一行：名称和值
 */
public class PersonalModel implements Serializable {

    private static final long serialVersionUID = 1770161290623719541L;

    private String key;

    private String value;

    // 是否显示右侧箭头，默认显示
    private boolean flag;

    /**
     * key and value stay null here.
     */
    public PersonalModel() {
        this.flag = true;
    }

    /**
     * Either argument may be null and is stored as it is.
     */
    public PersonalModel(String key, String value) {
        this.key = key;
        this.value = value;
        this.flag = true;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
