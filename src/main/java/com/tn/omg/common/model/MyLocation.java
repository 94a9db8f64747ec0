/*
 * Serializable location snapshot. One constructor copies the fields of an AMapLocation fix; the
 * other leaves everything empty for setters or deserialization to fill.
 */
package com.tn.omg.common.model;

import com.amap.api.location.AMapLocation;

import java.io.Serializable;

/**
 * 定位结果，保存在 SPUtil 的 "location" 中
 */
public class MyLocation implements Serializable {

    private static final long serialVersionUID = 3864709123256474206L;

    /**
     * Primitive, so an instance made with the empty constructor reports 0.0 until it is set.
     */
    private double latitude;

    private double longitude;

    private String province;

    private String cityName;

    private String district;

    // 区县，与 district 相同
    private String region;

    private String address;

    /**
     * Leaves every string null and both coordinates at 0.0.
     */
    public MyLocation() {
    }

    /**
     * location must not be null, since the first getter call on it would throw
     * NullPointerException.
     */
    public MyLocation(AMapLocation location) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.province = location.getProvince();
        this.cityName = location.getCity();
        this.district = location.getDistrict();
        // region is also read from getDistrict, so right after construction it equals district;
        // the setters can later make the two differ.
        this.region = location.getDistrict();
        this.address = location.getAddress();
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
