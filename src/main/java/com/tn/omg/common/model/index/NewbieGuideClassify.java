/*
 * Serializable guide category that forms a tree through ownerId, with a list-style code and a
 * selection flag.
 */
package com.tn.omg.common.model.index;

import java.io.Serializable;

/**
 * 新手指引分类
 */
public class NewbieGuideClassify implements Serializable {

    private static final long serialVersionUID = -1204917566132449093L;

    private long id;

    /**
     * Points at the parent's id. For example, ownerId 5 places this category under the one whose
     * id is 5, while 0 marks it as top level.
     */
    private long ownerId; // 上级分类id，0 为一级分类

    private String name; // 名称

    private String icon; // 图标

    /**
     * Primitive int, so an unset style reads 0, the low end of the 0-3 range.
     */
    private int showType; // 列表样式 0-3

    private boolean check; // 是否选中

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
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

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * A primitive boolean starts false, so a freshly built category starts unselected.
     */
    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
