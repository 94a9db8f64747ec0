/*
 * Collects a cooperation request as a serializable bean of seven free-text fields, from contact
 * and shop details to business scope, phone and the promotion and cooperation ways, each stored
 * and returned as given.
 */
package com.tn.omg.common.model.request;

import java.io.Serializable;

public class CooperationBody implements Serializable{
    /**
     * Java serialization compares this value, so it must stay the same for serialized instances to
     * read back.
     */
    private static final long serialVersionUID = 2329049948942405459L;
       /**
        * Every field is a String with no validation, so any of them may be null or empty, and the
        * phone is not checked for format.
        */
       private String contact;
       private String shopsName;
       private String shopsAddress;
       private String businessScope;
       private String phone;
       private String promotionWay;
       private String cooperationWay;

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

    public String getShopsAddress() {
        return shopsAddress;
    }

    public void setShopsAddress(String shopsAddress) {
        this.shopsAddress = shopsAddress;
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

    public String getCooperationWay() {
        return cooperationWay;
    }

    public void setCooperationWay(String cooperationWay) {
        this.cooperationWay = cooperationWay;
    }
}
