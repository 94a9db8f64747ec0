/*
 * Serializable bean for one entry in a share menu: a title plus text and background colors held as
 * packed ARGB ints.
 */
package com.tn.omg.common.model;

import java.io.Serializable;

/**
 * 弹出分享菜单（FlipShareView）的一项
 */
public class ShareItem implements Serializable {

    private static final long serialVersionUID = 202550844283663008L;

    private String title;

    // 文字颜色
    private int titleColor;

    // 背景颜色
    private int bgColor;

    /**
     * Leaves both colors at 0, which as ARGB is fully transparent.
     */
    public ShareItem() {
    }

    /**
     * Defaults to opaque dark gray text on opaque white, because both values carry alpha 0xff.
     */
    public ShareItem(String title) {
        this.title = title;
        this.titleColor = 0xff333333;
        this.bgColor = 0xffffffff;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }
}
