/*
 * Gathers six String fields for contact, shop name, shop address, business scope, phone and
 * promotion way, each read and written through plain accessors.
 */
package com.tn.omg.model.request;

/**
 * Does not implement Serializable, unlike most model classes nearby, and every field is null until
 * set.
 */
public class CooperationBody {
    private String contact;
    private String shopsName;
    private String shopsAddr;
    private String businessScope;
    /**
     * Stored as given; no format or length check is made on the phone string.
     */
    private String phone;
    private String promotionWay;

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getShopsName() {
        return shopsName;
    }

    public void setShopsName(String shopsName) {
        this.shopsName = shopsName;
    }

    public String getShopsAddr() {
        return shopsAddr;
    }

    public void setShopsAddr(String shopsAddr) {
        this.shopsAddr = shopsAddr;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPromotionWay() {
        return promotionWay;
    }

    public void setPromotionWay(String promotionWay) {
        this.promotionWay = promotionWay;
    }
}
