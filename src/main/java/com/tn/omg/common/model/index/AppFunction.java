/*
 * Serializable description of one app function icon: a label, normal and selected icons, a
 * selected image and text toggle, content, an open mode, an optional url type, a url and a slot
 * position. Each member is a plain getter and setter. Nothing enforces the 1-4 position range or
 * ties openWay to url.
 */
package com.tn.omg.common.model.index;

import java.io.Serializable;

/**
 * 应用功能图标（底部栏等）
 */
public class AppFunction implements Serializable {

    private static final long serialVersionUID = 8719346252207733510L;

    /**
     * Boxed Long, so null means no id was set.
     */
    private Long id;

    private String name; // 名称

    private String icon; // 图标

    private String selectIcon; // 选中时的图标

    private String selectImg; // 选中时显示的图片

    private boolean selectTextDisplay; // 选中时是否显示文字

    private String content;

    private int openWay; // 打开方式

    /**
     * Boxed Integer, unlike the primitive openWay, so null can mean no url type; openWay always
     * holds a number and reads 0 if unset.
     */
    private Integer openUrlType;

    private String url;

    private int position; // 位置 1-4

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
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

    public String getSelectIcon() {
        return selectIcon;
    }

    public void setSelectIcon(String selectIcon) {
        this.selectIcon = selectIcon;
    }

    public String getSelectImg() {
        return selectImg;
    }

    public void setSelectImg(String selectImg) {
        this.selectImg = selectImg;
    }

    /**
     * Named getSelectTextDisplay instead of isSelectTextDisplay; bean-style tools still derive the
     * property selectTextDisplay from it.
     */
    public boolean getSelectTextDisplay() {
        return selectTextDisplay;
    }

    public void setSelectTextDisplay(boolean selectTextDisplay) {
        this.selectTextDisplay = selectTextDisplay;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getOpenWay() {
        return openWay;
    }

    public void setOpenWay(int openWay) {
        this.openWay = openWay;
    }

    public Integer getOpenUrlType() {
        return openUrlType;
    }

    public void setOpenUrlType(Integer openUrlType) {
        this.openUrlType = openUrlType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
