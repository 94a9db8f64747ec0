/*
 * Carries one group-buying message: its id, type, title and creation time, then the product's
 * image, name, spec and price, the sales and missing-person counts, the time left, the group
 * status and the read status. Every value is stored as given and returned unchanged through
 * getters and setters.
 */
package com.tn.omg.common.model.push;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 拼团消息
 */
public class GroupBookingNotice implements Serializable {

    private static final long serialVersionUID = 7066211593645893011L;

    /**
     * id is a primitive long and reads 0 when not set.
     */
    private long id;

    private int type;

    private String title;

    private Date createTime;

    private String imgUrl;

    private String productName;

    // 规格
    private String attribute;

    private BigDecimal price;

    // 已拼件数
    private int saleNum;

    // 还差人数
    private int needPersonNum;

    // 剩余时间（秒）
    private long endTime;

    // 拼团状态
    private int pinStatus;

    // 0 未读
    private int readStatus;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * createTime is a mutable Date kept by reference, so a caller that later changes the passed
     * object also changes this field.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    /**
     * price may be null; use compareTo rather than equals to compare amounts.
     */
    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public int getNeedPersonNum() {
        return needPersonNum;
    }

    public void setNeedPersonNum(int needPersonNum) {
        this.needPersonNum = needPersonNum;
    }

    /**
     * endTime holds the seconds remaining, not an end timestamp; 3661 reads as 1 h 1 min 1 s, and
     * an absolute end would be the receive time plus endTime * 1000 milliseconds.
     */
    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getPinStatus() {
        return pinStatus;
    }

    public void setPinStatus(int pinStatus) {
        this.pinStatus = pinStatus;
    }

    /**
     * readStatus defaults to 0, so a notice built without setReadStatus counts as unread.
     */
    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }
}
