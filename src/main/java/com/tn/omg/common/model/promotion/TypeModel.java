/*
 * TypeModel describes one category entry: an id, name, icon, owner, enable and hot flags, a target
 * url with an openWay code, and a hot badge image. Apart from its two constructors and toString it
 * has only getters and setters, which do no validation.
 */
package com.tn.omg.common.model.promotion;

import java.io.Serializable;

/**
 *专场分类
 */
public class TypeModel implements Serializable {

    private static final long serialVersionUID = -5903940140611044319L;

    /**
     * 分类ID
     */
    private long id;

    /**
     * 分类名称
     */
    private String name;

    /**
     * 分类图标
     */
    private String icon;

    /**
     * 专场分类的所属专场
     */
    private Integer ownerId;

    /**
     * 是否可用
     */
    private boolean enable;

    /**
     * 是否是热门专场
     */
    private boolean hot;

    /**
     * 跳转的url
     */
    private String url;

    /**
     * 热门专场的角标icon
     */
    private String hotImg;

    /**
     * url指定打开方式
     */
    private int openWay;

    public TypeModel() {}

    /**
     * Sets only name and icon. id and openWay stay 0, enable and hot stay false, and ownerId, url
     * and hotImg stay null until their setters are called.
     */
    public TypeModel(String name, String icon) {
        this.name = name;
        this.icon = icon;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    /**
     * ownerId is a nullable Integer while id is a primitive long, so an owner can be absent,
     * whereas an unset id reads 0.
     */
    public Integer getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Integer ownerId) {
        this.ownerId = ownerId;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public int getOpenWay() {
        return openWay;
    }

    public void setOpenWay(int openWay) {
        this.openWay = openWay;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHotImg() {
        return hotImg;
    }

    public void setHotImg(String hotImg) {
        this.hotImg = hotImg;
    }

    @Override
    public String toString() {
        // Prints every field; string fields are quoted, and null values appear as the text null.
        return "TypeModel{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", ownerId=" + ownerId +
                ", enable=" + enable +
                ", hot=" + hot +
                ", openWay=" + openWay +
                ", url='" + url + '\'' +
                ", hotImg='" + hotImg + '\'' +
                '}';
    }
}
