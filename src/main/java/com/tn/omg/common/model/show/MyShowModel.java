/*
 * Describes one entry in the user's own show-off list: a record id, an image count, a time, text
 * content and a goods image URL.
 */
package com.tn.omg.common.model.show;

import java.io.Serializable;
import java.util.Date;

/**
 * 我的晒单
 */
public class MyShowModel implements Serializable {

    /**
     * Fixed serial version keeps serialized forms compatible.
     */
    private static final long serialVersionUID = 2243418763012367429L;

    private long baskRecordId;
    /**
     * Primitive int, 0 when unset; it is stored as given and not derived from any image list.
     */
    private int baskSingleImgCount;
    /**
     * Holds a mutable Date by reference.
     */
    private Date baskSingleTime;
    private String content; // Base64
    private String goodsImgUrl;

    public long getBaskRecordId() {
        return baskRecordId;
    }

    public void setBaskRecordId(long baskRecordId) {
        this.baskRecordId = baskRecordId;
    }

    public int getBaskSingleImgCount() {
        return baskSingleImgCount;
    }

    public void setBaskSingleImgCount(int baskSingleImgCount) {
        this.baskSingleImgCount = baskSingleImgCount;
    }

    /**
     * Returns the stored Date itself, so changing it through a caller also changes this model.
     */
    public Date getBaskSingleTime() {
        return baskSingleTime;
    }

    /**
     * Keeps the given Date reference without copying; null is allowed and stored.
     */
    public void setBaskSingleTime(Date baskSingleTime) {
        this.baskSingleTime = baskSingleTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGoodsImgUrl() {
        return goodsImgUrl;
    }

    public void setGoodsImgUrl(String goodsImgUrl) {
        this.goodsImgUrl = goodsImgUrl;
    }
}
