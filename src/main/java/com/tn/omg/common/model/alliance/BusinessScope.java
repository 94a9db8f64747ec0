/*
 * Names one business scope of an alliance merchant with its icon address; plain accessors only.
 */
package com.tn.omg.common.model.alliance;

import java.io.Serializable;

/**
 * 联盟商家的经营范围
 */
public class BusinessScope implements Serializable {

    /**
     * Fixed serialization version; changing it stops older stored instances from deserializing.
     */
    private static final long serialVersionUID = -3126508736451237781L;

    private String name;  //经营范围名称
    private String icon;  //图标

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
