/*
 * Represents one search hit: a type code, a tag, an image URL and the business payload kept as
 * text.
 */
package com.tn.omg.common.model.search;

import java.io.Serializable;

/**
 * 搜索结果的一项：bizContent 是商家（type 2）或商城商品（type 5）的 JSON
 */
public class SearchResultBody implements Serializable {

    /**
     * Fixed serial version keeps serialized forms compatible.
     */
    private static final long serialVersionUID = 3588017416420389178L;

    /**
     * Primitive int defaults to 0, which matches neither of the documented type codes, so an unset
     * type cannot be mistaken for a real one.
     */
    private int type;

    private String titleTag; // 标签

    private String imgUrl;

    /**
     * Kept as unparsed text; reading it as a merchant or a goods item depends on type.
     */
    private String bizContent;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitleTag() {
        return titleTag;
    }

    public void setTitleTag(String titleTag) {
        this.titleTag = titleTag;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getBizContent() {
        return bizContent;
    }

    public void setBizContent(String bizContent) {
        this.bizContent = bizContent;
    }
}
