/*
 * Describes one member privilege as a name, an icon address and description text. The class is
 * Serializable with a fixed serialVersionUID and has only plain accessors.
 */
package com.tn.omg.common.model.member;

import java.io.Serializable;

/**
 * 会员特权
 */
public class PrivilegeMember implements Serializable {

    /**
     * Changing this value breaks reading instances serialized with the old one.
     */
    private static final long serialVersionUID = 4329248741107437943L;

    /** 特权名称 */
    private String name;

    /** 图标地址 */
    private String icon;

    /** 特权说明 */
    private String description;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
