/*
 * Serializable shipping address holding recipient, phone, a combined region string beside separate
 * province, city, district and street parts, two detailed-address fields under different names,
 * text coordinates and a default flag. Every member is a plain getter and setter. Nothing keeps
 * the combined region in step with its parts, or the two detailed-address fields in step with each
 * other.
 */
package com.tn.omg.common.model.grab;

import java.io.Serializable;

/**
 * 收货地址
 */
public class ShippingAddress implements Serializable {

    private static final long serialVersionUID = 5302297546152718664L;

    /**
     * Boxed Long, so null means no id was set.
     */
    private Long id;
    /**收货人*/
    private String consignee;
    /**电话*/
    private String phone;
    /**所在地区（省市区连写）*/
    private String region;
    /**省*/
    private String province;
    /**市*/
    private String city;
    /**区*/
    private String district;
    /**街道*/
    private String street;
    /**详细地址*/
    private String detailedAddress;
    /**详细地址（有的接口用这个名字返回，有值时优先用它）*/
    private String detaileAddress;
    /**纬度*/
    private String latitude;
    /**经度*/
    private String longitude;
    /**是否默认地址*/
    private boolean isDefault;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    /**
     * Separate from detailedAddress; neither accessor reads or falls back to the other, so any
     * choice between the two is made by the caller.
     */
    public String getDetaileAddress() {
        return detaileAddress;
    }

    public void setDetaileAddress(String detaileAddress) {
        this.detaileAddress = detaileAddress;
    }

    /**
     * Coordinates are stored as strings, so callers must parse them before doing any distance
     * math.
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Named getIsDefault rather than isIsDefault, so bean-style tools derive the property name
     * isDefault from it.
     */
    public boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
