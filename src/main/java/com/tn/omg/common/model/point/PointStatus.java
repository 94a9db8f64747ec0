/*
 * One row of the points page: a name, a value as text, an icon resource number, a tip and whether
 * a separator header shows above it.
 */
package com.tn.omg.common.model.point;

import java.io.Serializable;

/**
 * 积分页面的一行：名称、数值、图标和提示
 */
public class PointStatus implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String value;
    /**
     * An int, so 0 when no icon was set.
     */
    private int resoueseId;// 图标
    private String tip;// 提示
    private boolean showHeader;// 是否显示分隔头

    public PointStatus() {
    }

    /**
     * Sets only name and value; the icon stays 0, the tip null and showHeader false until set
     * separately.
     */
    public PointStatus(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getResoueseId() {
        return resoueseId;
    }

    public void setResoueseId(int resoueseId) {
        this.resoueseId = resoueseId;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }
}
