/*
 * Describes a merchant as shown in club card and payment records: id, name, the card-owning
 * merchant's name, and two images. ExpenseCalendar and ClubCardQrCodeOrdersList both embed it.
 */
package com.tn.omg.common.model.account;

/**
 * 会员卡、消费记录里的商家信息
 */
public class ExpenseCalendarMerchant {

    /**
     * id is a primitive long, so an unset id reads as 0 rather than null.
     */
    private long id;
    //商家名称
    private String name;
    //会员卡归属商家名称
    private String merchantName;
    //封面图
    private String coverImg;
    //小图标
    private String smallCoverImg;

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

    /**
     * merchantName is stored apart from name; nothing here relates or fills one from the other.
     */
    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getSmallCoverImg() {
        return smallCoverImg;
    }

    public void setSmallCoverImg(String smallCoverImg) {
        this.smallCoverImg = smallCoverImg;
    }
}
