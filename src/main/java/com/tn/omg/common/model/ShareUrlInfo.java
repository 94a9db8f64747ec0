/*
 * Serializable bean for what a share link carries. It holds a title, text, an image address with a
 * resource icon as fallback, the target url and a price range.
 */
package com.tn.omg.common.model;

import java.io.Serializable;

/**
 * 分享链接的内容
 */
public class ShareUrlInfo implements Serializable {

    private static final long serialVersionUID = 2902463405543736692L;

    private String title;

    private String content;

    // 没有图片时用的图标（资源id）
    private int icon;

    // 图片地址
    private String img;

    private String url;

    // 价格区间
    private String scopPrice;

    public ShareUrlInfo() {
    }

    /**
     * img and url are adjacent Strings, so passing them in swapped order still compiles and stores
     * each in the wrong field; all six values are stored as given.
     */
    public ShareUrlInfo(String title, String content, int icon, String img, String url, String scopPrice) {
        this.title = title;
        this.content = content;
        this.icon = icon;
        this.img = img;
        this.url = url;
        this.scopPrice = scopPrice;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Reads 0 when never set, and 0 is not a valid Android resource id.
     */
    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getScopPrice() {
        return scopPrice;
    }

    public void setScopPrice(String scopPrice) {
        this.scopPrice = scopPrice;
    }
}
