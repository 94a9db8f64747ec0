/*
 * Describes a bank by display name and icon address; BankCard refers to it through its bank field.
 */
package com.tn.omg.common.model.account;

import java.io.Serializable;

/**
 * 银行（支持提现的银行）
 */
public class Bank implements Serializable {

    /**
     * Fixed serialization version that Java compares against stored data.
     */
    private static final long serialVersionUID = 1L;

    //银行名称
    private String name;
    //银行图标url
    private String icon;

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
