/*
 * Carries the request body for adding or changing a shipping address: consignee, phone, region
 * text with its province, city, district and street parts, detailed address, coordinates, the
 * default flag and a grab-win record id. Fields are only stored and returned through getters and
 * setters, with no checks or conversions.
 */
package com.tn.omg.common.model.request;

import java.io.Serializable;

/**
 * 新增、修改收货地址的body
 */
public class AddressEntity implements Serializable {

    private static final long serialVersionUID = 893860141427846133L;

    /**
     * id is a boxed Long and may be null, unlike grabId, which is a primitive and reads 0 when not
     * set.
     */
    private Long id;

    // 收货人
    private String consignee;

    private String phone;

    // 所在地区
    private String region;

    private String province;

    private String city;

    private String district;

    private String street;

    // 详细地址
    private String detailedAddress;

    /**
     * latitude and longitude are Strings here, while GrapInfoBody uses doubles; Double.parseDouble
     * throws NumberFormatException on text that is not a number and NullPointerException on null.
     */
    private String latitude;

    private String longitude;

    // 是否默认地址
    private boolean acquiesce;

    // 抢购中奖记录id
    private long grabId;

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
     * acquiesce defaults to false, so an address sent without setAcquiesce(true) is not marked as
     * default.
     */
    public boolean isAcquiesce() {
        return acquiesce;
    }

    public void setAcquiesce(boolean acquiesce) {
        this.acquiesce = acquiesce;
    }

    /**
     * grabId ties the address to a grab-win record and is 0 when not set.
     */
    public long getGrabId() {
        return grabId;
    }

    public void setGrabId(long grabId) {
        this.grabId = grabId;
    }
}
